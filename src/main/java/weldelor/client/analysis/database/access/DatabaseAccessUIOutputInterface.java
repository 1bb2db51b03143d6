package weldelor.client.analysis.database.access;

/**
 * Every caller shown checks the sink for null first, so leaving it unset only silences footer
 * messages.
 */
public interface DatabaseAccessUIOutputInterface extends DatabaseAccessUIOutputConstantsInterface {

   /**
    * set a line of text in the foot part of the GUI (informs the user about data base activity)
    * @param text - text-line
    * @param messageType - MESSAGE_TYPE_NOT_DEFINED, MESSAGE_TYPE_NORMAL, MESSAGE_TYPE_WARNING, MESSAGE_TYPE_ERROR, MESSAGE_TYPE_NO_CHANGE
    */
   public void setDatabaseAccessFootText(String text, Integer messageType);

}
