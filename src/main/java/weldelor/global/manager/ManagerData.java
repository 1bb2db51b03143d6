/*
 * Holds settings for one manager: a number, a name, a long name, a visible map size and the chosen
 * unit info display outline name. setManagerData fills these from a hashtable whose keys are
 * upper-case attribute names. parseManagerConfigHT and parseReplayConfigHT reread only the outline
 * name, from the stored manager or replay table. checkAllProperties checks that name against a
 * given list of known names and reports errors to the config check. dispose and clearManagerData
 * null most fields. disposeAll also calls the client data's dispose first.
 */
package weldelor.global.manager;

import weldelor.global.clientData.ClientData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

public class ManagerData implements Serializable {
    
    transient private Logger errorLog;
    transient private Logger traceLog;
    transient private Logger infoLog;    
    
    public transient ClientData clientData;
    
    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }
    
    //DOES NOT HAVE TO BE UNIQUE!!!!
    public String longName = "";
    
    /**
     * The key is upper-cased, so the table must hold "NAME". A missing key sets longName to null.
     * A non-String value or a null table throws inside the try, and longName keeps its old value.
     */
    public void setLongName(Hashtable ht) {
        try {
            longName = (String)ht.get("Name".toUpperCase());
        } catch(Exception e) {            
        }
    }

    public String idName = "";
    
    public void setIDName(Hashtable ht) {
        try {
            idName = (String)ht.get("ID".toUpperCase());
        } catch(Exception e) {            
        }
    }
    
    public int idNr = 0;
       
    //Decides how large a manager can be presented in clientMapMap, if larger the mapMap below will be used.
    public Dimension mapVisibleSize;
    
    public void setMapVisibleSize(Hashtable ht) {
        try {
            // The keys become "MAPVISIBLESIZEX" and "MAPVISIBLESIZEY". For example, "640" and
            // "480" give Dimension(640,480). A missing or non-numeric value makes new Integer
            // throw, and the field keeps its earlier value, which is null after the no-argument
            // constructor.
            mapVisibleSize = new Dimension(new Integer((String)ht.get("MapVisibleSizeX".toUpperCase())).intValue(), new Integer((String)ht.get("MapVisibleSizey".toUpperCase())).intValue());
        } catch(Exception e) {            
        }
    }   
    
    public transient boolean isOperational = false;
    
    /**
     * Declared volatile, so a write from one thread is visible to reads from other threads without
     * locking.
     */
    public transient volatile boolean timeSync = false;
        
    /**
     * Only this constructor fetches the loggers. The two-argument constructor leaves them null.
     */
    public ManagerData() { 
        infoLog = Logger.getLogger("InfoLog");
        traceLog = Logger.getLogger("TraceLog-" + "weldelor.global.manager.ManagerData");
        errorLog = Logger.getLogger("ErrorLog");
        traceLog.finer("Begin");
        traceLog.finer("End");
    }
    
    
    /**
     * Each setter catches its own failure, so one bad entry leaves only that field unchanged, and
     * the others are still set.
     */
    public void setManagerData(int idNr, Hashtable dataHT) {
        this.idNr = idNr;
        setIDName(dataHT);
        setLongName(dataHT);
        setMapVisibleSize(dataHT);
        setUseUnitInfoDisplay(dataHT);
    }
   
    public ManagerData(int idNr, String idName) {
        this.idNr = idNr;
        this.idName = idName;
        this.mapVisibleSize = new Dimension(0,0);
    }
    
    /**
     * UnitInfoDisplay
     */    
    private String useUnitInfoDisplay = "";
    
    private void setUseUnitInfoDisplay(Hashtable ht) {
        try {
            useUnitInfoDisplay = (String)ht.get("SessionControlLayout-UnitInfoOutline-UnitInfoOutline".toUpperCase());
        } catch(Exception e) {            
        }
    }
    
    /**
     * Stops at the first case-insensitive match, so "large" matches "Large". If no outline name
     * was set, useUnitInfoDisplay is null and never matches, and the error message shows it as
     * "null".
     */
    public boolean checkUseUnitInfoDisplayOutline(ConfigCheckInterface configCheck, String[] unitInfoDisplayOutlineNames) {
        boolean found = false;
        boolean ok = true;
        for(int i = 0; i < unitInfoDisplayOutlineNames.length; i++) {
            if(unitInfoDisplayOutlineNames[i].equalsIgnoreCase(useUnitInfoDisplay)) {
                found = true;
                i = unitInfoDisplayOutlineNames.length;
            }
        }
        if(found == false) {
            String st = "Error while parsing attribute 'UnitInfoOutline' for ManagerConfig - " + 
                         "SessionControlLayout - " + 
                         "UnitInfoOutline" + ".\r\n" +
                         "No UnitInfoDisplayOutline with name \"" + useUnitInfoDisplay + "\" exist.\r\n" +
                         "<ManagerConfig...\r\n" +
                         "    <SessionControlLayout ...\r\n" +
                         "        <UnitInfoOutline ...\r\n" +
                         "            UnitInfoOutline" + " = \"" + useUnitInfoDisplay + "\"\r\n" +
                         "Detected by weldelor.global.manager.ManagerData.checkUseUnitInfoDisplayOutline." + "\r\n" + "\r\n";    
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;                    
    }
    
    public String getUseUnitInfoDisplay() {
        return useUnitInfoDisplay;
    }
    
    
    
    private Hashtable managerConfigHT;
    public String sessionConfigSt;
    public transient org.w3c.dom.Document sessionConfigDoc;
    private transient org.w3c.dom.Element managerConfigElement;
    private transient org.w3c.dom.Element managerInterfaceLayoutConfigElement;
    private transient org.w3c.dom.Element managerReplayUILayoutConfigElement;
    private Hashtable replayConfigHT;
        
    public void setManagerConfigHT(Hashtable managerConfigHT) {
        this.managerConfigHT = managerConfigHT;
    }
    
    public Hashtable getManagerConfigHT() {
        return managerConfigHT;
    }
    
    /**
     * setManagerConfigHT must come first. With a null table the lookup throws inside the try, and
     * the outline name is left unchanged.
     */
    public void parseManagerConfigHT() {
        setUseUnitInfoDisplay(managerConfigHT);
    }
    
    public void setManagerConfigElement(org.w3c.dom.Element managerConfigElement) {
        this.managerConfigElement = managerConfigElement;
    }
    
    public org.w3c.dom.Element getManagerConfigElement() {
        return managerConfigElement;
    }
    
    public void setManagerInterfaceLayoutConfigElement(org.w3c.dom.Element managerInterfaceLayoutConfigElement) {
        this.managerInterfaceLayoutConfigElement = managerInterfaceLayoutConfigElement;
    }
    
    public org.w3c.dom.Element getManagerInterfaceLayoutConfigElement() {
        return managerInterfaceLayoutConfigElement;
    }      
    
    public void setManagerReplayUILayoutConfigElement(org.w3c.dom.Element managerReplayUILayoutConfigElement) {
        this.managerReplayUILayoutConfigElement = managerReplayUILayoutConfigElement;
    }
    
    public org.w3c.dom.Element getManagerReplayUILayoutConfigElement() {
        return managerReplayUILayoutConfigElement;
    }   
    
    public void setReplayConfigHT(Hashtable replayConfigHT) {
        this.replayConfigHT = replayConfigHT;
    }
    
    public Hashtable getReplayConfigHT() {
        return replayConfigHT;
    }
    
    /**
     * Writes the same field as parseManagerConfigHT, so whichever of the two runs last decides the
     * outline name.
     */
    public void parseReplayConfigHT() {
        setUseUnitInfoDisplay(replayConfigHT);
    }
    
    
    
    /**
     * An empty name list produces two errors: the one here, and a second from
     * checkUseUnitInfoDisplayOutline, which then finds no match.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, String[] unitInfoDisplayOutlineNames)    {
        boolean ok = true;
        if(unitInfoDisplayOutlineNames.length < 1) {
            configCheck.setFootText("No unitInfoDisplayOutlineNames defined!" + "\r\n" +
                                    "Detected by weldelor.global.manager.ManagerData.checkAllProperties" + "\r\n" + "\r\n", 
                                    ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
            ok = false;            
        }
        if(checkUseUnitInfoDisplayOutline(configCheck, unitInfoDisplayOutlineNames) == false) {
            ok = false;
        }
        return ok;
    }
    
    
    
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    public void dispose() {       
        disposeAllGivenObjects();
        disposeAllCreatedObjects();       
    }
    
    /**
     * Unlike dispose, this also calls dispose on the client data before dropping the reference.
     */
    public void disposeAll() {       
        //Dispose ClientData here
        if(clientData != null) {
            clientData.dispose();
            clientData = null;
        } 
        disposeAllGivenObjects();
        disposeAllCreatedObjects(); 
    }
    
    /**
     * After this, the replay table and the session document are null. parseReplayConfigHT then
     * leaves the outline name unchanged, because its lookup throws and is caught.
     */
    private void disposeAllGivenObjects() {    
        clientData = null;
        replayConfigHT = null;
        sessionConfigDoc = null;
        sessionConfigSt = null;
        managerInterfaceLayoutConfigElement = null;
        managerReplayUILayoutConfigElement = null;
    }
    
    private void disposeAllCreatedObjects() {        
        idName = null;
        longName = null;
        mapVisibleSize = null;
        managerConfigElement = null;
        managerConfigHT = null;
        useUnitInfoDisplay = null;
        errorLog = null;
        infoLog = null; 
    }
    
        
    /**
     * Resets only isOperational and the fields that dispose nulls. idNr and timeSync keep their
     * values.
     */
    public void clearManagerData() {
        isOperational = false;
        dispose(); 
    }
    
}
