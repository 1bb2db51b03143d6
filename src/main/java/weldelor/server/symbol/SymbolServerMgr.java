/*
 * Handles the symbol messages. For each one it finds the receiving roles, then creates, moves or
 * deletes each role's own copy of the symbol, sends the change to that role's client and logs it.
 * The public entry points are synchronized on the manager, so timeStep and the message handlers
 * never interleave, and lastSymbolIDNr only changes under that lock. The setters and doinit must
 * run before any message or time step, since the handlers use the storages, timer and error log
 * without null checks. dispose clears the references, after which timeStep returns at once.
 */
package weldelor.server.symbol;

import weldelor.global.clientData.ClientData;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.symbol.SymbolData;
import weldelor.global.symbol.SymbolDataStorage;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolType;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * The symbols the roles set on their maps (messages 710 create, 711 delete, 712 move). The server
 * gives a new symbol its id, keeps a copy in the displayed symbol storage of the role and of the
 * roles the symbol rules send it to, tells those clients (713 create, 714 delete, 715 move) and
 * logs it: 35 for the sending role, 36 for the others. Auto-remove symbols are deleted when their
 * visible time has passed. Like the client's own map, a cell holds one symbol.
 */
public class SymbolServerMgr {

    /**
     * Values written as SymbolEventType: 1 from a create in place, 2 from a move in place, 3 from
     * delete.
     */
    private static final int EVENT_CREATE = 1, EVENT_SET_STATE = 2, EVENT_DELETE = 3;

    private Logger errorLog;
    private SimulationTimer simulationTimer;
    private SymbolTypeStorage symbolTypeStorage;
    private SymbolRuleStorage symbolRuleStorage;
    private RoleDataStorage roleDataStorage;
    private ManagerDataStorage managerDataStorage;
    private SessionLogInterface sessionLog;
    /**
     * Incremented before use, so the first symbol gets id 1.
     */
    private int lastSymbolIDNr = 0;

    public void setSimulationTimer(SimulationTimer simulationTimer) { this.simulationTimer = simulationTimer; }
    public void setSymbolTypeStorage(SymbolTypeStorage symbolTypeStorage) { this.symbolTypeStorage = symbolTypeStorage; }
    public void setSymbolRuleStorage(SymbolRuleStorage symbolRuleStorage) { this.symbolRuleStorage = symbolRuleStorage; }
    public void setRoleDataStorage(RoleDataStorage roleDataStorage) { this.roleDataStorage = roleDataStorage; }
    public void setManagerDataStorage(ManagerDataStorage managerDataStorage) { this.managerDataStorage = managerDataStorage; }
    public void setSessionLog(SessionLogInterface sessionLog) { this.sessionLog = sessionLog; }

    public void doinit() {
        errorLog = Logger.getLogger("ErrorLog");
    }

    public void dispose() {
        simulationTimer = null;
        symbolTypeStorage = null;
        symbolRuleStorage = null;
        roleDataStorage = null;
        managerDataStorage = null;
        sessionLog = null;
    }

    /** Deletes, on every role's map, the auto-remove symbols whose remove time has come. */
    public synchronized void timeStep(long timeCounter) {
        // Returns at once after dispose has cleared roleDataStorage.
        if (roleDataStorage == null) return;
        RoleData[] roles = roleDataStorage.getRoleDataArray();
        for (int r = 0; r < roles.length; r++) {
            SymbolData[] symbols = storage(roles[r]).getAllSymbolDataArray();
            for (int i = 0; i < symbols.length; i++) {
                SymbolType symbolType = symbolTypeStorage.getSymbolTypeWithIDNr(symbols[i].getTypeIDNr());
                // A type with visible time 30 created at time 100 gets remove time 130, so the
                // first step with timeCounter 130 or more deletes it; the entry is logged as 36
                // even for the creating role.
                if (symbolType != null && symbolType.getAutoRemove() && symbols[i].getRemoveTime() <= timeCounter)
                    delete(roles[r], symbols[i], "36");
            }
        }
    }

    public synchronized void parseMessageMapClientCreateSymbol(ClientData clientData, Message message) {
        try {
            SymbolData symbolData = (SymbolData) message.ht.get("SymbolData");
            // The id the client sent is replaced by the next server id, so each create gets a new
            // id; the SymbolData object in the message is changed.
            symbolData.setIDNr(new Integer(++lastSymbolIDNr));
            setRemoveTimeAndFlash(symbolData);
            RoleData[] roles = senderAndReceivers(clientData.getRoleData(), symbolData);
            // Index 0 is the sender, logged as 35; each receiver is logged as 36.
            for (int r = 0; r < roles.length; r++) place(roles[r], symbolData, r == 0 ? "35" : "36");
        } catch (Exception e) {
            errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e);
        }
    }

    public synchronized void parseMessageMapClientDeleteSymbol(ClientData clientData, Message message) {
        try {
            SymbolData symbolData = (SymbolData) message.ht.get("SymbolData");
            RoleData[] roles = senderAndReceivers(clientData.getRoleData(), symbolData);
            for (int r = 0; r < roles.length; r++) {
                // The lookup is by id in each role's own storage; a role without that id gets no
                // message and no log entry.
                SymbolData stored = storage(roles[r]).getSymbolWithIDNr(symbolData.getIDNr());
                if (stored != null) delete(roles[r], stored, r == 0 ? "35" : "36");
            }
        } catch (Exception e) {
            errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e);
        }
    }

    /** Moves the symbol; a role that does not hold it yet gets it created. */
    public synchronized void parseMessageMapClientSetStateSymbol(ClientData clientData, Message message) {
        try {
            SymbolData symbolData = (SymbolData) message.ht.get("SymbolData");
            // A null or negative id is replaced by a fresh one, so every role gets the symbol
            // created (713) rather than moved.
            if (symbolData.getIDNr() == null || symbolData.getIDNr().intValue() < 0) symbolData.setIDNr(new Integer(++lastSymbolIDNr));
            setRemoveTimeAndFlash(symbolData);
            RoleData[] roles = senderAndReceivers(clientData.getRoleData(), symbolData);
            for (int r = 0; r < roles.length; r++) place(roles[r], symbolData, r == 0 ? "35" : "36");
        } catch (Exception e) {
            errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e);
        }
    }

    private void setRemoveTimeAndFlash(SymbolData symbolData) {
        SymbolType symbolType = symbolTypeStorage.getSymbolTypeWithIDNr(symbolData.getTypeIDNr());
        long time = simulationTimer.timeCounter;
        // Symbols that are not auto-remove get a remove time 100000 ahead, which timeStep ignores
        // because it checks getAutoRemove first; a type id with no type makes symbolType null, and
        // the handler's catch logs the exception.
        symbolData.setRemoveTime(symbolType.getAutoRemove() ? time + symbolType.getVisibleTime().intValue() : 100000 + time);
        symbolData.setFlash(symbolType.getBlink());
    }

    /** The sending role first, then the roles the symbol rules name for its symbol type. */
    private RoleData[] senderAndReceivers(RoleData sender, SymbolData symbolData) {
        // sender must be non-null, since its idNr selects the symbol rules.
        int[] receivers = symbolRuleStorage.getReceiverRoleIDNrs(sender.idNr, symbolData.getTypeIDNr().intValue());
        ArrayList<RoleData> roles = new ArrayList<RoleData>();
        roles.add(sender);
        for (int i = 0; i < receivers.length; i++) {
            RoleData roleData = roleDataStorage.getRoleWithIDNr(receivers[i]);
            // Unknown role ids and the sender are skipped, so the sender is placed once; a
            // receiver listed twice is added twice.
            if (roleData != null && roleData != sender) roles.add(roleData);
        }
        return roles.toArray(new RoleData[roles.size()]);
    }

    /** Creates or moves the role's copy of the symbol, clearing other symbols at its cell. */
    private void place(RoleData roleData, SymbolData symbolData, String logType) {
        SymbolDataStorage storage = storage(roleData);
        // Every other symbol at the same cell is deleted first, each with its own 714 message and
        // log entry, so a role keeps one symbol per cell; the placed symbol is skipped by id.
        SymbolData[] atPos = storage.getSymbolsAtPos(symbolData.getPos());
        for (int i = 0; i < atPos.length; i++)
            if (!atPos[i].getIDNr().equals(symbolData.getIDNr())) delete(roleData, atPos[i], logType);
        SymbolData stored = storage.getSymbolWithIDNr(symbolData.getIDNr());
        boolean create = stored == null;
        if (create) {
            // The role keeps its own copy, so later changes to the message's SymbolData do not
            // reach it.
            stored = copy(symbolData);
            storage.insertNewSymbol(stored);
        } else {
            // A move updates only position and remove time; type and flash keep their stored
            // values.
            stored.setPos(new Point(symbolData.getPos()));
            stored.setRemoveTime(symbolData.getRemoveTime());
        }
        // 713 when the role's storage did not hold the id, 715 otherwise; the same test chooses
        // the log event type.
        send(roleData, stored, create ? 713 : 715);
        log(logType, roleData, stored, create ? EVENT_CREATE : EVENT_SET_STATE);
    }

    private void delete(RoleData roleData, SymbolData stored, String logType) {
        // The removed object is still read afterwards for the message and the log fields.
        storage(roleData).removeSymbol(stored);
        send(roleData, stored, 714);
        log(logType, roleData, stored, EVENT_DELETE);
    }

    private SymbolDataStorage storage(RoleData roleData) {
        // The storage is created on first use, so any role can receive symbols without setup.
        if (roleData.displayedSymbolStorage == null) roleData.displayedSymbolStorage = new SymbolDataStorage();
        return roleData.displayedSymbolStorage;
    }

    private SymbolData copy(SymbolData symbolData) {
        SymbolData newSymbolData = new SymbolData();
        newSymbolData.setIDNr(symbolData.getIDNr());
        newSymbolData.setTypeIDNr(symbolData.getTypeIDNr());
        newSymbolData.setPos(new Point(symbolData.getPos()));
        newSymbolData.setFlash(symbolData.getFlash());
        newSymbolData.setRemoveTime(symbolData.getRemoveTime());
        return newSymbolData;
    }

    /** Sends a copy to the role's player, if a player has taken the role. */
    private void send(RoleData roleData, SymbolData symbolData, int messageTypeIDNr) {
        // A role with no client or no connection still keeps the symbol and gets the log entry;
        // only the message is skipped.
        if (roleData.clientData == null || roleData.clientData.getConnection() == null) return;
        Hashtable messageHT = new Hashtable(5);
        // Each message gets a fresh copy, so the queued message does not share the stored object.
        messageHT.put("SymbolData", copy(symbolData));
        roleData.clientData.getConnection().putMessageInSendQueueHT(
                new Message(MessageInfo.serverIDNr, roleData.clientData.getIDNr(), 8, messageTypeIDNr, messageHT));
    }

    private void log(String logType, RoleData roleData, SymbolData symbolData, int symbolEventType) {
        // Logging failures are caught here, so they do not stop a placement or delete.
        try {
            HashMap logEvent = new HashMap();
            logEvent.put("Time", simulationTimer.timeString);
            logEvent.put("RoleIDNr", new Integer(roleData.idNr));
            logEvent.put("SymbolIDNr", symbolData.getIDNr());
            logEvent.put("SymbolTypeIDNr", symbolData.getTypeIDNr());
            logEvent.put("PosX", new Integer(symbolData.getPos().x));
            logEvent.put("PosY", new Integer(symbolData.getPos().y));
            // The keys after Time match the legend for codes 35 and 36 in LogStringFormatter; Time
            // itself is not in that legend.
            logEvent.put("SymbolEventType", new Integer(symbolEventType));
            sessionLog.log(new SessionLogData(logType, logEvent));
        } catch (Exception e) {
            errorLog.warning("Log Error : " + e);
        }
    }
}
