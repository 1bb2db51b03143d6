/*
 * Captures a diary copy made by a role, keeping the copied entry's id number, creation time,
 * creator and text together with the shared event number and time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * Copy into my diary for a specific role
 */
public class RoleCopyDiaryToDiaryLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    public int diaryIDNr = 0;
    /**
     * creationTime is a string separate from eventTimeSt, and nothing here relates the two.
     */
    public String creationTime = "";
    public String creator = "";
    public String text = "";

    public RoleCopyDiaryToDiaryLogEvent() {
    }

    public RoleCopyDiaryToDiaryLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int diaryIDNr, String creationTime, String creator, String text) {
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
