package weldelor.global.bomb;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Server-side bomb simulation manager. Each started activity is queued in bombSimDataArrayList and
 * broadcast to clients as an XML message.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {
	
	ArrayList<BombSimData> bombSimDataArrayList = new ArrayList<BombSimData>();
	
    private boolean simulationOngoingEvents = false;

	private void simEventServer_BuySellToStartFromVehicleToVehicle(
			int fromBombStorageIDNr, 
			int toBombStorageIDNr, 
			int fromVehicleIDNr, 
			int toVehicleIDNr, 
			double amount, 
			double price, 
			int roleIDNr) {
    	        	
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
    	
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromBombStorageIDNr);
    	VehicleData vehicleDataFrom = null;
    	if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
	    	vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_SELL);
    	}
    	
    	BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(toBombStorageIDNr);
    	VehicleData vehicleDataTo = null;
    	if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
	    	vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_BUY);
    	}

    	// Transfer at most what the seller holds and what the buyer has room for. From 30 into a
    	// 50-slot store holding 40 gives min(30, 10) = 10.
    	double amountNew = Math.min(
    			bombDataFrom.getAmount(),
    			bombDataTo.getStorageSize() - bombDataTo.getAmount()
    			);

        double cost = amountNew * price;
        // Cap the amount at what the buyer can pay. 10 units at price 5 costs 50; with 20 money
        // the amount becomes 20 / 5 = 4.
        if (cost > vehicleDataTo.getMoneyData().getAmount()) {
        	// buyer don't have enough money
        	amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
        }
        
    	// The slower of the loading and unloading rates governs the transfer.
    	double loadSpeed = Math.min(
    			bombDataTo.get_LoadTo_SpeedAmountPerSecond(),
    			bombDataFrom.get_LoadFrom_SpeedAmountPerSecond()
    			);
    	
    	// The int casts drop fractional seconds. 4 units at 3 per second gives 1 second, not 1.33.
    	int timeItTakeToAmount = (int)(amountNew / loadSpeed);
    	int timeItTakeToEmpty_BombStorageFrom = (int)(bombDataFrom.getAmount() / loadSpeed);
    	int timeItTakeToFill_BombStorageTo = (int)((bombDataTo.getStorageSize() - bombDataTo.getAmount()) / loadSpeed);
    	
    	// Seconds become milliseconds. The event stops at whichever comes first: the paid amount
    	// is moved, the buyer is full, or the seller is empty.
    	long stopTime = startTime + (1000 * Math.min(
    			timeItTakeToAmount,
    			Math.min(
    					timeItTakeToFill_BombStorageTo,
    					timeItTakeToEmpty_BombStorageFrom
    					)
    			)
    		);
    	
        BombSimData bombSimData = new BombSimData();
        // The queued event is recorded as a buy on both sides. The sell and buy markers are set
        // only when the storage sits on a vehicle.
        bombSimData.setActivityType(BombConstants.ACTIVITY_BUY);
        bombSimData.setFromIDNr(fromBombStorageIDNr);
        bombSimData.setToIDNr(toBombStorageIDNr);
        bombSimData.setAmountChangeEverySecond(loadSpeed);
        bombSimData.setAmountStartFrom(bombDataFrom.getAmount());
        bombSimData.setAmountStartTo(bombDataTo.getAmount());
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        bombSimData.setPrice(price);
        bombSimData.setRoleIDNr(roleIDNr);
        
        // Money ids and start balances are kept so the money side can be settled with the bomb
        // amounts.
        bombSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        bombSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        bombSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        bombSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        
        bombSimDataArrayList.add(bombSimData);
        // The flag is raised whenever an event is queued, before clients are told.
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(bombSimData);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1202);
    }
    
	/**
	 * Score points are awarded to both ends of a finished buy or sell.
	 */
	private void simEventServer_BuySellToStopLog(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData) {
		
		updateScorePoints(
				bombDataFrom, 
				bombDataTo, 
				bombSimData, 
				bombDataFrom.get_BuySellFrom_ScorePoints(), 
				bombDataTo.get_BuySellTo_ScorePoints(), 
				false);
		
	}
    
	private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
    	
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
    	
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromStorageIDNr);
    	bombDataFrom.setActivity(BombConstants.ACTIVITY_GIVE_FROM);

    	BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(toStorageIDNr);
    	bombDataTo.setActivity(BombConstants.ACTIVITY_GIVE_TO);

    	// The slower of the two give rates sets the pace.
    	double giveSpeed = Math.min(
    			bombDataFrom.get_GiveFrom_SpeedAmountPerSecond(),
    			bombDataTo.get_GiveTo_SpeedAmountPerSecond()
    			);
    	
    	// An amount of -1 means move everything the source holds. Any other value is capped at the
    	// source's stock.
    	if (amount == -1) {
    		// bring all item to the location
    		amount = bombDataFrom.getAmount();
    	}
    	else {
    		// check so you dont take more from storage than there is
    		if (bombDataFrom.getAmount() < amount) {
    			amount = bombDataFrom.getAmount();
    		}
    	}
    	
    	// check so you dont bring more to storage than it can handle
    	double amountToMax = (bombDataTo.getStorageSize() - bombDataTo.getAmount());
    	// After this clamp the amount never exceeds the free space, so the empty time below is
    	// never longer than the fill time, and the stop time follows the amount actually given.
    	if (amountToMax < amount) {
    		amount = amountToMax;
    	}
    	    	
    	int timeItTakeToEmpty_BombStorageFrom = (int)(amount / giveSpeed);
    	int timeItTakeToFill_BombStorageTo = (int)((bombDataTo.getStorageSize() - bombDataTo.getAmount()) / giveSpeed);
    	
    	long stopTime = startTime + (1000 * Math.min(
    			timeItTakeToFill_BombStorageTo,
    			timeItTakeToEmpty_BombStorageFrom
    			)
    		);
    	
        BombSimData bombSimData = new BombSimData();
        bombSimData.setActivityType(BombConstants.ACTIVITY_GIVE_FROM);
        bombSimData.setFromIDNr(fromStorageIDNr);
        bombSimData.setToIDNr(toStorageIDNr);
        bombSimData.setAmountChangeEverySecond(giveSpeed);
        bombSimData.setAmountStartFrom(bombDataFrom.getAmount());
        bombSimData.setAmountStartTo(bombDataTo.getAmount());
        // Stop amounts come from the clamped amount, so the source never goes below zero and the
        // target never exceeds its storage size.
        bombSimData.setAmountStopFrom(bombDataFrom.getAmount() - amount);
        bombSimData.setAmountStopTo(bombDataTo.getAmount() + amount);
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);

        // Money ids are set only for vehicle or station locations. Any other location type leaves
        // them at BombSimData's default.
        if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());        	
	        bombSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        }
        else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
	    	StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());        	
	        bombSimData.setMoneyFromIDNr(stationDataFrom.getMoneyData().getIDNr());
        }
        
        if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());        	
	        bombSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        }
        else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
	    	StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());        	
	        bombSimData.setMoneyToIDNr(stationDataTo.getMoneyData().getIDNr());
        }
    	
        
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimGiveFromStart(bombSimData);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1210);
    }
    
	/**
	 * Score points are awarded to both ends of a finished give.
	 */
	private void simEventServer_GiveFromStopLog(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData) {
		
		updateScorePoints(
				bombDataFrom, 
				bombDataTo, 
				bombSimData, 
				bombDataFrom.get_GiveFrom_ScorePoints(), 
				bombDataTo.get_GiveTo_ScorePoints(), 
				false);
		
	}
	
	private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {

    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
    	
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromStorageIDNr);
    	bombDataFrom.setActivity(BombConstants.ACTIVITY_LOAD_FROM);

    	BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(toStorageIDNr);
    	bombDataTo.setActivity(BombConstants.ACTIVITY_LOAD_TO);

    	// The rate is the smaller of these two per-second speeds.
    	double loadSpeed = Math.min(
    			bombDataFrom.get_LoadTo_SpeedAmountPerSecond(),
    			bombDataTo.get_GiveTo_SpeedAmountPerSecond()
    			);
    	
    	// As with giving, -1 means the whole stock, and any other amount is capped at stock and
    	// free space.
    	if (amount == -1) {
    		// bring all item to the location
    		amount = bombDataFrom.getAmount();
    	}
    	else {
    		// check so you dont take more from storage than there is
    		if (bombDataFrom.getAmount() < amount) {
    			amount = bombDataFrom.getAmount();
    		}
    	}
    	
    	// check so you dont bring more to storage than it can handle
    	double amountToMax = (bombDataTo.getStorageSize() - bombDataTo.getAmount());
    	if (amountToMax < amount) {
    		amount = amountToMax;
    	}
    	    	
    	int timeItTakeToEmpty_BombStorageFrom = (int)(amount / loadSpeed);
    	int timeItTakeToFill_BombStorageTo = (int)((bombDataTo.getStorageSize() - bombDataTo.getAmount()) / loadSpeed);
    	
    	long stopTime = startTime + (1000 * Math.min(
    			timeItTakeToFill_BombStorageTo,
    			timeItTakeToEmpty_BombStorageFrom
    			)
    		);
    	
        BombSimData bombSimData = new BombSimData();
        bombSimData.setActivityType(BombConstants.ACTIVITY_LOAD_TO);
        bombSimData.setFromIDNr(fromStorageIDNr);
        bombSimData.setToIDNr(toStorageIDNr);
        bombSimData.setAmountChangeEverySecond(loadSpeed);
        bombSimData.setAmountStartFrom(bombDataFrom.getAmount());
        bombSimData.setAmountStartTo(bombDataTo.getAmount());
        bombSimData.setAmountStopFrom(bombDataFrom.getAmount() - amount);
        bombSimData.setAmountStopTo(bombDataTo.getAmount() + amount);
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimLoadToStart(bombSimData);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1218);
        
	}
    
	/**
	 * Score points are awarded to both ends of a finished load.
	 */
	private void simEventServer_LoadToStopLog(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData) {
		
		updateScorePoints(
				bombDataFrom, 
				bombDataTo, 
				bombSimData, 
				bombDataFrom.get_LoadFrom_ScorePoints(), 
				bombDataTo.get_LoadTo_ScorePoints(), 
				false);
		
	}
    
	private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
    	        	
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    	VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
    	    	    	
    	BombData bombData = vehicleData.getBombData();
    	
    	// calculate how much time does actions take
    	
    	int timeItTakeToMake = (int)((1 / bombData.getMakeSpeedAmountPerSecond()) * 1000);
    	
    	long stopTime = startTime + timeItTakeToMake;
    	
        BombSimData bombSimData = new BombSimData();
        bombSimData.setActivityType(BombConstants.ACTIVITY_MAKE);
        bombSimData.setToIDNr(bombData.getIDNr());
        bombSimData.setAmountChangeEverySecond(bombData.getMakeSpeedAmountPerSecond());
        bombSimData.setAmountStartTo(bombData.getAmount());
        bombSimData.setAmountStopTo(bombData.getAmount() + 1); // the bomb is an int. when you add +1, you add +1 bomb
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimMakeStart(bombSimData);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1222);
    	
    }
	
	/**
	 * Making has no source storage, so the from side is null and earns 0.0 points.
	 */
	private void simEventServer_MakeStopLog(BombData bombData, BombSimData bombSimData) {
		
		updateScorePoints(
				null, 
				bombData, 
				bombSimData, 
				0.0, 
				bombData.getMakeScorePoints(), 
				true);
		
	}
    
	private void simEventServer_PlantStart(int fromStorageIDNr, Point bombPos, int roleIDNr) {
    	        	
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromStorageIDNr);
    	
    	// calculate how much time does actions take
    	int timeItTakeToPlant = (int)((1 / bombDataFrom.getPlantSpeedAmountPerSecond()) * 1000);
    	
    	long stopTime = startTime + timeItTakeToPlant;
    	
        BombSimData bombSimData = new BombSimData();
        bombSimData.setActivityType(BombConstants.ACTIVITY_PLANT);
        // Only the source id is set. The storage's start and stop amounts are kept in the To
        // fields.
        bombSimData.setFromIDNr(bombDataFrom.getIDNr());
        bombSimData.setAmountChangeEverySecond(bombDataFrom.getPlantSpeedAmountPerSecond());
        bombSimData.setAmountStartTo(bombDataFrom.getAmount());
        bombSimData.setAmountStopTo(bombDataFrom.getAmount() - 1); // the bomb is an int. when you remove 1, you plant 1 bomb
        // The position is where the bomb is placed when the plant completes.
        bombSimData.setPos(bombPos);
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimPlantStart(bombSimData);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1226);
    }
    
	/**
	 * Planting has no receiving storage, so the to side is null and earns 0.0 points.
	 */
	private void simEventServer_PlantStopLog(BombData bombData, BombSimData bombSimData) {
		
		updateScorePoints(
				bombData, 
				null, 
				bombSimData, 
				bombData.getPlantScorePoints(), 
				0.0, 
				true);
		
	}

	/**
	 * An offer only records the vehicle pair. Both vehicles' bomb data hold the same from and to
	 * ids, so either side can find it. Amount and price are passed on in the message only.
	 */
	private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(
			int fromVehicleIDNr,  
			int toVehicleIDNr, 
			double amount, 
			double price, 
			int roleIDNr) {
    	     	
    	VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
    	VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

    	// Both setters receive the two vehicle ids, not bomb storage ids.
    	vehicleDataFrom.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    	vehicleDataFrom.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    	vehicleDataTo.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    	vehicleDataTo.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);
    	
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(
        		vehicleDataFrom, 
        		vehicleDataTo, 
        		amount, 
        		price);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1234);
        
    }

	/**
	 * Element order here must match the parse order in
	 * xmlComClient_ParseMessage_VehicleBombExplodedMoveToHomeBaseStart, because each value is
	 * parsed from where the previous one ended.
	 */
	public String xmlComServer_CreateMessage_VehicleBombExplodedMoveToHomeBaseStart(
			BombSimData bombSimData) {

        StringBuilder sb = new StringBuilder();
        sb.append("<Object><Type>VehicleBombExplodedMoveToHomeBaseStart</Type><Value>");
        sb.append("<ActivityType>" + bombSimData.getActivityType() + "</ActivityType>");
        sb.append("<BombIDNr>" + bombSimData.getBombIDNr() + "</BombIDNr>");
        sb.append("<StopTime>" + bombSimData.getStopTime() + "</StopTime>");
        sb.append("<VehicleExplodedIDNr>" + bombSimData.getVehicleExplodedIDNr() + "</VehicleExplodedIDNr>");
        sb.append("</Value></Object>");

        return sb.toString();

	}
	
	public void xmlComClient_ParseMessage_VehicleBombExplodedMoveToHomeBaseStart(
			String xmlComSt) {
        try {    
        	// each value is parsed from the end position of the previous one
    		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
    		// Parsing starts at the beginning of the message.
    		xmlParseReturnValue.elementEndPos = 0;

    		BombSimData bombSimData = new BombSimData();

    		// The length argument equals the tag name's length (ActivityType is 12, BombIDNr and
    		// StopTime are 8, VehicleExplodedIDNr is 19). Keep them in step if a tag is renamed.
    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"ActivityType", 
    				12, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);	
    		bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"BombIDNr", 
    				8, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);
    		bombSimData.setBombIDNr(xmlParseReturnValue.valueInteger);

    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"StopTime", 
    				8, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);
    		bombSimData.setStopTime(xmlParseReturnValue.valueLong);

    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"VehicleExplodedIDNr", 
    				19, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);	
    		bombSimData.setVehicleExplodedIDNr(xmlParseReturnValue.valueInteger);
    		
    		// The client event runs only after all four values parse.
    		simEventClient_VehicleBombExplodedMoveToHomeBaseStart(bombSimData);
    		
        } catch (Exception e) {
            e.printStackTrace();
        }

	}
	
}
