package weldelor.client.analysis.logFile.ui;

import weldelor.client.analysis.logFile.LogFileMgr;
import weldelor.client.ui.map.ui.MapBasePanel;

import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * Base of the log tool's panels: the client config table, the log file manager and the Browse and
 * Select captions. Colours, font and loggers come from MapBasePanel.
 */
public class LogFileBasePanel extends MapBasePanel
{
	protected Hashtable configHT;
	protected LogFileMgr logFileMgr;
	protected String globalTextButtonBrowse;
	protected String globalTextButtonSelect;

	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setLogFileMgr(LogFileMgr logFileMgr) { this.logFileMgr = logFileMgr; }

	/**
	 * Reads the colours, font and captions; the panel's own error log is used from here on.
	 */
	public void doInit(Logger traceLog, Logger errorLog)
	{
		if (errorLog != null) this.errorLog = errorLog;
		super.doInit();
		globalTextButtonBrowse = parseText("GlobalTextButtonBrowse", "Browse");
		globalTextButtonSelect = parseText("GlobalTextButtonSelect", "Select");
	}

	/** A text of the language table; defaultText when it is missing, empty or "null". */
	protected String parseText(String key, String defaultText)
	{
		String st = null;
		try
		{
			st = (String) configUIHT.get(key);
		}
		catch (Exception e)
		{
			errorLog.severe("Unable to get variable '" + key + "' in language config file.");
		}
		return (st == null || st.length() == 0 || st.equalsIgnoreCase("null")) ? defaultText : st;
	}
}
