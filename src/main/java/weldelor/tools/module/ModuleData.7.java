package weldelor.tools.module;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds, for each optional module, whether the license allows it and whether the session config
 * asks for it. A module's use flag can only end up true if its licensed flag is already true when
 * its setter runs. So license parsing has to come before config parsing.
 */
public class ModuleData implements ModuleConstants, Serializable {

    private transient Logger errorLog;

    // ModuleRescueService
    public boolean moduleRescueServiceLicensed = false;
    /**
     * Licensed only when the "ModuleRescueService" entry is the string True, in any letter case. A
     * missing entry or any other text clears the flag. If the entry is not a String, the cast
     * throws before any assignment, so the flag keeps its earlier value and only a warning is
     * logged.
     */
    private void parseLicenseModuleRescueServiceLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String) licenseInfoHT.get("ModuleRescueService"); // from licenseInfoHT
            if (st !=null) {
                if (st != null && st.equalsIgnoreCase("True")){
                    moduleRescueServiceLicensed = true;
                } else {
                    moduleRescueServiceLicensed = false;
                }
            } else {
                moduleRescueServiceLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleRescueService'.");
        }
    }
    /**
     * Reads only the first <Modules> element; any later ones are ignored. The flag is cleared
     * before the try, so any exception swallowed below leaves the module off.
     */
    private void parseUseModuleRescueService(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        // This reset runs outside the try, so the module is off even if the document lookup
        // throws.
        setUseModuleRescueService(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            // item(0) is null when the document has no <Modules> element. The check below then
            // skips the read and st keeps its initial value.
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("RescueService");
            }
            // The match ignores case, so "true" and "TRUE" both request the module.
            if (st.equalsIgnoreCase("True")) {
                setUseModuleRescueService(true);
                // The request is refused when the license does not cover the module, and the
                // config check is told why.
                if (!moduleRescueServiceLicensed){
                    setUseModuleRescueService(false);
                    String ste = "Error while parsing attribute 'RescueService' in element <Modules>.\r\n"
                    + "Unable to activate RescueService.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        RescueService = \"" + st + "\"\r\n";
                    // The message lines end in \r\n and quote the attribute value exactly as read,
                    // so the user can find the offending setting.
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleRescueService(false);
            } else if (st != null){
                setUseModuleRescueService(false);
                String ste = "Error while parsing attribute 'RescueService' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        RescueService = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }

    // ModuleResource
    public boolean moduleResourceLicensed = false;
    public boolean useModuleResource = false;
    /**
     * The licensed flag is read at call time only. If moduleResourceLicensed changes later,
     * useModuleResource keeps its old value until this setter is called again.
     */
    public void setUseModuleResource(boolean useModuleResource) {
        this.useModuleResource = (useModuleResource && moduleResourceLicensed);
    }
    /**
     * Same license rule as the other modules, keyed on "ModuleResource". A failed cast also prints
     * the stack trace.
     */
    private void parseLicenseModuleResourceLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleResource"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleResourceLicensed = true;
            } else {
                moduleResourceLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleResource'.");
            e.printStackTrace();
        }
    }
    /**
     * Reads the Resource attribute of the first <Modules> element. The module ends enabled only
     * for True when it is also licensed.
     */
    private void parseUseModuleResource(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleResource(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Resource");
            }
            if (st.equalsIgnoreCase("True")) {
                // The setter already yields false when the module is unlicensed. The branch below
                // exists to report the refusal.
                setUseModuleResource(true);
                if (!moduleResourceLicensed){
                    setUseModuleResource(false);
                    String ste = "Error while parsing attribute 'Resource' in element <Modules>.\r\n"
                    + "Unable to activate Resource.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Resource = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleResource(false);
            } else if (st != null){
                setUseModuleResource(false);
                String ste = "Error while parsing attribute 'Resource' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Resource = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            // The exception is printed but not reported to the config check. The flag stays false
            // from the reset before the try.
            e.printStackTrace();
        }
    }

    // ModuleResourceGWTUI
    public boolean moduleResourceGWTUILicensed = false;
    public boolean useModuleResourceGWTUI = false;
    /**
     * The use flag is true only while moduleResourceGWTUILicensed is already true.
     */
    public void setUseModuleResourceGWTUI(boolean useModuleResourceGWTUI) {
        this.useModuleResourceGWTUI = (useModuleResourceGWTUI && moduleResourceGWTUILicensed);
    }
    /**
     * Licensed only when "ModuleResourceGWTUI" is True in any case. A missing entry or other text
     * clears the flag, and a non-String value leaves it unchanged.
     */
    private void parseLicenseModuleResourceGWTUILicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleResourceGWTUI"); // from licenseInfoHT
            if (st !=null) {
                if (st != null && st.equalsIgnoreCase("True")){
                    moduleResourceGWTUILicensed = true;
                } else {
                    moduleResourceGWTUILicensed = false;
                }
            } else {
                moduleResourceGWTUILicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleResourceGWTUI'.");
        }
    }
    /**
     * Only sessionConfigDoc and configCheck are read here. The ResourceGWTUI attribute follows the
     * same True, False or error rule as the other modules.
     */
    private void parseUseModuleResourceGWTUI(Hashtable ht, Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleResourceGWTUI(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("ResourceGWTUI");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleResourceGWTUI(true);
                if (!moduleResourceGWTUILicensed){
                    setUseModuleResourceGWTUI(false);
                    String ste = "Error while parsing attribute 'ResourceGWTUI' in element <Modules>.\r\n"
                    + "Unable to activate ResourceGWTUI.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        ResourceGWTUI = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleResourceGWTUI(false);
            } else if (st != null){
                setUseModuleResourceGWTUI(false);
                String ste = "Error while parsing attribute 'ResourceGWTUI' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        ResourceGWTUI = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }

    // ModuleSabotage
    public boolean moduleSabotageLicensed = false;
    public boolean useModuleSabotage = false;
    public void setUseModuleSabotage(boolean useModuleSabotage) {
        // The use flag is true only while moduleSabotageLicensed is already true at call time.
        this.useModuleSabotage = (useModuleSabotage && moduleSabotageLicensed);
    }
    /**
     * Licensed only when "ModuleSabotage" is True in any case. Other text clears the flag; a
     * non-String value leaves it unchanged.
     */
    private void parseLicenseModuleSabotageLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSabotage"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSabotageLicensed = true;
            } else {
                moduleSabotageLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSabotage'.");
        }
    }
    /**
     * Reads the Sabotage attribute of the first <Modules> element and enables the module only for
     * True with a license.
     */
    private void parseUseModuleSabotage(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSabotage(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Sabotage");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSabotage(true);
                if (!moduleSabotageLicensed){
                    setUseModuleSabotage(false);
                    String ste = "Error while parsing attribute 'Sabotage' in element <Modules>.\r\n"
                    + "Unable to activate Sabotage.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Sabotage = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSabotage(false);
            } else if (st != null){
                setUseModuleSabotage(false);
                String ste = "Error while parsing attribute 'Sabotage' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Sabotage = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            // Unlike the other modules, an exception here is also reported as an error. The
            // message quotes whatever st held when it failed.
            setUseModuleSabotage(false);
            String ste = "Error while parsing attribute 'Sabotage' in element <Modules>.\r\n"
                +"    <Modules ...\r\n"
                +"        Sabotage = \"" + st + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    // ModuleSandbag
    public boolean moduleSandbagLicensed = false;
    public boolean useModuleSandbag = false;
    public void setUseModuleSandbag(boolean useModuleSandbag) {
        // The use flag is true only while moduleSandbagLicensed is already true at call time.
        this.useModuleSandbag = (useModuleSandbag && moduleSandbagLicensed);
    }
    /**
     * Licensed only when "ModuleSandbag" is True in any case. Other text clears the flag; a
     * non-String value leaves it unchanged.
     */
    private void parseLicenseModuleSandbagLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSandbag"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSandbagLicensed = true;
            } else {
                moduleSandbagLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSandbag'.");
        }
    }
    /**
     * Reads the Sandbag attribute of the first <Modules> element. Exceptions are swallowed and
     * leave the module off.
     */
    private void parseUseModuleSandbag(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSandbag(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Sandbag");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSandbag(true);
                if (!moduleSandbagLicensed){
                    setUseModuleSandbag(false);
                    String ste = "Error while parsing attribute 'Sandbag' in element <Modules>.\r\n"
                    + "Unable to activate Sandbag.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Sandbag = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSandbag(false);
            } else if (st != null){
                setUseModuleSandbag(false);
                String ste = "Error while parsing attribute 'Sandbag' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Sandbag = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }

    // ModuleSmoke
    public boolean moduleSmokeLicensed = false;
    public boolean useModuleSmoke = false;
    public void setUseModuleSmoke(boolean useModuleSmoke) {
        // The use flag is true only while moduleSmokeLicensed is already true at call time.
        this.useModuleSmoke = (useModuleSmoke && moduleSmokeLicensed);
    }
    /**
     * Licensed only when "ModuleSmoke" is True in any case. Other text clears the flag; a
     * non-String value leaves it unchanged.
     */
    private void parseLicenseModuleSmokeLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSmoke"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSmokeLicensed = true;
            } else {
                moduleSmokeLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSmoke'.");
        }
    }
    /**
     * Reads the Smoke attribute of the first <Modules> element. Exceptions are swallowed and leave
     * the module off.
     */
    private void parseUseModuleSmoke(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSmoke(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Smoke");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSmoke(true);
                if (!moduleSmokeLicensed){
                    setUseModuleSmoke(false);
                    String ste = "Error while parsing attribute 'Smoke' in element <Modules>.\r\n"
                    + "Unable to activate Smoke.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    + "        Smoke = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSmoke(false);
            } else if (st != null){
                setUseModuleSmoke(false);
                String ste = "Error while parsing attribute 'Smoke' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Smoke = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }

    // ModuleSSP
    public boolean moduleSSPLicensed = false;
    public boolean useModuleSSP = false;
    public void setUseModuleSSP(boolean useModuleSSP) {
        // The use flag is true only while moduleSSPLicensed is already true at call time.
        this.useModuleSSP = (useModuleSSP && moduleSSPLicensed);
    }
    /**
     * Licensed only when "ModuleSSP" is True in any case. Other text clears the flag; a non-String
     * value leaves it unchanged.
     */
    private void parseLicenseModuleSSPLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSSP"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSSPLicensed = true;
            } else {
                moduleSSPLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSSP'.");
        }
    }
    /**
     * Reads the SSP attribute of the first <Modules> element. Exceptions are swallowed and leave
     * the module off.
     */
    private void parseUseModuleSSP(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSSP(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("SSP");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSSP(true);
                if (!moduleSSPLicensed){
                    setUseModuleSSP(false);
                    String ste = "Error while parsing attribute 'SSP' in element <Modules>.\r\n"
                    + "Unable to activate SSP.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        SSP = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSSP(false);
            } else if (st != null){
                setUseModuleSSP(false);
                String ste = "Error while parsing attribute 'SSP' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        SSP = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }

    // ModuleStation
    public boolean moduleStationLicensed = false;
    public boolean useModuleStation = false;
    public void setUseModuleStation(boolean useModuleStation) {
        // The use flag is true only while moduleStationLicensed is already true at call time.
        this.useModuleStation = (useModuleStation && moduleStationLicensed);
    }
    /**
     * Licensed only when "ModuleStation" is True in any case. Other text clears the flag; a
     * non-String value leaves it unchanged.
     */
    private void parseLicenseModuleStationLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleStation"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleStationLicensed = true;
            } else {
                moduleStationLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleStation'.");
        }
    }
    /**
     * Reads the Station attribute of the first <Modules> element. Exceptions are swallowed and
     * leave the module off.
     */
    private void parseUseModuleStation(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleStation(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Station");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleStation(true);
                if (!moduleStationLicensed){
                    setUseModuleStation(false);
                    String ste = "Error while parsing attribute 'Station' in element <Modules>.\r\n"
                    + "Unable to activate Station.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Station = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleStation(false);
            } else if (st != null){
                setUseModuleStation(false);
                String ste = "Error while parsing attribute 'Station' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Station = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }

    // ModuleStore
    public boolean moduleStoreLicensed = false;
    public boolean useModuleStore = false;
    public void setUseModuleStore(boolean useModuleStore) {
        // The use flag is true only while moduleStoreLicensed is already true at call time.
        this.useModuleStore = (useModuleStore && moduleStoreLicensed);
    }
    /**
     * Licensed only when "ModuleStore" is True in any case. A failed cast logs a warning, prints
     * the stack trace and leaves the flag unchanged.
     */
    private void parseLicenseModuleStoreLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleStore"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleStoreLicensed = true;
            } else {
                moduleStoreLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleStore'.");
            e.printStackTrace();
        }
    }
    /**
     * Reads the Store attribute of the first <Modules> element. Exceptions are printed, not
     * reported, and the module stays off.
     */
    private void parseUseModuleStore(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleStore(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Store");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleStore(true);
                if (!moduleStoreLicensed){
                    setUseModuleStore(false);
                    String ste = "Error while parsing attribute 'Store' in element <Modules>.\r\n"
                    + "Unable to activate Store.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Store = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleStore(false);
            } else if (st != null){
                setUseModuleStore(false);
                String ste = "Error while parsing attribute 'Store' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Store = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
                e.printStackTrace();
         }
    }

    // ModuleSupply
    public boolean moduleSupplyLicensed = false;
    public boolean useModuleSupply = false;
    public void setUseModuleSupply(boolean useModuleSupply) {
        // The use flag is true only while moduleSupplyLicensed is already true at call time.
        this.useModuleSupply = (useModuleSupply && moduleSupplyLicensed);
    }
    /**
     * Licensed only when "ModuleSupply" is True in any case. Other text clears the flag; a
     * non-String value leaves it unchanged.
     */
    private void parseLicenseModuleSupplyLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSupply"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSupplyLicensed = true;
            } else {
                moduleSupplyLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSupply'.");
        }
    }
}
