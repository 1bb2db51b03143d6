package weldelor.global.item;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Client-side item transfer simulation and item button state for stations and vehicles. Each
 * gameLoopSimulationClient_ method handles one ItemSimData per call.
 */
public class ItemMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * While running, both amounts are interpolated from their start values. Once the stop time is
     * reached, the entry is removed, both items go idle with the stored stop amounts, and the UI
     * of both locations is reset.
     */
    public void gameLoopSimulationClient_GiveFrom(final ItemSimData itemSimData) {

        // Strictly greater: at exactly the stop time this falls through to the finishing branch.
        // The Make check uses <= and the OutOfAmount check uses <, so the three differ by one tick
        // at the boundary.
        if (itemSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            // The cast applies to the millisecond difference, then integer division drops the
            // remainder, so amounts move in whole-second steps. Example: start 10000, now 12750
            // gives 2 seconds, and at 5.0 per second a change of 10.0.
            int seconds = ((int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - itemSimData.getStartTime())/1000);

            double amountChange = (seconds * itemSimData.getAmountChangeEverySecond());

            // Both amounts are recomputed from the start snapshot on every call rather than
            // adjusted from the current value, so repeated calls never accumulate drift. The same
            // change is taken from one side and added to the other, so their sum stays at the
            // starting sum.
            itemDataFrom.setAmount(itemSimData.getAmountStartFrom() - amountChange);
            itemDataTo.setAmount(itemSimData.getAmountStartTo() + amountChange);

        } else {

            // The entry is removed first, so later calls no longer see it. All work below runs
            // exactly once per ItemSimData.
            removeItemSimDataFromArrayList(itemSimData);

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            // set activities

            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE); // param has same value as itemDataFrom !

            // set new amounts

            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());

            // Only station and vehicle locations get a UI reset; any other location type gets
            // none.
            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {

                    // A null panel means the panel is not shown; the item state above is still
                    // updated.
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getItemUI() != null) {

                    // The info row is cleared only while visible.
                    if (stationDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // station from

                uiUpdate_Buttons(stationDataFrom);


            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataFrom.uiData.getItemUI() != null) {

                    if (vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // vehicle from

                uiUpdate_Buttons(vehicleDataFrom);
            }


            if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                // station to

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {

                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getItemUI() != null) {

                    if (stationDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // station to

                uiUpdate_Buttons(stationDataTo);

            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                // vehicle to

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataTo.uiData.getItemUI() != null) {

                    if (vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // vehicle to

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Same flow as gameLoopSimulationClient_GiveFrom. The From item's amount decreases and the To
     * item's increases by the same whole-second change.
     */
    public void gameLoopSimulationClient_LoadTo(final ItemSimData itemSimData) {

        if (itemSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            int seconds = ((int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - itemSimData.getStartTime()) / 1000);

            double amountChange = (seconds * itemSimData.getAmountChangeEverySecond());

            itemDataFrom.setAmount(itemSimData.getAmountStartFrom() - amountChange);
            itemDataTo.setAmount(itemSimData.getAmountStartTo() + amountChange);

        } else {

            removeItemSimDataFromArrayList(itemSimData);

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            // set activities

            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE); // param has same value as itemDataFrom !

            // set new amounts

            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());


            // station from

            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {

                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getItemUI() != null) {

                    if (stationDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);

            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataFrom.uiData.getItemUI() != null) {

                    if (vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            // station to

            if (itemDataTo.getLocationType()  == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {

                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getItemUI() != null) {

                    if (stationDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataTo.uiData.getItemUI() != null) {

                    if (vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    public void gameLoopSimulationClient_Make(ItemSimData itemSimData) {

        // Make does no interpolation while running. Only the target amount changes, and only once
        // the stop time is reached.
        if (itemSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            ItemData itemData = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            itemData.setAmount(itemSimData.getAmountStopTo());

            removeItemSimDataFromArrayList(itemSimData);

            if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemData.getLocationIDNr());
                // Idle is set on the item data reached through the vehicle, not on itemData looked
                // up by ToIDNr above.
                vehicleData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);

                // client local

                if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                uiUpdate_Buttons(vehicleData);

            } else if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr((itemData.getLocationIDNr()));
                // The station branch only resets the activity; it refreshes no panel, info row or
                // buttons.
                stationData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
        }
    }

    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(final ItemSimData itemSimData) {

        // Strictly less, so nothing happens at exactly the stop time; the entry is finished on the
        // first call after it.
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            removeItemSimDataFromArrayList(itemSimData);

            // Here FromIDNr is looked up as a vehicle ID, not as an item ID as in the Give and
            // Load handlers.
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemSimData.getFromIDNr());

            // refill the vehicle before sending it home

            vehicleData.getItemData().setAmount(vehicleData.getItemData().getStorageSize());

            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            // The condition text is updated only when the panel exists.
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {

                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }

        }
    }

    /**
     * This only ever disables the Load button while the route reports moving. Enabling again is
     * left to uiUpdate_CanVehicleLoadToItem.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData) {

        if (vehicleData.dynamicData.getRouteDataStorage() != null) {

            if (vehicleData.dynamicData.getRouteDataStorage().getMoving() == true) {

                if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                    vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);

                }
            }
        }
    }

    /**
     * Scratch text shared by all buttons checks in one uiUpdate_Buttons call. It is reset to ""
     * first, and each check that applies overwrites it, so the last applicable check wins.
     */
    String infoTextRowNextValue = "";

    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {

        uiUpdate_Buttons(vehicleData);
    }

    public void uiUpdate_TimeRunningChanged() {

        // Session data is null before a session exists; nothing to refresh then.
        if (systemObjects_SessionData == null) {
            return;
        }

        // Every vehicle is refreshed because the Load button depends on whether time is running.
        for(VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {

            uiUpdate_Buttons(vehicleData);
        }
    }

    /**
     * For stations only the shared info text is reset; no station button is recomputed here.
     */
    public void uiUpdate_Buttons(StationData stationData) {
        
        if (stationData.getItemData().getActive()) {

            if (stationData.uiData.getItemUI() == null) { // case : not showable
                return;
            }

            // uses this + others

            infoTextRowNextValue = "";

        }
    }

    /**
     * Does nothing when the item is inactive or the vehicle has no item UI. The four checks below
     * each set their own button, and any of them may replace the info text.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData) {

        if (vehicleData.getItemData().getActive()) {

            if (vehicleData.uiData.getItemUI() == null) {

                return; // case : not active , because not showable
            }

            // uses this + others

            infoTextRowNextValue = "";

            // has to be executed always, also visible or not

            uiUpdate_CanVehicleLoadToItem(vehicleData);
            uiUpdate_CanVehicleGiveFromItem(vehicleData);
            uiUpdate_CanVehicleMakeItem(vehicleData);
            uiUpdate_CanVehicleBuySellFromOfferItem(vehicleData);

            // The info row is written only when visible, but the button states above are updated
            // either way.
            if (vehicleData.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().setInfoTextRowSt(infoTextRowNextValue);
            }

        }
    }

    /**
     * Only buttons marked visible are disabled; hidden buttons keep their enabled state. Nothing
     * is done for an inactive item or a missing item UI.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {

        if (vehicleData.getItemData().getActive()) {

            if (vehicleData.uiData.getItemUI() == null) {

                return; // case : not active , because not showable
            }

            if (vehicleData.uiData.getItemUI().buttonLoadToStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
            }

            if (vehicleData.uiData.getItemUI().buttonGiveFromStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
            }


            if (vehicleData.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonBuySellToStart.setEnabled(false);
            }


            if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    /**
     * Same rule as the vehicle variant: visible buttons only, and nothing when inactive or without
     * item UI.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {

        if (stationData.getItemData().getActive()) {

            if (stationData.uiData.getItemUI() == null) {

                return; // case : not active , because not showable
            }

            // sets all all visible to disabled

            if (stationData.uiData.getItemUI().buttonLoadToStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
            }

            if (stationData.uiData.getItemUI().buttonGiveFromStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
            }


            if (stationData.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonBuySellToStart.setEnabled(false);
            }


            if (stationData.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }


    /**
     * Decision order matters. If the button is hidden nothing changes. If time is paused or the
     * vehicle is moving, the button is disabled. Otherwise a vehicle interaction partner is
     * checked before any station at the same position.
     */
    public void uiUpdate_CanVehicleLoadToItem(VehicleData vehicleData) {

        if (vehicleData.uiData.getItemUI().buttonLoadToStartUIObjectData.getVisible() == true) {

            if (systemObjects_Mgrs.getClientTimer().getTimeRunning() == true) {

                // A null route storage is treated the same as not moving.
                if (vehicleData.dynamicData.getRouteDataStorage() != null) {

                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving() == true) {

                        if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);

                        }

                        // Returning here leaves infoTextRowNextValue as the earlier checks set it.
                        return;
                    }

                }

                // can load to from vehicle

                VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);

                // When an interaction partner exists, a station at the same position is never
                // considered.
                if (vehicleDataFrom != null) { // there is a vehicle to take goods from

                    if ((vehicleDataFrom.getItemData().getActive()) && vehicleData.getItemData().can_LoadTo_FromVehicle(vehicleDataFrom.getIDNr())
                            ) {

                        // Only the source amount is tested in this branch.
                        if (vehicleDataFrom.getItemData().getAmount() > 0) {//checks if there is content to take

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(true);

                            infoTextRowNextValue  = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleDataFrom);

                        } else {

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                        }

                    } else { // not possible to move items

                        vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                    }

                } else {

                    // can load to from station

                    StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal() );//station at the same pos as the vehicle


                    // Null when no station sits at the vehicle's position.
                    if (stationData != null) {

                        if ((stationData.getItemData().getActive()) && vehicleData.getItemData().can_LoadTo_FromStation(stationData.getIDNr())
                                ) {

                            // Loading from a station needs the vehicle item to be idle. The button
                            // is disabled and no text is set otherwise.
                            if (vehicleData.getItemData().getActivity() != ItemConstants.ACTIVITY_IDLE) {
                                
                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                                
                                return;
                            }

                            // Both conditions are required. Example: storage size 100 with amount
                            // 100 disables the button, as does a station amount of 0.
                            if ((stationData.getItemData().getAmount() > 0) && (vehicleData.getItemData().getAmount() < vehicleData.getItemData().getStorageSize())// checks if the vehicle has space left
                                    ) {

                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(true);

                                infoTextRowNextValue  = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);

                            } else {//either station empty or vehicle full

                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                            }

                        } else {

                            if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                                // only disable if still enabled

                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                            }

                        }

                    } else {//there is nothing to take goods from

                        if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                            // only disable if still enabled

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                        }

                    }

                }

            } else {//time is not running

                // While time is paused the button is always disabled, whatever the position or
                // partner.
                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);

            }
        }
    }

}
