/*
 * Holds per-session unit simulation settings. For each of water, fuel, power, people, sandbag, aid
 * and ammunition it stores an int refill-position code, and it also stores whether movement speed
 * depends on object type. setData is the entry point: it reads the movement-speed flag through the
 * managers, then, for each module switched on in ModuleData, calls a private parser that turns a
 * configuration string into code 1 or 2. Water and fuel are read from hashtables keyed by
 * upper-cased attribute names, the other five from the first matching element of the session DOM.
 * Unrecognised values are reported as errors through the config check, and exceptions are logged
 * through the environment, so setEnv and setManagers must be called before setData.
 */
package weldelor.global.unit;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UnitSimulationData
                implements UnitSimulationDataInterface,
                           Serializable {

    /**
     * Used only inside the parsers' catch blocks to log warnings. If it is still unset when a
     * parse fails, the catch itself throws a NullPointerException that escapes setData.
     */
    private Environment env;
    public void setEnv(Environment env){this.env = env;}
    /**
     * Dereferenced outside any try at the start of setData, so setManagers has to run first or
     * setData fails before any refill type is read.
     */
    private Managers mgrs;
    public void setManagers(Managers mgrs){this.mgrs = mgrs;}


    /**
     * Don't use the sessionConfigDoc code to decide if you use water or not!!!!!!!!!!!
     * You must use already given code: "moduleData.useModuleLogisticsWater"!!!!!
     */

    /**
     * Water refill postype
     */
    public int waterRefillOnPosType = 2;  // standard of this application = refill on NESW
    /**
     * Public override that skips parsing: it stores any int, including values other than 1 and 2,
     * and a later setData call with water enabled can replace it.
     */
    public  void setWaterRefillOnPosType(int waterRefillOnPosType){this.waterRefillOnPosType = waterRefillOnPosType;}
    /**
     * Looks the value up under the upper-cased key, so the table must hold upper-cased attribute
     * names. A case-insensitive match with the same-position constant gives 1 and with the NESW
     * constant gives 2. Any other value leaves the field unchanged and posts an error. A missing
     * key yields null, whose equalsIgnoreCase call throws, so that case ends in the catch with
     * only a warning and the field also unchanged.
     */
    private void setWaterRefillOnPosType(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            String st = (String) ht.get("WaterRefillOnPosType".toUpperCase());

            if(st.equalsIgnoreCase(UnitSimulationDataInterface.WATER_REFILL_ON_SAME_POS_ST)){
                waterRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.WATER_REFILL_ON_NESW_OF_POS_ST)){
                waterRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'WaterRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<FireFightingConfig>...\r\n";
                // Quotes the raw value so the user sees what was rejected; for example, abc
                // becomes the line WaterRefillOnPosType = "abc".
                ste = ste + "    WaterRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            // The warning omits the value, and the field keeps its previous code, which is 2
            // unless a setter or an earlier call changed it.
            env.getErrorLog().warning("Unable to parse attribute 'WaterRefillOnPosType'.");
        }
    }


     /**
     * Fuel refill postype
     */
    public int  fuelRefillOnPosType = 2; // standard of this application = refill on NESW
    public void setFuelRefillOnPosType(int fuelRefillOnPosType){this.fuelRefillOnPosType = fuelRefillOnPosType;}
    /**
     * Follows the same steps as the water parser, but setData feeds it the unit movement table and
     * it reads the key FUELREFILLONPOSTYPE. A missing key again ends in the warning branch.
     */
    private void setFuelRefillOnPosType(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            String st = (String) ht.get("FuelRefillOnPosType".toUpperCase());
            if(st.equalsIgnoreCase(UnitSimulationDataInterface.FUEL_REFILL_ON_SAME_POS_ST)){
                fuelRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.FUEL_REFILL_ON_NESW_OF_POS_ST)){
                fuelRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'FuelRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<FireFightingConfig>...\r\n";
                ste = ste + "    FuelRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            env.getErrorLog().warning("Unable to parse attribute 'FuelRefillOnPosType'.");
        }
    }

    /**
     * Power refill postype
     */
    public int powerRefillOnPosType = 2;  // standard of this application = refill on NESW
    public  void setPowerRefillOnPosType(int powerRefillOnPosType){this.powerRefillOnPosType = powerRefillOnPosType;}
    /**
     * Reads from the session DOM instead of a table. Under the DOM API, item(0) gives null for an
     * empty node list, so without a PowerConfig element st keeps its initial empty value. An
     * element lacking the attribute also gets the empty string from getAttribute. In both cases
     * the value goes through the same comparison as one that was read. Only the first PowerConfig
     * element is consulted.
     */
    private void setPowerRefillOnPosType(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st= "";
        try{
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("PowerConfig");
            Element powerConfigElement = (Element) nodeList.item(0);
            if (powerConfigElement != null){
                st = powerConfigElement.getAttribute("PowerRefillOnPosType");
            }
            if(st.equalsIgnoreCase(UnitSimulationDataInterface.POWER_REFILL_ON_SAME_POS_ST)){
                powerRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.POWER_REFILL_ON_NESW_OF_POS_ST)){
                powerRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'PowerRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<PowerConfig>...\r\n";
                ste = ste + "    PowerRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            env.getErrorLog().warning("Unable to parse attribute 'PowerRefillOnPosType'.");
        }
    }

    /**
     * Aid refill postype
     */
    public int aidRefillOnPosType = 2;  // standard of this application = refill on NESW
    public  void setAidRefillOnPosType(int aidRefillOnPosType){this.aidRefillOnPosType = aidRefillOnPosType;}
    /**
     * Same DOM-based steps as the power parser, using the first AidConfig element and its
     * AidRefillOnPosType attribute.
     */
    private void setAidRefillOnPosType(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st= "";
        try{
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("AidConfig");
            Element aidConfigElement = (Element) nodeList.item(0);
            if (aidConfigElement != null){
                st = aidConfigElement.getAttribute("AidRefillOnPosType");
            }
            if(st.equalsIgnoreCase(UnitSimulationDataInterface.AID_REFILL_ON_SAME_POS_ST)){
                aidRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.AID_REFILL_ON_NESW_OF_POS_ST)){
                aidRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'AidRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<AidConfig>...\r\n";
                ste = ste + "    AidRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            env.getErrorLog().warning("Unable to parse attribute 'AidRefillOnPosType'.");
        }
    }

    /**
     * Ammunition refill postype
     */
    public int ammunitionRefillOnPosType = 2;  // standard of this application = refill on NESW
    public  void setAmmunitionRefillOnPosType(int ammunitionRefillOnPosType){this.ammunitionRefillOnPosType = ammunitionRefillOnPosType;}
    /**
     * Same DOM-based steps, comparing against the AMMO_ constants and reading the first
     * AmmunitionConfig element.
     */
    private void setAmmunitionRefillOnPosType(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st= "";
        try{
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("AmmunitionConfig");
            Element ammunitionConfigElement = (Element) nodeList.item(0);
            if (ammunitionConfigElement != null){
                st = ammunitionConfigElement.getAttribute("AmmunitionRefillOnPosType");
            }
            if(st.equalsIgnoreCase(UnitSimulationDataInterface.AMMO_REFILL_ON_SAME_POS_ST)){
                ammunitionRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.AMMO_REFILL_ON_NESW_OF_POS_ST)){
                ammunitionRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'AmmunitionRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<AmmunitionConfig>...\r\n";
                ste = ste + "    AmmunitionRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            env.getErrorLog().warning("Unable to parse attribute 'AmmunitionRefillOnPosType'.");
        }
    }

    /**
     * Sandbag refill postype
     */
    public int sandbagRefillOnPosType = 2;  // standard of this application = refill on NESW
    public void setSandbagRefillOnPosType(int sandbagRefillOnPosType){this.sandbagRefillOnPosType = sandbagRefillOnPosType;}
    private void setSandbagRefillOnPosType(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st= "";
        try{
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("SandbagConfig");
            Element sandbagConfigElement = (Element) nodeList.item(0);
            if (sandbagConfigElement != null){
                st = sandbagConfigElement.getAttribute("SandbagRefillOnPosType");
            }
            if(st.equalsIgnoreCase(UnitSimulationDataInterface.SANDBAG_REFILL_ON_SAME_POS_ST)){
                sandbagRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.SANDBAG_REFILL_ON_NESW_OF_POS_ST)){
                sandbagRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'SandbagRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<SandbagConfig>...\r\n";
                ste = ste + "    SandbagRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            env.getErrorLog().warning("Unable to parse attribute 'SandbagRefillOnPosType'.");
        }
    }

    /**
     * People refill postype
     */
    public int peopleRefillOnPosType = 2;  // standard of this application = refill on NESW
    public  void setPeopleRefillOnPosType(int peopleRefillOnPosType){this.peopleRefillOnPosType = peopleRefillOnPosType;}
    /**
     * Same DOM-based steps, reading the first PeopleConfig element and its PeopleRefillOnPosType
     * attribute.
     */
    private void setPeopleRefillOnPosType(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st= "";
        try{
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("PeopleConfig");
            Element peopleConfigElement = (Element) nodeList.item(0);
            if (peopleConfigElement != null){
                st = peopleConfigElement.getAttribute("PeopleRefillOnPosType");
            }
            if(st.equalsIgnoreCase(UnitSimulationDataInterface.PEOPLE_REFILL_ON_SAME_POS_ST)){
                peopleRefillOnPosType = 1;
            }
            else if(st.equalsIgnoreCase(UnitSimulationDataInterface.PEOPLE_REFILL_ON_NESW_OF_POS_ST)){
                peopleRefillOnPosType = 2;
            }else{
                String ste = "Unable to parse attribute 'PeopleRefillOnPosType' for element <FireFightingConfig>.\r\n";
                ste = ste + "<PeopleConfig>...\r\n";
                ste = ste + "    PeopleRefillOnPosType = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            env.getErrorLog().warning("Unable to parse attribute 'PeopleRefillOnPosType'.");
        }
    }

    /**
     * Movement Speed type based on object type
     */
    public boolean unitMovementSpeedOnObjectType = false;
    public void setUnitMovementSpeedOnObjectType(boolean unitMovementSpeedOnObjectType){this.unitMovementSpeedOnObjectType = unitMovementSpeedOnObjectType;}
    /**
     * Runs outside any try block, so anything the session config tool throws propagates out of
     * setData. The value comes through mgrs, not from the sessionConfigDoc passed to setData.
     */
    private void setUnitMovementSpeedOnObjectType(){
        setUnitMovementSpeedOnObjectType(mgrs.getSessionConfigTool().parseSessionConfigBoolean("UnitConfig", "MovementSpeedObjectType"));
    }


    /**
     * Always reads the movement-speed flag first, then reads refill types only for enabled
     * modules. A disabled module's field keeps its current value, which is 2 unless a public
     * setter changed it. Calling setData again re-parses and overwrites each matched field. For
     * example, with only water and power enabled it touches unitMovementSpeedOnObjectType,
     * waterRefillOnPosType and powerRefillOnPosType and nothing else.
     */
    public void setData(Document sessionConfigDoc, Hashtable fireFightingConfigHT, Hashtable unitMovmentConfigHT, ModuleData moduleData, ConfigCheckInterface configCheck){

        setUnitMovementSpeedOnObjectType();

        if(moduleData.useModuleLogisticsWater){
            setWaterRefillOnPosType(fireFightingConfigHT, configCheck);
        }
        if(moduleData.useModuleLogisticsFuel){
             setFuelRefillOnPosType(unitMovmentConfigHT, configCheck);
        }
        if(moduleData.useModulePower){
            setPowerRefillOnPosType(sessionConfigDoc, configCheck);
        }
        if(moduleData.useModulePeople){
            setPeopleRefillOnPosType(sessionConfigDoc, configCheck);
        }
        if(moduleData.useModuleSandbag){
            setSandbagRefillOnPosType(sessionConfigDoc, configCheck);
        }
        if(moduleData.useModuleAid){
            setAidRefillOnPosType(sessionConfigDoc, configCheck);
        }
        if(moduleData.useModuleAmmunition){
            setAmmunitionRefillOnPosType(sessionConfigDoc, configCheck);
        }
    }

    /**
     * Checks every key of the table against the attribute names allowed for FireFightingConfig and
     * posts one error per unknown key. The first if stands apart from the else-if chain, so
     * WaterLogistic is accepted when the water module is used and the chain cannot reset that.
     * WaterRefillOnPosType is accepted on the license flag rather than the use flag, FireBreak
     * only when that module is used, and the two coordination names always. Comparisons ignore
     * case, so upper-cased keys match too.
     */
    private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck){
        Enumeration enumer = dataHT.keys();
        while(enumer.hasMoreElements()){
            String propertyName = (String) enumer.nextElement();

            boolean error = true;
            if(moduleData.useModuleLogisticsWater && propertyName.equalsIgnoreCase("WaterLogistic")){error = false;}
            if(moduleData.moduleLogisticsWaterLicensed && propertyName.equalsIgnoreCase("WaterRefillOnPosType")){error = false;}
            else if(moduleData.useModuleFireBreak && propertyName.equalsIgnoreCase("FireBreak")){error = false;}
            else if(propertyName.equalsIgnoreCase("FireFightingLocalAreaCoordinationDelayTime")){error = false;}
            else if(propertyName.equalsIgnoreCase("FireFightingLocalAreaCoordinationType")){error = false;}

            if(error){
                String st = "Error while parsing attribute \"" +propertyName + "\" for element <FireFightingConfig>.\r\n";
                st = st + "Not a valid attribute name!\r\n";

                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }


    /**
     * Delegates to the same two helpers as close. Both helpers have empty bodies, so neither path
     * releases anything and repeated calls have no effect.
     */
    @Override
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Explicit counterpart of finalize; it leaves env, mgrs and every setting in place.
     */
    public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    private void closeAllGivenObjects(){
    }
    private void closeAllCreatedObjects(){
    }
    /**
     * The body is empty, so it resets none of the refill codes and not the movement-speed flag.
     */
    public void clearUnitSimulationData(){
    }
}
