/*
 * Walks a directory tree and, for each .log file found, runs a GenerateBase pass on that file's
 * directory, writing progress and errors to a ProcessInterface footer. The setters must all be
 * called before doInit. doInit reads three UI strings and then builds the panel and the
 * GenerateBase from the stored objects. requestLogFileGeneration only records a directory and
 * raises a flag; the walk itself runs when processLogFileGenerationEvents is next called. Clearing
 * doLogFileGenerationLoop cuts the walk short, and at the end the panel's OK is re-enabled and
 * Stop disabled.
 */
package weldelor.client.analysis.logFile.logFileGeneration;

import weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sequence.SequenceConstants;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

//this is a manager for the log file generation
public class LogFileGenerationMgr implements SequenceConstants {

	/**
	 * Never assigned here; error reporting goes through env.getErrorLog() instead, and this field
	 * is only cleared in disposeObject.
	 */
	private Logger errorLog; //need to init
	//==========================================
	// Init
	//==========================================
	public void initLoggers()
	{
	}

	/**
	 * Used by the directory walk to list subdirectories and files and to join paths.
	 */
	private FileTools fileTool = new FileTools();

	//==========================================
	//System objects
	//==========================================
	private Environment env;
	private Managers mgrs;
	private URL codeBase;
	private Hashtable configHT;
	private Hashtable configUIHT;

	/**
	 * These system objects are copied into the panel and the GenerateBase during doInit, so they
	 * must be set first; env is also needed for every error-log call.
	 */
	public void setEnv(Environment env)
	{
		this.env = env;
	}
	public void setManagers(Managers mgrs)
	{
		this.mgrs = mgrs;
	}
	public void setCodeBase(URL codeBase)
	{
		this.codeBase = codeBase;
	}
	public void setConfigHT(Hashtable configHT)
	{
		this.configHT = configHT;
	}
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}

	//==========================================
	//Components
	//==========================================
	private ModuleData moduleData=null;
	/**
	 * Only handed on to GenerateBase, so it must be set before doInit.
	 */
	private Hashtable configLanguageHT;
	private LogFileGenerationPanel logFileGenerationPanel;
	private GenerateBase generateBase;
	/**
	 * Must be set before any run, since writeMessageToProcessOutput dereferences it without a null
	 * check.
	 */
	protected ProcessInterface processOutput;

	public void setModuleData(ModuleData moduleData)
	{
		this.moduleData = moduleData;
	}
	public ModuleData getModuleData()
	{
		return this.moduleData;
	}
	public void setConfigLanguageHT(Hashtable configLanguageHT)
	{
		this.configLanguageHT = configLanguageHT;
	}
	public void setLogFileGenerationPanel(LogFileGenerationPanel logFileGenerationPanel)
	{
		this.logFileGenerationPanel = logFileGenerationPanel;
	}
	public LogFileGenerationPanel getLogFileGenerationPanel()
	{
		return this.logFileGenerationPanel;
	}
	/**
	 * Hands over this manager so the panel can call back into it; doInit runs last so the panel
	 * sees every setting.
	 */
	private void createLogFileGenerationPanel()
	{
		logFileGenerationPanel= new LogFileGenerationPanel();
		logFileGenerationPanel.systemObjects_SetEnv(env);
		logFileGenerationPanel.setConfigHT(configHT);
		logFileGenerationPanel.setConfigUIHT(configUIHT);
		logFileGenerationPanel.setCodeBase(codeBase);
		logFileGenerationPanel.setLogFileGenerationMgr(this);
		logFileGenerationPanel.doInit();
	}
	private void setGenerateBase(GenerateBase generateBase)
	{
		this.generateBase = generateBase;
	}
	public GenerateBase getGenerateBase()
	{
		return this.generateBase;
	}
	/**
	 * moduleData and configLanguageHT are read here, so their setters must run before doInit.
	 */
	private void createGenerateBase()
	{
		generateBase = new GenerateBase();
		generateBase.setEnv(env);
		generateBase.setManagers(mgrs);
		generateBase.setConfigUIHT(configUIHT);
		generateBase.setCodeBase(codeBase);
		generateBase.setLogFileGenerationMgr(this);
		generateBase.setModuleData(moduleData);
		generateBase.setConfigLanguageHT(configLanguageHT);
		generateBase.doInit();
	}
	public void setProcessInterface(ProcessInterface processOutput)
	{
		this.processOutput = processOutput;
	}

	//==========================================
	// INIT / Close
	//==========================================
	public void doInit()
	{
		//1) This gets the UI texts from the UI config
		parseUITextGenerate(configUIHT);
		// The texts are parsed before the components are built, so fallbacks are in place before
		// any message can be written.
		parseUITextDone(configUIHT);
		parseUITextAllGenerationDone(configUIHT);

		createLogFileGenerationPanel();
		createGenerateBase();
	}

	public void close()     // called to get rid of the object
	{
		dispose();
	}
	/**
	 * Runs the same cleanup as dispose; the null checks in disposeObject make a second pass skip
	 * the close calls.
	 */
	@Override
	protected void finalize()
	{
		disposeObject();
	}

	public void dispose()
	{
		disposeObject();
	}

	/**
	 * Closes GenerateBase before the panel and nulls each one. env, mgrs and configHT are kept.
	 */
	private void disposeObject()
	{
		if (generateBase != null)
		{
			generateBase.close();
			generateBase = null;
		}
		if (logFileGenerationPanel != null)
		{
			logFileGenerationPanel.close();
			logFileGenerationPanel = null;
		}
		codeBase = null;
		processOutput = null;
		configUIHT = null;
		errorLog = null;
	}

	/**
	 * Any exception from generate is caught and sent as an error message, which sets processError,
	 * so the walk goes on with the next file.
	 */
	private void doGenerate(String inputDir, String outputDir)
	{
		try
		{
			writeMessageToProcessOutput("\n\r----------------------------", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			writeMessageToProcessOutput(uiTextGenerate + " : " + inputDir, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			//Start the computations
			generateBase.generate(inputDir, outputDir);

			writeMessageToProcessOutput(uiTextDone + "!!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
		}
		catch(Exception e)
		{
			writeMessageToProcessOutput("Error : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
			env.getErrorLog().warning("Error : " + e.toString());
			e.printStackTrace();
		}

	}
	// Recurses into all sub directories, then generates for each .log file in this directory
	private void loopAllSessionsAndMakeGenerate(String dir)
	{
		String[] dirs;
		String[] files;
		try
		{
			// Depth-first: subdirectories are handled before this directory's files, and the loop
			// flag is checked before each one, so a stop takes effect at the next step while a
			// generate already running still finishes.
			dirs = fileTool.getDirsInDir(dir, null);
			for (int i = 0; i < dirs.length; i++)
			{
				if (doLogFileGenerationLoop)
				{
					loopAllSessionsAndMakeGenerate(fileTool.appendPathAndName(dir, dirs[i], File.separatorChar));
				}
			}
		}
		catch(Exception e)
		{
			// A failure listing subdirectories is reported but does not stop the files of this
			// directory from being processed.
			writeMessageToProcessOutput("Error : Unable to read directories in '" + dir + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
			env.getErrorLog().warning("Error : Unable to read directories in '" + dir + "'");
			e.printStackTrace();
		}

		try
		{
			files = fileTool.getFilesWithPathInDir(dir, null);
			for (int i = 0; i < files.length; i++)
			{
				if (doLogFileGenerationLoop)
				{
					// The match is case-sensitive, and generate is called once per matching file,
					// with that file's path minus its file part (via FileTools) as both input and
					// output directory.
					if (files[i].endsWith(".log"))
						doGenerate(fileTool.removeFilefromPathString(files[i]), fileTool.removeFilefromPathString(files[i]));
				}
			}
		}
		catch(Exception e)
		{
			writeMessageToProcessOutput("Error : Unable to read files in '" + dir + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR);
			env.getErrorLog().warning("Error : Unable to read files in '" + dir + "'");
			e.printStackTrace();
		}
	}



	/**
	 * Set by any error message, reset at the start of each run and read once the walk ends to
	 * choose the closing text.
	 */
	private boolean processError=false;
	public void writeMessageToProcessOutput(String text, Integer messageType)
	{
		if (messageType == ProcessInterface.MESSAGE_TYPE_ERROR)
		processError=true;
		this.processOutput.setFootText(text, messageType);
	}

    //=========================================================================
    //Control of log file generation
    //=========================================================================
	//Note : doLogFileGeneration is set externally by requestLogFileGeneration
	//Note : doLogFileGenerationLoop is used locally to control the loops
	// doLogFileGeneration is a one-shot, doLogFileGenerationLoop is checked in the loops
	private volatile boolean doLogFileGeneration=false;
	/**
	 * Public and volatile so another thread can clear it to stop a walk in progress; each run sets
	 * it back to true.
	 */
	public volatile boolean doLogFileGenerationLoop=true;
	private volatile String inDir;
	/**
	 * Does no work itself; the walk starts when processLogFileGenerationEvents is next called.
	 */
	public void requestLogFileGeneration(String inDir)
	{
		this.inDir = inDir;
		doLogFileGeneration = true;
	}
	/**
	 * Meant to be polled. The request flag is cleared before the walk, so a request arriving
	 * during a run starts another run on the next poll, using whatever inDir was stored last.
	 */
	public void processLogFileGenerationEvents()
	{
		if (doLogFileGeneration)
		{
			processError=false;
			doLogFileGeneration=false;
			doLogFileGenerationLoop=true;
			loopAllSessionsAndMakeGenerate(inDir);
			writeMessageToProcessOutput("\n\r", ProcessInterface.MESSAGE_TYPE_NO_CHANGE); //blank line
			// For example, if one file failed, the footer ends with the AllGenerationDone text
			// followed by " (Error Occurred) !!!".
			if (processError)
				writeMessageToProcessOutput(uiTextAllGenerationDone + " (Error Occurred) !!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			else
				writeMessageToProcessOutput(uiTextAllGenerationDone, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			logFileGenerationPanel.setOkEnabeled(true);
			logFileGenerationPanel.setStopEnabeled(false);//stop no longer operable
		}
	}

	private String uiTextDone = "";
	/**
	 * A missing key gives null from get, and a value that is not a String throws in the cast and
	 * is logged, leaving the field as "". Either way the check below puts in the fallback text.
	 */
	private void parseUITextDone(Hashtable configUIHT)
	{
		try
		{
			uiTextDone = (String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-Done");
			}
		catch(NumberFormatException e)
		{
			env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-Done' in language config file.");
		}
		catch(Exception e)
		{
			env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-Done' in language config file.");
		}
		// An empty value or the literal text "null" in any letter case also counts as absent.
		if (uiTextDone == null || uiTextDone.length() == 0 || uiTextDone.equalsIgnoreCase("null"))
		{
			uiTextDone="All Generation Done!!!";
		}
	}

	private String uiTextGenerate = "";
	/**
	 * Used as the prefix of the per-file line, giving for example "Generate : " followed by the
	 * input directory.
	 */
	private void parseUITextGenerate(Hashtable configUIHT)
	{
		try
		{
			uiTextGenerate = (String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-Generate");
			}
		catch(NumberFormatException e)
		{
			env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-Generate' in language config file.");
		}
		catch(Exception e)
		{
			env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-Generate' in language config file.");
		}
		if (uiTextGenerate == null || uiTextGenerate.length() == 0 || uiTextGenerate.equalsIgnoreCase("null"))
		{
			uiTextGenerate="Generate";
		}
	}

	private String uiTextAllGenerationDone = "";
	/**
	 * Its text closes each run, with an error suffix when processError is set.
	 */
	private void parseUITextAllGenerationDone(Hashtable configUIHT)
	{
		try
		{
			uiTextAllGenerationDone = (String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-AllGenerationDone");
			}
		catch(NumberFormatException e)
		{
			env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-AllGenerationDone' in language config file.");
		}
		catch(Exception e)
		{
			env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr-AllGenerationDone' in language config file.");
		}
		if (uiTextAllGenerationDone == null || uiTextAllGenerationDone.length() == 0 || uiTextAllGenerationDone.equalsIgnoreCase("null"))
		{
			uiTextAllGenerationDone="All Generation Done!!!";
		}
	}
}
