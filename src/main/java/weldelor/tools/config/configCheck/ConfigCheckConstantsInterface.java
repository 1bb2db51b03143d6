package weldelor.tools.config.configCheck;

/**
 * <p>Title: ConfigCheckConstantsInterface.java</p>
 * <p>Description: Used for messages on creation of
 * 					the config error/check pane</p>
*/


public interface ConfigCheckConstantsInterface
{

	// Message type constants
    public final static Integer MESSAGE_TYPE_NOT_DEFINED           = new Integer(0);
    /**
     * Message types for setFootText, 0 to 4; each is its own Integer instance made with new
     * Integer.
     */
    public final static Integer MESSAGE_TYPE_NO_CHANGE             = new Integer(1);
    public final static Integer MESSAGE_TYPE_NORMAL                = new Integer(2);
    public final static Integer MESSAGE_TYPE_WARNING               = new Integer(3);
    public final static Integer MESSAGE_TYPE_ERROR                 = new Integer(4);

}
