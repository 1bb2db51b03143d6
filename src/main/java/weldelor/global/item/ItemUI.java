package weldelor.global.item;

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
 * Holds the item panel widgets (amount label and value, info text row, and one start/stop button
 * pair per item action) for a vehicle or a station. It listens for supply amount changes on the
 * item data it controls.
 */
public class ItemUI implements PropertyChangeListener {
	
	/**
	 * These three are injected through the setters below rather than the constructor and stay null
	 * until set.
	 */
	private Environment env;
	private UI2DEnv ui2DEnv;
	private Managers mgrs;
	/**
	 * Either reference may stay null; doInit and the rest of the class check each one separately.
	 */
	private StationData stationData = null;
    private VehicleData vehicleData = null;
	/**
	 * Each action has a button text and a button width, kept separately for the vehicle and the
	 * station activity controls. Every width starts at 50 until something assigns it.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
	
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;

	/*********************************************************************************************
	 *                                         GET/SET
	 *********************************************************************************************/
	
	public StationData getStationData() {
		return stationData;
	}
	
	public void setStationData(StationData stationData) {
		this.stationData = stationData;
	}
	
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

	/*********************************************************************************************
	 *                                          INIT
	 *********************************************************************************************/
	
	public void doInit() {
		// Each side is handled on its own: a vehicle, a station or both may be attached, and each
		// one that is set can register this object for supply amount changes.
		if (vehicleData != null) {
	        // Only registers when this client controls the vehicle; for other vehicles no amount
	        // updates are delivered to this UI.
	        if (vehicleData.localData.getControlThisVehicle()) {
	        	// Registration is limited to ItemConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, so other
	        	// property changes on the item data do not reach this listener.
	        	vehicleData.getItemData().addPropertyChangeListener(ItemConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
	        }
		}
		if (stationData != null) {
	        // Same rule for stations: amount changes are only listened for on a station this
	        // client controls.
	        if (stationData.localData.getControlThisStation()) {
	        	stationData.getItemData().addPropertyChangeListener(ItemConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
	        }
		}
	}
	
	/*********************************************************************************************
	 *                                          ACTION_BUTTONS_AND_LABELS
	 *********************************************************************************************/
	
	//////////////////////
	/// amountLabel /////
	//////////////////////
	public UIObjectData amountLabelUIObjectData = null;
	private JLabel amountLabel;
	/**
	 * Returns 0 rather than failing while the label is absent, so a caller summing the widths of a
	 * row counts a missing control as taking no space.
	 */
	public int getAmountLabelWidth() {
		if (amountLabel != null) {
			return amountLabel.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Does nothing while the label has not been created, so it is harmless to call before the
	 * panel is built.
	 */
	public void setAmountLabelWidth(int inWidth) {
		if (amountLabel != null) {
			// The label variants also record the width in their UIObjectData, so
			// amountLabelUIObjectData must be non-null whenever amountLabel exists. Otherwise this
			// line throws a NullPointerException.
			amountLabelUIObjectData.setWidth(inWidth);
			// Width, preferred, minimum and maximum are all pinned to one Dimension so layout
			// managers that honour the min/max bounds (such as BoxLayout) can neither stretch nor
			// shrink the label. The height is kept from the current preferred height, so a 90x18
			// label given setAmountLabelWidth(120) becomes 120x18 in all three sizes.
			Dimension size = new Dimension(inWidth, amountLabel.getPreferredSize().height);
			amountLabel.setPreferredSize(size);
			amountLabel.setMaximumSize(size);
			amountLabel.setMinimumSize(size);
		}
	}
	
	//////////////////////
	/// amountValue /////
	//////////////////////
	public UIObjectData amountValueUIObjectData = null;
	private JLabel amountValue;
	/**
	 * Exposes the value label itself so callers can change its text directly; it is null until the
	 * label is created.
	 */
	public JLabel getAmountValueLabel() {
		return amountValue;
	}
	public int getAmountValueWidth() {
		if (amountValue != null) {
			return amountValue.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setAmountValueWidth(int inWidth) {
		if (amountValue != null) {
			// amountValueUIObjectData must be non-null whenever amountValue exists, since the new
			// width is written there before the component is resized.
			amountValueUIObjectData.setWidth(inWidth);
			Dimension size = new Dimension(inWidth, amountValue.getPreferredSize().height);
			amountValue.setPreferredSize(size);
			amountValue.setMaximumSize(size);
			amountValue.setMinimumSize(size);
		}
	}
	
	//////////////////////
	/// infoTextRow //////
	//////////////////////
	public UIObjectData infoTextRowLabelUIObjectData = null;
	private JLabel infoTextRowLabel;
	/**
	 * Unlike the other members this has no null check, so it may only be called after
	 * infoTextRowLabel has been created. Otherwise it throws a NullPointerException.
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
	public void setInfoTextRowLabelWidth(int inWidth) {
		if (infoTextRowLabel != null) {
			// As with the amount labels, infoTextRowLabelUIObjectData must be set whenever the
			// label exists, because the width is stored there too.
			infoTextRowLabelUIObjectData.setWidth(inWidth);
			Dimension size = new Dimension(inWidth, infoTextRowLabel.getPreferredSize().height);
			infoTextRowLabel.setPreferredSize(size);
			infoTextRowLabel.setMaximumSize(size);
			infoTextRowLabel.setMinimumSize(size);
		}
	}
	
	//////////////////////
	/// buttonBuySell To Start /////
	//////////////////////
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	/**
	 * Each action button is public, along with its UIObjectData and a pressed flag. The flag
	 * starts false and is not changed by anything in this class.
	 */
	public JButton buttonBuySellToStart;
	public boolean buttonBuySellToStartPressed = false;
	
	public int getButtonBuySellToStartWidth() {
		// Like the label getters, every button width getter reports 0 while its button is null,
		// and the actual preferred width once it exists.
		if (buttonBuySellToStart != null) {
			return buttonBuySellToStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Button width setters follow the same fixed-size rule as the labels: preferred, minimum and
	 * maximum all get the new width at the current preferred height. Unlike the labels, they leave
	 * the matching UIObjectData untouched.
	 */
	public void setButtonBuySellToStartWidth(int inWidth) {
		if (buttonBuySellToStart != null) {
			// For example, a button whose preferred size is 64x26 becomes exactly 100x26 after
			// setButtonBuySellToStartWidth(100). It then keeps that size whatever room the
			// container offers.
			Dimension size = new Dimension(inWidth, buttonBuySellToStart.getPreferredSize().height);
			buttonBuySellToStart.setPreferredSize(size);
			buttonBuySellToStart.setMaximumSize(size);
			buttonBuySellToStart.setMinimumSize(size);
		}
	}
	//////////////////////
	/// buttonBuySellToStop /////
	//////////////////////
	public UIObjectData buttonBuySellToStopUIObjectData = null;
	public JButton buttonBuySellToStop;
	public boolean buttonBuySellToStopPressed = false;
	
	public int getButtonBuySellToStopWidth() {
		if (buttonBuySellToStop != null) {
			return buttonBuySellToStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonBuySellToStopWidth(int inWidth) {
		if (buttonBuySellToStop != null) {
			Dimension size = new Dimension(inWidth, buttonBuySellToStop.getPreferredSize().height);
			buttonBuySellToStop.setPreferredSize(size);
			buttonBuySellToStop.setMaximumSize(size);
			buttonBuySellToStop.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonBuySellToOfferStart /////
	//////////////////////
	public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
	/**
	 * The Offer start/stop pair is kept apart from the plain BuySell To start/stop pair. Each pair
	 * has its own button, flag and width.
	 */
	public JButton buttonBuySellToOfferStart;
	public boolean buttonBuySellToOfferStartPressed = false;
	
	public int getButtonBuySellToOfferStartWidth() {
		if (buttonBuySellToOfferStart != null) {
			return buttonBuySellToOfferStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonBuySellToOfferStartWidth(int inWidth) {
		if (buttonBuySellToOfferStart != null) {
			Dimension size = new Dimension(inWidth, buttonBuySellToOfferStart.getPreferredSize().height);
			buttonBuySellToOfferStart.setPreferredSize(size);
			buttonBuySellToOfferStart.setMaximumSize(size);
			buttonBuySellToOfferStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonBuySellToOfferStop /////
	//////////////////////
	public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
	public JButton buttonBuySellToOfferStop;
	public boolean buttonBuySellToOfferStopPressed = false;
	
	public int getButtonBuySellToOfferStopWidth() {
		if (buttonBuySellToOfferStop != null) {
			return buttonBuySellToOfferStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonBuySellToOfferStopWidth(int inWidth) {
		if (buttonBuySellToOfferStop != null) {
			Dimension size = new Dimension(inWidth, buttonBuySellToOfferStop.getPreferredSize().height);
			buttonBuySellToOfferStop.setPreferredSize(size);
			buttonBuySellToOfferStop.setMaximumSize(size);
			buttonBuySellToOfferStop.setMinimumSize(size);
		}
	}
	//////////////////////
	/// buttonDrop Start /////
	//////////////////////
	public UIObjectData buttonDropStartUIObjectData = null;
	public JButton buttonDropStart;
	public boolean buttonDropStartPressed = false;
	
	public int getButtonDropStartWidth() {
		if (buttonDropStart != null) {
			return buttonDropStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonDropStartWidth(int inWidth) {
		if (buttonDropStart != null) {
			Dimension size = new Dimension(inWidth, buttonDropStart.getPreferredSize().height);
			buttonDropStart.setPreferredSize(size);
			buttonDropStart.setMaximumSize(size);
			buttonDropStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonDrop Stop /////
	//////////////////////
	public UIObjectData buttonDropStopUIObjectData = null;
	public JButton buttonDropStop;
	public boolean buttonDropStopPressed = false;
	
	public int getButtonDropStopWidth() {
		if (buttonDropStop != null) {
			return buttonDropStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonDropStopWidth(int inWidth) {
		if (buttonDropStop != null) {
			Dimension size = new Dimension(inWidth, buttonDropStop.getPreferredSize().height);
			buttonDropStop.setPreferredSize(size);
			buttonDropStop.setMaximumSize(size);
			buttonDropStop.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonGive From Start /////
	//////////////////////
	public UIObjectData buttonGiveFromStartUIObjectData = null;
	public JButton buttonGiveFromStart;
	public boolean buttonGiveFromStartPressed = false;
	
	public int getButtonGiveFromStartWidth() {
		if (buttonGiveFromStart != null) {
			return buttonGiveFromStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonGiveFromStartWidth(int inWidth) {
		if (buttonGiveFromStart != null) {
			Dimension size = new Dimension(inWidth, buttonGiveFromStart.getPreferredSize().height);
			buttonGiveFromStart.setPreferredSize(size);
			buttonGiveFromStart.setMaximumSize(size);
			buttonGiveFromStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonGive From Stop /////
	//////////////////////
	public UIObjectData buttonGiveFromStopUIObjectData = null;
	public JButton buttonGiveFromStop;
	public boolean buttonGiveFromStopPressed = false;
	
	public int getButtonGiveFromStopWidth() {
		if (buttonGiveFromStop != null) {
			return buttonGiveFromStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonGiveFromStopWidth(int inWidth) {
		if (buttonGiveFromStop != null) {
			Dimension size = new Dimension(inWidth, buttonGiveFromStop.getPreferredSize().height);
			buttonGiveFromStop.setPreferredSize(size);
			buttonGiveFromStop.setMaximumSize(size);
			buttonGiveFromStop.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonLoad To RequestStart /////
	//////////////////////
	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	/**
	 * The Load To and Give To actions each come in two pairs: a RequestStart/RequestStop pair and,
	 * for Load, a plain Start/Stop pair. Every one of these is a separate button with its own
	 * flag.
	 */
	public JButton buttonLoadToRequestStart;
	public boolean buttonLoadToRequestStartPressed = false;
	
	public int getButtonLoadToRequestStartWidth() {
		if (buttonLoadToRequestStart != null) {
			return buttonLoadToRequestStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonLoadToRequestStartWidth(int inWidth) {
		if (buttonLoadToRequestStart != null) {
			Dimension size = new Dimension(inWidth, buttonLoadToRequestStart.getPreferredSize().height);
			buttonLoadToRequestStart.setPreferredSize(size);
			buttonLoadToRequestStart.setMaximumSize(size);
			buttonLoadToRequestStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonLoad To RequestStop /////
	//////////////////////
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;
	
	public int getButtonLoadToRequestStopWidth() {
		if (buttonLoadToRequestStop != null) {
			return buttonLoadToRequestStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonLoadToRequestStopWidth(int inWidth) {
		if (buttonLoadToRequestStop != null) {
			Dimension size = new Dimension(inWidth, buttonLoadToRequestStop.getPreferredSize().height);
			buttonLoadToRequestStop.setPreferredSize(size);
			buttonLoadToRequestStop.setMaximumSize(size);
			buttonLoadToRequestStop.setMinimumSize(size);
		}
	}
	//////////////////////
	/// buttonLoad To Start /////
	//////////////////////
	public UIObjectData buttonLoadToStartUIObjectData = null;
	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;
	
	public int getButtonLoadToStartWidth() {
		if (buttonLoadToStart != null) {
			return buttonLoadToStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonLoadToStartWidth(int inWidth) {
		if (buttonLoadToStart != null) {
			Dimension size = new Dimension(inWidth, buttonLoadToStart.getPreferredSize().height);
			buttonLoadToStart.setPreferredSize(size);
			buttonLoadToStart.setMaximumSize(size);
			buttonLoadToStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonLoad To Stop /////
	//////////////////////
	public UIObjectData buttonLoadToStopUIObjectData = null;
	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;
	
	public int getButtonLoadToStopWidth() {
		if (buttonLoadToStop != null) {
			return buttonLoadToStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonLoadToStopWidth(int inWidth) {
		if (buttonLoadToStop != null) {
			Dimension size = new Dimension(inWidth, buttonLoadToStop.getPreferredSize().height);
			buttonLoadToStop.setPreferredSize(size);
			buttonLoadToStop.setMaximumSize(size);
			buttonLoadToStop.setMinimumSize(size);
		}
	}
	
	//////////////////////
	/// buttonMake Start /////
	//////////////////////
	public UIObjectData buttonMakeStartUIObjectData = null;
	public JButton buttonMakeStart;
	public boolean buttonMakeStartPressed = false;
	
	public int getButtonMakeStartWidth() {
		if (buttonMakeStart != null) {
			return buttonMakeStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonMakeStartWidth(int inWidth) {
		if (buttonMakeStart != null) {
			Dimension size = new Dimension(inWidth, buttonMakeStart.getPreferredSize().height);
			buttonMakeStart.setPreferredSize(size);
			buttonMakeStart.setMaximumSize(size);
			buttonMakeStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonMake Stop /////
	//////////////////////
	public UIObjectData buttonMakeStopUIObjectData = null;
	public JButton buttonMakeStop;
	public boolean buttonMakeStopPressed = false;
	
	public int getButtonMakeStopWidth() {
		if (buttonMakeStop != null) {
			return buttonMakeStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonMakeStopWidth(int inWidth) {
		if (buttonMakeStop != null) {
			Dimension size = new Dimension(inWidth, buttonMakeStop.getPreferredSize().height);
			buttonMakeStop.setPreferredSize(size);
			buttonMakeStop.setMaximumSize(size);
			buttonMakeStop.setMinimumSize(size);
		}
	}
	
	//////////////////////
	/// buttonGive To RequestStart /////
	//////////////////////
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	public JButton buttonGiveToRequestStart;
	public boolean buttonGiveToRequestStartPressed = false;
	
	public int getButtonGiveToRequestStartWidth() {
		if (buttonGiveToRequestStart != null) {
			return buttonGiveToRequestStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	public void setButtonGiveToRequestStartWidth(int inWidth) {
		if (buttonGiveToRequestStart != null) {
			Dimension size = new Dimension(inWidth, buttonGiveToRequestStart.getPreferredSize().height);
			buttonGiveToRequestStart.setPreferredSize(size);
			buttonGiveToRequestStart.setMaximumSize(size);
			buttonGiveToRequestStart.setMinimumSize(size);
		}
	}

	//////////////////////
	/// buttonGive To RequestStop /////
	//////////////////////
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	public JButton buttonGiveToRequestStop;
	public boolean buttonGiveToRequestStopPressed = false;
	
	public int getButtonGiveToRequestStopWidth() {
		if (buttonGiveToRequestStop != null) {
			return buttonGiveToRequestStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
}
