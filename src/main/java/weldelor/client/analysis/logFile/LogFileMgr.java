package weldelor.client.analysis.logFile;

import weldelor.client.analysis.logFile.chart.ChartMgr;
import weldelor.client.analysis.logFile.chart.ui.ChartPanel;
import weldelor.client.analysis.logFile.fireCalculation.FireCalculationMgr;
import weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel;
import weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr;
import weldelor.client.analysis.logFile.report.ReportMgr;
import weldelor.client.analysis.logFile.report.ui.ReportPanel;
import weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel;
import weldelor.client.analysis.logFile.sequenceGrabber.SequenceGrabberMgr;
import weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel;
import weldelor.client.analysis.logFile.ui.LogFileMainPanel;
import weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr;
import weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.net.URL;
import java.util.Hashtable;

/**
 * Owns the six sub-managers (sequence grabber, log file generation, fire calculation, chart,
 * version update, report) and the main panel, and runs a polling loop on its own thread that gives each
 * manager a chance to process its events. The thread is only started by doInit, never by the
 * constructor.
 */
public class LogFileMgr extends Thread implements ProcessInterface{
    private Environment systemObjects_Env;
    /**
     * Set the environment object
     * @param sys Environment object
     */
    public void systemObjects_SetEnv(Environment sys){
        systemObjects_Env = sys;
    }
    
    private Managers systemObjects_Mgrs;
    /**
     * Set the managers object
     * @param sys Managers object
     */
    public void systemObjects_SetManagers(Managers sys){
        systemObjects_Mgrs = sys;
    }
    
    private void initLoggers(){
        
    }  
    
    /**
     * codeBase
     */
    private URL codeBase;
    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }    
    
    /**
     * configHT
     */
    private Hashtable configHT;
    /**
     * The config tables, code base, environment, managers and module data must all be set before
     * doInit. Each create method passes the reference the field holds at that moment, so setting a
     * new table later does not reach managers that were already created.
     */
    public void setConfigHT(Hashtable configHT){
        this.configHT = configHT;
    }
    
    /**
     * configUIHT
     */
    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT){
        this.configUIHT = configUIHT;
    }

    /**
     * This is the ModuleData Object
     */
    private ModuleData moduleData = null;
    
    /**
     * Set the ModuleData Object
     * @param moduleData ModuleData Object
     */
    public void setModuleData(ModuleData moduleData){
        this.moduleData = moduleData;
    }
    
    /**
     * Return the ModuleData Object
     * @return The ModuleData Object
     */
    public ModuleData getModuleData(){
        return moduleData;
    }    
       
    /**
     * configLanguageHT
     */
    private Hashtable configLanguageHT;
    public void setConfigLanguageHT(Hashtable configLanguageHT){
        this.configLanguageHT = configLanguageHT;
    }
    
    /*
     * Main Thread vars
     */
    /**
     * Priority of the main loop thread
     */
    public int threadGroupPriority = 3; 
    
    /**
     * Sleep time of the main loop in milliseconds
     */
    public int threadSleepLenght = 200;    
    
    /**
     * This is the Main Pane
     */
    private AnalysisFrame analysisFrame;

    /**
     * Set the Analysis Application Pane
     * @param analysisFrame The Analysis Application Pane Object
     */
    public void setAnalysisFrame(AnalysisFrame analysisFrame){
        this.analysisFrame = analysisFrame;
    }
    
    /**
     * This output is used only when the version update manager is created.
     */
    protected ConfigCheckInterface configCheckOutput;
    
    /**
     * Set the config check output
     * @param output ConfigCheckInterface object
     */
    public void setConfigCheckInterface(ConfigCheckInterface output){
        configCheckOutput = output;
    }    

    
    /**
     * Constructor
     * @param threadGroup thread group of the main loop
     * @param threadName name of the main loop thread
     */
    public LogFileMgr(ThreadGroup threadGroup, String threadName){
        // The thread is only named and grouped here; doInit starts it once all managers and the
        // main panel exist.
        super(threadGroup, threadName);
    }
    
    /**
     * Create the managers and the UI, then start the main loop
     */
    public void doInit() {
        //get the Sequence Grabber
        createSequenceGrabberMgr();
        //Create the Log File Generator Mgr
        createLogFileGenerationMgr();  
        //Create the Fire Calculation Mgr
        createFireCalculationMgr(); 
        //Create the Chart Mgr
        createChartMgr();

        //Create the Version Update Mgr
        createVersionUpdateMgr();
        createReportMgr();
        
        //Do the Init
        doUIInit();
        
        // loop must be true before start() is called, because run() checks it on its first pass;
        // set after start, the new thread could read false and end at once.
        loop = true;
        this.start();
    }
    
    /**
     * Main loop mode
     */
    private volatile boolean loop = false;

    @Override
    public void run(){
        try{
            // threadGroupPriority is read once, when the thread starts; changing it afterwards has
            // no effect. Thread.setPriority rejects values outside 1 to 10 and lowers values above
            // the thread group's maximum to that maximum.
            setPriority(threadGroupPriority);
            while(loop){
                // An interrupt only shortens the current sleep and is otherwise ignored, so
                // interrupting this thread does not stop the loop; only close() setting loop to
                // false does. threadSleepLenght is read on every pass, so a change takes effect
                // from the next sleep; with 200 ms the managers are polled at most about five
                // times a second.
                try{sleep(threadSleepLenght);}catch(InterruptedException e2){;}

                //Process the manager events
                processRequestStep();
            }
        }catch(Exception e){
            // Only exceptions raised outside processRequestStep, such as from setPriority, reach
            // this point, and they end the loop and the thread for good.
            systemObjects_Env.getErrorLog().severe("Error in main loop");
        }
    }
    
    /**
     * Destructor
     */
    public void close(){
        // The loop stops only after its current sleep and step have finished, so one more
        // processRequestStep can run while the fields below are being cleared.
        loop = false;
        
        // close() requires that doInit has already run: logFileMainPanel and sequenceGrabberMgr
        // are used without a null check, so calling it earlier, or twice, throws a
        // NullPointerException. Only these two objects are closed here; the other managers are
        // only dropped.
        logFileMainPanel.close();
        sequenceGrabberMgr.close();
        
        analysisFrame = null;
        answerRecieved = null;        
        codeBase = null;
        configUIHT = null;
        connectToDatabaseText = null;
        createingDriverText = null;        
        systemObjects_Env = null;       
        noDatabaseConnected = null;
        sequenceGrabberMgr = null;
        unableToConnectToDatabaseText = null;
        unableToCreateDriverText = null;
        waitingOnAnswerFromDBServer = null;
        versionUpdateMgr = null;
        versionUpdatePanel = null;
    }    
    
    //return values
    private String createingDriverText = "";
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseCreateingDriverText(Hashtable configUIHT){
        try{
            // The table is raw, so the value is cast without a check. A value that is not a String
            // throws a ClassCastException, which the generic catch below logs.
            createingDriverText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-CreateingDriver' in language config file.");
        }        
        // A missing key, an empty value, or the literal text "null" in any letter case all fall
        // back to the built-in English text, so this field is never null or empty after parsing.
        // If the lookup throws, for example because configUIHT is null or the value is not a
        // String, the field keeps its earlier value. On the first parse that value is "", so the
        // default is used here as well.
        if((createingDriverText==null)||(createingDriverText.length()==0)||(createingDriverText.equalsIgnoreCase("null"))){
            createingDriverText = "Creating database driver";
        }
    }       
    
    private String driverCreatedText = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseDriverCreatedText(Hashtable configUIHT){
        try{
            driverCreatedText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DriverCreated' in language config file.");
        }        
        if((driverCreatedText==null)||(driverCreatedText.length()==0)||(driverCreatedText.equalsIgnoreCase("null"))){
            driverCreatedText = "Database driver created";
        }
    }       
   
    private String unableToCreateDriverText = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseUnableToCreateDriverText(Hashtable configUIHT){
        try{
            unableToCreateDriverText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToCreateDriver' in language config file.");
        }        
        if((unableToCreateDriverText==null)||(unableToCreateDriverText.length()==0)||(unableToCreateDriverText.equalsIgnoreCase("null"))){
            unableToCreateDriverText = "Unable to create database driver";
        }
    }       
    
    private String connectToDatabaseText = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseConnectToDatabaseText(Hashtable configUIHT){
        try{
            connectToDatabaseText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-ConnectToDatabase' in language config file.");
        }        
        if((connectToDatabaseText==null)||(connectToDatabaseText.length()==0)||(connectToDatabaseText.equalsIgnoreCase("null"))){
            connectToDatabaseText = "Connecting database";
        }
    }  
    
    private String databaseConnectedText = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseDatabaseConnectedText(Hashtable configUIHT){
        try{
            databaseConnectedText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-DatabaseConnected' in language config file.");
        }        
        if((databaseConnectedText==null)||(databaseConnectedText.length()==0)||(databaseConnectedText.equalsIgnoreCase("null"))){
            databaseConnectedText = "Database connected";
        }
    }    
    
    private String unableToConnectToDatabaseText = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseUnableToConnectToDatabaseText(Hashtable configUIHT){
        try{
            unableToConnectToDatabaseText = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseManagementPanel-UnableToConnectToDatabase' in language config file.");
        }        
        if((unableToConnectToDatabaseText==null)||(unableToConnectToDatabaseText.length()==0)||(unableToConnectToDatabaseText.equalsIgnoreCase("null"))){
            unableToConnectToDatabaseText = "Unable to Connect to database";
        }
    }      

    private String waitingOnAnswerFromDBServer = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseWaitingOnAnswerFromDBServer(Hashtable configUIHT){
        try{
            waitingOnAnswerFromDBServer = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-WaitingOnAnswerFromDBServer' in language config file.");
        }        
        if((waitingOnAnswerFromDBServer==null)||(waitingOnAnswerFromDBServer.length()==0)||(waitingOnAnswerFromDBServer.equalsIgnoreCase("null"))){
            waitingOnAnswerFromDBServer = "Waiting on answer from database server!";
        }
    }

    private String answerRecieved = "";    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseAnswerRecieved(Hashtable configUIHT){
        try{
            answerRecieved = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-AnswerRecieved' in language config file.");
        }        
        if((answerRecieved==null)||(answerRecieved.length()==0)||(answerRecieved.equalsIgnoreCase("null"))){
            answerRecieved = "Answer recieved";
        }
    }
    
    private String noDatabaseConnected = "";
    
    /**
     * Read the local text value out of the UI config table
     * @param configUIHT UI config table
     */
    @SuppressWarnings("rawtypes")
	private void parseNoDatabaseConnected(Hashtable configUIHT){
        try{
            noDatabaseConnected = (String) configUIHT.get("weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected");
        }catch(NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseQueryShellPanel-NoDatabaseConnected' in language config file.");
        }        
        if((noDatabaseConnected==null)||(noDatabaseConnected.length()==0)||(noDatabaseConnected.equalsIgnoreCase("null"))){
            noDatabaseConnected = "--- No Database Connected ---";
        }
    }    

    private LogFileMainPanel logFileMainPanel;
    private void setLogFileMainPanel(LogFileMainPanel logFileMainPanel){
        this.logFileMainPanel = logFileMainPanel;
    }
    /**
     * @return the log file main panel
     */
    public LogFileMainPanel getLogFileMainPanel(){
        return logFileMainPanel;
    }
    /**
     * Read the UI texts and create the main panel
     */
    private void doUIInit(){
        // All texts are parsed again on every call, but the main panel is created only on the
        // first call. doInit creates the managers before calling this, so the manager and panel
        // getters that the main panel can reach through setLogFileMgr already return their
        // objects.
        parseCreateingDriverText(configUIHT);
        parseDriverCreatedText(configUIHT);
        parseUnableToCreateDriverText(configUIHT);
        parseConnectToDatabaseText(configUIHT);
        parseDatabaseConnectedText(configUIHT);
        parseUnableToConnectToDatabaseText(configUIHT);
        parseWaitingOnAnswerFromDBServer(configUIHT);
        parseAnswerRecieved(configUIHT);
        parseNoDatabaseConnected(configUIHT);        
        
        ////////////////////////////////
        // First the MainPanel      //
        ////////////////////////////////
        //Create the Main Pane, only does it once
        if(logFileMainPanel == null){
            logFileMainPanel = new weldelor.client.analysis.logFile.ui.LogFileMainPanel();
            logFileMainPanel.systemObjects_SetEnv(systemObjects_Env);
            logFileMainPanel.setConfigUIHT(configUIHT);
            // The panel gets this manager before its own doInit runs, so it can call back during
            // its init.
            logFileMainPanel.setLogFileMgr(this);
            logFileMainPanel.doInit();
        }
        
    }
    
    /**
     * Let every manager process its pending events
     */
    private void processRequestStep(){
        // Each manager is polled in its own try, so a manager that is null because its creation
        // failed, or that fails, does not stop the others. Nothing escapes to run(), so a failing
        // manager never ends the loop.
        try{ getSequenceGrabberMgr().processSequenceGrabberEvents(); }catch(Exception e){}
        try{ getLogFileGenerationMgr().processLogFileGenerationEvents(); }catch(Exception e){}
        try{ getFireCalculationMgr().processCalculationEvents(); }catch(Exception e){}
        try{ getVersionUpdateMgr().processVersionUpdateEvents(); }catch(Exception e){}
        try{ getChartMgr().processChartEvents(); }catch(Exception e){}
        try{ getReportMgr().processReportEvents(); }catch(Exception e){}
    }

    /**
     * Show a text in the foot panel of the analysis frame
     * @param text text to show
     * @param messageType type of the message
     */
    @Override
    public void setFootText(String text, Integer messageType){
        // This requires setAnalysisFrame to have been called, and it throws a NullPointerException
        // after close(), which clears analysisFrame.
        analysisFrame.getAnalysisFootPanel().setFootText(text, messageType);
    }    
    
    /////////////////////////////////////////////////
    // SequenceGrabber Mgr                         //
    /////////////////////////////////////////////////
    /**
     * sequenceGrabberMgr
     */
    private SequenceGrabberMgr sequenceGrabberMgr;
    private void setSequenceGrabberMgr(SequenceGrabberMgr sequenceGrabberMgr){
        this.sequenceGrabberMgr = sequenceGrabberMgr;
    }
    /**
     * @return the sequence grabber manager
     */
    public SequenceGrabberMgr getSequenceGrabberMgr(){
        return sequenceGrabberMgr;
    }
    /**
     * Create and init the sequence grabber manager
     */
    private void createSequenceGrabberMgr(){
        // A failure is logged and swallowed, so the next managers are still created. If the
        // constructor succeeded but doInit threw, the manager field is set even though the manager
        // was not fully initialised, and the panel field stays null.
        try{
            //Create the Sequence Grabber Mgr
            sequenceGrabberMgr = new weldelor.client.analysis.logFile.sequenceGrabber.SequenceGrabberMgr();
            // Unlike the other managers, this one receives no Managers object, module data or
            // language table.
            sequenceGrabberMgr.setEnv(systemObjects_Env);
            sequenceGrabberMgr.setCodeBase(codeBase);
            sequenceGrabberMgr.setConfigHT(configHT);
            sequenceGrabberMgr.setConfigUIHT(configUIHT);
            sequenceGrabberMgr.setProcessInterface(this);
            
            //Init the Sequence Grabber Mgr
            sequenceGrabberMgr.doInit();

            //get the panel of the manager
            sequenceGrabberPanel = sequenceGrabberMgr.getSequenceGrabberPanel();
            
        }catch(Exception e){
            // systemObjects_Env must be set before doInit; otherwise this log call itself throws
            // and the exception leaves doInit before the later managers are created.
            systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
            e.printStackTrace();
        }
    }    
    
    /////////////////////////////////////////////////////////////
    // SequenceGrabberPanel controlPanel                      //
    ////////////////////////////////////////////////////////////
    /**
     * Contains the grabber panel objects
     */
    private SequenceGrabberPanel sequenceGrabberPanel;

    /**
     * Getter for the Sequence Grabber Control Panel
     * @return sequenceGrabberPanel
     */
    public SequenceGrabberPanel getSequenceGrabberPanel() {
        return sequenceGrabberPanel;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // LogFileGenerationMgr Mgr                                                //
    /////////////////////////////////////////////////////////////////////////////
    /**
     * logFileGenerationMgr
     */
    private LogFileGenerationMgr logFileGenerationMgr;
    private void setLogFileGenerationMgr(LogFileGenerationMgr logFileGenerationMgr){
        this.logFileGenerationMgr = logFileGenerationMgr;
    }
    /**
     * @return the log file generation manager
     */
    public LogFileGenerationMgr getLogFileGenerationMgr(){
        return logFileGenerationMgr;
    }
    /**
     * Create and init the log file generation manager
     */
    private void createLogFileGenerationMgr(){
        try{
            //Create the Log File Generation Mgr
            logFileGenerationMgr = new weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr();
            logFileGenerationMgr.setEnv(systemObjects_Env);
            logFileGenerationMgr.setManagers(systemObjects_Mgrs);
            logFileGenerationMgr.setCodeBase(codeBase);
            logFileGenerationMgr.setConfigHT(configHT);
            logFileGenerationMgr.setConfigUIHT(configUIHT);
            logFileGenerationMgr.setProcessInterface(this);
            logFileGenerationMgr.setModuleData(moduleData);
            logFileGenerationMgr.setConfigLanguageHT(configLanguageHT);
            
            //Init the Log File Generation Mgr
            logFileGenerationMgr.doInit();

            //get the panel of the manager
            logFileGenerationPanel = logFileGenerationMgr.getLogFileGenerationPanel();
            
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
            e.printStackTrace();
        }
    }    
    
    /////////////////////////////////////////////////////////////
    // logFileGenerationPanel controlPanel                      //
    ////////////////////////////////////////////////////////////
    /**
     * Contains the Log Generator  Panel objects
     */
    private LogFileGenerationPanel logFileGenerationPanel;

    /**
     * Getter for the Log Generator  Control Panel
     * @return logFileGenerationPanel
     */
    public LogFileGenerationPanel getLogFileGenerationPanel() {
        return logFileGenerationPanel;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // FireCalculationMgr Mgr                                                //
    /////////////////////////////////////////////////////////////////////////////
    /**
     * fireCalculationMgr
     */
    private FireCalculationMgr fireCalculationMgr;
    private void setFireCalculationMgr(FireCalculationMgr fireCalculationMgr){
        this.fireCalculationMgr = fireCalculationMgr;
    }
    /**
     * @return the fire calculation manager
     */
    public FireCalculationMgr getFireCalculationMgr(){
        return fireCalculationMgr;
    }
    /**
     * Create and init the fire calculation manager
     */
    private void createFireCalculationMgr(){
        try{
            //Create the Fire Calculation Mgr
            fireCalculationMgr = new weldelor.client.analysis.logFile.fireCalculation.FireCalculationMgr();
            fireCalculationMgr.setEnv(systemObjects_Env);
            fireCalculationMgr.setManagers(systemObjects_Mgrs);
            fireCalculationMgr.setCodeBase(codeBase);
            fireCalculationMgr.setConfigHT(configHT);
            fireCalculationMgr.setConfigUIHT(configUIHT);
            fireCalculationMgr.setProcessInterface(this);
            fireCalculationMgr.setModuleData(moduleData);
            fireCalculationMgr.setConfigLanguageHT(configLanguageHT);
            
            //Init the Fire Calculation Mgr
            fireCalculationMgr.doInit();

            //get the panel of the manager
            fireCalculationPanel = fireCalculationMgr.getFireCalculationPanel();
            
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
            e.printStackTrace();
        }
    }    
    
    /////////////////////////////////////////////////////////////
    // FireCalculationPanel controlPanel                      //
    ////////////////////////////////////////////////////////////
    /**
     * Contains the Fire Calculation Generator  Panel objects
     */
    private FireCalculationPanel fireCalculationPanel;

    /**
     * Getter for the Fire Calculation Control Panel
     * @return fireCalculationPanel
     */
    public FireCalculationPanel getFireCalculationPanel() {
        return fireCalculationPanel;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // ChartMgr Mgr                                                //
    /////////////////////////////////////////////////////////////////////////////
    /**
     * chartMgr
     */
    private ChartMgr chartMgr;
    private void setChartMgr(ChartMgr chartMgr){
        this.chartMgr = chartMgr;
    }
    /**
     * @return the chart manager
     */
    public ChartMgr getChartMgr(){
        return chartMgr;
    }
    /**
     * Create and init the chart manager
     */
    private void createChartMgr(){
        try{
            //Create the Chart Mgr
            chartMgr = new weldelor.client.analysis.logFile.chart.ChartMgr();
            chartMgr.setEnv(systemObjects_Env);
            chartMgr.setManagers(systemObjects_Mgrs);
            chartMgr.setCodeBase(codeBase);
            chartMgr.setConfigHT(configHT);
            chartMgr.setConfigUIHT(configUIHT);
            chartMgr.setProcessInterface(this);
            chartMgr.setModuleData(moduleData);
            chartMgr.setConfigLanguageHT(configLanguageHT);
            
            //Init the Chart Mgr
            chartMgr.doInit();            

            //get the panel of the manager
            chartPanel = chartMgr.getChartPanel();
            
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
            e.printStackTrace();
        }
    }    
    
    /////////////////////////////////////////////////////////////
    // ChartPanel chartPanel                                   //
    ////////////////////////////////////////////////////////////
    /**
     * Contains the Chart Panel objects
     */
    private ChartPanel chartPanel;

    /**
     * Getter for the Chart Panel
     * @return chartPanel
     */
    public ChartPanel getChartPanel() {
        return chartPanel;
    }    
    
    ////////////////////////////////////////////////
    // VersionUpdateMgr                      //
    ///////////////////////////////////////////////
    /**
     * versionUpdateMgr
     */
    private VersionUpdateMgr versionUpdateMgr;
    private void setVersionUpdateMgr(VersionUpdateMgr versionUpdateMgr){
        this.versionUpdateMgr = versionUpdateMgr;
    }
    /**
     * @return the version update manager
     */
    public VersionUpdateMgr getVersionUpdateMgr(){
        return versionUpdateMgr;
    }
    /**
     * Create and init the version update manager
     */
    private void createVersionUpdateMgr(){
        try{
            //Create the Version Update Mgr
            versionUpdateMgr = new weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr();
            versionUpdateMgr.setEnv(systemObjects_Env);
            versionUpdateMgr.setManagers(systemObjects_Mgrs);
            versionUpdateMgr.setCodeBase(codeBase);
            versionUpdateMgr.setConfigHT(configHT);
            versionUpdateMgr.setConfigUIHT(configUIHT);
            versionUpdateMgr.setProcessInterface(this);
            versionUpdateMgr.setModuleData(moduleData);
            // The version update manager receives the config check output in place of the language
            // table. That output is passed as it is at this moment, so setConfigCheckInterface has
            // to be called before doInit.
            versionUpdateMgr.setConfigCheckInterface(configCheckOutput);
            
            //Init the Version Update Mgr
            versionUpdateMgr.doInit();

            //get the panel of the manager
            versionUpdatePanel = versionUpdateMgr.getVersionUpdatePanel();
            
        }catch(Exception e){
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
        }
    }    
    
    /////////////////////////////////////////////////////////////
    // VersionUpdatePanel versionUpdatePanel                      //
    ////////////////////////////////////////////////////////////
    /**
     * Contains the Version Update  Panel Objects
     */
    private VersionUpdatePanel versionUpdatePanel;

    /**
     * Getter for the Version Update  Control Panel
     * @return versionUpdatePanel
     */
    public VersionUpdatePanel getVersionUpdatePanel() {
        return versionUpdatePanel;
    }    

    /**
     * reportMgr, created like the chart manager; its panel is the Report tab
     */
    private ReportMgr reportMgr;
    public ReportMgr getReportMgr(){
        return reportMgr;
    }
    public ReportPanel getReportPanel(){
        return reportMgr == null ? null : reportMgr.getReportPanel();
    }
    private void createReportMgr(){
        try{
            reportMgr = new ReportMgr();
            reportMgr.setEnv(systemObjects_Env);
            reportMgr.setManagers(systemObjects_Mgrs);
            reportMgr.setCodeBase(codeBase);
            reportMgr.setConfigHT(configHT);
            reportMgr.setConfigUIHT(configUIHT);
            reportMgr.setProcessInterface(this);
            reportMgr.setModuleData(moduleData);
            reportMgr.setConfigLanguageHT(configLanguageHT);
            reportMgr.doInit();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
            e.printStackTrace();
        }
    }
}
