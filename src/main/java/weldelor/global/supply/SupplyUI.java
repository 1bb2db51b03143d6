/*
 * Builds and maintains the supply section of an activity control panel for either a station or a
 * vehicle, using Swing labels and buttons. A caller first sets the environment, the 2D UI
 * environment, the managers and the station or vehicle data, then runs one of the two layout
 * methods. Each layout method loads display texts and widths through parseUIConfig, registers this
 * object on the supply data, and creates a component for each entry it requests under the ID
 * "Supply" that is marked visible. Button clicks set a public pressed flag and queue an event with
 * the supply manager, while amount events from the supply data rewrite the amount value label. The
 * width getters and setters let outside layout code read and pin the width of each created
 * component.
 */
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import javax.swing.SwingConstants;

/**
 * Keeps a single set of component and layout-entry fields, so one instance serves one panel at a
 * time; if both layout methods ran on the same instance, the entry fields would hold the later
 * call's entries and each visible component field the later call's component. As a
 * PropertyChangeListener it receives supply data events and reacts only to amount changes.
 */
public class SupplyUI implements PropertyChangeListener {

    /**
     * The station whose supply section is shown; null unless set. The station layout method
     * dereferences it without a null check, and propertyChange reads it only when the vehicle
     * branch does not apply.
     */
    private StationData stationData = null;

    public StationData getStationData() {
        return stationData;
    }

    /**
     * Must be called before doInit or layoutMakeStationActivityControlPanel, since both read this
     * field at call time. Replacing it afterwards leaves any listener already registered on the
     * old station's supply data in place, while propertyChange reads the new value on its next
     * event.
     */
    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    /**
     * The vehicle whose supply section is shown; null unless set. When it and stationData are both
     * set, propertyChange always displays the vehicle's amount.
     */
    private VehicleData vehicleData = null;

    public VehicleData getVehicleData() {
        return vehicleData;
    }

    /**
     * Needed before doInit or layoutMakeVehicleActivityControlPanel; the vehicle layout method
     * calls getSupplyData on it straight away.
     */
    public void setVehicleData(VehicleData vehicleData) {
        this.vehicleData = vehicleData;
    }

    /**
     * Source of getUIEnv(), which supplies the configured strings and integers in parseUIConfig,
     * the global label and button heights, and the main frame whose Graphics is handed to each
     * width calculation. Every layout method fails without it.
     */
    private Environment env;
    public void setEnv(Environment env) {
        this.env = env;
    }

    /**
     * Supplies colorMainBackground, which both layout methods apply as the background of every
     * label and button they create.
     */
    private UI2DEnv ui2DEnv;
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }

    /**
     * Gives access to the supply manager. The click handlers read this field when a button is
     * pressed, not when it is built, so it must still be set at click time; the layout methods
     * also use it once, at their very end.
     */
    private Managers mgrs;
    public void setManagers(Managers mgrs) {

        this.mgrs = mgrs;

    }

    /**
     * Registers this object for amount changes only when the bound vehicle or station is
     * controlled locally, as its localData reports. A null data object simply skips its block, so
     * calling this with neither set does nothing.
     */
    public void doInit() {

        // The registration is made for the name SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, the
        // same name propertyChange compares against, rather than for every property as the layout
        // methods do.
        if (vehicleData != null && vehicleData.localData.getControlThisVehicle() == true) {
            vehicleData.getSupplyData().addPropertyChangeListener(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
        }

        // A separate if, not an else: with both a vehicle and a station set and both controlled
        // locally, this object is registered on both supply data objects, though propertyChange
        // still shows only the vehicle amount.
        if (stationData != null && stationData.localData.getControlThisStation() == true) {
            stationData.getSupplyData().addPropertyChangeListener(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
        }

    }

    /**
     * Layout entry for the amount caption, fetched or created under ("Supply", "Amount", 0) by a
     * layout method. Public and null until a layout method has run.
     */
    public UIObjectData amountLabelUIObjectData = null;
    /**
     * Created only when the caption's entry is visible; otherwise it stays null and the two
     * accessors below return 0 or do nothing.
     */
    private JLabel amountLabel;
    /**
     * Returns the caption's preferred width, which after layout matches the size taken from its
     * entry. A missing label counts as 0, so summing widths across this class's components treats
     * a hidden caption as taking no room.
     */
    public int getAmountLabelWidth() {
        if (amountLabel != null) {
            return amountLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the caption to exactly the given width: one Dimension becomes its preferred, maximum
     * and minimum size, so a layout manager that respects these bounds can neither stretch nor
     * squeeze it. Example: with a preferred size of 80x18, a call with 120 leaves all three sizes
     * at 120x18, and getAmountLabelWidth then returns 120. Nothing happens when the label was
     * never created.
     */
    public void setAmountLabelWidth(int width) {
        if (amountLabel != null) {
            // The width is also written back to the layout entry, keeping entry and component in
            // step; the button width setters further down leave their entries untouched.
            amountLabelUIObjectData.setWidth(width);
            // The height is taken from the current preferred size, so only the width changes.
            Dimension size = new Dimension(width, amountLabel.getPreferredSize().height);
            amountLabel.setPreferredSize(size);
            amountLabel.setMaximumSize(size);
            amountLabel.setMinimumSize(size);
        }
    }

    /**
     * Layout entry for the amount number under ("Supply", "Amount", 1); it shares ID and name with
     * the caption and is told apart only by the last argument, 1 instead of 0.
     */
    public UIObjectData amountValueUIObjectData = null;
    /**
     * Shows the supply amount as text. It is filled when laid out and rewritten by propertyChange
     * whenever an amount event arrives.
     */
    private JLabel amountValue;
    /**
     * Hands out the value label itself; it is null before layout or when its entry is hidden, so a
     * caller has to test for null before using it.
     */
    public JLabel getAmountValueLabel() {
        return amountValue;
    }
    /**
     * Same fallback as the caption: 0 when the value label does not exist.
     */
    public int getAmountValueWidth() {
        if (amountValue != null) {
            return amountValue.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the value label to the given width and records it in the layout entry. Example: a call
     * with 90 on a label whose preferred height is 18 gives 90x18 as preferred, minimum and
     * maximum size, and getAmountValueWidth returns 90 afterwards.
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

    /**
     * Layout entry for the free text row under ("Supply", "InfoTextRow", 0).
     */
    public UIObjectData infoTextRowLabelUIObjectData = null;
    /**
     * Starts with an empty text when laid out; only setInfoTextRowSt changes it afterwards.
     */
    private JLabel infoTextRowLabel;
    /**
     * Writes the text straight onto the label. The label exists only after a layout method has run
     * with its entry visible; before that the field is null and this call throws
     * NullPointerException.
     */
    public void setInfoTextRowSt(String st) {
        infoTextRowLabel.setText(st);
    }
    /**
     * Width of the text row, or 0 when it was never created.
     */
    public int getInfoTextRowLabelWidth() {
        if (infoTextRowLabel != null) {
            return infoTextRowLabel.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the text row to the given width and stores it in the entry. Because the preferred size
     * is then fixed, later text set through setInfoTextRowSt no longer changes the label's
     * preferred width; a long string has to fit the pinned width.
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
     * Layout entry for the BuySell To start button. Every button in this class comes with the same
     * group of members: its layout entry, a text and a width for the vehicle panel, a text and a
     * width for the station panel, the JButton, a pressed flag, and a width getter and setter.
     */
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    /**
     * Button text for the vehicle panel; the literal stays only until parseUIConfig overwrites it
     * from the key VehicleActivityControl_ButtonText_BuySell_To_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
    /**
     * Configured width for the vehicle panel, passed as the first argument of
     * setWidthBasedOnConfigData; 50 until parseUIConfig assigns the parsed value.
     */
    private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    /**
     * Null until a layout method runs with the BuySellToStart entry visible. Public, so outside
     * code can reach the button directly.
     */
    public JButton buttonBuySellToStart;
    /**
     * Set to true by the click handler just before it queues
     * insertUIEventInQueue_ButtonText_BuySell_To_StartPressed; no code in this class sets it back
     * to false.
     */
    public boolean buttonBuySellToStartPressed = false;
    /**
     * Preferred width of the button, or 0 when it was not created.
     */
    public int getButtonBuySellToStartWidth() {
        if (buttonBuySellToStart != null) {
            return buttonBuySellToStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the button to the given width while keeping its current preferred height. Unlike the
     * label setters it does not update the layout entry, so the entry keeps the width it had, and
     * a later layout pass that passes the entry's width along starts from that old value.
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
     * Layout entry for the BuySell To stop button, stored under the name "BuySellToStop".
     */
    public UIObjectData buttonBuySellToStopUIObjectData = null;
    /**
     * Vehicle text, replaced by parseUIConfig from the key
     * VehicleActivityControl_ButtonText_BuySell_To_Stop; the station text below comes from the
     * matching Station key.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    /**
     * When clicked it queues insertUIEventInQueue_ButtonText_BuySell_To_StopPressed on the supply
     * manager.
     */
    public JButton buttonBuySellToStop;
    /**
     * Becomes true on the first click and stays true as far as this class is concerned.
     */
    public boolean buttonBuySellToStopPressed = false;
    /**
     * 0 when the button does not exist, otherwise its preferred width.
     */
    public int getButtonBuySellToStopWidth() {
        if (buttonBuySellToStop != null) {
            return buttonBuySellToStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Example: a button whose preferred size is 64x22 ends up with 100x22 as preferred, minimum
     * and maximum size after a call with 100; its layout entry still holds its earlier width.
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
     * Layout entry for the BuySell To offer start button, name "BuySellToOfferStart".
     */
    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    /**
     * Vehicle text, later read from VehicleActivityControl_ButtonText_BuySell_To_OfferStart.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    /**
     * Null unless its entry was visible at layout time; clicking it queues
     * insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed.
     */
    public JButton buttonBuySellToOfferStart;
    /**
     * Flag raised by that click before the queue call.
     */
    public boolean buttonBuySellToOfferStartPressed = false;
    /**
     * Returns 0 for a missing button so width sums stay valid.
     */
    public int getButtonBuySellToOfferStartWidth() {
        if (buttonBuySellToOfferStart != null) {
            return buttonBuySellToOfferStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the offer start button to the given width without touching its layout entry; a missing
     * button makes the call a no-op.
     */
    public void setButtonBuySellToOfferStartWidth(int width) {
        if (buttonBuySellToOfferStart != null) {
            Dimension size = new Dimension(width, buttonBuySellToOfferStart.getPreferredSize().height);
            buttonBuySellToOfferStart.setPreferredSize(size);
            buttonBuySellToOfferStart.setMaximumSize(size);
            buttonBuySellToOfferStart.setMinimumSize(size);
        }
    }

    /**
     * Layout entry for the BuySell To offer stop button, name "BuySellToOfferStop".
     */
    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    /**
     * Vehicle and station texts come from the keys ending in ButtonText_BuySell_To_OfferStop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed.
     */
    public JButton buttonBuySellToOfferStop;
    /**
     * Set on click; nothing here clears it.
     */
    public boolean buttonBuySellToOfferStopPressed = false;
    /**
     * Width getter with the usual 0 for a button that was not created.
     */
    public int getButtonBuySellToOfferStopWidth() {
        if (buttonBuySellToOfferStop != null) {
            return buttonBuySellToOfferStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Example: a call with 75 on a 60x22 button leaves it at 75x22 for preferred, minimum and
     * maximum size.
     */
    public void setButtonBuySellToOfferStopWidth(int width) {
        if (buttonBuySellToOfferStop != null) {
            Dimension size = new Dimension(width, buttonBuySellToOfferStop.getPreferredSize().height);
            buttonBuySellToOfferStop.setPreferredSize(size);
            buttonBuySellToOfferStop.setMaximumSize(size);
            buttonBuySellToOfferStop.setMinimumSize(size);
        }
    }





        /**
         * Layout entry for the drop start button, name "DropStart".
         */
        public UIObjectData buttonDropStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Drop_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Drop_StartPressed.
     */
    public JButton buttonDropStart;
    /**
     * Pressed flag for drop start; stays true once set.
     */
    public boolean buttonDropStartPressed = false;
    /**
     * Preferred width or 0 for a missing button.
     */
    public int getButtonDropStartWidth() {
        if (buttonDropStart != null) {
            return buttonDropStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the drop start button width; the height part of the new size is the button's current
     * preferred height.
     */
    public void setButtonDropStartWidth(int width) {
        if (buttonDropStart != null) {
            Dimension size = new Dimension(width, buttonDropStart.getPreferredSize().height);
            buttonDropStart.setPreferredSize(size);
            buttonDropStart.setMaximumSize(size);
            buttonDropStart.setMinimumSize(size);
        }
    }

    /**
     * Layout entry for the drop stop button, name "DropStop".
     */
    public UIObjectData buttonDropStopUIObjectData = null;
    /**
     * Texts are read from the keys ending in ButtonText_Drop_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Drop_StopPressed.
     */
    public JButton buttonDropStop;
    /**
     * Raised on click before the manager call.
     */
    public boolean buttonDropStopPressed = false;
    /**
     * 0 when absent, otherwise preferred width.
     */
    public int getButtonDropStopWidth() {
        if (buttonDropStop != null) {
            return buttonDropStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Once called, the drop stop button's size no longer follows its text, since preferred,
     * minimum and maximum size are all fixed.
     */
    public void setButtonDropStopWidth(int width) {
        if (buttonDropStop != null) {
            Dimension size = new Dimension(width, buttonDropStop.getPreferredSize().height);
            buttonDropStop.setPreferredSize(size);
            buttonDropStop.setMaximumSize(size);
            buttonDropStop.setMinimumSize(size);
        }
    }



        /**
         * Layout entry for the give from start button, name "GiveFromStart".
         */
        public UIObjectData buttonGiveFromStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Give_From_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Give_From_StartPressed.
     */
    public JButton buttonGiveFromStart;
    /**
     * Set on click, never reset here.
     */
    public boolean buttonGiveFromStartPressed = false;
    /**
     * Preferred width, or 0 for a missing button.
     */
    public int getButtonGiveFromStartWidth() {
        if (buttonGiveFromStart != null) {
            return buttonGiveFromStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the give from start button width and leaves its layout entry unchanged.
     */
    public void setButtonGiveFromStartWidth(int width) {
        if (buttonGiveFromStart != null) {
            Dimension size = new Dimension(width, buttonGiveFromStart.getPreferredSize().height);
            buttonGiveFromStart.setPreferredSize(size);
            buttonGiveFromStart.setMaximumSize(size);
            buttonGiveFromStart.setMinimumSize(size);
        }
    }

        /**
         * Layout entry for the give from stop button, name "GiveFromStop".
         */
        public UIObjectData buttonGiveFromStopUIObjectData = null;
    /**
     * Texts come from the keys ending in ButtonText_Give_From_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Give_From_StopPressed.
     */
    public JButton buttonGiveFromStop;
    /**
     * Flag for that click.
     */
    public boolean buttonGiveFromStopPressed = false;
    /**
     * 0 when the button was not created.
     */
    public int getButtonGiveFromStopWidth() {
        if (buttonGiveFromStop != null) {
            return buttonGiveFromStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Example: 110 on a 70x22 button gives 110x22 as all three sizes.
     */
    public void setButtonGiveFromStopWidth(int width) {
        if (buttonGiveFromStop != null) {
            Dimension size = new Dimension(width, buttonGiveFromStop.getPreferredSize().height);
            buttonGiveFromStop.setPreferredSize(size);
            buttonGiveFromStop.setMaximumSize(size);
            buttonGiveFromStop.setMinimumSize(size);
        }
    }



    /**
     * Layout entry for the load to request start button, name "LoadToRequestStart".
     */
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Load_To_RequestStart.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed.
     */
    public JButton buttonLoadToRequestStart;
    /**
     * Stays true after the first click.
     */
    public boolean buttonLoadToRequestStartPressed = false;
    /**
     * Preferred width, 0 when missing.
     */
    public int getButtonLoadToRequestStartWidth() {
        if (buttonLoadToRequestStart != null) {
            return buttonLoadToRequestStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the width of the load to request start button; a null button makes it do nothing.
     */
    public void setButtonLoadToRequestStartWidth(int width) {
        if (buttonLoadToRequestStart != null) {
            Dimension size = new Dimension(width, buttonLoadToRequestStart.getPreferredSize().height);
            buttonLoadToRequestStart.setPreferredSize(size);
            buttonLoadToRequestStart.setMaximumSize(size);
            buttonLoadToRequestStart.setMinimumSize(size);
        }
    }

    /**
     * Layout entry for the load to request stop button, name "LoadToRequestStop".
     */
    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    /**
     * Texts come from the keys ending in ButtonText_Load_To_RequestStop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed.
     */
    public JButton buttonLoadToRequestStop;
    /**
     * Raised before the manager call.
     */
    public boolean buttonLoadToRequestStopPressed = false;
    /**
     * 0 for a missing button.
     */
    public int getButtonLoadToRequestStopWidth() {
        if (buttonLoadToRequestStop != null) {
            return buttonLoadToRequestStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the load to request stop button width; the entry keeps its own width.
     */
    public void setButtonLoadToRequestStopWidth(int width) {
        if (buttonLoadToRequestStop != null) {
            Dimension size = new Dimension(width, buttonLoadToRequestStop.getPreferredSize().height);
            buttonLoadToRequestStop.setPreferredSize(size);
            buttonLoadToRequestStop.setMaximumSize(size);
            buttonLoadToRequestStop.setMinimumSize(size);
        }
    }



    /**
     * Layout entry for the load to start button, name "LoadToStart".
     */
    public UIObjectData buttonLoadToStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Load_To_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Load_To_StartPressed.
     */
    public JButton buttonLoadToStart;
    /**
     * Flag for that click.
     */
    public boolean buttonLoadToStartPressed = false;
    /**
     * Preferred width, or 0 when absent.
     */
    public int getButtonLoadToStartWidth() {
        if (buttonLoadToStart != null) {
            return buttonLoadToStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Example: 55 on an 80x22 button shrinks it to 55x22, since the minimum size is lowered to the
     * same value.
     */
    public void setButtonLoadToStartWidth(int width) {
        if (buttonLoadToStart != null) {
            Dimension size = new Dimension(width, buttonLoadToStart.getPreferredSize().height);
            buttonLoadToStart.setPreferredSize(size);
            buttonLoadToStart.setMaximumSize(size);
            buttonLoadToStart.setMinimumSize(size);
        }
    }

    /**
     * Layout entry for the load to stop button, name "LoadToStop".
     */
    public UIObjectData buttonLoadToStopUIObjectData = null;
    /**
     * Texts come from the keys ending in ButtonText_Load_To_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Load_To_StopPressed.
     */
    public JButton buttonLoadToStop;
    /**
     * Stays true once set.
     */
    public boolean buttonLoadToStopPressed = false;
    /**
     * 0 when the button was not created.
     */
    public int getButtonLoadToStopWidth() {
        if (buttonLoadToStop != null) {
            return buttonLoadToStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the load to stop button width without updating its entry.
     */
    public void setButtonLoadToStopWidth(int width) {
        if (buttonLoadToStop != null) {
            Dimension size = new Dimension(width, buttonLoadToStop.getPreferredSize().height);
            buttonLoadToStop.setPreferredSize(size);
            buttonLoadToStop.setMaximumSize(size);
            buttonLoadToStop.setMinimumSize(size);
        }
    }



        /**
         * Layout entry for the make start button, name "MakeStart".
         */
        public UIObjectData buttonMakeStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Make_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
    private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
    private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Make_StartPressed.
     */
    public JButton buttonMakeStart;
    /**
     * Raised on click.
     */
    public boolean buttonMakeStartPressed = false;
    /**
     * Preferred width or 0.
     */
    public int getButtonMakeStartWidth() {
        if (buttonMakeStart != null) {
            return buttonMakeStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the make start button width; the height stays at the current preferred height.
     */
    public void setButtonMakeStartWidth(int width) {
        if (buttonMakeStart != null) {
            Dimension size = new Dimension(width, buttonMakeStart.getPreferredSize().height);
            buttonMakeStart.setPreferredSize(size);
            buttonMakeStart.setMaximumSize(size);
            buttonMakeStart.setMinimumSize(size);
        }
    }

        /**
         * Layout entry for the make stop button, name "MakeStop".
         */
        public UIObjectData buttonMakeStopUIObjectData = null;
    /**
     * Texts come from the keys ending in ButtonText_Make_Stop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
    private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Make_StopPressed.
     */
    public JButton buttonMakeStop;
    /**
     * Flag for that click, not cleared here.
     */
    public boolean buttonMakeStopPressed = false;
    /**
     * 0 for a missing button.
     */
    public int getButtonMakeStopWidth() {
        if (buttonMakeStop != null) {
            return buttonMakeStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Pins the make stop button width; nothing happens if it was never built.
     */
    public void setButtonMakeStopWidth(int width) {
        if (buttonMakeStop != null) {
            Dimension size = new Dimension(width, buttonMakeStop.getPreferredSize().height);
            buttonMakeStop.setPreferredSize(size);
            buttonMakeStop.setMaximumSize(size);
            buttonMakeStop.setMinimumSize(size);
        }
    }



        /**
         * Layout entry for the give to request start button, name "GiveToRequestStart".
         */
        public UIObjectData buttonGiveToRequestStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Give_To_RequestStart.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed.
     */
    public JButton buttonGiveToRequestStart;
    /**
     * Set before the queue call.
     */
    public boolean buttonGiveToRequestStartPressed = false;
    /**
     * Preferred width, 0 when absent.
     */
    public int getButtonGiveToRequestStartWidth() {
        if (buttonGiveToRequestStart != null) {
            return buttonGiveToRequestStart.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Fixes the give to request start button width and leaves its entry alone.
     */
    public void setButtonGiveToRequestStartWidth(int width) {
        if (buttonGiveToRequestStart != null) {
            Dimension size = new Dimension(width, buttonGiveToRequestStart.getPreferredSize().height);
            buttonGiveToRequestStart.setPreferredSize(size);
            buttonGiveToRequestStart.setMaximumSize(size);
            buttonGiveToRequestStart.setMinimumSize(size);
        }
    }

    /**
     * Layout entry for the give to request stop button, name "GiveToRequestStop".
     */
    public UIObjectData buttonGiveToRequestStopUIObjectData = null;
    /**
     * Texts come from the keys ending in ButtonText_Give_To_RequestStop.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
    private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
    private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
    /**
     * Clicking it queues insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed.
     */
    public JButton buttonGiveToRequestStop;
    /**
     * Stays true after a click.
     */
    public boolean buttonGiveToRequestStopPressed = false;
    /**
     * 0 when the button was not created.
     */
    public int getButtonGiveToRequestStopWidth() {
        if (buttonGiveToRequestStop != null) {
            return buttonGiveToRequestStop.getPreferredSize().width;
        } else {
            return 0;
        }
    }
    /**
     * Example: 90 on a 90x22 button changes nothing visible but still fixes minimum and maximum to
     * 90x22.
     */
    public void setButtonGiveToRequestStopWidth(int width) {
        if (buttonGiveToRequestStop != null) {
            Dimension size = new Dimension(width, buttonGiveToRequestStop.getPreferredSize().height);
            buttonGiveToRequestStop.setPreferredSize(size);
            buttonGiveToRequestStop.setMaximumSize(size);
            buttonGiveToRequestStop.setMinimumSize(size);
        }
    }




    /**
     * Layout entry for the give to start button, name "GiveToStart".
     */
    public UIObjectData buttonGiveToStartUIObjectData = null;
    /**
     * Vehicle text, read later from VehicleActivityControl_ButtonText_Give_To_Start.
     */
    private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_Give_To_StartPressed.
	 */
	public JButton buttonGiveToStart;
	/**
	 * Flag raised by that click.
	 */
	public boolean buttonGiveToStartPressed = false;
	/**
	 * Preferred width, or 0 for a missing button.
	 */
	public int getButtonGiveToStartWidth() {
		if (buttonGiveToStart != null)
			return buttonGiveToStart.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Pins the give to start button width; the layout entry is not updated.
	 */
	public void setButtonGiveToStartWidth(int width) {
		if (buttonGiveToStart != null) {
			Dimension size = new Dimension(width, buttonGiveToStart.getPreferredSize().height);
			buttonGiveToStart.setPreferredSize(size);
			buttonGiveToStart.setMaximumSize(size);
			buttonGiveToStart.setMinimumSize(size);
		}
	}
	/**
	 * Layout entry for the give to stop button, name "GiveToStop".
	 */
	public UIObjectData buttonGiveToStopUIObjectData = null;
	/**
	 * Texts come from the keys ending in ButtonText_Give_To_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_Give_To_StopPressed.
	 */
	public JButton buttonGiveToStop;
	/**
	 * Stays true once set.
	 */
	public boolean buttonGiveToStopPressed = false;
	/**
	 * 0 when absent.
	 */
	public int getButtonGiveToStopWidth() {
		if (buttonGiveToStop != null)
			return buttonGiveToStop.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Fixes the give to stop button width; a null button makes it a no-op.
	 */
	public void setButtonGiveToStopWidth(int width) {
		if (buttonGiveToStop != null) {
			Dimension size = new Dimension(width, buttonGiveToStop.getPreferredSize().height);
			buttonGiveToStop.setPreferredSize(size);
			buttonGiveToStop.setMaximumSize(size);
			buttonGiveToStop.setMinimumSize(size);
		}
	}

	/**
	 * Layout entry for the BuySell From start button, name "BuySellFromStart".
	 */
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	/**
	 * Vehicle text, read later from VehicleActivityControl_ButtonText_BuySell_From_Start.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_BuySell_From_StartPressed.
	 */
	public JButton buttonBuySellFromStart;
	/**
	 * Flag for that click.
	 */
	public boolean buttonBuySellFromStartPressed = false;
	/**
	 * Preferred width, 0 for a missing button.
	 */
	public int getButtonBuySellFromStartWidth() {
		if (buttonBuySellFromStart != null)
			return buttonBuySellFromStart.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Pins the BuySell From start button width while keeping its preferred height.
	 */
	public void setButtonBuySellFromStartWidth(int width) {
		if (buttonBuySellFromStart != null) {
			Dimension size = new Dimension(width, buttonBuySellFromStart.getPreferredSize().height);
			buttonBuySellFromStart.setPreferredSize(size);
			buttonBuySellFromStart.setMaximumSize(size);
			buttonBuySellFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Layout entry for the BuySell From stop button, name "BuySellFromStop".
	 */
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	/**
	 * Texts come from the keys ending in ButtonText_BuySell_From_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_BuySell_From_StopPressed.
	 */
	public JButton buttonBuySellFromStop;
	/**
	 * Raised on click, never cleared here.
	 */
	public boolean buttonBuySellFromStopPressed = false;
	/**
	 * 0 when the button was not created.
	 */
	public int getButtonBuySellFromStopWidth() {
		if (buttonBuySellFromStop != null)
			return buttonBuySellFromStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Example: 120 on a 70x22 button yields 120x22 for preferred, minimum and maximum size; the
	 * entry keeps its old width.
	 */
	public void setButtonBuySellFromStopWidth(int width) {
		if (buttonBuySellFromStop != null) {
			Dimension size = new Dimension(width, buttonBuySellFromStop.getPreferredSize().height);
			buttonBuySellFromStop.setPreferredSize(size);
			buttonBuySellFromStop.setMaximumSize(size);
			buttonBuySellFromStop.setMinimumSize(size);
		}
	}

	/**
	 * Layout entry for the BuySell From offer start button, name "BuySellFromOfferStart".
	 */
	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	/**
	 * Vehicle text, read later from VehicleActivityControl_ButtonText_BuySell_From_OfferStart.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed.
	 */
	public JButton buttonBuySellFromOfferStart;
	/**
	 * Set before the manager call.
	 */
	public boolean buttonBuySellFromOfferStartPressed = false;
	/**
	 * Preferred width, or 0.
	 */
	public int getButtonBuySellFromOfferStartWidth() {
		if (buttonBuySellFromOfferStart != null)
			return buttonBuySellFromOfferStart.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Fixes the BuySell From offer start button width.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width) {
		if (buttonBuySellFromOfferStart != null) {
			Dimension size = new Dimension(width, buttonBuySellFromOfferStart.getPreferredSize().height);
			buttonBuySellFromOfferStart.setPreferredSize(size);
			buttonBuySellFromOfferStart.setMaximumSize(size);
			buttonBuySellFromOfferStart.setMinimumSize(size);
		}
	}
	/**
	 * Layout entry for the BuySell From offer stop button, name "BuySellFromOfferStop".
	 */
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	/**
	 * Texts come from the keys ending in ButtonText_BuySell_From_OfferStop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed.
	 */
	public JButton buttonBuySellFromOfferStop;
	/**
	 * Stays true after the first click.
	 */
	public boolean buttonBuySellFromOfferStopPressed = false;
	/**
	 * 0 for a missing button.
	 */
	public int getButtonBuySellFromOfferStopWidth() {
		if (buttonBuySellFromOfferStop != null)
			return buttonBuySellFromOfferStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Pins the BuySell From offer stop button width; nothing happens if it was never built.
	 */
	public void setButtonBuySellFromOfferStopWidth(int width) {
		if (buttonBuySellFromOfferStop != null) {
			Dimension size = new Dimension(width, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(size);
			buttonBuySellFromOfferStop.setMaximumSize(size);
			buttonBuySellFromOfferStop.setMinimumSize(size);
		}
	}

	/**
	 * Layout entry for the general stop button, name "Stop"; its text fields follow a shorter
	 * naming (ButtonStop instead of ButtonText_..._Stop).
	 */
	public UIObjectData buttonStopUIObjectData = null;
	/**
	 * Vehicle text, read later from VehicleActivityControl_ButtonStop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonStopPressed, the one manager call here without
	 * ButtonText in its name.
	 */
	public JButton buttonStop;
	/**
	 * Flag for the stop click.
	 */
	public boolean buttonStopPressed = false;
	/**
	 * Preferred width, or 0 when absent.
	 */
	public int getButtonStopWidth() {
		if (buttonStop != null)
			return buttonStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Fixes the stop button width and leaves its entry unchanged.
	 */
	public void setButtonStopWidth(int width) {
		if (buttonStop != null) {
			Dimension size = new Dimension(width, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(size);
			buttonStop.setMaximumSize(size);
			buttonStop.setMinimumSize(size);
		}
	}

	/**
	 * Layout entry for the load from start button, name "LoadFromStart".
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	/**
	 * Vehicle text, read later from VehicleActivityControl_ButtonText_Load_From_Start.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_Load_From_StartPressed.
	 */
	public JButton buttonLoadFromStart;
	/**
	 * Set on click before the queue call.
	 */
	public boolean buttonLoadFromStartPressed = false;
	/**
	 * 0 when the button was not created.
	 */
	public int getButtonLoadFromStartWidth() {
		if (buttonLoadFromStart != null)
			return buttonLoadFromStart.getPreferredSize().width;
		else
			return 0;
	}

	/**
	 * Pins the load from start button width; the height stays as it was.
	 */
	public void setButtonLoadFromStartWidth(int width) {
		if (buttonLoadFromStart != null) {
			Dimension size = new Dimension(width, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(size);
			buttonLoadFromStart.setMaximumSize(size);
			buttonLoadFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Layout entry for the load from stop button, name "LoadFromStop".
	 */
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	/**
	 * Texts come from the keys ending in ButtonText_Load_From_Stop.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	/**
	 * Clicking it queues insertUIEventInQueue_ButtonText_Load_From_StopPressed.
	 */
	public JButton buttonLoadFromStop;
	/**
	 * Stays true once set.
	 */
	public boolean buttonLoadFromStopPressed = false;
	/**
	 * Preferred width, or 0 for a missing button.
	 */
	public int getButtonLoadFromStopWidth() {
		if (buttonLoadFromStop != null)
			return buttonLoadFromStop.getPreferredSize().width;
		else
			return 0;
	}
	/**
	 * Example: 85 on a 60x22 button makes all three sizes 85x22; a missing button leaves the call
	 * without effect.
	 */
	public void setButtonLoadFromStopWidth(int width) {
		if (buttonLoadFromStop != null) {
			Dimension size = new Dimension(width, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(size);
			buttonLoadFromStop.setMaximumSize(size);
			buttonLoadFromStop.setMinimumSize(size);
		}
	}

	/**
	 * Station activity texts. These are public and this class only assigns them; the literals
	 * shown are what any reader sees until parseUIConfig has run.
	 */
	public String configLanguage_StationActivityControl_ActivityText_BuySell_To = "BuySellToing";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
	public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_StationActivityControl_ActivityText_Take_To = "TakeTo";
	public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";

	/**
	 * Station caption and label texts; LabelText_Amount becomes the text of the amount caption in
	 * the station layout.
	 */
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Station info-row texts in a Can form and a Do form for each activity; the station set covers
	 * only the vehicle-facing variants (ToVehicle, FromVehicle).
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload supply";
	/**
	 * Do forms of the station info-row texts, each paired with a Can form above.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo supply";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming supply";

	/**
	 * Both MoveToHome texts are overwritten from keys that spell the phrase as OutOfMoveHomeBase.
	 */
	public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

	/**
	 * Station widths. AmountInfoWidth sizes the amount value, AmountLabelWidth the caption and
	 * InfoTextRowLabelWidth the info row in the station layout; all start at 50 and are replaced
	 * by parseUIConfig.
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

	/**
	 * Vehicle activity texts, the public counterparts of the station set above, with the same
	 * literal defaults.
	 */
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_To = "BuySellToing";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer = "Offer BuySellTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Drop = "Dropping";
	public String configLanguage_VehicleActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_VehicleActivityControl_ActivityText_Make = "Making";
	public String configLanguage_VehicleActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From = "BuySellFroming";
	public String configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer = "Offer BuySellFrom";
	public String configLanguage_VehicleActivityControl_ActivityText_Take_To = "TakeTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_From = "Tap";

	/**
	 * Vehicle caption and label texts; LabelText_Amount becomes the vehicle panel's amount
	 * caption.
	 */
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Vehicle info-row Can texts. Unlike the station set, most vehicle-facing entries come in a
	 * ToStation or FromStation form as well as a ToVehicle or FromVehicle form.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload supply";

	/**
	 * Vehicle info-row Do texts, matching the Can set above; one field is spelled FromeStation and
	 * its config key uses the same spelling.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming supply";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming supply";

	/**
	 * Vehicle MoveToHome texts, also read from OutOfMoveHomeBase keys.
	 */
	public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";

	/**
	 * Vehicle widths; the amount and info-row widths are used by the vehicle layout, the rest
	 * follow the station naming.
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
	 * Reads every display text and width this class uses, for both the station and the vehicle
	 * panel, whichever is being laid out. Strings come from parseConfigLanguageString and integers
	 * from parseConfigUIInteger, each given the same namespace, a key and true. Both layout
	 * methods call it first, so components are built from configured values; it needs env to be
	 * set.
	 */
	private void parseUIConfig(){
		// Namespace passed with every key; it equals this class's package name.
		final String parseClass = "weldelor.global.supply";

		// Most keys are the field name without its configLanguage_ or configUI_ prefix; the two
		// MoveToHome texts are an exception and use OutOfMoveHomeBase in the key.
		configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_OutOfMoveHomeBase", true );
		configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ConditionText_OutOfMoveHomeBase", true );
		// Station activity texts, one per supply activity, all read with the same namespace.
		configLanguage_StationActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_To", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_StationActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Drop", true );
		configLanguage_StationActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Give_From", true );
		configLanguage_StationActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_To", true );
		configLanguage_StationActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Make", true );
		configLanguage_StationActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityTextGiveTo", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From", true );
		configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_ActivityText_Take_To= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Take_To", true );
		configLanguage_StationActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ActivityText_Load_From", true );

		// Station button texts for the four BuySell To buttons: start, stop, offer start and offer
		// stop.
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_To_OfferStop", true );

		// Station drop button texts.
		configLanguage_StationActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Start", true );
		configLanguage_StationActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Drop_Stop", true );

		// Station give from button texts.
		configLanguage_StationActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_From_Stop", true );

		// Station load to request button texts.
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_RequestStart", true );
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_RequestStop", true );

		// Station load to button texts.
		configLanguage_StationActivityControl_ButtonText_Load_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_To_Stop", true );

		// Station make button texts.
		configLanguage_StationActivityControl_ButtonText_Make_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Make_Start", true );
		configLanguage_StationActivityControl_ButtonText_Make_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Make_Stop", true );

		// Station give to request button texts.
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_RequestStart", true );
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_RequestStop", true );

		// Station give to button texts.
		configLanguage_StationActivityControl_ButtonText_Give_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_Start", true );
		configLanguage_StationActivityControl_ButtonText_Give_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Give_To_Stop", true );

		// Station BuySell From texts for start, stop, offer start and offer stop.
		configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_Stop", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_OfferStart", true );
		configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_BuySell_From_OfferStop", true );

		// Text for the general stop button on the station panel.
		configLanguage_StationActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonStop", true );

		// Station load from button texts.
		configLanguage_StationActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_StationActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_ButtonText_Load_From_Stop", true );

		// Station info-row Can texts; keys match the field names exactly.
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Drop", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Make", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_From", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );

		// Station info-row Do texts.
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_To", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_To_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Drop", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Make", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_From", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_BuySell_From_Offer", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true );
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );


		// Station caption texts; the Amount text is applied when the caption is built.
		configLanguage_StationActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Amount", true );
		configLanguage_StationActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadToSpeed", true );
		configLanguage_StationActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_Panel", true );
		configLanguage_StationActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelText_StorageSize", true );
		configLanguage_StationActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "StationActivityControl_LabelLoadFromSpeed", true );

		// Station amount widths: AmountInfoWidth feeds the value label and AmountLabelWidth the
		// caption.
		configUI_StationActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountInfoWidth", true );
		configUI_StationActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_AmountLabelWidth", true );

		// One configured width per station button, each passed to setWidthBasedOnConfigData when
		// that button is sized.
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
		configUI_StationActivityControl_Button_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_Button_Load_From_Start_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Start_Width", true );
		configUI_StationActivityControl_Button_Load_From_Stop_Width= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Load_From_Stop_Width", true );

		// The info-row width is read from the key StationActivityControl_InfoTextRowWidth, which
		// drops Label from the field name.
		configUI_StationActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_InfoTextRowWidth", true );
		configUI_StationActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );
		configUI_StationActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_Button_Stop_Width", true );
		configUI_StationActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_ButtonLoadFromWidth", true );
		configUI_StationActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true );
		configUI_StationActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true );

		//Vehicle

		configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_OutOfMoveHomeBase", true );
		// The vehicle set repeats the station reads with Vehicle in each key; both sets are loaded
		// on every call regardless of which layout runs.
		configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ConditionText_OutOfMoveHomeBase", true );
		// Vehicle activity texts.
		configLanguage_VehicleActivityControl_ActivityText_BuySell_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_To", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_ToOffer", true );
		configLanguage_VehicleActivityControl_ActivityText_Drop= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Drop", true );
		configLanguage_VehicleActivityControl_ActivityText_Give_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Give_From", true );
		configLanguage_VehicleActivityControl_ActivityText_Load_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Load_To", true );
		configLanguage_VehicleActivityControl_ActivityText_Make= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Make", true );
		configLanguage_VehicleActivityControl_ActivityTextGiveTo= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityTextGiveTo", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_From", true );
		configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_ActivityText_Take_To= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Take_To", true );
		configLanguage_VehicleActivityControl_ActivityText_Load_From= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ActivityText_Load_From", true );

		// Vehicle BuySell To button texts.
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_OfferStart", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_To_OfferStop", true );

		// Vehicle drop button texts.
		configLanguage_VehicleActivityControl_ButtonText_Drop_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Drop_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Drop_Stop", true );

		// Vehicle give from button texts.
		configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_From_Stop", true );

		// Vehicle load to request button texts.
		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStart", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_RequestStop", true );

		// Vehicle load to button texts.
		configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_To_Stop", true );

		// Vehicle make button texts.
		configLanguage_VehicleActivityControl_ButtonText_Make_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Make_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Make_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Make_Stop", true );

		// Vehicle give to request button texts.
		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_RequestStart", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_RequestStop", true );

		// Vehicle give to button texts.
		configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Give_To_Stop", true );

		// Vehicle BuySell From button texts.
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_Stop", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_OfferStart", true );
		configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_BuySell_From_OfferStop", true );

		// Text for the general stop button on the vehicle panel.
		configLanguage_VehicleActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonStop", true );

		// Vehicle load from button texts.
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Start", true );
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_ButtonText_Load_From_Stop", true );

		// Vehicle info-row Can texts, including the ToStation and FromStation variants the station
		// set lacks.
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
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true );

		// Vehicle info-row Do texts.
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_To", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Drop", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Make", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_From", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true );
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true );


		// Vehicle caption texts; the Amount text becomes the caption in the vehicle layout.
		configLanguage_VehicleActivityControl_LabelText_Amount= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Amount", true );
		configLanguage_VehicleActivityControl_LabelLoadToSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadToSpeed", true );
		configLanguage_VehicleActivityControl_LabelText_Panel= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_Panel", true );
		configLanguage_VehicleActivityControl_LabelText_StorageSize= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelText_StorageSize", true );
		configLanguage_VehicleActivityControl_LabelLoadFromSpeed= env.getUIEnv().parseConfigLanguageString( parseClass, "VehicleActivityControl_LabelLoadFromSpeed", true );

		// Vehicle amount widths for the value label and the caption.
		configUI_VehicleActivityControl_AmountInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountInfoWidth", true );
		configUI_VehicleActivityControl_AmountLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_AmountLabelWidth", true );

		// One configured width per vehicle button.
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

		// The vehicle info-row width is likewise read from a key ending in InfoTextRowWidth.
		configUI_VehicleActivityControl_InfoTextRowLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_InfoTextRowWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadToSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );
		configUI_VehicleActivityControl_StorageSizeInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_Button_Stop_Width", true );
		configUI_VehicleActivityControl_StorageSizeLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedInfoWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true );
		configUI_VehicleActivityControl_LoadFromSpeedLabelWidth= env.getUIEnv().parseConfigUIInteger( parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true );


	}

    /**
     * Builds the station's supply controls on its activity control panel; env, ui2DEnv, mgrs and
     * stationData must be set first. It loads config, registers for supply events, then builds the
     * caption, amount value, info row and each button in turn, each only when its layout entry is
     * visible. Every button is created disabled. The last step hands the station to the supply
     * manager's uiUpdate_Buttons once all components exist.
     */
    public void layoutMakeStationActivityControlPanel(){
        // Runs first so the texts and widths used below are the configured ones rather than the
        // field literals.
        parseUIConfig();
        // Registers for every supply property, unlike doInit; propertyChange compares the property
        // name, so only amount events change the display.
        stationData.getSupplyData().addPropertyChangeListener(this);

        // The result is used without a null check, relying on the lookup to create an entry when
        // none exists; the entry's visibility then decides whether a caption is built.
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "Amount", 0);

        // A hidden entry leaves amountLabel null, a case the caption's width accessors already
        // handle.
        if (amountLabelUIObjectData.getVisible()) {
            // Object type 1 is set on every label entry here; no button entry gets a type in this
            // class.
            amountLabelUIObjectData.setObjectType(1);
            // A new label is created on each layout call, replacing any earlier one held in the
            // field.
            amountLabel = new JLabel();
            // Caption text from the station config loaded above.
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            // JLabel.CENTER is the SwingConstants value, the same constant the vehicle method
            // names directly.
            amountLabel.setVerticalTextPosition(JLabel.CENTER);
            // The background is set, but the caption keeps JLabel's default non-opaque state,
            // unlike the value and info-row labels.
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            // Position is taken from the stored layout entry.
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // Height is fixed before the width step, so the entry size read afterwards carries
            // both the label height and the chosen width.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Passes the configured caption width, the entry's current width, the station panel's
            // text, the label's font and the main frame's Graphics, leaving the entry to settle
            // its width.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth,
                    amountLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            // Size and preferred size both copy the entry's size; the following setSize applies
            // the preferred size again as the actual size.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());

            // Adds the caption to the station activity control panel.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        // Entry for the amount value, index 1 under the same ID and name as the caption.
        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "Amount", 1);

        // Without a visible entry amountValue stays null, and propertyChange then skips its
        // update.
        if (amountValueUIObjectData.getVisible()) {
            amountValueUIObjectData.setObjectType(1);
            amountValue = new JLabel();
            // Starts with the station's current amount string, so the label is correct before the
            // first change event arrives.
            amountValue.setText(stationData.getSupplyData().getAmountSt());
            // Opaque so the main background colour is painted; a JLabel is transparent by default.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(JLabel.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Uses the station AmountInfoWidth as the configured width.
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth,
                    amountValueUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // Links the entry to the value label; the caption and info-row entries get no such
            // link here.
            amountValueUIObjectData.setJComponent(amountValue);

            // Adds the value label to the station panel.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }

        // Entry for the info row, index 0 under the name "InfoTextRow".
        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "InfoTextRow", 0);

        // When hidden, infoTextRowLabel stays null and setInfoTextRowSt cannot be used.
        if (infoTextRowLabelUIObjectData.getVisible()) {
            infoTextRowLabelUIObjectData.setObjectType(1);
            infoTextRowLabel = new JLabel();
            // Empty until setInfoTextRowSt is called.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // Sized from the station info-row width.
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth,
                    infoTextRowLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            // Applies the preferred size as the actual size, as the caption does.
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

            // Adds the info row to the station panel.
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }
        // BUTTONS_________________________________________________________________________________________________

        buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToStart", 2);

        // Built only when the BuySellToStart entry is visible; otherwise buttonBuySellToStart
        // stays null and its width accessors return 0 or do nothing.
        if (buttonBuySellToStartUIObjectData.getVisible()) {

            // A fresh button on each layout call; any button from an earlier call is no longer
            // referenced by this field.
            buttonBuySellToStart = new JButton();
            // Station text for the button, loaded by parseUIConfig.
            buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);
            // Insets are top, left, bottom, right: a 3-pixel margin on each side horizontally and
            // none vertically.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            // Same background colour as the labels.
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            // Position from the stored layout entry.
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Created disabled; the uiUpdate_Buttons call at the end of this method comes after
            // every button exists.
            buttonBuySellToStart.setEnabled(false);
            // Buttons use globalButtonHight rather than the label height.
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Width is settled by the entry from the station BuySell_To_Start width, the entry's
            // current width, the panel text, the button font and the main frame's Graphics.
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Start_Width,
                    buttonBuySellToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            // The button takes the entry's final size as both size and preferred size.
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            // Links the entry to the button, as done for every button.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);

            // Adds the button to the station activity control panel.
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);


            // The anonymous listener is bound to this SupplyUI, so at click time it reads the
            // current mgrs and writes the flag on this instance; Swing runs it on the event
            // dispatch thread.
            buttonBuySellToStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // The pressed flag is written before the manager call below.
                    buttonBuySellToStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }

        // Entry for the BuySell To stop button; the lookup creates it if missing.
        buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToStop", 2);

        // Only a visible entry gets a button.
        if (buttonBuySellToStopUIObjectData.getVisible()) {

            buttonBuySellToStop = new JButton();
            // Station stop text for BuySell To.
            buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            // Disabled at creation like every other button.
            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Width from the station BuySell_To_Stop setting and the entry's current width.
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Stop_Width,
                    buttonBuySellToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            // Entry-to-button link.
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);


            // The handler for this button queues the BuySell To stop event.
            buttonBuySellToStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){

                    // Flag first, then the queue call.
                    buttonBuySellToStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }

        // Entry for the BuySell To offer start button.
        buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToOfferStart", 2);

        // Skipped entirely when the entry is hidden, leaving the field null.
        if (buttonBuySellToOfferStartUIObjectData.getVisible()) {

            buttonBuySellToOfferStart = new JButton();
            // Station offer start text.
            buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            // Created disabled.
            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station BuySell_To_OfferStart width.
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width,
                    buttonBuySellToOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            // Entry-to-button link.
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);


            // Listener for the offer start click.
            buttonBuySellToOfferStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){

                    // Raises the offer start flag before queuing the event.
                    buttonBuySellToOfferStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }
        // Entry for the BuySell To offer stop button.
        buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellToOfferStop", 2);

        // Only built when visible.
        if (buttonBuySellToOfferStopUIObjectData.getVisible()) {

            buttonBuySellToOfferStop = new JButton();
            // Station offer stop text.
            buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station BuySell_To_OfferStop width.
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width,
                    buttonBuySellToOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);


            buttonBuySellToOfferStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the offer stop flag, then queues its event.
                    buttonBuySellToOfferStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }

        // Entry for the drop start button.
        buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "DropStart", 2);

        // A hidden entry leaves buttonDropStart null.
        if (buttonDropStartUIObjectData.getVisible()) {

            buttonDropStart = new JButton();
            // Station drop start text.
            buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Drop_Start width.
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width,
                    buttonDropStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);


            buttonDropStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the drop start flag, then queues
                    // insertUIEventInQueue_ButtonText_Drop_StartPressed.
                    buttonDropStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }

        // Entry for the drop stop button.
        buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "DropStop", 2);

        // Only built when visible.
        if (buttonDropStopUIObjectData.getVisible()) {

            buttonDropStop = new JButton();
            // Station drop stop text.
            buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Drop_Stop width.
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width,
                    buttonDropStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);


            buttonDropStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the drop stop flag before queuing.
                    buttonDropStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }


        // Entry for the give from start button.
        buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveFromStart", 2);

        // A hidden entry leaves the field null.
        if (buttonGiveFromStartUIObjectData.getVisible()) {

            buttonGiveFromStart = new JButton();
            // Station give from start text.
            buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Give_From_Start width.
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width,
                    buttonGiveFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);


            buttonGiveFromStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the give from start flag, then queues its event.
                    buttonGiveFromStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }


        // Entry for the give from stop button.
        buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveFromStop", 2);

        // Only built when visible.
        if (buttonGiveFromStopUIObjectData.getVisible()) {

            buttonGiveFromStop = new JButton();
            // Station give from stop text.
            buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Give_From_Stop width.
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width,
                    buttonGiveFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);


            buttonGiveFromStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the give from stop flag before queuing.
                    buttonGiveFromStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }

        // Entry for the load to request start button.
        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToRequestStart", 2);

        // A hidden entry leaves the field null.
        if (buttonLoadToRequestStartUIObjectData.getVisible()) {

            buttonLoadToRequestStart = new JButton();
            // Station load to request start text.
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Load_To_RequestStart width.
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width,
                    buttonLoadToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);


            buttonLoadToRequestStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the load to request start flag, then queues its event.
                    buttonLoadToRequestStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }


        // Entry for the load to request stop button.
        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToRequestStop", 2);

        // Only built when visible.
        if (buttonLoadToRequestStopUIObjectData.getVisible()) {

            buttonLoadToRequestStop = new JButton();
            // Station load to request stop text.
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Load_To_RequestStop width.
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width,
                    buttonLoadToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);


            buttonLoadToRequestStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the load to request stop flag before queuing.
                    buttonLoadToRequestStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        // Entry for the load to start button.
        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToStart", 2);

        // A hidden entry leaves the field null.
        if (buttonLoadToStartUIObjectData.getVisible()) {

            buttonLoadToStart = new JButton();
            // Station load to start text.
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Load_To_Start width.
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width,
                    buttonLoadToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);


            buttonLoadToStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the load to start flag, then queues its event.
                    buttonLoadToStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }


        // Entry for the load to stop button.
        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadToStop", 2);

        // Only built when visible.
        if (buttonLoadToStopUIObjectData.getVisible()) {

            buttonLoadToStop = new JButton();
            // Station load to stop text.
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Load_To_Stop width.
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width,
                    buttonLoadToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);


            buttonLoadToStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the load to stop flag before queuing.
                    buttonLoadToStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        // Entry for the make start button.
        buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "MakeStart", 2);

        // A hidden entry leaves the field null.
        if (buttonMakeStartUIObjectData.getVisible()) {

            buttonMakeStart = new JButton();
            // Station make start text.
            buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Make_Start width.
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width,
                    buttonMakeStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);


            buttonMakeStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the make start flag, then queues its event.
                    buttonMakeStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }


        // Entry for the make stop button.
        buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "MakeStop", 2);

        // Only built when visible.
        if (buttonMakeStopUIObjectData.getVisible()) {

            buttonMakeStop = new JButton();
            // Station make stop text.
            buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Make_Stop width.
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width,
                    buttonMakeStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);


            buttonMakeStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the make stop flag before queuing.
                    buttonMakeStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }

        // Entry for the give to request start button.
        buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToRequestStart", 2);

        // A hidden entry leaves the field null.
        if (buttonGiveToRequestStartUIObjectData.getVisible()) {

            buttonGiveToRequestStart = new JButton();
            // Station give to request start text.
            buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Give_To_RequestStart width.
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width,
                    buttonGiveToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);


            buttonGiveToRequestStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the give to request start flag, then queues its event.
                    buttonGiveToRequestStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }


        // Entry for the give to request stop button.
        buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToRequestStop", 2);

        // Only built when visible.
        if (buttonGiveToRequestStopUIObjectData.getVisible()) {

            buttonGiveToRequestStop = new JButton();
            // Station give to request stop text.
            buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Give_To_RequestStop width.
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width,
                    buttonGiveToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);


            buttonGiveToRequestStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the give to request stop flag before queuing.
                    buttonGiveToRequestStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }

        // Entry for the give to start button.
        buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToStart", 2);

        // A hidden entry leaves the field null.
        if (buttonGiveToStartUIObjectData.getVisible()) {

            buttonGiveToStart = new JButton();
            // Station give to start text.
            buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Give_To_Start width.
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width,
                    buttonGiveToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);


            buttonGiveToStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the give to start flag, then queues its event.
                    buttonGiveToStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }


        // Entry for the give to stop button.
        buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "GiveToStop", 2);

        // Only built when visible.
        if (buttonGiveToStopUIObjectData.getVisible()) {

            buttonGiveToStop = new JButton();
            // Station give to stop text.
            buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Give_To_Stop width.
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width,
                    buttonGiveToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);


            buttonGiveToStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the give to stop flag before queuing.
                    buttonGiveToStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }

        // Entry for the BuySell From start button.
        buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromStart", 2);

        // A hidden entry leaves the field null.
        if (buttonBuySellFromStartUIObjectData.getVisible()) {

            buttonBuySellFromStart = new JButton();
            // Station BuySell From start text.
            buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station BuySell_From_Start width.
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Start_Width,
                    buttonBuySellFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);


            buttonBuySellFromStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the BuySell From start flag, then queues its event.
                    buttonBuySellFromStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }


        // Entry for the BuySell From stop button.
        buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromStop", 2);

        // Only built when visible.
        if (buttonBuySellFromStopUIObjectData.getVisible()) {

            buttonBuySellFromStop = new JButton();
            // Station BuySell From stop text.
            buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station BuySell_From_Stop width.
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Stop_Width,
                    buttonBuySellFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);


            buttonBuySellFromStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the BuySell From stop flag before queuing.
                    buttonBuySellFromStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }

        // Entry for the BuySell From offer start button.
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromOfferStart", 2);

        // A hidden entry leaves the field null.
        if (buttonBuySellFromOfferStartUIObjectData.getVisible()) {

            buttonBuySellFromOfferStart = new JButton();
            // Station BuySell From offer start text.
            buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false);
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station BuySell_From_OfferStart width.
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width,
                    buttonBuySellFromOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);


            buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the BuySell From offer start flag, then queues its event.
                    buttonBuySellFromOfferStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }

        // Entry for the BuySell From offer stop button.
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "BuySellFromOfferStop", 2);

        // Only built when visible.
        if (buttonBuySellFromOfferStopUIObjectData.getVisible()) {

            buttonBuySellFromOfferStop = new JButton();
            // Station BuySell From offer stop text.
            buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station BuySell_From_OfferStop width.
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width,
                    buttonBuySellFromOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);


            buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the BuySell From offer stop flag before queuing.
                    buttonBuySellFromOfferStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }

        // Entry for the general stop button, name "Stop".
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "Stop", 2);

        // A hidden entry leaves buttonStop null.
        if (buttonStopUIObjectData.getVisible()) {

            buttonStop = new JButton();
            // Station text from the ButtonStop key.
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Button_Stop width.
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width,
                    buttonStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);


            buttonStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the stop flag, then queues insertUIEventInQueue_ButtonStopPressed.
                    buttonStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        // Entry for the load from start button.
        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadFromStart", 2);

        // Only built when visible.
        if (buttonLoadFromStartUIObjectData.getVisible()) {

            buttonLoadFromStart = new JButton();
            // Station load from start text.
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Load_From_Start width.
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width,
                    buttonLoadFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);


            buttonLoadFromStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the load from start flag, then queues its event.
                    buttonLoadFromStartPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }


        // Entry for the load from stop button, the last component built by this method.
        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist(
                "Supply", "LoadFromStop", 2);

        // A hidden entry leaves the field null.
        if (buttonLoadFromStopUIObjectData.getVisible()) {

            buttonLoadFromStop = new JButton();
            // Station load from stop text.
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Sized from the station Load_From_Stop width.
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width,
                    buttonLoadFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(),
                    buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);


            buttonLoadFromStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Raises the load from stop flag before queuing.
                    buttonLoadFromStopPressed = true;
                    // add this to the queue for the manager to process
                    mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // Update buttons in Manager for the layoutMake panel
        mgrs.getSupplyMgr().uiUpdate_Buttons(stationData);
    }

//=============================================================================
// Function: layoutMakeVehicleActivityControlPanel
//=============================================================================
   public void layoutMakeVehicleActivityControlPanel()
   {
      // Same config load as the station method; both the station and the vehicle values are read
      // on every call.
      parseUIConfig();
            
      // Registers for all vehicle supply properties; propertyChange picks out the amount events.
      vehicleData.getSupplyData().addPropertyChangeListener(this);

//--------------------------- Amount label --------------------------------------------------------
      amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","Amount",0);
      // Comparing getVisible() with true has the same effect as the plain test in the station
      // method.
      if (amountLabelUIObjectData.getVisible() == true)
      {
         // object type 1: label
         amountLabelUIObjectData.setObjectType(1);
         // A fresh caption on each call, replacing any earlier one in the field.
         amountLabel = new JLabel();
         // Vehicle caption text from the config.
         amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
         // SwingConstants.CENTER is the constant the station method reaches through JLabel.CENTER.
         amountLabel.setVerticalTextPosition(SwingConstants.CENTER); 
         // Background set, while the caption keeps JLabel's default non-opaque state.
         amountLabel.setBackground(ui2DEnv.colorMainBackground);
         // Position from the stored entry.
         amountLabel.setLocation(amountLabelUIObjectData.getPos());
         // Height fixed before the width step.
         amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
         // Width settled by the entry from the vehicle AmountLabelWidth, the entry's current
         // width, the vehicle panel's text, the font and the main frame's Graphics.
         amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         // Size and preferred size copy the entry's size; the next setSize applies the preferred
         // size as the actual size.
         amountLabel.setSize(amountLabelUIObjectData.getSize());
         amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
         amountLabel.setSize(amountLabel.getPreferredSize());
         // Adds the caption to the vehicle activity control panel.
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
      }
//--------------------------- Amount value label --------------------------------------------------------
      amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","Amount",1);
      // Without a visible entry amountValue stays null and propertyChange skips its update.
      if (amountValueUIObjectData.getVisible() == true)
      {
         // Type 1 like every label entry.
         amountValueUIObjectData.setObjectType(1);
         amountValue = new JLabel();
         // Starts with the vehicle's current amount string.
         amountValue.setText(vehicleData.getSupplyData().getAmountSt());
         // Opaque so the background colour is painted.
         amountValue.setOpaque(true);
         amountValue.setVerticalTextPosition(SwingConstants.CENTER); 
         amountValue.setBackground(ui2DEnv.colorMainBackground);
         amountValue.setLocation(amountValueUIObjectData.getPos());
         amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
         // Sized from the vehicle AmountInfoWidth.
         amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         amountValue.setSize(amountValueUIObjectData.getSize());
         amountValue.setPreferredSize(amountValueUIObjectData.getSize());
         // Links the entry to the value label.
         amountValueUIObjectData.setJComponent(amountValue);
         // Adds the value label to the vehicle panel.
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
      }

//--------------------------- InfoTextRow label --------------------------------------------------------
      infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","InfoTextRow",0);
      // A hidden entry leaves infoTextRowLabel null.
      if (infoTextRowLabelUIObjectData.getVisible() == true)
      {
         // Type 1 for the info-row entry.
         infoTextRowLabelUIObjectData.setObjectType(1);
         infoTextRowLabel = new JLabel();
         // Empty until setInfoTextRowSt is called.
         infoTextRowLabel.setText("");
         // Opaque, like the value label.
         infoTextRowLabel.setOpaque(true);
         infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
         infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
         infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
         infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
         // Sized from the vehicle InfoTextRowLabelWidth.
         infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
         infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
         // Applies the preferred size as the actual size.
         infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
         // Adds the info row to the vehicle panel.
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
      }

//--------------------------- Button BuySell To Start --------------------------------------------------------
      buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToStart",2);
      // Same build steps as the station method, with vehicle texts and widths and the vehicle
      // panel.
      if (buttonBuySellToStartUIObjectData.getVisible() == true)
      {
         // New BuySell To start button for the vehicle panel.
         buttonBuySellToStart = new JButton();
         // Vehicle BuySell To start text.
         buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
         // 3-pixel left and right margin, none above or below.
         buttonBuySellToStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
         // Created disabled like every button.
         buttonBuySellToStart.setEnabled(false);
         buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         // Sized from the vehicle BuySell_To_Start width and the vehicle panel text.
         buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
         buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
         // Entry-to-button link.
         buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
         // Listener bound to this instance; it reads mgrs when clicked.
         buttonBuySellToStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the BuySell To start flag before queuing; the same manager method as the
               // station button.
               buttonBuySellToStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
            }
         });
      }

//--------------------------- Button BuySell To Stop --------------------------------------------------------
      buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToStop",2);
      // Only built when the BuySellToStop entry is visible.
      if (buttonBuySellToStopUIObjectData.getVisible() == true)
      {
         buttonBuySellToStop = new JButton();
         // Vehicle BuySell To stop text.
         buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);
         buttonBuySellToStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
         buttonBuySellToStop.setEnabled(false);
         buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         // Sized from the vehicle BuySell_To_Stop width.
         buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
         buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
         buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);
         buttonBuySellToStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the BuySell To stop flag, then queues its event.
               buttonBuySellToStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
            }
         });
      }

//--------------------------- Button BuySell To OfferStart --------------------------------------------------------
      buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToOfferStart",2);
      // Only built when the BuySellToOfferStart entry is visible.
      if (buttonBuySellToOfferStartUIObjectData.getVisible() == true)
      {
         buttonBuySellToOfferStart = new JButton();
         // Vehicle BuySell To offer start text.
         buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);
         buttonBuySellToOfferStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
         buttonBuySellToOfferStart.setEnabled(false);
         buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         // Sized from the vehicle BuySell_To_OfferStart width.
         buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
         buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
         buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
         buttonBuySellToOfferStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the offer start flag before queuing.
               buttonBuySellToOfferStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
            }
         });
      }

//--------------------------- Button BuySell To OfferStop --------------------------------------------------------
      buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellToOfferStop",2);
      // Only built when the BuySellToOfferStop entry is visible.
      if (buttonBuySellToOfferStopUIObjectData.getVisible() == true)
      {
         buttonBuySellToOfferStop = new JButton();
         // Vehicle BuySell To offer stop text.
         buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);
         buttonBuySellToOfferStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
         buttonBuySellToOfferStop.setEnabled(false);
         buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
         buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
         buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
         buttonBuySellToOfferStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the offer stop flag, then queues its event.
               buttonBuySellToOfferStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
            }
         });
      }

//--------------------------- Button Drop Start --------------------------------------------------------
      buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","DropStart",2);
      // Only built when the DropStart entry is visible.
      if (buttonDropStartUIObjectData.getVisible() == true)
      {
         buttonDropStart = new JButton();
         // Vehicle drop start text.
         buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
         buttonDropStart.setMargin(new Insets(0,3,0,3));
         buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
         buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
         buttonDropStart.setEnabled(false);
         buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
         buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
         buttonDropStartUIObjectData.setJComponent(buttonDropStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);
         buttonDropStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the drop start flag before queuing.
               buttonDropStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
            }
         });
      }

//--------------------------- Button Drop Stop --------------------------------------------------------
      buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","DropStop",2);
      // Only built when the DropStop entry is visible.
      if (buttonDropStopUIObjectData.getVisible() == true)
      {
         buttonDropStop = new JButton();
         // Vehicle drop stop text.
         buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);
         buttonDropStop.setMargin(new Insets(0,3,0,3));
         buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
         buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
         buttonDropStop.setEnabled(false);
         buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
         buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
         buttonDropStopUIObjectData.setJComponent(buttonDropStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);
         buttonDropStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the drop stop flag, then queues its event.
               buttonDropStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
            }
         });
      }

//--------------------------- Button Give From Start --------------------------------------------------------
      buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveFromStart",2);
      // Only built when the GiveFromStart entry is visible.
      if (buttonGiveFromStartUIObjectData.getVisible() == true)
      {
         buttonGiveFromStart = new JButton();
         // Vehicle give from start text.
         buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);
         buttonGiveFromStart.setMargin(new Insets(0,3,0,3));
         buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
         buttonGiveFromStart.setEnabled(false);
         buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
         buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
         buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);
         buttonGiveFromStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the give from start flag before queuing.
               buttonGiveFromStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
            }
         });
      }

//--------------------------- Button Give From Stop --------------------------------------------------------
      buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveFromStop",2);
      // Only built when the GiveFromStop entry is visible.
      if (buttonGiveFromStopUIObjectData.getVisible() == true)
      {
         buttonGiveFromStop = new JButton();
         // Vehicle give from stop text.
         buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);
         buttonGiveFromStop.setMargin(new Insets(0,3,0,3));
         buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
         buttonGiveFromStop.setEnabled(false);
         buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
         buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
         buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);
         buttonGiveFromStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the give from stop flag, then queues its event.
               buttonGiveFromStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
            }
         });
      }

//--------------------------- Button Load To RequestStart --------------------------------------------------------
      buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToRequestStart",2);
      // Only built when the LoadToRequestStart entry is visible.
      if (buttonLoadToRequestStartUIObjectData.getVisible() == true)
      {
         buttonLoadToRequestStart = new JButton();
         // Vehicle load to request start text.
         buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
         buttonLoadToRequestStart.setMargin(new Insets(0,3,0,3));
         buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
         buttonLoadToRequestStart.setEnabled(false);
         buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
         buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
         buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
         buttonLoadToRequestStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the load to request start flag before queuing.
               buttonLoadToRequestStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
            }
         });
      }

//--------------------------- Button Load To RequestStop --------------------------------------------------------
      buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToRequestStop",2);
      // Only built when the LoadToRequestStop entry is visible.
      if (buttonLoadToRequestStopUIObjectData.getVisible() == true)
      {
         buttonLoadToRequestStop = new JButton();
         // Vehicle load to request stop text.
         buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
         buttonLoadToRequestStop.setMargin(new Insets(0,3,0,3));
         buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
         buttonLoadToRequestStop.setEnabled(false);
         buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
         buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
         buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
         buttonLoadToRequestStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the load to request stop flag, then queues its event.
               buttonLoadToRequestStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
            }
         });
      }

//--------------------------- Button Load To Start --------------------------------------------------------
      buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToStart",2);
      // Only built when the LoadToStart entry is visible.
      if (buttonLoadToStartUIObjectData.getVisible() == true)
      {
         buttonLoadToStart = new JButton();
         // Vehicle load to start text.
         buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
         buttonLoadToStart.setMargin(new Insets(0,3,0,3));
         buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
         buttonLoadToStart.setEnabled(false);
         buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
         buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
         buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
         buttonLoadToStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the load to start flag before queuing.
               buttonLoadToStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
            }
         });
      }

//--------------------------- Button Load To Stop --------------------------------------------------------
      buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadToStop",2);
      // Only built when the LoadToStop entry is visible.
      if (buttonLoadToStopUIObjectData.getVisible() == true)
      {
         buttonLoadToStop = new JButton();
         // Vehicle load to stop text.
         buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
         buttonLoadToStop.setMargin(new Insets(0,3,0,3));
         buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
         buttonLoadToStop.setEnabled(false);
         buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
         buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
         buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
         buttonLoadToStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the load to stop flag, then queues its event.
               buttonLoadToStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
            }
         });
      }

//--------------------------- Button Make Start --------------------------------------------------------
      buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","MakeStart",2);
      // Only built when the MakeStart entry is visible.
      if (buttonMakeStartUIObjectData.getVisible() == true)
      {
         buttonMakeStart = new JButton();
         // Vehicle make start text.
         buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
         buttonMakeStart.setMargin(new Insets(0,3,0,3));
         buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
         buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
         buttonMakeStart.setEnabled(false);
         buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
         buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
         buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);
         buttonMakeStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the make start flag before queuing.
               buttonMakeStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
            }
         });
      }

//--------------------------- Button Make Stop --------------------------------------------------------
      buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","MakeStop",2);
      // Only built when the MakeStop entry is visible.
      if (buttonMakeStopUIObjectData.getVisible() == true)
      {
         buttonMakeStop = new JButton();
         // Vehicle make stop text.
         buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);
         buttonMakeStop.setMargin(new Insets(0,3,0,3));
         buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
         buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
         buttonMakeStop.setEnabled(false);
         buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
         buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
         buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);
         buttonMakeStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the make stop flag, then queues its event.
               buttonMakeStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
            }
         });
      }

//--------------------------- Button Give To RequestStart --------------------------------------------------------
      buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToRequestStart",2);
      // Only built when the GiveToRequestStart entry is visible.
      if (buttonGiveToRequestStartUIObjectData.getVisible() == true)
      {
         buttonGiveToRequestStart = new JButton();
         // Vehicle give to request start text.
         buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);
         buttonGiveToRequestStart.setMargin(new Insets(0,3,0,3));
         buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
         buttonGiveToRequestStart.setEnabled(false);
         buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
         buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
         buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);
         buttonGiveToRequestStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the give to request start flag before queuing.
               buttonGiveToRequestStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
            }
         });
      }

//--------------------------- Button Give To RequestStop --------------------------------------------------------
      buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToRequestStop",2);
      // Only built when the GiveToRequestStop entry is visible.
      if (buttonGiveToRequestStopUIObjectData.getVisible() == true)
      {
         buttonGiveToRequestStop = new JButton();
         // Vehicle give to request stop text.
         buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);
         buttonGiveToRequestStop.setMargin(new Insets(0,3,0,3));
         buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
         buttonGiveToRequestStop.setEnabled(false);
         buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
         buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
         buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);
         buttonGiveToRequestStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the give to request stop flag, then queues its event.
               buttonGiveToRequestStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
            }
         });
      }

//--------------------------- Button Give To Start --------------------------------------------------------
      buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToStart",2);
      // Only built when the GiveToStart entry is visible.
      if (buttonGiveToStartUIObjectData.getVisible() == true)
      {
         buttonGiveToStart = new JButton();
         // Vehicle give to start text.
         buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);
         buttonGiveToStart.setMargin(new Insets(0,3,0,3));
         buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
         buttonGiveToStart.setEnabled(false);
         buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
         buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
         buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);
         buttonGiveToStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the give to start flag before queuing.
               buttonGiveToStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
            }
         });
      }

//--------------------------- Button Give To Stop --------------------------------------------------------
      buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","GiveToStop",2);
      // Only built when the GiveToStop entry is visible.
      if (buttonGiveToStopUIObjectData.getVisible() == true)
      {
         buttonGiveToStop = new JButton();
         // Vehicle give to stop text.
         buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);
         buttonGiveToStop.setMargin(new Insets(0,3,0,3));
         buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
         buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
         buttonGiveToStop.setEnabled(false);
         buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
         buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
         buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);
         buttonGiveToStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the give to stop flag, then queues its event.
               buttonGiveToStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
            }
         });
      }

//--------------------------- Button BuySell From Start --------------------------------------------------------
      buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromStart",2);
      // Only built when the BuySellFromStart entry is visible.
      if (buttonBuySellFromStartUIObjectData.getVisible() == true)
      {
         buttonBuySellFromStart = new JButton();
         // Vehicle BuySell From start text.
         buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);
         buttonBuySellFromStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
         buttonBuySellFromStart.setEnabled(false);
         buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
         buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
         buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);
         buttonBuySellFromStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the BuySell From start flag before queuing.
               buttonBuySellFromStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
            }
         });
      }

//--------------------------- Button BuySell From Stop --------------------------------------------------------
      buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromStop",2);
      // Only built when the BuySellFromStop entry is visible.
      if (buttonBuySellFromStopUIObjectData.getVisible() == true)
      {
         buttonBuySellFromStop = new JButton();
         // Vehicle BuySell From stop text.
         buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);
         buttonBuySellFromStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
         buttonBuySellFromStop.setEnabled(false);
         buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
         buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
         buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);
         buttonBuySellFromStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the BuySell From stop flag, then queues its event.
               buttonBuySellFromStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
            }
         });
      }

//--------------------------- Button BuySell From OfferStart --------------------------------------------------------
      buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromOfferStart",2);
      // Only built when the BuySellFromOfferStart entry is visible.
      if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true)
      {
         buttonBuySellFromOfferStart = new JButton();
         // Vehicle BuySell From offer start text.
         buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);
         buttonBuySellFromOfferStart.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
         buttonBuySellFromOfferStart.setEnabled(false);
         buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
         buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
         buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
         buttonBuySellFromOfferStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the BuySell From offer start flag before queuing.
               buttonBuySellFromOfferStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
            }
         });
      }

//--------------------------- Button BuySell From OfferStop --------------------------------------------------------
      buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","BuySellFromOfferStop",2);
      // Only built when the BuySellFromOfferStop entry is visible.
      if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true)
      {
         buttonBuySellFromOfferStop = new JButton();
         // Vehicle BuySell From offer stop text.
         buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);
         buttonBuySellFromOfferStop.setMargin(new Insets(0,3,0,3));
         buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
         buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
         buttonBuySellFromOfferStop.setEnabled(false);
         buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
         buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
         buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
         buttonBuySellFromOfferStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the BuySell From offer stop flag, then queues its event.
               buttonBuySellFromOfferStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
            }
         });
      }

//--------------------------- Button Stop --------------------------------------------------------
      buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","Stop",2);
      // Only built when the Stop entry is visible.
      if (buttonStopUIObjectData.getVisible() == true)
      {
         buttonStop = new JButton();
         // Vehicle text from the ButtonStop key.
         buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);
         buttonStop.setMargin(new Insets(0,3,0,3));
         buttonStop.setBackground(ui2DEnv.colorMainBackground);
         buttonStop.setLocation(buttonStopUIObjectData.getPos());
         buttonStop.setEnabled(false);
         buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonStop.setSize(buttonStopUIObjectData.getSize());
         buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
         buttonStopUIObjectData.setJComponent(buttonStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
         buttonStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the stop flag, then queues insertUIEventInQueue_ButtonStopPressed.
               buttonStopPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonStopPressed();
            }
         });
      }

//--------------------------- Button Load From Start --------------------------------------------------------
      buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadFromStart",2);
      // Only built when the LoadFromStart entry is visible.
      if (buttonLoadFromStartUIObjectData.getVisible() == true)
      {
         buttonLoadFromStart = new JButton();
         // Vehicle load from start text.
         buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
         buttonLoadFromStart.setMargin(new Insets(0,3,0,3));
         buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
         buttonLoadFromStart.setEnabled(false);
         buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
         buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
         buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
         buttonLoadFromStart.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               // Raises the load from start flag before queuing.
               buttonLoadFromStartPressed = true;
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
            }
         });
      }

//--------------------------- Button Load From Stop --------------------------------------------------------
      buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Supply","LoadFromStop",2);
      // Only built when the LoadFromStop entry is visible, the last component of this method
      // before the manager update.
      if (buttonLoadFromStopUIObjectData.getVisible() == true)
      {
         buttonLoadFromStop = new JButton();
         // Vehicle load from stop text.
         buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
         buttonLoadFromStop.setMargin(new Insets(0,3,0,3));
         buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
         buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
         buttonLoadFromStop.setEnabled(false);
         buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
         buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
         buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
         buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
         buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
         vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
         buttonLoadFromStop.addActionListener(new ActionListener()
         { public void actionPerformed(ActionEvent e)
            {
               buttonLoadFromStopPressed = true;
               // Raises the load from stop flag, then queues its event.
               mgrs.getSupplyMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
            }
         });
      }

//----------------------------------------------------------
      mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleData);

   }
   
   /**
    * Receives events from every supply data object this instance was registered on, whether by
    * doInit or by a layout method, and updates the amount value label only for amount events. The
    * vehicle is checked first: with vehicleData and the label both present, the vehicle amount is
    * shown even when the event came from a station's supply data.
    */
   @Override
   public void propertyChange (PropertyChangeEvent evt)
   {
      // Any exception in the update is printed and swallowed, so it does not propagate back to the
      // code that fired the event.
      try
      {
         // A PropertyChangeEvent may carry a null property name; that throws here, lands in the
         // catch below and leaves the label unchanged.
         if (evt.getPropertyName().equals(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT) )
         {
            // Re-reads the amount string from the vehicle's supply data rather than using the
            // event's new value.
            if (vehicleData != null && amountValue != null)
            {
               amountValue.setText(vehicleData.getSupplyData().getAmountSt());
            }
            else
            {
               // Reached when there is no vehicle or no value label; with no value label this test
               // also fails, so nothing is written.
               if (stationData != null && amountValue != null)
               {
                  amountValue.setText(stationData.getSupplyData().getAmountSt());
               }
            }
         }
      }
      catch (Exception e)
      {
         // Prints the stack trace and returns, keeping the label text from before the failed
         // update.
         e.printStackTrace();
      }
   }
}
