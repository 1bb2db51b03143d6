/*
 * Reads XML configuration from a file, a URL or a string and flattens every attribute of every
 * element into one Hashtable keyed by the attribute's local name. The three entry methods record a
 * header in configInfoText and infoLogText, then hand off to parseInputSource, which builds a
 * Xerces SAX reader with this object as content and DTD handler. startElement fills the table and
 * extends the info log during the parse. The error callbacks set parseError, which makes the parse
 * methods throw instead of returning. setInfoLogTextRubric should be called before parsing, since
 * every log line starts with that prefix.
 */
package weldelor.global;

import java.io.FileReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used to read configuration data used in the simulation
 */
public class Configuration extends DefaultHandler{ 

	/**
	 * Result table shared between parseInputSource, which replaces it on each parse, and
	 * startElement, which fills it.
	 */
	private Hashtable configHT;
	/**
	 * Header text of the current parse, kept so the error callbacks can start errorLogText with
	 * it.
	 */
	private String configInfoText;
	private String infoLogTextRubric;
	private String infoLogText;
	
	
	/**
	 * Only ever set to true, so once an error callback runs, every later parse on this instance
	 * throws.
	 */
	private boolean parseError= false;
	private String errorLogText;
	
	/**
	 * An unset rubric is concatenated as the text "null" at the start of each log line.
	 */
	public void setInfoLogTextRubric(String infoLogTextRubric){
		this.infoLogTextRubric = infoLogTextRubric;
	}
	
	public String getInfoLogText(){
		return infoLogText;
	}	
	public String getErrorLogText(){
		return errorLogText;
	}
	
	/**
	 * Constructor
	 */
	public Configuration(){
		// Empty rather than null so getErrorLogText returns "" when no error was recorded.
		infoLogText = "";
		errorLogText = "";
	}
	
	@Override
	protected void finalize () {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Nulls all fields, so the log getters return null until the next parse writes them again.
	 */
	public void dispose(){
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	// Use this method to close all objects that are given by another objects.
	private void closeAllGivenObjects(){
		
	}
	// Use this method to close all objects that are created by this object.
	private void closeAllCreatedObjects(){
		
		configHT = null;
		
		this.configInfoText = null;

		this.errorLogText = null;
		
		this.infoLogText = null;
		
		this.infoLogTextRubric = null;
	}	
			
	
	/**
	 * parse a XML-file
	 * 
	 */	
	public Hashtable parseFile(String configXMLFilePathAndName, String configDTDFilePathAndName)
		throws Exception {

		// With rubric "CFG" and file "a.xml", this yields lines such as "CFG :
		// configXMLFilePathAndName='a.xml'", each ending in CRLF.
		String log = "\r\n";
		log = log + infoLogTextRubric + " : " + "\r\n";
		log = log + infoLogTextRubric + " : " + "configXMLFilePathAndName='" + configXMLFilePathAndName + "'\r\n";
		log = log + infoLogTextRubric + " : " + "configDTDFilePathAndName='"+ configDTDFilePathAndName + "'\r\n";
		log = log + infoLogTextRubric + " : " + "\r\n";
		// Stored separately from infoLogText because infoLogText keeps growing while the header
		// must stay intact for the error log.
		configInfoText = log;
		infoLogText = log;
		
		try{
			configHT = parseInputSource(new InputSource(new FileReader(configXMLFilePathAndName)), null);
			if (parseError) {
				System.out.println("Configuration.parseFile Error (parseError)");	
				throw (new Exception());
			}
		}catch(Exception e){
			System.out.println("Configuration.parseFile Error (Exception)");
			throw e;
		}	
		return configHT;				
	}
	/**
	 * parse a XML-URL
	 * 
	 */	
	public Hashtable parseURL(String configXMLFileURL, String configDTDFileURL)
		throws Exception {

		String log = "\r\n";
		log = log + infoLogTextRubric + " : " + "\r\n";
		log = log + infoLogTextRubric + " : " + "configXMLFileURL='" + configXMLFileURL + "'\r\n";
		log = log + infoLogTextRubric + " : " + "configDTDFileURL='"+ configDTDFileURL + "'\r\n";
		log = log + infoLogTextRubric + " : " + "\r\n";
		configInfoText = log;
		infoLogText = log;
		
		try{
			// The URL's stream is opened here and passed as the XML source.
			URLConnection urlConnection = new URL(configXMLFileURL).openConnection();
			urlConnection.connect();
			configHT = parseInputSource( new InputSource(urlConnection.getInputStream()), null);
			if (parseError) {
				System.out.println("Configuration.parseURL Error (parseError)");	
				throw (new Exception());
			}
		}catch(Exception e){
			throw e;
		}	
		return configHT;				
	}
	
	/**
	 * parse a XML-String
	 */
	public Hashtable parseString(String xmlSt, String dtdSt)
		throws Exception {

		String log = "\r\n";
		log = log + infoLogTextRubric + " : " + "\r\n";
		configInfoText = log;
		infoLogText = log;
		
		try{
			configHT = parseInputSource(new InputSource(new StringReader(xmlSt)), null);
			if (parseError) {
				System.out.println("Configuration.parseString Error (parseError)");	
				throw (new Exception());
			}
		}catch(Exception e){
			System.out.println("Configuration.parseString Error (Exception)");	
			throw e;
		}	

		return configHT;				
	}	
	

	/**
	 * parse a XML-InputSource
	 */	
	public Hashtable parseInputSource(InputSource xmlInputSource, InputSource dtdInputSource)
		throws Exception {
		String log = "\r\n";
		log = log + infoLogTextRubric + " : " + "\r\n";
		// A new table for each parse, so attributes from an earlier parse are never merged into
		// the new result.
		configHT = new Hashtable();
		
		XMLReader xmlReader=null;
		try {
			// The Xerces class is named directly rather than read from the org.xml.sax.driver
			// property; on a SAXException the error log gets the header plus setup hints before
			// the exception is rethrown.
			xmlReader = createXMLReader("org.apache.xerces.parsers.SAXParser");
		} catch(SAXException e) {
			errorLogText = configInfoText;
			errorLogText = errorLogText + "\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Error while creating XML Reader that is used to parse the configuration file.\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : The org.xml.sax.driver may not specified.\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Define the driver in the java exceution call.\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.client.server.Server\r\n" + e;
			System.out.println("Configuration.parseInputSource Error 1: /n" + errorLogText);
			throw e;
		} catch (Exception e){
			System.out.println("Configuration.parseInputSource Error 2: " + e);
		}	
		
		try{
	        
			// Registering this object routes element events to startElement and declaration events
			// to notationDecl and unparsedEntityDecl.
			xmlReader.setContentHandler(this);
			xmlReader.setDTDHandler(this);
			// Do not resolve external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			xmlReader.parse(xmlInputSource);
			// Appends a closing rubric line once the parse has returned.
			infoLogText = infoLogText + infoLogTextRubric + " :" + "\r\n";
			if (parseError){
				System.out.println("Configuration.parseInputSource Error 3: ");
				throw (new Exception());
			}
		}catch(Exception e){
			System.out.println("Configuration.parseInputSource Error 4: " + e);
			throw e;
		}

		return configHT;
	}
	/**
	 * Handles event for the start of tag.
	 * 
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr) throws SAXException {
		// For each attribute
		for (int i = 0; i < attr.getLength(); i++) {
			// Hashtable.put overwrites, so a repeated name keeps its last value: for <a
			// port="1"/><b port="2"/> the table holds port = "2".
			configHT.put(attr.getLocalName(i), attr.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + attr.getLocalName(i) + " = '" + attr.getValue(i) + "'\r\n";
		}
	}
	
	@Override
	public void notationDecl(String name, String publicId, String systemId) throws SAXException{
		// Records only that a notation declaration was seen, not its name or identifiers.
		infoLogText = infoLogText + infoLogTextRubric + " : " + "notationDecl" + "\r\n";
	}

	@Override
	public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException{
		infoLogText = infoLogText + infoLogTextRubric + " : " + "unparsedEntityDecl" + "\r\n";
	}

	// overwrite the error methods to notice xml-errors
	@Override
	public void warning(SAXParseException exception) throws SAXException{
		// The first reported problem starts the error log with the parse header; later ones only
		// append a line each.
		if (!parseError)
			errorLogText = configInfoText;
		parseError=true;
		errorLogText = errorLogText + infoLogTextRubric + " : " + "warning" + "\r\n";
		  System.out.println("Configuration Warning :  " + configInfoText);	  
	}
	
	@Override
	public void error(SAXParseException exception) throws SAXException{
		if (!parseError)
			errorLogText = configInfoText;
		parseError=true;
		errorLogText = errorLogText + infoLogTextRubric + " : " + "error" + "\r\n";
		  System.out.println("Configuration Error :  " + configInfoText);	  
	}
	
	@Override
	public void fatalError(SAXParseException exception) throws SAXException{
		if (!parseError)
			errorLogText = configInfoText;
		parseError=true;
		errorLogText = errorLogText + infoLogTextRubric + " : " + "fatalError" + "\r\n";
		  System.out.println("Configuration Fatal Error :  " + configInfoText);	
	}

	public void parseConfig(Hashtable config){
	}


	/**
	 * Return a new XMLReader instance using the system defaults.
	 */
	public static XMLReader createXMLReader()
		throws SAXException
	{
		// Used only when the caller wants the driver class named by this system property.
		String className = System.getProperty("org.xml.sax.driver");
		
		if (className == null) {
				throw new SAXException("System property org.xml.sax.driver not specified");
		}

		return createXMLReader(className);
	}


	/**
	 * Attempt to create an XMLReader from a class name.
	 */	
	public static XMLReader createXMLReader(String className)
		throws SAXException
	{
		// Each reflection failure is wrapped in a SAXException that keeps the original as its
		// cause.
		try {
			return (XMLReader)
			   Class.forName(className).newInstance();
		} catch (ClassNotFoundException e1) {
			throw new SAXException("SAX2 driver class " + className +
						   " not found", e1);
		} catch (IllegalAccessException e2) {
			throw new SAXException("SAX2 driver class " + className +
						   " found but cannot be loaded", e2);
		} catch (InstantiationException e3) {
			throw new SAXException("SAX2 driver class " + className +
				       " loaded but cannot be instantiated (no empty public constructor?)",
				       e3);
		} catch (ClassCastException e4) {
			throw new SAXException("SAX2 driver class " + className +
					       " does not implement XMLReader", e4);
		}
	}
	
}
