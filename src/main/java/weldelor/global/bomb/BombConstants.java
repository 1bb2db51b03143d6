/*
 * Defines integer codes for bomb activities and explosion effects, each paired with a display
 * name, plus the property name reported when a bomb's amount changes. Each code equals the
 * position of its name in the matching array. BombData relies on this to range-check an effect and
 * to turn a code into its name.
 */
package weldelor.global.bomb;

public class BombConstants {

    // Activities:
    public static int ACTIVITY_IDLE = 0;
    /**
     * These strings are built with new String, so each is a separate object from the equal literal
     * in the array below; compare them with equals, not ==.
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
    public static int ACTIVITY_PLANT = 10;
    public static String ACTIVITY_PLANT_ST = new String("Plant");
    public static int ACTIVITY_FUZE = 11;
    public static String ACTIVITY_FUZE_ST = new String("Fuze");
    public static int ACTIVITY_DEFUZE = 12;
    public static String ACTIVITY_DEFUZE_ST = new String("Defuze");
    public static int ACTIVITY_BUY = 13;
    public static String ACTIVITY_BUY_ST = new String("Buy");
    public static int ACTIVITY_BUYOFFER = 14;
    public static String ACTIVITY_BUYOFFER_ST = new String("BuyOffer");
    public static int ACTIVITY_SELL = 15;
    public static String ACTIVITY_SELL_ST = new String("Sell");
    public static int ACTIVITY_SELLOFFER = 16;
    public static String ACTIVITY_SELLOFFER_ST = new String("SellOffer");
    public static int ACTIVITY_TAKE_TO = 17;
    public static String ACTIVITY_TAKE_TO_ST = new String("TakeTo");
    public static int ACTIVITY_TAKE_FROM = 18;
    public static String ACTIVITY_TAKE_FROM_ST = new String("TakeFrom");

    /**
     * Entry order must follow the ACTIVITY codes above, from Idle at index 0 to TakeFrom at index
     * 18, so ACTIVITY_ST_ARRAY[code] gives the matching name.
     */
    public static String[] ACTIVITY_ST_ARRAY = { "Idle",
            "LoadTo",
            "LoadFrom",
            "Destroyed",
            "GiveFrom",
            "GiveTo",
            "LoadToRequest",
            "GiveToRequest",
            "Make",
            "Drop",
            "Plant",
            "Fuze",
            "Defuze",
            "Buy",
            "BuyOffer",
            "Sell",
            "SellOffer",
            "TakeTo",
            "TakeFrom" } ;


    // Property-Change:
    public static String BOMB_PROPERTY_CHANGE_AMOUNT = new String("FPC_Amount");

    //  Exploded Effect
    public static int EXPLODED_EFFECT_NOTHING = 0;
    public static String EXPLODED_EFFECT_NOTHING_ST = new String("None");
    public static int EXPLODED_EFFECT_DESTROYED = 1;
    public static String EXPLODED_EFFECT_DESTROYED_ST = new String("Destroy");
    public static int EXPLODED_EFFECT_HOMEBASE = 2;
    public static String EXPLODED_EFFECT_HOMEBASE_ST = new String("Homebase");

    /**
     * Indexed by the EXPLODED_EFFECT codes 0 to 2; its length sets the range that
     * BombData.setExplodedEffect accepts.
     */
    public static String[] EXPLODED_EFFECT_ST_ARRAY = { "None",
            "Destroy",
            "Homebase" } ;


}
