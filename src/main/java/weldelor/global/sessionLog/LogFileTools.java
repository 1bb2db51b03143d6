/*
 * Reads, repairs, migrates, saves and replays session log files. The logs are handled mostly as
 * plain XML text, by index searches on tag strings. Text helpers find or replace elements such as
 * ConfigFile, Config, Scenario, Log, SessionInfo and single Event rows, and fixLogFile builds on
 * them to lift an old log one version step at a time to the newest layout. Path helpers build
 * folder and file names under sessionLogRootPath, which are used to create, copy and save a
 * session's files. For replay, call createMainLogEventVector, then createAllLogEventVectors, then
 * createCurrentStateFromLogEventVectors or the wind getters, because each stage reads the vectors
 * the previous one filled.
 */
package weldelor.global.sessionLog;

import weldelor.global.Configuration;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.module.ModuleData;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import org.xml.sax.helpers.DefaultHandler;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.tools.ui.process.ProcessInterface;
import java.io.IOException;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.FireStateLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.LogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertFireOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertObjectOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertSymbolOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertUnitIntentionOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertUnitPosOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.PowerDrainingLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyDiaryToDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyDiaryToMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyMailToDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyMailToMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertFireOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertObjectOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertSymbolOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertUnitIntentionOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertUnitPosOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleReadDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleReadMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleSelectQuickMapLayerLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleSendMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleStartCreatingFireBreakLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleStartCreatingFireLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.ScenarioLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.SessionControlLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVControlLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVControllersLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVFlightModeLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVStateLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVWorkModeLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UIMapKeyEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UIMapMouseEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedFireToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedObjectToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedUnitToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendUnitStateToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitStateLogEvent;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.uav.UAVData;
import java.awt.Point;

/**
 * Session log settings and helpers that read, locate and replace elements
 * inside session log XML text, plus small routines that read a log's version.
 */
public class LogFileTools extends DefaultHandler {

    /**
     * Supplies the file and XML tools, the error log and the UI language strings used by most
     * methods here. setEnv must be called before any of them, or they fail on a null reference.
     */
    private Environment env;
    /**
     * Used by fixLogFile to reach the session config tool and by
     * createCurrentStateFromLogEventVectors to read the main map size. It must be set through
     * setManagers before either is called.
     */
    private Managers mgrs;

    public void setEnv(Environment env){this.env = env;}

    public void setManagers(Managers mgrs) { this.mgrs = mgrs; }

    /**
     * fixLogFile hands this to updateSessionConfig and autoUpdateModules. It stays null until
     * setModuleData is called.
     */
    private ModuleData moduleData = null;
    /**
     * Passed on together with moduleData when fixLogFile asks the session config tool to update or
     * auto-update the configuration.
     */
    protected ConfigCheckInterface configCheckOutput;
    public void setModuleData(ModuleData moduleData){this.moduleData = moduleData;}
    public ModuleData getModuleData(){return this.moduleData;}
    public void setConfigCheckInterface(ConfigCheckInterface in){configCheckOutput = in;}

    public void doInit(){}

    /**
     * Relative root folder. Each session gets its own subfolder below it. getSessionLogFolderPath
     * builds paths under it and getAllSessionLogNamesInArray lists it, so changing this value
     * moves both where logs are saved and where they are found.
     */
    public String sessionLogRootPath = "SessionLogs/";
    /**
     * Session folder names are built as this prefix followed by the session name.
     * getSessionNameFromLogFolder and getAllSessionLogNamesInArray remove as many leading
     * characters as this prefix has to get the session name back.
     */
    private String sessionLogFolderNameStart = "c3fire-";
    public String getSessionLogFolderNameStart(){
        return sessionLogFolderNameStart;}
    /**
     * Start of the log file name inside a session folder. The session name and
     * sessionLogFilePrefix follow it.
     */
    private String sessionLogFileNameStart = "c3fire-";
    public String getSessionLogFileNameStart(){
        return sessionLogFileNameStart;}
    /**
     * Each ...Prefix field is appended after the session name, so session s1 gets a log file name
     * ending in s1.log. The map, configuration and scenario files follow the same pattern with
     * their own start and end strings.
     */
    public String sessionLogFilePrefix = ".log";
    public String sessionLogMapFileNameStart = "map-";
    public String sessionLogMapFilePrefix = ".gif";
    public String sessionLogConfigFileNameStart = "configuration-";
    public String sessionLogConfigFilePrefix = ".con";
    public String sessionLogScenarioFileNameStart = "scenario-";
    public String sessionLogScenarioFilePrefix = ".sce";

    /**
     * Builds the map image path inside a folder the caller already has. The session name is taken
     * from the folder itself, so a folder ending in the prefix plus s1 yields that folder +
     * "/map-s1.gif".
     */
    public String getLogMapFilePathAndName(String logFolder){
        return logFolder + "/" + sessionLogMapFileNameStart + getSessionNameFromLogFolder(logFolder) +
        sessionLogMapFilePrefix;}

    public String getSessionNameFromLogFolder(String logFolder){
        // The last directory name comes from getLastDirInPath. The next line drops its first
        // sessionLogFolderNameStart.length() characters without checking that they match the
        // prefix. A name shorter than the prefix makes substring throw
        // StringIndexOutOfBoundsException.
        String sessionName = env.getTools().fileTool.getLastDirInPath(logFolder);
        sessionName = sessionName.substring(sessionLogFolderNameStart.length(), sessionName.length());
        return sessionName;
    }


    /**
     * Replaces the whole ConfigFile element, tags included, with configFileSt. fixLogFile passes a
     * freshly wrapped "<ConfigFile>...</ConfigFile>" string here after updating the configuration.
     * Both tags must be present, because a -1 from indexOf leads to invalid substring bounds.
     */
    public String replaceElementConfigFile(String logFile, String configFileSt) {
        int elementNameStart = logFile.indexOf("<ConfigFile>");
        // Adding 13, the length of "</ConfigFile>", moves the end index just past the closing tag.
        // The search starts after the opening tag, so it finds the closing tag that belongs to it.
        int elementNameEnd = logFile.indexOf("</ConfigFile>", elementNameStart + 1) + 13;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + configFileSt
        + logFile.substring(elementNameEnd,logFile.length() - 1);
        return newLogFile;
    }



    // ConfigFile
    public String getElementConfigFile(String logFile) {
        // Returns the ConfigFile element with both of its tags, or "" when no opening tag is
        // found. getElementConfig and fixLogFile_3_1_1_2 test for "" to tell whether the Config
        // element is already wrapped in a ConfigFile.
        int elementNameStart = logFile.indexOf("<ConfigFile>");
        int elementNameEnd = logFile.indexOf("</ConfigFile>", elementNameStart + 1) + 13;

        if(elementNameStart > 0)
            return logFile.substring(elementNameStart,elementNameEnd);
        else
            return "";
    }

    public String getElementConfigInElementConfigFile(String logFile) {
        String st = getElementConfigFile(logFile);
        if(st.length() > 0){
            // Drops the 12 characters of "<ConfigFile>" from the front and 14 characters from the
            // back, which is the 13-character closing tag and the one character before it. An
            // empty element string skips the cut and gives "".
            return st.substring(12,st.length()-14);
        }
        return "";
    }

    public String getElementConfig(String logFile) {
        // Config is searched inside the ConfigFile wrapper when there is one. Otherwise the whole
        // log text is searched.
        String ConfigFileElement = getElementConfigFile(logFile);
        if (ConfigFileElement.length() < 1)
            ConfigFileElement = logFile;

        // The search starts at index 2 for this reason: inside the extracted wrapper, index 0
        // holds "<ConfigFile>", which also begins with "<Config", and starting later skips it so
        // the inner Config element is found. Leaving the ">" out of the search also matches a
        // Config opening tag that carries attributes.
        int elementNameStart = ConfigFileElement.indexOf("<Config", 2);
        // 9 is the length of "</Config>", so the end index lands just past the closing tag.
        int elementNameEnd = ConfigFileElement.indexOf("</Config>", elementNameStart + 1) + 9;

        // When no Config is found, a warning goes to the error log and "" is returned. fixLogFile
        // passes that result straight to the session config tool.
        if (elementNameStart > 0) {
            return ConfigFileElement.substring(elementNameStart,elementNameEnd);
        } else {
            env.getErrorLog().warning("Error unable to get <Config> element in logfile");
            return "";
        }
    }

    public String replaceElementConfig(String logFile, String configSt) {
        // Only the attribute-free "<Config>" form is matched here. fixLogFile_3_1_1_2 uses this
        // method to put a new ConfigFile wrapper around a bare Config element.
        int elementNameStart = logFile.indexOf("<Config>");
        int elementNameEnd = logFile.indexOf("</Config>", elementNameStart + 1) + 9;

        // A missing Config tag leaves the log unchanged, apart from the warning, so a caller
        // cannot tell from the result alone whether anything was replaced.
        if(elementNameStart > 0){
            String newLogFile = logFile.substring(0,elementNameStart - 1)
            + configSt
            + logFile.substring(elementNameEnd,logFile.length() - 1);
            return newLogFile;
        } else {
            env.getErrorLog().warning("Error unable to update <Config> element in logfile");
            return logFile;
        }
    }

    // Scenario
    public String getElementScenarioFile(String logFile) {
        // Same pattern as getElementConfigFile: it returns the whole ScenarioFile element or "".
        // 15 is the length of "</ScenarioFile>".
        int elementNameStart = logFile.indexOf("<ScenarioFile>");
        int elementNameEnd = logFile.indexOf("</ScenarioFile>", elementNameStart + 1) + 15;

        if(elementNameStart > 0)
            return logFile.substring(elementNameStart,elementNameEnd);
        else
            return "";
    }


    public String getElementScenario(String logFile) {
        String ScenarioFileElement = getElementScenarioFile(logFile);
        if (ScenarioFileElement.length() < 1)
            ScenarioFileElement = logFile;

        // Index 2 skips the "<ScenarioFile>" tag at the start of the wrapper, which also begins
        // with "<Scenario". Without a wrapper, the whole log is searched from the same offset.
        int elementNameStart = ScenarioFileElement.indexOf("<Scenario", 2);
        // 11 is the length of "</Scenario>", so the element is returned with its closing tag.
        int elementNameEnd = ScenarioFileElement.indexOf("</Scenario>", elementNameStart + 1) + 11;

        if (elementNameStart > 0) {
            return ScenarioFileElement.substring(elementNameStart,elementNameEnd);
        } else {
            env.getErrorLog().warning("Error unable to get <Scenario> element in logfile");
            return "";
        }
    }


    public String getElementStartTimeFromScenario(String logFile){
        // The log must contain the attribute-free "<Scenario>" tag; otherwise indexOf returns -1
        // and the substring below throws.
        int elementNameStart = logFile.indexOf("<Scenario>");
        int elementNameEnd = logFile.indexOf("</Scenario>", elementNameStart + 1) + 11;
        String scenarioSt = logFile.substring(elementNameStart,elementNameEnd);
        // scenarioSt always begins with "<Scenario>", so "SetTime" can never be at index 0, and ">
        // 0" works as a plain found test. Only the first SetTime command is read.
        if(scenarioSt.indexOf("SetTime") > 0){
            int startTime = scenarioSt.indexOf("SetTime");
            int kolonIndex = scenarioSt.indexOf(":",startTime);
            // The time is taken as eight characters starting two before the next colon, which is
            // the hh:mm:ss width. For "SetTime 08:15:00" the colon follows "08", so the result is
            // "08:15:00". Without any SetTime the scenario counts as starting at "00:00:00".
            int startTimeValue = kolonIndex - 2;
            return scenarioSt.substring(startTimeValue, startTimeValue + 8);
        } else {
            return "00:00:00";
        }
    }


    // Log
    public String getElementLog(String logFile) {
        // Returns the Log element with its tags. 6 is the length of "</Log>". Unlike the
        // ConfigFile and Scenario getters, there is no missing-tag check, so a log without "<Log>"
        // makes substring throw.
        int elementNameStart = logFile.indexOf("<Log>");
        int elementNameEnd = logFile.indexOf("</Log>", elementNameStart + 1) + 6;
        return logFile.substring(elementNameStart,elementNameEnd);

    }

    public String replaceElementLog(String logFile, String newLogSt) {
        // Replaces the Log element with newLogSt and keeps everything after "</Log>" up to the
        // real end of the text. The fixLogFile_3_2_x steps use this to write their rebuilt rows
        // back into the log.
        int elementNameStart = logFile.indexOf("<Log>");
        int elementNameEnd = logFile.indexOf("</Log>", elementNameStart + 1) + 6;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + newLogSt
        + logFile.substring(elementNameEnd,logFile.length());

        return newLogFile;
    }


    public int getCharPosOfEventNrStart(String logFile, int eventNr) {
        // The search for the event starts at the Log element, so any text before it that happens
        // to look like an event tag is ignored.
        int logElementNameStart = logFile.indexOf("<Log>");
        // The closing quote after the number is part of the search string. Because of it, event 1
        // does not match "<Event nr = "10"" or "<Event nr = "12"". The spacing around "=" must
        // match the log exactly. The result is -1 when the event is absent.
        return logFile.indexOf("<Event nr = \""+eventNr + "\"", logElementNameStart);
    }


    // Cuts the log before the given event and closes the Log and C3FireLog elements again
    public String removeAllLogEventsFromEventNr(String logFile, int eventNr) {
        // Event number 0 means that nothing is cut and the text is returned as it came in.
        // saveSessionLogFileToEventNr reaches this case when it is asked to keep events up to
        // number -1.
        if(eventNr != 0){
            // The event must exist. A -1 position from getCharPosOfEventNrStart makes substring
            // throw instead of returning a shortened log.
            String newLogFile = logFile.substring(0, getCharPosOfEventNrStart(logFile, eventNr));
            return newLogFile + "\n\r</Log>\n\r</C3FireLog>";
        }
        return logFile;
    }

    public String getLastEventElementOfTypeNr(String logFile, int eventTypeNr) {
        String logElementSt = getElementLog(logFile);
        // The val attribute of an event begins with its type number. lastIndexOf finds the last
        // event of that type; "" when the log has none.
        String searchFor = "\" val = \"" + Integer.toString(eventTypeNr);
        int elementTypePos = logElementSt.lastIndexOf(searchFor);
        if (elementTypePos < 0) return "";
        // From the match, the code backs up to the start of that row's "<Event nr =" and goes
        // forward to its "/>". The result is one complete self-closing Event row.
        int elementStartPos = logElementSt.lastIndexOf("<Event nr =", elementTypePos);
        int elementEndPos = logElementSt.indexOf("/>", elementTypePos) + 2;
        return logElementSt.substring(elementStartPos, elementEndPos);
    }


    public String getTimeFromEventElement(String eventElementSt){
        // Returns a fixed eight characters, the width of an hh:mm:ss time, starting 7 characters
        // past the first "time" in the row. The result therefore depends on the exact spacing the
        // log writes around that attribute.
        int timeStart = eventElementSt.indexOf("time") + 7;
        return eventElementSt.substring(timeStart,timeStart + 8);
    }

    public String getValFromEventElement(String eventElementSt){
        // With the log's spacing, 7 characters past "val" is the first character of the value:
        // three letters, space, equals sign, space, quote. The first "val" in the row is used, so
        // no earlier text in the row may contain those three letters.
        int valStart = eventElementSt.indexOf("val") + 7;
        // The value ends at the next quote. For the row fragment val = "12 3 4" the result is "12
        // 3 4", and an empty value gives "".
        int valEnd = eventElementSt.indexOf("\"",valStart);
        return eventElementSt.substring(valStart,valEnd);
    }

    public String replaceValInEventElement(String eventElementSt, String newValSt) {
        // elementNameStart is the first value character, and elementNameEnd is just past the
        // closing quote, because the +1 moves past it.
        int elementNameStart = eventElementSt.indexOf("val") + 7;
        int elementNameEnd = eventElementSt.indexOf("\"", elementNameStart + 1) + 1;
        // The row is rebuilt from three parts: the text before the opening quote, the new value in
        // quotes, and the text after the old closing quote. A value "17 2" replaced by "17 2 -1"
        // leaves every other attribute as it was.
        String newLogFile = eventElementSt.substring(0,elementNameStart - 1)
        + "\"" + newValSt + "\""
            + eventElementSt.substring(elementNameEnd,eventElementSt.length());
        return newLogFile;
    }

    public int getNrOfValuesInValSt(String valSt){
        // Counts the values separated by spaces. Runs of spaces do not create empty tokens, and an
        // empty string counts 0. The migration steps use this count to tell an old row layout from
        // a newer one.
        StringTokenizer valuesTokenizer = new StringTokenizer(valSt, " ");
        return valuesTokenizer.countTokens();
    }

    public int getNrOfValuesInValFromEventElement(String eventElementSt) {
        return getNrOfValuesInValSt(getValFromEventElement(eventElementSt));
    }

    public String getScenarioTypeFromValInEventElement(String eventElementSt) {

        String valSt = getValFromEventElement(eventElementSt);
        // Returns the second value of val, between the first and second spaces. For "10
        // SetWindSpeed 5" that is "SetWindSpeed". The value needs at least three parts, because
        // without a second space indexOf gives -1 and substring throws.
        int typeStart = valSt.indexOf(" ") + 1;
        int typeEnd = valSt.indexOf(" ", typeStart);
        return valSt.substring(typeStart,typeEnd);

    }

    public String getScenarioValFromValInEventElement(String eventElementSt){
        String valSt = getValFromEventElement(eventElementSt);
        int typeStart = valSt.indexOf(" ") + 1;
        // This returns everything after the second space, so "10 SetTime 08:15:00 x" gives
        // "08:15:00 x". If there is no second space, indexOf gives -1, the +1 turns it into 0, and
        // the whole val string is returned.
        typeStart = valSt.indexOf(" ", typeStart) + 1;
        return valSt.substring(typeStart,valSt.length());
    }

    public String getElementLogInfo(String logFile) {
        // 10 is the length of "</LogInfo>". As in getElementLog, there is no check for a missing
        // tag.
        int elementNameStart = logFile.indexOf("<LogInfo>");
        int elementNameEnd = logFile.indexOf("</LogInfo>", elementNameStart + 1) + 10;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String replaceElementLogInfo(String logFile, String newLogInfoSt) {
        // Replaces the LogInfo element with newLogInfoSt, finding its span the same way
        // replaceElementConfigFile finds ConfigFile.
        int elementNameStart = logFile.indexOf("<LogInfo>");
        int elementNameEnd = logFile.indexOf("</LogInfo>", elementNameStart + 1) + 10;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + newLogInfoSt
        + logFile.substring(elementNameEnd,logFile.length() - 1);
        return newLogFile;
    }

    public String getElementSymbolTypes(String logFile) {
        // 14 is the length of "</SymbolTypes>". The element must be present, or substring throws.
        int elementNameStart = logFile.indexOf("<SymbolTypes>");
        int elementNameEnd = logFile.indexOf("</SymbolTypes>", elementNameStart + 1) + 14;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String getElementSymbolSendRules(String logFile) {
        // 18 is the length of "</SymbolSendRules>". The element must be present here as well.
        int elementNameStart = logFile.indexOf("<SymbolSendRules>");
        int elementNameEnd = logFile.indexOf("</SymbolSendRules>", elementNameStart + 1) + 18;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String getElementSessionInfo(String logFile){
        // SessionInfo appears in two shapes. One is a self-closing tag whose data sits entirely in
        // attributes; the other is a paired tag with a closing "</SessionInfo>". Testing for
        // "<SessionInfo>" with its ">" tells the two apart.
        int elementNameStart = logFile.indexOf("<SessionInfo>");

        // Self-closing form: the element runs to the first "/>" after the tag. If neither form
        // exists, the start is -1 and substring throws.
        if(elementNameStart == -1){
            elementNameStart = logFile.indexOf("<SessionInfo");
            int elementNameEnd = logFile.indexOf("/>", elementNameStart + 1) + 2;
            return logFile.substring(elementNameStart,elementNameEnd);
        } else {
            // Paired form: 14 is the length of "</SessionInfo>". The repeated search only restores
            // the start index found above.
            elementNameStart = logFile.indexOf("<SessionInfo>");
            int elementNameEnd = logFile.indexOf("</SessionInfo>", elementNameStart + 1) + 14;
            return logFile.substring(elementNameStart,elementNameEnd);
        }
    }

    public String replaceElementSessionInfo(String logFile, String newSessionInfoSt) {
        // This method handles only the self-closing form, because the replaced span ends at the
        // first "/>" after "<SessionInfo". setLogVersion and fixLogFile_3_1_1_2 call it with
        // element text in that form.
        int elementNameStart = logFile.indexOf("<SessionInfo");
        int elementNameEnd = logFile.indexOf("/>", elementNameStart + 1) + 2;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + newSessionInfoSt
        + logFile.substring(elementNameEnd,logFile.length());
        return newLogFile;
    }

    //Hashtable getElements
    public Hashtable getElementSessionInfoHT(String logFile) throws Exception {
        String st = getElementSessionInfo(logFile);
        int elementNameStart = st.indexOf("<SessionInfo>");

        // The paired form is folded into a single tag so that Configuration.parseString receives
        // the same shape as the self-closing form. "<SessionInfo>" loses its ">" and
        // "</SessionInfo>" becomes " />". Only this local copy is changed; the log text itself is
        // not touched.
        if(elementNameStart != -1){
            st = st.replaceFirst("<SessionInfo>", "<SessionInfo");
            st = st.replaceFirst("</SessionInfo>"," />");
        }
        Configuration configurating = new Configuration();

        return configurating.parseString(st, st);
    }


    public String getElementRoleIDNrs(String logFile) {
        // 12 is the length of "</RoleIDNrs>". The element must be present, or substring throws.
        int elementNameStart = logFile.indexOf("<RoleIDNrs>");
        int elementNameEnd = logFile.indexOf("</RoleIDNrs>", elementNameStart + 1) + 12;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String[] getRoleIDNameArray(String logFile) {
        String[] st = null;

        // All quoted values inside RoleIDNrs come back in pairs, and the second value of each pair
        // is kept. Values v0 v1 v2 v3 give [v1, v3]. With an odd count, the integer division drops
        // the last value. The index of a name in this array is the number
        // fixMailLogFromStringToInteger writes in place of that name.
        String soleIDNrsXMLSt =  getElementRoleIDNrs(logFile);
        String[] st1 = getAllAttributeValuesInArray(soleIDNrsXMLSt);

        String[] st2 = new String[st1.length/2];
        for(int i = 0; i < st2.length; i++)
            st2[i] = st1[i*2+1];

        return st2;

    }

    public String[] getAllAttributeValuesInArray(String st){
        Vector vector = new Vector();

        int i = 0;
        int j = 0;

        // Collects the text between each pair of double quotes, left to right. For a = "x" b = "y"
        // the result is ["x", "y"]. Any quoted text counts, not only attribute values.
        i = st.indexOf("\"");
        while(i > -1){
            j = st.indexOf("\"", i+1);
            if(j > -1){
                vector.addElement(st.substring(i+1,j));
                // The next search starts after the closing quote, so the gap between two values is
                // never read as a value. A lone unmatched quote at the end sets i to -1 and is
                // ignored.
                i = st.indexOf("\"", j+1);
            } else {
                i = -1;
            }
        }

        String[] tempSt = new String[vector.size()];
        for(i = 0; i < vector.size(); i++){
            tempSt[i] = (String)vector.elementAt(i);
        }
        return tempSt;
    }

    public String getLogFileVersionFromLogDir(String dir){
        // The log file inside a session folder is named after the folder. Its path is dir + "/" +
        // getFilefromPathString(dir) + ".log".
        String filePathAndName = dir + "/" + env.getTools().fileTool.getFilefromPathString(dir) + ".log";
        return getLogFileVersionFromLogFile(filePathAndName);
    }


    public String getLogFileVersionFromLogFile(String filePathAndName){

        boolean noError = true;
        String logFileSt = "";

                    try {
                        // A path that is not a regular file skips the load, and logFileSt stays
                        // "". Only an exception thrown while loading counts as an error here.
                        if(new File(filePathAndName).isFile()){
                            logFileSt = new String(env.getTools().fileTool.loadByteFile(filePathAndName));
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                        noError = false;
                        String errorSt = env.getUIEnv().parseConfigLanguageString("Global","UnableToLoadFile") + "\n\n" + filePathAndName;
                        // The error window flag is forced on for this one warning, so the user
                        // sees that the load failed, and is then set back to its earlier value.
                        // Most other methods in this class do the opposite and force the window
                        // off while they log.
                        boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
                        env.getErrorLog().warning(errorSt);
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                    }

        if(noError)
            return getLogFileVersionFromLogFileSt(logFileSt);
        else
            return "";
    }


    public String getLogFileVersionFromLogFileSt(String logFileSt){
        // Reads the LogVersion attribute of the SessionInfo element. fixLogFile uses this value to
        // choose the first migration step.
        String elementLogInfoSt = getElementSessionInfo(logFileSt);
        return env.getTools().xmlTool.getAttributeFromElementSt(elementLogInfoSt,"LogVersion");
    }


    public String getC3FireVersionFromLogFileSt(String logFileSt){
        // Reads a second version attribute from the same SessionInfo element through the same
        // xmlTool call.
        String elementLogInfoSt = getElementSessionInfo(logFileSt);
        return env.getTools().xmlTool.getAttributeFromElementSt(elementLogInfoSt,"C3FireVersion");
    }

    /**
     * Set by fixLogFile to record whether its most recent call changed the text.
     * updateLogFileDialog reads it right after calling fixLogFile, so the value only refers to the
     * latest call and is shared by all callers of this instance.
     */
    public boolean logFileUpdated = false;




    public String fixLogFile(String logFileSt) throws Exception
    {
        // Reset first, so an empty input, which skips all work, reports no change.
        logFileUpdated = false;
        if ( logFileSt.length() > 0 )
        {
            // The end is repaired before anything else. getElementLog and the migration steps need
            // a closing "</Log>" to find the Log element, and the version is then read from the
            // repaired text.
            logFileSt            = corectSessionLogEnd(logFileSt);
            String logFileVersion       = getLogFileVersionFromLogFileSt( logFileSt ); 
            boolean updated = false;
            // A missing or empty version, and three listed versions, are treated as 3.1.1.2. Those
            // logs run the whole chain starting from its first step.
            if ( logFileVersion == null || logFileVersion.equalsIgnoreCase("") ||
                 logFileVersion.equalsIgnoreCase("3.1.1.1") ||
                 logFileVersion.equalsIgnoreCase("3.1.1.3") ||
                 logFileVersion.equalsIgnoreCase("3.2.0.6")){logFileVersion = "3.1.1.2";}
                
            // Any version that is not a chain step, not 3.2.12 and not the LogVersion from the
            // license info is warned about below and also migrated from 3.1.1.2. If the license
            // entry is null, equalsIgnoreCase(null) returns false and simply does not match.
            if ( ( ! logFileVersion.equalsIgnoreCase("3.1.1.2")) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.3")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.4")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.5")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.6")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.7")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.8")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.9")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.10")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.11")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.12")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase(((String)env.getLicenseInfoHT().get("LogVersion")))) )
            {
                env.getErrorLog().warning( "########################################################################\n"+
                                               "Log File update - Unspecifed logFileVersion = '"+
                                               logFileVersion+
                                               "'\n"+
                                               "########################################################################"
                                               );
                logFileVersion = "3.1.1.2";
            }
            
            // These are separate ifs. Each step sets logFileVersion to the next version, so the
            // following if matches too and the log falls through every later step. A 3.2.5 log
            // runs the 3.2.5 to 3.2.11 steps and ends at 3.2.12. The blocks must stay in version
            // order, and setLogVersion writes each new version into SessionInfo as the log passes.
            if ( logFileVersion.equalsIgnoreCase("3.1.1.2") )
            {
                logFileSt = fixLogFile_3_1_1_2( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.3" );
                logFileVersion = "3.2.3";
                updated = true;
            }
                
            if ( logFileVersion.equalsIgnoreCase("3.2.3") )
            {
                logFileSt = fixLogFile_3_2_3( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.4" );
                logFileVersion = "3.2.4"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.4") )
            {
                logFileSt = fixLogFile_3_2_4( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.5" );
                logFileVersion = "3.2.5"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.5") )
            {
                logFileSt = fixLogFile_3_2_5( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.6" );
                logFileVersion = "3.2.6"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.6") )
            {
                logFileSt = fixLogFile_3_2_6( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.7" );
                logFileVersion = "3.2.7"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.7") )
            {
                logFileSt = fixLogFile_3_2_7( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.8" );
                logFileVersion = "3.2.8"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.8") )
            {
                logFileSt = fixLogFile_3_2_8( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.9" );
                logFileVersion = "3.2.9"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.9") )
            {
                logFileSt = fixLogFile_3_2_9( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.10" );
                logFileVersion = "3.2.10"; 
                updated = true;
            } 
            
            if ( logFileVersion.equalsIgnoreCase("3.2.10") )
            {
                logFileSt = fixLogFile_3_2_10( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.11" );
                logFileVersion = "3.2.11"; 
                updated = true;
            } 
            if ( logFileVersion.equalsIgnoreCase("3.2.11") )
            {
                logFileSt = fixLogFile_3_2_11( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.12" );
                logFileVersion = "3.2.12"; 
                updated = true;
            } 
            if (updated)
            {
                logFileUpdated = true;
                // After any migration step, the Config element is run through updateSessionConfig.
                // The result replaces the old ConfigFile element, wrapped in new ConfigFile tags
                // with "\n\r" line breaks.
                String configSt = getElementConfig(logFileSt);
                String newConfigSt = mgrs.getSessionConfigTool().updateSessionConfig( configSt                                                 ,
                                                                                                moduleData                                              ,
                                                                                                configCheckOutput                                       ,
                                                                                                "Called From LogFile"                                   
                                                                                              );
                logFileSt = replaceElementConfigFile( logFileSt,"<ConfigFile>\n\r"+newConfigSt+"\n\r</ConfigFile>");
            } 
            // Module auto-update runs on every non-empty log, whether it was migrated or not. It
            // is called even when the configuration was just updated above.
            String newConfigSt = mgrs.getSessionConfigTool().autoUpdateModules( getElementConfig(logFileSt), moduleData, null, configCheckOutput );
            // The tool's autoUpdateModulesDone flag, not a comparison of strings, decides whether
            // the configuration is written back and whether the log counts as updated.
            if ( mgrs.getSessionConfigTool().autoUpdateModulesDone )
            {
                logFileUpdated = true;
                logFileSt = replaceElementConfigFile( logFileSt,"<ConfigFile>\n\r"+newConfigSt+"\n\r</ConfigFile>");
            }         
        }
        // Returns the migrated text and writes nothing to disk. Saving is left to callers such as
        // updateLogFileDialog and fixLogFileAndSave.
        return logFileSt;
    }
    
    public String updateLogFileDialog(String logSt, String logFilePathAndName, ModuleData moduleData, ConfigCheckInterface configCheckOutput, JFrame frame)
    {
        // Stays "" if fixLogFile throws, and the caller then receives that "" from the catch at
        // the end.
        String newLogSt = "";
        try
        {
            
            newLogSt = fixLogFile( logSt );
            // The user is only asked when the migration or the module update actually changed
            // something.
            if ( logFileUpdated )
            {
                // The returned option index maps to the buttons: 0 saves over the file, 1 leaves
                // the file alone, and 2 asks for another name. Because a custom options array is
                // given, the buttons come from it and not from YES_NO_OPTION. Closing the window
                // returns CLOSED_OPTION (-1), which saves nothing.
                Object[] options;
                options = new Object[3];
                options[0] =  env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes");
                options[1] =  env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo");
                options[2] =  env.getUIEnv().parseConfigLanguageString("Global", "ButtonChangeFileName");
                int dialog = JOptionPane.showOptionDialog( frame
                                                           , env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionLog.LogFileTools", "UpdateLogFileDialog_Question")
                                                           , env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionLog.LogFileTools", "UpdateLogFileDialog_WindowTitle")
                                                           , JOptionPane.YES_NO_OPTION
                                                           , JOptionPane.QUESTION_MESSAGE
                                                           , null
                                                           , options
                                                           , options[0]);
                if ( dialog == 2 )
                { //choose a new file name
                    String filePathAndName = "";
                    JFileChooser fc = new JFileChooser();
                    fc.setCurrentDirectory( new File(logFilePathAndName));
                    fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
                    fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
                    int returnVal = fc.showDialog(env.getUIEnv().getMainFrame(), env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave" ));
                    // Only an approved choice changes the target. The chosen path gets a "log"
                    // suffix through fixFileSuffix; otherwise logFilePathAndName stays as it was
                    // passed in.
                    if (returnVal == JFileChooser.APPROVE_OPTION)
                    {
                        File file = fc.getSelectedFile();
                        logFilePathAndName = env.getTools().fileTool.fixFileSuffix( file.getPath(), "log" );
                    }
                }
                // Index 2 saves as well, either to the newly chosen path or, if the chooser was
                // cancelled, to the original one.
                if (( dialog == JOptionPane.YES_OPTION ) || ( dialog == 2 ))
                {
                    try
                    {
                        env.getTools().fileTool.saveTextFile( newLogSt, logFilePathAndName, null );
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                        String errorSt = env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile")+"\n\n"+logFilePathAndName;
                        // A failed save is shown in an error window, using the same
                        // force-and-restore of the filter flag as in getLogFileVersionFromLogFile.
                        // The migrated text is still returned.
                        boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
                        env.getErrorLog().warning( errorSt );
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            env.getErrorLog().warning( "Error while update log file." );
        }
        // The migrated text is returned whatever the user chose, so the session can use it even
        // when the file on disk stays unchanged.
        return newLogSt;
    }
    
    private String setLogVersion( String logSt, String logVersion ) throws Exception
    {
        try
        {
            String sessionInfoElementSt = getElementSessionInfo( logSt );
            // Writes logVersion into the LogVersion attribute of SessionInfo through
            // setAttributeInElementSt. The new element text then replaces the old self-closing
            // element in the log.
            String newSessionInfoElementSt = env.getTools().xmlTool.setAttributeInElementSt( sessionInfoElementSt, "LogVersion", logVersion, "", 2 );
            logSt = replaceElementSessionInfo( logSt, newSessionInfoElementSt );
            return logSt;
        }
        catch ( Exception e )
        {
            // A failure is logged with the error window off and then rethrown. The exception
            // aborts fixLogFile, and therefore the rest of the migration chain.
            e.printStackTrace();
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning( "Error while Set LogFile Version" );
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
        
        
    }
        
    public String fixLogFile_3_1_1_2(String logFileSt)throws Exception
    {
        // First migration step, toward 3.2.3. Its three stages run in this order on the text each
        // previous stage returned.
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.3\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        boolean error = false;
        try
        {
            Hashtable sessionInfoHT = getElementSessionInfoHT(logFileSt);
            // Only logs whose older version attribute in SessionInfo reads "3.0" get the early
            // repairs. Those repairs fold SessionInfo into a self-closing tag and turn mail role
            // names into role numbers. The folding also gives the SessionInfo stage below the
            // self-closing form that replaceElementSessionInfo handles.
            String oldVersion = (String)sessionInfoHT.get("C3FireLogVersion");
            if ( oldVersion != null && oldVersion.equalsIgnoreCase("3.0") )
            {
                logFileSt = corectSessionLogForLogsBefor3_0_013( logFileSt );
                logFileSt = fixMailLogFromStringToInteger( logFileSt );
            }
        }
        catch ( Exception e )
        {
            // Each stage logs its own warning with the error window off and rethrows. fixLogFile
            // therefore stops at the first stage that fails.
            e.printStackTrace();
            error = true;
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning( "Error while Fix Log File" );
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
        //################## Fix SessionConfig #######################
        if (!error)
        {
            try
            {
                // A log whose Config is not wrapped yet gets a ConfigFile wrapper, with blank
                // lines around the Config. That is the shape getElementConfig and fixLogFile look
                // for.
                String ConfigFileSt = getElementConfigFile( logFileSt );
                if ( ConfigFileSt.length() == 0 )
                {
                    String ConfigSt = getElementConfig( logFileSt );
                    logFileSt = replaceElementConfig( logFileSt, "<ConfigFile>\n\r\n\r"+ConfigSt+"\n\r\n\r</ConfigFile>" );
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                error = true;
                boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
                env.getErrorLog().warning( "Error while Fix configuration File" );
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                throw e;
            }        
        }
        
        //################## Fix SessionInfo #######################
        if (!error)
        {
            try
            {
                
                String sessionInfoElementSt = getElementSessionInfo(logFileSt);
                Document document = env.getTools().xmlTool.getDocument( sessionInfoElementSt );
                Element documentElement = document.getDocumentElement();
                // SessionInfo is parsed into a DOM element so that an attribute can be renamed:
                // the SessionIDNumber value moves to a new SessionIDName attribute. If
                // SessionIDNumber is absent, getAttribute returns "" and SessionIDName is set to
                // "".
                String sessionIDNumberValue = documentElement.getAttribute("SessionIDNumber");
                documentElement.removeAttribute("SessionIDNumber");
                documentElement.setAttribute("SessionIDName", sessionIDNumberValue);
                // The element is written back as text and replaces the old self-closing
                // SessionInfo in the log.
                String newElementSt = env.getTools().xmlTool.getXMLStFromElement( documentElement, "", 0 );
                logFileSt = replaceElementSessionInfo( logFileSt, newElementSt );
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
                boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
                env.getErrorLog().warning( "Error while fix SessionInfo" );
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                throw e;
            }        
        }
        return logFileSt;
    }

    public String fixLogFile_3_2_3(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.4\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        String newlogElementSt                 = "";
        String logElementSt                    = getElementLog( logFileSt );
        // Rebuilds the Log element row by row. StringTokenizer splits on each "\n" and "\r"
        // character separately, so blank lines disappear. Every row is trimmed and the rows are
        // joined again with "\n\r".
        StringTokenizer logElementRowTokenizer = new StringTokenizer( logElementSt, "\n\r" );
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            String newRowSt = "";
            // Rows whose val starts with type 12 are candidates. The count below includes that
            // type number as the first value.
            if ( rowSt.indexOf( "val = \"12") > -1 )
            {
                // A row with exactly 13 values gets twelve more appended, ten -1 and two 0, for 25
                // in all. Rows of any other length are left as they are, so a row that was already
                // extended is not extended again.
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 13 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1 -1 -1 -1 -1 -1 -1 -1 -1 -1 0 0";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else
            {
                newlogElementSt += rowSt+ "\n\r";
            }
        }
        // The rebuilt rows replace the old Log element in the whole log text.
        return replaceElementLog( logFileSt, newlogElementSt );
    }

    public String fixLogFile_3_2_4(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.5\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        String newlogElementSt                 = "";
        String logElementSt                    = getElementLog( logFileSt );
        StringTokenizer logElementRowTokenizer = new StringTokenizer( logElementSt, "\n\r" );
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            String newRowSt = "";
            if ( rowSt.indexOf( "val = \"17") > -1 )
            {
                // A type 17 row with exactly two values gets a third value of -1. Every other row
                // passes through trimmed, as in fixLogFile_3_2_3.
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 2 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else
            {
                newlogElementSt += rowSt+ "\n\r";
            }
        }
        return replaceElementLog( logFileSt, newlogElementSt );
    }

    public String fixLogFile_3_2_5(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.6\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        String newlogElementSt                 = "";
        String logElementSt                    = getElementLog( logFileSt );
        StringTokenizer logElementRowTokenizer = new StringTokenizer( logElementSt, "\n\r" );
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            String newRowSt = "";
            if ( rowSt.indexOf( "val = \"12") > -1 )
            {
                // A type 12 row with exactly two values gains four -1 values, giving six.
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 2 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1 -1 -1 -1";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else if ( rowSt.indexOf( "val = \"13") > -1 )
            {
                // A type 13 row with exactly two values gains one -1 value, giving three.
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 2 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else
            {
                newlogElementSt += rowSt+ "\n\r";
            }
        }
        return replaceElementLog( logFileSt, newlogElementSt );
    }

    public String fixLogFile_3_2_6(String logFileSt)
    {
        // This step changes no event rows. It only posts the progress line, and fixLogFile then
        // raises the version number.
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.7\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }
        
        
    public String fixLogFile_3_2_7(String logFileSt)
    {
        // Same as fixLogFile_3_2_6: it posts the progress message only, and the version number is
        // raised in fixLogFile.
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.8\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }

    public String fixLogFile_3_2_8(String logFileSt)
    {
        // Another step that posts the progress message only and changes no rows.
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.9\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }

    public String fixLogFile_3_2_9(String logFileSt)
    {
        // Progress message only. The next step, fixLogFile_3_2_10, is the next one that rewrites
        // rows.
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.10\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }

    /**
     * fixLogFile_3_2_10
     *
     */
    public String fixLogFile_3_2_10(String logFileSt)
    {
    	// Progress line for the step to 3.2.11, sent through the process panel message type that
    	// marks no change.
    	String s = env.getUIEnv().parseConfigLanguageString(
                "weldelor.server.server.ServerMgr",
                "UpdateLogFileToVersion") + " 3.2.11\n\r";
    	env.getUIEnv().getProcessPanel();
    	env.processTextInsertText(s, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
        String newlogElementSt = "";
        String logElementSt = getElementLog(logFileSt);
        String st = "";
        StringTokenizer logElementRowTokenizer = new StringTokenizer(logElementSt, "\n\r");
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            // Every type 12 row is rewritten here, whatever its length.
            if ( rowSt.indexOf("val = \"12") > -1 )
            {
                String valSt = getValFromEventElement(rowSt);

                // The values are split again, this time on spaces, tabs and line breaks.
                StringTokenizer tokens = new StringTokenizer(valSt, " \t\r\n");
                String newValSt = "";
                try{
                	// copy tokens 1st to 32nd
                	for ( int i=1; i<33; i++ )
                	{
                		newValSt += tokens.nextToken() + " ";
                	}
                	// change token 33th from float to integer string value
                	st = tokens.nextToken();
                	// The 33rd value is cast from float to int, which truncates toward zero:
                	// "57.8" becomes 57 and "-1.5" becomes -1. Values 1 to 32 and 34 to 41 are
                	// copied unchanged.
                	int newInt = (int)new Float(st).floatValue();
                	newValSt += newInt + " ";
                	// copy tokens 34th to 40th
                	for ( int i=1; i<8; i++ )
                	{
                		newValSt += tokens.nextToken() + " ";
                	}
                	// The 41st value is added without a trailing space, so the rebuilt val ends
                	// cleanly. A row with fewer than 41 values makes nextToken throw
                	// NoSuchElementException, which the catch below prints.
                	newValSt += tokens.nextToken();
                }
                catch(Exception e){e.printStackTrace();}

                // The rebuilt values are put back into the row with replaceValInEventElement,
                // which keeps the row's other attributes.
                String newRowSt = this.replaceValInEventElement(rowSt, newValSt);

                newlogElementSt += newRowSt + "\n\r";
            }
            else{
                newlogElementSt += rowSt + "\n\r";
            }
        }

        return replaceElementLog(logFileSt, newlogElementSt);
    }

    /**
     * fixLogFile_3_2_11
     *
     */
    public String fixLogFile_3_2_11(String logFileSt)
    {
    	// Last step of the chain, toward 3.2.12. It changes no event rows.
    	String s = env.getUIEnv().parseConfigLanguageString(
                "weldelor.server.server.ServerMgr",
                "UpdateLogFileToVersion") + " 3.2.9\n\r";
    	env.getUIEnv().getProcessPanel();
    	env.processTextInsertText(s, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
        return logFileSt;
    }

    /**
     * fixLogFileAndSave
     *
     * @param rootDir
     * @throws Exception
     */
    public void fixLogFileAndSave(String rootDir) throws Exception{
        // Migrates the log of a session folder in place. It loads <rootDir>/<name>.log, runs
        // fixLogFile and saves the result over the same path without asking.
        String filePathAndName = rootDir + "/" + env.getTools().fileTool.getFilefromPathString(rootDir) + ".log";
        String logFileSt = "";
        try{
            // If the path is not a regular file, nothing is loaded and logFileSt stays "".
            if ( (new File(filePathAndName)).isFile() )
                logFileSt = new String(env.getTools().fileTool.loadByteFile(filePathAndName));
        }
        catch(Exception e){
            e.printStackTrace();
            env.getErrorLog().finer("Error : Unable to load file '" + filePathAndName + "'");
            throw(e);
        }

        // A load failure has already been logged at finer level and rethrown above, so this point
        // is only reached when no exception occurred.
        logFileSt = fixLogFile(logFileSt);

        env.getTools().fileTool.saveTextFile(logFileSt, filePathAndName, null);
    }


    /**
     * corectSessionLogForLogsBefor3_0_013
     *
     */
    private String corectSessionLogForLogsBefor3_0_013(String sessionLog){
        //log versions before 3.0.013 are fixed here
        String newSessionLog = sessionLog.replaceFirst("<SessionInfo>","<SessionInfo");
        // Folds a paired SessionInfo into the self-closing form that replaceElementSessionInfo
        // expects. This is the same rewrite getElementSessionInfoHT makes on its private copy,
        // except that here it is kept in the log. Only the first occurrence of each tag changes.
        newSessionLog = newSessionLog.replaceFirst("</SessionInfo>"," />");
        // The whole log, not just SessionInfo, then goes through
        // fixTextToXMLTextWithFixDoubleFnuttInVal.
        return env.getTools().xmlTool.fixTextToXMLTextWithFixDoubleFnuttInVal(newSessionLog);
    }

    /**
     * fixMailLogFromStringToInteger
     *
     * @param logFileSt
     * @return
     * @throws Exception
     */
    public String fixMailLogFromStringToInteger(String logFileSt)
    throws Exception
    {
        // Index i in this array is the number that replaces role name roles[i] in the mail events.
        // Names are matched ignoring case.
        String[] roles = this.getRoleIDNameArray(logFileSt);

        int i = 0;
        int j = 0;
        String roleNrSt;

        //log events 27
        i = logFileSt.indexOf("\" val = \"27 ");
        // The search string " val = "27 (a quote, then val = "27 and a space) is 12 characters
        // long, so i+12 is the first character of the second value, the role name. That name ends
        // at the next space, j. With roles [R0, R1], a val of "27 r1 hello" becomes "27 1 hello",
        // and a name not in the list becomes -1.
        while(i > -1){
            //get positions
            j = logFileSt.indexOf(" ", i+12);
            // Without any later space, the loop ends and the current event is left as it is.
            if ( j > -1 )
            {
                // get role name
                roleNrSt = logFileSt.substring(i+12, j);
                // replace name with nr
                logFileSt = logFileSt.substring(0, i+12) + getRoleIDNr(roleNrSt, roles) + logFileSt.substring(j, logFileSt.length());
                // get next pos from
                i = logFileSt.indexOf("\" val = \"27 ", j+1);
            }
            else{
                i = -1;
            }
        }

        //log events 28
        i = 0;
        j = 0;
        i = logFileSt.indexOf("\" val = \"28 ");
        // Type 28 rows get the same rewrite of their second value, using the same 12-character
        // offset.
        while(i > -1){
            //get positions
            j = logFileSt.indexOf(" ", i+12);
            if ( j > -1 ){
                // get role name
                roleNrSt = logFileSt.substring(i+12, j);
                // replace name with nr
                logFileSt = logFileSt.substring(0, i+12) + getRoleIDNr(roleNrSt, roles) + logFileSt.substring(j, logFileSt.length());
                // get next pos from
                i = logFileSt.indexOf("\" val = \"28 ", j+1);
            }
            else{
                i = -1;
            }
        }
        return logFileSt;
    }

    /**
     * getRoleIDNr
     *
     * @param IDName
     * @param roles
     * @return
     */
    private int getRoleIDNr(String IDName, String[] roles)
    {
        // A case-insensitive linear search. The first matching index wins, so duplicate names map
        // to the lower number, and -1 means that the name was not found.
        for ( int i=0; i<roles.length; i++ )
        {
            if ( IDName.equalsIgnoreCase(roles[i]) )
                return i;
        }
        return -1;
    }

    /**
     * corectSessionLogEnd
     *
     * @param sessionLog
     * @return
     */
    private String corectSessionLogEnd(String sessionLog){
        // A complete end with any line breaks ("\n" on Linux) becomes the two-character
        // line breaks the positions below count on
        sessionLog = sessionLog.replaceFirst("</Log>\\s*</C3FireLog>\\s*$", "</Log>\n\r</C3FireLog>\n\r");
        String st = "";
        int pos;
        // The tail is repaired in two passes, first for "</Log>" and then for the closing root
        // tag. Each pass decides what to do from where its tag sits relative to the end of the
        // text, which the normalizing replace above has made predictable.
        int length = sessionLog.length();

        //</log>:
        pos = sessionLog.lastIndexOf("</Log>");
        if ( pos == -1 )
        {
            // no </Log> found, create end </Log>
            st = trimXMLEnd(sessionLog) + "</Log>\n\r" ;
        }
        //"</Log>" not at the expected position near the end
        else if ( pos != length - 22)
        {
            // In a well-formed ending, "</Log>" is followed by "\n\r", the 12-character closing
            // root tag and "\n\r", so it starts exactly 22 characters from the end (6+2+12+2).
            // This branch runs when "</Log>" is found anywhere else. The part before it is cut
            // back to its last '>'.
            String st1 = sessionLog.substring(0, pos+2);
            st1 = trimXMLEnd(st1);
            // The text from 8 characters after the stray tag, past "</Log>" and a two-character
            // line break, is trimmed at both ends. It is then moved in front of a new "</Log>".
            String st2 = sessionLog.substring(pos+8, length);
            st2 = trimXMLBegin(st2);
            st2 = trimXMLEnd(st2);

            // For "...<A/></Log>\n\r<B/>" the result is "...<A/>\n\r<B/>\n\r</Log>\n\r". The
            // second pass then finds no closing root tag and appends one.
            st = st1 + "\n\r" + st2 + "\n\r</Log>\n\r";
        }
        else{
            //is ok
            st = trimXMLEnd(sessionLog) + "\n\r";
        }

        //</C3FireLog>:
        sessionLog = st;
        length = sessionLog.length();
        // Second pass, run on the result of the first. 14 is the 12-character closing root tag
        // plus the "\n\r" that follows it in the expected ending.
        pos = sessionLog.lastIndexOf("</C3FireLog>");
        if ( pos == -1 )
        {
            // With no closing root tag, anything before the first '<' is trimmed off and the tag
            // is appended on a new line.
            st = trimXMLBegin(sessionLog) + "\n\r</C3FireLog>\n\r" ;
        }
        else if ( pos != length - 14)
        {
            // Trailing content is moved in the same way as for "</Log>". The 13 used below skips
            // the 12-character tag and one following character.
            String st1 = sessionLog.substring(0, pos+2);
            st1 = trimXMLEnd(st1);
            String st2 = sessionLog.substring(pos+13, length);
            st2 = trimXMLBegin(st2);
            st2 = trimXMLEnd(st2);

            st = st1 + "\n\r" + st2 + "\n\r</C3FireLog>\n\r";
        }
        else{
            st = trimXMLBegin(sessionLog) + "\n\r";
        }

        sessionLog = st;
        length = sessionLog.length();
        return sessionLog;
    }

    /**
     * trimXMLEnd
     *
     */
    private String trimXMLEnd(String st)
    {
        // Cuts everything after the last '>'. If there is no '>' at all, lastIndexOf gives -1, so
        // substring(0, 0) returns "".
        int pos = st.lastIndexOf(">");
        return st.substring(0, pos+1);
    }

    /**
     * trimXMLBegin
     *
     */
    private String trimXMLBegin(String st)
    {
        // Cuts everything before the first '<'. The text must contain one, since indexOf -1 makes
        // substring throw.
        int pos = st.indexOf("<");
        return st.substring(pos, st.length());
    }

    /**
     * existSessionLogName - Check if specific Session Log Name exist
     *
     * @param sessionLogName
     * @return
     */
    public boolean existSessionLogName(String sessionLogName)
    throws Exception
    {
        // Names are compared case-insensitively against the session names taken from the folders,
        // so "S1" and "s1" count as the same name.
        String[] sessionLogNames = getAllSessionLogNamesInArray();
        for (int i=0; i<sessionLogNames.length; i++)
        {
            if ( sessionLogNames[i].equalsIgnoreCase(sessionLogName) )
                return true;
        }
        return false;
    }

    /**
     * getAllSessionLogNamesInArray - Return all Session Log Names in an array
     *
     */
    public String[] getAllSessionLogNamesInArray()
    throws Exception
    {
        try{
            // Lists the folders directly under sessionLogRootPath. Any failure is logged without
            // the error window and rethrown to the caller.
            String[] sessionLogNames = env.getTools().fileTool.getDirsInDir(sessionLogRootPath, null);
            for (int i=0; i<sessionLogNames.length; i++)
            {
                // Each folder name loses as many leading characters as sessionLogFolderNameStart
                // has, without any check that they match. A folder name shorter than the prefix
                // makes substring throw, and the catch below handles that.
                sessionLogNames[i] = sessionLogNames[i].substring(sessionLogFolderNameStart.length());
            }
            return sessionLogNames;

        }catch(Exception e){
        	e.printStackTrace();
        	boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
        	env.getErrorLog().warning("Error while get all LogFile names sessionLogRootDirectoryPath = '" + sessionLogRootPath + "'");
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(e);
        }
    }


	/*******************************************************************************************************
	 *  Session Log folder and file paths, saving and copying of the Session Log file,
	 *  configuration file, scenario file and map file<br />
	 *
	 *******************************************************************************************************/

	/**
	 * getSessionLogFolderPath
	 *
	 * @return
	 */
    public String getSessionLogFolderPath(String sessionName)
    {
        // With the default root and session s1, the result is "SessionLogs/" + the folder prefix +
        // "s1/". The trailing slash lets the file-path helpers below append a file name directly.
        return sessionLogRootPath + sessionLogFolderNameStart + sessionName + "/";
    }

    /**
     * getSessionLogFilePathAndName
     *
     * @return
     */
    public String getSessionLogFilePathAndName(String sessionName)
    {
        // The log file path is the folder path, then the file name start, the session name and
        // ".log".
        return getSessionLogFolderPath(sessionName) + sessionLogFileNameStart + sessionName + sessionLogFilePrefix;
    }

    /**
     * getSessionLogConfigFilePathAndName
     *
     * @return
     */
    public String getSessionLogConfigFilePathAndName(String sessionName)
    {
        // The configuration file follows the same pattern as the log file, with "configuration-"
        // in front and ".con" at the end.
        return getSessionLogFolderPath(sessionName) + sessionLogConfigFileNameStart + sessionName + sessionLogConfigFilePrefix;
    }

    /**
     * getSessionLogScenarioFilePathAndName
     *
     * @return
     */
    public String getSessionLogScenarioFilePathAndName(String sessionName)
    {
        // The scenario file uses "scenario-" in front and ".sce" at the end, in the same folder.
        return getSessionLogFolderPath(sessionName) + sessionLogScenarioFileNameStart + sessionName + sessionLogScenarioFilePrefix;
    }

    /**
     * getSessionLogMapFilePathAndName
     *
     * @return
     */
    public String getSessionLogMapFilePathAndName(String sessionName)
    {
        // Map path built from a session name. getLogMapFilePathAndName builds the same kind of
        // path from a folder path instead.
        return getSessionLogFolderPath(sessionName) + sessionLogMapFileNameStart + sessionName + sessionLogMapFilePrefix;
    }

    /**
     * createSessionLogFolder
     *
     * @param sessionName
     * @throws Exception
     */
    public void createSessionLogFolder(String sessionName)
    throws Exception
    {
    	String sessionLogFolderPath = "";
        try{
        	// Creation failures are logged with the error window off and rethrown.
        	// saveOldSessionLogToNewSessionLog therefore stops before it copies anything.
        	sessionLogFolderPath = getSessionLogFolderPath(sessionName);
            env.getTools().fileTool.createDir(sessionLogFolderPath, null);
        }
        catch(Exception e){
        	e.printStackTrace();
        	boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
        	env.getErrorLog().warning("Error while create Session Log Folder : '" + sessionLogFolderPath + "'");
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(e);
        }
    }

    /**
     * copySessionConfigFileFromOldSessionToNewSession
     *
     * @param oldSessionName
     * @param newSessionName
     */
    public void copySessionConfigFileFromOldSessionToNewSession(String oldSessionName, String newSessionName)
    throws Exception
    {
        String oldFilePathAndName = getSessionLogConfigFilePathAndName(oldSessionName);
        String newFilePathAndName = getSessionLogConfigFilePathAndName(newSessionName);
        // Copies the configuration file between the two session folders.
        // saveOldSessionLogToNewSessionLog creates the target folder before calling this.
        env.getTools().fileTool.copyFile(oldFilePathAndName, newFilePathAndName);
    }

    /**
     * copySessionScenarioFileFromOldSessionToNewSession
     *
     * @param oldSessionName
     * @param newSessionName
     * @throws Exception
     */
    public void copySessionScenarioFileFromOldSessionToNewSession(String oldSessionName, String newSessionName)
    throws Exception
    {
    	String oldFileNameAndPath = getSessionLogScenarioFilePathAndName(oldSessionName);
    	String newFileNameAndPath = getSessionLogScenarioFilePathAndName(newSessionName);
        // Same copy pattern as for the configuration file, for the scenario file.
        env.getTools().fileTool.copyFile(oldFileNameAndPath, newFileNameAndPath);
    }

    /**
     * copySessionMapFileFromOldSessionToNewSession
     *
     * @param oldSessionName
     * @param newSessionName
     */
    public void copySessionMapFileFromOldSessionToNewSession(String oldSessionName, String newSessionName)
    throws Exception
    {
        String oldFilePathAndName = getSessionLogMapFilePathAndName(oldSessionName);
        String newFilePathAndName = getSessionLogMapFilePathAndName(newSessionName);
        // Same copy pattern again, for the map image file.
        env.getTools().fileTool.copyFile(oldFilePathAndName, newFilePathAndName);
    }


    /**
     * saveSessionLogFileToEventNr
     *
     * @param sessionLogSt
     * @param sessionName
     * @param toEventNrIncluding
     * @throws Exception
     */
    public void saveSessionLogFileToEventNr(String sessionLogSt, String sessionName, int toEventNrIncluding)
    throws Exception
    {
        // Adding 1 keeps the named event: for toEventNrIncluding 5, the cut starts at event 6.
        // Passing -1 makes the cut number 0, which removeAllLogEventsFromEventNr treats as keeping
        // everything.
        String newSessionLogSt = removeAllLogEventsFromEventNr(sessionLogSt, toEventNrIncluding + 1);
        saveSessionLogFile(newSessionLogSt, sessionName);
    }

    /**
     * saveSessionLogFile
     *
     * @param sessionLogSt
     * @param sessionName
     * @throws Exception
     */
    public void saveSessionLogFile(String sessionLogSt, String sessionName)
    throws Exception
    {
    	String sessionLogFilePathAndName = "";
        try{
        	sessionLogFilePathAndName = getSessionLogFilePathAndName(sessionName);
            // Writes the given text over the session's log file. Errors are logged with the error
            // window off and rethrown.
            env.getTools().fileTool.saveTextFile(sessionLogSt, sessionLogFilePathAndName, null);
        }
        catch(Exception e){
        	e.printStackTrace();
        	boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
        	env.getErrorLog().warning("Error while save Session Log File : '" + sessionLogFilePathAndName + "'");
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(e);
        }
    }


    /** saveNewSessionLogFileDialog - return new selected Session Log Name */
    public String saveNewSessionLogFileDialog(JFrame frame)
    {
        String st = (String)JOptionPane.showInputDialog(
            frame,
            env.getUIEnv().parseConfigLanguageString(
                "weldelor.global.sessionLog.LogFileTools",
                "SaveNewLogfileDialog_Text"),
            env.getUIEnv().parseConfigLanguageString(
                "weldelor.global.sessionLog.LogFileTools",
                "SaveNewLogfileDialog_Title"),
            JOptionPane.PLAIN_MESSAGE,
            null,
            null,
            null);
        // A cancelled input dialog returns null, which is turned into "" so callers only need to
        // test for an empty name.
        if ( st == null )
        {
            st = "";
        }
        return st;
    }

    /**
     * saveOldSessionLogToNewSessionLog
     *
     * Save old Session Log to new Session Log
     * The configuration, scenario and map files of the old Session Log are copied to the new
     * Session Log directory, and the log file is saved up to the given event nr.
     *
     * @param oldSessionName
     * @param newSessionName
     * @param toEventNr
     */
    public void saveOldSessionLogToNewSessionLog(String oldSessionName, String newSessionName, int toEventNr)
    throws Exception
    {
        // The folder is created first because the three copies and the final save all write into
        // it. A failure at any step is logged and rethrown, and files already copied are left in
        // place.
        try{
            //create a new Session Log Directory
        	createSessionLogFolder(newSessionName);

            // "configuration" file
        	copySessionConfigFileFromOldSessionToNewSession(oldSessionName, newSessionName);

            // "Scenario" file
        	copySessionScenarioFileFromOldSessionToNewSession(oldSessionName, newSessionName);

            // "Map" file
        	copySessionMapFileFromOldSessionToNewSession(oldSessionName, newSessionName);

            //loadAndCorrectOldSessionLogFileToMem
            String oldSessionLogFile = loadSessionLogFile(oldSessionName);
            // add </Log> if not in old Session Log
            if ( oldSessionLogFile.indexOf("</Log>") < 0 ){
                // The appended closing tags only matter when nothing is cut, which happens for
                // toEventNr -1. Any real cut drops the tail and writes its own closing tags. The
                // tests look for the tags anywhere in the text, not just at the end.
                oldSessionLogFile += "</Log>\n\r";
            }
            // add </C3FireLog> if not in old Session Log
            if ( oldSessionLogFile.indexOf("</C3FireLog>") < 0 ){
                oldSessionLogFile += "</C3FireLog>";
            }

            //save Session log file
            this.saveSessionLogFileToEventNr(oldSessionLogFile, newSessionName, toEventNr);
        }
        catch(Exception e){
        	e.printStackTrace();
        	boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
        	env.getErrorLog().warning("Error while Copy Session Log File ");
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(e);
        }
    }

    /*******************************************************************************************************
     * Load functions<br />
     *******************************************************************************************************/
    public String loadSessionLogFile(String sessionName)
    throws Exception
    {
    	String sessionLogFilePathAndName = "";
        try{
        	// The bytes are decoded with the platform default charset, as new String(byte[]) does.
        	// A load failure is logged with the error window off and rethrown.
        	sessionLogFilePathAndName = getSessionLogFilePathAndName(sessionName);
            String sessionLogFileSt =
                new String(env.getTools().fileTool.loadByteFile(sessionLogFilePathAndName));
            return sessionLogFileSt;
        }
        catch(Exception e){
        	e.printStackTrace();
        	boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
        	env.getErrorLog().warning("Error while load Session Log File : '" + sessionLogFilePathAndName + "'");
        	((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(e);
        }
    }

    /**
     * loadMapImageFileSt
     *
     * @param sessionName
     * @return
     */
    public String loadMapImageFileSt(String sessionName)
    throws Exception
    {
    	String mapImageFilePathAndName = "";
        String mapImageFileSt = "";
        try{
        	mapImageFilePathAndName = getSessionLogMapFilePathAndName(sessionName);
            // ISO-8859-1 maps every byte from 0 to 255 to exactly one char, so the binary image
            // survives as a String. Encoding it with the same charset gives back the same bytes.
            mapImageFileSt = new String(env.getTools().fileTool.loadByteFile(mapImageFilePathAndName),"ISO-8859-1");
        }
        catch(IOException ioe){
            // Only IOException is caught and logged here. Any other exception reaches the caller
            // without a log entry.
            ioe.printStackTrace();
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning("Error while loading Map Image : '" + mapImageFilePathAndName + "'");
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(ioe);
        }
        return mapImageFileSt;
    }

    /**
     * Raw events in parse order. createMainLogEventVector fills this vector and
     * createAllLogEventVectors reads it.
     */
    Vector mainLogEventVector = new Vector();
    /**
     * LogEvent wrappers for the events createAllLogEventVectors parsed successfully, kept in their
     * original order. createCurrentStateFromLogEventVectors replays this vector.
     */
    Vector mainLogEventObjectVector = new Vector();


    /**
     * createMainLogEventVector
     *
     * @throws Exception
     */
    public void createMainLogEventVector(int eventNr, String logSt)
    throws Exception
    {
        try{
            // The vector is replaced first, so if parsing throws, it is left empty rather than
            // still holding the previous log's events.
            this.mainLogEventVector = new Vector();
            SessionLogEventParser sessionLogEventParser =
                new SessionLogEventParser();
            // The parser's group name, group number and session id are set before parsing. eventNr
            // is passed on to parseString unchanged.
            sessionLogEventParser.setSessionGroupIDName("");
            sessionLogEventParser.setSessionGroupIDNr(0);
            sessionLogEventParser.sessionID = 0;
            mainLogEventVector =
                sessionLogEventParser.parseString(logSt, logSt, eventNr);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The failure is logged with the error window off and rethrown, so callers do not go
            // on to build the typed vectors from a half-filled result.
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning("Error while Creating log event vector");
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(e);
        }
    }


    //SessionLogEvent logEventObject_Scenario
    public Vector logEventVector_Scenario = new Vector();
    //SessionLogEvent logEventObject_FireState
    public Vector logEventVector_FireState = new Vector();
    //SessionLogEvent logEventObject_UnitState
    public Vector logEventVector_UnitState = new Vector();
    //SessionLogEvent logEventObject_UnitSendUnitStateToRole
    public Vector logEventVector_UnitSendUnitStateToRole = new Vector();
    //SessionLogEvent logEventObject_UnitSendObservedObjectToRole
    public Vector logEventVector_UnitSendObservedObjectToRole = new Vector();
    //SessionLogEvent logEventObject_UnitSendObservedFireTo
    public Vector logEventVector_UnitSendObservedFireTo = new Vector();
    //SessionLogEvent logEventObject_UnitSendObservedUnitToRole
    public Vector logEventVector_UnitSendObservedUnitToRole = new Vector();
    //SessionLogEvent logEventObject_SessionControl
    public Vector logEventVector_SessionControl = new Vector();
    //SessionLogEvent logEventObject_RoleSelectQuickMapLayer
    public Vector logEventVector_RoleSelectQuickMapLayer = new Vector();
    //RoleInsertFireOnRolesMap
    public Vector logEventVector_RoleInsertFireOnRolesMap = new Vector();
    //RoleInsertObjectOnRolesMap
    public Vector logEventVector_RoleInsertObjectOnRolesMap = new Vector();
    //RoleInsertUnitPosOnRolesMap
    public Vector logEventVector_RoleInsertUnitPosOnRolesMap = new Vector();
    //RoleInsertUnitIntentionOnRolesMap
    public Vector logEventVector_RoleInsertUnitIntentionOnRolesMap = new Vector();
    //RoleInsertSymbolOnRolesMap
    public Vector logEventVector_RoleInsertSymbolOnRolesMap = new Vector();
    //MapDBInsertFireOnRolesMap
    public Vector logEventVector_MapDBInsertFireOnRolesMap = new Vector();
    //MapDBInsertObjectOnRolesMap
    public Vector logEventVector_MapDBInsertObjectOnRolesMap = new Vector();
    //MapDBInsertUnitPosOnRolesMap
    public Vector logEventVector_MapDBInsertUnitPosOnRolesMap = new Vector();
    //MapDBInsertUnitIntentionOnRolesMap
    public Vector logEventVector_MapDBInsertUnitIntentionOnRolesMap = new Vector();
    //MapDBInsertSymbolOnRolesMap
    public Vector logEventVector_MapDBInsertSymbolOnRolesMap = new Vector();
    //RoleSendMail
    public Vector logEventVector_RoleSendMail = new Vector();
    //RoleReadMail
    public Vector logEventVector_RoleReadMail = new Vector();
    //SpreadMailToDiary
    public Vector logEventVector_RoleCopyMailToDiary = new Vector();
    //SpreadMailToMailDefault
    public Vector logEventVector_RoleCopyMailToMail = new Vector();
    //RoleInsertDiary
    public Vector logEventVector_RoleInsertDiary = new Vector();
    //RoleReadDiary
    public Vector logEventVector_RoleReadDiary = new Vector();
    //spreadDiaryToDiaryDest
    public Vector logEventVector_RoleCopyDiaryToDiary = new Vector();
    //SpreadDiaryToMail
    public Vector logEventVector_RoleCopyDiaryToMail = new Vector();
    //UIMapMouse
    public Vector logEventVector_UIMapMouse = new Vector();
    //UIMapKey
    public Vector logEventVector_UIMapKey = new Vector();
    //logEventObject_UAVState
    public Vector logEventVector_UAVState = new Vector();
    //logEventObject_UAVControl
    public Vector logEventVector_UAVControl = new Vector();
    //logEventObject_UAVFlightMode
    public Vector logEventVector_UAVFlightMode = new Vector();
    //logEventObject_UAVWorkMode
    public Vector logEventVector_UAVWorkMode = new Vector();
    //logEventObject_UAVControllers
    public Vector logEventVector_UAVControllers = new Vector();
    //logEventObject_PowerDraining
    public Vector logEventVector_PowerDraining = new Vector();
    //logEventObject_StartCreatingFireBreak
    public Vector logEventVector_StartCreatingFireBreak = new Vector();
    //logEventObject_StartCreatingFire
    public Vector logEventVector_StartCreatingFire = new Vector();  //eventType=48

    /**
     * Lee todos los eventos leidos. Se jerarquiza el log por tipo de vector.
     */
    public void createAllLogEventVectors() {

        // Every vector is replaced before the loop, so calling this twice does not duplicate
        // events. The input is mainLogEventVector, which createMainLogEventVector must have filled
        // first.
        mainLogEventObjectVector = new Vector();

        logEventVector_Scenario = new Vector();  //eventType=10
        logEventVector_FireState = new Vector();  //eventType=11
        logEventVector_UnitState = new Vector();  //eventType=12
        logEventVector_UnitSendUnitStateToRole = new Vector();  //eventType=13
        logEventVector_UnitSendObservedObjectToRole = new Vector();  //eventType=14
        logEventVector_UnitSendObservedFireTo = new Vector();  //eventType=15
        logEventVector_UnitSendObservedUnitToRole = new Vector();  //eventType=16
        logEventVector_SessionControl = new Vector();  //eventType=17
        logEventVector_RoleSelectQuickMapLayer = new Vector();  //eventType=18
        logEventVector_RoleInsertFireOnRolesMap = new Vector();  //eventType=19
        logEventVector_RoleInsertObjectOnRolesMap = new Vector();  //eventType=20
        logEventVector_RoleInsertUnitPosOnRolesMap = new Vector();  //eventType=21
        logEventVector_RoleInsertUnitIntentionOnRolesMap = new Vector();  //eventType=22
        logEventVector_RoleInsertSymbolOnRolesMap = new Vector();  //eventType=35
        logEventVector_MapDBInsertFireOnRolesMap = new Vector();  //eventType=23
        logEventVector_MapDBInsertObjectOnRolesMap = new Vector();  //eventType=24
        logEventVector_MapDBInsertUnitPosOnRolesMap = new Vector();  //eventType=25
        logEventVector_MapDBInsertUnitIntentionOnRolesMap = new Vector();  //eventType=26
        logEventVector_MapDBInsertSymbolOnRolesMap = new Vector();  //eventType=36
        logEventVector_RoleSendMail = new Vector();  //eventType=27
        logEventVector_RoleReadMail = new Vector();  //eventType=28
        logEventVector_RoleCopyMailToDiary = new Vector();  //eventType=29
        logEventVector_RoleCopyMailToMail = new Vector();  //eventType=30
        logEventVector_RoleInsertDiary = new Vector();  //eventType=31
        logEventVector_RoleReadDiary = new Vector();  //eventType=32
        logEventVector_RoleCopyDiaryToDiary = new Vector();  //eventType=33
        logEventVector_RoleCopyDiaryToMail = new Vector();  //eventType=34
        logEventVector_UIMapMouse = new Vector();  //eventType=39
        logEventVector_UIMapKey = new Vector();  //eventType=40
        logEventVector_UAVState = new Vector();  //eventType=41
        logEventVector_UAVControl = new Vector();  //eventType=42
        logEventVector_UAVFlightMode = new Vector();  //eventType=43
        logEventVector_UAVWorkMode = new Vector();  //eventType=44
        logEventVector_UAVControllers = new Vector();  //eventType=45
        logEventVector_PowerDraining = new Vector();  //eventType=46
        logEventVector_StartCreatingFireBreak = new Vector();  //eventType=47
        logEventVector_StartCreatingFire = new Vector();  //eventType=48


        // Events are handled in parse order. Each parsed event goes into its type's vector as a
        // typed object, and into mainLogEventObjectVector wrapped in a LogEvent together with its
        // type, which keeps the overall order. A type with no case below, or an event whose values
        // fail to parse, is left out of both.
        for (int i = 0; i < mainLogEventVector.size(); i++) {

            SessionLogEvent event = (SessionLogEvent) mainLogEventVector.elementAt(i);

            //DataSection for ScenarioNr (10)
            //------------------------------------
            if (event.eventType == 10) {
                // Values are split on whitespace. Each field keeps its default when the row has
                // fewer values, so shorter rows still parse.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                // Besides the split parts, the whole values string is kept as the command. At most
                // ten tokens are stored separately, and anything beyond them exists only inside
                // the command string.
                String scenatioCommand = event.values;
                String scenarioType = "";
                String scenarioVal1 = "";
                String scenarioVal2 = "";
                String scenarioVal3 = "";
                String scenarioVal4 = "";
                String scenarioVal5 = "";
                String scenarioVal6 = "";
                String scenarioVal7 = "";
                String scenarioVal8 = "";
                String scenarioVal9 = "";

                try {

                    if (st.hasMoreTokens()) scenarioType = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal1 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal2 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal3 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal4 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal5 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal6 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal7 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal8 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal9 = st.nextToken();

                    ScenarioLogEvent eventObject = new ScenarioLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, scenatioCommand,
                            scenarioType, scenarioVal1, scenarioVal2, scenarioVal3, scenarioVal4, scenarioVal5,
                            scenarioVal6, scenarioVal7, scenarioVal8, scenarioVal9);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_Scenario.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse ScenarioEventNr.");
                }
            }

            //DataSection for FireState (11)
            //------------------------------------
            if (event.eventType == 11) {
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                // Unlike most cases, the defaults here are empty strings. A row with fewer than
                // three values therefore makes new Integer("") throw NumberFormatException, and
                // the fire event is skipped.
                String fireState = "";
                String posX = "";
                String posY = "";

                try {

                    if (st.hasMoreTokens()) fireState = st.nextToken();
                    if (st.hasMoreTokens()) posX = st.nextToken();
                    if (st.hasMoreTokens()) posY = st.nextToken();

                    // The tokens come in the order state, x, y, and each is parsed as an int.
                    FireStateLogEvent eventObject = new FireStateLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, (new Integer(fireState).intValue()),
                            (new Integer(posX).intValue()), (new Integer(posY).intValue()));
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_FireState.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse FireState.");
                }


            }//End Of DataSection for FireState


            //DataSection for UnitState (12)
            //------------------------------------
            else if (event.eventType == 12) {

                // The values are read in the order they are written in the row. That order differs
                // from the constructor's argument order below, so a new field must be placed
                // correctly in both places.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int unit = 0;
                int activity = 0;
                int posX = 0;
                int posY = 0;
                int intentionX = 0;
                int intentionY = 0;
                int waterLevel = 0;
                float waterRefillSpeed = 0.0F;
                float waterTapSpeed = 0.0F;
                float fuelLevel = 0.0F;
                float fuelRefillSpeed = 0.0F;
                float fuelTapSpeed = 0.0F;
                float heading = 0.0F;
                int groupIDNr = 0;
                int activityPosX = 0;
                int activityPosY = 0;
                float activityRadie = 0.0F;
                float activityDirection = 0.0F;
                int activityUnit = 0;
                int activityObject = 0;
                float activitySpeed = 0.0F;
                long activityEndTime = 0;
                float costLevelMaterial = 0.0F;
                float costLevelEmotional = 0.0F;
                float powerLevel = 0.0F;
                float powerRefillSpeed = 0.0F;
                float powerTapSpeed = 0.0F;
                float powerDrainSpeed = 0.0F;
                float aidLevel = 0.0F;
                float aidRefillSpeed = 0.0F;
                float aidTapSpeed = 0.0F;
                float ammunitionAmount = 0.0F;
                float ammunitionRefillSpeed = 0.0F;
                float ammunitionTapSpeed = 0.0F;
                float sandbagLevel = 0.0F;
                float sandbagRefillSpeed = 0.0F;
                float sandbagTapSpeed = 0.0F;
                float peopleTransportNrOfPeople = 0.0F;
                float peopleTransportEnterTime = 0.0F;
                float peopleTransportLeaveTime = 0.0F;

                try {

                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activity = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionY = new Integer(st.nextToken()).intValue();
                    // The water level is parsed as a Float and truncated to int, so "12.9" gives
                    // 12 and a decimal value in the log still parses.
                    if (st.hasMoreTokens()) waterLevel = (new Float(st.nextToken())).intValue();
                    if (st.hasMoreTokens()) waterRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) waterTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) fuelLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) fuelRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) fuelTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) heading = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) groupIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityPosX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityPosY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityRadie = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) activityDirection = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) activityUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityObject = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activitySpeed = new Float(st.nextToken()).floatValue();
                    // The end time is parsed through Integer before it widens to long. A value
                    // beyond the int range therefore fails the whole event.
                    if (st.hasMoreTokens()) activityEndTime = (new Integer(st.nextToken())).intValue();
                    if (st.hasMoreTokens()) costLevelMaterial = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) costLevelEmotional = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerDrainSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionAmount = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportNrOfPeople = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportEnterTime = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportLeaveTime = new Float(st.nextToken()).floatValue();

                    // The constructor takes the resource groups first and the heading, group and
                    // activity fields after them, which is the reverse of the token order above.
                    UnitStateLogEvent eventObject = new UnitStateLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, unit, activity,
                            posX, posY, intentionX, intentionY, waterLevel, waterRefillSpeed, waterTapSpeed,
                            fuelLevel, fuelRefillSpeed, fuelTapSpeed, powerLevel, powerRefillSpeed, powerTapSpeed, powerDrainSpeed,
                            aidLevel, aidRefillSpeed, aidTapSpeed, ammunitionAmount, ammunitionRefillSpeed, ammunitionTapSpeed,
                            sandbagLevel, sandbagRefillSpeed, sandbagTapSpeed, peopleTransportNrOfPeople, peopleTransportEnterTime,
                            peopleTransportLeaveTime, heading, groupIDNr, activityPosX, activityPosY, activityRadie,
                            activityDirection, activityUnit, activityObject, activitySpeed, activityEndTime,
                            costLevelMaterial, costLevelEmotional);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitState.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSateNr.");
                }


            }//End Of DataSection for UnitState


            //DataSection for UnitSendUnitStateToRoleNr (13)
            //------------------------------------
            else if (event.eventType == 13) {

                // Fourteen values in a fixed order, starting with the sending unit and the
                // receiving role. Missing trailing values stay 0.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int activity = 0;
                int posX = 0;
                int posY = 0;
                int intentionX = 0;
                int intentionY = 0;
                int waterLevel = 0;
                float fuelLevel = 0.0F;
                float powerLevel = 0.0F;
                float aidLevel = 0.0F;
                float ammunitionAmount = 0.0F;
                float sandbagLevel = 0.0F;
                float peopleTransportNrOfPeople = 0.0F;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activity = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionY = new Integer(st.nextToken()).intValue();
                    // Same Float-to-int truncation of the water level as for type 12.
                    if (st.hasMoreTokens()) waterLevel = (new Float(st.nextToken())).intValue();
                    if (st.hasMoreTokens()) fuelLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionAmount = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportNrOfPeople = new Float(st.nextToken()).floatValue();

                    // The receiving role and sending unit later choose which role's unit copy the
                    // replay updates.
                    UnitSendUnitStateToRoleLogEvent eventObject = new UnitSendUnitStateToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, activity, posX, posY, intentionX, intentionY,
                            waterLevel, fuelLevel, powerLevel, aidLevel, ammunitionAmount, sandbagLevel,
                            peopleTransportNrOfPeople);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendUnitStateToRole.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendStateNr.");
                }


            }//End Of DataSection for UnitSendUnitStateToRole


            //DataSection for UnitSendObservedObjectToRole (14)
            //------------------------------------
            else if (event.eventType == 14) {

                // Five integer values: sender, receiver role, x, y and the observed object.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int posX = 0;
                int posY = 0;
                int object = 0;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) object = new Integer(st.nextToken()).intValue();

                    UnitSendObservedObjectToRoleLogEvent eventObject = new UnitSendObservedObjectToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, posX, posY, object);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendObservedObjectToRole.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.");
                }
            }

            //DataSection for UnitSendObservedFireNr (15)
            //------------------------------------
            else if (event.eventType == 15) {

                // Five integer values, with the fire value in last place. The replay later writes
                // it into the receiving role's fire map.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int posX = 0;
                int posY = 0;
                int fire = 0;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fire = new Integer(st.nextToken()).intValue();

                    UnitSendObservedFireToRoleLogEvent eventObject = new UnitSendObservedFireToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, posX, posY, fire);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendObservedFireTo.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.");
                }
            }

            //DataSection for UnitSendObservedUnitNr (16)
            //------------------------------------
            else if (event.eventType == 16) {

                // Six integer values. The last one is the visibility flag.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int posX = 0;
                int posY = 0;
                int unit = 0;
                int isVisible = 0;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    // During replay, isVisible is compared with 1: the value 1 shows the unit's
                    // position and any other value hides it.
                    if (st.hasMoreTokens()) isVisible = new Integer(st.nextToken()).intValue();

                    UnitSendObservedUnitToRoleLogEvent eventObject = new UnitSendObservedUnitToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, posX, posY, unit, isVisible);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendObservedUnitToRole.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.");
                }
            }


            //DataSection for SessionControlNr (17)
            //------------------------------------
            else if (event.eventType == 17) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int type = 0;
                // role defaults to -1, so a row that carries only the control type still parses.
                int role = -1;

                try {

                    if (st.hasMoreTokens()) type = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();

                    SessionControlLogEvent eventObject = new SessionControlLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, type, role);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_SessionControl.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse SessionControlNr.");
                }


            }//End Of DataSection for SessionControl


            //DataSection for MapLayerQuickSelectNr (18)
            //------------------------------------
            else if (event.eventType == 18) {

                // Two integer values: the role and its quick map layer selection.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int selection = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) selection = new Integer(st.nextToken()).intValue();

                    RoleSelectQuickMapLayerLogEvent eventObject = new RoleSelectQuickMapLayerLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, selection);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleSelectQuickMapLayer.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapLayerQuickSelectNr.");
                }


            }


            //DataSection for MapRoleInsertFireStateNr (19)
            //------------------------------------
            else if (event.eventType == 19) {

                // The tokens come as role, fire state, x, y, while the constructor below takes
                // role, x, y, fire state.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int fireState = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fireState = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertFireOnRolesMapLogEvent eventObject = new RoleInsertFireOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, fireState);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertFireOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertFireStateNr.");
                }


            }

            //DataSection for MapRoleInsertObjectNr (20)
            //------------------------------------
            else if (event.eventType == 20) {

                // The tokens come as role, object, x, y. The constructor takes the object last.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int object = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) object = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertObjectOnRolesMapLogEvent eventObject = new RoleInsertObjectOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, object);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertObjectOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertObjectNr.");
                }
            }

            //DataSection for MapRoleInsertUnitPosNr (21)
            //------------------------------------
            else if (event.eventType == 21) {

                // The tokens come as role, unit, x, y. The constructor takes the unit last.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertUnitPosOnRolesMapLogEvent eventObject = new RoleInsertUnitPosOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertUnitPosOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertUnitPosNr.");
                }
            }

            //DataSection for MapRoleInsertUnitIntentionNr (22)
            //------------------------------------
            else if (event.eventType == 22) {

                // Same layout as type 21, here for a unit's intention point.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertUnitIntentionOnRolesMapLogEvent eventObject = new RoleInsertUnitIntentionOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertUnitIntentionOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertUnitIntentionNr.");
                }
            }

            //DataSection for MapRoleInsertSymbolNr (35)
            //------------------------------------
            else if (event.eventType == 35) {

                // The tokens come as role, symbol, symbol type, x, y, symbol event type. The
                // constructor moves x and y right after the role.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int symbol = 0;
                int symbolType = 0;
                int posX = 0;
                int posY = 0;
                int symbolEventType = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbol = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolType = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolEventType = new Integer(st.nextToken()).intValue();

                    RoleInsertSymbolOnRolesMapLogEvent eventObject = new RoleInsertSymbolOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY,
                            symbol, symbolType, symbolEventType);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertSymbolOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertSymbolNr.");
                }


            }

            //DataSection for MapDBInsertFireStateNr (23)
            //------------------------------------
            else if (event.eventType == 23) {

                // The tokens come as role, fire, x, y. The constructor takes the fire value last.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int fire = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fire = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertFireOnRolesMapLogEvent eventObject = new MapDBInsertFireOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, fire);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertFireOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertFireStateNr.");
                }


            }

            //DataSection for MapDBInsertObjectNr (24)
            //------------------------------------
            else if (event.eventType == 24) {

                // Same layout and argument order as type 20.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int object = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) object = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertObjectOnRolesMapLogEvent eventObject = new MapDBInsertObjectOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, object);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertObjectOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertObjectNr.");
                }
            }

            //DataSection for MapDBInsertUnitPosNr (25)
            //------------------------------------
            else if (event.eventType == 25) {

                // Same layout as type 21.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertUnitPosOnRolesMapLogEvent eventObject = new MapDBInsertUnitPosOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertUnitPosOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertUnitPosNr.");
                }
            }

            //DataSection for MapDBInsertUnitIntentionNr (26)
            //------------------------------------
            else if (event.eventType == 26) {

                // Same layout as type 22.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertUnitIntentionOnRolesMapLogEvent eventObject = new MapDBInsertUnitIntentionOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertUnitIntentionOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertUnitIntentionNr.");
                }
            }

            //DataSection for MapDBInsertSymbolNr (36)
            //------------------------------------
            else if (event.eventType == 36) {

                // Same layout and argument order as type 35.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int symbol = 0;
                int symbolType = 0;
                int posX = 0;
                int posY = 0;
                int symbolEventType = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbol = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolType = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolEventType = new Integer(st.nextToken()).intValue();

                    MapDBInsertSymbolOnRolesMapLogEvent eventObject = new MapDBInsertSymbolOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY,
                            symbol, symbolType, symbolEventType);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertSymbolOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertSymbolNr.");
                }
            }

            //DataSection for MailSendNr (27)
            //------------------------------------
            else if (event.eventType == 27) {

                // Each field is one whitespace-separated token: the role number, then the to
                // field, then the text field.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) to =  st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleSendMailLogEvent eventObject = new RoleSendMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleSendMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailSendNr.");
                }
            }

            //DataSection for MailReadNr (28)
            //------------------------------------
            else if (event.eventType == 28) {

                // Five tokens. Only the role is numeric, and the creation time, from, to and text
                // fields are kept as strings.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String createTime = "";
                String from = "";
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) createTime = st.nextToken();
                    if (st.hasMoreTokens()) from = st.nextToken();
                    if (st.hasMoreTokens()) to = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleReadMailLogEvent eventObject = new RoleReadMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, createTime, from, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleReadMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailReadNr.");
                }
            }

            //DataSection for MailCopyToDiaryNr (29)
            //------------------------------------
            else if (event.eventType == 29) {

                // Same layout as type 28.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String createTime = "";
                String from = "";
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) createTime = st.nextToken();
                    if (st.hasMoreTokens()) from = st.nextToken();
                    if (st.hasMoreTokens()) to = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyMailToDiaryLogEvent eventObject = new RoleCopyMailToDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, createTime, from, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyMailToDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailCopyToDiaryNr.");
                }
            }

            //DataSection for MailCopyToEditorNr (30)
            //------------------------------------
            else if (event.eventType == 30) {

                // Same layout as type 28.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String createTime = "";
                String from = "";
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) createTime = st.nextToken();
                    if (st.hasMoreTokens()) from = st.nextToken();
                    if (st.hasMoreTokens()) to = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyMailToMailLogEvent eventObject = new RoleCopyMailToMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, createTime, from, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyMailToMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailCopyToEditorNr.");
                }
            }

            //DataSection for DiaryInsertNr (31)
            //------------------------------------
            else if (event.eventType == 31) {

                // The role and the diary number are numeric, and the text is kept as one token.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int diaryIDNr = 0;
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) diaryIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) text =  st.nextToken();

                    RoleInsertDiaryLogEvent eventObject = new RoleInsertDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role,diaryIDNr,text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryInsertNr.");
                }
            }

            //DataSection for DiaryViewNr (32)
            //------------------------------------
            else if (event.eventType == 32) {

                // The tokens come as role, diary number, creation time, creator and text.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int diaryIDNr = 0;
                String text = "";
                String creationTime = "";
                String creator = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) diaryIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) creationTime =  st.nextToken();
                    if (st.hasMoreTokens()) creator = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleReadDiaryLogEvent eventObject = new RoleReadDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role,diaryIDNr,creationTime,creator,text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleReadDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryViewNr.");
                }
            }

            //DataSection for DiaryCopyToEditorNr (33)
            //------------------------------------
            else if (event.eventType == 33) {

                // Same layout as type 32.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int diaryIDNr = 0;
                String text = "";
                String creationTime = "";
                String creator= "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) diaryIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) creationTime =  st.nextToken();
                    if (st.hasMoreTokens()) creator = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyDiaryToDiaryLogEvent eventObject = new RoleCopyDiaryToDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role,diaryIDNr,creationTime, creator, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyDiaryToDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryCopyToEditorNr.");
                }
            }

            //DataSection for DiaryCopyToMailNr (34)
            //------------------------------------
            else if (event.eventType == 34) {

                // Two tokens: the role number and the text.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String text = "";


                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyDiaryToMailLogEvent eventObject = new RoleCopyDiaryToMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyDiaryToMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryCopyToMailNr.");
                }
            }

            //DataSection for UIMapMouseNr (39)
            //------------------------------------
            else if (event.eventType == 39) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                // The role and the local eventType default to -1. The local eventType is the
                // second value of the row and is separate from event.eventType, which chose this
                // case.
                int role = -1;
                int eventType = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) eventType = new Integer(st.nextToken()).intValue();

                    UIMapMouseEvent eventObject = new UIMapMouseEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, eventType);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UIMapMouse.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UIMapMouseEventNr.");
                }
            }

            //DataSection for UIMapKeyNr (40)
            //------------------------------------
            else if (event.eventType == 40) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                // Same two fields as type 39, with their own local eventType.
                int role = -1;
                int eventType = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) eventType = new Integer(st.nextToken()).intValue();

                    UIMapKeyEvent eventObject = new UIMapKeyEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, eventType);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UIMapKey.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UIMapKeyEventNr.");
                }
            }

            //DataSection for UAVStateNr (41)
            //------------------------------------
            else if (event.eventType == 41) {

                // Thirteen integer values, each -1 when the row lacks it.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int unit = -1;
                int workMode = -1;
                int flightMode = -1;
                int atHomePos = -1;
                int fireFighetingNrOfDrops = -1;
                int movingStateIndex = -1;
                int flightControlRadius = -1;
                int flightControlPos1X = -1;
                int flightControlPos1Y = -1;
                int flightControlPos2X = -1;
                int flightControlPos2Y = -1;
                int flightControlPos3X = -1;
                int flightControlPos3Y = -1;

                try {

                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) workMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) atHomePos = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fireFighetingNrOfDrops = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) movingStateIndex = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlRadius = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3Y = new Integer(st.nextToken()).intValue();

                    // The constructor receives the values in the same order they were read.
                    UAVStateLogEvent eventObject = new UAVStateLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            unit, workMode,flightMode, atHomePos, fireFighetingNrOfDrops, movingStateIndex,
                            flightControlRadius, flightControlPos1X, flightControlPos1Y, flightControlPos2X, flightControlPos2Y,
                            flightControlPos3X, flightControlPos3Y);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVState.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVStateNr.");
                }
            }

            //DataSection for UAVControlNr (42)
            //------------------------------------
            else if (event.eventType == 42) {

                // Twelve integer values, each -1 when absent, with the role placed before the
                // unit.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role =-1;
                int unit = -1;
                int workMode = -1;
                int flightMode = -1;
                int controlType = -1;
                int flightControlRadius = -1;
                int flightControlPos1X = -1;
                int flightControlPos1Y = -1;
                int flightControlPos2X = -1;
                int flightControlPos2Y = -1;
                int flightControlPos3X = -1;
                int flightControlPos3Y = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) workMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) controlType = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlRadius = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3Y = new Integer(st.nextToken()).intValue();


                    UAVControlLogEvent eventObject = new UAVControlLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit, workMode,flightMode,controlType, flightControlRadius,
                            flightControlPos1X, flightControlPos1Y, flightControlPos2X, flightControlPos2Y, flightControlPos3X, flightControlPos3Y);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVControl.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVControlNr.");
                }
            }


            //DataSection for UAVFlightModeNr (43)
            //------------------------------------
            else if (event.eventType == 43) {

                // Three integers: role, unit and flight mode.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = -1;
                int unit = -1;
                int flightMode = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightMode = new Integer(st.nextToken()).intValue();

                    UAVFlightModeLogEvent eventObject = new UAVFlightModeLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit, flightMode);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVFlightMode.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVFlightModeNr.");
                }
            }//End Of DataSection for UAVFlightMode

            //DataSection for UAVWorkModeNr (44)
            //------------------------------------
            else if (event.eventType == 44) {

                // Three integers: role, unit and work mode.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = -1;
                int unit = -1;
                int workMode = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) workMode = new Integer(st.nextToken()).intValue();

                    UAVWorkModeLogEvent eventObject = new UAVWorkModeLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit, workMode);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVWorkMode.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVWorkModeNr.");
                }
            }//End Of DataSection for UAVWorkMode

            //DataSection for UAVControllersNr (45)
            //------------------------------------
            else if (event.eventType == 45) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int unit = -1;
                String controllers = "";

                try {

                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    // The controllers are kept as a single token string and are not split further.
                    if (st.hasMoreTokens()) controllers = st.nextToken();

                    UAVControllersLogEvent eventObject = new UAVControllersLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            unit, controllers);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVControllers.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVControllersNr.");
                }
            }




            // DataSection for PowerDrainingState (46)
            // **********************************************
            // Records the activities conected with power draining
            // ----------------------------------------------
            else if (event.eventType == 46) {

                // The draining unit and the target unit are integers. The power countdown is
                // parsed as a float and is -1 when absent.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int drainingUnit = -1;
                int targetUnit = -1;
                float powerCountDown = -1;

                try {
                    if (st.hasMoreTokens()) drainingUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) targetUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) powerCountDown = new Float(st.nextToken()).floatValue();

                    PowerDrainingLogEvent eventObject = new PowerDrainingLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            drainingUnit, targetUnit, powerCountDown);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_PowerDraining.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse PowerDraining.");
                }
            }    // End of DataSection for PowerDraining  (46)


            // DataSection for StartCreatingFireBreak	(47)
            // **********************************************
            // Records the activities conected with creating fire break
            // ----------------------------------------------
            else if (event.eventType == 47) {

                // Two integers, role and unit, each -1 when absent.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");
                int role = -1;
                int unit = -1;


                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();

                    RoleStartCreatingFireBreakLogEvent eventObject = new RoleStartCreatingFireBreakLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit);

                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_StartCreatingFireBreak.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse RoleStartCreatingFireBreak.");
                }
            }    // End of DataSection for RoleStartCreatingFireBreak (47)


            // DataSection for RoleStartCreatingFireNr	(48)
            // **********************************************
            // Records the activities conected with creating fire
            // ----------------------------------------------
            else if (event.eventType == 48) {

                // Same layout as type 47.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");
                int role = -1;
                int unit = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();

                    RoleStartCreatingFireLogEvent eventObject = new RoleStartCreatingFireLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit);

                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_StartCreatingFire.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse RoleStartCreatingFire.");
                }
            }    // End of DataSection for RoleStartCreatingFire (48)


        }

    }

	// Rebuilds the current session state by replaying the logged events in order,
	// applying each event to the session, role and unit data it touches.
	public void createCurrentStateFromLogEventVectors(SessionData sessionData) {
		// build current sessionData state from the logged events

		sessionData.createSessionDataCurrentState() ;
		// Before replay, each role gets the main map's size and then its own current state. The
		// cases below write into these per-role matrices and unit stores, indexed by role number.
		for (int r = 0; r < sessionData.getRoleDataStorage().getSize(); r++) {
			sessionData.getRoleDataStorage().getRoleDataArray()[r].setMapSize(mgrs.getMapMgr().getMainMap().getSize());
			sessionData.getRoleDataStorage().getRoleDataArray()[r].createSessionRoleDataCurrentState(sessionData);
		}

		// Declared outside the loop so that the time of the last replayed event can be set as the
		// session time afterwards.
		LogEvent event = null ;
		// Replay follows the log order, so a later event for the same cell or unit overwrites an
		// earlier one. The final state reflects the last matching event in the log.
		for (int i = 0 ; i < mainLogEventObjectVector.size() ; i++ ) {
			event = (LogEvent)mainLogEventObjectVector.elementAt(i) ;

			// Scenario
			if (event.eventType == 10) {
				try {
					ScenarioLogEvent scenarioLogEvent = (ScenarioLogEvent)event.eventObject ;

					// Only wind direction and wind speed commands change the replayed state. Other
					// scenario commands are ignored here.
					if (scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindDirection")) {
						sessionData.sessionDataCurrentState.windDirection = Integer.parseInt(scenarioLogEvent.scenarioVal1);
					} else if (scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindSpeed")) {
						sessionData.sessionDataCurrentState.windSpeed = Float.parseFloat(scenarioLogEvent.scenarioVal1);
					}

				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse FireEvent.") ; }
			}

			if (event.eventType == 11) {
				try {
					FireStateLogEvent fireStateLogEvent = (FireStateLogEvent)event.eventObject ;
					// The session fire map receives the state, and the event time becomes that
					// cell's fire start time. A cell outside the matrix throws
					// ArrayIndexOutOfBoundsException, which the catch logs before moving on.
					sessionData.sessionDataCurrentState.fireMapMatrix[fireStateLogEvent.posX][fireStateLogEvent.posY] = fireStateLogEvent.state ;
					sessionData.sessionDataCurrentState.fireStartTimeMapMatrix[fireStateLogEvent.posX][fireStateLogEvent.posY] = fireStateLogEvent.eventTimeSeconds ;

					// Roles with seeAllFire get the same state on their own fire map. The start
					// time is recorded only in the session map.
					for (int r = 0; r < sessionData.getRoleDataStorage().getSize(); r++) {
						if (sessionData.getRoleDataStorage().getRoleDataArray()[r].seeAllFire) {
							sessionData.getRoleDataStorage().getRoleDataArray()[r].sessionRoleDataCurrentState.fireMapMatrix[fireStateLogEvent.posX][fireStateLogEvent.posY] = fireStateLogEvent.state ;
						}
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse FireEvent.") ; }

			} else if (event.eventType == 12) {
				try {
					UnitStateLogEvent unitStateLogEvent = (UnitStateLogEvent)event.eventObject ;
					// Type 12 updates the session's real unit, chosen by the unit number in the
					// row. A number out of range throws, and the catch logs it and continues with
					// the next event.
					UnitData unitData = sessionData.sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitStateLogEvent.unit];
					unitData.setActivity(unitStateLogEvent.activity, unitStateLogEvent.eventTimeSeconds);
					unitData.setPos(new Point(unitStateLogEvent.posX, unitStateLogEvent.posY));
					unitData.setIntention(new Point(unitStateLogEvent.intentionX, unitStateLogEvent.intentionY));

					unitData.setFuelLevel(unitStateLogEvent.fuelLevel);
					unitData.setCurrentFuelRefillSpeed(unitStateLogEvent.fuelRefillSpeed);
					unitData.setCurrentFuelTapSpeed(unitStateLogEvent.fuelTapSpeed);

					unitData.setWaterLevel(unitStateLogEvent.waterLevel);
					unitData.setCurrentWaterRefillSpeed(unitStateLogEvent.waterRefillSpeed);
					unitData.setCurrentWaterTapSpeed(unitStateLogEvent.waterTapSpeed);

					unitData.groupIDNr = unitStateLogEvent.groupIDNr ;
					unitData.heading = unitStateLogEvent.heading ;

					unitData.activityPos = new Point(unitStateLogEvent.activityPosX, unitStateLogEvent.activityPosY) ;
					unitData.activityObject = unitStateLogEvent.activityObject ;
					unitData.activityUnit = unitStateLogEvent.activityUnit ;
					unitData.activitySpeed = unitStateLogEvent.activitySpeed ;
					unitData.activityDirection = unitStateLogEvent.activityDirection ;
					unitData.activityEndTime = unitStateLogEvent.activityEndTime ;
					unitData.activityRadie = unitStateLogEvent.activityRadie ;
					unitData.costLevelMaterial = unitStateLogEvent.costLevelMaterial ;
					unitData.costLevelEmotional = unitStateLogEvent.costLevelEmotional ;

					unitData.setPowerLevel(unitStateLogEvent.powerLevel);
					unitData.setCurrentPowerRefillSpeed(unitStateLogEvent.powerRefillSpeed);
					unitData.setCurrentPowerTapSpeed(unitStateLogEvent.powerTapSpeed);
					unitData.setCurrentPowerDrainSpeed(unitStateLogEvent.powerDrainSpeed);

				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSate.") ; }
			} else if (event.eventType == 13) {
				try {
					UnitSendUnitStateToRoleLogEvent unitSendUnitStateToRoleLogEvent = (UnitSendUnitStateToRoleLogEvent)event.eventObject ;
					// Type 13 updates the receiving role's own copy of the sending unit, not the
					// session's unit. Only activity, position, intention and the fuel, water and
					// power levels are taken from the event.
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[unitSendUnitStateToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitSendUnitStateToRoleLogEvent.senderUnit] ;
					unitData.setActivity(unitSendUnitStateToRoleLogEvent.activity, unitSendUnitStateToRoleLogEvent.eventTimeSeconds);
					unitData.setPos(new Point(unitSendUnitStateToRoleLogEvent.posX, unitSendUnitStateToRoleLogEvent.posY));
					unitData.setIntention(new Point(unitSendUnitStateToRoleLogEvent.intentionX, unitSendUnitStateToRoleLogEvent.intentionY));

					unitData.setFuelLevel(unitSendUnitStateToRoleLogEvent.fuelLevel);
					unitData.setWaterLevel(unitSendUnitStateToRoleLogEvent.waterLevel);

					unitData.setPowerLevel(unitSendUnitStateToRoleLogEvent.powerLevel);
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendState.") ; }
			} else if (event.eventType == 14) {
				try {
					UnitSendObservedObjectToRoleLogEvent unitSendObservedObjectToRoleLogEvent = (UnitSendObservedObjectToRoleLogEvent)event.eventObject ;
					// An observed object is written into the receiving role's object map at the
					// reported cell.
					sessionData.getRoleDataStorage().getRoleDataArray()[unitSendObservedObjectToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.objectMapMatrix[unitSendObservedObjectToRoleLogEvent.posX][unitSendObservedObjectToRoleLogEvent.posY] = unitSendObservedObjectToRoleLogEvent.object;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendObservedObject.") ; }
			} else if (event.eventType == 15) {
				try {
					UnitSendObservedFireToRoleLogEvent unitSendObservedFireToRoleLogEvent = (UnitSendObservedFireToRoleLogEvent)event.eventObject ;
					// An observed fire is written into the receiving role's fire map, not into the
					// session's fire map.
					sessionData.getRoleDataStorage().getRoleDataArray()[unitSendObservedFireToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.fireMapMatrix[unitSendObservedFireToRoleLogEvent.posX][unitSendObservedFireToRoleLogEvent.posY] = unitSendObservedFireToRoleLogEvent.fireState;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendObservedObject.") ; }
			} else if (event.eventType == 16) {
				try {
					UnitSendObservedUnitToRoleLogEvent unitSendObservedUnitToRoleLogEvent = (UnitSendObservedUnitToRoleLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[unitSendObservedUnitToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitSendObservedUnitToRoleLogEvent.unit] ;
					unitData.setPos(new Point(unitSendObservedUnitToRoleLogEvent.posX, unitSendObservedUnitToRoleLogEvent.posY));
					// 1 shows the unit's position on the receiving role's map. Any other value
					// hides it.
					if (unitSendObservedUnitToRoleLogEvent.isVisible == 1) {
						unitData.setIsPositionVisibleOnMap(true);
					} else {
						unitData.setIsPositionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.") ; }

			} else if (event.eventType == 17) {
				//void

			} else if (event.eventType == 18) {
				try {
					RoleSelectQuickMapLayerLogEvent roleSelectQuickMapLayerLogEvent = (RoleSelectQuickMapLayerLogEvent)event.eventObject ;
					// Stores the role's quick map layer selection from the event.
					sessionData.getRoleDataStorage().getRoleDataArray()[roleSelectQuickMapLayerLogEvent.role].sessionRoleDataCurrentState.selectedQuickMapLayer  = roleSelectQuickMapLayerLogEvent.Selection ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapLayerQuickSelectNr.") ; }

			} else if (event.eventType == 19) {
				try {
					RoleInsertFireOnRolesMapLogEvent roleInsertFireOnRolesMapLogEvent = (RoleInsertFireOnRolesMapLogEvent)event.eventObject ;
					// A fire a role marked by hand overwrites that cell of the role's own fire
					// map.
					sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertFireOnRolesMapLogEvent.role].sessionRoleDataCurrentState.fireMapMatrix[roleInsertFireOnRolesMapLogEvent.posX][roleInsertFireOnRolesMapLogEvent.posY] = roleInsertFireOnRolesMapLogEvent.fireState ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertFireStateNr.") ; }

			} else if (event.eventType == 20) {
				try {
					RoleInsertObjectOnRolesMapLogEvent roleInsertObjectOnRolesMapLogEvent = (RoleInsertObjectOnRolesMapLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertObjectOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[roleInsertObjectOnRolesMapLogEvent.posX][roleInsertObjectOnRolesMapLogEvent.posY] = roleInsertObjectOnRolesMapLogEvent.object ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertObjectNr.") ; }

			} else if (event.eventType == 21) {
				try {
					RoleInsertUnitPosOnRolesMapLogEvent roleInsertUnitPosOnRolesMapLogEvent = (RoleInsertUnitPosOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertUnitPosOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[roleInsertUnitPosOnRolesMapLogEvent.unit] ;
					unitData.setPos(new Point(roleInsertUnitPosOnRolesMapLogEvent.posX, roleInsertUnitPosOnRolesMapLogEvent.posY));
					// A position counts as shown only when both coordinates exceed 1. (2, 2) shows
					// the unit, while (1, 5) or (0, 0) hides it.
					if (roleInsertUnitPosOnRolesMapLogEvent.posX > 1 && roleInsertUnitPosOnRolesMapLogEvent.posY > 1) {
						unitData.setIsPositionVisibleOnMap(true);
					} else {
						unitData.setIsPositionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertUnitPosNr.") ; }

			} else if (event.eventType == 22) {
				try {
					RoleInsertUnitIntentionOnRolesMapLogEvent roleInsertUnitIntentionOnRolesMapLogEvent = (RoleInsertUnitIntentionOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertUnitIntentionOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[roleInsertUnitIntentionOnRolesMapLogEvent.unit] ;
					unitData.setIntention(new Point(roleInsertUnitIntentionOnRolesMapLogEvent.posX, roleInsertUnitIntentionOnRolesMapLogEvent.posY));
					// The same greater-than-1 rule decides whether the intention point is shown.
					if (roleInsertUnitIntentionOnRolesMapLogEvent.posX > 1 && roleInsertUnitIntentionOnRolesMapLogEvent.posY > 1) {
						unitData.setIsIntentionVisibleOnMap(true);
					} else {
						unitData.setIsIntentionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertUnitIntentionNr.") ; }

			} else if (event.eventType == 35) {
				try {
					RoleInsertSymbolOnRolesMapLogEvent roleInsertSymbolOnRolesMapLogEvent = (RoleInsertSymbolOnRolesMapLogEvent)event.eventObject ;
					// Symbols are stored in the same objectMapMatrix as objects, so a symbol and
					// an object on one cell overwrite each other in replay order.
					sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertSymbolOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[roleInsertSymbolOnRolesMapLogEvent.posX][roleInsertSymbolOnRolesMapLogEvent.posY] = roleInsertSymbolOnRolesMapLogEvent.symbol ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertSymbolNr.") ; }
			} else if (event.eventType == 23) {
				try {
					MapDBInsertFireOnRolesMapLogEvent mapDBInsertFireOnRolesMapLogEvent = (MapDBInsertFireOnRolesMapLogEvent)event.eventObject ;
					// Same write as type 19, into the role's fire map.
					sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertFireOnRolesMapLogEvent.role].sessionRoleDataCurrentState.fireMapMatrix[mapDBInsertFireOnRolesMapLogEvent.posX][mapDBInsertFireOnRolesMapLogEvent.posY] = mapDBInsertFireOnRolesMapLogEvent.fireState ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertFireStateNr.") ; }

			} else if (event.eventType == 24) {
				try {
					MapDBInsertObjectOnRolesMapLogEvent mapDBInsertObjectOnRolesMapLogEvent = (MapDBInsertObjectOnRolesMapLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertObjectOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[mapDBInsertObjectOnRolesMapLogEvent.posX][mapDBInsertObjectOnRolesMapLogEvent.posY] = mapDBInsertObjectOnRolesMapLogEvent.object ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertObjectNr.") ; }

			} else if (event.eventType == 25) {
				try {
					MapDBInsertUnitPosOnRolesMapLogEvent mapDBInsertUnitPosOnRolesMapLogEvent = (MapDBInsertUnitPosOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertUnitPosOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[mapDBInsertUnitPosOnRolesMapLogEvent.unit] ;
					unitData.setPos(new Point(mapDBInsertUnitPosOnRolesMapLogEvent.posX, mapDBInsertUnitPosOnRolesMapLogEvent.posY));
					// Same visibility rule as type 21.
					if (mapDBInsertUnitPosOnRolesMapLogEvent.posX > 1 && mapDBInsertUnitPosOnRolesMapLogEvent.posY > 1) {
						unitData.setIsPositionVisibleOnMap(true);
					} else {
						unitData.setIsPositionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertUnitPosNr.") ; }

			} else if (event.eventType == 26) {
				try {
					MapDBInsertUnitIntentionOnRolesMapLogEvent mapDBInsertUnitIntentionOnRolesMapLogEvent = (MapDBInsertUnitIntentionOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertUnitIntentionOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[mapDBInsertUnitIntentionOnRolesMapLogEvent.unit] ;
					unitData.setIntention(new Point(mapDBInsertUnitIntentionOnRolesMapLogEvent.posX, mapDBInsertUnitIntentionOnRolesMapLogEvent.posY));
					// Same visibility rule as type 22, applied to the intention point.
					if (mapDBInsertUnitIntentionOnRolesMapLogEvent.posX > 1 && mapDBInsertUnitIntentionOnRolesMapLogEvent.posY > 1) {
						unitData.setIsIntentionVisibleOnMap(true);
					} else {
						unitData.setIsIntentionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MailSendNr.") ; }

			} else if (event.eventType == 36) {
				try {
					MapDBInsertSymbolOnRolesMapLogEvent mapDBInsertSymbolOnRolesMapLogEvent = (MapDBInsertSymbolOnRolesMapLogEvent)event.eventObject ;
					// Same shared object matrix as type 35.
					sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertSymbolOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[mapDBInsertSymbolOnRolesMapLogEvent.posX][mapDBInsertSymbolOnRolesMapLogEvent.posY] = mapDBInsertSymbolOnRolesMapLogEvent.symbol ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertSymbolNr.") ; }

			} else if (event.eventType == 27) {

				//void

			} else if (event.eventType == 28) {

				//void

			} else if (event.eventType == 29) {

				//void

			} else if (event.eventType == 30) {

				//void

			} else if (event.eventType == 31) {
				try {
					RoleInsertDiaryLogEvent roleInsertDiaryLogEvent = (RoleInsertDiaryLogEvent)event.eventObject ;
					// Diary notes go into the session-wide diary. The note is filed under the
					// role's ID name, looked up by role index, with the event's time string as its
					// time.
					sessionData.sessionDataCurrentState.diaryStorage.putNote(roleInsertDiaryLogEvent.eventTimeSt, sessionData.getRoleDataStorage().getAllRoleIDNames()[roleInsertDiaryLogEvent.role], roleInsertDiaryLogEvent.text);
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse DiaryInsertNr.") ; }

			} else if (event.eventType == 32) {

				//void

			} else if (event.eventType == 33) {

				//void

			} else if (event.eventType == 34) {

				//void

			} else if (event.eventType == 40) {

				//void

			} else if (event.eventType == 39) {

				//void

			} else if (event.eventType == 41) {
				try {
					UAVStateLogEvent uavStateLogEvent = (UAVStateLogEvent)event.eventObject ;
					UnitData unitData = sessionData.sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[uavStateLogEvent.unit];
					UAVData uavData = unitData.getUAVData() ;
					uavData.workMode = uavStateLogEvent.workMode;
					uavData.flightMode = uavStateLogEvent.flightMode ;

					// Any atHomePos value other than 0 counts as at home.
					if (uavStateLogEvent.atHomePos == 0) {
						uavData.atHomePos = false ;
					} else {
						uavData.atHomePos = true ;
					}

					// The drop count is also stored as the unit's water level.
					uavData.fireFighterNrOfDrops = uavStateLogEvent.fireFighetingNrOfDrops;
					unitData.setWaterLevel(uavStateLogEvent.fireFighetingNrOfDrops);

					// The moving state index is taken from the event's flightControlStepIndex
					// field.
					uavData.movingStateIndex = uavStateLogEvent.flightControlStepIndex;

					uavData.flightControlRadius = uavStateLogEvent.flightControlRadius;
					uavData.flightControlPos1 = new Point(uavStateLogEvent.flightControlPos1X, uavStateLogEvent.flightControlPos1Y);
					uavData.flightControlPos2 = new Point(uavStateLogEvent.flightControlPos2X, uavStateLogEvent.flightControlPos2Y);
					uavData.flightControlPos3 = new Point(uavStateLogEvent.flightControlPos3X, uavStateLogEvent.flightControlPos3Y);
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSate.") ; }
			} else if (event.eventType == 42) {
				try {
					UAVControlLogEvent uavcontrolLogEvent = (UAVControlLogEvent)event.eventObject ;
					UnitData unitData = sessionData.sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[uavcontrolLogEvent.unit];
					unitData.getUAVData() ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSate.") ; }
			} else if (event.eventType == 43
					|| event.eventType == 44
					|| event.eventType == 45
					|| event.eventType == 46
					|| event.eventType == 47
					|| event.eventType == 48
					) {
				//void

			}
		}

		// set current time of sessionData
		if (event != null) {
			// With no events at all, event stays null and timeSt keeps the value
			// createSessionDataCurrentState gave it.
			sessionData.sessionDataCurrentState.timeSt = event.eventTimeSt ;
		}

	}
    
    public int getWindDirection(long timeCounter) {
        // Scans the scenario events in log order and returns the last SetWindDirection value at or
        // before timeCounter, or 0 when there is none. With 90 at 0 s and 180 at 100 s,
        // timeCounter 50 gives 90 and timeCounter 100 gives 180.
        int windDirection = 0;
        for(int i=0;i<logEventVector_Scenario.size();i++) {
            ScenarioLogEvent scenarioLogEvent = (ScenarioLogEvent)(logEventVector_Scenario.elementAt(i));
            // Setting i to the size ends the loop at the first later event. This assumes the
            // scenario events are sorted by time.
            if(scenarioLogEvent.eventTimeSeconds > timeCounter) {
                i=logEventVector_Scenario.size();
            } else {
                if(scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindDirection")) {
                    windDirection = new Integer(scenarioLogEvent.scenarioVal1).intValue();
                }
            }
        }
        
        return windDirection;
    }
    
    public float getWindSpeed(long timeCounter) {
        // Same scan as getWindDirection, for SetWindSpeed. It returns 0.0 when no speed was set by
        // timeCounter.
        float windSpeed = 0.0f;
        for(int i=0;i<logEventVector_Scenario.size();i++) {
            ScenarioLogEvent scenarioLogEvent = (ScenarioLogEvent)(logEventVector_Scenario.elementAt(i));
            // As in getWindDirection, the first event after timeCounter ends the scan, so the
            // events must be in time order.
            if(scenarioLogEvent.eventTimeSeconds > timeCounter) {
                i=logEventVector_Scenario.size();
            } else {
                if(scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindSpeed")) {
                    windSpeed = new Float(scenarioLogEvent.scenarioVal1).floatValue();
                }
            }
        }
        
        return windSpeed;
    }
    
    public String getAllUnitIDsWithUnitType(String logfile, String unitType, String separator) {
        return "0,1,2,3,4,5";
    }
}
