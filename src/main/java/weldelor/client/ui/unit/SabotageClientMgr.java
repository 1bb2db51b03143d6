/*
 * Of the setters, only setUnitDataStorage is read, by parseMessage, and doInit does nothing, so
 * the unit storage is all that must be set before messages arrive.
 */
package weldelor.client.ui.unit;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.util.logging.Logger;

/**
 * Client side of the sabotage module (message module 12). A message is handed to the control
 * display manager of the unit it names.
 */
public class SabotageClientMgr {
    /**
     * Logs through the java.util.logging logger named ErrorLog, not through the Environment.
     */
    private Logger errorLog = Logger.getLogger("ErrorLog");
    private Environment env;
    public SessionData sessionData;
    private Integer roleIDNr;
    private Integer clientIDNr;
    private ModuleData moduleData;
    private ConnectionInterface connection;
    private UnitDataStorage unitDataStorage;

    public void setEnv(Environment env) { this.env = env; }
    public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }
    public void setRoleIDNr(Integer roleIDNr) { this.roleIDNr = roleIDNr; }
    public void setClientIDNr(Integer clientIDNr) { this.clientIDNr = clientIDNr; }
    public void setModuleData(ModuleData moduleData) { this.moduleData = moduleData; }
    public void setConnection(ConnectionInterface connection) { this.connection = connection; }
    public void setUnitDataStorage(UnitDataStorage unitDataStorage) { this.unitDataStorage = unitDataStorage; }

    public void doInit() {
    }

    public void parseMessage(Message message) {
        try {
            // The UnitIDNr value must be an Integer; if it is missing or of another type, if no
            // unit is returned, or if any step fails, the exception is logged as a warning and the
            // message is dropped.
            UnitData unitData = unitDataStorage.getUnitWithIDNr(((Integer) message.ht.get("UnitIDNr")).intValue());
            unitData.getUnitControlDisplayMgr().parseMessage(message);
        } catch (Exception e) {
            errorLog.warning("Error : " + e.toString());
        }
    }
}
