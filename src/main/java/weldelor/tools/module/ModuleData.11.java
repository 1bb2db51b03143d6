package weldelor.tools.module;
import weldelor.tools.license.Sla;

import java.io.Serializable;

// Holds the per-module license flags, builds the license information report text from the
// server license approval, and parses boolean strings.
public class ModuleData implements ModuleConstants, Serializable
{
    /**
     * Every flag starts false, so a module the caller never sets is reported as unlicensed and
     * gets no expiry date.
     */
    public boolean moduleAidLicensed                    = false;
    public boolean moduleAimLicensed                    = false;
    public boolean moduleAmmunitionLicensed             = false;
    public boolean moduleBombLicensed                   = false;
    public boolean moduleBuildingLicensed               = false;
    public boolean moduleCloudServerLicensed            = false;
    public boolean moduleDyrkLicensed                   = false;
    public boolean moduleEquipmentLicensed              = false;
    public boolean moduleFireBreakLicensed              = false;
    public boolean moduleFireSpreadFieldLicensed        = false;
    public boolean moduleFuelLicensed                   = false;
    public boolean moduleGameStepLicensed               = false;
    public boolean moduleHexagonLicensed                = false;
    public boolean moduleLogisticsFuelLicensed          = false;
    public boolean moduleItemLicensed                   = false;
    public boolean moduleLogisticsWaterLicensed         = false;
    public boolean moduleMapLayersLicensed              = false;
    public boolean moduleMapSymbolsLicensed             = false;
    public boolean moduleMissileLicensed                = false;
    public boolean moduleMoneyLicensed                  = false;
    public boolean moduleOSM2Licensed                   = false;
    public boolean moduleComUILicensed                  = false;
    public boolean moduleXPlaneLicensed                 = false;
    public boolean modulePeopleLicensed                 = false;
    public boolean modulePersonnelLicensed              = false;
    public boolean modulePowerLicensed                  = false;
    public boolean modulePredictionLicensed             = false;
    public boolean moduleRescueServiceLicensed          = false;
    public boolean moduleResourceLicensed               = false;
    public boolean moduleSabotageLicensed               = false;
    public boolean moduleSandbagLicensed                = false;
    public boolean moduleSmokeLicensed                  = false;
    public boolean moduleSSPLicensed                    = false;
    public boolean moduleStationLicensed                = false;
    public boolean moduleStoreLicensed                  = false;
    public boolean moduleSupplyLicensed                 = false;
    public boolean moduleTracerLicensed                 = false;
    public boolean moduleTransportLicensed              = false;
    public boolean moduleUAVLicensed                    = false;
    public boolean moduleUnitCommandDelayLicensed       = false;
    public boolean moduleVehicleLicensed                = false;
    public boolean moduleWaterLicensed                  = false;
    public boolean moduleXmlComLicensed                 = false;


    /**
     * Builds the multi-line license report from the approval object and this object's flags. The
     * approval is dereferenced on the first line, so a null argument throws. Only modules whose
     * flag is true ask the approval for an expiry date, so unlicensed modules never touch their
     * date key. The report order is the fixed order of the blocks below, not the order the fields
     * are declared in.
     */
    public String createLicenseText(Sla serverLicenseApproval)
    {
        // The text is built up by repeated appends, starting from an empty string.
        String licenseText = "";

        // Lines end with "\n\r" (newline then carriage return), not "\r\n", throughout the report.
        // Anything that splits this text must expect that pair. The leading separator makes the
        // text start with an empty line.
        licenseText += "\n\r-------------------\n\r" +
                "License Information\n\r" +
                "-------------------\n\r" +
                "Product                     : " + serverLicenseApproval.getLicenseProduct() + "\n\r" +
                "Version                     : " + serverLicenseApproval.getLicenseProductVersion() + "\n\r" +
                "License ID                  : " + serverLicenseApproval.getLicenseID() + "\n\r" +
                "License Owner Name          : " + serverLicenseApproval.getOwnerName() + "\n\r" +
                "                            : " + serverLicenseApproval.getOwnerCompany1() + "\n\r" +
                "                            : " + serverLicenseApproval.getOwnerCompany2() + "\n\r" +
                "License Type                : " + serverLicenseApproval.getLicenseType() + "\n\r" +
                "License Expire Date         : " + serverLicenseApproval.getDateString("SystemExperienceDate") + "\n\r" +
                "                            : " + "\n\r";

        // Each module adds one line. The label is padded to a fixed width so the colons line up
        // under the header rows. The flag is printed through string concatenation as "true" or
        // "false". For example, a licensed Aid module gives "Module Aid                  : true,
        // Expire Date = " followed by the date string and "\n\r".
        licenseText += "Module Aid                  : " + moduleAidLicensed;
        if(moduleAidLicensed)
        {
            // Each date key is "Module" + the module name + "ExperienceDate". A new module needs a
            // flag field, a block like this one and a matching key, or it will not appear in the
            // report.
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleAidExperienceDate") + "\n\r";
        }
        else
        {
            // An unlicensed module still ends its line here, so the next module starts on its own
            // line.
            licenseText += "\n\r";
        }

        licenseText += "Module Aim                  : " + moduleAimLicensed;
        if(moduleAimLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleAimExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Ammunition           : " + moduleAmmunitionLicensed;
        if(moduleAmmunitionLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleAmmunitionExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Bomb                 : " + moduleBombLicensed;
        if(moduleBombLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleBombExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Building             : " + moduleBuildingLicensed;
        if(moduleBuildingLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleBuildingExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        // ComUI is listed after Building here, even though its field is declared further down. The
        // report order depends only on where these blocks sit.
        licenseText += "Module ComUI                : " + moduleComUILicensed;
        if(moduleComUILicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleComUIExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module CloudServer          : " + moduleCloudServerLicensed;
        if(moduleCloudServerLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleCloudServerExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Dyrk                 : " + moduleDyrkLicensed;
        if(moduleDyrkLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleDyrkExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Equipment            : " + moduleEquipmentLicensed;
        if(moduleEquipmentLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleEquipmentExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Fire Break           : " + moduleFireBreakLicensed;
        if(moduleFireBreakLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleFireBreakExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Fire Spreading Field : " + moduleFireSpreadFieldLicensed;
        if(moduleFireSpreadFieldLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleFireSpreadFieldExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Fuel                 : " + moduleFuelLicensed;
        if(moduleFuelLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleFuelExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module GameStep             : " + moduleGameStepLicensed;
        if(moduleGameStepLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleGameStepExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Hexagon              : " + moduleHexagonLicensed;
        if(moduleHexagonLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleHexagonExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Item                 : " + moduleItemLicensed;
        if(moduleItemLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleItemExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Logistics Fuel       : " + moduleLogisticsFuelLicensed;
        if(moduleLogisticsFuelLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleLogisticsFuelExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Logistics Water      : " + moduleLogisticsWaterLicensed;
        if(moduleLogisticsWaterLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleLogisticsWaterExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Map Layers           : " + moduleMapLayersLicensed;
        if(moduleMapLayersLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleMapLayersExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Map Symbols          : " + moduleMapSymbolsLicensed;
        if(moduleMapSymbolsLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleMapSymbolsExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Missile                 : " + moduleMissileLicensed;
        if(moduleMissileLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleMissileExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Money                : " + moduleMoneyLicensed;
        if(moduleMoneyLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleMoneyExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module OSM2                 : " + moduleOSM2Licensed;
        if(moduleOSM2Licensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleOSM2ExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module People               : " + modulePeopleLicensed;
        if(modulePeopleLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModulePeopleExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Personnel            : " + modulePersonnelLicensed;
        if(modulePersonnelLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModulePersonnelExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Power                : " + modulePowerLicensed;
        if(modulePowerLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModulePowerExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Prediction           : " + modulePredictionLicensed;
        if(modulePredictionLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModulePredictionExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module RescueService        : " + moduleRescueServiceLicensed;
        if(moduleRescueServiceLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleRescueServiceExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Resource             : " + moduleResourceLicensed;
        if(moduleResourceLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleResourceExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Sabotage             : " + moduleSabotageLicensed;
        if(moduleSabotageLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleSabotageExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Sandbag              : " + moduleSandbagLicensed;
        if(moduleSandbagLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleSandbagExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Smoke                : " + moduleSmokeLicensed;
        if(moduleSmokeLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleSmokeExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module SSP                  : " + moduleSSPLicensed;
        if(moduleSSPLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleSSPExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Station              : " + moduleStationLicensed;
        if(moduleStationLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleStationExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Store                : " + moduleStoreLicensed;
        if(moduleStoreLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleStoreExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Supply               : " + moduleSupplyLicensed;
        if(moduleSupplyLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleSupplyExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Tracer               : " + moduleTracerLicensed;
        if(moduleTracerLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleTracerExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Transport            : " + moduleTransportLicensed;
        if(moduleTransportLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleTransportExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module UAV                  : " + moduleUAVLicensed;
        if(moduleUAVLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleUAVExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Unit Command Delay   : " + moduleUnitCommandDelayLicensed;
        if(moduleUnitCommandDelayLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleUnitCommandDelayExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Vehicle              : " + moduleVehicleLicensed;
        if(moduleVehicleLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleVehicleExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        licenseText += "Module Water                : " + moduleWaterLicensed;
        if(moduleWaterLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleWaterExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        // XPlane is listed after Water here, even though its field is declared before People.
        licenseText += "Module XPlane               : " + moduleXPlaneLicensed;
        if(moduleXPlaneLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleXPlaneExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }


        // This is the last block, so the returned text always ends with "\n\r" whichever way the
        // flag is set.
        licenseText += "Module Xml Com              : " + moduleXmlComLicensed;
        if(moduleXmlComLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleXmlComExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        // The result is never null. It always holds the header plus exactly one line for each of
        // the 43 flags, whatever their values.
        return licenseText;
    } // end createLicenseText method

    /**
     * Reads a loosely written boolean and never throws. Null gives false. Only "true", "yes" and
     * "1" give true, in any letter case. Any other text gives false, including an empty string,
     * "0", "on" and values with surrounding spaces. For example, "YES" gives true, while " true"
     * and "2" both give false. No field is read, so the result depends only on the argument.
     */
    public boolean parseBooleanString(String st)
    {
        // Translate String Data to Boolean
        // ( as for basic false and true really are 0 and 1 )
        if(st != null && (st.equalsIgnoreCase("True") ||
                st.equalsIgnoreCase("Yes") ||
                st.equalsIgnoreCase("1")))
        {
            return true;
        }
        else
        {
            return  false;
        }
    } // end parseBooleanString method
} // end ModuleData class
