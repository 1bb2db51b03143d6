/*
 * Generic log entry that pairs an integer event type with an arbitrary payload, alongside the
 * usual event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * A class representing an event that can be logged
 */
public class LogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int eventType = 0;
    /**
     * Nothing ties eventType to this payload's class, so readers must cast it and can meet null,
     * the default.
     */
    public Object eventObject = null;

    public LogEvent() {
    }

    public LogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int eventType, Object eventObject) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.eventType = eventType;
        this.eventObject = eventObject;
    }
}
