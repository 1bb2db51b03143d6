/*
 * Starts and runs a cloud server process. main reads the command line and hands the configuration
 * path to doInit, which runs a fixed series of system-state stages: environment and managers,
 * license and modules, configuration, loggers, language texts, and then client communication. Each
 * stage after the first runs only while startOK is still true. If startup succeeds, the same
 * object, being a Thread, is started and run loops forever, driving the system-load and cloud-gate
 * managers. Shared state is held in env and mgrs, and a restart request in run rebuilds the
 * communication layer through stopServer and restartServer.
 */
package weldelor.cloud.server;

import weldelor.cloud.cloudClientData.CloudClientDataStorage;
import weldelor.cloud.server.c3CloudServerData.C3CloudServerData;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.server.server.ServerConfig;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.license.Sla;
import weldelor.tools.logging.InfoLogFilter;
import weldelor.tools.logging.TraceLogV2Filter;
import weldelor.tools.logging.client.Loggers;
import weldelor.tools.module.ModuleData;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.net.server.ConnectionListner;
import weldelor.tools.net.server.xml.ConnectionXmlListner;
import weldelor.tools.timer.TimerStorage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The instance is itself the main-loop thread: run is its body and startMainLoop calls start on it
 * once. A Thread can be started only once, so a restart is done inside the running loop rather
 * than by starting the thread again.
 */
public class Server extends Thread implements ActionListener
{
	// === Variables holding the license ===
	private String licenseText = "";

	// The file holding the license
	private String licenseFileName = "C3Cloud.license";

	// Contain the variables from the license
	private Hashtable licenseHT;

	// The id of the license
	private String licenseID = "";


	// Parameters for the license
	public String licenseProductCloud = "C3Cloud";

	// Product name used by the license
	public String licenseProduct = licenseProductCloud;

	// Product version used by the license
	public String licenseProductVersionCloud= "1.0.1.3";
	/**
	 * Field initializers run in order, so this copies the cloud version declared just above.
	 * loadLicense assigns both product fields again before the license is read.
	 */
	public String licenseProductVersion = licenseProductVersionCloud;


	// The class holding all the environment
	private Env env;
	/**
	 * doInit calls createEnv in its first stage, which replaces any Env set here before startup.
	 */
	public void setEnv(Env env)
	{	this.env = env;
	}
	/**
	 * Runs first in doSystemState_SystemStart, because every later step reads or writes through
	 * env.
	 */
	private void createEnv()
	{	env = new Env();
	}

	// Holds all managers
	private Mgrs mgrs;

	/**
	 * createManagers replaces any value set here when doInit runs.
	 */
	public void setManagers(Mgrs mgrs)
	{	this.mgrs = mgrs;
	}

	public Mgrs getManagers()
	{	return mgrs;
	}

	/**
	 * Links mgrs and env in both directions before mgrs.doInit runs. This lets initialization code
	 * on either side reach the other.
	 */
	private void createManagers()
	{	System.out.println("Server.createManagers Begin");
		env.processTextInsertTextAddSystemState("Create Managers\n\r");
		mgrs = new Mgrs();
		mgrs.setEnv(env);
		env.setMgrs(mgrs);
		// Passes the environment's error log; the two nulls fill parameters whose meaning is not
		// shown here.
		mgrs.doInit(env.getErrorLog(), null, null);

		System.out.println("Server.createManagers Begin");
		// Create tools
		mgrs.getTools().createXmlTool(env.getErrorLog(), null, null);
		// Tools are created after manager init. Later stages use fileTool and stringTool through
		// getTools, for paths, log file names and the banner in run.
		mgrs.getTools().createFileTool();
		mgrs.getTools().createStringTool();
		System.out.println("Server.createManagers End");
	}

	/**
	 * Builds the base managers and tools first, then asks mgrs to create its independent managers
	 * with the flag set to true.
	 */
	private void createAllIndependentManagers()
	{	System.out.println("Server.createManagers Begin");
		createManagers();
		mgrs.createAllIndependentMgrs(true);
		System.out.println("Server.createManagers End");
	}

	/**
	 * Prints usage only when the single argument is "?" or "help" in any case; any other arguments
	 * start the server.
	 */
	public static void main(String[] args)
	{
		if(args.length==1 && (args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")))
		{	System.out.println("-----------------------------------------------------------");
			System.out.println("Following arguments can be used:");
			System.out.println(" ");
			System.out.println("-c Configuration_File_Path_and_Name : Defautl file are C3CloudServerConfig.xml in the classes directory");
			System.out.println(" ");
			System.out.println("Example: java weldelor.cloud.server.Server");
			System.out.println("Example: java weldelor.cloud.server.Server -c config.xml");
			System.out.println("Example: java weldelor.cloud.server.Server -c c:/temp/config.xml");
			System.out.println("-----------------------------------------------------------");
		} else
		{
			String configFilePathAndName = "C3CloudServerConfig.xml";
			boolean writeTrace = false;

			boolean exit = false;
			// Each argument is echoed and checked on its own. With "-c -t", the config path
			// becomes "-t" and trace is also enabled, because the value after -c is checked again
			// on the next pass.
			for(int i=0; i<args.length; i++)
			{	System.out.println("Arg = '" + args[i] + "'");

				// A trailing "-c" with no value is ignored, so the default
				// "C3CloudServerConfig.xml" stays in use.
				if(args[i].equalsIgnoreCase("-c") && i+1<args.length)
				{	configFilePathAndName = args[i+1];
				}

				if(args[i].equalsIgnoreCase("-t"))
				{	writeTrace = true;
				}
			}

			if(!exit)
			{	System.out.println("%%% Start %%%");

				// doInit returns after the main-loop thread starts. The JVM stays alive because
				// that thread is not a daemon.
				Server server = new Server();
				server.doInit(configFilePathAndName, writeTrace);
			}
		}
	}

	/**
	 * Any exception escaping a stage lands in the catch at the end, which prints it and skips
	 * startMainLoop. In that case the process neither starts the loop nor exits through the
	 * failure branch.
	 */
	public void doInit(String configFilePathAndName, boolean writeTrace)
	{	System.out.println("Server doInit configFilePathAndName ='" + configFilePathAndName + "', writeTrace=" + writeTrace);

    try
    {
      // Must run first: it creates env and mgrs, which every later stage uses. It can also clear
      // startOK when the system license check fails.
      doSystemState_SystemStart();
      // Load server config
      if(startOK)
      {	System.out.println("%%% doInit Load Config %%%");
        doSystemState_LoadSystemConfig(configFilePathAndName);
      }
      // Loggers are created after the config is loaded, because createLoggers reads configHT
      // filled by the config stage.
      if(startOK)
      { doSystemState_CreateLoggers();
      }
			if(startOK)
			{doSystemState_StartExternalServers();
			}

      // Load texts for different panels
      if(startOK)
      {doSystemState_LoadLanguageConfig();
      }

			if(startOK)
			{	doSystemState_InitAfterAllSystemConfigLoaded();
			}
      if(startOK)
      {	doSystemState_InitServerClientCommunication();
      }

      // Runs whether or not startOK is still true, since only mgrs, created in the first stage,
      // must exist.
      env.processTextInsertText(mgrs.getTools().urlTool.getLanIPNumberTestSt());

      // Start the main loop
      startMainLoop();
    } catch (Exception e)
    {e.printStackTrace();
    }

	}

	/**
	 * The outer try covers the banner setup before the loop. An exception there is logged,
	 * "Server.Run End" is printed and the thread ends. Exceptions inside the loop are caught per
	 * iteration, so the loop keeps going.
	 */
	public void run()
	{
		try
		{
			System.out.println("Server.run Begin");

			// The "SetThreadID" record tags the trace log with "MainLoop" for this thread.
			env.getTraceLog().log(Level.FINE, "SetThreadID", "MainLoop");
			env.getTraceLog().fine("Begin");
			String st = env.parseConfigLanguageString("weldelor.server.server.Server", "C3ServerRunning");
			// Builds a run of '#' characters sized to the message length, used as the lines above
			// and below the running message.
			String starsSt = mgrs.getTools().stringTool.setLength("",'#',st.length());
			env.writeMessageToProcessOutput("\n\r" + starsSt + "\n\r" + st + "\n\r" + starsSt +"\n\r\n\r" );

	    	int count = 0;
			int gameLoopDoSimulationCounter = 0;

			for (;;)
			{	try
				{
					gameLoopDoSimulationCounter++;
					int priority = getPriority();
					// Drops this thread to minimum priority while yielding and sleeping for
					// serverThreadSleepLenght ms (20 by default), then restores the old priority.
					// Each pass therefore gives way to listener and session threads.
					setPriority(Thread.MIN_PRIORITY);
					try
					{	yield();
						sleep(serverThreadSleepLenght);
					} catch (InterruptedException e) {}
					setPriority(priority);

					// The system-load step has its own try, so an exception there does not skip
					// the cloud-gate step in the same pass.
					try
					{
						if(mgrs.getSystemLoadMgr() != null)
							mgrs.getSystemLoadMgr().gameLoopDoServer();
					} catch(Exception e)
					{e.printStackTrace();
					}
					// Both managers are null-checked, so the loop tolerates either one being
					// absent.
					if (mgrs.getCloudGateMgr() != null)
						mgrs.getCloudGateMgr().loopDo();

					// Restart server
					if(restartServer)
					{	System.out.println("Run Do restart");
						// The flag is cleared before stopping, so one request causes exactly one
						// stop and rebuild. stopServer must come first, since restartServer
						// re-creates the storages it disposes.
						restartServer=false;
						stopServer();
						restartServer();
					}
				} catch(Exception e)
				{e.printStackTrace();
					// Builds a compact trace of class and method names, one per line, for the
					// error log. printStackTrace above sends the full trace to stderr.
					StringBuilder stackTrace = new StringBuilder();
					for(int i=0; i<e.getStackTrace().length; i++)
					{	stackTrace.append(e.getStackTrace()[i].getClassName() + "." +  e.getStackTrace()[i].getMethodName() + "\r\n");
					}
					env.getErrorLog().severe("Error in main loop:\r\nStackTrace: " + e.toString() + "\r\n" + stackTrace.toString() + "\r\n\r\n");
					env.getErrorLog().severe("Error in main loop : " + e.toString());
				}
			}
		} catch (Exception e)
		{e.printStackTrace();
			StringBuilder stackTrace = new StringBuilder();
			for(int i=0; i<e.getStackTrace().length; i++)
			{	stackTrace.append(e.getStackTrace()[i].getClassName() + "." +  e.getStackTrace()[i].getMethodName() + "\r\n");
			}
			env.getErrorLog().severe("Error in main loop:\r\nStackTrace: " + e.toString() + "\r\n" + stackTrace.toString() + "\r\n\r\n");
			env.getErrorLog().severe("Error in main loop : " + e.toString());
		}

		System.out.println("Server.Run End");
	}

	/**
	 * On success, start runs the run method on this thread. On failure, it prints a framed message
	 * and ends the JVM with status 0.
	 */
	private void startMainLoop()
	{
		if(startOK)
		{	env.processTextInsertTextAddSystemState("Start Main Loop\n\r");
			start();
		} else
		{
			String stText = "";
			String st = "";

			// The failure text comes from the language configuration, using the class-name key
			// "weldelor.server.server.Server".
			stText = env.parseConfigLanguageString("weldelor.server.server.Server","UnableToStartC3SystemServer");

			if (stText == "ABC")
			{	stText = "Unable to Start Server";
			}

			st = "\n\r=============================\n\r" + stText + "\n\r=============================\n\r";

			System.out.println(st);

			// Shutdown the system
			System.exit(0);
		}
	}

	// =================
	// = System states =
	// =================
  private String systemName = "C3Cloud";
	/**
	 * Passed to env and to the license approval object as their log version.
	 */
	public String logVersion = "4.0.1";

	/**
	 * Gate shared by all startup stages. Any stage may set it to false, and every later stage and
	 * startMainLoop check it.
	 */
	public boolean startOK = true;

	/**
	 * Created in doSystemState_InitServerClientCommunication and shared with the message manager
	 * and XmlComMgr. stopServer disposes it and sets it to null.
	 */
	private ManagerDataStorage managerDataStorage;

	/**
	 * The license approval built in loadLicense. createModuleInfo and the license text use it
	 * afterwards.
	 */
	private Sla serverLicenseApproval;

	// ==============================
	// = Process state text methods =
	// ==============================
	private void doSystemState_SystemStart()
	{
		// Create environment holder
		createEnv();

		env.getTraceLog().fine("Start Log Test");

		env.setServerSystemState(Env.SERVER_SYSTEM_STATE_SYSTEM_START);

		// Set version
		env.setLogVersion(logVersion);

		// Set system name and license file name
    systemName = "C3Cloud";
    licenseFileName = "C3Cloud.license";

		// Header
		env.processTextInsertText("*****************************\n\r"
			+ systemName + " Server Startup process\n\r"
			+ "*****************************\n\r" +
			"\n\r" );

		// Create managers
		env.processTextInsertTextAddSystemState("Create Environment Container\n\r");
		// Managers and tools must exist before createSystemInfo and loadLicense, because those
		// write status text through env to the process output.
		createAllIndependentManagers();

		// Create system information
		createSystemInfo();

		// Load license
		loadLicense();
		// Runs after loadLicense because it reads licenseHT and serverLicenseApproval. licenseText
		// is reset in loadLicense, extended in createModuleInfo and then extended again here.
		createModuleInfo();


		licenseText += env.getModuleData().createLicenseText(serverLicenseApproval);
		env.processTextInsertText("\n\r" + licenseText + "\n\r");

		// A failed system-license check clears startOK, so doInit skips every later stage and
		// startMainLoop takes the exit branch.
		if(!env.getModuleData().isSystemLicencesOk())
		{	startOK = false;
			System.out.println("The system license has expired!");
			startOK = false;
		}

		// Runs even when the license check failed. It creates serverThreadGroup, which the
		// connection listeners and stopServer use later.
		createThreadAndTimers();
	}

	private void doSystemState_LoadSystemConfig(String configFilePathAndName)
	{	System.out.println("doSystemState_LoadSystemConfig Begin");
		env.setServerSystemState(Env.SERVER_SYSTEM_STATE_LOAD_CONFIGURATION);

		// Loads the XML configuration document into env first; the next call fills configHT from
		// the same file with a separate parser.
		loadCloudServerConfig(configFilePathAndName);
		loadCloudServerConfiguration_OLD_BUT_USED(configFilePathAndName);
		// Builds the server data object and its root directory from the current working path.
		createC3CloudServerData();

		System.out.println("Create Process Foot Panel");
	}

	/**
	 * Must follow the config stage, since createLoggers parses its logging settings from configHT.
	 */
	private void doSystemState_CreateLoggers()
	{
		env.setServerSystemState(Env.SERVER_SYSTEM_STATE_CREATE_LOGGERS);

		// Create logging classes
		createLoggers();

		// Test loggers
		env.getTraceLog().fine("Loggers created");
		env.getInfoLog().fine("Loggers created");
	}


	/**
	 * Only records the stage in env; it starts nothing.
	 */
	private void doSystemState_StartExternalServers()
	{
		env.setServerSystemState(Env.SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS);
	}

	/**
	 * Uses the "CloudLog" element of the config document, so a missing element raises
	 * NullPointerException. That exception reaches doInit's catch and the main loop is never
	 * started.
	 */
	private void doSystemState_InitAfterAllSystemConfigLoaded()
	{	env.setServerSystemState(Env.SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED);
		env.writeMessageToProcessOutput("[" + Env.SERVER_SYSTEM_STATE_TEXT[env.getServerSystemState()] + "] - ModuleData - Init After C3Server Config Loaded\n\r");
		// Module data finishes its setup now that the whole config has been loaded; after that the
		// system state manager is created.
		env.getModuleData().doInitAfterAllC3CloudServerConfigLoaded(env);

    // Create the system state manager
    mgrs.createSystemStateMgr();

    // Create log root
    String fileDirectory = ((Element)env.getConfigXMLDoc().getElementsByTagName("CloudLog").item(0)).getAttribute("CloudLogDirectory");
		// The log name is "C3CloudLog-" plus the current time in YYYYMMDD_HHMM form, appended to
		// the configured directory.
		String timeSt = "C3CloudLog-" + mgrs.getTools().stringTool.getCurrentTimeStringYYYYMMDD_HHMM();
		String filePathAndName = mgrs.getTools().fileTool.appendPathAndName(fileDirectory, timeSt);
    String absoluteFilePathAndName = "";

    System.out.println("LogMgr fileDirectory = '" + fileDirectory + "'");
    System.out.println("LogMgr timeSt = '" + timeSt + "'");
    System.out.println("LogMgr filePathAndName = '" + filePathAndName + "'");

    try
    {
      // Resolves the log path against the current absolute directory. If that fails, the empty
      // string stays and is what createCloudGateLogMgr receives.
      absoluteFilePathAndName = mgrs.getTools().fileTool.createAbsolutePath(mgrs.getTools().fileTool.getCurrentAbsolutePath(), filePathAndName, null);
    } catch (Exception e)
    {System.out.println("Server doSystemState_InitAfterAllSystemConfigLoaded unable to create absoluteFilePathAndName");
    }
    System.out.println("LogMgr absoluteFilePathAndName = '" + absoluteFilePathAndName + "'");

    // Log mgr
		mgrs.createCloudGateLogMgr(absoluteFilePathAndName, false, false);
	}

	/**
	 * Needs the config document loaded earlier; loadConfigLanguage reads the language file path
	 * from it.
	 */
	private void doSystemState_LoadLanguageConfig()
	{	env.setServerSystemState(Env.SERVER_SYSTEM_STATE_LOAD_LANGUAGE_CONFIG);
		loadConfigLanguage();
	}

	/**
	 * Also called from restartServer after stopServer. Each call creates new client and manager
	 * storages, wires them into the message manager and the cloud-gate manager, and re-runs the
	 * gate's doInit.
	 */
	public void doSystemState_InitServerClientCommunication()
	{	env.getTraceLog().fine("Begin");
		env.setServerSystemState(Env.SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION);
		// Create client data and response data holders
		env.setCloudClientDataStorage(new CloudClientDataStorage());
		// Two separate CloudClientDataStorage instances are kept: this one for socket clients and
		// a second one for XML clients.
		env.getCloudClientDataStorage().setEnv(env);
		managerDataStorage = new ManagerDataStorage();

		// Create classes for handling xml messages
		env.setXmlCloudClientDataStorage(new CloudClientDataStorage());
		env.getXmlCloudClientDataStorage().setEnv(env);

		// Hand the storages to the message manager
		mgrs.getMessageMgr().setCloudClientDataStorage(env.getCloudClientDataStorage());
		// The message manager and XmlComMgr share the same managerDataStorage instance.
		mgrs.getMessageMgr().setManagerDataStorage(managerDataStorage);

		// XmlComMgr is created only when the XmlCom module is enabled; otherwise xmlComMgr keeps
		// its current value, null on first start, and that value goes to the gate.
		if(env.getModuleData().useModuleXmlCom)
		{	createXmlComMgr();
		}
		// All gate setters run before gate doInit, which may depend on them. systemInfo comes from
		// the first startup stage.
		mgrs.getCloudGateMgr().setServer(this);
		mgrs.getCloudGateMgr().setXmlComMgr(xmlComMgr);
		mgrs.getCloudGateMgr().setConfigHT(configHT);
		mgrs.getCloudGateMgr().setModuleData(env.getModuleData());
		mgrs.getCloudGateMgr().setServerHomeDirectory(systemInfo.userDir);
		mgrs.getCloudGateMgr().doInit();

		// Create connection listner
		connectionListnerCreate();

		// Create XmlConnector listner
		if(env.getModuleData().useModuleXmlCom)
		{	connectionXmlListnerCreate();
		}
		env.getTraceLog().fine("End");
	}

	public void actionPerformed(ActionEvent e)
	{
	}

	public void setServerLicenseApproval(Sla serverLicenseApproval)
	{	this.serverLicenseApproval = serverLicenseApproval;
	}

	public Sla getServerLicenseApproval()
	{	return serverLicenseApproval;
	}


	/**
	 * Resets licenseText and the product fields on each call. It builds an Sla from product,
	 * version, log version and licenseID, which is empty unless changed elsewhere, then reads the
	 * license file named by licenseFileName.
	 */
	private void loadLicense()
	{	System.out.println("loadLicense Begin");
		env.processTextInsertTextAddSystemState("Load License Information\n\r");
		licenseText = "";

		licenseProduct = licenseProductCloud;
		licenseProductVersion = licenseProductVersionCloud;

		System.out.println("loadLicense licenseFileName = '" + licenseFileName + "'");
		System.out.println("loadLicense systemName = '" + systemName + "'");
		serverLicenseApproval = new Sla();
		serverLicenseApproval.setLicenseProduct(licenseProduct);
		serverLicenseApproval.setLicenseProductVersion(licenseProductVersion);
		serverLicenseApproval.setLogVersion(logVersion);

		serverLicenseApproval.setLicenseID(licenseID);
		// The resulting table is stored in env and later handed to ModuleData in createModuleInfo.
		licenseHT = serverLicenseApproval.createLicenseHT(null, licenseFileName, systemName, false);
		env.setLicenseInfoHT(licenseHT);
	}

	/**
	 * ModuleData receives the license table and system information before its doInit; the module
	 * storage is then built from that data and the license approval.
	 */
	private void createModuleInfo()
	{	env.processTextInsertTextAddSystemState("Create License and Module Infonforamtion\n\r");

		env.setModuleData(new ModuleData());
		env.getModuleData().setLicenseInfoHT(licenseHT);
		env.getModuleData().setSystemInfo(systemInfo);
		env.getModuleData().doInit();

		// Create modules based on Licence
		env.setModuleInfoStorage(new ModuleInfoStorage());
		env.getModuleInfoStorage().setModuleData(env.getModuleData());
		env.getModuleInfoStorage().createModuleInfos(serverLicenseApproval);

		// Appends the module license test result to licenseText; doSystemState_SystemStart adds
		// the license summary after this.
		licenseText += env.getModuleData().testModuleLicenses();

		// Exit for this license ID
		if (serverLicenseApproval.getLicenseID().equalsIgnoreCase("8352-7835-0923-7582"))
		{	System.exit(0);
		}
	}

	/**
	 * Logging and system-load settings are parsed from configHT into mgrs before Loggers.doInit,
	 * which also receives configHT and a YYYYMMDDHHMM timestamp.
	 */
	private void createLoggers()
	{ env.processTextInsertTextAddSystemState("Create Logging Infonforamtion\n\r");
		// ============================
		// = Create logger parameters =
		// ============================
		System.out.println("Create Logging Data");
		mgrs.parseLoggingDataConfigurationServer(configHT);
		mgrs.parseSystemLoadDataConfigurationServer(configHT, null);

		// ===============================
		// = Create the logging instance =
		// ===============================
		System.out.println("Create Loggers");
		Loggers loggers = new Loggers();
		loggers.setProcessOutput(env.getProcessOutput());

		System.out.println("Create Loggers Do Init");
		loggers.doInit(configHT, null, null, mgrs.getTools().stringTool.getCurrentTimeStringYYYYMMDDHHMM());

		env.processTextInsertTextAddSystemState("Create Error Logg\n\r");
		env.processTextInsertTextAddSystemState("Create Info Logg\n\r");
		env.processTextInsertTextAddSystemState("Create Trace Logg\n\r");

		// java.util.logging returns the same Logger instance for a given name, so the second
		// lookup yields the same object.
		Logger traceLogTemp  = Logger.getLogger("TraceLog");
		traceLogTemp  = Logger.getLogger("TraceLog");

		// The casts require the info and trace loggers to use InfoLogFilter and TraceLogV2Filter,
		// or they throw ClassCastException. Info output stops echoing to stdout and goes to the
		// process output; trace output is echoed to stdout.
		System.out.println("Set InfoLog Filter off");
		((InfoLogFilter)env.getInfoLog().getFilter()).setIsWritingToSystemOut(false);
		((InfoLogFilter)env.getInfoLog().getFilter()).setProcessOutput(env.getProcessOutput());

		((TraceLogV2Filter)traceLogTemp.getFilter()).setIsWritingToSystemOut(true);

		System.out.println("Write Start Process Text To Process Panel");
		env.processTextInsertTextAddSystemState("Activate Process Panel and logging\n\r");
		env.processTextInsertTextAddSystemState("Write Start Process Text To Process Panel\n\r");
		env.writeMessageToProcessOutput(mgrs.getLoggingMgr().getInitSt());
	}

	/**
	 * The server data object gets env and mgrs and runs its own doInit before its paths are set,
	 * and it is stored in env even if the path step fails.
	 */
	public void createC3CloudServerData()
	{
    env.processTextInsertTextAddSystemState("Create C3Fire Server Information\n\r");
		System.out.println("Server.createC3FireServerData Begin");
		C3CloudServerData c3CloudServerData = new C3CloudServerData();
		c3CloudServerData.setEnv(env);
		c3CloudServerData.setMgrs(mgrs);
		c3CloudServerData.doInit();

		// ============================
		// = Get the root path of C3S =
		// ============================
		try
		{
			// codeBase starts as null, so the branch below always runs. It derives a file URL from
			// the current absolute path.
			URL codeBase = null;

			if(codeBase == null)
			{	System.out.println("Server.createC3FireServerData codeBase== null ");
        System.out.println("Server.createC3FireServerData getCurrentAbsolutePath = " + mgrs.getTools().fileTool.getCurrentAbsolutePath());
				File myFile = new File(mgrs.getTools().fileTool.getCurrentAbsolutePath());
				codeBase = myFile.toURI().toURL();
			}

			System.out.println("Server.createC3FireServerData Protocol = '" + codeBase.getProtocol() + "'");
			System.out.println("Server.createC3FireServerData codeBase Path = " + codeBase.getPath());
			System.out.println("Server.createC3FireServerData codeBase Path = " + codeBase.getPath());
			c3CloudServerData.setCodeBase(codeBase);

			// The raw URL path is stored first. The next check removes a leading '/' when the
			// third character is ':', so "/D:/c3/" becomes "D:/c3/". A path shorter than three
			// characters makes charAt throw; the catch prints it and the raw path stays.
			c3CloudServerData.setC3CloudRootDirectory(codeBase.getPath());

			// ===================================================================
			// = If the path begins with a drive letter like '/D:/', remove the =
			// = first '/'                                                       =
			// ===================================================================
			if(c3CloudServerData.getC3CloudRootDirectory().charAt(2)==':')
			{	c3CloudServerData.setC3CloudRootDirectory(c3CloudServerData.getC3CloudRootDirectory().substring(1, c3CloudServerData.getC3CloudRootDirectory().length()));
			}

			System.out.println("C3FireRootDirectory = '" + c3CloudServerData.getC3CloudRootDirectory() + "'");
		} catch (Exception e)
		{e.printStackTrace();
			System.out.println("Server.createC3FireServerData Error");
		}
		env.setC3CloudServerData(c3CloudServerData);
		System.out.println("Server.createC3FireServerData End");
	}

  /**
   * Fills configHT, which the loggers, both connection listeners and the cloud-gate manager read.
   * The config path is passed for both parser arguments.
   */
  private void loadCloudServerConfiguration_OLD_BUT_USED(String configFilePathAndName)
  {	System.out.println("Client DoInit Load Configuration old");

    ServerConfig serverConfig = null;

    serverConfig = new ServerConfig();

    serverConfig.setInfoLogTextRubric("Config");

    try
    {	System.out.println("Client DoInit Load Configuration old configFilePathAndName = " + configFilePathAndName);
      configHT = serverConfig.parseFile(configFilePathAndName, configFilePathAndName);
      System.out.println("Client DoInit Load Configuration old done");
    } catch(Exception e)
    {	e.printStackTrace();
      System.out.println("");
      System.out.println("");
      System.out.println("================================================================================== ");
      System.out.println("ERROR! Unable to load specified configuration file '" + configFilePathAndName + "'");
      System.out.println("================================================================================== ");

      System.out.println(serverConfig.getErrorLogText());

      // On a parse failure, configHT keeps its previous value (null on first start) and startup
      // stops after this stage. dispose still runs afterwards, because the catch does not rethrow.
      startOK = false;
    }

    // Dispose of the parser since it is no longer needed
    serverConfig.dispose();
  }

/**
 * Records the config path in env, reports it with the working directory, then loads and validates
 * the XML document against the fixed XSD name.
 */
private void loadCloudServerConfig(String configFilePathAndNameFileName)
{
	// Set in Environment
	env.processTextInsertTextAddSystemState("Load C3Server Config\n\r");
	env.setConfigFilePathAndName(configFilePathAndNameFileName);

	String newText = "";

	newText = "\n\r" +
			"\n\r" +
			"--------------------\n\r" +
				"Server Configuration\n\r" +
			"--------------------\n\r" +
				"Configuration File = '" + configFilePathAndNameFileName + "'\n\r" +
			"";
	// If the working directory cannot be determined, the report says so instead of stopping
	// startup.
	try
	{newText += "Absolute Path = '" + mgrs.getTools().fileTool.getCurrentAbsolutePath() + "'\n\r";
	} catch (Exception e)
	{e.printStackTrace();
	newText += "Unable to get Absolute Path'\n\r";
	}
	env.processTextInsertText(newText);

	// ====================================
	// = Load the server config xml file =
	// ====================================
	// Program version specific
	String c3FireServerConfigXSDFileName = "C3CloudServerConfig.xsd";
	String c3FireServerSystemText1 = "C3Cloud Server";
	String c3FireServerSystemText2 = "C3CloudServer";

	JPanel dialogPanel = null;
	// startOK is combined with the load result, so a failed load stops the later stages. The
	// dialog panel is null, meaning no panel is passed.
	startOK = startOK && env.loadConfigXMLDoc(configFilePathAndNameFileName, c3FireServerConfigXSDFileName, c3FireServerSystemText1, dialogPanel, c3FireServerSystemText2, "http://www.config-docs.example/config/C3FireServerConfig.html");

	// Echoes the loaded configuration text to the process output.
	newText  = "\n\r" + env.getConfigXMLSt() + "\n\r" ;

	env.processTextInsertText(newText);
}


/**
 * Reads the language XML from a local path, decodes it with the platform default charset and
 * parses it. The parsed document is stored in env and also returned.
 */
public Document createConfigLanguageXMLDocFile(String configXMLFileURL, String configXSDFileURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName) throws IOException, SAXException, ParserConfigurationException
{	System.out.println("UIEnv createConfigLanguageXMLDocFile Begin");

	System.out.println("UIEnv createConfigLanguageXMLDocFile configXMLFileURL = '" + configXMLFileURL + "'");
	System.out.println("UIEnv createConfigLanguageXMLDocFile configXSDFileURL = '" + configXSDFileURL + "'");
	env.setConfigLanguageXMLFileURL(configXMLFileURL);
	String xmlSt = null;
	byte buffer[] = null;

	try
	{
		env.writeMessageToProcessOutput("\n\r-------------------------------\n\rLanguage Configuration Verson 2\n\r-------------------------------\n\r" +
			"Language Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
			"Language Configuration file Shema = '" + configXSDFileURL + "'\n\r" + "\n\r");

		// The XSD file is read after the XML, so a missing XSD also raises IOException and reaches
		// the first catch.
		buffer = mgrs.getTools().fileTool.loadByteFile(configXMLFileURL);
		xmlSt = new String(buffer);
		env.writeMessageToProcessOutput(xmlSt + "\n\r" + "\n\r");

		// Load the xsd file
		buffer = mgrs.getTools().fileTool.loadByteFile(configXSDFileURL);

		System.out.println("UIEnv createConfigLanguageXMLDocFile create doc");
		env.setConfigLanguageXMLDoc(mgrs.getTools().xmlTool.getDocument(xmlSt));
		System.out.println("UIEnv createConfigLanguageXMLDocFile End");
		return env.getConfigLanguageXMLDoc();
	} catch (java.io.IOException e)
	{	System.out.println("UIEnv createConfigLanguageXMLDocFile Error IOException");
		// Each catch reports through the matching tool with the XML and XSD names and paths, then
		// rethrows the same exception for the caller.
		String messagePre = "Load Language Config values";
		String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
		mgrs.getTools().fileTool.errorMessageUnableToLoadFile(messagePre,messagePost,e.toString(),errorMessageConfigXMLName,configXMLFileURL,errorMessageConfigXSDName,configXSDFileURL,env.getErrorLog(),null,null);
		throw e;
	} catch (org.xml.sax.SAXException e)
	{	System.out.println("UIEnv createConfigLanguageXMLDocFile Error SAXException");
		String messagePre = "Load Language Config values";
		String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
		mgrs.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre,messagePost,e.toString(),errorMessageConfigXMLName,configXMLFileURL,errorMessageConfigXSDName,configXSDFileURL,env.getErrorLog(),null,null);
		throw e;
	} catch (javax.xml.parsers.ParserConfigurationException e)
	{	System.out.println("UIEnv createConfigLanguageXMLDocFile Error ParserConfigurationException");
		String messagePre = "Load Language Config values";
		String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
		mgrs.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre,messagePost,e.toString(),errorMessageConfigXMLName,configXMLFileURL,errorMessageConfigXSDName,configXSDFileURL,env.getErrorLog(),null,null);
		throw e;
	}
}

/**
 * Same flow as createConfigLanguageXMLDocFile, but both files are fetched through urlTool.loadFile
 * instead of being read from local disk.
 */
public Document createConfigLanguageXMLDocDownload(String configXMLFileURL, String configXSDFileURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName) throws IOException, SAXException, SAXParseException, ParserConfigurationException
{	System.out.println("UIEnv createConfigLanguageXMLDocDownload Begin");

	System.out.println("UIEnv createConfigLanguageXMLDocDownload configXMLFileURL = '" + configXMLFileURL + "'");
	System.out.println("UIEnv createConfigLanguageXMLDocDownload configXSDFileURL = '" + configXSDFileURL + "'");
	env.setConfigLanguageXMLFileURL(configXMLFileURL);

	String xmlSt = null;
	byte buffer[] = null;
	try
	{
		// ==========================
		// = Download the xml file  =
		// ==========================

		env.writeMessageToProcessOutput( "\n\r" + "\n\r--------------------------------\n\rLanguage Configuration Version 2\n\r--------------------------------\n\r" +
			"Language Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
			"Language Configuration file Shema = '" + configXSDFileURL + "'\n\r" + "\n\r");

		buffer = mgrs.getTools().urlTool.loadFile(configXMLFileURL,false);
		xmlSt = new String(buffer);
		env.writeMessageToProcessOutput(xmlSt + "\n\r" + "\n\r");

		// Load the XSD file
		buffer = mgrs.getTools().urlTool.loadFile(configXSDFileURL,false);

		// Create the doc from the xml file
		System.out.println("UIEnv createConfigLanguageXMLDocDownload Create configLanguageXMLDoc");
		env.setConfigLanguageXMLDoc(mgrs.getTools().xmlTool.getDocument(xmlSt));
		System.out.println("UIEnv createConfigLanguageXMLDocDownload End");
		return env.getConfigLanguageXMLDoc();
	} catch (java.io.IOException e)
	{	System.out.println("UIEnv createConfigLanguageXMLDocDownload Error IOException");
		String messagePre = "Load Language Config values";
		String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
		mgrs.getTools().fileTool.errorMessageUnableToLoadFile(messagePre,messagePost,e.toString(),errorMessageConfigXMLName,configXMLFileURL,errorMessageConfigXSDName,configXSDFileURL,env.getErrorLog(),null,null);
		throw e;
	} catch (org.xml.sax.SAXException e)
	{	System.out.println("UIEnv createConfigLanguageXMLDocDownload Error SAXException");
		String messagePre = "Load Language Config values";
		String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
		mgrs.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre,messagePost,e.toString(),errorMessageConfigXMLName,configXMLFileURL,errorMessageConfigXSDName,configXSDFileURL,env.getErrorLog(),null,null);
		throw e;
	} catch (javax.xml.parsers.ParserConfigurationException e)
	{	System.out.println("UIEnv createConfigLanguageXMLDocDownload Error ParserConfigurationException");
		String messagePre = "Load Language Config values";
		String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
		mgrs.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre,messagePost,e.toString(),errorMessageConfigXMLName,configXMLFileURL,errorMessageConfigXSDName,configXSDFileURL,env.getErrorLog(),null,null);
		throw e;
	}
}

/**
 * Any failure, including a missing "Language" element, is caught here and only clears startOK.
 * doInit then skips the remaining stages and startMainLoop exits.
 */
private void loadConfigLanguage()
{	env.processTextInsertTextAddSystemState("load UI Config Language\n\r");

		String pathAndFileNameSt = "";

		try
		{	// =========================
			// = Create Language table =
			// =========================
			String xsdFileName = "C3CloudServerLanguageConfig.xsd";

			env.getTraceLog().finer("Server doInit Laguage Configuration xsdFileName 2 = " + xsdFileName);

			if (env == null)
			{	env.getTraceLog().finer("Server doInit Laguage Configuration systemObjects_Env == null ");
			} else
			{	env.getTraceLog().finer("Server doInit Laguage Configuration systemObjects_Env != null ");
			}
			// The language file path comes from the ConfigPathAndFileName attribute of the first
			// Language element in the config document.
			pathAndFileNameSt = ((Element)env.getConfigXMLDoc().getElementsByTagName("Language").item(0)).getAttribute("ConfigPathAndFileName");
			env.getTraceLog().finer("Server doInit Laguage Configuration pathAndFileNameSt = " + pathAndFileNameSt);
			createConfigLanguageXMLDocFile(pathAndFileNameSt, xsdFileName, "C3ServerLanguageConfig", "C3ServerLanguageConfigShema");
		} catch (Exception e)
		{e.printStackTrace();
		env.getTraceLog().finer("Server doInit Laguage Configuration Error pathAndFileNameSt = " + pathAndFileNameSt);
			startOK = false;
		}
}

	// =======================================
	// = Configuration of client and version =
	// =======================================
	public Hashtable configHT;

	// ============================
	// = Class holding the system =
	// ============================
	public ConnectionXmlListner connectionXmlListner = null;
	/**
	 * Stays null unless the XmlCom module is enabled, and is passed to the cloud-gate manager
	 * either way.
	 */
	public XmlComMgr xmlComMgr;

	/**
	 * Created once by connectionListnerCreate. Later calls only rewire it to the current manager
	 * and storage.
	 */
	ConnectionListner connectionListner;

	// Get information of system
	private SystemInfo systemInfo;

	// Thread group holding session threads
	public ThreadGroup sessionThreadGroup;

	/**
	 * Builds the XML listener only on the first call. Later calls, such as the one during a
	 * restart, keep the existing listener unchanged.
	 */
	public void connectionXmlListnerCreate()
	{	env.processTextInsertTextAddSystemState("Create or reset Connection xml Listner\n\r\n\r");

		if(connectionXmlListner == null)
		{	connectionXmlListner = new ConnectionXmlListner();
			connectionXmlListner.parseConfiguration(configHT);
			connectionXmlListner.setConnectionMgr(mgrs.getCloudGateMgr());
			// Listener threads are placed in serverThreadGroup, so stopServer's thread count
			// includes them.
			connectionXmlListner.setSocketConnectionListerThreadgroup(serverThreadGroup);
			connectionXmlListner.setSocketConnectionListerThreadPriority(serverThreadGroupPriority);
			connectionXmlListner.setSocketThreadSleepLenght(serverThreadSleepLenght);
			connectionXmlListner.createConectionListner();
		}
	}

	/**
	 * Requires the listener to have been created; Recreate reopens it on the same object and
	 * configuration.
	 */
	public void connectionXmlListnerClose()
	{	connectionXmlListner.close();
	}

	public void connectionXmlListnerRecreate()
	{	connectionXmlListner.createConectionListner();
	}

	/**
	 * Must run after both client storages and managerDataStorage exist, because it reads them
	 * through env and the field.
	 */
	private void createXmlComMgr()
	{
		env.processTextInsertTextAddSystemState("Create Xml Communication Manager\n\r");

		xmlComMgr = new XmlComMgr();
		xmlComMgr.setXmlCloudClientDataStorage(env.getXmlCloudClientDataStorage());
		xmlComMgr.setCloudClientDataStorage(env.getCloudClientDataStorage());
		xmlComMgr.setManagerDataStorage(managerDataStorage);
		xmlComMgr.doInit();
	}

	/**
	 * Requires serverThreadGroup from createThreadAndTimers and configHT from the config stage.
	 */
	public void connectionListnerCreate()
	{
		env.processTextInsertTextAddSystemState("Create Connection Listner\n\r\n\r");

		env.getTraceLog().fine("Begin");

		if(env.getCloudClientDataStorage() == null)
		{	env.getTraceLog().finer("clientDataStorage == null");
		}

		// The first call creates and opens the listener. On later calls the existing listener
		// keeps its socket but is pointed at the current gate manager and the newly created client
		// storage.
		if(connectionListner == null)
		{	connectionListner = new ConnectionListner();
			connectionListner.parseConfiguration(configHT);
			connectionListner.setConnectionMgr(mgrs.getCloudGateMgr());
			connectionListner.setSocketConnectionListerThreadgroup(serverThreadGroup);
			connectionListner.setSocketConnectionListerThreadPriority(serverThreadGroupPriority);
			connectionListner.setSocketThreadSleepLenght(serverThreadSleepLenght);
			connectionListner.setCloudClientDataStorage(env.getCloudClientDataStorage());
			connectionListner.createConectionListner(null,null);
		} else
		{	connectionListner.setConnectionMgr(mgrs.getCloudGateMgr());
			connectionListner.setCloudClientDataStorage(env.getCloudClientDataStorage());
		}
		env.getTraceLog().fine("End");
	}

	/**
	 * Requires the listener to exist. connectionListnerRecreate reopens it with the same null
	 * arguments used at creation.
	 */
	public void connectionListnerClose()
	{	connectionListner.close();
	}

	public void connectionListnerRecreate()
	{	connectionListner.createConectionListner(null, null);
	}

	/**
	 * Runs the collector, then finalization, then the collector again, so the figures reflect
	 * freed memory. Used memory is total minus free, for example 256 MB total and 200 MB free
	 * gives 56 MB used.
	 */
	private String getMemoryInfo()
	{	Runtime.getRuntime().gc();
		// initiate finalization
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();

		long totalMemory = Runtime.getRuntime().totalMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();

		String st = "" +
			"\n\rMemory used  = " + SystemInfo.formatMemorySt(totalMemory - freeMemory) + " byte" +
			"\n\rMemory free  = " + SystemInfo.formatMemorySt(freeMemory) + " byte" +
			"\n\rMemory total = " + SystemInfo.formatMemorySt(totalMemory) + " byte" +
			"\n\rMemory max   = " + SystemInfo.formatMemorySt(Runtime.getRuntime().maxMemory()) + " byte" +
			"\n\r" + "\n\r";
		return st;
	}

	/**
	 * Stored in env and kept in the field, since ModuleData and the cloud-gate manager's home
	 * directory read it later.
	 */
	private void createSystemInfo()
	{	env.processTextInsertTextAddSystemState("Create System Information\n\r");

		systemInfo = new SystemInfo();

		env.processTextInsertText( "\n\r" + "\n\r---------------------------\n\rComputer System Information\n\r---------------------------\n\r" +	systemInfo.getSystemInfoInString() + "\n\r" + "\n\r");

		env.setSystemInfo(systemInfo);
	}

	// ==========================================
	// = Variables for session thread parameter =
	// ==========================================
	// Session threadparameters
	public int sessionThreadGroupPriority = 3;
	/**
	 * Sleep length in milliseconds, with thread priority 3, which is below Thread.NORM_PRIORITY.
	 */
	public int sessionThreadSleepLenght = 20;

	/**
	 * Lists counts and names for both the server and the session thread groups; each count
	 * includes the added "Main" entry.
	 */
	private String getThreadInfo()
	{
		String threadSt = "" +
			"\n\rThread Nr of server threads = " + getNrOfThreadsInThreadGroup(serverThreadGroup) +
			"\n\rThread Nr of session threads = " + getNrOfThreadsInThreadGroup(sessionThreadGroup) +
			"\n\r" + getAllThreadNamesInThreadGroup(serverThreadGroup) +
				getAllThreadNamesInThreadGroup(sessionThreadGroup) +
			"\n\r";

		return threadSt;
	}

	private String getAllThreadNamesInThreadGroup(ThreadGroup threadGroup)
	{
		String st = "";
		String[] names = getThreadNamesInThreadGroup(threadGroup);

		for (int i=0; i<names.length; i++)
		{
			st += "Thread group " + threadGroup.getName() +
				", thread Name " + (i + 1) +
				" = '" + names[i] + "'\n\r";
		}

		return st;
	}

	/**
	 * Rebuilt on every getThreadNamesInThreadGroup call as newline-separated names.
	 */
	private String mainThreadGroupTextAreaInfo = null;

	// Thread group holding server threads
	public ThreadGroup serverThreadGroup;


	/**
	 * The array is sized from the activeCount estimate and filled non-recursively, so subgroups
	 * are skipped and threads started in between may be left out. Slot 0 is always "Main": with 3
	 * threads enumerated, the result is ["Main", t0, t1, t2] with length 4.
	 */
	public String[] getThreadNamesInThreadGroup(ThreadGroup threadGroup)
	{	mainThreadGroupTextAreaInfo = "";

		int n = threadGroup.activeCount();
		Thread[] threadArray = new Thread[n];
		int count = threadGroup.enumerate(threadArray, false) + 1;

		// First entry is the main thread
		String[] nameArray = new String[count];
		nameArray[0] = "Main";
		mainThreadGroupTextAreaInfo += nameArray[0] + "\n";

		for(int i=1; i<count; i++)
		{
			nameArray[i] = threadArray[i-1].getName();
			mainThreadGroupTextAreaInfo += nameArray[i] + "\n";
		}

		return nameArray;
	}

	/**
	 * The result is one more than the number of threads enumerated, because of the "Main" entry.
	 */
	public int getNrOfThreadsInThreadGroup(ThreadGroup threadGroup)
	{
		return getThreadNamesInThreadGroup(threadGroup).length;
	}

	// ====================================
	// = Server thread parameters         =
	// ====================================
	public int serverThreadGroupPriority = 3;
	/**
	 * Sleep in milliseconds per main-loop pass and per wait poll, also given to the listeners; the
	 * default is 20.
	 */
	public int serverThreadSleepLenght = 20;

	/**
	 * Creates the "Server" thread group and registers it in env before the timer storage, because
	 * createTimerStorage reads the group back from env.
	 */
	private void createThreadAndTimers()
	{
		env.processTextInsertTextAddSystemState("Create Threads And Timers\n\r");

		serverThreadGroup = new ThreadGroup("Server");
		env.setMainThreadGroup(serverThreadGroup);

		// ==============
		// = Timers =
		// ==============
		createTimerStorage();
	}

	/**
	 * Timers use env's main thread group and priority and are flagged as daemon threads.
	 */
	private void createTimerStorage()
	{
		TimerStorage timerStorage = new TimerStorage();

		timerStorage.setThreadGroup(env.getMainThreadGroup());
		timerStorage.setThreadPriority(env.getMainThreadGroupPriority());
		timerStorage.setIsDaemon(true);

		env.setTimerStorage(timerStorage);
	}

	/**
	 * volatile, so a value written by another thread is seen by run on its next pass.
	 */
	private volatile boolean restartServer = false;

	/**
	 * Assumes stopServer has just run: message parsers are cleared before the communication layer
	 * is built again, so the new init starts without the parsers it had before.
	 */
	private void restartServer()
	{
		env.getTraceLog().fine("Begin");
		env.getInfoLog().finer("");
		env.getInfoLog().finer("Restart Server");
		env.getInfoLog().finer("");

		mgrs.getMessageMgr().removeAllMessageParsers();

		doSystemState_InitServerClientCommunication();

		// Reports listener status and the current thread and memory figures after the rebuild.
		connectionListner.printConectionListnerStatus();

		env.writeMessageToProcessOutput(getThreadInfo());
	    env.writeMessageToProcessOutput(getMemoryInfo());
	}

	/**
	 * Disposes the cloud-gate sessions and the manager storage, then waits on the server thread
	 * group. Because managerDataStorage is set to null, a repeated call skips disposing it again.
	 */
	public void stopServer()
	{	System.out.println("Server stopServer Begin");

		env.getInfoLog().finer("");
		env.getInfoLog().finer("Stop Server");
		env.getInfoLog().finer("");

		env.getTraceLog().fine("Server stopServer Test sessionMgr");

		if (mgrs.getCloudGateMgr() != null)
		{	env.getTraceLog().fine("Server stopServer Close sessionMgr");
			// Close all external sessions
			mgrs.getCloudGateMgr().dispose();
		}

		System.out.println("Server stopServer sequenceServerMgr");

		System.out.println("Server stopServer clientDataStorage");

		System.out.println("Server stopServer managerDataStorage");

		if (managerDataStorage != null)
		{	managerDataStorage.disposeAllMembersObjects();
			managerDataStorage = null;
		}

		System.out.println("Server stopServer waitUntilNumberOfThredsLessThan");

		// Polls until serverThreadGroup has at most 2000 entries; with the "Main" entry counted,
		// that means up to 1999 threads.
		waitUntilNumberOfThredsLessThan( serverThreadGroup, 2000 );

		System.out.println("Server stopServer stopServer end");
		env.getTraceLog().fine("Server stopServer End");
	}

	/**
	 * Loops while the serverThreadGroup count, including "Main", is above lessThan. Each poll
	 * yields and sleeps serverThreadSleepLenght ms at minimum priority, and the old priority is
	 * restored afterwards.
	 */
	private void waitUntilNumberOfThredsLessThan( ThreadGroup threadGroup, int lessThan)
	{	System.out.println("Server waitUntilNumberOfThredsLessThan Begin");

		if (env.getInfoLog() != null)
		{	env.getInfoLog().finer("");
			env.getInfoLog().finer("Close Server");
			env.getInfoLog().finer("");
		}

		// Wait until threads closed
		int priority = getPriority();
		setPriority(Thread.MIN_PRIORITY);
		while(getNrOfThreadsInThreadGroup(serverThreadGroup) > lessThan)
		{
			try
			{	yield();
				// =====================================
				// = Wait for server/session threads   =
				// =====================================
				sleep(serverThreadSleepLenght);
			}
			catch (InterruptedException e) {}
		}
		setPriority(priority);
		System.out.println("Server waitUntilNumberOfThredsLessThan End");
	}

}
