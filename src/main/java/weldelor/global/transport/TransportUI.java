/*
 * Builds the transport part of a station's or vehicle's activity-control panel in Swing and keeps
 * it current: an amount caption, a live amount value, an info text row and up to nine command
 * buttons. Callers inject the environment, the 2D UI environment, the managers and a station or
 * vehicle data object, then call one of the two layout methods. Each layout method first loads
 * language texts and widths through parseUIConfig and then creates only the components whose
 * layout records report visible. A button click sets that button's public pressed flag and queues
 * an event with the transport manager, while amount changes arrive through propertyChange and
 * rewrite the value label. The width getters and setters let outside layout code measure and align
 * whatever was created, returning 0 or doing nothing for components that were never built.
 */
package weldelor.global.transport;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Registered as a PropertyChangeListener on the transport data, either by doInit for the amount
 * property alone or by a layout method for every property, so propertyChange must filter on the
 * event name itself.
 */
public class TransportUI implements PropertyChangeListener {

    /**
     * Leaves every reference null, so setEnv, setUI2DEnv, setManagers and setStationData or
     * setVehicleData must all run before a layout method, because the layout code dereferences
     * env, ui2DEnv, mgrs and the data object without checks.
     */
    public TransportUI() {
        super();
    }

    // Local Data
    private StationData stationData = null;
    /**
     * Station whose transport data feeds this panel. layoutMakeStationActivityControlPanel needs
     * it non-null, and propertyChange reads it only when vehicleData is null.
     */
    public StationData getStationData() { return stationData; }
    public void setStationData(StationData stationData) { this.stationData = stationData; }

    /**
     * Vehicle whose transport data feeds this panel. layoutMakeVehicleActivityControlPanel needs
     * it non-null, and propertyChange checks it before stationData, so a vehicle wins when both
     * are set.
     */
    private VehicleData vehicleData = null;
    public VehicleData getVehicleData() { return vehicleData; }
    public void setVehicleData(VehicleData vehicleData) { this.vehicleData = vehicleData; }

    // Ref
    private Environment env;
    /**
     * Needed by parseUIConfig for every config lookup, by both layout methods for the global label
     * and button heights, and for the main frame whose Graphics goes into each width calculation.
     */
    public void setEnv(Environment env) {this.env = env;}

    // Ref
    private UI2DEnv ui2DEnv;
    /**
     * Only read for colorMainBackground, which is applied to every label and button the layout
     * methods create.
     */
    public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; }

    // Ref
    private Managers mgrs;
    /**
     * Read when a layout method ends, to refresh the buttons, and again each time a button is
     * clicked, so it must stay set for as long as the panel's buttons can be pressed.
     */
    public void setManagers(Managers mgrs) { this.mgrs = mgrs; }

    // Init
    public void doInit(){

        // Subscribes only to the amount property, and only when the local side controls this
        // vehicle; a vehicle that is shown but controlled elsewhere gets no amount updates through
        // this path. With vehicleData null the whole block is skipped.
        if (vehicleData != null) {
            if (vehicleData.localData.getControlThisVehicle()) {
                vehicleData.getTransportData().addPropertyChangeListener(TransportConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
            }
        }

        // Same rule for a station: the amount listener is added only when the local side controls
        // the station. Both blocks are independent, so with both data objects set and both
        // controlled, this object listens on two sources.
        if (stationData != null) {
            if (stationData.localData.getControlThisStation()) {
                stationData.getTransportData().addPropertyChangeListener(TransportConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
            }
        }
    }

    // Amount
    public UIObjectData amountLabelUIObjectData = null;
    /**
     * Caption in front of the amount value. It stays null when the record fetched as ("Transport",
     * "Amount", 0) is not visible, and every width accessor below tests it for that reason.
     */
    private JLabel amountLabel;
    /**
     * Reports the caption's current preferred width. After layout, that equals the width the
     * layout record settled on, or the last value passed to setAmountLabelWidth. Before layout, or
     * when the caption is hidden, it returns 0, so callers taking a column maximum simply ignore
     * it.
     */
    public int getAmountLabelWidth() {
        if (amountLabel!=null) { return amountLabel.getPreferredSize().width; }
        return 0;
    }
    /**
     * Pins the caption to width w while keeping its current preferred height, and mirrors w into
     * the layout record. amountLabel is only non-null after a layout method has assigned
     * amountLabelUIObjectData, so the record is always there when this branch runs.
     */
    public void setAmountLabelWidth(int w) {
        if (amountLabel!=null) {
            // Writing the width into the record as well keeps the record's size, which the layout
            // code reads back through getSize, in step with the Swing component.
            amountLabelUIObjectData.setWidth(w);
            // Example: w = 80 with a preferred height of 18 yields an 80×18 Dimension. Using it as
            // preferred, maximum and minimum stops size-honouring layout managers from stretching
            // or shrinking the caption, and a later getAmountLabelWidth returns 80.
            Dimension s = new Dimension(w, amountLabel.getPreferredSize().height);
            amountLabel.setPreferredSize(s);
            amountLabel.setMaximumSize(s);
            amountLabel.setMinimumSize(s);
        }
    }

    /**
     * Public record of the amount value; it is fetched with the same group and name as the caption
     * and differs from it only in the final argument.
     */
    public UIObjectData amountValueUIObjectData = null;
    /**
     * Label showing the transport amount as text. propertyChange rewrites it, so it must exist
     * before amount events arrive, and it stays null if its record is hidden.
     */
    private JLabel amountValue;
    /**
     * Gives outside code the live value label; it returns null before layout or when the value is
     * hidden.
     */
    public JLabel getAmountValueLabel() { return amountValue; }
    /**
     * Preferred width of the value label, or 0 if it was never created. After layout this is the
     * record width, because layout sets the preferred size from the record.
     */
    public int getAmountValueWidth() {
        if (amountValue!=null) { return amountValue.getPreferredSize().width; }
        return 0;
    }
    /**
     * Fixes the value label at width w with its current preferred height and stores w in the
     * record. For example, w = 60 with a height of 18 sets preferred, maximum and minimum to
     * 60×18.
     */
    public void setAmountValueWidth(int w) {
        if (amountValue!=null) {
            amountValueUIObjectData.setWidth(w);
            Dimension s = new Dimension(w, amountValue.getPreferredSize().height);
            amountValue.setPreferredSize(s);
            amountValue.setMaximumSize(s);
            amountValue.setMinimumSize(s);
        }
    }

    // Amount - end

    // General Activity Text View
    public UIObjectData infoTextRowLabelUIObjectData = null;
    /**
     * Single-line status text of the transport activity. Layout creates it empty, and
     * setInfoTextRowSt fills it later.
     */
    private JLabel infoTextRowLabel;
    /**
     * Requires a completed layout with a visible info row: unlike the width accessors it has no
     * null test, so a call made while infoTextRowLabel is null throws NullPointerException.
     */
    public void setInfoTextRowSt(String s) { infoTextRowLabel.setText(s); }
    /**
     * Preferred width of the info row, or 0 when no row exists, which lets callers fold it into a
     * column-width maximum without special-casing.
     */
    public int getInfoTextRowLabelWidth() {
        if (infoTextRowLabel!=null) { return infoTextRowLabel.getPreferredSize().width; }
        return 0;
    }
    /**
     * Pins the info row to width w at its current preferred height and writes w into its record.
     * Long status text is then clipped by the label, not allowed to widen it.
     */
    public void setInfoTextRowLabelWidth(int w) {
        if (infoTextRowLabel!=null) {
            infoTextRowLabelUIObjectData.setWidth(w);
            Dimension s = new Dimension(w, infoTextRowLabel.getPreferredSize().height);
            infoTextRowLabel.setPreferredSize(s);
            infoTextRowLabel.setMaximumSize(s);
            infoTextRowLabel.setMinimumSize(s);
        }
    }

    // Button Load To Request Start
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    /**
     * Vehicle-tab caption for this button; it keeps this initial string until parseUIConfig
     * assigns the configured text.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    /**
     * Configured width for the vehicle tab, passed as the first argument to
     * setWidthBasedOnConfigData; it stays 50 until parseUIConfig runs.
     */
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
    /**
     * Station-tab caption, used only by layoutMakeStationActivityControlPanel once parseUIConfig
     * has set it.
     */
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    /**
     * Station-tab configured width, 50 until parseUIConfig replaces it.
     */
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    /**
     * Public so outside code, for example the transport manager's button update, can reach the
     * instance; it is null when the layout record is hidden or before layout.
     */
    public JButton buttonLoadToRequestStart;
    /**
     * Set to true by the click handler before the event is queued and never reset in this class,
     * so whoever consumes the flag must clear it.
     */
    public boolean buttonLoadToRequestStartPressed = false;
    /**
     * Preferred button width, or 0 when no button was built. Right after layout it equals the
     * width the record settled on.
     */
    public int getButtonLoadToRequestStartWidth() {
        if (buttonLoadToRequestStart!=null) { return buttonLoadToRequestStart.getPreferredSize().width; }
        return 0;
    }
    /**
     * Fixes the button at width w, keeping its preferred height. Unlike the label setters it
     * leaves the layout record untouched, so the record still holds the width layout computed.
     */
    public void setButtonLoadToRequestStartWidth(int w) {
        if (buttonLoadToRequestStart!=null) {
            // Example: w = 90 with a preferred height of 22 gives 90×22 as preferred, maximum and
            // minimum size.
            Dimension s = new Dimension(w, buttonLoadToRequestStart.getPreferredSize().height);
            buttonLoadToRequestStart.setPreferredSize(s);
            buttonLoadToRequestStart.setMaximumSize(s);
            buttonLoadToRequestStart.setMinimumSize(s);
        }
    }

    // Button Load To Request Stop
    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    /**
     * Vehicle-tab text for the request-stop button, replaced by parseUIConfig.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    /**
     * Vehicle-tab width for the request-stop button, 50 until configured.
     */
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
    /**
     * Null until a layout method finds a visible ("Transport", "LoadToRequestStop") record.
     */
    public JButton buttonLoadToRequestStop;
    /**
     * Raised by the click handler and left raised here; clearing it is up to the consumer.
     */
    public boolean buttonLoadToRequestStopPressed = false;
    /**
     * Returns 0 when the button is absent, so a width sum or maximum over all buttons needs no
     * null test.
     */
    public int getButtonLoadToRequestStopWidth() {
        if (buttonLoadToRequestStop!=null) { return buttonLoadToRequestStop.getPreferredSize().width; }
        return 0;
    }
    /**
     * Same pinning rule as the other buttons: the preferred height is kept, and preferred, maximum
     * and minimum all become w wide, while the record keeps its own width.
     */
    public void setButtonLoadToRequestStopWidth(int w) {
        if (buttonLoadToRequestStop!=null) {
            Dimension s = new Dimension(w, buttonLoadToRequestStop.getPreferredSize().height);
            buttonLoadToRequestStop.setPreferredSize(s);
            buttonLoadToRequestStop.setMaximumSize(s);
            buttonLoadToRequestStop.setMinimumSize(s);
        }
    }

    // Button Load To Start
    public UIObjectData buttonLoadToStartUIObjectData = null;
    /**
     * Vehicle-tab caption of the load-start button, overwritten from the language config.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Start= "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
    /**
     * Built only when the ("Transport", "LoadToStart") record is visible; it starts disabled.
     */
    public JButton buttonLoadToStart;
    /**
     * True from the first click onward until someone outside this class resets it.
     */
    public boolean buttonLoadToStartPressed = false;
    /**
     * Preferred width, or 0 if absent.
     */
    public int getButtonLoadToStartWidth() {
        if (buttonLoadToStart!=null) { return buttonLoadToStart.getPreferredSize().width; }
        return 0;
    }
    /**
     * Pins width w at the current preferred height; w = 70 at a height of 22 gives 70×22 for all
     * three size hints.
     */
    public void setButtonLoadToStartWidth(int w) {
        if (buttonLoadToStart!=null) {
            Dimension s = new Dimension(w, buttonLoadToStart.getPreferredSize().height);
            buttonLoadToStart.setPreferredSize(s);
            buttonLoadToStart.setMaximumSize(s);
            buttonLoadToStart.setMinimumSize(s);
        }
    }

    // Button Load To Stop
    public UIObjectData buttonLoadToStopUIObjectData = null;
    /**
     * Vehicle-tab caption of the load-stop button, taken from the language config.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop= "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
    /**
     * Null unless a visible ("Transport", "LoadToStop") record was found during layout.
     */
    public JButton buttonLoadToStop;
    /**
     * Click flag; this class only ever sets it to true.
     */
    public boolean buttonLoadToStopPressed = false;
    public int getButtonLoadToStopWidth() {
        if (buttonLoadToStop!=null) { return buttonLoadToStop.getPreferredSize().width; }
        return 0;
    }
    /**
     * Keeps the preferred height and forces width w on all three size hints; the layout record is
     * not changed.
     */
    public void setButtonLoadToStopWidth(int w) {
        if (buttonLoadToStop!=null) {
            Dimension s = new Dimension(w, buttonLoadToStop.getPreferredSize().height);
            buttonLoadToStop.setPreferredSize(s);
            buttonLoadToStop.setMaximumSize(s);
            buttonLoadToStop.setMinimumSize(s);
        }
    }

    // Button Stop
    public UIObjectData buttonStopUIObjectData = null;
    /**
     * Caption of the general stop button on the vehicle tab. parseUIConfig reads it under a key
     * spelled ButtonStop, not ButtonText_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Stop= "xxx";
    private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Stop= "xxx";
    private int configUI_StationActivityControl_Button_Stop_Width = 50;
    /**
     * Single stop control shared by load and take activity; its click queues the plain stop event.
     */
    public JButton buttonStop;
    /**
     * Set on click and not cleared here.
     */
    public boolean buttonStopPressed = false;
    /**
     * Preferred width, or 0 when the stop button was not built.
     */
    public int getButtonStopWidth() {
        if (buttonStop!=null) { return buttonStop.getPreferredSize().width; }
        return 0;
    }
    /**
     * Width pinning for the stop button, with the same three size hints as the other buttons.
     */
    public void setButtonStopWidth(int w) {
        if (buttonStop!=null) {
            Dimension s = new Dimension(w, buttonStop.getPreferredSize().height);
            buttonStop.setPreferredSize(s);
            buttonStop.setMaximumSize(s);
            buttonStop.setMinimumSize(s);
        }
    }

    // Button LoadFrom Start
    public UIObjectData buttonLoadFromStartUIObjectData = null;
    /**
     * Vehicle-tab caption for starting load-from activity.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_From_Start= "xxx";
    private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
    /**
     * Built only when ("Transport", "LoadFromStart") is visible in the record panel.
     */
    public JButton buttonLoadFromStart;
    /**
     * Click flag that stays true after the first press.
     */
    public boolean buttonLoadFromStartPressed = false;
    public int getButtonLoadFromStartWidth() {
        if (buttonLoadFromStart!=null) { return buttonLoadFromStart.getPreferredSize().width; }
        return 0;
    }
    /**
     * Forces width w at the current preferred height; no record update.
     */
    public void setButtonLoadFromStartWidth(int w) {
        if (buttonLoadFromStart!=null) {
            Dimension s = new Dimension(w, buttonLoadFromStart.getPreferredSize().height);
            buttonLoadFromStart.setPreferredSize(s);
            buttonLoadFromStart.setMaximumSize(s);
            buttonLoadFromStart.setMinimumSize(s);
        }
    }

    // Button LoadFrom Stop
    public UIObjectData buttonLoadFromStopUIObjectData = null;
    /**
     * Vehicle-tab caption for stopping load-from activity.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop= "xxx";
    private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
    /**
     * Null until layout finds a visible ("Transport", "LoadFromStop") record.
     */
    public JButton buttonLoadFromStop;
    /**
     * Raised on click and left for the consumer to reset.
     */
    public boolean buttonLoadFromStopPressed = false;
    public int getButtonLoadFromStopWidth() {
        if (buttonLoadFromStop!=null) { return buttonLoadFromStop.getPreferredSize().width; }
        return 0;
    }
    /**
     * Same pinning scheme: w by current preferred height for preferred, maximum and minimum.
     */
    public void setButtonLoadFromStopWidth(int w) {
        if (buttonLoadFromStop!=null) {
            Dimension s = new Dimension(w, buttonLoadFromStop.getPreferredSize().height);
            buttonLoadFromStop.setPreferredSize(s);
            buttonLoadFromStop.setMaximumSize(s);
            buttonLoadFromStop.setMinimumSize(s);
        }
    }

    // Button Take Start
    public UIObjectData buttonTakeToStartUIObjectData = null;
    /**
     * Vehicle-tab caption for starting take activity.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Take_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Take_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Take_To_Start= "xxx";
    private int configUI_StationActivityControl_Button_Take_To_Start_Width = 50;
    /**
     * Created from the ("Transport", "TakeToStart") record when visible.
     */
    public JButton buttonTakeToStart;
    /**
     * Becomes true on click; never reset in this class.
     */
    public boolean buttonTakeToStartPressed = false;
    /**
     * 0 when the button does not exist, otherwise its preferred width.
     */
    public int getButtonTakeToStartWidth() {
        if (buttonTakeToStart !=null) { return buttonTakeToStart.getPreferredSize().width; }
        return 0;
    }
    /**
     * Example: w = 100 at a preferred height of 22 sets all three size hints to 100×22.
     */
    public void setButtonTakeToStartWidth(int w) {
        if (buttonTakeToStart!=null) {
            Dimension s = new Dimension(w, buttonTakeToStart.getPreferredSize().height);
            buttonTakeToStart.setPreferredSize(s);
            buttonTakeToStart.setMaximumSize(s);
            buttonTakeToStart.setMinimumSize(s);
        }
    }

    // Button Take Stop
    public UIObjectData buttonTakeToStopUIObjectData = null;
    /**
     * Vehicle-tab caption for stopping take activity.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Take_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Take_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Take_To_Stop= "xxx";
    private int configUI_StationActivityControl_Button_Take_To_Stop_Width = 50;
    /**
     * Created from the ("Transport", "TakeToStop") record when visible.
     */
    public JButton buttonTakeToStop;
    /**
     * Click flag, set before the manager event is queued.
     */
    public boolean buttonTakeToStopPressed = false;
    public int getButtonTakeToStopWidth() {
        if (buttonTakeToStop !=null) { return buttonTakeToStop.getPreferredSize().width; }
        return 0;
    }
    /**
     * Pins width w like the other buttons and leaves the record as layout set it.
     */
    public void setButtonTakeToStopWidth(int w) {
        if (buttonTakeToStop!=null) {
            Dimension s = new Dimension(w, buttonTakeToStop.getPreferredSize().height);
            buttonTakeToStop.setPreferredSize(s);
            buttonTakeToStop.setMaximumSize(s);
            buttonTakeToStop.setMinimumSize(s);
        }
    }

    // Station Control Tab Values

    // Activity Text
    public String configLanguage_StationActivityControl_ActivityText_Load_To = "Loading";
    /**
     * Station activity words; the initial strings hold until parseUIConfig replaces all four with
     * the configured language texts.
     */
    public String configLanguage_StationActivityControl_ActivityText_Load_From= "Tap";
    public String configLanguage_StationActivityControl_ActivityText_Take_To = "Takeing";
    public String configLanguage_StationActivityControl_ActivityText_Take_From= "Losing";

    // Label Text
    private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
    private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
    private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
    private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
    private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";

    //Activity Text View
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load transport";
    /**
     * Station status phrases for each can or do combination of load and take, toward or from a
     * vehicle. All eight are reassigned by parseUIConfig, and they are public so other classes can
     * read them.
     */
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload transport";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing transport";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming transport";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take person";
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_From_ToVehicle = "Lose person";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "Takeing person";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_From_ToVehicle = "Be captured";

    // Amount
    private int configUI_StationActivityControl_AmountInfoWidth = 50;
    /**
     * Station label and info widths, each 50 until parseUIConfig reads the configured integer.
     */
    private int configUI_StationActivityControl_AmountLabelWidth = 50;

    // Activity Text View
    private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;

    // Loading Speed
    private int configUI_StationActivityControl_LoadToSpeedInfoWidth = 50;
    /**
     * Station speed column widths, assigned from the config in parseUIConfig.
     */
    private int configUI_StationActivityControl_LoadToSpeedLabelWidth = 50;

    // LoadFrom Speed
    private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
    private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;

    // Take Speed
    private int configUI_StationActivityControl_TakeToSpeedInfoWidth = 50;
    private int configUI_StationActivityControl_TakeToSpeedLabelWidth = 50;

    // TakeFrom Speed
    private int configUI_StationActivityControl_TakeFromSpeedInfoWidth = 50;
    private int configUI_StationActivityControl_TakeFromSpeedLabelWidth = 50;

    // Storage Size
    private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
    /**
     * Station storage size widths, also assigned in parseUIConfig.
     */
    private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;

    // Vehicle Control Tab Values

    // Activity Text
    public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "Loading";
    /**
     * Vehicle activity words, reassigned from the language config.
     */
    public String configLanguage_VehicleActivityControl_ActivityText_Load_From= "Tap";
    public String configLanguage_VehicleActivityControl_ActivityText_Take_To = "Takeing";
    public String configLanguage_VehicleActivityControl_ActivityText_Take_From= "Tap";

    // Label Text
    private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
    private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
    private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
    private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
    private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";

    //Activity Text View
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load person";
    /**
     * Vehicle status phrases, split by station or vehicle counterpart as well as by load or take
     * and can or do, giving sixteen strings that parseUIConfig overwrites one by one.
     */
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_From_ToStation = "Can lose  person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_From_ToVehicle = "Can lose person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "Loading person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "Loading person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "Unload person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "Unload person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "Takeing person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "Takeing person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToStation = "Losing person";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToVehicle = "Losing person";

    // Movement To Home Present Status View
    public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "Recruiting";
    /**
     * Activity and condition texts for the move-to-home status. parseUIConfig reads them under
     * keys spelled OutOfMoveHomeBase.
     */
    public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "Recruiting";

    // Amount
    private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
    /**
     * Vehicle amount widths: the info width sizes the value label and the label width sizes the
     * caption in layoutMakeVehicleActivityControlPanel.
     */
    private int configUI_VehicleActivityControl_AmountLabelWidth = 50;

    // Activity Text View
    private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;

    // Storage Size
    private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
    /**
     * Vehicle storage and speed widths, filled in by parseUIConfig.
     */
    private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;

    // Loading Speed
    private int configUI_VehicleActivityControl_LoadToSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_LoadToSpeedLabelWidth = 50;

    // LoadFrom Speed
    private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;

    // Take Speed
    private int configUI_VehicleActivityControl_TakeToSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_TakeToSpeedLabelWidth = 50;

    // TakeFrom Speed
    private int configUI_VehicleActivityControl_TakeFromSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_TakeFromSpeedLabelWidth = 50;

    //------------------------------------------

    private void parseUIConfig() {
        // Section name handed to every lookup; each key below is resolved inside it, so renaming
        // the section means every entry in the config data must move with it.
        String parseClass = "weldelor.global.transport";

        // Station Control Tab Values

        // Activity Text
        configLanguage_StationActivityControl_ActivityText_Load_To = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ActivityText_Load_To", true );
        // The remaining station activity words, each read with the same section and flag as the
        // first.
        configLanguage_StationActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ActivityText_Load_From", true );
        configLanguage_StationActivityControl_ActivityText_Take_To = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ActivityText_Take_To", true );
        configLanguage_StationActivityControl_ActivityText_Take_From= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ActivityText_Take_From", true );

        // Buttons
        configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Load_To_RequestStart", true );
        // Station button captions. The stop caption's key is StationActivityControl_ButtonStop,
        // which does not follow the ButtonText_ pattern of its neighbours.
        configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Load_To_RequestStop", true );
        configLanguage_StationActivityControl_ButtonText_Load_To_Start= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Load_To_Start", true );
        configLanguage_StationActivityControl_ButtonText_Load_To_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Load_To_Stop", true );
        configLanguage_StationActivityControl_ButtonText_Load_From_Start= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Load_From_Start", true );
        configLanguage_StationActivityControl_ButtonText_Load_From_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Load_From_Stop", true );
        configLanguage_StationActivityControl_ButtonText_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonStop", true );
        configLanguage_StationActivityControl_ButtonText_Take_To_Start= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Take_To_Start", true );
        configLanguage_StationActivityControl_ButtonText_Take_To_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_ButtonText_Take_To_Stop", true );

        //Activity Text View
        configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
        // Station status phrases; each key matches its field name minus the configLanguage_
        // prefix.
        configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );
        configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
        configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );
        configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true );
        configLanguage_StationActivityControl_InfoTextRow_Can_Take_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Can_Take_From_ToVehicle", true );
        configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true );
        configLanguage_StationActivityControl_InfoTextRow_Do_Take_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_InfoTextRow_Do_Take_From_ToVehicle", true );


        // Label Text
        configLanguage_StationActivityControl_LabelText_Amount = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_LabelText_Amount", true );
        // Station label texts; only the amount caption among them is shown by the station layout.
        configLanguage_StationActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_LabelLoadToSpeed", true);
        configLanguage_StationActivityControl_LabelText_Panel = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_LabelText_Panel", true );
        configLanguage_StationActivityControl_LabelText_StorageSize = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_LabelText_StorageSize", true );
        configLanguage_StationActivityControl_LabelLoadFromSpeed = env.getUIEnv().parseConfigLanguageString(parseClass, "StationActivityControl_LabelLoadFromSpeed", true);

        // Amount Width
        configUI_StationActivityControl_AmountInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_AmountInfoWidth", true );
        // Station amount widths feed setWidthBasedOnConfigData as the configured width for the
        // value and the caption.
        configUI_StationActivityControl_AmountLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_AmountLabelWidth", true );

        // Button Step Width
        configUI_StationActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_RequestStart_Width", true );
        // Station button widths, one per button, each passed as the configured width when that
        // button's record is sized.
        configUI_StationActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_RequestStop_Width", true );
        configUI_StationActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_Start_Width", true );
        configUI_StationActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_Stop_Width", true );
        configUI_StationActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_From_Start_Width", true );
        configUI_StationActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_From_Stop_Width", true );
        configUI_StationActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Stop_Width", true );
        configUI_StationActivityControl_Button_Take_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Take_To_Start_Width", true );
        configUI_StationActivityControl_Button_Take_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Take_To_Stop_Width", true );

        // Activity Text View Width
        configUI_StationActivityControl_InfoTextRowLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_InfoTextRowWidth", true );

        // Loading Speed Width
        configUI_StationActivityControl_LoadToSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
        // The station info row width key is StationActivityControl_InfoTextRowWidth, without Label
        // in it.
        configUI_StationActivityControl_LoadToSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );

        // LoadFrom Speed Width
        configUI_StationActivityControl_LoadFromSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
        configUI_StationActivityControl_LoadFromSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );

        // Take Speed Width
        configUI_StationActivityControl_TakeToSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_TakeToSpeedInfoWidth", true );
        configUI_StationActivityControl_TakeToSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_TakeToSpeedLabelWidth", true );

        // TakeFrom Speed Width
        configUI_StationActivityControl_TakeFromSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_TakeToSpeedInfoWidth", true );
        configUI_StationActivityControl_TakeFromSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_TakeToSpeedLabelWidth", true );

        // Storage Size Width
        configUI_StationActivityControl_StorageSizeInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Stop_Width", true );
        configUI_StationActivityControl_StorageSizeLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_ButtonLoadFromWidth", true );

        // Vehicle Control Tab Values

        // Activity Text
        configLanguage_VehicleActivityControl_ActivityText_Load_To = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ActivityText_Load_To", true );
        // Vehicle settings mirror the station block above, with keys prefixed
        // VehicleActivityControl_ and held in separate fields, so the two tabs can differ.
        configLanguage_VehicleActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ActivityText_Load_From", true );
        configLanguage_VehicleActivityControl_ActivityText_Take_To = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ActivityText_Take_To", true );
        configLanguage_VehicleActivityControl_ActivityText_Take_From= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ActivityText_Take_From", true );


        // Buttons
        configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStart", true );
        // Vehicle button captions; the stop caption is again read under the ButtonStop key.
        configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStop", true );
        configLanguage_VehicleActivityControl_ButtonText_Load_To_Start= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Load_To_Start", true );
        configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Load_To_Stop", true );
        configLanguage_VehicleActivityControl_ButtonText_Load_From_Start= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Load_From_Start", true );
        configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Load_From_Stop", true );
        configLanguage_VehicleActivityControl_ButtonText_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonStop", true );
        configLanguage_VehicleActivityControl_ButtonText_Take_To_Start= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Take_To_Start", true );
        configLanguage_VehicleActivityControl_ButtonText_Take_To_Stop= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ButtonText_Take_To_Stop", true );

        //Activity Text View
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation", true );
        // Vehicle status phrases: sixteen lookups, one per field, with keys matching the field
        // names.
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_From_ToStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_From_ToVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_From_ToStation", true );
        configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_From_ToVehicle", true );


        // Label Text
        configLanguage_VehicleActivityControl_LabelText_Amount = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_LabelText_Amount", true );
        // Vehicle label texts, including the amount caption used by
        // layoutMakeVehicleActivityControlPanel.
        configLanguage_VehicleActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_LabelLoadToSpeed", true);
        configLanguage_VehicleActivityControl_LabelText_Panel = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_LabelText_Panel", true );
        configLanguage_VehicleActivityControl_LabelText_StorageSize = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_LabelText_StorageSize", true );
        configLanguage_VehicleActivityControl_LabelLoadFromSpeed = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_LabelLoadFromSpeed", true);

        // Movement To Home Present Status View Text
        configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ActivityText_OutOfMoveHomeBase", true);
        // The move-to-home texts use keys spelled OutOfMoveHomeBase, so config entries must use
        // that spelling and not the field's OutOfMoveToHomeBase.
        configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString(parseClass, "VehicleActivityControl_ConditionText_OutOfMoveHomeBase", true);

        // Amount Width
        configUI_VehicleActivityControl_AmountInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_AmountInfoWidth", true );
        // Vehicle amount caption and value widths, used when sizing the two amount labels.
        configUI_VehicleActivityControl_AmountLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_AmountLabelWidth", true );

        // Button Step Width
        configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_RequestStart_Width", true );
        // Vehicle button widths, one per button.
        configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_RequestStop_Width", true );
        configUI_VehicleActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_Start_Width", true );
        configUI_VehicleActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_Stop_Width", true );
        configUI_VehicleActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_From_Start_Width", true );
        configUI_VehicleActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_From_Stop_Width", true );
        configUI_VehicleActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Stop_Width", true );
        configUI_VehicleActivityControl_Button_Take_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Take_To_Start_Width", true );
        configUI_VehicleActivityControl_Button_Take_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Take_To_Stop_Width", true );

        // Activity Text View Width
        configUI_VehicleActivityControl_InfoTextRowLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_InfoTextRowWidth", true );

        // Loading Speed Width
        configUI_VehicleActivityControl_LoadToSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
        // Vehicle info row and speed widths; the info row key drops Label from the field name.
        configUI_VehicleActivityControl_LoadToSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );

        // LoadFrom Speed Width
        configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
        configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );

        // Take Speed Width
        configUI_VehicleActivityControl_TakeToSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_TakeToSpeedInfoWidth", true );
        configUI_VehicleActivityControl_TakeToSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_TakeToSpeedLabelWidth", true );

        // TakeFrom Speed Width
        configUI_VehicleActivityControl_TakeFromSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_TakeToSpeedInfoWidth", true );
        configUI_VehicleActivityControl_TakeFromSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_TakeToSpeedLabelWidth", true );

        // Storage Size Width
        configUI_VehicleActivityControl_StorageSizeInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Stop_Width", true );
        configUI_VehicleActivityControl_StorageSizeLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true );


    }


    /**
     * Builds the station tab. parseUIConfig runs first, then each component is created from its
     * record in a fixed order: caption, value, info row, then nine buttons. Finally the transport
     * manager refreshes the buttons. Requires stationData, env, ui2DEnv and mgrs to be set.
     */
    public void layoutMakeStationActivityControlPanel() {

        // Must come before any component is built, because captions and widths are read from the
        // fields it assigns; without it every label would show the initial strings and every width
        // would be 50.
        parseUIConfig();

        // Listens to every property of the station's transport data, so propertyChange sees all
        // event names and acts only on the amount.
        stationData.getTransportData().addPropertyChangeListener(this);

        // Amount Label
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "Amount",0);
        // The record decides whether the caption exists at all; when it is hidden, amountLabel
        // stays null and the width accessors return 0.
        if (amountLabelUIObjectData.getVisible()) {
            // Marks the record's object type before the component is made; the value and info row
            // records get the same type.
            amountLabelUIObjectData.setObjectType(1);
            // A fresh label per layout call; the caption text comes from the station amount label
            // setting loaded a moment ago.
            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            // The caption is never made opaque, so with default Swing painting this background
            // fill does not show, unlike on the value and info labels below.
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            // Position comes straight from the stored record, which is why records must be loaded
            // before layout.
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // Height is fixed from the environment first, so the width step below works against a
            // known height.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Receives the configured width, the record's current width, the panel heading text,
            // the label font and the main frame Graphics; whatever width it settles on is read
            // back through getSize on the next lines.
            amountLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_AmountLabelWidth,
                    amountLabelUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics()
            );
            // Size and preferred size both copy the record, so the later width getters report
            // exactly the record width.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            // Setting the preferred size from the record replaces the text-based preferred size
            // Swing would compute.
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            // Resizes to the preferred size just set, so size and preferred size stay equal.
            amountLabel.setSize(amountLabel.getPreferredSize());
            // Adds the caption to the station panel; unlike the value label, the caption is not
            // attached to its record through setJComponent.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);

        }

        // Amount Value
        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "Amount",1);
        // Same visibility gate as the caption; a hidden value leaves amountValue null, and
        // propertyChange then skips updating it.
        if (amountValueUIObjectData.getVisible()) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // Seeds the text with the current amount so the panel is right before the first change
            // event arrives.
            amountValue.setText(stationData.getTransportData().getAmountSt());
            // Opaque, so the background colour set next is really painted behind the number.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_AmountInfoWidth,
                    amountValueUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountValue.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // Links the record to the live label so record-based code can reach it; the caption
            // and info row are not linked this way.
            amountValueUIObjectData.setJComponent(amountValue);
            // Added after the caption, so panel order follows creation order.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);

        }

        // Info row record, fetched under the name InfoTextRow with the same final argument as the
        // caption.
        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "InfoTextRow",0);
        // When hidden, infoTextRowLabel stays null, and setInfoTextRowSt must not be called.
        if (infoTextRowLabelUIObjectData.getVisible()) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            // Starts empty, so the row is blank until something calls setInfoTextRowSt.
            infoTextRowLabel.setText("");
            // Opaque so the main background is painted even while the text is empty.
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_InfoTextRowLabelWidth,
                    infoTextRowLabelUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    infoTextRowLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            // The size settles to the record size through setSize, setPreferredSize, then setSize
            // again from the preferred size, in the same pattern as the caption.
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);

        }

        // ToRequestStart
        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToRequestStart",2);
        // Each button follows the same recipe: create it when the record is visible, set text and
        // margin, disable it, size it from the record, link it, add it to the panel, then wire the
        // click.
        if (buttonLoadToRequestStartUIObjectData.getVisible()) {
            // A new JButton replaces any earlier instance in the field; the public field then
            // points at the station version.
            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            // Three pixels of margin left and right and none above or below keep the caption
            // inside the fixed global button height.
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            // Every button starts disabled; enabling is left to the manager's uiUpdate_Buttons
            // call at the end of this method.
            buttonLoadToRequestStart.setEnabled(false);
            // Button height comes from the global button height, not the label height.
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // The configured width for this button goes first; the computed size is read back from
            // the record on the next lines.
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_RequestStart_Width,
                    buttonLoadToRequestStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            // Size and preferred size both take the record size, so
            // getButtonLoadToRequestStartWidth returns the record width right after layout.
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            // Ties the record to this button so code working on records can reach the component.
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            // Puts the button into the station panel in creation order.
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            // The listener runs on the Swing event thread when clicked. It records the press
            // locally and queues the matching event, leaving the real work to the transport
            // manager.
            buttonLoadToRequestStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Set before queuing, so any code that handles the queued event and checks the
                    // flag already sees it raised.
                    buttonLoadToRequestStartPressed = true;
                    // Request start is queued the same way from the station and vehicle tabs,
                    // using the manager method of the same name.
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }

        // ToRequestStop
        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToRequestStop",2);
        // Request-stop button, gated on its own record's visibility.
        if (buttonLoadToRequestStopUIObjectData.getVisible()) {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            // Starts disabled like the rest.
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_RequestStop_Width,
                    buttonLoadToRequestStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            // Click raises the request-stop flag and queues the request-stop event.
            buttonLoadToRequestStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        // ToStart
        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToStart",2);
        // Load-start button, built only when its record is visible.
        if (buttonLoadToStartUIObjectData.getVisible()) {
            buttonLoadToStart = new JButton();
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_Start_Width,
                    buttonLoadToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);
            // Click raises the load-start flag and queues the load-start event.
            buttonLoadToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }

        // ToStop
        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToStop",2);
        // Load-stop button, created under the record name LoadToStop.
        if (buttonLoadToStopUIObjectData.getVisible()) {
            buttonLoadToStop = new JButton();
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_Stop_Width,
                    buttonLoadToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);
            // Click raises the load-stop flag and queues the load-stop event.
            buttonLoadToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        // TakeToStart
        buttonTakeToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "TakeToStart",2);
        // Take-start button; it is created before the stop and load-from buttons, so it comes
        // before them in panel order.
        if (buttonTakeToStartUIObjectData.getVisible()) {
            buttonTakeToStart = new JButton();
            buttonTakeToStart.setText(configLanguage_StationActivityControl_ButtonText_Take_To_Start);
            buttonTakeToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonTakeToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonTakeToStart.setLocation(buttonTakeToStartUIObjectData.getPos());
            buttonTakeToStart.setEnabled(false);
            buttonTakeToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonTakeToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Take_To_Start_Width,
                    buttonTakeToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonTakeToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonTakeToStart.setSize(buttonTakeToStartUIObjectData.getSize());
            buttonTakeToStart.setPreferredSize(buttonTakeToStartUIObjectData.getSize());
            buttonTakeToStartUIObjectData.setJComponent(buttonTakeToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonTakeToStart);
            // Click raises the take-start flag and queues the take-start event.
            buttonTakeToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonTakeToStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Take_To_StartPressed();
                }
            });
        }

        // TakeToStop
        buttonTakeToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "TakeToStop",2);
        // Take-stop button, taken from the TakeToStop record.
        if (buttonTakeToStopUIObjectData.getVisible()) {
            buttonTakeToStop = new JButton();
            buttonTakeToStop.setText(configLanguage_StationActivityControl_ButtonText_Take_To_Stop);
            buttonTakeToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonTakeToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonTakeToStop.setLocation(buttonTakeToStopUIObjectData.getPos());
            buttonTakeToStop.setEnabled(false);
            buttonTakeToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonTakeToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Take_To_Stop_Width,
                    buttonTakeToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonTakeToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonTakeToStop.setSize(buttonTakeToStopUIObjectData.getSize());
            buttonTakeToStop.setPreferredSize(buttonTakeToStopUIObjectData.getSize());
            buttonTakeToStopUIObjectData.setJComponent(buttonTakeToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonTakeToStop);
            // Click raises the take-stop flag and queues the take-stop event.
            buttonTakeToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonTakeToStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Take_To_StopPressed();
                }
            });
        }

        // Stop
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "Stop",2);
        // General stop button, using the caption read under the ButtonStop key.
        if (buttonStopUIObjectData.getVisible()) {
            buttonStop = new JButton();
            buttonStop.setText(configLanguage_StationActivityControl_ButtonText_Stop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Stop_Width,
                    buttonStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);
            // Click raises the stop flag and queues the plain stop event.
            buttonStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        // LoadFromStart
        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadFromStart",2);
        // Load-from start button, taken from the LoadFromStart record.
        if (buttonLoadFromStartUIObjectData.getVisible()) {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_From_Start_Width,
                    buttonLoadFromStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);
            // Click raises the load-from start flag and queues its event.
            buttonLoadFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadFromStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }

        // LoadFromStop
        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadFromStop",2);
        // Load-from stop button, the last one created on the station tab.
        if (buttonLoadFromStopUIObjectData.getVisible()) {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_From_Stop_Width,
                    buttonLoadFromStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);
            // Click raises the load-from stop flag and queues its event.
            buttonLoadFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadFromStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // Runs only after all buttons that are going to exist have been assigned, so the manager
        // sees the final set of button fields; hidden buttons are still null at this point.
        mgrs.getTransportMgr().uiUpdate_Buttons(stationData);

    }

    /**
     * Builds the vehicle tab with the same steps and order as the station tab, but reads
     * vehicleData, the vehicle panels and the VehicleActivityControl_ settings. Requires
     * vehicleData, env, ui2DEnv and mgrs to be set.
     */
    public void layoutMakeVehicleActivityControlPanel() {

        // Loads both tabs' settings; only the vehicle fields are used below.
        parseUIConfig();

        // Listens to all properties of the vehicle's transport data; propertyChange picks out the
        // amount.
        vehicleData.getTransportData().addPropertyChangeListener(this);

        // Amount Label
        amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "Amount",0);
        // A hidden caption record leaves amountLabel null here too.
        if (amountLabelUIObjectData.getVisible()) {
            amountLabelUIObjectData.setObjectType(1);
            amountLabel = new JLabel();
            // The caption text is the vehicle amount label setting.
            amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The sizing input is the vehicle amount label width plus the vehicle panel heading
            // text.
            amountLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_AmountLabelWidth,
                    amountLabelUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    amountLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());
            // Added to the vehicle panel instead of the station panel.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
        }

        // Amount Value
        amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "Amount",1);
        // The value label is built only when its record is visible.
        if (amountValueUIObjectData.getVisible()) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // Seeded from the vehicle's amount so it is correct before any event.
            amountValue.setText(vehicleData.getTransportData().getAmountSt());
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_AmountInfoWidth,
                    amountValueUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    amountValue.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // Linked to its record, as on the station tab.
            amountValueUIObjectData.setJComponent(amountValue);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);

        }

        // Info row for the vehicle tab; it starts blank.
        infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "InfoTextRow",0);
        // Hidden here means setInfoTextRowSt must not be called for this panel.
        if (infoTextRowLabelUIObjectData.getVisible()) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_InfoTextRowLabelWidth,
                    infoTextRowLabelUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    infoTextRowLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);

        }

        // ToRequestStart
        buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToRequestStart",2);
        // From here on the nine vehicle buttons repeat the station recipe, using vehicle captions
        // and widths.
        if (buttonLoadToRequestStartUIObjectData.getVisible()) {
            buttonLoadToRequestStart = new JButton();
            // Vehicle request-start caption.
            buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width,
                    buttonLoadToRequestStartUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonLoadToRequestStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            // The click handler queues the same manager event as the station version; nothing in
            // the call says which tab it came from.
            buttonLoadToRequestStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }

        // ToRequestStop
        buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToRequestStop",2);
        // Vehicle request-stop button.
        if (buttonLoadToRequestStopUIObjectData.getVisible()) {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width,
                    buttonLoadToRequestStopUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonLoadToRequestStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            // Raises the flag and queues request stop.
            buttonLoadToRequestStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        // ToStart
        buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToStart",2);
        // Vehicle load-start button.
        if (buttonLoadToStartUIObjectData.getVisible()) {
            buttonLoadToStart = new JButton();
            buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Load_To_Start_Width,
                    buttonLoadToStartUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonLoadToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
            // Raises the flag and queues load start.
            buttonLoadToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }

        // ToStop
        buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadToStop",2);
        // Vehicle load-stop button.
        if (buttonLoadToStopUIObjectData.getVisible()) {
            buttonLoadToStop = new JButton();
            buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Load_To_Stop_Width,
                    buttonLoadToStopUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonLoadToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
            // Raises the flag and queues load stop.
            buttonLoadToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadToStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        // TakeToStart
        buttonTakeToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "TakeToStart",2);
        // Vehicle take-start button.
        if (buttonTakeToStartUIObjectData.getVisible()) {
            buttonTakeToStart = new JButton();
            buttonTakeToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Take_To_Start);
            buttonTakeToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonTakeToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonTakeToStart.setLocation(buttonTakeToStartUIObjectData.getPos());
            buttonTakeToStart.setEnabled(false);
            buttonTakeToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonTakeToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Take_To_Start_Width,
                    buttonTakeToStartUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonTakeToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonTakeToStart.setSize(buttonTakeToStartUIObjectData.getSize());
            buttonTakeToStart.setPreferredSize(buttonTakeToStartUIObjectData.getSize());
            buttonTakeToStartUIObjectData.setJComponent(buttonTakeToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonTakeToStart);
            // Raises the flag and queues take start.
            buttonTakeToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonTakeToStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Take_To_StartPressed();
                }
            });
        }

        // TakeToStop
        buttonTakeToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "TakeToStop",2);
        // Vehicle take-stop button.
        if (buttonTakeToStopUIObjectData.getVisible()) {
            buttonTakeToStop = new JButton();
            buttonTakeToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Take_To_Stop);
            buttonTakeToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonTakeToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonTakeToStop.setLocation(buttonTakeToStopUIObjectData.getPos());
            buttonTakeToStop.setEnabled(false);
            buttonTakeToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonTakeToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Take_To_Stop_Width,
                    buttonTakeToStopUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonTakeToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonTakeToStop.setSize(buttonTakeToStopUIObjectData.getSize());
            buttonTakeToStop.setPreferredSize(buttonTakeToStopUIObjectData.getSize());
            buttonTakeToStopUIObjectData.setJComponent(buttonTakeToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonTakeToStop);
            // Raises the flag and queues take stop.
            buttonTakeToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonTakeToStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Take_To_StopPressed();
                }
            });
        }

        // Stop
        buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "Stop",2);
        // Vehicle general stop button.
        if (buttonStopUIObjectData.getVisible()) {
            buttonStop = new JButton();
            buttonStop.setText(configLanguage_VehicleActivityControl_ButtonText_Stop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Stop_Width,
                    buttonStopUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
            // Raises the flag and queues the plain stop event.
            buttonStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        // LoadFromStart
        buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadFromStart",2);
        // Vehicle load-from start button.
        if (buttonLoadFromStartUIObjectData.getVisible()) {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Load_From_Start_Width,
                    buttonLoadFromStartUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonLoadFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
            // Raises the flag and queues load-from start.
            buttonLoadFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadFromStartPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }

        // LoadFromStop
        buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Transport", "LoadFromStop",2);
        // Vehicle load-from stop button, the last created.
        if (buttonLoadFromStopUIObjectData.getVisible()) {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_VehicleActivityControl_Button_Load_From_Stop_Width,
                    buttonLoadFromStopUIObjectData.getSize().width,
                    vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
                    buttonLoadFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()
            );
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
            // Raises the flag and queues load-from stop.
            buttonLoadFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    buttonLoadFromStopPressed = true;
                    mgrs.getTransportMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // Button state is refreshed with the vehicle data once every visible button exists.
        mgrs.getTransportMgr().uiUpdate_Buttons(vehicleData);

    }


    /**
     * Called for every event from sources this object subscribed to. Only the amount event changes
     * anything; all other names pass through without effect.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Catching everything keeps a failure here from propagating back into the code that fired
        // the change.
        try {

            // Compares the event name with the amount constant. Events registered through the
            // layout methods arrive for all names, so this test carries the filtering.
            if (evt.getPropertyName().equals(TransportConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT)) {
                // Vehicle first: with vehicleData set and a visible value label, the text becomes
                // the vehicle's amount string, and the station branch is not tried.
                if ((vehicleData != null) && (amountValue != null)) {
                    amountValue.setText(vehicleData.getTransportData().getAmountSt());
                } else
                if ((stationData != null) && (amountValue != null)) {
                    // Reached only when no vehicle is set or the value label is absent; it then
                    // shows the station's amount if the label exists.
                    amountValue.setText(stationData.getTransportData().getAmountSt());
                }
            }

        } catch (Exception e) {
            // The error is printed and dropped, so the label keeps its previous text.
            e.printStackTrace();
        }
    }
}
