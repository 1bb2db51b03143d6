/*
 * Holds state that the whole program shares: loggers, config version strings, the selected system
 * type and name, main-thread settings, a Tools instance, the UI environment, web server data and
 * the configuration as both XML text and DOM. doInit builds the Tools object, and the load,
 * download and create methods use it to read a file or URL and parse it into configXMLDoc. The
 * parseConfigData methods then read single attribute values from that document. Messages go to the
 * UI process output when one exists and to the info logger otherwise. removeAllObjects, run from
 * dispose, disposeRecursive and finalize, expects both hashtables and tools to be non-null when it
 * runs.
 */
package weldelor.tools.env;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.servers.webServerData.WebServerData;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.tools.Tools;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Environment Class.<br><br>
 * This class contains all application objects, that not specific for certain <B>C3Application</B><br>
 * 
 */
public class Environment  implements EnvironmentInterface
{


    /**
     * Logger for Info Messages
     */
	transient private Logger infoLog;

    /**
     * Logger for Error Messages
     */
	transient private Logger errorLog;

    
	/**
	 * Initializes Loggers
	 */
	private void initLoggers()
	{
		// Logger.getLogger returns the one logger registered under a given name, so these fields
		// share the "InfoLog" and "ErrorLog" loggers with any other code in the JVM that asks for
		// those names.
		this.infoLog =  Logger.getLogger("InfoLog");
		this.errorLog =  Logger.getLogger("ErrorLog");
	}  
  
	/**
	 * Logger Version
	 */
	private String logVersion = "0.0.0.0";

	/**
	 * Sets the logversion
	 * @param logVersion Java LogFile Version as String
	 */
	@Override
	public void setLogVersion(String logVersion)
	{
		this.logVersion = logVersion;
	}

	/**
	 * Returns the logversion
	 * @return Java LogFile Version as String
	 */ 
	@Override
	public String getLogVersion()
	{
		return(this.logVersion);
	}

	
    /**
     * Session Config Version
     */
    private String sessionConfigVersion = "0.0.0.0";

    /**
     * Sets the Session Config Version
     */
    @Override
    public void setSessionConfigVersion(String version)
    {
        // Kept as an opaque string; nothing in this class parses or compares the version.
        this.sessionConfigVersion = version;
    }

    /**
     * Returns the Session Config Version
     */
    @Override
    public String getSessionConfigVersion()
    {
    	return(this.sessionConfigVersion);
    }

	
    /**
     * Scenario Config Version
     */
    private String scenarioConfigVersion = "0.0.0.0";

    /**
     * Sets the Scenario Config Version
     */
    @Override
    public void setScenarioConfigVersion(String version)
    {
        this.scenarioConfigVersion = version;
    }

    /**
     * Returns the Scenario Config Version
     */
    @Override
    public String getScenarioConfigVersion()
    {
    	return(this.scenarioConfigVersion);
    }

    
    
    /**
     * Each system has three values: a numeric type, the type string that setC3SystemType accepts,
     * and the display name it stores in c3SystemName alongside the type.
     */
    public static int C3SYSTEM_TYPE_FORESTFIRE = 1; 
    public static String C3SYSTEM_TYPE_FORESTFIRE_ST = "ForestFire"; 
    public static String C3SYSTEM_NAME_FORESTFIRE_ST = "C3Fire"; 

    public static int C3SYSTEM_TYPE_CONFLICT = 2;
    public static String C3SYSTEM_TYPE_CONFLICT_ST = "Conflict";
    public static String C3SYSTEM_NAME_CONFLICT_ST = "C3Conflict"; 
    
    public static int C3SYSTEM_TYPE_RESCUE = 3;
    public static String C3SYSTEM_TYPE_RESCUE_ST = "Rescue";
    public static String C3SYSTEM_NAME_RESCUE_ST = "C3Rescue"; 
    
    public static int C3SYSTEM_TYPE_GAME = 4;
    public static String C3SYSTEM_TYPE_GAME_ST = "Game";
    public static String C3SYSTEM_NAME_GAME_ST = "C3Game"; 
    
	/**
	 * C3 System UI flag
	 */
    private boolean c3SystemUI = true;
    /**
     * Returns c3SystemUI
     * @return c3SystemUI
     */
    @Override
    public boolean getC3SystemUI()
    {
        // True by default, and stays true until setC3SystemUI changes it.
        return(c3SystemUI);
    }
    /**
     * Sets c3SystemUI
     * @param c3SystemUI
     */
    public void setC3SystemUI(boolean c3SystemUI)
    {
        this.c3SystemUI = c3SystemUI;
    }

    
	/**
	 * C3 System Type
	 */
    private int c3SystemType = C3SYSTEM_TYPE_FORESTFIRE;

    /**
     * Returns c3SystemType
     * @return c3SystemType
     */
    @Override
    public int getC3SystemType()
    {
        // Starts as the forest fire type, and changes only when setC3SystemType matches another
        // type string.
        return(c3SystemType);
    }

	/**
	 * C3 System Name
	 */
    private String c3SystemName = C3SYSTEM_NAME_FORESTFIRE_ST;

    /**
     * Returns c3SystemName
     * @return c3SystemName
     */
    @Override
    public String getC3SystemName()
    {
        // Only setC3SystemType changes this, and always in the same branch as the type, so name
        // and type stay paired.
        return(c3SystemName);
    }
    
	/**
     * Sets C3 System Type
	 * @param c3SystemTypeSt C3 System Type as String
	 * @return C3 System Type
	 */
	public int setC3SystemType(String c3SystemTypeSt)
	{
	    // Matching ignores case, so "conflict" sets type 2 and name "C3Conflict". An unmatched
	    // string leaves both fields as they were. A null argument throws NullPointerException at
	    // this first comparison.
	    if (c3SystemTypeSt.equalsIgnoreCase(C3SYSTEM_TYPE_FORESTFIRE_ST))
	    {
	        c3SystemType = C3SYSTEM_TYPE_FORESTFIRE;
	        c3SystemName = C3SYSTEM_NAME_FORESTFIRE_ST;
	    }
	    else
	    if (c3SystemTypeSt.equalsIgnoreCase(C3SYSTEM_TYPE_CONFLICT_ST))
	    {
	        c3SystemType = C3SYSTEM_TYPE_CONFLICT;
	        c3SystemName = C3SYSTEM_NAME_CONFLICT_ST;
	    }
	    else
	    if (c3SystemTypeSt.equalsIgnoreCase(C3SYSTEM_TYPE_RESCUE_ST))
	    {
	        c3SystemType = C3SYSTEM_TYPE_RESCUE;
	        c3SystemName = C3SYSTEM_NAME_RESCUE_ST;
	    }
        else
        if (c3SystemTypeSt.equalsIgnoreCase(C3SYSTEM_TYPE_GAME_ST))
        {
            c3SystemType = C3SYSTEM_TYPE_GAME;
            c3SystemName = C3SYSTEM_NAME_GAME_ST;
        }
	    // This is the type in effect after the call. For an unrecognised string it is the previous
	    // type, so callers can spot a miss only by comparing with the type they had before.
	    return(this.c3SystemType);
	}

    /**
     * Tools Class
     */
    private Tools tools;

    /**
     * Returns Tools Class
     */
    @Override
    public Tools getTools()
    {
    	// Null until doInit runs, and null again after removeAllObjects.
    	return(this.tools);
    }

	/**
	 * Constructor
	 */
	public Environment()
	{
		// Only the loggers are set up here; tools, the UI environment and the other references
		// stay null until doInit and the setters supply them.
		initLoggers();
	}
	
    /**
     * Creates Tools and initializes them
     */
    @Override
    public void doInit(
    		Logger errorLog,
    		UIEnv uiEnv,
    		JPanel panel
    )
    {
    	// Each call builds a fresh Tools and drops the reference to any earlier one, which is not
    	// passed to dispose here. The errorLog passed in, not this object's errorLog field, is the
    	// one handed to the XML tool. The four create calls run before tools.doInit().
    	tools = new Tools();
    	tools.createFileTool();
    	tools.createXmlTool(errorLog,uiEnv,panel);
    	tools.createStringTool();
    	tools.createUrlTool();
    	tools.doInit();
    }
    
    @Override
    public void doInitUpdate()
    {
    }

	
	/**
	 * finallize
	 */
	@Override
	public void finalize()
	{
		// finalize, dispose and disposeRecursive all run the same teardown.
		this.removeAllObjects();
	}

	
    /**
     * Dispose Environment Class
     */
    @Override
    public void dispose()
    {
        this.removeAllObjects();
    }

	
    /**
     * Dispose Environment Class recursive
     */
    @Override
    public void disposeRecursive()
    {
        this.removeAllObjects();
    }

	
	/**
     * Removes               <BR>
     *  - configTraceHT		 <BR>	
     *  - licenseInfoHT;	 <BR>	
     *  - webServerData;	 <BR>	
     *  - mainThreadGroup;	 <BR>	
     */
	@Override
	public void removeAllObjects()
	{
		// clear() empties the table object itself, not just this field. Any other holder of the
		// reference passed to setConfigTraceHT therefore sees it emptied as well.
		configTraceHT.clear();
		configTraceHT = null;
		
		// As with the trace table, the shared license table is emptied in place before the field
		// is dropped.
		licenseInfoHT.clear();
		licenseInfoHT = null;
		
		webServerData= null;
	
		mainThreadGroup= null;

		systemInfo= null;
		
		if (timerStorage != null)
		{
		}
		timerStorage= null;
		
		// Requires doInit to have run, since tools is dereferenced without a null check.
		tools.dispose();
		tools = null;
		
		uiEnv = null;
		// Reset to null rather than the initial "", so a later parseConfigData warning would print
		// the file as "null".
		configFilePathAndName = null;
		configXMLDoc = null;
	}


	/**
	 * Main Thread Group
	 */
    private ThreadGroup mainThreadGroup;
    
	/**
	 * Sets Main Thread Group
	 * @param mainThreadGroup Main Thread Group
	 */
    @Override
    public void setMainThreadGroup(ThreadGroup mainThreadGroup)
    {
        // Stored as given; this class neither creates the group nor uses it.
        this.mainThreadGroup = mainThreadGroup;
    }

    /**
     * Returns MainThreadGroup
     */
    @Override
    public ThreadGroup getMainThreadGroup()
    {
        return(this.mainThreadGroup);
    }

    
    /**
     * Main Thread Group Priority
     */
    private int mainThreadGroupPriority = 3;

	/**
	 * Sets Main Thread Group Priority
	 * @param mainThreadGroupPriority Main Thread Group Priority
	 */
    @Override
    public void setMainThreadGroupPriority(int mainThreadGroupPriority)
    {
        // No range check is made here; the value is kept exactly as passed and defaults to 3.
        this.mainThreadGroupPriority = mainThreadGroupPriority;
    }

    /**
     * Returns Main Thread Group Priority
     */
    @Override
    public int getMainThreadGroupPriority()
    {
        return(this.mainThreadGroupPriority);
    }

    
    /**
     * Main Thread Sleep Lenght
     */
    private int mainThreadSleepLenght = 20;
    
    /**
     * Sets Main Thread Sleep Lenght
     * @param mainThreadSleepLenght Main Thread Sleep Lenght
     */
    @Override
    public void setMainThreadSleepLenght(int mainThreadSleepLenght)
    {
        // Stored as given and defaults to 20.
        this.mainThreadSleepLenght = mainThreadSleepLenght;
    }

    /**
     * Returns Main Thread Sleep Lenght
     */
    @Override
    public int getMainThreadSleepLenght()
    {
        return(this.mainThreadSleepLenght);
    }

    
    /**
     * Environment timerStorage
     */
    private TimerStorage timerStorage;

	/**
	 * Sets timerStorage
	 * @param timerStorage
	 */
    @Override
    public void setTimerStorage(TimerStorage timerStorage)
    {
        // Stored as given. removeAllObjects later drops this reference without calling anything on
        // it.
        this.timerStorage = timerStorage;
    }

    /**
     * Returns timerStorage
     */
    @Override
    public TimerStorage getTimerStorage()
    {
        return(this.timerStorage);
    }

    
    /**
     * Environment licenseInfoHT
     */
    private volatile Hashtable licenseInfoHT;

	/**
	 * Sets licenseInfoHT
	 * @param licenseInfoHT
	 */
    @Override
    public void setLicenseInfoHT(Hashtable licenseInfoHT)
    {
        // The field is volatile, so a table set from one thread is seen by the getter in another.
        // Access to the table's entries relies on Hashtable's own synchronized methods.
        this.licenseInfoHT = licenseInfoHT;
    }

    /**
     * Returns licenseInfoHT
     */
    @Override
    public Hashtable getLicenseInfoHT()
    {
        return(this.licenseInfoHT);
    }

    
    
    private WebServerData webServerData;
    
	/**
	 * Sets WebServerData
	 * @param webServerData
	 */
    @Override
    public void setWebServerData(WebServerData webServerData)
    {
        this.webServerData = webServerData;
    }

    /**
     * Returns WebServerData
     */
    @Override
    public WebServerData getWebServerData()
    {
        // Null until set. The retry in createConfigXMLDoc reads the code base from this object.
        return(this.webServerData);
    }

    /**
     * ConfigCheckInterface
     */
    public ConfigCheckInterface configCheckOutput;
    
	/**
	 * Sets ConfigCheckInterface
	 * @param configCheckOutput
	 */
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
        // The field is public, so code can read or replace it directly without this setter.
        this.configCheckOutput = configCheckOutput;
    }

    /**
     * SystemInfo
     */
    private SystemInfo systemInfo;
    
	/**
	 * Sets SystemInfo
	 * @param systemInfo
	 */
    @Override
    public void setSystemInfo(SystemInfo systemInfo)
    {
        this.systemInfo = systemInfo;
    }

    /**
     * Returns SystemInfo
     * @return SystemInfo
     */
    @Override
    public SystemInfo getSystemInfo()
    {
        return(this.systemInfo);
    }
    

    /**
     * UI Environment
     */
    private UIEnv uiEnv;
    
	/**
	 * Sets UI Environment
	 * @param uiEnv UI Environment
	 */
    @Override
    public void setUIEnv(UIEnv uiEnv)
    {
        // writeMessageToProcessOutput sends text to the UI only while this is set and exposes a
        // process output.
        this.uiEnv = uiEnv;
    }

    /**
     * Returns UI Environment
     * @return UI Environment
     */
    @Override
    public UIEnv getUIEnv()
    {
        return(this.uiEnv);
    }


    /**
     * Writes a Message into the Process Output
     * @param processText Text to Write
     */
    @Override
    public void writeMessageToProcessOutput(String processText)
    {
    	// Delegates with MESSAGE_TYPE_NO_CHANGE as the message type.
    	writeMessageToProcessOutput(processText,ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
    }

    
    /**
     * Writes a Message into the Process Output
     * @param processText Text to Write
     */
    @Override
    public void writeMessageToProcessOutput(String processText, Integer messageType)
    {
    	// Falls back in order: the UI process output if uiEnv and its output both exist, else the
    	// info logger, else standard output. The logger branch logs at FINE, which the default
    	// logging setup drops below INFO, so text may not appear unless logging is configured
    	// lower.
    	if (uiEnv != null && uiEnv.getProcessOutput() != null)
    	{
    		uiEnv.getProcessOutput().insertText(processText,messageType);
    	}
    	else
    	{
    		if (infoLog!= null )
    		{
    			infoLog.fine(processText);
    		}
    		else
    		{
    			System.out.print(processText);
    		}
    	}
    }
    
    
    
    /************************************* 
     * Configuration
     */

    
    private String configFilePathAndName = "";

    /**
     * Sets config File Path and Name
     * @param configFilePathAndName
     */
    @Override
    public void setConfigFilePathAndName(String configFilePathAndName)
    {
        // Only the parseConfigData warning messages read this; the load methods here do not set
        // it.
        this.configFilePathAndName = configFilePathAndName;
    }

    /**
     * Returns config File Path and Name
     * @return configFilePathAndName
     */
    @Override
    public String getConfigFilePathAndName()
    {
        return(this.configFilePathAndName);
    }

    
    
    /**
     * Raw XML text of the configuration, set by loadConfigXMLDoc. downloadConfigXMLDoc and
     * createConfigXMLDoc leave it untouched.
     */
    private String configXMLSt;
    
    /**
     * Sets ConfigXMLSt
     * @param configXMLSt ConfigXMLSt
     */
    public void setConfigXMLSt(String configXMLSt)
    {
        // Only stores the text; configXMLDoc is not re-parsed, so the string and the document can
        // differ.
        this.configXMLSt = configXMLSt;
    }

    
    /**
     * Returns ConfigXMLSt
     */
    public String getConfigXMLSt()
    {
        return(this.configXMLSt);
    }

    /**
     * Written by the load, download and create methods and the setter. The two-argument
     * parseConfigData overloads read from it.
     */
    private Document configXMLDoc;
    
    
    /**
     * Sets ConfigXML DOM Dokument
     * @param configXMLDoc ConfigXML DOM Dokument
     */
    @Override
    public void setConfigXMLDoc(Document configXMLDoc)
    {
        // Only stores the document; configXMLSt is not updated to match.
        this.configXMLDoc = configXMLDoc;
    }

    /**
     * Returns ConfigXML DOM Dokument
     * @return configXMLDoc DOM Dokument
     */
    @Override
    public Document getConfigXMLDoc()
    {
        return(this.configXMLDoc);
    }

    /**
     * Load Configuration
     * Creates XMLString und Document from File
     */
    @Override
    public boolean loadConfigXMLDoc(
    		String configXMLFileURL,
    		String configShemaFileURL,
    		String systemName,
       		JPanel panel,
       		String errorTextSystemName,
       		String errorTextHelpUrl
    		)
    {
    	// doInit must have run, so that tools and its XML tool exist. These checks only print a
    	// message to standard output and then let the method go on.
    	if (tools == null)
    	{
    		System.out.println("Error : tool.env.loadConfigXMLDoc : tools == null ");
    	}
    	if (tools.xmlTool == null)
    	{
    		System.out.println("Error : tool.env.loadConfigXMLDoc : tools.xmlTool == null ");
    	}
        // Initialised to "" so every catch block can print them. If the failure happens before a
        // path is resolved, the report shows ''.
        String absoluteXMLFilePathAndName = "";
        String absoluteShemaFilePathAndName = "";
    	try
        {
            // A working directory ending in Files/ROOT or Files/Root, with either separator, loses
            // its last 11 characters, which is the length of "/Files/ROOT". For example
            // "/opt/app/Files/ROOT" becomes "/opt/app". An all-lowercase "root" is not matched.
            String rootPathOrginal =  getTools().fileTool.getCurrentAbsolutePath();
            if (
                    rootPathOrginal.endsWith("/Files/ROOT") 
                    || rootPathOrginal.endsWith("/Files/Root")
                    || rootPathOrginal.endsWith("\\Files\\Root") 
                    || rootPathOrginal.endsWith("\\Files\\ROOT")
            )
            {
                rootPathOrginal = rootPathOrginal.substring(0, rootPathOrginal.length()-11);
            }
            // Absolute paths are used as they are. Relative ones are resolved against the trimmed
            // root, for example "conf/a.xml" under "/opt/app".
            if (getTools().fileTool.isAbsolutePath(configXMLFileURL))
            {
                absoluteXMLFilePathAndName = configXMLFileURL;
            }
            else
            {
                absoluteXMLFilePathAndName = getTools().fileTool.createAbsolutePath(rootPathOrginal, configXMLFileURL, null);
            }
            if (getTools().fileTool.isAbsolutePath(configShemaFileURL))
            {
                absoluteShemaFilePathAndName = configShemaFileURL;
            }
            else
            {
                absoluteShemaFilePathAndName = getTools().fileTool.createAbsolutePath(rootPathOrginal, configShemaFileURL, null);
            }
            // new String(byte[]) decodes with the platform default charset, so non-ASCII content
            // depends on the JVM's default encoding.
            configXMLSt = new String(tools.fileTool.loadByteFile(absoluteXMLFilePathAndName));
            // Reading the schema here means a missing or unreadable schema file fails the whole
            // load before the XML is parsed.
            String shemaSt = new String(tools.fileTool.loadByteFile(absoluteShemaFilePathAndName));
            // configXMLSt is already replaced by this point. A parse failure therefore leaves the
            // new text paired with the previous document.
            configXMLDoc = tools.xmlTool.getDocument(configXMLSt);
            // True only when both files were read and the XML parsed; every catch falls through to
            // return false.
            return(true);
        }
        catch(FileNotFoundException e)
        {
            // This catch must come before the IOException catch because FileNotFoundException is a
            // subclass; in the other order Java rejects it as unreachable. The report goes to
            // standard output and to a dialog.
            System.out.println("Error : ");
            System.out.println("Error : Unable to load "+ systemName +" configuration !!!");
            System.out.println("Error : File Not Found.");
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : Absolute Path XML File = '"+ absoluteXMLFilePathAndName + "'"); 
            System.out.println("Error : Absolute Path Shema File = '"+ absoluteShemaFilePathAndName + "'"); 
            System.out.println("Error : ");
            System.out.println("Error : " + e.toString());
            System.out.println("Error : ");
            
            String st = "Unable to load "+ systemName +" configuration !!!\n\r";
            st  = st + "File Not Found.\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'\n\r";        
            st  = st + "Absolute Path XML File = '"+ absoluteXMLFilePathAndName + "'\n\r"; 
            st  = st + "Absolute Path Shema File = '"+ absoluteShemaFilePathAndName + "'\n\r\n\r"; 
            st  = st + "Error = " + e.toString() + "\n\r\n\r";
        	
            JTextArea textArea = new JTextArea(12,100);
            textArea.setText(st);
            textArea.setEnabled(true);
        	// showMessageDialog is modal and blocks this thread until the user closes it. The
        	// panel only positions the dialog.
        	JOptionPane.showMessageDialog(
        			panel,
        			textArea,
        			"Error",
        			JOptionPane.ERROR_MESSAGE
        	);
        }
        catch(IOException e)
        {
            System.out.println("Error : ");
            System.out.println("Error : Unable to load "+ systemName +" configuration !!!");
            System.out.println("Error : IOException.");
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile ='"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile ='"+ configShemaFileURL +"'");        
            System.out.println("Error : Absolute Path XML File = '"+ absoluteXMLFilePathAndName + "'"); 
            System.out.println("Error : Absolute Path Shema File = '"+ absoluteShemaFilePathAndName + "'"); 
            System.out.println("Error : ");
            System.out.println("Error : " + e.toString());
            System.out.println("Error : ");
            
            String st = "Unable to load "+ systemName +" configuration !!!\n\r";
            st  = st + "File Not Found.\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile ='"+ configXMLFileURL +"'\n\r";        
            st  = st + "Absolute Path Shema File = '"+ absoluteShemaFilePathAndName + "'\n\r\n\r"; 
            st  = st + "Error = " + e.toString() + "\n\r\n\r";
        	
            JTextArea textArea = new JTextArea(12,100);
            textArea.setText(st);
            textArea.setEnabled(true);
        	JOptionPane.showMessageDialog(
        			panel,
        			textArea,
        			"Error",
        			JOptionPane.ERROR_MESSAGE
        	);

            e.printStackTrace();
        }
        catch(SAXParseException e)
        {
            // Listed before the SAXException catch because SAXParseException is its subclass. This
            // report adds the parser message and the help URL.
            System.out.println("Error : ");
            System.out.println("Error : Unable to parse loaded "+ systemName +" configuration !!!");
            System.out.println("Error : ");
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : ");
            System.out.println("Error : org.xml.sax.SAXParseException");        
            System.out.println("Error : Message = " + e.getMessage());
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");

            String st = "Unable to parse loaded "+ systemName +" configuration !!!\n\r\n\r";
            st  = st + "\n\r";
            
            st  = st + errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'\n\r";   
            st  = st + "Absolute Path XML File = '"+ absoluteXMLFilePathAndName +"'\n\r";
            st  = st + "Absolute Path Shema File = '"+ absoluteShemaFilePathAndName +"'\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "Error = org.xml.sax.SAXParseException\n\r\n\r";        
            st  = st + "Message = " + e.getMessage()+"\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "See " + errorTextHelpUrl;
        	
            JTextArea textArea = new JTextArea(12,100);
            textArea.setText(st);
            textArea.setEnabled(true);
        	JOptionPane.showMessageDialog(
        			panel,
        			textArea,
        			"Error",
        			JOptionPane.ERROR_MESSAGE
        	);
            e.printStackTrace();
        }
        catch(ParserConfigurationException e)
        {
            // This report and the SAXException one show a plain string in the dialog rather than a
            // text area.
            System.out.println("Error : ");
            System.out.println("Error : Unable to parse loaded" + systemName + " configuration !!!");
            System.out.println("Error : ");        
            System.out.println("Error : javax.xml.parsers.ParserConfigurationException");            
            System.out.println("Error : ");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");

            String st = "Unable to parse loaded " + systemName + " configuration !!!\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "javax.xml.parsers.ParserConfigurationException \n\r";
            st  = st + "\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'\n\r\n\r";        
            st  = st + "\n\r";
            st  = st + "See " + errorTextHelpUrl;
        	JOptionPane.showMessageDialog(
        			panel,
        			st,
        			"Error",
        			JOptionPane.ERROR_MESSAGE
        	);

            e.printStackTrace();
        }
        catch(SAXException e)
        {
            System.out.println("Error : ");
            System.out.println("Error : Unable to parse loaded "+ systemName +" configuration !!!");
            System.out.println("Error : ");
            System.out.println("Error : org.xml.sax.SAXException");
            System.out.println("Error : ");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");


            String st = "Unable to parse loaded "+ systemName +" configuration !!!\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "org.xml.sax.SAXException\n\r";
            st  = st + "\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile ='"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile ='"+ configShemaFileURL +"'\n\r\n\r";        
            st  = st + "\n\r";
            st  = st + "See " + errorTextHelpUrl;
        	JOptionPane.showMessageDialog(
        			panel,
        			st,
        			"Error",
        			JOptionPane.ERROR_MESSAGE
        	);


            e.printStackTrace();
        }
        catch(Exception e)
        {
            // Any other exception, including unchecked ones from the tools, only prints a stack
            // trace: no dialog is shown and the method returns false.
            e.printStackTrace();
        }

        // Reached only after a catch block, so the result is false on every failure path.
        return(false);
    }
    
    
    
    /**
     * Download Configuration
     * Creates Document from URL
     */
    @Override
    public boolean downloadConfigXMLDoc(
            String configXMLFileURL,
            String configShemaFileURL,
            String systemName,
            JPanel panel,
            String errorTextSystemName,
            String errorTextHelpUrl
            )
    {
        // Same precondition as loadConfigXMLDoc: doInit must have run; these checks only print and
        // do not stop the method.
        if (tools == null)
        {
            System.out.println("Error : tool.env.loadConfigXMLDoc : tools == null ");
        }
        if (tools.xmlTool == null)
        {
            System.out.println("Error : tool.env.loadConfigXMLDoc : tools.xmlTool == null ");
        }
        String absoluteXMLFileURL = "";
        String absoluteShemaFileURL = "";
        try
        {
            // URLs are used exactly as given, with no resolution against a root. The copies exist
            // only so the error reports match the layout of the file-loading version.
            absoluteXMLFileURL = configXMLFileURL;
            absoluteShemaFileURL = configShemaFileURL;

            // The whole downloaded text is also echoed to standard output.
            String xmlSt = new String(tools.urlTool.loadFile(absoluteXMLFileURL,false));
            System.out.println(xmlSt);
            
            // The schema is fetched and echoed too, so a failure to fetch it fails the method
            // before parsing.
            String xsdSt = new String(tools.urlTool.loadFile(absoluteShemaFileURL,false));
            System.out.println(xsdSt);

            // Only the document is replaced here; configXMLSt keeps whatever value it had.
            configXMLDoc = tools.xmlTool.getDocument(xmlSt);
            return(true);
        }
        catch(FileNotFoundException e)
        {
            System.out.println("Error : ");
            System.out.println("Error : Unable to Download "+ systemName +" configuration !!!");
            System.out.println("Error : File Not Found.");
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : Absolute Path XML File = '"+ absoluteXMLFileURL + "'"); 
            System.out.println("Error : Absolute Path Shema File = '"+ absoluteShemaFileURL + "'"); 
            System.out.println("Error : ");
            System.out.println("Error : " + e.toString());
            System.out.println("Error : ");
            
            String st = "Unable to load "+ systemName +" configuration !!!\n\r";
            st  = st + "File Not Found.\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'\n\r";        
            st  = st + "Absolute Path XML File = '"+ absoluteXMLFileURL + "'\n\r"; 
            st  = st + "Absolute Path Shema File = '"+ absoluteShemaFileURL + "'\n\r\n\r"; 
            st  = st + "Error = " + e.toString() + "\n\r\n\r";
            
            // These dialogs use a smaller text area, 10 rows by 20 columns, than the file-loading
            // version.
            JTextArea textArea = new JTextArea(10,20);
            textArea.setText(st);
            textArea.setEnabled(true);
            JOptionPane.showMessageDialog(
                    panel,
                    textArea,
                    "Error",
                    JOptionPane.ERROR_MESSAGE
            );
        }
        catch(IOException e)
        {
            System.out.println("Error : ");
            System.out.println("Error : Unable to Download "+ systemName +" configuration !!!");
            System.out.println("Error : IOException.");
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile ='"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile ='"+ configShemaFileURL +"'");        
            System.out.println("Error : Absolute Path XML File = '"+ absoluteXMLFileURL + "'"); 
            System.out.println("Error : Absolute Path Shema File = '"+ absoluteShemaFileURL + "'"); 
            System.out.println("Error : ");
            System.out.println("Error : " + e.toString());
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");
            
            String st = "Unable to load "+ systemName +" configuration !!!\n\r";
            st  = st + "File Not Found.\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile ='"+ configXMLFileURL +"'\n\r";        
            st  = st + "Absolute Path Shema File = '"+ absoluteShemaFileURL + "'\n\r\n\r"; 
            st  = st + "Error = " + e.toString() + "\n\r\n\r";
            
            JTextArea textArea = new JTextArea(10,20);
            textArea.setText(st);
            textArea.setEnabled(true);
            JOptionPane.showMessageDialog(
                    panel,
                    textArea,
                    "Error",
                    JOptionPane.ERROR_MESSAGE
            );
        }
        catch(SAXParseException e)
        {
            System.out.println("Error : ");
            System.out.println("Error : Unable to parse Downloaded "+ systemName +" configuration !!!");
            System.out.println("Error : ");
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : ");
            System.out.println("Error : Message = " + e.getMessage());
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");

            String st = "Unable to parse Downloaded "+ systemName +" configuration !!!\n\r\n\r";
            st  = st + "\n\r";
            
            st  = st + errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'\n\r";   
            st  = st + "Absolute Path XML File = '"+ absoluteXMLFileURL +"'\n\r";
            st  = st + "Absolute Path Shema File = '"+ absoluteShemaFileURL +"'\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "Message = " + e.getMessage()+"\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "See " + errorTextHelpUrl;
            
            JTextArea textArea = new JTextArea(10,20);
            textArea.setText(st);
            textArea.setEnabled(true);
            JOptionPane.showMessageDialog(
                    panel,
                    textArea,
                    "Error",
                    JOptionPane.ERROR_MESSAGE
            );
        }
        catch(ParserConfigurationException e)
        {
            System.out.println("Error : ");
            System.out.println("Error : Unable to parse Downloaded " + systemName + " configuration !!!");
            System.out.println("Error : ");        
            System.out.println("Error : javax.xml.parsers.ParserConfigurationException");            
            System.out.println("Error : ");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");

            String st = "Unable to parse Downloaded " + systemName + " configuration !!!\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "javax.xml.parsers.ParserConfigurationException \n\r";
            st  = st + "\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'\n\r\n\r";        
            st  = st + "\n\r";
            st  = st + "See " + errorTextHelpUrl;
            
            JTextArea textArea = new JTextArea(10,20);
            textArea.setText(st);
            textArea.setEnabled(true);
            JOptionPane.showMessageDialog(
                    panel,
                    textArea,
                    "Error",
                    JOptionPane.ERROR_MESSAGE
            );
        }
        catch(SAXException e)
        {
            // Unlike loadConfigXMLDoc there is no catch for Exception, so unchecked exceptions
            // from the tools propagate to the caller instead of yielding false.
            System.out.println("Error : ");
            System.out.println("Error : Unable to parse Downloaded "+ systemName +" configuration !!!");
            System.out.println("Error : ");
            System.out.println("Error : org.xml.sax.SAXException");
            System.out.println("Error : ");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigXMLFile = '"+ configXMLFileURL +"'");        
            System.out.println("Error : "+ errorTextSystemName + "ConfigShemaFile = '"+ configShemaFileURL +"'");        
            System.out.println("Error : ");
            System.out.println("Error : See " + errorTextHelpUrl);        
            System.out.println("Error : ");


            String st = "Unable to parse Downloaded "+ systemName +" configuration !!!\n\r\n\r";
            st  = st + "\n\r";
            st  = st + "org.xml.sax.SAXException\n\r";
            st  = st + "\n\r";
            st  = st + errorTextSystemName + "ConfigXMLFile ='"+ configXMLFileURL +"'\n\r";        
            st  = st + errorTextSystemName + "ConfigShemaFile ='"+ configShemaFileURL +"'\n\r\n\r";        
            st  = st + "\n\r";
            st  = st + "See " + errorTextHelpUrl;
            
            JTextArea textArea = new JTextArea(10,20);
            textArea.setText(st);
            textArea.setEnabled(true);
            JOptionPane.showMessageDialog(
                    panel,
                    textArea,
                    "Error",
                    JOptionPane.ERROR_MESSAGE
            );
        }
        // Reached only from a catch block; success returns true inside the try.
        return(false);
    }

    
    /**
     * Creates ConfigXML Document from URL
     */
    @Override
    public void createConfigXMLDoc(
    		String configXMLFileURL,
    		String configShemaFileURL
    		)
    {
    	try
        {
            // If either attempt throws, the assignment is skipped, so configXMLDoc keeps its
            // previous document.
            configXMLDoc = tools.xmlTool.getDocumentFromUrl(configXMLFileURL,configShemaFileURL);
        }
    	catch(Exception e)
        {
    	    try
    	    {
    	        // Any failure of the first attempt leads to a retry with the web server code base
    	        // prepended to the config URL. This path needs webServerData to be set; the
    	        // error report below does not.
    	        configXMLDoc = tools.xmlTool.getDocumentFromUrl(getWebServerData().getCodeBase() + configXMLFileURL,false);
    	    }
    	    catch(Exception e1)
    	    {
	            // Failure is reported only on standard output. The method returns nothing, so a
	            // caller can detect it only by inspecting getConfigXMLDoc afterwards.
	            System.out.println("Error : ");
	            System.out.println("Error : Unable to load configuration !!!");
	            System.out.println("Error : configXMLFileURL ='"+ configXMLFileURL +"'");        
	            System.out.println("Error : codeBase ='"+ (getWebServerData() == null ? null : getWebServerData().getCodeBase())  +"'");        
	            System.out.println("Error : ");
    	    }
        }
    }

    /**
     * Parses a fixed file name resolved against the working directory with a default,
     * non-validating builder. Any exception is swallowed: the method then returns null and leaves
     * configXMLDoc unchanged.
     */
    @Override
    public Document loadConfigXMLDocNOTUSED()
    {
        Document document = null;
        try
        {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder parser = documentBuilderFactory.newDocumentBuilder();
            document = parser.parse(new File("C3AnalyserServerMainConfig.xml"));
            configXMLDoc = document;
        }
        catch(Exception e)
        {
        }
        return(document);
    }
    /**
     * The parameter shadows the field of the same name, so the reassignment below changes only the
     * local value that is returned, not this object's configXMLDoc. The schema comes from a fixed
     * file name resolved against the working directory.
     */
    @Override
    public Document validateConfigXMLDoc(Document configXMLDoc)
    {
        try
        {
            // This string is the W3C XML Schema namespace URI, the same value as
            // XMLConstants.W3C_XML_SCHEMA_NS_URI.
            SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            Source schemaFile = new StreamSource(new File("C3AnalyserServerMainConfig.xsd"));
            Schema schema = factory.newSchema(schemaFile);
            Validator validator = schema.newValidator();
            DOMResult domResult = new DOMResult();
            // Validating into a DOMResult produces a new document that can carry schema-supplied
            // defaults. The returned document is this result only when validation succeeds.
            validator.validate(new DOMSource(configXMLDoc), domResult);
            configXMLDoc = (Document)domResult.getNode();
            XPathFactory xpathFactory = XPathFactory.newInstance();
            xpathFactory.newXPath();
        }
        catch(org.xml.sax.SAXException e)
        {
            System.err.println("SAXException caught...");
            System.err.println("Valdation : " + e.getMessage());
        }
        catch(java.io.IOException e)
        {
            System.err.println("IOException caught...");
        }
        catch(Exception e)
        {
            System.err.println("IOException caught...");
        }
        // On any failure the input document comes back unchanged, so the return value alone does
        // not show whether validation passed.
        return(configXMLDoc);
    }

    /**
     * Held only for callers through the accessors below; removeAllObjects empties and drops it.
     */
    private Hashtable configTraceHT;

    @Override
    public void setConfigTraceHT(Hashtable configTraceHT)
    {
    	this.configTraceHT = configTraceHT;
    }

    @Override
    public Hashtable getConfigTraceHT()
    {
        return(this.configTraceHT);
    }

	/**
	 * Input: ConfigXMLDoc, ElementName, AttributeName
	 * Output: AttributeValue
	 */
	@Override
	public String parseConfigDataString(Document configXMLDoc, String element, String attribute)
	{
		// "ABC" is the fallback value returned whenever no usable attribute is found.
		String st="ABC";

		
		try 
		{
			// Takes the first element with this tag name in document order, anywhere in the tree.
			// A missing element or a null document throws inside the try, which leaves st at
			// "ABC". A present element without the attribute gets "" from getAttribute.
			st =((org.w3c.dom.Element)(configXMLDoc.getElementsByTagName(element).item(0))).getAttribute(attribute);
		} 
		catch(Exception e) 
		{
		} 
		
		try 
		{	
			// A warning is logged only when the element exists and the attribute is empty or the
			// literal text "null". For example, element "lang" found but without attribute "code"
			// gives "" here, logs the warning and returns "ABC". A missing element returns "ABC"
			// with no warning.
			if (st == null || st.length() == 0 || st.equalsIgnoreCase("null"))
			{
				String errorSt = "Error while parsing language Config "+"\r\n";
				errorSt=errorSt+"File = "+configFilePathAndName+"\r\n";
				errorSt=errorSt+"Element = "+element+"\r\n";
				errorSt=errorSt+"Attribute = "+attribute+"\r\n";
				errorSt=errorSt+"    <"+element+" ..."+"\r\n";
				errorSt=errorSt+"      "+attribute+"= \""+st+"\""+"\r\n";
                errorLog.warning(errorSt);
                st="ABC";
			}
		} 
		catch(Exception e) 
		{
		}

		return st;
	}

	/**
	 * Input: ElementName, AttributeName
	 * Output: AttributeValue
	 */
	@Override
	public String parseConfigDataString(String element, String attribute)
	{
		// Reads this object's configXMLDoc; if none has been loaded the result is "ABC".
		return parseConfigDataString(configXMLDoc,element,attribute);
	}


	/**
	 * Input: ConfigXMLDoc, ElementName, AttributeName
	 * Output: AttributeValue
	 */
	@Override
	public boolean parseConfigDataBoolean(Document configXMLDoc, String element, String attribute)
	{
		// Defaults to false, so every failure path returns false.
		String st="ABC";
		boolean b = false;
		
		try 
		{
			st =((org.w3c.dom.Element)(configXMLDoc.getElementsByTagName(element).item(0))).getAttribute(attribute);
			// Only "true" or "on", in any case, give true; "yes", "1" or any other text gives
			// false.
			if (st.equalsIgnoreCase("TRUE") || st.equalsIgnoreCase("ON"))
			{
				b = true;
			}
		} 
		catch(Exception e) 
		{
		} 
		
		try 
		{	
			// As in the string version, the warning fires only for an element that is present with
			// an empty or "null" attribute, and a missing element stays silent.
			if (st == null || st.length() == 0 || st.equalsIgnoreCase("null"))
			{
				String errorSt = "Error while parsing language Config "+"\r\n";
				errorSt=errorSt+"File = "+configFilePathAndName+"\r\n";
				errorSt=errorSt+"Element = "+element+"\r\n";
				errorSt=errorSt+"Attribute = "+attribute+"\r\n";
				errorSt=errorSt+"    <"+element+" ..."+"\r\n";
				errorSt=errorSt+"      "+attribute+"= \""+st+"\""+"\r\n";
                errorLog.warning(errorSt);
                st="ABC";
			}
		} 
		catch(Exception e) 
		{
		}

		return b;
	}

	/**
	 * Input: ElementName, AttributeName
	 * Output: AttributeValue
	 */
	@Override
	public boolean parseConfigDataBoolean(String element, String attribute)
	{
		// Reads this object's configXMLDoc; with no document loaded the result is false.
		return parseConfigDataBoolean(configXMLDoc,element,attribute);
	}

	
}
