/*
 * Builds and owns the chart pipeline for log-file analysis. After the setters supply the
 * environment, managers, code base, config tables, module data and process output, doInit loads
 * the chart configuration XML and reads the completion message. It then creates a ChartPanel and a
 * Chart, which both get this manager and that document, and sets a system property for report
 * compiling. A later requestLogFileGeneration reloads the configuration and raises a volatile
 * flag; the next processChartEvents call clears it and runs a fixed list of chart types over all
 * sessions in the requested directory. dispose, close and finalize all lead to one teardown that
 * closes the chart and panel and drops references.
 */
package weldelor.client.analysis.logFile.chart;

import weldelor.client.analysis.logFile.chart.ui.ChartPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sequence.SequenceConstants;
import weldelor.tools.module.ModuleData;

import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * C3Fire Chart Manager.
 */
public class ChartMgr implements SequenceConstants {

    /**
     * Loggers are looked up by name, so any other code asking Logger for "InfoLog" or "ErrorLog"
     * shares these same instances.
     */
    private Logger infoLog;
    private Logger errorLog;

    /**
     * Called from the constructor, so errorLog exists before doInit reaches
     * parseUITextAllGenerationDone, whose catch blocks write to it.
     */
    public void initLoggers(){
        infoLog= Logger.getLogger("InfoLog");
        errorLog= Logger.getLogger("ErrorLog");
    }

    //
   //  Common Data Needed by all modules
  //
    private Environment env;

    /**
     * Must be set before doInit: createChartConfiguration reads the web server code base from it,
     * and createConfigChartXMLDoc uses its XML tool.
     */
    public void setEnv( Environment env ) {

        this.env = env;

    }

    private Managers mgrs;

    public void setManagers( Managers mgrs ) {

        this.mgrs = mgrs;

    }

    private URL codeBase;

    public void setCodeBase( URL codeBase ) {

        this.codeBase = codeBase;

    }

    /**
     * Holds the key Analysis_ChartFileConfigPathAndFileName, which names the chart configuration
     * file that createChartConfiguration loads.
     */
    private Hashtable configHT;

    public void setConfigHT( Hashtable configHT ) {

        this.configHT = configHT;

    }

    /**
     * Source of the completion message, and also handed to both the panel and the chart when they
     * are created.
     */
    private Hashtable configUIHT;

    public void setConfigUIHT( Hashtable configUIHT ) {

        this.configUIHT = configUIHT;
    }


    //
    // Other Data
    //
    private ModuleData moduleData = null;
    public void setModuleData( ModuleData moduleData ) {
        this.moduleData = moduleData;
    }
    public ModuleData getModuleData(){
        return this.moduleData;
    }

    /**
     * Passed on to the chart only; the panel does not receive it.
     */
    private Hashtable configLanguageHT;
    public void setConfigLanguageHT( Hashtable configLanguageHT ) {
        this.configLanguageHT = configLanguageHT;
    }


    //
    // ChartPanel Data
    //
    private ChartPanel chartPanel;

    public void setChartPanel( ChartPanel chartPanel ) {
        this.chartPanel = chartPanel;
    }
    public ChartPanel getChartPanel(){
        return this.chartPanel;
    }

    /**
     * Must run after createChartConfiguration so the panel gets the loaded document, and before
     * createChart so the chart is not handed a null panel.
     */
    private void createChartPanel() {
        chartPanel = new ChartPanel();
        chartPanel.setConfigHT( configHT );
        chartPanel.setConfigUIHT( configUIHT );
        chartPanel.setCodeBase( codeBase );
        chartPanel.setChartMgr( this );
        chartPanel.setConfigChartXMLDoc( configChartXMLDoc );
        chartPanel.doInit();
    }

    //
    // Chart Data
    //
    private Chart chart;

    private void setChart( Chart chart ) {
        this.chart = chart;
    }
    public Chart getChart(){
        return this.chart;
    }

    /**
     * The chart gets references to this manager, the panel and processOutput, so all setters and
     * createChartPanel must have run first.
     */
    private void createChart() {
        chart = new Chart();
        chart.setEnv( this.env );
        chart.setManagers( this.mgrs );
        chart.setConfigUIHT( configUIHT );
        chart.setCodeBase( codeBase );
        chart.setChartMgr( this );
        chart.setProcessInterface( processOutput );
        chart.setModuleData( moduleData );
        chart.setChartPanel( chartPanel );
        chart.setConfigLanguageHT( configLanguageHT );
        chart.setConfigChartXMLDoc( configChartXMLDoc );
        chart.doInit();
    }

    //
    // Setup the Process OutputFrame
    //
    protected ProcessInterface processOutput;
    /**
     * Needs to be set before doInit: the chart keeps this reference, and load errors and progress
     * footer text are written to it.
     */
    public void setProcessInterface( ProcessInterface processOutput ) {
        this.processOutput = processOutput;
    }


    // ---------------------------------------------------------------
    //
    // A. Internal System
    //
    // ---------------------------------------------------------------
    public ChartMgr() {
        // Only the loggers are set up here; everything else waits for the setters and doInit.
        initLoggers();
    }


    // ---------------------------------------------------------------
    // Do Init
    // ---------------------------------------------------------------
    public void doInit() {

        // Created the Chart Config XML file
        createChartConfiguration();

        // Create The All Language Generation Done Text
        parseUITextAllGenerationDone( configUIHT );

        // Instantiate the Chart Panel
        createChartPanel();

        // Instantiate the Chart
        createChart();

        //
        // Class path for the report compiler
        //
        String classPath =
            "C:/c3fire/www/;" +
            "C:/c3fire/www/lib/c3clients.jar;" +
            "C:/c3fire/www/lib/xercesImpls.jar;" +
            "C:/c3fire/www/lib/xercess.jar;" +
            "C:/c3fire/www/lib/xmlParserAPIss.jar;" +
            "C:/c3fire/www/lib/jfreechart-1.0.1s.jar;" +
            "C:/c3fire/www/lib/jcommon-1.0.0-junits.jar;" +
            "C:/c3fire/www/lib/jcommon-xml-1.0.0s.jar;" +
            "C:/c3fire/www/lib/gnujaxp.jar;" +
            "C:/c3fire/www/lib/jcommon-1.0.0s.jar;" +
            "C:/c3fire/www/lib/junits.jar;" +
            "C:/c3fire/www/lib/servlets.jar;" +
            "C:/c3fire/www/lib/jasperreports-1.2.0-applets.jar;" +
            "C:/c3fire/www/lib/jasperreports-1.1.0s.jar;" +
            "C:/c3fire/www/lib/commons-collections-3.1s.jar;" +
            "C:/c3fire/www/lib/commons-digester-1.7s.jar;" +
            "C:/c3fire/www/lib/commons-loggings.jar;" +
            "C:/c3fire/www/lib/commons-beanutilss.jar;" +
            "C:/c3fire/www/lib/poi-2.5.1-final-20040804s.jar;" +
            "C:/c3fire/www/lib/ant-1.5.1s.jar;" +
            "C:/c3fire/www/lib/itext-1.3.1s.jar;" +
            "C:/c3fire/www/lib/hibernate3s.jar " +
            "hsqldb-1.7.1s.jar;" +
            "C:/c3fire/www/lib/commons-logging-api-1.0.2s.jar;" +
            "C:/c3fire/www/lib/dt-compiler-3.1.1s.jar;" +
            "C:/c3fire/www/lib/xml-apiss.jar;" +
            "C:/c3fire/www/lib/xalans.jar;" +
            "C:/c3fire/www/Font/";

        // Relative class path, replaces the one above
        classPath =
            "./;" +
            "./lib/c3clients.jar;" +
            "./lib/xercesImpls.jar;" +
            "./lib/xercess.jar;" +
            "./lib/xmlParserAPIss.jar;" +
            "./lib/jfreechart-1.0.1s.jar;" +
            "./lib/jcommon-1.0.0-junits.jar;" +
            "./lib/jcommon-xml-1.0.0s.jar;" +
            "./lib/gnujaxp.jar;" +
            "./lib/jcommon-1.0.0s.jar;" +
            "./lib/junits.jar;" +
            "./lib/servlets.jar;" +
            "./lib/jasperreports-1.2.0-applets.jar;" +
            "./lib/jasperreports-1.1.0s.jar;" +
            "./lib/commons-collections-3.1s.jar;" +
            "./lib/commons-digester-1.7s.jar;" +
            "./lib/commons-loggings.jar;" +
            "./lib/commons-beanutilss.jar;" +
            "./lib/poi-2.5.1-final-20040804s.jar;" +
            "./lib/ant-1.5.1s.jar;" +
            "./lib/itext-1.3.1s.jar;" +
            "./lib/hibernate3s.jar;" +
            "./lib/hsqldb-1.7.1s.jar;" +
            "./lib/commons-logging-api-1.0.2s.jar;" +
            "./lib/jdt-compiler-3.1.1s.jar;" +
            "./lib/xml-apiss.jar;" +
            "./lib/xalans.jar;" +
            "./lib/fonts.jar;"
            ;

        // Class path used by JasperReports when compiling reports
        System.setProperty("jasper.reports.compile.class.path", classPath );

    } // doInit

    /**
     * Same effect as dispose.
     */
    public  void close() {
        dispose();
    } // End close

    // ---------------------------------------------------------------
    // Destory When garbage Collected
    // ---------------------------------------------------------------
    @Override
    protected void finalize() {
        // Because disposeObject nulls chart and chartPanel after closing them, a finalize after an
        // explicit dispose closes nothing a second time.
        disposeObject();
    } // End finalize

    // ---------------------------------------------------------------
    // Public Destory Method
    // ---------------------------------------------------------------
    public void dispose() {
        // After this the manager cannot produce charts again: chart, panel and loggers are gone,
        // and doInit would need every setter called again.
        disposeObject();
    }// End dispose

    // ---------------------------------------------------------------
    // Process the Destory Object Now !!!
    // ---------------------------------------------------------------
    private void disposeObject() {

        // Close Chart
        if( chart!=null ) {
            // The chart is closed before the panel it was given in createChart.
            chart.close();
            chart=null;
        }

        // Close ChartPanel
        if( chartPanel!=null ) {
            chartPanel.close();
            chartPanel=null;
        }

        // CodeBase
        codeBase=null;

        // processOutput
        processOutput=null;

        // configUIHT
        configUIHT=null;


        errorLog = null;
        infoLog = null;

    } // End disposeObject

    //
    // Create a chart for all sessions !!!
    //

    private volatile boolean doLogFileGeneration = false;
    /**
     * Public and volatile so code on other threads can read or change it; processChartEvents sets
     * it back to true at the start of each run.
     */
    public volatile boolean doLogFileGenerationLoop = true;
    private volatile String inDir;
    /**
     * Needs doInit to have run, since the fresh document is pushed straight into the existing
     * chart. Reloading here means edits to the chart configuration file take effect on each
     * request. Only the chart gets the new document; the panel keeps the one from doInit.
     */
    public void requestLogFileGeneration( String inDir ) {
        this.inDir = inDir;
        // Created the Chart Config XML file
        createChartConfiguration();
        chart.setConfigChartXMLDoc( configChartXMLDoc );
        doLogFileGeneration = true;
    }
    /**
     * Meant to be polled: nothing happens unless a request is pending. It throws if called with a
     * pending request after dispose, because chart is then null.
     */
    public void processChartEvents(){
        if( doLogFileGeneration ) {
            // Cleared before the work starts, so a request made during a long run is seen on the
            // next poll and not lost.
            doLogFileGeneration = false;
            doLogFileGenerationLoop = true;
            processOutput.setFootText( "\n\r", ProcessInterface.MESSAGE_TYPE_NORMAL );
            // Each chart type is run one after another on the calling thread; this call returns
            // only when all of them, ending with COPY, have returned.
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_COUNT_ONE, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_UNIT_COMMANT_COUNT_ONE, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_COUNT_ONE, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_COUNT_TWO, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_TYPE_COUNT_ONE, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_TYPE_COUNT_TWO, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_SEND, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_RECEIVE, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_SEND_RECEIVE, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_GROUP_SEND, true );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_CLUSTER_FIRE_2_1_2BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_CLUSTER_FIRE_2_2_2BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_NEAR_FIRE_1BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_0BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_1BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_2BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_NO_WARTER_BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_NO_FUEL_BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.CHART_TYPE_UNIT_INACTIVE_BASE, false );
            chart.loopAllSessionsAndCreateChartStart( inDir, chart.COPY, false );
            processOutput.setFootText( "\n\r", ProcessInterface.MESSAGE_TYPE_NO_CHANGE );
            processOutput.setFootText( uiTextAllGenerationDone, ProcessInterface.MESSAGE_TYPE_NO_CHANGE );
            // Buttons are reset only after the whole chain finishes, so OK stays disabled and Stop
            // enabled for the full run.
            chartPanel.setOkEnabeled( true );
            chartPanel.setStopEnabeled( false );
        }
    }


    //
    // The All Generation Done Text
    //
    private String uiTextAllGenerationDone = "";
    /**
     * Worked cases: a missing key makes get return null; a value of "NULL" in any case is treated
     * the same way. If configUIHT is null, the resulting exception is logged and the field keeps
     * its initial empty string. All three end with the built-in English default.
     */
    private void parseUITextAllGenerationDone( Hashtable configUIHT ){

        try{
            uiTextAllGenerationDone = (String)configUIHT.get( "weldelor.client.analysis.logFile.chart.ChartMgr-AllGenerationDone" );

        } catch( NumberFormatException e ) {
            errorLog.severe( "Unable to decode valuepair 'weldelor.client.analysis.logFile.chart.ChartMgr-AllGenerationDone' in language config file." );
        } catch( Exception e ) {
            errorLog.severe( "Unable to get variable 'weldelor.client.analysis.logFile.chart.ChartMgr-AllGenerationDone' in language config file." );
        }

        if(uiTextAllGenerationDone == null || uiTextAllGenerationDone.length() == 0 || uiTextAllGenerationDone.equalsIgnoreCase("null")){
            uiTextAllGenerationDone = "All Generation Done!!!";
        }

    }

    //
    //-------------------------------------------
    // Create the Chart Configration Document
    //-------------------------------------------
    private Document configChartXMLDoc;
    /**
     * Any exception, for example from a null configHT or env, is swallowed, so configChartXMLDoc
     * keeps whatever value it had before.
     */
    public void createChartConfiguration() {
        String pathAndFileNameSt = "";

        try {
            pathAndFileNameSt = (String)configHT.get("Analysis_ChartFileConfigPathAndFileName");
            // The web server code base comes from env rather than the codeBase field, so the two
            // may differ.
            createConfigChartXMLDoc( pathAndFileNameSt , env.getWebServerData().getCodeBase() );
        } catch( Exception e ) {}

    } // End createChartConfiguration

    public void setConfigChartXMLDoc( Document configChartXMLDoc ) {
        this.configChartXMLDoc = configChartXMLDoc;
    }
    public Document getConfigChartXMLDoc() {
        return( this.configChartXMLDoc );
    }

    // ---------------------------------------------------------------
    // Create the Chart Configuration XML Document
    // ---------------------------------------------------------------
    public void createConfigChartXMLDoc( String configXMLFileURL, URL webServerURL ) {

        // The path is first tried on its own as a complete location. If that throws, it is
        // appended to the string form of webServerURL. So a relative path such as
        // "config/chart.xml" needs webServerURL to end with a separator.
        try {

            /*
             * Is configXMLFileURL a URL?
             */
            configChartXMLDoc  = env.getTools().xmlTool.getDocumentFromUrl( configXMLFileURL, false );

        } catch (Exception e) {

            /*
             * Is configXMLFileURL a file on a server
             */
            try {
                // When both attempts fail, configChartXMLDoc is left unchanged and the error goes
                // to the process output footer, not to errorLog.
                configChartXMLDoc  = env.getTools().xmlTool.getDocumentFromUrl( webServerURL+configXMLFileURL, false );
            } catch (Exception e2) {

                String st = "\r\nError :" +
                "\r\nError : Unable to load Chart configuration !!!" +
                "\r\nError : ChartFileConfigPathAndFileName ='" + configXMLFileURL + "'"+
                "\r\nError : webServerURL ='" + webServerURL + "'"+
                "\r\nError : ChartFileConfigPathAndFileName and web Server URL (HttpServer IPNr, Port, Path)" +
                "\r\nError : are defined in the C3FireClienConfig.xml file."+
                "\r\nError : ";
                processOutput.setFootText( st, ProcessInterface.MESSAGE_TYPE_ERROR );

            }
        }
    } // END createConfigChartXMLDoc

}
