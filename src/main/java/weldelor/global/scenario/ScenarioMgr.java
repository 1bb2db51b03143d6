/*
 * Holds a list of scenario events, each a Hashtable of attribute values keyed by upper-cased
 * attribute local name, and answers two time queries over it: the first SetTime value and the
 * session end time. The list comes in through setEventVector, or is built from SAX attributes by
 * createEventVector followed by createEvent calls. dispose drops every reference, so the queries
 * fail until a new list is set.
 */
package weldelor.global.scenario;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.xml.sax.Attributes;

public class ScenarioMgr
{
    /**
     * transient keeps both loggers out of Java serialization; initLoggers fetches them again by
     * name.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    public void initLoggers()
    {
        this.infoLog = Logger.getLogger("InfoLog");
        this.errorLog = Logger.getLogger("ErrorLog");
    }
    
    private String sessionScenarioSt;
    
    public void setSessionScenarioSt(String sessionScenarioSt)
    {
        this.sessionScenarioSt = sessionScenarioSt;
    }
    
    /**
     * Events in scenario order; each element is cast to Hashtable by the query methods without a
     * type check.
     */
    private Vector eventVector;
    
    public void setEventVector(Vector eventVector)
    {
        this.eventVector = eventVector;
    }
    
    public Vector getEventVector() { return eventVector; }
    
    private void createEventVector()
    {
        eventVector = new Vector();        
    }

    /**
     * Copies every attribute into a new Hashtable under its upper-cased local name, so lookups use
     * keys such as TYPE, VALUE and TIME; a repeated name keeps the last value. createEventVector
     * must run first or add fails on a null list.
     */
    private void createEvent(Attributes attributes)
    {
        Hashtable attributesHT = new Hashtable();
        
        for(int i=0; i<attributes.getLength(); i++)
        {
            attributesHT.put(attributes.getLocalName(i).toUpperCase(), attributes.getValue(i));
        }
        
        eventVector.add(attributesHT);
    }
    //constructor
    public ScenarioMgr()
    {
        initLoggers();
    }    
    
    public void doInit(){}
    
    //finalize
    @Override
    protected void finalize(){   disposeAllGivenObjects();   disposeAllCreatedObjects();   }
    
    //dispose
    public void dispose(){   disposeAllGivenObjects();   disposeAllCreatedObjects();  }
    
    //disposeAllGivenObjects
    private void disposeAllGivenObjects()
    {   
        //Nothing given yet...
    }
    
    //disposeAllCreatedObjects
    private void disposeAllCreatedObjects()
    {
        // After this the getters return null and both query methods throw until setEventVector
        // supplies a new list.
        eventVector = null;
        sessionScenarioSt = null;
        
        errorLog = null;
        infoLog = null;
    }    
    
    //methods------------------------------------------------------------------
    public String getFirstSetTimeEventValue()
    {
        Hashtable event = null;
        String time = "";
        String type = "";
        
        // Scans from the start and stops at the first event whose TYPE equals SetTime, ignoring
        // case; every event met before it needs a TYPE entry, since a missing one leaves type null
        // and equalsIgnoreCase throws.
        for(int i=0; i<eventVector.size(); i++)
        {
            event = (Hashtable)eventVector.elementAt(i);
            type = ((String)event.get("TYPE"));
            
            if(type.equalsIgnoreCase("SetTime") == true)
            {
                // Splits VALUE on spaces, tabs and line breaks and returns only the first token,
                // so a VALUE of "08:30:00 x" yields "08:30:00"; a VALUE with no tokens yields an
                // empty result.
                StringTokenizer tokens = new StringTokenizer(((String)event.get("VALUE")) , " \t\r\n");
                
                String value1 = "", value2 = "";
                
                try
                {
                    if(tokens.hasMoreTokens())
                    {
                        value1 = tokens.nextToken();
                    }
                    if(tokens.hasMoreTokens())
                    {
                        value2 = tokens.nextToken();
                    }
                }
                catch(Exception e)
                {
                    
                }
                
                return value1;
            }
        }
        
        // Reached only when no SetTime event exists; the default is midnight in the HH:MM:SS form
        // that getTimeSeconds reads.
        return "00:00:00";
    }
    
    public String getEndSessionTime()
    {
        Hashtable event = null;
        String time = "";
        String type = "";
        
        // Walks backwards so the last End event wins: with events 00:10:00 End, 00:20:00 Pause,
        // 00:30:00 End it returns 00:30:00.
        for(int i=eventVector.size()-1; i>=0; i--)
        {
            event = (Hashtable)eventVector.elementAt(i);
            
            time = ((String)event.get("TIME"));
            type = ((String)event.get("TYPE"));
            
            if(type.equalsIgnoreCase("End") == true)
            {
                return time;
            }
        }
        
        // With no End event, falls back to the TIME of the final event; an empty list makes
        // elementAt(-1) throw.
        return ((Hashtable)eventVector.elementAt(eventVector.size()-1)).get("TIME").toString();
    }
    
}
