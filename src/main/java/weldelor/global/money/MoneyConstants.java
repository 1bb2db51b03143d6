/*
 * Defines the money activity codes as pairs of an int code and its display string, plus the
 * property name used for amount change events. The codes run from 0 to 12. Each code equals the
 * index of its name in ACTIVITY_ST_ARRAY, so a code becomes its name by indexing that array.
 */
package weldelor.global.money;

/**
 * Money Constants for Money Class and all Subclasses
 */
public class MoneyConstants {

    public static int  ACTIVITY_IDLE = 0;
    public static String ACTIVITY_IDLE_ST = new String ( "Idle" );

    public static int  ACTIVITY_LOAD_TO = 1;
    public static String ACTIVITY_LOAD_TO_ST = new String ( "LoadTo" );

    public static int  ACTIVITY_LOAD_FROM = 2;
    public static String ACTIVITY_LOAD_FROM_ST = new String ( "LoadFrom" );

    public static int  ACTIVITY_DESTROYED = 3;
    public static String ACTIVITY_DESTROYED_ST = new String ( "Destroyed" );
    
    public static int  ACTIVITY_GIVE_FROM = 4;
    public static String ACTIVITY_GIVE_FROM_ST = new String ( "GiveFrom" );

    public static int  ACTIVITY_GIVE_TO = 5;
    public static String ACTIVITY_GIVE_TO_ST = new String ( "GiveTo" );
    
    public static int  ACTIVITY_LOAD_TO_REQUEST = 6;
    public static String ACTIVITY_LOAD_TO_REQUEST_ST = new String ( "LoadToRequest" );
    
    public static int  ACTIVITY_GIVE_TO_REQUEST = 7;
    public static String ACTIVITY_GIVE_TO_REQUEST_ST = new String ( "GiveToRequest" );
    
    public static int  ACTIVITY_MAKE = 8;
    public static String ACTIVITY_MAKE_ST = new String ( "Make" );
    
    public static int  ACTIVITY_DROP = 9;
    public static String ACTIVITY_DROP_ST = new String ( "Drop" );
    
    public static int  ACTIVITY_OFFER = 10;
    public static String ACTIVITY_OFFER_ST = new String ( "Offer" );

    public static int  ACTIVITY_TAKE_TO = 11;
    public static String ACTIVITY_TAKE_TO_ST = new String ( "TakeTo" );

    public static int  ACTIVITY_TAKE_FROM = 12;
    public static String ACTIVITY_TAKE_FROM_ST = new String ( "TakeFrom" );
        
    /**
     * Holds the names again as literals, in code order. Adding an activity means updating both its
     * pair above and this array; for example, code 9 must stay at index 9, 'Drop'.
     */
    public static String ACTIVITY_ST_ARRAY[] = { "Idle", "LoadTo", "LoadFrom", "Destroyed", "GiveFrom", "GiveTo", "LoadToRequest", "GiveToRequest", "Make", "Drop", "Offer", "TakeTo", "TakeFrom" };
    
	/**
	 * Property name passed with each amount change event, so listeners registered under this name
	 * receive those events.
	 */
	public static String MONEY_PROPERTY_CHANGE_AMOUNT = new String ( "FPC_Amount" );	
    
}// end public class MoneyConstants
