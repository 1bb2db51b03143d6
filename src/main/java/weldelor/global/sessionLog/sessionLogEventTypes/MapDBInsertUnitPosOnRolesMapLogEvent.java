/*
 * Records a unit position inserted into the map database for a role; its fields match the
 * intention-map record exactly, so only the class tells the two kinds apart.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Insert for a specific unit position in the map database for a specific role
 */
public class MapDBInsertUnitPosOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int unit = 0;

    public MapDBInsertUnitPosOnRolesMapLogEvent() {
    }

    /**
     * Copies arguments unchanged, with no bounds check on posX or posY.
     */
    public MapDBInsertUnitPosOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int unit) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.unit = unit;
    }
}
