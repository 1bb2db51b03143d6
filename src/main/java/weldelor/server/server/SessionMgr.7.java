package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.tools.FileTools;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Handles one session: creates its log folder and LogServer, reads a stored log back into the
 * session data, and queues the initial session data to a connecting client, either live or as a
 * replay.
 */
public class SessionMgr implements ConnectionMgrInterface {

    // ##### DATA ##### ////////////////////////////////////////////////////////////////////////////

    private Environment        systemObjects_Env;
    private Managers           systemObjects_Mgrs;

    public  ThreadGroup        sessionThreadGroup;
    private Hashtable          licenseInfoHT;

    public  XmlComMgr        xmlComMgr;
    private SessionData        sessionData;
    private SessionDataMgr     sessionDataMgr;

    private Server           server;

    private ModuleData moduleData = null;

    SessionConfigParser            sessionConfigParser                    = null;

    private SimulationTimer simulationTimer;

    private LogServer              sessionLog;

    /**
     * Stays "" until createSessionLog gets past the map image save, so readers must handle the
     * empty value.
     */
    public String logFolderSessionConfigPathAndName = "";

    // ##### METHODS ##### ////////////////////////////////////////////////////////////////////////


    private void createSessionLog()
    {
        // The folder path is per session ID, so a folder that already exists means this ID was
        // logged before.
        String        sessionLogDirectoryPath                      = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFolderPath(sessionData.sessionID);
        // Only a new folder is filled. If it exists, the else branch logs and ends the whole JVM
        // with exit status 0, so a reused session ID stops the server.
        if(!(new File(sessionLogDirectoryPath)).exists())
        {
            // If any step throws, the error is logged and the method returns normally. Files
            // written before the failure stay on disk, and sessionLog keeps its old value if the
            // failure came before it was assigned.
            try
            {
                // create log directory
                FileTools     fileTool                             = new FileTools();
                // The folder is made before any file is saved into it.
                fileTool.createDir(sessionLogDirectoryPath, null);
                // save the map background image
                fileTool.saveByteFile(sessionLogDirectoryPath + systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFileNameStart + sessionData.sessionID + systemObjects_Mgrs.getSessionLogFileTools().sessionLogMapFilePrefix, systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImageFileInByteArray(), null);
                // Assigned before the config text is saved, so the field holds the path even if
                // that save then fails.
                logFolderSessionConfigPathAndName        =  sessionLogDirectoryPath + systemObjects_Mgrs.getSessionLogFileTools().sessionLogConfigFileNameStart + sessionData.sessionID + systemObjects_Mgrs.getSessionLogFileTools().sessionLogConfigFilePrefix;
                fileTool.saveTextFile(sessionData.sessionConfigFileSt , logFolderSessionConfigPathAndName, null);
                fileTool.saveTextFile(sessionData.scenarioFileSt, sessionLogDirectoryPath + systemObjects_Mgrs.getSessionLogFileTools().sessionLogScenarioFileNameStart + sessionData.sessionID + systemObjects_Mgrs.getSessionLogFileTools().sessionLogScenarioFilePrefix, null);
                String        filePathAndName                      = systemObjects_Mgrs.getSessionLogFileTools().getSessionLogFilePathAndName(sessionData.sessionID);
                // create log
                sessionLog                                         = new LogServer();
                // init
                sessionLog.systemObjects_SetEnv(systemObjects_Env);
                // Environment and managers are set first, then module, license and thread group
                // data, then the session storages. doInit comes after all of these.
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
                // sessionInfoKeys is a static field of SessionData, shared by every session rather
                // than taken from this sessionData.
                sessionLog.sessionInfoKeys                         = SessionData.sessionInfoKeys;
                sessionLog.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
                sessionLog.setXmlComMgr(xmlComMgr);
                // Called last, after every setter above has run.
                sessionLog.doInit(filePathAndName, true, true);
            }
            catch(Exception e)
            {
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
            // Exit status 0 reports success to the caller even though no session log was created.
            System.exit(0);
        }
    }


    /**
     * Needs simulationTimer and sessionLog set. It differs from logSessionPause only in Type (1
     * here, 2 there). Both use record id "17" and Role -1.
     */
    private void logSessionStart()
    {
        HashMap datahashMap = new HashMap();
        datahashMap.put("Time", simulationTimer.timeString);
        datahashMap.put("Type", new Integer(1));
        datahashMap.put("Role", new Integer(-1));
        sessionLog.log(new SessionLogData("17", datahashMap));
    }


    /**
     * Same record as logSessionStart, with Type 2 in place of 1.
     */
    private void logSessionPause()
    {
        HashMap datahashMap = new HashMap();
        datahashMap.put("Time", simulationTimer.timeString);
        datahashMap.put("Type", new Integer(2));
        datahashMap.put("Role", new Integer(-1));
        sessionLog.log(new SessionLogData("17", datahashMap));
    }


    /**
     * The log element extracted by parseLogFile. It stays "" until a parse reaches that step.
     */
    private String logXMLSt = "";

    /**
     * Fills sessionData from a stored log. The config element becomes the session config document
     * and is then parsed, and the log element is kept in logXMLSt.
     */
    private void parseLogFile(String xmlLogSt)
    {
        // test parameters
        if(xmlLogSt == null)
        {
            systemObjects_Env.getErrorLog().severe("Error : xmlLogSt == null");
            // null is rejected before any parsing.
            return;
        }
        // An empty string is only reported and not rejected. Parsing continues, and any exception
        // it raises is caught below.
        if(xmlLogSt.length() == 0)
        {
            systemObjects_Env.getErrorLog().severe("Error : xmlLogSt length == 0");
        }
        try
        {
            // parse the config data from xml string
            String configFileXMLSt                                 = systemObjects_Env.getTools().xmlTool.getElementConfigFile(xmlLogSt);
            // Must come before parseSessionConfiguration, which reads this document back through
            // getSessionConfigDoc.
            sessionData.setSessionConfigDoc(systemObjects_Env.getTools().xmlTool.getDocument(configFileXMLSt), systemObjects_Env);
            // set logXMLSt
            logXMLSt                                               =systemObjects_Env.getTools().xmlTool.getElementLog(xmlLogSt);
            //parse and create the session in xml string
            sessionConfigParser.parseSessionConfiguration(configFileXMLSt, sessionData.getSessionConfigDoc(), sessionData, systemObjects_Env.getWebServerData().getCodeBase(),configCheckOutput);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // A failure in the parse call leaves the config document and logXMLSt already updated
            // from this input.
            systemObjects_Env.getErrorLog().warning("Unable to parse log file. \r\n" + xmlLogSt);
        }
    }


    private void createLogVector(String xmlLogSt)
    {
    }

    /**
     * Passed to parseSessionConfiguration to receive config-check output.
     */
    protected ConfigCheckInterface configCheckOutput;

    /**
     * Queues the full live-session setup to one client. Roles go before units, person types before
     * persons, and the message that creates the client session manager is queued last, after all
     * data messages.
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
            // One message per map entry. An empty map array sends none.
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
            // In live mode OSM2 is one message built from the station storage. Replay sends one
            // message per OSM2 data entry.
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
            // Vehicles and stations are queued before the personnel, assignment and activity
            // messages.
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
            // Person types are gated by the same flag as persons below, so both are sent or
            // neither.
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
     * Replay setup. Unlike live mode it sends no team, mail group, symbol rule, session config or
     * sequence data and no per-module global data. It adds the log data and ends by creating a
     * replay manager instead of a session manager.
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
        // Roles are queued before units, as in live mode.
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
            // One message per map entry, sent here after the location data rather than near the
            // start as in live mode.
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
            // One message per OSM2 data entry. An empty array sends none.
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

}
