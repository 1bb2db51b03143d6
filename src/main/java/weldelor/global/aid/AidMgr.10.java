package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class AidMgr  extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

	String infoTextRowNextValue = "";
	
	private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price){
		
		// Stores the same from/to pair on both vehicles. It then enables buying on the To side and
		// disables the offer button on the From side, each only while that button is visible.
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr); 
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

		// Update data
		vehicleDataFrom.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);

		vehicleDataTo.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);



		// Update UI
		if (vehicleDataTo.uiData.getAidUI() != null){
			if (vehicleDataTo.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible()){
				
				// Enabled only when money is strictly greater than the price. With money equal to
				// or below the price, the button keeps whatever state it had.
				if (vehicleDataTo.getMoneyData().getAmount() > price){
					vehicleDataTo.uiData.getAidUI().buttonBuySellToStart.setEnabled(true);
				}
				
				if (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
					// infoTextRowNextValue is a shared field, overwritten right before each use,
					// so it holds only the last text written.
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);
					vehicleDataTo.uiData.getAidUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}

		if (vehicleDataFrom.uiData.getAidUI() != null){
			if (vehicleDataFrom.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
				
				// The offer button stays disabled once an offer is made. The To side's buy button
				// is enabled independently of this.
				vehicleDataFrom.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
				
				if (vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);
					vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt(infoTextRowNextValue);
				}
				
			}
		}
		

	}	

	private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(AidSimData aidSimData){
		
		// Add to Simulation
		aidSimDataArrayList.add(aidSimData);
		
		// Must be set with every add, since both game loops skip the list entirely while this flag
		// is false.
		simulationOngoingEvents = true;
		
		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidSimData.getFromIDNr());
		// The vehicle leaves the map in the same call that queues its simulation.
		systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
	}	
	
	ArrayList<AidSimData> aidSimDataArrayList = new ArrayList<AidSimData>();

	private void removeAidSimDataFromArrayList(AidSimData aidSimData){
		aidSimDataArrayList.remove(aidSimData);
		// Keeps the flag false exactly when the list is empty, so idle ticks skip the loop.
		if (aidSimDataArrayList.size() == 0){
			simulationOngoingEvents = false;
		}
	}
	
	
	private boolean simulationOngoingEvents = false;

	public void gameLoopUIEventClient() {
		// Exceptions are caught and printed here, so a failure in one tick does not reach the game
		// loop caller.
		try{
			uiEventProcess();

		} catch (Exception exceptionError){
			exceptionError.printStackTrace();
		}
	}
	
	public void gameLoopSimulationClient() {

		try{

			//***** Client Simulation Do *****
			
			if (simulationOngoingEvents){ // Check if simulations are ongoing
				// Finished entries are removed inside this loop. The next entry then moves into
				// the freed index and waits until the following tick. The size is reread on every
				// pass, so the index never runs past the end.
				for (int i=0; i<aidSimDataArrayList.size(); i++){ // Loop all simulations
					
					if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_BUY){
						gameLoopSimulationClient_BuySellTo(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationClient_GiveFrom(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationClient_LoadTo(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_MAKE){
						gameLoopSimulationClient_Make(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_ENGAGEDO){
						gameLoopSimulationClient_EngageDo(aidSimDataArrayList.get(i));
						
					}
				}
			}
		} catch (Exception exceptionError){
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");  
			exceptionError.printStackTrace();
		}
	}

	public void gameLoopSimulationServer() {

		try{

			//***** Server Simulation Do *****
			
			if (simulationOngoingEvents){ // Check if simulations are ongoing
				for (int i=0; i<aidSimDataArrayList.size(); i++){ // Loop all simulations

					if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_BUY){
						gameLoopSimulationServer_BuySellTo(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationServer_GiveFrom(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_MAKE){
						gameLoopSimulationServer_Make(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationServer_LoadTo(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_ENGAGEDO){
						gameLoopSimulationServer_EngageDo(aidSimDataArrayList.get(i));

					}
				}
			}
		} catch (Exception exceptionError){
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");  
			exceptionError.printStackTrace();
		}
	}

	
//******************************************************************************************************************************
//************************************************************************************************************* BuySellTo
//******************************************************************************************************************************
	public void gameLoopSimulationClient_BuySellTo(AidSimData aidSimData){
		
		// All four records are looked up by ID on every tick. The money records are separate from
		// the aid records and are chosen by the money IDs in aidSimData.
		AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
		MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyFromIDNr());
		MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyToIDNr());
		
		//***** Do Simulation *****
		
		if (aidSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){ // Running simulation			
			
			// Whole seconds elapsed since start
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - aidSimData.getStartTime()) / 1000;

			{
				// Recalculate and update FromID's Amount
				
				double newFromAmount = aidSimData.getAmountStartFrom() - (seconds * aidSimData.getAmountChangeEverySecond());
				// The seconds count is truncated to whole seconds by integer division, so amounts
				// move in steps once per second. With a rate of 4 per second, 2400 ms after start
				// gives 2 seconds and a change of 8.
				aidDataFrom.setAmount(newFromAmount);

				// Recalculate and update ToID's Amount
				double newToAmount = aidSimData.getAmountStartTo() + (seconds * aidSimData.getAmountChangeEverySecond()); // using add
				aidDataTo.setAmount(newToAmount);
				
				// Recalculate and update FromID's Money Amount
				double newMoneyFromAmount = aidSimData.getMoneyAmountStartFrom() + (seconds * aidSimData.getAmountChangeEverySecond()) * aidSimData.getPrice();
				// The From side is the seller: it loses goods and gains the moved amount times
				// price in money, and the To side does the reverse. For 3 seconds at 2 per second
				// and price 5, From loses 6 and gains 30, while To gains 6 and pays 30.
				moneyDataFrom.setAmount(newMoneyFromAmount); 

				// Recalculate and update ToID's Money Amount
				double newMoneyToAmount = aidSimData.getMoneyAmountStartTo() - (seconds * aidSimData.getAmountChangeEverySecond()) * aidSimData.getPrice();
				moneyDataTo.setAmount(newMoneyToAmount); 

			}
			
			// Runs on every tick of a running transfer, keeping the To side's buy button disabled
			// and its info row empty.
			VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
			if (vehicleDataTo.uiData.getAidUI() != null){
				if (vehicleDataTo.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible()){
					vehicleDataTo.uiData.getAidUI().buttonBuySellToStart.setEnabled(false);
					if (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
			}
			
			
		} else { // Done simulation	

			// Duration between start and stop in milliseconds
			long seconds = aidSimData.getStopTime() - aidSimData.getStartTime();

			// Unlike the running branch, this keeps the fraction of a second. With start 0, stop
			// 2500 ms and a rate of 4 per second, the change is 2500 * 4 / 1000 = 10. The final
			// values can therefore pass the last stepped value of 8.
			double amountChange = (seconds * aidSimData.getAmountChangeEverySecond()) / 1000D; // Milliseconds back to seconds
			aidDataFrom.setAmount(aidSimData.getAmountStartFrom() - amountChange);
			aidDataTo.setAmount(aidSimData.getAmountStartTo() + amountChange);
			moneyDataFrom.setAmount(aidSimData.getMoneyAmountStartFrom() + amountChange * aidSimData.getPrice());
			moneyDataTo.setAmount(aidSimData.getMoneyAmountStartTo() - amountChange * aidSimData.getPrice());

			//***** Remove Simulation
			removeAidSimDataFromArrayList(aidSimData);
			
			
			// Adjust FROM depending on its location type
			
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

				// Each side goes idle only after the final amounts are written and the entry is
				// removed.
				vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				
				// Update UI
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				uiUpdate_Buttons(vehicleDataFrom);

				
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());
				stationDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
			}
			
			
			// Adjust TO depending on its location type
			
			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

				vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				uiUpdate_Buttons(vehicleDataTo);
				
			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
				stationDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
			}
		}
		
	}

	/**
	 * Does nothing until the stop time is reached. It then removes the entry, sets both sides idle
	 * and marks the To side engaged, where GiveFrom clears that flag when it finishes.
	 */
	public void gameLoopSimulationClient_EngageDo(AidSimData aidSimData){
		AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

		//***** Do Simulation *****
		
		if (aidSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){

			//***** Remove Simulation
			removeAidSimDataFromArrayList(aidSimData);

			// Adjust TO depending on its location type

			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
				
				vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				// The To vehicle is marked engaged after its activity is set idle and before its
				// buttons are updated.
				vehicleDataTo.getAidData().setEngaged(true);
				
				uiUpdate_Buttons(vehicleDataTo);


			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
				stationDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (stationDataTo.uiData.getAidUI() != null){
					if (stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}

				stationDataTo.getAidData().setEngaged(true);
				
				uiUpdate_Buttons(stationDataTo);

			}
			

			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

				vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				
				// Update UI
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}				
				uiUpdate_Buttons(vehicleDataFrom);

				
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());
				stationDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle); // Update infotext
				}

				uiUpdate_Buttons(stationDataFrom);

			}
		}
	} 	
	
	public void gameLoopSimulationClient_GiveFrom(AidSimData aidSimData) {

		if (aidSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){ // Running simulation
			// While running, amounts step by whole seconds as in BuySellTo, with no money
			// involved.
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

			// Whole seconds elapsed since start
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - aidSimData.getStartTime()) / 1000;
			double amountChange = seconds * aidSimData.getAmountChangeEverySecond();
			
			// Recalculate and update FromID's Amount
			aidDataFrom.setAmount(aidSimData.getAmountStartFrom() - amountChange); // using subtract

			// Recalculate and update ToID's Amount
			aidDataTo.setAmount(aidSimData.getAmountStartTo() + amountChange); // using add

			
		} else { // Done simulation
			
			//***** Remove Simulation
			removeAidSimDataFromArrayList(aidSimData);
			
			// On finish both sides go idle and take the stored stop amounts, not a value computed
			// from elapsed time.
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			
			// Set both sides idle
			aidDataFrom.setActivity(AidConstants.ACTIVITY_IDLE);
			aidDataTo.setActivity(AidConstants.ACTIVITY_IDLE);
			
			// Update FromID's Amount
			aidDataFrom.setAmount(aidSimData.getAmountStopFrom());

			// Update ToID's Amount
			aidDataTo.setAmount(aidSimData.getAmountStopTo());

			// Set before updateUIEngaged below, which receives aidDataTo after this change.
			aidDataTo.setEngaged(false);
			
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION){

				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());

				if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				if (stationDataFrom.uiData.getAidUI() != null){
					if (stationDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}

				uiUpdate_Buttons(stationDataFrom);

				
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				if (vehicleDataFrom.uiData.getAidUI() != null){
					if (vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}

				uiUpdate_Buttons(vehicleDataFrom);

				if (vehicleDataFrom.getAidData().get_GiveFrom_ScorePoints() != 0){
				}

			}

			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());

				if (stationDataTo.uiData.getStationActivityControlPanel() != null){
					stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				// Update UI
				if (stationDataTo.uiData.getAidUI() != null){
					if (stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}

					// On the To side, buttons and the engaged view are refreshed only when an aid
					// UI exists, while the From side updates its buttons regardless.
					uiUpdate_Buttons(stationDataTo);

					stationDataTo.uiData.getAidUI().updateUIEngaged(aidDataTo);
				}
				

			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				// Update UI
				if (vehicleDataTo.uiData.getAidUI() != null){
					if (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}

					uiUpdate_Buttons(vehicleDataTo);

					vehicleDataTo.uiData.getAidUI().updateUIEngaged(aidDataTo);
				}
				

			}
		}
	} 		

}
