/*
 * Reads and writes the session_groups table over a JDBC connection supplied by the caller. Each
 * query is shown on the UI output object before it runs, and any failure is shown before the
 * exception is rethrown. createNewGroup takes the next number from getHigestGroupNr, then inserts
 * the number, the name and the parent group number. getGroupNr looks up a number by name.
 * Statements are closed in finally blocks, and the connection is left open for the caller.
 */
package weldelor.client.analysis.database.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Logger;

public class SessionGroupsAccess extends AccessBase implements DatabaseAccessUIOutputConstantsInterface {


   /**
    * Binds the loggers in the constructor, because the base-class doInit writes to errorLog.
    */
   private void initLoggers() {
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   }


   public SessionGroupsAccess() {
      initLoggers();
   }


   @Override
   public void doInit() {
      super.doInit();

   }


   @Override
   public void close() {
      super.close();
   }


   /**
    * create new group
    * @param groupName - name of the group
    * @param memberOfGroup - nr of the group this group is a member of
    * @param dataBaseConnection connection to database
    * @return nr of group 
    * @throws Exception
    */
   public int createNewGroup(String groupName, int memberOfGroup, Connection dataBaseConnection) throws Exception {
      String query = "";
      // The new number is the current maximum plus one: with rows 1 to 5 the new group gets 6, and
      // with an empty table getHigestGroupNr returns 1, so the group gets 2.
      int groupNr = this.getHigestGroupNr(dataBaseConnection) + 1;
      try {
         // All three columns are bound as strings, including the two numbers.
         PreparedStatement statement = dataBaseConnection.prepareStatement("insert into session_groups values (?,?,?);");
         try {
            // This text is built only for display and error messages; the statement that runs uses
            // the bound parameters.
            query = "insert into session_groups values ('" + groupNr + "'," + "'" + groupName + "'," + "'" + memberOfGroup + "');";
            if (databaseAccessUIOutputObject != null) {
               databaseAccessUIOutputObject.setDatabaseAccessFootText(textDo + " : " + query, MESSAGE_TYPE_NORMAL);
            }
            statement.setString(1, String.valueOf(groupNr));
            statement.setString(2, groupName);
            statement.setString(3, String.valueOf(memberOfGroup));
            statement.executeUpdate();
         }
         catch (Exception e) {
            if (databaseAccessUIOutputObject != null) {
               databaseAccessUIOutputObject.setDatabaseAccessFootText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
            }
            // The error is rethrown to the outer catch, which reports it a second time and also
            // logs it.
            throw e;
         }
         finally {
            statement.close();
         }
         return groupNr;
      }
      catch (Exception e) {
         // This catch also handles a failure in prepareStatement, in which case query is still
         // empty in the message.
         errorLog.finer("Error : " + query + " : " + e.toString());
         if (databaseAccessUIOutputObject != null) {
            databaseAccessUIOutputObject.setDatabaseAccessFootText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
         }
         throw e;
      }
   }


   /**
    * Returns MAX(nr) as an int, or 1 when no row comes back or the value is NULL or not a number.
    */
   public int getHigestGroupNr(Connection dataBaseConnection) throws Exception {
      String query = "";
      int groupNr = 1;
      try {
         Statement statement = dataBaseConnection.createStatement();
         try {
            query = "select MAX(nr) from session_groups";
            if (databaseAccessUIOutputObject != null) {
               databaseAccessUIOutputObject.setDatabaseAccessFootText(textDo + " : " + query, MESSAGE_TYPE_NORMAL);
            }
            ResultSet resultSet = statement.executeQuery(query);
            // On an empty table MAX returns one row holding NULL, so parsing throws, the exception
            // is ignored, and groupNr stays 1.
            if (resultSet.next()) {
               String nrSt = resultSet.getString(1);
               try {
                  groupNr = new Integer(nrSt);
               }
               catch (Exception e) {
                  // do nothing
               }
            }
            resultSet.close();
         }
         catch (Exception e) {
            if (databaseAccessUIOutputObject != null) {
               databaseAccessUIOutputObject.setDatabaseAccessFootText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
            }
            throw e;
         }
         finally {
            statement.close();
         }
         return groupNr;
      }
      catch (Exception e) {
         if (databaseAccessUIOutputObject != null) {
            databaseAccessUIOutputObject.setDatabaseAccessFootText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
         }
         throw e;
      }
   }


   /**
    * Returns the number of the first row whose name matches, or -1 when no row matches or its nr
    * is not numeric.
    */
   public int getGroupNr(String groupName, Connection dataBaseConnection) throws Exception {
      String query = "";
      int groupNr = -1;
      try {
         PreparedStatement statement = dataBaseConnection.prepareStatement("select nr from session_groups where name = ?;");
         try {
            // Built only for the foot text; the lookup itself binds groupName as a parameter.
            query = "select nr from session_groups where name = " + "'" + groupName + "';";
            if (databaseAccessUIOutputObject != null) {
               databaseAccessUIOutputObject.setDatabaseAccessFootText(textDo + " : " + query, MESSAGE_TYPE_NORMAL);
            }
            statement.setString(1, groupName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next()) {
               String nrSt = resultSet.getString(1);
               try {
                  groupNr = new Integer(nrSt);
               }
               catch (Exception e) {
                  // do nothing
               }
            }
            resultSet.close();
         }
         catch (Exception e) {
            if (databaseAccessUIOutputObject != null) {
               databaseAccessUIOutputObject.setDatabaseAccessFootText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
            }
            throw e;
         }
         finally {
            statement.close();
         }
         return groupNr;
      }
      catch (Exception e) {
         // Also reached when prepareStatement fails, and after the inner catch has already
         // reported the error once.
         if (databaseAccessUIOutputObject != null) {
            databaseAccessUIOutputObject.setDatabaseAccessFootText(textDoError + " : " + query + " : " + e.toString(), MESSAGE_TYPE_ERROR);
         }
         throw e;
      }
   }


}
