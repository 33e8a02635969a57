/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.aq.AQMessageProperties:
 * the AQ properties of a message, as a producer sets them and as the
 * database (the stand-in OracleConnection) keeps them.
 */
package oracle.jdbc.aq;

import java.sql.Timestamp;

/**
 * In the Oracle JDBC driver, AQMessageProperties is an interface whose instances come from
 * AQFactory; this stub is a concrete class built with new, and it adds a public clone.
 */
public class AQMessageProperties implements Cloneable {
  public enum MessageState {
    READY(0), WAITING(1), PROCESSED(2), EXPIRED(3);

    private final int code;
    MessageState(int code) { this.code = code; }
    public int getCode() { return code; }
  }

  private int priority;
  private int expiration = -1;          // in seconds, -1 never
  private String correlation;
  private Timestamp enqueueTime;
  private MessageState state = MessageState.READY;
  private int delay;
  private int dequeueAttemptsCount;
  private String exceptionQueue;
  private AQAgent sender;
  private byte[] previousQueueMessageId;

  public int getPriority() { return priority; }
  public void setPriority(int priority) { this.priority = priority; }
  public int getExpiration() { return expiration; }
  public void setExpiration(int expiration) { this.expiration = expiration; }
  public String getCorrelation() { return correlation; }
  public void setCorrelation(String correlation) { this.correlation = correlation; }
  public Timestamp getEnqueueTime() { return enqueueTime; }
  public void setEnqueueTime(Timestamp enqueueTime) { this.enqueueTime = enqueueTime; }
  public MessageState getState() { return state; }
  public int getDelay() { return delay; }
  public void setDelay(int delay) { this.delay = delay; }
  public int getDequeueAttemptsCount() { return dequeueAttemptsCount; }
  public void setDequeueAttemptsCount(int count) { dequeueAttemptsCount = count; }
  public String getExceptionQueue() { return exceptionQueue; }
  public void setExceptionQueue(String exceptionQueue) { this.exceptionQueue = exceptionQueue; }
  public AQAgent getSender() { return sender; }
  public void setSender(AQAgent sender) { this.sender = sender; }
  public byte[] getPreviousQueueMessageId() { return previousQueueMessageId; }
  public void setPreviousQueueMessageId(byte[] id) { previousQueueMessageId = id; }

  @Override
  public AQMessageProperties clone() {
    try {
      return (AQMessageProperties)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
