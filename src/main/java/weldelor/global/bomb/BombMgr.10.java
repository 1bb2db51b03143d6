package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Marks the vehicle holding the bomb as planting and locks its buttons before the timed entry
     * is queued for the game loops.
     */
    private void simEventClient_PlantStart(BombSimData bombSimData) {
        BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_PLANT);
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Plant);
            }
            if (vehicleData.uiData.getBombUI() != null) {
                if (vehicleData.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                    vehicleData.uiData.getBombUI().setInfoTextRowSt(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Plant);
                }
            }
            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }
        // Queued whatever the location type; only a vehicle location gets its activity and UI
        // switched to plant here.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;
    }

    /**
     * Ongoing timed transfers; each stays here until its handler sees its stop time reached.
     */
    ArrayList<BombSimData> bombSimDataArrayList = new ArrayList<>();

    /**
     * Removes the first matching entry, if any; clearing the flag once the list is empty lets the
     * game loops skip the whole scan.
     */
    private void removeBombSimDataFromArrayList(BombSimData bombSimData) {
        bombSimDataArrayList.remove(bombSimData);
        if (bombSimDataArrayList.size() == 0) {
            simulationOngoingEvents = false;
        }
    }

    /**
     * Set true on every add; goes false only when a removal leaves the list empty.
     */
    private boolean simulationOngoingEvents = false;

    public void gameLoopUIEventClient() {

        try {
            // Exceptions are printed and swallowed so a failing UI event does not escape into the
            // game loop.
            uiEventProcess();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gameLoopSimulationClient() {

        // One exception ends the rest of this tick's entries; it is printed and the next tick
        // starts again from index 0.
        try {
            // Entries whose activity type matches none of the branches are never removed, so they
            // keep the flag true.
            if (simulationOngoingEvents) {
                // size() is read on every pass because a finishing entry removes itself from the
                // list; the entry after it then shifts into index i and is handled on the next
                // tick instead of this one.
                for (int i = 0; i < bombSimDataArrayList.size(); i++) {
                    if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_BUY) {
                        gameLoopSimulationClient_BuySellTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationClient_GiveFrom(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationClient_Make(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_PLANT) {
                        gameLoopSimulationClient_Plant(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_BombExplodedMoveToHomeBase(bombSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    /**
     * Same dispatch as the client loop, calling the server-side handlers.
     */
    public void gameLoopSimulationServer() {
        try {
            if (simulationOngoingEvents) {
                for (int i = 0; i < bombSimDataArrayList.size(); i++) {
                    if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_BUY) {
                        gameLoopSimulationServer_BuySellTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationServer_GiveFrom(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationServer_LoadTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationServer_Make(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_PLANT) {
                        gameLoopSimulationServer_Plant(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationServer_BombExplodedMoveToHomeBase(bombSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    /**
     * Applies a timed buy or sell between two bomb stores and their money accounts. While running
     * it sets interpolated values; at the stop time it sets the full totals, drops the entry and
     * returns both ends to idle.
     */
    public void gameLoopSimulationClient_BuySellTo(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());

        // check for stopTime, if ongoing, calculate new value
        if (bombSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            // The cast applies to the difference and the division is integer, so elapsed time is
            // cut to whole seconds and amounts move in one-second steps. Example: 2500 ms elapsed
            // gives 2.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - bombSimData.getStartTime() ) / 1000;

            // Every tick recomputes from the start snapshot rather than adding to the current
            // value, so skipped or repeated ticks never make the totals drift.
            double newFromAmount = bombSimData.getAmountStartFrom() - (seconds * bombSimData.getAmountChangeEverySecond());
            bombDataFrom.setAmount(newFromAmount);

            double newToAmount = bombSimData.getAmountStartTo() + (seconds * bombSimData.getAmountChangeEverySecond());
            bombDataTo.setAmount(newToAmount);

            // Goods move from the from side to the to side while money moves the other way: the
            // from account gains amount times price and the to account pays it. Example: 3 seconds
            // at 2 per second and price 5 moves 6 units and 30 money.
            double newMoneyFromAmount = bombSimData.getMoneyAmountStartFrom() + (seconds * bombSimData.getAmountChangeEverySecond() * bombSimData.getPrice());
            moneyDataFrom.setAmount(newMoneyFromAmount);

            double newMoneyToAmount = bombSimData.getMoneyAmountStartTo() - (seconds * bombSimData.getAmountChangeEverySecond() * bombSimData.getPrice());
            moneyDataTo.setAmount(newMoneyToAmount);

            // disable the start button while ongoing
            VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
            // Touched only while the bomb UI exists and its start button is shown; the button is
            // disabled again on every tick while the transfer runs.
            if (vehicleDataTo.uiData.getBombUI() != null && vehicleDataTo.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
                vehicleDataTo.uiData.getBombUI().buttonBuySellToStart.setEnabled(false);
                if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                    vehicleDataTo.uiData.getBombUI().setInfoTextRowSt("");
                }
            }

        } else {
            // finished
            long seconds = (bombSimData.getStopTime() - bombSimData.getStartTime());

            // Unlike the ongoing branch, the variable named seconds holds milliseconds here, and
            // the division by 1000 comes after the multiply, so part-seconds are kept. Example:
            // 2500 ms at 4 per second gives 10 here, while the last ongoing tick showed 2 * 4 = 8.
            double amountChange = (seconds * bombSimData.getAmountChangeEverySecond()) / 1000;
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);

            moneyDataFrom.setAmount(bombSimData.getMoneyAmountStartFrom() + (amountChange * bombSimData.getPrice()) );
            moneyDataTo.setAmount(bombSimData.getMoneyAmountStartTo() - (amountChange * bombSimData.getPrice()) );

            // remove from bombSimDataArrayList, so no more simulated
            removeBombSimDataFromArrayList(bombSimData);
            // Set activity to IDLE
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);

            } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                stationDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }
            // Set activity to IDLE
            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);

            } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                stationDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }
        }
    }

    /**
     * Timed transfer between two bomb stores; no money moves while it runs, the charge is applied
     * once at the stop time.
     */
    public void gameLoopSimulationClient_GiveFrom(BombSimData bombSimData) {

        // check for stopTime, if ongoing, calculate new value
        if (bombSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - bombSimData.getStartTime() ) / 1000;
            double amountChange = (seconds * bombSimData.getAmountChangeEverySecond());
            // Same whole-second stepping from the start snapshot as the buy handler.
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);
        } else {
            // finished
            // remove from bombSimDataArrayList, so no more simulated
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);
            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            // Final amounts come from the stored stop values, not from the rate, so the end state
            // matches them however the per-second steps rounded.
            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            // Money moves only when the plant task price is above zero. The from account pays the
            // to account for the units the to side received. Example: a to store going from 10 to
            // 25 at price 3 moves 45. Both accounts are adjusted from their current amounts, not
            // from a start snapshot.
            if (systemObjects_SessionData.getBombGlobalData().getPricePlantTask() > 0){
                MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
                MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());
                double amount = (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo());
                double moneyChange = amount * systemObjects_SessionData.getBombGlobalData().getPricePlantTask();
                moneyDataFrom.setAmount(moneyDataFrom.getAmount() - moneyChange);
                moneyDataTo.setAmount(moneyDataTo.getAmount() + moneyChange);
            }

            // Each end gets idle text, a cleared info row and refreshed buttons; a location that
            // is neither station nor vehicle gets no UI update.
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getBombUI() != null) {
                    if (stationDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataFrom);
            } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getBombUI() != null) {
                    if (vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getBombUI() != null) {
                    if (stationDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataTo);
            } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getBombUI() != null) {
                    if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }

            // Logged only after both ends are idle and their UI refreshed.
            simEventServer_GiveFromStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    /**
     * Same flow as give from, but with no money change at the finish.
     */
    public void gameLoopSimulationClient_LoadTo(BombSimData bombSimData) {

        // check for stopTime, if ongoing, calculate new value
        if (bombSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - bombSimData.getStartTime() ) / 1000;
            double amountChange = (seconds * bombSimData.getAmountChangeEverySecond());
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);
        } else {
            // finished
            // remove from bombSimDataArrayList, so no more simulated
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);
            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getBombUI() != null) {
                    if (stationDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataFrom);
            } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getBombUI() != null) {
                    if (vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getBombUI() != null) {
                    if (stationDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataTo);
            } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getBombUI() != null) {
                    if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }

            simEventServer_LoadToStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

}
