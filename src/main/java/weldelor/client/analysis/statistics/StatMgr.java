/*
 * Runs the statistics part of the analysis client as a background thread that owns a chart view
 * manager and the statistics main panel. Callers inject the environment, managers, code base,
 * config tables and analysis frame through the setters, then call doInit. doInit builds and
 * initialises a ChartViewMgr with those values, loads the UI message strings with English
 * fallbacks, creates the StatMainPanel and starts the thread. The thread sleeps and calls
 * processRequestStep in a loop until close clears the loop flag, closes both sub-components and
 * drops its references. setFootText forwards status text to the analysis frame's foot panel, and
 * the chart manager receives this object as its ProcessInterface.
 */
package weldelor.client.analysis.statistics;

import weldelor.client.analysis.statistics.chartView.ChartViewMgr;
import weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel;
import weldelor.client.analysis.statistics.ui.StatMainPanel;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.tools.FileTools;

import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

public class StatMgr extends Thread implements ProcessInterface
{
   /**
    * Marked transient, so it is skipped if the object is serialized. close sets both loggers to
    * null, so nothing may log through them once close has run.
    */
   private transient Logger errorLog;
   private transient Logger infoLog;
   
   /**
    * Called from the constructor, so both loggers exist before any setter or doInit runs.
    */
   private void  initLoggers ()
   {
      /* Setup logging tools. */
      infoLog  = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   }
   
   /******************/
   /*    ATTRIBUTE   */
   /******************/
   private FileTools fileTool = new FileTools ();
   
   private Environment env;
   /**
    * The injected values are read only when doInit runs createChartViewMgr and doUIInit. Each
    * setter must therefore be called before doInit; a later call does not reach the chart manager
    * or the panel.
    */
   public void setEnv (Environment env)
   {
      this.env = env;
   }
   
   private Managers mgrs;
   /** Sets the Managers  to the object **/
   public void setManagers (Managers mgrs)
   {
      this.mgrs = mgrs;
   }
   
   /** The URL of the base directory */
   private URL codeBase;
   public void setCodeBase (URL codeBase)
   {
      this.codeBase = codeBase;
   }
   
   /** Main config file as HashTable */
   private Hashtable configHT;
   public void setConfigHT (Hashtable configHT)
   {
      this.configHT = configHT;
   }
   
   /** UI strings (must be in hashtable). */
   private Hashtable configUIHT;
   public void setConfigUIHT (Hashtable configUIHT)
   {
      this.configUIHT = configUIHT;
   }
   
   
   /** !!! To modify the priority for this thread !!! */
   public int threadGroupPriority  = 3;
   /** !!! Modify this sleep lenght !!! */
   public int threadSleepLenght = 200;   // 200 milliseconds
   
   private AnalysisFrame analysisFrame;
   public void setAnalysisFrame (AnalysisFrame analysisFrame)
   {
      this.analysisFrame = analysisFrame;
   }
   
   /******************/
   /*   Constructor  */
   /******************/
   /**
    * The constructor of StatMgr.
    * 
    * @param threadGroup The thread-group from the main-class
    * @param threadName  The name of the thread.
    */
   public StatMgr (ThreadGroup threadGroup, String threadName)
   {
      // The thread joins the given group, and that group's maximum priority caps the priority that
      // run sets.
      super (threadGroup, threadName);
      
      /* Initialize all loggers. */
      initLoggers ();
   }
   
   
   /******************/
   /*   Start Code   */
   /******************/
   /**
    * Does all initializing stuff.
    */
   public void doInit ()
   {
      /* Create chartViewMgr. */
      createChartViewMgr ();
      
      /* UI- Initialization. */
      doUIInit ();
      
      /* Turn thread ON! */
      loop = true;
      
      /* starts thread */
      start ();
   }
   
   
   
   /******************/
   /*      Loop      */
   /******************/
   private volatile boolean loop = false;
   
   /**
    * setPriority(threadGroupPriority) is lowered to the group's maximum if that maximum is
    * smaller. Each pass sleeps threadSleepLenght milliseconds and then calls processRequestStep.
    * With the default of 200 that gives at most five steps a second. After close clears loop, the
    * thread ends within one sleep plus one step.
    */
   public void run ()
   {
      // An exception that escapes the loop ends the thread after a single SEVERE log; nothing here
      // restarts it.
      try
      {
         /* Set thread priority. */
         setPriority (threadGroupPriority);
         
         /* Go into request step loop. */
         while (loop)
         {
            /* Sleep */
            try
            {
               // An interrupt only cuts this sleep short and is swallowed, so the loop carries on.
               // Clearing loop through close is what stops it.
               sleep (threadSleepLenght);
            }
            catch (InterruptedException e)
            {
               
            }
            
            /* Process request step . */
            processRequestStep ();
         }
      }
      catch (Exception e)
      {
         /* Log */
         errorLog.severe ("Error in main loop");
      }
   }
   
   
   
   /******************/
   /*  Stop Methods  */
   /******************/
   public void close ()
   {
      /* Stop thread. */
      loop = false;
      
      /* Close statMainPanel. */
      statMainPanel.close ();
      
      /* Close chartViewMgr. */
      chartViewMgr.close ();
      
      /* Set all object to null. */
      analysisFrame        = null;
      // close expects doInit to have run, because statMainPanel and chartViewMgr above are closed
      // without a null check. After the fields below are cleared, the object must not be reused:
      // doInit would also call start a second time, which Thread rejects with
      // IllegalThreadStateException.
      answerRecieved       = null;
      codeBase             = null;
      configUIHT           = null;
      connectToDatabaseText     = null;
      createingDriverText        = null;
      errorLog             = null;
      fileTool             = null;
      infoLog              = null;
      noDatabaseConnected  = null;
      chartViewMgr              = null;
      unableToConnectToDatabaseText  = null;
      unableToCreateDriverText        = null;
      waitingOnAnswerFromDBServer     = null;
   }
   
   
   
   
   /******************/
   /*  Variables     */
   /******************/
   /* Create Driver text */
   private String createingDriverText = "";
   /**
    * Reads one status message from configUIHT under a fixed key. A missing key, an empty value, or
    * the literal text null in any letter case falls back to the English default. A failed lookup,
    * such as a null table or a non-String value, is logged at SEVERE and also ends with the
    * default. For example, a stored "NULL" becomes "Creating database driver".
    */
   private void parseCreateingDriverText (Hashtable configUIHT)
   {
      try
      {
         createingDriverText = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver" + "' in language config file.");
      }
      
      if (createingDriverText == null || createingDriverText.length () == 0 || createingDriverText.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         createingDriverText = "Creating database driver";
      }
   }
   /* Driver created text */
   private String driverCreatedText = "";
   /**
    * Same lookup and fallback rules as parseCreateingDriverText, including the case-insensitive
    * "null" check; the default is "Database driver created".
    */
   private void parseDriverCreatedText (Hashtable configUIHT)
   {
      try
      {
         driverCreatedText = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated" + "' in language config file.");
      }
      
      if (driverCreatedText == null || driverCreatedText.length () == 0 || driverCreatedText.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         driverCreatedText = "Database driver created";
      }
   }
   /* Unable to create driver text */
   private String unableToCreateDriverText = "";
   /**
    * Same rules; the default is "Unable to create database driver".
    */
   private void parseUnableToCreateDriverText (Hashtable configUIHT)
   {
      try
      {
         unableToCreateDriverText = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver" + "' in language config file.");
      }
      
      if (unableToCreateDriverText == null || unableToCreateDriverText.length () == 0 || unableToCreateDriverText.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         unableToCreateDriverText = "Unable to create database driver";
      }
   }
   /* Connect to database text */
   private String connectToDatabaseText = "";
   /**
    * Same rules; the default is "Connecting database".
    */
   private void parseConnectToDatabaseText (Hashtable configUIHT)
   {
      try
      {
         connectToDatabaseText = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase" + "' in language config file.");
      }
      
      if (connectToDatabaseText == null || connectToDatabaseText.length () == 0 || connectToDatabaseText.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         connectToDatabaseText = "Connecting database";
      }
   }
   /* Database connected text */
   private String databaseConnectedText = "";
   /**
    * Same rules; the default is "Database connected".
    */
   private void parseDatabaseConnectedText (Hashtable configUIHT)
   {
      try
      {
         databaseConnectedText = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected" + "' in language config file.");
      }
      
      if (databaseConnectedText == null || databaseConnectedText.length () == 0 || databaseConnectedText.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         databaseConnectedText = "Database connected";
      }
   }
   /* Unable to connect to database text */
   private String unableToConnectToDatabaseText = "";
   /**
    * Same rules; the default is "Unable to Connect to database".
    */
   private void parseUnableToConnectToDatabaseText (Hashtable configUIHT)
   {
      try
      {
         unableToConnectToDatabaseText = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase" + "' in language config file.");
      }
      
      if (unableToConnectToDatabaseText == null || unableToConnectToDatabaseText.length () == 0 || unableToConnectToDatabaseText.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         unableToConnectToDatabaseText = "Unable to Connect to database";
      }
   }
   
   /* Waiting on answer from the database server */
   private String waitingOnAnswerFromDBServer = "";
   /**
    * The key here sits under DatabaseQueryShellPanel rather than DatabaseManagementPanel;
    * otherwise the same null, empty and "null" fallback applies.
    */
   private void parseWaitingOnAnswerFromDBServer (Hashtable configUIHT)
   {
      try
      {
         waitingOnAnswerFromDBServer = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer" + "' in language config file.");
      }
      
      if (waitingOnAnswerFromDBServer == null || waitingOnAnswerFromDBServer.length () == 0 || waitingOnAnswerFromDBServer.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
      }
   }
   /* Anser recieved */
   private String answerRecieved = "";
   /**
    * Same rules under the DatabaseQueryShellPanel key; the default is "Answer recieved".
    */
   private void parseAnswerRecieved (Hashtable configUIHT)
   {
      try
      {
         answerRecieved = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved" + "' in language config file.");
      }
      
      if (answerRecieved == null || answerRecieved.length () == 0 || answerRecieved.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         answerRecieved = "Answer recieved";
      }
   }
   /* No database connected */
   private String noDatabaseConnected = "";
   /**
    * Same rules under the DatabaseQueryShellPanel key; the default is "--- No Database Connected
    * ---".
    */
   private void parseNoDatabaseConnected (Hashtable configUIHT)
   {
      try
      {
         noDatabaseConnected = (String) configUIHT.get ("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
      }
      catch (NumberFormatException e)
      {
         errorLog.severe ("Unable to decode valuepair '" + "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected" + "' in language config file.");
      }
      catch (Exception e)
      {
         errorLog.severe ("Unable to get variable '" + "weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected" + "' in language config file.");
      }
      
      if (noDatabaseConnected == null || noDatabaseConnected.length () == 0 || noDatabaseConnected.equalsIgnoreCase ("null"))
      {
         /** !!! DEFAULT VALUE. MODIFY IT HERE !!! **/
         noDatabaseConnected = "--- No Database Connected ---";
      }
   }
   
   
   /** The statistics main panel. **/
   private StatMainPanel statMainPanel;
   
   private void setStatMainPanel (StatMainPanel statMainPanel)
   {
      this.statMainPanel = statMainPanel;
   }
   
   /**
    * Returns null until doInit has run doUIInit.
    */
   public StatMainPanel getStatMainPanel ()
   {
      return this.statMainPanel;
   }
   
   
   /**
    * All nine message strings are parsed before the panel is built. The panel is created only when
    * none exists yet. It receives configUIHT and this manager before its own doInit runs. By then
    * createChartViewMgr has already run, so getChartViewMgr and getChartViewPanel already return
    * their values.
    */
   private void doUIInit ()
   {
      /** Doing language Inits **/
      parseCreateingDriverText (configUIHT);
      parseDriverCreatedText (configUIHT);
      parseUnableToCreateDriverText (configUIHT);
      parseConnectToDatabaseText (configUIHT);
      parseDatabaseConnectedText (configUIHT);
      parseUnableToConnectToDatabaseText (configUIHT);
      parseWaitingOnAnswerFromDBServer (configUIHT);
      parseAnswerRecieved (configUIHT);
      parseNoDatabaseConnected (configUIHT);
      
      
      /* Create the Main Panel */
      if (statMainPanel == null)
      {
         // configUIHT and the back-reference to this manager are set before the panel's doInit, so
         // they are in place while that initialisation runs.
         statMainPanel = new StatMainPanel ();
         
         //  Set some variable out of this object
         statMainPanel.setConfigUIHT (configUIHT);
         
         // Set the StatMgr to this object
         statMainPanel.setStatMgr (this);
         
         /* Do the initialization on the statMainPanel */
         statMainPanel.doInit ();
      }
   }
   
   /**
    * Called once per loop pass on this manager's own thread, not on the Swing event dispatch
    * thread.
    */
   private void processRequestStep ()
   {
   
   
   }
   
   /** inherited from ProcessInterface */
   public void setFootText (String text, Integer messageType)
   {
      // Forwards the text and message type to the analysis frame's foot panel. It needs
      // setAnalysisFrame to have been called, and it throws NullPointerException after close,
      // which clears analysisFrame.
      analysisFrame.getAnalysisFootPanel ().setFootText (text, messageType);
   }
   
   
   
   /*** ChartViewMgr ***/
   private ChartViewMgr chartViewMgr;
   /**
    * Cached from the chart manager at the end of createChartViewMgr; it stays null if creation or
    * initialisation of that manager threw first.
    */
   private ChartViewPanel chartViewPanel;
   
   private void setChartViewMgr (ChartViewMgr chartViewMgr)
   {
      this.chartViewMgr = chartViewMgr;
   }
   
   /**
    * Returns null before doInit, and again after close clears the field.
    */
   public ChartViewMgr getChartViewMgr ()
   {
      return this.chartViewMgr;
   }
   
   
   /** Createing the ChartViewMgr and pass all object to it. */
   private void createChartViewMgr ()
   {
      // Every injected value is copied into the new manager before its doInit, and this object is
      // passed as its ProcessInterface. Any exception is logged and swallowed, so doInit still
      // goes on to build the UI and start the thread.
      try
      {
         /* init and pass all necesary components to the chartViewMgr. */
         chartViewMgr = new ChartViewMgr ();
         chartViewMgr.setEnv (env);
         chartViewMgr.setManagers (mgrs);
         chartViewMgr.setCodeBase (codeBase);
         chartViewMgr.setConfigHT (configHT);
         chartViewMgr.setConfigUIHT (configUIHT);
         chartViewMgr.setAnalysisFrame (analysisFrame);
         chartViewMgr.setProcessInterface (this);
         
         // Doing the initialization on the chartViewMgr
         chartViewMgr.doInit ();
         
         /* Get chartViewPanel. */
         chartViewPanel = chartViewMgr.getChartViewPanel ();
      }
      catch (Exception e)
      {
         /* Log */
         errorLog.severe ("Error: " + e.toString ());
      }
   }
   
   
   /**
    * Returns the panel cached during doInit rather than asking chartViewMgr again, so it is
    * unaffected by later changes inside that manager.
    */
   public ChartViewPanel getChartViewPanel ()
   {
      return this.chartViewPanel;
   }
}
