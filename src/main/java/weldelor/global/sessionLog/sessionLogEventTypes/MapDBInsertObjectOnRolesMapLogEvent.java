/*
 * Records one object placed in the map database for a role: the role, the posX/posY position and
 * an integer object code, with the shared event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Insert for an object in the map database for a specific role
 */
public class MapDBInsertObjectOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int object = 0;

    public MapDBInsertObjectOnRolesMapLogEvent() {
    }

    /**
     * Copies each argument into its field with no range checks.
     */
    public MapDBInsertObjectOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int object) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.object = object;
    }
}
