/*
 * Runs the replay client: it receives the shared environment, managers, session data, config
 * tables, client objects and module data through setters, then builds the replay view. doInit
 * prepares the session's units, creates the 2D UI manager, the info panel and the map view
 * manager, and shows a ready dialog. Server messages go through parseMessage, which picks a
 * handler by message type. A ready message starts the client timer and creates the ReplayPlayer,
 * which then listens to the timer. Start, pause, stop, save and exit set SessionData.sessionState
 * and the replay control panel's buttons, and the replies to a save request enable them again.
 */
package weldelor.client.replay;

import weldelor.client.client.client.Client;
import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.gate.ManagerReadyConfirmationDialog;
import weldelor.client.client.gate.PlayerReadyConfirmationDialog;
import weldelor.client.replay.replayMapView.ReplayMapViewMgr;
import weldelor.client.replay.replayMapView.ui.ReplayMapViewPanel;
import weldelor.client.replay.ui.ReplayFrame;
import weldelor.client.replay.ui.ReplayInfoPanel;
import weldelor.client.replay.ui.ReplayMainPanel;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * ReplayMgr is the main manager of the replay client.<br>
 * It builds the replay UI, parses incoming messages, handles the
 * user's input and controls the session state.
 */
public class ReplayMgr
	implements ActionListener, PropertyChangeListener
{
	/**
	 * Shared environment object: it supplies the trace and error logs, the UI environment and the
	 * config check output, and every create method passes it on to the object it builds.
	 */
	private Environment                 systemObjects_Env;
	private Managers                    systemObjects_Mgrs;
	private SessionData                 systemObjects_SessionData;
	private UI2DEnv                     systemObjects_UI2DEnv;
	
	private URL                         codeBase;
	/**
	 * General config table, passed on to the 2D UI manager and the map view manager.
	 */
	private Hashtable                   configHT;
	/**
	 * Language and UI text table; the parse methods below look their keys up in it, and frames,
	 * panels and dialogs get it for their own lookups.
	 */
	private Hashtable                   configUIHT;
	
  /**
   * Must be set before doInit: createUI2DMgr calls client.setUI2DMgr without a null check.
   */
  private Client                      client;
	/**
	 * Supplies the connection and the client IDNr used for every outgoing message and for the 2D
	 * UI manager; it must be set before doInit and before any send.
	 */
	private ClientData                  clientData;
	/**
	 * Shared timer: doInit marks it as replay, setSessionReady starts it, the session methods turn
	 * its running flag on and off, and gotoTime sets its time.
	 */
	public  ClientTimer                 clientTimer;
	public  RoleData                    roleData;
	
	public void systemObjects_SetEnv(Environment env)
	{
		systemObjects_Env = env;
	}
	public void systemObjects_SetManagers(Managers mgrs)
	{
		systemObjects_Mgrs = mgrs;
	}
	public void systemObjects_SetSessionData(SessionData sessionData)
	{
		systemObjects_SessionData = sessionData;		
	}
	public void systemObjects_SetUI2DEnv(UI2DEnv uI2DEnv)
	{
		systemObjects_UI2DEnv = uI2DEnv;		
	}
	
	public void setCodeBase(URL codeBase)
	{
		this.codeBase = codeBase;
	}
	public void setConfigHT(Hashtable configHT)
	{
		this.configHT = configHT;
	}
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}
	
  public void setClient(Client client)
	{
		this.client = client;
	}
	public void setClientData(ClientData clientData)
	{
		this.clientData = clientData;
	}
	public void setClientTimer(ClientTimer clientTimer)
	{
		this.clientTimer = clientTimer;
	}
	public void setRoleData(RoleData roleData)
	{
		this.roleData = roleData;
	} 
	
	public int                          threadGroupPriority = 3;
	public int                          threadSleepLenght = 200;	
	
  private Vector                      scenarioEvents;
	/**
	 * Passed to the map view manager; createUI2DMgr instead hands the UI manager the config check
	 * output held by the environment.
	 */
	protected ConfigCheckInterface      configCheckOutput;
	
	private ReplayFrame                 replayFrame;
	public  ThreadGroup                 clientThreadGroup;
	private TimerStorage                timerStorage;
	private SystemInfo                  systemInfo;
	private Hashtable                   licenseInfoHT;
	private LookAndFeelMgr              LookAndFeelMgr;

	public void setScenarioEvents(Vector scenarioEvent)
	{
		this.scenarioEvents = scenarioEvent;
	}
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
	{
		this.configCheckOutput = configCheckOutput;
	}	
	
	public void setReplayFrame(ReplayFrame replayFrame)
	{
		this.replayFrame = replayFrame;
	}
	/**
	 * Builds the standalone replay frame for the doInitOld path. replayMainPanel may still be null
	 * at this point, because doInitOld calls this before createReplayMainPanel and hands the panel
	 * to the frame again afterwards.
	 */
	private void createReplayFrame()
	{
		replayFrame = new ReplayFrame();
		replayFrame.setConfigUIHT(configUIHT);
		replayFrame.systemObjects_SetEnv(systemObjects_Env);
		replayFrame.systemObjects_SetManagers(systemObjects_Mgrs);
		replayFrame.systemObjects_SetSessionData(systemObjects_SessionData);
		replayFrame.setCodeBase(codeBase);
		replayFrame.setReplayMainPanel(replayMainPanel);
		replayFrame.setLookAndFeel(LookAndFeelMgr);
		replayFrame.setClientThreadGroup(clientThreadGroup);
		replayFrame.setLicenseInfoHT(licenseInfoHT);
		replayFrame.setSystemInfo(systemInfo);
		replayFrame.setTimerStorage(timerStorage);
		replayFrame.setReplayMgr(this);
	}
	
	public void setClientThreadGroup(ThreadGroup clientThreadGroup)
	{
		this.clientThreadGroup = clientThreadGroup;
	}
	public void setTimerStorage(TimerStorage timerStorage)
	{
		this.timerStorage = timerStorage;
	}	
	public void setSystemInfo(SystemInfo systemInfo)
	{
		this.systemInfo = systemInfo;
	}	
	public void setLicenseInfoHT(Hashtable licenseInfoHT)
	{
		this.licenseInfoHT = licenseInfoHT;
	}
	public void setLookAndFeel(LookAndFeelMgr LookAndFeelMgr)
	{
		this.LookAndFeelMgr = LookAndFeelMgr;
	}
		
	/**
	 * Must be set before doInit; initSessionBeforCreateUI reads its vehicle and station flags
	 * without a null check.
	 */
	private ModuleData                  moduleData = null;
  private ReplayPlayer                replayPlayer;
	private UI2DMgr                     ui2DMgr;
	private ReplayInfoPanel             replayInfoPanel;
  
	public void setModuleData(ModuleData moduleData)
	{
		this.moduleData = moduleData;
	}
	public ModuleData getModuleData()
	{
		return this.moduleData;
	}	
	
	/**
	 * Order matters: session objects are made ready first, then createUI2DMgr stores ui2DMgr,
	 * which createReplayMapViewMgr passes on, and the layout is built before unit positions are
	 * pushed onto the map. No ReplayFrame is created on this path, so the map view manager gets
	 * whatever setReplayFrame stored.
	 */
	public void doInit() 
	{		
		try
		{
			initSessionBeforCreateUI();			
			//Setting UI objects: every graphic engine value draws through the 2D UI
			createUI2DMgr();
			//Creating UI
			this.createReplayInfoPanel();
			// createReplayMapViewMgr already calls doInit on the manager, so this step only adds
			// the UI.
			this.createReplayMapViewMgr();
      replayMapViewMgr.createUI();
			ui2DMgr.layoutMake();
			// The log holds unit states only when they change, so the units start at their configured places.
			replayMapViewMgr.updateAllUnitsPosAndIntentionOnRoleMap();
			//OK Button dialog, centred on the 2D frame
			playerReadyConfirmationDialog = new PlayerReadyConfirmationDialog(systemObjects_Mgrs.getUI2DMgr().getFrame2D(), true);
			playerReadyConfirmationDialog.systemObjects_SetEnv(systemObjects_Env);
			playerReadyConfirmationDialog.setConfigUIHT(configUIHT);
			playerReadyConfirmationDialog.setActionListener(this);
			// This places the dialog's top-left corner, not its centre, at the frame's centre: a
			// frame at (100, 50) sized 800 by 600 puts the dialog at (500, 350).
			playerReadyConfirmationDialog.setLocation(ui2DMgr.getFrame2D().getLocation().x + ui2DMgr.getFrame2D().getSize().width/2, ui2DMgr.getFrame2D().getLocation().y + ui2DMgr.getFrame2D().getSize().height/2);
			playerReadyConfirmationDialog.doInit();
			
			playerReadyConfirmationDialog.setVisible(true);
			initSession();
			
			// The timer is switched to replay mode only after the dialog has been shown.
			clientTimer.setIsReplay(true);
			
			//Printing free memory
			Runtime runtime = Runtime.getRuntime();
			System.out.println();
			systemObjects_Env.getTraceLog().finer("====================================");
			// The byte count is divided by 1048576 (1024 times 1024) and truncated to whole
			// megabytes, so 157286400 free bytes are logged as 150.
			systemObjects_Env.getTraceLog().finer("Free Memory = " + ((int)(runtime.freeMemory() / 1048576)));
			systemObjects_Env.getTraceLog().finer("====================================");
			System.out.println();								
		}
		catch (Exception ex)
		{
      // Any exception during init is logged and swallowed, so doInit returns normally with
      // whatever objects were built before the failure.
      systemObjects_Env.getErrorLog().severe("Error: " + ex.toString());
      ex.printStackTrace();
		}
	}	
	/**
	 * Alternative init that builds its own ReplayFrame and ReplayMainPanel instead of the 2D UI
	 * manager. Because the frame exists before createReplayMapViewMgr, the map view manager gets a
	 * real frame here; the frame's size comes from the manager's replay config table.
	 */
	public void doInitOld() 
	{		
		try
		{
			// The inner catch already handles every Exception, so the outer catch only sees errors
			// thrown while the inner handler itself runs.
			try
			{
				initSession();
				
				clientTimer.setIsReplay(true);
				this.createReplayFrame();
				this.replayFrame.parseFrameSize(systemObjects_SessionData.getManagerData().getReplayConfigHT());				
				this.createReplayMainPanel();
				this.createReplayMapViewMgr();
				// The frame was created before the main panel existed, so the panel is handed over
				// again here.
				replayFrame.setReplayMainPanel(replayMainPanel);
				
				replayMapViewMgr.doInit();
				replayMapViewMgr.createUI();
				replayMainPanel.doInit();
				replayFrame.doInit();
				// Registers the replay frame as the UI environment's main frame, so code that asks
				// the UI environment for the main frame gets this window.
				systemObjects_Env.getUIEnv().setMainFrame(replayFrame);
				//Printing free memory
				Runtime runtime = Runtime.getRuntime();
				System.out.println();
				systemObjects_Env.getTraceLog().finer("====================================");
				// Unlike doInit, this logs the raw byte count.
				systemObjects_Env.getTraceLog().finer("Free Memory = " + runtime.freeMemory());
				systemObjects_Env.getTraceLog().finer("====================================");
				System.out.println();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
	      systemObjects_Env.getErrorLog().severe("Error: " + ex.toString());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
    	systemObjects_Env.getErrorLog().severe("Error: " + ex.toString());
		}
	}

	/**
	 * Must run before the UI is created. It readies the session objects with the three leading
	 * arguments null, marks the session initialised, and gives every unit property change support;
	 * vehicle and station data are set up only when moduleData enables those modules. An empty
	 * unit array leaves the loop with nothing to do.
	 */
	public void initSessionBeforCreateUI()
	{
		systemObjects_SessionData.makeAllObjectsReady(null, null, null, systemObjects_Env);	
		// isSessionInitialised holds a Boolean object, so a boxed value is stored.
		systemObjects_SessionData.isSessionInitialised = new Boolean(true);
		systemObjects_SessionData.sessionState = SessionData.STATE_INITIALISED;
		//Setting PropertyChangeSupport on all units				
		systemObjects_SessionData.getUnitDataStorage().createPropertyChangeSupportForAllUnits();		
		if(moduleData.useModuleVehicle == true)
		{
			systemObjects_SessionData.getVehicleDataStorage().setAllVehicleDatasInTheSession();
			// Each vehicle's control variable is set from the storage's own ID-name array.
			systemObjects_SessionData.getVehicleDataStorage().setAllVehiclesControlVariable(systemObjects_SessionData.getVehicleDataStorage().vehicleDataIDNamesArray);
		}
		if(moduleData.useModuleStation == true)
		{		
			systemObjects_SessionData.getStationDataStorage().setAllStationDatasInTheSession();
			systemObjects_SessionData.getStationDataStorage().setAllStationsControlVariable(systemObjects_SessionData.getStationDataStorage().stationDataIDNamesArray);
		}
		//Makes position and intention of every unit visible on the map.
		UnitData[] unitData = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();	
		for(int i = 0; i < unitData.length; i++)
		{
			unitData[i].setIsPositionVisibleOnMap(true);
			unitData[i].setIsIntentionVisibleOnMap(true);
		}  		
	}
	public void initSession()
	{
		
	}

	/**
	 * Closes the map view manager while the reference is still set, then clears selected fields.
	 * Fields such as ui2DMgr, replayPlayer, clientTimer and the session data keep their
	 * references. After this, systemObjects_Env is null, so any code path that logs through it
	 * would throw.
	 */
	public void close()
	{
		replayMapViewMgr.close();
		replayFrame = null;   
		answerRecieved = null;  
		codeBase  = null; 
		configUIHT  = null; 
		connectToDatabaseText = null;
		createingDriverText = null;
		systemObjects_Env  = null; 
		noDatabaseConnected = null;
		replayMapViewMgr = null;
		unableToConnectToDatabaseText = null;
		unableToCreateDriverText = null;
		waitingOnAnswerFromDBServer = null;
	}
	public void exit()
	{
		
	}
	/**
	 * Marks the exit as selected by the user.
	 */
	public void exitButtonPressed()
	{
		try
		{
			// Only raises the client's flag; this method does nothing further. If client was never
			// set, the NullPointerException is caught and logged as a warning.
			client.doExitSelectedByUser = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}				
	}
  
  public void setReplayPlayer(ReplayPlayer replayPlayer)
  {
    this.replayPlayer = replayPlayer;     
  }
	/**
	 * Needs replayMapViewMgr (for its mapMgr), the session's logEventVector and clientTimer to
	 * exist. The player is initialised before it is registered for the timer's long-time property,
	 * so it gets time changes only once doInit has run. Each call builds a new player and adds
	 * another listener.
	 */
	private void createReplayPlayer()
	{
		this.replayPlayer = new ReplayPlayer();
		replayPlayer.systemObjects_SetEnv(systemObjects_Env);
		replayPlayer.systemObjects_SetManagers(systemObjects_Mgrs);
		replayPlayer.systemObjects_SetSessionData(systemObjects_SessionData);
		replayPlayer.setReplayMgr(this);
		replayPlayer.setMapMgr(replayMapViewMgr.mapMgr);
		replayPlayer.setEventVector(systemObjects_SessionData.logEventVector);
		replayPlayer.setClientTimer(clientTimer); 
		replayPlayer.setSessionData(systemObjects_SessionData);
		replayPlayer.doInit();
		clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_LONG, replayPlayer);		
	}

  public void setUI2DMgr(UI2DMgr ui2DMgr)
  {
    this.ui2DMgr = ui2DMgr;     
  }
	/**
	 * Stores the manager in systemObjects_Mgrs first, so later lookups through the managers, such
	 * as the dialog owner in doInit, find it. It is flagged as neither manager nor player but
	 * replay, with role IDNr -1. The time-string listener is added only when clientTimer is set,
	 * and it is registered before ui2DMgr.doInit.
	 */
	private void createUI2DMgr()
	{
		ui2DMgr = new UI2DMgr(systemObjects_SessionData);
		systemObjects_Mgrs.setUI2DMgr(ui2DMgr);
		ui2DMgr.setIsManager(false);
		ui2DMgr.setIsPlayer(false);
		ui2DMgr.setIsReplay(true);
		ui2DMgr.systemObjects_SetEnv(systemObjects_Env);
		ui2DMgr.systemObjects_SetManagers(systemObjects_Mgrs);
		ui2DMgr.systemObjects_SetSessionData(systemObjects_SessionData);
		ui2DMgr.setClient(client);
		ui2DMgr.setClientThreadGroup(clientThreadGroup);
		ui2DMgr.setSessionData(systemObjects_SessionData);
		ui2DMgr.setConfigCheckInterface(systemObjects_Env.configCheckOutput);			
		ui2DMgr.setCodeBase(codeBase);
		// clientData must already be set; its connection and IDNr are read here.
		ui2DMgr.setConnection(clientData.getConnection());
		ui2DMgr.setClientIDNr(clientData.getIDNr());
		ui2DMgr.setRoleIDNr(-1);		
		ui2DMgr.setModuleData(moduleData);
		ui2DMgr.setClientTimer(clientTimer);
		ui2DMgr.setConfigHT(configHT);
		ui2DMgr.setConfigUIHT(configUIHT);
		ui2DMgr.setSessionLog(systemObjects_Mgrs.getSessionLogClientMgr());
		
		//Letting the UI follow the clientTimer's time string.
		if(clientTimer != null)
		{
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ui2DMgr);
		}
		ui2DMgr.doInit();
		// The logo button is optional; when present, its clicks reach actionPerformed, which
		// invalidates all 2D panels.
		if(ui2DMgr.getBasePanelsMgr().getLoggaSoftButton() != null)
			ui2DMgr.getBasePanelsMgr().getLoggaSoftButton().addActionListener(this);
		client.setUI2DMgr(ui2DMgr);
	}

	private void setReplayInfoPanel(ReplayInfoPanel replayInfoPanel)
	{
		this.replayInfoPanel = replayInfoPanel;
	}		
	/**
	 * Builds the info panel from the UI text table only; a failure is logged as a warning and
	 * leaves the field as far as it got.
	 */
	private void createReplayInfoPanel()
	{
		try
		{
			replayInfoPanel = new ReplayInfoPanel();
			replayInfoPanel.setConfigUIHT(configUIHT);
			replayInfoPanel.doInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + ex.toString());
		}							
	}
	//*************************************************************
	//Database
	//*************************************************************
	private String createingDriverText = "";
	/**
	 * Reads the key "weldelor.client.replay.database.ui.DatabaseManagementPanel-CreateingDriver"
	 * from the table. If the value is missing, empty or the text "null" in any case (for example
	 * "NULL"), the English default is used. A non-String value or a null table throws inside the
	 * try and is logged; the field keeps its previous value, which for the initial "" also leads
	 * to the default.
	 */
	private void parseCreateingDriverText(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseManagementPanel" + "-" + "CreateingDriver");
			createingDriverText =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
		}
		if(createingDriverText == null || createingDriverText.length() == 0 || createingDriverText.equalsIgnoreCase("null"))
		{
			createingDriverText = "Creating database driver";
		}							
	}	
	private String driverCreatedText = "";
	/**
	 * Same lookup and fallback rule as parseCreateingDriverText, for the DriverCreated key.
	 */
	private void parseDriverCreatedText(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseManagementPanel" + "-" + "DriverCreated");
			driverCreatedText =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
		}
		if(driverCreatedText == null || driverCreatedText.length() == 0 || driverCreatedText.equalsIgnoreCase("null"))
		{
			driverCreatedText = "Database driver created";
		}							
	}	
	private String unableToCreateDriverText = "";
	/**
	 * Same lookup and fallback rule, for the UnableToCreateDriver key.
	 */
	private void parseUnableToCreateDriverText(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseManagementPanel" + "-" + "UnableToCreateDriver");
			unableToCreateDriverText =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
		}
		if(unableToCreateDriverText == null || unableToCreateDriverText.length() == 0 || unableToCreateDriverText.equalsIgnoreCase("null"))
		{
			unableToCreateDriverText = "Unable to create database driver";
		}							
	}	
	private String connectToDatabaseText = "";
	/**
	 * Same lookup and fallback rule, for the ConnectToDatabase key.
	 */
	private void parseConnectToDatabaseText(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseManagementPanel" + "-" + "ConnectToDatabase");
			connectToDatabaseText =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
		}
		if(connectToDatabaseText == null || connectToDatabaseText.length() == 0 || connectToDatabaseText.equalsIgnoreCase("null"))
		{
			connectToDatabaseText = "Connecting database";
		}							
	}	
	private String databaseConnectedText = "";
	/**
	 * Same lookup and fallback rule, for the DatabaseConnected key.
	 */
	private void parseDatabaseConnectedText(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseManagementPanel" + "-" + "DatabaseConnected");
			databaseConnectedText =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
		}
		if(databaseConnectedText == null || databaseConnectedText.length() == 0 || databaseConnectedText.equalsIgnoreCase("null"))
		{
			databaseConnectedText = "Database connected";
		}							
	}	
	private String unableToConnectToDatabaseText = "";
	/**
	 * Same lookup and fallback rule, for the UnableToConnectToDatabase key.
	 */
	private void parseUnableToConnectToDatabaseText(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseManagementPanel" + "-" + "UnableToConnectToDatabase");
			unableToConnectToDatabaseText =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
		}
		if(unableToConnectToDatabaseText == null || unableToConnectToDatabaseText.length() == 0 || unableToConnectToDatabaseText.equalsIgnoreCase("null"))
		{
			unableToConnectToDatabaseText = "Unable to Connect to database";
		}							
	}	
	private String waitingOnAnswerFromDBServer = "";    
	/**
	 * Same rule, but the key belongs to DatabaseQueryShellPanel rather than
	 * DatabaseManagementPanel.
	 */
	private void parseWaitingOnAnswerFromDBServer(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseQueryShellPanel" + "-" + "WaitingOnAnswerFromDBServer");
			waitingOnAnswerFromDBServer =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
		}
		if(waitingOnAnswerFromDBServer == null || waitingOnAnswerFromDBServer.length() == 0 || waitingOnAnswerFromDBServer.equalsIgnoreCase("null"))
		{
			waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
		}							
	}
	private String answerRecieved = "";    
	/**
	 * Same rule, for the DatabaseQueryShellPanel AnswerRecieved key.
	 */
	private void parseAnswerRecieved(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseQueryShellPanel" + "-" + "AnswerRecieved");
			answerRecieved =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
		}
		if(answerRecieved == null || answerRecieved.length() == 0 || answerRecieved.equalsIgnoreCase("null"))
		{
			answerRecieved = "Answer recieved";
		}							
	}
	private String   noDatabaseConnected = "";
	/**
	 * Same rule, for the DatabaseQueryShellPanel NoDatabaseConnected key.
	 */
	private void parseNoDatabaseConnected(Hashtable configUIHT)
	{
		try
		{
			String valueString = (String)configUIHT.get("weldelor.client.replay.database.ui.DatabaseQueryShellPanel" + "-" + "NoDatabaseConnected");
			noDatabaseConnected =  valueString;
		} 
		catch (NumberFormatException ne)
		{
			ne.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.replay.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();		
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.replay.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
		}
		if(noDatabaseConnected == null || noDatabaseConnected.length() == 0 || noDatabaseConnected.equalsIgnoreCase("null"))
		{
			noDatabaseConnected = "--- No Database Connected ---";
		}							
	}

	private ReplayMainPanel      replayMainPanel;
	private ReplayMapViewMgr     replayMapViewMgr;
	/**
	 * Cached from the map view manager after its doInit; replayReadyConfirmationDialogConfermed
	 * lays it out.
	 */
	private ReplayMapViewPanel   replayMapViewPanel;
	
	/**
	 * Package-visible; set in doInit and set to null once its OK button is pressed.
	 */
	PlayerReadyConfirmationDialog    playerReadyConfirmationDialog;
	/**
	 * Created only by createReplayReadyConfirmationDialog and set to null once confirmed.
	 */
	private ManagerReadyConfirmationDialog replayReadyConfirmationDialog;
	
	private void setReplayMainPanel(ReplayMainPanel replayMainPanel)
	{
		this.replayMainPanel = replayMainPanel;
	}	
	public ReplayMainPanel getReplayMainPanel()
	{
		return replayMainPanel;
	}	
	private void createReplayMainPanel()
	{
		replayMainPanel = new ReplayMainPanel();
		replayMainPanel.systemObjects_SetEnv(systemObjects_Env);
		replayMainPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		replayMainPanel.setReplayMgr(this);
	}
	//*********************************************
	//UI action receivers 
	//*********************************************
	private void processRequestStep()
	{
		
	}
	
	//*********************************************
	//UI post methods
	//*********************************************		
	public void setFootText(String text, Integer messageTypeIDNr)
	{
		// Needs replayFrame, which exists only after doInitOld or setReplayFrame.
		replayFrame.getReplayFootPanel().setFootText(text, messageTypeIDNr);
	}
	
	private void setReplayMapViewMgr(ReplayMapViewMgr replayMapViewMgr)
	{
		this.replayMapViewMgr = replayMapViewMgr;
	}	
	public ReplayMapViewMgr getReplayMapViewMgr()
	{
		return replayMapViewMgr;
	}
	/**
	 * ui2DMgr, replayFrame and clientTimer are passed as they are when this is called, so the
	 * objects that should reach the manager must be set first. The field is assigned before doInit
	 * runs, so after a failure it holds a partly set up manager and replayMapViewPanel keeps its
	 * old value.
	 */
	private void createReplayMapViewMgr()
	{
		try
		{
			this.replayMapViewMgr  = new ReplayMapViewMgr();
			//Setting systemObjects_
			replayMapViewMgr.systemObjects_SetEnv(systemObjects_Env);
			replayMapViewMgr.systemObjects_SetManagers(systemObjects_Mgrs);			
			replayMapViewMgr.setCodeBase(codeBase);
			replayMapViewMgr.setConfigHT(configHT);
			replayMapViewMgr.setConfigUIHT(configUIHT);
			replayMapViewMgr.setSessionData(systemObjects_SessionData);
			replayMapViewMgr.setConfigCheckInterface(configCheckOutput);
			replayMapViewMgr.setClientData(clientData);
			replayMapViewMgr.setReplayFrame(replayFrame);
			replayMapViewMgr.setClientTimer(clientTimer);		
			replayMapViewMgr.setReplayMgr(this);            
			replayMapViewMgr.setUI2DMgr(ui2DMgr);
			replayMapViewMgr.doInit();
			replayMapViewPanel = replayMapViewMgr.getReplayMapViewPanel();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error: " + ex.toString());			
		}
	}
	
	public ReplayMapViewPanel getReplayMapViewPanel()
	{
		return replayMapViewPanel;
	}	

  //*********************************************
  //Managing server incomming
  //*********************************************	
  public void propertyChange(PropertyChangeEvent event)
  {
  }
  //Parsing the message and do the work.
  public void parseMessage(Message message)
  {
    try
    { 
      // Messages for receiver modules 6, 7 or 8 are skipped. All others are dispatched by
      // messageTypeIDNr; types not listed here, like 220 and 407, cause no action. For example,
      // type 406 reaches setSessionReady and type 428 reaches processSaveSessionDone.
      if(message.receiverModuleIDNr != 6 &&
         message.receiverModuleIDNr != 7 &&
         message.receiverModuleIDNr != 8)
      {
        //Managing incomming messages
				if(message.messageTypeIDNr == 802)
				{
					parseMessageUnitSetState(message);
				}
        else if(message.messageTypeIDNr == 220)
        {
					//Ignored in replay
        }
        else if(message.messageTypeIDNr == 406)
        {
					setSessionReady();
        }
        else if(message.messageTypeIDNr == 407)
        {
					//Ignored in replay
        }
        else if(message.messageTypeIDNr == 408)
        {       
					pauseSession();
        }
				else if(message.messageTypeIDNr == 409)
        {       
					stopSession();
        }
        else if(message.messageTypeIDNr == 412)
        {
					parseMessageSessionSetTime(message);
        }
        else if(message.messageTypeIDNr == 414)
        {
        	parseMessageSessionTimeSync(message);
        }
        else if(message.messageTypeIDNr == 413)
        {
					parseMessageSessionSetWind(message);
        }
        else if(message.messageTypeIDNr == 429)
        {
        	processSaveSessionError(message);
        }
        else if(message.messageTypeIDNr == 430)
        {
        	processSaveSaveSessionNameExist(message);
        }
        else if(message.messageTypeIDNr == 428)
        {
        	processSaveSessionDone(message);
        }
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      // A failing handler is logged as a warning, so one bad message does not stop later ones.
      this.systemObjects_Env.getErrorLog().warning("Error : " + ex.toString());    
    }
  }

  private void parseMessageSessionSetTime(Message message)
  {    
  }  
  private void parseMessageSessionTimeSync(Message message)
  {    
    try
    {
    	// A time-sync message is answered by calling sendMessageSessionTimeSync; on failure, the
    	// message's whole table is logged.
    	sendMessageSessionTimeSync();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      this.systemObjects_Env.getErrorLog().warning("Error: " + message.ht);
    }
  }  
  private void parseMessageSessionSetWind(Message message)
  {    
  }
  private void parseMessageUnitSetState(Message message)
  {    
  }

	public void sendMessageSessionTimeSync()
  {
  }
	private void sendRequestSessionData()
	{
		try
		{		
			// The message carries an empty table; the capacity of 5 is only an initial size. It
			// goes from this client's IDNr to the server with type 211 and is put in the
			// connection's send queue.
			Hashtable messageHT = new Hashtable(5);
			clientData.getConnection().putMessageInSendQueueHT(
        new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3,
                    211, messageHT));				
		}
        catch(Exception ex)
		{
			ex.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}				
	}
	//******************************************************
	//Sessions statuses
	//******************************************************
	/**
	 * Sets status READY in the session and creates the replay player.
	 */
	private void setSessionReady()
	{		
		// State is READY before the timer starts and the player exists, so the start button can be
		// pressed as soon as it is enabled.
		systemObjects_SessionData.sessionState = SessionData.STATE_READY;	
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(true);
		
		// The timer starts before createReplayPlayer registers the player on it.
		clientTimer.start();
		
    createReplayPlayer();
	}
	/**
	 * Sets status RUNNING in the session.
	 */
	public void startSession()
	{		
		// While running, only pause and stop are enabled; save stays off until the session is
		// stopped or a save reply arrives.
		systemObjects_SessionData.sessionState = SessionData.STATE_RUNNING;
		clientTimer.setTimeRunning(true);
		
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(true);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().stopButton.setEnabled(true);
	}
	/**
	 * Saving session
	 */
	public void saveSession()
	{
		// The timer is halted and every control button is disabled while the save dialog and
		// request are pending. If the dialog returns an empty name, nothing is sent and the
		// buttons stay disabled.
		systemObjects_SessionData.sessionState = SessionData.STATE_SAVEING;
		clientTimer.setTimeRunning(false);
		
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().stopButton.setEnabled(false);
		saveSessionStart();
	}	
	/**
	 * Sets status PAUSED in the session.
	 */
	public void pauseSession()
	{		
		// Start is enabled again so the replay can resume; the stop button keeps the state
		// startSession gave it.
		systemObjects_SessionData.sessionState = SessionData.STATE_PAUSED;
		clientTimer.setTimeRunning(false);
		
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(true);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false);
	}
	/**
	 * Sets status STOPPED in the session.
	 */
	public void stopSession()
	{		
		// After a stop, only save is enabled, so the replay cannot be started again from these
		// buttons.
		systemObjects_SessionData.sessionState = SessionData.STATE_STOPPED;
		clientTimer.setTimeRunning(false);
		
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(true);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().stopButton.setEnabled(false);
	}
	/**
	 * Stopping the session and exiting the session
	 */
	public void exitSession()
	{
	// Sets the same state as stopSession but disables every button, including save, then sends a
	// type-405 message to the server with an empty table; a send failure is only logged.
	systemObjects_SessionData.sessionState = SessionData.STATE_STOPPED;
		clientTimer.setTimeRunning(false);
		
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().stopButton.setEnabled(false);
		try
		{
			Hashtable messageHT = new Hashtable(5);
			clientData.getConnection().putMessageInSendQueueHT(
        new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 4,
												405, messageHT));							
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:");
		}
	}
	//*******************************************************************************
	//UI event listeners
	//*******************************************************************************
	public void actionPerformed(ActionEvent e)
	{
			// Events are matched in order: logo button, player-ready OK, replay-ready OK, then the
			// two Window menu items. Menu items are matched by their label text, so a change to
			// the menu text changes which branch runs.
			if(e.getSource() == ui2DMgr.getBasePanelsMgr().getLoggaSoftButton())
			{
				ui2DMgr.getFrame2D().invalidateAllPanelsLoggaPressed();
			}
			//Player ready to start the session
			else if(e.getSource() == playerReadyConfirmationDialog.okButton)
			{
				// The dialog is hidden, disposed and its reference dropped, then the 2D panels are
				// invalidated as if the logo button had been pressed.
				playerReadyConfirmationDialog.setVisible(false);
				playerReadyConfirmationDialog.dispose();
				playerReadyConfirmationDialog = null;
				if(ui2DMgr != null)
				{
					ui2DMgr.getFrame2D().invalidateAllPanelsLoggaPressed();
				}
			}
			else if(e.getSource() == replayReadyConfirmationDialog.okButton)
			{
				this.replayReadyConfirmationDialogConfermed();
			}
			//Window menu
			else if(e.getActionCommand().equals(replayFrame.getReplayMenuBar().menuWindowUpdate.getText()))
			{
				// Both branches resync the native screen, whatever the session state.
				if(systemObjects_SessionData.sessionState != SessionData.STATE_RUNNING && 
  				systemObjects_SessionData.sessionState != SessionData.STATE_PAUSED)
				{
					replayFrame.syncNativeScreen();
					}
				else
				{
					replayFrame.syncNativeScreen();
				}
			}
			else if(e.getActionCommand().equals(replayFrame.getReplayMenuBar().menuWindowProcess.getText()))
			{
				// The process frame is shown only when the UI environment has one.
				if(systemObjects_Env.getUIEnv().getProcessFrame() != null)
				{
					systemObjects_Env.getUIEnv().getProcessFrame().setVisible(true);
				}
			}
	}   			
	/**
	 * Owned by replayFrame; this manager is its action listener, so its OK button comes back to
	 * the replay-ready branch of actionPerformed.
	 */
	private void createReplayReadyConfirmationDialog()
	{
		replayReadyConfirmationDialog = new ManagerReadyConfirmationDialog(replayFrame);
		replayReadyConfirmationDialog.systemObjects_SetEnv(systemObjects_Env);
		replayReadyConfirmationDialog.setConfigUIHT(configUIHT);
		replayReadyConfirmationDialog.setActionListener(this);
		replayReadyConfirmationDialog.doInit();
		replayReadyConfirmationDialog.setVisible(true);
	}

	private void replayReadyConfirmationDialogConfermed()
	{
		replayReadyConfirmationDialog.setVisible(false);
		replayReadyConfirmationDialog.dispose();
		replayReadyConfirmationDialog = null;
		// When the config check output is showing a config error, the replay frame is iconified
		// before the layout pass.
		if(systemObjects_Env.configCheckOutput.isDisplaingConfigError() == true)
		{
			replayFrame.setState(Frame.ICONIFIED);
		}
	 // The map panel is laid out before the frame, and the native screen is synced last.
	 replayMapViewPanel.doLayout();
		replayFrame.doLayout();
		replayFrame.syncNativeScreen();
	}	
	public void insertText(String text, Integer messageTypeIDNr)
	{
		
	}	
	public void toFront()
	{
		
	}	
	public void setExtendedState(int state)
	{
		
	}
	public void setVisible(boolean visible)
	{
		
	}	
    //Used to storeSaveSession
	private String newSessionLogName = "";
	/**
	 * Asks the user for a new session log name via the session log file tools. The name is kept in
	 * a field so that processSaveSaveSessionNameExist can quote it. The request (type 427) carries
	 * the new name, the current session ID as the old name, and replayPlayer.currentEventNr, so
	 * replayPlayer must already exist.
	 */
	private void saveSessionStart()
	{
		newSessionLogName = systemObjects_Mgrs.getSessionLogFileTools().saveNewSessionLogFileDialog(replayFrame);
		if(newSessionLogName.length() > 0)
		{
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("NewSessionLogName", newSessionLogName);
			messageHT.put("OldSessionLogName", systemObjects_SessionData.sessionID);
			messageHT.put("LogEventNr", new Integer(replayPlayer.currentEventNr));
      Message message = new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3,
                                    427, messageHT);
			clientData.getConnection().putMessageInSendQueueHT(message);
		}
	}	
	private void processSaveSessionError(Message message)
	{
        // Reply to a failed save: it reads the new directory name and the log directory path from
        // the message and builds a localised error text.
        String newSessionLogDirectoryName = (String)message.ht.get("NewSessionLogDirectoryName");
        String sessionLogDirectoryPath = (String)message.ht.get("SessionLogDirectoryPath");
        String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile") + " : " + newSessionLogDirectoryName + "\nAt : " + sessionLogDirectoryPath;
        // The error window flag is forced on only for this one warning and then restored, so the
        // user sees a window without changing the filter's setting for later errors. The log's
        // filter must be an ErrorLogFilter, or the cast fails.
        boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
        ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
        systemObjects_Env.getErrorLog().warning(errorSt);
        ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;			
        // After a failed save, start and save are usable again and pause stays off.
        systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(true);
        systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(true);
        systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false);
	}
	private void processSaveSaveSessionNameExist(Message message)
	{
        // Reply saying the chosen name already exists; the text wraps newSessionLogName between
        // two localised parts, then the same one-time error window and button reset as
        // processSaveSessionError follow.
        String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.ReplayMgr", "ProcessSaveSaveSessionNameExist_Text1") + " '" + newSessionLogName + "' " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.ReplayMgr", "ProcessSaveSaveSessionNameExist_Text2");
        boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
        ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = true;
        systemObjects_Env.getErrorLog().warning(errorSt);
        ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;     
        systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(true);
        systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(true);
        systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false);
	}	
	
	private void processSaveSessionDone(Message message)
	{
		// showMessageDialog is modal, so the buttons are enabled again only after the user closes
		// the dialog.
		JOptionPane.showMessageDialog(replayFrame, 
                    systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.ReplayMgr", "ProcessSaveSessionDone_Text")
										, systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.replay.ReplayMgr", "ProcessSaveSessionDone_WindowTitle")									
                    , JOptionPane.INFORMATION_MESSAGE);	
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().startButton.setEnabled(true);
		systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().saveButton.setEnabled(true);
            systemObjects_Mgrs.getBasePanelsMgr().getReplayControlPanel().pauseButton.setEnabled(false); 
	}	

	/**
	 * Converts the given time to seconds: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723. The values
	 * are not range checked, so 0, 90, 0 gives 5400, the same as 1, 30, 0. The player is stepped
	 * to that time before the timer is set, and replayPlayer must already exist.
	 */
	public void gotoTime(int hours, int mins, int secs) {
		int time = hours*60*60 + mins*60 + secs;
		replayPlayer.step(time, true);
		clientTimer.setTime(time);
	}
}
