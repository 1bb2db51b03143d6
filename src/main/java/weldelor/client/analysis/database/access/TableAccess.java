package weldelor.client.analysis.database.access;

import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Owns the tables of an analysis database: session_groups (nr, name, member_of), as
 * SessionGroupsAccess reads and fills it, and session_log_events, one row per Event of a session
 * log.
 */
public class TableAccess extends AccessBase implements DatabaseAccessUIOutputConstantsInterface {

   public TableAccess() {
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   }

   /**
    * Creates both tables in database dbName. The connection may be to the server only, so the
    * table names are qualified with the database name.
    */
   public void createAllEmptyTables(String dbName, Connection dataBaseConnection) {
      String db = "`" + dbName.trim().replace("`", "``") + "`.";
      String[] queries = {
         "CREATE TABLE " + db + "session_groups (nr INT NOT NULL PRIMARY KEY, name VARCHAR(255) NOT NULL, member_of INT NOT NULL)",
         "CREATE TABLE " + db + "session_log_events (session_group_nr INT NOT NULL, session_id INT NOT NULL, event_nr INT NOT NULL, "
               + "event_time CHAR(8) NOT NULL, event_time_seconds INT NOT NULL, event_type INT NOT NULL, event_values TEXT, "
               + "PRIMARY KEY (session_group_nr, session_id, event_nr))"};
      for (int i = 0; i < queries.length; i++) {
         try {
            Statement statement = dataBaseConnection.createStatement();
            try {
               statement.executeUpdate(queries[i]);
               footText(textDo + " : " + queries[i], MESSAGE_TYPE_NORMAL);
            }
            finally {
               statement.close();
            }
         }
         catch (Exception e) {
            errorLog.warning("Error : " + queries[i] + " : " + e.toString());
            footText(textDoError + " : " + queries[i] + " : " + e.toString(), MESSAGE_TYPE_ERROR);
         }
      }
   }

   /**
    * Inserts the SessionLogEvents of one session log (all carrying the same session and group) in
    * one batch on a connection to the database.
    */
   public void insertSessionLogEventVector(Vector eventVector, Connection dataBaseConnection) throws Exception {
      String query = "insert into session_log_events values (?,?,?,?,?,?,?)";
      try {
         PreparedStatement statement = dataBaseConnection.prepareStatement(query);
         try {
            for (int i = 0; i < eventVector.size(); i++) {
               SessionLogEvent event = (SessionLogEvent) eventVector.elementAt(i);
               statement.setInt(1, event.sessionGroupIDNr);
               statement.setInt(2, event.sessionID);
               statement.setInt(3, event.eventNr);
               statement.setString(4, event.eventTimeSt);
               statement.setInt(5, event.eventTimeSeconds);
               statement.setInt(6, event.eventType);
               statement.setString(7, event.values);
               statement.addBatch();
            }
            statement.executeBatch();
            footText(textDo + " : " + query + " : " + eventVector.size(), MESSAGE_TYPE_NORMAL);
         }
         finally {
            statement.close();
         }
      }
      catch (Exception e) {
         errorLog.finer("Error : " + query + " : " + e.toString());
         footText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
         throw e;
      }
   }

   private void footText(String text, Integer messageType) {
      if (databaseAccessUIOutputObject != null) {
         databaseAccessUIOutputObject.setDatabaseAccessFootText(text, messageType);
      }
   }
}
