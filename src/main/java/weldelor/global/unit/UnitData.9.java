package weldelor.global.unit;

import weldelor.global.env.Environment;
import weldelor.global.unit.command.CommandQueue;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Per-unit attributes read from a Hashtable of upper-case attribute names mapped to strings. Most
 * attributes have a parse method that keeps the raw text and an error flag, and a check method
 * that turns the flag into a foot text on ConfigCheckInterface and returns false.
 */
public class UnitData implements UnitConstants, Serializable { 
   
    /**
     * Transient, so it is not serialized and is null after deserialization until it is set again.
     */
    private transient Environment systemObjects_Env;
    
    private String idName = "";
    private boolean uavUnit = false;
            
      
    
            
    private boolean peopleTransportUnit = false;
    
    
    /**
     * Transient and possibly null. Callers that fire events through it must tolerate null.
     */
    protected transient PropertyChangeSupport propertyChangeSupport;
    
    
  

    public boolean getPeopleTransportUnit() {
        return peopleTransportUnit;
    }
    
    
    
    
    /**
     * The raw text and error flags are transient. After deserialization they hold null and false,
     * not these initialisers, so check methods then report nothing.
     */
    private transient String peopleObserverSt = "";
    private transient boolean peopleObserverError = false;
    private boolean peopleObserver = false;
        
    /**
     * set if unit is people observer
     * @param ht Hashtable
     */
    private void parsePeopleObserver(Hashtable ht){
        try {
            peopleObserverError = false;
            // Keys are looked up in upper case, so the table must hold "PEOPLEOBSERVER". A missing
            // key gives null, the first equalsIgnoreCase throws, and the catch sets the error flag
            // while leaving peopleObserver unchanged.
            peopleObserverSt = (String) ht.get("PeopleObserver".toUpperCase());
            if (peopleObserverSt.equalsIgnoreCase("True")) {
                setPeopleObserver(true);
            } else if(peopleObserverSt.equalsIgnoreCase("False")){
                setPeopleObserver(false);
            }else if (peopleObserverSt != null) {
                peopleObserverError = true;
                setPeopleObserver(false);
            }
        } catch (Exception e) {
            peopleObserverError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkPeopleObserver(ConfigCheckInterface configCheck){
        boolean ok = true;
        if (peopleObserverError) {
            String st = "Error while parsing attribute 'PeopleObserver'"+
                    " for unit with IDName =\"" + idName + "\"\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+  
                    "        PeopleObserver = \"" + peopleObserverSt + "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkPeopleObserver.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
        
        
    public void setPeopleObserver(boolean peopleObserver) {
        this.peopleObserver = peopleObserver;
    }

    public boolean getPeopleObserver(){
        return  this.peopleObserver;
    }
    
    
    
    
    private transient boolean peopleObserverRadiusError = false;
    private transient String peopleObserverRadiusSt = "";
    private int peopleObserverRadius = 0;
    
    public int getPeopleObserverRadius() {
        return peopleObserverRadius;
    }

    public void setPeopleObserverRadius(int peopleObserverRadius) {
        this.peopleObserverRadius = peopleObserverRadius;
    }


    /**
     * Parse value for PeopleObserverRadius from Hashtable.
     * @param ht Hashtable
     */
    private void parsePeopleObserverRadius(Hashtable ht){
        try{
            peopleObserverRadiusError = false;
            peopleObserverRadiusSt = (String) ht.get("PeopleObserverRadius".toUpperCase());
            // new Integer rejects null, "", " 5" (no trimming) and "2.5". Each of these sets the
            // error flag and keeps the previous radius.
            setPeopleObserverRadius(new Integer(peopleObserverRadiusSt).intValue());
        }catch(Exception e){
            peopleObserverRadiusError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkPeopleObserverRadius(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(peopleObserverRadiusError){
            String st = "Error while parsing attribute 'PeopleObserverRadius'"+
                ""+
                " for unit with IDName =\"" + idName + "\"\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+
                "        PeopleObserverRadius = \"" + peopleObserverRadiusSt + "\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkPeopleObserverRadius.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    
    
    
    
    
    
    
    
    private transient String peopleObserverAreaSt = "";
    private transient boolean peopleObserverAreaError = false;
    private boolean peopleObserverArea = false;
    
    /**
     * set if unit has area observe enabled
     * @param ht Hashtable
     */
    private void parsePeopleObserverArea(Hashtable ht){
        try {
            peopleObserverAreaError = false;
            // Same rule as PeopleObserver: a missing key throws in equalsIgnoreCase and only sets
            // the error flag.
            peopleObserverAreaSt = (String) ht.get("PeopleObserverArea".toUpperCase());
            if (peopleObserverAreaSt.equalsIgnoreCase("True")) {
                setPeopleObserverArea(true);
            } else if(peopleObserverAreaSt.equalsIgnoreCase("False")){
                setPeopleObserverArea(false);
            }else if (peopleObserverAreaSt != null) {
                peopleObserverAreaError = true;
                setPeopleObserverArea(false);
            }
        } catch (Exception e) {
            peopleObserverAreaError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkPeopleObserverArea(ConfigCheckInterface configCheck){
        boolean ok = true;
        if (peopleObserverAreaError) {
            String st = "Error while parsing attribute 'PeopleObserverArea'"+
                    " for unit with IDName =\"" + idName + "\"\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+
                    "        PeopleObserverArea = \"" + peopleObserverAreaSt + "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkPeopleObserverArea.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    public void setPeopleObserverArea(boolean peopleObserverArea) {
        this.peopleObserverArea = peopleObserverArea;
    }

    public boolean getPeopleObserverArea(){
        return  this.peopleObserverArea;
    }
    
    
    private transient String fireBreakUnitSt = "";
    private transient boolean fireBreakUnitError = false;
    private boolean fireBreakUnit = false;
    
    /**
     * set if unit is fire break
     * @param ht Hashtable
     */
    private void parseFireBreakUnit(Hashtable ht){
        try {
            // The error flag is not cleared at the start of this method, so once set it stays true
            // for any later call.
            fireBreakUnitSt = (String) ht.get("FireBreakUnit".toUpperCase());
            if (fireBreakUnitSt.equalsIgnoreCase("True")) {
                setFireBreakUnit(true);
            } else if(fireBreakUnitSt.equalsIgnoreCase("False")){
                setFireBreakUnit(false);
            }else if (fireBreakUnitSt != null) {
                fireBreakUnitError = true;
                setFireBreakUnit(false);
            }
        } catch (Exception e) {
            fireBreakUnitError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkFireBreakUnit(ConfigCheckInterface configCheck){
        boolean ok = true;
        if (fireBreakUnitError) {
            String st = "Error while parsing attribute 'FireBreakUnit' for unit with IDName =\"" + idName + "\"\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+  
                "        FireBreakUnit = \"" + fireBreakUnitSt + "\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkFireBreakUnit.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    public void setFireBreakUnit(boolean fireBreakUnit) {
        this.fireBreakUnit = fireBreakUnit;
    }

    public boolean getFireBreakUnit(){
        return  this.fireBreakUnit;
    }  
    
    
    
    
    private transient boolean speedCreateFireBreakError = false;
    private transient String speedCreateFireBreakSt = "";
    private int speedCreateFireBreak = 0;

    public int getSpeedCreateFireBreak() {
        return speedCreateFireBreak;
    }

    /**
     * The event fires before the field is written so listeners receive the previous value as the
     * old value. PropertyChangeSupport sends nothing when old and new are equal. Any exception,
     * such as a null propertyChangeSupport after deserialization, is swallowed and the value is
     * still stored.
     */
    public void setSpeedCreateFireBreak(int speedCreateFireBreak) {
        try {
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK, this.speedCreateFireBreak , speedCreateFireBreak);
        } catch (Exception e) {
        }
        this.speedCreateFireBreak = speedCreateFireBreak;
    }

    
    /**
     * Parse value for FireBreakCreateSpeed from Hashtable.
     * @param ht Hashtable
     */
    private void parseSpeedCreateFireBreak(Hashtable ht){
        try{
            speedCreateFireBreakError = false;
            // The value is read from the key FIREBREAKCREATESPEED.
            speedCreateFireBreakSt = (String) ht.get("FireBreakCreateSpeed".toUpperCase());
            // This goes through the setter, so a successful parse also fires
            // UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK.
            setSpeedCreateFireBreak(new Integer(speedCreateFireBreakSt).intValue());
        }catch(Exception e){
            speedCreateFireBreakError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkSpeedCreateFireBreak(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedCreateFireBreakError){
            String st = "Error while parsing attribute 'SpeedCreateFireBreak'"+
                ""+
                " for unit with IDName =\"" + idName + "\"\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+
                "        SpeedCreateFireBreak = \"" + speedCreateFireBreakSt + "\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkSpeedCreateFireBreak.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    private transient boolean fireBreakCostError = false;
    private transient String fireBreakCostSt = "";
    /**
     * This is public and written directly by parseFireBreakCost, bypassing setFireBreakCost.
     */
    public float fireBreakCost = 0.0f;
        
    public void setFireBreakCost(float fireBreakCost) {
        this.fireBreakCost = fireBreakCost;
    }

    public float getFireBreakCost() {
        return this.fireBreakCost;
    }

    public void parseFireBreakCost(Hashtable ht, ConfigCheckInterface configCheck) {
        try {
            fireBreakCostSt = (String) ht.get("FireBreakCost".toUpperCase());
            // A missing key throws inside Double.valueOf and is caught. Text such as "1e3" or
            // "NaN" parses. The narrowing to float rounds, so "0.1" becomes 0.1f, and values
            // beyond float range become Infinity.
            fireBreakCost = (float) Double.valueOf(fireBreakCostSt).doubleValue();
        } catch (Exception e) {
            fireBreakCostError = true;
            // systemObjects_Env is transient and must be set before parsing. If it is null here,
            // the exception escapes this catch and no foot text is added.
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FireBreakCost'");
            String ste = "Unable to parse attribute 'FireBreakCost' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        FireBreakCost = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseFireBreakCost.\r\n\r\n";
            // This reports the failure at once and also sets fireBreakCostError, so
            // checkFireBreakCost reports it a second time with the raw text.
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkFireBreakCost(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if (fireBreakCostError) {
            String st = "Error while parsing attribute 'FireBreakCost'" +
                    "" +
                    " for unit with IDName =\"" + idName + "\"\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        FireBreakCost = \"" + fireBreakCostSt + "\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.checkFireBreakCost.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }   
    
    private int commandDelayTime = 0;
    
    private transient CommandQueue commandQueue;

    public int getCommandDelayTime() {
        return commandDelayTime;
    }

    public void setCommandDelayTime(int commandDelayTime) {
        this.commandDelayTime = commandDelayTime;
    }
    
    /**
     * Failures are silent: no error flag and no report, and commandDelayTime keeps its previous
     * value, 0 by default.
     */
    private void parseCommandDelayTime(Hashtable ht){
        String st = "";
        try{
            st = (String)ht.get("CommandDelayTime".toUpperCase()); 
            setCommandDelayTime(new Integer(st).intValue());
        }catch(Exception e){
        }
    }
    
    /**
     * commandQueue is transient, so after deserialization it is null until this runs again. The
     * queue is given this unit's current propertyChangeSupport before doInit is called.
     */
    public void createCommandQueue(){
        commandQueue = new CommandQueue();
        commandQueue.setPropertyChangeSupport(propertyChangeSupport);
        commandQueue.doInit();
    }
    
    public CommandQueue getCommandQueue(){
        return commandQueue;
    }

    /**
     * Should destroy effect exist.
     */
    public boolean destroyEffectActive = false;

    /**
     * ID Nr of destroy effect that is attached to unit. 
     */
    public int destroyEffectIDNr = 0;

    /**
     * destroyEffectActive is derived from the current destroyEffectIDName, not from the number
     * passed in, and setDestroyEffect does not update it. Call setDestroyEffect first, or the flag
     * reflects the old name.
     */
    public void setDestroyEffectIDNr(int destroyEffectIDNr) {
        this.destroyEffectIDNr = destroyEffectIDNr;
        if ((this.destroyEffectIDName == null) || (this.destroyEffectIDName.length() == 0)) {
            destroyEffectActive = false;
        } else {
            destroyEffectActive = true;
        }
    }

    private String destroyEffectIDName = "";

    public String getDestroyEffect() {
        return destroyEffectIDName;
    }

    public void setDestroyEffect(String destroyEffectIDName) {
        this.destroyEffectIDName = destroyEffectIDName;
    }

    /**
     * Parse string from Hashtable.
     * @param ht Hashtable
     */
    private void parseDestroyEffect(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = (String) ht.get("DestroyEffect".toUpperCase());
            // The literal text "null", in any case, is treated like a missing attribute and goes
            // to the catch below.
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            setDestroyEffect(st);
            // An empty name is stored and accepted for ordinary units. Only when uavUnit is
            // already true is it reported, and the empty value is kept even then.
            if ((st.length() == 0) && uavUnit) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'DestroyEffect', st='" + st + "'");
                String ste = "Unable to parse attribute 'DestroyEffect' for some element <Unit>.\r\n" +
                        "UAV units need to have a DestroyEffect defined.\r\n" +
                        "<Units>...\r\n" +
                        "    <Unit ...\r\n" +
                        "        DestroyEffect = \"\"\r\n" +
                        "Detected by weldelor.global.unit.UnitData.parseDestroyEffect.\r\n\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'DestroyEffect', st='" + st + "'");
            String ste = "Unable to parse attribute 'DestroyEffect' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        DestroyEffect = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseDestroyEffect.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkDestroyEffect(ConfigCheckInterface configCheck,String[] destroyEffectIDNames){
        boolean ok = true;
        String st = "";
        // A null or empty name is always an error here, for every unit, even though
        // parseDestroyEffect accepts an empty name for non-UAV units.
        if((this.destroyEffectIDName != null) &&
                (this.destroyEffectIDName.length() >= 1)){
            boolean found = false;
            // The match ignores case. Setting i to the length ends the loop after the first hit.
            // destroyEffectIDNames must be non-null, and its entries before a match must be
            // non-null.
            for(int i = 0;i < destroyEffectIDNames.length;i++){
                if(destroyEffectIDNames[i].equalsIgnoreCase(this.destroyEffectIDName)){
                    found = true; i = destroyEffectIDNames.length;
                }
            }
            if(!found){
                st = "Destroy effect with name \""+destroyEffectIDName+"\" do not exist in any <DestroyEffects>.\r\n"+
                    "Found in some element <Unit>.\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+
                    "        DestroyEffect = \""+ destroyEffectIDName+ "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkDestroyEffect\r\n\r\n";
                configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }else{
            st = "Unable to parse attribute 'DestroyEffect' for element <Unit>.\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+
                "        DestroyEffect = \"\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkDestroyEffect\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }


    /**
     * Should fire spread field exist.
     */
    public boolean fireSpreadFieldActive = false;

    /**
     * ID Nr of fire spread field that is attached to unit. 
     */
    public int fireSpreadFieldIDNr = 0;

    public void setFireSpreadFieldIDNr(int fireSpreadFieldIDNr) {
        this.fireSpreadFieldIDNr = fireSpreadFieldIDNr;
    }

    private String fireSpreadField = "";

    public String getFireSpreadField() {
        return fireSpreadField;
    }

    /**
     * Unlike the destroy effect, the active flag is recomputed here from the new name: null or ""
     * gives false, anything else gives true.
     */
    public void setFireSpreadField(String fireSpreadField) {
        this.fireSpreadField = fireSpreadField;
        if ((this.fireSpreadField == null) || (this.fireSpreadField.length() == 0)) {
            fireSpreadFieldActive = false;
        } else {
            fireSpreadFieldActive = true;
        }
    }

    /**
     * Parse string from Hashtable.
     * @param ht Hashtable
     */
    private void parseFireSpreadField(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = (String) ht.get("FireSpreadField".toUpperCase());
            // "null" in any case counts as a parse failure, but an empty string is stored and only
            // rejected later by checkFireSpreadField.
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            setFireSpreadField(st);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FireSpreadField', st='" + st + "'");
            String ste = "Unable to parse attribute 'FireSpreadField' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        FireSpreadField = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseFireSpreadField.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkFireSpreadField(ConfigCheckInterface configCheck,String[] fireSpreadFields){
        boolean ok = true;
        String st = "";
        if((this.fireSpreadField != null) &&
                (this.fireSpreadField.length() >= 1)){
            boolean found = false;
            // Case-insensitive lookup that stops at the first match. The array and the entries it
            // visits must be non-null.
            for(int i = 0;i < fireSpreadFields.length;i++){
                if(fireSpreadFields[i].equalsIgnoreCase(this.fireSpreadField)){
                    found = true; i = fireSpreadFields.length;
                }
            }
            if(!found){
                st = "Value \""+fireSpreadField+"\" do not exist in any <DestroyEffects>.\r\n"+
                    "Found in some element <Unit>.\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+
                    "        FireSpreadField = \""+ fireSpreadField+ "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkFireSpreadField\r\n\r\n";
                configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }else{
            st = "Unable to parse attribute 'FireSpreadField' for element <Unit>.\r\n"+
                "<UnitTypes>...\r\n"+
                "    <Unit ...\r\n"+
                "        FireSpreadField = \"\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkFireSpreadField\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * The error flag is set only on failure and never cleared, so it stays true across later
     * successful parses.
     */
    private transient boolean valueMaterialError = false;
    private transient String valueMaterialSt = "";
    public float valueMaterial = 0.0f;
        
    public void setValueMaterial(float valueMaterial) {
        this.valueMaterial = valueMaterial;
    }

    public float getValueMaterial() {
        return this.valueMaterial;
    }

    public void parseValueMaterial(Hashtable ht, ConfigCheckInterface configCheck) {
        try {
            valueMaterialSt = (String) ht.get("ValueMaterial".toUpperCase());
            // Same conversion as FireBreakCost: double text narrowed to float. A failure is
            // reported here and again by checkValueMaterial.
            valueMaterial = (float) Double.valueOf(valueMaterialSt).doubleValue();
        } catch (Exception e) {
            valueMaterialError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ValueMaterial'");
            String ste = "Unable to parse attribute 'ValueMaterial' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueMaterial = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseValueMaterial.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkValueMaterial(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if (valueMaterialError) {
            String st = "Error while parsing attribute 'ValueMaterial'" +
                    "" +
                    " for unit with IDName =\"" + idName + "\"\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueMaterial = \"" + valueMaterialSt + "\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.checkValueMaterial.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    private transient boolean valueEmotionalError = false;
    private transient String valueEmotionalSt = "";
    public float valueEmotional = 0.0f;
        
    public void setValueEmotional(float valueEmotional) {
        this.valueEmotional = valueEmotional;
    }

    public float getValueEmotional() {
        return this.valueEmotional;
    }

    public void parseValueEmotional(Hashtable ht, ConfigCheckInterface configCheck) {
        try {
            valueEmotionalSt = (String) ht.get("ValueEmotional".toUpperCase());
            // Same conversion as FireBreakCost: double text narrowed to float. A failure is
            // reported here and again by checkValueEmotional.
            valueEmotional = (float) Double.valueOf(valueEmotionalSt).doubleValue();
        } catch (Exception e) {
            valueEmotionalError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ValueEmotional'");
            String ste = "Unable to parse attribute 'ValueEmotional' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueEmotional = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseValueEmotional.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkValueEmotional(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if (valueEmotionalError) {
            String st = "Error while parsing attribute 'ValueEmotional'" +
                    "" +
                    " for unit with IDName =\"" + idName + "\"\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueEmotional = \"" + valueEmotionalSt + "\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.checkValueEmotional.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    private transient boolean powerDrainRadiusError = false;
    private transient String powerDrainRadiusSt = "";
    private int powerDrainRadius = 0;

}
