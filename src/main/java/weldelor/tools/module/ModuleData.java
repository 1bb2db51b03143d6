/*
 * Keeps two boolean flags per module: whether the license grants it and whether the configuration
 * turns it on. It also holds index constants and display names for the modules. doInit fills the
 * licensed flags from the table given to setLicenseInfoHT, and testModuleLicenses clears those
 * whose expiry date has passed according to systemInfo's current date.
 * parseUseModulesSessionConfigurationBased reads the <Modules> attributes of a session document
 * and sets each use flag through a setter that ANDs it with the licensed flag, so licenses must be
 * loaded first. xmlComCreateModuleData and xmlComParseModuleData turn both flag sets into tagged
 * text and back.
 */
package weldelor.tools.module;

import weldelor.cloud.server.Env;
import weldelor.tools.env.Environment;
import weldelor.tools.env.SystemInfo;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import weldelor.tools.license.Sla;

/**
 * Instances are Java-serializable. The public flags travel with the object, but the loggers,
 * license table and system info are transient and come back null after deserialization.
 * initLoggers and the two setters must therefore run again before any license parsing or expiry
 * check.
 */
public class ModuleData implements ModuleConstants, Serializable
{
	/**
	 * Use flags start false and are meant to be set through the setUseModuleX methods, which store
	 * requested && licensed. reInit clears them, while xmlComParseModuleData and
	 * parseUseModuleXmlCom assign some of them directly. The trailing comment on each line names
	 * the index constant that matches its position.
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
	public static final int MODULE_XMLCOM = 47;

	/**
	 * Display names indexed by the MODULE_* constants. For example, MODULE_ID_TEXT[MODULE_UAV] is
	 * MODULE_ID_TEXT[41], which is "UAV". A name inserted here must go at the same position as its
	 * new constant, or the names after it no longer line up with their indexes.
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
	 * Both loggers are looked up by name in initLoggers. errorLog is written from the catch blocks
	 * of the parseLicense methods, so initLoggers must have run before those methods are called;
	 * doInit calls it first for that reason.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;
	/**
	 * License data keyed by names such as "ModuleAid", whose value "True" grants the module, and
	 * "ModuleAidExperienceDate", which holds a yyyy.MM.dd expiry string. "SystemExperienceDate"
	 * covers the whole system. Values are cast to String on read, so a non-String value throws
	 * ClassCastException inside the calling method's try block.
	 */
	private transient Hashtable licenseInfoHT;
	/**
	 * Supplies the current date that isLicenceExpired compares against. While this is null, each
	 * expiry check lands in that method's catch block and reports the license as expired.
	 */
	private transient SystemInfo systemInfo;

	/**
	 * Fetches the two named loggers from java.util.logging. Logger.getLogger hands back the logger
	 * already registered under a name, so the several init paths that call this can each run it
	 * without creating duplicates.
	 */
	public void initLoggers()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");

	} // end of initLoggers()


	/**
	 * Only keeps the reference; nothing is read until doInit or isLicenceExpired runs. The table
	 * must therefore be set before either of them, and replacing it later changes the dates that
	 * expiry checks see but not the licensed flags already parsed.
	 */
	public void setLicenseInfoHT(Hashtable licenseInfoHT)
	{
		this.licenseInfoHT = licenseInfoHT;

		return;
	}
	// end of setLicenseInfoHT()

	public void setSystemInfo(SystemInfo systemInfo)
	{
		// Stored for isLicenceExpired only. It must be set before testModuleLicenses or
		// isSystemLicencesOk run; until then every expiry check fails inside its try block and
		// counts as expired.
		this.systemInfo = systemInfo;

		return;
	}
	// end of setSystemInfo()

	public void doInit()
	{
		// Loggers are fetched first because each parseLicense method below writes to errorLog when
		// reading its key fails, for example when licenseInfoHT has not been set and is still
		// null.
		initLoggers();
		// read the licensed state of every module from the license table
		parseLicenseModuleAidLicensed(this.licenseInfoHT);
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
		// Refreshes only the transient loggers, which are null after deserialization. The licensed
		// and use flags keep the values the object already carries, and licenseInfoHT and
		// systemInfo stay null until their setters are called again.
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
		// Only the use flags are cleared. The licensed flags keep their values, so a later session
		// parse still gates each module by the license state read earlier.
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



	public boolean moduleAidLicensed = false;
	/**
	 * Licensed flags, one per module. doInit sets them from the license table, testModuleLicenses
	 * clears them when the matching expiry date has passed, and xmlComParseModuleData overwrites
	 * them from tagged text. Each use setter ANDs its request with one of these, so false here
	 * forces the module off.
	 */
	public boolean moduleAimLicensed = false;
	public boolean moduleAmmunitionLicensed = false;
	public boolean moduleBombLicensed = false;
	public boolean moduleBuildingLicensed = false;
	public boolean moduleCloudServerLicensed = false;
	public boolean moduleDyrkLicensed = false;
	public boolean moduleEquipmentLicensed = false;
	public boolean moduleFireBreakLicensed = false;
	public boolean moduleFireSpreadFieldLicensed = false;
	public boolean moduleFuelLicensed = false;
	public boolean moduleGameStepLicensed = false;
	public boolean moduleGameTILicensed = false;
	public boolean moduleHexagonLicensed = false;
	public boolean moduleLogisticsFuelLicensed = false;
	public boolean moduleItemLicensed = false;
	public boolean moduleLogisticsWaterLicensed = false;
	public boolean moduleMapLayersLicensed = false;
	public boolean moduleMapObjectsLicensed = false;
	public boolean moduleMapSymbolsLicensed = false;
	public boolean moduleMissileLicensed = false;
	public boolean moduleMoneyLicensed = false;
	public boolean moduleOSMLicensed = false;
	public boolean moduleOSM2Licensed = false;
	public boolean moduleComUILicensed = false;
	public boolean moduleXPlaneLicensed = false;
	public boolean modulePeopleLicensed = false;
	public boolean modulePersonnelLicensed = false;
	public boolean modulePowerLicensed = false;
	public boolean modulePredictionLicensed = false;
	public boolean moduleRescueServiceLicensed = false;
	public boolean moduleResourceLicensed = false;
	public boolean moduleResourceGWTUILicensed = false;
	public boolean moduleSabotageLicensed = false;
	public boolean moduleSandbagLicensed = false;
	public boolean moduleSmokeLicensed = false;
	public boolean moduleSSPLicensed = false;
	public boolean moduleStationLicensed = false;
	public boolean moduleStoreLicensed = false;
	public boolean moduleSupplyLicensed = false;
	public boolean moduleTracerLicensed = false;
	public boolean moduleTransportLicensed = false;
	public boolean moduleUAVLicensed = false;
	public boolean moduleUnitLicensed = false;
	public boolean moduleUnitCommandDelayLicensed = false;
	public boolean moduleVehicleLicensed = false;
	public boolean moduleWaterLicensed = false;
	public boolean moduleXmlComLicensed = false;

	/**
	 * Clears the licensed flag of every module whose license has expired.
	 *
	 * @return string message showing expired licenses or an empty string if none 
	 */
	public String testModuleLicenses()
	{
		// The result starts empty and grows by one banner per expired module. An empty result
		// therefore means no licensed module was found expired.
		String licenseSt = "";

		// The licensed flag is tested first, and && short-circuits. isLicenceExpired and its date
		// lookup therefore run only for modules still licensed, so an unlicensed module without an
		// expiry key produces no error output from that method.
		if ( moduleAidLicensed && isLicenceExpired( "ModuleAidExperienceDate" ) )
		{
			// Clearing the licensed flag does not touch useModuleAid. A use flag that is already
			// true stays true until the next setUseModuleAid call, which then ANDs the request
			// with false.
			moduleAidLicensed = false;
			// Each expired module adds a five-line banner: an empty line, a row of '=' characters,
			// the message, another row, and an empty line. Each of these lines ends with "\n"
			// followed by "\r".
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" + "\r";
			licenseSt += "The Aid module license has expired!" + "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleAimLicensed && isLicenceExpired( "ModuleAimExperienceDate" ) )
		{
			moduleAimLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "The aim module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleAmmunitionLicensed && isLicenceExpired( "ModuleAmmunitionExperienceDate" ) )
		{
			moduleAmmunitionLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Ammunition module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleBombLicensed && isLicenceExpired( "ModuleBombExperienceDate" ) )
		{
			moduleBombLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Bomb module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleBuildingLicensed && isLicenceExpired( "ModuleBuildingExperienceDate" ) )
		{
			moduleBuildingLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Building module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleCloudServerLicensed && isLicenceExpired( "ModuleAimExperienceDate" ) )
		{
			moduleCloudServerLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "The CloudServer module license has expired!" + "\n" +  "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleComUILicensed && isLicenceExpired( "ModuleComUIExperienceDate" ) )
		{
			moduleComUILicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The ComUI module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleDyrkLicensed && isLicenceExpired( "ModuleDyrkExperienceDate" ) )
		{
			moduleDyrkLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Dyrk module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleEquipmentLicensed && isLicenceExpired( "ModuleEquipmentExperienceDate" ) )
		{
			moduleEquipmentLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Equipment module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleFireBreakLicensed && isLicenceExpired( "ModuleFireBreakExperienceDate" ) )
		{
			moduleFireBreakLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" + "\r";
			licenseSt += "The fire break module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleFireSpreadFieldLicensed && isLicenceExpired( "ModuleFireSpreadFieldExperienceDate" ) )
		{
			moduleFireSpreadFieldLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "The Fire Spread Field module license has expired!" + "\n" +  "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleFuelLicensed && isLicenceExpired( "ModuleFuelExperienceDate" ) )
		{
			moduleFuelLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Fuel module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleGameStepLicensed && isLicenceExpired( "ModuleGameStepExperienceDate" ) )
		{
			moduleGameStepLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The GameStep module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleGameTILicensed && isLicenceExpired( "ModuleGameTIExperienceDate" ) )
		{
			moduleGameTILicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The GameTI module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleHexagonLicensed && isLicenceExpired( "ModuleHexagonExperienceDate" ) )
		{
			moduleHexagonLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Hexagon module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleItemLicensed && isLicenceExpired( "ModuleItemExperienceDate" ) )
		{
			moduleItemLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Item module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		// The key is the field name without spaces, ModuleLogisticsFuelExperienceDate, while the
		// banner text adds a space. Only the key has to match the license table.
		if ( moduleLogisticsFuelLicensed && isLicenceExpired( "ModuleLogisticsFuelExperienceDate" ) )
		{
			moduleLogisticsFuelLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Logistics Fuel module license has expired!" + "\n" +  "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleLogisticsWaterLicensed && isLicenceExpired( "ModuleLogisticsWaterExperienceDate" ) )
		{
			moduleLogisticsWaterLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Logistics Water module license has expired!" + "\n" +  "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleMapLayersLicensed && isLicenceExpired( "ModuleMapLayersExperienceDate" ) )
		{
			moduleMapLayersLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Map Layers module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleMapObjectsLicensed && isLicenceExpired( "ModuleMapObjectsExperienceDate" ) )
		{
			moduleMapObjectsLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The MapObjects module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleMapSymbolsLicensed && isLicenceExpired( "ModuleMapSymbolsExperienceDate" ) )
		{
			moduleMapSymbolsLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Map Symbols module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleMissileLicensed && isLicenceExpired( "ModuleMissileExperienceDate" ) )
		{
			moduleMissileLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Missile module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleMoneyLicensed && isLicenceExpired( "ModuleMoneyExperienceDate" ) )
		{
			moduleMoneyLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Money module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleOSMLicensed && isLicenceExpired( "ModuleOSMExperienceDate" ) )
		{
			moduleOSMLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The OSM module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleOSM2Licensed && isLicenceExpired( "ModuleOSM2ExperienceDate" ) )
		{
			moduleOSM2Licensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The OSM2 module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( modulePeopleLicensed && isLicenceExpired( "ModulePeopleExperienceDate" ) )
		{
			modulePeopleLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The People module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( modulePersonnelLicensed && isLicenceExpired( "ModulePersonnelExperienceDate" ) )
		{
			modulePersonnelLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Personnel module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( modulePowerLicensed && isLicenceExpired( "ModulePowerExperienceDate" ) )
		{
			modulePowerLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Power module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( modulePredictionLicensed && isLicenceExpired( "ModulePredictionExperienceDate" ) )
		{
			modulePredictionLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Prediction module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleRescueServiceLicensed && isLicenceExpired( "ModuleRescueServiceExperienceDate" ) )
		{
			moduleRescueServiceLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The RescueService module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleResourceLicensed && isLicenceExpired( "ModuleResourceExperienceDate" ) )
		{
			moduleResourceLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Resource module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleResourceGWTUILicensed && isLicenceExpired( "ModuleResourceGWTUIExperienceDate" ) )
		{
			moduleResourceGWTUILicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The ResourceGWTUI module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleSabotageLicensed && isLicenceExpired( "ModuleSabotageExperienceDate" ) )
		{
			moduleSabotageLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Sabotage module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleSandbagLicensed && isLicenceExpired( "ModuleSandbagExperienceDate" ) )
		{
			moduleSandbagLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Sandbag module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleSmokeLicensed && isLicenceExpired( "ModuleSmokeExperienceDate" ) )
		{
			moduleSmokeLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Smoke module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleSSPLicensed && isLicenceExpired( "ModuleSSPExperienceDate" ) )
		{
			moduleSSPLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The SSP module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleStationLicensed && isLicenceExpired( "ModuleStationExperienceDate" ) )
		{
			moduleStationLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Station module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleStoreLicensed && isLicenceExpired( "ModuleStoreExperienceDate" ) )
		{
			moduleStoreLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Store module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleSupplyLicensed && isLicenceExpired( "ModuleSupplyExperienceDate" ) )
		{
			moduleSupplyLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Supply module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleTracerLicensed && isLicenceExpired( "ModuleTracerExperienceDate" ) )
		{
			moduleTracerLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Tracer module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleTransportLicensed && isLicenceExpired( "ModuleTransportExperienceDate" ) )
		{
			moduleTransportLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Transport module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleUAVLicensed && isLicenceExpired( "ModuleUAVExperienceDate" ) )
		{
			moduleUAVLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The UAV module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleUnitLicensed && isLicenceExpired( "ModuleUnitExperienceDate" ) )
		{
			moduleUnitLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "The Unit module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		// The lookup key is ModuleUnitCommandDelayExperienceDate, which follows the field name and
		// not the CommandDelay attribute name used in session documents.
		if ( moduleUnitCommandDelayLicensed && isLicenceExpired( "ModuleUnitCommandDelayExperienceDate" ) )
		{
			moduleUnitCommandDelayLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The UnitCommand Delay module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleVehicleLicensed && isLicenceExpired( "ModuleVehicleExperienceDate" ) )
		{
			moduleVehicleLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Vehicle module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleWaterLicensed && isLicenceExpired( "ModuleWaterExperienceDate" ) )
		{
			moduleWaterLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The Water module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		// XPlane is checked before XmlCom here. When both have expired, the XPlane banner comes
		// first in the returned text.
		if ( moduleXPlaneLicensed && isLicenceExpired( "ModuleXPlaneExperienceDate" ) )
		{
			moduleXPlaneLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The XPlane module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "\n" + "\r";
		}

		if ( moduleXmlComLicensed && isLicenceExpired( "ModuleXmlComExperienceDate" ) )
		{
			moduleXmlComLicensed = false;
			licenseSt += "\n" + "\r";
			licenseSt += "==========================================================================" +  "\n" + "\r";
			licenseSt += "The XmlCom module license has expired!" +  "\n" + "\r";
			licenseSt += "==========================================================================" + "\n" +  "\r";
			licenseSt += "\n" + "\r";
		}

		// The text is printed even when it is empty, which writes just a blank line. Callers get
		// the same string back and can compare it with "" to see whether anything expired.
		System.out.println( licenseSt );
		return licenseSt;
	}

  /**
   * Returns false and prints a console banner when the SystemExperienceDate entry has passed or
   * cannot be read. isLicenceExpired treats a missing or malformed date as expired. No module flag
   * is changed here.
   */
  public boolean isSystemLicencesOk()
  {
    if ( isLicenceExpired("SystemExperienceDate") )
    {
      System.out.println();
      System.out.println("==========================================================================");
      System.out.println("The system license has expired!");
      System.out.println("==========================================================================");
      System.out.println();
      return false;
    }
    return true;
  }
  
  /**
   * Adds each absent module attribute to the first <Modules> element with the value "False". It
   * returns true if at least one attribute was added, so the caller can tell whether the document
   * changed. Existing values are kept as written, and a document without a <Modules> element is
   * left alone with false returned.
   */
  public boolean autoUpdateModules(Document doc,
                                   boolean systemConfigTypeForestFire, boolean systemConfigTypeConflict,
                                   weldelor.global.env.Environment env)
  {
    // The env parameter type is written in full because the simple name Environment is already
    // imported from a different package for the other init methods. The status line goes out
    // before any attribute is checked.
    env.processTextInsertTextAddSystemState("Auto Update Element <Modules>\n\r");
    boolean autoUpdateModulesDone = false;

    Element documentElement = doc.getDocumentElement();
    // getElementsByTagName searches only descendants of the root element, so a root element that
    // is itself named Modules is not matched.
    NodeList modulesNodeList = documentElement.getElementsByTagName("Modules");
    // With no match the whole block is skipped and autoUpdateModulesDone stays false.
    if (modulesNodeList.getLength() != 0)
    {
      // Only the first match in document order is updated; any further <Modules> elements are not
      // examined.
      Element modulesElement = (Element)modulesNodeList.item(0);

      // Each attribute name here must equal the one the matching parseUseModule method reads.
      // Parsing treats an absent attribute as an empty string and reports it as an error, and the
      // "False" default written here avoids that.
      if (!modulesElement.hasAttribute("Aid"))
      {
        modulesElement.setAttribute("Aid","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Aim"))
      {
        modulesElement.setAttribute("Aim","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Ammunition"))
      {
        modulesElement.setAttribute("Ammunition","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Bomb"))
      {
        modulesElement.setAttribute("Bomb","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Building"))
      {
        modulesElement.setAttribute("Building","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("CloudServer"))
      {
        modulesElement.setAttribute("CloudServer","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("ComUI"))
      {
        modulesElement.setAttribute("ComUI","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Dyrk"))
      {
        modulesElement.setAttribute("Dyrk","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Equipment"))
      {
        modulesElement.setAttribute("Equipment","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("FireBreak"))
      {
        modulesElement.setAttribute("FireBreak","False");
        autoUpdateModulesDone = true;
      }

      // The attribute is plural, FireSpreadFields, which matches what
      // parseUseModuleFireSpreadField reads even though the field and constant names are singular.
      if (!modulesElement.hasAttribute("FireSpreadFields"))
      {
        modulesElement.setAttribute("FireSpreadFields","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Fuel"))
      {
        modulesElement.setAttribute("Fuel","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("GameStep"))
      {
        modulesElement.setAttribute("GameStep","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("GameTI"))
      {
        modulesElement.setAttribute("GameTI","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Hexagon"))
      {
        modulesElement.setAttribute("Hexagon","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Item"))
      {
        modulesElement.setAttribute("Item","False");
        autoUpdateModulesDone = true;
      }

      // Logistics modules use reversed attribute names: FuelLogistic here and WaterLogistic below.
      // These match parseUseModuleLogisticsFuel and parseUseModuleLogisticsWater.
      if (!modulesElement.hasAttribute("FuelLogistic"))
      {
        modulesElement.setAttribute("FuelLogistic","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("WaterLogistic"))
      {
        modulesElement.setAttribute("WaterLogistic","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("MapLayers"))
      {
        modulesElement.setAttribute("MapLayers","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("MapObjects"))
      {
        modulesElement.setAttribute("MapObjects","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("MapSymbols"))
      {
        modulesElement.setAttribute("MapSymbols","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Missile"))
      {
        modulesElement.setAttribute("Missile","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Money"))
      {
        modulesElement.setAttribute("Money","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("OSM"))
      {
        modulesElement.setAttribute("OSM","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("OSM2"))
      {
        modulesElement.setAttribute("OSM2","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("People"))
      {
        modulesElement.setAttribute("People","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Personnel"))
      {
        modulesElement.setAttribute("Personnel","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Power"))
      {
        modulesElement.setAttribute("Power","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Prediction"))
      {
        modulesElement.setAttribute("Prediction","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("RescueService"))
      {
        modulesElement.setAttribute("RescueService","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Resource"))
      {
        modulesElement.setAttribute("Resource","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Sabotage"))
      {
        modulesElement.setAttribute("Sabotage","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Sandbag"))
      {
        modulesElement.setAttribute("Sandbag","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Smoke"))
      {
        modulesElement.setAttribute("Smoke","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("SSP"))
      {
        modulesElement.setAttribute("SSP","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Station"))
      {
        modulesElement.setAttribute("Station","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Store"))
      {
        modulesElement.setAttribute("Store","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Supply"))
      {
        modulesElement.setAttribute("Supply","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Tracer"))
      {
        modulesElement.setAttribute("Tracer","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Transport"))
      {
        modulesElement.setAttribute("Transport","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("UAV"))
      {
        modulesElement.setAttribute("UAV","False");
        autoUpdateModulesDone = true;
      }

      // The unit command delay module is stored under the attribute CommandDelay, the same name
      // that the upper-case table lookup in parseUseModuleUnitCommandDelay uses.
      if (!modulesElement.hasAttribute("CommandDelay"))
      {
        modulesElement.setAttribute("CommandDelay","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Unit"))
      {
        modulesElement.setAttribute("Unit","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Vehicle"))
      {
        modulesElement.setAttribute("Vehicle","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Water"))
      {
        modulesElement.setAttribute("Water","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("XPlane"))
      {
        modulesElement.setAttribute("XPlane","False");
        autoUpdateModulesDone = true;
      }    }

    // True only when at least one setAttribute call above ran. The DOM is changed in place, and
    // nothing is saved to a file here.
    return autoUpdateModulesDone;
  }
  
  /**
   * Sets each use flag from the session document. Each setter ANDs its request with a licensed
   * flag, so doInit must have filled those flags first. With the licensed flags still at their
   * false defaults, each "True" attribute is refused with an error message.
   */
  public void parseUseModulesSessionConfigurationBased(Document sessionConfigDoc, weldelor.global.env.Environment env, ConfigCheckInterface configCheckOutput)
  {
    env.processTextInsertTextAddSystemState("Parse Use Modules based on Session Configuration\n\r");
    
    // Each call handles one module in its own try block, so a bad value in one attribute does not
    // stop the remaining modules. Each reports its own problems to configCheckOutput.
    parseUseModuleAid(sessionConfigDoc, configCheckOutput);
    parseUseModuleAim(sessionConfigDoc, configCheckOutput);
    parseUseModuleAmmunition(sessionConfigDoc, configCheckOutput);
    parseUseModuleBomb(sessionConfigDoc, configCheckOutput);
    parseUseModuleBuilding(sessionConfigDoc, configCheckOutput);
    parseUseModuleCloudServer(sessionConfigDoc, configCheckOutput);
    parseUseModuleComUI(sessionConfigDoc, configCheckOutput);
    parseUseModuleDyrk(sessionConfigDoc, configCheckOutput);
    parseUseModuleEquipment(sessionConfigDoc, configCheckOutput);
    parseUseModuleFireBreak(sessionConfigDoc, configCheckOutput);
    parseUseModuleFireSpreadField(sessionConfigDoc, configCheckOutput);
    parseUseModuleFuel(sessionConfigDoc, configCheckOutput);
    parseUseModuleGameStep(sessionConfigDoc, configCheckOutput);
    parseUseModuleGameTI(sessionConfigDoc, configCheckOutput);  
    parseUseModuleHexagon(sessionConfigDoc, configCheckOutput);
    parseUseModuleItem(sessionConfigDoc, configCheckOutput);
    parseUseModuleLogisticsFuel(sessionConfigDoc, configCheckOutput);
    parseUseModuleLogisticsWater(sessionConfigDoc, configCheckOutput);
    parseUseModuleMapLayers(sessionConfigDoc, configCheckOutput);
    parseUseModuleMapObjects(sessionConfigDoc, configCheckOutput);
    parseUseModuleMapSymbols(sessionConfigDoc, configCheckOutput);
    parseUseModuleMissile(sessionConfigDoc, configCheckOutput);
    parseUseModuleMoney(sessionConfigDoc, configCheckOutput);
    parseUseModuleOSM(sessionConfigDoc, configCheckOutput);
    parseUseModuleOSM2(sessionConfigDoc, configCheckOutput);
    parseUseModulePeople(sessionConfigDoc, configCheckOutput);
    parseUseModulePersonnel(sessionConfigDoc, configCheckOutput);
    parseUseModulePower(sessionConfigDoc, configCheckOutput);
    parseUseModulePrediction(sessionConfigDoc, configCheckOutput);
    parseUseModuleRescueService(sessionConfigDoc, configCheckOutput);
    parseUseModuleResource(sessionConfigDoc, configCheckOutput);
    parseUseModuleSabotage(sessionConfigDoc, configCheckOutput);
    parseUseModuleSandbag(sessionConfigDoc, configCheckOutput);
    parseUseModuleSmoke(sessionConfigDoc, configCheckOutput);
    parseUseModuleSSP(sessionConfigDoc, configCheckOutput);
    parseUseModuleStation(sessionConfigDoc, configCheckOutput);
    parseUseModuleStore(sessionConfigDoc, configCheckOutput);
    parseUseModuleSupply(sessionConfigDoc, configCheckOutput);
    parseUseModuleTracer(sessionConfigDoc, configCheckOutput);
    parseUseModuleTransport(sessionConfigDoc, configCheckOutput);
    parseUseModuleUAV(sessionConfigDoc, configCheckOutput);
    parseUseModuleUnit(sessionConfigDoc, configCheckOutput);
    parseUseModuleUnitCommandDelay(licenseInfoHT, configCheckOutput);
    parseUseModuleVehicle(sessionConfigDoc, configCheckOutput);
    parseUseModuleWater(sessionConfigDoc, configCheckOutput);
    parseUseModuleXPlane(sessionConfigDoc, configCheckOutput);
  }

  /**
   * Server start-up path. Only the XmlCom use flag comes from the system configuration here, and
   * it is read through env rather than from a session document.
   */
  private void parseUseModulesSystemConfigurationBased(Environment env)
  {
    parseUseModuleXmlCom(env);
  }  

  /**
   * Cloud server counterpart of the method above. It takes the cloud Env type and sets the same
   * XmlCom use flag.
   */
  private void parseUseModulesSystemConfigurationBasedCloudServer(Env env)
  {
    parseUseModuleXmlComCloudServer(env); 
  }
   /**
    * Stores the request ANDed with the license. For example, setUseModuleAid(true) with
    * moduleAidLicensed false leaves useModuleAid false, so callers cannot switch on an unlicensed
    * module through this setter.
    */
   public void setUseModuleAid(boolean useModuleAid) 
   {
    this.useModuleAid = useModuleAid && moduleAidLicensed;
    
   }
  /**
   * Sets moduleAidLicensed to true only when the "ModuleAid" entry equals "True", ignoring case; a
   * missing entry or any other text such as "yes" gives false. If an exception occurs, such as a
   * null table, the flag keeps its previous value and a warning is logged.
   */
  private void parseLicenseModuleAidLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleAid");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleAidLicensed = true;
      else
        moduleAidLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleAid'.");
      e.printStackTrace();
    }
  }
  
  /**
   * Reads the Aid attribute of the first <Modules> element and sets useModuleAid from it. Problems
   * are reported to configCheck instead of being thrown to the caller.
   */
  private void parseUseModuleAid(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    // Starts from false so that any early exit or exception leaves the module off.
    setUseModuleAid(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      // item(0) is null when the document has no <Modules> element. st then stays "" and falls
      // through to the error branch below.
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Aid");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        // "True", "true" and "TRUE" all land here. The setter already yields false when the module
        // is unlicensed, and the check below adds a message explaining the refusal.
        setUseModuleAid(true);
        if (!moduleAidLicensed) 
        {
          setUseModuleAid(false);
          // The message quotes the attribute as written, for example Aid = "TRUE", so the user
          // sees the exact value that was refused.
          String ste = "Error while parsing attribute 'Aid' in element <Modules>.\r\n" +
          "Unable to activate Aid.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Aid = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleAid(false);
      }
      else
      if (st != null)
      {
        // Reached for any other text, including "" when the attribute is absent, because DOM
        // getAttribute returns an empty string rather than null for a missing attribute. A missing
        // Aid attribute is therefore reported as an error, with the flag left false.
        setUseModuleAid(false);
        String ste = "Error while parsing attribute 'Aid' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Aid = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      // Exceptions such as a null sessionConfigDoc are only printed here. The flag stays false
      // from the reset at the top of the method.
      e.printStackTrace();
    }
  }
   /**
    * Same AND rule as the other setters. The stored value can be true only while moduleAimLicensed
    * is true at the time of the call.
    */
   public void setUseModuleAim(boolean useModuleAim) 
   {
    this.useModuleAim = useModuleAim && moduleAimLicensed;
    
   }
  /**
   * Reads the "ModuleAim" entry. A value with surrounding spaces, such as " True", does not equal
   * "True" even ignoring case, so it counts as unlicensed.
   */
  private void parseLicenseModuleAimLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleAim");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleAimLicensed = true;
      else
        moduleAimLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleAim'.");
      e.printStackTrace();
    }
  }
  
  /**
   * Handles the Aim attribute in the same three-way way: "True" (accepted only when licensed),
   * "False", and anything else reported as an error.
   */
  private void parseUseModuleAim(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    // Resetting first means a second call for a document without an Aim attribute turns a
    // previously enabled module off.
    setUseModuleAim(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Aim");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleAim(true);
        if (!moduleAimLicensed) 
        {
          setUseModuleAim(false);
          String ste = "Error while parsing attribute 'Aim' in element <Modules>.\r\n" +
          "Unable to activate Aim.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Aim = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleAim(false);
      }
      else
      if (st != null)
      {
        // An unrecognised value such as "on" or "1" is refused. Only the words True and False, in
        // any case, are accepted here.
        setUseModuleAim(false);
        String ste = "Error while parsing attribute 'Aim' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Aim = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
   /**
    * Returns nothing. The result is visible only through the public useModuleAmmunition field.
    */
   public void setUseModuleAmmunition(boolean useModuleAmmunition) 
   {
    this.useModuleAmmunition = useModuleAmmunition && moduleAmmunitionLicensed;
    
   }
  /**
   * The licensed flag becomes true only for the text "True", in any case. Numbers or "yes" in the
   * license table do not grant the Ammunition module.
   */
  private void parseLicenseModuleAmmunitionLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleAmmunition");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleAmmunitionLicensed = true;
      else
        moduleAmmunitionLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleAmmunition'.");
      e.printStackTrace();
    }
  }
  
  /**
   * Each module parse looks the <Modules> element up again with its own tag search. The result is
   * the same element every time as long as the document is not changed in between.
   */
  private void parseUseModuleAmmunition(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    setUseModuleAmmunition(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Ammunition");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleAmmunition(true);
        // This check runs after setUseModuleAmmunition(true), which has already applied the
        // license, so it only decides whether to add the explanatory error.
        if (!moduleAmmunitionLicensed) 
        {
          setUseModuleAmmunition(false);
          String ste = "Error while parsing attribute 'Ammunition' in element <Modules>.\r\n" +
          "Unable to activate Ammunition.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Ammunition = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleAmmunition(false);
      }
      else
      if (st != null)
      {
        setUseModuleAmmunition(false);
        String ste = "Error while parsing attribute 'Ammunition' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Ammunition = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
   /**
    * Bomb follows the same rule: stored value = request && moduleBombLicensed.
    */
   public void setUseModuleBomb(boolean useModuleBomb) 
   {
    this.useModuleBomb = useModuleBomb && moduleBombLicensed;
    
   }
  /**
   * A ClassCastException from a non-String entry is caught here like any other error. The flag
   * keeps its earlier value, which is false unless something set it before.
   */
  private void parseLicenseModuleBombLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleBomb");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleBombLicensed = true;
      else
        moduleBombLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleBomb'.");
      e.printStackTrace();
    }
  }
  
  /**
   * Reads the Bomb attribute. A value of "False" is accepted silently and any other unexpected
   * text produces an error message.
   */
  private void parseUseModuleBomb(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    setUseModuleBomb(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Bomb");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleBomb(true);
        if (!moduleBombLicensed) 
        {
          setUseModuleBomb(false);
          String ste = "Error while parsing attribute 'Bomb' in element <Modules>.\r\n" +
          "Unable to activate Bomb.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Bomb = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleBomb(false);
      }
      else
      if (st != null)
      {
        setUseModuleBomb(false);
        String ste = "Error while parsing attribute 'Bomb' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Bomb = \"" + st + "\"\r\n";
        // The error text shows the element and the offending attribute line so the user can find
        // the value in the session file.
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
   /**
    * The licensed flag used here is filled by parseLicenseModuleBuildingLicensed during doInit.
    */
   public void setUseModuleBuilding(boolean useModuleBuilding) 
   {
    this.useModuleBuilding = useModuleBuilding && moduleBuildingLicensed;
    
   }	
	
	/**
	 * The nested checks give the same result as the one-line form used by other modules: true only
	 * for a non-null entry equal to "True", ignoring case.
	 */
	private void parseLicenseModuleBuildingLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleBuilding");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleBuildingLicensed = true;
				} else {
					moduleBuildingLicensed = false;
				}
			} else {
				moduleBuildingLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleBuilding'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the Building attribute from the first <Modules> element of the session document.
	 */
	private void parseUseModuleBuilding(Document sessionConfigDoc,
			                               ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleBuilding(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Building");
			}

			// st is never null at this point, because it starts as "" and getAttribute returns a
			// string, so equalsIgnoreCase can be called directly.
			if (st.equalsIgnoreCase("True")) {
				setUseModuleBuilding(true);
				if (!moduleBuildingLicensed){
					setUseModuleBuilding(false);
					String ste = 
						"Error while parsing attribute 'Building' in element <Modules>.\r\n"+
						"Unable to activate Building.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Building = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
			    setUseModuleBuilding(false);
			} else {
			    // This branch catches every value that is neither True nor False, including the
			    // empty string from an absent attribute.
			    if (st != null) {
				    setUseModuleBuilding(false);
					String ste = 
						"Error while parsing attribute 'Building' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Building = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * The CloudServer use flag is also gated by its own licensed flag through this AND.
	 */
	public void setUseModuleCloudServer(boolean useModuleCloudServer){
		this.useModuleCloudServer = (useModuleCloudServer && moduleCloudServerLicensed);
	}
	
	/**
	 * Reads "ModuleCloudServer" from the license table, using the same "True"-only rule as the
	 * other modules.
	 */
	private void parseLicenseModuleCloudServerLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleCloudServer");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleCloudServerLicensed = true;
				} else {
					moduleCloudServerLicensed = false;
				}
			} else {
				moduleCloudServerLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleCloudServer'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the CloudServer attribute and applies the same accept, refuse or report logic as the
	 * other session parsers.
	 */
	private void parseUseModuleCloudServer(Document sessionConfigDoc,
			                               ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleCloudServer(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("CloudServer");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleCloudServer(true);
				if (!moduleCloudServerLicensed){
					// Modul CloudServer wird aktivert
					// ist aber nicht verlizensiert
					setUseModuleCloudServer(false);
					String ste = 
						"Error while parsing attribute 'CloudServer' in element <Modules>.\r\n"+
						"Unable to activate CloudServer.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        CloudServer = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
			    setUseModuleCloudServer(false);
			} else {
			    if (st != null) {
				    setUseModuleCloudServer(false);
					String ste = 
						"Error while parsing attribute 'CloudServer' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        CloudServer = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Dyrk is gated the same way: a true request is kept only while moduleDyrkLicensed is true.
	 */
	public void setUseModuleDyrk(boolean useModuleDyrk){
		this.useModuleDyrk = (useModuleDyrk && moduleDyrkLicensed);
	}
	
	/**
	 * The license key is "ModuleDyrk". An absent key leaves moduleDyrkLicensed false through the
	 * else branch.
	 */
	private void parseLicenseModuleDyrkLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleDyrk");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleDyrkLicensed = true;
				} else {
					moduleDyrkLicensed = false;
				}
			} else {
				moduleDyrkLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleDyrk'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the Dyrk attribute. When the module is refused for licensing, the error message is
	 * sent to configCheck along with the value that was given.
	 */
	private void parseUseModuleDyrk(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleDyrk(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Dyrk");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleDyrk(true);
				if (!moduleDyrkLicensed){
					setUseModuleDyrk(false);
					String ste = 
						"Error while parsing attribute 'Dyrk' in element <Modules>.\r\n"+
						"Unable to activate Dyrk.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Dyrk = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleDyrk(false);
			} else {
				if (st != null) {
					setUseModuleDyrk(false);
					String ste = 
						"Error while parsing attribute 'Dyrk' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Dyrk = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Equipment: the stored flag equals request && moduleEquipmentLicensed.
	 */
	public void setUseModuleEquipment(boolean useModuleEquipment){
		this.useModuleEquipment = (useModuleEquipment && moduleEquipmentLicensed);
	}
	
	/**
	 * Reads "ModuleEquipment". Any exception is logged through errorLog and printed, and the flag
	 * is not changed.
	 */
	private void parseLicenseModuleEquipmentLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleEquipment");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleEquipmentLicensed = true;
				} else {
					moduleEquipmentLicensed = false;
				}
			} else {
				moduleEquipmentLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleEquipment'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the Equipment attribute from the first <Modules> element.
	 */
	private void parseUseModuleEquipment(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleEquipment(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Equipment");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleEquipment(true);
				if (!moduleEquipmentLicensed){
					setUseModuleEquipment(false);
					String ste = 
						"Error while parsing attribute 'Equipment' in element <Modules>.\r\n"+
						"Unable to activate Equipment.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Equipment = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleEquipment(false);
			} else {
				if (st != null) {
					setUseModuleEquipment(false);
					String ste = 
						"Error while parsing attribute 'Equipment' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Equipment = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * FireBreak uses the same AND-with-license setter.
	 */
	public void setUseModuleFireBreak(boolean useModuleFireBreak){
		this.useModuleFireBreak = (useModuleFireBreak && moduleFireBreakLicensed);
	}
	
	/**
	 * Reads "ModuleFireBreak" with the same "True"-only rule.
	 */
	private void parseLicenseModuleFireBreakLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleFireBreak");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleFireBreakLicensed = true;
				} else {
					moduleFireBreakLicensed = false;
				}
			} else {
				moduleFireBreakLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleFireBreak'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the attribute named FireBreak, in the same form that autoUpdateModules writes as its
	 * default.
	 */
	private void parseUseModuleFireBreak(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleFireBreak(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("FireBreak");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleFireBreak(true);
				if (!moduleFireBreakLicensed){
					setUseModuleFireBreak(false);
					String ste = 
						"Error while parsing attribute 'FireBreak' in element <Modules>.\r\n"+
						"Unable to activate FireBreak.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        FireBreak = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleFireBreak(false);
			} else {
				if (st != null) {
					setUseModuleFireBreak(false);
					String ste = 
						"Error while parsing attribute 'FireBreak' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        FireBreak = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * FireSpreadField setter: the request is stored only while moduleFireSpreadFieldLicensed is
	 * true.
	 */
	public void setUseModuleFireSpreadField(boolean useModuleFireSpreadField){
		this.useModuleFireSpreadField = (useModuleFireSpreadField && moduleFireSpreadFieldLicensed);
	}
	
	/**
	 * The license key is singular, ModuleFireSpreadField, while the session attribute is plural.
	 * The two names are looked up in different sources, so this mismatch does not matter.
	 */
	private void parseLicenseModuleFireSpreadFieldLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleFireSpreadField");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleFireSpreadFieldLicensed = true;
				} else {
					moduleFireSpreadFieldLicensed = false;
				}
			} else {
				moduleFireSpreadFieldLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleFireSpreadField'.");
		}
	}
	
	/**
	 * Exceptions in this parser end in an empty catch. The flag stays false from the reset and no
	 * message is produced.
	 */
	private void parseUseModuleFireSpreadField(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleFireSpreadField(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				// The plural attribute name FireSpreadFields is the one autoUpdateModules adds, so
				// a document updated by that method parses here without error.
				st = moduleElement.getAttribute("FireSpreadFields");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleFireSpreadField(true);
				if (!moduleFireSpreadFieldLicensed){
					setUseModuleFireSpreadField(false);
					String ste = 
						"Error while parsing attribute 'FireSpreadFields' in element <Modules>.\r\n"+
						"Unable to activate FireSpreadField.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        FireSpreadFields = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleFireSpreadField(false);
			} else {
				if (st != null) {
					setUseModuleFireSpreadField(false);
					String ste = 
						"Error while parsing attribute 'FireSpreadFields' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        FireSpreadFields = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * Fuel setter, gated by moduleFuelLicensed.
	 */
	public void setUseModuleFuel(boolean useModuleFuel){
		this.useModuleFuel = (useModuleFuel && moduleFuelLicensed);
	}
	
	/**
	 * Reads "ModuleFuel". Failures only log a warning through errorLog and leave the flag as it
	 * was.
	 */
	private void parseLicenseModuleFuelLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleFuel");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleFuelLicensed = true;
				} else {
					moduleFuelLicensed = false;
				}
			} else {
				moduleFuelLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleFuel'.");
		}
	}
	
	/**
	 * Reads the Fuel attribute. Exceptions fall into an empty catch and leave the flag false.
	 */
	private void parseUseModuleFuel(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleFuel(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Fuel");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleFuel(true);
				if (!moduleFuelLicensed){
					setUseModuleFuel(false);
					String ste = 
						"Error while parsing attribute 'Fuel' in element <Modules>.\r\n"+
						"Unable to activate Fuel.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Fuel = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleFuel(false);
			} else {
				if (st != null) {
					setUseModuleFuel(false);
					String ste = 
						"Error while parsing attribute 'Fuel' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Fuels = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * GameStep setter, gated by moduleGameStepLicensed.
	 */
	public void setUseModuleGameStep(boolean useModuleGameStep){
		this.useModuleGameStep = (useModuleGameStep && moduleGameStepLicensed);
	}
	
	/**
	 * Reads "ModuleGameStep" with the "True"-only rule.
	 */
	private void parseLicenseModuleGameStepLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleGameStep");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleGameStepLicensed = true;
				} else {
					moduleGameStepLicensed = false;
				}
			} else {
				moduleGameStepLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleGameStep'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the GameStep attribute and reports refused or unknown values to configCheck.
	 */
	private void parseUseModuleGameStep(Document sessionConfigDoc,
			                               ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleGameStep(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("GameStep");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleGameStep(true);
				if (!moduleGameStepLicensed){
					setUseModuleGameStep(false);
					String ste = 
						"Error while parsing attribute 'GameStep' in element <Modules>.\r\n"+
						"Unable to activate GameStep.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        GameStep = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
			    setUseModuleGameStep(false);
			} else {
			    if (st != null) {
				    setUseModuleGameStep(false);
					String ste = 
						"Error while parsing attribute 'GameStep' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        GameStep = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * GameTI setter, gated by moduleGameTILicensed.
	 */
	public void setUseModuleGameTI(boolean useModuleGameTI){
		this.useModuleGameTI = (useModuleGameTI && moduleGameTILicensed);
	}
	
	/**
	 * Reads "ModuleGameTI". A null table causes a NullPointerException, which is logged, and the
	 * flag is left unchanged.
	 */
	private void parseLicenseModuleGameTILicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleGameTI");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleGameTILicensed = true;
				} else {
					moduleGameTILicensed = false;
				}
			} else {
				moduleGameTILicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleGameTI'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the GameTI attribute from the first <Modules> element.
	 */
	private void parseUseModuleGameTI(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleGameTI(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("GameTI");
			}
			
			if (st.equalsIgnoreCase("True")) {
				setUseModuleGameTI(true);
				if (!moduleGameTILicensed){
					setUseModuleGameTI(false);
					String ste = 
						"Error while parsing attribute 'GameTI' in element <Modules>.\r\n"+
						"Unable to activate GameTI.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        GameTI = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleGameTI(false);
			} else {
				if (st != null) {
					setUseModuleGameTI(false);
					String ste = 
						"Error while parsing attribute 'GameTI' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        GameTI = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Hexagon setter, gated by moduleHexagonLicensed.
	 */
	public void setUseModuleHexagon(boolean useModuleHexagon){
		this.useModuleHexagon = (useModuleHexagon && moduleHexagonLicensed);
	}
	
	/**
	 * Reads "ModuleHexagon" with the "True"-only rule.
	 */
	private void parseLicenseModuleHexagonLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleHexagon");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleHexagonLicensed = true;
				} else {
					moduleHexagonLicensed = false;
				}
			} else {
				moduleHexagonLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleHexagon'.");
			e.printStackTrace();
		}
	}
  /**
   * Reads the Hexagon attribute and sets the flag in the same three-way pattern as the other
   * session parsers.
   */
  private void parseUseModuleHexagon(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleHexagon(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("Hexagon");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleHexagon(true);
        if (!moduleHexagonLicensed) {
          setUseModuleHexagon(false);
          // The message is built in pieces: "...attribute 'Hexagon" plus "' in element <Modules>."
          // gives "...attribute 'Hexagon' in element <Modules>." followed by the remaining lines.
          String ste = "Error while parsing attribute 'Hexagon";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate Hexagon.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        Hexagon = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleHexagon(false);
      }
      else if (st != null) {
        setUseModuleHexagon(false);
        String ste = "Error while parsing attribute 'Hexagon";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        Hexagon = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * LogisticsFuel setter, gated by moduleLogisticsFuelLicensed.
   */
  public void setUseModuleLogisticsFuel(boolean useModuleLogisticsFuel) {
    this.useModuleLogisticsFuel = (useModuleLogisticsFuel && moduleLogisticsFuelLicensed);
  }
  /**
   * The license key is ModuleLogisticsFuel, following the field name rather than the FuelLogistic
   * attribute.
   */
  private void parseLicenseModuleLogisticsFuelLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleLogisticsFuel");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleLogisticsFuelLicensed = true;
        }
        else {
          moduleLogisticsFuelLicensed = false;
        }
      }
      else {
        moduleLogisticsFuelLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleLogisticsFuel'.");
    }
  }
  // reads the setting from a table keyed by upper-case attribute names
  private void parseUseModuleLogisticsFuelOld(Hashtable ht, ConfigCheckInterface configCheck) {
    // Table-based variant. It reads the value from a Hashtable instead of the DOM, using the key
    // convention described in the comment above it.
    String st = "";
    setUseModuleLogisticsFuel(false);
    try {
      // "FuelLogistic".toUpperCase() gives FUELLOGISTIC. If that key is absent, get returns null
      // and the equalsIgnoreCase call below throws; the empty catch absorbs the exception and the
      // flag stays false.
      st = (String)ht.get("FuelLogistic".toUpperCase());
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsFuel(true);
        if (!moduleLogisticsFuelLicensed) {
          setUseModuleLogisticsFuel(false);
          String ste = "Error while parsing attribute 'FuelLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate FuelLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsFuel(false);
      }
      else if (st != null) {
        setUseModuleLogisticsFuel(false);
        String ste = "Error while parsing attribute 'FuelLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  /**
   * DOM-based parser for the fuel logistics module, reading the FuelLogistic attribute.
   */
  private void parseUseModuleLogisticsFuel(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsFuel(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        // The attribute is FuelLogistic, not LogisticsFuel. Only the exact name matches, because
        // DOM attribute lookup is case-sensitive and literal.
        st = moduleElement.getAttribute("FuelLogistic");
      }
      
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsFuel(true);
        if (!moduleLogisticsFuelLicensed) {
          setUseModuleLogisticsFuel(false);
          String ste = "Error while parsing attribute 'FuelLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate FuelLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsFuel(false);
      }
      else if (st != null) {
        setUseModuleLogisticsFuel(false);
        String ste = "Error while parsing attribute 'FuelLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  /**
   * Item setter, gated by moduleItemLicensed.
   */
  public void setUseModuleItem(boolean useModuleItem) {
    this.useModuleItem = (useModuleItem && moduleItemLicensed);
  }
  
  /**
   * Reads "ModuleItem" with the "True"-only rule.
   */
  private void parseLicenseModuleItemLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleItem");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleItemLicensed = true;
        }
        else {
          moduleItemLicensed = false;
        }
      }
      else {
        moduleItemLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleItem'.");
    }
  }
  
  /**
   * Reads the Item attribute. Exceptions are swallowed, leaving the flag false.
   */
  private void parseUseModuleItem(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleItem(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("Item");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleItem(true);
        if (!moduleItemLicensed) {
          setUseModuleItem(false);
          String ste = "Error while parsing attribute 'Item";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate Item.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        Item = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleItem(false);
      }
      else if (st != null) {
        setUseModuleItem(false);
        String ste = "Error while parsing attribute 'Item";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        Item = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // ItemLogistic module
  public boolean moduleLogisticsItemLicensed = false;
  /**
   * The ItemLogistic pair follows the same licensed and use pattern as the other modules. Its
   * license key is ModuleLogisticsItem and its session attribute is ItemLogistic. Both flags start
   * false.
   */
  public boolean useModuleLogisticsItem = false;
  /**
   * The stored flag equals request && moduleLogisticsItemLicensed.
   */
  public void setUseModuleLogisticsItem(boolean useModuleLogisticsItem) {
    this.useModuleLogisticsItem = (useModuleLogisticsItem && moduleLogisticsItemLicensed);
  }
  /**
   * Sets moduleLogisticsItemLicensed from the "ModuleLogisticsItem" entry, true only for "True" in
   * any case.
   */
  private void parseLicenseModuleLogisticsItemLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleLogisticsItem");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleLogisticsItemLicensed = true;
        }
        else {
          moduleLogisticsItemLicensed = false;
        }
      }
      else {
        moduleLogisticsItemLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleLogisticsItem'.");
    }
  }
  // reads the setting from a table keyed by upper-case attribute names
  private void parseUseModuleLogisticsItemOld(Hashtable ht, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsItem(false);
    try {
      // Looks up ITEMLOGISTIC in the upper-case keyed table. An absent key gives null, and the
      // exception that follows is caught silently with the flag left false.
      st = (String)ht.get("ItemLogistic".toUpperCase());
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsItem(true);
        if (!moduleLogisticsItemLicensed) {
          setUseModuleLogisticsItem(false);
          String ste = "Error while parsing attribute 'ItemLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate ItemLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsItem(false);
      } else if (st != null) {
        setUseModuleLogisticsItem(false);
        String ste = "Error while parsing attribute 'ItemLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  /**
   * Reads the ItemLogistic attribute from the first <Modules> element of the session document.
   */
  private void parseUseModuleLogisticsItem(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsItem(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("ItemLogistic");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsItem(true);
        if (!moduleLogisticsItemLicensed) {
          setUseModuleLogisticsItem(false);
          String ste = "Error while parsing attribute 'ItemLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate ItemLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsItem(false);
      }
      else if (st != null) {
        setUseModuleLogisticsItem(false);
        String ste = "Error while parsing attribute 'ItemLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  /**
   * LogisticsWater setter, gated by moduleLogisticsWaterLicensed.
   */
  public void setUseModuleLogisticsWater(boolean useModuleLogisticsWater) {
    this.useModuleLogisticsWater = (useModuleLogisticsWater && moduleLogisticsWaterLicensed);
  }
  /**
   * The license key is ModuleLogisticsWater, while the session attribute is WaterLogistic.
   */
  private void parseLicenseModuleLogisticsWaterLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleLogisticsWater");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleLogisticsWaterLicensed = true;
        }
        else {
          moduleLogisticsWaterLicensed = false;
        }
      }
      else {
        moduleLogisticsWaterLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleLogisticsWater'.");
    }
  }
  
  /**
   * DOM parser for the water logistics module.
   */
  private void parseUseModuleLogisticsWater(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsWater(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        // The attribute name is WaterLogistic, the same name that autoUpdateModules writes when
        // the attribute is absent.
        st = moduleElement.getAttribute("WaterLogistic");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsWater(true);
        if (!moduleLogisticsWaterLicensed) {
          setUseModuleLogisticsWater(false);
          String ste = "Error while parsing attribute 'WaterLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate WaterLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        WaterLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsWater(false);
      }
      
      else if (st != null) {
        setUseModuleLogisticsWater(false);
        String ste = "Error while parsing attribute 'WaterLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        WaterLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        
      }
      
    }
    catch (Exception e) {
    }
  }
  /**
   * MapLayers setter, gated by moduleMapLayersLicensed.
   */
  public void setUseModuleMapLayers(boolean useModuleMapLayers) {
    this.useModuleMapLayers = (useModuleMapLayers && moduleMapLayersLicensed);
  }
  /**
   * Reads "ModuleMapLayers" with the "True"-only rule.
   */
  private void parseLicenseModuleMapLayersLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMapLayers");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMapLayersLicensed = true;
        }
        else {
          moduleMapLayersLicensed = false;
        }
      }
      else {
        moduleMapLayersLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMapLayers'.");
    }
  }
  
  /**
   * Reads the MapLayers attribute and reports refused or unknown values.
   */
  private void parseUseModuleMapLayers(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleMapLayers(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("MapLayers");
      }
      
      if (st.equalsIgnoreCase("True")) {
        setUseModuleMapLayers(true);
        if (!moduleMapLayersLicensed) {
          setUseModuleMapLayers(false);
          // The message is assembled across several statements, and the result has the same shape
          // as the one-piece messages of the other modules.
          String ste =
            "Error while parsing attribute 'MapLayers";
          ste =
            ste + "' in element <Modules>.\r\n";
          ste =
            ste + "Unable to activate MapLayers.\r\n";
          ste =
            ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste =
            ste + "    <Modules ...\r\n";
          ste =
            ste + "        MapLayers = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleMapLayers(false);
      }
      
      else if (st != null) {
        setUseModuleMapLayers(false);
        String ste =
          "Error while parsing attribute 'MapLayers";
        ste =
          ste + "' in element <Modules>.\r\n";
        ste =
          ste + "    <Modules ...\r\n";
        ste =
          ste + "        MapLayers = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        
      }
      
    }
    catch (Exception e) {
    }
  }
  /**
   * MapObjects setter, gated by moduleMapObjectsLicensed.
   */
  public void setUseModuleMapObjects(boolean useModuleMapObjects) {
    this.useModuleMapObjects = (useModuleMapObjects && moduleMapObjectsLicensed);
  }
  /**
   * Reads "ModuleMapObjects". Failures log a warning and leave the flag unchanged.
   */
  private void parseLicenseModuleMapObjectsLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMapObjects");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMapObjectsLicensed = true;
        }
        else {
          moduleMapObjectsLicensed = false;
        }
      }
      else {
        moduleMapObjectsLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMapObjects'.");
    }
  }
  
  /**
   * Reads the MapObjects attribute from the first <Modules> element.
   */
  private void parseUseModuleMapObjects(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleMapObjects(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("MapObjects");
      }
      
      if (st.equalsIgnoreCase("True")) {
        setUseModuleMapObjects(true);
        if (!moduleMapObjectsLicensed) {
          setUseModuleMapObjects(false);
          String ste = "Error while parsing attribute 'MapObjects";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate MapObjects.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        MapObjects = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleMapObjects(false);
      }
      else if (st != null) {
        setUseModuleMapObjects(false);
        String ste = "Error while parsing attribute 'MapObjects";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        MapObjects = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  /**
   * MapSymbols setter, gated by moduleMapSymbolsLicensed.
   */
  public void setUseModuleMapSymbols(boolean useModuleMapSymbols) {
    this.useModuleMapSymbols = (useModuleMapSymbols && moduleMapSymbolsLicensed);
  }
  /**
   * Reads "ModuleMapSymbols" with the "True"-only rule.
   */
  private void parseLicenseModuleMapSymbolsLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMapSymbols");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMapSymbolsLicensed = true;
        }
        else {
          moduleMapSymbolsLicensed = false;
        }
      }
      else {
        moduleMapSymbolsLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMapSymbols'.");
    }
  }
  
  /**
   * Reads the MapSymbols attribute. Exceptions end in an empty catch with the flag left false.
   */
  private void parseUseModuleMapSymbols(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleMapSymbols(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("MapSymbols");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleMapSymbols(true);
        if (!moduleMapSymbolsLicensed) {
          setUseModuleMapSymbols(false);
          String ste = "Error while parsing attribute 'MapSymbols";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate MapSymbols.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        MapSymbols = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleMapSymbols(false);
      }
      
      else if (st != null) {
        setUseModuleMapSymbols(false);
        String ste = "Error while parsing attribute 'MapSymbols";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        MapSymbols = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        
      }
      
    }
    catch (Exception e) {
    }
  }
  /**
   * Missile setter, gated by moduleMissileLicensed.
   */
  public void setUseModuleMissile(boolean useModuleMissile) {
    this.useModuleMissile = (useModuleMissile && moduleMissileLicensed);
  }
  
  /**
   * Reads "ModuleMissile" with the "True"-only rule.
   */
  private void parseLicenseModuleMissileLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMissile");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMissileLicensed = true;
        }
        else {
          moduleMissileLicensed = false;
        }
      }
      else {
        moduleMissileLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMissile'.");
    }
  }

    /**
     * Reads the Missile attribute. The existing comment's default-off step is what leaves the flag
     * false when an exception is swallowed below.
     */
    private void parseUseModuleMissile(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleMissile(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Missile");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleMissile(true);
                if(!moduleMissileLicensed)
                {
                    setUseModuleMissile(false);
                    String ste;
                    ste = "Error while parsing attribute 'Missile' in element <Modules>.\r\nUnable to activate Missile.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Missile = \"" + st + "\"\r\n";
                    // configCheck.MESSAGE_TYPE_ERROR names the interface's static constant through
                    // the variable. Java resolves it by type, so it is the same value as
                    // ConfigCheckInterface.MESSAGE_TYPE_ERROR.
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleMissile(false);
            }
            else if(st != null)
            {
                setUseModuleMissile(false);
                String ste;
                ste = "Error while parsing attribute 'Missile' in element <Modules>.\r\n    <Modules ...\r\n        Missile = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Money setter, gated by moduleMoneyLicensed.
     */
    public void setUseModuleMoney(boolean useModuleMoney)
    {
        this.useModuleMoney = useModuleMoney && moduleMoneyLicensed;
    }

    /**
     * The null check comes before equalsIgnoreCase, so an absent "ModuleMoney" key gives false
     * without throwing.
     */
    private void parseLicenseModuleMoneyLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleMoney");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleMoneyLicensed = true;
            }
            else
            {
                moduleMoneyLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleMoney'.");
        }
    }

    /**
     * Reads the Money attribute and sets useModuleMoney through the license-aware setter.
     */
    private void parseUseModuleMoney(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleMoney(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Money");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleMoney(true);
                if(!moduleMoneyLicensed)
                {
                    setUseModuleMoney(false);
                    String ste;
                    ste = "Error while parsing attribute 'Money' in element <Modules>.\r\nUnable to activate Money.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Money = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleMoney(false);
            }
            else if(st != null)
            {
                setUseModuleMoney(false);
                String ste;
                ste = "Error while parsing attribute 'Money' in element <Modules>.\r\n    <Modules ...\r\n        Money = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * OSM setter, gated by moduleOSMLicensed.
     */
    public void setUseModuleOSM(boolean useModuleOSM)
    {
        this.useModuleOSM = useModuleOSM && moduleOSMLicensed;
    }

    /**
     * Reads "ModuleOSM". The separate "ModuleOSM2" key does not affect this flag.
     */
    private void parseLicenseModuleOSMLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleOSM");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleOSMLicensed = true;
            }
            else
            {
                moduleOSMLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleOSM'.");
        }
    }

    /**
     * Reads the OSM attribute. getAttribute matches the exact name, so a document that only has
     * OSM2 leaves st empty and reports an error for OSM.
     */
    private void parseUseModuleOSM(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleOSM(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("OSM");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleOSM(true);
                if(!moduleOSMLicensed)
                {
                    setUseModuleOSM(false);
                    String ste;
                    ste = "Error while parsing attribute 'OSM' in element <Modules>.\r\nUnable to activate OSM.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        OSM = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleOSM(false);
            }
            else if(st != null)
            {
                setUseModuleOSM(false);
                String ste;
                ste = "Error while parsing attribute 'OSM' in element <Modules>.\r\n    <Modules ...\r\n        OSM = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * OSM2 setter, gated by moduleOSM2Licensed, which is independent of the OSM license.
     */
    public void setUseModuleOSM2(boolean useModuleOSM2)
    {
        this.useModuleOSM2 = useModuleOSM2 && moduleOSM2Licensed;
    }

    /**
     * Reads "ModuleOSM2" with the "True"-only rule.
     */
    private void parseLicenseModuleOSM2Licensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleOSM2");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleOSM2Licensed = true;
            }
            else
            {
                moduleOSM2Licensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleOSM2'.");
        }
    }

    /**
     * Reads the OSM2 attribute in the same three-way pattern as the other session parsers.
     */
    private void parseUseModuleOSM2(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleOSM2(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("OSM2");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleOSM2(true);
                if(!moduleOSM2Licensed)
                {
                    setUseModuleOSM2(false);
                    String ste;
                    ste = "Error while parsing attribute 'OSM2' in element <Modules>.\r\nUnable to activate OSM2.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        OSM2 = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleOSM2(false);
            }
            else if(st != null)
            {
                setUseModuleOSM2(false);
                String ste;
                ste = "Error while parsing attribute 'OSM2' in element <Modules>.\r\n    <Modules ...\r\n        OSM2 = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * ComUI setter, gated by moduleComUILicensed.
     */
    public void setUseModuleComUI(boolean useModuleComUI)
    {
        this.useModuleComUI = useModuleComUI && moduleComUILicensed;
    }

    /**
     * Reads "ModuleComUI" with the "True"-only rule.
     */
    private void parseLicenseModuleComUILicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleComUI");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleComUILicensed = true;
            }
            else
            {
                moduleComUILicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleComUI'.");
        }
    }

    /**
     * Reads the ComUI attribute from the first <Modules> element.
     */
    private void parseUseModuleComUI(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleComUI(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("ComUI");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleComUI(true);
                if(!moduleComUILicensed)
                {
                    setUseModuleComUI(false);
                    String ste;
                    ste = "Error while parsing attribute 'ComUI' in element <Modules>.\r\nUnable to activate ComUI.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        ComUI = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleComUI(false);
            }
            else if(st != null)
            {
                setUseModuleComUI(false);
                String ste;
                ste = "Error while parsing attribute 'ComUI' in element <Modules>.\r\n    <Modules ...\r\n        ComUI = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * XPlane setter, gated by moduleXPlaneLicensed.
     */
    public void setUseModuleXPlane(boolean useModuleXPlane)
    {
        this.useModuleXPlane = useModuleXPlane && moduleXPlaneLicensed;
    }

    /**
     * Reads "ModuleXPlane" with the "True"-only rule.
     */
    private void parseLicenseModuleXPlaneLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModuleXPlane");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                moduleXPlaneLicensed = true;
            }
            else
            {
                moduleXPlaneLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModuleXPlane'.");
        }
    }

    /**
     * Reads the XPlane attribute. Exceptions end in an empty catch with the flag left false.
     */
    private void parseUseModuleXPlane(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModuleXPlane(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("XPlane");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModuleXPlane(true);
                if(!moduleXPlaneLicensed)
                {
                    setUseModuleXPlane(false);

                    String ste;
                    ste = "Error while parsing attribute 'XPlane' in element <Modules>.\r\nUnable to activate XPlane.\r\nThe current license or version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        XPlane = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModuleXPlane(false);
            }
            else if(st != null)
            {
                setUseModuleXPlane(false);
                String ste;
                ste = "Error while parsing attribute 'XPlane' in element <Modules>.\r\n    <Modules ...\r\n        XPlane = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * People setter, gated by modulePeopleLicensed.
     */
    public void setUseModulePeople(boolean useModulePeople)
    {
        this.useModulePeople = useModulePeople && modulePeopleLicensed;
    }

    /**
     * Reads "ModulePeople" with the "True"-only rule.
     */
    private void parseLicenseModulePeopleLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePeople");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePeopleLicensed = true;
            }
            else
            {
                modulePeopleLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePeople'.");
        }
    }

    /**
     * Reads the People attribute. Unlike most parsers, its catch block also reports an error
     * message.
     */
    private void parseUseModulePeople(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePeople(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("People");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePeople(true);
                if(!modulePeopleLicensed)
                {
                    setUseModulePeople(false);
                    String ste;
                    ste = "Error while parsing attribute 'People' in element <Modules>.\r\nUnable to activate People.\r\nThe license or current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        People = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePeople(false);
            }
            else if(st != null)
            {
                setUseModulePeople(false);
                String ste;
                ste = "Error while parsing attribute 'People' in element <Modules>.\r\n    <Modules ...\r\n        People = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
            // On an exception, such as a null document, the module is switched off again and the
            // error text is sent with whatever st held, often "" because the failure happened
            // before the attribute was read.
            setUseModulePeople(false);
            String ste;
            ste = "Error while parsing attribute 'People' in element <Modules>.\r\n    <Modules ...\r\n        People = \"" + st + "\"\r\n";
            configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            e.printStackTrace();
        }
    }

    /**
     * Personnel setter, gated by modulePersonnelLicensed.
     */
    public void setUseModulePersonnel(boolean useModulePersonnel)
    {
        this.useModulePersonnel = useModulePersonnel && modulePersonnelLicensed;
    }

    /**
     * Reads "ModulePersonnel" with the "True"-only rule.
     */
    private void parseLicenseModulePersonnelLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePersonnel");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePersonnelLicensed = true;
            }
            else
            {
                modulePersonnelLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePersonnel'.");
        }
    }

    /**
     * Reads the Personnel attribute. Its catch block reports an error, as the People parser does.
     */
    private void parseUseModulePersonnel(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePersonnel(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Personnel");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePersonnel(true);
                if(!modulePersonnelLicensed)
                {
                    setUseModulePersonnel(false);
                    String ste;
                    ste = "Error while parsing attribute 'Personnel' in element <Modules>.\r\nUnable to activate Personnel.\r\nThe license or current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Personnel = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePersonnel(false);
            }
            else if(st != null)
            {
                setUseModulePersonnel(false);
                String ste;
                ste = "Error while parsing attribute 'Personnel' in element <Modules>.\r\n    <Modules ...\r\n        Personnel = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
            // The exception path reports the same text as an unrecognised value. The message alone
            // therefore cannot tell an exception apart from a bad value.
            setUseModulePersonnel(false);
            String ste;
            ste = "Error while parsing attribute 'Personnel' in element <Modules>.\r\n    <Modules ...\r\n        Personnel = \"" + st + "\"\r\n";
            configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Power setter, gated by modulePowerLicensed.
     */
    public void setUseModulePower(boolean useModulePower)
    {
        this.useModulePower = useModulePower && modulePowerLicensed;
    }

    /**
     * Reads "ModulePower" with the "True"-only rule.
     */
    private void parseLicenseModulePowerLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePower");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePowerLicensed = true;
            }
            else
            {
                modulePowerLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePower'.");
        }
    }

    /**
     * Reads the Power attribute and reports refused or unknown values to configCheck.
     */
    private void parseUseModulePower(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePower(false);
        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Power");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePower(true);
                if(!modulePowerLicensed)
                {
                    setUseModulePower(false);
                    String ste;
                    // The refusal text for this module mentions only the system version, not the
                    // license, although the cause is the licensed flag being false.
                    ste = "Error while parsing attribute 'Power' in element <Modules>.\r\nUnable to activate Power.\r\nThe current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Power = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePower(false);
            }
            else if(st != null)
            {
                setUseModulePower(false);
                String ste;
                ste = "Error while parsing attribute 'Power' in element <Modules>.\r\n    <Modules ...\r\n        Power = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Prediction setter, gated by modulePredictionLicensed.
     */
    public void setUseModulePrediction(boolean useModulePrediction)
    {
        this.useModulePrediction = useModulePrediction && modulePredictionLicensed;
    }

    /**
     * Reads "ModulePrediction" with the "True"-only rule.
     */
    private void parseLicenseModulePredictionLicensed(Hashtable licenseInfoHT)
    {
        String st = "";
        try
        {
            st = (String)licenseInfoHT.get("ModulePrediction");
            if(st != null && st.equalsIgnoreCase("True"))
            {
                modulePredictionLicensed = true;
            }
            else
            {
                modulePredictionLicensed = false;
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to parse attribute 'ModulePrediction'.");
        }
    }

    /**
     * Reads the Prediction attribute. Exceptions are swallowed with the flag left false.
     */
    private void parseUseModulePrediction(Document sessionConfigDoc, ConfigCheckInterface configCheck)
    {
        String st = "";
        //default to off
        setUseModulePrediction(false);

        try
        {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if(moduleElement != null)
            {
                st = moduleElement.getAttribute("Prediction");
            }
            if(st.equalsIgnoreCase("True"))
            {
                setUseModulePrediction(true);
                if(!modulePredictionLicensed)
                {
                    setUseModulePrediction(false);
                    String ste;
                    ste = "Error while parsing attribute 'Prediction' in element <Modules>.\r\nUnable to activate Prediction.\r\nThe current version of the c3fire system can not activate that module.\r\n    <Modules ...\r\n        Prediction = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
                }
            }
            else if(st.equalsIgnoreCase("False"))
            {
                setUseModulePrediction(false);
            }
            else if(st != null)
            {
                setUseModulePrediction(false);
                String ste;
                ste = "Error while parsing attribute 'Prediction' in element <Modules>.\r\n    <Modules ...\r\n        Prediction = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, configCheck.MESSAGE_TYPE_ERROR);
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Plain read of the stored use flag, which already includes the license gate applied by the
     * setter.
     */
    public boolean getUseModuleRescueService()
    {
        return useModuleRescueService;
    }

    /**
     * RescueService setter, gated by moduleRescueServiceLicensed.
     */
    public void setUseModuleRescueService(boolean useModuleRescueService)
    {
        this.useModuleRescueService = useModuleRescueService && moduleRescueServiceLicensed;
    }
    /**
     * Reads "ModuleRescueService". An absent key gives false through the outer else branch.
     */
    private void parseLicenseModuleRescueServiceLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String) licenseInfoHT.get("ModuleRescueService"); // from licenseInfoHT
            if (st !=null) {
                if (st != null && st.equalsIgnoreCase("True")){
                    moduleRescueServiceLicensed = true;
                } else {
                    moduleRescueServiceLicensed = false;
                }
            } else {
                moduleRescueServiceLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleRescueService'.");
        }
    }
    /**
     * Reads the RescueService attribute from the first <Modules> element.
     */
    private void parseUseModuleRescueService(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleRescueService(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("RescueService");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleRescueService(true);
                if (!moduleRescueServiceLicensed){
                    setUseModuleRescueService(false);
                    String ste = "Error while parsing attribute 'RescueService' in element <Modules>.\r\n"
                    + "Unable to activate RescueService.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        RescueService = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleRescueService(false);
            } else if (st != null){
                setUseModuleRescueService(false);
                String ste = "Error while parsing attribute 'RescueService' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        RescueService = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }
    /**
     * Resource setter, gated by moduleResourceLicensed.
     */
    public void setUseModuleResource(boolean useModuleResource) {
        this.useModuleResource = (useModuleResource && moduleResourceLicensed);
    }
    /**
     * Reads "ModuleResource". Failures are logged and printed, and the flag is not changed.
     */
    private void parseLicenseModuleResourceLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleResource"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleResourceLicensed = true;
            } else {
                moduleResourceLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleResource'.");
            e.printStackTrace();
        }
    }
    /**
     * Reads the Resource attribute. getAttribute matches the whole name, so ResourceGWTUI is never
     * read here by mistake.
     */
    private void parseUseModuleResource(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleResource(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Resource");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleResource(true);
                if (!moduleResourceLicensed){
                    setUseModuleResource(false);
                    String ste = "Error while parsing attribute 'Resource' in element <Modules>.\r\n"
                    + "Unable to activate Resource.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Resource = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleResource(false);
            } else if (st != null){
                setUseModuleResource(false);
                String ste = "Error while parsing attribute 'Resource' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Resource = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * ResourceGWTUI setter, gated by moduleResourceGWTUILicensed.
     */
    public void setUseModuleResourceGWTUI(boolean useModuleResourceGWTUI) {
        this.useModuleResourceGWTUI = (useModuleResourceGWTUI && moduleResourceGWTUILicensed);
    }
    /**
     * Reads "ModuleResourceGWTUI" with the "True"-only rule.
     */
    private void parseLicenseModuleResourceGWTUILicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleResourceGWTUI"); // from licenseInfoHT
            if (st !=null) {
                if (st != null && st.equalsIgnoreCase("True")){
                    moduleResourceGWTUILicensed = true;
                } else {
                    moduleResourceGWTUILicensed = false;
                }
            } else {
                moduleResourceGWTUILicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleResourceGWTUI'.");
        }
    }
    /**
     * Takes its value from the ResourceGWTUI attribute of sessionConfigDoc and reports refused or
     * unknown values.
     */
    private void parseUseModuleResourceGWTUI(Hashtable ht, Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleResourceGWTUI(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("ResourceGWTUI");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleResourceGWTUI(true);
                if (!moduleResourceGWTUILicensed){
                    setUseModuleResourceGWTUI(false);
                    String ste = "Error while parsing attribute 'ResourceGWTUI' in element <Modules>.\r\n"
                    + "Unable to activate ResourceGWTUI.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        ResourceGWTUI = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleResourceGWTUI(false);
            } else if (st != null){
                setUseModuleResourceGWTUI(false);
                String ste = "Error while parsing attribute 'ResourceGWTUI' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        ResourceGWTUI = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }
    /**
     * Sabotage setter, gated by moduleSabotageLicensed.
     */
    public void setUseModuleSabotage(boolean useModuleSabotage) {
        this.useModuleSabotage = (useModuleSabotage && moduleSabotageLicensed);
    }
    /**
     * Reads "ModuleSabotage" with the "True"-only rule.
     */
    private void parseLicenseModuleSabotageLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSabotage"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSabotageLicensed = true;
            } else {
                moduleSabotageLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSabotage'.");
        }
    }
    /**
     * Reads the Sabotage attribute. Its catch block also reports an error to configCheck.
     */
    private void parseUseModuleSabotage(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSabotage(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Sabotage");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSabotage(true);
                if (!moduleSabotageLicensed){
                    setUseModuleSabotage(false);
                    String ste = "Error while parsing attribute 'Sabotage' in element <Modules>.\r\n"
                    + "Unable to activate Sabotage.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Sabotage = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSabotage(false);
            } else if (st != null){
                setUseModuleSabotage(false);
                String ste = "Error while parsing attribute 'Sabotage' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Sabotage = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
            // The exception path switches the module off and reports the attribute text read so
            // far.
            setUseModuleSabotage(false);
            String ste = "Error while parsing attribute 'Sabotage' in element <Modules>.\r\n"
                +"    <Modules ...\r\n"
                +"        Sabotage = \"" + st + "\"\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Sandbag setter, gated by moduleSandbagLicensed.
     */
    public void setUseModuleSandbag(boolean useModuleSandbag) {
        this.useModuleSandbag = (useModuleSandbag && moduleSandbagLicensed);
    }
    /**
     * Reads "ModuleSandbag" with the "True"-only rule.
     */
    private void parseLicenseModuleSandbagLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSandbag"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSandbagLicensed = true;
            } else {
                moduleSandbagLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSandbag'.");
        }
    }
    /**
     * Reads the Sandbag attribute from the first <Modules> element.
     */
    private void parseUseModuleSandbag(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSandbag(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Sandbag");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSandbag(true);
                if (!moduleSandbagLicensed){
                    setUseModuleSandbag(false);
                    String ste = "Error while parsing attribute 'Sandbag' in element <Modules>.\r\n"
                    + "Unable to activate Sandbag.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Sandbag = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSandbag(false);
            } else if (st != null){
                setUseModuleSandbag(false);
                String ste = "Error while parsing attribute 'Sandbag' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Sandbag = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }
    /**
     * Smoke setter, gated by moduleSmokeLicensed.
     */
    public void setUseModuleSmoke(boolean useModuleSmoke) {
        this.useModuleSmoke = (useModuleSmoke && moduleSmokeLicensed);
    }
    /**
     * Reads "ModuleSmoke" with the "True"-only rule.
     */
    private void parseLicenseModuleSmokeLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSmoke"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSmokeLicensed = true;
            } else {
                moduleSmokeLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSmoke'.");
        }
    }
    /**
     * Reads the Smoke attribute. Exceptions are swallowed with the flag left false.
     */
    private void parseUseModuleSmoke(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSmoke(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Smoke");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSmoke(true);
                if (!moduleSmokeLicensed){
                    setUseModuleSmoke(false);
                    String ste = "Error while parsing attribute 'Smoke' in element <Modules>.\r\n"
                    + "Unable to activate Smoke.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    + "        Smoke = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSmoke(false);
            } else if (st != null){
                setUseModuleSmoke(false);
                String ste = "Error while parsing attribute 'Smoke' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Smoke = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }
    /**
     * SSP setter, gated by moduleSSPLicensed.
     */
    public void setUseModuleSSP(boolean useModuleSSP) {
        this.useModuleSSP = (useModuleSSP && moduleSSPLicensed);
    }
    /**
     * Reads "ModuleSSP" with the "True"-only rule.
     */
    private void parseLicenseModuleSSPLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSSP"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSSPLicensed = true;
            } else {
                moduleSSPLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSSP'.");
        }
    }
    /**
     * Reads the SSP attribute and reports refused or unknown values.
     */
    private void parseUseModuleSSP(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleSSP(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("SSP");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSSP(true);
                if (!moduleSSPLicensed){
                    setUseModuleSSP(false);
                    String ste = "Error while parsing attribute 'SSP' in element <Modules>.\r\n"
                    + "Unable to activate SSP.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        SSP = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSSP(false);
            } else if (st != null){
                setUseModuleSSP(false);
                String ste = "Error while parsing attribute 'SSP' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        SSP = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }
    /**
     * Station setter, gated by moduleStationLicensed.
     */
    public void setUseModuleStation(boolean useModuleStation) {
        this.useModuleStation = (useModuleStation && moduleStationLicensed);
    }
    /**
     * Reads "ModuleStation" with the "True"-only rule.
     */
    private void parseLicenseModuleStationLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleStation"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleStationLicensed = true;
            } else {
                moduleStationLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleStation'.");
        }
    }
    /**
     * Reads the Station attribute from the first <Modules> element.
     */
    private void parseUseModuleStation(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleStation(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Station");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleStation(true);
                if (!moduleStationLicensed){
                    setUseModuleStation(false);
                    String ste = "Error while parsing attribute 'Station' in element <Modules>.\r\n"
                    + "Unable to activate Station.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Station = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleStation(false);
            } else if (st != null){
                setUseModuleStation(false);
                String ste = "Error while parsing attribute 'Station' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Station = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
        }
    }
    /**
     * Store setter, gated by moduleStoreLicensed.
     */
    public void setUseModuleStore(boolean useModuleStore) {
        this.useModuleStore = (useModuleStore && moduleStoreLicensed);
    }
    /**
     * Reads "ModuleStore". Failures are logged and printed, and the flag is not changed.
     */
    private void parseLicenseModuleStoreLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleStore"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleStoreLicensed = true;
            } else {
                moduleStoreLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleStore'.");
            e.printStackTrace();
        }
    }
    /**
     * Reads the Store attribute. Exceptions are printed, with the flag left false.
     */
    private void parseUseModuleStore(Document sessionConfigDoc, ConfigCheckInterface configCheck){
        String st = "";
        setUseModuleStore(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element)nodeList.item(0);
            if (moduleElement != null){
                st = moduleElement.getAttribute("Store");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleStore(true);
                if (!moduleStoreLicensed){
                    setUseModuleStore(false);
                    String ste = "Error while parsing attribute 'Store' in element <Modules>.\r\n"
                    + "Unable to activate Store.\r\n"
                    + "The current license or version of the c3fire system can not activate that module.\r\n"
                    + "    <Modules ...\r\n"
                    +"        Store = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleStore(false);
            } else if (st != null){
                setUseModuleStore(false);
                String ste = "Error while parsing attribute 'Store' in element <Modules>.\r\n"
                    +"    <Modules ...\r\n"
                    +"        Store = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }catch (Exception e) {
                e.printStackTrace();
         }
    }
    /**
     * Supply setter, gated by moduleSupplyLicensed.
     */
    public void setUseModuleSupply(boolean useModuleSupply) {
        this.useModuleSupply = (useModuleSupply && moduleSupplyLicensed);
    }
    /**
     * Reads "ModuleSupply" with the "True"-only rule.
     */
    private void parseLicenseModuleSupplyLicensed(Hashtable licenseInfoHT){
        String st = "";
        try{
            st = (String)licenseInfoHT.get("ModuleSupply"); // from licenseInfoHT
            if (st != null && st.equalsIgnoreCase("True")){
                moduleSupplyLicensed = true;
            } else {
                moduleSupplyLicensed = false;
            }
        }catch (Exception e){
            errorLog.warning("Unable to parse attribute 'ModuleSupply'.");
        }
    }

    /**
     * Reads the Supply attribute and reports refused or unknown values to configCheck.
     */
    private void parseUseModuleSupply(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleSupply(false);

        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Supply");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleSupply(true);
                if (!moduleSupplyLicensed) {
                    setUseModuleSupply(false);

                    String ste = "Error while parsing attribute 'Supply' in element <Modules>.\r\n" +
                            "Unable to activate Supply.\r\n" +
                            "The current license or version of the c3fire system can not activate that module.\r\n" +
                            "    <Modules ...\r\n" +
                            "        Supply = \"" + st + "\"\r\n";

                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleSupply(false);
            } else if (st != null) {

                setUseModuleSupply(false);

                String ste = "Error while parsing attribute 'Supply' in element <Modules>.\r\n" +
                        "    <Modules ...\r\n" +
                        "        Supply = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns the stored flag, which can be true only if the module was licensed when it was set.
     */
    public boolean getUseModuleTracer() {
        return useModuleTracer;
    }

    /**
     * Tracer setter, gated by moduleTracerLicensed.
     */
    public void setUseModuleTracer(boolean useModuleTracer) {
        this.useModuleTracer = useModuleTracer && moduleTracerLicensed;
    }

    /**
     * Reads "ModuleTracer" with the "True"-only rule.
     */
    private void parseLicenseModuleTracerLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleTracer");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleTracerLicensed = true;
            } else {
                moduleTracerLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleTracer'.");
        }
    }

    /**
     * Reads the Tracer attribute from the first <Modules> element.
     */
    private void parseUseModuleTracer(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleTracer(false);

        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Tracer");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleTracer(true);
                if (!moduleTracerLicensed) {
                    setUseModuleTracer(false);
                    String ste =
                            "Error while parsing attribute 'Tracer' in element <Modules>.\r\n" +
                                    "Unable to activate Tracer.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Tracer = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleTracer(false);
            } else if (st != null) {
                setUseModuleTracer(false);
                String ste =
                        "Error while parsing attribute 'Tracer' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Tracer = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Transport setter, gated by moduleTransportLicensed.
     */
    public void setUseModuleTransport(boolean useModuleTransport) {
        this.useModuleTransport = useModuleTransport && moduleTransportLicensed;
    }

    /**
     * Reads "ModuleTransport". An absent key gives false through the outer else branch.
     */
    private void parseLicenseModuleTransportLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleTransport");
            if (st != null) {
                if (st.equalsIgnoreCase("True")) {
                    moduleTransportLicensed = true;
                } else {
                    moduleTransportLicensed = false;
                }
            } else {
                moduleTransportLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleTransport'.");
        }
    }

    /**
     * Reads the Transport attribute and applies the same three-way handling as the other session
     * parsers.
     */
    private void parseUseModuleTransport(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";
        setUseModuleTransport(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Transport");
            }

            if (st.equalsIgnoreCase("True")) {
                setUseModuleTransport(true);
                if (!moduleTransportLicensed) {
                    setUseModuleTransport(false);
                    String ste =
                            "Error while parsing attribute 'Transport' in element <Modules>.\r\n" +
                                    "Unable to activate Transport.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Transport = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleTransport(false);
            } else if (st != null) {
                setUseModuleTransport(false);
                String ste =
                        "Error while parsing attribute 'Transport' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Transports = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    /**
     * UAV setter, gated by moduleUAVLicensed.
     */
    public void setUseModuleUAV(boolean useModuleUAV) {
        this.useModuleUAV = useModuleUAV && moduleUAVLicensed;
    }

    /**
     * Reads "ModuleUAV". The result is true only for "True" in any case.
     */
    private void parseLicenseModuleUAVLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleUAV");
            if (st != null) {
                if (st != null && st.equalsIgnoreCase("True")) {
                    moduleUAVLicensed = true;
                } else {
                    moduleUAVLicensed = false;
                }
            } else {
                moduleUAVLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleUAV'.");
        }
    }

    /**
     * Reads the UAV attribute. Exceptions are swallowed with the flag left false.
     */
    private void parseUseModuleUAV(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleUAV(false);

        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("UAV");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleUAV(true);
                if (!moduleUAVLicensed) {

                    setUseModuleUAV(false);
                    String ste =
                            "Error while parsing attribute 'UAV' in element <Modules>.\r\n" +
                                    "Unable to activate UAV.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        UAV = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleUAV(false);
            } else if (st != null) {

                setUseModuleUAV(false);
                String ste =
                        "Error while parsing attribute 'UAV' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        UAV = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unit setter, gated by moduleUnitLicensed.
     */
    public void setUseModuleUnit(boolean useModuleUnit) {
        this.useModuleUnit = useModuleUnit && moduleUnitLicensed;
    }

    /**
     * Reads "ModuleUnit". This key is separate from "ModuleUnitCommandDelay", so the two licenses
     * are independent.
     */
    private void parseLicenseModuleUnitLicensed(Hashtable licenseInfoHT) {

        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleUnit");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleUnitLicensed = true;
            } else {
                moduleUnitLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleUnit'.");
        }
    }

    /**
     * Reads the attribute named exactly Unit. The command delay module uses CommandDelay, so the
     * two attributes cannot be confused.
     */
    private void parseUseModuleUnit(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleUnit(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Unit");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleUnit(true);
                if (!moduleUnitLicensed) {
                    setUseModuleUnit(false);

                    String ste = "Error while parsing attribute 'Unit' in element <Modules>.\r\n" +
                            "Unable to activate Unit.\r\n" +
                            "The current license or version of the c3fire system can not activate that module.\r\n" +
                            "    <Modules ...\r\n" +
                            "        Unit = \"" + st + "\"\r\n";

                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleUnit(false);
            } else if (st != null) {

                setUseModuleUnit(false);

                String ste = "Error while parsing attribute 'Unit' in element <Modules>.\r\n" +
                        "    <Modules ...\r\n" +
                        "        Unit = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
        }
    }

    /**
     * UnitCommandDelay setter, gated by moduleUnitCommandDelayLicensed.
     */
    public void setUseModuleUnitCommandDelay(boolean useModuleUnitCommandDelay) {
        this.useModuleUnitCommandDelay = useModuleUnitCommandDelay && moduleUnitCommandDelayLicensed;
    }

    /**
     * Reads "ModuleUnitCommandDelay" with the "True"-only rule.
     */
    private void parseLicenseModuleUnitCommandDelayLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleUnitCommandDelay");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleUnitCommandDelayLicensed = true;
            } else {
                moduleUnitCommandDelayLicensed = false;
            }
        } catch (Exception e) {
            errorLog.warning("Unable to parse attribute 'ModuleUnitCommandDelay'.");
        }
    }

    /**
     * Reads from a Hashtable keyed by upper-case attribute names instead of a DOM document.
     */
    private void parseUseModuleUnitCommandDelay(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleUnitCommandDelay(false);

        try {
            // The key looked up is COMMANDDELAY. A null result makes equalsIgnoreCase throw, and
            // the empty catch leaves the flag false with no message.
            st = (String) ht.get("CommandDelay".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                setUseModuleUnitCommandDelay(true);
                if (!moduleUnitCommandDelayLicensed) {
                    setUseModuleUnitCommandDelay(false);

                    String ste = "Error while parsing attribute 'CommandDelay' in element <Modules>.\r\n" +
                            "Unable to activate CommandDelay.\r\n" +
                            "The current license or version of the c3fire system can not activate that module.\r\n" +
                            "    <Modules ...\r\n" +
                            "        CommandDelay = \"" + st + "\"\r\n";

                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleUnitCommandDelay(false);
            } else if (st != null) {

                setUseModuleUnitCommandDelay(false);

                String ste = "Error while parsing attribute 'CommandDelay' in element <Modules>.\r\n" +
                        "    <Modules ...\r\n" +
                        "        CommandDelay = \"" + st + "\"\r\n";

                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Vehicle setter, gated by moduleVehicleLicensed.
     */
    public void setUseModuleVehicle(boolean useModuleVehicle) {
        this.useModuleVehicle = useModuleVehicle && moduleVehicleLicensed;
    }

    /**
     * Reads "ModuleVehicle" with the "True"-only rule.
     */
    private void parseLicenseModuleVehicleLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleVehicle");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleVehicleLicensed = true;
            } else {
                moduleVehicleLicensed = false;
            }
        } catch (Exception e) {
            // The null check lets this catch block run safely before initLoggers has been called.
            if (errorLog != null) {
                errorLog.warning("Unable to parse attribute 'ModuleVehicle'.");
            }
        }
    }

    /**
     * Reads the Vehicle attribute. Exceptions are printed, with the flag left false.
     */
    private void parseUseModuleVehicle(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleVehicle(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Vehicle");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleVehicle(true);
                if (!moduleVehicleLicensed) {

                    setUseModuleVehicle(false);
                    String ste =
                            "Error while parsing attribute 'Vehicle' in element <Modules>.\r\n" +
                                    "Unable to activate Vehicle.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Vehicle = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleVehicle(false);
            } else if (st != null) {
                setUseModuleVehicle(false);
                String ste =
                        "Error while parsing attribute 'Vehicle' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Vehicle = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Table-based Vehicle reader using an upper-case keyed Hashtable.
     */
    private void parseUseModuleVehicleXXX(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleVehicle(false);
        try {
            // Looks up VEHICLE. An absent key gives null, and the NullPointerException at
            // equalsIgnoreCase is printed by the catch block.
            st = (String) ht.get("Vehicle".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                setUseModuleVehicle(true);
                if (!moduleVehicleLicensed) {
                    setUseModuleMapLayers(false);
                    String ste =
                            "Error while parsing attribute 'Vehicle' in element <Modules>.\r\n" +
                                    "Unable to activate MapLayers.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Vehicle = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleVehicle(false);
            } else if (st != null) {
                setUseModuleVehicle(false);
                String ste =
                        "Error while parsing attribute 'MapConfig' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        MapLayers = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Water setter, gated by moduleWaterLicensed.
     */
    public void setUseModuleWater(boolean useModuleWater) {
        this.useModuleWater = useModuleWater && moduleWaterLicensed;
    }

    /**
     * Reads "ModuleWater". An absent key gives false through the outer else branch.
     */
    private void parseLicenseModuleWaterLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleWater");
            if (st != null) {
                if (st.equalsIgnoreCase("True")) {
                    moduleWaterLicensed = true;
                } else {
                    moduleWaterLicensed = false;
                }
            } else {
                moduleWaterLicensed = false;
            }
        } catch (Exception e) {
            // The stack trace is printed before the warning is logged. If errorLog is still null,
            // the warning call throws out of this method after the trace has been printed.
            e.printStackTrace();
            errorLog.warning("Unable to parse attribute 'ModuleWater'.");
        }
    }

    /**
     * Reads the attribute named exactly Water. WaterLogistic is a separate attribute and is not
     * matched here.
     */
    private void parseUseModuleWater(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleWater(false);
        try {
            NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
            Element moduleElement = (Element) nodeList.item(0);
            if (moduleElement != null) {
                st = moduleElement.getAttribute("Water");
            }
            if (st.equalsIgnoreCase("True")) {
                setUseModuleWater(true);
                if (!moduleWaterLicensed) {
                    setUseModuleWater(false);
                    String ste =
                            "Error while parsing attribute 'Water' in element <Modules>.\r\n" +
                                    "Unable to activate Water.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        Water = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleWater(false);
            } else if (st != null) {
                setUseModuleWater(false);
                String ste =
                        "Error while parsing attribute 'Water' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        Water = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XmlCom setter, gated by moduleXmlComLicensed.
     */
    public void setUseModuleXmlCom(boolean useModuleXmlCom) {
        this.useModuleXmlCom = useModuleXmlCom && moduleXmlComLicensed;
    }

    /**
     * Reads "ModuleXmlCom" with the "True"-only rule.
     */
    private void parseLicenseModuleXmlComLicensed(Hashtable licenseInfoHT) {
        String st = "";
        try {
            st = (String) licenseInfoHT.get("ModuleXmlCom");
            if (st != null && st.equalsIgnoreCase("True")) {
                moduleXmlComLicensed = true;
            } else {
                moduleXmlComLicensed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The guard lets this failure path run safely even when the loggers are not yet set.
            if (errorLog != null) {
                errorLog.warning("Unable to parse attribute 'ModuleXmlCom'.");
            }
        }
    }

    /**
     * Table-based XmlCom reader. It looks up XMLCOM in an upper-case keyed Hashtable.
     */
    private void parseUseModuleXmlComXXX(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";

        setUseModuleXmlCom(false);
        try {
            // A missing XMLCOM entry gives null, and the exception that follows is printed with
            // the flag left false.
            st = (String) ht.get("XmlCom".toUpperCase());
            if (st.equalsIgnoreCase("True")) {
                setUseModuleXmlCom(true);
                if (!moduleXmlComLicensed) {
                    setUseModuleMapLayers(false);
                    String ste =
                            "Error while parsing attribute 'XmlCom' in element <Modules>.\r\n" +
                                    "Unable to activate MapLayers.\r\n" +
                                    "The current license or version of the c3fire system can not activate that module.\r\n" +
                                    "    <Modules ...\r\n" +
                                    "        XmlCom = \"" + st + "\"\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else if (st.equalsIgnoreCase("False")) {
                setUseModuleXmlCom(false);
            } else if (st != null) {
                setUseModuleXmlCom(false);
                String ste =
                        "Error while parsing attribute 'MapConfig' in element <Modules>.\r\n" +
                                "    <Modules ...\r\n" +
                                "        MapLayers = \"" + st + "\"\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets useModuleXmlCom straight from the Connection / XMLComActive setting in env. It bypasses
     * setUseModuleXmlCom, so the licensed flag does not gate this value.
     */
    private void parseUseModuleXmlCom(Environment env) {

        // The boolean conversion is done by env.parseConfigDataBoolean. Whatever it returns is
        // stored as-is.
        useModuleXmlCom = env.parseConfigDataBoolean("Connection", "XMLComActive");

        if (env != null) {
            env.writeMessageToProcessOutput("\n\rXml Com Active = " + useModuleXmlCom + "\n\r");
        }
    }

    /**
     * Cloud server form: it reads the same Connection / XMLComActive setting through Env and also
     * assigns the field directly.
     */
    private void parseUseModuleXmlComCloudServer(Env env) {
        useModuleXmlCom = env.parseConfigDataBoolean("Connection", "XMLComActive");
    }

    // Licence check ---------------------------------------------------------------------------

    public boolean isLicenceExpired(String licenseID) {
        // Local Data
        Calendar licenceExpiredCalendar;
        // Starts as "" so the error line below shows '' when the table lookup itself fails before
        // any value is read.
        String experienceDateSt = "";
        Date licenceExpiredDate;

        boolean isLicenceExperied;

        try {
            // Get licence validate date
            experienceDateSt = ((String) licenseInfoHT.get(licenseID));
            //---------------------------------------------------------------------
            //  Convert licence date
            //--------------------------------------------------------------------
            TimeZone zone = TimeZone.getTimeZone("GMT");
            // The calendar is created in the GMT time zone and then set to the parsed instant, so
            // only the instant matters for the comparison below.
            licenceExpiredCalendar = Calendar.getInstance(zone);

            // Parses a yyyy.MM.dd string such as four-digit year, two-digit month and two-digit
            // day separated by dots. With a ParsePosition, failure returns null instead of
            // throwing, and setTime(null) then throws into the catch.
            licenceExpiredDate = (new SimpleDateFormat("yyyy.MM.dd")).parse(experienceDateSt, new ParsePosition(0));
            licenceExpiredCalendar.setTime(licenceExpiredDate);
            // The license counts as expired when the current date is not before the expiry point,
            // so it is already expired on the expiry day itself, from the start of that day.
            if (!systemInfo.getCurrentDate().before(licenceExpiredCalendar)) {
                isLicenceExperied = true;
            } else
                isLicenceExperied = false;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error in isLicenceExpired '" + licenseID + "','" + experienceDateSt + "'");

            // Any failure, such as a missing key, a bad format or a null systemInfo, is treated as
            // expired. The caller then clears or refuses that license.
            isLicenceExperied = true;

        }
        // Callers read true as "expired or unreadable" and false as "still valid".
        return isLicenceExperied;
    }
   
  
  /**
   * Encodes a flag as the single character "1" or "0", which keeps the xmlCom text short and lets
   * parseBooleanSt read only the first character.
   */
  private String getBooleanSt(boolean b)
  { if(b) return "1";
    return "0";
  } // end of getBooleanSt(..)

  /**
   * Looks only at the first character, so "1" and "10" both give true and "0x" gives false. An
   * empty string makes charAt(0) throw, and the exception reaches the caller's catch.
   */
  private boolean parseBooleanSt(String st, String id, String xmlComSt)
  { if(st.charAt(0) == '1') return true;
    // Any other first character prints the diagnostic block below and yields false, so the field
    // is switched off instead of the parse being stopped.
    if(st.charAt(0) == '0') return false;
    System.out.println("=======================================================================");
    System.out.println("ERROR : Unable to parse module data!!!");
    System.out.println("ERROR : Detected by weldelor.tools.module.parseBooleanSt");
    System.out.println("ERROR : Developer forgot to uppdate the code!");
    System.out.println("=======================================================================");
    System.out.println("id       : '" + id + "'");
    System.out.println("st       : '" + st + "'");
    System.out.println("xmlComSt : '" + xmlComSt + "'");
    System.out.println("=======================================================================");
    return false;
  } // end of parseBooleanSt(..)


  /**
   * Serialises every licensed/use pair into one string of nested tags, with no whitespace and no
   * escaping. Only "1" and "0" appear as values, so no escaping is needed.
   */
  public String xmlComCreateModuleData()
  { 
      final StringBuilder sb = new StringBuilder();
      // The <O>, <T>ModuleData</T> and <V> wrapper lets the receiver identify the payload type
      // before reading the value section.
      sb.append("<O><T>ModuleData</T><V>");
      // Each module writes its licensed element immediately before its use element.
      // xmlComParseModuleData searches for each use tag starting after the licensed tag, so this
      // order has to be kept.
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
    
      // XmlCom is written before XPlane here, while the parser reads XPlane first. Each licensed
      // tag is searched from the start of the text, so the order between modules does not matter.
      sb.append("<ModuleXmlComLicensed>");
      sb.append(getBooleanSt(moduleXmlComLicensed));
      sb.append("</ModuleXmlComLicensed>");
      sb.append("<UseModuleXmlCom>");
      sb.append(getBooleanSt(useModuleXmlCom));
      sb.append("</UseModuleXmlCom>");
      
      sb.append("<ModuleXPlaneLicensed>");
      sb.append(getBooleanSt(moduleXPlaneLicensed));
      sb.append("</ModuleXPlaneLicensed>");
      sb.append("<UseModuleXPlane>");
      sb.append(getBooleanSt(useModuleXPlane));
      sb.append("</UseModuleXPlane>");
    
      // Closes the value section and the outer element opened at the start.
      sb.append("</V></O>");
    
      // A single StringBuilder avoids building a new string for each of the many appends.
      return sb.toString();
  }


    /**
     * Reads back the string produced by xmlComCreateModuleData by locating each tag with indexOf
     * and cutting out the one-character value between the opening and closing tags. It writes the
     * public fields directly, so values from the text bypass the license-aware setters.
     */
    public void xmlComParseModuleData(String xmlComSt) {

        // One try block covers all fields. If a tag is absent, for example, indexOf returns -1 and
        // substring throws; the exception is printed, fields already assigned keep their new
        // values, and later fields keep their old ones.
        try {
            String id = "ModuleAidLicensed";
            // The start is the position of the opening tag plus its length. For ModuleAidLicensed,
            // 17 characters long, this is the index of "<ModuleAidLicensed>" plus 19, which lands
            // on the "1" or "0" written by getBooleanSt.
            int elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            // The closing tag is searched from the value start, so a closing tag appearing earlier
            // in the text cannot be matched.
            int elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            String st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // Moving past "</ModuleAidLicensed>", 17 + 3 = 20 characters, lets the next search for
            // <UseModuleAid> begin after this element.
            elementValueEnd += (id.length() + 3);
            this.moduleAidLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleAid";
            // The use tag is searched from the end of its licensed element, so it must follow that
            // element in the text, as the generator writes it.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleAid = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleAimLicensed";
            // Fixed offsets replace id.length() + 2 from here on. "ModuleAimLicensed" has 17
            // characters, so adding 19 skips "<ModuleAimLicensed>". Renaming a tag means
            // recounting these numbers by hand.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            // 20 = 17 + 3 covers "</", the name and ">".
            elementValueEnd += 20;
            this.moduleAimLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleAim";
            // "UseModuleAim" has 12 characters, so the value starts 14 after the tag and the
            // closing tag is 15 long.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 14;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 15;
            this.useModuleAim = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleAmmunitionLicensed";
            // "ModuleAmmunitionLicensed" has 24 characters, giving 26 for the opening tag and 27
            // for the closing tag.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 27;
            this.moduleAmmunitionLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleAmmunition";
            // "UseModuleAmmunition" has 19 characters, giving 21 and 22.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.useModuleAmmunition = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleBombLicensed";
            // "ModuleBombLicensed" has 18 characters, giving 20 and 21.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleBombLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleBomb";
            // "UseModuleBomb" has 13 characters, so the value starts 15 after the opening tag.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModuleBomb = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleBuildingLicensed";
            // "ModuleBuildingLicensed" has 22 characters, giving 24 and 25.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.moduleBuildingLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleBuilding";
            // "UseModuleBuilding" has 17 characters, giving 19 and 20.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 19;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 20;
            this.useModuleBuilding = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleCloudServerLicensed";
            // This pair computes the offsets from id.length(), so it stays correct if the id text
            // changes.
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
            // "ModuleDyrkLicensed" has 18 characters, giving 20 and 21.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.moduleDyrkLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleDyrk";
            // "UseModuleDyrk" has 13 characters, giving 15 and 16.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            this.useModuleDyrk = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleEquipmentLicensed";
            // "ModuleEquipmentLicensed" has 23 characters, so the value starts 25 after the
            // opening tag.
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
            // "ModuleFireBreakLicensed" has 23 characters, giving 25 and 26.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.moduleFireBreakLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleFireBreak";
            // "UseModuleFireBreak" has 18 characters, giving 20 and 21.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.useModuleFireBreak = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleFireSpreadFieldLicensed";
            // "ModuleFireSpreadFieldLicensed" has 29 characters, giving 31 and 32.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 31;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 32;
            this.moduleFireSpreadFieldLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleFireSpreadField";
            // "UseModuleFireSpreadField" has 24 characters, giving 26 and 27.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 27;
            this.useModuleFireSpreadField = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleFuelLicensed";
            // "ModuleFuelLicensed" has 18 characters, so the value starts 20 after the opening
            // tag.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 1;
            this.moduleFuelLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleFuel";
            // "UseModuleFuel" has 13 characters, giving 15 and 16.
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
            // The GameTI pair uses the id.length() form again, so no counts are hard-coded here.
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
            // "ModuleLogisticsFuelLicensed" has 27 characters, giving 29 and 30.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 29;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 30;
            this.moduleLogisticsFuelLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleLogisticsFuel";
            // "UseModuleLogisticsFuel" has 22 characters, giving 24 and 25.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.useModuleLogisticsFuel = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleLogisticsWaterLicensed";
            // "ModuleLogisticsWaterLicensed" has 28 characters, giving 30 and 31.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 30;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 31;
            this.moduleLogisticsWaterLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleLogisticsWater";
            // "UseModuleLogisticsWater" has 23 characters, giving 25 and 26.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.useModuleLogisticsWater = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleMapLayersLicensed";
            // "ModuleMapLayersLicensed" has 23 characters, giving 25 and 26.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.moduleMapLayersLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMapLayers";
            // "UseModuleMapLayers" has 18 characters, giving 20 and 21.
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
            // "ModuleMapSymbolsLicensed" has 24 characters, giving 26 and 27.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 26;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 27;
            this.moduleMapSymbolsLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMapSymbols";
            // "UseModuleMapSymbols" has 19 characters, giving 21 and 22.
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
            // "ModuleMoneyLicensed" has 19 characters, giving 21 and 22.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 21;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 22;
            this.moduleMoneyLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleMoney";
            // "UseModuleMoney" has 14 characters, giving 16 and 17.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 16;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 17;
            this.useModuleMoney = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleOSMLicensed";
            // The OSM licensed tag is searched from the start of the text. "<ModuleOSMLicensed>"
            // does not occur inside "<ModuleOSM2Licensed>", because the characters after "OSM"
            // differ.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.moduleOSMLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleOSM";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + id.length() + 2;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += (id.length() + 3);
            this.useModuleOSM = parseBooleanSt(st, id, xmlComSt);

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
            // "ModulePeopleLicensed" has 20 characters, giving 22 and 23.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 22;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 23;
            this.modulePeopleLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModulePeople";
            // "UseModulePeople" has 15 characters, giving 17 and 18.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 17;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 18;
            this.useModulePeople = parseBooleanSt(st, id, xmlComSt);

            id = "ModulePersonnelLicensed";
            // "ModulePersonnelLicensed" has 23 characters, giving 25 and 26.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 25;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 26;
            this.modulePersonnelLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModulePersonnel";
            // "UseModulePersonnel" has 18 characters, giving 20 and 21.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 20;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 21;
            this.useModulePersonnel = parseBooleanSt(st, id, xmlComSt);

            id = "ModulePowerLicensed";
            // "ModulePowerLicensed" has 19 characters, giving 21 and 22.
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
            // "ModulePredictionLicensed" has 24 characters, giving 26 and 27.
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
            // "ModuleRescueServiceLicensed" has 27 characters, giving 29 and 30.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 29;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 30;
            this.moduleRescueServiceLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleRescueService";
            // "UseModuleRescueService" has 22 characters, giving 24 and 25.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.useModuleRescueService = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleResourceLicensed";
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
            // "ModuleResourceGWTUILicensed" has 27 characters, giving 29 and 30. Its opening tag
            // differs from "<ModuleResourceLicensed>", so neither search matches the other.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 29;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 30;
            this.moduleResourceGWTUILicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleResourceGWTUI";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 24;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 25;
            this.useModuleResourceGWTUI = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleSabotageLicensed";
            // "ModuleSabotageLicensed" has 22 characters, giving 24 and 25.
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
            // "ModuleSandbagLicensed" has 21 characters, giving 23 and 24.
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
            // "ModuleSmokeLicensed" has 19 characters, giving 21 and 22.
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
            // "ModuleSupplyLicensed" has 20 characters, giving 22 and 23.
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
            // "<ModuleUnitLicensed>" is not contained in "<ModuleUnitCommandDelayLicensed>",
            // because ">" follows "Licensed" only in the first, so the search from the start finds
            // the right element.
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
            // "ModuleUnitCommandDelayLicensed" has 30 characters, giving 32 and 33.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 32;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 33;
            this.moduleUnitCommandDelayLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleUnitCommandDelay";
            // "UseModuleUnitCommandDelay" has 25 characters, giving 27 and 28.
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 27;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 28;
            this.useModuleUnitCommandDelay = parseBooleanSt(st, id, xmlComSt);

            id = "ModuleVehicleLicensed";
            // "ModuleVehicleLicensed" has 21 characters, giving 23 and 24.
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
            // "ModuleWaterLicensed" has 19 characters, giving 21 and 22.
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
            // "ModuleXmlComLicensed" has 20 characters, giving 22 and 23.
            elementValueStart = xmlComSt.indexOf("<" + id + ">") + 22;
            elementValueEnd = xmlComSt.indexOf("</" + id + ">", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 23;
            this.moduleXmlComLicensed = parseBooleanSt(st, id, xmlComSt);

            id = "UseModuleXmlCom";
            elementValueStart = xmlComSt.indexOf("<" + id + ">", elementValueEnd) + 17;
            elementValueEnd = xmlComSt.indexOf("</" + id + "", elementValueStart);
            st = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 18;
            this.useModuleXmlCom = parseBooleanSt(st, id, xmlComSt);
        } catch(Exception e) {
            // Only a stack trace is printed. The caller gets no signal that parsing stopped
            // partway.
            e.printStackTrace();
        }

    }


    /**
     * Builds a plain-text report from the getters of serverLicenseApproval and the current
     * licensed flags, with "\n\r" line endings. A module's expiry date is added only when its flag
     * is true, so modules cleared earlier by testModuleLicenses appear as false without a date.
     */
    public String createLicenseText(Sla serverLicenseApproval)
    {
        String licenseText = "";

        // The header gives product, version, license id, owner lines, license type and the system
        // expiry. The labels are padded with spaces so the colons line up in a fixed-width font.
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

        // Each module adds "Module <name> : true" or "false". For true, the same line continues
        // with ", Expire Date = " and the string getDateString returns for that module's
        // ExperienceDate key.
        licenseText += "Module Aid                  : " + moduleAidLicensed;
        if(moduleAidLicensed)
        {
            // The date text comes from serverLicenseApproval rather than licenseInfoHT, so it
            // reflects whatever that object was built from.
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleAidExperienceDate") + "\n\r";
        }
        else
        {
            // A false flag just ends the line, so no date is requested for a module that is not
            // licensed.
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

        // ComUI is listed before CloudServer here, unlike the order of the index constants. Anyone
        // comparing lines must match them by label, not by position.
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

        // Hexagon follows GameStep directly here.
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

        // The label is spaced out as Unit Command Delay, while the flag and the date key use the
        // joined name UnitCommandDelay.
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

        licenseText += "Module XPlane               : " + moduleXPlaneLicensed;
        if(moduleXPlaneLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleXPlaneExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }


        // XmlCom is the last line. Its true/false comes from moduleXmlComLicensed, not from the
        // use flag that the system configuration sets.
        licenseText += "Module Xml Com              : " + moduleXmlComLicensed;
        if(moduleXmlComLicensed)
        {
            licenseText += ", Expire Date = " + serverLicenseApproval.getDateString("ModuleXmlComExperienceDate") + "\n\r";
        }
        else
        {
            licenseText += "\n\r";
        }

        // The header and module lines together form one string. Nothing is printed here.
        return licenseText;
    } // end createLicenseText method

    /**
     * Accepts "True", "Yes" and "1" in any case, so "YES" and "true" give true, while "0", "no",
     * "" or null give false. It touches no field.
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
    }
} // end of ModuleData class
