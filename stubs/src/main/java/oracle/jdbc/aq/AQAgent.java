/*
 * Stand-in for the Oracle JDBC driver's oracle.jdbc.aq.AQAgent: the sender
 * of a message.
 */
package oracle.jdbc.aq;

public class AQAgent {
  private String name;
  private String address;
  private int protocol;

  public AQAgent(String name, String address, int protocol) {
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getName() { return name; }
  public String getAddress() { return address; }
  public int getProtocol() { return protocol; }
}
