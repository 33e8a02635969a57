/*
 * Names a queue or topic by owner and name; getCompleteName joins them with a dot, so SCOTT and
 * ORDERS give SCOTT.ORDERS.
 */
package oracle.jms;

import javax.jms.Destination;

/** A queue or a topic, OWNER.NAME in the database. */
public class AQjmsDestination implements Destination {
  private String                owner;
  private String                name;
  private boolean               topic;

  public AQjmsDestination(String owner, String name, boolean topic) {
    this.owner = owner;
    this.name = name;
    this.topic = topic;
  }

  String getCompleteName() { return owner + "." + name; }

  boolean isTopic() { return topic; }
}
