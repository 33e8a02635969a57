/*
 * Belongs to one connection and creates its queue consumers and durable subscribers. It keeps its
 * acknowledgement mode, a reentrant lock taken and released through lock and unlock, and the
 * thread marked as running a message listener. In CLIENT_ACKNOWLEDGE mode only, acknowledge
 * acknowledges the last notification of every registration under its consumers and then commits
 * the database connection. Closing is refused from the marked listener thread, and closing
 * disables the consumer exception listeners the session has collected.
 */
package oracle.jms;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.jms.JMSException;
import javax.jms.Session;

import oracle.jdbc.internal.JMSNotificationRegistration;
import oracle.jdbc.internal.OracleConnection;

/**
 * A JMS session: its consumers, its acknowledgement mode and the lock that
 * keeps a message listener and other threads from using it at once.
 */
public class AQjmsSession extends AQjmsObject {
  public static final int AUTO_ACKNOWLEDGE    = Session.AUTO_ACKNOWLEDGE;
  public static final int CLIENT_ACKNOWLEDGE  = Session.CLIENT_ACKNOWLEDGE;
  public static final int DUPS_OK_ACKNOWLEDGE = Session.DUPS_OK_ACKNOWLEDGE;

  AQjmsConnection               connection;
  private int                   acknowledgeMode;
  private ReentrantLock         sessionLock = new ReentrantLock();
  /**
   * volatile: written by startListener and stopListener in the caller's thread and read by close
   * in whatever thread closes the session.
   */
  private volatile Thread       listenerThread;
  private List<AQjmsConsumerExceptionListener> consumerExcpLsnrs =
    new ArrayList<AQjmsConsumerExceptionListener>();

  AQjmsSession(AQjmsConnection connection, int acknowledgeMode) {
    super("AQjmsSession", connection);
    this.connection = connection;
    this.acknowledgeMode = acknowledgeMode;
  }

  public AQjmsConsumer createConsumer(AQjmsDestination queue, String messageSelector) throws JMSException {
    // A null name makes a queue consumer; createDurableSubscriber passes the subscriber name
    // instead.
    return new AQjmsConsumer(this, queue, null, messageSelector);
  }

  public AQjmsConsumer createDurableSubscriber(AQjmsDestination topic, String name,
                                               String messageSelector) throws JMSException {
    return new AQjmsConsumer(this, topic, name, messageSelector);
  }

  public int getAcknowledgeMode() { return acknowledgeMode; }

  OracleConnection getDBConnection() { return connection.dbConnection; }

  /** Only -1, wait until the lock is free, is used as the timeout. */
  void lock(String where, int timeout) throws javax.jms.IllegalStateException {
    // A closed session is refused with IllegalStateException before any wait; the timeout argument
    // is not read, and the call blocks until the lock is free.
    if (isClosed())
      throw new javax.jms.IllegalStateException("Session closed");
    AQjmsOracleDebug.trace(5, "AQjmsSession.lock", "called from " + where);
    // Reentrant: a thread holding the lock may lock again, and it needs one unlock for each lock.
    sessionLock.lock();
  }

  void unlock(String where) {
    AQjmsOracleDebug.trace(5, "AQjmsSession.unlock", "called from " + where);
    // Throws IllegalMonitorStateException if the calling thread does not hold the lock.
    sessionLock.unlock();
  }

  /** Marks the thread that runs the message listener. */
  void startListener() { listenerThread = Thread.currentThread(); }

  void stopListener() { listenerThread = null; }

  void commitNoCheck() throws JMSException {
    try {
      getDBConnection().commit();
    }
    catch (SQLException e) {
      AQjmsError.throwEx("Failed to commit", e);
    }
  }

  void forceRollback() throws JMSException {
    try {
      getDBConnection().rollback();
    }
    catch (SQLException e) {
      AQjmsError.throwEx("Failed to roll back", e);
    }
  }

  void addConsumerExcpLsnr(AQjmsConsumerExceptionListener listener) {
    consumerExcpLsnrs.add(listener);
  }

  /** Acknowledges what the consumers of a CLIENT_ACKNOWLEDGE session have received. */
  void acknowledge() throws JMSException {
    if (acknowledgeMode != CLIENT_ACKNOWLEDGE) return;
    // Every child of a consumer must be an AQjmsNtfRegistration, or the cast fails.
    for (AQjmsObject consumer : children)
      for (AQjmsObject registration : consumer.children)
        ((AQjmsNtfRegistration)registration).ackLastJMSNotification(JMSNotificationRegistration.Directive.COMMIT);
    // A single commit after all registrations have acknowledged covers them all.
    commitNoCheck();
  }

  @Override
  public void close() throws JMSException {
    // The check compares against the thread marked by startListener, so it applies only while that
    // mark is set.
    if (Thread.currentThread() == listenerThread)
      throw new javax.jms.IllegalStateException("A MessageListener may not close its own session");
    super.close();
  }

  @Override
  protected void localClose() {
    // Leaves every collected consumer exception listener inactive, so isActive reports false for
    // each.
    for (AQjmsConsumerExceptionListener listener : consumerExcpLsnrs) listener.disable();
  }
}
