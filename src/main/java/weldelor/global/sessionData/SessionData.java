/*
 * Holds the state of one session: configuration documents, module flags, type and data storages,
 * managers and log data. The state is built in stages. doInit creates the storages that do not
 * depend on a session. Setters and create methods add the rest. makeAllObjectsReady then fills the
 * storages from the configuration in a fixed order, and makeAllObjectsReadyForRole and
 * setAllRolesData fit unit, vehicle and station data to roles. Several storages receive the same
 * Environment, Managers and this object through systemObjects_Set calls, so environment and
 * managers must be stored before those storages are wired; checkConfiguration validates everything
 * and the create...St methods render id tables and session metadata as text.
 */
package weldelor.global.sessionData;

import weldelor.client.ui2D.vehicle.VehicleMgrClient;
import weldelor.global.aid.AidDataStorage;
import weldelor.global.aid.AidGlobalData;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.bomb.BombDataStorage;
import weldelor.global.bomb.BombGlobalData;
import weldelor.global.bomb.BombInstanceStorage;
import weldelor.global.building.BuildingDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.equipment.EquipmentDataStorage;
import weldelor.global.equipment.EquipmentTypeStorage;
import weldelor.global.fire.FireSimulationData;
import weldelor.global.fire.FireStateType;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.fuel.FuelDataStorage;
import weldelor.global.fuel.FuelGlobalData;
import weldelor.global.item.ItemDataStorage;
import weldelor.global.item.ItemGlobalData;
import weldelor.global.item.object.ItemObjectMgr;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.location.LocationMgr;
import weldelor.global.mailGroup.MailGroupStorage;
import weldelor.global.manager.ManagerData;
import weldelor.global.map.zone.ZoneDataStorage;
import weldelor.global.money.MoneyDataStorage;
import weldelor.global.money.MoneyGlobalData;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectType;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.osm.OsmMgr;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.person.PersonSimulationData;
import weldelor.global.person.PersonType;
import weldelor.global.person.PersonTypeStorage;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.personnel.activity.PersonnelActivityDataStorage;
import weldelor.global.personnel.competence.PersonnelCompetenceDataStorage;
import weldelor.global.personnel.role.PersonnelRoleDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.scenario.editor.ScenarioEvent;
import weldelor.global.score.ScoreUIDataStorage;
import weldelor.global.sessionLog.SessionLogReplayParser;
import weldelor.global.station.StationDataStorage;
import weldelor.global.supply.SupplyDataStorage;
import weldelor.global.supply.SupplyGlobalData;
import weldelor.global.symbol.SymbolDataStorage;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolType;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.team.TeamDataStorage;
import weldelor.global.tracer.TracerData;
import weldelor.global.transport.TransportDataStorage;
import weldelor.global.transport.TransportGlobalData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitSimulationData;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.global.vehicle.activity.VehicleActivityDataStorage;
import weldelor.global.vehicle.equipment.VehicleEquipmentDataStorage;
import weldelor.global.water.WaterDataStorage;
import weldelor.global.water.WaterGlobalData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.StringTools;

import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This holds the data of a session that are read from the Session-Configuration file.
 */
public class SessionData implements SessionDataInterface {

	/**
	 * Environment handed on to wired storages. It is set only through systemObjects_SetEnv,
	 * because doInit stores just the managers. Several setters and doInit pass this value along,
	 * so a null here spreads into those storages.
	 */
	private Environment systemObjects_Env;
	/**
	 * Managers shared with the storages and consulted directly for the map, module and session
	 * config managers. Set by systemObjects_SetManagers or doInit, and set to null again by
	 * dispose.
	 */
	private Managers systemObjects_Mgrs;
	
	/**
	 * Must run before setUnitDataStorage, setMailGroupStorage, setUnitInfoDisplayStorage, doInit,
	 * createScoreUIDataStorage or createPersonObjects, because each of those copies the current
	 * value into the objects it wires.
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	
	/**
	 * Must come before setSessionConfigDoc and the storage setters that wire managers.
	 * setSessionConfigDoc dereferences this value at once and throws a NullPointerException while
	 * it is still null.
	 */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	/**
	 * Returns the same Managers reference stored by systemObjects_SetManagers or doInit, or null
	 * after dispose.
	 */
	public Managers systemObjects_GetManagersRemoveThis() {
		return systemObjects_Mgrs;
	}
	
	
    /**
     * Identifier written as the SessionIDName attribute by createSessionInfoSt. It starts as the
     * text 0 and dispose sets it to null.
     */
    public String sessionID = "0";

    /**
    *Set true when session is initialised otherwise false.
    */
    public Boolean isSessionInitialised = new Boolean(false);

    /**
    *The current state of the session.
    */
    public Integer sessionState = SessionData.STATE_UNDEFINED;
    
    public boolean replay = false;

    /**
    * The name of the config file used in this session
    */
    public String sessionConfigFileSt = "";
    
	/**
	 *	Defines the type of the session.
	 * 	<p>valid values are: 1 for forest fire or 2 for conflict.
	 */
	public int configType = 1;
	
	/**
	 * Maps the root element's Type attribute onto configType. A missing attribute or any
	 * unrecognised value gives 1, ForestFire gives 1 and Conflict gives 2; both words are compared
	 * without regard to case. For example Type="CONFLICT" yields 2, while Type="Fire" falls
	 * through to 1.
	 */
	private void setConfigType(Document configDoc) {
		Element documentElement = configDoc.getDocumentElement();
		if( !documentElement.hasAttribute("Type") ) {
			configType = 1;
		} else {
			if( documentElement.getAttribute( "Type" ).equalsIgnoreCase( "ForestFire" ) ) {
				configType = 1;
			} else if( documentElement.getAttribute( "Type" ).equalsIgnoreCase( "Conflict" ) ) {
				configType = 2;
			} else {
				// default value for old configs in this version
				configType = 1;
			}
		}
	}

    /**
     * Forgets the file name, document and root element. configType and the managers' session
     * config tool keep their values, so a later setSessionConfigDoc is needed to refresh them.
     */
    public void clearConfigFile() {
        sessionConfigFileSt = "";
        sessionConfigDoc = null;
        sessionConfigElement = null;
    }

    /**
    *Server Only.
    * The XML Document
    */
    private Document sessionConfigDoc = null;
    /**
     * Stores the document, derives its root element and configType from it, and hands it to the
     * managers' session config tool. Because systemObjects_Mgrs is dereferenced, managers must be
     * set first. A null document throws at getDocumentElement, after sessionConfigDoc has already
     * been set to null and before any other field changes.
     */
    public void setSessionConfigDoc(Document sessionConfigDoc, Environment env) {
        this.sessionConfigDoc = sessionConfigDoc;
        this.sessionConfigElement = sessionConfigDoc.getDocumentElement();
        setConfigType( sessionConfigDoc );
        systemObjects_Mgrs.getSessionConfigTool().setSessionConfigDoc( sessionConfigDoc );
    }
    public Document getSessionConfigDoc(){
        return sessionConfigDoc;
    }

    /**
    *Server Only.
    * The Document Element.
    */
    private Element sessionConfigElement = null;
    /**
     * Replaces only the root element. The stored document and configType stay as they are, so the
     * element may no longer belong to sessionConfigDoc after this call.
     */
    public void setSessionConfigElement(Element sessionConfigElement){
        this.sessionConfigElement = sessionConfigElement;
    }
    public Element getSessionConfigElement(){
        return sessionConfigElement;
    }


    /**
    *Client Only.
    * The XML Document
    */
    public Document scenarioDoc = null;                                 //may be change to private and create getter and setter, consider before changing
    /**
     * The name of the scenario file used in this session
     */
    public String scenarioFileSt = "";                                  //may be change to private and create getter and setter, consider before changing

    /**
     *Server Only.
     * The TimerScenarioTasks performing the scenario events during the session
     */
    public ArrayList<ScenarioEvent> ScenarioEventArrayList = null;                     //may be change to private and create getter and setter, consider before changing


    /**
    *Module Data that stores which modules are being used
    */
    private ModuleData moduleData = null;
    /**
     * Stores the module flags that gate many steps of createPersonObjects, makeAllObjectsReady,
     * makeAllObjectsReadyForRole, loadImages and checkConfiguration. Those methods dereference it
     * without a null check, so it must be set before them.
     */
    public void setModuleData(ModuleData moduleData){
        this.moduleData = moduleData;
    }
    public ModuleData getModuleData(){
        return moduleData;
    }
    /**
     * Resets the existing ModuleData in place through reInit instead of dropping it, so every
     * holder of the same reference sees the reset. Does nothing when no ModuleData is set.
     */
    public void clearModuleData(){
        if (moduleData != null){
            moduleData.reInit();
        }
    }

    /**
    *Server side only
    *Class for Openstreetmap2
    */
    private OsmMgr osmMgr;
    public void setOsmMgr(OsmMgr osmMgr){
        this.osmMgr = osmMgr;
    }
    public OsmMgr getOsmMgr(){
        return osmMgr;
    }
    /**
     * Clears the map data inside the OsmMgr but keeps the manager reference.
     */
    public void clearOsmData(){
        if (osmMgr != null){
            osmMgr.clearOsmData();
        }
    }

    /**
    *Server side only
    *Class for the current fire simulation
    */
    private FireSimulationData fireSimulationData;
    public void setFireSimulationData(FireSimulationData fireSimulationData){
        this.fireSimulationData = fireSimulationData;
    }
    public FireSimulationData getFireSimulationData(){
        return fireSimulationData;
    }
    /**
     * Empties the simulation through its own clear method and keeps the instance. The storage
     * clear methods below follow the same pattern, while the Hashtable clear methods drop their
     * reference instead.
     */
    public void clearFireSimulationData(){
        if (fireSimulationData != null){
            fireSimulationData.clearFireSimulationData();
        }
    }

    /**
    *Client side only
    *The int[][] fireMapMatrixClient is a Matrix
    *representing the fireMap. the values of the Matrix
    *are either 0 or a fire_Idnr
    */
    private int[][] fireMapMatrixClient;
    /**
     * Returns null until createFireMapMatrixClient runs, and again after clearFireMapMatrixClient.
     */
    public int[][] getFireMapMatrixClient(){
        return fireMapMatrixClient;
    }
    /**
     * Allocates a matrix three cells larger than the map in each direction and sets only the
     * interior cells 1..width by 1..height to 1. Row and column 0 and the two highest indices stay
     * 0. For a 10 by 8 map the array is 13 by 11, cells [1..10][1..8] become 1, and for example
     * [0][5], [11][5] and [12][5] stay 0. Any previous matrix is replaced.
     */
    public void createFireMapMatrixClient(Dimension size) {
        fireMapMatrixClient = new int[size.width + 3][size.height + 3];
        for (int x = 1; x <= size.width; x++) {
            for (int y = 1; y <= size.height; y++) {
                fireMapMatrixClient[x][y] = 1;
            }
        }
    }
    /**
     * Drops the matrix, so getFireMapMatrixClient returns null until the matrix is created again.
     */
    public void clearFireMapMatrixClient(){
        if (fireMapMatrixClient != null){
            fireMapMatrixClient = null;
        }
    }

    /**
    *Server side only
    *Class for the current unit simulation
    */
    private UnitSimulationData unitSimulationData;
    /**
     * Replaces the simulation created by doInit. Unlike doInit, it does not give the new object
     * the environment or managers.
     */
    public void setUnitSimulationData(UnitSimulationData unitSimulationData){
        this.unitSimulationData = unitSimulationData;
    }
    public UnitSimulationData getUnitSimulationData(){
        return unitSimulationData;
    }
    public void clearUnitSimulationData(){
        if (unitSimulationData != null){
            unitSimulationData.clearUnitSimulationData();
        }
    }

    /**
     *Class for the role storage.
     */
    private RoleDataStorage roleDataStorage;
    public void setRoleDataStorage(RoleDataStorage roleDataStorage){
        this.roleDataStorage = roleDataStorage;
    }
    public RoleDataStorage getRoleDataStorage(){
        return roleDataStorage;
    }
    /**
     * Empties the role storage through its own clear method and keeps the instance. dispose, by
     * contrast, calls disposeAllMembers and sets the field to null.
     */
    public void clearRoleDataStorage(){
        if (roleDataStorage != null){
            roleDataStorage.clearRoleDataStorage();
        }
    }

    /**
    *Client Only.
    * ID-Number of the Role that is controlled in this session from this client
    */
    private int roleIDNr = -1;
    /**
     * roleIDNr starts at -1, and clearRoleData resets it to -1, the same value makeAllObjectsReady
     * gives the map manager for a manager client.
     */
    public void setRoleIDNr(int roleIDNr) {
        this.roleIDNr = roleIDNr;
    }
    public int getRoleIDNr() {
        return roleIDNr;
    }

    /**
    *Client Only.
    * Role that is controlled in this session from this client
    */
    private RoleData roleData;
    public void setRoleData(RoleData roleData){
        this.roleData = roleData;
    }
    public RoleData getRoleData(){
        return roleData;
    }
    /**
     * Clears the role's content and resets roleIDNr to -1, even when no RoleData is held. The
     * RoleData reference itself is kept.
     */
    public void clearRoleData(){
        if (roleData != null){
            roleData.clearRoleData();
        }
        roleIDNr = -1;
    }

    /**
     *Class for the unit storage.
     */
    private UnitDataStorage unitDataStorage = null;
    /**
     * Installs a unit storage and wires it with the current environment, managers and this
     * session, then calls doInit_UpdateSessionObjects, so environment and managers must already be
     * set. A null argument throws at the first wiring call, after the field has already been
     * overwritten.
     */
    public void setUnitDataStorage(UnitDataStorage unitDataStorage){
        this.unitDataStorage = unitDataStorage;
		this.unitDataStorage.systemObjects_SetEnv(systemObjects_Env);
		this.unitDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
		this.unitDataStorage.systemObjects_SetSessionData(this);
		this.unitDataStorage.doInit_UpdateSessionObjects();
    }
    public UnitDataStorage getUnitDataStorage(){
        return unitDataStorage;
    }
    public void clearUnitDataStorage(){
        if (unitDataStorage != null){
            unitDataStorage.clearUnitDataStorage();
        }
    }

    /**
     * Class for the mailGroup storage.
     */
    private MailGroupStorage mailGroupStorage = null;
    /**
     * Wires the new storage the way setUnitDataStorage does, but makes no init call. doInit
     * additionally runs doInitClient on the storage it creates itself. A null argument throws
     * after the field has been overwritten.
     */
    public void setMailGroupStorage(MailGroupStorage mailGroupStorage){
        this.mailGroupStorage = mailGroupStorage;
        mailGroupStorage.systemObjects_SetEnv(systemObjects_Env);
        mailGroupStorage.systemObjects_SetManagers(systemObjects_Mgrs);
        mailGroupStorage.systemObjects_SetSessionData(this);
    }
    public MailGroupStorage getMailGroupStorage(){
        return mailGroupStorage;
    }
    public void clearMailGroupStorage(){
        if (mailGroupStorage != null){
            mailGroupStorage.clearMailGroupStorage();
        }
    }

    /**
     *Class for the unitInfoDisplay storage.
     */
    private UnitInfoDisplayStorage unitInfoDisplayStorage = null;
    /**
     * Receiver for configuration check messages, set through setConfigCheckInterface.
     * createPersonObjects passes it to the person simulation, and the tracer branch of
     * makeAllObjectsReady passes it to vehicle image loading. Both read whatever value it holds at
     * that moment, null included.
     */
    protected ConfigCheckInterface configCheckOutput;
    /**
     * Wires only environment and managers. Unlike the unit and mail group storages, this storage
     * gets no reference to the session.
     */
    public void setUnitInfoDisplayStorage(UnitInfoDisplayStorage unitInfoDisplayStorage){
        this.unitInfoDisplayStorage = unitInfoDisplayStorage;
        this.unitInfoDisplayStorage.systemObjects_SetEnv(systemObjects_Env);
		this.unitInfoDisplayStorage.systemObjects_SetManagers(systemObjects_Mgrs);
    }
    public UnitInfoDisplayStorage getUnitInfoDisplayStorage(){
        return unitInfoDisplayStorage;
    }
    public void clearUnitInfoDisplayStorage(){
        if (unitInfoDisplayStorage != null){
            unitInfoDisplayStorage.clearUnitInfoDisplayStorage();
        }
    }
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){
        this.configCheckOutput = configCheckOutput;
    }

    /**
    *Class for the managerData data.
    */
    private ManagerData managerData = null;
    public void setManagerData(ManagerData managerData){
        this.managerData = managerData;
    }
    public ManagerData getManagerData(){
        return managerData;
    }
    public void clearManagerData(){
        if (managerData != null){
            managerData.clearManagerData();
        }
    }

    /**
    * A Class for storing the different types of fire
    * specifying how the fire can spread and change its
    * intesity under different conditions.
    */
    private FireStateTypeStorage fireStateTypeStorage;
    /**
     * Stores the reference without wiring. doInit, by contrast, wires the instance it creates with
     * env, managers and this session.
     */
    public void setFireStateTypeStorage(FireStateTypeStorage fireStateTypeStorage){
        this.fireStateTypeStorage = fireStateTypeStorage;
    }
    public FireStateTypeStorage getFireStateTypeStorage(){
        return fireStateTypeStorage;
    }
    public void clearFireStateTypeStorage(){
        if (fireStateTypeStorage != null){
            fireStateTypeStorage.clearFireStateTypeStorage();
        }
    }

	/**
	* A Class for storing the different types of object
	* specifying the inherenet characteristics of the Object.
	*/
	private ObjectTypeStorage objectTypeStorage;
	/**
	 * Loggers are initialised on every object type storage handed in here, as doInit does for the
	 * one it creates. A null argument throws after the field has been replaced.
	 */
	public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage){
		this.objectTypeStorage = objectTypeStorage;
		this.objectTypeStorage.initLoggers();
	}
	public ObjectTypeStorage getObjectTypeStorage(){
		return objectTypeStorage;
	}
    public void clearObjectTypeStorage(){
        if (objectTypeStorage != null){
            objectTypeStorage.clearObjectTypeStorage();
        }
    }

    /**
    *Class for the ObjectData data.
    */
    public ObjectDataStorage objectDataStorage;
    /**
     * Stores the reference only and makes no initLoggers call. makeAllObjectsReady later calls
     * initLoggers on whichever storage is installed at that time.
     */
    public void setObjectDataStorage(ObjectDataStorage objectDataStorage){
        this.objectDataStorage = objectDataStorage;
    }
    public ObjectDataStorage getObjectDataStorage(){
        return objectDataStorage;
    }
    public void clearObjectDataStorage(){
        if (objectDataStorage != null){
            objectDataStorage.clearObjectDataStorage();
        }
    }

    /**
     * The datastorage for tracers
     */
     private TracerData tracerData;
     public TracerData getTracerData() {
         return tracerData;
     }
     public void setTracerData(TracerData tracerData) {
         this.tracerData = tracerData;
     }
     /**
      * Creates an empty TracerData without wiring. doInit does not call this, so tracer data stays
      * null until this method or setTracerData runs.
      */
     public void createTracerData() {
         tracerData = new TracerData();
     }
     public void clearTracerData(){
         if (tracerData != null){
             tracerData.clearTracerData();
         }
     }

    /**
    * classes for personData
    */
    private PersonTypeStorage personTypeStorage;
    private PersonSimulationData personSimulationData;
    private PersonDataStorage personDataStorage;
    /**
     * Builds the person simulation, type storage and data storage, but only when the people module
     * is enabled. The simulation is wired and initialised with env, this session and
     * configCheckOutput first, because the data storage is then given that simulation. moduleData
     * must be set or this throws. With the module off, existing person objects are left untouched.
     */
    public void createPersonObjects(Environment env) {
        if (moduleData.useModulePeople) {
            personSimulationData = new PersonSimulationData();
			personSimulationData.systemObjects_SetEnv(systemObjects_Env);
			personSimulationData.systemObjects_SetManagers(systemObjects_Mgrs);
			personSimulationData.systemObjects_SetSessionData(this);
            personSimulationData.doInit(env, this, configCheckOutput);
            personTypeStorage = new PersonTypeStorage();
            personTypeStorage.initLoggers();
            personDataStorage = new PersonDataStorage();
			personDataStorage.systemObjects_SetEnv(systemObjects_Env);
			personDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			personDataStorage.systemObjects_SetSessionData(this);
            personDataStorage.setPersonSimulationData(personSimulationData);
        }
    }

    /**
     * Also initialises the storage's loggers. A null argument throws after the field has been
     * replaced.
     */
    public void setPersonTypeStorage(PersonTypeStorage personTypeStorage) {
        this.personTypeStorage = personTypeStorage;
        personTypeStorage.initLoggers();
    }

    public PersonTypeStorage getPersonTypeStorage() {
        return personTypeStorage;
    }

    public void clearPersonTypeStorage(){
        if (personTypeStorage != null){
            personTypeStorage.clearPersonTypeStorage();
        }
    }

    /**
     * Replaces the simulation but does not pass it on to personDataStorage, which
     * createPersonObjects does.
     */
    public void setPersonSimulationData(PersonSimulationData personSimulationData) {
        this.personSimulationData = personSimulationData;
    }

    public PersonSimulationData getPersonSimulationData() {
        return personSimulationData;
    }

    public void clearPersonSimulationData(){
        if (personSimulationData != null){
            personSimulationData.clearPersonSimulationData();
        }
    }

    /**
     * Stores the reference without the wiring that createPersonObjects performs.
     * makeAllObjectsReady wires the storage again when the people module is on.
     */
    public void setPersonDataStorage(PersonDataStorage personDataStorage) {
        this.personDataStorage = personDataStorage;
    }

    public PersonDataStorage getPersonDataStorage() {
        return personDataStorage;
    }

    public void clearPersonDataStorage(){
        if (personDataStorage != null){
            personDataStorage.clearPersonDataStorage();
        }
    }

    /**
    * A Class for storing the different types of destroyEffect
    * specifying the changes to the objectState when the state changes or
    * when the object is destroyed
    */
    private DestroyEffectStorage destroyEffectStorage;
    /**
     * initLoggers is called on the argument, so null throws after the field has been assigned.
     */
    public void setDestroyEffectStorage(DestroyEffectStorage destroyEffectStorage){
        this.destroyEffectStorage = destroyEffectStorage;
        destroyEffectStorage.initLoggers();
    }
    public DestroyEffectStorage getDestroyEffectStorage(){
        return destroyEffectStorage;
    }
    public void clearDestroyEffectStorage(){
        if (destroyEffectStorage != null){
            destroyEffectStorage.clearDestroyEffectStorage();
        }
    }

    /**
    * A Class for storing the different types of fireSpreadField
    * specifying the spead characteristics from the fire Object
    */
    private FireSpreadFieldStorage fireSpreadFieldStorage;
    /**
     * As with destroy effects, loggers are initialised here, and a null argument throws after
     * assignment.
     */
    public void setFireSpreadFieldStorage(FireSpreadFieldStorage fireSpreadFieldStorage){
        this.fireSpreadFieldStorage = fireSpreadFieldStorage;
        fireSpreadFieldStorage.initLoggers();
    }
    public FireSpreadFieldStorage getFireSpreadFieldStorage(){
        return fireSpreadFieldStorage;
    }
    public void clearFireSpreadFieldStorage(){
        if (fireSpreadFieldStorage != null){
            fireSpreadFieldStorage.clearFireSpreadFieldStorage();
        }
    }

    /**
    *Class for the DisplayObjectData data.
    */
    private ObjectDataStorage displayObjectDataStorage;
    /**
     * Holds the objects that are projected onto each role's map: setAllRolesData copies their type
     * numbers into every role's objectMapMatrix. doInit creates it empty.
     */
    public void setDisplayObjectDataStorage(ObjectDataStorage displayObjectDataStorage){
        this.displayObjectDataStorage = displayObjectDataStorage;
    }
    public ObjectDataStorage getDisplayObjectDataStorage(){
        return displayObjectDataStorage;
    }
    /**
     * Delegates to clearDisplayObjectDataStorage on the ObjectDataStorage, which is a different
     * clear method from the one used for objectDataStorage.
     */
    public void clearDisplayObjectDataStorage(){
        if (displayObjectDataStorage != null){
            displayObjectDataStorage.clearDisplayObjectDataStorage();
        }
    }

    /**
    *The Logfile data
    */
    public String logSt;
    /**
     * Events parsed from the log text. setLogSt replaces it; clearEventVector and dispose set it
     * to null.
     */
    public Vector logEventVector = new Vector();
    /**
     * The raw text is stored before parsing, so logSt holds the new text even when parsing fails.
     */
    public void setLogSt(String logSt){
        this.logSt = logSt;
        SessionLogReplayParser sessionLogReplayParser = new SessionLogReplayParser();
        try{
            // The log text is passed as both arguments of parseLog. If parsing throws, the
            // exception is printed and logEventVector is replaced by an empty Vector, so no
            // events of an earlier log remain.
            sessionLogReplayParser.parseLog(logSt, logSt);
            logEventVector = sessionLogReplayParser.getEventVector();
        }catch( Exception e ){
            e.printStackTrace();
            logEventVector = new Vector();
        }
    }
    public String getLogSt(){
        return logSt;
    }
    /**
     * After this, logEventVector is null rather than empty, and callers must handle null until
     * setLogSt runs again.
     */
    public void clearEventVector(){
        logEventVector = null;
    }

    /**
    * Stores the different Symbols that can be put on
    * the map by the player and its properties
    */
    public SymbolTypeStorage symbolTypeStorage;
    /**
     * Loggers are initialised on the new storage, so a null argument throws after assignment.
     */
    public void setSymbolTypeStorage(SymbolTypeStorage symbolTypeStorage){
        this.symbolTypeStorage = symbolTypeStorage;
        symbolTypeStorage.initLoggers();
    }
    public SymbolTypeStorage getSymbolTypeStorage(){
        return symbolTypeStorage;
    }
    public void clearSymbolTypeStorage(){
        if (symbolTypeStorage != null){
            symbolTypeStorage.clearSymbolTypeStorage();
        }
    }

    /**
    * A Class for storing the different Rules
    * specifying the how symbols are sended or are
    * visible on the map for roles.
    */
    public SymbolRuleStorage symbolRuleStorage;
    /**
     * Loggers are initialised as with symbol types. makeAllObjectsReady fills the rules only when
     * the map symbols module is on.
     */
    public void setSymbolRuleStorage(SymbolRuleStorage symbolRuleStorage){
        this.symbolRuleStorage = symbolRuleStorage;
        symbolRuleStorage.initLoggers();
    }
    public SymbolRuleStorage getSymbolRuleStorage(){
        return symbolRuleStorage;
    }
    public void clearSymbolRuleStorage(){
        if (symbolRuleStorage != null){
            symbolRuleStorage.clearSymbolRuleStorage();
        }
    }


    /**
    * A Class for storing the different user interface layouts
    * they specify what is displayed in the user interface
    * and how it is displayed as well as in which situation the layout is displayed
    */
    private Hashtable userInterfaceLayoutStorageHT;
    /**
     * Replaces the layout table. getAllUserInterfaceLayoutNames takes its names from the table's
     * keys.
     */
    public void setUserInterfaceLayoutStorageHT(Hashtable ht){
        try{
            userInterfaceLayoutStorageHT = ht;
        }catch(Exception e){}
    }
    public Hashtable getUserInterfaceLayoutStorageHT(){
        return userInterfaceLayoutStorageHT;
    }
    /**
     * Copies every key of the layout table into an array sized from the table, casting each key to
     * String, so every key must be a String. The order follows the Hashtable's enumeration, not
     * insertion order. With no table the result is an empty array, which checkConfiguration then
     * passes to the role check as the list of known layouts.
     */
    public String[] getAllUserInterfaceLayoutNames() {
        if (userInterfaceLayoutStorageHT != null) {
            int size = userInterfaceLayoutStorageHT.size();
            String[] names = new String[size];
            int i = 0;
            Enumeration enumer = userInterfaceLayoutStorageHT.keys();
            while (enumer.hasMoreElements()) {
                names[i] = (String) enumer.nextElement();
                i++;
            }
            return names;
        } else {
            return new String[0];
        }
    }
    /**
     * Drops the table, so getAllUserInterfaceLayoutNames then returns an empty array.
     */
    public void cleaUserInterfaceLayoutStorageHT(){
        userInterfaceLayoutStorageHT = null;
    }

    /**
    * A Class for the mailConfig. The mailConfig specifys how
    * the Mail user interface is displayed
    */
    private Hashtable mailConfigHT;
    /**
     * checkMailConfiguration reads the LineWrap entry of this table under the upper-case key
     * LINEWRAP.
     */
    public void setMailConfigHT(Hashtable mailConfigHT){
        this.mailConfigHT = mailConfigHT;
    }
    public Hashtable getMailConfigHT(){
        return mailConfigHT;
    }
    /**
     * After this, checkMailConfiguration reports a LineWrap error with an empty value, because the
     * lookup fails before any value is read.
     */
    public void clearMailConfigHT(){
        mailConfigHT = null;
    }

    /**
    * A Class for the Diary Storage.
    * Contains the image name, language name and line wrap setting for the diary dialogue
    */
     private Hashtable diaryConfigHT;
     /**
      * checkDiaryConfiguration reads this table's LINEWRAP entry under the same rules as the mail
      * table.
      */
     public void setDiaryConfigHT(Hashtable diaryConfigHT){
         this.diaryConfigHT = diaryConfigHT;
     }
     public Hashtable getDiaryConfigHT(){
         return diaryConfigHT;
     }
     public void clearDiaryConfigHT(){
         diaryConfigHT = null;
     }

    /**
    * A Class for the sessionControlConfig. The sessionControlConfig specifys how
    * the user interface buttons and main menu buttons/JMenu are displayed
    */
    private Hashtable sessionControlConfigElement;
    public void setSessionControlConfigElement(Hashtable sessionControlConfigElement){
        this.sessionControlConfigElement = sessionControlConfigElement;
    }
    public void clearSessionControlConfigElement(){
        sessionControlConfigElement = null;
    }

    /**
    * The session information from the session config
    */
	public static final String[] sessionInfoKeys = { "C3FireVersion",
		"LogVersion", "LicenseID", "SessionIDName",
		"SessionTime", "ExperimentGroup", "ExperimentName",
		"ConditionNumber", "ConditionName", "SessionType",
		"SessionNumber", "SessionName", "SessionConfigFileName",
		"SessionScenarioFileName", "SessionPicDirectory",
		"GroupNumber", "GroupNumberInGroupType", "GroupNumberInCondition",
		"GroupName", "GroupTypeNumber", "GroupType",
		"ServerNumber", "ServerName" };
    /**
     * Session metadata read by createSessionInfoSt. Eighteen named keys are looked up directly,
     * and any other key is appended as an extra attribute unless it matches an entry of
     * sessionInfoKeys. doInit starts it as an empty table; clearSessionInfoHT and dispose set it
     * to null, after which createSessionInfoSt throws.
     */
    private Hashtable sessionInfoHT;
    public void setSessionInfoHT(Hashtable sessionInfoHT){
        this.sessionInfoHT = sessionInfoHT;
    }
    public Hashtable getSessionInfoHT(){
        return sessionInfoHT;
    }
    public void clearSessionInfoHT(){
        sessionInfoHT = null;
    }
	
	/**
	* The AidGlobalData.
	*/
	private AidGlobalData aidGlobalData;
	public AidGlobalData getAidGlobalData( ) {
		return aidGlobalData;
	}
	public void setAidGlobalData( AidGlobalData aidGlobalData ) {
		this.aidGlobalData = aidGlobalData;
	}
	/**
	 * Replaces any existing instance with a new, unwired AidGlobalData. The previous instance is
	 * not cleared first.
	 */
	public void createAidGlobalData() {
		aidGlobalData = new AidGlobalData();
	}
	public void clearAidGlobalData(){
		if (aidGlobalData != null){
			aidGlobalData.clearAidGlobalData();
		}
	}
	
	/**
	* The AidDataStorage.
	*/
	private AidDataStorage aidDataStorage;
	public void setAidDataStorage( AidDataStorage aidDataStorage ) {
		this.aidDataStorage = aidDataStorage;
	}
	public AidDataStorage getAidDataStorage( ) {
		return aidDataStorage;
	}
	/**
	 * Unlike createScoreUIDataStorage, this gives the new storage no environment or session
	 * reference.
	 */
	public void createAidDataStorage() {
		aidDataStorage = new AidDataStorage();
	}
	public void clearAidDataStorage() {
		if ( aidDataStorage != null ) {
			aidDataStorage.clearAidDataStorage();
		}
	}
	
	/**
	* The BombGlobalData.
	*/
	private BombGlobalData bombGlobalData;
	public BombGlobalData getBombGlobalData( ) {
		return bombGlobalData;
	}
	public void setBombGlobalData( BombGlobalData bombGlobalData ) {
		this.bombGlobalData = bombGlobalData;
	}
	public void createBombGlobalData() {
		bombGlobalData = new BombGlobalData();
	}
	public void clearBombGlobalData() {
		if ( bombGlobalData != null ) {
			bombGlobalData.clearBombGlobalData();
		}
	}
	
	/**
	* The BombDataStorage.
	*/
	private BombDataStorage bombDataStorage;
	public void setBombDataStorage( BombDataStorage bombDataStorage ) {
		this.bombDataStorage = bombDataStorage;
	}
	public BombDataStorage getBombDataStorage( ) {
		return bombDataStorage;
	}
	/**
	 * Like the other bomb create methods, this only constructs a fresh object and drops the old
	 * reference without clearing it.
	 */
	public void createBombDataStorage() {
		bombDataStorage = new BombDataStorage();
	}
	public void clearBombDataStorage() {
		if ( bombDataStorage != null ) {
			bombDataStorage.clearBombDataStorage();
		}
	}

	/**
	* The BombInstanceStorage.
	*/
	private BombInstanceStorage bombInstanceStorage;
	public void setBombInstanceStorage( BombInstanceStorage bombInstanceStorage ) {
		this.bombInstanceStorage = bombInstanceStorage;
	}
	public BombInstanceStorage getBombInstanceStorage( ) {
		return bombInstanceStorage;
	}
	public void createBombInstanceStorage() {
		bombInstanceStorage = new BombInstanceStorage();
	}
	public void clearBombInstanceStorage() {
		if ( bombInstanceStorage != null ) {
			bombInstanceStorage.clearBombInstanceStorage();
		}
	}
	
	/**
	* The BuildingStorage
	*/
	private BuildingDataStorage buildingDataStorage;
	public void setBuildingDataStorage( BuildingDataStorage buildingDataStorage ) {
		this.buildingDataStorage = buildingDataStorage;
	}
	public BuildingDataStorage getBuildingDataStorage( ) {
		return buildingDataStorage;
	}
	/**
	 * Builds an empty storage; the session does not fill it anywhere in makeAllObjectsReady.
	 */
	public void createBuildingDataStorage() {
		buildingDataStorage = new BuildingDataStorage();
	}
	public void clearBuildingDataStorage() {
		if ( buildingDataStorage != null ) {
			buildingDataStorage.clearBuildingDataStorage();
		}
	}
	
	/**
	* The FuelDataStorage.
	*/
	private FuelDataStorage fuelDataStorage;
	public void setFuelDataStorage( FuelDataStorage fuelDataStorage ) {
		this.fuelDataStorage = fuelDataStorage;
	}
	public FuelDataStorage getFuelDataStorage( ) {
		return fuelDataStorage;
	}
	public void createFuelDataStorage() {
		fuelDataStorage = new FuelDataStorage();
	}
	public void clearFuelDataStorage(){
		if (fuelDataStorage != null){
			fuelDataStorage.clearFuelDataStorage();
		}
	}
	
	/**
	* The FuelGlobalData.
	*/
	private FuelGlobalData fuelGlobalData;
	public FuelGlobalData getFuelGlobalData( ) {
		return fuelGlobalData;
	}
	public void setFuelGlobalData( FuelGlobalData fuelGlobalData ) {
		this.fuelGlobalData = fuelGlobalData;
	}
	public void createFuelGlobalData() {
		fuelGlobalData = new FuelGlobalData();
	}
	public void clearFuelGlobalData(){
		if (fuelGlobalData != null){
			fuelGlobalData.clearFuelGlobalData();
		}
	}
    
	/**
	* The ItemDataStorage.
	*/
	private ItemDataStorage itemDataStorage;
	public void setItemDataStorage( ItemDataStorage itemDataStorage ) {
		this.itemDataStorage = itemDataStorage;
	}
	public ItemDataStorage getItemDataStorage(){
		return itemDataStorage;
	}
	public void createItemDataStorage() {
		itemDataStorage = new ItemDataStorage();
	}
	public void clearItemDataStorage(){
		if (itemDataStorage != null){
			itemDataStorage.clearItemDataStorage();
		}
	}
	
	/**
	* The ItemGlobalData.
	*/
	private ItemGlobalData itemGlobalData;
	public ItemGlobalData getItemGlobalData(){
		return itemGlobalData;
	}
	public void setItemGlobalData( ItemGlobalData itemGlobalData ) {
		this.itemGlobalData = itemGlobalData;
	}
	public void createItemGlobalData() {
		itemGlobalData = new ItemGlobalData();
	}
	public void clearItemGlobalData() {
		if (itemGlobalData != null){
			itemGlobalData.clearItemGlobalData();
		}
	}
	
	/**
	* The MoneyDataStorage.
	*/
	private MoneyDataStorage moneyDataStorage;
	public void setMoneyDataStorage( MoneyDataStorage moneyDataStorage ) {
		this.moneyDataStorage = moneyDataStorage;
	}
	public MoneyDataStorage getMoneyDataStorage( ) {
		return moneyDataStorage;
	}
	public void createMoneyDataStorage() {
		moneyDataStorage = new MoneyDataStorage();
	}
	public void clearMoneyDataStorage(){
		if (moneyDataStorage != null){
			moneyDataStorage.clearMoneyDataStorage();
		}
	}

	/**
	* The MoneyGlobalData.
	*/
	private MoneyGlobalData moneyGlobalData;
	public MoneyGlobalData getMoneyGlobalData() {
		return moneyGlobalData;
	}
	public void setMoneyGlobalData( MoneyGlobalData moneyGlobalData ) {
		this.moneyGlobalData = moneyGlobalData;
	}
	public void createMoneyGlobalData() {
		moneyGlobalData = new MoneyGlobalData();
	}
	public void clearMoneyGlobalData(){
		if (moneyGlobalData != null){
			moneyGlobalData.clearMoneyGlobalData();
		}
	}
	
	/**
	* The SupplyDataStorage.
	*/
	private SupplyDataStorage supplyDataStorage;
	public void setSupplyDataStorage( SupplyDataStorage supplyDataStorage ) {
		this.supplyDataStorage = supplyDataStorage;
	}
	public SupplyDataStorage getSupplyDataStorage() {
		return supplyDataStorage;
	}
	public void createSupplyDataStorage() {
		supplyDataStorage = new SupplyDataStorage();
	}
	public void clearSupplyDataStorage(){
		if (supplyDataStorage != null){
			supplyDataStorage.clearSupplyDataStorage();
		}
	}
	
	/**
	* The SupplyGlobalData.
	*/
	private SupplyGlobalData supplyGlobalData;
	public SupplyGlobalData getSupplyGlobalData() {
		return supplyGlobalData;
	}
	public void setSupplyGlobalData( SupplyGlobalData supplyGlobalData ) {
		this.supplyGlobalData = supplyGlobalData;
	}
	public void createSupplyGlobalData() {
		supplyGlobalData = new SupplyGlobalData();
	}
	public void clearSupplyGlobalData() {
		if (supplyGlobalData != null){
			supplyGlobalData.clearSupplyGlobalData();
		}
	}
	
	/**
	* The EquipmentDataStorage.
	*/
	private EquipmentDataStorage equipmentDataStorage;
	public void setEquipmentDataStorage( EquipmentDataStorage equipmentDataStorage ) {
		this.equipmentDataStorage = equipmentDataStorage;
	}
	public EquipmentDataStorage getEquipmentDataStorage( ) {
		return equipmentDataStorage;
	}
	public void createEquipmentDataStorage() {
		equipmentDataStorage = new EquipmentDataStorage();
	}
	public void clearEquipmentDataStorage(){
		if (equipmentDataStorage != null){
			equipmentDataStorage.clearEquipmentDataStorage();
		}
	}
	
	/**
	 * The EquipmentTypeStorage
	 */
	private EquipmentTypeStorage equipmentTypeStorage;
	public void setEquipmentTypeStorage( EquipmentTypeStorage equipmentTypeStorage ) {
		this.equipmentTypeStorage = equipmentTypeStorage;
	}
	public EquipmentTypeStorage getEquipmentTypeStorage( ) {
		return equipmentTypeStorage;
	}
	public void createEquipmentTypeStorage() {
		equipmentTypeStorage = new EquipmentTypeStorage();
	}
	public void clearEquipmentTypeStorage(){
		if( equipmentTypeStorage != null ) {
			equipmentTypeStorage.clearEquipmentTypeStorage();
		}
	}
	
	/**
	* The ScoreUIDataStorage.
	*/
	private ScoreUIDataStorage scoreUIDataStorage;
	public void setScoreUIDataStorage( ScoreUIDataStorage scoreUIDataStorage ) {
		this.scoreUIDataStorage = scoreUIDataStorage;
	}
	public ScoreUIDataStorage getScoreUIDataStorage( ) {
		return scoreUIDataStorage;
	}
	/**
	 * Unlike the plain create methods for aid, bomb, fuel and similar data, this wires the new
	 * storage with the environment and this session, so systemObjects_SetEnv must already have
	 * run. doInit calls this, so the score storage exists from the start.
	 */
	public void createScoreUIDataStorage() {
		scoreUIDataStorage = new ScoreUIDataStorage();
		scoreUIDataStorage.setEnv( systemObjects_Env );
		scoreUIDataStorage.setSessionData( this );
	}
	public void clearScoreUIDataStorage() {
		if ( scoreUIDataStorage != null ) {
			scoreUIDataStorage.clearScoreUIDataStorage();
		}
	}

	/**
	* The TeamDataStorage.
	*/
	private TeamDataStorage teamDataStorage;
	public void setTeamDataStorage( TeamDataStorage teamDataStorage ) {
		this.teamDataStorage = teamDataStorage;
	}
	public TeamDataStorage getTeamDataStorage( ) {
		return teamDataStorage;
	}
	public void createTeamDataStorage() {
		teamDataStorage = new TeamDataStorage();
	}
	public void clearTeamDataStorage() {
		if ( teamDataStorage != null ) {
			teamDataStorage.clearTeamDataStorage();
		}
	}

	/**
	 * The TransportDataStorage.
	 */
	private TransportDataStorage transportDataStorage;
	public void setTransportDataStorage( TransportDataStorage transportDataStorage ) {
		this.transportDataStorage = transportDataStorage;
	}
	public TransportDataStorage getTransportDataStorage( ) {
		return transportDataStorage;
	}
	public void createTransportDataStorage() {
		transportDataStorage = new TransportDataStorage();
	}
	public void clearTransportDataStorage(){
		if (transportDataStorage != null){
			transportDataStorage.clearTransportDataStorage();
		}
	}
	
	/**
	 * The TransportGlobalData.
	 */
	private TransportGlobalData transportGlobalData;
	public TransportGlobalData getTransportGlobalData() {
		return transportGlobalData;
	}
	public void setTransportGlobalData( TransportGlobalData transportGlobalData ) {
		this.transportGlobalData = transportGlobalData;
	}
	public void createTransportGlobalData() {
		transportGlobalData = new TransportGlobalData();
	}
	public void clearTransportGlobalData(){
		if (transportGlobalData != null){
			transportGlobalData.clearTransportGlobalData();
		}
	}
	
	/**
	* The WaterDataStorage.
	*/
	private WaterDataStorage waterDataStorage;
	public void setWaterDataStorage( WaterDataStorage waterDataStorage ) {
		this.waterDataStorage = waterDataStorage;
	}
	public WaterDataStorage getWaterDataStorage() {
		return waterDataStorage;
	}
	public void createWaterDataStorage() {
		waterDataStorage = new WaterDataStorage();
	}
	public void clearWaterDataStorage(){
		if (waterDataStorage != null){
			waterDataStorage.clearWaterDataStorage();
		}
	}

	/**
	* The WaterGlobalData.
	*/
	private WaterGlobalData waterGlobalData;
	public WaterGlobalData getWaterGlobalData() {
		return waterGlobalData;
	}
	public void setWaterGlobalData( WaterGlobalData waterGlobalData ) {
		this.waterGlobalData = waterGlobalData;
	}
	public void createWaterGlobalData() {
		waterGlobalData = new WaterGlobalData();
	}
	public void clearWaterGlobalData(){
		if (waterGlobalData != null){
			waterGlobalData.clearWaterGlobalData();
		}
	}
	
	/**
	 * StationDataStorage
	 */
	private StationDataStorage stationDataStorage;
	/**
	 * There is no create method for this storage and doInit does not build it, so it must be
	 * supplied here before makeAllObjectsReadyForRole, makeAllObjectsReady or checkConfiguration
	 * use it with the station, rescue service or tracer module enabled.
	 */
	public void setStationDataStorage( StationDataStorage stationDataStorage ) {
		this.stationDataStorage = stationDataStorage;
	}
	public StationDataStorage getStationDataStorage() {
		return stationDataStorage;
	}
	public void clearStationDataStorage(){
		if( stationDataStorage != null ) {
			stationDataStorage.clearStationDataStorage();
		}
	}
	
	/**
	 * Manager for Stations
	 */
	private ItemObjectMgr itemObjectMgr;
	/**
	 * Stores the ItemObjectMgr that getItemObjectMgr returns. makeAllObjectsReady overwrites it
	 * with a freshly initialised instance when the rescue service module is enabled.
	 */
	public void setStationMgr( ItemObjectMgr itemObjectMgr ) {
		this.itemObjectMgr = itemObjectMgr; 
	}
	public ItemObjectMgr getItemObjectMgr() {
		return itemObjectMgr;
	}

    /**
    * VehicleDataStorage.
    */
    private VehicleDataStorage vehicleDataStorage;
    /**
     * Must be set before makeAllObjectsReady or makeAllObjectsReadyForRole when the vehicle,
     * rescue service or tracer module is on, because those call it without a null check.
     */
    public void setVehicleDataStorage( VehicleDataStorage vehicleDataStorage ) {
        this.vehicleDataStorage = vehicleDataStorage;
    }
    public VehicleDataStorage getVehicleDataStorage() {
        return vehicleDataStorage;
    }
    public void clearVehicleDataStorage() {
        if (vehicleDataStorage != null) {
            vehicleDataStorage.clearVehicleDataStorage();
        }
    }
    
    /**
     * ZoneDataStorage
     */
    private ZoneDataStorage zoneDataStorage;
    public void setZoneDataStorage(ZoneDataStorage zoneDataStorage){
        this.zoneDataStorage = zoneDataStorage;
    }
    public ZoneDataStorage getZoneDataStorage(){
        return zoneDataStorage;
    }
    public void clearZoneDataStorage(){
        if(zoneDataStorage != null){
            zoneDataStorage.clearZoneDataStorage();
        }
    }
    
    /**
    * The VehicleMgr.
    */
    private VehicleMgrClient vehicleMgrClient;
    public VehicleMgrClient getVehicleMgrClient() {
        return vehicleMgrClient;
    }
    public void setVehicleMgrClient( VehicleMgrClient vehicleMgrClient ) {
        this.vehicleMgrClient = vehicleMgrClient;
    }
    public void clearVehicleMgrClient() {
        if (vehicleMgrClient != null) {
            vehicleMgrClient.clearVehicleMgrClient();
        }
    }

    /**
    * VehicleActivityDataStorage.
    */
    private VehicleActivityDataStorage vehicleActivityDataStorage;
    public void setVehicleActivityDataStorage( VehicleActivityDataStorage vehicleActivityDataStorage ) {
        this.vehicleActivityDataStorage = vehicleActivityDataStorage;
    }
    public VehicleActivityDataStorage getVehicleActivityDataStorage() {
        return vehicleActivityDataStorage;
    }
    public void clearVehicleActivityDataStorage() {
        if (vehicleActivityDataStorage != null) {
            vehicleActivityDataStorage.clearVehicleActivityDataStorage();
        }
    }

    /**
    * VehicleEquipmentDataStorage.
    */
    private VehicleEquipmentDataStorage vehicleEquipmentDataStorage;
    public void setVehicleEquipmentDataStorage( VehicleEquipmentDataStorage vehicleEquipmentDataStorage ) {
        this.vehicleEquipmentDataStorage = vehicleEquipmentDataStorage;
    }
    public VehicleEquipmentDataStorage getVehicleEquipmentDataStorage() {
        return vehicleEquipmentDataStorage;
    }
    public void clearVehicleEquipmentDataStorage() {
        if (vehicleEquipmentDataStorage != null) {
            vehicleEquipmentDataStorage.clearVehicleEquipmentDataStorage();
        }
    }

    /**
     * PersonnelDataStorage
     */
     private PersonnelDataStorage personnelDataStorage;
     public void setPersonnelDataStorage( PersonnelDataStorage personnelDataStorage ) {
         this.personnelDataStorage = personnelDataStorage;
     }
     public PersonnelDataStorage getPersonnelDataStorage(){
         return personnelDataStorage;
     }
     public void clearPersonnelDataStorage(){
         if( personnelDataStorage != null ) {
             personnelDataStorage.clearPersonnelDataStorage();
         }
     }

    /**
     * PersonnelMgr
     */
     private PersonnelMgr personnelMgr;
     /**
      * makeAllObjectsReady replaces this with a new PersonnelMgr when the rescue service or tracer
      * module is enabled, so a manager set here survives only when neither module is on.
      */
     public void setPersonnelMgr( PersonnelMgr personnelMgr ) {
         this.personnelMgr = personnelMgr;
     }
     public PersonnelMgr getPersonnelMgr(){
         return personnelMgr;
     }

    /**
     * LocationDataStorage
     */
     private LocationDataStorage locationDataStorage;
     /**
      * makeAllObjectsReady calls setAllLocationDatasInTheSession on this storage whatever the
      * modules, so it must be set before that call. Otherwise the resulting exception aborts every
      * later step there.
      */
     public void setLocationDataStorage( LocationDataStorage locationDataStorage ) {
         this.locationDataStorage = locationDataStorage;
     }
     public LocationDataStorage getLocationDataStorage(){
         return locationDataStorage;
     }
     public void clearLocationDataStorage(){
         if( locationDataStorage != null ) {
             locationDataStorage.clearLocationDataStorage();
         }
     }
     
    /**
     * LocationMgr
     */
     private LocationMgr locationMgr;
     /**
      * Overwritten by a new LocationMgr at the end of each makeAllObjectsReady that gets that far.
      */
     public void setLocationMgr( LocationMgr locationMgr ) {
         this.locationMgr = locationMgr;
     }
     public LocationMgr getLocationMgr(){
         return locationMgr;
     }

     /**
     * The CompetenceDataStorage
      */
     private PersonnelCompetenceDataStorage personnelCompetenceDataStorage;
     public void setPersonnelCompetenceDataStorage( PersonnelCompetenceDataStorage personnelCompetenceDataStorage ) {
         this.personnelCompetenceDataStorage = personnelCompetenceDataStorage;
     }
     public PersonnelCompetenceDataStorage getPersonnelCompetenceDataStorage(){
         return personnelCompetenceDataStorage;
     }
     public void clearPersonnelCompetenceDataStorage(){
         if( personnelCompetenceDataStorage != null ) {
             personnelCompetenceDataStorage.clearPersonnelCompetenceDataStorage();
         }
     }

    /**
     * The RoleDataStorage
      */
     private PersonnelRoleDataStorage personnelRoleDataStorage;
     public void setPersonnelRoleDataStorage( PersonnelRoleDataStorage personnelRoleDataStorage ) {
         this.personnelRoleDataStorage = personnelRoleDataStorage;
     }
     public PersonnelRoleDataStorage getPersonnelRoleDataStorage(){
         return personnelRoleDataStorage;
     }
     public void clearPersonnelRoleDataStorage(){
         if( personnelRoleDataStorage != null ) {
             personnelRoleDataStorage.clearPersonnelRoleDataStorage();
         }
     }

    /**
     * The PersonnelActivityDataStorage
     */
     private PersonnelActivityDataStorage personnelActivityDataStorage;
     public void setPersonnelActivityDataStorage( PersonnelActivityDataStorage personnelActivityDataStorage ) {
         this.personnelActivityDataStorage = personnelActivityDataStorage;
     }
     public PersonnelActivityDataStorage getPersonnelActivityDataStorage(){
         return personnelActivityDataStorage;
     }
     public void clearPersonnelActivityDataStorage(){
         if( personnelActivityDataStorage != null ) {
             personnelActivityDataStorage.clearPersonnelActivityDataStorage();
         }
     }

     /**
      * The AssignmentDataStorage
      */
      private AssignmentDataStorage assignmentDataStorage;
      /**
       * Handed to the vehicle manager's configuration check, the personnel manager and the
       * assignment manager in makeAllObjectsReady; AssignmentMgr also receives it as its own
       * storage.
       */
      public void setAssignmentDataStorage( AssignmentDataStorage assignmentDataStorage ) {
          this.assignmentDataStorage = assignmentDataStorage;
      }
      public AssignmentDataStorage getAssignmentDataStorage(){
          return assignmentDataStorage;
      }
      public void clearAssignmentDataStorage(){
          if( assignmentDataStorage != null ) {
              assignmentDataStorage.clearAssignmentDataStorage();
          }
      }

      /**
      * The AssignmentMgr.
       */
      private AssignmentMgr assignmentMgr;
      /**
       * makeAllObjectsReady replaces this with a new, initialised AssignmentMgr when the rescue
       * service or tracer module is enabled.
       */
      public void setAssignmentMgr( AssignmentMgr assignmentMgr ) {
          this.assignmentMgr = assignmentMgr;
      }
      public AssignmentMgr getAssignmentMgr(){
          return assignmentMgr;
      }

   /**
	* Initialises all inner objects.
	* Executed once at creation time.
	*/
	public void doInit(Environment env, Managers systemObjects_Mgrs) {
		// Everything runs in one try block. If a constructor or init call throws, the exception is
		// printed and logged as severe through env. Storages created before the failure remain,
		// and the later ones keep their old values.
		try {
			// Managers are stored first because the wiring calls below read systemObjects_Mgrs.
			// The environment is not stored here, so storages given systemObjects_Env get whatever
			// systemObjects_SetEnv set earlier.
			systemObjects_SetManagers(systemObjects_Mgrs);
			
			//create and init some classes that dose not depend on the session
			fireSimulationData = new FireSimulationData();
			// The unit simulation receives the env parameter directly, not systemObjects_Env.
			unitSimulationData = new UnitSimulationData();
            unitSimulationData.setEnv(env);
			unitSimulationData.setManagers(systemObjects_Mgrs);
            roleDataStorage = new RoleDataStorage();
			roleDataStorage.systemObjects_SetEnv(systemObjects_Env);
			roleDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			roleDataStorage.systemObjects_SetSessionData(this);
            // The unit storage, unit info display and fire state type storages receive the env
            // argument, while the role and mail group storages receive the stored
            // systemObjects_Env. Both sets get the same environment only if systemObjects_SetEnv
            // was called with env.
            unitDataStorage = new UnitDataStorage();
            unitDataStorage.systemObjects_SetEnv(env);
			unitDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			unitDataStorage.systemObjects_SetSessionData(this);
            mailGroupStorage = new MailGroupStorage();
			mailGroupStorage.systemObjects_SetEnv(systemObjects_Env);
			mailGroupStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			mailGroupStorage.systemObjects_SetSessionData(this);
            // The mail group storage is initialised with doInitClient right after wiring, so its
            // init already has the environment, managers and session.
            mailGroupStorage.doInitClient();
            unitInfoDisplayStorage = new UnitInfoDisplayStorage();
            unitInfoDisplayStorage.systemObjects_SetEnv(env);
			unitInfoDisplayStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			// As with mail groups, init runs only after environment and managers have been handed
			// over.
			unitInfoDisplayStorage.doInit();
            // The remaining objects are constructed without session wiring. Object types and
            // objects get their loggers now, while the other storages are filled later by
            // makeAllObjectsReady or replaced through setters.
            managerData = new ManagerData();
            fireStateTypeStorage = new FireStateTypeStorage();
			fireStateTypeStorage.systemObjects_SetEnv(env);
			fireStateTypeStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			fireStateTypeStorage.systemObjects_SetSessionData(this);
			objectTypeStorage = new ObjectTypeStorage();
			objectTypeStorage.initLoggers();
			objectDataStorage = new ObjectDataStorage();
			objectDataStorage.initLoggers();
			displayObjectDataStorage = new ObjectDataStorage();
			destroyEffectStorage = new DestroyEffectStorage();
			fireSpreadFieldStorage = new FireSpreadFieldStorage();
			symbolTypeStorage = new SymbolTypeStorage();
			symbolRuleStorage = new SymbolRuleStorage();
			// Session info starts as an empty table, so createSessionInfoSt can run even when no
			// setter has supplied one.
			sessionInfoHT = new Hashtable();
            // Runs after the managers are stored, and wires the score storage with
            // systemObjects_Env and this session.
            createScoreUIDataStorage();

            // Links the role storage to the unit storage only after both exist. setUnitDataStorage
            // does not repeat this call.
            roleDataStorage.setUnitDataStorage(unitDataStorage);
		}
		catch (Exception e) {
			e.printStackTrace();
			env.getErrorLog().severe("Error: "+e.toString());
		}
	}

    /**
     * Runs the same two disposal steps as dispose when the object is finalised. After an earlier
     * dispose, roleDataStorage is already null, so a second run only reassigns nulls.
     */
    protected void finalize(){
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
     * This and finalize do the same work. Created objects are disposed first, then given
     * references are dropped.
     */
    public void dispose(){
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    /**
    * Removes the reference for all given Objects.
    * No Object is disposed, but all references of them are delited.
    */
    private void disposeAllGivenObjects(){
        // Afterwards isSessionInitialised and sessionState are null, so code that unboxes them
        // throws, and getters of the cleared storages return null. systemObjects_Env, the vehicle,
        // station, personnel and location storages and the various global data objects are not
        // touched here.
        sessionConfigFileSt = null;
        displayObjectDataStorage = null;
        isSessionInitialised = null;
        logEventVector = null;
        logSt = null;
        symbolRuleStorage = null;
        symbolTypeStorage = null;
        moduleData = null;
        objectDataStorage = null;
        objectTypeStorage = null;
        scenarioFileSt = null;
        sessionID = null;
        sessionState = null;
        diaryConfigHT = null;
        fireSimulationData = null;
        fireStateTypeStorage = null;
        mailConfigHT = null;
        unitDataStorage = null;
        unitInfoDisplayStorage = null;
        managerData = null;
        userInterfaceLayoutStorageHT = null;
        displayObjectDataStorage = null;
        logEventVector = null;
        symbolRuleStorage = null;
        symbolTypeStorage = null;
        personDataStorage = null;
        personTypeStorage = null;
        destroyEffectStorage = null;
        diaryConfigHT = null;
        fireSimulationData = null;
        fireStateTypeStorage = null;
        fireSpreadFieldStorage = null;
        mailConfigHT = null;
        roleDataStorage = null;
        unitDataStorage = null;
        userInterfaceLayoutStorageHT = null;
        sessionInfoHT = null;
        systemObjects_Mgrs = null;
    }

    /**
    * removes and disposes all objects in the systemObjects_SessionData that this class has created itself
    */
    private void disposeAllCreatedObjects(){
        // Only the role storage is disposed member by member before its reference is dropped. This
        // runs before disposeAllGivenObjects, which then finds the field already null.
        if (roleDataStorage != null){
            roleDataStorage.disposeAllMembers();
            roleDataStorage = null;
        }
    }

	/**
	*	Loads the Images from the given codebase.
	*@param oc Codebase of the Object.
	*@param ByteSize Size of the images.
	*/
	public void loadImages(URL oc, int ByteSize) {
		// Loads images for fire state types, object types, symbol types and units from the
		// codebase, then map images with the module flags. Nothing is caught, so a missing storage
		// or map manager throws to the caller and skips the remaining loads.
		fireStateTypeStorage.loadImages(oc,ByteSize);
		objectTypeStorage.loadImages(oc,ByteSize);
        symbolTypeStorage.loadImages(oc,ByteSize);
        unitDataStorage.loadImages(oc, ByteSize);
		systemObjects_Mgrs.getMapMgr().getMapDataStorage().loadImages(oc, ByteSize, moduleData);
	}

	/**
	 * Same order as the URL variant but reading files. The storage images come from
	 * imageDirectory, while map images come from mapDirectory.
	 */
	public void loadImages(String imageDirectory, String mapDirectory, int bytesPerColor) {
		fireStateTypeStorage.loadImageFilse(imageDirectory,bytesPerColor);
		objectTypeStorage.loadImageFilse(imageDirectory,bytesPerColor);
        symbolTypeStorage.loadImageFilse(imageDirectory,bytesPerColor);
        unitDataStorage.loadImageFilse(imageDirectory, bytesPerColor);
		systemObjects_Mgrs.getMapMgr().getMapDataStorage().loadImages(mapDirectory, bytesPerColor, moduleData);
	}


    /**
    * creates the Objects that are stored in this session for the given role
    */
    public void makeAllObjectsReadyForRole(RoleData roleData){
		//side effects detected: roleData
        try{
            // *** The Missile Module ***
            if (moduleData.useModuleMissile) {
                // Client-side readiness hooks of the module managers run first, each only when its
                // flag is set.
                systemObjects_Mgrs.getMissileDataMgr().doInitMakeObjectsReadyAtClient();
                systemObjects_Mgrs.getMissileTypeMgr().doInitMakeObjectsReadyAtClient();
            }

            // *** The OSM2 Module ***
            if (moduleData.useModuleOSM2){
                systemObjects_Mgrs.getOSM2Mgr().doInitMakeObjectsReadyAtClient();
            }

            // *** The ComUI Module ***
            if (moduleData.useModuleComUI){
                systemObjects_Mgrs.getComUIMgr().doInitMakeObjectsReadyAtClient();
            }

            // *** The OSM2 Module ***
            if (moduleData.useModuleOSM2){
                for (int i = 0; i < systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray().length; i++){
                }
            }

            // *** The XPlane Module ***
            if( moduleData.useModuleXPlane ) {
                systemObjects_Mgrs.getXPlaneMgr().doInitMakeObjectsReadyAtClient();
            }
            // *** The Vehicle Module ***
            unitDataStorage.createUnitDataArray();
            // The unit array has just been rebuilt, and the vehicle and station lists are filled
            // before any control flags are set, because the branches below mark entries in these
            // arrays.
            if( moduleData.useModuleVehicle ) {
                vehicleDataStorage.setAllVehicleDatasInTheSession();
            }
            if( moduleData.useModuleStation ) {
                stationDataStorage.setAllStationDatasInTheSession();
            }
            
            //arrays must first be created, controlled list only the roles
            // gets the units...
            if( roleData != null ) {
				//side effects detected: roleData
            	roleData.systemObjects_SetEnv(systemObjects_Env);
    			// The role is wired with environment, managers and this session before its control
    			// lists are read.
    			roleData.systemObjects_SetManagers(systemObjects_Mgrs);
    			roleData.systemObjects_SetSessionData(this);
                // Units in the role's control array are marked as controlled. The position and
                // intention palette flags are then set from the role, and the role is given every
                // unit in the session as a sender of information.
                unitDataStorage.setAllUnitsControlVariable( roleData.getControlUnitsArray() );
                unitDataStorage.setAllUnitsDisplayedInPositionPaletteVariable( roleData );
                unitDataStorage.setAllUnitsDisplayedInIntentionPaletteVariable( roleData );
                roleData.setUnitsThatSendInfoToThisRole( unitDataStorage.getAllUnitsInTheSession() );
                if( moduleData.useModuleVehicle ) {
					//side effects detected: moduleData
                   vehicleDataStorage.setAllVehiclesControlVariable( roleData.getControlUnitsArray() );
                }
                if( moduleData.useModuleStation ) {
                    // Stations use the role's controlStations list, while vehicles reuse the
                    // role's control units array.
                    stationDataStorage.setAllStationsControlVariable( roleData.controlStations );
                }
            } else {
				//side effects detected: moduleData
                if( moduleData.useModuleVehicle ) {
                    // Without a role, every vehicle and station named in the storages' ID name
                    // arrays is marked as controlled.
                    vehicleDataStorage.setAllVehiclesControlVariable( vehicleDataStorage.vehicleDataIDNamesArray );
                }
                if( moduleData.useModuleStation ) {
                    stationDataStorage.setAllStationsControlVariable( stationDataStorage.stationDataIDNamesArray );
                }
            }
        }catch (Exception e){
            // Any exception stops the remaining steps and is logged as a warning through
            // systemObjects_Env, which therefore has to be set.
            e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
        }
    }


    /**
    * creates the Objects that are stored in this session
    */
    public void makeAllObjectsReady(URL oc, String imageDirectory, String mapDirectory, Environment env){
		//side effects detected: roleDataStorage,  personTypeStorage,  personDataStorage
        try{
			
			// Module-dependent managers are created and then told that session data exists, before
			// any module hook or storage filling below uses them.
			systemObjects_Mgrs.createAllModuleDependentMgrsWithSessionDataReady(moduleData, this);
			systemObjects_Mgrs.updateAllMgrsWithAllObjectsInSessionDataCreated(moduleData);

			
            // *** The Missle Module ***
            if (moduleData.useModuleMissile) {
                // The missile managers run server-side hooks here, while the other module managers
                // run their client-side hooks in this method too.
                systemObjects_Mgrs.getMissileDataMgr().doInitMakeObjectsReadyAtServer();
                systemObjects_Mgrs.getMissileTypeMgr().doInitMakeObjectsReadyAtServer();
            }

            // *** The OSM2 Module ***
            if (moduleData.useModuleOSM2){
                systemObjects_Mgrs.getOSM2Mgr().doInitMakeObjectsReadyAtClient();
            }

            // *** The ComUI Module ***
            if (moduleData.useModuleComUI){
                systemObjects_Mgrs.getComUIMgr().doInitMakeObjectsReadyAtClient();
            }

            // *** The XPlane Module ***
            if( moduleData.useModuleXPlane ) {
                systemObjects_Mgrs.getXPlaneMgr().doInitMakeObjectsReadyAtClient();
            }

            //loads the config files and create the initial data objects
			if( managerData != null && env != null && managerData.sessionConfigSt != null ){

				// Runs only when manager data, env and a manager config text are all present. The
				// text is parsed into a document, and a fresh SessionConfigTool wired to env and
				// the managers extracts the manager config, session control layout and replay map
				// layout elements.
				managerData.sessionConfigDoc = env.getTools().xmlTool.getDocument(managerData.sessionConfigSt);
				SessionConfigTool sessionConfigTool = new SessionConfigTool();
				sessionConfigTool.setEnv(env);
				sessionConfigTool.setManagers(systemObjects_Mgrs);
				managerData.setManagerConfigElement(sessionConfigTool.getManagerConfig(managerData.sessionConfigDoc));
				managerData.setManagerInterfaceLayoutConfigElement(sessionConfigTool.getManagerConfigSessionControlLayout(managerData.sessionConfigDoc));
				managerData.setManagerReplayUILayoutConfigElement(sessionConfigTool.getManagerReplayConfigSimulationMapLayout(managerData.sessionConfigDoc));

			}

			// *** Map ***
			if( moduleData.useModuleMapLayers ) {
				// With map layers enabled, every loaded map's image layer storage is refreshed
				// before any images are loaded.
				for( int i=0; i<systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray().length; i++ ) {
					systemObjects_Mgrs.getMapMgr().getMapDataStorage().getMapDataArray()[i].getMapImageLayerStorage().doInitUpdate();
				}
			}

            // Images are loaded from the codebase, from directories, or from both when both are
            // given; the size argument is 12 in both calls.
            if (oc != null) {
                loadImages(oc,12);
            }
            if (imageDirectory != null) {
                loadImages(imageDirectory, mapDirectory, 12);
            }
            // Map ID 1 is made current before the managers that depend on map data are created.
            systemObjects_Mgrs.getMapMgr().setCurrentMapIDNr(1);
			
			systemObjects_Mgrs.createAllModuleDependentMgrsWithMapDataReady(moduleData, this);
			
			//these methodes must run on the client so that
			// the correct data folders are set...
			if( env.getClientData() != null ) {
				// On a client, the map manager gets the client's ID and connection. A manager
				// client gets role ID -1, a player with a role gets that role's idNr, and any
				// other client leaves the role ID unchanged.
				systemObjects_Mgrs.getMapMgr().setClientIDNr(env.getClientData().getIDNr() );
				systemObjects_Mgrs.getMapMgr().setConnection(env.getClientData().getConnection() );
				if( ((ClientData)env.getClientData()).getIsManager() ) {
					systemObjects_Mgrs.getMapMgr().setRoleIDNr( -1 );
				} else if( ((ClientData)env.getClientData()).getIsPlayer() &&
						((ClientData)env.getClientData()).getRoleData() != null ) {
					systemObjects_Mgrs.getMapMgr().setRoleIDNr(
							((ClientData)env.getClientData()).getRoleData().idNr );
				}
			}
			// Map objects are made ready after the client settings above, so the map manager
			// already holds the client and role IDs.
			systemObjects_Mgrs.getMapMgr().makeObjectsReady( oc, imageDirectory, env );
			
            //roleDataStorage
            // -----------------------------------------------------------
            roleDataStorage.doInitRedo();
            // The role storage is reset, rewired and its role array built here, because the symbol
            // rules and units below need roleDataStorage with its array in place.
            roleDataStorage.systemObjects_SetEnv(systemObjects_Env);
			roleDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
			roleDataStorage.systemObjects_SetSessionData(this);
			roleDataStorage.createRoleDataArray();


            // *** The DestroyEffect Data ***
			//side effects detected:  destroyEffectStorage
            destroyEffectStorage.setAllDestroyEffectsInTheSession();

            // *** The FireSpreadField Data ***
			//side effects detected:  fireSpreadFieldStorage
            fireSpreadFieldStorage.setAllFireSpreadFieldsInTheSession();

            // *** The ObjectType Data ***
			//side effects detected:  objectTypeStorage
            objectTypeStorage.setAllObjectTypesInTheSession(destroyEffectStorage, fireSpreadFieldStorage);

            // *** The Object data ***
			//side effects detected:  objectDataStorage
            objectDataStorage.initLoggers();
            // Object data is built after the object types, because the fire spread array takes
            // objectTypeStorage; the object matrix is sized from the main map.
            objectDataStorage.createObjectDataArray();
            objectDataStorage.createObjectDataWithFireSpreadFildArray(objectTypeStorage);
            objectDataStorage.createMapObjectMatrix(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
			
            // *** The People Module ***
            if( moduleData.useModulePeople ) {
                // Person types and the person matrix are set up only with the people module, and
                // personTypeStorage and personDataStorage must then exist, for example from
                // createPersonObjects.
                personTypeStorage.initLoggers();
                personTypeStorage.setAllPersonTypesInTheSession();

				//side effects detected: personDataStorage
                personDataStorage.systemObjects_SetEnv(systemObjects_Env);
    			personDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
    			personDataStorage.systemObjects_SetSessionData(this);
                personDataStorage.createMapPersonMatrix( systemObjects_Mgrs.getMapMgr().getMainMap().getSize() );
                personDataStorage.doInitClient(  );
			}

            // *** Fire states ***
			//side effects detected:  fireStateTypeStorage
            fireStateTypeStorage.setAllFireStatesInTheSession();

            // *** The Symbol Data ***
			if ( moduleData.useModuleMapSymbols ) {
            	//side effects detected: symbolRuleStorage
    			symbolRuleStorage.setAllSymbolRulesInTheSession();

                // **   Init SymbolRules    **
				//side effects detected: symbolRuleStorage
    			symbolRuleStorage.initSymbolSendInfo( roleDataStorage, symbolTypeStorage );
			}

            // *** The Unit Data ***
			//side effects detected:  unitDataStorage
            unitDataStorage.createUnitDataArray();
            // Units are built after the role array and the destroy effects exist, because both are
            // passed in here.
            unitDataStorage.setAllUnitsDestroyEffects(destroyEffectStorage);
            unitDataStorage.setAllUnitsSendRoleDatas(roleDataStorage);

            // *** The Fire Field Data ***
            fireSpreadFieldStorage.setMapData(systemObjects_Mgrs.getMapMgr());
            // The fire spread storage is given the map, modules, objects, object types and units
            // before init runs, so these steps must stay after the object, object type and unit
            // steps above.
            fireSpreadFieldStorage.setModuleData(moduleData);
            fireSpreadFieldStorage.setObjectDataStorage(objectDataStorage);
            fireSpreadFieldStorage.setObjectTypeStorage(objectTypeStorage);
            fireSpreadFieldStorage.setUnitDataStorage(unitDataStorage);
            fireSpreadFieldStorage.init();
			
            // *** The UnitInfoDisplayDetails ***
			//side effects detected:  unitInfoDisplayStorage
            unitInfoDisplayStorage.createUnitInfoDisplayDetailStorageArray();

            // *** The UnitInfoDisplayOutline ***
            unitInfoDisplayStorage.createUnitInfoDisplayOutlineStorageArray();

            // *** Location Data ***
			locationDataStorage.setAllLocationDatasInTheSession();

            // *** The ResacueService Module ***
			if( moduleData.useModuleRescueService ) {
				// *** Vehicles ***
				vehicleDataStorage.setAllVehicleDatasInTheSession();

				// In the rescue service branch, vehicles and stations are loaded first. A new
				// ItemObjectMgr is then created with this session and initialised, replacing any
				// instance set through setStationMgr.
				stationDataStorage.setAllStationDatasInTheSession();
				itemObjectMgr = new ItemObjectMgr();
				itemObjectMgr.setSessionData( this );
				itemObjectMgr.doInit();

                // *** Personnel ***
                personnelDataStorage.setAllPersonnelDatasInTheSession();

                // *** Vehicle Equipment ***
                vehicleEquipmentDataStorage.setAllVehicleEquipmentDatasInTheSession();

                // *** Vehicle Activity ***
                vehicleActivityDataStorage.setAllVehicleActivityDatasInTheSession();

                // *** Personnel Activity ***
                personnelActivityDataStorage.setAllPersonnelActivityDatasInTheSession();

                // *** Personnel Competence ***
                personnelCompetenceDataStorage.setAllPersonnelCompetenceDatasInTheSession();

                // *** Personnel Role ***
                personnelRoleDataStorage.setAllPersonnelRoleDatasInTheSession();

				//create mgr objects
				systemObjects_Mgrs.createVehicleMgr();
				// The vehicle manager is created and given the session before its configuration
				// check, which reads the unit, station, personnel, location and assignment
				// storages.
				systemObjects_Mgrs.updateVehicleMgrWithSessionDataReady(this);

        		//side effects detected: systemObjects_Mgrs
				// check all session data and parse the configuration for the vehicle mgr
				systemObjects_Mgrs.getVehicleMgr().configurationInitAndCheckVehicleConfig( unitDataStorage,  stationDataStorage, 
						personnelDataStorage, locationDataStorage, assignmentDataStorage, null);
				
        		//side effects detected: systemObjects_Mgrs
				// check all session data and parse the configuration for the station mgr
				systemObjects_Mgrs.getStationMgr().configurationInitAndCheckStationConfig( vehicleDataStorage, personnelDataStorage,
						locationDataStorage, roleDataStorage, null);
				
			    // The personnel manager is built and wired with managers, env, session and
			    // personnel storage before its configuration check and doInit. The check uses the
			    // station, vehicle, location and assignment storages filled above.
			    personnelMgr = new PersonnelMgr();
			    personnelMgr.setManagers(systemObjects_Mgrs);
			    personnelMgr.setEnv(env);
			    personnelMgr.setSessionData(this);
			    personnelMgr.setPersonnelDataStorage( personnelDataStorage );
        		//side effects detected: personnelMgr
				// check all session data and parse the configuration for the personnel mgr
			    personnelMgr.configurationInitAndCheckPersonnelConfig(stationDataStorage, vehicleDataStorage, 
						locationDataStorage, assignmentDataStorage, null); 
			    personnelMgr.doInit();
				
        		// The assignment manager comes after the personnel manager. It checks its
        		// configuration against the vehicle, personnel and location storages before
        		// doInit.
        		assignmentMgr = new AssignmentMgr();
        		assignmentMgr.setSessionData( this );
        		assignmentMgr.setAssignmentDataStorage( assignmentDataStorage );
        		assignmentMgr.configurationInitAndCheckAssignmentConfig( vehicleDataStorage, personnelDataStorage, locationDataStorage, null);
        		assignmentMgr.doInit();
			}
			
			// *** The Tracer Module ***
			if( moduleData.useModuleTracer ) {
                // *** Vehicles ***
                vehicleDataStorage.setAllVehicleDatasInTheSession();
                // The tracer branch repeats the vehicle-to-assignment sequence of the rescue
                // service branch, adds vehicle image loading with configCheckOutput and a map
                // update, and creates no ItemObjectMgr. With both modules on it runs second, and
                // its managers replace those of the rescue branch.
                stationDataStorage.setAllStationDatasInTheSession();

                // *** Personnel ***
                personnelDataStorage.setAllPersonnelDatasInTheSession();

                // *** Vehicle Equipment ***
                vehicleEquipmentDataStorage.setAllVehicleEquipmentDatasInTheSession();

                // *** Vehicle Activity ***
                vehicleActivityDataStorage.setAllVehicleActivityDatasInTheSession();

                // *** Personnel Activity ***
                personnelActivityDataStorage.setAllPersonnelActivityDatasInTheSession();

                // *** Personnel Competence ***
                personnelCompetenceDataStorage.setAllPersonnelCompetenceDatasInTheSession();

                // *** Personnel Role ***
                personnelRoleDataStorage.setAllPersonnelRoleDatasInTheSession();

                //create mgr objects
                systemObjects_Mgrs.createVehicleMgr();
                systemObjects_Mgrs.updateVehicleMgrWithSessionDataReady(this);

                //side effects detected: systemObjects_Mgrs
                // check all session data and parse the configuration for the vehicle mgr
                systemObjects_Mgrs.getVehicleMgr().configurationInitAndCheckVehicleConfig( unitDataStorage,  stationDataStorage,
                        personnelDataStorage, locationDataStorage, assignmentDataStorage, null);

                //images
                systemObjects_Mgrs.getVehicleMgr().imageLoadAllVehicles(oc, configCheckOutput);

                // The vehicle manager is told about the current map only after its images are
                // loaded.
                systemObjects_Mgrs.getVehicleMgr().doUpdateWhenMapChanged( systemObjects_Mgrs.getMapMgr().getCurrentMap() );

                //side effects detected: systemObjects_Mgrs
                // check all session data and parse the configuration for the station mgr
                systemObjects_Mgrs.getStationMgr().configurationInitAndCheckStationConfig( vehicleDataStorage, personnelDataStorage,
                            locationDataStorage, roleDataStorage, null);

			    personnelMgr = new PersonnelMgr();
			    personnelMgr.setManagers(systemObjects_Mgrs);
			    personnelMgr.setEnv(env);
			    personnelMgr.setSessionData(this);
			    personnelMgr.setPersonnelDataStorage( personnelDataStorage );
        		//side effects detected: personnelMgr
				// check all session data and parse the configuration for the personnel mgr
			    personnelMgr.configurationInitAndCheckPersonnelConfig(stationDataStorage, vehicleDataStorage,
						locationDataStorage, assignmentDataStorage, null);
			    personnelMgr.doInit();

        		assignmentMgr = new AssignmentMgr();
        		assignmentMgr.setSessionData( this );
        		assignmentMgr.setAssignmentDataStorage( assignmentDataStorage );
        		assignmentMgr.configurationInitAndCheckAssignmentConfig( vehicleDataStorage, personnelDataStorage, locationDataStorage, null);
        		assignmentMgr.doInit();
			}

            // A new location manager is created whatever the modules are, after the optional
            // branches have filled the vehicle and personnel storages it checks against.
            locationMgr = new LocationMgr();
            locationMgr.setSessionData( this );
            locationMgr.setLocationDataStorage( locationDataStorage );
            locationMgr.configurationInitAndCheckLocationConfig( vehicleDataStorage, personnelDataStorage, null);
            locationMgr.doInit();
       } catch (Exception e) {
			// A failure anywhere aborts the remaining steps and is logged as a warning through the
			// env parameter.
			env.getErrorLog().warning("Error : "+e.toString());
			e.printStackTrace();
        }
    }

    /**
    * sets the Datas in the given roles so that they only contain data related to their role
    */
    public void setAllRolesData(URL ObjectCodeBase){
        // One try block covers the whole loop, so an exception for one role leaves that role and
        // every later role without their unit and symbol storages.
        try{
			//side effects detected: roleDatas
            RoleData[] roleDatas = roleDataStorage.getRoleDataArray();
            // For each role, a map of the main map's size is created first, because
            // setRolesObjectMapMatrix writes into it.
            for (int i = 0; i < roleDatas.length; i++){
                //Set the roles ObjectMatrix
                roleDatas[i].createMap(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
                setRolesObjectMapMatrix(roleDatas[i], displayObjectDataStorage);

                if( moduleData.useModulePeople ) {
                }

                //create a new UnitDatas array, set the VisibleOnMap variable and load the Images
                UnitDataStorage unitDataStorage = this.unitDataStorage.copyUnitDataStorage();
                // Each role gets the storage returned by copyUnitDataStorage. Its array is built
                // and its images loaded before the visibility and control flags are set from the
                // role's control units. The local variable shadows the field, so these calls go to
                // that returned storage.
                unitDataStorage.createUnitDataArray();
                unitDataStorage.loadImages( ObjectCodeBase, 12 );
                unitDataStorage.setAllUnitsSendRoleDatas( roleDataStorage );
                unitDataStorage.setAllUnitsVisibleOnMap(roleDatas[i].getControlUnitsArray());
                unitDataStorage.setAllUnitsControlVariable( roleDatas[i].getControlUnitsArray() );
                roleDatas[i].setUnitDataStorage( unitDataStorage );

                // Every role starts with a new, initialised symbol storage, replacing any it had.
                roleDatas[i].displayedSymbolStorage = new SymbolDataStorage();
                roleDatas[i].displayedSymbolStorage.doInit();
            }
        }catch (Exception e){
            e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
        }
    }
    /**
     * Writes each object's typeIDNr into the role's objectMapMatrix at the object's x and y
     * position, so objectMapMatrix must already exist. Later objects on the same cell overwrite
     * earlier ones: two objects at (4,7) with types 2 and then 5 leave 5. A position outside the
     * matrix throws; the exception is logged as a warning and the remaining objects are skipped.
     */
    public void setRolesObjectMapMatrix(RoleData rData, ObjectDataStorage collectionPassedObjectData){
        try {
            for ( int ii = 0; ii< collectionPassedObjectData.size();  ii++){
                ObjectData oData = (ObjectData) collectionPassedObjectData.elementAt(ii);
                rData.objectMapMatrix[oData.getPos().x][oData.getPos().y] = oData.typeIDNr;
            }
        }catch (Exception e) {
            e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:"+e.toString());
        }
    }



    /**
    * Checks if the Session Configuration is OK
    */
    public boolean checkConfiguration( ConfigCheckInterface configCheck ) {

        // ok starts true and can only change to false. Every check runs even after a failure, so
        // all problems reach configCheck in one pass. If only the mail LineWrap check fails, the
        // diary and map checks still run and the result is false.
        boolean ok = true;

		{
            // Units are checked against the role ID names, the destroy effect and fire spread
            // field ID arrays and the main map size, so those storages must already be filled by
            // makeAllObjectsReady.
            if (!unitDataStorage.checkAllUnitsProperties(configCheck, moduleData, roleDataStorage.getAllRoleIDNames(), destroyEffectStorage.destroyEffectsIDNamesArray, fireSpreadFieldStorage.fireSpreadFieldsIDNamesArray, systemObjects_Mgrs.getMapMgr().getMainMap().getSize())){
                ok = false;
            }
        }

        if( !objectTypeStorage.checkAllObjectTypesProperties( configCheck, moduleData, destroyEffectStorage.destroyEffectsIDNamesArray, fireSpreadFieldStorage.fireSpreadFieldsIDNamesArray )  ){
            ok = false;
        }

        // check people properties
        if( moduleData.useModulePeople ) {
            if( !personTypeStorage.checkAllPersonTypesProperties( configCheck, moduleData )) {
                ok = false;
            }
        }

        if (!destroyEffectStorage.checkAllDestroyEffectsProperties(configCheck, moduleData)){
            ok = false;
        }

        if (!fireSpreadFieldStorage.checkAllFireSpreadFieldsProperties(configCheck, moduleData)){
            ok = false;
        }

        // Station names go to the role check only with the station module; otherwise null is
        // passed. The role check also receives the unit names, mail groups, map size, layout names
        // and unit info outline names.
        String[] stationDataIDNamesArray = null;
        if ( moduleData.useModuleStation ){
            stationDataIDNamesArray = stationDataStorage.stationDataIDNamesArray;
        }

        //Check for the roles and build IdName to IdNr List for roles
        if (!roleDataStorage.checkAllRolesProperties(configCheck, moduleData, unitDataStorage.getAllUnitIDNames(), stationDataIDNamesArray, mailGroupStorage.getMailGroupArrayList(), systemObjects_Mgrs.getMapMgr().getMainMap().getSize(), getAllUserInterfaceLayoutNames(), unitInfoDisplayStorage.getAllUnitInfoDisplayOutlineNames())){
            ok = false;
        }

        if (!symbolTypeStorage.checkAllProperties(configCheck, moduleData)){
            ok = false;
        }

        // Symbol rules are checked against the symbol type names and the role ID names.
        if (!symbolRuleStorage.checkAllProperties(configCheck, moduleData, symbolTypeStorage.getAllSymbolTypeNames(), roleDataStorage.getAllRoleIDNames())){
            ok = false;
        }
        
        // managerData is dereferenced here. doInit creates it, so only a failed doInit or dispose
        // leaves it null.
        if (!managerData.checkAllProperties(configCheck, unitInfoDisplayStorage.getAllUnitInfoDisplayOutlineNames())) {
            ok = false;
        }
        
        // The mail and diary checks also run when no mail or diary config is set, and in that case
        // each reports an error.
        if (!checkMailConfiguration(configCheck)) {
            ok = false;
        }

        if (!checkDiaryConfiguration(configCheck)) {
            ok = false;
        }
        // The map manager validates its own part against the module flags.
        if (!systemObjects_Mgrs.getMapMgr().checkConfiguration(moduleData, configCheck)) {
        	ok = false;
        }
        return ok;
    }

    /**
    * Methode that checks the mailconfig, if one of the values are incorrect
    * then show a message that describes the error.
    */
    public boolean checkMailConfiguration(ConfigCheckInterface configCheck){
        boolean sendMailDuringPauseError = true;
        boolean ok = true;
        // lineWrapError starts true and is cleared only by one of the four accepted words True,
        // False, Yes or No, in any case. For example LineWrap="on" or an absent entry leaves it
        // true.
        boolean lineWrapError = true;
        ok = true;
        String lineWrapSt = "";
        try{
            // Check LineWrap parameter in MailConfig
            lineWrapSt = (String) mailConfigHT.get( "LineWrap".toUpperCase());
            if (lineWrapSt.equalsIgnoreCase("True")){
                lineWrapError = false;
            }else if(lineWrapSt.equalsIgnoreCase("False")){
                lineWrapError = false;
            }else if(lineWrapSt.equalsIgnoreCase("Yes")){
                lineWrapError = false;
            }else if(lineWrapSt.equalsIgnoreCase("No")){
                lineWrapError = false;
            }


        }catch(Exception e){
            e.printStackTrace();
        }
        String st;
        if(lineWrapError){
            // The error is added as foot text with the error message type, and false is returned;
            // an accepted value adds no message.
            st = "Error while parsing attribute 'LineWrap' in <MailConfig>.\r\n<MailConfig>...\r\n        LineWrap = \""+lineWrapSt+"\"\r\nDetected by weldelor.global.sessionData.SessionData.checkMailConfiguration\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
    * Methode that checks the diaryconfig, if one of the values are incorrect
    * then show a message that describes the error.
    */
    public boolean checkDiaryConfiguration(ConfigCheckInterface configCheck){
         // Applies the same rule as checkMailConfiguration to diaryConfigHT's LINEWRAP entry: only
         // True, False, Yes or No pass, and a missing entry or table is reported as an error.
         String st;
         boolean lineWrapError = true;
         boolean ok = true;
         String lineWrapSt = "";

        try {
         // Check LineWrap parameter in DiaryConfig
             lineWrapSt = (String) diaryConfigHT.get("LineWrap".toUpperCase());
             if (lineWrapSt.equalsIgnoreCase("True")) {
                 lineWrapError = false;
             } else if (lineWrapSt.equalsIgnoreCase("False")) {
                 lineWrapError = false;
             } else if (lineWrapSt.equalsIgnoreCase("Yes")) {
                 lineWrapError = false;
             } else if (lineWrapSt.equalsIgnoreCase("No")) {
                 lineWrapError = false;
             }

         } catch (Exception e) {
             e.printStackTrace();
         }

         if (lineWrapError) {
             st = "Error while parsing attribute 'LineWrap' in <DiaryConfig>.\r\n<DiaryConfig>...\r\n        LineWrap = \"" + lineWrapSt + "\"\r\nDetected by weldelor.global.sessionData.SessionData.checkDiaryConfiguration\r\n\r\n";
             configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             ok = false;
         }
        return ok;
      }


    /**
    * returns a StringMatrix that shows the mapping of RoleIDNr and RoleIdName
    */
    public String createRoleIdNrMappingSt(){
        // Builds one Role line per entry of the role array, in array order, between opening and
        // closing RoleIDNrs tags. Each line ends with LF followed by CR. A role with idNr 3 and
        // idName Chief gives the line <Role IdNr = "3" IdName = "Chief" />.
        String st = "<RoleIDNrs>\n\r";
        RoleData[] RoleDatasArrayTMP = roleDataStorage.getRoleDataArray();
        for (int i = 0; i < RoleDatasArrayTMP.length; i++){
            st = st+"  <Role IdNr = \""+RoleDatasArrayTMP[i].idNr+"\" IdName = \""+RoleDatasArrayTMP[i].idName+"\" />\n\r";
        }
        st = st+"</RoleIDNrs>\n\r";
        return st;
    }

    /**
    * returns a StringMatrix that shows the mapping of UnitIDNr and UnitIdName
    */
    public String createUnitIdNrMappingSt(){
        // Same layout for units, taken from getAllUnitsInTheSession and read through getIDNr and
        // getIDName.
        String st = "<UnitIDNrs>\n\r";
        UnitData[] UnitDatasArrayTMP = unitDataStorage.getAllUnitsInTheSession();
        for (int i = 0; i < UnitDatasArrayTMP.length; i++){
                st = st+"  <Unit IdNr = \""+UnitDatasArrayTMP[i].getIDNr()+"\" IdName = \""+UnitDatasArrayTMP[i].getIDName()+"\" />\n\r";
        }
        st = st+"</UnitIDNrs>\n\r";
        return st;
    }

    /**
    * returns a StringMatrix that shows the mapping of FireTypeIDNr and FireTypeIdName
    */
    public String createFireTypeIdNrMappingSt(){
        String st = "<FireTypeIDNrs>\n\r";
        FireStateType[] FireTypeArray = fireStateTypeStorage.getAllFireStatesInTheSession();
        // The loop starts at index 1, so the fire state type at index 0 of the array is not
        // written.
        for (int i = 1; i < FireTypeArray.length; i++){
                st = st+"  <FireType IdNr = \""+FireTypeArray[i].idNr+"\" IdName = \""+FireTypeArray[i].idName+"\" />\n\r";
        }
        st = st+"</FireTypeIDNrs>\n\r";
        return st;
    }

    /**
    * returns a StringMatrix that shows the mapping of ObjectTypeIDNr and ObjectTypeIdName
    */
    public String createObjectTypeIdNrMappingSt(){
        String st = "<ObjectTypeIDNrs>\n\r";
        // Unlike the fire types, object types are written from index 0.
        ObjectType[] ObjectTypeArray = objectTypeStorage.getAllObjectTypeInTheSession();
        for (int i = 0; i < ObjectTypeArray.length; i++){
                st = st+"  <ObjectType IdNr = \""+ObjectTypeArray[i].idNr+"\" IdName = \""+ObjectTypeArray[i].idName+"\" />\n\r";
        }
        st = st+"</ObjectTypeIDNrs>\n\r";
        return st;
    }

    /**
    * returns a StringMatrix that shows the mapping of personTypeIDNr and personTypeIdName
    */
    public String createPersonTypeIdNrMappingSt(){
        String st = "<PersonTypeIDNrs>\n\r";
        // personTypeStorage is dereferenced unconditionally, so this throws when
        // createPersonObjects never built it because the people module is off.
        PersonType[] PersonTypeArray = personTypeStorage.getAllPersonTypeInTheSession();
        for (int i = 0; i < PersonTypeArray.length; i++){
                st = st+"  <PersonType IdNr = \""+PersonTypeArray[i].idNr+"\" IdName = \""+PersonTypeArray[i].idName+"\" />\n\r";
        }
        st = st+"</PersonTypeIDNrs>\n\r";
        return st;
    }

    /**
    * returns a StringMatrix that shows the mapping of symbolTypeIDNr and symbolTypeIdName
    */
    public String createSymbolTypeIdNrMappingSt(){
        String st = "<SymbolTypeIDNrs>\n\r";
        // Symbol types are read through getIDNr and getIDName, starting at index 0.
        SymbolType[] SymbolTypeArray = symbolTypeStorage.getAllSymbolTypeInTheSession();
        for (int i = 0; i < SymbolTypeArray.length; i++){
                st = st+"  <SymbolType IdNr = \""+SymbolTypeArray[i].getIDNr()+"\" IdName = \""+SymbolTypeArray[i].getIDName()+"\" />\n\r";
        }
        st = st+"</SymbolTypeIDNrs>\n\r";
        return st;
    }
	
    /**
    * returns a StringMatrix that shows all sessions and licensefiles informations
     */
    public String createSessionInfoSt(Hashtable licenseInfoHT){
		// Produces one SessionInfo element with each attribute on its own line. It writes three
		// values from licenseInfoHT under the keys Version, LogVersion and LicenseID, then
		// sessionID and the current time, then eighteen fixed sessionInfoHT keys, then any further
		// sessionInfoHT keys. Each looked-up value passes through removeNullValue, so missing
		// entries appear as empty quotes.
		String st = "<SessionInfo\n\r";
		
		// The license table's Version key is written under the attribute name that is the first
		// entry of sessionInfoKeys.
		st += "  C3FireVersion = \""+removeNullValue( (String)licenseInfoHT.get("Version"))+"\"\n\r";
		st += "  LogVersion = \""+removeNullValue( (String)licenseInfoHT.get("LogVersion"))+"\"\n\r";
		st += "  LicenseID = \""+removeNullValue( (String)licenseInfoHT.get("LicenseID"))+"\"\n\r";
		st += "  SessionIDName = \""+sessionID+"\"\n\r";
		// The time is taken when the method is called, not stored, so two calls can give different
		// SessionTime values.
		st += "  SessionTime = \""+new StringTools().getCurrentTimeStringYYYY_MMM_DD_HH_MM()+"\"\n\r";
		st += "\n\r";
		
		st += "  ExperimentGroup = \""+removeNullValue((String)sessionInfoHT.get("ExperimentGroup"))+"\"\n\r";
        st += "  ExperimentName = \""+removeNullValue((String)sessionInfoHT.get("ExperimentName"))+"\"\n\r";
        st += "  ConditionNumber = \""+removeNullValue((String)sessionInfoHT.get("ConditionNumber"))+"\"\n\r";
        st += "  ConditionName = \""+removeNullValue((String)sessionInfoHT.get("ConditionName"))+"\"\n\r";
        st += "  SessionType = \""+removeNullValue((String)sessionInfoHT.get("SessionType"))+"\"\n\r";
        st += "  SessionNumber = \""+removeNullValue((String)sessionInfoHT.get("SessionNumber"))+"\"\n\r";
        st += "  SessionName = \""+removeNullValue((String)sessionInfoHT.get("SessionName"))+"\"\n\r";
        st += "  SessionConfigFileName = \""+removeNullValue((String)sessionInfoHT.get("SessionConfigFileName"))+"\"\n\r";
        st += "  SessionScenarioFileName = \""+removeNullValue((String)sessionInfoHT.get("SessionScenarioFileName"))+"\"\n\r";
        st += "  SessionPicDirectory = \""+removeNullValue((String)sessionInfoHT.get("SessionPicDirectory"))+"\"\n\r";
        st += "\n\r";

		st += "  GroupNumber = \""+removeNullValue((String)sessionInfoHT.get("GroupNumber"))+"\"\n\r";
		st += "  GroupNumberInGroupType = \""+removeNullValue((String)sessionInfoHT.get("GroupNumberInGroupType"))+"\"\n\r";
		st += "  GroupNumberInCondition = \""+removeNullValue((String)sessionInfoHT.get("GroupNumberInCondition"))+"\"\n\r";
		st += "  GroupName = \""+removeNullValue((String)sessionInfoHT.get("GroupName"))+"\"\n\r";
		st += "  GroupTypeNumber = \""+removeNullValue((String)sessionInfoHT.get("GroupTypeNumber"))+"\"\n\r";
		st += "  GroupType = \""+removeNullValue((String)sessionInfoHT.get("GroupType"))+"\"\n\r";
		st += "  ServerNumber = \""+removeNullValue((String)sessionInfoHT.get("ServerNumber"))+"\"\n\r";
		st += "  ServerName = \""+removeNullValue((String)sessionInfoHT.get("ServerName"))+"\"\n\r";
		st += "\n\r";

        // Extra keys are appended in Hashtable enumeration order. A key equal, ignoring case, to
        // any entry of sessionInfoKeys is skipped. For example a key Weather with value dry adds
        // Weather = "dry", while a key ServerName is not written a second time.
        for (Enumeration e = sessionInfoHT.keys(); e.hasMoreElements(); ){
			String key = (String)e.nextElement();
			boolean doWrite = true;
			for( int i = 0; i < sessionInfoKeys.length; i++ ) {
				if( key.equalsIgnoreCase( sessionInfoKeys[i] ) ) {
					doWrite = false;
					// Setting i to the array length ends the inner loop at the first match.
					i = sessionInfoKeys.length;
				}
			}
			if( doWrite ) {
				st += "  "+key+" = \""+removeNullValue((String)sessionInfoHT.get(key))+"\"\n\r";
			}
        }
        	

        st += "/>\n\r";
        return st;
  }
	
	/**
	 * Returns an empty string for null and for the text null in any case, for example NULL. Any
	 * other value, blanks included, is returned unchanged.
	 */
	private String removeNullValue( String value ) {
		if( value == null ) {
			return "";
		}
		  
		if( value.equalsIgnoreCase( "null" ) ) {
			return "";
		}
		return value;
	}

	/**
	* creates a SessionDataCurrentState file,
	* containing the current state of all data on all system objects in the session data,
	* except data which are allrady set in another object
	*/
	public void createSessionDataCurrentState( ) {

		// Each call replaces the previous snapshot object with a new one. The map size is set from
		// the main map before doInit receives this session.
		sessionDataCurrentState = new SessionDataCurrentState();

		sessionDataCurrentState.setMapSize( systemObjects_Mgrs.getMapMgr().getMainMap().getSize() );
		sessionDataCurrentState.doInit(this);
	}
	/**
	 * Clears the snapshot's content but keeps the object, so sessionDataCurrentState stays
	 * non-null once it has been created.
	 */
	public void clearSessionDataCurrentState(){
		if (sessionDataCurrentState != null){
			sessionDataCurrentState.clearSessionDataCurrentState();
		}
	}
	/**
	 * Public field holding the latest snapshot from createSessionDataCurrentState; it is null
	 * until that method first runs.
	 */
	public SessionDataCurrentState sessionDataCurrentState;

}
