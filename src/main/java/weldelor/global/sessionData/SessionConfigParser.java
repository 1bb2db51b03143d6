/*
 * Turns a session configuration XML document into plain tables, then uses those tables to build
 * the session's data stores. As a SAX handler, the class receives element callbacks during
 * parseFile, parseURL, parseString or parseInputSource. For most recognised elements it copies the
 * attributes into Hashtables: either one shared table per section, or one Hashtable per entry
 * appended to a Vector. Keys are uppercased in most sections. parseSessionConfiguration runs that
 * SAX pass, then hands the collected tables, together with a DOM Document of the same
 * configuration, to the session data and manager objects in a fixed order. The environment,
 * managers and check-output object are shared state, and all three must be set before any parse
 * call, because logging, status text and error reporting go through them.
 */
package weldelor.global.sessionData;

import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationMgr;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.personnel.activity.PersonnelActivityMgr;
import weldelor.global.personnel.competence.PersonnelCompetenceMgr;
import weldelor.global.personnel.role.PersonnelRoleMgr;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.station.StationMgr;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.uav.UAVData;
import weldelor.global.vehicle.VehicleMgr;
import weldelor.global.vehicle.activity.VehicleActivityMgr;
import weldelor.global.vehicle.equipment.VehicleEquipmentMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.FileReader;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Acts as its own SAX content, error and DTD handler, so a single instance keeps its parse state
 * in flag fields such as parsingRoles and parsingObjects. Two parses running at once on one
 * instance would write into the same fields.
 */
public class SessionConfigParser extends DefaultHandler {

	// Set by systemObjects_SetEnv
    private Environment      systemObjects_Env;
    // Set by systemObjects_SetManagers
    private Managers        systemObjects_Mgrs;
    
    /** Method: systemObjects_SetEnv  <br>
     * Get link to the env object */
    public void    systemObjects_SetEnv ( final Environment systemObjects_Env ) 
    { this.systemObjects_Env = systemObjects_Env; }
       
    /** Method: systemObjects_SetManagers  <br>
     * Get link to the mgr object */
    public void    systemObjects_SetManagers( final Managers systemObjects_Mgrs ) 
    { this.systemObjects_Mgrs = systemObjects_Mgrs; }	
	
	/**
	 * Holds the placeholder text until setConfigFileNameAndPath is called; none of the parse
	 * methods shown read or update it.
	 */
	private String          configFileNameAndPath = "Config file is not set";
	/**
	 * Receives every warning and error text produced while parsing, through setFootText with a
	 * message type; it is set by setConfigCheckInterface or by parseSessionConfiguration.
	 */
	protected ConfigCheckInterface configCheckOutput;
	
	public String getConfigFileNameAndPath() { return configFileNameAndPath; }
	public void setConfigFileNameAndPath(String configFileNameAndPath)
	{ this.configFileNameAndPath = configFileNameAndPath; }
    
	public void doInit() { }
    
    /**
     * Gives every collected table a fresh empty container, so a new parse does not append to the
     * entries of an earlier one. The fields are replaced rather than cleared, so objects handed
     * out by the getters before this call keep the old data. The single outline and detail vectors
     * are also set here, so their getters return empty vectors rather than null after a parse that
     * had no such elements.
     */
    public void redoInit() 
    {
		allUnitInfoDisplayDetailVectors = new Vector();
		allUnitInfoDisplayOutlineVectors = new Vector();
		analysisConfigHT = new Hashtable();
		destroyEffectVector = new Vector();
		diaryConfigHT = new Hashtable();
		displayObjectVector = new Vector();
		fireConfigHT = new Hashtable();
		fireSpreadFieldVector = new Vector();
		fireStateVector = new Vector();
		mailConfigHT = new Hashtable();
		managerConfigHT = new Hashtable();
		mapConfigHT = new Hashtable();
		mapImageLayersVector = new Vector();
		mapLayerQuickSelectVector = new Vector();
		symbolRuleVector = new Vector();
		symbolTypeVector = new Vector();
		objectTypeVector = new Vector();
		objectVector = new Vector();
		personTypeVector = new Vector();
		personVector = new Vector();
		replayConfigHT = new Hashtable();	
		roleVector = new Vector();
		sessionInfoHT = new Hashtable();
		unitCommunicationConfigHT = new Hashtable();
		unitInfoDisplayDetailRowVector = new Vector();
		unitInfoDisplayDetailVector = new Vector();
		unitInfoDisplayOutlineColVector = new Vector();
		unitInfoDisplayOutlineRowVector = new Vector();
		unitInfoDisplayOutlineVector = new Vector();
		unitMovementConfigHT =  new Hashtable();	
		unitVector = new Vector();
		userInterfaceLayoutHT = new Hashtable();
		userInterfaceLayoutStorageHT = new Hashtable();
    }
	
	/**
	 * Runs only if the garbage collector finalizes this object, and performs the same release as
	 * close.
	 */
	protected void finalize(){
		closeAllGivenObjects();
		closeAllCreatedObjects();	
	}
	
	/**
	 * Drops the references to the collected tables. Afterwards the getters for the nulled fields
	 * return null, and the handlers that append to those fields would throw NullPointerException
	 * until redoInit or a new parse reallocates them.
	 */
	public void close(){
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	/**
	 * Getters for these fields return null until redoInit runs again. Fields not listed here, such
	 * as the analysis, manager and replay tables, keep their entries.
	 */
	private void closeAllGivenObjects(){     
		diaryConfigHT=null;
		displayObjectVector=null;
		fireConfigHT=null;
		fireStateVector=null;
		unitMovementConfigHT=null;
		unitCommunicationConfigHT=null;	
		mailConfigHT=null;
		mapConfigHT=null;
		symbolRuleVector=null;
		symbolTypeVector=null;
		objectTypeVector=null;
		destroyEffectVector=null;
		objectVector=null;
		personTypeVector=null;
		personVector=null;
		roleVector=null;
		unitVector=null;
		unitInfoDisplayOutlineVector=null;
		unitInfoDisplayOutlineColVector=null;
		allUnitInfoDisplayOutlineVectors=null;
		allUnitInfoDisplayDetailVectors=null;
		unitInfoDisplayDetailRowVector=null;
		unitInfoDisplayDetailVector=null;
		unitInfoDisplayOutlineRowVector=null;
		userInterfaceLayoutHT=null;
		userInterfaceLayoutStorageHT=null;
		mapImageLayersVector=null;
		sessionInfoHT=null;
	}
	
	private void closeAllCreatedObjects(){        
	}


	
	/**
	 * Parses a local file given by path. The DTD path is only written to the log, and
	 * parseInputSource receives null in its place.
	 */
	public void parseFile(String configXMLFilePathAndName, String configDTDFilePathAndName)throws Exception{
		systemObjects_Env.getInfoLog().finer("");
		systemObjects_Env.getInfoLog().finer("SessionConfig : ");
		systemObjects_Env.getInfoLog().finer("SessionConfig : configXMLFilePathAndName='" + configXMLFilePathAndName + "'");
		systemObjects_Env.getInfoLog().finer("SessionConfig : configDTDFilePathAndName='" + configDTDFilePathAndName + "'");		
		systemObjects_Env.getInfoLog().finer("SessionConfig : ");

		// Try-with-resources closes the reader whether parsing succeeds or fails; a missing file
		// makes the FileReader constructor throw, and that exception is printed and rethrown to
		// the caller.
		try (FileReader fileReader=new FileReader(configXMLFilePathAndName)) {
			parseInputSource(new InputSource(fileReader),null);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Works like parseFile, but reads the XML from a URL connection; the DTD URL is only logged.
	 * Any exception, from opening the URL through to the end of parsing, is printed and rethrown.
	 */
	public void parseURL(String configXMLFileURL, String configDTDFileURL)
		throws Exception{
				
		systemObjects_Env.getInfoLog().finer("");
		systemObjects_Env.getInfoLog().finer("SessionConfig : ");
		systemObjects_Env.getInfoLog().finer("SessionConfig : configXMLFileURL='" + configXMLFileURL + "'");
		systemObjects_Env.getInfoLog().finer("SessionConfig : configDTDFileURL='" + configDTDFileURL + "'");		
		systemObjects_Env.getInfoLog().finer("SessionConfig : ");

		try {
			// The connection is opened and connected before its input stream is requested, so
			// network and protocol failures surface here and reach the catch below.
			URLConnection urlConnection=new URL(configXMLFileURL).openConnection();
			urlConnection.connect();
			// The stream is opened inside try-with-resources, so it is closed when parsing
			// finishes or fails.
			try (InputStream inputStream=urlConnection.getInputStream()) {
				parseInputSource(new InputSource(inputStream),null);
			}
		} 
		catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	
	
	/**
	 * Parses XML held in memory; this is how parseSessionConfiguration feeds in the configuration
	 * text. dtdSt takes no part in parsing. Unlike the file and URL variants, a failure is also
	 * written to the check output as a warning before it is rethrown.
	 */
	public void parseString(String xmlSt, String dtdSt)
		throws Exception
	{
		// A null string is logged as severe, but there is no early return, so constructing the
		// StringReader below is still attempted.
		if(xmlSt==null) systemObjects_Env.getErrorLog().severe("Error : xmlSt == null");
		
		try {
			parseInputSource(new InputSource(new StringReader(xmlSt)),null); 
		} 
		catch (Exception e){
			// The exception message is put into the check output as a warning, then the error log
			// gets a severe entry, and the exception is rethrown so the caller can stop.
			configCheckOutput.setFootText("Error :" + "WarningMessage" + " :" + e.getMessage().toString()+ " in config file. ", ConfigCheckInterface.MESSAGE_TYPE_WARNING);
			systemObjects_Env.getErrorLog().severe("Error : unable to parse string.");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Shared core of all parse entry points: it resets the collected tables, builds a Xerces SAX
	 * reader by class name, turns off external entity resolution, registers this object as the
	 * handler and parses synchronously. All tables are therefore filled when the call returns.
	 * dtdInputSource is accepted but never passed to the reader.
	 */
	public void parseInputSource(InputSource xmlInputSource, InputSource dtdInputSource) 
		throws Exception
	{
		// Resetting first means each parse starts from empty tables; without it, a second parse on
		// the same instance would append its entries after the first parse's entries.
		redoInit();
		fireConfigHT = new Hashtable();
		
		XMLReader xmlReader=null;


		try{						
			// The reader class is named directly instead of read from the org.xml.sax.driver
			// property, so Class.forName must find the Xerces parser on the class path.
			xmlReader = createXMLReader("org.apache.xerces.parsers.SAXParser");
		} catch(SAXException e){
			e.printStackTrace();
			String st = "Error while creating XML Reader that is used to parse the configuration file.\r\n" +
				"The org.xml.sax.driver may not specified.\r\n" + 
				"Define the driver in the java exceution call.\r\n" +
				"-Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n" +
				"Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.client.server.Server\r\n";
				
			// The hint text plus the driver's own message go to the check output as a warning and
			// to the error log, and the exception is then rethrown so the caller sees the failure.
			configCheckOutput.setFootText(st + e.getMessage().toString() + "\r\n", ConfigCheckInterface.MESSAGE_TYPE_WARNING); 
			systemObjects_Env.getErrorLog().warning(" : Error while creating XML Reader that is used to parse the configuration file.\r\n" +
									 " : The org.xml.sax.driver may not specified.\r\n" + 
									 " : Define the driver in the java exceution call.\r\n" +
									 " : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n" +
									 " : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy weldelor.client.server.Server\r\n"  + e);
			throw e;
		} catch(Exception e){
			e.printStackTrace();
		}
		
		try {	
			// Do not resolve external entities
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// A reader that does not recognise or support either feature lands here; the stack
				// trace is printed and parsing goes on with the reader's default entity handling.
				e.printStackTrace();
			}
			// The handlers must be registered before parse is called; without the content handler,
			// no startElement or endElement calls reach this class and every table stays empty.
			xmlReader.setContentHandler(this);
			xmlReader.setErrorHandler(this);
			xmlReader.setDTDHandler(this);
			// parse blocks until the whole document has been read, calling back into startElement,
			// endElement and the error handlers as it goes.
			xmlReader.parse(xmlInputSource);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
		
	// sax parsing
	public void startElement(String namespaceURI, String localName, String name, Attributes attributes) throws SAXException{
		// Dispatches on the element's qualified name, compared case-insensitively, through one
		// else-if chain, so the first matching branch wins. Order matters for Object: inside
		// ManagerConfig it is a manager object, otherwise inside ReplayConfig a replay object,
		// otherwise inside Objects a map object, otherwise inside UserInterfaceLayout a layout
		// object. Role and Unit entries are collected only while their list flag is on, and that
		// flag is switched off by RolesScrollPos or UnitsPos, not by the closing Roles or Units
		// tag.
		if(name.equalsIgnoreCase("Roles")) parsingRoles = true;
		else if(name.equalsIgnoreCase("RolesScrollPos")) parsingRoles = false;
		else if(parsingRoles && name.equalsIgnoreCase("Role")) 
			createRole(attributes);

		else if(name.equalsIgnoreCase("Units")) parsingUnits = true;	
		else if(name.equalsIgnoreCase("UnitsPos")) parsingUnits = false;
		else if(name.equalsIgnoreCase("Unit") && parsingUnits) createUnit(attributes);
		

		else if(name.equalsIgnoreCase("AnalysisConfig")) 
			createAnalysisConfigHt(attributes);
		else if(name.equalsIgnoreCase("ManagerConfig")){
			// Turns on the flag that routes nested Object elements to addManagerConfigObject;
			// endElement clears the flag when ManagerConfig closes.
			parsingManagerConfig = true;
			// The key prefix is cleared only here. Once a SessionControlLayout opens, the prefix
			// stays SESSIONCONTROLLAYOUT- for the rest of this ManagerConfig, because endElement
			// does not reset it.
			managerConfigSubPartSt = "";
			// The ManagerConfig element's own attributes go into the same table as the object
			// entries, keyed by the bare uppercased attribute name.
			createManagerConfigHt(attributes);				
		}
		else if(parsingManagerConfig && name.equalsIgnoreCase("SessionControlLayout")) 
			managerConfigSubPartSt = "SESSIONCONTROLLAYOUT-";
		else if(parsingManagerConfig && name.equalsIgnoreCase("Object")) 
			addManagerConfigObject(attributes);

		else if(name.equalsIgnoreCase("ReplayConfig")){
			// ReplayConfig mirrors ManagerConfig: a flag for nested Object elements, a prefix that
			// SimulationMapLayout sets and only the next ReplayConfig start clears, and the
			// element's own attributes stored under bare uppercased names.
			parsingReplayConfig = true;
			replayConfigSubPartSt = "";
			createReplayConfigHt(attributes);				
		}
		else if(parsingReplayConfig && name.equalsIgnoreCase("SimulationMapLayout")) 
			replayConfigSubPartSt = "SIMULATIONMAPLAYOUT-";
		else if(parsingReplayConfig && name.equalsIgnoreCase("Object")) 
			addReplayConfigObject(attributes);
	
			
		else if(name.equalsIgnoreCase("UnitInfoDisplayOutline")){
			// The list of all outlines is null here only if close dropped it; after the reset at
			// the start of a parse it already exists, so several UnitInfoDisplayOutline elements
			// accumulate in the same list.
			if(allUnitInfoDisplayOutlineVectors==null) createAllUnitInfoDisplayOutlineVectors();
			
			// Each outline starts a fresh set of three vectors: the outline vector, whose first
			// entry holds the outline's own attributes, plus new column and row vectors that each
			// begin with a header string. endElement later appends the row and column vectors to
			// the outline.
			createUnitInfoDisplayOutlineVector();
			// The outline vector is empty at this point, so insertToVectorRowOutline gives the
			// outline's attribute table a POS of 0 - 1 = -1.
			insertToVectorRowOutline(attributes, unitInfoDisplayOutlineVector);
			
			// The column and row vectors are recreated for every outline, so the
			// UnitInfoDisplayOutlineCol and UnitInfoDisplayOutlineRow elements that follow go into
			// this outline's vectors only.
			createUnitInfoDisplayOutlineColVector();
			createUnitInfoDisplayOutlineRowVector();
		}
		else if(name.equalsIgnoreCase("UnitInfoDisplayOutlineCol")) insertToVectorCol(attributes, unitInfoDisplayOutlineColVector);
		else if(name.equalsIgnoreCase("UnitInfoDisplayOutlineRow")) insertToVectorRowOutline(attributes, unitInfoDisplayOutlineRowVector);
		else if(name.equalsIgnoreCase("UnitInfoDisplayDetail")){
			// Detail blocks follow the outline pattern, but they have only a row vector, and that
			// row vector has no header string, so row POS values start at 0.
			if(allUnitInfoDisplayDetailVectors==null) createAllUnitInfoDisplayDetailVectors();
			
			createUnitInfoDisplayDetailVector();
			// The detail vector is empty here, so the detail's own attribute table gets POS 0,
			// unlike the outline's -1.
			insertToVectorRowDetail(attributes, unitInfoDisplayDetailVector);
			
			// Each detail gets a new row vector, so the rows of one detail block never mix with
			// those of the previous one.
			createUnitInfoDisplayDetailRowVector();
		}
		else if(name.equalsIgnoreCase("UnitInfoDisplayDetailRow")) insertToVectorRowDetail(attributes, unitInfoDisplayDetailRowVector);
		else if(name.equalsIgnoreCase("MapConfig")) createMapConfigHt(attributes);
		else if(name.equalsIgnoreCase("SessionInfo")) createSessionInfoHt(attributes);
		else if(name.equalsIgnoreCase("FireConfig")) createFireConfigHt(attributes);	
        else if(name.equalsIgnoreCase("FireFightingConfig")) processFireFightingConfig(attributes);		
		else if(name.equalsIgnoreCase("UnitMovementConfig")) {
			// The attributes reach unitMovementConfigHT through processUnitMovementConfig, stored
			// under uppercased names.
			createUnitMovementConfigHt(attributes);
		    processUnitMovementConfig(attributes);
		}
		else if(name.equalsIgnoreCase("UnitCommunicationConfig")) {
			// The attributes reach unitCommunicationConfigHT through
			// processUnitCommunicationConfig, stored under uppercased names.
			createUnitCommunicationConfigHt(attributes);
			processUnitCommunicationConfig(attributes);
		}

		else if(name.equalsIgnoreCase("FireStates")) createFireStateVector();
		else if(name.equalsIgnoreCase("FireState")) createFireState(attributes);
		else if(name.equalsIgnoreCase("ObjectTypes")) createObjectTypeVector();
		else if(name.equalsIgnoreCase("ObjectType")) createObjectType(attributes);
		
		else if(name.equalsIgnoreCase("PersonTypes")) createPersonTypeVector();
		else if(name.equalsIgnoreCase("PersonType")) createPersonType(attributes);		
		
		else if(name.equalsIgnoreCase("DestroyEffects")) createDestroyEffectVector();
		else if(name.equalsIgnoreCase("DestroyEffect")) createDestroyEffect(attributes);
		else if(name.equalsIgnoreCase("FireSpreadFields")) createFireSpreadFieldVector();
		else if(name.equalsIgnoreCase("FireSpreadField")) createFireSpreadField(attributes);
		else if(name.equalsIgnoreCase("SymbolTypes")) createSymbolTypeVector();
		else if(name.equalsIgnoreCase("SymbolType")) createSymbolType(attributes);
		else if(name.equalsIgnoreCase("Objects")) startElementObjects();
		else if(parsingObjects && name.equalsIgnoreCase("Object")) 
			createObject(attributes);
		
		else if(name.equalsIgnoreCase("Persons")) startElementPersons();
		else if(parsingPersons && name.equalsIgnoreCase("Person")) 
			createPerson(attributes);
		
		else if(name.equalsIgnoreCase("DisplayObjects")){ 
			// A second DisplayObjects opening before the first has closed is reported as an error.
			// DisplayObject entries are appended whether or not this flag is on, unlike Object and
			// Person entries.
			startElementDisplayObjects();	
			createDisplayObjectVector();
		}
		else if(name.equalsIgnoreCase("DisplayObject")) createDisplayObject(attributes);	
		else if(name.equalsIgnoreCase("UserInterfaceLayout")){
			// temporary storage
			startElementUserInterfaceLayoutStorage();			
		}
		else if(parsingUserInterfaceLayoutStorage && name.equalsIgnoreCase("Layout")) startElementUserInterfaceLayout(attributes);
		else if(parsingUserInterfaceLayoutStorage && name.equalsIgnoreCase("Object")) startElementUserInterfaceLayoutObject(attributes);
		else if(name.equalsIgnoreCase("SymbolSendRules")) createSymbolRuleVector();
		else if(name.equalsIgnoreCase("SymbolSendRule")) createSymbolRule(attributes);	
		else if(name.equalsIgnoreCase("MailConfig")) createMailConfig(attributes);
		else if(name.equalsIgnoreCase("DiaryConfig")) createDiaryConfig(attributes);
		else if(name.equalsIgnoreCase("MapImageLayers")) createMapImageLayersVector();
		else if(name.equalsIgnoreCase("MapImageLayer")) createMapImageLayer(attributes);
		else if(name.equalsIgnoreCase("MapLayerQuickSelectDisplay")) createMapLayerQuickSelectVector();
		else if(name.equalsIgnoreCase("MapLayerQuickSelect")) createMapLayerQuickSelect(attributes);	
	} 

	/**
	 * Closes the sections opened in startElement. It clears the list flags and, for unit info
	 * blocks, attaches the collected row and column vectors to their parent and files the parent
	 * in the list of all blocks. Roles and Units have no branch here.
	 */
	public void endElement(String uri, String localName, String name) throws SAXException {
		if(name.equalsIgnoreCase("Objects")) endElementObjects();
		else if(name.equalsIgnoreCase("Persons")) endElementPersons();
		else if(name.equalsIgnoreCase("DisplayObjects")) endElementDisplayObjects();
		else if(name.equalsIgnoreCase("ManagerConfig")) parsingManagerConfig = false;
		else if(name.equalsIgnoreCase("ReplayConfig")) parsingReplayConfig = false;
		else if(name.equalsIgnoreCase("UnitInfoDisplayOutline")){
			// The column and row vectors start with a header string, so a size of 1 or less means
			// no column or row element appeared. An error is recorded, but the outline is still
			// stored.
			if(unitInfoDisplayOutlineColVector.size()<=1) configCheckOutput.setFootText("Element UnitInfoDisplayOutlineCol is missing in configuration file.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			if(unitInfoDisplayOutlineRowVector.size()<=1) configCheckOutput.setFootText("Element UnitInfoDisplayOutlineRow is missing in configuration file.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);			
			// The order fixes the layout readers depend on: index 0 is the outline's own
			// attributes, index 1 the row vector and index 2 the column vector. For example, one
			// Row and two Cols give [attrs POS -1, [header, row POS 0], [header, col POS 0, col
			// POS 1]].
			unitInfoDisplayOutlineVector.add(unitInfoDisplayOutlineRowVector);
			unitInfoDisplayOutlineVector.add(unitInfoDisplayOutlineColVector);			
			// The finished outline joins the list that getAllUnitInfoDisplayOutlineVectors
			// returns, in document order.
			allUnitInfoDisplayOutlineVectors.add(unitInfoDisplayOutlineVector);
		}
		else if(name.equalsIgnoreCase("UnitInfoDisplayDetail")){
			// The detail row vector has no header string, so a size below 1 means no
			// UnitInfoDisplayDetailRow was seen.
			if(unitInfoDisplayDetailRowVector.size()<1) configCheckOutput.setFootText("Element UnitInfoDisplayDetailRow is missing in configuration file.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);			
			// The finished detail vector becomes [own attributes with POS 0, row vector] and is
			// then appended to the list of all detail blocks.
			unitInfoDisplayDetailVector.add(unitInfoDisplayDetailRowVector);			
			allUnitInfoDisplayDetailVectors.add(unitInfoDisplayDetailVector);
		}
		else if(name.equalsIgnoreCase("UserInterfaceLayout")) endElementUserInterfaceLayoutStorage();
		else if(parsingUserInterfaceLayoutStorage && name.equalsIgnoreCase("Layout")) endElementUserInterfaceLayout();
	}
	
	/**
	 * Notation and unparsed-entity declarations reported through the DTD handler are accepted and
	 * ignored.
	 */
	public void notationDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId) throws SAXException {} 
	public void unparsedEntityDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId,java.lang.String notationName) throws SAXException{}
	
	/**
	 * Must be called before any parse, because the error handlers, the unit info checks and the
	 * duplicate-section checks all write to this object.
	 */
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){ this.configCheckOutput=configCheckOutput; }
	/**
	 * Parser warnings, errors and fatal errors are forwarded to the check output with the line
	 * number taken from the exception. None of the three handlers throws an exception of its own,
	 * so after a warning or a recoverable error the parse continues.
	 */
	public void warning(SAXParseException exception) throws SAXException { configCheckOutput.setFootText("Warning : At line '" + exception.getLineNumber() + "' in config file" + " \r\n" + " WarningMessage :" + exception.getMessage().toString(), ConfigCheckInterface.MESSAGE_TYPE_WARNING);}
	public void error(SAXParseException exception) throws SAXException{ configCheckOutput.setFootText("Error : At line '" + exception.getLineNumber() + "' in config file" + " \r\n" + " ErrorMessage :" + exception.getMessage().toString(), ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
	public void fatalError(SAXParseException exception) throws SAXException{ configCheckOutput.setFootText("FatalError : At line '" + exception.getLineNumber() + "' in config file" + " \r\n" + " FatalErrorMessage :" + exception.getMessage().toString(), ConfigCheckInterface.MESSAGE_TYPE_ERROR);}

	// Settings for Role
	private boolean parsingRoles=false;
	/**
	 * Holds one Hashtable per Role element, in document order, for the role storage to read in
	 * parseSessionConfiguration.
	 */
	private Vector roleVector=new Vector();
	/**
	 * Returns the parser's own vector; a later parse replaces the field, so a reference taken now
	 * keeps the older entries.
	 */
	public Vector getRoleVector(){ return roleVector; }
	/**
	 * Keys are the attribute local names uppercased, so two attributes that differ only in case,
	 * such as Name and NAME, end up under one NAME key holding the value read last.
	 */
	private void createRole(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		roleVector.add(attributesHT);
	}
	
	// Settings for Unit
	private boolean parsingUnits=false;
	/**
	 * Holds one Hashtable per Unit element seen while parsingUnits is on, in document order.
	 */
	private Vector unitVector=new Vector();
	public Vector getUnitVector(){ return unitVector; }
	/**
	 * Builds each entry the same way as createRole, with uppercased keys and unchanged values.
	 */
	private void createUnit(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		unitVector.add(attributesHT);
	}
	
	// Settings for Analysis
	private Hashtable analysisConfigHT=new Hashtable();
	// Settings for Unitinfo
	private Vector allUnitInfoDisplayOutlineVectors;
	/**
	 * The outline currently being filled, between its start and end tags; it is replaced at each
	 * new UnitInfoDisplayOutline.
	 */
	private Vector unitInfoDisplayOutlineVector;
	private Vector unitInfoDisplayOutlineColVector;
	private Vector unitInfoDisplayOutlineRowVector; 
	/**
	 * List of finished detail blocks, each shaped [own attributes, row vector] by endElement.
	 */
	private Vector allUnitInfoDisplayDetailVectors;
	private Vector unitInfoDisplayDetailVector;
	private Vector unitInfoDisplayDetailRowVector;
	
	public Hashtable getAnalysisConfigHT(){ return analysisConfigHT; }
	/**
	 * Every AnalysisConfig element writes into the one shared table, so with two such elements,
	 * distinct attributes merge and a repeated attribute keeps the later value. The status line is
	 * sent to the environment before the copy.
	 */
	private void createAnalysisConfigHt(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Analysis Configuration\n\r");
		for(int i=0;i<attributes.getLength();i++){
			analysisConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}

	/**
	 * Returns the list of finished outlines. The list is null until redoInit first runs and again
	 * after close; in that case the check output gets a missing-element error and a new empty
	 * vector is returned. After a parse with no outline elements, the list is the empty one
	 * redoInit created and no error is written here.
	 */
	public Vector getAllUnitInfoDisplayOutlineVectors(){ 
		if(allUnitInfoDisplayOutlineVectors==null){
			configCheckOutput.setFootText("Element UnitInfoDisplayOutline is missing in configuration file.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			return new Vector();
		}
		else return allUnitInfoDisplayOutlineVectors; 
	}
    private void createAllUnitInfoDisplayOutlineVectors(){ allUnitInfoDisplayOutlineVectors=new Vector(); }
  
	/**
	 * Returns only the most recently started outline vector, not the list of all outlines.
	 */
	public Vector getUnitInfoDisplayOutlineVector(){ return unitInfoDisplayOutlineVector; } 
	private void createUnitInfoDisplayOutlineVector() { unitInfoDisplayOutlineVector=new Vector(); }
	
    public Vector getUnitInfoDisplayOutlineColVector(){ return unitInfoDisplayOutlineColVector; } 
	/**
	 * The header string at index 0 marks the vector's kind, and it is the reason column POS values
	 * are the index minus one.
	 */
	private void createUnitInfoDisplayOutlineColVector() { 
		unitInfoDisplayOutlineColVector=new Vector();
		unitInfoDisplayOutlineColVector.add("UnitInfoDisplayOutlineCol");
	} 
 
    /**
     * Returns the row vector of the most recent outline, including its leading header string.
     */
    public Vector getUnitInfoDisplayOutlineRowVector(){ return unitInfoDisplayOutlineRowVector; } 
	private void createUnitInfoDisplayOutlineRowVector() { 
		unitInfoDisplayOutlineRowVector=new Vector(); 
		unitInfoDisplayOutlineRowVector.add("UnitInfoDisplayOutlineRow");		
	} 
 
	/**
	 * Behaves like getAllUnitInfoDisplayOutlineVectors, but for detail blocks: an error and an
	 * empty vector when the list is null, otherwise the live list.
	 */
	public Vector getAllUnitInfoDisplayDetailVectors(){ 
		if(allUnitInfoDisplayDetailVectors==null){
			configCheckOutput.setFootText("Element UnitInfoDisplayDetail is missing in configuration file.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			return new Vector();
		}
		else return allUnitInfoDisplayDetailVectors; 
	}
    private void createAllUnitInfoDisplayDetailVectors(){ allUnitInfoDisplayDetailVectors=new Vector(); }
     
	public Vector getUnitInfoDisplayDetailVector(){ return unitInfoDisplayDetailVector; } 
	private void createUnitInfoDisplayDetailVector() { unitInfoDisplayDetailVector=new Vector(); }
	
    /**
     * The row vector is null only before the first redoInit or after close. Otherwise the most
     * recent detail's row vector is returned, which may be empty.
     */
    public Vector getUnitInfoDisplayDetailRowVector(){ 
		if(unitInfoDisplayDetailRowVector==null){
			configCheckOutput.setFootText("Element UnitInfoDisplayDetailRow is missing in configuration file.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			return new Vector();
		}
		else return unitInfoDisplayDetailRowVector;
	} 
	private void createUnitInfoDisplayDetailRowVector() { unitInfoDisplayDetailRowVector=new Vector(); } 

	
    
	private void insertToUnitInfoDisplayDetailVector(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		unitInfoDisplayDetailVector.add(attributesHT);	
	}
    	
	private void insertToUnitInfoDisplayOutlineVector(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		unitInfoDisplayOutlineVector.add(attributesHT);	
	}
    
	private void insertToUnitInfoDisplayOutlineColVector(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		unitInfoDisplayOutlineColVector.add(attributesHT);	
	}
    
	
	// POS = index of the entry in the vector
	private void insertToVectorRowDetail(Attributes attributes, Vector vector){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		// An empty vector gives POS "0"; an entry added after two others gets "2".
		attributesHT.put("POS",new Integer(vector.size()).toString());
		vector.add(attributesHT);
	}
	
	// POS = index of the entry, not counting the leading header entry
	private void insertToVectorRowOutline(Attributes attributes, Vector vector){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		// With only the header string present, size is 1 and POS is "0"; on an empty outline
		// vector the result is "-1".
		attributesHT.put("POS",new Integer(vector.size()-1).toString());
		vector.add(attributesHT);
	}
	
	// POS = index of the entry, not counting the leading header entry
	private void insertToVectorCol(Attributes attributes, Vector vector){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		// The column vector begins with its header string, so the first column gets POS "0" and
		// the second gets "1".
		attributesHT.put("POS",new Integer(vector.size()-1).toString());
		vector.add(attributesHT);
	}
	
	
	
	
	// Settings for Map
	private Hashtable mapConfigHT=new Hashtable();
	public Hashtable getMapConfigHT(){ return mapConfigHT; }
	/**
	 * All MapConfig elements merge into one table with uppercased keys; a repeated attribute keeps
	 * the later value.
	 */
	private void createMapConfigHt(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Map Configuration\n\r");
		for(int i=0;i<attributes.getLength();i++){
			mapConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}
	
	// Settings for SessionInfo
	private Hashtable sessionInfoHT=new Hashtable();
	public Hashtable getSessionInfoHT(){ return sessionInfoHT; }
    /**
     * Unlike the other sections, keys keep the attribute names exactly as written, so readers must
     * look up an attribute by its original spelling, for example "Name" rather than "NAME".
     */
    private void createSessionInfoHt(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Session information Configuration\n\r");
        for(int i=0;i<attributes.getLength();i++){
			sessionInfoHT.put(attributes.getLocalName(i),attributes.getValue(i)); 
		}
	}

    // Settings for ManagerConfig
    private boolean parsingManagerConfig=false;	
	/**
	 * Key prefix for manager objects: empty, or SESSIONCONTROLLAYOUT- once that sub-element has
	 * opened within the current ManagerConfig.
	 */
	private String managerConfigSubPartSt="";
    /**
     * Holds both the ManagerConfig element's own attributes and every nested Object attribute,
     * flattened into one key space.
     */
    private Hashtable managerConfigHT=new Hashtable();
	public Hashtable getManagerConfigHT(){ return managerConfigHT; }
	private void createManagerConfigHt(Attributes attributes){
		for(int i=0;i<attributes.getLength();i++){
			managerConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}
	/**
	 * Validates a manager Object in two checks, then stores every attribute regardless of their
	 * outcome. The checks only add warnings to the check output and never drop data.
	 */
	private void addManagerConfigObject(Attributes attributes){
		
		// Check that element is valid
		for(int i=0; i<attributes.getLength(); i++){
			// Any attribute whose name, compared case-insensitively, is missing from this
			// allow-list produces one warning naming it. The loop continues, so several unknown
			// attributes give several warnings.
			if(!attributes.getLocalName(i).equalsIgnoreCase("Name") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("AreaEast") &&   		
			   !attributes.getLocalName(i).equalsIgnoreCase("AreaNorth") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("AreaSouth") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("AreaWest") &&    
			   !attributes.getLocalName(i).equalsIgnoreCase("BorderVisible") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("ButtonGridLayout") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("ButtonOrientation") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("Enabeled") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("ExitButtonEnabled") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("ExitButtonVisible") &&   
			   !attributes.getLocalName(i).equalsIgnoreCase("IndexEast") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("IndexNorth") &&   
			   !attributes.getLocalName(i).equalsIgnoreCase("IndexSouth") &&   
			   !attributes.getLocalName(i).equalsIgnoreCase("IndexWest") &&   
			   !attributes.getLocalName(i).equalsIgnoreCase("LogKeySaveButtonEnabledEvents") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("LonLatVisible")  &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("MapIndexVisible") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("MapXIndexType") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("MapYIndexType") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("PanelBorderVisible") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("PauseButtonEnabled") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("PauseButtonVisible") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("Pos") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("PixelVisible") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("PredictionButtonEnabled") &&   
			   !attributes.getLocalName(i).equalsIgnoreCase("PredictionButtonVisible") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("SaveButtonEnabled") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("Score") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("Size") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("SaveButtonVisible") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("StartButtonEnabled") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("StartButtonVisible") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("StartLayer") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("StopButtonEnabled") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("StopButtonVisible") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("SquareVisible") &&    
			   !attributes.getLocalName(i).equalsIgnoreCase("UILayout") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("UnitInfoOutline") &&
			   !attributes.getLocalName(i).equalsIgnoreCase("Visible") && 
			   !attributes.getLocalName(i).equalsIgnoreCase("VisibleObjects") &&  
			   !attributes.getLocalName(i).equalsIgnoreCase("VisibleFires") 
			  ) {
				 String st="Error while parsing attribute \"" +  attributes.getLocalName(i)  + "\" for <ManagerConfig> <...> <Object>\r\n" +
						"Not a valid attribute name!\r\n" +
						 "<ManagerConfig>...\r\n" + 
						 "    <...>...\r\n" + 
						 "        <Object ..." + attributes.getLocalName(i) + "=\"...\r\n" + 
						 "Error report generated by weldelor.global.sessionData.SessionConfigParser.addManagerConfigObject";
				 configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_WARNING); 
			}
		}		
		
		// Get the object name
		String objectName="";
		// If several attributes match Name case-insensitively, the last one read wins; if none
		// does, objectName stays empty.
		for(int i=0;i<attributes.getLength();i++){
			if(attributes.getLocalName(i).equalsIgnoreCase("Name")) objectName=attributes.getValue(i);
		}
        
        // Check that the object name is valid inside SessionControlLayout
        if(managerConfigSubPartSt.equalsIgnoreCase("SESSIONCONTROLLAYOUT-")){		   
			// The Name value is checked against the known panel names only while the prefix is
			// SESSIONCONTROLLAYOUT-; with an empty prefix, any name is accepted silently.
			if(
			   !objectName.equalsIgnoreCase("FirePalette") &&    
			   !objectName.equalsIgnoreCase("ComUI") && 
			   !objectName.equalsIgnoreCase("Logga") && 
			   !objectName.equalsIgnoreCase("Map") &&  
			   !objectName.equalsIgnoreCase("MapLayerControl") &&  
			   !objectName.equalsIgnoreCase("MapLayerQuickSelect") && 
			   !objectName.equalsIgnoreCase("MapOverview") &&  
			   !objectName.equalsIgnoreCase("MapScalePanel") && 
			   !objectName.equalsIgnoreCase("ObjectPalette") && 
			   !objectName.equalsIgnoreCase("PersonMoveControl") && 
			   !objectName.equalsIgnoreCase("PointerPosition") && 
		       !objectName.equalsIgnoreCase("Performance") &&     
			   !objectName.equalsIgnoreCase("RoadEditor") && 
			   !objectName.equalsIgnoreCase("RolesInfo") &&
			   !objectName.equalsIgnoreCase("Score") &&	   
			   !objectName.equalsIgnoreCase("SessionControl") &&		    		    
			   !objectName.equalsIgnoreCase("SessionID") &&	
			   !objectName.equalsIgnoreCase("SessionNr") &&	    
			   !objectName.equalsIgnoreCase("SymbolPalette") &&			   
			   !objectName.equalsIgnoreCase("SystemLoad") &&	
			   !objectName.equalsIgnoreCase("Time") &&	
			   !objectName.equalsIgnoreCase("UnitPalette") &&	
			   !objectName.equalsIgnoreCase("UnitInfoDetail") &&	
			   !objectName.equalsIgnoreCase("UnitInfoOutline") &&	 
			   !objectName.equalsIgnoreCase("StationActivityControl") &&	   
			   !objectName.equalsIgnoreCase("VehicleActivityControl") &&	  
			   !objectName.equalsIgnoreCase("VehicleMoveControl") &&	   
			   !objectName.equalsIgnoreCase("Wind")
			){
				String st="Error while parsing attribute Name =\"" +  objectName  + "\" for <ManagerConfig> <SessionControlLayout> <Object>\r\n" +
						"Not a valid Name attribute value!\r\n" +
						"<ManagerConfig>...\r\n" + 
						"    <SessionControlLayout>...\r\n" + 
						"        <Object ...Name =\"" + objectName + "\"...\r\n" +  
						"Error report generated by weldelor.global.sessionData.SessionConfigParser.addManagerConfigObject";
				configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_WARNING); 
			}		
		}
		
		// Add attributes to Hashtable		
		for(int i=0;i<attributes.getLength();i++){
			// The key is the prefix, the uppercased object name, a dash and the uppercased
			// attribute name, and the value is uppercased too. For example, Object Name="Map"
			// Visible="true" under SessionControlLayout stores SESSIONCONTROLLAYOUT-MAP-VISIBLE =
			// TRUE and SESSIONCONTROLLAYOUT-MAP-NAME = MAP. With no Name and no prefix, keys look
			// like -VISIBLE.
			managerConfigHT.put(managerConfigSubPartSt + objectName.toUpperCase() + "-" + attributes.getLocalName(i).toUpperCase(),attributes.getValue(i).toUpperCase()); 
		}		
	}
	
    // Settings for ReplayConfig
    private boolean parsingReplayConfig=false;	
	/**
	 * Key prefix for replay objects: empty, or SIMULATIONMAPLAYOUT- once that sub-element has
	 * opened within the current ReplayConfig.
	 */
	private String replayConfigSubPartSt="";
    private Hashtable replayConfigHT=new Hashtable();
	public Hashtable getReplayConfigHT(){ return replayConfigHT; }
	/**
	 * The ReplayConfig element's own attributes are stored under bare uppercased names, with
	 * values unchanged.
	 */
	private void createReplayConfigHt(Attributes attributes){
		for(int i=0;i<attributes.getLength();i++){
			replayConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}
	/**
	 * Stores replay Object attributes the same way manager objects are stored, but with no check
	 * on attribute names or Name values.
	 */
	private void addReplayConfigObject(Attributes attributes){
		
		// Get the object name
		String objectName="";
		for(int i=0;i<attributes.getLength();i++){
			if(attributes.getLocalName(i).equalsIgnoreCase("Name")) objectName=attributes.getValue(i);
		}
        
		// Add attributes to Hashtable		
		for(int i=0;i<attributes.getLength();i++){
			// For example, Object Name="Wind" Visible="false" inside SimulationMapLayout gives
			// SIMULATIONMAPLAYOUT-WIND-VISIBLE = FALSE. Values are uppercased, so readers must
			// compare against uppercase text.
			replayConfigHT.put(replayConfigSubPartSt + objectName.toUpperCase() + "-" + attributes.getLocalName(i).toUpperCase(),attributes.getValue(i).toUpperCase()); 
		}		
	}	
	
	
    // Settings for ObserverConfig
    private boolean parsingObserverConfig=false;	
	private String observerConfigSubPartSt="";
    private Hashtable observerConfigHT=new Hashtable();
	public Hashtable getObserverConfigHT(){ return observerConfigHT; }
	private void createObserverConfigHt(Attributes attributes){
		for(int i=0;i<attributes.getLength();i++){
			observerConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}
	private void addObserverConfigLayout(Attributes attributes){
		for(int i=0; i<attributes.getLength(); i++){
			observerConfigHT.put(observerConfigSubPartSt + attributes.getLocalName(i).toUpperCase(), attributes.getValue(i).toUpperCase()); 
		}
	}
		
	// Settings for Fire
	private Hashtable fireConfigHT=new Hashtable();
	/**
	 * Shared by FireConfig and FireFightingConfig. parseSessionConfiguration passes this table to
	 * both the fire simulation data and the unit simulation data, so each sees the union of the
	 * two elements' attributes.
	 */
	public Hashtable getFireConfigHT(){ return fireConfigHT; }
	private void createFireConfigHt(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Fire Configuration\n\r");
		for(int i=0;i<attributes.getLength();i++){
			fireConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}

    /**
     * Writes into the same table as createFireConfigHt, so an attribute present in both elements
     * keeps whichever was parsed later in the document.
     */
    private void processFireFightingConfig(Attributes attributes) {
      
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Fire Fighting Configuration\n\r");
     
        for(int i=0; i< attributes.getLength(); i++) {
            fireConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i));
         }
    }
    
    // Settings for unit movement
	private Hashtable unitMovementConfigHT=new Hashtable();
	public Hashtable getUnitMovementConfigHT(){ return unitMovementConfigHT; }
	private void createUnitMovementConfigHt(Attributes attributes){
	}

    /**
     * Copies the element's attributes under uppercased names with values unchanged; several
     * UnitMovementConfig elements merge into one table.
     */
    private void processUnitMovementConfig(Attributes attributes) {
      
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Unit Movement Configuration\n\r");
     
        for(int i=0; i< attributes.getLength(); i++) {
            unitMovementConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i));
         }
    }
    
    // Settings for unit comunication
	private Hashtable unitCommunicationConfigHT=new Hashtable();
	public Hashtable getUnitCommunicationConfigHT(){ return unitCommunicationConfigHT; }
	private void createUnitCommunicationConfigHt(Attributes attributes){
	}
    
    /**
     * Stores the attributes under uppercased names with values unchanged; several
     * UnitCommunicationConfig elements merge into one table.
     */
    private void processUnitCommunicationConfig(Attributes attributes) {
      
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Unit Communication Configuration\n\r");

        for(int i=0; i< attributes.getLength(); i++) {
            unitCommunicationConfigHT.put(attributes.getLocalName(i).toUpperCase(), attributes.getValue(i));
         }
    }

	
	// Settings for fireState
	private Vector fireStateVector=new Vector();
	public Vector getFireStateVector(){ return fireStateVector; }
	private void createFireStateVector(){ }
	/**
	 * Adds one Hashtable per FireState element, appended in document order across all FireStates
	 * blocks, because nothing empties the list when a new block opens.
	 */
	private void createFireState(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		fireStateVector.add(attributesHT);
	}	
	
	// Settings for personType
	private Vector personTypeVector=new Vector();
	public Vector getPersonTypeVector(){ return personTypeVector; }
	private void createPersonTypeVector(){ }
	/**
	 * The status line is sent once for every PersonType element, not once per block.
	 */
	private void createPersonType(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Person Type Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		personTypeVector.add(attributesHT);
	}
	
	// Settings for person
	private Vector personVector=new Vector();
	/**
	 * Person entries collected while the Persons flag is on, in document order.
	 */
	public Vector getPersonVector(){ return personVector; }
	private boolean parsingPersons=false;
	/**
	 * Sets the flag that lets Person elements be collected. If the flag is already on, meaning
	 * Persons opened again inside an open Persons, an error is reported, but collection continues
	 * into the same vector. A second block after the first has closed is not reported and simply
	 * appends more entries.
	 */
	private void startElementPersons(){
		String st="";
		if(parsingPersons){
			st="Error while parsing Persons, Persons already defined." + "\r\n" +
						 "<Persons>...\r\n" + 
						 "Detected by weldelor.global.sessionData.SessionConfigParser.startElementPersons.\r\n\r\n"; 
		  configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
		} 
		parsingPersons=true;
	}
	private void endElementPersons(){  parsingPersons=false; }
	/**
	 * Reached only while the Persons flag is on; elements named Person anywhere else are ignored
	 * by startElement.
	 */
	private void createPerson(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Person Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		personVector.add(attributesHT);
	}
	
	
	// Settings for objectType
	private Vector objectTypeVector=new Vector();
	public Vector getObjectTypeVector(){ return objectTypeVector; }
	private void createObjectTypeVector(){ }
	/**
	 * Collects ObjectType entries from every ObjectTypes block into one list, keyed by uppercased
	 * attribute names.
	 */
	private void createObjectType(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		objectTypeVector.add(attributesHT);
	}
	
	// Settings for object
	private Vector objectVector=new Vector();
	public Vector getObjectVector(){ return objectVector; }
	private boolean parsingObjects=false;
	/**
	 * Same duplicate check as startElementPersons: an error for Objects nested inside an open
	 * Objects, with entries still collected afterwards.
	 */
	private void startElementObjects(){
		String st="";
		if(parsingObjects){
			st="Error while parsing Objects, Objects already defined." + "\r\n" +
						 "<Objects>...\r\n" + 
						 "Detected by weldelor.global.sessionData.SessionConfigParser.startElementObjects.\r\n\r\n"; 
		  configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
		} 
		parsingObjects=true;
	}
	private void endElementObjects(){  parsingObjects=false; }
	/**
	 * Only Object elements inside Objects arrive here, and only when neither ManagerConfig nor
	 * ReplayConfig is open, because their branches come first in startElement.
	 */
	private void createObject(Attributes attributes){
		Hashtable attributesHT=new Hashtable();
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Object Configuration\n\r");
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		objectVector.add(attributesHT);
	}
	
	// Settings for DisplayObjects
	private boolean parsingDisplayObjects=false;
	/**
	 * Reports an error when DisplayObjects opens while an earlier one is still open; the flag
	 * itself does not gate which DisplayObject entries are stored.
	 */
	private void startElementDisplayObjects(){
		String st="";
		if(parsingDisplayObjects){
			st="Error while parsing DisplayObjects, DisplayObjects already defined." + "\r\n" +
						 "<DisplayObjects>...\r\n" + 
						 "Detected by weldelor.global.sessionData.SessionConfigParser.startElementDisplayObjects.\r\n\r\n"; 
		  configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
		} 
		parsingDisplayObjects=true;		
	}
	private void endElementDisplayObjects(){  parsingDisplayObjects=false; }
	private Vector displayObjectVector=new Vector();
	public Vector getDisplayObjectVector(){ return displayObjectVector; } 
	private void createDisplayObjectVector(){ }
	/**
	 * Reached for every DisplayObject element, inside DisplayObjects or not; the entries are later
	 * placed on the map using the object type storage.
	 */
	private void createDisplayObject(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Display Object Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		displayObjectVector.add(attributesHT);
	}
	
	// Settings for destroyEffect
	private Vector destroyEffectVector=new Vector();
	public Vector getDestroyEffectVector(){ return destroyEffectVector; }
	private void createDestroyEffectVector(){ }
	/**
	 * Destroy effect entries accumulate across blocks. They are loaded before object types, which
	 * receive the destroy effect storage.
	 */
	private void createDestroyEffect(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Destroy Effect Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		destroyEffectVector.add(attributesHT);
	}
	
	// Settings for fireSpreadField
	private Vector fireSpreadFieldVector=new Vector();
	public Vector getFireSpreadFieldVector(){ return fireSpreadFieldVector; }
	private void createFireSpreadFieldVector(){ }
	/**
	 * Fire spread field entries accumulate across blocks. parseSessionConfiguration hands them to
	 * the fire spread field storage together with the DOM document, which is also used to build
	 * the spread matrix.
	 */
	private void createFireSpreadField(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Fire Spread Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		fireSpreadFieldVector.add(attributesHT);
	}
	
	// Settings for symbolType
	private Vector symbolTypeVector=new Vector();
	public Vector getSymbolTypeVector(){ return symbolTypeVector; }
	private void createSymbolTypeVector(){ }
	/**
	 * Symbol types accumulate here; parseSessionConfiguration loads them before the symbol rules,
	 * because rule setup reads the symbol type storage.
	 */
	private void createSymbolType(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Symbol Type Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		symbolTypeVector.add(attributesHT);
	}
	
    // Settings for symbolRule
	private Vector symbolRuleVector=new Vector();
	public Vector getSymbolRuleVector(){ return symbolRuleVector; }
	private void createSymbolRuleVector(){ }
	/**
	 * Symbol send rules are stored as raw attribute tables and linked to roles and symbol types
	 * only in parseSessionConfiguration, after both have been loaded.
	 */
	private void createSymbolRule(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Symbol Rule Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		symbolRuleVector.add(attributesHT);
	}
	
	// Settings for userInterfaceLayout
	private Hashtable userInterfaceLayoutStorageHT=new Hashtable();
	/**
	 * UserInterfaceLayout only switches on the flag that routes nested Layout and Object elements;
	 * nothing is stored for the element itself.
	 */
	private void startElementUserInterfaceLayoutStorage(){
		parsingUserInterfaceLayoutStorage=true;
	}
	private void endElementUserInterfaceLayoutStorage() {
		parsingUserInterfaceLayoutStorage=false;
	}
	// temporary storage
	private boolean parsingUserInterfaceLayoutStorage=false;
	/**
	 * The layout currently being filled; it is replaced at each Layout start and filed into
	 * userInterfaceLayoutStorageHT at its end.
	 */
	private Hashtable userInterfaceLayoutHT;
	/**
	 * Maps each layout's Name value to that layout's table of object settings; the same map is
	 * later given to the role storage and the session data.
	 */
	public Hashtable getUserInterfaceLayoutStorageHT(){ return userInterfaceLayoutStorageHT; }

	/**
	 * Only the Name attribute of a Layout is kept, under the mixed-case key "Name" with its value
	 * unchanged; other Layout attributes are dropped.
	 */
	private void startElementUserInterfaceLayout(Attributes attributes){
		userInterfaceLayoutHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			if(attributes.getLocalName(i).equalsIgnoreCase("Name")) userInterfaceLayoutHT.put("Name",attributes.getValue(i)); 
		}
	}
	/**
	 * Files the layout under its Name, so a second Layout with the same Name replaces the first. A
	 * Layout without a Name gives a null key, for which Hashtable.put throws NullPointerException.
	 */
	private void endElementUserInterfaceLayout(){
		userInterfaceLayoutStorageHT.put((String)userInterfaceLayoutHT.get("Name"),userInterfaceLayoutHT);
	}

	/**
	 * Object settings are keyed by the uppercased object name followed directly by the uppercased
	 * attribute name, with no separator, and values are uppercased. For example, Name="Map"
	 * Visible="yes" gives MAPVISIBLE = YES and MAPNAME = MAP.
	 */
	private void startElementUserInterfaceLayoutObject(Attributes attributes){

		// Get the object name
		String objectName="";
		for(int i=0;i<attributes.getLength();i++){
			if(attributes.getLocalName(i).equalsIgnoreCase("Name")) objectName=attributes.getValue(i);
		}
		for(int i=0;i<attributes.getLength();i++){
			userInterfaceLayoutHT.put(objectName.toUpperCase() + attributes.getLocalName(i).toUpperCase(),attributes.getValue(i).toUpperCase()); 
		}
	}

	
	// Settings for mail
	private Hashtable mailConfigHT=new Hashtable();
	public Hashtable getMailConfigHT(){ return mailConfigHT; }
	/**
	 * All MailConfig elements merge into one table, which parseSessionConfiguration passes to the
	 * session data unchanged.
	 */
	private void createMailConfig(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Mail Configuration\n\r");
		for(int i=0;i<attributes.getLength();i++){
			mailConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}
	
	// Settings for diary
	private Hashtable diaryConfigHT=new Hashtable();
	public Hashtable getDiaryConfigHT(){ return diaryConfigHT; }
	/**
	 * All DiaryConfig elements merge into one table with uppercased keys, which is passed to the
	 * session data unchanged.
	 */
	private void createDiaryConfig(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Diary Configuration\n\r");
		for(int i=0;i<attributes.getLength();i++){
			diaryConfigHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
	}
	
	// Settings for mapImageLayer
	private Vector mapImageLayersVector=new Vector();
	public Vector getMapImageLayersVector(){ return mapImageLayersVector; }
	/**
	 * Unlike the accumulating lists, each MapImageLayers element replaces the list, so only the
	 * layers of the last such block are kept.
	 */
	private void createMapImageLayersVector(){ mapImageLayersVector=new Vector(); }
	private void createMapImageLayer(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Map Image Layer Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		mapImageLayersVector.add(attributesHT);
	}
	
	// Settings for MapLayerQuickSelect
	private Vector mapLayerQuickSelectVector=new Vector();
	public Vector getMapLayerQuickSelectVector(){ return mapLayerQuickSelectVector; }
	/**
	 * Each MapLayerQuickSelectDisplay element replaces the list, so only the entries of the last
	 * such block are kept.
	 */
	private void createMapLayerQuickSelectVector(){ mapLayerQuickSelectVector=new Vector(); }
	private void createMapLayerQuickSelect(Attributes attributes){
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Map Layer Quick Select Configuration\n\r");
		Hashtable attributesHT=new Hashtable();
		for(int i=0;i<attributes.getLength();i++){
			attributesHT.put(attributes.getLocalName(i).toUpperCase(),attributes.getValue(i)); 
		}
		mapLayerQuickSelectVector.add(attributesHT);
	}

  // Create XML Reader
  
  /**
   * Creates an XMLReader using the value of the "org.xml.sax.driver"
   * system property.
   *
   * @exception org.xml.sax.SAXException when the org.xml.sax.driver property is not
   * set, when the class named by this property does not exist,     
   * when it cannot be instantiated, or when it does not         
   * implement XMLReader.                                                 
   */

  public static org.xml.sax.XMLReader createXMLReader()
  throws org.xml.sax.SAXException {
    // A missing property is turned into a SAXException here, before any class lookup is attempted.
    String className = System.getProperty("org.xml.sax.driver");
    if (className == null) {

      throw new org.xml.sax.SAXException("System property org.xml.sax.driver not specified");
    }
    return createXMLReader(className);
  }
  
  

  /**
   * Creates an XMLReader by instantiating the named SAX2 driver class.
   */
  public static org.xml.sax.XMLReader createXMLReader(String className)
    throws org.xml.sax.SAXException
  {
    try {
      // newInstance calls the class's public no-argument constructor, and the cast throws
      // ClassCastException if the class is not an XMLReader. Each of these reflective failures is
      // wrapped in a SAXException that carries the class name and the original cause, so callers
      // need to catch only one type.
      return (org.xml.sax.XMLReader) Class.forName(className).newInstance();
    }
    catch (ClassNotFoundException e1) {
      throw new org.xml.sax.SAXException("SAX2 driver class " + className +
		 " not found", e1);
    }
    catch (IllegalAccessException e2) {
      throw new org.xml.sax.SAXException("SAX2 driver class " + className +
		 " found but cannot be loaded", e2);
    }
    catch (InstantiationException e3) {
      throw new org.xml.sax.SAXException("SAX2 driver class " + className +
		 " loaded but cannot be instantiated (no empty public constructor?)",
		 e3);
    }
    catch (ClassCastException e4) {
      throw new org.xml.sax.SAXException("SAX2 driver class " + className +
		 " does not implement XMLReader", e4);
    }
  }
	
	/**
	 * Builds the whole session from one configuration text. The SAX pass over sessionConfigSt
	 * fills this parser's tables, then each section is handed to its storage or manager, several
	 * of which read sessionConfigDoc directly. The steps run in a fixed order because later ones
	 * read storages created by earlier ones. Any exception stops the remaining steps and is
	 * reported through the log and the check output rather than thrown, so a caller learns of a
	 * failure only from configCheckOutput.
	 */
	public void parseSessionConfiguration(String sessionConfigSt, Document sessionConfigDoc, SessionData sessionData, URL codeBase, ConfigCheckInterface configCheckOutput){
	    systemObjects_Env.processTextInsertTextAddSystemState("Parse session configuration file\n\r");
	    redoInit();
		// The check output must be in place before parseString, because the SAX error callbacks
		// and the section checks write to it.
		setConfigCheckInterface(configCheckOutput);
		
		// The raw configuration text is given to the check output first, so it is available there
		// even if a later step fails.
		configCheckOutput.setSessionConfigSt(sessionConfigSt);
		
		// Updated before each step to name the section being processed, so the catch block can say
		// where processing stopped.
		String errorMessage="";
		
		try{
			errorMessage="Create HashTable";
			// The text is passed as both the XML and the DTD, but parseString ignores the DTD
			// argument. parseInputSource calls redoInit again, repeating the reset above.
			parseString(sessionConfigSt, sessionConfigSt);
            	
			errorMessage="<ModuleData>"; 
    		// Module flags are read from the DOM before any module-dependent step, because the
    		// many useModule checks below depend on them.
    		sessionData.getModuleData().parseUseModulesSessionConfigurationBased(sessionConfigDoc, systemObjects_Env, configCheckOutput);	
			
            errorMessage="Create All Module Dependent Mgrs";
            // Managers that depend on the chosen modules are created right after the module flags
            // are known, ahead of the module-specific configuration steps below.
            sessionData.systemObjects_GetManagersRemoveThis().createAllModuleDependentMgrs(sessionData.getModuleData(),sessionData);
            
			// configMailGroupTool
			errorMessage="<MailGroup>"; sessionData.getMailGroupStorage().parseMailGroupConfiguration(sessionConfigDoc, systemObjects_Env, configCheckOutput);
			
			// Maps
			errorMessage="<Maps>"; systemObjects_Mgrs.getMapMgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
            	
			// Missiles
            errorMessage="<Missiles>";
            // Each of these optional sections is parsed only when its module is enabled; otherwise
            // its part of the document is not read here.
            if(sessionData.getModuleData().useModuleMissile){
                systemObjects_Mgrs.getMissileDataMgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
                systemObjects_Mgrs.getMissileTypeMgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
            }
             
             // OSM2s
            errorMessage="<OSM2s>";
            if(sessionData.getModuleData().useModuleOSM2)
			systemObjects_Mgrs.getOSM2Mgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
             
             // ComUIs
            errorMessage="<ComUIs>";
            if(sessionData.getModuleData().useModuleComUI)
			systemObjects_Mgrs.getComUIMgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
             
             // XPlanes
            errorMessage="<XPlanes>";
            if(sessionData.getModuleData().useModuleXPlane)
			systemObjects_Mgrs.getXPlaneMgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
            
        // FireFightingConfig
		   errorMessage="<FireFightingConfig>"; sessionData.getFireSimulationData().setData(getFireConfigHT(), sessionData.getModuleData(), configCheckOutput);
		   
        // UnitConfig
		   errorMessage="<UnitConfig>"; sessionData.getUnitSimulationData().setData(sessionConfigDoc, getFireConfigHT(), getUnitMovementConfigHT(), sessionData.getModuleData(), configCheckOutput);
            
        // WaterLogistic      
            errorMessage="<FireConfig> WaterLogistic";
            if(sessionData.getModuleData()==null) systemObjects_Env.getErrorLog().severe("Error : sessionData.getModuleData() == null");
            
        // Persons
		   sessionData.createPersonObjects(systemObjects_Env);
			  
       // roleVector
           errorMessage="<Roles>";
	       // Roles are loaded from the SAX role list, and their scroll positions come from the DOM
	       // through the role manager. Role data must exist before units are linked to roles
	       // further down.
	       sessionData.getRoleDataStorage().parseVectorContainingRoleDataHashtables(getRoleVector(), systemObjects_Env, configCheckOutput, sessionData.getModuleData(), sessionConfigDoc, systemObjects_Mgrs.getSessionConfigTool());
	       systemObjects_Mgrs.getRoleMgr().configurationParseRolesScrollPos(sessionConfigDoc, codeBase, configCheckOutput, sessionData);
                        
       // Units
	       errorMessage="<Units>";
		   // Units are loaded only when the unit module is on; unit scroll positions are then read
		   // from the DOM.
		   if(sessionData.getModuleData().useModuleUnit) {
		       sessionData.getUnitDataStorage().parseVectorContainingUnitDataHashtables(getUnitVector(), sessionData.getModuleData(), configCheckOutput);
               systemObjects_Mgrs.getUnitMgr().configurationParseUnitsPos(sessionConfigDoc, codeBase, configCheckOutput, sessionData);
               }

		   // The UAV step does not depend on the unit module flag, but it walks the unit storage
		   // and reads each UAV unit's element from the DOM.
		   if(sessionData.getModuleData().useModuleUAV){
			   setUAVData(sessionData.getUnitDataStorage(), configCheckOutput, sessionData.getModuleData(), sessionConfigDoc, systemObjects_Mgrs.getSessionConfigTool());
			   systemObjects_Mgrs.getUAVMgr().configurationParseUAVsPos(sessionConfigDoc, codeBase, configCheckOutput, sessionData	);
		   }
              
       // set data based on roles and unit data      
		   if(sessionData.getModuleData().useModuleUnit){
			   // Runs after both roles and units are loaded, giving each unit the comma-separated
			   // list of roles that control it.
			   setDataBasedOnRoleAndUnitData(sessionData.getRoleDataStorage(), sessionData.getUnitDataStorage(), configCheckOutput, sessionData.getModuleData(), sessionConfigDoc, systemObjects_Mgrs.getSessionConfigTool());
		   }
            
        // UnitInfoDisplayTool  
            errorMessage="<UnitInfoDisplay>";
            if(sessionData.getModuleData().useModuleUnit){
                // The outline and detail lists are first passed to tryUnitInfoDisplayConfig and
                // then parsed. Each getter call adds a missing-element error to the check output
                // if its list is null, so the error can appear twice.
                sessionData.getUnitInfoDisplayStorage().tryUnitInfoDisplayConfig(getAllUnitInfoDisplayOutlineVectors(),getAllUnitInfoDisplayDetailVectors());
                sessionData.getUnitInfoDisplayStorage().parseVectorContainingUnitInfoDisplay(getAllUnitInfoDisplayOutlineVectors(),getAllUnitInfoDisplayDetailVectors());
            }
		  
        // ManagerConfigTool
		   errorMessage="<ManagerConfig>";
            // The manager table must be set before parseManagerConfigHT, which reads it; the raw
            // configuration text is also kept on the manager data.
            sessionData.getManagerData().setManagerConfigHT(getManagerConfigHT());
            sessionData.getManagerData().parseManagerConfigHT(); 
            sessionData.getManagerData().sessionConfigSt=sessionConfigSt; 
		   
        // ReplayConfigTool
		   errorMessage="<ReplayConfig>"; sessionData.getManagerData().setReplayConfigHT(getReplayConfigHT()); 

        // FireStateStorage
	       errorMessage="<FireStates>";
		   // The module data is handed to the fire state storage before its entries are parsed.
		   sessionData.getFireStateTypeStorage().setModuleData(sessionData.getModuleData());
		   sessionData.getFireStateTypeStorage().parseVectorContainingFireStateTypeHashtables(getFireStateVector(), sessionData.getModuleData(), configCheckOutput); 
			  
        // DestroyEffectStorage            
            errorMessage="<DestroyEffects>";
            // Destroy effects are loaded and registered for the session before object types, which
            // take this storage, and before units are given their destroy effects.
            sessionData.getDestroyEffectStorage().parseVectorContainingDestroyEffectHashtables(getDestroyEffectVector(), sessionData.getModuleData(), configCheckOutput);
            sessionData.getDestroyEffectStorage().setAllDestroyEffectsInTheSession();
            // set DestroyEffects for all Units
            if(sessionData.getModuleData().useModuleUnit) sessionData.getUnitDataStorage().setAllUnitsDestroyEffects(sessionData.getDestroyEffectStorage());
              
        // FireSpreadFieldStorage
        
            errorMessage="<FireSpreadFields>";
           // Fire spread fields are parsed, registered and then turned into a matrix from the DOM,
           // in that order. Units and object types receive the filled storage afterwards.
           sessionData.getFireSpreadFieldStorage().parseVectorContainingFireSpreadFieldHashtables(sessionConfigDoc, getFireSpreadFieldVector(), sessionData.getModuleData(), configCheckOutput);
           sessionData.getFireSpreadFieldStorage().setAllFireSpreadFieldsInTheSession();
           sessionData.getFireSpreadFieldStorage().setAllFireSpreadFieldsMatrix(sessionConfigDoc, configCheckOutput);
           if(sessionData.getModuleData().useModuleUnit) sessionData.getUnitDataStorage().setAllUnitsFireSpreadFields(sessionData.getFireSpreadFieldStorage()); 
           
	   // ObjectTypeStorage  
	       errorMessage="<ObjectTypes>";
           // Object types need the destroy effect and fire spread field storages loaded above,
           // which is why this step comes after both.
           sessionData.getObjectTypeStorage().parseVectorContainingObjectTypeHashtables(getObjectTypeVector(), sessionData.getModuleData(), configCheckOutput);
           sessionData.getObjectTypeStorage().setAllObjectTypesInTheSession(sessionData.getDestroyEffectStorage(), sessionData.getFireSpreadFieldStorage());
                
	   // PersonTypeStorage          
           errorMessage="<PersonTypes>3";
		   if(sessionData.getModuleData().useModulePeople){ 
			   sessionData.getPersonTypeStorage().parseVectorContainingPersonTypeHashtables(getPersonTypeVector(), sessionData.getModuleData(), configCheckOutput);
			   sessionData.getPersonTypeStorage().setAllPersonTypesInTheSession();
		   }
                
	   // SymbolTypeStorage
	       errorMessage="<SymbolTypes>";
		   // Symbol types are registered for the session before the rule storage below reads them.
		   sessionData.getSymbolTypeStorage().parseVectorContainingSymbolTypeHashtables(getSymbolTypeVector(), sessionData.getModuleData(), configCheckOutput);
		   sessionData.getSymbolTypeStorage().setAllSymbolTypesInTheSession();
            
        // SymbolRuleStorage
           errorMessage="<SymbolRules>";
           sessionData.getSymbolRuleStorage().parseVectorContainingSymbolRuleHashtables(getSymbolRuleVector(), sessionData.getModuleData(), configCheckOutput);
           // initVars takes the role and symbol type storages, so it must follow the role step and
           // the symbol type step.
           sessionData.getSymbolRuleStorage().initVars(sessionData.getRoleDataStorage(), sessionData.getSymbolTypeStorage());
           
	   // Teams
	       errorMessage="<Teams>"; 
           // The team storage is created here and then filled by the team manager from the DOM;
           // the rescue-service checks later read it.
           sessionData.createTeamDataStorage(); 
           systemObjects_Mgrs.getTeamMgr().configurationParseTeams(sessionData.getTeamDataStorage(),sessionConfigDoc, configCheckOutput);
           
	   // ObjectStorage
	       errorMessage="<Objects>";
           // The object matrix is sized from the main map, so the map step earlier must have
           // produced a main map; the object entries are then placed using their types and the
           // same size.
           sessionData.getObjectDataStorage().createMapObjectMatrix(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
           sessionData.getObjectDataStorage().parseVectorContainingObjectDataHashtables(getObjectVector(), sessionData.getObjectTypeStorage(), configCheckOutput, systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
            
	   // PersonStorage
	       errorMessage="<Persons>";
           if(sessionData.getModuleData().useModulePeople){
               // Persons are placed only when the people module is on, using the person type
               // storage loaded above and the main map size.
               sessionData.getPersonDataStorage().createMapPersonMatrix(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
               sessionData.getPersonDataStorage().parseVectorContainingPersonDataHashtables(getPersonVector(), sessionData.getPersonTypeStorage(), configCheckOutput, systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
           }

       // Equipments
           if(sessionData.getModuleData().useModuleEquipment){
               // Each optional resource module follows the same pattern: create its global data,
               // let its manager parse the DOM, then create its storage. Their cross-checks run
               // later, and only inside the rescue-service or tracer block.
               sessionData.createEquipmentDataStorage();
               sessionData.createEquipmentTypeStorage();   
               systemObjects_Mgrs.getEquipmentTypeMgr().configurationParse(sessionData.getEquipmentTypeStorage(),sessionConfigDoc, configCheckOutput);
           }
        
       // Aids
           if(sessionData.getModuleData().useModuleAid){
               sessionData.createAidGlobalData();
               systemObjects_Mgrs.getAidMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createAidDataStorage();
           }
             
       // Bombs
           if(sessionData.getModuleData().useModuleBomb){
               sessionData.createBombGlobalData();
               systemObjects_Mgrs.getBombMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createBombDataStorage();
               sessionData.createBombInstanceStorage();
           }
              
       // Fuels
           if(sessionData.getModuleData().useModuleFuel){
               sessionData.createFuelGlobalData();
               systemObjects_Mgrs.getFuelMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createFuelDataStorage();
           }

       // Items
           if(sessionData.getModuleData().useModuleItem){
               sessionData.createItemGlobalData();
               systemObjects_Mgrs.getItemMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createItemDataStorage();
           }
              
       // Money
           if(sessionData.getModuleData().useModuleMoney){
               sessionData.createMoneyGlobalData();
               systemObjects_Mgrs.getMoneyMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createMoneyDataStorage();
           }
       
       // Supplies
           if(sessionData.getModuleData().useModuleSupply){
               sessionData.createSupplyGlobalData();
               systemObjects_Mgrs.getSupplyMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createSupplyDataStorage();
           }

       // Transports
           if(sessionData.getModuleData().useModuleTransport){
               sessionData.createTransportGlobalData();
               systemObjects_Mgrs.getTransportMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createTransportDataStorage();
           }

       // Waters
           if(sessionData.getModuleData().useModuleWater){
               sessionData.createWaterGlobalData();
               systemObjects_Mgrs.getWaterMgr().configurationParseGlobalData(sessionConfigDoc, codeBase, configCheckOutput);
               sessionData.createWaterDataStorage();
           }

       // Tracer
           if(sessionData.getModuleData().useModuleTracer){
               sessionData.createTracerData();
               systemObjects_Mgrs.getTracerMgr().configurationParse(sessionConfigDoc, codeBase, configCheckOutput);
           }
           
           // Locations
          LocationMgr locationMgr = new LocationMgr();
          // Locations are created and parsed for every session, but their cross-check against
          // vehicles and personnel runs only inside the rescue-service or tracer block below.
          sessionData.setLocationDataStorage(locationMgr.createLocationDataStorage());
          locationMgr.configurationParseLocations(sessionConfigDoc, configCheckOutput);
          
        // Vehicles RescueService
          if(sessionData.getModuleData().useModuleRescueService || sessionData.getModuleData().useModuleTracer){
              // In the first phase, each manager creates its storage, registers it on the session
              // data and parses its own section, so every storage exists before any cross-check
              // runs.
              StationMgr stationMgr = new StationMgr();
              stationMgr.setEnv(systemObjects_Env);
              stationMgr.setManagers(systemObjects_Mgrs);
              stationMgr.setSessionData(sessionData);
              sessionData.setStationDataStorage(stationMgr.createStationDataStorage());
              stationMgr.configurationParseStations(sessionConfigDoc, codeBase, configCheckOutput);

              VehicleMgr vehicleMgr = new VehicleMgr();
              sessionData.setVehicleDataStorage(vehicleMgr.createVehicleDataStorage());
              vehicleMgr.setEnv(systemObjects_Env);
              vehicleMgr.setSessionData(sessionData);
              vehicleMgr.setManagers(sessionData.systemObjects_GetManagersRemoveThis());
              vehicleMgr.configurationParseVehicles(sessionConfigDoc, codeBase, configCheckOutput);

              PersonnelMgr personnelMgr = new PersonnelMgr();
              personnelMgr.setManagers(systemObjects_Mgrs);
              personnelMgr.setEnv(systemObjects_Env);                  
              sessionData.setPersonnelDataStorage(personnelMgr.createPersonnelDataStorage());
              personnelMgr.configurationParsePersonnels(sessionConfigDoc, configCheckOutput);

              PersonnelCompetenceMgr personnelCompetenceMgr = new PersonnelCompetenceMgr();
              sessionData.setPersonnelCompetenceDataStorage(personnelCompetenceMgr.createPersonnelCompetenceDataStorage());
              personnelCompetenceMgr.configurationParsePersonnelCompetences(sessionConfigDoc, configCheckOutput);

              PersonnelRoleMgr personnelRoleMgr = new PersonnelRoleMgr();
              sessionData.setPersonnelRoleDataStorage(personnelRoleMgr.createPersonnelRoleDataStorage());
              personnelRoleMgr.configurationParsePersonnelRoles(sessionConfigDoc, configCheckOutput);

              PersonnelActivityMgr personnelActivityMgr = new PersonnelActivityMgr();
              sessionData.setPersonnelActivityDataStorage(personnelActivityMgr.createPersonnelActivityDataStorage()); 
              personnelActivityMgr.configurationParsePersonnelActivities(sessionConfigDoc, configCheckOutput);

              VehicleActivityMgr vehicleActivityMgr = new VehicleActivityMgr();
              sessionData.setVehicleActivityDataStorage(vehicleActivityMgr.createVehicleActivityDataStorage());  
              vehicleActivityMgr.configurationParseVehicleActivities(sessionConfigDoc, configCheckOutput);

              VehicleEquipmentMgr vehicleEquipmentMgr = new VehicleEquipmentMgr();
              sessionData.setVehicleEquipmentDataStorage(vehicleEquipmentMgr.createVehicleEquipmentDataStorage());  
              vehicleEquipmentMgr.configurationParseVehicleEquipments(sessionConfigDoc, configCheckOutput);

              AssignmentMgr assignmentMgr = new AssignmentMgr();
              sessionData.setAssignmentDataStorage(assignmentMgr.createAssignmentDataStorage()); 
              assignmentMgr.configurationParseAssignments(sessionConfigDoc, configCheckOutput);

              ///////////////////////////////////////////////////////////////////////////////////////
              // Init and Check
              locationMgr.configurationInitAndCheckLocationConfig(
                      sessionData.getVehicleDataStorage(),
                      sessionData.getPersonnelDataStorage(),
                      configCheckOutput);
              stationMgr.configurationInitAndCheckStationConfig(
                      sessionData.getVehicleDataStorage(),
                      sessionData.getPersonnelDataStorage(),
                      sessionData.getLocationDataStorage(),
                      sessionData.getRoleDataStorage(),
                      configCheckOutput);
              // The vehicle check needs the unit, station, personnel, location and assignment
              // storages, all registered above, so it must stay after every parse step in this
              // block.
              vehicleMgr.configurationInitAndCheckVehicleConfig(
                      sessionData.getUnitDataStorage(),
                      sessionData.getStationDataStorage(),
                      sessionData.getPersonnelDataStorage(),
                      sessionData.getLocationDataStorage(),
                      sessionData.getAssignmentDataStorage(),
                      configCheckOutput);
              personnelMgr.configurationInitAndCheckPersonnelConfig(
                      sessionData.getStationDataStorage(),
                      sessionData.getVehicleDataStorage(),
                      sessionData.getLocationDataStorage(),
                      sessionData.getAssignmentDataStorage(),
                      configCheckOutput);
              personnelCompetenceMgr.configurationInitAndCheckPersonnelCompetenceConfig(configCheckOutput);
              personnelRoleMgr.configurationInitAndCheckPersonnelRoleConfig(configCheckOutput);
              personnelActivityMgr.configurationInitAndCheckPersonnelActivityConfig(configCheckOutput);
              vehicleActivityMgr.configurationInitAndCheckVehicleActivityConfig(configCheckOutput);
              vehicleEquipmentMgr.configurationInitAndCheckVehicleEquipmentConfig(configCheckOutput);
              assignmentMgr.configurationInitAndCheckAssignmentConfig(
                      sessionData.getVehicleDataStorage(),
                      sessionData.getPersonnelDataStorage(),
                      sessionData.getLocationDataStorage(),
                      configCheckOutput
                      );
              // The team check reads storages from many sections, including persons and buildings,
              // so it runs after all of them have been set.
              systemObjects_Mgrs.getTeamMgr().configurationInitAndCheckTeamConfig(
                      sessionData.getBuildingDataStorage(),
                      sessionData.getPersonDataStorage(),
                      sessionData.getPersonnelDataStorage(),
                      sessionData.getRoleDataStorage(),
                      sessionData.getStationDataStorage(),
                      sessionData.getTeamDataStorage(),
                      sessionData.getVehicleDataStorage(),
                      configCheckOutput);
              // Each optional module check runs only when that module is on, matching the parse
              // steps that created its data.
              if(sessionData.getModuleData().useModuleEquipment) systemObjects_Mgrs.getEquipmentTypeMgr().configurationInitAndCheckEquipmentTypeConfig(sessionData.getEquipmentTypeStorage(), configCheckOutput);
              if(sessionData.getModuleData().useModuleAid) systemObjects_Mgrs.getAidMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleBomb) systemObjects_Mgrs.getBombMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleFuel) systemObjects_Mgrs.getFuelMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleItem) systemObjects_Mgrs.getItemMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleMoney) systemObjects_Mgrs.getMoneyMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleSupply) systemObjects_Mgrs.getSupplyMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleTransport) systemObjects_Mgrs.getTransportMgr().configurationInitAndCheckConfig(configCheckOutput);
              if(sessionData.getModuleData().useModuleWater) systemObjects_Mgrs.getWaterMgr().configurationInitAndCheckConfig(configCheckOutput);
              // Init and Check
              ///////////////////////////////////////////////////////////////////////////////////////
          }
           
	   // DisplayObjectStorage
	       errorMessage="<DisplayObjects>";
           // Display objects reuse the object type storage and the main map size, just as regular
           // objects do.
           sessionData.getDisplayObjectDataStorage().createMapObjectMatrix(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
           sessionData.getDisplayObjectDataStorage().parseVectorContainingObjectDataHashtables(getDisplayObjectVector(), sessionData.getObjectTypeStorage(), configCheckOutput, systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
            
       // UserInterfaceLayout
           errorMessage="<UserInterfaceLayout>";
           // The same layout map is given to the role storage and stored on the session data.
           sessionData.getRoleDataStorage().setUserInterfaceLayouts(getUserInterfaceLayoutStorageHT());
           sessionData.setUserInterfaceLayoutStorageHT(getUserInterfaceLayoutStorageHT());
		   
       // MailConfig
		   errorMessage="<MailConfig>"; sessionData.setMailConfigHT(getMailConfigHT());
		   
        // SessionInfo
		   errorMessage="<SessionInfo>";
  		   sessionData.setSessionInfoHT(getSessionInfoHT());

      // DiaryConfigTool
		   errorMessage="<DiaryConfig>"; sessionData.setDiaryConfigHT(getDiaryConfigHT());

	   // No tag, fix data lists                           
           
           errorMessage="NOT Tag Fix RoleDataStorage 1";
           // Final linking needs every role and unit already loaded: the role storage is given the
           // unit storage, units are told which roles receive their info, and then each role
           // collects the units that send to it.
           sessionData.getRoleDataStorage().setUnitDataStorage(sessionData.getUnitDataStorage());
           
           errorMessage="NOT Tag Fix UnitDataStorage 1";
           sessionData.getUnitDataStorage().setAllUnitsSendRoleDatas(sessionData.getRoleDataStorage(), configCheckOutput);
           errorMessage="NOT Tag Fix RoleDataStorage 2";           
           sessionData.getRoleDataStorage().forAllRolesSetTheUnitsThatSendInfoToTheRole();    
			
		} catch (Exception e){
			// The whole configuration text, a separator with the step name and a summary all go to
			// the check output as errors; nothing is rethrown.
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: Unable to parse session configuration file. " + "Error while parsing the tag " + errorMessage);
			configCheckOutput.setFootText(sessionConfigSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			configCheckOutput.setFootText("----------------------" + errorMessage, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			configCheckOutput.setFootText("Unable to parse session configuration. Error while parsing the tag " + errorMessage + "\n\r Error report generated by weldelor.global.sessionData.SessionConfigParser.parseSessionConfiguration" + errorMessage , ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
		}
	}
	
	/**
	 * Builds, for each unit, the list of roles whose control-unit list names it, matching names
	 * case-insensitively. Units and roles are fetched by ID number from 0 up to their storage
	 * size, so each list follows role ID order.
	 */
	public void setDataBasedOnRoleAndUnitData(RoleDataStorage roleDataStorage, UnitDataStorage unitDataStorage, ConfigCheckInterface configCheck, ModuleData moduleData, Document doc, SessionConfigTool sessionConfigTool)
	{
		UnitData unitData;
		RoleData roleData;
		
		for(int u=0;u<unitDataStorage.size();u++){
			unitData=unitDataStorage.getUnitWithIDNr(u);
			// The string is reset first, so a repeated call rebuilds the list instead of extending
			// the old one.
			unitData.controlByString="";
			
			for(int r=0;r<roleDataStorage.getSize();r++){
				roleData= roleDataStorage.getRoleWithIDNr(r);
				for(int i=0;i<roleData.getControlUnitsArray().size();i++){
				    // For example, role R1 controlling [U1, U2] and role R2 controlling [u1] give
				    // U1 the string "R1,R2" and U2 the string "R1". A role that lists the same
				    // unit twice adds its name twice.
				    if(roleData.getControlUnitsArray().get(i).equalsIgnoreCase(unitData.getIDName())){
				    	if(unitData.controlByString.isEmpty()) unitData.controlByString = roleData.idName;
				    	else unitData.controlByString = unitData.controlByString + "," + roleData.idName;
				    }
				}
			}
			// The comma-separated string is split at commas by the environment's string tool into
			// controlByStringArray.
			unitData.controlByStringArray=systemObjects_Env.getTools().stringTool.textToArray(unitData.controlByString, ",");
		}
	}
	
	/**
	 * Gives every unit flagged as a UAV a UAVData read from that unit's UAV element in the DOM,
	 * found by the unit's IDName. Units are visited by ID number from 0 to size minus one, and
	 * units that are not UAVs are skipped.
	 */
	public void setUAVData(UnitDataStorage unitDataStorage, ConfigCheckInterface configCheck, ModuleData moduleData, Document doc, SessionConfigTool sessionConfigTool)
	{
		systemObjects_Env.processTextInsertTextAddSystemState("Parse UAV Configuration\n\r");
		UnitData unitData;
		UAVData uavData;
		Element uavElement;
		for(int u=0;u<unitDataStorage.size();u++){
			unitData=unitDataStorage.getUnitWithIDNr(u);
			if(unitData.getUAVUnit()){
				uavData=new UAVData();
				uavData.setUnitIDNr(unitData.getIDNr());
				uavElement=systemObjects_Mgrs.getSessionConfigTool().getUAVElement(doc, unitData.getIDName());
				// The parse steps run in this fixed order on one element; if any step throws, the
				// remaining steps are skipped for this unit.
				try {
					uavData.parseDescription(uavElement, configCheck);
					uavData.parseControllerActive(uavElement, configCheck);
					uavData.parseControllerType(uavElement, configCheck);
					uavData.parseControllerVisible(uavElement);
					uavData.parseControllerVisibleButtons(uavElement);
					uavData.parseControllerVisibleButtonsNrOfColumns(uavElement);
					uavData.parseFlightControlVisible(uavElement);
					uavData.parseFlightControlVisibleButtonGo(uavElement);
					uavData.parseFlightControlVisibleButtonReturnHome(uavElement);
					uavData.parseFlightControlVisibleButtonStop(uavElement);
					uavData.parseFlightControlVisibleButtonNrOfColumns(uavElement);
					uavData.parseFlightModeVisible(uavElement);
					uavData.parseFlightModeVisibleButtonCircle(uavElement);
					uavData.parseFlightModeVisibleButtonGoTo(uavElement);
					uavData.parseFlightModeVisibleButtonGoToAndHome(uavElement);
					uavData.parseFlightModeVisibleButtonNrOfColumns(uavElement);
					uavData.parseFlightModeVisibleButtonPatrol2Points(uavElement);
					uavData.parseFlightModeVisibleButtonPatrol3Points(uavElement);
					uavData.parseFlightModeVisibleButtonSquare(uavElement);
					uavData.parseFlightModeActive(uavElement, configCheck);
					uavData.parseWaterControlType(uavElement, configCheck);
					uavData.parseWaterControlVisibleButtonDrop(uavElement);
					uavData.parseWaterControlVisibleButtonNrOfColumns(uavElement);
					uavData.parseWaterControlVisibleButtonReFill(uavElement);
					uavData.parseWorkModeVisible(uavElement);
					uavData.parseWorkModeVisibleButtonFightFire(uavElement);
					uavData.parseWorkModeVisibleButtonReconnaissance(uavElement);
					uavData.parseWorkModeVisibleButtonNrOfColumns(uavElement);
					uavData.parseInfoColumnSize(uavElement);
					uavData.parseWorkModeActive(uavElement, configCheck);
					uavData.parseWorkModeChange(uavElement, configCheck);
					uavData.parseFlightModeChange(uavElement, configCheck);
					uavData.parseWorkModeFightFireMovingSpeed(uavElement);
					uavData.parseWorkModeFightFireFuelLevelCountDownSpeed(uavElement);
					uavData.parseWorkModeFightFireMovingCost(uavElement);
					uavData.parseWorkModeReconnMovingSpeed(uavElement);
					uavData.parseWorkModeReconnFuelLevelCountDownSpeed(uavElement);
					uavData.parseWorkModeReconnMovingCost(uavElement);
					uavData.parseFireFighterCloseOutArea(uavElement);
					uavData.parseFireFighterNrOfDropsMax(uavElement);
					// The data is attached only after every parse step has succeeded, so a unit
					// whose parsing fails keeps whatever UAV data it had before.
					unitData.setUAVData(uavData);
				} catch (Exception e) {

					e.printStackTrace();
					// The failure is reported with the unit's IDName, and the loop moves on to the
					// next unit instead of ending the whole UAV pass.
					String st="Error while parsing UAV with IDName =\"" + unitData.getIDName() + "\"\r\n" +
					 "<UAVs>...\r\n" +   
					 "    <UAV ...\r\n" +  
					 "Detected by weldelor.global.sessionData.setUAVData.\r\n\r\n"; 
			  		configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 

			  		e.printStackTrace();	
					
				} 
			}
		}
	}
	
	
	
}
