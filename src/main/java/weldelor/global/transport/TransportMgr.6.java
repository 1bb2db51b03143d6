package weldelor.global.transport;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Client start of an out-of-amount event: queues the wait, hides the vehicle and shows the
     * move-to-home-base texts.
     */
    private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(TransportSimData transportSimData) {
        // Registered before the lookups so the event is in the list and the loop is enabled even
        // if a later step throws.
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
        // For this event the from ID is a vehicle ID, not a transport ID as in the load and take
        // events.
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportSimData.getFromIDNr());
        // The vehicle is taken off the map for the duration of the wait.
        systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);


        // The control panel can be null; its text is updated only when it exists.
        if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
            vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase);
            vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase);
        }

    }

    /**
     * Holds every running timed event; shared by the client and server loops, which pick a handler
     * by activity type. Entries leave only through removeTransportSimDataFromArrayList.
     */
    ArrayList<TransportSimData> transportSimDataArrayList = new ArrayList<TransportSimData>();

    // Stops the simulation loop once no transport events remain
    private void removeTransportSimDataFromArrayList(TransportSimData transportSimData){

        // remove(Object) drops the first equal entry and does nothing if it is absent.
        transportSimDataArrayList.remove(transportSimData);

        if (transportSimDataArrayList.size() == 0){
            simulationOngoingEvents = false;
        }
    }

    /**
     * Gate for both simulation loops: set true on every add and false once the list is empty, so
     * idle ticks skip the loop entirely.
     */
    private boolean simulationOngoingEvents = false;

    public void gameLoopUIEventClient() {
        try {
            // Exceptions are printed and swallowed so one failing UI event does not end the game
            // loop.
            uiEventProcess();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void gameLoopSimulationClient() {
        try {
            // Client step: every queued event is advanced against the client timer.
            if (simulationOngoingEvents) {
                // Indexed loop with the size re-read on every pass, because the handlers remove
                // finished entries from this same list; a for-each loop would throw
                // ConcurrentModificationException. After a removal the next entry shifts into slot
                // i and is handled on the following call instead of this one.
                for (int i = 0; i < transportSimDataArrayList.size(); i++) {
                    // Entries with any other activity type are never handled and stay in the list,
                    // which keeps simulationOngoingEvents true.
                    if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_FROM) {
                        gameLoopSimulationClient_LoadFrom(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_TAKE_TO) {
                        gameLoopSimulationClient_TakeTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(transportSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            ex.printStackTrace();
        }
    }

    /**
     * Server step: same dispatch as the client, but its handlers read the simulation timer.
     */
    public void gameLoopSimulationServer() {
        try {
            if (simulationOngoingEvents) {
                for (int i = 0; i < transportSimDataArrayList.size(); i++) {
                    if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationServer_LoadTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_FROM) {
                        gameLoopSimulationServer_LoadFrom(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_TAKE_TO) {
                        gameLoopSimulationServer_TakeTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationServer_OutOfAmountMoveToHomeBase(transportSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            ex.printStackTrace();
        }
    }

    /**
     * Client step for a load-from transfer: moves source and target amounts linearly toward their
     * stop values, then sets both ends idle and refreshes their UI.
     */
    public void gameLoopSimulationClient_LoadFrom(TransportSimData transportSimData) {
        // Interpolates only while the stop time is still ahead; at exactly the stop time or later
        // the else branch finalizes the transfer.
        if (transportSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            // The cast applies to the millisecond difference before the division, so only whole
            // elapsed seconds count. Example: start 10,000 ms and now 13,700 ms give 3 seconds; at
            // 2.5 per second the change is 7.5, taken from the source and added to the target. A
            // difference above Integer.MAX_VALUE ms, about 24.8 days, wraps around.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - transportSimData.getStartTime()) / 1000;
            double amountChange = seconds * transportSimData.getAmountChangeEverySecond();
            transportDataFrom.setAmount(transportSimData.getAmountStartFrom() - amountChange);
            transportDataTo.setAmount(transportSimData.getAmountStartTo() + amountChange);

        } else {
            // Removed first so the loop flag is updated even if a UI update below throws.
            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            // Final amounts come from the stored stop values rather than from the rate, so the
            // whole-second steps leave no remainder once the transfer ends.
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            // Each end is refreshed according to where it lives; location types other than station
            // and vehicle get no UI update.
            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getTransportUI() != null) {
                    // The info row is cleared only while it is visible.
                    if (stationDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                // Button state is refreshed after the activity is set to idle, so it reflects the
                // finished transfer.
                uiUpdate_Buttons(stationDataFrom);


            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getTransportUI() != null) {
                    if (vehicleDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getTransportUI() != null) {
                    if (stationDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getTransportUI() != null) {
                    if (vehicleDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Same steps as the load-from handler, applied to a load-to transfer.
     */
    public void gameLoopSimulationClient_LoadTo(TransportSimData transportSimData) {

        if (transportSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - transportSimData.getStartTime()) / 1000;
            double amountChange = seconds * transportSimData.getAmountChangeEverySecond();
            transportDataFrom.setAmount(transportSimData.getAmountStartFrom() - amountChange);
            transportDataTo.setAmount(transportSimData.getAmountStartTo() + amountChange);

        } else {
            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getTransportUI() != null) {
                    if (stationDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);

            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getTransportUI() != null) {
                    if (vehicleDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getTransportUI() != null) {
                    if (stationDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getTransportUI() != null) {
                    if (vehicleDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Same steps as the load-from handler, applied to a take-to transfer.
     */
    public void gameLoopSimulationClient_TakeTo(TransportSimData transportSimData) {

        if (transportSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - transportSimData.getStartTime()) / 1000;
            double amountChange = seconds * transportSimData.getAmountChangeEverySecond();
            transportDataFrom.setAmount(transportSimData.getAmountStartFrom() - amountChange);
            transportDataTo.setAmount(transportSimData.getAmountStartTo() + amountChange);

        } else {
            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getTransportUI() != null) {
                    if (stationDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);


            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getTransportUI() != null) {
                    if (vehicleDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getTransportUI() != null) {
                    if (stationDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getTransportUI() != null) {
                    if (vehicleDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }

        }
    }

    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(TransportSimData transportSimData) {
        // Nothing happens while waiting; once the stop time has passed, the vehicle is refilled to
        // its full storage size and sent to its home base.
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportSimData.getFromIDNr());
            vehicleData.getTransportData().setAmount(vehicleData.getTransportData().getStorageSize());

            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
               vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }

        }
    }

    /**
     * Only disables: while the route reports the vehicle as moving, loading to it cannot be
     * started. Nothing here enables the button again.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData){
        if (vehicleData.dynamicData.getRouteDataStorage() != null) {
            if (vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                if (vehicleData.uiData.getTransportUI().buttonLoadToStart.isEnabled()) {
                    vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                }
            }
        }
    }

    /**
     * Server end of a load-from transfer: sets both ends idle with their stop amounts and writes
     * the stop log.
     */
    public void gameLoopSimulationServer_LoadFrom(TransportSimData transportSimData) {
        // Unlike the client, the server keeps no interim amounts and finalizes only once the stop
        // time is strictly past, while the client already finishes when the current time equals
        // the stop time.
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {

            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            // Called after activity and amounts are set, so it receives both ends in their final
            // state.
            simEventServer_LoadFromStopLog(transportDataFrom, transportDataTo, transportSimData);

        }
    }

}
