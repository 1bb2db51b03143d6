package weldelor.global.item;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.vehicle.VehicleData;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Builds the Swing controls for one item's part of a vehicle activity control panel and keeps the
 * amount label in step with the item data. Every control has a UIObjectData holding its saved
 * position, size and visibility. A control whose data is not visible is never created, so its
 * field stays null for the life of this object.
 */
public class ItemUI implements PropertyChangeListener {
	/**
	 * Only propertyChange reads this, and only when vehicleData is null. If both are set, the
	 * vehicle always wins.
	 */
	private StationData stationData = null; // If station
	/**
	 * Must be set before layoutMakeVehicleActivityControlPanel runs. That method dereferences it
	 * on its second line with no null check.
	 */
	private VehicleData vehicleData = null; // If vehicle
	
	/**
	 * Supplies the main frame, whose Graphics is used for font metrics when fitting widths, and
	 * the global label and button heights.
	 */
	private Environment env; // For JLabel/JButton autofitting
	/**
	 * Source of colorMainBackground, the background given to every control built here.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Every button click is handed to the item manager through this, and so is the closing
	 * button-state update.
	 */
	private Managers mgrs;
	
	// Text of the label for the items
	public UIObjectData amountLabelUIObjectData = null;
	/**
	 * Stays null when the Amount label is hidden in the saved layout.
	 */
	private JLabel amountLabel;
	
	// Label showing the amount
	public UIObjectData amountValueUIObjectData = null;
	/**
	 * Stays null when hidden or not built yet. propertyChange checks for null before writing, so
	 * amount events are dropped instead of failing.
	 */
	private JLabel amountValue;
	
	// Row for custom text
	public UIObjectData infoTextRowLabelUIObjectData = null;
	/**
	 * Created with empty text. Nothing in this class writes to it after that.
	 */
	private JLabel infoTextRowLabel;
	
	// Buttons
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_BuySell_To_Start_Width = 50;
/**
 * Public so the item manager side can enable or disable it. It starts disabled, like every button
 * here.
 */
public JButton buttonBuySellToStart;
/**
 * The click listener sets this to true. Nothing in this class sets it back to false, so the reader
 * has to clear it. The same holds for every ...Pressed flag below.
 */
public boolean buttonBuySellToStartPressed = false;

	public UIObjectData buttonBuySellToStopUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_BuySell_To_Stop_Width = 50;
public JButton buttonBuySellToStop;
public boolean buttonBuySellToStopPressed = false;

	public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStart_Width = 50;
public JButton buttonBuySellToOfferStart;
public boolean buttonBuySellToOfferStartPressed = false;

	public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_BuySell_To_OfferStop_Width = 50;
public JButton buttonBuySellToOfferStop;
public boolean buttonBuySellToOfferStopPressed = false;

	public UIObjectData buttonDropStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Drop_Start = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Drop_Start_Width = 50;
public JButton buttonDropStart;
public boolean buttonDropStartPressed = false;

	public UIObjectData buttonDropStopUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Drop_Stop = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Drop_Stop_Width = 50;
public JButton buttonDropStop;
public boolean buttonDropStopPressed = false;

	public UIObjectData buttonGiveFromStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Start = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Give_From_Start_Width = 50;
public JButton buttonGiveFromStart;
public boolean buttonGiveFromStartPressed = false;

	public UIObjectData buttonGiveFromStopUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Give_From_Stop = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Give_From_Stop_Width = 50;
public JButton buttonGiveFromStop;
public boolean buttonGiveFromStopPressed = false;

	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Load_To_RequestStart_Width = 50;
public JButton buttonLoadToRequestStart;
public boolean buttonLoadToRequestStartPressed = false;

	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Load_To_RequestStop_Width = 50;
public JButton buttonLoadToRequestStop;
public boolean buttonLoadToRequestStopPressed = false;

	public UIObjectData buttonLoadToStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Start = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Load_To_Start_Width = 50;
public JButton buttonLoadToStart;
public boolean buttonLoadToStartPressed = false;

	public UIObjectData buttonLoadToStopUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Load_To_Stop = "xxx";
	//From configUI
private int configUI_VehicleActivityControl_Button_Load_To_Stop_Width = 50;
public JButton buttonLoadToStop;
public boolean buttonLoadToStopPressed = false;

	public UIObjectData buttonMakeStartUIObjectData = null;
	// From configLanguage
private String configLanguage_VehicleActivityControl_ButtonText_Make_Start = "xxx";
public JButton buttonMakeStart;


/**
 * Creates every item control that its saved layout marks visible, sizes it, adds it to the vehicle
 * activity control panel and wires its click. It then lets the item manager decide which buttons
 * are enabled. Preconditions: vehicleData, env, ui2DEnv and mgrs are set, and the main frame can
 * supply a Graphics for measuring. Every button is created disabled, and only the closing
 * uiUpdate_Buttons call turns any on, so that call has to stay after the last button block.
 * Calling this again builds a fresh set of components and passes them to addUIObject a second
 * time. Nothing here removes the earlier ones.
 */
public void layoutMakeVehicleActivityControlPanel() 
{
	
		// Must run first because every block below reads the configLanguage_ and configUI_ fields.
		// Until they are replaced, those fields keep their initial values: "xxx" for every text
		// and 50 for every width.
		parseUIConfig();
		// This is registered before the value label exists. An amount event that arrives in
		// between finds amountValue null and is skipped. The label is then filled from getAmountSt
		// when it is built below, so no update is lost.
		vehicleData.getItemData().addPropertyChangeListener(this);
		
		

		//************************************************
		//************************************************
		// Amount label
		amountLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "Amount", 0);
		
		// The label and the value below both look up the ID name "Amount". The two calls differ
		// only in the third argument: 0 here and 1 for the value. When hidden, no component is
		// made and nothing is added to the panel.
		if(amountLabelUIObjectData.getVisible())
		{
			
			// Mark the object as a label
			amountLabelUIObjectData.setObjectType(1);
			// Create and do preliminary setup of the JLabel
			amountLabel = new JLabel();			
			// The text comes from the language config, not from the item data, so it does not
			// change when the amount does.
			amountLabel.setText(configLanguage_VehicleActivityControl_LabelText_Amount);
			amountLabel.setVerticalTextPosition(JLabel.CENTER);
			amountLabel.setBackground(ui2DEnv.colorMainBackground);
			// setLocation only has an effect if the panel places children by absolute position. A
			// layout manager would override it.
			amountLabel.setLocation(amountLabelUIObjectData.getPos()); // Loads the position from the passed in object		
	
			// Format size
			amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);					
			// Per the argument comments, a configured width above zero is used as is. With the
			// initial value of 50, the label is 50 pixels wide whatever its text. Only at zero or
			// below is the width fitted to text measured with this label's font.
			// Component.getGraphics returns null while the frame is not displayable, so this step
			// depends on the main frame already being shown.
			amountLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_AmountLabelWidth, // Configured size (>0 is fixed to this)
					amountLabelUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					amountLabel.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size		
			
			// Store it back
			amountLabel.setSize(amountLabelUIObjectData.getSize());
			// Both the size and the preferred size are set. The component then keeps the computed
			// size whether the panel positions children absolutely or uses a layout manager that
			// asks for preferred size.
			amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
			// Once a preferred size is set, getPreferredSize returns it, so this leaves the size
			// the same as two lines above.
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
		// Value label. It is built only when visible. If it is hidden, propertyChange has nothing
		// to write to and amount changes are not shown.
		if(amountValueUIObjectData.getVisible())
		{
			// Mark the object as a label
			amountValueUIObjectData.setObjectType(1);
			
			// Create and do preliminary setup of the label
			amountValue = new JLabel();			
			// Seeds the current amount. Later changes arrive through propertyChange, which writes
			// the same getAmountSt text, so the first and later values look alike.
			amountValue.setText(vehicleData.getItemData().getAmountSt());
			// JLabel paints its background only when opaque. Without this, colorMainBackground
			// would not show behind the number.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(JLabel.CENTER);
			amountValue.setBackground(ui2DEnv.colorMainBackground);
			amountValue.setLocation(amountValueUIObjectData.getPos()); // Loads the position from the passed in object
			
		
			// Format size
			amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);					
			amountValueUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_AmountInfoWidth, // Configured size (>0 is fixed to this)
					amountValueUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					amountValue.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size				
				
			// Store it back
			amountValue.setSize(amountValueUIObjectData.getSize());
			amountValue.setPreferredSize(amountValueUIObjectData.getSize());
			
			// Ties this label to its layout data, as every button is tied below.
			amountValueUIObjectData.setJComponent(amountValue);
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(amountValue);
		}
		//************************************************
		//************************************************
	
		
		
		//************************************************
		//************************************************
		// Info text row
		infoTextRowLabelUIObjectData = vehicleData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Item", "InfoTextRow", 0);

		// Same lookup as the amount label, under the ID name "InfoTextRow" with third argument 0.
		if(infoTextRowLabelUIObjectData.getVisible())
		{
			
			// Mark the object as a label
			infoTextRowLabelUIObjectData.setObjectType(1);
			// Create and do preliminary setup of the JLabel
			infoTextRowLabel = new JLabel();			
			// Starts empty. Its height is set explicitly from globalLabelHight below, so an empty
			// row still takes up a full label height.
			infoTextRowLabel.setText("");
			// Opaque for the same reason as the value label: otherwise the background color is not
			// painted.
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(JLabel.CENTER);
			infoTextRowLabel.setBackground(ui2DEnv.colorMainBackground);
			infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos()); // Loads the position from the passed in object		
	
			// Format size
			infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);					
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_InfoTextRowLabelWidth, // Configured size (>0 is fixed to this)
					infoTextRowLabelUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					infoTextRowLabel.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size		
			
			// Store it back
			infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
			infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
			// As for the amount label, this leaves the size equal to the preferred size just set.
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
		
		// Every button block follows one order: look up the layout data, skip entirely if hidden,
		// create the button disabled, size it from the layout data, hand it to the panel, then
		// attach the click listener. A hidden button leaves its field null, so code that enables
		// or disables buttons has to allow for null.
		if(buttonBuySellToStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellToStart = new JButton();
			buttonBuySellToStart.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Start);
			// Zero top and bottom, 3 pixels left and right: 6 pixels of horizontal padding in
			// total. The text then sits inside the fixed globalButtonHight with no vertical inset.
			buttonBuySellToStart.setMargin(new Insets(0,3,0,3));
			buttonBuySellToStart.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos()); // Loads the position from the passed in object
			// Off until uiUpdate_Buttons runs at the end of this method. A button created after
			// that call would stay disabled.
			buttonBuySellToStart.setEnabled(false); // Off at start
			
			// buttonBuySellToStartUIObjectData - Format size by text and using size.x if configured in configUI_mainWindow
			buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
			// Same width rule as the labels. With the initial configured width of 50, this button
			// is 50 pixels wide whatever its text.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_VehicleActivityControl_Button_BuySell_To_Start_Width, // Configured size (>0 is fixed to this)
					buttonBuySellToStartUIObjectData.getSize().width, // Existing size as saved
					vehicleData.uiData.getVehicleActivityControlPanelText().getText(), // Text to fit
					buttonBuySellToStart.getFont(), // Based on this font size
					env.getUIEnv().getMainFrame().getGraphics()); // Fit font into size
			// The size flows from the layout data to the component after fitting, never the other
			// way round. Edit the layout data, not the button, to change it.
			buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize()); // Stored according to how the text fits in
			buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());
			
			// Finish layout work
			buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);
			// Added only after sizing, so the panel never receives a button with its default size.
			vehicleData.uiData.getVehicleActivityControlPanel().addUIObject(buttonBuySellToStart);
		
			// Control button click
			buttonBuySellToStart.addActionListener(new java.awt.event.ActionListener() 
			{
				// Runs on the Swing event dispatch thread. JButton fires no action events while
				// disabled, so this only runs after the item manager has enabled the button.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag is raised before the event is queued. Repeated clicks queue one
					// event each while the flag simply stays true.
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
		
		// Same sequence as BuySellToStart, under the ID name "BuySellToStop". Neither button's
		// listener touches the other one. Which of the pair is usable is left to uiUpdate_Buttons.
		if(buttonBuySellToStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonBuySellToStop = new JButton();
			buttonBuySellToStop.setText(configLanguage_VehicleActivityControl_ButtonText_BuySell_To_Stop);
			buttonBuySellToStop.setMargin(new Insets(0,3,0,3));
			buttonBuySellToStop.setBackground(ui2DEnv.colorMainBackground);
			buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos()); // Loads the position from the passed in object
			// Disabled like every button here until the closing state update.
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
				// Queues the BuySell_To_Stop event. The pressed flag is set first, as in every
				// listener in this method.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "BuySellToOffer" plus "Start". Like all buttons here, it is skipped entirely
		// when its layout data is hidden.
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
				// Queues the BuySell_To_OfferStart event and raises its own flag. No other
				// button's flag is changed.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "BuySellToOfferStop". It pairs with the block above only through naming. Nothing
		// here links their states.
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
				// Queues the BuySell_To_OfferStop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// First of the Drop pair, under the ID name "DropStart".
		if(buttonDropStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonDropStart = new JButton();
			buttonDropStart.setText(configLanguage_VehicleActivityControl_ButtonText_Drop_Start);
			buttonDropStart.setMargin(new Insets(0,3,0,3));
			buttonDropStart.setBackground(ui2DEnv.colorMainBackground);
			buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos()); // Loads the position from the passed in object
			// Off at start. Only uiUpdate_Buttons can turn it on.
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
				// Queues the Drop_Start event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "DropStop". Built and sized exactly like DropStart, with its own config text and
		// width fields.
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
				// Queues the Drop_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "GiveFromStart". Its text field is configLanguage_..._Give_From_Start and its
		// width field is configUI_..._Give_From_Start_Width.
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
				// Queues the Give_From_Start event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "GiveFromStop".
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
				// Queues the Give_From_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "LoadToRequestStart". The ID name drops the underscores that appear in the
		// matching config field names.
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
				// Queues the Load_To_RequestStart event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "LoadToRequestStop".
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
				// Queues the Load_To_RequestStop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "LoadToStart". This is distinct from "LoadToRequestStart" above, with its own
		// layout data, text and width.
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
				// Queues the Load_To_Start event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "LoadToStop".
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
				// Queues the Load_To_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "MakeStart". Same sequence as the other buttons.
		if(buttonMakeStartUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonMakeStart = new JButton();
			buttonMakeStart.setText(configLanguage_VehicleActivityControl_ButtonText_Make_Start);
			buttonMakeStart.setMargin(new Insets(0,3,0,3));
			buttonMakeStart.setBackground(ui2DEnv.colorMainBackground);
			buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos()); // Loads the position from the passed in object
			// Off at start, like the rest.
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
				// Queues the Make_Start event and raises buttonMakeStartPressed.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "MakeStop".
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
				// Queues the Make_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "GiveToRequestStart". This is distinct from the GiveFrom pair above.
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
				// Queues the Give_To_RequestStart event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "GiveToRequestStop".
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
				// Queues the Give_To_RequestStop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "GiveToStart".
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
				// Queues the Give_To_Start event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "GiveToStop".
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
				// Queues the Give_To_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "BuySellFromStart". This is the From counterpart of the BuySellTo buttons, with
		// separate layout data and config fields.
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
				// Queues the BuySell_From_Start event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "BuySellFromStop".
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
				// Queues the BuySell_From_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "BuySellFromOfferStart".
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
				// Queues the BuySell_From_OfferStart event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "BuySellFromOfferStop".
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
				// Queues the BuySell_From_OfferStop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
		
		// ID name "Stop". Unlike the other buttons, its text and width fields carry no ButtonText_
		// or activity infix.
		if(buttonStopUIObjectData.getVisible())
		{
			// Create and do preliminary setup of the button
			buttonStop = new JButton();
			// The text comes from configLanguage_VehicleActivityControl_ButtonStop, which
			// parseUIConfig has to have set like the others.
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
					// Queues insertUIEventInQueue_ButtonStopPressed. This is the only listener
					// whose queue method has no ButtonText_ in its name.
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
		
		// ID name "LoadFromStart". This is the From counterpart of the LoadTo buttons.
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
					// Queues the Load_From_Start event.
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
		
		// ID name "LoadFromStop". This is the last button block and must stay before the closing
		// uiUpdate_Buttons call so that it gets its enabled state.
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
				// Queues the Load_From_Stop event.
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
	// Any exception is printed and swallowed, so the object firing the event never sees a failure
	// from this listener. This includes a null property name, which PropertyChangeEvent permits,
	// and a null item data.
	try{
		// Only the amount property is acted on. Every other property name falls through with no
		// effect.
		if(evt.getPropertyName().equals(ItemConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT))
		{				
			// Vehicle data is checked first. Station data is used only when no vehicle is set. If
			// amountValue is null because the label is hidden or not built yet, nothing is
			// written.
			if(vehicleData != null && amountValue != null)
			{
				// Reads the amount back from the item data rather than from the event's new value.
				// The label then always shows the same getAmountSt text used when it was built.
				amountValue.setText(vehicleData.getItemData().getAmountSt());
			}
			else if(stationData != null && amountValue != null)
			{
				// Same update for the station case. It is reached only when vehicleData is null.
				amountValue.setText(stationData.getItemData().getAmountSt());
			}

		}
	}
	catch(Exception e)
	{
		// Printed to standard error. The label keeps whatever text it had before the failure.
		e.printStackTrace();
		return;
	}		
}


}
