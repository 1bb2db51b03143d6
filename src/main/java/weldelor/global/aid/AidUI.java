/*
 * Builds and keeps the Swing labels and buttons that show and control one aid data object, either
 * a station's or a vehicle's, on that owner's activity control panel. Once the owner, environment,
 * 2D UI environment and managers are set through the setters, a layout method loads every text and
 * width through parseUIConfig. It then creates each label or button whose stored UI object data is
 * visible, and wires each button to set its public pressed flag and queue a matching event on the
 * aid manager. As a property change listener on the aid data, it rewrites the amount figure on
 * amount events and the engage state text on engaged events, and prefers the vehicle when both
 * owners are set. The width getters and setters let other code read and pin the created
 * components' widths; a component that was never built counts as width 0 and ignores width
 * changes.
 */
package weldelor.global.aid;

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
import javax.swing.SwingConstants;
import java.beans.PropertyChangeEvent;

/**
 * One instance serves either kind of owner. The station and vehicle layouts assign the same
 * component and UI object data fields, so on a given instance the components built by the layout
 * that ran last are the ones that the width methods, the text setters and propertyChange act on.
 */
public class AidUI implements PropertyChangeListener {

    /**
     * Station owner, or null when this object serves a vehicle. propertyChange and updateUIEngaged
     * fall back to it only when vehicleData is null, and the station layout dereferences it with
     * no null check.
     */
    private StationData stationData = null;
    public StationData getStationData() {
        return stationData;
    }
    /**
     * Set this before doInit and before the station layout, because neither of them obtains the
     * owner any other way.
     */
    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    /**
     * Vehicle owner, or null for a station. Whenever it is set it wins over stationData in
     * propertyChange, so setting both makes this object show the vehicle's amount and engaged
     * state.
     */
    private VehicleData vehicleData = null;
    /**
     * Gives access to the config parsers, the global label and button heights, and the main frame
     * whose Graphics is handed to width sizing. It must be set before either layout method runs.
     */
    private Environment env;
    /**
     * Only its colorMainBackground is read, as the background of every label and button that the
     * layouts create.
     */
    private UI2DEnv ui2DEnv;
    /**
     * Holds the aid manager. Button listeners read this field at click time, and each layout reads
     * it once at its end for uiUpdate_Buttons.
     */
    private Managers mgrs;

    public VehicleData getVehicleData() {
        return vehicleData;
    }
    public void setVehicleData(VehicleData vehicleData) {
        this.vehicleData = vehicleData;
    }
    /**
     * parseUIConfig is the first step of both layouts and reads through this field, so it has to
     * be assigned before any layout call.
     */
    public void setEnv(Environment env) {
        this.env = env;
    }
    /**
     * Needed before layout, which reads the background colour from it once for each component it
     * creates.
     */
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }
    /**
     * The listeners look up mgrs on each click instead of capturing it when they are created.
     * Replacing it later therefore sends later clicks to the new object's aid manager.
     */
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }


    /**
     * Registers this object for the amount and engaged properties of each owner that this client
     * controls. Owners that are null, or whose local data report no control, get no registration
     * here, so their aid events never reach propertyChange through this method.
     */
    public void doInit() {
        // The null check comes first, so a missing vehicle short-circuits before localData is
        // touched.
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle()) {
            // This is a named registration: only events whose property name equals the amount
            // constant arrive through it.
            vehicleData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_AMOUNT, this);
        }

        // The same rule is applied to a station and tested independently. An object that holds
        // both a controlled vehicle and a controlled station therefore registers with both aid
        // data objects.
        if (stationData != null && stationData.localData.getControlThisStation()) {
            stationData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_AMOUNT, this);
        }

        // engage
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle()) {
            // The engaged registrations repeat the amount conditions in a second pass. Their
            // outcome depends only on the same control flags, so each owner ends with either both
            // named registrations or neither.
            vehicleData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_ENGAGED, this);
        }

        if (stationData != null && stationData.localData.getControlThisStation()) {
            // Engaged events from the station lead to updateUIEngaged, which needs the engage
            // state label to exist by the time the first one arrives.
            stationData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_ENGAGED, this);
        }

    }


    //////////////////////////// amount
    public UIObjectData amountLabelUIObjectData = null;
    /**
     * Caption beside the amount figure. It is created only by a layout whose Amount entry with
     * last argument 0 is visible. While it is null, the width getter reports 0 and the width
     * setter does nothing.
     */
    private JLabel amountLabel;
    /**
     * Returns the preferred width, which is the size that setAmountLabelWidth and the layouts
     * write, rather than the current bounds.
     */
    public int getAmountLabelWidth(){
        if (amountLabel != null){
            return amountLabel.getPreferredSize().width;
        } else {
            // A label that was never built counts as zero width, so a sum of widths over all
            // components needs no null checks.
            return 0;
        }
    }
    /**
     * Fixes the caption width and keeps its height. Preferred, maximum and minimum size all get
     * the same Dimension, so a layout manager that honours them can neither stretch nor squeeze
     * the label. For example, a caption preferred at 80 by 20 and called with 120 ends at 120 by
     * 20 in all three. The width is also written into the stored UI object data.
     */
    public void setAmountLabelWidth(int width) {
        // Only the label is tested. Its data entry is assigned earlier in the same layout, so the
        // entry is non-null whenever the label is.
        if (amountLabel!= null) {
            // Writing the width into the data entry keeps the entry in step with the component.
            // The button width setters further down do not do this.
            amountLabelUIObjectData.setWidth(width);
            // The height comes from the label's current preferred size, which the layout derived
            // from the global label height, so only the width changes.
            Dimension size = new Dimension(width, amountLabel.getPreferredSize().height);
            amountLabel.setPreferredSize(size);
            amountLabel.setMaximumSize(size);
            amountLabel.setMinimumSize(size);
        }
    }

    /**
     * Entry for the amount figure. It is fetched with the same id and name as the caption but a
     * different last argument, so the two are separate entries, each with its own position, size
     * and visibility.
     */
    public UIObjectData amountValueUIObjectData = null;
    /**
     * Holds the aid amount as text. propertyChange rewrites it on every amount event and skips the
     * rewrite while it is null.
     */
    private JLabel amountValue;
    /**
     * Returns the component itself, which is null if the layout did not build it.
     */
    public JLabel getAmountValueLabel() {
        return amountValue;
    }
    /**
     * Preferred width of the figure, or 0 when the figure was never created.
     */
    public int getAmountValueWidth(){
        if (amountValue != null){
            return amountValue.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the figure the same way as the caption. With a preferred size of 60 by 20, a call with
     * 40 sets preferred, maximum and minimum to 40 by 20 and stores 40 in the entry.
     */
    public void setAmountValueWidth(int width){
        if (amountValue != null) {
            // The entry is written before the component, so the stored width always matches the
            // width the component is given.
            amountValueUIObjectData.setWidth(width);
            Dimension size = new Dimension(width, amountValue.getPreferredSize().height);
            amountValue.setPreferredSize(size);
            amountValue.setMaximumSize(size);
            amountValue.setMinimumSize(size);
        }
    }

    /**
     * Entry for the information row: name InfoTextRow, last argument 0, the same last argument as
     * the caption's entry.
     */
    public UIObjectData infoTextRowLabelUIObjectData = null;
    /**
     * Row of free text, built empty by both layouts. Only setInfoTextRowSt gives it content.
     */
    private JLabel infoTextRowLabel;
    /**
     * Replaces the row text. Unlike the width methods it has no null test, so it requires a
     * finished layout in which the InfoTextRow entry was visible.
     */
    public void setInfoTextRowSt(String st) {
        infoTextRowLabel.setText(st);
    }
    /**
     * Reports 0 while the row does not exist.
     */
    public int getInfoTextRowLabelWidth() {
        if (infoTextRowLabel != null) {
            return infoTextRowLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the row width and records it in the row's entry. With a preferred size of 200 by 20 and
     * a call with 150, all three sizes become 150 by 20.
     */
    public void setInfoTextRowLabelWidth(int width) {
        if (infoTextRowLabel != null) {
            infoTextRowLabelUIObjectData.setWidth(width);
            Dimension size = new Dimension(width, infoTextRowLabel.getPreferredSize().height);
            infoTextRowLabel.setPreferredSize(size);
            infoTextRowLabel.setMaximumSize(size);
            infoTextRowLabel.setMinimumSize(size);
        }
    }

    /**
     * Entry for the engage state text: name EngageStateInfoText, last argument 0.
     */
    public UIObjectData engageStateInfoTextLabelUIObjectData = null;
    /**
     * Shows the engaged state. Both layouts start it at their owner's engaged-false text, and
     * updateUIEngaged rewrites it on every engaged event.
     */
    private JLabel engageStateInfoTextLabel;
    /**
     * Sets the text directly, with no null test, so the label must already have been created by a
     * layout with its entry visible. The next engaged event replaces whatever is set here.
     */
    public void setEngageStateInfoTextSt(String st) {
        engageStateInfoTextLabel.setText(st);
    }
    /**
     * Reports 0 while the engage state label does not exist.
     */
    public int getEngageStateInfoTextLabelWidth() {
        if (engageStateInfoTextLabel != null) {
            return engageStateInfoTextLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the width and records it in the entry. The height stays at the label's current
     * preferred height, which the layout took from the global label height.
     */
    public void setEngageStateInfoTextLabelWidth(int width) {
        if (engageStateInfoTextLabel != null) {
            engageStateInfoTextLabelUIObjectData.setWidth(width);
            Dimension size = new Dimension(width, engageStateInfoTextLabel.getPreferredSize().height);
            engageStateInfoTextLabel.setPreferredSize(size);
            engageStateInfoTextLabel.setMaximumSize(size);
            engageStateInfoTextLabel.setMinimumSize(size);
        }
    }



    // button buy sell to start
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    /**
     * Vehicle caption for this button. parseUIConfig overwrites it from
     * VehicleActivityControl_ButtonText_BuySell_To_Start before the vehicle layout builds the
     * button.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    /**
     * Configured width, passed as the first argument of setWidthBasedOnConfigData in the vehicle
     * layout. parseUIConfig reads it from VehicleActivityControl_Button_BuySell_To_Start_Width.
     */
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    /**
     * Station caption, read from StationActivityControl_ButtonText_BuySell_To_Start and used only
     * by the station layout.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    /**
     * Station width for this button, from StationActivityControl_Button_BuySell_To_Start_Width.
     */
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;

    /**
     * Built by whichever layout ran last, with that owner's caption, and null when its
     * BuySellToStart entry is not visible. It is a public field, so code outside this class can
     * read or replace it.
     */
    public JButton buttonBuySellToStart;
    /**
     * Set to true by the click listener just before the click is queued on the aid manager, so
     * whatever handles the queued event already finds it true. Nothing in this class sets it back
     * to false.
     */
    public boolean buttonBuySellToStartPressed = false;
    /**
     * Preferred width of the button, or 0 when it was never created.
     */
    public int getButtonBuySellToStartWidth(){
        if (buttonBuySellToStart != null){
            return buttonBuySellToStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the button to the given width at its current preferred height. Unlike the label
     * setters, it leaves the button's UI object data untouched, so the stored width keeps the
     * value that sizing gave it at layout.
     */
    public void setButtonBuySellToStartWidth(int width) {
        if (buttonBuySellToStart != null) {
            // A button preferred at 50 by 24 and called with 90 becomes 90 by 24 for its
            // preferred, maximum and minimum size.
            Dimension size = new Dimension(width, buttonBuySellToStart.getPreferredSize().height);
            buttonBuySellToStart.setPreferredSize(size);
            buttonBuySellToStart.setMaximumSize(size);
            buttonBuySellToStart.setMinimumSize(size);
        }
    }

    // button buy sell to stop
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    /**
     * Vehicle caption for the stop counterpart, loaded from
     * VehicleActivityControl_ButtonText_BuySell_To_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    /**
     * Vehicle width for this button, loaded from
     * VehicleActivityControl_Button_BuySell_To_Stop_Width.
     */
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    /**
     * Station caption, loaded from StationActivityControl_ButtonText_BuySell_To_Stop.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    /**
     * Station width, loaded from StationActivityControl_Button_BuySell_To_Stop_Width.
     */
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;

    /**
     * A separate component from the start button, with its own entry BuySellToStop, its own
     * pressed flag and its own queue method.
     */
    public JButton buttonBuySellToStop;
    /**
     * Raised on click before the stop event is queued, and never lowered in this class.
     */
    public boolean buttonBuySellToStopPressed = false;
    /**
     * Returns 0 when the layout skipped the button because its entry was invisible.
     */
    public int getButtonBuySellToStopWidth(){
        if (buttonBuySellToStop != null){
            return buttonBuySellToStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Keeps the height and fixes the width. From 50 by 24, a call with 70 gives 70 by 24 in all
     * three sizes, while the entry keeps its own width.
     */
    public void setButtonBuySellToStopWidth(int width) {
        if (buttonBuySellToStop != null) {
            Dimension size = new Dimension(width, buttonBuySellToStop.getPreferredSize().height);
            buttonBuySellToStop.setPreferredSize(size);
            buttonBuySellToStop.setMaximumSize(size);
            buttonBuySellToStop.setMinimumSize(size);
        }
    }

    // button buy sell to offer start
    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    /**
     * Vehicle caption for the offer variant, loaded from
     * VehicleActivityControl_ButtonText_BuySell_To_OfferStart.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    /**
     * Vehicle width, loaded from VehicleActivityControl_Button_BuySell_To_OfferStart_Width.
     */
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    /**
     * Station caption, loaded from StationActivityControl_ButtonText_BuySell_To_OfferStart.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    /**
     * Station width, loaded from StationActivityControl_Button_BuySell_To_OfferStart_Width.
     */
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;

    /**
     * Built from the BuySellToOfferStart entry; null until a layout runs with that entry visible.
     */
    public JButton buttonBuySellToOfferStart;
    /**
     * Set on click ahead of insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed.
     */
    public boolean buttonBuySellToOfferStartPressed = false;
    /**
     * The preferred width stands for the button's size in the panel's layout; 0 stands for a
     * missing button.
     */
    public int getButtonBuySellToOfferStartWidth(){
        if (buttonBuySellToOfferStart != null){
            return buttonBuySellToOfferStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the width without touching the stored entry. For example, 50 by 24 called with 110
     * becomes 110 by 24.
     */
    public void setButtonBuySellToOfferStartWidth(int width) {
        if (buttonBuySellToOfferStart != null) {
            Dimension size = new Dimension(width, buttonBuySellToOfferStart.getPreferredSize().height);
            buttonBuySellToOfferStart.setPreferredSize(size);
            buttonBuySellToOfferStart.setMaximumSize(size);
            buttonBuySellToOfferStart.setMinimumSize(size);
        }
    }

    // button buy sell to offer stop
    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    /**
     * Vehicle caption, loaded from VehicleActivityControl_ButtonText_BuySell_To_OfferStop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    /**
     * Vehicle width, loaded from VehicleActivityControl_Button_BuySell_To_OfferStop_Width.
     */
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    /**
     * Station caption, loaded from StationActivityControl_ButtonText_BuySell_To_OfferStop.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    /**
     * Station width, loaded from StationActivityControl_Button_BuySell_To_OfferStop_Width.
     */
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;

    /**
     * Built from the BuySellToOfferStop entry by either layout.
     */
    public JButton buttonBuySellToOfferStop;
    /**
     * Set on click before the offer-stop event is queued; it stays true afterwards as far as this
     * class is concerned.
     */
    public boolean buttonBuySellToOfferStopPressed = false;
    public int getButtonBuySellToOfferStopWidth(){
        if (buttonBuySellToOfferStop != null){
            return buttonBuySellToOfferStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Because preferred, maximum and minimum get the same Dimension, a layout manager that honours
     * them cannot widen this button beyond the given width.
     */
    public void setButtonBuySellToOfferStopWidth(int width) {
        if (buttonBuySellToOfferStop != null) {
            Dimension size = new Dimension(width, buttonBuySellToOfferStop.getPreferredSize().height);
            buttonBuySellToOfferStop.setPreferredSize(size);
            buttonBuySellToOfferStop.setMaximumSize(size);
            buttonBuySellToOfferStop.setMinimumSize(size);
        }
    }



    // button drop start
    public UIObjectData buttonDropStartUIObjectData = null;
    /**
     * Vehicle caption for the drop start button, from
     * VehicleActivityControl_ButtonText_Drop_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    /**
     * Vehicle width, from VehicleActivityControl_Button_Drop_Start_Width.
     */
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    /**
     * Station caption, from StationActivityControl_ButtonText_Drop_Start.
     */
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    /**
     * Station width, from StationActivityControl_Button_Drop_Start_Width.
     */
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;

    /**
     * Built from the DropStart entry; the vehicle and station layouts both write this one field.
     */
    public JButton buttonDropStart;
    /**
     * Set on click, followed by insertUIEventInQueue_ButtonText_Drop_StartPressed.
     */
    public boolean buttonDropStartPressed = false;
    public int getButtonDropStartWidth(){
        if (buttonDropStart != null){
            return buttonDropStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * A button at 60 by 24 called with 90 ends at 90 by 24. The DropStart entry's stored width is
     * not updated.
     */
    public void setButtonDropStartWidth(int width) {
        if (buttonDropStart != null) {
            Dimension size = new Dimension(width, buttonDropStart.getPreferredSize().height);
            buttonDropStart.setPreferredSize(size);
            buttonDropStart.setMaximumSize(size);
            buttonDropStart.setMinimumSize(size);
        }
    }

    // button drop stop
    public UIObjectData buttonDropStopUIObjectData = null;
    /**
     * Vehicle caption, from VehicleActivityControl_ButtonText_Drop_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
    /**
     * Vehicle width, from VehicleActivityControl_Button_Drop_Stop_Width.
     */
    private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
    /**
     * Station caption, from StationActivityControl_ButtonText_Drop_Stop.
     */
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    /**
     * Station width, from StationActivityControl_Button_Drop_Stop_Width.
     */
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;

    /**
     * Built from the DropStop entry.
     */
    public JButton buttonDropStop;
    /**
     * Set on click before insertUIEventInQueue_ButtonText_Drop_StopPressed.
     */
    public boolean buttonDropStopPressed = false;
    public int getButtonDropStopWidth(){
        if (buttonDropStop != null){
            return buttonDropStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Only the width argument changes the result; the height is read back from the button's own
     * preferred size.
     */
    public void setButtonDropStopWidth(int width) {
        if (buttonDropStop != null) {
            Dimension size = new Dimension(width, buttonDropStop.getPreferredSize().height);
            buttonDropStop.setPreferredSize(size);
            buttonDropStop.setMaximumSize(size);
            buttonDropStop.setMinimumSize(size);
        }
    }


    // button engage Do Start
    public UIObjectData buttonEngageDoStartUIObjectData = null;
    /**
     * Vehicle engage caption. The field name carries Do, but parseUIConfig reads it from
     * VehicleActivityControl_ButtonText_Engage_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonEngageDoStart = "xxx";
    /**
     * Vehicle engage width, read from the key VehicleActivityControl_Button_Engage_Start_Width.
     */
    private int configUI_VehicleActivityControl_ButtonEngageDoStartWidth = 50;
    /**
     * Station engage caption, read from StationActivityControl_ButtonText_Engage_Start.
     */
    private String configLanguage_StationActivityControl_ButtonEngageDoStart = "xxx";
    /**
     * Station engage width, read from StationActivityControl_Button_Engage_Start_Width.
     */
    private int configUI_StationActivityControl_ButtonEngageDoStartWidth = 50;

    /**
     * Built from the entry named EngageStart, not EngageDoStart.
     */
    public JButton buttonEngageDoStart;
    /**
     * Set on click before insertUIEventInQueue_ButtonEngageDoStartPressed. The queued call's name
     * has no ButtonText part, unlike most of the others.
     */
    public boolean buttonEngageDoStartPressed = false;
    public int getButtonEngageDoStartWidth(){
        if (buttonEngageDoStart != null){
            return buttonEngageDoStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins width and height; for example, 55 by 24 called with 80 becomes 80 by 24.
     */
    public void setButtonEngageDoStartWidth(int width) {
        if (buttonEngageDoStart != null) {
            Dimension size = new Dimension(width, buttonEngageDoStart.getPreferredSize().height);
            buttonEngageDoStart.setPreferredSize(size);
            buttonEngageDoStart.setMaximumSize(size);
            buttonEngageDoStart.setMinimumSize(size);
        }
    }

    // button engage Do Stop
    public UIObjectData buttonEngageDoStopUIObjectData = null;
    /**
     * Vehicle caption, read from VehicleActivityControl_ButtonText_Engage_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonEngageDoStop = "xxx";
    /**
     * Vehicle width, read from VehicleActivityControl_Button_Engage_Stop_Width.
     */
    private int configUI_VehicleActivityControl_ButtonEngageDoStopWidth = 50;
    /**
     * Station caption, read from StationActivityControl_ButtonText_Engage_Stop.
     */
    private String configLanguage_StationActivityControl_ButtonEngageDoStop = "xxx";
    /**
     * Station width, read from StationActivityControl_Button_Engage_Stop_Width.
     */
    private int configUI_StationActivityControl_ButtonEngageDoStopWidth = 50;

    /**
     * Built from the entry named EngageStop.
     */
    public JButton buttonEngageDoStop;
    /**
     * Set on click ahead of insertUIEventInQueue_ButtonEngageDoStopPressed.
     */
    public boolean buttonEngageDoStopPressed = false;
    public int getButtonEngageDoStopWidth(){
        if (buttonEngageDoStop != null){
            return buttonEngageDoStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Does nothing when the EngageStop entry was invisible at layout.
     */
    public void setButtonEngageDoStopWidth(int width) {
        if (buttonEngageDoStop != null) {
            Dimension size = new Dimension(width, buttonEngageDoStop.getPreferredSize().height);
            buttonEngageDoStop.setPreferredSize(size);
            buttonEngageDoStop.setMaximumSize(size);
            buttonEngageDoStop.setMinimumSize(size);
        }
    }

    // button give from start
    public UIObjectData buttonGiveFromStartUIObjectData = null;
    /**
     * Vehicle caption, from VehicleActivityControl_ButtonText_Give_From_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    /**
     * Vehicle width, from VehicleActivityControl_Button_Give_From_Start_Width.
     */
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    /**
     * Station caption, from StationActivityControl_ButtonText_Give_From_Start.
     */
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    /**
     * Station width, from StationActivityControl_Button_Give_From_Start_Width.
     */
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;

    /**
     * Built from the GiveFromStart entry.
     */
    public JButton buttonGiveFromStart;
    /**
     * Set on click before insertUIEventInQueue_ButtonText_Give_From_StartPressed.
     */
    public boolean buttonGiveFromStartPressed = false;
    public int getButtonGiveFromStartWidth(){
        if (buttonGiveFromStart != null){
            return buttonGiveFromStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * For example, 50 by 24 called with 65 gives 65 by 24 in all three sizes.
     */
    public void setButtonGiveFromStartWidth(int width) {
        if (buttonGiveFromStart != null) {
            Dimension size = new Dimension(width, buttonGiveFromStart.getPreferredSize().height);
            buttonGiveFromStart.setPreferredSize(size);
            buttonGiveFromStart.setMaximumSize(size);
            buttonGiveFromStart.setMinimumSize(size);
        }
    }

    // button give from stop
    public UIObjectData buttonGiveFromStopUIObjectData = null;
    /**
     * Vehicle caption, from VehicleActivityControl_ButtonText_Give_From_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
    /**
     * Vehicle width, from VehicleActivityControl_Button_Give_From_Stop_Width.
     */
    private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
    /**
     * Station caption, from StationActivityControl_ButtonText_Give_From_Stop.
     */
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    /**
     * Station width, from StationActivityControl_Button_Give_From_Stop_Width.
     */
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;

    /**
     * Built from the GiveFromStop entry.
     */
    public JButton buttonGiveFromStop;
    /**
     * Set on click before the give-from stop event is queued.
     */
    public boolean buttonGiveFromStopPressed = false;
    public int getButtonGiveFromStopWidth(){
        if (buttonGiveFromStop != null){
            return buttonGiveFromStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * The minimum size is pinned as well, so a layout manager that honours it cannot shrink the
     * button below the given width either.
     */
    public void setButtonGiveFromStopWidth(int width) {
        if (buttonGiveFromStop != null) {
            Dimension size = new Dimension(width, buttonGiveFromStop.getPreferredSize().height);
            buttonGiveFromStop.setPreferredSize(size);
            buttonGiveFromStop.setMaximumSize(size);
            buttonGiveFromStop.setMinimumSize(size);
        }
    }


    // button load to request start
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    /**
     * Vehicle caption for the load request start button, from
     * VehicleActivityControl_ButtonText_Load_To_RequestStart.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";




	/**
	 * Vehicle width, from VehicleActivityControl_Button_Load_To_RequestStart_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Load_To_RequestStart.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Load_To_RequestStart_Width.
	 */
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	/**
	 * Built from the LoadToRequestStart entry.
	 */
	public JButton buttonLoadToRequestStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed.
	 */
	public boolean buttonLoadToRequestStartPressed = false;
	/**
	 * Reports 0 when the button does not exist.
	 */
	public int getButtonLoadToRequestStartWidth()
	{
		if (this.buttonLoadToRequestStart != null) {
			return this.buttonLoadToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the width at the current height; for example, 50 by 24 called with 120 gives 120 by
	 * 24.
	 */
	public void setButtonLoadToRequestStartWidth(int width)
	{
		if (this.buttonLoadToRequestStart != null) {
			Dimension size = new Dimension(width,this.buttonLoadToRequestStart.getPreferredSize().height);
			this.buttonLoadToRequestStart.setPreferredSize(size);
			this.buttonLoadToRequestStart.setMaximumSize(size);
			this.buttonLoadToRequestStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry LoadToRequestStop. Like every button entry it is fetched with last argument 2.
	 */
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Load_To_RequestStop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Load_To_RequestStop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Load_To_RequestStop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Load_To_RequestStop_Width.
	 */
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	/**
	 * Built from the LoadToRequestStop entry.
	 */
	public JButton buttonLoadToRequestStop;
	/**
	 * Set on click before the request stop event is queued.
	 */
	public boolean buttonLoadToRequestStopPressed = false;
	/**
	 * The preferred width, or 0 when the button was never built.
	 */
	public int getButtonLoadToRequestStopWidth()
	{
		if (this.buttonLoadToRequestStop != null) {
			return this.buttonLoadToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Does not update the LoadToRequestStop entry, so a caller that reads the entry's width
	 * afterwards still sees the width from layout.
	 */
	public void setButtonLoadToRequestStopWidth(int width)
	{
		if (this.buttonLoadToRequestStop != null) {
			Dimension size = new Dimension(width,this.buttonLoadToRequestStop.getPreferredSize().height);
			this.buttonLoadToRequestStop.setPreferredSize(size);
			this.buttonLoadToRequestStop.setMaximumSize(size);
			this.buttonLoadToRequestStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry LoadToStart.
	 */
	public UIObjectData buttonLoadToStartUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Load_To_Start.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Load_To_Start_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Load_To_Start.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Load_To_Start_Width.
	 */
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	/**
	 * Built from the LoadToStart entry, separate from the request variant above.
	 */
	public JButton buttonLoadToStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Load_To_StartPressed.
	 */
	public boolean buttonLoadToStartPressed = false;
	public int getButtonLoadToStartWidth()
	{
		if (this.buttonLoadToStart != null) {
			return this.buttonLoadToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, 50 by 24 called with 75 becomes 75 by 24.
	 */
	public void setButtonLoadToStartWidth(int width)
	{
		if (this.buttonLoadToStart != null) {
			Dimension size = new Dimension(width,this.buttonLoadToStart.getPreferredSize().height);
			this.buttonLoadToStart.setPreferredSize(size);
			this.buttonLoadToStart.setMaximumSize(size);
			this.buttonLoadToStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry LoadToStop.
	 */
	public UIObjectData buttonLoadToStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Load_To_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Load_To_Stop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Load_To_Stop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Load_To_Stop_Width.
	 */
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	/**
	 * Built from the LoadToStop entry.
	 */
	public JButton buttonLoadToStop;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Load_To_StopPressed.
	 */
	public boolean buttonLoadToStopPressed = false;
	public int getButtonLoadToStopWidth()
	{
		if (this.buttonLoadToStop != null) {
			return this.buttonLoadToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins all three sizes to the same Dimension, keeping the button's current preferred height.
	 */
	public void setButtonLoadToStopWidth(int width)
	{
		if (this.buttonLoadToStop != null) {
			Dimension size = new Dimension(width,this.buttonLoadToStop.getPreferredSize().height);
			this.buttonLoadToStop.setPreferredSize(size);
			this.buttonLoadToStop.setMaximumSize(size);
			this.buttonLoadToStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry MakeStart.
	 */
	public UIObjectData buttonMakeStartUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Make_Start.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Make_Start_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Make_Start.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Make_Start_Width.
	 */
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	/**
	 * Built from the MakeStart entry.
	 */
	public JButton buttonMakeStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Make_StartPressed.
	 */
	public boolean buttonMakeStartPressed = false;
	public int getButtonMakeStartWidth()
	{
		if (this.buttonMakeStart != null) {
			return this.buttonMakeStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, 50 by 24 called with 60 gives 60 by 24.
	 */
	public void setButtonMakeStartWidth(int width)
	{
		if (this.buttonMakeStart != null) {
			Dimension size = new Dimension(width,this.buttonMakeStart.getPreferredSize().height);
			this.buttonMakeStart.setPreferredSize(size);
			this.buttonMakeStart.setMaximumSize(size);
			this.buttonMakeStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry MakeStop.
	 */
	public UIObjectData buttonMakeStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Make_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Make_Stop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Make_Stop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Make_Stop_Width.
	 */
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	/**
	 * Built from the MakeStop entry.
	 */
	public JButton buttonMakeStop;
	/**
	 * Set on click before the make stop event is queued.
	 */
	public boolean buttonMakeStopPressed = false;
	public int getButtonMakeStopWidth()
	{
		if (this.buttonMakeStop != null) {
			return this.buttonMakeStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * A call made before layout, or after a layout that skipped this entry, has no effect.
	 */
	public void setButtonMakeStopWidth(int width)
	{
		if (this.buttonMakeStop != null) {
			Dimension size = new Dimension(width,this.buttonMakeStop.getPreferredSize().height);
			this.buttonMakeStop.setPreferredSize(size);
			this.buttonMakeStop.setMaximumSize(size);
			this.buttonMakeStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry GiveToRequestStart.
	 */
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Give_To_RequestStart.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Give_To_RequestStart_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Give_To_RequestStart.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Give_To_RequestStart_Width.
	 */
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	/**
	 * Built from the GiveToRequestStart entry.
	 */
	public JButton buttonGiveToRequestStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed.
	 */
	public boolean buttonGiveToRequestStartPressed = false;
	public int getButtonGiveToRequestStartWidth()
	{
		if (this.buttonGiveToRequestStart != null) {
			return this.buttonGiveToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, 50 by 24 called with 130 becomes 130 by 24.
	 */
	public void setButtonGiveToRequestStartWidth(int width)
	{
		if (this.buttonGiveToRequestStart != null) {
			Dimension size = new Dimension(width,this.buttonGiveToRequestStart.getPreferredSize().height);
			this.buttonGiveToRequestStart.setPreferredSize(size);
			this.buttonGiveToRequestStart.setMaximumSize(size);
			this.buttonGiveToRequestStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry GiveToRequestStop.
	 */
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Give_To_RequestStop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Give_To_RequestStop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Give_To_RequestStop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Give_To_RequestStop_Width.
	 */
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	/**
	 * Built from the GiveToRequestStop entry.
	 */
	public JButton buttonGiveToRequestStop;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed.
	 */
	public boolean buttonGiveToRequestStopPressed = false;
	public int getButtonGiveToRequestStopWidth()
	{
		if (this.buttonGiveToRequestStop != null) {
			return this.buttonGiveToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Height is taken from the button's own preferred size, which layout copied from the entry
	 * after setting it to the global button height.
	 */
	public void setButtonGiveToRequestStopWidth(int width)
	{
		if (this.buttonGiveToRequestStop != null) {
			Dimension size = new Dimension(width,this.buttonGiveToRequestStop.getPreferredSize().height);
			this.buttonGiveToRequestStop.setPreferredSize(size);
			this.buttonGiveToRequestStop.setMaximumSize(size);
			this.buttonGiveToRequestStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry GiveToStart.
	 */
	public UIObjectData buttonGiveToStartUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Give_To_Start.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Give_To_Start_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Give_To_Start.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Give_To_Start_Width.
	 */
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	/**
	 * Built from the GiveToStart entry.
	 */
	public JButton buttonGiveToStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_Give_To_StartPressed.
	 */
	public boolean buttonGiveToStartPressed = false;
	public int getButtonGiveToStartWidth()
	{
		if (this.buttonGiveToStart != null) {
			return this.buttonGiveToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, 50 by 24 called with 85 gives 85 by 24.
	 */
	public void setButtonGiveToStartWidth(int width)
	{
		if (this.buttonGiveToStart != null) {
			Dimension size = new Dimension(width,this.buttonGiveToStart.getPreferredSize().height);
			this.buttonGiveToStart.setPreferredSize(size);
			this.buttonGiveToStart.setMaximumSize(size);
			this.buttonGiveToStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry GiveToStop.
	 */
	public UIObjectData buttonGiveToStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_Give_To_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_Give_To_Stop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_Give_To_Stop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_Give_To_Stop_Width.
	 */
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	/**
	 * Built from the GiveToStop entry.
	 */
	public JButton buttonGiveToStop;
	/**
	 * Set on click before the give-to stop event is queued.
	 */
	public boolean buttonGiveToStopPressed = false;
	public int getButtonGiveToStopWidth()
	{
		if (this.buttonGiveToStop != null) {
			return this.buttonGiveToStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the width; the GiveToStop entry is left as it is.
	 */
	public void setButtonGiveToStopWidth(int width)
	{
		if (this.buttonGiveToStop != null) {
			Dimension size = new Dimension(width,this.buttonGiveToStop.getPreferredSize().height);
			this.buttonGiveToStop.setPreferredSize(size);
			this.buttonGiveToStop.setMaximumSize(size);
			this.buttonGiveToStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry BuySellFromStart.
	 */
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_BuySell_From_Start.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_BuySell_From_Start_Width.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_BuySell_From_Start.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_BuySell_From_Start_Width.
	 */
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	/**
	 * Built from the BuySellFromStart entry.
	 */
	public JButton buttonBuySellFromStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_BuySell_From_StartPressed.
	 */
	public boolean buttonBuySellFromStartPressed = false;
	public int getButtonBuySellFromStartWidth()
	{
		if (this.buttonBuySellFromStart != null) {
			return this.buttonBuySellFromStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, 50 by 24 called with 100 gives 100 by 24.
	 */
	public void setButtonBuySellFromStartWidth(int width)
	{
		if (this.buttonBuySellFromStart != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromStart.getPreferredSize().height);
			this.buttonBuySellFromStart.setPreferredSize(size);
			this.buttonBuySellFromStart.setMaximumSize(size);
			this.buttonBuySellFromStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry BuySellFromStop.
	 */
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_BuySell_From_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_BuySell_From_Stop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_BuySell_From_Stop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_BuySell_From_Stop_Width.
	 */
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	/**
	 * Built from the BuySellFromStop entry.
	 */
	public JButton buttonBuySellFromStop;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_BuySell_From_StopPressed.
	 */
	public boolean buttonBuySellFromStopPressed = false;
	public int getButtonBuySellFromStopWidth()
	{
		if (this.buttonBuySellFromStop != null) {
			return this.buttonBuySellFromStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Returns without change when the button is null.
	 */
	public void setButtonBuySellFromStopWidth(int width)
	{
		if (this.buttonBuySellFromStop != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromStop.getPreferredSize().height);
			this.buttonBuySellFromStop.setPreferredSize(size);
			this.buttonBuySellFromStop.setMaximumSize(size);
			this.buttonBuySellFromStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry BuySellFromOfferStart.
	 */
	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_BuySell_From_OfferStart.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_BuySell_From_OfferStart_Width.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_BuySell_From_OfferStart.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_BuySell_From_OfferStart_Width.
	 */
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	/**
	 * Built from the BuySellFromOfferStart entry.
	 */
	public JButton buttonBuySellFromOfferStart;
	/**
	 * Set on click before insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed.
	 */
	public boolean buttonBuySellFromOfferStartPressed = false;
	public int getButtonBuySellFromOfferStartWidth()
	{
		if (this.buttonBuySellFromOfferStart != null) {
			return this.buttonBuySellFromOfferStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, 50 by 24 called with 140 gives 140 by 24.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width)
	{
		if (this.buttonBuySellFromOfferStart != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromOfferStart.getPreferredSize().height);
			this.buttonBuySellFromOfferStart.setPreferredSize(size);
			this.buttonBuySellFromOfferStart.setMaximumSize(size);
			this.buttonBuySellFromOfferStart.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry BuySellFromOfferStop.
	 */
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	/**
	 * Vehicle caption, from VehicleActivityControl_ButtonText_BuySell_From_OfferStop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	/**
	 * Vehicle width, from VehicleActivityControl_Button_BuySell_From_OfferStop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	/**
	 * Station caption, from StationActivityControl_ButtonText_BuySell_From_OfferStop.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	/**
	 * Station width, from StationActivityControl_Button_BuySell_From_OfferStop_Width.
	 */
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	/**
	 * Built from the BuySellFromOfferStop entry.
	 */
	public JButton buttonBuySellFromOfferStop;
	/**
	 * Set on click before the offer stop event is queued.
	 */
	public boolean buttonBuySellFromOfferStopPressed = false;
	public int getButtonBuySellFromOfferStopWidth()
	{
		if (this.buttonBuySellFromOfferStop != null) {
			return this.buttonBuySellFromOfferStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Fixes the width at the current preferred height, leaving the stored entry unchanged.
	 */
	public void setButtonBuySellFromOfferStopWidth(int width)
	{
		if (this.buttonBuySellFromOfferStop != null) {
			Dimension size = new Dimension(width,this.buttonBuySellFromOfferStop.getPreferredSize().height);
			this.buttonBuySellFromOfferStop.setPreferredSize(size);
			this.buttonBuySellFromOfferStop.setMaximumSize(size);
			this.buttonBuySellFromOfferStop.setMinimumSize(size);				
		}
	}	
	
	/**
	 * Stored entry Stop, for the general stop button.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	/**
	 * Vehicle caption, read from the key VehicleActivityControl_ButtonStop, which has no
	 * ButtonText part.
	 */
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	/**
	 * Vehicle width, read from VehicleActivityControl_Button_Stop_Width.
	 */
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	/**
	 * Station caption, read from StationActivityControl_ButtonStop.
	 */
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	/**
	 * Station width, read from StationActivityControl_Button_Stop_Width.
	 */
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	/**
	 * Built from the Stop entry, separate from the activity-specific stop buttons.
	 */
	public JButton buttonStop;
	/**
	 * Set on click before insertUIEventInQueue_ButtonStopPressed.
	 */
	public boolean buttonStopPressed = false;

    /**
     * Reports 0 while the Stop button does not exist.
     */
    public int getButtonStopWidth() {
        if (buttonStop != null) {
            return buttonStop.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * For example, 50 by 24 called with 45 gives 45 by 24. A width below the current one is
     * accepted as well, because the minimum size is pinned to it too.
     */
    public void setButtonStopWidth(int width) {
        if (buttonStop != null) {
            Dimension size = new Dimension( width, buttonStop.getPreferredSize().height );
            buttonStop.setPreferredSize(  size );
            buttonStop.setMaximumSize(  size );
            buttonStop.setMinimumSize(  size );
        }
    }

    /**
     * Stored entry LoadFromStart.
     */
    public UIObjectData buttonLoadFromStartUIObjectData = null;
    /**
     * Vehicle caption, from VehicleActivityControl_ButtonText_Load_From_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
    /**
     * Vehicle width, from VehicleActivityControl_Button_Load_From_Start_Width.
     */
    private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
    /**
     * Station caption, from StationActivityControl_ButtonText_Load_From_Start.
     */
    private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
    /**
     * Station width, from StationActivityControl_Button_Load_From_Start_Width.
     */
    private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;

    /**
     * Built from the LoadFromStart entry. The explicit null is the same as the default for the
     * other button fields.
     */
    public JButton buttonLoadFromStart = null;
    /**
     * Set on click before insertUIEventInQueue_ButtonText_Load_From_StartPressed.
     */
    public boolean buttonLoadFromStartPressed = false;

    /**
     * Reports 0 while the button does not exist.
     */
    public int getButtonLoadFromStartWidth() {
        if (buttonLoadFromStart != null) {
            return buttonLoadFromStart.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * For example, 50 by 24 called with 95 gives 95 by 24.
     */
    public void setButtonLoadFromStartWidth(int width) {
        if (buttonLoadFromStart != null) {
            Dimension size = new Dimension( width, buttonLoadFromStart.getPreferredSize().height );
            buttonLoadFromStart.setPreferredSize(  size );
            buttonLoadFromStart.setMaximumSize(  size );
            buttonLoadFromStart.setMinimumSize(  size );
        }
    }

    /**
     * Stored entry LoadFromStop.
     */
    public UIObjectData buttonLoadFromStopUIObjectData = null;
    /**
     * Vehicle caption, from VehicleActivityControl_ButtonText_Load_From_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
    /**
     * Vehicle width, from VehicleActivityControl_Button_Load_From_Stop_Width.
     */
    private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
    /**
     * Station caption, from StationActivityControl_ButtonText_Load_From_Stop.
     */
    private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
    /**
     * Station width, from StationActivityControl_Button_Load_From_Stop_Width.
     */
    private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;

    /**
     * Built from the LoadFromStop entry.
     */
    public JButton buttonLoadFromStop = null;
    /**
     * Set on click before insertUIEventInQueue_ButtonText_Load_From_StopPressed.
     */
    public boolean buttonLoadFromStopPressed = false;

    public int getButtonLoadFromStopWidth() {
        if (buttonLoadFromStop != null) {
            return buttonLoadFromStop.getPreferredSize().width;
        }
        return 0;
    }

    /**
     * Pins all three sizes, leaving the LoadFromStop entry unchanged.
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
    /**
     * Station activity texts. They are public and start with readable defaults that parseUIConfig
     * overwrites; nothing in this class reads them after loading.
     */
    public String configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
    public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping";
    public String configLanguage_StationActivityControl_ActivityText_EngageBe = "Engage+";
    public String configLanguage_StationActivityControl_ActivityText_EngageDo = "Engage";
    public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
    public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
    public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
    public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
    public String configLanguage_StationActivityControl_ActivityText_BuySell_From = "BuySellFroming";
    public String configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
    public String configLanguage_StationActivityControl_ActivityText_Take_To = "TakeTo";
    public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";

    /**
     * Caption of the station amount label, read by the station layout.
     */
    private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";

    /**
     * Loaded by parseUIConfig, but neither layout builds a component that shows it. The same holds
     * for the three strings after it.
     */
    private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
    private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
    private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
    private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";

    /**
     * Station info row texts for what can be done. parseUIConfig loads them, but nothing here puts
     * them on the row, since setInfoTextRowSt accepts any string from its caller.
     */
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
    public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload aid";

    /**
     * Station info row texts for activities in progress. They are loaded and used the same way as
     * the Can group above.
     */
    public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping aid";
    public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom aid";
    /**
     * The two engage texts start with the same value; parseUIConfig reads each from its own key.
     */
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
     * Both home-base texts are loaded from keys spelled OutOfMoveHomeBase.
     */
    public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
    public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";
    /**
     * Engage state texts for a station. The station layout shows False at start. updateUIEngaged
     * shows True for an engaged station aid, and False when the aid is not engaged and its
     * activity is not ACTIVITY_ENGAGEBE.
     */
    private String configLanguage_StationActivityControl_State_Engaged_True = "xxx";
    private String configLanguage_StationActivityControl_State_Engaged_False = "xxx";

    /**
     * Width handed to sizing for the amount figure, that is, for the value rather than the
     * caption.
     */
    private int configUI_StationActivityControl_AmountInfoWidth = 50;
    /**
     * Width handed to sizing for the amount caption.
     */
    private int configUI_StationActivityControl_AmountLabelWidth = 50;
    /**
     * Width for the info row, loaded from the key StationActivityControl_InfoTextRowWidth.
     */
    private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
    /**
     * Width for the engage state label, loaded from
     * StationActivityControl_EngageStateInfoTextWidth.
     */
    private int configUI_StationActivityControl_EngageStateInfoTextLabelWidth = 50;

    /**
     * Loaded but not used by either layout, like the other speed and storage widths below.
     */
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
     * Vehicle activity texts: the same set as the station's, under the VehicleActivityControl
     * prefix, and likewise never read back here.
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

    /**
     * Caption of the vehicle amount label, read by the vehicle layout.
     */
    private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";

    /**
     * Loaded by parseUIConfig but not shown by anything this class builds, like the three strings
     * after it.
     */
    private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
    private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
    private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
    private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";

    /**
     * The vehicle Can group has separate station and vehicle forms for giving, loading, taking and
     * unloading, where the station group only has the vehicle forms.
     */
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop aid";
    /**
     * Engaging a station and engaging a vehicle are read from different keys, although both start
     * with the same text.
     */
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

    /**
     * Vehicle texts for activities in progress, again split into station and vehicle forms.
     */
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping aid";
    /**
     * The station engage pair is read from keys with no Do_ part, unlike the _Vehicle pair after
     * it.
     */
    public String configLanguage_VehicleActivityControl_InfoTextRow_EngageBeStation = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_EngageDoStation = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageBe_Vehicle = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageDo_Vehicle = "Engage";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing aid";
    /**
     * The field and its config key both spell FromeStation, so the config entry must use that
     * spelling too.
     */
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming aid";
    public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming aid";

    /**
     * Vehicle engaged texts. updateUIEngaged picks these when the aid data passed to it is the
     * vehicle's own object.
     */
    private String configLanguage_VehicleActivityControl_State_Engaged_True =  "xxx";
    private String configLanguage_VehicleActivityControl_State_Engaged_False = "xxx";

    /**
     * Loaded from keys spelled OutOfMoveHomeBase, like the station pair.
     */
    public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
    public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

    /**
     * Vehicle width for the amount figure, handed to sizing in the vehicle layout.
     */
    private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
    private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
    /**
     * Vehicle info row width, read from VehicleActivityControl_InfoTextRowWidth.
     */
    private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
    /**
     * Vehicle engage state width, read from VehicleActivityControl_EngageStateInfoTextWidth.
     */
    private int configUI_VehicleActivityControl_EngageStateInfoTextLabelWidth = 50;

    /**
     * Loaded but not used, like the storage and unload speed widths after it.
     */
    private int configUI_VehicleActivityControl_LoadToSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_LoadToSpeedLabelWidth = 50;

    private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
    private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;

    private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
    private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;
	
	/**
	 * Overwrites every config field, station and vehicle alike, from the UI environment, whichever
	 * layout called it. Each string or integer is looked up by the section below and a key. The
	 * key, not the field name, has to match the config, and several keys differ from their fields.
	 * Every call passes true as the last argument. Calling it again re-reads every value.
	 */
	private void parseUIConfig(){
		// Section under which every key below is looked up; it equals this package's name.
		String parseClass = "weldelor.global.aid";
		
		// Station and Vehicle Activity Control
		
		this.configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_OutOfMoveHomeBase", true);
		// The key says OutOfMoveHomeBase where the field says OutOfMoveToHomeBase; the activity
		// text just above uses the same shortened key.
		this.configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ConditionText_OutOfMoveHomeBase", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_To 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_To", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_ToOffer", true);
		this.configLanguage_StationActivityControl_ActivityText_Drop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Drop", true);
		this.configLanguage_StationActivityControl_ActivityText_EngageBe 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_EngageBe", true);
		this.configLanguage_StationActivityControl_ActivityText_EngageDo 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_EngageDo", true);
		this.configLanguage_StationActivityControl_ActivityText_Give_From 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Give_From", true);
		this.configLanguage_StationActivityControl_ActivityText_Load_To 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_To", true);
		this.configLanguage_StationActivityControl_ActivityText_Make 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Make", true);
		this.configLanguage_StationActivityControl_ActivityTextGiveTo 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityTextGiveTo", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From", true);
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From_Offer", true);
		this.configLanguage_StationActivityControl_ActivityText_Take_To 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Take_To", true);
		this.configLanguage_StationActivityControl_ActivityText_Load_From 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_From", true);
		// Station button captions start here, one key per caption field, in the order of the
		// button declarations.
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStart", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Drop_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Drop_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Stop", true);
		// The engage captions come from ButtonText_Engage_Start and ButtonText_Engage_Stop,
		// without the Do that the field names carry.
		this.configLanguage_StationActivityControl_ButtonEngageDoStart 							= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Engage_Start", true);
		this.configLanguage_StationActivityControl_ButtonEngageDoStop 							= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Engage_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStart", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Make_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Make_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStart", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Start 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Stop", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStart", true);
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStop", true);
		// The key StationActivityControl_ButtonStop has no ButtonText part, unlike the other
		// caption keys.
		this.configLanguage_StationActivityControl_ButtonStop 											= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonStop", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Start", true);
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Stop", true);
		// Info row texts follow: the Can group first, then the Do group.
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Drop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Drop", true);
		// The field CanEngageDoVehicle is read from the key InfoTextRow_Can_Engage_Vehicle.
		this.configLanguage_StationActivityControl_InfoTextRow_CanEngageDoVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Engage_Vehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Make 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Make", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Drop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Drop", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_EngageDo_Vehicle		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_EngageDo_Vehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Make 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Make", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From_Offer", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle 	= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true);
		// Caption of the station amount label. The four labels after it are loaded, but no
		// component in this class shows them.
		this.configLanguage_StationActivityControl_LabelText_Amount 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Amount", true);
		this.configLanguage_StationActivityControl_LabelLoadToSpeed 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadToSpeed", true);
		this.configLanguage_StationActivityControl_LabelText_Panel 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Panel", true);
		this.configLanguage_StationActivityControl_LabelText_StorageSize 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_StorageSize", true);
		this.configLanguage_StationActivityControl_LabelLoadFromSpeed 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadFromSpeed", true);
		
		// The two texts that updateUIEngaged chooses between for a station.
		this.configLanguage_StationActivityControl_State_Engaged_True	 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_State_Engaged_True", true);
		this.configLanguage_StationActivityControl_State_Engaged_False	 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_State_Engaged_False", true);
		
		// Integer widths begin here. AmountInfoWidth sizes the figure and AmountLabelWidth the
		// caption.
		this.configUI_StationActivityControl_AmountInfoWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountInfoWidth", true);
		this.configUI_StationActivityControl_AmountLabelWidth							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountLabelWidth", true);
		this.configUI_StationActivityControl_Button_BuySell_To_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Start_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_To_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Stop_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width 		= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStart_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStop_Width", true);
		this.configUI_StationActivityControl_Button_Drop_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Start_Width", true);
		this.configUI_StationActivityControl_Button_Drop_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Stop_Width", true);
		// Engage widths are read from Button_Engage_Start_Width and Button_Engage_Stop_Width.
		this.configUI_StationActivityControl_ButtonEngageDoStartWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Engage_Start_Width", true);
		this.configUI_StationActivityControl_ButtonEngageDoStopWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Engage_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Give_From_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Start_Width", true);
		this.configUI_StationActivityControl_Button_Give_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_RequestStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStart_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_RequestStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStop_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Start_Width", true);
		this.configUI_StationActivityControl_Button_Load_To_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Make_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Start_Width", true);
		this.configUI_StationActivityControl_Button_Make_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_RequestStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStart_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_RequestStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStop_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Start_Width", true);
		this.configUI_StationActivityControl_Button_Give_To_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Stop_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_Start_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Start_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Stop_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width 		= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStart_Width", true);
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width 		= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStop_Width", true);
		// Stop button width, read from StationActivityControl_Button_Stop_Width.
		this.configUI_StationActivityControl_Button_Stop_Width 													= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width", true);
		this.configUI_StationActivityControl_Button_Load_From_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Start_Width", true);
		this.configUI_StationActivityControl_Button_Load_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Stop_Width", true);
		// The row width field is read from the key InfoTextRowWidth, without Label.
		this.configUI_StationActivityControl_InfoTextRowLabelWidth						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_InfoTextRowWidth", true);
		// Likewise, the engage state width is read from EngageStateInfoTextWidth.
		this.configUI_StationActivityControl_EngageStateInfoTextLabelWidth				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_EngageStateInfoTextWidth", true);
		// The six speed and storage widths from here on are loaded but not used by either layout.
		this.configUI_StationActivityControl_LoadToSpeedInfoWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedInfoWidth", true);
		this.configUI_StationActivityControl_LoadToSpeedLabelWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedLabelWidth", true);
		this.configUI_StationActivityControl_StorageSizeInfoWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_StorageSizeInfoWidth", true);
		this.configUI_StationActivityControl_StorageSizeLabelWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_StorageSizeLabelWidth", true);
		this.configUI_StationActivityControl_LoadFromSpeedInfoWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadFromSpeedInfoWidth", true);
		this.configUI_StationActivityControl_LoadFromSpeedLabelWidth 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadFromSpeedLabelWidth", true);
		
		// The vehicle set repeats the station set key for key under the VehicleActivityControl
		// prefix. It adds station and vehicle variants of several info row texts.
		this.configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_OutOfMoveHomeBase", true);
		this.configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ConditionText_OutOfMoveHomeBase", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_To 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_To", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_ToOffer", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Drop 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Drop", true);
		this.configLanguage_VehicleActivityControl_ActivityText_EngageBe 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_EngageBe", true);
		this.configLanguage_VehicleActivityControl_ActivityText_EngageDo 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_EngageDo", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Give_From 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Give_From", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Load_To 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_To", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Make 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Make", true);
		this.configLanguage_VehicleActivityControl_ActivityTextGiveTo 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityTextGiveTo", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From", true);
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From_Offer", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Take_To 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Take_To", true);
		this.configLanguage_VehicleActivityControl_ActivityText_Load_From 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_From", true);
		// Vehicle button captions, in the same order as the station ones.
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Stop", true);
		// Vehicle engage captions, read from ButtonText_Engage_Start and ButtonText_Engage_Stop.
		this.configLanguage_VehicleActivityControl_ButtonEngageDoStart 								= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Engage_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonEngageDoStop 								= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Engage_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Start 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Stop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStart", true);
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStop", true);
		// The vehicle stop caption key has no ButtonText part either.
		this.configLanguage_VehicleActivityControl_ButtonStop 													= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonStop", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Start 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Start", true);
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Stop", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Drop", true);
		// CanEngageDoStation is read from the key InfoTextRow_CanEngageStation, written without
		// underscores, while the next line's vehicle variant reads Can_Engage_Vehicle.
		this.configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoStation 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_CanEngageStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoVehicle 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Engage_Vehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Make 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Make", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Drop", true);
		// The EngageBeStation and EngageDoStation keys have no Do_ part, unlike the _Vehicle pair
		// that follows.
		this.configLanguage_VehicleActivityControl_InfoTextRow_EngageBeStation				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_EngageBeStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_EngageDoStation				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_EngageDoStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageBe_Vehicle 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_EngageBe_Vehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_EngageDo_Vehicle 			= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_EngageDo_Vehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Make 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Make", true);
		// The key keeps the FromeStation spelling of the field.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From 				= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle 		= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true);
		// Caption of the vehicle amount label; the four after it are loaded only.
		this.configLanguage_VehicleActivityControl_LabelText_Amount 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Amount", true);
		this.configLanguage_VehicleActivityControl_LabelLoadToSpeed 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadToSpeed", true);
		this.configLanguage_VehicleActivityControl_LabelText_Panel 							= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Panel", true);
		this.configLanguage_VehicleActivityControl_LabelText_StorageSize 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_StorageSize", true);
		this.configLanguage_VehicleActivityControl_LabelLoadFromSpeed 						= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadFromSpeed", true);
		
		// The two texts that updateUIEngaged chooses between for the vehicle.
		this.configLanguage_VehicleActivityControl_State_Engaged_True	 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_State_Engaged_True", true);
		this.configLanguage_VehicleActivityControl_State_Engaged_False	 					= this.env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_State_Engaged_False", true);
		
		// Vehicle widths begin here, in the same order as the station widths.
		this.configUI_VehicleActivityControl_AmountInfoWidth 								= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountInfoWidth", true);
		this.configUI_VehicleActivityControl_AmountLabelWidth								= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountLabelWidth", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStart_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Drop_Start_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Drop_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Stop_Width", true);
		// Vehicle engage widths, read from Button_Engage_Start_Width and Button_Engage_Stop_Width.
		this.configUI_VehicleActivityControl_ButtonEngageDoStartWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Engage_Start_Width", true);
		this.configUI_VehicleActivityControl_ButtonEngageDoStopWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Engage_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_From_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_From_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStart_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_To_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Make_Start_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Make_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStart_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStop_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Give_To_Stop_Width 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_Start_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width 				= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStart_Width", true);
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width 			= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStop_Width", true);
		// Vehicle stop width, read from VehicleActivityControl_Button_Stop_Width.
		this.configUI_VehicleActivityControl_Button_Stop_Width 													= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_From_Start_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Start_Width", true);
		this.configUI_VehicleActivityControl_Button_Load_From_Stop_Width 					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Stop_Width", true);
		// Vehicle row width, read from InfoTextRowWidth.
		this.configUI_VehicleActivityControl_InfoTextRowLabelWidth							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_InfoTextRowWidth", true);
		// Vehicle engage state width, read from EngageStateInfoTextWidth.
		this.configUI_VehicleActivityControl_EngageStateInfoTextLabelWidth					= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_EngageStateInfoTextWidth", true);
		// Loaded but unused, like the station speed and storage widths.
		this.configUI_VehicleActivityControl_LoadToSpeedInfoWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedInfoWidth", true);
		this.configUI_VehicleActivityControl_LoadToSpeedLabelWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedLabelWidth", true);
		this.configUI_VehicleActivityControl_StorageSizeInfoWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_StorageSizeInfoWidth", true);
		this.configUI_VehicleActivityControl_StorageSizeLabelWidth 							= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_StorageSizeLabelWidth", true);
		this.configUI_VehicleActivityControl_LoadFromSpeedInfoWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadFromSpeedInfoWidth", true);
		this.configUI_VehicleActivityControl_LoadFromSpeedLabelWidth 						= this.env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadFromSpeedLabelWidth", true);

	}


    //----------

    public void layoutMakeStationActivityControlPanel()
    {

        // Loads every text and width before anything is built. Done any later, the components
        // below would be created with the field initial values.
        parseUIConfig();
        // Registers for every property of the station's aid data, whether or not this client
        // controls the station, unlike doInit. propertyChange then filters the events by property
        // name.
        stationData.getAidData().addPropertyChangeListener(this);

        // the position and dimensions of each object are taken from its stored UI object data

        // amount label
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "Amount", 0);
        // An invisible entry gets no component at all, and the field keeps its earlier value. The
        // width methods and propertyChange tolerate a null field.
        if (amountLabelUIObjectData.getVisible() == true)
        {
            // Marks the entry as a label for code that reads the stored data.
            amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);

            amountLabel = new JLabel();
            // Caption text from StationActivityControl_LabelText_Amount, loaded just above.
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            amountLabel.setBackground( ui2DEnv.colorMainBackground );
            // The position comes from the stored entry, not from a computed layout.
            amountLabel.setLocation(amountLabelUIObjectData.getPos());

            // The height is fixed from the global label height before width sizing, so the size
            // read back afterwards carries both.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Width sizing gets the configured width, the entry's current width, the text of the
            // station panel's title component, the label font and the main frame's Graphics. The
            // result is read back through getSize.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            // Copies the computed size to the label. It must follow the two sizing calls above, or
            // the label would take the entry's old size.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());

            // Adds the caption to the station panel. Unlike the value label and the buttons, the
            // caption is not passed to setJComponent.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        // amount value
        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "Amount", 1);
        // Second lookup, with the same id and name as the caption but last argument 1, giving the
        // figure its own entry.
        if (amountValueUIObjectData.getVisible() == true)
        {
            amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);

            amountValue = new JLabel();
            // Starts with the current amount string, so the figure is correct before the first
            // amount event arrives.
            amountValue.setText(stationData.getAidData().getAmountSt());
            // Made opaque so the background colour set next is painted behind the figure.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground( ui2DEnv.colorMainBackground );
            amountValue.setLocation(amountValueUIObjectData.getPos());

            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Sized from StationActivityControl_AmountInfoWidth, the value width, not the caption
            // width.
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());

            // Hands the label to its entry, which the caption above does not get.
            amountValueUIObjectData.setJComponent(amountValue);

            // Added after its entry is updated, so the panel receives a fully sized label.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }

        // info text row
        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "InfoTextRow", 0);
        // Entry InfoTextRow with last argument 0.
        if (infoTextRowLabelUIObjectData.getVisible() == true)
        {
            infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);

            infoTextRowLabel = new JLabel();
            // Built empty; its content arrives later through setInfoTextRowSt.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground( ui2DEnv.colorMainBackground );
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());

            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Sized from the value loaded from the key InfoTextRowWidth.
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

            // Added to the station panel without being handed to its entry.
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }

        // engage state
        engageStateInfoTextLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "EngageStateInfoText", 0);
        // Entry EngageStateInfoText with last argument 0.
        if (engageStateInfoTextLabelUIObjectData.getVisible() == true)
        {
            engageStateInfoTextLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);

            engageStateInfoTextLabel = new JLabel();
            // Starts at the station engaged-false text; the first engaged event replaces it
            // through updateUIEngaged.
            engageStateInfoTextLabel.setText(configLanguage_StationActivityControl_State_Engaged_False);
            engageStateInfoTextLabel.setOpaque(true);
            engageStateInfoTextLabel.setVerticalTextPosition(SwingConstants.CENTER);
            engageStateInfoTextLabel.setBackground( ui2DEnv.colorMainBackground );
            engageStateInfoTextLabel.setLocation(engageStateInfoTextLabelUIObjectData.getPos());

            engageStateInfoTextLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Sized from the value loaded from EngageStateInfoTextWidth.
            engageStateInfoTextLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_EngageStateInfoTextLabelWidth, engageStateInfoTextLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), engageStateInfoTextLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            engageStateInfoTextLabel.setSize(engageStateInfoTextLabelUIObjectData.getSize());
            engageStateInfoTextLabel.setPreferredSize(engageStateInfoTextLabelUIObjectData.getSize());
            engageStateInfoTextLabel.setSize(engageStateInfoTextLabel.getPreferredSize());

            // Once this label exists, engaged events can update it. Before that, updateUIEngaged
            // would throw and propertyChange would print the exception.
            stationData.uiData.getStationActivityControlPanel().addUIObject(engageStateInfoTextLabel);
        }

        // -------------------

        // button BuySellTo
        buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToStart", 2);
        // Button entries all use last argument 2; this one is BuySellToStart.
        if (buttonBuySellToStartUIObjectData.getVisible() == true)
        {
            // A fresh button replaces any earlier one in the shared field, so a second layout call
            // leaves the width methods pointing at the new button.
            buttonBuySellToStart = new JButton();
            buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);
            // Insets of 0 above and below and 3 on each side leave 6 pixels of horizontal margin
            // around the caption.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());

            // Created disabled. Nothing in this layout enables it before the final
            // uiUpdate_Buttons call, so it cannot be clicked while the panel is still being built.
            buttonBuySellToStart.setEnabled(false);
            // Buttons take the global button height rather than the label height.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_To_Start_Width together with the
            // entry's current width, the panel title text, the button font and the main frame
            // Graphics.
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());

            // Hands the button to its entry before the button joins the panel.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);

            // Added to the station panel. Its listener is attached afterwards, which makes no
            // difference while the button is disabled.
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);

            // The listener runs on the event dispatch thread for each click on an enabled button.
            buttonBuySellToStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The flag is raised first, so it is already true when the queued event is
                    // handled.
                    buttonBuySellToStartPressed = true;
                    // The call takes no argument, so the event says nothing about which owner's
                    // panel it came from. The station and vehicle layouts queue the identical
                    // call.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            } );
        }

        // ---

        // button BuySellTo
        buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToStop", 2);
        // Entry BuySellToStop, fetched with last argument 2.
        if (buttonBuySellToStopUIObjectData.getVisible() == true)
        {
            buttonBuySellToStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_To_Stop.
            buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());

            // Starts disabled, like every button in this layout.
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_To_Stop_Width.
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());

            // Linked to its entry, then added to the panel.
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);

            buttonBuySellToStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The flag is raised before the stop event is queued.
                    buttonBuySellToStopPressed = true;
                    // Queues the same stop call that the vehicle layout uses.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            } );
        }

        // ---

        // button BuySellTo
        buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToOfferStart", 2);
        // Entry BuySellToOfferStart.
        if (buttonBuySellToOfferStartUIObjectData.getVisible() == true)
        {
            buttonBuySellToOfferStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_To_OfferStart.
            buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());

            // Disabled until the aid manager's button update at the end of the layout.
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_To_OfferStart_Width.
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            // The preferred size is set from the entry, so getButtonBuySellToOfferStartWidth
            // reports the computed width.
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());

            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);

            buttonBuySellToOfferStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Flag first, then the offer start event.
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            } );
        }

        // ---

        // button BuySellTo
        buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToOfferStop", 2);
        // Entry BuySellToOfferStop.
        if (buttonBuySellToOfferStopUIObjectData.getVisible() == true)
        {
            buttonBuySellToOfferStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_To_OfferStop.
            buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());

            // Disabled on creation.
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_To_OfferStop_Width.
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());

            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);

            buttonBuySellToOfferStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellToOfferStopPressed = true;
                    // Queues the offer stop event with no owner argument.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- drop ------------

        // button Drop Start
        buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "DropStart", 2);
        // Entry DropStart.
        if (buttonDropStartUIObjectData.getVisible() == true)
        {
            buttonDropStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Drop_Start.
            buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground( ui2DEnv.colorMainBackground );
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());

            // Disabled on creation; the final uiUpdate_Buttons call receives the station data.
            buttonDropStart.setEnabled(false);
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Drop_Start_Width.
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());

            // Linked to the DropStart entry.
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);

            buttonDropStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonDropStartPressed = true;
                    // Queues insertUIEventInQueue_ButtonText_Drop_StartPressed after the flag is
                    // set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            } );
        }


        // button Drop Stop
        buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "DropStop", 2);
        // Entry DropStop.
        if (buttonDropStopUIObjectData.getVisible() == true)
        {
            buttonDropStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Drop_Stop.
            buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground( ui2DEnv.colorMainBackground );
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());

            // Disabled on creation.
            buttonDropStop.setEnabled(false);
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Drop_Stop_Width.
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());

            buttonDropStopUIObjectData.setJComponent(buttonDropStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);

            buttonDropStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonDropStopPressed = true;
                    // Queues the drop stop event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            } );
        }

// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- engage ------------

        // button Engage Start
        buttonEngageDoStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "EngageStart", 2);
        // Entry EngageStart, although the fields are named EngageDoStart.
        if (buttonEngageDoStartUIObjectData.getVisible() == true)
        {
            buttonEngageDoStart = new JButton();
            // Station caption, read from the key StationActivityControl_ButtonText_Engage_Start.
            buttonEngageDoStart.setText(configLanguage_StationActivityControl_ButtonEngageDoStart);
            buttonEngageDoStart.setMargin(new Insets(0, 3, 0, 3));
            buttonEngageDoStart.setBackground( ui2DEnv.colorMainBackground );
            buttonEngageDoStart.setLocation(buttonEngageDoStartUIObjectData.getPos());

            // Disabled on creation.
            buttonEngageDoStart.setEnabled(false);
            buttonEngageDoStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the width read from StationActivityControl_Button_Engage_Start_Width.
            buttonEngageDoStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_ButtonEngageDoStartWidth, buttonEngageDoStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonEngageDoStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonEngageDoStart.setSize(buttonEngageDoStartUIObjectData.getSize());
            buttonEngageDoStart.setPreferredSize(buttonEngageDoStartUIObjectData.getSize());

            buttonEngageDoStartUIObjectData.setJComponent(buttonEngageDoStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonEngageDoStart);

            buttonEngageDoStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Flag first, so code reacting to the queued engage event sees it set.
                    buttonEngageDoStartPressed = true;
                    // Queues insertUIEventInQueue_ButtonEngageDoStartPressed, with no owner
                    // argument.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStartPressed();
                }
            } );
        }


        // button Engage Stop
        buttonEngageDoStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "EngageStop", 2);
        // Entry EngageStop.
        if (buttonEngageDoStopUIObjectData.getVisible() == true)
        {
            buttonEngageDoStop = new JButton();
            // Station caption, read from StationActivityControl_ButtonText_Engage_Stop.
            buttonEngageDoStop.setText(configLanguage_StationActivityControl_ButtonEngageDoStop);
            buttonEngageDoStop.setMargin(new Insets(0, 3, 0, 3));
            buttonEngageDoStop.setBackground( ui2DEnv.colorMainBackground );
            buttonEngageDoStop.setLocation(buttonEngageDoStopUIObjectData.getPos());

            // Disabled on creation.
            buttonEngageDoStop.setEnabled(false);
            buttonEngageDoStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the width read from StationActivityControl_Button_Engage_Stop_Width.
            buttonEngageDoStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_ButtonEngageDoStopWidth, buttonEngageDoStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonEngageDoStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonEngageDoStop.setSize(buttonEngageDoStopUIObjectData.getSize());
            buttonEngageDoStop.setPreferredSize(buttonEngageDoStopUIObjectData.getSize());

            buttonEngageDoStopUIObjectData.setJComponent(buttonEngageDoStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonEngageDoStop);

            buttonEngageDoStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonEngageDoStopPressed = true;
                    // Queues the engage stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStopPressed();
                }
            } );
        }



// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- give from ------------

        // button Give From Start
        buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveFromStart", 2);
        // Entry GiveFromStart.
        if (buttonGiveFromStartUIObjectData.getVisible() == true)
        {
            buttonGiveFromStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Give_From_Start.
            buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());

            // Disabled on creation.
            buttonGiveFromStart.setEnabled(false);
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Give_From_Start_Width.
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());

            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);

            buttonGiveFromStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveFromStartPressed = true;
                    // Queues the give-from start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            } );
        }

        // button Give From Stop
        buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveFromStop", 2);
        // Entry GiveFromStop.
        if (buttonGiveFromStopUIObjectData.getVisible() == true)
        {
            buttonGiveFromStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Give_From_Stop.
            buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());

            // Disabled on creation.
            buttonGiveFromStop.setEnabled(false);
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Give_From_Stop_Width.
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());

            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);

            buttonGiveFromStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveFromStopPressed = true;
                    // Queues the give-from stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- load to ------------

        // button Load To Request Start
        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToRequestStart", 2);
        // Entry LoadToRequestStart.
        if (buttonLoadToRequestStartUIObjectData.getVisible() == true)
        {
            buttonLoadToRequestStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Load_To_RequestStart.
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());

            // Disabled on creation.
            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Load_To_RequestStart_Width.
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());

            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);

            buttonLoadToRequestStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToRequestStartPressed = true;
                    // Queues the load request start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            } );
        }

        // button Load To Request Stop
        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToRequestStop", 2);
        // Entry LoadToRequestStop.
        if (buttonLoadToRequestStopUIObjectData.getVisible() == true)
        {
            buttonLoadToRequestStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Load_To_RequestStop.
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());

            // Disabled on creation.
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Load_To_RequestStop_Width.
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());

            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);

            buttonLoadToRequestStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToRequestStopPressed = true;
                    // Queues the load request stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            } );
        }


        // button Load To Start
        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToStart", 2);
        // Entry LoadToStart, separate from the request pair above.
        if (buttonLoadToStartUIObjectData.getVisible() == true)
        {
            buttonLoadToStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Load_To_Start.
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());

            // Disabled on creation.
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Load_To_Start_Width.
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());

            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);

            buttonLoadToStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToStartPressed = true;
                    // Queues the load start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            } );
        }

        // button Load To Stop
        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToStop", 2);
        // Entry LoadToStop.
        if (buttonLoadToStopUIObjectData.getVisible() == true)
        {
            buttonLoadToStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Load_To_Stop.
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());

            // Disabled on creation.
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Load_To_Stop_Width.
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());

            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);

            buttonLoadToStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToStopPressed = true;
                    // Queues the load stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- make ------------

        // button Make Start
        buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "MakeStart", 2);
        // Entry MakeStart.
        if (buttonMakeStartUIObjectData.getVisible() == true)
        {
            buttonMakeStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Make_Start.
            buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground( ui2DEnv.colorMainBackground );
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());

            // Disabled on creation.
            buttonMakeStart.setEnabled(false);
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Make_Start_Width.
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());

            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);

            buttonMakeStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonMakeStartPressed = true;
                    // Queues the make start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            } );
        }


        // button Make Stop
        buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "MakeStop", 2);
        // Entry MakeStop.
        if (buttonMakeStopUIObjectData.getVisible() == true)
        {
            buttonMakeStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Make_Stop.
            buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground( ui2DEnv.colorMainBackground );
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());

            // Disabled on creation.
            buttonMakeStop.setEnabled(false);
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Make_Stop_Width.
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());

            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);

            buttonMakeStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonMakeStopPressed = true;
                    // Queues the make stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- give to ------------

        // button Give To Request Start
        buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToRequestStart", 2);
        // Entry GiveToRequestStart.
        if (buttonGiveToRequestStartUIObjectData.getVisible() == true)
        {
            buttonGiveToRequestStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Give_To_RequestStart.
            buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());

            // Disabled on creation.
            buttonGiveToRequestStart.setEnabled(false);
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Give_To_RequestStart_Width.
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());

            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);

            buttonGiveToRequestStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToRequestStartPressed = true;
                    // Queues the give-to request start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            } );
        }

        // button Give To Request Stop
        buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToRequestStop", 2);
        // Entry GiveToRequestStop.
        if (buttonGiveToRequestStopUIObjectData.getVisible() == true)
        {
            buttonGiveToRequestStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Give_To_RequestStop.
            buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());

            // Disabled on creation.
            buttonGiveToRequestStop.setEnabled(false);
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Give_To_RequestStop_Width.
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());

            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);

            buttonGiveToRequestStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToRequestStopPressed = true;
                    // Queues the give-to request stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            } );
        }


        // button Give To Start
        buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToStart", 2);
        // Entry GiveToStart.
        if (buttonGiveToStartUIObjectData.getVisible() == true)
        {
            buttonGiveToStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Give_To_Start.
            buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());

            // Disabled on creation.
            buttonGiveToStart.setEnabled(false);
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Give_To_Start_Width.
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());

            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);

            buttonGiveToStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToStartPressed = true;
                    // Queues the give-to start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            } );
        }

        // button Give To Stop
        buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToStop", 2);
        // Entry GiveToStop.
        if (buttonGiveToStopUIObjectData.getVisible() == true)
        {
            buttonGiveToStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Give_To_Stop.
            buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());

            // Disabled on creation.
            buttonGiveToStop.setEnabled(false);
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Give_To_Stop_Width.
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());

            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);

            buttonGiveToStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToStopPressed = true;
                    // Queues the give-to stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- buy/sell from ------------

        // button BuySellFrom Start
        buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromStart", 2);
        // Entry BuySellFromStart.
        if (buttonBuySellFromStartUIObjectData.getVisible() == true)
        {
            buttonBuySellFromStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_From_Start.
            buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());

            // Disabled on creation.
            buttonBuySellFromStart.setEnabled(false);
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_From_Start_Width.
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());

            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);

            buttonBuySellFromStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromStartPressed = true;
                    // Queues the buy/sell-from start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            } );
        }

        // button BuySellFrom Stop
        buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromStop", 2);
        // Entry BuySellFromStop.
        if (buttonBuySellFromStopUIObjectData.getVisible() == true)
        {
            buttonBuySellFromStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_From_Stop.
            buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());

            // Disabled on creation.
            buttonBuySellFromStop.setEnabled(false);
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_From_Stop_Width.
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());

            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);

            buttonBuySellFromStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromStopPressed = true;
                    // Queues the buy/sell-from stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            } );
        }


// ----

        // button BuySellFrom Offer Start
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromOfferStart", 2);
        // Entry BuySellFromOfferStart.
        if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true)
        {
            buttonBuySellFromOfferStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_From_OfferStart.
            buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());

            // Disabled on creation.
            buttonBuySellFromOfferStart.setEnabled(false);
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_From_OfferStart_Width.
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());

            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);

            buttonBuySellFromOfferStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromOfferStartPressed = true;
                    // Queues the offer start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            } );
        }

        // button BuySellFrom Offer Stop
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromOfferStop", 2);
        // Entry BuySellFromOfferStop.
        if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true)
        {
            buttonBuySellFromOfferStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_BuySell_From_OfferStop.
            buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());

            // Disabled on creation.
            buttonBuySellFromOfferStop.setEnabled(false);
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_BuySell_From_OfferStop_Width.
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());

            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);

            buttonBuySellFromOfferStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromOfferStopPressed = true;
                    // Queues the offer stop event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            } );
        }




// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- stop ------------

        // button Stop
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "Stop", 2);
        // Entry Stop, the general stop button.
        if (buttonStopUIObjectData.getVisible() == true)
        {
            buttonStop = new JButton();
            // Station caption from the key StationActivityControl_ButtonStop.
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground( ui2DEnv.colorMainBackground );
            buttonStop.setLocation(buttonStopUIObjectData.getPos());

            // Disabled on creation.
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Stop_Width.
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());

            buttonStopUIObjectData.setJComponent(buttonStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);

            buttonStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Raises buttonStopPressed, a flag separate from every activity-specific stop
                    // flag.
                    buttonStopPressed = true;
                    // Queues insertUIEventInQueue_ButtonStopPressed.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            } );
        }

// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- load from ------------

        // button Load From Start
        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadFromStart", 2);
        // Entry LoadFromStart.
        if (buttonLoadFromStartUIObjectData.getVisible() == true)
        {
            buttonLoadFromStart = new JButton();
            // Station caption from StationActivityControl_ButtonText_Load_From_Start.
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());

            // Disabled on creation.
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Load_From_Start_Width.
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());

            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);

            buttonLoadFromStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadFromStartPressed = true;
                    // Queues the load-from start event after the flag is set.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            } );
        }

        // button Load From Stop
        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadFromStop", 2);
        // Entry LoadFromStop, the last station button built.
        if (buttonLoadFromStopUIObjectData.getVisible() == true)
        {
            buttonLoadFromStop = new JButton();
            // Station caption from StationActivityControl_ButtonText_Load_From_Stop.
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());

            // Disabled on creation.
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from StationActivityControl_Button_Load_From_Stop_Width.
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());

            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);

            buttonLoadFromStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadFromStopPressed = true;
                    // Queues the load-from stop event. After this button, the layout hands the
                    // station data to the aid manager's uiUpdate_Buttons.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            } );
        }



        // update the button states
        mgrs.getAidMgr().uiUpdate_Buttons(stationData);
    }
  /**
   * Vehicle counterpart of the station layout: the same entries, order and listeners, with texts
   * and widths taken from the VehicleActivityControl fields, sizing done against the vehicle
   * panel's title text, and components added to the vehicle panel. It dereferences vehicleData,
   * env, ui2DEnv and mgrs without checks, and ends by handing vehicleData to the aid manager's
   * uiUpdate_Buttons.
   */
  public void layoutMakeVehicleActivityControlPanel() {
    //Parse config file data for this vehicle
    //and update data where necessary and possible
    parseUIConfig();

    //listen for changes of the aid data
    vehicleData.getAidData().addPropertyChangeListener(this);

    //--- Amount
    amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "Amount",
        0
    );
    // Same lookup as the station caption, Amount with last argument 0, but in the vehicle's UI
    // object panel.
    if(amountLabelUIObjectData.getVisible()){
      amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL); //the type id
      amountLabel = new JLabel();

      // Vehicle caption from VehicleActivityControl_LabelText_Amount.
      amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);//this can change, if is a config item or will have to changed programly
      amountLabel.setVerticalTextPosition(JLabel.CENTER);

      amountLabel.setBackground(ui2DEnv.colorMainBackground);

      amountLabel.setLocation(amountLabelUIObjectData.getPos());

      // Height is fixed before width sizing, so the size copied below has both.
      amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      // Sizing gets the vehicle amount caption width and the vehicle panel's title text.
      amountLabelUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_AmountLabelWidth,
          amountLabelUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          amountLabel.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      // Must follow the sizing calls, or the label would take the entry's earlier size.
      amountLabel.setSize(amountLabelUIObjectData.getSize());
      amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());//Must be set in order to get layout to work
      amountLabel.setSize(amountLabel.getPreferredSize());

      // Added to the vehicle panel without a setJComponent link.
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
    }


    amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "Amount",
        1
    );
    // Amount with last argument 1: the figure's own entry.
    if(amountValueUIObjectData.getVisible()){
      amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL); //the type id
      amountValue = new JLabel();

      // Starts at the vehicle's current amount string, before any amount event.
      amountValue.setText(vehicleData.getAidData().getAmountSt());//this can change, if is a config item or will have to changed programly
      // Opaque, so the background colour is painted behind the number.
      amountValue.setOpaque(true);
      amountValue.setVerticalTextPosition(JLabel.CENTER);

      amountValue.setBackground(ui2DEnv.colorMainBackground);

      amountValue.setLocation(amountValueUIObjectData.getPos());

      amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      // Sized from VehicleActivityControl_AmountInfoWidth, the value width.
      amountValueUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_AmountInfoWidth,
          amountValueUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          amountValue.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      amountValue.setSize(amountValueUIObjectData.getSize());
      amountValue.setPreferredSize(amountValueUIObjectData.getSize());//Must be set in order to get layout to work

      // Linked to its entry, like the buttons.
      amountValueUIObjectData.setJComponent(amountValue);

      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
    }



    infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "InfoTextRow",
        0
    );
    // Entry InfoTextRow with last argument 0.
    if(infoTextRowLabelUIObjectData.getVisible()){
      infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL); //the type id
      infoTextRowLabel = new JLabel();

      // Built empty; setInfoTextRowSt fills it later.
      infoTextRowLabel.setText("");//this can change, if is a config item or will have to changed programly
      infoTextRowLabel.setOpaque(true);
      infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);

      infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);

      infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());

      infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      // Sized from the value read from VehicleActivityControl_InfoTextRowWidth.
      infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_InfoTextRowLabelWidth,
          infoTextRowLabelUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          infoTextRowLabel.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
      infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());//Must be set in order to get layout to work
      infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
    }


    engageStateInfoTextLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "EngageStateInfoText",
        0
    );
    // Entry EngageStateInfoText with last argument 0.
    if(engageStateInfoTextLabelUIObjectData.getVisible()){
      engageStateInfoTextLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL); //the type id
      engageStateInfoTextLabel = new JLabel();

      // Starts with the vehicle not-engaged text. The first engaged event replaces it with one of
      // the vehicle texts chosen in updateUIEngaged.
      engageStateInfoTextLabel.setText(configLanguage_VehicleActivityControl_State_Engaged_False);//this can change, if is a config item or will have to changed programly
      engageStateInfoTextLabel.setOpaque(true);
      engageStateInfoTextLabel.setVerticalTextPosition(JLabel.CENTER);

      engageStateInfoTextLabel.setBackground(ui2DEnv.colorMainBackground);

      engageStateInfoTextLabel.setLocation(engageStateInfoTextLabelUIObjectData.getPos());

      engageStateInfoTextLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
      // Sized from the value read from VehicleActivityControl_EngageStateInfoTextWidth.
      engageStateInfoTextLabelUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_EngageStateInfoTextLabelWidth,
          engageStateInfoTextLabelUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          engageStateInfoTextLabel.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      engageStateInfoTextLabel.setSize(engageStateInfoTextLabelUIObjectData.getSize());
      engageStateInfoTextLabel.setPreferredSize(engageStateInfoTextLabelUIObjectData.getSize());//Must be set in order to get layout to work
      engageStateInfoTextLabel.setSize(engageStateInfoTextLabel.getPreferredSize());

      // From here on, engaged events for the vehicle can update this label.
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(engageStateInfoTextLabel);
    }





    // First vehicle button entry, BuySellToStart, fetched with last argument 2 like every button.
    buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToStart",
        2
    );
    if(buttonBuySellToStartUIObjectData.getVisible()){
        buttonBuySellToStart = new JButton();
        // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_To_Start.
        buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);//this can change, if is a config item or will have to changed programly

        // Same 3-pixel side margins as the station buttons.
        buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
        buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);

        buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
        // Disabled until uiUpdate_Buttons runs on the vehicle data at the end of this layout.
        buttonBuySellToStart.setEnabled(false);

        // Buttons take the global button height.
        buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        // Sized from VehicleActivityControl_Button_BuySell_To_Start_Width and the vehicle panel's
        // title text.
        buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_BuySell_To_Start_Width,
            buttonBuySellToStartUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonBuySellToStart.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
        buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());//Must be set in order to get layout to work

        // Linked to its entry before it joins the vehicle panel.
        buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);





        // Attached after the button is on the panel; clicks are handled on the event dispatch
        // thread.
        buttonBuySellToStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // The flag is raised before the event is queued.
            buttonBuySellToStartPressed = true;
            // The same queued call as the station button, with nothing that names the vehicle.
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
          }
        });//end .addActionListener
    }



    // Entry BuySellToStop.
    buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToStop",
        2
    );
    if(buttonBuySellToStopUIObjectData.getVisible()){
      buttonBuySellToStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_To_Stop.
      buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);//this can change, if is a config item or will have to changed programly

      buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
      // Disabled on creation.
      buttonBuySellToStop.setEnabled(false);

      buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_BuySell_To_Stop_Width.
      buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width,
          buttonBuySellToStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellToStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
      buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);



      buttonBuySellToStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellToStopPressed = true;
          // Queues the buy/sell-to stop event after the flag is set.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
        }
      });//end .addActionListener
    }




    // Entry BuySellToOfferStart.
    buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToOfferStart",
        2
    );
    if(buttonBuySellToOfferStartUIObjectData.getVisible()){
      buttonBuySellToOfferStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_To_OfferStart.
      buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);//this can change, if is a config item or will have to changed programly

      buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
      // Disabled on creation.
      buttonBuySellToOfferStart.setEnabled(false);

      buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_BuySell_To_OfferStart_Width.
      buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width,
          buttonBuySellToOfferStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellToOfferStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
      buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);



      buttonBuySellToOfferStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellToOfferStartPressed = true;
          // Queues the offer start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
        }
      });//end .addActionListener
    }




    // Entry BuySellToOfferStop.
    buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellToOfferStop",
        2
    );
    if(buttonBuySellToOfferStopUIObjectData.getVisible()){
      buttonBuySellToOfferStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_To_OfferStop.
      buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);//this can change, if is a config item or will have to changed programly

      buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
      // Disabled on creation.
      buttonBuySellToOfferStop.setEnabled(false);

      buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_BuySell_To_OfferStop_Width.
      buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width,
          buttonBuySellToOfferStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellToOfferStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
      buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);



      buttonBuySellToOfferStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellToOfferStopPressed = true;
          // Queues the offer stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
        }
      });//end .addActionListener
    }


    //--------------------------------------------------------------------
    buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "DropStart",
        2
    );
    // The DropStart entry was fetched just above; its visibility decides whether the drop start
    // button exists for the vehicle.
    if(buttonDropStartUIObjectData.getVisible()){
      buttonDropStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Drop_Start.
      buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);//this can change, if is a config item or will have to changed programly

      buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
      buttonDropStart.setBackground(ui2DEnv.colorMainBackground);

      buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
      // Disabled on creation.
      buttonDropStart.setEnabled(false);

      buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Drop_Start_Width.
      buttonDropStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Drop_Start_Width,
          buttonDropStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonDropStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
      buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonDropStartUIObjectData.setJComponent(buttonDropStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);



      buttonDropStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonDropStartPressed = true;
          // Queues the drop start event after the flag is set.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,DropStart
    //--------------------------------------------------------------------







    //--------------------------------------------------------------------
    buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "DropStop",
        2
    );
    // Visibility of the DropStop entry.
    if(buttonDropStopUIObjectData.getVisible()){
      buttonDropStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Drop_Stop.
      buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);//this can change, if is a config item or will have to changed programly

      buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
      buttonDropStop.setBackground(ui2DEnv.colorMainBackground);

      buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
      // Disabled on creation.
      buttonDropStop.setEnabled(false);

      buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Drop_Stop_Width.
      buttonDropStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Drop_Stop_Width,
          buttonDropStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonDropStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
      buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonDropStopUIObjectData.setJComponent(buttonDropStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);



      buttonDropStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonDropStopPressed = true;
          // Queues the drop stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,DropStop
    //--------------------------------------------------------------------








    //--------------------------------------------------------------------
    buttonEngageDoStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "EngageStart",
        2
    );
    // Visibility of the EngageStart entry.
    if(buttonEngageDoStartUIObjectData.getVisible()){
      buttonEngageDoStart = new JButton();
      // Vehicle caption read from VehicleActivityControl_ButtonText_Engage_Start.
      buttonEngageDoStart.setText(configLanguage_VehicleActivityControl_ButtonEngageDoStart);//this can change, if is a config item or will have to changed programly

      buttonEngageDoStart.setMargin(new Insets(0, 3, 0, 3));
      buttonEngageDoStart.setBackground(ui2DEnv.colorMainBackground);

      buttonEngageDoStart.setLocation(buttonEngageDoStartUIObjectData.getPos());
      // Disabled on creation.
      buttonEngageDoStart.setEnabled(false);

      buttonEngageDoStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from the width read from VehicleActivityControl_Button_Engage_Start_Width.
      buttonEngageDoStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_ButtonEngageDoStartWidth,
          buttonEngageDoStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonEngageDoStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonEngageDoStart.setSize(buttonEngageDoStartUIObjectData.getSize());
      buttonEngageDoStart.setPreferredSize(buttonEngageDoStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonEngageDoStartUIObjectData.setJComponent(buttonEngageDoStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonEngageDoStart);




      buttonEngageDoStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonEngageDoStartPressed = true;
          // Queues the engage start event after the flag is set.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,EngageStart
    //--------------------------------------------------------------------


    //--------------------------------------------------------------------
    buttonEngageDoStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "EngageStop",
        2
    );
    // Visibility of the EngageStop entry.
    if(buttonEngageDoStopUIObjectData.getVisible()){
      buttonEngageDoStop = new JButton();
      // Vehicle caption read from VehicleActivityControl_ButtonText_Engage_Stop.
      buttonEngageDoStop.setText(configLanguage_VehicleActivityControl_ButtonEngageDoStop);//this can change, if is a config item or will have to changed programly

      buttonEngageDoStop.setMargin(new Insets(0, 3, 0, 3));
      buttonEngageDoStop.setBackground(ui2DEnv.colorMainBackground);

      buttonEngageDoStop.setLocation(buttonEngageDoStopUIObjectData.getPos());
      // Disabled on creation.
      buttonEngageDoStop.setEnabled(false);

      buttonEngageDoStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from the width read from VehicleActivityControl_Button_Engage_Stop_Width.
      buttonEngageDoStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_ButtonEngageDoStopWidth,
          buttonEngageDoStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonEngageDoStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonEngageDoStop.setSize(buttonEngageDoStopUIObjectData.getSize());
      buttonEngageDoStop.setPreferredSize(buttonEngageDoStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonEngageDoStopUIObjectData.setJComponent(buttonEngageDoStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonEngageDoStop);




      buttonEngageDoStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonEngageDoStopPressed = true;
          // Queues the engage stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,EngageStop
    //--------------------------------------------------------------------



    //--------------------------------------------------------------------
    buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveFromStart",
        2
    );
    // Visibility of the GiveFromStart entry.
    if(buttonGiveFromStartUIObjectData.getVisible()){
      buttonGiveFromStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Give_From_Start.
      buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);//this can change, if is a config item or will have to changed programly

      buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
      // Disabled on creation.
      buttonGiveFromStart.setEnabled(false);

      buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Give_From_Start_Width.
      buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_From_Start_Width,
          buttonGiveFromStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveFromStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
      buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);



      buttonGiveFromStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveFromStartPressed = true;
          // Queues the give-from start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
        }
      });//end .addActionListener
    }




    //--------------------------------------------------------------------
    buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveFromStop",
        2
    );
    // Visibility of the GiveFromStop entry.
    if(buttonGiveFromStopUIObjectData.getVisible()){
      buttonGiveFromStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Give_From_Stop.
      buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);//this can change, if is a config item or will have to changed programly

      buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
      // Disabled on creation.
      buttonGiveFromStop.setEnabled(false);

      buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Give_From_Stop_Width.
      buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_From_Stop_Width,
          buttonGiveFromStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveFromStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
      buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);



      buttonGiveFromStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveFromStopPressed = true;
          // Queues the give-from stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveFromStop
    //--------------------------------------------------------------------







    buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToRequestStart",
        2
    );
    // Visibility of the LoadToRequestStart entry.
    if(buttonLoadToRequestStartUIObjectData.getVisible()){
        buttonLoadToRequestStart = new JButton();
        // Vehicle caption from VehicleActivityControl_ButtonText_Load_To_RequestStart.
        buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);//this can change, if is a config item or will have to changed programly

        buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
        buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);

        buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
        // Disabled on creation.
        buttonLoadToRequestStart.setEnabled(false);

        buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        // Sized from VehicleActivityControl_Button_Load_To_RequestStart_Width.
        buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width,
            buttonLoadToRequestStartUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonLoadToRequestStart.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
        buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());//Must be set in order to get layout to work

        buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);






        buttonLoadToRequestStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonLoadToRequestStartPressed = true;
            // Queues the load request start event.
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
          }
        });//end .addActionListener
    }


    // Entry LoadToRequestStop.
    buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToRequestStop",
        2
    );
    if(buttonLoadToRequestStopUIObjectData.getVisible()){
        buttonLoadToRequestStop = new JButton();
        // Vehicle caption from VehicleActivityControl_ButtonText_Load_To_RequestStop.
        buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);//this can change, if is a config item or will have to changed programly

        buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
        buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);

        buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
        // Disabled on creation.
        buttonLoadToRequestStop.setEnabled(false);

        buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        // Sized from VehicleActivityControl_Button_Load_To_RequestStop_Width.
        buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width,
            buttonLoadToRequestStopUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonLoadToRequestStop.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
        buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());//Must be set in order to get layout to work

        buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);



        buttonLoadToRequestStop.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonLoadToRequestStopPressed = true;
            // Queues the load request stop event.
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
          }
        });//end .addActionListener
    }



    // Entry LoadToStart.
    buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToStart",
        2
    );
    if(buttonLoadToStartUIObjectData.getVisible()){
      buttonLoadToStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Load_To_Start.
      buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);//this can change, if is a config item or will have to changed programly

      buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
      buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);

      buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
      // Disabled on creation.
      buttonLoadToStart.setEnabled(false);

      buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Load_To_Start_Width.
      buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Load_To_Start_Width,
          buttonLoadToStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonLoadToStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
      buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);



      buttonLoadToStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonLoadToStartPressed = true;
          // Queues the load start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,LoadToStart
    //--------------------------------------------------------------------















    buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadToStop",
        2
    );
    // Visibility of the LoadToStop entry.
    if(buttonLoadToStopUIObjectData.getVisible()){
        buttonLoadToStop = new JButton();
        // Vehicle caption from VehicleActivityControl_ButtonText_Load_To_Stop.
        buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);//this can change, if is a config item or will have to changed programly

        buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
        buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);

        buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
        // Disabled on creation.
        buttonLoadToStop.setEnabled(false);

        buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        // Sized from VehicleActivityControl_Button_Load_To_Stop_Width.
        buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_Load_To_Stop_Width,
            buttonLoadToStopUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonLoadToStop.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
        buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());//Must be set in order to get layout to work

        buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);



        buttonLoadToStop.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonLoadToStopPressed = true;
            // Queues the load stop event.
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
          }
        });//end .addActionListener
    }



    //--------------------------------------------------------------------
    buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "MakeStart",
        2
    );
    // Visibility of the MakeStart entry.
    if(buttonMakeStartUIObjectData.getVisible()){
      buttonMakeStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Make_Start.
      buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);//this can change, if is a config item or will have to changed programly

      buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
      buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);

      buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
      // Disabled on creation.
      buttonMakeStart.setEnabled(false);

      buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Make_Start_Width.
      buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Make_Start_Width,
          buttonMakeStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonMakeStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
      buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);



      buttonMakeStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonMakeStartPressed = true;
          // Queues the make start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,MakeStart
    //--------------------------------------------------------------------

    //--------------------------------------------------------------------
    buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "MakeStop",
        2
    );
    // Visibility of the MakeStop entry.
    if(buttonMakeStopUIObjectData.getVisible()){
      buttonMakeStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Make_Stop.
      buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);//this can change, if is a config item or will have to changed programly

      buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
      buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);

      buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
      // Disabled on creation.
      buttonMakeStop.setEnabled(false);

      buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Make_Stop_Width.
      buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Make_Stop_Width,
          buttonMakeStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonMakeStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
      buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);



      buttonMakeStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonMakeStopPressed = true;
          // Queues the make stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,MakeStop
    //--------------------------------------------------------------------


    //--------------------------------------------------------------------
    buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToRequestStart",
        2
    );
    // Visibility of the GiveToRequestStart entry.
    if(buttonGiveToRequestStartUIObjectData.getVisible()){
      buttonGiveToRequestStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Give_To_RequestStart.
      buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);//this can change, if is a config item or will have to changed programly

      buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
      // Disabled on creation.
      buttonGiveToRequestStart.setEnabled(false);

      buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Give_To_RequestStart_Width.
      buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width,
          buttonGiveToRequestStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToRequestStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
      buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);



      buttonGiveToRequestStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToRequestStartPressed = true;
          // Queues the give-to request start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToRequestStart
    //--------------------------------------------------------------------



    //--------------------------------------------------------------------
    buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToRequestStop",
        2
    );
    // Visibility of the GiveToRequestStop entry.
    if(buttonGiveToRequestStopUIObjectData.getVisible()){
      buttonGiveToRequestStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Give_To_RequestStop.
      buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);//this can change, if is a config item or will have to changed programly

      buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
      // Disabled on creation.
      buttonGiveToRequestStop.setEnabled(false);

      buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Give_To_RequestStop_Width.
      buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width,
          buttonGiveToRequestStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToRequestStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
      buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);



      buttonGiveToRequestStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToRequestStopPressed = true;
          // Queues the give-to request stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToRequestStop
    //--------------------------------------------------------------------



    //--------------------------------------------------------------------
    buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToStart",
        2
    );
    // Visibility of the GiveToStart entry.
    if(buttonGiveToStartUIObjectData.getVisible()){
      buttonGiveToStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Give_To_Start.
      buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);//this can change, if is a config item or will have to changed programly

      buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
      // Disabled on creation.
      buttonGiveToStart.setEnabled(false);

      buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Give_To_Start_Width.
      buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_Start_Width,
          buttonGiveToStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
      buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);



      buttonGiveToStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToStartPressed = true;
          // Queues the give-to start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToStart
    //--------------------------------------------------------------------

    //--------------------------------------------------------------------
    buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "GiveToStop",
        2
    );
    // Visibility of the GiveToStop entry.
    if(buttonGiveToStopUIObjectData.getVisible()){
      buttonGiveToStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Give_To_Stop.
      buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);//this can change, if is a config item or will have to changed programly

      buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
      buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);

      buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
      // Disabled on creation.
      buttonGiveToStop.setEnabled(false);

      buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Give_To_Stop_Width.
      buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Give_To_Stop_Width,
          buttonGiveToStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonGiveToStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
      buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);



      buttonGiveToStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonGiveToStopPressed = true;
          // Queues the give-to stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,GiveToStop
    //--------------------------------------------------------------------

    buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromStart",
        2
    );
    // Visibility of the BuySellFromStart entry.
    if(buttonBuySellFromStartUIObjectData.getVisible()){
        buttonBuySellFromStart = new JButton();
        // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_From_Start.
        buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);//this can change, if is a config item or will have to changed programly

        buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
        buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);

        buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
        // Disabled on creation.
        buttonBuySellFromStart.setEnabled(false);

        buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
        // Sized from VehicleActivityControl_Button_BuySell_From_Start_Width.
        buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
            configUI_VehicleActivityControl_Button_BuySell_From_Start_Width,
            buttonBuySellFromStartUIObjectData.getSize().width,
            vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
            buttonBuySellFromStart.getFont(),
            env.getUIEnv().getMainFrame().getGraphics()
        );
        buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
        buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());//Must be set in order to get layout to work

        buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
        vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);


        buttonBuySellFromStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            buttonBuySellFromStartPressed = true;
            // Queues the buy/sell-from start event.
            mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
          }
        });//end .addActionListener
    }



    // Entry BuySellFromStop.
    buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromStop",
        2
    );
    if(buttonBuySellFromStopUIObjectData.getVisible()){
      buttonBuySellFromStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_From_Stop.
      buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);//this can change, if is a config item or will have to changed programly

      buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
      // Disabled on creation.
      buttonBuySellFromStop.setEnabled(false);

      buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_BuySell_From_Stop_Width.
      buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width,
          buttonBuySellFromStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellFromStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
      buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);



      buttonBuySellFromStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellFromStopPressed = true;
          // Queues the buy/sell-from stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
        }
      });//end .addActionListener
    }




    // Entry BuySellFromOfferStart.
    buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromOfferStart",
        2
    );
    if(buttonBuySellFromOfferStartUIObjectData.getVisible()){
      buttonBuySellFromOfferStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_From_OfferStart.
      buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);//this can change, if is a config item or will have to changed programly

      buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
      // Disabled on creation.
      buttonBuySellFromOfferStart.setEnabled(false);

      buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_BuySell_From_OfferStart_Width.
      buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width,
          buttonBuySellFromOfferStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellFromOfferStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
      buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);



      buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellFromOfferStartPressed = true;
          // Queues the offer start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
        }
      });//end .addActionListener
    }




    // Entry BuySellFromOfferStop.
    buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "BuySellFromOfferStop",
        2
    );
    if(buttonBuySellFromOfferStopUIObjectData.getVisible()){
      buttonBuySellFromOfferStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_BuySell_From_OfferStop.
      buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);//this can change, if is a config item or will have to changed programly

      buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
      buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);

      buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
      // Disabled on creation.
      buttonBuySellFromOfferStop.setEnabled(false);

      buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_BuySell_From_OfferStop_Width.
      buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width,
          buttonBuySellFromOfferStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonBuySellFromOfferStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
      buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);



      buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonBuySellFromOfferStopPressed = true;
          // Queues the offer stop event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
        }
      });//end .addActionListener
    }
    //------------------------------------------------------------------





		//----------------------------------------------------------------
    buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "Stop",
        2
    );
    // Visibility of the Stop entry, for the general stop button.
    if(buttonStopUIObjectData.getVisible()){
      buttonStop = new JButton();
      // Vehicle caption read from VehicleActivityControl_ButtonStop.
      buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);//this can change, if is a config item or will have to changed programly

      buttonStop.setMargin(new Insets(0, 3, 0, 3));
      buttonStop.setBackground(ui2DEnv.colorMainBackground);

      buttonStop.setLocation(buttonStopUIObjectData.getPos());
      // Disabled on creation.
      buttonStop.setEnabled(false);

      buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Stop_Width.
      buttonStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Stop_Width,
          buttonStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonStop.setSize(buttonStopUIObjectData.getSize());
      buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonStopUIObjectData.setJComponent(buttonStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);



      buttonStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonStopPressed = true;
          // Queues insertUIEventInQueue_ButtonStopPressed after raising buttonStopPressed.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonStopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,Stop
    //----------------------------------------------------------------





		//--------------------------------------------------------------------
    buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadFromStart",
        2
    );
    // Visibility of the LoadFromStart entry.
    if(buttonLoadFromStartUIObjectData.getVisible()){
      buttonLoadFromStart = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Load_From_Start.
      buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);//this can change, if is a config item or will have to changed programly

      buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
      buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);

      buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
      // Disabled on creation.
      buttonLoadFromStart.setEnabled(false);

      buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Load_From_Start_Width.
      buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Load_From_Start_Width,
          buttonLoadFromStartUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonLoadFromStart.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
      buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());//Must be set in order to get layout to work

      buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);



      buttonLoadFromStart.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonLoadFromStartPressed = true;
          // Queues the load-from start event.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,LoadFromStart
    //--------------------------------------------------------------------

    //--------------------------------------------------------------------
    buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
        "Aid",
        "LoadFromStop",
        2
    );
    // Visibility of the LoadFromStop entry, the last vehicle button.
    if(buttonLoadFromStopUIObjectData.getVisible()){
      buttonLoadFromStop = new JButton();
      // Vehicle caption from VehicleActivityControl_ButtonText_Load_From_Stop.
      buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);//this can change, if is a config item or will have to changed programly

      buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
      buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);

      buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
      // Disabled on creation.
      buttonLoadFromStop.setEnabled(false);

      buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
      // Sized from VehicleActivityControl_Button_Load_From_Stop_Width.
      buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
          configUI_VehicleActivityControl_Button_Load_From_Stop_Width,
          buttonLoadFromStopUIObjectData.getSize().width,
          vehicleData.uiData.getVehicleActivityControlPanelText().getText(),
          buttonLoadFromStop.getFont(),
          env.getUIEnv().getMainFrame().getGraphics()
      );
      buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
      buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());//Must be set in order to get layout to work

      buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
      vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);



      buttonLoadFromStop.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonLoadFromStopPressed = true;
          // Queues the load-from stop event. The layout then hands the vehicle data to
          // uiUpdate_Buttons.
          mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
        }
      });//end .addActionListener
    }
    //Vehicle,LoadFromStop
    //--------------------------------------------------------------------




        mgrs.getAidMgr().uiUpdate_Buttons(vehicleData);
    }



    /**
     * Receives aid data events from both kinds of registration: the named ones from doInit and the
     * catch-all ones from the layouts. Events with any other property name pass both tests and
     * change nothing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Everything runs inside one try. Any exception, such as a missing engage label in
        // updateUIEngaged or a null property name in the equals calls, is printed instead of
        // reaching the code that fired the event.
        try{

            //- IF -------------------------------------------------------
            /*-- Amount */
            if (evt.getPropertyName().equals(AidConstants.AID_PROPERTY_CHANGE_AMOUNT)) {
                // The vehicle is tried first, and the station branch runs only when that test
                // fails. For example, with vehicleData null, stationData set and amountValue
                // built, the station amount is shown; with amountValue null, neither branch
                // writes.
                if( vehicleData != null &&
                    amountValue != null){
                    // Reads the amount afresh from the aid data rather than from the event's new
                    // value.
                    amountValue.setText(vehicleData.getAidData().getAmountSt());
                }else if( stationData != null &&
                    amountValue != null) {
                    amountValue.setText(stationData.getAidData().getAmountSt());
                }
            }//end if ------------------------------------------------------

            //- IF -------------------------------------------------------
            /*-- Engaged */
            if (evt.getPropertyName().equals(AidConstants.AID_PROPERTY_CHANGE_ENGAGED)) {
                // Engaged events pass the vehicle's aid data whenever vehicleData is set, and the
                // station's otherwise; with both owners null, nothing happens.
                if(vehicleData != null){
                    updateUIEngaged(vehicleData.getAidData());
                }else if(stationData != null){
                    updateUIEngaged(stationData.getAidData());
                }
            }//end if ------------------------------------------------------
        }catch(Exception e){
            // Printing is the only handling, so the label keeps whatever text it had before the
            // failed update.
            e.printStackTrace();
        }
    }

    /**
     * Sets the engage-state label from three cases in priority order. An engaged aid shows the
     * engaged-true text, the vehicle one for the vehicle's aid data and the station one otherwise.
     * Otherwise an activity equal to AidConstants.ACTIVITY_ENGAGEBE blanks the label, and any
     * other activity shows the matching engaged-false text. The label
     * must already exist, which takes a finished layout with the "EngageStateInfoText" entry
     * visible.
     */
    public void updateUIEngaged(AidData aidData){
        // A reference comparison: only the vehicle's own aid data object selects the vehicle
        // texts. Any other object, even one equal in content, gets the station texts.
        boolean forVehicle = vehicleData != null && aidData == vehicleData.getAidData();
        // The engaged flag outranks the activity, so an engaged aid whose activity is
        // ACTIVITY_ENGAGEBE still shows the engaged-true text.
        if(aidData.getEngaged()){
            // When called from propertyChange, this is the vehicle text whenever vehicleData is
            // set, because the vehicle's aid data is what gets passed in.
            engageStateInfoTextLabel.setText(forVehicle ? configLanguage_VehicleActivityControl_State_Engaged_True : configLanguage_StationActivityControl_State_Engaged_True);
        }else if(aidData.getActivity() == AidConstants.ACTIVITY_ENGAGEBE){
            engageStateInfoTextLabel.setText("");
        }else {
            engageStateInfoTextLabel.setText(forVehicle ? configLanguage_VehicleActivityControl_State_Engaged_False : configLanguage_StationActivityControl_State_Engaged_False);
        }
    }
}
