package oracle.jms;

/** Traces to standard error up to the level of the system property oracle.jms.traceLevel. */
class AQjmsOracleDebug {
  static void trace(int level, String where, String text) {
    if (level <= traceLevel()) System.err.println(where + ": " + text);
  }

  static void traceEx(int level, String where, Throwable e) {
    if (level > traceLevel()) return;
    System.err.println(where);
    e.printStackTrace();
  }

  private static int traceLevel() {
    return Integer.getInteger("oracle.jms.traceLevel", 0);
  }
}
