package weldelor.client.analysis.statistics.ui;

import weldelor.client.analysis.statistics.StatMgr;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.client.ui.map.ui.MapBasePanel;

import java.util.Hashtable;

/**
 * Base of the statistics tool's panels: the client config table, the statistics manager, the
 * message output and the Browse and Select captions. Colours, font and loggers come from
 * MapBasePanel.
 */
public class StatBasePanel extends MapBasePanel
{
	protected Hashtable configHT;
	protected StatMgr statMgr;
	protected ProcessInterface processOutput;
	protected String globalTextButtonBrowse = "Browse";
	protected String globalTextButtonSelect = "Select";

	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setStatMgr(StatMgr statMgr) { this.statMgr = statMgr; }
	public void setProcessInterface(ProcessInterface processOutput) { this.processOutput = processOutput; }

	public void doInit()
	{
		super.doInit();
		try
		{
			if (configUIHT.get("GlobalTextButtonBrowse") != null) globalTextButtonBrowse = (String) configUIHT.get("GlobalTextButtonBrowse");
			if (configUIHT.get("GlobalTextButtonSelect") != null) globalTextButtonSelect = (String) configUIHT.get("GlobalTextButtonSelect");
		}
		catch (Exception e)
		{
			errorLog.severe("Unable to get variable 'GlobalTextButtonBrowse' or 'GlobalTextButtonSelect' in language config file.");
		}
	}
}
