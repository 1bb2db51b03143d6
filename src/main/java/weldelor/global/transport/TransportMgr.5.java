package weldelor.global.transport;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Manager that starts client-side transport simulations between two transport endpoints, each
 * sitting at a station or a vehicle. Starting one updates both ends' activity, panel text, info
 * row and buttons, then records the simulation as ongoing.
 */
public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Simulations started by the simEventClient_*Start methods, in start order. add() does no
     * duplicate check, so starting the same TransportSimData twice tracks it twice. Nothing in
     * this class removes entries.
     */
    ArrayList<TransportSimData>         transportSimDataArrayList = new ArrayList<>();
    /**
     * Set to true whenever a simulation is started here; this class never sets it back to false.
     */
    private boolean simulationOngoingEvents = false;

    /**
     * Starts a load simulation. The "from" endpoint gets the Load_From texts and the "to" endpoint
     * gets the Load_To texts. The UI updates run before the simulation is registered.
     */
    private void simEventClient_LoadFromStart(TransportSimData transportSimData) {
        // Both IDs must resolve to stored transport data. The results are dereferenced straight
        // away, so an unknown ID throws a NullPointerException before any UI change or
        // registration happens.
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
        TransportData transportDataTo   = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
        // The activity is set on the data before any UI work, so the UI reads the new state.
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);
        TransportUI transportUIFrom = null;
        TransportUI transportUITo   = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        // Only station and vehicle locations are handled. For any other location type the locals
        // for that end stay null, its panel and info row are left untouched, and its buttons are
        // not changed.
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
            // The activity control panel can be absent, for example when it is not open. In that
            // case only the panel text is skipped; the TransportUI is still picked up below.
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = stationDataFrom.uiData.getTransportUI();
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = vehicleDataFrom.uiData.getTransportUI();
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            transportUITo = stationDataTo.uiData.getTransportUI();
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            transportUITo = vehicleDataTo.uiData.getTransportUI();
        }
        // The info row is rewritten only while its label is visible. The "from" side's text names
        // the opposite ("to") location, filled in by the vehicle or station manager.
        if (transportUIFrom != null) {
            if(transportUIFrom.infoTextRowLabelUIObjectData.getVisible() == true){
                // A station-to-station pair matches no branch here, so the station's info row
                // keeps its previous text.
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        // vehicleDataTo is non-null here, because the "to" type was just checked
                        // to be a vehicle and that is the only case in which it is assigned.
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
                else
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                    }else
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }
        // Mirror of the block above: the "to" side's row names the "from" location. As before,
        // station-to-station writes nothing.
        if (transportUITo != null) {
            if(transportUITo.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
                else
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                    }else
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }
        // Button updates go to both ends. The overload used depends on whether the station or the
        // vehicle variable was filled for each end.
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        // Registration comes last. If any earlier step throws, the simulation is not tracked and
        // the ongoing flag is left unchanged.
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
    }
    /**
     * Same steps, activities and texts as simEventClient_LoadFromStart, line for line. A change to
     * one of these methods needs the same change in the other.
     */
    private void simEventClient_LoadToStart(TransportSimData transportSimData) {
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
        TransportData transportDataTo   = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);
        TransportUI transportUIFrom = null;
        TransportUI transportUITo   = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = stationDataFrom.uiData.getTransportUI();
        }else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = vehicleDataFrom.uiData.getTransportUI();
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            transportUITo = stationDataTo.uiData.getTransportUI();
        }else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            transportUITo = vehicleDataTo.uiData.getTransportUI();
        }
        if (transportUIFrom != null) {
            if(transportUIFrom.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
                else
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                    }else
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }
        if (transportUITo != null) {
            if(transportUITo.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
                else
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                    }else
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
    }
    /**
     * Starts a take simulation. The flow matches the load variant; only the panel and info-row
     * texts are the Take_* ones.
     */
    private void simEventClient_TakeToStart(TransportSimData transportSimData) {
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
        TransportData transportDataTo   = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
        // The activity codes here are the load codes. Code that branches on getActivity() cannot
        // tell a take from a load.
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);
        TransportUI transportUIFrom = null;
        TransportUI transportUITo   = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Take_From);
            }
            transportUIFrom = stationDataFrom.uiData.getTransportUI();
        }else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Take_From);
            }
            transportUIFrom = vehicleDataFrom.uiData.getTransportUI();
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Take_To);
            }
            transportUITo = stationDataTo.uiData.getTransportUI();
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Take_To);
            }
            transportUITo = vehicleDataTo.uiData.getTransportUI();
        }
        // Same pairing rules as in the load variant: the "from" row names the "to" location, and a
        // station-to-station pair leaves the row unchanged.
        if (transportUIFrom != null) {
            if(transportUIFrom.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Take_From_ToVehicle, vehicleDataTo));
                    }
                }
                else
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToStation, stationDataTo));
                    }else
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }
        if (transportUITo != null) {
            if(transportUITo.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle, vehicleDataFrom));
                    }
                }
                else
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation, stationDataFrom));
                    }else
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        // Take simulations share the same list and flag as loads, so the entries carry no tag
        // telling the two kinds apart.
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
    }
}
