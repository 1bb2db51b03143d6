/*
 * Takes a client from the first session message to an entered role, as a state machine over Swing
 * panels that the main frame shows one at a time. User choices arrive in actionPerformed from
 * panel buttons. Server gate messages arrive in parseMessage, which dispatches by type number to
 * handlers that store received storages and documents in sessionData, create managers once module
 * data arrives and move the state on. Requests go back as Messages carrying a Hashtable, queued on
 * the client connection. The sequence manager and the auto config manager can supply each choice
 * in place of a panel, and a repeating gate timer re-runs user type selection while the gate waits
 * for the session to be ready. All setters, including setSequenceClientMgr, setPlayerMgr and
 * setConfigCheckInterface, must run before doInit and before any message arrives, because most
 * methods use these fields without null checks.
 */
package weldelor.client.client.gate;

import weldelor.client.client.client.Client;
import weldelor.client.client.sequence.SequenceClientMgr;
import weldelor.client.client.ui.MainFrame;
import weldelor.client.player.PlayerMgr;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireSimulationData;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.mailGroup.MailGroupStorage;
import weldelor.global.manager.ManagerData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.person.PersonTypeStorage;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.personnel.activity.PersonnelActivityDataStorage;
import weldelor.global.personnel.competence.PersonnelCompetenceDataStorage;
import weldelor.global.personnel.role.PersonnelRoleDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;
import weldelor.global.vehicle.activity.VehicleActivityDataStorage;
import weldelor.global.vehicle.equipment.VehicleEquipmentDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.timer.Timer;
import weldelor.tools.tools.FileFilterSuffix;
import weldelor.tools.tools.FileTools;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implements ActionListener so that one actionPerformed serves every panel button and the gate
 * timer; event sources are matched by identity against the current panel fields and the timer.
 */
public class GateMgr
	implements ActionListener
	
{    
    /**
     * The shared environment supplies the error log, language strings, cloud server flags and file
     * and XML tools, so nearly every method dereferences it and it must be set before doInit.
     */
    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(Environment theEnv)
    {
        systemObjects_Env = theEnv;
    }

    /**
     * Supplies the session config tool and the per-domain managers that parse XML payloads; the
     * module data handler also asks it to create the session's managers.
     */
    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(Managers theMgrs)
    {
        systemObjects_Mgrs = theMgrs;
    }

    /**
     * Given to panels and to received storages as their session data; the gate itself writes
     * received data into the separate sessionData field, which has its own setter.
     */
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(SessionData theSessionData)
    {
        systemObjects_SessionData = theSessionData;
    }
	
	
	/**
	 * Set through setModuleData and replaced by the session's module data in
	 * parseMessageGateModuleData. Read by getModuleData and sendReplaySelectLogFiles.
	 */
	private ModuleData moduleData = null;
	
	/**
	 * Target of most message handlers: each received storage or document is stored here, and the
	 * state methods read the role storage and session ID from it.
	 */
	private SessionData		sessionData;
	private URL				codeBase;
	/**
	 * Called back to create the player and analysis managers, to continue cloud server start-up
	 * and to exit; its isRunningSequence flag also counts as sequence mode in user type selection.
	 */
	private Client			client;
	/**
	 * Holds every gate panel through setMainPanel, parents the modal dialogs, and is hidden once a
	 * role is entered or the sequence window opens.
	 */
	public MainFrame		mainFrame;
	/**
	 * Given to the auto config manager in createGateAutoConfigMgr and read for the
	 * DefaultFiles_SessionLogDirectory key in replaySelectLogFile, so it must be set before
	 * doInit.
	 */
	private Hashtable		configHT;
	private Hashtable		configUIHT;
	/**
	 * Thread group in which gateTimerStart creates the timer, so it must be set before doInit
	 * runs.
	 */
	public ThreadGroup		clientThreadGroup;
	/**
	 * Holds the connection that every send uses, plus the manager and player flags; the login
	 * sends set those flags, and getIsPlayer steers the roles, scenario, mail, diary and
	 * role-status handlers.
	 */
	private ClientData		clientData;

	/**
	 * Most state methods and parseMessageGateSessionID call this without a null check, so it must
	 * be set before the first session message arrives.
	 */
	private SequenceClientMgr sequenceClientMgr;
	
	public void setModuleData(ModuleData theModuleData){moduleData = theModuleData;}
	public ModuleData getModuleData(){return moduleData;}

	public void setSessionData(SessionData theSessionData)	{sessionData = theSessionData;}
	public void setCodeBase(URL theCodeBase)				{codeBase = theCodeBase;}
	public void setClient(Client theClient) 				{client = theClient;}
	public void setMainFrame(MainFrame theMainFrame) 		{mainFrame = theMainFrame;}
	public void setConfigHT(Hashtable theConfigHT) 			{configHT = theConfigHT;}
	public void setConfigUIHT(Hashtable theConfigUIHT)		{configUIHT = theConfigUIHT;}
	public void setClientThreadGroup(ThreadGroup theClientThreadGroup){clientThreadGroup = theClientThreadGroup;}
	public void setClientData(ClientData theClientData)		{clientData = theClientData;}
	public void setSequenceClientMgr(SequenceClientMgr vSequenceClientMgr) {sequenceClientMgr = vSequenceClientMgr;}
	
	/**
	 * Set true by the manager button and false by the player button.
	 */
	private boolean managerSelected = false;
	/**
	 * Read by the continue-with-activation-type handler under the cloud server: when true,
	 * sendPlay runs in place of a replay request.
	 */
	private boolean playSelected = false;
	/**
	 * After LAN or WAN is chosen for a manager, true leads to the replay session panel and false
	 * to the session ID entry panel.
	 */
	public boolean replaySelected = false;
	/**
	 * True after the last-session button; the continue handler then sends the no-argument replay
	 * in place of a numbered one.
	 */
	public boolean replayLastSelected = false;
	/**
	 * Session number taken from the replay panel under the cloud server, with any recognized
	 * prefix removed; the continue handler sends it later with sendReplay.
	 */
	public String relpaySessionNrSt = "";
	
	/**
	 * Created in doInit. Its autoStart flag and value getters stand in for panel choices, and the
	 * state methods dereference it without a check, so doInit must run before any state method.
	 */
	public GateAutoConfigMgr gateAutoConfigMgr;


	//===============================================================================
    //
    // Initialization of the Client data system
    // 1. Setup Connection
    //
    // 2. Login
    // 3. Session ID
    // 4. Config files to use
    // 5. Create a session
    // 6. Enter Role
    // 7. Operate or Replay
    //
	//===============================================================================

	//===================================================================================
	//
	// Init and finalize
	//
	//===================================================================================
	public GateMgr()
	{
		// Field initializers run before this body, so the state constant already exists when it is
		// assigned here.
		gateState = GATESTATE_DONE_GATE_INIT_WAITING_USER_TYPE;
	}
	
	/**
	 * Creates the auto config manager, then starts the gate timer; both read fields here (configHT
	 * and clientThreadGroup), so their setters must come first.
	 */
	public void doInit()
	{
		createGateAutoConfigMgr();
		gateTimerStart();
	}
	
	/**
	 * Returns to the initial state and restarts the timer, creating a new one if gateTimerDispose
	 * had cleared it; the panels and the auto config manager are left as they are.
	 */
	public void reset()
	{
		gateState = GATESTATE_DONE_GATE_INIT_WAITING_USER_TYPE;
		gateTimerStart();
	}
	
	/**
	 * Runs the same cleanup as close when the object is collected; each step either checks for
	 * null or only assigns null, so after close no panel or timer is closed a second time.
	 */
	@Override
	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Drops the injected references and closes what the gate created, timer included; afterwards
	 * gateState is null, so no state comparison matches.
	 */
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Nulls six injected references; the system objects, client, clientThreadGroup and playerMgr
	 * are kept.
	 */
	private void closeAllGivenObjects()
	{
		mainFrame		= null;
		clientData		= null;
		codeBase		= null;
		configHT		= null;
		configUIHT		= null;
		sessionData		= null;
	}
	
	/**
	 * Disposes the timer first, then the auto config manager, then closes and clears nine panel
	 * fields; sequenceClientMgr is dropped without a close call.
	 */
	private void closeAllCreatedObjects()
	{
		gateTimerDispose();
		if (gateAutoConfigMgr != null)
		{
			gateAutoConfigMgr.close();
			gateAutoConfigMgr = null;
		}
		// With gateState null, every == comparison against a state constant fails, so neither
		// parseMessageSessionInitialised nor gateTimerStep acts on it.
		gateState = null;
		
		if (selectConfigFilesPanel != null)
		{
			selectConfigFilesPanel.close();
			selectConfigFilesPanel = null;
		}
		if (selectManagerOrPlayerPanel != null)
		{
			selectManagerOrPlayerPanel.close();
			selectManagerOrPlayerPanel = null;
		}
		if (selectPlayOrReplayPanel != null)
		{
			selectPlayOrReplayPanel.close();
			selectPlayOrReplayPanel = null;
		}
		if (selectReplaySessionPanel != null)
		{
			selectReplaySessionPanel.close();
			selectReplaySessionPanel = null;
		}
		if (selectRolePanel != null)
		{
			selectRolePanel.close();
			selectRolePanel = null;
		}
		sequenceClientMgr = null;
		if (showLoadingConfigPanel != null)
		{
			showLoadingConfigPanel.close();
			showLoadingConfigPanel = null;
		}
		if (showReplayErrorPanel != null)
		{
			showReplayErrorPanel.close();
			showReplayErrorPanel = null;
		}
		if (showSessionIDPanel != null)
		{
			showSessionIDPanel.close();
			showSessionIDPanel = null;
		}
		if (enterSessionInfoPanel != null)
		{
			enterSessionInfoPanel.close();
			enterSessionInfoPanel = null;
		}
	}
	
	/**
	 * Builds the auto config manager from configHT before initialising it; whatever configHT holds
	 * at this moment is what the manager receives.
	 */
	public void createGateAutoConfigMgr()
	{
		gateAutoConfigMgr = new GateAutoConfigMgr();
		
		gateAutoConfigMgr.setConfigHT(configHT);
		
		gateAutoConfigMgr.doInit();
	}
	
	//===================================================================================
	//
	// Session configuration parameters
	//
	//===================================================================================
	
	// Init panel attributes
	private boolean configEditDo = false;
	/**
	 * The flag is set by the configuration button; when a session ID message then arrives outside
	 * sequence and auto config, the configuration files panel opens in place of the session ID
	 * panel.
	 */
	public boolean getConfigEditDo() {return configEditDo;}
	
	//===================================================================================
	//
	// States
	//
	//===================================================================================
	
	public Integer GATESTATE_DONE_GATE_INIT_WAITING_USER_TYPE = new Integer(0);

	/**
	 * Each state is a distinct Integer object held per instance. gateState is compared with ==, so
	 * a state only matches when it was assigned from one of these fields, never from an equal
	 * Integer built elsewhere.
	 */
	public Integer GATESTATE_SELECT_USER_TYPE = new Integer(1);
	public Integer GATESTATE_USER_TYPE_SEND_TO_SERVER = new Integer(2);
	public Integer GATESTATE_USER_TYPE_SEND_TO_SERVER_2 = new Integer(3);
	
	public Integer GATE_STATE_WAITING_ON_SESSION_DATA = new Integer(4);
	
	public Integer GATESTATE_SELECT_ACTIVATION_TYPE = new Integer(5);
	public Integer GATESTATE_SELECT_CONFIGURATION = new Integer(6);
	
	public Integer GATESTATE_SELECT_ROLE = new Integer(7);
	
	public Integer GATE_STATE_WAITING_ON_SESSION_READY = new Integer(8);
	
	
	public Integer GATE_STATE_WAITING_ON_LOADED_SESSION = new Integer(9);
	
    public Integer GATE_STATE_SELECT_LAN_OR_WAN_MANAGER			= new Integer(10);
    public Integer GATE_STATE_SELECT_LAN_OR_WAN_PLAYER			= new Integer(11);
    public Integer GATE_STATE_SELECT_ENTER_SESSION_ID_MANAGER	= new Integer(12);
    public Integer GATE_STATE_SELECT_ENTER_SESSION_ID_PLAYER	= new Integer(13);
    public Integer GATE_STATE_SELECT_SHOW_SESSION_ID_ERROR		= new Integer(14);
    public Integer GATESTATE_SELECT_LANORWAN = new Integer(15);
    
	/**
	 * Names indexed by each constant's int value, 0 to 15, in declaration order; a new state needs
	 * its name added at the matching index.
	 */
	String [] gateStateTextArray = 
		{
		"GATESTATE_DONE_GATE_INIT_WAITING_USER_TYPE"
			,		//0

		"GATESTATE_SELECT_USER_TYPE"
			,		//1
		"GATESTATE_USER_TYPE_SEND_TO_SERVER"
	    ,    	//2
		"GATESTATE_USER_TYPE_SEND_TO_SERVER_2"
			,             	//3

		"GATE_STATE_WAITING_ON_SESSION_DATA"
			,	//4

		"GATESTATE_SELECT_ACTIVATION_TYPE"
			,     //5
		"GATESTATE_SELECT_CONFIGURATION"
	    ,    	//6
		"GATESTATE_SELECT_ROLE"
			,                 		//7

		"GATE_STATE_WAITING_ON_SESSION_READY"
			,//8
		
		"GATE_STATE_WAITING_ON_LOADED_SESSION"
			,//9
		
		"GATE_STATE_SELECT_LAN_OR_WAN_MANAGER"
		, //10
		"GATE_STATE_SELECT_LAN_OR_WAN_PLAYER"
			, //11
		"GATE_STATE_SELECT_ENTER_SESSION_ID_MANAGER"
			, //12
		"GATE_STATE_SELECT_ENTER_SESSION_ID_PLAYER"
			, //13
		"GATE_STATE_SELECT_SHOW_SESSION_ID_ERROR"
			, //14
		"GATE_STATE_SELECT_LANORWAN" //15

		};
	
	/**
	 * Current gate step; the start-state and open-panel methods set it, and
	 * parseMessageSessionInitialised and gateTimerStep branch on it.
	 */
	private Integer gateState;
	/**
	 * Copied from each session-initialised message. It enables the player and observer buttons and
	 * disables the manager button, and in the automatic paths it decides between manager login,
	 * player login and waiting.
	 */
	private boolean sessionInitialized = false;
	
	//===================================================================================
	//
	// Panels - For UI
	//
	//===================================================================================

	private SelectManagerOrPlayerPanel 	selectManagerOrPlayerPanel;
	/**
	 * A non-null panel field marks a panel that may be showing; actionPerformed matches button
	 * sources through these fields, and closeAllPanelsExept clears ten of them when another panel
	 * is installed.
	 */
	private SelectUseCloudServerPanel   selectUseCloudServerPanel;
	private SelectLanOrWanManagerPanel	selectLanOrWanManagerPanel;
	private SelectLanOrWanPlayerPanel	selectLanOrWanPlayerPanel;
	private EnterSessionIDManagerPanel	enterSessionIDManagerPanel;
	private EnterSessionIDPlayerPanel	enterSessionIDPlayerPanel;
	private ShowSessionIDErrorManagerPanel	showSessionIDErrorManagerPanel;
	private ShowSessionIDErrorPlayerPanel 	showSessionIDErrorPlayerPanel;
	private SelectPlayOrReplayPanel		selectPlayOrReplayPanel;
	private SelectLoadSessionPanel		selectLoadSessionPanel;
	private SelectReplaySessionPanel	selectReplaySessionPanel;
	private SelectConfigFilesPanel 		selectConfigFilesPanel;
	private SelectRolePanel				selectRolePanel;
	private ShowSessionIDPanel 			showSessionIDPanel;
	private EnterSessionInfoPanel 		enterSessionInfoPanel;
	/**
	 * Table received with the session info message; sendSessionInfoCreateHT writes the edited
	 * values back into it before it returns to the server.
	 */
	private Hashtable 					sessionInfoHT;
	private ShowReplayErrorPanel 		showReplayErrorPanel;
	private ShowLoadingConfigPanel 		showLoadingConfigPanel;
	private ShowConnectingToCloudServerPanel	showConnectingToCloudServerPanel;
	private ShowConnectingToCloudServerInfoPanel	showConnectingToCloudServerInfoPanel;
	private ShowConnectingToSessionServerPanel	showConnectingToSessionServerPanel;
	private ShowConnectingToSessionServerInfoPanel	showConnectingToSessionServerInfoPanel;
	private ShowLicenseCloudServerMissingPanel		showLicenseCloudServerMissingPanel;
	private ShowLicenseExpiredPanel		showLicenseExpiredPanel;
	private ShowLicenseFileUnableToLoadPanel		showLicenseFileUnableToLoadPanel;
	private ShowConnectToCloudServerErrorPanel		showConnectToCloudServerErrorPanel;
	private ShowConnectToSessionServerManagerErrorPanel		showConnectToSessionServerManagerErrorPanel;
	private ShowConnectToSessionServerPlayerErrorPanel		showConnectToSessionServerPlayerErrorPanel;
	private ShowLoadingSessionPanel		showLoadingSessionPanel;
	private ShowWaitingOnSessionReadyPanel		showWaitingOnSessionReadyPanel;
	/**
	 * Given through setPlayerMgr; used without a check for scenario events and for players' mail
	 * and diary settings, and initialised once a role is entered.
	 */
	private PlayerMgr playerMgr;

	
	//===================================================================================
	//
	// State handling
	//
	//===================================================================================
	
	public void setGateState(Integer newState)
	{
		// Callers must pass one of the state fields, because the comparisons use identity.
		gateState = newState;
	}
	public void getGateState()
	{
		if(gateState ==GATESTATE_DONE_GATE_INIT_WAITING_USER_TYPE)
		{
			
		}
	}

	/**
	 * Sequence mode does nothing here. Auto config sets the LAN flag from a "Lan" or "Wan" value
	 * and goes on to the replay session or session ID panel by replaySelected; any other value
	 * shows the LAN/WAN panel. Interactively the panel opens when selectManagerOrPlayerPanel is
	 * null, which holds in the button flow because installing the activation panel cleared it.
	 */
	private void startStateSelectLanOrWan_Manager()
	{
		gateState = GATESTATE_SELECT_LANORWAN;
		if(sequenceClientMgr.getIsSequenceManagerActive() || client.isRunningSequence)
		{
		} else
		if(gateAutoConfigMgr.autoStart)
		{
			// The value is compared case-insensitively, so "lan" and "LAN" both select the LAN
			// branch.
			String lanOrWan = gateAutoConfigMgr.getLanOrWanValue();
			if(lanOrWan.equalsIgnoreCase("Lan"))
			{
				systemObjects_Env.getCloudServerData().setC3fireServerInLan(true);
				if (replaySelected)
					openSelectReplaySessionPanel();
				else
					openEnterSessionIDManagerPanel();
			} else
			if  (lanOrWan.equalsIgnoreCase("Wan"))
			{
				systemObjects_Env.getCloudServerData().setC3fireServerInLan(false);
				if (replaySelected)
					openSelectReplaySessionPanel();
				else
					openEnterSessionIDManagerPanel();
			}	else
				this.openSelectLanOrWanManagerPanel();	
		} else
		if(selectManagerOrPlayerPanel == null)
		{
			this.openSelectLanOrWanManagerPanel();
		}
	}
		
	/**
	 * Chooses manager or player login. In sequence mode a Manager logs in only while the session
	 * is not yet initialised and a Player only once it is; otherwise
	 * startStateWaitingOnSessionReady takes over. Auto config applies the same conditions but
	 * falls back to the panel instead of waiting, and it also accepts Analysis. Interactively the
	 * user type panel opens, or, if it is already showing, its buttons follow sessionInitialized.
	 */
	private void startStateSelectUserType()
	{
		gateState = GATESTATE_SELECT_USER_TYPE;

		// Sequence Debug
		if(sequenceClientMgr.getIsSequenceManagerActive() || client.isRunningSequence)
		{
			String userType = sequenceClientMgr.getUserTypeValue();
			// For example, a sequence Player with sessionInitialized false goes to waiting; each
			// timer tick calls this method again until a session-initialised message sets the flag
			// true, and then sendPlayerLogin runs.
			if  (userType.equalsIgnoreCase("Manager"))
			{
				if (!sessionInitialized)
					sendManagerLogin();
				else
					this.startStateWaitingOnSessionReady();
			} else
			if (userType.equalsIgnoreCase("Player"))
			{
				if (sessionInitialized)
					sendPlayerLogin();
				else
					this.startStateWaitingOnSessionReady();
			} else
				this.openSelectUserTypePanel();
		} else
		// Auto config Debug
		if(gateAutoConfigMgr.autoStart)
		{
			String userType = gateAutoConfigMgr.getUserTypeValue();
			// Unlike the sequence branch, a Manager with an initialised session or a Player
			// without one ends at the panel rather than waiting for the timer.
			if  (userType.equalsIgnoreCase("Manager")
					&&
					!sessionInitialized)
			{
				sendManagerLogin();
			} else
			if  (userType.equalsIgnoreCase("Player")
					&&
					sessionInitialized)
			{
				sendPlayerLogin();
			}	else
			if  (userType.equalsIgnoreCase("Analysis"))
			{
				// Analysis hands over to the client at once; the gate shows no panel and changes
				// no state after this.
				client.createAnalysisMgr();
			}	else
				this.openSelectUserTypePanel();	
		} else
		if(selectManagerOrPlayerPanel == null)
		{
			openSelectUserTypePanel();
		} else
		{
			// The existing panel is kept and only its buttons follow the flag, so repeated calls
			// do not rebuild it.
			selectManagerOrPlayerPanel.playerButton.setEnabled(sessionInitialized);
			selectManagerOrPlayerPanel.observerButton.setEnabled(sessionInitialized);
			selectManagerOrPlayerPanel.managerButton.setEnabled(!sessionInitialized);
			
		}
	}

	/**
	 * Each automatic choice applies only while the session is not initialised; an initialised
	 * session or an unknown value opens the activation panel. Sequence mode here checks only the
	 * sequence manager, not client.isRunningSequence. Interactively the panel opens only when none
	 * is set.
	 */
	private void startStateSelectActivationType()
	{
		gateState = GATESTATE_SELECT_ACTIVATION_TYPE;
		
		// Sequence Debug
		if(sequenceClientMgr.getIsSequenceManagerActive())
		{
			String activationType = sequenceClientMgr.getActivationTypeValue();
			if  (activationType.equalsIgnoreCase("Play")
					&&
					!sessionInitialized)
			{
				sendPlay();
			} else
			if  (activationType.equalsIgnoreCase("Replay")
					&&
					!sessionInitialized)
			{
				sendReplay();
			} else
			if  (activationType.equalsIgnoreCase("Sequence")
					&&
					!sessionInitialized)
			{
				// Choosing a sequence opens the sequence window, closes the indeterminate progress
				// bar and hides the gate frame, the same as the sequence button in
				// actionPerformed.
				sequenceClientMgr.openSequenceJFrame();
				systemObjects_Env.getUIEnv().progressBarIndeterminateModeClose();
				mainFrame.setVisible(false);
			} else
				this.openSelectActivationTypePanel();
		} else
		// Auto config Debug
		if(gateAutoConfigMgr.autoStart)
		{
			String activationType = gateAutoConfigMgr.getActivationTypeValue();
			if  (activationType.equalsIgnoreCase("Play")
					&&
					!sessionInitialized)
			{
				sendPlay();
			} else
			if  (activationType.equalsIgnoreCase("Replay")
					&&
					!sessionInitialized)
			{
				sendReplay();
			} else
			if  (activationType.equalsIgnoreCase("Sequence")
					&&
					!sessionInitialized)
			{
				sequenceClientMgr.openSequenceJFrame();
				systemObjects_Env.getUIEnv().progressBarIndeterminateModeClose();
				mainFrame.setVisible(false);
			} else
				this.openSelectActivationTypePanel();	
		} else
		if(selectPlayOrReplayPanel == null)
		{
			openSelectActivationTypePanel();
		}
	}


	/**
	 * Every branch reopens the role panel after a rejected role; the state set here is the one
	 * gateTimerStep reacts to.
	 */
	private void startStateEnterRoleError()
	{
		gateState = GATE_STATE_WAITING_ON_SESSION_READY;
		if(sequenceClientMgr.getIsSequenceManagerActive())
		{
			openSelectRolePanel();
		} else
		// Auto config Debug
		if(gateAutoConfigMgr.autoStart)
		{
			openSelectRolePanel();	
		} else
		{
			openSelectRolePanel();
		}
	}

	/**
	 * In sequence mode the waiting panel is shown and the state stays waiting, so the next timer
	 * tick runs startStateSelectUserType again; the other branches show the user type panel.
	 */
	private void startStateWaitingOnSessionReady()
	{
		gateState = GATE_STATE_WAITING_ON_SESSION_READY;
		
		if(sequenceClientMgr.getIsSequenceManagerActive() || client.isRunningSequence)
		{
			openShowWaitingOnSessionReadyPanel();
		} else
		// Auto config Debug
		if(gateAutoConfigMgr.autoStart)
		{
			openSelectUserTypePanel();	
		} else
		{
			openSelectUserTypePanel();
		}
	}

	/**
	 * The automatic paths look up the role name in the role storage; an empty name, "NULL" in any
	 * case, or a lookup result of -1 falls back to the role panel. Interactively the role panel
	 * opens when the activation panel field is null, as it is for a player, who never opens that
	 * panel.
	 */
	private void startStateSelectRole()
	{
		gateState = GATESTATE_SELECT_ROLE;
		
		// Sequence Debug
		if(sequenceClientMgr.getIsSequenceManagerActive())
		{
			String role = sequenceClientMgr.getSelectedRole();
			if(!role.equalsIgnoreCase("NULL")
					&&
					role.length() > 0)
			{
				// The role storage comes from the roles message, so this lookup depends on that
				// message having been handled; -1 is treated as no match.
				int roleIDNr = sessionData.getRoleDataStorage().getIDNrforRoleWithIDName(role);
				
				if (roleIDNr != -1)
				{
					sendEnterRole(new Integer(roleIDNr));
				}	else
						this.openSelectRolePanel();
			}	else
				this.openSelectRolePanel();
		} else
		// Auto config Debug
		if(gateAutoConfigMgr.autoStart)
		{
			String role = gateAutoConfigMgr.getRoleValue();
			if(!role.equalsIgnoreCase("NULL")
					&&
					role.length() > 0)
			{
				int roleIDNr = sessionData.getRoleDataStorage().getIDNrforRoleWithIDName(role);
				
				if (roleIDNr != -1)
				{
					if (sequenceClientMgr != null)
					{
						// Store the selected role in the sequence manager
						sequenceClientMgr.setSelectedRole(role);
					}
					sendEnterRole(new Integer(roleIDNr));
					
					
				}	else
						this.openSelectRolePanel();
			}	else
					this.openSelectRolePanel();	
		} else
		if(selectPlayOrReplayPanel == null)
		{
			openSelectRolePanel();
		}
	}

	/**
	 * Sequence mode records the session ID and sends the files of the sequence's session. Auto
	 * config skips the panel only when all three file values, map image included, are non-empty.
	 * Exceptions are logged, and the state stays set.
	 */
	private void startStateSelectConfiguration()
	{
		try
		{
			gateState = GATESTATE_SELECT_CONFIGURATION;
			
			if  (sequenceClientMgr.getIsSequenceManagerActive())
			{
				// Store the session ID in the sequence manager, which sends the files of its session
				sequenceClientMgr.setSessionID(sessionData.sessionID);
				sequenceClientMgr.sendSessionConfigurationFiles();
			} else
			// Auto config Debug
			if(gateAutoConfigMgr.autoStart)
			{
				String configFile = gateAutoConfigMgr.getConfigFileValue();
				String scenarioFile = gateAutoConfigMgr.getScenarioFileValue();
				String mapImageFile = gateAutoConfigMgr.getMapImageFileValue();
				if(configFile.length() > 0
						&&
						scenarioFile.length() > 0
						&&
						mapImageFile.length() > 0)
				{
					sendSessionConfigurationFiles(configFile, scenarioFile, mapImageFile);
				}
					else
						openSelectConfigFilesPanel();
			} else
			if(selectConfigFilesPanel == null)
			{
				openSelectConfigFilesPanel();
			}
		}catch (Exception e)
		{
		e.printStackTrace();
		systemObjects_Env.getErrorLog().warning("Error :" + e.toString());
		}
	}	
	
	//===================================================================================
	//
	// Parse messages and Gui				= Listener part
	//
	//===================================================================================

	public void parseMessage(Message messageRef) 
	{
		// The nesting is one else-if chain: the type number is tested case by case, the first
		// match handles the message, and unmatched types are dropped without a log entry. Handlers
		// run in the caller's thread, one per message.
		if ((messageRef.messageTypeIDNr == 202))   // session initialized
			parseMessageSessionInitialised(messageRef);
		else
			if ((messageRef.messageTypeIDNr == 205))   // continue with activation type
			{
				// Under the cloud server the earlier button choice is carried out now: play,
				// last-session replay, or the numbered replay saved in relpaySessionNrSt; without
				// the cloud server the activation type is chosen here.
				if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
				{
					if (playSelected)
					{
						this.sendPlay();
					} else
					if (replayLastSelected)
					{
						this.sendReplay();
						// Both replay requests are followed by the loading-config panel; the play
						// request is not.
						this.openShowLoadingConfigPanel();
					} else {
						this.sendReplay(relpaySessionNrSt);
						this.openShowLoadingConfigPanel();
					}
				}	else
					startStateSelectActivationType(); 
			} else
				if ((messageRef.messageTypeIDNr == 250))   // gate from server processLoadSessionNameNotExist
					processLoadSessionNameNotExist(messageRef);
				else
					if ((messageRef.messageTypeIDNr == 251))   // gate from server processLoadSessionError
						processLoadSessionError(messageRef);
					else
						if ((messageRef.messageTypeIDNr == 256))   // gate from server processLoadSessionCreateCurrentStateError
							processLoadSessionCreateCurrentStateError(messageRef);
						else
							if ((messageRef.messageTypeIDNr == 252))   // gate from server processLoadSessionUpdateLogFileDialogRequest
								processLoadSessionUpdateLogFileDialogRequest();
							else
								if ((messageRef.messageTypeIDNr == 254))   // gate from server processLoadSessionUpdateLogFileSaveError
									processLoadSessionUpdateLogFileSaveError(messageRef);
								else
									if ((messageRef.messageTypeIDNr == 253))   // gate from server processLoadSessionUpdateLogFileUpdateError
										processLoadSessionUpdateLogFileUpdateError(messageRef);
									else
										if ((messageRef.messageTypeIDNr == 257))   // gate from server processGateLoadSessionMakeReadyToReciveSessionStateRequest
											processGateLoadSessionMakeReadyToReciveSessionStateRequest();
										else
											if ((messageRef.messageTypeIDNr == 259))   // gate from server processGateLoadSessionMakeReadyToStartSessionRequest
												processGateLoadSessionMakeReadyToStartSessionRequest();
											else
												if ((messageRef.messageTypeIDNr == 224))   // open replay session selection
													openSelectReplaySessionPanel();
												else
													if ((messageRef.messageTypeIDNr == 245))   // gate from server replay update log file dialog request
														processReplayUpdateLogFileDialogRequest();
													else
														if ((messageRef.messageTypeIDNr == 247))   // gate from server replay update log file save error
															processReplayUpdateLogFileSaveError(messageRef);
														else
															if ((messageRef.messageTypeIDNr == 248))   // gate from server replay update log file update error
																processReplayUpdateLogFileUpdateError(messageRef);
			else
				if ((messageRef.messageTypeIDNr == 209))   // session Name received
					parseMessageGateSessionID(messageRef);
				else
					if ((messageRef.messageTypeIDNr == 212))   // roles
						parseMessageGateRoles(messageRef);
					else
						if ((messageRef.messageTypeIDNr == 213))   // units
							parseMessageGateUnits(messageRef); 
						else
							if ((messageRef.messageTypeIDNr == 214))   // fire types
								parseMessageGateFireTypes(messageRef);
							else
								if ((messageRef.messageTypeIDNr == 215))   // object types
									parseMessageGateObjectTypes(messageRef);
								else
									if ((messageRef.messageTypeIDNr == 261))   // person types
										parseMessageGatePersonTypes(messageRef);
									else
										if ((messageRef.messageTypeIDNr == 264))   // mail groups
											parseMessageGateMailGroups(messageRef);
										else
											if ((messageRef.messageTypeIDNr == 243))   // destroy effects
												parseMessageGateDestroyEffects(messageRef);
											else
												if ((messageRef.messageTypeIDNr == 244))   // fire spread fields
													parseMessageGateFireSpreadFields(messageRef);
												else
													if ((messageRef.messageTypeIDNr == 227))   // symbol types
														parseMessageGateSymbolTypes(messageRef);
													else
														if ((messageRef.messageTypeIDNr == 233))   // symbol rules
															parseMessageGateSymbolRules(messageRef);
														else
															if ((messageRef.messageTypeIDNr == 216))   // objects
															{
																parseMessageGateObjects(messageRef);
															} else
															if ((messageRef.messageTypeIDNr == 262))   // persons
															{
																parseMessageGatePersons(messageRef);
															} else
																if ((messageRef.messageTypeIDNr == 217))   // display objects
																	parseMessageGateDisplayObjects(messageRef);
																else
																	if ((messageRef.messageTypeIDNr == 218))   // map data
																		parseMessageGateMapData(messageRef);
																	else
																		if ((messageRef.messageTypeIDNr == 287))   // OSM2Global 
																			parseMessageGateOSM2Data(messageRef);
																		else
																			if ((messageRef.messageTypeIDNr == 288))   // ComUIData
																				parseMessageGateComUIData(messageRef);
																			else
																				if ((messageRef.messageTypeIDNr == 289))   // XPlane
																					parseMessageGateXPlaneData(messageRef);
			else
				if ((messageRef.messageTypeIDNr == 239))   // module data
					parseMessageGateModuleData(messageRef);
				else
					if ((messageRef.messageTypeIDNr == 236))   // unit info display data
						parseMessageGateUnitInfoDisplays(messageRef);
					else
						if ((messageRef.messageTypeIDNr == 237))   // manager data
							parseMessageGateManagerData(messageRef);
						else
							if ((messageRef.messageTypeIDNr == 219))   // fire sim data
							parseMessageGateFireSimulationData(messageRef);
						else
							if ((messageRef.messageTypeIDNr == 228))   // mail config data
								parseMessageGateMailConfig(messageRef);
							else
								if ((messageRef.messageTypeIDNr == 229))   // diary config data
									parseMessageGateDiaryConfig(messageRef);
								else
									if ((messageRef.messageTypeIDNr == 226))   // log data
										parseMessageGateLogData(messageRef);
									else
										if ((messageRef.messageTypeIDNr == 222))   // enter role ok
											parseMessageGateEnterRoleOk(messageRef);
										else
											if ((messageRef.messageTypeIDNr == 232))   // enter role error
												parseMessageGateEnterRoleError(messageRef);
			else
				if ((messageRef.messageTypeIDNr == 220))   // role is opeational
					parseMessageGateRoleIsOperational(messageRef);
				else
					if ((messageRef.messageTypeIDNr == 225))   // replay error
						openShowReplayErrorPanel();
					else
						if ((messageRef.messageTypeIDNr == 265))   // session config
							parseMessageGateSessionConfig(messageRef);
						else
							if ((messageRef.messageTypeIDNr == 234))   // scanario
								parseMessageGateScenario(messageRef);
							else
								if ((messageRef.messageTypeIDNr == 241))   // Enter session info
									parseMessageGateEnterSessionInfo(messageRef);
								else
									if ((messageRef.messageTypeIDNr == 266))   // Vehicles
										parseMessageGateVehicles(messageRef);
									else
										if ((messageRef.messageTypeIDNr == 267))   // Stations
											parseMessageGateStations(messageRef);
										else
											if ((messageRef.messageTypeIDNr == 268))   // Personnels
												parseMessageGatePersonnels(messageRef);
											else
												if ((messageRef.messageTypeIDNr == 269))   // Locations
													parseMessageGateLocations(messageRef);
												else
													if ((messageRef.messageTypeIDNr == 270))   // Assignments
														parseMessageGateAssignments(messageRef);
													else
														if ((messageRef.messageTypeIDNr == 271))   // Vehicle Equipments
															parseMessageGateVehicleEquipments(messageRef);
				else
					if ((messageRef.messageTypeIDNr == 272))   // Vehicle Activities
						parseMessageGateVehicleActivities(messageRef);
					else
						if ((messageRef.messageTypeIDNr == 273))   // Personnel Competences
							parseMessageGatePersonnelCompetences(messageRef);
						else
							if ((messageRef.messageTypeIDNr == 274))   // Personnel Roles
								parseMessageGatePersonnelRoles(messageRef);
							else
								if ((messageRef.messageTypeIDNr == 275))   // Personnel Activities
									parseMessageGatePersonnelActivities(messageRef);
								else
									if ((messageRef.messageTypeIDNr == 439))   // Session New Dyrk State sended 
										parseMessageSessionNewDyrkStateSended(messageRef);
									else
										if ((messageRef.messageTypeIDNr == 276))   // Tracer Types
											parseMessageGateTracerData(messageRef);
										else
											if ((messageRef.messageTypeIDNr == 277))   // Aids
												parseMessageGateAidGlobalData(messageRef);
											else
												if ((messageRef.messageTypeIDNr == 278))   // Bombs
													parseMessageGateBombGlobalData(messageRef);
												else
													if ((messageRef.messageTypeIDNr == 279))   // Fuel
														parseMessageGateFuelGlobalData(messageRef);
													else
														if ((messageRef.messageTypeIDNr == 283))   // Items
															parseMessageGateItemGlobalData(messageRef);
														else
														if ((messageRef.messageTypeIDNr == 291))   // Missile data data
															parseMessageGateMissileDataData(messageRef);
														else
														if ((messageRef.messageTypeIDNr == 292))   // Missile type data
															parseMessageGateMissileTypeData(messageRef);
														else
															if ((messageRef.messageTypeIDNr == 280))   // Money
																parseMessageGateMoneyGlobalData(messageRef);
															else
																if ((messageRef.messageTypeIDNr == 281))   // Supply
																	parseMessageGateSupplyGlobalData(messageRef);
																else
																	if ((messageRef.messageTypeIDNr == 284))   // Transport
																		parseMessageGateTransportGlobalData(messageRef);
																	else
																		if ((messageRef.messageTypeIDNr == 282))   // Water
																			parseMessageGateWaterGlobalData(messageRef);
																		else
																			if ((messageRef.messageTypeIDNr == 285))   // Teams
																				parseMessageGateTeams(messageRef);
																			else
																				if ((messageRef.messageTypeIDNr == 286))   // Equipment types
																					parseMessageGateEquipmentTypes(messageRef);
		}

	private void parseMessageSessionInitialised(Message messageRef)
	{

		try
		{
 		    // If the SessionInitialised key is missing, unboxing throws before the session ID is
 		    // read; the catch logs the message type name and nothing else changes.
 		    sessionInitialized = ((Boolean) messageRef.ht.get("SessionInitialised"));
		   sessionData.sessionID = (String) messageRef.ht.get("SessionID");   
		    
		   // What happens next depends on the state. From the initial state, user selection
		   // starts, or the loading-session panel opens when the cloud server is used; a user type
		   // selection not yet sent to the session server is redone for the new session state. While
		   // waiting on session data, the data is requested. In any other state only
		   // sessionInitialized and the session ID are updated.
		   if(gateState == GATESTATE_DONE_GATE_INIT_WAITING_USER_TYPE)
		   {
				if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
				{
					this.openShowLoadingSessionPanel();
				}	else
					startStateSelectUserType();
			} else
			if(gateState == GATESTATE_SELECT_USER_TYPE && !clientData.getIsPlayer() && !systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				startStateSelectUserType();
			} else
			if(gateState == GATE_STATE_WAITING_ON_SESSION_DATA)
			{
				if(sequenceClientMgr.getIsSequenceManagerActive())
				{				// Store the session ID in the sequence manager
					sequenceClientMgr.setSessionID(sessionData.sessionID);
				}
				// Asking for the session data here completes the chain that
				// sendSessionConfigurationFiles, sendSessionInfo and sendReplaySelectLogFiles
				// start by setting this waiting state.
				sendRequestSessionData();
			}
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}
	
	/**
	 * Stores the session ID and passes it to the sequence manager in every mode. Sequence and auto
	 * config go straight to configuration; otherwise configEditDo, set by the configuration
	 * button, skips the session ID panel.
	 */
	private void parseMessageGateSessionID(Message messageRef)
	{

		try
		{
			sessionData.sessionID = (String) messageRef.ht.get("SessionID");
			
			// Store the session ID in the sequence manager
			sequenceClientMgr.setSessionID(sessionData.sessionID);

			
			if  (sequenceClientMgr.getIsSequenceManagerActive())
			{
				startStateSelectConfiguration();
			} else
			// Auto config Debug
			if(gateAutoConfigMgr.autoStart)
			{
				startStateSelectConfiguration();	
			} else
			if(configEditDo)
			{
				openSelectConfigFilesPanel();
			} else
			{
				openShowSessionIDPanel(sessionData.sessionID);
			}
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}
	
	/**
	 * Stores the role storage and attaches the three system objects to it before
	 * createRoleDataArray and initRoleDataConfigXMLElements run. Role selection starts after the
	 * catch, so a player still moves on when this setup throws; non-players stay where they are.
	 */
	private void parseMessageGateRoles(Message messageRef)
	{

		try
		{
			sessionData.setRoleDataStorage((RoleDataStorage) messageRef.ht.get("Roles"));         

			sessionData.getRoleDataStorage().systemObjects_SetEnv(systemObjects_Env);
    
			sessionData.getRoleDataStorage().systemObjects_SetManagers(systemObjects_Mgrs);
			
			sessionData.getRoleDataStorage().systemObjects_SetSessionData(systemObjects_SessionData);
			
			sessionData.getRoleDataStorage().createRoleDataArray();

			sessionData.getRoleDataStorage().initRoleDataConfigXMLElements(systemObjects_Mgrs.getSessionConfigTool());
			
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

		if(clientData.getIsPlayer())
			startStateSelectRole();

	}

	private void parseMessageGateUnits(Message messageRef)
	{

		try
		{
			// Typed handlers like this one store what the key holds: a missing key stores null,
			// and a payload of another type throws ClassCastException, which is logged with the
			// message type name.
			sessionData.setUnitDataStorage((UnitDataStorage) messageRef.ht.get("Units"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateFireTypes(Message messageRef)
	{

		try
		{
			sessionData.setFireStateTypeStorage((FireStateTypeStorage) messageRef.ht.get("FireTypes"));         

			// Only the environment and managers are attached here; unlike the role and mail group
			// storages, this storage gets no session data and no init call.
			sessionData.getFireStateTypeStorage().systemObjects_SetEnv(systemObjects_Env);
    
			sessionData.getFireStateTypeStorage().systemObjects_SetManagers(systemObjects_Mgrs);
       
			
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateObjectTypes(Message messageRef)
	{

		try
		{
			sessionData.setObjectTypeStorage((ObjectTypeStorage) messageRef.ht.get("ObjectTypes"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateMailGroups(Message messageRef)
	{

		try
		{
			sessionData.setMailGroupStorage((MailGroupStorage) messageRef.ht.get("MailGroups"));         
    
			// Environment, managers and session data are attached before doInitClient, so that
			// call runs with all three in place.
			sessionData.getMailGroupStorage().systemObjects_SetEnv(systemObjects_Env);
    
			sessionData.getMailGroupStorage().systemObjects_SetManagers(systemObjects_Mgrs);
       
			sessionData.getMailGroupStorage().systemObjects_SetSessionData(systemObjects_SessionData);
       
			
			sessionData.getMailGroupStorage().doInitClient();
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGatePersonTypes(Message messageRef)
	{

		try
		{
			sessionData.setPersonTypeStorage((PersonTypeStorage) messageRef.ht.get("PersonTypes"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateDestroyEffects(Message messageRef)
	{

		try
		{
			sessionData.setDestroyEffectStorage((DestroyEffectStorage) messageRef.ht.get("DestroyEffects"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateFireSpreadFields(Message messageRef)
	{

		try
		{
			sessionData.setFireSpreadFieldStorage((FireSpreadFieldStorage) messageRef.ht.get("FireSpreadFields"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateSymbolTypes(Message messageRef)
	{

		try
		{
			sessionData.setSymbolTypeStorage((SymbolTypeStorage) messageRef.ht.get("SymbolTypes"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateSymbolRules(Message messageRef)
	{

		try
		{
			sessionData.setSymbolRuleStorage((SymbolRuleStorage) messageRef.ht.get("SymbolRules"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateSymbolTRules(Message messageRef)
	{

		try
		{
			sessionData.setSymbolTypeStorage((SymbolTypeStorage) messageRef.ht.get("SymbolTypes"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateObjects(Message messageRef)
	{

		try
		{
			sessionData.setObjectDataStorage((ObjectDataStorage) messageRef.ht.get("Objects"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGatePersons(Message messageRef)
	{

		try
		{
			sessionData.setPersonDataStorage((PersonDataStorage) messageRef.ht.get("Persons"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateDisplayObjects(Message messageRef)
	{

		try
		{
			// Display objects use the same storage type as objects but a separate slot in
			// sessionData.
			sessionData.setDisplayObjectDataStorage((ObjectDataStorage) messageRef.ht.get("DisplayObjects"));   
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateScenario(Message messageRef)
	{

		try
		{
			// Only players keep scenario events, in the player manager; for any other client the
			// message has no effect.
			if(clientData.getIsPlayer())
				playerMgr.setScenarioEvents((Vector) messageRef.ht.get("Scenario"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateSessionConfig(Message messageRef)
	{

		try
		{
			sessionData.sessionConfigFileSt =	(String) messageRef.ht.get("SessionConfigSt" );
			
			// The configuration document setter also receives the environment. If the
			// configuration string fails to parse, the catch skips the scenario lines, so the
			// scenario string and document keep their earlier values.
			sessionData.setSessionConfigDoc(systemObjects_Env.getTools().xmlTool.getDocument(sessionData.sessionConfigFileSt), systemObjects_Env);

			sessionData.scenarioFileSt =	(String) messageRef.ht.get("ScenarioSt" );
			sessionData.scenarioDoc		=
					systemObjects_Env.getTools().xmlTool.getDocument(sessionData.scenarioFileSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateEnterSessionInfo(Message messageRef)
	{

		try
		{
			// The session info table goes to openEnterSessionInfoPanel, which either shows it for
			// editing or returns it to the server unchanged.
			openEnterSessionInfoPanel((Hashtable) messageRef.ht.get("SessionInfo"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateMapData(Message messageRef)
	{

		try
		{
			// The XML-string handlers for map, missile, OSM2, communication UI and XPlane data
			// pass the text to their manager and store nothing in sessionData here; they log the
			// exception text rather than the message type name.
			systemObjects_Mgrs.getMapMgr().xmlComParseObjectMapData(messageRef.xmlSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateMissileDataData(Message messageRef)
	{

		try
		{
			systemObjects_Mgrs.getMissileDataMgr().xmlComParseObjectMissileDataDataStorage(messageRef.xmlSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateMissileTypeData(Message messageRef)
	{

		try
		{
			systemObjects_Mgrs.getMissileTypeMgr().xmlComParseObjectMissileTypeDataStorage(messageRef.xmlSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateOSM2Data(Message messageRef)
	{

		try
		{
			systemObjects_Mgrs.getOSM2Mgr().xmlComParseObjectOSM2Data(messageRef.xmlSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateComUIData(Message messageRef)
	{

		try
		{
			systemObjects_Mgrs.getComUIMgr().xmlComParseObjectComUIDataStoragefromServer(messageRef.xmlSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateXPlaneData(Message messageRef)
	{

		try
		{
			systemObjects_Mgrs.getXPlaneMgr().xmlComParseObjectXPlaneDataStorage(messageRef.xmlSt);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateModuleData(Message messageRef)
	{

		try
		{
			// Kept in the moduleData field, which sendReplaySelectLogFiles uses.
			moduleData = new ModuleData();
			// moduleData is replaced before parsing, so a parse failure leaves a fresh ModuleData
			// in the field while sessionData keeps its earlier one and no managers are created.
			moduleData.xmlComParseModuleData(messageRef.xmlSt);
			
			sessionData.setModuleData(moduleData);
			// The client receives the same module data object that sessionData holds, then runs
			// its update pass.
			client.setModuleData(sessionData.getModuleData());
			client.getModuleData().doInitUpdate();
			
			// The team storage is created here, before the managers; parseMessageGateTeams fills
			// it later, so the module data message must come before the team data.
			sessionData.createTeamDataStorage();

			// Managers are created in three passes, in this order: those that don't depend on
			// modules, then the module-dependent ones, then the module-dependent ones that need
			// session data.
			systemObjects_Mgrs.createAllNonModuleDependentMgrsWithSessionDataReady(sessionData);
			systemObjects_Mgrs.createAllModuleDependentMgrs(moduleData, sessionData);
			systemObjects_Mgrs.createAllModuleDependentMgrsWithSessionDataReady(moduleData, sessionData);
			
			// The logging and system-load managers are given the connection only after the passes
			// above have run.
			systemObjects_Mgrs.getLoggingMgr().setConnection(clientData.getConnection());
			systemObjects_Mgrs.getSystemLoadMgr().systemObjects_SetConnection(clientData.getConnection());

			// Optional storages follow the module flags; bomb and equipment each create two. The
			// equipment type storage made here is the one parseMessageGateEquipmentTypes fills.
			if (sessionData.getModuleData().useModuleAid)
				sessionData.createAidDataStorage();
			if (sessionData.getModuleData().useModuleBomb)
			{
				sessionData.createBombDataStorage();
				sessionData.createBombInstanceStorage();
			}
			if (sessionData.getModuleData().useModuleEquipment)
			{
				sessionData.createEquipmentDataStorage();
				sessionData.createEquipmentTypeStorage();
			}
			if (sessionData.getModuleData().useModuleFuel)
				sessionData.createFuelDataStorage();
			if (sessionData.getModuleData().useModuleItem)
				sessionData.createItemDataStorage();
			if (sessionData.getModuleData().useModuleMoney)
				sessionData.createMoneyDataStorage();
			if (sessionData.getModuleData().useModuleSupply)
				sessionData.createSupplyDataStorage();
			if (sessionData.getModuleData().useModuleTransport)
				sessionData.createTransportDataStorage();
			if (sessionData.getModuleData().useModuleWater)
				sessionData.createWaterDataStorage();
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateUnitInfoDisplays(Message messageRef)
	{

		try
		{
			sessionData.setUnitInfoDisplayStorage((UnitInfoDisplayStorage) messageRef.ht.get("UnitInfoDisplays"));         
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateManagerData(Message messageRef)
	{

		try
		{
			sessionData.setManagerData((ManagerData) messageRef.ht.get("ManagerData"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateFireSimulationData(Message messageRef)
	{

		try
		{
			sessionData.setFireSimulationData((FireSimulationData) messageRef.ht.get("FireSimulationData"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateMailConfig(Message messageRef)
	{

		try
		{
			// Players keep mail settings in the player manager's session data and other clients in
			// the gate's; the log line adds the exception text to the type name.
			if(clientData.getIsPlayer())
				playerMgr.systemObjects_GetSessionData().setMailConfigHT((Hashtable) messageRef.ht.get("MailConfig"));
			else
				sessionData.setMailConfigHT((Hashtable) messageRef.ht.get("MailConfig"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr)+ "\n\r" + e.toString());
		}

	}

	private void parseMessageGateDiaryConfig(Message messageRef)
	{

		try
		{
			// Same split as the mail settings: players store diary settings through the player
			// manager, other clients in sessionData.
			if(clientData.getIsPlayer())
				playerMgr.systemObjects_GetSessionData().setDiaryConfigHT((Hashtable) messageRef.ht.get("DiaryConfig"));
			else
				sessionData.setDiaryConfigHT((Hashtable) messageRef.ht.get("DiaryConfig"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateLogData(Message messageRef)
	{

		try
		{
			sessionData.setLogSt((String) messageRef.ht.get("LogData"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateEnterRoleOk(Message messageRef)
	{

		try
		{ 
			Integer roleIDNr = (Integer) messageRef.ht.get("RoleIDNr");
			// The loading panel appears first. The role then links both ways: the role data gets
			// clientData, and the client, the session and the player manager get the role.
			// Role-dependent managers are created before the player manager receives the role; the
			// frame is hidden and playerMgr.doInit runs last.
			openShowLoadingConfigPanel();
			sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).clientData = clientData;
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
			clientData.setRoleData(roleData);
			sessionData.setRoleData(roleData);
			
			systemObjects_Mgrs.createAllNonModuleDependentMgrsWithRoleDataReady(sessionData);

			playerMgr.setRoleData(roleData);
			sessionData.setRoleIDNr(roleIDNr);
			mainFrame.setVisible(false);
			
			systemObjects_Env.getUIEnv().progressBarIndeterminateModeClose();
			playerMgr.doInit();
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}

	}

	private void parseMessageGateEnterRoleError(Message messageRef)
	{

		try
		{ 
			// A rejected role goes to startStateEnterRoleError, which reopens the role panel.
			startStateEnterRoleError();
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: ");
		}

	}

	private void parseMessageGateRoleIsOperational(Message messageRef)
	{

		try
		{
			// Updates one role's operational flag. A player with the role panel open sees it
			// repainted and the native screen synced; a failure logs the whole payload table.
			sessionData.getRoleDataStorage().setIsOperational(((Integer) messageRef.ht.get("RoleIDNr")), ((Boolean) messageRef.ht.get("IsOperational")));
			if(selectRolePanel != null
					&&
					clientData.getIsPlayer())
			{
				selectRolePanel.repaint();
				mainFrame.syncNativeScreen();
			}
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + messageRef.ht);
		}

	}

	private void parseMessageGateVehicles(Message messageRef)
	{

		try
		{
			// Parses the XML through the vehicle manager, marks every vehicle as in the session,
			// then loads images and texts against codeBase, so setCodeBase and
			// setConfigCheckInterface must have run before this message arrives.
			sessionData.setVehicleDataStorage(systemObjects_Mgrs.getVehicleMgr().xmlComParseObjectVehicleDataStorage(messageRef.xmlSt));
			sessionData.getVehicleDataStorage().setAllVehicleDatasInTheSession();
			systemObjects_Mgrs.getVehicleMgr().imageLoadAllVehicles(codeBase, configCheckOutput);
			systemObjects_Mgrs.getVehicleMgr().textInitAllVehicles(codeBase, configCheckOutput);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}



	private void parseMessageGateTracerData(Message messageRef)
	{

		try
		{
			// The tracer and global-data handlers below parse XML through their manager, store the
			// result in sessionData and report problems to configCheckOutput.
			sessionData.setTracerData(systemObjects_Mgrs.getTracerMgr().xmlComGlobal_Parse(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateAidGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setAidGlobalData(systemObjects_Mgrs.getAidMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateBombGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setBombGlobalData(systemObjects_Mgrs.getBombMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateFuelGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setFuelGlobalData(systemObjects_Mgrs.getFuelMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateItemGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setItemGlobalData(systemObjects_Mgrs.getItemMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}



	private void parseMessageGateMoneyGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setMoneyGlobalData(systemObjects_Mgrs.getMoneyMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateSupplyGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setSupplyGlobalData(systemObjects_Mgrs.getSupplyMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateTransportGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setTransportGlobalData(systemObjects_Mgrs.getTransportMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateWaterGlobalData(Message messageRef)
	{

		try
		{
			sessionData.setWaterGlobalData(systemObjects_Mgrs.getWaterMgr().xmlComGlobal_ParseGlobalData(messageRef.xmlSt, null, configCheckOutput));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateTeams(Message messageRef)
	{

		try
		{
			// Parses into the team storage that the module data handler created, rather than into
			// a new one.
			systemObjects_Mgrs.getTeamMgr().xmlComParseTeamDataStorage(messageRef.xmlSt, sessionData.getTeamDataStorage(), configCheckOutput);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateEquipmentTypes(Message messageRef)
	{

		try
		{
			// Parses into the equipment type storage, which exists only when the module data
			// enabled equipment.
			systemObjects_Mgrs.getEquipmentTypeMgr().xmlComParseEquipmentTypeStorage(messageRef.xmlSt, sessionData.getEquipmentTypeStorage(), configCheckOutput);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateStations(Message messageRef)
	{

		try
		{
			// Same flow as vehicles: parse, mark every station as in the session and print the
			// vector, then load images and texts.
			sessionData.setStationDataStorage(systemObjects_Mgrs.getStationMgr().xmlComParseObjectStationDataStorage(messageRef.xmlSt));
			sessionData.getStationDataStorage().setAllStationDatasInTheSession();
			sessionData.getStationDataStorage().printVector();
			systemObjects_Mgrs.getStationMgr().imageLoadAllStations(codeBase, configCheckOutput);
			systemObjects_Mgrs.getStationMgr().textInitAllStations(codeBase, configCheckOutput);
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGatePersonnels(Message messageRef)
	{

		try
		{
			sessionData.setPersonnelDataStorage((PersonnelDataStorage) messageRef.ht.get("Personnels"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateLocations(Message messageRef)
	{

		try
		{
			// Like stations but without images or texts.
			sessionData.setLocationDataStorage(systemObjects_Mgrs.getLocationMgr().xmlComParseObjectLocationDataStorage(messageRef.xmlSt));
			sessionData.getLocationDataStorage().setAllLocationDatasInTheSession();
			sessionData.getLocationDataStorage().printVector();
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateAssignments(Message messageRef)
	{

		try
		{
			sessionData.setAssignmentDataStorage((AssignmentDataStorage) messageRef.ht.get("Assignments"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateVehicleEquipments(Message messageRef)
	{

		try
		{
			sessionData.setVehicleEquipmentDataStorage((VehicleEquipmentDataStorage) messageRef.ht.get("VehicleEquipments"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGateVehicleActivities(Message messageRef)
	{

		try
		{
			sessionData.setVehicleActivityDataStorage((VehicleActivityDataStorage) messageRef.ht.get("VehicleActivities"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGatePersonnelCompetences(Message messageRef)
	{

		try
		{
			sessionData.setPersonnelCompetenceDataStorage((PersonnelCompetenceDataStorage) messageRef.ht.get("PersonnelCompetences"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGatePersonnelRoles(Message messageRef)
	{

		try
		{
			sessionData.setPersonnelRoleDataStorage((PersonnelRoleDataStorage) messageRef.ht.get("PersonnelRoles"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageGatePersonnelActivities(Message messageRef)
	{

		try
		{
			sessionData.setPersonnelActivityDataStorage((PersonnelActivityDataStorage) messageRef.ht.get("PersonnelActivities"));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	private void parseMessageSessionNewDyrkStateSended(Message messageRef)
	{

		try
		{
			// Once the server reports that the new state was sent, the 2D manager reloads that
			// data and then redraws all layers.
			client.getUI2DMgr().uppdateDyrkDataAfterLoad();
			
			client.getUI2DMgr().updateAllLayers(); 
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(messageRef.messageTypeIDNr));
		}

	}

	//===================================================================================
	//
	// Panel open, close actions		= GUI part step 1
	//
	//===================================================================================

	private void setMainFramePanel(JPanel thePanel)
	{
		// The new panel is installed before the others close, so the one passed in stays open
		// while every other tracked panel is released.
		mainFrame.setMainPanel(thePanel);
		closeAllPanelsExept(thePanel);
	}

	/**
	 * Closes and nulls ten panel fields other than the one given. The cloud server, LAN/WAN,
	 * session ID entry and error, license, connecting, load-session and loading-session panels are
	 * not in this list, so their fields keep their reference after being replaced; a new panel
	 * type needs an entry here to be released.
	 */
	public void closeAllPanelsExept(JPanel thePanel)
	{
		if(selectManagerOrPlayerPanel != null
				&&
				selectManagerOrPlayerPanel != thePanel)
		{
			selectManagerOrPlayerPanel.close();
			selectManagerOrPlayerPanel = null;	
		}
		if(selectPlayOrReplayPanel != null
				&&
				selectPlayOrReplayPanel != thePanel)
		{
			selectPlayOrReplayPanel.close();
			selectPlayOrReplayPanel = null;	
		}
		if(showSessionIDPanel != null
				&&
				showSessionIDPanel != thePanel)
		{
			showSessionIDPanel.close();
			showSessionIDPanel = null;	
		}
		if(selectConfigFilesPanel != null
				&&
				selectConfigFilesPanel != thePanel)
		{
			selectConfigFilesPanel.close();
			selectConfigFilesPanel = null;	
		}
		if(enterSessionInfoPanel != null
				&&
				enterSessionInfoPanel != thePanel)
		{
			enterSessionInfoPanel.close();
			enterSessionInfoPanel = null;	
		}
		if(showLoadingConfigPanel != null
				&&
				showLoadingConfigPanel != thePanel)
		{
			showLoadingConfigPanel.close();
			showLoadingConfigPanel = null;	
		}
		if(selectRolePanel != null
				&&
				selectRolePanel != thePanel)
		{
			selectRolePanel.close();
			selectRolePanel = null;	
		}
		if(selectReplaySessionPanel != null
				&&
				selectReplaySessionPanel != thePanel)
		{
			selectReplaySessionPanel.close();
			selectReplaySessionPanel = null;	
		}
		if(showWaitingOnSessionReadyPanel != null
				&&
				showWaitingOnSessionReadyPanel != thePanel)
		{
			showWaitingOnSessionReadyPanel.close();
			showWaitingOnSessionReadyPanel = null;	
		}
		if(showReplayErrorPanel != null
				&&
				showReplayErrorPanel != thePanel)
		{
			showReplayErrorPanel.close();
			showReplayErrorPanel= null;	
		}
		// System.gc only asks the JVM to collect; it doesn't wait for the closed panels to be
		// freed.
		System.gc();
		
	}

	public void openSelectUserTypePanel()
	{
		// Every open method follows the same order: create, inject the system objects and config
		// tables, register this gate as listener, doInit, build the layout, then install; button
		// states are set before installation.
		selectManagerOrPlayerPanel = new SelectManagerOrPlayerPanel();

		selectManagerOrPlayerPanel.systemObjects_SetEnv(               systemObjects_Env);
		selectManagerOrPlayerPanel.systemObjects_SetManagers(          systemObjects_Mgrs);
		selectManagerOrPlayerPanel.systemObjects_SetSessionData(       systemObjects_SessionData);

		selectManagerOrPlayerPanel.setCodeBase(codeBase);
		selectManagerOrPlayerPanel.setConfigUIHT(configUIHT);
		selectManagerOrPlayerPanel.setMainFrame(mainFrame);
		selectManagerOrPlayerPanel.setActionListener(this);

		selectManagerOrPlayerPanel.doInit();

		selectManagerOrPlayerPanel.layoutMake();
		
		// With the cloud server the player button is enabled whatever the session state; otherwise
		// players need an initialised session and managers an uninitialised one.
		if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			selectManagerOrPlayerPanel.playerButton.setEnabled(true);
		else
			selectManagerOrPlayerPanel.playerButton.setEnabled(sessionInitialized);
		selectManagerOrPlayerPanel.observerButton.setEnabled(sessionInitialized);
		selectManagerOrPlayerPanel.managerButton.setEnabled(!sessionInitialized);

		setMainFramePanel(selectManagerOrPlayerPanel);
	}

	public void openSelectUseCloudServerPanel()
	{
		// Opened from the back buttons of both session ID entry panels; Yes and No both disable
		// their buttons and pass the choice to the client.
		selectUseCloudServerPanel = new SelectUseCloudServerPanel();

		selectUseCloudServerPanel.systemObjects_SetEnv(               systemObjects_Env);

		selectUseCloudServerPanel.setCodeBase(codeBase);
		selectUseCloudServerPanel.setConfigUIHT(configUIHT);
		selectUseCloudServerPanel.setMainFrame(mainFrame);
		selectUseCloudServerPanel.setActionListener(this);

		selectUseCloudServerPanel.doInit();

		selectUseCloudServerPanel.layoutMake();
		
		selectUseCloudServerPanel.yesButton.setEnabled(true);		
		selectUseCloudServerPanel.noButton.setEnabled(true);		

		setMainFramePanel(selectUseCloudServerPanel);
	}
	
	private void openSelectLanOrWanManagerPanel()
	{
		// Both buttons start enabled; either choice sets the LAN flag and moves on in
		// actionPerformed.
		selectLanOrWanManagerPanel = new SelectLanOrWanManagerPanel();

		selectLanOrWanManagerPanel.systemObjects_SetEnv(               systemObjects_Env);

		selectLanOrWanManagerPanel.setCodeBase(codeBase);
		selectLanOrWanManagerPanel.setConfigUIHT(configUIHT);
		selectLanOrWanManagerPanel.setMainFrame(mainFrame);
		selectLanOrWanManagerPanel.setActionListener(this);

		selectLanOrWanManagerPanel.doInit();

		selectLanOrWanManagerPanel.layoutMake();
		
		selectLanOrWanManagerPanel.lanButton.setEnabled(true);		
		selectLanOrWanManagerPanel.wanButton.setEnabled(true);		

		setMainFramePanel(selectLanOrWanManagerPanel);
	}
	
	public void openSelectLanOrWanPlayerPanel()
	{
		// Its buttons hand the LAN or WAN connection choice to the client instead of changing gate
		// state.
		selectLanOrWanPlayerPanel = new SelectLanOrWanPlayerPanel();

		selectLanOrWanPlayerPanel.systemObjects_SetEnv(               systemObjects_Env);

		selectLanOrWanPlayerPanel.setCodeBase(codeBase);
		selectLanOrWanPlayerPanel.setConfigUIHT(configUIHT);
		selectLanOrWanPlayerPanel.setMainFrame(mainFrame);
		selectLanOrWanPlayerPanel.setActionListener(this);

		selectLanOrWanPlayerPanel.doInit();

		selectLanOrWanPlayerPanel.layoutMake();
		
		selectLanOrWanPlayerPanel.lanButton.setEnabled(true);		
		selectLanOrWanPlayerPanel.wanButton.setEnabled(true);		

		setMainFramePanel(selectLanOrWanPlayerPanel);
	}
	
	public void openEnterSessionIDManagerPanel()
	{
		// Its OK button stores the typed name in cloud server data and asks the cloud server
		// manager to set up the server; Back returns to the cloud server choice.
		enterSessionIDManagerPanel = new EnterSessionIDManagerPanel();

		enterSessionIDManagerPanel.systemObjects_SetEnv(               systemObjects_Env);

		enterSessionIDManagerPanel.setCodeBase(codeBase);
		enterSessionIDManagerPanel.setConfigUIHT(configUIHT);
		enterSessionIDManagerPanel.setMainFrame(mainFrame);
		enterSessionIDManagerPanel.setActionListener(this);

		enterSessionIDManagerPanel.doInit();

		enterSessionIDManagerPanel.layoutMake();
		
		enterSessionIDManagerPanel.okButton.setEnabled(true);		

		setMainFramePanel(enterSessionIDManagerPanel);
	}

	private void openEnterSessionIDPlayerPanel()
	{
		// Its OK button stores the typed name and sends a player login with it to the cloud
		// server.
		enterSessionIDPlayerPanel = new EnterSessionIDPlayerPanel();

		enterSessionIDPlayerPanel.systemObjects_SetEnv(               systemObjects_Env);

		enterSessionIDPlayerPanel.setCodeBase(codeBase);
		enterSessionIDPlayerPanel.setConfigUIHT(configUIHT);
		enterSessionIDPlayerPanel.setMainFrame(mainFrame);
		enterSessionIDPlayerPanel.setActionListener(this);

		enterSessionIDPlayerPanel.doInit();

		enterSessionIDPlayerPanel.layoutMake();
		
		enterSessionIDPlayerPanel.okButton.setEnabled(true);		

		setMainFramePanel(enterSessionIDPlayerPanel);
	}
	
	private void openShowSessionIDErrorManagerPanel()
	{
		// Its OK button returns to session ID entry for the manager.
		showSessionIDErrorManagerPanel = new ShowSessionIDErrorManagerPanel();

		showSessionIDErrorManagerPanel.systemObjects_SetEnv(               systemObjects_Env);

		showSessionIDErrorManagerPanel.setCodeBase(codeBase);
		showSessionIDErrorManagerPanel.setConfigUIHT(configUIHT);
		showSessionIDErrorManagerPanel.setMainFrame(mainFrame);
		showSessionIDErrorManagerPanel.setActionListener(this);

		showSessionIDErrorManagerPanel.doInit();

		showSessionIDErrorManagerPanel.layoutMake();
		
		showSessionIDErrorManagerPanel.okButton.setEnabled(true);		

		setMainFramePanel(showSessionIDErrorManagerPanel);
	}

	public void openShowSessionIDErrorPlayerPanel()
	{
		// Its OK button returns to session ID entry for the player.
		showSessionIDErrorPlayerPanel = new ShowSessionIDErrorPlayerPanel();

		showSessionIDErrorPlayerPanel.systemObjects_SetEnv(               systemObjects_Env);

		showSessionIDErrorPlayerPanel.setCodeBase(codeBase);
		showSessionIDErrorPlayerPanel.setConfigUIHT(configUIHT);
		showSessionIDErrorPlayerPanel.setMainFrame(mainFrame);
		showSessionIDErrorPlayerPanel.setActionListener(this);

		showSessionIDErrorPlayerPanel.doInit();

		showSessionIDErrorPlayerPanel.layoutMake();
		
		showSessionIDErrorPlayerPanel.okButton.setEnabled(true);		

		setMainFramePanel(showSessionIDErrorPlayerPanel);
	}
	
	private void openSelectActivationTypePanel()
	{
		// Reached from the state methods, from the manager button's license check, from the two
		// log-file error handlers through startStateSelectActivationType, and directly from the
		// load-session error handlers.
		selectPlayOrReplayPanel = new SelectPlayOrReplayPanel();

		selectPlayOrReplayPanel.systemObjects_SetEnv(systemObjects_Env);

		selectPlayOrReplayPanel.setCodeBase(codeBase);
		selectPlayOrReplayPanel.setConfigHT(configHT);
		selectPlayOrReplayPanel.setConfigUIHT(configUIHT);
		selectPlayOrReplayPanel.setMainFrame(mainFrame);

		selectPlayOrReplayPanel.setActionListener(this);

		selectPlayOrReplayPanel.doInit();

		selectPlayOrReplayPanel.makeLayout();

		setMainFramePanel(selectPlayOrReplayPanel);

		selectManagerOrPlayerPanel = null;
}

	private void openSelectLoadSessionPanel()
	{
		// Its load button sends the typed session name and switches to the loading-session panel.
		selectLoadSessionPanel = new SelectLoadSessionPanel();

		selectLoadSessionPanel.systemObjects_SetEnv(systemObjects_Env);

		selectLoadSessionPanel.setCodeBase(codeBase);
		selectLoadSessionPanel.setConfigUIHT(configUIHT);
		selectLoadSessionPanel.setMainFrame(mainFrame);

		selectLoadSessionPanel.setActionListener(this);

		selectLoadSessionPanel.doInit();

		selectLoadSessionPanel.makeLayout();

		setMainFramePanel(selectLoadSessionPanel);

		selectPlayOrReplayPanel = null;
	}

	private void processLoadSessionError(Message messageRef)
	{
		String sessionLogName = (String) messageRef.ht.get("SessionLogName" );
		String sessionLogPathAndName = (String) messageRef.ht.get("SessionLogPathAndName" );
	    // Builds the text from two language strings, each followed by the quoted value from the
	    // message, with a blank line between the two parts.
	    String errorSt = "" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ProcessLoadSessionNameNotExist-LogName") + "\n '" + sessionLogName + "' \n\n" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ProcessLoadSessionNameNotExist-LogPathAndName") + "\n '" + sessionLogPathAndName + "'";
		// The filter's displayErrorWindow flag is saved, forced on for this one warning and then
		// restored, so only this warning opens a window; the logger's filter must be an
		// ErrorLogFilter or the cast throws.
		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		// The cursor and indeterminate progress bar are reset before the activation panel reopens.
		mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		systemObjects_Env.getUIEnv().progressBarIndeterminateModeClose();
		
		// shall we start again
		openSelectActivationTypePanel();
	}

	private void processLoadSessionCreateCurrentStateError(Message messageRef)
	{
	    // Shows a fixed language-string text in an error window through the same save, force and
	    // restore pattern, then reopens the activation panel.
	    String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ProcessLoadSessionCreateCurrentStateError-Text");
		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		// shall we start again
		openSelectActivationTypePanel();
	}

	private void processLoadSessionNameNotExist(Message messageRef)
	{
		String sessionLogName = (String) messageRef.ht.get("SessionLogName" );
		String sessionLogPathAndName = (String) messageRef.ht.get("SessionLogPathAndName" );
	    // Same text layout as processLoadSessionError, reporting the log name and path that the
	    // server sent.
	    String errorSt = "" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ProcessLoadSessionNameNotExist-LogName") + "\n '" + sessionLogName + "' \n\n" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ProcessLoadSessionNameNotExist-LogPathAndName") + "\n '" + sessionLogPathAndName + "'";
		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		// shall we start again
		openSelectActivationTypePanel();
	}

	private void processLoadSessionUpdateLogFileDialogRequest()
	{
		// Yes No dialog
		Object[]	options =
		{	systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"),
			systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo")
		};

		// showOptionDialog blocks until the user answers and returns the index of the chosen
		// option: 0 for the first (yes), 1 for the second, or -1 when the dialog is closed; that
		// index goes to the server as a string, e.g. "0".
		int dialog = JOptionPane.showOptionDialog(mainFrame,
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "UpdateLogFileDialog_Question")
		,
		systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "UpdateLogFileDialog_WindowTitle")
		,
		JOptionPane.YES_NO_OPTION,
		JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		

		Hashtable messageHT = new Hashtable(20);
		messageHT.put("DialogAnswer", java.lang.Integer.toString(dialog));
		Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 255, messageHT);
		
		clientData.getConnection().putMessageInSendQueueHT(message);
	}
	
	private void processGateLoadSessionMakeReadyToReciveSessionStateRequest()
	{
		// Answers the server's request with an empty message; no local state changes.
		Hashtable messageHT = new Hashtable(20);
		Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 258, messageHT);
		
		clientData.getConnection().putMessageInSendQueueHT(message);
	}
	
	private void processGateLoadSessionMakeReadyToStartSessionRequest()
	{
		// Same empty reply pattern as the request above, for the start-session step.
		Hashtable messageHT = new Hashtable(20);
		Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 260, messageHT);
		
		clientData.getConnection().putMessageInSendQueueHT(message);
	}
	
	private void processLoadSessionUpdateLogFileSaveError(Message messageRef)
	{
		String sessionLogFilePathAndName = (String) messageRef.ht.get("SessionLogFilePathAndName" );
	    // Error window for a log file that couldn't be saved, followed by
	    // startStateSelectActivationType, which may choose automatically, whereas the load-session
	    // errors above open the panel directly.
	    String errorSt = "" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile") + "\n\n" +
	    sessionLogFilePathAndName;

		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		systemObjects_Env.getUIEnv().progressBarIndeterminateModeClose();

		// shall we start again
		startStateSelectActivationType();
	}

	private void processLoadSessionUpdateLogFileUpdateError(Message messageRef)
	{
		String sessionLogFilePathAndName = (String) messageRef.ht.get("SessionLogFilePathAndName" );
	    // Same pattern for a log file that couldn't be updated, again through
	    // startStateSelectActivationType.
	    String errorSt = "" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToUpdateFile") + "\n\n" +
	    sessionLogFilePathAndName;

		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		startStateSelectActivationType();
	}

	private void openSelectReplaySessionPanel()
	{
		// Reached from the replay button, from the LAN/WAN choice, from the replay error OK button
		// and from the open-replay-selection message.
		selectReplaySessionPanel = new SelectReplaySessionPanel();

		selectReplaySessionPanel.systemObjects_SetEnv(systemObjects_Env);

		selectReplaySessionPanel.setCodeBase(codeBase);
		selectReplaySessionPanel.setConfigUIHT(configUIHT);
		selectReplaySessionPanel.setMainFrame(mainFrame);

		selectReplaySessionPanel.setActionListener(this);

		selectReplaySessionPanel.doInit();

		selectReplaySessionPanel.layoutMake();

		setMainFramePanel(selectReplaySessionPanel);

		selectPlayOrReplayPanel = null;
	}

	private void openSelectConfigFilesPanel()
	{
		// Its OK button passes the panel's three chosen paths to sendSessionConfigurationFiles.
		selectConfigFilesPanel = new SelectConfigFilesPanel();

		selectConfigFilesPanel.systemObjects_SetEnv(systemObjects_Env);

		selectConfigFilesPanel.setCodeBase(codeBase);
		selectConfigFilesPanel.setConfigHT(configHT);
		selectConfigFilesPanel.setConfigUIHT(configUIHT);
		selectConfigFilesPanel.setMainFrame(mainFrame);

		selectConfigFilesPanel.setActionListener(this);

		selectConfigFilesPanel.doInit();

		selectConfigFilesPanel.makeLayout();

		setMainFramePanel(selectConfigFilesPanel);

		showSessionIDPanel = null;
	}

	private void openSelectRolePanel()
	{
		// Given the role storage and this gate instead of an action listener, so the roles message
		// must have been handled for the panel to get a storage.
		selectRolePanel = new SelectRolePanel();

		selectRolePanel.systemObjects_SetEnv(systemObjects_Env);

		selectRolePanel.setCodeBase(codeBase);
		selectRolePanel.setConfigUIHT(configUIHT);
		
		selectRolePanel.setRoleDataStorage(sessionData.getRoleDataStorage());

		selectRolePanel.setGateMgr(this);

		selectRolePanel.doInit();

		selectRolePanel.makeLayout();

		setMainFramePanel(selectRolePanel);

		selectManagerOrPlayerPanel = null;
	}

	/**
	 * Loads the three files, checks and updates the configuration, checks the scenario, then sends
	 * all three as strings and waits for session data. Each stage catches its own failures, so a
	 * file that fails to load is sent as an empty string and the message still goes out; problems
	 * go to configCheckOutput or to error dialogs.
	 */
	public void sendSessionConfigurationFiles(String configFilePathAndName, String scenarioFilePathAndName, String mapImageFilePathAndName)
	{
		// Load the configuration file
		FileTools fileTools = new FileTools();
		String configFileSt = "";
		String scenarioFileSt = "";
		String mapImageFileSt = "";

		try
		{
			//Process config file
			String configFilePathAndName2 = configFilePathAndName;
			// Relative paths are resolved against the client root path; the message later carries
			// the path as passed in, not the resolved one.
			if(!fileTools.isAbsolutePath(configFilePathAndName))
			{
				configFilePathAndName2		= fileTools.createAbsolutePath(systemObjects_Env.getClientData().getClientRootPath(), configFilePathAndName, null);
			}
			configFileSt = systemObjects_Mgrs.getSessionConfigTool().loadSessionConfigurationFile(configFilePathAndName2);
			
			// The resolved path is recorded on the session config tool before the text is checked.
			systemObjects_Mgrs.getSessionConfigTool().sessionConfigXMLFileURL = configFilePathAndName2;
			
			// Check that the configuration parses
			systemObjects_Env.getTools().xmlTool.getDocument(configFileSt);

			// An outdated date stamp lets updateSessionConfigDialog return a new text; the modules
			// dialog then runs on whichever text came back, as long as nothing earlier threw.
			if (!systemObjects_Mgrs.getSessionConfigTool().isSessionConfigDateStampCurrentVersion(configFileSt))
			{
				// The configuration file is outdated - give the user the option to update it
				configFileSt = systemObjects_Mgrs.getSessionConfigTool().updateSessionConfigDialog(configFileSt, configFilePathAndName, sessionData.getModuleData(), configCheckOutput, mainFrame);
			}
			configFileSt = systemObjects_Mgrs.getSessionConfigTool().updateSessionConfigModulesDialog(configFileSt, configFilePathAndName, sessionData.getModuleData(), configCheckOutput, mainFrame);
		}   catch(SAXParseException saxe)
		{
			// SAXParseException is caught before SAXException because it is a subclass. The report
			// prints the whole configuration, then the parser's line number minus one and, through
			// getLines, 20 lines starting at the reported line; for a parser line of 12 the text
			// shows "line = 11".
			configCheckOutput.setFootText(configFileSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			
			configCheckOutput.setFootText("===================================================" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			saxe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to parse configuration file, " +
					"line = " +
					(saxe.getLineNumber() - 1) 
					+ "\r\n" +
							saxe.getMessage()    + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			configCheckOutput.setFootText("The configuration file is viewed above, " +
					"Copy configuration to text editor and identify the line number." + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			configCheckOutput.setFootText(" " + systemObjects_Env.getTools().stringTool.getLines(configFileSt, "\n", saxe.getLineNumber(), 20), ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}  catch(SAXException saxe)
		{
			saxe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to parse configuration file, " + 
					"'" +
					saxe.getMessage() + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}  catch(ParserConfigurationException saxe)
		{
			saxe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to parse configuration file, " + 
					"'" +
					saxe.getMessage() + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}   catch(IOException ioe)
		{
			ioe.printStackTrace();
			// On a load failure the report shows the path as given and an absolute form built from
			// the client files path; a failure while building that form is ignored.
			configCheckOutput.setFootText("ERROR : Unable to load configuration file, " + 
					"'" +
					configFilePathAndName + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			try
			{
				configCheckOutput.setFootText("ERROR : AbsolutePath, " + 
						"'" +
						systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(), configFilePathAndName, null) + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}catch(Exception e1)
			{}
		}   catch(Exception ioe)
		{
			ioe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to load configuration file, " + 
					"'" +
					configFilePathAndName + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			try
			{
				configCheckOutput.setFootText("ERROR : AbsolutePath, " + 
						"'" +
						systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(), configFilePathAndName, null) + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}catch(Exception e1)
			{}
		}

		// Load the scenario file
		try
		{
			//Process Scenario file
			String scenarioFilePathAndName2 = scenarioFilePathAndName;
			if(!fileTools.isAbsolutePath(scenarioFilePathAndName))
			{
				scenarioFilePathAndName2		= fileTools.createAbsolutePath(systemObjects_Env.getClientData().getClientRootPath(), scenarioFilePathAndName, null);
			}
			// The scenario bytes are decoded with the platform default charset.
			scenarioFileSt = new String(fileTools.loadByteFile(scenarioFilePathAndName2));
		}   catch(Exception ioe)
		{
			ioe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to load configuration file, " + 
					"'" +
					scenarioFilePathAndName + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			try
			{
				configCheckOutput.setFootText("ERROR : AbsolutePath, " + 
						"'" +
						systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(), scenarioFilePathAndName, null) + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}catch(Exception e)
			{}
		}



		// Load the map image, sent with the configuration for the session log
		try
		{
			String mapImageFilePathAndName2 = mapImageFilePathAndName;
			if(!fileTools.isAbsolutePath(mapImageFilePathAndName))
			{
				mapImageFilePathAndName2		= fileTools.createAbsolutePath(systemObjects_Env.getClientData().getClientRootPath(), mapImageFilePathAndName, null);
			}
			// ISO-8859-1 maps each byte 0 to 255 to one char, so the image bytes can be recovered
			// exactly by encoding with the same charset; a failure here is reported without a
			// stack trace.
			mapImageFileSt = new String(fileTools.loadByteFile(mapImageFilePathAndName2),"ISO-8859-1");
		}   catch(Exception ioe)
		{
			configCheckOutput.setFootText("ERROR : Unable to load map image file, '" + mapImageFilePathAndName + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// Check that the scenario file parses
			    String xsdFile = "C3FireScenario.xsd";
	    		try
    			{
    				// The schema name depends only on the system type and is used only to label
    				// the error dialogs below; an unmatched type keeps the default.
    				if  (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE)
						xsdFile = "C3FireScenario.xsd";
					else
					if  (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
						xsdFile = "C3ConflictScenario.xsd";
					else
					if  (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
						xsdFile = "C3RescueScenario.xsd";
					else
					if  (systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
						xsdFile = "C3GameScenario.xsd";
    			
    			
    		
    			String xsdUrl = systemObjects_Env.getWebServerData().getCodeBase() + xsdFile;

    			// This parse is the scenario check: an IOException is reported as a load failure
    			// and the two parser errors as parse failures, each naming the scenario path and
    			// the schema file; the send below happens in every one of these cases.
    			systemObjects_Env.getTools().xmlTool.getDocument(scenarioFileSt);
    			} catch (IOException e)
    		{
		            e.printStackTrace();
		            String errorMessageConfigXMLName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorLabelScenario");
		            String errorMessageConfigXSDName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorLabelScenarioShema");
		            String messagePre = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorPre");
		            String messagePost = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorPost");
		            		    		
		            		systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(
		            				messagePre
		        					,
		        					messagePost
		        					,
		        					e.toString()
		        					,
		        					errorMessageConfigXMLName
		        					,
		        					scenarioFilePathAndName
		        					,
		        					errorMessageConfigXSDName
		        					,
		        					xsdFile
		        					,
		        					systemObjects_Env.getErrorLog()
		        					,
		        					systemObjects_Env.getUIEnv()
		        					,
		        					systemObjects_Env.getUIEnv().getMainPanel()
		        					);
		    } catch (SAXException e)
		    {
		            e.printStackTrace();
		            String errorMessageConfigXMLName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorLabelScenario");
		            String errorMessageConfigXSDName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorLabelScenarioShema");
		            String messagePre = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorPre");
		            String messagePost = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorPost");
		            		    		
		            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(
		            				messagePre
		        					,
		        					messagePost
		        					,
		        					e.toString()
		        					,
		        					errorMessageConfigXMLName
		        					,
		        					scenarioFilePathAndName
		        					,
		        					errorMessageConfigXSDName
		        					,
		        					xsdFile
		        					,
		        					systemObjects_Env.getErrorLog()
		        					,
		        					systemObjects_Env.getUIEnv()
		        					,
		        					systemObjects_Env.getUIEnv().getMainPanel()
		        					);
		    } catch (ParserConfigurationException e)
		    {
		            e.printStackTrace();
		            String errorMessageConfigXMLName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorLabelScenario");
		            String errorMessageConfigXSDName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorLabelScenarioShema");
		            String messagePre = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorPre");
		            String messagePost = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "LoadScenarioXMLDocErrorPost");
		            		    		
		            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(
		            				messagePre
		        					,
		        					messagePost
		        					,
		        					e.toString()
		        					,
		        					errorMessageConfigXMLName
		        					,
		        					scenarioFilePathAndName
		        					,
		        					errorMessageConfigXSDName
		        					,
		        					xsdFile
		        					,
		        					systemObjects_Env.getErrorLog()
		        					,
		        					systemObjects_Env.getUIEnv()
		        					,
		        					systemObjects_Env.getUIEnv().getMainPanel()
		        					);
		    }



		// The loading panel replaces the current one before the send, so it shows even when a
		// stage above failed.
		openShowLoadingConfigPanel();
		
		// Send files to server
		try
		{
			// The message carries each text, its bare file name and the path as the caller gave
			// it; the map image travels as text only, with no name entries.
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("Config", configFileSt);
			messageHT.put("ConfigFileName", fileTools.getFilefromPathString(configFilePathAndName));
			messageHT.put("ConfigFilePathAndName", configFilePathAndName);
			messageHT.put("Scenario", scenarioFileSt);
			messageHT.put("ScenarioFileName", fileTools.getFilefromPathString(scenarioFilePathAndName));
			messageHT.put("ScenarioFilePathAndName", scenarioFilePathAndName);
			messageHT.put("MapImage", mapImageFileSt);
			
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 210, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}

		// The waiting state makes the next session-initialised message request the session data.
		gateState = GATE_STATE_WAITING_ON_SESSION_DATA;
		systemObjects_Env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_WAITING_ON_SESSION_DATA);
	}

	private void openShowSessionIDPanel(String sessionIDSt)
	{
		// With auto config and a session ID value of "Skip" the configuration files panel opens at
		// once; otherwise the panel is built and reads the ID through setSessionData.
		if  (gateAutoConfigMgr.autoStart
				&&
				gateAutoConfigMgr.getSessionIDValue().equalsIgnoreCase("Skip"))
		{
			openSelectConfigFilesPanel();	
		} else
		{
			showSessionIDPanel = new ShowSessionIDPanel();

			showSessionIDPanel.systemObjects_SetEnv(systemObjects_Env);

			showSessionIDPanel.setCodeBase(codeBase);
			showSessionIDPanel.setConfigUIHT(configUIHT);
			showSessionIDPanel.setMainFrame(mainFrame);

			showSessionIDPanel.setActionListener(this);

			showSessionIDPanel.setSessionData(sessionData);

			showSessionIDPanel.doInit();

			showSessionIDPanel.makeLayout();

			setMainFramePanel(showSessionIDPanel);

			selectPlayOrReplayPanel = null;
		}
	}
	
	private void openEnterSessionInfoPanel(Hashtable sessionInfoHT)
	{
		// save ht
		this.sessionInfoHT = sessionInfoHT;
		
		// clear to avoid double management
		this.selectConfigFilesPanel = null;
		
		// The client system state switches to updating session info before either branch runs.
		systemObjects_Env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_UPDATE_SESSION_INFO);

		// In a sequence, or with auto config and a SessionInfo value of "Skip", the table is sent
		// back exactly as received.
		if  (sequenceClientMgr.getIsSequenceManagerActive() || gateAutoConfigMgr.autoStart
				&&
				gateAutoConfigMgr.getSessionInfoValue().equalsIgnoreCase("Skip"))
		{
			// Send enter session info and start session
			sendSessionInfo(sessionInfoHT);	
		} else
		{
			enterSessionInfoPanel = new EnterSessionInfoPanel();

			enterSessionInfoPanel.systemObjects_SetEnv(systemObjects_Env);

			enterSessionInfoPanel.setCodeBase(codeBase);
			enterSessionInfoPanel.setClientData(clientData);
			enterSessionInfoPanel.setConfigHT(configHT);
			enterSessionInfoPanel.setConfigUIHT(configUIHT);
			enterSessionInfoPanel.setGateMgr(this);
			enterSessionInfoPanel.setMainFrame(mainFrame);

			enterSessionInfoPanel.setActionListener(this);

			enterSessionInfoPanel.setSessionInfoHT(sessionInfoHT);

			enterSessionInfoPanel.doInit();

			enterSessionInfoPanel.makeLayout();

			setMainFramePanel(enterSessionInfoPanel);
		}
	}

	private void openShowReplayErrorPanel()
	{
		// Shown for a replay error message; its OK button goes back to replay session selection.
		showReplayErrorPanel = new ShowReplayErrorPanel();

		showReplayErrorPanel.systemObjects_SetEnv(systemObjects_Env);

		showReplayErrorPanel.setCodeBase(codeBase);
		showReplayErrorPanel.setConfigUIHT(configUIHT);
		showReplayErrorPanel.setMainFrame(mainFrame);

		showReplayErrorPanel.setActionListener(this);

		showReplayErrorPanel.setSessionData(sessionData);

		showReplayErrorPanel.doInit();

		showReplayErrorPanel.makeLayout();

		setMainFramePanel(showReplayErrorPanel);
	}

	public void openShowLoadingConfigPanel()
	{
		// Shown while the server works on sent files or a requested replay; actionPerformed has no
		// branch for its buttons.
		showLoadingConfigPanel = new ShowLoadingConfigPanel();

		showLoadingConfigPanel.systemObjects_SetEnv(systemObjects_Env);

		showLoadingConfigPanel.setCodeBase(codeBase);
		showLoadingConfigPanel.setConfigUIHT(configUIHT);
		showLoadingConfigPanel.setMainFrame(mainFrame);

		showLoadingConfigPanel.setActionListener(this);

		showLoadingConfigPanel.setSessionData(sessionData);

		showLoadingConfigPanel.doInit();

		showLoadingConfigPanel.makeLayout();

		setMainFramePanel(showLoadingConfigPanel);

		enterSessionInfoPanel = null;
	}

	public void openShowConnectingToCloudServerPanel()
	{
		// Opened by the client while it reaches the cloud server; unlike most panels it is
		// followed by repeated frame validation and a native screen sync.
		showConnectingToCloudServerPanel = new ShowConnectingToCloudServerPanel();

		showConnectingToCloudServerPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectingToCloudServerPanel.setCodeBase(codeBase);
		showConnectingToCloudServerPanel.setConfigUIHT(configUIHT);
		showConnectingToCloudServerPanel.setMainFrame(mainFrame);

		showConnectingToCloudServerPanel.setActionListener(this);

		showConnectingToCloudServerPanel.setSessionData(sessionData);

		showConnectingToCloudServerPanel.doInit();

		showConnectingToCloudServerPanel.makeLayout();

		setMainFramePanel(showConnectingToCloudServerPanel);

		enterSessionInfoPanel = null;

		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.syncNativeScreen();
	}

	
	public void openShowConnectingToCloudServerInfoPanel(
			String serverNameSt
			,
			String serverAreaSt
			,
			String serverIPNrSt)
	{
		// Shows the server name, area and address that the caller passes to its layout.
		showConnectingToCloudServerInfoPanel = new ShowConnectingToCloudServerInfoPanel();

		showConnectingToCloudServerInfoPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectingToCloudServerInfoPanel.setCodeBase(codeBase);
		showConnectingToCloudServerInfoPanel.setConfigUIHT(configUIHT);
		showConnectingToCloudServerInfoPanel.setMainFrame(mainFrame);

		showConnectingToCloudServerInfoPanel.setActionListener(this);

		showConnectingToCloudServerInfoPanel.setSessionData(sessionData);

		showConnectingToCloudServerInfoPanel.doInit();

		showConnectingToCloudServerInfoPanel.makeLayout(
		serverNameSt
		,
		serverAreaSt
		,
		serverIPNrSt
				);

		setMainFramePanel(showConnectingToCloudServerInfoPanel);

		enterSessionInfoPanel = null;

		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.syncNativeScreen();
	}

	
	public void openShowConnectingToSessionServerPanel()
	{
		showConnectingToSessionServerPanel = new ShowConnectingToSessionServerPanel();

		showConnectingToSessionServerPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectingToSessionServerPanel.setCodeBase(codeBase);
		showConnectingToSessionServerPanel.setConfigUIHT(configUIHT);
		showConnectingToSessionServerPanel.setMainFrame(mainFrame);

		showConnectingToSessionServerPanel.setActionListener(this);

		showConnectingToSessionServerPanel.setSessionData(sessionData);

		showConnectingToSessionServerPanel.doInit();

		showConnectingToSessionServerPanel.makeLayout();

		setMainFramePanel(showConnectingToSessionServerPanel);

		enterSessionInfoPanel = null;
	}

	
	public void openShowConnectingToSessionServerInfoPanel(
			String serverNameSt
			,
			String serverAreaSt
			,
			String serverIPNrSt
			,
			boolean lan)
	{
		// The lan flag goes to the panel's layout together with the server details.
		showConnectingToSessionServerInfoPanel = new ShowConnectingToSessionServerInfoPanel();

		showConnectingToSessionServerInfoPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectingToSessionServerInfoPanel.setCodeBase(codeBase);
		showConnectingToSessionServerInfoPanel.setConfigUIHT(configUIHT);
		showConnectingToSessionServerInfoPanel.setMainFrame(mainFrame);

		showConnectingToSessionServerInfoPanel.setActionListener(this);

		showConnectingToSessionServerInfoPanel.setSessionData(sessionData);

		showConnectingToSessionServerInfoPanel.doInit();

		showConnectingToSessionServerInfoPanel.makeLayout(
		serverNameSt
		,
		serverAreaSt
		,
		serverIPNrSt
		,
		lan
				);

		setMainFramePanel(showConnectingToSessionServerInfoPanel);

		enterSessionInfoPanel = null;
	}


	public void openShowLicenseCloudServerMissingPanel()
	{
		// The three license panels and the cloud connect error panel end the run: their OK buttons
		// turn the cloud server flag off and call exitSelectedByUser.
		showLicenseCloudServerMissingPanel = new ShowLicenseCloudServerMissingPanel();

		showLicenseCloudServerMissingPanel.systemObjects_SetEnv(systemObjects_Env);

		showLicenseCloudServerMissingPanel.setCodeBase(codeBase);
		showLicenseCloudServerMissingPanel.setConfigUIHT(configUIHT);
		showLicenseCloudServerMissingPanel.setMainFrame(mainFrame);

		showLicenseCloudServerMissingPanel.setActionListener(this);

		showLicenseCloudServerMissingPanel.setSessionData(sessionData);

		showLicenseCloudServerMissingPanel.doInit();

		showLicenseCloudServerMissingPanel.layoutMake();

		setMainFramePanel(showLicenseCloudServerMissingPanel);

		enterSessionInfoPanel = null;
	}

	public void openShowLicenseExpiredPanel()
	{
		showLicenseExpiredPanel = new ShowLicenseExpiredPanel();
		showLicenseExpiredPanel.systemObjects_SetEnv(systemObjects_Env);
		showLicenseExpiredPanel.setCodeBase(codeBase);
		showLicenseExpiredPanel.setConfigUIHT(configUIHT);
		showLicenseExpiredPanel.setMainFrame(mainFrame);
		showLicenseExpiredPanel.setActionListener(this);
		showLicenseExpiredPanel.setSessionData(sessionData);
		showLicenseExpiredPanel.doInit();
		showLicenseExpiredPanel.layoutMake();
		setMainFramePanel(showLicenseExpiredPanel);
		enterSessionInfoPanel = null;
	}

	public void openShowLicenseFileUnableToLoadPanel()
	{
		showLicenseFileUnableToLoadPanel = new ShowLicenseFileUnableToLoadPanel();
		showLicenseFileUnableToLoadPanel.systemObjects_SetEnv(systemObjects_Env);
		showLicenseFileUnableToLoadPanel.setCodeBase(codeBase);
		showLicenseFileUnableToLoadPanel.setConfigUIHT(configUIHT);
		showLicenseFileUnableToLoadPanel.setMainFrame(mainFrame);
		showLicenseFileUnableToLoadPanel.setActionListener(this);
		showLicenseFileUnableToLoadPanel.setSessionData(sessionData);
		showLicenseFileUnableToLoadPanel.doInit();
		showLicenseFileUnableToLoadPanel.layoutMake();
		setMainFramePanel(showLicenseFileUnableToLoadPanel);
		enterSessionInfoPanel = null;
	}

	public void openShowConnectToCloudServerErrorPanel(
			String serverNameSt
			,
			String serverAreaSt
			,
			String serverIPNrSt)
	{
		showConnectToCloudServerErrorPanel = new ShowConnectToCloudServerErrorPanel();

		showConnectToCloudServerErrorPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectToCloudServerErrorPanel.setCodeBase(codeBase);
		showConnectToCloudServerErrorPanel.setConfigUIHT(configUIHT);
		showConnectToCloudServerErrorPanel.setMainFrame(mainFrame);

		showConnectToCloudServerErrorPanel.setActionListener(this);

		showConnectToCloudServerErrorPanel.setSessionData(sessionData);

		showConnectToCloudServerErrorPanel.doInit();

		showConnectToCloudServerErrorPanel.layoutMake(
		serverNameSt
		,
		serverAreaSt
		,
		serverIPNrSt
				);

		setMainFramePanel(showConnectToCloudServerErrorPanel);

		enterSessionInfoPanel = null;
	}

	public void openShowConnectToSessionServerManagerErrorPanel(
			String ipSt
			,
			boolean lanServer)
	{
		// The two session server error panels also write a banner to the process text and clear
		// the connection before exiting.
		showConnectToSessionServerManagerErrorPanel = new ShowConnectToSessionServerManagerErrorPanel();

		showConnectToSessionServerManagerErrorPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectToSessionServerManagerErrorPanel.setCodeBase(codeBase);
		showConnectToSessionServerManagerErrorPanel.setConfigUIHT(configUIHT);
		showConnectToSessionServerManagerErrorPanel.setMainFrame(mainFrame);

		showConnectToSessionServerManagerErrorPanel.setActionListener(this);

		showConnectToSessionServerManagerErrorPanel.setSessionData(sessionData);

		showConnectToSessionServerManagerErrorPanel.doInit();

		showConnectToSessionServerManagerErrorPanel.layoutMake(
				ipSt
				,
				lanServer
				);

		setMainFramePanel(showConnectToSessionServerManagerErrorPanel);

		enterSessionInfoPanel = null;
	}

	public void openShowConnectToSessionServerPlayerErrorPanel(
			String ipStLan
			,
			String ipStWan
			,
			boolean lanServerNotRunning
			,
			boolean wanServerNotRunning
			)
	{
		showConnectToSessionServerPlayerErrorPanel = new ShowConnectToSessionServerPlayerErrorPanel();

		
		showConnectToSessionServerPlayerErrorPanel.systemObjects_SetEnv(systemObjects_Env);

		showConnectToSessionServerPlayerErrorPanel.setCodeBase(codeBase);
		showConnectToSessionServerPlayerErrorPanel.setConfigUIHT(configUIHT);
		showConnectToSessionServerPlayerErrorPanel.setMainFrame(mainFrame);

		showConnectToSessionServerPlayerErrorPanel.setActionListener(this);

		showConnectToSessionServerPlayerErrorPanel.setSessionData(sessionData);

		showConnectToSessionServerPlayerErrorPanel.doInit();

		showConnectToSessionServerPlayerErrorPanel.layoutMake(
				ipStLan
				,
				ipStWan
				,
				lanServerNotRunning
				,
				wanServerNotRunning
				);

		setMainFramePanel(showConnectToSessionServerPlayerErrorPanel);

		enterSessionInfoPanel = null;
	}

	public void openShowLoadingSessionPanel()
	{
		// The loaded-session waiting state is set before the panel is built; this runs from the
		// load button and, under the cloud server, from the first session-initialised message.
		gateState = GATE_STATE_WAITING_ON_LOADED_SESSION;
		
		showLoadingSessionPanel = new ShowLoadingSessionPanel();

		showLoadingSessionPanel.systemObjects_SetEnv(systemObjects_Env);

		showLoadingSessionPanel.setCodeBase(codeBase);
		showLoadingSessionPanel.setConfigUIHT(configUIHT);
		showLoadingSessionPanel.setMainFrame(mainFrame);

		showLoadingSessionPanel.setActionListener(this);

		showLoadingSessionPanel.setSessionData(sessionData);

		showLoadingSessionPanel.doInit();

		showLoadingSessionPanel.makeLayout();

		setMainFramePanel(showLoadingSessionPanel);
		
		selectLoadSessionPanel = null;
	}

	private void openShowWaitingOnSessionReadyPanel()
	{
		gateState = GATE_STATE_WAITING_ON_SESSION_READY;

		// The panel is built only when none exists, so the timer's repeated waits reuse it;
		// installation and the configuration panel reset sit inside this check and are skipped on
		// repeats.
		if(showWaitingOnSessionReadyPanel == null)
		{
		showWaitingOnSessionReadyPanel = new ShowWaitingOnSessionReadyPanel();

		showWaitingOnSessionReadyPanel.systemObjects_SetEnv(systemObjects_Env);

		showWaitingOnSessionReadyPanel.setCodeBase(codeBase);
		showWaitingOnSessionReadyPanel.setConfigUIHT(configUIHT);
		showWaitingOnSessionReadyPanel.setMainFrame(mainFrame);

		showWaitingOnSessionReadyPanel.setActionListener(this);

		showWaitingOnSessionReadyPanel.setSessionData(sessionData);

		showWaitingOnSessionReadyPanel.doInit();

		showWaitingOnSessionReadyPanel.makeLayout();

		setMainFramePanel(showWaitingOnSessionReadyPanel);
		
		selectConfigFilesPanel = null;
	}
	}
	
	//===================================================================================
	//
	// Button actions				= GUI part step 2
	//
	//===================================================================================

	@Override
	public void actionPerformed(ActionEvent e)
	{

		// Select User type Manager Panel
		if		(selectManagerOrPlayerPanel != null
				&&
				e	.getSource() == selectManagerOrPlayerPanel
				.managerButton)
		{
			// Each branch first disables its panel's buttons so that further clicks cannot repeat
			// the request; branches are tried in order and the first source match wins.
			selectManagerOrPlayerPanel.managerButton.setEnabled(false);
			selectManagerOrPlayerPanel.playerButton.setEnabled(false);
			selectManagerOrPlayerPanel.observerButton.setEnabled(false);

			managerSelected = true;
			
			// if to use cloud server has been selected then we shall check if we have a licence for using cloud server for manager
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				// The license checks run in order: a usable cloud manager license leads to
				// activation type; no license info at all means the license file couldn't be
				// loaded; failing system licences mean expired; anything else means the cloud
				// license is missing.
				if(client.doSystemState_TestLicenseUseCloudServerManagerLogin())
					openSelectActivationTypePanel();
				else if(systemObjects_Env.getLicenseInfoHT() == null)
					openShowLicenseFileUnableToLoadPanel();
				else if(!client.getModuleData().isSystemLicencesOk())
					openShowLicenseExpiredPanel();
				else
					openShowLicenseCloudServerMissingPanel();
			} else
				this.sendManagerLogin();
		}	     // Select User type Player Panel
		else
		if   (selectManagerOrPlayerPanel != null
				&&
				e  .getSource() == selectManagerOrPlayerPanel
				.playerButton)
		{
			selectManagerOrPlayerPanel.managerButton.setEnabled(false);
			selectManagerOrPlayerPanel.playerButton.setEnabled(false);
			selectManagerOrPlayerPanel.observerButton.setEnabled(false);

			managerSelected = false;
			
			// Cloud players enter a session ID first; other players log in at once.
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				this.openEnterSessionIDPlayerPanel();
			} else
				this.sendPlayerLogin();
		}	     // Select Activation type Play Panel
		else
		if   (selectPlayOrReplayPanel != null
				&&
				e  .getSource() == selectPlayOrReplayPanel
				.playButton)
		{
			selectPlayOrReplayPanel.playButton.setEnabled(false);
			selectPlayOrReplayPanel.loadButton.setEnabled(false);
			selectPlayOrReplayPanel.replayButton.setEnabled(false);
			selectPlayOrReplayPanel.configButton.setEnabled(false);

			// playSelected is what the continue handler reads later under the cloud server.
			playSelected = true;
			replaySelected = false;
			
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				startStateSelectLanOrWan_Manager();
			} else
				this.sendPlay();
		}	     // Select Activation type Load Panel
		else
		if   (selectPlayOrReplayPanel != null
				&&
				e  .getSource() == selectPlayOrReplayPanel
				.loadButton)
		{
			// Load clears sessionData.replay and playSelected but leaves replaySelected as it was.
			sessionData.replay = false;
			selectPlayOrReplayPanel.playButton.setEnabled(false);
			selectPlayOrReplayPanel.loadButton.setEnabled(false);
			selectPlayOrReplayPanel.replayButton.setEnabled(false);
			selectPlayOrReplayPanel.configButton.setEnabled(false);

			playSelected = false;
			
			this.openSelectLoadSessionPanel();
		}	     // Select Activation type Replay Panel
		else
		if   (selectPlayOrReplayPanel != null
				&&
				e  .getSource() == selectPlayOrReplayPanel
				.replayButton)
		{
			sessionData.replay = true;
			selectPlayOrReplayPanel.playButton.setEnabled(false);
			selectPlayOrReplayPanel.loadButton.setEnabled(false);
			selectPlayOrReplayPanel.replayButton.setEnabled(false);
			selectPlayOrReplayPanel.configButton.setEnabled(false);

			playSelected = false;
			// replaySelected sends the later LAN/WAN choice to the replay session panel instead of
			// session ID entry.
			replaySelected = true;
			
			if (systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				this.startStateSelectLanOrWan_Manager();
			}
			else
				this.openSelectReplaySessionPanel();
		}	     // Select Activation type Sequence
		else
		if   (selectPlayOrReplayPanel != null
				&&
				e  .getSource() == selectPlayOrReplayPanel
				.sequenceButton)
		{
			selectPlayOrReplayPanel.playButton.setEnabled(false);
			selectPlayOrReplayPanel.replayButton.setEnabled(false);
			selectPlayOrReplayPanel.configButton.setEnabled(false);

			sequenceClientMgr.openSequenceJFrame();
			systemObjects_Env.getUIEnv().progressBarIndeterminateModeClose();
			mainFrame.setVisible(false);
		}	     // Select Activation type Configuration
		else
		if   (selectPlayOrReplayPanel != null
				&&
				e  .getSource() == selectPlayOrReplayPanel
				.configButton)
		{
			selectPlayOrReplayPanel.playButton.setEnabled(false);
			selectPlayOrReplayPanel.replayButton.setEnabled(false);
			selectPlayOrReplayPanel.configButton.setEnabled(false);

			// configEditDo is set after sendPlay, so when the session ID arrives the configuration
			// files panel opens in place of the session ID panel.
			sendPlay();

			configEditDo = true;
		}	     // Show Session ID - OK Button
		else
		if   (showSessionIDPanel != null
				&&
				e  .getSource() == showSessionIDPanel
				.okButton)
		{
			showSessionIDPanel.okButton.setEnabled(false);

			openSelectConfigFilesPanel();
		}	     // Select Configuration files - OK Button
		else
		if   (selectConfigFilesPanel != null
				&&
				e  .getSource() == selectConfigFilesPanel
				.okButton)
		{
			selectConfigFilesPanel.okButton.setEnabled(false);

			// The panel's three path fields are read at the moment of the click.
			sendSessionConfigurationFiles(selectConfigFilesPanel.configFilePathAndName, selectConfigFilesPanel.scenarioFilePathAndName, selectConfigFilesPanel.mapImageFilePathAndName);
		}	     // Select Load session - Load Session Button
		else
		if   (selectLoadSessionPanel != null
				&&
				e  .getSource() == selectLoadSessionPanel
				.loadSessionButton)
		{
			sendLoadSession(selectLoadSessionPanel.sessionNameTextField.getText());

			openShowLoadingSessionPanel();
		}	     // Select Replay session - selectedSessionButton
		else   
		if   (selectReplaySessionPanel != null
				&&
				e  .getSource() == selectReplaySessionPanel
				.selectedSessionButton)
		{
			selectReplaySessionPanel.selectedSessionButton.setEnabled(false);
			selectReplaySessionPanel.lastSessionButton.setEnabled(false);
			selectReplaySessionPanel.selectLogFolderButton.setEnabled(false);

			replayLastSelected = false;
			// A leading six-character prefix, matched case-insensitively, is removed: seven
			// characters when it is followed by '-', '_' or a space, six otherwise. The longer
			// forms are tested first; otherwise the prefix plus "-42" would leave "-42". If the
			// rest isn't an integer, the raw text is used, so the prefix plus "-4a" is sent
			// unchanged.
			String sessionIDSt = selectReplaySessionPanel.sessionNumberTextField.getText();
			// Clean up session ID
			if 		(sessionIDSt.toUpperCase().indexOf("C3FIRE-") == 0)
			{
				sessionIDSt = sessionIDSt.substring(7);
			} else
			if 		(sessionIDSt.toUpperCase().indexOf("C3FIRE_") == 0)
			{
				sessionIDSt = sessionIDSt.substring(7);
			} else
			if 		(sessionIDSt.toUpperCase().indexOf("C3FIRE ") == 0)
			{
				sessionIDSt = sessionIDSt.substring(7);
			} else
			if 		(sessionIDSt.toUpperCase().indexOf("C3FIRE") == 0)
			{
				sessionIDSt = sessionIDSt.substring(6);
			}
			
			if(!systemObjects_Env.getTools().stringTool.isInteger(sessionIDSt))
				sessionIDSt = selectReplaySessionPanel.sessionNumberTextField.getText();
			
			// Under the cloud server the number is saved and the client takes over; the continue
			// handler sends it later.
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				// Save the selected replay session number for use with the cloud server
				this.relpaySessionNrSt = sessionIDSt;
				
				replayLastSelected = false;
				client.doInitManagerReplayAfterCloudServerGateTalkUseCloudServer();
			} else
			{
				sendReplay(sessionIDSt);

				openShowLoadingConfigPanel();
			}
		}	     // Select Replay session - last Session Button
		else
		if   (selectReplaySessionPanel != null
				&&
				e  .getSource() == selectReplaySessionPanel
				.lastSessionButton)
		{
			selectReplaySessionPanel.selectedSessionButton.setEnabled(false);
			selectReplaySessionPanel.lastSessionButton.setEnabled(false);
			selectReplaySessionPanel.selectLogFolderButton.setEnabled(false);

			replayLastSelected = true;
			
			// Under the cloud server the client continues start-up; replayLastSelected then makes
			// the continue handler send the no-argument replay.
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				client.doInitManagerReplayAfterCloudServerGateTalkUseCloudServer();
			} else
			{
				sendReplay();

				openShowLoadingConfigPanel();
			}
		}	     // Select Replay session - select log folder Button
		else
		if   (selectReplaySessionPanel != null
				&&
				e  .getSource() == selectReplaySessionPanel
				.selectLogFolderButton)
		{
			selectReplaySessionPanel.selectedSessionButton.setEnabled(false);
			selectReplaySessionPanel.lastSessionButton.setEnabled(false);
			selectReplaySessionPanel.selectLogFolderButton.setEnabled(false);

			replayLastSelected = false;
			
			if(systemObjects_Env.getCloudServerData().getUseCloudSerever())
			{
				client.doInitManagerReplayAfterCloudServerGateTalkUseCloudServer();
			} else
			{
				// Opens a file dialog and sends the chosen log with its map image; under the cloud
				// server the client takes over instead.
				replaySelectLogFile();

				openShowLoadingConfigPanel();
			}
		}	     // Select Session - Update button
		else
		if   (enterSessionInfoPanel != null
				&&
				e  .getSource() == enterSessionInfoPanel
				.updateButton)
		{
			// The update writes the edited fields into the table, sends it and moves to waiting on
			// session data.
			enterSessionInfoPanel.updateButton.setEnabled(false);

			// Send enter session info and start session
			sendSessionInfoCreateHT();	
		}	     // Show replay error - OK Button
		else
		if   (showReplayErrorPanel != null
				&&
				e  .getSource() == showReplayErrorPanel
				.okButton)
		{
			showReplayErrorPanel.okButton.setEnabled(false);

			openSelectReplaySessionPanel();
		}	      // Select LAN or WAN Manager Panel - WAN Button
		else   
		if 	 (selectLanOrWanManagerPanel != null
				&&
				e
				.getSource() == selectLanOrWanManagerPanel.
				wanButton)
		{
			selectLanOrWanManagerPanel.lanButton.setEnabled(false);
			selectLanOrWanManagerPanel.wanButton.setEnabled(false);
			// WAN and LAN differ only in the flag; both then go to replay session selection or
			// session ID entry, as the automatic path in startStateSelectLanOrWan_Manager does.
			systemObjects_Env.getCloudServerData().setC3fireServerInLan(false);
			if (replaySelected)
				this.openSelectReplaySessionPanel();
			else
			this.openEnterSessionIDManagerPanel();
		}	      // Select LAN or WAN Manager Panel - LAN Button
		else
		if 	 (selectLanOrWanManagerPanel != null
				&&
				e
				.getSource() == selectLanOrWanManagerPanel.
				lanButton)
		{
			selectLanOrWanManagerPanel.lanButton.setEnabled(false);
			selectLanOrWanManagerPanel.wanButton.setEnabled(false);
			systemObjects_Env.getCloudServerData().setC3fireServerInLan(true);
			if (replaySelected)
				this.openSelectReplaySessionPanel();
			else
			this.openEnterSessionIDManagerPanel();
		}	      // Enter Session ID Manager Panel - OK Button
		else   
		if 	 (enterSessionIDManagerPanel != null
				&&
				e
				.getSource() == enterSessionIDManagerPanel.
				okButton)
		{
			enterSessionIDManagerPanel.okButton.setEnabled(false);
			enterSessionIDManagerPanel.backButton.setEnabled(false);
			
			// The typed name is stored in cloud server data before the set-server request, which
			// is sent without a gate state change.
			systemObjects_Env.getCloudServerData().setSessionIDName(enterSessionIDManagerPanel.getSessionIDName());

			systemObjects_Mgrs.getCloudServerMgrClient().xmlComServer_Send_XMLCloudServerManagerSetServer();
		}	      // Enter Session ID Manager Panel - Back Button
		else   
		if 	 (enterSessionIDManagerPanel != null
				&&
				e
				.getSource() == enterSessionIDManagerPanel.
				backButton)
		{
			enterSessionIDManagerPanel.backButton.setEnabled(false);
			enterSessionIDManagerPanel.okButton.setEnabled(false);

			openSelectUseCloudServerPanel();
		}	      // Select LAN or WAN Player Panel - WAN Button
		else   
		if 	 (selectLanOrWanPlayerPanel != null
				&&
				e
				.getSource() == selectLanOrWanPlayerPanel.
				wanButton)
		{
			selectLanOrWanPlayerPanel.lanButton.setEnabled(false);
			selectLanOrWanPlayerPanel.wanButton.setEnabled(false);

			// The player's LAN or WAN choice is handed to the client, which makes the connection.
			client.doInitPlayerAfterCloudServerGateTalkUseCloudServer_ConnectToWan();
		}	      // Select LAN or WAN Player Panel - LAN Button
		else   
		if 	 (selectLanOrWanPlayerPanel != null
				&&
				e
				.getSource() == selectLanOrWanPlayerPanel.
				lanButton)
		{
			selectLanOrWanPlayerPanel.lanButton.setEnabled(false);
			selectLanOrWanPlayerPanel.wanButton.setEnabled(false);

			client.doInitPlayerAfterCloudServerGateTalkUseCloudServer_ConnectToLan();
		}	      // Enter Session ID Player Panel - OK Button
		else   
		if 	 (enterSessionIDPlayerPanel != null
				&&
				e
				.getSource() == enterSessionIDPlayerPanel.
				okButton)
		{
			enterSessionIDPlayerPanel.okButton.setEnabled(false);
			enterSessionIDPlayerPanel.backButton.setEnabled(false);
			
			systemObjects_Env.getCloudServerData().setSessionIDName(enterSessionIDPlayerPanel.getSessionIDName());

			// The same typed name is stored and sent with the cloud server login.
			systemObjects_Mgrs.getCloudServerMgrClient().xmlComServer_Send_XMLCloudServerPlayerLogin(enterSessionIDPlayerPanel.getSessionIDName());
		}	      // Enter Session ID Player Panel - Back Button
		else   
		if 	 (enterSessionIDPlayerPanel != null
				&&
				e
				.getSource() == enterSessionIDPlayerPanel.
				backButton)
		{
			enterSessionIDPlayerPanel.backButton.setEnabled(false);
			enterSessionIDPlayerPanel.okButton.setEnabled(false);

			openSelectUseCloudServerPanel();
		}	      // Show Session ID error manager Panel - Ok Button
		else   
		if 	 (showSessionIDErrorManagerPanel != null
				&&
				e
				.getSource() == showSessionIDErrorManagerPanel
				.okButton)
		{
			showSessionIDErrorManagerPanel.okButton.setEnabled(false);

			openEnterSessionIDManagerPanel();
		}	      // Show Session ID error player Panel - Ok Button
		else	   
		if 	 (showSessionIDErrorPlayerPanel != null
				&&
				e
				.getSource() == showSessionIDErrorPlayerPanel
				.okButton)
		{
			showSessionIDErrorPlayerPanel.okButton.setEnabled(false);

			openEnterSessionIDPlayerPanel();
		}	      // Select Use Cloud Server Panel - Yes Button
		else	   
		if 	 (selectUseCloudServerPanel != null
				&&
				e
				.getSource() == selectUseCloudServerPanel
				.yesButton)
		{
			selectUseCloudServerPanel.yesButton.setEnabled(false);
			selectUseCloudServerPanel.noButton.setEnabled(false);

			// Yes and No record the choice in cloud server data and hand start-up back to the
			// client.
			systemObjects_Env.getCloudServerData().setUseCloudSerever(true);

			client.doInitWhenUseCloudServerSelected();
		}	      // Select Use Cloud Server Panel - No Button
		else	   
		if 	 (selectUseCloudServerPanel != null
				&&
				e
				.getSource() == selectUseCloudServerPanel
				.noButton)
		{
			selectUseCloudServerPanel.yesButton.setEnabled(false);
			selectUseCloudServerPanel.noButton.setEnabled(false);

			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);

			client.doInitAfterSelectNotToUseCloudServer();
		}	      //	Show Connect to Cloud Server Error Panel  - ok Button
		else	   
		if 	 (showConnectToCloudServerErrorPanel != null
				&&
				e
				.getSource() == showConnectToCloudServerErrorPanel
				.okButton)
		{
			showConnectToCloudServerErrorPanel.okButton.setEnabled(false);

			// The cloud server flag is cleared before the client exits.
			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);
			client.exitSelectedByUser();
		}	      //	Show Licence for using Cloud Server missing Panel  - ok Button
		else	   
		if 	 (showLicenseCloudServerMissingPanel != null
				&&
				e
				.getSource() == showLicenseCloudServerMissingPanel
				.okButton)
		{
			showLicenseCloudServerMissingPanel.okButton.setEnabled(false);

			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);
			client.exitSelectedByUser();
		}
		else if (showLicenseExpiredPanel != null && e.getSource() == showLicenseExpiredPanel.okButton)
		{
			showLicenseExpiredPanel.okButton.setEnabled(false);
			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);
			client.exitSelectedByUser();
		}
		else if (showLicenseFileUnableToLoadPanel != null && e.getSource() == showLicenseFileUnableToLoadPanel.okButton)
		{
			showLicenseFileUnableToLoadPanel.okButton.setEnabled(false);
			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);
			client.exitSelectedByUser();
		}	      //	Show Connect to Session Server Error for manager Panel  - ok Button
		else	   
		if 	 (showConnectToSessionServerManagerErrorPanel != null
				&&
				e
				.getSource() == showConnectToSessionServerManagerErrorPanel
				.okButton)
		{
			showConnectToSessionServerManagerErrorPanel.okButton.setEnabled(false);

			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);
			// The connection is cleared after the banner is written and before the client exits.
			systemObjects_Env.processTextInsertText("***************************\n\r"+ "Unable to connect to server"+ "\n\r***************************\n\r\n\r");

			clientData.setConnection(null);
			
			client.exitSelectedByUser();
		}	      //	Show Connect to Session Server Error for player Panel  - ok Button
		else	   
		if 	 (showConnectToSessionServerPlayerErrorPanel != null
				&&
				e
				.getSource() == showConnectToSessionServerPlayerErrorPanel
				.okButton)
		{
			showConnectToSessionServerPlayerErrorPanel.okButton.setEnabled(false);

			systemObjects_Env.getCloudServerData().setUseCloudSerever(false);
			systemObjects_Env.processTextInsertText("***************************\n\r"+ "Unable to connect to server"+ "\n\r***************************\n\r\n\r");

			clientData.setConnection(null);
			
			client.exitSelectedByUser();
		}	      //	Gate timer tick
		else	   
		if 	 (e.getSource() == gateTimer)
		{
			// Timer ticks arrive here as action events because gateTimerStart registers this gate
			// as listener; they are tested last, after every panel button.
			gateTimerStep();
		} 


	}

	/**
	 * Marks the client as manager before queuing the login, so the flag is already set if the send
	 * throws.
	 */
	public void sendManagerLogin()
	{
		try
		{
			clientData.setIsManager(true);

			Hashtable messageHT = new Hashtable(20);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 203, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
		}
	}

	public void sendPlayerLogin()
	{
		// The player flag and player manager are set before the try, so a failure there reaches
		// the caller; only queuing the login is caught.
		clientData.setIsPlayer(true);
		client.createPlayerMgr();

		try
		{
			Hashtable messageHT = new Hashtable(20);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 204, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}

	/**
	 * Sends an empty request; a missing connection throws inside the try and is logged.
	 */
	public void sendPlay()
	{
		try
		{
			Hashtable messageHT = new Hashtable(20);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 206, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}

	/**
	 * The typed name goes as SessionLogName without trimming or checks.
	 */
	public void sendLoadSession(String sessionName)
	{
		try
		{
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("SessionLogName", sessionName);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 249, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}

	/**
	 * Marks the session as a replay and sends a fixed session ID value; used by the last-session
	 * button, the automatic Replay choice and the continue handler.
	 */
	public void sendReplay()
	{
		try
		{
			sessionData.replay = true;
			Hashtable messageHT = new Hashtable(5);
			messageHT.put("SessionID", "0");
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 207, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}

	/**
	 * Sends the given session ID; sessionData.replay is left as the replay button set it.
	 */
	public void sendReplay(String sessionID)
	{
		try
		{
			Hashtable messageHT = new Hashtable(5);
			messageHT.put("SessionID", sessionID);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 208, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}

	
	/**
	 * Same dialog as the load-session request, but afterwards shows the process frame, a wait
	 * cursor and the indeterminate progress bar before queuing the answer.
	 */
	private void processReplayUpdateLogFileDialogRequest()
	{
		// Yes No dialog
		Object[]	sOptions =
		{	systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"),
			systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo")
		};

		int dialog = JOptionPane.showOptionDialog(mainFrame,
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "UpdateLogFileDialog_Question")
		,
		systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "UpdateLogFileDialog_WindowTitle")
		,
		JOptionPane.YES_NO_OPTION,
		JOptionPane.QUESTION_MESSAGE, null, sOptions, sOptions[0]);
		
		systemObjects_Env.getUIEnv().getProcessFrame().setVisible(true);

		Hashtable messageHT = new Hashtable(20);
		messageHT.put("DialogAnswer", java.lang.Integer.toString(dialog));
		Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 246, messageHT);
		
		mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    systemObjects_Env.getUIEnv().progressBarIndeterminateModeOpen();

		clientData.getConnection().putMessageInSendQueueHT(message);
	}
	
	private void processReplayUpdateLogFileSaveError(Message messageRef)
	{
		String sessionLogFilePathAndName = (String) messageRef.ht.get("SessionLogFilePathAndName" );
	    // Same save, force and restore error window as the load-session file errors, then
	    // activation type selection again.
	    String errorSt = "" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile") + "\n\n" +
	    sessionLogFilePathAndName;

		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		// shall we start again
		startStateSelectActivationType();
	}

	private void processReplayUpdateLogFileUpdateError(Message messageRef)
	{
		String sessionLogFilePathAndName = (String) messageRef.ht.get("SessionLogFilePathAndName" );
	    // Same pattern for a replay log that couldn't be updated.
	    String errorSt = "" +
	    systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToUpdateFile") + "\n\n" +
	    sessionLogFilePathAndName;

		boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
		systemObjects_Env.getErrorLog().warning(errorSt);
		((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

		// shall we start again
		startStateSelectActivationType();
	}

	/**
	 * Called from parseMessageSessionInitialised while the gate waits on session data; the data
	 * messages that follow are stored by the handlers above.
	 */
	private void sendRequestSessionData()
	{
		try
		{
			Hashtable messageHT = new Hashtable(5);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 211, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}

	private void sendSessionInfoCreateHT()
	{
		// Label i is paired with text field i, and the label text minus its last two characters
		// becomes the key: "Location: " gives "Location". A component of another type or a label
		// shorter than two characters throws and is skipped silently. Values overwrite entries in
		// the table that the server sent.
		for(int i = 0; i < enterSessionInfoPanel.infoLabelPanel.getComponentCount(); i++)
		{
			try
			{
				JLabel sessionInfoLabel			= (JLabel) enterSessionInfoPanel.infoLabelPanel.getComponent(i);
				JTextField sessionInfoTextField			= (JTextField) enterSessionInfoPanel.infoTextFieldPanel.getComponent(i);
				// remove ": "
				String key = sessionInfoLabel.getText().substring(0, sessionInfoLabel.getText().length()-2);
				sessionInfoHT.put(key, sessionInfoTextField.getText());
			} catch (Exception e)
			{
			}
		}

		// Send enter session info and start session
		sendSessionInfo(sessionInfoHT);	
	}

	/**
	 * Sends the table, then shows the loading panel and sets the waiting state even if queuing
	 * failed, so the next session-initialised message requests the data.
	 */
	private void sendSessionInfo(Hashtable sessionInfoHT)
	{
		try
		{
			// Send enter session info
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("SessionInfo", sessionInfoHT);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 242, messageHT));
		} catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error:");
		}

		// Show the loading panel while waiting for session data
		openShowLoadingConfigPanel();
		setGateState(GATE_STATE_WAITING_ON_SESSION_DATA);

	}

	/**
	 * Sends the role number as an Integer under RoleIDNr; the enter-role ok and error handlers
	 * process the reply messages.
	 */
	public void sendEnterRole(Integer roleIDNr)
	{
		try
		{
			Hashtable messageHT = new Hashtable(5);
			messageHT.put("RoleIDNr", roleIDNr);
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 221, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}
	
	public void setPlayerMgr(PlayerMgr theMgr)
	{
		playerMgr = theMgr;
	}
	
    //===================================================================================
	//
	// Gate timer
	//
	//===================================================================================

	private volatile boolean	isGateTimerActive			= false;
	/**
	 * One timer drives gateTimerStep; gateTimerStart creates it, and gateTimerDispose drops it.
	 */
	private Timer 				gateTimer;
	
	/**
	 * Creates and starts the timer once, with this gate as listener and a sleep length of 5000L;
	 * later calls only restart a timer that isn't running.
	 */
	private void gateTimerStart()
	{
		if(gateTimer == null)
		{
			gateTimer = new Timer(clientThreadGroup, "GateTimer", 9, true, false);
			gateTimer.setSleepLength(5000L);
			gateTimer.addActionListener(this);
			gateTimer.start();
		}	else
			if(!gateTimer.isRunning())
				gateTimer.start();
	}

	@SuppressWarnings("unused")
	private void gateTimerStop()
	{
		if(gateTimer != null)
			gateTimer.stop();
	}
	
	/**
	 * Disposes and drops the timer, so a later gateTimerStart makes a new one; errors from dispose
	 * are only printed.
	 */
	public void gateTimerDispose()
	{
  	  try
		{
			if(gateTimer != null)
			{
				gateTimer.dispose();
		        gateTimer = null;
	}	    } catch (Exception e)
		{
			e.printStackTrace();
			// We do not treat the error for now
		}
		gateTimer = null;
	}
	

	/**
	 * Polls while waiting on session ready: each tick re-runs user type selection, which either
	 * logs in or returns to waiting; other states ignore ticks.
	 */
	private void gateTimerStep()
	{
		// Retry user type selection while waiting on the session
		if(gateState == GATE_STATE_WAITING_ON_SESSION_READY)
			startStateSelectUserType();

	}

	
	/**
	 * Collects configuration and file reports; the file-sending methods and XML handlers write to
	 * it without a null check, so setConfigCheckInterface must run first.
	 */
	private ConfigCheckInterface configCheckOutput;
	
	public void setConfigCheckInterface(ConfigCheckInterface	theConfigCheckInterface)
	{
		configCheckOutput = theConfigCheckInterface;
	}

	/**
	 * The dialog's directory comes from DefaultFiles_SessionLogDirectory with its separators
	 * converted to the platform's. A cancelled dialog, an empty name or the text "null" leaves the
	 * path empty, and the send is still made with it.
	 */
	private void replaySelectLogFile()
	{
		try
		{
			String configFilePathAndName = "";
			FileDialog dialog = new FileDialog(mainFrame, systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLogfilePanel-BrowseLogfileTitle"), FileDialog.LOAD);
			String defaultConfigFilesDirectory = new FileTools().setFileSeparators((String) configHT.get("DefaultFiles_SessionLogDirectory"), File.separatorChar);
			dialog.setDirectory(defaultConfigFilesDirectory);
			FileFilterSuffix FileFilter = new FileFilterSuffix("con");
			dialog.setFilenameFilter(FileFilter);
			dialog.setSize(400, 400);
			// FileDialog is modal by default, so setVisible blocks until the user picks or
			// cancels; the chosen file and directory are read afterwards.
			dialog.setVisible(true);
			dialog.dispose();

			if(dialog.getFile() != null
					&&
					dialog.getFile().length() > 0
					&&
					!dialog.getFile().equalsIgnoreCase("null"))
			{
				configFilePathAndName = dialog.getDirectory() + dialog.getFile();
			}

			sendReplaySelectLogFiles(configFilePathAndName, dialog.getDirectory());

		}	catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Not possible to select file from disk");
		}
	}

	/**
	 * The map image path comes from the log folder, not from the log's name. The log is read,
	 * passed through the update dialog with moduleData, and sent with the image, which is read as
	 * ISO-8859-1. Only IOException is caught for each load; other failures leave the method and,
	 * when it is called from replaySelectLogFile, end in that method's catch.
	 */
	public void sendReplaySelectLogFiles(String logFilePathAndName, String logFolder)
	{
		// Get all file folder names
		String logNameWithExtension = systemObjects_Env.getTools().fileTool.getFilefromPathString(logFilePathAndName);
		systemObjects_Env.getTools().fileTool.removeFilenameExtension(logNameWithExtension);
		
		String mapImageFilePathAndName = systemObjects_Mgrs.getSessionLogFileTools().getLogMapFilePathAndName(logFolder);
		
		String logFileSt = "";
		String mapImageFileSt = "";

		// Load the log file
		try
		{
			// The log file is decoded with the platform default charset.
			logFileSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(logFilePathAndName));
			logFileSt = systemObjects_Mgrs.getSessionLogFileTools().updateLogFileDialog(logFileSt, logFilePathAndName, moduleData, configCheckOutput, mainFrame);
			
		}   catch(IOException ioe)
		{
			ioe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to load log file, " + 
					"'" +
					logFilePathAndName + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		// Load the map image file
		try
		{
			mapImageFileSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(mapImageFilePathAndName),"ISO-8859-1");
		}   catch(IOException ioe)
		{
			ioe.printStackTrace();
			configCheckOutput.setFootText("ERROR : Unable to load image file, " + 
					"'" +
					mapImageFilePathAndName + "'" + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}

		// The loading panel and the waiting state follow even when a load failed, as in
		// sendSessionConfigurationFiles.
		openShowLoadingConfigPanel();
		
		// Send files to server
		try
		{
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("LogFileSt", logFileSt);
			messageHT.put("LogFileName", logNameWithExtension);
			messageHT.put("LogFilePathAndName", logFilePathAndName);
			messageHT.put("MapImageSt", mapImageFileSt);
			// The log travels as text with its name including the extension and the path as
			// chosen; the image goes as MapImageSt.
			clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 263, messageHT));
		}   catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
		
		gateState = GATE_STATE_WAITING_ON_SESSION_DATA;
		systemObjects_Env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_WAITING_ON_SESSION_DATA);
	}
	
}
