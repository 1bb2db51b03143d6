/*
 * Applies incoming UAV network messages on the client side to the per-unit UAV data kept in a
 * UnitDataStorage. The setters must inject the environment, session data, role ID and unit storage
 * before parseMessage is called. parseMessage finds the unit by the message's "UnitIDNr",
 * overwrites its UAV fields and then refreshes that unit's control display panel. Type 808 carries
 * which roles control the unit, and type 805 carries flight state plus fuel and water updates. Any
 * exception while parsing is caught and logged.
 */
package weldelor.client.ui.unit.uav;

import weldelor.client.client.client.ClientTimer;
import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * UAVClientMgr
 * 
 */
public class UAVClientMgr {
    //log
    /**
     * InfoLog, for make log info files
     */
    private Logger infoLog;
    /**
     * ErrorLog, for make log error files
     */
    private Logger errorLog;
    /**
     * Environment object
     */
    private Environment env;
    /**
     * SessionData object
     */
    public SessionData sessionData;
    /**
     * ConfigUI hashTable
     */
    private Hashtable configUIHT;
    /**
     * ID number for which role this client has
     */
    private Integer roleIDNr;
    /**
     * The client ID nr
     */
    private Integer clientIDNr;
    /**
     * UnitDataStorage object
     */
    private UnitDataStorage unitDataStorage;

    /**
     * Initilize loggers
     */
    public void initLoggers() {
        // Logger.getLogger returns the shared logger registered under that name, so these are the
        // same instances other classes get by the same names.
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    /**
     * doInit
     */
    public void doInit() {

    }
    /**
     * Environment object
     * 
     * @param env
     */
    public void setEnv(Environment env) {
        this.env = env;
    }
    /**
     * SessionData object
     * 
     * @param sessionData
     */
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
    /**
     * ConfigUI hashTable
     * 
     * @param configUIHT
     */
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }
    /**
     * ID number for which role this client has
     * 
     * @param roleIDNr
     */
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }
    /**
     * The client ID nr
     * 
     * @param clientIDNr
     */
    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }
    /**
     * UnitDataStorage object
     * 
     * @param unitDataStorage
     */
    public void setUnitDataStorage(UnitDataStorage unitDataStorage) {
        this.unitDataStorage = unitDataStorage;
    }

    private ModuleData moduleData = null;
    public void setModuleData(ModuleData moduleData) { this.moduleData = moduleData; }

    public ModuleData getModuleData() { return moduleData; }

    private ConnectionInterface connection;
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }

    private ClientTimer clientTimer;
    public void setClientTimer(ClientTimer clientTimer) { this.clientTimer = clientTimer; }

    private boolean isLocalMap = false;
    public void setIsLocalMap(boolean yes) { isLocalMap = yes; }

   /**
    * Constructor
    */
   public UAVClientMgr() {
        // The loggers are fetched here so errorLog exists before parseMessage can reach its catch
        // block.
        initLoggers();
    }
    /**
     * Close down all objects
     */
    public void close() {
        // Call close only after the last parseMessage, because the catch block there writes to
        // errorLog.
        errorLog = null;
        infoLog = null;
    }
    /**
     * If a UAV state has been recived or not
     */
    private boolean firstUAVStateRecived = false;

    /**
     * Parse message method
     * 
     * @param message
     */
    public void parseMessage(Message message) {
        try {
            // controller info message
            if (message.messageTypeIDNr == 808) {
                String controllers = (String) message.ht.get("Controllers");
                int unitNr = (Integer) message.ht.get("UnitIDNr");
                UnitData unitData = unitDataStorage.getUnitWithIDNr(unitNr);
                unitData.getUAVData().controllerRoleVector = env.getTools().stringTool.textToVector(controllers, ",");
                // Needs roleIDNr set, and it must match a stored role. The flag is true when that
                // role's idName appears in the comma-separated controllers text.
                unitData.getUAVData().controlledByThisRole = env.getTools().stringTool.existStringInText(sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr).idName, controllers, ",");
                // False here because a controller change gives the panel no new flight-control
                // values to load.
                unitData.getUAVData().getUAVControlDisplayMgr().getUAVControlDisplayPanel().updateEnabledButtons(false);
            }
            // state message
            else if (message.messageTypeIDNr == 805) {
                int unitNr = (Integer)message.ht.get("UnitIDNr");
                UnitData unitData = unitDataStorage.getUnitWithIDNr(unitNr);
                int oldWorkMode = unitData.getUAVData().workMode;
                unitData.getUAVData().atHomePos = (Boolean)message.ht.get("AtHomePos");
                unitData.getUAVData().workMode = (Integer)message.ht.get("WorkMode");
                unitData.getUAVData().flightMode = (Integer)message.ht.get("FlightMode");
                unitData.getUAVData().flightControlPos1 = (Point)message.ht.get("FlightControlPos1");
                unitData.getUAVData().flightControlPos2 = (Point)message.ht.get("FlightControlPos2");
                unitData.getUAVData().flightControlPos3 = (Point)message.ht.get("FlightControlPos3");
                unitData.getUAVData().flightControlRadius = (Integer)message.ht.get("FlightControlRadius");
                unitData.getUAVData().fireFighterNrOfDrops = (Integer)message.ht.get("FireFighterNrOfDrops");
                // Water level follows the drop count one to one, so 3 remaining drops means a
                // water level of 3.
                unitData.setWaterLevel(unitData.getUAVData().fireFighterNrOfDrops);
                boolean updateFlightControlTextFields = (Boolean)message.ht.get("UpdateFlightControlTextFields");
                if (unitData.getUAVData().atHomePos == true) {
                    // Being at the home position refills fuel to the full tank size on every state
                    // message.
                    unitData.setFuelLevel(unitData.getFuelTankSize());
                }
                //fuel
                if (oldWorkMode != unitData.getUAVData().workMode || firstUAVStateRecived == false) {
                    // work mode 2: fight fire, work mode 1: recon
                    if (unitData.getUAVData().workMode == 2) {
                        // The countdown speed is set only on a mode change or on the first state
                        // message. For example, if the mode goes from 1 to 2, the fight-fire speed
                        // is applied, and later messages that stay at 2 leave it alone. Any mode
                        // other than 1 or 2 keeps the previous speed.
                        unitData.setFuelLevelCountDownSpeed(unitData.getUAVData().workModeFightFireFuelLevelCountDownSpeed);
                    }
                    else if (unitData.getUAVData().workMode == 1) {
                        unitData.setFuelLevelCountDownSpeed(unitData.getUAVData().workModeReconnFuelLevelCountDownSpeed);
                    }
                }

                // One flag for the whole manager, not one per unit, so after any unit's first
                // state message only real mode changes reset the speed.
                firstUAVStateRecived = true;

                // Whether the panel reloads its flight-control text fields is decided by the
                // sender through the message flag.
                unitData.getUAVData().getUAVControlDisplayMgr().getUAVControlDisplayPanel().updateEnabledButtons(updateFlightControlTextFields);
            }
        } catch (Exception e) {
            // A missing key (null unboxing), a wrong value type or an unknown unit lands here.
            // Fields assigned before the failure keep their new values.
            errorLog.warning("Error : " + e.toString());
        }
    }
    
    
}
