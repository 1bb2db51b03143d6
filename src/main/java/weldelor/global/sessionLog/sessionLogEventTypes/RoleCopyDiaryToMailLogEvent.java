/*
 * Captures a role copying diary text into mail; unlike the other copy records it keeps only the
 * role and text, with no id, time or creator for the entry.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Copy diary entry into mail for a specific role
 */
public class RoleCopyDiaryToMailLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";
    public int role = 0;
    public String text = "";

    public RoleCopyDiaryToMailLogEvent() {
    }

    public RoleCopyDiaryToMailLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, String text) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.text = text;
    }
}
