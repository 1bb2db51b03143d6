package weldelor.global.water;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener,MessageParserInterface {
	
	/**
	 * This field keeps the last info text built for the buy/sell offer row. It is overwritten by
	 * each offer and shared by all vehicles.
	 */
	String infoTextRowNextValue = "";

	//---------------------------------------------------------------------------------------------------------------------------------------------------
	// 
	// Amount
	// 
	//---------------------------------------------------------------------------------------------------------------------------------------------------
	

	private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
		
		// Times come from the simulation's game clock, not the wall clock, so all start and stop
		// values share that timebase.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(fromStorageIDNr);
		waterDataFrom.setActivity(WaterConstants.ACTIVITY_LOAD_FROM);
		
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(toStorageIDNr);
		waterDataTo.setActivity(WaterConstants.ACTIVITY_LOAD_TO);
				
		// The transfer runs at the slower of the two rates: the source's load-to speed and the
		// target's give-to speed.
		double loadSpeed = Math.min(waterDataFrom.get_LoadTo_SpeedAmountPerSecond(), waterDataTo.get_GiveTo_SpeedAmountPerSecond());
		
		// An amount of exactly -1.0 asks for the whole current content of the source.
		if (amount == -1.0) amount = waterDataFrom.getAmount(); // load all

		// A request larger than what the source holds is cut down to what it holds, so the
		// source's stop amount is never below zero.
		if (waterDataFrom.getAmount() < amount) {
			amount = waterDataFrom.getAmount();
		}
	
		// Both durations are cut to whole seconds before the multiply by 1000, so a fraction is
		// dropped. With amount 25 and loadSpeed 10, emptying takes 2 s, not 2.5 s. Filling 40 free
		// units at the same speed takes 4 s, so stopTime is startTime + 2000 ms: whichever side
		// finishes first sets the stop.
		int timeItTakeToEmpty_WaterStorageFrom = (int) (amount / loadSpeed);
		int timeItTakeToFill_WaterStorageTo = (int) ((waterDataTo.getStorageSize() - waterDataTo.getAmount()) / loadSpeed);
		long stopTime = startTime + 1000*Math.min(timeItTakeToFill_WaterStorageTo, timeItTakeToEmpty_WaterStorageFrom);
		
		//Instanciete WaterSimData
		WaterSimData waterSimData = new WaterSimData();
		waterSimData.setActivityType(WaterConstants.ACTIVITY_LOAD_TO);
		waterSimData.setFromIDNr(fromStorageIDNr);
		waterSimData.setToIDNr(toStorageIDNr);
		waterSimData.setAmountChangeEverySecond(loadSpeed);
		waterSimData.setAmountStartFrom(waterDataFrom.getAmount());
		waterSimData.setAmountStartTo(waterDataTo.getAmount());
		// The stop amounts move exactly `amount` from source to target, so the sum of both
		// storages is the same at start and stop.
		waterSimData.setAmountStopFrom(waterDataFrom.getAmount() - amount);
		waterSimData.setAmountStopTo(waterDataTo.getAmount() + amount);
		waterSimData.setRoleIDNr(roleIDNr); // flag to keep track who sent this activity
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);
		
		waterSimDataArrayList.add(waterSimData);
		// The flag is raised after the add, so removeWaterSimDataFromArrayList can lower it once
		// the list is empty again.
		simulationOngoingEvents = true;
		
		// send Message
		systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimLoadToStart(waterSimData), 22, 2018);
	}
		
	private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
		
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		WaterData waterData = vehicleData.getWaterData();
						
		// One make event always produces exactly 1.0 unit (see the stop amount below). The time is
		// whole units of 1.0 / speed, cut down, so a speed of 0.3 gives 3.
		int timeItTakeToMake = (int) (1.0 / waterData.getMakeSpeedAmountPerSecond());
		long stopTime = startTime + timeItTakeToMake;
		//Instanciete WaterSimData
		WaterSimData waterSimData = new WaterSimData();
		waterSimData.setActivityType(WaterConstants.ACTIVITY_MAKE);				
		waterSimData.setToIDNr(waterData.getIDNr());
		waterSimData.setAmountChangeEverySecond(waterData.getMakeSpeedAmountPerSecond());				
		waterSimData.setAmountStartTo(waterData.getAmount());
		waterSimData.setAmountStopTo(waterData.getAmount() + 1.0);
		waterSimData.setRoleIDNr(roleIDNr); // flag to keep track who sent this activity
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;

		// send Message (to all Client)
		systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimMakeStart(waterSimData), 22, 2022);
	}	
	
	private void simEventServer_MakeStopLog(WaterData waterData, WaterSimData waterSimData) {
		// A make has no source storage, so the source is null and the source side gets 0.0 points.
		updateScorePoints(null, waterData, waterSimData, 0.0, waterData.getMakeScorePoints());
	}	
	
	private void simEventServer_LoadToStopLog(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData) {
		updateScorePoints(waterDataFrom, waterDataTo, waterSimData, waterDataFrom.get_LoadFrom_ScorePoints(), waterDataTo.get_LoadTo_ScorePoints());
	}	

	/**
	 * Client side: the timing and amounts come from the server's WaterSimData and are used as they
	 * are, not worked out again here.
	 */
	private void simEventClient_BuySellToStartFromVehicleToVehicle(WaterSimData waterSimData) {

		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());		
	
		// VehicleFrom
		vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_SELL);
		
		// The panel text is only set when that vehicle currently has an activity control panel.
		if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From); 
		}				
		if (vehicleDataFrom.uiData.getWaterUI() != null) { 
			if (vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
				if (vehicleDataFrom != null) vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
			}
		}
		
		// VehicleTo
		vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_BUY);
		
		if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To); 
		}				
		if (vehicleDataTo.uiData.getWaterUI() != null) { 
			if (vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
				if (vehicleDataTo != null) vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
			}
		}
		
		// UI_Buttons
		uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);		
		uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);		
		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
	}
	/**
	 * StartEvent from Server
	 * */
	private void simEventClient_GiveFromStart(WaterSimData waterSimData) {
		
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
				
		waterDataFrom.setActivity(WaterConstants.ACTIVITY_GIVE_FROM);
		waterDataTo.setActivity(WaterConstants.ACTIVITY_GIVE_TO);
		
		WaterUI waterUIFrom = null;
		WaterUI waterUITo = null;
		
		StationData stationDataFrom = null;
		StationData stationDataTo = null;
		
		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;
		
		// Give_From
		if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
			
			if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
				stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityText_Give_From);
			}			
			waterUIFrom = stationDataFrom.uiData.getWaterUI();
			
		} else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
			
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
			}				
			waterUIFrom = vehicleDataFrom.uiData.getWaterUI();
		}
		
		// Give_To
		if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
				
			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
			}			
			waterUITo = stationDataTo.uiData.getWaterUI();
			
		} else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
			
			if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
			}				
			waterUITo = vehicleDataTo.uiData.getWaterUI();
		}
				
		// The info row is only rewritten while it is visible. A station giving to another station
		// matches no branch and leaves the text as it was.
		if (waterUIFrom != null) { 
			if (waterUIFrom.infoTextRowLabelUIObjectData.getVisible()) { 
				if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle,  vehicleDataTo));  
				} else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { 
							waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
						} else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
							waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
						} 
				} 
			}
		}
		
		if (waterUITo != null) { 
			if (waterUITo.infoTextRowLabelUIObjectData.getVisible()) { 
				if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle,  vehicleDataFrom));  
				} else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { 
							waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
						} else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
								waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
							} 
				} 
			}
		}

		// UI_Buttons
		if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { uiUpdate_Buttons_UnEnabledAll(stationDataFrom); } 
		else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) { uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);	}
		
		if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { uiUpdate_Buttons_UnEnabledAll(stationDataTo); } 
		else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) { uiUpdate_Buttons_UnEnabledAll(vehicleDataTo); }
	
		// The event is registered after all UI changes, at the end of the client start path.
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
	}	
	
	private void simEventClient_MakeStart(WaterSimData waterSimData) {

		WaterData waterData = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
				
		if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			
			VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterData.getLocationIDNr());
			vehicleData.getWaterData().setActivity(WaterConstants.ACTIVITY_MAKE);
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
				vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Make); 
			}				
			if (vehicleData.uiData.getWaterUI() != null) { 
				if (vehicleData.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
					vehicleData.uiData.getWaterUI().setInfoTextRowSt(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
				}
			}
			
			uiUpdate_Buttons_UnEnabledAll(vehicleData);
		}
		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
	} 
		
	
	/**
	 * The offer gets no WaterSimData. It only records the from/to pair and updates buttons and
	 * texts.
	 */
	private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {
		
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);		
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);
		
		// Both vehicles store the same from/to pair, so the offer can be read from either side.
		vehicleDataFrom.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		vehicleDataTo.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		if (vehicleDataTo.uiData.getWaterUI() != null) {
			if (vehicleDataTo.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible()) {				
				// Buying is enabled only when money is strictly greater than the price. When money
				// equals the price the button is not enabled here.
				if (vehicleDataTo.getMoneyData().getAmount() >  price) {
					vehicleDataTo.uiData.getWaterUI().buttonBuySellToStart.setEnabled(true);
				}
				if (vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom); 
					vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}
				
		if (vehicleDataFrom.uiData.getWaterUI() != null) { // disable offer, once an offer has been sent
			if (vehicleDataFrom.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
				vehicleDataFrom.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
				if (vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo); 
					vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}			
		}
	}
		
	/**
	 * Registers the simulation and removes the vehicle from the map
	 * */
	private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(WaterSimData waterSimData) {
		
		// The simulation is registered before the vehicle leaves the map, so it is already tracked
		// when the removal runs.
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
		
		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterSimData.getFromIDNr());
		systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
	}
	
	
	/**
	 * This list holds every running simulation on this side, server or client. The start methods
	 * add to it, and simulationOngoingEvents is true while it is not empty.
	 */
	ArrayList<WaterSimData> waterSimDataArrayList = new ArrayList<WaterSimData>(); // for simulation only
		
	private void removeWaterSimDataFromArrayList(WaterSimData waterSimData) {

		waterSimDataArrayList.remove(waterSimData);
		// ArrayList.remove uses equals; when the entry is not in the list nothing changes. The
		// flag is cleared only when the last entry is gone, never by one removal while others
		// remain.
		if (waterSimDataArrayList.size() == 0) simulationOngoingEvents = false;
	}
	
	private boolean simulationOngoingEvents = false;
	 
	//---------------------------------------------------------------------------------------------------------------------------------------------------	
	//
	// UIObject event (action_performed)
	//
	//---------------------------------------------------------------------------------------------------------------------------------------------------
		public void gameLoopUIEventClient() {
			// Any exception from UI event processing is printed and swallowed, so one failing
			// event does not stop later game loop calls.
			try {	uiEventProcess(); 
			} catch (Exception e) { e.printStackTrace(); }
		}
}
