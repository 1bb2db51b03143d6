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

/**
 * Session log settings and helpers that read, locate and replace elements
 * inside session log XML text, plus small routines that read a log's version.
 */
public class LogFileTools extends DefaultHandler {

    private Environment env;
    private Managers mgrs;

    public void setEnv(Environment env){this.env = env;}

    public void setManagers(Managers mgrs) { this.mgrs = mgrs; }

    private ModuleData moduleData = null;
    protected ConfigCheckInterface configCheckOutput;
    public void setModuleData(ModuleData moduleData){this.moduleData = moduleData;}
    public ModuleData getModuleData(){return this.moduleData;}
    public void setConfigCheckInterface(ConfigCheckInterface in){configCheckOutput = in;}

    public void doInit(){}

    public String sessionLogRootPath = "SessionLogs/";
    private String sessionLogFolderNameStart = "c3fire-";
    public String getSessionLogFolderNameStart(){
        return sessionLogFolderNameStart;}
    private String sessionLogFileNameStart = "c3fire-";
    public String getSessionLogFileNameStart(){
        return sessionLogFileNameStart;}
    /**
     * The "...Prefix" fields hold the extension appended after a file name, not a leading part.
     */
    public String sessionLogFilePrefix = ".log";
    public String sessionLogMapFileNameStart = "map-";
    public String sessionLogMapFilePrefix = ".gif";
    public String sessionLogConfigFileNameStart = "configuration-";
    public String sessionLogConfigFilePrefix = ".con";
    public String sessionLogScenarioFileNameStart = "scenario-";
    public String sessionLogScenarioFilePrefix = ".sce";

    public String getLogMapFilePathAndName(String logFolder){
        // With logFolder "SessionLogs/c3fire-s1" this gives "SessionLogs/c3fire-s1/map-s1.gif".
        return logFolder + "/" + sessionLogMapFileNameStart + getSessionNameFromLogFolder(logFolder) +
        sessionLogMapFilePrefix;}

    public String getSessionNameFromLogFolder(String logFolder){
        String sessionName = env.getTools().fileTool.getLastDirInPath(logFolder);
        // Strips the folder prefix without checking it is there, so "c3fire-s1" gives "s1".
        sessionName = sessionName.substring(sessionLogFolderNameStart.length(), sessionName.length());
        return sessionName;
    }


    public String replaceElementConfigFile(String logFile, String configFileSt) {
        int elementNameStart = logFile.indexOf("<ConfigFile>");
        // 13 is the length of "</ConfigFile>", so the end index points just past the closing tag.
        int elementNameEnd = logFile.indexOf("</ConfigFile>", elementNameStart + 1) + 13;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + configFileSt
        + logFile.substring(elementNameEnd,logFile.length() - 1);
        return newLogFile;
    }



    // ConfigFile
    public String getElementConfigFile(String logFile) {
        int elementNameStart = logFile.indexOf("<ConfigFile>");
        int elementNameEnd = logFile.indexOf("</ConfigFile>", elementNameStart + 1) + 13;

        // A tag at index 0 is treated as not found, as is a missing one (-1).
        if(elementNameStart > 0)
            return logFile.substring(elementNameStart,elementNameEnd);
        else
            return "";
    }

    public String getElementConfigInElementConfigFile(String logFile) {
        String st = getElementConfigFile(logFile);
        if(st.length() > 0){
            // 12 is the length of "<ConfigFile>", the opening tag removed from the front.
            return st.substring(12,st.length()-14);
        }
        return "";
    }

    public String getElementConfig(String logFile) {
        String ConfigFileElement = getElementConfigFile(logFile);
        if (ConfigFileElement.length() < 1)
            ConfigFileElement = logFile;

        // Searching from index 2 skips a leading "<ConfigFile>" tag. Without the "<" of a closing
        // bracket, "<Config" also matches an opening tag that has attributes.
        int elementNameStart = ConfigFileElement.indexOf("<Config", 2);
        // 9 is the length of "</Config>".
        int elementNameEnd = ConfigFileElement.indexOf("</Config>", elementNameStart + 1) + 9;

        if (elementNameStart > 0) {
            return ConfigFileElement.substring(elementNameStart,elementNameEnd);
        } else {
            env.getErrorLog().warning("Error unable to get <Config> element in logfile");
            return "";
        }
    }

    public String replaceElementConfig(String logFile, String configSt) {
        // Only the bare "<Config>" tag matches here, not one with attributes.
        int elementNameStart = logFile.indexOf("<Config>");
        int elementNameEnd = logFile.indexOf("</Config>", elementNameStart + 1) + 9;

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

        // Searching from index 2 skips a leading "<ScenarioFile>" tag. 11 below is the length of
        // "</Scenario>".
        int elementNameStart = ScenarioFileElement.indexOf("<Scenario", 2);
        int elementNameEnd = ScenarioFileElement.indexOf("</Scenario>", elementNameStart + 1) + 11;

        if (elementNameStart > 0) {
            return ScenarioFileElement.substring(elementNameStart,elementNameEnd);
        } else {
            env.getErrorLog().warning("Error unable to get <Scenario> element in logfile");
            return "";
        }
    }


    public String getElementStartTimeFromScenario(String logFile){
        int elementNameStart = logFile.indexOf("<Scenario>");
        int elementNameEnd = logFile.indexOf("</Scenario>", elementNameStart + 1) + 11;
        String scenarioSt = logFile.substring(elementNameStart,elementNameEnd);
        // The start time is the 8 characters that begin two before the first colon after
        // "SetTime". For "SetTime 08:30:00" that gives "08:30:00".
        if(scenarioSt.indexOf("SetTime") > 0){
            int startTime = scenarioSt.indexOf("SetTime");
            int kolonIndex = scenarioSt.indexOf(":",startTime);
            int startTimeValue = kolonIndex - 2;
            return scenarioSt.substring(startTimeValue, startTimeValue + 8);
        } else {
            // A scenario with no SetTime entry starts at midnight.
            return "00:00:00";
        }
    }


    // Log
    public String getElementLog(String logFile) {
        int elementNameStart = logFile.indexOf("<Log>");
        int elementNameEnd = logFile.indexOf("</Log>", elementNameStart + 1) + 6;
        // Requires a <Log> element; otherwise indexOf returns -1 and substring throws.
        return logFile.substring(elementNameStart,elementNameEnd);

    }

    public String replaceElementLog(String logFile, String newLogSt) {
        int elementNameStart = logFile.indexOf("<Log>");
        int elementNameEnd = logFile.indexOf("</Log>", elementNameStart + 1) + 6;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + newLogSt
        + logFile.substring(elementNameEnd,logFile.length());

        return newLogFile;
    }


    public int getCharPosOfEventNrStart(String logFile, int eventNr) {
        int logElementNameStart = logFile.indexOf("<Log>");
        // The pattern must match the exact spacing used in the log. The closing quote keeps event
        // 5 from matching event 50. The search starts at <Log>, so text before it is ignored.
        return logFile.indexOf("<Event nr = \""+eventNr + "\"", logElementNameStart);
    }


    // Cuts the log before the given event and closes the Log and C3FireLog elements again
    public String removeAllLogEventsFromEventNr(String logFile, int eventNr) {
        // Event number 0 leaves the log unchanged.
        if(eventNr != 0){
            String newLogFile = logFile.substring(0, getCharPosOfEventNrStart(logFile, eventNr));
            return newLogFile + "\n\r</Log>\n\r</C3FireLog>";
        }
        return logFile;
    }

    public String getLastEventElementOfTypeNr(String logFile, int eventTypeNr) {
        String logElementSt = getElementLog(logFile);
        // The val attribute of an event begins with its type number. lastIndexOf finds the last
        // event of that type.
        String searchFor = "\" val = \"" + Integer.toString(eventTypeNr);
        int elementTypePos = logElementSt.lastIndexOf(searchFor);
        // Walks back from the type match to the start of its Event element. The element ends at
        // the next "/>", since events are self-closing.
        int elementStartPos = logElementSt.lastIndexOf("<Event nr =", elementTypePos);
        int elementEndPos = logElementSt.indexOf("/>", elementTypePos) + 2;
        String eventSt = logElementSt.substring(elementStartPos, elementEndPos);
        return eventSt;
    }


    public String getTimeFromEventElement(String eventElementSt){
        // Takes 8 characters starting 7 past "time", the same width as the "00:00:00" default.
        int timeStart = eventElementSt.indexOf("time") + 7;
        return eventElementSt.substring(timeStart,timeStart + 8);
    }

    public String getValFromEventElement(String eventElementSt){
        // 7 skips "val" plus ` = "`, landing on the first character of the value.
        int valStart = eventElementSt.indexOf("val") + 7;
        int valEnd = eventElementSt.indexOf("\"",valStart);
        return eventElementSt.substring(valStart,valEnd);
    }

    public String replaceValInEventElement(String eventElementSt, String newValSt) {
        // Index 7 past "val" is the first value character, so index minus 1 is the opening quote.
        // Both quotes are written back around the new value.
        int elementNameStart = eventElementSt.indexOf("val") + 7;
        int elementNameEnd = eventElementSt.indexOf("\"", elementNameStart + 1) + 1;
        String newLogFile = eventElementSt.substring(0,elementNameStart - 1)
        + "\"" + newValSt + "\""
            + eventElementSt.substring(elementNameEnd,eventElementSt.length());
        return newLogFile;
    }

    public int getNrOfValuesInValSt(String valSt){
        // Counts space-separated values. An empty string gives 0.
        StringTokenizer valuesTokenizer = new StringTokenizer(valSt, " ");
        return valuesTokenizer.countTokens();
    }

    public int getNrOfValuesInValFromEventElement(String eventElementSt) {
        return getNrOfValuesInValSt(getValFromEventElement(eventElementSt));
    }

    public String getScenarioTypeFromValInEventElement(String eventElementSt) {

        String valSt = getValFromEventElement(eventElementSt);
        // Returns the second space-separated value. For "3 Fire 12 40" this is "Fire".
        int typeStart = valSt.indexOf(" ") + 1;
        int typeEnd = valSt.indexOf(" ", typeStart);
        return valSt.substring(typeStart,typeEnd);

    }

    public String getScenarioValFromValInEventElement(String eventElementSt){
        String valSt = getValFromEventElement(eventElementSt);
        int typeStart = valSt.indexOf(" ") + 1;
        // Returns everything after the second space. For "3 Fire 12 40" this is "12 40".
        typeStart = valSt.indexOf(" ", typeStart) + 1;
        return valSt.substring(typeStart,valSt.length());
    }

    public String getElementLogInfo(String logFile) {
        int elementNameStart = logFile.indexOf("<LogInfo>");
        int elementNameEnd = logFile.indexOf("</LogInfo>", elementNameStart + 1) + 10;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String replaceElementLogInfo(String logFile, String newLogInfoSt) {
        int elementNameStart = logFile.indexOf("<LogInfo>");
        int elementNameEnd = logFile.indexOf("</LogInfo>", elementNameStart + 1) + 10;
        String newLogFile = logFile.substring(0,elementNameStart - 1)
        + newLogInfoSt
        + logFile.substring(elementNameEnd,logFile.length() - 1);
        return newLogFile;
    }

    public String getElementSymbolTypes(String logFile) {
        int elementNameStart = logFile.indexOf("<SymbolTypes>");
        int elementNameEnd = logFile.indexOf("</SymbolTypes>", elementNameStart + 1) + 14;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String getElementSymbolSendRules(String logFile) {
        int elementNameStart = logFile.indexOf("<SymbolSendRules>");
        int elementNameEnd = logFile.indexOf("</SymbolSendRules>", elementNameStart + 1) + 18;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String getElementSessionInfo(String logFile){
        int elementNameStart = logFile.indexOf("<SessionInfo>");

        // Without "<SessionInfo>", the element is taken to be self-closing: "<SessionInfo .../>".
        if(elementNameStart == -1){
            elementNameStart = logFile.indexOf("<SessionInfo");
            int elementNameEnd = logFile.indexOf("/>", elementNameStart + 1) + 2;
            return logFile.substring(elementNameStart,elementNameEnd);
        } else {
            elementNameStart = logFile.indexOf("<SessionInfo>");
            int elementNameEnd = logFile.indexOf("</SessionInfo>", elementNameStart + 1) + 14;
            return logFile.substring(elementNameStart,elementNameEnd);
        }
    }

    public String replaceElementSessionInfo(String logFile, String newSessionInfoSt) {
        int elementNameStart = logFile.indexOf("<SessionInfo");
        // Only the self-closing form is replaced, since the end is the first "/>" after the tag.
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

        // Rewrites a full element into self-closing form. Text between the tags then becomes
        // attribute text.
        if(elementNameStart != -1){
            st = st.replaceFirst("<SessionInfo>", "<SessionInfo");
            st = st.replaceFirst("</SessionInfo>"," />");
        }
        Configuration configurating = new Configuration();

        return configurating.parseString(st, st);
    }


    public String getElementRoleIDNrs(String logFile) {
        int elementNameStart = logFile.indexOf("<RoleIDNrs>");
        int elementNameEnd = logFile.indexOf("</RoleIDNrs>", elementNameStart + 1) + 12;
        return logFile.substring(elementNameStart,elementNameEnd);
    }

    public String[] getRoleIDNameArray(String logFile) {
        String[] st = null;

        String soleIDNrsXMLSt =  getElementRoleIDNrs(logFile);
        String[] st1 = getAllAttributeValuesInArray(soleIDNrsXMLSt);

        // Quoted values in RoleIDNrs alternate, and only every second one is kept.
        // ["1","Fire","2","Water"] gives ["Fire","Water"]. With an odd count, the last value is
        // dropped.
        String[] st2 = new String[st1.length/2];
        for(int i = 0; i < st2.length; i++)
            st2[i] = st1[i*2+1];

        return st2;

    }

    public String[] getAllAttributeValuesInArray(String st){
        Vector vector = new Vector();

        int i = 0;
        int j = 0;

        // Collects the text between each pair of quotes. A trailing unpaired quote is ignored.
        i = st.indexOf("\"");
        while(i > -1){
            j = st.indexOf("\"", i+1);
            if(j > -1){
                vector.addElement(st.substring(i+1,j));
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
        // The log file is named after its folder: "dir/c3fire-s1" becomes
        // "dir/c3fire-s1/c3fire-s1.log".
        String filePathAndName = dir + "/" + env.getTools().fileTool.getFilefromPathString(dir) + ".log";
        return getLogFileVersionFromLogFile(filePathAndName);
    }


    public String getLogFileVersionFromLogFile(String filePathAndName){

        boolean noError = true;
        String logFileSt = "";

                    try {
                        // A path that is not a regular file leaves the text empty.
                        if(new File(filePathAndName).isFile()){
                            logFileSt = new String(env.getTools().fileTool.loadByteFile(filePathAndName));
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                        String errorSt = env.getUIEnv().parseConfigLanguageString("Global","UnableToLoadFile") + "\n\n" + filePathAndName;
                        // Forces the error window on for this warning, then restores the previous
                        // filter setting.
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
        String elementLogInfoSt = getElementSessionInfo(logFileSt);
        return env.getTools().xmlTool.getAttributeFromElementSt(elementLogInfoSt,"LogVersion");
    }


    public String getC3FireVersionFromLogFileSt(String logFileSt){
        String elementLogInfoSt = getElementSessionInfo(logFileSt);
        return env.getTools().xmlTool.getAttributeFromElementSt(elementLogInfoSt,"C3FireVersion");
    }

    public boolean logFileUpdated = false;
}
