package weldelor.global.bomb;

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
 * Bottom bar of bomb controls for one vehicle or one station. Each control has a Swing component,
 * a UIObjectData record and, for buttons, a pressed flag. It listens for bomb amount changes so
 * the amount display can follow the owning entity's bomb data.
 */
public class BombUI implements PropertyChangeListener {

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
    public void setManagers(Managers mgrs) {this.mgrs = mgrs;}


    /**
     * Call this after setVehicleData or setStationData. A data object set later is not registered,
     * so this UI would never hear its amount changes. Calling it again registers the listener
     * again on the same bomb data.
     */
    public void doInit() {
        // Registers only when this client controls the vehicle. A vehicle that is merely observed
        // gets no amount listener, even when vehicleData is set.
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle() ) {
            vehicleData.getBombData().addPropertyChangeListener(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT, this);
        }
        // This is a separate check, not an else branch. If both a controlled vehicle and a
        // controlled station are set, this UI listens to both bomb data objects.
        if (stationData != null && stationData.localData.getControlThisStation() ) {
            stationData.getBombData().addPropertyChangeListener(BombConstants.BOMB_PROPERTY_CHANGE_AMOUNT, this);
        }
    }




    public UIObjectData amountLabelUIObjectData = null;
    private JLabel amountLabel;
    /**
     * Returns 0 until the label is built. Callers summing widths for a layout then get no space
     * for it instead of a NullPointerException.
     */
    public int getAmountLabelWidth() {
        if ( amountLabel != null ) {
            return amountLabel.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Fixes the label to an exact width and keeps its current preferred height. For example, width
     * 120 on a label whose preferred height is 18 makes its preferred, minimum and maximum sizes
     * all 120x18. If the label is not built yet, this does nothing.
     */
    public void setAmountLabelWidth(int width) {
        if ( amountLabel != null ) {
            // The width is also stored in amountLabelUIObjectData. That record must be set
            // whenever the label exists, or this line throws a NullPointerException.
            amountLabelUIObjectData.setWidth(width);
            // The height is read from the current preferred size. Calling this again after a font
            // change picks up the new height, but the pinned width does not change.
            Dimension size = new Dimension( (width), amountLabel.getPreferredSize().height );
            amountLabel.setPreferredSize(size);
            // Minimum and maximum are set to the same size as preferred. Layout managers that
            // respect them then can neither stretch nor shrink the label. Setting only the
            // preferred size would leave it resizable.
            amountLabel.setMaximumSize(size);
            amountLabel.setMinimumSize(size);
        }
    }

    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue;
    /**
     * Returns null until the value label is built.
     */
    public JLabel getAmountValueLabel() {return amountValue;}
    public int getAmountValueWidth() {
        if ( amountValue != null ) {
            return amountValue.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Same contract as setAmountLabelWidth: it needs amountValueUIObjectData set once the label
     * exists. After this call, getAmountValueWidth returns the width passed here.
     */
    public void setAmountValueWidth(int width) {
        if ( amountValue != null ) {
            amountValueUIObjectData.setWidth(width);
            Dimension size = new Dimension( (width), amountValue.getPreferredSize().height );
            amountValue.setPreferredSize(size);
            amountValue.setMaximumSize(size);
            amountValue.setMinimumSize(size);
        }
    }

    public UIObjectData infoTextRowLabelUIObjectData = null;
    private JLabel infoTextRowLabel;
    /**
     * There is no null check here, unlike the width methods. Calling this before the info text
     * label is built throws a NullPointerException.
     */
    public void setInfoTextRowSt(String st) {
        infoTextRowLabel.setText(st);
    }
    public int getInfoTextRowLabelWidth() {
        if ( infoTextRowLabel != null ) {
            return infoTextRowLabel.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Same pinning as the amount label. infoTextRowLabelUIObjectData must be non-null whenever
     * infoTextRowLabel exists.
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
     * Each button has its own vehicle and station text and width settings, each defaulting to
     * "xxx" and 50. The UIObjectData, JButton and pressed flag are shared by both variants.
     */
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    public JButton buttonBuySellToStart;
    /**
     * Public and mutable. Code outside this class can read and clear it directly, so its meaning
     * depends on every caller following the same protocol.
     */
    public boolean buttonBuySellToStartPressed = false;
    public int getButtonBuySellToStartWidth() {
        if ( buttonBuySellToStart != null ) {
            return buttonBuySellToStart.getPreferredSize().width;
        }
        return 0;
    }
    /**
     * Unlike the label setters, the button width setters leave the button's UIObjectData width
     * unchanged. Only the Swing sizes are pinned. Code that reads the width from the UIObjectData
     * will not see this value.
     */
    public void setButtonBuySellToStartWidth(int width) {
        if ( buttonBuySellToStart != null ) {
            // The button's current preferred height is kept, as with the labels. The pinned size
            // overrides the size computed from the button text, so long text may be clipped
            // instead of widening the button.
            Dimension size = new Dimension((width), buttonBuySellToStart.getPreferredSize().height);
            buttonBuySellToStart.setPreferredSize(size);
            buttonBuySellToStart.setMaximumSize(size);
            buttonBuySellToStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;
    /**
     * Returns 0 before the button is created. Once setButtonBuySellToStopWidth has run, it returns
     * the pinned width instead of the width the text needs.
     */
    public int getButtonBuySellToStopWidth() {
        if ( buttonBuySellToStop != null ) {
            return buttonBuySellToStop.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonBuySellToStopWidth(int width) {
        if ( buttonBuySellToStop != null ) {
            Dimension size = new Dimension((width), buttonBuySellToStop.getPreferredSize().height);
            buttonBuySellToStop.setPreferredSize(size);
            buttonBuySellToStop.setMaximumSize(size);
            buttonBuySellToStop.setMinimumSize(size);
        }
    }

    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;
    public int getButtonBuySellToOfferStartWidth() {
        if ( buttonBuySellToOfferStart != null ) {
            return buttonBuySellToOfferStart.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonBuySellToOfferStartWidth(int width) {
        if ( buttonBuySellToOfferStart != null ) {
            Dimension size = new Dimension((width), buttonBuySellToOfferStart.getPreferredSize().height);
            buttonBuySellToOfferStart.setPreferredSize(size);
            buttonBuySellToOfferStart.setMaximumSize(size);
            buttonBuySellToOfferStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;
    public int getButtonBuySellToOfferStopWidth() {
        if ( buttonBuySellToOfferStop != null ) {
            return buttonBuySellToOfferStop.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonBuySellToOfferStopWidth(int width) {
        if ( buttonBuySellToOfferStop != null ) {
            Dimension size = new Dimension((width), buttonBuySellToOfferStop.getPreferredSize().height);
            buttonBuySellToOfferStop.setPreferredSize(size);
            buttonBuySellToOfferStop.setMaximumSize(size);
            buttonBuySellToOfferStop.setMinimumSize(size);
        }
    }

    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;
    /**
     * Like the other button getters, this returns 0 while the button is null. A layout pass done
     * before the buttons are built reserves no width for them.
     */
    public int getButtonDropStartWidth() {
        if ( buttonDropStart != null ) {
            return buttonDropStart.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonDropStartWidth(int width) {
        if ( buttonDropStart != null ) {
            Dimension size = new Dimension((width), buttonDropStart.getPreferredSize().height);
            buttonDropStart.setPreferredSize(size);
            buttonDropStart.setMaximumSize(size);
            buttonDropStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonDefuzeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Defuze_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Defuze_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Defuze_Start = "xxx";
    private int configUI_StationActivityControl_Button_Defuze_Start_Width = 50;
    public JButton buttonDefuzeStart;
    public boolean buttonDefuzeStartPressed = false;
    public int getButtonDefuzeStartWidth() {
        if ( buttonDefuzeStart != null ) {
            return buttonDefuzeStart.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonDefuzeStartWidth(int width) {
        if ( buttonDefuzeStart != null ) {
            Dimension size = new Dimension((width), buttonDefuzeStart.getPreferredSize().height);
            buttonDefuzeStart.setPreferredSize(size);
            buttonDefuzeStart.setMaximumSize(size);
            buttonDefuzeStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonDefuzeStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Defuze_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Defuze_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Defuze_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Defuze_Stop_Width = 50;
    public JButton buttonDefuzeStop;
    public boolean buttonDefuzeStopPressed = false;
    public int getButtonDefuzeStopWidth() {
        if ( buttonDefuzeStop != null ) {
            return buttonDefuzeStop.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonDefuzeStopWidth(int width) {
        if ( buttonDefuzeStop != null ) {
            Dimension size = new Dimension((width), buttonDefuzeStop.getPreferredSize().height);
            buttonDefuzeStop.setPreferredSize(size);
            buttonDefuzeStop.setMaximumSize(size);
            buttonDefuzeStop.setMinimumSize(size);
        }
    }

    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    public boolean buttonDropStopPressed = false;
    public int getButtonDropStopWidth() {
        if ( buttonDropStop != null ) {
            return buttonDropStop.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonDropStopWidth(int width) {
        if ( buttonDropStop != null ) {
            Dimension size = new Dimension((width), buttonDropStop.getPreferredSize().height);
            buttonDropStop.setPreferredSize(size);
            buttonDropStop.setMaximumSize(size);
            buttonDropStop.setMinimumSize(size);
        }
    }

    public UIObjectData buttonFuzeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Fuze_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Fuze_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Fuze_Start = "xxx";
    private int configUI_StationActivityControl_Button_Fuze_Start_Width = 50;
    public JButton buttonFuzeStart;
    public boolean buttonFuzeStartPressed = false;
    public int getButtonFuzeStartWidth() {
        if ( buttonFuzeStart != null ) {
            return buttonFuzeStart.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonFuzeStartWidth(int width) {
        if ( buttonFuzeStart != null ) {
            Dimension size = new Dimension((width), buttonFuzeStart.getPreferredSize().height);
            buttonFuzeStart.setPreferredSize(size);
            buttonFuzeStart.setMaximumSize(size);
            buttonFuzeStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonFuzeStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Fuze_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Fuze_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Fuze_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Fuze_Stop_Width = 50;
    public JButton buttonFuzeStop;
    public boolean buttonFuzeStopPressed = false;
    public int getButtonFuzeStopWidth() {
        if ( buttonFuzeStop != null ) {
            return buttonFuzeStop.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonFuzeStopWidth(int width) {
        if ( buttonFuzeStop != null ) {
            Dimension size = new Dimension((width), buttonFuzeStop.getPreferredSize().height);
            buttonFuzeStop.setPreferredSize(size);
            buttonFuzeStop.setMaximumSize(size);
            buttonFuzeStop.setMinimumSize(size);
        }
    }

    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;
    public int getButtonGiveFromStartWidth() {
        if ( buttonGiveFromStart != null ) {
            return buttonGiveFromStart.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonGiveFromStartWidth(int width) {
        if ( buttonGiveFromStart != null ) {
            Dimension size = new Dimension((width), buttonGiveFromStart.getPreferredSize().height);
            buttonGiveFromStart.setPreferredSize(size);
            buttonGiveFromStart.setMaximumSize(size);
            buttonGiveFromStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    public boolean buttonGiveFromStopPressed = false;
    public int getButtonGiveFromStopWidth() {
        if ( buttonGiveFromStop != null ) {
            return buttonGiveFromStop.getPreferredSize().width;
        }
        return 0;
    }
    public void setButtonGiveFromStopWidth(int width) {
        if ( buttonGiveFromStop != null ) {
            Dimension size = new Dimension((width), buttonGiveFromStop.getPreferredSize().height);
            buttonGiveFromStop.setPreferredSize(size);
            buttonGiveFromStop.setMaximumSize(size);
            buttonGiveFromStop.setMinimumSize(size);
        }
    }

    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";

}
