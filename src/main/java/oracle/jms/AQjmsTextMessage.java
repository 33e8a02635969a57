/*
 * A text message whose body is one string; clearBody sets it back to null, so getText then returns
 * null.
 */
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class AQjmsTextMessage extends AQjmsMessage implements TextMessage {
  private String                text;

  AQjmsTextMessage(AQjmsSession session) {
    super(session);
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  @Override
  public void clearBody() throws JMSException { text = null; }
}
