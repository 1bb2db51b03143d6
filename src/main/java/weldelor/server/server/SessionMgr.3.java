package weldelor.server.server;

import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.server.ammunition.AmmunitionSimulation;
import weldelor.server.assignment.AssignmentServerMgr;
import weldelor.server.diary.DiaryMgr;
import weldelor.server.mail.MailMgr;
import weldelor.server.map.MapMgr;
import weldelor.server.personnel.PersonnelServerMgr;
import weldelor.server.sessionLog.LogServer;
import weldelor.server.station.StationServerMgr;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.server.unit.UnitSimulation;
import weldelor.server.unit.uav.UAVMgr;
import weldelor.server.vehicle.VehicleServerMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionMgrInterface;
import weldelor.tools.net.message.Message;
import java.util.Hashtable;

public class SessionMgr implements ConnectionMgrInterface {
    private Environment systemObjects_Env ;
    private Managers systemObjects_Mgrs ;
    private ClientDataStorage clientDataStorage;
    private ClientDataStorage xmlClientDataStorage;
    private ManagerDataStorage managerDataStorage;
    private SessionData sessionData;
    private SessionDataMgr sessionDataMgr;
    private Server server;

    private ModuleData moduleData = null;
    private SystemStateMgr systemStateMgr;
    private MailMgr mailMgr;
    private DiaryMgr diaryMgr;
    private MapMgr mapMgr;
    private UnitSimulation unitSimulation;
    public UAVMgr uavMgr;
    public VehicleServerMgr vehicleServerMgr;
    public PersonnelServerMgr personnelServerMgr;
    public StationServerMgr stationServerMgr;
    public AssignmentServerMgr assignmentServerMgr;
    public AmmunitionSimulation ammunitionSimulation;
    private LogServer sessionLog;

    @Override
    public void clientLostConnection(ClientDataInterface clientData, boolean connectionLostWithoutTheCloseProcess) {
        systemObjects_Env.getTraceLog().finer("------------------------------------------------------------------");
        systemObjects_Env.getTraceLog().finer("connectionToClientLost");

        try {
            if (clientData != null){
                systemObjects_Env.getTraceLog().finer("Lost conection to client");
                if (((ClientData) clientData).getRoleData() != null){
                    systemObjects_Env.getTraceLog().finer("Lost conection to role " + ((ClientData) clientData).getRoleData().idName);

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
            updateSystemStateConnectedClients();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: Unable to process client lost.");
        }
    }

    private void updateSystemStateConnectedClients(){
        systemStateMgr.setNrOfConnectedClientsValue(clientDataStorage.size() + managerDataStorage.getSize() + xmlClientDataStorage.size());
        systemStateMgr.setNrOfConnectedManagersValue(managerDataStorage.getSize());
        systemStateMgr.setNrOfConnectedExternalClientsValue(xmlClientDataStorage.size());
        systemStateMgr.setNrOfConnectedPlayersValue(sessionData.getRoleDataStorage().getNrOfOperationalRoles());
    }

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
                    parseMessageErrorLog(clientData, message);

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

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
                unitSimulation.setCreateFireBreak(clientData.getRoleData().idNr, (mapEvent.object).intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Errror : " + e.toString());
        }
    }
    private void parseMessageUnitClientWantToStartLoadPeople(ClientData clientData, Message message){
        try {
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
    private void processManagerLogin(ClientData clientData){
        systemObjects_Env.processTextInsertTextAddSystemState("Create Manager\n\r");
        managerDataStorage.addClientData(clientData);
        clientDataStorage.deleteClientData(clientData);
        clientData.setIsManager(true);
        if (sessionData.isSessionInitialised){
            sendSessionData(clientData);
        }else {
            Hashtable messageHT = null;
            clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr, clientData.getIDNr(), 3, 205, messageHT));
        }
        updateSystemStateConnectedClients();
    }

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

    private void processPlayerLogin(ClientData clientData){
        systemObjects_Env.processTextInsertTextAddSystemState("Create Player\n\r");
        clientData.setIsPlayer(true);
        sendSessionData(clientData);
        updateSystemStateConnectedClients();
    }
}
