package weldelor.tools.module;

import java.io.Serializable;

/**
 * Holds one licensed flag and one use flag per module, and fills them from an XML-like text in
 * xmlComParseModuleData. Instances are Serializable, so renaming or removing a field changes the
 * serialized form.
 */
public class ModuleData implements ModuleConstants, Serializable {

    /**
     * Every flag starts false, so a fresh instance has no module licensed or in use until it is
     * parsed or set. Each Licensed/use pair is set independently; nothing in this class ties a use
     * flag to its licensed flag.
     */
    public boolean moduleAidLicensed                 = false;
    public boolean useModuleAid                      = false;

    public boolean moduleAimLicensed                 = false;
    public boolean useModuleAim                      = false;

    public boolean moduleAmmunitionLicensed          = false;
    public boolean useModuleAmmunition               = false;

    public boolean moduleBombLicensed                = false;
    public boolean useModuleBomb                     = false;

    public boolean moduleBuildingLicensed            = false;
    public boolean useModuleBuilding                 = false;

    public boolean moduleCloudServerLicensed         = false;
    public boolean useModuleCloudServer              = false;

    public boolean moduleDyrkLicensed                = false;
    public boolean useModuleDyrk                     = false;

    public boolean moduleEquipmentLicensed           = false;
    public boolean useModuleEquipment                = false;

    public boolean moduleFireBreakLicensed           = false;
    public boolean useModuleFireBreak                = false;

    public boolean moduleFireSpreadFieldLicensed     = false;
    public boolean useModuleFireSpreadField          = false;

    public boolean moduleFuelLicensed                = false;
    public boolean useModuleFuel                     = false;

    public boolean moduleGameStepLicensed            = false;
    public boolean useModuleGameStep                 = false;

    public boolean moduleGameTILicensed              = false;
    public boolean useModuleGameTI                   = false;

    public boolean moduleHexagonLicensed             = false;
    public boolean useModuleHexagon                  = false;

    public boolean moduleLogisticsFuelLicensed       = false;
    public boolean useModuleLogisticsFuel            = false;

    public boolean moduleItemLicensed                = false;
    public boolean useModuleItem                     = false;

    public boolean moduleLogisticsWaterLicensed      = false;
    public boolean useModuleLogisticsWater           = false;

    public boolean moduleMapLayersLicensed           = false;
    public boolean useModuleMapLayers                = false;

    public boolean moduleMapObjectsLicensed          = false;
    public boolean useModuleMapObjects               = false;

    public boolean moduleMapSymbolsLicensed          = false;
    public boolean useModuleMapSymbols               = false;

    public boolean moduleMissileLicensed             = false;
    public boolean useModuleMissile                  = false;

    public boolean moduleMoneyLicensed               = false;
    public boolean useModuleMoney                    = false;

    public boolean moduleOSMLicensed                 = false;
    public boolean useModuleOSM                      = false;

    public boolean moduleOSM2Licensed                = false;
    public boolean useModuleOSM2                     = false;

    public boolean moduleComUILicensed                 = false;
    public boolean useModuleComUI                      = false;

    public boolean moduleXPlaneLicensed              = false;
    public boolean useModuleXPlane                   = false;

    public boolean modulePeopleLicensed              = false;
    public boolean useModulePeople                   = false;

    public boolean modulePersonnelLicensed           = false;
    public boolean useModulePersonnel                = false;

    public boolean modulePowerLicensed               = false;
    public boolean useModulePower                    = false;

    public boolean modulePredictionLicensed          = false;
    public boolean useModulePrediction               = false;

    public boolean moduleRescueServiceLicensed       = false;
    public boolean useModuleRescueService            = false;

    public boolean moduleResourceLicensed            = false;
    public boolean useModuleResource                 = false;

    public boolean moduleResourceGWTUILicensed       = false;
    public boolean useModuleResourceGWTUI            = false;

    public boolean moduleSabotageLicensed            = false;
    public boolean useModuleSabotage                 = false;

    public boolean moduleSandbagLicensed             = false;
    public boolean useModuleSandbag                  = false;

    public boolean moduleSmokeLicensed               = false;
    public boolean useModuleSmoke                    = false;

    public boolean moduleSSPLicensed                 = false;
    public boolean useModuleSSP                      = false;

    public boolean moduleStationLicensed             = false;
    public boolean useModuleStation                   = false;

    public boolean moduleStoreLicensed               = false;
    public boolean useModuleStore                    = false;

    public boolean moduleSupplyLicensed              = false;
    public boolean useModuleSupply                   = false;

    public boolean moduleTracerLicensed              = false;
    public boolean useModuleTracer                   = false;

    public boolean moduleTransportLicensed           = false;
    public boolean useModuleTransport                = false;

    public boolean moduleUAVLicensed                 = false;
    public boolean useModuleUAV                      = false;

    public boolean moduleUnitLicensed                = false;
    public boolean useModuleUnit                     = false;

    public boolean moduleUnitCommandDelayLicensed    = false;
    public boolean useModuleUnitCommandDelay         = false;

    public boolean moduleVehicleLicensed             = false;
    public boolean useModuleVehicle                  = false;

    public boolean moduleWaterLicensed               = false;
    public boolean useModuleWater                    = false;

    public boolean moduleXmlComLicensed             = false;
    public boolean useModuleXmlCom                  = false;


    /**
     * Reads each "<Id>value</Id>" pair by plain string search, in the fixed order written below,
     * and assigns the result of parseBooleanSt to the matching field. Tags must match exactly,
     * with no attributes or whitespace inside the angle brackets. The first occurrence of each tag
     * is the one read, so a duplicate later in the text has no effect. A null argument throws
     * NullPointerException at the first indexOf. That exception is caught below, so no field
     * changes.
     */
    public void xmlComParseModuleData(String xmlComSt) {

        // One try wraps all the pairs, so the first failure stops the rest. Fields assigned before
        // it keep their new values, and fields after it keep whatever they held before the call.
        try {
            String id = "ModuleAidLicensed";
            // "<ModuleAidLicensed>" is id.length() + 2 = 17 + 2 = 19 characters, so the start
            // lands on the first character of the value. If the open tag is absent, indexOf gives
            // -1 and the start becomes id.length() + 1 (18 here) instead of an error.
            int elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            // The close-tag search starts at the value, so a matching close tag earlier in the
            // text cannot be picked up. If the close tag is not found, the end is -1 and the
            // substring call throws.
            int elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            // The text between the tags is taken exactly as it stands, including any surrounding
            // whitespace. With an empty input string, this call is substring(18, -1), which throws
            // StringIndexOutOfBoundsException, and no field is changed.
            String st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // "</ModuleAidLicensed>" is id.length() + 3 = 20 characters, so the end moves to just
            // past the close tag. The following use tag is searched from there.
            elementValueEnd += (id.length() + 3);
            // parseBooleanSt receives the raw value together with the id and the whole input.
            this.moduleAidLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleAid";
            // Each use tag is searched from just after its own licensed element, so in the input
            // it must come after that element. Otherwise the search misses it and the start falls
            // back to id.length() + 1.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleAid = parseBooleanSt(st, id, xmlComSt);

            // Each licensed tag is searched from the start of the text, not from the previous end
            // position. So the order of the module pairs in the input is free; only the order
            // within a pair matters.
            id = "ModuleAimLicensed";
            // 19 is the length of "<ModuleAimLicensed>": 17 + 2. If the id string is edited, this
            // number has to change with it, which does not happen where id.length() is used.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // 20 is the length of "</ModuleAimLicensed>": 17 + 3.
            elementValueEnd += 20;
            this.moduleAimLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleAim";
            // 14 is the length of "<UseModuleAim>": 12 + 2.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 14;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // 15 is the length of "</UseModuleAim>": 12 + 3.
            elementValueEnd += 15;
            this.useModuleAim = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleAmmunitionLicensed";
            // 26 is the length of "<ModuleAmmunitionLicensed>": 24 + 2.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // 27 is the length of "</ModuleAmmunitionLicensed>": 24 + 3.
            elementValueEnd += 27;
            this.moduleAmmunitionLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleAmmunition";
            // 21 is the length of "<UseModuleAmmunition>": 19 + 2.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // 22 is the length of "</UseModuleAmmunition>": 19 + 3.
            elementValueEnd += 22;
            this.useModuleAmmunition = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleBombLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleBombLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleBomb";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModuleBomb = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleBuildingLicensed";
            // 24 is the length of "<ModuleBuildingLicensed>": 22 + 2, and 25 below is 22 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.moduleBuildingLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleBuilding";
            // 19 is the length of "<UseModuleBuilding>": 17 + 2, and 20 below is 17 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 20;
            this.useModuleBuilding = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleCloudServerLicensed";
            // The offsets are derived from id here, so they stay in step with the tag name.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleCloudServerLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleCloudServer";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleCloudServer = parseBooleanSt(st, id, xmlComSt);

            // ComUI is read here, after CloudServer, although its fields are declared further
            // down. This works because licensed tags are searched from the start of the text.
            id = "ModuleComUILicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleComUILicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleComUI";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleComUI = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleDyrkLicensed";
            // 20 is the length of "<ModuleDyrkLicensed>": 18 + 2, and 21 below is 18 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleDyrkLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleDyrk";
            // 15 is the length of "<UseModuleDyrk>": 13 + 2, and 16 below is 13 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleDyrk = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleEquipmentLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleEquipmentLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleEquipment";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleEquipment = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleFireBreakLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.moduleFireBreakLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleFireBreak";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.useModuleFireBreak = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleFireSpreadFieldLicensed";
            // 31 is the length of "<ModuleFireSpreadFieldLicensed>": 29 + 2, and 32 below is 29 +
            // 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 31;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 32;
            this.moduleFireSpreadFieldLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleFireSpreadField";
            // 26 is the length of "<UseModuleFireSpreadField>": 24 + 2, and 27 below is 24 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 27;
            this.useModuleFireSpreadField = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleFuelLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 1;
            this.moduleFuelLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleFuel";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleFuel = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleGameStepLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleGameStepLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleGameStep";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleGameStep = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleGameTILicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleGameTILicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleGameTI";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleGameTI = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleHexagonLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 23;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleHexagonLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleHexagon";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 18;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleHexagon = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleItemLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 1;
            this.moduleItemLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleItem";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleItem = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleLogisticsFuelLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 29;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 30;
            this.moduleLogisticsFuelLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleLogisticsFuel";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.useModuleLogisticsFuel = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleLogisticsWaterLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 30;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 31;
            this.moduleLogisticsWaterLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleLogisticsWater";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.useModuleLogisticsWater = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleMapLayersLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.moduleMapLayersLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMapLayers";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.useModuleMapLayers = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleMapObjectsLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleMapObjectsLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMapObjects";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleMapObjects = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleMapSymbolsLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 27;
            this.moduleMapSymbolsLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMapSymbols";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.useModuleMapSymbols = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleMissileLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleMissileLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMissile";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleMissile = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleMoneyLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.moduleMoneyLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMoney";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 16;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModuleMoney = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleOSMLicensed";
            // The ">" included in every search string keeps "<ModuleOSMLicensed>" from matching
            // inside other tags, and likewise the OSM2 tags.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleOSMLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleOSM";
            // "<UseModuleOSM>" cannot match the start of "<UseModuleOSM2>", because the search
            // string ends in ">" where the longer tag has "2".
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleOSM = parseBooleanSt(st, id, xmlComSt);

            // OSM2 is searched from the start of the text, like every licensed tag, so its
            // position relative to the OSM pair does not matter.
            id = "ModuleOSM2Licensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleOSM2Licensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleOSM2";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleOSM2 = parseBooleanSt(st, id, xmlComSt);

            id = "ModulePeopleLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 22;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 23;
            this.modulePeopleLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModulePeople";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 17;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 18;
            this.useModulePeople = parseBooleanSt(st, id, xmlComSt);

            id = "ModulePersonnelLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.modulePersonnelLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModulePersonnel";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.useModulePersonnel = parseBooleanSt(st, id, xmlComSt);

            id = "ModulePowerLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.modulePowerLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModulePower";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 16;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModulePower = parseBooleanSt(st, id, xmlComSt);

            id = "ModulePredictionLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 27;
            this.modulePredictionLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModulePrediction";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.useModulePrediction = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleRescueServiceLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 29;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 30;
            this.moduleRescueServiceLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleRescueService";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.useModuleRescueService = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleResourceLicensed";
            // "<ModuleResourceLicensed>" and "<ModuleResourceGWTUILicensed>" differ after
            // "Resource", so neither search can hit the other tag.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleResourceLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleResource";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleResource = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleResourceGWTUILicensed";
            // 29 is the length of "<ModuleResourceGWTUILicensed>": 27 + 2, and 30 below is 27 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 29;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 30;
            this.moduleResourceGWTUILicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleResourceGWTUI";
            // 24 is the length of "<UseModuleResourceGWTUI>": 22 + 2, and 25 below is 22 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.useModuleResourceGWTUI = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleSabotageLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.moduleSabotageLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleSabotage";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 20;
            this.useModuleSabotage = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleSandbagLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 23;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 24;
            this.moduleSandbagLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleSandbag";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 18;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 19;
            this.useModuleSandbag = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleSmokeLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.moduleSmokeLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleSmoke";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 16;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModuleSmoke = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleSSPLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleSSPLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleSSP";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleSSP = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleStationLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleStationLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleStation";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleStation = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleStoreLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleStoreLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleStore";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 16;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleStore = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleSupplyLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 22;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 23;
            this.moduleSupplyLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleSupply";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 17;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 18;
            this.useModuleSupply = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleTracerLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleTracerLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleTracer";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleTracer = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleTransportLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 1;
            this.moduleTransportLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleTransport";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleTransport = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleUAVLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleUAVLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleUAV";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleUAV = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleUnitLicensed";
            // "<ModuleUnitLicensed>" is not a prefix of "<ModuleUnitCommandDelayLicensed>", so the
            // Unit pair and the UnitCommandDelay pair are found separately.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleUnitLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleUnit";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleUnit = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleUnitCommandDelayLicensed";
            // 32 is the length of "<ModuleUnitCommandDelayLicensed>": 30 + 2, and 33 below is 30 +
            // 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 32;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 33;
            this.moduleUnitCommandDelayLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleUnitCommandDelay";
            // 27 is the length of "<UseModuleUnitCommandDelay>": 25 + 2, and 28 below is 25 + 3.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 27;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 28;
            this.useModuleUnitCommandDelay = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleVehicleLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 23;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 24;
            this.moduleVehicleLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleVehicle";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 18;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 19;
            this.useModuleVehicle = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleWaterLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.moduleWaterLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleWater";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 16;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModuleWater = parseBooleanSt(st, id, xmlComSt);

            // XPlane is read near the end, although its fields are declared among the earlier
            // modules. Because licensed tags are searched from the start of the text, the input
            // order does not have to match either order.
            id = "ModuleXPlaneLicensed";
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleXPlaneLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleXPlane";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleXPlane = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleXmlComLicensed";
            // 22 is the length of "<ModuleXmlComLicensed>": 20 + 2.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 22;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 23;
            this.moduleXmlComLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleXmlCom";
            // 17 is the length of "<UseModuleXmlCom>": 15 + 2.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 17;
            elementValueEnd = xmlComSt.indexOf("</" + id + "", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 18;
            this.useModuleXmlCom = parseBooleanSt(st, id, xmlComSt);
        } catch(Exception e) {
            // The failure is only printed to standard error and not rethrown. The caller gets no
            // signal, and the object is left partly updated: pairs before the failing one are new,
            // and the rest are unchanged.
            e.printStackTrace();
        }

    }

}
