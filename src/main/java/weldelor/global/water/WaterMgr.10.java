package weldelor.global.water;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manages water items. On the client it keeps the water buttons in step with the vehicle state. On
 * the server it completes timed water simulations, updates score points, and provides text
 * helpers.
 */
public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface  {

    /**
     * These are the ongoing simulations handled by the gameLoopSimulationServer_ methods. Entries
     * are removed once they complete.
     */
    ArrayList<WaterSimData> waterSimDataArrayList = new ArrayList<WaterSimData>();
    /**
     * Set to true whenever a simulation is added in this class.
     */
    private boolean simulationOngoingEvents = false;

    String infoTextRowNextValue = "";

    public void uiUpdate_CanVehicleBuySellFromOfferWater(VehicleData vehicleData) {
        /**
         * From this vehicle can we offer/buy/sell/give? Set buttons enabled/disabled states and info text field on vehicle panel
         */
        if (vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            // While the client timer is stopped the button is always disabled, whatever the
            // vehicle state.
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                // While the vehicle is moving it is not possible to exercise offers/sells/buys
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    // The state is checked first, so setEnabled is called only when the state
                    // actually changes.
                    if (vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else {
                    // A null result means there is no vehicle to interact with, which disables the
                    // button below.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // The offer is possible only if the partner's water is active and this
                        // vehicle holds a positive amount. A zero amount disables the button.
                        if (vehicleData2.getWaterData().getActive()) {
                            if (vehicleData.getWaterData().getAmount() > 0.0) {
                                vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(true);
                                // The info text is only stored in the field here. In the disabled
                                // branches it keeps its previous value.
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,vehicleData2);
                            } else {
                                vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else {
                        if (vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else {
                vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }



    /////////////////////////////////////// Server processing of simulation //////////////////////////////////////////

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_BuySellTo(WaterSimData waterSimData) {
        // This is a strict comparison, so a simulation whose stop time equals the current game
        // time completes on a later tick.
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyToIDNr());
            // Set the final amount and money as simulated
            long seconds = waterSimData.getStopTime() - waterSimData.getStartTime();
            // The time span is in game milliseconds, so dividing by 1000.0 gives the amount per
            // second times seconds. For example, 5000 ms at 2.0 per second moves 10.0 units.
            double amountChange = (seconds * waterSimData.getAmountChangeEverySecond()) / 1000.0;
            waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);
            waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);
            // Money flows the opposite way to the water. The 'From' side is paid and the 'To' side
            // pays. With amountChange 10.0 and price 3.0, From gains 30.0 and To loses 30.0.
            moneyDataFrom.setAmount(waterSimData.getMoneyAmountStartFrom() + (amountChange * waterSimData.getPrice()));
            moneyDataTo.setAmount(waterSimData.getMoneyAmountStartTo() - (amountChange * waterSimData.getPrice()));
            // The simulation is removed from the list here, so later game loop ticks cannot
            // complete it a second time.
            removeWaterSimDataFromArrayList(waterSimData);
            // Update vehicle/station with completed buy/sell and reset the activity of the 'From' asset
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);
            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                stationDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
            // Update vehicle/station with completed buy/sell and reset the activity of the 'To' asset
            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                stationDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
            // Insert any logging for this activity
            simEventServer_BuySellToStopLog(waterDataFrom, waterDataTo, waterSimData);
        }
    }

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_GiveFrom(WaterSimData waterSimData) {
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            // Unlike buy/sell, give and load set the precomputed stop amounts instead of
            // recomputing them from the rate. They also reset only the water activity, with no
            // vehicle panel or button update.
            removeWaterSimDataFromArrayList(waterSimData);
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
            waterDataTo.setAmount(waterSimData.getAmountStopTo());
            // Insert any logging for this activity
            simEventServer_GiveFromStopLog(waterDataFrom, waterDataTo, waterSimData);
        }
    }

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_LoadTo(WaterSimData waterSimData) {
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeWaterSimDataFromArrayList(waterSimData);
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
            waterDataTo.setAmount(waterSimData.getAmountStopTo());
            // Insert any logging for this activity
            simEventServer_LoadToStopLog(waterDataFrom, waterDataTo, waterSimData);
        }
    }

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     * This is just the make water which is only 1 waterData receiving the new amount and then the simulation removed
     */
    public void gameLoopSimulationServer_Make(WaterSimData waterSimData) {
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            WaterData waterData = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            // Make has only a receiving side, so only the 'To' water data changes and no money
            // moves.
            waterData.setAmount(waterSimData.getAmountStopTo());
            removeWaterSimDataFromArrayList(waterSimData);
            // Update vehicle/station with completed make and reset the activity of the asset
            if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterData.getLocationIDNr());
                vehicleData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleData);
            } else if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterData.getLocationIDNr());
                stationData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
            // Insert any logging for this activity
            simEventServer_MakeStopLog(waterData, waterSimData);
        }
    }


    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(WaterSimData waterSimData) {
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeWaterSimDataFromArrayList(waterSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterSimData.getFromIDNr());
            // Refill the vehicle and move it to its home base
            vehicleData.getWaterData().setAmount(vehicleData.getWaterData().getStorageSize());
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }

    ////////////////////////////////// Sim event server processing of activities //////////////////////////////////////

    /**
     * Registers the selected offer between the two vehicles and sends it to all clients
     */
    private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr) {
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);
        // Both vehicles store the same from/to pair, so the offer can be resolved from either
        // vehicle.
        vehicleDataFrom.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataFrom.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
        vehicleDataTo.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataTo.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price), 22, 2034);
    }

    /**
     * Disables the load button while the vehicle is moving
     */
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData) {
        if (vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE) {
        }
        // This only ever disables the load button. Re-enabling is left to other updates.
        if (vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled() && vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
            vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
        }
    }


    /**
     * When a vehicle is out of amount and its effect is home base, then a simulation is started which removes it
     * from the map; gameLoopSimulationServer_OutOfAmountMoveToHomeBase then moves it to its home base
     * once the simulation has reached its end
     */
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData) {
        if (vehicleData.getWaterData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE) {
            // Create a sim event for it and then send the event to all clients
            WaterSimData waterSimData = new WaterSimData();
            waterSimData.setActivityType(WaterConstants.ACTIVITY_DESTROYED); // This means it is out of water
            // The effect time is in seconds and the stop time is in game milliseconds. For
            // example, an effect time of 30 gives a stop time 30000 ms after now.
            waterSimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + (vehicleData.getWaterData().getOutOfAmountEffectTime() * 1000));
            // For this activity FromIDNr holds the vehicle IDNr, not a water IDNr.
            // gameLoopSimulationServer_OutOfAmountMoveToHomeBase looks it up in the vehicle
            // storage.
            waterSimData.setFromIDNr(vehicleData.getIDNr());
            // Adding the simulation and setting the flag makes the server game loop process it
            // until its stop time has passed.
            waterSimDataArrayList.add(waterSimData);
            simulationOngoingEvents = true;
            // Send to all clients
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(waterSimData), 22, 2041);
            // Remove the vehicle from the map
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);
            // Update the score points
            simEventServer_VehicleOutOfAmountLog(vehicleData.getWaterData(), waterSimData);
        }
    }

    /**
     * Updates the score points for a vehicle that ran out of amount
     */
    private void simEventServer_VehicleOutOfAmountLog(WaterData waterData, WaterSimData waterSimData) {
        // The 'To' side gets 0.0 score points, so only the 'From' branch of updateScorePoints
        // runs.
        updateScorePoints(waterData, null, waterSimData, waterData.getOutOfAmountEffectScorePoints(), 0.0);
    }

    // Returns a trace description of the water data and its location
    public String traceGetInfo(int waterDataIDNr) {
        return traceGetInfo(systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterDataIDNr));
    }

    public String traceGetInfo(WaterData waterData) {
        StringBuilder st = new StringBuilder();
        st.append("IDNr=" + waterData.getIDNr() +
                ", LocationType=" + waterData.getLocationTypeSt() +
                ", " + waterData.getLocationIDNr());
        // Only personnel, stations and vehicles get a name appended. Other location types show
        // just the location IDNr.
        if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL) {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(waterData.getLocationIDNr()));
        } else if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(waterData.getLocationIDNr()));
        } else if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(waterData.getLocationIDNr()));
        }
        return st.toString();
    }

    /**
     * This updates the score points for this activity
     */
    private void updateScorePoints(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData, double fromScorePoints, double toScorePoints) {
        // Score points for 'From' - add minus or plus responding to fromScorePoints value
        if (fromScorePoints != 0.0) {
            // Both the From and To scores are based on how much the 'To' side gained since the
            // simulation started. A gain of 10.0 with score points of -2.0 gives -20.0.
            double amountChange = waterDataTo.getAmount() - waterSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                // Assets with no team (IDNr -1 or lower) or unknown assets earn no points. The
                // team, role and station totals are only ever changed together.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(waterDataFrom.getLocationIDNr(), fromScore);
                }
            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(waterDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }

        // Score points for 'To' - add minus or plus responding to toScorePoints value
        if (toScorePoints != 0.0) {
            double amountChange = waterDataTo.getAmount() - waterSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(waterDataTo.getLocationIDNr(), toScore);
                }
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(waterDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }

    // Converters between comma separated text and integer arrays

    public String arrayToText(int[] array) {
        // A null or empty array gives an empty string. For example, {1, 2, 3} gives "1,2,3".
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Every element except the last is followed by a comma, and the last is appended alone so
        // there is no trailing comma.
        for (int i=0;i<array.length-1;i++) {
            builder.append(array[i]+",");
        }
        builder.append(array[array.length-1]);
        return builder.toString();
    }

    public int[] textToIntArray(String text) {
        Vector v = textToVector(text,",");
        int[] array = new int[v.size()];
        for (int i=0;i<v.size();i++) {
            // Tokens are trimmed, so "1, 2" parses. A token that is not an integer throws
            // NumberFormatException. Null or blank text gives a zero-length array.
            array[i] = new Integer((String)v.elementAt(i));
        }
        return array;
    }

    public Vector textToVector(String text, String delim) {
        // Convert the text into a Vector
        StringTokenizer st = null;
        Vector options = new Vector();
        if (text == null) {
            return options;
        }
        // StringTokenizer skips empty tokens between delimiters, so "1,,2" yields two tokens.
        st = new StringTokenizer(text, delim);
        String token;
        // Loop through the tokens and insert them into the vector
        while (st.hasMoreTokens()) {
            token = st.nextToken().trim();
            options.addElement(token);
        }
        // A lone blank token, for example text " " split by ",", trims to "" and is dropped. Blank
        // tokens among others, as in "1, ,2", are kept.
        if (options.size() == 1 && ((String) options.elementAt(0)).length() == 0) {
            options = new Vector();
        }
        return options;
    }

    public boolean parseBooleanString(String st) {
        // Only "True", "Yes" and "1" are accepted, ignoring case. Null and every other value give
        // false.
        if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
            return true;
        }
        return false;
    }

}
