package weldelor.global.supply;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    ArrayList<SupplySimData> supplySimDataArrayList = new ArrayList<>();

    private boolean simulationOngoingEvents = false;

    /**
     * Builds the message telling that a vehicle is out of amount and moves to its home base.
     * @param supplySimData
     * @return
     */
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(SupplySimData supplySimData){
        // The tags are written in the same order the client parser reads them (ActivityType,
        // FromIDNr, StopTime), because each parse resumes where the previous element ended;
        // reordering them here breaks parsing.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");
        stringBuilder.append("<ActivityType>");
        stringBuilder.append(supplySimData.getActivityType());
        stringBuilder.append("</ActivityType>");
        stringBuilder.append("<FromIDNr>");
        stringBuilder.append(supplySimData.getFromIDNr());
        stringBuilder.append("</FromIDNr>");
        stringBuilder.append("<StopTime>");
        stringBuilder.append(supplySimData.getStopTime());
        stringBuilder.append("</StopTime>");
        stringBuilder.append("</Value></Object>");
        
        return stringBuilder.toString();
    }

    /**
     * Parses the message telling that a vehicle is out of amount and starts
     * the move to its home base on the client.
     * @param xmlComSt
     */
    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt){
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            SupplySimData supplySimData = new SupplySimData();
            // Each parse starts at the end position of the previous element, starting at 0, so the
            // tags must appear in exactly this order in the message.
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
            supplySimData.setActivityType(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
            supplySimData.setFromIDNr(xmlParseReturnValue.valueInteger);    
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
            supplySimData.setStopTime(xmlParseReturnValue.valueLong); 
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(supplySimData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage){
        for(int i=0;i < vehicleDataStorage.size(); i++){
            // The index i is used both as the array position and as the IDNr passed to
            // getVehicleDataWithIDNr, so this relies on the two matching. Only vehicles this
            // client controls get listeners.
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }
    /**
     * Registers for both the client-side sim moving event and the plain moving event;
     * propertyChange handles each one differently.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData){
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage){
        for(int i=0;i < vehicleDataStorage.size(); i++){
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        // The timer listener is removed only when a client timer exists, so calling this before
        // the timer is created does not fail.
        if(systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData){
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)) {
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
            }
            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
                uiUpdate_TimeRunningChanged();
            }
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void simEventServer_BuySellToStartFromVehicleToVehicle(
        int supplyDataFromStorageIDNr,
        int supplyDataToStorageIDNr,
        int vehicleDataFromIDNr,
        int vehicleDataToIDNr,
        double amount,
        double price,
        int roleIDNr){


        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataFromStorageIDNr);
        VehicleData vehicleDataFrom = null;
        if(supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
            vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_SELL);
        }
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataToStorageIDNr);
        VehicleData vehicleDataTo = null;
        if(supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
            vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_BUY);
        }
        
        // The transfer is capped by the seller's stock and the buyer's free space. The amount
        // parameter plays no part in it.
        double amountNew = Math.min(supplyDataFrom.getAmount(), supplyDataTo.getStorageSize()-supplyDataTo.getAmount());
        //is vehicle money enough
        double cost = amountNew * price;
        // If the buyer cannot pay for the whole amount, the amount is cut to what its money buys.
        // For example, with price 2, money 30 and amountNew 20, the cost is 40, which is more than
        // 30, so amountNew becomes 15. With a price of 0 the cost is 0, so this division is never
        // reached.
        if (cost > vehicleDataTo.getMoneyData().getAmount()){
            amountNew  = vehicleDataTo.getMoneyData().getAmount()/price;
        }
        // The transfer runs at the slower of the two sides' speeds.
        double loadSpeed = Math.min(supplyDataTo.get_BuySellTo_SpeedAmountPerSecond(), supplyDataFrom.get_BuySellFrom_SpeedAmountPerSecond());
        
        // These are whole seconds, and the int casts drop fractions. For example, an amount of 25
        // at a speed of 10 gives 2 seconds, not 2.5.
        int timeItTakeToAmount = (int) (amountNew/loadSpeed);
        int timeItTakeToEmpty_SupplyStorageFrom = (int) ((supplyDataFrom.getAmount()) / loadSpeed);
        int timeItTakeToFill_SupplyStorageTo = (int) ((supplyDataTo.getStorageSize() - supplyDataTo.getAmount()) / loadSpeed);
        // The event stops at the earliest of three limits: amount done, buyer full, or seller
        // empty. Seconds are converted to ms here, so 2 seconds gives startTime + 2000.
        long stopTime = startTime + 1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_SupplyStorageTo, timeItTakeToEmpty_SupplyStorageFrom));
        
        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_BUY);
        supplySimData.setFromIDNr(supplyDataFromStorageIDNr);
        supplySimData.setToIDNr(supplyDataToStorageIDNr);
        supplySimData.setAmountChangeEverySecond(loadSpeed);
        supplySimData.setAmountStartFrom(supplyDataFrom.getAmount());
        supplySimData.setAmountStartTo(supplyDataTo.getAmount());
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime); 
        supplySimData.setPrice(price);
        supplySimData.setRoleIDNr(roleIDNr);
        
        supplySimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        supplySimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());    
        supplySimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        supplySimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        

        // The event is registered locally before the clients are told, so the server already holds
        // it when the clients start theirs.
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(supplySimData), 21, 1802);
    }

    private void simEventServer_BuySellToStopLog(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData){
        updateScorePoints(supplyDataFrom, supplyDataTo, supplySimData, supplyDataFrom.get_BuySellFrom_ScorePoints(), supplyDataTo.get_BuySellTo_ScorePoints());
    }

    private void simEventServer_GiveFromStart(int supplyDataFromStorageIDNr, int supplyDataToStorageIDNr,double amount, int roleIDNr){
        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataFromStorageIDNr);
        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_GIVE_FROM);
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataToStorageIDNr);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_GIVE_TO);
        double giveSpeed = Math.min(supplyDataFrom.get_GiveFrom_SpeedAmountPerSecond(),supplyDataTo.get_GiveTo_SpeedAmountPerSecond());
        // An amount of -1 means everything the source holds. Any other request is then capped to
        // the source's stock and then to the target's free space.
        if(amount == -1){
            amount = supplyDataFrom.getAmount();
        }
        else if(supplyDataFrom.getAmount()<amount){
            amount = supplyDataFrom.getAmount();
        }
        double amountToMax = supplyDataTo.getStorageSize()-supplyDataTo.getAmount();
        if(amountToMax<amount){
            amount = amountToMax;
        }
        // Because amount is already capped at the free space, the empty time is never larger than
        // the fill time, so the min on the stop-time line always takes the empty time.
        int timeItTakeToEmpty_SupplyStorageFrom = (int) ((amount) / giveSpeed);
        int timeItTakeToFill_SupplyStorageTo = (int) ((supplyDataTo.getStorageSize() - supplyDataTo.getAmount()) / giveSpeed);
        // Whole seconds times 1000. For example, an amount of 7 at a speed of 2 gives 3 seconds,
        // so stopTime = startTime + 3000.
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_SupplyStorageTo, timeItTakeToEmpty_SupplyStorageFrom);
        
        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_GIVE_FROM);
        supplySimData.setFromIDNr(supplyDataFromStorageIDNr);
        supplySimData.setToIDNr(supplyDataToStorageIDNr);
        supplySimData.setAmountChangeEverySecond(giveSpeed);
        supplySimData.setAmountStartFrom(supplyDataFrom.getAmount());
        supplySimData.setAmountStartTo(supplyDataTo.getAmount());
        supplySimData.setAmountStopFrom(supplyDataFrom.getAmount() - amount);
        supplySimData.setAmountStopTo(supplyDataTo.getAmount() + amount);
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime);
        supplySimData.setRoleIDNr(roleIDNr); 
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimGiveFromStart(supplySimData), 21, 1810);
    }

    private void simEventServer_GiveFromStopLog(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData){
        updateScorePoints(supplyDataFrom, supplyDataTo, supplySimData, supplyDataFrom.get_GiveFrom_ScorePoints(), supplyDataTo.get_GiveTo_ScorePoints());
    }

    private void simEventServer_LoadToStart(int supplyDataFromStorageIDNr, int supplyDataToStorageIDNr,double amount, int roleIDNr){
        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataFromStorageIDNr);
        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_LOAD_FROM);
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataToStorageIDNr);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_LOAD_TO);
        double loadSpeed = Math.min(supplyDataFrom.get_LoadTo_SpeedAmountPerSecond(),supplyDataTo.get_GiveTo_SpeedAmountPerSecond());
        // The same -1 rule and the same two caps as in GiveFromStart apply here.
        if(amount == -1){
            amount = supplyDataFrom.getAmount();
        }
        else if(supplyDataFrom.getAmount()<amount){
            amount = supplyDataFrom.getAmount();
        }
        double amountToMax = supplyDataTo.getStorageSize()-supplyDataTo.getAmount();
        if(amountToMax<amount){
            amount = amountToMax;
        }
        int timeItTakeToEmpty_SupplyStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_SupplyStorageTo = (int) ((supplyDataTo.getStorageSize() - supplyDataTo.getAmount()) / loadSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_SupplyStorageTo, timeItTakeToEmpty_SupplyStorageFrom);
        
        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_LOAD_TO);
        supplySimData.setFromIDNr(supplyDataFromStorageIDNr);
        supplySimData.setToIDNr(supplyDataToStorageIDNr);
        supplySimData.setAmountChangeEverySecond(loadSpeed);
        supplySimData.setAmountStartFrom(supplyDataFrom.getAmount());
        supplySimData.setAmountStartTo(supplyDataTo.getAmount());
        supplySimData.setAmountStopFrom(supplyDataFrom.getAmount() - amount);
        supplySimData.setAmountStopTo(supplyDataTo.getAmount() + amount);
        supplySimData.setRoleIDNr(roleIDNr);
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime);
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimLoadToStart(supplySimData), 21, 1818);
    }

    private void simEventServer_LoadToStopLog(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData){
        updateScorePoints(supplyDataFrom, supplyDataTo, supplySimData, supplyDataFrom.get_LoadFrom_ScorePoints(), supplyDataTo.get_LoadTo_ScorePoints());
    }

    private void simEventServer_MakeStart(int vehicleDataIDNr, int roleIDNr){
        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleDataIDNr);
        SupplyData supplyData = vehicleData.getSupplyData();
        // One make event produces exactly one unit, so it lasts 1/speed seconds in ms. A speed of
        // 0.5 gives 2000 ms. A speed of 0 gives infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int timeItTakeToMake = (int) ((1 / supplyData.getMakeSpeedAmountPerSecond()) * 1000);
        long stopTime = startTime + timeItTakeToMake;

        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_MAKE);
        supplySimData.setToIDNr(supplyData.getIDNr());
        supplySimData.setAmountChangeEverySecond(supplyData.getMakeSpeedAmountPerSecond());
        supplySimData.setAmountStartTo(supplyData.getAmount());
        // The stop amount is always the start amount plus one unit. A make event has no source
        // side, so no from fields are set.
        supplySimData.setAmountStopTo(supplyData.getAmount() + 1);
        supplySimData.setRoleIDNr(roleIDNr);
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime); 
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimMakeStart(supplySimData), 21, 1822);
    }

    private void simEventServer_MakeStopLog(SupplyData supplyData, SupplySimData supplySimData){
        // A make event has no source storage, so the from side is null with 0.0 score points.
        updateScorePoints(null, supplyData, supplySimData, 0.0, supplyData.getMakeScorePoints());
    }

    /**
     * Marks the buy/sell offer between two vehicles and sends it to the clients.
     * @param vehicleDataFromIDNr
     * @param vehicleDataToIDNr
     * @param amount
     * @param price
     * @param roleIDNr
     */
    private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(
        int vehicleDataFromIDNr,
        int vehicleDataToIDNr,
        double amount,
        double price,
        int roleIDNr){

        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleDataFromIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleDataToIDNr);

        // Both vehicles' supply data get the same from/to pair, so the offer can be looked up from
        // either side.
        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferFrom(vehicleDataFromIDNr);
        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferTo(vehicleDataToIDNr);
        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferFrom(vehicleDataFromIDNr);
        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferTo(vehicleDataToIDNr);

        // Only the offer is recorded and broadcast here. No SupplySimData is added and the ongoing
        // flag is not changed, so no timed transfer starts.
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price), 21, 1834);
    }
}
