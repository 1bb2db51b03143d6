/*
 * Connects the server's session to an external Smoke module in both directions. Outbound,
 * sendConfigurationToSmokeServer sends the session through SmokeSender as XML strings: a clear
 * message, this server's addresses, then a static and a dynamic message for every location,
 * station, assignment, vehicle and personnel entry. Inbound, Smoke writes numbered files named
 * SmokeMessageToC3Server-N.xml into a shared directory; gameLoopDoMessagefromSomke reads the next
 * one, picks a parse method by its type tag, updates session data and forwards the result to
 * managers, players and, in some cases, back to Smoke. The setters, above all the directory, must
 * be called before doInit, which creates the file and message helpers that loading and logging
 * depend on.
 */
package weldelor.server.smoke;

import weldelor.global.assignment.AssignmentData;
import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.location.LocationMgr;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.personnel.activity.PersonnelActivityMgr;
import weldelor.global.personnel.competence.PersonnelCompetenceMgr;
import weldelor.global.personnel.role.PersonnelRoleMgr;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationData;
import weldelor.global.station.StationMgr;
import weldelor.global.unit.UnitData;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleMgr;
import weldelor.global.vehicle.activity.VehicleActivityMgr;
import weldelor.global.vehicle.equipment.VehicleEquipmentMgr;
import weldelor.server.personnel.PersonnelServerMgr;
import weldelor.server.server.SessionIDLog;
import weldelor.server.server.SessionMgr;
import weldelor.server.vehicle.VehicleServerMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Holds only references injected through setters or built by doInit, so every collaborator a
 * method touches must be in place before that method runs.
 */
public class SmokeMgr {

    /**
     * Shared directory for the inbound SmokeMessageToC3Server-N.xml files and for the error log
     * opened by doInit.
     */
    public String smokeCommunicationToC3FireServerDirectory;

    public void setSmokeCommunicationToC3FireServerDirectory(String smokeCommunicationToC3FireServerDirectory) { this.smokeCommunicationToC3FireServerDirectory = smokeCommunicationToC3FireServerDirectory; }

    /**
     * Used in parseC3Message_VDD for its vehicle and station managers; this is a separate
     * reference from the vehicleMgr and stationMgr fields below.
     */
    private Managers mgrs;

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public Managers getManagers() { return mgrs; }

    /**
     * Source of every entity storage and of the module flags that gate the game loop and the PDD
     * and VDD handling, so it must be set before sending or polling.
     */
    public  SessionData sessionData;

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    /**
     * Receives the pause, resume and set-time actions triggered by inbound time events.
     */
    private SessionMgr sessionMgr;

    public void setSessionMgr(SessionMgr sessionMgr) {
        this.sessionMgr = sessionMgr;
    }

    private SessionIDLog sessionIDLog;

    /**
     * Player side of each broadcast; every inbound update goes to both this and
     * managerDataStorage.
     */
    private ClientDataStorage mClientDataStorage;

    public void setClientDataStorage(ClientDataStorage clientDataStorage) { this.mClientDataStorage = clientDataStorage; }

    public VehicleServerMgr vehicleServerMgr;

    public void setVehicleServerMgr(VehicleServerMgr vehicleServerMgr) {
        this.vehicleServerMgr = vehicleServerMgr;
    }

    public PersonnelServerMgr personnelServerMgr;

    public void setPersonnelServerMgr(PersonnelServerMgr personnelServerMgr) {
        this.personnelServerMgr = personnelServerMgr;
    }

    /**
     * Outbound channel to Smoke; every XML message built here or by the entity managers passes
     * through sendC3MessageToSmokeServer.
     */
    private SmokeSender smokeSender;

    public void setSmokeSender(SmokeSender smokeSender) {
        this.smokeSender = smokeSender;
    }

    public SmokeSender getSmokeSender() {
        return smokeSender;
    }

    private StationMgr stationMgr;

    public void setStationMgr(StationMgr stationMgr) {
        this.stationMgr = stationMgr;
    }

    private VehicleMgr vehicleMgr;

    public void setVehicleMgr(VehicleMgr vehicleMgr) {
        this.vehicleMgr = vehicleMgr;
    }

    private PersonnelMgr personnelMgr;

    public void setPersonnelMgr(PersonnelMgr personnelMgr) {
        this.personnelMgr = personnelMgr;
    }

    private LocationMgr locationMgr;

    public void setLocationMgr(LocationMgr locationMgr) {
        this.locationMgr = locationMgr;
    }

    private PersonnelCompetenceMgr personnelCompetenceMgr;

    /**
     * Each create method builds a fresh helper and runs its own doInit, replacing any earlier
     * instance.
     */
    public void createPersonnelCompetenceMgr() {
        personnelCompetenceMgr = new PersonnelCompetenceMgr();
        personnelCompetenceMgr.doInit();
    }

    private PersonnelRoleMgr personnelRoleMgr;

    public void createPersonnelRoleMgr() {
        personnelRoleMgr = new PersonnelRoleMgr();
        personnelRoleMgr.doInit();
    }

    private PersonnelActivityMgr personnelActivityMgr;

    public void createPersonnelActivityMgr() {
        personnelActivityMgr = new PersonnelActivityMgr();
        personnelActivityMgr.doInit();
    }

    private VehicleActivityMgr vehicleActivityMgr;

    private VehicleEquipmentMgr vehicleEquipmentMgr;

    public void createVehicleEquipmentMgr() {
        vehicleEquipmentMgr = new VehicleEquipmentMgr();
        vehicleEquipmentMgr.doInit();
    }

    private AssignmentMgr assignmentMgr;

    public void setAssignmentMgr(AssignmentMgr assignmentMgr) {
        this.assignmentMgr = assignmentMgr;
    }

    /**
     * Provides managerConnectionArray, the manager-side target of the entity broadcasts, and
     * sendMessageToAllManagers for the broadcast wrappers.
     */
    private transient ManagerDataStorage managerDataStorage;

    public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
        this.managerDataStorage = managerDataStorage;
    }

    private XMLTool xmlTool;

    public void createXMLTool() {
        xmlTool = new XMLTool();
    }

    private FileTools fileTool;

    public void createFileTool() {
        fileTool = new FileTools();
    }

    private MessageMgr messageMgr;

    public void createMessageMgr() { messageMgr = new MessageMgr(); }

    /**
     * fileTool is created before the error log is opened because the log path is built with it.
     * messageMgr must exist before the game loop parses anything.
     */
    public void doInit() {
        createVehicleEquipmentMgr();
        createPersonnelCompetenceMgr();
        createPersonnelRoleMgr();
        createPersonnelActivityMgr();
        createXMLTool();
        createFileTool();
        createMessageMgr();
        // The log name is ErrorLog- followed by a yyMMdd-HHmmss timestamp. The file is opened in
        // overwrite mode, so each init starts a new file.
        errorFileOpenFile(fileTool.appendPathAndName(smokeCommunicationToC3FireServerDirectory, "ErrorLog-" + getCurrentTimeStringYYYY_MM_DD_HH_MM_SS() + ".txt"));
    }

    /**
     * Sends one message with an empty value under the RequestCurrentState type tag.
     */
    public void sendRequestCurrentState() {
        String xmlSt = xmlComCreateMessageRequestCurrentState();
        smokeSender.sendC3MessageToSmokeServer(xmlSt);
    }

    /**
     * The clear message goes first, so the entity messages that follow are sent after it. Each
     * entity is sent as a static message followed by its dynamic message. Locations are sent
     * before assignments, whose location IDs (see parseC3Message_ADD) point into the location
     * storage.
     */
    public void sendConfigurationToSmokeServer() {
        String xmlSt = xmlComCreateMessageClearAllData();
        smokeSender.sendC3MessageToSmokeServer(xmlSt);
        xmlSt = xmlComCreateMessageC3FireServerInfo();
        smokeSender.sendC3MessageToSmokeServer(xmlSt);
        // The loop runs to the storage's size() but fetches the full array on every pass, which
        // assumes size() equals that array's length. The assignment storage below is read by
        // elementAt instead.
        for(int p = 0; p < sessionData.getLocationDataStorage().size(); p++) {
            LocationData pd = sessionData.getLocationDataStorage().getAllLocationDataInTheSession()[p];
            xmlSt = locationMgr.xmlComCreateMessageLocationDataStatic(pd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
            xmlSt = locationMgr.xmlComCreateMessageLocationDataDynamic(pd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
        }
        for(int s = 0; s < sessionData.getStationDataStorage().size(); s++) {
            StationData sd = sessionData.getStationDataStorage().getAllStationDataInTheSession()[s];
            xmlSt = stationMgr.xmlComCreateMessageStationDataStatic(sd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
            xmlSt = stationMgr.xmlComCreateMessageStationDataDynamic(sd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
        }
        //Assignment
        for(int a = 0; a < sessionData.getAssignmentDataStorage().size(); a++) {
            AssignmentData pd = sessionData.getAssignmentDataStorage().elementAt(a);
            xmlSt = assignmentMgr.xmlComCreateMessageAssignmentDataStatic(pd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
            xmlSt = assignmentMgr.xmlComCreateMessageAssignmentDataDynamic(pd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
        }
        //Vehicle
        for(int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
            VehicleData vd = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];
            xmlSt = vehicleMgr.xmlComCreateMessageVehicleDataStatic(vd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
            xmlSt = vehicleMgr.xmlComCreateMessageVehicleDataDynamic(vd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
        }
        //Personnel
        for(int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++) {
            PersonnelData pd = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];
            xmlSt = personnelMgr.xmlComCreateMessagePersonnelDataStatic(pd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
            xmlSt = personnelMgr.xmlComCreateMessagePersonnelDataDynamic(pd);
            smokeSender.sendC3MessageToSmokeServer(xmlSt);
        }
        // These two sender calls come only after every message of the batch has been handed to
        // sendC3MessageToSmokeServer.
        smokeSender.writeSendedMessagesToFile();
        smokeSender.reSendMessages();
    }

    /**
     * Defaults are loopback and port 8080. The values are copied into the C3SI message, so they
     * must be set before sendConfigurationToSmokeServer.
     */
    private String c3ServerIPNrSt = "127.0.0.1";

    public void setC3ServerIPNrSt(String c3ServerIPNrSt) { this.c3ServerIPNrSt = c3ServerIPNrSt; }

    public String getC3ServerIPNrSt() { return c3ServerIPNrSt; }

    private int c3ServerXMLComIPPort = 8080;

    public void setC3ServerXMLComIPPort(int c3ServerXMLComIPPort) { this.c3ServerXMLComIPPort = c3ServerXMLComIPPort; }

    public int getC3ServerXMLComIPPort() { return c3ServerXMLComIPPort; }

    private String c3HTTPServerIPNrSt = "127.0.0.1";

    public void setC3HTTPServerIPNrSt(String c3HTTPServerIPNrSt) { this.c3HTTPServerIPNrSt = c3HTTPServerIPNrSt; }

    public String getC3HTTPServerIPNrSt() { return c3HTTPServerIPNrSt; }

    private int c3HTTPServerIPPort = 8080;

    public void setC3HTTPServerIPPort(int c3HTTPServerIPPort) { this.c3HTTPServerIPPort = c3HTTPServerIPPort; }

    public int getC3HTTPServerIPPort() { return c3HTTPServerIPPort; }

    public String xmlComCreateMessageC3FireServerInfo() {
        StringBuilder st = new StringBuilder();
        st.append("<C3><F>C3S</F>");
        st.append("<O><T>C3SI</T><V>");
        st.append("<C3ServerIPNr>"); st.append(c3ServerIPNrSt); st.append("</C3ServerIPNr>");
        st.append("<C3ServerXMLComPort>"); st.append(c3ServerXMLComIPPort); st.append("</C3ServerXMLComPort>");
        st.append("<C3HttpServerIPNr>"); st.append(c3HTTPServerIPNrSt); st.append("</C3HttpServerIPNr>");
        st.append("<C3HttpServerPort>"); st.append(c3HTTPServerIPPort); st.append("</C3HttpServerPort>");
        st.append("</V></O>");
        st.append("</C3>");
        return st.toString();
    }

    /**
     * Same envelope with the ClearAllData tag and an empty value section.
     */
    public String xmlComCreateMessageClearAllData() {
        StringBuilder st = new StringBuilder();
        st.append("<C3><F>C3S</F>");
        st.append("<O><T>ClearAllData</T><V>");
        st.append("</V></O>");
        st.append("</C3>");
        return st.toString();
    }

    /**
     * Same envelope with the RequestCurrentState tag and an empty value section.
     */
    public String xmlComCreateMessageRequestCurrentState() {
        StringBuilder st = new StringBuilder();
        st.append("<C3><F>C3S</F>");
        st.append("<O><T>RequestCurrentState</T><V>");
        st.append("</V></O>");
        st.append("</C3>");
        return st.toString();
    }

    /**
     * Number of the next inbound file to read. It starts at 1 and is advanced only by a successful
     * load, so files are consumed strictly in order 1, 2, 3 and so on.
     */
    public int lastSendMessageNr = 1;

    /**
     * Counts upward from 1 and stops at the first number with no file. If files 1, 2 and 3 exist,
     * it returns 4. The scan is independent of lastSendMessageNr.
     */
    public int getNextSendMessageNr() {
        int lastMessageNr = 1;
        File f = new File(fileTool.appendPathAndName(smokeCommunicationToC3FireServerDirectory,"SmokeMessageToC3Server-" + lastMessageNr + ".xml"));
        while(f.exists()) {
            lastMessageNr++;
            f = new File(fileTool.appendPathAndName(smokeCommunicationToC3FireServerDirectory,"SmokeMessageToC3Server-" + lastMessageNr + ".xml"));
        }
        return lastMessageNr;
    }

    /**
     * Reads the file numbered lastSendMessageNr. If that file does not exist yet, it returns null
     * without advancing, so the next call retries the same number. The counter is raised only
     * after loadTextFile returns, so a failed read is also retried. Exceptions are printed and
     * give null.
     */
    public String loadMessagefromSomke() {
        String smokeMessage = null;
        String FileName = fileTool.appendPathAndName(smokeCommunicationToC3FireServerDirectory, "SmokeMessageToC3Server-" + lastSendMessageNr + ".xml");
        try {
            File file = new File(FileName);
            if (file.exists()) {
                smokeMessage = fileTool.loadTextFile(FileName, null);
                lastSendMessageNr++;
            }
        } catch(Exception e) {
            System.out.println("Error SmokeMgr.loadMessagefromSomke unable to load file '" + FileName + "'");
        }
        return smokeMessage;
    }

    /**
     * Called from the game loop when the Smoke module is enabled. It handles at most one inbound
     * message per call. Any exception is caught and printed, so a bad message ends only this call.
     * Unrecognised message types are ignored.
     */
    public void gameLoopDoMessagefromSomke() {
        try {
            // With the Smoke module switched off, no file is read and the counter stays where it
            // is.
            if(sessionData.getModuleData().useModuleSmoke) {
                String smokeMessage = loadMessagefromSomke();
                if(smokeMessage != null) {
                    // A file can be read before its writer has finished. Because the load has
                    // already advanced the counter, the counter is stepped back and the same file
                    // is read again until its text ends with the closing tag. Each retry is
                    // written to the error log.
                    while (!smokeMessage.endsWith("</C3>")) {//Check if last part of stream has been written to file (flush problem)
                        lastSendMessageNr--;
                        smokeMessage = loadMessagefromSomke();
                        errorFileWrite("IDNr = " + lastSendMessageNr + ", SmokeMessage = '" + smokeMessage + "'");
                    }
                }
                if(smokeMessage != null) {
                    // The object element is extracted first, and the type and value are then taken
                    // from inside it, not from the whole message.
                    String elementObjectValueSt = messageMgr.getSmokeElementValueObject(smokeMessage);
                    String messageType = messageMgr.getSmokeElementValueType(elementObjectValueSt);
                    String messageValue = messageMgr.getSmokeElementValueValue(elementObjectValueSt);
                    // Tags are compared ignoring case. A null type would throw here, and the outer
                    // catch handles it.
                    if (messageType.equalsIgnoreCase("VDD")) {
                        parseC3Message_VDD(messageValue);
                    } else if (messageType.equalsIgnoreCase("PDD")) {
                        parseC3Message_PDD(messageValue);
                    } else if (messageType.equalsIgnoreCase("ADS")) {
                        parseC3Message_ADS(messageValue);
                    } else if (messageType.equalsIgnoreCase("ADD")) {
                        parseC3Message_ADD(messageValue);
                    } else if (messageType.equalsIgnoreCase("TimeEvent")) {
                        parseC3Message_TimeEvent(messageValue);
                    }
                }
            }
        } catch (Exception e) {
            // Subtracts one because the counter has already been advanced past the file being
            // processed. For example, while file 7 is handled, the counter is 8 and 7 is printed.
            System.out.println("Error: SmokeMgr.gameLoopDoMessagefromSomke IDNr = " + (lastSendMessageNr - 1) + " " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Parses the update into a new VehicleData and looks up the stored vehicle by the same ID. If
     * both the real and goto x of the update are -1, the update is treated as having lost its
     * positions: the stored vehicle's current dynamic data is resent to Smoke and the update is
     * not applied.
     */
    public void parseC3Message_VDD(String messageValue) {
        VehicleData newVehicleData = vehicleMgr.xmlComParseObjectVehicleDataDynamicUpdate(messageValue, null, null);
        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());
        //check if vehicleData is ok
        if(vehicleMgr.getPosReal(newVehicleData).x == -1 && vehicleMgr.getPosGoto(newVehicleData).x == -1) {
            System.out.println("SmokeMgr.parseC3Message_VDD =========================================================================");
            System.out.println("SmokeMgr.parseC3Message_VDD Error PARSE Vehicle Dynamic MESSAGE FROM Smoke Real pos and Goto pos lost");
            System.out.println("SmokeMgr.parseC3Message_VDD Error ID = " + newVehicleData.getIDNr() + ", Name = " + newVehicleData.staticData.getIDName());
            System.out.println("SmokeMgr.parseC3Message_VDD =========================================================================");
            System.out.println("SmokeMgr.parseC3Message_VDD Resending data");
            smokeSender.sendC3MessageToSmokeServer(vehicleMgr.xmlComCreateMessageVehicleDataDynamic(vehicleData));
        } else {
            // The whole dynamic block is replaced with the parsed one before broadcasting, so
            // managers and players receive the Smoke values.
            vehicleData.dynamicData = newVehicleData.dynamicData;
            mgrs.getVehicleMgr().sendVehicleDataDynamic_ManagerConnectionArray(vehicleData, managerDataStorage.managerConnectionArray);
            mgrs.getVehicleMgr().sendVehicleDataDynamic(vehicleData, mClientDataStorage);
            // This branch runs only when the vehicle has an assignment and either the SSP module
            // is off or the assignment type is 1. With SSP on, types 2 and 3 fall to the else
            // branch.
            if (vehicleData.dynamicData.getAssignmentIDNr() > -1 && (sessionData.getModuleData().useModuleSSP == false || vehicleData.dynamicData.getAssignmentType() == 1)){ //If Vehicle has an assignment
                Point assignmentPos = null;
                int assignmentLocation = -1;
                // Types 1 and 3 look up the ID in the assignment storage, and type 2 looks it up
                // in the station storage.
                if (vehicleData.dynamicData.getAssignmentType() == 1) {
                    int assignmentIDNr = vehicleData.dynamicData.getAssignmentIDNr();
                    AssignmentData assignmentData = sessionData.getAssignmentDataStorage().getAssignmentDataWithIDNr(assignmentIDNr);
                    assignmentPos = (sessionData.getAssignmentMgr().getPosReal(assignmentData, sessionData.getLocationDataStorage()));
                    assignmentLocation = assignmentData.dynamicData.getLocationRealIDNr();
                } else if (vehicleData.dynamicData.getAssignmentType() == 2) {
                    int assignmentIDNr = vehicleData.dynamicData.getAssignmentIDNr();
                    StationData stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(assignmentIDNr);
                    assignmentPos = (mgrs.getStationMgr().getPos(stationData));
                    assignmentLocation = stationData.staticData.getLocationIDNr();
                } else if (vehicleData.dynamicData.getAssignmentType() == 3) {
                    int assignmentIDNr = vehicleData.dynamicData.getAssignmentIDNr();
                    AssignmentData assignmentData = sessionData.getAssignmentDataStorage().getAssignmentDataWithIDNr(assignmentIDNr);
                    assignmentPos = (sessionData.getAssignmentMgr().getPosReal(assignmentData, sessionData.getLocationDataStorage()));
                    assignmentLocation = assignmentData.dynamicData.getLocationRealIDNr();
                }
                // An x of -1 in the goto position means no target, so the real position is sent. A
                // goto equal to the real position means the vehicle has arrived: goto is reset to
                // (-1,-1) with location -1 before sending. For example, real (10,20) with goto
                // (10,20) is cleared, while goto (15,20) is sent as it is.
                if(vehicleMgr.getPosGoto(vehicleData).x == -1) {
                    vehicleServerMgr.sendVehicleMovePosRealToClients(vehicleData.getIDNr(), vehicleData.dynamicData.getPosReal(), vehicleData.dynamicData.getLocationRealIDNr());
                } else if(vehicleMgr.getPosGoto(vehicleData).x == vehicleMgr.getPosReal(vehicleData).x  && vehicleMgr.getPosGoto(vehicleData).y == vehicleMgr.getPosReal(vehicleData).y) {
                    vehicleData.dynamicData.setPosGoto(new Point(-1, -1));
                    vehicleData.dynamicData.setLocationGotoIDNr(-1);
                    vehicleServerMgr.sendVehicleMovePosGotoToClients(vehicleData.getIDNr(), vehicleData.dynamicData.getPosGoto(), vehicleData.dynamicData.getLocationGotoIDNr());
                } else {
                    vehicleServerMgr.sendVehicleMovePosGotoToClients(vehicleData.getIDNr(), vehicleData.dynamicData.getPosGoto(), vehicleData.dynamicData.getLocationGotoIDNr());
                }
            } else {
                // With SSP on, a station assignment (type 2) is dropped by setting its ID to -1.
                // Note that this branch never sends the real position: a vehicle with no goto and
                // a real position other than (-1,-1) gets its (-1,-1) goto sent.
                if(sessionData.getModuleData().useModuleSSP == true && vehicleData.dynamicData.getAssignmentType() == 2) {
                    vehicleData.dynamicData.setAssignmentIDNr(-1);
                }
                if(vehicleMgr.getPosGoto(vehicleData).x == vehicleMgr.getPosReal(vehicleData).x  && vehicleMgr.getPosGoto(vehicleData).y == vehicleMgr.getPosReal(vehicleData).y) {
                    vehicleData.dynamicData.setPosGoto(new Point(-1, -1));
                    vehicleData.dynamicData.setLocationGotoIDNr(-1);
                    vehicleServerMgr.sendVehicleMovePosGotoToClients(vehicleData.getIDNr(), vehicleData.dynamicData.getPosGoto(), vehicleData.dynamicData.getLocationGotoIDNr());
                } else {
                    vehicleServerMgr.sendVehicleMovePosGotoToClients(vehicleData.getIDNr(), vehicleData.dynamicData.getPosGoto(), vehicleData.dynamicData.getLocationGotoIDNr());
                }
            }
        }
    }

    /**
     * Handled only when the SSP module is off; otherwise the message is ignored. The parse takes
     * the personnel storage, and the movement rules below match those in parseC3Message_VDD.
     */
    public void parseC3Message_PDD(String messageValue) {
        if(sessionData.getModuleData().useModuleSSP == false) {
            PersonnelData personnelData = personnelMgr.xmlComParseObjectPersonnelDataDynamic(messageValue, sessionData.getPersonnelDataStorage());
            sessionData.getPersonnelMgr().sendPersonnelDataDynamic_ManagerConnectionArray(personnelData, managerDataStorage.managerConnectionArray);
            sessionData.getPersonnelMgr().sendPersonnelDataDynamic(personnelData, mClientDataStorage);
            if (personnelData.dynamicData.getAssignmentIDNr() > -1) {
                if(personnelMgr.getPosGoto(personnelData).x == -1) {
                    personnelServerMgr.sendPersonnelMovePosRealToClients(personnelData.getIDNr(), personnelData.dynamicData.getPosReal(), personnelData.dynamicData.getLocationRealIDNr());
                } else if(personnelMgr.getPosGoto(personnelData).x == personnelMgr.getPosReal(personnelData).x  && personnelMgr.getPosGoto(personnelData).y == personnelMgr.getPosReal(personnelData).y) {
                    personnelData.dynamicData.setPosGoto(new Point(-1, -1));
                    personnelData.dynamicData.setLocationGotoIDNr(-1);
                    personnelServerMgr.sendPersonnelMovePosGotoToClients(personnelData.getIDNr(), personnelData.dynamicData.getPosGoto(), personnelData.dynamicData.getLocationGotoIDNr());
                } else {
                    personnelServerMgr.sendPersonnelMovePosGotoToClients(personnelData.getIDNr(), personnelData.dynamicData.getPosGoto(), personnelData.dynamicData.getLocationGotoIDNr());
                }
            } else {
                if(personnelMgr.getPosGoto(personnelData).x == personnelMgr.getPosReal(personnelData).x  && personnelMgr.getPosGoto(personnelData).y == personnelMgr.getPosReal(personnelData).y) {
                    personnelData.dynamicData.setPosGoto(new Point(-1, -1));
                    personnelData.dynamicData.setLocationGotoIDNr(-1);
                    personnelServerMgr.sendPersonnelMovePosGotoToClients(personnelData.getIDNr(), personnelData.dynamicData.getPosGoto(), personnelData.dynamicData.getLocationGotoIDNr());
                } else {
                    personnelServerMgr.sendPersonnelMovePosGotoToClients(personnelData.getIDNr(), personnelData.dynamicData.getPosGoto(), personnelData.dynamicData.getLocationGotoIDNr());
                }
            }
        }
    }

    /**
     * Parses the static assignment data against the assignment storage. Nothing is forwarded to
     * managers, players or Smoke.
     */
    public void parseC3Message_ADS(String messageValue) {
        AssignmentData assignmentData = assignmentMgr.xmlComParseObjectAssignmentDataStatic(messageValue, sessionData.getAssignmentDataStorage());
    }

    /**
     * After the dynamic data is parsed, an assignment whose location ID is -1 or unknown to the
     * location storage gets a new location. The new location takes the assignment's name and real
     * position, and the storage's current size is passed as the first argument (for example 5 when
     * five locations are stored). It is then sent to managers, players and Smoke.
     */
    public void parseC3Message_ADD(String messageValue) {
        AssignmentData assignmentData = assignmentMgr.xmlComParseObjectAssignmentDataDynamic(messageValue, sessionData.getAssignmentDataStorage());
        if(assignmentData.dynamicData.getLocationRealIDNr() == -1 || locationMgr.getLocationDataStorage().existLocationDataWithIDNr(assignmentData.dynamicData.getLocationRealIDNr()) == false) {
            LocationData locationData = locationMgr.getLocationDataStorage().insertNewLocationData(locationMgr.getLocationDataStorage().size(), assignmentData.staticData.getIDName());
            locationData.staticData.setIDName(assignmentData.staticData.getIDName());
            locationData.staticData.setPos(assignmentData.dynamicData.getPosReal());
            sessionData.getLocationMgr().sendLocationDataStatic(locationData, managerDataStorage.managerConnectionArray);
            sessionData.getLocationMgr().sendLocationDataDynamic(locationData, managerDataStorage.managerConnectionArray);
            sessionData.getLocationMgr().sendLocationDataStatic(locationData, mClientDataStorage);
            sessionData.getLocationMgr().sendLocationDataDynamic(locationData, mClientDataStorage);
            smokeSender.sendC3MessageToSmokeServer(locationMgr.xmlComCreateMessageLocationDataStatic(locationData));
            smokeSender.sendC3MessageToSmokeServer(locationMgr.xmlComCreateMessageLocationDataDynamic(locationData));

            // The new location's ID is set on the assignment before the assignment messages below,
            // so they carry it.
            assignmentData.dynamicData.setLocationRealIDNr(locationData.getIDNr());
        }
        // Static and dynamic data always go to both managers and players.
        assignmentMgr.sendAssignmentDataStatic(assignmentData, managerDataStorage.managerConnectionArray);
        assignmentMgr.sendAssignmentDataStatic(assignmentData, mClientDataStorage);
        sessionData.getAssignmentMgr().sendAssignmentDataDynamic(assignmentData, managerDataStorage.managerConnectionArray);
        sessionData.getAssignmentMgr().sendAssignmentDataDynamic(assignmentData, mClientDataStorage);
        // Resource messages are sent only when the resource array is not empty.
        if(assignmentData.dynamicData.getResourceArray().length > 0) {
            sessionData.getAssignmentMgr().sendAssignmentResource(assignmentData, managerDataStorage.managerConnectionArray);
            sessionData.getAssignmentMgr().sendAssignmentResource(assignmentData, mClientDataStorage);
        }
    }

    /**
     * Codes compared with the integer parsed from the TimeEventType element.
     */
    public static int TimeEventType_Set = 1;
    public static int TimeEventType_Pause = 2;
    public static int TimeEventType_Resume = 3;
    public static int TimeEventType_ExecTo = 4;
    public static int TimeEventType_Goto = 5;

    /**
     * Reads fields with indexOf and substring instead of an XML parser, so the element names must
     * appear exactly as written. The type is read first. A missing or non-numeric type throws, and
     * gameLoopDoMessagefromSomke catches it.
     */
    public void parseC3Message_TimeEvent(String xmlSt) {
        int elementValueStart = xmlSt.indexOf("<TimeEventType>", 0) + "<TimeEventType>".length();
        int elementValueEnd = xmlSt.indexOf("</TimeEventType>", elementValueStart);
        int timeEventType = Integer.parseInt(xmlSt.substring(elementValueStart, elementValueEnd));
        elementValueEnd += "</TimeEventType>".length();

        String timeValueSt = "0";
        String timeValueC3FireSt = "00:00:00";
        long timeValue = 0;
        // Set, ExecTo and Goto carry a value of the form H.M. For example, "2.30" gives 2*3600000
        // + 30*60000 = 9000000 ms and the string "2:30:00". Minutes are copied as written, so
        // "2.5" becomes "2:5:00". A value with no dot makes substring throw.
        if(timeEventType == TimeEventType_Set || timeEventType == TimeEventType_ExecTo || timeEventType == TimeEventType_Goto) {
            elementValueStart = xmlSt.indexOf("<TimeEventValue>", elementValueEnd) + "<TimeEventValue>".length();
            elementValueEnd = xmlSt.indexOf("</TimeEventValue>", elementValueStart);
            timeValueSt = (xmlSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += "</TimeEventValue>".length();
            int pointPos = timeValueSt.indexOf(".");
            String timeValueStH = timeValueSt.substring(0, pointPos);
            String timeValueStM = timeValueSt.substring(pointPos+1, timeValueSt.length());
            long timeValueH = Long.parseLong(timeValueStH);
            long timeValueM = Long.parseLong(timeValueStM);
            timeValue = timeValueH * 60 * 60 * 1000 + timeValueM * 60 * 1000;
            timeValueC3FireSt = timeValueSt.substring(0, pointPos) + ":" + timeValueSt.substring(pointPos+1, timeValueSt.length()) + ":00";
        }
        // Of the five codes, only Set, Pause and Resume lead to an action here. Set is skipped
        // when no simulation timer exists.
        if(timeEventType == TimeEventType_Set && sessionMgr.getSimulationTimer() != null) {//Set Time
            sessionMgr.getSimulationTimer().SetTimeAndSendTimeToAllClients(timeValueC3FireSt);
        }
        if(timeEventType == TimeEventType_Pause) {//Pause
            sessionMgr.processSessionPauseButtonPressede();
        }
        if(timeEventType == TimeEventType_Resume) {//Resume
            sessionMgr.processSessionStartButtonPressede();
        }
    }

    /**
     * Builds a text of key:value pairs separated by ";;" inside vehicle{...} from the unit's ID,
     * name, type, position and intention. Position and moveto names are fixed text, free is always
     * true, and connections is always an empty list. For example, ID 7 starts the text with
     * vehicle{id:7;;. The text is only printed to standard output.
     */
    public void sendConfigUnitData(UnitData unitData) {
        System.out.println("Begin");
        StringBuilder proposedVehicle = new StringBuilder();
        String proposedPosition = "Linköping";
        String proposedMoveTo = "Karlstad";
        String proposedFree = "true";
        proposedVehicle.append("vehicle{");
        proposedVehicle.append("id:");
        proposedVehicle.append(unitData.getIDNr());
        proposedVehicle.append(";;");
        proposedVehicle.append("name:");
        proposedVehicle.append(unitData.getIDName());
        proposedVehicle.append(";;");
        proposedVehicle.append("type:");
        proposedVehicle.append(unitData.getType());
        proposedVehicle.append(";;");
        proposedVehicle.append("position:");
        proposedVehicle.append(proposedPosition);
        proposedVehicle.append(";;");
        proposedVehicle.append("posx:");
        proposedVehicle.append(unitData.getPos().x);
        proposedVehicle.append(";;");
        proposedVehicle.append("posy:");
        proposedVehicle.append(unitData.getPos().y);
        proposedVehicle.append(";;");
        proposedVehicle.append("moveto:");
        proposedVehicle.append(proposedMoveTo);
        proposedVehicle.append(";;");
        proposedVehicle.append("movetox:");
        proposedVehicle.append(unitData.getIntention().x);
        proposedVehicle.append(";;");
        proposedVehicle.append("movetoy:");
        proposedVehicle.append(unitData.getIntention().y);
        proposedVehicle.append(";;");
        proposedVehicle.append("free:");
        proposedVehicle.append(proposedFree);
        proposedVehicle.append(";;");
        proposedVehicle.append("connections:[");
        proposedVehicle.append("]");
        proposedVehicle.append("}");
        System.out.println("\tBUILT string vehicle: " + proposedVehicle.toString());
        System.out.print("End");
    }

    /**
     * Joins values with commas and no trailing comma: {3,5,9} gives "3,5,9". Null and empty arrays
     * both give "".
     */
    public String arrayToText(int[] array) {
        if(array == null || array.length == 0) {
            return "";
        } else {
            StringBuilder st = new StringBuilder();
            for(int i = 0; i < array.length-1; i++) {
                st.append(array[i] + ",");
            }
            st.append(array[array.length-1]);
            return st.toString();
        }
    }

    /**
     * Despite the name, the pattern is yyMMdd-HHmmss: a two-digit year, no separators inside the
     * date or time part, and the default time zone.
     */
    public String getCurrentTimeStringYYYY_MM_DD_HH_MM_SS(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd-HHmmss");
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        return dateFormat.format(cal.getTime());
    }

    private FileWriter errorFileOutWriter;
    /**
     * Any previously opened writer is closed first. If opening fails, the message is printed.
     */
    private void errorFileOpenFile(String filePathAndName) {
        try {
            if (errorFileOutWriter != null) {
                errorFileOutWriter.close();
            }
            errorFileOutWriter = new FileWriter(filePathAndName,false);
        } catch(SecurityException e){
            System.out.println ("C3ComMgr.errorFileOpenFile unable to open file: '" + filePathAndName + "'" + e);
        } catch(IOException e) {
            System.out.println ("C3ComMgr.errorFileOpenFile unable to open file: '" + filePathAndName + "'" + e);
        }
    }
    /**
     * The left operand is already a String, so the two chars are concatenated, not added as
     * numbers. The flush after each entry puts it on disk at once.
     */
    private void errorFileWrite(String message) {
        try {
            errorFileOutWriter.write(message + '\n' + '\r');
            errorFileOutWriter.flush();
        } catch(SecurityException e) {
            System.out.println ("C3ComMgr.errorFileWrite unable to write to file: " + e);
        } catch(IOException e) {
            System.out.println ("C3ComMgr.errorFileWrite unable to write to file: " + e);
        }
    }
    /**
     * Closes the log writer. Errors are printed, not thrown.
     */
    private void errorFileClose(String message) {
        try {
            errorFileOutWriter.close();
        } catch(SecurityException e) {
            System.out.println ("C3ComMgr.errorFileClose unable to close to file: " + e);
        } catch(IOException e) {
            System.out.println ("C3ComMgr.errorFileClose unable to close to file: " + e);
        }
    }

    /**
     * Wraps the text in the same message used for time control and broadcasts it to all managers
     * and all players. Any exception is printed so the caller continues.
     */
    public void sendVehicleMovePosSuggestionToClients(String xmlSt) {
        try {
            Message M = createMessageSmokeTimeControlMessage(xmlSt);
            managerDataStorage.sendMessageToAllManagers(M);
            mClientDataStorage.sendMessageToAllPlayers(M);
        } catch (Exception e) {
            System.out.println("Error: SmokeMgr.sendVehicleMovePosSuggestionToManagers " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Same broadcast as above to every manager and player. Failures are caught and printed.
     */
    public void sendMessageSmokeTimeControlMessage(String xmlSt) {
        try {
            Message M = createMessageSmokeTimeControlMessage(xmlSt);
            managerDataStorage.sendMessageToAllManagers(M);
            mClientDataStorage.sendMessageToAllPlayers(M);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error: SmokeMgr.sendMessageSmokeTimeControlMessage " + e.toString());
        }
    }

    /**
     * Addressed from the server ID to the NOT_DEFINED receiver, with the fixed numeric codes 4 and
     * 857 and the XML as content.
     */
    public Message createMessageSmokeTimeControlMessage(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 857, xmlSt);
    }

    /**
     * Splits at the first separator. For example, "12;34" with ';' gives Point(12,34). A missing
     * separator makes substring throw, and non-numeric parts throw NumberFormatException.
     */
    public Point textToPos(String st, char setarator) {
        int separatorPos = st.indexOf(setarator);
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos+1, st.length());
        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }
}
