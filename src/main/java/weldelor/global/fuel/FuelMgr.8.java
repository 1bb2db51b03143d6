package weldelor.global.fuel;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
  String infoTextRowNextValue = "";

  /**
   * The FuelData looked up by the target id decides whether the vehicle UI is updated. The panel
   * and fuel UI are each shown only when present.
   */
  private void simEventClient_MakeStart(FuelSimData fuelSimData) {
    FuelData fuelData = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

    if (fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
      VehicleData vehicleData = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelData.getLocationIDNr());

      vehicleData.getFuelData().setActivity(FuelConstants.ACTIVITY_MAKE);
      if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
        vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Make);
      }

      if (vehicleData.uiData.getFuelUI() != null && vehicleData.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
      {
        vehicleData.uiData.getFuelUI().setInfoTextRowSt(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
      }

      // All buttons are disabled while making is in progress. They are re-evaluated when the
      // activity returns to idle.
      uiUpdate_Buttons_UnEnabledAll(vehicleData);
    }

    // The entry is queued even when the location is not a vehicle. Setting the flag makes the game
    // loop start visiting the list.
    this.fuelSimDataArrayList.add(fuelSimData);
    this.simulationOngoingEvents = true;
  }

  private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {
    VehicleData vehicleDataFrom = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);

    VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

    // Both vehicles store the same from/to pair, so either side can find the pending offer.
    vehicleDataFrom.getFuelData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataFrom.getFuelData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    vehicleDataTo.getFuelData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataTo.getFuelData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible()) {
      // The buyer must hold strictly more than the price. An equal balance leaves the button as it
      // was. This branch only ever enables the button.
      if (vehicleDataTo.getMoneyData().getAmount() > price) {
        vehicleDataTo.uiData.getFuelUI().buttonBuySellToStart.setEnabled(true);
      }
      if (vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible()) {
        // The shared field is overwritten on each use and holds only the most recent text.
        this.infoTextRowNextValue = this.systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData
            .getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);

        vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt(this.infoTextRowNextValue);
      }
    }
    if (vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData
      .getVisible()) {
      // The offering vehicle cannot start another offer while this one is pending.
      vehicleDataFrom.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
      if (vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible()) {
        this.infoTextRowNextValue = this.systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData
            .getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);

        vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt(this.infoTextRowNextValue);
      }
    }
  }

  private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(FuelSimData fuelSimData) {
    // The entry is queued and the flag set before the vehicle lookup, so the loop sees it even if
    // the UI steps below throw.
    this.fuelSimDataArrayList.add(fuelSimData);
    this.simulationOngoingEvents = true;

    VehicleData vehicleData = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelSimData.getFromIDNr());

    // The vehicle is taken off the map before its activity panel is updated.
    this.systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);

    if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
      vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase);

      vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase);
    }
  }

  ArrayList<FuelSimData> fuelSimDataArrayList = new ArrayList<>();

  private void removeFuelSimDataFromArrayList(FuelSimData fuelSimData) {
    this.fuelSimDataArrayList.remove(fuelSimData);

    // The flag is cleared only when no entries remain, so the loops skip all work when idle.
    if (this.fuelSimDataArrayList.size() == 0) {
      this.simulationOngoingEvents = false;
    }
  }

  private boolean simulationOngoingEvents = false;

  public void gameLoopUIEventClient() {
    // Exceptions are printed and swallowed, so one failure does not stop later game-loop ticks.
    try {
      uiEventProcess();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void gameLoopSimulationClient() {
    try {
      if (this.simulationOngoingEvents) {
        // The size is re-read on every pass, so entries removed during the pass do not cause an
        // out-of-range index. Activity types not matched below stay queued and are never
        // processed.
        for (int i = 0; i < this.fuelSimDataArrayList.size(); i++) {
          // ACTIVITY_BUY is handled by the buy/sell path, and ACTIVITY_DESTROYED by the
          // out-of-amount path.
          if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_BUY) {
            gameLoopSimulationClient_BuySellTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_GIVE_FROM) {
            gameLoopSimulationClient_GiveFrom(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_LOAD_TO) {
            gameLoopSimulationClient_LoadTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_MAKE) {
            gameLoopSimulationClient_Make(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_DESTROYED) {
            gameLoopSimulationClient_OutOfAmountMoveToHomeBase(this.fuelSimDataArrayList.get(i));
          }
        }
      }
    } catch (Exception e) {
      System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
      e.printStackTrace();
    }
  }

  public void gameLoopSimulationServer() {
    try {
      if (this.simulationOngoingEvents) {
        // The server loop applies the same dispatch and the same list rules as the client loop.
        for (int i = 0; i < this.fuelSimDataArrayList.size(); i++) {
          if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_BUY) {
            gameLoopSimulationServer_BuySellTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_GIVE_FROM) {
            gameLoopSimulationServer_GiveFrom(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_LOAD_TO) {
            gameLoopSimulationServer_LoadTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_MAKE) {
            gameLoopSimulationServer_Make(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_DESTROYED) {
            gameLoopSimulationServer_OutOfAmountMoveToHomeBase(this.fuelSimDataArrayList.get(i));
          }
        }
      }
    } catch (Exception e) {
      System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
      e.printStackTrace();
    }
  }

  public void gameLoopSimulationClient_BuySellTo(FuelSimData fuelSimData) {
    FuelData fuelDataFrom = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());

    FuelData fuelDataTo = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

    MoneyData moneyDataFrom = this.systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(fuelSimData.getMoneyFromIDNr());

    MoneyData moneyDataTo = this.systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(fuelSimData.getMoneyToIDNr());

    // While the stop time is still in the future, the values are recomputed from the start
    // snapshot on each tick rather than added to, so a skipped tick loses nothing. Once the stop
    // time is reached, the final amounts are written and the entry is retired.
    if (fuelSimData.getStopTime() > this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
      // The cast covers only the elapsed difference; the division is then integer division, so the
      // value is whole seconds and amounts move in one-second steps. For example, 2500 ms elapsed
      // gives 2 seconds.
      int seconds = (int)(this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - fuelSimData.getStartTime()) / 1000;
      double newFromAmount = fuelSimData.getAmountStartFrom() - (seconds * fuelSimData.getAmountChangeEverySecond());
      fuelDataFrom.setAmount(newFromAmount);
      double newToAmount = fuelSimData.getAmountStartTo() + (seconds * fuelSimData.getAmountChangeEverySecond());
      fuelDataTo.setAmount(newToAmount);

      // The seller side (from) gains money and the buyer side (to) pays, at price per unit moved.
      // For example, 3 seconds at 2 units per second and price 5 moves 30.
      double newMoneyFromAmount = fuelSimData.getMoneyAmountStartFrom() + (seconds * fuelSimData.getAmountChangeEverySecond() * fuelSimData.getPrice());

      moneyDataFrom.setAmount(newMoneyFromAmount);
      double newMoneyToAmount = fuelSimData.getMoneyAmountStartTo() - (seconds * fuelSimData.getAmountChangeEverySecond() * fuelSimData.getPrice());

      moneyDataTo.setAmount(newMoneyToAmount);

      VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

      // This runs on every in-progress tick, so the buy button stays disabled and the info row
      // stays blank for the whole transfer.
      if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible()) {
        vehicleDataTo.uiData.getFuelUI().buttonBuySellToStart.setEnabled(false);
        if (vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt("");
        }
      }
    } else {
      // duration in milliseconds, scaled to seconds below
      long seconds = fuelSimData.getStopTime() - fuelSimData.getStartTime();

      // The final settlement uses the exact millisecond duration, so a partial last second is
      // counted. For example, 2500 ms at 4 units per second gives 10 units, while the last
      // in-progress tick at that time would show 8.
      double amountChange = (seconds * fuelSimData.getAmountChangeEverySecond()) / 1000.0D;
      fuelDataFrom.setAmount(fuelSimData.getAmountStartFrom() - amountChange);
      fuelDataTo.setAmount(fuelSimData.getAmountStartTo() + amountChange);

      moneyDataFrom.setAmount(fuelSimData.getMoneyAmountStartFrom() + amountChange * fuelSimData.getPrice());

      moneyDataTo.setAmount(fuelSimData.getMoneyAmountStartTo() - amountChange * fuelSimData.getPrice());

      // The entry is removed from the list the loop is walking by index. The element that shifts
      // into the freed slot is not visited until the next tick.
      removeFuelSimDataFromArrayList(fuelSimData);

      // Only vehicle and station locations are reset to idle. Any other location type keeps its
      // activity.
      if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataFrom = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());

        vehicleDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);

        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }
        // Buttons are re-evaluated only after the activity is set to idle, so they reflect the
        // finished state.
        uiUpdate_Buttons(vehicleDataFrom);
      }
      else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataFrom = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataFrom.getLocationIDNr());

        stationDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
      }

      if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

        vehicleDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);

        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }
        uiUpdate_Buttons(vehicleDataTo);
      }
      else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataTo = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataTo.getLocationIDNr());

        stationDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
      }
    }
  }

  public void gameLoopSimulationClient_GiveFrom(FuelSimData fuelSimData) {
    if (fuelSimData.getStopTime() > this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
      FuelData fuelDataFrom = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());

      FuelData fuelDataTo = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

      // Whole seconds are used here too, so the shown amounts lag the real time by up to one
      // second until settlement.
      int seconds = (int)(this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - fuelSimData.getStartTime()) / 1000;
      double amountChange = (seconds * fuelSimData.getAmountChangeEverySecond());
      fuelDataFrom.setAmount(fuelSimData.getAmountStartFrom() - amountChange);
      fuelDataTo.setAmount(fuelSimData.getAmountStartTo() + amountChange);
    } else {
      // The entry is removed first. Once the list is empty, the simulation flag is cleared before
      // the UI work below runs.
      removeFuelSimDataFromArrayList(fuelSimData);

      FuelData fuelDataFrom = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());

      FuelData fuelDataTo = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

      // Here the activity is reset on the fuel records themselves, not through the owning vehicle
      // or station.
      fuelDataFrom.setActivity(FuelConstants.ACTIVITY_IDLE);
      fuelDataTo.setActivity(FuelConstants.ACTIVITY_IDLE);

      // The end amounts are taken from the stored stop values, not from the rate times duration,
      // so the result matches them exactly.
      fuelDataFrom.setAmount(fuelSimData.getAmountStopFrom());
      fuelDataTo.setAmount(fuelSimData.getAmountStopTo());

      // Each end is handled by its own location type, and the two ends may be of different types.
      // Locations that are neither a station nor a vehicle get no UI refresh.
      if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataFrom = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataFrom.getLocationIDNr());

        if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
          stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData
              .getStationActivityControlPanel().activityTextIdle);
        }

        if (stationDataFrom.uiData.getFuelUI() != null && stationDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData
          .getVisible())
        {
          stationDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
        }

        uiUpdate_Buttons(stationDataFrom);
      }
      else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataFrom = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());

        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }

        if (vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
        }
        uiUpdate_Buttons(vehicleDataFrom);
      }

      if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataTo = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataTo.getLocationIDNr());

        if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
          stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData
              .getStationActivityControlPanel().activityTextIdle);
        }

        if (stationDataTo.uiData.getFuelUI() != null && stationDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          stationDataTo.uiData.getFuelUI().setInfoTextRowSt("");
        }

        uiUpdate_Buttons(stationDataTo);
      }
      else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }

        if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt("");
        }
        uiUpdate_Buttons(vehicleDataTo);
      }
    }
  }
}
