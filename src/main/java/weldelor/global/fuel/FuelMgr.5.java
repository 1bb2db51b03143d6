package weldelor.global.fuel;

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

/**
 * Manages fuel events: building and parsing their XML messages, listening to vehicle and timer
 * changes, and starting simulated buy/sell, give, load and make events on the server.
 */
public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    //Local data
    ArrayList<FuelSimData>          fuelSimDataArrayList = new ArrayList<FuelSimData>();
    /**
     * Every server start method sets this true after adding its event to the list.
     */
    private boolean                 simulationOngoingEvents = false;

    //Buy/sell of fuel from one vehicle to another
    public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleDataFrom,  VehicleData vehicleDataTo, double amount, double price) {
        StringBuilder strBld = new StringBuilder();
        // The parse method reads Amount, FromVehicle, Price and ToVehicle in this exact order, so
        // the two methods must change together.
        strBld.append("<Object><Type>SimFuelBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
        strBld.append("<Amount>");
        strBld.append(amount);
        strBld.append("</Amount>");
        strBld.append("<FromVehicle>");
        strBld.append(vehicleDataFrom.dynamicData.getIDNr());
        strBld.append("</FromVehicle>");
        strBld.append("<Price>");
        strBld.append(price);
        strBld.append("</Price>");
        strBld.append("<ToVehicle>");
        strBld.append(vehicleDataTo.dynamicData.getIDNr());
        strBld.append("</ToVehicle>");
        strBld.append("</Value></Object>");
        return strBld.toString();
    }
    public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            // Each field is parsed starting at the end position of the previous one, so the fields
            // must stay in the order the create method writes them. The length arguments match the
            // tag names: Amount 6, FromVehicle 11, Price 5, ToVehicle 9.
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            int fromVehicle = xmlParseReturnValue.valueInteger;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            double price = xmlParseReturnValue.valueDouble;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            int toVehicle = xmlParseReturnValue.valueInteger;
            simEventClient_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //VehicleOutOfAmountMoveToHomeBaseStart <-  From Vehicle to Home Base
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(FuelSimData fuelSimData) {
        StringBuilder strBld = new StringBuilder();
        strBld.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");
        strBld.append("<ActivityType>");
        strBld.append(fuelSimData.getActivityType());
        strBld.append("</ActivityType>");
        strBld.append("<FromIDNr>");
        strBld.append(fuelSimData.getFromIDNr());
        strBld.append("</FromIDNr>");
        strBld.append("<StopTime>");
        strBld.append(fuelSimData.getStopTime());
        strBld.append("</StopTime>");
        strBld.append("</Value></Object>");
        return strBld.toString();
    }
    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            FuelSimData fuelSimData = new FuelSimData();
            // Tag lengths match their names: ActivityType 12, FromIDNr 8, StopTime 8. Only these
            // three fields are set; the rest of the FuelSimData keeps its defaults.
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setActivityType(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setFromIDNr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setStopTime(xmlParseReturnValue.valueLong);
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(fuelSimData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only vehicles controlled on this client get listeners. The loop position i is also used as
     * the IDNr, so positions in the session array must equal vehicle IDNrs.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for(int i = 0; i < vehicleDataStorage.size(); i++) {
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }
    
    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * This mirrors the add loop and also detaches from the client timer when one exists.
     */
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for(int i = 0; i < vehicleDataStorage.size(); i++) {
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        if(systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {           
            // These checks are separate ifs, not else branches, so each property name is handled
            // on its own. The casts require vehicle events to come from a VehicleData source.
            if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)) {
                uiUpdate_VehicleMovingChanged((VehicleData)evt.getSource());
            }
            if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
                uiUpdate_TimeRunningChanged();
            }
            if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData)evt.getSource());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }    
    
    private void simEventServer_BuySellToStartFromVehicleToVehicle(int fromFuelStorageIDNr, int toFuelStorageIDNr, int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr) {
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        //From               
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fromFuelStorageIDNr);
        VehicleData vehicleDataFrom = null;
        // Only a storage that sits on a vehicle gets its vehicle looked up and marked as selling;
        // otherwise vehicleDataFrom stays null.
        if(fuelDataFrom.getLocationType()== ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());
            vehicleDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_SELL);
        }
        //To
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(toFuelStorageIDNr);
        VehicleData vehicleDataTo = null;
        if(fuelDataTo.getLocationType()== ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());
            vehicleDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_BUY);
        }
        //Buy
        double amountNew = Math.min(fuelDataFrom.getAmount(), fuelDataTo.getStorageSize()-fuelDataTo.getAmount());
        double cost = amountNew*price;
        // If the buyer cannot pay for the capped amount, the amount shrinks to what its money
        // covers. At price 2, 20 units cost 40; with 30 in money only 15 units are bought.
        if(cost > vehicleDataTo.getMoneyData().getAmount()) {
            amountNew = vehicleDataTo.getMoneyData().getAmount()/price;
        }
        //For BuySell - Use the slower one to adjust for transfer amount
        double loadSpeed = Math.min(fuelDataTo.get_LoadTo_SpeedAmountPerSecond(), fuelDataFrom.get_LoadFrom_SpeedAmountPerSecond());
        int timeItTakeToAmount = (int)(amountNew/loadSpeed); //Time to transfer the bought amount
        int timeItTakeToEmpty_FuelStorageFrom = (int)(fuelDataFrom.getAmount()/loadSpeed);
        int timeItTakeToFill_FuelStorageTo = (int)((fuelDataTo.getStorageSize() - fuelDataTo.getAmount())/loadSpeed);
        // The three durations are whole seconds, and 1000 times their minimum is int arithmetic
        // widened to long only when added to startTime. With 25 to move at 10 per second the event
        // stops after 2000 ms, not 2500.
        long stopTime = startTime + 1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_FuelStorageTo, timeItTakeToEmpty_FuelStorageFrom));
                   
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_BUY);
        fuelSimData.setFromIDNr(fromFuelStorageIDNr);
        fuelSimData.setToIDNr(toFuelStorageIDNr);
        fuelSimData.setAmountChangeEverySecond(loadSpeed);
        fuelSimData.setAmountStartFrom(fuelDataFrom.getAmount());
        fuelSimData.setAmountStartTo(fuelDataTo.getAmount());
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimData.setPrice(price);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        fuelSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        fuelSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        fuelSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        // The event is recorded and the ongoing flag set before clients are told, so the server
        // already tracks it when the message goes out.
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(fuelSimData), 17, 1402);        
    }

    //Give - Transfers fuel from one storage to another without a price point
    private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        //Setup From
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fromStorageIDNr);
        // Give marks the storages themselves, whereas buy/sell marks the fuel data of the vehicles
        // holding them.
        fuelDataFrom.setActivity(FuelConstants.ACTIVITY_GIVE_FROM);
        //Setup To
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(toStorageIDNr);
        fuelDataTo.setActivity(FuelConstants.ACTIVITY_GIVE_TO);
        //For Give - Use the slower one to adjust for transfer amount
        double giveSpeed = Math.min(fuelDataFrom.get_GiveFrom_SpeedAmountPerSecond(), fuelDataTo.get_GiveTo_SpeedAmountPerSecond());
        //Fix the amount
        if(amount == -1) {
            amount = fuelDataFrom.getAmount();
        }else {
            if(fuelDataFrom.getAmount() < amount) {
                amount = fuelDataFrom.getAmount();
            }
        }
        double amountToMax = fuelDataTo.getStorageSize() - fuelDataTo.getAmount();
        if(amountToMax < amount) {
            amount = amountToMax;
        }
        // Because amount has already been clamped to the target's free space, this time is never
        // longer than the fill time, so the minimum below always picks it.
        int timeItTakeToEmpty_FuelStorageFrom = (int)(amount/giveSpeed);
        int timeItTakeToFill_FuelStorageTo = (int)((fuelDataTo.getStorageSize() - fuelDataTo.getAmount())/giveSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_FuelStorageTo, timeItTakeToEmpty_FuelStorageFrom);
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_GIVE_FROM);
        fuelSimData.setFromIDNr(fromStorageIDNr);
        fuelSimData.setToIDNr(toStorageIDNr);
        fuelSimData.setAmountChangeEverySecond(giveSpeed);
        fuelSimData.setAmountStartFrom(fuelDataFrom.getAmount());
        fuelSimData.setAmountStartTo(fuelDataTo.getAmount());
        // The stop amounts are exact, while the stop time is truncated to whole seconds, so the
        // two can disagree by up to a second of transfer.
        fuelSimData.setAmountStopFrom(fuelDataFrom.getAmount() - amount);
        fuelSimData.setAmountStopTo(fuelDataTo.getAmount() + amount);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimGiveFromStart(fuelSimData), 17, 1410);
    }

    //Give
    private void simEventServer_GiveFromStopLog(FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData) {
        // Give uses the give score pair; buy/sell and load use their own pairs through the same
        // scoring call.
        updateScorePoints(fuelDataFrom, fuelDataTo, fuelSimData, fuelDataFrom.get_GiveFrom_ScorePoints(), fuelDataTo.get_GiveTo_ScorePoints());
    }

    //Buy
    private void simEventServer_BuySellToStopLog(FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData) {
        updateScorePoints(fuelDataFrom, fuelDataTo, fuelSimData, fuelDataFrom.get_BuySellFrom_ScorePoints(), fuelDataTo.get_BuySellTo_ScorePoints());
    }

    //Load - Transfers fuel from one storage to another
    private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        //Setup From
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fromStorageIDNr);
        fuelDataFrom.setActivity(FuelConstants.ACTIVITY_LOAD_FROM);
        //Setup To
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(toStorageIDNr);
        fuelDataTo.setActivity(FuelConstants.ACTIVITY_LOAD_TO);
        //For Load - Use the slower one to adjust for transfer amount
        double loadSpeed = Math.min(fuelDataFrom.get_LoadTo_SpeedAmountPerSecond(), fuelDataTo.get_GiveTo_SpeedAmountPerSecond());
        //Fix the amount
        if(amount == -1) {
            amount = fuelDataFrom.getAmount();
        }else {
            if(fuelDataFrom.getAmount() < amount) {
                amount = fuelDataFrom.getAmount();
            }
        }
        double amountToMax = fuelDataTo.getStorageSize() - fuelDataTo.getAmount();
        if(amountToMax < amount) {
            amount = amountToMax;
        }
        int timeItTakeToEmpty_FuelStorageFrom = (int)(amount/loadSpeed);
        int timeItTakeToFill_FuelStorageTo = (int)((fuelDataTo.getStorageSize() - fuelDataTo.getAmount())/loadSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_FuelStorageTo, timeItTakeToEmpty_FuelStorageFrom);
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_LOAD_TO);
        fuelSimData.setFromIDNr(fromStorageIDNr);
        fuelSimData.setToIDNr(toStorageIDNr);
        fuelSimData.setAmountChangeEverySecond(loadSpeed);
        fuelSimData.setAmountStartFrom(fuelDataFrom.getAmount());
        fuelSimData.setAmountStartTo(fuelDataTo.getAmount());
        fuelSimData.setAmountStopFrom(fuelDataFrom.getAmount() - amount);
        fuelSimData.setAmountStopTo(fuelDataTo.getAmount() + amount);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimLoadToStart(fuelSimData), 17, 1418);
    }

    private void simEventServer_LoadToStopLog(FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData) {
        updateScorePoints(fuelDataFrom, fuelDataTo, fuelSimData, fuelDataFrom.get_LoadFrom_ScorePoints(), fuelDataTo.get_LoadTo_ScorePoints());
    }

    private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
        FuelData fuelData = vehicleData.getFuelData();
        // The time to make one unit is 1/speed seconds in milliseconds, not truncated to whole
        // seconds. A speed of 0.5 gives 2000 ms and 4 gives 250 ms. A speed of 0 yields Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        int timeItTakeToMake = (int)((1/fuelData.getMakeSpeedAmountPerSecond())*1000); //Time to make one whole
        long stopTime = startTime + timeItTakeToMake;
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_MAKE);
        fuelSimData.setToIDNr(fuelData.getIDNr());
        fuelSimData.setAmountChangeEverySecond(fuelData.getMakeSpeedAmountPerSecond());
        fuelSimData.setAmountStartTo(fuelData.getAmount());
        // Each make event adds exactly one unit to the storage.
        fuelSimData.setAmountStopTo(fuelData.getAmount() + 1);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimMakeStart(fuelSimData), 17, 1422);
    }

    private void simEventServer_MakeStopLog(FuelData fuelData, FuelSimData fuelSimData) {
        // A make event has no source storage, so the source is null and earns 0.0 points.
        updateScorePoints(null, fuelData, fuelSimData, 0.0, fuelData.getMakeScorePoints());
    }
}
