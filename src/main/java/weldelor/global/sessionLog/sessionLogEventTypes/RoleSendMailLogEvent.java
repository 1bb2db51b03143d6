/*
 * Records a role sending mail, storing only the recipient string and text; unlike the read and
 * copy records it has no from or createTime field.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Send mail for a specific role
 */
public class RoleSendMailLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public String to = "";
    public String text = "";

    public RoleSendMailLogEvent() {
    }

    /**
     * No check is made that to or text is non-empty or non-null.
     */
    public RoleSendMailLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, String to, String text) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.to = to;
        this.text = text;
    }
}
