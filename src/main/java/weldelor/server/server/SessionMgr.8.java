package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.scenario.ScenarioTools;
import weldelor.global.scenario.SessionScenarioParser;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.timer.Timer;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class SessionMgr implements ConnectionMgrInterface{

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;

	//Managers

	private ManagerDataStorage managerDataStorage;
	private SessionData sessionData;
	private Server server;

	private ScenarioTools scenarioTools = null;

	SessionConfigParser sessionConfigParser = null;

	private SimulationTimer simulationTimer;
	private LogServer sessionLog;


	protected ConfigCheckInterface configCheckOutput;

	public void setSendObjectsOnRolesLocalMap(RoleData roleData, ObjectDataStorage objectDataStorage){

		for(int i = 0; i < objectDataStorage.size(); i++){
			ObjectData objectData = (ObjectData) objectDataStorage.elementAt(i);
			// The matrix is indexed [x][y] by object position, so every position must lie inside
			// its bounds. When two objects share a cell, the later one in the storage wins.
			roleData.objectMapMatrix[objectData.getPos().x][objectData.getPos().y] = objectData.typeIDNr;
		}
	}

	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){
		this.configCheckOutput = configCheckOutput;
	}

	Timer timer = null;

	/**
	 * Pauses the session now and resumes it once after pauseLength seconds, for example 5 becomes
	 * a 5000 ms timer. The timer is built stopped and only runs from the start() call below.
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
						// The timer was built with restartWhenExpired true, so it must be stopped
						// here or it would fire again and call startSession repeatedly.
						timer.stop();
						timer.dispose();
						timer = null;
					}
				},
				pauseLength * 1000	//change to milliseconds
				);
		timer.start();
	}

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

	/**
	 * Builds a message of type 1 and number 108 with an empty body, addressed from the server to
	 * the given client ID.
	 */
	private Message createMessageServerTestConnection(Integer reciever){

		Hashtable messageHT = new Hashtable(8);

		return new Message(MessageInfo.serverIDNr, reciever, 1, 108, messageHT);
	}

	//============================================================================================
	// Save session during running session (Change the state of processing)
	//============================================================================================

	boolean saveSessionNeedsToBeDone = false;	//Set when save events are waiting to be written
	/**
	 * Each entry is a Hashtable with "Role" (Integer, -1 for non-players) and "EventNr" (Integer).
	 */
	Vector saveVector = new Vector();			//Contains info about the save events

	/**
	 * Queues a save for later writing by saveAllSaveSessionEvents. A non-player client is recorded
	 * as role -1. The current sessionLog.eventNr is stored so the later copy uses the log position
	 * at the time of the press.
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
		saveInfo.put("EventNr", new Integer(sessionLog.eventNr));
		saveVector.add(saveInfo);

	}


	/**
	 * Writes a type "17" log event with Type 4 at the current simulation time. roleID is -1 when
	 * the saver is not a player.
	 */
	private void logSessionSave(int roleID){

		HashMap logEvent = new HashMap();
		logEvent.put("Time", simulationTimer.timeString);
		logEvent.put("Type", new Integer(4));
		logEvent.put("Role", new Integer(roleID));
		SessionLogData inData = new SessionLogData("17", logEvent);
		sessionLog.log(inData);
	}

	/**
	 * Replies 430 if the new name already exists and 428 after a successful copy. Any exception,
	 * including a rejected name, is answered with 429, which carries the target folder name and
	 * root path.
	 */
	private void processSaveSession(ClientData clientData, Message message){

		String newSessionLogName = (String)message.ht.get("NewSessionLogName");
		String oldSessionLogName = (String)message.ht.get("OldSessionLogName");
		Integer logEventNrInteger = (Integer)message.ht.get("LogEventNr");
		int logEventNr = logEventNrInteger.intValue();

		//Try and save file
		boolean error = false;
		String newSessionLogDirectoryName = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderNameStart() + newSessionLogName;
		try{
			// Both names are checked before any file lookup or copy. A rejected name throws into
			// the catch below, so the client gets the 429 failure reply.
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
			String errorSt = systemObjects_Env.getUIEnv().parseConfigLanguageString(
					"Global","UnableToSaveFile") + " : " +
					newSessionLogDirectoryName + "\n" +
					"At : " + systemObjects_Mgrs.getSessionLogFileTools().
					sessionLogRootPath;

			// The error window flag is saved, switched off for this one warning, and then
			// restored. The failure is still logged, and the client is told through message 429
			// instead of a server-side window.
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
	 * Message 434 is broadcast to managers and roles before the client is asked for a name with
	 * 426.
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
	 * Message 434 goes to all managers and roles before the save. Every outcome (name exists,
	 * saved, or exception) then sends 435 to them. logEventNr -1 is passed to the copy instead of
	 * a cut-off event number.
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

				logSessionSave(clientData.getRoleData().idNr);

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

		if(saveSessionNeedsToBeDone){

			//Create new session log file names
			String SaveNames = "";
			String newSessionLogName;

			for(int i = 0; i < saveVector.size(); i++){
				Hashtable saveInfo = (Hashtable)saveVector.elementAt(i);
				int roleID = ((Integer)saveInfo.get("Role")).intValue();

				Integer eventNrLong = (Integer)saveInfo.get("EventNr");
				int eventNr = eventNrLong.intValue();

				// Names come from the queue position, so sessionID "S" with two queued saves gives
				// "S-1" and "S-2". The save loop below must build names the same way so the
				// announced names match the files written.
				newSessionLogName = sessionData.sessionID + "-" + (i + 1);
				SaveNames = SaveNames + newSessionLogName + "\n\r";
			}

			//Display names to participants
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("SessionNames", SaveNames);
			// Receiver 0 is used because the same message is broadcast to all managers and roles.
			// The names are separated by "\n\r".
			Message message = new Message(MessageInfo.serverIDNr, new Integer(0), 4, 436, messageHT);
			managerDataStorage.sendMessageToAllManagers(message);
			sessionData.getRoleDataStorage().sendMessageToAllRoles(message);

			//Save all files
			for(int i = 0; i < saveVector.size(); i++){
				Hashtable saveInfo = (Hashtable)saveVector.elementAt(i);
				int roleID = ((Integer)saveInfo.get("Role")).intValue();

				Integer eventNrLong = (Integer)saveInfo.get("EventNr");
				int eventNr = eventNrLong.intValue();

				newSessionLogName = sessionData.sessionID + "-" + (i + 1);

				// Each save has its own try so one failed copy does not stop the remaining ones.
				// Failures are only printed.
				try{
					systemObjects_Mgrs.getSessionLogFileTools().saveOldSessionLogToNewSessionLog(sessionData.sessionID, newSessionLogName, eventNr);
				}
				catch(Exception e){
					e.printStackTrace();
				}

			}
		}

		//Reset for the next time around
		saveSessionNeedsToBeDone = false;
		saveVector = new Vector();
	}


	//============================================================================================
	// Load Session
	//============================================================================================

	private boolean sessionLoadedFromLogFile = false;
	private String loadedSessionLogSt = "";				//Used when the session log file should be updated

	/**
	 * Accepts a name only if it has no '/' or '\\' and is not "." or "..", so it stays a single
	 * entry inside the session log folder. A null name passes this check.
	 */
	private boolean isSessionLogFileName(String sessionLogName){
		return sessionLogName == null
				|| (sessionLogName.indexOf('/') < 0
				&& sessionLogName.indexOf('\\') < 0
				&& !sessionLogName.equals(".")
				&& !sessionLogName.equals(".."));
	}

	/**
	 * The loaded-from-log flag is set before any check and stays set even if the load fails. A
	 * missing or invalid name is answered with 250. A read or parse failure is answered with 251.
	 */
	private void processLoadSession(ClientData clientData, Message message){

		sessionLoadedFromLogFile = true;
		boolean error = false;

		String sessionLogName = (String)message.ht.get("SessionLogName");

		boolean existSessionLogName = true;
		try{
			// An invalid name short-circuits, so the file system is never asked about it. An
			// exception during the lookup also counts as a missing file.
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
				// The version check is case-insensitive. On a match the session loads directly.
				// Otherwise the client is asked with 252 whether the log file should be updated.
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
	 * The order matters. A new session ID is created first, then config and scenario are read from
	 * the log text and the scenario is trimmed before parsing. Parse failures in the two inner
	 * blocks are caught there, so the event vectors are still built and the enter-session info is
	 * still sent. Only other exceptions produce the 251 reply.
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
			String time = systemObjects_Mgrs.getSessionLogFileTools().getTimeFromEventElement(lastExecutedScenarioEventInLog);
			String val = systemObjects_Mgrs.getSessionLogFileTools().getValFromEventElement(lastExecutedScenarioEventInLog);
			String scenarioType = systemObjects_Mgrs.getSessionLogFileTools().getScenarioTypeFromValInEventElement(lastExecutedScenarioEventInLog);
			String scenarioVal = systemObjects_Mgrs.getSessionLogFileTools().getScenarioValFromValInEventElement(lastExecutedScenarioEventInLog);

			// The scenario is trimmed using the time, type and value of the last type-10 event
			// found in the log.
			sessionData.scenarioFileSt = scenarioTools.removeScenarioEventsBefore(sessionData.scenarioFileSt, time, scenarioType, scenarioVal);
			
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

			// The event vectors are built from the loaded log text only after config and scenario
			// have been parsed.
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

	private void sendLoadSessionUpdateLogFileDialogRequest(String sessionLogName, String logFileSt,
			String sessionLogFilePathAndName, ClientData clientData){

		// Kept so the reply to the 252 dialog can continue with the same name, log text and path.
		// A later request overwrites them.
		loadSessionUpdateLogFileDialog_sessionLogName = sessionLogName;
		loadSessionUpdateLogFileDialog_LogFileSt = logFileSt;
		loadSessionUpdateLogFileDialog_SessionLogFilePathAndName = sessionLogFilePathAndName;

		Hashtable messageHT = new Hashtable(20);
		Message message = new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 252, messageHT);
		clientData.getConnection().putMessageInSendQueueHT(message);
	}
	
}
