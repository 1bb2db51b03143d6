/*
 * Boots and runs the client as a Thread. The constructor shows a splash window, and doInit walks
 * fixed startup states that build the environment, managers, configuration, loggers and UI,
 * skipping later states once startOK turns false. A direct session-server connection or one
 * through a cloud server is then chosen from the config or the gate panels. run() loops: it
 * sleeps, handles the exit flags, drains session messages into parseMessage, reads cloud messages,
 * and ticks system load and 2D. parseMessage lets the message manager try first, then routes by
 * receiver module or type. The volatile exit flags and cilentIsReseting coordinate shutdown and
 * the reset/restart cycle.
 */
package weldelor.client.client.client;

import weldelor.client.analysis.AnalysisMgr;
import weldelor.client.client.applet.Applet;
import weldelor.client.client.applet.Application;
import weldelor.client.client.applet.JApplet;
import weldelor.client.client.gate.GateMgr;
import weldelor.client.client.sequence.SequenceClientMgr;
import weldelor.client.client.ui.MainFrame;
import weldelor.client.cloud.CloudServerData;
import weldelor.client.cloud.CloudServerMgrClient;
import weldelor.client.config.ConfigMgr;
import weldelor.client.manager.ManagerMgr;
import weldelor.client.player.PlayerMgr;
import weldelor.client.replay.ReplayMgr;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.game.joar.StartMgr;
import weldelor.global.Configuration;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataConstants;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.license.Sla;
import weldelor.tools.logging.InfoLogFilter;
import weldelor.tools.logging.TraceLogV2Filter;
import weldelor.tools.logging.client.Loggers;
import weldelor.tools.module.ModuleData;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.net.client.Connection;
import weldelor.tools.net.message.Message;
import weldelor.tools.servers.webServerData.WebServerData;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.HashTools;
import weldelor.tools.tools.URLTools;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;

import org.w3c.dom.Element;

/**
 * <p>Description: Sets up the current client environment.</p>
 */
public class Client extends Thread
{
	/*
	**************************************************************************
	* Variables
	**************************************************************************
	 */
  private Integer startProcessStepNr = new Integer(1);

  /**
   * Main client configuration as key/value text pairs. loadClientConfig fills it, the auto-start
   * steps add and overwrite AutoStart_* keys, and nearly every later step reads from it. A lookup
   * of a missing key returns null, so callers that call string methods on the result depend on the
   * key being present.
   */
  private Hashtable configHT;
  private Hashtable configTraceHT;
  /**
   * Language configuration table parsed by loadUIConfigLanguage. It is handed to the UI
   * environment, gate, sequence, config-check and role managers, so those must be created after
   * the UI-config state.
   */
  private Hashtable configUIHT;
  /**
   * Replaced wholesale by parseMessageLicenseInfo on the run-loop thread and read when the main
   * frame and role managers are built; volatile makes a new table visible to threads other than
   * the one that wrote it.
   */
  public volatile Hashtable licenseInfoHT;

  // system info
  private SystemInfo systemInfo;

  // loggers
  private Logger errorLog;
  /**
   * Both loggers stay null until createLoggers runs in the create-loggers state; code that logs
   * through them relies on running after that state.
   */
  private Logger infoLog;

  // holders for system objects
  // given to all treads, ie datastorages
  private Environment env;
  /**
   * Manager storage shared with the session data, gate and role managers. createManagers replaces
   * it on each call, so restart gets a new instance, while objects that stored the earlier
   * reference are not updated here.
   */
  private Managers mgrs;
  /**
   * Created in createClientData after all configuration is loaded. It carries the root and files
   * paths, the graphic engine choice, the connection and the role flags (manager, player, map
   * config) that exit, parseMessage and the create methods branch on.
   */
  public ClientData clientData;
  /**
   * Replaced in restart, where the gate and sequence manager are handed the new one;
   * createManagers registers the manager storage into whichever instance is current.
   */
  private SessionData sessionData;
  
  

	/*
	**************************************************************************
	* Set
	**************************************************************************
	 */
  public void setEnv(Environment env)
  {
    this.env = env;
  }

	/*
	**************************************************************************
	* Create
	**************************************************************************
	 */
	/*
	 * Create Environment
	 */
  private void createEnvironment()
  {
    // First step of the startup chain. It passes errorLog, which is still null here because
    // loggers come later, and the splash window's content pane as the dialog parent, so the
    // constructor's createStartFrame must have built startFrame before doInit runs.
    env = new Environment();
    env.setIsClient(true);

    env.doInit(errorLog, null, (JPanel) startFrame.getContentPane());

    // The file and string tools are created here because later steps use env.getTools().fileTool
    // and stringTool before any other tool setup.
    env.getTools().createXmlTool(errorLog, null, (JPanel) startFrame.getContentPane());
    env.getTools().createFileTool();
    env.getTools().createStringTool();

    // An empty web server data holder is set now; its code base is filled only when
    // loadClientConfig calls createWebServerURL, and the config-document, schema and UI-config
    // paths are all built on that code base.
    env.setWebServerData(new WebServerData());
    env.setC3SystemType(c3SystemTypeSt);
  }

	/*
	 * Create Managers
	 */
  public void setManagers(Managers mgrs)
  {
    this.mgrs = mgrs;
  }

  public Managers getManagers()
  {
    return mgrs;
  }

  /**
   * Replaces the manager storage with a fresh instance tied to env and registers it in the current
   * session data, so createSessionData must run first.
   */
  private void createManagers()
  {
    env.processTextInsertTextAddSystemState("Create Manager Storage\n\r");
    mgrs = new Managers();
    mgrs.setEnv(env);

    sessionData.systemObjects_SetManagers(mgrs);
  }

  /**
   * Shared by the first start and restart: new storage, then its independent managers, then the
   * cloud server client, which comes last because it is registered into the new storage at the end
   * of its creation.
   */
  private void createAllIndependentManagers()
  {
    createManagers();

    mgrs.createAllIndependentMgrs(false);
    createCloudServerMgr();
  }

  /**
   * Derives the client root and files paths from the working directory and stores the graphic
   * engine choice. Example: a working directory of /opt/app/Files/Root loses its last 11
   * characters to give the root /opt/app, and the files path becomes /opt/app/Files/Root again; a
   * directory without that ending is used as the root unchanged and gets /Files/Root appended.
   */
  private void createClientData()
  {
    env.processTextInsertTextAddSystemState("Create Client Data\n\r\n\r");
    clientData = new ClientData();

    // set client files
    try
    {
      // set current path
      String rootPathOrginal = env.getTools().fileTool.getCurrentAbsolutePath();
      env.processTextInsertTextAddSystemState("Client root path orginal = '" + rootPathOrginal + "'\n\r");

      // remove the Files/Root end
      if (rootPathOrginal.endsWith("/Files/ROOT") || rootPathOrginal.endsWith("\\Files\\ROOT") || rootPathOrginal.endsWith("/Files/Root") || rootPathOrginal.endsWith("\\Files\\Root"))
      {
        // 11 is the length of the /Files/Root ending in each of the four checked spellings, so
        // exactly that suffix is removed.
        rootPathOrginal = rootPathOrginal.substring(0, rootPathOrginal.length() - 11);
      }

      // Separators are normalised only after the suffix test, which is why both slash styles are
      // checked above.
      rootPathOrginal = env.getTools().fileTool.setJavaFileSeparators(rootPathOrginal);

      env.processTextInsertTextAddSystemState("Client root path fixed = '" + rootPathOrginal + "'\n\r");

      clientData.setClientRootPath(rootPathOrginal);

      String filesPath = env.getTools().fileTool.setJavaFileSeparators(rootPathOrginal + "/Files/Root");

      env.processTextInsertTextAddSystemState("Client files path = '" + filesPath + "'\n\r");

      clientData.setClientFilesPath(filesPath);

      // The client data is attached to env before the graphic engine is parsed, so the path values
      // are in place even when that parse throws.
      env.setClientData(clientData);

      // Set UI Graphic Engine
      String graphicTypeSt = "";
      // A missing UserInterface_GraphicEngine key yields null, and the equalsIgnoreCase call below
      // then throws into the catch, leaving the engine unset rather than defaulted to 1.
      graphicTypeSt = (String) configHT.get("UserInterface_GraphicEngine");

      // Indexes 1 to 3 of the constant text table map straight to engine numbers 1 to 3, compared
      // without regard to case; index 0 is never matched.
      if (graphicTypeSt.equalsIgnoreCase(ClientDataConstants.GRAPHIC_ENGINE_TEXT[1]))
      {
        clientData.setGraphicEngine(1);
      }
      else if (graphicTypeSt.equalsIgnoreCase(ClientDataConstants.GRAPHIC_ENGINE_TEXT[2]))
      {
        clientData.setGraphicEngine(2);
      }
      else if (graphicTypeSt.equalsIgnoreCase(ClientDataConstants.GRAPHIC_ENGINE_TEXT[3]))
      {
        clientData.setGraphicEngine(3);
      }
      else
      {
        // Any other text falls back to engine 1 and prints a message, but startup goes on.
        clientData.setGraphicEngine(1);
        System.out.println("Parse Client Config UserInterface_GraphicEngine ERROR");
      }
    }
    catch (Exception e)
    {
      // Only printed; startOK is not touched, so the following states still run.
      System.out.println("Parse Client Config UserInterface_GraphicEngine ERROR" + " - " + e);
    }
  }

	/*
	 * Create Client type
	 */
  private Applet applet;
  /**
   * Which holder is set decides how exit ends the program: System.exit for an application,
   * otherwise the applet or JApplet exit call, checked in that order.
   */
  private JApplet jApplet;
  private Application application;

  public void setApplet(Applet applet)
  {
    this.applet = applet;
  }

  public void setJApplet(JApplet jApplet)
  {
    this.jApplet = jApplet;
  }

  public void setApplication(Application application)
  {
    this.application = application;
  }

  /**
   * Set by the launcher. Together with urlParameterDefined it makes loadClientConfig read the
   * config from a local file, and exit uses it to call System.exit.
   */
  public boolean isApplication = false;

  public void setIsApplication(boolean isApplication)
  {
    this.isApplication = isApplication;
  }
  public String serverName = "";
  /**
   * Server number last taken from a welcome message or from the server info file.
   * waitUntilNewServerStarted compares fresh readings of it against the snapshot kept in
   * serverIDNrCurrent.
   */
  private Integer serverIDNr = new Integer(0);
  /**
   * Single slot for the current session-server connection. createConnection, isSessionSeverRunning
   * and resetServer_ConnecToServer each overwrite it, so a liveness probe replaces whatever
   * connection was stored before.
   */
  private Connection connection;
  /**
   * Starts as whatever the launcher passed, may be replaced by an http URL built from
   * Connection_IPNrLan, and ends as the web server URL set in loadClientConfig; session objects,
   * replay and server info paths are built on it afterwards.
   */
  private URL codeBase;
  /**
   * Relative name of the client config, resolved against the working directory, the launcher code
   * base or the web server URL depending on which route loadClientConfig takes.
   */
  private String configXMLFileURL;
  private String configDTDFileURL;

  public void setCodeBase(URL codeBase)
  {
    this.codeBase = codeBase;
    // Before doInit (applet, URL=) createUIEnv passes the stored code base on.
    if (env != null && env.getUIEnv() != null)
    {
      env.getUIEnv().setCodeBase(codeBase);
    }
  }

  /**
   * Builds the web server base URL from the configured IP, port and path, each joined with '/' as
   * separator, and stores it in the web server data. On a malformed result the error is printed
   * and the web server code base keeps its previous value.
   */
  private void createWebServerURL(String ipNrSt, String port, String path)
  {
    FileTools fileTools = new FileTools();

    String httpSt = fileTools.appendPathAndName("", ipNrSt, '/');
    
    // The scheme text carries only one slash, so the joined IP text must supply the leading
    // separator for the result to read as an http URL with a host.
    String serverInfoFilePathAndName = "http:/" + httpSt + ":" + port;

    serverInfoFilePathAndName = fileTools.appendPathAndName(serverInfoFilePathAndName, path, '/');
    serverInfoFilePathAndName = fileTools.appendPathAndName(serverInfoFilePathAndName, "", '/');

    try
    {
      env.getWebServerData().setCodeBase(new URL(serverInfoFilePathAndName));

      // A null code base after setting is turned into an exception so it reaches the same error
      // output as a malformed URL.
      if (env.getWebServerData().getCodeBase() == null)
      {
        throw new Exception();
      }
    }
    catch (Exception e)
    {
      // Failure is only printed; the caller continues, and later steps build their URLs on
      // whatever code base is stored.
      e.printStackTrace();
      System.out.print("Error : unable to create WebServerURL IPNr ='" + ipNrSt + "', port ='" + port + "', path='" + path + "'\r\n");
      System.out.print("Error : unable to create WebServerURL url ='" + serverInfoFilePathAndName + "'\r\n");
    }
  }

  public void setConfigXMLFileURL(String configXMLFileURL)
  {
    this.configXMLFileURL = configXMLFileURL;
  }

  public void setConfigDTDFileURL(String configDTDFileURL)
  {
    this.configDTDFileURL = configDTDFileURL;
  }

  // Module
  private ModuleData moduleData = null;
  // 2D
  private UI2DMgr ui2DMgr;

  public void setModuleData(ModuleData moduleData)
  {
    this.moduleData = moduleData;
  }

  public ModuleData getModuleData()
  {
    return moduleData;
  }

  public UI2DMgr getUI2DMgr()
  {
    return ui2DMgr;
  }

  public void setUI2DMgr(UI2DMgr ui2DMgr)
  {
    this.ui2DMgr = ui2DMgr;
  }

  // Licence
  private String licenseText = "";
  /**
   * File name looked up by loadLicense through a Server folder given relative to the client root.
   */
  private String licenseFileName = "C3Fire.license";
  private Hashtable licenseHT;
  private String logVersion = "4.0.1";
  private String licenseID = "";
  public String licenseProduct = "C3Fire";
  public String licenseProductVersionCloud = "1.0.1.1";
  /**
   * loadLicense copies the cloud version into this field again before each license check.
   */
  public String licenseProductVersion = licenseProductVersionCloud;
  private ModuleInfoStorage moduleInfoStorage = null;
  private Sla serverLicenseApproval;
  /**
   * Thread group for the client's helper threads: the client timer, timer storage and every
   * session connection are placed in it with clientThreadGroupPriority. It is null until the
   * system-start state creates threads and timers.
   */
  public ThreadGroup clientThreadGroup;

  public void setModuleInfoStorage(ModuleInfoStorage moduleInfoStorage)
  {
    this.moduleInfoStorage = moduleInfoStorage;
  }

  public ModuleInfoStorage getModuleInfoStorage()
  {
    return moduleInfoStorage;
  }

  public void setServerLicenseApproval(Sla serverLicenseApproval)
  {
    this.serverLicenseApproval = serverLicenseApproval;
  }

  public Sla getServerLicenseApproval()
  {
    return serverLicenseApproval;
  }

  /*
   * Load License
   */
  private void loadLicense()
  {
    // Sets up the license approval object with product, version, log version and ID, then reads
    // the license file into licenseHT and shares it through env. Any exception is swallowed, so a
    // failed read leaves licenseHT as it was and the later module checks decide the outcome.
    try
    {
      env.processTextInsertTextAddSystemState("Load License Information\n\r");

      licenseText = "";

      licenseProduct = licenseProduct;

      licenseProductVersion = licenseProductVersionCloud;

      serverLicenseApproval = new Sla();

      serverLicenseApproval.setLicenseProduct(licenseProduct);
      serverLicenseApproval.setLicenseProductVersion(licenseProductVersion);
      serverLicenseApproval.setLogVersion(logVersion);
      serverLicenseApproval.setLicenseID(licenseID);

      // Reads the root path from the client data, so createClientData must already have run; the
      // /Files/Root trimming is applied again, but only the mixed-case spelling is checked here.
      String rootPathOrginal = env.getClientData().getClientRootPath();

      // remove the Files/Root end
      if (rootPathOrginal.endsWith("/Files/Root") || rootPathOrginal.endsWith("\\Files\\Root"))
      {
        rootPathOrginal = rootPathOrginal.substring(0, rootPathOrginal.length() - 11);
      }

      rootPathOrginal = env.getTools().fileTool.setJavaFileSeparators(rootPathOrginal);

      clientData.setClientRootPath(rootPathOrginal);

      env.processTextInsertTextAddSystemState("Client root path fixed = '" + env.getClientData().getClientRootPath() + "'\n\r");

      // The relative part ../Server/ plus the license file name is resolved against the client
      // root by the file tool.
      String pathAndName = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientRootPath(), "../Server/" + licenseFileName, null);

      // The resulting table is stored both in licenseHT, for createModuleInfo, and in env.
      licenseHT = serverLicenseApproval.createLicenseHT(null, pathAndName, licenseProduct, true);

      env.setLicenseInfoHT(licenseHT);
    }
    catch (Exception e)
    {
    }
  }

	/*
	 * Create Module information
	 */
  private void createModuleInfo()
  {
    // Needs licenseHT and serverLicenseApproval from loadLicense, so the two must run in that
    // order. Module data is initialised from the license table and system info, the module infos
    // are built against the approval object, and the license test text is appended to licenseText.
    env.processTextInsertTextAddSystemState("Create License and Module Infonforamtion\n\r");
    moduleData = new ModuleData();
    moduleData.setLicenseInfoHT(licenseHT);
    moduleData.setSystemInfo(systemInfo);
    moduleData.doInit();

    moduleInfoStorage = new ModuleInfoStorage();
    moduleInfoStorage.setModuleData(moduleData);

    moduleInfoStorage.createModuleInfos(serverLicenseApproval);

    licenseText = licenseText + moduleData.testModuleLicenses();
  }

	/*
	 * Create Threads
	 */
  // priorty
  public int clientThreadGroupPriority = 3;
  /**
   * Both values are passed to the client timer, timer storage and every connection. The run loop
   * sleeps clientThreadSleepLenght milliseconds, 20 by default, between cycles, so it runs at most
   * about 50 cycles a second.
   */
  public int clientThreadSleepLenght = 20;
  private TimerStorage timerStorage;
  private ClientTimer clientTimer;

  /**
   * Returns a name list whose slot 0 is always the label Main, followed by the names of the
   * threads found directly in the group. Example: a group with two threads A and B gives {Main, A,
   * B}, length 3.
   */
  public String[] getThreadNamesInThreadGroup(ThreadGroup threadGroup)
  {
    // Get all threads
    int n = threadGroup.activeCount();
    Thread[] threadArray = new Thread[n];
    // Enumeration is non-recursive, so threads in subgroups are not listed. The array is sized
    // from activeCount, which is an estimate, so the count returned by enumerate is what the copy
    // below relies on.
    int count = threadGroup.enumerate(threadArray, false);

    // copy the array, first entry is the main thread
    count = count + 1;
    String[] nameArray = new String[count];

    nameArray[0] = "Main";

    // Slot i takes thread i-1 because slot 0 is reserved for the label.
    for (int i = 1; i < count; i++)
    {
      nameArray[i] = threadArray[i - 1].getName();
    }

    return nameArray;
  }

  @SuppressWarnings("unused")
private void traceLogAllThreadNamesInThreadGroup(ThreadGroup threadGroup)
  {
    String[] names = getThreadNamesInThreadGroup(threadGroup);

    for (int i = 0; i < names.length; i++)
    {
    }
  }

  /**
   * Counts the label slot too, so a group with no threads still reports 1.
   */
  public int getNrOfThreadsInThreadGroup(ThreadGroup threadGroup)
  {
    return getThreadNamesInThreadGroup(threadGroup).length;
  }

	/*
	 * System Info
	 */
  private String getMemoryInfo()
  {
    // Requests garbage collection, finalization and collection again before sampling, so the used
    // figure reflects memory after a cleanup; used is total minus free. Example: total 256 MB and
    // free 100 MB report 156 MB used.
    Runtime.getRuntime().gc();
    Runtime.getRuntime().runFinalization();
    Runtime.getRuntime().gc();

    long totalMemory = Runtime.getRuntime().totalMemory();
    long freeMemory = Runtime.getRuntime().freeMemory();

    return
            "\n\rMemory used  = " + SystemInfo.formatMemorySt(totalMemory - freeMemory) + " byte" +
            "\n\rMemory free  = " + SystemInfo.formatMemorySt(freeMemory) + " byte" +
            "\n\rMemory total = " + SystemInfo.formatMemorySt(totalMemory) +
            " byte\n\rMemory max   = " + SystemInfo.formatMemorySt(Runtime.getRuntime().maxMemory()) + " byte\n\r\n\r";
  }

  @SuppressWarnings("unused")
private String getThreadInfo()
  {
    return "\n\rThread Nr of client threads = " + getNrOfThreadsInThreadGroup(clientThreadGroup) + "\n\r" + getAllThreadNamesInThreadGroup(clientThreadGroup) + "\n\r";
  }

  private String getAllThreadNamesInThreadGroup(ThreadGroup threadGroup)
  {
    String st = "";
    String[] names = getThreadNamesInThreadGroup(threadGroup);

    for (int i = 0; i < names.length; i++)
    {
      st = st + "Thread group " + threadGroup.getName() + ", thread Name " + (i + 1) + " = '" + names[i] + "'\n\r";
    }

    return st;
  }

  /*
	**************************************************************************
	* Get
	**************************************************************************
   */
  public ClientTimer getClientTimer()
  {
    return clientTimer;
  }

	/*
	**************************************************************************
	* Set Variables
	**************************************************************************
   */
  public boolean urlParameterDefined = false;

	/*
	**************************************************************************
	* Construction
	**************************************************************************
   */
  private boolean startOK = true;
  /**
   * Defaults apply only when the constructor receives null. The value picks the splash layout, the
   * schema file names and the special startup path in doInit.
   */
  String c3SystemTypeSt = "ForestFire";
  String developerSt = "";
	/**
   * Constructor
   */
  public Client(String c3SystemTypeSt, String developerSt)
  {
    // Stores the non-null arguments and shows the splash window at once, before any configuration,
    // so createEnvironment and the config loaders can use its content pane as a dialog parent.
    if (c3SystemTypeSt != null)
    {
      this.c3SystemTypeSt = c3SystemTypeSt;
    }

    if (developerSt != null)
    {
      this.developerSt = developerSt;
    }

    System.out.println("****************************************************************************");
    System.out.println("System Type = " + c3SystemTypeSt);
    System.out.println("sax.driver =  " + System.getProperty("org.xml.sax.driver"));
    System.out.println("****************************************************************************");

    createStartFrame(this.c3SystemTypeSt);
  }

  /**
   * Config objects kept between states: loadClientConfig creates clientConfig, the system-config
   * state creates configuration, and createLoggers fills loggers, which the create-UI state later
   * attaches to the main panel.
   */
  private ClientConfig clientConfig = null;
  private Configuration configuration = null;
  private Loggers loggers = null;

  /**
   * Runs the startup states in a fixed order, each after the previous one has set up what it
   * needs, and skips each later state once startOK is false; the system-start state always runs.
   * Any exception stops the chain and is only printed.
   */
  public void doInit()
  {
    try
    {
      // One system type and developer pair bypasses the whole chain: the splash is closed and a
      // separate start manager takes over, so none of the environment, managers or client thread
      // are set up here.
      if (c3SystemTypeSt.equalsIgnoreCase("Game") && developerSt.equalsIgnoreCase("Vesk"))
      {
        System.out.println("*******************");
        System.out.println("*** C3Game Vesk ***");
        System.out.println("*******************");

        if (startFrame != null)
        {
          startFrame.setVisible(false);
          startFrame.dispose();
		  startFrame = null;
        }

        new StartMgr();
      }
      else
      {
        // Reset to true so a repeated call starts with a clean flag; each later state either
        // assigns it or ANDs into it.
        startOK = true;

        // Create Environment Container
        // Create Manager Storage
        // Create System Information
        // Create Threads and Timers
        doSystemState_SystemStart();

        // Load the client configuration
        if (startOK)
        {
          // Config loading must follow system start, because it writes into the cloud server data
          // and web server data created there.
          doSystemState_LoadSystemConfig();
        }

        // Create Loggers and Auto Start values
        if (startOK)
        {
          doSystemState_CreateLoggers();
        }

        // Load UI Configuration
        if (startOK)
        {
          doSystemState_LoadUIConfig();
        }

        // Init After All System Config Loaded
        if (startOK)
        {
          doSystemState_InitAfterAllSystemConfigLoaded();
        }

        // Create UI
        if (startOK)
        {
          doSystemState_CreateUI();
        }


        // Init after UI Created
        if (startOK)
        {
          doSystemState_InitAfterUICreated();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }


  /*
   * License test
   */
  public boolean doSystemState_TestLicenseUseCloudServerManagerLogin()
  {
    // Check License
    loadLicense();

    // Create Module Info
    createModuleInfo();

    // Loads the license, builds module info and appends the per-module text before printing it.
    // The return value tells only whether the cloud server module is licensed; an expired system
    // license separately clears startOK and shows an error dialog.
    licenseText = licenseText + moduleData.createLicenseText(serverLicenseApproval);

    env.processTextInsertText("\n\r" + licenseText + "\n\r");

    // The dialog uses startFrame as its owner, which is null once deleteStartFrame has run;
    // JOptionPane then falls back to a default frame.
    if (!moduleData.isSystemLicencesOk())
    {
      startOK = false;

     JOptionPane.showMessageDialog(startFrame, "The system license has expired!", "Error", JOptionPane.ERROR_MESSAGE);
    }

    if(!moduleData.moduleCloudServerLicensed)
    {
      return false;
    }

    return true;
  }

  /*
   * Use Cloud Server - Connect to Cloud Server
   */
  public void doSystemState_ConnectToCloudServer()
  {
    // Delegates with the config table and the thread settings, so the cloud connection runs in the
    // same group, priority and sleep length as the session connections; on success the cloud
    // server data holds that connection, which run() checks.
    mgrs.getCloudServerMgrClient().doSystemState_ConnectToCloudServer(configHT, clientThreadGroup, clientThreadGroupPriority, clientThreadSleepLenght);
  }

  /*
   * Use Cloud Server - After Connected to Cloud Server
   */
  public void doInitWhenUseCloudServerSelected()
  {
    // Parses the cloud part of the config and starts this thread; run then shows the cloud
    // connecting panel and connects, so the cloud connection is made on the client thread rather
    // than the caller's.
    mgrs.getCloudServerMgrClient().cloudServer_ParseConfig(configHT);

    // start
    try
    {
      // A Thread can be started only once; a second call throws IllegalThreadStateException, which
      // is caught and printed here.
      start();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }


  /*
   * Do not use Cloud Server
   */
  public void doInitAfterSelectNotToUseCloudServer()
  {
    // Direct path: marks the cloud as unused, still parses the cloud config block, then opens a
    // LAN connection whose address and port createConnection reads from the cloud server data. The
    // thread starts only when open succeeds; otherwise the error panel is shown and no client
    // thread runs.
    env.getCloudServerData().setUseCloudSerever(false);

    mgrs.getCloudServerMgrClient().cloudServer_ParseConfig(configHT);

    // Select Connection Type - Manager
    gateMgr.openShowConnectingToSessionServerPanel();
    createConnection(true);
    mgrs.getMessageMgr().setConnection(connection);

    // Unlike doInitWhenUseCloudServerSelected, start() here is outside a try, so reaching this
    // path after the thread already runs throws to the caller.
    if (connection.open())
    {
      // connected
      gateMgr.openSelectUserTypePanel();
      start();
    }
    else
    {
      // Not Connected
      gateMgr.openShowConnectToSessionServerManagerErrorPanel(connection.getIPNr() + ":" + connection.getPort(), true);
    }
  }

  /*
   * Talk via session
   */
  public void doInitManagerReplayAfterCloudServerGateTalkUseCloudServer()
  {
    // Used after the cloud gate talk when the manager chose a replay. The in-LAN flag picks the
    // LAN or WAN session address from the cloud data, a connection is opened, and the gate stops
    // talking to the cloud before it sends the replay request.
    if (env.getCloudServerData().getC3fireServerInLan())
    {
      gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), true);
      createConnection(true);
    }
    else
    {
      gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), false);
      createConnection(false);
    }

    mgrs.getMessageMgr().setConnection(connection);

    if (connection.open())
    {
      // do
      env.getCloudServerData().setGateTalkingToCloudServer(false);

      // replayLastSelected sends the request without a session number; otherwise the session
      // number chosen in the gate, relpaySessionNrSt, is sent.
      if (gateMgr.replayLastSelected)
      {
        gateMgr.sendReplay();
      }
      else
      {
        gateMgr.sendReplay(gateMgr.relpaySessionNrSt);
      }
    }
    else
    {
      // Not Connected
      gateMgr.openShowConnectToSessionServerManagerErrorPanel(connection.getIPNr() + ":" + connection.getPort(), env.getCloudServerData().getC3fireServerInLan());
    }
  }

  /*
   * Talk via session
   */
  public void doInitManagerPlayAfterCloudServerGateTalkUseCloudServer()
  {
    // Same connection choice as the replay path, but on success the gate sends the manager login
    // instead of a replay request.
    if (env.getCloudServerData().getC3fireServerInLan())
    {
      gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), true);
      createConnection(true);
    }
    else
    {
      gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), false);
      createConnection(false);
    }

    mgrs.getMessageMgr().setConnection(connection);

    if (connection.open())
    {
      // do
      env.getCloudServerData().setGateTalkingToCloudServer(false);

      gateMgr.sendManagerLogin();
    }
    else
    {
      // Not Connected
      gateMgr.openShowConnectToSessionServerManagerErrorPanel(connection.getIPNr() + ":" + connection.getPort(), env.getCloudServerData().getC3fireServerInLan());

    }
  }

  /*
   * Talk via session
   */
  public void doInitPlayerAfterCloudServerGateTalkUseCloudServer()
  {
    // Player side after the cloud gate talk: decides between LAN, WAN, automatic detection or a
    // manual choice, then connects. Without auto start the flags stay at manual, so the player
    // gets the LAN/WAN selection panel.
    URLTools urlTool = env.getTools().urlTool;
    
    urlTool.getNetMask();
    urlTool = env.getTools().urlTool;
    String.valueOf(urlTool.getLocalAddress());

    // Default state is manual with nothing detected; the auto-start LanOrWan value, compared
    // without regard to case, switches it. Example: Wan sets only wanServerRunning, so only the
    // WAN connect below runs; any unrecognised text falls back to manual.
    boolean tryToDetect = false;
    boolean manual = true;
    boolean lanServerRunning = false;
    boolean wanServerRunning = false;

    // use auto config
    if (gateMgr.gateAutoConfigMgr.autoStart)
    {
      String lanOrWan = gateMgr.gateAutoConfigMgr.getLanOrWanValue();

      if (lanOrWan.equalsIgnoreCase("Lan"))
      {
        tryToDetect = false;
        manual = false;
        lanServerRunning = true;
        wanServerRunning = false;
      }
      else if (lanOrWan.equalsIgnoreCase("Wan"))
      {
        tryToDetect = false;
        manual = false;
        lanServerRunning = false;
        wanServerRunning = true;
      }
      else if (lanOrWan.equalsIgnoreCase("Manual"))
      {
        tryToDetect = false;
        manual = true;
        lanServerRunning = false;
        wanServerRunning = false;
      }
      else if (lanOrWan.equalsIgnoreCase("Auto"))
      {
        // Auto is the only mode that probes: it tests LAN first and WAN only when LAN does not
        // answer.
        tryToDetect = true;
        manual = false;
        lanServerRunning = false;
        wanServerRunning = false;
      }
      else
      {
        tryToDetect = false;
        manual = true;
        lanServerRunning = false;
        wanServerRunning = false;
      }
    }

    // test status to see what to do
    if (tryToDetect)
    {
      // test Lan
      env.processTextInsertText("Try to connect to server in Lan\n\r");
      gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), true);
      // The probe goes through isSessionSeverRunning, which replaces the connection field with a
      // probe connection; the real connection is built later by the connect helpers.
      lanServerRunning = isSessionSeverRunning(env.getCloudServerData().getSessionServer_IPNrStLan(), env.getCloudServerData().getSessionServer_PortLan());

      if (lanServerRunning)
      {
        // do nothing
      }
      else
      {
        // test Wan
        gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), false);
        // When both probes fail the combined error panel is shown, and since manual is false in
        // this mode nothing else runs.
        wanServerRunning = isSessionSeverRunning(env.getCloudServerData().getSessionServer_IPNrStWan(), env.getCloudServerData().getSessionServer_PortWan());

        if (!wanServerRunning)
        {
          // error no one selected
          gateMgr.openShowConnectToSessionServerPlayerErrorPanel(env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), true, true);
        }
      }
    }

    // At most one of the two running flags is true at this point, because the WAN probe runs only
    // after LAN failed and the fixed modes set only one, so at most one connect attempt follows.
    if (lanServerRunning)
    {
      if (!doInitPlayerAfterCloudServerGateTalkUseCloudServer_ConnectToLan())
      {
        gateMgr.openShowConnectToSessionServerPlayerErrorPanel(env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), " ", true, false);
      }
    }

    if (wanServerRunning)
    {
      if (!doInitPlayerAfterCloudServerGateTalkUseCloudServer_ConnectToWan())
      {
        gateMgr.openShowConnectToSessionServerPlayerErrorPanel(" ", env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), false, true);
      }
    }

    // Manual covers no auto start, an explicit Manual value and unrecognised values.
    if (manual)
    {
      gateMgr.openSelectLanOrWanPlayerPanel();
    }
  }

  /**
   * Opens a LAN connection and, only on success, stops the gate's cloud talk, gives the message
   * manager the connection and sends the player login. When open fails it shows the error panel
   * and returns false.
   */
  public boolean doInitPlayerAfterCloudServerGateTalkUseCloudServer_ConnectToLan()
  {
    gateMgr.openShowConnectingToSessionServerInfoPanel("", "", env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), true);
    createConnection(true);

    if (connection.open())
    {
      // do
      env.getCloudServerData().setGateTalkingToCloudServer(false);

      // The message manager is set again after open; createConnection already set it before open,
      // and both calls refer to the same new connection.
      mgrs.getMessageMgr().setConnection(connection);

      gateMgr.sendPlayerLogin();
      return true;
    }

    // Not Connected
    gateMgr.openShowConnectToSessionServerPlayerErrorPanel(env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), true, false);
    return false;
  }

  /**
   * Same as the LAN helper but for the WAN address, and without showing a connecting panel first.
   */
  public boolean doInitPlayerAfterCloudServerGateTalkUseCloudServer_ConnectToWan()
  {
    createConnection(false);

    if (connection.open())
    {
      // do
      env.getCloudServerData().setGateTalkingToCloudServer(false);

      mgrs.getMessageMgr().setConnection(connection);

      gateMgr.sendPlayerLogin();
      return true;
    }

    // Not Connected
    gateMgr.openShowConnectToSessionServerPlayerErrorPanel(env.getCloudServerData().getSessionServer_IPNrStLan() + "  :  " + env.getCloudServerData().getSessionServer_PortLan(), env.getCloudServerData().getSessionServer_IPNrStWan() + "  :  " + env.getCloudServerData().getSessionServer_PortWan(), false, true);
    return false;
  }

  /**
   * Builds a configured but unopened connection to the given address and asks it whether the
   * server answers. Any exception is logged and counts as not running. The probe object stays in
   * the connection field afterwards.
   */
  private boolean isSessionSeverRunning(String IPNrSt, int port)
  {

    try
    {
      connection = new Connection();
      connection.systemObjects_SetEnv(env);
      connection.systemObjects_SetManagers(mgrs);

      connection.setConfiguration(IPNrSt, port);
      connection.setConnectionThreadgroup(clientThreadGroup);
      connection.setConnectionThreadPriority(clientThreadGroupPriority);
      connection.setConnectionThreadSleepLenght(clientThreadSleepLenght);

      return connection.isServerAlive();

    }
    catch (Exception e)
    {
      errorLog.severe("Error: TestConnection " + e.toString());
    }

    return false;
  }



  /*
   ************************************************************************************
   * System State
   ************************************************************************************
   */
  /*
   * Create Environment Container
   * Create Manager Storage
   * Create System Information
   */
  private void doSystemState_SystemStart()
  {
    // Create Environment Container
    createEnvironment();

    env.getTraceLog().fine("Trace Log created");

    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_SYSTEM_START);

    env.processTextInsertText("************************\n\rC3Client Startup process\n\r************************\n\r\n\r");

    env.processTextInsertTextAddSystemState("Create Splash Window\n\r");

    env.processTextInsertTextAddSystemState("Create Environment Container\n\r");

    // needed for managers
    createCloudServerData();
    // Cloud server data and session data are created before the managers, because createManagers
    // registers the storage in the session data. At this first start the session data is
    // initialised while mgrs is still null.
    createSessionData();

    createAllIndependentManagers();

    // create System Information
    createSystemInfo();

    // create Threads
    createThreadAndTimers();

    // The UI environment takes the code base stored so far, here the launcher's value; setCodeBase
    // forwards the web server URL to it later.
    createUIEnv();

    // create UI Foot Level
    env.processTextInsertTextAddSystemState("Create UI Foot Panel\n\r");
    // The foot panel must exist before the process panel, which is placed into it, and before
    // createProcessFrame in the create-UI state.
    env.getUIEnv().createMainFootPanel();

    env.processTextInsertTextAddSystemState("Create UI Process Panel\n\r\n\r");
    env.getUIEnv().createProcessPanel(env, env.getUIEnv().getMainFootPanel());

  }


  /*
   * Load System Configuration (Client Config file)
   * - Load Client Configuration
   * - Create WebServerURL from Client Config File
   * - Load Client Config to the xml doc
   */
  private void doSystemState_LoadSystemConfig()
  {
    // Creates the shared Configuration parser before loading, because the UI-config and logger
    // states reuse it. The client config table comes from loadClientConfig, and the XML document
    // view of the same file from loadClientConfigXMLDoc, which needs the web server URL set by the
    // former.
    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_LOAD_CONFIGURATION);
    configuration = new Configuration();

    // Create Client Configuration
    clientConfig = loadClientConfig();
    loadClientConfigXMLDoc();
  }

  private void doSystemState_CreateLoggers()
  {
    // Loggers need configHT from the system-config state. The auto-start values are merged
    // afterwards because they write AutoStart_* keys into that table and report through the
    // process output.
    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_CREATE_LOGGERS);
    loggers = createLoggers(configuration);
    
    createAutoStartValues();
  }

  private void doSystemState_LoadUIConfig()
  {
    // Language files are loaded first, then layout, color and usage settings. Writing startOK =
    // step() && startOK calls each step even after an earlier failure, so every problem is
    // reported while the flag can only fall.
    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_LOAD_UI_CONFIG);

    // load UI config
    loadUIConfigLanguage(configuration);
    
    loadUIConfigLanguageV2();

    startOK = parseUIConfigLayout() && startOK;
    startOK = parseUIConfigColor() && startOK;

    startOK = parseUsageSettings() && startOK;
  }

  private void doSystemState_InitAfterAllSystemConfigLoaded()
  {
    // Client data is built only now because its graphic engine choice comes from configHT and its
    // paths from the file tool.
    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_INIT_AFTER_ALL_C3_CLIENT_CONFIG_LOADED);

    createClientData();
  }

  private void doSystemState_CreateUI()
  {
    // Order matters here. The process frame must exist before the look and feel, which updates it.
    // The config check output must exist before the managers are told it is ready. The splash is
    // deleted only after all loaders that parent dialogs on it have finished.
    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_CREATING_UI);


    // Create process frame
    env.processTextInsertTextAddSystemState("Create Process Panel and Frame\n\r");
    env.getUIEnv().createProcessFrame(env, env.getUIEnv().getMainFootPanel());
    env.getUIEnv().getProcessPanel().updateLayout();

    // update UI
    env.getUIEnv().doInit();

    env.getUIEnv().getProcessOutput().insertText(processOutputProcessStartSt, ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);

    createLookAndFeelMgr();

    createConfigCheckOutput();
    mgrs.setConfigCheckOutput(configCheckOutput);

    // Parse system load and create system load data
    mgrs.parseSystemLoadDataConfigurationClient(configHT, configCheckOutput);

    mgrs.updateAllMgrsWhenConfigCheckOutputReady(configCheckOutput);


    deleteStartFrame();

    // At first start no session connection has been created yet, so the message manager receives
    // the current connection field, which is null; createConnection hands it the real one later.
    mgrs.getMessageMgr().setConnection(connection);


    // Loggers are given the main panel created by the UI environment's doInit above.
    loggers.setPanel(env.getUIEnv().getMainPanel());

    mgrs.updateAllMgrsAfterCreateUI(configCheckOutput);
  }


  private void doSystemState_InitAfterUICreated()
  {
    // The gate manager is created before the main frame because openMainFrame passes the frame to
    // it. The connection mode then follows this table: cloud inactive in the config goes straight
    // to the direct path; cloud active with auto start and TRUE or FALSE picks that path; Manual,
    // any other value, or no auto start shows the selection panel.
    env.setClientSystemState(env.CLIENT_SYSTEM_STATE_INIT_AFTER_UI_CREATED);

    // create Gatemanager
    createGateMgr();

    // Thread and memory details are written before the frame opens; this needs systemInfo and the
    // thread group from the system-start state.
    writeSystemState();
    openMainFrame();

    // Select Connection Type
    if (env.getCloudServerData().getActiveInConfigFile())// CloudServerSelect
    {
      if (gateMgr.gateAutoConfigMgr.autoStart)
      {
        String useCloudServer = gateMgr.gateAutoConfigMgr.getUseCloudServerValue();

        if (useCloudServer.equalsIgnoreCase("Manual"))
        {
          gateMgr.openSelectUseCloudServerPanel();
        }
        else if (useCloudServer.equalsIgnoreCase("TRUE"))
        {
          // select yes
          env.getCloudServerData().setUseCloudSerever(true);
          doInitWhenUseCloudServerSelected();
        }
        else if (useCloudServer.equalsIgnoreCase("FALSE"))
        {
          // select no
          env.getCloudServerData().setUseCloudSerever(false);
          doInitAfterSelectNotToUseCloudServer();
        }
        else // default
        {
          gateMgr.openSelectUseCloudServerPanel();
        }
      }
      else // not auto start
      {
        gateMgr.openSelectUseCloudServerPanel();
      }
    }
    else // not use cloud Server
    {
      // same as selecting "No" on cloud server yes/no
      doInitAfterSelectNotToUseCloudServer();
    }

  }


	/*
	**************************************************************************
	* Create
	**************************************************************************
   */

  private void createAutoStartValues()
  {
    // Merges auto-start settings in rising priority: launcher parameters override the config file,
    // query-string pairs override both, and only then are missing keys defaulted. Example: config
    // Role A, parameter Role B and query Role C end as C; with none of them set, AutoStart_Role
    // becomes an empty string.
    env.processTextInsertTextAddSystemState("Create Auto Start Values\n\r");
    env.processTextInsertText("\n\r-----------------\n\rAuto Start Values\n\r-----------------\n\r");

    // Auto Start parameters
    insertParameterValuesInConfigurationHashTable();
    
    // Auto Start query
    setQueryVaues();
    
    // Set values for the one that are null or not defied
    setDefaultAutoStartFieldsForTheNotDefined();
    
    // System info
    env.processTextInsertText(getAutoStartValues());
  }
  
  /**
   * Loads the language table named by Language_ConfigPathAndFileName. With the cloud inactive the
   * file is fetched from the code base plus that name first, and a fetch failure shows the file
   * error dialog before parsing is tried; with the cloud active the bare name is parsed as a local
   * file. A parse failure logs and clears startOK.
   */
  private void loadUIConfigLanguage(Configuration configuration)
  {
    env.processTextInsertTextAddSystemState("load UI Config Language V1\n\r");
    
    // String concatenation turns a null code base or key into the text null, which then becomes
    // part of the URL given to fixURLString.
    String xmlUrl = "" + codeBase + (String) configHT.get("Language_ConfigPathAndFileName");
    String xmlFile = "" + (String) configHT.get("Language_ConfigPathAndFileName");
    xmlUrl = env.getTools().urlTool.fixURLString(xmlUrl);

    String xmlSt = "";

    env.processTextInsertText("\n\rLaguage Configuration File = '" + xmlUrl + "'\n\r");

    // Only the network route fetches the file ahead of parsing; with the cloud active, a missing
    // file is reported by the parse below.
    if (!env.getCloudServerData().getActiveInConfigFile())
    {
      try
      {
        xmlSt = new String(env.getTools().urlTool.loadFile(xmlUrl, startOK));

      }
      catch (Exception e)
      {
        // A temporary panel is added to the splash only to parent the error dialog and is removed
        // right after.
        JPanel tempPanel = new JPanel();
        startFrame.add(tempPanel);
        
        String messagePre = "Load Language Config values";
        String messagePost = "See http://www.config-help.example/config/LanguageConfig.html";
        
        env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "C3FireClientLanguageConfig", xmlUrl, "C3FireClientLanguageConfigShema", "", errorLog, env.getUIEnv(), tempPanel);
        
        startFrame.remove(tempPanel);
      }

    }

    // for errors writen to the process panel
    configuration.setInfoLogTextRubric("Config UI");

    try
    {
      if (env.getCloudServerData().getActiveInConfigFile())
      {
        configUIHT = configuration.parseFile(xmlFile, xmlFile);
      }
      else
      {
        configUIHT = configuration.parseURL(xmlUrl, xmlUrl);
      }
      env.getUIEnv().setConfigUIHT(configUIHT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorLog.severe("Error: unable to load userinterface configuration file '" + (String) configHT.get("Language_ConfigPathAndFileName") + "'\n\r");
      // Clearing startOK makes doInit skip every later state.
      startOK = false;
    }
  }


  // the start screens
  private void createGateMgr()
  {
    // Wires the gate with env, managers, session data, module data, code base, config tables and
    // config check output, all from earlier states. The sequence manager is created after the gate
    // field is assigned, because it is given gateMgr, and before the gate's doInit, which receives
    // it.
    env.processTextInsertTextAddSystemState("Create Gate Manager\n\r");

    gateMgr = new GateMgr();
    gateMgr.systemObjects_SetEnv(env);
    gateMgr.systemObjects_SetManagers(mgrs);
    gateMgr.systemObjects_SetSessionData(sessionData);

    gateMgr.setModuleData(moduleData);
    gateMgr.setCodeBase(codeBase);
    gateMgr.setClient(this);
    gateMgr.setConfigCheckInterface(configCheckOutput);
    gateMgr.setConfigHT(configHT);
    gateMgr.setConfigUIHT(configUIHT);
    gateMgr.setClientData(clientData);
    gateMgr.setSessionData(sessionData);
    gateMgr.setClientThreadGroup(clientThreadGroup);

    createSequenceClientMgr();

    gateMgr.setSequenceClientMgr(sequenceClientMgr);
    gateMgr.doInit();
  }

  
  /**
   * Reads the ConfigPathAndFileName2 attribute of the first Language element in the client config
   * document and loads that file, with a schema chosen by system type; any type not listed uses
   * the default schema name.
   */
  private void loadUIConfigLanguageV2()
  {
    env.processTextInsertTextAddSystemState("Load UI Config Language V2\n\r");

    try
    {
      String pathAndFileNameSt = ((Element) 
      env.getConfigXMLDoc()
      .getElementsByTagName("Language").item(0))
      .getAttribute("ConfigPathAndFileName2");

      String configShemaFile = env.getWebServerData().getCodeBase() + "C3FireClientLanguageConfig2.xsd";
      if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        configShemaFile = env.getWebServerData().getCodeBase() + "C3ConflictClientLanguageConfig2.xsd";
      }
      else  if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
      {
        configShemaFile = env.getWebServerData().getCodeBase() + "C3RescueClientLanguageConfig2.xsd";
      }
      else  if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        configShemaFile = env.getWebServerData().getCodeBase() + "C3GameClientLanguageConfig2.xsd";
      }

      // With the cloud active the bare name is read as a file with the default schema name,
      // whatever the system type; otherwise the file is downloaded from the web server code base
      // with the chosen schema.
      if(env.getCloudServerData().getActiveInConfigFile())
      {
        env.getUIEnv().createConfigLanguageXMLDocFile(pathAndFileNameSt, "C3FireClientLanguageConfig2.xsd", env.getWebServerData().getCodeBase(), "C3FireClientLanguageConfig", "C3FireClientLanguageConfigShema", startFramePanel);
      }
      else
      {
        env.getUIEnv().createConfigLanguageXMLDocDownload(env.getWebServerData().getCodeBase()+pathAndFileNameSt, configShemaFile, env.getWebServerData().getCodeBase(), "C3FireClientLanguageConfig", "C3FireClientLanguageConfigShema", startFramePanel);
}
    }
    catch (Exception e)
    {
      System.out.println("Client doInit Create Language Config Error");
      // Any failure in this method, including a missing Language element that makes item(0) null,
      // clears startOK.
      startOK = false;
    }
  }
  
  /**
   * Loggers.doInit is given the config table, the splash panel, the UI environment and a
   * timestamp; the three loggers are then fetched by name with Logger.getLogger, which returns the
   * same instance for the same name. The filter casts require InfoLogFilter and TraceLogV2Filter
   * to be installed on them by now; otherwise the exception ends this method and doInit's chain.
   */
  @SuppressWarnings("static-access")
  private Loggers createLoggers(Configuration configuration)
  {
    env.processTextInsertTextAddSystemState("Create Logging Infonforamtion\n\r");

    // set log directory and names
    String errorLog_PathAndFileName = (String) configHT.get("ErrorLog_PathAndFileName");

    // create logging
    Loggers loggers = new Loggers();
    loggers.setProcessOutput(env.getUIEnv().getProcessOutput());
    loggers.doInit(configHT, startFramePanel, env.getUIEnv(), env.getTools().stringTool.getCurrentTimeStringYYYYMMDDHHMM());

    // create error loger
    env.processTextInsertTextAddSystemState("Create Error Logg\n\r");
    errorLog = Logger.getLogger("ErrorLog");

    // create info logger
    env.processTextInsertTextAddSystemState("Create Info Logg\n\r");
    infoLog = Logger.getLogger("InfoLog");

    // create trace logger
    env.processTextInsertTextAddSystemState("Create Trace Logg\n\r");
    Logger traceLogTemp = Logger.getLogger("TraceLog");

    // turn of all consol writings
    ((InfoLogFilter) infoLog.getFilter()).setIsWritingToSystemOut(false);
    ((InfoLogFilter) infoLog.getFilter()).setProcessOutput(null); // no process output during loading of configuration
    ((TraceLogV2Filter) traceLogTemp.getFilter()).setIsWritingToSystemOut(false); // no trace during loading of configuration
    env.getUIEnv().getProcessOutput().setIsWritingToSystemOut(false);

    // after loggers and trace is created
    env.getUIEnv().getProcessOutput().setIsWritingToSystemOut(true);

    // Parse Loggings output and create Logging Data                                             
    mgrs.parseLoggingDataConfigurationClient(configHT);

    // Logging data is parsed from configHT into the logging manager, whose init text is then
    // written to the process output.
    env.writeMessageToProcessOutput(mgrs.getLoggingMgr().getInitSt());

    configuration.setInfoLogTextRubric("Config TraceLog");

    return loggers;
  }

  /**
   * create the configuration for the gameClient
   */
  private ClientConfig loadClientConfig()
  {
    // Loads configHT in up to three tries: a local file or the given URL, then the same names
    // resolved on the launcher code base, and finally, unless the cloud is active in the file, a
    // reload from the web server URL built from HttpServer_IPNr, HttpServer_Port and
    // HttpServer_Path. That URL also becomes the code base for what is loaded afterwards.
    env.processTextInsertTextAddSystemState("Load C3Client Config\n\r");

    ClientConfig clientConfig = null;

    clientConfig = new ClientConfig();

    clientConfig.setInfoLogTextRubric("Config");

    // create Hashtable for Config data
    try
    {
      // The local-file route is taken only for an application started without a URL parameter;
      // applets and URL launches read over the network.
      if (!urlParameterDefined && isApplication)
      {
        env.processTextInsertText("\n\rLoad Client Configuration : Load Configuration from local file!!!\n\r");

        String rootPathOrginal = env.getTools().fileTool.getCurrentAbsolutePath();

        System.out.println("Client.loadClientConfig rootPath = " + rootPathOrginal);

        // remove the Files/Root end
        if (rootPathOrginal.endsWith("/Files/ROOT") || rootPathOrginal.endsWith("/Files/Root") || rootPathOrginal.endsWith("\\Files\\Root") || rootPathOrginal.endsWith("\\Files\\ROOT"))
        {
          System.out.println("Client.loadClientConfig remove end");
          // Same 11-character /Files/Root suffix removal as in createClientData, applied to the
          // working directory before the config name is resolved against it.
          rootPathOrginal = rootPathOrginal.substring(0, rootPathOrginal.length() - 11);
        }

        System.out.println("Client.loadClientConfig rootPath = " + rootPathOrginal);

        String filePathAndName = env.getTools().fileTool.createAbsolutePath(rootPathOrginal, configXMLFileURL, null);


        System.out.println("Client.loadClientConfig filePathAndName = " + filePathAndName);

        configHT = clientConfig.parseFile(filePathAndName, filePathAndName);

        String cloudServerServersInfoUrl = (String)configHT.get("CloudServer_ServersInfoUrl");

        // Boolean.parseBoolean gives true only for the text true, in any case; a missing key or
        // any other text leaves the cloud inactive, which later selects the download routes for
        // the UI configs.
        env.getCloudServerData().setActiveInConfigFile(Boolean.parseBoolean((String) configHT.get("CloudServer_Active")));

        String urlSt = (String) configHT.get("Connection_IPNrLan");

        String host = urlSt;
        String pathAndFile = "";
        // The code base is set to an http URL whose host is the LAN connection address and whose
        // path is empty; it is replaced once the web server URL is built below.
        setCodeBase(new URL("http", host, pathAndFile));
      }
      else
      {

        // client can be loaded only from the WWW
        env.processTextInsertText("\n\rLoad Client Configuration : Load Configuration from local net!!!\n\r");
        configHT = clientConfig.parseURL(configXMLFileURL, configDTDFileURL);

        }
    }
    catch (Exception e)
    {
      e.printStackTrace();

      // reload config file relative to the code base
      try
      {
        // Fallback after any failure of the first try, in either branch, resolving both names
        // against the launcher code base. If that also fails, startOK is cleared but the web
        // server step below still runs.
        configHT = clientConfig.parseURL(codeBase + configXMLFileURL, codeBase + configDTDFileURL);
      }
      catch (Exception e1)
      {
        e1.printStackTrace();

        env.processTextInsertText(
                "Error : Unable to load configuration 2 !!!\n\r" +
                "Error : configXMLFileURL ='" + configXMLFileURL + "'\n\r" +
                "Error : configDTDFileURL ='" + configDTDFileURL + "'\n\r" +
                "Error : codeBase ='" + codeBase + "'\n\r" +
                "Error : " + clientConfig.getErrorLogText() + "'\n\r\n\r");

        startOK = false;
      }
    }

    env.processTextInsertText("Load Client Configuration : codeBase = '" + codeBase + "'\n\r");

    // get www server config HashHable
    {
      String wwwIPNo = (String) configHT.get("HttpServer_IPNr");
      String wwwPort = (String) configHT.get("HttpServer_Port");
      String wwwPath = (String) configHT.get("HttpServer_Path");

      env.processTextInsertText("Load Client Configuration : wwwIP = '" + wwwIPNo + "'\n\r");
      env.processTextInsertText("Load Client Configuration : wwwPort = '" + wwwPort + "'\n\r");
      env.processTextInsertText("Load Client Configuration : wwwPath = '" + wwwPath + "'\n\r");

      // The built URL is adopted as the code base through setCodeBase, so the UI environment
      // receives it too.
      createWebServerURL(wwwIPNo, wwwPort, wwwPath);

      env.processTextInsertText("Load Client Configuration : WebServerURL = '" + env.getWebServerData().getCodeBase() + "'\n\r");

      setCodeBase(env.getWebServerData().getCodeBase());

      // update loaded config file from the web server
      if (!env.getCloudServerData().getActiveInConfigFile())
      {
        try
        {
          // With the cloud inactive the table is replaced by the copy on the web server, so its
          // values win over those read first; a failure keeps the earlier table and clears
          // startOK.
          configHT = clientConfig.parseURL(env.getWebServerData().getCodeBase() + configXMLFileURL, env.getWebServerData().getCodeBase() + configDTDFileURL);
        }
        catch (Exception e1)
        {
          e1.printStackTrace();
          env.processTextInsertText(
                  "Error : Unable to load configuration 3 !!!\n\r" +
                  "Error : configXMLFileURL ='" + configXMLFileURL + "'\n\r" +
                  "Error : configDTDFileURL ='" + configDTDFileURL + "'\n\r" +
                  "Error : webServerURL ='" + env.getWebServerData().getCodeBase() + "'\n\r" +
                  "Error : " + clientConfig.getErrorLogText() + "'\n\r\n\r");
          startOK = false;
        }
      }
    }

    env.processTextInsertText("\n\r--------------------\n\rClient Configuration\n\r--------------------\n\r");
    env.processTextInsertText(clientConfig.getInfoLogText() + "\n\r");

    return clientConfig;
  }

  /**
   * Loads the client xml config to the doc object
   */
  private void loadClientConfigXMLDoc()
  {
    // Loads the client config into env's XML document, which the language, layout, color and usage
    // loaders query by element name. The system type selects the two display names passed to
    // env.loadConfigXMLDoc along with the relative config name and a fixed schema path.
    env.processTextInsertTextAddSystemState("Load C3Client Config to xml Doc\n\r\n\r");

    String configXMLFileURLNew = env.getWebServerData().getCodeBase() + configXMLFileURL;
    String configShemaFileURLNew = env.getWebServerData().getCodeBase() + "C3FireClientConfig.xsd";
    String c3FireClientSystemText1 = "C3Fire Client";
    String c3FireClientSystemText2 = "C3FireClient";


    if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
    {
      System.out.println("C3SystemType = C3Conflict");

      configShemaFileURLNew = env.getWebServerData().getCodeBase() + "C3ConflictClientConfig.xsd";
      c3FireClientSystemText1 = "C3Conflict Client";
      c3FireClientSystemText2 = "C3ConflictClient";
    }
    else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
    {
      System.out.println("C3SystemType = C3Rescue");

      configShemaFileURLNew = env.getWebServerData().getCodeBase() + "C3RescueClientConfig.xsd";
      c3FireClientSystemText1 = "C3Rescue Client";
      c3FireClientSystemText2 = "C3RescueClient";
    }
    else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
    {
      System.out.println("C3SystemType = C3Game");

      configShemaFileURLNew = env.getWebServerData().getCodeBase() + "C3GameClientConfig.xsd";
      c3FireClientSystemText1 = "C3Game Client";
      c3FireClientSystemText2 = "C3GameClient";
    }
    else
    {
      System.out.println("C3SystemType = C3Fire");
    }

    // ANDed with the current flag so a successful load does not hide an earlier config failure.
    startOK = env.loadConfigXMLDoc(configXMLFileURL, "Files/Root/C3FireClientConfig.xsd", c3FireClientSystemText1, (JPanel) startFrame.getContentPane(), c3FireClientSystemText2, "http://www.config-help.example/config/C3FireClientConfig.html") && startOK;
  }



  /*
	**************************************************************************
	* Create
	**************************************************************************
   */
  private void createSessionData()
  {
    // Creates session data bound to env and initialises it with the current manager storage;
    // restart repeats the same steps and also calls systemObjects_SetManagers.
    sessionData = new SessionData();
    sessionData.systemObjects_SetEnv(env);

    sessionData.doInit(env, mgrs);
  }


  /**
   * System info is created once here and shared with env, module data, the main frame and the role
   * managers; writeSystemState reuses it.
   */
  private void createSystemInfo()
  {
    env.processTextInsertTextAddSystemState("Create System Information\n\r");

    systemInfo = new SystemInfo();

    // System Info
    String newText = "\n\r-----------\n\rSystem Info\n\r-----------\n\r\n\r" + systemInfo.getSystemInfoInString() + "\n\r\n\r" + systemInfo.getMemoryInfoInString() + "\n\r";

    env.processTextInsertText(newText);

    env.setSystemInfo(systemInfo);
  }

  /**
   * Clears startOK when the OS name lacks the substring Win, matched case-sensitively; a name
   * starting Windows passes, one like Linux fails.
   */
  private void testOSType()
  {
    if (systemInfo.osName.indexOf("Win") == -1)
    {
      String newText = "ERRORC3Fire : Not Windows based system\n\r" +
              "C3Fire : C3Fire can only be started in Windows based systems\n\r\n\r";

      env.processTextInsertText(newText);
      startOK = false;
    }
  }


  /**
   * create Thread and TimmerStorage
   */
  private void createThreadAndTimers()
  {
    // Creates the Client thread group and the two timer holders in it, each given
    // clientThreadGroupPriority, 3 by default.
    env.processTextInsertTextAddSystemState("Create Threads And Timers\n\r");

    // Create Client Thread Group
    clientThreadGroup = new ThreadGroup("Client");

    // The client timer joins the group and is registered in the manager storage; reset later
    // removes its property change listeners.
    clientTimer = new ClientTimer(clientThreadGroup, clientThreadGroupPriority);
    clientTimer.systemObjects_SetEnv(env);

    mgrs.setClientTimer(clientTimer);

    timerStorage = new TimerStorage();
    timerStorage.setThreadGroup(clientThreadGroup);
    timerStorage.setThreadPriority(clientThreadGroupPriority);

    timerStorage.setIsDaemon(true);

    env.setTimerStorage(timerStorage);
  }


  /*
	**************************************************************************
	* Finalize
	**************************************************************************
   */
  protected void finalize()
  {
    // Only drops references; finalize runs at the collector's discretion, so close is the explicit
    // route to the same clearing.
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /**
   * Clears given and created references without stopping the run loop, timers or connection;
   * ending the loop goes through doExit and exit.
   */
  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  private void closeAllGivenObjects()
  {
    applet = null;
    jApplet = null;
  }

  /**
   * After this most methods of this object meet null fields, so it fits only as a last step.
   */
  private void closeAllCreatedObjects()
  {
    clientThreadGroup = null;
    logTokens = null;
    serverName = null;
    lookAndFeelMgr = null;
    clientData = null;
    clientTimer = null;
    codeBase = null;
    configDTDFileURL = null;
    configHT = null;
    configTraceHT = null;
    configUIHT = null;
    configXMLFileURL = null;
    connection = null;
    gateMgr = null;
    licenseInfoHT = null;
    mainFrame = null;
    sequenceClientMgr = null;
    serverIDNr = null;
    serverIDNrNew = null;
    serverIDNrOld = null;
    sessionData = null;
    systemInfo = null;
    timerStorage = null;
    infoLog = null;
    errorLog = null;
  }

  /*
	**************************************************************************
	* connection
	**************************************************************************
   */
  public void createConnection(boolean serverInLan)
  {
    // Builds the session connection for the LAN or WAN address in the cloud server data and hands
    // it to the client data, message manager and sequence manager. It does not open it; callers
    // call open() and check the result. It then reads the server info file and records serverIDNr
    // as serverIDNrCurrent, the number waitUntilNewServerStarted waits to see change.
    env.processTextInsertTextAddSystemState("Create Connection\n\r");

    try
    {
      connection = new Connection();
      connection.systemObjects_SetEnv(env);
      connection.systemObjects_SetManagers(mgrs);

      if (serverInLan)
      {
        connection.setConfiguration(env.getCloudServerData().getSessionServer_IPNrStLan(), env.getCloudServerData().getSessionServer_PortLan());
      }
      else
      {
        connection.setConfiguration(env.getCloudServerData().getSessionServer_IPNrStWan(), env.getCloudServerData().getSessionServer_PortWan());
      }

      connection.setConnectionThreadgroup(clientThreadGroup);
      connection.setConnectionThreadPriority(clientThreadGroupPriority);
      connection.setConnectionThreadSleepLenght(clientThreadSleepLenght);



      clientData.setConnection(connection);
      mgrs.getMessageMgr().setConnection(connection);
      // gateMgr and sequenceClientMgr must exist, so this works only after createGateMgr; an
      // exception here is logged, and the connection stays handed out only to the objects reached
      // before it.
      sequenceClientMgr.setConnection(connection);
      gateMgr.setClientData(clientData);

      loadServerInfo();
      // If loadServerInfo could not read the file, serverIDNr keeps its previous value and that is
      // what is recorded.
      serverIDNrCurrent = serverIDNr;
    }
    catch (Exception e)
    {
      errorLog.severe("Error: createConnection " + e.toString());
    }
  }

  /*
	**************************************************************************
	* Reset
	**************************************************************************
   */
  public void reset()
  {
    // set
    cilentIsReseting = true;

    // dispose
    if (clientTimer != null)
    {
      // Tears down the current session before restart builds the next one. cilentIsReseting keeps
      // readAndParseConnection off the connection while it is disposed; then the timer's listeners
      // are removed, the 2D and replay managers are dropped, and the ManagerMgr or else the player
      // manager is reset.
      clientTimer.removeAllPropertyChangeListener();
    }
    if (timerStorage != null)
    {
    }

    if (connection != null)
    {
      connection.dispose();
      connection = null;
    }

    // The 2D loop of the session left stops with it.
    ui2DMgr = null;

    // A replay manager from the session left is dropped so the next session builds its own.
    replayMgr = null;

    // Only one role manager is reset: when a ManagerMgr exists the player manager is left as it
    // is. System.gc only requests a collection.
    if (managerMgr != null)
    {
      managerMgr.reset();
      managerMgr = null;

      // calling the garbage collector on demand
      System.gc();

    }
    else if (playerMgr != null)
    {
      playerMgr.reset();
      playerMgr = null;

      // Only the player path shows the main frame again after reset.
      getMainFrame().setVisible(true);

      // calling the garbage collector on demand
      System.gc();
    }
  }

  /**
   * Rebuilds session data and all independent managers, resets the gate onto the new session data,
   * opens a new connection and clears cilentIsReseting so reading resumes; a manager then logs in
   * again. An exception is logged and leaves cilentIsReseting set if it happens before the flag is
   * cleared.
   */
  public void restart()
  {
    try
    {
      if (sessionData != null)
      {
        // The old session data is disposed before its replacement is created.
        sessionData.dispose();
		sessionData = null;
      }


      sessionData = new SessionData();
      sessionData.systemObjects_SetEnv(env);
      sessionData.systemObjects_SetManagers(mgrs);
      sessionData.doInit(env, mgrs);

      // createAllIndependentManagers replaces mgrs and registers it in the new session data, so
      // the session data must be replaced first.
      createAllIndependentManagers();

      // The gate is pointed at the new session data through both its setter and its system-objects
      // setter before its reset.
      gateMgr.setSessionData(sessionData);
      gateMgr.systemObjects_SetSessionData(sessionData);
      gateMgr.reset();
      sequenceClientMgr.setSessionData(sessionData);

      writeSystemState();
      // Restart always uses the LAN address, whichever route was used before.
      createConnection(true);
      connection.open();

      cilentIsReseting = false;

      // Only a manager sends a login again here; other roles get no automatic login.
      if (clientData.getIsManager())
      {
        gateMgr.sendManagerLogin();
      }
    }
    catch (Exception e)
    {
      errorLog.severe("Error: unable restart client " + e.toString());
    }
  }

  /**
   * Needs systemInfo and clientThreadGroup, both set in the system-start state.
   */
  private void writeSystemState()
  {
    systemInfo.writeThreadInfo(clientThreadGroup);
    systemInfo.writeMemoryInfo();
  }




  /*
	**************************************************************************
	* Main process
	**************************************************************************
   */
  public void run()
  {
    // Body of the client thread. It reports the client kind, connects to the cloud server first
    // when that mode is on, then loops until loop is false: sleep, act on the exit flags, drain
    // session messages, read cloud messages, then tick system load and 2D unless an exit is
    // pending. An exception ends the loop; the sequence manager is disposed in either case.
    try
    {
      int systemLog = 0;

      env.writeMessageToProcessOutput("");

      if (isApplication)
      {
        env.processTextInsertTextAddSystemState("Client running as an Application\n\r");
      }
      else
      {
        env.processTextInsertTextAddSystemState("Client running as an Applet\n\r");
      }

      env.writeMessageToProcessOutput("\n\r");
      env.writeMessageToProcessOutput("#####################\n\r");
      env.writeMessageToProcessOutput("C3Fire Client Running\n\r");
      env.writeMessageToProcessOutput("#####################\n\r");
      env.writeMessageToProcessOutput("\n\r");

      env.processTextInsertText("");


      /*
       * Use Cloud Server - After Connection to Cloud Server
       */
      if (env.getCloudServerData().getUseCloudSerever())
      {
        gateMgr.openShowConnectingToCloudServerPanel();

        doSystemState_ConnectToCloudServer();

        // The cloud connection is read from the cloud data after the connect call; null means it
        // failed, and the error panel shows the name, area and address the cloud client reported.
        if (env.getCloudServerData().getConnection() != null)
        {
          gateMgr.openSelectUserTypePanel();
        }
        else
        {
          gateMgr.openShowConnectToCloudServerErrorPanel(mgrs.getCloudServerMgrClient().unableToLoadToCloudServer_Name, mgrs.getCloudServerMgrClient().unableToLoadToCloudServer_Area, mgrs.getCloudServerMgrClient().unableToLoadToCloudServer_IPNrSt);
        }
      }

      // Loop
      while (loop)
      {
        // sleep
        try
        {
          // An interrupt only cuts the sleep short; the loop ends only through loop being set
          // false in exit.
          sleep(clientThreadSleepLenght);
        }
        catch (InterruptedException e)
        {
        }

        // The exit flags are raised by other threads; handling them here keeps exit and its
        // reset/restart on this thread.
        if (doExit)
        {
          exit();
        }

        if (doExitSelectedByUser)
        {
          exitSelectedByUser();
        }


        // read
        readAndParseConnection();

        // cloud server
        if (env.getCloudServerData().getUseCloudSerever() && env.getCloudServerData().getConnection() != null)
        {
          // Cloud messages are read only while cloud mode is on and a cloud connection exists.
          mgrs.getCloudServerMgrClient().readAndParseConnection();
        }

        // system load
        if (!doExit)
        {
          // doExit is read again so a flag raised by another thread during this cycle skips the
          // manager ticks until the next cycle handles it.
          mgrs.getSystemLoadMgr().gameLoopDoClient();
        }

        // 2D game loop
        if (!doExit && ui2DMgr != null)
        {
          // The 2D manager is present only while one has been set through setUI2DMgr, and reset
          // drops it.
          ui2DMgr.gameLoopDo();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorLog.severe("Error in main loop");
    }

    // Reached after exit clears loop or after an exception ends the loop.
    sequenceClientMgr.dispose();
  }
  /**
   * Cleared only in exit's final-shutdown branch; the reset/restart branch keeps the loop running.
   */
  private boolean loop = true;
  private int messageCount = 0;



  /**
   * Drains the whole receive queue of the client data's connection in one call, parsing each
   * message in arrival order until the queue returns null. Nothing is read while cilentIsReseting
   * is set, that is during reset and restart; any exception is logged with the flag value.
   */
  private void readAndParseConnection()
  {

    try
    {
      if (!cilentIsReseting)
      {
        // read
        Message message;



		if(clientData.getConnection() != null)
		{
			// get all message in the com port

			message = clientData.getConnection().getMessageInReceiveQueueHT();
			// run all messages in the client read queue

			while (message != null)
			{
				parseMessage(message);

				message = clientData.getConnection().getMessageInReceiveQueueHT();
			}
		}

      }
    }
    catch (Exception e)
    {
      errorLog.severe("Error cilentIsReseting = " + cilentIsReseting);
    }
  }

  /**
   * Set by reset and exit and cleared at the end of a successful restart.
   */
  private boolean cilentIsReseting = false;
  private boolean restartClient = false;

  /**
   * User-triggered shutdown: turning the sequence manager off first makes exit take the
   * final-shutdown branch instead of waiting for a new server. A message with the fixed module and
   * type numbers shown is queued on the connection, then exit runs.
   */
  public void exitSelectedByUser()
  {
    if (sequenceClientMgr != null)
    {
      sequenceClientMgr.setIsSequenceManagerActive(false);
    }

    // send to session server
    Hashtable messageHT = new Hashtable(5);

    if (clientData.getConnection() != null)
    {
      // The message is only queued; exit closes the connection next, so whether it leaves before
      // the close depends on the connection's send handling.
      clientData.getConnection().putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 4, 240, messageHT));
    }

    exit();
  }

  /**
   * Raised by other threads and acted on by the run loop, which calls exit or exitSelectedByUser
   * on its own thread; volatile makes the change visible there.
   */
  public volatile boolean doExit = false;
  public volatile boolean doExitSelectedByUser = false;


  /**
   * Clears doExit so the run loop does not call exit again, stops message reading and closes the
   * session connection. With an active sequence the client waits for a new server number and
   * resets and restarts in place; otherwise it closes the frames and the role manager, ends the
   * loop and shuts down by client kind. Each stage catches its own exceptions so later stages
   * still run.
   */
  public void exit()
  {
    try
    {
      doExit = false;

      // Keeps readAndParseConnection away from the connection being closed; restart clears it,
      // final shutdown leaves it set.
      cilentIsReseting = true;



      try
      {
        // Only a manager tells the sequence manager that the session is exiting.
        if (clientData != null && clientData.getIsManager())
        {
          sequenceClientMgr.sessionIsExiting();
        }
      }
      catch (Exception e)
      {
        System.out.println("Exit 1");
      }
      
      try
      {
        if(clientData != null && clientData.getConnection() != null)
        {
          clientData.getConnection().close();
        }
      }
      catch (Exception e)
      {
        System.out.println("Exit 2");
      }


      // Restart is taken only while a sequence is active; exitSelectedByUser turns it off first,
      // so it always reaches final shutdown.
      if (sequenceClientMgr != null && sequenceClientMgr.getIsSequenceManagerActive())
      {
        waitUntilNewServerStarted();
        reset();
        restart();
      }
      else
      {
        try
        {
        
          // clear error log
          System.setErr(null);

          // close
          if (env != null)
          {
            if (env.getUIEnv() != null)
            {
              if (env.getUIEnv().getProcessFrame() != null)
              {
                env.getUIEnv().getProcessFrame().setVisible(false);
                env.getUIEnv().getProcessFrame().dispose();
              }
            }
          }        
          mainFrame.setVisible(false);
        
        
          env.getUIEnv().progressBarIndeterminateModeClose();
        
          // The role manager closed follows the client data flags in this order: player, manager
          // that is not map config, then map config.
          if (clientData != null && clientData.getIsPlayer())
          {
            playerMgr.close();
          }
          else if (clientData != null && clientData.getIsManager() && !clientData.getIsMapCon())
          {
            managerMgr.close();
          }
          else if(clientData != null && clientData.getIsMapCon())
		  {
			configMgr.close();
		  }
          
          mainFrame.dispose();
        }
        catch (Exception e)
        {
          System.out.println("Exit Error - "+e.toString());
        }
        
        // Ending the loop lets run dispose the sequence manager and return once this call returns.
        loop = false;
        System.out.println("====");
        System.out.println("EXIT");
        System.out.println("====");
        
        try
        {
          // System.exit ends the JVM for an application; embedded clients instead call their
          // holder's exit, and this thread ends when run returns.
          if (isApplication)
          {
            System.exit(0);
          }
          else if (applet != null)
          {
            applet.exit();
          }
          else if (jApplet != null)
          {
            jApplet.exit();
          }
        }
        catch (Exception e)
        {
          System.out.println("Exit 3");
        }
      }
    }
    catch (Exception e)
    {
      System.out.println("Exit Error");
    }
  }

  /**
   * Polls the server info file once a second until its number differs from serverIDNrCurrent, the
   * value recorded when the current connection was created. Example: recorded 7 and the file still
   * says 7, so it keeps waiting; once it says 8 it returns. It returns only after a changed number
   * is read.
   */
  private void waitUntilNewServerStarted()
  {
    while (serverIDNrCurrent.intValue() == serverIDNr.intValue())
    {
      try
      {
        sleep(1000);
      }
      catch (Exception e)
      {
      }


      loadServerInfo();
    }
  }

  /**
   * Reads C3ServerInfo.xml from the code base and parses its Nr entry into serverIDNr, keeping the
   * previous value in serverIDNrOld. A failed fetch, parse or number conversion leaves both fields
   * unchanged.
   */
  private void loadServerInfo()
  {
    URLTools urlTools = new URLTools();
    Configuration configuration;
    Hashtable ht;
    String st;

    try
    {
      st = urlTools.getFile(codeBase + "C3ServerInfo.xml");

      configuration = new Configuration();
      ht = configuration.parseString(st, st);

      serverIDNrOld = serverIDNr;
      serverIDNr = new Integer((String) ht.get("Nr"));
    }
    catch (Exception e)
    {
    }
  }

  /*
	**************************************************************************
	* Reset server
	**************************************************************************
   */
  private boolean resetServerProcessActiveStep1 = false;
  /**
   * Step flags for the server reset exchange: step 1 waits for the reply with the old server
   * number, step 2 has sent the reset request.
   */
  private boolean resetServerProcessActiveStep2 = false;
  private boolean resetServerWaiting = false;
  private Integer serverIDNrOld = new Integer(0);
  private Integer serverIDNrNew = new Integer(0);
  /**
   * Server number recorded by createConnection; waitUntilNewServerStarted compares new readings
   * against it.
   */
  private Integer serverIDNrCurrent = new Integer(0);

  /**
   * Starts step 1, zeroes the old and new numbers and then pumps readAndParseConnection every 200
   * ms until they differ. A reply routed through parseMessageServerIDNr sets both to the same old
   * number in step 2, so the wait goes on until serverIDNrNew changes, as
   * resetServer_ConnecToServer does when its reply arrives.
   */
  private void resetServer()
  {
    // Step 1
    resetServer_1_RequestOldServerIDNr();

    // reset data
    serverIDNrOld = new Integer(0);
    serverIDNrNew = new Integer(0);

    // sleep until a new server is start
    while (serverIDNrOld.intValue() == serverIDNrNew.intValue())
    {
      try
      {
        sleep(200);
      }
      catch (Exception e)
      {
      }

      // Messages are read inside the wait so the step-1 reply can be parsed while this method
      // holds its thread.
      readAndParseConnection();
    }
  }

  /**
   * Marks step 1 before sending, so the reply handler knows to continue; the request goes out on
   * the current connection.
   */
  private void resetServer_1_RequestOldServerIDNr()
  {
    resetServerProcessActiveStep1 = true;
    resetServerProcessActiveStep2 = false;

    sendMessageGetServerIDNr();
  }

  /*
   * Server has OK to reset
   */
  private void resetServer_2_SendServerResetMessage(Integer serverIDNrOld)
  {
    // update
    resetServerProcessActiveStep1 = false;
    resetServerProcessActiveStep2 = true;

    // Both fields get the same number, which keeps resetServer's wait going until a different new
    // number is stored.
    synchronized (serverIDNrOld)
    {
      this.serverIDNrOld = serverIDNrOld;
      serverIDNrNew = serverIDNrOld;
    }

    // send
    sendMessageServerReset();
  }

  /**
   * Builds a separate LAN connection in the connection field, queues a server-number request and
   * polls its queue every 100 ms. A reply of type 106 stores the number in serverIDNrNew and
   * stops; any other message taken is dropped, and the loop gives up after the 31st poll, about
   * 3.1 s. The connection is disposed either way.
   */
  private void resetServer_ConnecToServer()
  {
    try
    {
      connection = new Connection();
      connection.systemObjects_SetEnv(env);
      connection.systemObjects_SetManagers(mgrs);

      connection.setConfiguration(env.getCloudServerData().getSessionServer_IPNrStLan(), env.getCloudServerData().getSessionServer_PortLan());
      connection.setConnectionThreadgroup(clientThreadGroup);
      connection.setConnectionThreadPriority(clientThreadGroupPriority);
      connection.setConnectionThreadSleepLenght(clientThreadSleepLenght);

      Hashtable messageHT = new Hashtable(20);

      // request the server id nr
      connection.putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 1, 105, messageHT));

      boolean loop = true;
      int steps = 0;

      while (loop)
      {
        steps++;

        try
        {
          sleep(100);
        }
        catch (Exception e)
        {
        }

        Message message = connection.getMessageInReceiveQueueHT();

        // server id nr reply
        if (message != null && message.messageTypeIDNr == 106)
        {
          synchronized (serverIDNrNew)
          {
            serverIDNrNew = (Integer)message.ht.get("ServerIDNr");
            loop = false;
          }
        }

        if (steps > 30)
        {
          loop = false;
        }
      }
      
      connection.dispose();
    }
    catch (Exception e)
    {
    }

  }


  /**
   * Queues the server-number request with empty contents on the current connection; a null
   * connection or client data ends in the catch with a warning.
   */
  private void sendMessageGetServerIDNr()
  {
    try
    {
      Hashtable messageHT = new Hashtable(20);

      connection.putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 1, 105, messageHT));
    }
    catch (Exception e)
    {
      errorLog.warning("Error:");
    }
  }

  /**
   * Handles reply type 106: the number is used only while step 1 of the reset exchange is active,
   * which moves the exchange to step 2; otherwise the reply is ignored.
   */
  private void parseMessageServerIDNr(Message message)
  {
    try
    {
      Integer serverIDNr;

      serverIDNr = (Integer)message.ht.get("ServerIDNr");

      // Step 2
      if (resetServerProcessActiveStep1)
      {
        resetServer_2_SendServerResetMessage(serverIDNr);
      }

    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + e);
      e.printStackTrace();
    }
  }

  /*
	**************************************************************************
	* Message parse
	**************************************************************************
   */
  // parse message, message types
  private void parseMessage(Message message)
  {
    try
    {
      // The message manager gets the first chance; only when it returns false is the message
      // routed here, first by receiver module and then by message type. Because the module checks
      // come first, a message addressed to one of the listed modules never reaches the type
      // handlers, whatever its type.
      if (mgrs.getMessageMgr().parseMessage(null, message))
      {
        // OK
      }
      else
      {
        // Module 3 messages go to the gate.
        if (message.receiverModuleIDNr == 3)
        {
          gateMgr.parseMessage(message);
        }
        // session object modules handled by the player, manager or replay
        else if (message.receiverModuleIDNr == 5 ||
        message.receiverModuleIDNr == 11 ||
        message.receiverModuleIDNr == 12 ||
        message.receiverModuleIDNr == 13 ||
        message.receiverModuleIDNr == 4 ||
        message.receiverModuleIDNr == 6 ||
        message.receiverModuleIDNr == 7 ||
        message.receiverModuleIDNr == 8)
        {
          // Session object messages go to the player manager for a player; otherwise to the
          // ManagerMgr, or to the replay manager when the session is a replay.
          if (clientData.getIsPlayer())
          {
            playerMgr.parseMessage(message);
          }
          else
          {
            // player is not active
            // if session is replay
            if (!sessionData.replay)
            {
              managerMgr.parseMessage(message);
            }
            else
            {
              replayMgr.parseMessage(message);
            }
          }
        }
        else if (message.receiverModuleIDNr == 10)
        {
          sequenceClientMgr.parseMessage(message);
        }
        else if (message.receiverModuleIDNr == 30)
        {
          mgrs.getSessionConfigUIMgrClient().parseMessage(clientData, message);
        }
        else if (message.messageTypeIDNr == 108)
        {
          // The type checks from here apply only to messages whose receiver module matched none of
          // the checks above.
          parseMessageProcessText(message);
        }
        else if (message.messageTypeIDNr == 101)
        {
          parseMessageWelcome(message);
        }
        else if (message.messageTypeIDNr == 103)
        {
          parseMessageLicenseInfo(message);
        }
        else if (message.messageTypeIDNr == 401)
        {
          parseMessageCreateSessionMgr();
        }
        else if (message.messageTypeIDNr == 418)
        {
          parseMessageCreateReplayMgr(message);
        }
        else if (message.messageTypeIDNr == 106)
        {
          parseMessageServerIDNr(message);
        }
        else if (message.messageTypeIDNr == 410)
        {
          // Type 410 runs exit directly on the reading thread, without going through the doExit
          // flag.
          exit();
        }
        else if(message.messageTypeIDNr == 107)
        {
          parseMessageConfigError(message);
        }
      }
    }
    catch (Exception e)
    {
      // Failures are logged with the numeric and named forms of module and type and the replay
      // flag; the message is dropped and reading goes on.
      e.printStackTrace();
      errorLog.warning("Error : " + e.toString());
      errorLog.warning("Message = " + message.receiverModuleIDNr + " " +
              MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + ", isReplay=" + sessionData.replay);
      errorLog.warning("Message = " + MessageInfo.getReceiverModuleNameWithValue(message.receiverModuleIDNr) + " " +
              MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + ", isReplay=" + sessionData.replay);
    }
  }

  // process info from the server
  private void parseMessageProcessText(Message message)
  {
    try
    {
      // The MessageType entry is unboxed to int for processMessageProcessText; a missing entry
      // throws there and only a warning is logged.
      processMessageProcessText(message.receiverIDNr, (String) message.ht.get("Text"), (Integer) message.ht.get("MessageType"));
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  // report to the client that the 
  // connection is OK
  private void parseMessageWelcome(Message message)
  {
    try
    {
      // The server's number for this client arrives as the message's receiver number.
      processMessageWelcome(message.receiverIDNr, (Integer) message.ht.get("ServerIDNr"));
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
      e.printStackTrace();
    }
  }

  // license info from the server
  private void parseMessageLicenseInfo(Message message)
  {
    try
    {
      // The whole message table becomes the license info and is pushed to the main frame and env
      // when they exist.
      licenseInfoHT = message.ht;

      if (mainFrame != null)
      {
        mainFrame.setLicenseInfoHT(licenseInfoHT);
      }

      if (env != null)
      {
        env.setLicenseInfoHT(licenseInfoHT);
      }
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
      e.printStackTrace();
    }
  }

  // process info from the server
  private void processMessageProcessText(Integer clientIDNr, String text, int messageType)
  {
    env.processTextInsertText(text, messageType);
  }


  /**
   * Stores the assigned client number and the server number, opens the main frame if none exists
   * yet, and answers the gate with a session-initialised message; setClienData later hands this
   * server number out.
   */
  private void processMessageWelcome(Integer clientIDNr, Integer serverIDNr)
  {
    clientData.setIDNr(clientIDNr);
    this.serverIDNr = serverIDNr;

    if (mainFrame == null)
    {
      openMainFrame();
    }

    // The reply uses the stored client number as sender, so it must be set first.
    sendMessageGateIsSessionInitialised();
  }


  /*
	**************************************************************************
	* Main Frame
	**************************************************************************
   */
  private MainFrame mainFrame = null;
  /**
   * Filled by setLogFile with the lines of a log text.
   */
  public StringTokenizer logTokens;
  public LookAndFeelMgr lookAndFeelMgr;
  private GateMgr gateMgr;


  public MainFrame getMainFrame()
  {
    return mainFrame;
  }

  /**
   * Creates and shows a 1200 by 700 main window, centred horizontally and placed a quarter of the
   * free height from the top, then hands it to the gate and the UI environment. Example: on 1920
   * by 1080, x is (1920-1200)/2 = 360 and y is (1080-700)/4 = 95; on 1024 by 768, x would be -88
   * and is clamped to 0.
   */
  private void openMainFrame()
  {
    try
    {
      // create main frame
      mainFrame = new MainFrame();
      mainFrame.systemObjects_SetEnv(env);

      mainFrame.setClient(this);
      // Kept hidden during doInit and shown only after size and position are set.
      mainFrame.setVisible(false);
      mainFrame.setLicenseInfoHT(licenseInfoHT);
      mainFrame.setClientThreadGroup(clientThreadGroup);
      mainFrame.setSystemInfo(systemInfo);
      mainFrame.setTimerStorage(timerStorage);

      mainFrame.doInit();

      mainFrame.setTitle(env.getC3SystemName());
      mainFrame.setResizable(true);

      // size
      mainFrame.setSize(1200, 700);

      // center window
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int posX = (screenSize.width - 1200) / 2;
      int posY = (screenSize.height - 700) / 4;

      if (posX < 0)
      {
        posX = 0;
      }

      if (posY < 0)
      {
        posY = 0;
      }

      mainFrame.setLocation(posX, posY);
      mainFrame.setVisible(true);
      mainFrame.toFront();
      mainFrame.validate();
      mainFrame.syncNativeScreen();


      // gateMgr must already exist; otherwise the catch prints the error and the UI environment
      // never gets the frame.
      gateMgr.setMainFrame(mainFrame);
      env.getUIEnv().setMainFrame(mainFrame);
    }
    catch (Exception e)
    {
      System.out.println("GateClient, RMI Error: unable to create client com port:" + e.toString());
      e.printStackTrace(System.out);
    }
  }

  /**
   * Goes to the gate module as type 201 with empty contents; a null connection ends in the catch.
   */
  private void sendMessageGateIsSessionInitialised()
  {
    try
    {
      Hashtable messageHT = new Hashtable(20);

      connection.putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 3, 201, messageHT));
    }
    catch (Exception e)
    {
      errorLog.warning("Error:");
    }
  }


  /**
   * Each carriage return or line feed is a separate delimiter and runs of them yield no empty
   * tokens, so blank lines are skipped.
   */
  public void setLogFile(String log)
  {
    logTokens = new StringTokenizer(log, "\r\n");
  }

  public void setGateMgr(GateMgr gateMgr)
  {
    this.gateMgr = gateMgr;
  }

  public GateMgr getGateMgr()
  {
    return gateMgr;
  }

  /**
   * Type 401 handler: prepares all session objects, then creates the role manager. With the cloud
   * in use, images and maps come from Image/ and Map/ under the local files path; otherwise from
   * the code base. A manager opens the configuration editor when the gate asks for it, or the
   * ManagerMgr unless a replay manager already exists; a player only gets the objects made ready
   * here.
   */
  private void parseMessageCreateSessionMgr()
  {
    try
    {
      if (clientData.getIsManager())
      {
        if (env.getCloudServerData().getUseCloudSerever())
        {
          String imagePath = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(), "Image/", null);
          String mapPath = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(), "Map/", null);

          sessionData.makeAllObjectsReady(null, imagePath, mapPath, env);
        }
        else
        {
          sessionData.makeAllObjectsReady(codeBase, null, null, env);

        }

        // config editer
        if (gateMgr.getConfigEditDo())
        {
          createConfigMgr();
        }
        else
        {
          // A replay manager already built for this session suppresses ManagerMgr creation.
          if (replayMgr == null)
          {
            createManagerMgr();
          }
        }
      }
      else if (clientData.getIsPlayer())
      {
        if (env.getCloudServerData().getUseCloudSerever())
        {
          String imagePath = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(), "Image/", null);
          String mapPath = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(), "Map/", null);

          sessionData.makeAllObjectsReady(null, imagePath, mapPath, env);
        }
        else
        {
          sessionData.makeAllObjectsReady(codeBase, null, null, env);

		}
      }

      // Passes serverIDNr as both client and role ID to each manager that exists, once
      // makeAllObjectsReady has made the vehicle, personnel and assignment managers anew.
      setClienData();
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + e);
      e.printStackTrace();
    }
  }

  /**
   * Each of the five managers is updated only when present, and all receive the current connection
   * field; the vehicle, move and station managers come from the manager storage, the personnel and
   * assignment managers from the session data.
   */
  private void setClienData()
  {
    if (mgrs.getVehicleMgr() != null)
    {
      mgrs.getVehicleMgr().setClientIDNr(serverIDNr);
      mgrs.getVehicleMgr().setRoleIDNr(serverIDNr);
      mgrs.getVehicleMgr().setConnection(connection);
    }


    if (mgrs.getVehicleMoveMgr() != null)
    {
      mgrs.getVehicleMoveMgr().setClientIDNr(serverIDNr);
      mgrs.getVehicleMoveMgr().setRoleIDNr(serverIDNr);
      mgrs.getVehicleMoveMgr().setConnection(connection);
    }

    if (sessionData.getPersonnelMgr() != null)
    {
      sessionData.getPersonnelMgr().setClientIDNr(serverIDNr);
      sessionData.getPersonnelMgr().setRoleIDNr(serverIDNr);
      sessionData.getPersonnelMgr().setConnection(connection);
    }

    if (mgrs.getStationMgr() != null)
    {
      mgrs.getStationMgr().setClientIDNr(serverIDNr);
      mgrs.getStationMgr().setRoleIDNr(serverIDNr);
      mgrs.getStationMgr().setConnection(connection);
    }

    if (sessionData.getAssignmentMgr() != null)
    {
      sessionData.getAssignmentMgr().setClientIDNr(serverIDNr);
      sessionData.getAssignmentMgr().setRoleIDNr(serverIDNr);
      sessionData.getAssignmentMgr().setConnection(connection);
    }
  }

  /**
   * Type 418 handler: the session ID from the message is stored before createReplayMgr prepares
   * the objects.
   */
  private void parseMessageCreateReplayMgr(Message message)
  {
    try
    {
      sessionData.sessionID = (String) message.ht.get("SessionID");

      createReplayMgr();
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + e);
      e.printStackTrace();
    }
  }

  /**
   * Type 107 handler: shows the text in the config check output footer with its message type; a
   * failure only logs the table.
   */
  private void parseMessageConfigError(Message message)
  {
    try
    {
      String text = (String) message.ht.get("Text");
	  Integer messageType = (Integer) message.ht.get("MessageType");

      configCheckOutput.setFootText(text, messageType);
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + message.ht);
    }
  }

  /**
   * Queues the reset request, type 104, with empty contents; step 2 of the reset exchange sends
   * it.
   */
  public void sendMessageServerReset()
  {
    try
    {
      Hashtable messageHT = new Hashtable(20);

      connection.putMessageInSendQueueHT(new Message(clientData.getIDNr(), MessageInfo.serverIDNr, 1, 104, messageHT));
    }
    catch (Exception e)
    {
      errorLog.warning("Error:");
    }
  }

  /*
	**************************************************************************
	* Sequence
	**************************************************************************
   */
  public volatile boolean isRunningSequence = false;
  /**
   * Created inside createGateMgr; restart hands it the new session data and run disposes it when
   * the loop ends.
   */
  private SequenceClientMgr sequenceClientMgr;

  /**
   * Gives the sequence manager the config tables, client data, look and feel, gate and session
   * data before its doInit, so gateMgr must be assigned first. A failure is logged and leaves the
   * field as far as it got, null if construction itself failed.
   */
  private void createSequenceClientMgr()
  {
    env.processTextInsertTextAddSystemState("Create Sequence Manager\n\r");

    try
    {
      sequenceClientMgr = new SequenceClientMgr();
      sequenceClientMgr.setCodeBase(codeBase);
      sequenceClientMgr.setConfigHT(configHT);
      sequenceClientMgr.setConfigUIHT(configUIHT);
      sequenceClientMgr.setClientData(clientData);
      sequenceClientMgr.setLookAndFeelMgr(lookAndFeelMgr);
      sequenceClientMgr.setGateMgr(gateMgr);
      sequenceClientMgr.setSessionData(sessionData);

      sequenceClientMgr.setClient(this);

      sequenceClientMgr.doInit();
    }
    catch (Exception e)
    {
      errorLog.warning("Error: " + e.toString());
    }
  }

  /*
	**************************************************************************
	* Auto Start
	**************************************************************************
   */
  private String parameterAutoStartActive = "";
  /**
   * Each launcher parameter setter only stores and prints its value;
   * insertParameterValuesInConfigurationHashTable copies the non-empty ones into configHT during
   * the create-loggers state, so they must be set before doInit reaches it.
   */
  public void setParameterAutoStartActive(String autoStart)
  {
    this.parameterAutoStartActive = autoStart;

    System.out.println("Parameter : AutoStartActive = '" + parameterAutoStartActive + "'");
  }

  private String parameterAutoStartUseCloudServer = "";
  public void setParameterAutoStartUseCloudServer(String autoStartUseCloudServer)
  {
    this.parameterAutoStartUseCloudServer = autoStartUseCloudServer;

    System.out.println("Parameter : AutoStartUseCloudServer = '" + parameterAutoStartUseCloudServer + "'");
  }

  private String parameterAutoStartLanOrWan = "";
  public void setParameterAutoStartLanOrWan(String autoStartLanOrWan)
  {
    this.parameterAutoStartLanOrWan = autoStartLanOrWan;

    System.out.println("Parameter : AutoStartLanOrWan = '" + parameterAutoStartLanOrWan + "'");
  }

  private String parameterAutoStartUserType = "";
  public void setParameterAutoStartUserType(String autoStartUserType)
  {
    this.parameterAutoStartUserType = autoStartUserType;

    System.out.println("Parameter : AutoStartUserType = '" + parameterAutoStartUserType + "'");
  }

  private String parameterAutoStartActivationType = "";
  public void setParameterAutoStartActivationType(String autoStartActivationType)
  {
    this.parameterAutoStartActivationType = autoStartActivationType;

    System.out.println("Parameter : AutoStartActivationType = '" + parameterAutoStartActivationType + "'");
  }

  private String parameterAutoStartRole = "";
  public void setParameterAutoStartRole(String autoStartRole)
  {
    this.parameterAutoStartRole = autoStartRole;

    System.out.println("Parameter : AutoStartRole = '" + parameterAutoStartRole + "'");
  }

  private String parameterAutoStartSequenceSelection = "";
  public void setParameterAutoStartSequenceSelection(String autoStartSequenceSelection)
  {
    this.parameterAutoStartSequenceSelection = autoStartSequenceSelection;

    System.out.println("Parameter : AutoStartSequenceSelection = '" + parameterAutoStartSequenceSelection + "'");
  }

  private String parameterAutoStartSequenceName = "";
  public void setParameterAutoStartSequenceName(String autoStartSequenceName)
  {
    this.parameterAutoStartSequenceName = autoStartSequenceName;

    System.out.println("Parameter : AutoStartSequenceName = '" + parameterAutoStartSequenceName + "'");
  }

  private String parameterAutoStartConfigFile = "";
  public void setParameterAutoStartConfigFile(String autoStartConfigFile)
  {
    this.parameterAutoStartConfigFile = autoStartConfigFile;

    System.out.println("Parameter : AutoStartConfigFile = '" + parameterAutoStartConfigFile + "'");
  }


  private String parameterAutoStartScenarioFile = "";
  public void setParameterAutoStartScenarioFile(String autoStartScenarioFile)
  {
    this.parameterAutoStartScenarioFile = autoStartScenarioFile;

    System.out.println("Parameter : AutoStartScenarioFile = '" + parameterAutoStartScenarioFile + "'");
  }
  
  private String parameterAutoStartMapImageFile = "";
  public void setParameterAutoStartMapImageFile(String autoStartMapImageFile)
  {
    this.parameterAutoStartMapImageFile = autoStartMapImageFile;

    System.out.println("Parameter : AutoStartMapImageFile = '" + parameterAutoStartMapImageFile + "'");
  }

  private String parameterAutoStartSequenceConfigFile = "";
  public void setParameterAutoStartSequenceConfigFile(String autoStartSequenceConfigFile)
  {
    this.parameterAutoStartSequenceConfigFile = autoStartSequenceConfigFile;

    System.out.println("Parameter : AutoStartSequenceConfigFile = '" + parameterAutoStartSequenceConfigFile + "'");
  }

  /**
   * A parameter overrides the config file only when it is non-null and non-empty, so an empty
   * parameter keeps the file's value. Example: parameter LanOrWan Wan replaces a file value Lan;
   * an empty parameter leaves Lan.
   */
  private void insertParameterValuesInConfigurationHashTable()
  {
    if (parameterAutoStartActive != null  && parameterAutoStartActive.length() > 0)
    {
      configHT.put("AutoStart_Active", parameterAutoStartActive);
    }

    if (parameterAutoStartUseCloudServer != null  && parameterAutoStartUseCloudServer.length() > 0)
    {
      configHT.put("AutoStart_UseCloudServer", parameterAutoStartUseCloudServer);
    }

    if (parameterAutoStartLanOrWan != null && parameterAutoStartLanOrWan.length() > 0)
    {
      configHT.put("AutoStart_LanOrWan", parameterAutoStartLanOrWan);
    }

    if (parameterAutoStartUserType != null && parameterAutoStartUserType.length() > 0)
    {
      configHT.put("AutoStart_UserType", parameterAutoStartUserType);
    }

    if (parameterAutoStartActivationType != null && parameterAutoStartActivationType.length() > 0)
    {
      configHT.put("AutoStart_ActivationType", parameterAutoStartActivationType);
    }

    if (parameterAutoStartRole != null && parameterAutoStartRole.length() > 0)
    {
      configHT.put("AutoStart_Role", parameterAutoStartRole);
    }

    if (parameterAutoStartSequenceSelection != null && parameterAutoStartSequenceSelection.length() > 0)
    {
      configHT.put("AutoStart_SequenceSelection", parameterAutoStartSequenceSelection);
    }

    if (parameterAutoStartSequenceName != null && parameterAutoStartSequenceName.length() > 0)
    {
      configHT.put("AutoStart_SequenceName", parameterAutoStartSequenceName);
    }

    if (parameterAutoStartConfigFile != null && parameterAutoStartConfigFile.length() > 0)
    {
      configHT.put("AutoStart_ConfigFile", parameterAutoStartConfigFile);
    }

    if (parameterAutoStartScenarioFile != null && parameterAutoStartScenarioFile.length() > 0)
    {
      configHT.put("AutoStart_ScenarioFile", parameterAutoStartScenarioFile);
    }

    if (parameterAutoStartMapImageFile != null && parameterAutoStartMapImageFile.length() > 0)
    {
      configHT.put("AutoStart_MapImageFile", parameterAutoStartMapImageFile);
    }
    
    if (parameterAutoStartSequenceConfigFile != null && parameterAutoStartSequenceConfigFile.length() > 0)
    {
      configHT.put("AutoStart_SequenceConfigFile", parameterAutoStartSequenceConfigFile);
    }
  }

  /**
   * Active gets the text False for null, the literal null in any case, or empty; the other keys
   * get an empty string only for null or the literal null, so an existing empty value is kept.
   */
  private void setDefaultAutoStartFieldsForTheNotDefined()
  {
    if ((String) configHT.get("AutoStart_Active") == null ||
        ((String) configHT.get("AutoStart_Active")).equalsIgnoreCase("null")  ||
        ((String) configHT.get("AutoStart_Active")).length() == 0)
    {
      configHT.put("AutoStart_Active", "False");
    }
    
    if ((String) configHT.get("AutoStart_UseCloudServer") == null ||
        ((String) configHT.get("AutoStart_UseCloudServer")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_UseCloudServer", "");
    }

    if ((String) configHT.get("AutoStart_LanOrWan") == null ||
        ((String) configHT.get("AutoStart_LanOrWan")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_LanOrWan", "");
    }

    if ((String) configHT.get("AutoStart_UserType") == null ||
        ((String) configHT.get("AutoStart_UserType")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_UserType", "");
    }

    if ((String) configHT.get("AutoStart_ActivationType") == null ||
        ((String) configHT.get("AutoStart_ActivationType")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_ActivationType", "");
    }

    if ((String) configHT.get("AutoStart_Role") == null ||
        ((String) configHT.get("AutoStart_Role")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_Role", "");
    }    

    if ((String) configHT.get("AutoStart_SequenceSelection") == null ||
        ((String) configHT.get("AutoStart_SequenceSelection")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_SequenceSelection", "");
    }

    if ((String) configHT.get("AutoStart_SequenceName") == null ||
        ((String) configHT.get("AutoStart_SequenceName")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_SequenceName", "");
    }

    if ((String) configHT.get("AutoStart_ConfigFile") == null ||
        ((String) configHT.get("AutoStart_ConfigFile")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_ConfigFile", "");
    }

    if ((String) configHT.get("AutoStart_ScenarioFile") == null ||
        ((String) configHT.get("AutoStart_ScenarioFile")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_ScenarioFile", "");
    }
    
    if ((String) configHT.get("AutoStart_MapImageFile") == null ||
        ((String) configHT.get("AutoStart_MapImageFile")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_MapImageFile", "");
    }

    if ((String) configHT.get("AutoStart_SequenceConfigFile") == null ||
    ((String) configHT.get("AutoStart_SequenceConfigFile")).equalsIgnoreCase("null"))
    {
      configHT.put("AutoStart_SequenceConfigFile", "");
    }

    // Read by the gate on the session ID and session info steps; only the config file sets them.
    if (configHT.get("AutoStart_SessionID") == null)
    {
      configHT.put("AutoStart_SessionID", "");
    }

    if (configHT.get("AutoStart_SessionInfo") == null)
    {
      configHT.put("AutoStart_SessionInfo", "");
    }
  }
  
  /**
   * Text report of the merged values, read as stored after defaults.
   */
  private String getAutoStartValues()
  {
    return
          "\n\rAutoStart_Active             = '" + configHT.get("AutoStart_Active") + "'" +
          "\n\rAutoStart_UseCloudServer     = '" + configHT.get("AutoStart_UseCloudServer") + "'" +
          "\n\rAutoStart_LanOrWan           = '" + configHT.get("AutoStart_LanOrWan") + "'" +
          "\n\rAutoStart_UserType           = '" + configHT.get("AutoStart_UserType") + "'" +
          "\n\rAutoStart_ActivationType     = '" + configHT.get("AutoStart_ActivationType") + "'" +
          "\n\rAutoStart_Role               = '" + configHT.get("AutoStart_Role") + "'" +   
          "\n\rAutoStart_SequenceSelection  = '" + configHT.get("AutoStart_SequenceSelection") + "'" +
          "\n\rAutoStart_SequenceName       = '" + configHT.get("AutoStart_SequenceName") + "'" +
          "\n\rAutoStart_ConfigFile         = '" + configHT.get("AutoStart_ConfigFile") + "'" +
          "\n\rAutoStart_ScenarioFile       = '" + configHT.get("AutoStart_ScenarioFile") + "'" +
          "\n\rAutoStart_MapImageFile       = '" + configHT.get("AutoStart_MapImageFile") + "'" +
          "\n\rAutoStart_SequenceConfigFile = '" + configHT.get("AutoStart_SequenceConfigFile") + "'" +
          "\n\r\n\r";
  }

  /*
	**************************************************************************
	* Query
	**************************************************************************
   */
  private String parameterQuery = "";

  /**
   * Null or the literal null becomes empty, so later string calls on parameterQuery never see
   * null.
   */
  public void setParameterQuery(String query)
  {
    if (query == null || query.equalsIgnoreCase("null"))
    {
      query = "";
    }

    this.parameterQuery = query;


    System.out.print("Parameter : Query = '" + parameterQuery + "'\n");

    // A value starting with an HTML comment marker means the server passed the include directive
    // through unexpanded; this is only printed and the text is still stored.
    if (parameterQuery.startsWith("<!--"))
    {
      System.out.println("");
      System.out.println("----------------------------------------------------------------------");
      System.out.println("Error !!!");
      System.out.println("Error while parsing the query parameter");
      System.out.println("The web server (Apache/IIS) does not handle server side includes!");
      System.out.println("Contacet the web server administrator!");
      System.out.println("Error while processing the Query variable in the XXX.shtml start file. 'C3FireAppletviewerXXX.shtml' ");
      System.out.println("----------------------------------------------------------------------");
    }
  }

  /**
   * Starts empty; createQueryHashTable replaces it when the query holds at least one key=value
   * pair, and setQueryVaues skips merging while it is empty.
   */
  public Hashtable queryHashTable = new Hashtable();

  /**
   * Has to run before doInit reaches the create-loggers state, where setQueryVaues reads the
   * table.
   */
  public void createQueryHashTable()
  {
    try
    {
      if (parameterQuery != null)
      {
        // HTML-escaped separators become '&' again, so "a=1&amp;b=2" splits as "a=1&b=2".
        parameterQuery = parameterQuery.replaceAll("&amp;", "&");

        // Set all values, one or more "key=value" pairs
        if (parameterQuery.indexOf("=") > 0)
        {
          // An equals sign missing or at index 0 leaves the table empty. Example:
          // AutoStart_Role=A&AutoStart_Active=true becomes two entries, while =x is skipped.
          queryHashTable = (new HashTools()).textToHashtable(parameterQuery, "&", "=", false);
        }
      }
    }
    catch (Exception e)
    {
      errorLog.warning("Error : " + e.toString());
    }
  }

  /**
   * Every listed AutoStart key present in the query overwrites configHT even when its value is
   * empty, which is how the query outranks both the file and the parameters.
   */
  private void setQueryVaues()
  {
    try
    {

      if (queryHashTable != null &&
              !queryHashTable.isEmpty())
      {

      	if (queryHashTable.containsKey("AutoStart_Active"))
        {
          configHT.put("AutoStart_Active", (String) queryHashTable.get("AutoStart_Active"));
        }

      	if (queryHashTable.containsKey("AutoStart_UseCloudServer"))
        {
          configHT.put("AutoStart_UseCloudServer", (String) queryHashTable.get("AutoStart_UseCloudServer"));
        }

        if (queryHashTable.containsKey("AutoStart_LanOrWan"))
        {
          configHT.put("AutoStart_LanOrWan", (String) queryHashTable.get("AutoStart_LanOrWan"));
        }

        if (queryHashTable.containsKey("AutoStart_UserType"))
        {
          configHT.put("AutoStart_UserType", (String) queryHashTable.get("AutoStart_UserType"));
        }

        if (queryHashTable.containsKey("AutoStart_ActivationType"))
        {
          configHT.put("AutoStart_ActivationType", (String) queryHashTable.get("AutoStart_ActivationType"));
        }

        if (queryHashTable.containsKey("AutoStart_Role"))
        {
          configHT.put("AutoStart_Role", (String) queryHashTable.get("AutoStart_Role"));
        }

        if (queryHashTable.containsKey("AutoStart_SequenceSelection"))
        {
          configHT.put("AutoStart_SequenceSelection", (String) queryHashTable.get("AutoStart_SequenceSelection"));
        }

        if (queryHashTable.containsKey("AutoStart_SequenceName"))
        {
          configHT.put("AutoStart_SequenceName", (String) queryHashTable.get("AutoStart_SequenceName"));
        }

        if (queryHashTable.containsKey("AutoStart_ConfigFile"))
        {
          configHT.put("AutoStart_ConfigFile", (String) queryHashTable.get("AutoStart_ConfigFile"));
        }

        if (queryHashTable.containsKey("AutoStart_ScenarioFile"))
        {
          configHT.put("AutoStart_ScenarioFile", (String) queryHashTable.get("AutoStart_ScenarioFile"));
        }

        if (queryHashTable.containsKey("AutoStart_MapImageFile"))
        {
          configHT.put("AutoStart_MapImageFile", (String) queryHashTable.get("AutoStart_MapImageFile"));
        }
        
        if (queryHashTable.containsKey("AutoStart_SequenceConfigFile"))
        {
          configHT.put("AutoStart_SequenceConfigFile", (String) queryHashTable.get("AutoStart_SequenceConfigFile"));
        }

        if (queryHashTable.containsKey("AutoStart_SequenceConfigFile"))
        {
          configHT.put("AutoStart_SequenceConfigFile", (String) queryHashTable.get("AutoStart_SequenceConfigFile"));
        }

      }
    }
    catch (Exception e)
    {
      errorLog.warning("Error : " + e.toString());
    }
  }

  /*
	**************************************************************************
	* Config Manager
	**************************************************************************
   */
  private ConfigMgr configMgr;
  private AnalysisMgr analysisMgr;

  private void setConfigMgr(ConfigMgr configMgr)
  {
    this.configMgr = configMgr;
  }

  /**
   * Marks the client as map config before building the configuration editor, so exit later closes
   * the config manager; its picture directory is the fixed name Image.
   */
  public void createConfigMgr()
  {
    try
    {
      clientData.setIsMapCon(true);
      configMgr = new ConfigMgr();
      configMgr.systemObjects_SetEnv(env);
      configMgr.systemObjects_SetManagers(mgrs);
      configMgr.systemObjects_SetSessionData(sessionData);


      // picture path
      configMgr.setPicDirectory("Image");

      configMgr.setClientThreadGroup(clientThreadGroup);
      configMgr.setLicenseInfoHT(licenseInfoHT);
      configMgr.setSystemInfo(systemInfo);
      configMgr.setConfigCheckInterface(configCheckOutput);
      configMgr.setModuleData(moduleData);
      configMgr.setConfigHT(configHT);

      // init
	  configMgr.doInit();
    }
    catch (Exception e)
    {
      errorLog.warning("Error : " + e.toString());
    }
  }

  /*
	**************************************************************************
	* Analysis Manager
	**************************************************************************
   */
  private void setAnalysisMgr(AnalysisMgr analysisMgr)
  {
    this.analysisMgr = analysisMgr;
  }

  /**
   * Hides the main frame and builds the analysis manager with the same shared objects as the other
   * role managers; the language table is passed both as UI config and as language config.
   */
  public void createAnalysisMgr()
  {
    try
    {
      mainFrame.setVisible(false);

      analysisMgr = new AnalysisMgr();
      analysisMgr.systemObjects_SetEnv(env);
      analysisMgr.systemObjects_SetManagers(mgrs);
      analysisMgr.systemObjects_SetSessionData(sessionData);

      analysisMgr.setCodeBase(codeBase);
      analysisMgr.setClient(this);
      analysisMgr.setConfigHT(configHT);
      analysisMgr.setConfigUIHT(configUIHT);
      analysisMgr.setClientThreadGroup(clientThreadGroup);
      analysisMgr.setLicenseInfoHT(licenseInfoHT);

      analysisMgr.setSystemInfo(systemInfo);
      analysisMgr.setTimerStorage(timerStorage);
      analysisMgr.setConfigCheckInterface(configCheckOutput);
      analysisMgr.setConfigLanguageHT(configUIHT);
      analysisMgr.setModuleData(moduleData);


      // init
      analysisMgr.doInit();

    }
    catch (Exception e)
    {
      errorLog.warning("Error : " + e.toString());
    }
  }

  /*
	**************************************************************************
	* Manager
	**************************************************************************
   */
  private ManagerMgr managerMgr = null;

  private void setManagerMgr(ManagerMgr managerMgr)
  {
    this.managerMgr = managerMgr;
  }

  /**
   * Hides the main frame, builds the ManagerMgr only if none exists and registers it in the
   * manager storage before its doInit, then closes every gate panel, disposes the gate timer and
   * ends the indeterminate progress bar. Repeated calls only redo the gate cleanup.
   */
  public void createManagerMgr()
  {
    try
    {
      mainFrame.setVisible(false);

      if (managerMgr == null)
      {
        managerMgr = new ManagerMgr();

        managerMgr.systemObjects_SetEnv(env);
        managerMgr.systemObjects_SetManagers(mgrs);
        managerMgr.systemObjects_SetSessionData(sessionData);

        managerMgr.setCodeBase(codeBase);
        managerMgr.setSequenceClientMgr(sequenceClientMgr);
        managerMgr.setClient(this);
        managerMgr.setConfigHT(configHT);
        managerMgr.setConfigUIHT(configUIHT);

        // Module data comes from the session data, not from this client's own moduleData.
        managerMgr.setModuleData(sessionData.getModuleData());

        managerMgr.setClientThreadGroup(clientThreadGroup);
        managerMgr.setLicenseInfoHT(licenseInfoHT);
        managerMgr.setSystemInfo(systemInfo);
        managerMgr.setTimerStorage(timerStorage);
        managerMgr.setClientData(clientData);
        managerMgr.setClientTimer(clientTimer);
        managerMgr.setConfigCheckInterface(configCheckOutput);
        managerMgr.setLookAndFeel(lookAndFeelMgr);
        // Registered before doInit, so the manager storage holds it while it initialises.
        mgrs.setManagerMgr(managerMgr);

        // init
        managerMgr.doInit();
      }

      gateMgr.closeAllPanelsExept((JPanel) null);
      gateMgr.gateTimerDispose();

        env.getUIEnv().progressBarIndeterminateModeClose();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorLog.warning("Error : " + e.toString());
    }
  }

  /*
	**************************************************************************
  * Replay
	**************************************************************************
   */
  private ReplayMgr replayMgr = null;
  private PlayerMgr playerMgr;

  private void setReplayMgr(ReplayMgr replayMgr)
  {
    this.replayMgr = replayMgr;
  }

  /**
   * Hands out the server number and connection, prepares session objects from local files when the
   * cloud is used or from the code base otherwise, then builds the replay manager once and
   * registers it before its doInit; afterwards the main frame is hidden and the gate panels and
   * timer are closed.
   */
  public void createReplayMgr()
  {
    try
    {
      setClienData();

      // make all objects ready
      if(env.getCloudServerData().getUseCloudSerever())
      {
        String imagePath = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(), "Image/", null);
        String mapPath = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(), "Map/", null);
              
        sessionData.makeAllObjectsReady(null, imagePath, mapPath, env);
      }
      else
      {
        sessionData.makeAllObjectsReady(codeBase, null, null, env);
      }

      // Built only once; reset() sets replayMgr to null, so the next call builds a new one.
      if (replayMgr == null)
      {

        replayMgr = new ReplayMgr();

        mgrs.setReplayMgr(replayMgr);

        replayMgr.systemObjects_SetEnv(env);
        replayMgr.systemObjects_SetManagers(mgrs);
        replayMgr.systemObjects_SetSessionData(sessionData);

        replayMgr.setCodeBase(codeBase);
        replayMgr.setClient(this);
        replayMgr.setConfigHT(configHT);
        replayMgr.setConfigUIHT(configUIHT);
        replayMgr.setClientThreadGroup(clientThreadGroup);
        replayMgr.setLicenseInfoHT(licenseInfoHT);
        replayMgr.setSystemInfo(systemInfo);
        replayMgr.setTimerStorage(timerStorage);
        replayMgr.setClientData(clientData);

        replayMgr.setModuleData(sessionData.getModuleData());

        replayMgr.setClientTimer(clientTimer);
        replayMgr.setConfigCheckInterface(configCheckOutput);
        replayMgr.setLookAndFeel(lookAndFeelMgr);

        // init
        replayMgr.doInit();

      }

      // Hidden only after the replay manager exists, whereas createManagerMgr hides it first.
      mainFrame.setVisible(false);

      gateMgr.closeAllPanelsExept((JPanel) null);
      gateMgr.gateTimerDispose();

      env.getUIEnv().progressBarIndeterminateModeClose();
    }
    catch (Exception e)
    {
      errorLog.warning("Error : " + e.toString());
      e.printStackTrace();
    }
  }

  /*
	**************************************************************************
	* Player Mgr
	**************************************************************************
   */
  private void setPlayerMgr(PlayerMgr playerMgr)
  {
    this.playerMgr = playerMgr;
  }

  /**
   * Builds a new player manager on every call with the current connection, and registers it in the
   * manager storage and the gate; the gate timer is disposed at the end.
   */
  public void createPlayerMgr()
  {
    try
    {
      playerMgr = new PlayerMgr();

      playerMgr.systemObjects_SetEnv(env);
      playerMgr.systemObjects_SetManagers(mgrs);
      playerMgr.systemObjects_SetSessionData(sessionData);


      playerMgr.setCodeBase(codeBase);
      playerMgr.setClient(this);
      playerMgr.setClientData(clientData);
      playerMgr.setConfigCheckInterface(configCheckOutput);
      playerMgr.setConfigHT(configHT);
      playerMgr.setConfigUIHT(configUIHT);
      playerMgr.setConnection(connection);
      playerMgr.setClientThreadGroup(clientThreadGroup);
      playerMgr.setLicenseInfoHT(licenseInfoHT);
      playerMgr.setSystemInfo(systemInfo);
      playerMgr.setTimerStorage(timerStorage);
      playerMgr.setClientTimer(clientTimer);
      playerMgr.setLookAndFeel(lookAndFeelMgr);
      // Registered in both the manager storage and the gate so each can reach the player manager.
      mgrs.setPlayerMgr(playerMgr);
      gateMgr.setPlayerMgr(playerMgr);
      gateMgr.gateTimerDispose();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorLog.warning("Error : " + e.toString());
    }

  }




  /*
	**************************************************************************
	* UI
	**************************************************************************
   */
  private JWindow startFrame = null;
  /**
   * Panel placed into the splash window; the language and logger loaders get it as their dialog
   * parent, and it goes away with the window in deleteStartFrame.
   */
  private JPanel startFramePanel = null;

  // create start splash frame
  public void createStartFrame(String c3SystemTypeSt)
  {
    // Shows a 300 by 100 splash centred on screen and paints the product text straight onto its
    // content pane. Example: on 1920 by 1080 it sits at (1920-300)/2 = 810, (1080-100)/2 = 490. An
    // unknown system type sets no size, so the window keeps its initial size.
    try
    {
      startFrame = new JWindow();
		
      if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_FORESTFIRE_ST))
      {
        startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        startFrame.setSize(300, 100);
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        startFrame.setSize(300, 100);
      }
	  else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
	  {
		  startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
		  startFrame.setSize(300, 100);
	  }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        startFrame.setSize(300, 100);
      }
      
      startFrame.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - startFrame.getSize().width) / 2,
              (Toolkit.getDefaultToolkit().getScreenSize().height - startFrame.getSize().height) / 2);
      startFrame.setVisible(true);

      // The light background is set before showing and the dark one after; the text below is drawn
      // over it with the colours chosen per type.
      startFrame.getContentPane().setBackground(Color.decode("#3c3f41"));

      // getGraphics returns null when the pane is not displayable, and all drawing is then
      // skipped; anything drawn this way is not repainted by Swing, so a later repaint can clear
      // it.
      Graphics graphics = startFrame.getContentPane().getGraphics();

      if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_FORESTFIRE_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.decode("#999999"));
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 78, 60);
          graphics.drawString("Fire", 134, 60);

          graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 112, 44);

          graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);

          graphics.setColor(Color.BLACK);
          // Two nested rectangles form a 2-pixel border for the 300 by 100 window; the other types
          // draw theirs 280 pixels wide.
          graphics.drawRect(0, 0, 299, 99);
          graphics.drawRect(1, 1, 297, 97);
        }
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.WHITE);
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 28, 60);
          graphics.drawString("Conflict", 84, 60);

		  graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 62, 44);

		  graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);

          graphics.setColor(Color.DARK_GRAY);
          graphics.drawRect(0, 0, 279, 99);

          graphics.setColor(Color.BLACK);
          graphics.drawRect(1, 1, 277, 97);
        }
      }
	  else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
	  {
		  if (graphics != null)
		  {
			  graphics.setColor(Color.WHITE);
			  graphics.setFont(new Font("Areal", Font.PLAIN, 48));
			  graphics.drawString("C", 28, 60);
			  graphics.drawString("Rescue", 84, 60);

			  graphics.setFont(new Font("Areal", Font.PLAIN, 42));
			  graphics.drawString("3", 62, 44);

			  graphics.setFont(new Font("Areal", Font.BOLD, 16));
			  graphics.drawString("www.vendor-site.example", 40, 85);

			  graphics.setColor(Color.DARK_GRAY);
			  graphics.drawRect(0, 0, 279, 99);

			  graphics.setColor(Color.BLACK);
			  graphics.drawRect(1, 1, 277, 97);
		  }
	  }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.WHITE);
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 28, 60);
          graphics.drawString("Game", 84, 60);
          
          graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 62, 44);
          
          graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);
          
          graphics.setColor(Color.DARK_GRAY);
          graphics.drawRect(0, 0, 279, 99);
          
          graphics.setColor(Color.BLACK);
          graphics.drawRect(1, 1, 277, 97);
        }
      }
      
      // The panel is added after painting; the window is not repacked here.
      startFramePanel = new JPanel();
      startFrame.add(startFramePanel);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * After this startFrame is null, and the loaders that add temporary panels to it would fail, so
   * it runs only at the end of the create-UI state.
   */
  private void deleteStartFrame()
  {
    env.processTextInsertTextAddSystemState("Delete Splash Window\n\r");

    if (startFrame != null)
    {
      startFrame.setVisible(false);
      startFrame.dispose();
      startFrame = null;
    }
  }
  
  /*
   * Splash frame shown while the system loads
   */
  private JWindow loadSystemFrame = null;
  private JPanel loadSystemPanel = null;
  private ConfigCheckOutput configCheckOutput;
  private JTextArea configCheckListScrollPanelViewport;
  private String processOutputProcessStartSt;
  
  /**
   * Builds a second splash with the same size, position and painting as createStartFrame, held in
   * its own fields so deleteLoadSystemFrame can remove it separately.
   */
  public void createLoadSystemFrame(String c3SystemTypeSt)
  {
    try
    {
      loadSystemFrame = new JWindow();
      
      if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_FORESTFIRE_ST))
      {
        loadSystemFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        loadSystemFrame.setSize(300, 100);
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        loadSystemFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        loadSystemFrame.setSize(300, 100);
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
      {
        loadSystemFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        loadSystemFrame.setSize(300, 100);
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        loadSystemFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
        loadSystemFrame.setSize(300, 100);
      }
      
      loadSystemFrame.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - loadSystemFrame.getSize().width) / 2,
              (Toolkit.getDefaultToolkit().getScreenSize().height - loadSystemFrame.getSize().height) / 2);
      loadSystemFrame.setVisible(true);
      
      loadSystemFrame.getContentPane().setBackground(Color.decode("#3c3f41"));

      Graphics graphics = loadSystemFrame.getContentPane().getGraphics();

      if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_FORESTFIRE_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.decode("#999999"));
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 78, 60);
          graphics.drawString("Fire", 134, 60);

          graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 112, 44);
          
          graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);
          
          graphics.setColor(Color.BLACK);
          graphics.drawRect(0, 0, 299, 99);
          
          graphics.drawRect(1, 1, 297, 97);
        }
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.WHITE);
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 28, 60);
          graphics.drawString("Conflict", 84, 60);
          
          graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 62, 44);
          
          graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);

          graphics.setColor(Color.DARK_GRAY);
          graphics.drawRect(0, 0, 279, 99);
          
          graphics.setColor(Color.BLACK);
          graphics.drawRect(1, 1, 277, 97);
        }
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.WHITE);
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 28, 60);
          graphics.drawString("Rescue", 84, 60);
          
          graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 62, 44);
          
          graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);
          
          graphics.setColor(Color.DARK_GRAY);
          graphics.drawRect(0, 0, 279, 99);
          
          graphics.setColor(Color.BLACK);
          graphics.drawRect(1, 1, 277, 97);
        }
      }
      else if (c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        if (graphics != null)
        {
          graphics.setColor(Color.WHITE);
          graphics.setFont(new Font("Areal", Font.PLAIN, 48));
          graphics.drawString("C", 28, 60);
          graphics.drawString("Game", 84, 60);
          
          graphics.setFont(new Font("Areal", Font.PLAIN, 42));
          graphics.drawString("3", 62, 44);
          
          graphics.setFont(new Font("Areal", Font.BOLD, 16));
          graphics.drawString("www.vendor-site.example", 40, 85);
          
          graphics.setColor(Color.DARK_GRAY);
          graphics.drawRect(0, 0, 279, 99);
          
          graphics.setColor(Color.BLACK);
          graphics.drawRect(1, 1, 277, 97);
        }
      }
      
      loadSystemPanel = new JPanel();
      loadSystemFrame.add(loadSystemPanel);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Writes the same removal text as deleteStartFrame and does nothing more when the window is
   * already gone.
   */
  private void deleteLoadSystemFrame()
  {
    env.processTextInsertTextAddSystemState("Delete Splash Window\n\r");

    if (loadSystemFrame != null)
    {
      loadSystemFrame.setVisible(false);
      loadSystemFrame.dispose();
      loadSystemFrame = null;
    }
  }

  /**
   * Builds the config check output with env, code base and language table, gives it a fresh text
   * area as its list view, keeps it hidden and registers it in env; the managers receive it next
   * in the create-UI state.
   */
  private void createConfigCheckOutput()
  {
    env.processTextInsertTextAddSystemState("Create Config Check Output\n\r");
    configCheckOutput = new ConfigCheckOutput();


    configCheckOutput.setEnv(env);
    configCheckOutput.setCodeBase(codeBase);
    configCheckOutput.setConfigUIHT(configUIHT);

    configCheckListScrollPanelViewport = new JTextArea();
    configCheckOutput.setConfigCheckListScrollPanelViewport(configCheckListScrollPanelViewport);
    configCheckOutput.doInit();

    configCheckOutput.setVisible(false);

    env.setConfigCheckInterface(configCheckOutput);

    if (env.configCheckOutput.getConfigCheckFrame() != null)
    {
    }

  }


  /**
   * Needs the process frame from the create-UI state, because the look and feel is handed to the
   * UI environment and the process frame is then updated.
   */
  public void createLookAndFeelMgr()
  {
    env.processTextInsertTextAddSystemState("Create Look And Feel Manager\n\r");

    env.processTextInsertTextAddSystemState("Create Swing Manager\n\r");
    lookAndFeelMgr = new LookAndFeelMgr();
    lookAndFeelMgr.systemObjects_SetEnv(env);
    lookAndFeelMgr.systemObjects_SetManagers(mgrs);

    lookAndFeelMgr.doInit();

    env.getUIEnv().setLookAndFeel(lookAndFeelMgr);
    env.getUIEnv().getProcessFrame().initUpdate();

  }


  /**
   * Takes the code base stored at this moment; setCodeBase forwards later changes once the UI
   * environment exists in env.
   */
  public void createUIEnv()
  {
    UIEnv uiEnv = new UIEnv();
    uiEnv.setCodeBase(codeBase);

    uiEnv.systemObjects_SetEnv(env);

    env.setUIEnv(uiEnv);
  }

  /**
   * Reads the UIConfigPathAndFileName attribute of the first UserInterface element and loads that
   * layout file: as a local file when the cloud is active in the config, otherwise from the web
   * server code base with a schema chosen by system type. Returns false on any exception, which
   * the UI-config state folds into startOK.
   */
  private boolean parseUIConfigLayout()
  {
    env.processTextInsertTextAddSystemState("Load UI Config Layout\n\r");

    String pathAndFileNameSt = "";
    String xmlUrl = "";
    String xsdUrl = "";

    try
    {
      pathAndFileNameSt = ((Element) env.getConfigXMLDoc().getElementsByTagName("UserInterface").item(0)).getAttribute("UIConfigPathAndFileName");

      xmlUrl = env.getWebServerData().getCodeBase() + pathAndFileNameSt;

      xsdUrl = env.getWebServerData().getCodeBase() + "C3FireClientUIConfig.xsd";
      if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        xsdUrl = env.getWebServerData().getCodeBase() + "C3ConflictClientUIConfig.xsd";
      }
	  else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
	  {
		  xsdUrl = env.getWebServerData().getCodeBase() + "C3RescueClientUIConfig.xsd";
	  }
      else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        xsdUrl = env.getWebServerData().getCodeBase() + "C3GameClientUIConfig.xsd";
      }

	  // The temporary splash panel parents any error dialog the loader shows.
	  JPanel tempPanel = new JPanel();
	  startFrame.add(tempPanel);
		
      if(env.getCloudServerData().getActiveInConfigFile())
      {
        env.getUIEnv().createConfigUIXMLDocFile(pathAndFileNameSt, "C3FireClientUIConfig.xsd", env.getWebServerData().getCodeBase(), "C3FireClientUIConfig", "C3FireClientUIConfigShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadUIConfigurationErrorPre", "LoadUIConfigurationErrorPost", tempPanel);
      }
      else
      {
        env.getUIEnv().createConfigUIXMLDocDownload(xmlUrl, xsdUrl, env.getWebServerData().getCodeBase(), "C3FireClientUIConfig", "C3FireClientUIConfigShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadUIConfigurationErrorPre", "LoadUIConfigurationErrorPost", tempPanel);
      }

      startFrame.remove(tempPanel);
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Download-only form of loadUIConfigLanguageV2 that returns its outcome instead of clearing
   * startOK.
   */
  private boolean parseLaguageConfiguration()
  {
    env.processTextInsertTextAddSystemState("Load UI Config Language\n\r");

    String pathAndFileNameSt = "";

    try
    {
      pathAndFileNameSt = ((Element) env.getConfigXMLDoc().getElementsByTagName("Language").item(0)).getAttribute("ConfigPathAndFileName2");

      String configShemaFile = env.getWebServerData().getCodeBase() + "C3FireClientLanguageConfig2.xsd";
      if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        configShemaFile = env.getWebServerData().getCodeBase() + "C3ConflictClientLanguageConfig2.xsd";
      }
      else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
      {
        configShemaFile = env.getWebServerData().getCodeBase() + "C3RescueClientLanguageConfig2.xsd";
      }
      else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        configShemaFile = env.getWebServerData().getCodeBase() + "C3GameClientLanguageConfig2.xsd";
      }

      env.getUIEnv().createConfigLanguageXMLDocDownload(env.getWebServerData().getCodeBase() + pathAndFileNameSt, configShemaFile, env.getWebServerData().getCodeBase(), "C3FireClientLanguageConfig", "C3FireClientLanguageConfigShema", startFramePanel);

      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Same scheme as the layout loader, applied to the ColorConfigPathAndFileName attribute and the
   * color schema names.
   */
  private boolean parseUIConfigColor()
  {
    env.processTextInsertTextAddSystemState("Load UI Config Color\n\r");

    String pathAndFileNameSt = "";
    String xmlUrl = "";
    String xsdUrl = "";

    try
    {
      pathAndFileNameSt = ((Element) env.getConfigXMLDoc().getElementsByTagName("UserInterface").item(0)).getAttribute("ColorConfigPathAndFileName");

      xmlUrl = env.getWebServerData().getCodeBase() + pathAndFileNameSt;

      xsdUrl = env.getWebServerData().getCodeBase() + "C3FireClientColorConfig.xsd";
      if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        xsdUrl = env.getWebServerData().getCodeBase() + "C3ConflictClientColorConfig.xsd";
      }
	  else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
	  {
		  xsdUrl = env.getWebServerData().getCodeBase() + "C3RescueClientColorConfig.xsd";
	  }
      else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        xsdUrl = env.getWebServerData().getCodeBase() + "C3GameClientColorConfig.xsd";
      }

      JPanel tempPanel = new JPanel();
      startFrame.add(tempPanel);

      if(env.getCloudServerData().getActiveInConfigFile())
      {
        env.getUIEnv().createConfigColorXMLDocFile(pathAndFileNameSt, "C3FireClientColorConfig.xsd", env.getWebServerData().getCodeBase(), "C3FireClientColorConfig", "C3FireClientColorConfigShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadColorConfigurationErrorPre", "LoadColorConfigurationErrorPost", tempPanel);
      }
      else
      {
        env.getUIEnv().createConfigColorXMLDocDownload(xmlUrl, xsdUrl, env.getWebServerData().getCodeBase(), "C3FireClientColorConfig", "C3FireClientColorConfigShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadColorConfigurationErrorPre", "LoadColorConfigurationErrorPost", tempPanel);
      }

      startFrame.remove(tempPanel);
      
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
    
  }

  /**
   * Reads UsageSettingPathAndFileName and always loads it through the file variant with the
   * default schema name, whether or not the cloud is active.
   */
  private boolean parseUsageSettings()
  {
    env.processTextInsertTextAddSystemState("Load Usage Settings\n\r");

    String pathAndFileNameSt = "";
    String xmlUrl = "";
    String xsdUrl = "";

    try
    {
      pathAndFileNameSt = ((Element) env.getConfigXMLDoc().getElementsByTagName("UserInterface").item(0)).getAttribute("UsageSettingPathAndFileName");
      
      xmlUrl = env.getWebServerData().getCodeBase() + pathAndFileNameSt;

      xsdUrl = env.getWebServerData().getCodeBase() + "C3FireClientUsageSetting.xsd";
      if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
      {
        xsdUrl = env.getWebServerData().getCodeBase() + "C3ConflictClientUsageSetting.xsd";
      }
      
	  else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
	  {
		  xsdUrl = env.getWebServerData().getCodeBase() + "C3RescueClientUsageSetting.xsd";
	  }
      else if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
      {
        xsdUrl = env.getWebServerData().getCodeBase() + "C3GameClientUsageSetting.xsd";
      }
      
      JPanel tempPanel = new JPanel();
      startFrame.add(tempPanel);

      env.getUIEnv().createUsageSettingXMLDocFile(pathAndFileNameSt, "C3FireClientUsageSetting.xsd", env.getWebServerData().getCodeBase(), "C3FireClientUsageSetting", "C3FireClientUsageSetting", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadUsageSettingErrorPre", "LoadUsageSettingErrorPost", tempPanel);

      startFrame.remove(tempPanel);
      
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    
  }

  
  /*
	* Create Cloud Server
	 */
  private void createCloudServerData()
  {
    // Must precede loadClientConfig, which writes the CloudServer_Active flag into it, and
    // createConnection, which reads the session server addresses from it.
    CloudServerData cloudServerData = new CloudServerData();
    env.setCloudServerData(cloudServerData);
  }

  /**
   * The cloud client gets env, managers, session data and this client, and is registered in the
   * manager storage only after its doInit.
   */
  private void createCloudServerMgr()
  {
    CloudServerMgrClient cloudServerMgrClient = new CloudServerMgrClient();

    cloudServerMgrClient.systemObjects_SetEnv(env);
    cloudServerMgrClient.systemObjects_SetManagers(mgrs);
    cloudServerMgrClient.systemObjects_SetSessionData(sessionData);

    cloudServerMgrClient.setClient(this);

    cloudServerMgrClient.doInit();

    mgrs.setCloudServerMgrClient(cloudServerMgrClient);
  }
}
