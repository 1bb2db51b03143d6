package weldelor.global.fire;

import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns a plain-text fire event list (not XML; the fire_event.txt lines "nr,hh:mm:ss,state,x,y"
 * of the log file generation) into SessionLogEventObjectValues whose eventObject is the FireState
 * (idNr = state) at its position, in list order, for the map views.
 */
public class FireStateParser
{
    private SessionLogEventParser sessionLogEventParser;

    public void doInit()
    {
        sessionLogEventParser = new SessionLogEventParser();
    }

    public Vector createFireEventVectorFromFireEventListStringNoXML(String fireEventListSt)
    {
        Vector fireEventHTs = sessionLogEventParser.createFireEventVectorFromFireEventsText(fireEventListSt);
        Vector fireEvents = new Vector();
        for (int i = 0; i < fireEventHTs.size(); i++) {
            Hashtable ht = (Hashtable) fireEventHTs.elementAt(i);
            FireState fireState = new FireState(Integer.parseInt((String) ht.get("FIRESTATE")),
                    new Point(Integer.parseInt((String) ht.get("POSX")), Integer.parseInt((String) ht.get("POSY"))));
            fireState.time = SessionLogEventParser.getTimeSeconds(ht);
            fireEvents.addElement(new SessionLogEventObjectValue((int) fireState.time, fireState));
        }
        return fireEvents;
    }
}
