package weldelor.global.fuel;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Builds the fuel controls on the station activity control panel. Each control is tied to a
 * UIObjectData entry, looked up under the ID "Fuel" plus a control name. The entry decides whether
 * the control is created and supplies its position and size. The class also listens for property
 * changes on the station's fuel data.
 */
public class FuelUI implements PropertyChangeListener {
	/**
	 * Must be set before layoutMakeStationActivityControlPanel runs. That method dereferences it
	 * on its first lines, so a null here fails before any control is built.
	 */
	private StationData stationData = null;
	/**
	 * Supplies the global label and button heights and the main frame used to measure text. It
	 * must be set before layout.
	 */
	private Environment env;
	/**
	 * Supplies the background colour given to every control. It must be set before layout.
	 */
	private UI2DEnv ui2DEnv;
	/**
	 * Gives access to the fuel manager. Every click handler queues its event there, and the
	 * manager sets the final enabled state of the buttons.
	 */
	private Managers mgrs; 
	
	// controls on StationActivityControlPanel
	public UIObjectData amountLabelUIObjectData = null;
	/**
	 * Stays null when the "Amount" label entry is not visible, because the label is only created
	 * inside the visibility check. Any later use must allow for null.
	 */
	private JLabel amountLabel; 
	
	/**
	 * Shares the name "Amount" with the label entry above. The last lookup argument (0 for the
	 * label, 1 for the value) is the only thing that tells the two apart.
	 */
	public UIObjectData amountValueUIObjectData = null;
	/**
	 * Stays null when the value entry is hidden. When it exists it is also registered on its
	 * UIObjectData through setJComponent, so it can be reached from there for updates.
	 */
	private JLabel amountValue; 
	
	/**
	 * The info text row label is not registered with setJComponent, so this field is the only
	 * reference this class keeps to it.
	 */
	public UIObjectData infoTextRowLabelUIObjectData = null;
	private JLabel infoTextRowLabel; 
	
	/**
	 * Every button below follows the same pattern. A UIObjectData entry gives visibility, position
	 * and size, and a language string gives the text. A width is passed into the size calculation,
	 * a JButton is created only when the entry is visible, and a public pressed flag is set on
	 * click.
	 */
	public UIObjectData buttonBuySellToStartUIObjectData = null;
	/**
	 * "xxx" and 50 are placeholders. They appear as the text and configured width unless
	 * parseUIConfig replaces them before the components are built.
	 */
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
	/**
	 * Null whenever the "BuySellToStart" entry is not visible. Callers outside this class that
	 * touch the button field must check for null first.
	 */
	public JButton buttonBuySellToStart;
	/**
	 * Set to true by the click handler but never reset in this class. Whatever reads the flag is
	 * responsible for clearing it if it needs to detect the next press.
	 */
	public boolean buttonBuySellToStartPressed = false;
	
	public UIObjectData buttonBuySellToStopUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
	public JButton buttonBuySellToStop;
	public boolean buttonBuySellToStopPressed = false;
	
	public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
	public JButton buttonBuySellToOfferStart;
	public boolean buttonBuySellToOfferStartPressed = false;
	
	public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
	private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
	public JButton buttonBuySellToOfferStop;
	public boolean buttonBuySellToOfferStopPressed = false;
	
	public UIObjectData buttonDropStartUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
	public JButton buttonDropStart;
	public boolean buttonDropStartPressed = false;
	
	public UIObjectData buttonDropStopUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
	public JButton buttonDropStop;
	public boolean buttonDropStopPressed = false;
	
	public UIObjectData buttonGiveFromStartUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
	public JButton buttonGiveFromStart;
	public boolean buttonGiveFromStartPressed = false;
	
	public UIObjectData buttonGiveFromStopUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
	public JButton buttonGiveFromStop;
	public boolean buttonGiveFromStopPressed = false;
	
	public UIObjectData buttonLoadToRequestStartUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
	public JButton buttonLoadToRequestStart;
	public boolean buttonLoadToRequestStartPressed = false;
	
	public UIObjectData buttonLoadToRequestStopUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
	public JButton buttonLoadToRequestStop;
	public boolean buttonLoadToRequestStopPressed = false;
	
	public UIObjectData buttonLoadToStartUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Start_Width = 50;
	public JButton buttonLoadToStart;
	public boolean buttonLoadToStartPressed = false;
	
	public UIObjectData buttonLoadToStopUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Load_To_Stop = "xxx";
	private int configUI_StationActivityControl_Button_Load_To_Stop_Width = 50;
	public JButton buttonLoadToStop;
	public boolean buttonLoadToStopPressed = false;
	
	public UIObjectData buttonMakeStartUIObjectData = null;
	private String configLanguage_StationActivityControl_ButtonText_Make_Start = "xxx";
	private int configUI_StationActivityControl_Button_Make_Start_Width = 50;
	public JButton buttonMakeStart;
	public boolean buttonMakeStartPressed = false;
	
	
	/**
	 * Creates, sizes and adds every fuel control to the activity control panel. The steps run in a
	 * fixed order. parseUIConfig runs first so the text and width fields hold their configured
	 * values before they are copied into components. Each control is then built only if its
	 * UIObjectData entry is visible. Last, the fuel manager's uiUpdate_Buttons sets which buttons
	 * are usable, since every button is created disabled. Calling this twice would register this
	 * listener a second time and add a second set of components to the panel.
	 */
	public void layoutMakeStationActivityControlPanel() {
		// Only ever assigned 1, and only passed to setObjectType for the three labels. Buttons
		// never call setObjectType, so their entries keep whatever type they already hold.
		int iTmpSt = 0;
		
		// Read in the UI configuration items
		parseUIConfig(); 

		// Listen for changes so gui can be updated
		stationData.getFuelData().addPropertyChangeListener(this);
		
		// The lookup runs even when the control will be hidden, so the entry field is always
		// assigned. Only the component field depends on visibility.
		amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 0);
		// A hidden entry skips everything inside, so no component, sizing or panel entry is made
		// for it.
		if( amountLabelUIObjectData.getVisible() ) {
			iTmpSt = 1;
			// layout the components on the panel
			amountLabelUIObjectData.setObjectType( iTmpSt );
			// The component is created before the width calculation because that calculation needs
			// the component's font.
			amountLabel = new JLabel();
			amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);		
			amountLabel.setVerticalTextPosition(SwingConstants.CENTER); 
			amountLabel.setBackground( ui2DEnv.colorMainBackground );
			// Position comes from the stored entry rather than from a layout manager. Moving a
			// control means changing its UIObjectData position, not this code.
			amountLabel.setLocation( amountLabelUIObjectData.getPos() ); 
			// Height is set on the data entry before the width is computed. The component size is
			// then read back from the entry, so both must be stored before the setSize below.
			amountLabelUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			// Width is worked out from the configured width, the entry's current width, the panel
			// text, the label font and a Graphics for text measurement. Component.getGraphics
			// returns null while the main frame is not displayable, so this layout is expected to
			// run after the frame is shown.
			amountLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_AmountLabelWidth,
					amountLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					amountLabel.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// The component takes its size from the data entry, which now holds the stored height
			// and the computed width.
			amountLabel.setSize( amountLabelUIObjectData.getSize() );
			// Preferred size matches the set size, so a container that asks for the preferred size
			// gets the same dimensions.
			amountLabel.setPreferredSize( amountLabelUIObjectData.getSize() );
			amountLabel.setSize( amountLabel.getPreferredSize() );
			
			// Added only after it has been sized and positioned.
			stationData.uiData.getStationActivityControlPanel().addUIObject( amountLabel );
		}
		
		
		// Same ID name as the label, but last argument 1, which keeps it a separate entry from the
		// label.
		amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Amount", 1);
		if( amountValueUIObjectData.getVisible() ) {
			iTmpSt = 1;
			// layout the components on the panel
			amountValueUIObjectData.setObjectType( iTmpSt );
			amountValue = new JLabel();
			// Shows the fuel amount as it is at layout time. Later changes have to be pushed into
			// the label, reached through the entry registered below.
			amountValue.setText( stationData.getFuelData().getAmountSt() ); 	
			// JLabel is transparent by default, so without setOpaque(true) the background colour
			// set below would not be painted.
			amountValue.setOpaque(true);
			amountValue.setVerticalTextPosition(SwingConstants.CENTER); 
			amountValue.setBackground( ui2DEnv.colorMainBackground );
			amountValue.setLocation( amountValueUIObjectData.getPos() ); 
			amountValueUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			amountValueUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_AmountInfoWidth,
					amountValueUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					amountValue.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// Sized from the entry after height and width have both been stored there.
			amountValue.setSize( amountValueUIObjectData.getSize() );
			amountValue.setPreferredSize( amountValueUIObjectData.getSize() );
			// save a pointer to the jComponent so that when it gets updated, it's easy to get at without
			// a lot of messing around
			amountValueUIObjectData.setJComponent( amountValue );

			stationData.uiData.getStationActivityControlPanel().addUIObject( amountValue );
		}


		// The info text row uses its own ID name with last argument 0.
		infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "InfoTextRow", 0);
		if( infoTextRowLabelUIObjectData.getVisible() ) {
			iTmpSt = 1;
			// layout the components on the panel
			infoTextRowLabelUIObjectData.setObjectType( iTmpSt );
			infoTextRowLabel = new JLabel();
			// Starts empty. Text is only filled in later through this field.
			infoTextRowLabel.setText("");
			// Opaque so the empty label still paints the main background colour over its area.
			infoTextRowLabel.setOpaque(true);
			infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER); 
			infoTextRowLabel.setBackground( ui2DEnv.colorMainBackground );
			infoTextRowLabel.setLocation( infoTextRowLabelUIObjectData.getPos() ); 
			infoTextRowLabelUIObjectData.setHeight( env.getUIEnv().globalLabelHight );
			infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_InfoTextRowLabelWidth,
					infoTextRowLabelUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					infoTextRowLabel.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// Same sizing order as the other labels: entry height, then computed width, then
			// component size.
			infoTextRowLabel.setSize( infoTextRowLabelUIObjectData.getSize() );
			infoTextRowLabel.setPreferredSize( infoTextRowLabelUIObjectData.getSize() );
			infoTextRowLabel.setSize( infoTextRowLabel.getPreferredSize() );
			
			stationData.uiData.getStationActivityControlPanel().addUIObject( infoTextRowLabel );
		}

		
		// ----------------- Buttons ---------------------
		buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStart", 2);
		if( buttonBuySellToStartUIObjectData.getVisible() ) {
			// Created only for a visible entry, so buttonBuySellToStart stays null otherwise.
			buttonBuySellToStart = new JButton();
			// Text comes from the language field, so parseUIConfig must already have run or the
			// placeholder is shown.
			buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);		
			// No top or bottom margin and 3 pixels left and right. This keeps the text inside a
			// button whose height is fixed to the global button height.
			buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToStart.setLocation( buttonBuySellToStartUIObjectData.getPos() ); 
			// Created disabled so it cannot be clicked before uiUpdate_Buttons at the end of this
			// method decides which buttons are usable.
			buttonBuySellToStart.setEnabled(false); 
			// Buttons take the global button height rather than the label height used for the
			// labels above.
			buttonBuySellToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			// The button font is read from the freshly created JButton, so this call must stay
			// after the button is constructed.
			buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_Start_Width,
					buttonBuySellToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			// Sized from the entry after height and width are both stored there.
			buttonBuySellToStart.setSize( buttonBuySellToStartUIObjectData.getSize() );
			buttonBuySellToStart.setPreferredSize( buttonBuySellToStartUIObjectData.getSize() );
			// Registers the button on its entry so the fuel manager can reach it, for example to
			// enable or disable it.
			buttonBuySellToStartUIObjectData.setJComponent( buttonBuySellToStart );
	
			// Added to the panel before the listener is attached. That is harmless, because the
			// button is disabled until uiUpdate_Buttons runs.
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToStart );
			// A click does two things. It records the press in the public flag and queues a UI
			// event with the fuel manager, so the handler does no fuel work itself.
			buttonBuySellToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The flag is set before the event is queued, so anything handling that event
					// already sees the flag as true.
					buttonBuySellToStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
				}
			});	
		}
		
		
		// "BuySellToStop" follows the same steps as the button above. A click sets
		// buttonBuySellToStopPressed and queues the BuySell_To_Stop event.
		buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToStop", 2);
		if( buttonBuySellToStopUIObjectData.getVisible() ) {
			buttonBuySellToStop = new JButton();
			buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);		
			buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToStop.setLocation( buttonBuySellToStopUIObjectData.getPos() ); 
			// Starts disabled like every other button. Only uiUpdate_Buttons turns it on.
			buttonBuySellToStop.setEnabled(false); 
			buttonBuySellToStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_Stop_Width,
					buttonBuySellToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellToStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellToStop.setSize( buttonBuySellToStopUIObjectData.getSize() );
			buttonBuySellToStop.setPreferredSize( buttonBuySellToStopUIObjectData.getSize() );
			buttonBuySellToStopUIObjectData.setJComponent( buttonBuySellToStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToStop );
			buttonBuySellToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
				}
			});	
		}
		
		// "BuySellToOfferStart" follows the same steps. A click sets its flag and queues the
		// BuySell_To_OfferStart event.
		buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStart", 2);
		if( buttonBuySellToOfferStartUIObjectData.getVisible() ) {
			buttonBuySellToOfferStart = new JButton();
			buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);		
			buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToOfferStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToOfferStart.setLocation( buttonBuySellToOfferStartUIObjectData.getPos() ); 
			buttonBuySellToOfferStart.setEnabled(false); 
			buttonBuySellToOfferStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width,
					buttonBuySellToOfferStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellToOfferStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellToOfferStart.setSize( buttonBuySellToOfferStartUIObjectData.getSize() );
			buttonBuySellToOfferStart.setPreferredSize( buttonBuySellToOfferStartUIObjectData.getSize() );
			buttonBuySellToOfferStartUIObjectData.setJComponent( buttonBuySellToOfferStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToOfferStart );
			buttonBuySellToOfferStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToOfferStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
				}
			});	
		}
		
		
		// "BuySellToOfferStop" follows the same steps. A click sets its flag and queues the
		// BuySell_To_OfferStop event.
		buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellToOfferStop", 2);
		if( buttonBuySellToOfferStopUIObjectData.getVisible() ) {
			buttonBuySellToOfferStop = new JButton();
			buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);		
			buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellToOfferStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellToOfferStop.setLocation( buttonBuySellToOfferStopUIObjectData.getPos() ); 
			buttonBuySellToOfferStop.setEnabled(false); 
			buttonBuySellToOfferStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width,
					buttonBuySellToOfferStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellToOfferStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellToOfferStop.setSize( buttonBuySellToOfferStopUIObjectData.getSize() );
			buttonBuySellToOfferStop.setPreferredSize( buttonBuySellToOfferStopUIObjectData.getSize() );
			buttonBuySellToOfferStopUIObjectData.setJComponent( buttonBuySellToOfferStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellToOfferStop );
			buttonBuySellToOfferStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellToOfferStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
				}
			});	
		}
		
		// "DropStart" follows the same steps. A click sets buttonDropStartPressed and queues the
		// Drop_StartPressed event.
		buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStart", 2);
		if( buttonDropStartUIObjectData.getVisible() ) {
			buttonDropStart = new JButton();
			buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);		
			buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStart.setBackground( ui2DEnv.colorMainBackground );
			buttonDropStart.setLocation( buttonDropStartUIObjectData.getPos() ); 
			buttonDropStart.setEnabled(false); 
			buttonDropStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonDropStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Drop_Start_Width,
					buttonDropStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonDropStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonDropStart.setSize( buttonDropStartUIObjectData.getSize() );
			buttonDropStart.setPreferredSize( buttonDropStartUIObjectData.getSize() );
			buttonDropStartUIObjectData.setJComponent( buttonDropStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonDropStart );
			buttonDropStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
				}
			});	
		}
		
		
		// "DropStop" follows the same steps. A click sets buttonDropStopPressed and queues the
		// Drop_StopPressed event.
		buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "DropStop", 2);
		if( buttonDropStopUIObjectData.getVisible() ) {
			buttonDropStop = new JButton();
			buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);		
			buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
			buttonDropStop.setBackground( ui2DEnv.colorMainBackground );
			buttonDropStop.setLocation( buttonDropStopUIObjectData.getPos() ); 
			buttonDropStop.setEnabled(false); 
			buttonDropStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonDropStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Drop_Stop_Width,
					buttonDropStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonDropStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonDropStop.setSize( buttonDropStopUIObjectData.getSize() );
			buttonDropStop.setPreferredSize( buttonDropStopUIObjectData.getSize() );
			buttonDropStopUIObjectData.setJComponent( buttonDropStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonDropStop );
			buttonDropStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonDropStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
				}
			});	
		}
		
		
		// "GiveFromStart" follows the same steps. A click sets its flag and queues the
		// Give_From_StartPressed event.
		buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStart", 2);
		if( buttonGiveFromStartUIObjectData.getVisible() ) {
			buttonGiveFromStart = new JButton();
			buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);		
			buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStart.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveFromStart.setLocation( buttonGiveFromStartUIObjectData.getPos() ); 
			buttonGiveFromStart.setEnabled(false); 
			buttonGiveFromStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_From_Start_Width,
					buttonGiveFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonGiveFromStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveFromStart.setSize( buttonGiveFromStartUIObjectData.getSize() );
			buttonGiveFromStart.setPreferredSize( buttonGiveFromStartUIObjectData.getSize() );
			buttonGiveFromStartUIObjectData.setJComponent( buttonGiveFromStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveFromStart );
			buttonGiveFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
				}
			});	
		}
		
		
		// "GiveFromStop" follows the same steps. A click sets its flag and queues the
		// Give_From_StopPressed event.
		buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveFromStop", 2);
		if( buttonGiveFromStopUIObjectData.getVisible() ) {
			buttonGiveFromStop = new JButton();
			buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);		
			buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveFromStop.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveFromStop.setLocation( buttonGiveFromStopUIObjectData.getPos() ); 
			buttonGiveFromStop.setEnabled(false); 
			buttonGiveFromStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_From_Stop_Width,
					buttonGiveFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonGiveFromStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveFromStop.setSize( buttonGiveFromStopUIObjectData.getSize() );
			buttonGiveFromStop.setPreferredSize( buttonGiveFromStopUIObjectData.getSize() );
			buttonGiveFromStopUIObjectData.setJComponent( buttonGiveFromStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveFromStop );
			buttonGiveFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveFromStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
				}
			});
		}
		
		
		// "LoadToRequestStart" follows the same steps. A click sets its flag and queues the
		// Load_To_RequestStartPressed event.
		buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStart", 2);
		if( buttonLoadToRequestStartUIObjectData.getVisible() ) {
			buttonLoadToRequestStart = new JButton();
			buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);		
			buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStart.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToRequestStart.setLocation( buttonLoadToRequestStartUIObjectData.getPos() ); 
			buttonLoadToRequestStart.setEnabled(false); 
			buttonLoadToRequestStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_RequestStart_Width,
					buttonLoadToRequestStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonLoadToRequestStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToRequestStart.setSize( buttonLoadToRequestStartUIObjectData.getSize() );
			buttonLoadToRequestStart.setPreferredSize( buttonLoadToRequestStartUIObjectData.getSize() );
			buttonLoadToRequestStartUIObjectData.setJComponent( buttonLoadToRequestStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToRequestStart );
			buttonLoadToRequestStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
				}
			});	
		}
		
		
		// "LoadToRequestStop" follows the same steps. A click sets its flag and queues the
		// Load_To_RequestStopPressed event.
		buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToRequestStop", 2);
		if( buttonLoadToRequestStopUIObjectData.getVisible() ) {
			buttonLoadToRequestStop = new JButton();
			buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);		
			buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToRequestStop.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToRequestStop.setLocation( buttonLoadToRequestStopUIObjectData.getPos() ); 
			buttonLoadToRequestStop.setEnabled(false); 
			buttonLoadToRequestStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_RequestStop_Width,
					buttonLoadToRequestStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonLoadToRequestStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToRequestStop.setSize( buttonLoadToRequestStopUIObjectData.getSize() );
			buttonLoadToRequestStop.setPreferredSize( buttonLoadToRequestStopUIObjectData.getSize() );
			buttonLoadToRequestStopUIObjectData.setJComponent( buttonLoadToRequestStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToRequestStop );
			buttonLoadToRequestStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToRequestStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
				}
			});	
		}
		
		
		// "LoadToStart" follows the same steps. A click sets its flag and queues the
		// Load_To_StartPressed event.
		buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStart", 2);
		if( buttonLoadToStartUIObjectData.getVisible() ) {
			buttonLoadToStart = new JButton();
			buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);		
			buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToStart.setLocation( buttonLoadToStartUIObjectData.getPos() ); 
			buttonLoadToStart.setEnabled(false); 
			buttonLoadToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_Start_Width,
					buttonLoadToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonLoadToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToStart.setSize( buttonLoadToStartUIObjectData.getSize() );
			buttonLoadToStart.setPreferredSize( buttonLoadToStartUIObjectData.getSize() );
			buttonLoadToStartUIObjectData.setJComponent( buttonLoadToStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToStart );
			buttonLoadToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
				}
			});	
		}
		
		
		// "LoadToStop" follows the same steps. A click sets its flag and queues the
		// Load_To_StopPressed event.
		buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadToStop", 2);
		if( buttonLoadToStopUIObjectData.getVisible() ) {
			buttonLoadToStop = new JButton();
			buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);		
			buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadToStop.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadToStop.setLocation( buttonLoadToStopUIObjectData.getPos() ); 
			buttonLoadToStop.setEnabled(false); 
			buttonLoadToStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_To_Stop_Width,
					buttonLoadToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonLoadToStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadToStop.setSize( buttonLoadToStopUIObjectData.getSize() );
			buttonLoadToStop.setPreferredSize( buttonLoadToStopUIObjectData.getSize() );
			buttonLoadToStopUIObjectData.setJComponent( buttonLoadToStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadToStop );
			buttonLoadToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadToStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
				}
			});	
		}
		
		
		// "MakeStart" follows the same steps. A click sets buttonMakeStartPressed and queues the
		// Make_StartPressed event.
		buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStart", 2);
		if( buttonMakeStartUIObjectData.getVisible() ) {
			buttonMakeStart = new JButton();
			buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);		
			buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStart.setBackground( ui2DEnv.colorMainBackground );
			buttonMakeStart.setLocation( buttonMakeStartUIObjectData.getPos() ); 
			buttonMakeStart.setEnabled(false); 
			buttonMakeStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonMakeStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Make_Start_Width,
					buttonMakeStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonMakeStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonMakeStart.setSize( buttonMakeStartUIObjectData.getSize() );
			buttonMakeStart.setPreferredSize( buttonMakeStartUIObjectData.getSize() );
			buttonMakeStartUIObjectData.setJComponent( buttonMakeStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonMakeStart );
			buttonMakeStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
				}
			});	
		}
		
		
		// "MakeStop" follows the same steps. A click sets buttonMakeStopPressed and queues the
		// Make_StopPressed event.
		buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "MakeStop", 2);
		if( buttonMakeStopUIObjectData.getVisible() ) {
			buttonMakeStop = new JButton();
			buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);		
			buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
			buttonMakeStop.setBackground( ui2DEnv.colorMainBackground );
			buttonMakeStop.setLocation( buttonMakeStopUIObjectData.getPos() ); 
			buttonMakeStop.setEnabled(false); 
			buttonMakeStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonMakeStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Make_Stop_Width,
					buttonMakeStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonMakeStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonMakeStop.setSize( buttonMakeStopUIObjectData.getSize() );
			buttonMakeStop.setPreferredSize( buttonMakeStopUIObjectData.getSize() );
			buttonMakeStopUIObjectData.setJComponent( buttonMakeStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonMakeStop );
			buttonMakeStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonMakeStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
				}
			});	
		}
		
		
		// "GiveToRequestStart" follows the same steps. A click sets its flag and queues the
		// Give_To_RequestStartPressed event.
		buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStart", 2);
		if( buttonGiveToRequestStartUIObjectData.getVisible() ) {
			buttonGiveToRequestStart = new JButton();
			buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);		
			buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStart.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToRequestStart.setLocation( buttonGiveToRequestStartUIObjectData.getPos() ); 
			buttonGiveToRequestStart.setEnabled(false); 
			buttonGiveToRequestStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_RequestStart_Width,
					buttonGiveToRequestStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonGiveToRequestStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToRequestStart.setSize( buttonGiveToRequestStartUIObjectData.getSize() );
			buttonGiveToRequestStart.setPreferredSize( buttonGiveToRequestStartUIObjectData.getSize() );
			buttonGiveToRequestStartUIObjectData.setJComponent( buttonGiveToRequestStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToRequestStart );
			buttonGiveToRequestStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
				}
			});	
		}
		
		
		// "GiveToRequestStop" follows the same steps. A click sets its flag and queues the
		// Give_To_RequestStopPressed event.
		buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToRequestStop", 2);
		if( buttonGiveToRequestStopUIObjectData.getVisible() ) {
			buttonGiveToRequestStop = new JButton();
			buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);		
			buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToRequestStop.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToRequestStop.setLocation( buttonGiveToRequestStopUIObjectData.getPos() ); 
			buttonGiveToRequestStop.setEnabled(false); 
			buttonGiveToRequestStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_RequestStop_Width,
					buttonGiveToRequestStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonGiveToRequestStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToRequestStop.setSize( buttonGiveToRequestStopUIObjectData.getSize() );
			buttonGiveToRequestStop.setPreferredSize( buttonGiveToRequestStopUIObjectData.getSize() );
			buttonGiveToRequestStopUIObjectData.setJComponent( buttonGiveToRequestStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToRequestStop );
			buttonGiveToRequestStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToRequestStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
				}
			});		
		}		
		
		
		// "GiveToStart" follows the same steps. A click sets its flag and queues the
		// Give_To_StartPressed event.
		buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStart", 2);
		if( buttonGiveToStartUIObjectData.getVisible() ) {
			buttonGiveToStart = new JButton();
			buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);		
			buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStart.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToStart.setLocation( buttonGiveToStartUIObjectData.getPos() ); 
			buttonGiveToStart.setEnabled(false); 
			buttonGiveToStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_Start_Width,
					buttonGiveToStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonGiveToStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToStart.setSize( buttonGiveToStartUIObjectData.getSize() );
			buttonGiveToStart.setPreferredSize( buttonGiveToStartUIObjectData.getSize() );
			buttonGiveToStartUIObjectData.setJComponent( buttonGiveToStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToStart );
			buttonGiveToStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
				}
			});
		}
		
		
		// "GiveToStop" follows the same steps. A click sets its flag and queues the
		// Give_To_StopPressed event.
		buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "GiveToStop", 2);
		if( buttonGiveToStopUIObjectData.getVisible() ) {
			buttonGiveToStop = new JButton();
			buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);		
			buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
			buttonGiveToStop.setBackground( ui2DEnv.colorMainBackground );
			buttonGiveToStop.setLocation( buttonGiveToStopUIObjectData.getPos() ); 
			buttonGiveToStop.setEnabled(false); 
			buttonGiveToStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Give_To_Stop_Width,
					buttonGiveToStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonGiveToStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonGiveToStop.setSize( buttonGiveToStopUIObjectData.getSize() );
			buttonGiveToStop.setPreferredSize( buttonGiveToStopUIObjectData.getSize() );
			buttonGiveToStopUIObjectData.setJComponent( buttonGiveToStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonGiveToStop );
			buttonGiveToStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonGiveToStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
				}
			});
		}		
		
		
		// "BuySellFromStart" follows the same steps. A click sets its flag and queues the
		// BuySell_From_StartPressed event.
		buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStart", 2);
		if( buttonBuySellFromStartUIObjectData.getVisible() ) {
			buttonBuySellFromStart = new JButton();
			buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);		
			buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromStart.setLocation( buttonBuySellFromStartUIObjectData.getPos() ); 
			buttonBuySellFromStart.setEnabled(false); 
			buttonBuySellFromStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_Start_Width,
					buttonBuySellFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellFromStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromStart.setSize( buttonBuySellFromStartUIObjectData.getSize() );
			buttonBuySellFromStart.setPreferredSize( buttonBuySellFromStartUIObjectData.getSize() );
			buttonBuySellFromStartUIObjectData.setJComponent( buttonBuySellFromStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromStart );
			buttonBuySellFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
				}
			});
		}
			
		
		// "BuySellFromStop" follows the same steps. A click sets its flag and queues the
		// BuySell_From_StopPressed event.
		buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromStop", 2);
		if( buttonBuySellFromStopUIObjectData.getVisible() ) {
			buttonBuySellFromStop = new JButton();
			buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);		
			buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromStop.setLocation( buttonBuySellFromStopUIObjectData.getPos() ); 
			buttonBuySellFromStop.setEnabled(false); 
			buttonBuySellFromStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_Stop_Width,
					buttonBuySellFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellFromStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromStop.setSize( buttonBuySellFromStopUIObjectData.getSize() );
			buttonBuySellFromStop.setPreferredSize( buttonBuySellFromStopUIObjectData.getSize() );
			buttonBuySellFromStopUIObjectData.setJComponent( buttonBuySellFromStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromStop );
			buttonBuySellFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
				}
			});	
		}
		
		
		// "BuySellFromOfferStart" follows the same steps. A click sets its flag and queues the
		// BuySell_From_OfferStartPressed event.
		buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStart", 2);
		if( buttonBuySellFromOfferStartUIObjectData.getVisible() ) {
			buttonBuySellFromOfferStart = new JButton();
			buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);		
			buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromOfferStart.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromOfferStart.setLocation( buttonBuySellFromOfferStartUIObjectData.getPos() ); 
			buttonBuySellFromOfferStart.setEnabled(false); 
			buttonBuySellFromOfferStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width,
					buttonBuySellFromOfferStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellFromOfferStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromOfferStart.setSize( buttonBuySellFromOfferStartUIObjectData.getSize() );
			buttonBuySellFromOfferStart.setPreferredSize( buttonBuySellFromOfferStartUIObjectData.getSize() );
			buttonBuySellFromOfferStartUIObjectData.setJComponent( buttonBuySellFromOfferStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromOfferStart );
			buttonBuySellFromOfferStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromOfferStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
				}
			});
		}
			
		
		// "BuySellFromOfferStop" follows the same steps. A click sets its flag and queues the
		// BuySell_From_OfferStopPressed event.
		buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "BuySellFromOfferStop", 2);
		if( buttonBuySellFromOfferStopUIObjectData.getVisible() ) {
			buttonBuySellFromOfferStop = new JButton();
			buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);		
			buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
			buttonBuySellFromOfferStop.setBackground( ui2DEnv.colorMainBackground );
			buttonBuySellFromOfferStop.setLocation( buttonBuySellFromOfferStopUIObjectData.getPos() ); 
			buttonBuySellFromOfferStop.setEnabled(false); 
			buttonBuySellFromOfferStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width,
					buttonBuySellFromOfferStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonBuySellFromOfferStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonBuySellFromOfferStop.setSize( buttonBuySellFromOfferStopUIObjectData.getSize() );
			buttonBuySellFromOfferStop.setPreferredSize( buttonBuySellFromOfferStopUIObjectData.getSize() );
			buttonBuySellFromOfferStopUIObjectData.setJComponent( buttonBuySellFromOfferStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonBuySellFromOfferStop );
			buttonBuySellFromOfferStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonBuySellFromOfferStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
				}
			});			
		}
		
		
		// The general "Stop" button. Unlike the others, its text field and queued event carry no
		// ButtonText name: it uses configLanguage_StationActivityControl_ButtonStop and
		// insertUIEventInQueue_ButtonStopPressed.
		buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "Stop", 2);
		if( buttonStopUIObjectData.getVisible() ) {
			buttonStop = new JButton();
			buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);		
			buttonStop.setMargin(new Insets(0, 3, 0, 3));
			buttonStop.setBackground( ui2DEnv.colorMainBackground );
			buttonStop.setLocation( buttonStopUIObjectData.getPos() ); 
			buttonStop.setEnabled(false); 
			buttonStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Stop_Width,
					buttonStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonStop.setSize( buttonStopUIObjectData.getSize() );
			buttonStop.setPreferredSize( buttonStopUIObjectData.getSize() );
			buttonStopUIObjectData.setJComponent( buttonStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonStop );
			buttonStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Sets the general stop flag, which is separate from every per-activity stop
					// flag above.
					buttonStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonStopPressed();
				}
			});		
		}	
			
				
		// "LoadFromStart" follows the same steps. A click sets its flag and queues the
		// Load_From_StartPressed event.
		buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStart", 2);
		if( buttonLoadFromStartUIObjectData.getVisible() ) {
			buttonLoadFromStart = new JButton();
			buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);		
			buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStart.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadFromStart.setLocation( buttonLoadFromStartUIObjectData.getPos() ); 
			buttonLoadFromStart.setEnabled(false); 
			buttonLoadFromStartUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_From_Start_Width,
					buttonLoadFromStartUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonLoadFromStart.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadFromStart.setSize( buttonLoadFromStartUIObjectData.getSize() );
			buttonLoadFromStart.setPreferredSize( buttonLoadFromStartUIObjectData.getSize() );
			buttonLoadFromStartUIObjectData.setJComponent( buttonLoadFromStart );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadFromStart );
			buttonLoadFromStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStartPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
				}
			});	
		}
			
		
		// "LoadFromStop" is the last button built. It follows the same steps, and a click sets its
		// flag and queues the Load_From_StopPressed event.
		buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Fuel", "LoadFromStop", 2);
		if( buttonLoadFromStopUIObjectData.getVisible() ) {
			buttonLoadFromStop = new JButton();
			buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);		
			buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
			buttonLoadFromStop.setBackground( ui2DEnv.colorMainBackground );
			buttonLoadFromStop.setLocation( buttonLoadFromStopUIObjectData.getPos() ); 
			buttonLoadFromStop.setEnabled(false); 
			buttonLoadFromStopUIObjectData.setHeight( env.getUIEnv().globalButtonHight );
			buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(
					configUI_StationActivityControl_Button_Load_From_Stop_Width,
					buttonLoadFromStopUIObjectData.getSize().width,
					stationData.uiData.getStationActivityControlPanelText().getText(), 
					buttonLoadFromStop.getFont(),
					env.getUIEnv().getMainFrame().getGraphics() );
			buttonLoadFromStop.setSize( buttonLoadFromStopUIObjectData.getSize() );
			buttonLoadFromStop.setPreferredSize( buttonLoadFromStopUIObjectData.getSize() );
			buttonLoadFromStopUIObjectData.setJComponent( buttonLoadFromStop );
	
			stationData.uiData.getStationActivityControlPanel().addUIObject( buttonLoadFromStop );
			buttonLoadFromStop.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					buttonLoadFromStopPressed = true;
					mgrs.getFuelMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
				}
			});		
		}				

		
		// update all of the buttons on the activity control panel to make sense
		mgrs.getFuelMgr().uiUpdate_Buttons( stationData );
	}
}
