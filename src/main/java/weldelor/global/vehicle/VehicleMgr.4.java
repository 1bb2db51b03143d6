package weldelor.global.vehicle;

import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.smokePosition.PositionArray;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

public class VehicleMgr {
	private Managers mgrs;
	private SessionData sessionData;

	// ############### "Call"-Methods #######################################

	public boolean parseError = false;
	/**
	 * parseError is only ever set to true here and parseErrorSt only grows, so messages from
	 * earlier calls stay until something else clears them.
	 */
	public String parseErrorSt = "";

	/**
	 * Resolves each vehicle's configured names to IDNrs and records every failed lookup without
	 * stopping, so one bad vehicle or field does not hide errors in the others. All vehicles are
	 * handled even when errors were found.
	 */
	public void configurationInitAndCheckVehicleConfig(UnitDataStorage unitDataStorage, StationDataStorage stationDataStorage,
			PersonnelDataStorage personnelDataStorage, LocationDataStorage locationDataStorage,
			AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck) {

		VehicleData tempVehicleData;

		String st;

		// ##########################################################
		// Check on vehicle level
		// ##########################################################

		for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
			tempVehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

			// Resolve the unit this vehicle belongs to
			tempVehicleData.staticData.setUnitIDNr(
					unitDataStorage.getUnitIDNrWithIDName(tempVehicleData.staticData.getUnitIDName()));

			// Unlike the optional attributes, a unit that fails to resolve is reported even when
			// UnitIDName is empty.
			if (tempVehicleData.staticData.getUnitIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'UnitIDName' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        UnitIDName = \""
						+ tempVehicleData.staticData.getUnitIDName()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				// configCheck may be null. The message is still added to parseErrorSt either way.
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// If no reference to an assignment was found, assignmentIDNr is -1
			tempVehicleData.dynamicData
					.setAssignmentIDNr(assignmentDataStorage
							.getAssignmentIDNrForAssignmentWithIDName(
									tempVehicleData.staticData.getAssignmentStart()));

			// Assignment type 1 only when an assignment was found, otherwise 0
			if (tempVehicleData.dynamicData.getAssignmentIDNr() == -1) {
				// This method only ever sets type 0 or 1. smokeBuildMissionString resolves type 1
				// as an assignment name.
				tempVehicleData.dynamicData.setAssignmentType(0);
			} else {
				tempVehicleData.dynamicData.setAssignmentType(1);
			}
			// An empty Assignment attribute is allowed and gives type 0 without an error. Only a
			// non-empty name that fails to resolve is reported.
			if (tempVehicleData.staticData.getAssignmentStart().length() > 0
					&& tempVehicleData.dynamicData.getAssignmentIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'Assignment' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        Assignment = \""
						+ tempVehicleData.staticData.getAssignmentStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckPersonnelConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}

			tempVehicleData.dynamicData
					.setLocationGotoIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationGotoStart()));
			// The same rule applies to every location attribute: empty means none, and an
			// unresolved non-empty name is an error.
			if (tempVehicleData.staticData.getLocationGotoStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationGotoIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationGotoStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationGoto = \""
						+ tempVehicleData.staticData.getLocationGotoStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			tempVehicleData.dynamicData
					.setLocationProposalIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationProposalStart()));
			if (tempVehicleData.staticData.getLocationProposalStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationProposalIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationProposalStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationProposal = \""
						+ tempVehicleData.staticData.getLocationProposalStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			tempVehicleData.dynamicData
					.setLocationRealIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationRealStart()));
			if (tempVehicleData.staticData.getLocationRealStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationRealIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'Location' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        Location = \""
						+ tempVehicleData.staticData.getLocationRealStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			tempVehicleData.dynamicData
					.setLocationRequestIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationRequestStart()));
			if (tempVehicleData.staticData.getLocationRequestStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationRequestIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationRequestStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationRequest = \""
						+ tempVehicleData.staticData.getLocationRequestStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			tempVehicleData.dynamicData
					.setLocationSuggestionIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationSuggestionStart()));
			if (tempVehicleData.staticData.getLocationSuggestionStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationSuggestionIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationSuggestionStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationSuggestion = \""
						+ tempVehicleData.staticData.getLocationSuggestionStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// Resolve the home base station of this vehicle
			tempVehicleData.dynamicData
					.setHomeBaseIDNr(
							stationDataStorage.getStationIDNrForStationWithIDName(
									tempVehicleData.staticData.getHomeBaseStart()));

			// Only vehicles with a resolved assignment get a PositionArray. Vehicles without one
			// keep whatever array they already had.
			if (tempVehicleData.dynamicData.getAssignmentIDNr() > -1) {
				tempVehicleData.dynamicData.setPositionArray(new PositionArray());
				if (tempVehicleData.dynamicData.getPositionArray() == null) {
					System.out.println(
							"ERROR ======================================================================================================");
					System.out.println(
							"ERROR VehicleMgr.configurationInitAndCheckVehicleConfig getPositionArray() == null ");
					System.out.println(
							"ERROR ======================================================================================================");
				}
				// This only prints a message. The code below still dereferences getPosReal().
				if (tempVehicleData.dynamicData.getPosReal() == null) {
					System.out.println(
							"ERROR ======================================================================================================");
					System.out.println(
							"ERROR VehicleMgr.configurationInitAndCheckVehicleConfig getPosReal() == null ");
					System.out.println(
							"ERROR ======================================================================================================");
				}
				// The position is written as "x.y", for example x = 12 and y = 7 gives "12.7". The
				// "cur" entry is set by label, while "mission" is added with the same position and
				// mission text.
				tempVehicleData.dynamicData.getPositionArray().setByLabel("cur",
						tempVehicleData.dynamicData.getPosReal().x + "."
								+ tempVehicleData.dynamicData.getPosReal().y,
						smokeBuildMissionString(tempVehicleData, stationDataStorage,
								assignmentDataStorage),
						"21");
				tempVehicleData.dynamicData.getPositionArray().add("mission",
						tempVehicleData.dynamicData.getPosReal().x + "."
								+ tempVehicleData.dynamicData.getPosReal().y,
						smokeBuildMissionString(tempVehicleData, stationDataStorage,
								assignmentDataStorage),
						"21");
			}

			// Each vehicle's UI data is checked with its IDName, so UI errors can be traced to
			// that vehicle.
			this.mgrs.getVehicleUIMgr().configurationInitAndCheckVehicleUIDataConfig(
					tempVehicleData.uiData, tempVehicleData.staticData.getIDName(),
					tempVehicleData.staticData.getImageDataStorage(),
					tempVehicleData.staticData.getTextDataStorage(), configCheck);

			// This runs after the position entries above were built, so those entries hold the
			// posReal value from before this call.
			setPosReal(tempVehicleData);
		}

	}

	/**
	 * Returns the text shown as a vehicle's mission, or "-" when there is none. The meaning of the
	 * assignment IDNr depends on the assignment type.
	 */
	public String smokeBuildMissionString(VehicleData vehicleData, StationDataStorage ws,
			AssignmentDataStorage as) {
		int asid;
		System.out.println("VehicleMgr.smokeBuildMissonString Begin");
		asid = vehicleData.dynamicData.getAssignmentIDNr();
		System.out.println("VehicleMgr.smokeBuildMissonString AssignmentIDNr = " + asid);
		// An unresolved assignment returns "-" before the type is looked at.
		if (asid == -1) {
			System.out.println("VehicleMgr.smokeBuildMissonString - no mission assigned:"
					+ vehicleData.staticData.getIDName());
			return "-";
		}
		switch (vehicleData.dynamicData.getAssignmentType()) {
		case 0: {// none
			System.out.println("VehicleMgr.smokeBuildMissonString - no mission assigned:"
					+ vehicleData.staticData.getIDName());
			return "-";
		}
		case 1:
		case 4: {
			System.out.println(
					"VehicleMgr.smokeBuildMissonString - no mission assigned:" + sessionData);
			String st = as.getAssignmentIDNameWithIDNr(asid);
			return (st);
		}
		// For type 2 the assignment IDNr is read as a station IDNr. A station equal to the home
		// base counts as no mission.
		case 2: {
			if (asid == vehicleData.dynamicData.getHomeBaseIDNr()) {
				return "-";
			}
			String sr = ws.getStationIDNameWithIDNr(asid);
			return sr;
		}
		case 3: {
			return "Passningsuppdrag";
		}
		// An unknown type is logged to stderr and shown as no mission.
		default: {
			System.err.println("VehicleMgr.smokeBuildMissonString - MISSION BUILD ERROR");
			return "-";
		}
		}

	}

	// ###### configuration section

	public String configurationCreateVehicleConfigForAllVehicleFromCurrentState(
			LocationDataStorage locationDataStorage,
			VehicleDataStorage vehicleDataStorage) {

		// Wraps the config of every vehicle in one Vehicles element. An empty storage still gives
		// the opening and closing tags.
		StringBuilder st = new StringBuilder();

		st.append("<Vehicles>\r\n\r\n");

		for (int s = 0; s < vehicleDataStorage.size(); s++) {
			st.append(configurationCreateVehicleConfigForVehicleDataFromCurrentState(
					vehicleDataStorage.getAllVehicleDataInTheSession()[s], locationDataStorage,
					vehicleDataStorage));
		}

		st.append("</Vehicles>\r\n\r\n");

		return st.toString();

	}

}
