/*
 * Reads a server configuration document with a SAX parser and flattens it into a Hashtable of
 * string settings. The public parse methods take a file path, a URL or an XML string. Each builds
 * a log header from infoLogTextRubric, stores it in configInfoText and infoLogText, and hands an
 * InputSource to parseInputSource, which registers this object as content, DTD and error handler.
 * During parsing, startElement sends each recognised element to a method that stores its
 * attributes under the key element name, underscore, attribute local name, and appends each pair
 * to infoLogText. The SAX error callbacks set parseError and grow errorLogText, and a parse that
 * ends with parseError set becomes an exception, so callers read getErrorLogText after a failure.
 */
package weldelor.server.server;

import weldelor.tools.xml.XMLTool;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class parses a XML configuration file.
 */
public class ServerConfig extends DefaultHandler
{
	// Construction
	// =================================================================================================================

	private Hashtable configHT;
	/**
	 * Header text built at the start of the latest parse call; the first SAX warning or error
	 * copies it into errorLogText, so the error log begins with the source that was being parsed.
	 */
	private String configInfoText;
	/**
	 * Prefix written before every log line; string concatenation turns an unset rubric into the
	 * text null, so it has to be set before a parse method is called to get a meaningful prefix.
	 */
	private String infoLogTextRubric;
	private String infoLogText;
	/**
	 * Set only by warning, error and fatalError, and nothing in this class sets it back to false,
	 * so once it is true every later parse on this instance ends in an exception.
	 */
	private boolean parseError = false;
	private String errorLogText;

	public void setInfoLogTextRubric(String infoLogTextRubric)
	{
		this.infoLogTextRubric = infoLogTextRubric;
	}

	/**
	 * Holds the header plus one line per stored attribute from the latest parse; it is empty
	 * before any parse and null after dispose.
	 */
	public String getInfoLogText()
	{
		return infoLogText;
	} // end getInfoLogText

	/**
	 * Stays empty until a SAX callback or a failed reader creation writes it; after a failure it
	 * starts with the header of the parse that failed.
	 */
	public String getErrorLogText()
	{
		return errorLogText;
	} // end getErrorLogText



	private XMLTool xmlTool;

	public void setXmlTool(XMLTool xmlTool)
	{
		this.xmlTool = xmlTool;
	}

	/**
	 * Replaces any tool given through setXmlTool with a new one that has validation and schema
	 * checks turned off; the constructor calls this, so setXmlTool only takes effect when called
	 * after construction.
	 */
	public void createXmlTool()
	{
		this.xmlTool = new XMLTool();
		xmlTool.setIsValidation(false);
		xmlTool.setIsSchemaValidation(false);
		xmlTool.setIsSchemaFullChecking(false);

		xmlTool.doInit(null, null, null);

	} // end createXmlTool

	/**
	 * Constructor of the class
	 *
	 */
	public ServerConfig()
	{
		// Starting from empty strings lets the getters and the concatenation in the callbacks work
		// before the first parse.
		infoLogText = "";
		errorLogText = "";
		createXmlTool();

	} // end ServerConfig

	/**
	 * free memory
	 */
	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * free memory
	 */
	public void dispose()
	{
		// Clears the table reference, the log texts and the rubric but keeps xmlTool and
		// parseError, so getInfoLogText returns null until the next parse and getErrorLogText
		// until the next failure.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Close all used objects that this class got from the caller
	 */
	private void closeAllGivenObjects()
	{
	}

	/**
	 * Close all created objects at this class
	 *
	 * free memory
	 */
	private void closeAllCreatedObjects()
	{


		// Only drops the reference; a table already returned to a caller keeps its contents
		// because parseInputSource builds a new table for every parse.
		configHT = null;
		configInfoText = null;
		errorLogText = null;
		infoLogText = null;
		infoLogTextRubric = null;

	}



	//
	// Parse config
	// =================================================================================================================

	/**
	 *
	 * @param configXMLFilePathAndName
	 * @param configShemaFilePathAndName
	 * @return configIHashtable
	 * @throws Exception
	 */
	public Hashtable parseFile(String configXMLFilePathAndName, String configShemaFilePathAndName)
	throws Exception
	{
		// The schema argument is only written into this header; the parse below passes no DTD
		// source.
		String log = "\r\n";
		log = log + infoLogTextRubric + " : \r\n";
		log = log + infoLogTextRubric + " : configXMLFilePathAndName='" + configXMLFilePathAndName + "'\r\n";
		log = log + infoLogTextRubric + " : configDTDFilePathAndName='" + configShemaFilePathAndName + "'\r\n";
		log = log + infoLogTextRubric + " : \r\n";
		configInfoText = log;   // To get started
		infoLogText = log;
		try
		{
			// Failures of this first read are only printed, and a missing file also seeds
			// errorLogText; none of them stops the method, because the table is filled by the
			// second step, whose FileReader then fails on the same missing file and is rethrown.
			xmlTool.getDocumentFromFile(configXMLFilePathAndName);
		} // end try xmlTool.getDocumentFromFile
		catch (FileNotFoundException f)
		{
			System.out.println("ServerConfig parseFile ERROR FileNotFoundException");
			errorLogText = configInfoText;
			errorLogText = errorLogText + "\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Unable to find file\r\n";
		}
		catch (IOException i)
		{
			System.out.println("ServerConfig parseFile ERROR IOException");
		}
		catch (SAXParseException s)
		{
			System.out.println("ServerConfig parseFile ERROR SAXParseException");
		}
		catch (ParserConfigurationException p)
		{
			System.out.println("ServerConfig parseFile ERROR ParserConfigurationException");
		}
		catch (SAXException se)
		{
			System.out.println("ServerConfig parseFile ERROR SAXException");
		}

		try
		{
			// A FileReader hands the parser characters decoded with the platform default charset,
			// so the encoding named in the file's XML declaration is not applied.
			configHT = parseInputSource(new InputSource(new FileReader(configXMLFilePathAndName)), null);
			if(parseError == true)
			{
				System.out.println("ServerConfig.parseFile Error (parseError)");
				throw (new Exception());
			}
		}   // end try
		catch (Exception e)
		{
			System.out.println("Configuration.parseFile Error (Exception)");
			throw (e);
		}
		return configHT;
	} // end parseFile

	/**
	 *
	 * @param configXMLFileURL
	 * @param configDTDFileURL
	 * @return configIHashtable
	 * @throws Exception
	 */
	public Hashtable parseURL(String configXMLFileURL, String configDTDFileURL) throws Exception
	{
		String log = "\r\n";
		log = log + infoLogTextRubric + " : \r\n";
		log = log + infoLogTextRubric + " : configXMLFileURL='" + configXMLFileURL + "'\r\n";
		log = log + infoLogTextRubric + " : configDTDFileURL='" + configDTDFileURL + "'\r\n";
		log = log + infoLogTextRubric + " : \r\n";
		configInfoText = log;   // To get started
		infoLogText = log;
		try
		{
			// Unlike parseFile, this passes a byte stream, so the parser detects the document
			// encoding itself; any connection or read failure is rethrown unchanged to the caller.
			URL url = new URL(configXMLFileURL);
			URLConnection urlConnection = url.openConnection();
			urlConnection.connect();
			configHT = parseInputSource(new InputSource(urlConnection.getInputStream()), null);
			if(parseError == true)
			{
				System.out.println("Configuration.parseURL Error (parseError)");
				throw (new Exception());
			}
		}   // end try
		catch (Exception e)
		{
			throw (e);
		}
		return configHT;
	} // end parseURL

	/**
	 *
	 * @param xmlSt
	 * @param dtdSt
	 * @return configIHashtable
	 * @throws Exception
	 */
	public Hashtable parseString(String xmlSt, String dtdSt) throws Exception
	{
		// The header names no source here, so on failure errorLogText holds only rubric lines and
		// the callback entries; a null xmlSt makes the StringReader constructor throw, and that
		// exception is rethrown.
		String log = "\r\n";
		log = log + infoLogTextRubric + " : \r\n";
		configInfoText = log;   // To get started
		infoLogText = log;
		try
		{
			configHT = parseInputSource(new InputSource(new StringReader(xmlSt)), null);
			if(parseError == true)
			{
				System.out.println("Configuration.parseString Error (parseError)");
				throw (new Exception());
			}
		}   // end try
		catch (Exception e)
		{
			System.out.println("Configuration.parseString Error (Exception)");
			throw (e);
		}   // end catch
		return configHT;
	} // end parseString


	public Hashtable parseInputSource(InputSource xmlInputSource, InputSource dtdInputSource) throws Exception
	{
		String log = "\r\n";
		log = log + infoLogTextRubric + " : \r\n";
		// A fresh table on each call means tables returned by earlier parses keep their contents;
		// the element methods write into whatever table this field holds while parse runs.
		configHT = new Hashtable();
		XMLReader xmlReader = null;
		try
		{
			// The parser class is named directly, so the org.xml.sax.driver property is not
			// consulted here; a missing or unusable class arrives as SAXException and is rethrown
			// after errorLogText is filled.
			xmlReader = createXMLReader("org.apache.xerces.parsers.SAXParser");
		}   // end try createXMLReader
		catch (SAXException e)
		{
			errorLogText = configInfoText;
			errorLogText = errorLogText + "\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Error while creating XML Reader that is used to parse the configuration file.\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : The org.xml.sax.driver may not specified.\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Define the driver in the java exceution call.\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n";
			errorLogText = errorLogText + infoLogTextRubric + " : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.server.server.Server\r\n" + e;
			System.out.println("Configuration.parseInputSource Error 1: /n" + errorLogText);
			throw (e);
		}   // end catch
		catch (Exception e)
		{
			// Other exceptions from reader creation are only printed; xmlReader then stays null,
			// and the first setFeature call throws a NullPointerException that the next catch
			// prints and rethrows.
			System.out.println("Configuration.parseInputSource Error 2: " + e);
		} // end catch
		try
		{
			// Do not resolve external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// All three handlers are this object, so during the blocking parse call element data,
			// declarations and problems all go to the methods below.
			xmlReader.setContentHandler(this);
			xmlReader.setDTDHandler(this);
			xmlReader.setErrorHandler(this);
			xmlReader.parse(xmlInputSource);
			// Reached only when parse returns without throwing; a warning or recoverable error
			// still sets parseError, so the check below fails such a document even though parsing
			// finished.
			infoLogText = infoLogText + infoLogTextRubric + " :\r\n";
			if(parseError == true)
			{
				System.out.println("Configuration.parseInputSource Error 3: ");
				throw (new Exception());
			}
		}   // end try
		catch (Exception e)
		{
			System.out.println("Configuration.parseInputSource Error 4: " + e);
			throw (e);
		}   // end catch
		return configHT;
	} // end parseInputSource





	//
	//  Sax Interface
	// ===============================================================================================================================
	// org.xml.sax.ContentHandler interface
	// -------------------------------------------------------------------------------------------------------------------------------

	/**
	 *
	 * @param namespaceURI  : URI of namespace if using Namespaces, else empty
	 * @param localName : Local name if using Namespaces, else empty
	 * @param name  : Qualified name if using Namespaces, else element type
	 * @param attributes
	 * @throws org.xml.sax.SAXException
	 */
	public void startElement(String namespaceURI,
			String localName,
			String name,
			Attributes attributes)
	throws SAXException
	{

		// Matches the qualified name ignoring case, so connection and CONNECTION both count, while
		// any other element, the root included, adds nothing; attributes of a repeated element
		// overwrite earlier values stored under the same key.
		if (name.equalsIgnoreCase("Connection"))
			parseConnectionConfiguration(attributes);
		else if (name.equalsIgnoreCase("HttpServer"))
			parseHttpServerConfiguration(attributes);
		else if (name.equalsIgnoreCase("MonitorServer"))
			parseMonitorServerConfiguration(attributes);
		else if (name.equalsIgnoreCase("ExternalSystem"))
			parseExternalSystemConfiguration(attributes);
		else if (name.equalsIgnoreCase("SessionLog"))
			parseSessionLogConfiguration(attributes);
		else if (name.equalsIgnoreCase("InfoLog"))
			parseInfoLogConfiguration(attributes);
		else if (name.equalsIgnoreCase("TraceLog"))
			parseTraceLogConfiguration(attributes);
		else if (name.equalsIgnoreCase("ErrorLog"))
			parseErrorLogConfiguration(attributes);
	} // end startElement

	// ------------------------------------------------------------------------------------------------------------------------------
	// DTDHandler interface
	// -------------------------------------------------------------------------------------------------------------------------------
	public void notationDecl(String name, String publicId, String systemId)
	throws SAXException
	{
		// Declarations are only logged; their names and identifiers are not stored in the table.
		infoLogText = infoLogText + infoLogTextRubric + " : notationDecl\r\n";
	} // end notationDecl

	public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName)
	throws SAXException
	{
		infoLogText = infoLogText + infoLogTextRubric + " : unparsedEntityDecl\r\n";
	} // end unparsedEntityDecl


	// -------------------------------------------------------------------------------------------------------------------------------
	// ErrorHandler interface
	// -------------------------------------------------------------------------------------------------------------------------------
	public void warning(SAXParseException exception) throws SAXException
	{
		// Only the first problem copies the header into errorLogText, and later ones append, so
		// the log reads header, then one word per problem in order; returning without throwing
		// leaves it to the parser whether to continue.
		if( parseError == false)
			errorLogText = configInfoText;
		parseError = true;
		errorLogText = errorLogText + infoLogTextRubric + " : warning\r\n";
		System.out.println("Configuration Warning :  " + configInfoText);
	} // end warning

	public void error(SAXParseException exception) throws SAXException
	{
		if( parseError == false)
			errorLogText = configInfoText;
		parseError = true;
		errorLogText = errorLogText + infoLogTextRubric + " : error\r\n";
		System.out.println("Configuration Error :  " + configInfoText);
	} // end error

	public void  fatalError(SAXParseException exception) throws SAXException
	{
		if( parseError == false)
			errorLogText = configInfoText;
		// Records only the word fatalError; the exception's message and position are not kept in
		// errorLogText.
		parseError = true;
		errorLogText = errorLogText + infoLogTextRubric + " : fatalError\r\n";
		System.out.println("Configuration Fatal Error :  " + configInfoText);
	} // end fatalError

	private void parseConnectionConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			// Example: a Connection element with port 4000 and host srv stores Connection_port =
			// 4000 and Connection_host = srv; Hashtable.put replaces any earlier value under the
			// same key.
			configHT.put("Connection_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "Connection_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseConnectionConfiguration

	private void parseHttpServerConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			// Same key scheme with the HttpServer_ prefix, for example HttpServer_port.
			configHT.put("HttpServer_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "HttpServer_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseHttpServerConfiguration

	private void parseMonitorServerConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			configHT.put("MonitorServer_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "MonitorServer_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseMonitorServerConfiguration

	private void parseExternalSystemConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			// Same key scheme with the ExternalSystem_ prefix; each attribute also adds one quoted
			// line to infoLogText.
			configHT.put("ExternalSystem_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "ExternalSystem_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseExternalSystemConfiguration

	private void parseSessionLogConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			configHT.put("SessionLog_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "SessionLog_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseSessionLogConfiguration

	private void parseInfoLogConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			configHT.put("InfoLog_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "InfoLog_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseInfoLogConfiguration

	private void parseTraceLogConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			configHT.put("TraceLog_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "TraceLog_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseTraceLogConfiguration

	private void parseErrorLogConfiguration(Attributes attributes)
	{
		for (int i = 0; i < attributes.getLength(); ++i)
		{
			// Same key scheme with the ErrorLog_ prefix, so settings of the four log elements
			// never share keys.
			configHT.put("ErrorLog_" + attributes.getLocalName(i), attributes.getValue(i));
			infoLogText = infoLogText + infoLogTextRubric + " : " + "ErrorLog_" + attributes.getLocalName(i) + " = '" + attributes.getValue(i) + "'\r\n";
		}
	} // end parseErrorLogConfiguration

	public void parseConfig(Hashtable config)
	{

	} // end parseConfig


	//
	// Help methods
	// =================================================================================================================
	public static XMLReader createXMLReader() throws SAXException
	{
		// Reads the standard SAX driver property and fails when it is absent; parseInputSource
		// does not use this overload.
		String className = System.getProperty("org.xml.sax.driver");
		if (className == null)
		{
			throw new SAXException("System property org.xml.sax.driver not specified");
		} // end if
		return createXMLReader(className);
	} // createXMLReader

	public static XMLReader createXMLReader(String className) throws SAXException
	{
		try
		{
			// newInstance needs an accessible no-argument constructor; each reflection failure
			// below is wrapped in a SAXException that keeps the original as its cause, so callers
			// handle one exception type.
			return (XMLReader) Class.forName(className).newInstance();
		} // end try
		catch (ClassNotFoundException e1)
		{
			throw new SAXException("SAX2 driver class " +
					className + " not found", e1);
		} // end catch
		catch (IllegalAccessException e2)
		{
			throw new SAXException("SAX2 driver class " +
					className + " found but cannot be loaded", e2);
		} // end catch
		catch (InstantiationException e3)
		{
			throw new SAXException("SAX2 driver class " +
					className + " loaded but cannot be instantiated (no empty public constructor?)", e3);
		} // end catch
		catch (ClassCastException e4)
		{
			// Reached when the class loads and instantiates but is not an XMLReader, so the cast
			// fails.
			throw new SAXException("SAX2 driver class " +
					className + " does not implement XMLReader", e4);
		} // end catch
	} // end createXMLReader

} // end class
