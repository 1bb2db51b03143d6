package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Client-side manager for aid items carried by vehicles. It turns player button presses into
 * messages sent to the C3 server.
 */
public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

	/**
	 * Manager-level flags, one per button and phase. True means the matching per-vehicle AidUI
	 * flag may be set on some vehicle, so the next uiEventProcess pass scans the vehicles for it.
	 * Each flag is reset after one pass.
	 */
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed			= false;
	private boolean uiEvent_ButtonText_BuySell_To_StopPressed			= false;
	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed		= false;
	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed		= false;
	private boolean uiEvent_ButtonText_Drop_StartPressed				= false;
	private boolean uiEvent_ButtonText_Drop_StopPressed					= false;
	private boolean uiEvent_ButtonEngageDoStartPressed					= false;
	private boolean uiEvent_ButtonEngageDoStopPressed					= false;
	private boolean uiEvent_ButtonText_Give_From_StartPressed			= false;
	private boolean uiEvent_ButtonText_Give_From_StopPressed			= false;
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed		= false;
	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed		= false;
	private boolean uiEvent_ButtonText_Load_To_StartPressed				= false;
	private boolean uiEvent_ButtonText_Load_To_StopPressed				= false;
	private boolean uiEvent_ButtonText_Make_StartPressed				= false;
	private boolean uiEvent_ButtonText_Make_StopPressed					= false;
	private boolean uiEvent_ButtonText_Give_To_StartPressed				= false;
	private boolean uiEvent_ButtonText_Give_To_StopPressed				= false;
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed		= false;
	private boolean uiEvent_ButtonText_BuySell_From_StopPressed			= false;
	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed	= false;
	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed	= false;
	private boolean uiEvent_ButtonText_Load_From_StartPressed			= false;
	private boolean uiEvent_ButtonText_Load_From_StopPressed			= false;

 //	Handle player button pressed events
 private void uiEventProcess() {
 	// Each button is handled in this fixed order, once per pass. If a start and a stop flag are
 	// both raised before a pass, the start handler runs before the stop handler.
 	if (uiEvent_ButtonText_BuySell_To_StartPressed) {
 		 // Counts down from size()-1 to 0 and passes the index as an ID number. This relies on
 		 // vehicle ID numbers matching positions 0 to size()-1. With an empty storage the body
 		 // never runs, but the manager flag below is still cleared.
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 // Only vehicles with active aid data that this client controls are handled. A
 			 // per-vehicle flag on any other vehicle is neither acted on nor reset. It is looked
 			 // at again only when this manager flag is raised again.
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonBuySellToStartPressed) {
       				 playerPressedButton_BuySellToStart(vehicleData);
       				 // The per-vehicle flag is reset only after the handler returns. If the
       				 // handler throws, both this flag and the manager flag stay set and the press
       				 // is seen again on the next pass.
       				 vehicleData.uiData.getAidUI().buttonBuySellToStartPressed = false;
       			 }
 			 }
 		 }
 		 // Reset whether or not any vehicle matched, so a press is consumed by one scan.
 		 uiEvent_ButtonText_BuySell_To_StartPressed = false;
 	}
 	// The blocks below repeat the same pattern for the other buttons: scan the vehicles in
 	// reverse, apply the same filter, call the handler, then reset the per-vehicle flag and then
 	// the manager flag.
 	if (uiEvent_ButtonText_BuySell_To_StopPressed) {
 		for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
   		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			 if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) {

					if (vehicleData.uiData.getAidUI().buttonBuySellToStopPressed) {
						 playerPressedButton_BuySellToStop(vehicleData);
						 vehicleData.uiData.getAidUI().buttonBuySellToStopPressed = false;
					}
			 }
 		}
 		uiEvent_ButtonText_BuySell_To_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
   		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			 if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) {

					if (vehicleData.uiData.getAidUI().buttonBuySellToOfferStartPressed) {
						 playerPressedButton_BuySellToOfferStart(vehicleData);
						 vehicleData.uiData.getAidUI().buttonBuySellToOfferStartPressed = false;
					}
			 }
 		 }
 		 uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonBuySellToOfferStopPressed) {
       				 playerPressedButton_BuySellToOfferStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellToOfferStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
 	}
	
 	if (uiEvent_ButtonText_Drop_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
   		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			 if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) { 

					if (vehicleData.uiData.getAidUI().buttonDropStartPressed) {
						 playerPressedButton_DropStart(vehicleData);
						 vehicleData.uiData.getAidUI().buttonDropStartPressed = false;
					}
			 }
 		 }
 		 uiEvent_ButtonText_Drop_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Drop_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
				 
				 if (vehicleData.uiData.getAidUI().buttonDropStopPressed) {
       				 playerPressedButton_DropStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonDropStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Drop_StopPressed = false;
 	}
 	if (uiEvent_ButtonEngageDoStartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
								 
       			 if (vehicleData.uiData.getAidUI().buttonEngageDoStartPressed) {
   					 playerPressedButton_EngageDoStart(vehicleData);
   					 vehicleData.uiData.getAidUI().buttonEngageDoStartPressed = false;
       			 }
 			 } 
 		 }
 		 uiEvent_ButtonEngageDoStartPressed = false;
 	}
 	if (uiEvent_ButtonEngageDoStopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonEngageDoStopPressed) {
       				 playerPressedButton_EngageDoStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonEngageDoStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonEngageDoStopPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_From_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonGiveFromStartPressed) {
       				 playerPressedButton_GiveFromStart(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonGiveFromStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_From_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_From_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
				 
				 if (vehicleData.uiData.getAidUI().buttonGiveFromStopPressed) {
       				 playerPressedButton_GiveFromStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonGiveFromStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_From_StopPressed = false;
 	}
 	// These two flags are reset without scanning vehicles. No per-vehicle request flag is read or
 	// reset here.
 	if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
 		 uiEvent_ButtonText_Load_To_RequestStartPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
 		 uiEvent_ButtonText_Load_To_RequestStopPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_To_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonLoadToStartPressed) {
       				 playerPressedButton_LoadToStart(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonLoadToStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Load_To_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_To_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
       			 if (vehicleData.uiData.getAidUI().buttonLoadToStopPressed) {
       				 playerPressedButton_LoadToStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonLoadToStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Load_To_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_Make_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonMakeStartPressed) {
   					 playerPressedButton_MakeStart(vehicleData);
   					 vehicleData.uiData.getAidUI().buttonMakeStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Make_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Make_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonMakeStopPressed) {
       				 playerPressedButton_MakeStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonMakeStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Make_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_To_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonGiveToStartPressed) {
        				 playerPressedButton_GiveToStart(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonGiveToStartPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_To_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_To_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonGiveToStopPressed) {
        				 playerPressedButton_GiveToStop(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonGiveToStopPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_To_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonBuySellFromStartPressed) {
        				 playerPressedButton_BuySellFromStart(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonBuySellFromStartPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonBuySellFromStopPressed) {
       				 playerPressedButton_BuySellFromStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellFromStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonBuySellFromOfferStartPressed) {
       				 playerPressedButton_BuySellFromOfferStart(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellFromOfferStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonBuySellFromOfferStopPressed) {
       				 playerPressedButton_BuySellFromOfferStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellFromOfferStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_From_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonLoadFromStartPressed) {
        				 playerPressedButton_LoadFromStart(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonLoadFromStartPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Load_From_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_From_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
                    
            			 if (vehicleData.uiData.getAidUI().buttonLoadFromStopPressed) {
            				 playerPressedButton_LoadFromStop(vehicleData);
            				 vehicleData.uiData.getAidUI().buttonLoadFromStopPressed = false;
            			 }
        		 }
        	 }
        	 uiEvent_ButtonText_Load_From_StopPressed = false;
	}
 }
	
	

 	/**
 	 * The pressing vehicle is the receiving side. The other party is whatever the physical
 	 * interaction manager reports this vehicle is interacting with.
 	 */
 	public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo) {
 		// Null means no interaction partner, and then nothing is sent.
 		VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);

 		if(vehicleDataFrom != null){ 
 			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
 			// The message carries both aid ID numbers and both vehicles. The amount is the
 			// sender's whole current aid amount, read at the moment of the press, so a change
 			// after sending is not reflected.
 			String message = xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getAidData().getIDNr(), vehicleDataTo.getAidData().getIDNr(),
 					vehicleDataFrom, vehicleDataTo, 
 					vehicleDataFrom.getAidData().getAmount(), 1.0);
 			// The numeric arguments are passed as they stand. EngageDoStart uses the same first
 			// value with a different second value, so these must stay distinct per message kind.
 			messageMgr.sendToC3Server(message, 18, 1001, systemObjects_SessionData.getRoleIDNr());
 		}
 	}
 	public void playerPressedButton_BuySellToStop(VehicleData vehicleDataFrom) {
 	}
 	public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData) {
 	}
 	public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData) {
 	}

 	public void playerPressedButton_DropStart(VehicleData vehicleData) {
 	}
 	public void playerPressedButton_DropStop(VehicleData vehicleData) {
 	}
 	
 	/**
 	 * The pressing vehicle is the giving side and the receiver is a station. The station is found
 	 * by position, not by any interaction state.
 	 */
 	public void playerPressedButton_EngageDoStart(VehicleData vehicleDataFrom) {
 		// Looks up the station by the vehicle's real map position, so the vehicle must stand where
 		// a station is stored.
 		StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleDataFrom.dynamicData.getPosReal());
 		// Null means no station at that position, and then no message is sent.
 		if (stationDataTo !=null){

 		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
 		String message = xmlComClient_CreateMessage_PlayerEngageDoStartFromVehicleToStation(vehicleDataFrom.getAidData().getIDNr(), stationDataTo.getAidData().getIDNr(),
							vehicleDataFrom, stationDataTo );
 		messageMgr.sendToC3Server(message, 18, 1010, systemObjects_SessionData.getRoleIDNr());
 		}
 	}
 	public void playerPressedButton_EngageDoStop(VehicleData vehicleData) {
 	}


}
