/*
 * Runs one server-side session: it wires the session model, the simulations and the per-module
 * server managers together, answers client and manager messages, and moves
 * sessionData.sessionState through initialised, ready, running, paused, stopped and exit,
 * broadcasting each change. The setters and doInit run first; processSessionConfigFiles and
 * processSessionInfo then parse configuration and scenario and create the server managers and the
 * SimulationTimer, and createAllSimulationObjects links the simulations sharing that timer, the
 * event queue and the session log. parseMessage is the entry point for incoming messages. Replay,
 * loading and saving of session logs use the shared log-file tools, with pending dialog answers
 * kept in fields.
 */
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
import weldelor.global.unit.UnitConstants;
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
import weldelor.global.clientData.ClientData;
import weldelor.global.net.message.MessageInfo;
import weldelor.tools.clientData.ClientDataInterface;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import weldelor.global.map.MapEvent;
import weldelor.tools.net.message.Message;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.ui.process.ProcessFrame;
import weldelor.tools.ui.process.ProcessInterface;
import java.util.Vector;
import weldelor.global.scenario.SessionScenarioParser;
import java.io.IOException;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import weldelor.global.sessionLog.SessionLogData;
import java.util.HashMap;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectDataStorage;
import weldelor.tools.timer.Timer;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import weldelor.global.sessionData.SessionDataCurrentState;
import java.awt.Point;

/**
 * Implements ConnectionMgrInterface, so the network layer calls clientCreate, clientInit and
 * clientLostConnection for each connection. The fields filled by the setters must be set before
 * doInit, because doInit and the create methods read them without null checks.
 */
public class SessionMgr implements ConnectionMgrInterface {

	// The Log for this session
	private LogServer sessionLog;
	
	/**
	 * Holds the log element that parseLogFile extracts during a replay. createMessageGateLogData
	 * sends it to the replay client, and it stays empty in a live session.
	 */
	private String logXMLSt = "";
	/**
	 * Receives the configuration check results from the session and scenario parsers, and the new
	 * ID from createNewSessionID. setConfigCheckInterface must set it before doInit, because
	 * createSessionData hands it to sessionData.
	 */
	protected ConfigCheckInterface configCheckOutput;
	
	/**
	 * Shared environment with logs, tools, UI text and process output. It is passed to the objects
	 * this class creates, so systemObjects_SetEnv must run before doInit.
	 */
	private Environment systemObjects_Env;
	/**
	 * Registry of shared managers. This class reads managers from it (map, log-file tools, module
	 * managers) and also registers new ones (vehicle server manager, Osm server manager,
	 * simulation timer), so other code can find them there.
	 */
	private Managers systemObjects_Mgrs;

	/**
	 * Hands out new session IDs and the last used one. It is created in doInit and given the final
	 * session log root before its own doInit runs.
	 */
	private SessionIDLog sessionIDLog;
	
	// The thread group of the session
	public ThreadGroup sessionThreadGroup;
	
	/** 
	 * Sets the Environment manager object 
	 * @param systemObjects_Env Object which holds all system objects
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		// Must be set before doInit: the config parser, scenario tools, session data and most
		// created objects receive this reference.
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
	
	/**
	 * Server configuration table. doInit reads the session log directory from it. With the rescue
	 * service module on, processSessionInfo also reads the monitor, connection and HTTP server
	 * addresses and ports, and the smoke communication directory.
	 */
	private Hashtable configHT; //the Settings Table

	/**
	 * Only read in createSessionLog, which hands it to the LogServer.
	 */
	private Hashtable licenseInfoHT; //The License information hashtable

	// The storage to store all connections
	private ClientDataStorage clientDataStorage;
	/**
	 * Holds connections of the XML socket type. clientInit moves them here out of
	 * clientDataStorage, so the connected-client count adds the two storages without counting a
	 * client twice.
	 */
	private ClientDataStorage xmlClientDataStorage;

	/**
	 * Serves XML clients. doInit gives it the session data, clientInit sends welcome, HTTP server
	 * and session data through it, and the session log also gets a reference.
	 */
	public XmlComMgr xmlComMgr;

	/**
	 * Holds the manager connections. theManagerData is the manager that close, exitSession and
	 * testConnectionToManager address directly; sendMessageToAllManagers reaches all of them.
	 */
	private ManagerDataStorage managerDataStorage;

	/**
	 * Central session model created in createSessionData. Nearly every handler reads or changes
	 * it, including sessionState, sessionID, replay and the configuration and scenario texts.
	 */
	private SessionData sessionData;

	/**
	 * Server-side SessionDataMgr built in doInit. parseMessage hands it module 14 messages, and
	 * sendSessionData builds several data messages through it.
	 */
	private SessionDataMgr sessionDataMgr;

	/**
	 * Owning server. This class reads its configuration, ID, licence approval and sequence
	 * manager, and sets its restartServer flag when the manager leaves or the session exits.
	 */
	private Server server;
	/**
	 * Scenario parser of the current session. setScenarioParser may supply one, but
	 * createAllSimulationObjects replaces it with a new instance.
	 * loadSessionSetCurrentSimulationSessionState logs the restored values through it.
	 */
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

	/**
	 * Base used in doInit to turn the configured session log directory into an absolute path.
	 */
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
		// Must be set before doInit. Most methods read its useModule flags without a null check,
		// and createSessionData passes it into sessionData.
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
	
	/**
	 * Builds the scenario tools from the references held at this moment. doInit calls it before
	 * createSessionData.
	 */
	private void createScenarionTools() {
		scenarioTools = new ScenarioTools();
		scenarioTools.systemObjects_SetEnv(systemObjects_Env);
		scenarioTools.systemObjects_SetManagers(systemObjects_Mgrs);
		scenarioTools.systemObjects_SetSessionData(sessionData);
		// Initialised only after its three references are set. doLoadSession later uses this
		// object to remove scenario events that the loaded log has already passed.
		scenarioTools.doInit();
	}
	
	/**
	 * Receives the connection counts from updateSystemStateConnectedClients. It must be set before
	 * the first client connects.
	 */
	private SystemStateMgr systemStateMgr;
	public void setSystemStateMgr(SystemStateMgr systemStateMgr) {
		this.systemStateMgr = systemStateMgr;
	}
	
	/**
	 * Parses the session configuration XML for live sessions, loaded sessions and replays. It is
	 * created in doInit.
	 */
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

		// Each step relies on the ones before it: the parsers need the shared objects,
		// SessionDataMgr needs sessionData, and the scenario server manager and xmlComMgr receive
		// sessionData. Any exception is only printed, which leaves the object partly initialised.
		try {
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
			
			// Registers a scenario server manager in the shared Managers.
			// processSessionConfigFiles fills it later from the parsed scenario document.
			systemObjects_Mgrs.createScenarioServerMgr(moduleData, sessionData);

			// xmlComMgr is optional. Without it, only the socket clients are served here.
			if(xmlComMgr != null) {
				xmlComMgr.setSessionData(sessionData);
			}

			// Created before the log root is known. The steps below settle the root before this
			// object's doInit reads it.
			sessionIDLog = new SessionIDLog();

			//Get the parameter for the client info log file, location
			setSessionLogFilePath(configHT);

			// Use serverHomeDirectory to make the logRootPath absolute
			try {
				FileTools fileTools = new FileTools();
				// Resolves the configured root against serverHomeDirectory and writes it back into
				// the shared log-file tools. Every later log path in this class is built from it.
				systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath = fileTools.createAbsolutePath(
						serverHomeDirectory, systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath, null);

				// The trailing separator is needed because later code appends folder and file
				// names straight onto sessionLogRootPath, as createNewSessionID and processReplay
				// do.
				systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath = fileTools.addFileSeparatorLastInPath(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);

				// Create the logRootPath directory if it does not exist
				if (new File(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath).exists() == false) {
					// A missing directory is created here. Any failure in this block only logs a
					// warning, and doInit goes on with the same root path.
					fileTools.createDir(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath, null);
				}
			} catch (Exception e) {
				systemObjects_Env.getErrorLog().warning( "Unable to create session Log Directory ='" + systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath + "'");
			}

			//Initiate the SessionIDLog
			sessionIDLog.setSessionLogFilePath(systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);
			// Initialised only once the root path is final, after the directory was created or the
			// attempt failed.
			sessionIDLog.doInit();


			// print the configured directories
			systemObjects_Env.getInfoLog().info(""); 
			// Writes the resolved home and log directories to the info log between blank lines and
			// header lines.
			systemObjects_Env.getInfoLog().info("Config Directory : "); 
			systemObjects_Env.getInfoLog().info("Config Directory : Server home directory = '" + serverHomeDirectory + "'");
			systemObjects_Env.getInfoLog().info("Config Directory : Session log directory = '" + systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath  + "'");

			systemObjects_Env.getInfoLog().info("Config Directory : "); 
			systemObjects_Env.getInfoLog().info(""); 

		} catch (Exception e) {
			// A failure anywhere in doInit is only printed. Fields meant to be created after the
			// failing step stay null.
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

		// Only the vehicle module takes part in this loop, and only when its flag is on and
		// createVehicleServerMgr has registered its manager in the shared Managers.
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
			// Each module step runs only if its useModule flag is on and its manager exists, so a
			// disabled module or one not yet created is skipped without a message. The call order
			// here is the order modules are ticked in one pass.
			systemObjects_Mgrs.getVehicleServerMgr().gameLoopDoSimulation();
		}
		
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
			// The session configuration UI manager has no module flag. It is ticked whenever it
			// exists, after all module managers.
			systemObjects_Mgrs.getSessionConfigUIMgrServer().gameLoopDoServer();
		}
		
	}



	/**
	 * Builds the session model from the shared objects, module data and config check output held
	 * by this SessionMgr. Those must be set before doInit calls this method.
	 */
	private void createSessionData() {
		sessionData = new SessionData();
		// make sure to do this before init
		sessionData.systemObjects_SetEnv(systemObjects_Env);
		sessionData.systemObjects_SetManagers(systemObjects_Mgrs);
		sessionData.setModuleData(moduleData);
		sessionData.setConfigCheckInterface(configCheckOutput);
		sessionData.doInit(systemObjects_Env, systemObjects_Mgrs);

		// The unit info display storage exists only after sessionData.doInit, so it receives the
		// config check output and the shared objects afterwards.
		sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(configCheckOutput);

		sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(systemObjects_Env);
		sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(systemObjects_Mgrs);
	}

	private void createSessionDataMgr() {
		// Built on the server side with a null connection. It gets the manager and client storages
		// of this class and the session data before its doInit.
		sessionDataMgr = new SessionDataMgr();
		// make sure to do this before init
		sessionDataMgr.systemObjects_SetEnv(systemObjects_Env);
		sessionDataMgr.systemObjects_SetManagers(systemObjects_Mgrs);
		sessionDataMgr.systemObjects_SetSessionData(sessionData);
		sessionDataMgr.setConnection(null);
		sessionDataMgr.setManagerDataStorage(managerDataStorage);
		sessionDataMgr.setClientDataStorage(clientDataStorage);
		// smokeMgr is passed with whatever value it has when doInit runs. processSessionInfo
		// passes it again after createSmokeMgr when the rescue service module is on.
		sessionDataMgr.setSmokeMgr(smokeMgr);
		sessionDataMgr.doInit();
	}


	/**
	 * Runs both release steps when the object is garbage collected. Both steps null what they
	 * release, so after dispose there is nothing left here to release again.
	 */
	@Override
	protected void finalize(){
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	/**
	 * Releases what this object built and drops its references to what it was given. The null
	 * checks make repeated calls harmless.
	 */
	public void dispose() {
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	/**
	 * Only drops references to objects supplied from outside or kept as state. Nothing is closed
	 * or disposed here.
	 */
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

	/**
	 * Disposes each created object and then nulls its field, so a second call finds nothing to do.
	 * The event queue is released through disposeAllMembers instead of dispose.
	 */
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
		try {
			// exitSession is tried for the ready, running and paused states, and it checks the
			// state again itself before acting.
			if (sessionData.sessionState.equals(SessionData.STATE_READY) || sessionData.sessionState.equals(SessionData.STATE_RUNNING)
					|| sessionData.sessionState.equals(SessionData.STATE_PAUSED)) {
				exitSession();
			}

			// Closes the connection of every role that has a client attached. A null entry in the
			// role array is logged with its index and the array length, then skipped.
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
						systemObjects_Env.getErrorLog().warning("RoleData = null, Array pos=" + i + ", Array length=" + roles.length);
					}
				}
			}
			// The manager connection is closed after the role connections.
			if (managerDataStorage.theManagerData != null) {
				managerDataStorage.theManagerData.clientData.getConnection().close();
			}
			// Simulation objects are released last, after the connections are closed. Any
			// exception in this method is logged as a warning.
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
		// Computes whole minutes first, then hours from the minutes, then the remainders. For 3725
		// seconds, m is 62 and h is 1; m becomes 2 and the seconds are 3725-3600-120=5, which
		// gives 01:02:05.
		int m = (int)(timeSeconds / 60);
		int h = m / 60;
		String hSt = "";
		// Each part below ten gets a leading zero. Hours of 100 or more print with three digits.
		if (h < 10)
			hSt = "0";
		hSt = hSt + Integer.toString(h);

		m = m - (h * 60);
		String mSt = "";
		if (m < 10)
			mSt = "0";
		mSt = mSt + Integer.toString(m);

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
		// Null until processSessionInfo creates the timer, and null again after
		// deleteAllSimulationObjects or dispose.
		return simulationTimer;
	}



	/**
	 * Created by createSmokeMgr in processSessionInfo only when the rescue service module is on.
	 * The vehicle, personnel and assignment managers and SessionDataMgr get this same instance.
	 */
	public SmokeMgr smokeMgr;


	/**
	 * Configured in processSessionInfo with the monitor server address and port.
	 * sendXMLMessageToAllExternalClients sends through it when the smoke module flag is on.
	 */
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
		// SmokeMgr gets only the Managers here. processSessionInfo sets everything else before
		// calling its doInit.
		smokeMgr.setManagers(systemObjects_Mgrs);
	}

	private void createSmokeSender() {
		// processSessionInfo configures the sender later with its address, port, smoke manager and
		// session data.
		smokeSender = new SmokeSender();
	}

	/**
	 * Sets the OBJECT that executes and creates smoke when the timer is executed (it executes itself)
	 * @param smokeSender The smokeSender object 
	 */
	public void setSmokeSender(SmokeSender smokeSender) {
		this.smokeSender = smokeSender;
	}
	
	/**
	 * Mail, diary, map and symbol managers and the event queue are created and wired in
	 * createAllSimulationObjects. That method replaces any mail manager given earlier through
	 * setMailMgr.
	 */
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
	
	/**
	 * Null until createAllSimulationObjects runs. Several message handlers call it directly.
	 */
	public UnitSimulation getUnitSimulation() {
		return unitSimulation;
	}
	
	/**
	 * The public simulation objects are also created in createAllSimulationObjects. The person and
	 * ammunition simulations exist only when their module flags are on.
	 */
	public FireSimulation fireSimulation;
	
	public ObjectSimulation objectSimulation;

	/**
	 * Created with the other simulation objects. parseMessage sends it module 11 messages, and
	 * processSessionInfo fixes its UAV states when the session was loaded from a log.
	 */
	public UAVMgr uavMgr;
	
	/**
	 * Created by createVehicleServerMgr from processSessionInfo when the vehicle module is on.
	 * parseMessage sends it most module 8 vehicle position, selection and commit messages.
	 */
	public VehicleServerMgr vehicleServerMgr;
	
	/**
	 * Created only with the personnel module. It receives the personnel counterparts of the module
	 * 8 position and commit messages.
	 */
	public PersonnelServerMgr personnelServerMgr;
	
	/**
	 * Created only with the station module. Module 8 station position messages go to it.
	 */
	public StationServerMgr stationServerMgr;
	
	/**
	 * Always created in processSessionInfo, after the location server manager. It handles
	 * assignment position, create, delete and data messages.
	 */
	public AssignmentServerMgr assignmentServerMgr;
	
	/**
	 * Created first among the server managers in processSessionInfo, so the assignment server
	 * manager receives it.
	 */
	public LocationServerMgr locationServerMgr;
	
	public PersonSimulation personSimulation;
	
	public AmmunitionSimulation ammunitionSimulation;
	
	/**
	 * Created only with the tracer module. unitSimulation receives whatever this field holds when
	 * createAllSimulationObjects runs.
	 */
	public TracerServerMgr tracerServerMgr;
	
	/**
	 * Created only with the Osm module and registered in the shared Managers.
	 */
	public OsmServerMgr osmServerMgr;
	
	/**
	 * Raw text of the session log that processReplay loads from disk.
	 */
	private String logFile;
	

	/**
	 * Creates the vehicleServerMgr
	 */
	public void createVehicleServerMgr() {
		// Registered in the shared Managers before it is configured, so gameLoopDo and
		// gameLoopDoSimulation can find it through getVehicleServerMgr.
		vehicleServerMgr = new VehicleServerMgr();
		systemObjects_Mgrs.setVehicleServerMgr(vehicleServerMgr);
		vehicleServerMgr.setEnv(systemObjects_Env);
		vehicleServerMgr.setSessionMgr(this);
		vehicleServerMgr.setManagers(systemObjects_Mgrs);
		// The simulation timer must already exist. processSessionInfo creates it before calling
		// this method.
		vehicleServerMgr.setSimulationTimer(simulationTimer);
		vehicleServerMgr.setClientDataStorage(clientDataStorage);
		vehicleServerMgr.setManagerDataStorage(managerDataStorage);
		vehicleServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		vehicleServerMgr.setStationDataStorage(sessionData.getStationDataStorage());
		vehicleServerMgr.setVehicleMgr(systemObjects_Mgrs.getVehicleMgr());
		vehicleServerMgr.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
		vehicleServerMgr.setSessionData(sessionData);
		// mapMgr is still null when processSessionInfo calls this. createAllSimulationObjects sets
		// the map manager it builds onto this object later.
		vehicleServerMgr.setMapMgr(mapMgr);
		vehicleServerMgr.doInit();
	}
	
	/**
	 * Creates the PersonnelServerMgr
	 */
	public void createPersonnelServerMgr() {
		// Needs the location, station and assignment storages and the personnel manager from
		// sessionData. processSessionInfo links the vehicle manager to it afterwards.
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
		// Gets the location and station storages from sessionData and this SessionMgr for its
		// callbacks.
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
		// Takes whatever locationServerMgr holds. processSessionInfo creates the location manager
		// first, so this is already set.
		assignmentServerMgr = new AssignmentServerMgr();
		assignmentServerMgr.setSessionMgr(this);
		assignmentServerMgr.setManagerDataStorage(managerDataStorage);
		assignmentServerMgr.setClientDataStorage(clientDataStorage);
		assignmentServerMgr.setLocationDataStorage(sessionData.getLocationDataStorage());
		assignmentServerMgr.setAssignmentDataStorage(sessionData.getAssignmentDataStorage());
		assignmentServerMgr.setAssignmentMgr(sessionData.getAssignmentMgr());
		assignmentServerMgr.setLocationMgr(sessionData.getLocationMgr());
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
		// If the assignment manager already exists, it is given this new location manager, so
		// either creation order ends with the two linked.
		if (assignmentServerMgr != null) {
			assignmentServerMgr.setLocationServerMgr(locationServerMgr);
		}
	}
	
	


	


    /**
     * initialises the PersonSimulation
     *
     * must be done after all needed simulation object are created
     */
    private void initPersonSimulation() {
        // Reads eventQueue, fireSimulation, unitSimulation, sessionLog, simulationTimer, mailMgr
        // and diaryMgr, so it is called at the end of createAllSimulationObjects, after all of
        // them are set up.
        personSimulation.setEnv(systemObjects_Env);
        personSimulation.setManagers(systemObjects_Mgrs);
        personSimulation.setSessionData(sessionData);
        personSimulation.setPersonSimulationData(sessionData.getPersonSimulationData());
        personSimulation.setPersonDataStorage(sessionData.getPersonDataStorage());
        personSimulation.setPersonTypeStorage(sessionData.getPersonTypeStorage());
        personSimulation.setManagerDataStorage(managerDataStorage);
        personSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        personSimulation.setEventQueue(eventQueue);
        personSimulation.setFireSimulation(fireSimulation);
        personSimulation.setUnitSimulation(unitSimulation);
        personSimulation.setSessionLog(sessionLog);
        personSimulation.setTimer(simulationTimer);
        personSimulation.setModuleData(sessionData.getModuleData());
        personSimulation.setMailMgr(mailMgr);
        personSimulation.setDiaryMgr(diaryMgr);
        personSimulation.doInit();
    }

    /**
     * initialises the AmmunitionSimulation
     *
     * must be done after all needed simulation object are created
     */
    private void initAmmunitionSimulation() {
        // Has the same preconditions as initPersonSimulation. It is called only when the
        // ammunition module created the object.
        ammunitionSimulation.setEnv(systemObjects_Env);
        ammunitionSimulation.setManagers(systemObjects_Mgrs);
        ammunitionSimulation.setSessionData(sessionData);
        ammunitionSimulation.setManagerDataStorage(managerDataStorage);
        ammunitionSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        ammunitionSimulation.setEventQueue(eventQueue);
        ammunitionSimulation.setFireSimulation(fireSimulation);
        ammunitionSimulation.setUnitSimulation(unitSimulation);
        ammunitionSimulation.setSessionLog(sessionLog);
        ammunitionSimulation.setTimer(simulationTimer);
        ammunitionSimulation.setModuleData(sessionData.getModuleData());
        ammunitionSimulation.setMailMgr(mailMgr);
        ammunitionSimulation.setDiaryMgr(diaryMgr);
        ammunitionSimulation.doInit();
    }

    /**
     * creates the TracerServerMgr and initialises it
     */
    public void createTracerServerMgr() {
        // processSessionInfo calls this before createAllSimulationObjects, so the unit simulation
        // receives the tracer manager.
        tracerServerMgr = new TracerServerMgr();
        tracerServerMgr.setEnv(systemObjects_Env);
        tracerServerMgr.setManagers(systemObjects_Mgrs);
        tracerServerMgr.setSessionData(sessionData);
        tracerServerMgr.doInit();
    }

    /**
     * creates the OsmServerMgr and initialises it
     */
    public void createOsmServerMgr() {
        osmServerMgr = new OsmServerMgr();
        osmServerMgr.setEnv(systemObjects_Env);
        osmServerMgr.setManagers(systemObjects_Mgrs);
        osmServerMgr.setSessionData(sessionData);
        osmServerMgr.doInit();
        // Registered in the shared Managers only after its doInit, unlike the vehicle server
        // manager, which is registered before.
        systemObjects_Mgrs.setOsmServerMgr(osmServerMgr);
    }

    /**
     * creates all session simulation objects and initialises them
     *
     * this have to be done in the right order
     *
     */
    private void createAllSimulationObjects() {

        // create private simulation log
        createSessionLog();

        // The session log was created just before this, because most objects below receive it. A
        // fresh scenario parser replaces any earlier one; it is wired near the end, once the fire
        // simulation it needs is set up.
        scenarioParser = new ScenarioParser();

        // create Event Queue
        eventQueue = new EventQueue();

        // create Unit Simulation
        unitSimulation = new UnitSimulation();
        // The unit simulation gets the shared objects now. Its links to the other simulations
        // follow once they all exist, because the event queue, fire simulation and unit simulation
        // refer to each other.
        unitSimulation.systemObjects_SetEnv(systemObjects_Env);
        unitSimulation.systemObjects_SetManagers(systemObjects_Mgrs);
        unitSimulation.systemObjects_SetSessionData(sessionData);

        fireSimulation = new FireSimulation();

        // create mailMgr, diaryMgr, mapMgr
        mailMgr = new MailMgr();
        diaryMgr = new DiaryMgr();
        mapMgr = new MapMgr();
        symbolServerMgr = new SymbolServerMgr();

        objectSimulation = new ObjectSimulation();

        // The person and ammunition simulations exist only with their modules, so the wiring below
        // checks the same flags before using them.
        if (moduleData.useModulePeople) {
            personSimulation = new PersonSimulation();
        }

        if (moduleData.useModuleAmmunition) {
            ammunitionSimulation = new AmmunitionSimulation();
        }

        uavMgr = new UAVMgr();

        // setup simulationTimer
        simulationTimer.setRoleDataStorage(sessionData.getRoleDataStorage());
        // The timer is configured here and not where processSessionInfo creates it, because the
        // symbol manager, event queue and scenario parser it receives exist only from this method
        // on.
        simulationTimer.setManagerDataStorage(managerDataStorage);
        simulationTimer.setServer(null);
        simulationTimer.setSessionLog(null);
        simulationTimer.setSessionData(sessionData);
        simulationTimer.setScenarioParse(scenarioParser);
        simulationTimer.setEventQueue(eventQueue);
        simulationTimer.setSymbolServerMgr(symbolServerMgr);
        // Every session clock starts at 00:00:00. A loaded session sets its logged time later, in
        // setSessionReady.
        simulationTimer.setTime("00:00:00");

        // Each time change of the timer runs one unit simulation step, with the new time as a
        // Long. A failing step is logged as a warning and the exception goes no further.
        simulationTimer.addPropertyChangeListener(SimulationTimer.SIMULATION_TIMER_PROPERTY_CHANGE_TIME, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                try {
                    unitSimulation.timeStep((Long) event.getNewValue());
                } catch (Exception e) {
                    systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: unitSimulation.timeStep Long");
                }
            }
        });

        // setup mailMgr
        mailMgr.systemObjects_SetEnv(systemObjects_Env);
        mailMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        // Mail and diary managers receive the role storage, the session log and the timer before
        // their doInit.
        mailMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        mailMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
        mailMgr.setMailGroupStorage(sessionData.getMailGroupStorage());
        mailMgr.setSessionLog(sessionLog);
        mailMgr.setSimulationTimer(simulationTimer);
        mailMgr.doInit();

        // setup diaryMgr
        diaryMgr.systemObjects_SetEnv(systemObjects_Env);
        diaryMgr.systemObjects_SetManagers(systemObjects_Mgrs);
        diaryMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        diaryMgr.setSessionLog(sessionLog);
        diaryMgr.setSimulationTimer(simulationTimer);
        diaryMgr.doInit();

        // setup mapMgr
        mapMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        // The local map manager is wired with the unit simulation and the symbol manager. The unit
        // and fire simulations instead use the shared map manager from Managers.
        mapMgr.setSessionLog(sessionLog);
        mapMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
        mapMgr.setUnitSimulation(unitSimulation);
        mapMgr.setSimulationTimer(simulationTimer);

        mapMgr.setModuleData(moduleData);
        mapMgr.setSymbolServerMgr(symbolServerMgr);
        mapMgr.setSymbolRuleStorage(sessionData.getSymbolRuleStorage());

        mapMgr.doInit();

        // setup symbolMgr
        symbolServerMgr.setSimulationTimer(simulationTimer);
        // The symbol manager uses the symbol type and rule storages from sessionData, with the
        // same timer, log and role storage as the other managers.
        symbolServerMgr.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
        symbolServerMgr.setSymbolRuleStorage(sessionData.getSymbolRuleStorage());
        symbolServerMgr.setRoleDataStorage(sessionData.getRoleDataStorage());
        symbolServerMgr.setManagerDataStorage(managerDataStorage);
        symbolServerMgr.setSessionLog(sessionLog);
        symbolServerMgr.doinit();

        // setup Event Queue
        eventQueue.setSimulationTimer(simulationTimer);
        // The event queue is linked with every simulation created above. The person simulation is
        // added only with the people module.
        eventQueue.setFireSimulation(fireSimulation);
        eventQueue.setUnitSimulation(unitSimulation);
        eventQueue.setObjectSimulation(objectSimulation);
        if (moduleData.useModulePeople) {
            eventQueue.setPersonSimulation(personSimulation);
        }
        eventQueue.doInit();

        // setup unit Simulation
        unitSimulation.setEventQueue(eventQueue);
        unitSimulation.setFireSimulation(fireSimulation);
        // The unit simulation is given the shared map manager from Managers, not the local mapMgr.
        unitSimulation.setMapMgr(systemObjects_Mgrs.getMapMgr());
        unitSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        unitSimulation.setSessionLog(sessionLog);
        unitSimulation.setModuleData(sessionData.getModuleData());
        unitSimulation.setUnitSimulationData(sessionData.getUnitSimulationData());
        unitSimulation.setSimulationTimer(simulationTimer);
        unitSimulation.setUnitDataStorage(sessionData.getUnitDataStorage());
        unitSimulation.setObjectDataStorage(sessionData.getObjectDataStorage());
        unitSimulation.setObjectTypeStorage(sessionData.getObjectTypeStorage());
        // Person links are set only with the people module, matching where personSimulation was
        // created.
        if (moduleData.useModulePeople) {
            unitSimulation.setPersonSimulation(personSimulation);
            unitSimulation.setPersonDataStorage(sessionData.getPersonDataStorage());
            unitSimulation.setPersonTypeStorage(sessionData.getPersonTypeStorage());
        }
        unitSimulation.setDestroyEffectStorage(sessionData.getDestroyEffectStorage());
        unitSimulation.setFireSpreadFieldStorage(sessionData.getFireSpreadFieldStorage());
        unitSimulation.setManagerDataStorage(managerDataStorage);
        unitSimulation.setUAVMgr(uavMgr);
        // The SmokeMgr field is passed as the smoke sender. It is null unless processSessionInfo
        // created it for the rescue service module.
        unitSimulation.setSmokeSender(smokeMgr);
        unitSimulation.setTracerServerMgr(tracerServerMgr);
        unitSimulation.doInit();

        // setup UAV Mgr
        uavMgr.setSessionLog(sessionLog);
        uavMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
        uavMgr.setUnitSimulation(unitSimulation);
        uavMgr.setFireSimulation(fireSimulation);
        uavMgr.setSimulationTimer(simulationTimer);
        uavMgr.setManagerDataStorage(managerDataStorage);
        uavMgr.setEnv(systemObjects_Env);
        uavMgr.setManagers(systemObjects_Mgrs);
        uavMgr.setSessionData(sessionData);
        uavMgr.doInit();

        // Every role gets its maps as processEnterRole gives a taken one: the fire simulation and
        // the units write the maps of their roles whether a player holds the role or not.
        for (RoleData roleData : sessionData.getRoleDataStorage().getRoleDataArray()) {
            // Each role map takes the size of the shared main map, and the display objects are
            // then written into it. processEnterRole repeats both steps for a role that is taken.
            roleData.createMap(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
            setSendObjectsOnRolesLocalMap(roleData, sessionData.getDisplayObjectDataStorage());
        }

        // setup Fire Simulation
        fireSimulation.setEventQueue(eventQueue);
        fireSimulation.setManagerDataStorage(managerDataStorage);
        fireSimulation.setRoleDataStorage(sessionData.getRoleDataStorage());
        // The fire simulation works on the shared main map and its size, the same map whose size
        // the role maps take.
        fireSimulation.setMapData(systemObjects_Mgrs.getMapMgr().getMainMap());
        fireSimulation.setSessionLog(sessionLog);
        fireSimulation.setSimulationTimer(simulationTimer);
        fireSimulation.setUnitSimulation(unitSimulation);
        fireSimulation.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
        fireSimulation.setFireSimulationData(sessionData.getFireSimulationData());
        fireSimulation.setObjectTypeStorage(sessionData.getObjectTypeStorage());
        fireSimulation.setObjectDataStorage(sessionData.getObjectDataStorage());
        if (moduleData.useModulePeople) {
            fireSimulation.setPersonSimulation(personSimulation);
        }

        fireSimulation.setUnitDataStorage(sessionData.getUnitDataStorage());
        fireSimulation.setFireSpreadFieldStorage(sessionData.getFireSpreadFieldStorage());
        fireSimulation.setModuleData(sessionData.getModuleData());
        fireSimulation.setObjectSimulation(objectSimulation);
        // The fire simulation is initialised after the unit simulation and the role maps have been
        // set up.
        fireSimulation.init();

        // setup ComUI
		if (moduleData.useModuleComUI) {
			// The shared ComUI manager only needs the new session log.
			systemObjects_Mgrs.getComUIMgr().setSessionLog(sessionLog);
		}

        // setup X-Plane
		if (moduleData.useModuleXPlane) {
            systemObjects_Mgrs.getXPlaneMgr().setSessionLog(sessionLog);
		}

        // setup scenarioParser
        scenarioParser.setFireSimulation(fireSimulation);
        scenarioParser.systemObjects_SetEnv(systemObjects_Env);
        scenarioParser.systemObjects_SetManagers(systemObjects_Mgrs);
        scenarioParser.systemObjects_SetSessionData(sessionData);
        scenarioParser.setRoleDataStorage(sessionData.getRoleDataStorage());
        scenarioParser.setServer(server);
        scenarioParser.setSessionLog(sessionLog);
        // Its input is the scenario text that processSessionConfigFiles or doLoadSession stored in
        // sessionData.
        scenarioParser.setSessionScenario(sessionData.scenarioFileSt);
        scenarioParser.setTimer(simulationTimer);
        scenarioParser.setSessionMgr(this);
        scenarioParser.setMailMgr(mailMgr);
        scenarioParser.doInit();

        // Hands the role storage to the units of the session.
        sessionData.getUnitDataStorage().setAllUnitsSendRoleDatas(sessionData.getRoleDataStorage());

        // The object simulation is wired after the fire and unit simulations it refers to.
        objectSimulation.setObjectDataStorage(sessionData.getObjectDataStorage());
        objectSimulation.setObjectTypeStorage(sessionData.getObjectTypeStorage());
        objectSimulation.setDestroyEffectStorage(sessionData.getDestroyEffectStorage());
        objectSimulation.setFireSpreadFieldStorage(sessionData.getFireSpreadFieldStorage());
        objectSimulation.setEventQueue(eventQueue);
        objectSimulation.setFireSimulation(fireSimulation);
        objectSimulation.setUnitSimulation(unitSimulation);
        objectSimulation.setSessionLog(sessionLog);
        objectSimulation.setTimer(simulationTimer);
        objectSimulation.setModuleData(sessionData.getModuleData());
        objectSimulation.doInit();

        // The person and ammunition simulations are initialised only now, because their init
        // methods read the simulations, event queue, log, timer and managers set up above.
        if (moduleData.useModulePeople) {
            initPersonSimulation();
        }

        if (moduleData.useModuleAmmunition) {
            initAmmunitionSimulation();
        }

        // The vehicle manager was created earlier with a null map manager; here it receives the
        // one built in this method.
        if (moduleData.useModuleVehicle) {
	        if (vehicleServerMgr != null) {
		        vehicleServerMgr.setMapMgr(mapMgr);
            }
        }

        systemObjects_Env.getInfoLog().info("Session initialised");
    }

    /**
     * Delete all created simulation objects.
     */
    private void deleteAllSimulationObjects() {

        // --- Close private simulation log

        if ((sessionLog) != null) {
            // Closes the session log before its reference is dropped. The other objects in this
            // method are only released, not disposed.
            sessionLog.close();
            sessionLog = null;
        }

        // --- ScenarioParser

        if ((scenarioParser) != null) {
            scenarioParser = null;
        }

        // --- Event Queue

        if ((eventQueue) != null) {
            eventQueue = null;
        }

        // --- Unit Simulation

        if ((unitSimulation) != null) {
            unitSimulation = null;
        }

        // --- Object Simulation

        if ((objectSimulation) != null) {
            objectSimulation = null;
        }

        // --- Person Simulation

        if ((personSimulation) != null) {
            personSimulation = null;
        }

        // --- Fire Simulation

        if ((fireSimulation) != null) {
            fireSimulation = null;
        }

        // --- Timer

        if ((simulationTimer) != null) {
            // The timer is killed before its reference is dropped.
            simulationTimer.kill();
            while (simulationTimer.isAlive()) {
                // wait
            }
            simulationTimer = null;
        }

        // mailMgr
        if ((mailMgr) != null) {
            mailMgr = null;
        }

        // diaryMgr
        if ((diaryMgr) != null) {
            diaryMgr = null;
        }

        // mapMgr
        if ((mapMgr) != null) {
            mapMgr = null;
        }

        if ((symbolServerMgr) != null) {
            symbolServerMgr = null;
        }
    }

    /**
     * Handles a client's own exit request. A player's role is released and the managers are told
     * it is no longer operational. A departing manager always sets the restart flag and exits the
     * session, while clientLostConnection sets the flag only when the connection broke.
     */
    public void clientPressedExit(ClientData clientData) {
        try {
            if (clientData != null) {
                if (clientData.getRoleData() != null) {
                    systemObjects_Env.getInfoLog().info("Lost conection to role " + clientData.getRoleData().idName);
                    sessionData.getRoleDataStorage().releaseRole(clientData.getRoleData(), clientData);

                    // send lost role to managers
                    managerDataStorage.sendMessageToAllManagers(createMessageGateRoleIsOperational(clientData, new Integer(clientData.getRoleData().idNr), new Boolean(false), 4));
                }

                if (clientData.getManagerData() != null) {
                    systemObjects_Env.getInfoLog().info("Lost conection to manager");
                    server.restartServer = true;
                    exitSession();
                }
            }

            if (managerDataStorage.theManagerData != null) {
                systemObjects_Env.getTraceLog().finer("theManagerData != null");
            } else {
                systemObjects_Env.getTraceLog().finer("theManagerData == null");
            }

            systemObjects_Env.getTraceLog().finer("Nr of active roles = " + sessionData.getRoleDataStorage().getSize());

            // After the exit is handled, a test message goes to the remaining manager, if there is
            // one.
            testConnectionToManager();
            systemObjects_Env.getTraceLog().finer("------------------------------------------------------------------");

        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: Unable to process client lost.");
        }
    }

    /**
     * create a client
     *
     * add client to client storage
     *
     * @return clientData
     */
    @Override
    public ClientDataInterface clientCreate() {

        // Every new connection first goes into clientDataStorage. Manager login and the XML
        // connection type later move it to their own storage.
        systemObjects_Env.processTextInsertTextAddSystemState("Create Client\n\r");
        ClientData clientData = new ClientData();
        clientDataStorage.addClientData(clientData);
        // Refreshes the connected-client counts shown in the system state.
        updateSystemStateConnectedClients();
        return clientData;
    }

    /**
     * initialise a client
     *
     * Send welcome message to client Send licence info Send server data to client
     *
     */
    @Override
    public void clientInit(ClientDataInterface clientData) {
        // send welcome message

        if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_HASH_TABLE) {
            // Hash-table socket clients get a welcome that carries the server ID, addressed to
            // their module 2.
            clientData.getConnection().putMessageInSendQueueHT(createMessageWelcome(MessageInfo.serverIDNr, clientData.getIDNr(), 2));
        } else if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML) {
            // An XML client is moved into the XML storage before anything is sent to it, so it is
            // counted there and not among the players.
            xmlClientDataStorage.addClientData((ClientData) clientData);
            clientDataStorage.deleteClientData(clientData);

            xmlComMgr.sendWelcomeMessage(clientData, xmlClientDataStorage);
            // send HttpServerData to client
            xmlComMgr.sendHttpServerData(server.configHT, clientData);

            // An XML client that arrives after the session was initialised gets the session data
            // now. Earlier ones get it in processSessionInfo through sendSessionDataToXmlClients.
            if (sessionData.isSessionInitialised) {
                xmlComMgr.sendSessionDataToXmlClient(clientData);
            }



        }

        // send licence info
        if (clientData.getConnectionType() == 1) {
            // Connection type 1 gets the licence information from the server's licence approval.
            clientData.getConnection().putMessageInSendQueueHT(createMessageLicenseInfo(MessageInfo.serverIDNr, clientData.getIDNr(), 2));
        } else if (clientData.getConnectionType() == 2) {
        }

        // send server data
        if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_HASH_TABLE) {
            // Each hash-table client receives the module data when it connects, and again in
            // sendSessionData.
            clientData.getConnection().putMessageInSendQueueHT(createMessageGateModuleDataXML((ClientData) clientData));

        } else if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML) {
        }

        // send sequence active info
        if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_HASH_TABLE) {
            // The sequence state is sent only while a manager is connected.
            if (managerDataStorage.theManagerData != null) {
                clientData.getConnection().putMessageInSendQueueHT(server.getSequenceServerMgr().createMessageSequenceActive());
            }
        } else if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML) {
        }

        if (server.getSequenceServerMgr() != null) {
        }
    }

    /**
     * Called by the network layer when a connection ends. connectionLostWithoutTheCloseProcess
     * decides whether losing the manager also sets the server restart flag. Role release and
     * manager notification work as in clientPressedExit.
     */
    @Override
    public void clientLostConnection(ClientDataInterface clientData, boolean connectionLostWithoutTheCloseProcess) {
        systemObjects_Env.getTraceLog().finer("------------------------------------------------------------------");
        systemObjects_Env.getTraceLog().finer("connectionToClientLost");

        try {
            if (clientData != null){
                systemObjects_Env.getTraceLog().finer("Lost conection to client");
                if (((ClientData) clientData).getRoleData() != null){
                    systemObjects_Env.getTraceLog().finer("Lost conection to role " + ((ClientData) clientData).getRoleData().idName);

                    // Releasing the role lets another client take it through processEnterRole.
                    sessionData.getRoleDataStorage().releaseRole(((ClientData) clientData).getRoleData(), (ClientData) clientData);

                    // Tell all managers that the role is no longer operational
                    managerDataStorage.sendMessageToAllManagers(createMessageGateRoleIsOperational((ClientData) clientData, new Integer(((ClientData) clientData).getRoleData().idNr), new Boolean(false), 4));
                }

                if (((ClientData) clientData).getManagerData() != null) {
                    // Lost the manager: request a server restart if the connection broke, then exit the session
                    systemObjects_Env.getTraceLog().finer("Lost conection to manager");
                    if (connectionLostWithoutTheCloseProcess) {
                        server.restartServer = true;
                        systemObjects_Env.getTraceLog().finer("Set server.restartServer = true");
                    }
                    exitSession();
                }

            }

            if (managerDataStorage.theManagerData != null){
                systemObjects_Env.getTraceLog().finer("theManagerData != null");
            }else{
                systemObjects_Env.getTraceLog().finer("theManagerData == null");
            }
            systemObjects_Env.getTraceLog().finer("Nr of active roles = " + sessionData.getRoleDataStorage().getSize());
            systemObjects_Env.getTraceLog().finer("------------------------------------------------------------------");
            // The counts are refreshed last, after the role has been released.
            updateSystemStateConnectedClients();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: Unable to process client lost.");
        }
    }

    /**
     * The connected total adds players, managers and XML clients: 3 in clientDataStorage, 1
     * manager and 2 XML clients give 6, with 1 manager and 2 external clients. The player count is
     * the number of operational roles.
     */
    private void updateSystemStateConnectedClients(){
        systemStateMgr.setNrOfConnectedClientsValue(clientDataStorage.size() + managerDataStorage.getSize() + xmlClientDataStorage.size());
        systemStateMgr.setNrOfConnectedManagersValue(managerDataStorage.getSize());
        systemStateMgr.setNrOfConnectedExternalClientsValue(xmlClientDataStorage.size());
        systemStateMgr.setNrOfConnectedPlayersValue(sessionData.getRoleDataStorage().getNrOfOperationalRoles());
    }

    /**
     * Dispatches on receiverModuleIDNr before messageTypeIDNr, so a type 446 message addressed to
     * module 6 goes to the mail manager. Exceptions from the handlers are printed and swallowed,
     * so none reaches the caller despite the throws clause.
     */
    public void parseMessage(ClientData clientData, Message message) throws Exception {
        try{
            if (message.receiverModuleIDNr == 6) {
                mailMgr.parseMessage(clientData, message);
            }else if (message.messageTypeIDNr == 446) {
                systemObjects_Mgrs.getSystemLoadMgr().message_ParseMessagePingAnswer(clientData,message);
            }else if (message.receiverModuleIDNr == 7) {
                diaryMgr.parseMessage(clientData, message);
            }else if (message.receiverModuleIDNr == 11) {
                uavMgr.parseMessage(clientData, message);
            }else if (message.receiverModuleIDNr == 14) {
                sessionDataMgr.parseMessageByServer(clientData, message);
            }else if (message.receiverModuleIDNr == 8) {
                // Module 8 messages are split by type among the vehicle, personnel, station and
                // assignment server managers. Any other type goes to the map manager.
                if (message.messageTypeIDNr == 719){
                    vehicleServerMgr.parseMessageClientSetVehiclePosGoto(clientData, message);
                }else  if (message.messageTypeIDNr == 856){
                    vehicleServerMgr.parseMessageSSPTimeToSmoke(clientData, message);
                }else  if (message.messageTypeIDNr == 728){
                    vehicleServerMgr.parseMessageClientSetVehiclePosProposal(clientData, message);
                }else  if (message.messageTypeIDNr == 730){
                    vehicleServerMgr.parseMessageClientSetVehiclePosReal(clientData, message);
                }else  if (message.messageTypeIDNr == 732){
                    vehicleServerMgr.parseMessageClientSetVehiclePosRequest(clientData, message);
                }else  if (message.messageTypeIDNr == 734){
                    vehicleServerMgr.parseMessageClientSetVehiclePosSuggestion(clientData, message);
                }else  if (message.messageTypeIDNr == 720){
                    personnelServerMgr.parseMessageClientSetPersonnelPosGoto(clientData, message);
                }else  if (message.messageTypeIDNr == 729){
                    personnelServerMgr.parseMessageClientSetPersonnelPosProposal(clientData, message);
                }else  if (message.messageTypeIDNr == 731){
                    personnelServerMgr.parseMessageClientSetPersonnelPosReal(clientData, message);
                }else  if (message.messageTypeIDNr == 733){
                    personnelServerMgr.parseMessageClientSetPersonnelPosRequest(clientData, message);
                }else  if (message.messageTypeIDNr == 735){
                    personnelServerMgr.parseMessageClientSetPersonnelPosSuggestion(clientData, message);
                }else  if (message.messageTypeIDNr == 721){
                    stationServerMgr.parseMessageClientSetStationPos(clientData, message);
                }else  if (message.messageTypeIDNr == 727){
                    assignmentServerMgr.parseMessageClientSetAssignmentPos(clientData, message);
                }else if (message.messageTypeIDNr == 723){
                    vehicleServerMgr.parseMessageClientSetVehicleFree(clientData, message);
                }else if (message.messageTypeIDNr == 737){
                    vehicleServerMgr.parseMessageClientSetPersonelInVehicle(clientData, message);
                }else  if (message.messageTypeIDNr == 724){
                    personnelServerMgr.parseMessageClientSetPersonnelFree(clientData, message);
                }else  if (message.messageTypeIDNr == 725){
                    vehicleServerMgr.parseMessageClientSetVehicleSelected(clientData, message);
                }else  if (message.messageTypeIDNr == 846){
                    // Types 846 and 847 go to both the vehicle and the personnel manager, vehicle
                    // first.
                    vehicleServerMgr.parseMessageClientPressedCommitGotoButton(clientData, message);
                    personnelServerMgr.parseMessageClientPressedCommitGotoButton(clientData, message);
                }else  if (message.messageTypeIDNr == 847){
                    vehicleServerMgr.parseMessageClientPressedCommitRequestButton(clientData, message);
                    personnelServerMgr.parseMessageClientPressedCommitRequestButton(clientData, message);
                }else  if (message.messageTypeIDNr == 861){
                    // Echo the message back to the sender
                    clientData.getConnection().putMessageInSendQueueHT(message);
                }else  if (message.messageTypeIDNr == 440){
                    parseSetGameTimeCalledByClient(message);
                }else if (mapMgr != null){
                    mapMgr.parseMessage(clientData, message);
                }
            } else {
                // Messages for any other module are dispatched on message type alone.
                if (message.messageTypeIDNr == 817) {
                    unitSimulation.parseMessageUnitAimStrat(clientData, message);
                }else if (message.messageTypeIDNr == 818) {
                    unitSimulation.parseMessageUnitAimStop(clientData, message);
                }else if (message.messageTypeIDNr == 819) {
                    ammunitionSimulation.parseMessageUnitShoot(clientData, message);
                }else if (message.messageTypeIDNr == 820) {
                    ammunitionSimulation.parseMessageUnitShootButtonPressed(clientData, message);
                }else if (message.messageTypeIDNr == 821) {
                    ammunitionSimulation.parseMessageAutoShootStartButtonPressed(clientData, message);
                }else if (message.messageTypeIDNr == 822) {
                    ammunitionSimulation.parseMessageAutoShootStopButtonPressed(clientData, message);
                }else if (message.messageTypeIDNr == 414) {
                    processSessionTimeSync(clientData);
                }else if (message.messageTypeIDNr == 411) {
                    sessionLog.parseMessage(message);
                }else if (message.messageTypeIDNr == 803) {
                    // User wants to create a fire break
                    parseMessageUnitClientWantToCreateFireBreak(clientData, message);
                }else if (message.messageTypeIDNr == 811) {
                    // User wants to load people into vehicle
                    parseMessageUnitClientWantToStartLoadPeople(clientData, message);
                }else if (message.messageTypeIDNr == 812) {
                    // User wants to unload people from vehicle
                    parseMessageUnitClientWantToStartUnLoadPeople(clientData, message);
                }else if (message.messageTypeIDNr == 813) {
                    // User wants to stop loading or unloading people
                    parseMessageUnitClientWantToStopLoadUnLoadPeople(clientData, message);
                }else if (message.messageTypeIDNr == 810) {
                    //Start Fire
                    parseMessageSabotageStartFire(clientData, message);
                }else if (message.messageTypeIDNr == 402) {
                    // The session control messages call the same public methods as the start,
                    // pause, stop and exit buttons; each of those checks sessionState itself.
                    processSessionStartButtonPressede();
                }else if (message.messageTypeIDNr == 403) {
                    processSessionPauseButtonPressede();
                }else if (message.messageTypeIDNr == 404) {
                    processSessionStopButtonPressede();
                }else if (message.messageTypeIDNr == 405) {
                    processSessionExitButtonPressede();
                }else if (message.messageTypeIDNr == 419) {
                    processSessionPlayerReady(message);
                }else if (message.messageTypeIDNr == 427) {
                    processSaveSession(clientData, message);
                }else if (message.messageTypeIDNr == 434) {
                    processSaveCurrentSessionStart(clientData, message);
                }else if (message.messageTypeIDNr == 433) {
                    processSaveCurrentSession(clientData, message);
                }else if (message.messageTypeIDNr == 425) {
                    processSaveSessionButtonPressed(clientData);
                }else if (message.messageTypeIDNr == 201) {
                    //Send message session initialised
                    clientData.getConnection().putMessageInSendQueueHT(createMessageSessionInitialised(clientData));
                }else if (message.messageTypeIDNr == 203) {
                    processManagerLogin(clientData);
                }else if (message.messageTypeIDNr == 204) {
                    processPlayerLogin(clientData);
                }else if (message.messageTypeIDNr == 206) {
                    processPlay(clientData);
                }else if (message.messageTypeIDNr == 249) {
                    processLoadSession(clientData, message);
                }else if (message.messageTypeIDNr == 255){
                    processLoadSessionUpdateLogFileDialogAnswer(clientData, message);
                }else if (message.messageTypeIDNr == 258){
                    processLoadSessionReadyToReciveSessionState(clientData);
                }else if (message.messageTypeIDNr == 260){
                    processLoadSessionReadyToStartSession(clientData);
                }else if (message.messageTypeIDNr == 207) {
                    // Types 207 and 208 both start a replay through processReplay.
                    processReplay(clientData, message);
                }else if (message.messageTypeIDNr == 235) {
                    processAnalysis(clientData);
                }else if (message.messageTypeIDNr == 208) {
                    processReplay(clientData, message);
                }else if (message.messageTypeIDNr == 263){
                    processReplayFile(clientData, message);
                }else if (message.messageTypeIDNr == 246){
                    processReplayUpdateLogFileDialogAnswer(clientData, message);
                }else if (message.messageTypeIDNr == 210) {
                    processSessionConfigFiles(clientData, message);
                }else if (message.messageTypeIDNr == 211) {
                    sendSessionData(clientData);
                }else if (message.messageTypeIDNr == 221) {
                    processEnterRole(clientData, message);
                }else if (message.messageTypeIDNr == 240) {
                    clientPressedExit(clientData);
                }else if (message.messageTypeIDNr == 242) {
                    processSessionInfo(clientData, message);
                }else if (message.messageTypeIDNr == 835) {
                    assignmentServerMgr.parseMessageC3FireAssignmentDataStatic(clientData, message);
                }else if (message.messageTypeIDNr == 836) {
                    assignmentServerMgr.parseMessageC3FireAssignmentDataDynamic(clientData, message);
                }else if (message.messageTypeIDNr == 858) {
                    assignmentServerMgr.parseMessageC3FireAssignmentCreate(clientData, message);
                }else if (message.messageTypeIDNr == 859) {
                    assignmentServerMgr.parseMessageC3FireAssignmentDelete(clientData, message);
                }else if (message.messageTypeIDNr == 863) {
                    personnelServerMgr.parseMessageClientCommitProposal(clientData, message);
                }else if (message.messageTypeIDNr == 862) {
                    vehicleServerMgr.parseMessageClientCommitProposal(clientData, message);
                } else if (message.messageTypeIDNr == 447) {
                    // Any type not listed here is ignored without logging.
                    parseMessageErrorLog(clientData, message);

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs a client's error report at finer level. The prefix says whether it came from a manager,
     * from a player with its role name, or from a player without a role. The XML text is trimmed
     * by 32 leading and 20 trailing characters: a 100-character string keeps characters 32 to 79.
     * A string shorter than 52 characters throws, and parseMessage's catch absorbs it.
     */
    public void parseMessageErrorLog(ClientData clientData, Message message){
        String st = "Eror Send From ";
        if(clientData.getIsManager()){
            st += "Manager\n\r";
        }
        if(clientData.getIsPlayer()){
            st += "Player ";
            if(clientData.getRoleData() != null){
                st += clientData.getRoleData().idName + "\n\r";
            }else {
                st += "Role not Selected\n\r";
            }
        }
        // Cut the first 32 and the last 20 characters off the XML message string
        st += message.xmlSt.substring(32,message.xmlSt.length()-20);
        systemObjects_Env.getErrorLog().finer(st);
    }
    private void parseMessageSabotageStartFire(ClientData clientData, Message message){
        try {
            // Reads the unit and role IDs from the message table. A missing or non-Integer entry
            // is caught here and logged with the message type name.
            processSabotageStartFireEvent(clientData, (Integer)(message.ht.get("UnitIDNr")), (Integer)(message.ht.get("RoleIDNr")));
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    private void processSabotageStartFireEvent(ClientData clientData, Integer unitIDNr, Integer roleIDNr){
        try {
            // Act only if the fire break module is in use
            if (moduleData.useModuleFireBreak) {
                unitSimulation.setSabotageStartFire(unitIDNr, roleIDNr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Errror : " + e.toString());
        }
    }

    private void parseMessageUnitClientWantToCreateFireBreak(ClientData clientData, Message message){
        try {
            processUnitClientWantToCreateFireBreakEvent(clientData, (MapEvent)(message.ht.get("MapEvent")));
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    private void processUnitClientWantToCreateFireBreakEvent(ClientData clientData, MapEvent mapEvent){
        try {
            // Act only if the fire break module is in use
            if (moduleData.useModuleFireBreak) {
                // The role comes from the sending client and the unit from the map event's object
                // value. A client without a role throws, which is caught and logged.
                unitSimulation.setCreateFireBreak(clientData.getRoleData().idNr, (mapEvent.object).intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Errror : " + e.toString());
        }
    }
    private void parseMessageUnitClientWantToStartLoadPeople(ClientData clientData, Message message){
        try {
            // The acting role is always the sender's own role; only the unit ID comes from the
            // message. The unload and stop handlers below follow the same rule.
            unitSimulation.setStartLoadPerson(clientData.getRoleData().idNr, ((Integer)(message.ht.get("UnitIDNr"))).intValue());
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    private void parseMessageUnitClientWantToStartUnLoadPeople(ClientData clientData, Message message){
        try {
            unitSimulation.setStartUnLoadPerson(clientData.getRoleData().idNr, ((Integer)(message.ht.get("UnitIDNr"))).intValue());
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    private void parseMessageUnitClientWantToStopLoadUnLoadPeople(ClientData clientData, Message message){
        try {
            unitSimulation.setStopLoadUnLoadPerson(clientData.getRoleData().idNr, ((Integer)(message.ht.get("UnitIDNr"))).intValue());
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    /**
     * Moves the connection from the player storage into the manager storage and marks it as a
     * manager.
     */
    private void processManagerLogin(ClientData clientData){
        systemObjects_Env.processTextInsertTextAddSystemState("Create Manager\n\r");
        managerDataStorage.addClientData(clientData);
        clientDataStorage.deleteClientData(clientData);
        clientData.setIsManager(true);
        // A manager that arrives after initialisation gets the full session data. Before that, it
        // gets a type 205 message with a null table.
        if (sessionData.isSessionInitialised){
            sendSessionData(clientData);
        }else {
            Hashtable messageHT = null;
            clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 205, messageHT));
        }
        updateSystemStateConnectedClients();
    }

    /**
     * Marks the sender's role as time-synchronised for a player, or its manager data otherwise. A
     * sender that is neither throws, which is only logged.
     */
    private void processSessionTimeSync(ClientData clientData) {
        try {
            if (clientData.getIsPlayer()){
                clientData.getRoleData().timeSync = true;
            }else{
                clientData.getManagerData().timeSync = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
         }
    }

    /**
     * Players receive the session data at login, before they take a role.
     */
    private void processPlayerLogin(ClientData clientData){
        systemObjects_Env.processTextInsertTextAddSystemState("Create Player\n\r");
        clientData.setIsPlayer(true);
        sendSessionData(clientData);
        updateSystemStateConnectedClients();
    }
  
  /**
   * Set by the first startSession of a live session, when the unit simulation starts. It stops
   * setSessionReady from writing the log head again and tells processEnterRole that a late player
   * needs the ready signal.
   */
  private boolean												sessionStarted = false;

//************************************************************
//*
//*  Communication
//*
//************************************************************

  boolean saveSessionNeedsToBeDone = false;
  /**
   * Each entry holds Role (the role ID, or -1) and EventNr (the session log event number when the
   * save was requested). saveAllSaveSessionEvents turns the entries into saved copies and then
   * empties the vector.
   */
  Vector	saveVector = new Vector();

  /**
   * Handles a player's request to take a role. takeRole refuses when another client already holds
   * it, and the sender then gets the error reply.
   */
  private void processEnterRole(ClientData clientData,Message message)
  //********************************************************
  {
    try
    {
      Integer roleIDNr = (Integer)message.ht.get("RoleIDNr");
      // take the role
      if (sessionData.getRoleDataStorage().takeRole(roleIDNr,clientData) == true)
      {
        systemObjects_Env.getInfoLog().info("Player take role "+clientData.getRoleData().idName);
        // put message in send queue
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterRoleOk(clientData,roleIDNr));

        // tell players (module 3) and managers (module 4) that the role is operational
        clientDataStorage.sendMessageToAllPlayers(createMessageGateRoleIsOperational(clientData,roleIDNr,new Boolean(true),3));
        managerDataStorage.sendMessageToAllManagers(createMessageGateRoleIsOperational(clientData,roleIDNr,new Boolean(true),4));

        // The role's map is created again at main map size and refilled with the display objects,
        // the same setup createAllSimulationObjects gives every role.
        clientData.getRoleData().createMap(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());  // init map
        setSendObjectsOnRolesLocalMap(clientData.getRoleData(),sessionData.getDisplayObjectDataStorage());  // setup object rutines for the role

        // if session already started send ready signal
        if ((sessionStarted == true) && (sessionData.replay == false))
        {
        	// A player who joins after a live session has started gets the ready signal. If the
        	// clock is running, the player also gets the start signal and every client gets a time
        	// correction.
        	clientData.getConnection().putMessageInSendQueueHT(createMessageSessionReady());
	
	        // if simulation is running send start signal
	        if (simulationTimer.getTimeRunning() == true)
	        {
	          clientData.getConnection().putMessageInSendQueueHT(createMessageSessionStart());
	          simulationTimer.sendTimeToAllClients();         // send a time correction to every client
	        }
        }

  	  }
      // send that the role is taken from other player
      else
      {
        // put message in send queue
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterRoleError(clientData));
      }

      // Checked after both success and refusal. When every role is operational, setAllOperational
      // moves an initialised session to ready.
      if (sessionData.getRoleDataStorage().isAllOperational() == true)
      {
        setAllOperational(true);
      }


    }
    catch (Exception e)
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error: "+e.toString());
    }
  }

  /**
   * Starts a new live session number and returns it in a type 209 message under the key SessionID.
   */
  private void processPlay(ClientData clientData)
  //********************************************************
  {
    // get a new session id
    createNewSessionID();
    systemObjects_Env.processTextInsertTextAddSystemState("Create Session ID = "+sessionData.sessionID+"\n\r");

    // send back the session id
    Hashtable               messageHT = new Hashtable(20);
    messageHT.put("SessionID",sessionData.sessionID);
    clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr,
                                                                   clientData.getIDNr(),
                                                                   3,
                                                                   209,
                                                                   messageHT));
  }

  private void processAnalysis(ClientData clientData)
  //********************************************************
  {

  }

  /**
   * Resets pending saves and the replay flag, then takes IDs from sessionIDLog until one has no
   * log file yet. If IDs 41 and 42 already have log files and 43 does not, the session gets 43.
   */
  private void createNewSessionID()
  //********************************************************
  {
  	saveSessionNeedsToBeDone = false;
  	saveVector = new Vector();
    sessionData.replay = false;

    Integer sessionID = null;    // the new session log file id

    try
    {
	  	  
      // get a new session log file id
      sessionID = sessionIDLog.getNewSessionID();
      sessionData.sessionID = sessionID.toString();
  	  String filePathAndName = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+"/"+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;

      // skip ids whose session log file already exists
      while (new File(filePathAndName).exists() == true)
      {
    		sessionID = sessionIDLog.getNewSessionID();
        sessionData.sessionID = sessionID.toString();
        filePathAndName = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+"/"+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;
      }

      // pass the new id to the config check output
      configCheckOutput.setSessionID(sessionID);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The server process exits when no session ID could be chosen.
      System.exit(0);
    }

    // The path is rebuilt from sessionData.sessionID and checked again. If a log file with that ID
    // exists, the mismatch with SessionID.log is logged as severe and the process exits.
    String filePathAndName = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+"/"+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionData.sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;

    // stop if the session log file for this id already exists
    if (new File(filePathAndName).exists() == true)
    {
      systemObjects_Env.getErrorLog().severe("---------------------------------------------------");
      systemObjects_Env.getErrorLog().severe("Session log file already exist : session nr = "+sessionData.sessionID);
      systemObjects_Env.getErrorLog().severe("The file SessionID.log is not sycronized with the log files in directory "+systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);
      systemObjects_Env.getErrorLog().severe("---------------------------------------------------");
      System.exit(0);
    }

  }

//************************************************************
//*
//*  Replay Session
//*
//************************************************************

  private void processReplay(ClientData clientData,Message message)
  //********************************************************
  {
    // Replay mode rebuilds and initialises the shared map manager before anything else is loaded.
    sessionData.replay = true;

    systemObjects_Mgrs.createMapMgr();
    systemObjects_Mgrs.getMapMgr().systemObjects_SetSessionData(sessionData);
    systemObjects_Mgrs.getMapMgr().doInit();

    String sessionID = (String)message.ht.get("SessionID");

    // replay last
    if (sessionID.equalsIgnoreCase("0") == true)
    {
      // A requested ID of "0" means the most recent session recorded in sessionIDLog.
      sessionID = sessionIDLog.getLastSessionID();
    }

    systemObjects_Env.getInfoLog().fine("");
    systemObjects_Env.getInfoLog().fine("Start Replay Session : ");
    systemObjects_Env.getInfoLog().fine("Start Replay Session : Session ID = "+sessionID);

    // create path to log file
    // create log file name
	  String sessionLogDirectoryPath = systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderNameStart()+sessionID+"/";
	  // The folder and file names are both built from the session ID, with the folder and file
	  // prefixes from the log-file tools.
	  String filePathAndName = sessionLogDirectoryPath+systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFileNameStart()+sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogFilePrefix;

    // the file can't be used!
    if ((isSessionIDNamePart(sessionID) == false) || (new File(filePathAndName).exists() == false))    // error check
    {
      // An ID that contains a path separator or equals . or .., or a log file that does not exist,
      // ends here: the client gets a type 225 reply and nothing is loaded.
      systemObjects_Env.getErrorLog().warning("Unable to load log file, file not found '"+filePathAndName+"'.");

      // send back a replay error
      Hashtable               messageHT = new Hashtable(20);
      clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr,
                                                                   clientData.getIDNr(),
                                                                   3,
                                                                   225,
                                                                   messageHT));
    }
    else    // load file
    {
      try
      {
        // The session takes the replayed ID, and the map image saved with that session becomes the
        // replay background.
        sessionData.sessionID = sessionID;

        systemObjects_Mgrs.getMapMgr().setReplayBackgroundImageFileSt(systemObjects_Env.getTools().fileTool.loadByteFile(sessionLogDirectoryPath+systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFileNameStart+sessionID+systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFilePrefix));  // set the replay map image data

        logFile = new String(systemObjects_Env.getTools().fileTool.loadByteFile(filePathAndName));

	if (logFile == null)
		systemObjects_Env.getErrorLog().severe("Error : logFile == null");
	if (logFile.length() == 0)
		systemObjects_Env.getErrorLog().severe("Error : logFile length == 0");
	
	

        // The log's version is compared with LogVersion from the licence information. A different
        // version sends the update dialog request instead of starting the replay.
        String logFileVersion = systemObjects_Mgrs.getSessionLogFileTools().getLogFileVersionFromLogFileSt(logFile);
        
        if (logFileVersion.equalsIgnoreCase((String)systemObjects_Env.getLicenseInfoHT().get("LogVersion")) == false)
        {
          // ask if user want to fix file
          sendReplayUpdateLogFileDialogRequest(logFile,filePathAndName,clientData);
        }
        else  // version ok
        {
          startReplay(logFile,clientData);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Unable to load log file '"+filePathAndName+"'.");
      }
    }

  }


  /**
   * Replays a log whose text, file name and map image arrive in the message, without reading the
   * session log directory. The session ID becomes the file name with its extension removed.
   */
  private void processReplayFile(ClientData clientData,Message message)
  //********************************************************
  {

    sessionData.replay = true;

    String logFileSt = (String)message.ht.get("LogFileSt");
    String logFileName = (String)message.ht.get("LogFileName");
    String logFilePathAndName = (String)message.ht.get("LogFilePathAndName");
    String mapImageSt = (String)message.ht.get("MapImageSt");

    sessionData.sessionID = systemObjects_Env.getTools().fileTool.removeFilenameExtension(logFileName);

    // use the modified map image
    systemObjects_Mgrs.getMapMgr().getMainMap().setBackgroundImageFileName(mapImageSt);

    systemObjects_Mgrs.getSessionLogFileTools().getLogFileVersionFromLogFileSt(logFileSt);

    startReplay(logFileSt,clientData);
  }

  /**
   * Accepts an ID only as one name part: "57" passes, while "a/57", "..\\x", "." and ".." fail.
   */
  private static boolean isSessionIDNamePart(String sessionID)
  //********************************************************
  {
    String name = String.valueOf(sessionID);
    return (name.indexOf('/') < 0) && (name.indexOf('\\') < 0)
        && (name.indexOf(File.separatorChar) < 0)
        && (name.equals(".") == false) && (name.equals("..") == false);
  }

//************************************************************
//* startReplay
//************************************************************

 private void startReplay(String logFileSt,ClientData clientData)
  //********************************************************
 {
    // The log's configuration is parsed into sessionData before the replay data is sent, because
    // sendSessionDataReplay reads that data from sessionData. Then message 406 goes to module 4
    // with no receiver, and the session becomes ready.
    parseLogFile(logFileSt);
    sendSessionDataReplay(clientData);

    Hashtable               messageHT = null;
    Message vMessage = new Message(MessageInfo.serverIDNr,null,4,406,messageHT);
    clientData.getConnection().putMessageInSendQueueHT(vMessage);

    sessionData.sessionState = SessionData.STATE_READY;
 }
  
//************************************************************
//*
//*  sendReplayUpdateLogFileDialog
//*
//************************************************************

  private String replayUpdateLogFileDialog_LogFileSt = "";
  private String replayUpdateLogFileDialog_SessionLogFilePathAndName = "";

  /**
   * Stores the log text and path for processReplayUpdateLogFileDialogAnswer, which handles the
   * client's reply, and asks the client with a type 245 message.
   */
  private void sendReplayUpdateLogFileDialogRequest(String logFileSt,String sessionLogFilePathAndName,ClientData clientData)
  //********************************************************
  {
    replayUpdateLogFileDialog_LogFileSt = logFileSt;
    replayUpdateLogFileDialog_SessionLogFilePathAndName = sessionLogFilePathAndName;

    Hashtable vMessageHT;
    vMessageHT = new Hashtable(20);

    Message     vMessage = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,245,vMessageHT);
    clientData.getConnection().putMessageInSendQueueHT(vMessage);
  }

  /**
   * Answer "0" saves the fixed log over the original file and replays it; any other answer replays
   * the fixed text without saving. A failed fix sends type 248 and replays nothing, and a failed
   * save sends 247.
   */
  private void processReplayUpdateLogFileDialogAnswer(ClientData clientData,Message message)
  //********************************************************
  {
    String newLogFileSt = replayUpdateLogFileDialog_LogFileSt;

    String dialogAnswer = (String)message.ht.get("DialogAnswer");
    boolean error = false;

    try
    {
    // send the log report to client
    systemObjects_Env.processTextSendToClientAddClient(clientData);

    // Progress text goes to this client while the log file is fixed, between
    // processTextSendToClientAddClient and processTextSendToClientRemoveClient.
    systemObjects_Env.processTextInsertText("\n\r\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.
      processTextInsertText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","UpdateLogFileStartText"),
                      ProcessFrame.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText("\n\r\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","UpdateLogFileCurrentSystemLogfileVersion")+" = "+systemObjects_Env.getLogVersion()+"\n\r",
                                                    ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
    systemObjects_Env.processTextInsertText("\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);


    // fix the file
    newLogFileSt = systemObjects_Mgrs.getSessionLogFileTools().fixLogFile(replayUpdateLogFileDialog_LogFileSt);

    systemObjects_Env.processTextInsertText("\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","UpdateLogFileEndText")+"\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextInsertText("\n\r",ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

    systemObjects_Env.processTextSendToClientRemoveClient(clientData);

    }
    catch (Exception e)
    {
      e.printStackTrace();
      error = true;

      // The error window flag is saved, switched off for this one warning and then restored. The
      // warning is only logged, and the client learns of the failure through its own message.
      String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToUpdateFile")+"\n\n"+this.replayUpdateLogFileDialog_SessionLogFilePathAndName;

    // log the warning without showing the error window
    boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
    ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
      systemObjects_Env.getErrorLog().warning(errorSt);
      ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

      // tell the client that the file could not be updated
      Hashtable vMessageHT = new Hashtable(20);
      vMessageHT.put("SessionLogFilePathAndName",replayUpdateLogFileDialog_SessionLogFilePathAndName);
      message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,
                        248,vMessageHT);
      clientData.getConnection().putMessageInSendQueueHT(message);

    }

    if ((error == false) && (dialogAnswer.equalsIgnoreCase("0") == true))  // 0=yes,1=no
    {
      /////////// save the new file and start replay //////

      try
      {
      // The fixed text overwrites the original log file before the replay starts.
      systemObjects_Env.getTools().fileTool.saveTextFile(newLogFileSt,replayUpdateLogFileDialog_SessionLogFilePathAndName,null);
      startReplay(newLogFileSt,clientData);
      }
      catch (Exception e)
      {
        e.printStackTrace();

        String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToSaveFile")+"\n\n"+this.replayUpdateLogFileDialog_SessionLogFilePathAndName;

        // log the warning without showing the error window
        boolean filterOn = ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
        ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
          systemObjects_Env.getErrorLog().warning(errorSt);
          ((ErrorLogFilter) systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

          // tell the client that the file could not be saved
          Hashtable vMessageHT = new Hashtable(20);
          vMessageHT.put("SessionLogFilePathAndName",replayUpdateLogFileDialog_SessionLogFilePathAndName);
          message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,
                        247,vMessageHT);
          clientData.getConnection().putMessageInSendQueueHT(message);

      }
    }
    else  // cancel
    {
      if (error == false)
        startReplay(newLogFileSt,clientData); // start replay with new file, not saved
    }

    // clean up
    replayUpdateLogFileDialog_LogFileSt = null;
    // The pending dialog state is cleared once the answer has been handled.
    replayUpdateLogFileDialog_SessionLogFilePathAndName = null;
  }
    
    /**
     * True from processLoadSession until the next processSessionConfigFiles. While it is set,
     * processSessionInfo rebuilds the current state from the log, setSessionReady restores that
     * state into the simulation, and the UAV states are fixed after the simulations are created.
     */
    private boolean sessionLoadedFromLogFile = false;
    
    /**
    * Reads the session configuration and scenario from the message and parses them.
    */
    private void processSessionConfigFiles(ClientData clientData, Message message){
        // Configuring from files starts a session that is not restored from a log, so any earlier
        // load flag is cleared.
        sessionLoadedFromLogFile=false;
        String configFilePathAndName = "";
        String scenarioFilePathAndName = "";
        
        // When sessionID is "0", a new session ID is created first; otherwise the ID taken
        // earlier, for example by processPlay, is kept.
        if (sessionData.sessionID.equalsIgnoreCase("0")) {
            createNewSessionID();
        }
        
        // Each stage below has its own try block. A failure in one is logged, and the next stage
        // still runs with whatever the failed one left in sessionData.
        try{//Get config file name.
            sessionData.sessionConfigFileSt = (String)message.ht.get("Config");
            configFilePathAndName = (String)message.ht.get("ConfigFilePathAndName");
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
        try{//Get Scenario file name.
            sessionData.scenarioFileSt = (String)message.ht.get("Scenario"); 
            scenarioFilePathAndName = (String)message.ht.get("ScenarioFilePathAndName");
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
        
        try{//Parse config file
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_PARSE_SESSION_CONFIGURATIO);
            
            systemObjects_Env.processTextInsertTextAddSystemState("Parse session configuration file\n\r");
            systemObjects_Env.processTextInsertTextAddSystemState("Create session configuration xml doc\n\r");
            sessionData.setSessionConfigDoc(systemObjects_Env.getTools().xmlTool.getDocument(sessionData.sessionConfigFileSt),systemObjects_Env);
            
            sessionConfigParser.parseSessionConfiguration(sessionData.sessionConfigFileSt,
                    sessionData.getSessionConfigDoc(),
                    sessionData,
                    systemObjects_Env.getWebServerData().getCodeBase(),
                    configCheckOutput);
            // The displayed configuration file name and the map background image also come from
            // the message.
            sessionData.getSessionInfoHT().put("SessionConfigFileName",(String)message.ht.get("ConfigFileName"));
            systemObjects_Mgrs.getMapMgr().getMainMap().setBackgroundImageFileSt((String)message.ht.get("MapImage"));
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error Parse configuration files : "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
        
        String errorMessageConfigXMLName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorLabelScenario");
        String errorMessageConfigXSDName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorLabelScenarioShema");
        // The schema file name appears only in error messages. It is chosen from the system type
        // and keeps its default for any other type.
        String xsdFile = "C3FireScenario.xsd";
        
        try{
            systemObjects_Env.processTextInsertTextAddSystemState("Parse session scenario file\n\r");
            
            //Schema name used in error messages, by system type
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE){
                xsdFile = "C3FireScenario.xsd";
            }else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT){
                xsdFile = "C3ConflictScenario.xsd";
            }else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE){
                xsdFile = "C3RescueScenario.xsd";
            }else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME){
                xsdFile = "C3GameScenario.xsd";
            }
            
            // The scenario document parsed here is used at the end of this method by the scenario
            // server manager. Load and parse errors are shown with the scenario path and the
            // schema name.
            sessionData.scenarioDoc = systemObjects_Env.getTools().xmlTool.getDocument(sessionData.scenarioFileSt);
        }catch(IOException e){
            e.printStackTrace();  
            String messagePre = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorPre");
            String messagePost = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorPost");

            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre,messagePost,
                    e.toString(),         
                    errorMessageConfigXMLName,			
                    scenarioFilePathAndName,			
                    errorMessageConfigXSDName,			
                    xsdFile,
                    systemObjects_Env.getErrorLog(),
                    systemObjects_Env.getUIEnv(),
                    systemObjects_Env.getUIEnv().getMainPanel()
            );
        }catch (SAXException e) {
            e.printStackTrace();  
            String messagePre = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorPre");
            String messagePost = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorPost");

            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre,messagePost,
                    e.toString(),     
                    errorMessageConfigXMLName,			
                    scenarioFilePathAndName,			
                    errorMessageConfigXSDName,			
                    xsdFile, 
                    systemObjects_Env.getErrorLog(),
                    systemObjects_Env.getUIEnv(),
                    systemObjects_Env.getUIEnv().getMainPanel()
            );
        }catch (ParserConfigurationException e) {
            e.printStackTrace();
            String messagePre = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorPre");
            String messagePost = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorPost");

            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre,messagePost,
                    e.toString(), 			
                    errorMessageConfigXMLName,			
                    scenarioFilePathAndName,			
                    errorMessageConfigXSDName,			
                    xsdFile, 
                    systemObjects_Env.getErrorLog(),
                    systemObjects_Env.getUIEnv(),
                    systemObjects_Env.getUIEnv().getMainPanel()
            );
        }

        try{
            SessionScenarioParser sessionScenarioParser = new SessionScenarioParser();
            // The scenario content is parsed into sessionData; a failure is only printed.
            sessionScenarioParser.parseSessionScenario(sessionData.scenarioFileSt,
                    sessionData,
                    configCheckOutput);
            sessionData.getSessionInfoHT().put("SessionScenarioFileName",(String)message.ht.get("ScenarioFileName"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The client gets the session info table as type 241, and the scenario server manager then
        // builds its list from the scenario document.
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterSessionInfo(clientData));
        systemObjects_Mgrs.getScenarioServerMgr().createScenarioArrayList(sessionData.scenarioDoc);
    }//end processSessionConfigFiles
    
    /**
    * Takes the session info from the message and creates the session managers.
    */
    private void processSessionInfo(ClientData clientData, Message message){
        // The error flag decides whether the session managers and the simulation objects are
        // built and whether the initialised message is broadcast.
        boolean error = false;
        
        try{
            // The session info table from the client replaces the current one. A missing or
            // mistyped value sets the error flag.
            sessionData.setSessionInfoHT((Hashtable)message.ht.get("SessionInfo"));
        }catch (Exception e){
            e.printStackTrace();
            error = true;
            systemObjects_Env.getErrorLog().warning("Error: "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
        
        try{
            systemObjects_Mgrs.updateSystemLoadMgrWithConnections(clientDataStorage,xmlClientDataStorage,managerDataStorage);
            // makeAllObjectsReady runs with null arguments and the environment. Only after it
            // succeeds is the session marked initialised.
            sessionData.makeAllObjectsReady(null,null,null,systemObjects_Env);
            sessionData.isSessionInitialised = new Boolean(true);
            sessionData.sessionState = SessionData.STATE_INITIALISED;
        }catch (Exception e){
            // The exception is logged. If makeAllObjectsReady throws, the state
            // is not set to INITIALISED.
            e.printStackTrace();
            error = true;
            systemObjects_Env.getErrorLog().warning("Error: Unable to make session objects ready : "+e.toString());
        }
        
        // The configuration check runs whether or not the steps above failed.
        sessionData.checkConfiguration(configCheckOutput);
        
        //Rebuild the current state from the logged session events
        if(sessionLoadedFromLogFile){
            try{
                systemObjects_Mgrs.getSessionLogFileTools().createCurrentStateFromLogEventVectors(sessionData); 
            }catch (Exception e){
                error = true;
                Hashtable messageHT = new Hashtable(20);
                // If the state cannot be rebuilt from the log, the client gets a type 256 message
                // and nothing more is created.
                message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,256,messageHT);
                clientData.getConnection().putMessageInSendQueueHT(message);
            }
        }

        if(!error){
            // create simulation timer
            simulationTimer = new SimulationTimer(sessionThreadGroup);
            simulationTimer.setEnv( systemObjects_Env);
            systemObjects_Mgrs.setSimulationTimer(simulationTimer);

            systemObjects_Mgrs.createSessionConfigUIMgrServer(moduleData,sessionData);
            systemObjects_Mgrs.createMailGroupMgrServer(moduleData,sessionData);

            // The location manager comes first, so the assignment manager created below receives
            // it.
            createLocationServerMgr();

            //Create Vehicle
            if (moduleData.useModuleVehicle) {
                createVehicleServerMgr();
            }
            //Create Personnel
            if (moduleData.useModulePersonnel) {
                createPersonnelServerMgr();
            }
            //Create Station
            if (moduleData.useModuleStation) {
                createStationServerMgr();
            }
            createAssignmentServerMgr();


            //Link personnel to vehicles
            if (moduleData.useModuleVehicle) {
                // Links the personnel manager to the vehicle manager. The personnel field stays
                // null when the personnel module is off.
                vehicleServerMgr.setPersonnelServerMgr(personnelServerMgr);
            }
            //Create Osm
            if (moduleData.useModuleOSM) {
                createOsmServerMgr();
            }
            //Create tracerServerMgr
            if (moduleData.useModuleTracer) {
                createTracerServerMgr();
                vehicleServerMgr.setTracerServerMgr(tracerServerMgr);
                tracerServerMgr.setStationServerMgr(stationServerMgr);
            }
            //Create smokeMgr
            if (moduleData.useModuleRescueService) { 
                // With the rescue service module, one SmokeMgr is shared by the vehicle, personnel
                // and assignment managers and SessionDataMgr, and it is linked back to this
                // SessionMgr.
                createSmokeMgr();
                createSmokeSender();
                vehicleServerMgr.setSmokeMgr(smokeMgr);
                sessionDataMgr.setSmokeMgr(smokeMgr);
                personnelServerMgr.setSmokeMgr(smokeMgr);
                assignmentServerMgr.setSmokeMgr(smokeMgr);

                smokeMgr.setSessionMgr(this);
                smokeMgr.setVehicleServerMgr(vehicleServerMgr);
                smokeMgr.setPersonnelServerMgr(personnelServerMgr);

                String wwwIPNr = (String)configHT.get("MonitorServer_IPNr");
                String wwwPort = (String)configHT.get("MonitorServer_Port");

                // An empty monitor port falls back to 8080. A non-numeric value makes parseInt
                // throw, which only parseMessage's catch absorbs.
                if(wwwPort.length()==0){
                    wwwPort="8080";
                }

                smokeSender.setIPNrSt(wwwIPNr);
                smokeSender.setIPPort(Integer.parseInt(wwwPort));
                smokeSender.setSmokeMgr(smokeMgr);
                smokeSender.setSessionData(sessionData);
                smokeMgr.setSmokeSender(smokeSender);
                smokeMgr.setSessionData(sessionData);

                String c3ServerIPNrSt = (String)configHT.get("Connection_IPNr");
                String c3ServerXMLComIPPortSt = (String)configHT.get("Connection_XMLComPort");

                String c3HTTPServerIPNrSt = (String)configHT.get("HttpServer_IPNr");
                String c3HTTPServerIPPortSt = (String)configHT.get("HttpServer_Port");

                // Empty XML communication and HTTP ports fall back to 8082 and 80.
                if(c3ServerXMLComIPPortSt.length()==0){
                    c3ServerXMLComIPPortSt="8082";
                }
                if(c3HTTPServerIPPortSt.length()==0){
                    c3HTTPServerIPPortSt="80";
                }

                smokeMgr.setC3ServerIPNrSt(c3ServerIPNrSt);
                smokeMgr.setC3ServerXMLComIPPort(Integer.parseInt(c3ServerXMLComIPPortSt));
                smokeMgr.setC3HTTPServerIPNrSt(c3HTTPServerIPNrSt);
                smokeMgr.setC3HTTPServerIPPort(Integer.parseInt(c3HTTPServerIPPortSt));

                smokeMgr.setManagerDataStorage(managerDataStorage);
                smokeMgr.setLocationMgr(sessionData.getLocationMgr());
                smokeMgr.setPersonnelMgr(sessionData.getPersonnelMgr());
                smokeMgr.setVehicleMgr(systemObjects_Mgrs.getVehicleMgr());
                smokeMgr.setStationMgr(systemObjects_Mgrs.getStationMgr());
                smokeMgr.setAssignmentMgr(sessionData.getAssignmentMgr());
                
                smokeMgr.setSmokeCommunicationToC3FireServerDirectory((String)configHT.get("ExternalSystem_SmokeCommunicationToC3FireServerDirectory"));

                smokeMgr.setClientDataStorage(clientDataStorage);

                // SmokeMgr is initialised only after all its settings and links are in place.
                smokeMgr.doInit();

                try{
                    // Reads SendConfigDataToSmokeAtStart from the first Smoke element of the
                    // session configuration; "True" in any case sends the configuration now. If
                    // there is no Smoke element, the lookup throws and the catch sends the
                    // configuration anyway.
                    Element smokeElement = (Element)sessionData.getSessionConfigElement().getElementsByTagName("Smoke").item(0);
                    String sendConfigSt = smokeElement.getAttribute("SendConfigDataToSmokeAtStart");
                    // The last sent message number is set from getNextSendMessageNr before
                    // anything is sent.
                    smokeMgr.lastSendMessageNr = smokeMgr.getNextSendMessageNr();
                    
                    if(sendConfigSt.equalsIgnoreCase("True")){
                        smokeMgr.sendConfigurationToSmokeServer();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    System.out.print("Error : SmokeMgr Unable to parse <smoke SendConfigDataToSmokeAtStart = 'TRUE' /> in session configuration"); 
                    //Send ConfigurationData to SmokeServer
                    smokeMgr.sendConfigurationToSmokeServer();
                }
                
            }//end useModuleRescueService
        }
        if(!error){
            // Runs only if no step failed: every client and manager is told the session is
            // initialised, XML clients get the session data, and the simulations are built. A
            // session loaded from a log then fixes its UAV states.
            clientDataStorage.sendMessageToAll(createMessageSessionInitialised(clientData));//Tell all clients the session is initialised
            managerDataStorage.sendMessageToAllManagers(createMessageSessionInitialised(clientData));//Tell all managers the session is initialised
            if (moduleData.useModuleXmlCom) xmlComMgr.sendSessionDataToXmlClients();//XML clients that came earlier get the session data now
            // createAllSimulationObjects must follow the timer and the server managers above,
            // because it wires them into the simulations.
            createAllSimulationObjects();
            if(sessionLoadedFromLogFile) uavMgr.loadSessionFixUAVStates();
        }
    }//end processSessionInfo

    /**
    * Process Message Start
    */
    public void processSessionStartButtonPressede() {
        //Make the session ready first unless it is already ready or paused
        if(!sessionData.sessionState.equals(SessionData.STATE_READY) && !sessionData.sessionState.equals(SessionData.STATE_PAUSED)){
            // From any state other than ready or paused, the session is first made ready, which
            // also starts the timer, and then started.
            setSessionReady();
            startSession();
                    
        }else{
            startSession();
        }
    }//end processSessionStartButtonPressede
   
    /**
    * processSessionPauseButtonPressede
    */
    public void processSessionPauseButtonPressede() {
        if(sessionData.sessionState.equals(SessionData.STATE_RUNNING)){//only if Running
            pauseSession();
        }        
    }//end processSessionPauseButtonPressede
    
    
    public void processSessionStopButtonPressede() {
        if(sessionData.sessionState.equals(SessionData.STATE_RUNNING) || sessionData.sessionState.equals(SessionData.STATE_PAUSED)){//only if Running or Paused
            stopSession();
        }        
    }//end processSessionStopButtonPressede
    
    public void processSessionExitButtonPressede() {
        // A running or paused session is stopped first, because exitSession acts only in the
        // stopped, undefined, initialised and ready states.
        if(sessionData.sessionState.equals(SessionData.STATE_RUNNING) || sessionData.sessionState.equals(SessionData.STATE_PAUSED)){//only if Running or Paused
            stopSession();
        }     
        exitSession();
    }//end processSessionExitButtonPressede
    
    /**
     * Forwards a player's ready flag to all managers. When setIsPlayerReady reports that every
     * player is ready, managers and roles get the session ready message and the manager is
     * expected to start.
     */
    private void processSessionPlayerReady(Message message){
        //send player ready message to all managers
        managerDataStorage.sendMessageToAllManagers(message);
        
        //update player ready status in role
        if(sessionData.getRoleDataStorage().setIsPlayerReady((Integer)message.ht.get("RoleIDNr"), (Boolean)message.ht.get("PlayerReady"))){
            //all players are ready
            systemObjects_Env.getInfoLog().info("All Players Ready");
            systemObjects_Env.getInfoLog().info("Waiting on manager to start the session");
            
            Message message2 = createMessageSessionReady();
            managerDataStorage.sendMessageToAllManagers(message2);  
            sessionData.getRoleDataStorage().sendMessageToAllRoles(message2);
            
        }//end if all players ready
        
        
    }//end processSessionPlayerReady
    
    /**
     * Only an initialised session moves to ready when all roles are operational; a session in a
     * later state is left as it is.
     */
    private void setAllOperational(boolean isAllOperational){
        if(isAllOperational && sessionData.sessionState.equals(SessionData.STATE_INITIALISED)){
            setSessionReady();
        }
    }      
    /**
     * Marks the session ready, writes the log head for a live session not yet started, restores a
     * state loaded from a log, and starts the timer. A failure to start the timer is only printed.
     */
    private void setSessionReady(){
        sessionData.sessionState = SessionData.STATE_READY;
        // The log head goes first, before the restored state or the start is logged.
        if (!sessionStarted && !sessionData.replay) sessionLog.writeLogHead(sessionData.sessionConfigFileSt, sessionData.scenarioFileSt);
        if(sessionLoadedFromLogFile){
            // The loaded state is restored after the log head is written and before the timer is
            // started.
            loadSessionSetCurrentSimulationSessionState(sessionData.sessionDataCurrentState); 
        }
        try{    
            simulationTimer.start();
        }catch (Exception e){
            e.printStackTrace();
        }            
    }
    
    /**
     * Starts or resumes the simulation / session
     */
    public void startSession() {
        // In a live session the start is logged, the state becomes running and the clock runs. The
        // unit simulation starts only on the first start, so a resume after a pause skips it. In a
        // replay only the state changes and only the managers are told.
        try{
            systemObjects_Env.getInfoLog().info("Start Session");
            if (!sessionData.replay) {
                logSessionStart();

                sessionData.sessionState = SessionData.STATE_RUNNING;
                simulationTimer.setTimeRunning(true);
                simulationTimer.startSession();
                
                //Start the simulation only the first time
                if (!sessionStarted) {
                    unitSimulation.startSimulation(sessionLoadedFromLogFile);
                    sessionStarted = true;
                }
                
                Message message = createMessageSessionStart();
                managerDataStorage.sendMessageToAllManagers(message);
                sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
            } else {
                sessionData.sessionState = SessionData.STATE_RUNNING;
                Message message = createMessageSessionStart();
                managerDataStorage.sendMessageToAllManagers(message);
            }
        }catch(Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("ERROR SessionMgr.startSessionStart : "+e.toString());
        }

    }//end startSession
    
    
    /**
    * Pauses the simulation / session
    */
    public void pauseSession() {
        // Live: the clock stops, the pause is logged, and managers and roles are told. Replay:
        // only the state changes and only the managers are told. There is no state check here;
        // processSessionPauseButtonPressede calls it only while the session runs.
        if(!sessionData.replay){
            sessionData.sessionState = SessionData.STATE_PAUSED;
            simulationTimer.setTimeRunning(false);
            simulationTimer.pauseSession();

            logSessionPause();
            Message message = createMessageSessionPause();
            managerDataStorage.sendMessageToAllManagers(message);
            sessionData.getRoleDataStorage().sendMessageToAllRoles(message);

        }else{
            sessionData.sessionState = SessionData.STATE_PAUSED;
            Message message = createMessageSessionPause();
            managerDataStorage.sendMessageToAllManagers(message);
        }
    }
    
    
    
    /**********************************************************************************
     * METHODS FOR CONTROLLING THE CURRENT SESSION
     **********************************************************************************/

    
    
    public void stopSession () {
        try {
            systemObjects_Env.getInfoLog().info("Stop Session");
            
            // In a live session only these five states are stopped. The stop message needs a
            // timer, because createMessageSessionStop reads its time.
            if (sessionData.replay == false) {
                
                if ((sessionData.sessionState == SessionData.STATE_INITIALISED) ||
                        (sessionData.sessionState == SessionData.STATE_PAUSED) ||
                        (sessionData.sessionState == SessionData.STATE_READY) ||
                        (sessionData.sessionState == SessionData.STATE_RUNNING) ||
                        (sessionData.sessionState == SessionData.STATE_SAVEING)) {
                    
                    
                    if (simulationTimer != null) {
                        // Clients get a last time correction before the clock stops.
                        simulationTimer.sendTimeToAllClients();
                        
                        sessionData.sessionState = SessionData.STATE_STOPPED;
                        
                        simulationTimer.setTimeRunning(false);
                        
                        simulationTimer.stopSession();
                    }
                    
                    
                    /* Close the session log */
                    if (sessionLog != null) {
                        // The session log is closed before the stop message goes out and before
                        // the pending saves copy it.
                        sessionLog.close();
                    }
                    
                    
                    /* inform the managers and roles that the session is stopped */
                    if (simulationTimer != null) {
                        
                        Message message;
                        message = createMessageSessionStop ();
                        managerDataStorage.sendMessageToAllManagers(message);
                        
                        
                        sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
                    }
                    
                    
                    // Saves requested during the session are written only now, from the closed
                    // log.
                    saveAllSaveSessionEvents ();
                }
                
            }
            
            
            /* replay mode: only the managers are informed of the stop */
            else {
                
                if (simulationTimer != null) {
                    sessionData.sessionState = SessionData.STATE_STOPPED;
                    Message message;
                    message = createMessageSessionStop ();
                    managerDataStorage.sendMessageToAllManagers(message);
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("ERROR : " + e.toString());
        }
        
    }

   
    
    /**
     * Acts only in the stopped, undefined, initialised and ready states, so a running or paused
     * session must be stopped first, as processSessionExitButtonPressede does. It sends message
     * 410 for module 2 to roles, managers and all clients, marks the manager and role connections
     * as exiting, and sets the server restart flag.
     */
    public void exitSession () {
        
        systemObjects_Env.getInfoLog().info("");
        systemObjects_Env.getInfoLog().info("Session Exit");
        systemObjects_Env.getInfoLog().info("");
        
        try {
            if ((sessionData.sessionState == SessionData.STATE_STOPPED) ||
                    (sessionData.sessionState == SessionData.STATE_UNDEFINED) ||
                    (sessionData.sessionState == SessionData.STATE_INITIALISED) ||
                    (sessionData.sessionState == SessionData.STATE_READY)) {
                sessionData.sessionState = SessionData.STATE_EXIT;
                
                
                if (simulationTimer != null) {
                    simulationTimer.setTimeRunning(false);
                    
                    simulationTimer.stopSession();
                }
                
                
                
                Hashtable messageHT;
                messageHT = new Hashtable (5);
                
                Message message;
                message = new Message (MessageInfo.serverIDNr,
                        null,
                        2,
                        410,
                        messageHT);
                
                
                
                if (sessionData != null &&
                        sessionData.getRoleDataStorage () != null &&
                        sessionData.getRoleDataStorage().getRoleDataArray() != null) {
                    sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
                }
                
                
                if (managerDataStorage != null) {
                    managerDataStorage.sendMessageToAllManagers(message);
                }
                
                
                if (clientDataStorage != null) {
                    clientDataStorage.sendMessageToAll(message);
                }
                
                
                
                /* request shutdown of the manager connection */
                
                if (managerDataStorage != null &&
                        managerDataStorage.theManagerData != null) {
                    managerDataStorage.theManagerData.clientData.getConnection().setConnectionExiting(true);
                }
                
                
                
                /* request shutdown of all Roles */
                
                if (sessionData != null &&
                        sessionData.getRoleDataStorage () != null &&
                        sessionData.getRoleDataStorage().getRoleDataArray() != null) {
                    
                    sessionData.getRoleDataStorage().setConnectionExitingForAll(true);
                    
                }
                

                if (clientDataStorage != null) {
                    
                }
                
                /* Restart the Server */
                
                server.restartServer = true;
                
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error" + e.toString());
        }
        
        
    }

   
     

    /**********************************************************************************
     * AUXILIARY METHODS FOR CREATING MESSAGES
     *********************************************************************************/
    
    

    private Message createMessageSessionInitialised (ClientData clientData) {
        
        // Carries the initialised flag and the session ID to module 3 of the client.
        // processSessionInfo broadcasts it, and a type 201 request gets it directly.
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        messageHT.put(new String("SessionInitialised"),sessionData.isSessionInitialised);
        messageHT.put(new String("SessionID"),sessionData.sessionID);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                202,
                messageHT);
        
        return message;
    }


    
    
    private Message createMessageGateEnterRoleError (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                232,
                messageHT);
        
        return message;
    }


    
    private Message createMessageSessionReady () {
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        // Session ready goes to module 4 with no receiver set, like the start, pause and stop
        // messages, which are broadcast to managers and roles.
        Message message = new Message (MessageInfo.serverIDNr,
                null,
                4,
                406,
                messageHT);
        
        return message;
    }

    
    
    private Message createMessageGateRoles (ClientData clientData) {
        
        // Each gate message below puts one sessionData storage into its table under a fixed key
        // and addresses module 3 of the given client.
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("Roles",sessionData.getRoleDataStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                212,
                messageHT);
        
        return message;
    }
    
 
    
    private Message createMessageGateUnits (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("Units",sessionData.getUnitDataStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                213,
                messageHT);
        
        return message;
    }

    
    private Message createMessageGateUnitInfoDisplays (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("UnitInfoDisplays",sessionData.getUnitInfoDisplayStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                236,
                messageHT);
        
        return message;
    }

    
    private Message createMessageGateManagerData (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("ManagerData",sessionData.getManagerData());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                237,
                messageHT);
        
        return message;
    }

    
    
    private Message createMessageGateFireTypes (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("FireTypes",sessionData.getFireStateTypeStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                214,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateEnterSessionInfo (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("SessionInfo",sessionData.getSessionInfoHT());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                241,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateObjectTypes (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("ObjectTypes",sessionData.getObjectTypeStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                215,
                messageHT);
        
        return message;
    }
    
 
    
    private Message createMessageGateMailGroups (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("MailGroups",sessionData.getMailGroupStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                264,
                messageHT);
        
        return message;
    }

    
    
    private Message createMessageGatePersonTypes (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("PersonTypes",sessionData.getPersonTypeStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                261,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateDestroyEffects (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("DestroyEffects",sessionData.getDestroyEffectStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                243,
                messageHT);
        
        return message;
    }
    
  
    
    private Message createMessageGateFireSpreadFields (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("FireSpreadFields",sessionData.getFireSpreadFieldStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                244,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateSymbolTypes (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("SymbolTypes",sessionData.getSymbolTypeStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                227,
                messageHT);
        
        return message;
    }

    
    private Message createMessageGateSymbolRules (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("SymbolRules",sessionData.getSymbolRuleStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                233,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateObjects (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("Objects",sessionData.getObjectDataStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                216,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGatePersons (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("Persons",sessionData.getPersonDataStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                262,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateDisplayObjects (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("DisplayObjects",sessionData.getDisplayObjectDataStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                217,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateModuleDataXML (ClientData clientData) {
        
        // The module data built by xmlComCreateModuleData is the whole message table here.
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                239,
                sessionData.getModuleData().xmlComCreateModuleData());
        
        return message;
    }
    
    
    private Message createMessageGateFireSimulationData (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("FireSimulationData",sessionData.getFireSimulationData());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                219,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateMailConfig (ClientData clientData, Hashtable mailConfigHT) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("MailConfig",mailConfigHT);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                228,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateDiaryConfig (ClientData clientData, Hashtable mailConfigHT) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("DiaryConfig",mailConfigHT);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                229,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateLogData (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        // Sends the log element that parseLogFile kept in logXMLSt.
        messageHT.put("LogData",logXMLSt);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                226,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateOpenObserverWindow (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                231,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageSessionCreateSessionMgr (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        // Message 401 for module 2 is queued last by sendSessionData, after every data message.
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                2,
                401,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageSessionCreateReplayMgr (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        // The replay variant also carries the session ID.
        messageHT.put("SessionID",sessionData.sessionID);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                2,
                418,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageSessionStart () {
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        
        // Without a timer, the start message carries 00:00:00.
        if (simulationTimer != null) {
            messageHT.put("Time",simulationTimer.timeString);
        }
        else {
            messageHT.put("Time","00:00:00");
        }
        
        
        Message message = new Message (MessageInfo.serverIDNr,
                null,
                4,
                407,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageSessionPause () {
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        // Pause and stop read the timer's time without a check, so a timer must exist when they
        // are built.
        messageHT.put("Time",simulationTimer.timeString);
        
        
        Message message = new Message (MessageInfo.serverIDNr,
                null,
                4,
                408,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageSessionStop () {
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        messageHT.put("Time",simulationTimer.timeString);
        
        
        Message message = new Message (MessageInfo.serverIDNr,
                null,
                4,
                409,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageGateEnterRoleOk (ClientData clientData, Integer roleIDNr) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (8);
        
        messageHT.put("RoleIDNr",roleIDNr);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                222,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateRoleIsOperational (ClientData clientData,
            Integer roleIDNr, Boolean isOperational, int messageModule) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (8);
        
        messageHT.put("RoleIDNr",roleIDNr);
        messageHT.put("IsOperational",isOperational);
        
        // The module argument picks the receiving module, and the receiver ID is the client whose
        // role changed.
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                messageModule,
                220,
                messageHT);
        
        return message;
    }
    
    

    /**
     * Builds a separate ScenarioParser only to read the scenario's event vector, leaving the
     * session's own scenarioParser untouched.
     */
    private Message createMessageGateScenario (ClientData clientData) {

        /* Create the scenario event vector */

        ScenarioParser scenarioParser = new ScenarioParser ();

        scenarioParser.systemObjects_SetEnv(systemObjects_Env);
        scenarioParser.systemObjects_SetManagers(systemObjects_Mgrs);
        scenarioParser.systemObjects_SetSessionData(sessionData);
        scenarioParser.setFireSimulation(fireSimulation);
        scenarioParser.setRoleDataStorage(sessionData.getRoleDataStorage());
        scenarioParser.setServer(server);
        scenarioParser.setSessionLog(sessionLog);
        scenarioParser.setSessionScenario(sessionData.scenarioFileSt);
        scenarioParser.setTimer(simulationTimer);

        scenarioParser.setSessionMgr(this);
        scenarioParser.setMailMgr(mailMgr);
        scenarioParser.doInit();

        /* Create msg. */

        Hashtable messageHT;
        Message message;

        messageHT = new Hashtable (20);

        messageHT.put("Scenario",
                scenarioParser.getEventVector());

        message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                234,
                messageHT);

        return message;
    }

    
    
    private Message createMessageGateSessionConfig (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("SessionConfigSt",sessionData.sessionConfigFileSt);
        messageHT.put("ScenarioSt",sessionData.scenarioFileSt);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                265,
                messageHT);
        
        return message;
    }
    
    
    private Message createMessageWelcome (Integer senderIDNr,
            Integer receiverIDNr,
            int receiverModuleIDNr) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        // The welcome carries the server's ID as an Integer under ServerIDNr.
        messageHT.put("ServerIDNr",new Integer (server.serverIDNr));
        

        Message message = new Message (senderIDNr,
                receiverIDNr,
                receiverModuleIDNr,
                101,
                messageHT);
        
        return message;
    }
    
    private Message createMessageLicenseInfo (Integer senderIDNr,
            Integer receiverIDNr,
            int receiverModuleIDNr) {
        
        // The licence info message uses the server's licence table as its whole message table.
        Message message = new Message (senderIDNr,
                receiverIDNr,
                receiverModuleIDNr,
                103,
                server.getServerLicenseApproval().getLicenseInfoHT ());
        
        return message;
    }
    
    
    private Message createMessageGateVehicleEquipments (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("VehicleEquipments",sessionData.getVehicleEquipmentDataStorage());
        
        Message  message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                271,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGateVehicleActivities (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("VehicleActivities",sessionData.getVehicleActivityDataStorage());
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                272,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGatePersonnelCompetences (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("PersonnelCompetences",sessionData.getPersonnelCompetenceDataStorage());
        
        Message  message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                273,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGatePersonnelRoles (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("PersonnelRoles",sessionData.getPersonnelRoleDataStorage());
        
        Message  message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                274,
                messageHT);
        
        return message;
    }
    
    
    
    private Message createMessageGatePersonnelActivities (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        messageHT.put("PersonnelActivities",sessionData.getPersonnelActivityDataStorage());
        
        Message  message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                3,
                275,
                messageHT);
        
        return message;
    }
    


    
    /**
     * Reads SessionLog_SessionLogDirectory from the given table into the shared log-file tools,
     * and doInit then makes it absolute. A null table is caught and printed, and the path is left
     * unchanged.
     */
    public void setSessionLogFilePath (Hashtable ht) {
        try {
            
            systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath =
                (String) ht.get("SessionLog_SessionLogDirectory");
            
        }
        
        catch (Exception e) {e.printStackTrace();}
    }
    
    
    
    public LogServer getLogServer () {
        return sessionLog;
    }

    
    /**
     * Path of the configuration copy that createSessionLog writes into the session log folder.
     */
    public String
        logFolderSessionConfigPathAndName = "";

    // ##### METHODS ##### ////////////////////////////////////////////////////////////////////////


    private void createSessionLog()
    {
        // The folder for the current session ID must not exist yet. A new folder gets copies of
        // the map image, configuration and scenario before the LogServer is set up; an existing
        // folder is logged as severe and the process exits.
        String        sessionLogDirectoryPath                      = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderPath(sessionData.sessionID);
        if(!(new File(sessionLogDirectoryPath)).exists())
        {
            try
            {
                // create log directory
                FileTools     fileTool                             = new FileTools();
                fileTool.createDir(sessionLogDirectoryPath, null);
                // save the map background image
                fileTool.saveByteFile(sessionLogDirectoryPath + systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFileNameStart + sessionData.sessionID + systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFilePrefix, systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImageFileInByteArray(), null);
                logFolderSessionConfigPathAndName        =  sessionLogDirectoryPath + systemObjects_Mgrs.getSessionLogFileTools().sessionLogConfigFileNameStart + sessionData.sessionID + systemObjects_Mgrs.getSessionLogFileTools().sessionLogConfigFilePrefix;
                fileTool.saveTextFile(sessionData.sessionConfigFileSt , logFolderSessionConfigPathAndName, null);
                fileTool.saveTextFile(sessionData.scenarioFileSt, sessionLogDirectoryPath + systemObjects_Mgrs.getSessionLogFileTools().sessionLogScenarioFileNameStart + sessionData.sessionID + systemObjects_Mgrs.getSessionLogFileTools().sessionLogScenarioFilePrefix, null);
                String        filePathAndName                      = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFilePathAndName(sessionData.sessionID);
                // create log
                sessionLog                                         = new LogServer();
                // init
                sessionLog.systemObjects_SetEnv(systemObjects_Env);
                sessionLog.systemObjects_SetManagers(systemObjects_Mgrs);
                sessionLog.setModuleData(moduleData);
                sessionLog.setLicenseInfoHT(licenseInfoHT);
                sessionLog.setSessionThreadGroup(sessionThreadGroup);
                // set log config data
                sessionLog.setRoleDataStorage(sessionData.getRoleDataStorage());
                sessionLog.setUnitDataStorage(sessionData.getUnitDataStorage());
                sessionLog.setMailGroupStorage(sessionData.getMailGroupStorage());
                sessionLog.setFireStateTypeStorage(sessionData.getFireStateTypeStorage());
                sessionLog.setObjectTypeStorage(sessionData.getObjectTypeStorage());
                sessionLog.setPersonTypeStorage(sessionData.getPersonTypeStorage());
                sessionLog.setConfigFileSt(sessionData.sessionConfigFileSt);
                sessionLog.setScenarioFileSt(sessionData.scenarioFileSt);
                sessionLog.setSessionID(sessionData.sessionID);
                sessionLog.setSessionInfoHT(sessionData.getSessionInfoHT());
                sessionLog.sessionInfoKeys                         = SessionData.sessionInfoKeys;
                sessionLog.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
                sessionLog.setXmlComMgr(xmlComMgr);
                // doInit runs only after every storage, text, ID and the session info keys above
                // have been set.
                sessionLog.doInit(filePathAndName, true, true);
            }
            catch(Exception e)
            {
                // A failure is logged as severe with the session number and leaves sessionLog
                // unset.
                e.printStackTrace();
                systemObjects_Env.getErrorLog().severe("-----------------------------------------------------");
                systemObjects_Env.getErrorLog().severe("Unable to create session log files : session nr = " + sessionData.sessionID);
                systemObjects_Env.getErrorLog().severe("-----------------------------------------------------");
            }
        }
        else
        {
            systemObjects_Env.getErrorLog().severe("---------------------------------------------------");
            systemObjects_Env.getErrorLog().severe("Session log file already exist : session nr = " + sessionData.sessionID);
            systemObjects_Env.getErrorLog().severe("---------------------------------------------------");
            System.exit(0);
        }
    }


    /**
     * Start, pause and save are logged as event 17 with Type 1, 2 and 4 and the current timer
     * time. Role is -1 for the server-side start and pause.
     */
    private void logSessionStart()
    {
        HashMap datahashMap = new HashMap();
        datahashMap.put("Time", simulationTimer.timeString);
        datahashMap.put("Type", new Integer(1));
        datahashMap.put("Role", new Integer(-1));
        sessionLog.log(new SessionLogData("17", datahashMap));
    }


    private void logSessionPause()
    {
        HashMap datahashMap = new HashMap();
        datahashMap.put("Time", simulationTimer.timeString);
        datahashMap.put("Type", new Integer(2));
        datahashMap.put("Role", new Integer(-1));
        sessionLog.log(new SessionLogData("17", datahashMap));
    }

    /**
     * Restores a replay's configuration from a session log. The embedded configuration element
     * becomes the session config document and is parsed into sessionData, and the log element is
     * kept in logXMLSt.
     */
    private void parseLogFile(String xmlLogSt)
    {
        // test parameters
        if(xmlLogSt == null)
        {
            systemObjects_Env.getErrorLog().severe("Error : xmlLogSt == null");
            return;
        }
        // An empty log is reported as severe, but parsing is still tried; only a null log returns
        // early.
        if(xmlLogSt.length() == 0)
        {
            systemObjects_Env.getErrorLog().severe("Error : xmlLogSt length == 0");
        }
        try
        {
            // parse the config data from xml string
            String configFileXMLSt                                 = systemObjects_Env.getTools().xmlTool.getElementConfigFile(xmlLogSt);
            sessionData.setSessionConfigDoc(systemObjects_Env.getTools().xmlTool.getDocument(configFileXMLSt), systemObjects_Env);
            // set logXMLSt
            logXMLSt                                               =systemObjects_Env.getTools().xmlTool.getElementLog(xmlLogSt);
            //parse and create the session in xml string
            sessionConfigParser.parseSessionConfiguration(configFileXMLSt, sessionData.getSessionConfigDoc(), sessionData, systemObjects_Env.getWebServerData().getCodeBase(),configCheckOutput);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Unable to parse log file. \r\n" + xmlLogSt);
        }
    }


    private void createLogVector(String xmlLogSt)
    {
    }

    /**
     * Queues the whole session model to one client in a fixed order. Module data and maps go
     * first, module-specific data only when the flag is on, then roles, units, types, objects and
     * configuration, then the sequence state, and last the message that creates the client's
     * session manager.
     */
    private void sendSessionData(ClientData clientData)
    {
        String           toString                       = "";
        if(clientData.getIsManager())
        {
            toString = "Manager";
        }
        else if(clientData.getIsPlayer())
        {
            toString = "Player";
        }
        // send module data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateModuleDataXML(clientData));

        // send the map data
        for(int i = 0; i < systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray().length; i++)
        {
            // Sends one message per map in the shared map storage, in array order.
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getMapMgr().xmlComCreateC3FireMessageMapData(systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray()[i]));
        }

        // send the missile data
        if(sessionData.getModuleData().useModuleMissile)
        {
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getMissileDataMgr().xmlComCreateC3FireMessageMissileDataData(systemObjects_Mgrs.getMissileDataMgr().xmlComCreateObjectMissileDataDataStorage()));
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getMissileTypeMgr().xmlComCreateC3FireMessageMissileTypeData(systemObjects_Mgrs.getMissileTypeMgr().xmlComCreateObjectMissileTypeDataStorage()));
        }

        // send the OSM2 data
        if(sessionData.getModuleData().useModuleOSM2)
        {
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getOSM2Mgr().xmlComCreateC3FireMessageOSM2Data(systemObjects_Mgrs.getOSM2Mgr().xmlComCreateObjectStationDataStorage()));
        }

        // send the ComUI
        if(sessionData.getModuleData().useModuleComUI)
        {
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getComUIMgr().xmlComCreateC3FireMessageComUIData(systemObjects_Mgrs.getComUIMgr().xmlComCreateObjectStationDataStorage()));
        }

        // send the xPlane
        if(sessionData.getModuleData().useModuleXPlane)
        {
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getXPlaneMgr().xmlComCreateC3FireMessageXPlaneData(systemObjects_Mgrs.getXPlaneMgr().xmlComCreateObjectStationDataStorage()));
        }

        // send the team data
        clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageTeams(systemObjects_Mgrs.getTeamMgr().xmlComCreateTeamDataStorage(sessionData.getTeamDataStorage())));

        // send the fire type data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateFireTypes(clientData));

        // send the role
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateRoles(clientData));

        // send fire unit data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateUnits(clientData));

        // send unit info data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateUnitInfoDisplays(clientData));
        // send game manager data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateManagerData(clientData));

        // send the object type data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateObjectTypes(clientData));

        // send the mail groups
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateMailGroups(clientData));

        // Tracer Module
        if(moduleData.useModuleTracer)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateTracerData(systemObjects_Mgrs.getTracerMgr().xmlComGlobal_Create(sessionData.getTracerData())));
        }

        // Aid Module
        if(moduleData.useModuleAid)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateAidGlobalData(systemObjects_Mgrs.getAidMgr().xmlComGlobal_CreateGlobalData(sessionData.getAidGlobalData())));
        }

        // Bomb Module
        if(moduleData.useModuleBomb)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateBombGlobalData(systemObjects_Mgrs.getBombMgr().xmlComGlobal_CreateGlobalData(sessionData.getBombGlobalData())));
        }

        // Equipment Module
        if(moduleData.useModuleEquipment)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageEquipmentTypes(systemObjects_Mgrs.getEquipmentTypeMgr().xmlComCreateEquipmentTypeStorage(sessionData.getEquipmentTypeStorage())));
        }

        // Fuel Module
        if(moduleData.useModuleFuel)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateFuelGlobalData(systemObjects_Mgrs.getFuelMgr().xmlComGlobal_CreateGlobalData(sessionData.getFuelGlobalData())));
        }

        // Money Module
        if(moduleData.useModuleMoney)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateMoneyGlobalData(systemObjects_Mgrs.getMoneyMgr().xmlComGlobal_CreateGlobalData(sessionData.getMoneyGlobalData())));
        }

        // Supply Module
        if(moduleData.useModuleSupply)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateSupplyGlobalData(systemObjects_Mgrs.getSupplyMgr().xmlComGlobal_CreateGlobalData(sessionData.getSupplyGlobalData())));
        }

        // Water Module
        if(moduleData.useModuleWater)
        {
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateWaterGlobalData(systemObjects_Mgrs.getWaterMgr().xmlComGlobal_CreateGlobalData(sessionData.getWaterGlobalData())));
        }

        // send the location data
        clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateLocations(systemObjects_Mgrs.getLocationMgr().xmlComCreateObjectLocationDataStorage(sessionData.getLocationDataStorage())));

        // send the rescue data
        if((moduleData.useModuleRescueService) || (moduleData.useModuleTracer))
        {
            // The rescue data set is sent when either the rescue service or the tracer module is
            // on.
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateVehicles(systemObjects_Mgrs.getVehicleMgr().xmlComCreateObjectVehicleDataStorage(sessionData.getVehicleDataStorage())));
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateStations(systemObjects_Mgrs.getStationMgr().xmlComCreateObjectStationDataStorage(sessionData.getStationDataStorage())));
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGatePersonnels());
            clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateAssignments());
            clientData.getConnection().putMessageInSendQueueHT(createMessageGateVehicleEquipments(clientData));
            clientData.getConnection().putMessageInSendQueueHT(createMessageGateVehicleActivities(clientData));
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersonnelCompetences(clientData));
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersonnelRoles(clientData));
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersonnelActivities(clientData));
        }

        // send the person type data
        if(moduleData.useModulePeople)
        {
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersonTypes(clientData));
        }

        // send the symbol type data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateSymbolTypes(clientData));

        // send the symbol rule data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateSymbolRules(clientData));

        // send the destroy effects
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateDestroyEffects(clientData));

        // send the fire spread fields
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateFireSpreadFields(clientData));

        // send the object data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateObjects(clientData));

        // send display objects
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateDisplayObjects(clientData));

        // send the person data
        if(moduleData.useModulePeople)
        {
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersons(clientData));
        }

        // send the fire simulation settings
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateFireSimulationData(clientData));

        // send mail config
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateMailConfig(clientData, sessionData.getMailConfigHT()));

        // send diary config
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateDiaryConfig(clientData, sessionData.getDiaryConfigHT()));

        // send session config
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateSessionConfig(clientData));

        // send sequence data
        clientData.getConnection().putMessageInSendQueueHT(server.getSequenceServerMgr().createMessageSequenceActive());

        // create the session manager on the client
        clientData.getConnection().putMessageInSendQueueHT(createMessageSessionCreateSessionMgr(clientData));

    }


    /**
     * Replay clients get a smaller set than live clients: no teams, mail groups, symbol rules,
     * sequence or session config, but the log data instead, followed by the message that creates
     * the replay manager.
     */
    private void sendSessionDataReplay(ClientData clientData)
    {
        // send module data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateModuleDataXML(clientData));

        // send game manager data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateManagerData(clientData));

        //  send fire type data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateFireTypes(clientData));
        //send unit data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateRoles(clientData));
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateUnits(clientData));
        //send unit info data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateUnitInfoDisplays(clientData));

        // send the object type data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateObjectTypes(clientData));

        // send the person type data
        if(moduleData.useModulePeople)
        {
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersonTypes(clientData));
        }

        // send the symbol type data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateSymbolTypes(clientData));

        // send the object data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateObjects(clientData));

        // send the person data
        if(moduleData.useModulePeople)
        {
            clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersons(clientData));
        }

        // send display objects data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateDisplayObjects(clientData));

        // send destroy effects data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateDestroyEffects(clientData));

        // send fire spread fields data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateFireSpreadFields(clientData));

        // send the location data
        clientData.getConnection().putMessageInSendQueueHT(sessionDataMgr.createMessageGateLocations(systemObjects_Mgrs.getLocationMgr().xmlComCreateObjectLocationDataStorage(sessionData.getLocationDataStorage())));

        // send the map data
        for(int i = 0; i < systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray().length; i++)
        {
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getMapMgr().xmlComCreateC3FireMessageMapData(systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray()[i]));
        }

        // send the missile data
        if(sessionData.getModuleData().useModuleMissile)
        {
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getMissileDataMgr().xmlComCreateC3FireMessageMissileDataData(systemObjects_Mgrs.getMissileDataMgr().xmlComCreateObjectMissileDataDataStorage()));
            clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getMissileTypeMgr().xmlComCreateC3FireMessageMissileTypeData(systemObjects_Mgrs.getMissileTypeMgr().xmlComCreateObjectMissileTypeDataStorage()));
        }

        // send the OSM2 data
        if(sessionData.getModuleData().useModuleOSM2)
        {
            // In a replay, OSM2 data goes out as one message per element; sendSessionData sends it
            // as a single storage.
            for(int i = 0; i < systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataArray().length; i++)
            {
                clientData.getConnection().putMessageInSendQueueHT(systemObjects_Mgrs.getOSM2Mgr().xmlComCreateC3FireMessageOSM2Data(systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataArray()[i]));
            }
        }

        // send the fire simulation data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateFireSimulationData(clientData));

        // send mail config
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateMailConfig(clientData, sessionData.getMailConfigHT()));

        // send diary config
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateDiaryConfig(clientData, sessionData.getDiaryConfigHT()));

        // send log data
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateLogData(clientData));

        // create the replay manager on the client
        clientData.getConnection().putMessageInSendQueueHT(createMessageSessionCreateReplayMgr(clientData));

    }

	/**
	 * Writes each object's type number into the role's object map at the object's position: an
	 * object of type 3 at (4,7) sets objectMapMatrix[4][7] to 3, and a later object on the same
	 * cell overwrites it. The matrix must already exist, so createMap runs first.
	 */
	public void setSendObjectsOnRolesLocalMap(RoleData roleData, ObjectDataStorage objectDataStorage){

		for(int i = 0; i < objectDataStorage.size(); i++){
			ObjectData objectData = (ObjectData) objectDataStorage.elementAt(i);
			roleData.objectMapMatrix[objectData.getPos().x][objectData.getPos().y] = objectData.typeIDNr;
		}
	}

	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){
		this.configCheckOutput = configCheckOutput;
	}

	/**
	 * The single-use timer of pauseForXSeconds; null when no timed pause is waiting.
	 */
	Timer timer = null;

	/**
	 * Pauses now and resumes once after pauseLength seconds, so 5 becomes 5000 ms. The timer is
	 * set to restart on expiry, but its listener stops and disposes it on the first expiry, so
	 * startSession runs once.
	 */
	public void pauseForXSeconds(int pauseLength){
		pauseSession();

		timer  = new Timer(
				server.serverThreadGroup,
				"pauseLength",
				server.serverThreadGroupPriority,
				true,	//restartWhenExpired
				false	//startTimer
				);
		timer.addTimerListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent event){
						startSession();
						timer.stop();
						timer.dispose();
						timer = null;
					}
				},
				pauseLength * 1000	//change to milliseconds
				);
		timer.start();
	}

	/**
	 * Sends a type 108 message to module 1 of the connected manager, if there is one. Failures are
	 * logged as warnings.
	 */
	public void testConnectionToManager(){

		try{
			systemObjects_Env.getTraceLog().finer("Test Conection To Manager");
			if(managerDataStorage.theManagerData != null){
				managerDataStorage.theManagerData.clientData.getConnection().putMessageInSendQueueHT(
						createMessageServerTestConnection(managerDataStorage.theManagerData.clientData.getIDNr()));
			}
		}
		catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	private Message createMessageServerTestConnection(Integer reciever){

		Hashtable messageHT = new Hashtable(8);

		return new Message(MessageInfo.serverIDNr, reciever, 1, 108, messageHT);
	}			//Contains info about the save events

	/**
	 * Records a save request that is carried out when the session stops. The requester's role ID,
	 * or -1 for a non-player, and the current log event number are queued in saveVector, and the
	 * request is logged.
	 */
	private void processSaveSessionButtonPressed(ClientData clientData){

		int roleID;
		if(clientData.getIsPlayer()){
			roleID = clientData.getRoleData().idNr;
		}
		else{
			roleID = -1;
		}

		//Log the SessionSave event
		logSessionSave(roleID);

		//Set flag for saveSessionNeedsToBeDone
		saveSessionNeedsToBeDone = true;

		//Add Session Save info to the Vector
		Hashtable saveInfo = new Hashtable();
		saveInfo.put("Role", roleID);
		// The event number marks how far into the log the copy will reach when
		// saveAllSaveSessionEvents writes it.
		saveInfo.put("EventNr", new Integer(sessionLog.eventNr));
		saveVector.add(saveInfo);

	}


	private void logSessionSave(int roleID){

		HashMap logEvent = new HashMap();
		logEvent.put("Time", simulationTimer.timeString);
		logEvent.put("Type", new Integer(4));
		logEvent.put("Role", new Integer(roleID));
		SessionLogData inData = new SessionLogData("17", logEvent);
		sessionLog.log(inData);
	}

	/**
	 * Copies an existing session log under a new name up to LogEventNr. The reply is type 430 when
	 * the new name exists, 428 when the copy is saved, and 429 with the folder name and root on
	 * any failure, including an invalid name.
	 */
	private void processSaveSession(ClientData clientData, Message message){

		String newSessionLogName = (String)message.ht.get("NewSessionLogName");
		String oldSessionLogName = (String)message.ht.get("OldSessionLogName");
		Integer logEventNrInteger = (Integer)message.ht.get("LogEventNr");
		int logEventNr = logEventNrInteger.intValue();

		//Try and save file
		boolean error = false;
		// The new folder name is the folder prefix plus the chosen name; it is used in the error
		// report.
		String newSessionLogDirectoryName = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderNameStart() + newSessionLogName;
		try{
			if(!isSessionLogFileName(newSessionLogName) || !isSessionLogFileName(oldSessionLogName)){
				throw new IllegalArgumentException("Invalid session log name");
			}
			boolean existName = systemObjects_Mgrs.getSessionLogFileTools().existSessionLogName(newSessionLogName);
			if(existName){

				//The session log name exists, cannot save accordingly
				Hashtable messageHT = new Hashtable(20);
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 430, messageHT);
				clientData.getConnection().putMessageInSendQueueHT(message);
			}
			else{
				systemObjects_Mgrs.getSessionLogFileTools().saveOldSessionLogToNewSessionLog(oldSessionLogName, newSessionLogName, logEventNr);
				//Send OK to client and client should then close the dialog
				Hashtable messageHT = new Hashtable(20);
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 428, messageHT);
				clientData.getConnection().putMessageInSendQueueHT(message);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			error = true;
		}

		//Inform Player that the file did not save
		if(error){
			// The error window is suppressed for this one warning in the same way as in the dialog
			// handlers; the client gets its own message instead.
			String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString(
					"Global","UnableToSaveFile") + " : " +
					newSessionLogDirectoryName + "\n" +
					"At : " + systemObjects_Mgrs.getSessionLogFileTools().
					sessionLogRootPath;

			boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow ;
			((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
			systemObjects_Env.getErrorLog().warning(errorSt);
			((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

			Hashtable messageHT = new Hashtable(20);
			messageHT.put("NewSessionLogDirectoryName", newSessionLogDirectoryName);
			messageHT.put("SessionLogDirectoryPath", systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);
			message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 429, messageHT);
			clientData.getConnection().putMessageInSendQueueHT(message);

		}

	}


	/**
	 * Broadcasts type 434 to all managers and roles, then asks the requester for a new name with
	 * type 426. processSaveCurrentSession handles the name when it arrives.
	 */
	private void processSaveCurrentSessionStart(ClientData clientData, Message message){

		Hashtable messageHT = new Hashtable(20);
		message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 434, messageHT);
		managerDataStorage.sendMessageToAllManagers(message);
		sessionData.getRoleDataStorage().sendMessageToAllRoles(message);

		//Send request to Client for new name
		messageHT = new Hashtable(20);
		message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 426, messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);

	}


	/**
	 * Copies the running session's log under a new name, passing -1 as the event number. Managers
	 * and roles get 434 first and 435 at the end, whatever the outcome. The requester gets 430 for
	 * a name already taken, 428 on success, or 429 on failure.
	 */
	private void processSaveCurrentSession(ClientData clientData, Message message){

		String newSessionLogName = (String)message.ht.get("NewSessionLogName");
		String oldSessionLogName = sessionData.sessionID;
		int logEventNr = -1;

		Hashtable messageHT = new Hashtable(20);
		message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 434, messageHT);
		managerDataStorage.sendMessageToAllManagers(message);
		sessionData.getRoleDataStorage().sendMessageToAllRoles(message);


		//Try and save file
		boolean error = false;
		String newSessionLogDirectoryName = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderNameStart() + newSessionLogName;
		try{
			if(!isSessionLogFileName(newSessionLogName)){
				throw new IllegalArgumentException("Invalid session log name");
			}
			boolean existName = systemObjects_Mgrs.getSessionLogFileTools().existSessionLogName(newSessionLogName);
			if(existName){

				//The session log name exists, cannot save accordingly
				messageHT = new Hashtable(20);
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 430, messageHT);
				clientData.getConnection().putMessageInSendQueueHT(message);

				messageHT = new Hashtable(20);
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 435, messageHT);
				managerDataStorage.sendMessageToAllManagers(message);
				sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
			}
			else{
				systemObjects_Mgrs.getSessionLogFileTools().saveOldSessionLogToNewSessionLog(oldSessionLogName, newSessionLogName, logEventNr);

				// Only a successful save is logged, with the requester's role ID or -1.
				logSessionSave(clientData.getIsPlayer() ? clientData.getRoleData().idNr : -1);

				//Send OK to client and client should then close the dialog
				messageHT = new Hashtable(20);
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 428, messageHT);
				clientData.getConnection().putMessageInSendQueueHT(message);

				messageHT = new Hashtable(20);
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 435, messageHT);
				managerDataStorage.sendMessageToAllManagers(message);
				sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			error = true;
		}

		//Inform Player that the file did not save
		if(error){
			String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString(
					"Global","UnableToSaveFile") + " : " +
					newSessionLogDirectoryName + "\n" +
					"At : " + systemObjects_Mgrs.getSessionLogFileTools().
					sessionLogRootPath;

			boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow ;
			((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
			systemObjects_Env.getErrorLog().warning(errorSt);
			((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

			messageHT = new Hashtable(20);
			messageHT.put("NewSessionLogDirectoryName", newSessionLogDirectoryName);
			messageHT.put("SessionLogDirectoryPath", systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath);
			message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 429, messageHT);
			clientData.getConnection().putMessageInSendQueueHT(message);

			//Tell all that session is starting again
			messageHT = new Hashtable(20);
			message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 435, messageHT);
			managerDataStorage.sendMessageToAllManagers(message);
			sessionData.getRoleDataStorage().sendMessageToAllRoles(message);

		}
		else{
			//Tell all that session is starting again
			messageHT = new Hashtable(20);
			message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 4, 435, messageHT);
			managerDataStorage.sendMessageToAllManagers(message);
			sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
		}

	}


	//============================================================================================
	// Save Session events (One or multiple save events in progress)
	//============================================================================================

	private void saveAllSaveSessionEvents(){

		// Runs at stop. Each queued save becomes a copy named sessionID-index, so session 57 with
		// two saves gets 57-1 and 57-2, each holding the log up to its recorded event number. The
		// names are broadcast with type 436 before any file is written.
		if(saveSessionNeedsToBeDone){

			//Create new session log file names
			String SaveNames = "";
			String newSessionLogName;

			for(int i = 0; i < saveVector.size(); i++){
				Hashtable saveInfo = (Hashtable)saveVector.elementAt(i);
				int roleID = ((Integer)saveInfo.get("Role")).intValue();

				Integer eventNrInteger = (Integer)saveInfo.get("EventNr");
				int eventNr = eventNrInteger.intValue();

				newSessionLogName = sessionData.sessionID + "-" + (i + 1);
				SaveNames = SaveNames + newSessionLogName + "\n\r";
			}

			//Display names to participants
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("SessionNames", SaveNames);
			Message message = new Message(MessageInfo.serverIDNr, new Integer(0), 4, 436, messageHT);
			managerDataStorage.sendMessageToAllManagers(message);
			sessionData.getRoleDataStorage().sendMessageToAllRoles(message);

			//Save all files
			for(int i = 0; i < saveVector.size(); i++){
				Hashtable saveInfo = (Hashtable)saveVector.elementAt(i);
				int roleID = ((Integer)saveInfo.get("Role")).intValue();

				Integer eventNrInteger = (Integer)saveInfo.get("EventNr");
				int eventNr = eventNrInteger.intValue();

				newSessionLogName = sessionData.sessionID + "-" + (i + 1);

				try{
					// A failed copy is printed, and the remaining copies are still written.
					systemObjects_Mgrs.getSessionLogFileTools().saveOldSessionLogToNewSessionLog(sessionData.sessionID, newSessionLogName, eventNr);
				}
				catch(Exception e){
					e.printStackTrace();
				}

			}
		}

		//Reset for the next time around
		saveSessionNeedsToBeDone = false;
		// The queue and the flag are reset even when nothing was saved.
		saveVector = new Vector();
	}
	/**
	 * Text of the session log that processLoadSession reads; it is passed on to doLoadSession or
	 * to the update dialog.
	 */
	private String loadedSessionLogSt = "";				//Used when the session log file should be updated

	/**
	 * Rejects names that contain a forward or back slash, and the names . and ..: "run1" passes,
	 * while "a/run1" and ".." fail.
	 */
	private boolean isSessionLogFileName(String sessionLogName){
		return sessionLogName == null
				|| (sessionLogName.indexOf('/') < 0
				&& sessionLogName.indexOf('\\') < 0
				&& !sessionLogName.equals(".")
				&& !sessionLogName.equals(".."));
	}

	/**
	 * Sets the load flag before anything else, so processSessionInfo and setSessionReady treat the
	 * next session as restored from this log. An invalid or missing name gets type 250, a read
	 * failure 251, and a version other than LogVersion starts the update dialog.
	 */
	private void processLoadSession(ClientData clientData, Message message){

		sessionLoadedFromLogFile = true;
		boolean error = false;

		String sessionLogName = (String)message.ht.get("SessionLogName");

		boolean existSessionLogName = true;
		try{
			existSessionLogName = isSessionLogFileName(sessionLogName)
					&& systemObjects_Mgrs.getSessionLogFileTools().existSessionLogName(sessionLogName);
		}
		catch(Exception e){
			existSessionLogName = false;
		}

		if(!existSessionLogName){
		
			//File does not exist
			error = true;
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("SessionLogName", sessionLogName);
			messageHT.put("SessionLogPathAndName", systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFilePathAndName(sessionLogName));
			message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 250, messageHT);
			clientData.getConnection().putMessageInSendQueueHT(message);

		}

		//The session log file exists, try and load it and see what version it is (so that you'll know how to load it)
		if(!error){
			try{
				loadedSessionLogSt = systemObjects_Mgrs.getSessionLogFileTools().loadSessionLogFile(sessionLogName);

				String logFileVersion = systemObjects_Mgrs.getSessionLogFileTools().getLogFileVersionFromLogFileSt(loadedSessionLogSt);
				if(logFileVersion.equalsIgnoreCase((String)systemObjects_Env.getLicenseInfoHT().get("LogVersion"))){

					doLoadSession(sessionLogName, loadedSessionLogSt, clientData);
					
				}
				else{
					
					sendLoadSessionUpdateLogFileDialogRequest(sessionLogName, loadedSessionLogSt, 
							systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFilePathAndName(sessionLogName), clientData);
				}
				
			}
			catch(Exception e){
				
				//The session log file could not be loaded
				Hashtable messageHT = new Hashtable(20);
				messageHT.put("SessionLogName", sessionLogName);
				messageHT.put("SessionLogPathAndName", systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFilePathAndName(sessionLogName));
				message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 251, messageHT);
				clientData.getConnection().putMessageInSendQueueHT(message);
				
			}
		}

	}

	/**
	 * Takes a new session ID and reads the configuration, scenario and map image from the saved
	 * log. Scenario events before the time, type and value of the log's last event of type number
	 * 10 are removed. Configuration and scenario are then parsed, the log event vectors are built
	 * for processSessionInfo, and the client gets the session info message. Failures outside the
	 * two parse steps get a type 251 reply.
	 */
	private void doLoadSession(String sessionLogName, String loadedSessionLogSt, ClientData clientData){

		boolean error = false;
		try{
			//Create New Session ID
			createNewSessionID();
			
			//Get configuration and scenario from the log
			sessionData.sessionConfigFileSt = systemObjects_Mgrs.getSessionLogFileTools().getElementConfig(loadedSessionLogSt);
			sessionData.scenarioFileSt = systemObjects_Mgrs.getSessionLogFileTools().getElementScenario(loadedSessionLogSt);

			//Set map image file st (path to map as String)
			String mapFileSt = systemObjects_Mgrs.getSessionLogFileTools().loadMapImageFileSt(sessionLogName);
			systemObjects_Mgrs.getMapMgr().getMainMap().setBackgroundImageFileSt(mapFileSt);

			//Get Time from log and remove scenario events just before the time
			String lastExecutedScenarioEventInLog = systemObjects_Mgrs.getSessionLogFileTools().getLastEventElementOfTypeNr(loadedSessionLogSt, 10);
			if (lastExecutedScenarioEventInLog.length() > 0) {	// none when the session stopped before its first scenario event
			String time = systemObjects_Mgrs.getSessionLogFileTools().getTimeFromEventElement(lastExecutedScenarioEventInLog);
			String val = systemObjects_Mgrs.getSessionLogFileTools().getValFromEventElement(lastExecutedScenarioEventInLog);
			String scenarioType = systemObjects_Mgrs.getSessionLogFileTools().getScenarioTypeFromValInEventElement(lastExecutedScenarioEventInLog);
			String scenarioVal = systemObjects_Mgrs.getSessionLogFileTools().getScenarioValFromValInEventElement(lastExecutedScenarioEventInLog);

			sessionData.scenarioFileSt = scenarioTools.removeScenarioEventsBefore(sessionData.scenarioFileSt, time, scenarioType, scenarioVal);
			}
			
			try{
				systemObjects_Env.writeMessageToProcessOutput("\n\rParse session configuration file\n\r");
				sessionData.setSessionConfigDoc(systemObjects_Env.getTools().xmlTool.getDocument(sessionData.sessionConfigFileSt), systemObjects_Env);
				sessionConfigParser.parseSessionConfiguration(sessionData.sessionConfigFileSt,
						sessionData.getSessionConfigDoc(),
						sessionData,
						systemObjects_Env.getWebServerData().getCodeBase(),
						configCheckOutput);
			}
			catch(Exception e){
				error = true;
			}
			
			//Do the initialisation (similar to when the session is being started)
			try{
				systemObjects_Env.writeMessageToProcessOutput("\n\rParse session scenario file\n\r");
				SessionScenarioParser sessionScenarioParser = new SessionScenarioParser();
				sessionScenarioParser.parseSessionScenario(sessionData.scenarioFileSt, sessionData, configCheckOutput);
			}
			catch(Exception e){
				error = true;
			}

			// The main log event vector is built first and the other vectors from it;
			// processSessionInfo later rebuilds the current state from them.
			systemObjects_Mgrs.getSessionLogFileTools().createMainLogEventVector(0, loadedSessionLogSt);
			systemObjects_Mgrs.getSessionLogFileTools().createAllLogEventVectors();							//Setup the log for the states
			
			//Send the enter-session info to the client
			clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterSessionInfo(clientData));

		}
		catch(Exception e){
			//Send message back to client saying that the session log file could not load
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("SessionLogName", sessionLogName);
			messageHT.put("SessionLogPathAndName", systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFilePathAndName(sessionLogName));
			Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 251, messageHT);
			clientData.getConnection().putMessageInSendQueueHT(message);
		}
	}

	//Kept while the client is asked whether the session log file should be updated
	private String loadSessionUpdateLogFileDialog_sessionLogName = "";
	private String loadSessionUpdateLogFileDialog_LogFileSt = "";
	private String loadSessionUpdateLogFileDialog_SessionLogFilePathAndName = "";

	/**
	 * Keeps the log name, text and path for processLoadSessionUpdateLogFileDialogAnswer and asks
	 * the client with a type 252 message.
	 */
	private void sendLoadSessionUpdateLogFileDialogRequest(String sessionLogName, String logFileSt,
			String sessionLogFilePathAndName, ClientData clientData){

		loadSessionUpdateLogFileDialog_sessionLogName = sessionLogName;
		loadSessionUpdateLogFileDialog_LogFileSt = logFileSt;
		loadSessionUpdateLogFileDialog_SessionLogFilePathAndName = sessionLogFilePathAndName;

		Hashtable messageHT = new Hashtable(20);
		Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 252, messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);
	}
	
    /**
     * Answer "0" saves the fixed log over the file and loads it; any other answer loads the fixed
     * text without saving. A failed fix replies with type 253 and loads nothing, and a failed save
     * replies with 254.
     */
    private void processLoadSessionUpdateLogFileDialogAnswer(ClientData clientData,Message message)
    {
    	String newLogFileSt = replayUpdateLogFileDialog_LogFileSt;

    	String dialogAnswer = (String)message.ht.get("DialogAnswer");
    	boolean error = false;
		
		try
    	{
        	newLogFileSt = systemObjects_Mgrs.getSessionLogFileTools().fixLogFile(loadSessionUpdateLogFileDialog_LogFileSt);
    	}catch (Exception e)
    	{
    		error = true;
        	String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToUpdateFile") + "\n\n" + loadSessionUpdateLogFileDialog_SessionLogFilePathAndName;
         	boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
    		systemObjects_Env.getErrorLog().warning(errorSt);
    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            
        	Hashtable messageHT = new Hashtable(20);
            messageHT.put("SessionLogFilePathAndName",loadSessionUpdateLogFileDialog_SessionLogFilePathAndName);
            message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,253,messageHT);
            clientData.getConnection().putMessageInSendQueueHT(message);
	
    	}
    	
    	if (error == false)
    	{
	    	if (dialogAnswer.equalsIgnoreCase("0"))  // Save the updated log file
	    	{
	    		try
	    		{
	        		systemObjects_Env.getTools().fileTool.saveTextFile(newLogFileSt,loadSessionUpdateLogFileDialog_SessionLogFilePathAndName,null);
	        		doLoadSession(loadSessionUpdateLogFileDialog_sessionLogName,newLogFileSt,clientData);
	    		}catch (Exception e)
	    		{
	            	String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","UnableToSaveFile") + "\n\n" + loadSessionUpdateLogFileDialog_SessionLogFilePathAndName;
		        	 boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
		    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;
		    		systemObjects_Env.getErrorLog().warning(errorSt);
		    		((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
	                
		        	Hashtable messageHT = new Hashtable(20);
	                messageHT.put("SessionLogFilePathAndName",loadSessionUpdateLogFileDialog_SessionLogFilePathAndName);
	                message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,254,messageHT);
	                clientData.getConnection().putMessageInSendQueueHT(message);
	    		}
	    	}else
	    	{
	    		doLoadSession(loadSessionUpdateLogFileDialog_sessionLogName,newLogFileSt,clientData);
	    	}
    	}
		
    	loadSessionUpdateLogFileDialog_LogFileSt = null;
    	loadSessionUpdateLogFileDialog_SessionLogFilePathAndName = null;
    }
    
    /**
     *  Asks the client to make ready to receive the session state
     *  before actually loading the session
     * @param clientData
     */
	private void sendLoadSessionMakeReadyToReciveSessionStateRequest(ClientData clientData)
	{
		Hashtable messageHT = new Hashtable(20);
		Message message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,257,messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);
	}

    /**
     *  processLoadSessionReadyToReciveSessionState
     */
	private void processLoadSessionReadyToReciveSessionState(ClientData clientData)
	{
		if (clientData.getIsManager() == true)
		{
		}
			
		Hashtable messageHT = new Hashtable(20);
		Message message = null;
		// Every client that reports it is ready to receive the state gets a type 259 reply,
		// whether it is a manager or not.
		message = new Message(MessageInfo.serverIDNr,clientData.getIDNr(),3,259,messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);
	}

    /**
     *  processLoadSessionReadyToStartSession
     */
	private void processLoadSessionReadyToStartSession(ClientData clientData)
	{
	}
    
	/**
     * Sets the loaded session state (time, wind, units and fires) in the running simulation
	 */
	private void loadSessionSetCurrentSimulationSessionState(SessionDataCurrentState sessionDataCurrentState)
	{
		// Restores a saved state into the running simulation in three passes: time and wind, then
		// units, then fires. The time and wind settings are logged through the scenario parser.
		int unitNr;
		long startTimeSeconds;
		String startTimeSt;
		long endTimeSeconds;
		int activity;

		// Set time status to all users
		simulationTimer.setTimeAndSendTimeToAllClientsFromInternalThread(sessionDataCurrentState.timeSt);
		scenarioParser.sendLogEvent("SetTime",sessionDataCurrentState.timeSt,"",sessionDataCurrentState.timeSt);
		
		// Set wind direction
		fireSimulation.setWindDirection(sessionDataCurrentState.windDirection);
		scenarioParser.sendLogEvent("SetWindDirection",String.valueOf(sessionDataCurrentState.windDirection),"",sessionDataCurrentState.timeSt);
		
		fireSimulation.setWindSpeed(sessionDataCurrentState.windSpeed);
		scenarioParser.sendLogEvent("SetWindSpeed",String.valueOf(sessionDataCurrentState.windSpeed),"",sessionDataCurrentState.timeSt);

		// Set current unit pos, intention and fuel/water reserves in sessionData
		for (unitNr=0; unitNr<sessionDataCurrentState.unitDataStorage.size(); unitNr++)
		{
			// Unit fields are copied by index, so the loaded unit storage and the live one must
			// list the units in the same order. The loop runs over the size of the loaded storage.
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setPos(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getPos());
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setIntention(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getIntention());
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setWaterLevel(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getWaterLevel());
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setFuelLevel(sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getFuelLevel());

			// activity
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityPos = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityObject = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityUnit = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activitySpeed = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activitySpeed;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityDirection = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityDirection;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityEndTime = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityEndTime;
			sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].activityRadie = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityRadie;
		}
		
		
		// Restart each unit's activity according to the loaded state
		for (unitNr=0; unitNr<sessionDataCurrentState.unitDataStorage.size(); unitNr++)
		{
			// Activities restart with their original start time. Mobilising and moving units are
			// first set inactive, and then the call that sets them up runs.
			activity = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getActivity();
			startTimeSeconds = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getActivityStartTime();
			startTimeSt = getTimeSt(startTimeSeconds);
			endTimeSeconds = sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityEndTime;
		
			if (activity == UnitConstants.ACTIVITY_CREATING_FIRE_BREAK)
			{
				// Fire break and sabotage restarts pass -1 as the role.
				unitSimulation.setCreateFireBreak(-1,unitNr,startTimeSeconds,getTimeSt(startTimeSeconds),true);
			}
			
			if (activity == UnitConstants.ACTIVITY_SABOTAGE_START_FIRE)
			{
				unitSimulation.setSabotageStartFire(Integer.valueOf(-1),Integer.valueOf(unitNr),startTimeSeconds,getTimeSt(startTimeSeconds),true);
			}else if (activity == UnitConstants.ACTIVITY_MOBILIZING)
			{
				sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(UnitConstants.ACTIVITY_UN_ACTIVE,startTimeSeconds);
				unitSimulation.setUnitMobilize(unitNr,startTimeSeconds,startTimeSt);
			}else if (activity == UnitConstants.ACTIVITY_FIRE_FIGHTING)
			{
				unitSimulation.setUnitFireFighting(unitNr,startTimeSeconds,startTimeSt,true,endTimeSeconds);
			}else if (activity == UnitConstants.ACTIVITY_DE_MOBILIZING)
			{
				unitSimulation.setUnitDeMobilize(unitNr,startTimeSeconds,startTimeSt);
			}else if (activity == UnitConstants.ACTIVITY_MOVING)
			{
				sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(UnitConstants.ACTIVITY_UN_ACTIVE,startTimeSeconds);
				unitSimulation.setIntention(unitNr,sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getIntention(),startTimeSeconds,startTimeSt);
			}else if ((activity != UnitConstants.ACTIVITY_UN_ACTIVE) && (activity != UnitConstants.ACTIVITY_NOT_DEFINED))
			{
				if (activity == UnitConstants.ACTIVITY_DESTROYED)
				{
					unitSimulation.setUnitDestroyed(unitNr,startTimeSeconds,startTimeSt);
				}else if (activity == UnitConstants.ACTIVITY_REFILL_FUEL)
				{
					// A refill draws from another unit when activityUnit is above -1, otherwise
					// from an object when activityObject is above -1. With neither, nothing is
					// restarted.
					if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit > -1)
					{
						unitSimulation.refillFuelFromUnit(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														  sessionData.getUnitDataStorage().getAllUnitsInTheSession()[sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit],
														  startTimeSeconds,
														  startTimeSt);
					}else if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject > -1)
					{
						unitSimulation.refillFuelFromObject(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														    sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getCurrentFuelRefillSpeed(),
														    sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos,
														    sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject,
														    startTimeSeconds,
														    startTimeSt);
					}
				}else if (activity == UnitConstants.ACTIVITY_REFILL_POWER)
				{
					if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit > -1)
					{
						unitSimulation.refillPowerFromUnit(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														   sessionData.getUnitDataStorage().getAllUnitsInTheSession()[sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit],
														   startTimeSeconds,
														   startTimeSt);
					}else if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject > -1)
					{
						unitSimulation.refillPowerFromObject(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getCurrentPowerRefillSpeed(),
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos,
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject,
															 startTimeSeconds,
															 startTimeSt);
					}
				}else if (activity == UnitConstants.ACTIVITY_REFILL_WATER)
				{
					if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit > -1)
					{
						unitSimulation.refillWaterFromUnit(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
														   sessionData.getUnitDataStorage().getAllUnitsInTheSession()[sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityUnit],
														   startTimeSeconds,
														   startTimeSt);
					}else if (sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject > -1)
					{
						unitSimulation.refillWaterFromObject(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getCurrentWaterRefillSpeed(),
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityPos,
															 sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].activityObject,
															 startTimeSeconds,
															 startTimeSt);
					}
				}else if (activity == UnitConstants.ACTIVITY_TAP_FUEL)
				{
					// Tap activities are only set back on the unit, with no simulation call.
					sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(activity,startTimeSeconds);
				}else if (activity == UnitConstants.ACTIVITY_TAP_POWER)
				{
					sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(activity,startTimeSeconds);
				}else if (activity == UnitConstants.ACTIVITY_TAP_WATER)
				{
					sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(activity,startTimeSeconds);
				}
			
			}else
			{
				// Units without an activity are given their current position as intention
				sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr].setActivity(UnitConstants.ACTIVITY_MOVING,startTimeSeconds);
				unitSimulation.setIntention(unitNr,sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitNr].getPos(),startTimeSeconds,startTimeSt);
			}

			// Each unit's restored state is sent to roles and managers with its start time.
			unitSimulation.sendStateToRolesAndManagers(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[unitNr],startTimeSt);
		}

		// Set all fires (loop through map and set all pixels set to any kind of fire)
		int windDirection = 0;
		float windSpeed = 0.0f;
		// Row and column 0 are not visited: on a 100 by 80 map, x runs from 1 to 99 and y from 1
		// to 79. Cells in state 1 are skipped, state 2 is restarted with startFire using the wind
		// logged at its start time, and any other state is set directly.
		for (int x=1; x < systemObjects_Mgrs.getMapMgr().getMainMap().getSize().width; x++)
		{
			for (int y=1; y < systemObjects_Mgrs.getMapMgr().getMainMap().getSize().height; y++)
			{
				int fireState = sessionDataCurrentState.fireMapMatrix[x][y];
				long timeCounter = sessionDataCurrentState.fireStartTimeMapMatrix[x][y];
				if (fireState != 1)
				{
					if (fireState == 2)
					{
						windDirection = systemObjects_Mgrs.getSessionLogFileTools().getWindDirection(timeCounter);
						windSpeed = systemObjects_Mgrs.getSessionLogFileTools().getWindSpeed(timeCounter);
						fireSimulation.startFire(x,y,timeCounter,getTimeSt(timeCounter),windDirection,windSpeed);
					}else
					{
						fireSimulation.setFireState(fireState,new Point(x,y),true,timeCounter,getTimeSt(timeCounter));
					}
				}
			}
		}
	}


	
    /**
     * Reads the Time entry and applies it. Any failure is traced at finer level only.
     */
    public void parseSetGameTimeCalledByClient(Message message)
	{
		try
		{
			setGameTimeCalledByClient((String)message.ht.get("Time"));
		}catch (Exception e)
		{
			systemObjects_Env.getTraceLog().finer("ERROR: " + "SessionMgr.parseSetGameTimeCalledByClient Error: " + message.ht);
		}
	}
	
    /**
	 * Sets the game time requested by a client and sends it to all clients
	 * @param timeSt
	 */
	public void setGameTimeCalledByClient(String timeSt)
	{
		try
		{
			simulationTimer.SetTimeAndSendTimeToAllClients(timeSt);
		}catch(Exception e)
		{
			systemObjects_Env.getTraceLog().finer("ERROR: " + "SessionMgr.setGameTimeCalledByClient " + timeSt);
		}
	}
  
	/**
	 * Sends to players, managers and external clients. External clients are reached only through
	 * the smoke sender when the smoke module is on; the next method sends to players and managers
	 * only.
	 */
	public void sendXMLMessageToAllClients(Message message)
	{
		sendXMLMessageToAllPlayers(message);
		sendXMLMessageToAllManagers(message);
		sendXMLMessageToAllExternalClients(message);
	}
	
	public void sendXMLMessageToAllC3FireClients(Message message)
	{
		sendXMLMessageToAllPlayers(message);
		sendXMLMessageToAllManagers(message);
	}
	
	public void sendXMLMessageToAllPlayers(Message message)
	{
		clientDataStorage.sendMessageXMLToAllPlayers(message);
	}
	
	public void sendXMLMessageToAllManagers(Message message)
	{
		managerDataStorage.sendMessageXMLToAllManagers(message);
	}
	
	public void sendXMLMessageToAllExternalClients(Message message)
	{
		if (sessionData.getModuleData().useModuleSmoke == true)
			smokeSender.sendC3MessageToSmokeServer(message.xmlSt);
	}
	
	public void sendXMLMessageToAllExternalClients(String xmlSt)
	{
		if (sessionData.getModuleData().useModuleSmoke == true)
			smokeSender.sendC3MessageToSmokeServer(xmlSt);
	}
}
