package weldelor.global.fuel;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Fuel controls for a vehicle's activity control panel: an amount caption, an amount value, an
 * info row and a set of start/stop buttons whose clicks are queued with the fuel manager. As a
 * property change listener, it keeps the amount value label current.
 */
public class FuelUI implements PropertyChangeListener {
	
	/**
	 * stationData is read only in propertyChange, as the fallback when vehicleData is null.
	 */
	private StationData stationData = null;
	private VehicleData vehicleData = null;
	private Environment env;
	private UI2DEnv ui2DEnv;
	private Managers mgrs;

	/**
	 * Each UIObjectData field is assigned during layout whether or not its element is visible. The
	 * matching Swing component is created only when getVisible() is true, so a non-null
	 * UIObjectData does not mean its component exists.
	 */
	public UIObjectData amountLabelUIObjectData = null;
	private JLabel amountLabel;
	
	public UIObjectData amountValueUIObjectData = null;
	private JLabel amountValue;
	
	public UIObjectData infoTextRowLabelUIObjectData = null;
	private JLabel infoTextRowLabel;
	
	/*
	 * Buttons
	 */
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	/**
	 * The default caption and configured width for this button. parseUIConfig is called at the
	 * start of layout, before these values are read. The width is passed to
	 * setWidthBasedOnConfigData as the configured value.
	 */
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
	public JButton buttonBuySellToStart;
	/**
	 * Set to true by the button's listener; nothing in this class resets it.
	 */
	public boolean buttonBuySellToStartPressed = false;
	
	public UIObjectData buttonBuySellToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
	public JButton buttonBuySellToStop;
	public boolean buttonBuySellToStopPressed = false;
	
	public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	public JButton buttonBuySellToOfferStart;
	public boolean buttonBuySellToOfferStartPressed = false;
	
	public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	public JButton buttonBuySellToOfferStop;
	public boolean buttonBuySellToOfferStopPressed = false;
	
	public UIObjectData buttonDropStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
	public JButton buttonDropStart;
	public boolean buttonDropStartPressed = false;
	
	public UIObjectData buttonDropStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
	public JButton buttonDropStop;
	public boolean buttonDropStopPressed = false;
	
	public UIObjectData buttonGiveFromStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
	public JButton buttonGiveFromStart;
	public boolean buttonGiveFromStartPressed = false;
	
	public UIObjectData buttonGiveFromStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
	public JButton buttonGiveFromStop;
	public boolean buttonGiveFromStopPressed = false;
	
	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
	public JButton buttonLoadToRequestStart;
	public boolean buttonLoadToRequestStartPressed = false;
	
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;
	
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;
	
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;
	
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
	public JButton buttonMakeStart;
	
	/**
	 * Builds the fuel part of the vehicle activity control panel. vehicleData, env, ui2DEnv and
	 * mgrs are all dereferenced here, so each must be set before this runs. Every call creates new
	 * components and registers this listener again.
	 */
	public void layoutMakeVehicleActivityControlPanel() {
		// parseUIConfig runs first, because the texts and widths used below are read from fields.
		parseUIConfig();
		
		// The listener is registered before any label exists. propertyChange skips the update
		// while amountValue is null, so an amount change fired before the value label is built is
		// dropped rather than failing. The same happens for every change when the value label is
		// hidden.
		vehicleData.getFuelData().addPropertyChangeListener(this);
		
		amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 0);
		if (amountLabelUIObjectData.getVisible()) {
			// Labels set object type 1. Buttons never call setObjectType here.
			amountLabelUIObjectData.setObjectType(1);
			amountLabel = new JLabel();
			amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
			// AbstractButton.CENTER is the SwingConstants.CENTER value, inherited through
			// AbstractButton. Vertical text position only matters relative to an icon, and no icon
			// is set.
			amountLabel.setVerticalTextPosition(AbstractButton.CENTER);
			amountLabel.setBackground(ui2DEnv.colorMainBackground);
			// The location comes from the stored position. The size is applied only after the
			// height and width have been computed.
			amountLabel.setLocation(amountLabelUIObjectData.getPos());
			// The height must be set before getSize() is read for the label below.
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			
			// The size is set, then the preferred size is fixed to the same dimension. The
			// following call reapplies that preferred size, so the final size equals the computed
			// one.
			amountLabel.setSize(amountLabelUIObjectData.getSize());
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			amountLabel.setSize(amountLabel.getPreferredSize());
			
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountLabel);
		}
		
		// This uses the same group and name as the caption label. Only the trailing number (1
		// here, 0 for the caption) separates the two entries, so these numbers must stay distinct.
		amountValueUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 1);
		if (amountValueUIObjectData.getVisible()) {
			amountValueUIObjectData.setObjectType(1);
			amountValue = new JLabel();
			// The initial text is read from the fuel data now. Later amount changes arrive through
			// propertyChange.
			amountValue.setText(vehicleData.getFuelData().getAmountSt());
			// JLabel is not opaque by default, so a background colour is painted only after
			// setOpaque(true). The value label and the info row call it; the caption label does
			// not.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(AbstractButton.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			amountValue.setLocation(amountValueUIObjectData.getPos());
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			amountValueUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			
			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());
			
			// The value label is registered with its UIObjectData, unlike the caption and info row
			// labels.
			amountValueUIObjectData.setJComponent(amountValue);

			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
		}
		
		infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "InfoTextRow", 0);
		if (infoTextRowLabelUIObjectData.getVisible()) {
			infoTextRowLabelUIObjectData.setObjectType(1);
			infoTextRowLabel = new JLabel();
			// The info row label starts with empty text.
			infoTextRowLabel.setText("");
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(AbstractButton.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			
			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());
			
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(infoTextRowLabel);
		}
		
	/*
		 * Buttons
		 */
		
		buttonBuySellToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStart", 2);
		// Every button block below follows the same order. It builds the button, sets the
		// UIObjectData height and width, copies that size to the button, hands the button to the
		// UIObjectData, adds it to the panel, and finally attaches the listener. All buttons are
		// looked up with the number 2. When getVisible() is false the button is never created and
		// its field stays null, so code reading the button fields has to allow null.
		if (buttonBuySellToStartUIObjectData.getVisible()) {
			buttonBuySellToStart = new JButton();
			buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
			// Margin is kept only on the sides, 3 pixels each, so vertical insets do not take
			// space from the fixed button height.
			buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());
			// Buttons start disabled, and nothing in this class enables them.
			buttonBuySellToStart.setEnabled(false);
			// Buttons use the global button height; labels use the global label height. The height
			// has to be on the UIObjectData before its size is copied to the button.
			buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			// The width is computed from the configured width, the current width, the panel text,
			// the button font and the main frame's Graphics. Component.getGraphics() returns null
			// while the frame is not displayable, so what the width calculation receives depends
			// on the frame's state.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, vehicleData.uiData.getVehicleActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics());

			// Size and preferred size both come from the UIObjectData. The panel and any layout
			// manager therefore see the computed size rather than the button's natural size.
			buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
			buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
			
			// The UIObjectData keeps a reference to its button. Only the value label and the
			// buttons are handed over this way; the caption and info row labels are not.
			buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
			
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
			
			// The listener runs on the Swing event dispatch thread. It sets the pressed flag first
			// and then queues the event with the fuel manager. Nothing in this class clears the
			// flag, so it stays true after the first click.
			buttonBuySellToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToStartPressed = true;
					// placed on an event queue for later handling
						mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});
		}
		
		buttonBuySellToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStop", 2);
		if (buttonBuySellToStopUIObjectData.getVisible()) {
			buttonBuySellToStop = new JButton();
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
			
			buttonBuySellToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});
		}
		
		buttonBuySellToOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStart", 2);
		if (buttonBuySellToOfferStartUIObjectData.getVisible()) {
			buttonBuySellToOfferStart = new JButton();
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
			
			buttonBuySellToOfferStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToOfferStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});
		}
		
		buttonBuySellToOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStop", 2);
		if (buttonBuySellToOfferStopUIObjectData.getVisible()) {
			buttonBuySellToOfferStop = new JButton();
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
			
			buttonBuySellToOfferStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellToOfferStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});
		}
		
		buttonDropStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStart", 2);
		if (buttonDropStartUIObjectData.getVisible()) {
			buttonDropStart = new JButton();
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
			
			buttonDropStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonDropStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});
		}
		
		buttonDropStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStop", 2);
		if (buttonDropStopUIObjectData.getVisible()) {
			buttonDropStop = new JButton();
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
			
			buttonDropStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonDropStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});
		}
		
		buttonGiveFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStart", 2);
		if (buttonGiveFromStartUIObjectData.getVisible()) {
			buttonGiveFromStart = new JButton();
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
			
			buttonGiveFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveFromStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});
		}
		
		buttonGiveFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStop", 2);
		if (buttonGiveFromStopUIObjectData.getVisible()) {
			buttonGiveFromStop = new JButton();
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
			
			buttonGiveFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveFromStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}
		
		buttonLoadToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStart", 2);
		if (buttonLoadToRequestStartUIObjectData.getVisible()) {
			buttonLoadToRequestStart = new JButton();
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
			
			buttonLoadToRequestStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToRequestStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});
		}
		
		buttonLoadToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStop", 2);
		if (buttonLoadToRequestStopUIObjectData.getVisible()) {
			buttonLoadToRequestStop = new JButton();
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
			
			buttonLoadToRequestStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToRequestStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});
		}
		
		buttonLoadToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStart", 2);
		if (buttonLoadToStartUIObjectData.getVisible()) {
			buttonLoadToStart = new JButton();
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
			
			buttonLoadToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});
		}
		
		buttonLoadToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStop", 2);
		if (buttonLoadToStopUIObjectData.getVisible()) {
			buttonLoadToStop = new JButton();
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
			
			buttonLoadToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadToStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});
		}
		
		buttonMakeStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStart", 2);
		if (buttonMakeStartUIObjectData.getVisible()) {
			buttonMakeStart = new JButton();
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
			
			buttonMakeStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonMakeStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});
		}
		
		buttonMakeStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStop", 2);
		if (buttonMakeStopUIObjectData.getVisible()) {
			buttonMakeStop = new JButton();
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
			
			buttonMakeStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonMakeStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});
		}
		
		buttonGiveToRequestStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStart", 2);
		if (buttonGiveToRequestStartUIObjectData.getVisible()) {
			buttonGiveToRequestStart = new JButton();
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
			
			buttonGiveToRequestStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToRequestStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});
		}
		
		buttonGiveToRequestStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStop", 2);
		if (buttonGiveToRequestStopUIObjectData.getVisible()) {
			buttonGiveToRequestStop = new JButton();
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
			
			buttonGiveToRequestStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToRequestStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});
		}
		
		buttonGiveToStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStart", 2);
		if (buttonGiveToStartUIObjectData.getVisible()) {
			buttonGiveToStart = new JButton();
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
			
			buttonGiveToStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}
		
		
		buttonGiveToStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStop", 2);
		if (buttonGiveToStopUIObjectData.getVisible()) {
			buttonGiveToStop = new JButton();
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
			
			buttonGiveToStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonGiveToStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}
		
		buttonBuySellFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStart", 2);
		if (buttonBuySellFromStartUIObjectData.getVisible()) {
			buttonBuySellFromStart = new JButton();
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
			
			buttonBuySellFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
		}
		
		buttonBuySellFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStop", 2);
		if (buttonBuySellFromStopUIObjectData.getVisible()) {
			buttonBuySellFromStop = new JButton();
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
			
			buttonBuySellFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});
		}
		
		buttonBuySellFromOfferStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStart", 2);
		if (buttonBuySellFromOfferStartUIObjectData.getVisible()) {
			buttonBuySellFromOfferStart = new JButton();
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
			
			buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromOfferStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
		}
		
		buttonBuySellFromOfferStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStop", 2);
		if (buttonBuySellFromOfferStopUIObjectData.getVisible()) {
			buttonBuySellFromOfferStop = new JButton();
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
			
			buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonBuySellFromOfferStopPressed = true;
					// placed on an event queue for later handling
						mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});
		}
		
		// The general stop button uses its own text key, ButtonStop. It queues
		// insertUIEventInQueue_ButtonStopPressed rather than one of the ButtonText events.
		buttonStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Stop", 2);
		if (buttonStopUIObjectData.getVisible()) {
			buttonStop = new JButton();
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
			
			buttonStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});
		}
		
		buttonLoadFromStartUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStart", 2);
		if (buttonLoadFromStartUIObjectData.getVisible()) {
			buttonLoadFromStart = new JButton();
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
			
			buttonLoadFromStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadFromStartPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});
		}
		
		buttonLoadFromStopUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStop", 2);
		if (buttonLoadFromStopUIObjectData.getVisible()) {
			buttonLoadFromStop = new JButton();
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
			
			buttonLoadFromStop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					buttonLoadFromStopPressed = true;
					// placed on an event queue for later handling
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});
		}

		// This call runs after every button block. The fuel manager therefore receives the vehicle
		// only once all visible buttons exist, and every one of them was created disabled.
		mgrs.getFuelMgr().uiUpdate_Buttons(vehicleData);
	}
	
	/**
	 * Receives changes from the fuel data this object was registered with during layout.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		try 
		{
			// Only the amount property is handled; any other property name does nothing.
			// PropertyChangeEvent allows a null property name, and that case ends in the catch
			// below.
			if (evt.getPropertyName().equals(FuelConstants.FUEL_PROPERTY_CHANGE_AMOUNT)) {
				// The vehicle takes precedence: the station's amount is shown only when
				// vehicleData is null. If both are null, or the value label was never built
				// because its UIObjectData was not visible, nothing is updated.
				if(vehicleData != null && amountValue != null)
					amountValue.setText(vehicleData.getFuelData().getAmountSt());
				else if(stationData != null && amountValue != null)
					amountValue.setText(stationData.getFuelData().getAmountSt());
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so this listener never throws back into the
			// code that fired the change. The label keeps its previous text.
			e.printStackTrace();
		}
	}
}
