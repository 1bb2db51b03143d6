/*
 * Runs the map part of the analysis client as a background thread that owns a state-view manager
 * and a main map panel. Callers first pass in the environment, managers, code base, config tables,
 * frame, config-check output and module data through the setters, then call doInit. doInit hands
 * those values to a new MapStateViewMgr, loads nine UI message texts from the UI config table with
 * English fallbacks, builds the MapMainPanel and starts the thread. The thread then wakes every
 * threadSleepLenght milliseconds to call processRequestStep until close clears the loop flag. A
 * Thread cannot be started twice, so one instance serves a single doInit/close cycle.
 */
package weldelor.client.analysis.map;

import weldelor.client.analysis.map.mapStateView.MapStateViewMgr;
import weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel;
import weldelor.client.analysis.map.ui.MapMainPanel;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

public class MapMgr extends Thread implements ProcessInterface {
   /**
    * Transient keeps the loggers out of any serialized form; Logger.getLogger returns the same
    * shared logger for the same name, so these are the loggers other code gets under "InfoLog" and
    * "ErrorLog".
    */
   private transient Logger errorLog, infoLog;
   private void initLoggers(){
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
   }

   private FileTools fileTool = new FileTools();
   private Environment env;
   private Managers mgrs;
   private URL codeBase;
   /**
    * configHT is only forwarded to the state-view manager, while configUIHT also feeds the UI
    * texts and the main panel.
    */
   private Hashtable configHT;
   private Hashtable configUIHT;
   public void setEnv(Environment pEnv){
      env = pEnv;
   }
   public void setManagers(Managers pMgrs){
      mgrs = pMgrs;
   }
   public void setCodeBase(URL pCodeBase){
      codeBase = pCodeBase;
   }
   public void setConfigHT(Hashtable pConfigHT){
      configHT = pConfigHT;
   }
   public void setConfigUIHT(Hashtable pConfigUIHT){
      configUIHT = pConfigUIHT;
   }
   /**
    * Read once by run at thread start and passed to setPriority, which throws
    * IllegalArgumentException outside 1 to 10 and lowers values above the thread group's maximum
    * to that maximum; an exception here is caught by run's outer catch and the thread ends.
    */
   public int threadGroupPriority = 3;
   /**
    * Pause in milliseconds before each processRequestStep call; it is read on every pass, so a
    * change takes effect on the next iteration.
    */
   public int threadSleepLenght = 200;
   private AnalysisFrame analysisFrame;
   protected ConfigCheckInterface configCheckOutput;
   public void setAnalysisFrame(AnalysisFrame pAnalysisFrame){
      analysisFrame = pAnalysisFrame;
   }
   public void setConfigCheckInterface(ConfigCheckInterface pConfigCheckInterface){
      configCheckOutput = pConfigCheckInterface;
   }
   /**
    * Passed to the state-view manager during doInit; setting it afterwards only changes what
    * getModuleData returns here.
    */
   private ModuleData moduleData = null;
   public void setModuleData(ModuleData pModuleData){
      moduleData = pModuleData;
   }
   public ModuleData getModuleData(){
      return moduleData;
   }

   /**
    * Loggers are set up here, before any setter or doInit, because the parse methods and
    * createMapStateViewMgr log through errorLog.
    */
   public MapMgr(ThreadGroup pThreadGroup, String pThreadName) {
      super(pThreadGroup, pThreadName);
      initLoggers();
   }

   /**
    * The setters must be called before this, because createMapStateViewMgr copies their current
    * values into the state-view manager and later setter calls do not reach it. loop is set to
    * true before start so run does not exit at once. A second call rebuilds the state-view manager
    * and then fails at start with IllegalThreadStateException.
    */
   public void doInit(){
      createMapStateViewMgr();
      doUIInit();
      loop = true;
      this.start();
   }
   /**
    * Volatile so that close, called from another thread, is seen by the loop in run without
    * locking; it stays false until doInit sets it.
    */
   private volatile boolean loop = false;
   public void run(){
      // Any exception thrown by a step ends the whole loop, not only that pass, and the outer
      // catch logs it without its message or stack trace.
      try{
         setPriority(threadGroupPriority);
         // An interrupt only shortens the current sleep, since the exception is ignored; clearing
         // loop is the only way to end the loop, and after close the thread may still finish one
         // sleep and one processRequestStep.
         while(loop==true){
            try{sleep(threadSleepLenght);}
            catch(InterruptedException e){/* do nothing if interrupted*/}
            processRequestStep();
         }//end while(loop)
      }catch(Exception e){
         errorLog.severe("Error in main loop");
      }
   }
   /**
    * Expects doInit to have run, because mapMainPanel and mapStateViewMgr are dereferenced without
    * null checks. Setting loop first lets the thread stop after its current pass while the panels
    * are closed on the caller's thread. After this, setFootText throws NullPointerException
    * because analysisFrame is null.
    */
   public void close(){
      loop = false;
      mapMainPanel.close();
      mapStateViewMgr.close();
      analysisFrame = null;
      answerRecieved = null;
      codeBase = null;
      configUIHT = null;
      connectToDatabaseText = null;
      createingDriverText = null;
      errorLog = null;
      fileTool = null;
      infoLog = null;
      noDatabaseConnected = null;
      mapStateViewMgr = null;
      unableToConnectToDatabaseText = null;
      unableToCreateDriverText = null;
      waitingOnAnswerFromDBServer = null;
   }
   private String createingDriverText = "";
   /**
    * Each parse method reads one key from the UI config table and casts it to String. A missing
    * key gives null. A value that is not a String throws ClassCastException, and a null table
    * throws NullPointerException; the second catch logs both and the field keeps its earlier
    * value, the initial empty string on the first call. The check below then replaces null, empty
    * or any spelling of "null" with the built-in English text, so a stored "NULL" becomes
    * "Creating database driver".
    */
   private void parseCreateingDriverText(Hashtable configUIHT){
      try{ createingDriverText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
      }
      if( createingDriverText == null ||
            createingDriverText.length()==0 ||
            createingDriverText.equalsIgnoreCase("null")){
         createingDriverText = "Creating database driver";
      }
   }//end parseCreateingDriverText(...)
   private String driverCreatedText = "";
   /**
    * Same read-and-fallback rule as parseCreateingDriverText, for the driver-created message.
    */
   private void parseDriverCreatedText(Hashtable configUIHT){
      try{ driverCreatedText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
      }
      if( driverCreatedText == null ||
            driverCreatedText.length()==0 ||
            driverCreatedText.equalsIgnoreCase("null")){
         driverCreatedText = "Database driver created";
      }
   }
   private String unableToCreateDriverText = "";
   /**
    * Same rule again; the fallback is used whenever the key is absent or holds the text "null".
    */
   private void parseUnableToCreateDriverText(Hashtable configUIHT){
      try{ unableToCreateDriverText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
      }
      if( unableToCreateDriverText == null ||
            unableToCreateDriverText.length()==0 ||
            unableToCreateDriverText.equalsIgnoreCase("null")){
         unableToCreateDriverText = "Unable to create database driver";
      }
   }
   private String connectToDatabaseText = "";
   /**
    * Same rule, for the text shown while a database connection is being made.
    */
   private void parseConnectToDatabaseText(Hashtable configUIHT){
      try{ connectToDatabaseText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
      }
      if( connectToDatabaseText == null ||
            connectToDatabaseText.length()==0 ||
            connectToDatabaseText.equalsIgnoreCase("null")){
         connectToDatabaseText = "Connecting database";
      }
   }
   private String databaseConnectedText = "";
   private void parseDatabaseConnectedText(Hashtable configUIHT){
      try{ databaseConnectedText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
      }
      if( databaseConnectedText == null ||
            databaseConnectedText.length()==0 ||
            databaseConnectedText.equalsIgnoreCase("null")){
         databaseConnectedText = "Database connected";
      }
   }
   private String unableToConnectToDatabaseText = "";
   /**
    * Same rule, for the failed-connection message.
    */
   private void parseUnableToConnectToDatabaseText(Hashtable configUIHT){
      try{ unableToConnectToDatabaseText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
      }
      if( unableToConnectToDatabaseText == null ||
            unableToConnectToDatabaseText.length()==0 ||
            unableToConnectToDatabaseText.equalsIgnoreCase("null")){
         unableToConnectToDatabaseText = "Unable to Connect to database";
      }
   }
   private String waitingOnAnswerFromDBServer = "";
   /**
    * Same rule, but these last three keys use the DatabaseQueryShellPanel prefix instead of
    * DatabaseManagementPanel.
    */
   private void parseWaitingOnAnswerFromDBServer(Hashtable configUIHT){
      try{ waitingOnAnswerFromDBServer = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
      }
      if( waitingOnAnswerFromDBServer == null ||
            waitingOnAnswerFromDBServer.length()==0 ||
            waitingOnAnswerFromDBServer.equalsIgnoreCase("null")){
         waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
      }
   }
   private String answerRecieved = "";
   private void parseAnswerRecieved(Hashtable configUIHT){
      try{ answerRecieved = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
      }
      if( answerRecieved == null ||
            answerRecieved.length()==0 ||
            answerRecieved.equalsIgnoreCase("null")){
         answerRecieved = "Answer recieved";
      }
   }
   private String noDatabaseConnected = "";
   /**
    * Same rule; the fallback text keeps its surrounding dashes as they are written here.
    */
   private void parseNoDatabaseConnected(Hashtable configUIHT){
      try{ noDatabaseConnected = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
      }catch(NumberFormatException e){
         errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
      }catch(Exception e){
         errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
      }
      if( noDatabaseConnected == null ||
            noDatabaseConnected.length()==0 ||
            noDatabaseConnected.equalsIgnoreCase("null")){
         noDatabaseConnected = "--- No Database Connected ---";
      }
   }
   //------------------------------------------------------------
   // Map Main Panel
   //------------------------------------------------------------
   private MapMainPanel mapMainPanel;
   private void setMapMainPanel(MapMainPanel pMapMainPanel){
      mapMainPanel = pMapMainPanel;
   }//end setMapMainPanel(...)
   /**
    * Null until doInit has run doUIInit.
    */
   public MapMainPanel getMapMainPanel(){
      return mapMainPanel;
   }//end getMapMainPanel(...)
   /**
    * All nine texts are parsed again on every call, but the main panel is created only once. It
    * receives the UI table and this manager before its own doInit, so both are in place when that
    * init runs.
    */
   private void doUIInit(){
      parseCreateingDriverText(configUIHT);
      parseDriverCreatedText(configUIHT);
      parseUnableToCreateDriverText(configUIHT);
      parseConnectToDatabaseText(configUIHT);
      parseDatabaseConnectedText(configUIHT);
      parseUnableToConnectToDatabaseText(configUIHT);
      parseWaitingOnAnswerFromDBServer(configUIHT);
      parseAnswerRecieved(configUIHT);
      parseNoDatabaseConnected(configUIHT);
      if(mapMainPanel==null){
         mapMainPanel = new MapMainPanel();
         mapMainPanel.setConfigUIHT(configUIHT);
         mapMainPanel.setMapMgr(this);
         mapMainPanel.doInit();
      }
   }//end doUIInit(...)
   private void processRequestStep(){
   }//end processRequestStep(...)
   /**
    * Forwards the text and message type unchanged to the frame's foot panel; analysisFrame must
    * have been set and not yet cleared by close, or this throws NullPointerException.
    */
   public void setFootText(
         String pText,
         Integer pMessageType
   ){
      analysisFrame.getAnalysisFootPanel().setFootText(pText, pMessageType);
   }//end setFootText(...)
   //------------------------------------------------------------
   // Map State View Panel
   //------------------------------------------------------------
   private MapStateViewMgr mapStateViewMgr;
   private MapStateViewPanel mapStateViewPanel;
   private void setMapStateViewMgr(MapStateViewMgr pMapStateViewMgr){
      mapStateViewMgr = pMapStateViewMgr;
   }//end setMapStateViewMgr(...)
   public MapStateViewMgr getMapStateViewMgr(){
      return mapStateViewMgr;
   }//end getMapStateViewMgr(...)
   /**
    * Copies each injected value into the new manager, registers this object as its
    * ProcessInterface, runs its doInit and caches the panel it built. Any exception is printed and
    * logged but not rethrown, so doInit carries on. mapStateViewMgr may then be null or only
    * partly set up, and mapStateViewPanel keeps its earlier value, which is null on first use.
    */
   private void createMapStateViewMgr(){
      try{
         mapStateViewMgr = new MapStateViewMgr();
         mapStateViewMgr.systemObjects_SetEnv(env);
         mapStateViewMgr.systemObjects_SetManagers(mgrs);
         mapStateViewMgr.setEnv(env);
         mapStateViewMgr.setManagers(mgrs);
         mapStateViewMgr.setCodeBase(codeBase);
         mapStateViewMgr.setConfigHT(configHT);
         mapStateViewMgr.setConfigUIHT(configUIHT);
         mapStateViewMgr.setAnalysisFrame(analysisFrame);
         mapStateViewMgr.setModuleData(moduleData);
         mapStateViewMgr.setProcessInterface(this);
         mapStateViewMgr.setConfigCheckInterface(configCheckOutput);
         mapStateViewMgr.doInit();
         mapStateViewPanel = mapStateViewMgr.getMapStateViewPanel();
      }catch(Exception e){
         e.printStackTrace();
         errorLog.severe("Error: "+e.toString());
      }//end try/catch
   }//end createMapStateViewMgr(...)
   /**
    * Returns the panel cached by createMapStateViewMgr rather than asking the manager again; it is
    * null before doInit or when that setup failed before the panel was fetched.
    */
   public MapStateViewPanel getMapStateViewPanel(){
      return mapStateViewPanel;
   }//end getMapStateViewPanel(...)
}//end class
