/*
 * Holds one session of a sequence. It is built from the upper-cased attribute Hashtable of one
 * Session and cloned when SequenceDataStorage copies a sequence. The constructor turns NUMBER into
 * an int, the four flags into booleans and the State name into its index in STATE_NAMES, and keeps
 * the rest as strings. Only start time, session id and state have setters, so they are the only
 * fields that can change after construction.
 */
package weldelor.global.sequence;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One session of a sequence: what to run (configuration, scenario, map image, window and auto
 * settings) and how it ran (start time, session id, state). States: 1 NotDone, 2 Running,
 * 3 Completed, 4 Error, 5 Skipped, as SequenceXMLWriter writes them.
 */
public class SequenceData implements Serializable, Cloneable
{
    /**
     * The index is the state number. The loop starts at 1, so the empty name at index 0 is never
     * matched and 0 means no known state.
     */
    private static final String[] STATE_NAMES = {"", "NotDone", "Running", "Completed", "Error", "Skipped"};

    private int idNr;
    private String idName;
    private boolean managerWindowMinimized;
    private boolean autoMangerReadyConfirm;
    private boolean autoStart;
    private boolean autoExit;
    private String configurationFilePathAndName;
    private String scenarioFilePathAndName;
    private String mapImageFilePathAndName;
    private String startTime;
    private String sessionID;
    private int state;

    /**
     * From a Session Hashtable of SequenceXMLReader (upper-cased attribute names). A missing
     * SessionID reads "0", a missing or unknown State 0.
     */
    SequenceData(Hashtable ht)
    {
        // A missing NUMBER throws NullPointerException and a non-numeric one throws
        // NumberFormatException; SequenceDataStorage catches either and drops the session. Spaces
        // are trimmed, so " 3 " gives 3.
        idNr = Integer.parseInt(((String) ht.get("NUMBER")).trim());
        idName = (String) ht.get("NAME");
        // Boolean.valueOf gives true only for "true" in any letter case; null or any other text
        // gives false.
        managerWindowMinimized = Boolean.valueOf((String) ht.get("MANAGERWINDOWMINIMIZED")).booleanValue();
        autoMangerReadyConfirm = Boolean.valueOf((String) ht.get("AUTOMANGERREADYCONFIRM")).booleanValue();
        autoStart = Boolean.valueOf((String) ht.get("AUTOSTART")).booleanValue();
        autoExit = Boolean.valueOf((String) ht.get("AUTOEXIT")).booleanValue();
        configurationFilePathAndName = (String) ht.get("CONFIGURATIONFILEPATHANDNAME");
        scenarioFilePathAndName = (String) ht.get("SCENARIOFILEPATHANDNAME");
        mapImageFilePathAndName = (String) ht.get("MAPIMAGEFILEPATHANDNAME");
        startTime = (String) ht.get("STARTTIME");
        sessionID = ht.get("SESSIONID") != null ? (String) ht.get("SESSIONID") : "0";
        // The match ignores case, so "running" gives 2 and "COMPLETED" gives 3.
        for (int i = 1; i < STATE_NAMES.length; i++)
            if (STATE_NAMES[i].equalsIgnoreCase((String) ht.get("STATE"))) state = i;
    }

    /**
     * The fields are primitives and Strings, so the clone does not depend on this object. Because
     * the class implements Cloneable, the catch is there only to satisfy the checked exception.
     */
    SequenceData copy()
    {
        try {
            return (SequenceData) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getIDNr() {return idNr;}
    public String getIDName() {return idName;}
    public boolean getManagerWindowMinimized() {return managerWindowMinimized;}
    public boolean getAutoMangerReadyConfirm() {return autoMangerReadyConfirm;}
    public boolean getAutoStart() {return autoStart;}
    public boolean getAutoExit() {return autoExit;}
    public String getConfigurationFilePathAndName() {return configurationFilePathAndName;}
    public String getScenarioFilePathAndName() {return scenarioFilePathAndName;}
    public String getMapImageFilePathAndName() {return mapImageFilePathAndName;}
    public String getStartTime() {return startTime;}
    public void setStartTime(String startTime) {this.startTime = startTime;}
    public String getSessionID() {return sessionID;}
    public void setSessionID(String sessionID) {this.sessionID = sessionID;}
    public int getState() {return state;}
    public void setState(int state) {this.state = state;}
}
