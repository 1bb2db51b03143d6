package weldelor.global.aid;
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
 * This manages aid items. On the client it sets the enabled state of the aid buttons. On the
 * server it completes aid simulations whose stop time has passed, by updating amounts, activity,
 * supply and money and logging the stop.
 */
public class AidMgr extends ItemBasicMgr
   implements PropertyChangeListener, MessageParserInterface
{
    public void uiUpdate_CanVehicleMakeAid(VehicleData ownVehicleData)
    {
        // A hidden button is skipped entirely and keeps whatever enabled state it had.
        if (ownVehicleData.uiData.getAidUI().buttonMakeStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                // check if own vehicle can make aid
                if (ownVehicleData.dynamicData.getRouteDataStorage() != null  &&  ownVehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    // can not make aid while moving
                    if (ownVehicleData.uiData.getAidUI().buttonMakeStart.isEnabled())
                    {
                        // While moving, setEnabled is called only when the button is currently
                        // enabled.
                        ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
                    }
                } else
                {
                    if (ownVehicleData.getAidData().getActive())
                    {
                        // At least 1.0 supply enables the button. The supply actually used is
                        // charged later, when gameLoopSimulationServer_Make completes.
                        if (ownVehicleData.getSupplyData().getAmount() >= 1.0)
                        {
                            // has enough supply to make aid
                            ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(true);
                        } else
                        {
                            // not enough supply to make aid
                            ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
                        }                        
                    } else
                    {
                        // not active
                        ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
                    }
                }
            } else
            {
                // timer is not running
                ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
            }
        }
    }        

    /**
     * This is assigned only while the buy/sell button is enabled, so it keeps its last text when
     * the button is disabled.
     */
    String infoTextRowNextValue = "";
    
    public void uiUpdate_CanVehicleBuySellFromOfferAid(VehicleData ownVehicleData)
    {
        if (ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                // check if own vehicle can buy aid
                if (ownVehicleData.dynamicData.getRouteDataStorage() != null  &&  ownVehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    // can not buy aid while moving
                    if (ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.isEnabled())
                    {
                        ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else
                {
                    // This returns null when there is no vehicle to interact with, and the next
                    // line relies on that.
                    VehicleData otherVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(ownVehicleData);
                    if (otherVehicleData != null)
                    {
                        // there is someone to buy from
                        if (otherVehicleData.getAidData().getActive())
                        {
                            // vehicle to buy aid from is active
                            if (ownVehicleData.getAidData().getAmount() > 0)
                            {
                                // own vehicle holds aid
                                ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(                                        
                                        ownVehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,
                                        otherVehicleData);
                            } else
                            {
                                // own vehicle holds no aid
                                ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else
                        {
                            // vehicle to buy aid from is not active
                            ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else
                    {
                        // there is no one to buy from
                        if (ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.isEnabled())
                        {
                            ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }                    
                    }
                }
            } else
            {
                // timer is not running
                ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    /**
     * This completes a buy/sell simulation once its stop time has passed. It updates amounts and
     * money, removes the simulation record, sets both sides to idle and logs the stop.
     */
    public void gameLoopSimulationServer_BuySellTo(AidSimData aidSimData)
    {
        // The check is strict. A tick at exactly the stop time waits for the next tick, and every
        // completion handler here does the same.
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // All four IDs must resolve to stored records before completion runs.
            AidData buyerAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData offererAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
            MoneyData buyerMoneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyFromIDNr());
            MoneyData offererMoneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyToIDNr());

            long actionTime = aidSimData.getStopTime() - aidSimData.getStartTime();
            // The amount moved comes from the planned duration, stopTime minus startTime, not from
            // the current time, so a late tick never moves more than planned. Example: 4000 ms at
            // 0.5 per second gives 4000 * 0.5 / 1000.0 = 2.0.
            double amountDone = actionTime * aidSimData.getAmountChangeEverySecond()/1000.0;

            // update data
            buyerAidData.setAmount( aidSimData.getAmountStartFrom() - amountDone);
            // The from side loses amountDone of aid and the to side gains it. Both start from the
            // amounts recorded in the simulation data, not from the current stored amounts.
            offererAidData.setAmount( aidSimData.getAmountStartTo() + amountDone);

            // Money moves the opposite way at amountDone * price. Example: amountDone 2.0 at price
            // 3.0 adds 6.0 to the from side's money and takes 6.0 from the to side's money.
            buyerMoneyData.setAmount( aidSimData.getMoneyAmountStartFrom() + (amountDone*aidSimData.getPrice()) );
            offererMoneyData.setAmount( aidSimData.getMoneyAmountStartTo() - (amountDone*aidSimData.getPrice()) );

            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update UI of buyer
            if (buyerAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(buyerAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                // The control panel can be null. Then only the info text is skipped, and the
                // buttons are still refreshed.
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
            	// refresh the vehicle's buttons
                uiUpdate_Buttons(vehicleData);
            } else
            if (buyerAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(buyerAidData.getLocationIDNr());
                // A station only gets its activity reset; it has no buttons to refresh.
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            }

            // update UI of offerer
            if (offererAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(offererAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
            	// refresh the vehicle's buttons
                uiUpdate_Buttons(vehicleData);
            } else
            if (offererAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(offererAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            }

            // LOG: Load to stop
            simEventServer_LoadToStopLog(buyerAidData, offererAidData, aidSimData);
        }
    }

    /**
     * An engage changes no amounts or money, only activity and the engaged flag.
     */
    public void gameLoopSimulationServer_EngageDo(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update from
            if (fromAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            } else
            if (fromAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fromAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            }

            // update to
            if (toAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                // Only the to side is marked engaged. The from side just goes back to idle.
                vehicleData.getAidData().setEngaged(true);
            } else
            if (toAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(toAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                stationData.getAidData().setEngaged(true);
            }

            // LOG: engage stop
            simEventServer_EngageDoStopLog(fromAidData, toAidData, aidSimData);
        }
    }

    public void gameLoopSimulationServer_GiveFrom(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update data
            AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            // Activity is reset on the AidData records themselves, and no vehicle UI is refreshed.
            AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
            fromAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            toAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            // GiveFrom and LoadTo store the final amounts kept in the simulation data. Nothing is
            // computed from elapsed time here, unlike in BuySellTo.
            fromAidData.setAmount(aidSimData.getAmountStopFrom());
            toAidData.setAmount(aidSimData.getAmountStopTo());
            // This clears the flag that gameLoopSimulationServer_EngageDo sets on the to side.
            toAidData.setEngaged(false);

            // LOG: give from stop
            simEventServer_GiveFromStopLog(fromAidData, toAidData, aidSimData);
        }
    }

    public void gameLoopSimulationServer_LoadTo(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);
            
            // update data
            AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
            fromAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            toAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            fromAidData.setAmount(aidSimData.getAmountStopFrom());
            toAidData.setAmount(aidSimData.getAmountStopTo());
            
            // LOG: Load to stop
            simEventServer_LoadToStopLog(fromAidData, toAidData, aidSimData);
        }
    }

    /**
     * On completion the make amount is set, and supply is charged as amountSupplyToMake *
     * (amountStopTo - amountStartTo). Example: 2.0 supply per unit and 3.0 units made uses 6.0
     * supply. Only vehicle and station locations pay supply.
     */
    public void gameLoopSimulationServer_Make(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            AidData aidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

            // update data
            aidData.setAmount(aidSimData.getAmountStopTo());

            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update the location holding the aid
            if (aidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                // use supply
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount() - ( systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake()  * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
            	// refresh the vehicle's buttons
                uiUpdate_Buttons(vehicleData);
            }  else
            if (aidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                // use supply
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount() - (systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake() * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
            }

            // LOG: make stop
            simEventServer_MakeStopLog(aidData, aidSimData);
        }
    }

    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData)
    {
        if (vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE)
        {
        }
        
        // a moving vehicle can not start loading
        if (vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
        {
            // This only disables the button while moving. Stopping does not enable it again here.
            if (vehicleData.dynamicData.getRouteDataStorage() != null)
            {
                if (vehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
                }
            }        
        }
    }
    
	/**
	 * This looks up the AidData by ID and formats it the same way as the overload.
	 */
	public String traceGetInfo(int aidDataIDNr)
    {
        return traceGetInfo( systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidDataIDNr));
    }

	/**
	 * The result looks like "IDNr=5, LocationType=<type text>, 12, <name>". A name is appended
	 * only for personnel, station and vehicle locations; other types end after the location ID.
	 */
	public String traceGetInfo(AidData aidData)
    {
        StringBuilder st = new StringBuilder();

        st.append( "IDNr="+aidData.getIDNr() + ", LocationType="+aidData.getLocationTypeSt() + ", " + aidData.getLocationIDNr() );

        if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
        {
            st.append( ", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr( aidData.getLocationIDNr()) );
        } else
        if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            st.append( ", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr( aidData.getLocationIDNr()) );
        } else
        if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            st.append( ", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr( aidData.getLocationIDNr()) );
        }

        return st.toString();
    }
    
    /**
     * Both blocks score the gain on the to side, aidDataTo's current amount minus amountStartTo.
     * Call this only after aidDataTo holds its final amount. Example: start 4.0, now 7.0,
     * scorePointsFrom 2.0 gives 6.0 points to the from side's team, role and station or vehicle. A
     * rate of 0 skips that side.
     */
    private void updateScorePoints(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData, double scorePointsFrom, double scorePointsTo)
    {
        if (scorePointsFrom != 0)
        {
            // The from side is scored on what the to side gained, not on what the from side lost.
            double amountDone = aidDataTo.getAmount() - aidSimData.getAmountStartTo();
            double calcScore = amountDone * scorePointsFrom;
            StationData stationData = null;
            VehicleData vehicleData = null;

            if (aidDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());

                if (stationData != null)
                {
                    // Points are given only for a team ID of 0 or more. A team ID of -1 or a
                    // location record that is not found gives no points at all, not even for the
                    // role.
                    if (stationData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(aidDataFrom.getLocationIDNr(), calcScore);
                    }
                }
            } else if (aidDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

                if (vehicleData != null)
                {
                    if (vehicleData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(aidDataFrom.getLocationIDNr(), calcScore);
                    }
                }
            }
        }

        if (scorePointsTo != 0)
        {
            double amountDone = aidDataTo.getAmount() - aidSimData.getAmountStartTo();
            double calcScore = amountDone * scorePointsTo;
            StationData stationData = null;
            VehicleData vehicleData = null;

            if (aidDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());

                if (stationData != null)
                {
                    if (stationData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(aidDataTo.getLocationIDNr(), calcScore);
                    }
                }
            } else if (aidDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

                if (vehicleData != null)
                {
                    if (vehicleData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(aidDataTo.getLocationIDNr(), calcScore);
                    }
                }
            }
        }
    }

    /**
     * [3, 7, 9] gives "3,7,9". A null or empty array gives "".
     */
    public String arrayToText(int[] valueArray)
    {
        if (valueArray != null  &&  valueArray.length != 0)
        {
            StringBuilder buf = new StringBuilder();

            // Every element except the last gets a trailing comma, and the last is appended after
            // the loop.
            for (int i = 0; i < valueArray.length - 1; i++)
            {
                buf.append(valueArray[i]+",");
            }

            buf.append( valueArray[valueArray.length-1]);

            return buf.toString();
        }

        return "";
    }

    /**
     * This is the inverse of arrayToText. "3, 7,9" gives [3, 7, 9] because tokens are trimmed.
     * Null or empty text gives an empty array, and a token that is not an integer throws
     * NumberFormatException.
     */
    public int[] textToIntArray(String valueList)
    {
        Vector vector = textToVector(valueList, ",");
        int[] valueArray = new int[vector.size()];
        String st;

        for (int i = 0; i < vector.size(); i++)
        {
            st = (String)vector.elementAt(i);
            valueArray[i] = new Integer(st).intValue();
        }

        return valueArray;
    }

    /**
     * The separator is a set of delimiter characters for StringTokenizer. Empty tokens between
     * adjacent delimiters are skipped, so "1,,2" gives two elements. Null gives an empty vector.
     */
    public Vector textToVector(String value, String separator)
    {
        Vector vector = new Vector();

        if (value == null)
        {
            return vector;
        }

        StringTokenizer st = new StringTokenizer(value, separator);

        while (st.hasMoreTokens())
        {
            vector.addElement(st.nextToken().trim());
        }

        // A lone token that trims to nothing, as in " " with separator ",", gives an empty vector.
        // A blank token among others stays, so "1, ,2" keeps "" in the middle.
        if (vector.size() == 1)
        {
            if ( ((String)vector.elementAt(0)).length() == 0)
            {
                vector = new Vector();
            }
        }

        return vector;
    }

    /**
     * This returns true for "true", "yes" or "1" in any letter case. Anything else, including
     * null, surrounding spaces or "on", gives false.
     */
    public boolean parseBooleanString(String booleanString)
    {
        if (booleanString != null)
        {
            if (booleanString.equalsIgnoreCase("True") || booleanString.equalsIgnoreCase("Yes") || booleanString.equalsIgnoreCase("1"))
            {
                return true;
            }
        }

        return false;
    }
}
