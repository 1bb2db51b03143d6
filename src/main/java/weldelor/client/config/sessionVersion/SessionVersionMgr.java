/*
 * Rewrites session configuration files on disk and owns the panel that drives this. Each file is
 * loaded as text, passed through the session config tool with the module data and config-check
 * output, and saved over itself. A single path is handled directly, and a directory is walked
 * recursively for ".con" files. Callers set the environment, managers, frame, picture directory
 * and UI hashtable, then call doInit, which resolves the error text and builds the panel. Updates
 * are requested and run in two steps: requestConfigGeneration sets volatile fields, and
 * processConfigGenerationEvents, polled elsewhere, runs the work. doConfigGenerationLoop can be
 * cleared to stop a directory walk between entries.
 */
package weldelor.client.config.sessionVersion;

import weldelor.client.client.ui.MainFrame;
import weldelor.client.config.sessionVersion.ui.SessionVersionPanel;
import weldelor.client.config.ui.ConfigFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.ui.process.ProcessInterface;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

 /**
  *
  * <p>Description: Manages the session version.</p>
  */

public class SessionVersionMgr {

    private Logger infoLog;
    private Logger errorLog;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private Environment env;

    public void setEnv(Environment env) {
      this.env = env;
    }

    private Managers mgrs;

    public void setManagers(Managers mgrs) {
      this.mgrs = mgrs;
    }

    private MainFrame mainFrame;

    public void setMainFrame(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
    }

    private URL codeBase;

    public void setCodeBase(URL codeBase) {
      this.codeBase = codeBase;
    }

    // variables from config and ui files
    private String picDirectory = null;

    private Hashtable configHT;

    private Hashtable configUIHT;

    protected ConfigCheckInterface configCheckOutput;

    public void setPicDirectory(String picDirectory) {
        this.picDirectory = picDirectory;
    }

    public void setConfigHT(Hashtable configHT) {
        this.configHT = configHT;
    }

    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }

    private ModuleData moduleData = null;

    private SessionData sessionData;

    private ConfigFrame configFrame;

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData() {
        return this.moduleData;
    }

    /**
     * The session data gets the module data and check interface, is initialised with env and mgrs,
     * and then its unit-info storage receives the same check interface, env and managers.
     */
    private void createSessionData() {
        sessionData = new SessionData();

        sessionData.setModuleData(this.moduleData);
        sessionData.setConfigCheckInterface(this.configCheckOutput);
        sessionData.doInit(env, mgrs);

        sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(configCheckOutput);
        sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(env);
        sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(mgrs);
    }

    public void setConfigFrame(ConfigFrame configFrame) {
        this.configFrame = configFrame;
    }

    private SessionVersionPanel sessionVersionPanel;

    public void setSessionVersionPanel(SessionVersionPanel sessionVersionPanel) {
      this.sessionVersionPanel = sessionVersionPanel;
    }

    public SessionVersionPanel getSessionVersionPanel() {
      return this.sessionVersionPanel;
    }

    private void createSessionVersionPanel() {
      try {
        this.sessionVersionPanel = new SessionVersionPanel();

        sessionVersionPanel.systemObjects_SetEnv(this.env);
        sessionVersionPanel.systemObjects_SetManagers(this.mgrs);

        sessionVersionPanel.systemObjects_SetSessionData(this.sessionData);

        sessionVersionPanel.setConfigFrame(this.configFrame);
        sessionVersionPanel.setPicDirectory(this.picDirectory);
        // The panel keeps a back-reference to this manager.
        sessionVersionPanel.setSessionVersionMgr(this);
        sessionVersionPanel.doInit();
      } catch (Exception e) {
        e.printStackTrace();
        errorLog.severe("Error: " + e.toString());
      }
    }

    protected String errorSt;

    /**
     * Resolves the localized text used in process output when a file update fails. A null
     * hashtable throws a NullPointerException here, which the generic catch logs, and errorSt
     * stays null. A missing value, an empty string, or the word "null" in any case all become
     * "Error", so errorSt is never null or empty afterwards.
     */
    private void parseErrorSt(Hashtable configUIHT) {
      try {
        this.errorSt = (String) configUIHT.get(
          "weldelor.client.config.sessionVersion.SessionVersionMgr-Error");
      } catch (NumberFormatException e) {
        e.printStackTrace();
        errorLog.severe(
          "Unable to decode valuepair 'weldelor.client.config.sessionVersion.SessionVersionMgr-Error' in language config file.");
      } catch (Exception e) {
        e.printStackTrace();
        errorLog.severe(
          "Unable to get variable 'weldelor.client.config.sessionVersion.SessionVersionMgr-Error' in language config file.");
      }

      if (this.errorSt == null) {
        this.errorSt = "Error";
      } else if (this.errorSt.length() == 0) {
        this.errorSt = "Error";
      } else if (this.errorSt.equalsIgnoreCase("null")) {
        this.errorSt = "Error";
      }
    }

    public SessionVersionMgr() {
        initLoggers();
    }

    /**
     * configUIHT should be set before this call; if it is not, errorSt falls back to "Error".
     */
    public void doInit(){
      this.parseErrorSt(this.configUIHT);
      this.createSessionVersionPanel();
    }

    /**
     * Requires doInit to have built the panel, since it is dereferenced without a check. Error
     * paths in this class call errorLog, so any call after close that hits an error throws a
     * NullPointerException.
     */
    public void close(){
      this.sessionVersionPanel.close();

      this.sessionVersionPanel = null;

      codeBase = null;
      configUIHT = null;

      errorLog = null;
      infoLog = null;
    }

    /**
     * An existing directory is walked for ".con" files, while an existing plain file is updated
     * whatever its extension. For example, "a.txt" given directly is rewritten, but inside a
     * folder it is skipped. A path that does not exist processes nothing, yet the "done" message
     * is still written.
     */
    public void sessionVersionUpdateConfig(String filePath) {
      try {
        File file = new File(filePath);

        if (file.exists()) {
          if (file.isDirectory()) {
            this.sessionVersionUpdateConfigDirectory(filePath);
          } else {
            this.sessionVersionUpdateConfigFile(filePath);
          }
        }

        env.writeMessageToProcessOutput("\n\r\n\r" + env.getUIEnv().parseConfigLanguageString("weldelor.client.config.sessionVersion.SessionVersionMgr", "UpdateSessionConfigurationDoneSt"), ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
      } catch (Exception e) {
        e.printStackTrace();
        this.errorLog.warning("Unable to process '" + filePath + "'");
      }
    }

    /**
     * Recursive. doConfigGenerationLoop is checked on entry and before each entry, so clearing it
     * stops the walk after the current entry at every depth; setting i to files.length ends the
     * loop. File.list returns null for an unreadable directory, which throws here and is logged
     * with the last path tried. sessionVersionUpdateConfigFile catches its own errors, so one bad
     * file does not stop the walk.
     */
    public void sessionVersionUpdateConfigDirectory(String rootDir) {
      if (doConfigGenerationLoop) {
        String doFileSt = "";

        try {
          env.writeMessageToProcessOutput("\n\r\n\r" + env.getUIEnv().parseConfigLanguageString("weldelor.client.config.sessionVersion.SessionVersionMgr", "UpdateSessionConfigurationFolderSt") + " " + rootDir,ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

          File file = null;
          file = new File(rootDir);

          String[] files = file.list();

          for (int i = 0; i < files.length; i++) {
            if (doConfigGenerationLoop) {
              // Joins the directory and entry name using the tool's separator.
              doFileSt = env.getTools().fileTool.appendPathAndName(rootDir, files[i],env.getTools().fileTool.fileSeparator);

              File theFile = new File(doFileSt);

              if (theFile.exists()) {
                if (theFile.isDirectory()) {
                  this.sessionVersionUpdateConfigDirectory(doFileSt);
                } else {
                  // The suffix test is case-sensitive: "x.con" is updated, but "x.CON" is not.
                  if (doFileSt.endsWith(".con")) {
                    this.sessionVersionUpdateConfigFile(doFileSt);
                  }
                }
              }
            } else {
              i = files.length;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          this.errorLog.warning("Unable to process '" + doFileSt + "'");
        }
      }
    }

    public void sessionVersionUpdateConfigFile(String filePathAndName) {
      try {
        env.writeMessageToProcessOutput("\n\r\n\r" + env.getUIEnv().parseConfigLanguageString("weldelor.client.config.sessionVersion.SessionVersionMgr", "UpdateSessionConfigurationFileSt") + " " + filePathAndName,ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

        // new String(byte[]) decodes the file with the platform's default charset.
        String configSt = new String(env.getTools().fileTool.loadByteFile(filePathAndName));
        String newConfigSt = mgrs.getSessionConfigTool().updateSessionConfig(configSt, this.moduleData,this.configCheckOutput, filePathAndName);
        env.getTools().fileTool.saveTextFile(newConfigSt, filePathAndName, null);
      } catch (Exception e) {
          e.printStackTrace();
          this.errorLog.warning("Unable to process '" + filePathAndName + "'");
          // If loading or updating throws, the save is skipped, so the file keeps its old content.
          // The user sees the errorSt text resolved in parseErrorSt as an error message.
          env.writeMessageToProcessOutput(this.errorSt, ProcessInterface.MESSAGE_TYPE_ERROR);
      }
    }

    /**
     * Set by requestConfigGeneration and cleared by processConfigGenerationEvents. It is volatile
     * because requester and poller may run on different threads.
     */
    public volatile boolean doConfigGeneration = false;

    /**
     * Stop switch read by the directory walk between entries. processConfigGenerationEvents resets
     * it to true at the start of each run.
     */
    public volatile boolean doConfigGenerationLoop = true;

    public volatile String filePath;

    /**
     * @param filePath
     *            The filePath to set.
     */
    public void requestConfigGeneration(String filePath) {
      // The path is written before the volatile flag, so a poller that sees doConfigGeneration
      // true also sees this path.
      this.filePath = filePath;

      this.doConfigGeneration = true;
    }

    public void processConfigGenerationEvents() {
      if (this.doConfigGeneration) {
        // The flag is cleared before the work starts, so a request arriving during an update is
        // kept for the next poll. Resetting the loop flag stops an earlier stop request from
        // cancelling this run.
        this.doConfigGeneration = false;
        this.doConfigGenerationLoop = true;

        // When a process frame exists it is made visible first, so the messages written during the
        // update can be seen.
        if (env.getUIEnv().getProcessFrame() != null) {
          env.getUIEnv().getProcessFrame().setVisible(true);
        }

        this.sessionVersionUpdateConfig(this.filePath);
      }
    }

}
