package weldelor.global.unit;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds one unit's settings, read from an attribute table. Each parse method records the raw text
 * and an error flag, and the matching check method later reports that error through
 * ConfigCheckInterface. Property names for change events come from UnitConstants.
 */
public class UnitData implements UnitConstants, Serializable{

    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    private transient Environment systemObjects_Env = null;

    /**************************************************************************************************/
    // IDName ------------------------------------------------

    private String idName = "";
    /**************************************************************************************************/
    // Water level & usage ------------------------------------------------

    private float waterLevelCountDownSpeed = 0f;

    public float getWaterLevelCountDownSpeed(){
        return waterLevelCountDownSpeed;
    }

    /**************************************************
     * Support for listeners start here
     **************************************************/
    protected transient PropertyChangeSupport propertyChangeSupport;
    /**************************************************
     * Support for listeners stop here
     **************************************************/


    // ---
    private boolean waterRefillSpeedError = false;
    /**
     * Unlike the other parse text and error fields, this one and waterRefillSpeedError are not
     * transient, so they survive serialization. The transient ones come back as null and false
     * after deserialization, and their check methods then report nothing.
     */
    private String waterRefillSpeedSt = "";
    private float waterRefillSpeed = 0;
    
    private void parseWaterRefillSpeed(Hashtable ht){
        try{
            // The flag is cleared first, so a later successful parse removes an earlier error.
            waterRefillSpeedError = false;
            // Lookups use upper-cased keys, so the table must have been filled with upper-cased
            // attribute names. For example, "WaterRefillSpeed" is looked up as "WATERREFILLSPEED".
            waterRefillSpeedSt = (String)ht.get("WaterRefillSpeed".toUpperCase());
            // A missing key gives null, and new Float(null) throws NullPointerException. Text such
            // as "fast" throws NumberFormatException. Either way the catch sets the error flag and
            // the previous speed is kept.
            setWaterRefillSpeed(new Float(waterRefillSpeedSt));
        }
        catch (Exception e){
            waterRefillSpeedError = true;
        }
    }
    
    /**
     * Reports only a parse failure recorded by parseWaterRefillSpeed. It writes one error entry to
     * configCheck and returns false, otherwise it returns true and writes nothing.
     */
    public boolean checkWaterRefillSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(waterRefillSpeedError){
            // The raw attribute text is quoted so the user can find it in the <Unit> element. If
            // the attribute was missing, string concatenation shows it as "null".
            String st = "Error while parsing attribute 'WaterRefillSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        WaterRefillSpeed = \"" + waterRefillSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkWaterRefillSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setWaterRefillSpeed(float waterRefillSpeed){
        try{
            // The event is fired before the field is assigned, so listeners see the stored value
            // as old and the argument as new. PropertyChangeSupport sends no event when the two
            // boxed values are equal. Any exception from firing is discarded, including the one
            // raised while propertyChangeSupport is still null, and the value is stored anyway.
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_WATERREFILLSPEED, new Float(this.waterRefillSpeed), new Float(waterRefillSpeed));
        }
        catch(Exception e){
        }

        this.waterRefillSpeed = waterRefillSpeed;
    }

    public float getWaterRefillSpeed(){
        return waterRefillSpeed;
    }
    // ---

    private UnitData currentWaterRefillUnit = null;
    /**
     * The referenced unit is not transient, so serializing this unit also serializes it.
     */
    public void setCurrentWaterRefillUnit(UnitData currentWaterRefillUnit){
        this.currentWaterRefillUnit = currentWaterRefillUnit;
    }
    public UnitData getCurrentWaterRefillUnit(){
        return currentWaterRefillUnit;
    }

    private float currentWaterRefillSpeed = 0f;
    public void setCurrentWaterRefillSpeed(float currentWaterRefillSpeed){
        this.currentWaterRefillSpeed = currentWaterRefillSpeed;
    }
    public float getCurrentWaterRefillSpeed(){
        return this.currentWaterRefillSpeed;
    }

    private float currentWaterTapSpeed = 0f;
    public void setCurrentWaterTapSpeed(float currentWaterTapSpeed){
        this.currentWaterTapSpeed = currentWaterTapSpeed;
    }
    public float getCurrentWaterTapSpeed(){
        return this.currentWaterTapSpeed;
    }
    // ---

    private transient String waterTankUnitSt = "";
    private transient boolean waterTankUnitError = false;
    private boolean waterTankUnit = false;
    
    private void parseWaterTankUnit(Hashtable ht){
        try{
            waterTankUnitError = false;
            waterTankUnitSt = (String)ht.get("WaterTankUnit".toUpperCase());

            // A missing attribute gives null here, so this call throws and the catch sets the
            // error flag. The text is compared without case, so "TRUE" and "false" are accepted.
            if(waterTankUnitSt.equalsIgnoreCase("True")){
                setWaterTankUnit(true);
            }
            else if(waterTankUnitSt.equalsIgnoreCase("False")){
                setWaterTankUnit(false);
            }
            else if(waterTankUnitSt != null){
                // Any text other than true or false, for example "yes", is an error, and the unit
                // is stored as not a water tank.
                waterTankUnitError = true;
                setWaterTankUnit(false);
            }
        }
        catch (Exception e){
            waterTankUnitError = true;
        }
    }
    
    public boolean checkWaterTankUnit(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(waterTankUnitError){
            String st = "Error while parsing attribute 'WaterTankUnit' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        WaterTankUnit = \"" + waterTankUnitSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkWaterTankUnit.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    /**
     * No property change event is fired here, unlike the numeric setters.
     */
    public void setWaterTankUnit(boolean waterTankUnit){
        this.waterTankUnit = waterTankUnit;
    }

    public boolean getWaterTankUnit(){
        return waterTankUnit;
    }
    // ---

    /**************************************************************************************************/
    // Fuel level ------------------------------------------------

    private transient boolean fuelTankSizeError = false;
    private transient String fuelTankSizeSt = "";
    private int fuelTankSize = 0;
    
    /**
     * The error flag is cleared before parsing, so it only reflects the most recent parse.
     */
    private void parseFuelTankSize(Hashtable ht){
        try{
            fuelTankSizeError = false;
            fuelTankSizeSt = (String)ht.get("FuelTankSize".toUpperCase());
            // Parsed with new Integer, so only whole numbers within int range are accepted. For
            // example, "1e3" and "2147483648" both set the error flag.
            setFuelTankSize(new Integer(fuelTankSizeSt));
        }
        catch (Exception e){
            fuelTankSizeError = true;
        }
    }
    
    public boolean checkFuelTankSize(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelTankSizeError){
            String st = "Error while parsing attribute 'FuelTankSize' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelTankSize = \"" + fuelTankSizeSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelTankSize.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setFuelTankSize(int fuelTankSize){
        try{
            // Fires before assignment so listeners receive the previous size as the old value.
            // Exceptions from firing are discarded.
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELTANKSIZE, new Integer(this.fuelTankSize), new Integer(fuelTankSize));
        }
        catch(Exception e){
        }

        this.fuelTankSize = fuelTankSize;
    }
    
    public int getFuelTankSize(){
        return fuelTankSize;
    }
    // ---
    
    private transient boolean fuelLevelError = false;
    private transient String fuelLevelSt = "";
    private float fuelLevel = 0f;
    
    private void parseFuelLevel(Hashtable ht){
        try{
            fuelLevelSt = (String)ht.get("FuelLevel".toUpperCase());
            // The text is parsed as an Integer and widened to float, so "12.5" is rejected as an
            // error even though the level is a float.
            setFuelLevel(new Integer(fuelLevelSt).intValue());
        }
        catch (Exception e){
            fuelLevelError = true;
        }
    }

    public void setFuelLevel(float fuelLevel){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELLEVEL, new Float(this.fuelLevel), new Float(fuelLevel));
        }
        catch(Exception e){
        }
        this.fuelLevel = fuelLevel;
    }
    
    public float getFuelLevel(){
        return fuelLevel;
    }
    
    public boolean checkFuelLevel(ConfigCheckInterface configCheck){
        boolean ok = true;

        // The level is also rejected when it exceeds the tank size, so FuelTankSize must be parsed
        // before this check is meaningful. For example, level 120 with tank size 100 fails.
        if(fuelLevelError || fuelLevel > fuelTankSize){
            String st = "Error while parsing attribute 'FuelLevel' for unit with IDName =\"" + idName + "\""
                    + "\r\nThe fuel level is larger than the fuel tank size."
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelLevel = \"" + fuelLevelSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelLevel.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    private float fuelLevelActivityStartValue = 0f;
    public void setFuelLevelActivityStartValue(float fuelLevelActivityStartValue){
        this.fuelLevelActivityStartValue = fuelLevelActivityStartValue;
    }
    public float getFuelLevelActivityStartValue(){
        return fuelLevelActivityStartValue;
    }
    // ---

    private transient boolean fuelLevelCountDownSpeedError = false;
    private transient String fuelLevelCountDownSpeedSt = "";
    private float fuelLevelCountDownSpeed = 0;
    
    private void parseFuelLevelCountDownSpeed(Hashtable ht){
        try{
            fuelLevelCountDownSpeedError = false;
            fuelLevelCountDownSpeedSt = (String)ht.get("FuelLevelCountDownSpeed".toUpperCase());
            setFuelLevelCountDownSpeed(new Float(fuelLevelCountDownSpeedSt));
        }
        catch (Exception e){
            fuelLevelCountDownSpeedError = true;
        }
    }
    
    public boolean checkFuelLevelCountDownSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelLevelCountDownSpeedError){
            String st = "Error while parsing attribute 'FuelLevelCountDownSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelLevelCountDownSpeed = \"" + fuelLevelCountDownSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelLevelCountDownSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setFuelLevelCountDownSpeed(float fuelLevelCountDownSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED, new Float(this.fuelLevelCountDownSpeed), new Float(fuelLevelCountDownSpeed));
        }
        catch(Exception e){
        }
        this.fuelLevelCountDownSpeed = fuelLevelCountDownSpeed;
    }
    
    public float getFuelLevelCountDownSpeed(){
        return fuelLevelCountDownSpeed;
    }
    // ---

    private transient boolean fuelRefillSpeedError = false;
    private transient String fuelRefillSpeedSt = "";
    private float fuelRefillSpeed = 0;
    
    private void parseFuelRefillSpeed(Hashtable ht){
        try{
            fuelRefillSpeedError = false;
            fuelRefillSpeedSt = (String)ht.get("FuelRefillSpeed".toUpperCase());
            setFuelRefillSpeed(new Float(fuelRefillSpeedSt));
        }
        catch (Exception e){
            fuelRefillSpeedError = true;
        }
    }
    
    public boolean checkFuelRefillSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelRefillSpeedError){
            String st = "Error while parsing attribute 'FuelRefillSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelRefillSpeed = \"" + fuelRefillSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelRefillSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setFuelRefillSpeed(float fuelRefillSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELREFILLSPEED, new Float(this.fuelRefillSpeed), new Float(fuelRefillSpeed));
        }
        catch(Exception e){
        }
        this.fuelRefillSpeed = fuelRefillSpeed;
    }

    public float getFuelRefillSpeed(){
        return fuelRefillSpeed;
    }
    // ---

    private UnitData currentFuelRefillUnit = null;
    /**
     * Not transient, so the referenced unit is serialized along with this one.
     */
    public void setCurrentFuelRefillUnit(UnitData currentFuelRefillUnit){
        this.currentFuelRefillUnit = currentFuelRefillUnit;
    }
    public UnitData getCurrentFuelRefillUnit(){
        return currentFuelRefillUnit;
    }

    private float currentFuelRefillSpeed = 0f;
    public void setCurrentFuelRefillSpeed(float currentFuelRefillSpeed){
        this.currentFuelRefillSpeed = currentFuelRefillSpeed;
    }
    public float getCurrentFuelRefillSpeed(){
        return this.currentFuelRefillSpeed;
    }

    private float currentFuelTapSpeed = 0f;
    public void setCurrentFuelTapSpeed(float currentFuelTapSpeed){
        this.currentFuelTapSpeed = currentFuelTapSpeed;
    }
    public float getCurrentFuelTapSpeed(){
        return this.currentFuelTapSpeed;
    }
    // ---

    private transient String fuelTankUnitSt = "";
    private transient boolean fuelTankUnitError = false;
    private boolean fuelTankUnit = false;
    
    private void parseFuelTankUnit(Hashtable ht){
        try{
            fuelTankUnitError = false;
            fuelTankUnitSt = (String)ht.get("FuelTankUnit".toUpperCase());

            // A missing attribute throws here and sets the error flag. Any text other than true or
            // false, compared without case, is an error, and fuel tank unit is set to false.
            if(fuelTankUnitSt.equalsIgnoreCase("True")){
                setFuelTankUnit(true);
            }
            else if(fuelTankUnitSt.equalsIgnoreCase("False")){
                setFuelTankUnit(false);
            }
            else if(fuelTankUnitSt != null){
                fuelTankUnitError = true;
                setFuelTankUnit(false);
            }
        }
        catch (Exception e){
            fuelTankUnitError = true;
        }
    }
    
    public boolean checkFuelTankUnit(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelTankUnitError){
            String st = "Error while parsing attribute 'FuelTankUnit' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelTankUnit = \"" + fuelTankUnitSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelTankUnit.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    /**
     * No property change event is fired, unlike the numeric setters.
     */
    public void setFuelTankUnit(boolean fuelTankUnit){
        this.fuelTankUnit = fuelTankUnit;
    }

    public boolean getFuelTankUnit(){
        return fuelTankUnit;
    }

    /**************************************************************************************************/
    // Power level ------------------------------------------------

    private transient boolean powerTankSizeError = false;
    private transient String powerTankSizeSt = "";
    private int powerTankSize = 0;

    private void parsePowerTankSize(Hashtable ht){
        try{
            powerTankSizeError = false;
            powerTankSizeSt = (String)ht.get("PowerTankSize".toUpperCase());
            setPowerTankSize(new Integer(powerTankSizeSt));
        }
        catch (Exception e){
            // The flag is set before logging, so the error is still recorded if the logging call
            // throws.
            powerTankSizeError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'PowerTankSize'.");
        }
    }

    public boolean checkPowerTankSize(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(powerTankSizeError){
            String st = "Error while parsing attribute 'PowerTankSize' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerTankSize = \"" + powerTankSizeSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerTankSize.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerTankSize(int powerTankSize){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERTANKSIZE, new Integer(this.powerTankSize), new Integer(powerTankSize));
        }
        catch(Exception e){
        }
        this.powerTankSize = powerTankSize;
    }

    public int getPowerTankSize(){
        return powerTankSize;
    }

    // ---

    private transient boolean powerLevelError = false;
    private transient String powerLevelSt = "";
    private float powerLevel = 0f;

    private void parsePowerLevel(Hashtable ht){
        try{
            powerLevelError = false;
            powerLevelSt = (String)ht.get("PowerLevel".toUpperCase());
            // Parsed as an Integer like the fuel level, so decimal text sets the error flag.
            setPowerLevel(new Integer(powerLevelSt).intValue());
        }
        catch (Exception e){
            powerLevelError = true;
        }
    }

    public boolean checkPowerLevel(ConfigCheckInterface configCheck){
        boolean ok = true;

        // Same rule as the fuel level: a level above powerTankSize fails. For example, level 60
        // with tank size 50 fails, while level 50 with size 50 passes.
        if(powerLevelError || powerLevel > powerTankSize){
            String st = "Error while parsing attribute 'PowerLevel' for unit with IDName =\"" + idName + "\""
                    + "\r\nThe power level is larger than the power tank size."
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerLevel = \"" + powerLevelSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerLevel.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerLevel(float powerLevel){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERLEVEL, new Float(this.powerLevel), new Float(powerLevel));
        }
        catch(Exception e){
        }
        this.powerLevel = powerLevel;
    }

    public float getPowerLevel(){
        return powerLevel;
    }

    // ---

    public long timeWhenPowerLevelEqualsToZero = 0;

    // ---

    private float powerLevelActivityStartValue = 0f;
    public void setPowerLevelActivityStartValue(float powerLevelActivityStartValue){
        this.powerLevelActivityStartValue = powerLevelActivityStartValue;
    }
    public float getPowerLevelActivityStartValue(){
        return powerLevelActivityStartValue;
    }

    // ---

    private transient boolean powerCountDownSpeedError = false;
    private transient String powerCountDownSpeedSt = "";
    private float powerCountDownSpeed = 0f;

    private void parsePowerCountDownSpeed(Hashtable ht){
        try{
            powerCountDownSpeedError = false;
            powerCountDownSpeedSt = (String)ht.get("PowerCountDownSpeed".toUpperCase());
            setPowerCountDownSpeed(new Float(powerCountDownSpeedSt));
        }
        catch (Exception e){
            powerCountDownSpeedError = true;
        }
    }

    public boolean checkPowerCountDownSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(powerCountDownSpeedError){
            String st = "Error while parsing attribute 'PowerCountDownSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerCountDownSpeed = \"" + powerCountDownSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerCountDownSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerCountDownSpeed(float powerCountDownSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED, new Float(this.powerCountDownSpeed), new Float(powerCountDownSpeed));
        }
        catch(Exception e){
        }
        this.powerCountDownSpeed = powerCountDownSpeed;
    }

    public float getPowerCountDownSpeed(){
        return powerCountDownSpeed;
    }

    // ---

    private transient boolean powerDrainSpeedError = false;
    private transient String powerDrainSpeedSt = "";
    /**
     * The config attribute and accessors use the name PowerDrainSpeed, while the field is named
     * powerLevelDrainSpeed.
     */
    private float powerLevelDrainSpeed = 0f;

    private void parsePowerDrainSpeed(Hashtable ht){
        try{
            powerDrainSpeedError = false;
            powerDrainSpeedSt = (String)ht.get("PowerDrainSpeed".toUpperCase());
            setPowerDrainSpeed(new Float(powerDrainSpeedSt));
        }
        catch (Exception e){
            powerDrainSpeedError = true;
        }
    }

    public boolean checkPowerDrainSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(powerDrainSpeedError){
            String st = "Error while parsing attribute 'PowerDrainSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerDrainSpeed = \"" + powerDrainSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerDrainSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    /**
     * Fires UNIT_PROPERTY_CHANGE_POWERDRAINSPEED before storing the value, the same way as the
     * other numeric setters.
     */
    public void setPowerDrainSpeed(float powerLevelDrainSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERDRAINSPEED, new Float(this.powerLevelDrainSpeed), new Float(powerLevelDrainSpeed));
        }
        catch(Exception e){
        }
        this.powerLevelDrainSpeed = powerLevelDrainSpeed;
    }

    public float getPowerDrainSpeed(){
        return powerLevelDrainSpeed;
    }

    // ---

    private transient boolean powerRefillSpeedError = false;
}
