/*
 * Parses an XML session log held in a string with SAX and collects the replayable entries as
 * SessionLogReplayEvent objects. parseLog wraps the text in an InputSource and hands it to
 * parseInputSource, which builds a Xerces reader by reflection through createXMLReader, registers
 * this object as the content and DTD handler, and parses. During parsing a Log element starts a
 * fresh eventVector, and each Event element is checked against a fixed set of two-digit type codes
 * and appended if it matches. Read the result with getEventVector after parsing and before close,
 * since close nulls the list and the loggers.
 */
package weldelor.global.sessionLog;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SessionLogReplayParser extends DefaultHandler {

    //logger
    private Logger infoLog = Logger.getLogger("InfoLog");
    /**
     * Set in the constructor; used only to warn when the SAX reader cannot be created.
     */
    private Logger errorLog;
    /**
     * Raw Vector of SessionLogReplayEvent; it is replaced by a new empty one at each Log element,
     * so after a document with two Log elements only the second one's events remain.
     */
    private Vector eventVector;


    public SessionLogReplayParser() {
        errorLog = Logger.getLogger("ErrorLog");
    }


    /**
     * Wraps the XML text in a StringReader-backed InputSource and parses it; any exception from
     * creating the reader or from parsing reaches the caller unchanged.
     */
    public void parseLog(String xmlSt, String dtdSt) throws Exception {
        InputSource xmlInputSource = null;
        InputSource dtdInputSource = null;
        xmlInputSource = new InputSource(new StringReader(xmlSt));
        try {
            parseInputSource(xmlInputSource, dtdInputSource);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * The reader class is named directly here; the no-argument createXMLReader, which reads the
     * org.xml.sax.driver property, is not on this path.
     */
    public void parseInputSource(InputSource xmlInputSource, InputSource dtdInputSource) throws Exception
    {
        XMLReader xmlReader = null;
        try
        {
            // Throws a SAXException if the Xerces parser class cannot be loaded or instantiated.
            xmlReader = createXMLReader("org.apache.xerces.parsers.SAXParser");
        }
        catch(SAXException e)
        {
            // The warning is logged and the same SAXException is rethrown, so parsing never
            // starts.
            errorLog.warning(" : Error while creating XML Reader that is used to parse the configuration file.\r\n" +
            " : The org.xml.sax.driver may not specified.\r\n" +
            " : Define the driver in the java exceution call.\r\n" +
            " : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n" +
            " : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.client.server.Server\r\n" + e);
            throw e;
        }
        catch(Exception e)
        {
        }
        try
        {
            // external entities are not resolved while reading a log
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // No error handler is set on the reader, so SAX defaults apply: fatal errors are
            // thrown out of parse and recoverable errors are ignored.
            xmlReader.setContentHandler(this);
            xmlReader.setDTDHandler(this);
            xmlReader.parse(xmlInputSource);
        }
        catch(Exception e)
        {
            throw e;
        }
    }


    public void startElement(String namespaceURI,String localName, String name, Attributes attributes) throws SAXException
    {
        // Matches on the qualified name ignoring case, so LOG or log also start a new list; every
        // other element is skipped.
        if(name.equalsIgnoreCase("Log"))
        {
            createEventVector();
        }
        else if(name.equalsIgnoreCase("Event"))
        {
            createEvent(attributes);
        }
    }


    public void endElement(String uri, String localName, String qName) throws SAXException
    {

    }

    public void notationDecl(String name, String publicId, String systemId)throws SAXException
    {
    }

    public void unparsedEntityDecl(String name,String publicId,String systemId,String notationName)throws SAXException
    {
    }

    public void warning(SAXParseException exception) throws SAXException
    {
    }


    public void error(SAXParseException exception) throws SAXException
    {
    }


    public void fatalError(SAXParseException exception) throws SAXException
    {
    }


    /**
     * Lets a caller supply the list to fill; a later Log element still replaces it with a new
     * Vector.
     */
    public void setEventVector(Vector eventVector)
    {
        this.eventVector=eventVector;
    }


    /**
     * Returns the list from the last Log element seen, the list given to setEventVector if no Log
     * element came, or null after close.
     */
    public Vector getEventVector()
    {
        return eventVector;
    }


    private void createEventVector()
    {
        eventVector=new Vector();
    }


    /**
     * Keeps an Event only if its type code is in the replay set. Example: VAL="12 a;b",
     * TIME="01:02:03", NR="7" gives type 12, values "a;b", time 3723 and number 7.
     */
    private void createEvent(Attributes attributes)
    {
        String timeSt = "";
        String valSt = "";
        int type = 0;
        Hashtable attributesHT = new Hashtable();
        for(int i=0;i<attributes.getLength();i++)
        {
            // Names are upper-cased so TIME, time and Time hit the same key; if two names clash
            // after upper-casing, the later attribute wins.
            attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i));
        }
        timeSt = (String)attributesHT.get("TIME");
        valSt = (String)attributesHT.get("VAL");
        // The first two characters of VAL are the type code: a missing VAL throws a
        // NullPointerException, a shorter or non-numeric start throws too, and any of these aborts
        // the whole parse.
        type = new Integer(valSt.substring(0, 2)).intValue();
        String values = "";
        // Skips the code and one separator character; a VAL of exactly two characters makes
        // substring throw, which leaves values empty, and three characters give an empty string as
        // well.
        try{
            values = valSt.substring(3, valSt.length());
        }
        catch(Exception e)
        {
        }

        // only these event types are replayed; time "hh:mm:ss" is converted to seconds
        if(valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.ScenarioEvent) ||
           valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.FireEvent) ||
           valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.MapRoleInsertSymbol) ||
           valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.MapDBInsertSymbol) ||
           valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.UnitSate) ||
           valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.PersonMove) ||
           valSt.substring(0, 2).equalsIgnoreCase(SessionLogType.PersonFireState) ||
           valSt.substring(0, 2).equalsIgnoreCase("80") ||
           valSt.substring(0, 2).equalsIgnoreCase("81") ||
           valSt.substring(0, 2).equalsIgnoreCase("82") ||
           valSt.substring(0, 2).equalsIgnoreCase("83") ||
           valSt.substring(0, 2).equalsIgnoreCase("84") ||
           valSt.substring(0, 2).equalsIgnoreCase("85") ||
           valSt.substring(0, 2).equalsIgnoreCase("86") ||
           valSt.substring(0, 2).equalsIgnoreCase("87")
                )
           {
            // NR and TIME are read only for kept events, so malformed ones in dropped events cause
            // no error. TIME needs at least eight characters laid out as hh:mm:ss: "01:02:03"
            // becomes 3 + 60*2 + 3600*1 = 3723. A missing NR makes the Integer construction throw.
            SessionLogReplayEvent event = new SessionLogReplayEvent(new Integer((String)attributesHT.get("NR")).intValue(),
                                                      Integer.parseInt(timeSt.substring(6, 8)) + (60* Integer.parseInt(timeSt.substring(3, 5))) + (3600 * Integer.parseInt(timeSt.substring(0, 2))),
                                                      type,
                                                      values);
            // Throws a NullPointerException if no Log element came first and no list was set.
            eventVector.add(event);
        }
    }


    /**
     * Takes the reader class from the org.xml.sax.driver system property and throws a SAXException
     * when the property is unset.
     */
    public static XMLReader createXMLReader() throws SAXException
    {
        String className = System.getProperty("org.xml.sax.driver");
        if (className == null)
        {
            throw new SAXException("System property org.xml.sax.driver not specified");}
        return createXMLReader(className);
    }


    /**
     * Loads the class and calls its public no-argument constructor; each reflective failure is
     * rethrown as a SAXException that carries the original cause.
     */
    public static XMLReader createXMLReader(String className) throws SAXException
    {
        try
        {
            Class theClass = Class.forName(className);
            return (XMLReader) theClass.newInstance();
        }
        catch (ClassNotFoundException e1)
        {throw new SAXException("SAX2 driver class " + className + " not found", e1);}
        catch (IllegalAccessException e2)
        {throw new SAXException("SAX2 driver class " + className + " found but cannot be loaded", e2);}
        catch (InstantiationException e3)
        {throw new SAXException("SAX2 driver class " + className + " loaded but cannot be instantiated (no empty public constructor?)", e3);}
        catch (ClassCastException e4)
        {throw new SAXException("SAX2 driver class " + className + " does not implement XMLReader", e4);}
    }


    /**
     * Performs the same release as close when the object is garbage-collected.
     */
    protected void finalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }


    /**
     * Drops the loggers and the event list; after this getEventVector returns null, so take the
     * result first.
     */
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }


    private void closeAllGivenObjects()
    {
        infoLog = null;
        errorLog = null;
    }


    private void closeAllCreatedObjects()
    {
        eventVector = null;
    }


}
