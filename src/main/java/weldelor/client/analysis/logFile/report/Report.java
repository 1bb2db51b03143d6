/*
 * Builds PDF reports for recorded sessions with JasperReports, driven by a report configuration
 * XML document and per-session data files. loopAllSessionsAndCreateReportStart walks a directory
 * tree and, for each command.xml found, createReport parses it and createReportPdf fills up to
 * three templates (command counts, mail counts, mail text). Each template gets its rows from CSV
 * text: some built from configuration entries, some read from Calculations and LogFiles files next
 * to the session, with placeholder words swapped for configured titles. The setters must run
 * before doInit, and doInit before any report loop, because those steps read the shared
 * configuration, loggers and output interface. The parseConfig methods give every lookup a
 * fallback to a named default-value element.
 */
package weldelor.client.analysis.logFile.report;

import weldelor.client.analysis.logFile.report.ui.ReportPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.env.EnvironmentInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JTextArea;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRCsvDataSource;

import org.jfree.data.DefaultKeyedValues;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Creates Reports from a Session Log File.
 * 
 */
public class Report {
  /**
   * Fetched by name through java.util.logging, so every caller asking for "InfoLog" or "ErrorLog"
   * shares these same logger instances.
   */
  private Logger infoLog, errorLog;
  
  public void initLoggers() {
    // Runs from the constructor, so errorLog exists before doInit passes it to the XML tool.
    this.infoLog = Logger.getLogger("InfoLog");
    this.errorLog = Logger.getLogger("ErrorLog");
  }


  /**
   * Public instance field; the reportType arguments in the loop methods are only passed along by
   * the shown code.
   */
  public int REPORT_TYPE_SESSION_COMMANT_ONE = 1;

  private FileTools fileTool;
  private XMLTool xmlTool;
  /**
   * Must hold an Environment instance, since createConfigCheckOutput casts it to that class and
   * would throw ClassCastException otherwise.
   */
  public EnvironmentInterface env;
  private URL codeBase;
  /**
   * Language table read by doInit for the Done and Generate texts; setConfigUIHT must run before
   * doInit.
   */
  private Hashtable configUIHT;
  private String inputFile;
  private String outputDirectory;
  /**
   * Stored and returned only; no shown method reads or changes its content.
   */
  private Vector eventVector;
  private ReportMgr reportMgr;
  /**
   * Every error path in the report loops writes to this, so setProcessInterface must be called
   * before a loop starts.
   */
  protected ProcessInterface processOutput;

  //Sets
  public void setEnv(EnvironmentInterface env) {
     this.env = env;
  }

  public void setCodeBase(URL codeBase) {
    this.codeBase = codeBase;
  }

  public void setConfigUIHT(Hashtable configUIHT) {
    this.configUIHT = configUIHT;
  }

  public void transformInputDirectory(String inputDirectory) {
    // Builds inputFile as the directory, a "/" separator, the name returned by
    // getFilefromPathString and ".log"; if that name is b, "/a/b" gives "/a/b/b.log".
    String filename = fileTool.getFilefromPathString(inputDirectory);
    this.inputFile = inputDirectory + "/" + filename + ".log";
  }

  public void setOutputDirectory(String outputDirectory) {
    this.outputDirectory = outputDirectory;
  }

  public void setEventVector(Vector eventVector) {
    this.eventVector = eventVector;
  }
  public Vector getEventVector() {
    return this.eventVector;
  }


  public void setReportMgr(ReportMgr reportMgr) {
    this.reportMgr = reportMgr;
  }
  
 

  
  public void setProcessInterface(ProcessInterface processOutput) {
    this.processOutput = processOutput;
  }




  private ModuleData moduleData = null;
  private SessionData sessionData;
  /**
   * Passed to the config check output as its UI table in createConfigCheckOutput, in place of
   * configUIHT.
   */
  private Hashtable configLanguageHT;

  /**
   * Set by setConfigCheckInterface, but doInit replaces it through createConfigCheckOutput, so a
   * value set before doInit does not survive it.
   */
  protected ConfigCheckInterface configCheckOutput;
  private ConfigCheckOutput configCheckOutputOutput;
  private JTextArea configCheckListScrollPanelViewport;
  private ReportPanel reportPanel;
  /**
   * Report configuration; nearly every lookup in this class reads it, and parseConfigString's
   * fallback element is always searched here whatever document is passed in.
   */
  private Document configReportXMLDoc;
  private String sessionID;


  public void setModuleData(ModuleData moduleData) {
    this.moduleData = moduleData;
  }
  public ModuleData getModuleData() {
    return this.moduleData;
  }

  public void setSessionData(SessionData sessionData) {
    this.sessionData = sessionData;
  }
  public SessionData getSessionData() {
    return this.sessionData;
  }
  public void setConfigLanguageHT(Hashtable configLanguageHT) {
    this.configLanguageHT = configLanguageHT;
  }
  public void setConfigCheckInterface(ConfigCheckInterface configCheckInterface) {
    this.configCheckOutput = configCheckInterface;
  }
  private void createConfigCheckOutput() {
    // Creates a fresh checker on each call, wires env, codeBase, the language table and a new text
    // area into it, initialises it, and then exposes it through the interface field.
    this.configCheckOutputOutput = new ConfigCheckOutput();
    this.configCheckOutputOutput.setEnv((Environment)env);
    this.configCheckOutputOutput.setCodeBase(codeBase);
    this.configCheckOutputOutput.setConfigUIHT(this.configLanguageHT);
    this.configCheckListScrollPanelViewport = new JTextArea();
    this.configCheckOutputOutput.setConfigCheckListScrollPanelViewport(configCheckListScrollPanelViewport);
    this.configCheckOutputOutput.doInit();
    // Overwrites any interface given to setConfigCheckInterface, so this instance is the one used
    // from now on.
    this.configCheckOutput = (ConfigCheckInterface) this.configCheckOutputOutput;
  }
  public void setReportPanel(ReportPanel reportPanel) {
    this.reportPanel = reportPanel;
  }
  public ReportPanel getReportPanel() {
    return this.reportPanel;
  }
  public void setConfigReportXMLDoc(Document configReportXMLDoc) {
    this.configReportXMLDoc = configReportXMLDoc;
  }
  public Document getConfigReportXMLDoc() {
    return this.configReportXMLDoc;
  }




  /**
   * Creates the report generator.
   */
  public Report() {

    //General object creaters
    this.fileTool = new FileTools();
    // Both tools are built here; xmlTool gets its error logger and panel later in doInit.
    this.xmlTool = new XMLTool();
    initLoggers();
  }

  /**
   * Init after all set called.
   */
  public void doInit() {
    // reportPanel must be set beforehand, since it is handed to the XML tool here.
    this.xmlTool.doInit(errorLog, null, reportPanel);
    // configUIHT must be set before this point; when it is missing or lacks a key, the texts fall
    // back to "Done" and "Generate".
    parseUITextDone(this.configUIHT);
    parseUITextGenerate(this.configUIHT);
    // Needs env, codeBase and configLanguageHT to be set already, as it passes all three to the
    // new checker.
    createConfigCheckOutput();
  }

  /**
   * Cleanup.
   */
  public void close() {
    // close, dispose and finalize all lead to disposeObject, which holds no statements.
    dispose();
  }


  /**
   * Stores the output root given to generate; no shown method reads it afterwards.
   */
  private String outputDirRoot = "";
  public void generate(String inputDir, String outputDir) {

    // generate only records outputDir and derives inputFile; it creates no report itself.
    outputDirRoot = outputDir;

    //read in session object output
    transformInputDirectory(inputDir);
  }



  @Override
  protected void finalize() {
    disposeObject();
  }

  /**
   * Cleanup.
   */
  public void dispose() {
 
    disposeObject();
  }
  private void disposeObject() {

  }




  
  /**
   * Read from the General element of the report config at the start of each full run.
   */
  private boolean useReportOkButton = false;
  /**
   * Milliseconds, derived from the configured WaitOnReportSeconds.
   */
  private int waitOnReport = 0;
  /**
   * Volatile so another thread can clear it; once it is false the recursive walk stops descending
   * into further subdirectories, though files in directories already entered are still processed.
   */
  public volatile boolean doLogFileCalculationLoop = true;
  /**
   * Set true for the first pass and false for the second pass by
   * loopAllSessionsAndCreateReportStart.
   */
  private volatile boolean getMaxMinData = true;
  private String fireCurrentSumFileSt = "";
  
 /** 
   * Loops all dirs and creates reports of reportType.<br>
   * Reads UseReportOkButton and WaitOnReportSeconds from the General report config,
   * then runs the loop twice, first collecting max and min data.
   */
  public void loopAllSessionsAndCreateReportStart(String dir, int reportType) {
    this.useReportOkButton = this.xmlTool.parseConfigBoolean(this.configReportXMLDoc, "General", "UseReportOkButton", true);
    // Converts seconds to milliseconds and truncates toward zero with the int cast, e.g. 2.5 gives
    // 2500 and 0.0004 gives 0.
    this.waitOnReport = (int)(1000 * this.xmlTool.parseConfigFloat(this.configReportXMLDoc, "General", "WaitOnReportSeconds", true));
    
    // The first pass runs with the flag true and the counter reset to zero; the second pass reuses
    // the same directory tree with the flag false.
    this.getMaxMinData = true;
    this.countRoleCommandMax = 0;
    // Both passes call createReport for every matching file, so each report PDF is written once
    // per pass.
    loopAllSessionsAndCreateReport(dir, reportType);

    this.getMaxMinData = false;
    loopAllSessionsAndCreateReport(dir, reportType);
  }

  /** 
   * Loops all dirs recursively and creates a report for every command.xml file found.
   */
  private void loopAllSessionsAndCreateReport(String dir, int reportType) {
    String[] files;
    
    //Dirs sub loop
    try {        
      // Recurses depth first: every subdirectory is processed completely before the files of the
      // current directory.
      files = this.fileTool.getDirsInDir(dir, null);
      for (int i = 0;i < files.length;i++) {
        // Checked before each child, so clearing the flag partway through skips the remaining
        // siblings and their subtrees.
        if (this.doLogFileCalculationLoop) {
          loopAllSessionsAndCreateReport(this.fileTool.appendPathAndName(dir, files[i], File.separatorChar), reportType);
        }
      }
    } catch (Exception e) {
      // A failure to list subdirectories is reported and logged, but the file step below still
      // runs for this directory.
      this.processOutput.setFootText("Error : Unable to read directories in '" + dir + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
      this.errorLog.warning("Error : Unable to read directories in '" + dir + "'");
    }

    //Files in dir Act
    try {        
      // Listed with their full paths, so each entry can go straight to createReport.
      files = this.fileTool.getFilesWithPathInDir(dir, null);
      for (int i = 0;i < files.length;i++) {
        // Matches any name ending in command.xml, not only a file named exactly command.xml.
        if (files[i].endsWith("command.xml")) {
          // createReport catches its own exceptions, so one bad session file does not stop the
          // loop.
          createReport(files[i]);
        }
      }
    } catch (Exception e) {
      this.processOutput.setFootText("Error : Unable to read files in '" + dir + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
      this.errorLog.warning("Error : Unable to read files in '" + dir + "'");
    }
  }


  private String uiTextDone = "";
  private void parseUITextDone(Hashtable configUIHT) {
    //see if done or error is parodied
    try {
      // A missing key gives null, and a null table throws; both end in the default below, because
      // uiTextDone keeps its prior value when an exception is caught.
      this.uiTextDone = (String)configUIHT.get("weldelor.client.analysis.logFile.report.Report-Done");
    } catch (NumberFormatException e) {
      this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.report.Report-Done' in language config file.");
    } catch (Exception e) {
      this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.report.Report-Done' in language config file.");
    }
    // A null, empty or literal "null" (any case) value means no usable translation, so the English
    // default is used.
    if ((this.uiTextDone == null) || (this.uiTextDone.length() == 0) || (this.uiTextDone.equalsIgnoreCase("null"))) {
      this.uiTextDone = "Done";
    }
  }
  private String uiTextGenerate = "";
  private void parseUITextGenerate(Hashtable configUIHT) {
    //see if Generate or error is parodied
    try {
      // Same lookup and fallback rule as parseUITextDone, for the Generate text.
      this.uiTextGenerate = (String)configUIHT.get("weldelor.client.analysis.logFile.report.Report-Generate");
    } catch (NumberFormatException e) {
      this.errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.report.Report-Generate' in language config file.");
    } catch (Exception e) {
      this.errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.report.Report-Generate' in language config file.");
    }
    if ((this.uiTextGenerate == null) || (this.uiTextGenerate.length() == 0) || (this.uiTextGenerate.equalsIgnoreCase("null"))) {
      this.uiTextGenerate = "Generate";
    }
  }


  private Vector nrOfEachFireStateForObjectTypeVector;
  /**
   * Holds one empty Vector per object type, in the order of the object type storage; sessionData
   * must be set before this is called.
   */
  private void createNrOfEachFireStateForObjectTypeVector() {
    this.nrOfEachFireStateForObjectTypeVector = new Vector();
    
    for (int i = 0;i < this.sessionData.getObjectTypeStorage().size(); i++) {
      this.nrOfEachFireStateForObjectTypeVector.add(new Vector());
    }
  }
  
  
  private FileWriter fireCalcSumFileWriter = null;
  private boolean fireCalcSumHeadWrited = false;
  private void createFireCalcSumFileWriter(String outFilePathAndName) {
    try {

      // Opens in append mode, so rows accumulate in an existing file across runs instead of
      // replacing it.
      fireCalcSumFileWriter = new FileWriter( outFilePathAndName, true );
    } catch (Exception e) {
      this.errorLog.severe("Unable to open Fire Calc Sum File Writer 'outFilePathAndName'.");
    }
  }
  private void closeFireCalcSumFileWriter() {
    try {
      // Only exceptions from close are caught here; a writer that was never opened leads to a
      // NullPointerException that is caught and logged.
      fireCalcSumFileWriter.close();
    } catch (Exception e) {
      this.errorLog.severe("Unable to close Fire Calc Sum File Writer 'outFilePathAndName'.");
    }
  }
  public void writeFireCalcSum(String st) {
    try {
      // Only IOException is handled; if the writer was never opened the NullPointerException
      // reaches the caller.
      fireCalcSumFileWriter.write(st);
      // Flushed after each write so every row is on disk even if the writer is never closed.
      fireCalcSumFileWriter.flush();
    } catch (IOException e) {
      this.errorLog.severe("Unable to write to Fire Calc Sum File : " + e);
    }
  }
  private void writeFireCalcSumHead() {
    // The top header row labels column groups: LogInfo spans 18 columns, FireStartStop 5 and
    // FireState 4, and each object type 4, matching the column row built below.
    String fireCalcSumSt = "LogInfo\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFireStartStop\t\t\t\t\tFireState\t\t\t\t";
    for (int i = 0;i < this.sessionData.getObjectTypeStorage().size(); i++) {
      // Each object type adds its index and idName as a group label followed by four tabs; with 2
      // object types the file has 18 + 5 + 4 + 2 * 4 = 35 columns.
      fireCalcSumSt = fireCalcSumSt + "Object " + i + " " + this.sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(i).idName + "\t\t\t\t";
    }
    // Rows end with "\n\r", a line feed followed by a carriage return.
    fireCalcSumSt = fireCalcSumSt + "\n\r";
    fireCalcSumSt = fireCalcSumSt + "ExperimentGroup\tExperimentName\tConditionNumber\tConditionName\tSessionType\tSessionNumber\tSessionName\tSessionConfigFileName\tSessionScenarioFileName\tSessionPicDirectory\tGroupNumber\tGroupNumberInGroupType\tGroupNumberInCondition\tGroupName\tGroupTypeNumber\tGroupType\tServerNumber\tServerName\tFireStartEventNr\tFireStartTime\tFireStopEventNr\tFireStopTime\tFireBurningSeconds\tFireStateBurning\tFireStateClosedOut\tFireStateBurnedOut\tFireStateFireBreak\t";
    for (int i = 0;i < this.sessionData.getObjectTypeStorage().size(); i++) {
      // Repeats the same four per-object column names once for each object type, so the header
      // lines up with the group labels above.
      fireCalcSumSt = fireCalcSumSt + "FireStateObjectBurning\tFireStateObjectClosedOut\tFireStateObjectBurnedOut\tFireStateObjectFireBreak\t";
    }
    fireCalcSumSt = fireCalcSumSt + "\n\r";
    this.writeFireCalcSum(fireCalcSumSt);
  }
  
  
  /**
   * Reset to zero at the start of each full run.
   */
  private int countRoleCommandMax = 0;
  
  private DefaultKeyedValues dataSessionRoleCommandCount;
      
  private void createReport(String filePathAndName) {
    try {
      // Parses the command.xml text into a DOM document that supplies the SessionInfo values for
      // the report.
      Document doc = this.xmlTool.getDocument(this.fileTool.loadTextFile(filePathAndName, null), false);

      // Passes the directory of the command.xml file; createReportPdf derives the output and input
      // locations from it.
      createReportPdf(this.fileTool.removeFilefromPathString(filePathAndName), doc);

    } catch (Exception e) {
      // Any load, parse or report failure for this file is reported and logged, and the loop
      // carries on with the next file.
      this.processOutput.setFootText("Error : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
      this.errorLog.warning("Error : " + e.toString());
    }
  }
  
  
  private void createReportPdf(String path, Document sessionDataXMLDoc) {
    String outFilePathAndName;
        
    try {
      Map parameters;
      JasperReport sessionCommandCountJasperReport;
      JasperReport sessionCommandCountDataSubReportJasperReport;
      JasperReport sessionCommandCountChartSubReportJasperReport;
      JasperPrint sessionCommandCountJasperPrint;

      JasperReport sessionInfoSubReportJasperReport;
      
      // The path is shortened here and reused from then on: the Reports folder and the
      // Calculations, Charts and LogFiles inputs all resolve against this shortened path.
      path = this.fileTool.removeLastDirInPath(path);
      String outPath = this.fileTool.appendPathAndName(path, "Reports", this.fileTool.javaFileSeparator);
      //creat if does not exists
      try {
        // Errors while creating the directory are swallowed; a missing folder shows up later as a
        // failure when the PDF is exported.
        File file = new File(outPath);
        if (!file.isDirectory()) {
          this.fileTool.createDir(outPath, null);
        }
      } catch (Exception e) {
      }

      // The three reports share this try, so a JRException in one skips any report after it in
      // this session; other exceptions go to the outer catch and stop the rest the same way.
      try {
        //MAKE : SessionCommandCount
        if (this.xmlTool.parseConfigBoolean(this.configReportXMLDoc, "SessionCommandCount", "MakeThisReport", true)) {
          //Create parameters
          outFilePathAndName = this.fileTool.appendPathAndName(outPath, this.xmlTool.parseConfigString(this.configReportXMLDoc, "SessionCommandCount", "FileName", true) + ".pdf", this.fileTool.javaFileSeparator);
          // Runs only when MakeThisReport is true in the SessionCommandCount element; the PDF
          // takes its name from that element's FileName plus ".pdf".
          parameters = new HashMap(); 

          // Templates are loaded from the classpath root and compiled again for each report and
          // each session.
          sessionInfoSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionInfoSubReport.jrxml"));
          
          sessionCommandCountDataSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionCommandCountDataSubReport.jrxml"));
          sessionCommandCountChartSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionCommandCountChartSubReport.jrxml"));
          // The main report is filled with JREmptyDataSource, so all of its data reaches the page
          // through these parameters and the subreports that use them.
          sessionCommandCountJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionCommandCount.jrxml"));          

          parameters.put("sessionInfoSubReport", sessionInfoSubReportJasperReport); 
          // Each report builds its own session info source, since its lines come from that
          // report's config element.
          parameters.put("sessionInfoData", getSessionInfoDataSource("SessionCommandCount", sessionDataXMLDoc)); 
          
          parameters.put("sessionCommandCountDataSubReport", sessionCommandCountDataSubReportJasperReport); 
          parameters.put("sessionCommandCountChartSubReport", sessionCommandCountChartSubReportJasperReport); 
          // Reads Calculations/CommandCountSQL.txt under the shortened path; a missing file throws
          // IOException and ends the remaining reports through the outer catch.
          parameters.put("sessionCommandCountData", getSessionCommandCountDataSource(path, "SessionCommandCount")); 
          parameters.put("SessionCommandCountChartData", getSessionCommandCountChartDataSource("SessionCommandCount", path, sessionDataXMLDoc)); 
          // Adds the six header title parameters for this report.
          createHeadPage1TitleParameters("SessionCommandCount", parameters, sessionDataXMLDoc);
          
          //Prepare the execution of the report.
       		sessionCommandCountJasperPrint = JasperFillManager.fillReport(sessionCommandCountJasperReport, parameters, new JREmptyDataSource());
          //Export the generated document to the pdf file.
          JasperExportManager.exportReportToPdfFile(sessionCommandCountJasperPrint, outFilePathAndName);
        }

        //MAKE : SessionMailCount
        if (this.xmlTool.parseConfigBoolean(this.configReportXMLDoc, "SessionMailCount", "MakeThisReport", true)) {
          //Create parameters
          outFilePathAndName = this.fileTool.appendPathAndName(outPath, this.xmlTool.parseConfigString(this.configReportXMLDoc, "SessionMailCount", "FileName", true) + ".pdf", this.fileTool.javaFileSeparator);
          // Mail count report, enabled and named by the SessionMailCount config element, built on
          // the same pattern.
          parameters = new HashMap(); 

          sessionInfoSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionInfoSubReport.jrxml"));
          
          JasperReport sessionMailCountDataSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionMailCountDataSubReport.jrxml"));
          JasperReport sessionMailCountChartSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionMailCountChartSubReport.jrxml"));
          JasperReport sessionMailCountJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionMailCount.jrxml"));
          JasperPrint sessionMailCountJasperPrint;

          parameters.put("sessionInfoSubReport", sessionInfoSubReportJasperReport); 
          parameters.put("sessionInfoData", getSessionInfoDataSource("SessionMailCount", sessionDataXMLDoc));
          
          parameters.put("sessionMailCountDataSubReport", sessionMailCountDataSubReportJasperReport); 
          parameters.put("sessionMailCountChartSubReport", sessionMailCountChartSubReportJasperReport); 
          // Data comes from Calculations/MailCountSQL.txt, with XML entities turned back into
          // characters before the titles are swapped in.
          parameters.put("sessionMailCountData", getSessionMailCountDataSource(path, "SessionMailCount")); 
          parameters.put("SessionMailCountChartData", getSessionMailCountChartDataSource("SessionMailCount", path, sessionDataXMLDoc)); 
          createHeadPage1TitleParameters("SessionMailCount", parameters, sessionDataXMLDoc);
          
          //Prepare the execution of the report.
       		sessionMailCountJasperPrint = JasperFillManager.fillReport(sessionMailCountJasperReport, parameters, new JREmptyDataSource());
          //Export the generated document to the pdf file.
          JasperExportManager.exportReportToPdfFile(sessionMailCountJasperPrint, outFilePathAndName);
        }

        //MAKE : SessionMailText
        if (this.xmlTool.parseConfigBoolean(this.configReportXMLDoc, "SessionMailText", "MakeThisReport", true)) {
          //Create parameters
          outFilePathAndName = this.fileTool.appendPathAndName(outPath, this.xmlTool.parseConfigString(this.configReportXMLDoc, "SessionMailText", "FileName", true) + ".pdf", this.fileTool.javaFileSeparator);
          // Mail text report; it has a data subreport but no chart subreport.
          parameters = new HashMap(); 

          sessionInfoSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionInfoSubReport.jrxml"));
          
          JasperReport sessionMailTextDataSubReportJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionMailTextDataSubReport.jrxml"));
          JasperReport sessionMailTextJasperReport = JasperCompileManager.compileReport(getClass().getResourceAsStream("/C3FireReportSessionMailText.jrxml"));
          JasperPrint sessionMailTextJasperPrint;

          parameters.put("sessionInfoSubReport", sessionInfoSubReportJasperReport); 
          parameters.put("sessionInfoData", getSessionInfoDataSource("SessionMailText", sessionDataXMLDoc));
          
          parameters.put("sessionMailTextDataSubReport", sessionMailTextDataSubReportJasperReport); 
          // Data comes from LogFiles/role_send_mail_fix_role_sql.txt under the shortened path.
          parameters.put("sessionMailTextData", getSessionMailTextDataSource(path, "SessionMailText")); 
          createHeadPage1TitleParameters("SessionMailText", parameters, sessionDataXMLDoc);
          
          //Prepare the execution of the report.
       		sessionMailTextJasperPrint = JasperFillManager.fillReport(sessionMailTextJasperReport, parameters, new JREmptyDataSource());
          //Export the generated document to the pdf file.
          JasperExportManager.exportReportToPdfFile(sessionMailTextJasperPrint, outFilePathAndName);
        }
      } catch (JRException e) {
        // The stack trace goes to standard error besides the status line and the error log.
        e.printStackTrace();
        this.processOutput.setFootText("Error : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
        this.errorLog.warning("Error : " + e.toString());
      }


    } catch (Exception e) {
      // Catches the failures not handled by the inner catch, such as IOException from the data
      // files, so createReport sees none of them.
      System.out.println(e.toString());
      this.processOutput.setFootText("Error : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
      this.errorLog.warning("Error : " + e.toString());
    }

  }

  
  private void createHeadPage1TitleParameters(String report, Map parameters, Document sessionDataXMLDoc) {
    // Each title entry names a SessionInfo attribute; an empty entry produces an empty title
    // through getHeadPage1TitleText.
    parameters.put("HeadPage1Title1", this.getHeadPage1TitleText(this.parseConfigString(this.configReportXMLDoc, report, "HeadPage1Title1", "HeadPage1TitleDefaultValues"), report, sessionDataXMLDoc)); 
    parameters.put("HeadPage1Title2", this.getHeadPage1TitleText(this.parseConfigString(this.configReportXMLDoc, report, "HeadPage1Title2", "HeadPage1TitleDefaultValues"), report, sessionDataXMLDoc)); 
    parameters.put("HeadPage1Title3", this.getHeadPage1TitleText(this.parseConfigString(this.configReportXMLDoc, report, "HeadPage1Title3", "HeadPage1TitleDefaultValues"), report, sessionDataXMLDoc)); 
    parameters.put("HeadPage1Title4", this.getHeadPage1TitleText(this.parseConfigString(this.configReportXMLDoc, report, "HeadPage1Title4", "HeadPage1TitleDefaultValues"), report, sessionDataXMLDoc)); 
    parameters.put("HeadPage1Title5", this.getHeadPage1TitleText(this.parseConfigString(this.configReportXMLDoc, report, "HeadPage1Title5", "HeadPage1TitleDefaultValues"), report, sessionDataXMLDoc)); 
    parameters.put("HeadPage1Title6", this.getHeadPage1TitleText(this.parseConfigString(this.configReportXMLDoc, report, "HeadPage1Title6", "HeadPage1TitleDefaultValues"), report, sessionDataXMLDoc)); 
  }
  
  
  /**
   * Builds "label + separator + value" for one header title; label is the SessionInfo attribute
   * name and chartName is the report's config element.
   */
  private String getHeadPage1TitleText(String label, String chartName, Document sessionDataXMLDoc) {
    String outSt = "";
    String propertyReplace;
    String valueReplace;
    String labelText;
    String value;
    String valueText;
    String separatorText;

    
    // An empty label gives an empty title and skips every lookup.
    if (label.length() > 0) {
      //PropertyReplace
      propertyReplace = this.parseConfigString(this.configReportXMLDoc, chartName, "HeadPage1TitlePropertyReplace", "HeadPage1TitleDefaultValues");
      //ValueReplace
      valueReplace = this.parseConfigString(this.configReportXMLDoc, chartName, "HeadPage1TitleValueReplace", "HeadPage1TitleDefaultValues");
      //Label
      labelText = label;
      // When the report names a property-replace element, the label text is looked up there under
      // the label's own name; an empty result keeps the raw label.
      if (propertyReplace.length() > 0) {
        labelText = this.xmlTool.parseConfigString(this.configReportXMLDoc, propertyReplace, label, true);
        if (labelText.length() < 1) {
          labelText = label;
        }
      }
      //Value
      value = this.xmlTool.parseConfigString(sessionDataXMLDoc, "SessionInfo", label, true);
      // The value is read from the SessionInfo element of the session document, not from the
      // report config.
      valueText = value;
      if (valueReplace.length() > 0) {
        // Value translations are stored as "Value-" plus the raw value; e.g. a value Alpha is
        // looked up as attribute Value-Alpha, and an empty result keeps Alpha.
        valueText = this.xmlTool.parseConfigString(this.configReportXMLDoc, valueReplace, "Value-" + valueText, true);
        if (valueText.length() < 1) {
          valueText = value;
        }
      }
      //Separator
      separatorText = this.parseConfigString(this.configReportXMLDoc, chartName, "HeadPage1TitleSeparatorText", "HeadPage1TitleDefaultValues");
      //Out
      outSt = labelText + separatorText + valueText;
    }

    // E.g. label text Name, separator ": " and value Alpha give "Name: Alpha".
    return(outSt);
  }
  
      
  private JRCsvDataSource getSessionInfoDataSource(String chartName, Document sessionDataXMLDoc)throws IOException {
    // Each CSV record maps to a parameter name and its session value, in that column order.
    String[] columnNames = {"sessionInfoDataParameter", "sessionInfoDataValue"};
    JRCsvDataSource ds =new JRCsvDataSource(new java.io.StringReader(createSessionInfoSQLSt(chartName, sessionDataXMLDoc)));
    
    // Records are split on "\r\n", which matches the terminator createSessionInfoSQLSt appends.
    ds.setRecordDelimiter("\r\n");
    ds.setColumnNames(columnNames);
    System.out.println(ds.toString());
    
    return(ds);
  }
  
  private String createSessionInfoSQLSt(String chartName, Document sessionDataXMLDoc) {
    // Reads SessionInfoLine1, SessionInfoLine2 and so on, stopping at the first empty one; e.g.
    // two filled lines and an empty third give two records.
    String sessionInfoSQLSt = "";
    boolean loop = true;
    int row = 1;
    String st;
    
    while (loop) {
      st = this.parseConfigString(this.configReportXMLDoc, chartName, "SessionInfoLine" + row, "SessionInfoDefaultValues");
      // A value of "ABC" (any case) counts as empty and ends the list.
      if (st.equalsIgnoreCase("ABC")) {
        st = "";
      }
      if (st.length() > 0) {
        // Each record quotes both the attribute name and its value from the session's SessionInfo
        // element.
        sessionInfoSQLSt += "\"" + st + "\",\"" + this.xmlTool.parseConfigString(sessionDataXMLDoc, "SessionInfo", st, true) + "\"\r\n";
        row++;
      } else {
        loop = false;
      }
    }
    return(sessionInfoSQLSt);
  }
  
      
  private JRCsvDataSource getSessionCommandCountDataSource(String path, String chartName)throws IOException {
    // The file is read as bytes and decoded with the platform default charset.
    String inFilePathAndName = this.fileTool.appendPathAndName(path, "Calculations/CommandCountSQL.txt", this.fileTool.javaFileSeparator);
    String commandSQLSt = new String(this.fileTool.loadByteFile(inFilePathAndName));
    //Lokalication of eport
    commandSQLSt = commandSQLSt.replaceAll("RoleCommandCount", this.parseConfigString(this.configReportXMLDoc, chartName, "CommandCountDataSubTitleRoleCommand", "CommandCountDataDefaultValues"));
    // Each placeholder word in the file is replaced with its localized subtitle from config; the
    // replacement goes through String.replaceAll, so the search word is treated as a regular
    // expression.
    commandSQLSt = commandSQLSt.replaceAll("UnitCommandCount", this.parseConfigString(this.configReportXMLDoc, chartName, "CommandCountDataSubTitleUnitCommand", "CommandCountDataDefaultValues"));
    commandSQLSt = commandSQLSt.replaceAll("UnitTypeCommandCount", this.parseConfigString(this.configReportXMLDoc, chartName, "CommandCountDataSubTitleUnitTypeCommand", "CommandCountDataDefaultValues"));
    commandSQLSt = commandSQLSt.replaceAll("CommandArrayCount", this.parseConfigString(this.configReportXMLDoc, chartName, "CommandCountDataSubTitleCommandArray", "CommandCountDataDefaultValues"));
    commandSQLSt = commandSQLSt.replaceAll("CommandArrayUnitTypeCount", this.parseConfigString(this.configReportXMLDoc, chartName, "CommandCountDataSubTitleCommandArrayUnitType", "CommandCountDataDefaultValues"));
    
    // Four columns per record: type, from, to and count value.
    String[] columnNames = {"sessionCommandCountDataType", "sessionCommandCountDataFrom", "sessionCommandCountDataTo", "sessionCommandCountDataValue"};
    JRCsvDataSource ds =new JRCsvDataSource(new java.io.StringReader(commandSQLSt));
    ds.setRecordDelimiter("\r\n");
    ds.setColumnNames(columnNames);
    System.out.println(ds.toString());
    
    return(ds);
  }

  private JRCsvDataSource getSessionCommandCountChartDataSource(String chartName, String path, Document sessionDataXMLDoc)throws IOException {
    // A single column whose records are image file paths for the chart subreport.
    String[] columnNames = {"ImagePathAndFileName"};
    JRCsvDataSource ds =new JRCsvDataSource(new java.io.StringReader(createSessionCommandCountChartSQLSt(chartName, path, sessionDataXMLDoc)));
    ds.setRecordDelimiter("\r\n");
    ds.setColumnNames(columnNames);
    System.out.println(ds.toString());
    
    return(ds);
  }
  
  
  private String createSessionCommandCountChartSQLSt(String chartName, String path, Document sessionDataXMLDoc) {
    String sessionCommandCountChartSQLSt = "";
    boolean loop = true;
    int row = 1;
    String st;
    
    while (loop) {
      // Reads CommandCountChart1, CommandCountChart2 and so on until an empty entry or "ABC", as
      // in createSessionInfoSQLSt.
      st = this.parseConfigString(this.configReportXMLDoc, chartName, "CommandCountChart" + row, "CommandCountChartDefaultValues");
      if (st.equalsIgnoreCase("ABC")) {
        st = "";
      }
      if (st.length() > 0) {
        // Each configured chart file name is placed under the Charts folder of the shortened
        // session path and quoted as one record.
        sessionCommandCountChartSQLSt += "\"" + this.fileTool.appendPathAndName(path, "Charts/" + st, this.fileTool.javaFileSeparator) + "\"\r\n";
        row++;
      } else {
        loop = false;
      }
    }
    return(sessionCommandCountChartSQLSt);
  }
  
  
  
  
  private JRCsvDataSource getSessionMailCountDataSource(String path, String chartName)throws IOException {
    // Same layout as the command count file, read from Calculations/MailCountSQL.txt.
    String inFilePathAndName = this.fileTool.appendPathAndName(path, "Calculations/MailCountSQL.txt", this.fileTool.javaFileSeparator);
    String mailSQLSt = new String(this.fileTool.loadByteFile(inFilePathAndName));
    
    //replace all xml signs to normal
    mailSQLSt = fixXMLToSt(mailSQLSt);
    //Lokalication of eport
    mailSQLSt = mailSQLSt.replaceAll("MailSendCount", this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountDataSubTitleSend", "MailCountDataDefaultValues"));
    // None of these three placeholders is a prefix of another, so their order does not matter.
    mailSQLSt = mailSQLSt.replaceAll("MailReceiveCount", this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountDataSubTitleReceive", "MailCountDataDefaultValues"));
    mailSQLSt = mailSQLSt.replaceAll("MailSendArrayCount", this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountDataSubTitleSendReceive", "MailCountDataDefaultValues"));
    
    //MailCountGroupSend must not match the start of MailCountGroupSendArray
    mailSQLSt = mailSQLSt.replaceAll("MailCountGroupSend(?!Array)", this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountGroupDataSubTitleSend", "MailCountDataDefaultValues"));
    // Runs after the lookahead step above; only then can the full MailCountGroupSendArray word be
    // replaced two lines further down.
    mailSQLSt = mailSQLSt.replaceAll("MailCountGroupReceive", this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountGroupDataSubTitleReceive", "MailCountDataDefaultValues"));
    mailSQLSt = mailSQLSt.replaceAll("MailCountGroupSendArray", this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountGroupDataSubTitleSendReceive", "MailCountDataDefaultValues"));


    // Same four-column layout as the command count data.
    String[] columnNames = {"sessionMailCountDataType", "sessionMailCountDataFrom", "sessionMailCountDataTo", "sessionMailCountDataValue"};
    JRCsvDataSource ds =new JRCsvDataSource(new java.io.StringReader(mailSQLSt));
    ds.setRecordDelimiter("\r\n");
    ds.setColumnNames(columnNames);
    System.out.println(ds.toString());
    
    return(ds);
  }

  
  private JRCsvDataSource getSessionMailCountChartDataSource(String chartName, String path, Document sessionDataXMLDoc)throws IOException {
    // Chart image paths for the mail count subreport, built like the command count chart list.
    String[] columnNames = {"ImagePathAndFileName"};
    JRCsvDataSource ds =new JRCsvDataSource(new java.io.StringReader(createSessionMailCountChartSQLSt(chartName, path, sessionDataXMLDoc)));
    ds.setRecordDelimiter("\r\n");
    ds.setColumnNames(columnNames);
    System.out.println(ds.toString());
    
    return(ds);
  }
    
    
  private String createSessionMailCountChartSQLSt(String chartName, String path, Document sessionDataXMLDoc) {
    String sessionMailCountChartSQLSt = "";
    boolean loop = true;
    int row = 1;
    String st;
    
    while (loop) {
      // Reads MailCountChart1, MailCountChart2 and so on until an empty entry or "ABC".
      st = this.parseConfigString(this.configReportXMLDoc, chartName, "MailCountChart" + row, "MailCountChartDefaultValues");
      if (st.equalsIgnoreCase("ABC")) {
        st = "";
      }
      if (st.length() > 0) {
        // Paths resolve under the Charts folder of the shortened session path.
        sessionMailCountChartSQLSt += "\"" + this.fileTool.appendPathAndName(path, "Charts/" + st, this.fileTool.javaFileSeparator) + "\"\r\n";
        row++;
      } else {
        loop = false;
      }
    }
    return(sessionMailCountChartSQLSt);
  }
  
  
  
  

  private JRCsvDataSource getSessionMailTextDataSource(String path, String chartName)throws IOException {
    // Unlike the two count files, this one is taken from LogFiles, and no placeholders are
    // replaced.
    String inFilePathAndName = this.fileTool.appendPathAndName(path, "LogFiles/role_send_mail_fix_role_sql.txt", this.fileTool.javaFileSeparator);
    String mailSQLSt = new String(this.fileTool.loadByteFile(inFilePathAndName));
    
    // Each '|' in the file becomes '\n'; records stay separated by "\r\n", so a lone '\n' does not
    // end a record.
    mailSQLSt = mailSQLSt.replace('|', '\n');

    // Five columns per record: event, time, sender, receiver and text.
    String[] columnNames = {"sessionMailTextDataEvent", "sessionMailTextDataTime", "sessionMailTextDataFrom", "sessionMailTextDataTo", "sessionMailTextDataValue"};
    JRCsvDataSource ds =new JRCsvDataSource(new java.io.StringReader(mailSQLSt));
    ds.setRecordDelimiter("\r\n");
    ds.setColumnNames(columnNames);
    System.out.println(ds.toString());
    
    return(ds);
  }

  
  
  
  
  
  

  /**
   * Parse String.
   */
  public String parseConfigString(Document configXMLDoc, String element, String attribute, String defaultValuesPropertyName) {
    // Looks up element/attribute first; when empty, the element's defaultValuesPropertyName
    // attribute names a default-value element whose same attribute is used instead.
    String st;
    String defaultValueSetName;

    st = this.xmlTool.parseConfigString(configXMLDoc, element, attribute, false);
    if (st.length() < 1) {
      defaultValueSetName = this.xmlTool.parseConfigString(configXMLDoc, element, defaultValuesPropertyName, true);      
      // The fallback lookup always reads configReportXMLDoc, even when configXMLDoc is another
      // document.
      st = this.xmlTool.parseConfigString(this.configReportXMLDoc, defaultValueSetName, attribute, true);
    }
    // "<NOTTING>" (any case) forces an empty result, which lets config switch an entry off without
    // triggering the fallback; e.g. a HeadPage1Title3 of "<NOTTING>" yields an empty title.
    if (st.equalsIgnoreCase("<NOTTING>")) {
      st = "";
    }

    return(st);
  }
  
  /**
   * Parse Integer.
   */
  public int parseConfigInteger(Document configXMLDoc, String element, String attribute, String defaultValuesPropertyName) {
    String st;
    String defaultValueSetName;

    // The string form decides whether to fall back; the integer is read separately because an
    // empty attribute has no number to return.
    st = this.xmlTool.parseConfigString(configXMLDoc, element, attribute, false);
    int i = this.xmlTool.parseConfigInteger(configXMLDoc, element, attribute, false);
    if (st.length() < 1) {
      defaultValueSetName = this.xmlTool.parseConfigString(configXMLDoc, element, defaultValuesPropertyName, true);      
      // Fallback follows the same default-value element rule as parseConfigString, but with no
      // "<NOTTING>" check.
      i = this.xmlTool.parseConfigInteger(this.configReportXMLDoc, defaultValueSetName, attribute, true);
    }

    return(i);
  }
  
  /**
   * Parse Float.
   */
  public float parseConfigFloat(Document configXMLDoc, String element, String attribute) {
    String floatSt = "";
    // -2 serves as a sentinel for a missing element, a missing attribute or bad number text.
    float f = (float) -2;

    try {
      floatSt = ((Element)configXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
      f = Float.parseFloat(floatSt);
    } catch (Exception e) {
    }

    // A stored value of exactly -2 looks the same as a failure, so it too is logged and returned
    // as 0; e.g. "1.5" returns 1.5 while "x" or "-2" return 0.
    if (f == (float) -2) {
      // The warning shows the element and attribute in XML form with the text that failed to
      // parse.
      String st = "Error while parsing Config " + attribute + " in " + element + ".\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + floatSt + "\"\r\n";
      this.errorLog.warning(st);
      // Every failure returns 0 instead of throwing, and no default-value fallback is tried.
      f = (float) 0;
    }

    return(f);
  }

  /**
   * Parse Dimension.
   */
  public Dimension parseConfigSize(Document configXMLDoc, String element, String attribute, String defaultValuesPropertyName) {
    String st;
    String defaultValueSetName;

    // Only the emptiness of the string form decides the fallback, as in parseConfigInteger.
    st = this.xmlTool.parseConfigString(configXMLDoc, element, attribute, false);
    Dimension size = this.xmlTool.parseConfigSize(configXMLDoc, element, attribute, false);
    if (st.length() < 1) {
      defaultValueSetName = this.xmlTool.parseConfigString(configXMLDoc, element, defaultValuesPropertyName, true);      
      // The default-value element is read from configReportXMLDoc.
      size = this.xmlTool.parseConfigSize(this.configReportXMLDoc, defaultValueSetName, attribute, true);
    }

    return(size);
  }

  private String fixXMLToSt(String st) {
      // As a regular expression "&#45;?" matches "&#45" with or without the ";", so both "&#45"
      // and "&#45;" become "-".
      st = st.replaceAll("&#45;?", "-");
      st = st.replaceAll("&aring;", "\ufffd");
      st = st.replaceAll("&auml;", "\ufffd");
      st = st.replaceAll("&ouml;", "\ufffd");
      st = st.replaceAll("&Aring;", "\ufffd");
      st = st.replaceAll("&Auml;", "\ufffd");
      st = st.replaceAll("&Ouml;", "\ufffd");
      // The named entities are replaced before "&#38;" becomes "&". This keeps an escaped
      // "&#38;auml;" from being decoded a second time as "&auml;".
      st = st.replaceAll("&#38;", "&");
      st = st.replaceAll("&#164;", "\ufffd");
      // "&#60;" and "&#62;" become "<" and ">"; these run after "&#38;", so an escaped "&#38;#60;"
      // first becomes "&#60;" and is then decoded again to "<".
      st = st.replaceAll("&#60;", "<");
      st = st.replaceAll("&#62;", ">");
      return(st);
  }
  
  
  
  
}
