/*
 * Reads a JVM system property, giving null when it is not set.
 */
package oracle.jms;

class AQjmsUtil {
  static String getSystemProperty(String name) {
    return System.getProperty(name);
  }
}
