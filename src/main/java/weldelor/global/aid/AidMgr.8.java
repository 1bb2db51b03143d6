package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Manages aid transfers (buy/sell, engage, give, load, make) as timed simulation events. Each
 * server start method records an AidSimData in aidSimDataArrayList and broadcasts it to clients.
 */
public class AidMgr
  extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

  /**
   * Every start method appends here, on both server and client. An entry carries start and stop
   * times, so progress can be derived from game time.
   */
  ArrayList<AidSimData> aidSimDataArrayList = new ArrayList<>();

  private boolean simulationOngoingEvents = false;

  /**
   * Server start of a buy/sell between two vehicle storages. The seller vehicle is marked SELL and
   * the buyer BUY before the event is stored and sent.
   */
  private void simEventServer_BuySellToStartFromVehicleToVehicle(int fromAidStorageIDNr,
    int toAidStorageIDNr, int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromAidStorageIDNr);

    VehicleData vehicleDataFrom = null;
    if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
      vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
      vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_SELL);
    }

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toAidStorageIDNr);
    VehicleData vehicleDataTo = null;
    if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
      vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
      vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_BUY);
    }

    //Adjust amount according to money and transport limitation in both ways
    double amountNew = Math.min(aidDataFrom.getAmount(), aidDataTo.getStorageSize() - aidDataTo.getAmount());
    double cost = amountNew * price;
    // Then it is capped by the buyer's money. Example: 30 at price 4 costs 120; with 50 money the
    // amount becomes 50 / 4 = 12.5.
    if (cost > vehicleDataTo.getMoneyData().getAmount()) {
      amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
    }

    //Calculate limitations if any
    double loadSpeed = Math.min(aidDataTo.get_LoadTo_SpeedAmountPerSecond(), aidDataFrom.get_LoadFrom_SpeedAmountPerSecond());
    // The int casts truncate to whole seconds. Example: 12.5 at speed 4 gives 3 s, not 3.125 s.
    int timeItTakeToAmount = (int) (amountNew / loadSpeed);
    int timeItTakeToEmpty_AidStorageFrom = (int) (aidDataFrom.getAmount() / loadSpeed);
    int timeItTakeToFill_AidStorageTo = (int) ((aidDataTo.getStorageSize() - aidDataTo.getAmount()) / loadSpeed);

    //Set time and limits
    long stopTime = startTime + 1000* Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_AidStorageTo, timeItTakeToEmpty_AidStorageFrom));

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    aidSimData.setActivityType(AidConstants.ACTIVITY_BUY);
    aidSimData.setFromIDNr(fromAidStorageIDNr);
    aidSimData.setToIDNr(toAidStorageIDNr);
    aidSimData.setAmountChangeEverySecond(loadSpeed);
    // Only start amounts are recorded for buy/sell; give and load also record stop amounts.
    aidSimData.setAmountStartFrom(aidDataFrom.getAmount());
    aidSimData.setAmountStartTo(aidDataTo.getAmount());
    aidSimData.setStopTime(stopTime);

    aidSimData.setStartTime(startTime);
    aidSimData.setPrice(price);
    aidSimData.setRoleIDNr(roleIDNr);

    // Money IDs and starting balances are stored with the event alongside the aid amounts.
    aidSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
    aidSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
    aidSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
    aidSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());

    //Add to store
    aidSimDataArrayList.add(aidSimData);

    // Set after the entry is added, so the flag is never true while the list is empty.
    simulationOngoingEvents = true;

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(aidSimData);
    messageMgr.sendToC3Clients(message, 18, 1002);
  }

  private void simEventServer_BuySellToStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.get_BuySellFrom_ScorePoints(), aidDataTo.get_BuySellTo_ScorePoints());
  }

  /**
   * Server start of an engage from a vehicle storage to a station storage. The vehicle side is
   * marked ENGAGEDO and the station side ENGAGEBE.
   */
  private void simEventServer_EngageDoStartFromVehicleToStation(int fromAidStorageIDNr, int toAidStorageIDNr,
    int fromVehicleIDNr, int toStationIDNr, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toAidStorageIDNr);
    VehicleData vehicleDataFrom = null;
    if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
      vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
      vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_ENGAGEDO);
    }

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromAidStorageIDNr);
    StationData stationDataTo;
    if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
      stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
      stationDataTo.getAidData().setActivity(AidConstants.ACTIVITY_ENGAGEBE);
    }

    // The slower of the two engage speeds governs.
    double engageSpeed = Math.min(aidDataTo.getEngageSpeedAmountPerSecond(), aidDataFrom.getEngageSpeedAmountPerSecond());

    // Time for one unit in whole seconds. Speed 0.3 gives 3 s. Any speed above 1 truncates to 0,
    // so stopTime equals startTime.
    int timeItTakeToEngage = (int)(1 / engageSpeed);

    //Set time and limits
    long stopTime = startTime + 1000 * timeItTakeToEngage;

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    aidSimData.setActivityType(AidConstants.ACTIVITY_ENGAGEDO);
    aidSimData.setFromIDNr(fromAidStorageIDNr);
    aidSimData.setToIDNr(toAidStorageIDNr);
    aidSimData.setAmountChangeEverySecond(engageSpeed);
    aidSimData.setStopTime(stopTime);
    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Add for timing store
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimEngageDoStartFromVehicleToStation(aidSimData);

    messageMgr.sendToC3Clients(message, 18, 1011);
  }

  /**
   * Engage scores only the source side; the target side gets 0 points.
   */
  private void simEventServer_EngageDoStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.getEngageScorePoints(), 0);
  }

  /**
   * Server start of a give between two storages. An amount of -1 means give everything the source
   * holds.
   */
  private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromStorageIDNr);
    aidDataFrom.setActivity(AidConstants.ACTIVITY_GIVE_FROM);

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toStorageIDNr);
    aidDataTo.setActivity(AidConstants.ACTIVITY_GIVE_TO);

    //Calculate limitations if any
    double giveSpeed = Math.min(aidDataFrom.get_GiveFrom_SpeedAmountPerSecond(), aidDataTo.get_GiveTo_SpeedAmountPerSecond());

    // The amount is clamped to the source's content and then to the target's free space. Example:
    // source 30, target size 100 holding 80; a request of -1 becomes 30, then 20.
    if (amount == -1) amount = aidDataFrom.getAmount();
    else if (aidDataFrom.getAmount() < amount) amount = aidDataFrom.getAmount();

    double  amountToMax = aidDataTo.getStorageSize() - aidDataTo.getAmount();
    if (amountToMax < amount) amount = amountToMax;

    int timeItTakeToEmpty_AidStorageFrom = (int) (amount / giveSpeed);
    // The amount was already clamped to the free space above, so this fill time is never smaller
    // than the empty time. The min below therefore always yields the amount-based time.
    int timeItTakeToFill_AidStorageTo = (int) ((aidDataTo.getStorageSize() - aidDataTo.getAmount()) / giveSpeed);

    //Set time and limits
    long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_AidStorageTo, timeItTakeToEmpty_AidStorageFrom);

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    aidSimData.setActivityType(AidConstants.ACTIVITY_GIVE_FROM);
    aidSimData.setFromIDNr(fromStorageIDNr);
    aidSimData.setToIDNr(toStorageIDNr);
    aidSimData.setAmountChangeEverySecond(giveSpeed);
    aidSimData.setAmountStartFrom(aidDataFrom.getAmount());
    aidSimData.setAmountStartTo(aidDataTo.getAmount());
    // Stop amounts use the clamped amount. With the example above: source 30 -> 10 and target 80
    // -> 100.
    aidSimData.setAmountStopFrom(aidDataFrom.getAmount() - amount);
    aidSimData.setAmountStopTo(aidDataTo.getAmount() + amount);
    aidSimData.setStopTime(stopTime);

    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Add timing
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimGiveFromStart(aidSimData);
    messageMgr.sendToC3Clients(message, 18, 1015);
  }

  private void simEventServer_GiveFromStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.get_GiveFrom_ScorePoints(), aidDataTo.get_GiveTo_ScorePoints());
  }

  /**
   * Server start of a load. It uses the same -1 and clamping rules as give, but with load speeds
   * and activities.
   */
  private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromStorageIDNr);
    aidDataFrom.setActivity(AidConstants.ACTIVITY_LOAD_FROM);

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toStorageIDNr);
    aidDataTo.setActivity(AidConstants.ACTIVITY_LOAD_TO);

    //Calculate limitations if any
    double loadSpeed = Math.min(aidDataFrom.get_LoadTo_SpeedAmountPerSecond(), aidDataTo.get_GiveTo_SpeedAmountPerSecond());

    if (amount == -1) amount = aidDataFrom.getAmount(); //If -1 load off all from aidDataFrom
    else if (aidDataFrom.getAmount() < amount) amount = aidDataFrom.getAmount();  //Empty storage if less in storage

    double amountToMax = aidDataTo.getStorageSize() - aidDataTo.getAmount();
    if (amountToMax < amount) amount = amountToMax; //Adjust if more then max

    // Truncated to whole seconds. Example: 20 at speed 3 gives 6 s, so the event ends 6000 ms
    // after start.
    int timeItTakeToEmpty_AidStorageFrom = (int) (amount / loadSpeed);
    int timeItTakeToFill_AidStorageTo = (int) ((aidDataTo.getStorageSize() - aidDataTo.getAmount()) / loadSpeed);

    //Set time and limits
    long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_AidStorageTo, timeItTakeToEmpty_AidStorageFrom);

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    aidSimData.setActivityType(AidConstants.ACTIVITY_LOAD_TO);
    aidSimData.setFromIDNr(fromStorageIDNr);
    aidSimData.setToIDNr(toStorageIDNr);
    aidSimData.setAmountChangeEverySecond(loadSpeed);
    aidSimData.setAmountStartFrom(aidDataFrom.getAmount());
    aidSimData.setAmountStartTo(aidDataTo.getAmount());
    aidSimData.setAmountStopFrom(aidDataFrom.getAmount() - amount);
    aidSimData.setAmountStopTo(aidDataTo.getAmount() + amount);
    aidSimData.setStopTime(stopTime);

    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Add timing
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimLoadToStart(aidSimData);
    
    messageMgr.sendToC3Clients(message, 18, 1023);
  }

  private void simEventServer_LoadToStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.get_LoadFrom_ScorePoints(), aidDataTo.get_LoadTo_ScorePoints());
  }

  /**
   * Server start of making one unit in a vehicle's own aid storage. There is no source storage.
   */
  private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
    AidData aidData = vehicleData.getAidData();

    // Multiplied by 1000 before the cast, so this time keeps millisecond precision, unlike the
    // other starts. Speed 0.3 gives 3333 ms.
    int timeItTakeToMake = (int) (1/aidData.getMakeSpeedAmountPerSecond() * 1000);

    //Set time and limits
    long stopTime = startTime + timeItTakeToMake;

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    aidSimData.setActivityType(AidConstants. ACTIVITY_MAKE);
    aidSimData.setToIDNr(aidData.getIDNr());
    aidSimData.setAmountChangeEverySecond(aidData.getMakeSpeedAmountPerSecond());
    aidSimData.setAmountStartTo(aidData.getAmount());
    // A make always adds exactly one unit.
    aidSimData.setAmountStopTo(aidData.getAmount() + 1);
    aidSimData.setStopTime(stopTime);
    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Set for timing
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimMakeStart(aidSimData);
    messageMgr.sendToC3Clients(message, 18, 1027);
  }

  /**
   * A make has no source, so null is passed for it with 0 source points.
   */
  private void simEventServer_MakeStopLog(AidData aidData, AidSimData aidSimData) {
    //Update score points
    updateScorePoints(null, aidData, aidSimData, 0, aidData.getMakeScorePoints());
  }

  /**
   * Server records a buy/sell offer; no sim event is created and the ongoing flag is not set.
   */
  private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr,
                                                               double amount, double price, int roleIDNr) {
    //Get vehicles
    VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
    VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

    //Store the offer in both vehicles' aid data
    vehicleDataFrom.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataFrom.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    vehicleDataTo.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataTo.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price);
    messageMgr.sendToC3Clients(message, 18, 1035);
  }

  /**
   * Client side of a buy/sell start. It applies the server's event data to local activities and
   * UI, disables both vehicles' buttons, and stores the event for timing.
   */
  private void simEventClient_BuySellToStartFromVehicleToVehicle(AidSimData aidSimData) {
    //Find corresponding aidData
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

    //Find vehicles linked to aidData
    VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
    VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

    //Set activity
    vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_SELL);
    //Set activity text
    if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
      vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getAidUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
    }
    //Set info text
    if (vehicleDataFrom.uiData.getAidUI() != null && (vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible() == true)) {
      if (vehicleDataFrom != null) {
        vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
      }
    }

    //Set activity
    vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_BUY);
    //Set activity text
    if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
      vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getAidUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
    }
    //Set info text
    if (vehicleDataTo.uiData.getAidUI() != null && (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible() == true)) {
      if (vehicleDataTo != null) {
        vehicleDataTo.uiData.getAidUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
      }
    }

    // Buttons on both vehicles are disabled while the transfer runs.
    uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
    uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;
  }
}
