/*
 * Edits the server's color configuration XML as one node of a configuration tree, using an XML
 * editor shared with other nodes. doInit must run first to create the loggers and the node label.
 * createDefaultConfig parses a bundled default document into UIEnv.configColorDefaultXMLDoc, and
 * editConfig builds it on demand before copying the current and default documents into the editor.
 * Import, load-default, export and save then move documents between files, the editor's JDOM trees
 * (valueDoc, defaultDoc) and UIEnv. The shared state lives on mainConfigMgr: the editor manager,
 * the file info panel's buttons and file name, and the currentActiveConfigEdited flag, which
 * import and load-default set and a successful save clears.
 */
package weldelor.server.server.mainConfig;

import weldelor.global.env.Environment;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeBase;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeInterface;
import weldelor.tools.logging.ErrorLogFilter;

import java.awt.Cursor;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MainConfigNodeC3FireServerColor extends MainConfigNodeBase implements MainConfigNodeInterface {

    /**
     * Transient, so it is left out of Java serialization of the node; initLoggers fetches it again
     * by name. Every error handler here passes errorLog, so doInit must run before any config
     * operation.
     */
    transient private Logger errorLog;
    transient private Logger infoLog;
    
    /**
     * Kept apart from the inherited mainConfigMgr.env and read only in editConfig, for the server
     * root directory and the web code base. If setEnv was never called, the resulting
     * NullPointerException is caught there and all file buttons are disabled.
     */
    private Environment env;
    
    public void initLoggers()
    {
        // Logger.getLogger returns one shared instance per name, so these are the same loggers
        // other classes get under these names.
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    
    public void setEnv(Environment env)
    {
        this.env = env;
    }
    
    @Override
    public String getNodeID()
    {
        return "C3FireServerColor";
    }
    
    @Override
    public String getNodeParentID()
    {
        // Returns the ID of the node this one is placed under, as a fixed string.
        return "C3FireServer";
    }
    
    public void doInit()
    {
        initLoggers();
        // The language section is a string literal, not taken from the class object, so the label
        // lookup uses key SelectorTreeNode under this exact section name.
        setNodeText(mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SelectorTreeNode"));
    }

    @Override
    public void createDefaultConfig()
    {
        // The wait cursor shows while files load. Each step below catches its own Exception, so
        // the reset to the default cursor at the end runs whether or not a step failed.
        mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The error flag chains the steps: each runs only if all earlier ones succeeded, so the
        // first failure shows one message and skips the rest.
        boolean error = false;
        String configShemaFilePathAndName = "C3FireServerColorConfig.xsd";
        String configDefaultBaseFilePathAndName = "C3FireServerColorConfigBase.xml";
        String configSchemaSt = "";
        String configDefaultBaseSt = "";
        Document defaultConfigDoc = null;
        if (!error)
        {
            try
            {
                // A schema file that cannot be loaded stops the default document from being built.
                configSchemaSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configShemaFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "configShemaFilePathAndName", configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
        if (!error)
        {
            try
            {
                configDefaultBaseSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configDefaultBaseFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "configDefaultBaseFilePathAndName", configDefaultBaseFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
        if (!error)
        {
            try
            {
                // Parses the base XML text into a W3C Document; a malformed base file leaves
                // defaultConfigDoc null.
                defaultConfigDoc = mainConfigMgr.env.getTools().xmlTool.getDocument(configDefaultBaseSt);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), "configDefaultBaseFilePathAndName", configDefaultBaseFilePathAndName, "configShemaFilePathAndName", configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }        
        // Stores whatever was built. On any failure this is null, which makes the next editConfig
        // call run createDefaultConfig again.
        this.mainConfigMgr.env.getUIEnv().configColorDefaultXMLDoc = defaultConfigDoc;        
        mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void editConfig()
    {
        // Builds the default only the first time, or again after an earlier build left it null.
        if (this.mainConfigMgr.env.getUIEnv().configColorDefaultXMLDoc == null)
        {
            createDefaultConfig();
        }
        try
        {
            // the config to edit results from the UI config file
            String colorConfigFilePathAndName = ((Element) mainConfigMgr.env.getConfigXMLDoc().getElementsByTagName("UI").item(0)).getAttribute("ColorConfigPathAndFileName");   
            // The attribute may be absolute or relative. A relative value is joined to the root
            // directory by plain string concatenation, with no separator added, and that joined
            // string is the file name saveConfig later writes to.
            if (mainConfigMgr.env.getTools().fileTool.isAbsolutePath(colorConfigFilePathAndName))
            {
                mainConfigMgr.mainConfigFileInfoPanel.setConfigFileName(colorConfigFilePathAndName);                
            }
            else 
            {
                mainConfigMgr.mainConfigFileInfoPanel.setConfigFileName(env.getC3FireServerData().getC3FireRootDirectory() + colorConfigFilePathAndName);
            }
            // Receives the raw attribute value rather than the resolved path set above, plus the
            // schema name, the web code base, and the language section and keys used for its error
            // text. The document read back next through getConfigColorXMLDoc becomes the editor's
            // value.
            mainConfigMgr.env.getUIEnv().createConfigColorXMLDocFile(colorConfigFilePathAndName, "C3FireServerColorConfig.xsd", env.getWebServerData().getCodeBase(), "C3FireServerColorConfig", "C3FireServerColorConfigShema", "weldelor.server.ui.lookAndFeel.UIEnv", "LoadC3FireServerColorConfigurationErrorPre", "LoadC3FireServerColorConfigurationErrorPost", mainConfigMgr.mainConfigPanel);
            // Only the file part of the path is kept; save error messages show this name.
            mainConfigMgr.currentConfigurationName = mainConfigMgr.env.getTools().fileTool.getFilefromPathString(colorConfigFilePathAndName);
            // DOMBuilder builds a new JDOM document from each W3C document, so edits in the editor
            // leave UIEnv's documents unchanged until saveConfig hands a converted copy back.
            mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(mainConfigMgr.env.getUIEnv().getConfigColorXMLDoc());
            mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(this.mainConfigMgr.env.getUIEnv().configColorDefaultXMLDoc);
            mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
            // Save starts disabled because nothing has been edited yet; import, export,
            // load-default and exit become available.
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(true);
            mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(true);
            mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(true);
            mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(true);
        }
        catch (Exception e) 
        {
            // Reached on any exception in the block above, for example a missing UI element
            // (item(0) is then null and getAttribute throws) or env not set. All five buttons are
            // disabled so no file action runs on a half-loaded editor.
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(false);
            ((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
            // The filter flag is set just before this warning is logged, so the filter sees the
            // flag when it handles this record.
            errorLog.warning("Unable to start editing C3Fire Server Color Config");
        }
    }

    @Override
    public void importConfig(String filePathAndName)
    {
        // The directory is stored under the same usage key that export uses, and this happens
        // before the file is read, so a failed import still updates it.
        mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName));
        boolean error = false;
        String configShemaFilePathAndName = "C3FireServerColorConfig.xsd";
        String configSt = "";
        String configSchemaSt = "";
        Document newConfigDoc = null;
        try
        {
            // Order is user file, then schema, then parse. The first failure reports and skips the
            // rest, leaving the editor's documents as they were.
            configSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(filePathAndName, null);
        }
        catch (Exception e)
        {
            error = true;
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPost");
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }
        if (!error)
        {
            try
            {
                // The schema text only has to load; failing to load it aborts the import.
                configSchemaSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configShemaFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "configShemaFilePathAndName", configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
        if (!error)
        {
            try
            {
                // Parse errors are reported with both the imported file and the schema file named.
                newConfigDoc = mainConfigMgr.env.getTools().xmlTool.getDocument(configSt);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ImportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, "configShemaFilePathAndName", configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
        if (!error)
        {
            // The imported document becomes the value, while defaultDoc is rebuilt from the stored
            // default rather than from the imported file.
            mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(newConfigDoc);
            mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(this.mainConfigMgr.env.getUIEnv().configColorDefaultXMLDoc);
            mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
            // Import changes only the editor: the edited flag is set and save is enabled, and
            // nothing is written until the user saves.
            mainConfigMgr.currentActiveConfigEdited = true;
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);
        }
    }

    @Override
    public void exportConfig(String filePathAndName)
    {
        // The directory part of the chosen path is remembered under the key shared with import.
        String dir = mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName);
        mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", dir);
        boolean error = false;
        Document configDom = null;
        String configSt = "";
        try
        {
            // Same sequence as saveConfig: updateXMLDoc, convert the JDOM valueDoc to W3C with
            // DOMOutputter, serialize, write. Export writes to the chosen path and does not touch
            // UIEnv's document or the edited flag.
            mainConfigMgr.xmlEditorMgr.updateXMLDoc();
            configDom = new DOMOutputter().output(mainConfigMgr.xmlEditorMgr.valueDoc);
        }
        catch (Exception e)
        {
            error = true;
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ExportC3FireServerColorConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ExportC3FireServerColorConfigXMLDocErrorPost");
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }
        if (!error)
        {
            try
            {
                // Failures here and in conversion share the export error texts and name the target
                // path.
                configSt = mainConfigMgr.env.getTools().xmlTool.getXMLStFromDocument(configDom, "");
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ExportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ExportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
        if (!error)
        {
            try
            {
                mainConfigMgr.env.getTools().fileTool.saveTextFile(configSt, filePathAndName, null);
            }
            catch (Exception e)
            {
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ExportC3FireServerColorConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "ExportC3FireServerColorConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
    }

    @Override
    public void loadDefaultConfig()
    {
        Document newConfigDoc = null;
        try
        {
            // Reads the default that createDefaultConfig stored; this method does not build it
            // itself.
            newConfigDoc = this.mainConfigMgr.env.getUIEnv().configColorDefaultXMLDoc;
            mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(newConfigDoc);
            // Here defaultDoc is a separate JDOM copy of the same default document.
            mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(newConfigDoc);
            mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
            // Loading the default counts as an edit, so save is enabled and the user must save to
            // write it.
            mainConfigMgr.currentActiveConfigEdited = true;
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);
        }
        catch (Exception e)
        {
            // The message names the base XML and schema files that the default document is built
            // from, though nothing is read here.
            String configShemaFilePathAndName = "C3FireServerColorConfig.xsd";
            String configDefaultBaseFilePathAndName = "C3FireServerColorConfigBase.xml";
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "LoadDefaultConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "LoadDefaultConfigXMLDocErrorPost");
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), "configDefaultBaseFilePathAndName", configDefaultBaseFilePathAndName, "configShemaFilePathAndName", configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }
    }

    @Override
    public void saveConfig()
    {
        boolean error = false;
        Document configDom = null;
        String configSt = "";
        
        try
        {
            mainConfigMgr.xmlEditorMgr.updateXMLDoc();
            configDom = new DOMOutputter().output(mainConfigMgr.xmlEditorMgr.valueDoc);
            // UIEnv receives the new document before it is serialized and written, so it holds the
            // edited colors even if a later step fails.
            mainConfigMgr.env.getUIEnv().setConfigColorXMLDoc(configDom);
        }
        catch (Exception e)
        {
            error = true;
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveC3FireServerUIConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveC3FireServerUIConfigXMLDocErrorPost");
            // Error messages name currentConfigurationName, the file part set by editConfig, not
            // the full path written to.
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "FileName", mainConfigMgr.currentConfigurationName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }
        if (!error)
        {
            try
            {
                configSt = mainConfigMgr.env.getTools().xmlTool.getXMLStFromDocument(configDom, "");
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveC3FireServerUIConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveC3FireServerUIConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "FileName", mainConfigMgr.currentConfigurationName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
        if (!error)
        {
            try
            {
                // Writes to the path held by the info panel, which editConfig set to the resolved
                // absolute or root-joined path.
                mainConfigMgr.env.getTools().fileTool.saveTextFile(configSt, mainConfigMgr.mainConfigFileInfoPanel.getConfigFileName(), null);
                // The edited flag is cleared only after the write succeeds; a failed write leaves
                // it set.
                mainConfigMgr.currentActiveConfigEdited = false;
            }
            catch (Exception e)
            {
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveC3FireServerUIConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveC3FireServerUIConfigXMLDocErrorPost");
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "FileName", mainConfigMgr.currentConfigurationName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
    }

    @Override
    public void saveConfigQuestion()
    {
        String st1 = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerColor", "SaveConfigQuestionText");
        String st2 = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionText");
        String titleSt = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionTitle");
        // The message is this node's own question text followed by the manager's generic save
        // question, one per line.
        int returnVal = JOptionPane.showConfirmDialog(mainConfigMgr.mainConfigPanel, st1 + "\n" + st2 + "\n", titleSt, JOptionPane.YES_NO_OPTION);
        // Only YES saves; NO or closing the dialog returns without saving, and
        // currentActiveConfigEdited is left unchanged.
        if (returnVal == JOptionPane.YES_OPTION)
        {
            saveConfig();
        }
    }
}
