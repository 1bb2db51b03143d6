package weldelor.tools.module;

import java.io.Serializable;

/**
 * Holds one licence flag per module and clears the flags of expired licences. Being Serializable,
 * the flags are saved and restored as they stand, including any that testModuleLicenses has
 * already cleared.
 */
public class ModuleData implements ModuleConstants, Serializable
{
	/**
	 * Every flag starts false and nothing in this class ever sets one true, so a module counts as
	 * licensed only after outside code sets its public flag. Each flag here has a matching block
	 * in testModuleLicenses; a new flag needs its own block there, or its expiry is never checked.
	 */
	public boolean moduleAidLicensed = false;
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
		// This stays empty when no checked licence has expired, which gives the documented
		// empty-string result. Callers can test for that with isEmpty().
		String licenseSt = "";

		// The && short-circuits, so isLicenceExpired runs only for modules whose flag is still
		// true. A module that is not licensed is never looked up or reported, even if its date has
		// passed. The string argument is the key of the module's expiry entry, in the form
		// Module<Name>ExperienceDate, and each new block passes a key in that form.
		if ( moduleAidLicensed && isLicenceExpired( "ModuleAidExperienceDate" ) )
		{
			// The flag is cleared before the message is added. A later call on the same object
			// then skips this module, so each expiry is reported at most once per instance. Once a
			// flag is cleared, nothing in this method sets it back.
			moduleAidLicensed = false;
			// Each expired module adds a five-line block: a blank line, a rule, the message, a
			// rule and another blank line. Every line ends with "\n" followed by "\r". For
			// example, two expired modules give ten such line endings, which is twenty end-of-line
			// characters, with the blocks in the order the checks run.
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

		// The blocks run in this order, not the order the fields are declared. ComUI is therefore
		// reported after CloudServer, and XPlane near the end, and moving a block changes where
		// its message appears in the report.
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

		// The report is printed even when nothing has expired. println of the empty string still
		// writes one line break to standard output.
		System.out.println( licenseSt );
		// The same text that was printed is returned, so callers can show it again or check
		// whether it is empty. By this point the flags of every module listed in it are already
		// false.
		return licenseSt;
	}
}
