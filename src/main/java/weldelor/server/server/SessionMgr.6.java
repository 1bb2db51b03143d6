package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.server.fire.FireSimulation;
import weldelor.server.mail.MailMgr;
import weldelor.server.scenario.ScenarioParser;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import java.util.Hashtable;

/**
 * Controls stopping and exiting of the current session and builds the messages the server sends to
 * clients, managers and roles. Every message it builds names MessageInfo.serverIDNr as sender,
 * except the welcome and license messages, which take the sender from the caller.
 */
public class SessionMgr
    implements
        ConnectionMgrInterface
{

    
    private Environment
        systemObjects_Env;
    
    private Managers
        systemObjects_Mgrs;
    
    private ClientDataStorage
        clientDataStorage;
    
    private ManagerDataStorage
        managerDataStorage;
    
    private SessionData
        sessionData;
    
    private Server server;

    private SimulationTimer
        simulationTimer;
    

    private MailMgr
        mailMgr;
    
    public FireSimulation
        fireSimulation;
    
    private LogServer
        sessionLog;
    

    
    /**
     * Sent as-is by createMessageGateLogData, so clients receive whatever this holds at the time
     * of the request.
     */
    private String
        logXMLSt = "";
    
    
    
    /**********************************************************************************
     * METHODS FOR CONTROLLING THE CURRENT SESSION
     **********************************************************************************/

    
    
    public void stopSession () {
        // Failures are caught at the end and only logged, so a stop that throws partway leaves the
        // earlier steps done and the later ones skipped.
        try {
            systemObjects_Env.getInfoLog().info("Stop Session");
            
            if (sessionData.replay == false) {
                
                // In normal mode only these states can be stopped; a session already stopped,
                // exited or undefined falls through with nothing done, so a repeated call is
                // harmless.
                if ((sessionData.sessionState == SessionData.STATE_INITIALISED) ||
                        (sessionData.sessionState == SessionData.STATE_PAUSED) ||
                        (sessionData.sessionState == SessionData.STATE_READY) ||
                        (sessionData.sessionState == SessionData.STATE_RUNNING) ||
                        (sessionData.sessionState == SessionData.STATE_SAVEING)) {
                    
                    
                    if (simulationTimer != null) {
                        // The final time goes out while the session is still in its old state,
                        // before the state changes and the timer halts.
                        simulationTimer.sendTimeToAllClients();
                        
                        // The state becomes STOPPED only when a timer exists; without one the
                        // session keeps its old state, although the log is still closed and the
                        // save still runs.
                        sessionData.sessionState = SessionData.STATE_STOPPED;
                        
                        simulationTimer.setTimeRunning(false);
                        
                        simulationTimer.stopSession();
                    }
                    
                    
                    /* Close the session log */
                    if (sessionLog != null) {
                        // The log is closed before the stop message is sent, so the stop notice
                        // itself is not written to this log.
                        sessionLog.close();
                    }
                    
                    
                    /* inform the managers and roles that the session is stopped */
                    if (simulationTimer != null) {
                        
                        Message message;
                        message = createMessageSessionStop ();
                        managerDataStorage.sendMessageToAllManagers(message);
                        
                        
                        // The same message object is sent to managers first, then to roles.
                        sessionData.getRoleDataStorage().sendMessageToAllRoles(message);
                    }
                    
                    
                    saveAllSaveSessionEvents ();
                }
                
            }
            
            
            /* replay mode: only the managers are informed of the stop */
            else {
                
                // In replay no state check is made, and roles are not told; only managers receive
                // the stop, and only when a timer exists, since the message needs it.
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

   
    
    public void exitSession () {
        
        systemObjects_Env.getInfoLog().info("");
        systemObjects_Env.getInfoLog().info("Session Exit");
        systemObjects_Env.getInfoLog().info("");
        
        try {
            // A running or paused session is not in this list, so it must be stopped before it can
            // be exited; in any other state the call does nothing.
            if ((sessionData.sessionState == SessionData.STATE_STOPPED) ||
                    (sessionData.sessionState == SessionData.STATE_UNDEFINED) ||
                    (sessionData.sessionState == SessionData.STATE_INITIALISED) ||
                    (sessionData.sessionState == SessionData.STATE_READY)) {
                // The state is set to EXIT before the timer is halted, so anything checking the
                // state during shutdown already sees EXIT.
                sessionData.sessionState = SessionData.STATE_EXIT;
                
                
                if (simulationTimer != null) {
                    simulationTimer.setTimeRunning(false);
                    
                    simulationTimer.stopSession();
                }
                
                
                
                Hashtable messageHT;
                messageHT = new Hashtable (5);
                
                Message message;
                // Receiver null marks this as a broadcast; one message object is reused for roles,
                // managers and all clients.
                message = new Message (MessageInfo.serverIDNr,
                        null,
                        2,
                        410,
                        messageHT);
                
                
                
                // Roles are only messaged when the storage and its role array both exist, so an
                // exit before roles are loaded still proceeds.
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
                    // The exit notice is handed over above before any connection is flagged as
                    // exiting, so each receiver gets it first.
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
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        // Hashtable rejects null values with a NullPointerException, so this and every put below
        // require a non-null value; here sessionID must be set.
        messageHT.put(new String("SessionInitialised"),sessionData.isSessionInitialised);
        messageHT.put(new String("SessionID"),sessionData.sessionID);
        
        // The receiver is the requesting client, so the reply goes only to that client, not to
        // everyone.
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
        
        // Receiver null: this is sent to everyone, not to a single client.
        Message message = new Message (MessageInfo.serverIDNr,
                null,
                4,
                406,
                messageHT);
        
        return message;
    }

    
    
    private Message createMessageGateRoles (ClientData clientData) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        // The storage object itself is put in the table; if getRoleDataStorage returns null the
        // put throws.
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
        
        // Unlike the other gate messages, the payload is whatever xmlComCreateModuleData returns,
        // not a table built here.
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
    
    
    
    /**
     * The caller's table is nested under "MailConfig", not merged into the message table.
     */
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
    
    
    /**
     * The table passed in is stored under "DiaryConfig", whatever its parameter name says.
     */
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
        
        messageHT.put("SessionID",sessionData.sessionID);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                2,
                418,
                messageHT);
        
        return message;
    }
    
    
    /**
     * Unlike pause and stop, this works without a timer and sends "00:00:00" as the time.
     */
    private Message createMessageSessionStart () {
        
        Hashtable messageHT;
        messageHT = new Hashtable (5);
        
        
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
        
        // No null check: callers must only build a pause message while simulationTimer is set.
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
        
        // No null check: every call site in this class first checks that simulationTimer is not
        // null.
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
    
    
    
    /**
     * The module is taken from the caller instead of being fixed, so the same operational notice
     * can go to different modules.
     */
    private Message createMessageGateRoleIsOperational (ClientData clientData,
            Integer roleIDNr, Boolean isOperational, int messageModule) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (8);
        
        messageHT.put("RoleIDNr",roleIDNr);
        messageHT.put("IsOperational",isOperational);
        
        Message message = new Message (MessageInfo.serverIDNr,
                clientData.getIDNr(),
                messageModule,
                220,
                messageHT);
        
        return message;
    }
    
    

    /**
     * A new parser is built on every request, so each client gets a freshly parsed event vector
     * from sessionData.scenarioFileSt as it is now.
     */
    private Message createMessageGateScenario (ClientData clientData) {

        /* Create the scenario event vector */

        ScenarioParser scenarioParser = new ScenarioParser ();

        // Every setter must run before doInit, which sets the parser up from these objects; the
        // parser also receives this manager, the timer and the log, which may be null at the time.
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

        // getEventVector must not return null, or the Hashtable put throws.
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
    
    
    /**
     * Sender, receiver and module all come from the caller, so this can be sent before the client
     * has a session identity.
     */
    private Message createMessageWelcome (Integer senderIDNr,
            Integer receiverIDNr,
            int receiverModuleIDNr) {
        
        Hashtable messageHT;
        messageHT = new Hashtable (20);
        
        // The server id is boxed so it can be stored in the table.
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
        
        // The payload is the license table returned by the server, passed through unchanged.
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
     * Only the "SessionLog_SessionLogDirectory" entry is used; if it is absent the root path
     * becomes null, and if it is not a String the cast fails.
     */
    public void setSessionLogFilePath (Hashtable ht) {
        try {
            
            systemObjects_Mgrs.getSessionLogFileTools().sessionLogRootPath =
                (String) ht.get("SessionLog_SessionLogDirectory");
            
        }
        
        catch (Exception e) {e.printStackTrace();}
    }
    
    
    
    /**
     * May return null, since the session log is treated as optional elsewhere in this class.
     */
    public LogServer getLogServer () {
        return sessionLog;
    }

    
    public String
        logFolderSessionConfigPathAndName = "";

}
