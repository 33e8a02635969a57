/*
 * Lets a notification registration report that its consumer or destination is gone. Either raise
 * method traces the text, marks this listener inactive, and passes an AQjmsException carrying the
 * text to the connection's ExceptionListener, if one is set.
 */
package oracle.jms;

import java.util.EventListener;

import javax.jms.ExceptionListener;

/**
 * Told by the notification of a consumer whose subscriber or destination is
 * gone; tells the connection's ExceptionListener, once.
 */
class AQjmsConsumerExceptionListener implements EventListener {
  private AQjmsNtfRegistration  registration;
  /**
   * volatile so that a disable from one thread is seen by isActive in another.
   */
  private volatile boolean      active = true;

  AQjmsConsumerExceptionListener(AQjmsNtfRegistration registration, AQjmsSession session) {
    this.registration = registration;
  }

  boolean isActive() { return active; }

  void disable() { active = false; }

  void raiseConsumerClosedException(AQjmsSession session, String text) {
    raise(session, text);
  }

  void raiseDestinationClosedException(AQjmsSession session, String text) {
    raise(session, text);
  }

  private void raise(AQjmsSession session, String text) {
    AQjmsOracleDebug.trace(3, "AQjmsConsumerExceptionListener.raise",
                           "registration " + registration.getJDBCRegistration() + ": " + text);
    disable();
    ExceptionListener listener = session.connection.getExceptionListener();
    if (listener != null) listener.onException(new AQjmsException(text, null));
  }
}
