/*
 * Records a role inserting a diary entry, keeping the role, diaryIDNr and entry text with the
 * shared event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Insert into diary for a specific role
 */
public class RoleInsertDiaryLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int diaryIDNr = 0;
    public String text = "";

    public RoleInsertDiaryLogEvent() {
    }

    /**
     * Values are kept exactly as given, with no validation.
     */
    public RoleInsertDiaryLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int diaryIDNr, String text) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.diaryIDNr = diaryIDNr;
        this.text = text;
    }
}
