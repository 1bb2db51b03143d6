package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.Vector;

public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{

    public void gameLoopSimulationServer_BombExplodedMoveToHomeBase(BombSimData bombSimData)
    {

        // The comparison is strict, so a task whose stop time equals the current game time
        // finishes on a later tick.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // The sim entry is removed first, so this completion runs once for the entry.
            removeBombSimDataFromArrayList(bombSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombSimData.getVehicleExplodedIDNr());
            // The vehicle is filled to its full fuel capacity before it is sent home.
            vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getStorageSize());  // refuel vehicle
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }

    public void gameLoopSimulationServer_BuySellTo(BombSimData bombSimData)
    {
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());

            long seconds = (bombSimData.getStopTime() - bombSimData.getStartTime());
            // The time span is in game milliseconds, so dividing by 1000 turns the per-second rate
            // into a total. For example, 4000 ms at 2.5 per second gives 4000 * 2.5 / 1000 = 10.
            // The long times the double is computed as a double, so nothing is truncated.
            double amountChange = seconds * bombSimData.getAmountChangeEverySecond() / 1000;
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);
            // Money moves opposite to the goods, at price per unit: with a change of 10 and a
            // price of 3, the from side gains 30 and the to side pays 30. Both balances are set
            // from the snapshot taken at start, not added to the current balance.
            moneyDataFrom.setAmount(bombSimData.getMoneyAmountStartFrom() + (amountChange * bombSimData.getPrice()));  // from earned money
            moneyDataTo.setAmount(bombSimData.getMoneyAmountStartTo() - (amountChange * bombSimData.getPrice()));      // to spent money

            removeBombSimDataFromArrayList(bombSimData);

            // Only vehicle and station holders are reset to idle. Holders of any other location
            // type keep their activity.
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                // The panel is null when no activity panel exists for the vehicle, so the text
                // update is skipped then.
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }
            else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                stationDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
            else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                stationDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }

            // The stop event is logged after amounts, money and activities reflect the finished
            // trade.
            simEventServer_BuySellToStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    public void gameLoopSimulationServer_GiveFrom(BombSimData bombSimData)
    {
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            // Give and load tasks set the final amounts precomputed in the sim data, instead of
            // deriving them from elapsed time as buy/sell does.
            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            // Money changes hands only when the plant-task price is positive.
            if (systemObjects_SessionData.getBombGlobalData().getPricePlantTask() > 0)
            {
                MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
                MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());
                // The money is based on how many units the receiver gained. For example, with a
                // start of 2, a stop of 5 and a price of 4, 12 moves from the from account to the
                // to account. Unlike buy/sell, this adds to the current balances rather than a
                // start snapshot.
                double amount = bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo();
                double moneyChange = amount * systemObjects_SessionData.getBombGlobalData().getPricePlantTask();
                moneyDataFrom.setAmount(moneyDataFrom.getAmount() - moneyChange);
                moneyDataTo.setAmount(moneyDataTo.getAmount() + moneyChange);
            }
        }
    }

    public void gameLoopSimulationServer_LoadTo(BombSimData bombSimData)
    {
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            simEventServer_LoadToStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    public void gameLoopSimulationServer_Make(BombSimData bombSimData)
    {
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            bombData.setAmount(bombSimData.getAmountStopTo());

            removeBombSimDataFromArrayList(bombSimData);

            if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
                vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                // Supply used equals the supply per bomb times the bombs made. For example, 3 per
                // bomb and 4 made (stop 6 minus start 2) take 12 from supply.
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()
                        * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo())));
                uiUpdate_Buttons(vehicleData);
            }
            else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombData.getLocationIDNr());
                stationData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()
                        * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo())));
            }
        }
    }

    public void gameLoopSimulationServer_Plant(BombSimData bombSimData)
    {
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            // Planting always removes exactly one bomb from the planter's stock, whatever the sim
            // amounts hold.
            bombData.setAmount(bombData.getAmount() - 1);

            removeBombSimDataFromArrayList(bombSimData);

            // The bomb's location ID is used as a vehicle ID, so planting assumes the bomb is
            // carried by a vehicle.
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);  // update the activity for vehicle
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
            }

            BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().createNewBombInstance();
            bombInstance.setPlanted(true);
            // The new bomb sits at the vehicle's real position at the moment planting finishes.
            // That exact spot is what the explosion check compares against.
            bombInstance.setPos(vehicleData.dynamicData.getPosReal());
            bombInstance.setPlanterRoleIDNr(bombSimData.getRoleIDNr());
            bombInstance.setPlanterBombDataIDNr(bombSimData.getFromIDNr());

            simEventServer_PlantStopLog(bombData, bombSimData);
        }
    }

    //-----------------------------------------------------------------------------//
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData)
    {
        if (vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE)
        {
        }

        // disable the buttonLoadToStart if the vehicle is moving
        if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled())
        {
            // A null route storage is treated as not moving.
            if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving())
            {
                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    //----------------------------------------------------------------------------//
    public void isPlantedBombAtPosAndExplode(VehicleData vehicleData)
    {
        // Flying vehicles never set off planted bombs. Only vehicles with the homebase effect that
        // are not already destroyed are checked.
        if (vehicleData.staticData.getMoveFlying() == false)
        {
            if (vehicleData.getBombData().getExplodedEffect() == BombConstants.EXPLODED_EFFECT_HOMEBASE)
            {
                if (vehicleData.getBombData().getActivity() != BombConstants.ACTIVITY_DESTROYED)
                {
                    for (int i = 0; i < systemObjects_SessionData.getBombInstanceStorage().size(); i++)
                    {
                        // Positions must match exactly on x and y. A vehicle only triggers a bomb
                        // when its real position lands on the bomb's spot. Every unexploded bomb
                        // at that spot explodes, and each one sends its own message.
                        if (systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).getPos().x == vehicleData.dynamicData.getPosReal().x
                                && systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).getPos().y == vehicleData.dynamicData.getPosReal().y
                                && systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).getExploded() == false)  // if bomb is at vehicle pos and bomb has not exploded
                        {
                            // The bomb is marked exploded before the server is told, so later
                            // checks at the same position skip it.
                            systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).setExploded(true);
                            systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).setExplodedVehicleIDNr(vehicleData.getIDNr());
                            // Clearing the route stops the vehicle where it stands until the
                            // server moves it home.
                            vehicleData.dynamicData.setRouteDataStorage(null);

                            BombExplodedMoveToHomebaseSendToServer(vehicleData, systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i));
                        }
                    }
                }
            }
        }
    }

    //----------------------------------------------------------------------------//
    public void BombExplodedMoveToHomebaseSendToServer(VehicleData vehicleData, BombInstance bombInstance)
    {
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String xmlData = xmlComClient_CreateMessage_PlayerBombExploded(vehicleData, bombInstance);
        messageMgr.sendToC3Server(xmlData, 19, 1241, systemObjects_SessionData.getRoleIDNr());
    }

    //----------------------------------------------------------------------------//
    public String traceGetInfo(int bombDataIDNr)
    {
        return traceGetInfo(systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombDataIDNr));
    }

    public String traceGetInfo(BombData bombData)
    {
        StringBuilder st = new StringBuilder();

        // The location ID is always printed. A readable name is added only for personnel, station
        // and vehicle locations.
        st.append("IDNr=" + bombData.getIDNr()
                + ", LocationType=" + bombData.getLocationTypeSt()
                + ", " + bombData.getLocationIDNr()
        );

        if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
        {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(bombData.getLocationIDNr()));
        }
        else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(bombData.getLocationIDNr()));
        }
        else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(bombData.getLocationIDNr()));
        }

        return st.toString();
    }

    //----------------------------------------------------------------------------//
    /**
     * update the score points of team, role and station/vehicle for from/to
     */
    private void updateScorePoints(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData, double fromScorePoints, double toScorePoints, boolean bombExplode)
    {
        if (fromScorePoints != 0)
        {
            // The change is always measured on the receiving side, for both from and to points, so
            // bombDataTo must already hold its final amount when this runs. For example, a start
            // of 2 and a current amount of 5 give 3 units, and 3 units at 1.5 points score 4.5.
            double amountChange = bombDataTo.getAmount() - bombSimData.getAmountStartTo();
            if (bombExplode == true)
            {
                // An exploded bomb scores as one unit, whatever the amount change was.
                amountChange = 1; // an exploded bomb counts as one
            }
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;

            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (stationDataFrom != null)
                {
                    // A team ID of -1 or lower gets no points. When a team is set, the same score
                    // goes to the team, the role and the station or vehicle. A missing station or
                    // vehicle, or a personnel location, scores nothing.
                    if (stationDataFrom.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(bombDataFrom.getLocationIDNr(), fromScore);
                    }
                }
            }
            else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null)
                {
                    if (vehicleDataFrom.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(bombDataFrom.getLocationIDNr(), fromScore);
                    }
                }
            }
        }

        if (toScorePoints != 0)
        {
            double amountChange = bombDataTo.getAmount() - bombSimData.getAmountStartTo();
            if (bombExplode == true)
            {
                amountChange = 1; // an exploded bomb counts as one
            }
            double toScore = amountChange * toScorePoints;

            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                if (stationDataTo != null)
                {
                    if (stationDataTo.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(bombDataTo.getLocationIDNr(), toScore);
                    }
                }
            }
            else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                if (vehicleDataTo != null)
                {
                    if (vehicleDataTo.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(bombDataTo.getLocationIDNr(), toScore);
                    }
                }
            }
        }
    }

    //-----------------------------------------------------------------------------//
    public String arrayToText(int[] array)
    {
        // Null and empty arrays both give an empty string.
        if (array == null || array.length == 0)
        {
            return "";
        }
        StringBuilder pps = new StringBuilder();
        // The last element is appended outside the loop, so no trailing comma is written. For
        // example, {1,2,3} gives "1,2,3".
        for (int i = 0; i < array.length - 1; i++)
        {
            pps.append(array[i] + ",");

        }
        pps.append(array[array.length - 1]);

        return pps.toString();
    }

    public int[] textToIntArray(String text)
    {

        // Tokens come back trimmed, so "1, 2 ,3" gives [1,2,3]. A null text gives an empty array.
        // A token that is not an integer makes new Integer throw NumberFormatException.
        Vector v = textToVector(text, ",");

        int[] cacheInt = new int[v.size()];
        for (int i = 0; i < v.size(); i++)
        {
            cacheInt[i] = new Integer((String) v.elementAt(i));
        }

        return cacheInt;
    }

    public Vector textToVector(String text, String delim)
    {
        Vector<String> vector = new Vector<String>();

        if (text == null)
        {
            return vector;
        }

        // StringTokenizer skips empty tokens between delimiters, so "1,,2" yields two elements.
        StringTokenizer st = new StringTokenizer(text, delim);

        while (st.hasMoreTokens())
        {
            vector.addElement(st.nextToken().trim());
        }

        //  if Vector is of size 1 and that one element has 0 length String, return empty Vector
        if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0)
        {
            vector = new Vector<String>();
        }
        return vector;
    }

    public boolean parseBooleanString(String st)
    {

        if (st != null)
        {
            // The match ignores case and accepts only "true", "yes" and "1". Null and every other
            // value give false.
            if (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))
            {
                return true;
            }
        }
        return false;
    }
}
