/*
 * Shared constants for process messages: integer codes ranking a message from undefined to error,
 * and property names fired when text is added or the message state changes.
 */
package weldelor.tools.ui.process;

public interface ProcessConstantsInterface {

  // message types :
  public final static Integer MESSAGE_TYPE_NOT_DEFINED = new Integer(0);
  public final static Integer MESSAGE_TYPE_NO_CHANGE = new Integer(1);
  public final static Integer MESSAGE_TYPE_NORMAL = new Integer(2);
  public final static Integer MESSAGE_TYPE_WARNING = new Integer(3);
  public final static Integer MESSAGE_TYPE_ERROR = new Integer(4);

  // property change types :
  public final static String  PC_PO_TEXT = new String("PC_PO_Text");
  public final static String  PC_PO_STATE = new String("PC_PO_State");

}
