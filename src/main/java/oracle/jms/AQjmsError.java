package oracle.jms;

import java.sql.SQLException;

class AQjmsError {
  /** Throws an AQjmsException with the database error linked. */
  static void throwEx(String text, SQLException e) throws AQjmsException {
    throw new AQjmsException(text, e);
  }
}
