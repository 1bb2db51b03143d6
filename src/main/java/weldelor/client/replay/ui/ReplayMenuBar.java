/*
 * Builds a Swing menu bar whose menu and item labels come from a configuration Hashtable, with
 * built-in English text used when a lookup gives no usable value. Callers construct the bar, which
 * fetches the InfoLog and ErrorLog loggers, then pass in the table through setConfigUIHT, then
 * call doInit. doInit parses the shared font first and then runs setupMenuBar, which creates the
 * File, Edit, Tools, Window and Help menus in that order. Most items are kept in public fields so
 * other code can reach them after doInit; Cut, Copy and Paste instead wrap DefaultEditorKit
 * actions.
 */
package weldelor.client.replay.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.text.DefaultEditorKit;

/**
 * The bar holds the menus itself, and they appear left to right in the order setupMenuBar adds
 * them to this instance.
 */
public class ReplayMenuBar extends JMenuBar implements ActionListener
{

  private Logger infoLog;
  private Logger errorLog;

  /**
   * Called from the constructor, so errorLog is set before setMainFont or any label setter tries
   * to log through it.
   */
  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }
  
  /**
   * Holds configuration strings keyed by fully qualified names such as
   * weldelor.client.replay.ui.ReplayMenuBar-File, plus MainFontName and MainFontSize. Every lookup
   * casts the value to String.
   */
  private Hashtable configUIHT;
  
  /**
   * Must be called before doInit. If the table is still null when doInit runs, each get throws
   * NullPointerException, which the surrounding catch blocks log.
   */
  public void setConfigUIHT(Hashtable configUIHT) {
    this.configUIHT = configUIHT;
  }

  /**
   * Stays null until setMainFont succeeds; if parsing fails, null is what every setFont call in
   * setupMenuBar receives.
   */
  private Font mainFont = null;
  public JMenu selectLookAndFeelMenu;
  public JMenuItem menuFileExit;
    
  /**
   * Builds a plain font from the name and from a size parsed as a decimal integer. For example,
   * MainFontName Dialog with MainFontSize 12 gives a 12-point plain Dialog font. A missing or
   * non-numeric size makes the Integer constructor throw NumberFormatException, and a non-String
   * value throws ClassCastException. Both land in the catch, which logs a warning and leaves
   * mainFont unchanged.
   */
  private void setMainFont(Hashtable configUIHT){
    try {
      mainFont = new Font(
    		(String)configUIHT.get("MainFontName"),
    		Font.PLAIN, 
    		(new Integer(
    			(String)configUIHT.get("MainFontSize")
    		).intValue())
    	);
    } catch (Exception e) {
      errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
    }
  }

  public void setSelectLookAndFeelMenu(JMenu selectLookAndFeelMenu) {
    this.selectLookAndFeelMenu = selectLookAndFeelMenu;
  }
    
  private String menuEditText;
  /**
   * Reads the Edit menu title. A null, empty or literal "null" value (in any case) is replaced
   * with Edit, so a config value of NULL yields Edit. A lookup that throws, such as a
   * ClassCastException from a non-String value, is logged, and the same fallback check then runs
   * on whatever the field holds.
   */
  private void setMenuEditText(Hashtable configUIHT){
    try {
      menuEditText = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-EditText");
    } catch (NumberFormatException e) {
      errorLog.severe(
          "Unable to decode valuepair " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditText'" +
          " in language config file.");
    } catch (Exception e) {
      errorLog.severe(
          "Unable to get variable " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditText' " + 
          "in language config file.");
    }
    if (menuEditText == null || menuEditText.length() == 0 
    		|| menuEditText.equalsIgnoreCase("null")){
      menuEditText = "Edit";
    }
  }

  private String menuEditCopyText = "Copy";
  /**
   * Uses the same pattern as setMenuEditText. The field starts at Copy, is overwritten by the
   * lookup, and is reset to Copy when the result is null, empty or the word null.
   */
  private void setMenuEditCopyText(Hashtable configUIHT){
    try {
      menuEditCopyText = (String)configUIHT.get(
        "weldelor.client.replay.ui.ReplayMenuBar-EditCopyText");
    } catch (NumberFormatException e) {
      errorLog.severe(
          "Unable to decode valuepair " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditCopyText' " +
          "in language config file.");
    } catch (Exception e) {
      errorLog.severe(
          "Unable to get variable " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditCopyText' " +
          "in language config file.");
    }
    if (menuEditCopyText == null || 
    		menuEditCopyText.length() == 0 || 
    		menuEditCopyText.equalsIgnoreCase("null")){
      menuEditCopyText = "Copy";
    }
  }

  private String menuEditCutText = "Cut";
  /**
   * The Cut label follows the same rules, with Cut as both the initial and the fallback text.
   */
  private void setMenuEditCutText(Hashtable configUIHT){
    try {
      menuEditCutText = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-EditCutText");
    } catch (NumberFormatException e) {
      errorLog.severe(
          "Unable to decode valuepair " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditCutText' " +
          "in language config file.");
    } catch (Exception e) {
      errorLog.severe(
          "Unable to get variable " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditCutText' " +
          "in language config file.");
    }
    if (menuEditCutText == null || 
    		menuEditCutText.length() == 0 || 
    		menuEditCutText.equalsIgnoreCase("null")){
      menuEditCutText = "Cut";
    }
  }

  private String menuEditDeleteText = "Delete";
  private void setMenuEditDeleteText(Hashtable configUIHT){
    try {
      menuEditDeleteText = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-EditDeleteText");
    } catch (NumberFormatException e) {
      errorLog.severe(
          "Unable to decode valuepair " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditDeleteText' " +
          "in language config file.");
    } catch (Exception e) {
      errorLog.severe(
          "Unable to get variable " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditDeleteText' " +
          "in language config file.");
    }
    if (menuEditDeleteText == null || 
    		menuEditDeleteText.length() == 0 || 
    		menuEditDeleteText.equalsIgnoreCase("null")){
      menuEditDeleteText = "Delete";
    }
  }

  private String menuEditPasteText = "Paste";
  /**
   * The Paste label follows the same rules, with Paste as both the initial and the fallback text.
   */
  private void setMenuEditPasteText(Hashtable configUIHT){
    try {
      menuEditPasteText = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-EditPasteText");
    } catch (NumberFormatException e) {
      errorLog.severe(
          "Unable to decode valuepair " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditPasteText' " +
          "in language config file.");
    } catch (Exception e) {
      errorLog.severe(
          "Unable to get variable " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditPasteText' " +
          "in language config file.");
    }
    if (menuEditPasteText == null || 
    		menuEditPasteText.length() == 0 || 
    		menuEditPasteText.equalsIgnoreCase("null")){
      menuEditPasteText = "Paste";
    }
  }

  /**
   * Plain item with no action attached here, so anything that should run on selection must be
   * added to this field after doInit.
   */
  public JMenuItem menuEditSelectAll;
  private String menuEditSelectAllText = "SelectAll";
  /**
   * The Select All label follows the same rules, with SelectAll, written without a space, as its
   * fallback.
   */
  private void setMenuEditSelectAllText(Hashtable configUIHT){
    try {
      menuEditSelectAllText = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-EditSelectAllText");
    } catch (NumberFormatException e) {
      errorLog.severe(
          "Unable to decode valuepair " +
          "'weldelor.client.replay.ui." + 
          "ReplayMenuBar-EditSelectAllText' in language config file.");
    } catch (Exception e) {
      errorLog.severe(
          "Unable to get variable " +
          "'weldelor.client.replay.ui.ReplayMenuBar-EditSelectAllText' " + 
          "in language config file.");
    }
    if (menuEditSelectAllText == null || 
    		menuEditSelectAllText.length() == 0 || 
    		menuEditSelectAllText.equalsIgnoreCase("null")){
      menuEditSelectAllText = "SelectAll";
    }
  }

  /**
   * Each of these is null until doInit runs and receives a new instance on every later call.
   */
  public JMenuItem menuToolsLog;
  public JMenuItem menuToolsDatabase;
  public JMenuItem menuToolsStatistics;
  public JMenuItem menuToolsMap;
  public JMenuItem menuWindowUpdate;
  public JMenuItem menuWindowProcess;
  public JMenuItem menuHelpJVM;
  public JMenuItem menuHelpLicense;
  public JMenuItem menuHelpAbout;

  public ReplayMenuBar() {
    initLoggers();
  }
		  
  /**
   * Order matters: the font must be parsed before setupMenuBar so each setFont call sees it.
   * Calling this again adds a second set of menus to the bar, since nothing here removes the
   * earlier ones.
   */
  public void doInit() {
    setMainFont(configUIHT);
    setupMenuBar();
  }

  /**
   * Creates each menu and item from its config key. For the inline lookups, label is reset to the
   * empty string before each try, and only a null result switches to the default text. If the
   * lookup throws, the empty string stays and the item is created with no text.
   */
  private void setupMenuBar(){

    // <editor-fold defaultstate="collapsed" desc="menuFile">
    JMenu menuFile = null;
    String label = ""; 
    try {
      label = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-File");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu File");
    }
    // Only null falls back here, unlike the Edit setters, which also reject empty text and the
    // word null.
    if (label == null) {
    	label = "File";
    }
    menuFile = new JMenu(label);
    menuFile.setFont(this.mainFont);
    this.add(menuFile);

    // <editor-fold defaultstate="collapsed" desc="menuFileExit">
    menuFileExit = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-FileExit");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu FileExit");
    }
    if (label == null) {
    	label = "Exit";
    }
    menuFileExit = new JMenuItem(label);
    menuFileExit.setFont(this.mainFont);
    menuFile.add(menuFileExit);
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuEdit">
    JMenu menuEdit = null;

    // The Edit title goes through its setter, so the stricter fallback rules apply to it.
    this.setMenuEditText(this.configUIHT);
    menuEdit = new JMenu(this.menuEditText);
    menuEdit.setFont(this.mainFont);
    this.add(menuEdit);

    // <editor-fold defaultstate="collapsed" desc="menuEditCut">
    this.setMenuEditCutText(this.configUIHT);
    // DefaultEditorKit text actions work on the text component that most recently held focus, so
    // this entry serves any text field without extra wiring. Action.NAME becomes the item text.
    // JMenu.add(Action) builds the item itself and no setFont call follows, so Cut, Copy and Paste
    // keep the look-and-feel font rather than mainFont.
    Action action = new DefaultEditorKit.CutAction();
    action.putValue(Action.NAME,this.menuEditCutText);
    menuEdit.add(action);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuEditCopy">
    this.setMenuEditCopyText(this.configUIHT);
    // Each entry gets a new action instance, so each can carry its own NAME value.
    action = new DefaultEditorKit.CopyAction();
    action.putValue(Action.NAME,this.menuEditCopyText);
    menuEdit.add(action);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuEditPaste">
    this.setMenuEditPasteText(this.configUIHT);
    action = new DefaultEditorKit.PasteAction();
    action.putValue(Action.NAME,this.menuEditPasteText);
    menuEdit.add(action);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuEditSelectAll">
    menuEdit.addSeparator();

    // Select All is a stored JMenuItem rather than an editor action, and it gets mainFont like the
    // other stored items.
    this.setMenuEditSelectAllText(this.configUIHT);
    this.menuEditSelectAll = new JMenuItem(this.menuEditSelectAllText);
    this.menuEditSelectAll.setFont(this.mainFont);
    menuEdit.add(this.menuEditSelectAll);
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuTools">
    JMenu menuTools = null;
    label = ""; 
    try {
      // Each Tools item below is looked up with the same empty-string reset and null-only
      // fallback, then added to menuTools in order: Log, Database, Statistics, Map.
      label = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-Tools");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu Tools");
    }
    if (label == null) {
    	label = "Tools";
    }
    menuTools = new JMenu(label);
    menuTools.setFont(this.mainFont);
    this.add(menuTools);

    // <editor-fold defaultstate="collapsed" desc="menuToolsLog">
    this.menuToolsLog = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-ToolsLog");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu ToolsLog");
    }
    if (label == null) {
    	label = "Log";
    }
    this.menuToolsLog = new JMenuItem(label);
    this.menuToolsLog.setFont(this.mainFont);
    menuTools.add(this.menuToolsLog);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuToolsDatabase">
    this.menuToolsDatabase = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-ToolsDatabase");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu ToolsDatabase");
    }
    if (label == null) {
    	label = "Database";
    }
    this.menuToolsDatabase = new JMenuItem(label);
    this.menuToolsDatabase.setFont(this.mainFont);
    menuTools.add(this.menuToolsDatabase);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuToolsStatistics">
    this.menuToolsStatistics = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-ToolsStatistics");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu ToolsStatistics");
    }
    if (label == null) {
    	label = "Statistics";
    }
    this.menuToolsStatistics = new JMenuItem(label);
    this.menuToolsStatistics.setFont(this.mainFont);
    menuTools.add(this.menuToolsStatistics);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuToolsMap">
    this.menuToolsMap = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-ToolsMap");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu ToolsMap");
    }
    if (label == null) {
    	label = "Map";
    }
    this.menuToolsMap = new JMenuItem(label);
    this.menuToolsMap.setFont(this.mainFont);
    menuTools.add(this.menuToolsMap);
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuWindow">
    JMenu menuWindow = null;

    label = ""; 
    try {
      // The Window title uses the same lookup rules, with Window as its fallback.
      label = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-Window");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu Window");
    }
    if (label == null) {
    	label = "Window";
    }
    menuWindow = new JMenu(label);
    menuWindow.setFont(this.mainFont);
    this.add(menuWindow);

    // <editor-fold defaultstate="collapsed" desc="menuWindowUpdate">
    this.menuWindowUpdate = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-WindowUpdate");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu WindowUpdate");
    }
    if (label == null) {
    	label = "Update Window";
    }
    // This item is not attached yet. Both Window items are added only after both exist, with a
    // separator placed between Update and Process.
    this.menuWindowUpdate = new JMenuItem(label);
    this.menuWindowUpdate.setFont(this.mainFont);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuWindowProcess">
    this.menuWindowProcess = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-WindowProcess");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu WindowProcess");
    }
    if (label == null) {
    	label = "Process Window";
    }
    // Process Window is the fallback when the lookup returns null; the item is attached below the
    // separator.
    this.menuWindowProcess = new JMenuItem(label);
    this.menuWindowProcess.setFont(this.mainFont);
    // </editor-fold>

    menuWindow.add(this.menuWindowUpdate);
    menuWindow.addSeparator();
    menuWindow.add(this.menuWindowProcess);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuHelp">
    JMenu menuHelp = null;
    label = ""; 
    try {
      // The Help menu is added last, so it sits rightmost on the bar.
      label = (String)configUIHT.get(
          "weldelor.client.replay.ui.ReplayMenuBar-Help");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu Help");
    }
    if (label == null)
    {
    	label = "Help";
    }
    menuHelp = new JMenu(label);
    menuHelp.setFont(this.mainFont);
    this.add(menuHelp);

    // <editor-fold defaultstate="collapsed" desc="menuHelpJVM">
    this.menuHelpJVM = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-HelpJVM");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu HelpJVM");
    }
    if (label == null) {
    	label = "JVM Info";
    }
    // The Help items use the same rules and are added in order: JVM Info, License, About.
    this.menuHelpJVM = new JMenuItem(label);
    this.menuHelpJVM.setFont(this.mainFont);
    menuHelp.add(this.menuHelpJVM);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuHelpLicense">
    this.menuHelpLicense = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
    		"weldelor.client.replay.ui.ReplayMenuBar-HelpLicense");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu HelpLicense");
    }
    if (label == null) {
    	label = "License";
    }
    this.menuHelpLicense = new JMenuItem(label);
    this.menuHelpLicense.setFont(this.mainFont);
    menuHelp.add(this.menuHelpLicense);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menuHelpAbout">
    this.menuHelpAbout = null;
    label = ""; 
    try {
      label = (String)configUIHT.get(
      		"weldelor.client.replay.ui.ReplayMenuBar-HelpAbout");
    } catch (Exception e) {
      errorLog.warning("Unable to create menu HelpAbout");
    }
    if (label == null) {
    	label = "About";
    }
    this.menuHelpAbout = new JMenuItem(label);
    this.menuHelpAbout.setFont(this.mainFont);
    menuHelp.add(this.menuHelpAbout);
    // </editor-fold>
    // </editor-fold>
	
  }
	
  private String textBuffer = "";
  
  /**
   * Callback required by the ActionListener interface; it reads the command string of the event
   * that fired it.
   */
  public void actionPerformed(ActionEvent e) {
    String actionName = e.getActionCommand();
  }
}
