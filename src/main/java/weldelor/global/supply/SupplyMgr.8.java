package weldelor.global.supply;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Manages supply transfers. Each running transfer is a SupplySimData entry in
 * supplySimDataArrayList, advanced once per tick by the client or server loop. Amounts are
 * recomputed from the start values and elapsed time on every tick, never incremented, so a skipped
 * tick does not change where a transfer ends up.
 */
public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {


    // *****************************************************************************************************************
    // event buy from start
    //

    String infoTextRowNextValue = "";

    /**
     * Both vehicles store the same from/to pair, so either side's supply data names both ends of
     * the offer. The buying side may get its start button enabled, while the offering side's start
     * button is disabled.
     */
    private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle (int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {

        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        if (vehicleDataTo.uiData.getSupplyUI() != null) {
            if (vehicleDataTo.uiData.getSupplyUI().buttonBuySellToStartUIObjectData.getVisible()) {

                // The comparison is strict: money exactly equal to the price leaves the buy button
                // disabled.
                if (vehicleDataTo.getMoneyData().getAmount() > price) {
                    vehicleDataTo.uiData.getSupplyUI().buttonBuySellToStart.setEnabled(true);
                }

                if (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                    // The text row names the other vehicle, so each side is shown its counterpart.
                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);
                    vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt(infoTextRowNextValue);
                }
            }
        }

        if (vehicleDataFrom.uiData.getSupplyUI() != null) {
            if (vehicleDataFrom.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {

                vehicleDataFrom.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);

                if (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);
                    vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt(infoTextRowNextValue);
                }
            }
        }

    }

    // *****************************************************************************************************************
    // simulation
    //

    ArrayList<SupplySimData> supplySimDataArrayList = new ArrayList<SupplySimData>();

    /**
     * Removing the last entry clears simulationOngoingEvents, which lets both game loops skip the
     * list entirely when nothing is running.
     */
    private void removeSupplySimDataFromArrayList(SupplySimData supplySimData) {

        supplySimDataArrayList.remove(supplySimData);

        if (supplySimDataArrayList.size() == 0) {
            simulationOngoingEvents = false;
        }

    }

    private boolean simulationOngoingEvents = false;



    /**
     * Exceptions are printed and swallowed so a failing UI event does not break out of the
     * caller's game loop.
     */
    public void gameLoopUIEventClient() {

        try {

            uiEventProcess();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Dispatches each running entry by activity type. Entries with any other type stay in the list
     * untouched.
     */
    public void gameLoopSimulationClient() {

        try {

            if (simulationOngoingEvents) {
                for (int i = 0; i < supplySimDataArrayList.size(); i++) {

                    if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_BUY) {
                        gameLoopSimulationClient_BuySellTo(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationClient_GiveFrom(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationClient_Make(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(supplySimDataArrayList.get(i));
                    }

                }
            }
        } catch (Exception e){
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }

    }

    /**
     * Server counterpart of gameLoopSimulationClient, with the same dispatch and the same
     * swallowing of exceptions.
     */
    public void gameLoopSimulationServer() {

        try {

            if (simulationOngoingEvents) {
                for (int i = 0; i < supplySimDataArrayList.size(); i++) {

                        if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_BUY) {
                            gameLoopSimulationServer_BuySellTo(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_GIVE_FROM) {
                            gameLoopSimulationServer_GiveFrom(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_LOAD_TO) {
                            gameLoopSimulationServer_LoadTo(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_MAKE) {
                            gameLoopSimulationServer_Make(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_DESTROYED) {
                            gameLoopSimulationServer_OutOfAmountMoveToHomeBase(supplySimDataArrayList.get(i));
                        }

                }
            }

        } catch (Exception e){
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }

    }

    /**
     * A buy moves supply from From to To and money from MoneyTo to MoneyFrom. The seller's money
     * grows by amount × price and the buyer's shrinks by the same value.
     */
    public void gameLoopSimulationClient_BuySellTo(SupplySimData supplySimData) {

        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyToIDNr());

        // While the stop time is still in the future, amounts are interpolated. Once it is reached
        // or passed, the final amounts are written and the entry is retired.
        if (supplySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            // Elapsed time is truncated to whole seconds. For example, at 2999 ms the value is 2,
            // so at rate 4 and price 3 the supply moved is 8 and the money moved is 24.
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - supplySimData.getStartTime()) / 1000;

            double newFromAmount = supplySimData.getAmountStartFrom() - (seconds * supplySimData.getAmountChangeEverySecond());
            supplyDataFrom.setAmount(newFromAmount);

            double newToAmount = supplySimData.getAmountStartTo() + (seconds * supplySimData.getAmountChangeEverySecond());
            supplyDataTo.setAmount(newToAmount);

            double newMoneyFromAmount = supplySimData.getMoneyAmountStartFrom() + (seconds * supplySimData.getAmountChangeEverySecond() * supplySimData.getPrice());
            moneyDataFrom.setAmount(newMoneyFromAmount);

            double newMoneyToAmount = supplySimData.getMoneyAmountStartTo() - (seconds * supplySimData.getAmountChangeEverySecond()* supplySimData.getPrice());
            moneyDataTo.setAmount(newMoneyToAmount);

        } else {

            // transfer finished: apply the final amounts and set both sides idle
            long seconds = (supplySimData.getStopTime() - supplySimData.getStartTime());

            // For example, a stop 2500 ms after start at rate 4 gives 10.0. The last in-progress
            // tick may have shown only 8, so the final step can jump by up to one second's worth.
            double amountChange = (seconds * supplySimData.getAmountChangeEverySecond()) / 1000.0;

            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);

            moneyDataFrom.setAmount(supplySimData.getMoneyAmountStartFrom() + (amountChange * supplySimData.getPrice()));
            moneyDataTo.setAmount(supplySimData.getMoneyAmountStartTo() - (amountChange* supplySimData.getPrice()));

            // The entry leaves the list before both sides are set idle, so a later tick cannot
            // apply this transfer again.
            removeSupplySimDataFromArrayList(supplySimData);

            // Only a vehicle end refreshes its activity panel and the supply and bomb buttons
            // here. A station end is only set idle.
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());

                vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                uiUpdate_Buttons(vehicleDataFrom);
                systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataFrom);

            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());

                stationDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

            }

            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());

                vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                uiUpdate_Buttons(vehicleDataTo);
                systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataTo);

            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());

                stationDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

            }

        }

    }

    /**
     * A give transfer moves supply only; no money changes hands.
     */
    public void gameLoopSimulationClient_GiveFrom(SupplySimData supplySimData) {

        if (supplySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

            // Same whole-second truncation as the buy: at 1999 ms, seconds is 1.
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - supplySimData.getStartTime()) / 1000;

            double amountChange = seconds * supplySimData.getAmountChangeEverySecond();

            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);

        } else {

            // The entry is retired first, then both sides are set idle and receive their stored
            // stop amounts.
            removeSupplySimDataFromArrayList(supplySimData);

            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);

            // The stored stop amounts are used rather than rate × time, so the final state does
            // not depend on the whole-second interpolation.
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());

            // Each end is handled by its location type. A station and a vehicle reset the same
            // three UI parts: the activity text, the info row and the buttons.
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {

                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);

                }

                if (stationDataFrom.uiData.getSupplyUI() != null) {
                    if (stationDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        // The info row is cleared only when its label is visible. A hidden label
                        // keeps its old text.
                        stationDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);

            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);

                }

                if (vehicleDataFrom.uiData.getSupplyUI() != null) {
                    if (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);

            }

            // The receiving end gets the same reset as the giving end, so both panels return to
            // idle in the same tick.
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {

                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);

                }

                if (stationDataTo.uiData.getSupplyUI() != null) {
                    if (stationDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);


                }

                if (vehicleDataTo.uiData.getSupplyUI() != null) {
                    if (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataTo);

            }

        }


    }

}
