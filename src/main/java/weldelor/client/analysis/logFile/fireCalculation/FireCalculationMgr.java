/*
 * Coordinates a fire calculation over a directory of log files. doInit builds a
 * FireCalculationPanel and a FireCalculation from the environment, managers and configuration
 * tables given through the setters, so those setters must run first. The panel's OK button calls
 * requestLogFileGeneration, which reloads the calculation configuration document, hands it to the
 * FireCalculation and raises a volatile flag. processCalculationEvents, called separately, sees
 * the flag, runs the calculation and reports through the ProcessInterface. Every message goes
 * through writeMessageToProcessOutput, which also records whether an error was written.
 */
package weldelor.client.analysis.logFile.fireCalculation;

import weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sequence.SequenceConstants;
import weldelor.tools.module.ModuleData;

import java.net.URL;
import java.util.Hashtable;

import org.w3c.dom.Document;

public class FireCalculationMgr implements SequenceConstants {
	private Environment env;
	private Managers mgrs;
	public void initLoggers() {
	}

	public void setEnv(Environment env) {
		this.env = env;
	}

	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}

	private URL codeBase;
	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}

	// Update HashTables
	private Hashtable configHT;
	public void setConfigHT(Hashtable configHT) {
		this.configHT = configHT;
	}
	private Hashtable configUIHT;
	
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	// Update variables
	private ModuleData moduleData = null;

	public void setModuleData(ModuleData moduleData) {
		this.moduleData = moduleData;
	}

	public ModuleData getModuleData() {
		return moduleData;
	}

	private Hashtable configLanguageHT;

	public void setConfigLanguageHT(Hashtable configLanguageHT) {
		this.configLanguageHT = configLanguageHT;
	}
	private FireCalculationPanel fireCalculationPanel;
	
	public void setFireCalculationPanel(FireCalculationPanel fireCalculationPanel) {
		this.fireCalculationPanel = fireCalculationPanel;
	}
	public FireCalculationPanel getFireCalculationPanel() {
		return fireCalculationPanel;
	}
	/**
	 * The panel is wired before its doInit because that doInit builds the layout from configHT,
	 * configUIHT and the environment's UI settings, and registers itself back here through
	 * setFireCalculationPanel.
	 */
	private void createFireCalculationPanel() {
		fireCalculationPanel = new FireCalculationPanel();
		fireCalculationPanel.systemObjects_SetEnv(env);
		fireCalculationPanel.setConfigHT(configHT);
		fireCalculationPanel.setConfigUIHT(configUIHT);
		fireCalculationPanel.setCodeBase(codeBase);
		fireCalculationPanel.setFireCalculationMgr(this);
		
		fireCalculationPanel.doInit();
	}
	private FireCalculation fireCalculation;

	private void setFireCalculation(FireCalculation fireCalculation) {
		this.fireCalculation = fireCalculation;
	}
	public FireCalculation getFireCalculation() {
		return fireCalculation;
	}
	/**
	 * Passes configCalculationXMLDoc as it stands at doInit time, which is null unless
	 * setConfigCalculationXMLDoc ran earlier; requestLogFileGeneration passes the freshly loaded
	 * document again before each run.
	 */
	private void createFireCalculation() {
		fireCalculation = new FireCalculation();
		fireCalculation.setConfigUIHT(configUIHT);
		fireCalculation.setCodeBase(codeBase);
		fireCalculation.setEnv(env);
		fireCalculation.setManagers(mgrs);
		fireCalculation.setFireCalculationMgr(this);
		fireCalculation.setModuleData(moduleData);
		fireCalculation.setConfigLanguageHT(configLanguageHT);
		fireCalculation.setConfigCalculationXMLDoc(configCalculationXMLDoc);
		
		fireCalculation.doInit();
	}
	protected ProcessInterface processOutput;
	
	public void setProcessInterface(ProcessInterface processOutput) {
		this.processOutput = processOutput;
	}
	/**
	 * env must already be set, since a failed lookup of the done text logs through it.
	 */
	public void doInit() {
		parseUITextAllGenerationDone(configUIHT);
		createFireCalculationPanel();
		createFireCalculation();
	}
	public void close() {
		dispose();	
	}
	protected void finalize() {
		disposeObject();	
	}
	public void dispose() {
		disposeObject();	
	}
	/**
	 * The null checks make repeated calls harmless, so close, dispose and finalize can all reach
	 * this; env, mgrs, configHT and moduleData are not cleared.
	 */
	private void disposeObject() {
		if (fireCalculation != null) {
			fireCalculation.close();
			fireCalculation = null;
		}
		if (fireCalculationPanel != null) {
			fireCalculationPanel.close();
			fireCalculationPanel = null;
		}
		
		codeBase = null;
		processOutput = null;
		configUIHT = null;
	}
	/**
	 * Volatile, so writes from the panel's button handlers are seen by whichever thread calls
	 * processCalculationEvents.
	 */
	private volatile boolean doLogFileGeneration = false; 
	public volatile boolean doLogFileGenerationLoop = true;
	private volatile String inDir;
	private volatile boolean configLoadError = false;
	
	/**
	 * The flag is raised last, so a caller that sees doLogFileGeneration true also sees the new
	 * inDir and document. A failed load still raises it: the run goes ahead with the document
	 * FireCalculation already had, and the closing text reports the error.
	 */
	public void requestLogFileGeneration(String inDir) {
		this.inDir = inDir;
		configLoadError = false;
		createCalculationConfiguration();
		
		fireCalculation.setConfigCalculationXMLDoc(configCalculationXMLDoc);
		
		doLogFileGeneration = true;
	}
	/**
	 * Runs at most once per request. The flag is cleared before the long-running calculation, so a
	 * request made during the run triggers one more run afterwards. processError is reset here to the
	 * outcome of the configuration load and set again by any error message written during the run,
	 * which chooses the closing text.
	 */
	public void processCalculationEvents()  {
		if (doLogFileGeneration) {// this is only done when the flag is set
			processError=configLoadError;
			doLogFileGeneration = false;//disable
			// Re-arms the loop flag, so a Stop pressed during the previous run does not end this
			// one.
			doLogFileGenerationLoop = true;
			writeMessageToProcessOutput("\n\r", ProcessInterface.MESSAGE_TYPE_NORMAL);
			fireCalculation.loopAllSessionsAndCalculateStart(inDir);
			 writeMessageToProcessOutput("\n\r", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			
			writeMessageToProcessOutput(uiTextAllGenerationDone, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			fireCalculationPanel.setOkEnabeled(true);
			fireCalculationPanel.setStopEnabeled(false);
			if (processError) {
				writeMessageToProcessOutput(uiTextAllGenerationDone+" (Error Occurred) !!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			}
			else {
				writeMessageToProcessOutput(uiTextAllGenerationDone+"!!!", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			}
		}
	}
	private boolean processError = false;
	/**
	 * Any error-type message marks the current run as failed. processOutput must be set through
	 * setProcessInterface first, and dispose clears it, so a call after dispose throws a
	 * NullPointerException.
	 */
	public void writeMessageToProcessOutput(String text, Integer messageType) {
		if (messageType == ProcessInterface.MESSAGE_TYPE_ERROR) {
			processError=true;
		}
		processOutput.setFootText(text, messageType);
	}
	private String uiTextAllGenerationDone = "";
	private Document configCalculationXMLDoc;
	/**
	 * A missing key gives null, which falls back to the built-in English text, as do an empty
	 * value and the literal 'null'. If the cast throws, the message is logged and the field keeps
	 * its earlier value before the same check.
	 */
	private void parseUITextAllGenerationDone(Hashtable configUIHT){
		try {
			uiTextAllGenerationDone = (String)configUIHT.get("weldelor.client.analysis.logFile.fireCalculation.FireCalculationMgr-AllGenerationDone");
		}
		catch (java.lang.NumberFormatException ex) {
			env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.fireCalculation.FireCalculationMgr-AllGenerationDone' in language config file.");
		}
		catch (Exception ex) {
			env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.logFile.fireCalculation.FireCalculationMgr-AllGenerationDone' in language config file.");
		}
		if (uiTextAllGenerationDone == null || uiTextAllGenerationDone.length() == 0 || uiTextAllGenerationDone.equalsIgnoreCase("null")) {
			uiTextAllGenerationDone = "All Generation Done!!!";
		}
	}
	/**
	 * Any exception here, for example from a null configHT or null web server data, is dropped. No
	 * message is written, configLoadError stays false and the previous document is kept.
	 */
	public void createCalculationConfiguration() {
		String pathAndFileNameSt = "";
		try {
			pathAndFileNameSt = (String)configHT.get("Analysis_CalculationConfigPathAndFileName");
			this.createConfigCalculationXMLDoc(pathAndFileNameSt, env.getWebServerData().getCodeBase());
		}
		catch (Exception ex) {
		}
	}
	public void setConfigCalculationXMLDoc(Document configCalculationXMLDoc) {
		this.configCalculationXMLDoc = configCalculationXMLDoc;
	}
	public Document getConfigCalculationXMLDoc() {
		return configCalculationXMLDoc;
	}
	/**
	 * Tries the configured name as a URL first. If that throws, it retries with the web server
	 * URL's text followed directly by the name, with no separator added, so one of the two must
	 * carry the slash between them. Neither failure replaces configCalculationXMLDoc.
	 */
	public void createConfigCalculationXMLDoc(String configXMLFileURL, URL webServerURL) {
		try {
			this.writeMessageToProcessOutput("Load Calculation configuration from "+configXMLFileURL, ProcessInterface.MESSAGE_TYPE_NO_CHANGE); 
			configCalculationXMLDoc = env.getTools().xmlTool.getDocumentFromUrl(configXMLFileURL, false);
		} catch (Exception ex) {
			// Retry relative to the web server URL
			try {
				this.writeMessageToProcessOutput("Load Calculation configuration from "+webServerURL+configXMLFileURL, ProcessInterface.MESSAGE_TYPE_NO_CHANGE); 
				configCalculationXMLDoc =env.getTools().xmlTool.getDocumentFromUrl(webServerURL+configXMLFileURL, false);
			}
			catch (Exception ex2) {
				String st = 
				"\r\nError : \r\n" +
				"Error : Unable to load Calculation configuration !!!\r\n" +
				"Error : CalculationsConfigPathAndFileName ='"+configXMLFileURL+"'\r\n" +
				"Error : webServerURL ='"+webServerURL+"'\r\n" +
				"Error : CalculationsConfigPathAndFileName and web Server URL" +
				        " (HttpServer IPNr, Port, Path)\r\n" +
				        "Error : are defined in the C3FireClienConfig.xml file.\r\n" +
				"Error : ";
				// Kept apart from processError because processCalculationEvents resets
				// processError from this flag when the run starts.
				configLoadError = true;
				this.writeMessageToProcessOutput(st, ProcessInterface.MESSAGE_TYPE_ERROR); 
			}
		}
	}
}
