/*
 * Runs a version update over a directory tree of session logs. For each file ending in .log, it
 * asks the session log file tools from Managers to fix and save the logs in that file's directory,
 * and reports progress as foot text through a ProcessInterface. The environment, managers and
 * process output must be set first. doInit then reads three message texts and builds a
 * VersionUpdatePanel wired back to this manager. requestVersionUpdate only records a directory and
 * raises a flag, and processVersionUpdateEvents does the walk when polled, then resets the panel's
 * OK and Stop controls.
 */
package weldelor.client.analysis.logFile.versionUpdate;

import weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sequence.SequenceConstants;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

public class VersionUpdateMgr implements SequenceConstants
{
//*********************
//Logging
//*********************
	private Logger infoLog;
	private Logger errorLog;
    public void initLoggers()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

    /**
     * Supplies the file tools that list directories and files during the walk, so it must be set
     * before any run.
     */
    private Environment env;
    public void setEnv(Environment env)
    {
        this.env = env;
    }

    private Managers mgrs;
    public void setManagers(Managers mgrs)
    {
        this.mgrs = mgrs;
    }

    private URL codeBase;
    public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }

    //use config (hash) file
    private Hashtable configHT = null;
    /**
     * The language table for the three message texts, also handed to the panel. When it is null,
     * this class's texts all fall back to their English defaults.
     */
    private Hashtable configUIHT = null;
    public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }

    //use config check class
    private ModuleData moduleData = null;
    protected ConfigCheckInterface configCheckOutput;
    public void setModuleData(ModuleData moduleData)
    {
        this.moduleData = moduleData;
    }
    public ModuleData getModuleData()
    {
        return moduleData;
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
    {
        this.configCheckOutput = configCheckOutput;
    }
    //**************************
    //Gui
    //**************************
    private VersionUpdatePanel versionUpdatePanel;
    public void setVersionUpdatePanel(VersionUpdatePanel versionUpdatePanel)
    {
        this.versionUpdatePanel = versionUpdatePanel;
    }
    public VersionUpdatePanel getVersionUpdatePanel()
    {
        return versionUpdatePanel;
    }

    /**
     * Copies this manager's current settings into a new panel before the panel's own doInit runs,
     * so the setters on this class must be called before doInit.
     */
    private void createVersionUpdatePanel()
    {
        versionUpdatePanel = new VersionUpdatePanel();
        versionUpdatePanel.systemObjects_SetEnv(env);
        versionUpdatePanel.setConfigHT(configHT);
        versionUpdatePanel.setConfigUIHT(configUIHT);
        versionUpdatePanel.setCodeBase(codeBase);
        versionUpdatePanel.setVersionUpdateMgr(this);
        versionUpdatePanel.doInit();
    }
    /**
     * Receives all progress text. writeMessageToProcessOutput dereferences it, so it must be set
     * before a run; disposeObject clears it.
     */
    protected ProcessInterface processOutput;
    public void setProcessInterface(ProcessInterface processOutput) { this.processOutput = processOutput; }

	public VersionUpdateMgr()
	{
        initLoggers();
	}

    /**
     * Exceptions are logged and not rethrown, so afterwards getVersionUpdatePanel may return null,
     * or a panel whose doInit did not finish.
     */
    public void doInit()
    {
        try
        {
            parseUITextGenerate(configUIHT);
            parseUITextDone(configUIHT);
            parseUITextAllGenerationDone(configUIHT);

            createVersionUpdatePanel();
        }
        catch(Exception e)
        {
            errorLog.severe("Error: " + e.toString());
        }
    }

    //--------------------------------------
    //Dispose
    //--------------------------------------
    public void close()
    {
        dispose();
    }

    protected void finalize()
    {
        disposeObject();
    }

    public void dispose()
    {
        disposeObject();
    }

    /**
     * close, dispose and finalize all reach this method, so it can run more than once, and the
     * null check stops the panel being closed twice. env, mgrs and configHT are left as they are.
     */
    private void disposeObject()
    {
        if( versionUpdatePanel != null )
        {
            versionUpdatePanel.close();
            versionUpdatePanel = null;
        }
        codeBase = null;
        processOutput = null;

        configUIHT = null;
        errorLog = null;
        infoLog = null;
    }

    /**
     * Called once per .log file with that file's directory, so a directory holding two logs is
     * fixed and saved twice. processError spans the whole run, so after the first error every
     * later done line carries the error marker.
     */
    private void doGenerate(String inputDir, String outputDir)
    {
        try
        {
            writeMessageToProcessOutput( "\n\r----------------------------", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            writeMessageToProcessOutput( uiTextGenerate + " : " + inputDir, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            mgrs.getSessionLogFileTools().fixLogFileAndSave(inputDir);
            if( processError )
            {
                writeMessageToProcessOutput( uiTextDone + " (Error Occurred) !!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            }
            else
            {
                writeMessageToProcessOutput( uiTextDone + "!!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            }
        }
        catch(Exception e)
		{
            writeMessageToProcessOutput( "Error : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
			errorLog.warning("Error : " + e.toString());
		}
    }

    /**
     * Walks depth-first, handling subdirectories before this directory's own files, and each level
     * ends with its own done line: for a root holding A, A's line comes first. The two listing
     * steps have separate handlers, so a failure listing subdirectories still lets the files be
     * processed.
     */
    private void loopAllSessionsAndMakeGenerate(String dir)
    {
        try
        {
            String[] dirs = env.getTools().fileTool.getDirsInDir(dir, null);
            for(int i=0; i<dirs.length; i++)
            {
                // Checked for each entry, so clearing doVersionUpdateLoop skips all further work,
                // though each open level still writes its done line.
                if( doVersionUpdateLoop )
                {
                    loopAllSessionsAndMakeGenerate( env.getTools().fileTool.appendPathAndName( dir, dirs[i], File.separatorChar) );
                }
            }
        }
        catch (Exception e)
        {
            writeMessageToProcessOutput( "Error : Unable to read directories in '" + dir + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
            errorLog.warning("Error : Unable to read directories in '" + dir + "'");
        }

        try
        {
            String[] files = env.getTools().fileTool.getFilesWithPathInDir(dir, null);
            for(int i=0; i<files.length; i++)
            {
                if( doVersionUpdateLoop && files[i].endsWith(".log") )
                {
                    doGenerate(env.getTools().fileTool.removeFilefromPathString(files[i]), env.getTools().fileTool.removeFilefromPathString(files[i]));
                }
            }
        }
        catch (Exception e)
        {
            writeMessageToProcessOutput( "Error : Unable to read files in '" + dir + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
            errorLog.warning("Error : Unable to read files in '" + dir + "'");
        }

        if( processError )
        {
            writeMessageToProcessOutput( uiTextDone + " (Error Occurred) !!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
        }
        else
        {
            writeMessageToProcessOutput( uiTextDone + "!!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
        }
    }

    private boolean processError = false;
    /**
     * An error-type message sets processError, which stays set until the next
     * processVersionUpdateEvents resets it; other message types leave it unchanged.
     */
    public void writeMessageToProcessOutput(String text, Integer messageType)
    {
        if( messageType == ProcessInterface.MESSAGE_TYPE_ERROR )
        {
            processError = true;
        }
        processOutput.setFootText(text, messageType);
    }

    /**
     * Both flags are volatile, so a request or stop written by one thread is seen by the thread
     * that polls processVersionUpdateEvents.
     */
    private volatile boolean doVersionUpdate = false;
    public volatile boolean doVersionUpdateLoop = true;
    private volatile String inDir;
    /**
     * The directory is stored before the flag is raised, so under volatile ordering a poller that
     * sees the flag also sees the new directory.
     */
    public void requestVersionUpdate(String inDir)
    {
        this.inDir = inDir;
        doVersionUpdate = true;
    }
    /**
     * Does nothing unless a request is pending. The request flag is cleared before the walk, so a
     * request made during it stays pending for the next call. The stop switch is set back to true
     * so that a stop from an earlier run does not cancel this one. The panel must already exist,
     * since its controls are reset here.
     */
    public void processVersionUpdateEvents()
    {
        if( doVersionUpdate )
        {
            processError = false;
            doVersionUpdate = false;
            doVersionUpdateLoop = true;
            loopAllSessionsAndMakeGenerate( inDir );
            writeMessageToProcessOutput("\n\r", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            writeMessageToProcessOutput(uiTextAllGenerationDone, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

            versionUpdatePanel.setOkEnabeled(true);
            versionUpdatePanel.setStopEnabeled(false);
            if( processError )
            {
                writeMessageToProcessOutput( uiTextDone + " (Error Occurred) !!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            }
            else
            {
                writeMessageToProcessOutput( uiTextDone + "!!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
            }
        }
    }
    //------------------------------------------------
    //Done
    //------------------------------------------------
    private String uiTextDone = "";
    /**
     * Treats the text "null" in any case, such as "NULL", as missing, along with a null or empty
     * value.
     */
    private void parseUITextDone(Hashtable configUIHT)
    {
        try
        {
            uiTextDone = (String)configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-Done");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-Done' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-Done' in language config file.");
        }
        // This default matches the all-done text's default, so both lines read the same unless the
        // table sets one of them.
        if( ( uiTextDone == null ) || ( uiTextDone.length() == 0 ) || ( uiTextDone.equalsIgnoreCase("null") ) )
        {
            uiTextDone = "All Generation Done!!!";
        }
    }

    //------------------------------------------------
    //Generate
    //------------------------------------------------
    private String uiTextGenerate = "";
    private void parseUITextGenerate(Hashtable configUIHT)
    {
        try
        {
            uiTextGenerate = (String)configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-Generate");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-Generate' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-Generate' in language config file.");
        }
        if( ( uiTextGenerate == null ) || ( uiTextGenerate.length() == 0 ) || ( uiTextGenerate.equalsIgnoreCase("null") ) )
        {
            uiTextGenerate = "Generate";
        }
    }

    //------------------------------------------------
    //All Done
    //------------------------------------------------
    private String uiTextAllGenerationDone = "";
    private void parseUITextAllGenerationDone(Hashtable configUIHT)
    {
        try
        {
            uiTextAllGenerationDone = (String)configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-AllGenerationDone");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-AllGenerationDone' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr-AllGenerationDone' in language config file.");
        }
        if( ( uiTextAllGenerationDone == null ) || ( uiTextAllGenerationDone.length() == 0 ) || ( uiTextAllGenerationDone.equalsIgnoreCase("null") ) )
        {
            uiTextAllGenerationDone = "All Generation Done!!!";
        }
    }

}
