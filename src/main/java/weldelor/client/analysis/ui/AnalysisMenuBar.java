/*
 * Builds the application's Swing menu bar, with the menus File, Edit, Tools, Window and Help, and
 * takes every label and the shared font from the Hashtable passed to setConfigUIHT. Each label
 * falls back to a built-in English text when its key is missing. Callers must construct the bar,
 * call setConfigUIHT, and then call doInit. doInit resolves the font first and then builds every
 * menu, so all text items share it. The created items are left in public fields, and the class
 * attaches no listeners to them. The Edit entries Cut, Copy and Paste are DefaultEditorKit
 * actions, so they work on whichever text component has focus without any wiring here.
 */
package weldelor.client.analysis.ui;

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
 * The class declares ActionListener, but setupMenuBar never registers this instance on any item,
 * so actionPerformed runs only if other code adds it as a listener.
 */
public class AnalysisMenuBar  extends JMenuBar implements ActionListener
{
    private Logger infoLog;
    private Logger errorLog;
    
    /**
     * The constructor calls this, so errorLog is set before any setter's catch block can log
     * through it.
     */
    public void initLoggers()
    {
        //create the loggers
        infoLog = Logger.getLogger("InfoLog");
        // Logger.getLogger returns the same named logger to every caller, so these messages share
        // the "ErrorLog" handlers and level with other classes that ask for that name.
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Language and UI settings, keyed by strings such as
     * "weldelor.client.analysis.ui.AnalysisMenuBar-File". If it is null, every lookup throws and
     * is caught, and the labels fall back as each method describes.
     */
    private Hashtable configUIHT;
    
    /**
     * The table is stored by reference and read only during doInit, so changes made to it after
     * doInit do not relabel menus that already exist.
     */
    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }
    
    /**
     * Stays null until setMainFont succeeds; every setFont call in setupMenuBar then passes this
     * value, null included.
     */
    private Font mainFont = null;
    //--------------------------------------------------------------------------
    private void setMainFont(Hashtable configUIHT)
    {
        try 
        {
            // The font name and size come from two separate keys, and the style is always plain;
            // for example, name "Dialog" with size "12" gives a 12-point plain Dialog font.
            mainFont = new Font(
                (String)configUIHT.get("MainFontName"), 
                Font.PLAIN, // possible values: Font.BOLD, Font.ITALIC, Font.PLAIN
                new Integer((String)configUIHT.get("MainFontSize")).intValue() 
            );
        } 
        catch(Exception e) 
        {
            // Failure covers a missing or non-numeric "MainFontSize" and a null table; mainFont
            // keeps its previous value, which is null on the first call.
            errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
        }    
    }
        
    /**
     * Only the setter assigns this field, and setupMenuBar never adds it to the bar, so placing
     * that menu is up to the caller.
     */
    public JMenu selectLookAndFeelMenu;
    
    public void setSelectLookAndFeelMenu(JMenu selectLookAndFeelMenu)
    {
        this.selectLookAndFeelMenu = selectLookAndFeelMenu;
    }
    
    /**
     * Null until setupMenuBar runs; callers that attach an exit handler must do so after doInit.
     */
    public JMenuItem menuFileExit;
    
    //-----------------------------------------------------------------
    private String menuEditText;
    /**
     * Unlike the other Edit label fields, this one has no initializer, so a failed lookup leaves
     * it null and the check below supplies "Edit".
     */
    private void setMenuEditText(Hashtable configUIHT)
    {
        try 
        {
            menuEditText = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-EditText");
        } 
        catch(NumberFormatException e) 
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.ui.AnalysisMenuBar-EditText' in language config file.");
        }
        catch(Exception e) 
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.ui.AnalysisMenuBar-EditText' in language config file.");
        }
        // The label is rejected when it is null, empty, or the literal text "null" in any case;
        // for example, a config value "NULL" gives the label "Edit".
        if (menuEditText == null || menuEditText.length() == 0 || menuEditText.equalsIgnoreCase("null")) menuEditText = "Edit"; 
    }
    //-----------------------------------------------------------------
    private String menuEditCopyText = "Copy";
    /**
     * The initializer does not protect the default: a missing key makes get return null and
     * overwrites "Copy", and the check below restores it.
     */
    private void setMenuEditCopyText(Hashtable configUIHT)
    {
        try 
        {
            menuEditCopyText = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-EditCopyText");
        } 
        catch(NumberFormatException e) 
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.ui.AnalysisMenuBar-EditCopyText' in language config file.");
        }
        catch(Exception e) 
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.ui.AnalysisMenuBar-EditCopyText' in language config file.");
        }
        // The same three rejected cases as the Edit label apply: null, empty, or "null" in any
        // case.
        if (menuEditCopyText == null || menuEditCopyText.length() == 0 || menuEditCopyText.equalsIgnoreCase("null")) menuEditCopyText = "Copy";
    }
    //----------------------------------------------------------------- 
    private String menuEditCutText = "Cut";
    /**
     * A missing key overwrites the initializer with null, and the check at the end restores "Cut".
     */
    private void setMenuEditCutText(Hashtable configUIHT)
    {
        try 
        {
             menuEditCutText = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-EditCutText");
        } 
        catch(NumberFormatException e) 
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.ui.AnalysisMenuBar-EditCutText' in language config file.");
        }
        catch(Exception e) 
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.ui.AnalysisMenuBar-EditCutText' in language config file.");
        }
        // An empty value or "null" falls back to "Cut" just as a missing key does.
        if (menuEditCutText == null || menuEditCutText.length() == 0 || menuEditCutText.equalsIgnoreCase("null")) menuEditCutText = "Cut"; 
    }
    //----------------------------------------------------------------- 
    private String menuEditDeleteText = "Delete";
    private void setMenuEditDeleteText(Hashtable configUIHT)
    {
        try 
        {
             menuEditDeleteText = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-EditDeleteText");
        } 
        catch(NumberFormatException e) 
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.ui.AnalysisMenuBar-EditDeleteText' in language config file.");
        }
        catch(Exception e) 
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.ui.AnalysisMenuBar-EditDeleteText' in language config file.");
        }
        if (menuEditDeleteText == null || menuEditDeleteText.length() == 0 || menuEditDeleteText.equalsIgnoreCase("null")) menuEditDeleteText = "Delete"; 
    }
    //---------------------------------------------------------------------
    private String menuEditPasteText = "Paste";
    /**
     * A missing key overwrites the initializer with null, and the check at the end restores
     * "Paste".
     */
    private void setMenuEditPasteText(Hashtable configUIHT)
    {
        try 
        {
            menuEditPasteText = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-EditPasteText");
        } 
        catch(NumberFormatException e) 
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.ui.AnalysisMenuBar-EditPasteText' in language config file.");
        }
        catch(Exception e) 
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.ui.AnalysisMenuBar-EditPasteText' in language config file.");
        }
        // An empty value or "null" falls back to "Paste".
        if (menuEditPasteText == null || menuEditPasteText.length() == 0 || menuEditPasteText.equalsIgnoreCase("null")) menuEditPasteText = "Paste";    
    }
    //----------------------------------------------------------------- 
    public JMenuItem menuEditSelectAll;
    private String menuEditSelectAllText = "SelectAll";
    /**
     * The default is the single word "SelectAll" with no space, and it is used whenever the lookup
     * gives null, empty or "null".
     */
    private void setMenuEditSelectAllText(Hashtable configUIHT)
    {
        try 
        {
             menuEditSelectAllText = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-EditSelectAllText");
        } 
        catch(NumberFormatException e) 
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.ui.AnalysisMenuBar-EditSelectAllText' in language config file.");
        }
        catch(Exception e) 
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.ui.AnalysisMenuBar-EditSelectAllText' in language config file.");
        }
        if (menuEditSelectAllText == null || menuEditSelectAllText.length() == 0 || menuEditSelectAllText.equalsIgnoreCase("null")) menuEditSelectAllText = "SelectAll"; 
    }
    //----------------------------------------------------------------- 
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
    
    //-------------------------------------------
    public AnalysisMenuBar()
    {
        //create the loggers
        initLoggers();
    } 

    //--------------------------------------------------------------
    public void doInit()
    {
        // The font must be resolved before setupMenuBar, because each menu and item copies
        // mainFont when it is created.
        setMainFont(configUIHT);
        setupMenuBar();
    }
    
    //--------------------------------------------------------------
    private void setupMenuBar()
    {
        // Menus and items appear in the order they are added; the single variable st is reused,
        // reset to "" before each label lookup.
        JMenu menuFile = null;
        
        String st = "";
        try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-File");}
        catch(Exception e){ errorLog.warning("Unable to create menu File"); }
        // Only a missing key (null) selects the English default here; these lookups do not reject
        // the text "null" as the Edit setters do.
        if (st == null) st = "File";
        menuFile = new JMenu(st);
        menuFile.setFont(mainFont);
        // Menus appear on the bar in the order they are added: File, Edit, Tools, Window, Help.
        add(menuFile);
        
            // The field is reassigned on every setupMenuBar run, so a second doInit replaces the
            // reference with a new item and adds a second set of menus to the bar.
            menuFileExit = null;
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-FileExit");}
            catch(Exception e){ errorLog.warning("Unable to create menu FileExit"); }
            if (st == null) st = "Exit";
            menuFileExit = new JMenuItem(st);
            menuFileExit.setFont(mainFont);
            menuFile.add(menuFileExit);
            
        //------------------------------------------------------------------------
        JMenu menuEdit = null;
        // The Edit labels go through dedicated setters, which also reject empty text and "null",
        // unlike the inline lookups used for the other menus.
        setMenuEditText(configUIHT);
        menuEdit = new JMenu(menuEditText);
        menuEdit.setFont(mainFont);
        add(menuEdit);
        
            setMenuEditCutText(configUIHT);
            // DefaultEditorKit actions act on the text component that currently has focus, so
            // these entries need no link to any particular field.
            DefaultEditorKit.CutAction cutAction = new DefaultEditorKit.CutAction();
            // Setting Action.NAME replaces the action's built-in name, and that name becomes the
            // text of the menu item JMenu.add creates from it.
            cutAction.putValue(Action.NAME, menuEditCutText);
            // JMenu.add(Action) builds the item internally, and setFont is not applied to it, so
            // Cut, Copy and Paste keep the look-and-feel font rather than mainFont.
            menuEdit.add(cutAction);
            
            setMenuEditCopyText(configUIHT);
            DefaultEditorKit.CopyAction copyAction = new DefaultEditorKit.CopyAction();
            copyAction.putValue(Action.NAME, menuEditCopyText);
            menuEdit.add(copyAction);
            
            setMenuEditPasteText(configUIHT);
            DefaultEditorKit.PasteAction pasteAction = new DefaultEditorKit.PasteAction();
            pasteAction.putValue(Action.NAME, menuEditPasteText);
            menuEdit.add(pasteAction);
            
            // The separator divides the clipboard actions from Select All.
            menuEdit.addSeparator();
            
            setMenuEditSelectAllText(configUIHT);
            // Created from a plain label, so this item gets mainFont, unlike the action-based
            // entries above it.
            menuEditSelectAll= new JMenuItem(menuEditSelectAllText);
            menuEditSelectAll.setFont(mainFont);
            menuEdit.add(menuEditSelectAll);
            
        
        //--------------------------------------------------------------------------------     
        JMenu menuTools = null;
        st = "";
        // Each Tools item uses the same pattern: look up the key, use the English default on null,
        // apply the font, then add the item in order (Log, Database, Statistics, Map).
        try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-Tools");}
        catch(Exception e){ errorLog.warning("Unable to create menu Tools"); }
        if (st == null) st = "Tools";
        menuTools = new JMenu(st);
        menuTools.setFont(mainFont);
        add(menuTools);
            
        
            // The default label is "Log".
            menuToolsLog = null;
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-ToolsLog");}
            catch(Exception e){ errorLog.warning("Unable to create menu ToolsLog"); }
            if (st == null) st = "Log";
            menuToolsLog = new JMenuItem(st);
            menuToolsLog.setFont(mainFont);
            menuTools.add(menuToolsLog);
            
            
            // The default label is "Database".
            menuToolsDatabase = null;
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-ToolsDatabase");}
            catch(Exception e){ errorLog.warning("Unable to create menu ToolsDatabase"); }
            if (st == null) st = "Database";
            menuToolsDatabase = new JMenuItem(st);
            menuToolsDatabase.setFont(mainFont);
            menuTools.add(menuToolsDatabase);
            
            // The default label is "Statistics".
            menuToolsStatistics = null; 
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-ToolsStatistics");}
            catch(Exception e){ errorLog.warning("Unable to create menu ToolsStatistics"); }
            if (st == null) st = "Statistics";
            menuToolsStatistics = new JMenuItem(st);
            menuToolsStatistics.setFont(mainFont);
            menuTools.add(menuToolsStatistics);
            
            // The default label is "Map".
            menuToolsMap = null; 
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-ToolsMap");}
            catch(Exception e){ errorLog.warning("Unable to create menu ToolsMap"); }
            if (st == null) st = "Map";
            menuToolsMap = new JMenuItem(st);
            menuToolsMap.setFont(mainFont);
            menuTools.add(menuToolsMap);
            //---------------------------------------------------------------------------------
            JMenu menuWindow = null;
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-Window");}
            catch(Exception e){ errorLog.warning("Unable to create menu Window"); }
            if (st == null) st = "Window";
            menuWindow = new JMenu(st);
            menuWindow.setFont(mainFont);
            add(menuWindow);
            
                // Created here but added to the menu only at the shared step below, after the
                // Process item has also been built.
                menuWindowUpdate = null;
                st = "";
                try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-WindowUpdate");}
                catch(Exception e){ errorLog.warning("Unable to create menu WindowUpdate"); }
                if (st == null) st = "Update Window";
                menuWindowUpdate = new JMenuItem(st);
                menuWindowUpdate.setFont(mainFont);
                
            
                // The default label is "Process Window".
                menuWindowProcess = null;
                st = "";
                try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-WindowProcess");}
                catch(Exception e){ errorLog.warning("Unable to create menu WindowProcess"); }
                if (st == null) st = "Process Window";
                menuWindowProcess = new JMenuItem(st);
                menuWindowProcess.setFont(mainFont);
                
            // This order puts Update above a separator and Process below it; Config Check is
            // appended right after Process, with no separator between them.
            menuWindow.add(menuWindowUpdate);
            menuWindow.addSeparator();
            menuWindow.add(menuWindowProcess);
            
            
                menuWindowConfigCheck = null;
                st = "";
                try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-WindowConfigCheck");}
                catch(Exception e){ errorLog.warning("Unable to create menu WindowConfigCheck"); }
                // The default label is "ConfigCheck Window".
                if (st == null) st = "ConfigCheck Window";
                menuWindowConfigCheck = new JMenuItem(st);
                menuWindowConfigCheck.setFont(mainFont);
                menuWindow.add(menuWindowConfigCheck);
            //--------------------------------------------------------------------------------     
            JMenu menuHelp = null;
            // Help is added last, so it sits at the right end of the bar's left-to-right order.
            st = "";
            try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-Help");}
            catch(Exception e){ errorLog.warning("Unable to create menu Help"); }
            if (st == null) st = "Help";
            menuHelp = new JMenu(st);
            menuHelp.setFont(mainFont);
            add(menuHelp);
            
                // Each Help item follows the lookup-default-font-add pattern, giving the order JVM
                // Info, License, About.
                menuHelpJVM = null;
                st = "";
                try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-HelpJVM");}
                catch(Exception e){ errorLog.warning("Unable to create menu HelpJVM"); }
                if (st == null) st = "JVM Info";
                menuHelpJVM = new JMenuItem(st);
                menuHelpJVM.setFont(mainFont);
                menuHelp.add(menuHelpJVM);
                
                menuHelpLicense = null;
                st = "";
                try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-HelpLicense");}
                catch(Exception e){ errorLog.warning("Unable to create menu HelpLicense"); }
                if (st == null) st = "License";
                menuHelpLicense = new JMenuItem(st);
                menuHelpLicense.setFont(mainFont);
                menuHelp.add(menuHelpLicense);
                
                // The default label is "About".
                menuHelpAbout = null;
                st = "";
                try{ st = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisMenuBar-HelpAbout");}
                catch(Exception e){ errorLog.warning("Unable to create menu HelpAbout"); }
                if (st == null) st = "About";
                menuHelpAbout = new JMenuItem(st);
                menuHelpAbout.setFont(mainFont);
                menuHelp.add(menuHelpAbout);
        
    }
            
    //------------------------------------------------
    private String textBuffer = "";
    /**
     * Reads the event's command and discards it, so any event routed here changes nothing.
     */
    public void actionPerformed(ActionEvent event)
    {
        event.getActionCommand();
    }
}
