package weldelor.tools.module;

import weldelor.cloud.server.Env;
import weldelor.tools.env.Environment;
import weldelor.tools.env.SystemInfo;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * One boolean flag per module, plus the index constants and display names that go with them. Every
 * flag starts false, so a module stays off until a parse step sets it. The flags are serialized,
 * but the transient fields further down are not.
 */
public class ModuleData implements ModuleConstants, Serializable
{
	/**
	 * The flags are listed in the same alphabetical order as the MODULE_* constants and
	 * MODULE_ID_TEXT, and each trailing comment gives the matching index. A new module needs a
	 * flag here, a constant, a name at the same array position, a parse call in doInit and a reset
	 * line in reInit.
	 */
	public boolean useModuleAid = false;				             // MODULE_AID = 0
	public boolean useModuleAim = false;                             // MODULE_AIM = 1
	public boolean useModuleAmmunition = false;						 // MODULE_AMMUNITION = 2
	public boolean useModuleBomb = false;							 // MODULE_BOMB = 3
	public boolean useModuleBuilding = false;                        // MODULE_BUILDING = 4
	public boolean useModuleCloudServer = false;                     // MODULE_CLOUDSERVER = 5
	public boolean useModuleComUI = false;                           // MODULE_COMUI = 6
	public boolean useModuleDyrk = false;                            // MODULE_DYRK = 7
	public boolean useModuleEquipment = false;                       // MODULE_EQUIPMENT = 8
	public boolean useModuleFireBreak = false;                       // MODULE_FIREBREAK = 9
	public boolean useModuleFireSpreadField = false;                 // MODULE_FIRESPREADFIELD = 10
	public boolean useModuleFuel = false;                            // MODULE_FUEL = 11
	public boolean useModuleGameStep = false;						 // MODULE_GAMESTEP = 12
	public boolean useModuleGameTI = false;                          // MODULE_GAMETI = 13
	public boolean useModuleHexagon = false;                         // MODULE_HEXAGON = 14
	public boolean useModuleItem = false;                            // MODULE_ITEM = 15
	public boolean useModuleLogisticsFuel = false;                   // MODULE_LOGISTICSFUEL = 16
	public boolean useModuleLogisticsWater = false;                  // MODULE_LOGISTICSWATER = 17
	public boolean useModuleMapLayers = false;                       // MODULE_MAPLAYERS = 18
	public boolean useModuleMapObjects = false;                      // MODULE_MAPOBJECTS = 19
	public boolean useModuleMapSymbols = false;                      // MODULE_MAPSYMBOLS = 20
	public boolean useModuleMissile = false;						 // MODULE_MISSILE = 21
	public boolean useModuleMoney = false;                           // MODULE_MONEY = 22
	public boolean useModuleOSM = false;                             // MODULE_OSM = 23
	public boolean useModuleOSM2 = false;             	             // MODULE_OSM2 = 24
	public boolean useModulePeople = false;                          // MODULE_PEOPLE = 25
	public boolean useModulePersonnel = false;                       // MODULE_PERSONNEL = 26
	public boolean useModulePower = false;                           // MODULE_POWER = 27
	public boolean useModulePrediction = false;                      // MODULE_PREDICTION = 28
	public boolean useModuleRescueService = false;                   // MODULE_RESCUESERVICE = 29
	public boolean useModuleResource = false;                        // MODULE_RESOURCE = 30
	public boolean useModuleResourceGWTUI = false;                   // MODULE_RESOURCEGWTUI = 31
	public boolean useModuleSabotage = false;                        // MODULE_SABOTAGE = 32
	public boolean useModuleSandbag = false;                         // MODULE_SANDBAG = 33
	public boolean useModuleSmoke = false;                           // MODULE_SMOKE = 34
	public boolean useModuleSSP = false;							 // MODULE_SSP = 35
	public boolean useModuleStation = false;                         // MODULE_STATION = 36
	public boolean useModuleStore = false;                           // MODULE_STORE = 37
	public boolean useModuleSupply = false;                          // MODULE_SUPPLY = 38
	public boolean useModuleTracer = false; 						 // MODULE_TRACER = 39
	public boolean useModuleTransport = false;                       // MODULE_TRANSPORT = 40
	public boolean useModuleUAV = false;                             // MODULE_UAV = 41
	public boolean useModuleUnit = false;                            // MODULE_UNIT = 42
	public boolean useModuleUnitCommandDelay = false;                // MODULE_UNITCOMMANDDELAY = 43
	public boolean useModuleVehicle = false;                         // MODULE_VEHICLE = 44
	public boolean useModuleWater = false;                           // MODULE_WATER = 45
	public boolean useModuleXPlane = false;							 // MODULE_XPLANE = 46
	public boolean useModuleXmlCom = false;                          // MODULE_XMLCOM = 47

// please keep this list in the same order as the ModuleData variables above.
// if you add something here add something above
	public static final int MODULE_AID = 0;
	public static final int MODULE_AIM = 1;
	public static final int MODULE_AMMUNITION = 2;
	public static final int MODULE_BOMB = 3;
	public static final int MODULE_BUILDING = 4;
	public static final int MODULE_CLOUDSERVER = 5;
	public static final int MODULE_COMUI = 6;
	public static final int MODULE_DYRK = 7;
	public static final int MODULE_EQUIPMENT = 8;
	public static final int MODULE_FIREBREAK = 9;
	public static final int MODULE_FIRESPREADFIELD = 10;
	public static final int MODULE_FUEL = 11;
	public static final int MODULE_GAMESTEP = 12;
	public static final int MODULE_GAMETI = 13;
	public static final int MODULE_HEXAGON = 14;
	public static final int MODULE_ITEM = 15;
	public static final int MODULE_LOGISTICSFUEL = 16;
	public static final int MODULE_LOGISTICSWATER = 17;
	public static final int MODULE_MAPLAYERS = 18;
	public static final int MODULE_MAPOBJECTS = 19;
	public static final int MODULE_MAPSYMBOLS = 20;
	public static final int MODULE_MISSILE = 21;
	public static final int MODULE_MONEY = 22;
	public static final int MODULE_OSM = 23;
	public static final int MODULE_OSM2 = 24;
	public static final int MODULE_PEOPLE = 25;
	public static final int MODULE_PERSONNEL = 26;
	public static final int MODULE_POWER = 27;
	public static final int MODULE_PREDICTION = 28;
	public static final int MODULE_RESCUESERVICE = 29;
	public static final int MODULE_RESOURCE = 30;
	public static final int MODULE_RESOURCEGWTUI = 31;
	public static final int MODULE_SABOTAGE = 32;
	public static final int MODULE_SANDBAG = 33;
	public static final int MODULE_SMOKE = 34;
	public static final int MODULE_SSP = 35;
	public static final int MODULE_STATION = 36;
	public static final int MODULE_STORE = 37;
	public static final int MODULE_SUPPLY = 38;
	public static final int MODULE_TRACER = 39;
	public static final int MODULE_TRANSPORT = 40;
	public static final int MODULE_UAV = 41;
	public static final int MODULE_UNIT = 42;
	public static final int MODULE_UNITCOMMANDDELAY = 43;
	public static final int MODULE_VEHICLE = 44;
	public static final int MODULE_WATER = 45;
	public static final int MODULE_XPLANE = 46;
	/**
	 * This is the highest index, so MODULE_ID_TEXT must hold exactly 48 entries for every constant
	 * to index it without going out of bounds.
	 */
	public static final int MODULE_XMLCOM = 47;

	/**
	 * Position i holds the name for the constant whose value is i. For example, MODULE_FUEL = 11
	 * reads "Fuel". Inserting a name out of order shifts every later lookup by one.
	 */
	public static final String MODULE_ID_TEXT[] = {
		"Aid",
		"Aim",
		"Ammunition",
		"Bomb",
		"Building",
		"CloudServer",
		"ComUI",
		"Dyrk",
		"Equipment",
		"FireBreak",
		"FireSpreadField",
		"Fuel",
		"GameStep",
		"GameTI",
		"Hexagon",
		"Item",
		"LogisticsFuel",
		"LogisticsWater",
		"MapLayers",
		"MapObjects",
		"MapSymbols",
		"Missile",
		"Money",
		"OSM",
		"OSM2",
		"People",
		"Personnel",
		"Power",
		"Prediction",
		"RescueService",
		"Resource",
		"ResourceGWTUI",
		"Sabotage",
		"Sandbag",
		"Smoke",
		"SSP",
		"Station",
		"Store",
		"Supply",
		"Tracer",
		"transport",
		"UAV",
		"Unit",
		"UnitCommandDelay",
		"Vehicle",
		"Water",
		"XPlane",
		"XmlCom"
	};

	/**
	 * These four fields are transient, so they are null after deserialization. The loggers come
	 * back through initLoggers, and the other two only through their setters.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;
	private transient Hashtable licenseInfoHT;
	private transient SystemInfo systemInfo;

	public void initLoggers()
	{
		// Logger.getLogger returns the same named logger on every call, so calling initLoggers
		// more than once does not create duplicate loggers.
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");

	} // end of initLoggers()


	/**
	 * The reference is kept as given and not copied, so changes made to the table before doInit
	 * runs are seen by the parse calls.
	 */
	public void setLicenseInfoHT(Hashtable licenseInfoHT)
	{
		this.licenseInfoHT = licenseInfoHT;

		return;
	}
	// end of setLicenseInfoHT()

	public void setSystemInfo(SystemInfo systemInfo)
	{
		// Being transient, this must be set again after deserialization.
		this.systemInfo = systemInfo;

		return;
	}
	// end of setSystemInfo()

	public void doInit()
	{
		// read the licensed state of every module from the license table
		parseLicenseModuleAidLicensed(this.licenseInfoHT);
		// All parse calls read the table stored by setLicenseInfoHT. If the setter was never
		// called, or the object was deserialized since, each of them receives null. doInit does
		// not clear the flags first, so call reInit beforehand to start from all false.
		parseLicenseModuleAimLicensed(this.licenseInfoHT);
		parseLicenseModuleAmmunitionLicensed(this.licenseInfoHT);
		parseLicenseModuleBombLicensed(this.licenseInfoHT);
		parseLicenseModuleBuildingLicensed(this.licenseInfoHT);
		parseLicenseModuleCloudServerLicensed(this.licenseInfoHT);
		parseLicenseModuleComUILicensed(this.licenseInfoHT);
		parseLicenseModuleDyrkLicensed(this.licenseInfoHT);
		parseLicenseModuleEquipmentLicensed(this.licenseInfoHT);
		parseLicenseModuleFireBreakLicensed(this.licenseInfoHT);
		parseLicenseModuleFireSpreadFieldLicensed(this.licenseInfoHT);
		parseLicenseModuleFuelLicensed(this.licenseInfoHT);
		parseLicenseModuleGameStepLicensed(this.licenseInfoHT);
		parseLicenseModuleGameTILicensed(this.licenseInfoHT);
		parseLicenseModuleHexagonLicensed(this.licenseInfoHT);
		parseLicenseModuleItemLicensed(this.licenseInfoHT);
		parseLicenseModuleLogisticsFuelLicensed(this.licenseInfoHT);
		parseLicenseModuleLogisticsWaterLicensed(this.licenseInfoHT);
		parseLicenseModuleMapLayersLicensed(this.licenseInfoHT);
		parseLicenseModuleMapObjectsLicensed(this.licenseInfoHT);
		parseLicenseModuleMapSymbolsLicensed(this.licenseInfoHT);
		parseLicenseModuleMissileLicensed(this.licenseInfoHT);
		parseLicenseModuleMoneyLicensed(this.licenseInfoHT);
		parseLicenseModuleOSMLicensed(this.licenseInfoHT);
		parseLicenseModuleOSM2Licensed(this.licenseInfoHT);
		parseLicenseModulePeopleLicensed(this.licenseInfoHT);
		parseLicenseModulePersonnelLicensed(this.licenseInfoHT);
		parseLicenseModulePowerLicensed(this.licenseInfoHT);
		parseLicenseModulePredictionLicensed(this.licenseInfoHT);
		parseLicenseModuleRescueServiceLicensed(this.licenseInfoHT);
		parseLicenseModuleResourceLicensed(this.licenseInfoHT);
		parseLicenseModuleResourceGWTUILicensed(this.licenseInfoHT);
		parseLicenseModuleSabotageLicensed(this.licenseInfoHT);
		parseLicenseModuleSandbagLicensed(this.licenseInfoHT);
		parseLicenseModuleSmokeLicensed(this.licenseInfoHT);
		parseLicenseModuleSSPLicensed(this.licenseInfoHT);
		parseLicenseModuleStationLicensed(this.licenseInfoHT);
		parseLicenseModuleStoreLicensed(this.licenseInfoHT);
		parseLicenseModuleSupplyLicensed(this.licenseInfoHT);
		parseLicenseModuleTracerLicensed(this.licenseInfoHT);
		parseLicenseModuleTransportLicensed(this.licenseInfoHT);
		parseLicenseModuleUAVLicensed(this.licenseInfoHT);
		parseLicenseModuleUnitLicensed(this.licenseInfoHT);
		parseLicenseModuleUnitCommandDelayLicensed(this.licenseInfoHT);
		parseLicenseModuleVehicleLicensed(this.licenseInfoHT);
		parseLicenseModuleWaterLicensed(this.licenseInfoHT);
		parseLicenseModuleXmlComLicensed(this.licenseInfoHT);
		parseLicenseModuleXPlaneLicensed(this.licenseInfoHT);

		return;
	}
	// end of doInit()


	public void doInitUpdate()
	{
		// This restores only the transient loggers, for example after deserialization. The license
		// table and system info stay null until their setters are called again.
		initLoggers();


		return;
	}
	// end of doInitUpdate()


	// this method should be run by default after the server config has been read in
	public void doInitAfterAllC3ServerConfigLoaded(Environment env)
	{
		// initializing loggers as we start up the server

		initLoggers();

		// now we can use the loggers
		parseUseModulesSystemConfigurationBased(env);

		// Loggers are created before the config parse, so that parse can already log.
		return;
	}
	// end of doInitAfterAllC3ServerConfigLoaded()


	// this method should be run by default after the cloud server config has been read in
	public void doInitAfterAllC3CloudServerConfigLoaded(weldelor.cloud.server.Env env)
	{
	
		// initializing loggers as we start up the server

		initLoggers();

		// now we can use the loggers
		parseUseModulesSystemConfigurationBasedCloudServer(env);

		return;
	}
	// end of doInitAfterAllC3CloudServerConfigLoaded()


	public void reInit()
	{
		// this is used to reset every module flag
		useModuleAid = false;
		// Only the flags are reset. The loggers, license table and system info are left as they
		// are, and no flag is turned back on until doInit or a config parse runs again.
		useModuleAim = false;
		useModuleAmmunition = false;
		useModuleBomb = false;
		useModuleBuilding = false;
		useModuleCloudServer = false;
		useModuleComUI = false;
		useModuleDyrk = false;
		useModuleEquipment = false;
		useModuleFireBreak = false;
		useModuleFireSpreadField = false;
		useModuleFuel = false;
		useModuleGameStep = false;
		useModuleGameTI = false;
		useModuleHexagon = false;
		useModuleItem = false;
		useModuleLogisticsFuel = false;
		useModuleLogisticsWater = false;
		useModuleMapLayers = false;
		useModuleMapObjects = false;
		useModuleMapSymbols = false;
		useModuleMissile = false;
		useModuleMoney = false;
		useModuleOSM = false;
		useModuleOSM2 = false;
		useModulePeople = false;
		useModulePersonnel = false;
		useModulePower = false;
		useModulePrediction = false;
		useModuleRescueService = false;
		useModuleResource = false;
		useModuleResourceGWTUI = false;
		useModuleSabotage = false;
		useModuleSandbag = false;
		useModuleSmoke = false;
		useModuleSSP = false;
		useModuleStation = false;
		useModuleStore = false;
		useModuleSupply = false;
		useModuleTracer = false;
		useModuleTransport = false;
		useModuleUAV = false;
		useModuleUnit = false;
		useModuleUnitCommandDelay = false;
		useModuleVehicle = false;
		useModuleWater = false;
		useModuleXPlane = false;
		useModuleXmlCom = false;

		return;
	}
	// end of reInit()


} // end of ModuleData class
