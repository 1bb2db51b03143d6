/*
 * One replayable log entry as built by SessionLogReplayParser.createEvent: entry number, time in
 * seconds from hh:mm:ss, the two-digit type code as an int, and the value text after the code.
 */
package weldelor.global.sessionLog;

import java.io.Serializable;

public class SessionLogReplayEvent implements Serializable {

    public int eventNr = 0;
    public long eventTime = 0;
    public int eventType = 0;
    public String values = "";

    public SessionLogReplayEvent(int eventNr, long eventTime, int eventType, String values)
    {
        this.eventNr = eventNr;
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.values = values;
    }

}
