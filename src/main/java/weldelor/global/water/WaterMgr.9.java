package weldelor.global.water;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Client-side water logic. It advances running water simulations on each game tick and keeps the
 * water activity buttons and info row of vehicles and stations in step with time, movement and
 * nearby partners.
 */
public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

	/**
	 * Called per tick for a running LoadTo transfer. Before stop time both amounts are
	 * recalculated from the start amounts rather than adjusted step by step, so repeated calls
	 * never accumulate drift. At or after stop time the final amounts are applied and both sides
	 * go idle.
	 */
	public void gameLoopSimulationClient_LoadTo(WaterSimData waterSimData){
		//insert amount
		if(waterSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
			WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
			WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
			
			// The cast applies to the millisecond difference, and integer division then drops the
			// remainder. For example, 2500 ms elapsed gives 2 s, so amounts move in whole-second
			// steps.
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - waterSimData.getStartTime()) / 1000;
			// For example, 3 s at 1.5 per second gives a change of 4.5.
			double amountChange = (double)(seconds * waterSimData.getAmountChangeEverySecond());
			// The same change is taken from one side and added to the other, so the sum stays at
			// the start total while running. For example, from 100 and to 20 at 2 per second after
			// 5 s gives 90 and 30.
			waterDataFrom.setAmount((double) (waterSimData.getAmountStartFrom() - amountChange));
			waterDataTo.setAmount((double) (waterSimData.getAmountStartTo() + amountChange));
			
		}else{
			// Removed first so later ticks no longer process it. The rest of this branch only
			// reads the passed object, so its stop values stay available.
			removeWaterSimDataFromArrayList(waterSimData);
			
			//set the right amount
			WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
			WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
			
			waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
			waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);
			
			// The stored stop amounts are used instead of the per-second formula, because the
			// whole-second truncation could leave the last tick short of the final values.
			waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
			waterDataTo.setAmount(waterSimData.getAmountStopTo());
			
			// The from and to sides are finished independently. A location type that is neither
			// station nor vehicle gets its amount and activity reset but no UI update.
			if(waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
				
				// Panels and the water UI exist only when shown, so each is null-checked before
				// use.
				if(stationDataFrom.uiData.getStationActivityControlPanel()!=null){
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				
				if(stationDataFrom.uiData.getWaterUI() != null){
					// The info row is cleared only while it is visible.
					if(stationDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				
				uiUpdate_Buttons(stationDataFrom); //activity button
			}else if(waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
				if(vehicleDataFrom.uiData.getVehicleActivityControlPanel()!=null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				
				if(vehicleDataFrom.uiData.getWaterUI() != null){
					if(vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataFrom); //activity button
			}
			
			if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
				if(stationDataTo.uiData.getStationActivityControlPanel()!=null){
					stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				
				if(stationDataTo.uiData.getWaterUI() != null){
					if(stationDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataTo.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(stationDataTo); //activity button
			}else if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
				if(vehicleDataTo.uiData.getVehicleActivityControlPanel()!=null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}

				
				if(vehicleDataTo.uiData.getWaterUI() != null){
					if(vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataTo); //activity button
			}
		}
	}
	
	/**
	 * Make has no intermediate updates. The target amount jumps to its stop value once stop time
	 * is reached, and only the to side is changed.
	 */
	public void gameLoopSimulationClient_Make(WaterSimData waterSimData){
		// Uses <=, the same boundary as LoadTo's else branch.
		if(waterSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
			WaterData waterData = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
			waterData.setAmount(waterSimData.getAmountStopTo());
			
			removeWaterSimDataFromArrayList(waterSimData);
			
			//set activity IDLE
			if(waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterData.getLocationIDNr());
				vehicleData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
				if(vehicleData.uiData.getVehicleActivityControlPanel() != null){
					vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				
				uiUpdate_Buttons(vehicleData);
			}else if(waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
				StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterData.getLocationIDNr());
				stationData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
			}
		}		
	}
	
	/**
	 * Uses a strict <, so at exactly stop time this waits one more tick before acting.
	 */
	public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(WaterSimData waterSimData){
		if(waterSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
			  removeWaterSimDataFromArrayList(waterSimData);
			  
			  // The from ID is looked up as a vehicle ID here, not as a water data ID as in the
			  // other handlers.
			  VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterSimData.getFromIDNr());
			  // The tank is refilled to its storage size before the move to home base is issued.
			  vehicleData.getWaterData().setAmount(vehicleData.getWaterData().getStorageSize());
			  systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);
			  
			  if(vehicleData.uiData.getVehicleActivityControlPanel() != null){
				  vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
			  }
		}
	}
	
	 /**
	  * Only the LoadTo button is disabled when the vehicle starts moving. getWaterUI() is used
	  * without a null check, so the vehicle is expected to have a water UI.
	  */
	 public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData){
		if(vehicleData.dynamicData.getRouteDataStorage()!=null){
			if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
				if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
					vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
				}
			}
		}   
	}
	
	/**
	 * Shared info-row text built during one uiUpdate_Buttons pass. Each check that enables a
	 * button overwrites it, so the last enabling check in call order decides the text shown.
	 */
	String infoTextRowNextValue = "";

	private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData){
		uiUpdate_Buttons(vehicleData);
	}
	
	/**
	 * Refreshes every vehicle's buttons when the clock starts or stops. Nothing happens when there
	 * is no session or the vehicle module is off.
	 */
	public void uiUpdate_TimeRunningChanged(){
		if(systemObjects_SessionData != null){
			if(systemObjects_SessionData.getModuleData().useModuleVehicle){
				for(VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()){
					uiUpdate_Buttons(vehicleData);
				}
			}
		}
	}
	
	public void uiUpdate_Buttons(StationData stationData){
		if (stationData.getWaterData().getActive()) {
			if(stationData.uiData.getWaterUI() != null){
				infoTextRowNextValue = "";
			}
		}
	}
	
	/**
	 * Runs the checks only for vehicles with active water and an existing water UI. The text is
	 * reset first so a stale value from another vehicle is never shown.
	 */
	public void uiUpdate_Buttons(VehicleData vehicleData){
		if (vehicleData.getWaterData().getActive()) {
			if(vehicleData.uiData.getWaterUI() != null){
				infoTextRowNextValue = "";
				
				/** LoadTo */ 
				uiUpdate_CanVehicleLoadToWater(vehicleData);
				/** GiveFrom */
				uiUpdate_CanVehicleGiveFromWater(vehicleData);
				/** Make */ 
				uiUpdate_CanVehicleMakeWater(vehicleData);	
				/** Buy/Sell To / Buy/Sell From Offer */ 
				uiUpdate_CanVehicleBuySellFromOfferWater(vehicleData);
				// Written only while the row is visible. Otherwise the computed text is discarded.
				if(vehicleData.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
					vehicleData.uiData.getWaterUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}
	}
	
	/**
	 * Covers the LoadTo, GiveFrom, BuySellTo and BuySellFromOffer buttons, and only those that are
	 * visible. Hidden buttons keep their state.
	 */
	public void uiUpdate_Buttons_UnEnabledAll(StationData stationData){
		if (stationData.getWaterData().getActive()) {
			if(stationData.uiData.getWaterUI() != null){
				//set all to false so none will have the enabled set remaining
				if(stationData.uiData.getWaterUI().buttonLoadToStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
				if(stationData.uiData.getWaterUI().buttonGiveFromStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
				if(stationData.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonBuySellToStart.setEnabled(false);
				if(stationData.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData){
		if (vehicleData.getWaterData().getActive()) {
			if(vehicleData.uiData.getWaterUI() != null){
				//set all to false so none will have the enabled set remaining
				if(vehicleData.uiData.getWaterUI().buttonLoadToStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
				if(vehicleData.uiData.getWaterUI().buttonGiveFromStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
				if(vehicleData.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonBuySellToStart.setEnabled(false);
				if(vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	/**
	 * A hidden LoadTo button is left untouched. When visible, it is enabled only while time runs,
	 * the vehicle stands still and a partner is found. An interacting vehicle takes precedence
	 * over a station at the same position.
	 */
	public void uiUpdate_CanVehicleLoadToWater(VehicleData vehicleData){
		if(vehicleData.uiData.getWaterUI().buttonLoadToStartUIObjectData.getVisible()){
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning()){
				// A null route storage is treated as not moving. The else branch repeats the
				// stationary checks.
				if(vehicleData.dynamicData.getRouteDataStorage()!=null){
					if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
							if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}    
					}else{
						// Vehicle source: only the partner's active flag and positive amount are
						// checked. Unlike the station path there is no idle or capacity check on
						// this vehicle.
						VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
						if(vehicleData2!=null){
							if(vehicleData2.getWaterData().getActive()){
								if(vehicleData.getWaterData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){//from
									if(vehicleData2.getWaterData().getAmount() > 0){
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
										
										infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
									}else{
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}
						}else{
							// The station is looked up at the vehicle's exact real map position.
							StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
							if(stationData!=null){
								if(stationData.getWaterData().getActive()){
									if(vehicleData.getWaterData().can_LoadTo_FromStation(stationData.getIDNr())){//from
										// Station source: this vehicle must be idle, the station
										// must hold more than zero, and this vehicle must be below
										// its storage size.
										if(vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE){
												if(stationData.getWaterData().getAmount() > 0){
													if(vehicleData.getWaterData().getAmount() < vehicleData.getWaterData().getStorageSize()){
														vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
														infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
													}else{
														vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
													}
												}else{
													vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
												}
										}else{
											vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
										}
									}else{
										// The isEnabled guard only skips a redundant call. The
										// resulting state is the same as the unguarded branches.
										if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
											vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
										}
									}
								}else{
									if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}
							}else{
								if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}
						}
					}
				}else{
					VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if(vehicleData2!=null){
						if(vehicleData2.getWaterData().getActive()){
							if(vehicleData.getWaterData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){
								if(vehicleData2.getWaterData().getAmount() > 0){
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
									infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
								}else{
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}
						}else{
							vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
						}
					}else{
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if(stationData!=null){
							if(stationData.getWaterData().getActive()){
								if(vehicleData.getWaterData().can_LoadTo_FromStation(stationData.getIDNr())){//from
									if(vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE){
											if(stationData.getWaterData().getAmount() > 0){
												if(vehicleData.getWaterData().getAmount() < vehicleData.getWaterData().getStorageSize()){
													vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
													infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
												}else{
													vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
												}
											}else{
												vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
											}
									}else{
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}else{
									if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}
							}else{
								if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}
						}else{
							if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}
						}
					}
				}
			}else{
				// While time is stopped the button is always disabled, whatever the surroundings.
				vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
			}
		}
	}
	
	/**
	 * Same structure as the LoadTo check, but the condition is this vehicle's own amount being
	 * above zero. The receiver's capacity and activity are not checked.
	 */
	public void uiUpdate_CanVehicleGiveFromWater(VehicleData vehicleData){
		if(vehicleData.uiData.getWaterUI().buttonGiveFromStartUIObjectData.getVisible()){
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning()){
				if(vehicleData.dynamicData.getRouteDataStorage()!=null){
					if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
							if(vehicleData.uiData.getWaterUI().buttonGiveFromStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}    
					}else{
						VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
						if(vehicleData2!=null){
							if(vehicleData2.getWaterData().getActive()){
								// The permission check is made on this vehicle's water data, using
								// the partner's ID.
								if(vehicleData.getWaterData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){//from
									if(vehicleData.getWaterData().getAmount() > 0){
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
										
										infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
									}else{
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}else{
							StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
							if(stationData!=null){
								if(stationData.getWaterData().getActive()){
									if(vehicleData.getWaterData().can_GiveFrom_ToStation(stationData.getIDNr())){//from
										if(vehicleData.getWaterData().getAmount() > 0){
											vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
											infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
										}else{
											vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
										}
									}else{
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								if(vehicleData.uiData.getWaterUI().buttonGiveFromStart.isEnabled()){
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}
						}
					}
				}else{
					VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if(vehicleData2!=null){
						if(vehicleData2.getWaterData().getActive()){
							if(vehicleData.getWaterData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){
								if(vehicleData.getWaterData().getAmount() > 0){
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
									infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}else{
							vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
						}
					}else{
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if(stationData!=null){
							if(stationData.getWaterData().getActive()){
								if(vehicleData.getWaterData().can_GiveFrom_ToStation(stationData.getIDNr())){
									if(vehicleData.getWaterData().getAmount() > 0){
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
										infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
									}else{
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}else{
							if(vehicleData.uiData.getWaterUI().buttonGiveFromStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}
					}
				}
			}else{
				vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
			}
		}
	}

	
	/**
	 * Make depends only on this vehicle, with no partner lookup. It needs active water and at
	 * least 1 unit, so an amount of 0.5 keeps the button disabled, while LoadTo and GiveFrom
	 * accept any amount above zero.
	 */
	public void uiUpdate_CanVehicleMakeWater(VehicleData vehicleData) {
		if(vehicleData.uiData.getWaterUI().buttonMakeStartUIObjectData.getVisible()){
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning()){
				if(vehicleData.dynamicData.getRouteDataStorage()!=null){
					if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
							if(vehicleData.uiData.getWaterUI().buttonMakeStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
							}    
					}else{
						if(vehicleData.getWaterData().getActive()){
							// This active check always passes when reached through
							// uiUpdate_Buttons, which has already required active water.
							if(vehicleData.getWaterData().getAmount() >= 1){
								vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(true);
							}else{
								vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
							}
						}else{
							vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
						}
					}
				}else{
					if(vehicleData.getWaterData().getActive()){
						if(vehicleData.getWaterData().getAmount() >= 1){
							vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(true);
						}else{
							vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
						}
					}else{
						vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
					}
				}
			}else{
				vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
			}
		}
	}
	
}
