package weldelor.global.bomb;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    public void gameLoopSimulationClient_Make(BombSimData bombSimData)
    {
        // The simulation finishes only once game time has reached its stop time; until then the
        // call does nothing. Equal times count as finished.
        if(bombSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            //make bombData
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            // The amount is set to the target total rather than increased, so the result depends
            // only on the sim's stop value and not on the current amount.
            bombData.setAmount(bombSimData.getAmountStopTo());

            // Removed before anything else so later loop passes, whose time check would still be
            // true, do not finish this sim a second time.
            removeBombSimDataFromArrayList(bombSimData);

            //vehicle
            if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
                vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if(vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                // Supply is charged only for the bombs made in this run. For example, with 2.5
                // supply per bomb, start 3 and stop 5, the charge is 2.5 * (5 - 3) = 5.
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount() - ((systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake() * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo()))));

                //update ui
                uiUpdate_Buttons(vehicleData);
            }
            //station
            else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombData.getLocationIDNr());
                stationData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);

                // Same charge as the vehicle branch, but the station has no activity panel text to
                // reset.
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount() - ((systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake() * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo()))));
            }

            //log
            simEventServer_MakeStopLog(bombData, bombSimData);
        }
    }

    public void gameLoopSimulationClient_Plant(BombSimData bombSimData)
    {
        if(bombSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            //add bombInstance
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            // Each plant uses up exactly one unit from the planter's bomb store.
            bombData.setAmount(bombData.getAmount() - 1.0d);

            // Removed first so later loop passes do not plant the same bomb twice.
            removeBombSimDataFromArrayList(bombSimData);

            //vehicle
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            if(vehicleData.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
            }

            //createBombInstance
            BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().createNewBombInstance();
            bombInstance.setPlanted(true);
            // The bomb is placed where the vehicle stands when the plant finishes, not where it
            // was when it started.
            bombInstance.setPos(vehicleData.dynamicData.getPosReal());
            bombInstance.setPlanterRoleIDNr(bombSimData.getRoleIDNr());
            // Keeps the planting role and the source store, so the instance can be traced back to
            // who planted it and from which store.
            bombInstance.setPlanterBombDataIDNr(bombSimData.getFromIDNr());

            //update ui
            uiUpdate_Buttons(vehicleData);

            //log
            simEventServer_PlantStopLog(bombData, bombSimData);
        }
    }

    /**
     * Both vehicles store the same from/to pair, so either side can resolve the pending offer.
     */
    private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

        //from
        vehicleDataFrom.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataFrom.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        //to
        vehicleDataTo.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataTo.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        //updateUI
        if (vehicleDataTo.uiData.getBombUI() != null && vehicleDataTo.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
            //set button
            if(vehicleDataTo.getMoneyData().getAmount() > price) {
                vehicleDataTo.uiData.getBombUI().buttonBuySellToStart.setEnabled(true);
            }

            //set text
            if(vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                // The text names the other vehicle, so the seller is shown to the buyer.
                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);
                vehicleDataTo.uiData.getBombUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
        if (vehicleDataFrom.uiData.getBombUI() != null && vehicleDataFrom.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            //disable offer button
            vehicleDataFrom.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            if(vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);
                vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData) {
        // getBombUI() is used without a null check, so callers must only pass vehicles that have a
        // bomb UI.
        if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving() && vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
            vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
        }
    }

    /**
     * Shared scratch value for the info row. Each uiUpdate_Can* check overwrites it when its
     * action becomes available, and uiUpdate_Buttons writes the final value to the label.
     */
    String infoTextRowNextValue = "";

    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Can run before a session exists; in that case nothing is refreshed.
     */
    public void uiUpdate_TimeRunningChanged() {
        if (systemObjects_SessionData != null) {
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }

    public void uiUpdate_Buttons(StationData stationData) {
        if (stationData.getBombData().getActive() && stationData.uiData.getBombUI() != null) {
            // Only the shared text is cleared; no station buttons are recomputed here.
            infoTextRowNextValue = "";
        }
    }

    public void uiUpdate_Buttons(VehicleData vehicleData) {
        if (vehicleData.getBombData().getActive() && vehicleData.uiData.getBombUI() != null) {
            // Cleared first so text from an earlier vehicle or an earlier pass does not carry
            // over.
            infoTextRowNextValue = "";

            // The order matters because the last check that enables its button sets the text. If
            // both plant and buy-sell offer are possible, the offer text is the one shown.
            uiUpdate_CanVehicleLoadToBomb(vehicleData);
            uiUpdate_CanVehicleGiveFromBomb(vehicleData);
            uiUpdate_CanVehicleMakeBomb(vehicleData);
            uiUpdate_CanVehiclePlantBomb(vehicleData);
            uiUpdate_CanVehicleBuySellFromOfferBomb(vehicleData);

            // If no action is available, the empty string from above clears the label.
            if (vehicleData.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    /**
     * Only visible buttons are changed. The station variant has no plant button.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {
        if (stationData.getBombData().getActive() && stationData.uiData.getBombUI() != null) {
            if (stationData.uiData.getBombUI().buttonLoadToStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonLoadToStart.setEnabled((false));
            }
            if (stationData.uiData.getBombUI().buttonGiveFromStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
            }
            if (stationData.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonBuySellToStart.setEnabled(false);
            }
            if (stationData.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {
        if (vehicleData.getBombData().getActive() && vehicleData.uiData.getBombUI() != null) {
            if (vehicleData.uiData.getBombUI().buttonLoadToStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled((false));
            }
            if (vehicleData.uiData.getBombUI().buttonGiveFromStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
            }
            if (vehicleData.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonBuySellToStart.setEnabled(false);
            }
            if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
            if (vehicleData.uiData.getBombUI().buttonPlantStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
            }
        }
    }

    /**
     * Expects a non-null bomb UI, which uiUpdate_Buttons guarantees.
     */
    public void uiUpdate_CanVehicleLoadToBomb(VehicleData vehicleData) {
        //check so the button is visible
        if (vehicleData.uiData.getBombUI().buttonLoadToStartUIObjectData.getVisible()) {
            // While game time is stopped, the visible load button is always disabled.
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                //no loading while moving
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    // The isEnabled check skips setting a state the button already has.
                    if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                    }
                } else {
                    // A partner vehicle takes priority; the station at this position is checked
                    // only when there is no partner.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // Both an active bomb store on the partner and permission to load from
                        // that partner are required.
                        if (!vehicleData2.getBombData().getActive() || !vehicleData.getBombData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())) {
                            vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                        } else {
                            // Loading from a vehicle checks only that the partner has stock, not
                            // this vehicle's free storage or activity.
                            if (vehicleData2.getBombData().getAmount() > 0d) {
                                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(true);

                                //set text
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                            } else {
                                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                    //station
                    else {
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (!stationData.getBombData().getActive() || !vehicleData.getBombData().can_LoadTo_FromStation(stationData.getIDNr())) {
                                if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
                                    vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                                }
                            } else {
                                // Loading from a station also requires this vehicle to be idle.
                                if (vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE) {
                                    // Needs stock at the station and free room on the vehicle. For
                                    // example, amount 4 with storage 4 keeps the button disabled.
                                    if (stationData.getBombData().getAmount() > 0d && vehicleData.getBombData().getAmount() < vehicleData.getBombData().getStorageSize()) {
                                        vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(true);

                                        //set text
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                    } else {
                                        vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                                    }
                                } else {
                                    vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        } else {
                            if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
                                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleGiveFromBomb(VehicleData vehicleData) {
        //check so the button is visible
        if (vehicleData.uiData.getBombUI().buttonGiveFromStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                //no giving while moving
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveFromStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        if (!vehicleData2.getBombData().getActive() || !vehicleData.getBombData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())) {
                            vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                        } else {
                            // A plant-task price of zero or less skips the money check. Otherwise
                            // the giver needs at least the price (>=, unlike the strict > used for
                            // buy-sell).
                            if (vehicleData.getBombData().getAmount() > 0d && (systemObjects_SessionData.getBombGlobalData().getPricePlantTask() <= 0d || vehicleData.getMoneyData().getAmount() >= systemObjects_SessionData.getBombGlobalData().getPricePlantTask())) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(true);

                                //set text
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                            } else {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                    //station
                    else {
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (!stationData.getBombData().getActive() || !vehicleData.getBombData().can_GiveFrom_ToStation(stationData.getIDNr())) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            } else {
                                // Giving to a station needs only a positive amount; no price check
                                // is made.
                                if (vehicleData.getBombData().getAmount() > 0d) {
                                    vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(true);

                                    //set text
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                } else {
                                    vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }
                        } else {
                            if (vehicleData.uiData.getBombUI().buttonGiveFromStart.isEnabled()) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleMakeBomb(VehicleData vehicleData) {
        if (vehicleData.uiData.getBombUI().buttonMakeStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonMakeStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(false);
                    }
                } else {
                    // Requires an active bomb store and enough supply for one bomb. Enabling does
                    // not depend on the current activity.
                    if (vehicleData.getBombData().getActive() && vehicleData.getSupplyData().getAmount() >= systemObjects_SessionData.getTracerData().getAmountSupplyToMakeOneBomb()) {
                        vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(true);

                        //set text
                        infoTextRowNextValue = vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Make;
                    } else {
                        vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehiclePlantBomb(VehicleData vehicleData) {
        //check so the button is visible
        if (vehicleData.uiData.getBombUI().buttonPlantStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonPlantStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
                    }
                } else {
                    // Needs an idle store and an amount above zero.
                    if (vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE && vehicleData.getBombData().getAmount() > 0d) {
                        vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(true);

                        //set text
                        infoTextRowNextValue = vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Plant;
                    } else {
                        vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleBuySellFromOfferBomb(VehicleData vehicleData) {
        if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // The offer needs only an active partner store and a positive amount here;
                        // no can_ permission check is made on the partner.
                        if (vehicleData2.getBombData().getActive()) {
                            //enable button
                            if (vehicleData.getBombData().getAmount() > 0d) {
                                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(true);

                                //set text
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer, vehicleData2);
                            } else {
                                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else {
                        // With no partner vehicle, an offer is not possible, so the button is
                        // turned off if it was on.
                        if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }
}
