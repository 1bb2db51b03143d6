package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * A class representing a quick selection of a map layer for a specific role
 */
public class RoleSelectQuickMapLayerLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int role = 0;
    /**
     * The capitalized name is part of the public field, so renaming it breaks any code that reads
     * Selection directly.
     */
    public int Selection = 0;

    public RoleSelectQuickMapLayerLogEvent() {
    }

    /**
     * The parameter shadows the field, so the this qualifier is required. The value is stored
     * unchecked.
     */
    public RoleSelectQuickMapLayerLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int role, int Selection) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.role = role;
        this.Selection = Selection;
    }
}
