/*
 * Lets the user view and change the server's UI configuration XML through the shared configuration
 * manager inherited from the base class. createDefaultConfig loads a base XML file into the UI
 * environment's shared default document. editConfig loads the current UI configuration and puts
 * JDOM copies of it and of the defaults into the XML editor manager's valueDoc and defaultDoc.
 * importConfig, loadDefaultConfig, exportConfig and saveConfig move data between those two
 * documents and text files. doInit must run before the handlers so errorLog is set, and setEnv
 * must run before editConfig, which reads this.env.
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

public class MainConfigNodeC3FireServerUI extends MainConfigNodeBase implements MainConfigNodeInterface {
	/**
	 * Both are filled only by initLoggers; editConfig casts the filter of the "ErrorLog" logger to
	 * ErrorLogFilter, so that logger must carry such a filter when editing fails.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;
	
	/**
	 * Separate from mainConfigMgr.env and null until setEnv is called; editConfig takes the root
	 * directory and web code base from it.
	 */
	private Environment env;
	
	public MainConfigNodeC3FireServerUI() {
		
	}
	
	/**
	 * Logger.getLogger returns the same named logger on each call, so calling this more than once
	 * is harmless.
	 */
	public void initLoggers() {
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
	}
	
	public void setEnv(final Environment env) {
		this.env = env;
	}

	@Override
	public String getNodeID() {
		return "C3FireServerUI";
	}
	
	@Override
	public String getNodeParentID() {
		return "C3FireServer";
	}
	
	/**
	 * Loggers are set first, so the error handlers in the other methods have a logger to report
	 * to.
	 */
	public void doInit() {
		initLoggers();
		
		//get Node text
		this.setNodeText(this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SelectorTreeNode"));	
	}

	/**
	 * Runs three stages chained through the error flag: load the schema text, load the base XML
	 * text, parse it; a failed stage shows a message and skips the rest, and the cursor returns to
	 * default at the end.
	 */
	@Override
	public void createDefaultConfig() { 
		//set Wait Cursor
		this.mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		//load DefaultString
		boolean error = false;
		// Relative file names given to loadTextFile; the same names reappear in the error
		// messages.
		String dataBaseShemaFilePathAndName = "C3FireServerUIConfig.xsd";
		String dataBaseDefaultBaseFilePathAndName = "C3FireServerUIConfigBase.xml";
		String configStPre = "";
		String configSchemaSt = "";
		// Stays null when any stage fails and is still written to the shared default below, so a
		// failed reload replaces an earlier default with null; for example, a missing schema file
		// means the base XML is never read.
		org.w3c.dom.Document defaultConfigDoc = null;
		//load shema
		if(!error) {
			try {
				configSchemaSt = this.mainConfigMgr.env.getTools().fileTool.loadTextFile(dataBaseShemaFilePathAndName, null);
			}
			catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "configShemaFilePathAndName", dataBaseShemaFilePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
		}
		//load default base config text file
		if(!error) {
			try {
				configStPre = this.mainConfigMgr.env.getTools().fileTool.loadTextFile(dataBaseDefaultBaseFilePathAndName, null);
			}
			catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "configDefaultBaseFilePathAndName", dataBaseDefaultBaseFilePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
		}
		//getDocument
		if(!error) {
	    	try {
	    		// Only the base XML text is parsed here; the schema text loaded above is not
	    		// passed in.
	    		defaultConfigDoc = this.mainConfigMgr.env.getTools().xmlTool.getDocument(configStPre);
			}
			catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPost");
				// A parse failure names both the base file and the schema file in the message.
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), "configDefaultBaseFilePathAndName", dataBaseDefaultBaseFilePathAndName, "configShemaFilePathAndName", dataBaseShemaFilePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
	    }
		//set data doc
		this.mainConfigMgr.env.getUIEnv().configUIDefaultXMLDoc = defaultConfigDoc;
		
		//set cursor back to default
		this.mainConfigMgr.mainConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Makes sure defaults exist, finds the UI configuration file named in the main configuration,
	 * loads it, and hands both documents to the XML editor manager.
	 */
	@Override
	public void editConfig() {
		// Lazy creation: the defaults are built on the first edit; if that attempt fails the
		// shared default stays null.
		if(this.mainConfigMgr.env.getUIEnv().configUIDefaultXMLDoc == null) {
			createDefaultConfig();
		}
		// Takes the first "UI" element only; with none, DOM's item(0) returns null and
		// getAttribute throws, which lands in the catch below.
		try {
			//get For Env
			String uiConfigFilePathAndName = ((Element)this.mainConfigMgr.env.getConfigXMLDoc().getElementsByTagName("UI").item(0)).getAttribute("UIConfigPathAndFileName");
			//set UI Panel
			this.mainConfigMgr.mainConfigFileInfoPanel.setConfigFileName(this.env.getC3FireServerData().getC3FireRootDirectory()+uiConfigFilePathAndName);
		    //read in data
		    this.mainConfigMgr.env.getUIEnv().createConfigUIXMLDocFile(uiConfigFilePathAndName, "C3FireServerUIConfig.xsd", this.env.getWebServerData().getCodeBase(), "C3FireServerUIConfig", "C3FireServerUIConfigShema", "weldelor.server.ui.lookAndFeel.UIEnv", "LoadC3FireServerUIConfigurationErrorPre", "LoadC3FireServerUIConfigurationErrorPost", this.mainConfigMgr.mainConfigPanel);	    
		    //xmlEditorMgr
		    this.mainConfigMgr.currentConfigurationName = uiConfigFilePathAndName;
			// DOMBuilder turns each W3C document into a JDOM document; valueDoc holds the loaded
			// values and defaultDoc the base defaults.
			this.mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(this.mainConfigMgr.env.getUIEnv().getConfigUIXMLDoc());
			this.mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(this.mainConfigMgr.env.getUIEnv().configUIDefaultXMLDoc);
		    // Called only after both documents are assigned, so the tree is built from the pair
		    // just loaded.
		    this.mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
		    //Disable Save, enable the other buttons
		    this.mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
		    this.mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(true);
		    this.mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(true);
		    this.mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(true);
		    this.mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(true);
		}
	 	catch(Exception e) {
	 		// On any failure all five buttons are disabled, leaving no action on a partly loaded
	 		// editor.
	 		this.mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(false);
	 		this.mainConfigMgr.mainConfigFileInfoPanel.importButton.setEnabled(false);
	 		this.mainConfigMgr.mainConfigFileInfoPanel.exportButton.setEnabled(false);
	 		this.mainConfigMgr.mainConfigFileInfoPanel.loadDefaultButton.setEnabled(false);
	 		this.mainConfigMgr.mainConfigFileInfoPanel.exitButton.setEnabled(false);
	 		
	 		((ErrorLogFilter)this.errorLog.getFilter()).displayErrorWindow = true;
	 		// displayErrorWindow is set just before this warning, so the filter can show it as a
	 		// window.
	 		this.errorLog.warning("Unable to start editing C3Fire Server UI Config");	
	 	}
	}
	
	/**
	 * Loads a user-chosen file into the editor as new values; the configuration file itself is not
	 * written until saveConfig runs.
	 */
	@Override
	public void importConfig(final String filePathAndName) {
		// Stores only the directory part of the chosen path, under the key shared with
		// exportConfig.
		this.mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", this.mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName));
		boolean error = false;
		String configShemaFilePathAndName = "C3FireServerUIConfig.xsd";
		String configSt = "";
		String configSchemaSt = "";
		org.w3c.dom.Document newConfigDoc = null;
		//load config file
		try {
			// Unlike the later stages this one has no error guard because it is first; its failure
			// skips schema loading and parsing.
			configSt = this.mainConfigMgr.env.getTools().fileTool.loadTextFile(filePathAndName, null);
		}
		catch (Exception e) {
			error = true;
			String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPre");
			String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPost");
			this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
		}
		//load shema
		if(!error) {
			try {
				configSchemaSt = this.mainConfigMgr.env.getTools().fileTool.loadTextFile(configShemaFilePathAndName, null);
			}
			catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), "configShemaFilePathAndName", configShemaFilePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
		}
		//get Document from String
		if(!error) {
        	try {
        		// A file that loads but does not parse, such as malformed XML, ends here and
        		// leaves the editor documents untouched.
        		newConfigDoc = this.mainConfigMgr.env.getTools().xmlTool.getDocument(configSt);
			}
			catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ImportC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, "configShemaFilePathAndName", configShemaFilePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
	    }
		//reset and edit values
		if(!error) {
			// Only valueDoc takes the imported data; defaultDoc is rebuilt from the shared
			// defaults so comparisons stay against the base file.
			this.mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(newConfigDoc);
			this.mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(this.mainConfigMgr.env.getUIEnv().configUIDefaultXMLDoc);
	    	this.mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
	    	// Marks the configuration as changed and enables save, since the imported values now
	    	// differ from what is on disk.
	    	this.mainConfigMgr.currentActiveConfigEdited = true;
	    	this.mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);
		}
	}
	
	/**
	 * Writes the editor's current values to a chosen file without touching the shared UI
	 * configuration or the edited flag.
	 */
	@Override
	public void exportConfig(final String filePathAndName) {
		String dir = this.mainConfigMgr.env.getTools().fileTool.removeFilefromPathString(filePathAndName);
		this.mainConfigMgr.env.getUIEnv().setUsageSetting("C3FireServerConfiguration_LastUsedImportExportDirectory", dir);
		boolean error = false;
		org.w3c.dom.Document configDom = null;
		String configSt = "";
		//getXMLDoc
		try {
			// Runs before valueDoc is converted, the same order saveConfig uses.
			this.mainConfigMgr.xmlEditorMgr.updateXMLDoc();
			// DOMOutputter converts the JDOM valueDoc back into a W3C document for the string
			// tool.
			configDom = new DOMOutputter().output(this.mainConfigMgr.xmlEditorMgr.valueDoc);
		} catch (Exception e) {
			error = true;
			String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ExportC3FireServerUIConfigXMLDocErrorPre");
			String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ExportC3FireServerUIConfigXMLDocErrorPost");
			this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
		}
		//get String
		if(!error) {
			try {
				configSt = this.mainConfigMgr.env.getTools().xmlTool.getXMLStFromDocument(configDom, "");
			} catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ExportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ExportC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
		}
		//saveFile
		if(!error) {
			try{
				// Last stage, so a failure here only shows a message and does not need the error
				// flag.
				this.mainConfigMgr.env.getTools().fileTool.saveTextFile(configSt, filePathAndName, null);
			}
			catch (Exception e) {
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ExportC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "ExportC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "filePathAndName", filePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}	
		}
	}
	
	@Override
	public void loadDefaultConfig() {
		org.w3c.dom.Document newConfigDoc = null;
		try {
			newConfigDoc = this.mainConfigMgr.env.getUIEnv().configUIDefaultXMLDoc;
			this.mainConfigMgr.xmlEditorMgr.valueDoc = new DOMBuilder().build(newConfigDoc);
			// Here valueDoc and defaultDoc are separate JDOM documents built from the same defaults.
			this.mainConfigMgr.xmlEditorMgr.defaultDoc = new DOMBuilder().build(newConfigDoc);
	    	this.mainConfigMgr.xmlEditorMgr.updateXMLTree(true);
	    	// The defaults are treated as an unsaved change, so the user must still save to write
	    	// them.
	    	this.mainConfigMgr.currentActiveConfigEdited = true;
	    	this.mainConfigMgr.mainConfigFileInfoPanel.saveButton.setEnabled(true);
		}
		catch (Exception e) {
				// These names only fill the message; they are the files createDefaultConfig read
				// the shared default from.
				String configShemaFilePathAndName = "C3FireServerUIConfig.xsd";
				String configDefaultBaseFilePathAndName = "C3FireServerUIConfigBase.xml";
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "LoadDefaultConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "LoadDefaultConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToParseFile(messagePre, messagePost, e.toString(), "configDefaultBaseFilePathAndName", configDefaultBaseFilePathAndName, "configShemaFilePathAndName", configShemaFilePathAndName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
		 }	
	}
	
	/**
	 * Three stages like exportConfig, but the target file is the one shown in the info panel and
	 * the shared UI configuration is updated too.
	 */
	@Override
	public void saveConfig() {
		boolean error = false;
		org.w3c.dom.Document configDom = null;
		String configSt = "";
		//getXMLDoc
		try {
			this.mainConfigMgr.xmlEditorMgr.updateXMLDoc();
			configDom = new DOMOutputter().output(this.mainConfigMgr.xmlEditorMgr.valueDoc);
			// The shared configuration is replaced before the file is written, so it holds the new
			// values even if a later stage fails.
			this.mainConfigMgr.env.getUIEnv().setConfigUIXMLDoc(configDom);
		} catch (Exception e) {
			error = true;
			String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveC3FireServerUIConfigXMLDocErrorPre");
			String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveC3FireServerUIConfigXMLDocErrorPost");
			// Messages name currentConfigurationName, the relative path set in editConfig, while
			// the write below uses the panel's full name.
			this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "FileName", this.mainConfigMgr.currentConfigurationName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
		}
		//get String
		if(!error) {
			try {
				configSt = this.mainConfigMgr.env.getTools().xmlTool.getXMLStFromDocument(configDom, "");
			} catch (Exception e) {
				error = true;
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "FileName", this.mainConfigMgr.currentConfigurationName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}
		}
		//saveFile
		if(!error) {
			try{
				// The panel's file name is the root directory plus the relative path, as set in
				// editConfig.
				this.mainConfigMgr.env.getTools().fileTool.saveTextFile(configSt, this.mainConfigMgr.mainConfigFileInfoPanel.getConfigFileName(), null);
				// Cleared only after the write succeeds, so a failed save still counts as unsaved.
				this.mainConfigMgr.currentActiveConfigEdited = false;
			}
			catch (Exception e) {
				String messagePre = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveC3FireServerUIConfigXMLDocErrorPre");
				String messagePost = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveC3FireServerUIConfigXMLDocErrorPost");
				this.mainConfigMgr.env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "FileName", this.mainConfigMgr.currentConfigurationName, this.errorLog, this.mainConfigMgr.env.getUIEnv(), this.mainConfigMgr.mainConfigPanel);
			}	
		}
	}
	
	@Override
	public void saveConfigQuestion() {
		// The prompt joins a node-specific line with a general question from the manager's
		// language section.
		String st1 = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigNodeC3FireServerUI", "SaveConfigQuestionText");
		String st2 = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionText");
		String titleSt = this.mainConfigMgr.env.getUIEnv().parseConfigLanguageString("weldelor.server.server.mainConfig.MainConfigMgr", "SaveQuestionTitle");
		int returnVal = JOptionPane.showConfirmDialog(this.mainConfigMgr.mainConfigPanel, st1+"\n"+st2+"\n", titleSt, JOptionPane.YES_NO_OPTION);
        // Only YES saves; NO or closing the dialog leaves the edits unsaved and the edited flag
        // unchanged.
        if(returnVal == JOptionPane.YES_OPTION) {
        	saveConfig();
        }
	}
}
