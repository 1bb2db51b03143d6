/*
 * Builds the Report tab's panel and its Report engine, and passes the panel's requests to the
 * engine through a flag that processReportEvents checks. doInit must run first, after the setters,
 * because it loads the configuration document and creates both objects. The panel holds this
 * manager, and the Report holds the panel and the document. requestReport stores the directory,
 * reloads the configuration and raises the flag. The next processReportEvents call lowers the
 * flag, runs the loop over the sessions, then turns OK back on and Stop off. close shuts the
 * report before the panel and drops both.
 */
package weldelor.client.analysis.logFile.report;

import weldelor.client.analysis.logFile.report.ui.ReportPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.module.ModuleData;

import java.net.URL;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * Links the Report tab with the report: a request is done on the next poll, over every
 * session's session_command.xml below the directory, with the report configuration of the client
 * config's Analysis_ReportConfigPathAndFileName (a URL or file path, else relative to the web
 * server's code base), loaded again for each request.
 */
public class ReportMgr
{
	private Environment env;
	private Managers mgrs;
	private URL codeBase;
	private Hashtable configHT;
	private Hashtable configUIHT;
	private ModuleData moduleData;
	private Hashtable configLanguageHT;
	protected ProcessInterface processOutput;
	private ReportPanel reportPanel;
	private Report report;
	private Document configReportXMLDoc;

	public void setEnv(Environment env) { this.env = env; }
	public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setModuleData(ModuleData moduleData) { this.moduleData = moduleData; }
	public void setConfigLanguageHT(Hashtable configLanguageHT) { this.configLanguageHT = configLanguageHT; }
	public void setProcessInterface(ProcessInterface processOutput) { this.processOutput = processOutput; }
	public ReportPanel getReportPanel() { return reportPanel; }
	public Report getReport() { return report; }

	public void doInit()
	{
		// The configuration is loaded before the Report exists, so the Report receives the
		// document in the same call chain. processOutput and env must already be set, because a
		// failed load uses both.
		createReportConfiguration();
		reportPanel = new ReportPanel();
		reportPanel.setConfigHT(configHT);
		reportPanel.setConfigUIHT(configUIHT);
		reportPanel.setCodeBase(codeBase);
		reportPanel.setReportMgr(this);
		reportPanel.doInit();

		report = new Report();
		report.setEnv(env);
		report.setCodeBase(codeBase);
		report.setConfigUIHT(configUIHT);
		report.setReportMgr(this);
		report.setProcessInterface(processOutput);
		report.setModuleData(moduleData);
		report.setConfigLanguageHT(configLanguageHT);
		report.setReportPanel(reportPanel);
		report.setConfigReportXMLDoc(configReportXMLDoc);
		report.doInit();
	}

	public void close()
	{
		if (report != null) report.close();
		if (reportPanel != null) reportPanel.close();
		report = null;
		reportPanel = null;
	}

	/**
	 * These are volatile because requestReport, called from the panel's OK handler, writes them,
	 * and the caller of processReportEvents reads them.
	 */
	private volatile boolean doReport = false;
	private volatile String inDir;

	public void requestReport(String inDir)
	{
		this.inDir = inDir;
		createReportConfiguration();
		// The file is reloaded on every request, so edits to it apply to the next run without a
		// restart. After a failed load the Report gets the earlier document again.
		report.setConfigReportXMLDoc(configReportXMLDoc);
		doReport = true;
	}

	public void processReportEvents()
	{
		if (doReport)
		{
			// The flag is lowered before the run starts, so a request made while the loop runs is
			// kept for the next poll.
			doReport = false;
			// Stop clears this flag through ReportPanel.requestStop, so it is raised again for
			// each new run.
			report.doLogFileCalculationLoop = true;
			processOutput.setFootText("\n\r", ProcessInterface.MESSAGE_TYPE_NORMAL);
			report.loopAllSessionsAndCreateReportStart(inDir, report.REPORT_TYPE_SESSION_COMMANT_ONE);
			processOutput.setFootText("All Reports Done!!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			// Once the loop returns, OK and Browse come back and Stop goes off, which is the state
			// the panel had before OK was pressed.
			reportPanel.setOkEnabeled(true);
			reportPanel.setStopEnabeled(false);
		}
	}

	/** A failed load keeps the previous document and is reported. */
	public void createReportConfiguration()
	{
		// The value is tried as given first. If that throws, the web server code base is prepended
		// as a string, so "report.xml" becomes codeBase + "report.xml". Only the second failure is
		// reported, and the first exception is dropped.
		String configXMLFileURL = (String) configHT.get("Analysis_ReportConfigPathAndFileName");
		try
		{
			configReportXMLDoc = env.getTools().xmlTool.getDocumentFromUrl(configXMLFileURL, false);
		}
		catch (Exception e)
		{
			try
			{
				configReportXMLDoc = env.getTools().xmlTool.getDocumentFromUrl(env.getWebServerData().getCodeBase() + configXMLFileURL, false);
			}
			catch (Exception e2)
			{
				processOutput.setFootText("Error : Unable to load Report configuration '" + configXMLFileURL + "' : " + e2, ProcessInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
}
