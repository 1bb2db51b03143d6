/*
 * Records a unit position a role drew by hand; its fields equal those of the intention record, so
 * the class alone distinguishes the two.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Drawing by hand for a specific unit position for a specific role
 */
public class RoleInsertUnitPosOnRolesMapLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int posX = 0;
    public int posY = 0;
    public int unit = 0;

    public RoleInsertUnitPosOnRolesMapLogEvent() {
    }

    /**
     * Stores each argument in its same-named field without validation.
     */
    public RoleInsertUnitPosOnRolesMapLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int posX, int posY, int unit) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.posX = posX;
        this.posY = posY;
        this.unit = unit;
    }
}
