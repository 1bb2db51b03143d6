/*
 * Fills the shared directory tab with the report texts, sends OK to ReportMgr.requestReport and
 * sends Stop to clearing the Report's loop flag.
 */
package weldelor.client.analysis.logFile.report.ui;

import weldelor.client.analysis.logFile.report.ReportMgr;
import weldelor.client.analysis.logFile.ui.LogFileDirectoryPanel;

/**
 * The Report tab: makes the PDF reports of the sessions in a directory.
 */
public class ReportPanel extends LogFileDirectoryPanel
{
	private ReportMgr reportMgr;

	public void setReportMgr(ReportMgr reportMgr) { this.reportMgr = reportMgr; }

	public void doInit()
	{
		// No trace log is passed, and the panel's own inherited errorLog is handed back to the
		// base.
		super.doInit(null, errorLog);
		layoutMake("weldelor.client.analysis.logFile.report.ui.ReportPanel", "Create the reports of the sessions in a directory", "Create Reports");
	}

	protected void requestRun(String directory) { reportMgr.requestReport(directory); }

	protected void requestStop() { reportMgr.getReport().doLogFileCalculationLoop = false; }
}
