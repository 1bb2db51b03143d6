package weldelor.global.unit;
import weldelor.global.unit.uav.UAVData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Configuration of a single unit, read from one Unit entry of the Units section. It checks itself
 * against the active modules and the known names of units, roles, destroy effects and fire spread
 * fields.
 */
public class UnitData implements UnitConstants, Serializable
{
  //----------------------------------------------------------------------------------
  //                                                                      data
  //----------------------------------------------------------------------------------
  private String idName                             = "";
  /**
   * When true, uavData holds the UAV-specific settings and is checked as well.
   */
  private boolean uavUnit                           = false;

  private UAVData uavData                           = null;
  private boolean powerDrainUnit                    = false;
  private boolean peopleTransportUnit               = false;

  public  boolean destroyEffectActive               = false;
  private boolean sabotageUnit                      = false;

  //----------------------------------------------------------------------------------
  //                                                                      check
  //----------------------------------------------------------------------------------
  public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] unitIDNames, String[] roleIDNames, String[] destroyEffectIDNames, String[] fireSpreadFieldIDNames, Dimension mapSize)
  {
    // Every check below runs even after an earlier one has failed, so a single pass reports all
    // configuration problems at once. The result is true only if every check that ran passed.
    boolean ok = true;

    // An empty unit list is reported, but checking carries on so that the other errors still show
    // up in the same pass.
    if (unitIDNames.length < 1)
    {
      // Messages use CRLF line breaks and end with a blank line, so consecutive messages in the
      // footer stay separated.
      configCheck.setFootText("No units defined!\r\n"+
                              "Detected by weldelor.global.unit.UnitData.checkAllProperties.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }

    // Likewise, an empty role list is reported without stopping the remaining checks.
    if (roleIDNames.length < 1)
    {
      configCheck.setFootText("No roles defined!\r\n"+
                              "Detected by weldelor.global.unit.UnitData.checkAllProperties.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }

    // The ID name is checked against both the unit and role name lists.
    if (!checkIDName(configCheck, unitIDNames, roleIDNames)) ok = false; 
    if (!checkSendInfoToStringArray(configCheck, roleIDNames)) ok = false;
    // The position is checked against the map size passed in by the caller.
    if (!checkPos(configCheck, mapSize)) ok = false;

    if (!checkWindowRadius(configCheck)) ok = false;
    if (!checkWindowRadiusView(configCheck)) ok = false;
    if (!checkWindowRadiusColor(configCheck)) ok = false;

    if (!checkValueEmotional(configCheck)) ok = false;
    if (!checkValueMaterial(configCheck)) ok = false;

    if (!checkImageNamePosSt(configCheck)) ok = false;
    if (!checkImageNamePosSelectedSt(configCheck)) ok = false;
    if (!checkImageNameGoToSt(configCheck)) ok = false;
    if (!checkImageNameGoToSelectedSt(configCheck)) ok = false;

    if (!checkSpeedMoving(configCheck)) ok = false;

    if (!checkFireFighterUnit(configCheck)) ok = false;
    if (!checkSpeedFighting(configCheck)) ok = false;
    if (!checkSpeedMobilize(configCheck)) ok = false;
    if (!checkSpeedDeMobilize(configCheck)) ok = false;

    if (!checkIsFlying(configCheck)) ok = false;

    // Module-specific attributes are only checked when their module is active in moduleData. With
    // the module off, those values are never looked at here.
    if (moduleData.useModuleFireBreak)
    {
      if (!checkFireBreakUnit(configCheck)) ok = false;
      if (!checkFireBreakCost(configCheck)) ok = false;
    }

    if (moduleData.useModuleAim)
    {
      if (!checkAimEnabled(configCheck)) ok = false;
    }

    // The destroy effect reference is only checked against the known names while this public flag
    // is set.
    if (destroyEffectActive)
    {
      if (!checkDestroyEffect(configCheck, destroyEffectIDNames)) ok = false;
    }

    if (moduleData.useModuleLogisticsWater)
    {
      if (!checkWaterTankUnit(configCheck)) ok = false;
      if (!checkWaterLevel(configCheck)) ok = false;
      if (!checkWaterTankSize(configCheck)) ok = false;
      if (!checkWaterLevelCountDownSpeed(configCheck)) ok = false;
      if (!checkWaterRefillSpeed(configCheck)) ok = false;
    }

    if (moduleData.useModuleLogisticsFuel)
    {
      if (!checkFuelTankUnit(configCheck)) ok = false;
      if (!checkFuelLevel(configCheck)) ok = false;
      if (!checkFuelTankSize(configCheck)) ok = false;
      if (!checkFuelLevelCountDownSpeed(configCheck)) ok = false;
      if (!checkFuelRefillSpeed(configCheck)) ok = false;
    }

    if (moduleData.useModulePower)
    {
      if (!checkPowerCountDownSpeed(configCheck)) ok = false;
      if (!checkPowerLevel(configCheck)) ok = false;
      if (!checkPowerRefillSpeed(configCheck)) ok = false;
      if (!checkPowerTankSize(configCheck)) ok = false;
      if (!checkPowerTankUnit(configCheck)) ok = false;

      if (!checkPowerDrainUnit(configCheck)) ok = false;
        // Drain radius and drain speed are only checked for units flagged as power drainers. Other
        // units skip both checks, even inside an active power module.
        if (powerDrainUnit)
        {
          if (!checkPowerDrainRadius(configCheck)) ok = false;
          if (!checkPowerDrainSpeed(configCheck)) ok = false;
        }
    }

    if (moduleData.useModuleUAV)
    {
      if (!checkUAVUnit(configCheck)) ok = false;
    }

    if (moduleData.useModuleSabotage)
    {
      if (!checkSabotageUnit(configCheck)) ok = false;
      // The start-fire settings are only checked for units flagged as sabotage units.
      if (sabotageUnit)
      {
        if (!checkSabotageStartFire(configCheck)) ok = false;
        if (!checkSabotageStartFireSpeed(configCheck)) ok = false;
      }
    }

    if (moduleData.useModuleSandbag)
    {
      if (!checkSandbagLevel(configCheck)) ok = false;
      if (!checkSandbagRefillSpeed(configCheck)) ok = false;
      if (!checkSandbagTankSize(configCheck)) ok = false;
      if (!checkSandbagTankUnit(configCheck)) ok = false;
    }

    if (moduleData.useModuleAid)
    {
      if (!checkAidLevel(configCheck)) ok = false;
      if (!checkAidRefillSpeed(configCheck)) ok = false;
      if (!checkAidTankSize(configCheck)) ok = false;
      if (!checkAidTankUnit(configCheck)) ok = false;
    }

    if (moduleData.useModuleAmmunition)
    {
      if (!checkAmmunitionAmount(configCheck)) ok = false;
      if (!checkAmmunitionRefillSpeed(configCheck)) ok = false;
      if (!checkAmmunitionBagSize(configCheck)) ok = false;
      if (!checkAmmunitionTransportUnit(configCheck)) ok = false;
      if (!checkAmmunitionCountDownSpeed(configCheck)) ok = false;
    }

    if (moduleData.useModulePeople)
    {
      if (!checkPeopleObserver(configCheck)) ok = false;
      if (!checkPeopleObserverRadius(configCheck)) ok = false;

      if (!checkPeopleTransportUnit(configCheck)) ok = false;
      // Number of places and enter/leave time only matter for people transporters, so other units
      // skip them.
      if (peopleTransportUnit)
      {
        if (!checkPeopleTransportNrOfPlaces(configCheck)) ok = false;
        if (!checkPeopleTransportEnterLeaveTime(configCheck)) ok = false;
      }
    }

    //----------------------------------------------------
    // check UAVData, but only if this unit is an UAV
    //----------------------------------------------------
    if (uavUnit)
    {
      // uavData must be set whenever uavUnit is true, or this call throws a NullPointerException.
      // The unit's own idName is passed along so the UAV checks can name the unit in their
      // messages.
      if (!uavData.checkAllProperties(idName, configCheck, moduleData, unitIDNames, roleIDNames, destroyEffectIDNames, fireSpreadFieldIDNames, mapSize)) ok = false;
    }

    return ok;
  }

  //------------------------------------------------------------------------------------
  // detects attribute names which are not known for a unit
  //------------------------------------------------------------------------------------
  private boolean checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
  {
    boolean ok = true;
    String st = null;

    // Hashtable key order is unspecified, so the order of the messages for several bad attributes
    // can vary between runs. Every key is cast to String, so a non-String key throws a
    // ClassCastException.
    Enumeration enumer = dataHT.keys();
    while (enumer.hasMoreElements())
    {
      // The name is compared as written in the config, so the message can quote it verbatim.
      String propertyName = (String)enumer.nextElement();

      // An attribute name starts out as an error and is cleared only by an exact, case-insensitive
      // match in the chain below. A new unit attribute therefore needs its own branch here, or
      // every config that uses it is rejected as having an invalid attribute name.
      boolean error                    = true;
      boolean moduleLogisticsWaterError   = false;
      boolean moduleLogisticsFuelError    = false;
      boolean moduleLogisticsPowerError   = false;
      boolean moduleUnitCommandDelayError = false;

      // equalsIgnoreCase means "pos", "POS" and "Pos" are all accepted. Branch order does not
      // change the result, because every match has the same effect.
      if (propertyName.equalsIgnoreCase("IDName"))                         error = false;
      else if (propertyName.equalsIgnoreCase("LongName"))                  error = false;
      else if (propertyName.equalsIgnoreCase("AgentType"))                 error = false;
      else if (propertyName.equalsIgnoreCase("ControlDisplay"))            error = false;
      else if (propertyName.equalsIgnoreCase("Description"))               error = false;

      else if (propertyName.equalsIgnoreCase("Type"))                      error = false;
      else if (propertyName.equalsIgnoreCase("SendInfoTo"))                error = false;
      else if (propertyName.equalsIgnoreCase("Pos"))                       error = false;

      else if (propertyName.equalsIgnoreCase("MailSendTo"))                error = false;
      else if (propertyName.equalsIgnoreCase("WindowRadius"))              error = false;
      else if (propertyName.equalsIgnoreCase("WindowRadiusView"))          error = false;

      else if (propertyName.equalsIgnoreCase("WindowRadiusColor"))         error = false;
      else if (propertyName.equalsIgnoreCase("MovingSpeed"))               error = false;

      else if (propertyName.equalsIgnoreCase("MovingCost"))                error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterUnit"))           error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterMobilizeSpeed"))  error = false;

      else if (propertyName.equalsIgnoreCase("FireFighterFightingSpeed"))  error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterDeMobilizeSpeed"))error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterCost"))           error = false;

      else if (propertyName.equalsIgnoreCase("IntentionImageNrOfDistanceLevels"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel2Time"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel3Time"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel4Time"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel5Time"))    error = false;

      else if (propertyName.equalsIgnoreCase("DestroyEffect"))                       error = false;

      else if (propertyName.equalsIgnoreCase("ImagePos"))                            error = false;
      else if (propertyName.equalsIgnoreCase("ImagePosSelected"))                    error = false;
      else if (propertyName.equalsIgnoreCase("ImageGoTo"))                           error = false;
      else if (propertyName.equalsIgnoreCase("ImageGoToSelected"))                   error = false;

      else if (propertyName.equalsIgnoreCase("Flying"))                              error = false;

      else if (propertyName.equalsIgnoreCase("AmmunitionBagSize"))                   error = false;
      else if (propertyName.equalsIgnoreCase("UAVUnit"))                             error = false;

      else if (propertyName.equalsIgnoreCase("FireBreakUnit"))                       error = false;
      else if (propertyName.equalsIgnoreCase("FireBreakCreateSpeed"))                error = false;
      else if (propertyName.equalsIgnoreCase("FireBreakCost"))                       error = false;

      else if (propertyName.equalsIgnoreCase("WaterTankSize"))                       error = false;
      else if (propertyName.equalsIgnoreCase("WaterLevel"))                          error = false;
      else if (propertyName.equalsIgnoreCase("WaterLevelCountDownSpeed"))            error = false;
      else if (propertyName.equalsIgnoreCase("WaterRefillSpeed"))                    error = false;
      else if (propertyName.equalsIgnoreCase("WaterTankUnit"))                       error = false;

      else if (propertyName.equalsIgnoreCase("FuelTankSize"))                        error = false;
      else if (propertyName.equalsIgnoreCase("FuelLevel"))                           error = false;
      else if (propertyName.equalsIgnoreCase("FuelLevelCountDownSpeed"))             error = false;
      else if (propertyName.equalsIgnoreCase("FuelRefillSpeed"))                     error = false;
      else if (propertyName.equalsIgnoreCase("FuelTankUnit"))                        error = false;

      else if (propertyName.equalsIgnoreCase("PowerTankSize"))                       error = false;
      else if (propertyName.equalsIgnoreCase("PowerLevel"))                          error = false;
      else if (propertyName.equalsIgnoreCase("PowerCountDownSpeed"))                 error = false;
      else if (propertyName.equalsIgnoreCase("PowerDrainSpeed"))                     error = false;
      else if (propertyName.equalsIgnoreCase("PowerRefillSpeed"))                    error = false;
      else if (propertyName.equalsIgnoreCase("PowerTankUnit"))                       error = false;
      else if (propertyName.equalsIgnoreCase("PowerDrainUnit"))                      error = false;
      else if (propertyName.equalsIgnoreCase("PowerDrainRadius"))                    error = false;

      else if (propertyName.equalsIgnoreCase("CommandDelayTime"))                    error = false;

      else if (propertyName.equalsIgnoreCase("FireSpreadField"))                     error = false;

      else if (propertyName.equalsIgnoreCase("ValueMaterial"))                       error = false;
      else if (propertyName.equalsIgnoreCase("ValueEmotional"))                      error = false;

      else if (propertyName.equalsIgnoreCase("SabotageUnit"))                        error = false;
      else if (propertyName.equalsIgnoreCase("SabotageStartFire"))                   error = false;
      else if (propertyName.equalsIgnoreCase("SabotageStartFireSpeed"))              error = false;

      else if (propertyName.equalsIgnoreCase("AidTankSize"))                         error = false;
      else if (propertyName.equalsIgnoreCase("AidLevel"))                            error = false;
      else if (propertyName.equalsIgnoreCase("AidCountDownSpeed"))                   error = false;
      else if (propertyName.equalsIgnoreCase("AidDrainSpeed"))                       error = false;
      else if (propertyName.equalsIgnoreCase("AidRefillSpeed"))                      error = false;
      else if (propertyName.equalsIgnoreCase("AidTankUnit"))                         error = false;

      else if (propertyName.equalsIgnoreCase("AmmunitionBagSize"))                   error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionAmount"))                    error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionCountDownSpeed"))            error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionDrainSpeed"))                error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionRefillSpeed"))               error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionTransportUnit"))             error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionDrainUnit"))                 error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionDrainRadius"))               error = false;

      else if (propertyName.equalsIgnoreCase("SandbagTankSize"))                     error = false;
      else if (propertyName.equalsIgnoreCase("SandbagLevel"))                        error = false;
      else if (propertyName.equalsIgnoreCase("SandbagCountDownSpeed"))               error = false;
      else if (propertyName.equalsIgnoreCase("SandbagDrainSpeed"))                   error = false;
      else if (propertyName.equalsIgnoreCase("SandbagRefillSpeed"))                  error = false;
      else if (propertyName.equalsIgnoreCase("SandbagTankUnit"))                     error = false;

      else if (propertyName.equalsIgnoreCase("PeopleObserver"))                      error = false;
      else if (propertyName.equalsIgnoreCase("PeopleObserverRadius"))                error = false;
      else if (propertyName.equalsIgnoreCase("PeopleTransportEnterLeaveTime"))       error = false;
      else if (propertyName.equalsIgnoreCase("PeopleTransportNrOfPlaces"))           error = false;
      else if (propertyName.equalsIgnoreCase("PeopleTransportUnit"))                 error = false;
      else if (propertyName.equalsIgnoreCase("AimEnabled"))                          error = false;

      //---------------------------------------------------------------
      // Generate output text
      //---------------------------------------------------------------
      if (moduleLogisticsWaterError)
      {
        // The more specific module messages come before the generic one in the else-if chain, so
        // each attribute produces at most one message.
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Water Logistics module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (moduleLogisticsFuelError)
      {
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Fuel Logistics module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (moduleLogisticsPowerError)
      {
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Power module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (moduleUnitCommandDelayError)
      {
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Unit Command Delay module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (error)
      {
        // Any name that matched none of the branches above ends up here.
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Not a valid attribute name!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
    }

    // This is false if at least one attribute name was reported.
    return ok;
  }
}
