/*
 * Records a fire element a role drew by hand on its map, with its position and fire state; its
 * fields mirror the map-database fire record.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Drawing by hand for a fire element for a specific role
 */
public class RoleInsertFireOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int fireState = 0;

    public RoleInsertFireOnRolesMapLogEvent() {
    }

    /**
     * Example: role 1, posX 4, posY 7 and fireState 2 are stored field for field, unchecked.
     */
    public RoleInsertFireOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int fireState) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.fireState = fireState;
    }
}
