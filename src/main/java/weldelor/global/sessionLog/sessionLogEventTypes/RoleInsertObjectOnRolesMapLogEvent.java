/*
 * Records an object a role drew by hand on its map, holding the role, posX/posY and an integer
 * object code with the shared event fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Drawing by hand for an object for a specific role
 */
public class RoleInsertObjectOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int object = 0;

    public RoleInsertObjectOnRolesMapLogEvent() {
    }

    /**
     * Arguments pass straight into fields; any int position, including negative ones, is accepted.
     */
    public RoleInsertObjectOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int object) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.object = object;
    }
}
