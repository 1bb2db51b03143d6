package weldelor.global.item;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Manager that provides item actions for client.
 * This include loading/unloading, giving, selling/buying, etc.
 */
public class  ItemMgr  extends ItemBasicMgr  implements PropertyChangeListener, MessageParserInterface 
	{


	/**
	 * Each flag below only tells uiEventProcess to scan the vehicles for one button. Which
	 * vehicles act is decided by the matching flags in each vehicle's item UI. All flags start
	 * false and are set back to false once handled.
	 */
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed=false;
	
	private boolean uiEvent_ButtonText_BuySell_To_StopPressed=false; 
	

	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed=false; 
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed=false; 
	

	private boolean uiEvent_ButtonText_Drop_StartPressed=false; 

	private boolean uiEvent_ButtonText_Drop_StopPressed=false; 

	private boolean uiEvent_ButtonText_Give_From_StartPressed=false; 
	
	private boolean uiEvent_ButtonText_Give_From_StopPressed=false;

	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed=false; 
	
	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed=false;
	
	private boolean uiEvent_ButtonText_Load_To_StartPressed=false; 

	private boolean uiEvent_ButtonText_Load_To_StopPressed=false;

	private boolean uiEvent_ButtonText_Make_StartPressed=false; 
	
	private boolean uiEvent_ButtonText_Make_StopPressed=false;

	private boolean uiEvent_ButtonText_Give_To_StartPressed=false; 
	
	private boolean uiEvent_ButtonText_Give_To_StopPressed=false;
	
	
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed=false; 
	
	private boolean uiEvent_ButtonText_BuySell_From_StopPressed=false;

	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed=false; 
	
	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed=false;
	
	private boolean uiEvent_ButtonText_Load_From_StartPressed=false;
	
	private boolean uiEvent_ButtonText_Load_From_StopPressed=false;
	
	
	
	/**
	 * Do requested events from user. Like buy/sell.
	 * Events are set true, then processed here then reset to false.
	 */
	private void  uiEventProcess ()
		{
		// The blocks run in this fixed order on every pass. When start and stop of one action are
		// both requested in the same pass, start is handled before stop.
		if (uiEvent_ButtonText_BuySell_To_StartPressed==true)
			{
			// The counter runs from size-1 down to 0 and is passed as the ID number for the
			// lookup, so this relies on vehicle ID numbers matching positions 0 to size-1. With an
			// empty storage the loop body never runs, but the flag is still cleared after it.
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				// A vehicle acts only if all three hold: its item data is active, this client
				// controls it, and its own button flag is set.
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToStartPressed==true)
					{
					playerPressedButton_BuySellToStart(vehicleData);
					// The per-vehicle flag is cleared only after the action has run, and only for
					// vehicles that passed the check above. A flag on an inactive vehicle, or on
					// one this client does not control, stays set and is seen again the next time
					// this block runs.
					vehicleData.uiData.getItemUI().buttonBuySellToStartPressed=false;
					}
				}
			// Cleared even when no vehicle matched, so the scan is not repeated until a new press
			// sets the flag again.
			uiEvent_ButtonText_BuySell_To_StartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_BuySell_To_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToStopPressed==true)
					{
					playerPressedButton_BuySellToStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellToStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_To_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_BuySell_To_OfferStartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToOfferStartPressed==true)
					{
					playerPressedButton_BuySellToOfferStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellToOfferStartPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_To_OfferStartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_BuySell_To_OfferStopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToOfferStopPressed==true)
					{
					playerPressedButton_BuySellToOfferStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellToOfferStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_To_OfferStopPressed=false;
			}
		
		
		
		
		if (uiEvent_ButtonText_Drop_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonDropStartPressed==true)
					{
					playerPressedButton_DropStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonDropStartPressed=false;
					}
				}
			uiEvent_ButtonText_Drop_StartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Drop_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonDropStopPressed==true)
					{
					playerPressedButton_DropStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonDropStopPressed=false;
					}
				}
			uiEvent_ButtonText_Drop_StopPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Give_From_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveFromStartPressed==true)
					{
					playerPressedButton_GiveFromStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveFromStartPressed=false;
					}
				}
			uiEvent_ButtonText_Give_From_StartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Give_From_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveFromStopPressed==true)
					{
					playerPressedButton_GiveFromStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveFromStopPressed=false;
					}
				}
			uiEvent_ButtonText_Give_From_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_Load_To_RequestStartPressed==true)
			{
			uiEvent_ButtonText_Load_To_RequestStartPressed=false;
			}

		
		if (uiEvent_ButtonText_Load_To_RequestStopPressed==true)
			{
			uiEvent_ButtonText_Load_To_RequestStopPressed=false;
			}
		
		
		
		if (uiEvent_ButtonText_Load_To_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadToStartPressed==true)
					{
					playerPressedButton_LoadToStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadToStartPressed=false;
					}
				}
			uiEvent_ButtonText_Load_To_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_Load_To_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadToStopPressed==true)
					{
					playerPressedButton_LoadToStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadToStopPressed=false;
					}
				}
			uiEvent_ButtonText_Load_To_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_Make_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonMakeStartPressed==true)
					{
					playerPressedButton_MakeStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonMakeStartPressed=false;
					}
				}
			uiEvent_ButtonText_Make_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_Make_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonMakeStopPressed==true)
					{
					playerPressedButton_MakeStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonMakeStopPressed=false;
					}
				}
			uiEvent_ButtonText_Make_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_Give_To_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveToStartPressed==true)
					{
					playerPressedButton_GiveToStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveToStartPressed=false;
					}
				}
			uiEvent_ButtonText_Give_To_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_Give_To_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveToStopPressed==true)
					{
					playerPressedButton_GiveToStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveToStopPressed=false;
					}
				}
			uiEvent_ButtonText_Give_To_StopPressed=false;
			}
		

		if (uiEvent_ButtonText_BuySell_From_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromStartPressed==true)
					{
					playerPressedButton_BuySellFromStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromStartPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_BuySell_From_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromStopPressed==true)
					{
					playerPressedButton_BuySellFromStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_StopPressed=false;
			}
		

		if (uiEvent_ButtonText_BuySell_From_OfferStartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartPressed==true)
					{
					playerPressedButton_BuySellFromOfferStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_OfferStartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_BuySell_From_OfferStopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromOfferStopPressed==true)
					{
					playerPressedButton_BuySellFromOfferStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromOfferStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_OfferStopPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Load_From_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadFromStartPressed==true)
					{
					playerPressedButton_LoadFromStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadFromStartPressed=false;
					}
				}
			uiEvent_ButtonText_Load_From_StartPressed=false;
			}
		

		if (uiEvent_ButtonText_Load_From_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadFromStopPressed==true)
					{
					playerPressedButton_LoadFromStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadFromStopPressed=false;
					}
				}
			uiEvent_ButtonText_Load_From_StopPressed=false;
			}
		
		
		}

	
	
	
	
	public void playerPressedButton_BuySellToStart(VehicleData vehicleData)
		{
		// The vehicle this one interacts with is the "from" side, so its ID goes first and this
		// vehicle's ID second. Without a partner nothing is sent.
		VehicleData vehicleDataFrom=systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		
		if(vehicleDataFrom!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();
			// The amount sent is the partner's whole current amount. The price comes from the
			// session's global item data, not from either vehicle.
			String messageString = xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getItemData().getIDNr(), 
					vehicleData.getItemData().getIDNr(), vehicleDataFrom, vehicleData, vehicleDataFrom.getItemData().getAmount(), 
					systemObjects_SessionData.getItemGlobalData().getPrice());
			// The first number, 24, is the same in every send in this class. The second number
			// differs per action: 2401 here, 2409 for give, 2417 for load and 2421 for make.
			mm.sendToC3Server(messageString, 
					24, 
					2401, 
					systemObjects_SessionData.getRoleIDNr());
			}
		}
	
	public void playerPressedButton_BuySellToStop(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData)
		{
		
		}
	
	
	public void playerPressedButton_DropStart(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_DropStop(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_GiveFromStart(VehicleData vehicleData)
		{
		// player gives from vehicle to the vehicle it interacts with
		VehicleData vd=systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		// The vehicle check and the station check are independent. If a partner vehicle is found
		// and a station also sits at this vehicle's position, two give messages go out, one for
		// each target.
		if(vd!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			// This vehicle is the giver, so its ID comes first. The same -1 is passed for the
			// station target below.
			String messageString = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getItemData().getIDNr(),
					vd.getItemData().getIDNr(), 
					-1);

			mm.sendToC3Server(messageString, 
					24, 
					2409, 
					systemObjects_SessionData.getRoleIDNr());
			}

		// player gives from vehicle to the station at its position
		StationData sd=systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		// The station lookup uses the vehicle's real position. If no station is found there, no
		// message is sent to a station.
		if(sd!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			String messageString = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getItemData().getIDNr(),
					sd.getItemData().getIDNr(), -1);

			mm.sendToC3Server(messageString, 
					24, 
					2409, 
					systemObjects_SessionData.getRoleIDNr());
			}
		}
	
	public void playerPressedButton_GiveFromStop(VehicleData vehicleData)
		{
		
		}
	
	
	public void playerPressedButton_LoadToStart(VehicleData vehicleData)
		{
		// player loads at station
		StationData sd=systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		// Without a station at the vehicle's real position, nothing is sent.
		if(sd!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			// The direction is station to vehicle: the station's ID comes first and the vehicle's
			// second, the reverse of the give message.
			String messageString = xmlComClient_CreateMessage_PlayerLoadToStart(sd.getItemData().getIDNr(),
					vehicleData.getItemData().getIDNr(), 
					-1);

			mm.sendToC3Server(messageString, 
					24, 
					2417, 
					systemObjects_SessionData.getRoleIDNr());
			}
		}
	
	/**
	 * uiEventProcess only calls the VehicleData overload, since it passes vehicles found in the
	 * vehicle storage.
	 */
	public void playerPressedButton_LoadToStart(StationData stationData)
		{
		
		}
	
	
	public void playerPressedButton_LoadToStop(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_LoadToStop(StationData stationData)
		{
		
		}
	
	
	public void playerPressedButton_MakeStart(VehicleData vehicleData)
		{
		// only when the storage has room left
		if(vehicleData.getItemData().getStorageSize()>vehicleData.getItemData().getAmount())
			{
			// The check above is strict, so a full storage sends nothing. With a storage size of
			// 10, an amount of 9 sends a message and an amount of 10 does not. Unlike the other
			// sends, the whole vehicle data is passed here rather than item ID numbers.
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			String messageString = xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);

			mm.sendToC3Server(messageString, 
					24, 
					2421, 
					systemObjects_SessionData.getRoleIDNr());
			}
		}
	
	public void playerPressedButton_MakeStop(VehicleData vehicleData)
		{
		
		}
	
	
	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_RequestLoadToStart(StationData stationData)
		{
		
		}

	public void playerPressedButton_GiveToStart(VehicleData vehicleData)
		{

		}
	
	public void playerPressedButton_GiveToStop(VehicleData vehicleData)
		{
		
		}
	
	
	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
		{
		systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		}
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
		{
		
		}
	
	
	public void playerPressedButton_LoadFromStart(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_LoadFromStart(StationData stationData)
		{
		
		}

	public void playerPressedButton_LoadFromStop(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_LoadFromStop(StationData stationData)
		{
		
		}
	

	
	}
