/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.internal.JMSNotificationListener.
 */
package oracle.jdbc.internal;

public interface JMSNotificationListener {
  void onJMSNotification(JMSNotificationEvent event);
}
