/*
 * Builds a chart view of fire events. After the environment, managers, config tables, process
 * interface and frame are injected, doInit sets up an XML tool and creates a ChartViewPanel that
 * is wired back to this manager. viewMapDefInFile loads a fire event file into a vector and puts
 * the scenario start time from a config file in front of it. It then builds a StatisticsMgr over
 * that vector and shows its panel in the chart view, reporting status in the process interface
 * footer and errors in the error log. The injected values and doInit are needed before
 * viewMapDefInFile, which uses them without null checks.
 */
package weldelor.client.analysis.statistics.chartView;

import weldelor.client.analysis.statistics.chartView.ui.ChartViewPanel;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.client.ui.chart.StatisticsMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

//  <<< ******************** Public Class ******************** >>>

public class ChartViewMgr {


    // Private class variables...
	private Logger infoLog;
    private Logger errorLog;

    /**
     * Called from the constructor, so both loggers exist before any setter or doInit runs.
     */
    public void initLoggers() {
        //--------------------------------------------------------------------------------------
        // Initiates the loggers
        infoLog 	= Logger.getLogger("InfoLog");
        errorLog 	= Logger.getLogger("ErrorLog");
    }


    // Inject
    private Environment env;
    public void setEnv(Environment env) { this.env = env; }

    private Managers mgrs;
    /**
     * Used only to reach the session log file tools that read the scenario start time from the
     * config text.
     */
    public void setManagers(Managers _managers) { mgrs = _managers; }


	private FileTools		fileTool 	= new FileTools();
    private XMLTool         xmlTool;
    private SessionLogEventParser
                            sessionLogEventParser			= new SessionLogEventParser();

	private URL 			codeBase;
	/**
	 * configHT goes only to the chart view panel, while configUIHT goes to both the panel and each
	 * StatisticsMgr.
	 */
	private Hashtable       configHT;
	private Hashtable		configUIHT;
	protected ProcessInterface 	processOutput;

    private AnalysisFrame	analysisFrame;
    private ChartViewPanel 	chartViewPanel;


    // Inject
    public void setCodeBase(URL urlCodeBase) { codeBase = urlCodeBase; }
    public void setConfigHT(Hashtable ht) { configHT = ht; }
    public void setConfigUIHT(Hashtable ht) { configUIHT = ht; }
    public void setProcessInterface(ProcessInterface processInterface) { processOutput = processInterface; }
    public void setAnalysisFrame(AnalysisFrame analysisFrame) { this.analysisFrame = analysisFrame; }
    public AnalysisFrame getAnalysisFrame() { return analysisFrame; }

    public void setChartViewPanel(ChartViewPanel chartViewPanel) { this.chartViewPanel = chartViewPanel; }
    public ChartViewPanel getChartViewPanel() { return chartViewPanel; }

    /**
     * Copies the config tables, code base, this manager and the process interface into the new
     * panel before calling its doInit, so the panel's init can see them. Any exception is logged
     * and swallowed. chartViewPanel is assigned first, so after a failure it may still hold a
     * panel that was not fully set up.
     */
    private void createChartViewPanel() {

        try {
            chartViewPanel = new ChartViewPanel();
            chartViewPanel.setConfigHT(configHT);
            chartViewPanel.setConfigUIHT(configUIHT);
            chartViewPanel.setCodeBase(codeBase);
            chartViewPanel.setChartViewMgr(this);  // Inject
            chartViewPanel.setProcessInterface(processOutput);  // Inject
            chartViewPanel.doInit();
        } catch (Exception e) {
            errorLog.severe("Error: " + e.toString());
        }
    }




    //  <<< ********** Constructor ********** >>>

	public ChartViewMgr() 	{
        //----------------------------------------------------------------------------------
        // Constructor
        initLoggers();
    }

    //  <<< ********** Public Business Methods ********** >>>

    public void doInit() {
        //----------------------------------------------------------------------------------
        // Initiates Object's variables
        xmlTool = new XMLTool();
        xmlTool.setXML2ParserClassName("weldelor.tools.tools.xml2.wrappers.Xerces");
        xmlTool.setIsSchemaFullChecking(false);
        xmlTool.setIsSchemaValidation(false);
        xmlTool.setIsValidation(false);
        xmlTool.setIsNameSpaces(true);
        // The panel passed here is whichever one setChartViewPanel injected, or null, because
        // createChartViewPanel only runs on the next line.
        xmlTool.doInit(errorLog, null, chartViewPanel);


        createChartViewPanel();
    }

    /**
     * Closes the panel before dropping the reference. env, mgrs, configHT and statisticsMgr are
     * not cleared, but the loggers are nulled, so later error paths would have no logger.
     */
    public void close() {
        //-------------------------------------------------------------------------------
        // Perform any clean up code here
        chartViewPanel.close();
        chartViewPanel = null;
        codeBase = null;
        configUIHT = null;
        errorLog = null;
        infoLog = null;
    }

    /**
     * Runs in three stages: fire events, then config, then chart. Each stage reports to the footer
     * and the error log, then rethrows, so a failure stops the later stages and skips the frame
     * refresh.
     */
    public void viewMapDefInFile(String configFilePathAndName, String fireEventFilePathAndName) throws Exception {
        String fireEventSt 		= "";
        String configSt 		= "";
        String scenarioSt 		= "";
        Hashtable mapDataHT 	= null;

        try {
            // Read file into a string
            fireEventSt = new String(fileTool.loadByteFile(fireEventFilePathAndName));
            // Convert the string to a vector
            createFireEventVector(fireEventSt);
            processOutput.setFootText("Fire Event file loaded '" + fireEventFilePathAndName + "' ", ProcessInterface.MESSAGE_TYPE_NORMAL);
        } catch (Exception e) {
            processOutput.setFootText("Error : Unable to load Fire Event file '" + fireEventFilePathAndName + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
            errorLog.warning("Error : Unable to load Fire Event file '" + fireEventFilePathAndName + "' : " + e.toString());
            throw e;
        }

        try {
            // Read file into a string
            configSt = new String(fileTool.loadByteFile(configFilePathAndName));
            // Insert the scenario start time as the first Fire Event entry
            scenarioSt = mgrs.getSessionLogFileTools().getElementStartTimeFromScenario(configSt);
            // Wraps the scenario start time in a table with only a TIME key and inserts it at
            // index 0. The event vector therefore starts at the scenario start and has one more
            // entry than the file.
            Hashtable fireEventHT = new Hashtable();
            fireEventHT.put("TIME", scenarioSt);
            fireEventVector.insertElementAt(fireEventHT, 0);

            processOutput.setFootText("Config file loaded '" + configFilePathAndName + "' ", ProcessInterface.MESSAGE_TYPE_NORMAL);
        } catch (Exception e) {
            processOutput.setFootText("Error : Unable to load config file '" + configFilePathAndName + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
            errorLog.warning("Error : Unable to load config file '" + configFilePathAndName + "' : " + e.toString());
            throw e;
        }

        // Tests the raw file text, not the parsed vector. An empty fire event file shows only a
        // footer error and throws nothing, and the frame is still refreshed.
        if (! fireEventSt.equalsIgnoreCase("")) {
            try {
                createStatisticsMgr();
                chartViewPanel.setStatisticsPanel(statisticsMgr.getStatisticsPanel());  // Show the stats panel
            } catch (Exception e) {
                processOutput.setFootText("Error : Unable to show fire chart : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
                errorLog.warning("Error : Unable to show fire chart : " + e.toString());
                throw e;
            }
        } else {
            processOutput.setFootText("Error : No Fire Event data in Fire Event file '" + fireEventFilePathAndName + "'", ProcessInterface.MESSAGE_TYPE_ERROR);
        }

        // Reached both after a chart is shown and after the empty-file message.
        analysisFrame.toFront();
        analysisFrame.doLayout();
        analysisFrame.repaint();
        analysisFrame.invalidate();
        analysisFrame.syncNativeScreen();
    }

    //  <<< ********** Internal Statistics Manager Methods ********** >>>
    private StatisticsMgr statisticsMgr							= null;
    private Vector fireEventVector;

    /**
     * Keeps a fixed order: the UI config goes in before doInit, and the event vector goes in
     * before the time bar and bar type vectors are built from it. Each call replaces the previous
     * StatisticsMgr, and the panel gets the new one.
     */
    private void createStatisticsMgr() {
        statisticsMgr = new StatisticsMgr();
        statisticsMgr.setConfigUIHT(configUIHT);
        statisticsMgr.doInit();
        statisticsMgr.timeFireEventMgr.setTimeFireEventsHashtableVector(fireEventVector);
        statisticsMgr.timeFireEventMgr.createTimeBarVector();
        statisticsMgr.timeFireEventMgr.createTimeBarTypeVector();
        statisticsMgr.chartMgr.createColorCodeVector();

        chartViewPanel.setStatisticsMgr(statisticsMgr);
    }

    /**
     * Replaces fireEventVector on each call, so the TIME entry from an earlier load does not carry
     * over.
     */
    private void createFireEventVector(String fileText) {
        //------------------------------------------------------------------------------------
        // Converts the Fire Event String into a Vector
        fireEventVector = sessionLogEventParser.createFireEventVectorFromFireEventsText(fileText);

    }

}
