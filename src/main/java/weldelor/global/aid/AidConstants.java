/*
 * Defines the integer codes and display names for an item's activity and for its engage-control
 * mode, plus the property names AidData fires change events under. Each int code doubles as an
 * index into its matching name array, so AidData and AidSimData can turn a code into text or list
 * the allowed values. It holds no state beyond these static tables and inherits the rest from
 * ItemBasicConstants.
 */
package weldelor.global.aid;

import weldelor.global.itemBasic.ItemBasicConstants;

/**
 * Subclasses reach these constants by their simple names, the way AidGlobalData reads inherited
 * LOAD_ON_POS_TYPE values.
 */
public class AidConstants extends ItemBasicConstants {

	//======================================================================
	
	public static int ACTIVITY_IDLE = 0;
	/**
	 * Each _ST string is a separate object made with new String, so code matching it must use
	 * equals or equalsIgnoreCase, not ==.
	 */
	public static String ACTIVITY_IDLE_ST = new String("Idle");

	public static int ACTIVITY_LOAD_TO = 1;
	public static String ACTIVITY_LOAD_TO_ST = new String("LoadTo");

	public static int ACTIVITY_LOAD_FROM = 2;
	public static String ACTIVITY_LOAD_FROM_ST = new String("LoadFrom");

	public static int ACTIVITY_DESTROYED = 3;
	public static String ACTIVITY_DESTROYED_ST = new String("Destroyed");

	public static int ACTIVITY_GIVE_FROM = 4;
	public static String ACTIVITY_GIVE_FROM_ST = new String("GiveFrom");

	public static int ACTIVITY_GIVE_TO = 5;
	public static String ACTIVITY_GIVE_TO_ST = new String("GiveTo");

	public static int ACTIVITY_LOAD_TO_REQUEST = 6;
	public static String ACTIVITY_LOAD_TO_REQUEST_ST = new String("LoadToRequest");

	public static int ACTIVITY_GIVE_TO_REQUEST = 7;
	public static String ACTIVITY_GIVE_TO_REQUEST_ST = new String("GiveToRequest");

	public static int ACTIVITY_MAKE = 8;
	public static String ACTIVITY_MAKE_ST = new String("Make");

	public static int ACTIVITY_DROP = 9;
	public static String ACTIVITY_DROP_ST = new String("Drop");
	
	public static int ACTIVITY_BUY = 10;
	public static String ACTIVITY_BUY_ST = new String("Buy");

	public static int ACTIVITY_BUYOFFER = 11;
	public static String ACTIVITY_BUYOFFER_ST = new String("BuyOffer");

	public static int ACTIVITY_SELL = 12;
	public static String ACTIVITY_SELL_ST = new String("Sell");

	public static int ACTIVITY_SELLOFFER = 13;
	public static String ACTIVITY_SELLOFFER_ST = new String("SellOffer");

	public static int ACTIVITY_ENGAGEDO = 14;
	public static String ACTIVITY_ENGAGEDO_ST = new String("EngageDo");

	public static int ACTIVITY_ENGAGEBE = 15;
	public static String ACTIVITY_ENGAGEBE_ST = new String("EngageBe");
	
	public static int ACTIVITY_ENGAGECONSUME = 16;
	public static String ACTIVITY_ENGAGECONSUME_ST = new String("EngageConsume");
	
	public static int ACTIVITY_TAKE_TO = 17;
	public static String ACTIVITY_TAKE_TO_ST = new String("TakeTo");

	public static int ACTIVITY_TAKE_FROM = 18;
	public static String ACTIVITY_TAKE_FROM_ST = new String("TakeFrom");
	
	/**
	 * Entry i must be the name of the ACTIVITY code i, for example code 8 gives "Make" and code 18
	 * gives "TakeFrom"; adding a code means appending its name here at the same index, since
	 * AidSimData.getActivityTypeSt reads this array by code.
	 */
	public static String[] ACTIVITY_ST_ARRAY = {
			
			"Idle", 
			"LoadTo", 
			"LoadFrom", 
			"Destroyed", 
			"GiveFrom", 
			"GiveTo", 
			"LoadToRequest", 
			"GiveToRequest", 
			"Make", 
			"Drop", 
			"Buy", 
			"BuyOffer", 
			"Sell", 
			"SellOffer", 
			"EngageDo",
			"EngageBe",
			"EngageConsume",
			"TakeTo",
			"TakeFrom"
			
	};

	//======================================================================

	public static int ENGAGE_CONTROL_NONE = 0;
	public static String ENGAGE_CONTROL_NONE_ST = new String("None");
	
	public static int ENGAGE_CONTROL_MANUAL = 1;
	public static String ENGAGE_CONTROL_MANUAL_ST = new String("Manual");
	
	public static int ENGAGE_CONTROL_AUTO = 2;
	public static String ENGAGE_CONTROL_AUTO_ST = new String("Auto");
	
	/**
	 * Indexed by the ENGAGE_CONTROL codes 0 to 2; AidData bounds-checks its engageControl against
	 * this length and maps names back to indexes by their position here.
	 */
	public static String[] ENGAGE_CONTROL_ST_ARRAY = {"None","Manual","Auto"};

	//======================================================================

	public static String AID_PROPERTY_CHANGE_AMOUNT = new String("FPC_Amount");
	/**
	 * AidData.setAmount and setEngaged fire under these names, so a listener added for one named
	 * property must pass the same string.
	 */
	public static String AID_PROPERTY_CHANGE_ENGAGED = new String("FPC_Engaged");

	//======================================================================

}
