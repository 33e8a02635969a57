/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.internal.OracleConnection
 * and for the database's AQ notification behind it: the database and its
 * connection in one class. The queues live in memory; a registration's rule
 * is evaluated as SQL by an in-memory H2 database over the columns priority
 * and corrid. Notifications are delivered synchronously, in the thread that
 * starts a registration or enqueues a message.
 */
package oracle.jdbc.internal;

import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.jdbc.aq.AQMessageProperties;
import oracle.jdbc.internal.JMSNotificationRegistration.Directive;
import oracle.jdbc.internal.JMSNotificationRegistration.RegistrationState;
import oracle.jdbc.util.RepConversion;

public class OracleConnection {
  /** One copy of a message, for a queue or for one topic subscriber. */
  private static class Message {
    byte[] id;
    String name;                        // OWNER.QUEUE or OWNER.QUEUE:SUBSCRIBER
    byte[] payload;
    JMSMessageProperties jmsProperties;
    AQMessageProperties properties;
    JMSNotificationRegistration notifiedTo;   // null while it waits
    long notifiedAt;
    Directive directive;                // acknowledged, until commit or rollback
  }

  private Connection rules;
  private List<Message> messages = new ArrayList<Message>();
  private List<JMSNotificationRegistration> registrations = new ArrayList<JMSNotificationRegistration>();
  private Set<String> subscribers = new HashSet<String>();
  private Set<String> dropped = new HashSet<String>();
  private long sequence;                // message ids
  private long notifications;

  public OracleConnection() throws SQLException {
    rules = DriverManager.getConnection("jdbc:h2:mem:");
  }

  public synchronized Map<String, JMSNotificationRegistration> registerJMSNotification(
      String[] names, Map<String, Properties> info, String rule) throws SQLException {
    Map<String, JMSNotificationRegistration> result = new HashMap<String, JMSNotificationRegistration>();
    for (String name : names) {
      PreparedStatement statement = null;
      if (rule != null)
        statement = rules.prepareStatement("SELECT 1 FROM (SELECT CAST(? AS INT) AS priority, "
                                           + "CAST(? AS VARCHAR) AS corrid) m WHERE " + rule);
      JMSNotificationRegistration registration = new JMSNotificationRegistration(name, statement);
      registrations.add(registration);
      if (name.indexOf(':') > 0) subscribers.add(name);
      result.put(name, registration);
    }
    return result;
  }

  public synchronized void startJMSNotification(JMSNotificationRegistration registration) throws SQLException {
    registration.state = RegistrationState.ACTIVE;
    deliver();
  }

  public synchronized void stopJMSNotification(JMSNotificationRegistration registration) throws SQLException {
    registration.state = RegistrationState.DISABLED;
  }

  /** Its unacknowledged messages wait again. */
  public synchronized void unregisterJMSNotification(JMSNotificationRegistration registration) throws SQLException {
    registration.state = RegistrationState.DISABLED;
    registrations.remove(registration);
    for (Message m : messages)
      if (m.notifiedTo == registration && m.directive == null) m.notifiedTo = null;
    if (registration.rule != null) registration.rule.close();
  }

  /** Acknowledges that message and those notified to the same registration before it. */
  public synchronized void ackJMSNotification(JMSNotificationRegistration registration, byte[] msgId,
                                              Directive directive) throws SQLException {
    Message last = null;
    for (Message m : messages)
      if (m.notifiedTo == registration && m.directive == null && Arrays.equals(m.id, msgId)) last = m;
    if (last == null) {
      checkExists(registration.name);
      throw new SQLException("no message " + RepConversion.bArray2String(msgId) + " notified to " + registration.name);
    }
    for (Message m : messages)
      if (m.notifiedTo == registration && m.directive == null && m.notifiedAt <= last.notifiedAt)
        m.directive = directive;
  }

  /** Makes the acknowledgements final: COMMIT removes the messages, ROLLBACK makes them wait again. */
  public synchronized void commit() throws SQLException {
    for (Iterator<Message> i = messages.iterator(); i.hasNext(); ) {
      Message m = i.next();
      if (m.directive == Directive.COMMIT) i.remove();
      else if (m.directive == Directive.ROLLBACK) waitAgain(m);
    }
  }

  /** Every notified message, acknowledged or not, waits again. */
  public synchronized void rollback() throws SQLException {
    for (Message m : messages)
      if (m.notifiedTo != null) waitAgain(m);
  }

  private static void waitAgain(Message m) {
    m.notifiedTo = null;
    m.directive = null;
    m.properties.setDequeueAttemptsCount(m.properties.getDequeueAttemptsCount() + 1);
  }

  // ---- the producer's side ----

  /**
   * Enqueues a message onto the queue OWNER.QUEUE; on a topic, a queue with
   * OWNER.QUEUE:SUBSCRIBER registrations, each subscriber gets its own copy.
   */
  public synchronized byte[] enqueue(String queue, JMSMessageProperties jmsProperties,
                                     AQMessageProperties properties, byte[] payload) throws SQLException {
    checkExists(queue);
    byte[] id = ByteBuffer.allocate(16).putLong(8, ++sequence).array();
    properties.setEnqueueTime(new Timestamp(System.currentTimeMillis()));
    List<String> names = new ArrayList<String>();
    for (String subscriber : subscribers)
      if (queueOf(subscriber).equals(queue)) names.add(subscriber);
    if (names.isEmpty()) names.add(queue);
    for (String name : names) {
      Message m = new Message();
      m.id = id;
      m.name = name;
      m.payload = payload;
      m.jmsProperties = jmsProperties;
      m.properties = properties.clone();
      messages.add(m);
    }
    deliver();
    return id;
  }

  public synchronized void dropQueue(String queue) {
    dropped.add(queue);
    subscribers.removeIf(subscriber -> queueOf(subscriber).equals(queue));
    messages.removeIf(m -> queueOf(m.name).equals(queue));
  }

  /** Removes the subscriber OWNER.QUEUE:SUBSCRIBER and its messages. */
  public synchronized void removeSubscriber(String name) {
    subscribers.remove(name);
    messages.removeIf(m -> m.name.equals(name));
  }

  /** The messages kept for a queue or a subscriber, notified or waiting. */
  public synchronized int getMessageCount(String name) {
    int count = 0;
    for (Message m : messages)
      if (m.name.equals(name)) count++;
    return count;
  }

  // ---- delivery ----

  /** Notifies each waiting message once, oldest first, to a started registration whose rule it satisfies. */
  private void deliver() throws SQLException {
    Set<Message> round = new HashSet<Message>();
    for (Message m = next(round); m != null; m = next(round)) {
      for (JMSNotificationRegistration registration : registrations) {
        if (registration.state == RegistrationState.ACTIVE && registration.name.equals(m.name)
            && satisfies(registration, m)) {
          m.notifiedTo = registration;
          m.notifiedAt = ++notifications;
          JMSNotificationEvent event = new JMSNotificationEvent(m.id, m.payload, m.jmsProperties, m.properties);
          for (JMSNotificationListener listener : registration.listeners)
            listener.onJMSNotification(event);
          break;
        }
      }
    }
  }

  private Message next(Set<Message> round) {
    for (Message m : messages)
      if (m.notifiedTo == null && round.add(m)) return m;
    return null;
  }

  private boolean satisfies(JMSNotificationRegistration registration, Message m) throws SQLException {
    if (registration.rule == null) return true;
    registration.rule.setInt(1, m.properties.getPriority());
    registration.rule.setString(2, m.properties.getCorrelation());
    ResultSet result = registration.rule.executeQuery();
    try {
      return result.next();
    }
    finally {
      result.close();
    }
  }

  private void checkExists(String name) throws SQLException {
    String queue = queueOf(name);
    if (dropped.contains(queue))
      throw new SQLException("ORA-24010: QUEUE " + queue + " does not exist", "99999", 24010);
    if (!name.equals(queue) && !subscribers.contains(name))
      throw new SQLException("ORA-24035: AQ agent " + name.substring(queue.length() + 1)
                             + " is not a subscriber for queue " + queue, "99999", 24035);
  }

  private static String queueOf(String name) {
    int colon = name.indexOf(':');
    return colon < 0 ? name : name.substring(0, colon);
  }
}
