package weldelor.global.water;

public class WaterConstants
{
    /**
     * Nothing do.
     */
    public static int ACTIVITY_IDLE = 0;
    /**
     * Each int code has a matching _ST string built with new String, which is a distinct instance
     * from an equal literal. Compare these strings with equals, never with ==.
     */
    public static String ACTIVITY_IDLE_ST = new String("Idle");

    /**
     * Load water amount to a vehicle
     */
    public static int ACTIVITY_LOAD_TO = 1;
    public static String ACTIVITY_LOAD_TO_ST = new String("LoadTo");

    /**
     * Load water amount from a vehicle
     */
    public static int ACTIVITY_LOAD_FROM = 2;
    public static String  ACTIVITY_LOAD_FROM_ST = new String("LoadFrom");


    /**
     * The water is destroyed currently
     */
    public static int ACTIVITY_DESTROYED = 3;
    public static String ACTIVITY_DESTROYED_ST = new String("Destroyed");

    /**
     * Give from activity of the water
     */
    public static int ACTIVITY_GIVE_FROM = 4;
    public static String ACTIVITY_GIVE_FROM_ST = new String("GiveFrom");

    /**
     * Give to activity of the water
     */
    public static int ACTIVITY_GIVE_TO = 5;
    public static String ACTIVITY_GIVE_TO_ST = new String("GiveTo");

    // activity at request way

    /**
     * Load to vehicle is requested
     */
    public static int ACTIVITY_LOAD_TO_REQUEST = 6;
    public static String ACTIVITY_LOAD_TO_REQUEST_ST = new String("LoadToRequest");

    /**
     * Give to vehicle is requested
     */
    public static int ACTIVITY_GIVE_TO_REQUEST = 7;
    public static String ACTIVITY_GIVE_TO_REQUEST_ST = new String("GiveToRequest");

    /**
     * Creates new water
     */
    public static int ACTIVITY_MAKE = 8;
    public static String ACTIVITY_MAKE_ST = new String("Make");

    /**
     * The water is dropped at the ground
     */
    public static int ACTIVITY_DROP = 9;
    public static String ACTIVITY_DROP_ST = new String("Drop");

    /**
     * Buy new water for money
     */
    public static int ACTIVITY_BUY = 10;
    public static String ACTIVITY_BUY_ST = new String("Buy");

    /**
     * Buy new water for money by offers
     */
    public static int ACTIVITY_BUYOFFER = 11;
    public static String ACTIVITY_BUYOFFER_ST = new String("BuyOffer");

    /**
     * Sells water for money
     */
    public static int ACTIVITY_SELL = 12;
    public static String ACTIVITY_SELL_ST = new String("Sell");

    /**
     * Sells water for money by offers
     */
    public static int ACTIVITY_SELLOFFER = 13;
    public static String ACTIVITY_SELLOFFER_ST = new String("SellOffer");

    /**
     * The water will be taken to another location
     */
    public static int ACTIVITY_TAKE_TO = 14;
    public static String ACTIVITY_TAKE_TO_ST = new String("TakeTo");

    /**
     * The water is taken from this location
     */
    public static int ACTIVITY_TAKE_FROM = 15;
    public static String ACTIVITY_TAKE_FROM_ST = new String("TakeFrom");

    /**
     * WaterData.getActivityAllowedValues reports this list. Its entries and their order are
     * written out here and not derived from the constants above. Editing a code or its _ST string
     * therefore does not change this list, and the reverse is also true.
     */
    public static String[] ACTIVITY_ST_ARRAY =
        {
            "Idle",
            "LoadTo",
            "LoadFrom" ,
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

    /*
        properties names
     */
    /**
     * The PropertyChange which represents a change of
     * the amount property
     */
    public static String WATER_PROPERTY_CHANGE_AMOUNT = new String("FPC_Amount");


}
