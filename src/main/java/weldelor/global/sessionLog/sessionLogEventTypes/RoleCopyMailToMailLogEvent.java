/*
 * Captures a role copying a mail into the mail template; its fields and constructor order match
 * the mail-to-diary record, so only the class distinguishes the two.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Copy in the e-mail template for a specific role
 */
public class RoleCopyMailToMailLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public String createTime = "";
    public String from = "";
    public String to = "";
    public String text = "";

    public RoleCopyMailToMailLogEvent() {
    }

    /**
     * Parameter order is createTime, from, to, text; all four are strings, so a swap compiles
     * unnoticed.
     */
    public RoleCopyMailToMailLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, String createTime, String from, String to, String text) {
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
