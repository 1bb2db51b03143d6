package weldelor.global.scenario;

import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Hashtable;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
Parses the session scenario in xml format.
 */
public class SessionScenarioParser extends DefaultHandler {

    /**
     * Both loggers are looked up by name, so every class asking for "InfoLog" or "ErrorLog" shares
     * the same logger and its level and handlers.
     */
    private Logger errorLog;
    private Logger infoLog;

    /**
     * Shown until the setter is called; the parse methods never update this value.
     */
    private String configFileNameAndPath = "Scenario file is not set";

    public String getScenarioFileNameAndPath() {
        return this.configFileNameAndPath;
    }

    public void setScenarioFileNameAndPath(String sessionConfigFileAndPath) {
        this.configFileNameAndPath = sessionConfigFileAndPath;
    }

    // ******************************************************************************************************************************************************
    // Constructor, finilize , getfields and setfields
    // ******************************************************************************************************************************************************
    public SessionScenarioParser() {
        this.infoLog = Logger.getLogger("InfoLog");
        this.errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Drops the same references as close(), so nothing depends on close() having been called
     * first.
     */
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * After close() the loggers and the attribute table are null, so any later parse call or
     * getSessionInfoHT use on this instance fails; create a new parser instead.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
        this.sessionInfoHT = null;
        this.infoLog = null;
        this.errorLog = null;
    }

    private void closeAllCreatedObjects() {
    }


    /**
     * Parse scenario file.
     *
     * @param configXMLFilePathAndName
     * @param configDTDFilePathAndName
     * @throws java.lang.Exception
     */
    public void parseFile(
            String configXMLFilePathAndName,
            String configDTDFilePathAndName)
            throws Exception {
        // Logged at FINER, so these lines appear only when InfoLog is set to FINER or finer.
        this.infoLog.finer("");
        this.infoLog.finer("SessionScenario : ");
        this.infoLog.finer("SessionScenario : " + "configXMLFilePathAndName='" + configXMLFilePathAndName + "'");
        this.infoLog.finer("SessionScenario : " + "configDTDFilePathAndName='" + configDTDFilePathAndName + "'");
        this.infoLog.finer("SessionScenario : ");

        try (java.io.FileReader fileReader = new java.io.FileReader(configXMLFilePathAndName)) {
            // A character stream is passed, so the file is read in the platform default charset
            // and the encoding in the XML declaration has no effect.
            parseInputSource(new InputSource(fileReader), null);
        } catch (Exception e) {
            throw e;
        } // End of catch
    } // End of parseFile

    /**
     * Parse scenario by URL.
     *
     * @param configXMLFileURL
     * @param configDTDFileURL
     * @throws java.lang.Exception
     */
    public void parseURL(
            String configXMLFileURL,
            String configDTDFileURL)
            throws Exception {
        this.infoLog.finer("");
        this.infoLog.finer("SessionScenario : ");
        this.infoLog.finer("SessionScenario : " + "configXMLFileURL='" + configXMLFileURL + "'");
        this.infoLog.finer("SessionScenario : " + "configDTDFileURL='" + configDTDFileURL + "'");
        this.infoLog.finer("SessionScenario : ");
        try {
            // A malformed address throws MalformedURLException, which reaches the caller
            // unchanged.
            java.net.URL url = new java.net.URL(configXMLFileURL);
            java.net.URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            // A byte stream is passed, so the parser works out the encoding from the document
            // itself.
            try (java.io.InputStream inputStream = urlConnection.getInputStream()) {
                parseInputSource(new InputSource(inputStream), null);
            }
        } catch (Exception e) {
            throw e;
        } // End of catch
    } // End of parseURL


    /**
     * Parse the XML string. The DTD string is not used.
     *
     * @param xmlSt
     * @param dtdSt
     * @throws java.lang.Exception
     */
    public void parseString(
            String xmlSt,
            String dtdSt)
            throws Exception {
        // Check parameters
        if (xmlSt == null) {
            this.errorLog.severe("Error : xmlSt == null");
        }

        // Parse failures are reported to configCheckOutput before being rethrown, so
        // setScenarioCheckInterface must have been called first.
        try {
            parseInputSource(new InputSource(new java.io.StringReader(xmlSt)), null);
        } catch (Exception e) {
            this.configCheckOutput.setFootText("Error :" + "WarningMessage :" + e.getMessage().toString() + " in scenario file. ", ConfigCheckInterface.MESSAGE_TYPE_WARNING);
            this.errorLog.severe("Error : unable to parse string.");
            throw e;
        } // End of catch
    } // End of parseString

    /**
     * Parse input source.
     *
     * @param xmlInputSource
     * @param dtdInputSource
     * @throws java.lang.Exception
     */
    public void parseInputSource(
            InputSource xmlInputSource,
            InputSource dtdInputSource)
            throws Exception {
        XMLReader xmlReader = null;
        try {
            // The reader is created from this fixed class name, not from the org.xml.sax.driver
            // property, so Xerces must be on the classpath.
            xmlReader = createXMLReader("org.apache.xerces.parsers.SAXParser");
        } catch (org.xml.sax.SAXException e) {
            String st = "Error while creating XML Reader that is used to parse the configuration file.\r\n" +
                    "The org.xml.sax.driver may not specified.\r\n" +
                    "Define the driver in the java exceution call.\r\n" +
                    "-Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n" +
                    "Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.client.server.Server\r\n";
            // configCheckOutput must already be set, or this report itself throws
            // NullPointerException instead of the SAXException.
            this.configCheckOutput.setFootText(st + e.getMessage().toString() + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_WARNING);
            this.errorLog.warning(
                    " : Error while creating XML Reader that is used to parse the configuration file.\r\n" +
                            " : The org.xml.sax.driver may not specified.\r\n" +
                            " : Define the driver in the java exceution call.\r\n" +
                            " : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n" +
                            " : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.client.server.Server\r\n" +
                            e);
            throw e;
        } catch (Exception e) {
        } // End of catch
        try {
            // All content, error and DTD callbacks come back to this object; the error callbacks
            // write to configCheckOutput, which must be set before parsing.
            xmlReader.setContentHandler(this);
            xmlReader.setErrorHandler(this);
            // Do not resolve external entities
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlReader.setDTDHandler(this);
            // Runs synchronously; every callback below has finished by the time this returns.
            xmlReader.parse(xmlInputSource);
        } catch (Exception e) {
            throw e;
        } // End of catch
    } // End of parseInputSource

    // ******************************************************************************************************************************************************
    // Methods called by the parser while reading the scenario
    // ******************************************************************************************************************************************************
    /**
     * Start the parsing of a new tag.
     */
    public void startElement(String namespaceURI, String localName, String name, Attributes attributes)
            throws SAXException {
        // Matches on the qualified name, ignoring case, so a prefixed element name would not
        // match; every matching element adds its attributes to the same table.
        if (name.equalsIgnoreCase("SessionInfo")) {
            createSessionInfoHt(attributes);
        }
    } // End of startElement



    public void endElement(String uri, String localName, String name)
            throws SAXException {
    } // End of endElement

    /**
     *
     * @param name String
     * @param publicId String
     * @param systemId String
     * @throws SAXException
     */
    public void notationDecl(String name, String publicId, String systemId) throws SAXException {

    }

    /**
     *
     * @param name String
     * @param publicId String
     * @param systemId String
     * @param notationName String
     * @throws SAXException
     */
    public void unparsedEntityDecl(String name, String publicId,
                                   String systemId,
                                   String notationName) throws SAXException {
    }

    // ******************************************************************************************************************************************************
    // Error handling
    // ******************************************************************************************************************************************************
    // The following methods is called from the parser to handle errors while parsing the xml-files
    protected weldelor.tools.config.configCheck.ConfigCheckInterface configCheckOutput;

    /**
     * Interface to received and present the found errors to the client.
     *
     * @param systemScenarioCheck
     */
    public void setScenarioCheckInterface(weldelor.tools.config.configCheck.ConfigCheckInterface systemScenarioCheck) {
        this.configCheckOutput = systemScenarioCheck;
    } // End of setScenarioCheckInterface

    /**
     * Warnings are presented in the area of the client where different notes are presented.
     */
    public void warning(SAXParseException exception) throws SAXException {
        // Only reports; since it does not throw, parsing goes on after a warning.
        this.configCheckOutput.setFootText("Warning : At line '" + exception.getLineNumber() + "' in scenario file \r\n " + "WarningMessage :" + exception.getMessage().toString(), ConfigCheckInterface.MESSAGE_TYPE_WARNING);
    } // End of warning

    /**
     * ErrOrs are presented in the area of the client where different notes are presented.
     */
    public void error(SAXParseException exception) throws SAXException {
        // Does not throw, so recoverable errors such as validation errors are listed and parsing
        // continues.
        this.configCheckOutput.setFootText("Error : At line '" + exception.getLineNumber() + "' in scenario file \r\n " + "ErrorMessage :" + exception.getMessage().toString(), ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    } // End of error

    /**
     * Fatal error are presented in the area of the client where different notes are presented.
     */
    public void fatalError(SAXParseException exception) throws SAXException {
        // Does not throw, but the parser still stops after a fatal error and parse() throws.
        this.configCheckOutput.setFootText("FatalError : At line '" + exception.getLineNumber() + "' in scenario file \r\n " + "FatalErrorMessage :" + exception.getMessage().toString(), ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    } // End of fatalError

    // ******************************************************************************************************************************************************
    // Methods for parsing the xml-file for the scenario
    // ******************************************************************************************************************************************************
    private Hashtable sessionInfoHT = new Hashtable();

    /**
     * Return Hashtable that contain attribute values.
     *
     * @return Hashtable
     */
    public Hashtable getSessionInfoHT() {
        // Returns the live table, not a copy; changes made by the caller are seen by this parser.
        return sessionInfoHT;
    }

    /**
     * Create a Hashtable from the attribue information of the xml tag.
     *
     * @param attributes
     */
    private void createSessionInfoHt(Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            // A later element with the same attribute name overwrites the earlier value. Hashtable
            // throws NullPointerException on a null key or value.
            this.sessionInfoHT.put(attributes.getLocalName(i), attributes.getValue(i));
            System.out.println(attributes.getLocalName(i));
        }
    } // End of createSessionInfoHt

    // ******************************************************************************************************************************************************
    // Help methods
    // ******************************************************************************************************************************************************

    /**
     * Get or create an instance. Uses the <b>org.xml.sax.driver</b> property.
     *
     * @return XMLReader
     */
    public static XMLReader createXMLReader() throws org.xml.sax.SAXException {
        // Used only when no driver class name is given; the property must be set on the command
        // line or earlier in code.
        String className = System.getProperty("org.xml.sax.driver");
        if (className == null) {
            throw new org.xml.sax.SAXException("System property org.xml.sax.driver not specified");
        }
        return createXMLReader(className);
    } // End of createXMLReader

    /**
     * Creates a XMLReader instance for a given driver.
     *
     * @param className
     * @return
     * @throws org.xml.sax.SAXException
     */
    public static XMLReader createXMLReader(String className)
            throws org.xml.sax.SAXException {
        try {
            // Needs a public no-argument constructor; each reflective failure below is wrapped in
            // a SAXException that keeps the original cause.
            return (XMLReader) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e1) {
            throw new org.xml.sax.SAXException(
                    "SAX2 driver class " + className +
                    " not found", e1);
        } catch (IllegalAccessException e2) {
            throw new org.xml.sax.SAXException(
                    "SAX2 driver class " + className +
                    " found but cannot be loaded", e2);
        } catch (InstantiationException e3) {
            throw new org.xml.sax.SAXException(
                    "SAX2 driver class " + className +
                    " loaded but cannot be instantiated (no empty public constructor?)", e3);
        } catch (ClassCastException e4) {
            throw new org.xml.sax.SAXException(
                    "SAX2 driver class " + className +
                    " does not implement XMLReader", e4);
        }
    } // End of createXMLReader(String className)

    /**
     * Parses the session scenario string and copies the session info into the session data.
     *
     * @param sessionScenarioSt
     * @param sessionData
     * @param configCheckOutput
     */
    public void parseSessionScenario(
            String sessionScenarioSt,
            SessionData sessionData,
            weldelor.tools.config.configCheck.ConfigCheckInterface configCheckOutput) {
        // Check parameter values
        if (sessionScenarioSt == null) {
            this.errorLog.severe("Error : sessionScenarioSt == null");
        }
        if (sessionScenarioSt.length() == 0) {
            this.errorLog.severe("Error : sessionScenarioSt length == 0");
        }
        // Display the session configuration file to to the client
        setScenarioCheckInterface(configCheckOutput);
        configCheckOutput.setSessionScenarioSt(sessionScenarioSt);
        // Holds the current stage so the failure report names where it stopped.
        String errorMessage = "";
        try {
            // Create HashTable with parameter values
            errorMessage = "Create HashTable";
            parseString(sessionScenarioSt, sessionScenarioSt);
            // Reached only after a successful parse; a failure from here on is reported as
            // "<SessionInfo>".
            errorMessage = "<SessionInfo>";
            System.out.println(getSessionInfoHT());
            // Copies into the session data's own table; keys already present there are
            // overwritten.
            sessionData.getSessionInfoHT().putAll(getSessionInfoHT());
        } catch (Exception e) {
            this.errorLog.warning("Error: Unable to parse session configuration file. Error while parsing the tag " + errorMessage);
            configCheckOutput.setFootText("Unable to parse session configuration. Error while parsing the tag " + errorMessage + "\r\n Error report generated by weldelor.global.sessionData.SessionScenarioParser.parseSessionScenariouration", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    } // End of parseSessionScenario

} // End of class SessionScenarioParser
