package weldelor.global.aid;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Swing controls for aid on a vehicle, a station, or both. It listens to the AidData of whichever
 * of the two the local side controls.
 */
public class AidUI implements PropertyChangeListener {

    private StationData stationData = null;
    public StationData getStationData() {
        return stationData;
    }
    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    private VehicleData vehicleData = null;
    private Environment env;
    private UI2DEnv ui2DEnv;
    private Managers mgrs;

    public VehicleData getVehicleData() {
        return vehicleData;
    }
    public void setVehicleData(VehicleData vehicleData) {
        this.vehicleData = vehicleData;
    }
    public void setEnv(Environment env) {
        this.env = env;
    }
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }


    /**
     * Registers this object for amount and engaged changes. Call it only after setVehicleData and
     * setStationData, because data set later gets no listener. A vehicle or station that is null,
     * or not controlled locally, is skipped. If both are set and both are controlled here, events
     * from both arrive at this one listener. Nothing here stops a second call from registering
     * again.
     */
    public void doInit() {
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle()) {
            vehicleData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_AMOUNT, this);
        }

        if (stationData != null && stationData.localData.getControlThisStation()) {
            stationData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_AMOUNT, this);
        }

        // engage
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle()) {
            vehicleData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_ENGAGED, this);
        }

        if (stationData != null && stationData.localData.getControlThisStation()) {
            stationData.getAidData().addPropertyChangeListener(AidConstants.AID_PROPERTY_CHANGE_ENGAGED, this);
        }

    }


    //////////////////////////// amount
    public UIObjectData amountLabelUIObjectData = null;
    private JLabel amountLabel;
    /**
     * Returns 0 while the label is null, so a sum of widths over a row still works when some
     * controls are not built. After setAmountLabelWidth this reports the fixed width, because the
     * preferred size was replaced.
     */
    public int getAmountLabelWidth(){
        if (amountLabel != null){
            return amountLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the label width by giving preferred, minimum and maximum the same size, so a layout
     * that honours min and max can neither stretch nor shrink it. Height stays the current
     * preferred height: a label preferring 80x18, given width 120, ends at 120x18 for all three.
     * Does nothing while the label is null.
     */
    public void setAmountLabelWidth(int width) {
        if (amountLabel!= null) {
            // Label setters also store the width in their UIObjectData, so that object must exist
            // whenever the label does. Button setters below leave their UIObjectData untouched.
            amountLabelUIObjectData.setWidth(width);
            Dimension size = new Dimension(width, amountLabel.getPreferredSize().height);
            amountLabel.setPreferredSize(size);
            amountLabel.setMaximumSize(size);
            amountLabel.setMinimumSize(size);
        }
    }

    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue;
    /**
     * Returns the label itself, so callers change its text directly; this class holds no separate
     * amount value.
     */
    public JLabel getAmountValueLabel() {
        return amountValue;
    }
    /**
     * Returns 0 while amountValue is null; otherwise its preferred width, which is the fixed width
     * after setAmountValueWidth.
     */
    public int getAmountValueWidth(){
        if (amountValue != null){
            return amountValue.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same fixing of preferred, minimum and maximum as setAmountLabelWidth, and the width is also
     * written to amountValueUIObjectData.
     */
    public void setAmountValueWidth(int width){
        if (amountValue != null) {
            amountValueUIObjectData.setWidth(width);
            Dimension size = new Dimension(width, amountValue.getPreferredSize().height);
            amountValue.setPreferredSize(size);
            amountValue.setMaximumSize(size);
            amountValue.setMinimumSize(size);
        }
    }

    public UIObjectData infoTextRowLabelUIObjectData = null;
    private JLabel infoTextRowLabel;
    /**
     * No null check: call only after infoTextRowLabel exists, or this throws NullPointerException.
     */
    public void setInfoTextRowSt(String st) {
        infoTextRowLabel.setText(st);
    }
    public int getInfoTextRowLabelWidth() {
        if (infoTextRowLabel != null) {
            return infoTextRowLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same fixing as setAmountLabelWidth; the width is also written to
     * infoTextRowLabelUIObjectData.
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

    public UIObjectData engageStateInfoTextLabelUIObjectData = null;
    private JLabel engageStateInfoTextLabel;
    /**
     * No null check: call only after engageStateInfoTextLabel exists, or this throws
     * NullPointerException.
     */
    public void setEngageStateInfoTextSt(String st) {
        engageStateInfoTextLabel.setText(st);
    }
    public int getEngageStateInfoTextLabelWidth() {
        if (engageStateInfoTextLabel != null) {
            return engageStateInfoTextLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same fixing as setAmountLabelWidth; the width is also written to
     * engageStateInfoTextLabelUIObjectData.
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
     * Each button keeps a separate text and width for vehicle use and for station use. The widths
     * default to 50.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;

    public JButton buttonBuySellToStart;
    /**
     * Pressed flags start false and are never changed inside this class.
     */
    public boolean buttonBuySellToStartPressed = false;
    /**
     * Returns the current preferred width, or 0 before the button is created.
     */
    public int getButtonBuySellToStartWidth(){
        if (buttonBuySellToStart != null){
            return buttonBuySellToStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the button width the same way as the label setters, keeping the current preferred
     * height. It does not record the width in buttonBuySellToStartUIObjectData.
     */
    public void setButtonBuySellToStartWidth(int width) {
        if (buttonBuySellToStart != null) {
            Dimension size = new Dimension(width, buttonBuySellToStart.getPreferredSize().height);
            buttonBuySellToStart.setPreferredSize(size);
            buttonBuySellToStart.setMaximumSize(size);
            buttonBuySellToStart.setMinimumSize(size);
        }
    }

    // button buy sell to stop
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;

    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;
    public int getButtonBuySellToStopWidth(){
        if (buttonBuySellToStop != null){
            return buttonBuySellToStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonBuySellToStopUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;

    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;
    public int getButtonBuySellToOfferStartWidth(){
        if (buttonBuySellToOfferStart != null){
            return buttonBuySellToOfferStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonBuySellToOfferStartUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;

    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;
    public int getButtonBuySellToOfferStopWidth(){
        if (buttonBuySellToOfferStop != null){
            return buttonBuySellToOfferStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonBuySellToOfferStopUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;

    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;
    public int getButtonDropStartWidth(){
        if (buttonDropStart != null){
            return buttonDropStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonDropStartUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;

    public JButton buttonDropStop;
    public boolean buttonDropStopPressed = false;
    public int getButtonDropStopWidth(){
        if (buttonDropStop != null){
            return buttonDropStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonDropStopUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonEngageDoStart = "xxx";
    private int configUI_VehicleActivityControl_ButtonEngageDoStartWidth = 50;
    private String configLanguage_StationActivityControl_ButtonEngageDoStart = "xxx";
    private int configUI_StationActivityControl_ButtonEngageDoStartWidth = 50;

    public JButton buttonEngageDoStart;
    public boolean buttonEngageDoStartPressed = false;
    public int getButtonEngageDoStartWidth(){
        if (buttonEngageDoStart != null){
            return buttonEngageDoStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonEngageDoStartUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonEngageDoStop = "xxx";
    private int configUI_VehicleActivityControl_ButtonEngageDoStopWidth = 50;
    private String configLanguage_StationActivityControl_ButtonEngageDoStop = "xxx";
    private int configUI_StationActivityControl_ButtonEngageDoStopWidth = 50;

    public JButton buttonEngageDoStop;
    public boolean buttonEngageDoStopPressed = false;
    public int getButtonEngageDoStopWidth(){
        if (buttonEngageDoStop != null){
            return buttonEngageDoStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonEngageDoStopUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;

    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;
    public int getButtonGiveFromStartWidth(){
        if (buttonGiveFromStart != null){
            return buttonGiveFromStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonGiveFromStartUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;

    public JButton buttonGiveFromStop;
    public boolean buttonGiveFromStopPressed = false;
    public int getButtonGiveFromStopWidth(){
        if (buttonGiveFromStop != null){
            return buttonGiveFromStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same as setButtonBuySellToStartWidth; buttonGiveFromStopUIObjectData is not updated.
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
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";



}
