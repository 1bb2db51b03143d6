/*
 * Carries one module's identity and licence state as serializable fields with getters and setters.
 * The loggers are transient and each constructor fetches them through initLoggers, so a
 * deserialized instance has them null until initLoggers is called again. close and finalize run
 * the same cleanup, which clears the name and the error and info loggers.
 */
package weldelor.tools.module;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

public class ModuleInfo implements Serializable {
    private transient Logger errorLog;
    private transient Logger traceLog;      // class specific traceLog
    private transient Logger infoLog;
    /**
     * Logger.getLogger returns the same logger for a given name, so calling this again after close
     * restores the cleared references.
     */
    public void initLoggers () {
        infoLog = Logger.getLogger("InfoLog");
        traceLog = Logger.getLogger("TraceLog-weldelor.tools.module.ModuleInfo");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //ID
    public String idName = "";
    public void setIDName (String idName) {this.idName = idName;}
    public String getIDName () {return idName;}
    /**
     * Defaults to 0 unless the two-argument constructor or setIDNr sets it.
     */
    private int idNr = 0;
    public void setIDNr (int idNr) {this.idNr = idNr;}
    public int getIDNr () {return idNr;}

    /**
     * When the table panel picks a state label, this flag takes priority over
     * canUseModuleInAnalysis.
     */
    private boolean canUseModuleInNewSession = false;
    public boolean getCanUseModuleInNewSession () {return canUseModuleInNewSession;}
    public void setCanUseModuleInNewSession (boolean canUseModuleInNewSession) {this.canUseModuleInNewSession = canUseModuleInNewSession;}

    private boolean canUseModuleInAnalysis = false;
    public boolean getCanUseModuleInAnalysis () {return canUseModuleInAnalysis;}
    public void setCanUseModuleInAnalysis (boolean canUseModuleInAnalysis) {this.canUseModuleInAnalysis = canUseModuleInAnalysis;}

    public String experienceDate = "";
    public void setExperienceDate (String experienceDate) {this.experienceDate = experienceDate;}
    public String getExperienceDate () {return experienceDate;}
    
    private boolean isLicenceExpired = false;
    public boolean getIsLicenceExpired () {return isLicenceExpired;}
    public void setIsLicenceExpired (boolean isLicenceExpired) {this.isLicenceExpired = isLicenceExpired;}
    
    private boolean isActiveNow = false;
    public boolean getIsActiveNow () {return isActiveNow;}
    public void setIsActiveNow (boolean isActiveNow) {this.isActiveNow = isActiveNow;}
    
    //initialize empty module info
    public ModuleInfo () {
        initLoggers();
    }
    //initialize module info with id number and name
    public ModuleInfo (int idNr, String idName) {
        this.idNr = idNr;
        this.idName = idName;
        initLoggers();
    }
    public void setModuleInfo (Hashtable dataHT) {
    }

    
    // finalize
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects ();
    }
    
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects ();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects () {
        // After cleanup, getIDName returns null rather than the empty-string default, while
        // traceLog stays set.
        idName=null;
        errorLog=null;
        infoLog=null;
    }    
}
