package weldelor.global.ammunition;

/******************************************************************************************************************
// This interface defines all the constants for unit and weapon ammunition
//
******************************************************************************************************************/

public interface AmmunitionConstants {
    
// unit shoot commands shared globally between all modules and interfaces
public static final int UNIT_SHOOT_COMMAND_NOT_DEFINED = 0;
public static final int UNIT_SHOOT_COMMAND_SHOOT = 1;
/**
 * These wrappers are separate objects made with new Integer, so compare them with equals, never
 * ==. Each holds the same number as the int constant above it.
 */
public static final Integer UNIT_SHOOT_COMMAND_SHOOT_INTEGER = new Integer(1);
public static final int UNIT_SHOOT_COMMAND_AUTO_SHOOT_START = 2;
public static final Integer UNIT_SHOOT_COMMAND_AUTO_SHOOT_START_INTEGER = new Integer(2);
public static final int UNIT_SHOOT_COMMAND_AUTO_SHOOT_STOP = 3;
public static final Integer UNIT_SHOOT_COMMAND_AUTO_SHOOT_STOP_INTEGER = new Integer(3);
/**
 * Indexed by command value, so FIRE_STATE_TEXT[2] is "AUTO_SHOOT_START". Only 0 to 3 are valid
 * indexes.
 */
public static final String[] FIRE_STATE_TEXT = { "NOT_DEFINED", "SHOOT", "AUTO_SHOOT_START", "AUTO_SHOOT_STOP" };
    
}
