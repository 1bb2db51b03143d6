package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.scenario.SessionScenarioParser;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.server.assignment.AssignmentServerMgr;
import weldelor.server.personnel.PersonnelServerMgr;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.smoke.SmokeMgr;
import weldelor.server.smoke.SmokeSender;
import weldelor.server.station.StationServerMgr;
import weldelor.server.tracer.TracerServerMgr;
import weldelor.server.unit.UnitSimulation;
import weldelor.server.unit.uav.UAVMgr;
import weldelor.server.vehicle.VehicleServerMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Drives one session through its states: INITIALISED after the session info arrives, then READY,
 * then RUNNING and PAUSED. Each step broadcasts the change to managers and, outside replay, to
 * roles.
 */
public class SessionMgr implements ConnectionMgrInterface{
    
    private Environment systemObjects_Env                         = null;
    private Managers systemObjects_Mgrs                           = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    public  ThreadGroup sessionThreadGroup                        = null;
    
    private Hashtable configHT                                    = null;
    
    private ClientDataStorage clientDataStorage                   = null;
    private ClientDataStorage xmlClientDataStorage                = null;
    /**@clientCardinality 1*/
    private ManagerDataStorage managerDataStorage                 = null;
    /**@supplierCardinality 1 */
    private SessionData sessionData                               = null;
    /**@supplierCardinality 1 */
    private SessionDataMgr sessionDataMgr                         = null;
    
    /**@supplierCardinality 1*/
    private ModuleData moduleData                                 = null;
    
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    SessionConfigParser sessionConfigParser                       = null;
    
    private SimulationTimer simulationTimer                       = null;
    public SmokeMgr smokeMgr                                     = null;
    public SmokeSender smokeSender                               = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    private UnitSimulation unitSimulation                         = null;
    /**@supplierCardinality 1 */
    public UAVMgr uavMgr                                           = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    public VehicleServerMgr vehicleServerMgr                      = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    public  PersonnelServerMgr personnelServerMgr                  = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    public  StationServerMgr stationServerMgr                      = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    public  AssignmentServerMgr assignmentServerMgr                = null;
    /**@supplierCardinality 1 
     * @clientCardinality 1*/
    public  TracerServerMgr tracerServerMgr                        = null;
    /**@supplierCardinality 1*/
    protected ConfigCheckInterface configCheckOutput              = null;
    
    /**
     * When true, processSessionInfo rebuilds the current state from the logged events, and
     * setSessionReady restores it before the timer starts. It is also passed to the unit
     * simulation at first start.
     */
    private boolean sessionLoadedFromLogFile = false;
    
    /**
    * Reads the session configuration and scenario from the message and parses them.
    */
    private void processSessionConfigFiles(ClientData clientData, Message message){
        // Every config load clears the flag, so only a later step of this load can mark the
        // session as loaded from a log file.
        sessionLoadedFromLogFile=false;
        String configFilePathAndName = "";
        String scenarioFilePathAndName = "";
        
        // The ID "0" (any case) means no session ID has been assigned yet, so a new one is created
        // before the files are read.
        if (sessionData.sessionID.equalsIgnoreCase("0")) {
            createNewSessionID();
        }
        
        // A missing key gives null here, not an exception. Only a value that is not a String fails
        // the cast, and that failure is logged and the next step still runs.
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
        
        // A failure here is logged but not returned. The scenario is still parsed and the client
        // still gets the enter-session reply.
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
            sessionData.getSessionInfoHT().put("SessionConfigFileName",(String)message.ht.get("ConfigFileName"));
        }catch (Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error Parse configuration files : "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
        
        String errorMessageConfigXMLName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorLabelScenario");
        String errorMessageConfigXSDName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr","LoadScenarioXMLDocErrorLabelScenarioShema");
        // Used only to name the schema in error messages. System types not listed below keep the
        // forest fire name.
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
            
            // If loading fails, scenarioDoc keeps its earlier value. The scenario parser and
            // createScenarioArrayList below still run with it.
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
            sessionScenarioParser.parseSessionScenario(sessionData.scenarioFileSt,
                    sessionData,
                    configCheckOutput);
            sessionData.getSessionInfoHT().put("SessionScenarioFileName",(String)message.ht.get("ScenarioFileName"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // This is sent whether or not the parsing above succeeded, because every failure is caught
        // earlier.
        clientData.getConnection().putMessageInSendQueueHT(createMessageGateEnterSessionInfo(clientData));
        systemObjects_Mgrs.getScenarioServerMgr().createScenarioArrayList(sessionData.scenarioDoc);
    }//end processSessionConfigFiles
    
    /**
    * Takes the session info from the message and creates the session managers.
    */
    private void processSessionInfo(ClientData clientData, Message message){
        // The error flag decides only whether the session managers are built and whether the
        // initialised message is broadcast. createAllSimulationObjects at the end runs either way.
        boolean error = false;
        
        try{
            sessionData.setSessionInfoHT((Hashtable)message.ht.get("SessionInfo"));
        }catch (Exception e){
            e.printStackTrace();
            error = true;
            systemObjects_Env.getErrorLog().warning("Error: "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
        
        try{
            systemObjects_Mgrs.updateSystemLoadMgrWithConnections(clientDataStorage,xmlClientDataStorage,managerDataStorage);
            sessionData.makeAllObjectsReady(null,null,null,systemObjects_Env);
            sessionData.isSessionInitialised = new Boolean(true);
            sessionData.sessionState = SessionData.STATE_INITIALISED;
        }catch (Exception e){
            // The exception is dropped without logging. If makeAllObjectsReady throws, the state
            // is not set to INITIALISED.
            error = true;
        }
        
        // Runs even after an error, so the configuration check output is always produced.
        sessionData.checkConfiguration(configCheckOutput);
        
        //Rebuild the current state from the logged session events
        if(sessionLoadedFromLogFile){
            try{
                systemObjects_Mgrs.getSessionLogFileTools().createCurrentStateFromLogEventVectors(sessionData); 
                uavMgr.loadSessionFixUAVStates();
            }catch (Exception e){
                error = true;
                Hashtable messageHT = new Hashtable(20);
                // This error reply goes only to the requesting client, not to the other clients or
                // managers.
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

            // Always created before the module managers, which may rely on location data.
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
            // Always created, unlike the module managers above, because the rescue service block
            // links it unconditionally.
            createAssignmentServerMgr();


            //Link personnel to vehicles
            if (moduleData.useModuleVehicle) {
                // Linked only after both managers exist. If the personnel module is off, this
                // passes null.
                vehicleServerMgr.setPersonnelServerMgr(personnelServerMgr);
            }
            //Create Osm
            if (moduleData.useModuleOSM) {
                createOsmServerMgr();
            }
            //Create tracerServerMgr
            if (moduleData.useModuleTracer) {
                createTracerServerMgr();
                // Dereferences vehicleServerMgr, so the tracer module needs the vehicle module
                // enabled.
                vehicleServerMgr.setTracerServerMgr(tracerServerMgr);
                tracerServerMgr.setStationServerMgr(stationServerMgr);
            }
            //Create smokeMgr
            if (moduleData.useModuleRescueService) { 
                // The calls below dereference the vehicle and personnel managers, so this module
                // needs both of those modules enabled.
                createSmokeMgr();
                createSmokeSender();
                vehicleServerMgr.setSmokeMgr(smokeMgr);
                sessionDataMgr.setSmokeMgr(smokeMgr);
                personnelServerMgr.setSmokeMgr(smokeMgr);
                assignmentServerMgr.setSmokeMgr(smokeMgr);

                smokeMgr.setSessionMgr(this);
                smokeMgr.setVehicleServerMgr(vehicleServerMgr);
                smokeMgr.setPersonnelServerMgr(personnelServerMgr);

                // A missing key gives null, and the length() check then throws outside any try. An
                // empty value falls back to 8080. A non-numeric port throws NumberFormatException
                // from parseInt.
                String wwwIPNr = (String)configHT.get("MonitorServer_IPNr");
                String wwwPort = (String)configHT.get("MonitorServer_Port");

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

                // Empty values fall back to 8082 for the XML port and 80 for the HTTP port. Null
                // or non-numeric values throw, as for the monitor port.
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

                // Called only after every setter above, so initialisation sees the full set of
                // links and addresses.
                smokeMgr.doInit();

                try{
                    Element smokeElement = (Element)sessionData.getSessionConfigElement().getElementsByTagName("Smoke").item(0);
                    String sendConfigSt = smokeElement.getAttribute("SendConfigDataToSmokeAtStart");
                    // The message counter is advanced before any configuration is sent.
                    smokeMgr.lastSendMessageNr = smokeMgr.getNextSendMessageNr();
                    
                    // Only "True" in any case sends at start. A missing attribute reads as an
                    // empty string and skips the send.
                    if(sendConfigSt.equalsIgnoreCase("True")){
                        smokeMgr.sendConfigurationToSmokeServer();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // If the Smoke element is missing, item(0) gives null and getAttribute throws.
                    // The configuration is then sent anyway.
                    System.out.print("Error : SmokeMgr Unable to parse <smoke SendConfigDataToSmokeAtStart = 'TRUE' /> in session configuration"); 
                    //Send ConfigurationData to SmokeServer
                    smokeMgr.sendConfigurationToSmokeServer();
                }
                
            }//end useModuleRescueService
        }
        if(!error){
            // Each broadcast builds its own message instance.
            clientDataStorage.sendMessageToAll(createMessageSessionInitialised(clientData));//Tell all clients the session is initialised
            managerDataStorage.sendMessageToAllManagers(createMessageSessionInitialised(clientData));//Tell all managers the session is initialised
        }
        createAllSimulationObjects();
    }//end processSessionInfo

    /**
    * Process Message Start
    */
    public void processSessionStartButtonPressede() {
        //Make the session ready first unless it is already ready or paused
        if(!sessionData.sessionState.equals(SessionData.STATE_READY) && !sessionData.sessionState.equals(SessionData.STATE_PAUSED)){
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
        // Pausing from any state but RUNNING is ignored.
        if(sessionData.sessionState.equals(SessionData.STATE_RUNNING)){//only if Running
            pauseSession();
        }        
    }//end processSessionPauseButtonPressede
    
    
    public void processSessionStopButtonPressede() {
        // Stopping an initialised or ready session does nothing.
        if(sessionData.sessionState.equals(SessionData.STATE_RUNNING) || sessionData.sessionState.equals(SessionData.STATE_PAUSED)){//only if Running or Paused
            stopSession();
        }        
    }//end processSessionStopButtonPressede
    
    public void processSessionExitButtonPressede() {
        if(sessionData.sessionState.equals(SessionData.STATE_RUNNING) || sessionData.sessionState.equals(SessionData.STATE_PAUSED)){//only if Running or Paused
            stopSession();
        }     
        // Exit always runs, whether or not a stop was needed.
        exitSession();
    }//end processSessionExitButtonPressede
    
    /**
     * The original message is forwarded to managers before the role is updated, so managers see
     * every single ready change.
     */
    private void processSessionPlayerReady(Message message){
        //send player ready message to all managers
        managerDataStorage.sendMessageToAllManagers(message);
        
        //update player ready status in role
        if(sessionData.getRoleDataStorage().setIsPlayerReady((Integer)message.ht.get("RoleIDNr"), (Boolean)message.ht.get("PlayerReady"))){
            //all players are ready
            systemObjects_Env.getInfoLog().info("All Players Ready");
            systemObjects_Env.getInfoLog().info("Waiting on manager to start the session");
            
            // The state does not change here. The session stays as it is until a manager presses
            // start.
            Message message2 = createMessageSessionReady();
            managerDataStorage.sendMessageToAllManagers(message2);  
            sessionData.getRoleDataStorage().sendMessageToAllRoles(message2);
            
        }//end if all players ready
        
        
    }//end processSessionPlayerReady
    
    /**
     * Moves to READY only from INITIALISED. A false value or any other state is ignored.
     */
    private void setAllOperational(boolean isAllOperational){
        if(isAllOperational && sessionData.sessionState.equals(SessionData.STATE_INITIALISED)){
            setSessionReady();
        }
    }      
    private void setSessionReady(){
        sessionData.sessionState = SessionData.STATE_READY;
        // The logged state is restored before the timer starts, so the first tick runs on the
        // rebuilt state.
        if(sessionLoadedFromLogFile){
            loadSessionSetCurrentSimulationSessionState(sessionData.sessionDataCurrentState); 
        }
        try{    
            // A failing start is only printed. The state is already READY at this point.
            simulationTimer.start();
        }catch (Exception e){
            e.printStackTrace();
        }            
    }
    
    /**
     * Guards the one-time work in startSession, so a resume after a pause does not rewrite the log
     * head or restart the simulation.
     */
    private boolean sessionStarted = false;
    private LogServer sessionLog = null;
    
    /**
     * Starts or resumes the simulation / session
     */
    public void startSession() {
        try{
            systemObjects_Env.getInfoLog().info("Start Session");
            // A replay only changes the state and informs managers. The timer, the log and the
            // roles are left alone.
            if (!sessionData.replay) {
                // Logged on every start, including resumes after a pause.
                logSessionStart();

                sessionData.sessionState = SessionData.STATE_RUNNING;
                simulationTimer.setTimeRunning(true);
                simulationTimer.startSession();
                
                //Write the log head and start the simulation only the first time
                if (!sessionStarted) {
                    sessionLog.writeLogHead(sessionData.sessionConfigFileSt, sessionData.scenarioFileSt);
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
        // As in startSession, a replay skips the timer, the log and the roles.
        if(!sessionData.replay){
            sessionData.sessionState = SessionData.STATE_PAUSED;
            simulationTimer.setTimeRunning(false);
            simulationTimer.pauseSession();

            // Logged after the timer stops, so the pause entry follows the last simulated time.
            logSessionPause();
            Message message = createMessageSessionPause();
            managerDataStorage.sendMessageToAllManagers(message);
            sessionData.getRoleDataStorage().sendMessageToAllRoles(message);

        }else{
            sessionData.sessionState = SessionData.STATE_PAUSED;
            Message message = createMessageSessionPause();
            managerDataStorage.sendMessageToAllManagers(message);
        }
    }//end pauseSession
}
