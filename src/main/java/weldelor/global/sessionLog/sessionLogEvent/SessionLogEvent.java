package weldelor.global.sessionLog.sessionLogEvent;

/**
 * One Event line of a session log: <Event nr time val/>, where val is a two-digit type code, a
 * space and the values. The session and group fields tell which log it came from (analysis
 * database).
 */
public class SessionLogEvent
{
    public int eventNr = 0;
    public String eventTimeSt = "";
    public int eventTimeSeconds = 0;
    public int eventType = 0;
    public String values = "";

    public int sessionID = 0;
    public int sessionGroupIDNr = 0;
    public String sessionGroupIDName = "";
}
