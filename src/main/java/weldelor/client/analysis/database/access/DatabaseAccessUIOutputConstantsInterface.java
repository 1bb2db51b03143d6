/*
 * Integer codes passed with each foot-line message to tell the UI output what kind of message it
 * is.
 */
package weldelor.client.analysis.database.access;

public interface DatabaseAccessUIOutputConstantsInterface {

   public static final Integer MESSAGE_TYPE_NOT_DEFINED = new Integer(0);

   public static final Integer MESSAGE_TYPE_NO_CHANGE = new Integer(1);

   public static final Integer MESSAGE_TYPE_NORMAL = new Integer(2);
   public static final Integer MESSAGE_TYPE_WARNING = new Integer(3);

   public static final Integer MESSAGE_TYPE_ERROR = new Integer(4);

}
