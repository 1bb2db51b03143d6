/*
 * Manages chart generation: callers inject the environment, configuration tables, module data and
 * a process output sink through setters, then call doInit, which loads the chart configuration
 * file, builds a ChartPanel and then a Chart bound to that panel, and sets a system class-path
 * property. A generation run is split in two: requestLogFileGeneration stores the input directory,
 * reloads the chart configuration document and raises a volatile flag, and processChartEvents,
 * when polled, consumes the flag and asks the Chart for every chart type in turn. close, dispose
 * and finalize all end in disposeObject, which releases the Chart and the panel.
 */
package weldelor.tools.chart;

import weldelor.tools.chart.ui.ChartPanel;
import weldelor.tools.env.EnvironmentInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.ui.process.ProcessInterface;

import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.w3c.dom.Document;

public class ChartMgr  { 

	private Logger infoLog;
	private Logger errorLog;
	
	/**
	 * Called from the constructor, so errorLog is already set when doInit hands it to the XML tool
	 * and to the file error reporters; Logger.getLogger returns the same shared logger for a given
	 * name.
	 */
	public void initLoggers() {
		infoLog 					= Logger.getLogger("InfoLog");		 
		errorLog 					= Logger.getLogger("ErrorLog");		
	}
	
	private EnvironmentInterface env;
  
	public void setEnv(EnvironmentInterface t_env) {
		env = t_env;
	}
	
	private URL codeBase;	
	public void setCodeBase(URL t_codeBase) {
		codeBase = t_codeBase;  
	}
  
  private URL webServerURL;	
  public void setWebServerURL(URL t_webServerURL) {
    webServerURL = t_webServerURL;
  }
  
	private Hashtable configHT;
	public void setConfigHT(Hashtable t_configHT) {
		configHT = t_configHT;
	}
	
  private Hashtable configUIHT;
	public void setConfigUIHT(Hashtable t_configUIHT) { 
    configUIHT = t_configUIHT;
	}

  private ModuleData moduleData = null;
  public void setModuleData(ModuleData t_ModuleData) {
    moduleData = t_ModuleData;
  }
  
  public ModuleData getModuleData() {
    return(moduleData);
  }
  
  private Hashtable configLanguageHT;
  public void setConfigLanguageHT(Hashtable t_configLanguageHT) {
    configLanguageHT = t_configLanguageHT;
  }
  
  private ChartPanel chartPanel;
  public void setChartPanel(ChartPanel t_ChartPanel) {
    chartPanel = t_ChartPanel;
  }
  
  public ChartPanel getChartPanel() {
    return(chartPanel);
  }
  
  /**
   * Must run after configuration is injected, since it copies env, the tables, codeBase and
   * configChartXMLDoc into the new panel before doInit; configChartXMLDoc is still null here
   * unless setConfigChartXMLDoc was called beforehand.
   */
  private void createChartPanel() {
    chartPanel = new ChartPanel();
    chartPanel.setEnv(env);
    chartPanel.setConfigHT(configHT);
    chartPanel.setConfigUIHT(configUIHT);
    chartPanel.setCodeBase(codeBase);
    chartPanel.setChartMgr(this);
    chartPanel.setConfigChartXMLDoc(configChartXMLDoc);    
	  chartPanel.doInit();
  }
  
  private Chart chart;
  private void setChart(Chart t_Chart) {
    chart = t_Chart;
  }
  
  public Chart getChart() {
    return(chart);
  }
  
  /**
   * Depends on createChartPanel having run first: the Chart receives the current chartPanel
   * reference, so reversing the two calls in doInit would give the Chart a null panel.
   */
  private void createChart() {
    chart = new Chart();    
    chart.setEnv(env);
    chart.setConfigUIHT(configUIHT);
    chart.setCodeBase(codeBase);
    chart.setChartMgr(this); 
    chart.setProcessInterface(processOutput);
    chart.setModuleData(moduleData);
    chart.setChartPanel(chartPanel);
    chart.setConfigLanguageHT(configLanguageHT);
    chart.setConfigChartXMLDoc(configChartXMLDoc);
    chart.doInit();
  }
  
  protected ProcessInterface processOutput;
  public void setProcessInterface(ProcessInterface t_processOutput) { 
    processOutput = t_processOutput;
	}

	// Constructor
	public ChartMgr() { 
			initLoggers();
	}
	
	/**
	 * Requires setEnv to have been called, because the first line dereferences env. The return
	 * value of loadChartConfigXMLDoc is ignored, so initialisation continues with the panel and
	 * chart even if the configuration file could not be read or parsed.
	 */
	public void doInit() {  
    env.getTools().xmlTool.doInit(errorLog, env.getUIEnv(), chartPanel);  
    loadChartConfigXMLDoc("C3AnalyserChartFileConfig.xml", env.getUIEnv().getMainPanel()); 
    createChartPanel();
    createChart();
String classPath = "";

  classPath = "C:/c3fire/www/;" + 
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
    "C:/c3fire/www/lib/hibernate3s.jar hsqldb-1.7.1s.jar;" +
    "C:/c3fire/www/lib/commons-logging-api-1.0.2s.jar;" + 
    "C:/c3fire/www/lib/dt-compiler-3.1.1s.jar;" +
    "C:/c3fire/www/lib/xml-apiss.jar;" +
    "C:/c3fire/www/lib/xalans.jar;" + 
    "C:/c3fire/www/Font/" ;

// Only this second value reaches the system property below, because it replaces the string
// assigned just above before the property is set.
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
  "./lib/hibernate3s.jar;./lib/hsqldb-1.7.1s.jar;" + 
  "./lib/commons-logging-api-1.0.2s.jar;" +  
  "./lib/jdt-compiler-3.1.1s.jar;" + 
  "./lib/xml-apiss.jar;" + 
  "./lib/xalans.jar;" +  
  "./lib/fonts.jar;" ;  

// Sets a JVM-wide system property, so it affects every component in the process that reads this
// key, not just this manager.
System.setProperty("jasper.reports.compile.class.path", classPath);
	}
	
	/** <P>This method is used for disposing the object and his resoureses</P>
	 */
	public void close() {
		dispose();
	}
	
	/** <P>This method is used for disposing the object and his resoureses</P>
	 */  
	protected void finalize() {
			disposeObject();
	}
	 
	/** <P>This method is used for disposing the object and his resoureses</P>
	 */
	public void dispose() {
			disposeObject();
	}
	
	/** <P>This method is used for disposing the object resoureses</P>
	 */  
	private void disposeObject() {	 	
    // Each branch checks for null and then clears the field, so calling dispose, close or finalize
    // again never closes the Chart or the panel twice; the Chart is closed before the panel it was
    // given.
    if (chart != null)   {
      chart.close();
      chart = null; 
    }  
    if (chartPanel != null)   {
      chartPanel.close();
      chartPanel = null;  
    }  
    codeBase = null;  
    processOutput = null; 
    configUIHT = null; 
		errorLog = null;
		infoLog = null; 
	}
  
   
  /**
   * Volatile because requestLogFileGeneration and processChartEvents may run on different threads;
   * the flag is written after inDir and the configuration, so a poller that sees true also sees
   * those values.
   */
  private volatile boolean doLogFileGeneration = false;
  private volatile boolean doLogFileGenerationLoop = true; 
  private volatile String inDir;
  private Document configChartXMLDoc;
  public Document chartXMLDoc; 
  
  /**
   * Loads the configuration document and pushes it to the Chart (but not to the panel) before
   * raising the flag, so a poller never starts a run with the old document. If loading fails, the
   * Chart is handed whatever document was held before.
   */
  public void requestLogFileGeneration(String t_inDir) {
    inDir = t_inDir;
    createChartConfiguration();
    chart.setConfigChartXMLDoc(configChartXMLDoc);
    doLogFileGeneration = true;
  } 
 

  /**
   * Does nothing unless a request is pending. The flag is cleared before the work starts, so a
   * request that arrives during a long run is not lost: it is picked up on the next poll. All
   * charts are produced synchronously on the calling thread.
   */
  public void processChartEvents() {
if (doLogFileGeneration ) {
    doLogFileGeneration = false;
    doLogFileGenerationLoop = true;
    processOutput.insertText("\n\r", ProcessInterface.MESSAGE_TYPE_NORMAL);   
    
    // session related 
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_COUNT_ONE, true);                  
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_UNIT_COMMANT_COUNT_ONE, true);                   
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_COUNT_ONE, true);   
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_COUNT_TWO, true);   
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_TYPE_COUNT_ONE, true);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_TYPE_COUNT_TWO, true);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_SEND, true);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_RECEIVE, true);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_SEND_RECEIVE, true);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_SESSION_MAIL_COUNT_GROUP_SEND, true);
    	
    // Units related    
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_CLUSTER_FIRE_2_1_2BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_CLUSTER_FIRE_2_2_2BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_NEAR_FIRE_1BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_0BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_1BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_2BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_NO_WARTER_BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_NO_FUEL_BASE,false);
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.CHART_TYPE_UNIT_INACTIVE_BASE,false); 
    chart.loopAllSessionsAndCreateChartStart(inDir, chart.COPY,false);
    
    processOutput.insertText("\n\r", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
    processOutput.insertText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.chart.ChartMgr", "AllGenerationDone"), ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
    // Once all chart types have been processed, the panel's OK control is enabled again and its
    // Stop control disabled.
    chartPanel.setOkEnabeled(true); 
    chartPanel.setStopEnabeled(false);    
} // End of   if (doLogFileGeneration ) {
  }  // End of public void processChartEvents() {
  
  
  /**
   * Any failure is swallowed, including a null configHT or a non-String value under the key, and
   * configChartXMLDoc then keeps its previous value.
   */
  public void createChartConfiguration() {
    String pathAndFileNameSt = "";
    try {
      pathAndFileNameSt = (String)configHT.get("Analysis_ChartFileConfigPathAndFileName");
      createConfigChartXMLDoc(pathAndFileNameSt, webServerURL);
    }
    catch (Exception e) {  
    }
  }
  
  public void setConfigChartXMLDoc ( Document  t_configChartXMLDoc) { 
      configChartXMLDoc = t_configChartXMLDoc;
  }
  
  public Document getConfigChartXMLDoc() {
    return(configChartXMLDoc);
  }
  
  /**
	 * This method create a org.w3c.dom.Document that corresponds to the project
	 * @param configXMLFileURL config XML File Name and Path (String pathAndFileName)    
	 * @return no no return value or throw
	 */
   
  public void createConfigChartXMLDoc(String configXMLFileURL, URL webServerURL) { 
    // First the configured value is tried as given. On failure, the string form of webServerURL is
    // prefixed with no separator added, so one side must supply the slash; a null webServerURL
    // yields a location starting with "null".
    try {
      configChartXMLDoc = env.getTools().xmlTool.getDocumentFromUrl(configXMLFileURL, false);  
    }
    catch (Exception e)  { 
      try {
        configChartXMLDoc = env.getTools().xmlTool.getDocumentFromUrl(webServerURL + configXMLFileURL, false);  
      }
      catch (Exception e1)  {
        // Reached only if both attempts fail; the error goes to the process output, and
        // configChartXMLDoc is left unchanged.
        String st = "" +
        "\r\n"+
        "Error :\r\n" +
        "Error : Unable to load Chart configuration !!!\r\n" +
        "Error : ChartFileConfigPathAndFileName ='" + configXMLFileURL + "'\r\n" +
        "Error : webServerURL ='" + webServerURL + "'\r\n" +
        "Error : ChartFileConfigPathAndFileName and web Server URL (HttpServer IPNr, Port, Path)\r\n" +
        "Error : are defined in the C3FireClienConfig.xml file.\r\n" +
        "Error : ";
        processOutput.insertText(st, ProcessInterface.MESSAGE_TYPE_ERROR); 
      }
    }
  } // end of public void createConfigChartXMLDoc(String configXMLFileURL, URL webServerURL) {
  
  public void setChartXMLDoc ( Document  t_chartXMLDoc) { 
    chartXMLDoc = t_chartXMLDoc;
  }
  
  public Document getChartXMLDoc() {
    return(chartXMLDoc);
  }
  

  
  /**
   * Load Chart Config XML Document
   * @param chartConfigXMLFilePathAndName Chart Configuration xml file but with path, 
   * @return true if the file was loaded and parsed
   */
  
  public boolean loadChartConfigXMLDoc(String chartConfigXMLFilePathAndName, JPanel panel) {
    
    // Two stages guarded by one flag: a read failure reports "unable to load" and skips parsing,
    // and a parse failure reports "unable to parse". The result is true only when both stages
    // succeed. The parsed document goes into chartXMLDoc, not configChartXMLDoc.
    boolean error = false;
    String chartConfigXMLSt = ""; 
    Document chartConfigXML = null; 
    try {
        chartConfigXMLSt = env.getTools().fileTool.loadTextFile(chartConfigXMLFilePathAndName, null);
    }
    catch(Exception e) {
      
      error = true;
      String messagePre = env.getUIEnv().parseConfigLanguageString("com.c3learninglabs.c3analyser.server.server.Environment","LoadChartConfigXMLDocErrorPre");
      String messagePost = env.getUIEnv().parseConfigLanguageString("com.c3learninglabs.c3analyser.server.server.Environment","LoadChartConfigXMLDocErrorPost"); 
      env.getTools().fileTool.errorMessageUnableToLoadFile(
        messagePre,
        messagePost,
        e.toString(),
        "chartConfigXMLFilePathAndName",
        chartConfigXMLFilePathAndName, 
        errorLog,
        env.getUIEnv(),
        panel
        );
        
    }
       
    if (!error) {
      
        
        
        try {
          // On a parse failure chartXMLDoc is not assigned, so it keeps any document stored by an
          // earlier call or by setChartXMLDoc.
          chartXMLDoc =  env.getTools().xmlTool.getDocument(chartConfigXMLSt);   
          
        } // end of try
        catch(Exception e) {
          error = true; 
          String messagePre = env.getUIEnv().parseConfigLanguageString("com.c3learninglabs.c3analyser.server.server.Environment","LoadChartConfigXMLDocErrorPre");
          String messagePost = env.getUIEnv().parseConfigLanguageString("com.c3learninglabs.c3analyser.server.server.Environment","LoadChartConfigXMLDocErrorPost");
            
            env.getTools().fileTool.errorMessageUnableToParseFile(
              messagePre,
              messagePost,
              e.toString(),
              "chartConfigXMLFilePathAndName", 
              chartConfigXMLFilePathAndName, 
              errorLog,
              env.getUIEnv(),
              panel
              );
              
            
        }
      } // end if of if (!error)
      return(!error);
   }  // end of public boolean loadChartConfigXMLDoc(String chartConfigXMLFilePathAndName, JPanel panel)    
   
 
	 
}
