/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.internal.JMSMessageProperties:
 * the JMS part of a message, its type and the header and user properties
 * as text in the form java.util.Properties reads.
 */
package oracle.jdbc.internal;

public class JMSMessageProperties {
  public enum JMSMessageType {
    MESSAGE(0), TEXT_MESSAGE(1);

    private final int code;
    JMSMessageType(int code) { this.code = code; }
    public int getCode() { return code; }
  }

  private JMSMessageType type;
  private String headerProperties;
  private String userProperties;

  public JMSMessageProperties(JMSMessageType type, String headerProperties, String userProperties) {
    this.type = type;
    this.headerProperties = headerProperties;
    this.userProperties = userProperties;
  }

  public JMSMessageType getJMSMessageType() { return type; }
  public String getHeaderProperties() { return headerProperties; }
  public String getUserProperties() { return userProperties; }
}
