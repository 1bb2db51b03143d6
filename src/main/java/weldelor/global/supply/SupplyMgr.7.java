package weldelor.global.supply;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Client side of the supply simulation. Each start method marks the activity on both ends, updates
 * their activity and info texts, disables their buttons, and then queues the SupplySimData.
 */
public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Events started on this client, in start order. Each start method appends its event as its
     * last list step, so an event is listed only once its ends are set up.
     */
    ArrayList<SupplySimData> supplySimDataArrayList = new ArrayList<>();
    /**
     * Set to true by every start method whenever an event is queued.
     */
    private boolean simulationOngoingEvents = false;

    //----------------------------------------------------------------------------------------------------------------------
    // client sim data
    // client set up sim event data

    private void simEventClient_BuySellToStartFromVehicleToVehicle(SupplySimData supplySimData) {
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());

        // Buttons on both vehicles are disabled before any activity changes, so neither side can
        // be acted on while the trade is being set up.
        uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

        // The seller side is marked SELL through the vehicle's own supply data, not the looked-up
        // supplyDataFrom.
        vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_SELL);
        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
        }
        if ((vehicleDataFrom.uiData.getSupplyUI() != null)
                && (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible())) {
            if (vehicleDataFrom != null) {
                // The seller's info row names the buying vehicle; the buyer's row below names the
                // seller.
                vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
            }
        }

        // The buyer side is marked BUY, mirroring the seller block above.
        vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_BUY);
        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
        }
        if ((vehicleDataTo.uiData.getSupplyUI() != null)
                && (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible())) {
            if (vehicleDataTo != null) {
                vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
            }
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }      // end simEventClient_BuySellToStartFromVehicleToVehicle()


    /**
     * Give between any mix of station and vehicle ends. The activity is set on the two supply
     * records before any location lookup.
     */
    private void simEventClient_GiveFromStart(SupplySimData supplySimData) {

        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_GIVE_FROM);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_GIVE_TO);

        // Only the station or vehicle variable that matches each end's location type is filled;
        // the rest stay null. If a location type is neither station nor vehicle, that side's UI
        // stays null and its info text and button updates are skipped, but the event is still
        // queued.
        SupplyUI supplyUIFrom = null;
        SupplyUI supplyUITo = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityText_Give_From);
            }
            supplyUIFrom = stationDataFrom.uiData.getSupplyUI();
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
            }
            supplyUIFrom = vehicleDataFrom.uiData.getSupplyUI();
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
            }
            supplyUITo = stationDataTo.uiData.getSupplyUI();

        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
            }
            supplyUITo = vehicleDataTo.uiData.getSupplyUI();
        }

        // Giver's info row covers station to vehicle, vehicle to station and vehicle to vehicle.
        // Station to station leaves the row unchanged. The vehicle or station passed in is always
        // the one filled above, because its branch tests the same location type.
        if ((supplyUIFrom != null) && (supplyUIFrom.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                }
            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
                } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                }
            }
        }
        // Receiver's info row, mirroring the giver's: it names the giving side, and station to
        // station again leaves it unchanged.
        if ((supplyUITo != null) && (supplyUITo.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                }
            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
                } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                }
            }
        }

        // Buttons are disabled after the texts are set, and only on ends whose location type
        // resolved to a station or vehicle.
        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }      // end simEventClient_GiveFromStart()


    /**
     * Load between any mix of station and vehicle ends. It has the same structure as
     * simEventClient_GiveFromStart, with LOAD_FROM and LOAD_TO activities and load texts.
     */
    private void simEventClient_LoadToStart(SupplySimData supplySimData) {
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

        // Activities are set on the supply records before the location lookups, matching the give
        // flow.
        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_LOAD_FROM);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_LOAD_TO);

        // As in the give flow, only the variable that matches each end's location type is filled.
        SupplyUI supplyUIFrom = null;
        SupplyUI supplyUITo = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            supplyUIFrom = stationDataFrom.uiData.getSupplyUI();
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            supplyUIFrom = vehicleDataFrom.uiData.getSupplyUI();
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            supplyUITo = stationDataTo.uiData.getSupplyUI();

        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            supplyUITo = vehicleDataTo.uiData.getSupplyUI();
        }

        // Loader's info row. Station to station leaves it unchanged; the other three pairings name
        // the opposite end.
        if ((supplyUIFrom != null) && (supplyUIFrom.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                }
            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                }
            }
        }
        // Receiving side's info row, naming the loading side; station to station is again skipped.
        if ((supplyUITo != null) && (supplyUITo.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                }
            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                }
            }
        }

        // Buttons on both ends are disabled last, after activities and texts.
        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }      // end simEventClient_LoadToStart()


    /**
     * Make has a single end: only the To supply is used, and FromIDNr is ignored.
     */
    private void simEventClient_MakeStart(SupplySimData supplySimData) {
        SupplyData supplyData = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
        // Only a vehicle location gets the MAKE activity, texts and disabled buttons. For any
        // other location type the event is queued with no UI change.
        if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyData.getLocationIDNr());
            vehicleData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_MAKE);
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Make);
            }
            if ((vehicleData.uiData.getSupplyUI() != null)
                    && (vehicleData.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible())) {
                // The make info row is a fixed text with no other party inserted.
                vehicleData.uiData.getSupplyUI().setInfoTextRowSt(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
            }
            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }          // end simEventClient_MakeStart()


    /**
     * Vehicle out of amount and sent to its home base. The event is queued and the flag set before
     * the vehicle is looked up, so it stays queued even if the map removal fails.
     */
    private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(SupplySimData supplySimData) {
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        // Here FromIDNr is used directly as a vehicle IDNr, unlike the other start methods, where
        // it is a supply IDNr resolved through its location.
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplySimData.getFromIDNr());
        // The vehicle is taken off the map as soon as this event starts; nothing else in this
        // method changes its activity or texts.
        systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
    }          // end simEventClient_VehicleOutOfAmountMoveToHomeBaseStart()

}
