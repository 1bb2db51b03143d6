package weldelor.global.supply;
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

public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Pending timed supply activities. Each entry is removed once its stop time has passed and it
     * has been settled.
     */
    ArrayList<SupplySimData> supplySimDataArrayList = new ArrayList<SupplySimData>();
    
    // Set when simulation events have been queued.
    private boolean simulationOngoingEvents = false;
    
    public void gameLoopSimulationServer_BuySellTo(SupplySimData supplySimData) {
        // The check is strict, so the entry stays queued and untouched until a tick after its stop
        // time has passed.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyToIDNr());
            // The difference is in game-time milliseconds, matching getCurrentGameTimeMillis, so
            // the next line divides by 1000 to apply a per-second rate.
            long seconds = (supplySimData.getStopTime() - supplySimData.getStartTime());
            // Example: 5000 ms at 2.0 per second gives 5000 * 2.0 / 1000 = 10.0 units moved.
            double amountChange = (seconds * supplySimData.getAmountChangeEverySecond())/1000.0;
            // Amounts are set from the start values saved in the sim entry, not added to the
            // current ones, so the result does not depend on changes made while the trade ran.
            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);
            // The giving side gains money and the receiving side pays. Example: 10 units at price
            // 3 add 30 to the seller and take 30 from the buyer.
            moneyDataFrom.setAmount(supplySimData.getMoneyAmountStartFrom() + (amountChange * supplySimData.getPrice()));
            moneyDataTo.setAmount(supplySimData.getMoneyAmountStartTo() - (amountChange * supplySimData.getPrice()));
            // Remove the SupplySimData object.
            removeSupplySimDataFromArrayList(supplySimData);
            // Only vehicle and station locations are set back to idle here. Other location types
            // keep their activity.
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
                vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                // The control panel can be null, so the text is set only when it exists. The
                // buttons are updated in either case.
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                uiUpdate_Buttons(vehicleDataFrom);
            }
            else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
                stationDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
                vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                uiUpdate_Buttons(vehicleDataTo);
            }
            else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
                stationDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
            simEventServer_BuySellToStopLog(supplyDataFrom, supplyDataTo, supplySimData);
        }
    }

    public void gameLoopSimulationServer_GiveFrom(SupplySimData supplySimData) {
        // GiveFrom, unlike BuySellTo, writes the stop amounts worked out in advance and sets both
        // supplies idle whatever their location type.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeSupplySimDataFromArrayList(supplySimData);
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());
            simEventServer_GiveFromStopLog(supplyDataFrom, supplyDataTo, supplySimData);
        }
    }

    public void gameLoopSimulationServer_LoadTo(SupplySimData supplySimData) {
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeSupplySimDataFromArrayList(supplySimData);
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());
            simEventServer_LoadToStopLog(supplyDataFrom, supplyDataTo, supplySimData);
        }
    }

    public void gameLoopSimulationServer_Make(SupplySimData supplySimData) {
        // Only the receiving supply, found by ToIDNr, changes amount. There is no giving side.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            SupplyData supplyData = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyData.setAmount(supplySimData.getAmountStopTo());
            removeSupplySimDataFromArrayList(supplySimData);
            if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyData.getLocationIDNr());
                vehicleData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                uiUpdate_Buttons(vehicleData);
            }
            else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyData.getLocationIDNr());
                stationData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
            simEventServer_MakeStopLog(supplyData, supplySimData);
        }
    }

    /**
     * Refills the vehicle and moves it to its home base once the wait time is over.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(SupplySimData supplySimData) {
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeSupplySimDataFromArrayList(supplySimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplySimData.getFromIDNr());
            // The vehicle is refilled to its full storage size before the move home starts.
            vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getStorageSize());
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }
    
    /**
     * Used at change of movement of a Vehicle to disable the supply load button.
     */
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData) {
        if (vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE) {
            
        }
        
        // Disable the load button while the vehicle is moving.
        if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled() && (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving())) {
            // Disabled only while the button is enabled and the vehicle has a route that reports
            // moving. A null route storage counts as not moving.
            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
        }
    }
    
    /**
     * Called when the supply of a vehicle is out of amount; removes it from the map and schedules its return to home base.
     */
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData) {
        // Only the home-base effect queues a return. Any other effect does nothing here.
        if (vehicleData.getSupplyData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE) {
            SupplySimData supplySimData = new SupplySimData();
            supplySimData.setActivityType(SupplyConstants.ACTIVITY_DESTROYED);
            // The effect time is in seconds and is scaled to milliseconds. Example: 30 gives a
            // stop time 30000 ms from now.
            supplySimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()+(vehicleData.getSupplyData().getOutOfAmountEffectTime()*1000));
            // For this entry FromIDNr holds the vehicle ID, not a supply ID.
            // gameLoopSimulationServer_OutOfAmountMoveToHomeBase reads it back with the vehicle
            // storage.
            supplySimData.setFromIDNr(vehicleData.getIDNr());
            supplySimDataArrayList.add(supplySimData);
            simulationOngoingEvents = true;
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(supplySimData), 21, 1841);
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);
            simEventServer_VehicleOutOfAmountLog(vehicleData.getSupplyData(), supplySimData);
        }
    }
    
    /**
     * Adds the out of amount score points.
     */
    private void simEventServer_VehicleOutOfAmountLog(SupplyData supplyData, SupplySimData supplySimData) {
        updateScorePoints(supplyData, null, supplySimData, supplyData.getOutOfAmountEffectScorePoints(), 0.0);
    }
    
    /**
     * For trace information.
     */
    public String traceGetInfo(int supplyDataIDNr) {
        return traceGetInfo(systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataIDNr));
    }

    /**
     * For trace information.
     */
    public String traceGetInfo(SupplyData supplyData) {
        StringBuilder st = new StringBuilder();
        st.append("IDNr=" + supplyData.getIDNr() + ", LocationType=" + supplyData.getLocationTypeSt() + ", " + supplyData.getLocationIDNr());
        if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(supplyData.getLocationIDNr()));
        else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(supplyData.getLocationIDNr()));
        else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(supplyData.getLocationIDNr()));
        return st.toString();
    }

    /**
     * Updates the team, role and station or vehicle score.
     */
    private void updateScorePoints(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData, double fromScorePoints, double toScorePoints) {
        if (fromScorePoints != 0.0D) {
            // Both the giving and the receiving side are scored on what the receiving supply
            // gained since the start. Example: To went from 40 to 50 and fromScorePoints is 2, so
            // 20 points.
            double amountChange = supplyDataTo.getAmount()-supplySimData.getAmountStartTo();
            double fromScore = amountChange*fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
                // Points go to the team, the role and the station only when the lookup finds the
                // station and its team ID is above -1. Otherwise nothing is scored.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(supplyDataFrom.getLocationIDNr(), fromScore);
                }
            }
            else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(supplyDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        if (toScorePoints != 0.0D) {
            double amountChange = supplyDataTo.getAmount()-supplySimData.getAmountStartTo();
            double toScore = amountChange*toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(supplyDataTo.getLocationIDNr(), toScore);
                }
            }
            else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(supplyDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }
    
    /**
     * Creates a comma separated list.
     */
    public String arrayToText(int[] array) {
        // Null and empty arrays both give "".
        if (array == null || array.length == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        // The last element is appended after the loop so there is no trailing comma. Example: {1,
        // 2, 3} gives "1,2,3".
        for (int i=0; i<array.length-1; i++)
            builder.append(array[i]+",");
        builder.append(array[array.length-1]);
        return builder.toString();
    }
     
    /**
     * Parses a comma separated list into an int array.
     */
    public int[] textToIntArray(String text) {
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i=0; i<vector.size(); i++)
            array[i] = new Integer((String) vector.elementAt(i));
        return array;
    }
    
    /**
     * Splits the text at the delimiters into a Vector of trimmed tokens.
     */
    public Vector textToVector(String text, String delim) {
        Vector vector = new Vector();
        if (text == null)
            return vector;
        // Every character of delim is a separate delimiter, and empty tokens between delimiters
        // are skipped. Example: "1,,2" gives two tokens.
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens())
            vector.addElement(stringTokenizer.nextToken().trim());
        // Whitespace-only text gives one token that trims to "". It is dropped so the result is
        // empty. Blank tokens among other tokens are kept.
        if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0)
            vector = new Vector();
        return vector;
    }
    
    /**
     * Returns true for "True", "Yes" or "1", ignoring case.
     */
    public boolean parseBooleanString(String st) {
        // Null returns false. Any text other than the three words returns false.
        if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1")))
            return true;
        return false;
    }
    
}
