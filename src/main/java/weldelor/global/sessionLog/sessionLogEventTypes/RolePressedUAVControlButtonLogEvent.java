/*
 * Records a role pressing a control button for a unit, keeping workMode and flightMode together
 * with a controlType, a flightControlRadius and three X/Y position pairs, plus the shared event
 * number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Pressed a control button for a specific unit for a specific role
 */
public class RolePressedUAVControlButtonLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int unit = 0;     //unit on which the control is applied

    public int workMode = 0;

    public int flightMode = 0;

    /**
     * All fields are stored regardless of controlType; nothing here decides which of the radius
     * and the position pairs apply.
     */
    public int controlType = 0;
    public int flightControlRadius = 0;
    public int FlightControlPos1X = 0;
    public int FlightControlPos1Y = 0;
    public int FlightControlPos2X = 0;
    public int FlightControlPos2Y = 0;
    public int FlightControlPos3X = 0;
    public int FlightControlPos3Y = 0;

    public RolePressedUAVControlButtonLogEvent() {
    }

    /**
     * Of the fifteen parameters, twelve are adjacent ints, so a transposed pair such as Pos1X and
     * Pos1Y still compiles and is stored as given.
     */
    public RolePressedUAVControlButtonLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int unit, int workMode, int flightMode, int controlType, int flightControlRadius, int FlightControlPos1X, int FlightControlPos1Y, int FlightControlPos2X, int FlightControlPos2Y, int FlightControlPos3X, int FlightControlPos3Y) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.unit = unit;
        this.workMode = workMode;
        this.flightMode = flightMode;
        this.controlType = controlType;
        this.flightControlRadius = flightControlRadius;
        this.FlightControlPos1X = FlightControlPos1X;
        this.FlightControlPos1Y = FlightControlPos1Y;
        this.FlightControlPos2X = FlightControlPos2X;
        this.FlightControlPos2Y = FlightControlPos2Y;
        this.FlightControlPos3X = FlightControlPos3X;
        this.FlightControlPos3Y = FlightControlPos3Y;
    }
}
