package weldelor.client.config;

import weldelor.client.client.client.ClientConfig;
import weldelor.client.client.client.ClientTimer;
import weldelor.client.cloud.CloudServerData;
import weldelor.global.Configuration;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.logging.client.Loggers;
import weldelor.tools.module.ModuleData;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JTextArea;

import org.w3c.dom.Document;

/**
 * Command-line entry point of the config tool. It loads the configuration files, sets up logging,
 * timers and look and feel, then builds a ConfigMgr.
 */
public class Main
{

  // Hashtables
  private Hashtable configHT; // Configuration file (dir and file names setting also other config stuff, if additional file names)
  private Hashtable configTraceHT; // Trace log configuration
  private Hashtable configUIHT; // User Interface format, text etc information (used by MainFrame, Logger etc)
  /**
   * Assigned both by createLicenseHT and by doInit from its return value, so both hold the same
   * table.
   */
  private volatile Hashtable licenseInfoHT;

  private     SystemInfo systemInfo;     // Machine related info

  // Environment and Manager references
  private Environment env;
  private Managers mgrs;
  private URL codeBase;

  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // Main
  ///////////////////////////////////////////////////////////////////////////

  /** Main method, used when starting from a command line.
   * Arguments: (optional)
   * -c Config_File_Path_And_Name (.xml)
   */
  public static void main (String[] args)
  {
    //.............................................................

     if ((args.length == 1) &&
         (args[0].equalsIgnoreCase("?") ||
         args[0].equalsIgnoreCase("help"))
        )
    {
      System.out.println("-----------------------------------------------------------");
      System.out.println("Following arguments can be used:");
      System.out.println(" ");
      System.out.println("-l log_File_Path_and_Name : Defautl file are log.xml in the classes directory");
      System.out.println(" ");
      System.out.println("Example: java weldelor.sample.Main");
      System.out.println("Example: java weldelor.sample.Main -c config.xml");
      System.out.println("Example: java weldelor.sample.Main -c c:/temp/config.xml");
      System.out.println("-----------------------------------------------------------");
    }
    else 
    {
    //.............................................................

      String configFilePathAndName = "log.xml";
       boolean writeTrace = false;
      boolean exit = false;
      
      // See arguments
      for (int i = 0; i < args.length; i++)
      {
        // The value after -c replaces the default. A -c in last place has no value and is ignored,
        // and with several -c options the last one wins. "?" or "help" shows the help text only
        // when it is the sole argument.
        if (args[i].equalsIgnoreCase("-c"))
        {
          if (i+1<args.length)
          {
            configFilePathAndName = args[i+1];
          }
        } // end of if

        if (args[i].equalsIgnoreCase("-t"))
          {
            if (i+1<args.length)
            {
            }
          } // end of if
      } // end for
      
      //.............................................................

      if (exit)
      {
      }
      else
      {
        // create Main object
        Main main = new Main();

        // doInit
        main.doInit(configFilePathAndName, writeTrace);
      }
    }// end of else
    //.............................................................
}


  





///////////////////////////////////////////////////////////////////////////
  // Method information:
  // doInit
  //
  // Method explanation:
  // 
  // 1. create systemInfo object, write out system information and exit if not Windows
  // 2. create thread group and client timer
  // 3. read in configuration file (storage of e.g. directory names to be used in this application). 
  //    This include e.g. tracefile, language file etc
  // 4. create loggers
  // 5. load tracefile config
  // 6. load language (user interface) config
  // 7. create config check output
  // 8. create License HT, module data and timer storage
  // 9. create look and feel manager and config manager
  //
  ///////////////////////////////////////////////////////////////////////////
  
public void doInit(String configFilePathAndName, boolean writeTrace)
{
  // create systemInfo object, and write out system information
  System.out.println("C3Fire : get systeminfo");

  //.............................................................
  // Create System Info objects and parameters,
  // Does this java based machine support Win UI methods
  systemInfo = new SystemInfo();
  // The check below is a case-sensitive substring test on osName, so only names containing "Win"
  // pass.
  systemInfo.writeSystemInfo(System.out);
  
  //.................. 
  
  if (systemInfo.osName.indexOf("Win") == -1)
  {
    // exit ends the JVM with status 0, so nothing after this branch runs on other systems.
    System.out.println("");
    System.out.println("C3Fire : Not Windows based system");
    System.out.println("C3Fire : C3Fire can only be started in Windows based systems");
    System.out.println("");
    exit();
  }// end of if
  else
  {

  //.................. 

  //  create threadGroup
    clientThreadGroup = new ThreadGroup("Client");
    // The client timer and the timer storage below share this group and clientThreadGroupPriority.
    clientTimer = new ClientTimer(clientThreadGroup, clientThreadGroupPriority);

  //.............................................................
    // Read in configuration file (in xml) which say things about e.g.tracefile files, language files...

      ClientConfig clientConfig = new ClientConfig();
      clientConfig.setInfoLogTextRubric("Config");

      try
      {
        // The path is passed for both parameters. On failure configHT is left empty, so every later
        // file-name lookup in doInit finds no name.
        configHT = clientConfig.parseFile(configFilePathAndName , configFilePathAndName);
      }// end of try
      catch ( Exception e )
      {
        e.printStackTrace();
        System.out.println("Error : Unable to load configuration !!!");   
        System.out.println("Error : configFilePathAndName ='"+configFilePathAndName +"'");   
        configHT = new Hashtable();
        System.out.println(clientConfig.getErrorLogText());
      }// end of catch
      
      System.out.println(clientConfig.getInfoLogText());
    //...................   

    // create loggers

    System.out.println("C3Fire : create loggers");

      // Constructed only for its side effect, and the instance is not kept. It runs before the two
      // loggers are fetched by name; Logger.getLogger returns the same logger for the same name
      // anywhere in the JVM.
      new Loggers();
      errorLog = Logger.getLogger("ErrorLog");
      infoLog = Logger.getLogger("InfoLog");

        // One Configuration object parses both the trace file and the UI file. The rubric is
        // switched between the two parses so their info text is labelled apart.
        Configuration configuration = new Configuration();
        configuration.setInfoLogTextRubric("Config TraceLog");

        try
        {
          configTraceHT = configuration.parseFile( (String)configHT.get("TraceLog_ConfigPathAndFileName"), (String)configHT.get("TraceLog_ConfigPathAndFileName"));
        }
        catch ( Exception e )
        {
          e.printStackTrace();
          System.out.println(configuration.getErrorLogText());
        }// end of catch

        // Logged even when parsing failed.
        infoLog.info(configuration.getInfoLogText());

  //.................. 
      
      configuration.setInfoLogTextRubric("Config UI");

      try
      {
        configUIHT = configuration.parseFile( (String)configHT.get("Language_ConfigPathAndFileName"), (String)configHT.get("Language_ConfigPathAndFileName"));
      }
      catch ( Exception e )
      {
        e.printStackTrace();
        errorLog.severe( "Error: unable to load userinterface configuration file '"+(String)configHT.get("Language_ConfigPathAndFileName")+"'" );      }// end of catch

  //.................. 

  createEnvironment();

  //.................. 
      
  // Create ConfigCheckOutput
  try
  {
    // Needs configUIHT from the step above and env.
    createConfigCheckOutput();
  }
  catch (Exception e)
  { 
    e.printStackTrace();
    System.out.println("Unable to create ConfigCheckOutput");
    
    
  }
     
  //.................. 
      
    licenseInfoHT= createLicenseHT();
    env.setLicenseInfoHT(licenseInfoHT);
    
  createModuleData();   


//  create timerStorage
  timerStorage = new TimerStorage();
  timerStorage.setThreadGroup(clientThreadGroup);
  timerStorage.setThreadPriority(clientThreadGroupPriority);
  timerStorage.setIsDaemon(true);
  env.setTimerStorage(timerStorage);
    
  //................................................

  lookAndFeelMgr = new LookAndFeelMgr();
  lookAndFeelMgr.systemObjects_SetEnv(env);
  lookAndFeelMgr.systemObjects_SetManagers(mgrs);
  // Runs before createConfigMgr, which builds the config frame and panels.
  lookAndFeelMgr.doInit();
  env.getUIEnv().setLookAndFeel(lookAndFeelMgr);
  
    createConfigMgr();
  
  }// end of else
  
}// end method doInit

  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // Exit
  //
  // Method explanation:
  // Terminates the application.
  //
  ///////////////////////////////////////////////////////////////////////////

  public void exit()
  {
    try
    {

    	// System.exit does not return. The catch is reached only if the exit itself throws, for
    	// example with a SecurityException.
    	System.exit(0);

  }// end of try
  catch ( Exception e )
  {
    e.printStackTrace();
    System.out.println("Exit Error");
  }// end of catch
}// end method exit


  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // loadLogFile
  //
  // return value:
  // vector of parsed session log events, or null on failure
  //
  ///////////////////////////////////////////////////////////////////////////

  private Vector loadLogFile(String configFilePathAndName, String sessionGroupIDName,int sessionGroupIDNr)
  {
    System.out.println("");
    System.out.println("Create event vector");
    System.out.println("");
    Vector eventVector = null;
    
          try 
          {
            SessionLogEventParser sessionLogEventParser = new SessionLogEventParser();
            
            sessionLogEventParser.setSessionGroupIDName(sessionGroupIDName);
            sessionLogEventParser.setSessionGroupIDNr(sessionGroupIDNr);
            sessionLogEventParser.sessionID = 0;
                      
            sessionLogEventParser.setInfoLogTextRubric("Session Log : " );

            // eventVector stays null when parsing throws, so callers must check the result before
            // use.
            eventVector = sessionLogEventParser.parseFile(configFilePathAndName, configFilePathAndName);            
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }// end of catch
      
    return (eventVector);
  }// end method loadLogFile 

  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // printEventVector
  //
  // Method explanation:
  // Prints the events of the vector to standard out.
  //
  ///////////////////////////////////////////////////////////////////////////


  private void printEventVector(Vector eventVector)
  {

    System.out.println("");
    System.out.println("Event Vector");
    System.out.println("--------------------------------------------------------------------------------");

      // eventVector must be non-null and hold only SessionLogEvent objects. Otherwise a
      // NullPointerException or ClassCastException is thrown.
      for (int i = 0; i < eventVector.size(); i++)
        {
          SessionLogEvent event = (SessionLogEvent)eventVector.elementAt(i);

          System.out.println(event.eventNr+" "+event.eventTimeSt+" "+event.eventType+" "+event.values);

        } // end loop
      System.out.println("--------------------------------------------------------------------------------");
    }// end method printEventVector


  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // setEnv
  // 
  // parameters:
  // tempEnv
  //
  // Method note:
  // Set the local env equal to referenced istance.
  //
  ///////////////////////////////////////////////////////////////////////////

  public void setEnv(Environment tempEnv) {
    env = tempEnv;
  }// End method setEnv

  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // setManagers
  // 
  // parameters:
  // tempMgrs
  //
  // Method note:
  // Set the local mgrs equal to referenced istance.
  //
  ///////////////////////////////////////////////////////////////////////////

  public void setManagers(Managers tempMgrs)
  {
    mgrs = tempMgrs;
  }// End method setManagers


  
    ///////////////////////////////////////////////////////////////////////////
    // Method information:
    // setCodeBase
    // 
    // parameters:
    // tempCodeBase
    //
    // Method note:
    // Set the local codeBase equal to referenced istance.
    ///////////////////////////////////////////////////////////////////////////

    public void setCodeBase(URL tempCodeBase)
    {
      codeBase = tempCodeBase;
    }// End method setCodeBase


  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // setLookAndFeelMgr
  // 
  // parameters:
  // tempLookAndFeelMgr
  //
  // Method note:
  // Set the local lookAndFeelMgr equal to referenced istance.
  //
  ///////////////////////////////////////////////////////////////////////////

  public void setLookAndFeelMgr(LookAndFeelMgr tempLookAndFeelMgr)
  {
    lookAndFeelMgr = tempLookAndFeelMgr;
  }// End method setLookAndFeelMgr


  private ModuleData moduleData = null;
    public void setModuleData(ModuleData tempModuleData)
    {
      moduleData = tempModuleData;
    }
    public ModuleData getModuleData()
    {
      return moduleData;
    }
  
    ///////////////////////////////////////////////////////////////////////////
    // Method information:
    // createModuleData
    //
    // Method explanation:
    // Create the module data and enable the used modules.
    //
    ///////////////////////////////////////////////////////////////////////////

  private void createModuleData()
  {
    moduleData = new ModuleData();
        
    moduleData.doInitUpdate();
          
          
    moduleData.setUseModuleFireBreak(true);
    moduleData.setUseModuleLogisticsWater(true);
     
    moduleData.setUseModuleUnitCommandDelay(true);    
  }// end of method createModuleData
  
  
  private Logger errorLog;
  private Logger infoLog;
  public ThreadGroup clientThreadGroup;
  public int clientThreadGroupPriority = 3;
  public int clientThreadSleepLenght = 20;
  private TimerStorage timerStorage;
  private ClientTimer clientTimer;
  public LookAndFeelMgr lookAndFeelMgr;
  
  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // getThreadNamesInThreadGroup :
  // Takes a reference to a threadGroup, fetches its active threads
  // and returns their names, with "Main" as element 0.
  //
  ///////////////////////////////////////////////////////////////////////////



  public String[] getThreadNamesInThreadGroup( ThreadGroup tempThreadGroup )
  {
    // activeCount is only an estimate. Threads started after it are dropped by enumerate once the
    // array is full.
    int numberOfThreads = tempThreadGroup.activeCount();

    Thread[] threadArray = new Thread[numberOfThreads];

    final boolean recurse = false;

    // recurse is false, so threads in subgroups are not listed. The returned count, not the array
    // length, sizes the result, so trailing empty slots are never read.
    int numberOfReferencedThreads = tempThreadGroup.enumerate(threadArray, recurse);

    String nameArray[] = new String[numberOfReferencedThreads+1];

    // Add main thread as elem 0

    nameArray[0] = "Main";

    // Element 0 is always "Main", whether or not such a thread is in the group. Two enumerated
    // threads A and B give {"Main", "A", "B"}.
    for (int i = 1; i < nameArray.length; i++)
    {
      nameArray[i] = threadArray[i-1].getName();
    } // for

    return nameArray;

  }// End getThreadNamesInThreadGroup



  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // traceLogAllThreadNamesInThreadGroup
  //
  ///////////////////////////////////////////////////////////////////////////

  private void traceLogAllThreadNamesInThreadGroup( ThreadGroup tempThreadGroup )
  {

    String nameArray[] = getThreadNamesInThreadGroup( tempThreadGroup );

    for (int i = 0; i < nameArray.length; i++)
    {
    }

  }// End traceLogAllThreadNamesInThreadGroup



  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // getNrOfThreadsInThreadGroup :
  // Returns the number of thread names in the threadGroup, including "Main".
  //
  ///////////////////////////////////////////////////////////////////////////



public int getNrOfThreadsInThreadGroup( ThreadGroup tempThreadGroup )
{
  // One more than the number of enumerated threads, so an empty group gives 1.
  int retNr = getThreadNamesInThreadGroup(tempThreadGroup).length;

  return retNr;

} // End getNrOfThreadsInThreadGroup




  public ClientTimer getClientTimer()
  {
    return clientTimer;
  }// End method getClientTimer

    ///////////////////////////////////////////////////////////////////////////
    // Method information:
    // createConfigCheckOutput
    //
    // Method explanation:
    // Create a local ConfigCheckOutput
    //
    ///////////////////////////////////////////////////////////////////////////

private void createConfigCheckOutput()
{
  configCheckOutput = new ConfigCheckOutput();
  configCheckOutput.setEnv(env);
  configCheckOutput.setCodeBase(codeBase);
  configCheckOutput.setConfigUIHT(configUIHT);
  
  // The text area is created here and handed to the check output, while Main keeps its own
  // reference to the same object.
  configCheckListScrollPanelViewport = new JTextArea();
  configCheckOutput.setConfigCheckListScrollPanelViewport(configCheckListScrollPanelViewport);
  
  configCheckOutput.doInit();

  env.setConfigCheckInterface(configCheckOutput);
}// end of method createConfigCheckOutput




private ConfigCheckOutput configCheckOutput;      
private JTextArea configCheckListScrollPanelViewport;

      
    ///////////////////////////////////////////////////////////////////////////
    // Method information:
    // setConfigMgr
    // 
    // parameters:
    // tempConfigMgr
    //
    // Method note:
    // Set the local configMgr equal to referenced istance.
    //
    ///////////////////////////////////////////////////////////////////////////

  private void setConfigMgr(ConfigMgr tempConfigMgr)
  {
      configMgr = tempConfigMgr;
    }// End method setConfigMgr


      
    ///////////////////////////////////////////////////////////////////////////
    // Method information:
    // createConfigMgr
    //
    // Method explanation:
    // Create and initialise the config manager.
    //
    ///////////////////////////////////////////////////////////////////////////

  public void createConfigMgr() 
  {
    try
    {
      configMgr = new ConfigMgr();
      configMgr.systemObjects_SetEnv(env);
      configMgr.systemObjects_SetManagers(mgrs);
      
      // A relative directory passed on to the menu panel and both sub managers. The icon path in
      // ConfigMgr.doInit is written out separately and does not follow it.
      configMgr.setPicDirectory("Image");
      
      configMgr.setClientThreadGroup(clientThreadGroup);
      configMgr.setLicenseInfoHT(licenseInfoHT);
      configMgr.setSystemInfo(systemInfo);
      configMgr.setConfigCheckInterface(configCheckOutput);                   
      configMgr.setModuleData(moduleData);
      configMgr.setConfigHT(configHT);
      configMgr.setMain(this);

      configMgr.doInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // errorLog is set in doInit, so calling this method before doInit leaves it null here.
      errorLog.warning("Error : "+e.toString());
    }   
    
} // end of method createConfigMgr

  private ConfigMgr configMgr;      

  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // createEnvironment
  //
  // Method explanation:
  // Create the environment, the UI environment with its documents, foot panel, process panel and
  // process frame, and the independent managers, the way the client builds them.
  //
  ///////////////////////////////////////////////////////////////////////////

  private void createEnvironment()
  {
    env = new Environment();
    env.setIsClient(true);
    env.doInit(errorLog, null, null);
    env.setCloudServerData(new CloudServerData());
    env.setClientData(new ClientData());

    // Without a code base set by the caller, images and files are found in the working directory.
    if (codeBase == null)
    {
      try { codeBase = new File("").getAbsoluteFile().toURI().toURL(); } catch (Exception e) { e.printStackTrace(); }
    }
    UIEnv uiEnv = new UIEnv();
    uiEnv.setCodeBase(codeBase);
    uiEnv.systemObjects_SetEnv(env);
    env.setUIEnv(uiEnv);
    uiEnv.setConfigUIHT(configUIHT);
    try
    {
      // The one language file holds the texts, the layout and the colours of the tool.
      Document uiDoc = env.getTools().xmlTool.getDocumentFromFile((String)configHT.get("Language_ConfigPathAndFileName"));
      uiEnv.setConfigLanguageXMLDoc(uiDoc);
      uiEnv.setConfigUIXMLDoc(uiDoc);
      uiEnv.setConfigColorXMLDoc(uiDoc);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorLog.severe("Error: unable to load language configuration file '"+(String)configHT.get("Language_ConfigPathAndFileName")+"'");
    }
    uiEnv.createMainFootPanel();
    uiEnv.createProcessPanel(env, uiEnv.getMainFootPanel());
    uiEnv.createProcessFrame(env, uiEnv.getMainFootPanel());
    uiEnv.doInit();

    mgrs = new Managers();
    mgrs.setEnv(env);
    mgrs.createAllIndependentMgrs(false);
  }// end method createEnvironment
  
/////////////////////////////////////////////////////////////////////////
// Application basic info 
////////////////////////////////////////////////////  
  private String licenseProduct = "C3Fire Session Config Tool";
    public String getLicenseProduct()
    {
      return licenseProduct;
    }
  private String licenseProductVersion = "1.0.1.b1";
    public String getLicenseProductVersion()
    {
      return licenseProductVersion;
    }
  private String logVersion = "3.1.1.2";
    public String getLogVersion()
    {
      return logVersion;
    }
  private String licenseID = ""; 
    public String getLicenseID()
    {
      return licenseID;
    }
/////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Method information:
    // createLicenseHT
    //
    // return value:
    // HT with license information
    //
    // Method explanation:
    // Create HT with license information
    //
    ///////////////////////////////////////////////////////////////////////////



    public Hashtable createLicenseHT()
    {
      Hashtable licenseHT = new Hashtable();

      // Product joins name and version with one space, e.g. "Tool" and "1.0" give "Tool 1.0".
      licenseHT.put("Product",licenseProduct+" "+licenseProductVersion);
      licenseHT.put("Version",licenseProductVersion);
      licenseHT.put("LogVersion",logVersion);
      // Stamped on every updated session configuration: the version the session server expects.
      licenseHT.put("SessionConfigVersion","4.0.1");
          
      licenseHT.put("OwnerName","Example Research Group");
      licenseHT.put("OwnerCompany-1","Example Department");
      licenseHT.put("OwnerCompany-2","Example University, Country");                          

      licenseHT.put("LicenseID","LICENSE_ID_PLACEHOLDER" );
          
      
      
      licenseHT.put("LicenseType","Research" );
      
      licenseHT.put("LicenseExperienceDate","2005-Jan-01" );

      licenseHT.put("LicenseVerificationCode","VERIFICATION_CODE_PLACEHOLDER" );
      licenseHT.put("LicenseVerificationURLActive", new Boolean(false) );
      
      // Also stores the table in licenseInfoHT, so a direct call replaces the field as well.
      licenseInfoHT = licenseHT;
      
      return licenseHT;
      
    }// end method createLicenseHT



}// end class Main
