package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.FireBreakControlDisplayMgr;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for a fire-break unit showing the unit's ID name, its description and one button that asks
 * the manager to start a fire break. Whether the button is enabled depends on the manager's panel
 * flag, unit control, unit activity and the session fire map.
 */
@SuppressWarnings("serial")
public class FireBreakControlDisplayPanel
	extends JPanel
	implements UnitControlDisplayPanelInterface, ActionListener {
	
	// #########################
	// ### systemObjects begin
	// #########################
	// NOTE: FireBreakControlDisplayPanel; FireBreakControlDisplayPanel()
	
	/*** Field for systemObject Env ***/
	private Environment systemObjects_Env;
	
	/*** Interface declaration to set the Environment object for this class ***/
	@Override
	public void systemObjects_SetEnv(Environment envIn) {
		systemObjects_Env = envIn;
	}
	
	/*** Field for systemObject Managers ***/
	private Managers systemObjects_Mgrs;
	
	/*** Interface declaration to set the Managers object for this class ***/
	public void systemObjects_SetManagers(Managers mgrIn) {
		systemObjects_Mgrs = mgrIn;
	}
	
	/*** Field for the class specific systemObject  ***/
	private SessionData systemObjects_SessionData;
	
	/*** Interface declaration to set the systemObjects_SessionData object for this class ***/
	public void systemObjects_SetSessionData(SessionData systemObjectIn) {
		systemObjects_SessionData = systemObjectIn;
	}
	
	// #########################
	// ### systemObjects end
	// #########################
	// NOTE: Class Specific
	public String CONTROL_START_CREATE_FIRE_BREAK = "CSCFB";
	
	
	// initialize Loggers
	protected transient Logger errorLog;
	protected transient Logger infoLog;
	
	
	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	
	private boolean uiVisible = false;
	
	/*** Interface declaration for set visible false/true ***/
	@Override
	public void setUIVisible(boolean uiVisibleIn) {
		uiVisible = uiVisibleIn;
	}
	
	/*** Interface declaration for set visible false/true ***/
	public boolean getUIVisible() {
		return uiVisible;
	}
	
	
	private UnitData unitData;
	
	/*** Interface declaration to store the logical unit records for this control display ***/
	@Override
	public void setUnitData(UnitData unitDataIn) {
		unitData = unitDataIn;
	}
	
	/*** Interface declaration to retrieve the logical unit records for this control display ***/
	@Override
	public UnitData getUnitData() {
		return unitData;
	}
	
	
	//##################################################################################
	//##                  Local Variables
	//##################################################################################
	
	
	private FireBreakControlDisplayMgr fireBreakControlDisplayMgr;
	
	public void setFireBreakControlDisplayMgr(FireBreakControlDisplayMgr fireBreakControlDisplayManagerIn) {
		fireBreakControlDisplayMgr = fireBreakControlDisplayManagerIn;
	}
	
	//##################################################################################
	//##                  Constructor
	//##################################################################################	
	
	public FireBreakControlDisplayPanel() {
		
		// Loggers are fetched here, before doInit, so that doInit's catch block can log a failure.
		initLoggers();
	}
	
	
	/**
	 * Second phase of construction. Env, SessionData, unit data and the manager must already be
	 * set. layoutMake reads Env and unitData, and updateEnabledButtons reads the manager and the
	 * session data. Any exception is printed and logged, and the panel may be left partly built.
	 */
	public void doInit() {
		try {
			layoutMake();		//create all Swing components and place them
			// Must run after layoutMake, because startFireButton is created there.
			updateEnabledButtons();
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Error: " + e.toString());
		}
	}
	
	
	//##################################################################################
	//##                  Button Enable
	//##################################################################################
	int lastUpdatedFlightMode = -1;
	
	/* Update UI based on Unit Type and Activity */
	public void updateEnabledButtons() {
		
		// activity 11 excludes the unit, activity 1 allows creating a fire break
		if((fireBreakControlDisplayMgr.panelEnabled) && (unitData.getControl() == true) && (unitData.getActivity() != 11)) {
			if(unitData.getActivity() == 1) {
				// The fire map is indexed [y][x], row first. The unit position must lie inside the
				// matrix or the array access throws. The button is enabled only where that cell
				// holds 1.
				if(systemObjects_SessionData.getFireMapMatrixClient()[unitData.getPos().y][unitData.getPos().x] == 1) {
					startFireButton.setEnabled(true);				//change button
				} else {
					startFireButton.setEnabled(false);
				}
			} else {
				// Any controlled activity other than 1 disables the button.
				startFireButton.setEnabled(false);
			}
		} else {								//no Assign
			//disable all buttons
			startFireButton.setEnabled(false);
		}
		
		// The sequence ends on invalidate, so the panel stays marked for the next layout pass.
		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();
		validate();
		invalidate();
	}
	
	
	//##################################################################################
	//##                  Create Layout
	//##################################################################################	
	private JButton startFireButton;
	
	protected void layoutMake() {
		
		setBorder(BorderFactory.createEmptyBorder());
		
		// The global colours are applied only when the look and feel is switched off. Otherwise
		// the look-and-feel defaults stay.
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}
		
		//Swing Components
		startFireButton = new JButton();
		startFireButton.setText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.FireBreakControlDisplayPanel", "CreateFireBreakButton"));
		// actionPerformed matches this command to forward the press to the manager.
		startFireButton.setActionCommand(CONTROL_START_CREATE_FIRE_BREAK);
		startFireButton.setToolTipText("toolTipText");
		startFireButton.setBorderPainted(true);
		startFireButton.addActionListener(this);
		// Copies the panel background set just above, so it must come after that step.
		startFireButton.setBackground(getBackground());
		startFireButton.setSelected(false);
		
		JPanel buttonPanel = new JPanel();
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			buttonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			buttonPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
		buttonPanel.add(startFireButton);
		
		//----------------------------------------
		
		int infoColumnSize = 100;
		// Columns are a fixed 50px label column, a 3dlu gap and a growing content column. Only
		// rows 1 to 3 are filled.
		FormLayout layout = new FormLayout(
				"50px, 3dlu, left:pref:grow",		// columns
				// 1     2   3     4    5    6    7    8    9    10   11   12
				"pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref, pref");	// rows
		
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		
		//Existing Unit Title
		int row = 1;
		JLabel title = new JLabel(unitData.getIDName());
		title.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		builder.add(title, cc.xyw(1, row, 1));
		
		//Role of the Unit
		JLabel description = new JLabel(unitData.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		builder.add(description, cc.xyw(3, row, 1));
		
		// Add Row to make space for separator
		row++;
		// The separator spans all three columns, with 15px above and 10px below.
		CellConstraints ccGroupSeparator = new CellConstraints(
			1, row, 3, 1, CellConstraints.DEFAULT,
			CellConstraints.DEFAULT, new Insets(15, 0, 10, 0));
		builder.addSeparator("", ccGroupSeparator);
		
		// Create the firebreak Button and add it
		row++;
		builder.add(buttonPanel, cc.xyw(3, row, 1));
		
		JPanel workModePanel = builder.getPanel();
		workModePanel.setBorder(BorderFactory.createEmptyBorder());
		
		// BorderLayout lets the built form fill the whole panel.
		setLayout(new BorderLayout());
		add(workModePanel, BorderLayout.CENTER);
		
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			workModePanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		}
	}
	
	/*** Layout delete (hides the panel) ***/
	public void layoutDelete() {
		setVisible(false);
	}
	
	
	/**************************************************************************************
	***                         Overwritten UI functions
	**************************************************************************************/
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Runs validate then invalidate on every repaint, so the layout is re-marked each time the
		// panel is painted.
		layoutUpdate();
	}
	
	/** Update Layout */
	private void layoutUpdate() {
		validate();
		invalidate();
	}
	
	
	//#########################
	//## Event
	//#########################
	@Override
	public void actionPerformed(ActionEvent anEvent) {
		String toolSelection = anEvent.getActionCommand();
		// The comparison ignores case against CONTROL_START_CREATE_FIRE_BREAK. Other commands are
		// ignored.
		if (toolSelection.equalsIgnoreCase(CONTROL_START_CREATE_FIRE_BREAK)) {
			fireBreakControlDisplayMgr.sendStartFirePressed();
		}
	}
	
	
	/***********************************************************************
	***                          Destruction
	***********************************************************************/
	
	@Override
	protected void finalize() {
		// Runs the same cleanup as dispose when the object is collected. Cleanup only hides the
		// panel and clears the loggers, so running it twice has no further effect.
		disposeObject();
	}
	
	/** disable object and release some links */
	public void dispose() {
		disposeObject();
	}
	
	/** disable object and release some links for garbage collector */
	private void disposeObject() {
		
		// Hides the panel and leaves its child components in place.
		layoutDelete();
		
		//debug logger
		errorLog = null;
		// After disposal the loggers are null, so doInit must not be run again.
		infoLog = null;
	}
	
}
