package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Flight mode selection for a specific unit for a specific role
 */
public class RolePressedUAVFlightModeButtonLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int unit = 0;     //unit on which the control is applied

    public int workMode = 0;    //in flight mode we keep track of the work mode selected

    /**
     * Leaves all fields zero and eventTimeSt empty.
     */
    public RolePressedUAVFlightModeButtonLogEvent() {
    }

    /**
     * This is the counterpart of RolePressedUAVWorkModeButtonLogEvent: each event records the
     * other mode, not the one pressed.
     */
    public RolePressedUAVFlightModeButtonLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int unit, int workMode) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.unit = unit;
        this.workMode = workMode;
    }
}
