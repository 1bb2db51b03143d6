package weldelor.server.server;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.scenario.ScenarioTools;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.server.ammunition.AmmunitionSimulation;
import weldelor.server.assignment.AssignmentServerMgr;
import weldelor.server.diary.DiaryMgr;
import weldelor.server.fire.FireSimulation;
import weldelor.server.location.LocationServerMgr;
import weldelor.server.mail.MailMgr;
import weldelor.server.map.MapMgr;
import weldelor.server.object.ObjectSimulation;
import weldelor.server.osm.OsmServerMgr;
import weldelor.server.person.PersonSimulation;
import weldelor.server.personnel.PersonnelServerMgr;
import weldelor.server.scenario.ScenarioParser;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.smoke.SmokeMgr;
import weldelor.server.smoke.SmokeSender;
import weldelor.server.station.StationServerMgr;
import weldelor.server.symbol.SymbolServerMgr;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.server.tracer.TracerServerMgr;
import weldelor.server.unit.UnitSimulation;
import weldelor.server.unit.uav.UAVMgr;
import weldelor.server.vehicle.VehicleServerMgr;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.tools.FileTools;
import java.io.File;
import java.util.Hashtable;

/**
 * Holds the objects of one server session. The setters for Environment, Managers, config, storages
 * and module data must be called before doInit, which builds the session data and prepares the
 * session log directory.
 */
public class SessionMgr implements ConnectionMgrInterface {

	// The Log for this session
	private LogServer sessionLog;
	
	private String logXMLSt = "";
	protected ConfigCheckInterface configCheckOutput;
	
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;

	private SessionIDLog sessionIDLog;
	
	// The thread group of the session
	public ThreadGroup sessionThreadGroup;
	
	/** 
	 * Sets the Environment manager object 
	 * @param systemObjects_Env Object which holds all system objects
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	
	/** 
	 * Sets the Managers managers object
	 * @param systemObjects_Mgrs Object containing all the different managers 
	 */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	// The priority of the sessionThread
	public int sessionThreadGroupPriority = 3;

	// set the sessionThread sleep lenght in miliseconds 
	public int sessionThreadSleepLenght = 20;
	
	private Hashtable configHT; //the Settings Table

	private Hashtable licenseInfoHT; //The License information hashtable

	// The storage to store all connections
	private ClientDataStorage clientDataStorage;
	/**
	 * Kept apart from clientDataStorage; only clientDataStorage is passed on to the managers
	 * created here.
	 */
	private ClientDataStorage xmlClientDataStorage;

	public XmlComMgr xmlComMgr;

	private ManagerDataStorage managerDataStorage;

	private SessionData sessionData;

	private SessionDataMgr sessionDataMgr;

	private Server server;
	private ScenarioParser scenarioParser;


	public void setConfigHT(Hashtable configHT) {
		this.configHT = configHT;
	}
	
	public void setLicenseInfoHT(Hashtable licenseInfoHT) {
		this.licenseInfoHT = licenseInfoHT;
	}
	
	public void setClientDataStorage(ClientDataStorage clientDataStorage) {
		this.clientDataStorage = clientDataStorage;
	}
	
	
	
	

	public void setXmlClientDataStorage(ClientDataStorage xmlClientDataStorage) {
		this.xmlClientDataStorage = xmlClientDataStorage;
	}

	public void setXmlComMgr(XmlComMgr xmlComMgr) {
		this.xmlComMgr = xmlComMgr;
	}

	public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
		this.managerDataStorage = managerDataStorage;
	}

	public SessionDataMgr getSessionDataMgr() {
		return sessionDataMgr;
	}


	public void setServer(Server server) {
		this.server = server;
	}


	public void setScenarioParser(ScenarioParser scenarioParser) {
		this.scenarioParser = scenarioParser;
	}

	private String serverHomeDirectory = "";

	/** Sets the directory where the server was started from
	 * @param serverHomeDirectory
	 */
	public void setServerHomeDirectory(String serverHomeDirectory) {
		this.serverHomeDirectory = serverHomeDirectory;
	}

	// The moduleData
	private ModuleData moduleData = null;
	
	/** 
	 * Sets the module data which is used to decide what modules this session should 
	 * use. If a module is not to be used the functionality for that module in the
	 * server will consequently be skipped and is thus not used.
	 * @param moduleData
	 */
	public void setModuleData(ModuleData moduleData) {
		// Read by gameLoopDo and gameLoopDoSimulation without a null check, and passed on to
		// SessionData in doInit, so it must be set before either.
		this.moduleData = moduleData;
	}
	
	/** 
	 * Gets the module data
	 * @return Module data, see other info in setModuleData method
	 */
	public ModuleData getModuleData() {
		return moduleData;
	}
	
	// server side scenario management tools
	private ScenarioTools scenarioTools = null;
	
	private void createScenarionTools() {
		scenarioTools = new ScenarioTools();
		scenarioTools.systemObjects_SetEnv(systemObjects_Env);
		scenarioTools.systemObjects_SetManagers(systemObjects_Mgrs);
		scenarioTools.systemObjects_SetSessionData(sessionData);
		scenarioTools.doInit();
	}
	
	private SystemStateMgr systemStateMgr;
	public void setSystemStateMgr(SystemStateMgr systemStateMgr) {
		this.systemStateMgr = systemStateMgr;
	}
	
	SessionConfigParser sessionConfigParser = null;

	private void createSessionConfigParser() {
		sessionConfigParser = new SessionConfigParser();
		sessionConfigParser.systemObjects_SetEnv(systemObjects_Env);  //Make sure systemObjects_Env & systemObjects_Mgrs is created
		sessionConfigParser.systemObjects_SetManagers(systemObjects_Mgrs);  //Make sure systemObjects_Env & systemObjects_Mgrs is set before this object is initialized!
		sessionConfigParser.doInit();
	}




	/**
	 * Initializes the class variables, needs to be called before object is used
	 */
	public void doInit() {

		// Any exception in the steps below is only printed, and the remaining steps are skipped.
		// The session is then left half initialised, for example with no SessionDataMgr or
		// SessionIDLog.
		try {
			// Both helpers hand systemObjects_Env and systemObjects_Mgrs to the objects they
			// create, so systemObjects_SetEnv and systemObjects_SetManagers must be called before
			// doInit.
			createSessionConfigParser();
			createScenarionTools();

			//Create a session thread group
			sessionThreadGroup = new ThreadGroup("Session");

			//Create the SessionData object 
			createSessionData();

			//make sure all modules have the Managers if they have not already got it
			sessionData.systemObjects_SetManagers(systemObjects_Mgrs);

			//create the SessionDataMgr
			createSessionDataMgr();
			
			// Runs after createSessionData, because the scenario server manager is built from the
			// sessionData created there.
			systemObjects_Mgrs.createScenarioServerMgr(moduleData, sessionData);

			// The XML communication manager is optional; without it this wiring is skipped.
			if(xmlComMgr != null) {
				xmlComMgr.setSessionData(sessionData);
			}

			// Created here but set up only after the log root path has been resolved below.
			sessionIDLog = new SessionIDLog();

			//Get the parameter for the client info log file, location
			setSessionLogFilePath(configHT);

			// Use serverHomeDirectory to make the logRootPath absolute
			try {
				FileTools fileTools = new FileTools();
				systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath = fileTools.createAbsolutePath(
						serverHomeDirectory, systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath, null);

				// The path gets a trailing separator so file names can be appended to it directly.
				systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath = fileTools.addFileSeparatorLastInPath(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);

				// Create the logRootPath directory if it does not exist
				if (new File(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath).exists() == false) {
					fileTools.createDir(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath, null);
				}
			} catch (Exception e) {
				// A failure to resolve or create the directory is only warned about.
				// Initialisation continues, and the same path is still handed to sessionIDLog
				// below.
				systemObjects_Env.getErrorLog().warning( "Unable to create session Log Directory ='" + systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath + "'");
			}

			//Initiate the SessionIDLog
			sessionIDLog.setSessionLogFilePath(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);
			sessionIDLog.doInit();


			// print the configured directories
			systemObjects_Env.getInfoLog().info(""); 
			systemObjects_Env.getInfoLog().info("Config Directory : "); 
			systemObjects_Env.getInfoLog().info("Config Directory : Server home directory = '" + serverHomeDirectory + "'");
			systemObjects_Env.getInfoLog().info("Config Directory : Session log directory = '" + systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath  + "'");

			systemObjects_Env.getInfoLog().info("Config Directory : "); 
			systemObjects_Env.getInfoLog().info(""); 

		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	// ========================================================================================
	// Main game loop
	/**
	 * This method is used to call the game loop methods in 
	 * other classes in the server
	 */
	public void gameLoopDo () {

		// Each module runs only if moduleData enables it and its manager exists in
		// systemObjects_Mgrs. moduleData must be set before the loop runs.
		if(moduleData.useModuleVehicle && systemObjects_Mgrs.getVehicleServerMgr() != null) {
			systemObjects_Mgrs.getVehicleServerMgr().gameLoopDo();
		}

	}
	
	/**
	 * This is just used for use in game mode for the server
	 */
	public void gameLoopDoSimulation() {
		
		//Modules
		if(moduleData.useModuleVehicle && systemObjects_Mgrs.getVehicleServerMgr() != null) {
			systemObjects_Mgrs.getVehicleServerMgr().gameLoopDoSimulation();
		}
		
		// Modules are stepped in this fixed order on every tick, with the session config UI
		// manager last.
		if(moduleData.useModuleAid && systemObjects_Mgrs.getAidMgr() != null) {
			systemObjects_Mgrs.getAidMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleBomb && systemObjects_Mgrs.getBombMgr() != null) {
			systemObjects_Mgrs.getBombMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleFuel && systemObjects_Mgrs.getFuelMgr() != null) {
			systemObjects_Mgrs.getFuelMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleItem && systemObjects_Mgrs.getItemMgr() != null) {
			systemObjects_Mgrs.getItemMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleMoney && systemObjects_Mgrs.getMoneyMgr() != null) {
			systemObjects_Mgrs.getMoneyMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleSupply && systemObjects_Mgrs.getSupplyMgr() != null) {
			systemObjects_Mgrs.getSupplyMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleTransport && systemObjects_Mgrs.getTransportMgr() != null) {
			systemObjects_Mgrs.getTransportMgr().gameLoopSimulationServer();
		}
		
		if(moduleData.useModuleWater && systemObjects_Mgrs.getWaterMgr() != null) {
			systemObjects_Mgrs.getWaterMgr().gameLoopSimulationServer();
		}
		
		//Managers
		if(systemObjects_Mgrs.getSessionConfigUIMgrServer() != null) {
			systemObjects_Mgrs.getSessionConfigUIMgrServer().gameLoopDoServer();
		}
		
	}



	/**
	 * The setters run before doInit. The unit info display storage is reached through sessionData
	 * only after doInit and is then given the same config check output, Environment and Managers.
	 */
	private void createSessionData() {
		sessionData = new SessionData();
		// make sure to do this before init
		sessionData.systemObjects_SetEnv(systemObjects_Env);
		sessionData.systemObjects_SetManagers(systemObjects_Mgrs);
		sessionData.setModuleData(moduleData);
		sessionData.setConfigCheckInterface(configCheckOutput);
		sessionData.doInit(systemObjects_Env, systemObjects_Mgrs);

		sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(configCheckOutput);

		sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(systemObjects_Env);
		sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(systemObjects_Mgrs);
	}

	/**
	 * Must run after createSessionData, since it passes in the sessionData built there. smokeMgr
	 * is passed as it stands at this moment.
	 */
	private void createSessionDataMgr() {
		sessionDataMgr = new SessionDataMgr();
		// make sure to do this before init
		sessionDataMgr.systemObjects_SetEnv(systemObjects_Env);
		sessionDataMgr.systemObjects_SetManagers(systemObjects_Mgrs);
		sessionDataMgr.systemObjects_SetSessionData(sessionData);
		sessionDataMgr.setConnection(null);
		sessionDataMgr.setManagerDataStorage(managerDataStorage);
		sessionDataMgr.setClientDataStorage(clientDataStorage);
		sessionDataMgr.setSmokeMgr(smokeMgr);
		sessionDataMgr.doInit();
	}


	@Override
	protected void finalize(){
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	/**
	 * Does the same as finalize. The created objects are disposed before the given references are
	 * dropped. Each created object is null-checked and nulled, so a second call, such as finalize
	 * after dispose, disposes nothing twice.
	 */
	public void dispose() {
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	private void disposeAllGivenObjects() {

		
		sessionThreadGroup = null;
		clientDataStorage = null;

		configHT = null;
		logFile = null;
		logXMLSt = null;
		managerDataStorage = null;
		server = null;
		serverHomeDirectory = null;
		sessionIDLog = null;
	}

	private void disposeAllCreatedObjects() {
		if (simulationTimer != null) {
			simulationTimer.dispose();
			simulationTimer = null;
		}


		if (sessionLog != null) {
			sessionLog.dispose();
			sessionLog = null;
		}

		if (fireSimulation != null) {
			fireSimulation.dispose();
			fireSimulation = null;
		}

		if (unitSimulation != null) {
			unitSimulation.dispose();
			unitSimulation = null;
		}

		if (objectSimulation != null) {
			objectSimulation.dispose();
			objectSimulation = null;
		}

		if (personSimulation != null) {
			personSimulation.dispose();
			personSimulation = null;
		}

		if (sessionData != null) {
			sessionData.dispose();
			sessionData = null;
		}
		
		if (mapMgr != null) {
			mapMgr.dispose();
			mapMgr = null;
		}
		
		if (symbolServerMgr != null) {
			symbolServerMgr.dispose();
			symbolServerMgr = null;
		}

		if(mailMgr != null) {
			mailMgr.dispose();
			mailMgr = null;
		}

		if(diaryMgr != null) {
			diaryMgr.dispose();
			diaryMgr = null;
		}
		if(eventQueue != null) {
			// The event queue is cleared through disposeAllMembers rather than a dispose method.
			eventQueue.disposeAllMembers();
			eventQueue = null;
		}
		if (scenarioParser != null) {
			scenarioParser.dispose();
			scenarioParser = null;
		}
	}


	/**
	 * Calls exitSession if the sessionState is "ready", "running" or "paused" and closes all 
	 * connections to clients and the manager. Then it deletes all simulation objects.
	 *
	 */
	public void close() {
		// Every exception is caught and logged as one warning. A failure at any step skips the
		// steps after it, including deleteAllSimulationObjects.
		try {
			// exitSession runs only in the ready, running or paused state. In any other state the
			// connections are still closed.
			if (sessionData.sessionState.equals(SessionData.STATE_READY) || sessionData.sessionState.equals(SessionData.STATE_RUNNING)
					|| sessionData.sessionState.equals(SessionData.STATE_PAUSED)) {
				exitSession();
			}

			if (sessionData != null && sessionData.getRoleDataStorage() != null && sessionData.getRoleDataStorage().getRoleDataArray() != null) {
				RoleData[] roles = sessionData.getRoleDataStorage().getRoleDataArray();
				for (int i = 0; i < roles.length; i++) {
					if (roles[i] != null) {
						//Close the client connection if its there
						if(roles[i].clientData != null && roles[i].clientData.getConnection() != null) {
							roles[i].clientData.getConnection().close();
						}
					}
					else {
						// A null slot is logged with its index and the array length and then
						// skipped, so the remaining roles are still closed.
						systemObjects_Env.getErrorLog().warning("RoleData = null, Array pos=" + i + ", Array length=" + roles.length);
					}
				}
			}
			// The manager connection is closed only when a manager is attached.
			if (managerDataStorage.theManagerData != null) {
				managerDataStorage.theManagerData.clientData.getConnection().close();
			}
			deleteAllSimulationObjects();

		} catch (Exception e) {
			systemObjects_Env.getErrorLog().warning("Error" + e.toString());
		}
	}



	/**
	 * This method converts the time in sec to "hh:mm:ss"
	 *	@param timeSeconds A long that is the time in seconds that will make the output string
	 */
	public String getTimeSt(long timeSeconds) {
		// Converts seconds to "hh:mm:ss". For 3725: m = 62, h = 1, m becomes 2, seconds become 5,
		// giving "01:02:05". Hours do not wrap at 24, so 90000 gives "25:00:00", and 100 hours or
		// more print three digits.
		int m = (int)(timeSeconds / 60);
		int h = m / 60;
		String hSt = "";
		if (h < 10)
			hSt = "0";
		hSt = hSt + Integer.toString(h);

		m = m - (h * 60);
		String mSt = "";
		if (m < 10)
			mSt = "0";
		mSt = mSt + Integer.toString(m);

		// Subtracts the whole hours and minutes, leaving 0 to 59 seconds for any non-negative
		// input.
		timeSeconds = timeSeconds - (h * 60 * 60) - (m * 60);
		String sSt = "";
		if (timeSeconds < 10)
			sSt = "0";
		sSt = sSt + Integer.toString((int)timeSeconds);


		return hSt + ":" + mSt + ":" + sSt;
	}





	// The SimulationTimer 
	private SimulationTimer simulationTimer;

	/**
	 * Returns the simulation timer
	 * @return The SimulationTimer object
	 */
	public SimulationTimer getSimulationTimer() {
		return simulationTimer;
	}



	public SmokeMgr smokeMgr;


	public SmokeSender smokeSender;

	/**
	 * Sets the SmokeMgr
	 * @param smokeMgr The smokeMgr that handles how smoke should function
	 */
	private void setSmokeMgr(SmokeMgr smokeMgr) {
		this.smokeMgr = smokeMgr;
	}


	/**
	 * Creates the smokeMgr to be able to use smoke in the simulation
	 */
	private void createSmokeMgr() {
		smokeMgr = new SmokeMgr();
		smokeMgr.setManagers(systemObjects_Mgrs);
	}

	private void createSmokeSender() {
		smokeSender = new SmokeSender();
	}

	/**
	 * Sets the OBJECT that executes and creates smoke when the timer is executed (it executes itself)
	 * @param smokeSender The smokeSender object 
	 */
	public void setSmokeSender(SmokeSender smokeSender) {
		this.smokeSender = smokeSender;
	}
	
	private MailMgr mailMgr;
	private DiaryMgr diaryMgr;
	private MapMgr mapMgr;
	private SymbolServerMgr symbolServerMgr;
	private EventQueue eventQueue;
	
	public void setMailMgr(MailMgr mailMgr) {
		this.mailMgr = mailMgr;
	}
	
	// The UnitSimulation object
	private UnitSimulation unitSimulation;
	
	public UnitSimulation getUnitSimulation() {
		return unitSimulation;
	}
	
	public FireSimulation fireSimulation;
	
	public ObjectSimulation objectSimulation;

	public UAVMgr uavMgr;
	
	public VehicleServerMgr vehicleServerMgr;
	
	public PersonnelServerMgr personnelServerMgr;
	
	public StationServerMgr stationServerMgr;
	
	public AssignmentServerMgr assignmentServerMgr;
	
	public LocationServerMgr locationServerMgr;
	
	public PersonSimulation personSimulation;
	
	public AmmunitionSimulation ammunitionSimulation;
	
	public TracerServerMgr tracerServerMgr;
	
	public OsmServerMgr osmServerMgr;
	
	private String logFile;
	

	/**
	 * Creates the vehicleServerMgr
	 */
	public void createVehicleServerMgr() {
		// Registered in systemObjects_Mgrs before doInit, so lookups through Managers during its
		// initialisation find it. sessionData must already exist, and simulationTimer and mapMgr
		// are passed as they currently are.
		vehicleServerMgr = new VehicleServerMgr();
		systemObjects_Mgrs.setVehicleServerMgr(vehicleServerMgr);
		vehicleServerMgr.setEnv(systemObjects_Env);
		vehicleServerMgr.setSessionMgr(this);
		vehicleServerMgr.setManagers(systemObjects_Mgrs);
		vehicleServerMgr.setSimulationTimer(simulationTimer);
		vehicleServerMgr.setClientDataStorage(clientDataStorage);
		vehicleServerMgr.setManagerDataStorage(managerDataStorage);
		vehicleServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		vehicleServerMgr.setStationDataStorage(sessionData.getStationDataStorage());
		vehicleServerMgr.setVehicleMgr(systemObjects_Mgrs.getVehicleMgr());
		vehicleServerMgr.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
		vehicleServerMgr.setSessionData(sessionData);
		vehicleServerMgr.setMapMgr(mapMgr);
		vehicleServerMgr.doInit();
	}
	
	/**
	 * Creates the PersonnelServerMgr
	 */
	public void createPersonnelServerMgr() {
		// Reads several storages and the personnel manager from sessionData, so doInit of this
		// class must have run first.
		personnelServerMgr = new PersonnelServerMgr();
		personnelServerMgr.setSessionData(sessionData);
		personnelServerMgr.setSessionMgr(this);
		personnelServerMgr.setManagerDataStorage(managerDataStorage);
		personnelServerMgr.setClientDataStorage(clientDataStorage);
		personnelServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		personnelServerMgr.setStationDataStorage(sessionData.getStationDataStorage());
		personnelServerMgr.setPersonnelMgr(sessionData.getPersonnelMgr());
		personnelServerMgr.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
	
		personnelServerMgr.doInit();
	}
	
	/**
	 * Creates the StationServerMgr
	 */
	public void createStationServerMgr() {
		// Depends on sessionData for the location and station storages, so it must be created
		// after doInit.
		stationServerMgr = new StationServerMgr();
		stationServerMgr.setSessionMgr(this);
		stationServerMgr.setSessionData(sessionData);
		stationServerMgr.setManagerDataStorage(managerDataStorage);
		stationServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		stationServerMgr.setStationDataStorage(sessionData.getStationDataStorage());
		stationServerMgr.doInit();
	}
	
	/**
	 * Creates the AssignmentServerMgr
	 */
	public void createAssignmentServerMgr() {
		assignmentServerMgr = new AssignmentServerMgr();
		assignmentServerMgr.setSessionMgr(this);
		assignmentServerMgr.setManagerDataStorage(managerDataStorage);
		assignmentServerMgr.setClientDataStorage(clientDataStorage);
		assignmentServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		assignmentServerMgr.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
		assignmentServerMgr.setAssignmentMgr(sessionData.getAssignmentMgr());
		assignmentServerMgr.setLocationMgr(sessionData.getLocationMgr());
		// Passes whatever locationServerMgr holds now, which may be null; createLocationServerMgr
		// fills it in later if it runs after this method.
		assignmentServerMgr.setLocationServerMgr(locationServerMgr);
		assignmentServerMgr.doInit();
	}
	
	/**
	 * Creates the LocationServerMgr
	 */
	public void createLocationServerMgr() {
		locationServerMgr = new LocationServerMgr();
		locationServerMgr.setSessionMgr(this);
		locationServerMgr.setManagerDataStorage(managerDataStorage);
		locationServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		locationServerMgr.setLocationMgr(sessionData.getLocationMgr());
		locationServerMgr.doInit();
		// Either creation order wires the pair: an AssignmentServerMgr made earlier got a null
		// LocationServerMgr and is given this one here, while one made later picks it up in
		// createAssignmentServerMgr.
		if (assignmentServerMgr != null) {
			assignmentServerMgr.setLocationServerMgr(locationServerMgr);
		}
	}
	
	


	
}
