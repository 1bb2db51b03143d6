package weldelor.client.analysis;

import weldelor.client.analysis.database.DatabaseMgr;
import weldelor.client.analysis.logFile.LogFileMgr;
import weldelor.client.analysis.map.MapMgr;
import weldelor.client.analysis.statistics.StatMgr;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.analysis.ui.AnalysisInfoPanel;
import weldelor.client.analysis.ui.AnalysisPanel;
import weldelor.client.client.client.Client;
import weldelor.global.Configuration;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Builds the analysis frame and panels, then creates each tool manager lazily the first time it is
 * selected. Call all setters before doInit, because the frame and every tool receive the field
 * values as they stand at that moment.
 */
public class AnalysisMgr
{
	private Environment   systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	
	private URL codeBase;
	private Hashtable     configHT;

	private Hashtable     configUIHT;
	private Hashtable     configDBHT;
	private Hashtable     configLanguageHT;
	private TimerStorage  timerStorage;

	private AnalysisFrame      analysisFrame;
	private LookAndFeelMgr     LookAndFeelMgr;
	private Client             client;
	private AnalysisPanel       analysisPanel;
	private AnalysisInfoPanel        analysisInfoPanel;
	private Hashtable     licenseInfoHT;
	private SystemInfo    systemInfo;
	public  ThreadGroup   clientThreadGroup;
    protected ConfigCheckInterface  configCheckOutput;


	public AnalysisMgr()
	{
	}
	
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
	    this.systemObjects_Env = systemObjects_Env;
	}
	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
	    this.systemObjects_Mgrs = systemObjects_Mgrs;
	}

	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
	{
	    this.systemObjects_SessionData = systemObjects_SessionData;
	}
	
	public void setCodeBase(URL codeBase)
	{
		this.codeBase = codeBase;
	}
	
	public void setConfigHT(Hashtable configHT)
	{
		this.configHT = configHT;
	}
	
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}
	
	public void setConfigDBHT(Hashtable configDBHT)
	{
		this.configDBHT = configDBHT;
	}
	
	public void setConfigLanguageHT(Hashtable configLanguageHT)
	{
		this.configLanguageHT = configLanguageHT;
	}
	
	public void setTimerStorage(TimerStorage timerStorage)
	{
		this.timerStorage = timerStorage;
	}
	
	private void setAnalysisFrame(AnalysisFrame analysisFrame)
	{
	    this.analysisFrame = analysisFrame;
	}
	
	private void setLookAndFeel(LookAndFeelMgr LookAndFeelMgr)
	{
		this.LookAndFeelMgr = LookAndFeelMgr;
	}
	
	public void setClient(Client client)
	{
	    this.client = client;
	}
	
	public void setPanel(AnalysisPanel analysisPanel)
	{
	    this.analysisPanel = analysisPanel;
	}
	
	private void setAnalysisInfoPanel(AnalysisInfoPanel analysisInfoPanel)
	{
	    this.analysisInfoPanel = analysisInfoPanel;
	}
	
	/**
	 * The field is assigned before doInit runs, so if init throws, the frame is still handed a
	 * non-null but partly set-up panel.
	 */
	private void createAnalysisInfoPanel()
	{
		try
		{
			analysisInfoPanel      = new AnalysisInfoPanel();

			analysisInfoPanel.systemObjects_SetEnv(systemObjects_Env);
			analysisInfoPanel.setConfigUIHT(configUIHT);
			analysisInfoPanel.doInit();

		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
			e.printStackTrace();
		}

	}
	
	public void setLicenseInfoHT(Hashtable licenseInfoHT)
	{
		this.licenseInfoHT = licenseInfoHT;
	}
	
	public void setSystemInfo(SystemInfo systemInfo)
	{
		this.systemInfo = systemInfo;
	}
	
	public void setClientThreadGroup(ThreadGroup clientThreadGroup)
	{
	    this.clientThreadGroup = clientThreadGroup;
	}
	
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
		this.configCheckOutput = configCheckOutput;
    }
	
    private ModuleData moduleData = null;
    
    public void setModuleData(ModuleData moduleData)
    {
    	this.moduleData = moduleData;
    }

    public ModuleData getModuleData()
    {
    	return moduleData;
    }
    
	/**
	 * Failures are logged and swallowed, so callers cannot tell whether the frame was built.
	 */
	public void doInit()
	{		
		try
    	{
    		systemObjects_Env.getInfoLog().info("");
    		
    		Configuration configuration  = new Configuration();
			try
    		{
    			// Must run before the frame is configured, since the frame is handed the info
    			// panel below.
    			createAnalysisInfoPanel();
    			analysisFrame       = new AnalysisFrame();
    			analysisPanel       = new AnalysisPanel();
    			
    			analysisFrame.systemObjects_SetEnv(systemObjects_Env);
    			analysisFrame.setAnalysisPanel(analysisPanel);
    			analysisFrame.setClientThreadGroup(clientThreadGroup);
    			analysisFrame.setLicenseInfoHT(licenseInfoHT);
    			analysisFrame.setSystemInfo(systemInfo);
    			analysisFrame.setTimerStorage(timerStorage);
    			analysisFrame.setAnalysisInfoPanel(analysisInfoPanel);
    			analysisFrame.setAnalysisMgr(this);
    			analysisFrame.setConfigCheckInterface(configCheckOutput);
    			
    			analysisPanel.systemObjects_SetEnv(systemObjects_Env);
    			analysisPanel.setConfigUIHT(configUIHT);
    			analysisPanel.setCodeBase(codeBase);
    			analysisPanel.setMainFrame(analysisFrame);
    			// Order is panel init, then frame init, then registration as main frame. A failure
    			// at either init step skips the registration.
    			analysisPanel.doInit();
    			
    			analysisFrame.doInit();
    			
    			// Reached only when every step above succeeded.
    			systemObjects_Env.getUIEnv().setMainFrame(analysisFrame);
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			systemObjects_Env.getErrorLog().severe("Error: Unable to do weldelor.client.Main.doInit med avseende p\ufffd mainFrame och mainPanel :" + this.getClass().getName() + ".init : Error:\n");
    		}
    	}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error e.getStackTrace().toString() : " + e.getStackTrace().toString() );
			systemObjects_Env.getErrorLog().severe("Error e.getMessage() : " + e.getMessage() );
			systemObjects_Env.getErrorLog().severe("Error e.getLocalizedMessage() : " + e.getLocalizedMessage() );
			systemObjects_Env.getErrorLog().severe("Error e.toString() : " + e.toString() );
		}
	}

	/**
	 * Errors from closing the database are ignored, so the client exit below still runs. This
	 * includes a null manager when that tool was never opened.
	 */
	public void exit()
	{
		try
		{
			try
			{
				this.databaseMgr.close();
			}
			catch(Exception e)
			{
			}
	
			client.exitSelectedByUser();
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
			e.printStackTrace();
		}

	}

	private DatabaseMgr databaseMgr = null;

	private void setDatabaseMgr(DatabaseMgr databaseMgr)
	{
	    this.databaseMgr = databaseMgr;
	}

	/**
	 * Uses analysisFrame, so it is only meaningful after doInit. Unlike the other tools, this
	 * manager is not given the environment or the managers.
	 */
	private void createDatabaseMgr()
	{
		try
		{
			// The database settings (Driver, IPNr, Port, DataBaseName, User, Password, NewColSt,
			// NewLineSt, NotepadFilePathAndName) come from the client config's element
			// <AnalysisDatabase .../>, read as AnalysisDatabase_<attribute>, unless set.
			if (configDBHT == null)
			{
				configDBHT = new Hashtable();
				for (Iterator keys = configHT.keySet().iterator(); keys.hasNext();)
				{
					String key = (String) keys.next();
					if (key.startsWith("AnalysisDatabase_")) configDBHT.put(key.substring(17), configHT.get(key));
				}
			}
			// Skapar objektet
			setDatabaseMgr(new DatabaseMgr(clientThreadGroup, "DatabaseAccess"));
			
			databaseMgr.setCodeBase(codeBase);
			databaseMgr.setAnalysisFrame(analysisFrame);
			databaseMgr.setConfigHT(configHT);
			databaseMgr.setConfigDBHT(configDBHT);
			databaseMgr.setConfigUIHT(configUIHT);
			// The manager is already stored at this point. If this init throws, the
			// half-initialised manager is kept and never re-created.
			databaseMgr.doInit();
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}

	}

	
	/**
	 * Creates the manager once on first use and reuses it afterwards. If the constructor itself
	 * throws, the field stays null and the panel lookup fails and is logged. The next call then
	 * tries again.
	 */
	public void setActiveToolDatabase()
	{
		try
		{
			if(databaseMgr == null)
			{
				createDatabaseMgr();
			}
			analysisPanel.setActivePanel(databaseMgr.getDatabaseMainPanel());
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}
	}

	private StatMgr statMgr = null;

	private void setStatisticsMgr(StatMgr statMgr)
	{
	    this.statMgr = statMgr;
	}

	/**
	 * Same rules as createDatabaseMgr: it needs the frame from doInit, and the manager is stored
	 * before its own doInit.
	 */
	private void createStatisticsMgr()
	{
		try
		{
			// Skapar objektet
			setStatisticsMgr(new StatMgr(clientThreadGroup, "Statistic Manager"));
			
			statMgr.setEnv(systemObjects_Env);
			statMgr.setManagers(systemObjects_Mgrs);
			statMgr.setCodeBase(codeBase);
			statMgr.setAnalysisFrame(analysisFrame);
			statMgr.setConfigHT(configHT);
			statMgr.setConfigUIHT(configUIHT);
			statMgr.doInit();
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Same create-once rule as setActiveToolDatabase.
	 */
	public void setActiveToolStatistics()
	{
		try
		{
			if(statMgr == null)
			{
				createStatisticsMgr();
			}
			analysisPanel.setActivePanel(statMgr.getStatMainPanel());
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}
	}

	private LogFileMgr logFileMgr = null;

	private void setLogFileMgr(LogFileMgr logFileMgr)
	{
	    this.logFileMgr = logFileMgr;
	}

	/**
	 * The manager keeps the moduleData reference current at creation. A later setModuleData here
	 * does not reach it.
	 */
	private void createLogFileMgr()
	{
		try
		{
			// Skapar objektet
			setLogFileMgr(new LogFileMgr(clientThreadGroup, "LogFileManagment"));
			
			logFileMgr.systemObjects_SetEnv(systemObjects_Env);
			logFileMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			logFileMgr.setCodeBase(codeBase);
			logFileMgr.setAnalysisFrame(analysisFrame);
			logFileMgr.setConfigHT(configHT);
			logFileMgr.setConfigUIHT(configUIHT);
			logFileMgr.setModuleData(moduleData);
			logFileMgr.setConfigLanguageHT(configLanguageHT);
			logFileMgr.setConfigCheckInterface(configCheckOutput);
			logFileMgr.doInit();
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Same create-once rule as setActiveToolDatabase.
	 */
	public void setActiveToolLogFile()
	{
		try
		{
			if(logFileMgr == null)
			{
				createLogFileMgr();
			}
			analysisPanel.setActivePanel(logFileMgr.getLogFileMainPanel());
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}
	}

	private MapMgr mapMgr = null;

	private void setMapMgr(MapMgr mapMgr)
	{
	    this.mapMgr = mapMgr;
	}

	/**
	 * Like the log file manager, this keeps the moduleData reference passed at creation.
	 */
	private void createMapMgr()
	{
		try
		{
			// Skapar objektet
			setMapMgr(new MapMgr(clientThreadGroup, "MapAnalysis"));
			
			mapMgr.setEnv(systemObjects_Env);
			mapMgr.setManagers(systemObjects_Mgrs);
			mapMgr.setCodeBase(codeBase);
			mapMgr.setAnalysisFrame(analysisFrame);
			mapMgr.setConfigHT(configHT);
			mapMgr.setConfigUIHT(configUIHT);
			mapMgr.setConfigCheckInterface(configCheckOutput);
			mapMgr.setModuleData(moduleData);
			mapMgr.doInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
		}

	}

	/**
	 * Same create-once rule as setActiveToolDatabase.
	 */
	public void setActiveToolMap()
	{
		try
		{
			if(mapMgr == null)
			{
				createMapMgr();
			}
			analysisPanel.setActivePanel(mapMgr.getMapMainPanel());
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Error" + e.toString());
			e.printStackTrace();
		}
	}

	
	
	//*****************************************************************************************************/
	// Analys
	//*****************************************************************************************************/

	public void parseMessage(Message message)
	{

		// Expects message.ht to hold a SessionLogData under "LogData". A missing entry throws
		// NullPointerException on the next line, and another type throws ClassCastException here.
		// Neither is caught.
		SessionLogData  sessionLogData = (SessionLogData) message.ht.get("LogData");
		String logTypeIDSt  = sessionLogData.logTypeIDSt;
		HashMap hashMap     = sessionLogData.hashMap;
	}
	
	/**
	 * Puts a message with an empty table on the connection's send queue. Any failure is only
	 * logged.
	 */
	private void sendGateAnalysis()
	{
		try
		{
			Hashtable messageHT = new Hashtable(20);
			client.clientData.getConnection().
			putMessageInSendQueueHT(new Message(client.clientData.getIDNr()
						,MessageInfo.serverIDNr
						,3
						,235
						,messageHT));
		}
		catch(Exception e) 
		{
			systemObjects_Env.getErrorLog().warning("Error:");
			e.printStackTrace();
		}
	}

	
	
}
