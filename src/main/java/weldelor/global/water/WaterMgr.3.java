package weldelor.global.water;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Water manager. Button presses are queued as flags, and uiEventProcess turns a handled press into
 * a message that MessageMgr sends to the server.
 */
public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	/**
	 * Pending-event flags, one per button kind. They are reset only inside uiEventProcess, and a
	 * raised flag does nothing until that method runs.
	 */
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed             = false;
	private boolean uiEvent_ButtonText_BuySell_To_StopPressed              = false;	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed        = false;
	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed         = false;
	private boolean uiEvent_ButtonText_Drop_StartPressed                   = false;
	private boolean uiEvent_ButtonText_Drop_StopPressed                    = false;
	private boolean uiEvent_ButtonText_Give_From_StartPressed              = false;
	private boolean uiEvent_ButtonText_Give_From_StopPressed               = false;
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed         = false;
	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed          = false;
	private boolean uiEvent_ButtonText_Load_To_StartPressed                = false;
	private boolean uiEvent_ButtonText_Load_To_StopPressed                 = false;
    private boolean uiEvent_ButtonText_Make_StartPressed                   = false;
    private boolean uiEvent_ButtonText_Make_StopPressed                    = false;
	private boolean uiEvent_ButtonText_Give_To_StartPressed                = false;
	private boolean uiEvent_ButtonText_Give_To_StopPressed                 = false;
	    
	/**
	 * These setters only raise a flag, and the work happens on the next uiEventProcess call.
	 * Several presses of one kind before that call collapse into a single scan.
	 */
	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed(){uiEvent_ButtonText_Give_To_StopPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed           = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed(){uiEvent_ButtonText_BuySell_From_StartPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_StopPressed            = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed(){uiEvent_ButtonText_BuySell_From_StopPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed      = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed(){uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed       = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed(){uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;}
	private boolean uiEvent_ButtonStopPressed                              = false;
	public void insertUIEventInQueue_ButtonStopPressed(){uiEvent_ButtonStopPressed = true;}
	private boolean uiEvent_ButtonText_Load_From_StartPressed              = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed(){uiEvent_ButtonText_Load_From_StartPressed = true;}
	private boolean uiEvent_ButtonText_Load_From_StopPressed               = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed(){uiEvent_ButtonText_Load_From_StopPressed = true;}
	
	/**
	 * Presses are tracked on two levels. The manager flag says a press of that kind is pending,
	 * and the vehicle's WaterUI flag says which vehicle it came from. Each manager flag is reset
	 * after its scan even when no vehicle matched, so a vehicle flag is acted on at most once per
	 * raise of the manager flag.
	 */
	private void uiEventProcess()
	{
		if(uiEvent_ButtonText_BuySell_To_StartPressed)
		{
			// Walks the storage from the last index down to 0, using the index as the ID number
			// for the lookup. With an empty storage the body never runs, and the manager flag
			// below is still reset.
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				// Only vehicles with active water data that this client controls are acted on.
				// Button flags on any other vehicle are left set and are seen again only after the
				// manager flag is raised once more.
				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToStartPressed)
					{
						playerPressedButton_BuySellToStart(vehicleData);
						// The vehicle flag is cleared after the handler returns. If the handler
						// throws, this flag and the manager flag both stay set, and the press is
						// handled again on the next call.
						vehicleData.uiData.getWaterUI().buttonBuySellToStartPressed = false;
					}
				}
			}
			// Reset after the whole scan, so every matching vehicle is served in this one pass.
			uiEvent_ButtonText_BuySell_To_StartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_To_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToStopPressed)
					{
						playerPressedButton_BuySellToStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellToStopPressed = false;
					}
				}
			}	
			uiEvent_ButtonText_BuySell_To_StopPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_To_OfferStartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToOfferStartPressed)
					{
						playerPressedButton_BuySellToOfferStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellToOfferStartPressed = false;
					}
				}
			}
			// Same pattern as above: reset only after all vehicles have been checked.
			uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_To_OfferStopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToOfferStopPressed)
					{
						playerPressedButton_BuySellToOfferStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellToOfferStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
		}
		if(uiEvent_ButtonText_Drop_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonDropStartPressed)
					{
						playerPressedButton_DropStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonDropStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Drop_StartPressed = false;
		}
		if(uiEvent_ButtonText_Drop_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonDropStopPressed)
					{
						playerPressedButton_DropStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonDropStopPressed = false;
					}
				}
			}
			// Same pattern: the manager flag outlives the loop and is reset once at its end.
			uiEvent_ButtonText_Drop_StopPressed = false;
		}
		if(uiEvent_ButtonText_Give_From_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveFromStartPressed)
					{
						playerPressedButton_GiveFromStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveFromStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_From_StartPressed = false;
		}
		if(uiEvent_ButtonText_Give_From_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveFromStopPressed)
					{
						playerPressedButton_GiveFromStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveFromStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_From_StopPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadToStartPressed)
					{
						playerPressedButton_LoadToStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadToStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_To_StartPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadToStopPressed)
					{
						playerPressedButton_LoadToStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadToStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_To_StopPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_RequestStartPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStartPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_RequestStopPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStopPressed = false;
		}
        // Same two-level handling as the blocks above, for the make buttons.
        if(uiEvent_ButtonText_Make_StartPressed)
        {
	        for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
	        {
		        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

		        if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
		        {
			        if(vehicleData.uiData.getWaterUI().buttonMakeStartPressed)
			        {
				        playerPressedButton_MakeStart(vehicleData);
				        vehicleData.uiData.getWaterUI().buttonMakeStartPressed = false;
			        }
		        }
	        }
	        uiEvent_ButtonText_Make_StartPressed = false;
        }
        if(uiEvent_ButtonText_Make_StopPressed)
        {
	        for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
	        {
		        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

		        if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
		        {
			        if(vehicleData.uiData.getWaterUI().buttonMakeStopPressed)
			        {
				        playerPressedButton_MakeStop(vehicleData);
				        vehicleData.uiData.getWaterUI().buttonMakeStopPressed = false;
			        }
		        }
	        }
	        uiEvent_ButtonText_Make_StopPressed = false;
        }
        if(uiEvent_ButtonText_Give_To_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveToStartPressed)
					{
						playerPressedButton_GiveToStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveToStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_To_StartPressed = false;
		}
		if(uiEvent_ButtonText_Give_To_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveToStopPressed)
					{
						playerPressedButton_GiveToStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveToStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_To_StopPressed = false;
		}
		// The "from" buy/sell group mirrors the "to" group above and is driven by the public
		// insert methods declared with its flags.
		if(uiEvent_ButtonText_BuySell_From_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromStartPressed)
					{
						playerPressedButton_BuySellFromStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_StartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromStopPressed)
					{
						playerPressedButton_BuySellFromStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_StopPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_OfferStartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartPressed)
					{
						playerPressedButton_BuySellFromOfferStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_OfferStopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStopPressed)
					{
						playerPressedButton_BuySellFromOfferStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
		}

		// The load "from" pair follows the same per-vehicle pattern. Its flags are set through the
		// public insert methods declared above.
		if(uiEvent_ButtonText_Load_From_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadFromStartPressed)
					{
						playerPressedButton_LoadFromStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadFromStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_From_StartPressed = false;
		}
		if(uiEvent_ButtonText_Load_From_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadFromStopPressed)
					{
						playerPressedButton_LoadFromStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadFromStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_From_StopPressed = false;
		}		
	}

	/**
	 * The vehicle passed in is the "to" side, and its current interaction partner is the "from"
	 * side. If getInteractWith returns null, nothing is sent.
	 */
	public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo)
	{
		// The partner is resolved at handling time, not at press time, so a partner that moved
		// away before uiEventProcess ran yields null here.
		VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
		if(vehicleDataFrom != null)
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// The message carries both water ID numbers, both vehicles and the "from" vehicle's
			// water amount as read at the moment of the press.
			String s = xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getWaterData().getIDNr(), vehicleDataTo.getWaterData().getIDNr(), vehicleDataFrom, vehicleDataTo, vehicleDataFrom.getWaterData().getAmount(), 1.0);
			// Sent with code 2001 and the session's role ID. The give paths below use 2009
			// instead.
			messageMgr.sendToC3Server(s , 22, 2001, systemObjects_SessionData.getRoleIDNr());		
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
	/**
	 * A vehicle partner takes precedence over a station. The station lookup at the vehicle's real
	 * map position runs only when no vehicle is in interaction. If neither is found, the press is
	 * dropped without any message.
	 */
	public void playerPressedButton_GiveFromStart(VehicleData vehicleData)
	{
		// Resolved at handling time, like the buy/sell path. A null result falls through to the
		// station lookup rather than ending the press.
		VehicleData vehicleDataInteract = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if(vehicleDataInteract != null)
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// a give to another vehicle is sent as a load request
			String s = xmlComClient_CreateMessage_PlayerLoadToStart(vehicleData.getWaterData().getIDNr(), vehicleDataInteract.getWaterData().getIDNr(), -1.0);
			// Both branches send with code 2009, so the two cases differ only in the message built
			// just before.
			messageMgr.sendToC3Server(s , 22, 2009, systemObjects_SessionData.getRoleIDNr());		
		}
		else
		{
			// Only consulted when no vehicle partner exists. A null result means no station at
			// this position, and nothing is sent.
			StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
			if(stationData != null)
			{
				MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
				String s = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getWaterData().getIDNr(), stationData.getWaterData().getIDNr(), -1.0);
				messageMgr.sendToC3Server(s , 22, 2009, systemObjects_SessionData.getRoleIDNr());		
			}
		}
	}

	public void playerPressedButton_GiveFromStop(VehicleData vehicleData)
	{

	}
}
