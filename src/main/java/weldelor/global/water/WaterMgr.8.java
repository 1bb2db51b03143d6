package weldelor.global.water;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * These are the active time-based water transfers, each carrying its start/stop times, start
     * amounts and per-second rate.
     */
    ArrayList<WaterSimData> waterSimDataArrayList = new ArrayList<>();

    private boolean simulationOngoingEvents = false;

    /**
     * Runs every active simulation entry once per tick, chosen by its activity type; entries of
     * any other type are left untouched. Nothing runs until simulationOngoingEvents has been set.
     */
    public void gameLoopSimulationClient(){
        try {
            if (simulationOngoingEvents){
                for (int i = 0; i < waterSimDataArrayList.size(); i++) {
                    if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_BUY) {
                        gameLoopSimulationClient_BuySellTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationClient_GiveFrom(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationClient_Make(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(waterSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    /**
     * This mirrors the client loop with the server-side handlers and shares the same list and
     * flag.
     */
    public void gameLoopSimulationServer(){
        try {
            if (simulationOngoingEvents){
                for (int i = 0; i < waterSimDataArrayList.size(); i++) {
                    if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_BUY) {
                        gameLoopSimulationServer_BuySellTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationServer_GiveFrom(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationServer_LoadTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationServer_Make(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationServer_OutOfAmountMoveToHomeBase(waterSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    //###################
    //### Buy Sell To ###
    //###################
    public void gameLoopSimulationClient_BuySellTo(WaterSimData waterSimData){

        WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
        WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());

        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyToIDNr());

        //if we have more time left, we need to continue
        if (waterSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            // The cast binds to the millisecond difference and the division by 1000 is then
            // integer division, so the count drops any partial second: 2,999 ms elapsed gives 2,
            // and 3,000 ms gives 3.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - waterSimData.getStartTime())/1000 ; //only count whole seconds
            // Amounts are recomputed each tick from the start snapshots plus elapsed time rather
            // than added to the current value, so a missed or repeated tick does not drift the
            // totals. For example, at 1.5 per second after 4 whole seconds, the source shows its
            // start amount minus 6.
            double newFromAmount =  waterSimData.getAmountStartFrom() - (seconds * waterSimData.getAmountChangeEverySecond());
            waterDataFrom.setAmount(newFromAmount);     //subtract amount from from
            double newToAmount =    waterSimData.getAmountStartTo() + (seconds * waterSimData.getAmountChangeEverySecond());
            waterDataTo.setAmount(newToAmount);         //add amount to to
            // Money flows opposite to the water: the source side is paid and the receiving side
            // pays. For example, 6 units moved at price 3 adds 18 to the source money and removes
            // 18 from the receiving money.
            double newMoneyFromAmount =    waterSimData.getMoneyAmountStartFrom() + (seconds * waterSimData.getAmountChangeEverySecond() * waterSimData.getPrice());
            moneyDataFrom.setAmount(newMoneyFromAmount);
            double newMoneyToAmount =  waterSimData.getMoneyAmountStartTo() - (seconds * waterSimData.getAmountChangeEverySecond() * waterSimData.getPrice());
            moneyDataTo.setAmount(newMoneyToAmount);

            // The receiving side's location id is looked up as a vehicle here with no check of its
            // location type.
            VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
            // While the transfer runs, the start button on the receiving vehicle's water panel is
            // held disabled on every tick. The info row is cleared only if it is currently
            // visible.
            if (vehicleDataTo.uiData.getWaterUI() != null && vehicleDataTo.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible()){
                vehicleDataTo.uiData.getWaterUI().buttonBuySellToStart.setEnabled(false);
                if (vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt("");
                }
            }

        }
        else {
            //if end up here update status to finished

            //now take the last amount from start to end
            long seconds = waterSimData.getStopTime() - waterSimData.getStartTime() ;

            // Here "seconds" holds the full span in milliseconds and is divided by 1000.0, so the
            // final settlement includes the fractional last second that the running ticks never
            // counted. For example, a 12,500 ms span at 2 per second moves 25.
            double amountChange =  (seconds * waterSimData.getAmountChangeEverySecond() /1000.0);
            waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);     //subtract amount from from
            waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);  //add amount to to
            moneyDataFrom.setAmount(waterSimData.getMoneyAmountStartFrom() + (amountChange * waterSimData.getPrice()));
            moneyDataTo.setAmount(waterSimData.getMoneyAmountStartTo() - (amountChange * waterSimData.getPrice()));

            // The entry leaves the active list before the idle state and UI are applied. The
            // amounts written just above are therefore the last ones this simulation sets.
            removeWaterSimDataFromArrayList(waterSimData);

            // Settlement only happens in this branch. Each side is set back to idle through its
            // owning vehicle or station. Only a vehicle source refreshes its control panel and
            // buttons, while a station only has its activity reset.
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                // UI updating
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons( vehicleDataFrom);

            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                stationDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }

            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                // UI updating
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons( vehicleDataTo);

            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                stationDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
        }
    }

    /**
     * Handles a give transfer, which has no money involved. During the run it shows whole-second
     * progress. At the end it removes the entry, sets both sides idle, writes the stop amounts and
     * resets whichever station or vehicle UI is attached.
     */
    public void gameLoopSimulationClient_GiveFrom(WaterSimData waterSimData){

        //if we have more time left, we need to continue
        if (waterSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - waterSimData.getStartTime())/1000 ; //only count whole seconds
            // Each tick shows only whole seconds of transfer, so the displayed amounts move in
            // steps of the per-second rate.
            double amountChange =   (seconds * waterSimData.getAmountChangeEverySecond());

            waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);     //subtract amount from from
            waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);  //add amount to to
        }
        else {
            //if end up here update status to finished
            removeWaterSimDataFromArrayList(waterSimData);

            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());

            // Unlike the buy/sell settlement, final amounts are taken from the stored stop values
            // rather than from the rate times the duration. The end state therefore matches those
            // values whatever fraction of a second the running ticks left out.
            waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);

            //now set final amounts
            waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
            waterDataTo.setAmount(waterSimData.getAmountStopTo());

            // UI updating
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getWaterUI() != null && stationDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    stationDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(stationDataFrom);
            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getWaterUI() != null && vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null){
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getWaterUI() != null && stationDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    stationDataTo.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(stationDataTo);
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getWaterUI() != null && vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    //#################
    //### Load To   ###
    //#################

    private void simEventClient_LoadToStart(WaterSimData waterSimData){
        // Starts a load transfer on the client. It marks both water records with their load roles,
        // sets the activity and info texts on whichever station or vehicle holds each side,
        // disables their buttons, and only then registers the simulation.
        WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
        WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());

        waterDataFrom.setActivity(WaterConstants.ACTIVITY_LOAD_FROM);
        waterDataTo.setActivity(WaterConstants.ACTIVITY_LOAD_TO);

        //UI update
        WaterUI waterUIFrom = null;
        WaterUI waterUITo = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        // The station/vehicle objects looked up here stay null for the side whose type does not
        // match. The info text code below reads only the counterpart that the type checks
        // guarantee was set.
        if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            waterUIFrom = stationDataFrom.uiData.getWaterUI();
        }else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            waterUIFrom = vehicleDataFrom.uiData.getWaterUI();
        }

        if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null){
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            waterUITo = stationDataTo.uiData.getWaterUI();
        } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            waterUITo = vehicleDataTo.uiData.getWaterUI();
        }

        // Each side's info text names the other side, so both lookups above must finish before
        // this block runs.
        if (waterUIFrom != null && waterUIFrom.infoTextRowLabelUIObjectData.getVisible()){
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                // A station source gets an info text only when loading into a vehicle. A
                // station-to-station load leaves the info row as it was.
                if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle , vehicleDataTo));
                }
            }else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                //From Vehicle
                if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation , stationDataTo));
                }else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle , vehicleDataTo));
                }
            }
        }

        if (waterUITo != null && waterUITo.infoTextRowLabelUIObjectData.getVisible()){
            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle , vehicleDataFrom));
                }
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                // To Vehicle
                if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation , stationDataFrom));
                } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle , vehicleDataFrom));
                }
            }
        }

        // Buttons are disabled on both sides so that no second activity can be started while the
        // load runs.
        if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }

        if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        // The entry is added after all UI is prepared, and the flag set just below lets both game
        // loops pick it up on their next call.
        waterSimDataArrayList.add(waterSimData);
        //enables the simulation loops
        simulationOngoingEvents = true;
    }

}
