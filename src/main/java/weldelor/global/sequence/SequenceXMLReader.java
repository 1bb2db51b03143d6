package weldelor.global.sequence;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a sequence file as SequenceXMLWriter writes it. The sequence Hashtable holds the
 * attributes of SequenceConfiguration and SequenceExecution under upper-cased names (NAME,
 * STARTTIME) and under "SESSIONS" a Vector with one Hashtable per Session, holding the attributes
 * of its SessionConfiguration and SessionExecution the same way.
 */
public class SequenceXMLReader extends DefaultHandler
{
    private Hashtable sequenceHashtable = new Hashtable();
    private Hashtable sessionHashtable;

    public void parseString(String xmlSt, String name) throws Exception
    {
        sequenceHashtable = new Hashtable();
        sequenceHashtable.put("SESSIONS", new Vector());
        XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        xmlReader.setContentHandler(this);
        xmlReader.setErrorHandler(this);
        xmlReader.parse(new InputSource(new StringReader(xmlSt)));
    }

    public Hashtable getSequenceHashtable()
    {
        return sequenceHashtable;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if (qName.equalsIgnoreCase("SequenceConfiguration") || qName.equalsIgnoreCase("SequenceExecution")) {
            putAttributes(sequenceHashtable, attributes);
        } else if (qName.equalsIgnoreCase("Session")) {
            sessionHashtable = new Hashtable();
            ((Vector) sequenceHashtable.get("SESSIONS")).addElement(sessionHashtable);
        } else if (qName.equalsIgnoreCase("SessionConfiguration") || qName.equalsIgnoreCase("SessionExecution")) {
            putAttributes(sessionHashtable, attributes);
        }
    }

    private void putAttributes(Hashtable ht, Attributes attributes)
    {
        for (int i = 0; i < attributes.getLength(); i++)
            ht.put(attributes.getQName(i).toUpperCase(), attributes.getValue(i));
    }
}
