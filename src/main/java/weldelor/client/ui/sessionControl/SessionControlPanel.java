/*
 * Builds and drives a Swing panel of session buttons (start, pause, save, stop, exit) and passes
 * each click to a SessionControlMgr. The environment, managers, layout names, config element and
 * manager must be set before layoutMake runs, because it reads config values and colours through
 * them. layoutMake reads sizes, orientation and per-button visibility and "can be enabled" flags
 * from the layout config, then creates every button disabled. setSessionReady, setSessionRunning
 * and setSessionControlPused then switch the buttons on or off as the session changes state, and
 * they rely on the flags and on the buttons existing. layoutDelete and the dispose paths remove
 * the buttons again.
 */
package weldelor.client.ui.sessionControl;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.manager.ui.ManagerBasePanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.border.Border;

import org.w3c.dom.Element;

public class SessionControlPanel extends ManagerBasePanel implements ActionListener{
	 
	
	private Environment systemObjects_Env;
	/**
	 * Stores the environment that supplies language strings and look-and-feel settings; layoutMake
	 * and parseUIConfig dereference it, so it must be set first.
	 */
	@Override
	public void systemObjects_SetEnv(Environment theWEnv) {
		systemObjects_Env = theWEnv;
	}
	
	private Managers systemObjects_Mgrs;
	/**
	 * Stores the managers that provide the session config tool and 2D colours; like the
	 * environment, it must be set before layoutMake.
	 */
	@Override
	public void systemObjects_SetManagers(Managers theWMgrs) {
		systemObjects_Mgrs = theWMgrs;
	}
	
	private Logger errorLog, infoLog;
	
	/**
	 * Called from the constructor so errorLog exists before the inset parsers can log a warning.
	 */
	private void initLoggers() {
		infoLog  = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	private SessionControlMgr sessionControlMgr;
	/**
	 * The target of every button click in actionPerformed; a click that arrives before this is set
	 * reaches a null reference.
	 */
	public void setSessionControlMgr(SessionControlMgr theMgr) {sessionControlMgr = theMgr;}
	
	private Element userInterfaceLayoutConfigElement;
	/**
	 * The config element, role name and layout name set here are what layoutMake uses for the
	 * size, orientation and button settings. The overload of parseUIConfig instead chooses its own
	 * source.
	 */
	public void setUserInterfaceLayoutConfigElement(Element theUserInterfaceLayoutConfigElement) {userInterfaceLayoutConfigElement = theUserInterfaceLayoutConfigElement;}
	
	private String roleIDName;
	public void setRoleIDName(String theRoleIDName) {roleIDName = theRoleIDName;}
	
	private String userInterfaceLayoutName;
	public void setUserInterfaceLayoutName(String theUserInterfaceLayoutName) {userInterfaceLayoutName = theUserInterfaceLayoutName;}
	
	public ClientTimer timer;
	public void setTimer(ClientTimer theTimer) {timer = theTimer;}
	
	
	public SessionControlPanel()
	{
		super();
		initLoggers();
	}//SessionControlPanel
	
	
	
	public void doInit() {
		super.doInit();
	}//doInit()
	
	
	
	
	
	protected void finalize() {disposeObject();}//finalize
	
	
	
	
	public void dispose() {disposeObject();}
	
	/**
	 * Runs from dispose, close and finalize, so it can run more than once; layoutDelete only nulls
	 * and removes, so a second run repeats harmless work.
	 */
	private void disposeObject() {
		
		layoutDelete();
		
		configUIHT = null;
		sessionControlMgr = null;
		errorLog = null;
		infoLog = null;
		
	}//disposeObject
	
	
	
	
	/**
	 * Releases this panel's own references before delegating to the base class close.
	 */
	public void close() {
		disposeObject();
		super.close();
	}//close

	
	
	
	
	
	
	
	
	private String panelLabelSt         = "";
	
	private Point panelPos = new Point(-1,-1); public Point getPanelPos() {return panelPos;}
	
	private Dimension panelSize = new Dimension(0,0); public Dimension getPanelSize() {return panelSize;}
	private boolean borderVisible = true;
	private boolean panelBorderVisible = true; public boolean getPanelBorderVisible() {return panelBorderVisible;}
	
	
	
	
	
	/**
	 * Chooses the config source in a set order. A role ID of 0 or more uses that role's layout. A
	 * negative ID falls back to the replay layout when replaying, and otherwise to the manager's
	 * session control layout. For example, role ID -1 with replay false reads
	 * "SessionControlLayout" under "ManagerConfig".
	 */
	private void parseUIConfig() {
		
		panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","PanelLabel");
		
		if(systemObjects_SessionData.getRoleIDNr() > -1) {
			
			
			RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
			
			// The role is looked up by the same ID that passed the test above; the role's own
			// name, layout name and element then feed the overload.
			parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
			
		}else {
			if(systemObjects_SessionData.replay) {
				
				parseUIConfig("ReplayConfig",
						"SimulationMapLayout",
						systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
				 
			}else {
				
				parseUIConfig("ManagerConfig",
						"SessionControlLayout",
						systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
			}// if(systemObjects_SessionData.replay)
		}// if(systemObjects_SessionData.getRoleIDNr() > -1)
		
	}//parseUIConfig()
	
	
	
	
	
	/**
	 * Reads the border flag, position and size from the "SessionControl" section of the chosen
	 * layout and keeps them in fields that the getters expose.
	 */
	private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {
		
		systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"Visible",
				true);
			
		
		
		borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"BorderVisible",
				true);
		
		
	
		
		panelPos =  systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(
				roleName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"Pos",
				true);
		
		
		
			
		panelSize =  systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(
				roleName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"Size",
				true);
		
		 
		
	}//parseUIConfig(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement)
	
	
	
	
	
	
	
	
	private int insets = 10;
	
	/**
	 * Parses the configured inset from configUIHT. A missing key gives a null string, and a
	 * non-numeric value also fails; in both cases the exception is caught, a warning is logged and
	 * the default of 10 stays.
	 */
	private void setInsets(Hashtable configUIHT) {
		try {
			insets = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-Insets")).intValue();
		}
		catch(Exception e) {
			errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-Insets'.");
		}
	}//setInsets
	
	
	
	
	
	private int insetsTop = 10;
	private int columSpace;
	
	/**
	 * Works like setInsets for the top inset, which keeps 10 if parsing fails.
	 */
	private void setInsetsTop(Hashtable configUIHT) {
		try {
			insetsTop = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-InsetsTop")).intValue();
		}
		catch(Exception e) {
			errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-InsetsTop'.");
		}
	}//setInsetsTop
	
	
	
	/**
	 * Works like setInsets, but columSpace starts at 0, so a failed parse leaves 0.
	 */
	private void setColumSpace(Hashtable configUIHT) {
		try {
			columSpace = new Integer((String) configUIHT.get("weldelor.client.manager.sessionControlPanel-ColumSpace")).intValue();
		}
		catch(Exception e) {
			errorLog.warning("Unable to parse 'weldelor.client.manager.sessionControlPanel-ColumSpace'.");
		}
	}//setColumSpace
	
	
	
	
	
	private FontMetrics fontMetrics;
	
	private int labelSizeX = 0;
	private int labelSizeY = 0;
	
	private int spaceSize = 0;
	
	
	
	
	
	
	
	/**
	 * Each CanBeEnabled flag comes from the layout config in layoutMake and acts as a ceiling: the
	 * state methods enable a button only when its flag is true.
	 */
	public JButton startButton; public boolean startButtonCanBeEnabled = true;
	public JButton pauseButton; public boolean pauseButtonCanBeEnabled = true;
	public JButton stopButton;  public boolean stopButtonCanBeEnabled = true;
	public JButton saveButton;  public boolean saveButtonCanBeEnabled = true;
	public JButton exitButton;  public boolean exitButtonCanBeEnabled = true;
	
	public JButton predictionButton;  public boolean predictionButtonCanBeEnabled = true;
	
	
	/**
	 * Builds the panel from scratch. It reads config, fixes the size, sets the border and layout,
	 * and then adds the buttons. Call it once per layout, or after layoutDelete, because it adds
	 * new buttons without removing any old ones.
	 */
	public void layoutMake() {
		
		parseUIConfig();
		
		if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			
			this.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
		}
		
		
		// This local shadows the panelSize field. It is read through the setter-supplied role and
		// layout names, not through the source that parseUIConfig picked.
		Dimension panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"Size",
				true);
		
		// Setting minimum, maximum, current and preferred size to the same value keeps the
		// BoxLayout parent from stretching or shrinking the panel.
		setMaximumSize( panelSize );
		setMinimumSize( panelSize );
		setSize( panelSize );
		setPreferredSize( panelSize );
		
		
		setInsets(configUIHT);
		setInsetsTop(configUIHT);
		setColumSpace(configUIHT);
		
		fontMetrics = getFontMetrics( globalFont );
		
		labelSizeX = fontMetrics.stringWidth("W");
		// Integer arithmetic truncates. A font height of 18 gives labelSizeY 12, and spaceSize
		// then becomes (12*2)/3 = 8.
		labelSizeY = (fontMetrics.getHeight() * 2) /3 ;
		
		spaceSize = ( labelSizeY * 2 ) / 3;
		
		
		// Pads the localized label with a space on each side so the title text does not touch the
		// border line.
		Border empytEtchedBorder = BorderFactory.createTitledBorder(" " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","PanelLabel") + " "); 
		
		// The empty border adds 1 pixel on the left, bottom and right and none on top, inside the
		// titled border.
		Border bEmpty = BorderFactory.createEmptyBorder(0,1,1,1);
	    
		Border bCompound = BorderFactory.createCompoundBorder(empytEtchedBorder, bEmpty);
	    
		setBorder( bCompound );
	    
		
		// The orientation test ignores case, so "vertical" also stacks the buttons; any other
		// value lays them out in a row.
		if(
				systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(
						roleIDName,
						userInterfaceLayoutName, 
						userInterfaceLayoutConfigElement, 
						"SessionControl",
						"ButtonOrientation",
						true).equalsIgnoreCase("Vertical")
		  ) {
			
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			
		}else {
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		}
		
		

		// Buttons are added in the order start, pause, save, stop, exit, and that order is their
		// order in the BoxLayout.
		startButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","StartButton"));
		if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			startButton.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );
			startButton.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
		}
		
		// Every button starts disabled; only setSessionReady or setSessionRunning enables it
		// later.
		startButton.setEnabled(false);
		
		// Visibility and the CanBeEnabled flag are separate config keys, so a button can be hidden
		// yet enabled, or shown but never enabled.
		startButton.setVisible(
				systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"StartButtonVisible",
				true));
		
		startButton.addActionListener(this);
		startButton.setSize(startButton.getPreferredSize());
		add(startButton);
		
		startButtonCanBeEnabled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"StartButtonEnabled",
				true);
		
		
		
		pauseButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","PauseButton"));
		if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			pauseButton.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );
			pauseButton.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
		}
		
		pauseButton.setEnabled(false);
		
		pauseButton.setVisible(
				systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"PauseButtonVisible",
				true));
		
		pauseButton.addActionListener(this);
		pauseButton.setSize(pauseButton.getPreferredSize());
		add(pauseButton);
		
		pauseButtonCanBeEnabled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"PauseButtonEnabled",
				true);
		
		
		saveButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","SaveButton"));
		if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			saveButton.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );
			saveButton.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
		}
		saveButton.setEnabled( false );
		
		saveButton.setVisible(
				systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"SaveButtonVisible",
				true));
		
		saveButton.addActionListener(this);
		saveButton.setSize(saveButton.getPreferredSize());
		add(saveButton);
		
		saveButtonCanBeEnabled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"SaveButtonEnabled",
				true);
		
		
		stopButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","StopButton"));
		if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			stopButton.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );
			stopButton.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
		}
		stopButton.setEnabled(false);
		
		stopButton.setVisible(
				systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"StopButtonVisible",
				true));
		
		stopButton.addActionListener(this);
		stopButton.setSize(stopButton.getPreferredSize());
		add(stopButton);
		
		stopButtonCanBeEnabled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"StopButtonEnabled",
				true);
		
		
		
		exitButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.sessionControl.SessionControlPanel","ExitButton"));
		if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			exitButton.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );
			exitButton.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
		}
		exitButton.setEnabled(false);
		
		exitButton.setVisible(
				systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"ExitButtonVisible",
				true));
		
		exitButton.addActionListener(this);
		exitButton.setSize(exitButton.getPreferredSize());
		add(exitButton);
		
		exitButtonCanBeEnabled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
				roleIDName,
				userInterfaceLayoutName, 
				userInterfaceLayoutConfigElement, 
				"SessionControl",
				"ExitButtonEnabled",
				true);
		
		
		
		
		
		// Marks the layout invalid so that it is recomputed with the added buttons.
		updateLayout();
		
	}//layoutMake
	
	
	
	/**
	 * Hides the panel and removes all children before dropping the references. Any state method
	 * called after this reaches null buttons.
	 */
	public void layoutDelete() {
		
		setVisible(false);
		
		removeAll();
		
		fontMetrics = null;
		
		pauseButton = null;		
		predictionButton = null;		
		startButton = null;		
		stopButton = null;		
		saveButton = null;
	}//layoutDelete
	
	
	
	private int buttonHorizontalGap = 10;
	private int labelButtonVerticalGap = 20;
	
	
	
	
	/**
	 * Only invalidates the panel; it does not validate or repaint it.
	 */
	public void updateLayout() { 
		
		invalidate();
		
	}//updateLayout
	
	
	
	
	
	
	
	
	/**
	 * The idle state: start, save and exit follow their config flags, while pause and stop are
	 * always off. The buttons must already exist, so layoutMake must have run.
	 */
	public void setSessionReady() {
		
		
		if(startButtonCanBeEnabled)
			startButton.setEnabled(true);
		else 
			startButton.setEnabled(false);
		
		
		pauseButton.setEnabled(false);
		stopButton.setEnabled(false);
				
		
		if(saveButtonCanBeEnabled)
			saveButton.setEnabled(true);
		else 
			saveButton.setEnabled(false);
		
		
		if(exitButtonCanBeEnabled)
			exitButton.setEnabled(true);
		else 
			exitButton.setEnabled(false);
		
		
	}//setSessionReady
	
	
	/**
	 * Saves the state so that resuming from pause can restore it. While running, start and save
	 * are disabled whatever their flags say, and pause, stop and exit follow their flags.
	 */
	public void setSessionRunning(boolean sessionRunning_IN) {
		
		sessionRunning = sessionRunning_IN;
		
		if(sessionRunning_IN) {
			
			startButton.setEnabled(false);
			
			if(pauseButtonCanBeEnabled)
				pauseButton.setEnabled(true);
			else 
				pauseButton.setEnabled(false);
			
			if(stopButtonCanBeEnabled)
				stopButton.setEnabled(true);
			else 
				stopButton.setEnabled(false);
			
			if(exitButtonCanBeEnabled)
				exitButton.setEnabled(true);
			else 
				exitButton.setEnabled(false);
			
			// Both branches disable save, so saving is never possible while the session runs.
			if(saveButtonCanBeEnabled) {
				
				saveButton.setEnabled(false);
			}else {
				saveButton.setEnabled(false);
			}
		}else {
			
			if(startButtonCanBeEnabled)
				startButton.setEnabled(true);
			else 
				startButton.setEnabled(false);
			
			pauseButton.setEnabled(false);
			
			stopButton.setEnabled(false);
			
			if(exitButtonCanBeEnabled)
				exitButton.setEnabled(true);
			else 
				exitButton.setEnabled(false);
			
			
			
			if(saveButtonCanBeEnabled) {
				
				saveButton.setEnabled(true);
				
			}else {
				saveButton.setEnabled(false);
			}
			
			
		}// if(sessionRunning_IN)
		
		
		
	}// setSessionRunning(boolean sessionRunning_IN)
	
	
	/**
	 * Holds the last value passed to setSessionRunning; setSessionControlPused reads it to restore
	 * the button states on unpause.
	 */
	private boolean sessionRunning = false;
	
	
	/**
	 * Pausing disables all five buttons. Unpausing replays setSessionRunning with the stored
	 * state, so the buttons return to their running or stopped set without the caller tracking it.
	 * For example, pausing while running and then unpausing re-enables pause, stop and exit, each
	 * only if its flag allows.
	 */
	public void setSessionControlPused(boolean paused_IN) {
		
			if(paused_IN) {
				
				startButton.setEnabled(false); 
				pauseButton.setEnabled(false); 
				stopButton.setEnabled(false);  
				exitButton.setEnabled(false); 
				saveButton.setEnabled(false);  
				
			}else {
				
				setSessionRunning(sessionRunning);  
			} 
		
	}
	
	
	
	@Override
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		
		// Invalidates the panel on every repaint.
		updateLayout(); 
		
	}//paintComponent
	
	
	

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Matches the event source by reference against each button field. Events from any other
		// source, including after the fields are nulled, fall through and are ignored.
		if(e.getSource() == startButton) {
			sessionControlMgr.startButtonPressed();
		}else if(e.getSource() == pauseButton) {
			sessionControlMgr.pauseButtonPressed();
		}else if(e.getSource() == stopButton) {
			sessionControlMgr.stopButtonPressed();
		}else if(e.getSource() == saveButton) {
			sessionControlMgr.saveButtonPressed();
		}else if(e.getSource() == exitButton) {
			sessionControlMgr.exitButtonPressed();
		}//if(e.getSource() == startButton)
		
	}//actionPerformed
	
	
	
}//SessionControlPanel
