/*
 * Builds a localized Swing menu bar whose labels come from a Hashtable of translation strings,
 * falling back to built-in English words when a key is missing or unusable. A caller constructs
 * it, which fetches the loggers, passes the table with setConfigUIHT and the look-and-feel submenu
 * with setSelectLookAndFeelMenu, and then calls doInit. doInit reads the shared font first so
 * every menu built afterwards by setupMenuBar can use it. Items that other code wires up are kept
 * in public fields, while Cut, Copy and Paste are renamed editor-kit actions, and lookup failures
 * are printed and logged rather than thrown.
 */
package weldelor.client.config.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.MenuComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.text.DefaultEditorKit;

/**
 * Also registers as an ActionListener, but nothing in this class adds itself to any item.
 */
public class ConfigMenuBar extends JMenuBar implements ActionListener {
	// Logs
	private Logger infoLog;
	private Logger errorLog;
	
	/**
	 * Loggers are looked up by name, so any other code asking for "InfoLog" or "ErrorLog" gets the
	 * same instances; errorLog must be set before any label or font lookup runs, because their
	 * catch blocks write to it.
	 */
	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	// Variables from config file for the language's translations
	private Hashtable configUIHT;

	/**
	 * Must be called before doInit; if the table is still null, every lookup throws
	 * NullPointerException, which the catch blocks absorb before defaults are applied.
	 */
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}
	/**
	 * Stays null until setMainFont succeeds and is then passed to setFont on the menus and items
	 * built from it.
	 */
	private Font mainFont = null;

	/**
	 * Supplied from outside and placed at the top of the Window menu, so it must be set before
	 * doInit builds that menu.
	 */
	public JMenu selectLookAndFeelMenu;
	public JMenuItem menuFileExit;

	/**
	 * Starts as null, unlike the sibling label fields, so its only default comes from the check at
	 * the end of setMenuEditText.
	 */
	private String menuEditText;
	private void setMainFont(Hashtable configUIHTIn) {
		try {
			// With GlobalFontName "Dialog" and GlobalFontSize "12" this gives a plain 12-point
			// font; a missing or non-numeric size makes the Integer constructor throw
			// NumberFormatException, which is caught and leaves mainFont null.
			mainFont = new Font((String) configUIHTIn.get("GlobalFontName"), Font.PLAIN, new Integer((String) configUIHTIn.get("GlobalFontSize")).intValue());
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.warning("Unable to parse 'GlobalFontName' or 'GlobalFontSize'.");
		}
	}

	public void setSelectLookAndFeelMenu(JMenu selectLookAndFeelMenuIn) {
		this.selectLookAndFeelMenu = selectLookAndFeelMenuIn;
	}

	private void setMenuEditText(Hashtable configUIHTIn) {
		try {
			menuEditText = (String) configUIHTIn.get("weldelor.client.config.ui.ConfigMenuBar-EditText");
		} catch (NumberFormatException ee) {
			ee.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuBar-EditText' in language config file.");
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuBar-EditText' in language config file.");
		}
		// Any of null, an empty string, or the text "null" in any letter case falls back to
		// "Edit"; if the lookup threw, the field keeps its earlier value (null on the first call),
		// so this check also covers that case.
		if(menuEditText==null || menuEditText.length() == 0 || menuEditText.equalsIgnoreCase("null"))
			menuEditText = "Edit";
	}

	private String menuEditCopyText = "Copy";

	private void setMenuEditCopyText(Hashtable configUIHTIn) {
		try {
			// If the lookup throws, the field keeps its previous value, which starts as "Copy"; a
			// missing key returns null and is replaced below.
			menuEditCopyText = (String) configUIHTIn.get("weldelor.client.config.ui.ConfigMenuBar-EditCopyText");
		} catch (NumberFormatException ee) {
			ee.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuBar-EditCopyText' in language config file.");
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuBar-EditCopyText' in language config file.");
		}
		if(menuEditCopyText==null || menuEditCopyText.length() == 0 || menuEditCopyText.equalsIgnoreCase("null"))
			menuEditCopyText = "Copy";
	}

	private String menuEditCutText = "Cut";

	private void setMenuEditCutText(Hashtable configUIHTIn) {
		try {
			menuEditCutText = (String) configUIHTIn.get("weldelor.client.config.ui.ConfigMenuBar-EditCutText");
		} catch (NumberFormatException ee) {
			ee.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuBar-EditCutText' in language config file.");
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuBar-EditCutText' in language config file.");
		}
		if(menuEditCutText==null || menuEditCutText.length() == 0 || menuEditCutText.equalsIgnoreCase("null"))
			menuEditCutText = "Cut";
	}

	private String menuEditDeleteText = "Delete";

	private void setMenuEditDeleteText(Hashtable configUIHTIn) {
		try {
			menuEditDeleteText = (String) configUIHTIn.get("weldelor.client.config.ui.ConfigMenuBar-EditDeleteText");
		} catch (NumberFormatException ee) {
			ee.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuBar-EditDeleteText' in language config file.");
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuBar-EditDeleteText' in language config file.");
		}
		if(menuEditDeleteText==null || menuEditDeleteText.length() == 0 || menuEditDeleteText.equalsIgnoreCase("null"))
			menuEditDeleteText = "Delete";
	}

	private String menuEditPasteText = "Paste";

	private void setMenuEditPasteText(Hashtable configUIHTIn) {
		try {
			menuEditPasteText = (String) configUIHTIn.get("weldelor.client.config.ui.ConfigMenuBar-EditPasteText");
		} catch (NumberFormatException ee) {
			ee.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuBar-EditPasteText' in language config file.");
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuBar-EditPasteText' in language config file.");
		}
		if(menuEditPasteText==null || menuEditPasteText.length() == 0 || menuEditPasteText.equalsIgnoreCase("null"))
			menuEditPasteText = "Paste";
	}

	/**
	 * A plain item with no action attached here, so whatever selecting it does must be wired by
	 * another class through this public field.
	 */
	public JMenuItem menuEditSelectAll;
	private String menuEditSelectAllText = "SelectAll";

	private void setMenuEditSelectAllText(Hashtable configUIHTIn) {
		try {
			menuEditSelectAllText = (String) configUIHTIn.get("weldelor.client.config.ui.ConfigMenuBar-EditSelectAllText");
		} catch (NumberFormatException ee) {
			ee.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuBar-EditSelectAllText' in language config file.");
		} catch (Exception f) {
			f.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuBar-EditSelectAllText' in language config file.");
		}
		if(menuEditSelectAllText==null || menuEditSelectAllText.length() == 0 || menuEditSelectAllText.equalsIgnoreCase("null"))
			menuEditSelectAllText = "SelectAll";
	}

	/**
	 * Public so other classes can attach listeners to these items after doInit has created them.
	 */
	public JMenuItem menuToolsLog;
	public JMenuItem menuToolsDatabase;
	public JMenuItem menuToolsStatistics;
	public JMenuItem menuToolsMap;


	public JMenuItem menuWindowUpdate;
	public JMenuItem menuWindowProcess;
	public JMenuItem menuWindowConfigCheck;

	public JMenuItem menuHelpJVM;
	public JMenuItem menuHelpLicense;
	public JMenuItem menuHelpAbout;

	/**
	 * Only fetches the loggers; no menus exist until doInit runs.
	 */
	public ConfigMenuBar() {
		initLoggers();
	}

	/**
	 * The font is read before the menus because setupMenuBar applies mainFont to each menu and
	 * item as it creates it; each call appends another full set of menus, since add never clears
	 * the bar.
	 */
	public void doInit() {
		setMainFont(configUIHT);
		setupMenuBar();
	}

	private void setupMenuBar() {
		JMenu menuFile = null;
		String st = "";
		try {
			// The catch covers NullPointerException when no table was set and ClassCastException
			// when the value is not a String; in those cases st stays "" and the menu gets an
			// empty label, because only null triggers the default below.
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-File");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu File");
		}
		if(st==null)
			st = "File";
		menuFile = new JMenu(st);
		// A null font here, left by a failed setMainFont, makes the component take its font from
		// its container, per AWT.
		menuFile.setFont(mainFont);
		add(menuFile);

		menuFileExit = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-FileExit");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu FileExit");
		}
		if(st==null)
			st = "Exit";
		menuFileExit = new JMenuItem(st);
		menuFileExit.setFont(mainFont);
		menuFile.add(menuFileExit);

		JMenu menuEdit = null;
		setMenuEditText(configUIHT);
		// Unlike the other menus, this uses the label setter with the wider fallback, so an empty
		// or "null" translation still becomes "Edit".
		menuEdit = new JMenu(menuEditText);
		menuEdit.setFont(mainFont);

		setMenuEditCutText(configUIHT);
		// These editor-kit actions act on whichever text component has focus, and overwriting
		// Action.NAME changes the label that JMenu.add(Action) shows; items made this way do not
		// receive mainFont.
		DefaultEditorKit.CutAction cutAction = new DefaultEditorKit.CutAction();
		cutAction.putValue(Action.NAME, menuEditCutText);
		menuEdit.add(cutAction);

		setMenuEditCopyText(configUIHT);
		DefaultEditorKit.CopyAction copyAction = new DefaultEditorKit.CopyAction();
		copyAction.putValue(Action.NAME, menuEditCopyText);
		menuEdit.add(copyAction);

		setMenuEditPasteText(configUIHT);
		DefaultEditorKit.PasteAction pasteAction = new DefaultEditorKit.PasteAction();
		pasteAction.putValue(Action.NAME, menuEditPasteText);
		menuEdit.add(pasteAction);

		menuEdit.addSeparator();

		setMenuEditSelectAllText(configUIHT);
		// Select All is a plain item, not an editor-kit action like the three entries above it.
		menuEditSelectAll = new JMenuItem(menuEditSelectAllText);
		menuEditSelectAll.setFont(mainFont);
		menuEdit.add(menuEditSelectAll);

		JMenu menuTools = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-Tools");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu Tools");
		}
		if(st==null)
			st = "Tools";
		menuTools = new JMenu(st);
		menuTools.setFont(mainFont);
		add(menuTools);

		// Log, Database and Statistics are created and stored in their fields, but of the Tools
		// items this method adds only Map to the Tools menu.
		menuToolsLog = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-ToolsLog");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu ToolsLog");
		}
		if(st==null)
			st = "Log";
		menuToolsLog = new JMenuItem(st);
		menuToolsLog.setFont(mainFont);

		menuToolsDatabase = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-ToolsDatabase");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu ToolsDatabase");
		}
		if(st==null)
			st = "Database";
		menuToolsDatabase = new JMenuItem(st);
		menuToolsDatabase.setFont(mainFont);

		menuToolsStatistics = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-ToolsStatistics");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu ToolsStatistics");
		}
		if(st==null)
			st = "Statistics";
		menuToolsStatistics = new JMenuItem(st);
		menuToolsStatistics.setFont(mainFont);

		menuToolsMap = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-ToolsMap");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu ToolsMap");
		}
		if(st==null)
			st = "Map";
		menuToolsMap = new JMenuItem(st);
		menuToolsMap.setFont(mainFont);
		menuTools.add(menuToolsMap);


		// The Update item built below is only stored in its field; the Window menu receives, in
		// order, the look-and-feel submenu, a separator, Process and ConfigCheck.
		JMenu menuWindow = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-Window");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu Window");
		}
		if(st==null)
			st = "Window";
		menuWindow = new JMenu(st);
		menuWindow.setFont(mainFont);
		add(menuWindow);

		menuWindowUpdate = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-WindowUpdate");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu WindowUpdate");
		}
		if(st==null)
			st = "Update Window";
		menuWindowUpdate = new JMenuItem(st);
		menuWindowUpdate.setFont(mainFont);

		menuWindowProcess = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-WindowProcess");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu WindowProcess");
		}
		if(st==null)
			st = "Process Window";
		menuWindowProcess = new JMenuItem(st);
		menuWindowProcess.setFont(mainFont);

		// JMenu.add expects a non-null item, so setSelectLookAndFeelMenu has to be called before
		// doInit.
		menuWindow.add(selectLookAndFeelMenu);
		menuWindow.addSeparator();

		menuWindow.add(menuWindowProcess);

		menuWindowConfigCheck = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-WindowConfigCheck");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu WindowConfigCheck");
		}
		if(st==null)
			st = "ConfigCheck Window";
		menuWindowConfigCheck = new JMenuItem(st);
		menuWindowConfigCheck.setFont(mainFont);
		menuWindow.add(menuWindowConfigCheck);

		// The Help menu is added last, so it sits at the right end of the bar, with its items in
		// the order JVM, License, About.
		JMenu menuHelp = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-Help");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu Help");
		}
		if(st==null)
			st = "Help";
		menuHelp = new JMenu(st);
		menuHelp.setFont(mainFont);
		add(menuHelp);

		menuHelpJVM = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-HelpJVM");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu HelpJVM");
		}
		if(st==null)
			st = "JVM Info";
		menuHelpJVM = new JMenuItem(st);
		menuHelpJVM.setFont(mainFont);
		menuHelp.add(menuHelpJVM);

		menuHelpLicense = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-HelpLicense");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu HelpLicense");
		}
		if(st==null)
			st = "License";
		menuHelpLicense = new JMenuItem(st);
		menuHelpLicense.setFont(mainFont);
		menuHelp.add(menuHelpLicense);

		menuHelpAbout = null;
		st = "";
		try {
			st = (String) configUIHT.get("weldelor.client.config.ui.ConfigMenuBar-HelpAbout");
		} catch (Exception searchE) {
			searchE.printStackTrace();
			errorLog.warning("Unable to create menu HelpAbout");
		}
		if(st==null)
			st = "About";
		menuHelpAbout = new JMenuItem(st);
		menuHelpAbout.setFont(mainFont);
		menuHelp.add(menuHelpAbout);
	}

	private String textBuffer = "";

	/**
	 * Reads the action command and discards it, so events delivered here have no effect.
	 */
	public void actionPerformed(ActionEvent e) {
		e.getActionCommand();
	}

	/**
	 * These three methods only delegate to JMenuBar and return the same results it would.
	 */
	public Component getComponent() {
		return super.getComponent();
	}

	public Font getFont() {
		return super.getFont();
	}

	public MenuElement[] getSubElements() {
		return super.getSubElements();
	}

	/**
	 * These empty bodies replace JMenuBar's handling of selection changes and of key and mouse
	 * events passed along a menu path.
	 */
	public void menuSelectionChanged(boolean isIncluded) {
	}

	public void processKeyEvent(KeyEvent event, MenuElement[] path,
			MenuSelectionManager manager) {
	}

	public void processMouseEvent(MouseEvent event, MenuElement[] path,
			MenuSelectionManager manager) {
	}

	/**
	 * The empty body replaces Component.remove(MenuComponent), so popup menus attached to this bar
	 * are not detached through this call.
	 */
	public void remove(MenuComponent comp) {
	}

}
