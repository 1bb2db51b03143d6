/*
 * Shared constants for session data: configuration type codes in int, boxed Integer and string
 * forms, plus session state codes with a matching text table. Classes that implement it, such as
 * SessionRoleData, use these names unqualified.
 */
package weldelor.global.sessionData;

// SessionData - Constants
public interface SessionDataInterface{

    
    // ConfigurationType
    public static final int      CONFIG_TYPE_UNDEFINED = 0; //ConfigurationType
    /**
     * The boxed constants are made with new Integer, so they are distinct objects and must be
     * compared with equals, not ==.
     */
    public static final Integer  CONFIG_TYPE_UNDEFINED_INT = new Integer(0);
    public static final int      CONFIG_TYPE_FORESTFIRE = 1; //ConfigurationType
    public static final Integer  CONFIG_TYPE_FORESTFIRE_INT = new Integer(1);
    public static final String   CONFIG_TYPE_FORESTFIRE_ST = "ForestFire";
    public static final int      CONFIG_TYPE_CONFLICT = 2; //ConfigurationType
    public static final Integer  CONFIG_TYPE_CONFLICT_INT = new Integer(2);
    public static final String   CONFIG_TYPE_CONFLICT_ST = "Conflict";

    /**
     * Indexed by the int configuration code, so CONFIG_TYPE_CONFLICT (2) selects "Conflict".
     */
    public static final String[] ConfigTypeText = {
        "Undefied",           
        "ForestFire",           
        "Conflict",
    };
    
    
    
    /**
     * State codes run 0 to 7 and match positions in StateText, so STATE_PAUSED.intValue() (4)
     * selects "PAUSED".
     */
    public static final Integer STATE_UNDEFINED = new Integer(0);
    public static final Integer STATE_INITIALISED = new Integer(1);
    public static final Integer STATE_READY = new Integer(2);
    public static final Integer STATE_RUNNING = new Integer(3);
    public static final Integer STATE_PAUSED = new Integer(4);	
    public static final Integer STATE_STOPPED = new Integer(5);
	public static final Integer STATE_EXIT = new Integer(6);	
    public static final Integer STATE_SAVEING = new Integer(7);// while state is STATE_SAVEING this session cant change the state to STATE_RUNNING
	
    public static final String[] StateText = {
        "UNDEFINED",
        "INITIALISED",
        "READY",
        "RUNNING",
        "PAUSED",
        "STOPPED",
        "EXIT",
        "SAVEING"
    };

}
