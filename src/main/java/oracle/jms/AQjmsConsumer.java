/*
 * Builds a consumer over a destination, with a subscriber name for a topic's durable subscriber
 * and an optional selector. It ties its MessageListener to one AQjmsNtfRegistration, which it
 * creates, hands a new listener to, or drops. convertToAQjmsMessages turns the raw parts of a
 * notified message into an AQjmsMessage: a text message or a plain one, its JMS headers read from
 * Properties text, and its user properties as strings.
 */
package oracle.jms;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MessageListener;

import oracle.jdbc.internal.JMSMessageProperties;
import oracle.jdbc.util.RepConversion;

/**
 * A queue's consumer, or a topic's durable subscriber: its MessageListener
 * is notified through an AQjmsNtfRegistration.
 */
public class AQjmsConsumer extends AQjmsObject {
  AQjmsDestination              cons_dest;
  String                        cons_name;     // the subscriber, null on a queue
  private AQjmsSession          session;
  private AQjmsSelector         selector;
  private AQjmsNtfRegistration  ntfRegistration;

  AQjmsConsumer(AQjmsSession session, AQjmsDestination dest, String name, String messageSelector) {
    super("AQjmsConsumer", session);
    this.session = session;
    cons_dest = dest;
    cons_name = name;
    // An empty selector counts as none, so no AQjmsSelector is made and getAQjmsSelector returns
    // null.
    if (messageSelector != null && messageSelector.length() > 0)
      selector = new AQjmsSelector(messageSelector);
  }

  AQjmsSelector getAQjmsSelector() { return selector; }

  /** Registers the listener for notifications; null unregisters. */
  public synchronized void setMessageListener(MessageListener listener) throws JMSException {
    AQjmsOracleDebug.trace(4, "AQjmsConsumer.setMessageListener", "entry");
    // With a registration in place, only its listener changes; a null listener also forgets the
    // registration, so the next non-null listener registers anew. A null listener with no
    // registration does nothing.
    if (ntfRegistration != null) {
      ntfRegistration.setMessageListener(listener);
      if (listener == null) ntfRegistration = null;
    }
    else if (listener != null) {
      ntfRegistration = new AQjmsNtfRegistration(this, session, listener);
      try {
        ntfRegistration.registerJdbcNotification();
      }
      catch (JMSException e) {
        // If registering fails, the new registration is dropped from children and forgotten, so
        // the consumer is left with no listener; the caller still gets the exception.
        children.remove(ntfRegistration);
        ntfRegistration = null;
        throw e;
      }
    }
  }

  public synchronized MessageListener getMessageListener() {
    return ntfRegistration == null ? null : ntfRegistration.getMessageListener();
  }

  static AQjmsMessage convertToAQjmsMessages(AQjmsSession session, int type, byte[] payload,
                                             String headers, String properties, byte[] msgId,
                                             int priority, String correlation, int expiration)
                                             throws JMSException {
    AQjmsMessage message;
    if (type == JMSMessageProperties.JMSMessageType.TEXT_MESSAGE.getCode()) {
      AQjmsTextMessage text = new AQjmsTextMessage(session);
      // A null payload leaves the text unset; any other payload is decoded as UTF-8.
      if (payload != null) text.setText(new String(payload, StandardCharsets.UTF_8));
      message = text;
    }
    else message = new AQjmsMessage(session);

    message.setJMSMessageID("ID:" + RepConversion.bArray2String(msgId));
    message.setJMSPriority(priority);
    message.setJMSCorrelationID(correlation);
    message.setJMSExpiration(expiration);
    Properties header = load(headers);
    message.setJMSType(header.getProperty("JMSType"));
    // Missing headers fall back: JMSDeliveryMode to PERSISTENT (2), JMSTimestamp to 0 and JMSType
    // to null; a non-numeric value throws NumberFormatException. For example, JMSDeliveryMode=2
    // and JMSTimestamp=1000 give 2 and 1000.
    message.setJMSDeliveryMode(Integer.parseInt(header.getProperty("JMSDeliveryMode",
                                                 String.valueOf(DeliveryMode.PERSISTENT))));
    message.setJMSTimestamp(Long.parseLong(header.getProperty("JMSTimestamp", "0")));
    Properties user = load(properties);
    // Each user property becomes a String property, so customer=Smith reads back as "Smith".
    for (String name : user.stringPropertyNames())
      message.setStringProperty(name, user.getProperty(name));
    return message;
  }

  private static Properties load(String text) throws JMSException {
    Properties properties = new Properties();
    try {
      // A null text gives an empty Properties, so every lookup falls back to its default.
      if (text != null) properties.load(new StringReader(text));
    }
    catch (IOException e) {
      throw new AQjmsException("Invalid message properties", e);
    }
    return properties;
  }
}
