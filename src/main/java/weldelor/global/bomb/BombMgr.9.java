package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Client-side manager for bomb activities. Each simEventClient_*Start method updates activity
 * state and UI, then queues its BombSimData in bombSimDataArrayList and raises
 * simulationOngoingEvents so the game loop picks it up.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Running bomb events. Start methods append to it; an entry leaves through
     * removeBombSimDataFromArrayList once its stop time has passed.
     */
    ArrayList<BombSimData> bombSimDataArrayList = new ArrayList<>();

    /**
     * Set to true whenever an event is queued.
     */
    private boolean simulationOngoingEvents = false;

    /**
     * Runs only while the bomb instance still exists. The instance is removed first, so a repeated
     * event for the same bomb finds null and does nothing.
     */
    private void simEventClient_VehicleBombExplodedMoveToHomeBaseStart(BombSimData bombSimData) {

        BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().getBombInstanceWithIDNr(bombSimData.getBombIDNr());

        if(bombInstance != null) {

            systemObjects_SessionData.getBombInstanceStorage().removeBombInstanceWithIDNr(bombSimData.getBombIDNr());

            // The event is queued only in the branch where the instance existed, so an ignored
            // duplicate never reaches the game loop.
            bombSimDataArrayList.add(bombSimData);
            simulationOngoingEvents= true;

            // The destroyed vehicle drops its route and leaves the map until it is back at its home base
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombSimData.getVehicleExplodedIDNr());
            vehicleData.dynamicData.setRouteDataStorage(null);
            // DESTROYED stays set until gameLoopSimulationClient_BombExplodedMoveToHomeBase resets
            // it to IDLE after the stop time.
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_DESTROYED);

            systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);

            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                // These texts stay in place until the move home finishes; only the condition text
                // is restored there.
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_BombExplodedMoveToHomeBase);
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ConditionText_BombExplodedMoveToHomeBase);
            }
        }
    }

    /**
     * Called with a queued explosion event. Nothing happens until the stop time is strictly
     * earlier than the current game time. For example, with stopTime 5000 a tick at 5000 does
     * nothing and a tick at 5001 finishes the event.
     */
    public void gameLoopSimulationClient_BombExplodedMoveToHomeBase(BombSimData bombSimData) {

        if(bombSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            // Dequeued before the vehicle is touched, so this completion work runs at most once
            // per event.
            removeBombSimDataFromArrayList(bombSimData);

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombSimData.getVehicleExplodedIDNr());

            // The vehicle is refuelled to full capacity whatever it held before. With a storage
            // size of 100 the amount becomes 100.
            vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getStorageSize());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);

            // The vehicle is sent home only after it is refuelled and set back to IDLE.
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                // Only the condition text is reset; the activity text set at the explosion is left
                // as it was.
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }
        }
    }

    /**
     * Vehicle-to-vehicle trade. Both bombs are resolved through the vehicle storage without
     * checking their location type, so both must sit on vehicles. Activities are set on each
     * vehicle's own bomb data; the BombData looked up by id only supplies the location.
     */
    private void simEventClient_BuySellToStartFromVehicleToVehicle(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());

        vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_SELL);

        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
        }

        if(vehicleDataFrom.uiData.getBombUI() != null) {
            if (vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                if (vehicleDataFrom != null) {
                    // The seller's info row names the buying vehicle; the buyer's row below names
                    // the seller.
                    vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
                }
            }
        }

        vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_BUY);

        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
        }

        if(vehicleDataTo.uiData.getBombUI() != null) {
            if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                if (vehicleDataTo != null) {
                    vehicleDataTo.uiData.getBombUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
                }
            }
        }

        // Both sides have all buttons disabled while the trade event runs.
        uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * Give between a station and a vehicle, or between two vehicles. Unlike the trade, the
     * activity is written to the looked-up BombData itself. A location type that is neither
     * station nor vehicle leaves that side's UI null, so only its activity is set, yet the event
     * is still queued.
     */
    private void simEventClient_GiveFromStart(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        bombDataFrom.setActivity(BombConstants.ACTIVITY_GIVE_FROM);
        bombDataTo.setActivity(BombConstants.ACTIVITY_GIVE_TO);

        BombUI bombUIFrom = null;
        BombUI bombUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        // Each side fills either its station or its vehicle variable, never both. The info-text
        // step below relies on the partner's variable for that type being filled.
        if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getBombUI().configLanguage_StationActivityControl_ActivityText_Give_From);
            }

            bombUIFrom = stationDataFrom.uiData.getBombUI();

        } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
            }

            bombUIFrom = vehicleDataFrom.uiData.getBombUI();
        }

        if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());

            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getBombUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
            }

            bombUITo = stationDataTo.uiData.getBombUI();

        } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());

            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Give_To);
            }

            bombUITo = vehicleDataTo.uiData.getBombUI();
        }

        // The giver's info row names the receiving side. A station giving to a station gets no
        // text, because the station branch only handles a vehicle partner.
        if(bombUIFrom != null) {

            if (bombUIFrom.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                    }

                } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));

                    } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }

        // Mirror of the giver's case: the receiver's row names the giver, and station-to-station
        // again writes nothing.
        if(bombUITo != null) {

            if (bombUITo.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                    }

                } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));

                    } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }

        // Buttons are disabled on whichever entity holds each bomb. Other location types are
        // skipped.
        if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }

        if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }

        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * Same flow as the give start, with LOAD_FROM and LOAD_TO activities and load texts.
     * Station-to-station again gets activity text but no info row.
     */
    private void simEventClient_LoadToStart(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        bombDataFrom.setActivity(BombConstants.ACTIVITY_LOAD_FROM);
        bombDataTo.setActivity(BombConstants.ACTIVITY_LOAD_TO);

        BombUI bombUIFrom = null;
        BombUI bombUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getBombUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }

            bombUIFrom = stationDataFrom.uiData.getBombUI();

        } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }

            bombUIFrom = vehicleDataFrom.uiData.getBombUI();
        }

        if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());

            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getBombUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }

            bombUITo = stationDataTo.uiData.getBombUI();

        } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());

            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }

            bombUITo = vehicleDataTo.uiData.getBombUI();
        }

        // The info row for each side names the other side, and it is written only while the row
        // label is visible.
        if(bombUIFrom != null) {

            if (bombUIFrom.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }

                } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));

                    } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }

        if(bombUITo != null) {

            if (bombUITo.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }

                } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));

                    } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }

        if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }

        if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }

        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * The bomb being made is looked up by the to id. Activity, texts and buttons are updated only
     * when it sits on a vehicle, and the activity goes on the vehicle's bomb data.
     */
    private void simEventClient_MakeStart(BombSimData bombSimData) {

        BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        if(bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());

            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_MAKE);

            if(vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Make);
            }

            if(vehicleData.uiData.getBombUI() != null) {
                if (vehicleData.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                    vehicleData.uiData.getBombUI().setInfoTextRowSt(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
                }
            }

            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }

        // Queued for every location type, including those that received no UI update above.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

}
