/*
 * Provides the configuration-tree node for the server's language settings: it builds a default
 * document, opens the current language configuration in the shared XML editor, and imports,
 * exports, resets and saves it. Everything goes through mainConfigMgr, whose environment supplies
 * file and XML tools and localized messages, whose xmlEditorMgr holds the edited valueDoc and the
 * reference defaultDoc, and whose file info panel holds the target file name and the file buttons.
 * createDefaultConfig fills the UI environment's configLanguageDefaultXMLDoc, which editConfig,
 * importConfig and loadDefaultConfig copy into defaultDoc; editConfig creates it on demand. doInit
 * must run first so the loggers exist, and setEnv must be called before editConfig. Multi-step
 * methods keep an error flag so the first failing step shows one message and later steps are
 * skipped.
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

public class MainConfigNodeC3FireServerLanguage extends MainConfigNodeBase implements MainConfigNodeInterface
{
    /**
     * Transient, so Java serialization skips both loggers; initLoggers fetches them by name and
     * must run before any error path, because errorLog is handed to every file-tool error helper
     * and dereferenced in editConfig's catch.
     */
    private transient Logger errorLog;//error log
    private transient Logger infoLog; //info log

    /**
     * Kept apart from mainConfigMgr.env and read only in editConfig, for the server root directory
     * and the web code base; if setEnv was never called, those calls throw inside editConfig's try
     * and end in its catch, which disables the file buttons.
     */
    private Environment env = null;//Environment

    /**
     * Logger.getLogger returns the same named logger on every call, so calling this again just
     * rebinds both fields to the shared InfoLog and ErrorLog loggers.
     */
    public void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");//get Logger
        errorLog = Logger.getLogger("ErrorLog");//get Logger
    }
    /*************************************************************************************************************
     * Getters and Setters
     *************************************************************************************************************/

    public void setEnv(Environment env)
    {
        this.env = env;
    }

    /**
     * Returns a constant; together with getNodeParentID it ties this node to the node whose ID is
     * C3FireServer.
     */
    @Override
    public String getNodeID()
    {
        return "C3FireServerLanguage";
    }

    @Override
    public String getNodeParentID()
    {
        return "C3FireServer";
    }

    /**
     * Loggers are set up before anything else so later error reporting has a logger; the node
     * label then comes from the language-string entry SelectorTreeNode for this class, so it
     * follows the active UI language.
     */
    public void doInit()
    {
        initLoggers();
        setNodeText(mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SelectorTreeNode")) ;
    }


    @Override
    public void createDefaultConfig()
    {
        // The wait cursor covers the whole load and is reset at the end of the method even when a
        // step fails, because each step catches its own exception instead of leaving the method.
        mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

        // The flag chains the steps: each block runs only while no earlier block failed, so the
        // first failure produces a single error message and the rest are skipped.
        boolean error = false;

        // Bare file names passed to fileTool.loadTextFile with a null second argument; where they
        // are looked up is up to the file tool.
        String configShemaFilePathAndName = "C3FireServerLanguageConfig.xsd";
        String configDefaultBaseFilePathAndName = "C3FireServerLanguageConfigBase.xml";

        String configSchemaSt = "";
        String configDefaultBaseSt = "";

        Document defaultConfigDoc = null;

        // load XMLSchema
        if (!error)
        {
            try
            {
                // A schema file that cannot be read stops the whole default-config build, so no
                // default document is produced.
                configSchemaSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configShemaFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
                // The literal variable-name string is passed as a label next to the real path, so
                // the message can show both.
                String fileName = "configShemaFilePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), fileName, configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // load default base config
        if (!error)
        {
            try
            {
                // Loads the base XML text that becomes the default configuration document.
                configDefaultBaseSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configDefaultBaseFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "configDefaultBaseFilePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), fileName, configDefaultBaseFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // load default base config
        if (!error)
        {
            try
            {
                configDefaultBaseSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configDefaultBaseFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "configDefaultBaseFilePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), fileName, configDefaultBaseFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // create doc from base config
        if (!error)
        {
            try
            {
                // Parses the base XML text into a W3C DOM Document; on a parse error the message
                // names both the base file and the schema file.
                defaultConfigDoc = mainConfigMgr.env.getTools().xmlTool.getDocument(configDefaultBaseSt);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName1 = "configDefaultBaseFilePathAndName";
                String fileName2 = "configShemaFilePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), fileName1, configDefaultBaseFilePathAndName, fileName2, configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // Stored even after a failure, when defaultConfigDoc is still null; editConfig tests this
        // field for null and then calls createDefaultConfig again, so a failed load is retried on
        // the next edit.
        mainConfigMgr.env.getUIEnv().configLanguageDefaultXMLDoc = defaultConfigDoc;

        mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }


    /**
     * Opens the current language configuration in the XML editor after making sure the default
     * document exists; any exception in the body disables all five file buttons and logs a warning
     * instead of propagating.
     */
    @Override
    public void editConfig()
    {
        if (mainConfigMgr.env.getUIEnv().configLanguageDefaultXMLDoc == null)
        {
            createDefaultConfig();
        }

        try
        {
            // Reads the ConfigPathAndFileName attribute of the first Language element in the main
            // config. With no Language element, NodeList.item(0) returns null and the call throws
            // into the catch below; a missing attribute yields an empty string under the DOM
            // rules.
            String languageConfigFilePathAndName = ((Element)mainConfigMgr.env.getConfigXMLDoc().getElementsByTagName("Language").item(0)).getAttribute("ConfigPathAndFileName");
            // Root directory and relative path are joined by plain concatenation with no separator
            // inserted, so a root of "/srv/c3/" and a path of "lang.xml" give "/srv/c3/lang.xml";
            // saveConfig later writes to exactly this name.
            mainConfigMgr.mainConfigFileInfoPanel.setConfigFileName(env.getC3FireServerData().getC3FireRootDirectory() + languageConfigFilePathAndName);

            // The UI environment builds the current language document from the relative path, the
            // schema name and the web code base; the relative path is then kept as
            // currentConfigurationName, which saveConfig uses only in its error messages.
            mainConfigMgr.env.getUIEnv().createConfigLanguageXMLDocFile(languageConfigFilePathAndName, "C3FireServerLanguageConfig.xsd", env.getWebServerData().getCodeBase(), "C3FireServerLanguageConfig", "C3FireServerLanguageConfigShema", mainConfigMgr.mainConfigPanel);
            mainConfigMgr.currentConfigurationName = languageConfigFilePathAndName;

            // DOMBuilder turns the W3C documents into JDOM; valueDoc and defaultDoc are built
            // separately, so editing valueDoc leaves defaultDoc untouched, and updateXMLTree(true)
            // then redraws the editor from them.
            mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(mainConfigMgr.env.getUIEnv().getConfigLanguageXMLDoc());
            mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(mainConfigMgr.env.getUIEnv().configLanguageDefaultXMLDoc);
            mainConfigMgr.xmlEditorMgr.updateXMLTree(true);

            // Save starts disabled because nothing has changed yet; importConfig and
            // loadDefaultConfig enable it once they replace the edited document.
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(true);
            mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(true);
            mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(true);
            mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(true);
        }
        catch (Exception e)
        {
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(false);
            mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(false);

            ((ErrorLogFilter)errorLog.getFilter()).displayErrorWindow = true;
            // The line above casts errorLog's filter to ErrorLogFilter, so a logger with another
            // filter, or none, throws from inside this catch; the flag is set before the warning
            // is logged, so it is already in place when that record is handled.
            errorLog.warning("Unable to start editing C3Fire Server Language Config");
        }
    }

    /**
     * Replaces the edited document with a file the user picked; the picked file is only read here,
     * and the file that saveConfig writes is not touched.
     */
    @Override
    public void importConfig(String filePathAndName)
    {
        // The directory part of the chosen path is stored as a usage setting before anything is
        // read, so it is remembered even when the import then fails.
        mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName));

        boolean error = false;

        String configShemaFilePathAndName = "C3FireServerLanguageConfig.xsd";

        String configSt = "";
        String configSchemaSt = "";

        Document newConfigDoc = null;

        // load config file
        try
        {
            // First step, so it runs without checking the flag.
            configSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(filePathAndName, null);
        }
        catch (Exception e)
        {
            error = true;
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
            String fileName = "filePathAndName";
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), fileName, filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }

        // load configSchema file
        if (!error)
        {
            try
            {
                // A schema file that cannot be read aborts the import even when the chosen file
                // loaded fine.
                configSchemaSt = mainConfigMgr.env.getTools().fileTool.loadTextFile(configShemaFilePathAndName, null);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "configShemaFilePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), fileName, configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // create doc from configurationFile
        if (!error)
        {
            try
            {
                // A parse failure names both the imported file and the schema file in the message.
                newConfigDoc = mainConfigMgr.env.getTools().xmlTool.getDocument(configSt);
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ImportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName1 = "filePathAndName";
                String fileName2 = "configShemaFilePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), fileName1, filePathAndName, fileName2, configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // set editor
        if (!error)
        {
            // valueDoc comes from the imported file while defaultDoc is rebuilt from the stored
            // default document, so the editor's defaults stay those of the base config rather than
            // of the import.
            mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(newConfigDoc);
            mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(mainConfigMgr.env.getUIEnv().configLanguageDefaultXMLDoc);
            mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
            // Marks the active configuration as changed and enables Save; nothing reaches disk
            // until saveConfig runs.
            mainConfigMgr.currentActiveConfigEdited = true;
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);
        }
    }


    /**
     * Writes the edited document to a file the user chose, leaving the edited flag, the Save
     * button and the UI environment's language document unchanged.
     */
    @Override
    public void exportConfig(String filePathAndName)
    {
        String dir = mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName);
        mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", dir);

        boolean error = false;

        Document configDom = null;
        String configSt = "";

        // get doc from editor
        try
        {
            // updateXMLDoc is called on the editor before valueDoc is read, the same order
            // saveConfig uses; DOMOutputter then turns the JDOM document back into a W3C Document
            // for the XML tool.
            mainConfigMgr.xmlEditorMgr.updateXMLDoc();
            configDom = new DOMOutputter().output(mainConfigMgr.xmlEditorMgr.valueDoc);
        }
        catch (Exception e)
        {
            error = true;
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ExportC3FireServerLanguageConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ExportC3FireServerLanguageConfigXMLDocErrorPost");
            String fileName = "filePathAndName";
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), fileName, filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }

        // create st from configuration
        if (!error)
        {
            try
            {
                // Serializes with an empty string as the second argument of getXMLStFromDocument,
                // as saveConfig does.
                configSt = mainConfigMgr.env.getTools().xmlTool.getXMLStFromDocument(configDom, "");
            }
            catch (Exception e)
            {
                error = true;
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ExportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ExportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "filePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), fileName, filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        // save file
        if (!error)
        {
            try
            {
                // Last step, so a failure only shows the message and does not need to set the
                // flag.
                mainConfigMgr.env.getTools().fileTool.saveTextFile(configSt, filePathAndName, null);
            }
            catch (Exception e)
            {
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ExportC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "ExportC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "filePathAndName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), fileName, filePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
    }


    /**
     * Resets the edited document to the stored default, which relies on createDefaultConfig or
     * editConfig having filled configLanguageDefaultXMLDoc; the reset counts as an edit and
     * reaches disk only through saveConfig.
     */
    @Override
    public void loadDefaultConfig()
    {
        Document newConfigDoc = null;

        // set editor
        try
        {
            newConfigDoc = mainConfigMgr.env.getUIEnv().configLanguageDefaultXMLDoc;
            mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(newConfigDoc);
            // As in editConfig and importConfig, defaultDoc is built separately from valueDoc, so
            // edits made after loading the defaults do not change defaultDoc.
            mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(newConfigDoc);
            mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
            mainConfigMgr.currentActiveConfigEdited = true;
            mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);

        }
        catch (Exception e)
        {
            // The failure here comes from building the JDOM copies or refreshing the editor, but
            // the message names the base and schema files, the sources the default document was
            // parsed from.
            String configShemaFilePathAndName = "C3FireServerLanguageConfig.xsd";
            String configDefaultBaseFilePathAndName = "C3FireServerLanguageConfigBase.xml";
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "LoadDefaultConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "LoadDefaultConfigXMLDocErrorPost");
            String fileName1 = "configDefaultBaseFilePathAndName";
            String fileName2 = "configShemaFilePathAndName";
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), fileName1, configDefaultBaseFilePathAndName, fileName2, configShemaFilePathAndName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
        }
    }


    /**
     * Writes the edited document to the file name held in the info panel, which editConfig set to
     * the root directory plus the relative path, in three flag-chained steps: pull editor values
     * and convert to DOM, serialize to text, write the file.
     */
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
            // The UI environment's language document is replaced at this step, before serializing
            // and writing; if a later step fails, the in-memory document already holds the edits
            // while the file does not.
            mainConfigMgr.env.getUIEnv().setConfigLanguageXMLDoc(configDom);
        }
        catch (Exception e)
        {
            error = true;
            String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveC3FireServerLanguageConfigXMLDocErrorPre");
            String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveC3FireServerLanguageConfigXMLDocErrorPost");
            String fileName = "FileName";
            // Error messages name currentConfigurationName, the relative path, while the write
            // goes to the full path from the info panel.
            mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), fileName, mainConfigMgr.currentConfigurationName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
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
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "FileName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), fileName, mainConfigMgr.currentConfigurationName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }

        if (!error)
        {
            try
            {
                mainConfigMgr.env.getTools().fileTool.saveTextFile(configSt, mainConfigMgr.mainConfigFileInfoPanel.getConfigFileName(), null);
                // The edited flag is cleared only after a successful write, so a failed save keeps
                // the configuration marked as changed.
                mainConfigMgr.currentActiveConfigEdited = false;
            }
            catch (Exception e)
            {
                String messagePre = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveC3FireServerLanguageConfigXMLDocErrorPre");
                String messagePost = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveC3FireServerLanguageConfigXMLDocErrorPost");
                String fileName = "FileName";
                mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), fileName, mainConfigMgr.currentConfigurationName, errorLog, mainConfigMgr.env.getUIEnv(), mainConfigMgr.mainConfigPanel);
            }
        }
    }

    /**
     * Asks whether to save the language configuration and calls saveConfig only on Yes; No or
     * closing the dialog leaves everything as it is.
     */
    @Override
    public void saveConfigQuestion()
    {
        boolean saveConfig = false;

        String st1 = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerLanguage", "SaveConfigQuestionText");
        String st2 = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionText");
        String titleSt = mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionTitle");
        // The message puts this node's question and the shared question text from MainConfigMgr's
        // strings on separate lines; the title also comes from MainConfigMgr's strings.
        int returnVal = JOptionPane.showConfirmDialog(mainConfigMgr.mainConfigPanel, st1 + "\n" + st2 + "\n", titleSt, JOptionPane.YES_NO_OPTION);
        if (returnVal == JOptionPane.YES_OPTION)
            saveConfig = true;

        if (saveConfig)
        {
            saveConfig();
        }
    }
}
