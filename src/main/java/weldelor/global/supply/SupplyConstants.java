/*
 * Defines the supply activity codes 0 through 15, each paired with a display string, plus the
 * property name under which supply amount changes are published. ACTIVITY_ST_ARRAY repeats the
 * display strings in code order, so code n maps to its name by indexing, as
 * SupplySimData.getActivityTypeSt does. Reordering either side breaks that mapping.
 * SupplyGlobalData extends this class, so it reaches these constants without qualification.
 */
package weldelor.global.supply;

public class SupplyConstants {

// activitys 
	public static int ACTIVITY_IDLE				                 = 0;
	public static String ACTIVITY_IDLE_ST				        = new String("Idle");
	public static int ACTIVITY_LOAD_TO			                 = 1;
	public static String ACTIVITY_LOAD_TO_ST				    = new String("LoadTo");
	
	public static int ACTIVITY_LOAD_FROM			                 = 2;
	public static String ACTIVITY_LOAD_FROM_ST				    = new String("LoadFrom");
	
	public static int ACTIVITY_DESTROYED			             = 3;
	public static String ACTIVITY_DESTROYED_ST				    = new String("Destroyed");
	
	public static int ACTIVITY_GIVE_FROM			                 = 4;
	public static String ACTIVITY_GIVE_FROM_ST				    = new String("GiveFrom");
	
	public static int ACTIVITY_GIVE_TO			                 = 5;
	public static String ACTIVITY_GIVE_TO_ST				    = new String("GiveTo");
	
	public static int ACTIVITY_LOAD_TO_REQUEST		                 = 6;
	public static String ACTIVITY_LOAD_TO_REQUEST_ST		    = new String("LoadToRequest");

	public static int ACTIVITY_GIVE_TO_REQUEST	= 7;
	public static String ACTIVITY_GIVE_TO_REQUEST_ST		   = new String("GiveToRequest");

	public static int ACTIVITY_MAKE 				= 8;
	public static String ACTIVITY_MAKE_ST				        = new String("Make");
	public static int ACTIVITY_DROP				                = 9;
	public static String ACTIVITY_DROP_ST				         = new String("Drop");
	public static int ACTIVITY_BUY			                    = 10;
	public static String ACTIVITY_BUY_ST				    = new String("Buy");
	public static int ACTIVITY_BUYOFFER			                = 11;
	public static String ACTIVITY_BUYOFFER_ST			   = new String("BuyOffer");
	public static int ACTIVITY_SELL 			= 12;
	public static String ACTIVITY_SELL_ST			    = new String("Sell");
	public static int ACTIVITY_SELLOFFER	= 13;
	public static String ACTIVITY_SELLOFFER_ST		   = new String("SellOffer");
	
	public static int ACTIVITY_TAKE_TO			= 14;
	public static String ACTIVITY_TAKE_TO_ST				    = new String("TakeTo");
	
	public static int ACTIVITY_TAKE_FROM			= 15;
	public static String ACTIVITY_TAKE_FROM_ST				    = new String("TakeFrom");
	
	/**
	 * Indexed by activity code: ACTIVITY_ST_ARRAY[ACTIVITY_SELL] is ACTIVITY_ST_ARRAY[12], which
	 * is "Sell". It holds 16 entries, one per code. SupplyData.getActivityAllowedValues joins them
	 * into a quoted, comma-separated list.
	 */
	public static String[] ACTIVITY_ST_ARRAY                   = new String[]{"Idle",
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
		                                                    "TakeTo",
		                                                    "TakeFrom"
		                                                     };  
	

	/**
	 * SupplyData.setAmount passes this name to PropertyChangeSupport. Listeners registered for a
	 * named property must use this exact string to receive amount changes.
	 */
	public static String SUPPLY_PROPERTY_CHANGE_AMOUNT  = new String("FPC_Amount");
	
}
