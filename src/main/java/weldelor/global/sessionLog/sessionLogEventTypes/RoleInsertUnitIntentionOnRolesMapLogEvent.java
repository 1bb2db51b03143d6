/*
 * Records a unit a role drew by hand on the intentions map, holding the role, position and unit
 * alongside the shared event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Drawing by hand for a unit on the intentions map for a specific role
 */
public class RoleInsertUnitIntentionOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int unit = 0;

    public RoleInsertUnitIntentionOnRolesMapLogEvent() {
    }

    /**
     * Copies arguments as given; eventNr is whatever the caller supplies and is not generated
     * here.
     */
    public RoleInsertUnitIntentionOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int unit) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.unit = unit;
    }
}
