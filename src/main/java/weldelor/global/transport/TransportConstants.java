/*
 * Activity codes for transports, each an int from 0 to 7 with a matching display name, plus the
 * property name that TransportData.setAmount fires when an amount changes. ACTIVITY_ST_ARRAY lists
 * the names in code order, so indexing it with a code gives that code's name; for example, 6 gives
 * "TakeTo".
 */
package weldelor.global.transport;

public class TransportConstants {

	//------------------------------------------------------------------------------------------------------------------
	// Activitys
	//------------------------------------------------------------------------------------------------------------------

	public static int ACTIVITY_IDLE = 0;
	public static String ACTIVITY_IDLE_ST = new String("Idle");
	public static int ACTIVITY_DESTROYED = 1;
	public static String ACTIVITY_DESTROYED_ST = new String("Destroyed");
	public static int ACTIVITY_LOAD_TO = 2;
	public static String ACTIVITY_LOAD_TO_ST = new String("LoadTo");
	public static int ACTIVITY_LOAD_FROM = 3;
	public static String ACTIVITY_LOAD_FROM_ST = new String("LoadFrom");
	public static int ACTIVITY_LOAD_TO_REQUEST = 4;
	public static String ACTIVITY_LOAD_TO_REQUEST_ST = new String("LoadToRequest");
	public static int ACTIVITY_GIVE_TO_REQUEST = 5;
	public static String ACTIVITY_GIVE_TO_REQUEST_ST = new String("GiveToRequest");
	public static int ACTIVITY_TAKE_TO = 6;
	public static String ACTIVITY_TAKE_TO_ST = new String("TakeTo");
	public static int ACTIVITY_TAKE_FROM = 7;
	public static String ACTIVITY_TAKE_FROM_ST = new String("TakeFrom");

	/**
	 * The order must match the int codes above, since a code is used as an index here.
	 * getActivityAllowedValues prints this array as the list of accepted names.
	 */
	public static String[] ACTIVITY_ST_ARRAY = { "Idle", "Destroyed", "LoadTo", "LoadFrom", "LoadToRequest",
			"GiveToRequest", "TakeTo", "TakeFrom" };

	//------------------------------------------------------------------------------------------------------------------
	// Property Change FPC
	//------------------------------------------------------------------------------------------------------------------

	public static String SUPPLY_PROPERTY_CHANGE_AMOUNT = new String("FPC_Amount");

}
