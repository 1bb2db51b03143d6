/*
 * Records one symbol written into a role's map database, carrying a position plus three integer
 * descriptors (symbol, symbolType, symbolEventType) besides the shared event number and time
 * fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Insert for a symbol in the map database for a specific role
 */
public class MapDBInsertSymbolOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int symbol = 0;
    public int symbolType = 0;
    public int symbolEventType = 0;

    public MapDBInsertSymbolOnRolesMapLogEvent() {
    }

    /**
     * The three trailing int parameters are adjacent and unchecked, so a swapped order still
     * compiles and is stored as is.
     */
    public MapDBInsertSymbolOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int symbol, int symbolType, int symbolEventType) {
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
