/*
 * Records a role reading a diary entry, capturing the entry's diaryIDNr, creationTime, creator and
 * text; its fields and constructor match the diary-to-diary copy record.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Read diary entry for a specific role
 */
public class RoleReadDiaryLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int diaryIDNr = 0;
    public String creationTime = "";
    public String creator = "";
    public String text = "";

    public RoleReadDiaryLogEvent() {
    }

    /**
     * Stores the entry's text as passed, so the record carries the whole text rather than only
     * diaryIDNr.
     */
    public RoleReadDiaryLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int diaryIDNr, String creationTime, String creator, String text) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.diaryIDNr = diaryIDNr;
        this.creationTime = creationTime;
        this.creator = creator;
        this.text = text;
    }
}
