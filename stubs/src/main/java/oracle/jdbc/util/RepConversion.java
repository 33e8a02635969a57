/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.util.RepConversion,
 * with only the member that oracle.jms calls.
 */
package oracle.jdbc.util;

public class RepConversion {
  /** The bytes in hexadecimal. */
  public static String bArray2String(byte[] bytes) {
    StringBuilder text = new StringBuilder();
    for (byte b : bytes) text.append(String.format("%02X", b));
    return text.toString();
  }
}
