/*
 * Plain record of a fire element's state at one map position, tagged with an event number and two
 * separately supplied time fields.
 */
package weldelor.global.sessionLog.sessionLogEventTypes;

/**
 * A class representing a change of state of a fire element
 */
public class FireStateLogEvent {
    public int eventNr = 0;
    public long eventTimeSeconds = 0;
    public String eventTimeSt = "";

    public int state = 0;
    public int posX = 0;
    public int posY = 0;

    public FireStateLogEvent() {
    }

    /**
     * Stores every argument unchanged; nothing derives eventTimeSt from eventTimeSeconds or checks
     * that the two agree.
     */
    public FireStateLogEvent(int eventNr, long eventTimeSeconds, String eventTimeSt, int state, int posX, int posY) {
        this.eventNr = eventNr;
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventTimeSt = eventTimeSt;
        this.state = state;
        this.posX = posX;
        this.posY = posY;
    }
}
