/*
 * Records a unit placed on a role's intentions map in the map database, holding the role, unit and
 * position with the shared event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Insert for a unit on the intentions map database for a specific role
 */
public class MapDBInsertUnitIntentionOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int unit = 0;

    public MapDBInsertUnitIntentionOnRolesMapLogEvent() {
    }

    /**
     * Stores arguments as given; the no-argument constructor instead leaves every int at 0 and
     * eventTimeSt empty.
     */
    public MapDBInsertUnitIntentionOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int unit) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.unit = unit;
    }
}
