package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Work mode selection for a specific unit for a specific role
 */
public class RolePressedUAVWorkModeButtonLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int unit = 0;     //unit on which the control is applied

    public int flightMode = 0;  //in work mode we keep track of the flight mode selected

    /**
     * Leaves all fields zero and eventTimeSt empty.
     */
    public RolePressedUAVWorkModeButtonLogEvent() {
    }

    /**
     * This mirrors the flight-mode button event: flightMode is stored here, and the selected work
     * mode has no field. Values are unchecked.
     */
    public RolePressedUAVWorkModeButtonLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int unit, int flightMode) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.unit = unit;
        this.flightMode = flightMode;
    }
}
