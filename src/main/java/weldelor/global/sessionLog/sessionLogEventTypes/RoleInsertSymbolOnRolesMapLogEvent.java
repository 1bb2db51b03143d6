/*
 * Records a symbol a role drew by hand, with its position and the symbol, symbolType and
 * symbolEventType integers; the layout matches the map-database symbol record.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Drawing by hand for a symbol for a specific role
 */
public class RoleInsertSymbolOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int symbol = 0;
    public int symbolType = 0;
    public int symbolEventType = 0;

    public RoleInsertSymbolOnRolesMapLogEvent() {
    }

    /**
     * All nine parameters are stored unchanged; the three symbol ints sit last and adjacent, so
     * their order matters and is not checked.
     */
    public RoleInsertSymbolOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int symbol, int symbolType, int symbolEventType) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.symbol = symbol;
        this.symbolType = symbolType;
        this.symbolEventType = symbolEventType;
    }
}
