/*
 * Records simulation session events as a tagged text log file and, when the XML module is on,
 * forwards each event to XML clients. Callers inject storages, module flags and session info
 * through setters, call doInit to create the queue, timer and formatter, and call writeLogHead to
 * write the header with the event legend and ID tables. Events arrive through log or parseMessage
 * and are queued; processQueue drains the queue, formats and numbers each event, and writes it
 * inside the open Log element. close waits for the queue, stops the timer and writes the closing
 * tags, and dispose and finalize call close and then drop their references.
 */
package weldelor.server.sessionLog;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateType;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.mailGroup.MailGroupStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectType;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.person.PersonType;
import weldelor.global.person.PersonTypeStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.symbol.SymbolType;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.StringTools;

import java.io.File;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Acts as the receiver of session log events through SessionLogInterface. The PrintStream base
 * only wraps standard output, while the session file is written through logWriter. Several methods
 * read fields without null checks, so the matching setters must run before doInit and
 * writeLogHead.
 */
public class LogServer extends PrintStream implements SessionLogInterface {

    
    /////////////////////////// Begin System Objects /////////////////////////////////
    
    
    public void systemObjects_SetEnv(Environment env){
        systemObjects_Env = env;
    }
    public void systemObjects_SetManagers(Managers mgr){
        systemObjects_Mgrs = mgr;
    }
    
    /**
     * Supplies the error log used in the catch blocks of doInit, processQueue, logControler and
     * parseMessage, so it must be set before any of those can fail.
     */
    private Environment systemObjects_Env = null;
    private Managers systemObjects_Mgrs =  null;
    
    
    /////////////////////////// End System Objects /////////////////////////////////
    
    
    private boolean isLoggingOn = false;
    /**
     * Stays null unless doInit found no file at the given path; writeLogHead then returns early
     * and logControler skips the file write. isLoggingOn above is true exactly when doInit created
     * this writer, until close clears it.
     */
    private LogFileWriter logWriter;
    private SimulationTimer simulationTimer;
    /**
     * Read by writeSessionInfo under the keys "Version", "LogVersion" and "LicenseID"; it must be
     * set before writeLogHead runs.
     */
    private Hashtable licenseInfoHT;
    private ThreadGroup sessionThreadGroup;
    
    private RoleDataStorage roleDataStorage;
    private ObjectTypeStorage objectTypeStorage;
    private PersonTypeStorage personTypeStorage;
    
    
    public void setLicenseInfoHT(Hashtable licenseInfoHT){
        this.licenseInfoHT = licenseInfoHT;
    }
    
    
    /**
     * doInit creates the LogTimer in this thread group, so this must be set before doInit to take
     * effect.
     */
    public void setSessionThreadGroup(ThreadGroup sessionThreadGroup){
        this.sessionThreadGroup = sessionThreadGroup;
    }
    
    /**
     * writeLogHead reads this storage for the role table, and doInit hands it to the formatter, so
     * it must be set before doInit.
     */
    public void setRoleDataStorage(RoleDataStorage roleDataStorage){
        this.roleDataStorage = roleDataStorage;
    }
    
    
    /**
     * Calls initLoggers on the given storage right away, so a null argument fails here rather than
     * at header time.
     */
    public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage){
        this.objectTypeStorage = objectTypeStorage;
        objectTypeStorage.initLoggers();
    }
    public ObjectTypeStorage getObjectTypeStorage(){
        return objectTypeStorage;
    }
    
    /**
     * Reads moduleData to decide whether to call initLoggers, so setModuleData must run first. A
     * storage set here also fills the PersonTypeIDNrs table, whether or not the people module is
     * on.
     */
    public void setPersonTypeStorage(PersonTypeStorage personTypeStorage){
        this.personTypeStorage = personTypeStorage;
        if (moduleData.useModulePeople) personTypeStorage.initLoggers();
    }
    public PersonTypeStorage getPersonTypeStorage(){
        return personTypeStorage;
    }
    
    
    
    /**
     * Module flags that control which legend lines writeLogHead prints, whether person loggers are
     * started, and whether events are forwarded to XML clients. Each of these reads it without a
     * null check.
     */
    private ModuleData moduleData = null;
    public void setModuleData(ModuleData moduleData){
        this.moduleData = moduleData;
    }
    public ModuleData getModuleData(){
        return moduleData;
    }
    
    /**
     * writeLogHead iterates over this storage by index for the MailGroups table; it must be set
     * before the header is written.
     */
    private MailGroupStorage mailGroupStorage = null;
    public void setMailGroupStorage(MailGroupStorage mailGroupStorage){
        this.mailGroupStorage = mailGroupStorage;
    }
    public MailGroupStorage getMailGroupStorage(){
        return mailGroupStorage;
    }
    
    
    /**
     * writeLogHead overwrites this and prints it verbatim inside the ConfigFile element; dispose
     * sets it to null.
     */
    private String configFileSt = "";
    public void setConfigFileSt(String configFileSt){
        this.configFileSt = configFileSt;
    }
    
    private String scenarioFileSt = "";
    public void setScenarioFileSt(String scenarioFileSt){
        this.scenarioFileSt = scenarioFileSt;
    }
    
    
    /**
     * Defaults to "0" until setSessionID is called, and is written escaped as the SessionIDName
     * attribute.
     */
    private String sessionID = "0";
    private transient UnitDataStorage unitDataStorage;
    private FireStateTypeStorage fireStateTypeStorage;
    /**
     * Lists the symbol types written to the SymbolTypeIDNrs table by writeLogHead.
     */
    public SymbolTypeStorage symbolTypeStorage;
    /**
     * Any key of sessionInfoHT that matches an entry here, ignoring case, is left out of the extra
     * attributes that writeSessionInfo writes after its fixed list.
     */
    public String[] sessionInfoKeys;
    /**
     * Session attributes keyed by name. The fixed keys are written first, then every other key
     * that is not in sessionInfoKeys.
     */
    private Hashtable sessionInfoHT;
    public XmlComMgr xmlComMgr;
    private LogTimer logTimer;
    /**
     * Declared volatile, so a reference assigned by one thread, for example null in dispose, is
     * seen by other threads reading the field.
     */
    private volatile LogQueue logQueue;
    private LogStringFormatter logStringFormatter;
    
    
    
    public void setSessionID(String sessionID){
        this.sessionID = sessionID;
    }
    
    public void setUnitDataStorage(UnitDataStorage unitDataStorage){
        this.unitDataStorage = unitDataStorage;
    }
    
    public void setFireStateTypeStorage(FireStateTypeStorage fireStateTypeStorage) {
        this.fireStateTypeStorage = fireStateTypeStorage;
    }
    
    public FireStateTypeStorage getFireStateTypeStorage(){
        return fireStateTypeStorage;
    }
    
    public void setSymbolTypeStorage(SymbolTypeStorage symbolTypeStorage){
        this.symbolTypeStorage = symbolTypeStorage;
    }
    
    public void setSessionInfoHT(Hashtable sessionInfoHT){
        this.sessionInfoHT = sessionInfoHT;
    }
    
    public void setXmlComMgr(XmlComMgr xmlComMgr){
        this.xmlComMgr = xmlComMgr;
    }
    
    
    
    
    /**
     * Passes System.out to PrintStream, so PrintStream output methods called on this object go to
     * standard output, not to the session file.
     */
    public LogServer(){
        super(System.out);
    }
    
    
    /**
     * Creates a file writer only when no file exists at the path; an existing file is left
     * untouched and file logging stays off. The queue, timer and formatter are created in both
     * cases, so events can still be formatted and forwarded to XML clients without a file.
     */
    public void doInit(String filePathAndName, boolean isSystemOutOn, boolean writeStartMessage){
        try {
            
            // Only a new, not yet existing file gets a writer
            File fileTest = new File(filePathAndName);
            if (!fileTest.exists()) {
                logWriter = new LogFileWriter(filePathAndName, true, isSystemOutOn);
                isLoggingOn = true;
            }
            
            // These three objects are created even when the file already existed, because queuing,
            // numbering and XML forwarding do not depend on the writer.
            logQueue = new LogQueue();
            // The timer gets the session thread group and this server. close later waits on this
            // timer while the queue is non-empty and stops it before writing the foot.
            logTimer = new LogTimer(sessionThreadGroup, this, 100);
            logStringFormatter = new LogStringFormatter();
            // Passes the role storage that is set at this moment; a storage set only after doInit
            // does not reach the formatter through this call.
            logStringFormatter.setRoleDataStorage(roleDataStorage);
            
            // The start banner goes straight to System.out, independent of isSystemOutOn, which
            // only configures the file writer.
            if (writeStartMessage){
                System.out.println("SessionLog :");
                System.out.println("SessionLog : File = '" + filePathAndName + "'");
                System.out.println("SessionLog : System.out log active = " + isSystemOutOn);
                System.out.println("SessionLog :");
            }
            
            
        } catch (Exception e) {
            // Any exception from creating the file writer or the helpers ends up here. Objects
            // created before the failure stay in place, and the ones after it stay null.
            systemObjects_Env.getErrorLog().warning("Error : LogFilePathAndName= '" + filePathAndName + "', " + e);
        }
    }
    
    
    /**
     * Runs the same shutdown as dispose when the object is collected. close itself never calls the
     * PrintStream close, so System.out is not closed by either path.
     */
    protected void finalize() {
        this.close();
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    
    /**
     * Writes the foot and closes the writer through close, and only then clears the references.
     * Reversing the order would let close see a null queue and timer and skip waiting for pending
     * events.
     */
    public void dispose() {
        this.close();
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    
    /**
     * Only these five references are cleared, and nothing is called on them. Storages such as
     * objectTypeStorage, personTypeStorage, mailGroupStorage and moduleData remain referenced.
     */
    private void disposeAllGivenObjects() {
        symbolTypeStorage = null;
        roleDataStorage = null;
        sessionThreadGroup = null;
        simulationTimer = null;
        unitDataStorage = null;
    }
    
    
    /**
     * Each helper is disposed and then set to null, and the null checks make a second call, such
     * as finalize after dispose, skip the helpers that are already gone.
     */
    private void disposeAllCreatedObjects() {
        configFileSt = null;
        if (logTimer != null) {
            logTimer.dispose();
            logTimer = null;
        }
        if (logQueue != null) {
            logQueue.disposeAllMembers();
            logQueue = null;
        }
        if (logStringFormatter != null) {
            logStringFormatter.dispose();
            logStringFormatter = null;
        }
        if (logWriter != null) {
            logWriter.dispose();
            logWriter = null;
        }
        scenarioFileSt = null;
        sessionID = null;
    }
    
    
    /**
     * Writes everything before the first event: the root element, session info, the event code
     * legend, the config and scenario texts, ID tables, and an open Log element. It needs
     * moduleData, licenseInfoHT, sessionInfoHT, sessionInfoKeys and the role, unit, fire, object,
     * symbol and mail group storages to be set first.
     */
    public void writeLogHead(String sessionConfigFileSt, String scenarioFileSt) {
        
        // Both strings are stored before the writer check, so they are kept even when no file is
        // being written.
        configFileSt = sessionConfigFileSt;
        this.scenarioFileSt = scenarioFileSt;
        if (logWriter == null) return;
        // The root element stays open until writeLogFoot writes its closing tag during close.
        logWriter.println("<C3FireLog>");
        logWriter.println("");
        writeSessionInfo();
        logWriter.println("");
        logWriter.println("<LogEventInfo>");
        // The legend maps each numeric event code to the value columns of its val string. The
        // codes are not printed in numeric order; for example 35 follows 22 and 36 follows 26.
        logWriter.println("Code = \"Description                                    Values\"");
        logWriter.println("10   = \"ScenarioEvent                                 : Command\"");
        logWriter.println("17   = \"Session Control                               : Type Role\"");
        logWriter.println("11   = \"Fire Event                                    : State PosX PosY\"");
        logWriter.println("12   = \"Unit State                                    : Unit Activity PosX PosY IntentionX IntentionY WaterLevel WaterRefillSpeed WaterTapSpeed FuelLevel FuelRefillSpeed FuelTapSpeed Heading Group ActivityPos ActivityRadie ActivityDirection ActivityUnit ActivityObject ActivitySpeed ActivityEndTime CostLevelMaterial CostLevelEmotional PowerLevel PowerRefillSpeed PowerTapSpeed PowerDrainSpeed AidLevel AidRefillSpeed AidTapSpeed AmmunitionAmount AmmunitionRefillSpeed AmmunitionTapSpeed SandbagLevel SandbagRefillSpeed SandbagTapSpeed peopleTransportNrOfPeople PeopleTransportEnterTime PeopleTransportLeaveTime\"");
        logWriter.println("13   = \"Unit send Unit State to Role                  : SenderUnit ReceiverRole Activity PosX PosY IntentionX IntentionY WaterLevel FuelLevel PowerLevel AidLevel AmmunitionAmount SandbagLevel peopleTransportNrOfPeople\"");
        logWriter.println("14   = \"Unit send observed Object to Role             : SenderUnit ReceiverRole PosX PosY Object\"");
        logWriter.println("15   = \"Unit send observed Fire to Role               : SenderUnit ReceiverRole PosX PosY Fire\"");
        logWriter.println("16   = \"Unit send observed Unit to Role               : SenderUnit ReceiverRole PosX PosY Unit IsVisible\"");
        logWriter.println("18   = \"Role select quick map layer                   : Role Selection\"");
        logWriter.println("19   = \"Role insert fire on Role's map                : Role Fire PosX PosY\"");
        logWriter.println("20   = \"Role insert object on Role's map              : Role Object PosX PosY\"");
        logWriter.println("21   = \"Role insert unit pos on Role's map            : Role Unit PosX PosY\"");
        logWriter.println("22   = \"Role insert unit intention on Role's map      : Role Unit PosX PosY\"");
        logWriter.println("35   = \"Role insert symbol on Role's map              : Role Symbol SymbolType PosX PosY SymbolEventType\"");
        logWriter.println("23   = \"MapDB insert fire on Role's map               : Role Fire PosX PosY\"");
        logWriter.println("24   = \"MapDB insert object on Role's map             : Role Object PosX PosY\"");
        logWriter.println("25   = \"MapDB insert unit pos on Role's map           : Role Unit PosX PosY\"");
        logWriter.println("26   = \"MapDB insert unit intention on Role's map     : Role Unit PosX PosY\"");
        logWriter.println("36   = \"MapDB insert symbol on Role's map               : Role Symbol SymbolType PosX PosY SymbolEventType\"");
        logWriter.println("27   = \"Role send Mail                                : Role To Text\"");
        logWriter.println("28   = \"Role read Mail                                : Role CreateTime From To Text\"");
        logWriter.println("29   = \"Role copy text from mail-read to diary-edit   : Role CreateTime From To Text\"");
        logWriter.println("30   = \"Role copy text from mail-read to mail-edit    : Role CreateTime From To Text\"");
        logWriter.println("31   = \"Role insert diary text                        : Role DiaryIDNr Text\"");
        logWriter.println("32   = \"Role read diary text                          : Role DiaryIDNr CreationTime Creator Text\"");
        logWriter.println("33   = \"Role copy text from diary-view to diary-edit  : Role DiaryIDNr CreationTime Creator Text\"");
        logWriter.println("34   = \"Role copy text from diary-edit to mail-edit   : Role Text\"");
        // Codes 37 and 38 appear only when the command delay module is on, and the same pattern
        // gates the UAV, power, sabotage, people, aim and ammunition codes below. A reader of the
        // log therefore sees only the codes the session can produce.
        if(moduleData.useModuleUnitCommandDelay) logWriter.println("37   = \"Unit added command to command queue          : Unit CommandIDNr Role CommandType ProcessTime Pos1X Pos1Y Pos2X Pos2Y Value\"");
        if(moduleData.useModuleUnitCommandDelay) logWriter.println("38   = \"Unit processed command from command queue    : Unit CommandIDNr\"");
        logWriter.println("39   = \"Role pressed mouse button while map active    : Role EventType\"");
        logWriter.println("40   = \"Role pressed key while map active             : Role EventType\"");
        if(moduleData.useModuleUAV) logWriter.println("41   = \"UAV state                                     : Unit WorkMode FlightMode AtHomePos FireFighetingNrOfDrops FlightControlStepIndex FlightControlRadius FlightControlPos1X FlightControlPos1Y FlightControlPos2X FlightControlPos2Y FlightControlPos3X FlightControlPos3Y\"");
        if(moduleData.useModuleUAV) logWriter.println("42   = \"Role pressed UAV control button               : Role Unit WorkMode FlightMode ControlType FlightControlRadius FlightControlPos1X FlightControlPos1Y FlightControlPos2X FlightControlPos2Y FlightControlPos3X FlightControlPos3Y\"");
        if(moduleData.useModuleUAV) logWriter.println("43   = \"Role pressed UAV flight mode button           : Role Unit FlightMode\"");
        if(moduleData.useModuleUAV) logWriter.println("44   = \"Role pressed UAV work mode button             : Role Unit WorkMode\"");
        if(moduleData.useModuleUAV) logWriter.println("45   = \"UAV Controllers                               : Unit Controllers\"");
        if(moduleData.useModulePower) logWriter.println("46   = \"PowerDraining                                 : DrainingUnit TargetUnit Amount\"");
        logWriter.println("47   = \"Role Start Creating Fire Break                : Role Unit\"");
        if(moduleData.useModuleSabotage) logWriter.println("48   = \"Role Start Creating Fire                      : Role Unit\"");
        if(moduleData.useModulePeople) logWriter.println("49   = \"Person In Fire State                                    : Person PersonType PosX PosY FireState\"");
        if(moduleData.useModulePeople) logWriter.println("50   = \"Role Pressed Person Transport Command Button            : Role Unit PosX PosY CommandType\"");
        if(moduleData.useModulePeople) logWriter.println("51   = \"Person Move From To Unit or Pos                         : Person PersonType MoveType Unit1 Unit2 Pos1X Pos1Y Pos2X Pos2Y\"");
        if(moduleData.useModulePeople) logWriter.println("52   = \"Unit send nr of observed persons at current pos to Role : SenderUnit ReceiverRole PosX PosY NrOfPersons\"");
        if(moduleData.useModulePeople) logWriter.println("53   = \"Unit send nr of observed persons to Role                : SenderUnit ReceiverRole PosX PosY NrOfPersons\"");
        if(moduleData.useModuleAim) logWriter.println("54   = \"Role move units aim to pos                              : Role Unit UnitPosX UnitPosY AimPosX AimPosY\"");
        if(moduleData.useModuleAim) logWriter.println("55   = \"Role stop aim                                           : Role Unit\"");
        if(moduleData.useModuleAmmunition) logWriter.println("56   = \"unit shoots towards pos                                 : Unit UnitPosX UnitPosY AimPosX AimPosY\"");
        if(moduleData.useModuleAmmunition) logWriter.println("57   = \"Role activate units shoot command                       : Role Unit Command\"");
        // Codes 60 to 63 for control and mail group changes are printed in every session,
        // regardless of module flags.
        logWriter.println("60   = \"Manager or player change Role Control Unit           : Changer Role Units\"");
        logWriter.println("61   = \"Manager or player change Unit Send Info To Role      : Changer Unit Roles\"");
        logWriter.println("62   = \"Manager or player change Role Can Send Mail To Role  : Changer Role Roles\"");
        logWriter.println("63   = \"Manager or player change Mail Group Members          : Changer MailGroup Members\"");
        logWriter.println("");
        // Activity numbers used in the Activity column of unit events. Numbers 6 to 10 and 13 to
        // 24 appear only with their modules, so the printed list can have gaps, for example 5
        // followed by 11 when neither logistics nor fire break is on.
        logWriter.println("Unit Activity  0 = Not Defined");
        logWriter.println("Unit Activity  1 = Inactive");
        logWriter.println("Unit Activity  2 = Moving");
        logWriter.println("Unit Activity  3 = Mobilizing");
        logWriter.println("Unit Activity  4 = Fire Fighting");
        logWriter.println("Unit Activity  5 = De Mobilizing");
        if(moduleData.useModuleLogisticsWater) logWriter.println("Unit Activity  6 = Refill Water");
        if(moduleData.useModuleLogisticsFuel) logWriter.println("Unit Activity  7 = Refill Fule");
        if(moduleData.useModuleLogisticsWater) logWriter.println("Unit Activity  8 = Tap Water");
        if(moduleData.useModuleLogisticsFuel) logWriter.println("Unit Activity  9 = Tap Fule");
        if(moduleData.useModuleFireBreak) logWriter.println("Unit Activity 10 = Creating Fire Break");
        logWriter.println("Unit Activity 11 = Destroy");
        logWriter.println("Unit Activity 12 = Hover");
        if(moduleData.useModulePower) logWriter.println("Unit Activity 13 = Refill Power");
        if(moduleData.useModulePower) logWriter.println("Unit Activity 14 = Tap Power");
        if(moduleData.useModulePower) logWriter.println("Unit Activity 15 = Drain Power");
        if(moduleData.useModuleSabotage) logWriter.println("Unit Activity 16 = Sabotage Start Fire");
        if(moduleData.useModuleAid) logWriter.println("Unit Activity 17 = Refill Aid");
        if(moduleData.useModuleAid) logWriter.println("Unit Activity 18 = Tap Aid");
        if(moduleData.useModuleAmmunition) logWriter.println("Unit Activity 19 = Refill Ammunition");
        if(moduleData.useModuleAmmunition) logWriter.println("Unit Activity 20 = Tap Ammunition");
        if(moduleData.useModuleSandbag) logWriter.println("Unit Activity 21 = Refill Sandbag");
        if(moduleData.useModuleSandbag) logWriter.println("Unit Activity 22 = Tap Sandbag");
        if(moduleData.useModulePeople) logWriter.println("Unit Activity 23 = Refill People");
        if(moduleData.useModulePeople) logWriter.println("Unit Activity 24 = Tap People");
        logWriter.println("");
        // Type values for code 17 events. The symbol event types that follow apply to codes 35 and
        // 36.
        logWriter.println("Session Control Type 1 = \"Start\"");
        logWriter.println("Session Control Type 2 = \"Pause\"");
        logWriter.println("Session Control Type 3 = \"Stop\"");
        logWriter.println("Session Control Type 4 = \"Save\"");
        logWriter.println("");
        logWriter.println("Symbol Event Type 1 = \"Create symbol\"");
        logWriter.println("Symbol Event Type 2 = \"Set symbol state\"");
        logWriter.println("Symbol EventT ype 3 = \"Delete symbol\"");
        logWriter.println("");
        // UAV control, flight mode and work mode tables describe the mode and control type columns
        // of codes 41 to 44. All of these lines, including the blank separators, depend on the UAV
        // flag.
        if(moduleData.useModuleUAV) logWriter.println("UAV Control Type 1 = \"Flight Control Go\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Control Type 2 = \"Flight Control Stop\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Control Type 3 = \"Flight Control Return Home\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Control Type 4 = \"Flight Control Drop Water\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Control Type 5 = \"Flight Control Refill Water\"");
        if(moduleData.useModuleUAV) logWriter.println("");
        if(moduleData.useModuleUAV) logWriter.println("UAV Flight Mode Type 1 = \"Flight Mode GoTo\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Flight Mode Type 2 = \"Flight Mode GoTo And Home\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Flight Mode Type 3 = \"Flight Mode Circle\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Flight Mode Type 4 = \"Flight Mode Square\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Flight Mode Type 5 = \"Flight Mode Patrol2Points\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Flight Mode Type 6 = \"Flight Mode Patrol3Points\"");
        if(moduleData.useModuleUAV) logWriter.println("");
        if(moduleData.useModuleUAV) logWriter.println("UAV Work Mode Type 1 = \"Work Mode Reconnaissance\"");
        if(moduleData.useModuleUAV) logWriter.println("UAV Work Mode Type 2 = \"Work Mode Fight Fire\"");
        logWriter.println("");
        // Person fire states, transport commands and move types used by codes 49 to 51. Move type
        // numbers jump from 2 to 5.
        if(moduleData.useModulePeople){
            logWriter.println("");
            logWriter.println("Person Fire State Type 1 = \"Clear\"");
            logWriter.println("Person Fire State Type 2 = \"Fire\"");
            logWriter.println("Person Fire State Type 3 = \"ClosedOut\"");
            logWriter.println("Person Fire State Type 4 = \"BurnedOut\"");
            logWriter.println("Person Fire State Type 5 = \"FireBreak\"");
            logWriter.println("");
            logWriter.println("Person Transporat Role Command 1 = \"Start Load\"");
            logWriter.println("Person Transporat Role Command 2 = \"Start UnLoad\"");
            logWriter.println("Person Transporat Role Command 3 = \"Stop Load Unload\"");
            logWriter.println("");
            logWriter.println("Person Move Type 1 = \"From Pos To Unit\"");
            logWriter.println("Person Move Type 2 = \"From Unit To Pos\"");
            logWriter.println("Person Move Type 5 = \"From Pos To Pos\"");
        }
        if(moduleData.useModuleAmmunition){
            logWriter.println("");
            logWriter.println("Unit Shoot Command 1 = \"Shoot\"");
            logWriter.println("Unit Shoot Command 2 = \"Auto Shoot Start\"");
            logWriter.println("Unit Shoot Command 3 = \"Auto Shoot Stop\"");
            logWriter.println("");
        }
        if(moduleData.useModuleUnitCommandDelay){
            logWriter.println("");
            logWriter.println("CommandType_1 = \"Intention\"");
        }
        logWriter.println("");
        // Ends the legend section. The config and scenario texts follow as they were stored,
        // without escaping.
        logWriter.println("</LogEventInfo>");
        logWriter.println("");
        logWriter.println("<ConfigFile>");
        logWriter.println(configFileSt);
        logWriter.println("</ConfigFile>");
        logWriter.println("");
        logWriter.println("<ScenarioFile>");
        logWriter.println(scenarioFileSt);
        logWriter.println("</ScenarioFile>");
        logWriter.println("");
        logWriter.println("<RoleIDNrs>");
        
        // Each role is written with its numeric ID and its escaped name, so the numbers in events
        // can be mapped back to names.
        RoleData[] roles = roleDataStorage.getRoleDataArray();
        for (int i = 0; i < roles.length; i++) {
            logWriter.println("  <Role IdNr = \"" + roles[i].idNr + "\" IdName = \"" + escapeXmlAttribute(roles[i].idName) + "\" />");
        }
        
        logWriter.println("</RoleIDNrs>");
        logWriter.println("");
        logWriter.println("<UnitIDNrs>");
        // Unit IDs come from all units in the session, through the getter methods rather than
        // fields as for roles.
        UnitData[] units = unitDataStorage.getAllUnitsInTheSession();
        for (int i = 0; i < units.length; i++) {
            logWriter.println("  <Unit IdNr = \"" + units[i].getIDNr() + "\" IdName = \"" + escapeXmlAttribute(units[i].getIDName()) + "\" />");
        }
        logWriter.println("</UnitIDNrs>");
        logWriter.println("");
        logWriter.println("<FireTypeIDNrs>");
        
        FireStateType[] fireTypes;
        fireTypes = fireStateTypeStorage.getAllFireStatesInTheSession();
        // Starts at 1, leaving out type 0
        for (int i = 1; i < fireTypes.length; i++) {
            logWriter.println("  <FireType IdNr = \"" + fireTypes[i].idNr  + "\" IdName = \"" + escapeXmlAttribute(fireTypes[i].idName) + "\" />");
        }
        
        logWriter.println("</FireTypeIDNrs>");
        logWriter.println("");
        logWriter.println("<ObjectTypeIDNrs>");
        
        // Object, symbol and person type tables use the same IdNr and IdName attribute layout as
        // the role table.
        ObjectType[] objectType = objectTypeStorage.getAllObjectTypeInTheSession();
        for (int i = 0; i < objectType.length; i++) {
            logWriter.println("  <ObjectType IdNr = \"" + objectType[i].idNr  + "\" IdName = \"" + escapeXmlAttribute(objectType[i].idName) + "\" />");
        }
        
        logWriter.println("</ObjectTypeIDNrs>");
        logWriter.println("");
        logWriter.println("<SymbolTypeIDNrs>");
        
        SymbolType[] symbolTypes = symbolTypeStorage.getAllSymbolTypeInTheSession();
        for (int i = 0; i < symbolTypes.length; i++) {
            logWriter.println("  <SymbolType IdNr = \"" + symbolTypes[i].getIDNr()  + "\" IdName = \"" + escapeXmlAttribute(symbolTypes[i].getIDName()) + "\" />");
        }
        
        logWriter.println("</SymbolTypeIDNrs>");
        logWriter.println("");
        
        logWriter.println("");
        logWriter.println("<PersonTypeIDNrs>");
        
        // When no person storage was set, the PersonTypeIDNrs element is written with no entries
        // rather than being left out.
        if(personTypeStorage != null) {
            PersonType[] personTypes = personTypeStorage.getAllPersonTypeInTheSession();
            for (int i = 0; i < personTypes.length; i++) {
                logWriter.println("  <PersonType IdNr = \"" + personTypes[i].idNr  + "\" IdName = \"" + escapeXmlAttribute(personTypes[i].idName) + "\" />");
            }
        }
        
        logWriter.println("</PersonTypeIDNrs>");
        logWriter.println("");
        
        logWriter.println("");
        logWriter.println("<MailGroups>");
        // Each mail group is written with its escaped name and its member list string. The list is
        // fetched again for each attribute.
        for (int i = 0; i < mailGroupStorage.size(); i++) {
            logWriter.println("  <MailGroup IdName = \"" + escapeXmlAttribute(mailGroupStorage.getMailGroupArrayList().get(i).getIDName())  + "\" Members = \"" + escapeXmlAttribute(mailGroupStorage.getMailGroupArrayList().get(i).getMemberIdNameListSt()) + "\" />");
        }
        logWriter.println("</MailGroups>");
        logWriter.println("");
        
        
        // The Log element is left open. Each event line is printed inside it by logControler, and
        // writeLogFoot closes it.
        logWriter.println("<Log>");
    }
    
    
    /**
     * Writes one SessionInfo element whose attributes are each on their own line. Values pass
     * through removeNullValue, so a missing or "null" entry becomes an empty attribute value.
     */
    private void writeSessionInfo(){
        logWriter.println("<SessionInfo");
        // A Hashtable get on a missing key returns null, which removeNullValue turns into an empty
        // string; for example no "LogVersion" entry gives LogVersion = "".
        logWriter.println("  C3FireVersion = \"" + removeNullValue((String)licenseInfoHT.get("Version")) + "\"");
        logWriter.println("  LogVersion = \"" + removeNullValue((String)licenseInfoHT.get("LogVersion")) + "\"");
        
        logWriter.println("  LicenseID = \"" + removeNullValue((String)licenseInfoHT.get("LicenseID")) + "\"");
        
        logWriter.println("  SessionIDName = \"" + escapeXmlAttribute(sessionID) + "\"");
        // The session time is the moment the header is written, not the moment doInit ran.
        logWriter.println("  SessionTime = \"" + new StringTools().getCurrentTimeStringYYYY_MMM_DD_HH_MM() + "\"");
        logWriter.println("");
        
        // These fixed keys are looked up by exact name, so a key stored with different case gives
        // an empty value here.
        logWriter.println("  ExperimentGroup = \"" + removeNullValue((String)sessionInfoHT.get("ExperimentGroup")) + "\"");
        logWriter.println("  ExperimentName = \"" + removeNullValue((String)sessionInfoHT.get("ExperimentName")) + "\"");
        logWriter.println("  ConditionNumber = \"" + removeNullValue((String)sessionInfoHT.get("ConditionNumber")) + "\"");
        logWriter.println("  ConditionName = \"" + removeNullValue((String)sessionInfoHT.get("ConditionName")) + "\"");
        logWriter.println("  SessionType = \"" + removeNullValue((String)sessionInfoHT.get("SessionType")) + "\"");
        logWriter.println("  SessionNumber = \"" + removeNullValue((String)sessionInfoHT.get("SessionNumber")) + "\"");
        logWriter.println("  SessionName = \"" + removeNullValue((String)sessionInfoHT.get("SessionName")) + "\"");
        logWriter.println("  SessionConfigFileName = \"" + removeNullValue((String)sessionInfoHT.get("SessionConfigFileName")) + "\"");
        logWriter.println("  SessionScenarioFileName = \"" + removeNullValue((String)sessionInfoHT.get("SessionScenarioFileName")) + "\"");
        logWriter.println("  SessionPicDirectory = \"" + removeNullValue((String)sessionInfoHT.get("SessionPicDirectory")) + "\"");
        logWriter.println("");
        
        logWriter.println("  GroupNumber = \"" + removeNullValue((String)sessionInfoHT.get("GroupNumber")) + "\"");
        logWriter.println("  GroupNumberInGroupType = \"" + removeNullValue((String)sessionInfoHT.get("GroupNumberInGroupType")) + "\"");
        logWriter.println("  GroupNumberInCondition = \"" + removeNullValue((String)sessionInfoHT.get("GroupNumberInCondition")) + "\"");
        logWriter.println("  GroupName = \"" + removeNullValue((String)sessionInfoHT.get("GroupName")) + "\"");
        logWriter.println("  GroupTypeNumber = \"" + removeNullValue((String)sessionInfoHT.get("GroupTypeNumber")) + "\"");
        logWriter.println("  GroupType = \"" + removeNullValue((String)sessionInfoHT.get("GroupType")) + "\"");
        logWriter.println("  ServerNumber = \"" + removeNullValue((String)sessionInfoHT.get("ServerNumber")) + "\"");
        logWriter.println("  ServerName = \"" + removeNullValue((String)sessionInfoHT.get("ServerName")) + "\"");
        logWriter.println("");
        
        // Write the remaining entries whose keys are not in sessionInfoKeys
        Enumeration e = sessionInfoHT.keys();
        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            boolean doWrite = true;
            // Compares ignoring case. For example, with keys GroupName and Weather in the table
            // and "groupname" in sessionInfoKeys, only Weather is written again as an extra
            // attribute. Extras follow the Hashtable enumeration order.
            for (int i = 0; i < sessionInfoKeys.length; i++) {
                if (key.equalsIgnoreCase(sessionInfoKeys[i])) {
                    doWrite = false;
                    // Setting i to the length ends the loop after the first match.
                    i = sessionInfoKeys.length; //to get out of loop
                }
            }
            if (doWrite) {
                // The key name is printed as given, and only the value is escaped.
                logWriter.println("  " + key + " = \"" + removeNullValue((String)sessionInfoHT.get(key)) + "\"");
            }
        }
        // Closes the SessionInfo start tag as an empty element, so all entries above are
        // attributes.
        logWriter.println("/>");
    }
    
    
    /**
     * Maps null and the text "null" in any case, for example "NULL", to an empty string; any other
     * value is returned XML-escaped.
     */
    private String removeNullValue(String value){
        if (value == null) return "";
        if (value.equalsIgnoreCase("null")) return "";
        return escapeXmlAttribute(value);
    }
    
    
    /**
     * Replaces the five XML special characters; for example a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. Null is returned unchanged, and string concatenation then writes it as null.
     */
    private String escapeXmlAttribute(String value){
        if (value == null) return null;
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    
    /**
     * Closes the Log and root elements opened by writeLogHead. close calls it only while
     * isLoggingOn is set, so it needs a writer created by doInit.
     */
    private void writeLogFoot() {
        logWriter.println("</Log>");
        logWriter.println("</C3FireLog>");
    }
    
    
    /**
     * Spins until the queue is empty or the timer is no longer alive, so queued events are written
     * before the foot. The timer is then killed, and the method spins again until its thread has
     * ended. After that the isLoggingOn guard writes the foot and closes the writer at most once,
     * and only if doInit created a writer.
     */
    public void close() {
        // Wait until the timer has drained the queue
        while (logQueue != null && !logQueue.isEmpty() && logTimer != null && logTimer.isAlive()) ;
        // Killing the timer and waiting for it to end means no event write can run while the foot
        // is being written.
        if (logTimer != null) {
            logTimer.kill();
            while (logTimer.isAlive()) ;
            logTimer = null;
        }
        // Clearing the flag before writing makes a second close, for example from finalize after
        // dispose, skip the foot and the writer close.
        if (isLoggingOn) {
            isLoggingOn = false;
            writeLogFoot();
            logWriter.close();
        }
    }
    
    
    /**
     * Counts written events, starting at 0. logControler increments it for each non-empty
     * formatted event even when there is no file writer, so the numbers sent to XML clients and
     * the ones in the file stay in step.
     */
    public int eventNr = 0;
    /**
     * Only enqueues the event and returns; formatting and writing happen later in processQueue.
     * Before doInit or after dispose the queue is null and the call throws a NullPointerException.
     */
    @Override
    public void log(SessionLogData logData) {
        logQueue.insert(logData);
    }
    
    
    
    /**
     * Takes events from the queue until getNext returns null, handing each to logControler.
     * logControler catches its own exceptions, so an exception here comes from the queue itself,
     * and it ends this pass with the remaining events left for a later call.
     */
    public void processQueue() {
        SessionLogData logData = null;
        try {
            while ((logData = logQueue.getNext()) != null) {
                logControler(logData);
            }
        }
        catch (Exception e) {
            // A null queue, as after dispose, gets its own message so it can be told apart from
            // other queue failures.
            if (logQueue == null) {
                systemObjects_Env.getErrorLog().warning("Error logQueue == null, Unable to processQueue : " + e);
            }
            else {
                systemObjects_Env.getErrorLog().warning("Error Unable to processQueue : " + e);
            }
        }
    }
    
    
    /**
     * Turns one event into an Event line, writes it to the file if there is one, and forwards it
     * to XML clients when that module is on. An empty formatted string is dropped without using an
     * event number.
     */
    private void logControler(SessionLogData logData) {
        try {
            String st = logStringFormatter.createLogString(logData);
            if (st.length() > 0){
                
                // Post-increment means the first event gets number 0. For example, with eventNr 7,
                // a Time entry of "15" and a formatted string "11 3 4 9", the line is <Event nr =
                // "7" time ="15" val = "11 3 4 9" /> and eventNr becomes 8.
                String xmlSt = "<Event nr = \"" + eventNr++ + "\" time =\"" + escapeXmlAttribute((String) logData.hashMap.get("Time")) + "\" val = \"" + escapeXmlAttribute(st) + "\" />";
                if (logWriter != null) logWriter.println(xmlSt);
                
                // The same Event line is wrapped in a C3Message envelope with SessionLog as its
                // type, and it is sent even when no file is being written.
                if (moduleData.useModuleXmlCom) xmlComMgr.sendMessageToAllXmlClients("<C3Message><From>C3FireServer</From><Type>SessionLog</Type><Data>"+xmlSt+"</Data></C3Message>");
            }
        }
        catch (Exception e) {
            // A formatter failure or a null field skips only this event; the queue loop in
            // processQueue goes on with the next one.
            systemObjects_Env.getErrorLog().warning("Unable to process log event");
        }
    }
    
    
    /**
     * Takes the event stored under "LogData" in the message table and queues it through log. A
     * missing entry queues null, and a wrong type or a null queue is caught and reported with the
     * message type name.
     */
    public void parseMessage(Message message) {
        try{
            log((SessionLogData) message.ht.get("LogData"));
        }
        catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: "+MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }
    
    
    /**
     * Wraps one event under the same "LogData" key that parseMessage reads, so a message built
     * here is turned back into a queued event by parseMessage. The sender is the server ID and the
     * receiver is ClientData.NOT_DEFINED.
     */
    private Message createMessageSessionLogEvent(SessionLogData logData) {
        //add to hash table
        Hashtable messageHT = new Hashtable<>(5);
        messageHT.put("LogData", logData);
        return (new Message(MessageInfo.serverIDNr, ClientData.NOT_DEFINED, 4, 411, messageHT));
    }
    
    
}
