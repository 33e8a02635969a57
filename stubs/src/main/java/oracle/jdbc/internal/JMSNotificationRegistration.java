/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.internal.JMSNotificationRegistration:
 * a queue's, or a topic subscriber's, registration for JMS notifications,
 * kept by the stand-in OracleConnection.
 */
package oracle.jdbc.internal;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class JMSNotificationRegistration {
  public enum Directive { COMMIT, ROLLBACK }

  /** DISABLED: not started, or stopped. */
  public enum RegistrationState { ACTIVE, DISABLED }

  final String name;                    // OWNER.QUEUE or OWNER.QUEUE:SUBSCRIBER
  final PreparedStatement rule;         // null: every message
  RegistrationState state = RegistrationState.DISABLED;
  final List<JMSNotificationListener> listeners = new ArrayList<JMSNotificationListener>();
  private EventListener consumerExceptionListener;

  JMSNotificationRegistration(String name, PreparedStatement rule) {
    this.name = name;
    this.rule = rule;
  }

  public void addListener(JMSNotificationListener listener) { listeners.add(listener); }
  public void setConsumerExceptionListener(EventListener listener) { consumerExceptionListener = listener; }
  public EventListener getConsumerExceptionListener() { return consumerExceptionListener; }
  public RegistrationState getState() { return state; }

  @Override
  public String toString() { return name + " " + state; }
}
