/*
 * Coordinates the configuration editor screen: it builds the file-info panel, the XML editor
 * manager, the selector panel and the main panel, then routes button clicks from the file-info
 * panel to the configuration node currently being edited. setEnv must come before doInit, and
 * doInit before doInitLayout, because every create method reads env.getUIEnv() and
 * createMainConfigPanel needs the objects doInit built. Nodes register through addConfigNode into
 * configNodeList. startEditing makes the node matching a selected tree node the currentActiveNode,
 * and the import, export, load-default and save actions then act on that node. The last
 * import/export directory is kept as a usage setting so the file dialogs reopen there.
 */
package weldelor.tools.config.mainConfig;

import weldelor.tools.config.mainConfig.ui.MainConfigFileInfoPanel;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeInterface;
import weldelor.tools.config.mainConfig.ui.MainConfigPanel;
import weldelor.tools.config.mainConfig.ui.MainConfigSelectorPanel;
import weldelor.tools.env.EnvironmentInterface;
import weldelor.tools.net.server.ConnectionListner;
import weldelor.tools.xml.xmlEditor.XmlEditorMgr;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * actionPerformed reacts only when the event source is one of the file-info panel's buttons;
 * events from any other source fall through every branch and do nothing.
 */
public class MainConfigMgr implements ActionListener
{
    /**
     * Both loggers are looked up by name in initLoggers; errorLog receives the warnings from the
     * catch blocks in the create methods.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;

    // external access
    public EnvironmentInterface env;
    /**
     * Only stored by its setter; nothing shown here reads it.
     */
    public Hashtable configUIHT;
    
    
    /**
     * Called from the constructor, so errorLog already exists when a create method's catch block
     * writes to it.
     */
    public void initLoggers()
    {        
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    public void setEnv(EnvironmentInterface env)
    {
        this.env = env;
    }
    
    public void setConfigUIHT(Hashtable configUIHT)
    {
	this.configUIHT = configUIHT;
    }
    
    /**
     * Only stored here; the shown methods never call it.
     */
    protected ConnectionListner connectionListner;

    public void setConnectionListner(ConnectionListner connectionListner)
    {
        this.connectionListner = connectionListner;
    }
    
    /** Creates a new instance of MainConfigMgr */
    public MainConfigMgr()
    {
        initLoggers();
    }
    
    /**
     * configNodeList is created here, so addConfigNode fails before doInit and a second doInit
     * discards every registered node. The file-info panel is built before the XML editor manager
     * because createXmlEditorMgr passes mainConfigFileInfoPanel on; in the reverse order the
     * editor would get null.
     */
    public void doInit()
    {
	configNodeList = new Vector();
        createMainConfigFileInfoPanel();
        createXmlEditorMgr();
    }
    
    /**
     * The selector panel is built first because createMainConfigPanel hands
     * mainConfigSelectorPanel to the main panel. This method also needs the file-info panel and
     * xmlEditorMgr that doInit creates.
     */
    public void doInitLayout()
    {
	createMainConfigSelectorPanel();
	createMainConfigPanel();
    }

    // Active configuration mode constants
    public int ACTIVE_CONFIG_NONE = 0;
    /**
     * These ids are plain instance ints rather than static constants; setActivePanel stores one of
     * them in activeConfigurationMode, for example 2 from setStartView.
     */
    public int ACTIVE_CONFIG_WIZARD = 1;
    public int ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN = 2;
    public int ACTIVE_CONFIG_C3ANALYSER_SERVER_COLOR = 3;
    public int ACTIVE_CONFIG_C3ANALYSER_SERVER_LANGUAGE = 4;
    public int ACTIVE_CONFIG_C3ANALYSER_SERVER_UI = 5;
    public int ACTIVE_CONFIG_INFORMATIONSERVER_MAIN = 6;
    public int ACTIVE_CONFIG_ANALYSIS_MAIN = 7;
    public int ACTIVE_CONFIG_ANALYSIS_FILE = 8;
    public int ACTIVE_CONFIG_ANALYSIS_CALCULATIONS = 9;
    public int ACTIVE_CONFIG_ANALYSIS_DATABASE = 10;
    public int ACTIVE_CONFIG_ANALYSIS_CHART = 11;
    public int ACTIVE_CONFIG_ANALYSIS_REPORT = 12;

    // When set, the active configuration is saved before switching panels.
    public boolean notSaved = false;
    /**
     * Starts at ACTIVE_CONFIG_NONE (0) and changes only through setActivePanel.
     */
    public int activeConfigurationMode = ACTIVE_CONFIG_NONE;

    /**
     * Stays null until doInitLayout runs; actionPerformed and startEditing call setCursor on it,
     * so they rely on the layout having been built.
     */
    public MainConfigPanel mainConfigPanel;
    public MainConfigFileInfoPanel mainConfigFileInfoPanel;
    private MainConfigSelectorPanel mainConfigSelectorPanel;

    /**
     * Sets the start view to the main server configuration
     */	
    public void setStartView()
    {
	setActivePanel(ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN);
    }

    /**
     * When notSaved is true, saveActiveConfiguration runs before the switch. The flag is not
     * cleared here, so each later switch calls the save again while it stays true.
     */
    public void setActivePanel(int activeConfiguration)
    {
        if (notSaved)
        {
            saveActiveConfiguration();
        }

        if (activeConfiguration == ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN)
        {
        }
        // The value is stored without a range check, so any int, not only the listed ids, becomes
        // the active mode.
        activeConfigurationMode = activeConfiguration;
    }

    public void saveActiveConfiguration()
    {
    }

    // mainConfigPanel
    private void setMainConfigPanel(MainConfigPanel mainConfigPanel)
    {
	this.mainConfigPanel = mainConfigPanel;
    }

    public MainConfigPanel getMainConfigPanel()
    {
	return mainConfigPanel;
    }

    /**
     * Failures are printed and logged as warnings instead of being thrown, so mainConfigPanel can
     * be left null or only partly set up.
     */
    private void createMainConfigPanel()
    {
        try
        {
            mainConfigPanel = new MainConfigPanel();
	    mainConfigPanel.setUIEnv(env.getUIEnv());
	    mainConfigPanel.setMainConfigFileInfoPanel(mainConfigFileInfoPanel);
	    mainConfigPanel.setMainConfigSelectorPanel(mainConfigSelectorPanel);
   	    // If createXmlEditorMgr failed before assigning xmlEditorMgr, this call throws and ends in
   	    // the catch below.
   	    mainConfigPanel.setXmlEditorPanel(xmlEditorMgr.getXmlEditorPanel());
	    mainConfigPanel.doInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errorLog.warning("Error : " + e.toString());
        }
    }

    // end mainConfigPanel

    // mainConfigFileInfoPanel
    private void setMainConfigFileInfoPanel(MainConfigFileInfoPanel mainConfigFileInfoPanel)
    {
	this.mainConfigFileInfoPanel = mainConfigFileInfoPanel;
    }

    public MainConfigFileInfoPanel getMainConfigFileInfoPanel()
    {
	return mainConfigFileInfoPanel;
    }

    /**
     * Unlike the other create methods this one has no try/catch, so an exception here propagates
     * out of doInit. Passing this lets the panel reach back to the manager.
     */
    private void createMainConfigFileInfoPanel()
    {
	mainConfigFileInfoPanel = new MainConfigFileInfoPanel();
	mainConfigFileInfoPanel.setUIEnv(env.getUIEnv());
	mainConfigFileInfoPanel.setMainConfigMgr(this);
	mainConfigFileInfoPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	mainConfigFileInfoPanel.doInit();
    }
    // end mainConfigFileInfoPanel

    // mainConfigSelectorPanel
    private void setMainConfigSelectorPanel(MainConfigSelectorPanel mainConfigSelectorPanel)
    {
	this.mainConfigSelectorPanel =  mainConfigSelectorPanel;
    }

    public MainConfigSelectorPanel getMainConfigSelectorPanel()
    {
	return mainConfigSelectorPanel;
    }

    /**
     * As with the file-info panel, an exception here is not caught and propagates out of
     * doInitLayout.
     */
    private void createMainConfigSelectorPanel()
    {
	mainConfigSelectorPanel = new MainConfigSelectorPanel();
	mainConfigSelectorPanel.setUIEnv(env.getUIEnv());
	mainConfigSelectorPanel.setMainConfigMgr(this);
	mainConfigSelectorPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	mainConfigSelectorPanel.doInit();
    }
    // end mainConfigSelectorPanel

    private String configFilePathAndName = "";

    public void setConfigFilePathAndName(String configFilePathAndName)
    {
	this.configFilePathAndName =  configFilePathAndName;
    }

    public String getConfigFilePathAndName()
    {
	return configFilePathAndName;
    }


    private void loadC3AnalyserServerConfig()
    {

    }

    private void loadC3AnalyserServerConfig(String pathAndName)
    {
    }

    private void saveC3AnalyserServerConfig()
    {

    }


    public XmlEditorMgr xmlEditorMgr;

    public void setXmlEditorMgr(XmlEditorMgr xmlEditorMgr)
    {
        this.xmlEditorMgr = xmlEditorMgr;
    }

    /**
     * The editor receives the env, its UI env, the UI env's language document, the file-info panel
     * and this manager. Exceptions are logged rather than thrown.
     */
    private void createXmlEditorMgr()
    {
        try
        {
            xmlEditorMgr = new XmlEditorMgr();
            xmlEditorMgr.setEnv(this.env);
            xmlEditorMgr.setUIEnv(this.env.getUIEnv());
            xmlEditorMgr.setServerConfigLanguageXMLDoc(env.getUIEnv().getConfigLanguageXMLDoc());
	    xmlEditorMgr.setMainConfigFileInfoPanel(mainConfigFileInfoPanel);
	    xmlEditorMgr.setMainConfigMgr(this);
            xmlEditorMgr.doInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errorLog.warning("Error : " + e.toString());
        }


    }


    /**
     * Used as the suggested file name when the import and export dialogs open.
     */
    public String currentConfigurationName = "";
    public int currentActiveConfig = ACTIVE_CONFIG_NONE;
    /**
     * When true, exitActiveConfiguration asks the active node whether to save before another node
     * is edited.
     */
    public boolean currentActiveConfigEdited = false;
    public Vector configNodeList;

    /**
     * The flag is cleared whatever the user answers. While it is true, currentActiveNode must be
     * non-null, because the question is sent to that node.
     */
    public void exitActiveConfiguration()
    {
        if (currentActiveConfigEdited)
        {
            // ask to save
            currentActiveNode.saveConfigQuestion();
        }
        currentActiveConfigEdited = false;
    }


    /**
     * With no active node nothing happens, and the directory is not recorded either. Otherwise the
     * chosen file's folder is saved as the last-used directory before the node imports the file.
     */
    private void importConfigurationFile(String filePathAndName)
    {
        if (currentActiveNode != null){
            
            String dir =env.getTools().fileTool.removeFilefromPathString(filePathAndName);        
            env.getUIEnv().setUsageSetting("ConfigImportExportDirectoryLastUsed", dir);

            currentActiveNode.importConfig(filePathAndName);
        }
    }

    /**
     * Mirrors importConfigurationFile: it records the folder first, then lets the active node
     * write the file, and does nothing when no node is active.
     */
    private void exportConfigurationFile(String filePathAndName)
    {
        if (currentActiveNode != null){

            String dir =env.getTools().fileTool.removeFilefromPathString(filePathAndName);        
            env.getUIEnv().setUsageSetting("ConfigImportExportDirectoryLastUsed", dir);

            currentActiveNode.exportConfig(filePathAndName);
        }
    }

    private void loadDefaultConfiguration()
    {
        if (currentActiveNode != null)
            currentActiveNode.loadDefaultConfig();
    }

    private void saveConfiguration()
    {
        if (currentActiveNode != null)
            currentActiveNode.saveConfig();
    }

    // action listener
    public void actionPerformed(ActionEvent e)
    {
        // The button stays disabled while the modal dialog is open and is re-enabled afterwards,
        // whether the user approves or cancels.
        if (e.getSource() == mainConfigFileInfoPanel.importButton)
        {
            //...Open a file dialog.
            mainConfigFileInfoPanel.importButton.setEnabled(false);


            JFileChooser fileChooser = new JFileChooser();

            String dir = env.getUIEnv().getUsageSetting("ConfigImportExportDirectoryLastUsed");
            // Combines the last-used directory with currentConfigurationName so that name is
            // preselected as the file in that folder.
            String dirFile = env.getTools().fileTool.appendPathAndName(dir, currentConfigurationName,  env.getTools().fileTool.fileSeparator);

            fileChooser.setCurrentDirectory(new File(dir));
            fileChooser.setSelectedFile(new File(dirFile));
            fileChooser.setDialogTitle(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ImportFileChooserDialogTitle"));
            fileChooser.setApproveButtonText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ImportFileChooserApproveButtonText"));
            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setApproveButtonToolTipText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ImportFileChooserApproveButtonToolTipText"));


            // showOpenDialog blocks until the dialog closes; the import then runs synchronously
            // under a wait cursor, which is reset once it returns.
            int returnVal = fileChooser.showOpenDialog(mainConfigPanel);
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                importConfigurationFile(fileChooser.getSelectedFile().toString());

                mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

              mainConfigFileInfoPanel.importButton.setEnabled(true);



        }   else if (e.getSource() == mainConfigFileInfoPanel.exportButton)
        {
            // Same pattern as import, but it opens a save dialog, so the user may name a file that
            // does not exist yet.
            mainConfigFileInfoPanel.exportButton.setEnabled(false);

            JFileChooser fileChooser = new JFileChooser();

            String dir = env.getUIEnv().getUsageSetting("ConfigImportExportDirectoryLastUsed");
            String dirFile = env.getTools().fileTool.appendPathAndName(dir, currentConfigurationName,  env.getTools().fileTool.fileSeparator);

            fileChooser.setCurrentDirectory(new File(dir));
            fileChooser.setSelectedFile(new File(dirFile));
            fileChooser.setDialogTitle(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ExportFileChooserDialogTitle"));
            fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
            fileChooser.setApproveButtonText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ExportFileChooserApproveButtonText"));
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setApproveButtonToolTipText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ExportFileChooserApproveButtonToolTipText"));

            int returnVal = fileChooser.showSaveDialog(mainConfigPanel);
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {

                mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                exportConfigurationFile(fileChooser.getSelectedFile().toString());

                mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            mainConfigFileInfoPanel.exportButton.setEnabled(true);
        } else if (e.getSource() == mainConfigFileInfoPanel.loadDefaultButton)
        {
            // The button is disabled and the wait cursor shown only while the active node reloads
            // its defaults; with no active node both are restored at once.
            mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            mainConfigFileInfoPanel.loadDefaultButton.setEnabled(false);

            loadDefaultConfiguration();

            mainConfigFileInfoPanel.loadDefaultButton.setEnabled(true);

            mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        else if (e.getSource() == mainConfigFileInfoPanel.saveButton)
        {
            mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Unlike the other buttons, save is not re-enabled in this branch, so it stays
            // disabled after saving.
            mainConfigFileInfoPanel.saveButton.setEnabled(false);

            saveConfiguration();

            mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        else if (e.getSource() == mainConfigFileInfoPanel.exitButton)
        {
        }
    }

    /**
     * The current node is left first, which may prompt to save, and then every registered node is
     * checked by identity against the selected tree node. Example: with nodes [A, B] and B's tree
     * node selected, A is skipped, and B becomes currentActiveNode and opens its editor. If
     * nothing matches, currentActiveNode keeps its previous value.
     */
    public void startEditing(DefaultMutableTreeNode selectedNode)
    {

        exitActiveConfiguration();
        for (int i = 0; i < configNodeList.size(); i++)
        {
            MainConfigNodeInterface node = (MainConfigNodeInterface) configNodeList.elementAt(i);

            if (node.getSelectorTreeNode() == selectedNode)
            {
                currentActiveNode = node;
                mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                node.editConfig();
                mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * The border has a 5-pixel top and 2-pixel side and bottom gap outside a titled border, plus a
     * 2-pixel inner padding. The title is the localized XmlEditorPanel label with one space on
     * each side, in the XML editor panel's font.
     */
    private CompoundBorder createConfigurationPanelBorder(String title)
    {
        TitledBorder titleBorder = BorderFactory.createTitledBorder(null,
                                                                    " " + env.getUIEnv().parseConfigLanguageString("weldelor.tools.xml.xmlEditor.ui.XmlEditorPanel", "PanelLabel") + " ",
                                                                    TitledBorder.LEFT,
                                                                    TitledBorder.TOP,
                                                                    xmlEditorMgr.getXmlEditorPanel().getFont());

        return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,2,2),
                                                          BorderFactory.createCompoundBorder(titleBorder,
                                                                                             BorderFactory.createEmptyBorder(2,2,2,2)));
    }

    /**
     * Null until startEditing finds a match; the import, export, load-default and save helpers
     * check for null before using it.
     */
    public MainConfigNodeInterface currentActiveNode = null;
    /**
     * Needs doInit to have created the list first. The same node can be added twice, and
     * startEditing would then edit it twice.
     */
    public void addConfigNode(MainConfigNodeInterface configNode)
    {
        configNodeList.add(configNode);
    }

      /**
       * Scans the list in order and returns the first node whose id matches ignoring case, so
       * "main" finds a node with id "MAIN"; it returns null when no id matches.
       */
      public MainConfigNodeInterface getConfigNodeWithID(String id)
    {

        for (int i = 0; i < configNodeList.size(); i++)
        {
            MainConfigNodeInterface node = (MainConfigNodeInterface) configNodeList.elementAt(i);

            if (node.getNodeID().equalsIgnoreCase(id))
                return node;
        }

        return null;
    }

}
