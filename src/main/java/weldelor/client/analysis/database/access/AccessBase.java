/*
 * Holds the state shared by database access classes: loggers, a language config table, an optional
 * UI output target and two localized labels that prefix foot-line messages. Callers set the config
 * table and output object, then call doInit, which reads both labels from the table. Subclasses
 * must assign errorLog before doInit, because the parse methods log through it. close drops the
 * output target and loggers but keeps the table and labels.
 */
package weldelor.client.analysis.database.access;

import java.util.Hashtable;
import java.util.logging.Logger;

public class AccessBase implements DatabaseAccessUIOutputConstantsInterface {

   protected transient Logger errorLog;

   protected transient Logger infoLog;

   private Hashtable configUIHT = null;


   public void setConfigUIHT(Hashtable configUIHT) {
      this.configUIHT = configUIHT;
   }

   protected DatabaseAccessUIOutputInterface databaseAccessUIOutputObject = null;

   public void setDatabaseAccessUIOutputObject(DatabaseAccessUIOutputInterface databaseAccessUIOutputObject) {
      this.databaseAccessUIOutputObject = databaseAccessUIOutputObject;
   }


   protected String textDo = "";

   /**
    * If configUIHT is null, the get throws, the error is logged, and textDo keeps its previous
    * value before the fallback check runs.
    */
   private void parseTextDo(Hashtable configUIHT) {
      try {
         this.textDo = (String) configUIHT.get("weldelor.client.analysis.database.access.AccessBase-Do");
      }
      catch (Exception e) {
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.access.AccessBase-Do' in language config file.");
      }
      // Falls back to "Do" when the key is absent, the value is empty, or it is the literal text
      // "null" in any case.
      if ((this.textDo == null) || (this.textDo.length() == 0) || (this.textDo.equalsIgnoreCase("null"))) {
         this.textDo = "Do";
      }
   }

   protected String textDoError = "";

   private void parseTextDoError(Hashtable configUIHT) {
      try {
         this.textDoError = (String) configUIHT.get("weldelor.client.analysis.database.access.AccessBase-DoError");
      }
      catch (Exception e) {
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.access.AccessBase-DoError' in language config file.");
      }
      // Same fallback rule as textDo, giving "DoError".
      if ((this.textDoError == null) || (this.textDoError.length() == 0) || (this.textDoError.equalsIgnoreCase("null"))) {
         this.textDoError = "DoError";
      }
   }


   public AccessBase() {
   }


   public void doInit() {
      if (this.configUIHT == null) {
         errorLog.finer("Error : configUIHT == null");
      }
      if (this.databaseAccessUIOutputObject == null) {
         errorLog.finer("Error : databaseAccessUIOutputObject == null");
      }
      // Both parses run even when configUIHT is null, so each label still ends with a usable
      // value.
      parseTextDoError(this.configUIHT);
      parseTextDo(this.configUIHT);
   }


   public void close() {
      this.databaseAccessUIOutputObject = null;
      this.errorLog = null;
      this.infoLog = null;
   }


}
