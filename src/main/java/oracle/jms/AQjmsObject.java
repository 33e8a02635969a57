package oracle.jms;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;

/**
 * Base of the connection, session, consumer and registration: each object
 * joins its parent's children, and is closed and started with them.
 */
abstract class AQjmsObject {
  private String                name;
  private AQjmsObject           parent;
  List<AQjmsObject>             children = new ArrayList<AQjmsObject>();
  private volatile boolean      closed;

  AQjmsObject(String name, AQjmsObject parent) {
    this.name = name;
    this.parent = parent;
    if (parent != null) parent.children.add(this);
  }

  /** Leaves its parent's children, then closes its own children and this object, once. */
  public synchronized void close() throws JMSException {
    if (closed) return;
    AQjmsOracleDebug.trace(4, name + ".close", "entry");
    // Set before the children close, so a re-entrant close on this thread returns at once.
    closed = true;
    // Skipped while the parent is closing: it is iterating this list, and removal would throw
    // ConcurrentModificationException.
    if (parent != null && !parent.closed) parent.children.remove(this);
    for (AQjmsObject child : children) child.close();
    localClose();
  }

  boolean isClosed() { return closed; }

  /** The connection's state. */
  boolean isStarted() { return parent != null && parent.isStarted(); }

  protected void localClose() throws JMSException {}

  protected void startJMSNotification() throws JMSException {
    // Iterates a copy because a child may close, and so leave this list, while it is notified.
    for (AQjmsObject child : new ArrayList<AQjmsObject>(children))
      if (!child.isClosed()) child.startJMSNotification();
  }

  protected void stopJMSNotification() throws JMSException {
    for (AQjmsObject child : new ArrayList<AQjmsObject>(children))
      if (!child.isClosed()) child.stopJMSNotification();
  }
}
