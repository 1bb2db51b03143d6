/*
 * Serves as a base Swing panel for the configuration screens: callers inject shared state through
 * setters, and doInit then reads six colors and twelve button captions from the UI table into
 * protected fields that subclasses can use when laying out. Call order matters: initLoggers and
 * setConfigUIHT must come before doInit, because every parser reads the table stored in configUIHT
 * and reports failures through errorLog. Each parser catches its own errors, so a failing entry is
 * logged and the rest are still parsed. Colors that fail keep their previous value, while captions
 * fall back to fixed English words. close drops most references once the panel is no longer
 * needed.
 */
package weldelor.client.config.ui;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.ui.process.ProcessInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MenuComponent;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Extends JPanel, so a subclass is a Swing component and inherits the setters, the template fields
 * and the parsing in doInit; this class adds no child components of its own.
 */
public class ConfigBasePanel extends JPanel
{
	/**
	 * Both loggers are transient, so serialization skips them and they stay null until initLoggers
	 * runs again; close also sets them to null.
	 */
	protected transient Logger errorLog;
	protected transient Logger infoLog;

	/**
	 * Raw Hashtable holding the general configuration; it is only stored here, and doInit does not
	 * read it.
	 */
	protected Hashtable configHT;
	/**
	 * Raw Hashtable of user-interface settings keyed by names such as GlobalColorInfoBackground;
	 * each parser casts the looked-up value to String, so a value of any other type is logged as
	 * unreadable.
	 */
	protected Hashtable configUIHT;

	/**
	 * Stored for subclasses to use; close resets it to null.
	 */
	protected URL codeBase;
	protected ConfigFrame configFrame;
	/**
	 * Output targets handed in from outside; close leaves these two and configHT in place.
	 */
	protected ProcessInterface processOutput;
	protected ConfigCheckInterface configCheckOutput;

	// templates
	protected Color globalColorWarningBackground;
	protected Color globalColorInfoBackground;
	protected Color globalColorInfoBackgroundShadow;
	protected Color globalColorPanelLineLight;
	protected Color globalColorPanelLineShadow;
	protected Color globalColorPanelLineText;

	/**
	 * Button captions; after doInit each one is non-null and non-empty, taken either from the UI
	 * table or from its English default.
	 */
	protected String globalTextButtonBrowse;
	protected String globalTextButtonCancel;
	protected String globalTextButtonClear;
	protected String globalTextButtonCopy;
	protected String globalTextButtonCreate;
	protected String globalTextButtonDelete;
	protected String globalTextButtonLoad;
	protected String globalTextButtonNo;
	protected String globalTextButtonOk;
	protected String globalTextButtonSave;
	protected String globalTextButtonUpdate;
	protected String globalTextButtonYes;

	///////////////////////////////////////////////////////////////////////////
	// Logger ////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////

	public void initLoggers()
	{
		// Logger.getLogger returns the shared logger registered under each name, so every panel
		// that calls this writes to the same two loggers.
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
	}

	public  void setConfigHT(Hashtable h)
	{
		this.configHT = h;
	}

	/**
	 * Must be called before doInit. With a null table, every lookup throws NullPointerException,
	 * which the parsers catch and log; the colors then stay unset and the captions take their
	 * defaults.
	 */
	public  void setConfigUIHT(Hashtable h)
	{
		this.configUIHT = h;
	}

	public  void setCodeBase(URL c)
	{
		this.codeBase = c;
	}

	public  void setConfigFrame(ConfigFrame c)
	{
		this.configFrame = c;
	}

	public  void setProcessInterface(ProcessInterface i)
	{
		this.processOutput = i;
	}

	public  void setConfigCheckInterface(ConfigCheckInterface i)
	{
		this.configCheckOutput = i;
	}

	/**
	 * Color.decode accepts decimal, hex (0x or #) and octal strings; for example "#FF0000" gives
	 * pure red. A missing key passes null to decode, which throws NullPointerException and lands
	 * in the second catch, while a malformed string such as "red" lands in the first. On either
	 * failure the field keeps whatever it held before.
	 */
	private void parseGlobalColorWarningBackground(Hashtable h)
	{
		try
		{
			globalColorWarningBackground = Color.decode((String) h.get("GlobalColorWarningBackground"));
		}
		catch (NumberFormatException ex)
		{
			// The stack trace goes to standard error in addition to the severe log entry.
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorWarningBackground' in user interface config file.");
		}
		catch (Exception ex)
		{
			// Also catches ClassCastException when the table holds a non-String value under this
			// key.
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorWarningBackground' in user interface config file.");
		}
	}

	/**
	 * Follows the same steps as parseGlobalColorWarningBackground, applied to the info background
	 * key; the other color parsers repeat this pattern.
	 */
	private void parseGlobalColorInfoBackground(Hashtable h)
	{
		try
		{
			globalColorInfoBackground = Color.decode((String) h.get("GlobalColorInfoBackground"));
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorInfoBackground' in user interface config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorInfoBackground' in user interface config file.");
		}
	}

	private void parseGlobalColorInfoBackgroundShadow(Hashtable h)
	{
		try
		{
			globalColorInfoBackgroundShadow = Color.decode((String) h.get("GlobalColorInfoBackgroundShadow"));
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorInfoBackgroundShadow' in user interface config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorInfoBackgroundShadow' in user interface config file.");
		}
	}

	private void parseGlobalColorPanelLineLight(Hashtable h)
	{
		try
		{
			globalColorPanelLineLight = Color.decode((String) h.get("GlobalColorPanelLineLight"));
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorPanelLineLight' in user interface config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorPanelLineLight' in user interface config file.");
		}
	}

	private void parseGlobalColorPanelLineShadow(Hashtable h)
	{
		try
		{
			globalColorPanelLineShadow = Color.decode((String) h.get("GlobalColorPanelLineShadow"));
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorPanelLineShadow' in user interface config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorPanelLineShadow' in user interface config file.");
		}
	}

	private void parseGlobalColorPanelLineText(Hashtable h)
	{
		try
		{
			globalColorPanelLineText = Color.decode((String) h.get("GlobalColorPanelLineText"));
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorPanelLineText' in user interface config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorPanelLineText' in user interface config file.");
		}
	}

	/**
	 * Captions need no decoding, so the stored value is used as it is; the check after the try
	 * block supplies the default for anything unusable.
	 */
	private void parseGlobalTextButtonBrowse(Hashtable h)
	{
		try
		{
			// A missing key yields null here instead of an exception, so the fallback below
			// handles absence, not the catch blocks.
			globalTextButtonBrowse = (String) h.get("GlobalTextButtonBrowse");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonBrowse' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonBrowse' in language config file.");
		}

		// Null, empty, or the literal text null in any case (for example "NULL") all count as
		// unset and are replaced by "Browse"; a value made only of spaces has non-zero length and
		// is kept as it is.
		if (globalTextButtonBrowse == null || globalTextButtonBrowse.length() == 0
				|| globalTextButtonBrowse.equalsIgnoreCase("null"))
		{
			globalTextButtonBrowse = "Browse";
		}
	}

	/**
	 * Works like parseGlobalTextButtonBrowse except for the key and the default; the same holds
	 * for the remaining caption parsers.
	 */
	private void parseGlobalTextButtonCancel(Hashtable h)
	{
		try
		{
			globalTextButtonCancel = (String) h.get("GlobalTextButtonCancel");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonCancel' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonCancel' in language config file.");
		}

		if (globalTextButtonCancel == null || globalTextButtonCancel.length() == 0
				|| globalTextButtonCancel.equalsIgnoreCase("null"))
		{
			globalTextButtonCancel = "Cancel";
		}
	}

	private void parseGlobalTextButtonClear(Hashtable h)
	{
		try
		{
			globalTextButtonClear = (String) h.get("GlobalTextButtonClear");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonClear' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonClear' in language config file.");
		}

		if (globalTextButtonClear == null || globalTextButtonClear.length() == 0
				|| globalTextButtonClear.equalsIgnoreCase("null"))
		{
			globalTextButtonClear = "Clear";
		}
	}

	private void parseGlobalTextButtonCopy(Hashtable h)
	{
		try
		{
			globalTextButtonCopy = (String) h.get("GlobalTextButtonCopy");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonCopy' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonCopy' in language config file.");
		}

		if (globalTextButtonCopy == null || globalTextButtonCopy.length() == 0
				|| globalTextButtonCopy.equalsIgnoreCase("null"))
		{
			globalTextButtonCopy = "Copy";
		}
	}

	private void parseGlobalTextButtonCreate(Hashtable h)
	{
		try
		{
			globalTextButtonCreate = (String) h.get("GlobalTextButtonCreate");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonCreate' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonCreate' in language config file.");
		}

		if (globalTextButtonCreate == null || globalTextButtonCreate.length() == 0
				|| globalTextButtonCreate.equalsIgnoreCase("null"))
		{
			globalTextButtonCreate = "Create";
		}
	}

	private void parseGlobalTextButtonDelete(Hashtable h)
	{
		try
		{
			globalTextButtonDelete = (String) h.get("GlobalTextButtonDelete");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonDelete' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonDelete' in language config file.");
		}

		if (globalTextButtonDelete == null || globalTextButtonDelete.length() == 0
				|| globalTextButtonDelete.equalsIgnoreCase("null"))
		{
			globalTextButtonDelete = "Delete";
		}
	}

	private void parseGlobalTextButtonLoad(Hashtable h)
	{
		try
		{
			globalTextButtonLoad = (String) h.get("GlobalTextButtonLoad");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonLoad' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonLoad' in language config file.");
		}

		if (globalTextButtonLoad == null || globalTextButtonLoad.length() == 0
				|| globalTextButtonLoad.equalsIgnoreCase("null"))
		{
			globalTextButtonLoad = "Load";
		}
	}

	private void parseGlobalTextButtonNo(Hashtable h)
	{
		try
		{
			globalTextButtonNo = (String) h.get("GlobalTextButtonNo");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonNo' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonNo' in language config file.");
		}

		if (globalTextButtonNo == null || globalTextButtonNo.length() == 0 || globalTextButtonNo.equalsIgnoreCase("null"))
		{
			globalTextButtonNo = "No";
		}
	}

	private void parseGlobalTextButtonOk(Hashtable h)
	{
		try
		{
			globalTextButtonOk = (String) h.get("GlobalTextButtonOk");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonOk' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonOk' in language config file.");
		}

		if (globalTextButtonOk == null || globalTextButtonOk.length() == 0 || globalTextButtonOk.equalsIgnoreCase("null"))
		{
			globalTextButtonOk = "Ok";
		}
	}

	private void parseGlobalTextButtonSave(Hashtable h)
	{
		try
		{
			globalTextButtonSave = (String) h.get("GlobalTextButtonSave");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonSave' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonSave' in language config file.");
		}

		if (globalTextButtonSave == null || globalTextButtonSave.length() == 0
				|| globalTextButtonSave.equalsIgnoreCase("null"))
		{
			globalTextButtonSave = "Save";
		}
	}

	private void parseGlobalTextButtonUpdate(Hashtable h)
	{
		try
		{
			globalTextButtonUpdate = (String) h.get("GlobalTextButtonUpdate");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonUpdate' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonUpdate' in language config file.");
		}

		if (globalTextButtonUpdate == null || globalTextButtonUpdate.length() == 0
				|| globalTextButtonUpdate.equalsIgnoreCase("null"))
		{
			globalTextButtonUpdate = "Update";
		}
	}

	private void parseGlobalTextButtonYes(Hashtable h)
	{
		try
		{
			globalTextButtonYes = (String) h.get("GlobalTextButtonYes");
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonYes' in language config file.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonYes' in language config file.");
		}

		if (globalTextButtonYes == null || globalTextButtonYes.length() == 0
				|| globalTextButtonYes.equalsIgnoreCase("null"))
		{
			globalTextButtonYes = "Yes";
		}
	}

	/**
	 * Empty hook that a subclass can override to build its components; nothing in this class calls
	 * it.
	 */
	protected void layoutMake()
	{
	}

	/**
	 * Reads only configUIHT. The order of the calls does not change the result, because each
	 * parser writes its own field.
	 */
	public void doInit()
	{
		// template
		parseGlobalColorInfoBackground(configUIHT);
		parseGlobalColorInfoBackgroundShadow(configUIHT);
		parseGlobalColorPanelLineLight(configUIHT);
		parseGlobalColorPanelLineShadow(configUIHT);
		parseGlobalColorPanelLineText(configUIHT);
		parseGlobalColorWarningBackground(configUIHT);

		// Running doInit again after the table changes overwrites every caption and every color
		// that decodes, while a color that fails keeps its earlier value.
		parseGlobalTextButtonBrowse(configUIHT);
		parseGlobalTextButtonCancel(configUIHT);
		parseGlobalTextButtonClear(configUIHT);
		parseGlobalTextButtonCopy(configUIHT);
		parseGlobalTextButtonCreate(configUIHT);
		parseGlobalTextButtonDelete(configUIHT);
		parseGlobalTextButtonLoad(configUIHT);
		parseGlobalTextButtonNo(configUIHT);
		parseGlobalTextButtonOk(configUIHT);
		parseGlobalTextButtonSave(configUIHT);
		parseGlobalTextButtonUpdate(configUIHT);
		parseGlobalTextButtonYes(configUIHT);
	}

	/**
	 * Releases references, so afterwards the panel holds no UI table, frame or template values.
	 * Because errorLog becomes null, initLoggers must run again before any further doInit.
	 */
	public void close()
	{
		// UI
		configUIHT = null;
		codeBase = null;
		configFrame = null;

		// template
		globalColorInfoBackground = null;
		globalColorInfoBackgroundShadow = null;
		globalColorPanelLineLight = null;
		globalColorPanelLineShadow = null;
		globalColorPanelLineText = null;
		globalColorWarningBackground = null;

		globalTextButtonBrowse = null;
		globalTextButtonCancel = null;
		globalTextButtonClear = null;
		globalTextButtonCopy = null;
		globalTextButtonCreate = null;
		globalTextButtonDelete = null;
		globalTextButtonLoad = null;
		globalTextButtonOk = null;
		globalTextButtonNo = null;
		globalTextButtonSave = null;
		globalTextButtonUpdate = null;
		globalTextButtonYes = null;

		// logger
		errorLog = null;
		infoLog = null;
	}

	/**
	 * Delegates to JPanel so the background is painted as usual; a subclass can override this and
	 * call it first.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}

	///////////////////////////////////////////////////////////////////////////////
	// Font overrides
	///////////////////////////////////////////////////////////////////////////////
	public Font getFont()
	{
		// Returns the inherited font unchanged.
		return super.getFont();
	}

	/**
	 * Overrides Component.remove(MenuComponent) with an empty body, so this call does not detach a
	 * popup menu attached to this panel.
	 */
	public void remove(MenuComponent menu)
	{
	}
}
