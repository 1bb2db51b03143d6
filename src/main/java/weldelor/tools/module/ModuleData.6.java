package weldelor.tools.module;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds, for each optional module, a "licensed" flag read from the license table and a "use" flag
 * read from the session config. A module is in use only when both allow it, and the setters
 * enforce that.
 */
public class ModuleData implements ModuleConstants, Serializable
{
    /**
     * Transient, so this field is not written on serialization. A deserialized instance holds null
     * here until it is assigned again, and then the warning calls in the license parsers would
     * throw from inside their catch blocks.
     */
    private transient Logger errorLog;

    public boolean moduleMissileLicensed = false;

    /**
     * Same pattern as the other module parsers, but the Missile setter is not in this class, so
     * the license gate here depends on the check below rather than on the setter.
     */
    private void parseUseModuleMissile(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleMissile(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Missile");
            }
            // If no <Modules> element was found, st is still the empty string here, so this call
            // cannot throw on null.
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleMissile(true);
                // The setter has just been called with true, so this check is what turns Missile
                // back off when moduleMissileLicensed is false.
                if(!moduleMissileLicensed)
                {
                    setUseModuleMissile(false);
                    String ste;
                    ste = "Error while parsing attribute 'Missile' in element <Modules>.\r\nUnable to activate Missile.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Missile = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleMissile(false);
            }
            else if(st != null)
            {
                setUseModuleMissile(false);
                String ste;
                ste = "Error while parsing attribute 'Missile' in element <Modules>.\r\n    <Modules ...\r\n        Missile = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * parseLicenseModuleMoneyLicensed must run before parseUseModuleMoney. Otherwise the setter
     * sees the default false and the module stays off even when both the license and the session
     * config ask for it.
     */
    public boolean moduleMoneyLicensed = false;
    /**
     * This field is public, so a direct assignment skips the license check in setUseModuleMoney.
     * Go through the setter to keep the gate.
     */
    public boolean useModuleMoney = false;

    public void setUseModuleMoney(boolean useModuleMoney)
    {
        // The license flag is ANDed in here, so this setter can never switch the module on while
        // moduleMoneyLicensed is false. The flag is read only at call time: if the license flag
        // changes later, useModuleMoney keeps its old value until the setter runs again.
        this.useModuleMoney = useModuleMoney && moduleMoneyLicensed;
    }

    /**
     * Only the string "True", in any letter case, marks the module licensed. A missing key or any
     * other value clears the flag.
     */
    private void parseLicenseModuleMoneyLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            // A value that is not a String makes this cast throw. A null table does the same on
            // get. In both cases the catch only logs, and moduleMoneyLicensed keeps whatever value
            // it had before this call.
            st = (String)licenseInfoHT.get("ModuleMoney");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleMoneyLicensed = true;
            }
            else
            {
                moduleMoneyLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleMoney'.");
        }
    }

    /**
     * Reads the Money attribute of the first <Modules> element. "True" and "False" are accepted in
     * any letter case, and leading or trailing spaces are not trimmed, so " True" counts as an
     * unknown value. Errors go to configCheck as footer text rather than being thrown.
     */
    private void parseUseModuleMoney(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleMoney(false);
        // The flag is cleared before parsing, so a thrown exception or an unrecognised value
        // always leaves the module off rather than at a value from an earlier config.
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            // item(0) returns null when the document has no <Modules> element. Only the first
            // <Modules> in document order is read, and any later ones are ignored.
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                // DOM getAttribute returns an empty string, not null, when the attribute is
                // absent. So st is never null past this point.
                st = moduleElement.getAttribute("Money");
            }
            if(st.equalsIgnoreCase("True"))
            {
                // The setter already ANDs with moduleMoneyLicensed, so this call leaves the flag
                // false when unlicensed. The check below only decides whether the license error is
                // reported.
                setUseModuleMoney(true);
                if(!moduleMoneyLicensed)
                {
                    setUseModuleMoney(false);
                    String ste;
                    ste = "Error while parsing attribute 'Money' in element <Modules>.\r\nUnable to activate Money.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Money = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleMoney(false);
            }
            else if(st != null)
            {
                setUseModuleMoney(false);
                String ste;
                ste = "Error while parsing attribute 'Money' in element <Modules>.\r\n    <Modules ...\r\n        Money = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    public boolean moduleOSMLicensed = false;
    public boolean useModuleOSM = false;

    public void setUseModuleOSM(boolean useModuleOSM)
    {
        // Same gate as the other setters: OSM is on only when moduleOSMLicensed was true at the
        // time of this call.
        this.useModuleOSM = useModuleOSM && moduleOSMLicensed;
    }

    private void parseLicenseModuleOSMLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            // Same rules as the Money license parser: only the string "True" licenses the module,
            // and an exception keeps the previous flag value.
            st = (String)licenseInfoHT.get("ModuleOSM");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleOSMLicensed = true;
            }
            else
            {
                moduleOSMLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleOSM'.");
        }
    }

    private void parseUseModuleOSM(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleOSM(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                // An absent OSM attribute yields the empty string and is reported as an invalid
                // value, not treated as False.
                st = moduleElement.getAttribute("OSM");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleOSM(true);
                if(!moduleOSMLicensed)
                {
                    setUseModuleOSM(false);
                    String ste;
                    ste = "Error while parsing attribute 'OSM' in element <Modules>.\r\nUnable to activate OSM.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        OSM = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleOSM(false);
            }
            else if(st != null)
            {
                setUseModuleOSM(false);
                String ste;
                ste = "Error while parsing attribute 'OSM' in element <Modules>.\r\n    <Modules ...\r\n        OSM = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    public boolean moduleOSM2Licensed = false;
    public boolean useModuleOSM2 = false;

    public void setUseModuleOSM2(boolean useModuleOSM2)
    {
        // OSM2 has its own license key, ModuleOSM2. Licensing OSM does not enable OSM2.
        this.useModuleOSM2 = useModuleOSM2 && moduleOSM2Licensed;
    }

    private void parseLicenseModuleOSM2Licensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleOSM2");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleOSM2Licensed = true;
            }
            else
            {
                moduleOSM2Licensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleOSM2'.");
        }
    }

    private void parseUseModuleOSM2(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleOSM2(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("OSM2");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleOSM2(true);
                // Same as the other modules: the second setter call cannot change the outcome, and
                // it runs only when the license is missing.
                if(!moduleOSM2Licensed)
                {
                    setUseModuleOSM2(false);
                    String ste;
                    ste = "Error while parsing attribute 'OSM2' in element <Modules>.\r\nUnable to activate OSM2.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        OSM2 = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleOSM2(false);
            }
            else if(st != null)
            {
                setUseModuleOSM2(false);
                String ste;
                ste = "Error while parsing attribute 'OSM2' in element <Modules>.\r\n    <Modules ...\r\n        OSM2 = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    public boolean moduleComUILicensed = false;
    public boolean useModuleComUI = false;

    public void setUseModuleComUI(boolean useModuleComUI)
    {
        this.useModuleComUI = useModuleComUI && moduleComUILicensed;
    }

    private void parseLicenseModuleComUILicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleComUI");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleComUILicensed = true;
            }
            else
            {
                moduleComUILicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleComUI'.");
        }
    }

    private void parseUseModuleComUI(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleComUI(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("ComUI");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleComUI(true);
                if(!moduleComUILicensed)
                {
                    setUseModuleComUI(false);
                    String ste;
                    ste = "Error while parsing attribute 'ComUI' in element <Modules>.\r\nUnable to activate ComUI.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        ComUI = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleComUI(false);
            }
            else if(st != null)
            {
                setUseModuleComUI(false);
                String ste;
                ste = "Error while parsing attribute 'ComUI' in element <Modules>.\r\n    <Modules ...\r\n        ComUI = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    public boolean moduleXPlaneLicensed = false;
    public boolean useModuleXPlane = false;

    public void setUseModuleXPlane(boolean useModuleXPlane)
    {
        this.useModuleXPlane = useModuleXPlane && moduleXPlaneLicensed;
    }

    private void parseLicenseModuleXPlaneLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleXPlane");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleXPlaneLicensed = true;
            }
            else
            {
                moduleXPlaneLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleXPlane'.");
        }
    }

    private void parseUseModuleXPlane(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleXPlane(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("XPlane");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleXPlane(true);
                // If XPlane is not licensed, the setter has already kept the flag false, and this
                // branch only adds the footer error.
                if(!moduleXPlaneLicensed)
                {
                    setUseModuleXPlane(false);

                    String ste;
                    ste = "Error while parsing attribute 'XPlane' in element <Modules>.\r\nUnable to activate XPlane.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        XPlane = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleXPlane(false);
            }
            else if(st != null)
            {
                setUseModuleXPlane(false);
                String ste;
                ste = "Error while parsing attribute 'XPlane' in element <Modules>.\r\n    <Modules ...\r\n        XPlane = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    public boolean modulePeopleLicensed = false;
    public boolean useModulePeople = false;

    public void setUseModulePeople(boolean useModulePeople)
    {
        this.useModulePeople = useModulePeople && modulePeopleLicensed;
    }

    private void parseLicenseModulePeopleLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePeople");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePeopleLicensed = true;
            }
            else
            {
                modulePeopleLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePeople'.");
        }
    }

    private void parseUseModulePeople(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePeople(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("People");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePeople(true);
                if(!modulePeopleLicensed)
                {
                    setUseModulePeople(false);
                    String ste;
                    // This wording differs slightly from the Money and OSM messages, but the
                    // condition is the same license check.
                    ste = "Error while parsing attribute 'People' in element <Modules>.\r\nUnable to activate People.\r\nThe license or current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        People = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePeople(false);
            }
            else if(st != null)
            {
                setUseModulePeople(false);
                String ste;
                ste = "Error while parsing attribute 'People' in element <Modules>.\r\n    <Modules ...\r\n        People = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
            // Unlike most of the other parsers, People reports an exception as a config error. st
            // holds whatever was read before the failure, which may be the empty string.
            setUseModulePeople(false);
            String ste;
            ste = "Error while parsing attribute 'People' in element <Modules>.\r\n    <Modules ...\r\n        People = \"" + st + "\"\r\n";
            configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            e.printStackTrace();
        }
    }

    public boolean modulePersonnelLicensed = false;
    public boolean useModulePersonnel = false;

    public void setUseModulePersonnel(boolean useModulePersonnel)
    {
        this.useModulePersonnel = useModulePersonnel && modulePersonnelLicensed;
    }

    private void parseLicenseModulePersonnelLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePersonnel");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePersonnelLicensed = true;
            }
            else
            {
                modulePersonnelLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePersonnel'.");
        }
    }

    private void parseUseModulePersonnel(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePersonnel(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Personnel");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePersonnel(true);
                if(!modulePersonnelLicensed)
                {
                    setUseModulePersonnel(false);
                    String ste;
                    ste = "Error while parsing attribute 'Personnel' in element <Modules>.\r\nUnable to activate Personnel.\r\nThe license or current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Personnel = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePersonnel(false);
            }
            else if(st != null)
            {
                setUseModulePersonnel(false);
                String ste;
                ste = "Error while parsing attribute 'Personnel' in element <Modules>.\r\n    <Modules ...\r\n        Personnel = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
            // Personnel reports exceptions the same way People does, but without printing the
            // stack trace.
            setUseModulePersonnel(false);
            String ste;
            ste = "Error while parsing attribute 'Personnel' in element <Modules>.\r\n    <Modules ...\r\n        Personnel = \"" + st + "\"\r\n";
            configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
        }
    }

    public boolean modulePowerLicensed = false;
    public boolean useModulePower = false;

    public void setUseModulePower(boolean useModulePower)
    {
        this.useModulePower = useModulePower && modulePowerLicensed;
    }

    private void parseLicenseModulePowerLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePower");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePowerLicensed = true;
            }
            else
            {
                modulePowerLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePower'.");
        }
    }

    private void parseUseModulePower(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePower(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Power");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePower(true);
                if(!modulePowerLicensed)
                {
                    setUseModulePower(false);
                    String ste;
                    // This message omits the license wording used by the other modules, but the
                    // condition is the same: modulePowerLicensed is false.
                    ste = "Error while parsing attribute 'Power' in element <Modules>.\r\nUnable to activate Power.\r\nThe current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Power = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePower(false);
            }
            else if(st != null)
            {
                setUseModulePower(false);
                String ste;
                ste = "Error while parsing attribute 'Power' in element <Modules>.\r\n    <Modules ...\r\n        Power = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    public boolean modulePredictionLicensed = false;
    public boolean useModulePrediction = false;

    public void setUseModulePrediction(boolean useModulePrediction)
    {
        this.useModulePrediction = useModulePrediction && modulePredictionLicensed;
    }

    private void parseLicenseModulePredictionLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePrediction");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePredictionLicensed = true;
            }
            else
            {
                modulePredictionLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePrediction'.");
        }
    }

    private void parseUseModulePrediction(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePrediction(false);

        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Prediction");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePrediction(true);
                if(!modulePredictionLicensed)
                {
                    setUseModulePrediction(false);
                    String ste;
                    // The condition and wording match the Power message. Prediction stays off when
                    // modulePredictionLicensed is false.
                    ste = "Error while parsing attribute 'Prediction' in element <Modules>.\r\nUnable to activate Prediction.\r\nThe current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Prediction = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePrediction(false);
            }
            else if(st != null)
            {
                setUseModulePrediction(false);
                String ste;
                ste = "Error while parsing attribute 'Prediction' in element <Modules>.\r\n    <Modules ...\r\n        Prediction = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }



    public boolean moduleRescueServiceLicensed = false;
    public boolean useModuleRescueService = false;

    /**
     * Returns the stored flag as last set. It does not re-check the license flag.
     */
    public boolean getUseModuleRescueService()
    {
        return useModuleRescueService;
    }

    public void setUseModuleRescueService(boolean useModuleRescueService)
    {
        // The rescue service has no license or session parser in this class. Its flag stays false
        // unless moduleRescueServiceLicensed is set before this setter is called.
        this.useModuleRescueService = useModuleRescueService && moduleRescueServiceLicensed;
    }

}
