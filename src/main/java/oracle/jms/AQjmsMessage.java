/*
 * Holds a received message's JMS headers, its user properties in one map and its AQ properties,
 * all as plain fields with getters and setters. Typed property getters read the stored value as
 * text and parse it. Every typed setter stores the boxed value through setObjectProperty, which
 * refuses writes once the properties are marked read-only. acknowledge hands off to the session
 * that made the message, and clearBody does nothing here.
 */
package oracle.jms;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageNotWriteableException;

/** A message received from an AQ queue or topic, with its AQ properties. */
public class AQjmsMessage implements Message {
  /**
   * The session that acknowledge delegates to.
   */
  private AQjmsSession          session;
  private String                messageID;
  private long                  timestamp;
  private String                correlationID;
  private Destination           replyTo;
  private Destination           destination;
  private int                   deliveryMode;
  private boolean               redelivered;
  private String                type;
  private long                  expiration;
  private int                   priority;
  /**
   * Property values keyed by name; being a HashMap, it gives getPropertyNames no fixed order.
   */
  private Map<String, Object>   properties = new HashMap<String, Object>();
  /**
   * When true, setObjectProperty throws; it is set by setPropReadOnly and reset by
   * clearProperties.
   */
  private boolean               propReadOnly;

  // AQ properties
  private long                  enqueueTime;
  private int                   messageState;
  private int                   delay;
  private int                   attempts;
  private String                exceptionQueue;
  private AQjmsAgent            senderID;
  private byte[]                originalMessageId;
  private long                  receiveTime;

  AQjmsMessage(AQjmsSession session) {
    this.session = session;
  }

  public String getJMSMessageID() { return messageID; }
  public void setJMSMessageID(String id) { messageID = id; }
  public long getJMSTimestamp() { return timestamp; }
  public void setJMSTimestamp(long timestamp) { this.timestamp = timestamp; }
  public byte[] getJMSCorrelationIDAsBytes() {
    return correlationID == null ? null : correlationID.getBytes(StandardCharsets.UTF_8);
  }
  /**
   * The correlation ID is kept as a String, and its bytes form is its UTF-8 encoding, so bytes
   * that are not valid UTF-8 do not read back the same.
   */
  public void setJMSCorrelationIDAsBytes(byte[] id) {
    correlationID = id == null ? null : new String(id, StandardCharsets.UTF_8);
  }
  public String getJMSCorrelationID() { return correlationID; }
  public void setJMSCorrelationID(String id) { correlationID = id; }
  public Destination getJMSReplyTo() { return replyTo; }
  public void setJMSReplyTo(Destination replyTo) { this.replyTo = replyTo; }
  public Destination getJMSDestination() { return destination; }
  public void setJMSDestination(Destination destination) { this.destination = destination; }
  public int getJMSDeliveryMode() { return deliveryMode; }
  public void setJMSDeliveryMode(int deliveryMode) { this.deliveryMode = deliveryMode; }
  public boolean getJMSRedelivered() { return redelivered; }
  public void setJMSRedelivered(boolean redelivered) { this.redelivered = redelivered; }
  public String getJMSType() { return type; }
  public void setJMSType(String type) { this.type = type; }
  public long getJMSExpiration() { return expiration; }
  public void setJMSExpiration(long expiration) { this.expiration = expiration; }
  public int getJMSPriority() { return priority; }
  public void setJMSPriority(int priority) { this.priority = priority; }

  public void clearProperties() {
    properties.clear();
    // Clearing also makes the properties writable again, so new values can be set.
    propReadOnly = false;
  }

  public boolean propertyExists(String name) { return properties.containsKey(name); }

  // a property converts from its text, as JMS converts a String property
  public boolean getBooleanProperty(String name) { return Boolean.valueOf(getStringProperty(name)); }
  /**
   * For a missing name, getStringProperty gives null, so the numeric getters throw
   * NumberFormatException while getBooleanProperty gives false; a stored int 5 reads back as 5
   * through its text "5".
   */
  public byte getByteProperty(String name) { return Byte.parseByte(getStringProperty(name)); }
  public short getShortProperty(String name) { return Short.parseShort(getStringProperty(name)); }
  public int getIntProperty(String name) { return Integer.parseInt(getStringProperty(name)); }
  public long getLongProperty(String name) { return Long.parseLong(getStringProperty(name)); }
  public float getFloatProperty(String name) { return Float.parseFloat(getStringProperty(name)); }
  public double getDoubleProperty(String name) { return Double.parseDouble(getStringProperty(name)); }
  public String getStringProperty(String name) {
    Object value = properties.get(name);
    // A missing name gives null; any other value is given by its toString, so setDoubleProperty
    // with 1.5 reads as "1.5".
    return value == null ? null : value.toString();
  }
  /**
   * Returns the stored object itself, for example an Integer after setIntProperty.
   */
  public Object getObjectProperty(String name) { return properties.get(name); }
  public Enumeration getPropertyNames() { return Collections.enumeration(properties.keySet()); }

  public void setBooleanProperty(String name, boolean value) throws JMSException { setObjectProperty(name, value); }
  public void setByteProperty(String name, byte value) throws JMSException { setObjectProperty(name, value); }
  public void setShortProperty(String name, short value) throws JMSException { setObjectProperty(name, value); }
  public void setIntProperty(String name, int value) throws JMSException { setObjectProperty(name, value); }
  public void setLongProperty(String name, long value) throws JMSException { setObjectProperty(name, value); }
  public void setFloatProperty(String name, float value) throws JMSException { setObjectProperty(name, value); }
  public void setDoubleProperty(String name, double value) throws JMSException { setObjectProperty(name, value); }
  public void setStringProperty(String name, String value) throws JMSException { setObjectProperty(name, value); }
  /**
   * The one write path for every typed setter; a name set twice keeps the last value, and a null
   * value is stored, so propertyExists becomes true while getStringProperty still gives null.
   */
  public void setObjectProperty(String name, Object value) throws JMSException {
    if (propReadOnly)
      throw new MessageNotWriteableException("Property " + name + " not writeable");
    properties.put(name, value);
  }

  /** In a CLIENT_ACKNOWLEDGE session, acknowledges what the session has received. */
  public void acknowledge() throws JMSException {
    // Goes through the session, so it covers every consumer of that session rather than this
    // message alone; in other modes the session returns at once.
    session.acknowledge();
  }

  /**
   * This class holds no body, so there is nothing to clear.
   */
  public void clearBody() throws JMSException {}

  /**
   * Package-private, so only code in oracle.jms can make the properties read-only.
   */
  void setPropReadOnly(boolean propReadOnly) { this.propReadOnly = propReadOnly; }

  /**
   * The AQ properties have package-private setters and public getters, so only oracle.jms code
   * fills them while applications can read them.
   */
  void setEnqueueTime(long enqueueTime) { this.enqueueTime = enqueueTime; }
  public long getEnqueueTime() { return enqueueTime; }
  void setMessageState(int messageState) { this.messageState = messageState; }
  public int getMessageState() { return messageState; }
  void setDelay(int delay) { this.delay = delay; }
  public int getDelay() { return delay; }
  void setAttempts(int attempts) { this.attempts = attempts; }
  public int getAttempts() { return attempts; }
  void setExceptionQueue(String exceptionQueue) { this.exceptionQueue = exceptionQueue; }
  public String getExceptionQueue() { return exceptionQueue; }
  void setSenderID(AQjmsAgent senderID) { this.senderID = senderID; }
  public AQjmsAgent getSenderID() { return senderID; }
  /**
   * The array is kept as given, not copied, and the getter returns that same array.
   */
  void setOriginalMessageId(byte[] originalMessageId) { this.originalMessageId = originalMessageId; }
  public byte[] getOriginalMessageId() { return originalMessageId; }
  void setReceiveTime(long receiveTime) { this.receiveTime = receiveTime; }
  public long getReceiveTime() { return receiveTime; }
}
