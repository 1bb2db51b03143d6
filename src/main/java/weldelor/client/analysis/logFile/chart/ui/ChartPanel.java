/*
 * The Chart tab, built on LogFileDirectoryPanel's directory layout: Run passes the chosen
 * directory to ChartMgr.requestLogFileGeneration, and Stop clears the manager's
 * doLogFileGenerationLoop flag, which Chart's walk checks between folders. setChartMgr must be
 * called before either.
 */
package weldelor.client.analysis.logFile.chart.ui;

import weldelor.client.analysis.logFile.chart.ChartMgr;
import weldelor.client.analysis.logFile.ui.LogFileDirectoryPanel;

import org.w3c.dom.Document;

/**
 * The Chart tab: makes the charts of the sessions in a directory.
 */
public class ChartPanel extends LogFileDirectoryPanel
{
	private ChartMgr chartMgr;
	private Document configChartXMLDoc;

	public void setChartMgr(ChartMgr chartMgr) { this.chartMgr = chartMgr; }
	public void setConfigChartXMLDoc(Document configChartXMLDoc) { this.configChartXMLDoc = configChartXMLDoc; }

	public void doInit()
	{
		super.doInit(null, errorLog);
		layoutMake("weldelor.client.analysis.logFile.chart.ui.ChartPanel", "Create charts of the sessions in a directory", "Create Charts");
	}

	protected void requestRun(String directory) { chartMgr.requestLogFileGeneration(directory); }

	/**
	 * Stop only clears the flag, so the session in progress still finishes and a unit-level run
	 * still saves the sum of what it read.
	 */
	protected void requestStop() { chartMgr.doLogFileGenerationLoop = false; }
}
