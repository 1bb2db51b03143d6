/*
 * Env is one shared object for a server process. It holds the loggers, the current startup state
 * and its display text, the main configuration XML and the language XML, plus references to data
 * and storage objects that other code sets and reads. The constructor fetches the loggers and
 * creates the process output. Startup code then calls setServerSystemState, which appends a banner
 * to an accumulated process text. The config is loaded into configXMLDoc through the tools reached
 * via mgrs, so setMgrs must come before loadConfigXMLDoc or createConfigXMLDoc.
 * parseConfigDataBoolean and parseConfigLanguageString then read attributes from the loaded
 * documents.
 */
package weldelor.cloud.server;

import weldelor.cloud.cloudClientData.CloudClientDataStorage;
import weldelor.cloud.server.c3CloudServerData.C3CloudServerData;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.module.ModuleData;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;
import weldelor.tools.ui.process.ProcessInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Holds mutable shared fields with plain setters and getters and no synchronization. Only
 * licenseInfoHT is declared volatile, so callers on several threads coordinate access themselves.
 */
public class Env {
	
	/**
	 * Every file and XML operation in the load methods goes through mgrs.getTools(), so this
	 * reference must be set before those methods run.
	 */
	private Mgrs mgrs;
	
	public void setMgrs(Mgrs mgrs){
		this.mgrs = mgrs;
	}
	
	// --------------------------------------
	// Log Section
	// --------------------------------------
	private transient Logger errorLog;
	/**
	 * traceLog is called directly, without null checks, by most methods here. It is null after
	 * removeAllObjects until doInitUpdate fetches the loggers again.
	 */
	private transient Logger traceLog;
	private transient Logger infoLog;
	
	public Logger getErrorLog(){
		return errorLog;
	}
	public Logger getTraceLog(){
		return traceLog;
	}
	public Logger getInfoLog(){
		return infoLog;
	}
	
	/**
	 * Logger.getLogger returns the same logger object for a given name within a LogManager.
	 * Calling this again after the fields were cleared therefore restores the same three loggers,
	 * with any handlers and levels already attached to them.
	 */
	private void initLoggers() {
		System.out.println("initLoggers Begin");
		infoLog = Logger.getLogger("InfoLog");
		traceLog = Logger.getLogger("TraceLog");
		errorLog = Logger.getLogger("ErrorLog");
		System.out.println("initLoggers End");
	}

	/**
	 * Delegates with MESSAGE_TYPE_NO_CHANGE as the message type.
	 */
	public void writeMessageToProcessOutput(String processText) {
		writeMessageToProcessOutput(processText, ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
	}
	
	/**
	 * Writes the text with print rather than println, so no line break is added and the caller
	 * supplies its own line endings. The trailing trace call throws NullPointerException if
	 * traceLog has been cleared.
	 */
	public void writeMessageToProcessOutput(String processText, Integer messageType) {
		System.out.println("env.writeMessageToProcessOutput - Begin");
		System.out.print(processText);
		traceLog.finer("env.writeMessageToProcessOutput - End");
		
	}

	// -------------------------------------------
	// End Log section
	// -------------------------------------------
	
	// -------------------------------------------
	// Log version section
	// -------------------------------------------
	private String logVersion = "0.0.0.0";
	
	public void setLogVersion(String logVersion){
		this.logVersion = logVersion;
	}
	public String getLogVersion(){
		return logVersion;
	}
	
	// -------------------------------------------
	// End Log version section
	// -------------------------------------------
	
	
	// ---------------------------------------------------------
	// Server Data
	// ---------------------------------------------------------
	private C3CloudServerData c3fireServerData;
	// ---------------------------------------------------------
	// End Server Data
	// ---------------------------------------------------------
	
	// ---------------------------------------------------------
	// Init Env
	// ---------------------------------------------------------
	public Env(){
		// Loggers are fetched first so that traceLog is non-null for any method called from here
		// on. The process output is created afterwards and receives this Env.
		initLoggers();
		createProcessOutput();
	}
	
	/**
	 * Only traces its entry and exit. The logger, UI environment and panel passed in are not
	 * stored.
	 */
	public void doInit(Logger errorLog, UIEnv uiEnv, JPanel panel) {
		traceLog.finer("Begin");
		traceLog.finer("End");
	}
	/**
	 * Re-fetches the loggers before tracing, so this is the call that makes an Env usable again
	 * after removeAllObjects has nulled them.
	 */
	public void doInitUpdate(){
		initLoggers();
		traceLog.finer("Begin");
		traceLog.finer("End");
	}
	/**
	 * finalize runs at most once, at a time the garbage collector chooses. Explicit cleanup relies
	 * on dispose instead.
	 */
	@Override
	public void finalize(){
		removeAllObjects();
	}
	public void dispose(){
		removeAllObjects();
	}
	
	public void disposeRecursive(){
		removeAllObjects();
	}
	
	/**
	 * Clears the license table's contents before dropping the reference, so any other holder of
	 * that same Hashtable also sees it empty. Afterwards every logger field is null. Any method
	 * that traces, such as processTextInsertText, then throws NullPointerException until
	 * doInitUpdate is called.
	 */
	public void removeAllObjects(){
		errorLog = null;
		infoLog = null;
		traceLog = null;
		// The null check lets this method run on an Env whose license table was never set, or
		// twice in a row.
		if (licenseInfoHT != null){
			licenseInfoHT.clear();
		}
		licenseInfoHT = null;
		mainThreadGroup = null;
		systemInfo = null;
		if (timerStorage != null){
		}
		timerStorage = null;
		configFilePathAndName = null;
		
		configXMLDoc = null;
		cloudClientDataStorage = null;
		xmlCloudClientDataStorage = null;
		
		traceLog = null;
	}
	
	
	
	/**
	 * c3fireServerData and c3CloudServerData are separate fields with separate accessors. Setting
	 * one through these methods leaves the other unchanged.
	 */
	public void setC3FireServerData(C3CloudServerData c3fireServerData) {
		this.c3fireServerData = c3fireServerData;
	}
	public C3CloudServerData getC3FireServerData() {
		return c3fireServerData;
	}
	// ---------------------------------------------------------
	// End Init Env
	// ---------------------------------------------------------
	
	// ---------------------------------------------------------
	// Server State
	// ---------------------------------------------------------
	public static int SERVER_SYSTEM_STATE_UNDEFINED = 0;
	/**
	 * Each state has an int code, a boxed Integer, a key string and a display string. The int code
	 * is also the index into SERVER_SYSTEM_STATE and SERVER_SYSTEM_STATE_TEXT, so the codes run 0
	 * to 9 without gaps and match the array order.
	 */
	public static Integer SERVER_SYSTEM_STATE_UNDEFINED_INT = new Integer(0);
	public static String SERVER_SYSTEM_STATE_UNDEFINED_ST = "Undefined";
	public static String SERVER_SYSTEM_STATE_UNDEFINED_TEXT = "Undefined";
	// 
	public static int SERVER_SYSTEM_STATE_SYSTEM_START = 1;
	public static Integer SERVER_SYSTEM_STATE_SYSTEM_START_INT = new Integer(1);
	public static String SERVER_SYSTEM_STATE_SYSTEM_START_ST = "SystemStart";
	public static String SERVER_SYSTEM_STATE_SYSTEM_START_TEXT = "System Start";
	// 
	public static int SERVER_SYSTEM_STATE_LOAD_CONFIGURATION = 2;
	public static Integer SERVER_SYSTEM_STATE_LOAD_CONFIGURATION_INT = new Integer(2);
	public static String SERVER_SYSTEM_STATE_LOAD_CONFIGURATION_ST = "LoadingC3CloudServerConfiguration";
	public static String SERVER_SYSTEM_STATE_LOAD_CONFIGURATION_TEXT = "Loading C3 Cloud Server Configuration";
	// 
	public static int SERVER_SYSTEM_STATE_CREATE_LOGGERS = 3;
	public static Integer SERVER_SYSTEM_STATE_CREATE_LOGGERS_INT = new Integer(3);
	public static String SERVER_SYSTEM_STATE_CREATE_LOGGERS_ST = "CreateLoggers";
	public static String SERVER_SYSTEM_STATE_CREATE_LOGGERS_TEXT = "Create Loggers";
	// 
	public static int SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS = 4;
	public static Integer SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS_INT = new Integer(4);
	public static String SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS_ST = "StartExternalSevers"; 
	public static String SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS_TEXT = "Start External Severs"; 
	
	public static int SERVER_SYSTEM_STATE_LOAD_LANGUAGE_CONFIG = 5;
	public static Integer SERVER_SYSTEM_STATE_LOAD_LANGUAGE_CONFIG_INT = new Integer(5);
	public static String SERVER_SYSTEM_STATE_LOAD_LANGUAGE_CONFIG_ST = "LoadingC3CloudLanguageConfiguration";
	public static String SERVER_SYSTEM_STATE_LOAD_LANGUAGE_CONFIG_TEXT = "Loading C3Cloud Language Configuration";
	
	public static int SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED = 6;
	public static Integer SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED_INT = new Integer(6);
	public static String SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED_ST = "InitAfterAllC3CloudServerConfigLoaded";
	public static String SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED_TEXT = "Init After All C3Cloud Server Config Loaded";
	
	public static int SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION = 7;
	public static Integer SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION_INT = new Integer(7);
	public static String SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION_ST = "InitServerClientCommunication";
	public static String SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION_TEXT = "Init Server Client Communication";
	
	public static int SERVER_SYSTEM_STATE_WAITING_ON_MANAGER = 8;
	public static Integer SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_INT = new Integer(8);
	public static String SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_ST = "WaitingOnManager";
	public static String SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_TEXT = "Waiting On Manager";
	
	public static int SERVER_SYSTEM_STATE_RESTARTING = 9;
	public static Integer SERVER_SYSTEM_STATE_RESTARTING_INT = new Integer(9);
	public static String SERVER_SYSTEM_STATE_RESTARTING_ST = "Restarting";
	
	// Indexed by the SERVER_SYSTEM_STATE_* values
	public static final String[] SERVER_SYSTEM_STATE = {
		"Undefied", 
		"SystemStart",
		"LoadingC3CloudServerConfiguration",
		"CreateLoggers",
		"StartExternalSevers",
		"LoadingC3CloudLanguageConfiguration",
		"InitAfterAllC3ServerConfigLoaded",
		"InitServerClientCommunication",
		"WaitingOnManager",
		"Restarting"
	};
	/**
	 * Lookups in this array by state code throw ArrayIndexOutOfBoundsException for codes below 0
	 * or above 9. A new state therefore needs a new entry here at the matching index.
	 */
	public static final String[] SERVER_SYSTEM_STATE_TEXT = { 
		"Undefied", 
		"System Start",
		"Loading C3Cloud Server Configuration",
		"Create Loggers",
		"Start External Severs",
		"Loading C3Cloud Language Configuration",
		"Init After All C3Cloud Server Config Loaded",
		"Init Server Client Communication",
		"Waiting On Manager",
		"Restarting"
	};
	/**
	 * Starts as 0, so the text lookups resolve to the first array entry until a state is set.
	 */
	private int serverSystemState = Env.SERVER_SYSTEM_STATE_UNDEFINED;
	
	/**
	 * The state is stored before the text lookup. A code outside 0 to 9 is therefore kept even
	 * though the lookup on the next line then throws.
	 */
	public void setServerSystemState(int serverSystemState) {
		this.serverSystemState = serverSystemState;
		// Example: state 2 gives "System State : Loading C3Cloud Server Configuration".
		String st = "System State : " + SERVER_SYSTEM_STATE_TEXT[serverSystemState];
		String starsSt = "*************";
		// Frames the state line between two star lines, each followed by "\n\r", and adds one
		// extra blank line. The whole banner is appended to startProcessText.
		processTextInsertText("\n\r" + starsSt + "\n\r" + st + "\n\r" + starsSt + "\n\r\n\r");
	}
	public int getServerSystemState() {
		return serverSystemState;
	}
	
	// -------------------------------------------
	// Main Thread Group
	// -------------------------------------------
	private ThreadGroup mainThreadGroup;
	
	/**
	 * Stored only for other code to read back. This class starts no threads in this group.
	 */
	public void setMainThreadGroup(ThreadGroup mainThreadGroup){
		this.mainThreadGroup = mainThreadGroup;
	}
	public ThreadGroup getMainThreadGroup(){
		return mainThreadGroup;
	}
	
	// -------------------------------------------
	// Main Thread Group Priority
	// -------------------------------------------
	private int mainThreadGroupPriority = 3;
	
	/**
	 * Defaults to 3 until set. The value is only stored and returned here.
	 */
	public void setMainThreadGroupPriority(int mainThreadGroupPriority){
		this.mainThreadGroupPriority = mainThreadGroupPriority;
	}
	public int getMainThreadGroupPriority(){
		return mainThreadGroupPriority;
	}
	
	// -------------------------------------------
	// Main Thread Sleep Length
	// -------------------------------------------
	private int mainThreadSleepLenght = 20;
	/**
	 * timerStorage, licenseInfoHT and systemInfo are injected through setters and dropped to null
	 * by removeAllObjects.
	 */
	private TimerStorage timerStorage;
	
	/**
	 * volatile makes a newly set table reference visible to other threads at once. It gives no
	 * thread-safety to the table's contents, which Hashtable handles through its own synchronized
	 * methods.
	 */
	private volatile Hashtable licenseInfoHT;
	private SystemInfo systemInfo;
	
	/**
	 * Defaults to 20 until set. The value is only stored and returned here.
	 */
	public void setMainThreadSleepLenght(int mainThreadSleepLenght){
		this.mainThreadSleepLenght = mainThreadSleepLenght;
	}
	public int getMainThreadSleepLenght(){
		return mainThreadSleepLenght;
	}
	public void setTimerStorage(TimerStorage timerStorage) {
		this.timerStorage = timerStorage;
	}
	public TimerStorage getTimerStorage() {
		return timerStorage;
	}
	
	// -------------------------------------------
	// License Info
	// -------------------------------------------
	/**
	 * setLicenseInfoHT
	 * @param licenseInfoHT
	 */
	public void setLicenseInfoHT(Hashtable licenseInfoHT){
		// Stores the caller's table itself, not a copy. removeAllObjects later calls clear() on
		// that same instance.
		this.licenseInfoHT = licenseInfoHT;
	}
	public Hashtable getLicenseInfoHT(){
		return licenseInfoHT;
	}
	
	// 
	public void setSystemInfo(SystemInfo systemInfo){
		this.systemInfo = systemInfo;
	}
	public SystemInfo getSystemInfo(){
		return systemInfo;
	} 
	
	// ---------------------------------------------------------
	// End Server State
	// ---------------------------------------------------------
	
	// ----------------------------------------------------------
	// Server Config
	// ----------------------------------------------------------
	// 
	private String configFilePathAndName = "";
	/**
	 * Set either through setConfigXMLSt or by loadConfigXMLDoc, which stores the raw file text
	 * here before parsing it.
	 */
	private String configXMLSt;
	/**
	 * Filled by loadConfigXMLDoc, createConfigXMLDoc or setConfigXMLDoc. The two-argument
	 * parseConfigDataBoolean reads it.
	 */
	private Document configXMLDoc; 
	public Document configDefaultXMLDoc;
	
	/**
	 * setConfigFilePathAndName
	 * @param configFilePathAndName
	 */
	public void setConfigFilePathAndName(String configFilePathAndName){
		this.configFilePathAndName = configFilePathAndName;
	}
	public String getConfigFilePathAndName(){
		return configFilePathAndName;
	}
	/**
	 * setConfigXMLSt
	 * @param configXMLSt
	 */
	public void setConfigXMLSt(String configXMLSt){
		// Traces the change, so this setter throws NullPointerException if the loggers have been
		// cleared.
		this.configXMLSt =	configXMLSt;
		traceLog.finest("Set ConfigXMLSt");
	}
	public String getConfigXMLSt(){
		return configXMLSt;
	}
	/**
	 * setConfigXMLDoc
	 * @param configXMLDoc
	 */
	public void setConfigXMLDoc(Document configXMLDoc){
		this.configXMLDoc = configXMLDoc;
		traceLog.finest("Set ConfigXMLDoc");
	}
	public Document getConfigXMLDoc(){
		return configXMLDoc;
	}

	// ----------------------------------------------------------
	// Load and Parse data section
	// ----------------------------------------------------------
	
	public boolean loadConfigXMLDoc (String configXMLFileURL, String configShemaFileURL, String systemName, JPanel panel, String errorTextSystemName, String errorTextHelpUrl){
		// Each relative path is resolved against fileTool's current absolute path, and each
		// absolute path is used unchanged. Both the XML and schema files are read as bytes. Only
		// the XML text is parsed into configXMLDoc. The method returns true when that succeeds and
		// false on any exception, after reporting to the console and, when panel is non-null, to a
		// modal error dialog.
		System.out.println("Env.loadConfigXMLDoc configXMLFileURL ='" + configXMLFileURL + "'");
		System.out.println("Env.loadConfigXMLDoc configShemaFileURL ='" + configShemaFileURL + "'");
		if (mgrs.getTools() == null){
			System.out.println("Error : tool.env.loadConfigXMLDoc : tools == null ");
		}
		if (mgrs.getTools().xmlTool == null){
			System.out.println("Error : tool.env.loadConfigXMLDoc : tools.xmlTool == null ");
		}
		// Initialized to empty strings so the error reports below can print them even when the
		// failure happens before the paths are resolved.
		String absoluteXMLFilePathAndName = ""; 
		String absoluteShemaFilePathAndName = "";
		try {
			System.out.println("Env.loadConfigXMLDoc configXMLFileURL ='" + configXMLFileURL + "'");
			System.out.println("Env.loadConfigXMLDoc AbsolutePath ='" + mgrs.getTools().fileTool.getCurrentAbsolutePath() + "'");
			// Example: a relative name such as "config/Main.xml" goes through createAbsolutePath
			// with the current absolute path as its base, while an already absolute path skips
			// that step.
			if (mgrs.getTools().fileTool.isAbsolutePath(configXMLFileURL)){
				absoluteXMLFilePathAndName = configXMLFileURL;
			} else {
				absoluteXMLFilePathAndName = mgrs.getTools().fileTool.createAbsolutePath(mgrs.getTools().fileTool.getCurrentAbsolutePath(), configXMLFileURL, null);
			}
			System.out.println("Env.loadConfigXMLDoc absoluteXMLFilePathAndName ='" + absoluteXMLFilePathAndName + "'");
			// Schema
			if (mgrs.getTools().fileTool.isAbsolutePath(configShemaFileURL)){
				absoluteShemaFilePathAndName = configShemaFileURL;
			} else {
				absoluteShemaFilePathAndName = mgrs.getTools().fileTool.createAbsolutePath(mgrs.getTools().fileTool.getCurrentAbsolutePath(), configShemaFileURL, null);
			}
			System.out.println("Env.loadConfigXMLDoc absoluteShemaFilePathAndName ='" + absoluteShemaFilePathAndName + "'");
			// new String(byte[]) decodes with the platform default charset. configXMLSt keeps this
			// text even if parsing then fails.
			configXMLSt = new String (mgrs.getTools().fileTool.loadByteFile (absoluteXMLFilePathAndName));
			
			// Load Shema
			System.out.println("Env.loadConfigXMLDoc Load Shema");
			// The schema text is read, which means a missing schema file also fails this method,
			// but the string is not passed to the parser below.
			String configXMLShemaSt = new String (mgrs.getTools().fileTool.loadByteFile (absoluteShemaFilePathAndName));
			
			// configXMLDoc
			System.out.println("Env.loadConfigXMLDoc Get Doc");
			// xmlTool.getDocument parses the text into a DOM. Its failures reach the SAX and
			// parser-configuration catch blocks below.
			configXMLDoc = mgrs.getTools().xmlTool.getDocument(configXMLSt);
			System.out.println("configXMLDoc toString ='" + configXMLDoc.toString() + "'");
			
			// The only true return. Every catch block falls through to the final return false.
			return true;
		} catch (FileNotFoundException e){
		  // FileNotFoundException is caught before IOException because it is a subclass. The
		  // reverse order would not compile, since the specific case would be unreachable.
		  System.out.println("Error : " );
	      System.out.println("Error : Unable to load " + systemName + " configuration !!!" );
	      System.out.println("Error : File Not Found." );
	      System.out.println("Error : " + errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'" );
	      System.out.println("Error : " + errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'" );
	      System.out.println("Error : Absolute Path XML File = '" + absoluteXMLFilePathAndName+ "'" );
	      System.out.println("Error : Absolute Path Shema File = '" + absoluteShemaFilePathAndName + "'" );
	      System.out.println("Error : " );
	      System.out.println("Error : " + e.toString() );
	      System.out.println("Error : " );
	      System.out.println("Error : If Linux, then this error can be dependent of that" );
	      System.out.println("Error : C3CloudServer-Start-Linux.sh is saved with EOL CR LF" );
	      System.out.println("Error : " );
	      
	      String st = "Unable to load " + systemName + " configuration !!!\n\r";
	      st += "File Not Found.\n\r";
	      st += errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'\n\r";
	      st += errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'\n\r";
	      st += "Absolute Path XML File = '" + absoluteXMLFilePathAndName+ "'\n\r";
	      st += "Absolute Path Shema File = '" + absoluteShemaFilePathAndName + "'\n\r\n\r";
	      st += "Error = " + e.toString() + "\n\r\n\r";
	      if (panel != null) {
	    	  // The text area is 12 rows by 100 columns so the multi-line report fits. The dialog
	    	  // is modal and blocks until the user closes it. Callers without a UI pass a null
	    	  // panel and get console output only.
	    	  JTextArea textArea = new JTextArea(12, 100);
	    	  textArea.setText(st);
	    	  textArea.setEnabled(true);
	    	  JOptionPane.showMessageDialog(panel, textArea, "Error", JOptionPane.ERROR_MESSAGE);
	      }
	    }
	    catch (IOException e) {
	    	// Handles every other IOException. The dialog text here shares its first lines with
	    	// the file-not-found case.
	    	System.out.println("Error : " );
		      System.out.println("Error : Unable to load " + systemName + " configuration !!!" );
		      System.out.println("Error : IOException." );
		      System.out.println("Error : " + errorTextSystemName + "ConfigXMLFile ='" + configXMLFileURL + "'" );
		      System.out.println("Error : " + errorTextSystemName + "ConfigShemaFile ='" + configShemaFileURL + "'" );
		      System.out.println("Error : Absolute Path XML File = '" + absoluteXMLFilePathAndName+ "'" );
		      System.out.println("Error : Absolute Path Shema File = '" + absoluteShemaFilePathAndName + "'" );
		      System.out.println("Error : " );
		      System.out.println("Error : " + e.toString() );
		      System.out.println("Error : " );
	      
	      String st = "Unable to load " + systemName + " configuration !!!\n\r";
	      st += "File Not Found.\n\r";
	      st += errorTextSystemName + "ConfigXMLFile ='" + configXMLFileURL + "'\n\r";
	      st += "Absolute Path Shema File = '" + absoluteShemaFilePathAndName + "'\n\r\n\r";
	      st += "Error = " + e.toString() + "\n\r\n\r";
	      if (panel != null) {
	    	  JTextArea textArea = new JTextArea(12, 100);
	    	  textArea.setText(st);
	    	  textArea.setEnabled(true);
	    	  JOptionPane.showMessageDialog(panel, textArea, "Error", JOptionPane.ERROR_MESSAGE);
	      }
	    
	      e.printStackTrace();
	    }
	    catch (SAXParseException e) {
	    	// SAXParseException extends SAXException, so this block must stay before the
	    	// SAXException block. Here the stack trace is printed only when a panel was supplied.
	    	System.out.println("Error : " );
	  	      System.out.println("Error : Unable to parse loaded " + systemName + " configuration !!!" );
	  	      System.out.println("Error : " );
	  	      System.out.println("Error : " + errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'" );
	  	      System.out.println("Error : " + errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'" );
	  	      System.out.println("Error : " );
	  	      System.out.println("Error : org.xml.sax.SAXParseException" );
	  	      System.out.println("Error : Message = " + e.getMessage() );
	  	      System.out.println("Error : " );
	  	      System.out.println("Error : See " + errorTextHelpUrl );
	  	      System.out.println("Error : " );
	    
	      String st = "Unable to parse loaded " + systemName + " configuration !!!\n\r\n\r";
	      st += "\n\r";
	      st += errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'\n\r";
	      st += errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'\n\r";
	      st += "Absolute Path XML File = '" + absoluteXMLFilePathAndName+ "'\n\r";
	      st += "Absolute Path Shema File = '" + absoluteShemaFilePathAndName + "'\n\r\n\r";
	      st += "\n\r";
	      st += "Error = org.xml.sax.SAXParseException\n\r\n\r";
	      st += "Message = " + e.getMessage() + "\n\r\n\r";
	      st +="\n\r";
	      st += "See " + errorTextHelpUrl;
	      if (panel != null) {
	    	  JTextArea textArea = new JTextArea(12, 100);
	    	  textArea.setText(st);
	    	  textArea.setEnabled(true);
	    	  JOptionPane.showMessageDialog(panel, textArea, "Error", JOptionPane.ERROR_MESSAGE);
	      
	    	  e.printStackTrace();
	      }
	    }
	    catch (ParserConfigurationException e) {
	    	// Covers a parser that could not be created at all, as opposed to a document that
	    	// failed to parse.
	    	System.out.println("Error : " );
  	      	System.out.println("Error : Unable to parse loaded" + systemName + " configuration !!!" );
  	      	System.out.println("Error : " );
  	      	System.out.println("Error : javax.xml.parsers.ParserConfigurationException" );
  	      	System.out.println("Error : " );
	  	    System.out.println("Error : " + errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'" );
	  	    System.out.println("Error : " + errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'" );
	  	    System.out.println("Error : " );
	  	    System.out.println("Error : See " + errorTextHelpUrl );
	  	    System.out.println("Error : " );


	    String st = "Unable to parse loaded " + systemName + " configuration !!!\n\r\n\r";
	      st += "\n\r";
	      st += "javax.xml.parsers.ParserConfigurationException \n\r";
	      st += "\n\r";
	      st += errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'\n\r";
	      st += errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'\n\r\n\r";
	      st +="\n\r";
	      st += "See " + errorTextHelpUrl;
	      // Show Dialog
	      if (panel != null) {
	    	  // Passes the plain string as the dialog message instead of a text area, so long
	    	  // lines are not wrapped in a scroll-free box.
	    	  JOptionPane.showMessageDialog(panel, st, "Error", JOptionPane.ERROR_MESSAGE);
	      }
	      
	      e.printStackTrace();
	    }
	    catch (SAXException e) {
    	  // Handles SAX errors that are not SAXParseException, such as those raised by the parser
    	  // without a location.
    	  System.out.println("Error : " );
	  	      System.out.println("Error : Unable to parse loaded " + systemName + " configuration !!!" );
	  	      System.out.println("Error : " );
	  	      System.out.println("Error : org.xml.sax.SAXException" );
	  	      System.out.println("Error : " );
	  	      System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '" + configXMLFileURL + "'" );
	  	      System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '" + configShemaFileURL + "'" );
	  	      System.out.println("Error : " );
	  	      System.out.println("Error : See " + errorTextHelpUrl );
	  	      System.out.println("Error : " );


    	  String st = "Unable to parse loaded " + systemName + " configuration !!!\n\r\n\r";
	      st += "\n\r";
	      st += "org.xml.sax.SAXException\n\r";
	      st += "\n\r";
	      st += errorTextSystemName + "ConfigXMLFile ='" + configXMLFileURL + "'\n\r";
	      st += errorTextSystemName + "ConfigShemaFile ='" + configShemaFileURL + "'\n\r\n\r";
	      st +="\n\r";
	      st += "See " + errorTextHelpUrl;
	      // Show Dialog
	      if (panel != null) {
	    	  JOptionPane.showMessageDialog(panel, st, "Error", JOptionPane.ERROR_MESSAGE);
	      }
	      
	      e.printStackTrace();
	    }
	    catch (Exception e) {
	      // Any remaining exception, including runtime ones such as NullPointerException from the
	      // tools chain, is only printed before the method returns false.
	      e.printStackTrace();
	    }
	  // Reached only after one of the catch blocks has run.
	  return false;
	}
	  
	
	/**
	 * Returns nothing. On success configXMLDoc holds the new document. If both attempts fail, the
	 * field keeps whatever document it held before.
	 */
	public void createConfigXMLDoc(String configXMLFileURL, String configShemaFileURL) {
		try {
			// Get Document
			configXMLDoc = mgrs.getTools().xmlTool.getDocumentFromUrl(configXMLFileURL,
					configShemaFileURL);

		} catch (Exception ex) {
			// The first attempt passes the schema URL. Any exception from it triggers a second
			// load of the same URL with the boolean argument false and no schema.
			try {
				configXMLDoc = mgrs.getTools().xmlTool.getDocumentFromUrl(
						configXMLFileURL, false);
			} catch (Exception e) {
				// Failures of the second attempt are reported only on the console. The codeBase
				// line always prints "null".
				System.out.println("Error : ");
				System.out.println("Error : Unable to load configuration !!!");
				System.out.println("Error : configXMLFileURL ='" + configXMLFileURL + "'");
				System.out.println("Error : codeBase ='" + (String) null + "'");
				System.out.println("Error : ");
			}
		}
	}
	
	/**
	 * The parameter shadows the field of the same name, so this method never updates the stored
	 * configXMLDoc and the caller must keep the returned document. The result is the validated
	 * document on success and the argument unchanged on any exception.
	 */
	public Document validateConfigXMLDoc(Document configXMLDoc) {
		traceLog.finer("Begin");
		try {
			// -------------------------------------------------------------------------------------
			// Preparation of validation. Create a schema object for the XML Schema (which is the default).
			SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
	
			// Open the schema file.
			Source schemaFile = new StreamSource(new File("C3AnalyserServerMainConfig.xsd"));
			// Parse the schema.
			Schema schema = factory.newSchema(schemaFile);
	
			// Get a Validation object
			Validator validator = schema.newValidator();
	
			// -------------------------------------------------------------------------------------
			// Create a result for DOM append
			DOMResult domResult = new DOMResult ();
			// Validate and Append Default Values
			validator.validate(new DOMSource (configXMLDoc), domResult);
			// Create Doc
			configXMLDoc = (Document) domResult.getNode();
			//Create XPathFactory object
			XPathFactory xpathFactory = XPathFactory.newInstance();
			//Create XPath object
			XPath xpath = xpathFactory.newXPath();
			// XPath with XPathConstants.STRING returns an empty string rather than null when the
			// path matches nothing, so a missing attribute logs IPNr = ''.
			traceLog.finer("IPNr = '" + (String)xpath.evaluate("/C3FireServerConfig/Connection/attribute::IPNr", configXMLDoc, XPathConstants.STRING) + "'");
		} catch (SAXException e) {
			// Print detailed error statement if configuration file is not correct.
			System.err.println("SAXException caught...");
			System.err.println("Valdation : " + e.getMessage());
		} catch (IOException e) {
			System.err.println("IOException caught...");
		} catch (Exception e) {
			System.err.println("IOException caught...");
		}
		traceLog.finer("End");
		// On an exception this is still the argument, because the reassignment after validate
		// happens only when validate completes.
		return configXMLDoc;
	}
	
	// ----------------------------------------------------------
	// ProcessOutput
	// ----------------------------------------------------------
	private String startProcessText = "";

	/**
	 * Example: in state 1 the text "Ready" becomes "[System Start] - Ready". The state code
	 * indexes SERVER_SYSTEM_STATE_TEXT, so the same range limit of 0 to 9 applies.
	 */
	public void processTextInsertTextAddSystemState(String text) {
		System.out.println("env.processTextInsertTextAddSystemState Begin " + text);
		traceLog.finer("Begin " + text);
		text = "[" + Env.SERVER_SYSTEM_STATE_TEXT[this.getServerSystemState()] + "] - " + text;
		processTextInsertText(text, ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
	}
	public void processTextInsertText(String text) {
		processTextInsertText(text, ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
	}
	
	/**
	 * Prints the text twice, once with a prefix and once alone, then appends it unchanged to
	 * startProcessText, which grows for the life of this object.
	 */
	public void processTextInsertText(String text, Integer messageType) {
		traceLog.finer("Begin");
		System.out.println("env.processTextInsertText " + text);
		System.out.println(text);
		// No separator is added, so callers include their own line breaks, as setServerSystemState
		// does.
		startProcessText = startProcessText + text;
		traceLog.finer("End");
	}
	
	/**
	 * Typed by interface but created as ProcessOutput. createProcessOutput casts back to that
	 * class to call setEnv and doInit.
	 */
	private ProcessInterface processOutput = null;
	public ProcessInterface getProcessOutput(){
		return processOutput;
	}
	
	private void createProcessOutput(){
		// The output is given this Env before doInit runs, in that order.
		processOutput = new ProcessOutput();
		((ProcessOutput)processOutput).setEnv(this);
		((ProcessOutput)processOutput).doInit();
	}
	
	// ----------------------------------------------------------
	// End ProcessOutput
	// ----------------------------------------------------------
	private String configLanguageXMLFileURL = "";
	/**
	 * Read by the two-argument parseConfigLanguageString. configLanguageXMLFileURL is used only in
	 * the warning text written when a lookup fails.
	 */
	private Document configLanguageXMLDoc;
	
	/**
	 * setConfigLanguageXMLFileURL
	 * @param configLanguageXMLFileURL
	 */
	public void setConfigLanguageXMLFileURL(String configLanguageXMLFileURL){
		this.configLanguageXMLFileURL = configLanguageXMLFileURL;
	}
	/**
	 * setConfigLanguageXMLDoc
	 * @param configLanguageXMLDoc
	 */
	public void setConfigLanguageXMLDoc(Document configLanguageXMLDoc){
		this.configLanguageXMLDoc = configLanguageXMLDoc;
	}
	public Document getConfigLanguageXMLDoc(){
		return configLanguageXMLDoc;
	}
	
	// ---------------------------------------------------------
	// Commands
	// ---------------------------------------------------------
	
	public String parseConfigLanguageString(String element, String attribute){
		// Both shorter overloads pass writeError as true, so a failed lookup is logged and returns
		// "ABC".
		return parseConfigLanguageString(configLanguageXMLDoc, element, attribute, true);
	}
	
	public String parseConfigLanguageString(Document configLanguageXMLDoc, String element, String attribute){
		return parseConfigLanguageString(configLanguageXMLDoc, element, attribute, true);
	}
	
	/**
	 * Reads one attribute from the first element with the given tag name and turns each literal
	 * backslash-n pair into a real newline.
	 */
	public String parseConfigLanguageString(Document configLanguageXMLDoc, String element, String attribute, boolean writeError) {
		System.out.println("UIEnv Begin");
		System.out.println("UIEnv element = '" + element + "'");
		System.out.println("UIEnv attribute = '" + attribute + "'");
		String st = null;
		try {
			// A missing element makes item(0) null and getAttribute throw NullPointerException. A
			// missing attribute on an existing element returns an empty string under DOM rules,
			// with no exception.
			st = ((Element)configLanguageXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
		} catch (Exception e){
			System.out.println("UIEnv Error 1 : " + e.toString());
			e.printStackTrace();
			try {
				// Inside the catch st is still null, since the assignment above did not complete,
				// so with writeError true the warning is always written. Example: element "Menu"
				// absent means errorLog receives a message naming "Menu" and the attribute, and
				// the method returns "ABC".
				if (writeError && ((st == null) || (st.equalsIgnoreCase("null")))) {
					String errorSt ="Error while parsing language Config " +
				              "\r\n" + "File = " + configLanguageXMLFileURL +
	                          "\r\n" + "Element = " + element +
	                          "\r\n" + "Attribute = " + attribute +
	                          "\r\n" + "Missing information, case sensitive\r\n" +
	                          "    <" + element + " ..." +
	                          "\r\n" + "      " + attribute + "= " +
	                          "\r\n";
					System.out.println("UIEnv WriteToError");
					errorLog.warning(errorSt);
					st = "ABC";
				}
			} catch (Exception e1){
				e1.printStackTrace();
				System.out.println("UIEnv Error 2 : " + e.toString());
			}
		}
		System.out.println("UIEnv End");
		// The regex "\\\\n" matches a backslash followed by n. Example: the attribute text
		// Line1\nLine2, stored with a literal backslash, comes back split over two lines.
		st = st.replaceAll("\\\\n","\n");

		
		return st;
	}
	
	/**
	 * Returns true only when the attribute equals "TRUE" or "ON" in any letter case. Example: "on"
	 * or "True" give true, while "yes", "1", an empty value or a missing element give false.
	 */
	public boolean parseConfigDataBoolean(Document configXMLDoc, String element, String attribute) {
		traceLog.finer("Begin");
		traceLog.finer("element = '" + element + "'");
		traceLog.finer("attribute = '" + attribute + "'");
		if (errorLog == null){
			traceLog.finer("errorLog == null");
		}
		if (errorLog != null && errorLog.getFilter() == null){
			traceLog.finer("errorLog.getFilter() == null");
		}
		// Starts as "ABC" so that when the lookup throws, st stays non-empty and the warning below
		// is skipped. Only a found element with an empty or absent attribute leads to the warning.
		String st = "ABC";
		boolean b = false;
		try {
			st = ((Element) configXMLDoc.getElementsByTagName(element)
						.item(0)).getAttribute(attribute);
			// equalsIgnoreCase compares case-insensitively, so "On" and "oN" both count as true.
			if ((st.equalsIgnoreCase("TRUE") == true) || (st.equalsIgnoreCase("ON") == true)){
				b = true;
			}
		} catch (Exception e){
			traceLog.finer("Error 1 : " + e.toString());
		}
	  	try {
	  		// Example: <Server Debug=""/> with attribute "Debug" gives an empty st, so errorLog
	  		// gets a warning naming the element and attribute and the method still returns false.
	  		if ((st == null) || (st.length() == 0) || (st.equalsIgnoreCase("null"))) {
	  			String errorSt ="Error while parsing language Config " +
	  		              "\r\n" + "File = " + configFilePathAndName +
	  		              "\r\n" + "Element = " + element +
	  		              "\r\n" + "Attribute = " + attribute + "\r\n" +
	  		              "    <" + element + " ..." +
	  		              "\r\n" + "      " + attribute + "= \"" + st + "\"\r\n";
	  			traceLog.finer("WriteToError");
	  			errorLog.warning(errorSt);
	  			st = "ABC";
			}
	  	} catch (Exception e1) {
	  		traceLog.finer("Error 2 : " + e1.toString());
	  	}
		traceLog.finer("End");
		// b is set only on a successful match, so every error path returns false.
		return b;
	}
	
	/**
	 * Reads from the stored configXMLDoc, which must have been loaded first. With a null document
	 * the lookup throws, the exception is caught, and the result is false.
	 */
	public boolean parseConfigDataBoolean(String element, String attribute) {
		return parseConfigDataBoolean(configXMLDoc, element, attribute);
	}

	// --------------------------------------------------------------
	// Module Section
	// --------------------------------------------------------------
	private ModuleData moduleData = null;
	
	/**
	 * Plain reference holder. Nothing in this class reads moduleData beyond its getter.
	 */
	public void setModuleData(ModuleData moduleData){
		this.moduleData = moduleData;
	}
	
	public ModuleData getModuleData(){
		return moduleData;
	}
	
	// --------------------------------------------------------------
	// End Module Section
	// --------------------------------------------------------------

	// --------------------------------------------------------------
	// Module info and cloud data storage
	// --------------------------------------------------------------
	
	private ModuleInfoStorage moduleInfoStorage = null;
	/**
	 * This field and c3fireServerData share a type but are different fields. Code reading one does
	 * not see values stored through the other's setter.
	 */
	private C3CloudServerData c3CloudServerData;
	private CloudClientDataStorage cloudClientDataStorage;
	
	/**
	 * A second CloudClientDataStorage reference held apart from cloudClientDataStorage. Both are
	 * dropped by removeAllObjects.
	 */
	private CloudClientDataStorage xmlCloudClientDataStorage;
	
	public void setModuleInfoStorage(ModuleInfoStorage moduleInfoStorage){
		this.moduleInfoStorage = moduleInfoStorage;
	}
	
	public ModuleInfoStorage getModuleInfoStorage(){
		return moduleInfoStorage;
	}
	
	public void setC3CloudServerData(C3CloudServerData c3CloudServerData){
		this.c3CloudServerData = c3CloudServerData;
	}
	
	public C3CloudServerData getC3CloudServerData(){
		return c3CloudServerData;
	}
	/**
	 * Stores the given instance without copying it. Later changes to it are seen through the
	 * getter.
	 */
	public void setCloudClientDataStorage(CloudClientDataStorage cloudClientDataStorage){
		this.cloudClientDataStorage = cloudClientDataStorage;
	}
	public CloudClientDataStorage getCloudClientDataStorage(){
		return cloudClientDataStorage;
	}
	
	// 
	public void setXmlCloudClientDataStorage(CloudClientDataStorage xmlCloudClientDataStorage){
		// Independent of setCloudClientDataStorage. The two storage references can point to
		// different objects or to the same one.
		this.xmlCloudClientDataStorage = xmlCloudClientDataStorage;
	}
	public CloudClientDataStorage getXmlCloudClientDataStorage(){
		return xmlCloudClientDataStorage;
	}
	
	// --------------------------------------------------------------
	// End Module info and cloud data storage
	// --------------------------------------------------------------
	
}
