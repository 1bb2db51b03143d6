package weldelor.global.supply;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

public class SupplyMgr extends ItemBasicMgr
        implements PropertyChangeListener,
        MessageParserInterface {

    //game loop
    public void gameLoopSimulationClient_LoadTo(final SupplySimData supplySimData){
        // While the stop time is still ahead, the transfer is shown in progress; from the stop
        // time on it is completed. gameLoopSimulationClient_Make uses <= for the same test, so
        // both finish at exactly the stop time.
        if (supplySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            //notDone,fortsatt
            //fortsettelse
            //subtract amount from src and add amount to to
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - supplySimData.getStartTime() ) / 1000;
            // seconds counts whole seconds since the start. The long difference is cast to int and
            // then integer-divided by 1000, so amounts move in one-second steps. Example: 2,500 ms
            // elapsed gives 2 seconds, and at 1.5 per second that moves 3.0.
            double amountChange = seconds * supplySimData.getAmountChangeEverySecond();
            // Both amounts are computed from the values at the start, not from the current ones,
            // so calling this every tick does not compound. Whatever leaves the source arrives at
            // the target in the same step.
            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);
        } else {
            // The sim is removed first, so this completion branch runs only once for it.
            removeSupplySimDataFromArrayList(supplySimData);
            
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            //done,ferdig
            //fullført
            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);
            // The final amounts come from the stop values rather than the last interpolated step.
            // This way the part of a second cut off above never remains as a gap.
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());
            // Only station and vehicle locations get their panels reset; any other location type
            // keeps its UI as it is.
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getSupplyUI() != null){
                    // The info row is cleared only while visible, which matches how
                    // uiUpdate_Buttons writes it.
                    if (stationDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        stationDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataFrom);
            }else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getSupplyUI() != null){
                    if (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                // Buttons are recomputed only after the activity is set to idle, because the
                // station load check requires an idle vehicle.
                uiUpdate_Buttons(vehicleDataFrom);
            }
            // The target gets the same reset as the source, with the same limit to station and
            // vehicle locations.
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null){
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getSupplyUI() != null){
                    if (stationDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        stationDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataTo);
            }else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getSupplyUI() != null){
                    if (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
        }

    }

    public void gameLoopSimulationClient_Make(final SupplySimData supplySimData){
        // Before the stop time nothing changes. The made amount appears in one step when the sim
        // ends, with no interpolation.
        if (supplySimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            SupplyData supplyData = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyData.setAmount(supplySimData.getAmountStopTo());
            // The sim is removed before the location lookup, so this branch runs once for it.
            removeSupplySimDataFromArrayList(supplySimData);
            if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyData.getLocationIDNr());
                vehicleData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                    if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                // The vehicle's buttons are recomputed after its activity is set to idle.
                uiUpdate_Buttons(vehicleData);
            }else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyData.getLocationIDNr());
                // A station only gets its activity set to idle; no panel text or buttons are
                // updated.
                stationData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
        }
    }

    /////////////////////////////////////
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(final SupplySimData supplySimData){
        // This test is a strict <. Unlike the load and make loops, a sim whose stop time equals
        // the current time is finished only on a later tick.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            removeSupplySimDataFromArrayList(supplySimData);
                    // The from ID is looked up as a vehicle, so this sim always concerns one
                    // vehicle's own supply.
                    VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplySimData.getFromIDNr());
                    // The vehicle is refilled to its full storage size before it is sent home, and
                    // its panel is then set to the operational condition text.
                    vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getStorageSize());
                    systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);
                    if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
                        vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
                    }
        }

    }

    //system events
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData){
        // This only ever disables the load button; nothing here turns it back on.
        if (vehicleData.dynamicData.getRouteDataStorage() != null){
            if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                }
            }
        }
    }

    //ui update
    String infoTextRowNextValue = "";

    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData){
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Every check disables its button while game time is stopped, so all vehicle buttons are
     * recomputed when time starts or stops. Without session data nothing is done.
     */
    public void uiUpdate_TimeRunningChanged(){
        //buttons
        if (systemObjects_SessionData != null){
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()){
                uiUpdate_Buttons(vehicleData);
            }
        }
    }

    /**
     * For a station this only clears the pending info text, and only when the supply is active and
     * has a UI; no buttons are changed.
     */
    public void uiUpdate_Buttons(StationData stationData){
        if (stationData.getSupplyData().getActive()){
            if (stationData.uiData.getSupplyUI() != null){
                infoTextRowNextValue = "";
            }//ui
        }//act
    }

    /**
     * infoTextRowNextValue is shared by all the checks below. It is cleared first, and each check
     * that enables its button overwrites it. If several buttons end up enabled, the last one wins
     * in the order load, give, buy/sell; make never sets it.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData){
        if (vehicleData.getSupplyData().getActive()){
            if (vehicleData.uiData.getSupplyUI() != null){
                // Clearing here means that when no button is enabled, the info row is set to an
                // empty string.
                infoTextRowNextValue = "";
                uiUpdate_CanVehicleLoadToSupply(vehicleData);
                uiUpdate_CanVehicleGiveFromSupply(vehicleData);
                uiUpdate_CanVehicleMakeSupply(vehicleData);
                uiUpdate_CanVehicleBuySellFromOfferSupply(vehicleData);
                // The info row is written only while its label is visible; otherwise the computed
                // text is dropped.
                if (vehicleData.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().setInfoTextRowSt(infoTextRowNextValue);
                }
            }//ui
        }//act
    }

    /**
     * This disables whichever of the load, give, buy/sell-to and buy/sell-from-offer start buttons
     * are visible. The make button and the info text are left as they are.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData){
        if (vehicleData.getSupplyData().getActive()){
            if (vehicleData.uiData.getSupplyUI() != null){
                if (vehicleData.uiData.getSupplyUI().buttonLoadToStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                }
                if (vehicleData.uiData.getSupplyUI().buttonGiveFromStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                }
                if (vehicleData.uiData.getSupplyUI().buttonBuySellToStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonBuySellToStart.setEnabled(false);
                }
                if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                }
            }//ui
        }//act
    }

    /**
     * The station version disables the same four visible start buttons.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData){
        if (stationData.getSupplyData().getActive()){
            if (stationData.uiData.getSupplyUI() != null){
                if (stationData.uiData.getSupplyUI().buttonLoadToStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                }
                if (stationData.uiData.getSupplyUI().buttonGiveFromStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                }
                if (stationData.uiData.getSupplyUI().buttonBuySellToStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonBuySellToStart.setEnabled(false);
                }
                if (stationData.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                }
            }//ui
        }//act
    }

    //buttons
    public void uiUpdate_CanVehicleLoadToSupply(VehicleData vehicleData){
        // Checks run in this order: visible button, running game time, not moving, then a vehicle
        // in interaction before a station at the vehicle's position. A button that is not visible
        // is left unchanged.
        if (vehicleData.uiData.getSupplyUI().buttonLoadToStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                        }
                    }else{
                        // If any vehicle is in interaction, the station at this vehicle's position
                        // is never checked, even when the vehicle path ends with the button
                        // disabled.
                        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                        if (vehicleData2 != null){
                            if (vehicleData2.getSupplyData().getActive()){
                                // The vehicle path needs only an active partner, permission for
                                // that partner's ID and a partner amount above zero. Unlike the
                                // station path, it checks neither this vehicle's activity nor its
                                // free storage.
                                if (vehicleData.getSupplyData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){
                                    if (vehicleData2.getSupplyData().getAmount() > 0){
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }else{
                            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                            if (stationData != null){
                                if (stationData.getSupplyData().getActive()){
                                    if (vehicleData.getSupplyData().can_LoadTo_FromStation(stationData.getIDNr())){
                                        // Loading from a station is offered only while this
                                        // vehicle's supply is idle.
                                        if (vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE){
                                            // This needs stock at the station and room in the
                                            // vehicle. Example: with storage size 100, an amount
                                            // of 100 disables the button, while 99.5 enables it if
                                            // the station holds anything above 0.0.
                                            if (stationData.getSupplyData().getAmount() > 0.0 && vehicleData.getSupplyData().getAmount() < vehicleData.getSupplyData().getStorageSize()){
                                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                                infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                            }else{
                                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                            }
                                        }else{
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                        }
                                    }else{
                                        // Some branches disable only when the button is enabled
                                        // and others always; either way the button ends up
                                        // disabled.
                                        if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                        }
                                    }
                                }else{
                                    if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }
                            }else{
                                if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        }
                    }
                }else{
                    // With no route storage the vehicle is treated as standing still and gets the
                    // same checks as the branch above.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null){
                        if (vehicleData2.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){
                                if (vehicleData2.getSupplyData().getAmount() > 0){
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                        }
                    }else{
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null){
                            if (stationData.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_LoadTo_FromStation(stationData.getIDNr())){
                                    if (vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE){
                                        if (stationData.getSupplyData().getAmount() > 0.0 && vehicleData.getSupplyData().getAmount() < vehicleData.getSupplyData().getStorageSize()){
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                            infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                        }else{
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                        }
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }else{
                                    if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }
                            }else{
                                if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        }else{
                            if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            }else{
                // While game time is stopped the button is always disabled, whatever the position.
                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleGiveFromSupply(VehicleData vehicleData){
        if (vehicleData.uiData.getSupplyUI().buttonGiveFromStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonGiveFromStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                        }
                    }else{
                        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                        if (vehicleData2 != null){
                            if (vehicleData2.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){
                                    // Giving checks only this vehicle's own amount; the partner's
                                    // free storage is not checked here.
                                    if (vehicleData.getSupplyData().getAmount() > 0){
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }else{
                            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                            if (stationData != null){
                                if (stationData.getSupplyData().getActive()){
                                    // Unlike loading from a station, giving to one does not
                                    // require this vehicle's activity to be idle.
                                    if (vehicleData.getSupplyData().can_GiveFrom_ToStation(stationData.getIDNr())){
                                        if (vehicleData.getSupplyData().getAmount() > 0.0){
                                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                            infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                        }else{
                                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                        }
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                if (vehicleData.uiData.getSupplyUI().buttonGiveFromStart.isEnabled()){
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }
                        }
                    }
                }else{
                    // With no route storage the vehicle is treated as standing still and gets the
                    // same give checks as the branch above.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null){
                        if (vehicleData2.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){
                                if (vehicleData.getSupplyData().getAmount() > 0){
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                        }
                    }else{
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null){
                            if (stationData.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_GiveFrom_ToStation(stationData.getIDNr())){
                                    if (vehicleData.getSupplyData().getAmount() > 0.0){
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }else{
                            if (vehicleData.uiData.getSupplyUI().buttonGiveFromStart.isEnabled()){
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            }else{
                // While game time is stopped the give button is always disabled.
                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleMakeSupply(VehicleData vehicleData){
        // Make depends only on the vehicle itself. No partner vehicle or station is looked up, and
        // no info text is produced.
        if (vehicleData.uiData.getSupplyUI().buttonMakeStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonMakeStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                        }
                    }else{
                        if (vehicleData.getSupplyData().getActive()){
                            // Making needs at least one whole unit, while the other checks accept
                            // any amount above zero. Example: an amount of 0.5 can enable give but
                            // not make.
                            if (vehicleData.getSupplyData().getAmount() >= 1.0){
                                vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(true);
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                        }
                    }
                }else{
                    if (vehicleData.getSupplyData().getActive()){
                        if (vehicleData.getSupplyData().getAmount() >= 1.0){
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(true);
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                        }
                    }else{
                        vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                    }
                }
            }else{
                vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleBuySellFromOfferSupply(VehicleData vehicleData){
        if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }else{
                        // Buy/sell needs an active partner vehicle and an own amount above zero.
                        // There is no permission check and no fallback to a station.
                        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                        if (vehicleData2 != null){
                            if (vehicleData2.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().getAmount() > 0){
                                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer, vehicleData2);
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        }else{
                            if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.isEnabled()){
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        }
                    }
                }else{
                    // With no route storage the same buy/sell checks apply as for a vehicle
                    // standing still.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null){
                        if (vehicleData2.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().getAmount() > 0){
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer, vehicleData2);
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }else{
                        if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            }else{
                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

}//SupplyMgr
