package weldelor.global.supply;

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
 * Listens for supply amount changes and holds the Swing labels and buttons for supply actions. One
 * instance may serve a vehicle, a station, or both.
 */
public class SupplyUI implements PropertyChangeListener {

    private StationData stationData = null;

    public StationData getStationData() {
        return stationData;
    }

    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    private VehicleData vehicleData = null;

    public VehicleData getVehicleData() {
        return vehicleData;
    }

    public void setVehicleData(VehicleData vehicleData) {
        this.vehicleData = vehicleData;
    }

    private Environment env;
    public void setEnv(Environment env) {
        this.env = env;
    }

    private UI2DEnv ui2DEnv;
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }

    private Managers mgrs;
    public void setManagers(Managers mgrs) {

        this.mgrs = mgrs;

    }

    /**
     * Call after setVehicleData/setStationData, because a data object set later is never
     * registered here. Listening happens only for a vehicle or station this client controls, so
     * supply belonging to others does not drive this UI. If both are set and controlled, both
     * supply objects report to the same listener.
     */
    public void doInit() {

        // A null vehicle is skipped rather than failing, so a station-only setup can use the same
        // init path.
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle() == true) {
            vehicleData.getSupplyData().addPropertyChangeListener(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
        }

        // Same rule for stations: a null or uncontrolled station adds no listener.
        if (stationData != null && stationData.localData.getControlThisStation() == true) {
            stationData.getSupplyData().addPropertyChangeListener(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
        }

    }

    public UIObjectData amountLabelUIObjectData = null;
    private JLabel amountLabel;
    /**
     * Returns 0 while the label is not created yet, so a caller that sums widths counts missing
     * widgets as zero. Once setAmountLabelWidth has run, Swing returns the fixed size here, not
     * the text's natural width. Read natural widths before fixing any of them.
     */
    public int getAmountLabelWidth() {
        if (amountLabel != null) {
            return amountLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins preferred, minimum and maximum to the same size so the layout can neither stretch nor
     * squeeze the label. Only the width changes; the height stays at the current preferred height.
     * Example: width 120 with a preferred height of 18 gives 120x18 for all three sizes. The width
     * is also stored in amountLabelUIObjectData, which must be non-null whenever the label exists,
     * or this throws. Does nothing before the label is created.
     */
    public void setAmountLabelWidth(int width) {
        if (amountLabel != null) {
            amountLabelUIObjectData.setWidth(width);
            Dimension size = new Dimension(width, amountLabel.getPreferredSize().height);
            amountLabel.setPreferredSize(size);
            amountLabel.setMaximumSize(size);
            amountLabel.setMinimumSize(size);
        }
    }

    /**
     * Layout data for the value label. It is stored alongside the component so the recorded width
     * follows every resize.
     */
    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue;
    /**
     * Exposes the value label itself so other code can update its text. Returns null before the
     * label is created.
     */
    public JLabel getAmountValueLabel() {
        return amountValue;
    }
    /**
     * Same rule as getAmountLabelWidth: 0 before creation, and the fixed width after a resize.
     */
    public int getAmountValueWidth() {
        if (amountValue != null) {
            return amountValue.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same pinning as setAmountLabelWidth. The width is recorded in amountValueUIObjectData, which
     * must exist once the label does.
     */
    public void setAmountValueWidth(int width) {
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
     * No null check, unlike the width methods, so this must not be called before the info row
     * label is created.
     */
    public void setInfoTextRowSt(String st) {
        infoTextRowLabel.setText(st);
    }
    /**
     * Returns 0 before the label is created. Otherwise returns the preferred width, which becomes
     * the fixed width once one has been set.
     */
    public int getInfoTextRowLabelWidth() {
        if (infoTextRowLabel != null) {
            return infoTextRowLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the info row to one width at its current height and records that width in
     * infoTextRowLabelUIObjectData. Does nothing before the label exists.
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
     * Each supply action has a Start and a Stop button. Every button keeps a text and a width for
     * vehicle control and another pair for station control, plus a public pressed flag. The flag
     * starts false and is written by code outside this block.
     */
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    public JButton buttonBuySellToStart;
    public boolean buttonBuySellToStartPressed = false;
    /**
     * Returns 0 before the button is created, so width sums can include buttons that were never
     * built.
     */
    public int getButtonBuySellToStartWidth() {
        if (buttonBuySellToStart != null) {
            return buttonBuySellToStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins preferred, minimum and maximum to the given width at the button's current height.
     * Unlike the label setters, this changes only the component and leaves
     * buttonBuySellToStartUIObjectData unchanged.
     */
    public void setButtonBuySellToStartWidth(int width) {
        if (buttonBuySellToStart != null) {
            Dimension size = new Dimension(width, buttonBuySellToStart.getPreferredSize().height);
            buttonBuySellToStart.setPreferredSize(size);
            buttonBuySellToStart.setMaximumSize(size);
            buttonBuySellToStart.setMinimumSize(size);
        }
    }

    /**
     * Stop counterpart of the BuySell start button, with the same field layout and sizing rules.
     */
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;
    public int getButtonBuySellToStopWidth() {
        if (buttonBuySellToStop != null) {
            return buttonBuySellToStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Same width pinning as setButtonBuySellToStartWidth. Does nothing before the button is
     * created.
     */
    public void setButtonBuySellToStopWidth(int width) {
        if (buttonBuySellToStop != null) {
            Dimension size = new Dimension(width, buttonBuySellToStop.getPreferredSize().height);
            buttonBuySellToStop.setPreferredSize(size);
            buttonBuySellToStop.setMaximumSize(size);
            buttonBuySellToStop.setMinimumSize(size);
        }
    }




    /**
     * Offer variant of BuySell. It is sized like the other action buttons, and its width getter
     * returns 0 until the button exists.
     */
    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;
    public int getButtonBuySellToOfferStartWidth() {
        if (buttonBuySellToOfferStart != null) {
            return buttonBuySellToOfferStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonBuySellToOfferStartWidth(int width) {
        if (buttonBuySellToOfferStart != null) {
            Dimension size = new Dimension(width, buttonBuySellToOfferStart.getPreferredSize().height);
            buttonBuySellToOfferStart.setPreferredSize(size);
            buttonBuySellToOfferStart.setMaximumSize(size);
            buttonBuySellToOfferStart.setMinimumSize(size);
        }
    }

    /**
     * Stop counterpart of the BuySell offer button.
     */
    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;
    public int getButtonBuySellToOfferStopWidth() {
        if (buttonBuySellToOfferStop != null) {
            return buttonBuySellToOfferStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonBuySellToOfferStopWidth(int width) {
        if (buttonBuySellToOfferStop != null) {
            Dimension size = new Dimension(width, buttonBuySellToOfferStop.getPreferredSize().height);
            buttonBuySellToOfferStop.setPreferredSize(size);
            buttonBuySellToOfferStop.setMaximumSize(size);
            buttonBuySellToOfferStop.setMinimumSize(size);
        }
    }





        /**
         * Drop action buttons follow the same pattern: separate vehicle and station text and
         * width, a pressed flag, and sizing that does nothing while the button is null.
         */
        public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;
    public int getButtonDropStartWidth() {
        if (buttonDropStart != null) {
            return buttonDropStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonDropStartWidth(int width) {
        if (buttonDropStart != null) {
            Dimension size = new Dimension(width, buttonDropStart.getPreferredSize().height);
            buttonDropStart.setPreferredSize(size);
            buttonDropStart.setMaximumSize(size);
            buttonDropStart.setMinimumSize(size);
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
        if (buttonDropStop != null) {
            return buttonDropStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonDropStopWidth(int width) {
        if (buttonDropStop != null) {
            Dimension size = new Dimension(width, buttonDropStop.getPreferredSize().height);
            buttonDropStop.setPreferredSize(size);
            buttonDropStop.setMaximumSize(size);
            buttonDropStop.setMinimumSize(size);
        }
    }



        /**
         * Give-from action buttons use the same Start/Stop pairing and sizing rules as the buttons
         * above.
         */
        public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;
    public int getButtonGiveFromStartWidth() {
        if (buttonGiveFromStart != null) {
            return buttonGiveFromStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonGiveFromStartWidth(int width) {
        if (buttonGiveFromStart != null) {
            Dimension size = new Dimension(width, buttonGiveFromStart.getPreferredSize().height);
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
        if (buttonGiveFromStop != null) {
            return buttonGiveFromStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonGiveFromStopWidth(int width) {
        if (buttonGiveFromStop != null) {
            Dimension size = new Dimension(width, buttonGiveFromStop.getPreferredSize().height);
            buttonGiveFromStop.setPreferredSize(size);
            buttonGiveFromStop.setMaximumSize(size);
            buttonGiveFromStop.setMinimumSize(size);
        }
    }



    /**
     * Load-to request buttons are kept apart from the plain Load-to buttons below, so each has its
     * own text, width and pressed flag.
     */
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    public JButton buttonLoadToRequestStart;
    public boolean buttonLoadToRequestStartPressed = false;
    public int getButtonLoadToRequestStartWidth() {
        if (buttonLoadToRequestStart != null) {
            return buttonLoadToRequestStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonLoadToRequestStartWidth(int width) {
        if (buttonLoadToRequestStart != null) {
            Dimension size = new Dimension(width, buttonLoadToRequestStart.getPreferredSize().height);
            buttonLoadToRequestStart.setPreferredSize(size);
            buttonLoadToRequestStart.setMaximumSize(size);
            buttonLoadToRequestStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
    public JButton buttonLoadToRequestStop;
    public boolean buttonLoadToRequestStopPressed = false;
    public int getButtonLoadToRequestStopWidth() {
        if (buttonLoadToRequestStop != null) {
            return buttonLoadToRequestStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonLoadToRequestStopWidth(int width) {
        if (buttonLoadToRequestStop != null) {
            Dimension size = new Dimension(width, buttonLoadToRequestStop.getPreferredSize().height);
            buttonLoadToRequestStop.setPreferredSize(size);
            buttonLoadToRequestStop.setMaximumSize(size);
            buttonLoadToRequestStop.setMinimumSize(size);
        }
    }



    /**
     * Plain Load-to buttons. They are sized independently of the request variants.
     */
    public UIObjectData buttonLoadToStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
    public JButton buttonLoadToStart;
    public boolean buttonLoadToStartPressed = false;
    public int getButtonLoadToStartWidth() {
        if (buttonLoadToStart != null) {
            return buttonLoadToStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonLoadToStartWidth(int width) {
        if (buttonLoadToStart != null) {
            Dimension size = new Dimension(width, buttonLoadToStart.getPreferredSize().height);
            buttonLoadToStart.setPreferredSize(size);
            buttonLoadToStart.setMaximumSize(size);
            buttonLoadToStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonLoadToStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
    public JButton buttonLoadToStop;
    public boolean buttonLoadToStopPressed = false;
    public int getButtonLoadToStopWidth() {
        if (buttonLoadToStop != null) {
            return buttonLoadToStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonLoadToStopWidth(int width) {
        if (buttonLoadToStop != null) {
            Dimension size = new Dimension(width, buttonLoadToStop.getPreferredSize().height);
            buttonLoadToStop.setPreferredSize(size);
            buttonLoadToStop.setMaximumSize(size);
            buttonLoadToStop.setMinimumSize(size);
        }
    }



        /**
         * Make action buttons use the same Start/Stop pattern and sizing.
         */
        public UIObjectData buttonMakeStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
    private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
    public JButton buttonMakeStart;
    public boolean buttonMakeStartPressed = false;
    public int getButtonMakeStartWidth() {
        if (buttonMakeStart != null) {
            return buttonMakeStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonMakeStartWidth(int width) {
        if (buttonMakeStart != null) {
            Dimension size = new Dimension(width, buttonMakeStart.getPreferredSize().height);
            buttonMakeStart.setPreferredSize(size);
            buttonMakeStart.setMaximumSize(size);
            buttonMakeStart.setMinimumSize(size);
        }
    }

        public UIObjectData buttonMakeStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
    public JButton buttonMakeStop;
    public boolean buttonMakeStopPressed = false;
    public int getButtonMakeStopWidth() {
        if (buttonMakeStop != null) {
            return buttonMakeStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonMakeStopWidth(int width) {
        if (buttonMakeStop != null) {
            Dimension size = new Dimension(width, buttonMakeStop.getPreferredSize().height);
            buttonMakeStop.setPreferredSize(size);
            buttonMakeStop.setMaximumSize(size);
            buttonMakeStop.setMinimumSize(size);
        }
    }



        /**
         * Give-to request buttons are kept apart from the plain Give-to entries that follow.
         */
        public UIObjectData buttonGiveToRequestStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
    public JButton buttonGiveToRequestStart;
    public boolean buttonGiveToRequestStartPressed = false;
    public int getButtonGiveToRequestStartWidth() {
        if (buttonGiveToRequestStart != null) {
            return buttonGiveToRequestStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonGiveToRequestStartWidth(int width) {
        if (buttonGiveToRequestStart != null) {
            Dimension size = new Dimension(width, buttonGiveToRequestStart.getPreferredSize().height);
            buttonGiveToRequestStart.setPreferredSize(size);
            buttonGiveToRequestStart.setMaximumSize(size);
            buttonGiveToRequestStart.setMinimumSize(size);
        }
    }

    public UIObjectData buttonGiveToRequestStopUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
    public JButton buttonGiveToRequestStop;
    public boolean buttonGiveToRequestStopPressed = false;
    public int getButtonGiveToRequestStopWidth() {
        if (buttonGiveToRequestStop != null) {
            return buttonGiveToRequestStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    public void setButtonGiveToRequestStopWidth(int width) {
        if (buttonGiveToRequestStop != null) {
            Dimension size = new Dimension(width, buttonGiveToRequestStop.getPreferredSize().height);
            buttonGiveToRequestStop.setPreferredSize(size);
            buttonGiveToRequestStop.setMaximumSize(size);
            buttonGiveToRequestStop.setMinimumSize(size);
        }
    }




    /**
     * Plain Give-to start button data, vehicle text first, as in the other groups.
     */
    public UIObjectData buttonGiveToStartUIObjectData = null;
    private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";

}
