package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * A class representing the draining of part of a specific unit's power by another unit
 */
public class PowerDrainingLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int drainingUnit = 0;
    public int targetUnit = 0;
    /**
     * A float, so the amount may be fractional. Nothing here limits it to values that are not
     * negative.
     */
    public float amount = 0.0f;

    public PowerDrainingLogEvent() {
    }

    /**
     * drainingUnit comes before targetUnit. Swapping them compiles but reverses the direction that
     * gets logged.
     */
    public PowerDrainingLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int drainingUnit, int targetUnit, float amount) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.drainingUnit = drainingUnit;
        this.targetUnit = targetUnit;
        this.amount = amount;
    }
}
