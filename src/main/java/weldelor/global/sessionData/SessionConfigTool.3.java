package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.module.ModuleData;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Title: SessionConfigTool.java</p>
 * <p>Description: Does update session configuration files.</p>
 */
public class SessionConfigTool {

	/**
	 * This must be set before any method is called, because every method dereferences it.
	 */
	private Environment env;

	/**
	 * Updates a session configuration if necessary. If updating and
	 * is an old session configuration format, both
	 * Session Configuration and Modules configurations will update.
	 * Asks the user whether to save the updated configuration, optionally to a new file.
	 * @param configSt Configuration as string.
	 * @param configFilePathAndName Configuration file path.
	 * @param moduleData Module data.
	 * @param configCheckOutput Object for writing log entries to.
	 * @param frame The frame.
	 * @return Configuration as a string.
	 */
	public String updateSessionConfigDialog(String configSt,
			String configFilePathAndName, ModuleData moduleData,
			ConfigCheckInterface configCheckOutput, JFrame frame) {

		// Setup options
		Object[] options = { env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"), env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo"), env.getUIEnv().parseConfigLanguageString("Global", "ButtonChangeFileName") };

		// Get user selection
		int dialog = JOptionPane.showOptionDialog(
				frame,
				env.getUIEnv().parseConfigLanguageString(
						"weldelor.global.sessionData.SessionConfigTool",
						"UpdateSessionConfigDialog_Question"),
				env.getUIEnv()
						.parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool",
								"UpdateSessionConfigDialog_WindowTitle"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]);

		// Update configuration
		String newConfigSt = null;
		// The update runs whatever the user answered, so the returned string is always the updated
		// configuration, even on No or when the dialog is closed.
		newConfigSt = updateSessionConfig(configSt, moduleData,
				configCheckOutput, configFilePathAndName);

		// Get new file path and name if required
		if (dialog == 2) {
			// Index 2 is the third button, ButtonChangeFileName. Index 0 is Yes and 1 is No.
			// Closing the dialog gives -1, which neither saves nor asks for a file.
			String filePathAndName = "";
			JFileChooser fc = new JFileChooser();
			// Given a file rather than a directory, JFileChooser opens in that file's parent
			// directory.
			fc.setCurrentDirectory(new File(configFilePathAndName));
			fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = fc.showDialog(env.getUIEnv().getMainFrame(), env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave"));
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				configFilePathAndName = env.getTools().fileTool.fixFileSuffix(file.getPath(), "con");
			}
		}

		// Save
		if (dialog == 0 || dialog == 2) {
			try {
				// If the chooser was cancelled, the path is unchanged, so the file is saved to the
				// original path.
				env.getTools().fileTool.saveTextFile(newConfigSt,configFilePathAndName,null);
			} catch (Exception e) {
				e.printStackTrace();
				String errorSt = env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile") +
								 "\n\n" + configFilePathAndName;
				// The error window setting is saved, forced on so this warning always shows a
				// window, and then restored to its former value.
				boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
				((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
				env.getErrorLog().warning(errorSt);
				((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow= filterOn;
			}
		}

		// This is returned whether or not saving succeeded or was requested.
		return newConfigSt;
	}

	/**
	 * Updates a session configuration if necessary. If updating and
	 * is an old session configuration format, both
	 * Session Configuration and Modules configurations will update.
	 * @param configSt Configuration as string.
	 * @param moduleData Module data.
	 * @param configCheckOutput Object for writing log entries to.
	 * @param sessionID Some identification. Could be a file path and name.
	 * @return Configuration as a string.
	 */
	public String updateSessionConfig(String configSt, ModuleData moduleData,
			ConfigCheckInterface configCheckOutput, String sessionID) {

		// Update client system state
		env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG);

		// Build a config document
		Document doc = getXMLDocument(configSt);
		String version = getSessionConfigVersion(doc);
		// This keeps the file-name message to at most one per call, however many steps run.
		boolean updateFileDone = false;

		// The blocks fall through in ascending order, so one call carries a configuration through
		// every step from its version up to 3.2.7. Keep new steps in release order after the last
		// block. Versions 3.2.7 to 3.2.12 pass through here unchanged.
		try {
			// A version not in the list below is treated as older than 3.1.1.1.
			// Each step then updates the configuration by one release.
			if (!version.equalsIgnoreCase("3.1.1.1") &&
					!version.equalsIgnoreCase("3.1.1.2") &&
					!version.equalsIgnoreCase("3.2.2") &&
					!version.equalsIgnoreCase("3.2.3") &&
					!version.equalsIgnoreCase("3.2.5") &&
					!version.equalsIgnoreCase("3.2.6") &&
					!version.equalsIgnoreCase("3.2.7") &&
					!version.equalsIgnoreCase("3.2.8") &&
					!version.equalsIgnoreCase("3.2.9") &&
					!version.equalsIgnoreCase("3.2.10") &&
					!version.equalsIgnoreCase("3.2.11") &&
					!version.equalsIgnoreCase("3.2.12")) {
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(doc, moduleData, configCheckOutput);
				// The document is parsed again after each step because the next step's version
				// check reads it from the document.
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.1.1.1")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(doc, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.1.1.2")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_1_1_2_To_3_2_2(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.2")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_2_To_3_2_3(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.3")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_3_To_3_2_5(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.5")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_5_To_3_2_6(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.6")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_6_To_3_2_7(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}
		} catch (Exception e) {
			e.printStackTrace();
			env.getErrorLog().warning("Error : unable to update Session Config");
		}

		// Set session configuration version to current version.
		Element documentElement = doc.getDocumentElement();
		// This runs after the chain whether or not a step failed, and it stamps the current
		// version from the license info.
		documentElement.setAttribute("Version",
				(String) env.getLicenseInfoHT().get("SessionConfigVersion"));

		// Update the modules and build the configuration string.
		configSt = autoUpdateModules(doc, moduleData, null, configCheckOutput);

		// Return the configuration as a string.
		return configSt;
	}

	/**
	 * Writes message to process output, for updating the session configuration file name.
	 * @param fileName The file name.
	 */
	private void writeMessageUpdateFileName(String fileName){
		env.writeMessageToProcessOutput("\n\rUpdate session configuration in file : " +
				fileName + "\n\r");
	}

	/**
	 * Updates the session configuration from version 3.1.1.1 to version 3.1.1.2.
	 * @param configSt Configuration as string.
	 * @param moduleData Module data.
	 * @param configCheckOutput Object for writing log entries to.
	 * @return Configuration as a string.
	 */
	public String updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(String configSt,
			ModuleData moduleData, ConfigCheckInterface configCheckOutput) {

		// This overload parses the string and passes the document to the Document-taking update.
		return updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(getXMLDocument(configSt),
				moduleData, configCheckOutput);
	}
}
