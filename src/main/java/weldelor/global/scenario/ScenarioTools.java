/*
 * Converts between HH:MM:SS strings and second counts, trims leading events from a scenario XML
 * document, and turns ScenarioEvent objects into and out of XML message text. Environment,
 * Managers and SessionData arrive through setters after construction; the XML methods use the
 * environment's xmlTool and error log, and the parser uses the message manager, so those setters
 * must run first. The trimming methods parse the scenario string, remove Event elements in place
 * on the DOM, then serialize it back. On failure they log a warning with the error window
 * suppressed and rethrow.
 */
package weldelor.global.scenario;

import weldelor.cloud.cloudClientData.CloudClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.scenario.editor.ScenarioEvent;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScenarioTools
{
   
    /**
     * Supplies the XML tool and error log; left null, every scenario method fails before parsing.
     */
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
    
    /**
     * Supplies the message manager whose parser reads incoming event messages.
     */
    private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
    
    private SessionData systemObjects_SessionData;
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) { this.systemObjects_SessionData = systemObjects_SessionData; }
    
    //constructor
    public ScenarioTools(){}
    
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
    }
    
    //methods------------------------------------------------------------------
    public long getTimeSeconds(String timeSt)
    {
        // Reads fixed positions, so input must be zero-padded HH:MM:SS; the characters at index 2
        // and 5 are skipped. "01:02:03" gives 3 + 120 + 3600 = 3723. Shorter strings throw
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        return Integer.parseInt(timeSt.substring(6, 8)) + 60 * Integer.parseInt(timeSt.substring(3, 5)) +        3600 * Integer.parseInt(timeSt.substring(0, 2));
    }
    
    public String getTimeSt(long timeSeconds)
    {   
        // Inverse of getTimeSeconds, working from total minutes: 3723 gives m = 62 and h = 1, then
        // m = 2 and seconds 3723 - 3600 - 120 = 3, so "01:02:03".
        int m = (int)(timeSeconds / 60);
        
        int h = m / 60;
        String hSt = "";
        // Pads to two digits only and does not wrap hours at 24, so 90000 seconds gives "25:00:00"
        // and 360000 gives "100:00:00".
        if(h < 10) hSt = "0";
        hSt = hSt + Integer.toString(h);
        
        m = m - h * 60;
        String mSt = "";
        if(m < 10) mSt = "0";
        mSt = mSt + Integer.toString(m);
        
        timeSeconds = timeSeconds - h * 60 * 60 - m * 60;        
                
        String sSt = "";
        if(timeSeconds < 10) sSt = "0";
        sSt = sSt + Integer.toString((int)timeSeconds);
        
        return hSt + ":" + mSt + ":" + sSt;
    }
    
    //Scenario----------------------------------
    
    public NodeList getEventsNodeList(String ScenarioSt) throws Exception
    {
        try
        {
            // Only the first Events element is used; if there is none, item(0) is null and the
            // next call throws, which the catch logs and rethrows.
            Document scenarioDoc = systemObjects_Env.getTools().xmlTool.getDocument(ScenarioSt);
            Element scenarioDocumentElement = scenarioDoc.getDocumentElement();

            NodeList eventsNodeList = scenarioDocumentElement.getElementsByTagName("Events");

            Element eventsElement = (Element)eventsNodeList.item(0);
            // getElementsByTagName searches all descendants, so Event elements nested at any depth
            // under Events are returned too.
            return eventsElement.getElementsByTagName("Event");
        }
        //log exception if that exists
        catch(Exception e)
        {
            // Saves the filter's displayErrorWindow flag, clears it for this one warning and
            // restores it afterwards, so the caller still receives the original exception.
            boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;    
            systemObjects_Env.getErrorLog().warning("Error while Creating eventsNodeList");
            ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
    }
    
    public String removeScenarioEventsBeforeTime(String ScenarioSt, String timeSt) throws Exception
    {
        try
        {
            String newScenarioSt = "";

            long timeSeconds = this.getTimeSeconds(timeSt);

            Document scenarioDoc = systemObjects_Env.getTools().xmlTool.getDocument(ScenarioSt);
            Element scenarioDocumentElement = scenarioDoc.getDocumentElement();

            NodeList eventsNodeList = scenarioDocumentElement.getElementsByTagName("Events");

            Element eventsElement = (Element)eventsNodeList.item(0);
            // The NodeList is live: removing a child shifts later items down, which is why the
            // loop steps i back after each removal to reread the same index.
            NodeList eventNodeList = eventsElement.getElementsByTagName("Event");

            for(int i=0; i<eventNodeList.getLength(); i++)
            {
                // Reads the lowercase time attribute; an Event without it makes getTimeSeconds
                // throw, ending the call through the catch below.
                long eventTimeSeconds = this.getTimeSeconds(((Element)eventNodeList.item(i)).getAttribute("time"));

                // Only a leading run is removed, because the first event at or after the cut-off
                // ends the loop. With a cut-off of 00:05:00 and times 00:01:00, 00:04:00,
                // 00:05:00, 00:02:00, the first two go and 00:02:00 stays.
                if(eventTimeSeconds < timeSeconds)
                {
                    eventsElement.removeChild(eventNodeList.item(i));
                    i--;
                }
                else
                {
                    // Setting i to the length ends the loop at the next check.
                    i = eventNodeList.getLength();
                }         
            }

            newScenarioSt = systemObjects_Env.getTools().xmlTool.getXMLStFromDocument(scenarioDoc, "");   

            return newScenarioSt;
        }
        //log exception if that exists
        catch(Exception e)
        {
            boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;    
            systemObjects_Env.getErrorLog().warning("Error");
            ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
    }
    
    //removes all events that are before the given time, and the events at the given time
    //up to and including the one with the given type and value.
    public String removeScenarioEventsBefore(String ScenarioSt, String timeSt, String type, String value) throws Exception
    {
        try
        {
            System.out.println("Test");
            String newScenarioSt = "";

            long timeSeconds = this.getTimeSeconds(timeSt);

            Document scenarioDoc = systemObjects_Env.getTools().xmlTool.getDocument(ScenarioSt);
            Element scenarioDocumentElement = scenarioDoc.getDocumentElement();

            NodeList eventsNodeList = scenarioDocumentElement.getElementsByTagName("Events");

            Element eventsElement = (Element)eventsNodeList.item(0);
            NodeList eventNodeList = eventsElement.getElementsByTagName("Event");

            for(int i=0; i<eventNodeList.getLength(); i++)
            {
                System.out.println("i = " + i);
                // Unlike removeScenarioEventsBeforeTime, this reads the capitalized Time, Type and
                // Value attributes.
                long eventTimeSeconds = this.getTimeSeconds(((Element)eventNodeList.item(i)).getAttribute("Time"));

                //removing items that are before the timeSeconds
                if(eventTimeSeconds < timeSeconds)
                {
                    eventsElement.removeChild(eventNodeList.item(i));
                    i--;
                }
                else if(eventTimeSeconds == timeSeconds)
                {
                    // At exactly the cut-off, events are removed in order until one matches both
                    // type and value after trimming, ignoring case; that one is removed too and
                    // the loop stops. For events at 10:00:00 of types A, B, C with B as target, A
                    // and B go and C stays; with no match, every event at that second goes.
                    String typeSt = ((Element)eventNodeList.item(i)).getAttribute("Type");
                    String valSt = ((Element)eventNodeList.item(i)).getAttribute("Value");

                    if(type.trim().equalsIgnoreCase(typeSt.trim()) && value.trim().equalsIgnoreCase(valSt.trim()))
                    {
                        eventsElement.removeChild(eventNodeList.item(i));
                        // Ending here keeps any later events at the same second.
                        i = eventNodeList.getLength();
                    }
                    else
                    {
                        eventsElement.removeChild(eventNodeList.item(i));
                        i--;
                    }
                }
                else
                {
                    // The first event after the cut-off stops the loop, so events further on are
                    // kept even if their times are earlier.
                    i = eventNodeList.getLength();
                }
            }

            newScenarioSt = systemObjects_Env.getTools().xmlTool.getXMLStFromDocument(scenarioDoc, "");   

            return newScenarioSt;
        }
        //log exception if that exists
        catch(Exception e)
        {
            boolean filterOn = ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = false;    
            systemObjects_Env.getErrorLog().warning("Error");
            ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
    }
    
    //xmlCom Message for Tool Server-------------
    public String xmlComServer_CreateMessage_ScenarioEvent(ScenarioEvent scenarioEvent)
    {
        // Writes the four header fields in the order the parser below reads them, then extras
        // chosen by eventType: 0 adds Time; 1 and 2 add nothing; 3 ValueInt; 4 ValueFloat; 5 to 7
        // Pos1; 8 RoleIDNr from senderIDNr, RoleIDNrs from receiverIDNrs, and ValueSt; 9 UnitIDNr1
        // and Pos1; 10 and 11 UnitIDNr1 and ValueFloat. Any other code writes only the header.
        StringBuilder builder = new StringBuilder();
        
        // Field values are appended in their string forms, and StringBuilder writes "null" for a
        // null reference.
        builder.append("<Object><Type>ScenarioEvent</Type><Value>");

        builder.append("<EventIDNR>");
        builder.append(scenarioEvent.eventIDNr);
        builder.append("</EventIDNR>");
        
        builder.append("<EventTimeSt>");
        builder.append(scenarioEvent.eventTimeSt);
        builder.append("</EventTimeSt>");
        
        builder.append("<EventTypeSt>");
        builder.append(scenarioEvent.eventTypeSt);
        builder.append("</EventTypeSt>");
        
        builder.append("<EventValueSt>");
        builder.append(scenarioEvent.eventValueSt);
        builder.append("</EventValueSt>");
        
        //set settings that are coming with certain event types...
        if(scenarioEvent.eventType == 0)
        {
            builder.append("<Time>");
            builder.append(scenarioEvent.timeSt);
            builder.append("</Time>");
        }
        else if(scenarioEvent.eventType == 1){}
        else if(scenarioEvent.eventType == 2){}
        else if(scenarioEvent.eventType == 3)
        {
            builder.append("<ValueInt>");
            builder.append(scenarioEvent.valueInt);
            builder.append("</ValueInt>");
        }
        else if(scenarioEvent.eventType == 4)
        {
            builder.append("<ValueFloat>");
            builder.append(scenarioEvent.valueFloat);
            builder.append("</ValueFloat>");
        }
        else if(scenarioEvent.eventType == 5)
        {
            builder.append("<Pos1>");
            builder.append(scenarioEvent.pos1);
            builder.append("</Pos1>");
        }
        else if(scenarioEvent.eventType == 6)
        {
            builder.append("<Pos1>");
            builder.append(scenarioEvent.pos1);
            builder.append("</Pos1>");
        }
        else if(scenarioEvent.eventType == 7)
        {
            builder.append("<Pos1>");
            builder.append(scenarioEvent.pos1);
            builder.append("</Pos1>");
        }
        else if(scenarioEvent.eventType == 8)
        {
            builder.append("<RoleIDNr>");
            builder.append(scenarioEvent.senderIDNr);
            builder.append("</RoleIDNr>");
            builder.append("<RoleIDNrs>");
            builder.append(scenarioEvent.receiverIDNrs);
            builder.append("</RoleIDNrs>");
            builder.append("<ValueSt>");
            builder.append(scenarioEvent.valueSt);
            builder.append("</ValueSt>");
        }
        else if(scenarioEvent.eventType == 9)
        {
            builder.append("<UnitIDNr1>");
            builder.append(scenarioEvent.unitIDNr1);
            builder.append("</UnitIDNr1>");
            builder.append("<Pos1>");
            builder.append(scenarioEvent.pos1);
            builder.append("</Pos1>");
        }
        else if(scenarioEvent.eventType == 10)
        {
            builder.append("<UnitIDNr1>");
            builder.append(scenarioEvent.unitIDNr1);
            builder.append("</UnitIDNr1>");
            builder.append("<ValueFloat>");
            builder.append(scenarioEvent.valueFloat);
            builder.append("</ValueFloat>");
        }
        else if(scenarioEvent.eventType == 11)
        {
            builder.append("<UnitIDNr1>");
            builder.append(scenarioEvent.unitIDNr1);
            builder.append("</UnitIDNr1>");
            builder.append("<ValueFloat>");
            builder.append(scenarioEvent.valueFloat);
            builder.append("</ValueFloat>");
        }
        
        return builder.toString();
    }
    
    public ScenarioEvent xmlComServer_ParseMessage_ScenarioEvent(CloudClientData clientData, String xmlComSt)
    {
        // Fills a new ScenarioEvent from message text; any exception is printed and the partly
        // filled event is still returned, so callers get an object either way.
        ScenarioEvent scenarioEvent = new ScenarioEvent();
        
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            
            // Each call starts searching at the end position of the previous element, so the tags
            // must appear in this order. The number passed is the tag's length: 9 for EventIDNR,
            // 11 for EventTimeSt and EventTypeSt, 12 for EventValueSt, 4 for Time.
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "EventIDNR", 9, true, "weldelor.global.scenario.ScenarioTools" + "xmlComServer_ParseMessage_ScenarioEvent", null);
            scenarioEvent.eventIDNr = xmlParseReturnValue.valueInteger;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "EventTimeSt", 11, true, "weldelor.global.scenario.ScenarioTools" + "xmlComServer_ParseMessage_ScenarioEvent", null);
            scenarioEvent.eventTimeSt = xmlParseReturnValue.valueString;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "EventTypeSt", 11, true, "weldelor.global.scenario.ScenarioTools" + "xmlComServer_ParseMessage_ScenarioEvent", null);
            scenarioEvent.eventTypeSt = xmlParseReturnValue.valueString;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "EventValueSt", 12, true, "weldelor.global.scenario.ScenarioTools" + "xmlComServer_ParseMessage_ScenarioEvent", null);
            scenarioEvent.eventValueSt = xmlParseReturnValue.valueString;

            // Maps the type name, ignoring case, to the same codes the message builder switches
            // on. Only SetTime reads an extra element, so the extras written for codes 3 to 11 are
            // not read back here. An unknown name leaves eventType as this method found it.
            if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SetTime") == true)
            {
                scenarioEvent.eventType = 0;
                
                xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Time", 4, true, "weldelor.global.scenario.ScenarioTools" + "xmlComServer_ParseMessage_ScenarioEvent", null);
                scenarioEvent.timeSt = xmlParseReturnValue.valueString;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("Pause") == true)
            {
                scenarioEvent.eventType = 1;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("End") == true)
            {
                scenarioEvent.eventType = 2;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SetWindDirection") == true)
            {
                scenarioEvent.eventType = 3;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SetWindSpeed") == true)
            {
                scenarioEvent.eventType = 4;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("StartFire") == true)
            {
                scenarioEvent.eventType = 5;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("ClearFire") == true)
            {
                scenarioEvent.eventType = 6;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("FireBreak") == true)
            {
                scenarioEvent.eventType = 7;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SendMail") == true)
            {
                scenarioEvent.eventType = 8;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SetUnitPos") == true)
            {
                scenarioEvent.eventType = 9;
            }
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SetUnitFuel") == true)
            {
                scenarioEvent.eventType = 10;
            }            
            else if(scenarioEvent.eventTypeSt.equalsIgnoreCase("SetUnitWater") == true)
            {
                scenarioEvent.eventType = 11;
            }
        }
        catch(Exception e){e.printStackTrace();}
        
        return scenarioEvent;
    }
}
