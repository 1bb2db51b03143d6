package weldelor.global.sessionLog.sessionLogEvent;

/**
 * A logged event as an object (for a fire event a FireState) with its time in seconds of the day.
 */
public class SessionLogEventObjectValue
{
    public int eventTimeSeconds = 0;
    public Object eventObject = null;

    public SessionLogEventObjectValue(int eventTimeSeconds, Object eventObject)
    {
        this.eventTimeSeconds = eventTimeSeconds;
        this.eventObject = eventObject;
    }
}
