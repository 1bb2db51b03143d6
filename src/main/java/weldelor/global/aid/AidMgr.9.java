package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class AidMgr extends ItemBasicMgr implements PropertyChangeListener,
		MessageParserInterface {

	/**
	 * Every simulated start method appends its AidSimData here without checking for an equal
	 * entry, so the same event started twice is held twice.
	 */
	ArrayList<AidSimData> aidSimDataArrayList = new ArrayList<AidSimData>();

	/**
	 * Set to true by each start method right after its event is appended to the list.
	 */
	private boolean simulationOngoingEvents = false;

	/**
	 * Starts a simulated engage event from a vehicle to a station: sets the
	 * activities, updates the UI of both sides and records the event as ongoing.
	 */
	private void simEventClient_EngageDoStartFromVehicleToStation(
			AidSimData aidSimData) {
		// Both IDs must resolve to stored aid data, and each location ID to a stored station or
		// vehicle; the results are used without a null check.
		AidData aidDataFrom = systemObjects_SessionData
				.getAidDataStorage().getAidDataWithIDNr(
						aidSimData.getFromIDNr());
		VehicleData vehicleDataFrom = null;
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidDataFrom.getLocationIDNr());
			// Unlike give and load, engage sets activities only through the vehicle or station
			// objects, so an aid in any other location keeps its activity.
			vehicleDataFrom.getAidData().setActivity(
					AidConstants.ACTIVITY_ENGAGEDO);
		}

		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());
		StationData stationDataTo = null;
		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataTo.getLocationIDNr());
			stationDataTo.getAidData().setActivity(
					AidConstants.ACTIVITY_ENGAGEBE);
			// Only the panel is null-checked; when it exists, the station's AidUI must exist too,
			// since the text is read from it.
			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataTo.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_EngageBe);
			}
			// The info row names the source vehicle, so it is written only when the source
			// resolved to one; vehicleDataFrom stays null for any other location type.
			if (stationDataTo.uiData.getAidUI() != null
					&& stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData
							.getVisible() && vehicleDataFrom != null) {
				stationDataTo.uiData
						.getAidUI()
						.setInfoTextRowSt(
								systemObjects_Mgrs
										.getVehicleMgr()
										.insertVehicleText(
												stationDataTo.uiData
														.getAidUI()
														.configLanguage_StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle,
												vehicleDataFrom));
				// The engaged view of the station is refreshed only inside this branch, so it
				// needs a visible info row and a vehicle source, not just a station target.
				stationDataTo.uiData.getAidUI().updateUIEngaged(aidDataTo);
			}
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		}

		// This runs after the station block because the vehicle's info row needs stationDataTo,
		// which is resolved only there.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataFrom.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_EngageDo);
			}
			if (vehicleDataFrom.uiData.getAidUI() != null
					&& vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData
							.getVisible() && stationDataTo != null) {
				vehicleDataFrom.uiData
						.getAidUI()
						.setInfoTextRowSt(
								systemObjects_Mgrs
										.getStationMgr()
										.insertStationText(
												vehicleDataFrom.uiData
														.getAidUI()
														.configLanguage_VehicleActivityControl_InfoTextRow_EngageDoStation,
												stationDataTo));
			}
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}
		// Appended last, so an exception in any lookup or UI call above leaves the event
		// unrecorded and the flag unchanged.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Starts a simulated give event between two stations or vehicles: sets the
	 * activities, updates the UI of both sides and records the event as ongoing.
	 */
	private void simEventClient_GiveFromStart(AidSimData aidSimData) {
		AidData aidDataFrom = systemObjects_SessionData
				.getAidDataStorage().getAidDataWithIDNr(
						aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());

		// Both activities are set before the location checks, so they change even when neither
		// side is a station or vehicle and no UI is touched.
		aidDataFrom.setActivity(AidConstants.ACTIVITY_GIVE_FROM);
		aidDataTo.setActivity(AidConstants.ACTIVITY_GIVE_TO);

		AidUI aidUIFrom = null;
		AidUI aidUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;
		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		// Exactly one of stationDataFrom and vehicleDataFrom is set when the location is a station
		// or vehicle; both stay null for any other type.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataFrom.getLocationIDNr());

			if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
				stationDataFrom.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataFrom.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_Give_From);
			}
			aidUIFrom = stationDataFrom.uiData.getAidUI();
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidDataFrom.getLocationIDNr());
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataFrom.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Give_From);
			}
			aidUIFrom = vehicleDataFrom.uiData.getAidUI();
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataTo.getLocationIDNr());

			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataTo.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityTextGiveTo);
			}
			aidUITo = stationDataTo.uiData.getAidUI();
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage()
					.getVehicleDataWithIDNr(
							aidDataTo.getLocationIDNr());
			if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataTo.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataTo.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityTextGiveTo);
			}
			aidUITo = vehicleDataTo.uiData.getAidUI();
		}

		// No info-row text exists for station to station, so that pairing keeps its old row and
		// only the activity text and buttons change.
		if (aidUIFrom != null
				&& aidUIFrom.infoTextRowLabelUIObjectData
						.getVisible()) {
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					// vehicleDataTo is non-null here because the target's location type is
					// vehicle, which resolved it above.
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle,
													vehicleDataTo));
				}
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getStationMgr()
											.insertStationText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation,
													stationDataTo));
				} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle,
													vehicleDataTo));
				}
			}
		}
		// The target's row names the source, choosing station or vehicle wording by the source's
		// location type.
		if (aidUITo != null
				&& aidUITo.infoTextRowLabelUIObjectData
						.getVisible()) {
			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUITo
															.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle,
													vehicleDataFrom));
				}
			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUITo
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getStationMgr()
											.insertStationText(
													aidUITo
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation,
													stationDataFrom));
				} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUITo
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle,
													vehicleDataFrom));
				}
			}
		}

		// Buttons on both sides are disabled after the texts are set; a location type other than
		// station or vehicle skips this step.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		// Recorded only after both sides are updated, so a failed lookup leaves the list and flag
		// as they were.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Starts a simulated load event between two stations or vehicles: sets the
	 * activities, updates the UI of both sides and records the event as ongoing.
	 */
	private void simEventClient_LoadToStart(AidSimData aidSimData) {
		AidData aidDataFrom = systemObjects_SessionData
				.getAidDataStorage().getAidDataWithIDNr(
						aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());

		// As in give, both activities are set for any location type before the UI is looked up.
		aidDataFrom.setActivity(AidConstants.ACTIVITY_LOAD_FROM);
		aidDataTo.setActivity(AidConstants.ACTIVITY_LOAD_TO);

		AidUI aidUIFrom = null;
		AidUI aidUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;
		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		// The source resolves to a station or a vehicle; its AidUI is kept so the info row can be
		// written once the target is known too.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataFrom.getLocationIDNr());

			if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
				stationDataFrom.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataFrom.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_Load_From);
			}
			aidUIFrom = stationDataFrom.uiData.getAidUI();
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidDataFrom.getLocationIDNr());
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataFrom.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Load_From);
			}
			aidUIFrom = vehicleDataFrom.uiData.getAidUI();
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataTo.getLocationIDNr());

			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataTo.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_Load_To);
			}
			aidUITo = stationDataTo.uiData.getAidUI();
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage()
					.getVehicleDataWithIDNr(
							aidDataTo.getLocationIDNr());
			if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataTo.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataTo.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Load_To);
			}
			aidUITo = vehicleDataTo.uiData.getAidUI();
		}

		// Station to station has no load row text, so both rows keep their earlier content in that
		// case.
		if (aidUIFrom != null
				&& aidUIFrom.infoTextRowLabelUIObjectData
						.getVisible()) {
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle,
													vehicleDataTo));
				}
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					// stationDataTo is non-null here because the target's location type is
					// station.
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getStationMgr()
											.insertStationText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation,
													stationDataTo));
				} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle,
													vehicleDataTo));
				}
			}
		}
		// The target's row names the source: station wording needs stationDataFrom, vehicle
		// wording needs vehicleDataFrom, each set above for its type.
		if (aidUITo != null
				&& aidUITo.infoTextRowLabelUIObjectData.getVisible()) {
			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo.setInfoTextRowSt(systemObjects_Mgrs
							.getVehicleMgr()
							.insertVehicleText(
									aidUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle,
									vehicleDataFrom));
				}
			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUITo.setInfoTextRowSt(systemObjects_Mgrs
							.getStationMgr()
							.insertStationText(
									aidUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation,
									stationDataFrom));
				} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo.setInfoTextRowSt(systemObjects_Mgrs
							.getVehicleMgr()
							.insertVehicleText(
									aidUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle,
									vehicleDataFrom));
				}
			}
		}

		// Buttons are disabled on both sides only after all texts are written.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		// Appended last, so a failed step above records nothing.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Starts a simulated make event on a vehicle: sets the activity, updates
	 * the vehicle's UI and records the event as ongoing.
	 */
	private void simEventClient_MakeStart(AidSimData aidSimData) {
		// Only the target ID is read; the source ID of a make event plays no part here.
		AidData aidData = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());
		// Only an aid on a vehicle gets the make activity and UI; any other location type skips
		// straight to recording the event.
		if (aidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			VehicleData vehicleData = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidData.getLocationIDNr());
			vehicleData.getAidData().setActivity(
					AidConstants.ACTIVITY_MAKE);
			// The panel is null-checked but the vehicle's AidUI is not, so a vehicle with this
			// panel must also have an AidUI.
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
				vehicleData.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleData.uiData
										.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Make);
			}
			if (vehicleData.uiData.getAidUI() != null
					&& vehicleData.uiData.getAidUI().infoTextRowLabelUIObjectData
							.getVisible()) {
				// The make row names no other party, so no station or vehicle text is inserted.
				vehicleData.uiData
						.getAidUI()
						.setInfoTextRowSt(
								vehicleData.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
			}
			uiUpdate_Buttons_UnEnabledAll(vehicleData);
		}
		// The event is recorded and the flag set even when the aid is not on a vehicle, so a make
		// event can be ongoing with no activity or UI change.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

    
}
