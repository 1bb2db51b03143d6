/*
 * Defines groups of int codes with their display names: control modes for the buy-sell, drop,
 * give, load, make and take groups, plus location types, load-on-position types and out-of-amount
 * effects. Each group pairs int codes counting up from 0 with one String per code and a String
 * array whose entry at a code's index is that code's name. A code is turned into its label by
 * indexing the array. All fields are public static and not final, so any code can reassign them.
 */
package weldelor.global.itemBasic;

/**
 * Has only static fields, so nothing depends on an instance.
 */
public class ItemBasicConstants {

    //static constants---------------------------------------------------------
public static int BUYSELL_FROM_CONTROL_NONE = 0;
/**
 * new String makes an object separate from the literal in the array, so compare these names with
 * equals, not ==.
 */
public static String BUYSELL_FROM_CONTROL_NONE_ST = new String("None");
public static int BUYSELL_FROM_CONTROL_MANUAL = 1;
public static String BUYSELL_FROM_CONTROL_MANUAL_ST = new String("Manual");
public static int BUYSELL_FROM_CONTROL_AUTO = 2;
public static String BUYSELL_FROM_CONTROL_AUTO_ST = new String("Auto");
/**
 * Indexed by code: BUYSELL_FROM_CONTROL_MANUAL is 1 and entry 1 is "Manual"; a code outside 0 to 2
 * throws ArrayIndexOutOfBoundsException.
 */
public static String BUYSELL_FROM_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
/**
 * Same three values as the buy-sell-from group but a separate set of fields, so reassigning one
 * group leaves the other unchanged.
 */
public static int BUYSELL_TO_CONTROL_NONE = 0;
public static String BUYSELL_TO_CONTROL_NONE_ST = new String("None");
public static int BUYSELL_TO_CONTROL_MANUAL = 1;
public static String BUYSELL_TO_CONTROL_MANUAL_ST = new String("Manual");
public static int BUYSELL_TO_CONTROL_AUTO = 2;
public static String BUYSELL_TO_CONTROL_AUTO_ST = new String("Auto");
public static String BUYSELL_TO_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
/**
 * Drop control uses the same scheme: 0, 1 and 2 map to None, Manual and Auto.
 */
public static int DROP_CONTROL_NONE = 0;
public static String DROP_CONTROL_NONE_ST = new String("None");
public static int DROP_CONTROL_MANUAL = 1;
public static String DROP_CONTROL_MANUAL_ST = new String("Manual");
public static int DROP_CONTROL_AUTO = 2;
public static String DROP_CONTROL_AUTO_ST = new String("Auto");
public static String DROP_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
public static int GIVE_FROM_CONTROL_NONE = 0;
public static String GIVE_FROM_CONTROL_NONE_ST = new String("None");
public static int GIVE_FROM_CONTROL_MANUAL = 1;
public static String GIVE_FROM_CONTROL_MANUAL_ST = new String("Manual");
public static int GIVE_FROM_CONTROL_AUTO = 2;
public static String GIVE_FROM_CONTROL_AUTO_ST = new String("Auto");
public static String GIVE_FROM_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
public static int GIVE_TO_CONTROL_NONE = 0;
public static String GIVE_TO_CONTROL_NONE_ST = new String("None");
public static int GIVE_TO_CONTROL_MANUAL = 1;
public static String GIVE_TO_CONTROL_MANUAL_ST = new String("Manual");
public static int GIVE_TO_CONTROL_AUTO = 2;
public static String GIVE_TO_CONTROL_AUTO_ST = new String("Auto");
public static String GIVE_TO_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
public static int LOAD_FROM_CONTROL_NONE = 0;
public static String LOAD_FROM_CONTROL_NONE_ST = new String("None");
public static int LOAD_FROM_CONTROL_MANUAL = 1;
public static String LOAD_FROM_CONTROL_MANUAL_ST = new String("Manual");
/**
 * Written as =2 without a space, but still the value 2, matching entry 2, "Auto".
 */
public static int LOAD_FROM_CONTROL_AUTO =2;
public static String LOAD_FROM_CONTROL_AUTO_ST = new String("Auto");
public static String LOAD_FROM_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
public static int LOAD_TO_CONTROL_NONE = 0;
public static String LOAD_TO_CONTROL_NONE_ST = new String("None");
public static int LOAD_TO_CONTROL_MANUAL = 1;
public static String LOAD_TO_CONTROL_MANUAL_ST = new String("Manual");
public static int LOAD_TO_CONTROL_AUTO =2;
public static String LOAD_TO_CONTROL_AUTO_ST = new String("Auto");
public static String LOAD_TO_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
/**
 * Six location codes from 0 to 5; each is the index of its name, e.g. LOCATION_TYPE_STATION is 4
 * and entry 4 is "Station".
 */
public static int LOCATION_TYPE_MAIN_STORAGE = 0;
public static String LOCATION_TYPE_MAIN_STORAGE_ST = new String("MainStorage");
public static int LOCATION_TYPE_BUILDING = 1;
public static String LOCATION_TYPE_BUILDING_ST = new String("Building");
public static int LOCATION_TYPE_PERSON = 2;
public static String LOCATION_TYPE_PERSON_ST = new String("Person");
public static int LOCATION_TYPE_PERSONNEL = 3;
public static String LOCATION_TYPE_PERSONNEL_ST = new String("Personnel");
public static int LOCATION_TYPE_STATION = 4;
public static String LOCATION_TYPE_STATION_ST = new String("Station");
public static int LOCATION_TYPE_VEHICLE = 5;
public static String LOCATION_TYPE_VEHICLE_ST = new String("Vehicle");
/**
 * Length 6, so only codes 0 to 5 are valid indexes.
 */
public static String LOCATION_TYPE_ST_ARRAY[] = {
 "MainStorage", 
 "Building",
 "Person",
 "Personnel",
 "Station",
 "Vehicle"};
public static int LOAD_ON_POS_TYPE_NONE = 0;
public static String LOAD_ON_POS_TYPE_NONE_ST = new String("None");
public static int LOAD_ON_POS_TYPE_SAME = 1;
public static String LOAD_ON_POS_TYPE_SAME_ST = new String("SamePos");
public static int LOAD_ON_POS_TYPE_NESW = 2;
/**
 * The String field is named with NESW_OF_POS while the int is LOAD_ON_POS_TYPE_NESW; both belong
 * to code 2, whose array entry is "NESWPos".
 */
public static String LOAD_ON_POS_TYPE_NESW_OF_POS_ST = new String("NESWPos");
public static int LOAD_ON_POS_TYPE_INTERACTION = 3;
public static String LOAD_ON_POS_TYPE_INTERACTION_ST = new String("Interaction");
/**
 * Four entries, so valid codes are 0 to 3; LOAD_ON_POS_TYPE_INTERACTION is 3 and gives
 * "Interaction".
 */
public static String LOAD_ON_POS_TYPE_ST_ARRAY[] = {
 "None", 
 "SamePos",
 "NESWPos",
 "Interaction"};
public static int MAKE_CONTROL_NONE = 0;
public static String MAKE_CONTROL_NONE_ST = new String("None");
public static int MAKE_CONTROL_MANUAL = 1;
public static String MAKE_CONTROL_MANUAL_ST = new String("Manual");
public static int MAKE_CONTROL_AUTO = 2;
public static String MAKE_CONTROL_AUTO_ST = new String("Auto");
public static String MAKE_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
/**
 * Unlike the control groups, code 0 here is labelled "Nothing" rather than "None".
 */
public static int OUT_OF_AMOUNT_EFFECT_NOTHING = 0;
public static String OUT_OF_AMOUNT_EFFECT_NOTHING_ST = new String("Nothing");
public static int OUT_OF_AMOUNT_EFFECT_DESTROYED = 1;
/**
 * The int is named DESTROYED but its label is "Destroy", so take labels from the array rather than
 * from the field name.
 */
public static String OUT_OF_AMOUNT_EFFECT_DESTROYED_ST = new String("Destroy");
public static int OUT_OF_AMOUNT_EFFECT_HOMEBASE = 2;
public static String OUT_OF_AMOUNT_EFFECT_HOMEBASE_ST = new String("Homebase");
/**
 * OUT_OF_AMOUNT_EFFECT_HOMEBASE is 2 and selects "Homebase" here.
 */
public static String OUT_OF_AMOUNT_EFFECT_ST_ARRAY[] = {
 "Nothing", 
 "Destroy",
 "Homebase"};
public static int TAKE_FROM_CONTROL_NONE = 0;
public static String TAKE_FROM_CONTROL_NONE_ST = new String("None");
public static int TAKE_FROM_CONTROL_MANUAL = 1;
public static String TAKE_FROM_CONTROL_MANUAL_ST = new String("Manual");
public static int TAKE_FROM_CONTROL_AUTO = 2;
public static String TAKE_FROM_CONTROL_AUTO_ST = new String("Auto");
public static String TAKE_FROM_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
/**
 * Take-to codes mirror take-from: 0, 1 and 2 map to None, Manual and Auto.
 */
public static int TAKE_TO_CONTROL_NONE = 0;
public static String TAKE_TO_CONTROL_NONE_ST = new String("None");
public static int TAKE_TO_CONTROL_MANUAL = 1;
public static String TAKE_TO_CONTROL_MANUAL_ST = new String("Manual");
public static int TAKE_TO_CONTROL_AUTO = 2;
public static String TAKE_TO_CONTROL_AUTO_ST = new String("Auto");
/**
 * The arrays are public and mutable too, so writing an element changes the label that every later
 * lookup returns.
 */
public static String TAKE_TO_CONTROL_ST_ARRAY[] = {
 "None", 
 "Manual",
 "Auto"};
    
}
