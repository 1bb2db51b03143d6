/*
 * Turns one recorded session log into a set of text files, one per kind of logged event, under the
 * output root's Measurements/LogFiles directory, and can also repair a session log file in place.
 * After the setters and doInit have supplied the environment, managers, module data and message
 * sink, generate reads the log, rebuilds a SessionData from the configuration stored in it, parses
 * the log into SessionLogEvent objects and sorts them by eventType into string fields.
 * saveLogFiles then turns the spaces in most of those strings into commas and writes each one to
 * its own file, so these fields are the state shared between the steps, and generate resets them
 * at the start of every run. fixLogFile is a separate path: it closes a cut-off log and, for logs
 * of version 3.0, rewrites their SessionInfo element and mail senders before saving over the same
 * file.
 */
package weldelor.client.analysis.logFile.logFileGeneration;

import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sequence.SequenceConstants;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.module.ModuleData;
import weldelor.tools.xml.XMLTool;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An instance can be reused for several generate calls; each call resets the accumulator strings
 * but keeps sessionData, logInfoDoc and sessionConfigDoc until the next call replaces them.
 */
public class GenerateBase implements SequenceConstants {

	private Environment env;
	private Managers mgrs;
	private URL codeBase;
	private Hashtable configUIHT;

	/**
	 * Called first by doInit and has no body here, so all reporting goes through env's error and
	 * trace logs and through logFileGenerationMgr.
	 */
	public void initLoggers() {
	}

	public void setEnv(Environment env) {
		this.env = env;
	}

	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}

	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}

	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	/**
	 * Builds inputDirectory + "/" + name + ".log", with name taken from the path by fileTool. The
	 * result is only stored in inputFile; createEventVector builds the path it actually reads on
	 * its own, using getLastDirInPath and the platform separator.
	 */
	public void transformInputDirectory(String inputDirectory) {
		String filename = env.getTools().fileTool.getFilefromPathString(inputDirectory);
		inputFile = inputDirectory + "/" + filename + ".log";
	}

	/**
	 * Null until doInit runs. createSessionData calls it, so a generate call made before doInit
	 * throws inside createEventVector, whose catch reports the error and returns no events.
	 */
	SessionConfigParser sessionConfigParser = null;

	/**
	 * The parser receives env and mgrs before its own doInit, so setEnv and setManagers must be
	 * called before GenerateBase.doInit.
	 */
	private void createSessionConfigParser() {
		sessionConfigParser = new SessionConfigParser();
		sessionConfigParser.systemObjects_SetEnv(env);
		sessionConfigParser.systemObjects_SetManagers(mgrs);
		sessionConfigParser.doInit();
	}

	private String outputDirectory;

	public void setOutputDirectory(String outputDirectory) {
		this.outputDirectory = outputDirectory;
	}

	/**
	 * Used only through its setter and getter. generate works on a local vector of its own and
	 * leaves this field unchanged.
	 */
	private Vector eventVector;

	public void setEventVector(Vector eventVector) {

		this.eventVector = eventVector;
	}

	public Vector getEventVector() {

		return eventVector;
	}

	/**
	 * Receives the progress and error messages of generate and all its steps, including the catch
	 * blocks, so it must be set before generate runs.
	 */
	private LogFileGenerationMgr logFileGenerationMgr;

	public void setLogFileGenerationMgr(LogFileGenerationMgr logFileGenerationMgr) {

		this.logFileGenerationMgr = logFileGenerationMgr;
	}

	/**
	 * createSessionData calls reInit on it twice, so it must be set before generate; if it is
	 * null, the exception ends createEventVector through its catch.
	 */
	private ModuleData moduleData = null;
	private SessionData sessionData;
	private Hashtable configLanguageHT;
	/**
	 * doInit replaces whatever setConfigCheckInterface stored here with the ConfigCheckOutput it
	 * builds. A different checker therefore has to be set after doInit, and it is then passed to
	 * every SessionData that generate builds.
	 */
	protected ConfigCheckInterface configCheckOutput;
	private ConfigCheckOutput configCheckOutputOutput;
	private JTextArea configCheckListScrollPanelViewport;

	public void setModuleData(ModuleData moduleData) {
		this.moduleData = moduleData;
	}

	public ModuleData getModuleData() {
		return moduleData;
	}

	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	public SessionData getSessionData() {
		return sessionData;
	}

	public void setConfigLanguageHT(Hashtable configLanguageHT) {
		this.configLanguageHT = configLanguageHT;
	}

	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
		this.configCheckOutput = configCheckOutput;
	}

	/**
	 * Reads env, codeBase and configLanguageHT once, so these must be set before doInit.
	 * configLanguageHT, not configUIHT, is what the checker gets through its setConfigUIHT. The
	 * fresh JTextArea is kept only in a field and is never added to a visible window by this
	 * class.
	 */
	private void createConfigCheckOutput() {
		configCheckOutputOutput = new ConfigCheckOutput();
		configCheckOutputOutput.setEnv(env);
		configCheckOutputOutput.setCodeBase(codeBase);
		configCheckOutputOutput.setConfigUIHT(configLanguageHT);
		configCheckListScrollPanelViewport = new JTextArea();
		configCheckOutputOutput.setConfigCheckListScrollPanelViewport(configCheckListScrollPanelViewport);
		configCheckOutputOutput.doInit();
		configCheckOutput = configCheckOutputOutput;
	}

	/**
	 * Must run once, after the setters and before generate. Calling it again builds a new parser
	 * and a new checker, and the new checker replaces the interface held in configCheckOutput.
	 */
	public void doInit() {
		initLoggers();
		createSessionConfigParser();
		createConfigCheckOutput();
	}

	/**
	 * Leads through dispose to the empty disposeObject, the same path finalize takes, so closing
	 * releases nothing and the object stays usable.
	 */
	public void close() {
		dispose();
	}

	/**
	 * The string fields below are filled during generate and read by saveLogFiles. Each one
	 * collects the rows for one output file, except sessionInfoSt, which holds the SessionInfo XML
	 * text, and sessionID and outputDirRoot.
	 */
	private String inputFile;
	private String sessionInfoSt;
	private String sessionInfoSQLSt;
	private String scenarioEventSt;
	private String fireEventSt;
	private String unitStateSt;
	private String unitSendUnitStateToRoleSt;
	private String unitSendObservedObjectToRoleSt;
	private String unitSendObservedFireToRoleSt;
	private String unitSendObservedUnitToRoleSt;
	private String roleInsertFireOnRolesMapSt;
	private String roleInsertObjectOnRolesMapSt;
	private String roleInsertUnitPosOnRolesMapSt;
	private String roleInsertUnitIntentionOnRolesMapSt;
	private String roleInsertMarkOnRolesMapSt;
	private String mapdbInsertFireOnRolesMapSt;
	private String mapdbInsertObjectOnRolesMapSt;
	private String mapdbInsertUnitPosOnRolesMapSt;
	private String mapdbInsertUnitIntentionOnRolesMapSt;
	private String mapdbInsertMarkOnRolesMapSt;
	private String roleSelectMapQuickLayerSt;
	private String roleSendMailSt;
	private String roleSendMailSQLSt;
	private String roleSendMailFixRoleSQLSt;
	private String roleReadMailSt;
	private String roleCopyTextFromMailReadToDiaryEditSt;
	private String roleCopyTextFromMailReadToMailEditSt;
	private String roleInsertDiaryTextSt;
	private String roleReadDiaryTextSt;
	private String roleCopyTextFromDiaryViewToDiaryEditSt;
	private String roleCopyTextFromDiaryEditToMailEditSt;
	private String personInFireStateSt;
	private String rolePressedPersonTransportCommandButtonSt;
	private String personMoveFromToUnitOrPosSt;
	private String uavStateSt = "";
	private String rolePressedUavControlButtonSt = "";
	private String rolePressedUavFlightModeButtonSt = "";
	private String rolePressedUavWorkModeButtonSt = "";
	private String UavControllersSt = "";
	private String roleStartCreatingFireBreakSt = "";
	private String managerOrPlayerChangeRoleControlUnitEventSt = "";
	private String managerOrPlayerChangeUnitSendInfoToRoleEventSt = "";
	private String managerOrPlayerChangeRoleCanSendMailToRoleEventSt = "";
	private String managerOrPlayerChangeMailGroupMembersEventSt = "";
	private String sessionID;
	private String outputDirRoot = "";
	private Document logInfoDoc;
	private Document sessionConfigDoc;

	/**
	 * Sets every accumulator to an empty string, so a second generate on the same object does not
	 * append to the rows of the first run. It also empties sessionID and outputDirRoot, which is
	 * why generate assigns outputDirRoot only after this call.
	 */
	private void clearAllLogfileStrings() {
		sessionInfoSt = new String();
		sessionInfoSQLSt = new String();
		scenarioEventSt = new String();
		fireEventSt = new String();
		unitStateSt = new String();
		unitSendUnitStateToRoleSt = new String();
		unitSendObservedObjectToRoleSt = new String();
		unitSendObservedFireToRoleSt = new String();
		unitSendObservedUnitToRoleSt = new String();
		roleInsertFireOnRolesMapSt = new String();
		roleInsertObjectOnRolesMapSt = new String();
		roleInsertUnitPosOnRolesMapSt = new String();
		roleInsertUnitIntentionOnRolesMapSt = new String();
		roleInsertMarkOnRolesMapSt = new String();
		mapdbInsertFireOnRolesMapSt = new String();
		mapdbInsertObjectOnRolesMapSt = new String();
		mapdbInsertUnitPosOnRolesMapSt = new String();
		mapdbInsertUnitIntentionOnRolesMapSt = new String();
		mapdbInsertMarkOnRolesMapSt = new String();
		roleSelectMapQuickLayerSt = new String();
		roleSendMailSt = new String();
		roleSendMailSQLSt = new String();
		roleSendMailFixRoleSQLSt = new String();
		roleReadMailSt = new String();
		roleCopyTextFromMailReadToDiaryEditSt = new String();
		roleCopyTextFromMailReadToMailEditSt = new String();
		roleInsertDiaryTextSt = new String();
		roleReadDiaryTextSt = new String();
		roleCopyTextFromDiaryViewToDiaryEditSt = new String();
		roleCopyTextFromDiaryEditToMailEditSt = new String();
		personInFireStateSt = new String();
		rolePressedPersonTransportCommandButtonSt = new String();
		personMoveFromToUnitOrPosSt = new String();
		sessionID = new String();
		outputDirRoot = new String();
		uavStateSt = new String();
		rolePressedUavControlButtonSt = new String();
		rolePressedUavFlightModeButtonSt = new String();
		rolePressedUavWorkModeButtonSt = new String();
		UavControllersSt = new String();
		roleStartCreatingFireBreakSt = new String();
		managerOrPlayerChangeRoleControlUnitEventSt = new String();
		managerOrPlayerChangeUnitSendInfoToRoleEventSt = new String();
		managerOrPlayerChangeRoleCanSendMailToRoleEventSt = new String();
		managerOrPlayerChangeMailGroupMembersEventSt = new String();
	}

	/**
	 * The steps hand data on through fields. createEventVector fills sessionInfoSt,
	 * sessionInfoSQLSt and sessionData, createLogFiles reads sessionData for unit intention and
	 * mail events, and saveLogFiles writes under outputDirRoot. createEventVector, createLogFiles
	 * and the writes in saveLogFiles each catch their own exceptions, so a failure in one step
	 * does not stop the later steps.
	 */
	public void generate(String inputDir, String outputDir) {

		clearAllLogfileStrings();
		outputDirRoot = outputDir;
		transformInputDirectory(inputDir);
		// This local hides the eventVector field. If createEventVector returns null,
		// createLogFiles throws at its first size() call; its own catch reports that, and
		// saveLogFiles still writes the files, empty except for whatever sessionInfoSt and
		// sessionInfoSQLSt already hold.
		Vector eventVector = createEventVector(inputDir);
		createLogFiles(eventVector);
		saveLogFiles();
	}

	/**
	 * Reads <logDirectory>/<last directory name>.log. createSessionData runs first, so an
	 * exception there skips everything after it: sessionInfoSt stays empty, no SQL text is built
	 * and null is returned.
	 */
	private Vector createEventVector(String logDirectory) {
		Vector eventVector = null;
		try {
			String lastDirectoryName = env.getTools().fileTool.getLastDirInPath(logDirectory);
			String logFile = env.getTools().fileTool
					.appendPathAndName(logDirectory, lastDirectoryName + ".log", File.separatorChar);
			// new String(byte[]) decodes the file with the platform's default charset.
			String logSt = new String(env.getTools().fileTool.loadByteFile(logFile));
			createSessionData(logSt, logFile);
			// Same SessionInfo element text that createSessionData parsed into logInfoDoc.
			// createLogFiles later appends the GameTimeStart attribute to it.
			sessionInfoSt = mgrs.getSessionLogFileTools().getElementSessionInfo(logSt);
			createSessionInfoSQLSt(sessionInfoSt);
			SessionLogEventParser sessionLogEventParser = new SessionLogEventParser();
			// The parser is given an empty group name, group number 0 and the number taken from
			// the directory name. getSessionID yields -1 when that name has no trailing number,
			// and the parser receives -1 unchanged.
			sessionLogEventParser.setSessionGroupIDName("");
			sessionLogEventParser.setSessionGroupIDNr(0);
			sessionLogEventParser.sessionID = getSessionID(logDirectory);
			sessionLogEventParser.setInfoLogTextRubric("Session Log : ");
			eventVector = sessionLogEventParser.parseString(logSt, logSt);
		} catch (Exception e) {
			env.getErrorLog().warning("createEventVector Error : " + e.toString());
			logFileGenerationMgr.writeMessageToProcessOutput("Error while Creating event vector : " + e.toString(),
					ProcessInterface.MESSAGE_TYPE_ERROR);
			e.printStackTrace();
		}
		return eventVector;
	}

	/**
	 * Rebuilds the session from the configuration stored inside the log, so later steps can look
	 * up units and roles by their ID numbers. Exceptions from the parsing steps propagate to
	 * createEventVector; only the role and object setup further down has its own catch.
	 */
	private void createSessionData(String logSt, String sessionFileName) throws Exception {

		moduleData.reInit();

		String configSt = mgrs.getSessionLogFileTools().getElementConfigInElementConfigFile(logSt);

		String LogInfoSt = mgrs.getSessionLogFileTools().getElementSessionInfo(logSt);
		// The shared xmlTool from env is initialised again before each getDocument call, both here
		// and in createSessionInfoSQLSt.
		env.getTools().xmlTool.doInit(env.getErrorLog(), null, null);
		logInfoDoc = env.getTools().xmlTool.getDocument(LogInfoSt, false);

		// updateSessionConfig returns the config text that everything below works on, so the
		// stored document and the parser see that returned text, not the text taken directly from
		// the log. moduleData is reinitialised again right after it, before it is handed to the
		// new SessionData.
		configSt = mgrs.getSessionConfigTool().updateSessionConfig(configSt,
				moduleData, configCheckOutput, sessionFileName);
		moduleData.reInit();

		sessionData = new SessionData();
		sessionData.systemObjects_SetEnv(env);
		sessionData.systemObjects_SetManagers(mgrs);
		sessionData.setModuleData(moduleData);
		sessionData.setConfigCheckInterface(configCheckOutput);
		sessionData.doInit(env, mgrs);
		// The unit info storage is wired separately with the same checker, env and managers, after
		// sessionData.doInit has run.
		sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(
				configCheckOutput);
		sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(env);
		sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(mgrs);

		sessionConfigDoc = env.getTools().xmlTool.getDocument(configSt, false);
		// Also stores the document on env, where any other holder of the same Environment sees it.
		env.setConfigXMLDoc(sessionConfigDoc);

		sessionData.setSessionConfigDoc(sessionConfigDoc, env);
		sessionConfigParser.parseSessionConfiguration(configSt, sessionConfigDoc,
				sessionData, null, configCheckOutput);
		// A failure to build the role array or to ready the objects is reported but not rethrown.
		// The configuration check and the unit setup below still run on the partly built
		// SessionData, and the session is not marked as initialised.
		try {
			sessionData.getRoleDataStorage().createRoleDataArray();
			sessionData.makeAllObjectsReady(codeBase, null, null, env);
			sessionData.isSessionInitialised = new Boolean(true);
			sessionData.sessionState = SessionData.STATE_INITIALISED;
		} catch (Exception e) {
			logFileGenerationMgr.writeMessageToProcessOutput(
					"Error : Initialize session data", ProcessInterface.MESSAGE_TYPE_ERROR);
			env.getErrorLog().warning("Error : Initialize session data");
			e.printStackTrace();
		}

		sessionData.checkConfiguration(configCheckOutput);

		// Both palette variables get the same comma-joined list of all unit ID names, for example
		// "U1,U2,U3".
		sessionData.getUnitDataStorage().setAllUnitsDisplayedInPositionPaletteVariable(
				sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
		sessionData.getUnitDataStorage().setAllUnitsDisplayedInIntentionPaletteVariable(
				sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));

		// The role array is built here a second time, so it also exists when the attempt in the
		// try above failed; if it throws again, the exception leaves this method.
		sessionData.getRoleDataStorage().createRoleDataArray();
		sessionData.getUnitDataStorage().createUnitDataArray();

	}

	/**
	 * Produces one CRLF-terminated row per SessionInfo attribute in the form "Name","value", for
	 * example "SessionNumber","7". DOM getAttribute returns "" for a missing attribute, so that
	 * row becomes "Name","". An exception thrown while parsing reaches createEventVector's catch.
	 */
	private void createSessionInfoSQLSt(String sessionInfoSt) {
		Element sessionInfoElement;
		Document sessionInfoDoc;
		new XMLTool();
		env.getTools().xmlTool.doInit(env.getErrorLog(), null, null);
		sessionInfoDoc = env.getTools().xmlTool.getDocument(sessionInfoSt, false);
		sessionInfoElement = sessionInfoDoc.getDocumentElement();

		// Starting from an empty string keeps rows from an earlier call out of the result; the
		// rows are then appended in a fixed order that does not depend on the order of the
		// attributes in the XML.
		sessionInfoSQLSt = new String();
		sessionInfoSQLSt = sessionInfoSQLSt + "\"C3FireVersion\",\""
				+ sessionInfoElement.getAttribute("C3FireVersion") + "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"LogVersion\",\""
				+ sessionInfoElement.getAttribute("LogVersion") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"LicenseID\",\""
				+ sessionInfoElement.getAttribute("LicenseID") + "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionIDName\",\""
				+ sessionInfoElement.getAttribute("SessionIDName") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionTime\",\""
				+ sessionInfoElement.getAttribute("SessionTime") + "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"GroupNumber\",\""
				+ sessionInfoElement.getAttribute("GroupNumber") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"GroupNumberInGroupType\",\""
				+ sessionInfoElement.getAttribute("GroupNumberInGroupType") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"GroupNumberInCondition\",\""
				+ sessionInfoElement.getAttribute("GroupNumberInCondition")
				+ "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"GroupName\",\""
				+ sessionInfoElement.getAttribute("GroupName") + "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"GroupTypeNumber\",\""
				+ sessionInfoElement.getAttribute("GroupTypeNumber") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"GroupType\",\""
				+ sessionInfoElement.getAttribute("GroupType") + "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"ExperimentGroup\",\""
				+ sessionInfoElement.getAttribute("ExperimentGroup") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"ExperimentName\",\""
				+ sessionInfoElement.getAttribute("ExperimentName") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"ConditionNumber\",\""
				+ sessionInfoElement.getAttribute("ConditionNumber") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"ConditionName\",\""
				+ sessionInfoElement.getAttribute("ConditionName") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"ServerNumber\",\""
				+ sessionInfoElement.getAttribute("ServerNumber") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"ServerName\",\""
				+ sessionInfoElement.getAttribute("ServerName") + "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionType\",\""
				+ sessionInfoElement.getAttribute("SessionType") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionNumber\",\""
				+ sessionInfoElement.getAttribute("SessionNumber") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionName\",\""
				+ sessionInfoElement.getAttribute("SessionName") + "\""
				+ "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionConfigFileName\",\""
				+ sessionInfoElement.getAttribute("SessionConfigFileName")
				+ "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionScenarioFileName\",\""
				+ sessionInfoElement.getAttribute("SessionScenarioFileName")
				+ "\"" + "\r\n";
		sessionInfoSQLSt = sessionInfoSQLSt + "\"SessionPicDirectory\",\""
				+ sessionInfoElement.getAttribute("SessionPicDirectory") + "\""
				+ "\r\n";
	}

	/**
	 * Takes the text after the last '-' in the last directory name and parses it as an integer.
	 * For example, "Session-12" gives 12. A name without a dash, such as "abc", is parsed whole;
	 * that fails, the error is reported, and -1 is returned.
	 */
	private int getSessionID(String logDirectory) {
		int nr = -1;
		String nrSt = "";
		try {
			String lastDirectoryName = env.getTools().fileTool.getLastDirInPath(logDirectory);
			nrSt = lastDirectoryName.substring(lastDirectoryName.lastIndexOf("-") + 1,
					lastDirectoryName.length());
			nr = new Integer(nrSt).intValue();
		} catch (Exception e) {
			logFileGenerationMgr.writeMessageToProcessOutput("Error : unable to get session nr nrSt='" + nrSt
					+ "', : " + e.toString(),
					ProcessInterface.MESSAGE_TYPE_ERROR);
			e.printStackTrace();
		}
		return nr;
	}

	/**
	 * Sorts events by eventType into the matching string fields, keeping the order of the vector
	 * within each field. Most rows have the form eventNr,eventTimeSt,values + CRLF, and values
	 * still contain spaces at this point; for example, 7, "00:01:05" and "3 10 20" give
	 * "7,00:01:05,3 10 20".
	 */
	private void createLogFiles(Vector eventVector) {
		SessionLogEvent event = null;

		// Used when no scenario event contains "SetTime"; it then goes into the GameTimeStart
		// attribute unchanged.
		String timeStart = "00:00:00";
		int timePosInString;
		boolean foundStartTime = false;

		try {
			logFileGenerationMgr.writeMessageToProcessOutput("Create log files Strings",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);

			// Types 17, 39 and 40 are matched below but produce no rows, and any type not tested
			// is dropped. Any exception inside the loop ends the whole pass, so the events after
			// the failing one are not sorted into any field.
			for (int i = 0; i < eventVector.size(); i++) {
				event = (SessionLogEvent) eventVector.elementAt(i);

				// 10 : L_SCENARIO_SCENARIO_EVENT
				if (event.eventType == 10) {
					// After clearAllLogfileStrings this field is "", so the row is appended. The
					// null branch builds the same single row, and the blocks for the other types
					// follow the same pattern.
					if (scenarioEventSt == null)
						scenarioEventSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						scenarioEventSt = scenarioEventSt + event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";

					// look for start time in scenarioEvent !!
					if (!foundStartTime) {
						// The start time is taken from the first scenario event whose values
						// contain "SetTime"; once foundStartTime is set, the events after it are
						// not searched.
						timePosInString = event.values.indexOf("SetTime");
						if (!foundStartTime && (timePosInString > -1)) {
							foundStartTime = true;
							// Skips the seven letters of "SetTime" and one separator, then takes
							// the next 8 characters: "SetTime 08:30:00 ..." gives "08:30:00". If
							// fewer than 16 characters follow the match, substring throws and the
							// loop ends.
							timeStart = event.values.substring(timePosInString + 8,
									timePosInString + 16);
						}
					}
				}
				// 11 : L_SCENARIO_FIRE_EVENT
				if (event.eventType == 11) {
					if (fireEventSt == null)
						fireEventSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						fireEventSt = fireEventSt + event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
				}
				// 12 : L_SCENARIO_UNIT_STATE
				if (event.eventType == 12) {
					if (unitStateSt == null)
						unitStateSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						unitStateSt = unitStateSt + event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
				}
				// 13 : L_SCENARIO_UNIT_SEND_UNIT_STATE_TO_ROLE
				if (event.eventType == 13) {
					if (unitSendUnitStateToRoleSt == null)
						unitSendUnitStateToRoleSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						unitSendUnitStateToRoleSt = unitSendUnitStateToRoleSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 14 : L_SCENARIO_UNIT_SEND_OBSERVED_OBJECT_TO_ROLE
				if (event.eventType == 14) {
					if (unitSendObservedObjectToRoleSt == null)
						unitSendObservedObjectToRoleSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						unitSendObservedObjectToRoleSt = unitSendObservedObjectToRoleSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 15 : L_SCENARIO_UNIT_SEND_OBSERVED_FIRE_TO_ROLE
				if (event.eventType == 15) {
					if (unitSendObservedFireToRoleSt == null)
						unitSendObservedFireToRoleSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						unitSendObservedFireToRoleSt = unitSendObservedFireToRoleSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 16 : L_SCENARIO_UNIT_SEND_OBSERVED_UNIT_TO_ROLE
				if (event.eventType == 16) {
					if (unitSendObservedUnitToRoleSt == null)
						unitSendObservedUnitToRoleSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						unitSendObservedUnitToRoleSt = unitSendObservedUnitToRoleSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 17 : L_ROLE_GENERAL_INFO
				if (event.eventType == 17) {
				}
				// 18 : L_ROLE_SELECT_MAP_QUICK_LAYER
				if (event.eventType == 18) {
					if (roleSelectMapQuickLayerSt == null)
						roleSelectMapQuickLayerSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						roleSelectMapQuickLayerSt = roleSelectMapQuickLayerSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 19 : L_ROLE_INSERT_FIRE_ON_ROLES_MAP
				if (event.eventType == 19) {
					if (roleInsertFireOnRolesMapSt == null)
						roleInsertFireOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						roleInsertFireOnRolesMapSt = roleInsertFireOnRolesMapSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 20 : L_ROLE_INSERT_OBJECT_ON_ROLES_MAP
				if (event.eventType == 20) {
					if (roleInsertObjectOnRolesMapSt == null)
						roleInsertObjectOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						roleInsertObjectOnRolesMapSt = roleInsertObjectOnRolesMapSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 21 : L_ROLE_INSERT_UNIT_POS_ON_ROLES_MAP
				if (event.eventType == 21) {
					if (roleInsertUnitPosOnRolesMapSt == null)
						roleInsertUnitPosOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						roleInsertUnitPosOnRolesMapSt = roleInsertUnitPosOnRolesMapSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 22 : L_ROLE_INSERT_UNIT_INTENTION_ON_ROLES_MAP
				if (event.eventType == 22) {
					// the second value is the unit id number
					int unitIDNr = env.getTools().stringTool.textToIntArray(
							event.values, " ")[1];
					// Relies on the sessionData built by createSessionData. The second number in
					// values is the unit ID, and intention rows for UAV units are not written to
					// the file.
					UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(
							unitIDNr);
					if (unitData.getUAVUnit() == false) {
						if (roleInsertUnitIntentionOnRolesMapSt == null)
							roleInsertUnitIntentionOnRolesMapSt = event.eventNr + ","
									+ event.eventTimeSt + "," + event.values + "\r\n";
						else
							roleInsertUnitIntentionOnRolesMapSt = roleInsertUnitIntentionOnRolesMapSt
									+ event.eventNr + "," + event.eventTimeSt + ","
									+ event.values + "\r\n";
					}
				}
				// 23 : L_MAPDB_INSERT_FIRE_ON_ROLES_MAP
				if (event.eventType == 23) {
					if (mapdbInsertFireOnRolesMapSt == null)
						mapdbInsertFireOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						mapdbInsertFireOnRolesMapSt = mapdbInsertFireOnRolesMapSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 24 : L_MAPDB_INSERT_OBJECT_ON_ROLES_MAP
				if (event.eventType == 24) {
					if (mapdbInsertObjectOnRolesMapSt == null)
						mapdbInsertObjectOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						mapdbInsertObjectOnRolesMapSt = mapdbInsertObjectOnRolesMapSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 25 : L_MAPDB_INSERT_UNIT_POS_ON_ROLES_MAP
				if (event.eventType == 25) {
					if (mapdbInsertUnitPosOnRolesMapSt == null)
						mapdbInsertUnitPosOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						mapdbInsertUnitPosOnRolesMapSt = mapdbInsertUnitPosOnRolesMapSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 26 : L_MAPDB_INSERT_UNIT_INTENTION_ON_ROLES_MAP
				if (event.eventType == 26) {
					if (mapdbInsertUnitIntentionOnRolesMapSt == null)
						mapdbInsertUnitIntentionOnRolesMapSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						mapdbInsertUnitIntentionOnRolesMapSt = mapdbInsertUnitIntentionOnRolesMapSt
								+ event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
				}
				// 27 : L_ROLE_SEND_MAIL
				if (event.eventType == 27) {
					// The plain, SQL and fix-role mail strings are set up together, so the two
					// appends further down always work on non-null strings.
					if (roleSendMailSt == null) {
						roleSendMailSt = new String();
						roleSendMailSQLSt = new String();
						roleSendMailFixRoleSQLSt = new String();
					}
					// Unlike the other types, the fields are separated by spaces here.
					// saveLogFiles first turns any commas in this string into ';' and then the
					// spaces into ','.
					roleSendMailSt = roleSendMailSt + event.eventNr + " " + event.eventTimeSt
							+ " " + event.values + "\r\n";

					// convert Mail to SQL
					StringTokenizer stringTokenizer = new StringTokenizer(event.values, " ");
					// Only the first three space-separated tokens are used: sender number,
					// recipient list and text, with '_' standing for a space in the last two.
					// Fewer tokens, or a sender that is not a number, throws and ends the whole
					// pass.
					int from = new Integer(stringTokenizer.nextToken()).intValue();
					String toList = stringTokenizer.nextToken();
					String text = stringTokenizer.nextToken();
					text = text.replace('_', ' ');
					toList = toList.replace('_', ' ');
					// The row has five quoted fields: for eventNr 9, time "00:02:00" and values "3
					// 1_2 Hello_there" it is "9","00:02:00","3","1 2","Hello there".
					roleSendMailSQLSt = roleSendMailSQLSt + "\"" + event.eventNr + "\",\""
							+ event.eventTimeSt + "\",\"" + from + "\",\"" + toList + "\",\""
							+ text + "\"" + "\r\n";
					// convert Mail to SQL, with the role idname instead of the
					// idNr
					try {
						String fromSt = "";
						// A negative sender number gives an empty sender field. A failed role
						// lookup is caught locally, so the loop goes on; only the fix-role row for
						// this event is missing, while its SQL row has already been added.
						if (from >= 0)
							fromSt = sessionData.getRoleDataStorage().getRoleWithIDNr(from).idName;
						roleSendMailFixRoleSQLSt = roleSendMailFixRoleSQLSt + "\"" + event.eventNr
								+ "\",\"" + event.eventTimeSt + "\",\"" + fromSt + "\",\"" + toList
								+ "\",\"" + text + "\"" + "\r\n";
					} catch (Exception e) {
						logFileGenerationMgr.writeMessageToProcessOutput(
								"Error while Accessing Constructed SessionData : ",
								ProcessInterface.MESSAGE_TYPE_ERROR);
					}
				}
				// 28 : L_ROLE_READ_MAIL
				if (event.eventType == 28) {
					if (roleReadMailSt == null)
						roleReadMailSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						roleReadMailSt = roleReadMailSt + event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
				}
				// 29 : L_ROLE_COPY_TEXT_FROM_MAIL_READ_TO_DIARY_EDIT
				if (event.eventType == 29) {
					if (roleCopyTextFromMailReadToDiaryEditSt == null)
						roleCopyTextFromMailReadToDiaryEditSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						roleCopyTextFromMailReadToDiaryEditSt = roleCopyTextFromMailReadToDiaryEditSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 30 : L_ROLE_COPY_TEXT_FROM_MAIL_READ_TO_MAIL_EDIT
				if (event.eventType == 30) {
					if (roleCopyTextFromMailReadToMailEditSt == null)
						roleCopyTextFromMailReadToMailEditSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						roleCopyTextFromMailReadToMailEditSt = roleCopyTextFromMailReadToMailEditSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 31 : L_ROLE_INSERT_DIARY_TEXT
				if (event.eventType == 31) {
					if (roleInsertDiaryTextSt == null)
						roleInsertDiaryTextSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						roleInsertDiaryTextSt = roleInsertDiaryTextSt + event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 32 : L_ROLE_READ_DIARY_TEXT
				if (event.eventType == 32) {
					if (roleReadDiaryTextSt == null)
						roleReadDiaryTextSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						roleReadDiaryTextSt = roleReadDiaryTextSt + event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 33 : L_ROLE_COPY_TEXT_FROM_DIARY_VIEW_TO_DIARY_EDIT
				if (event.eventType == 33) {
					if (roleCopyTextFromDiaryViewToDiaryEditSt == null)
						roleCopyTextFromDiaryViewToDiaryEditSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						roleCopyTextFromDiaryViewToDiaryEditSt = roleCopyTextFromDiaryViewToDiaryEditSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 34 : L_ROLE_COPY_TEXT_FROM_DIARY_EDIT_TO_MAIL_EDIT
				if (event.eventType == 34) {
					if (roleCopyTextFromDiaryEditToMailEditSt == null)
						roleCopyTextFromDiaryEditToMailEditSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						roleCopyTextFromDiaryEditToMailEditSt = roleCopyTextFromDiaryEditToMailEditSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 35 : L_ROLE_INSERT_MARK_ON_ROLES_MAP
				if (event.eventType == 35) {
					if (roleInsertMarkOnRolesMapSt == null)
						roleInsertMarkOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						roleInsertMarkOnRolesMapSt = roleInsertMarkOnRolesMapSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 36 : L_MAPDB_INSERT_MARK_ON_ROLES_MAP
				if (event.eventType == 36) {
					if (mapdbInsertMarkOnRolesMapSt == null)
						mapdbInsertMarkOnRolesMapSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						mapdbInsertMarkOnRolesMapSt = mapdbInsertMarkOnRolesMapSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 39 : L_ROLE_CONTOL_UAV_CONTINOUSLY
				if (event.eventType == 39) {
				}
				// 40 : L_ROLE_CONTOL_UAV_DISTRETLY
				if (event.eventType == 40) {
				}
				// 41 : L_UAV_STATE
				if (event.eventType == 41) {
					if (uavStateSt == null)
						uavStateSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						uavStateSt = uavStateSt + event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
				}
				// 42 : L_ROLE_PRESSED_UAV_CONTROL_BUTTON
				if (event.eventType == 42) {
					if (rolePressedUavControlButtonSt == null)
						rolePressedUavControlButtonSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						rolePressedUavControlButtonSt = rolePressedUavControlButtonSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 43 : L_ROLE_PRESSED_UAV_FLIGHT_MODE_BUTTON
				if (event.eventType == 43) {
					if (rolePressedUavFlightModeButtonSt == null)
						rolePressedUavFlightModeButtonSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						rolePressedUavFlightModeButtonSt = rolePressedUavFlightModeButtonSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 44 : L_ROLE_PRESSED_UAV_WORK_MODE_BUTTON
				if (event.eventType == 44) {
					if (rolePressedUavWorkModeButtonSt == null)
						rolePressedUavWorkModeButtonSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						rolePressedUavWorkModeButtonSt = rolePressedUavWorkModeButtonSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 45 : L_UAV_CONTROLLERS
				if (event.eventType == 45) {
					if (UavControllersSt == null)
						UavControllersSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						UavControllersSt = UavControllersSt + event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 47 : L_ROLE_START_CREATING_FIRE_BREAK
				if (event.eventType == 47) {
					if (roleStartCreatingFireBreakSt == null)
						roleStartCreatingFireBreakSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						roleStartCreatingFireBreakSt = roleStartCreatingFireBreakSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 49 : L_PERSON_IN_FIRE_STATE
				if (event.eventType == 49) {
					if (personInFireStateSt == null)
						personInFireStateSt = event.eventNr + "," + event.eventTimeSt + ","
								+ event.values + "\r\n";
					else
						personInFireStateSt = personInFireStateSt + event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 50 : L_ROLE_PRESSED_PERSON_TRANSPORT_COMMAND_BUTTON
				if (event.eventType == 50) {
					if (rolePressedPersonTransportCommandButtonSt == null)
						rolePressedPersonTransportCommandButtonSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						rolePressedPersonTransportCommandButtonSt = rolePressedPersonTransportCommandButtonSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 51 : L_PERSON_MOVE_FROM_TO_UNIT_OR_POS
				if (event.eventType == 51) {
					if (personMoveFromToUnitOrPosSt == null)
						personMoveFromToUnitOrPosSt = event.eventNr + "," + event.eventTimeSt
								+ "," + event.values + "\r\n";
					else
						personMoveFromToUnitOrPosSt = personMoveFromToUnitOrPosSt + event.eventNr
								+ "," + event.eventTimeSt + "," + event.values + "\r\n";
				}
				// 60 : L_MANAGER_OR_PLAYER_CHANGE_ROLE_CONTROL_UNIT
				if (event.eventType == 60) {
					if (managerOrPlayerChangeRoleControlUnitEventSt == null)
						managerOrPlayerChangeRoleControlUnitEventSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						managerOrPlayerChangeRoleControlUnitEventSt = managerOrPlayerChangeRoleControlUnitEventSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 61 : L_MANAGER_OR_PLAYER_CHANGE_UNIT_SEND_INFO_TO_ROLE
				if (event.eventType == 61) {
					if (managerOrPlayerChangeUnitSendInfoToRoleEventSt == null)
						managerOrPlayerChangeUnitSendInfoToRoleEventSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						managerOrPlayerChangeUnitSendInfoToRoleEventSt = managerOrPlayerChangeUnitSendInfoToRoleEventSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 62 : L_MANAGER_OR_PLAYER_CHANGE_ROLE_CAN_SEND_MAIL_TO_ROLE
				if (event.eventType == 62) {
					if (managerOrPlayerChangeRoleCanSendMailToRoleEventSt == null)
						managerOrPlayerChangeRoleCanSendMailToRoleEventSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						managerOrPlayerChangeRoleCanSendMailToRoleEventSt = managerOrPlayerChangeRoleCanSendMailToRoleEventSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
				// 63 : L_MANAGER_OR_PLAYER_CHANGE_MAIL_GROUP_MEMBERS
				if (event.eventType == 63) {
					if (managerOrPlayerChangeMailGroupMembersEventSt == null)
						managerOrPlayerChangeMailGroupMembersEventSt = event.eventNr + ","
								+ event.eventTimeSt + "," + event.values + "\r\n";
					else
						managerOrPlayerChangeMailGroupMembersEventSt = managerOrPlayerChangeMailGroupMembersEventSt
								+ event.eventNr + "," + event.eventTimeSt + "," + event.values
								+ "\r\n";
				}
			}
		} catch (Exception e) {
			// The message shows the event being handled when the exception was thrown, or null if
			// the vector itself was null.
			logFileGenerationMgr.writeMessageToProcessOutput("Error while Creating log files Strings : "
					+ event, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			e.printStackTrace();
		}
		// Written after the loop, whether or not it completed, so the trace shows the start time
		// that goes into GameTimeStart.
		env.getTraceLog().finer("timeStart = '" + timeStart + "'");
		// Cuts the last two characters off sessionInfoSt and writes a GameTimeStart attribute
		// followed by "/>" in their place, so the SessionInfo text must end with its two-character
		// closing and no trailing whitespace. Example: `<SessionInfo ... />` becomes `<SessionInfo
		// ...   GameTimeStart = "08:30:00"` CRLF `/>`. If the log could not be read, sessionInfoSt
		// is still the empty string and stays so, and saveLogFiles still writes the files.
		// sessionInfoSQLSt was built earlier and gets no GameTimeStart line.
		if (sessionInfoSt.length() >= 2) {
			sessionInfoSt = sessionInfoSt.substring(0, sessionInfoSt.length() - 2);
			sessionInfoSt = sessionInfoSt + "  GameTimeStart = \"" + timeStart + "\""
					+ "\r\n" + "/>";
		}
	}

	/**
	 * Writes every accumulated string to its own file and rewrites the fields in place while doing
	 * so. Calling it a second time without generate would turn the commas of role_send_mail.txt
	 * into ';', because the ',' to ';' step runs on text that already uses commas as separators.
	 */
	public void saveLogFiles() {
		// The target is <outputDirRoot>/Measurements/LogFiles; outputDirRoot comes from the last
		// generate call.
		setOutputDirectory(env.getTools().fileTool.appendPathAndName(outputDirRoot,
				"Measurements/LogFiles", File.separatorChar));

		try {
			// A failure to create the directory is only logged, and the writes below still run; if
			// they fail, the outer catch stops at the first file that could not be written.
			if (!new File(outputDirectory).exists())
				env.getTools().fileTool.createDir(outputDirectory, null);
		} catch (Exception e) {
			env.getErrorLog().warning("Unable to create directory '" + outputDirectory + "'");
		}

		try {
			logFileGenerationMgr.writeMessageToProcessOutput("Write SessionInfo.xml", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			// SessionInfo.xml is written as XML text, with no space-to-comma conversion, so the
			// GameTimeStart attribute added by createLogFiles keeps its spaces.
			if (sessionInfoSt == null)
				sessionInfoSt = "";

			env.getTools().fileTool
					.saveTextFile(sessionInfoSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory, "SessionInfo.xml",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write SessionInfoSXL.txt", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (sessionInfoSt == null)
				sessionInfoSQLSt = "";

			// The SQL rows are already quoted and comma-separated by createSessionInfoSQLSt, so
			// they are written without conversion.
			env.getTools().fileTool.saveTextFile(sessionInfoSQLSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory, "SessionInfoSQL.txt",
							File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write scenario_event.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (scenarioEventSt == null)
				scenarioEventSt = "";
			// Every space becomes a comma, including spaces inside values, so each space-separated
			// value becomes a CSV column: "7,00:01:05,3 10 20" becomes "7,00:01:05,3,10,20".
			scenarioEventSt = scenarioEventSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(scenarioEventSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory, "scenario_event.txt",
							File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write fire_event.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (fireEventSt == null)
				fireEventSt = "";
			fireEventSt = fireEventSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(fireEventSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory, "fire_event.txt",
							File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write unit_state.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (unitStateSt == null)
				unitStateSt = "";
			unitStateSt = unitStateSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(unitStateSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory, "unit_state.txt",
							File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write unit_send_unit_state_to_role.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (unitSendUnitStateToRoleSt == null)
				unitSendUnitStateToRoleSt = "";
			unitSendUnitStateToRoleSt = unitSendUnitStateToRoleSt.replace(' ',
					',');
			env.getTools().fileTool.saveTextFile(unitSendUnitStateToRoleSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"unit_send_unit_state_to_role.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write unit_send_observed_object_to_role.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (unitSendObservedObjectToRoleSt == null)
				unitSendObservedObjectToRoleSt = "";
			unitSendObservedObjectToRoleSt = unitSendObservedObjectToRoleSt
					.replace(' ', ',');
			env.getTools().fileTool
					.saveTextFile(unitSendObservedObjectToRoleSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"unit_send_observed_object_to_role.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write unit_send_observed_fire_to_role.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (unitSendObservedFireToRoleSt == null)
				unitSendObservedFireToRoleSt = "";
			unitSendObservedFireToRoleSt = unitSendObservedFireToRoleSt.replace(
					' ', ',');
			env.getTools().fileTool.saveTextFile(unitSendObservedFireToRoleSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"unit_send_observed_fire_to_role.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write unit_send_observed_unit_to_role.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (unitSendObservedUnitToRoleSt == null)
				unitSendObservedUnitToRoleSt = "";
			unitSendObservedUnitToRoleSt = unitSendObservedUnitToRoleSt.replace(
					' ', ',');
			env.getTools().fileTool.saveTextFile(unitSendObservedUnitToRoleSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"unit_send_observed_unit_to_role.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_select_map_Quick_Layer.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleSelectMapQuickLayerSt == null)
				roleSelectMapQuickLayerSt = "";
			roleSelectMapQuickLayerSt = roleSelectMapQuickLayerSt.replace(' ',
					',');
			env.getTools().fileTool.saveTextFile(roleSelectMapQuickLayerSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"role_select_map_Quick_Layer.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_insert_fire_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleInsertFireOnRolesMapSt == null)
				roleInsertFireOnRolesMapSt = "";
			roleInsertFireOnRolesMapSt = roleInsertFireOnRolesMapSt.replace(' ',
					',');
			env.getTools().fileTool.saveTextFile(roleInsertFireOnRolesMapSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"role_insert_fire_on_roles_map.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_insert_object_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleInsertObjectOnRolesMapSt == null)
				roleInsertObjectOnRolesMapSt = "";
			roleInsertObjectOnRolesMapSt = roleInsertObjectOnRolesMapSt.replace(
					' ', ',');
			env.getTools().fileTool.saveTextFile(roleInsertObjectOnRolesMapSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"role_insert_object_on_roles_map.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_insert_unit_pos_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleInsertUnitPosOnRolesMapSt == null)
				roleInsertUnitPosOnRolesMapSt = "";
			roleInsertUnitPosOnRolesMapSt = roleInsertUnitPosOnRolesMapSt.replace(
					' ', ',');
			env.getTools().fileTool.saveTextFile(roleInsertUnitPosOnRolesMapSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"role_insert_unit_pos_on_roles_map.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_insert_unit_intention_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleInsertUnitIntentionOnRolesMapSt == null)
				roleInsertUnitIntentionOnRolesMapSt = "";
			roleInsertUnitIntentionOnRolesMapSt = roleInsertUnitIntentionOnRolesMapSt
					.replace(' ', ',');
			env.getTools().fileTool
					.saveTextFile(roleInsertUnitIntentionOnRolesMapSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"role_insert_unit_intention_on_roles_map.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_insert_mark_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleInsertMarkOnRolesMapSt == null)
				roleInsertMarkOnRolesMapSt = "";
			roleInsertMarkOnRolesMapSt = roleInsertMarkOnRolesMapSt.replace(' ',
					',');
			env.getTools().fileTool.saveTextFile(roleInsertMarkOnRolesMapSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"role_insert_mark_on_roles_map.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write mapdb_insert_fire_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (mapdbInsertFireOnRolesMapSt == null)
				mapdbInsertFireOnRolesMapSt = "";
			mapdbInsertFireOnRolesMapSt = mapdbInsertFireOnRolesMapSt.replace(
					' ', ',');
			env.getTools().fileTool
					.saveTextFile(mapdbInsertFireOnRolesMapSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"mapdb_insert_fire_on_roles_map.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write mapdb_insert_mark_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (mapdbInsertMarkOnRolesMapSt == null)
				mapdbInsertMarkOnRolesMapSt = "";
			mapdbInsertMarkOnRolesMapSt = mapdbInsertMarkOnRolesMapSt.replace(
					' ', ',');
			env.getTools().fileTool
					.saveTextFile(mapdbInsertMarkOnRolesMapSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"mapdb_insert_mark_on_roles_map.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write mapdb_insert_object_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (mapdbInsertObjectOnRolesMapSt == null)
				mapdbInsertObjectOnRolesMapSt = "";
			mapdbInsertObjectOnRolesMapSt = mapdbInsertObjectOnRolesMapSt
					.replace(' ', ',');
			env.getTools().fileTool
					.saveTextFile(mapdbInsertObjectOnRolesMapSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"mapdb_insert_object_on_roles_map.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write mapdb_insert_unit_pos_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (mapdbInsertUnitPosOnRolesMapSt == null)
				mapdbInsertUnitPosOnRolesMapSt = "";
			mapdbInsertUnitPosOnRolesMapSt = mapdbInsertUnitPosOnRolesMapSt
					.replace(' ', ',');
			env.getTools().fileTool
					.saveTextFile(mapdbInsertUnitPosOnRolesMapSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"mapdb_insert_unit_pos_on_roles_map.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write mapdb_insert_unit_intention_on_roles_map.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (mapdbInsertUnitIntentionOnRolesMapSt == null)
				mapdbInsertUnitIntentionOnRolesMapSt = "";
			mapdbInsertUnitIntentionOnRolesMapSt = mapdbInsertUnitIntentionOnRolesMapSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(mapdbInsertUnitIntentionOnRolesMapSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"mapdb_insert_unit_intention_on_roles_map.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_send_mail.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleSendMailSt == null)
				roleSendMailSt = "";
			// The order of the two replaces matters: commas already in the mail rows become ';'
			// first, and only then do the space separators become ','. Reversing the order would
			// turn the new separators into ';' as well.
			roleSendMailSt = roleSendMailSt.replace(',', ';');

			roleSendMailSt = roleSendMailSt.replace(' ', ',');

			env.getTools().fileTool.saveTextFile(roleSendMailSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory, "role_send_mail.txt",
							File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write RoleSendMailSQL.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleSendMailSt == null)
				roleSendMailSQLSt = "";
			// The SQL and fix-role mail rows are already quoted, comma-separated rows and are
			// written unconverted, keeping the spaces inside the recipient list and the text.
			env.getTools().fileTool.saveTextFile(
					roleSendMailSQLSt,
					env.getTools().fileTool.appendPathAndName(outputDirectory,
							"role_send_mail_sql.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_send_mail_fix_role_sql.txt", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleSendMailSt == null)
				roleSendMailFixRoleSQLSt = "";
			env.getTools().fileTool.saveTextFile(roleSendMailFixRoleSQLSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory,
							"role_send_mail_fix_role_sql.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_read_mail.txt", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleReadMailSt == null)
				roleReadMailSt = "";
			roleReadMailSt = roleReadMailSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(roleReadMailSt, env.getTools().fileTool
					.appendPathAndName(outputDirectory, "role_read_mail.txt",
							File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_copy_text_from_mail_read_to_diary_edit.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleCopyTextFromMailReadToDiaryEditSt == null)
				roleCopyTextFromMailReadToDiaryEditSt = "";
			roleCopyTextFromMailReadToDiaryEditSt = roleCopyTextFromMailReadToDiaryEditSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(roleCopyTextFromMailReadToDiaryEditSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"role_copy_text_from_mail_read_to_diary_edit.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_copy_text_from_mail_read_to_mail_edit.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleCopyTextFromMailReadToMailEditSt == null)
				roleCopyTextFromMailReadToMailEditSt = "";
			roleCopyTextFromMailReadToMailEditSt = roleCopyTextFromMailReadToMailEditSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(roleCopyTextFromMailReadToMailEditSt,
							env.getTools().fileTool.appendPathAndName(outputDirectory,
									"role_copy_text_from_mail_read_to_mail_edit.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_insert_diary_text.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleInsertDiaryTextSt == null)
				roleInsertDiaryTextSt = "";
			roleInsertDiaryTextSt = roleInsertDiaryTextSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(roleInsertDiaryTextSt,
					env.getTools().fileTool.appendPathAndName(outputDirectory,
							"role_insert_diary_text.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_read_diary_text.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleReadDiaryTextSt == null)
				roleReadDiaryTextSt = "";
			roleReadDiaryTextSt = roleReadDiaryTextSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(roleReadDiaryTextSt,
					env.getTools().fileTool.appendPathAndName(outputDirectory,
							"role_read_diary_text.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_copy_text_from_diary_view_to_diary_edit.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleCopyTextFromDiaryViewToDiaryEditSt == null)
				roleCopyTextFromDiaryViewToDiaryEditSt = "";
			roleCopyTextFromDiaryViewToDiaryEditSt = roleCopyTextFromDiaryViewToDiaryEditSt
					.replace(' ', ',');
			env.getTools().fileTool
					.saveTextFile(roleCopyTextFromDiaryViewToDiaryEditSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"role_copy_text_from_diary_view_to_diary_edit.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_copy_text_from_diary_edit_to_mail_edit.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleCopyTextFromDiaryEditToMailEditSt == null)
				roleCopyTextFromDiaryEditToMailEditSt = "";
			roleCopyTextFromDiaryEditToMailEditSt = roleCopyTextFromDiaryEditToMailEditSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(roleCopyTextFromDiaryEditToMailEditSt,
							env.getTools().fileTool.appendPathAndName(outputDirectory,
									"role_copy_text_from_diary_edit_to_mail_edit.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write Person_In_Fire_State.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (personInFireStateSt == null)
				personInFireStateSt = "";
			personInFireStateSt = personInFireStateSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(personInFireStateSt,
					env.getTools().fileTool.appendPathAndName(outputDirectory,
							"person_in_fire_state.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write Role_Pressed_Person_Transport_Command_Button.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (rolePressedPersonTransportCommandButtonSt == null)
				rolePressedPersonTransportCommandButtonSt = "";
			rolePressedPersonTransportCommandButtonSt = rolePressedPersonTransportCommandButtonSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(rolePressedPersonTransportCommandButtonSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"role_pressed_person_transport_command_button.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write Person_Move_From_To_Unit_or_Pos.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (personMoveFromToUnitOrPosSt == null)
				personMoveFromToUnitOrPosSt = "";
			personMoveFromToUnitOrPosSt = personMoveFromToUnitOrPosSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(personMoveFromToUnitOrPosSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"person_move_from_to_unit_or_pos.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write uav_state.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (uavStateSt == null)
				uavStateSt = "";
			uavStateSt = uavStateSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(uavStateSt,
					env.getTools().fileTool.appendPathAndName(outputDirectory,
							"uav_state.txt", File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_pressed_uav_control_button.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (rolePressedUavControlButtonSt == null)
				rolePressedUavControlButtonSt = "";
			rolePressedUavControlButtonSt = rolePressedUavControlButtonSt
					.replace(' ', ',');
			env.getTools().fileTool
					.saveTextFile(rolePressedUavControlButtonSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"role_pressed_uav_control_button.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_pressed_uav_flightmode_button.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (rolePressedUavFlightModeButtonSt == null)
				rolePressedUavFlightModeButtonSt = "";
			rolePressedUavFlightModeButtonSt = rolePressedUavFlightModeButtonSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(rolePressedUavFlightModeButtonSt,
							env.getTools().fileTool.appendPathAndName(outputDirectory,
									"role_pressed_uav_flightmode_button.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_pressed_uav_work_mode_button.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (rolePressedUavWorkModeButtonSt == null)
				rolePressedUavWorkModeButtonSt = "";
			rolePressedUavWorkModeButtonSt = rolePressedUavWorkModeButtonSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(rolePressedUavWorkModeButtonSt,
							env.getTools().fileTool.appendPathAndName(outputDirectory,
									"role_pressed_uav_work_mode_button.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write uav_controllers.txt", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (UavControllersSt == null)
				UavControllersSt = "";
			UavControllersSt = UavControllersSt.replace(' ', ',');
			env.getTools().fileTool.saveTextFile(UavControllersSt,
					env.getTools().fileTool.appendPathAndName(outputDirectory,
							"uav_controllers.txt", File.separatorChar),
					System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write role_start_creating_fire_break.txt", ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (roleStartCreatingFireBreakSt == null)
				roleStartCreatingFireBreakSt = "";
			roleStartCreatingFireBreakSt = roleStartCreatingFireBreakSt.replace(
					' ', ',');
			env.getTools().fileTool
					.saveTextFile(roleStartCreatingFireBreakSt, env.getTools().fileTool
							.appendPathAndName(outputDirectory,
									"role_start_creating_fire_break.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write manager_or_player_change_role_control_unit.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (managerOrPlayerChangeRoleControlUnitEventSt == null)
				managerOrPlayerChangeRoleControlUnitEventSt = "";
			managerOrPlayerChangeRoleControlUnitEventSt = managerOrPlayerChangeRoleControlUnitEventSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(managerOrPlayerChangeRoleControlUnitEventSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"manager_or_player_change_role_control_unit.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write manager_or_player_change_unit_send_info_to_role.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (managerOrPlayerChangeUnitSendInfoToRoleEventSt == null)
				managerOrPlayerChangeUnitSendInfoToRoleEventSt = "";
			managerOrPlayerChangeUnitSendInfoToRoleEventSt = managerOrPlayerChangeUnitSendInfoToRoleEventSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(managerOrPlayerChangeUnitSendInfoToRoleEventSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"manager_or_player_change_unit_send_info_to_role.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write manager_or_player_change_role_can_send_mail_to_role.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (managerOrPlayerChangeRoleCanSendMailToRoleEventSt == null)
				managerOrPlayerChangeRoleCanSendMailToRoleEventSt = "";
			managerOrPlayerChangeRoleCanSendMailToRoleEventSt = managerOrPlayerChangeRoleCanSendMailToRoleEventSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(managerOrPlayerChangeRoleCanSendMailToRoleEventSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"manager_or_player_change_role_can_send_mail_to_role.txt",
									File.separatorChar), System.out);

			logFileGenerationMgr.writeMessageToProcessOutput("Write manager_or_player_change_mail_group_members.txt",
					ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			if (managerOrPlayerChangeMailGroupMembersEventSt == null)
				managerOrPlayerChangeMailGroupMembersEventSt = "";
			managerOrPlayerChangeMailGroupMembersEventSt = managerOrPlayerChangeMailGroupMembersEventSt
					.replace(' ', ',');
			env.getTools()
					.fileTool
					.saveTextFile(managerOrPlayerChangeMailGroupMembersEventSt,
							env.getTools().fileTool.appendPathAndName(
									outputDirectory,
									"manager_or_player_change_mail_group_members.txt",
									File.separatorChar), System.out);
		} catch (Exception e) {
			// One catch covers all the writes, so files written before the failure stay on disk
			// and the files after it are not written.
			env.getErrorLog().finer(
					"DBMgr.doTXTInit  unable to save all tables to file");
			logFileGenerationMgr.writeMessageToProcessOutput("Error! while constructing", ProcessInterface.MESSAGE_TYPE_ERROR);
			e.printStackTrace();
		}
	}

	/**
	 * Like dispose, this ends in the empty disposeObject, so garbage collection releases nothing
	 * beyond the object itself.
	 */
	@Override
	protected void finalize() {
		disposeObject();
	}

	public void dispose() {
		disposeObject();
	}

	private void disposeObject() {
	}

	/**
	 * Repairs <rootDir>/<name>.log in place: it completes a missing end and, for version 3.0 logs,
	 * applies the SessionInfo and mail sender fixes. The whole text is loaded into memory and
	 * saved back to the same path.
	 */
	public void fixLogFile(String rootDir) throws Exception {
		String filePathAndName = rootDir + "/" + env.getTools().fileTool.getFilefromPathString(rootDir) + ".log";
		String logFileSt = "";
		try {
			logFileSt = new String(env.getTools().fileTool.loadByteFile(filePathAndName));
		} catch (Exception e) {
			env.getErrorLog().finer("Error : Unable to load file '" + filePathAndName + "'");
			// Load failures are logged at finer level and then rethrown, so the caller decides how
			// to handle a missing log; nothing is written in that case.
			throw e;
		}

		// in case end to short, add corection to end
		logFileSt = corectSessionLogEnd(logFileSt);
		Hashtable sessionInfoHT =  mgrs.getSessionLogFileTools().getElementSessionInfoHT(logFileSt);
		String oldVersion = (String)sessionInfoHT.get("C3FireLogVersion");
		// The two fixes run only when the SessionInfo attribute C3FireLogVersion equals "3.0",
		// ignoring case; any other version or a missing attribute leaves the text as
		// corectSessionLogEnd returned it.
		if(oldVersion != null && oldVersion.equalsIgnoreCase("3.0")){
			logFileSt = corectSessionLogForLogsBefor3_0_013(logFileSt);
			logFileSt = fixMailLogFromStringToInteger(logFileSt);
		}
		// Overwrites the original file even when nothing was changed; null is passed where
		// saveTextFile's other callers pass System.out.
		env.getTools().fileTool.saveTextFile(logFileSt, filePathAndName, null);
	}

	/**
	 * Replaces the sender role IDName in mail send (27) and mail read (28)
	 * log entries with the index of that role in the log's role list.
	 *
	 * @param logFileSt
	 * @return the corrected log
	 * @throws Exception
	 */
	public String fixMailLogFromStringToInteger(String logFileSt) throws Exception {
		String roleNrSt;
		String[] roles = mgrs.getSessionLogFileTools().getRoleIDNameArray(logFileSt);
		int i = 0;
		int j = 0;
		// The pattern is 12 characters long, so i + 12 is the first character of the sender token
		// that follows the event type 27.
		i = logFileSt.indexOf("\" val = \"27 ");
		while (i > -1) {
			// The token ends at the next space. If no space follows, the scan for this event type
			// stops.
			j = logFileSt.indexOf(" ", i + 12);
			if (j > -1) {
				roleNrSt = logFileSt.substring(i + 12, j);
				// Splices the role index in place of the name. With roles {"Chief","W1"}, the
				// entry `" val = "27 w1 0 Hello` becomes `" val = "27 1 0 Hello`; a name not found
				// in the list becomes -1.
				logFileSt = logFileSt.substring(0, i + 12)
						+ getRoleIDNr(roleNrSt, roles)
						+ logFileSt.substring(j, logFileSt.length());

				// j is a position in the text before the splice; the search for the next entry
				// resumes just past it in the changed text.
				i = logFileSt.indexOf("\" val = \"27 ", j + 1);
			} else {
				i = -1;
			}
		}

		i = 0;
		j = 0;
		// Same replacement for mail read entries, event type 28, on the text already changed
		// above.
		i = logFileSt.indexOf("\" val = \"28 ");
		while (i > -1) {
			j = logFileSt.indexOf(" ", i + 12);

			if (j > -1) {
				roleNrSt = logFileSt.substring(i + 12, j);
				logFileSt = logFileSt.substring(0, i + 12)
						+ getRoleIDNr(roleNrSt, roles)
						+ logFileSt.substring(j, logFileSt.length());
				i = logFileSt.indexOf("\" val = \"28 ", j + 1);
			} else {
				i = -1;
			}
		}

		return logFileSt;
	}

	/**
	 * Returns the position of the first role whose IDName equals the given name, ignoring case, or
	 * -1 if none does.
	 */
	private int getRoleIDNr(String IDName, String[] roles) {
		for (int i = 0; i < roles.length; i++) {
			if (IDName.equalsIgnoreCase(roles[i]))
				return i;
		}
		return -1;
	}

	private String corectSessionLogForLogsBefor3_0_013(String sessionLog) {
		// replaceFirst takes a regular expression, but these patterns contain no special
		// characters, so each one matches literally. The first SessionInfo element turns from
		// <SessionInfo>...</SessionInfo> into <SessionInfo ... />.
		String newSessionLog = sessionLog.replaceFirst("<SessionInfo>", "<SessionInfo");
		newSessionLog = newSessionLog.replaceFirst("</SessionInfo>", " />");
		// Same end test as corectSessionLogEnd. When this method is reached from fixLogFile, the
		// text has already been through that method, so the suffix normally is not added a second
		// time.
		if ((Character.getNumericValue(newSessionLog.charAt(newSessionLog
				.length() - 4)) != Character.getNumericValue('g'))
				|| (Character.getNumericValue(newSessionLog.charAt(newSessionLog
						.length() - 3)) != Character.getNumericValue('>'))) {
			newSessionLog += "</Log>\n\r</C3FireLog>\n\r";
		}
		// The text goes through xmlTool.fixTextToXMLTextWithFixDoubleFnuttInVal before it is
		// returned, and fixMailLogFromStringToInteger then works on that result.
		return env.getTools().xmlTool.fixTextToXMLTextWithFixDoubleFnuttInVal(newSessionLog);
	}

	/**
	 * A text whose fourth- and third-last characters are 'g' and '>', as in "...</C3FireLog>\n\r",
	 * is returned unchanged. A log cut off mid-entry, such as one ending in `val = "3 4"/>`, fails
	 * the test and gets the closing Log and C3FireLog tags appended. A text shorter than four
	 * characters makes charAt throw, and fixLogFile passes that exception up.
	 */
	private String corectSessionLogEnd(String sessionLog) {

		if ((Character.getNumericValue(sessionLog.charAt(sessionLog.length() - 4)) != Character
				.getNumericValue('g'))
				|| (Character
						.getNumericValue(sessionLog.charAt(sessionLog.length() - 3)) != Character
						.getNumericValue('>'))) {
			sessionLog += "</Log>\n\r</C3FireLog>\n\r";
		}

		return sessionLog;
	}
}
