/*
 * Builds and maintains the money section of an activity-control panel, for either a station or a
 * vehicle. The environment, the 2D UI environment, the managers and the station or vehicle data
 * arrive through setters. A layout method then reads every localized text and width through
 * parseUIConfig, creates an amount caption, an amount value label, an info-text row and seventeen
 * activity buttons, and adds each visible one to the owner's panel. Each button press sets a
 * public pressed flag and queues an event with the money manager. Amount changes arrive in
 * propertyChange, which rewrites the value label from the vehicle's money data, or else from the
 * station's.
 */
package weldelor.global.money;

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
 * One instance holds a single set of component fields, and both layout methods write to that same
 * set. So an instance describes one panel at a time: calling the vehicle layout after the station
 * layout replaces every label, button and UIObjectData reference with the vehicle's. The class is
 * also the PropertyChangeListener that keeps the amount text current.
 */
public class MoneyUI 
	implements PropertyChangeListener
{
	/**
	 * Owner used by layoutMakeStationActivityControlPanel, which dereferences it without a check,
	 * so it must be set before that call. In propertyChange it is consulted only when vehicleData
	 * is null.
	 */
	private StationData stationData = null;
	public StationData getStationData() {
		return stationData;
	}
	/**
	 * Only stores the reference. A listener added earlier on another station's money data stays
	 * registered, and a new one is added only when doInit or the station layout runs again.
	 */
	public void setStationData(StationData stationData) {
		this.stationData = stationData;
	}
	
	/**
	 * Owner used by layoutMakeVehicleActivityControlPanel. When both owners are set,
	 * propertyChange shows this vehicle's amount, never the station's.
	 */
	private VehicleData vehicleData = null;
	/**
	 * Supplies the UI environment that parseUIConfig reads texts and integers from, along with the
	 * global label and button heights and the main frame used for width measuring. It must be set
	 * before either layout method runs, or the first parse call throws.
	 */
	private Environment env;
	/**
	 * Source of colorMainBackground, which every label and button created here uses as its
	 * background. Both layout methods read it without a null check.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Gives access to the money manager. Button listeners call it at press time, and each layout
	 * method calls uiUpdate_Buttons at its end, so it must be set before layout.
	 */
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
	 * Subscribes only to the amount property, and only for an owner that this client controls, as
	 * reported by its localData flag. A null owner or an uncontrolled one is skipped silently. If
	 * both a vehicle and a station are set and controlled, the listener is added to both money
	 * objects.
	 */
	public void doInit() {
		// The null check comes first so that && short-circuits before localData is touched. A null
		// vehicleData therefore never throws here.
		if (vehicleData != null && vehicleData.localData.getControlThisVehicle()) {
			vehicleData.getMoneyData().addPropertyChangeListener(MoneyConstants.MONEY_PROPERTY_CHANGE_AMOUNT, this);
		}
		if (stationData != null && stationData.localData.getControlThisStation()) {
			stationData.getMoneyData().addPropertyChangeListener(MoneyConstants.MONEY_PROPERTY_CHANGE_AMOUNT, this);
		}
	}
	/**
	 * Layout record for the "Amount" caption, fetched with index 0. It stays null until a layout
	 * method runs. It is public, so outside code can read the position and size that were decided
	 * here.
	 */
	public UIObjectData amountLabelUIObjectData = null;
	/**
	 * Created only when the caption's UIObjectData reports visible. Otherwise it stays null, and
	 * the width accessors below fall back to 0 or do nothing.
	 */
	private JLabel amountLabel;
	/**
	 * Reports the caption's current preferred width, so a caller can compare sizes across panels.
	 * It returns 0 when the caption was never created, for example when its UIObjectData was not
	 * visible.
	 */
	public int getAmountLabelWidth() {
		if (amountLabel != null) {
			return amountLabel.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Forces one width onto the caption: the layout record, the preferred size, the maximum size
	 * and the minimum size. For example, with a preferred size of 80x20, setAmountLabelWidth(120)
	 * leaves all three sizes at 120x20 and the record's width at 120. The call does nothing when
	 * the caption does not exist.
	 */
	public void setAmountLabelWidth(int width) {
		if (amountLabel != null) {
			// The UIObjectData is dereferenced without its own check. This relies on the caption
			// existing only after its record was assigned in the same layout block.
			amountLabelUIObjectData.setWidth(width);
			// The height is read back from the current preferred size, so only the width changes
			// and the height set at layout (the global label height) is kept.
			Dimension size = new Dimension(width,amountLabel.getPreferredSize().height);
			amountLabel.setPreferredSize(size);
			// Setting maximum and minimum equal to preferred pins the width for layout managers
			// that honour those bounds; a preferred size alone could be stretched or shrunk.
			amountLabel.setMaximumSize(size);
			amountLabel.setMinimumSize(size);
		}
	}
	/**
	 * Layout record for the amount value, fetched under the same "Amount" name as the caption but
	 * with index 1. That index is what separates the two records.
	 */
	public UIObjectData amountValueUIObjectData = null;
	/**
	 * The only component that propertyChange rewrites. While it is null, amount events change
	 * nothing on screen.
	 */
	private JLabel amountValue;
	/**
	 * Returns the live label, not a copy, so callers that change its text or size change what is
	 * shown.
	 */
	public JLabel getAmountValueLabel() {
		return amountValue;
	}
	/**
	 * Same rule as the caption: the current preferred width, or 0 when the value label was not
	 * created.
	 */
	public int getAmountValueWidth() {
		if (amountValue != null) {
			return amountValue.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Mirrors setAmountLabelWidth for the value label. For example, a 60x18 label given
	 * setAmountValueWidth(90) becomes 90x18 for preferred, minimum and maximum, and its record's
	 * width becomes 90.
	 */
	public void setAmountValueWidth(int width) {
		if (amountValue != null) {
			amountValueUIObjectData.setWidth(width);
			Dimension size = new Dimension(width,amountValue.getPreferredSize().height);
			amountValue.setPreferredSize(size);
			amountValue.setMaximumSize(size);
			amountValue.setMinimumSize(size);
		}
	}
	/**
	 * Layout record for the free-text info row. It is fetched under the name "InfoTextRow" with
	 * index 0, the same index the caption uses.
	 */
	public UIObjectData infoTextRowLabelUIObjectData = null;
	private JLabel infoTextRowLabel;
	/**
	 * Sets the info row text with no null guard, unlike the width accessors. It needs a layout
	 * method to have run with the info row visible; otherwise infoTextRowLabel is null and this
	 * throws NullPointerException.
	 */
	public void setInfoTextRowSt(String st) {
		infoTextRowLabel.setText(st);
	}
	/**
	 * Preferred width of the info row, or 0 when it was not created. The value depends on the text
	 * currently set through setInfoTextRowSt only as far as the preferred size was left unfixed.
	 */
	public int getInfoTextRowLabelWidth() {
		if (infoTextRowLabel != null) {
			return infoTextRowLabel.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the info row's width the same way as the amount labels and writes it back into the info
	 * row's UIObjectData. Later text changes then cannot resize it.
	 */
	public void setInfoTextRowLabelWidth(int width) {
		if (infoTextRowLabel != null) {
			infoTextRowLabelUIObjectData.setWidth(width);
			Dimension size = new Dimension(width,infoTextRowLabel.getPreferredSize().height);
			infoTextRowLabel.setPreferredSize(size);
			infoTextRowLabel.setMaximumSize(size);
			infoTextRowLabel.setMinimumSize(size);
		}
	}
	/**
	 * Each activity button repeats the same group of members: a public layout record, a vehicle
	 * text and width, a station text and width, the JButton itself, a public pressed flag, and a
	 * width getter and setter. Only the pair matching the layout method that runs is applied to
	 * the button.
	 */
	public UIObjectData buttonDropStartUIObjectData = null;
	/**
	 * Holds "xxx" and 50 until parseUIConfig assigns the configured value. Both are read only
	 * inside the layout blocks, which always run parseUIConfig first.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
	/**
	 * Public and null until a layout method creates it. It stays null when the DropStart record is
	 * not visible, so outside code that touches it directly must check for null.
	 */
	public JButton buttonDropStart;
	/**
	 * Set to true by the button's action listener. Nothing in this class ever sets it back to
	 * false, so after the first press it stays true until other code clears it.
	 */
	public boolean buttonDropStartPressed = false;
	/**
	 * Current preferred width of the Drop-start button, or 0 if it was never created.
	 */
	public int getButtonDropStartWidth() {
		if (buttonDropStart != null) {
			return buttonDropStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Unlike the label width setters, the button setters change only the Swing sizes and leave
	 * buttonDropStartUIObjectData's width as it was. A caller that relies on the record after this
	 * call sees the width from layout time.
	 */
	public void setButtonDropStartWidth(int width) {
		if (buttonDropStart != null) {
			// The height is taken from the current preferred height, which the layout block set
			// from the record's size, so a button set to 50x24 and then given width 70 becomes
			// 70x24.
			Dimension size = new Dimension(width,buttonDropStart.getPreferredSize().height);
			buttonDropStart.setPreferredSize(size);
			buttonDropStart.setMaximumSize(size);
			buttonDropStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Drop-stop button, looked up under "DropStop" with index 2, the index every
	 * button record uses.
	 */
	public UIObjectData buttonDropStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
	public JButton buttonDropStop;
	/**
	 * Becomes true on the first Drop-stop press and stays true; the manager's DropStop queue call
	 * happens right after it.
	 */
	public boolean buttonDropStopPressed = false;
	public int getButtonDropStopWidth() {
		if (buttonDropStop != null) {
			return buttonDropStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins preferred, minimum and maximum to the same width. For example, a button whose preferred
	 * height is 22 gets 22 kept for all three, with the new width.
	 */
	public void setButtonDropStopWidth(int width) {
		if (buttonDropStop != null) {
			Dimension size = new Dimension(width,buttonDropStop.getPreferredSize().height);
			buttonDropStop.setPreferredSize(size);
			buttonDropStop.setMaximumSize(size);
			buttonDropStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Give-from-start button. In both layout methods this is the first button
	 * built, ahead of Drop-start, so it is added to the owner's panel first.
	 */
	public UIObjectData buttonGiveFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
	public JButton buttonGiveFromStart;
	/**
	 * Set by the Give-from-start listener just before it calls
	 * insertUIEventInQueue_ButtonText_Give_From_StartPressed.
	 */
	public boolean buttonGiveFromStartPressed = false;
	public int getButtonGiveFromStartWidth() {
		if (buttonGiveFromStart != null) {
			return buttonGiveFromStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * No-op when the Give-from-start button does not exist, which happens when its record was
	 * invisible at layout.
	 */
	public void setButtonGiveFromStartWidth(int width) {
		if (buttonGiveFromStart != null) {
			Dimension size = new Dimension(width,buttonGiveFromStart.getPreferredSize().height);
			buttonGiveFromStart.setPreferredSize(size);
			buttonGiveFromStart.setMaximumSize(size);
			buttonGiveFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Give-from-stop button. Its block runs after Drop-stop even though the fields
	 * are declared next to Give-from-start.
	 */
	public UIObjectData buttonGiveFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
	public JButton buttonGiveFromStop;
	/**
	 * Latched true by the Give-from-stop listener and not reset here.
	 */
	public boolean buttonGiveFromStopPressed = false;
	public int getButtonGiveFromStopWidth() {
		if (buttonGiveFromStop != null) {
			return buttonGiveFromStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonGiveFromStopWidth(int width) {
		if (buttonGiveFromStop != null) {
			Dimension size = new Dimension(width,buttonGiveFromStop.getPreferredSize().height);
			buttonGiveFromStop.setPreferredSize(size);
			buttonGiveFromStop.setMaximumSize(size);
			buttonGiveFromStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Load-to request-start button. The "Request" pairs have their own texts,
	 * widths and manager events, separate from the plain Load-to start and stop pair.
	 */
	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	public JButton buttonLoadToRequestStart;
	/**
	 * Set on each press of the Load-to request-start button; repeated presses leave it true and
	 * queue one manager event per press.
	 */
	public boolean buttonLoadToRequestStartPressed = false;
	public int getButtonLoadToRequestStartWidth() {
		if (buttonLoadToRequestStart != null) {
			return buttonLoadToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Does not update buttonLoadToRequestStartUIObjectData; only the Swing component's preferred,
	 * minimum and maximum sizes change.
	 */
	public void setButtonLoadToRequestStartWidth(int width) {
		if (buttonLoadToRequestStart != null) {
			Dimension size = new Dimension(width,buttonLoadToRequestStart.getPreferredSize().height);
			buttonLoadToRequestStart.setPreferredSize(size);
			buttonLoadToRequestStart.setMaximumSize(size);
			buttonLoadToRequestStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Load-to request-stop button, name "LoadToRequestStop".
	 */
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	public JButton buttonLoadToRequestStop;
	/**
	 * Latched by the Load-to request-stop listener before it calls the manager.
	 */
	public boolean buttonLoadToRequestStopPressed = false;
	public int getButtonLoadToRequestStopWidth() {
		if (buttonLoadToRequestStop != null) {
			return buttonLoadToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonLoadToRequestStopWidth(int width) {
		if (buttonLoadToRequestStop != null) {
			Dimension size = new Dimension(width,buttonLoadToRequestStop.getPreferredSize().height);
			buttonLoadToRequestStop.setPreferredSize(size);
			buttonLoadToRequestStop.setMaximumSize(size);
			buttonLoadToRequestStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the plain Load-to start button, name "LoadToStart".
	 */
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	public JButton buttonLoadToStart;
	/**
	 * Latched by the Load-to start listener before
	 * insertUIEventInQueue_ButtonText_Load_To_StartPressed.
	 */
	public boolean buttonLoadToStartPressed = false;
	public int getButtonLoadToStartWidth() {
		if (buttonLoadToStart != null) {
			return buttonLoadToStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * For example, a 50x24 Load-to start button given width 64 ends at 64x24 for preferred,
	 * minimum and maximum.
	 */
	public void setButtonLoadToStartWidth(int width) {
		if (buttonLoadToStart != null) {
			Dimension size = new Dimension(width,buttonLoadToStart.getPreferredSize().height);
			buttonLoadToStart.setPreferredSize(size);
			buttonLoadToStart.setMaximumSize(size);
			buttonLoadToStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Load-to stop button, name "LoadToStop".
	 */
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	public JButton buttonLoadToStop;
	/**
	 * Latched by the Load-to stop listener.
	 */
	public boolean buttonLoadToStopPressed = false;
	public int getButtonLoadToStopWidth() {
		if (buttonLoadToStop != null) {
			return buttonLoadToStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonLoadToStopWidth(int width) {
		if (buttonLoadToStop != null) {
			Dimension size = new Dimension(width,buttonLoadToStop.getPreferredSize().height);
			buttonLoadToStop.setPreferredSize(size);
			buttonLoadToStop.setMaximumSize(size);
			buttonLoadToStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Make-start button, name "MakeStart".
	 */
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	public JButton buttonMakeStart;
	/**
	 * Latched by the Make-start listener before the manager call.
	 */
	public boolean buttonMakeStartPressed = false;
	public int getButtonMakeStartWidth() {
		if (buttonMakeStart != null) {
			return buttonMakeStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * The early return on null also covers the period before any layout method has run.
	 */
	public void setButtonMakeStartWidth(int width) {
		if (buttonMakeStart != null) {
			Dimension size = new Dimension(width,buttonMakeStart.getPreferredSize().height);
			buttonMakeStart.setPreferredSize(size);
			buttonMakeStart.setMaximumSize(size);
			buttonMakeStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Make-stop button, name "MakeStop".
	 */
	public UIObjectData buttonMakeStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Make_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Make_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Make_Stop_Width = 50;
	public JButton buttonMakeStop;
	/**
	 * Latched by the Make-stop listener.
	 */
	public boolean buttonMakeStopPressed = false;
	public int getButtonMakeStopWidth() {
		if (buttonMakeStop != null) {
			return buttonMakeStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonMakeStopWidth(int width) {
		if (buttonMakeStop != null) {
			Dimension size = new Dimension(width,buttonMakeStop.getPreferredSize().height);
			buttonMakeStop.setPreferredSize(size);
			buttonMakeStop.setMaximumSize(size);
			buttonMakeStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Give-to request-start button, name "GiveToRequestStart".
	 */
	public UIObjectData buttonGiveToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStart_Width = 50;
	public JButton buttonGiveToRequestStart;
	/**
	 * Latched by the Give-to request-start listener.
	 */
	public boolean buttonGiveToRequestStartPressed = false;
	public int getButtonGiveToRequestStartWidth() {
		if (buttonGiveToRequestStart != null) {
			return buttonGiveToRequestStart.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Leaves the button's record width unchanged; only the Swing sizes are pinned.
	 */
	public void setButtonGiveToRequestStartWidth(int width) {
		if (buttonGiveToRequestStart != null) {
			Dimension size = new Dimension(width,buttonGiveToRequestStart.getPreferredSize().height);
			buttonGiveToRequestStart.setPreferredSize(size);
			buttonGiveToRequestStart.setMaximumSize(size);
			buttonGiveToRequestStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Give-to request-stop button, name "GiveToRequestStop".
	 */
	public UIObjectData buttonGiveToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_RequestStop_Width = 50;
	public JButton buttonGiveToRequestStop;
	/**
	 * Latched by the Give-to request-stop listener.
	 */
	public boolean buttonGiveToRequestStopPressed = false;
	public int getButtonGiveToRequestStopWidth() {
		if (buttonGiveToRequestStop != null) {
			return buttonGiveToRequestStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonGiveToRequestStopWidth(int width) {
		if (buttonGiveToRequestStop != null) {
			Dimension size = new Dimension(width,buttonGiveToRequestStop.getPreferredSize().height);
			buttonGiveToRequestStop.setPreferredSize(size);
			buttonGiveToRequestStop.setMaximumSize(size);
			buttonGiveToRequestStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Give-to start button, name "GiveToStart".
	 */
	public UIObjectData buttonGiveToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Start_Width = 50;
	public JButton buttonGiveToStart;
	/**
	 * Latched by the Give-to start listener.
	 */
	public boolean buttonGiveToStartPressed = false;
	public int getButtonGiveToStartWidth() {
		if (buttonGiveToStart != null) {
			return buttonGiveToStart.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonGiveToStartWidth(int width) {
		if (buttonGiveToStart != null) {
			Dimension size = new Dimension(width,buttonGiveToStart.getPreferredSize().height);
			buttonGiveToStart.setPreferredSize(size);
			buttonGiveToStart.setMaximumSize(size);
			buttonGiveToStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Give-to stop button, name "GiveToStop".
	 */
	public UIObjectData buttonGiveToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_To_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Give_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_To_Stop_Width = 50;
	public JButton buttonGiveToStop;
	/**
	 * Latched by the Give-to stop listener.
	 */
	public boolean buttonGiveToStopPressed = false;
	public int getButtonGiveToStopWidth() {
		if (buttonGiveToStop != null) {
			return buttonGiveToStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonGiveToStopWidth(int width) {
		if (buttonGiveToStop != null) {
			Dimension size = new Dimension(width,buttonGiveToStop.getPreferredSize().height);
			buttonGiveToStop.setPreferredSize(size);
			buttonGiveToStop.setMaximumSize(size);
			buttonGiveToStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the general Stop button, name "Stop". Its text keys ("…ButtonStop") have no
	 * ButtonText part, unlike every other button, and its press goes to
	 * insertUIEventInQueue_ButtonStopPressed.
	 */
	public UIObjectData buttonStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonStop = "xxx";
	private int configUI_StationActivityControl_Button_Stop_Width = 50;
	public JButton buttonStop;
	/**
	 * Latched by the Stop listener before the manager's ButtonStop queue call.
	 */
	public boolean buttonStopPressed = false;
	public int getButtonStopWidth() {
		if (buttonStop != null) {
			return buttonStop.getPreferredSize().width;
		}
		return 0;
	}
	/**
	 * Pins the Stop button's width; for example, 50x24 with width 40 becomes 40x24.
	 */
	public void setButtonStopWidth(int width) {
		if (buttonStop != null) {
			Dimension size = new Dimension(width,buttonStop.getPreferredSize().height);
			buttonStop.setPreferredSize(size);
			buttonStop.setMaximumSize(size);
			buttonStop.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Load-from start button, name "LoadFromStart", the second-to-last block in
	 * both layout methods.
	 */
	public UIObjectData buttonLoadFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Start_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Start_Width = 50;
	public JButton buttonLoadFromStart;
	/**
	 * Latched by the Load-from start listener.
	 */
	public boolean buttonLoadFromStartPressed = false;
	public int getButtonLoadFromStartWidth() {
		if (buttonLoadFromStart != null) {
			return buttonLoadFromStart.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonLoadFromStartWidth(int width) {
		if (buttonLoadFromStart != null) {
			Dimension size = new Dimension(width,buttonLoadFromStart.getPreferredSize().height);
			buttonLoadFromStart.setPreferredSize(size);
			buttonLoadFromStart.setMaximumSize(size);
			buttonLoadFromStart.setMinimumSize(size);
		}
	}
	/**
	 * Record for the Load-from stop button, name "LoadFromStop", the last control each layout
	 * method builds before asking the manager to update the buttons.
	 */
	public UIObjectData buttonLoadFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_From_Stop_Width = 50;
	private String configLanguage_StationActivityControl_ButtonText_Load_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_From_Stop_Width = 50;
	public JButton buttonLoadFromStop;
	/**
	 * Latched by the Load-from stop listener.
	 */
	public boolean buttonLoadFromStopPressed = false;
	public int getButtonLoadFromStopWidth() {
		if (buttonLoadFromStop != null) {
			return buttonLoadFromStop.getPreferredSize().width;
		}
		return 0;
	}
	public void setButtonLoadFromStopWidth(int width) {
		if (buttonLoadFromStop != null) {
			Dimension size = new Dimension(width,buttonLoadFromStop.getPreferredSize().height);
			buttonLoadFromStop.setPreferredSize(size);
			buttonLoadFromStop.setMaximumSize(size);
			buttonLoadFromStop.setMinimumSize(size);
		}
	}
	/**
	 * Station-side activity names, with English defaults that parseUIConfig replaces. They are
	 * public; the layout methods in this class do not place them on any component.
	 */
	public String configLanguage_StationActivityControl_ActivityText_Drop = "Dropping"; 
	public String configLanguage_StationActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_StationActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_StationActivityControl_ActivityText_Make = "Making";
	public String configLanguage_StationActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_StationActivityControl_ActivityText_Take_To = "TakeTo";
	public String configLanguage_StationActivityControl_ActivityText_Load_From = "Tap";
	/**
	 * Station caption texts. Only LabelText_Amount is put on a component here, as the amount
	 * caption text in the station layout.
	 */
	private String configLanguage_StationActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_StationActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_StationActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_StationActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Station info-row texts for what the station can do. There is one variant per activity with
	 * the vehicle as counterpart, while the vehicle set below has separate station and vehicle
	 * variants.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Drop = "Can drop aid";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle  = "Can give aid";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load aid";
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Make = "Can make aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload aid";
	/**
	 * Station info-row texts for an activity in progress, paired one to one with the "Can" texts
	 * above.
	 */
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Drop = "Droping aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing aid";
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Make = "Makeing aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo aid"; 
	public String configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming aid";
	/**
	 * The config keys read into these two fields are spelled "OutOfMoveHomeBase", without "To", so
	 * searching the configuration by field name will not find them.
	 */
	public String configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";
	/**
	 * Station widths for the caption, the value, the info row and the speed and storage labels.
	 * They default to 50 and are replaced in parseUIConfig. Of these, the layout code only reads
	 * AmountInfoWidth, AmountLabelWidth and InfoTextRowLabelWidth.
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
	 * Vehicle-side activity names, the same set as the station's, parsed from keys with the
	 * "VehicleActivityControl_" prefix.
	 */
	public String configLanguage_VehicleActivityControl_ActivityText_Drop = "Dropping"; 
	public String configLanguage_VehicleActivityControl_ActivityText_Give_From = "Giving";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_To = "LoadToing";
	public String configLanguage_VehicleActivityControl_ActivityText_Make = "Making";
	public String configLanguage_VehicleActivityControl_ActivityTextGiveTo = "GiveTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Take_To = "TakeTo";
	public String configLanguage_VehicleActivityControl_ActivityText_Load_From = "Tap";
	/**
	 * Vehicle caption texts. LabelText_Amount becomes the amount caption text in the vehicle
	 * layout.
	 */
	private String configLanguage_VehicleActivityControl_LabelText_Amount = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadToSpeed = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_Panel = "xxx";
	private String configLanguage_VehicleActivityControl_LabelText_StorageSize = "xxx";
	private String configLanguage_VehicleActivityControl_LabelLoadFromSpeed = "xxx";
	/**
	 * Vehicle info-row texts. Giving, loading, receiving, taking and unloading each have a
	 * ToStation or FromStation variant and a ToVehicle or FromVehicle variant, so the counterpart
	 * type picks the text.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = "Can drop money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation  = "Can give money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle  = "Can give money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation = "Can load money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle = "Can load money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Make = "Can make aid"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation = "Can receive money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle = "Can receive money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation = "Can take money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle = "Can take money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation = "Can unload money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle = "Can unload money";
	/**
	 * Vehicle "in progress" texts, with the same station and vehicle split as the "Can" texts.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = "Droping money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = "GiveFrom money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = "GiveFrom money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation = "LoadToing money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle = "LoadToing money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Make = "Makeing money"; 
	/**
	 * The field and its config key share the spelling "FromeStation", so a rename must change both
	 * the field and the key string in parseUIConfig.
	 */
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation = "GiveTo money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle = "GiveTo money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation = "TakeTo money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle = "TakeTo money"; 
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = "LoadFroming money";
	public String configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = "LoadFroming money";
	public String configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = "MoveToHome";
	public String configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = "MoveToHome";
	/**
	 * Vehicle widths matching the station set. The vehicle layout reads the amount caption, amount
	 * value and info-row widths from here.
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
	 * Overwrites every text and width field from the UI environment for both owner kinds,
	 * whichever layout calls it, so a panel always reads the configured values and not the
	 * declaration defaults. Each call parses everything again, and it needs env to be set. The
	 * final true argument is passed on every call.
	 */
	private void parseUIConfig() {
		// All keys are looked up under this package-name scope. The key is the field name without
		// its "configLanguage_" or "configUI_" prefix, apart from the exceptions noted at
		// individual lines.
		String parseClass = "weldelor.global.money";
		// Station texts come first. The order of these assignments does not matter, because none
		// of them reads another field.
		configLanguage_StationActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_OutOfMoveHomeBase",true);
		configLanguage_StationActivityControl_ConditionTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ConditionText_OutOfMoveHomeBase",true);
		configLanguage_StationActivityControl_ActivityText_Drop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Drop", true);	
		configLanguage_StationActivityControl_ActivityText_Give_From =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Give_From", true);
		configLanguage_StationActivityControl_ActivityText_Load_To =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_To", true);
		configLanguage_StationActivityControl_ActivityText_Make =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Make", true);
		configLanguage_StationActivityControl_ActivityTextGiveTo =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityTextGiveTo", true);
		configLanguage_StationActivityControl_ActivityText_Take_To =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Take_To", true);
		configLanguage_StationActivityControl_ActivityText_Load_From =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ActivityText_Load_From", true);
		// Station button texts, one per start or stop action plus the general Stop, which the
		// station layout applies with setText.
		configLanguage_StationActivityControl_ButtonText_Drop_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Start", true);
		configLanguage_StationActivityControl_ButtonText_Drop_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Drop_Stop", true);
		configLanguage_StationActivityControl_ButtonText_Give_From_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Start", true);
		configLanguage_StationActivityControl_ButtonText_Give_From_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_From_Stop", true);
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStart", true);
		configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_RequestStop", true);
		configLanguage_StationActivityControl_ButtonText_Load_To_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Start", true);
		configLanguage_StationActivityControl_ButtonText_Load_To_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_To_Stop", true);
		configLanguage_StationActivityControl_ButtonText_Make_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Start", true);
		configLanguage_StationActivityControl_ButtonText_Make_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Make_Stop", true);
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStart", true);
		configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_RequestStop", true);
		configLanguage_StationActivityControl_ButtonText_Give_To_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Start", true);
		configLanguage_StationActivityControl_ButtonText_Give_To_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Give_To_Stop", true);
		configLanguage_StationActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonStop",true);
		configLanguage_StationActivityControl_ButtonText_Load_From_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Start", true);
		configLanguage_StationActivityControl_ButtonText_Load_From_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_ButtonText_Load_From_Stop", true);

		// Station info-row texts. Nothing in this class displays them; setInfoTextRowSt takes
		// whatever string its caller passes.
		configLanguage_StationActivityControl_InfoTextRow_Can_Drop = 	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Drop", true);
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Can_Make =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Make", true);
		configLanguage_StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Drop", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Make =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Make", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true);
		configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true);
		// Station caption texts; only the amount caption is shown by the station layout.
		configLanguage_StationActivityControl_LabelText_Amount = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Amount", true);
		configLanguage_StationActivityControl_LabelLoadToSpeed = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadToSpeed", true);
		configLanguage_StationActivityControl_LabelText_Panel = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_Panel", true);
		configLanguage_StationActivityControl_LabelText_StorageSize = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelText_StorageSize", true);
		configLanguage_StationActivityControl_LabelLoadFromSpeed = env.getUIEnv().parseConfigLanguageString(parseClass,"StationActivityControl_LabelLoadFromSpeed", true);

		// Widths go through parseConfigUIInteger and land in int fields. Each becomes the first
		// argument of setWidthBasedOnConfigData for its component.
		configUI_StationActivityControl_AmountInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_AmountInfoWidth", true);
		configUI_StationActivityControl_AmountLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_AmountLabelWidth", true);
		configUI_StationActivityControl_Button_Drop_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Drop_Start_Width", true);
		configUI_StationActivityControl_Button_Drop_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Drop_Stop_Width", true);
		configUI_StationActivityControl_Button_Give_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Give_From_Start_Width", true);
		configUI_StationActivityControl_Button_Give_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Give_From_Stop_Width", true);
		configUI_StationActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_RequestStart_Width", true);
		configUI_StationActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_RequestStop_Width", true);
		configUI_StationActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_Start_Width", true);
		configUI_StationActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_To_Stop_Width", true);
		configUI_StationActivityControl_Button_Make_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Make_Start_Width", true);
		configUI_StationActivityControl_Button_Make_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Make_Stop_Width", true);
		configUI_StationActivityControl_Button_Give_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Give_To_RequestStart_Width", true);
		configUI_StationActivityControl_Button_Give_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Give_To_RequestStop_Width", true);
		configUI_StationActivityControl_Button_Give_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Give_To_Start_Width", true);
		configUI_StationActivityControl_Button_Give_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Give_To_Stop_Width", true);
		configUI_StationActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Stop_Width", true);
		configUI_StationActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_From_Start_Width", true);
		configUI_StationActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Load_From_Stop_Width", true);
		// The field ends in "LabelWidth", but the key is
		// "StationActivityControl_InfoTextRowWidth".
		configUI_StationActivityControl_InfoTextRowLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_InfoTextRowWidth", true);
		configUI_StationActivityControl_LoadToSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true);
		configUI_StationActivityControl_LoadToSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true);
		configUI_StationActivityControl_StorageSizeInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_Button_Stop_Width", true);
		configUI_StationActivityControl_StorageSizeLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_ButtonLoadFromWidth", true);
		configUI_StationActivityControl_LoadFromSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedInfoWidth", true);
		configUI_StationActivityControl_LoadFromSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "StationActivityControl_LoadToSpeedLabelWidth", true);
	
		// The vehicle half repeats the station half with the "VehicleActivityControl_" prefix and
		// fills the vehicle fields.
		configLanguage_VehicleActivityControl_ActivityText_Drop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Drop", true);	
		configLanguage_VehicleActivityControl_ActivityText_Give_From =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Give_From", true);
		configLanguage_VehicleActivityControl_ActivityText_Load_To =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_To", true);
		configLanguage_VehicleActivityControl_ActivityText_Make =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Make", true);
		configLanguage_VehicleActivityControl_ActivityTextGiveTo =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityTextGiveTo", true);
		configLanguage_VehicleActivityControl_ActivityText_Take_To =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Take_To", true);
		configLanguage_VehicleActivityControl_ActivityText_Load_From =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_Load_From", true);
		configLanguage_VehicleActivityControl_ButtonText_Drop_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Start", true);
		configLanguage_VehicleActivityControl_ButtonText_Drop_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Drop_Stop", true);
		configLanguage_VehicleActivityControl_ButtonText_Give_From_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Start", true);
		configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_From_Stop", true);
		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStart", true);
		configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_RequestStop", true);
		configLanguage_VehicleActivityControl_ButtonText_Load_To_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Start", true);
		configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_To_Stop", true);
		configLanguage_VehicleActivityControl_ButtonText_Make_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Start", true);
		configLanguage_VehicleActivityControl_ButtonText_Make_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Make_Stop", true);
		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStart", true);
		configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_RequestStop", true);
		configLanguage_VehicleActivityControl_ButtonText_Give_To_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Start", true);
		configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Give_To_Stop", true);
		configLanguage_VehicleActivityControl_ButtonStop = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonStop",true);
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Start =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Start", true);
		configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ButtonText_Load_From_Stop", true);

		// Vehicle "Can" texts, including the separate station and vehicle counterpart variants.
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Drop = 	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Drop", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Make =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Make", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Give_To_FromVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Can_Load_From_ToVehicle", true);
		
		// Vehicle "Do" texts, read with the same key pattern as the "Can" texts.
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Drop = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Drop", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Make =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Make", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle =	env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation", true);
		configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle", true);
		
	
		// Vehicle caption texts and the two home-base texts. As on the station side, the home-base
		// keys are spelled "OutOfMoveHomeBase".
		configLanguage_VehicleActivityControl_LabelText_Amount = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Amount", true);
		configLanguage_VehicleActivityControl_LabelLoadToSpeed = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadToSpeed", true);
		configLanguage_VehicleActivityControl_LabelText_Panel = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_Panel", true);
		configLanguage_VehicleActivityControl_LabelText_StorageSize = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelText_StorageSize", true);
		configLanguage_VehicleActivityControl_LabelLoadFromSpeed = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_LabelLoadFromSpeed", true);
		configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ActivityText_OutOfMoveHomeBase",true);
		configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase = env.getUIEnv().parseConfigLanguageString(parseClass,"VehicleActivityControl_ConditionText_OutOfMoveHomeBase",true);
		
		// Vehicle widths; the three that the vehicle layout reads are AmountLabelWidth,
		// AmountInfoWidth and InfoTextRowLabelWidth.
		configUI_VehicleActivityControl_AmountInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_AmountInfoWidth", true);
		configUI_VehicleActivityControl_AmountLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_AmountLabelWidth", true);
		configUI_VehicleActivityControl_Button_Drop_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Drop_Start_Width", true);
		configUI_VehicleActivityControl_Button_Drop_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Drop_Stop_Width", true);
		configUI_VehicleActivityControl_Button_Give_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Give_From_Start_Width", true);
		configUI_VehicleActivityControl_Button_Give_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Give_From_Stop_Width", true);
		configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_RequestStart_Width", true);
		configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_RequestStop_Width", true);
		configUI_VehicleActivityControl_Button_Load_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_Start_Width", true);
		configUI_VehicleActivityControl_Button_Load_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_To_Stop_Width", true);
		configUI_VehicleActivityControl_Button_Make_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Make_Start_Width", true);
		configUI_VehicleActivityControl_Button_Make_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Make_Stop_Width", true);
		configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Give_To_RequestStart_Width", true);
		configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Give_To_RequestStop_Width", true);
		configUI_VehicleActivityControl_Button_Give_To_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Give_To_Start_Width", true);
		configUI_VehicleActivityControl_Button_Give_To_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Give_To_Stop_Width", true);
		configUI_VehicleActivityControl_Button_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Stop_Width", true);
		configUI_VehicleActivityControl_Button_Load_From_Start_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_From_Start_Width", true);
		configUI_VehicleActivityControl_Button_Load_From_Stop_Width = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Load_From_Stop_Width", true);
		// As on the station side, the info-row width key omits "Label":
		// "VehicleActivityControl_InfoTextRowWidth".
		configUI_VehicleActivityControl_InfoTextRowLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_InfoTextRowWidth", true);
		configUI_VehicleActivityControl_LoadToSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true);
		configUI_VehicleActivityControl_LoadToSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true);
		configUI_VehicleActivityControl_StorageSizeInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_Button_Stop_Width", true);
		configUI_VehicleActivityControl_StorageSizeLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_ButtonLoadFromWidth", true);
		configUI_VehicleActivityControl_LoadFromSpeedInfoWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedInfoWidth", true);
		configUI_VehicleActivityControl_LoadFromSpeedLabelWidth = env.getUIEnv().parseConfigUIInteger(parseClass, "VehicleActivityControl_LoadToSpeedLabelWidth", true);
		
	}

	/**
	 * Builds the station's money controls. It needs stationData, env, ui2DEnv and mgrs to be set
	 * beforehand. Components are built in a fixed order: caption, value, info row, then the
	 * buttons starting with Give-from-start. A component is created and added only when its layout
	 * record is visible. The method ends by handing the station to the money manager's
	 * uiUpdate_Buttons.
	 */
	public void layoutMakeStationActivityControlPanel() {
		// Parsing must come first, because every block below reads texts and widths from the
		// fields this call fills; skipping it would leave "xxx" captions and 50-pixel widths.
		parseUIConfig();
		// Registers without a property name, unlike doInit. propertyChange filters by name itself,
		// so events for other money properties reach it but change nothing.
		stationData.getMoneyData().addPropertyChangeListener(this);

		
		// The record is requested from the station's activity-control record panel under group
		// "Money", name "Amount" and index 0. Its visible flag alone decides whether the caption
		// exists.
		amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "Amount", 0);
		if (amountLabelUIObjectData.getVisible()) {
			// Only the three labels get object type 1; the button records never have setObjectType
			// called in this class.
			amountLabelUIObjectData.setObjectType(1);
			amountLabel= new JLabel();
			amountLabel .setText(configLanguage_StationActivityControl_LabelText_Amount);
			amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
			// The caption is not made opaque, unlike the value and info labels, so with JLabel's
			// default the background colour is not painted for it.
			amountLabel.setBackground(ui2DEnv.colorMainBackground);
			// The position comes from the stored record, so each component is placed absolutely at
			// a configured spot.
			amountLabel.setLocation(amountLabelUIObjectData.getPos());
			// The height is set on the record before the width call, so the record's size
			// afterwards combines the global label height with the computed width.
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// Passes the configured width, the record's current width, the panel's title text, the
			// caption font and the main frame's Graphics for text measuring. The record's
			// resulting size then drives the Swing sizes below.
			amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			// Size and preferred size are both copied from the record. The second setSize
			// re-applies the preferred size, so the label ends at the record's size either way.
			amountLabel.setSize(amountLabelUIObjectData.getSize());
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			amountLabel.setSize(amountLabel.getPreferredSize());
			// The station's activity-control panel takes ownership of the caption; the method call
			// returns no handle.
			stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
		}
		
		// Index 1 under the same "Amount" name gives the value label its own record, separate from
		// the caption's.
		amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "Amount", 1);
		if (amountValueUIObjectData.getVisible()) {
			amountValueUIObjectData.setObjectType(1);
			amountValue = new JLabel();
			// Initial text from the station's money data, so the label is correct before the first
			// change event arrives.
			amountValue.setText(stationData.getMoneyData().getAmountSt());
			// Opaque, so the main background colour fills the whole label behind the amount text.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(SwingConstants.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			amountValue.setLocation(amountValueUIObjectData.getPos());
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());
			// The value label is attached to its record, as every button is; the caption and the
			// info row are not attached to theirs.
			amountValueUIObjectData.setJComponent(amountValue);
			stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
		}
		
		// The info row uses the same index 0 as the caption but its own name, "InfoTextRow".
		infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "InfoTextRow", 0);
		if (infoTextRowLabelUIObjectData.getVisible()) {
			infoTextRowLabelUIObjectData.setObjectType(1);
			infoTextRowLabel = new JLabel();
			// Starts empty; text appears only through setInfoTextRowSt.
			infoTextRowLabel.setText("");
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			// The same size, preferred size and re-applied size sequence as the caption, giving
			// the info row the record's height and computed width.
			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
			stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
		}
		
		// Buttons use index 2. This one comes first among the station buttons, ahead of the Drop
		// pair.
		buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveFromStart", 2);
		if (buttonGiveFromStartUIObjectData.getVisible()) {
			buttonGiveFromStart= new JButton();
			// The station-side text is applied; the vehicle-side field for this button is not used
			// by this method.
			buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
			// Three pixels of margin left and right and none top and bottom, so short texts fit
			// within narrow configured widths.
			buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
			// Every button starts disabled. Any enabling has to come from elsewhere; the only call
			// made after all buttons exist is uiUpdate_Buttons at the end of this method.
			buttonGiveFromStart.setEnabled(false);
			// Buttons take the global button height instead of the label height used for the three
			// labels.
			buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
			buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
			// Attaching the button to its record lets code that holds only the record reach the
			// live component.
			buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);
			// The anonymous listener runs on the Swing event thread when the button is clicked. It
			// only records and forwards the press; it does not change any money amount itself.
			buttonGiveFromStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// The flag is set before the manager call, so it is already true while
					// insertUIEventInQueue_ButtonText_Give_From_StartPressed runs.
					buttonGiveFromStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
		}
		
		// Drop-start block: same pattern, with its text, its width and the manager's
		// Drop_StartPressed queue call.
		buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "DropStart", 2);
		if (buttonDropStartUIObjectData.getVisible()) {
			buttonDropStart = new JButton();
			buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
			buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
			buttonDropStart.setEnabled(false);
			buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
			buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
			buttonDropStartUIObjectData.setJComponent(buttonDropStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);
			buttonDropStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
		}
		
		// Drop-stop block, forwarding presses to insertUIEventInQueue_ButtonText_Drop_StopPressed.
		buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "DropStop", 2);
		if (buttonDropStopUIObjectData.getVisible()) {
			buttonDropStop = new JButton();
			buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
			buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
			buttonDropStop.setEnabled(false);
			buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
			buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
			buttonDropStopUIObjectData.setJComponent(buttonDropStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);
			buttonDropStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
		}
		
		// Give-from-stop block, placed after the Drop pair in the creation order.
		buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveFromStop", 2);
		if (buttonGiveFromStopUIObjectData.getVisible()) {
			buttonGiveFromStop = new JButton();
			buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
			buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
			buttonGiveFromStop.setEnabled(false);
			buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
			buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
			buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);
			buttonGiveFromStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}
		
		// Load-to request-start block, forwarding to the manager's Load_To_RequestStartPressed
		// method.
		buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToRequestStart", 2);
		if (buttonLoadToRequestStartUIObjectData.getVisible()) {
			buttonLoadToRequestStart= new JButton();
			buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
			buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
			buttonLoadToRequestStart.setEnabled(false);
			buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
			buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
			buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);
			buttonLoadToRequestStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
		}
		
		// Load-to request-stop block.
		buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToRequestStop", 2);
		if (buttonLoadToRequestStopUIObjectData.getVisible()) {
			buttonLoadToRequestStop= new JButton();
			buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
			buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
			buttonLoadToRequestStop.setEnabled(false);
			buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
			buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
			buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);
			buttonLoadToRequestStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
		}
		
		// Load-to start block.
		buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToStart", 2);
		if (buttonLoadToStartUIObjectData.getVisible()) {
			buttonLoadToStart= new JButton();
			buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
			buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
			buttonLoadToStart.setEnabled(false);
			buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
			buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
			buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);
			buttonLoadToStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
		}
		
		// Load-to stop block.
		buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToStop", 2);
		if (buttonLoadToStopUIObjectData.getVisible()) {
			buttonLoadToStop= new JButton();
			buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
			buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
			buttonLoadToStop.setEnabled(false);
			buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
			buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
			buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);
			buttonLoadToStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
		}
		
		// Make-start block.
		buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "MakeStart", 2);
		if (buttonMakeStartUIObjectData.getVisible()) {
			buttonMakeStart= new JButton();
			buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
			buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
			buttonMakeStart.setEnabled(false);
			buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
			buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
			buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);
			buttonMakeStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
		}
		
		// Make-stop block.
		buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "MakeStop", 2);
		if (buttonMakeStopUIObjectData.getVisible()) {
			buttonMakeStop= new JButton();
			buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
			buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
			buttonMakeStop.setEnabled(false);
			buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
			buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
			buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);
			buttonMakeStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
		}
		
		// Give-to request-start block.
		buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToRequestStart", 2);
		if (buttonGiveToRequestStartUIObjectData.getVisible()) {
			buttonGiveToRequestStart = new JButton();
			buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
			buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
			buttonGiveToRequestStart.setEnabled(false);
			buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
			buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
			buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);
			buttonGiveToRequestStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
		}
		
		// Give-to request-stop block.
		buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToRequestStop", 2);
		if (buttonGiveToRequestStopUIObjectData.getVisible()) {
			buttonGiveToRequestStop = new JButton();
			buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
			buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
			buttonGiveToRequestStop.setEnabled(false);
			buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
			buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
			buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);
			buttonGiveToRequestStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
		}
		
		// Give-to start block.
		buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToStart", 2);
		if (buttonGiveToStartUIObjectData.getVisible()) {
			buttonGiveToStart= new JButton();
			buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
			buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
			buttonGiveToStart.setEnabled(false);
			buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
			buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
			buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);
			buttonGiveToStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}
		
		// Give-to stop block.
		buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToStop", 2);
		if (buttonGiveToStopUIObjectData.getVisible()) {
			buttonGiveToStop= new JButton();
			buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
			buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
			buttonGiveToStop.setEnabled(false);
			buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
			buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
			buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);
			buttonGiveToStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}
		
		// General Stop block. It uses the station ButtonStop text and forwards to
		// insertUIEventInQueue_ButtonStopPressed.
		buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "Stop", 2);
		if (buttonStopUIObjectData.getVisible()) {
			buttonStop= new JButton();
			buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
			buttonStop.setMargin(new Insets(0, 3, 0, 3));
			buttonStop.setBackground(ui2DEnv.colorMainBackground);
			buttonStop.setLocation(buttonStopUIObjectData.getPos());
			buttonStop.setEnabled(false);
			buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonStop.setSize(buttonStopUIObjectData.getSize());
			buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
			buttonStopUIObjectData.setJComponent(buttonStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);
			buttonStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}
		
		// Load-from start block.
		buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadFromStart", 2);
		if (buttonLoadFromStartUIObjectData.getVisible()) {
			buttonLoadFromStart= new JButton();
			buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
			buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
			buttonLoadFromStart.setEnabled(false);
			buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
			buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
			buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);
			buttonLoadFromStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
		}
		
		// Load-from stop block, the last component built for the station.
		buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadFromStop", 2);
		if (buttonLoadFromStopUIObjectData.getVisible()) {
			buttonLoadFromStop= new JButton();
			buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
			buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
			buttonLoadFromStop.setEnabled(false);
			buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
			buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
			buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
			stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);
			buttonLoadFromStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
		}
		// Runs once every visible component exists and is attached to its record, so whatever the
		// manager does to the buttons reaches the final set.
		mgrs.getMoneyMgr().uiUpdate_Buttons(stationData);
	}

	
	/**
	 * Builds the vehicle's money controls in the same order and with the same record names and
	 * indices as the station layout. It reads the vehicle's panels, panel text and configured
	 * values, and ends with uiUpdate_Buttons for the vehicle. vehicleData, env, ui2DEnv and mgrs
	 * must all be set first.
	 */
	public void layoutMakeVehicleActivityControlPanel() {
		parseUIConfig();
		// Registration for all property names on the vehicle's money data; the name filter in
		// propertyChange keeps only amount events.
		vehicleData.getMoneyData().addPropertyChangeListener(this);

		
		// Vehicle caption record from the vehicle's record panel, group "Money", name "Amount",
		// index 0.
		amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "Amount", 0);
		if (amountLabelUIObjectData.getVisible()) {
			amountLabelUIObjectData.setObjectType(1);
			amountLabel= new JLabel();
			amountLabel .setText(configLanguage_VehicleActivityControl_LabelText_Amount);
			amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
			amountLabel.setBackground(ui2DEnv.colorMainBackground);
			amountLabel.setLocation(amountLabelUIObjectData.getPos());
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// The vehicle panel's title text is what gets passed for width computation, with the
			// vehicle's configured caption width.
			amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			amountLabel.setSize(amountLabelUIObjectData.getSize());
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			amountLabel.setSize(amountLabel.getPreferredSize());
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
		}
		
		amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "Amount", 1);
		if (amountValueUIObjectData.getVisible()) {
			amountValueUIObjectData.setObjectType(1);
			amountValue = new JLabel();
			// Initial amount taken from the vehicle's money data.
			amountValue.setText(vehicleData.getMoneyData().getAmountSt());
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(SwingConstants.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			amountValue.setLocation(amountValueUIObjectData.getPos());
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());
			amountValueUIObjectData.setJComponent(amountValue);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
		}
		
		// Vehicle info row, created empty and filled later through setInfoTextRowSt.
		infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "InfoTextRow", 0);
		if (infoTextRowLabelUIObjectData.getVisible()) {
			infoTextRowLabelUIObjectData.setObjectType(1);
			infoTextRowLabel = new JLabel();
			infoTextRowLabel.setText("");
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
		}
		
		// First vehicle button, Give-from-start, with the vehicle text and width fields.
		buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveFromStart", 2);
		if (buttonGiveFromStartUIObjectData.getVisible()) {
			buttonGiveFromStart= new JButton();
			buttonGiveFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Start);
			buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());
			// Starts disabled, as every vehicle button does.
			buttonGiveFromStart.setEnabled(false);
			buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
			buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());
			buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStart);
			// The listeners call the same manager methods as the station's; the event carries no
			// owner, so the manager call alone does not name the vehicle.
			buttonGiveFromStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
		}
		
		// Vehicle Drop-start block.
		buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "DropStart", 2);
		if (buttonDropStartUIObjectData.getVisible()) {
			buttonDropStart= new JButton();
			buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
			buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());
			buttonDropStart.setEnabled(false);
			buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
			buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());
			buttonDropStartUIObjectData.setJComponent(buttonDropStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStart);
			buttonDropStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
		}
		
		// Vehicle Drop-stop block.
		buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "DropStop", 2);
		if (buttonDropStopUIObjectData.getVisible()) {
			buttonDropStop= new JButton();
			buttonDropStop.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Stop);
			buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStop.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());
			buttonDropStop.setEnabled(false);
			buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
			buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());
			buttonDropStopUIObjectData.setJComponent(buttonDropStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonDropStop);
			buttonDropStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
		}
		
		// Vehicle Give-from-stop block.
		buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveFromStop", 2);
		if (buttonGiveFromStopUIObjectData.getVisible()) {
			buttonGiveFromStop= new JButton();
			buttonGiveFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop);
			buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());
			buttonGiveFromStop.setEnabled(false);
			buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
			buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());
			buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveFromStop);
			buttonGiveFromStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}
		
		// Vehicle Load-to request-start block.
		buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToRequestStart", 2);
		if (buttonLoadToRequestStartUIObjectData.getVisible()) {
			buttonLoadToRequestStart= new JButton();
			buttonLoadToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart);
			buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());
			buttonLoadToRequestStart.setEnabled(false);
			buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
			buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());
			buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStart);
			buttonLoadToRequestStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
		}
		
		// Vehicle Load-to request-stop block.
		buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToRequestStop", 2);
		if (buttonLoadToRequestStopUIObjectData.getVisible()) {
			buttonLoadToRequestStop= new JButton();
			buttonLoadToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop);
			buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());
			buttonLoadToRequestStop.setEnabled(false);
			buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
			buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());
			buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToRequestStop);
			buttonLoadToRequestStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
		}
		
		// Vehicle Load-to start block.
		buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToStart", 2);
		if (buttonLoadToStartUIObjectData.getVisible()) {
			buttonLoadToStart= new JButton();
			buttonLoadToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Start);
			buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());
			buttonLoadToStart.setEnabled(false);
			buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
			buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());
			buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStart);
			buttonLoadToStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
		}
		
		// Vehicle Load-to stop block.
		buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadToStop", 2);
		if (buttonLoadToStopUIObjectData.getVisible()) {
			buttonLoadToStop= new JButton();
			buttonLoadToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop);
			buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());
			buttonLoadToStop.setEnabled(false);
			buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
			buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());
			buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadToStop);
			buttonLoadToStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
		}
		
		// Vehicle Make-start block.
		buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "MakeStart", 2);
		if (buttonMakeStartUIObjectData.getVisible()) {
			buttonMakeStart= new JButton();
			buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
			buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());
			buttonMakeStart.setEnabled(false);
			buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
			buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());
			buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStart);
			buttonMakeStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
		}
		
		// Vehicle Make-stop block.
		buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "MakeStop", 2);
		if (buttonMakeStopUIObjectData.getVisible()) {
			buttonMakeStop= new JButton();
			buttonMakeStop.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Stop);
			buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStop.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());
			buttonMakeStop.setEnabled(false);
			buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
			buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());
			buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonMakeStop);
			buttonMakeStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
		}
			
		// Vehicle Give-to request-start block.
		buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToRequestStart", 2);
		if (buttonGiveToRequestStartUIObjectData.getVisible()) {
			buttonGiveToRequestStart= new JButton();
			buttonGiveToRequestStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStart);
			buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());
			buttonGiveToRequestStart.setEnabled(false);
			buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
			buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());
			buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStart);
			buttonGiveToRequestStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
		}
		
		// Vehicle Give-to request-stop block.
		buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToRequestStop", 2);
		if (buttonGiveToRequestStopUIObjectData.getVisible()) {
			buttonGiveToRequestStop= new JButton();
			buttonGiveToRequestStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_RequestStop);
			buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());
			buttonGiveToRequestStop.setEnabled(false);
			buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
			buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());
			buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToRequestStop);
			buttonGiveToRequestStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
		}
		
		// Vehicle Give-to start block.
		buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToStart", 2);
		if (buttonGiveToStartUIObjectData.getVisible()) {
			buttonGiveToStart= new JButton();
			buttonGiveToStart.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Start);
			buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());
			buttonGiveToStart.setEnabled(false);
			buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
			buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());
			buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStart);
			buttonGiveToStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}
		
		// Vehicle Give-to stop block.
		buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "GiveToStop", 2);
		if (buttonGiveToStopUIObjectData.getVisible()) {
			buttonGiveToStop= new JButton();
			buttonGiveToStop.setText(configLanguage_VehicleActivityControl_ButtonText_Give_To_Stop);
			buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());
			buttonGiveToStop.setEnabled(false);
			buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
			buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());
			buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonGiveToStop);
			buttonGiveToStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}
		
		// Vehicle general Stop block, using the vehicle ButtonStop text.
		buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "Stop", 2);
		if (buttonStopUIObjectData.getVisible()) {
			buttonStop= new JButton();
			buttonStop.setText(configLanguage_VehicleActivityControl_ButtonStop);
			buttonStop.setMargin(new Insets(0, 3, 0, 3));
			buttonStop.setBackground(ui2DEnv.colorMainBackground);
			buttonStop.setLocation(buttonStopUIObjectData.getPos());
			buttonStop.setEnabled(false);
			buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonStop.setSize(buttonStopUIObjectData.getSize());
			buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());
			buttonStopUIObjectData.setJComponent(buttonStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonStop);
			buttonStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}
		
		// Vehicle Load-from start block.
		buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadFromStart", 2);
		if (buttonLoadFromStartUIObjectData.getVisible()) {
			buttonLoadFromStart= new JButton();
			buttonLoadFromStart.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Start);
			buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStart.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());
			buttonLoadFromStart.setEnabled(false);
			buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
			buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());
			buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStart);
			buttonLoadFromStart.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStartPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
		}
		
		// Vehicle Load-from stop block, the last component built for the vehicle.
		buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Money", "LoadFromStop", 2);
		if (buttonLoadFromStopUIObjectData.getVisible()) {
			buttonLoadFromStop= new JButton();
			buttonLoadFromStop.setText(configLanguage_VehicleActivityControl_ButtonText_Load_From_Stop);
			buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStop.setBackground(ui2DEnv.colorMainBackground);
			buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());
			buttonLoadFromStop.setEnabled(false);
			buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width,
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
			buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());
			buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonLoadFromStop);
			buttonLoadFromStop.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStopPressed = true;
					mgrs.getMoneyMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
		}
		// Hands the vehicle data to the manager after every vehicle component is in place.
		mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleData);
	}
		
	/**
	 * Receives events from every money object this listener was added to. Whichever owner fired
	 * the event, it re-reads the amount text from the owner field chosen here.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		try {
			// Only amount events pass. A null property name, which java.beans allows, throws
			// NullPointerException on equals, and the catch below prints it.
			if (evt.getPropertyName().equals(MoneyConstants.MONEY_PROPERTY_CHANGE_AMOUNT)==true) {
				// The vehicle is checked first. With both owners set, a station amount event still
				// writes the vehicle's amount; when the value label is null, neither branch runs.
				if (vehicleData != null &&
					amountValue != null) {
					amountValue.setText(vehicleData.getMoneyData().getAmountSt());
				} else if (stationData != null &&
							amountValue != null) {
					amountValue.setText(stationData.getMoneyData().getAmountSt());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
