/*
 * Constants shared by the unit code: integer activity codes with a parallel ACTIVITY_TEXT array of
 * labels, string names for unit property-change events, and control-display codes with their
 * labels. Both label arrays are indexed directly by code, so a code and its array slot must stay
 * in step whenever entries are added or reordered. The property-change names are each built with
 * new String, so every one is a distinct object and has to be compared with equals rather than ==.
 * INVERSE_VALUE is evaluated in int arithmetic before it is widened, so 0xFFFFFFFF >>> 8 gives
 * 16777215 and not a 56-bit long mask.
 */
package weldelor.global.unit;

/**
 * Declares only constants. Interface fields are implicitly public, static and final, so the
 * explicit modifiers change nothing, and any implementing class can use these names without
 * qualifying them.
 */
public interface UnitConstants {

    /**
     * Boxed with new Integer, so it is a separate object from any other boxed zero. Test it with
     * equals or intValue, because an identity check against another Integer holding 0 is false.
     */
    public static final Integer CLEAR_ID = new Integer(0);

    /**
     * Value with the lower 24 bits set (-1 shifted unsigned by 8 as int).
     */
    public static final long INVERSE_VALUE = (-1 >>> 8);


    // agent activity
    public static final int ACTIVITY_NOT_DEFINED = 0,
                            ACTIVITY_UN_ACTIVE = 1,
                            ACTIVITY_MOVING = 2,
                            ACTIVITY_MOBILIZING = 3,
                            ACTIVITY_FIRE_FIGHTING = 4,
                            ACTIVITY_DE_MOBILIZING = 5,
                            ACTIVITY_REFILL_WATER = 6,
                            ACTIVITY_REFILL_FUEL = 7,
                            ACTIVITY_TAP_WATER = 8,
                            ACTIVITY_TAP_FUEL = 9,
                            ACTIVITY_CREATING_FIRE_BREAK = 10,
                            ACTIVITY_DESTROYED = 11,
                            ACTIVITY_HOVER = 12,
                            ACTIVITY_REFILL_POWER = 13,
                            ACTIVITY_TAP_POWER = 14,
                            ACTIVITY_DRAIN_POWER = 15,
                            ACTIVITY_SABOTAGE_START_FIRE = 16,
                            ACTIVITY_LOAD_AID = 17,
                            ACTIVITY_UNLOAD_AID = 18,
                            ACTIVITY_LOAD_AMMO = 19,
                            ACTIVITY_UNLOAD_AMMO = 20,
                            ACTIVITY_LOAD_SANDBAG = 21,
                            ACTIVITY_UNLOAD_SANDBAG = 22,
                            ACTIVITY_LOAD_PEOPLE = 23,
                            ACTIVITY_UNLOAD_PEOPLE = 24;

    /**
     * Labels indexed by activity code. The 25 entries line up with codes 0 to 24, so
     * ACTIVITY_TEXT[ACTIVITY_HOVER] reads slot 12 and yields HOVER. A code outside 0..24 throws
     * ArrayIndexOutOfBoundsException on lookup. A new activity needs both a new code and a label
     * appended at the matching index.
     */
    public static final String[] ACTIVITY_TEXT ={"NOT_DEFINED",
                                                 "UN_ACTIVE",
                                                 "MOVING",
                                                 "MOBILIZING",
                                                 "FIRE_FIGHTING",
                                                 "DE_MOBILIZING",
                                                 "REFILL_WATER",
                                                 "REFILL_FUEL",
                                                 "TAP_WATER",
                                                 "TAP_FUEL",
                                                 "CREATING_FIRE_BREAK",
                                                 "DESTROYED",
                                                 "HOVER",
                                                 "REFILL_POWER",
                                                 "TAP_POWER",
                                                 "DRAIN_POWER",
                                                 "SABOTAGE_START_FIRE",
                                                 "LOAD_AID",
                                                 "UNLOAD_AID",
                                                 "LOAD_AMMO",
                                                 "UNLOAD_AMMO",
                                                 "LOAD_SANDBAG",
                                                 "UNLOAD_SANDBAG",
                                                 "LOAD_PEOPLE",
                                                 "UNLOAD_PEOPLE"};


    // create event types
    public static final String
                             UNIT_PROPERTY_CHANGE_POS = new String("UPC_Pos"),
                             UNIT_PROPERTY_CHANGE_INTENTION = new String("UPC_Intention"),
                             UNIT_PROPERTY_CHANGE_LONGNAME = new String("UPC_LongName"),
                             UNIT_PROPERTY_CHANGE_TYPE = new String("UPC_Type"),
                             UNIT_PROPERTY_CHANGE_SENDINFOTO = new String("UPC_SendInfoTo"),
                             UNIT_PROPERTY_CHANGE_ACTIVITY = new String("UPC_Activity"),
                             UNIT_PROPERTY_CHANGE_FUELLEVEL = new String("UPC_FuelLevel"),
                             UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED = new String("UPC_FuelLevelCountDownSpeed"),
                             UNIT_PROPERTY_CHANGE_FUELREFILLSPEED = new String("UPC_FuelRefillSpeed"),
                             UNIT_PROPERTY_CHANGE_POWERLEVEL = new String("UPC_PowerLevel"),
                             UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED = new String("UPC_PowerCountDownSpeed"),
                             UNIT_PROPERTY_CHANGE_POWERDRAINSPEED = new String("UPC_PowerDrainSpeed"),
                             UNIT_PROPERTY_CHANGE_POWERREFILLSPEED = new String("UPC_PowerRefillSpeed"),
                             UNIT_PROPERTY_CHANGE_POWERTANKSIZE = new String("UPC_PowerTankSize"),
                             UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE = new String("UPC_CommandQueueSize"),
                             UNIT_PROPERTY_CHANGE_FUELTANKSIZE = new String("UPC_FuelTankSize"),
                             UNIT_PROPERTY_CHANGE_WATERLEVEL = new String("UPC_WaterLevel"),
                             UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED = new String("UPC_WaterLevelCountDownSpeed"),
                             UNIT_PROPERTY_CHANGE_WATERREFILLSPEED = new String("UPC_WaterRefillSpeed"),
                             UNIT_PROPERTY_CHANGE_WATERTANKSIZE = new String("UPC_WaterTankSize"),
                             UNIT_PROPERTY_CHANGE_SPEEDMOVING = new String("UPC_SpeedMoving"),
                             UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE = new String("UPC_SpeedMobilize"),
                             UNIT_PROPERTY_CHANGE_SPEEDFIGHTING = new String("UPC_SpeedFighting"),
                             UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE = new String("UPC_SpeedDemobilize"),
                             UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK = new String("UPC_FireBreakCreateSpeed"),
                             UNIT_PROPERTY_CHANGE_SPEEDSABOTAGESTARTFIRE = new String("UPC_SabotageStartFireSpeed"),
                             // Selected
                             /**
                              * Property to send to change the select status for units.
                             */
                             UNIT_PROPERTY_SELECTED = new String("UPC_Selected"),
                             // aid
                             UNIT_PROPERTY_CHANGE_AIDLEVEL = new String("UPC_AidLevel"),
                             UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED = new String("UPC_AidCountDownSpeed"),
                             UNIT_PROPERTY_CHANGE_AIDDRAINSPEED = new String("UPC_AidDrainSpeed"),
                             UNIT_PROPERTY_CHANGE_AIDREFILLSPEED = new String("UPC_AidRefillSpeed"),
                             UNIT_PROPERTY_CHANGE_AIDTANKSIZE = new String("UPC_AidTankSize"),
                             // ammunition
                             UNIT_PROPERTY_CHANGE_AMMOAMOUNT = new String("UPC_AmmunitionAmount"),
                             UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED = new String("UPC_AmmunitionCountDownSpeed"),
                             UNIT_PROPERTY_CHANGE_AMMODRAINSPEED = new String("UPC_AmmunitionDrainSpeed"),
                             UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED = new String("UPC_AmmunitionRefillSpeed"),
                             UNIT_PROPERTY_CHANGE_AMMOBAGSIZE = new String("UPC_AmmunitionBagSize"),
                             // sandbag
                             UNIT_PROPERTY_CHANGE_SANDBAGLEVEL = new String("UPC_SandbagLevel"),
                             UNIT_PROPERTY_CHANGE_SANDBAGCOUNTDOWNSPEED = new String("UPC_SandbagCountDownSpeed"),
                             UNIT_PROPERTY_CHANGE_SANDBAGDRAINSPEED = new String("UPC_SandbagDrainSpeed"),
                             UNIT_PROPERTY_CHANGE_SANDBAGREFILLSPEED = new String("UPC_SandbagRefillSpeed"),
                             UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE = new String("UPC_SandbagTankSize"),
                             // people
                             UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE = new String("UPC_PeopleTransportNrOfPeople"),
                             UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTENTERLEAVETIME = new String("UPC_PeopleTransportEnterLeaveTime"),
                             UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES = new String("UPC_PeopleTransportNrOfPlaces");

    /**
     * Control-display codes run from 0 to 9 and index CONTROL_DISPLAY_TEXT. Codes 0 and 1 have no
     * label constant of their own, and both map to Not Defined in that array.
     */
    public final static int CONTROL_DISPLAY_NOT_DEFINED = 0,
                            CONTROL_DISPLAY_NOT_CONTROLLED_BY_THIS_ROLE = 1,
                            CONTROL_DISPLAY_DEFAULT = 2;
    /**
     * Each _ST string supplies the label at its code's slot in CONTROL_DISPLAY_TEXT, so renaming
     * one also changes the text shown for that code.
     */
    public final static String CONTROL_DISPLAY_DEFAULT_ST = "Default";
    /**
     * Code 3; slot 3 of CONTROL_DISPLAY_TEXT holds the UAV label below.
     */
    public final static int CONTROL_DISPLAY_UAV = 3;
    public final static String CONTROL_DISPLAY_UAV_ST = "UAV";
    /**
     * Code 4, paired with the Sabotage label at slot 4.
     */
    public final static int CONTROL_DISPLAY_SABOTAGE = 4;
    public final static String CONTROL_DISPLAY_SABOTAGE_ST = "Sabotage";
    /**
     * Code 5, paired with the FireBreak label at slot 5.
     */
    public final static int CONTROL_DISPLAY_FIREBREAK = 5;
    public final static String CONTROL_DISPLAY_FIREBREAK_ST = "FireBreak";
    public final static int CONTROL_DISPLAY_NONE = 6;                    // dont show any controllers at all
    /**
     * Even code 6 has a label at slot 6, so it can be named in text like the other codes.
     */
    public final static String CONTROL_DISPLAY_NONE_ST = "None";
    // person observer (is other orgs people): show controllers for visualisation of enemy
    public final static int CONTROL_DISPLAY_PERSONOBSERVER = 7;
    /**
     * Label for code 7, stored at slot 7 of CONTROL_DISPLAY_TEXT.
     */
    public final static String CONTROL_DISPLAY_PERSONOBSERVER_ST = "PersonObserver";
    // person transporter (my own transport people): show controllers for my own transport people...
    public final static int CONTROL_DISPLAY_PERSONTRANSPORT = 8;
    /**
     * Label for code 8, stored at slot 8.
     */
    public final static String CONTROL_DISPLAY_PERSONTRANSPORT_ST = "PersonTransport";
    // ammuition moving and usage: show controllers for visualisation of my own ammuninition toward enemy
    public final static int CONTROL_DISPLAY_AMMUNITIONSHOOTER = 9;
    /**
     * Label for the highest code, 9, which is the last array slot. A code 10 would need an entry
     * appended after it.
     */
    public final static String CONTROL_DISPLAY_AMMUNITIONSHOOTER_ST = "AmmunitionShooter";


    /**
     * Ten entries for codes 0 to 9. For example, CONTROL_DISPLAY_TEXT[CONTROL_DISPLAY_SABOTAGE]
     * reads slot 4 and yields Sabotage, while code 1 yields Not Defined. Any code below 0 or above
     * 9 is out of bounds.
     */
    public final static String[] CONTROL_DISPLAY_TEXT =     {"Not Defined",
                                                             "Not Defined",
                                                             UnitConstants.CONTROL_DISPLAY_DEFAULT_ST,
                                                             UnitConstants.CONTROL_DISPLAY_UAV_ST,
                                                             UnitConstants.CONTROL_DISPLAY_SABOTAGE_ST,
                                                             UnitConstants.CONTROL_DISPLAY_FIREBREAK_ST,
                                                             UnitConstants.CONTROL_DISPLAY_NONE_ST,
                                                             UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER_ST,
                                                             UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT_ST,
                                                             UnitConstants.CONTROL_DISPLAY_AMMUNITIONSHOOTER_ST};





}
