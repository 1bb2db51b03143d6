/*
 * Defines the fuel activity codes 0 to 15, each paired with its display name, an array of those
 * names whose index is the code, and the property name that FuelData fires when a fuel amount
 * changes. All fields are public static, and FuelData, FuelSimData and the subclass FuelGlobalData
 * read them directly.
 */
package weldelor.global.fuel;

/**
 * <p>
 * Title: Fuel Constants
 * </p>
 *
 * <p>
 * Description: Contains the fuel constants. {@link FuelGlobalData} extends
 * this class.
 * </p>
 */
public class FuelConstants {

    /**
     * Activity constants of the FuelData
     */
    public static int ACTIVITY_IDLE = 0;
    /**
     * Each _ST string spells the same name as ACTIVITY_ST_ARRAY holds at that code's index, but
     * new String makes a distinct object, so compare these with equals rather than ==.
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
    public static int ACTIVITY_TAKE_TO = 14;
    public static String ACTIVITY_TAKE_TO_ST = new String("TakeTo");
    public static int ACTIVITY_TAKE_FROM = 15;
    public static String ACTIVITY_TAKE_FROM_ST = new String("TakeFrom");

    /**
     * The index here equals the activity code: ACTIVITY_SELL is 12, and entry 12 is "Sell". A new
     * activity needs its name added at the matching position, because
     * FuelSimData.getActivityTypeSt and FuelData.getActivityAllowedValues index straight into this
     * array.
     */
    public static String[] ACTIVITY_ST_ARRAY = {"Idle", "LoadTo", "LoadFrom", "Destroyed", "GiveFrom", "GiveTo",
            "LoadToRequest", "GiveToRequest", "Make", "Drop", "Buy", "BuyOffer", "Sell", "SellOffer", "TakeTo",
            "TakeFrom"};

    /**
     * Property change constants:
     */
    public static String FUEL_PROPERTY_CHANGE_AMOUNT = new String("FPC_Amount");
}
