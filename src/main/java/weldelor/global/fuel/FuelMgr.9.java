package weldelor.global.fuel;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

public class FuelMgr
        extends ItemBasicMgr
        implements PropertyChangeListener, MessageParserInterface {

    public void gameLoopSimulationClient_LoadTo(FuelSimData fuelSimData) { //Load: both vehicle and station
        // While stop time is still ahead, interpolate. At or after it, finalize. This treats the
        // boundary like the make method (<=), while the out-of-amount method waits until stop time
        // is strictly passed.
        if(fuelSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() ) {
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

            // Progress counts whole seconds only. For example, with start 0, now 4700 ms and 2.5
            // per second, seconds is 4 and amountChange is 10.0; the remaining 0.7 s waits for the
            // next whole second.
            int seconds = (int) ( systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - fuelSimData.getStartTime()) / 1000; //should floor, 2.3 == 2

            double amountChange = seconds * fuelSimData.getAmountChangeEverySecond();

            // Both sides are recomputed from their start amounts on every tick rather than
            // adjusted step by step, so repeated calls never accumulate drift. The from side
            // always loses exactly what the to side gains.
            fuelDataFrom.setAmount(fuelSimData.getAmountStartFrom() - amountChange);
            fuelDataTo.setAmount(fuelSimData.getAmountStartTo() + amountChange);
        } else {
            // The sim entry is still read below after it is removed; only its membership in the
            // list ends here.
            removeFuelSimDataFromArrayList(fuelSimData);

            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

            fuelDataFrom.setActivity(FuelConstants.ACTIVITY_IDLE);
            fuelDataTo.setActivity(FuelConstants.ACTIVITY_IDLE);

            // The final amounts come from the stop values, not from the last interpolated value,
            // so the whole-second truncation above leaves no remainder once the transfer ends.
            fuelDataFrom.setAmount(fuelSimData.getAmountStopFrom());
            fuelDataTo.setAmount(fuelSimData.getAmountStopTo());

            // Each side's location type decides which UI is reset. A type that is neither station
            // nor vehicle still gets its amount and activity set, but no UI update.
            if(fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataFrom.getLocationIDNr());
                if(stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                // The info text is cleared only when its row is visible.
                if(stationDataFrom.uiData.getFuelUI() != null && stationDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    stationDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(stationDataFrom);
            } else if(fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());
                if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if(vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if(fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataTo.getLocationIDNr());
                if(stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if(stationDataTo.uiData.getFuelUI() != null && stationDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    stationDataTo.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(stationDataTo);
            } else if(fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());
                if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if(vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }
    /**
     * This runs each tick for a make simulation. Only the target fuel record changes, and nothing
     * happens before stop time.
     */
    public void gameLoopSimulationClient_Make(FuelSimData fuelSimData) { //finishes making fuel once stop time is reached
        if(fuelSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() ) {
            FuelData fuelData = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());
            fuelData.setAmount(fuelSimData.getAmountStopTo());

            removeFuelSimDataFromArrayList(fuelSimData);
            if(fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelData.getLocationIDNr());
                vehicleData.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
                if(vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(
                            vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle
                    );
                }

                uiUpdate_Buttons(vehicleData);
            } else if(fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelData.getLocationIDNr());
                // For a station, only the activity is reset here; no panel text or button refresh
                // follows.
                stationData.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
            }
        }
    }
    /**
     * The comparison is strict, so this fires on the first tick after stopTime, not at it. The
     * vehicle is looked up by the from id.
     */
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(FuelSimData fuelSimData) { //is only vehicle, when is out of fuel and stopTime is reached
        if(fuelSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() ) {
            removeFuelSimDataFromArrayList(fuelSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelSimData.getFromIDNr());
            vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getOutOfAmountEffectAmount()); //set to the amount configured for the out-of-fuel effect
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            // Once the move home is issued, the condition text goes back to operational.
            if(vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(
                        vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational
                );
            }
        }
    }

    /**
     * This only ever disables the load button; re-enabling is left to uiUpdate_Buttons.
     * getFuelUI() is dereferenced without a null check when the vehicle is moving.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData) { //disables loading as soon as the vehicle is moving
        if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
            if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * This is a shared buffer for the info text row. uiUpdate_Buttons clears it, each
     * uiUpdate_Can* check may overwrite it, and the last writer wins.
     */
    String infoTextRowNextValue = "";

    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * This does nothing while there is no session data. Otherwise every vehicle's buttons are
     * re-evaluated, since every check depends on whether time is running.
     */
    public void uiUpdate_TimeRunningChanged() {
        if(systemObjects_SessionData != null) {
            for(VehicleData vehicleData: systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }
    /**
     * The station version only resets the buffer; no station button states are computed here.
     */
    public void uiUpdate_Buttons(StationData stationData) {
        if(stationData.getFuelData().getActive() && stationData.uiData.getFuelUI() != null) {
            infoTextRowNextValue = "";
        }
    }

    public void uiUpdate_Buttons(VehicleData vehicleData) {
        if(vehicleData.getFuelData().getActive() && vehicleData.uiData.getFuelUI() != null) {
            infoTextRowNextValue = "";

            // The order of these four checks decides which text is shown, because each one that
            // enables its button replaces infoTextRowNextValue. If none writes, the row is set to
            // "".
            uiUpdate_CanVehicleLoadToFuel(vehicleData);
            uiUpdate_CanVehicleGiveFromFuel(vehicleData);
            uiUpdate_CanVehicleMakeFuel(vehicleData);
            uiUpdate_CanVehicleBuySellFromOfferFuel(vehicleData);

            if(vehicleData.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                vehicleData.uiData.getFuelUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    /**
     * Only visible buttons are disabled; hidden ones keep their enabled state. Nothing happens
     * when fuel is inactive or there is no fuel UI.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {
        if(stationData.getFuelData().getActive() && stationData.uiData.getFuelUI() != null) {
            if(stationData.uiData.getFuelUI().buttonLoadToStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false); }
            if(stationData.uiData.getFuelUI().buttonGiveFromStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false); }
            if(stationData.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonBuySellToStart.setEnabled(false); }
            if(stationData.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false); }
        }
    }
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {
        if(vehicleData.getFuelData().getActive() && vehicleData.uiData.getFuelUI() != null) {
            if(vehicleData.uiData.getFuelUI().buttonLoadToStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false); }
            if(vehicleData.uiData.getFuelUI().buttonGiveFromStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false); }
            if(vehicleData.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonBuySellToStart.setEnabled(false); }
            if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false); }
        }
    }

    /**
     * A hidden load button makes this a no-op. Otherwise every path sets the button to match the
     * current conditions, and the info text is written only when the button is enabled.
     */
    public void uiUpdate_CanVehicleLoadToFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonLoadToStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                    }
                } else { //not moving, so check for another object to load from
                    // A vehicle to interact with takes precedence; a station at this position is
                    // considered only when there is none.
                    VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if(interactVehicleData != null) {

                        if(interactVehicleData.getFuelData().getActive() && vehicleData.getFuelData().can_LoadTo_FromVehicle(interactVehicleData.getIDNr()) ) {
                            // With a vehicle as source, only the source's amount is checked, not
                            // whether this vehicle is already full as in the station path.
                            if(interactVehicleData.getFuelData().getAmount() > 0) {  //must have some fuel to actually display load Button
                                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(
                                        vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle,
                                        interactVehicleData
                                );
                            } else {
                                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                        }
                    } else { //null
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if(stationData != null) {
                            if(stationData.getFuelData().getActive() &&  vehicleData.getFuelData().can_LoadTo_FromStation(stationData.getIDNr()) ) {
                                // Loading from a station also requires this vehicle to be idle;
                                // the vehicle-to-vehicle path has no such check.
                                if(vehicleData.getFuelData().getActivity() == FuelConstants.ACTIVITY_IDLE ) {
                                    if(stationData.getFuelData().getAmount() > 0 && vehicleData.getFuelData().getAmount() < vehicleData.getFuelData().getStorageSize()) {  //station must have some fuel and vehicle must not be full
                                        vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(
                                                vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation,
                                                stationData
                                        );
                                    } else {  //Cant load anything from this Station
                                        vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                                    }
                                } else { //activity is not ACTIVITY_IDLE
                                    vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                                }
                            } else {
                                // setEnabled is called only when the button is currently enabled.
                                if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                                    vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        } else {
                            if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleGiveFromFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonGiveFromStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonGiveFromStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                    }
                } else { //not moving, so check for another object to give to
                    // As with loading, a vehicle to interact with is checked before any station at
                    // the same position.
                    VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if(interactVehicleData != null) {

                        if(interactVehicleData.getFuelData().getActive() && vehicleData.getFuelData().can_GiveFrom_ToVehicle(interactVehicleData.getIDNr()) ) {
                            if(vehicleData.getFuelData().getAmount() > 0) {  //vehicle must have some fuel to actually display give Button
                                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(
                                        vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle,
                                        interactVehicleData
                                );
                            } else {
                                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                        }
                    } else { //null
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if(stationData != null) {
                            if(stationData.getBombData().getActive() &&  vehicleData.getBombData().can_GiveFrom_ToStation(stationData.getIDNr()) ) {
                                if(vehicleData.getBombData().getAmount() > 0) {
                                    vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(
                                            vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation,
                                            stationData
                                    );
                                } else {
                                    vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                                }
                            } else {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            if(vehicleData.uiData.getBombUI().buttonGiveFromStart.isEnabled()) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleMakeFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonMakeStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonMakeStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(false);
                    }
                } else { //not moving, so check whether there is supply to make fuel from
                    // This needs at least one whole unit of supply. Unlike the other checks, no
                    // partner is involved, and fuel being active is tested on this vehicle itself.
                    if(vehicleData.getFuelData().getActive() && vehicleData.getSupplyData().getAmount() >= 1 ) {
                        vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(true);
                    } else {
                        vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(false);
                    }

                    //Don't update info text row, but the button is enabled or disabled
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleBuySellFromOfferFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else { //not moving, so check for another vehicle to trade with
                    VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if(interactVehicleData != null) {

                        // Only the partner's fuel being active and this vehicle having fuel are
                        // required; there is no can_ permission call as in load and give.
                        if(interactVehicleData.getFuelData().getActive() ) {
                            if(vehicleData.getFuelData().getAmount() > 0) {  //vehicle must have some fuel to actually display the Button
                                vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(
                                        vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,
                                        interactVehicleData
                                );
                            } else {
                                vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else { //null
                        // When there is no partner vehicle, a station at this position is not
                        // considered for trading.
                        if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }
}
