package weldelor.client.analysis.database.ui;

import weldelor.client.analysis.database.DatabaseMgr;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.ui.map.ui.MapBasePanel;

import java.util.Hashtable;

/**
 * Base of the database tool's panels: the config tables, the frame and manager, and the shared
 * button captions (GlobalTextButton* of the language table, English when missing). Colours, font
 * and loggers come from MapBasePanel.
 */
public class DatabaseBasePanel extends MapBasePanel
{
	protected Hashtable configDBHT;
	protected Hashtable configHT;
	protected AnalysisFrame analysisFrame;
	protected DatabaseMgr databaseMgr;

	protected String globalTextButtonUpdate, globalTextButtonCreate, globalTextButtonCancel, globalTextButtonBrowse,
			globalTextButtonSelect, globalTextButtonClear, globalTextButtonCopy, globalTextButtonLoad,
			globalTextButtonSave, globalTextButtonYes, globalTextButtonNo;

	public void setConfigDBHT(Hashtable configDBHT) { this.configDBHT = configDBHT; }
	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setAnalysisFrame(AnalysisFrame analysisFrame) { this.analysisFrame = analysisFrame; }
	public void setDatabaseMgr(DatabaseMgr databaseMgr) { this.databaseMgr = databaseMgr; }

	public void doInit()
	{
		super.doInit();
		globalTextButtonUpdate = parseText("GlobalTextButtonUpdate", "Update");
		globalTextButtonCreate = parseText("GlobalTextButtonCreate", "Create");
		globalTextButtonCancel = parseText("GlobalTextButtonCancel", "Cancel");
		globalTextButtonBrowse = parseText("GlobalTextButtonBrowse", "Browse");
		globalTextButtonSelect = parseText("GlobalTextButtonSelect", "Select");
		globalTextButtonClear = parseText("GlobalTextButtonClear", "Clear");
		globalTextButtonCopy = parseText("GlobalTextButtonCopy", "Copy");
		globalTextButtonLoad = parseText("GlobalTextButtonLoad", "Load");
		globalTextButtonSave = parseText("GlobalTextButtonSave", "Save");
		globalTextButtonYes = parseText("GlobalTextButtonYes", "Yes");
		globalTextButtonNo = parseText("GlobalTextButtonNo", "No");
	}

	private String parseText(String key, String defaultText)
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

	/**
	 * Keeps the loggers, frame and captions: a panel may still ask to save its notes after this.
	 */
	public void close()
	{
		configDBHT = null;
		configHT = null;
		databaseMgr = null;
	}
}
