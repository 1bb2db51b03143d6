package weldelor.global.sessionLog;
import weldelor.global.env.Environment;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.ui.process.ProcessInterface;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Naming rules for Session Log folders and files, loading and saving those files, and string
 * rewrites of log file text. Most methods go through env, so it must be set before they are
 * called.
 */
public class LogFileTools extends DefaultHandler{

	private Environment env = null;

	/**
	 * sessionLogRootPath - Path to Simulator local Session Log File Root Directory
	 *
	 */
    public String  sessionLogRootPath = "SessionLogs/";

    /**
     * sessionLogFolderNameStart - Starting prefix for every Session Log Directory Name
     *
     */
    private String  sessionLogFolderNameStart = "c3fire-";

    /**
     * sessionLogFileNameStart - Starting prefix for Session Log File Name
     *
     */
    private String  sessionLogFileNameStart = "c3fire-";

    /**
     * sessionLogFilePrefix - prefix for Session Log File Name
     *
     */
    public String  sessionLogFilePrefix = ".log";

    /**
     * sessionLogMapFileNameStart - Starting prefix for Session Log Map File Name
     *
     */
    public String  sessionLogMapFileNameStart = "map-";

    /**
     * sessionLogMapFilePrefix - Prefix for Session Log Map File Name
     *
     */
    public String  sessionLogMapFilePrefix = ".gif";

    /**
     * sessionLogConfigFileNameStart - Starting prefix for Session Log Config File Name
     *
     */
    public String  sessionLogConfigFileNameStart = "configuration-";

    /**
     * sessionLogConfigFilePrefix - Prefix for Session Log Config File Name
     *
     */
    public String  sessionLogConfigFilePrefix = ".con";

    /**
     * sessionLogScenarioFileNameStart - Starting prefix for Session Log Scenario File Name
     *
     */
    public String  sessionLogScenarioFileNameStart = "scenario-";

    /**
     * sessionLogScenarioFilePrefix - Prefix for Session Log Scenario File Name
     *
     */
    public String  sessionLogScenarioFilePrefix = ".sce";

    /**
     * fixLogFile_3_2_10
     *
     */
    public String fixLogFile_3_2_10(String logFileSt)
    {
    	String s = env.getUIEnv().parseConfigLanguageString(
                "weldelor.server.server.ServerMgr",
                "UpdateLogFileToVersion") + " 3.2.11\n\r";
    	env.getUIEnv().getProcessPanel();
    	env.processTextInsertText(s, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
        String newlogElementSt = "";
        String logElementSt = getElementLog(logFileSt);
        String st = "";
        // '\n' and '\r' are each a separate delimiter, so blank lines vanish. Every remaining row
        // is trimmed and joined again with "\n\r", whatever line breaks the input used.
        StringTokenizer logElementRowTokenizer = new StringTokenizer(logElementSt, "\n\r");
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            // Rows without this text are copied through unchanged apart from trimming.
            if ( rowSt.indexOf("val = \"12") > -1 )
            {
                String valSt = getValFromEventElement(rowSt);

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
                	// The cast truncates toward zero, so "12.7" becomes 12 and "-3.9" becomes -3.
                	// A non-numeric token throws NumberFormatException, which the catch below
                	// absorbs.
                	int newInt = (int)new Float(st).floatValue();
                	newValSt += newInt + " ";
                	// copy tokens 34th to 40th
                	for ( int i=1; i<8; i++ )
                	{
                		newValSt += tokens.nextToken() + " ";
                	}
                	newValSt += tokens.nextToken();
                }
                catch(Exception e){e.printStackTrace();}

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
    	String s = env.getUIEnv().parseConfigLanguageString(
                "weldelor.server.server.ServerMgr",
                "UpdateLogFileToVersion") + " 3.2.9\n\r";
    	env.getUIEnv().getProcessPanel();
    	env.processTextInsertText(s, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
        // The input is returned unchanged; posting the progress message is the only effect.
        return logFileSt;
    }

    /**
     * fixLogFileAndSave
     *
     * @param rootDir
     * @throws Exception
     */
    public void fixLogFileAndSave(String rootDir) throws Exception{
        // The file is named after the folder itself, as returned by getFilefromPathString, with
        // ".log" appended.
        String filePathAndName = rootDir + "/" + env.getTools().fileTool.getFilefromPathString(rootDir) + ".log";
        String logFileSt = "";
        try{
            // If no file exists at this path, an empty string goes through fixLogFile and the
            // result is still written to that path.
            if ( (new File(filePathAndName)).isFile() )
                logFileSt = new String(env.getTools().fileTool.loadByteFile(filePathAndName));
        }
        catch(Exception e){
            e.printStackTrace();
            env.getErrorLog().finer("Error : Unable to load file '" + filePathAndName + "'");
            // Load errors are rethrown, so nothing is saved after a failed read.
            throw(e);
        }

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
        // Together with the line above, this turns the body of the first SessionInfo element into
        // attributes of a self-closing tag: `<SessionInfo> a="1"</SessionInfo>` becomes
        // `<SessionInfo a="1" />`. Only the first occurrence of each tag is changed.
        newSessionLog = newSessionLog.replaceFirst("</SessionInfo>"," />");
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
        // Running this twice changes the result. On a log that is already converted, each number
        // is compared with the role names and becomes -1 unless some role is named exactly that
        // number.
        String[] roles = this.getRoleIDNameArray(logFileSt);

        int i = 0;
        int j = 0;
        String roleNrSt;

        //log events 27
        i = logFileSt.indexOf("\" val = \"27 ");
        // The search text `" val = "27 ` is 12 characters long, so i+12 is the first character of
        // the role name and j is the space after it. Example: `" val = "27 Alpha 5` becomes `" val
        // = "27 2 5` when "Alpha" is at index 2 of roles.
        while(i > -1){
            //get positions
            j = logFileSt.indexOf(" ", i+12);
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
        // The array index is the role ID. Matching ignores case, the first of duplicate names
        // wins, and an unknown name yields -1.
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
        String st = "";
        int pos;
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
            // pos+2 keeps only the "</" of the tag, and trimXMLEnd then cuts back to the last ">"
            // before it, which drops that fragment.
            String st1 = sessionLog.substring(0, pos+2);
            st1 = trimXMLEnd(st1);
            // pos+8 skips the 6-character "</Log>" plus a two-character line break. The remaining
            // text is moved in front of a fresh closing "</Log>".
            String st2 = sessionLog.substring(pos+8, length);
            st2 = trimXMLBegin(st2);
            st2 = trimXMLEnd(st2);

            st = st1 + "\n\r" + st2 + "\n\r</Log>\n\r";
        }
        else{
            //is ok
            st = trimXMLEnd(sessionLog) + "\n\r";
        }

        //</C3FireLog>:
        sessionLog = st;
        length = sessionLog.length();
        pos = sessionLog.lastIndexOf("</C3FireLog>");
        if ( pos == -1 )
        {
            st = trimXMLBegin(sessionLog) + "\n\r</C3FireLog>\n\r" ;
        }
        else if ( pos != length - 14)
        {
            String st1 = sessionLog.substring(0, pos+2);
            st1 = trimXMLEnd(st1);
            // pos+13 skips the 12-character tag and one more character. trimXMLBegin then drops
            // anything before the next "<".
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
        // For a string without ">", pos is -1 and the result is the empty string.
        int pos = st.lastIndexOf(">");
        return st.substring(0, pos+1);
    }

    /**
     * trimXMLBegin
     *
     */
    private String trimXMLBegin(String st)
    {
        // For a string without "<", pos is -1 and substring throws
        // StringIndexOutOfBoundsException, so callers must pass text that holds a tag.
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
        String[] sessionLogNames = getAllSessionLogNamesInArray();
        for (int i=0; i<sessionLogNames.length; i++)
        {
            // The comparison ignores case, so "S1" matches the folder of session "s1".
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
            String[] sessionLogNames = env.getTools().fileTool.getDirsInDir(sessionLogRootPath, null);
            for (int i=0; i<sessionLogNames.length; i++)
            {
                // Every directory under the root is taken to start with "c3fire-", and its first 7
                // characters are cut without checking. For example, "c3fire-s1" becomes "s1". A
                // shorter directory name throws into the catch below.
                sessionLogNames[i] = sessionLogNames[i].substring(sessionLogFolderNameStart.length());
            }
            return sessionLogNames;

        }catch(Exception e){
        	e.printStackTrace();
        	// The error window flag is switched off for this one warning, so it is logged without
        	// a popup. The earlier setting is then restored before the exception is rethrown. The
        	// other catch blocks in this class follow the same pattern.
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
        // Example: the sessionName "s1" gives "SessionLogs/c3fire-s1/". The file methods below add
        // "c3fire-s1.log", "configuration-s1.con", "scenario-s1.sce" or "map-s1.gif" to it.
        return sessionLogRootPath + sessionLogFolderNameStart + sessionName + "/";
    }

    /**
     * getSessionLogFilePathAndName
     *
     * @return
     */
    public String getSessionLogFilePathAndName(String sessionName)
    {
        return getSessionLogFolderPath(sessionName) + sessionLogFileNameStart + sessionName + sessionLogFilePrefix;
    }

    /**
     * getSessionLogConfigFilePathAndName
     *
     * @return
     */
    public String getSessionLogConfigFilePathAndName(String sessionName)
    {
        return getSessionLogFolderPath(sessionName) + sessionLogConfigFileNameStart + sessionName + sessionLogConfigFilePrefix;
    }

    /**
     * getSessionLogScenarioFilePathAndName
     *
     * @return
     */
    public String getSessionLogScenarioFilePathAndName(String sessionName)
    {
        return getSessionLogFolderPath(sessionName) + sessionLogScenarioFileNameStart + sessionName + sessionLogScenarioFilePrefix;
    }

    /**
     * getSessionLogMapFilePathAndName
     *
     * @return
     */
    public String getSessionLogMapFilePathAndName(String sessionName)
    {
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
        // The +1 makes toEventNrIncluding the last event kept. With 10, removal is requested from
        // event 11 onward.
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
        // The dialog returns null on cancel, and this maps it to "". Callers therefore see a
        // cancel and an empty entry the same way.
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
        // The folder must exist before the three copies write into it. No step is undone on
        // failure: files copied before an exception stay in the new folder.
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
                // "</Log>" is appended before the "</C3FireLog>" check, so when both are missing
                // the file ends with them in that nesting order.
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
        	sessionLogFilePathAndName = getSessionLogFilePathAndName(sessionName);
            // The file is decoded with the platform default charset, unlike the map image.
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
            // ISO-8859-1 maps each byte to exactly one char in the range 0–255. The GIF bytes
            // therefore survive in the String, and getBytes("ISO-8859-1") returns them unchanged.
            // Only IOException is caught, so other failures propagate without the warning.
            mapImageFileSt = new String(env.getTools().fileTool.loadByteFile(mapImageFilePathAndName),"ISO-8859-1");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning("Error while loading Map Image : '" + mapImageFilePathAndName + "'");
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw(ioe);
        }
        return mapImageFileSt;
    }

    Vector mainLogEventVector = new Vector();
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
            // The old vector is replaced before parsing. After a parse failure, mainLogEventVector
            // is therefore empty rather than holding the previous result.
            this.mainLogEventVector = new Vector();
            SessionLogEventParser sessionLogEventParser =
                new SessionLogEventParser();
            // The text is parsed as a single session, with an empty group name, group number 0 and
            // session ID 0.
            sessionLogEventParser.setSessionGroupIDName("");
            sessionLogEventParser.setSessionGroupIDNr(0);
            sessionLogEventParser.sessionID = 0;
            mainLogEventVector =
                sessionLogEventParser.parseString(logSt, logSt, eventNr);
        }
        catch(Exception e)
        {
            e.printStackTrace();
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
    public Vector logEventVector_StartCreatingFire = new Vector();


}
