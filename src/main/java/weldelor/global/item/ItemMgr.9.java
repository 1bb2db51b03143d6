package weldelor.global.item;

import weldelor.global.aid.AidConstants;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Server-side simulation steps and client-side button state for item transfers, plus small text
 * conversion helpers.
 */
public class ItemMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {
    
    /**
     * Holds the last info text produced when a button was enabled.
     */
    String infoTextRowNextValue = "";
    
    public void uiUpdate_CanVehicleGiveFromItem(VehicleData vehicleData) {
        // A hidden button is left unchanged. When the clock is stopped or the vehicle is moving,
        // the button is disabled.
        if (vehicleData.uiData.getItemUI().buttonGiveFromStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null 
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getItemUI().buttonGiveFromStart.isEnabled()) {
                        vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // The partner must be active and this vehicle must be permitted to give to
                        // that partner's number. It must also hold a positive amount.
                        if (vehicleData2.getItemData().getActive() && vehicleData.getItemData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())) {
                            if (vehicleData.getItemData().getAmount() > 0) {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(true);
                                // The info text is updated only when the button becomes enabled.
                                // When it is disabled, the previous text is kept.
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle,vehicleData2);
                            } else {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                        }
                    } else {
                        // A station at the vehicle's position is considered only when there is no
                        // vehicle to interact with, so a nearby vehicle takes priority.
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (stationData.getItemData().getActive()  && vehicleData.getItemData().can_GiveFrom_ToStation(stationData.getIDNr())) {
                                if (vehicleData.getItemData().getAmount() > 0) {
                                    vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation,stationData);
                                } else {
                                    vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                                }
                            } else {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            if (vehicleData.uiData.getItemUI().buttonGiveFromStart.isEnabled()) {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }
    
    public void uiUpdate_CanVehicleMakeItem(VehicleData vehicleData) {
        if (vehicleData.uiData.getItemUI().buttonMakeStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null 
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getItemUI().buttonMakeStart.isEnabled()) {
                        vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(false);
                    }
                } else {
                    // At least 1 unit is required, not just any positive amount, so a fractional
                    // amount below 1 keeps the button disabled. No partner vehicle or station is
                    // needed.
                    if (vehicleData.getItemData().getActive() && vehicleData.getItemData().getAmount() >= 1) {
                        vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(true);
                    } else {
                        vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(false);
            }
        }
    }
    
    public void uiUpdate_CanVehicleBuySellFromOfferItem(VehicleData vehicleData) {
        if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null 
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // Unlike giving, this checks only that the partner is active and that this
                        // vehicle holds a positive amount. Stations are not considered.
                        if (vehicleData2.getItemData().getActive()) {
                            if (vehicleData.getItemData().getAmount() > 0) {
                                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,vehicleData2);
                            } else {
                                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else {
                        if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else {
                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }
    
    public void gameLoopSimulationServer_BuySellTo(ItemSimData itemSimData) {
        // The comparison is strict, so the simulation finishes only once game time has passed the
        // stop time, not when it equals it.
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyToIDNr());
            // The difference is in milliseconds, so the next line divides by 1000 to apply a
            // per-second rate. For example, 5000 ms at 2 per second gives an amountChange of 10.
            long seconds = itemSimData.getStopTime() - itemSimData.getStartTime();
            double amountChange = (seconds * itemSimData.getAmountChangeEverySecond())/1000.0;
            //decrease item amount at from
            itemDataFrom.setAmount(itemSimData.getAmountStartFrom() - amountChange);
            //increase item amount at to
            itemDataTo.setAmount(itemSimData.getAmountStartTo() + amountChange);
            //increase money amount at from
            moneyDataFrom.setAmount(itemSimData.getMoneyAmountStartFrom() + (amountChange*itemSimData.getPrice()));
            //decrease money amount at to
            moneyDataTo.setAmount(itemSimData.getMoneyAmountStartTo() - (amountChange*itemSimData.getPrice()));
            
            removeItemSimDataFromArrayList(itemSimData);
            
            // Vehicles return to idle and have their panel text and buttons refreshed. Stations
            // only have their activity set to idle.
            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
                vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);
            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
                stationDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
            if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
                vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);
            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
                stationDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
            simEventServer_BuySellToStopLog(itemDataFrom,itemDataTo,itemSimData);
        }
    }
    
    public void gameLoopSimulationServer_GiveFrom(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeItemSimDataFromArrayList(itemSimData);
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE);
            // Final amounts come from the precomputed stop values, not from a rate times elapsed
            // time.
            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());
            simEventServer_GiveFromStopLog(itemDataFrom,itemDataTo,itemSimData);
        }
    }
    
    public void gameLoopSimulationServer_LoadTo(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeItemSimDataFromArrayList(itemSimData);
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());
            simEventServer_LoadToStopLog(itemDataFrom,itemDataTo,itemSimData);
            simEventServer_LoadToStopLog(itemDataFrom,itemDataTo,itemSimData);
        }
    }
    
    public void gameLoopSimulationServer_Make(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            ItemData itemData = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            // Only the destination item changes; making has no source item.
            itemData.setAmount(itemSimData.getAmountStopTo());
            removeItemSimDataFromArrayList(itemSimData);
            if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemData.getLocationIDNr());
                vehicleData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleData);
            } else if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemData.getLocationIDNr());
                stationData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
            simEventServer_MakeStopLog(itemData,itemSimData);
        }
    }
    
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeItemSimDataFromArrayList(itemSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemSimData.getFromIDNr());
            // The vehicle's amount is set to its full storage size before it is sent to its home
            // base.
            vehicleData.getItemData().setAmount(vehicleData.getItemData().getStorageSize());
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }
    
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData) {
        if (vehicleData.getItemData().getActivity() == ItemConstants.ACTIVITY_IDLE) {
        }
        // This only ever disables the button. Enabling it again is left to the uiUpdate methods.
        if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled()) {
            if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }
    
    public String traceGetInfo(int itemDataIDNr) {
        return traceGetInfo(systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemDataIDNr));
    }
    
    /**
     * Builds a one-line description of an item and where it is located.
     */
    public String traceGetInfo(ItemData itemData) {
        StringBuilder st = new StringBuilder();
        st.append("IDNr=");
        st.append(itemData.getIDNr());
        st.append(", LocationType=" + itemData.getLocationTypeSt());
        st.append(", " );
        st.append(itemData.getLocationIDNr());
        // For personnel, station and vehicle locations, the location's id-name is appended. For
        // any other type, only the number is shown.
        if (itemData.getLocationType() == AidConstants.LOCATION_TYPE_PERSONNEL) {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(itemData.getLocationIDNr()));
        } else if (itemData.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(itemData.getLocationIDNr()));
        } else if (itemData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(itemData.getLocationIDNr()));
        }
        return st.toString();
    }
    
    //sim event
    private void updateScorePoints(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData, double fromScorePoints, double toScorePoints) {
        
        // A zero weight skips that side entirely, with no lookups and no score calls.
        if (fromScorePoints != 0) {
            // Both the sending and receiving scores are based on how much the destination gained,
            // measured against its start amount.
            double amountChange = itemDataTo.getAmount() - itemSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            
            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
                // Points are awarded only when the station is found and has a team number of 0 or
                // more. Role and station points are never given without team points.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(itemDataFrom.getLocationIDNr(), fromScore);
                }
            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(itemDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        if (toScorePoints != 0) {
            double amountChange = itemDataTo.getAmount() - itemSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            
            if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(itemDataTo.getLocationIDNr(), toScore);
                }
            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(itemDataTo.getLocationIDNr(), toScore);
                }
            }
        }   
    }
    
    public String arrayToText(int[] array) {
        // Null and empty arrays both give "".
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Every element except the last is followed by a comma, so {1, 2, 3} becomes "1,2,3" with
        // no trailing separator.
        for (int i = 0; i < array.length - 1; i++) {
            builder.append(array[i] + ",");
        }
        builder.append(array[array.length - 1]);
        return builder.toString();
    }
    
    /**
     * Parses comma-separated integers, trimming the spaces around each entry.
     */
    public int[] textToIntArray(String text) {
        // Null text gives an empty vector, and so an empty array.
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            // A blank or non-numeric entry throws NumberFormatException. Repeated commas are
            // skipped by the tokenizer, so "1,,2" gives [1, 2].
            array[i] = new Integer((String)vector.elementAt(i));
        }
        return array;
    }
    
    public Vector textToVector(String text, String delim) {
        Vector vector = new Vector();
        if (text == null) {
            return vector;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
        // StringTokenizer never returns empty tokens, but a token of only spaces trims to "". Only
        // this single-blank case collapses to an empty vector. For example, "a, ,b" still yields
        // "a", "", "b".
        if (vector.size() == 1 && ((String)vector.elementAt(0)).length() == 0) {
            vector = new Vector();
        }
        return vector;
    }
        
    public boolean parseBooleanString(String st) {
        // The match ignores case and accepts only "true", "yes" or "1". Null, surrounding spaces
        // or any other text give false.
        if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
            return true;
        }
        return false;
    }    
        
}
