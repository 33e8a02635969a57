/*
 * Holds a message sender's name, address and protocol, set once by the constructor and only read
 * afterwards; AQjmsMessage keeps one as its sender ID.
 */
package oracle.jms;

/** The sender of a message. */
public class AQjmsAgent {
  private String                name;
  private String                address;
  private int                   protocol;

  public AQjmsAgent(String name, String address, int protocol) {
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getName() { return name; }
  public String getAddress() { return address; }
  public int getProtocol() { return protocol; }
}
