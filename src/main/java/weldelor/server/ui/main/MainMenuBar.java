/*
 * Builds the server window's menu bar with File, Edit, Tools, Window and Help menus, then sets
 * their labels from language strings looked up through the UIEnv. Callers pass in the Environment
 * and UIEnv through the setters before calling doInit. doInit creates every menu and item first
 * and only then labels them, because updateLanguage writes into the fields that setupMenuBar
 * fills. updateLanguage is public and relabels the existing items in place without rebuilding
 * them. The Cut, Copy and Paste entries are standard Swing editor actions, so they work on
 * whichever text component has focus.
 */
package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.text.DefaultEditorKit;

/**
 * Extends JMenuBar directly, so menus appear on the bar in the order of the add calls: File, Edit,
 * Tools, Window, Help.
 */
public class MainMenuBar extends JMenuBar implements ActionListener {
    //a reference to the main system objects environment and a means to call methods
    //and access data within the object
    private Environment systemObjects_Env;

    //a reference to the main system objects managers and a means to call methods
    //and access data within the objects
    private Managers systemObjects_Mgrs;

    /*--------------------------------------------
    /* UI MEMBERS / INFORMATION
    /*--------------------------------------------*/
    private UIEnv uiEnv;

    /**
     * Must be set before doInit, because both catch blocks log through this reference; if it is
     * null, any caught failure turns into a NullPointerException instead.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    /**
     * Every label in updateLanguage comes from this object; if it is unset, the first lookup
     * fails, the exception is logged and no label changes.
     */
    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public UIEnv getUIEnv() { return uiEnv; }
    /*-----------------------------------------------------------------------------
    /* Init Functions : builds the menus and applies the language strings
     -----------------------------------------------------------------------------*/
    public void doInit() {
        // Order matters: setupMenuBar creates the items that updateLanguage relabels. Reversed,
        // the first setText hits a null field and the whole relabel is abandoned in the catch.
        setupMenuBar();
        updateLanguage();
    }


    /**
     * Each item is created once in setupMenuBar and kept in a field so that updateLanguage can
     * relabel it later without rebuilding the menu.
     */
    public JMenu menuFile;
    public JMenuItem menuFileExit;

    public JMenu menuEdit;
    /**
     * The clipboard entries are kept as Actions rather than items; menuEdit.add wraps each in a
     * JMenuItem that follows the Action's NAME, so changing NAME later relabels the entry.
     */
    public DefaultEditorKit.CopyAction copyAction;
    public DefaultEditorKit.CutAction cutAction;
    public JMenuItem menuEditDelete;
    public DefaultEditorKit.PasteAction pasteAction;
    public JMenuItem menuEditSelectAll;

    public JMenu menuTools;
    public JMenuItem menuToolsDatabase;

    public JMenu menuWindow;
    public JMenuItem menuWindowUpdate;
    public JMenuItem selectLookAndFeelMenu;
    public JMenuItem menuWindowProcess;

    public JMenu menuHelp;
    public JMenuItem menuHelpJVM;
    public JMenuItem menuHelpLicense;
    public JMenuItem menuHelpAbout;

    private void setupMenuBar(){
        // An exception stops the build where it happens; menus already added stay on the bar,
        // later fields stay null, and updateLanguage then stops at the first null item.
        try {
            /*--------------------------------------------------------------------
            /* File    -----------------------------------------------------------
            /*--------------------------------------------------------------------*/
            menuFile = new JMenu("ABC");
            add(menuFile);
            menuFileExit = new JMenuItem("ABC");
            menuFile.add(menuFileExit);

            /*--------------------------------------------------------------------
            /* Edit    -----------------------------------------------------------
            /*--------------------------------------------------------------------*/
            menuEdit = new JMenu("ABC");
            add(menuEdit);
            cutAction = new DefaultEditorKit.CutAction();
            // The text goes through Action.NAME because a menu item built from an Action takes its
            // label from that property; updateLanguage replaces it the same way.
            cutAction.putValue(javax.swing.Action.NAME, "ABC");
            menuEdit.add(cutAction);
            copyAction = new DefaultEditorKit.CopyAction();
            copyAction.putValue(javax.swing.Action.NAME, "ABC");
            menuEdit.add(copyAction);
            pasteAction = new DefaultEditorKit.PasteAction();
            pasteAction.putValue(Action.NAME, "ABC");
            menuEdit.add(pasteAction);

            menuEditDelete = new JMenuItem("ABC");
            menuEdit.add(menuEditDelete);
            menuEdit.addSeparator();
            menuEditSelectAll = new JMenuItem("ABC");
            menuEdit.add(menuEditSelectAll);

            /*--------------------------------------------------------------------
            /* Tools    -----------------------------------------------------------
            /*--------------------------------------------------------------------*/
            menuTools = new JMenu("ABC");
            add(menuTools);
            menuToolsDatabase = new JMenuItem("ABC");
            menuTools.add(menuToolsDatabase);

            /*--------------------------------------------------------------------
            /* Windows -------------------------------------------------------------
            /*--------------------------------------------------------------------*/
            menuWindow = new JMenu("ABC");
            add(menuWindow);
                    menuWindowUpdate = new JMenuItem("ABC");
                    menuWindow.add(menuWindowUpdate);

                    menuWindow.add(selectLookAndFeelMenu);
                    menuWindowProcess = new JMenuItem("ABC");
                    menuWindow.add(menuWindowProcess);


            /*--------------------------------------------------------------------
            /* Help    -----------------------------------------------------------
            /*--------------------------------------------------------------------*/
            menuHelp = new JMenu("ABC");
            add(menuHelp);
            menuHelpJVM = new JMenuItem("ABC");
            menuHelp.add(menuHelpJVM);
            menuHelpLicense = new JMenuItem("ABC");
            menuHelp.add(menuHelpLicense);
            menuHelpAbout = new JMenuItem("ABC");
            menuHelp.add(menuHelpAbout);

        }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Error: Unable to grate menu : "+e.toString()); }
    }
    public void updateLanguage(){
        try {
            // All lookups run in menu order inside one try, so a failure on one key leaves that
            // label and every later one unchanged, while earlier ones keep their new text.
            menuFile.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","File"));
            menuFileExit.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","FileExit"));

            menuEdit.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","Edit"));
            // The clipboard entries change text through Action.NAME rather than setText, so the
            // menu item generated from each Action picks up the new name.
            copyAction.putValue(Action.NAME,uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","EditCopy"));
            cutAction.putValue(Action.NAME,uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","EditCut"));
            pasteAction.putValue(Action.NAME,uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","EditPaste"));
            menuEditDelete.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","EditDelete"));
            menuEditSelectAll.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","EditSelectAll"));

            menuTools.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","Tools"));
            menuToolsDatabase.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","ToolsDatabase"));

            menuWindow.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","Window"));
            menuWindowUpdate.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","WindowUpdate"));
            menuWindowProcess.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","WindowProcess"));
            menuHelp.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","Help"));
            menuHelpJVM.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","HelpJVMInfo"));
            menuHelpLicense.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","HelpLicense"));
            menuHelpAbout.setText(uiEnv.parseConfigLanguageString("weldelor.server.ui.main.MainMenuBar","HelpAbout"));
        }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Error: Unable to grate menu : "+e.toString()); }
    }

    private String textBuffer = "";
    //Action events
    public void actionPerformed(ActionEvent e) {
        e.getActionCommand();
    }
}
