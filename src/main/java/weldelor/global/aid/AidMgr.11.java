package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{

	String infoTextRowNextValue = "";
	
	public void gameLoopSimulationClient_LoadTo(AidSimData aidSimData)
	{
		// The strict comparison sends an entry whose stop time equals the current time to the
		// finishing branch, so final amounts come from the stored stop values rather than the
		// per-second rate.
		if(aidSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
		{
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			
			// The cast binds before the division, so the elapsed milliseconds are turned into an
			// int and then divided as integers; 2500 ms elapsed gives 2 seconds, so amounts move
			// in whole-second steps.
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - aidSimData.getStartTime()) / 1000;
			double amountChange = seconds * aidSimData.getAmountChangeEverySecond();
			
			// The same change is taken from the source and added to the target, so their combined
			// amount stays at its starting total while the transfer runs.
			aidDataFrom.setAmount(aidSimData.getAmountStartFrom() - amountChange);
			aidDataTo.setAmount(aidSimData.getAmountStartTo() + amountChange);
			
		} else {
			// Removing the entry first means it is not processed again on a later loop pass.
			removeAidSimDataFromArrayList(aidSimData);
			
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			aidDataFrom.setActivity(AidConstants.ACTIVITY_IDLE);
			aidDataTo.setActivity(AidConstants.ACTIVITY_IDLE);
			// Stored stop values replace the interpolated ones, so any remainder from the
			// whole-second steps is dropped.
			aidDataFrom.setAmount(aidSimData.getAmountStopFrom());
			aidDataTo.setAmount(aidSimData.getAmountStopTo());
			
			// Only station and vehicle locations get their panels and buttons refreshed; other
			// location types just get the amount and idle activity set.
			if(aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
			{
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());
				// Panels may be null, and each one is touched only when it exists.
				if(stationDataFrom.uiData.getStationActivityControlPanel() != null)
				{
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				if(stationDataFrom.uiData.getAidUI() != null)
				{
					// The info row is cleared only while it is visible, the same rule
					// uiUpdate_Buttons uses when writing it.
					if(stationDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						stationDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(stationDataFrom);
			} else if(aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
			{
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
				if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
				{
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				if(vehicleDataFrom.uiData.getAidUI() != null)
				{
					if(vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataFrom);
			}
			
			if(aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
			{
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
				if(stationDataTo.uiData.getStationActivityControlPanel() != null)
				{
					stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				if(stationDataTo.uiData.getAidUI() != null)
				{
					if(stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						stationDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(stationDataTo);
			} else if(aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
			{
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
				if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
				{
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				if(vehicleDataTo.uiData.getAidUI() != null)
				{
					if(vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						vehicleDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataTo);
			}
		}
		
	}
	
	public void gameLoopSimulationClient_Make(AidSimData aidSimData)
	{
		// Making has no per-second interpolation; nothing changes until the stop time, and then
		// the final amount is set in one step.
		if(aidSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
		{
			AidData aidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			aidData.setAmount(aidSimData.getAmountStopTo());
			removeAidSimDataFromArrayList(aidSimData);
			
			if(aidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidData.getLocationIDNr());
				vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				if(vehicleData.uiData.getVehicleActivityControlPanel() != null)
				{
					vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				// Supply cost is the per-unit cost times the amount made; with a cost of 2.0,
				// start 10 and stop 25, 15 units are made and supply drops by 30.
				vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount() - (systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake() * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
				
				uiUpdate_Buttons(vehicleData);
			} else if(aidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
			{
				StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidData.getLocationIDNr());
				stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				// The station branch only sets activity and supply, with no panel text or button
				// refresh.
				stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount() - (systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake() * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
				
			}
		}
		
	}
	
	

	///////////////////////////////
	// start events
	///////////////////////////////

	public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData)
	{
		// This only disables the button and never enables it; enabling is left to
		// uiUpdate_Buttons. It requires getAidUI() to be non-null because it is not checked here.
		if(
				(vehicleData.dynamicData.getRouteDataStorage() != null)
				&& (vehicleData.dynamicData.getRouteDataStorage().getMoving())
				&& (vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
			)
		{
			vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
		}
	}
	
	private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData)
	{
		uiUpdate_Buttons(vehicleData);
	}
	
	/**
	 * Only vehicle buttons are refreshed here, and nothing happens while there is no session data.
	 */
	public void uiUpdate_TimeRunningChanged()
	{
		//update all buttons
		if(systemObjects_SessionData != null)
		{
			for(VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession())
			{
				uiUpdate_Buttons(vehicleData);
			}
		}
	}
	
	
	
	
	public void uiUpdate_Buttons(StationData stationData)
	{
		if(stationData.getAidData().getActive())
		{
			if (stationData.uiData.getAidUI() != null)
			{
		
			}
		}
	}
	
	public void uiUpdate_Buttons(VehicleData vehicleData)
	{
		// An inactive aid or a missing AidUI leaves every button and the info row untouched.
		if(vehicleData.getAidData().getActive())
		{
			if (vehicleData.uiData.getAidUI() != null)
			{
				// Each check below that enables its button overwrites this field, so the text
				// shown comes from the last enabling check in this call order. Resetting it here
				// keeps text from an earlier call from showing.
				infoTextRowNextValue = "";
				
				uiUpdate_CanVehicleLoadToAid(vehicleData);
				uiUpdate_CanVehicleEngageDo(vehicleData);
				
				uiUpdate_CanVehicleGiveFromAid(vehicleData);
				uiUpdate_CanVehicleMakeAid(vehicleData);
				
				
				uiUpdate_CanVehicleBuySellFromOfferAid(vehicleData);

				//update info label text
				if(vehicleData.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
				{
					// The row is written only while visible, so a hidden row keeps its old text.
					vehicleData.uiData.getAidUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}
		
	}
	
	private void uiUpdate_Buttons_AllAidInInteractionArea()
	{
		//update the buttons of every station and vehicle in the session
		
		for(int i=0; i < systemObjects_SessionData.getStationDataStorage().getAllStationDataInTheSession().length;i++)
		{
			uiUpdate_Buttons(systemObjects_SessionData.getStationDataStorage().getAllStationDataInTheSession()[i]);
		}
		
		for(int i=0; i < systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length;i++)
		{
			uiUpdate_Buttons(systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]);
		}
		
	}
	
	/**
	 * Only visible buttons are disabled; hidden ones keep whatever enabled state they had.
	 */
	public void uiUpdate_Buttons_UnEnabledAll(StationData stationData)
	{
		if(stationData.getAidData().getActive())
		{
			if (stationData.uiData.getAidUI() != null)
			{
				
				if(stationData.uiData.getAidUI().buttonLoadToStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
				if(stationData.uiData.getAidUI().buttonEngageDoStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
				if(stationData.uiData.getAidUI().buttonGiveFromStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
	
				if(stationData.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonBuySellToStart.setEnabled(false);
				if(stationData.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData)
	{
		if(vehicleData.getAidData().getActive())
		{
			if (vehicleData.uiData.getAidUI() != null)
			{
				
				if(vehicleData.uiData.getAidUI().buttonLoadToStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
				if(vehicleData.uiData.getAidUI().buttonEngageDoStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
				if(vehicleData.uiData.getAidUI().buttonGiveFromStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
	
				if(vehicleData.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonBuySellToStart.setEnabled(false);
				if(vehicleData.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	
	/**
	 * The engage button is enabled only while time runs, the vehicle is not moving, and it stands
	 * on a station whose active aid demands engagement that has not happened yet.
	 */
	public void uiUpdate_CanVehicleEngageDo(VehicleData vehicleData)
	{
		if(vehicleData.uiData.getAidUI().buttonEngageDoStartUIObjectData.getVisible())
		{
			
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning())
			{
				if(
						(vehicleData.dynamicData.getRouteDataStorage() != null)
						&& (vehicleData.dynamicData.getRouteDataStorage().getMoving())
					)
				{
					if(vehicleData.uiData.getAidUI().buttonEngageDoStart.isEnabled())
					{
						vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
					}
				} else 
				{
					// The station is found by the vehicle's real map position; null means the
					// vehicle is not on a station.
					StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
					if (stationData != null)
					{
						if(stationData.getAidData().getActive())
						{
							// This is the exact opposite of the engagement part of the give check,
							// so at one station engage and give are never both enabled by these
							// flags.
							if(
									(stationData.getAidData().getEngagedDemandToReceive())
									&& (!stationData.getAidData().getEngaged())
								)
							{
								vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(true);
								infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText
													(
													vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoStation
													,stationData
													);
							} else
							{
								vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
							}
						} else
						{
							vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
						}
		
					} 
					else if(vehicleData.uiData.getAidUI().buttonEngageDoStart.isEnabled())
					{
						vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
					}
				}
			}
			else {
				vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
			}
		}
	}
	
	/**
	 * Another vehicle the player is interacting with takes priority; stations are checked only
	 * when there is no interaction partner.
	 */
	public void uiUpdate_CanVehicleLoadToAid(VehicleData vehicleData)
	{
		if(vehicleData.uiData.getAidUI().buttonLoadToStartUIObjectData.getVisible())
		{
		
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning())
			{
				if(
						(vehicleData.dynamicData.getRouteDataStorage() != null)
						&& (vehicleData.dynamicData.getRouteDataStorage().getMoving())
					)
				{
					if(vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
					{
						vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
					}
				} else
				{
					//check for aid otherVehicle to load to player vehicle
					VehicleData otherVehicle = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if (otherVehicle != null)
					{	
						if(otherVehicle.getAidData().getActive())
						{
							// For another vehicle, only the load permission and a positive amount
							// on that vehicle are checked. Idle activity and free storage are
							// required only on the station path.
							if(
									(vehicleData.getAidData().can_LoadTo_FromVehicle(otherVehicle.getIDNr()))
									&& (otherVehicle.getAidData().getAmount() > 0.0)
								)
							{
								vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(true);
								infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText
										(
										vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle
										,otherVehicle
										);
							} else 
							{
								vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
							}
						} else 
						{
							vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
						}
					} else
					{
		
						// try check for aid stations
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if (stationData != null)
						{
							if(
									(stationData.getAidData().getActive())
									&& (vehicleData.getAidData().can_LoadTo_FromStation(stationData.getIDNr()))
								)
							{
								if(vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE)
								{
									// Loading from a station needs stock at the station and free
									// room on the vehicle; a vehicle at exactly its storage size
									// cannot load.
									if(
										(stationData.getAidData().getAmount() > 0.0)
										&& (vehicleData.getAidData().getAmount() < vehicleData.getAidData().getStorageSize())
										)
									{
										vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(true);
										infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText
												(
													vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation
													,stationData
												);
									} else 
									{
										vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
									}
								} else 
								{
									vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
								}
							} else if(vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
							{
								vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
							}
						} else if(vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
						{
							// Disable the load to button if the player leaves the station
							vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
						}
					}
				}
			} else
			{
				//disable while the game time is not running
				vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
			}
		}
		
	}
	
	public void uiUpdate_CanVehicleGiveFromAid(VehicleData vehicleData)
	{
		
		if(vehicleData.uiData.getAidUI().buttonGiveFromStartUIObjectData.getVisible())
		{
		
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning())
			{
				//check for aid otherVehicle to load from player vehicle
				if ((vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE) && ((vehicleData.dynamicData.getRouteDataStorage() == null) || (!vehicleData.dynamicData.getRouteDataStorage().getMoving())))
				{
					VehicleData otherVehicle = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if (otherVehicle != null)
					{	
						if(otherVehicle.getAidData().getActive())
						{
							// The vehicle's own amount must be positive, since it is the source
							// when giving.
							if(
									(vehicleData.getAidData().can_GiveFrom_ToVehicle(otherVehicle.getIDNr()))
									&& (vehicleData.getAidData().getAmount() > 0.0)
								)
							{
								vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(true);
								infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText
										(
										vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle
										,otherVehicle
										);
							} else 
							{
								vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
							}
						} else 
						{
							vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
						}
					} else
					{
		
						// try check for aid stations
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if (stationData != null)
						{
							if(
									(stationData.getAidData().getActive())
									&& (vehicleData.getAidData().can_GiveFrom_ToStation(stationData.getIDNr()))
								)
							{
								// A station accepts a give either when it does not demand
								// engagement, or when it does and is already engaged. Demand
								// without engagement blocks giving until the engage step is done.
								if(
									(vehicleData.getAidData().getAmount() > 0.0)
									&& ((!stationData.getAidData().getEngagedDemandToReceive()) || (stationData.getAidData().getEngaged()))
									)
								{
									vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(true);
									infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText
											(
												vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation
												,stationData
											);
								} else 
								{
									vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
								}
							} else 
							{
								vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
							}
						} else if(vehicleData.uiData.getAidUI().buttonGiveFromStart.isEnabled())
						{
							// Disable the give from button if the player leaves the station
							vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
						}
					}
				} else if(vehicleData.uiData.getAidUI().buttonGiveFromStart.isEnabled())
				{
					vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
				}
			} else
			{
				//disable while the game time is not running
				vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
			}
		}
	}
	
	
}
