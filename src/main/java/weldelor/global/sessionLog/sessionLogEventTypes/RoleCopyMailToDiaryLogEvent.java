/*
 * Captures a role copying a mail into its diary, holding the mail's createTime, from, to and text
 * strings with the role and the shared event fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Copy e-mail object into my diary for a specific role
 */
public class RoleCopyMailToDiaryLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public String createTime = "";
    public String from = "";
    public String to = "";
    public String text = "";

    public RoleCopyMailToDiaryLogEvent() {
    }

    /**
     * String arguments are stored as passed, so a null argument replaces the empty-string default.
     */
    public RoleCopyMailToDiaryLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, String createTime, String from, String to, String text) {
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
