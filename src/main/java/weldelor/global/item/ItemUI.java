/*
 * Builds and maintains the item section of a station's or a vehicle's activity-control panel: an
 * amount caption, a live amount value, an info text row and a row of start/stop action buttons. A
 * caller injects the environment, UI environment, managers and a StationData or VehicleData
 * through the setters, then calls one of the two layout methods. Each layout method first loads
 * localized texts and widths through parseUIConfig, then creates only the widgets whose
 * UIObjectData reports visible. Button clicks set a public pressed flag and queue an event with
 * the item manager, while amount changes arrive through propertyChange and rewrite the value
 * label.
 */
package weldelor.global.item;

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
import java.awt.event.ActionListener;
import javax.swing.SwingConstants;
import java.beans.PropertyChangeEvent;

/**
 * Serves either a station or a vehicle through one shared set of widget, flag and UIObjectData
 * fields. If both layout methods run on one instance, those fields point at the widgets of
 * whichever ran last, while propertyChange still checks vehicleData first. Implementing
 * PropertyChangeListener lets the owner's item data push amount changes straight to the value
 * label, with no polling.
 */
public class ItemUI implements PropertyChangeListener {
	
	/**
	 * Source of getUIEnv(), which parseUIConfig and both layout methods use for config lookups,
	 * label and button heights and the main frame's Graphics. It must be set with setEnv before
	 * either layout method runs, or the first env access throws a NullPointerException.
	 */
	private Environment env;
	/**
	 * Supplies colorMainBackground, which every widget in both layout methods takes as its
	 * background colour; it must be set through setUI2DEnv before layout, since each block reads
	 * it directly.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Gives access to the item manager, which every click handler queues its event with and which
	 * each layout method calls uiUpdate_Buttons on at its end. The handlers read this field at
	 * click time rather than at layout time, so it must stay set for as long as the buttons can be
	 * clicked.
	 */
	private Managers mgrs;
	/**
	 * Station this instance belongs to, or null. layoutMakeStationActivityControlPanel
	 * dereferences it without a check, and propertyChange falls back to it only when vehicleData
	 * is null.
	 */
	private StationData stationData = null;
    /**
     * Vehicle this instance belongs to, or null. layoutMakeVehicleActivityControlPanel
     * dereferences it without a check, and propertyChange tests it before stationData, so the
     * vehicle's amount is shown whenever both are set.
     */
    private VehicleData vehicleData = null;
	/**
	 * Button settings come in four-field groups per action: vehicle text, vehicle width, station
	 * text, station width. parseUIConfig overwrites every field of each group at the start of
	 * either layout method, so these initializers are only seen by code that reads the fields
	 * before a layout method has run. This group feeds buttonBuySellToOfferStart on both panels.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	/**
	 * Passed as the configured width to setWidthBasedOnConfigData when the vehicle panel sizes
	 * buttonBuySellToOfferStart; the station field two lines down is used only by the station
	 * layout, so the two panels can size the same action differently.
	 */
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	
	/**
	 * BuySellToOfferStop group; its texts label buttonBuySellToOfferStop, which on either panel
	 * sets buttonBuySellToOfferStopPressed and queues
	 * insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed when clicked.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	
	/**
	 * Drop start group. The width reaches setWidthBasedOnConfigData together with the saved
	 * UIObjectData width, the panel text, the button font and the main frame's Graphics, and that
	 * call decides the final width stored in the UIObjectData.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
	
	/**
	 * Drop stop group, the counterpart of the drop start group above; the two buttons share
	 * nothing but their panel, and each keeps its own pressed flag and queued event.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
	
	/**
	 * Give-from start group, read by both buttonGiveFromStart blocks. The config key for each
	 * field is its name without the configLanguage_ or configUI_ prefix, for example
	 * VehicleActivityControl_ButtonText_Give_From_Start for the first field here.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
	
	/**
	 * Give-from stop group. Like the other groups it is assigned by parseUIConfig before the
	 * matching button is built, so changing these initializers does not change what a laid-out
	 * button shows.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
	
	/**
	 * Load-to request start group. Request buttons and plain load-to buttons are separate actions
	 * with separate groups, separate texts and separate queued events (RequestStart versus Start).
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	
	/**
	 * Load-to request stop group, matching the request start group above and feeding
	 * buttonLoadToRequestStop on each panel.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	
	/**
	 * Plain load-to start group; its station text is read from
	 * StationActivityControl_ButtonText_Load_To_Start and its station width from
	 * StationActivityControl_Button_Load_To_Start_Width.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	
	/**
	 * Load-to stop group, used by buttonLoadToStop, whose click queues
	 * insertUIEventInQueue_ButtonText_Load_To_StopPressed.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	
	/**
	 * Make start group, used by buttonMakeStart on both panels.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	
	/**
	 * Make stop group, used by buttonMakeStop; like every button it is created disabled and left
	 * for uiUpdate_Buttons to revise.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	
	/**
	 * Give-to request start group. The later Give_To_Start and Give_To_Stop groups are declared
	 * further down, next to their buttons, rather than here.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	
	/**
	 * Give-to request stop group, feeding buttonGiveToRequestStop and its width setter's initial
	 * size.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	
	/**
	 * BuySell-to start group; the offer variants at the top of the list are separate buttons with
	 * their own groups and events.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
	
	/**
	 * BuySell-to stop group, the last of the groups declared together at the top; the remaining
	 * groups sit beside their buttons further down.
	 */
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
	
	/**
	 * Assigning a station does not clear vehicleData. Because propertyChange tests vehicleData
	 * first, an instance meant to show a station's amount has to keep vehicleData null.
	 */
	public void setStationData(StationData stationData) {
		this.stationData = stationData;
	}
	
	public VehicleData getVehicleData() {
		return vehicleData;
	}
	
	/**
	 * Assigning a vehicle does not clear stationData; doInit subscribes to each one that is set
	 * and whose local control flag is true, independently of the other.
	 */
	public void setVehicleData(VehicleData vehicleData) {
		this.vehicleData = vehicleData;
	}
	
	/**
	 * env, ui2DEnv and mgrs have no getters and no null checks; each is dereferenced directly
	 * inside the layout methods or the click handlers, so all three have to be set first.
	 */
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
		// Subscribes only to SUPPLY_PROPERTY_CHANGE_AMOUNT, and only for a vehicle or station
		// whose local data reports that this client controls it; otherwise no amount updates reach
		// propertyChange through this path. The vehicle and station checks run independently, so
		// an instance holding both can subscribe to both.
		if (vehicleData != null) {
	        if (vehicleData.localData.getControlThisVehicle()) {
	        	// The two-argument overload filters by property name, unlike the layout methods,
	        	// which register this same object for every property of the item data; both
	        	// registrations end in the same propertyChange, which only rewrites label text.
	        	vehicleData.getItemData().addPropertyChangeListener(ItemConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, this);
	        }
		}
		if (stationData != null) {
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
	/**
	 * Caption label. It stays null until a layout method runs with the Amount entry at index 0
	 * visible, which is why every accessor below tests it before use.
	 */
	private JLabel amountLabel;
	/**
	 * Reports the label's preferred width, which the layout methods set from the UIObjectData
	 * size, and 0 when the label was never created, so a hidden caption counts as zero width and
	 * callers never get a NullPointerException.
	 */
	public int getAmountLabelWidth() {
		if (amountLabel != null) {
			return amountLabel.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Writes the width to the UIObjectData as well as the label, keeping the stored model and the
	 * component in step. amountLabelUIObjectData is not null-checked, but in both layout methods
	 * it is assigned before the label is created, so a non-null label implies non-null data.
	 * Example: inWidth 80 with a preferred height of 20 fixes preferred, minimum and maximum size
	 * at 80 by 20.
	 */
	public void setAmountLabelWidth(int inWidth) {
		if (amountLabel != null) {
			amountLabelUIObjectData.setWidth(inWidth);
			// The height is taken from the current preferred size, so only the width changes;
			// minimum and maximum are set to the same Dimension so layout managers that honour
			// them cannot stretch or squeeze the label away from inWidth.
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
	/**
	 * Live amount text, filled from getAmountSt() during layout and rewritten by propertyChange on
	 * each amount event while it is non-null.
	 */
	private JLabel amountValue;
	/**
	 * Returns the label itself, which is null if the value entry was hidden or no layout method
	 * has run; text set through this reference is overwritten by the next amount event.
	 */
	public JLabel getAmountValueLabel() {
		return amountValue;
	}
	/**
	 * Same null-to-zero rule as the caption: a missing value label reports width 0.
	 */
	public int getAmountValueWidth() {
		if (amountValue != null) {
			return amountValue.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Same fixing of preferred, minimum and maximum size as setAmountLabelWidth, and likewise
	 * records the width in amountValueUIObjectData. After layout the preferred height kept here
	 * equals globalLabelHight, because layout set the preferred size from the UIObjectData right
	 * after setHeight.
	 */
	public void setAmountValueWidth(int inWidth) {
		if (amountValue != null) {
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
	/**
	 * Status line, created with empty text, so it shows nothing until setInfoTextRowSt is called.
	 */
	private JLabel infoTextRowLabel;
	public void setInfoTextRowSt(String st) {
		// No null check here: calling this before a layout method has created the label, or when
		// the InfoTextRow entry is hidden, makes setText throw a NullPointerException, so callers
		// must only use it after a visible layout.
		infoTextRowLabel.setText(st);
	}
	/**
	 * Reports 0 for a missing info row, matching the other width getters.
	 */
	public int getInfoTextRowLabelWidth() {
		if (infoTextRowLabel != null) {
			return infoTextRowLabel.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Mirrors the caption and value setters: width goes to infoTextRowLabelUIObjectData and to the
	 * label's preferred, minimum and maximum size, with the current preferred height kept.
	 */
	public void setInfoTextRowLabelWidth(int inWidth) {
		if (infoTextRowLabel != null) {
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
	 * Public, so code outside this class can reach it, for example through the UIObjectData it is
	 * attached to or directly; it is null when its UIObjectData is hidden or before a layout
	 * method runs.
	 */
	public JButton buttonBuySellToStart;
	/**
	 * Set to true by the click handler before the event is queued; no method in this class sets it
	 * back to false.
	 */
	public boolean buttonBuySellToStartPressed = false;
	
	/**
	 * Returns 0 for a missing button, so code summing widths over several buttons needs no null
	 * checks.
	 */
	public int getButtonBuySellToStartWidth() {
		if (buttonBuySellToStart != null) {
			return buttonBuySellToStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Unlike the three label width setters, the button width setters change only the component and
	 * leave the UIObjectData width as it was.
	 */
	public void setButtonBuySellToStartWidth(int inWidth) {
		if (buttonBuySellToStart != null) {
			// Example: a call with 100 after layout, where setHeight gave the UIObjectData
			// globalButtonHight, yields 100 by that height for preferred, minimum and maximum
			// size, because the preferred height was set from the UIObjectData.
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
	/**
	 * Set by the BuySellToStop click handler just before
	 * insertUIEventInQueue_ButtonText_BuySell_To_StopPressed is called, so the item manager can
	 * already see it as true during that call.
	 */
	public boolean buttonBuySellToStopPressed = false;
	
	/**
	 * Width of buttonBuySellToStop, or 0 when that button was not created.
	 */
	public int getButtonBuySellToStopWidth() {
		if (buttonBuySellToStop != null) {
			return buttonBuySellToStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Same component-only resize as the other button setters: the height stays at the current
	 * preferred height and min, max and preferred all become the new size.
	 */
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
	public JButton buttonBuySellToOfferStart;
	/**
	 * Set by the BuySellToOfferStart click handler on whichever panel created the button; it is
	 * shared across panels because the field is.
	 */
	public boolean buttonBuySellToOfferStartPressed = false;
	
	public int getButtonBuySellToOfferStartWidth() {
		if (buttonBuySellToOfferStart != null) {
			return buttonBuySellToOfferStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonBuySellToOfferStart only; a null button makes this call do nothing.
	 */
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
	/**
	 * Flag for the BuySellToOfferStop click, raised before
	 * insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed runs.
	 */
	public boolean buttonBuySellToOfferStopPressed = false;
	
	public int getButtonBuySellToOfferStopWidth() {
		if (buttonBuySellToOfferStop != null) {
			return buttonBuySellToOfferStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonBuySellToOfferStop; silently skips when the button is hidden or not yet laid
	 * out.
	 */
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
	/**
	 * Raised by the DropStart click handler before
	 * insertUIEventInQueue_ButtonText_Drop_StartPressed is called.
	 */
	public boolean buttonDropStartPressed = false;
	
	public int getButtonDropStartWidth() {
		if (buttonDropStart != null) {
			return buttonDropStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonDropStart, keeping its current preferred height; a null button is ignored.
	 */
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
	/**
	 * Raised by the DropStop click handler before insertUIEventInQueue_ButtonText_Drop_StopPressed
	 * is called.
	 */
	public boolean buttonDropStopPressed = false;
	
	public int getButtonDropStopWidth() {
		if (buttonDropStop != null) {
			return buttonDropStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonDropStop; the UIObjectData width is left unchanged, as for every button
	 * setter.
	 */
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
	/**
	 * Raised by the GiveFromStart click handler before
	 * insertUIEventInQueue_ButtonText_Give_From_StartPressed is called.
	 */
	public boolean buttonGiveFromStartPressed = false;
	
	public int getButtonGiveFromStartWidth() {
		if (buttonGiveFromStart != null) {
			return buttonGiveFromStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonGiveFromStart; no effect when the button does not exist.
	 */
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
	/**
	 * Raised by the GiveFromStop click handler before
	 * insertUIEventInQueue_ButtonText_Give_From_StopPressed is called.
	 */
	public boolean buttonGiveFromStopPressed = false;
	
	public int getButtonGiveFromStopWidth() {
		if (buttonGiveFromStop != null) {
			return buttonGiveFromStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonGiveFromStop with the fixed preferred, minimum and maximum scheme used by all
	 * these setters.
	 */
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
	public JButton buttonLoadToRequestStart;
	/**
	 * Raised by the LoadToRequestStart click handler before
	 * insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed is called.
	 */
	public boolean buttonLoadToRequestStartPressed = false;
	
	public int getButtonLoadToRequestStartWidth() {
		if (buttonLoadToRequestStart != null) {
			return buttonLoadToRequestStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonLoadToRequestStart; a hidden button leaves nothing to resize.
	 */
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
	/**
	 * Raised by the LoadToRequestStop click handler before
	 * insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed is called.
	 */
	public boolean buttonLoadToRequestStopPressed = false;
	
	public int getButtonLoadToRequestStopWidth() {
		if (buttonLoadToRequestStop != null) {
			return buttonLoadToRequestStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonLoadToRequestStop, keeping its current preferred height.
	 */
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
	/**
	 * Raised by the LoadToStart click handler before
	 * insertUIEventInQueue_ButtonText_Load_To_StartPressed is called.
	 */
	public boolean buttonLoadToStartPressed = false;
	
	public int getButtonLoadToStartWidth() {
		if (buttonLoadToStart != null) {
			return buttonLoadToStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonLoadToStart; null-safe like its getter.
	 */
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
	/**
	 * Raised by the LoadToStop click handler before
	 * insertUIEventInQueue_ButtonText_Load_To_StopPressed is called.
	 */
	public boolean buttonLoadToStopPressed = false;
	
	public int getButtonLoadToStopWidth() {
		if (buttonLoadToStop != null) {
			return buttonLoadToStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonLoadToStop; the new width applies to the component only.
	 */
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
	/**
	 * Raised by the MakeStart click handler before
	 * insertUIEventInQueue_ButtonText_Make_StartPressed is called.
	 */
	public boolean buttonMakeStartPressed = false;
	
	public int getButtonMakeStartWidth() {
		if (buttonMakeStart != null) {
			return buttonMakeStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonMakeStart; skipped when the button was never created.
	 */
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
	/**
	 * Raised by the MakeStop click handler before insertUIEventInQueue_ButtonText_Make_StopPressed
	 * is called.
	 */
	public boolean buttonMakeStopPressed = false;
	
	public int getButtonMakeStopWidth() {
		if (buttonMakeStop != null) {
			return buttonMakeStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonMakeStop, keeping its height.
	 */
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
	/**
	 * Raised by the GiveToRequestStart click handler before
	 * insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed is called.
	 */
	public boolean buttonGiveToRequestStartPressed = false;
	
	public int getButtonGiveToRequestStartWidth() {
		if (buttonGiveToRequestStart != null) {
			return buttonGiveToRequestStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	/**
	 * Resizes buttonGiveToRequestStart; null-safe.
	 */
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
	/**
	 * Raised by the GiveToRequestStop click handler before
	 * insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed is called.
	 */
	public boolean buttonGiveToRequestStopPressed = false;
	
	public int getButtonGiveToRequestStopWidth() {
		if (buttonGiveToRequestStop != null) {
			return buttonGiveToRequestStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}


	/**
	 * Same behaviour as the earlier setters under a different parameter name: width replaces only
	 * the horizontal part of the preferred, minimum and maximum size.
	 */
	public void setButtonGiveToRequestStopWidth(int width) {
		if (buttonGiveToRequestStop != null) {
			Dimension buttonDim = new Dimension(width, buttonGiveToRequestStop.getPreferredSize().height);
			buttonGiveToRequestStop.setPreferredSize(buttonDim);
			buttonGiveToRequestStop.setMaximumSize(buttonDim);
			buttonGiveToRequestStop.setMinimumSize(buttonDim);
		}
	}
	
	/**
	 * From here each button's UIObjectData, config group, component and flag are declared
	 * together; parseUIConfig and the layout methods treat these groups exactly like the ones
	 * declared at the top.
	 */
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	/**
	 * Raised by the GiveToStart click handler before
	 * insertUIEventInQueue_ButtonText_Give_To_StartPressed is called.
	 */
	public boolean buttonGiveToStartPressed = false;

	
	/**
	 * Width of buttonGiveToStart, or 0 when it was not created.
	 */
	public int getButtonGiveToStartWidth () {
		if (buttonGiveToStart != null) {
			return buttonGiveToStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonGiveToStart; nothing happens for a null button.
	 */
	public void setButtonGiveToStartWidth(int width) {
		if (buttonGiveToStart != null) {
			Dimension buttonDim = new Dimension(width, buttonGiveToStart.getPreferredSize().height);
			buttonGiveToStart.setPreferredSize(buttonDim);
			buttonGiveToStart.setMaximumSize(buttonDim);
			buttonGiveToStart.setMinimumSize(buttonDim);
		}
	}

	/**
	 * Give-to stop: UIObjectData, config group, button and flag for the action that queues
	 * insertUIEventInQueue_ButtonText_Give_To_StopPressed.
	 */
	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	public JButton buttonGiveToStop;
	public boolean buttonGiveToStopPressed = false;

	
	/**
	 * Width of buttonGiveToStop, or 0 when hidden or not yet laid out.
	 */
	public int getButtonGiveToStopWidth () {
		if (buttonGiveToStop != null) {
			return buttonGiveToStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonGiveToStop, keeping the current preferred height.
	 */
	public void setButtonGiveToStopWidth(int width) {
		if (buttonGiveToStop != null) {
			Dimension buttonDim = new Dimension(width, buttonGiveToStop.getPreferredSize().height);
			buttonGiveToStop.setPreferredSize(buttonDim);
			buttonGiveToStop.setMaximumSize(buttonDim);
			buttonGiveToStop.setMinimumSize(buttonDim);
		}
	}

	/**
	 * BuySell-from start: UIObjectData, config group, button and flag; the click queues
	 * insertUIEventInQueue_ButtonText_BuySell_From_StartPressed.
	 */
	public UIObjectData buttonBuySellFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Start_Width = 50;
	public JButton buttonBuySellFromStart;
	public boolean buttonBuySellFromStartPressed = false;

	
	/**
	 * Width of buttonBuySellFromStart, or 0 without a button.
	 */
	public int getButtonBuySellFromStartWidth () {
		if (buttonBuySellFromStart != null) {
			return buttonBuySellFromStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonBuySellFromStart; null-safe.
	 */
	public void setButtonBuySellFromStartWidth(int width) {
		if (buttonBuySellFromStart != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromStart.getPreferredSize().height);
			buttonBuySellFromStart.setPreferredSize(buttonDim);
			buttonBuySellFromStart.setMaximumSize(buttonDim);
			buttonBuySellFromStart.setMinimumSize(buttonDim);
		}
	}

	/**
	 * BuySell-from stop: the counterpart of the start group above, with its own texts, widths and
	 * event.
	 */
	public UIObjectData buttonBuySellFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_Stop_Width = 50;
	public JButton buttonBuySellFromStop;
	public boolean buttonBuySellFromStopPressed = false;

	
	/**
	 * Width of buttonBuySellFromStop, or 0 without a button.
	 */
	public int getButtonBuySellFromStopWidth () {
		if (buttonBuySellFromStop != null) {
			return buttonBuySellFromStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonBuySellFromStop; the UIObjectData is not touched.
	 */
	public void setButtonBuySellFromStopWidth(int width) {
		if (buttonBuySellFromStop != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromStop.getPreferredSize().height);
			buttonBuySellFromStop.setPreferredSize(buttonDim);
			buttonBuySellFromStop.setMaximumSize(buttonDim);
			buttonBuySellFromStop.setMinimumSize(buttonDim);
		}
	}

	/**
	 * BuySell-from offer start, a separate action from plain BuySell-from start with its own event
	 * insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed.
	 */
	public UIObjectData buttonBuySellFromOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = 50;
	public JButton buttonBuySellFromOfferStart;
	public boolean buttonBuySellFromOfferStartPressed = false;

	
	/**
	 * Width of buttonBuySellFromOfferStart, or 0 without a button.
	 */
	public int getButtonBuySellFromOfferStartWidth () {
		if (buttonBuySellFromOfferStart != null) {
			return buttonBuySellFromOfferStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonBuySellFromOfferStart, keeping its height.
	 */
	public void setButtonBuySellFromOfferStartWidth(int width) {
		if (buttonBuySellFromOfferStart != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromOfferStart.getPreferredSize().height);
			buttonBuySellFromOfferStart.setPreferredSize(buttonDim);
			buttonBuySellFromOfferStart.setMaximumSize(buttonDim);
			buttonBuySellFromOfferStart.setMinimumSize(buttonDim);
		}
	}

	/**
	 * BuySell-from offer stop group, paired with the offer start group above.
	 */
	public UIObjectData buttonBuySellFromOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = 50;
	public JButton buttonBuySellFromOfferStop;
	public boolean buttonBuySellFromOfferStopPressed = false;

	
	/**
	 * Width of buttonBuySellFromOfferStop, or 0 without a button.
	 */
	public int getButtonBuySellFromOfferStopWidth () {
		if (buttonBuySellFromOfferStop != null) {
			return buttonBuySellFromOfferStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonBuySellFromOfferStop; skipped for a null button.
	 */
	public void setButtonBuySellFromOfferStopWidth(int width) {
		if (buttonBuySellFromOfferStop != null) {
			Dimension buttonDim = new Dimension(width, buttonBuySellFromOfferStop.getPreferredSize().height);
			buttonBuySellFromOfferStop.setPreferredSize(buttonDim);
			buttonBuySellFromOfferStop.setMaximumSize(buttonDim);
			buttonBuySellFromOfferStop.setMinimumSize(buttonDim);
		}
	}
	
	/**
	 * General stop button. Its text keys are VehicleActivityControl_ButtonStop and
	 * StationActivityControl_ButtonStop rather than a _ButtonText_ key, and its click queues
	 * insertUIEventInQueue_ButtonStopPressed.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	public boolean buttonStopPressed = false;

	
	/**
	 * Width of buttonStop, or 0 without a button.
	 */
	public int getButtonStopWidth () {
		if (buttonStop != null) {
			return buttonStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonStop with the same fixed-size scheme as the other buttons.
	 */
	public void setButtonStopWidth(int width) {
		if (buttonStop != null) {
			Dimension buttonDim = new Dimension(width, buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(buttonDim);
			buttonStop.setMaximumSize(buttonDim);
			buttonStop.setMinimumSize(buttonDim);
		}
	}
	/**
	 * Load-from start group; its click queues
	 * insertUIEventInQueue_ButtonText_Load_From_StartPressed.
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	public boolean buttonLoadFromStartPressed = false;

	
	/**
	 * Width of buttonLoadFromStart, or 0 without a button.
	 */
	public int getButtonLoadFromStartWidth () {
		if (buttonLoadFromStart != null) {
			return buttonLoadFromStart.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonLoadFromStart; null-safe.
	 */
	public void setButtonLoadFromStartWidth(int width) {
		if (buttonLoadFromStart != null) {
			Dimension buttonDim = new Dimension(width, buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(buttonDim);
			buttonLoadFromStart.setMaximumSize(buttonDim);
			buttonLoadFromStart.setMinimumSize(buttonDim);
		}
	}
	
	/**
	 * Load-from stop group, the last button declared; its click queues
	 * insertUIEventInQueue_ButtonText_Load_From_StopPressed.
	 */
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	public JButton buttonLoadFromStop;
	public boolean buttonLoadFromStopPressed = false;

	
	/**
	 * Width of buttonLoadFromStop, or 0 without a button.
	 */
	public int getButtonLoadFromStopWidth () {
		if (buttonLoadFromStop != null) {
			return buttonLoadFromStop.getPreferredSize().width;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Resizes buttonLoadFromStop, keeping its current preferred height.
	 */
	public void setButtonLoadFromStopWidth(int width) {
		if (buttonLoadFromStop != null) {
			Dimension buttonDim = new Dimension(width, buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(buttonDim);
			buttonLoadFromStop.setMaximumSize(buttonDim);
			buttonLoadFromStop.setMinimumSize(buttonDim);
		}
	}

	/**
	 * Station activity texts. They are public with readable initial values, so code outside this
	 * class can read them, but parseUIConfig replaces each of them from
	 * StationActivityControl_ActivityText_* keys before any widget is built.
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
	 * Caption text for amountLabel on the station panel; the panel, storage size and load-from
	 * speed labels beside it are loaded by parseUIConfig too.
	 */
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Station info-row texts come in Can_ and Do_ sets per activity. On the station side the
	 * variants that involve another party name only a vehicle (ToVehicle or FromVehicle), while
	 * the vehicle side below has both station and vehicle variants.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take item";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload item";
	/**
	 * Do_ texts for the station panel; like the Can_ texts they are public and are replaced by
	 * parseUIConfig from StationActivityControl_InfoTextRow_Do_* keys.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo item";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming item";
	/**
	 * Station widths: AmountInfoWidth sizes amountValue, AmountLabelWidth sizes amountLabel and
	 * InfoTextRowLabelWidth sizes infoTextRowLabel, each through setWidthBasedOnConfigData during
	 * the station layout.
	 */
	private int configUI_StationActivityControl_AmountInfoWidth = 50;
	private int configUI_StationActivityControl_AmountLabelWidth = 50;
	private int configUI_StationActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_StationActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_StationActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_StationActivityControl_LoadFromSpeedLabelWidth = 50;
	
	
	/**
	 * Vehicle activity texts, mirroring the station set above and replaced by parseUIConfig from
	 * VehicleActivityControl_ActivityText_* keys.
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
	 * Vehicle caption text for amountLabel; the vehicle side also has a load-to speed label text
	 * that the station side lacks.
	 */
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Vehicle Can_ info texts, with both FromStation/ToStation and FromVehicle/ToVehicle variants
	 * for actions that involve another party.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To = "Can buySellTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer = "Can offer buySellTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = "Can give item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = "Can give item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From = "Can buySellFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer = "Can offer buySellFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload item";
	/**
	 * Vehicle Do_ info texts, with the same station and vehicle variants as the Can_ set.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To = "BuySellToing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer = "Offer buySellTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From = "BuySellFroming item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer = "Offer buySellFrom item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming item";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming item";
	/**
	 * Vehicle widths: AmountInfoWidth sizes amountValue, AmountLabelWidth sizes amountLabel and
	 * InfoTextRowLabelWidth sizes infoTextRowLabel in the vehicle layout.
	 */
	private int configUI_VehicleActivityControl_AmountInfoWidth = 50;
	private int configUI_VehicleActivityControl_AmountLabelWidth = 50;
	private int configUI_VehicleActivityControl_InfoTextRowLabelWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeInfoWidth = 50;
	private int configUI_VehicleActivityControl_StorageSizeLabelWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = 50;
	private int configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = 50;








	









	
	
	

	/**
	 * Overwrites every configLanguage_ and configUI_ field from the item config section. It runs
	 * as the first step of each layout method, so texts and widths are in place before any widget
	 * is built. Station and vehicle settings are both read on every call, whichever panel is being
	 * laid out, and every lookup passes true as its third argument. env must be set, since each
	 * lookup goes through env.getUIEnv().
	 */
	private void parseUIConfig()
	{
		// Section name shared by every lookup below. For example,
		// configUI_StationActivityControl_Button_Drop_Start_Width is read from the key
		// StationActivityControl_Button_Drop_Start_Width in this section.
		final String parseClass = "weldelor.global.item";

		
	

		
		// Station activity texts; each assignment replaces the readable initial value declared
		// with the field.
		this.configLanguage_StationActivityControl_ActivityText_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_To",true);		
		this.configLanguage_StationActivityControl_ActivityText_BuySell_ToOffer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_ToOffer",true);		
		this.configLanguage_StationActivityControl_ActivityText_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Drop",true);		
		this.configLanguage_StationActivityControl_ActivityText_Give_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Give_From",true);		
		this.configLanguage_StationActivityControl_ActivityText_Load_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_To",true);		
		this.configLanguage_StationActivityControl_ActivityText_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Make",true);		
		this.configLanguage_StationActivityControl_ActivityTextGiveTo =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityTextGiveTo",true);		
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From",true);		
		this.configLanguage_StationActivityControl_ActivityText_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_BuySell_From_Offer",true);		
		this.configLanguage_StationActivityControl_ActivityText_Take_To =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Take_To",true);		
		this.configLanguage_StationActivityControl_ActivityText_Load_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_From",true);		
		
		
		// Station button texts; these replace the "xxx" initial values that the station layout
		// would otherwise put on its buttons.
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop =		env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_To_OfferStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Drop_Start =		env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Drop_Stop =		env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Start =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_From_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Start =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_To_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Make_Start =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Make_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Start =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Give_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_Stop",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStart",true);		
		this.configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_BuySell_From_OfferStop",true);		
		this.configLanguage_StationActivityControl_ButtonStop =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonStop",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Start",true);		
		this.configLanguage_StationActivityControl_ButtonText_Load_From_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Stop",true);
		
		
		
		// Station Can_ info texts, one key per field.
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To",true);
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_To_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Drop",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Make",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_BuySell_From_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle",true);
		
		
		
		// Station Do_ info texts, read in the same order as the Can_ set above.
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To",true);
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_To_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Drop",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Make",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_BuySell_From_Offer",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle",true);		
		this.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle",true);		

		


		// Station caption texts; the amount text labels amountLabel in the station layout.
		this.configLanguage_StationActivityControl_LabelText_Amount =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Amount",true);		
		this.configLanguage_StationActivityControl_LabelText_Panel =			env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Panel",true);		
		this.configLanguage_StationActivityControl_LabelText_StorageSize =					env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_StorageSize",true);		
		this.configLanguage_StationActivityControl_LabelLoadFromSpeed =							env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadFromSpeed",true);

		
		// Station amount widths. The integer is stored as is, and whatever a zero or negative
		// value means is decided inside setWidthBasedOnConfigData, which receives it as its first
		// argument.
		this.configUI_StationActivityControl_AmountInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountInfoWidth",true);		
		this.configUI_StationActivityControl_AmountLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_AmountLabelWidth",true);		


		// Station button widths, one per button, each handed to setWidthBasedOnConfigData in the
		// matching station block.
		this.configUI_StationActivityControl_Button_BuySell_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Start_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStart_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_To_OfferStop_Width",true);		
		this.configUI_StationActivityControl_Button_Drop_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Drop_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Drop_Stop_Width",true);				
		this.configUI_StationActivityControl_Button_Give_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Give_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_From_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStart_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_RequestStop_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_To_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_Make_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Make_Stop_Width =env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Make_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_Give_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStart_Width",true);		
		this.configUI_StationActivityControl_Button_Give_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_RequestStop_Width",true);				
		this.configUI_StationActivityControl_Button_Give_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Start_Width",true);				
		this.configUI_StationActivityControl_Button_Give_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Give_To_Stop_Width",true);						
		this.configUI_StationActivityControl_Button_BuySell_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Start_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_Stop_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStart_Width",true);		
		this.configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_BuySell_From_OfferStop_Width",true);		
		this.configUI_StationActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width",true);						
		this.configUI_StationActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Start_Width",true);		
		this.configUI_StationActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Load_From_Stop_Width",true);		


		// Station info-row width, followed by the remaining station size settings.
		this.configUI_StationActivityControl_InfoTextRowLabelWidth =	env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_InfoTextRowWidth",true);				
		this.configUI_StationActivityControl_StorageSizeInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_Button_Stop_Width",true);		
		this.configUI_StationActivityControl_StorageSizeLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_ButtonLoadFromWidth",true);		
		this.configUI_StationActivityControl_LoadFromSpeedInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedInfoWidth",true);		
		this.configUI_StationActivityControl_LoadFromSpeedLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"StationActivityControl_LoadToSpeedLabelWidth",true);		



		
		
	











						
		// Vehicle settings follow, read in the same order as the station settings above and from
		// keys prefixed VehicleActivityControl_.
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_To",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_ToOffer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_ToOffer",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Drop",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Give_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Give_From",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Load_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_To",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Make",true);		
		this.configLanguage_VehicleActivityControl_ActivityTextGiveTo =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityTextGiveTo",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_BuySell_From_Offer",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Take_To =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Take_To",true);		
		this.configLanguage_VehicleActivityControl_ActivityText_Load_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_From",true);		
		
		
		// Vehicle button texts; these replace the "xxx" initial values that the vehicle layout
		// would otherwise put on its buttons.
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop =		env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_To_OfferStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Start =		env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Drop_Stop =		env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Start =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Start =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Start =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Make_Stop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Start =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_Stop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStart",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_BuySell_From_OfferStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonStop =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonStop",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Start =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Start",true);		
		this.configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Stop",true);
		
		
		
		// Vehicle Can_ info texts, including the FromStation and FromVehicle variants.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To",true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_To_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Drop",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Make",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle",true);		
		
		
		
		// Vehicle Do_ info texts; the field and key spelled FromeStation match each other, so the
		// lookup and the assignment stay paired.
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To",true);
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_To_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Drop",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = 			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Make =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Make",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle =						env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation",true);		
		this.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle =				env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle",true);

		
		
		// Vehicle caption texts, including the load-to speed label that only the vehicle side has.
		this.configLanguage_VehicleActivityControl_LabelText_Amount =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Amount",true);
		this.configLanguage_VehicleActivityControl_LabelLoadToSpeed =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadToSpeed",true);
		this.configLanguage_VehicleActivityControl_LabelText_Panel =			env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Panel",true);		
		this.configLanguage_VehicleActivityControl_LabelText_StorageSize =					env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_StorageSize",true);		
		this.configLanguage_VehicleActivityControl_LabelLoadFromSpeed =							env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadFromSpeed",true);

		
		// Vehicle amount widths, passed to setWidthBasedOnConfigData for amountValue and
		// amountLabel in the vehicle layout.
		this.configUI_VehicleActivityControl_AmountInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountInfoWidth",true);
		this.configUI_VehicleActivityControl_AmountLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_AmountLabelWidth",true);


		// Vehicle button widths, one per button, each used by the matching vehicle block.
		this.configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_To_OfferStop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Drop_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Drop_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Drop_Stop_Width",true);				
		this.configUI_VehicleActivityControl_Button_Give_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Give_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_From_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_RequestStop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_To_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Make_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Make_Stop_Width =env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Make_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_RequestStop_Width",true);				
		this.configUI_VehicleActivityControl_Button_Give_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Start_Width",true);				
		this.configUI_VehicleActivityControl_Button_Give_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Give_To_Stop_Width",true);						
		this.configUI_VehicleActivityControl_Button_BuySell_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_Stop_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStart_Width",true);		
		this.configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_BuySell_From_OfferStop_Width",true);		
		this.configUI_VehicleActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width",true);						
		this.configUI_VehicleActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Start_Width",true);		
		this.configUI_VehicleActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Load_From_Stop_Width",true);		


		// Vehicle info-row width, followed by the remaining vehicle size settings.
		this.configUI_VehicleActivityControl_InfoTextRowLabelWidth =	env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_InfoTextRowWidth",true);				
		this.configUI_VehicleActivityControl_StorageSizeInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_Button_Stop_Width",true);		
		this.configUI_VehicleActivityControl_StorageSizeLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_ButtonLoadFromWidth",true);		
		this.configUI_VehicleActivityControl_LoadFromSpeedInfoWidth =				env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedInfoWidth",true);		
		this.configUI_VehicleActivityControl_LoadFromSpeedLabelWidth =			env.getUIEnv().parseConfigUIInteger(parseClass,"VehicleActivityControl_LoadToSpeedLabelWidth",true);		
		
		
	}

    /**
     * Builds the station panel's item widgets in a fixed order: caption, value, info row, then the
     * action buttons, and finally asks the item manager to update button states. env, ui2DEnv,
     * mgrs and stationData must all be set. Each widget is created only when its UIObjectData,
     * fetched or created by the ID "Item" and a name, reports visible; hidden ones leave their
     * fields null, which the width accessors turn into 0.
     */
    public void layoutMakeStationActivityControlPanel(){
        // Must come first, because every block below reads the texts and widths this call loads.
        parseUIConfig();
        
        // Registers this object for every property of the station's item data; propertyChange
        // filters on the property name, so only amount changes update anything.
        stationData.getItemData().addPropertyChangeListener(this);
                
        //Layout Components
        //Amount Label
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 0);
        // Caption block. The Amount name is shared with the value label below and the two are told
        // apart only by the third argument, 0 here and 1 there.
        if (amountLabelUIObjectData.getVisible() == true) {
            amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            amountLabel.setBackground(ui2DEnv.colorMainBackground);
            amountLabel.setLocation(amountLabelUIObjectData.getPos());
            // Height goes in before the width is computed, so the size read back from the
            // UIObjectData on the following lines carries both values.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The measured text is taken from the station panel's text component, and the Graphics
            // comes from the main frame, so the frame must already exist when this runs.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());
            // Added to the station's activity control panel; unlike the value label and the
            // buttons, the caption is not attached to its UIObjectData with setJComponent.
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        //Amount Value
        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 1);
        // Value block: created only when the Amount entry at index 1 is visible, and otherwise
        // amountValue stays null and propertyChange leaves it alone.
        if (amountValueUIObjectData.getVisible() == true) {
            amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            amountValue = new JLabel();
            // Starts with the station's current amount; later changes arrive through
            // propertyChange.
            amountValue.setText(stationData.getItemData().getAmountSt());
            // JLabel is transparent by default; making it opaque lets it fill its area with
            // colorMainBackground.
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground(ui2DEnv.colorMainBackground);
            amountValue.setLocation(amountValueUIObjectData.getPos());
            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());
            // Attaches the label to its UIObjectData, so the stored object refers to the live
            // component.
            amountValueUIObjectData.setJComponent(amountValue);
            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }

        //infoTextRowLabel
        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "InfoTextRow", 0);
        // Info-row block, created with empty text; setInfoTextRowSt depends on this label
        // existing.
        if (infoTextRowLabelUIObjectData.getVisible() == true) {
            infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
            infoTextRowLabel = new JLabel();
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }

        //buttonBuySellToStart
        buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToStart", 2);
        // BuySellToStart block, shown only when its UIObjectData is visible; text and width come
        // from the StationActivityControl BuySell_To_Start settings.
        if (buttonBuySellToStartUIObjectData.getVisible() == true) {
            buttonBuySellToStart = new JButton();
            buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);
            // Three pixels of margin on the left and right and none above or below keep the text
            // close to the edges, so a width fitted to the text is not padded further.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
            // Every button starts disabled; uiUpdate_Buttons runs at the end of this method, after
            // all buttons exist, and can revise that state.
            buttonBuySellToStart.setEnabled(false);            
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            // Decides the final width from the configured value, the saved width and text measured
            // with the button's own font.
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
            // Links the button to its UIObjectData before it is added to the panel.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);
            // The handler runs on the Swing event thread when the enabled button is clicked; it
            // does no item work itself and only raises the flag and calls the item manager.
            buttonBuySellToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The flag is raised before the manager call, so anything the manager does
                    // during that call already sees buttonBuySellToStartPressed as true.
                    buttonBuySellToStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            });
        }

        //buttonBuySellToStop
        buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToStop", 2);
        // BuySellToStop block, using the BuySell_To_Stop station text and width.
        if (buttonBuySellToStopUIObjectData.getVisible() == true) {
            buttonBuySellToStop = new JButton();
            buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());
            buttonBuySellToStop.setEnabled(false);            
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);
            buttonBuySellToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_BuySell_To_StopPressed, the
                    // same order as the start handler.
                    buttonBuySellToStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            });
        }

        //buttonBuySellToOfferStart
        buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToOfferStart", 2);
        // BuySellToOfferStart block, using the BuySell_To_OfferStart station text and width.
        if (buttonBuySellToOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStart = new JButton();
            buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());
            buttonBuySellToOfferStart.setEnabled(false);            
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
            buttonBuySellToOfferStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then
                    // insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed.
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            });
        }

        //buttonBuySellToOfferStop
        buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToOfferStop", 2);
        // BuySellToOfferStop block, using the BuySell_To_OfferStop station text and width.
        if (buttonBuySellToOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellToOfferStop = new JButton();
            buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());
            buttonBuySellToOfferStop.setEnabled(false);            
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
            buttonBuySellToOfferStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then
                    // insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed.
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            });
        }

        //buttonDropStart
        buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "DropStart", 2);
        // DropStart block, using the Drop_Start station text and width.
        if (buttonDropStartUIObjectData.getVisible() == true) {
            buttonDropStart = new JButton();
            buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
            buttonDropStart.setEnabled(false);            
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
            buttonDropStartUIObjectData.setJComponent(buttonDropStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);
            buttonDropStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Drop_StartPressed.
                    buttonDropStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            });
        }

        //buttonDropStop
        buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "DropStop", 2);
        // DropStop block, using the Drop_Stop station text and width.
        if (buttonDropStopUIObjectData.getVisible() == true) {
            buttonDropStop = new JButton();
            buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
            buttonDropStop.setEnabled(false);            
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
            buttonDropStopUIObjectData.setJComponent(buttonDropStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);
            buttonDropStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Drop_StopPressed.
                    buttonDropStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            });
        }

        //buttonGiveFromStart
        buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveFromStart", 2);
        // GiveFromStart block, using the Give_From_Start station text and width.
        if (buttonGiveFromStartUIObjectData.getVisible() == true) {
            buttonGiveFromStart = new JButton();
            buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
            buttonGiveFromStart.setEnabled(false);            
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);
            buttonGiveFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Give_From_StartPressed.
                    buttonGiveFromStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            });
        }

        //buttonGiveFromStop
        buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveFromStop", 2);
        // GiveFromStop block, using the Give_From_Stop station text and width.
        if (buttonGiveFromStopUIObjectData.getVisible() == true) {
            buttonGiveFromStop = new JButton();
            buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
            buttonGiveFromStop.setEnabled(false);            
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);
            buttonGiveFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Give_From_StopPressed.
                    buttonGiveFromStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            });
        }

        //buttonLoadToRequestStart
        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToRequestStart", 2);
        // LoadToRequestStart block, using the Load_To_RequestStart station text and width.
        if (buttonLoadToRequestStartUIObjectData.getVisible() == true) {
            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
            buttonLoadToRequestStart.setEnabled(false);            
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);
            buttonLoadToRequestStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then
                    // insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed.
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            });
        }

        //buttonLoadToRequestStop
        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToRequestStop", 2);
        // LoadToRequestStop block, using the Load_To_RequestStop station text and width.
        if (buttonLoadToRequestStopUIObjectData.getVisible() == true) {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
            buttonLoadToRequestStop.setEnabled(false);            
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);
            buttonLoadToRequestStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed.
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            });
        }

        //buttonLoadToStart
        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToStart", 2);
        // LoadToStart block, using the Load_To_Start station text and width.
        if (buttonLoadToStartUIObjectData.getVisible() == true) {
            buttonLoadToStart = new JButton();
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
            buttonLoadToStart.setEnabled(false);            
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);
            buttonLoadToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Load_To_StartPressed.
                    buttonLoadToStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            });
        }

        //buttonLoadToStop
        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToStop", 2);
        // LoadToStop block, using the Load_To_Stop station text and width.
        if (buttonLoadToStopUIObjectData.getVisible() == true) {
            buttonLoadToStop = new JButton();
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
            buttonLoadToStop.setEnabled(false);            
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);
            buttonLoadToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Load_To_StopPressed.
                    buttonLoadToStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            });
        }

        //buttonMakeStart
        buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "MakeStart", 2);
        // MakeStart block, using the Make_Start station text and width.
        if (buttonMakeStartUIObjectData.getVisible() == true) {
            buttonMakeStart = new JButton();
            buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
            buttonMakeStart.setEnabled(false);            
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);
            buttonMakeStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Make_StartPressed.
                    buttonMakeStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            });
        }

        //buttonMakeStop
        buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "MakeStop", 2);
        // MakeStop block, using the Make_Stop station text and width.
        if (buttonMakeStopUIObjectData.getVisible() == true) {
            buttonMakeStop = new JButton();
            buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
            buttonMakeStop.setEnabled(false);            
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);
            buttonMakeStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Make_StopPressed.
                    buttonMakeStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            });
        }

        //buttonGiveToRequestStart
        buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToRequestStart", 2);
        // GiveToRequestStart block, using the Give_To_RequestStart station text and width.
        if (buttonGiveToRequestStartUIObjectData.getVisible() == true) {
            buttonGiveToRequestStart = new JButton();
            buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
            buttonGiveToRequestStart.setEnabled(false);            
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);
            buttonGiveToRequestStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then
                    // insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed.
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            });
        }

        //buttonGiveToRequestStop
        buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToRequestStop", 2);
        // GiveToRequestStop block, using the Give_To_RequestStop station text and width.
        if (buttonGiveToRequestStopUIObjectData.getVisible() == true) {
            buttonGiveToRequestStop = new JButton();
            buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
            buttonGiveToRequestStop.setEnabled(false);            
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);
            buttonGiveToRequestStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed.
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            });
        }

        //buttonGiveToStart
        buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToStart", 2);
        // GiveToStart block, using the Give_To_Start station text and width declared beside the
        // button field.
        if (buttonGiveToStartUIObjectData.getVisible() == true) {
            buttonGiveToStart = new JButton();
            buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
            buttonGiveToStart.setEnabled(false);            
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);
            buttonGiveToStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Give_To_StartPressed.
                    buttonGiveToStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            });
        }

        //buttonGiveToStop
        buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToStop", 2);
        // GiveToStop block, using the Give_To_Stop station text and width.
        if (buttonGiveToStopUIObjectData.getVisible() == true) {
            buttonGiveToStop = new JButton();
            buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
            buttonGiveToStop.setEnabled(false);            
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);
            buttonGiveToStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Give_To_StopPressed.
                    buttonGiveToStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            });
        }

        //buttonBuySellFromStart
        buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromStart", 2);
        // BuySellFromStart block, using the BuySell_From_Start station text and width.
        if (buttonBuySellFromStartUIObjectData.getVisible() == true) {
            buttonBuySellFromStart = new JButton();
            buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());
            buttonBuySellFromStart.setEnabled(false);            
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);
            buttonBuySellFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_BuySell_From_StartPressed.
                    buttonBuySellFromStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            });
        }

        //buttonBuySellFromStop
        buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromStop", 2);
        // BuySellFromStop block, using the BuySell_From_Stop station text and width.
        if (buttonBuySellFromStopUIObjectData.getVisible() == true) {
            buttonBuySellFromStop = new JButton();
            buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());
            buttonBuySellFromStop.setEnabled(false);            
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);
            buttonBuySellFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_BuySell_From_StopPressed.
                    buttonBuySellFromStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            });
        }

        //buttonBuySellFromOfferStart
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromOfferStart", 2);
        // BuySellFromOfferStart block, using the BuySell_From_OfferStart station text and width.
        if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStart = new JButton();
            buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());
            buttonBuySellFromOfferStart.setEnabled(false);            
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
            buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then
                    // insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed.
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            });
        }

        //buttonBuySellFromOfferStop
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromOfferStop", 2);
        // BuySellFromOfferStop block, using the BuySell_From_OfferStop station text and width.
        if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true) {
            buttonBuySellFromOfferStop = new JButton();
            buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());
            buttonBuySellFromOfferStop.setEnabled(false);            
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
            buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then
                    // insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed.
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            });
        }

        //buttonStop
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Stop", 2);
        // General Stop block; its text comes from StationActivityControl_ButtonStop and its width
        // from StationActivityControl_Button_Stop_Width.
        if (buttonStopUIObjectData.getVisible() == true) {
            buttonStop = new JButton();
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground(ui2DEnv.colorMainBackground);
            buttonStop.setLocation(buttonStopUIObjectData.getPos());
            buttonStop.setEnabled(false);            
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
            buttonStopUIObjectData.setJComponent(buttonStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);
            buttonStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonStopPressed, the one event name
                    // without ButtonText_ in it.
                    buttonStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            });
        }

        //buttonLoadFromStart
        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadFromStart", 2);
        // LoadFromStart block, using the Load_From_Start station text and width.
        if (buttonLoadFromStartUIObjectData.getVisible() == true) {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
            buttonLoadFromStart.setEnabled(false);            
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);
            buttonLoadFromStart.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Load_From_StartPressed.
                    buttonLoadFromStartPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            });
        }

        //buttonLoadFromStop
        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadFromStop", 2);
        // LoadFromStop block, the last widget of the station panel, using the Load_From_Stop
        // station text and width.
        if (buttonLoadFromStopUIObjectData.getVisible() == true) {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
            buttonLoadFromStop.setEnabled(false);            
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width,stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);
            buttonLoadFromStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Flag first, then insertUIEventInQueue_ButtonText_Load_From_StopPressed.
                    buttonLoadFromStopPressed = true;
                    mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            });
        }

        // Runs after every block, so each button field the manager may read is either a laid-out
        // button or null because its entry is hidden; the buttons were all created disabled, so
        // this call is where any of them can first be enabled.
        mgrs.getItemMgr().uiUpdate_Buttons(stationData);

        
    }


/**
 * Vehicle counterpart of the station layout: same widgets, same names and indices in
 * getUIObjectDataWithIDNameCreateIfNotExist and the same click events, but with
 * VehicleActivityControl texts and widths, the vehicle's panels and the vehicle's item data. env,
 * ui2DEnv, mgrs and vehicleData must be set. Because the widget fields are shared, this overwrites
 * any widgets a station layout left in them.
 */
public void layoutMakeVehicleActivityControlPanel() 
{
	
		// Loads texts and widths before any block reads them; without it the buttons would show
		// the "xxx" initial texts.
		parseUIConfig();
		// Subscribes to every property of the vehicle's item data; propertyChange reacts only to
		// the amount property.
		vehicleData.getItemData().addPropertyChangeListener(this);
		
		

		//************************************************
		//************************************************
		// Amount label
		amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 0);
		
		// Caption block, created only when the Amount entry at index 0 is visible; amountLabel
		// stays null otherwise.
		if(amountLabelUIObjectData.getVisible())
		{
			
			// Mark the object as a label
			amountLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
			// Create and do preliminary setup of the JLabel
			amountLabel = new JLabel();			
			// Uses the vehicle caption text loaded by parseUIConfig from
			// VehicleActivityControl_LabelText_Amount.
			amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
			// JLabel.CENTER is the same constant as SwingConstants.CENTER used in the station
			// layout.
			amountLabel.setVerticalTextPosition(JLabel.CENTER);
			// The caption stays non-opaque, JLabel's default, unlike amountValue and
			// infoTextRowLabel, which are made opaque.
			amountLabel.setBackground(ui2DEnv.colorMainBackground);
			amountLabel.setLocation(amountLabelUIObjectData.getPos()); // Loads the position from the passed in object		
	
			// Format size
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);					
			// The config width used here is configUI_VehicleActivityControl_AmountLabelWidth, and
			// the measured text is taken from the vehicle panel's text component.
			amountLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_AmountLabelWidth, // Configured size (>0 is fixed to this)
					amountLabelUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					amountLabel.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size		
			
			// Store it back
			amountLabel.setSize(amountLabelUIObjectData.getSize());
			// The preferred size becomes the fitted UIObjectData size, which getAmountLabelWidth
			// later reports.
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			amountLabel.setSize(amountLabel.getPreferredSize());
		
			// Add component to lists
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
		}
		//************************************************
		//************************************************

	
		
		//************************************************
		//************************************************
		// Amount info
		amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 1);
		// Value block, using the Amount entry at index 1; when hidden, amountValue stays null and
		// propertyChange skips the update.
		if(amountValueUIObjectData.getVisible())
		{
			// Mark the object as a label
			amountValueUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
			
			// Create and do preliminary setup of the label
			amountValue = new JLabel();			
			// Starts with the vehicle's current amount text.
			amountValue.setText(vehicleData.getItemData().getAmountSt());
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(JLabel.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			// The saved position is applied before sizing; sizing changes only the dimensions.
			amountValue.setLocation(amountValueUIObjectData.getPos()); // Loads the position from the passed in object
			
		
			// Format size
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);					
			// Width is fitted from configUI_VehicleActivityControl_AmountInfoWidth and the saved
			// width.
			amountValueUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_AmountInfoWidth, // Configured size (>0 is fixed to this)
					amountValueUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					amountValue.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size				
				
			// Store it back
			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());
			
			// The value label, unlike the caption, is attached to its UIObjectData.
			amountValueUIObjectData.setJComponent(amountValue);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
		}
		//************************************************
		//************************************************
	
		
		
		//************************************************
		//************************************************
		// Info text row
		infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "InfoTextRow", 0);

		// Info-row block; setInfoTextRowSt depends on this label existing.
		if(infoTextRowLabelUIObjectData.getVisible())
		{
			
			// Mark the object as a label
			infoTextRowLabelUIObjectData.setObjectType(UIObjectConstants.OBJECT_TYPE_LABEL);
			// Create and do preliminary setup of the JLabel
			infoTextRowLabel = new JLabel();			
			// Empty at first, so the row shows nothing until setInfoTextRowSt is called.
			infoTextRowLabel.setText("");
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos()); // Loads the position from the passed in object		
	
			// Format size
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);					
			// Width is fitted from configUI_VehicleActivityControl_InfoTextRowLabelWidth.
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_InfoTextRowLabelWidth, // Configured size (>0 is fixed to this)
					infoTextRowLabelUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					infoTextRowLabel.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size		
			
			// Store it back
			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
		
			// Add component to lists
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
		}
		//************************************************
		//************************************************

		
		
		//************************************************
		//************************************************
		// ButtonBuySellToStart
		buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToStart", 2);
		
		// BuySellToStart block for the vehicle panel; when hidden, buttonBuySellToStart stays null
		// and its width getter reports 0.
		if(buttonBuySellToStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellToStart = new JButton();
			// Text from VehicleActivityControl_ButtonText_BuySell_To_Start, loaded moments ago by
			// parseUIConfig.
			buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
			buttonBuySellToStart.setMargin(new Insets(0,3,0,3));
			buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellToStart.setEnabled(false); // Off at start
			
			// buttonBuySellToStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			// The result is written into the UIObjectData, and the next lines copy that size into
			// the component.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, // Configured size (>0 is fixed to this)
					buttonBuySellToStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellToStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
			// Adds the button to the vehicle's activity control panel, not to the UIObject panel
			// the data came from.
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
		
			// Control button click
			buttonBuySellToStart.addActionListener(new java.awt.event.ActionListener() 
			{
				// Runs on the Swing event thread; the click only records the press and hands the
				// action to the item manager.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Raised before the manager call, so the manager can already see the flag
					// during insertUIEventInQueue_ButtonText_BuySell_To_StartPressed.
					buttonBuySellToStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonBuySellToStop
		buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToStop", 2);
		
		// BuySellToStop block for the vehicle panel, using the BuySell_To_Stop vehicle text and
		// width.
		if(buttonBuySellToStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellToStop = new JButton();
			buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);
			buttonBuySellToStop.setMargin(new Insets(0,3,0,3));
			buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellToStop.setEnabled(false); // Off at start
			
			// buttonBuySellToStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width, // Configured size (>0 is fixed to this)
					buttonBuySellToStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellToStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStop);
		
			// Control button click
			buttonBuySellToStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_BuySell_To_StopPressed.
					buttonBuySellToStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonBuySellToOfferStart
		buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToOfferStart", 2);
		
		// BuySellToOfferStart block for the vehicle panel, using the BuySell_To_OfferStart vehicle
		// text and width.
		if(buttonBuySellToOfferStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellToOfferStart = new JButton();
			buttonBuySellToOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart);
			buttonBuySellToOfferStart.setMargin(new Insets(0,3,0,3));
			buttonBuySellToOfferStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellToOfferStart.setEnabled(false); // Off at start
			
			// buttonBuySellToOfferStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width, // Configured size (>0 is fixed to this)
					buttonBuySellToOfferStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellToOfferStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStart);
		
			// Control button click
			buttonBuySellToOfferStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then
					// insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed.
					buttonBuySellToOfferStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		

		
		
		//************************************************
		//************************************************
		// ButtonBuySellToOfferStop
		buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellToOfferStop", 2);
		
		// BuySellToOfferStop block for the vehicle panel, using the BuySell_To_OfferStop vehicle
		// text and width.
		if(buttonBuySellToOfferStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellToOfferStop = new JButton();
			buttonBuySellToOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop);
			buttonBuySellToOfferStop.setMargin(new Insets(0,3,0,3));
			buttonBuySellToOfferStop.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellToOfferStop.setEnabled(false); // Off at start
			
			// buttonBuySellToOfferStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width, // Configured size (>0 is fixed to this)
					buttonBuySellToOfferStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellToOfferStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToOfferStop);
		
			// Control button click
			buttonBuySellToOfferStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then
					// insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed.
					buttonBuySellToOfferStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonDropStart
		buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "DropStart", 2);
		
		// DropStart block for the vehicle panel, using the Drop_Start vehicle text and width.
		if(buttonDropStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonDropStart = new JButton();
			buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
			buttonDropStart.setMargin(new Insets(0,3,0,3));
			buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonDropStart.setEnabled(false); // Off at start
			
			// buttonDropStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonDropStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Drop_Start_Width, // Configured size (>0 is fixed to this)
					buttonDropStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonDropStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonDropStart.setSize(buttonDropStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
			
			// Finish layout work
			buttonDropStartUIObjectData.setJComponent(buttonDropStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);
		
			// Control button click
			buttonDropStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Drop_StartPressed.
					buttonDropStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonDropStop
		buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "DropStop", 2);
		
		// DropStop block for the vehicle panel, using the Drop_Stop vehicle text and width.
		if(buttonDropStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonDropStop = new JButton();
			buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);
			buttonDropStop.setMargin(new Insets(0,3,0,3));
			buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonDropStop.setEnabled(false); // Off at start
			
			// buttonDropStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonDropStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Drop_Stop_Width, // Configured size (>0 is fixed to this)
					buttonDropStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonDropStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonDropStop.setSize(buttonDropStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
			
			// Finish layout work
			buttonDropStopUIObjectData.setJComponent(buttonDropStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);
		
			// Control button click
			buttonDropStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Drop_StopPressed.
					buttonDropStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		

		
		//************************************************
		//************************************************
		// ButtonGiveFromStart
		buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveFromStart", 2);
		
		// GiveFromStart block for the vehicle panel, using the Give_From_Start vehicle text and
		// width.
		if(buttonGiveFromStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonGiveFromStart = new JButton();
			buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start); 
			buttonGiveFromStart.setMargin(new Insets(0,3,0,3));
			buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonGiveFromStart.setEnabled(false); // Off at start
			
			// buttonGiveFromStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Give_From_Start_Width, // Configured size (>0 is fixed to this)
					buttonGiveFromStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonGiveFromStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
			
			// Finish layout work
			buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);
		
			// Control button click
			buttonGiveFromStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Give_From_StartPressed.
					buttonGiveFromStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonGiveFromStop
		buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveFromStop", 2);
		
		// GiveFromStop block for the vehicle panel, using the Give_From_Stop vehicle text and
		// width.
		if(buttonGiveFromStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonGiveFromStop = new JButton();
			buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);
			buttonGiveFromStop.setMargin(new Insets(0,3,0,3));
			buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonGiveFromStop.setEnabled(false); // Off at start
			
			// buttonGiveFromStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Give_From_Stop_Width, // Configured size (>0 is fixed to this)
					buttonGiveFromStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonGiveFromStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
			
			// Finish layout work
			buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);
		
			// Control button click
			buttonGiveFromStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Give_From_StopPressed.
					buttonGiveFromStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		

		
		
		//************************************************
		//************************************************
		// ButtonLoadToRequestStart
		buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToRequestStart", 2);
		
		// LoadToRequestStart block for the vehicle panel, using the Load_To_RequestStart vehicle
		// text and width.
		if(buttonLoadToRequestStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonLoadToRequestStart = new JButton();
			buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
			buttonLoadToRequestStart.setMargin(new Insets(0,3,0,3));
			buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonLoadToRequestStart.setEnabled(false); // Off at start
			
			// buttonLoadToRequestStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width, // Configured size (>0 is fixed to this)
					buttonLoadToRequestStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonLoadToRequestStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
			
			// Finish layout work
			buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
		
			// Control button click
			buttonLoadToRequestStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then
					// insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed.
					buttonLoadToRequestStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonLoadToRequestStop
		buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToRequestStop", 2);
		
		// LoadToRequestStop block for the vehicle panel, using the Load_To_RequestStop vehicle
		// text and width.
		if(buttonLoadToRequestStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonLoadToRequestStop = new JButton();
			buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
			buttonLoadToRequestStop.setMargin(new Insets(0,3,0,3));
			buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonLoadToRequestStop.setEnabled(false); // Off at start
			
			// buttonLoadToRequestStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width, // Configured size (>0 is fixed to this)
					buttonLoadToRequestStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonLoadToRequestStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
			
			// Finish layout work
			buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
		
			// Control button click
			buttonLoadToRequestStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed.
					buttonLoadToRequestStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonLoadToStart
		buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToStart", 2);
		
		// LoadToStart block for the vehicle panel, using the Load_To_Start vehicle text and width.
		if(buttonLoadToStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonLoadToStart = new JButton();
			buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
			buttonLoadToStart.setMargin(new Insets(0,3,0,3));
			buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonLoadToStart.setEnabled(false); // Off at start
			
			// buttonLoadToStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Load_To_Start_Width, // Configured size (>0 is fixed to this)
					buttonLoadToStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonLoadToStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
			
			// Finish layout work
			buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
		
			// Control button click
			buttonLoadToStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Load_To_StartPressed.
					buttonLoadToStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonLoadToStop
		buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadToStop", 2);
		
		// LoadToStop block for the vehicle panel, using the Load_To_Stop vehicle text and width.
		if(buttonLoadToStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonLoadToStop = new JButton();
			buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
			buttonLoadToStop.setMargin(new Insets(0,3,0,3));
			buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonLoadToStop.setEnabled(false); // Off at start
			
			// buttonLoadToStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Load_To_Stop_Width, // Configured size (>0 is fixed to this)
					buttonLoadToStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonLoadToStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
			
			// Finish layout work
			buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
		
			// Control button click
			buttonLoadToStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Load_To_StopPressed.
					buttonLoadToStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		


		//************************************************
		//************************************************
		// buttonMakeStart
		buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "MakeStart", 2);
		
		// MakeStart block for the vehicle panel, using the Make_Start vehicle text and width.
		if(buttonMakeStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonMakeStart = new JButton();
			buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
			buttonMakeStart.setMargin(new Insets(0,3,0,3));
			buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonMakeStart.setEnabled(false); // Off at start
			
			// buttonMakeStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Make_Start_Width, // Configured size (>0 is fixed to this)
					buttonMakeStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonMakeStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
			
			// Finish layout work
			buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);
		
			// Control button click
			buttonMakeStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Make_StartPressed.
					buttonMakeStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// buttonMakeStop
		buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "MakeStop", 2);
		
		// MakeStop block for the vehicle panel, using the Make_Stop vehicle text and width.
		if(buttonMakeStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonMakeStop = new JButton();
			buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);
			buttonMakeStop.setMargin(new Insets(0,3,0,3));
			buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonMakeStop.setEnabled(false); // Off at start
			
			// buttonMakeStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Make_Stop_Width, // Configured size (>0 is fixed to this)
					buttonMakeStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonMakeStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
			
			// Finish layout work
			buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);
		
			// Control button click
			buttonMakeStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Make_StopPressed.
					buttonMakeStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonGiveToRequestStart
		buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToRequestStart", 2);
		
		// GiveToRequestStart block for the vehicle panel, using the Give_To_RequestStart vehicle
		// text and width.
		if(buttonGiveToRequestStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonGiveToRequestStart = new JButton();
			buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);
			buttonGiveToRequestStart.setMargin(new Insets(0,3,0,3));
			buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonGiveToRequestStart.setEnabled(false); // Off at start
			
			// buttonGiveToRequestStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width, // Configured size (>0 is fixed to this)
					buttonGiveToRequestStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonGiveToRequestStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
			
			// Finish layout work
			buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);
		
			// Control button click
			buttonGiveToRequestStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then
					// insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed.
					buttonGiveToRequestStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonGiveToRequestStop
		buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToRequestStop", 2);
		
		// GiveToRequestStop block for the vehicle panel, using the Give_To_RequestStop vehicle
		// text and width.
		if(buttonGiveToRequestStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonGiveToRequestStop = new JButton();
			buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);
			buttonGiveToRequestStop.setMargin(new Insets(0,3,0,3));
			buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonGiveToRequestStop.setEnabled(false); // Off at start
			
			// buttonGiveToRequestStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width, // Configured size (>0 is fixed to this)
					buttonGiveToRequestStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonGiveToRequestStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
			
			// Finish layout work
			buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);
		
			// Control button click
			buttonGiveToRequestStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed.
					buttonGiveToRequestStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		

		
		//************************************************
		//************************************************
		// ButtonGiveToStart
		buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToStart", 2);
		
		// GiveToStart block for the vehicle panel, using the Give_To_Start vehicle text and width.
		if(buttonGiveToStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonGiveToStart = new JButton();
			buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);
			buttonGiveToStart.setMargin(new Insets(0,3,0,3));
			buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonGiveToStart.setEnabled(false); // Off at start
			
			// buttonGiveToStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Give_To_Start_Width, // Configured size (>0 is fixed to this)
					buttonGiveToStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonGiveToStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
			
			// Finish layout work
			buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);
		
			// Control button click
			buttonGiveToStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Give_To_StartPressed.
					buttonGiveToStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonGiveToStop
		buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "GiveToStop", 2);
		
		// GiveToStop block for the vehicle panel, using the Give_To_Stop vehicle text and width.
		if(buttonGiveToStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonGiveToStop = new JButton();
			buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);
			buttonGiveToStop.setMargin(new Insets(0,3,0,3));
			buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonGiveToStop.setEnabled(false); // Off at start
			
			// buttonGiveToStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Give_To_Stop_Width, // Configured size (>0 is fixed to this)
					buttonGiveToStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonGiveToStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
			
			// Finish layout work
			buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);
		
			// Control button click
			buttonGiveToStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Give_To_StopPressed.
					buttonGiveToStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		

		
		//************************************************
		//************************************************
		// ButtonBuySellFromStart
		buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromStart", 2);
		
		// BuySellFromStart block for the vehicle panel, using the BuySell_From_Start vehicle text
		// and width.
		if(buttonBuySellFromStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellFromStart = new JButton();
			buttonBuySellFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Start);
			buttonBuySellFromStart.setMargin(new Insets(0,3,0,3));
			buttonBuySellFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellFromStart.setEnabled(false); // Off at start
			
			// buttonBuySellFromStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_From_Start_Width, // Configured size (>0 is fixed to this)
					buttonBuySellFromStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellFromStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStart);
		
			// Control button click
			buttonBuySellFromStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_BuySell_From_StartPressed.
					buttonBuySellFromStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonBuySellFromStop
		buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromStop", 2);
		
		// BuySellFromStop block for the vehicle panel, using the BuySell_From_Stop vehicle text
		// and width.
		if(buttonBuySellFromStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellFromStop = new JButton();
			buttonBuySellFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_Stop);
			buttonBuySellFromStop.setMargin(new Insets(0,3,0,3));
			buttonBuySellFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellFromStop.setEnabled(false); // Off at start
			
			// buttonBuySellFromStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_From_Stop_Width, // Configured size (>0 is fixed to this)
					buttonBuySellFromStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellFromStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromStop);
		
			// Control button click
			buttonBuySellFromStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_BuySell_From_StopPressed.
					buttonBuySellFromStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonBuySellFromOfferStart
		buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromOfferStart", 2);
		
		// BuySellFromOfferStart block for the vehicle panel, using the BuySell_From_OfferStart
		// vehicle text and width.
		if(buttonBuySellFromOfferStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellFromOfferStart = new JButton();
			buttonBuySellFromOfferStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStart);
			buttonBuySellFromOfferStart.setMargin(new Insets(0,3,0,3));
			buttonBuySellFromOfferStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellFromOfferStart.setEnabled(false); // Off at start
			
			// buttonBuySellFromOfferStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_From_OfferStart_Width, // Configured size (>0 is fixed to this)
					buttonBuySellFromOfferStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellFromOfferStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);
		
			// Control button click
			buttonBuySellFromOfferStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then
					// insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed.
					buttonBuySellFromOfferStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonBuySellFromOfferStop
		buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "BuySellFromOfferStop", 2);
		
		// BuySellFromOfferStop block for the vehicle panel, using the BuySell_From_OfferStop
		// vehicle text and width.
		if(buttonBuySellFromOfferStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellFromOfferStop = new JButton();
			buttonBuySellFromOfferStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_From_OfferStop);
			buttonBuySellFromOfferStop.setMargin(new Insets(0,3,0,3));
			buttonBuySellFromOfferStop.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonBuySellFromOfferStop.setEnabled(false); // Off at start
			
			// buttonBuySellFromOfferStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_From_OfferStop_Width, // Configured size (>0 is fixed to this)
					buttonBuySellFromOfferStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellFromOfferStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);
		
			// Control button click
			buttonBuySellFromOfferStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then
					// insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed.
					buttonBuySellFromOfferStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		

		

		
		
		//************************************************
		//************************************************
		// ButtonStop
		buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Stop", 2);
		
		// General Stop block for the vehicle panel; its text comes from
		// VehicleActivityControl_ButtonStop and its width from
		// VehicleActivityControl_Button_Stop_Width.
		if(buttonStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonStop = new JButton();
			buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);
			buttonStop.setMargin(new Insets(0,3,0,3));
			buttonStop.setBackground(ui2DEnv.colorMainBackground);
			buttonStop.setLocation(buttonStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonStop.setEnabled(false); // Off at start			
			
			// buttonStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Stop_Width, // Configured size (>0 is fixed to this)
					buttonStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonStop.setSize(buttonStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());			
			
			// Finish layout work
			buttonStopUIObjectData.setJComponent(buttonStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
			
			// Control button click
			buttonStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonStopPressed.
					buttonStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonLoadFromStart
		buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadFromStart", 2);
		
		// LoadFromStart block for the vehicle panel, using the Load_From_Start vehicle text and
		// width.
		if(buttonLoadFromStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonLoadFromStart = new JButton();
			buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
			buttonLoadFromStart.setMargin(new Insets(0,3,0,3));
			buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos()); // Loads the position from the passed in object
			buttonLoadFromStart.setEnabled(false); // Off at start
			
			// buttonLoadFromStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Load_From_Start_Width, // Configured size (>0 is fixed to this)
					buttonLoadFromStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonLoadFromStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
			
			// Finish layout work
			buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
		
			// Control button click
			buttonLoadFromStart.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Load_From_StartPressed.
					buttonLoadFromStartPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
				
		}
		//************************************************
		//************************************************
		
		
		
		//************************************************
		//************************************************
		// ButtonLoadFromStop
		buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "LoadFromStop", 2);
		
		// LoadFromStop block, the last vehicle widget; after it, uiUpdate_Buttons is called with
		// vehicleData, so the state update sees every button this method created.
		if(buttonLoadFromStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonLoadFromStop = new JButton();
			buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
			buttonLoadFromStop.setMargin(new Insets(0,3,0,3));
			buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos()); // Loads the position from the passed in object
			buttonLoadFromStop.setEnabled(false); // Off at start
			
			// buttonLoadFromStopUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_Load_From_Stop_Width, // Configured size (>0 is fixed to this)
					buttonLoadFromStopUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonLoadFromStop.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize()); // Stored according to how the text fits in
			buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
			
			// Finish layout work
			buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
		
			// Control button click
			buttonLoadFromStop.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Flag first, then insertUIEventInQueue_ButtonText_Load_From_StopPressed.
					buttonLoadFromStopPressed = true;
					mgrs.getItemMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
				
		}		
		//************************************************
		//************************************************
				
		
		
		//************************************************
		//************************************************
		// Update the button states
		mgrs.getItemMgr().uiUpdate_Buttons(vehicleData);
		//************************************************
		//************************************************
		
		
		
		
}
	
	
// PropertyChange
public void propertyChange(PropertyChangeEvent evt) 
{
	// Receives events from both kinds of registration, the name-filtered one from doInit and the
	// catch-all one from the layout methods, and only an amount event changes anything. Any
	// exception in handling, including one from a missing owner's item data, is printed and
	// dropped, so the source that fired the event never sees it.
	try{
		// Events for other properties fall through untouched; an event whose property name is null
		// would throw here and end in the catch block.
		if(evt.getPropertyName().equals(ItemConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT))
		{				
			// The vehicle is checked first, so when both owners are set the label shows the
			// vehicle's amount; with no value label, nothing is updated.
			if(vehicleData != null && amountValue != null)
			{
				amountValue.setText(vehicleData.getItemData().getAmountSt());
			}
			else if(stationData != null && amountValue != null)
			{
				// Reached only when no vehicle is set, or when amountValue is null, in which case
				// this branch does nothing either.
				amountValue.setText(stationData.getItemData().getAmountSt());
			}

		}
	}
	catch(Exception e)
	{
		// The trace goes to standard error; returning leaves the label showing its previous text.
		e.printStackTrace();
		return;
	}		
}
}
