/*
 * Wraps one OracleConnection as the root of the AQjmsObject tree, with a null parent; its sessions
 * reach the database through the dbConnection field. start and stop set the started flag first and
 * then start or stop notifications, and both are synchronized on the connection so they do not
 * interleave.
 */
package oracle.jms;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

import oracle.jdbc.internal.OracleConnection;

/**
 * A JMS connection on a database connection: its sessions' consumers are
 * notified of their messages while it is started.
 */
public class AQjmsConnection extends AQjmsObject {
  OracleConnection              dbConnection;
  /**
   * volatile because isStarted reads it without holding the connection's lock.
   */
  private volatile boolean      started;
  private ExceptionListener     exceptionListener;

  public AQjmsConnection(OracleConnection dbConnection) {
    super("AQjmsConnection", null);
    this.dbConnection = dbConnection;
  }

  public AQjmsSession createSession(int acknowledgeMode) throws JMSException {
    return new AQjmsSession(this, acknowledgeMode);
  }

  public synchronized void start() throws JMSException {
    AQjmsOracleDebug.trace(4, "AQjmsConnection.start", "entry");
    started = true;
    startJMSNotification();
  }

  public synchronized void stop() throws JMSException {
    AQjmsOracleDebug.trace(4, "AQjmsConnection.stop", "entry");
    started = false;
    stopJMSNotification();
  }

  @Override
  boolean isStarted() { return started; }

  public void setExceptionListener(ExceptionListener listener) { exceptionListener = listener; }

  public ExceptionListener getExceptionListener() { return exceptionListener; }
}
