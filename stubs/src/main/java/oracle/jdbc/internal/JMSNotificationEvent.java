/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.internal.JMSNotificationEvent:
 * one message notified to a registration.
 */
package oracle.jdbc.internal;

import oracle.jdbc.aq.AQMessageProperties;

public class JMSNotificationEvent {
  private byte[] messageId;
  private byte[] payload;
  private JMSMessageProperties jmsMessageProperties;
  private AQMessageProperties messageProperties;

  JMSNotificationEvent(byte[] messageId, byte[] payload,
                       JMSMessageProperties jmsMessageProperties,
                       AQMessageProperties messageProperties) {
    this.messageId = messageId;
    this.payload = payload;
    this.jmsMessageProperties = jmsMessageProperties;
    this.messageProperties = messageProperties;
  }

  public byte[] getMessageId() { return messageId; }
  public byte[] getPayload() { return payload; }
  public JMSMessageProperties getJMSMessageProperties() { return jmsMessageProperties; }
  public AQMessageProperties getMessageProperties() { return messageProperties; }
}
