/*
 * Records one fire element written into the map database for a role, holding the role, its grid
 * position and the fire state with the shared event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Insert for fire element in the map database for a specific role
 */
public class MapDBInsertFireOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int fireState = 0;

    public MapDBInsertFireOnRolesMapLogEvent() {
    }

    /**
     * Arguments map to fields in order, so role 2, posX 10, posY 5 and fireState 1 are kept
     * exactly as given, unchecked.
     */
    public MapDBInsertFireOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int fireState) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.fireState = fireState;
    }
}
