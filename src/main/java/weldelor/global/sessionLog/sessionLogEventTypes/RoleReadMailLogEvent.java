/*
 * Records a role reading a mail, keeping the mail's createTime, from, to and text strings with the
 * role and the shared event fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Read mail entry for a specific role
 */
public class RoleReadMailLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public String createTime = "";
    public String from = "";
    public String to = "";
    public String text = "";

    public RoleReadMailLogEvent() {
    }

    /**
     * Arguments are copied in declared order; the four string parameters cannot be told apart by
     * type.
     */
    public RoleReadMailLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, String createTime, String from, String to, String text) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.createTime = createTime;
        this.from = from;
        this.to = to;
        this.text = text;
    }
}
