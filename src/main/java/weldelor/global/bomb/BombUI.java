package weldelor.global.bomb;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectConstants;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import javax.swing.SwingConstants;

/**
 * Acts as the PropertyChangeListener for the owner's bomb data. The component fields below hold
 * one set of components, so each layout call assigns them afresh for the components it creates.
 * Most component and flag fields are public, so code outside the class can read the pressed flags
 * and reach the buttons directly. propertyChange reads vehicleData before stationData when
 * deciding whose amount to show.
 */
public class BombUI implements PropertyChangeListener {

    /**
     * Station whose bomb data, UI records and panel are used; null until setStationData. doInit
     * skips the station branch while it is null, but layoutMakeStationActivityControlPanel
     * dereferences it at once, so it must be set before that method runs.
     */
    private StationData stationData = null;
    public StationData getStationData() {
        return stationData;
    }
    /**
     * Stores the reference only and registers nothing. Registration happens later in doInit or the
     * station layout method, which both read this field when they run, so set it before calling
     * either of them.
     */
    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    /**
     * Vehicle counterpart of stationData, used by doInit, the vehicle layout method and
     * propertyChange. propertyChange tests it first, so when both owners are set the amount value
     * label always shows the vehicle's bomb amount.
     */
    private VehicleData vehicleData = null;
    /**
     * Source of env.getUIEnv(), which supplies every config text and integer, the global label and
     * button heights and the main frame whose Graphics is passed into width calculation.
     * parseUIConfig dereferences it without a null check, and both layout methods call
     * parseUIConfig first, so it must be set before any layout.
     */
    private Environment env;
    /**
     * Only its colorMainBackground is read here, as the background of every label and button this
     * class creates; it must be set before a layout method runs.
     */
    private UI2DEnv ui2DEnv;
    /**
     * Gives access to the bomb manager, which receives each queued button event and the
     * uiUpdate_Buttons call that ends both layout methods. The click listeners read this field
     * when they fire, not when they are built, so a later setManagers call changes where later
     * clicks are sent.
     */
    private Managers mgrs;

    public VehicleData getVehicleData() {
        return vehicleData;
    }
    /**
     * Same contract as setStationData: the reference is stored only, and doInit, the vehicle
     * layout method and propertyChange read it later.
     */
    public void setVehicleData(VehicleData vehicleData) {
        this.vehicleData = vehicleData;
    }
    /**
     * Must be called before either layout method, because parseUIConfig reads env.getUIEnv() for
     * every single config value.
     */
    public void setEnv(Environment env) {
        this.env = env;
    }
    /**
     * Must be called before either layout method, which read ui2DEnv.colorMainBackground for each
     * component they build.
     */
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }
    /**
     * Must be called before a layout method finishes, since both end with
     * mgrs.getBombMgr().uiUpdate_Buttons(...), and before any created button is clicked, since
     * each listener calls mgrs.getBombMgr().
     */
    public void setManagers(Managers mgrs) {this.mgrs = mgrs;}


    /**
     * Subscribes this object to the amount property of each owner that this client controls, so
     * propertyChange can hear amount updates independently of the layout methods. Both branches
     * run when both owners are set and controlled; an owner that is null, or controlled elsewhere
     * according to its local data, is skipped.
     */
    public void doInit() {
        // The null test comes first so that vehicleData.localData is never read when no vehicle
        // was set; with the order reversed a station-only setup would throw here.
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle() ) {
            // Registers under BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT, the same name
            // propertyChange checks, so the events received through this subscription carry the
            // property it handles.
            vehicleData.getBombData().addPropertyChangeListener(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT, this);
        }
        // Station branch with the same guard: registration happens only when
        // getControlThisStation() reports true for this client.
        if (stationData != null && stationData.localData.getControlThisStation() ) {
            stationData.getBombData().addPropertyChangeListener(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT, this);
        }
    }




    /**
     * Layout record for the amount caption, looked up as 'Bomb'/'Amount' with third argument 0. It
     * stays null until a layout method runs, and after layout it is non-null even when the caption
     * was hidden, because the lookup runs before the visibility test.
     */
    public UIObjectData amountLabelUIObjectData = null;
    /**
     * Caption label; created only when its record is visible. Every accessor below treats null as
     * "not shown".
     */
    private JLabel amountLabel;
    /**
     * Reports the caption's preferred width so other code can compare column widths; returns 0
     * when the caption was never created, whether because its record was invisible or because no
     * layout ran, so taking a maximum over several widths simply ignores it.
     */
    public int getAmountLabelWidth() {
        if ( amountLabel != null ) {
            return amountLabel.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the caption to an exact width and writes the same width into its record. When the
     * caption does not exist nothing happens, so a call made before layout has no lasting effect.
     */
    public void setAmountLabelWidth(int width) {
        if ( amountLabel != null ) {
            // Keeps the record in step with the component, so code that reads the record size sees
            // the forced width. amountLabelUIObjectData is non-null here because layout assigns it
            // before it can create the label.
            amountLabelUIObjectData.setWidth(width);
            // Keeps the current preferred height and replaces only the width: with width 80 and a
            // preferred height of 20 (the record height set at layout) the result is 80x20.
            Dimension size = new Dimension( (width), amountLabel.getPreferredSize().height );
            // Giving preferred, maximum and minimum the same Dimension pins the size for layout
            // managers that honour min and max, so the caption neither stretches nor shrinks away
            // from the requested width.
            amountLabel.setPreferredSize(size);
            amountLabel.setMaximumSize(size);
            amountLabel.setMinimumSize(size);
        }
    }

    /**
     * Record for the amount value, looked up with the same 'Bomb'/'Amount' ID and name as the
     * caption; only the third argument, 1 instead of 0, differs. Like the caption record, it is
     * assigned by layout whether or not the value label is shown.
     */
    public UIObjectData amountValueUIObjectData = null;
    /**
     * Label showing getAmountSt() of the owner's bomb data; layout sets the first text and
     * propertyChange rewrites it whenever the amount property fires.
     */
    private JLabel amountValue;
    /**
     * Hands out the value label itself; returns null when layout did not create it, so callers
     * must check before use.
     */
    public JLabel getAmountValueLabel() {return amountValue;}
    /**
     * Same contract as getAmountLabelWidth, for the value label: its preferred width, or 0 when
     * absent.
     */
    public int getAmountValueWidth() {
        if ( amountValue != null ) {
            return amountValue.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the value label to the given width and writes that width into its record; does nothing
     * when the label is absent.
     */
    public void setAmountValueWidth(int width) {
        if ( amountValue != null ) {
            amountValueUIObjectData.setWidth(width);
            // Height is taken from the current preferred size, which layout copied from the record
            // height (globalLabelHight), so only the width changes; width 60 with height 18 gives
            // 60x18 for all three sizes.
            Dimension size = new Dimension( (width), amountValue.getPreferredSize().height );
            amountValue.setPreferredSize(size);
            amountValue.setMaximumSize(size);
            amountValue.setMinimumSize(size);
        }
    }

    /**
     * Record for the info text row, looked up as 'Bomb'/'InfoTextRow' with third argument 0;
     * assigned by layout whether or not the row is shown.
     */
    public UIObjectData infoTextRowLabelUIObjectData = null;
    /**
     * Info row label; layout gives it an empty text, and afterwards its text only changes through
     * setInfoTextRowSt.
     */
    private JLabel infoTextRowLabel;
    /**
     * Replaces the info row text. There is no null check here: the label must exist, which means a
     * layout method has run and the InfoTextRow record was visible; otherwise the call throws a
     * NullPointerException.
     */
    public void setInfoTextRowSt(String st) {
        infoTextRowLabel.setText(st);
    }
    /**
     * Preferred width of the info row label, or 0 when the label was not created.
     */
    public int getInfoTextRowLabelWidth() {
        if ( infoTextRowLabel != null ) {
            return infoTextRowLabel.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the info row label to the given width and records it; skipped when the label is absent.
     * A width smaller than the text needs makes Swing clip the text with an ellipsis.
     */
    public void setInfoTextRowLabelWidth(int width) {
        if ( infoTextRowLabel != null ) {
            infoTextRowLabelUIObjectData.setWidth(width);
            Dimension size = new Dimension( (width), infoTextRowLabel.getPreferredSize().height );
            infoTextRowLabel.setPreferredSize(size);
            infoTextRowLabel.setMaximumSize(size);
            infoTextRowLabel.setMinimumSize(size);
        }
    }


    /**
     * Record 'Bomb'/'BuySellToStart'. The four private fields after it hold the vehicle and the
     * station caption and configured width for this button. Their 'xxx' and 50 defaults last only
     * until parseUIConfig, which both layout methods run first, and each layout method uses only
     * its own vehicle or station pair.
     */
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    /**
     * Public so outside code can enable, disable or inspect the button. It is created disabled and
     * this class never calls setEnabled(true) on it.
     */
    public JButton buttonBuySellToStart;
    /**
     * Set to true by the button's click listener just before the event is queued. Nothing in this
     * class sets it back to false, so clearing it is left to whatever code reads it.
     */
    public boolean buttonBuySellToStartPressed = false;
    /**
     * Preferred width of the button, which layout took from the record size after
     * setWidthBasedOnConfigData; 0 when the button was not created.
     */
    public int getButtonBuySellToStartWidth() {
        if ( buttonBuySellToStart != null ) {
            return buttonBuySellToStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the button width. Unlike the label width setters it does not write the width into the
     * button's record, so the record keeps the width computed at layout.
     */
    public void setButtonBuySellToStartWidth(int width) {
        if ( buttonBuySellToStart != null ) {
            // Height comes from the current preferred size, set from globalButtonHight at layout,
            // so only the width changes: width 120 with height 22 gives 120x22 for preferred,
            // maximum and minimum.
            Dimension size = new Dimension((width), buttonBuySellToStart.getPreferredSize().height);
            buttonBuySellToStart.setPreferredSize(size);
            buttonBuySellToStart.setMaximumSize(size);
            buttonBuySellToStart.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'BuySellToStop', the stop twin of BuySellToStart; the config fields after it
     * hold the vehicle and station caption and width used only for this button.
     */
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    /**
     * Raised by the BuySellToStop click listener before it queues the BuySell_To_Stop event; never
     * reset in this class.
     */
    public boolean buttonBuySellToStopPressed = false;
    /**
     * Preferred width of the BuySellToStop button, or 0 when it was not created.
     */
    public int getButtonBuySellToStopWidth() {
        if ( buttonBuySellToStop != null ) {
            return buttonBuySellToStop.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the BuySellToStop button to the given width, using its current preferred height; the
     * button's record is left unchanged.
     */
    public void setButtonBuySellToStopWidth(int width) {
        if ( buttonBuySellToStop != null ) {
            Dimension size = new Dimension((width), buttonBuySellToStop.getPreferredSize().height);
            buttonBuySellToStop.setPreferredSize(size);
            buttonBuySellToStop.setMaximumSize(size);
            buttonBuySellToStop.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'BuySellToOfferStart'. The OfferStart caption and width fields are separate
     * from the plain Start ones, so the offer button can be worded and sized independently.
     */
    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    /**
     * Raised by the BuySellToOfferStart click listener before it queues the BuySell_To_OfferStart
     * event; never reset in this class.
     */
    public boolean buttonBuySellToOfferStartPressed = false;
    /**
     * Preferred width of the BuySellToOfferStart button, or 0 when it was not created.
     */
    public int getButtonBuySellToOfferStartWidth() {
        if ( buttonBuySellToOfferStart != null ) {
            return buttonBuySellToOfferStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the BuySellToOfferStart button to the given width at its current preferred height; the
     * record keeps its layout width.
     */
    public void setButtonBuySellToOfferStartWidth(int width) {
        if ( buttonBuySellToOfferStart != null ) {
            Dimension size = new Dimension((width), buttonBuySellToOfferStart.getPreferredSize().height);
            buttonBuySellToOfferStart.setPreferredSize(size);
            buttonBuySellToOfferStart.setMaximumSize(size);
            buttonBuySellToOfferStart.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'BuySellToOfferStop', completing the start/stop pair for the offer variant of
     * BuySellTo.
     */
    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    /**
     * Raised by the BuySellToOfferStop click listener before it queues the BuySell_To_OfferStop
     * event; never reset in this class.
     */
    public boolean buttonBuySellToOfferStopPressed = false;
    /**
     * Preferred width of the BuySellToOfferStop button, or 0 when it was not created.
     */
    public int getButtonBuySellToOfferStopWidth() {
        if ( buttonBuySellToOfferStop != null ) {
            return buttonBuySellToOfferStop.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the BuySellToOfferStop button to the given width; the button is left alone when it does
     * not exist.
     */
    public void setButtonBuySellToOfferStopWidth(int width) {
        if ( buttonBuySellToOfferStop != null ) {
            Dimension size = new Dimension((width), buttonBuySellToOfferStop.getPreferredSize().height);
            buttonBuySellToOfferStop.setPreferredSize(size);
            buttonBuySellToOfferStop.setMaximumSize(size);
            buttonBuySellToOfferStop.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'DropStart'. Its fields are declared before the Defuze ones, but both layout
     * methods build and add Defuze buttons to the panel first.
     */
    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    /**
     * Raised by the DropStart click listener before it queues the Drop_Start event; never reset in
     * this class.
     */
    public boolean buttonDropStartPressed = false;
    /**
     * Preferred width of the DropStart button, or 0 when it was not created.
     */
    public int getButtonDropStartWidth() {
        if ( buttonDropStart != null ) {
            return buttonDropStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the DropStart button to the given width at its current preferred height; nothing
     * happens when the button is absent.
     */
    public void setButtonDropStartWidth(int width) {
        if ( buttonDropStart != null ) {
            Dimension size = new Dimension((width), buttonDropStart.getPreferredSize().height);
            buttonDropStart.setPreferredSize(size);
            buttonDropStart.setMaximumSize(size);
            buttonDropStart.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'DefuzeStart'; the Defuze caption and width fields follow the same
     * vehicle/station layout as every other button.
     */
    public UIObjectData buttonDefuzeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Defuze_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Defuze_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Defuze_Start = "xxx";
    private int configUI_StationActivityControl_Button_Defuze_Start_Width = 50;
    public JButton buttonDefuzeStart;
    /**
     * Raised by the DefuzeStart click listener before it queues the Defuze_Start event; never
     * reset in this class.
     */
    public boolean buttonDefuzeStartPressed = false;
    /**
     * Preferred width of the DefuzeStart button, or 0 when it was not created.
     */
    public int getButtonDefuzeStartWidth() {
        if ( buttonDefuzeStart != null ) {
            return buttonDefuzeStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the DefuzeStart button to the given width; the record is not updated, so its size and
     * the component's size can differ afterwards.
     */
    public void setButtonDefuzeStartWidth(int width) {
        if ( buttonDefuzeStart != null ) {
            Dimension size = new Dimension((width), buttonDefuzeStart.getPreferredSize().height);
            buttonDefuzeStart.setPreferredSize(size);
            buttonDefuzeStart.setMaximumSize(size);
            buttonDefuzeStart.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'DefuzeStop', the stop twin of DefuzeStart.
     */
    public UIObjectData buttonDefuzeStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Defuze_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Defuze_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Defuze_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Defuze_Stop_Width = 50;
    public JButton buttonDefuzeStop;
    /**
     * Raised by the DefuzeStop click listener before it queues the Defuze_Stop event; never reset
     * in this class.
     */
    public boolean buttonDefuzeStopPressed = false;
    /**
     * Preferred width of the DefuzeStop button, or 0 when it was not created.
     */
    public int getButtonDefuzeStopWidth() {
        if ( buttonDefuzeStop != null ) {
            return buttonDefuzeStop.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the DefuzeStop button to the given width at its current preferred height.
     */
    public void setButtonDefuzeStopWidth(int width) {
        if ( buttonDefuzeStop != null ) {
            Dimension size = new Dimension((width), buttonDefuzeStop.getPreferredSize().height);
            buttonDefuzeStop.setPreferredSize(size);
            buttonDefuzeStop.setMaximumSize(size);
            buttonDefuzeStop.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'DropStop', the stop twin of DropStart.
     */
    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    /**
     * Raised by the DropStop click listener before it queues the Drop_Stop event; never reset in
     * this class.
     */
    public boolean buttonDropStopPressed = false;
    /**
     * Preferred width of the DropStop button, or 0 when it was not created.
     */
    public int getButtonDropStopWidth() {
        if ( buttonDropStop != null ) {
            return buttonDropStop.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the DropStop button to the given width; a missing button is skipped silently.
     */
    public void setButtonDropStopWidth(int width) {
        if ( buttonDropStop != null ) {
            Dimension size = new Dimension((width), buttonDropStop.getPreferredSize().height);
            buttonDropStop.setPreferredSize(size);
            buttonDropStop.setMaximumSize(size);
            buttonDropStop.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'FuzeStart'; its caption and width come from the Fuze_Start config keys read
     * in parseUIConfig.
     */
    public UIObjectData buttonFuzeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Fuze_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Fuze_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Fuze_Start = "xxx";
    private int configUI_StationActivityControl_Button_Fuze_Start_Width = 50;
    public JButton buttonFuzeStart;
    /**
     * Raised by the FuzeStart click listener before it queues the Fuze_Start event; never reset in
     * this class.
     */
    public boolean buttonFuzeStartPressed = false;
    /**
     * Preferred width of the FuzeStart button, or 0 when it was not created.
     */
    public int getButtonFuzeStartWidth() {
        if ( buttonFuzeStart != null ) {
            return buttonFuzeStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the FuzeStart button to the given width at its current preferred height.
     */
    public void setButtonFuzeStartWidth(int width) {
        if ( buttonFuzeStart != null ) {
            Dimension size = new Dimension((width), buttonFuzeStart.getPreferredSize().height);
            buttonFuzeStart.setPreferredSize(size);
            buttonFuzeStart.setMaximumSize(size);
            buttonFuzeStart.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'FuzeStop', the stop twin of FuzeStart.
     */
    public UIObjectData buttonFuzeStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Fuze_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Fuze_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Fuze_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Fuze_Stop_Width = 50;
    public JButton buttonFuzeStop;
    /**
     * Raised by the FuzeStop click listener before it queues the Fuze_Stop event; never reset in
     * this class.
     */
    public boolean buttonFuzeStopPressed = false;
    /**
     * Preferred width of the FuzeStop button, or 0 when it was not created.
     */
    public int getButtonFuzeStopWidth() {
        if ( buttonFuzeStop != null ) {
            return buttonFuzeStop.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the FuzeStop button to the given width; the record keeps its layout width.
     */
    public void setButtonFuzeStopWidth(int width) {
        if ( buttonFuzeStop != null ) {
            Dimension size = new Dimension((width), buttonFuzeStop.getPreferredSize().height);
            buttonFuzeStop.setPreferredSize(size);
            buttonFuzeStop.setMaximumSize(size);
            buttonFuzeStop.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'GiveFromStart'; its config fields use the Give_From_Start key stem.
     */
    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    /**
     * Raised by the GiveFromStart click listener before it queues the Give_From_Start event; never
     * reset in this class.
     */
    public boolean buttonGiveFromStartPressed = false;
    /**
     * Preferred width of the GiveFromStart button, or 0 when it was not created.
     */
    public int getButtonGiveFromStartWidth() {
        if ( buttonGiveFromStart != null ) {
            return buttonGiveFromStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the GiveFromStart button to the given width at its current preferred height.
     */
    public void setButtonGiveFromStartWidth(int width) {
        if ( buttonGiveFromStart != null ) {
            Dimension size = new Dimension((width), buttonGiveFromStart.getPreferredSize().height);
            buttonGiveFromStart.setPreferredSize(size);
            buttonGiveFromStart.setMaximumSize(size);
            buttonGiveFromStart.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'GiveFromStop', the stop twin of GiveFromStart.
     */
    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    /**
     * Raised by the GiveFromStop click listener before it queues the Give_From_Stop event; never
     * reset in this class.
     */
    public boolean buttonGiveFromStopPressed = false;
    /**
     * Preferred width of the GiveFromStop button, or 0 when it was not created.
     */
    public int getButtonGiveFromStopWidth() {
        if ( buttonGiveFromStop != null ) {
            return buttonGiveFromStop.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Pins the GiveFromStop button to the given width; nothing happens when it is absent.
     */
    public void setButtonGiveFromStopWidth(int width) {
        if ( buttonGiveFromStop != null ) {
            Dimension size = new Dimension((width), buttonGiveFromStop.getPreferredSize().height);
            buttonGiveFromStop.setPreferredSize(size);
            buttonGiveFromStop.setMaximumSize(size);
            buttonGiveFromStop.setMinimumSize(size);
        }
    }

    /**
     * Record 'Bomb'/'LoadToRequestStart'. From this group on, each getter and setter is declared
     * before the JButton field it reads; Java resolves fields regardless of declaration order, so
     * the order has no effect.
     */
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";



	/**
	 * Station width for the LoadToRequestStart button, overwritten by parseUIConfig from the
	 * StationActivityControl_Button_Load_To_RequestStart_Width key.
	 */
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	/**
	 * Preferred width of the LoadToRequestStart button, or 0 when it was not created.
	 */
	public int getButtonLoadToRequestStartWidth(){
		if (this.buttonLoadToRequestStart != null){
			return this.buttonLoadToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the LoadToRequestStart button to the given width at its current preferred height; its
	 * record is not touched.
	 */
	public void setButtonLoadToRequestStartWidth(int width){
		if (this.buttonLoadToRequestStart != null){
			Dimension size = new Dimension(width, this.buttonLoadToRequestStart.getPreferredSize().height);
			this.buttonLoadToRequestStart.setPreferredSize(size);
			this.buttonLoadToRequestStart.setMaximumSize(size);
			this.buttonLoadToRequestStart.setMinimumSize(size);
		}
	}

	/**
	 * LoadToRequestStart button; created disabled by layout and never enabled by this class.
	 */
	public JButton buttonLoadToRequestStart;
	/**
	 * Raised by the LoadToRequestStart click listener before it queues the Load_To_RequestStart
	 * event; never reset in this class.
	 */
	public boolean buttonLoadToRequestStartPressed = false;

	/**
	 * Record 'Bomb'/'LoadToRequestStop', the stop twin of LoadToRequestStart.
	 */
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	/**
	 * Preferred width of the LoadToRequestStop button, or 0 when it was not created.
	 */
	public int getButtonLoadToRequestStopWidth(){
		if (this.buttonLoadToRequestStop != null){
			return this.buttonLoadToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the LoadToRequestStop button to the given width; a missing button is skipped.
	 */
	public void setButtonLoadToRequestStopWidth(int width){
		if (this.buttonLoadToRequestStop != null){
			Dimension size = new Dimension(width, this.buttonLoadToRequestStop.getPreferredSize().height);
			this.buttonLoadToRequestStop.setPreferredSize(size);
			this.buttonLoadToRequestStop.setMaximumSize(size);
			this.buttonLoadToRequestStop.setMinimumSize(size);
		}
	}

	/**
	 * LoadToRequestStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonLoadToRequestStop;
	/**
	 * Raised by the LoadToRequestStop click listener before it queues the Load_To_RequestStop
	 * event; never reset in this class.
	 */
	public boolean buttonLoadToRequestStopPressed = false;

	/**
	 * Record 'Bomb'/'LoadToStart'; the plain Load_To pair, separate from the Load_To_Request pair
	 * above.
	 */
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	/**
	 * Preferred width of the LoadToStart button, or 0 when it was not created.
	 */
	public int getButtonLoadToStartWidth(){
		if (this.buttonLoadToStart != null){
			return this.buttonLoadToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the LoadToStart button to the given width at its current preferred height.
	 */
	public void setButtonLoadToStartWidth(int width){
		if (this.buttonLoadToStart != null){
			Dimension size = new Dimension(width, this.buttonLoadToStart.getPreferredSize().height);
			this.buttonLoadToStart.setPreferredSize(size);
			this.buttonLoadToStart.setMaximumSize(size);
			this.buttonLoadToStart.setMinimumSize(size);
		}
	}

	/**
	 * LoadToStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonLoadToStart;
	/**
	 * Raised by the LoadToStart click listener before it queues the Load_To_Start event; never
	 * reset in this class.
	 */
	public boolean buttonLoadToStartPressed = false;

	/**
	 * Record 'Bomb'/'LoadToStop', the stop twin of LoadToStart.
	 */
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	/**
	 * Preferred width of the LoadToStop button, or 0 when it was not created.
	 */
	public int getButtonLoadToStopWidth(){
		if (this.buttonLoadToStop != null){
			return this.buttonLoadToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the LoadToStop button to the given width; the record keeps its layout width.
	 */
	public void setButtonLoadToStopWidth(int width){
		if (this.buttonLoadToStop != null){
			Dimension size = new Dimension(width, this.buttonLoadToStop.getPreferredSize().height);
			this.buttonLoadToStop.setPreferredSize(size);
			this.buttonLoadToStop.setMaximumSize(size);
			this.buttonLoadToStop.setMinimumSize(size);
		}
	}

	/**
	 * LoadToStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonLoadToStop;
	/**
	 * Raised by the LoadToStop click listener before it queues the Load_To_Stop event; never reset
	 * in this class.
	 */
	public boolean buttonLoadToStopPressed = false;

	/**
	 * Record 'Bomb'/'MakeStart'; caption and width come from the Make_Start config keys.
	 */
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	/**
	 * Preferred width of the MakeStart button, or 0 when it was not created.
	 */
	public int getButtonMakeStartWidth(){
		if (this.buttonMakeStart != null){
			return this.buttonMakeStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the MakeStart button to the given width at its current preferred height.
	 */
	public void setButtonMakeStartWidth(int width){
		if (this.buttonMakeStart != null){
			Dimension size = new Dimension(width, this.buttonMakeStart.getPreferredSize().height);
			this.buttonMakeStart.setPreferredSize(size);
			this.buttonMakeStart.setMaximumSize(size);
			this.buttonMakeStart.setMinimumSize(size);
		}
	}

	/**
	 * MakeStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonMakeStart;
	/**
	 * Raised by the MakeStart click listener before it queues the Make_Start event; never reset in
	 * this class.
	 */
	public boolean buttonMakeStartPressed = false;

	/**
	 * Record 'Bomb'/'MakeStop', the stop twin of MakeStart.
	 */
	public UIObjectData buttonMakeStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	/**
	 * Preferred width of the MakeStop button, or 0 when it was not created.
	 */
	public int getButtonMakeStopWidth(){
		if (this.buttonMakeStop != null){
			return this.buttonMakeStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the MakeStop button to the given width; nothing happens when it is absent.
	 */
	public void setButtonMakeStopWidth(int width){
		if (this.buttonMakeStop != null){
			Dimension size = new Dimension(width, this.buttonMakeStop.getPreferredSize().height);
			this.buttonMakeStop.setPreferredSize(size);
			this.buttonMakeStop.setMaximumSize(size);
			this.buttonMakeStop.setMinimumSize(size);
		}
	}

	/**
	 * MakeStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonMakeStop;
	/**
	 * Raised by the MakeStop click listener before it queues the Make_Stop event; never reset in
	 * this class.
	 */
	public boolean buttonMakeStopPressed = false;

	/**
	 * Record 'Bomb'/'PlantStart'; caption and width come from the Plant_Start config keys.
	 */
	public UIObjectData buttonPlantStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Plant_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Plant_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Plant_Start = "xxx";
	private int configUI_StationActivityControl_Button_Plant_Start_Width = 50;
	/**
	 * Preferred width of the PlantStart button, or 0 when it was not created.
	 */
	public int getButtonPlantStartWidth(){
		if (this.buttonPlantStart != null){
			return this.buttonPlantStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the PlantStart button to the given width at its current preferred height.
	 */
	public void setButtonPlantStartWidth(int width){
		if (this.buttonPlantStart != null){
			Dimension size = new Dimension(width, this.buttonPlantStart.getPreferredSize().height);
			this.buttonPlantStart.setPreferredSize(size);
			this.buttonPlantStart.setMaximumSize(size);
			this.buttonPlantStart.setMinimumSize(size);
		}
	}

	/**
	 * PlantStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonPlantStart;
	/**
	 * Raised by the PlantStart click listener before it queues the Plant_Start event; never reset
	 * in this class.
	 */
	public boolean buttonPlantStartPressed = false;

	/**
	 * Record 'Bomb'/'PlantStop', the stop twin of PlantStart.
	 */
	public UIObjectData buttonPlantStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Plant_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Plant_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Plant_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Plant_Stop_Width = 50;
	/**
	 * Preferred width of the PlantStop button, or 0 when it was not created.
	 */
	public int getButtonPlantStopWidth(){
		if (this.buttonPlantStop != null){
			return this.buttonPlantStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the PlantStop button to the given width; the record keeps its layout width.
	 */
	public void setButtonPlantStopWidth(int width){
		if (this.buttonPlantStop != null){
			Dimension size = new Dimension(width, this.buttonPlantStop.getPreferredSize().height);
			this.buttonPlantStop.setPreferredSize(size);
			this.buttonPlantStop.setMaximumSize(size);
			this.buttonPlantStop.setMinimumSize(size);
		}
	}

	/**
	 * PlantStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonPlantStop;
	/**
	 * Raised by the PlantStop click listener before it queues the Plant_Stop event; never reset in
	 * this class.
	 */
	public boolean buttonPlantStopPressed = false;

	/**
	 * Record 'Bomb'/'GiveToRequestStart'; the request variant of Give_To, with its own caption and
	 * width fields.
	 */
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	/**
	 * Preferred width of the GiveToRequestStart button, or 0 when it was not created.
	 */
	public int getButtonGiveToRequestStartWidth(){
		if (this.buttonGiveToRequestStart != null){
			return this.buttonGiveToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the GiveToRequestStart button to the given width at its current preferred height.
	 */
	public void setButtonGiveToRequestStartWidth(int width) {
		if (this.buttonGiveToRequestStart != null) {
			Dimension size = new Dimension(width, this.buttonGiveToRequestStart.getPreferredSize().height);
			this.buttonGiveToRequestStart.setPreferredSize(size);
			this.buttonGiveToRequestStart.setMaximumSize(size);
			this.buttonGiveToRequestStart.setMinimumSize(size);
		}
	}

	/**
	 * GiveToRequestStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonGiveToRequestStart;
	/**
	 * Raised by the GiveToRequestStart click listener before it queues the Give_To_RequestStart
	 * event; never reset in this class.
	 */
	public boolean buttonGiveToRequestStartPressed = false;

	/**
	 * Record 'Bomb'/'GiveToRequestStop', the stop twin of GiveToRequestStart.
	 */
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	/**
	 * Preferred width of the GiveToRequestStop button, or 0 when it was not created.
	 */
	public int getButtonGiveToRequestStopWidth(){
		if (this.buttonGiveToRequestStop != null){
			return this.buttonGiveToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the GiveToRequestStop button to the given width; a missing button is skipped.
	 */
	public void setButtonGiveToRequestStopWidth(int width) {
		if (this.buttonGiveToRequestStop != null) {
			Dimension size = new Dimension(width, this.buttonGiveToRequestStop.getPreferredSize().height);
			this.buttonGiveToRequestStop.setPreferredSize(size);
			this.buttonGiveToRequestStop.setMaximumSize(size);
			this.buttonGiveToRequestStop.setMinimumSize(size);
		}
	}

	/**
	 * GiveToRequestStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonGiveToRequestStop;
	/**
	 * Raised by the GiveToRequestStop click listener before it queues the Give_To_RequestStop
	 * event; never reset in this class.
	 */
	public boolean buttonGiveToRequestStopPressed = false;

	/**
	 * Record 'Bomb'/'GiveToStart'; the plain Give_To pair, separate from the request pair above.
	 */
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	/**
	 * Preferred width of the GiveToStart button, or 0 when it was not created.
	 */
	public int getButtonGiveToStartWidth(){
		if (this.buttonGiveToStart != null){
			return this.buttonGiveToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the GiveToStart button to the given width at its current preferred height.
	 */
	public void setButtonGiveToStartWidth(int width){
		if (this.buttonGiveToStart != null){
			Dimension size = new Dimension(width, this.buttonGiveToStart.getPreferredSize().height);
			this.buttonGiveToStart.setPreferredSize(size);
			this.buttonGiveToStart.setMaximumSize(size);
			this.buttonGiveToStart.setMinimumSize(size);
		}
	}

	/**
	 * GiveToStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonGiveToStart;
	/**
	 * Raised by the GiveToStart click listener before it queues the Give_To_Start event; never
	 * reset in this class.
	 */
	public boolean buttonGiveToStartPressed = false;

	/**
	 * Record 'Bomb'/'GiveToStop', the stop twin of GiveToStart.
	 */
	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	/**
	 * Preferred width of the GiveToStop button, or 0 when it was not created.
	 */
	public int getButtonGiveToStopWidth(){
		if (this.buttonGiveToStop != null){
			return this.buttonGiveToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the GiveToStop button to the given width; the record keeps its layout width.
	 */
	public void setButtonGiveToStopWidth(int width){
		if (this.buttonGiveToStop != null){
			Dimension size = new Dimension(width, this.buttonGiveToStop.getPreferredSize().height);
			this.buttonGiveToStop.setPreferredSize(size);
			this.buttonGiveToStop.setMaximumSize(size);
			this.buttonGiveToStop.setMinimumSize(size);
		}
	}

	/**
	 * GiveToStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonGiveToStop;
	/**
	 * Raised by the GiveToStop click listener before it queues the Give_To_Stop event; never reset
	 * in this class.
	 */
	public boolean buttonGiveToStopPressed = false;

	/**
	 * Record 'Bomb'/'BuySellFromStart'; the From direction of BuySell, mirroring the To group near
	 * the top of the class.
	 */
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	/**
	 * Preferred width of the BuySellFromStart button, or 0 when it was not created.
	 */
	public int getButtonBuySellFromStartWidth(){
		if (this.buttonBuySellFromStart != null){
			return this.buttonBuySellFromStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the BuySellFromStart button to the given width at its current preferred height.
	 */
	public void setButtonBuySellFromStartWidth(int width){
		if (this.buttonBuySellFromStart != null){
			Dimension size = new Dimension(width, this.buttonBuySellFromStart.getPreferredSize().height);
			this.buttonBuySellFromStart.setPreferredSize(size);
			this.buttonBuySellFromStart.setMaximumSize(size);
			this.buttonBuySellFromStart.setMinimumSize(size);
		}
	}

	/**
	 * BuySellFromStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonBuySellFromStart;
	/**
	 * Raised by the BuySellFromStart click listener before it queues the BuySell_From_Start event;
	 * never reset in this class.
	 */
	public boolean buttonBuySellFromStartPressed = false;

	/**
	 * Record 'Bomb'/'BuySellFromStop', the stop twin of BuySellFromStart.
	 */
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	/**
	 * Preferred width of the BuySellFromStop button, or 0 when it was not created.
	 */
	public int getButtonBuySellFromStopWidth(){
		if (this.buttonBuySellFromStop != null){
			return this.buttonBuySellFromStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the BuySellFromStop button to the given width; nothing happens when it is absent.
	 */
	public void setButtonBuySellFromStopWidth(int width){
		if (this.buttonBuySellFromStop != null){
			Dimension size = new Dimension(width, this.buttonBuySellFromStop.getPreferredSize().height);
			this.buttonBuySellFromStop.setPreferredSize(size);
			this.buttonBuySellFromStop.setMaximumSize(size);
			this.buttonBuySellFromStop.setMinimumSize(size);
		}
	}

	/**
	 * BuySellFromStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonBuySellFromStop;
	/**
	 * Raised by the BuySellFromStop click listener before it queues the BuySell_From_Stop event;
	 * never reset in this class.
	 */
	public boolean buttonBuySellFromStopPressed = false;

	/**
	 * Record 'Bomb'/'BuySellFromOfferStart', the offer variant of the From direction.
	 */
	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	/**
	 * Preferred width of the BuySellFromOfferStart button, or 0 when it was not created.
	 */
	public int getButtonBuySellFromOfferStartWidth(){
		if (this.buttonBuySellFromOfferStart != null){
			return this.buttonBuySellFromOfferStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the BuySellFromOfferStart button to the given width at its current preferred height.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width){
		if (this.buttonBuySellFromOfferStart != null){
			Dimension size = new Dimension(width, this.buttonBuySellFromOfferStart.getPreferredSize().height);
			this.buttonBuySellFromOfferStart.setPreferredSize(size);
			this.buttonBuySellFromOfferStart.setMaximumSize(size);
			this.buttonBuySellFromOfferStart.setMinimumSize(size);
		}
	}

	/**
	 * BuySellFromOfferStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonBuySellFromOfferStart;
	/**
	 * Raised by the BuySellFromOfferStart click listener before it queues the
	 * BuySell_From_OfferStart event; never reset in this class.
	 */
	public boolean buttonBuySellFromOfferStartPressed = false;

	/**
	 * Record 'Bomb'/'BuySellFromOfferStop', completing the From offer pair.
	 */
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	/**
	 * Preferred width of the BuySellFromOfferStop button, or 0 when it was not created.
	 */
	public int getButtonBuySellFromOfferStopWidth(){
		if (this.buttonBuySellFromOfferStop != null){
			return this.buttonBuySellFromOfferStop.getPreferredSize().width;
		}
		return 0;
	}

	/**
	 * BuySellFromOfferStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonBuySellFromOfferStop;
	/**
	 * Raised by the BuySellFromOfferStop click listener before it queues the
	 * BuySell_From_OfferStop event; never reset in this class.
	 */
	public boolean buttonBuySellFromOfferStopPressed = false;

	/**
	 * Pins the BuySellFromOfferStop button to width x at its current preferred height; the same
	 * steps as the other button setters, declared after the field here.
	 */
	public void setButtonBuySellFromOfferStopWidth(int x){
		if(buttonBuySellFromOfferStop != null){
			Dimension d = new Dimension(x, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(d);
			buttonBuySellFromOfferStop.setMaximumSize(d);
			buttonBuySellFromOfferStop.setMinimumSize(d);
		}
	}

	/**
	 * Record 'Bomb'/'Stop' for the general stop button. Its caption fields are named ...ButtonStop
	 * rather than ...ButtonText_..., and parseUIConfig reads them from keys of the same shape.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	/**
	 * General stop button; created disabled and never enabled by this class.
	 */
	public JButton buttonStop;
	/**
	 * Raised by the general stop click listener before it queues the ButtonStop event; unlike the
	 * others, that queue method name has no ButtonText_ part. Never reset in this class.
	 */
	public boolean buttonStopPressed = false;
	
	/**
	 * Preferred width of the general stop button, or 0 when it was not created; an if/else form of
	 * the same rule the other getters follow.
	 */
	public int getButtonStopWidth(){
		if(buttonStop != null){
			return buttonStop.getPreferredSize().width;
		}
		else{
			return 0;
		}
	}

	/**
	 * Pins the general stop button to width x at its current preferred height; the record is not
	 * updated.
	 */
	public void setButtonStopWidth(int x){
		if(buttonStop != null){
			Dimension d = new Dimension(x, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(d);
			buttonStop.setMaximumSize(d);
			buttonStop.setMinimumSize(d);
		}
	}

	/**
	 * Record 'Bomb'/'LoadFromStart'; caption and width come from the Load_From_Start config keys.
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	/**
	 * LoadFromStart button; created disabled and never enabled by this class.
	 */
	public JButton buttonLoadFromStart;
	/**
	 * Raised by the LoadFromStart click listener before it queues the Load_From_Start event; never
	 * reset in this class.
	 */
	public boolean buttonLoadFromStartPressed = false;
	
	/**
	 * Preferred width of the LoadFromStart button, or 0 when it was not created.
	 */
	public int getButtonLoadFromStartWidth(){
		if(buttonLoadFromStart != null){
			return buttonLoadFromStart.getPreferredSize().width;
		}
		else{
			return 0;
		}
	}

	/**
	 * Pins the LoadFromStart button to width x at its current preferred height.
	 */
	public void setButtonLoadFromStartWidth(int x){
		if(buttonLoadFromStart != null){
			Dimension d = new Dimension(x, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(d);
			buttonLoadFromStart.setMaximumSize(d);
			buttonLoadFromStart.setMinimumSize(d);
		}
	}

	/**
	 * Record 'Bomb'/'LoadFromStop', the stop twin of LoadFromStart.
	 */
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	/**
	 * LoadFromStop button; created disabled and never enabled by this class.
	 */
	public JButton buttonLoadFromStop;
	/**
	 * Raised by the LoadFromStop click listener before it queues the Load_From_Stop event; never
	 * reset in this class.
	 */
	public boolean buttonLoadFromStopPressed = false;
	
	/**
	 * Preferred width of the LoadFromStop button, or 0 when it was not created.
	 */
	public int getButtonLoadFromStopWidth(){
		if(buttonLoadFromStop != null){
			return buttonLoadFromStop.getPreferredSize().width;
		}
		else{
			return 0;
		}
	}

	/**
	 * Pins the LoadFromStop button to width x; a missing button is skipped.
	 */
	public void setButtonLoadFromStopWidth(int x){
		if(buttonLoadFromStop != null){
			Dimension d = new Dimension(x, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(d);
			buttonLoadFromStop.setMaximumSize(d);
			buttonLoadFromStop.setMinimumSize(d);
		}
	}

	// Station activity control texts and widths
	public String configLanguage_StationActivityControl_ActivityText_BuySell_To = "BuySellToing";
	/**
	 * Station activity texts are public so code outside this class can read them. parseUIConfig
	 * overwrites them from config, so these literals only show if no layout method has run.
	 */
	public String configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_StationActivityControl_ActivityText_Defuze = "Defuzeing";
	public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_StationActivityControl_ActivityText_Fuze = "Fuzeing";
	public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
	public String configLanguage_StationActivityControl_ActivityText_Plant = "Planting";
	public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_StationActivityControl_ActivityTextTake = "Take";
	public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";
	/**
	 * Private station label captions. Of this group, layout reads LabelText_Amount, which becomes
	 * the amount caption text.
	 */
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * The exploded activity text and condition text share a default but are read from separate
	 * keys, so config can word them differently.
	 */
	public String configLanguage_StationActivityControl_ActivityText_BombExplodedMoveToHomeBase = "Exploded";
	public String configLanguage_StationActivityControl_ConditionText_BombExplodedMoveToHomeBase = "Exploded";
	/**
	 * Station 'Can' info row texts. The station set names only vehicle partners (FromVehicle,
	 * ToVehicle), while the vehicle set below has both station and vehicle variants.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_CanDefuze = "Can stop fuze on bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_CanFuze = "Can fuze bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Plant = "Can plant bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_CanTakeFromVehicle = "Can take bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload bomb";
	/**
	 * Station 'Do' info row texts, the counterparts of the 'Can' set above with matching partner
	 * suffixes.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Defuze = "Defuzeing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Fuze = "Fuzeing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Plant = "Planting bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_TakeFromVehicle = "Take bomb";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming bomb";
	/**
	 * Station label and info widths, all 50 until parseUIConfig replaces them. Layout uses
	 * AmountInfoWidth, AmountLabelWidth and InfoTextRowLabelWidth as the configured widths of the
	 * value, caption and info row.
	 */
	private int configUI_StationActivityControl_AmountInfoWidth = 50;
	private int configUI_StationActivityControl_AmountLabelWidth = 50;
	private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;

	// Vehicle activity control texts and widths
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_To = "BuySellToing";
	/**
	 * Vehicle activity texts, public like the station ones and overwritten by parseUIConfig. The
	 * Give_To field here is spelled ActivityText_Give_To, while the station field is
	 * ActivityTextGiveTo; the config keys follow each field's spelling.
	 */
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Defuze = "Defuzeing";
	public String configLanguage_VehicleActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_VehicleActivityControl_ActivityText_Fuze = "Fuzeing";
	public String configLanguage_VehicleActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_VehicleActivityControl_ActivityText_Make = "Making";
	public String configLanguage_VehicleActivityControl_ActivityText_Plant = "Planting";
	public String configLanguage_VehicleActivityControl_ActivityText_Give_To = "GiveTo";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_VehicleActivityControl_ActivityTextTake = "Take";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_From = "Tap";
	/**
	 * Private vehicle label captions; layout uses LabelText_Amount for the vehicle amount caption.
	 */
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Vehicle exploded activity and condition texts, read from separate keys like the station
	 * pair.
	 */
	public String configLanguage_VehicleActivityControl_ActivityText_BombExplodedMoveToHomeBase = "Exploded";
	public String configLanguage_VehicleActivityControl_ConditionText_BombExplodedMoveToHomeBase = "Exploded";
	/**
	 * Vehicle 'Can' info row texts. Give, load, take and unload each come in a station form and a
	 * vehicle form, so a vehicle has a text for each kind of partner.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanDefuze = "Can fuseStop bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanFuze = "Can fuze bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Plant = "Can plant bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanTakeFromStation = "Can take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_CanTakeFromVehicle = "Can take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload bomb";
	/**
	 * Vehicle 'Do' info row texts, paired with the 'Can' set by action and partner.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Defuze = "Defuzeing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Fuze = "Fuzeing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Plant = "Planting bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_TakeFromStation = "Take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_TakeFromVehicle = "Take bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming bomb";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming bomb";
	/**
	 * Vehicle label and info widths; layout uses AmountInfoWidth, AmountLabelWidth and
	 * InfoTextRowLabelWidth as the configured widths of the vehicle value, caption and info row.
	 */
	private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
	private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
	private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadToSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadToSpeedLabelWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;

	/**
	 * Reads the texts and widths of this package from the UI environment's language and UI config.
	 */
	private void parseUIConfig(){
		// Namespace passed as the first argument of every lookup below. It equals this package's
		// name, so all keys are looked up under it. Every lookup passes true as the third
		// argument. The method replaces each default with the value returned by the UI
		// environment, so both layout methods call it first.
		final String parseClass = "weldelor.global.bomb";

		// Station activity texts. Each assignment replaces the field default with whatever
		// parseConfigLanguageString returns for the given key.
		configLanguage_StationActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_To", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_StationActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Drop", true );
		configLanguage_StationActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Give_From", true );
		configLanguage_StationActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_To", true );
		configLanguage_StationActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Make", true );
		configLanguage_StationActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityTextGiveTo", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_From", true );
		configLanguage_StationActivityControl_ActivityText_Defuze= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Defuze", true );
		configLanguage_StationActivityControl_ActivityText_Fuze= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Fuze", true );
		configLanguage_StationActivityControl_ActivityText_Plant= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Plant", true );
		configLanguage_StationActivityControl_ActivityTextTake= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityTextTake", true );
		// The exploded activity text and condition text are read from two different keys even
		// though their defaults match.
		configLanguage_StationActivityControl_ActivityText_BombExplodedMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BombExplodedMoveToHomeBase", true );
		configLanguage_StationActivityControl_ConditionText_BombExplodedMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ConditionText_BombExplodedMoveToHomeBase", true );

		// Station button captions, read as start/stop pairs; layout copies each into the matching
		// station button with setText.
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStop", true );

		// Drop pair; the Defuze pair is read further down with Fuze and Plant, and the order of
		// these reads has no effect because each writes its own field.
		configLanguage_StationActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Start", true );
		configLanguage_StationActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Stop", true );

		configLanguage_StationActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Stop", true );

		// Both Load_To pairs are read: the request pair here and the plain pair next; each goes to
		// a separate button.
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_RequestStart", true );
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_RequestStop", true );

		configLanguage_StationActivityControl_ButtonText_Load_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_Stop", true );

		configLanguage_StationActivityControl_ButtonText_Make_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Make_Start", true );
		configLanguage_StationActivityControl_ButtonText_Make_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Make_Stop", true );

		// Both Give_To pairs are read, request first, then plain, matching the two separate button
		// groups.
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_RequestStart", true );
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_RequestStop", true );

		configLanguage_StationActivityControl_ButtonText_Give_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_Stop", true );

		configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_OfferStop", true );

		// The general stop caption's key has no ButtonText_ part, matching the field name
		// configLanguage_StationActivityControl_ButtonStop.
		configLanguage_StationActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonStop", true );

		configLanguage_StationActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Stop", true );
		// Defuze, Fuze and Plant captions are read after Load_From, but each still reaches only
		// its own field.
		configLanguage_StationActivityControl_ButtonText_Defuze_Start= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Defuze_Start", true );
		configLanguage_StationActivityControl_ButtonText_Defuze_Stop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Defuze_Stop", true );
		configLanguage_StationActivityControl_ButtonText_Fuze_Start= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Fuze_Start", true );
		configLanguage_StationActivityControl_ButtonText_Fuze_Stop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Fuze_Stop", true );
		configLanguage_StationActivityControl_ButtonText_Plant_Start= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Plant_Start", true );
		configLanguage_StationActivityControl_ButtonText_Plant_Stop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Plant_Stop", true );

		// Station 'Can' info row texts; they stay in public fields after parsing so code outside
		// this class can read them.
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Drop", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Make", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_From", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_CanDefuze= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_CanDefuze", true );
		configLanguage_StationActivityControl_InfoTextRow_CanFuze= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_CanFuze", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Plant= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Plant", true );
		configLanguage_StationActivityControl_InfoTextRow_CanTakeFromVehicle= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_CanTakeFromVehicle", true );

		// Station 'Do' info row texts, read key for key alongside the 'Can' set above.
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Drop", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Make", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_From", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Defuze= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Defuze", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Fuze= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Fuze", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Plant= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Plant", true );
		configLanguage_StationActivityControl_InfoTextRow_TakeFromVehicle= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_TakeFromVehicle", true );

		// Station label captions; LabelText_Amount becomes the amount caption text in layout.
		configLanguage_StationActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Amount", true );
		configLanguage_StationActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadToSpeed", true );
		configLanguage_StationActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Panel", true );
		configLanguage_StationActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_StorageSize", true );
		configLanguage_StationActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadFromSpeed", true );

		// Configured widths for the station amount value (AmountInfoWidth) and caption
		// (AmountLabelWidth); layout passes them as the first argument of
		// setWidthBasedOnConfigData.
		configUI_StationActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountInfoWidth", true );
		configUI_StationActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountLabelWidth", true );

		// One configured width per station button, keyed
		// StationActivityControl_Button_<Action>_<Start or Stop>_Width; each becomes the first
		// argument of that button's setWidthBasedOnConfigData call in the station layout.
		configUI_StationActivityControl_Button_BuySell_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_Start_Width", true );
		configUI_StationActivityControl_Button_BuySell_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_Stop_Width", true );
		configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_OfferStart_Width", true );
		configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_To_OfferStop_Width", true );
		configUI_StationActivityControl_Button_Drop_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Drop_Start_Width", true );
		configUI_StationActivityControl_Button_Drop_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Drop_Stop_Width", true );
		configUI_StationActivityControl_Button_Give_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_From_Start_Width", true );
		configUI_StationActivityControl_Button_Give_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_From_Stop_Width", true );
		configUI_StationActivityControl_Button_Load_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_RequestStart_Width", true );
		configUI_StationActivityControl_Button_Load_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_RequestStop_Width", true );
		configUI_StationActivityControl_Button_Load_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_Start_Width", true );
		configUI_StationActivityControl_Button_Load_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_To_Stop_Width", true );
		configUI_StationActivityControl_Button_Make_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Make_Start_Width", true );
		configUI_StationActivityControl_Button_Make_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Make_Stop_Width", true );
		configUI_StationActivityControl_Button_Give_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_RequestStart_Width", true );
		configUI_StationActivityControl_Button_Give_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_RequestStop_Width", true );
		configUI_StationActivityControl_Button_Give_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_Start_Width", true );
		configUI_StationActivityControl_Button_Give_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Give_To_Stop_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_Start_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_Stop_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_OfferStart_Width", true );
		configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_BuySell_From_OfferStop_Width", true );
		// The general stop button's width key keeps the Button_..._Width shape even though its
		// caption key does not.
		configUI_StationActivityControl_Button_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_Button_Load_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Start_Width", true );
		configUI_StationActivityControl_Button_Load_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Stop_Width", true );
		configUI_StationActivityControl_Button_Defuze_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Defuze_Start_Width", true );
		configUI_StationActivityControl_Button_Defuze_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Defuze_Stop_Width", true );
		configUI_StationActivityControl_Button_Fuze_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Fuze_Start_Width", true );
		configUI_StationActivityControl_Button_Fuze_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Fuze_Stop_Width", true );
		configUI_StationActivityControl_Button_Plant_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Plant_Start_Width", true );
		configUI_StationActivityControl_Button_Plant_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Plant_Stop_Width", true );

		// The field is named ...InfoTextRowLabelWidth but its key is
		// StationActivityControl_InfoTextRowWidth, without "Label"; the config file must use the
		// key's spelling.
		configUI_StationActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_InfoTextRowWidth", true );
		configUI_StationActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );
		configUI_StationActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_ButtonLoadFromWidth", true );
		configUI_StationActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );

		// Vehicle activity texts, mirroring the station block with the VehicleActivityControl_ key
		// prefix. The Give_To key here is ActivityText_Give_To, while the station one is
		// ActivityTextGiveTo.
		configLanguage_VehicleActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_To", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_VehicleActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Drop", true );
		configLanguage_VehicleActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Give_From", true );
		configLanguage_VehicleActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Load_To", true );
		configLanguage_VehicleActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Make", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_From", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Load_From", true );
		configLanguage_VehicleActivityControl_ActivityText_Defuze= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Defuze", true );
		configLanguage_VehicleActivityControl_ActivityText_Fuze= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Fuze", true );
		configLanguage_VehicleActivityControl_ActivityText_Plant= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Plant", true );
		configLanguage_VehicleActivityControl_ActivityText_Give_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Give_To", true );
		configLanguage_VehicleActivityControl_ActivityTextTake= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityTextTake", true );
		configLanguage_VehicleActivityControl_ActivityText_BombExplodedMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BombExplodedMoveToHomeBase", true );
		configLanguage_VehicleActivityControl_ConditionText_BombExplodedMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ConditionText_BombExplodedMoveToHomeBase", true );

		// Vehicle button captions, read in the same start/stop pairs as the station captions; the
		// vehicle layout copies them into its buttons.
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_OfferStop", true );

		configLanguage_VehicleActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Drop_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Drop_Stop", true );

		configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_From_Stop", true );

		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStart", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStop", true );

		configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_Stop", true );

		configLanguage_VehicleActivityControl_ButtonText_Make_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Make_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Make_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Make_Stop", true );

		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_RequestStart", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_RequestStop", true );

		configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_Stop", true );

		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_OfferStart", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_OfferStop", true );

		// Vehicle general stop caption, keyed without ButtonText_ like its station twin.
		configLanguage_VehicleActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonStop", true );

		configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_Defuze_Start= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Defuze_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Defuze_Stop= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Defuze_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_Fuze_Start= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Fuze_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Fuze_Stop= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Fuze_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_Plant_Start= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Plant_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Plant_Stop= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Plant_Stop", true );

		// Vehicle 'Can' info row texts. Give, load, take and unload are each read twice, once with
		// a station suffix and once with a vehicle suffix, so the two partner kinds get separate
		// keys.
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_To", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Drop", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Make", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_From", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_CanDefuze= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_CanDefuze", true );
		configLanguage_VehicleActivityControl_InfoTextRow_CanFuze= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_CanFuze", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Plant= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Plant", true );
		configLanguage_VehicleActivityControl_InfoTextRow_CanTakeFromStation= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_CanTakeFromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_CanTakeFromVehicle= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_CanTakeFromVehicle", true );

		// Vehicle 'Do' info row texts, read with the same station and vehicle split as the 'Can'
		// set.
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_To", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Drop", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Make", true );
		// The key keeps the field's 'FromeStation' spelling, so the config entry must be spelled
		// the same way to be found.
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_From", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Defuze= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Defuze", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Fuze= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Fuze", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Plant= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Plant", true );
		configLanguage_VehicleActivityControl_InfoTextRow_TakeFromStation= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_TakeFromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_TakeFromVehicle= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_TakeFromVehicle", true );

		// Vehicle label captions; LabelText_Amount becomes the vehicle amount caption.
		configLanguage_VehicleActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Amount", true );
		configLanguage_VehicleActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadToSpeed", true );
		configLanguage_VehicleActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Panel", true );
		configLanguage_VehicleActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_StorageSize", true );
		configLanguage_VehicleActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadFromSpeed", true );

		// Configured widths for the vehicle amount value and caption, used as the first argument
		// of setWidthBasedOnConfigData in the vehicle layout.
		configUI_VehicleActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountInfoWidth", true );
		configUI_VehicleActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountLabelWidth", true );

		// One configured width per vehicle button, keyed
		// VehicleActivityControl_Button_<Action>_<Start or Stop>_Width, in the same order as the
		// station widths.
		configUI_VehicleActivityControl_Button_BuySell_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_Start_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_Stop_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_OfferStart_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_To_OfferStop_Width", true );
		configUI_VehicleActivityControl_Button_Drop_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Drop_Start_Width", true );
		configUI_VehicleActivityControl_Button_Drop_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Drop_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Give_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_From_Start_Width", true );
		configUI_VehicleActivityControl_Button_Give_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_From_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_RequestStart_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_RequestStop_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_Start_Width", true );
		configUI_VehicleActivityControl_Button_Load_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_To_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Make_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Make_Start_Width", true );
		configUI_VehicleActivityControl_Button_Make_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Make_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_RequestStart_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_RequestStop_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_Start_Width", true );
		configUI_VehicleActivityControl_Button_Give_To_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Give_To_Stop_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_Start_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_Stop_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_OfferStart_Width", true );
		configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_BuySell_From_OfferStop_Width", true );
		configUI_VehicleActivityControl_Button_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Load_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_From_Start_Width", true );
		configUI_VehicleActivityControl_Button_Load_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Load_From_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Defuze_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Defuze_Start_Width", true );
		configUI_VehicleActivityControl_Button_Defuze_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Defuze_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Fuze_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Fuze_Start_Width", true );
		configUI_VehicleActivityControl_Button_Fuze_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Fuze_Stop_Width", true );
		configUI_VehicleActivityControl_Button_Plant_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Plant_Start_Width", true );
		configUI_VehicleActivityControl_Button_Plant_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Plant_Stop_Width", true );

		// As on the station side, the info row width is read from a key without "Label":
		// VehicleActivityControl_InfoTextRowWidth.
		configUI_VehicleActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_InfoTextRowWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );
		configUI_VehicleActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );

	}

    /**
     * Builds the station's bomb panel. It parses config, subscribes to the station's bomb data,
     * then for the caption, value, info row and every button looks up or creates a record on the
     * station's activity control UI object panel, building the component only when that record is
     * visible. It ends by handing the station to the bomb manager's uiUpdate_Buttons. stationData,
     * env, ui2DEnv and mgrs must all be set beforehand.
     */
    public void layoutMakeStationActivityControlPanel() {
        // Runs first so that every text and width used below comes from config rather than the
        // 'xxx' and 50 defaults.
        parseUIConfig();

        // Registers for every property of the station's bomb data, not only the amount name doInit
        // uses; propertyChange itself filters for BOMB_PROPERTY_CHANGE_AMOUNT, so events for other
        // properties pass through without effect.
        stationData.getBombData().addPropertyChangeListener(this);

        // The caption's record is looked up whether or not the caption is shown, so
        // amountLabelUIObjectData is non-null after layout even when amountLabel stays null.
        this.amountLabelUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel()
                .getUIObjectDataWithIDNameCreateIfNotExist("Bomb",
                        "Amount",
                        0);
        // Visibility comes from the stored record, so config can hide the caption; when hidden,
        // everything in this block is skipped, including adding it to the panel.
        if ( amountLabelUIObjectData.getVisible() ) {
            // The caption, value and info row records are each marked as a label type; the button
            // records are never given an object type here.
            amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            amountLabel = new JLabel();
            // Caption text is the parsed station LabelText_Amount value.
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(JLabel.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // Height is fixed before the width is computed, so the record's final size combines
            // globalLabelHight with the width from setWidthBasedOnConfigData.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Inputs to the width computation: the configured width, the record's current width,
            // the text of the station's activity control panel text component, the caption font
            // and a Graphics from the main frame, which Swing returns as null when the frame is
            // not displayable.
            amountLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_AmountLabelWidth, 
                    amountLabelUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            // Both the size and the preferred size come from the record, which makes the record
            // the single source of the caption's dimensions; getAmountLabelWidth later reports
            // this preferred width.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());            
            
            // The caption joins the station panel only when its record is visible, so a hidden
            // record leaves no component in the panel.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        // Same ID and name as the caption but third argument 1, giving the value its own record,
        // visibility and size.
        this.amountValueUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel()
                .getUIObjectDataWithIDNameCreateIfNotExist("Bomb", "Amount",
                        1);
        if ( amountValueUIObjectData.getVisible() ) {
            amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            amountValue = new JLabel();
            // The first text is read directly from the station's bomb data; later changes arrive
            // through propertyChange.
            amountValue.setText(stationData.getBombData().getAmountSt());
            // Opaque so that the background colour set below is actually painted behind the amount
            // text.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(JLabel.CENTER);
            
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Uses the AmountInfoWidth config for the value, while the caption above uses
            // AmountLabelWidth.
            amountValueUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_AmountInfoWidth, 
                    amountValueUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountValue.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            
            // Links the record to the value label, as is done for every button; the caption and
            // info row labels are not linked this way.
            amountValueUIObjectData.setJComponent(amountValue);            
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }
        
        // Record 'Bomb'/'InfoTextRow' with third argument 0, looked up whether or not the row is
        // shown.
        this.infoTextRowLabelUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel()
                .getUIObjectDataWithIDNameCreateIfNotExist("Bomb", "InfoTextRow", 0);
        if ( infoTextRowLabelUIObjectData.getVisible() ) {
            infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            infoTextRowLabel = new JLabel();
            // Starts blank; setInfoTextRowSt fills it later and only works once this label exists.
            infoTextRowLabel.setText("");
            // Opaque like the value label, so its background colour is painted.
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Uses InfoTextRowLabelWidth, which parseUIConfig read from the key
            // StationActivityControl_InfoTextRowWidth.
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_InfoTextRowLabelWidth, 
                    infoTextRowLabelUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    infoTextRowLabel.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                    
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
                        
            // Added to the panel only when visible; setInfoTextRowSt depends on this label
            // existing.
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }
                
        // buttons - start
        buttonBuySellToStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToStart", 2);        
        // Every button block below repeats this pattern: look up 'Bomb'/<name> with third argument
        // 2, and only for a visible record create the button with its station caption, margins,
        // background, record position, disabled state, button height and configured width. The
        // block then links the button to its record, adds it to the station panel and attaches a
        // click listener.
        if ( buttonBuySellToStartUIObjectData.getVisible()) {
            buttonBuySellToStart = new JButton();
            buttonBuySellToStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);            
            // Insets(0, 3, 0, 3) gives 3-pixel left and right margins and none above and below, in
            // place of the JButton default, so more of a narrow button is left for its caption.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));            
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Created disabled; no code in this class calls setEnabled(true) on any button.
            buttonBuySellToStart.setEnabled(false);                     
            // Buttons take globalButtonHight, labels take globalLabelHight, so the two kinds of
            // row can differ in height.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // The configured width BuySell_To_Start plus the record width, panel text, button font
            // and main frame Graphics go into setWidthBasedOnConfigData, as for every other
            // button.
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_Start_Width, 
                    buttonBuySellToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                    
            // Size and preferred size both come from the record after the width computation, so
            // getButtonBuySellToStartWidth later reports the computed width.
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            
            // Links the record to this button so code holding the record can reach the component.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
            
            // Added to the station panel in this method's order; buttons with invisible records
            // are never added.
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);
            
            // The listener does no bomb work itself: it raises the pressed flag and queues an
            // event, leaving all processing to the bomb manager; Swing calls it on the event
            // dispatch thread.
            buttonBuySellToStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    // The flag is raised before queuing, so it is already true by the time the
                    // bomb manager receives the event.
                    buttonBuySellToStartPressed = true;
                    // mgrs is read when the click happens; setManagers must have been called by
                    // then.
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellToStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToStop", 2);        
        // Record 'Bomb'/'BuySellToStop'. The button gets the station BuySell_To_Stop caption and
        // width, and its click raises buttonBuySellToStopPressed and queues the BuySell_To_Stop
        // event.
        if ( buttonBuySellToStopUIObjectData.getVisible()) {
            buttonBuySellToStop = new JButton();
            buttonBuySellToStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);            
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_Stop_Width, 
                    buttonBuySellToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());          
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);
            
            buttonBuySellToStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellToStopPressed = true;
                    // Each listener calls the bomb manager method named after its own button. All
                    // of these methods take no arguments, so a mismatched call would still compile
                    // and would send the wrong event.
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonBuySellToOfferStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToOfferStart", 2);        
        // Record 'Bomb'/'BuySellToOfferStart'. The button uses the station BuySell_To_OfferStart
        // caption and width, and its click queues the BuySell_To_OfferStart event after raising
        // its flag.
        if ( buttonBuySellToOfferStartUIObjectData.getVisible()) {
            buttonBuySellToOfferStart = new JButton();
            buttonBuySellToOfferStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);            
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width, 
                    buttonBuySellToOfferStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
            
            buttonBuySellToOfferStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellToOfferStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellToOfferStop", 2);        
        // Record 'Bomb'/'BuySellToOfferStop'. The button uses the station BuySell_To_OfferStop
        // caption and width, and its click queues the BuySell_To_OfferStop event after raising its
        // flag.
        if ( buttonBuySellToOfferStopUIObjectData.getVisible()) {
            buttonBuySellToOfferStop = new JButton();
            buttonBuySellToOfferStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);            
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width, 
                    buttonBuySellToOfferStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());  
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
            
            buttonBuySellToOfferStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonDefuzeStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DefuzeStart", 2);        
        // Record 'Bomb'/'DefuzeStart'. In this method the Defuze pair is built and added before
        // the Drop pair, the reverse of the field declaration order.
        if ( buttonDefuzeStartUIObjectData.getVisible()) {
            buttonDefuzeStart = new JButton();
            buttonDefuzeStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Defuze_Start);            
            buttonDefuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStart.setLocation(buttonDefuzeStartUIObjectData.getPos());
            buttonDefuzeStart.setEnabled(false);
            buttonDefuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Defuze_Start_Width, 
                    buttonDefuzeStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDefuzeStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonDefuzeStart.setSize(buttonDefuzeStartUIObjectData.getSize());
            buttonDefuzeStart.setPreferredSize(buttonDefuzeStartUIObjectData.getSize());
            
            buttonDefuzeStartUIObjectData.setJComponent(buttonDefuzeStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDefuzeStart);
            
            buttonDefuzeStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDefuzeStartPressed = true;
                    // Queues the Defuze_Start event after buttonDefuzeStartPressed has been
                    // raised.
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonDefuzeStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DefuzeStop", 2);   
        // Record 'Bomb'/'DefuzeStop'. The button uses the station Defuze_Stop caption and width,
        // and its click queues the Defuze_Stop event.
        if ( buttonDefuzeStopUIObjectData.getVisible()) {
            buttonDefuzeStop = new JButton();
            buttonDefuzeStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Defuze_Stop);            
            buttonDefuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStop.setLocation(buttonDefuzeStopUIObjectData.getPos());
            buttonDefuzeStop.setEnabled(false);
            buttonDefuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Defuze_Stop_Width, 
                    buttonDefuzeStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDefuzeStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonDefuzeStop.setSize(buttonDefuzeStopUIObjectData.getSize());
            buttonDefuzeStop.setPreferredSize(buttonDefuzeStopUIObjectData.getSize());
            
            buttonDefuzeStopUIObjectData.setJComponent(buttonDefuzeStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDefuzeStop);
            
            buttonDefuzeStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDefuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonDropStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DropStart", 2);
        // Record 'Bomb'/'DropStart'. The button uses the station Drop_Start caption and width, and
        // its click queues the Drop_Start event after raising buttonDropStartPressed.
        if ( buttonDropStartUIObjectData.getVisible()) {
            buttonDropStart = new JButton();
            buttonDropStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);            
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);      
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Drop_Start_Width, 
                    buttonDropStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics()); 
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);
            
            buttonDropStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDropStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonDropStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "DropStop", 2);
        // Record 'Bomb'/'DropStop'. The button uses the station Drop_Stop caption and width, and
        // its click queues the Drop_Stop event.
        if ( buttonDropStopUIObjectData.getVisible()) {
            buttonDropStop = new JButton();
            buttonDropStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);            
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);      
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Drop_Stop_Width, 
                    buttonDropStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);
            
            buttonDropStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonDropStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonFuzeStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "FuzeStart", 2);        
        // Record 'Bomb'/'FuzeStart'. The button uses the station Fuze_Start caption and width, and
        // its click queues the Fuze_Start event after raising buttonFuzeStartPressed.
        if ( buttonFuzeStartUIObjectData.getVisible()) {
            buttonFuzeStart = new JButton();
            buttonFuzeStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Fuze_Start);            
            buttonFuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStart.setLocation(buttonFuzeStartUIObjectData.getPos());
            buttonFuzeStart.setEnabled(false);     
            buttonFuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Fuze_Start_Width, 
                    buttonFuzeStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonFuzeStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonFuzeStart.setSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStart.setPreferredSize(buttonFuzeStartUIObjectData.getSize());
            
            buttonFuzeStartUIObjectData.setJComponent(buttonFuzeStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonFuzeStart);
            
            buttonFuzeStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonFuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonFuzeStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "FuzeStop", 2);
        // Record 'Bomb'/'FuzeStop'. The button uses the station Fuze_Stop caption and width, and
        // its click queues the Fuze_Stop event.
        if ( buttonFuzeStopUIObjectData.getVisible()) {
            buttonFuzeStop = new JButton();
            buttonFuzeStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Fuze_Stop);            
            buttonFuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStop.setLocation(buttonFuzeStopUIObjectData.getPos());
            buttonFuzeStop.setEnabled(false);     
            buttonFuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Fuze_Stop_Width, 
                    buttonFuzeStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonFuzeStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonFuzeStop.setSize(buttonFuzeStopUIObjectData.getSize());
            buttonFuzeStop.setPreferredSize(buttonFuzeStopUIObjectData.getSize());
            
            buttonFuzeStopUIObjectData.setJComponent(buttonFuzeStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonFuzeStop);
            
            buttonFuzeStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonFuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StopPressed();
                }
            });
        }

        // buttons - start
        buttonGiveFromStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveFromStart", 2);        
        // Record 'Bomb'/'GiveFromStart'. The button uses the station Give_From_Start caption and
        // width, and its click queues the Give_From_Start event after raising
        // buttonGiveFromStartPressed.
        if ( buttonGiveFromStartUIObjectData.getVisible()) {
            buttonGiveFromStart = new JButton();
            buttonGiveFromStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);            
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);     
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_From_Start_Width, 
                    buttonGiveFromStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);
            
            buttonGiveFromStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }

        // buttons - stop
        buttonGiveFromStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveFromStop", 2);      
        // Record 'Bomb'/'GiveFromStop'. The button uses the station Give_From_Stop caption and
        // width, and its click queues the Give_From_Stop event.
        if ( buttonGiveFromStopUIObjectData.getVisible()) {
            buttonGiveFromStop = new JButton();
            buttonGiveFromStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);            
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);     
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_From_Stop_Width, 
                    buttonGiveFromStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);
            
            buttonGiveFromStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonLoadToRequestStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToRequestStart", 2);       
        // Record 'Bomb'/'LoadToRequestStart'. The button uses the station Load_To_RequestStart
        // caption and width, and its click queues the Load_To_RequestStart event; this pair is
        // separate from the plain LoadTo pair built next.
        if ( buttonLoadToRequestStartUIObjectData.getVisible()) {
            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);            
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);      
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_RequestStart_Width, 
                    buttonLoadToRequestStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            
            buttonLoadToRequestStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonLoadToRequestStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToRequestStop", 2);        
        // Record 'Bomb'/'LoadToRequestStop'. The button uses the station Load_To_RequestStop
        // caption and width, and its click queues the Load_To_RequestStop event.
        if ( buttonLoadToRequestStopUIObjectData.getVisible()) {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);            
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);     
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Load_To_RequestStop_Width, 
                    buttonLoadToRequestStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            
            buttonLoadToRequestStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonLoadToStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToStart", 2);      
        // Record 'Bomb'/'LoadToStart'. The button uses the station Load_To_Start caption and
        // width, and its click queues the Load_To_Start event after raising
        // buttonLoadToStartPressed.
        if ( buttonLoadToStartUIObjectData.getVisible()) {
            buttonLoadToStart = new JButton();
            buttonLoadToStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);            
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
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);
            
            buttonLoadToStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonLoadToStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadToStop", 2);       
        // Record 'Bomb'/'LoadToStop'. The button uses the station Load_To_Stop caption and width,
        // and its click queues the Load_To_Stop event.
        if ( buttonLoadToStopUIObjectData.getVisible()) {
            buttonLoadToStop = new JButton();
            buttonLoadToStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);            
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
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);
            
            buttonLoadToStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }
                
        // buttons - start
        buttonMakeStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "MakeStart", 2);        
        // Record 'Bomb'/'MakeStart'. The button uses the station Make_Start caption and width, and
        // its click queues the Make_Start event after raising buttonMakeStartPressed.
        if ( buttonMakeStartUIObjectData.getVisible()) {
            buttonMakeStart = new JButton();
            buttonMakeStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Make_Start);            
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);       
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Make_Start_Width, 
                    buttonMakeStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);
            
            buttonMakeStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonMakeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonMakeStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "MakeStop", 2);    
        // Record 'Bomb'/'MakeStop'. The button uses the station Make_Stop caption and width, and
        // its click queues the Make_Stop event.
        if ( buttonMakeStopUIObjectData.getVisible()) {
            buttonMakeStop = new JButton();
            buttonMakeStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);            
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);       
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Make_Stop_Width, 
                    buttonMakeStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);
            
            buttonMakeStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonMakeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonPlantStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "PlantStart", 2);      
        // Record 'Bomb'/'PlantStart'. The button uses the station Plant_Start caption and width,
        // and its click queues the Plant_Start event after raising buttonPlantStartPressed.
        if ( buttonPlantStartUIObjectData.getVisible()) {
            buttonPlantStart = new JButton();
            buttonPlantStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Plant_Start);            
            buttonPlantStart.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStart.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStart.setLocation(buttonPlantStartUIObjectData.getPos());
            buttonPlantStart.setEnabled(false);       
            buttonPlantStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Plant_Start_Width, 
                    buttonPlantStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonPlantStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                
            buttonPlantStart.setSize(buttonPlantStartUIObjectData.getSize());
            buttonPlantStart.setPreferredSize(buttonPlantStartUIObjectData.getSize());
            
            buttonPlantStartUIObjectData.setJComponent(buttonPlantStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonPlantStart);
            
            buttonPlantStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonPlantStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonPlantStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "PlantStop", 2); 
        // Record 'Bomb'/'PlantStop'. The button uses the station Plant_Stop caption and width, and
        // its click queues the Plant_Stop event.
        if ( buttonPlantStopUIObjectData.getVisible()) {
            buttonPlantStop = new JButton();
            buttonPlantStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Plant_Stop);            
            buttonPlantStop.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStop.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStop.setLocation(buttonPlantStopUIObjectData.getPos());
            buttonPlantStop.setEnabled(false);        
            buttonPlantStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Plant_Stop_Width, 
                    buttonPlantStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonPlantStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonPlantStop.setSize(buttonPlantStopUIObjectData.getSize());
            buttonPlantStop.setPreferredSize(buttonPlantStopUIObjectData.getSize());
            
            buttonPlantStopUIObjectData.setJComponent(buttonPlantStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonPlantStop);
            
            buttonPlantStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonPlantStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonGiveToRequestStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToRequestStart", 2);       
        // Record 'Bomb'/'GiveToRequestStart'. The button uses the station Give_To_RequestStart
        // caption and width, and its click queues the Give_To_RequestStart event; the plain GiveTo
        // pair follows.
        if ( buttonGiveToRequestStartUIObjectData.getVisible()) {
            buttonGiveToRequestStart = new JButton();
            buttonGiveToRequestStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);            
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);        
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_RequestStart_Width, 
                    buttonGiveToRequestStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);
            
            buttonGiveToRequestStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonGiveToRequestStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToRequestStop", 2);        
        // Record 'Bomb'/'GiveToRequestStop'. The button uses the station Give_To_RequestStop
        // caption and width, and its click queues the Give_To_RequestStop event.
        if ( buttonGiveToRequestStopUIObjectData.getVisible()) {
            buttonGiveToRequestStop = new JButton();
            buttonGiveToRequestStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);            
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);       
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_RequestStop_Width, 
                    buttonGiveToRequestStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());           
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);
            
            buttonGiveToRequestStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonGiveToStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToStart", 2);     
        // Record 'Bomb'/'GiveToStart'. The button uses the station Give_To_Start caption and
        // width, and its click queues the Give_To_Start event after raising
        // buttonGiveToStartPressed.
        if ( buttonGiveToStartUIObjectData.getVisible()) {
            buttonGiveToStart = new JButton();
            buttonGiveToStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);            
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);       
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_Start_Width, 
                    buttonGiveToStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);
            
            buttonGiveToStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonGiveToStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "GiveToStop", 2);         
        // Record 'Bomb'/'GiveToStop'. The button uses the station Give_To_Stop caption and width,
        // and its click queues the Give_To_Stop event.
        if ( buttonGiveToStopUIObjectData.getVisible()) {
            buttonGiveToStop = new JButton();
            buttonGiveToStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);            
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);        
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_Give_To_Stop_Width, 
                    buttonGiveToStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());            
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);
            
            buttonGiveToStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonGiveToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }
            
        // buttons - start
        buttonBuySellFromStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromStart", 2);    
        // Record 'Bomb'/'BuySellFromStart'. The button uses the station BuySell_From_Start caption
        // and width, and its click queues the BuySell_From_Start event after raising
        // buttonBuySellFromStartPressed.
        if ( buttonBuySellFromStartUIObjectData.getVisible() ) {
            buttonBuySellFromStart = new JButton();
            buttonBuySellFromStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);            
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);    
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_Start_Width, 
                    buttonBuySellFromStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);
            
            buttonBuySellFromStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellFromStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromStop", 2);         
        // Record 'Bomb'/'BuySellFromStop'. The button uses the station BuySell_From_Stop caption
        // and width, and its click queues the BuySell_From_Stop event.
        if ( buttonBuySellFromStopUIObjectData.getVisible() ) {
            buttonBuySellFromStop = new JButton();
            buttonBuySellFromStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);            
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);   
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_Stop_Width, 
                    buttonBuySellFromStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);
            
            buttonBuySellFromStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }
        
        // buttons - start
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromOfferStart", 2);       
        // Record 'Bomb'/'BuySellFromOfferStart'. The button uses the station
        // BuySell_From_OfferStart caption and width, and its click queues the
        // BuySell_From_OfferStart event.
        if ( buttonBuySellFromOfferStartUIObjectData.getVisible() ) {
            buttonBuySellFromOfferStart = new JButton();
            buttonBuySellFromOfferStart
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);            
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false); 
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width, 
                    buttonBuySellFromOfferStartUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStart.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());                 
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
            
            buttonBuySellFromOfferStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "BuySellFromOfferStop", 2);     
        // Record 'Bomb'/'BuySellFromOfferStop'. The button uses the station BuySell_From_OfferStop
        // caption and width, and its click queues the BuySell_From_OfferStop event.
        if ( buttonBuySellFromOfferStopUIObjectData.getVisible() ) {
            buttonBuySellFromOfferStop = new JButton();
            buttonBuySellFromOfferStop
                    .setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);            
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);   
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
                    configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width, 
                    buttonBuySellFromOfferStopUIObjectData.getSize().width,
                    stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStop.getFont(),
                    env.getUIEnv().getMainFrame().getGraphics());               
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
            
            buttonBuySellFromOfferStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }
        
        // buttons - stop
        buttonStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "Stop", 2); 
        // Record 'Bomb'/'Stop' for the general stop button. Its caption comes from
        // configLanguage_StationActivityControl_ButtonStop and its click calls
        // insertUIEventInQueue_ButtonStopPressed, the one queue method without ButtonText_ in its
        // name.
        if (buttonStopUIObjectData.getVisible()) {
            buttonStop = new JButton();
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);            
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
                    env.getUIEnv().getMainFrame().getGraphics());             
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            
            buttonStopUIObjectData.setJComponent(buttonStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);
            
            buttonStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }
        
        // buttons - start
        buttonLoadFromStartUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadFromStart", 2);   
        // Record 'Bomb'/'LoadFromStart'. The button uses the station Load_From_Start caption and
        // width, and its click queues the Load_From_Start event after raising
        // buttonLoadFromStartPressed.
        if ( buttonLoadFromStartUIObjectData.getVisible() ) {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);            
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
                    env.getUIEnv().getMainFrame().getGraphics());                
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);
            
            buttonLoadFromStart.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }
        
        // buttons - stop
        buttonLoadFromStopUIObjectData = stationData.uiData
                .getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                        "Bomb", "LoadFromStop", 2);      
        // Record 'Bomb'/'LoadFromStop', the last station button built. It uses the station
        // Load_From_Stop caption and width, and its click queues the Load_From_Stop event.
        if ( buttonLoadFromStopUIObjectData.getVisible() ) {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop
                    .setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);            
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
                    env.getUIEnv().getMainFrame().getGraphics());              
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);
            
            buttonLoadFromStop.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    buttonLoadFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }
        
        // Runs after every component exists, handing the station to the bomb manager's
        // uiUpdate_Buttons; mgrs must already be set or this final step throws.
        mgrs.getBombMgr().uiUpdate_Buttons(stationData);
    }

    /**
     * Vehicle counterpart of the station layout, with the same steps in the same order. It uses
     * vehicleData's UI records, panel and panel text and the vehicle config fields, and looks up
     * the same 'Bomb' record names as the station side, so the two panels share naming.
     * vehicleData, env, ui2DEnv and mgrs must be set beforehand.
     */
    public void layoutMakeVehicleActivityControlPanel(){


        // Parsing runs first here too, so the vehicle texts and widths below are the configured
        // ones; it also re-reads the station values, which this method does not use.
        parseUIConfig();

        //Add Listener
        vehicleData.getBombData().addPropertyChangeListener(this);

        //Labels

        //Label Amount
        amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","Amount",0);
        // The vehicle caption record is looked up whether or not it is shown; everything inside
        // this block is skipped when the record is invisible.
        if (amountLabelUIObjectData.getVisible() == true) {
            amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            amountLabel = new JLabel();
            // Caption text is the parsed vehicle LabelText_Amount value.
            amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
            // SwingConstants.CENTER has the same value as JLabel.CENTER used on the station side,
            // since JLabel implements SwingConstants.
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // Height is fixed from globalLabelHight before the width is computed, as on the
            // station side.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Width is computed from the vehicle AmountLabelWidth config, the record width, the
            // vehicle panel text, the caption font and the main frame Graphics.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());
            // The caption joins the vehicle panel only when its record is visible.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
        }

        //Value Amount
        amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","Amount",1);
        // Value record, same 'Bomb'/'Amount' ID and name with third argument 1, so the value has
        // its own visibility and size.
        if (amountValueUIObjectData.getVisible() == true) {
            amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            amountValue = new JLabel();
            // The first text comes from the vehicle's bomb data; propertyChange keeps it current
            // afterwards.
            amountValue.setText(vehicleData.getBombData().getAmountSt());
            // Opaque so that the main background colour is painted behind the amount.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Uses the vehicle AmountInfoWidth config for the value's width.
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // The value label is linked to its record, like the buttons; the caption and info row
            // are not.
            amountValueUIObjectData.setJComponent(amountValue);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
        }

        //Info Text Row
        infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","InfoTextRow",0);
        // Info row record 'Bomb'/'InfoTextRow'; the label below is built only when it is visible,
        // and setInfoTextRowSt needs it.
        if (infoTextRowLabelUIObjectData.getVisible() == true) {
            infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            infoTextRowLabel = new JLabel();
            // Starts blank; setInfoTextRowSt supplies later text.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Uses the vehicle InfoTextRowLabelWidth, which was read from the key
            // VehicleActivityControl_InfoTextRowWidth.
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
            // Added to the vehicle panel only when visible.
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
        }



        //-----------
        //Buttons-----------------------------------
        //[BUTTON: BuySell_To_Start] - button
        //------------------------------------
        buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToStart", 2);
        // Every vehicle button block repeats the station pattern with vehicle config fields and
        // the vehicle panel: 'Bomb'/<name> with third argument 2, and a visible-only button that
        // is created disabled, sized, linked to its record, added to the panel and wired to the
        // same bomb manager queue method as its station twin.
        if (buttonBuySellToStartUIObjectData.getVisible() == true) {
            buttonBuySellToStart =  new JButton(); //Make a new button
            buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
            // The same 3-pixel left and right margins as the station buttons.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Disabled at creation; no code in this class enables it.
            buttonBuySellToStart.setEnabled(false);
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // The vehicle BuySell_To_Start width config, the record width, the vehicle panel text,
            // the button font and the main frame Graphics feed the width computation.
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
            // The listener uses the imported ActionListener, the same interface the station side
            // names in full; clicks raise the flag and queue the BuySell_To_Start event.
            buttonBuySellToStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_To_Stop] - button
        //------------------------------------
        buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToStop", 2);
        // Record 'Bomb'/'BuySellToStop'. The button uses the vehicle BuySell_To_Stop caption and
        // width, and its click queues the BuySell_To_Stop event.
        if (buttonBuySellToStopUIObjectData.getVisible() == true) {
            buttonBuySellToStop =  new JButton(); //Make a new button
            buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);
            buttonBuySellToStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_To_OfferStart] - button
        //------------------------------------
        buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToOfferStart", 2);
        // Record 'Bomb'/'BuySellToOfferStart'. The button uses the vehicle BuySell_To_OfferStart
        // caption and width, and its click queues the BuySell_To_OfferStart event.
        if (buttonBuySellToOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStart =  new JButton(); //Make a new button
            buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
            buttonBuySellToOfferStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_To_OfferStop] - button
        //------------------------------------
        buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellToOfferStop", 2);
        // Record 'Bomb'/'BuySellToOfferStop'. The button uses the vehicle BuySell_To_OfferStop
        // caption and width, and its click queues the BuySell_To_OfferStop event.
        if (buttonBuySellToOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStop =  new JButton(); //Make a new button
            buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
            buttonBuySellToOfferStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }


        //------------------------------------
        //[BUTTON: Defuze_Start] - button
        //------------------------------------
        buttonDefuzeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DefuzeStart", 2);
        // Record 'Bomb'/'DefuzeStart'. As in the station layout, the Defuze pair is built before
        // the Drop pair; its click queues the Defuze_Start event.
        if (buttonDefuzeStartUIObjectData.getVisible() == true) {
            buttonDefuzeStart =  new JButton(); //Make a new button
            buttonDefuzeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Defuze_Start);
            buttonDefuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStart.setLocation(buttonDefuzeStartUIObjectData.getPos());
            buttonDefuzeStart.setEnabled(false);
            buttonDefuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Defuze_Start_Width, buttonDefuzeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDefuzeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDefuzeStart.setSize(buttonDefuzeStartUIObjectData.getSize());
            buttonDefuzeStart.setPreferredSize(buttonDefuzeStartUIObjectData.getSize());
            buttonDefuzeStartUIObjectData.setJComponent(buttonDefuzeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDefuzeStart);
            buttonDefuzeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDefuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Defuze_Stop] - button
        //------------------------------------
        buttonDefuzeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DefuzeStop", 2);
        // Record 'Bomb'/'DefuzeStop'. The button uses the vehicle Defuze_Stop caption and width,
        // and its click queues the Defuze_Stop event.
        if (buttonDefuzeStopUIObjectData.getVisible() == true) {
            buttonDefuzeStop =  new JButton(); //Make a new button
            buttonDefuzeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Defuze_Stop);
            buttonDefuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDefuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDefuzeStop.setLocation(buttonDefuzeStopUIObjectData.getPos());
            buttonDefuzeStop.setEnabled(false);
            buttonDefuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDefuzeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Defuze_Stop_Width, buttonDefuzeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDefuzeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDefuzeStop.setSize(buttonDefuzeStopUIObjectData.getSize());
            buttonDefuzeStop.setPreferredSize(buttonDefuzeStopUIObjectData.getSize());
            buttonDefuzeStopUIObjectData.setJComponent(buttonDefuzeStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDefuzeStop);
            buttonDefuzeStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDefuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Defuze_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Drop_Start] - button
        //------------------------------------
        buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DropStart", 2);
        // Record 'Bomb'/'DropStart'. The button uses the vehicle Drop_Start caption and width, and
        // its click queues the Drop_Start event.
        if (buttonDropStartUIObjectData.getVisible() == true) {
            buttonDropStart =  new JButton(); //Make a new button
            buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);
            buttonDropStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDropStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Drop_Stop] - button
        //------------------------------------
        buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","DropStop", 2);
        // Record 'Bomb'/'DropStop'. The button uses the vehicle Drop_Stop caption and width, and
        // its click queues the Drop_Stop event.
        if (buttonDropStopUIObjectData.getVisible() == true) {
            buttonDropStop =  new JButton(); //Make a new button
            buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);
            buttonDropStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonDropStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Fuze_Start] - button
        //------------------------------------
        buttonFuzeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","FuzeStart", 2);
        // Record 'Bomb'/'FuzeStart'. The button uses the vehicle Fuze_Start caption and width, and
        // its click queues the Fuze_Start event.
        if (buttonFuzeStartUIObjectData.getVisible() == true) {
            buttonFuzeStart =  new JButton(); //Make a new button
            buttonFuzeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Fuze_Start);
            buttonFuzeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStart.setLocation(buttonFuzeStartUIObjectData.getPos());
            buttonFuzeStart.setEnabled(false);
            buttonFuzeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Fuze_Start_Width, buttonFuzeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonFuzeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonFuzeStart.setSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStart.setPreferredSize(buttonFuzeStartUIObjectData.getSize());
            buttonFuzeStartUIObjectData.setJComponent(buttonFuzeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonFuzeStart);
            buttonFuzeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonFuzeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Fuze_Stop] - button
        //------------------------------------
        buttonFuzeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","FuzeStop", 2);
        // Record 'Bomb'/'FuzeStop'. The button uses the vehicle Fuze_Stop caption and width, and
        // its click queues the Fuze_Stop event.
        if (buttonFuzeStopUIObjectData.getVisible() == true) {
            buttonFuzeStop =  new JButton(); //Make a new button
            buttonFuzeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Fuze_Stop);
            buttonFuzeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonFuzeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonFuzeStop.setLocation(buttonFuzeStopUIObjectData.getPos());
            buttonFuzeStop.setEnabled(false);
            buttonFuzeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonFuzeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Fuze_Stop_Width, buttonFuzeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonFuzeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonFuzeStop.setSize(buttonFuzeStopUIObjectData.getSize());
            buttonFuzeStop.setPreferredSize(buttonFuzeStopUIObjectData.getSize());
            buttonFuzeStopUIObjectData.setJComponent(buttonFuzeStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonFuzeStop);
            buttonFuzeStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonFuzeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Fuze_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveFromStart] - button
        //------------------------------------
        buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveFromStart", 2);
        // Record 'Bomb'/'GiveFromStart'. The button uses the vehicle Give_From_Start caption and
        // width, and its click queues the Give_From_Start event.
        if (buttonGiveFromStartUIObjectData.getVisible() == true) {
            buttonGiveFromStart =  new JButton(); //Make a new button
            buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);
            buttonGiveFromStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveFromStop] - button
        //------------------------------------
        buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveFromStop", 2);
        // Record 'Bomb'/'GiveFromStop'. The button uses the vehicle Give_From_Stop caption and
        // width, and its click queues the Give_From_Stop event.
        if (buttonGiveFromStopUIObjectData.getVisible() == true) {
            buttonGiveFromStop =  new JButton(); //Make a new button
            buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);
            buttonGiveFromStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_RequestStart] - button
        //------------------------------------
        buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToRequestStart", 2);
        // Record 'Bomb'/'LoadToRequestStart'. The button uses the vehicle Load_To_RequestStart
        // caption and width, and its click queues the Load_To_RequestStart event.
        if (buttonLoadToRequestStartUIObjectData.getVisible() == true) {
            buttonLoadToRequestStart =  new JButton(); //Make a new button
            buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            buttonLoadToRequestStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_RequestStop] - button
        //------------------------------------
        buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToRequestStop", 2);
        // Record 'Bomb'/'LoadToRequestStop'. The button uses the vehicle Load_To_RequestStop
        // caption and width, and its click queues the Load_To_RequestStop event.
        if (buttonLoadToRequestStopUIObjectData.getVisible() == true) {
            buttonLoadToRequestStop =  new JButton(); //Make a new button
            buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            buttonLoadToRequestStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_Start] - button
        //------------------------------------
        buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToStart", 2);
        // Record 'Bomb'/'LoadToStart'. The button uses the vehicle Load_To_Start caption and
        // width, and its click queues the Load_To_Start event.
        if (buttonLoadToStartUIObjectData.getVisible() == true) {
            buttonLoadToStart =  new JButton(); //Make a new button
            buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
            buttonLoadToStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_To_Stop] - button
        //------------------------------------
        buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadToStop", 2);
        // Record 'Bomb'/'LoadToStop'. The button uses the vehicle Load_To_Stop caption and width,
        // and its click queues the Load_To_Stop event.
        if (buttonLoadToStopUIObjectData.getVisible() == true) {
            buttonLoadToStop =  new JButton(); //Make a new button
            buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
            buttonLoadToStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: MakeStart] - button
        //------------------------------------
        buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","MakeStart", 2);
        // Record 'Bomb'/'MakeStart'. The button uses the vehicle Make_Start caption and width, and
        // its click queues the Make_Start event.
        if (buttonMakeStartUIObjectData.getVisible() == true) {
            buttonMakeStart =  new JButton(); //Make a new button
            buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);
            buttonMakeStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonMakeStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: MakeStop] - button
        //------------------------------------
        buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","MakeStop", 2);
        // Record 'Bomb'/'MakeStop'. The button uses the vehicle Make_Stop caption and width, and
        // its click queues the Make_Stop event.
        if (buttonMakeStopUIObjectData.getVisible() == true) {
            buttonMakeStop =  new JButton(); //Make a new button
            buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);
            buttonMakeStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonMakeStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: PlantStart] - button
        //------------------------------------
        buttonPlantStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","PlantStart", 2);
        // Record 'Bomb'/'PlantStart'. The button uses the vehicle Plant_Start caption and width,
        // and its click queues the Plant_Start event.
        if (buttonPlantStartUIObjectData.getVisible() == true) {
            buttonPlantStart =  new JButton(); //Make a new button
            buttonPlantStart.setText(configLanguage_VehicleActivityControl_ButtonText_Plant_Start);
            buttonPlantStart.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStart.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStart.setLocation(buttonPlantStartUIObjectData.getPos());
            buttonPlantStart.setEnabled(false);
            buttonPlantStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Plant_Start_Width, buttonPlantStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonPlantStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonPlantStart.setSize(buttonPlantStartUIObjectData.getSize());
            buttonPlantStart.setPreferredSize(buttonPlantStartUIObjectData.getSize());
            buttonPlantStartUIObjectData.setJComponent(buttonPlantStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonPlantStart);
            buttonPlantStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonPlantStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: PlantStop] - button
        //------------------------------------
        buttonPlantStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","PlantStop", 2);
        // Record 'Bomb'/'PlantStop'. The button uses the vehicle Plant_Stop caption and width, and
        // its click queues the Plant_Stop event.
        if (buttonPlantStopUIObjectData.getVisible() == true) {
            buttonPlantStop =  new JButton(); //Make a new button
            buttonPlantStop.setText(configLanguage_VehicleActivityControl_ButtonText_Plant_Stop);
            buttonPlantStop.setMargin(new Insets(0, 3, 0, 3));
            buttonPlantStop.setBackground(ui2DEnv.colorMainBackground);
            buttonPlantStop.setLocation(buttonPlantStopUIObjectData.getPos());
            buttonPlantStop.setEnabled(false);
            buttonPlantStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonPlantStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Plant_Stop_Width, buttonPlantStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonPlantStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonPlantStop.setSize(buttonPlantStopUIObjectData.getSize());
            buttonPlantStop.setPreferredSize(buttonPlantStopUIObjectData.getSize());
            buttonPlantStopUIObjectData.setJComponent(buttonPlantStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonPlantStop);
            buttonPlantStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonPlantStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Plant_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToRequestStart] - button
        //------------------------------------
        buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToRequestStart", 2);
        // Record 'Bomb'/'GiveToRequestStart'. The button uses the vehicle Give_To_RequestStart
        // caption and width, and its click queues the Give_To_RequestStart event.
        if (buttonGiveToRequestStartUIObjectData.getVisible() == true) {
            buttonGiveToRequestStart =  new JButton(); //Make a new button
            buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);
            buttonGiveToRequestStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToRequestStop] - button
        //------------------------------------
        buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToRequestStop", 2);
        // Record 'Bomb'/'GiveToRequestStop'. The button uses the vehicle Give_To_RequestStop
        // caption and width, and its click queues the Give_To_RequestStop event.
        if (buttonGiveToRequestStopUIObjectData.getVisible() == true) {
            buttonGiveToRequestStop =  new JButton(); //Make a new button
            buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);
            buttonGiveToRequestStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToStart] - button
        //------------------------------------
        buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToStart", 2);
        // Record 'Bomb'/'GiveToStart'. The button uses the vehicle Give_To_Start caption and
        // width, and its click queues the Give_To_Start event.
        if (buttonGiveToStartUIObjectData.getVisible() == true) {
            buttonGiveToStart =  new JButton(); //Make a new button
            buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);
            buttonGiveToStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: GiveToStop] - button
        //------------------------------------
        buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","GiveToStop", 2);
        // Record 'Bomb'/'GiveToStop'. The button uses the vehicle Give_To_Stop caption and width,
        // and its click queues the Give_To_Stop event.
        if (buttonGiveToStopUIObjectData.getVisible() == true) {
            buttonGiveToStop =  new JButton(); //Make a new button
            buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);
            buttonGiveToStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonGiveToStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_From_Start] - button
        //------------------------------------
        buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromStart", 2);
        // Record 'Bomb'/'BuySellFromStart'. The button uses the vehicle BuySell_From_Start caption
        // and width, and its click queues the BuySell_From_Start event.
        if (buttonBuySellFromStartUIObjectData.getVisible() == true) {
            buttonBuySellFromStart =  new JButton(); //Make a new button
            buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);
            buttonBuySellFromStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_From_Stop] - button
        //------------------------------------
        buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromStop", 2);
        // Record 'Bomb'/'BuySellFromStop'. The button uses the vehicle BuySell_From_Stop caption
        // and width, and its click queues the BuySell_From_Stop event.
        if (buttonBuySellFromStopUIObjectData.getVisible() == true) {
            buttonBuySellFromStop =  new JButton(); //Make a new button
            buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);
            buttonBuySellFromStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySellFromOfferStart] - button
        //------------------------------------
        buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromOfferStart", 2);
        // Record 'Bomb'/'BuySellFromOfferStart'. The button uses the vehicle
        // BuySell_From_OfferStart caption and width, and its click queues the
        // BuySell_From_OfferStart event.
        if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStart =  new JButton(); //Make a new button
            buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false);
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
            buttonBuySellFromOfferStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: BuySell_From_OfferStop] - button
        //------------------------------------
        buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","BuySellFromOfferStop", 2);
        // Record 'Bomb'/'BuySellFromOfferStop'. The button uses the vehicle BuySell_From_OfferStop
        // caption and width, and its click queues the BuySell_From_OfferStop event.
        if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStop =  new JButton(); //Make a new button
            buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
            buttonBuySellFromOfferStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Stop] - button
        //------------------------------------
        buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","Stop", 2);
        // Record 'Bomb'/'Stop' for the vehicle's general stop button. The caption comes from
        // configLanguage_VehicleActivityControl_ButtonStop, and a click calls
        // insertUIEventInQueue_ButtonStopPressed.
        if (buttonStopUIObjectData.getVisible() == true) {
            buttonStop =  new JButton(); //Make a new button
            buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
            buttonStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_From_Start] - button
        //------------------------------------
        buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadFromStart", 2);
        // Record 'Bomb'/'LoadFromStart'. The button uses the vehicle Load_From_Start caption and
        // width, and its click queues the Load_From_Start event.
        if (buttonLoadFromStartUIObjectData.getVisible() == true) {
            buttonLoadFromStart =  new JButton(); //Make a new button
            buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
            buttonLoadFromStart.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadFromStartPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }

        //------------------------------------
        //[BUTTON: Load_From_Stop] - button
        //------------------------------------
        buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Bomb","LoadFromStop", 2);
        // Record 'Bomb'/'LoadFromStop', the last vehicle button built. It uses the vehicle
        // Load_From_Stop caption and width, and its click queues the Load_From_Stop event.
        if (buttonLoadFromStopUIObjectData.getVisible() == true) {
            buttonLoadFromStop =  new JButton(); //Make a new button
            buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
            buttonLoadFromStop.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    buttonLoadFromStopPressed = true;
                    mgrs.getBombMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // Final step, after every vehicle component exists: the vehicle is handed to the bomb
        // manager's uiUpdate_Buttons, so mgrs must already be set.
        mgrs.getBombMgr().uiUpdate_Buttons(vehicleData);

    }

    /**
     * Called by the bomb data this object subscribed to, in doInit for the amount property and in
     * the layout methods for all properties. It acts only on the amount property and only rewrites
     * the value label.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Every exception is caught and printed here, so a failure while updating the label never
        // propagates back to the bomb data that fired the event.
        try {
            // Events for any other property name are ignored, which matters for the subscriptions
            // made in the layout methods, since those cover all properties.
            if (evt.getPropertyName().equals(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT)) {
                // The vehicle is checked first: when both owners are set, the vehicle's amount
                // wins. When amountValue was never created, because its record was invisible or no
                // layout ran, neither branch writes anything.
                if (vehicleData != null && amountValue != null) {
                    amountValue.setText(vehicleData.getBombData().getAmountSt());
                }
                else if (stationData != null && amountValue != null) {
                    // Station branch, reached only when no vehicle is set; the amount is re-read
                    // from the station's bomb data rather than taken from the event's new value.
                    amountValue.setText(stationData.getBombData().getAmountSt());
                }
            }
        }
        catch (Exception e){
            // Prints the stack trace and returns normally.
            e.printStackTrace();
        }
    }
}
