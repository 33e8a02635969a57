/*
 * Sets up one session with one queue consumer on SCOTT.ORDERS and gives it a listener that prints
 * each message's text, ID, priority, correlation ID and customer property. It then starts the
 * connection, enqueues a text message and a plain message through the same OracleConnection the
 * JMS connection was built on, and closes the connection.
 */
package example;

import java.nio.charset.StandardCharsets;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import oracle.jdbc.aq.AQMessageProperties;
import oracle.jdbc.internal.JMSMessageProperties;
import oracle.jdbc.internal.JMSMessageProperties.JMSMessageType;
import oracle.jdbc.internal.OracleConnection;
import oracle.jms.AQjmsConnection;
import oracle.jms.AQjmsConsumer;
import oracle.jms.AQjmsDestination;
import oracle.jms.AQjmsSession;

/**
 * A queue listener that prints each message it is notified of. The
 * OracleConnection is the stand-in of stubs/, so the example also plays the
 * database's part: it enqueues the messages.
 */
public class AQjmsExample {
  public static void main(String[] args) throws Exception {
    OracleConnection db = new OracleConnection();
    AQjmsConnection connection = new AQjmsConnection(db);
    AQjmsSession session = connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE);
    // A queue consumer: it has no subscriber name and a null selector, so AQjmsConsumer keeps no
    // AQjmsSelector.
    AQjmsConsumer consumer = session.createConsumer(new AQjmsDestination("SCOTT", "ORDERS", false), null);
    consumer.setMessageListener(new MessageListener() {
      public void onMessage(Message message) {
        try {
          System.out.println("received " + (message instanceof TextMessage ? "text \""
                             + ((TextMessage)message).getText() + "\"" : "plain message")
                             + " JMSMessageID=" + message.getJMSMessageID()
                             + " JMSPriority=" + message.getJMSPriority()
                             + " JMSCorrelationID=" + message.getJMSCorrelationID()
                             + " customer=" + message.getStringProperty("customer"));
        }
        catch (JMSException e) {
          // onMessage cannot throw a checked exception, so a failing getter is rethrown unchecked.
          throw new RuntimeException(e);
        }
      }
    });
    connection.start();

    // The headers are in java.util.Properties text form, one key=value per line; delivery mode 2
    // is PERSISTENT.
    String headers = "JMSType=order\nJMSDeliveryMode=2\nJMSTimestamp=" + System.currentTimeMillis();
    AQMessageProperties properties = new AQMessageProperties();
    // These are AQ properties; convertToAQjmsMessages sets the priority and correlation it is
    // given as JMSPriority and JMSCorrelationID.
    properties.setPriority(7);
    properties.setCorrelation("order-1");
    db.enqueue("SCOTT.ORDERS", new JMSMessageProperties(JMSMessageType.TEXT_MESSAGE, headers, "customer=Smith"),
               properties, "two boxes of tea".getBytes(StandardCharsets.UTF_8));
    // A plain message with no body and no user properties, so the listener's
    // getStringProperty("customer") gives null.
    db.enqueue("SCOTT.ORDERS", new JMSMessageProperties(JMSMessageType.MESSAGE, headers, null),
               new AQMessageProperties(), null);
    connection.close();
  }
}
