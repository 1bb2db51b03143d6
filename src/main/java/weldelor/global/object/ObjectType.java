/*
 * Holds the settings shared by every object of one type, such as speeds, refill rates, value
 * figures and an image, read from a Hashtable of attribute strings and checked against a
 * ConfigCheckInterface that collects error messages. setObjectType is the entry point: it runs the
 * parse methods in a fixed order, skips attributes whose module is off in ModuleData, and reports
 * any unknown attribute names. checkAllProperties is a second pass, meant to run once all types
 * are parsed, that compares the stored values with module flags and with the lists of known type,
 * destroy-effect and fire-spread-field names. The loggers are transient, so a deserialized
 * instance needs initLoggers before any method that logs.
 */
package weldelor.global.object;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.awt.Button;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * ObjectType.java
 * This is used for reading static type data to objects. For example the fire-speed
 * is the same for all trucks.
 */

public class ObjectType implements Serializable {  
// INITIALIZE LOGGERS *********************************************************
    private transient Logger errorLog;
    /**
     * Both loggers are transient and are set only by initLoggers, which the two constructors call.
     * Deserialization runs neither constructor, so on a deserialized instance these stay null
     * until initLoggers is called again.
     */
    private transient Logger infoLog;
    /**
     * Looks up the shared named loggers, so every ObjectType writes to the same two logs.
     */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Key of this type, compared case-insensitively by checkIDName and used in every error message
     * below. setObjectType parses it first so that later messages and the default image name can
     * use it.
     */
    public String idName = "";
    public void setIDName(String idName) {
        this.idName = idName;
    }
    /**
     * Reads the IDNAME entry; all lookups in this class use upper-cased attribute names, so the
     * table must hold upper-case keys. A missing key gives a null st, and the call to
     * equalsIgnoreCase then throws. That exception and the literal text "null" both land in the
     * catch block, which reports the error and leaves idName unchanged.
     */
    private void parseIDName(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = (String) ht.get("IDName".toUpperCase());
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            } else {
                setIDName(st);
            }
        } catch (Exception e) {
            // For a missing key st is null at this point, so the log line shows st='null', just as
            // for the literal text.
            errorLog.warning("Unable to parse attribute 'IDName', st='" + st + "'");
            String ste = "Unable to parse attribute 'IDName' for some element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        IDName = \"\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Passes when idName occurs at most once in objectTypeIDNames, compared without case. The list
     * is expected to contain this type's own name, so the first hit is itself and only a second
     * hit is a duplicate. Example: idName "Truck" with list {"Truck", "Plane", "TRUCK"} matches at
     * index 0, then again at index 2, so it reports and returns false. A name absent from the list
     * passes.
     */
    public boolean checkIDName(ConfigCheckInterface configCheck, String[] objectTypeIDNames) {
        boolean ok = true;
        if (this.idName != null && this.idName.length() >= 1) {
            boolean found = false;
            for (int i = 0; i < objectTypeIDNames.length; i++) {
                if (objectTypeIDNames[i].equalsIgnoreCase(this.idName) == true) {
                    // Second match for the same name: report once and stop scanning.
                    if (found == true) {
                        String st = "Value \"" + this.idName + "\" "
                                 + "already existing in an attribute 'IDName' for some element <ObjectType>.\r\n"
                                 + "<ObjectTypes>...\r\n"
                                 + "    <ObjectType ...\r\n"
                                 + "        IDName = \"" + this.idName + "\"\r\n"
                                 + "Detected by weldelor.global.object.ObjectType.\r\n\r\n";
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        ok = false;
                        // Setting i to the array length ends the loop, so one call reports a
                        // duplicate at most once however many copies exist.
                        i = objectTypeIDNames.length;
                    } else {
                        found = true;
                    }
                }
            }
        } else {
            // An empty or null idName fails here with its own message, for example after close has
            // set idName to null.
            String st = "Unable to parse attribute 'IDName' for element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        IDName = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Numeric id; set by the constructor or setIDNr, or parsed from the IDNR entry by parseIDNr.
     */
    public int idNr = 0;
    public void setIDNr(int idNr){
        this.idNr = idNr;
    }
    /**
     * Converts the IDNR entry with new Integer(String). A missing key or non-integer text throws;
     * the exception is only logged and idNr keeps its previous value. No message goes to a
     * ConfigCheckInterface from here.
     */
    public void parseIDNr(Hashtable ht){
        try{
            this.idNr = new Integer((String) ht.get("IDNr".toUpperCase())).intValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'IDNr'.");
        }
    }

    /**
     * Free text read from the DESCRIPTION entry. A missing key or the text "null" is reported by
     * parseDescription and leaves the previous value, "" by default.
     */
    private String description = "";
    public String getDescription() {
        return this.description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Same pattern as parseIDName: a missing key makes st null, equalsIgnoreCase throws, and the
     * catch block reports the error.
     */
    private void parseDescription(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = (String) ht.get("Description".toUpperCase());
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            } else {
                setDescription(st);
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'Description', st='" + st + "'");
            String ste = "Unable to parse attribute 'Description' for some element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        Description = \"\"\r\n"
                    + "Detected by weldelor.global.object.ObjectType.parseDescription.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Non-negative rate parsed from FIRESPEED. setObjectType calls the parser only when that key
     * exists, so an absent attribute leaves 0.0.
     */
    public float fireSpeed = 0.0f;
    public void setFireSpeed(float fireSpeed){
        this.fireSpeed = fireSpeed;
    }
    /**
     * Two separate tests. Text that is not a float is reported in the catch block and the field
     * keeps its old value. Text that parses to a negative number, for example "-2", passes the
     * parse and is reported by the range test below, while the value -2.0 stays in the field.
     */
    public void parseFireSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            this.fireSpeed = new Float((String) ht.get("FireSpeed".toUpperCase())).floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'FireSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    FireSpeed = \"" + (String) ht.get("FireSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        // Runs after a failed parse as well, but then it tests the unchanged old value, which is
        // 0.0 by default and passes.
        if (this.fireSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'FireSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    FireSpeed = \"" + (String) ht.get("FireSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Default 1.0 rather than 0.0. parseUnitSpeed only logs a failed parse and sends nothing to
     * the config check.
     */
    public float unitSpeed = 1.0f;
    public void setUnitSpeed(float unitSpeed){
        this.unitSpeed = unitSpeed;
    }    
    /**
     * A missing key or bad text throws inside new Float; unitSpeed then keeps its previous value.
     */
    public void parseUnitSpeed(Hashtable ht){
        try{
            this.unitSpeed = new Float((String) ht.get("UnitSpeed".toUpperCase())).floatValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'UnitSpeed'.");
        }
    }

    /**
     * Parsed only when the LogisticsWater module flag is on and the key is present; otherwise it
     * stays 0.0.
     */
    public float waterRefillSpeed = 0.0f;
    public void setWaterRefillSpeed(float waterRefillSpeed){
        this.waterRefillSpeed = waterRefillSpeed;
    }
    /**
     * Same pattern as parseFireSpeed: parse errors and negative values are reported separately,
     * and a negative value is kept in the field.
     */
    public void parseWaterRefillSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            this.waterRefillSpeed = new Float((String) ht.get("WaterRefillSpeed"
                    .toUpperCase())).floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'WaterRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    WaterRefillSpeed = \"" + (String) ht.get("WaterRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        // Reports a negative value that parsed cleanly, for example "-0.5".
        if (this.waterRefillSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'WaterRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    WaterRefillSpeed = \"" + (String) ht.get("WaterRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }        
    }

    /**
     * Parsed by setObjectType only when useModuleLogisticsFuel is true; otherwise it keeps 0.0 or
     * whatever setFuelRefillSpeed stored.
     */
    public float fuelRefillSpeed = 0.0f;
    public void setFuelRefillSpeed(float fuelRefillSpeed){
        this.fuelRefillSpeed = fuelRefillSpeed;
    }
    /**
     * Same parse-then-range pattern as parseFireSpeed. A failed parse leaves the old value, and a
     * negative result is reported but kept.
     */
    public void parseFuelRefillSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            this.fuelRefillSpeed = new Float((String) ht.get("FuelRefillSpeed".toUpperCase()))
                    .floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'FuelRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    FuelRefillSpeed = \"" + (String) ht.get("FuelRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (this.fuelRefillSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'FuelRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    FuelRefillSpeed = \"" + (String) ht.get("FuelRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }        
    }
    /**
     * Cross-check against the module flag. A value above zero while the LogisticsFuel module is
     * off is an error; 0.0 always passes. With the same ModuleData, setObjectType never parses
     * this attribute while the flag is off, so this catches a positive value that arrived another
     * way, such as through the setter.
     */
    public boolean checkFuelRefillSpeed(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.fuelRefillSpeed > 0.0f && moduleData.useModuleLogisticsFuel == false) {
            String st = "Unable to parse attribute 'FuelRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'FuelRefillSpeed' is defined but Module LogisticsFuel are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        FuelRefillSpeed = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkFuelRefillSpeed\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }  

    /**
     * Parsed only when useModulePower is on and the POWERREFILLSPEED key is present.
     */
    public float powerRefillSpeed = 0.0f;
    public void setPowerRefillSpeed(float powerRefillSpeed){
        this.powerRefillSpeed = powerRefillSpeed;
    }
    /**
     * Parse-then-range pattern as in parseFireSpeed; only negative results trigger the second
     * message.
     */
    public void parsePowerRefillSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
         this.powerRefillSpeed = new Float((String) ht.get("PowerRefillSpeed".toUpperCase()))
                 .floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'PowerRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    PowerRefillSpeed = \"" + (String) ht.get("PowerRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (this.powerRefillSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'PowerRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    PowerRefillSpeed = \"" + (String) ht.get("PowerRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Fails when a positive power refill rate is stored while useModulePower is false; returns
     * true otherwise.
     */
    public boolean checkPowerRefillSpeed(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.powerRefillSpeed > 0.0f && moduleData.useModulePower == false) {
            String st = "Unable to parse attribute 'PowerRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'PowerRefillSpeed' is defined but Module LogisticsPower are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        PowerRefillSpeed = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkPowerRefillSpeed\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }     
    
    /**
     * Parsed only when useModuleAid is on and the AIDREFILLSPEED key is present.
     */
    public float aidRefillSpeed = 0.0f;
    public void setAidRefillSpeed(float aidRefillSpeed){
        this.aidRefillSpeed = aidRefillSpeed;
    }
    /**
     * Parse-then-range pattern as in parseFireSpeed: bad text is reported and ignored, and a
     * negative value is reported but kept.
     */
    public void parseAidRefillSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
         this.aidRefillSpeed = new Float((String) ht.get("AidRefillSpeed".toUpperCase()))
                 .floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'AidRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    AidRefillSpeed = \"" + (String) ht.get("AidRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (this.aidRefillSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'AidRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    AidRefillSpeed = \"" + (String) ht.get("AidRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Fails only for a positive rate while useModuleAid is false; a zero rate passes whatever the
     * flags are.
     */
    public boolean checkAidRefillSpeed(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.aidRefillSpeed > 0.0f && moduleData.useModuleAid == false) {
            String st = "Unable to parse attribute 'AidRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'AidRefillSpeed' is defined but Module LogisticsAid are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        AidRefillSpeed = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkAidRefillSpeed\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    /**
     * Fraction in the closed range 0.0 to 1.0, parsed only when the Ammunition module is on.
     */
    public float ammunitionStopValue = 0.0f;
    public void setAmmunitionStopValue(float ammunitionStopValue){
        this.ammunitionStopValue = ammunitionStopValue;
    }
    /**
     * The range test below rejects values under 0 and over 1. For example "1.5" parses, gets the
     * "Value error" message and stays stored as 1.5. Both ends, 0.0 and 1.0, pass.
     */
    public void parseAmmunitionStopValue(Hashtable ht, ConfigCheckInterface configCheck){
        try{
         this.ammunitionStopValue = new Float((String) ht.get("AmmunitionStopValue".toUpperCase()))
                 .floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'AmmunitionStopValue' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    AmmunitionStopValue = \""
                     + (String) ht.get("AmmunitionStopValue".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        // The bounds are inclusive, so exactly 1.0 is accepted.
        if (this.ammunitionStopValue < 0.0f || ammunitionStopValue > 1.0f) {
            String ste = "Value error for attribute 'AmmunitionStopValue' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    AmmunitionStopValue = \""
                     + (String) ht.get("AmmunitionStopValue".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Shares the useModuleAmmunition flag with checkAmmunitionRefillSpeed, so with that module off
     * both checks can fail for one type.
     */
    public boolean checkAmmunitionStopValue(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.ammunitionStopValue > 0.0f && moduleData.useModuleAmmunition == false) {
            String st = "Unable to parse attribute 'AmmunitionStopValue' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'AmmunitionStopValue' is defined but Module LogisticsAmmunition are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        AmmunitionStopValue = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkAmmunitionStopValue\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }    

    /**
     * Parsed only inside the useModuleAmmunition block of setObjectType, next to
     * AmmunitionStopValue.
     */
    public float ammunitionRefillSpeed = 0.0f;
    public void setAmmunitionRefillSpeed(float ammunitionRefillSpeed){
        this.ammunitionRefillSpeed = ammunitionRefillSpeed;
    }
    /**
     * Unlike most float parsers here, a failed parse is both logged and reported to the config
     * check. Negative values are reported afterwards.
     */
    public void parseAmmunitionRefillSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            this.ammunitionRefillSpeed = new Float((String) ht.get("AmmunitionRefillSpeed".toUpperCase()))
                    .floatValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'AmmunitionRefillSpeed'.");
            String ste = "Unable to parse attribute 'AmmunitionRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    AmmunitionRefillSpeed = "
                     + "\"" + (String) ht.get("AmmunitionRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);            
        }
        if (this.ammunitionRefillSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'AmmunitionRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    AmmunitionRefillSpeed = \""
                     + (String) ht.get("AmmunitionRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }        
    }
    /**
     * Returns false for a positive refill rate while the Ammunition module is off.
     */
    public boolean checkAmmunitionRefillSpeed(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.ammunitionRefillSpeed > 0.0f && moduleData.useModuleAmmunition == false) {
            String st = "Unable to parse attribute 'AmmunitionRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'AmmunitionRefillSpeed' is defined but Module LogisticsAmmunition are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        AmmunitionRefillSpeed = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkAmmunitionRefillSpeed\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;        
    }    
    
    /**
     * Parsed only when useModuleSandbag is on and the SANDBAGREFILLSPEED key is present.
     */
    public float sandbagRefillSpeed = 0.0f;
    public void setSandbagRefillSpeed(float sandbagRefillSpeed){
        this.sandbagRefillSpeed = sandbagRefillSpeed;
    }
    /**
     * Parse-then-range pattern as in parseFireSpeed; a negative value gets the second message but
     * stays in the field.
     */
    public void parseSandbagRefillSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            this.sandbagRefillSpeed = new Float((String) ht.get("SandbagRefillSpeed".toUpperCase()))
                    .floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'SandbagRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    SandbagRefillSpeed = \""
                    + (String) ht.get("SandbagRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (this.sandbagRefillSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'SandbagRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    SandbagRefillSpeed = \""
                    + (String) ht.get("SandbagRefillSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }        
    }
    /**
     * Fails only when a positive sandbag rate is stored and useModuleSandbag is false.
     */
    public boolean checkSandbagRefillSpeed(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.sandbagRefillSpeed > 0.0f && moduleData.useModuleSandbag == false) {
            String st = "Unable to parse attribute 'SandbagRefillSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'SandbagRefillSpeed' is defined but Module LogisticsSandbag are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        SandbagRefillSpeed = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkSandbagRefillSpeed\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }    
    
    /**
     * Default 0.0. checkUnitMovementSpeed needs a value above zero, so a type that never sets this
     * fails checkAllProperties.
     */
    public float unitMovementSpeed = 0.0f;
    public void setUnitMovementSpeed(float unitMovementSpeed){
        this.unitMovementSpeed = unitMovementSpeed;
    }    
    /**
     * Called by setObjectType whenever the UNITMOVEMENTSPEED key exists, whatever the module flags
     * are. Parse-then-range pattern as in parseFireSpeed.
     */
    public void parseUnitMovementSpeed(Hashtable ht, ConfigCheckInterface configCheck){
        try{
         this.unitMovementSpeed = new Float((String) ht.get("UnitMovementSpeed".toUpperCase()))
                 .floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'UnitMovementSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    UnitMovementSpeed = \""
                    + (String) ht.get("UnitMovementSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (this.unitMovementSpeed < 0.0f) {
            String ste = "Unable to parse attribute 'UnitMovementSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    UnitMovementSpeed = \""
                    + (String) ht.get("UnitMovementSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }        
    }
    /**
     * Returns true only for a speed above 0.0 and sends no message of its own. Both the default
     * 0.0 and a reported negative value make checkAllProperties return false without a matching
     * text from this method.
     */
    public boolean checkUnitMovementSpeed(ConfigCheckInterface configCheck,
            ModuleData moduleData) {
        boolean ok = false;
        if (this.unitMovementSpeed > 0.0f) {
            ok = true;
        }
        return ok;
    }    

    // PEOPLE ****************************************************************
    
    public float peopleTransportEnterLeaveTime = 0.0f;
    /**
     * The field name says Time, but the value is read from the PEOPLETRANSPORTENTERLEAVESPEED key,
     * and that is the only spelling checkIfPropertyNameError accepts.
     */
    public void setPeopleTransportEnterLeaveTime(float peopleTransportEnterLeaveTime){
        this.peopleTransportEnterLeaveTime = peopleTransportEnterLeaveTime;
    } 
    /**
     * Parsed only when useModulePeople is on and the key is present. Parse failures and negative
     * values are reported separately, as in parseFireSpeed.
     */
    public void parsePeopleTransportEnterLeaveTime(Hashtable ht, ConfigCheckInterface configCheck){
        try{
         this.peopleTransportEnterLeaveTime = new Float((String) ht
                 .get("PeopleTransportEnterLeaveSpeed".toUpperCase())).floatValue();
        }catch(Exception e){
            String ste = "Unable to parse attribute 'PeopleTransportEnterLeaveSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    PeopleTransportEnterLeaveSpeed = \""
                    + (String) ht.get("PeopleTransportEnterLeaveSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (this.peopleTransportEnterLeaveTime < 0.0f) {
            String ste = "Unable to parse attribute 'PeopleTransportEnterLeaveSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    PeopleTransportEnterLeaveSpeed = \""
                    + (String) ht.get("PeopleTransportEnterLeaveSpeed".toUpperCase()) + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }        
    }
    /**
     * Fails for a positive enter/leave value while useModulePeople is false. The message names the
     * attribute both ways, but only the Speed spelling is a valid key.
     */
    public boolean checkPeopleTransportEnterLeaveTime(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (this.peopleTransportEnterLeaveTime > 0.0f && moduleData.useModulePeople == false) {
            String st = "Unable to parse attribute 'PeopleTransportEnterLeaveSpeed' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'\r\n"
                     + "The attribute 'PeopleTransportEnterLeaveTime' is defined but"
                    + " Module LogisticsPeople are not activated.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        PeopleTransportEnterLeaveSpeed = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkPeopleTransportEnterLeaveSpeed\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }   
   
    /**
     * Raw text and error flag are transient working state between the parse and the check. After
     * deserialization they hold their Java defaults, null and false, so checkPeopleTransportUnload
     * then reports nothing.
     */
    private transient String peopleTransportUnloadSt = "";
    private transient boolean peopleTransportUnloadError = false;
    /**
     * Serialized boolean result; stays false unless the entry reads True.
     */
    private boolean peopleTransportUnload = false;
    /**
     * Accepts "True" or "False" in any case. Any other text sets the error flag and forces false,
     * so a value such as "yes" ends as false, and checkPeopleTransportUnload reports it later. A
     * missing key makes the string null, equalsIgnoreCase throws, and the catch block sets the
     * flag as well.
     */
    private void parsePeopleTransportUnload(Hashtable ht, ConfigCheckInterface configCheck) {
        try{
            peopleTransportUnloadSt = (String) ht.get("PeopleTransportUnload".toUpperCase());
            if (peopleTransportUnloadSt.equalsIgnoreCase("True") == true) {
                setPeopleTransportUnload(true);
            } else if (peopleTransportUnloadSt.equalsIgnoreCase("False") == true) {
                setPeopleTransportUnload(false);
            } else {
                // Always true here, because a null string would already have thrown at the first
                // comparison.
                if (peopleTransportUnloadSt != null) {
                    peopleTransportUnloadError = true;
                    setPeopleTransportUnload(false);
                }                
            }
        }catch(Exception e){
            // The flag is set for every exception; a message is sent here only in the case tested
            // below, otherwise the report comes from checkPeopleTransportUnload.
            peopleTransportUnloadError = true;
            if (this.peopleTransportEnterLeaveTime < 0.0f) {
                String ste = "Unable to parse attribute 'PeopleTransportUnload' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    PeopleTransportUnload = \"" + (String) ht.get("PeopleTransportUnload"
                        .toUpperCase()) + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }   
        }        
    } 
    /**
     * Turns the flag set during parsing into a config error that quotes the raw text. It is
     * meaningful only after parsePeopleTransportUnload has run on this same instance.
     */
    public boolean checkPeopleTransportUnload(ConfigCheckInterface configCheck, ModuleData moduleData) {
        boolean ok = true;
        if (peopleTransportUnloadError == true) {
            String st = "Error while parsing attribute 'PeopleTransportUnload' for objectType with IDName ="
                    + "\"" + this.idName + "\""
                    + "\r\n<ObjectTypes>...\r\n"
                    + "    <ObjectType ...\r\n"
                    + "        PeopleTransportUnload = \""
                    + peopleTransportUnloadSt + "\""
                    + "\r\nDetected by om.c3learninglabs.c3fire.global.object.ObjectType."
                    + "checkPeopleTransportUnload.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }    
    public void setPeopleTransportUnload(boolean peopleTransportUnload) {
        this.peopleTransportUnload = peopleTransportUnload;
    }
    public boolean getPeopleTransportUnload() {
        return this.peopleTransportUnload;
    }    

    /**
     * Transient working state for the flag below, with the same life cycle as the
     * PeopleTransportUnload pair.
     */
    private transient String peopleTransportAlwaysSendNrOfPeopleSt = "";
    private transient boolean peopleTransportAlwaysSendNrOfPeopleError = false;
    private boolean peopleTransportAlwaysSendNrOfPeople = false;
    /**
     * Same True/False parsing as parsePeopleTransportUnload. Unrecognised text sets the transient
     * error flag and stores false, and the check method reports it later.
     */
    private void parsePeopleTransportAlwaysSendNrOfPeople(Hashtable ht, ConfigCheckInterface configCheck) {
        try{
            peopleTransportAlwaysSendNrOfPeopleSt = (String) ht.get("PeopleTransportAlwaysSendNrOfPeople".toUpperCase());
            if (peopleTransportAlwaysSendNrOfPeopleSt.equalsIgnoreCase("True") == true) {
                setPeopleTransportAlwaysSendNrOfPeople(true);
            } else if (peopleTransportAlwaysSendNrOfPeopleSt.equalsIgnoreCase("False") == true) {
                setPeopleTransportAlwaysSendNrOfPeople(false);
            } else {
                if (peopleTransportAlwaysSendNrOfPeopleSt != null) {
                    peopleTransportAlwaysSendNrOfPeopleError = true;
                    setPeopleTransportAlwaysSendNrOfPeople(false);
                }                
            }
        }catch(Exception e){
            peopleTransportAlwaysSendNrOfPeopleError = true;
            if (this.peopleTransportEnterLeaveTime < 0.0f) {
                String ste = "Unable to parse attribute 'PeopleTransportAlwaysSendNrOfPeople' for element <ObjectType>"
                     + " with IDName ='" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "<ObjectType...\r\n"
                     + "    PeopleTransportAlwaysSendNrOfPeople = \"" + (String) ht.get("PeopleTransportAlwaysSendNrOfPeople"
                        .toUpperCase()) + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }   
        }        
    }     
    /**
     * Reports an unrecognised PeopleTransportAlwaysSendNrOfPeople value recorded during parsing;
     * returns true when no error was flagged.
     */
    public boolean checkPeopleTransportAlwaysSendNrOfPeople(ConfigCheckInterface configCheck, 
            ModuleData moduleData) {
        boolean ok = true;
        if (peopleTransportAlwaysSendNrOfPeopleError == true) {
            String st = "Error while parsing attribute 'PeopleTransportAlwaysSendNrOfPeople' for objectType"
                    + " with IDName ="
                    + "\"" + this.idName + "\""
                    + "\r\n<ObjectTypes>...\r\n"
                    + "    <ObjectType ...\r\n"
                    + "        PeopleTransportAlwaysSendNrOfPeople = \""
                    + peopleTransportAlwaysSendNrOfPeopleSt + "\""
                    + "\r\nDetected by om.c3learninglabs.c3fire.global.object.ObjectType."
                    + "checkPeopleTransportAlwaysSendNrOfPeople.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    } 
    public void setPeopleTransportAlwaysSendNrOfPeople(boolean peopleTransportAlwaysSendNrOfPeople) {
        this.peopleTransportAlwaysSendNrOfPeople = peopleTransportAlwaysSendNrOfPeople;
    }
    public boolean getPeopleTransportAlwaysSendNrOfPeople() {
        return this.peopleTransportAlwaysSendNrOfPeople;
    }

    
    // REFERENCES  ***********************************************************************************       
    
    public boolean destroyEffectActive = false;
    /**
     * Numeric id for the destroy effect, set only through setDestroyEffectIDNr; the parsing code
     * below handles only the name.
     */
    public int destroyEffectIDNr = 0;
    public void setDestroyEffectIDNr(int destroyEffectIDNr){
        this.destroyEffectIDNr = destroyEffectIDNr;
    }

    private String destroyEffectIDName = "";
    /**
     * Returns the destroy-effect name as stored, which may be "" when none is configured.
     */
    public String getDestroyEffect(){
        return this.destroyEffectIDName;
    }
    /**
     * Keeps destroyEffectActive in step with the name: null or "" means inactive, any other text
     * active. checkAllProperties validates the name only when it is active.
     */
    public void setDestroyEffect(String destroyEffectIDName){
        this.destroyEffectIDName = destroyEffectIDName;
        if (destroyEffectIDName == null || destroyEffectIDName.length() == 0) {
            destroyEffectActive = false;        
        } else {
            destroyEffectActive = true;
        }
    }
    /**
     * Called unconditionally by setObjectType, so a missing DESTROYEFFECT key always yields an
     * error message. An empty attribute is accepted and simply leaves the effect inactive.
     */
    private void parseDestroyEffect(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try{
            // A null result makes the next line throw, which routes a missing key to the catch
            // block.
            st = (String) ht.get("DestroyEffect".toUpperCase());
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            } else {
                setDestroyEffect(st);
            }
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'DestroyEffect', st='" + st + "'");
            String ste = "Unable to parse attribute 'DestroyEffect' for some element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        DestroyEffect = \"\"\r\n"
                     + "Detected by weldelor.global.unit.ObjectTypeData"
                    + ".parseDestroyEffect.parseDestroyEffect\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    } 
    /**
     * Succeeds when the name appears in destroyEffectIDNames, compared without case. Example:
     * "Smoke" matches "SMOKE" in {"Fire", "SMOKE"}, and the scan stops at the first hit. An empty
     * or null name fails with the second message, but checkAllProperties calls this only when
     * destroyEffectActive is true.
     */
    public boolean checkDestroyEffect(ConfigCheckInterface configCheck, String[] destroyEffectIDNames) {
        boolean ok = true;
        if (this.destroyEffectIDName != null && this.destroyEffectIDName.length() >= 1) {
            boolean found = false;
            for (int i = 0; i < destroyEffectIDNames.length; i++) {         // Loop DestroyEffectData
                if (destroyEffectIDNames[i].equalsIgnoreCase(this.destroyEffectIDName) == true) {
                    found = true;
                    i = destroyEffectIDNames.length;                    // Quit loop
                }
            }
            if (!found) {
                String st = "Value \"" + this.destroyEffectIDName + "\" "
                         + "do not exist in any <DestroyEffects>.\r\n"
                         + "Found in some element <ObjectType>"
                         + ".\r\n"
                         + "<ObjectTypes>...\r\n"
                         + "    <ObjectType ...\r\n"
                         + "        destroyEffectIDName = \"" + this.destroyEffectIDName + "\"\r\n"
                         + "Detected by weldelor.global.object.ObjectType.checkDestroyEffect\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }

        } else {
            // Reached only when this method is called directly for a type without a destroy
            // effect.
            String st = "Unable to parse attribute 'destroyEffectIDName' for element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        destroyEffectIDName = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkDestroyEffect\r\n\r\n";
            configCheck.setFootText(st,
                    ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    } 
    
    
    // FireSpreadField *******************************************
    public int fireSpreadFieldIDNr = 0;
    /**
     * Numeric id of the linked fire spread field, assigned from outside this class.
     */
    public void setFireSpreadFieldIDNr(int fireSpreadFieldIDNr){
        this.fireSpreadFieldIDNr = fireSpreadFieldIDNr;
    }
    
    private transient boolean fireSpreadFieldActiveError = false;
    /**
     * Derived flag: setFireSpreadField keeps it true exactly when the name is non-empty, and
     * checkAllProperties tests it.
     */
    public boolean fireSpreadFieldActive = false;
    public boolean getFireSpreadFieldActive() {
        return this.fireSpreadFieldActive;
    }
    public void setFireSpreadFieldActive(boolean fireSpreadFieldActive) {
        this.fireSpreadFieldActive = fireSpreadFieldActive;
    }

    private String fireSpreadField = "";
    /**
     * @return the fireSpreadField
     */
    public String getFireSpreadField() {
        return this.fireSpreadField;
    }
    /**
     * @param fireSpreadField the fireSpreadField to set
     */
    public void setFireSpreadField(String fireSpreadField) {
        // Stores the name and updates fireSpreadFieldActive in the same call; setting the field
        // directly would bypass that update.
        this.fireSpreadField = fireSpreadField;
        if (fireSpreadField == null || fireSpreadField.length() == 0) {
            fireSpreadFieldActive = false;        
        } else {
            fireSpreadFieldActive = true;
        }
    }
    /**
     * Called only when useModuleFireSpreadField is on. Then a missing FIRESPREADFIELD key or the
     * text "null" is reported, while an empty value just leaves the field inactive.
     */
    private void parseFireSpreadField(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try{
            st = (String) ht.get("FireSpreadField".toUpperCase());
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            } else {
                setFireSpreadField(st);
            }
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'FireSpreadField', st='" + st + "'");
            String ste = "Unable to parse attribute 'FireSpreadField' for some element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        FireSpreadField = \"\"\r\n"
                     + "Detected by weldelor.global.unit.ObjectTypeData"
                    + ".parseFireSpreadField.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Looks the name up case-insensitively in fireSpreadFieldIDNames and stops at the first match;
     * an unknown name produces one error and false.
     */
    public boolean checkFireSpreadField(ConfigCheckInterface configCheck, String[] fireSpreadFieldIDNames) {
        boolean ok = true;
        if (fireSpreadField != null && fireSpreadField.length() >= 1) {
            boolean found = false;
            for (int i = 0; i < fireSpreadFieldIDNames.length; i++) {         // Loop FireSpreadFields
                if (fireSpreadFieldIDNames[i].
                        equalsIgnoreCase(this.fireSpreadField) == true) {
                    found = true;
                    i = fireSpreadFieldIDNames.length;                    // Quit loop
                }
            }
            if (found == false) {
                String st = "Value \"" + this.fireSpreadField + "\" "
                         + "do not exist in any <DestroyEffects> for element <ObjectType>"
                         + " with name = '" + this.idName + "'.\r\n"
                         + "Found in some element <ObjectType>"
                         + ".\r\n"
                         + "<ObjectTypes>...\r\n"
                         + "    <ObjectType ...\r\n"
                         + "        FireSpreadField = \"" + this.fireSpreadField + "\"\r\n"
                         + "Detected by weldelor.global.object.ObjectType.checkFireSpreadField\r\n\r\n";
                configCheck.setFootText(st,
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }

        } else {
            String st = "Unable to parse attribute 'FireSpreadField' for element <ObjectType>"
                     + " with name = '" + this.idName + "'.\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        FireSpreadField = \"\"\r\n"
                     + "Detected by weldelor.global.object.ObjectType.checkFireSpreadField\r\n\r\n";
            configCheck.setFootText(st,
                    ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;        
    }
        
    
    /**
     * Float read from VALUEMATERIAL. setObjectType always calls the parser, so an absent key
     * reports an error and leaves 0.0.
     */
    public float valueMaterial = 0.0f;
    /**
     * @param valueMaterial the valueMaterial to set
     */
    public void setValueMaterial(float valueMaterial) {
        this.valueMaterial = valueMaterial;
    }    

    /**
     * @return the valueMaterial
     */
    public float getValueMaterial() {
        return valueMaterial;
    }

    public void parseValueMaterial(Hashtable dataHT, ConfigCheckInterface configCheck) {
        try{
         // Parsed as a double and narrowed to float; text such as "12.5" gives 12.5f. A null entry
         // makes Double.valueOf throw, which lands in the catch block.
         this.valueMaterial = (float) java.lang.Double.valueOf(
                 (String) dataHT.get("ValueMaterial".toUpperCase())).doubleValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'ValueMaterial'");
            String ste = "Unable to parse attribute 'ValueMaterial' for element <ObjectType>"
                     + " with IDName = " + this.idName + ".\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        ValueMaterial = \"\"\r\n"
                     + "Detected by weldelor.global.unit.ObjectTypeData.parseValueMaterial.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    } 
    
    
    /**
     * Float read from VALUEEMOTIONAL, parsed the same way as valueMaterial and likewise required
     * by setObjectType.
     */
    public float valueEmotional = 0.0f;
    /**
     * @param valueEmotional the valueEmotional to set
     */
    public void setValueEmotional(float valueEmotional) {
        this.valueEmotional = valueEmotional;
    }    

    /**
     * @return the valueEmotional
     */
    public float getValueEmotional() {
        return valueEmotional;
    }  
    
    /**
     * Same double-then-float conversion as parseValueMaterial; failures are both logged and
     * reported, and the field keeps its previous value.
     */
    public void parseValueEmotional(Hashtable dataHT, ConfigCheckInterface configCheck) {
        try {
         this.valueEmotional = (float) java.lang.Double.valueOf(
                 (String) dataHT.get("ValueEmotional".toUpperCase())).doubleValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'ValueEmotional'");
            String ste = "Unable to parse attribute 'ValueEmotional' for element <ObjectType>"
                     + " with IDName = " + this.idName + ".\r\n"
                     + "<ObjectTypes>...\r\n"
                     + "    <ObjectType ...\r\n"
                     + "        ValueEmotional = \"\"\r\n"
                     + "Detected by weldelor.global.unit.ObjectTypeData.parseValueEmotional.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }  

    /**
     * Transient, so it is not serialized and must be loaded again through loadImages or
     * loadImageFile after deserialization.
     */
    public transient Image image = null;
    /**
     * Pixel width after a successful image load, which overwrites the value from the constructor.
     * The size argument of the load methods is not used for it.
     */
    public int size = 0;

    /** No argument constructor */
    public ObjectType(){
        // Only the loggers are set up; every other field keeps its declared default until
        // setObjectType or the setters run.
        initLoggers();
   }

    /** Constructor */
    public ObjectType(int idNr, String idName, int size){
        // Sets the three fields directly without config checks. The image name stays "" until
        // parseImageNameSt or setImageNameSt runs.
        initLoggers();
        this.idNr = idNr;
        this.idName = idName;
        this.size = size;
    }

  
    /**
     * Main load path for one object type. Order matters: IDName comes first so every later message
     * and the default image name can use it. Most optional numeric attributes are parsed only when
     * their key exists and their module flag is on. IDName, Description, DestroyEffect,
     * ValueMaterial and ValueEmotional are always parsed, so their absence is reported. Any
     * exception escaping a step ends the remaining steps and is only logged.
     */
    public void setObjectType(Hashtable dataHT,  ModuleData moduleData, 
            ConfigCheckInterface configCheck) {
        try{
            // Must stay before parseImageNameSt, which builds its fallback file name from idName.
            parseIDName(dataHT, configCheck);

            parseDescription(dataHT, configCheck);

            // Runs without a config check, so a bad or missing Image entry only logs and falls
            // back to idName + "12.gif".
            parseImageNameSt(dataHT);       
            
            // Only these two speeds ignore module flags; each is parsed only when its key exists.
            if ((String) dataHT.get("FireSpeed".toUpperCase()) != null) {
                parseFireSpeed(dataHT, configCheck);
            }   
            
            if ((String) dataHT.get("UnitMovementSpeed".toUpperCase()) != null) {
                parseUnitMovementSpeed(dataHT, configCheck);
            }

            // A refill attribute present while its module is off is not parsed here and not
            // flagged as unknown by checkIfPropertyNameError, so it is silently ignored and the
            // field keeps its value.
            if (moduleData.useModuleLogisticsFuel == true
                    && (String) dataHT.get("FuelRefillSpeed".toUpperCase()) != null) {
                parseFuelRefillSpeed(dataHT, configCheck);
            }
            
            if (moduleData.useModulePower == true 
                    && (String) dataHT.get("PowerRefillSpeed".toUpperCase()) != null) {
                parsePowerRefillSpeed(dataHT, configCheck);
            }            
            
            if (moduleData.useModuleAid == true 
                    && (String) dataHT.get("AidRefillSpeed".toUpperCase()) != null) {
                parseAidRefillSpeed(dataHT, configCheck);
            }            
            
            if (moduleData.useModuleAmmunition == true) {
                if ((String) dataHT.get("AmmunitionRefillSpeed".toUpperCase()) != null) {
                    parseAmmunitionRefillSpeed(dataHT, configCheck);
                }  
                if ((String) dataHT.get("AmmunitionStopValue".toUpperCase()) != null) {
                    parseAmmunitionStopValue(dataHT, configCheck);
                }                  
            }
            
            if (moduleData.useModuleSandbag == true && (String) dataHT
                    .get("SandbagRefillSpeed".toUpperCase()) != null) {
                parseSandbagRefillSpeed(dataHT, configCheck);
            }          
            
            // Enter/leave speed is parsed before the two boolean flags; the catch blocks of those
            // flag parsers read peopleTransportEnterLeaveTime.
            if (moduleData.useModulePeople == true) {
                if ((String) dataHT.get("PeopleTransportEnterLeaveSpeed".toUpperCase()) != null) {
                    parsePeopleTransportEnterLeaveTime(dataHT, configCheck);
                }   
                if ((String) dataHT.get("PeopleTransportUnload".toUpperCase()) != null) {
                    parsePeopleTransportUnload(dataHT, configCheck);
                } 
                if ((String) dataHT.get("PeopleTransportAlwaysSendNrOfPeople".toUpperCase()) != null) {
                    parsePeopleTransportAlwaysSendNrOfPeople(dataHT, configCheck);
                }                 
            }         
            
            if (moduleData.useModuleLogisticsWater == true && (String) dataHT
                    .get("WaterRefillSpeed".toUpperCase()) != null) {
                parseWaterRefillSpeed(dataHT, configCheck);
            }
            
            // With the module off the field stays "" and fireSpreadFieldActive stays false, so
            // checkAllProperties skips the fire spread check.
            if (moduleData.useModuleFireSpreadField == true) {
                parseFireSpreadField(dataHT, configCheck);
            }
            
            // Always parsed, so every ObjectType element needs a DestroyEffect attribute, even an
            // empty one, to avoid an error.
            parseDestroyEffect(dataHT, configCheck);

            parseValueMaterial(dataHT, configCheck);
            
            parseValueEmotional(dataHT, configCheck);
            
            // Runs last and only after every earlier step finished without an exception escaping.
            checkIfPropertyNameError(dataHT, moduleData, configCheck);

        }
        catch(Exception e){
           // Only logs; no message reaches configCheck from this catch.
           errorLog.warning("Error : " + e.toString());
        }
    }
    
    /**
     * Checks every key of the table against the accepted attribute names, ignoring case, and
     * reports each unknown key once. It sends messages only and returns nothing, so an unknown
     * name does not change checkAllProperties. Names are accepted whether or not their module is
     * enabled.
     */
    private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, 
            ConfigCheckInterface configCheck) {
        boolean error;        
        // Hashtable key enumeration has no fixed order, so the order of several unknown-name
        // messages can vary.
        Enumeration enumer = dataHT.keys();
        while (enumer.hasMoreElements()) {
            String propertyName = (String) enumer.nextElement();
            error = true;
            // Each key starts as an error and is cleared by the first matching name; a key not
            // listed below is reported.
            if (propertyName.equalsIgnoreCase("IDName") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("Description") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("FireSpeed") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("FuelRefillSpeed") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("PowerRefillSpeed") == true) {
                error = false;                
            } else if (propertyName.equalsIgnoreCase("AidRefillSpeed") == true) {
                error = false;                    
            } else if (propertyName.equalsIgnoreCase("AmmunitionRefillSpeed") == true) {
                error = false;      
            } else if (propertyName.equalsIgnoreCase("AmmunitionStopValue") == true) {
                error = false;                  
            } else if (propertyName.equalsIgnoreCase("SandbagRefillSpeed") == true) {
                error = false;    
            } else if (propertyName.equalsIgnoreCase("PeopleTransportUnload") == true) {
                error = false;     
            } else if (propertyName.equalsIgnoreCase("PeopleTransportEnterLeaveSpeed")
                    == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("PeopleTransportAlwaysSendNrOfPeople")
                    == true) {
                error = false;        
            } else if (propertyName.equalsIgnoreCase("WaterRefillSpeed") == true) {
                error = false;                 
            } else if (propertyName.equalsIgnoreCase("DestroyEffect") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("UnitMovementSpeed") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("Image") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("AmmunitionStopValue") == true) {
                error = false;
            } else if (propertyName.equalsIgnoreCase("FireSpreadField") == true) {
                error = false;     
            } else if (propertyName.equalsIgnoreCase("ValueMaterial") == true) {
                error = false;    
            } else if (propertyName.equalsIgnoreCase("ValueEmotional") == true) {
                error = false;                 
            }
            // Any key not matched above gets exactly one message naming it.
            if (error == true) {
                String st = "Error while parsing attribute \"" + propertyName + "\" for element <ObjectType>."
                         + "\r\n"
                         + "Not a valid attribute name!"
                         + "\r\n"
                         + "<ObjectTypes>...\r\n"
                         + "  <ObjectType...\r\n"
                         + "Detected by weldelor.global.object.ObjectType.checkIfPropertyNameError\r\n";
                configCheck.setFootText(st,
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }   
    }

    /**
     * Image
     **/

    // Set imageName. If empty, use IDName + 12.gif
    public String imageNameSt = "";
    /**
     * Turns backslashes into forward slashes, so "icons\truck.gif" becomes "icons/truck.gif". An
     * empty argument is replaced by idName + "12.gif", so idName must be set first. A null
     * argument throws.
     */
    public void setImageNameSt(String imageNameSt){
        this.imageNameSt = imageNameSt.replace('\\','/');   // Replace
        // The length test reads the parameter, not the field; replacing characters keeps the
        // length, so the result is the same.
        if (imageNameSt.length() == 0) {
            this.imageNameSt = this.idName + "12.gif";  
        } 

    }
    /**
     * Same normalisation as setImageNameSt, reading the IMAGE entry. A missing key makes the
     * replace call throw, and the catch block also falls back to idName + "12.gif", for example
     * "Truck12.gif" when idName is "Truck".
     */
    public void parseImageNameSt(Hashtable ht){
        try{
            imageNameSt = (String) ht.get("Image".toUpperCase());
            imageNameSt = imageNameSt.replace('\\','/');
            if (imageNameSt.length() == 0) {
                imageNameSt = this.idName + "12.gif";  
            }            
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'Image'.");
            this.imageNameSt = this.idName + "12.gif";  
        }
    }

    // Load Files to Image from Image Directory
    public void loadImages(URL codeBase, int size) {
        // Without a code base there is no URL to resolve against, so image and size stay
        // unchanged.
        if(codeBase != null){
            try {
                // Resolves "Image/" + imageNameSt relative to codeBase, so images must sit in an
                // Image folder below that base.
                URL url = new URL(codeBase, "Image/" + imageNameSt);
                this.image = Toolkit.getDefaultToolkit().getImage(url); 
                // The Button only serves as the component MediaTracker needs; it is never shown.
                MediaTracker mediaTracker = new MediaTracker(new Button());
                mediaTracker.addImage(this.image, 0);
                // Blocks until the image finishes loading or fails; an interrupt is ignored and
                // the error test below still runs.
                try {mediaTracker.waitForAll();} catch (Exception e) {}
                if (mediaTracker.isErrorAny()) throw new Exception("Image load error");
                // After a successful wait the width is known, so size becomes the real pixel width
                // of the image.
                this.size = this.image.getWidth(null);              // Set unit size

            } catch (Exception e) {
               // On failure this.image may already hold the image that failed to load, while size
               // keeps its old value.
               errorLog.warning("Unable to load Image " + codeBase + "Image/" + imageNameSt);
               e.printStackTrace();
            }
        } else {
            errorLog.warning("Unable to load Image codeBase == null");
        }
    }
    // Load Files from Images Directory
    public void loadImageFile(String directory, int size){
        try {
            // Set image
            String imageName = directory + imageNameSt;
            // The path is directory followed directly by imageNameSt, so directory must end with a
            // separator.
            this.image = java.awt.Toolkit.getDefaultToolkit().getImage(imageName);
            java.awt.MediaTracker mediaTracker =
                     new java.awt.MediaTracker(new java.awt.Button());
            mediaTracker.addImage(this.image, 0);
            try{mediaTracker.waitForAll();}
            catch (Exception e) {}
            if (mediaTracker.isErrorAny()) throw new Exception("Image load error");
            this.size = this.image.getWidth(null);              // Set unit size
        } catch (Exception e) {
            errorLog.warning("Unable to load Image "+ directory + "Image/" + imageNameSt);
        }
    }

    /**
     * Runs the same cleanup as close when the garbage collector finalizes the object.
     */
    protected void finalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Drops references to the name, image and loggers. Afterwards idName is null, so checkIDName
     * fails, and any method that logs needs initLoggers again.
     */
    public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    /**
     * Clears only references; the numeric fields and the stored strings other than idName stay as
     * they were.
     */
    private void closeAllGivenObjects() {
        idName = null;
        image = null;

        infoLog = null;
        errorLog = null;
    }
    /**
     * Has no body; close and finalize still call it after closeAllGivenObjects.
     */
    private void closeAllCreatedObjects() {
    }

    /**
     * Second validation pass after parsing. It runs every check even after one fails, so all
     * messages are collected in configCheck, and it returns true only when all of them pass. An
     * empty objectTypeIDNames is reported here. The destroy-effect and fire-spread-field lookups
     * run only when their flags were set by the matching setters.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, 
            String[] objectTypeIDNames, String[] destroyEffectIDNames,
            String [] fireSpreadFieldIDNames) {
      boolean ok = true;
            
      // Check if objectTypes are defined
      if (objectTypeIDNames.length < 1) {
          // This report is sent by each ObjectType whose check runs, so one empty list can produce
          // the same message several times.
          configCheck.setFootText("No objectTypes defined!\r\nDetected by"
                    + " weldelor.global.object.ObjectType.\r\n\r\n",
                    ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;                     // ERROR
      }      
      // Check IDNames
      if (checkIDName(configCheck, objectTypeIDNames) == false) {
          ok = false;
      }

      // The module cross-checks below only fail for positive values while the matching module flag
      // is off.
      if (checkFuelRefillSpeed(configCheck, moduleData) == false) {
          ok = false;
      }
      
      if (checkPowerRefillSpeed(configCheck, moduleData) == false) {
          ok = false;
      }      
      
      if (checkAidRefillSpeed(configCheck, moduleData) == false) {
          ok = false;
      }
      
      if (checkAmmunitionRefillSpeed(configCheck, moduleData) == false) {
          ok = false;
      }  
      
      if (checkAmmunitionStopValue(configCheck, moduleData) == false) {
          ok = false;
      }      
      
      if (checkSandbagRefillSpeed(configCheck, moduleData) == false) {
          ok = false;
      }      
      
      // The only check here that fails without sending its own message, when unitMovementSpeed is
      // not above zero.
      if (checkUnitMovementSpeed(configCheck, moduleData) == false) {
          ok = false;
      }      
      
      if (checkPeopleTransportEnterLeaveTime(configCheck, moduleData) == false) {
          ok = false;
      }    
      
      // The two flag checks depend on error flags left by parsing on this instance; after
      // deserialization or without parsing they pass.
      if (checkPeopleTransportUnload(configCheck, moduleData) == false) {
          ok = false;
      }          
      
      if (checkPeopleTransportAlwaysSendNrOfPeople(configCheck, moduleData) == false) {
          ok = false;
      }                
      
      // A type with an empty DestroyEffect is never looked up, so an empty attribute is allowed at
      // this stage.
      if (this.destroyEffectActive == true) {
         if (checkDestroyEffect(configCheck, destroyEffectIDNames) == false) {
             ok = false;
         }
      }
      
      // Evaluated only for a non-empty fire spread field name, which setObjectType parses only
      // when the FireSpreadField module is on.
      if (this.fireSpreadFieldActive == true) {
         if (checkFireSpreadField(configCheck, fireSpreadFieldIDNames) == false) {
             ok = false;
         }
      }             

      
      // true only when every check above succeeded; a caller reading messages from configCheck can
      // find several errors for one type.
      return ok;
    }
}
