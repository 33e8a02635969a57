/*
 * Loads the resource bundle oracle.jms.AQjmsMessages for Italian and for Dutch and checks that the
 * text under key 123, formatted with the argument 5, matches each language.
 */
package oracle.jms;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class AQjmsMessagesTest {
  /**
   * Fills the bundle text's placeholders through MessageFormat, so the 5 appears where the text
   * has its first argument.
   */
  private static String format(Locale locale, String key, Object argument) {
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.jms.AQjmsMessages", locale);
    return MessageFormat.format(bundle.getString(key), argument);
  }

  @Test
  public void italianAndDutchTextsAreFormatted() {
    assertEquals("L'intervallo deve essere di almeno 5 secondi", format(Locale.ITALIAN, "123", 5));
    assertEquals("Interval moet minimaal 5 seconden bedragen.", format(new Locale("nl"), "123", 5));
  }
}
