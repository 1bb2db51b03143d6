package weldelor.global.item;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Runs timed item transfers (buy/sell, give, load, make) as records in itemSimDataArrayList.
 * Server start methods add a record and inform clients, and both game loops advance each record
 * until its stop time.
 */
public class ItemMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface{

	// *************************************************************
	//  Event : Server simulation events
	// *************************************************************
	// Buy/sell
	//=============================================================================================================
	private void simEventServer_BuySellToStartFromVehicleToVehicle( int fromItemStorageIDNr, int toItemStorageIDNr, 
			int fromVehicleIDNr , int toVehicleIDNr , double amount , double price , int roleIDNr){
		
		// Times are game milliseconds from the simulation timer. The client side compares them
		// against its own client timer.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(fromItemStorageIDNr);
		VehicleData vehicleDataFrom = null;
		if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
			// The seller is marked selling and the buyer buying. The client handler resets both to
			// idle on finish.
			vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_SELL);
		}
					
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(toItemStorageIDNr);
		VehicleData vehicleDataTo = null;
		if(itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
			vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_BUY);
		}
		
		
		//Check there is enough room in the item storage to load and pay for load	
		double amountNew = Math.min(itemDataFrom.getAmount(),itemDataTo.getStorageSize() - itemDataTo.getAmount());
		double cost = amountNew * price;
		// Both storages must sit on vehicles here, since both vehicles' money records are read
		// below. The amount is then capped by the buyer's money: 30 units at price 2 cost 60, so
		// with 40 in hand it drops to 20.
		if(cost > vehicleDataTo.getMoneyData().getAmount()) {
			amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
		}
			
		double loadSpeed = 1.0;
								
		int timeItTakeToAmount 						= (int) (amountNew / loadSpeed);
		int timeItTakeToEmpty_ItemStorageFrom 		= (int) (itemDataFrom.getAmount() / loadSpeed);
		int timeItTakeToFill_ItemStorageTo 			= (int) ((itemDataTo.getStorageSize() - itemDataTo.getAmount()) / loadSpeed);
		
		// Durations are whole seconds, truncated by the int cast, then scaled to milliseconds. For
		// example, 7.6 units at 1.0 per second stops 7000 ms after start.
		long stopTime = startTime + 1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_ItemStorageTo,timeItTakeToEmpty_ItemStorageFrom));
			
		ItemSimData itemSimData = new ItemSimData();
		// The game loops dispatch on this type, and buy/sell records are handled under
		// ACTIVITY_BUY.
		itemSimData.setActivityType(ItemConstants.ACTIVITY_BUY);
		itemSimData.setFromIDNr(fromItemStorageIDNr);
		itemSimData.setToIDNr(toItemStorageIDNr);		
		itemSimData.setAmountChangeEverySecond(loadSpeed);
		// These are start snapshots. The client interpolates from them rather than from live
		// amounts.
		itemSimData.setAmountStartFrom(itemDataFrom.getAmount());
		itemSimData.setAmountStartTo(itemDataTo.getAmount());
		itemSimData.setStopTime(stopTime);
		itemSimData.setStartTime(startTime);
		itemSimData.setPrice(price);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
		itemSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
		itemSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
		itemSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
		
		itemSimDataArrayList.add(itemSimData);
		
		// Set after the add so the game loops start scanning this record.
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(itemSimData);
		messageMgr.sendToC3Clients(message,24,2402);	
	}
	
	private void simEventServer_BuySellToStopLog(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData
			){
		// Log Score Points
		updateScorePoints(itemDataFrom, itemDataTo, itemSimData, itemDataFrom.get_BuySellFrom_ScorePoints(), itemDataTo.get_BuySellTo_ScorePoints());
	}
	
	// Give
	//=============================================================================================================
	private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr){
		
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(fromStorageIDNr);
		itemDataFrom.setActivity(ItemConstants.ACTIVITY_GIVE_FROM);
		
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(toStorageIDNr);		
		itemDataTo.setActivity(ItemConstants.ACTIVITY_GIVE_TO);
		
		double giveSpeed = 1.0;
	
		// -1 means give everything the source holds. Any other amount is cut to what it holds.
		if(amount == -1) {
			// give all
			amount = itemDataFrom.getAmount();
		} else {
			if(itemDataFrom.getAmount() < amount) {
				amount = itemDataFrom.getAmount();
			}
		}
		
		// check there is enough room in the item storage to Give
		double amountToMax = itemDataTo.getStorageSize() - itemDataTo.getAmount();
		// For example, a target of size 20 with 15 in leaves room for 5, so a give of 12 becomes
		// 5.
		if(amountToMax < amount) {
			amount = amountToMax;
		}
		
		int timeItTakeToEmpty_ItemStorageFrom 		= (int) (amount / giveSpeed);
		int timeItTakeToFill_ItemStorageTo 			= (int) ((itemDataTo.getStorageSize() - itemDataTo.getAmount()) / giveSpeed);
		
		// Since amount is already cut to the free room, the minimum is the amount's own time. For
		// example, 12.5 units give 12000 ms.
		long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_ItemStorageTo,timeItTakeToEmpty_ItemStorageFrom);
		
		ItemSimData itemSimData = new ItemSimData();
		// The game loops dispatch gives on GIVE_FROM, not GIVE_TO.
		itemSimData.setActivityType(ItemConstants.ACTIVITY_GIVE_FROM);
		itemSimData.setFromIDNr(fromStorageIDNr);
		itemSimData.setToIDNr(toStorageIDNr);
	
		itemSimData.setAmountChangeEverySecond(giveSpeed);
		itemSimData.setAmountStartFrom(itemDataFrom.getAmount());
		itemSimData.setAmountStartTo(itemDataTo.getAmount());
		// The stop amounts are fixed here from the clamped amount, so they never go below zero or
		// above the storage size.
		itemSimData.setAmountStopFrom(itemDataFrom.getAmount() - amount);
		itemSimData.setAmountStopTo(itemDataTo.getAmount() + amount);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setStopTime(stopTime);		
		itemSimData.setStartTime(startTime);
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimGiveFromStart(itemSimData);
		messageMgr.sendToC3Clients(message,24,2410);
		
	}
		
	private void simEventServer_GiveFromStopLog(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData
			){
		
		// Log Score Points
		updateScorePoints(itemDataFrom, itemDataTo, itemSimData, itemDataFrom.get_GiveFrom_ScorePoints(), itemDataTo.get_GiveTo_ScorePoints());
	}
	
	// Load
	//=============================================================================================================
	private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr){
		
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(fromStorageIDNr);
		itemDataFrom.setActivity(ItemConstants.ACTIVITY_LOAD_FROM);
		
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(toStorageIDNr);		
		itemDataTo.setActivity(ItemConstants.ACTIVITY_LOAD_TO);
		
		double loadSpeed = 1.0;
	
		// Same -1 rule as for give: load all, otherwise cut to what the source holds.
		if(amount == -1) {
			// load all
			amount = itemDataFrom.getAmount();
		} else {
			if(itemDataFrom.getAmount() < amount) {
				amount = itemDataFrom.getAmount();
			}
		}
		
		// check there is enough room in the item storage to load
		double amountToMax = itemDataTo.getStorageSize() - itemDataTo.getAmount();
		if(amountToMax < amount) {
			amount = amountToMax;
		}
		
		int timeItTakeToEmpty_ItemStorageFrom 		= (int) (amount / loadSpeed);
		int timeItTakeToFill_ItemStorageTo 			= (int) ((itemDataTo.getStorageSize() - itemDataTo.getAmount()) / loadSpeed);
		
		// As with give, amount never exceeds the free room, so this is the amount's time in
		// milliseconds.
		long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_ItemStorageTo,timeItTakeToEmpty_ItemStorageFrom);
			
		ItemSimData itemSimData = new ItemSimData();
		// The game loops dispatch loads on LOAD_TO, not LOAD_FROM.
		itemSimData.setActivityType(ItemConstants.ACTIVITY_LOAD_TO);
		itemSimData.setFromIDNr(fromStorageIDNr);
		itemSimData.setToIDNr(toStorageIDNr);
	
		itemSimData.setAmountChangeEverySecond(loadSpeed);
		itemSimData.setAmountStartFrom(itemDataFrom.getAmount());
		itemSimData.setAmountStartTo(itemDataTo.getAmount());
		itemSimData.setAmountStopFrom(itemDataFrom.getAmount() - amount);
		itemSimData.setAmountStopTo(itemDataTo.getAmount() + amount);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setStopTime(stopTime);		
		itemSimData.setStartTime(startTime);
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimLoadToStart(itemSimData);
		messageMgr.sendToC3Clients(message,24,2418);
	
		
	}
		
	private void simEventServer_LoadToStopLog(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData
			){
		
		// Log Score Points
		updateScorePoints(itemDataFrom, itemDataTo, itemSimData, itemDataFrom.get_LoadFrom_ScorePoints(), itemDataTo.get_LoadTo_ScorePoints());
	}
	
	// Make
	//=============================================================================================================
	private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr){
						
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		ItemData itemData = vehicleData.getItemData();
		
		int timeItTakeToMake = (int) (1);		
		// This is not scaled by 1000, so a make stops 1 ms after it starts and always adds exactly
		// one unit.
		long stopTime = startTime + timeItTakeToMake;
			
		ItemSimData itemSimData = new ItemSimData();
		itemSimData.setActivityType(ItemConstants.ACTIVITY_MAKE);
		itemSimData.setToIDNr(itemData.getIDNr());
		
		itemSimData.setAmountStartTo(itemData.getAmount());
		itemSimData.setAmountStopTo(itemData.getAmount() + 1);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setStopTime(stopTime);		
		itemSimData.setStartTime(startTime);
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimMakeStart(itemSimData);
		messageMgr.sendToC3Clients(message,24,2422);
		
	}
	
	private void simEventServer_MakeStopLog(ItemData itemData , ItemSimData itemSimData
			){
				
		// Log Score Points
		updateScorePoints(null, itemData, itemSimData, 0 , itemData.getMakeScorePoints());
	}
	
	
	// Buy from offer
	//=============================================================================================================
	private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle( int fromVehicleIDNr , int toVehicleIDNr , double amount , double price , int roleIDNr){
		
		
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);		
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);
		
		// Both vehicles store the same from/to pair, so the offer can be read from either side.
		vehicleDataFrom.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getItemData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		vehicleDataTo.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getItemData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price);
		messageMgr.sendToC3Clients(message,24,2430);
		
	}
	
	
	// Manage simulationData
	//=============================================================================================================
	ArrayList <ItemSimData>itemSimDataArrayList = new ArrayList<>();        // Collection of current item simulations             
	
	/**
	 * Clearing the flag once the list is empty lets both game loops skip the scan.
	 */
	private void removeItemSimDataFromArrayList(ItemSimData itemSimData){
		
		itemSimDataArrayList.remove(itemSimData);
										
		if(itemSimDataArrayList.size() == 0){			
			simulationOngoingEvents = false;			
		}
	
	}
	
	
	// *************************************************************
	//  GameLoop Process
	// *************************************************************	
	private boolean simulationOngoingEvents = false;
	
	/**
	 * Exceptions are printed and swallowed so a failing UI step does not reach the caller's loop.
	 */
	public void gameLoopUIEventClient(){
	
		try {
			uiEventProcess();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}
	
	public void gameLoopSimulationClient(){
			
		try {
				
			if(simulationOngoingEvents){
				
				// A handler may remove the entry at i, as the client BuySellTo handler does when
				// it finishes. The next entry then shifts into i and is not visited until the next
				// call.
				for(int i=0;i<itemSimDataArrayList.size();i++){
					
					if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_BUY){
						gameLoopSimulationClient_BuySellTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationClient_GiveFrom(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationClient_LoadTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_MAKE){
						gameLoopSimulationClient_Make(itemSimDataArrayList.get(i));
					}
					
				}
				
			}
			
		} catch (Exception e) {
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}		
			
	}
	
	public void gameLoopSimulationServer(){
		
		// One try covers the whole pass, so an exception in one record skips the remaining records
		// until the next call.
		try {
			
			if(simulationOngoingEvents){
				
				for(int i=0;i<itemSimDataArrayList.size();i++){
					
					if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_BUY){
						gameLoopSimulationServer_BuySellTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationServer_GiveFrom(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationServer_LoadTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_MAKE){
						gameLoopSimulationServer_Make(itemSimDataArrayList.get(i));
					}
					
				}
				
			}
			
		} catch (Exception e) {
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}				
		
	}
	
	public void gameLoopSimulationClient_BuySellTo(ItemSimData itemSimData){
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
		
		MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyFromIDNr());
		MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyToIDNr());
				
		// Before the stop time, amounts are interpolated from the start snapshot. After it, final
		// values are written and the record is removed.
		if(itemSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
						
			// Integer division keeps whole seconds, so amounts move in steps. For example, 3500 ms
			// elapsed gives 3.
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - itemSimData.getStartTime()) / 1000;
								
			// Update amounts
			double newFromAmount = (double) (itemSimData.getAmountStartFrom() - (seconds * itemSimData.getAmountChangeEverySecond()));
			itemDataFrom.setAmount(newFromAmount);
						
			double newToAmount = (double) (itemSimData.getAmountStartTo() + (seconds * itemSimData.getAmountChangeEverySecond()));
			itemDataTo.setAmount(newToAmount);
						
			// Money
			double newMoneyFromAmount = (double) (itemSimData.getMoneyAmountStartFrom() + (seconds * itemSimData.getAmountChangeEverySecond() * itemSimData.getPrice()));
			// Money moves opposite to the goods. The from side is paid seconds * speed * price, so
			// 3 s at 1.0 and price 2 adds 6.
			moneyDataFrom.setAmount(newMoneyFromAmount);
						
			double newMoneyToAmount = (double) (itemSimData.getMoneyAmountStartTo() - (seconds * itemSimData.getAmountChangeEverySecond() * itemSimData.getPrice()));
			moneyDataTo.setAmount(newMoneyToAmount);
					
			// UI			
			VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
			// The item UI may be absent. The start button is disabled only while its panel is
			// visible, so a second buy cannot start mid-transfer.
			if(vehicleDataTo.uiData.getItemUI() != null){
				if(vehicleDataTo.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible()){
				
					vehicleDataTo.uiData.getItemUI().buttonBuySellToStart.setEnabled(false);
					
					if(vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible()){
													
						vehicleDataTo.uiData.getItemUI().setInfoTextRowSt("");
						
					}
				}
			}						
									
			
				
		} else {
			
			// The final values are computed from the start snapshots, not from the last
			// interpolated ones, so no step from earlier ticks carries over.
			long seconds = itemSimData.getStopTime() - itemSimData.getStartTime();
			// This span is in milliseconds, hence the division by 1000. For example, 7000 ms at
			// 1.0 per second gives a change of 7.
			double amountChange = (double) (seconds * itemSimData.getAmountChangeEverySecond()) / 1000;
			
			//Log amounts	
			itemDataFrom.setAmount(itemSimData.getAmountStartFrom()  - amountChange);
			itemDataTo.setAmount(itemSimData.getAmountStartTo()  + amountChange);
						
			// Money			
			moneyDataFrom.setAmount(itemSimData.getMoneyAmountStartFrom() + (amountChange * itemSimData.getPrice()));
			moneyDataTo.setAmount(itemSimData.getMoneyAmountStartTo() - (amountChange * itemSimData.getPrice()));
						
			// Remove ItemSimData
			removeItemSimDataFromArrayList(itemSimData);
		
			// Update states
			if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
				vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
				
				if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);	
				}
			
				// Buttons are refreshed after the state goes idle so they match it.
				uiUpdate_Buttons(vehicleDataFrom);
				systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataFrom);
								
			} else if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
				stationDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
			}
			
						
			if(itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
				vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
				
				if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);	
				}
			
				uiUpdate_Buttons(vehicleDataTo);
				systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataTo);
								
			}else if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
				stationDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
			}
			
					
			
		}
						
	}
	
	
}
