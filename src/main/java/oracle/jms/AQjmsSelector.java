package oracle.jms;

/** A message selector, and the AQ rule that the database evaluates for it. */
class AQjmsSelector {
  private String                rule;

  AQjmsSelector(String selector) {
    rule = selector.replaceAll("\\bJMSPriority\\b", "priority")
                   .replaceAll("\\bJMSCorrelationID\\b", "corrid");
  }

  String getRule() { return rule; }
}
