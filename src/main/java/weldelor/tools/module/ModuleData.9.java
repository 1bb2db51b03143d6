package weldelor.tools.module;

import java.io.Serializable;

/*
 * Licensed and in-use flags for each module, a helper that turns a flag into
 * "1" or "0", a parser that reads such a flag back with error reporting, and a
 * method that writes all module flags out as XML.
 */
public class ModuleData
  implements ModuleConstants, Serializable
{
  /**
   * Each module has a pair: moduleXLicensed and useModuleX. Nothing in this class ties the two
   * together, so a use flag may be true while its licensed flag is false. Every flag starts false,
   * so a new instance reports every module as unlicensed and unused. All fields are public and
   * non-transient, so each one is part of the default serialized form.
   */
  public boolean moduleAidLicensed          = false;
  public boolean useModuleAid               = false;
  public boolean moduleAimLicensed          = false;
  public boolean useModuleAim               = false;
  public boolean moduleAmmunitionLicensed   = false;
  public boolean useModuleAmmunition        = false;
  public boolean moduleBombLicensed         = false;
  public boolean useModuleBomb              = false;
  public boolean moduleBuildingLicensed     = false;
  public boolean useModuleBuilding          = false;
  public boolean moduleCloudServerLicensed  = false;
  public boolean useModuleCloudServer       = false;
  public boolean moduleDyrkLicensed         = false;
  public boolean useModuleDyrk              = false;
  public boolean moduleEquipmentLicensed    = false;
  public boolean useModuleEquipment         = false;
  public boolean moduleFireBreakLicensed    = false;
  public boolean useModuleFireBreak         = false;
  public boolean moduleFireSpreadFieldLicensed = false;
  public boolean useModuleFireSpreadField      = false;
  public boolean moduleFuelLicensed          = false;
  public boolean useModuleFuel               = false;
  public boolean moduleGameStepLicensed      = false;
  public boolean useModuleGameStep           = false;
  public boolean moduleGameTILicensed        = false;
  public boolean useModuleGameTI             = false;
  public boolean moduleHexagonLicensed       = false;
  public boolean useModuleHexagon            = false;
  
  /**
   * LogisticsFuel is declared before Item, but xmlComCreateModuleData writes Item first. Moving
   * fields changes neither the output order nor the tag names.
   */
  public boolean moduleLogisticsFuelLicensed = false;
  public boolean useModuleLogisticsFuel      = false;
  
  public boolean moduleItemLicensed    = false;
  public boolean useModuleItem         = false;
  
  public boolean moduleLogisticsWaterLicensed = false;
  public boolean useModuleLogisticsWater      = false;
  
  public boolean moduleMapLayersLicensed     = false;
  public boolean useModuleMapLayers          = false;
  public boolean moduleMapObjectsLicensed    = false;
  public boolean useModuleMapObjects         = false;
  public boolean moduleMapSymbolsLicensed    = false;
  public boolean useModuleMapSymbols         = false;
  public boolean moduleMissileLicensed       = false;
  public boolean useModuleMissile            = false;
  public boolean moduleMoneyLicensed         = false;
  public boolean useModuleMoney              = false;
  public boolean moduleOSMLicensed           = false;
  public boolean useModuleOSM                = false;
  public boolean moduleOSM2Licensed          = false;
  public boolean useModuleOSM2               = false;
  /**
   * ComUI and XPlane are declared here, out of name order. In the XML they appear after
   * CloudServer and at the very end.
   */
  public boolean moduleComUILicensed         = false;
  public boolean useModuleComUI              = false;
  public boolean moduleXPlaneLicensed        = false;
  public boolean useModuleXPlane             = false;
  public boolean modulePeopleLicensed        = false;
  public boolean useModulePeople             = false;
  public boolean modulePersonnelLicensed     = false;
  public boolean useModulePersonnel          = false;
  public boolean modulePowerLicensed         = false;
  public boolean useModulePower              = false;
  public boolean modulePredictionLicensed    = false;
  public boolean useModulePrediction         = false;
  public boolean moduleRescueServiceLicensed = false;
  public boolean useModuleRescueService      = false;
  public boolean moduleResourceLicensed      = false;
  public boolean useModuleResource           = false;
  public boolean moduleResourceGWTUILicensed = false;
  public boolean useModuleResourceGWTUI      = false;
  public boolean moduleSabotageLicensed      = false;
  public boolean useModuleSabotage           = false;
  public boolean moduleSandbagLicensed       = false;
  public boolean useModuleSandbag            = false;
  public boolean moduleSmokeLicensed         = false;
  public boolean useModuleSmoke              = false;
  public boolean moduleSSPLicensed           = false;
  public boolean useModuleSSP                = false;
  public boolean moduleStationLicensed       = false;
  public boolean useModuleStation            = false;
  public boolean moduleStoreLicensed         = false;
  public boolean useModuleStore              = false;
  public boolean moduleSupplyLicensed        = false;
  public boolean useModuleSupply             = false;
  public boolean moduleTracerLicensed        = false;
  public boolean useModuleTracer             = false;
  public boolean moduleTransportLicensed     = false;
  public boolean useModuleTransport          = false;
  public boolean moduleUAVLicensed           = false;
  public boolean useModuleUAV                = false;
  public boolean moduleUnitLicensed          = false;
  public boolean useModuleUnit               = false;
  public boolean moduleUnitCommandDelayLicensed = false;
  public boolean useModuleUnitCommandDelay      = false;
  public boolean moduleVehicleLicensed          = false;
  public boolean useModuleVehicle               = false;
  public boolean moduleWaterLicensed            = false;
  public boolean useModuleWater                 = false;
  public boolean moduleXmlComLicensed        = false;
  public boolean useModuleXmlCom             = false;
   
  
  /**
   * Produces the flag text that parseBooleanSt reads back: true gives "1" and false gives "0".
   */
  private String getBooleanSt(boolean b)
  { if(b) return "1";
    return "0";
  } // end of getBooleanSt(..)

  /**
   * id and xmlComSt are used only in the diagnostic output. They never affect the returned value.
   */
  private boolean parseBooleanSt(String st, String id, String xmlComSt)
  { if(st.charAt(0) == '1') return true;
    if(st.charAt(0) == '0') return false;
    // The banner and the three values are printed only for an unrecognised first character. Normal
    // "0" and "1" flags produce no output.
    System.out.println("=======================================================================");
    System.out.println("ERROR : Unable to parse module data!!!");
    System.out.println("ERROR : Detected by weldelor.tools.module.parseBooleanSt");
    System.out.println("ERROR : Developer forgot to uppdate the code!");
    System.out.println("=======================================================================");
    System.out.println("id       : '" + id + "'");
    System.out.println("st       : '" + st + "'");
    System.out.println("xmlComSt : '" + xmlComSt + "'");
    System.out.println("=======================================================================");
    // Any other leading character is reported on standard output and then read as false. A
    // malformed flag therefore ends up as not licensed or not in use rather than raising an error.
    return false;
  } // end of parseBooleanSt(..)


  /**
   * Writes all 48 modules as 96 elements, one licensed flag and one use flag each, always in this
   * fixed order. Every value is "0" or "1", so no XML escaping is needed. Each tag is the field
   * name with its first letter capitalised, e.g. useModuleAid becomes UseModuleAid. A new field
   * pair stays out of the output until a block is added here.
   */
  public String xmlComCreateModuleData()
  { 
      final StringBuilder sb = new StringBuilder();
      // Opens the wrapper: type name in T, flags inside V. With moduleAidLicensed true and
      // useModuleAid false, the first elements are
      // <ModuleAidLicensed>1</ModuleAidLicensed><UseModuleAid>0</UseModuleAid>.
      sb.append("<O><T>ModuleData</T><V>");
      // Licensed flag first, then the use flag. Every block below keeps that order.
      sb.append("<ModuleAidLicensed>");
      sb.append(getBooleanSt(moduleAidLicensed));
      sb.append("</ModuleAidLicensed>");
      sb.append("<UseModuleAid>");
      sb.append(getBooleanSt(useModuleAid));
      sb.append("</UseModuleAid>");
    
      sb.append("<ModuleAimLicensed>");
      sb.append(getBooleanSt(moduleAimLicensed));
      sb.append("</ModuleAimLicensed>");
      sb.append("<UseModuleAim>");
      sb.append(getBooleanSt(useModuleAim));
      sb.append("</UseModuleAim>");
    
      sb.append("<ModuleAmmunitionLicensed>");
      sb.append(getBooleanSt(moduleAmmunitionLicensed));
      sb.append("</ModuleAmmunitionLicensed>");
      sb.append("<UseModuleAmmunition>");
      sb.append(getBooleanSt(useModuleAmmunition));
      sb.append("</UseModuleAmmunition>");
    
      sb.append("<ModuleBombLicensed>");
      sb.append(getBooleanSt(moduleBombLicensed));
      sb.append("</ModuleBombLicensed>");
      sb.append("<UseModuleBomb>");
      sb.append(getBooleanSt(useModuleBomb));
      sb.append("</UseModuleBomb>");
    
      sb.append("<ModuleBuildingLicensed>");
      sb.append(getBooleanSt(moduleBuildingLicensed));
      sb.append("</ModuleBuildingLicensed>");
      sb.append("<UseModuleBuilding>");
      sb.append(getBooleanSt(useModuleBuilding));
      sb.append("</UseModuleBuilding>");
      
      sb.append("<ModuleCloudServerLicensed>");
      sb.append(getBooleanSt(moduleCloudServerLicensed));
      sb.append("</ModuleCloudServerLicensed>");
      sb.append("<UseModuleCloudServer>");
      sb.append(getBooleanSt(useModuleCloudServer));
      sb.append("</UseModuleCloudServer>");
      
      // Blocks are written in tag-name order, not in declaration order. ComUI comes right after
      // CloudServer here, although its fields are declared between OSM2 and XPlane.
      sb.append("<ModuleComUILicensed>");
      sb.append(getBooleanSt(moduleComUILicensed));
      sb.append("</ModuleComUILicensed>");
      sb.append("<UseModuleComUI>");
      sb.append(getBooleanSt(useModuleComUI));
      sb.append("</UseModuleComUI>");
    
      sb.append("<ModuleDyrkLicensed>");
      sb.append(getBooleanSt(moduleDyrkLicensed));
      sb.append("</ModuleDyrkLicensed>");
      sb.append("<UseModuleDyrk>");
      sb.append(getBooleanSt(useModuleDyrk));
      sb.append("</UseModuleDyrk>");
    
      sb.append("<ModuleEquipmentLicensed>");
      sb.append(getBooleanSt(moduleEquipmentLicensed));
      sb.append("</ModuleEquipmentLicensed>");
      sb.append("<UseModuleEquipment>");
      sb.append(getBooleanSt(useModuleEquipment));
      sb.append("</UseModuleEquipment>");
    
      sb.append("<ModuleFireBreakLicensed>");
      sb.append(getBooleanSt(moduleFireBreakLicensed));
      sb.append("</ModuleFireBreakLicensed>");
      sb.append("<UseModuleFireBreak>");
      sb.append(getBooleanSt(useModuleFireBreak));
      sb.append("</UseModuleFireBreak>");
      
      sb.append("<ModuleFireSpreadFieldLicensed>");
      sb.append(getBooleanSt(moduleFireSpreadFieldLicensed));
      sb.append("</ModuleFireSpreadFieldLicensed>");
      sb.append("<UseModuleFireSpreadField>");
      sb.append(getBooleanSt(useModuleFireSpreadField));
      sb.append("</UseModuleFireSpreadField>");
    
      sb.append("<ModuleFuelLicensed>");
      sb.append(getBooleanSt(moduleFuelLicensed));
      sb.append("</ModuleFuelLicensed>");
      sb.append("<UseModuleFuel>");
      sb.append(getBooleanSt(useModuleFuel));
      sb.append("</UseModuleFuel>");
    
      sb.append("<ModuleGameStepLicensed>");
      sb.append(getBooleanSt(moduleGameStepLicensed));
      sb.append("</ModuleGameStepLicensed>");
      sb.append("<UseModuleGameStep>");
      sb.append(getBooleanSt(useModuleGameStep));
      sb.append("</UseModuleGameStep>");
    
      sb.append("<ModuleGameTILicensed>");
      sb.append(getBooleanSt(moduleGameTILicensed));
      sb.append("</ModuleGameTILicensed>");
      sb.append("<UseModuleGameTI>");
      sb.append(getBooleanSt(useModuleGameTI));
      sb.append("</UseModuleGameTI>");
    
      sb.append("<ModuleHexagonLicensed>");
      sb.append(getBooleanSt(moduleHexagonLicensed));
      sb.append("</ModuleHexagonLicensed>");
      sb.append("<UseModuleHexagon>");
      sb.append(getBooleanSt(useModuleHexagon));
      sb.append("</UseModuleHexagon>");
      
      sb.append("<ModuleItemLicensed>");
      sb.append(getBooleanSt(moduleItemLicensed));
      sb.append("</ModuleItemLicensed>");
      sb.append("<UseModuleItem>");
      sb.append(getBooleanSt(useModuleItem));
      sb.append("</UseModuleItem>");
      
      sb.append("<ModuleLogisticsFuelLicensed>");
      sb.append(getBooleanSt(moduleLogisticsFuelLicensed));
      sb.append("</ModuleLogisticsFuelLicensed>");
      sb.append("<UseModuleLogisticsFuel>");
      sb.append(getBooleanSt(useModuleLogisticsFuel));
      sb.append("</UseModuleLogisticsFuel>");
      
      sb.append("<ModuleLogisticsWaterLicensed>");
      sb.append(getBooleanSt(moduleLogisticsWaterLicensed));
      sb.append("</ModuleLogisticsWaterLicensed>");
      sb.append("<UseModuleLogisticsWater>");
      sb.append(getBooleanSt(useModuleLogisticsWater));
      sb.append("</UseModuleLogisticsWater>");
    
      sb.append("<ModuleMapLayersLicensed>");
      sb.append(getBooleanSt(moduleMapLayersLicensed));
      sb.append("</ModuleMapLayersLicensed>");
      sb.append("<UseModuleMapLayers>");
      sb.append(getBooleanSt(useModuleMapLayers));
      sb.append("</UseModuleMapLayers>");
    
      sb.append("<ModuleMapObjectsLicensed>");
      sb.append(getBooleanSt(moduleMapObjectsLicensed));
      sb.append("</ModuleMapObjectsLicensed>");
      sb.append("<UseModuleMapObjects>");
      sb.append(getBooleanSt(useModuleMapObjects));
      sb.append("</UseModuleMapObjects>");
    
      sb.append("<ModuleMapSymbolsLicensed>");
      sb.append(getBooleanSt(moduleMapSymbolsLicensed));
      sb.append("</ModuleMapSymbolsLicensed>");
      sb.append("<UseModuleMapSymbols>");
      sb.append(getBooleanSt(useModuleMapSymbols));
      sb.append("</UseModuleMapSymbols>");
    
      sb.append("<ModuleMissileLicensed>");
      sb.append(getBooleanSt(moduleMissileLicensed));
      sb.append("</ModuleMissileLicensed>");
      sb.append("<UseModuleMissile>");
      sb.append(getBooleanSt(useModuleMissile));
      sb.append("</UseModuleMissile>");
    
      sb.append("<ModuleMoneyLicensed>");
      sb.append(getBooleanSt(moduleMoneyLicensed));
      sb.append("</ModuleMoneyLicensed>");
      sb.append("<UseModuleMoney>");
      sb.append(getBooleanSt(useModuleMoney));
      sb.append("</UseModuleMoney>");
    
      sb.append("<ModuleOSMLicensed>");
      sb.append(getBooleanSt(moduleOSMLicensed));
      sb.append("</ModuleOSMLicensed>");
      sb.append("<UseModuleOSM>");
      sb.append(getBooleanSt(useModuleOSM));
      sb.append("</UseModuleOSM>");
    
      sb.append("<ModuleOSM2Licensed>");
      sb.append(getBooleanSt(moduleOSM2Licensed));
      sb.append("</ModuleOSM2Licensed>");
      sb.append("<UseModuleOSM2>");
      sb.append(getBooleanSt(useModuleOSM2));
      sb.append("</UseModuleOSM2>");
    
      sb.append("<ModulePeopleLicensed>");
      sb.append(getBooleanSt(modulePeopleLicensed));
      sb.append("</ModulePeopleLicensed>");
      sb.append("<UseModulePeople>");
      sb.append(getBooleanSt(useModulePeople));
      sb.append("</UseModulePeople>");
    
      sb.append("<ModulePersonnelLicensed>");
      sb.append(getBooleanSt(modulePersonnelLicensed));
      sb.append("</ModulePersonnelLicensed>");
      sb.append("<UseModulePersonnel>");
      sb.append(getBooleanSt(useModulePersonnel));
      sb.append("</UseModulePersonnel>");
    
      sb.append("<ModulePowerLicensed>");
      sb.append(getBooleanSt(modulePowerLicensed));
      sb.append("</ModulePowerLicensed>");
      sb.append("<UseModulePower>");
      sb.append(getBooleanSt(useModulePower));
      sb.append("</UseModulePower>");
    
      sb.append("<ModulePredictionLicensed>");
      sb.append(getBooleanSt(modulePredictionLicensed));
      sb.append("</ModulePredictionLicensed>");
      sb.append("<UseModulePrediction>");
      sb.append(getBooleanSt(useModulePrediction));
      sb.append("</UseModulePrediction>");
    
      sb.append("<ModuleRescueServiceLicensed>");
      sb.append(getBooleanSt(moduleRescueServiceLicensed));
      sb.append("</ModuleRescueServiceLicensed>");
      sb.append("<UseModuleRescueService>");
      sb.append(getBooleanSt(useModuleRescueService));
      sb.append("</UseModuleRescueService>");
    
      sb.append("<ModuleResourceLicensed>");
      sb.append(getBooleanSt(moduleResourceLicensed));
      sb.append("</ModuleResourceLicensed>");
      sb.append("<UseModuleResource>");
      sb.append(getBooleanSt(useModuleResource));
      sb.append("</UseModuleResource>");
    
      sb.append("<ModuleResourceGWTUILicensed>");
      sb.append(getBooleanSt(moduleResourceGWTUILicensed));
      sb.append("</ModuleResourceGWTUILicensed>");
      sb.append("<UseModuleResourceGWTUI>");
      sb.append(getBooleanSt(useModuleResourceGWTUI));
      sb.append("</UseModuleResourceGWTUI>");
    
      sb.append("<ModuleSabotageLicensed>");
      sb.append(getBooleanSt(moduleSabotageLicensed));
      sb.append("</ModuleSabotageLicensed>");
      sb.append("<UseModuleSabotage>");
      sb.append(getBooleanSt(useModuleSabotage));
      sb.append("</UseModuleSabotage>");
    
      sb.append("<ModuleSandbagLicensed>");
      sb.append(getBooleanSt(moduleSandbagLicensed));
      sb.append("</ModuleSandbagLicensed>");
      sb.append("<UseModuleSandbag>");
      sb.append(getBooleanSt(useModuleSandbag));
      sb.append("</UseModuleSandbag>");
    
      sb.append("<ModuleSmokeLicensed>");
      sb.append(getBooleanSt(moduleSmokeLicensed));
      sb.append("</ModuleSmokeLicensed>");
      sb.append("<UseModuleSmoke>");
      sb.append(getBooleanSt(useModuleSmoke));
      sb.append("</UseModuleSmoke>");
    
      sb.append("<ModuleSSPLicensed>");
      sb.append(getBooleanSt(moduleSSPLicensed));
      sb.append("</ModuleSSPLicensed>");
      sb.append("<UseModuleSSP>");
      sb.append(getBooleanSt(useModuleSSP));
      sb.append("</UseModuleSSP>");
    
      sb.append("<ModuleStationLicensed>");
      sb.append(getBooleanSt(moduleStationLicensed));
      sb.append("</ModuleStationLicensed>");
      sb.append("<UseModuleStation>");
      sb.append(getBooleanSt(useModuleStation));
      sb.append("</UseModuleStation>");
    
      sb.append("<ModuleStoreLicensed>");
      sb.append(getBooleanSt(moduleStoreLicensed));
      sb.append("</ModuleStoreLicensed>");
      sb.append("<UseModuleStore>");
      sb.append(getBooleanSt(useModuleStore));
      sb.append("</UseModuleStore>");
      
      sb.append("<ModuleSupplyLicensed>");
      sb.append(getBooleanSt(moduleSupplyLicensed));
      sb.append("</ModuleSupplyLicensed>");
      sb.append("<UseModuleSupply>");
      sb.append(getBooleanSt(useModuleSupply));
      sb.append("</UseModuleSupply>");
      
      sb.append("<ModuleTracerLicensed>");
      sb.append(getBooleanSt(moduleTracerLicensed));
      sb.append("</ModuleTracerLicensed>");
      sb.append("<UseModuleTracer>");
      sb.append(getBooleanSt(useModuleTracer));
      sb.append("</UseModuleTracer>");
    
      sb.append("<ModuleTransportLicensed>");
      sb.append(getBooleanSt(moduleTransportLicensed));
      sb.append("</ModuleTransportLicensed>");
      sb.append("<UseModuleTransport>");
      sb.append(getBooleanSt(useModuleTransport));
      sb.append("</UseModuleTransport>");
    
      sb.append("<ModuleUAVLicensed>");
      sb.append(getBooleanSt(moduleUAVLicensed));
      sb.append("</ModuleUAVLicensed>");
      sb.append("<UseModuleUAV>");
      sb.append(getBooleanSt(useModuleUAV));
      sb.append("</UseModuleUAV>");
    
      sb.append("<ModuleUnitLicensed>");
      sb.append(getBooleanSt(moduleUnitLicensed));
      sb.append("</ModuleUnitLicensed>");
      sb.append("<UseModuleUnit>");
      sb.append(getBooleanSt(useModuleUnit));
      sb.append("</UseModuleUnit>");
      
      sb.append("<ModuleUnitCommandDelayLicensed>");
      sb.append(getBooleanSt(moduleUnitCommandDelayLicensed));
      sb.append("</ModuleUnitCommandDelayLicensed>");
      sb.append("<UseModuleUnitCommandDelay>");
      sb.append(getBooleanSt(useModuleUnitCommandDelay));
      sb.append("</UseModuleUnitCommandDelay>");
    
      sb.append("<ModuleVehicleLicensed>");
      sb.append(getBooleanSt(moduleVehicleLicensed));
      sb.append("</ModuleVehicleLicensed>");
      sb.append("<UseModuleVehicle>");
      sb.append(getBooleanSt(useModuleVehicle));
      sb.append("</UseModuleVehicle>");
    
      sb.append("<ModuleWaterLicensed>");
      sb.append(getBooleanSt(moduleWaterLicensed));
      sb.append("</ModuleWaterLicensed>");
      sb.append("<UseModuleWater>");
      sb.append(getBooleanSt(useModuleWater));
      sb.append("</UseModuleWater>");
    
      sb.append("<ModuleXmlComLicensed>");
      sb.append(getBooleanSt(moduleXmlComLicensed));
      sb.append("</ModuleXmlComLicensed>");
      sb.append("<UseModuleXmlCom>");
      sb.append(getBooleanSt(useModuleXmlCom));
      sb.append("</UseModuleXmlCom>");
      
      // XPlane is written last, after XmlCom. The sort puts the capital P ahead of the lowercase
      // m.
      sb.append("<ModuleXPlaneLicensed>");
      sb.append(getBooleanSt(moduleXPlaneLicensed));
      sb.append("</ModuleXPlaneLicensed>");
      sb.append("<UseModuleXPlane>");
      sb.append(getBooleanSt(useModuleXPlane));
      sb.append("</UseModuleXPlane>");
    
      // Closes the V and O elements opened at the start. The result is a single line with no
      // whitespace between elements.
      sb.append("</V></O>");
    
      return sb.toString();
  } // end of xmlComCreateModuleData()
 
  
} // end of class ModuleData
