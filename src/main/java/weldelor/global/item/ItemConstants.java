/*
 * Defines the shared codes of the item package: numeric activity codes with matching display
 * names, property names carried by change events, sentinel IDs and item event type codes. The
 * activity codes run from 0 to 14 and also serve as indexes into ACTIVITY_ST_ARRAY, so the codes,
 * the *_ST names and the array entries must stay in step.
 */
package weldelor.global.item;

public class ItemConstants {
	/**
	 * These fields are static but not final, so they are not compile-time constants: they cannot
	 * be used as switch case labels, and any code can reassign them.
	 */
	public static int ACTIVITY_IDLE = 												0;
	public static String ACTIVITY_IDLE_ST = 										new String("Idle");
	public static int ACTIVITY_LOAD_TO = 											1;
	public static String ACTIVITY_LOAD_TO_ST = 										new String("LoadTo");
	public static int ACTIVITY_LOAD_FROM = 											2;
	public static String ACTIVITY_LOAD_FROM_ST = 									new String("LoadFrom");
	public static int ACTIVITY_GIVE_FROM = 											3;
	public static String ACTIVITY_GIVE_FROM_ST = 									new String("GiveFrom");
	public static int ACTIVITY_GIVE_TO = 											4;
	public static String ACTIVITY_GIVE_TO_ST = 										new String("GiveTo");
	public static int ACTIVITY_LOAD_TO_REQUEST = 									5;
	public static String ACTIVITY_LOAD_TO_REQUEST_ST = 								new String("LoadToRequest");
	public static int ACTIVITY_GIVE_TO_REQUEST = 									6;
	public static String ACTIVITY_GIVE_TO_REQUEST_ST = 								new String("GiveToRequest");
	public static int ACTIVITY_MAKE = 												7;
	public static String ACTIVITY_MAKE_ST = 										new String("Make");
	public static int ACTIVITY_DROP = 												8;
	public static String ACTIVITY_DROP_ST = 										new String("Drop");
	public static int ACTIVITY_BUY = 												9;
	public static String ACTIVITY_BUY_ST = 											new String("Buy");
	public static int ACTIVITY_BUYOFFER = 											10;
	public static String ACTIVITY_BUYOFFER_ST = 									new String("BuyOffer");
	public static int ACTIVITY_SELL = 												11;
	public static String ACTIVITY_SELL_ST = 										new String("Sell");
	public static int ACTIVITY_SELLOFFER = 											12;
	public static String ACTIVITY_SELLOFFER_ST = 									new String("SellOffer");
	public static int ACTIVITY_TAKE_TO = 											13;
	public static String ACTIVITY_TAKE_TO_ST = 										new String("TakeTo");
	public static int ACTIVITY_TAKE_FROM = 											14;
	public static String ACTIVITY_TAKE_FROM_ST = 									new String("TakeFrom");
	
	/**
	 * Entry i is the name of activity code i; for example, index 7 gives "Make" for ACTIVITY_MAKE.
	 * ItemData.getActivityAllowedValues lists these entries in this order.
	 */
	public static String[] ACTIVITY_ST_ARRAY= {
			"Idle",
			"LoadTo",
			"LoadFrom",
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
			"TakeFrom",
	};
	
	/**
	 * ItemData fires its amount event under the same-named field of SupplyConstants, not under
	 * this one.
	 */
	public static String SUPPLY_PROPERTY_CHANGE_AMOUNT =	new String("FPC_Amount");
	
	public static Integer CLEAR_ID = 									new Integer(0);
	
	/**
	 * -1 is the same sentinel that ItemDataStorage uses for "no item" when it checks an IDNr.
	 */
	public static Integer NOT_DEFINED_ID = 								new Integer(-1);
	public static Integer NOT_DEFINED = 								new Integer(-1);
	
	public static int IDNR_SERIE_SIZE =									100;
	/*****************************************************************************************
	 * ITEM_EVENT_ status constants
	 *****************************************************************************************/
	public static Integer ITEM_EVENT_TYPE_CREATE = 							new Integer(1);
	/**
	 * Item event types start at 1, so 0 carries none of the three meanings.
	 */
	public static Integer ITEM_EVENT_TYPE_SET_STATE = 						new Integer(2);
	public static Integer ITEM_EVENT_TYPE_DELETE = 							new Integer(3);
	
	/*****************************************************************************************
	 * ITEM_PROPERTY_ Status Constants
	 *****************************************************************************************/
	public static String ITEM_PROPERTY_CHANGE_AMOUNT = 					new String("IPC_Amount");
	/**
	 * PropertyChangeSupport matches named listeners by string equality, so a listener must
	 * register under exactly these names to receive the events.
	 */
	public static String ITEM_PROPERTY_CHANGE_CONTAINER_SIZE = 					new String("IPC_Container_Size");
	
	
}
