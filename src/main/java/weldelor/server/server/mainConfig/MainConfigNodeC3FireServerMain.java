/*
 * Lets the config tree edit the server's main configuration. editConfig fills the shared XML
 * editor with the environment's current config document and with the default document loaded from
 * the base file, and the import, load-default, export and save handlers move documents between
 * that editor and files. Each handler works through mainConfigMgr, inherited from the base class,
 * to reach the editor, the file info panel and the environment. The default document is loaded on
 * the first edit and kept for reuse. Load and write failures are shown to the user and signalled
 * by a null return, so callers skip their follow-up steps.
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

/**
 * Config-tree node for the main server configuration (the file given with -c, held as the
 * environment's config document). Same shape as the Language, UI and Color nodes; its defaults
 * come from C3FireServerConfigBase.xml, checked against C3FireServerConfig.xsd.
 */
public class MainConfigNodeC3FireServerMain extends MainConfigNodeBase implements MainConfigNodeInterface {
	/**
	 * Section key for the text() lookups in the language strings; it is a literal and does not
	 * follow the class if it is renamed.
	 */
	private static final String SECTION = "weldelor.server.server.mainConfig.MainConfigNodeC3FireServerMain";
	private static final String SCHEMA = "C3FireServerConfig.xsd";
	/**
	 * Passed as it stands to loadTextFile, unlike configFileName, which prefixes the server root
	 * to relative names.
	 */
	private static final String DEFAULT_BASE = "C3FireServerConfigBase.xml";

	private transient Logger errorLog;
	private Environment env;
	/**
	 * Stays null until createDefaultConfig succeeds; editConfig and setEdited hand the editor a
	 * JDOM document built from it each time.
	 */
	private Document defaultConfigDoc;

	public void initLoggers() {
		// errorLog is passed to the file tool on the error paths and used directly in editConfig's
		// catch.
		this.errorLog = Logger.getLogger("ErrorLog");
	}

	public void setEnv(final Environment env) {
		this.env = env;
	}

	@Override
	public String getNodeID() {
		return "C3FireServerMain";
	}

	@Override
	public String getNodeParentID() {
		return "C3FireServer";
	}

	public void doInit() {
		initLoggers();
		this.setNodeText(text("SelectorTreeNode"));
	}

	private String text(String key) {
		return this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString(SECTION, key);
	}

	/** The config file, relative names taken from the server's root directory. */
	private String configFileName() {
		// The name comes from env, given by setEnv, so setEnv must run before editConfig.
		String name = env.getConfigFilePathAndName();
		return env.getTools().fileTool.isAbsolutePath(name) ? name : env.getC3FireServerData().getC3FireRootDirectory() + name;
	}

	/** Loads and parses a file; on failure shows the node's error text (prefix Pre/Post) and returns null. */
	private Document loadDocument(String filePathAndName, String messageKey) {
		try {
			this.mainConfigMgr.env.getTools().fileTool.loadTextFile(SCHEMA, null);
			String st = this.mainConfigMgr.env.getTools().fileTool.loadTextFile(filePathAndName, null);
			return this.mainConfigMgr.env.getTools().xmlTool.getDocument(st);
		} catch (Exception e) {
			// The message is built from two language keys, messageKey plus Pre and Post, placed
			// around the exception text.
			this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(text(messageKey + "Pre"), text(messageKey + "Post"), e.toString(),
					"filePathAndName", filePathAndName, "configShemaFilePathAndName", SCHEMA, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			return null;
		}
	}

	/** Writes the edited document to the file; returns it, or null after showing the error. */
	private Document writeDocument(String filePathAndName, String messageKey) {
		try {
			// Runs before valueDoc is converted, so whatever the editor applies to valueDoc here
			// ends up in the written file.
			this.mainConfigMgr.xmlEditorMgr.updateXMLDoc();
			// The JDOM document is turned back into a W3C DOM; that DOM is returned so saveConfig
			// can install it in the environment.
			Document configDom = new DOMOutputter().output(this.mainConfigMgr.xmlEditorMgr.valueDoc);
			this.mainConfigMgr.env.getTools().fileTool.saveTextFile(this.mainConfigMgr.env.getTools().xmlTool.getXMLStFromDocument(configDom, ""), filePathAndName, null);
			return configDom;
		} catch (Exception e) {
			this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(text(messageKey + "Pre"), text(messageKey + "Post"), e.toString(),
					"FileName", filePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			return null;
		}
	}

	private void setButtons(boolean enabled) {
		// Save is disabled whatever enabled is; within this class only setEdited turns it on, so a
		// freshly opened config cannot be saved until it is imported or reset to the defaults.
		this.mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
		this.mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(enabled);
		this.mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(enabled);
		this.mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(enabled);
		this.mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(enabled);
	}

	private void setEdited(Document valueDoc) {
		// The editor gets the new values and the defaults as JDOM documents and redraws its tree;
		// currentActiveConfigEdited flags the unsaved state that saveConfig clears on success.
		this.mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(valueDoc);
		this.mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(defaultConfigDoc);
		this.mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
		this.mainConfigMgr.currentActiveConfigEdited = true;
		this.mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);
	}

	@Override
	public void createDefaultConfig() {
		// loadDocument catches its exceptions and returns null, so the default cursor is restored
		// on failure too, and defaultConfigDoc is then null.
		this.mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		defaultConfigDoc = loadDocument(DEFAULT_BASE, "ImportC3FireServerMainConfigXMLDocError");
		this.mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void editConfig() {
		// Only the first edit reads the base file; if that load failed, the next edit tries again.
		if (defaultConfigDoc == null) {
			createDefaultConfig();
		}
		try {
			this.mainConfigMgr.mainConfigFileInfoPanel.setConfigFileName(configFileName());
			// The label shows the resolved path, while currentConfigurationName keeps the name
			// exactly as configured.
			this.mainConfigMgr.currentConfigurationName = env.getConfigFilePathAndName();
			// Editing starts from the document held in the environment, not from the file on disk,
			// so values appear here once saveConfig has installed them.
			this.mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(this.mainConfigMgr.env.getConfigXMLDoc());
			this.mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(defaultConfigDoc);
			this.mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
			setButtons(true);
		} catch (Exception e) {
			// Any failure above, including a null env when setEnv was not called, disables the
			// buttons and forces an error window for this warning.
			setButtons(false);
			((ErrorLogFilter) this.errorLog.getFilter()).displayErrorWindow = true;
			this.errorLog.warning("Unable to start editing C3Fire Server Main Config");
		}
	}

	@Override
	public void importConfig(final String filePathAndName) {
		// The directory of the chosen file is remembered as a usage setting, even if the import
		// then fails.
		this.mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", this.mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName));
		Document newConfigDoc = loadDocument(filePathAndName, "ImportC3FireServerMainConfigXMLDocError");
		// A failed load has already shown its error, and the editor keeps its current contents.
		if (newConfigDoc != null) {
			setEdited(newConfigDoc);
		}
	}

	@Override
	public void exportConfig(final String filePathAndName) {
		this.mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", this.mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName));
		// Exporting changes neither the environment's document nor the edited flag; only
		// saveConfig does.
		writeDocument(filePathAndName, "ExportC3FireServerMainConfigXMLDocError");
	}

	@Override
	public void loadDefaultConfig() {
		try {
			// Any exception is reported with the default base and schema file names.
			setEdited(defaultConfigDoc);
		} catch (Exception e) {
			this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(text("LoadDefaultConfigXMLDocErrorPre"), text("LoadDefaultConfigXMLDocErrorPost"), e.toString(),
					"configDefaultBaseFilePathAndName", DEFAULT_BASE, "configShemaFilePathAndName", SCHEMA, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
		}
	}

	/** Writes the config file; the server reads the new values at its next start. */
	@Override
	public void saveConfig() {
		// Writes to the name on the file info panel, which editConfig set to the resolved path.
		Document configDom = writeDocument(this.mainConfigMgr.mainConfigFileInfoPanel.getConfigFileName(), "SaveC3FireServerMainConfigXMLDocError");
		if (configDom != null) {
			// Only a successful write replaces the environment's document and clears the edited
			// flag; after a failure both stay as they were.
			this.mainConfigMgr.env.setConfigXMLDoc(configDom);
			this.mainConfigMgr.currentActiveConfigEdited = false;
		}
	}

	@Override
	public void saveConfigQuestion() {
		String st1 = text("SaveConfigQuestionText");
		String st2 = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionText");
		String titleSt = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionTitle");
		// The node's text and the manager's shared text go on separate lines; any answer except
		// Yes, including closing the dialog, skips saving.
		if (JOptionPane.showConfirmDialog(this.mainConfigMgr.mainConfigPanel, st1 + "\n" + st2 + "\n", titleSt, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			saveConfig();
		}
	}
}
