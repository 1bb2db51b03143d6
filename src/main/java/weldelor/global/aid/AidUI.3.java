package weldelor.global.aid;
import weldelor.global.uiObject.UIObjectData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Holds the aid buttons, their widths and the station and vehicle activity texts as plain fields,
 * so each default below is the value in use until something assigns it.
 */
public class AidUI implements PropertyChangeListener
{
    /**
     * Stays null until a button is assigned; the width accessors below check for this.
     */
    public JButton buttonStop = null;

    /**
     * Reads the preferred width, not the laid-out width. A button that does not exist yet counts
     * as 0, so a caller taking the widest of several buttons can include it without a null check.
     */
    public int getButtonStopWidth() {
        if (buttonStop != null) {
            return buttonStop.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Fixes the button's width to the given value and keeps its current preferred height. Does
     * nothing while the button is null, so a width applied before the button exists is not
     * remembered.
     */
    public void setButtonStopWidth(int width) {
        if (buttonStop != null) {
            // Height comes from the current preferred size. For example, a 80x25 button given
            // width 120 becomes 120x25.
            Dimension size = new Dimension( width, buttonStop.getPreferredSize().height );
            buttonStop.setPreferredSize(  size );
            // Minimum and maximum are set equal to the preferred size so a layout manager that
            // honours them cannot stretch or shrink the button. After this, getButtonStopWidth
            // returns exactly the width passed in.
            buttonStop.setMaximumSize(  size );
            buttonStop.setMinimumSize(  size );
        }
    }

    public UIObjectData buttonLoadFromStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
    /**
     * Widths here and below default to 50, in the pixel units of Swing sizes.
     */
    private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;

    public JButton buttonLoadFromStart = null;
    /**
     * Starts false.
     */
    public boolean buttonLoadFromStartPressed = false;

    /**
     * Same rule as getButtonStopWidth: preferred width, or 0 while the button is null.
     */
    public int getButtonLoadFromStartWidth() {
        if (buttonLoadFromStart != null) {
            return buttonLoadFromStart.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Same rule as setButtonStopWidth: width fixed through preferred, minimum and maximum, height
     * kept, and nothing happens while the button is null.
     */
    public void setButtonLoadFromStartWidth(int width) {
        if (buttonLoadFromStart != null) {
            Dimension size = new Dimension( width, buttonLoadFromStart.getPreferredSize().height );
            buttonLoadFromStart.setPreferredSize(  size );
            buttonLoadFromStart.setMaximumSize(  size );
            buttonLoadFromStart.setMinimumSize(  size );
        }
    }

    public UIObjectData buttonLoadFromStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;

    public JButton buttonLoadFromStop = null;
    /**
     * Starts false.
     */
    public boolean buttonLoadFromStopPressed = false;

    /**
     * Same rule as getButtonStopWidth: preferred width, or 0 while the button is null.
     */
    public int getButtonLoadFromStopWidth() {
        if (buttonLoadFromStop != null) {
            return buttonLoadFromStop.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Same rule as setButtonStopWidth: width fixed through preferred, minimum and maximum, height
     * kept, and nothing happens while the button is null.
     */
    public void setButtonLoadFromStopWidth(int width) {
        if (buttonLoadFromStop != null) {
            Dimension size = new Dimension( width, buttonLoadFromStop.getPreferredSize().height );
            buttonLoadFromStop.setPreferredSize(  size );
            buttonLoadFromStop.setMaximumSize(  size );
            buttonLoadFromStop.setMinimumSize(  size );
        }
    }

    // ================================================================================
    // Other station activity control
    public String configLanguage_StationActivityControl_ActivityText_BuySell_To = "BuySellToing";
    public String configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
    public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping";
    /**
     * EngageBe and EngageDo are told apart on screen only by this pair, "Engage+" against
     * "Engage". Their info row texts are both "Engage".
     */
    public String configLanguage_StationActivityControl_ActivityText_EngageBe = "Engage+";
    public String configLanguage_StationActivityControl_ActivityText_EngageDo = "Engage";
    public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
    public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
    public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
    public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
    public String configLanguage_StationActivityControl_ActivityText_BuySell_From = "BuySellFroming";
    public String configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
    public String configLanguage_StationActivityControl_ActivityText_Take_To = "TakeTo";
    /**
     * The text shown for this key is "Tap", not a word built from the key's name, so a search for
     * the display text will not find the key.
     */
    public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";

    private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";

    private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
    private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
    private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
    private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";

    public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop aid";
    public String configLanguage_StationActivityControl_InfoTextRow_CanEngageDoVehicle = "Can engage";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take aid";
    /**
     * Load_From rows read as unloading to the user, "Can unload aid". Load_To rows read as
     * loading.
     */
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload aid";

    public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle = "Engage";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_EngageDo_Vehicle = "Engage";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming aid";

    /**
     * The activity text and the condition text start equal, so the two can only be told apart on
     * screen once one of them is changed.
     */
    public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
    public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";
    /**
     * True and false start with the same text, so the engaged state shows no difference until
     * these are set.
     */
    private String configLanguage_StationActivityControl_State_Engaged_True = "xxx";
    private String configLanguage_StationActivityControl_State_Engaged_False = "xxx";

    private int configUI_StationActivityControl_AmountInfoWidth = 50;
    private int configUI_StationActivityControl_AmountLabelWidth = 50;
    private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
    private int configUI_StationActivityControl_EngageStateInfoTextLabelWidth = 50;

    private int configUI_StationActivityControl_LoadToSpeedInfoWidth = 50;
    private int configUI_StationActivityControl_LoadToSpeedLabelWidth = 50;

    private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
    private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;

    private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
    private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;


    // ================================================================================
    // Other vehicle activity control

    public String configLanguage_VehicleActivityControl_ActivityText_BuySell_To = "BuySellToing";
    /**
     * The vehicle texts follow the station texts one for one with the same defaults. Where the
     * station set has one ToVehicle or FromVehicle key, the vehicle set adds a matching Station
     * key. A change to a shared wording has to be made in every copy.
     */
    public String configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
    public String configLanguage_VehicleActivityControl_ActivityText_Drop = "Dropping";
    public String configLanguage_VehicleActivityControl_ActivityText_EngageBe = "Engage+";
    public String configLanguage_VehicleActivityControl_ActivityText_EngageDo = "Engage";
    public String configLanguage_VehicleActivityControl_ActivityText_Give_From = "Giving";
    public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "LoadToing";
    public String configLanguage_VehicleActivityControl_ActivityText_Make = "Making";
    public String configLanguage_VehicleActivityControl_ActivityTextGiveTo = "GiveTo";
    public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From = "BuySellFroming";
    public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
    public String configLanguage_VehicleActivityControl_ActivityText_Take_To = "TakeTo";
    public String configLanguage_VehicleActivityControl_ActivityText_Load_From = "Tap";

    private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";

    private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
    private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
    private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
    private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";

    /**
     * Each ToStation and ToVehicle pair below, and each FromStation and FromVehicle pair, starts
     * with identical text, so the target kind is not visible in these rows unless the pair is
     * changed.
     */
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoStation = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoVehicle = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload aid";

    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_EngageBeStation = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_EngageDoStation = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageBe_Vehicle = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageDo_Vehicle = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming aid";

    /**
     * True and false start with the same text, so the engaged state shows no difference until
     * these are set.
     */
    private String configLanguage_VehicleActivityControl_State_Engaged_True =  "xxx";
    private String configLanguage_VehicleActivityControl_State_Engaged_False = "xxx";

    public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
    public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

    /**
     * These widths mirror the station widths above and share the same default of 50.
     */
    private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
    private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
    private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
    private int configUI_VehicleActivityControl_EngageStateInfoTextLabelWidth = 50;

    private int configUI_VehicleActivityControl_LoadToSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_LoadToSpeedLabelWidth = 50;

    private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
    private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;

    private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;



}
