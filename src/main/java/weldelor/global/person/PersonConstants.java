/*
 * Shared int codes for a person's fire state, transport commands and move types, each with a text
 * table indexed by the code. The command and move-type codes also come with boxed Integer twins.
 * Classes take these names in by implementing the interface, as PersonData does.
 */
package weldelor.global.person;

public interface PersonConstants {

  public static final int FIRE_STATE_NOT_DEFINED = 0;
  public static final int FIRE_STATE_CLEAR = 1;
  public static final int FIRE_STATE_FIRE = 2;
  public static final int FIRE_STATE_CLOSED_OUT = 3;
  public static final int FIRE_STATE_BURNED_OUT = 4;
  public static final int FIRE_STATE_FIRE_BREAK = 5;

  /**
   * The label for a state is FIRE_STATE_TEXT[code], so the codes must stay 0..5 in this order;
   * FIRE_STATE_CLEAR (1) prints as NORMAL.
   */
  public static final String[] FIRE_STATE_TEXT = {
      "NOT_DEFINED", 
      "NORMAL", 
      "FIRE", 
      "CLOSED_OUT", 
      "BURNED_OUT", 
      "FIRE_BREAK" 
  };

  public static final int PERSON_TRANSPORT_ROLE_COMMAND_NOT_DEFINED = 0;
  /**
   * Each Integer twin wraps the int declared just above it, for places that need an object rather
   * than a primitive.
   */
  public static final Integer PERSON_TRANSPORT_ROLE_COMMAND_NOT_DEFINED_INTEGER = new Integer(
      PERSON_TRANSPORT_ROLE_COMMAND_NOT_DEFINED);

  public static final int PERSON_TRANSPORT_ROLE_COMMAND_START_LOAD = 1;
  public static final Integer PERSON_TRANSPORT_ROLE_COMMAND_START_LOAD_INTEGER = new Integer(
      PERSON_TRANSPORT_ROLE_COMMAND_START_LOAD);

  public static final int PERSON_TRANSPORT_ROLE_COMMAND_START_UNLOAD = 2;
  public static final Integer PERSON_TRANSPORT_ROLE_COMMAND_START_UNLOAD_INTEGER = new Integer(
      PERSON_TRANSPORT_ROLE_COMMAND_START_UNLOAD);

  public static final int PERSON_TRANSPORT_ROLE_COMMAND_STOP_LOADUNLOAD = 3;
  public static final Integer PERSON_TRANSPORT_ROLE_COMMAND_STOP_LOADUNLOAD_INTEGER = new Integer(
      PERSON_TRANSPORT_ROLE_COMMAND_STOP_LOADUNLOAD);

  /**
   * The manager command codes carry on the role command numbering at 4 and 5, so one text table
   * covers both groups.
   */
  public static final int PERSON_TRANSPORT_MANNAGER_COMMAND_START_MOVE = 4;
  public static final Integer PERSON_TRANSPORT_MANNAGER_COMMAND_START_MOVE_INTEGER = new Integer(
      PERSON_TRANSPORT_MANNAGER_COMMAND_START_MOVE);

  public static final int PERSON_TRANSPORT_MANNAGER_COMMAND_STOP_MOVE = 5;
  public static final Integer PERSON_TRANSPORT_MANNAGER_COMMAND_STOP_MOVE_INTEGER = new Integer(
      PERSON_TRANSPORT_MANNAGER_COMMAND_STOP_MOVE);
 

  /**
   * Indexed by command code across role and manager commands; the trailing comma adds no element,
   * so the array holds 6 entries for codes 0..5.
   */
  public static final String[] PERSON_TRANSPORT_ROLE_COMMAND_TEXT = {
      "NOT_DEFINED", 
      "PERSON_TRANSPORT_ROLE_COMMAND_START_LOAD",
      "PERSON_TRANSPORT_ROLE_COMMAND_START_UNLOAD",
      "PERSON_TRANSPORT_ROLE_COMMAND_STOP_LOADUNLOAD",
      "PERSON_TRANSPORT_MANNAGER_COMMAND_START_MOVE",
      "PERSON_TRANSPORT_MANNAGER_COMMAND_STOP_MOVE",
  };
  
  /**
   * Move types are numbered 0..5 in step with PERSON_MOVE_TYPE_TEXT, so a new type needs a
   * matching label at the same index.
   */
  public static final int PERSON_MOVE_TYPE_NOT_DEFINED = 0;  
  public static final Integer PERSON_MOVE_TYPE_NOT_DEFINED_INTEGER = new Integer(PERSON_MOVE_TYPE_NOT_DEFINED);  

  public static final int PERSON_MOVE_TYPE_FROM_POS_TO_UNIT = 1;
  public static final Integer PERSON_MOVE_TYPE_FROM_POS_TO_UNIT_INTEGER = new Integer(PERSON_MOVE_TYPE_FROM_POS_TO_UNIT);

  public static final int PERSON_MOVE_TYPE_FROM_UNIT_TO_POS = 2;
  public static final Integer PERSON_MOVE_TYPE_FROM_UNIT_TO_POS_INTEGER = new Integer(PERSON_MOVE_TYPE_FROM_UNIT_TO_POS);

  public static final int PERSON_MOVE_TYPE_FROM_POS_TO_POS = 3;
  public static final Integer PERSON_MOVE_TYPE_FROM_POS_TO_POS_INTEGER = new Integer(PERSON_MOVE_TYPE_FROM_POS_TO_POS);

  public static final int PERSON_MOVE_TYPE_FROM_UNIT_TO_UNIT = 4;
  public static final Integer PERSON_MOVE_TYPE_FROM_UNIT_TO_UNIT_INTEGER = new Integer(PERSON_MOVE_TYPE_FROM_UNIT_TO_UNIT);

  public static final int PERSON_MOVE_TYPE_CONTROL_BY_MANAGER = 5;
  public static final Integer PERSON_MOVE_TYPE_CONTROL_BY_MANAGER_INTEGER = new Integer(PERSON_MOVE_TYPE_CONTROL_BY_MANAGER);

  /**
   * Entry 5 is the label for PERSON_MOVE_TYPE_CONTROL_BY_MANAGER.
   */
  public static final String[] PERSON_MOVE_TYPE_TEXT = {
      "NOT_DEFINED", 
      "FROM_POS_TO_UNIT", 
      "FROM_UNIT_TO_POS", 
      "FROM_POS_TO_POS", 
      "FROM_UNIT_TO_UNIT", 
      "BY_MANGAGER" 
  };
  
}// PERSONCONSTANTS
