/*
 * Holds one destroy-effect definition read from configuration attributes and validates it.
 * setDestroyEffect takes a Hashtable of attribute strings keyed by upper-case names and runs one
 * parse method per attribute. It then reports any key that is not a recognised attribute. A parse
 * failure is logged and sent to configCheck as an error message, or, for a boolean flag, also
 * recorded in that flag's error field, and is not rethrown. checkAllProperties is a second pass
 * that checks this name against the names of all effects, and checks the fire and unit types
 * against constant tables and the module settings. The loggers and the parse-state strings and
 * flags are transient, so after deserialization initLoggers must run before any parse method can
 * report a failure.
 */
package weldelor.global.destroyEffect;

import weldelor.global.fire.FireConstantsInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 This class is for creating the DestroyEffect object.
 */
public class DestroyEffect implements Serializable {

    /**
     * Both loggers are transient and are set only by initLoggers. Parse methods that fail write
     * their warning through errorLog in their catch block, so errorLog must be set before parsing.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    /**
     * Both constructors call this. Serialization skips the transient loggers, so a deserialized
     * object needs this call again before it parses anything.
     */
    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Empty by default. parseIDName fills it first during setDestroyEffect, so the error messages
     * of the later parse steps can include the name.
     */
    public String idName = "";
    public void setIDName(String idName){
        this.idName = idName;
    }
    /**
     * A missing key makes ht.get return null, so the equalsIgnoreCase call throws. The literal
     * text null, in any case, is refused the same way. Both end in the catch, which logs and
     * reports and leaves idName unchanged. The key is looked up only in upper case, as IDNAME.
     */
    private void parseIDName(Hashtable ht, ConfigCheckInterface configCheck){
        String st = "";
        try{
            st = (String)ht.get("IDName".toUpperCase());
            if (st.equalsIgnoreCase("null")) throw new Exception();
            setIDName(st);
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'IDName', st='"+st+"'");
            String ste = "Unable to parse attribute 'IDName' for element <DestroyEffect>.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        IDName = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseIDName\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * destroyEffectIDNames is expected to hold the names of all effects, this one included, so one
     * case-insensitive match is normal and a second is a duplicate. Example: names {Burn, burn,
     * Smoke} with idName BURN match at index 0, which sets found, and again at index 1, which
     * reports the duplicate and returns false. A name absent from the array passes. An empty or
     * null idName is reported without scanning.
     */
    public boolean checkIDName(ConfigCheckInterface configCheck, String[] destroyEffectIDNames){
        boolean ok = true;
        if (idName == null || idName.length() < 1) {
            String st = "Unable to parse attribute 'IDName' for element <DestroyEffect> with name '" + idName + "'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        IDName = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.checkIDName\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }else {
            boolean found = false;
            for (int i = 0; i < destroyEffectIDNames.length; i++) {
                if (destroyEffectIDNames[i].equalsIgnoreCase(idName)) {
                    if (found) {
                        String st = "Value \"" + idName + "\" already existing in an attribute 'IDName' for element <DestroyEffect> with name '" + idName + "'.\r\n" +
                                "<DestroyEffects>...\r\n" +
                                "    <DestroyEffect ...\r\n" +
                                "        IDName = \"" + idName + "\"\r\n" +
                                "Detected by weldelor.global.destroyEffect.DestroyEffect.checkIDName\r\n\r\n";
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        ok = false;
                        // Setting i to the array length ends the loop, so at most one duplicate
                        // message is sent per call.
                        i = destroyEffectIDNames.length;
                    }else found = true;
                }
            }
        }
        return ok;
    }

    /**
     * Set by the two-argument constructor, setIDNr or parseIDNr; setDestroyEffect leaves it as it
     * was.
     */
    public int idNr = 0;
    public void setIDNr(int idNr){
        this.idNr = idNr;
    }
    /**
     * Parses the key IDNR as a decimal int, so "7" gives 7. A missing or non-numeric value only
     * logs a warning, sends nothing to a config check and leaves idNr unchanged. IDNr is not among
     * the names that checkIfPropertyNameError accepts.
     */
    public void parseIDNr(Hashtable ht){
        try{
            idNr = (new Integer((String)ht.get("IDNr".toUpperCase()))).intValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'IDNr'.");
        }
    }

    public String description = "";
    public String getDescription(){
        return description;
    }
    public void setDescription(String description){
        this.description = description;
    }
    /**
     * Same rules as parseIDName: a missing key or the text null is reported and description keeps
     * its old value. The message embeds idName, which is why parseIDName runs before this.
     */
    private void parseDescription(Hashtable ht, ConfigCheckInterface configCheck){
        String st = "";
        try{
            st = (String)ht.get("Description".toUpperCase());
            if (st.equalsIgnoreCase("null")) throw new Exception();
            setDescription(st);
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'Description', st='"+st+"'");
            String ste = "Unable to parse attribute 'Description' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        Description = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseDescription.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Seconds or other units are not fixed by this code; the value is just the parsed number, 0.0f
     * until DESTROYTIME parses.
     */
    public float destroyTime = 0.0f;
    public void setDestroyTime(float destroyTime){
        this.destroyTime = destroyTime;
    }
    public float getDestroyTime(){
        return destroyTime;
    }
    /**
     * The text goes through Double.valueOf and is narrowed to float, so "2.5" gives 2.5f. A
     * missing key or text that is not a number throws into the catch, and destroyTime keeps its
     * previous value, 0.0f by default.
     */
    public void parseDestroyTime(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            destroyTime = (float)(Double.valueOf((String)ht.get("DestroyTime".toUpperCase()))).doubleValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'DestroyTime'");
            String ste = "Unable to parse attribute 'DestroyTime' for element <FireSpreadField> with name '" + idName +"'.\r\n" +
                    "<FireSpreadFields>...\r\n" +
                    "    <FireSpreadField ...\r\n" +
                    "        DestroyTime = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseDestroyTime.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * The raw text and the error flag are transient, so only the parsed boolean below survives
     * serialization.
     */
    private transient String whenFireBurnedOutSt = "";
    private transient boolean whenFireBurnedOutError = false;
    /**
     * checkFireType reads this and rejects true when fireType is BurnedOut, so it must be parsed
     * before the checks run.
     */
    private boolean whenFireBurnedOut = false;
    public boolean getWhenFireBurnedOut(){
        return whenFireBurnedOut;
    }
    public void setWhenFireBurnedOut(boolean whenFireBurnedOut){
        this.whenFireBurnedOut = whenFireBurnedOut;
    }
    /**
     * A missing key throws when compared and is reported through configCheck. Text other than True
     * or False, ignoring case, is stored as false, flagged in whenFireBurnedOutError and also
     * reported through configCheck.
     */
    private void parseWhenFireBurnedOut(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            whenFireBurnedOutSt = (String)ht.get("WhenFireBurnedOut".toUpperCase());
            if (whenFireBurnedOutSt.equalsIgnoreCase("True")) {
                setWhenFireBurnedOut(true);
            }else if (whenFireBurnedOutSt.equalsIgnoreCase("False")) {
                setWhenFireBurnedOut(false);
            }else if (whenFireBurnedOutSt != null) {
                whenFireBurnedOutError = true;
                setWhenFireBurnedOut(false);
                throw new Exception();
            }
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'WhenFireBurnedOut'");
            String ste = "Unable to parse attribute 'WhenFireBurnedOut' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        WhenFireBurnedOut = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseWhenFireBurnedOut.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Same layout as the WhenFireBurnedOut fields: transient raw text and error flag beside a
     * serialized boolean.
     */
    private transient String whenInFireSt = "";
    private transient boolean whenInFireError = false;
    public boolean whenInFire = false;
    public boolean getWhenInFire() {
        return whenInFire;
    }
    public void setWhenInFire(boolean whenInFire){
        this.whenInFire = whenInFire;
    }
    /**
     * Same rules as parseWhenFireBurnedOut. Missing is reported, other text becomes false, is
     * flagged in whenInFireError and is reported.
     */
    private void parseWhenInFire(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            whenInFireSt = (String)ht.get("WhenInFire".toUpperCase());
            if (whenInFireSt.equalsIgnoreCase("True")) {
                setWhenInFire(true);
            }else if (whenInFireSt.equalsIgnoreCase("False")) {
                setWhenInFire(false);
            }else if (whenInFireSt != null) {
                whenInFireError = true;
                setWhenInFire(false);
                throw new Exception();
            }
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'WhenInFire'");
            String ste = "Unable to parse attribute 'WhenInFire' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        WhenInFire = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseWhenInFire.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Same layout again: transient raw text and flag, serialized boolean read through
     * getWhenInFireAndOutOfWater.
     */
    private transient String whenInFireAndOutOfWaterSt = "";
    private transient boolean whenInFireAndOutOfWaterError = false;
    public boolean whenInFireAndOutOfWater = false;
    public boolean getWhenInFireAndOutOfWater() {
        return whenInFireAndOutOfWater;
    }
    public void setWhenInFireAndOutOfWater(boolean whenInFireAndOutOfWater){
        this.whenInFireAndOutOfWater = whenInFireAndOutOfWater;
    }
    /**
     * Same rules as parseWhenFireBurnedOut. Missing is reported, other text becomes false, is
     * flagged in whenInFireAndOutOfWaterError and is reported.
     */
    private void parseWhenInFireAndOutOfWater(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            whenInFireAndOutOfWaterSt = (String)ht.get("WhenInFireAndOutOfWater".toUpperCase());
            if (whenInFireAndOutOfWaterSt.equalsIgnoreCase("True")) {
                setWhenInFireAndOutOfWater(true);
            }else if (whenInFireAndOutOfWaterSt.equalsIgnoreCase("False")) {
                setWhenInFireAndOutOfWater(false);
            }else if (whenInFireAndOutOfWaterSt != null) {
                whenInFireAndOutOfWaterError = true;
                setWhenInFireAndOutOfWater(false);
                throw new Exception();
            }
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'WhenInFireAndOutOfWater'");
            String ste = "Unable to parse attribute 'WhenInFireAndOutOfWater' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        WhenInFireAndOutOfWater = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseWhenInFireAndOutOfWater.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * fireTypeNr is the index of fireType in FireConstantsInterface.FireControlText, or -1 until a
     * matching text has been set.
     */
    public String fireType = "";
    public int fireTypeNr = -1;
    public String getFireType() {
        return fireType;
    }
    /**
     * The lookup ignores case and stops at the first match. For example, text equal to entry 3 of
     * the table sets fireTypeNr to 3. With no match, or a null argument, fireTypeNr keeps whatever
     * value it had, so an earlier valid type's index stays after an unknown text is set.
     */
    public void setFireType(String fireType){
        this.fireType = fireType;
        if (fireType != null) {
            for (int i = 0; i < FireConstantsInterface.FireControlText.length; i++) {
                if (fireType.equalsIgnoreCase(FireConstantsInterface.FireControlText[i])) {
                    fireTypeNr = i;
                    i = FireConstantsInterface.FireControlText.length;
                }
            }
        }
    }
    /**
     * A missing key or the text null is reported and fireType stays as it was. Any other text,
     * even one not in the fire table, is stored, and checkFireType is where unknown values are
     * rejected.
     */
    private void parseFireType(Hashtable ht, ConfigCheckInterface configCheck){
        String st = "";
        try{
            st = (String)ht.get("FireType".toUpperCase());
            if (st.equalsIgnoreCase("null")) throw new Exception();
            setFireType(st);
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'FireType', st='"+st+"'");
            String ste = "Unable to parse attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        FireType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseFireType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Checks the FireType of this object.
     * @param configCheck
     * @param moduleData
     * @return true if the FireType is valid
     */
    public boolean checkFireType(ConfigCheckInterface configCheck, ModuleData moduleData){
        // Starts false, and only an empty fireType or a table match sets it true. fireType must be
        // non-null here, since length and equalsIgnoreCase are called on it.
        boolean ok = false;
        if (fireType.length() == 0) ok = true;
        for (int i = 0; i < FireConstantsInterface.FireControlText.length; i++){
            if (fireType.equalsIgnoreCase(FireConstantsInterface.FireControlText[i])){
                ok = true;
                i = FireConstantsInterface.FireControlText.length;
            }
        }
        // Each failing rule sends its own message, and the two rules below can turn ok false even
        // after a table match.
        if (!ok) {
            String ste = "Unable to parse attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "The Fire state does not exist.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        FireType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.checkFireType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        //------------------------------------------------------------------------------------------
        // If the FireType is FireBreak the FireBreak module needs to be activated
        if (fireType.equalsIgnoreCase("FireBreak") && !moduleData.useModuleFireBreak) {
            ok = false;
            String ste = "Unable to parse a good value of attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "The FireType are FireBreak and but the fireBreak Module is not activated.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        FireType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.checkFireType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        //------------------------------------------------------------------------------------------
        // Check if the FireType are BurnedOut then whenFireBurnedOut can not be = true
        if (fireType.equalsIgnoreCase("BurnedOut") && whenFireBurnedOut) {
            ok = false;
            String ste = "Unable to parse a good value of attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "The FireType are BurnedOut and whenFireBurnedOut = true that is not allowed.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        FireType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.checkFireType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        return ok;
    }

    /**
     * Whole number read from FIRERADIE; it stays 0 unless that key parses.
     */
    public int fireRadie = 0;
    public void setFireRadie(int fireRadie){
        this.fireRadie = fireRadie;
    }
    /**
     * new Integer accepts only decimal integer text, so "3" gives 3. "3.0", an empty value or a
     * missing key throws NumberFormatException, which is reported, and fireRadie keeps its
     * previous value.
     */
    public void parseFireRadie(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            fireRadie = (new Integer((String)ht.get("FireRadie".toUpperCase()))).intValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'FireRadie'");
            String ste = "Unable to parse attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        FireRadie = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseFireRadie.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * unitTypeIDNr is the index of unitType in
     * DestroyEffectConstantsInterface.DestroyEffectUnitControlTextIDStArray. An empty unitType
     * also maps to 0, so 0 alone does not tell an empty type from the first table entry.
     */
    public String unitType = "";
    public int unitTypeIDNr = 0;
    public String getUnitType() {
        return unitType;
    }
    /**
     * A case-insensitive match sets unitTypeIDNr to the matching index. With no match unitTypeIDNr
     * keeps its previous value, and a null argument changes only the unitType field.
     */
    public void setUnitType(String unitType){
        this.unitType = unitType;
        if (unitType != null) {
            if (unitType.equalsIgnoreCase("")) {
                unitTypeIDNr = 0;
            } else {
                for (int i = 0; i < DestroyEffectConstantsInterface.DestroyEffectUnitControlTextIDStArray.length; i++) {
                    if (unitType.equalsIgnoreCase(DestroyEffectConstantsInterface.DestroyEffectUnitControlTextIDStArray[i])) {
                        unitTypeIDNr = i;
                        i = FireConstantsInterface.FireControlText.length;
                    }
                }
            }
        }
    }
    /**
     * A missing key or the literal null is reported. Other text is stored unchecked, and
     * checkUnitType decides whether it is valid.
     */
    private void parseUnitType(Hashtable ht, ConfigCheckInterface configCheck){
        String st = "";
        try{
            st = (String)ht.get("UnitType".toUpperCase());
            if (st.equalsIgnoreCase("null")) throw new Exception();
            setUnitType(st);
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'UnitType', st='"+st+"'");
            String ste = "Unable to parse attribute 'UnitType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        UnitType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseUnitType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Valid when unitType is empty or equals a unit table entry, ignoring case. A null unitType
     * fails and is reported. Unlike checkFireType, this does not look at module settings.
     */
    public boolean checkUnitType(ConfigCheckInterface configCheck){
        boolean ok = false;
        if (unitType != null) {
            if (unitType.equalsIgnoreCase("")) {
                ok = true;
            } else {
                for (int i = 0; i < DestroyEffectConstantsInterface.DestroyEffectUnitControlTextIDStArray.length; i++) {
                    if (unitType.equalsIgnoreCase(DestroyEffectConstantsInterface.DestroyEffectUnitControlTextIDStArray[i])) {
                        ok = true;
                        i = FireConstantsInterface.FireControlText.length;
                    }
                }
            }
        }
        if (!ok) {
            String ste = "Unable to parse attribute 'UnitType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "The Fire state does not exist.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        UnitType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.checkUnitType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        return ok;
    }

    /**
     * Whole number read from UNITRADIE, 0 until parsed.
     */
    public int unitRadie = 0;
    public void setUnitRadie(int unitRadie){
        this.unitRadie = unitRadie;
    }
    /**
     * Same integer rules as parseFireRadie: only decimal text is accepted, and a failure leaves
     * unitRadie at its previous value.
     */
    public void parseUnitRadie(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            unitRadie = (new Integer((String)ht.get("UnitRadie".toUpperCase()))).intValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'UnitRadie'");
            String ste = "Unable to parse attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        UnitRadie = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseUnitRadie.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    public String objectType = "";
    public String getObjectType() {
        return objectType;
    }
    public void setObjectType(String objectType){
        this.objectType = objectType;
    }
    /**
     * Same text rules as parseIDName; the value is stored without any table lookup.
     */
    private void parseObjectType(Hashtable ht, ConfigCheckInterface configCheck){
        String st = "";
        try{
            st = (String)ht.get("ObjectType".toUpperCase());
            if (st.equalsIgnoreCase("null")) throw new Exception();
            setObjectType(st);
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'ObjectType', st='"+st+"'");
            String ste = "Unable to parse attribute 'ObjectType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        ObjectType = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseObjectType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Returns true for every objectType, so any stored text passes.
     */
    public boolean checkObjectType(){
        return true;
    }

    public int objectRadie = 0;
    public void setObjectRadie(int objectRadie){
        this.objectRadie = objectRadie;
    }
    /**
     * Same integer rules as parseFireRadie, applied to OBJECTRADIE.
     */
    public void parseObjectRadie(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            objectRadie = (new Integer((String)ht.get("ObjectRadie".toUpperCase()))).intValue();
        }catch(Exception e){
            errorLog.warning("Unable to parse attribute 'ObjectRadie'");
            String ste = "Unable to parse attribute 'FireType' for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                    "<DestroyEffects>...\r\n" +
                    "    <DestroyEffect ...\r\n" +
                    "        ObjectRadie = \"\"\r\n" +
                    "Detected by weldelor.global.destroyEffect.DestroyEffect.parseObjectRadie.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    public int size = 0;

    /**
     * The loggers are set up before anything is parsed, so parse failures can be logged.
     */
    public DestroyEffect(){
        initLoggers();
    }
    /**
     * Sets idNr and idName directly, without the checks that the parse methods apply. Other fields
     * keep their defaults until setDestroyEffect runs.
     */
    public DestroyEffect(int idNr, String idName){
        initLoggers();
        this.idNr = idNr;
        this.idName = idName;
    }

    /**
     * Read XML-data and set corresponding properties
     * @param dataHT
     * @param moduleData
     * @param configCheck
     */
    public void setDestroyEffect(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck){
        // Each parse method catches its own failures, so this outer catch only sees what escapes
        // them, such as a null configCheck reaching a parse method's catch block. Such an escape
        // skips the remaining parse steps and the key check.
        try{
            //----- Set Properties -------------------------------------------------------------------------------------
            parseIDName(dataHT, configCheck);
            parseDescription(dataHT, configCheck);
            parseDestroyTime(dataHT, configCheck);

            parseWhenFireBurnedOut(dataHT, configCheck);
            parseWhenInFire(dataHT, configCheck);
            parseWhenInFireAndOutOfWater(dataHT, configCheck);
            parseFireType(dataHT, configCheck);
            parseFireRadie(dataHT, configCheck);

            parseUnitType(dataHT, configCheck);
            parseUnitRadie(dataHT, configCheck);

            parseObjectType(dataHT, configCheck);
            parseObjectRadie(dataHT, configCheck);
            //------ Check if the property has an error ----------------------------------------------------------------
            checkIfPropertyNameError(dataHT, moduleData, configCheck);
        }catch(Exception e){
            errorLog.warning("Error : " + e.toString());
        }
    }

    /**
     * Checks if the propertyName exist (If there are no name a propertyNameError = true.
     * @param dataHT
     * @param moduleData
     * @param configCheck
     */
    private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck){
        /*
         Checks if the propertyName exist
         */
        Enumeration enumer = dataHT.keys();
        // Every key in the table is visited, so each unknown key produces its own message.
        // Hashtable key order is not defined, so the messages can come in any order. Each key must
        // be a String because of the cast.
        while(enumer.hasMoreElements()){
            String propertyName = (String)enumer.nextElement();
            boolean error = true;
            // Names are compared ignoring case, so IDNAME and idname both pass, while the parse
            // methods look up only the upper-case form. A key spelled in another case therefore
            // passes this check but is not read by the parse step.
            if (propertyName.equalsIgnoreCase("IDName")) error = false;
            else if (propertyName.equalsIgnoreCase("Description")) error = false;
            else if (propertyName.equalsIgnoreCase("DestroyTime")) error = false;

            else if (propertyName.equalsIgnoreCase("WhenFireBurnedOut")) error = false;
            else if (propertyName.equalsIgnoreCase("WhenInFire")) error = false;
            else if (propertyName.equalsIgnoreCase("WhenInFireAndOutOfWater")) error = false;
            else if (propertyName.equalsIgnoreCase("FireType")) error = false;
            else if (propertyName.equalsIgnoreCase("FireRadie")) error = false;

            else if (propertyName.equalsIgnoreCase("UnitType")) error = false;
            else if (propertyName.equalsIgnoreCase("UnitRadie")) error = false;

            else if (propertyName.equalsIgnoreCase("ObjectType")) error = false;
            else if (propertyName.equalsIgnoreCase("ObjectRadie")) error = false;

            // An unknown key is only reported. Parsing has already finished, so nothing is stopped
            // or undone.
            if (error) {
                String st = "Error while parsing attribute \"" + propertyName + "\" for element <DestroyEffect> with name '" + idName +"'.\r\n" +
                        "Not a valid attribute name!\r\n" +
                        "<DestroyEffects>...\r\n" +
                        "<DestroyEffect...\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }

    /**
     * finalize and close do the same clearing. Calling close lets a caller drop the references at
     * a known point.
     */
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    /**
     * After close, idName and both loggers are null. A later parse failure then throws inside its
     * catch block, and checkIDName reports the name as missing, so the object should not be used
     * again.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    /**
     * To get rid of references to objects created elsewhere but accessed in this class.
     */
    private void closeAllGivenObjects() {
        // Null out references to objects created elsewhere but accessed in this class.
        idName = null;
        infoLog = null;
        errorLog = null;
    }

    private void closeAllCreatedObjects() {
        // Close objects created in this class.
    }

    /**
     * Runs after setDestroyEffect. Each check runs even when an earlier one failed, so one call
     * reports every problem found, and the result is true only if all checks pass. An empty name
     * array is reported but checkIDName still runs. An array that lacks this effect's name does
     * not fail for that reason alone.
     */
    public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] destroyEffectIDNames) {
        boolean ok = true;
        if (destroyEffectIDNames.length<1){
            configCheck.setFootText("No objectTypes defined!\r\n" +
                    "Detected by weldelor.global.object.ObjectType.\r\n\r\n",
                    ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        if (!checkIDName(configCheck, destroyEffectIDNames)) ok = false;
        if (!checkFireType(configCheck, moduleData)) ok = false;
        if (!checkUnitType(configCheck)) ok = false;
        return ok;
    }
}
