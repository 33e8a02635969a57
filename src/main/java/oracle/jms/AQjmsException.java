/*
 * A JMSException whose linked exception is set only when the given cause is an Exception.
 */
package oracle.jms;

import javax.jms.JMSException;

public class AQjmsException extends JMSException {
  public AQjmsException(String reason, Throwable linked) {
    super(reason);
    if (linked instanceof Exception) setLinkedException((Exception)linked);
  }
}
