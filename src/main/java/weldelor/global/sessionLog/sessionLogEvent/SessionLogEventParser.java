package weldelor.global.sessionLog.sessionLogEvent;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the Event lines inside <Log> of a session log as the server's LogServer writes them,
 * <Event nr = "5" time ="00:01:02" val = "11 2 10 12" />, into SessionLogEvents of every type, in
 * file order. A log that is not well-formed XML, or an Event whose nr, time or two-digit type code
 * cannot be read, makes the parse throw; no partial result is returned.
 */
public class SessionLogEventParser extends DefaultHandler
{
    private Logger infoLog = Logger.getLogger("InfoLog");

    public int sessionID = 0;
    private int sessionGroupIDNr = 0;
    private String sessionGroupIDName = "";
    private String infoLogTextRubric = "";

    private Vector eventVector;
    private int toEventNr = 0;
    private boolean inLog = false;

    public void setSessionGroupIDNr(int sessionGroupIDNr) {this.sessionGroupIDNr = sessionGroupIDNr;}
    public void setSessionGroupIDName(String sessionGroupIDName) {this.sessionGroupIDName = sessionGroupIDName;}
    public void setInfoLogTextRubric(String infoLogTextRubric) {this.infoLogTextRubric = infoLogTextRubric;}

    public Vector parseFile(String filePathAndName, String name) throws Exception
    {
        return parseString(new String(Files.readAllBytes(Paths.get(filePathAndName))), name);
    }

    public Vector parseString(String xmlSt, String name) throws Exception
    {
        return parseString(xmlSt, name, 0);
    }

    /**
     * Only events before event nr toEventNr are kept; 0 keeps all (as
     * LogFileTools.removeAllLogEventsFromEventNr).
     */
    public Vector parseString(String xmlSt, String name, int toEventNr) throws Exception
    {
        eventVector = new Vector();
        this.toEventNr = toEventNr;
        inLog = false;
        XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        // external entities are not resolved while reading a log
        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        xmlReader.setContentHandler(this);
        xmlReader.setErrorHandler(this);
        xmlReader.parse(new InputSource(new StringReader(xmlSt)));
        infoLog.info(infoLogTextRubric + eventVector.size() + " events read");
        return eventVector;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        if (qName.equalsIgnoreCase("Log")) inLog = true;
        if (!inLog || !qName.equalsIgnoreCase("Event")) return;
        String nrSt = null, timeSt = null, valSt = null;
        for (int i = 0; i < attributes.getLength(); i++) {
            String attName = attributes.getQName(i);
            if (attName.equalsIgnoreCase("nr")) nrSt = attributes.getValue(i);
            else if (attName.equalsIgnoreCase("time")) timeSt = attributes.getValue(i);
            else if (attName.equalsIgnoreCase("val")) valSt = attributes.getValue(i);
        }
        try {
            SessionLogEvent event = new SessionLogEvent();
            event.eventNr = Integer.parseInt(nrSt.trim());
            if (toEventNr != 0 && event.eventNr >= toEventNr) return;
            event.eventTimeSt = timeSt;
            event.eventTimeSeconds = getTimeSeconds(timeSt);
            event.eventType = Integer.parseInt(valSt.substring(0, 2));
            event.values = valSt.length() > 3 ? valSt.substring(3) : "";
            event.sessionID = sessionID;
            event.sessionGroupIDNr = sessionGroupIDNr;
            event.sessionGroupIDName = sessionGroupIDName;
            eventVector.addElement(event);
        } catch (RuntimeException e) {
            throw new SAXException("Malformed Event nr=\"" + nrSt + "\" time=\"" + timeSt + "\" val=\"" + valSt + "\"", e);
        }
    }

    public void endElement(String uri, String localName, String qName)
    {
        if (qName.equalsIgnoreCase("Log")) inLog = false;
    }

    /**
     * "hh:mm:ss" as seconds of the day, e.g. "01:02:03" gives 3723.
     */
    private static int getTimeSeconds(String timeSt)
    {
        return 3600 * Integer.parseInt(timeSt.substring(0, 2)) + 60 * Integer.parseInt(timeSt.substring(3, 5))
                + Integer.parseInt(timeSt.substring(6, 8));
    }

    /**
     * Reads a fire event list as the log file generation writes it (fire_event.txt), one event a
     * line: "nr,hh:mm:ss,state,x,y" (commas or spaces between the values). Each line becomes a
     * Hashtable with the keys NR, TIME, FIRESTATE, POSX and POSY; empty lines are skipped, a line
     * with fewer values throws.
     */
    public Vector createFireEventVectorFromFireEventsText(String text)
    {
        Vector vector = new Vector();
        StringTokenizer lines = new StringTokenizer(text, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer values = new StringTokenizer(lines.nextToken(), ", \t");
            if (!values.hasMoreTokens()) continue;
            Hashtable ht = new Hashtable();
            ht.put("NR", values.nextToken());
            ht.put("TIME", values.nextToken());
            ht.put("FIRESTATE", values.nextToken());
            ht.put("POSX", values.nextToken());
            ht.put("POSY", values.nextToken());
            vector.addElement(ht);
        }
        return vector;
    }

    /**
     * Seconds of the day of a fire event Hashtable's TIME (see createFireEventVectorFromFireEventsText).
     */
    public static int getTimeSeconds(Hashtable fireEventHT)
    {
        return getTimeSeconds((String) fireEventHT.get("TIME"));
    }
}
