package weldelor.global.transport;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.Vector;

public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    //----------------------------------------------------------------
    //---- SimultionServer  ----------------------------------------
    //----------------------------------------------------------------
    public void gameLoopSimulationServer_LoadTo(TransportSimData transportSimData) {
        // Strict less-than: the transport finishes only on a tick after its stop time has passed,
        // not on the tick that equals it.
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            // The entry is removed before the data is changed, so a later tick cannot finish the
            // same transport twice.
            removeTransportSimDataFromArrayList(transportSimData);
            //try to load to place
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            //set data to the stop values
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());
            // Logging comes after the amounts are set, so the log sees the final values.
            simEventServer_LoadToStopLog(transportDataFrom, transportDataTo, transportSimData);
        }
    }

    public void gameLoopSimulationServer_TakeTo(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            //try to load to place
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            //set data to the stop values
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());
            //if vehicle is out of amount, do special handling
            if (transportDataFrom.getAmount() == 0
                    && transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null) {
                    simEventServer_VehicleOutOfAmount(vehicleDataFrom);
                }
            }
            simEventServer_TakeToStopLog(transportDataFrom, transportDataTo, transportSimData);
        }
    }

    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            // Here the from IDNr is read as a vehicle IDNr, not as a transport IDNr.
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportSimData.getFromIDNr());
            // The vehicle is refilled to its full storage size before it is sent to its home base.
            vehicleData.getTransportData().setAmount(vehicleData.getTransportData().getStorageSize());
            //set vehicle to move to its home base
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }

    //----------------------------------------------------------------
    //---- Log Trace  ----------------------------------------
    //----------------------------------------------------------------
    public String traceGetInfo(int transportDataIDNr) {
        return (traceGetInfo(systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportDataIDNr)));
    }

    public String traceGetInfo(TransportData transportData) {
        StringBuilder st = new StringBuilder();
        st.append("IDNr=" + transportData.getIDNr()
                + ", LocationType=" + transportData.getLocationTypeSt()
                + ", " + transportData.getLocationIDNr());
        // Only personnel, station and vehicle locations add a name. Other types show just the type
        // and the IDNr.
        if (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL) {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(transportData.getLocationIDNr()));
        } else if (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(transportData.getLocationIDNr()));
        } else if (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(transportData.getLocationIDNr()));
        }
        return st.toString();
    }

    //----------------------------------------------------------------
    //---- Start UI Update  ----------------------------------------
    //----------------------------------------------------------------
    String infoTextRowNextValue = "";

    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {
        // A change in moving state can switch load and take actions on or off, so all buttons are
        // checked again.
        uiUpdate_Buttons(vehicleData);
    }

    public void uiUpdate_TimeRunningChanged() {
        // This can be called when no session exists yet, and then it does nothing.
        if (systemObjects_SessionData != null) {
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }

    public void uiUpdate_Buttons(StationData stationData) {
        if (stationData.getTransportData().getActive() && stationData.uiData.getTransportUI() != null) {
            infoTextRowNextValue = "";
        }
    }

    public void uiUpdate_Buttons(VehicleData vehicleData) {
        if (vehicleData.getTransportData().getActive() && vehicleData.uiData.getTransportUI() != null) {
            // The info text is reset for each vehicle and then filled by whichever check below can
            // act. Checks run in the order load-to, load-from, take-to, so a later possible action
            // replaces the text of an earlier one.
            infoTextRowNextValue = "";
            //update if the action is possible
            uiUpdate_CanVehicleLoadTo(vehicleData);
            uiUpdate_CanVehicleLoadFrom(vehicleData);
            uiUpdate_CanVehicleTakeTo(vehicleData);
            // The text is written to the label only while the label is visible. Otherwise it is
            // kept only in the field.
            if (vehicleData.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                vehicleData.uiData.getTransportUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {
        if (vehicleData.getTransportData().getActive() && vehicleData.uiData.getTransportUI() != null) {
            // Only the load-to start button is disabled here, and only when it is visible.
            if (vehicleData.uiData.getTransportUI().buttonLoadToStartUIObjectData.getVisible()) {
                vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {
        if (stationData.getTransportData().getActive() && stationData.uiData.getTransportUI() != null) {
            if (stationData.uiData.getTransportUI().buttonLoadToStartUIObjectData.getVisible()) {
                stationData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleLoadFrom(VehicleData vehicleData) {
        if (vehicleData.uiData.getTransportUI().buttonLoadFromStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                // A moving vehicle cannot load. The enabled check avoids setting a button that is
                // already off.
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = null;
                    for (int i = 0; i < vehicleData.getTransportData().get_LoadFrom_ToVehicles().length; i++) {
                        vehicleData2 = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleData.getTransportData().get_LoadFrom_ToVehicles()[i]);
                        if (vehicleData2 != null) {
                            if (systemObjects_Mgrs.getVehicleMgr().isInInteractionDistance(vehicleData, vehicleData2)) {
                                if (vehicleData2.getTransportData().getActive()
                                        && vehicleData.getTransportData().can_LoadFrom_ToVehicle(vehicleData2.getIDNr())) {
                                    if (vehicleData2.getTransportData().getAmount() > 0) {
                                        // Setting i to the length ends the loop with vehicleData2
                                        // still set. That marks a match and skips the station
                                        // check below.
                                        i = vehicleData.getTransportData().get_LoadFrom_ToVehicles().length;
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                    } else {
                                        // Clearing vehicleData2 lets the station check run if no
                                        // later candidate matches. A candidate in range but empty
                                        // or not allowed disables the button, though a later
                                        // candidate may enable it again.
                                        vehicleData2 = null;
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                    }
                                } else {
                                    vehicleData2 = null;
                                    vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                }
                            } else {
                                // A candidate out of range leaves the button as it is. Only the
                                // station check below can change it then.
                                vehicleData2 = null;
                            }
                        } else {
                            vehicleData2 = null;
                        }
                    }
                    // The station check runs only when no vehicle in the list can load, including
                    // when the list is empty.
                    if (vehicleData2 == null) {
                        //check if on station
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (stationData.getTransportData().getActive()) {
                                if (vehicleData.getTransportData().can_LoadFrom_ToStation(stationData.getIDNr())) {
                                    if (vehicleData.getTransportData().getActivity() == TransportConstants.ACTIVITY_IDLE) {
                                        // Loading onto a station needs an idle vehicle with some
                                        // amount left and a station that is not full. With amount
                                        // 5 and station 40 of 40, the button stays off.
                                        if (vehicleData.getTransportData().getAmount() > 0
                                                && stationData.getTransportData().getAmount() < stationData.getTransportData().getStorageSize()) {
                                            vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(true);
                                            infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation, stationData);
                                        } else {
                                            vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                        }
                                    } else {
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                    }
                                } else {
                                    if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                    }
                                }
                            } else {
                                if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                                    vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                }
                            }
                        } else {
                            if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                                vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                // While time is not running, the button is always disabled.
                vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleLoadTo(VehicleData vehicleData) {
        if (vehicleData.uiData.getTransportUI().buttonLoadToStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getTransportUI().buttonLoadToStart.isEnabled()) {
                        vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = null;
                    for (int i = 0; i < vehicleData.getTransportData().get_LoadTo_FromVehicles().length; i++) {
                        vehicleData2 = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleData.getTransportData().get_LoadTo_FromVehicles()[i]);
                        if (vehicleData2 != null) {
                            if (systemObjects_Mgrs.getVehicleMgr().isInInteractionDistance(vehicleData, vehicleData2)) {
                                if (vehicleData2.getTransportData().getActive()
                                        && vehicleData.getTransportData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())) {
                                    if (vehicleData2.getTransportData().getAmount() > 0) {
                                        // As in load-from, this ends the loop at the first
                                        // matching vehicle. There is no station fallback here.
                                        i = vehicleData.getTransportData().get_LoadTo_FromVehicles().length;
                                        vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                    } else {
                                        vehicleData2 = null;
                                        vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                                    }
                                } else {
                                    vehicleData2 = null;
                                    vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                                }
                            } else {
                                // A missing or out of range candidate does not touch the button.
                                // If no candidate is in range, the button keeps its earlier state.
                                vehicleData2 = null;
                            }
                        } else {
                            vehicleData2 = null;
                        }
                    }
                }
            } else {
                vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    public void uiUpdate_CanVehicleTakeTo(VehicleData vehicleData) {
        if (vehicleData.uiData.getTransportUI().buttonTakeToStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getTransportUI().buttonTakeToStart.isEnabled()) {
                        vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
                    }
                } else {
                    // Taking needs free space: with storage 50 and amount 50 the button is
                    // disabled.
                    if (vehicleData.getTransportData().getStorageSize() > vehicleData.getTransportData().getAmount()) {
                        VehicleData vehicleData2 = canTake_FromVehicle_GetFirst(vehicleData);
                        if (vehicleData2 != null) {
                            vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(true);
                            infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle, vehicleData2);
                        } else {
                            vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
                        }
                    } else {
                        vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
            }
        }
    }

    //----------------------------------------------------------------
    //---- End UI Update  ----------------------------------------
    //----------------------------------------------------------------
    //-------------------------------------------------------
    //Start Score
    //-------------------------------------------------------
    private void updateScorePoints(TransportData transportDataFrom,
            TransportData transportDataTo,
            TransportSimData transportSimData,
            double fromScorePoints,
            double toScorePoints) {
        // A score factor of exactly 0.0 skips that side entirely, so no team, role, station or
        // vehicle lookups happen for it.
        if (fromScorePoints != 0.0) {
            // The from side is also scored by what the receiving side gained since the start. With
            // a start-to amount of 10, a current to amount of 25 and fromScorePoints of 2, the
            // from side earns 15 * 2 = 30 points.
            double amountChange = transportDataTo.getAmount() - transportSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
                // A team IDNr of -1 or lower means no team, so nothing is credited to the team,
                // the role or the station.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(transportDataFrom.getLocationIDNr(), fromScore);
                }
            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(transportDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        if (toScorePoints != 0.0) {
            double amountChange = transportDataTo.getAmount() - transportSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(transportDataTo.getLocationIDNr(), toScore);
                }
            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(transportDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }

    //-------------------------------------------------------
    //End Score
    //-------------------------------------------------------
    
    //----------------------------------------------------------------
    //---- Helper  ----------------------------------------
    //----------------------------------------------------------------
    public VehicleData canTake_FromVehicle_GetFirst(VehicleData vehicleData) {
        VehicleData vehicleData2 = null;
        for (int i = 0; i < vehicleData.getTransportData().get_TakeTo_FromVehicles().length; i++) {
            vehicleData2 = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleData.getTransportData().get_TakeTo_FromVehicles()[i]);
            if (vehicleData2 != null) {
                int distance = systemObjects_Mgrs.getVehicleMgr().getDistanceToPixelPos(vehicleData,
                        vehicleData2.dynamicData.getPosPixelRealZeroAtTop().x,
                        vehicleData2.dynamicData.getPosPixelRealZeroAtTop().y);
                // The distance must be strictly below both this vehicle's take-to range and the
                // other vehicle's take-from range. The smaller of the two ranges decides.
                if (distance < vehicleData.getTransportData().get_TakeTo_Distance()
                        && distance < vehicleData2.getTransportData().get_TakeFrom_Distance()) {
                    // Returns the first match in list order that is active and holds some amount.
                    // If nothing matches, including an empty list, it returns null.
                    if (vehicleData2.getTransportData().getActive()
                            && vehicleData2.getTransportData().getAmount() > 0) {
                        i = vehicleData.getTransportData().get_TakeTo_FromVehicles().length;
                        return (vehicleData2);
                    }
                }
            }
        }
        return null;
    }

    public String arrayToText(int[] array) {
        // Null and empty arrays both give an empty string. Otherwise the values are joined with
        // commas and no trailing comma, so {4, 7} gives "4,7".
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder st = new StringBuilder();
        for (int i = 0; i < array.length - 1; i++) {
            st.append(array[i] + ",");
        }
        st.append(array[array.length - 1]);
        return st.toString();
    }

    public int[] textToIntArray(String st) {
        Vector vector = textToVector(st, ",");
        int[] arr = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            // Tokens are trimmed and empty ones are skipped, so " 4,,7 " gives {4, 7}. A token
            // that is not an integer throws NumberFormatException.
            arr[i] = new Integer((String) vector.elementAt(i));
        }
        return arr;
    }

    public Vector textToVector(String text, String delim) {
        StringTokenizer stringTokenizer;
        Vector vector = new Vector();
        // Null text gives an empty vector, so textToIntArray then returns an empty array.
        if (text == null) {
            return vector;
        }
        // Each character in delim is its own separator. StringTokenizer never returns empty
        // tokens, but a blank token becomes empty after trimming.
        stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
        // Only a lone blank token is dropped: " " gives an empty vector. A blank token among
        // others, as in "4, ,7", stays as an empty string.
        if (vector.size() == 1 && (((String) vector.elementAt(0)).length() == 0)) {
            vector = new Vector();
        }
        return vector;
    }

    public boolean parseBooleanString(String st) {
        // The match ignores case and accepts only "true", "yes" or "1". Null and every other text
        // give false.
        if (st != null
                && (st.equalsIgnoreCase("True")
                || st.equalsIgnoreCase("Yes")
                || st.equalsIgnoreCase("1"))) {
            return true;
        } else {
            return false;
        }
    }
}
