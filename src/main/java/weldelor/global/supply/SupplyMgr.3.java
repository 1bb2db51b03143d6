package weldelor.global.supply;

import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Supply manager for the client. It turns supply button presses from the UI into supply messages
 * sent to the C3 server, one per pressed vehicle.
 */
public class SupplyMgr extends ItemBasicMgr
        implements PropertyChangeListener, MessageParserInterface {

    // store if the player has pushed one of the buttons in the UI
    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
    /**
     * Every action has a Start and a Stop flag. Each flag is only a summary that some vehicle
     * pressed that button; the matching flag in each vehicle's supply UI says which vehicle did.
     */
    private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
    private boolean uiEvent_ButtonText_Drop_StartPressed = false;
    private boolean uiEvent_ButtonText_Drop_StopPressed = false;
    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
    private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
    private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
    private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
    private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
    private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
    private boolean uiEvent_ButtonText_Make_StartPressed = false;
    private boolean uiEvent_ButtonText_Make_StopPressed = false;
    private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
    private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
    private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
    private boolean uiEvent_ButtonText_Load_From_StopPressed = false;

    // dispatches pending UI button events to the active, locally controlled vehicles
    private void uiEventProcess() {
        // Each block follows the same rule. A vehicle's handler runs only when its supply data is
        // active, this client controls it, and its own button flag is set. The manager flag is
        // cleared after the loop whether or not any vehicle matched.
        if (uiEvent_ButtonText_BuySell_To_StartPressed) {
            // getVehicleDataWithIDNr is called with every index from size()-1 down to 0. Each of
            // those calls must return a vehicle, or the condition below throws. An empty storage
            // runs no passes and just clears the flag.
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                // A vehicle that is inactive or not controlled here keeps its own button flag set.
                // It is looked at again only the next time the manager flag for this button is
                // raised.
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToStartPressed) {
                    playerPressedButton_BuySellToStart(vehicleData);
                    // The vehicle flag is reset only after the handler returns. If the handler
                    // throws, neither this flag nor the manager flag is reset, so the same press
                    // is handled again on the next call.
                    vehicleData.uiData.getSupplyUI().buttonBuySellToStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StartPressed = false;
        }
                
        // The blocks always run in this fixed order. When a vehicle has both Start and Stop
        // pending in one pass, its Start handler runs before its Stop handler.
        if (uiEvent_ButtonText_BuySell_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToStopPressed) {
                    playerPressedButton_BuySellToStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStartPressed) {
                    playerPressedButton_BuySellToOfferStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStopPressed) {
                    playerPressedButton_BuySellToOfferStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
        }
                
        // The Drop and Give_From blocks follow the same pattern as the BuySell blocks above.
        if (uiEvent_ButtonText_Drop_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonDropStartPressed) {
                    playerPressedButton_DropStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonDropStartPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_Drop_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonDropStopPressed) {
                    playerPressedButton_DropStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonDropStopPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_Give_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveFromStartPressed) {
                    playerPressedButton_GiveFromStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Give_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveFromStopPressed) {
                    playerPressedButton_GiveFromStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StopPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }
                
        if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }
                
        // Load_To dispatch goes only through the VehicleData overload of
        // playerPressedButton_LoadToStart, never the StationData one.
        if (uiEvent_ButtonText_Load_To_StartPressed) {
          for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadToStartPressed) {
                    playerPressedButton_LoadToStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadToStopPressed) {
                    playerPressedButton_LoadToStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_Make_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonMakeStartPressed) {
                    playerPressedButton_MakeStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonMakeStartPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_Make_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonMakeStopPressed) {
                    playerPressedButton_MakeStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonMakeStopPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_Give_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveToStartPressed) {
                    playerPressedButton_GiveToStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_Give_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveToStopPressed) {
                    playerPressedButton_GiveToStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromStartPressed) {
                    playerPressedButton_BuySellFromStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_BuySell_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromStopPressed) {
                    playerPressedButton_BuySellFromStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StopPressed = false;
        }
        
        if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartPressed) {
                    playerPressedButton_BuySellFromOfferStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
        }
        
        if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStopPressed) {
                    playerPressedButton_BuySellFromOfferStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadFromStartPressed) {
                    playerPressedButton_LoadFromStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadFromStopPressed) {
                    playerPressedButton_LoadFromStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }
    

    /**
     * The pressing vehicle is the receiver. Its interaction partner is the source, so the source
     * ID comes first in the message. If there is no partner, nothing is sent, and the caller still
     * clears the press, so it is dropped.
     */
    public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo) {
        // The result of getInteractWith is the only way a vehicle partner is found here. Without
        // one there is no source to buy or sell from.
        VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
        if (vehicleDataFrom != null) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            // The amount sent is the source vehicle's whole current amount, not a chosen part of
            // it. For example, a source holding 40 sends 40, whatever the receiver can take. The
            // price is the single session-wide supply price, not one per vehicle.
            String message = 
                    xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(
                    vehicleDataFrom.getSupplyData().getIDNr(),
                    vehicleDataTo.getSupplyData().getIDNr(),
                    vehicleDataFrom,
                    vehicleDataTo,
                    vehicleDataFrom.getSupplyData().getAmount(), 
                    systemObjects_SessionData.getSupplyGlobalData().getPrice());
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            // The 21 and 1801 passed here differ from the other handlers only in the second
            // number: 1801, 1809, 1817 and 1821, one per action. The role ID tells the server
            // which player sent it.
            messageMgr.sendToC3Server(message, 21, 1801, systemObjects_SessionData.getRoleIDNr());    
        }
    }
    
    public void playerPressedButton_BuySellToStop(VehicleData vehicleData) { }
    public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData) { }
    public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData) { }
    public void playerPressedButton_DropStart(VehicleData vehicleData) { }
    public void playerPressedButton_DropStop(VehicleData vehicleData) { }
    /**
     * The pressing vehicle is the giver. A vehicle it is interacting with always takes precedence.
     * A station at its map position is used only when there is no such vehicle, and with neither,
     * nothing is sent.
     */
    public void playerPressedButton_GiveFromStart(VehicleData vehicleData) {
        VehicleData vehicleDataTo = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
        if (vehicleDataTo != null) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            // The giver's ID comes first and the target's second. The same -1.0 is passed for both
            // kinds of target.
            String message = 
                    xmlComClient_CreateMessage_PlayerGiveFromStart(
                    vehicleData.getSupplyData().getIDNr(),
                    vehicleDataTo.getSupplyData().getIDNr(), -1.0);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            // Both the vehicle branch and the station branch use code 1809 and the same message
            // form. Only the target ID differs between them.
            messageMgr.sendToC3Server(message, 21, 1809, systemObjects_SessionData.getRoleIDNr());
        } else {
            // The station is found by the vehicle's current real position. Moving off the station
            // before pressing means no target and no message.
            StationData stationData = 
                    systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
            if (stationData != null) {
                MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
                String message = 
                        xmlComClient_CreateMessage_PlayerGiveFromStart(
                        vehicleData.getSupplyData().getIDNr(),
                        stationData.getSupplyData().getIDNr(), -1.0);
                systemObjects_Mgrs.getMessageMgr();
                systemObjects_Mgrs.getMessageMgr();
                messageMgr.sendToC3Server(message, 21, 1809, systemObjects_SessionData.getRoleIDNr());
            }
        }
    }
    
    public void playerPressedButton_GiveFromStop(VehicleData vehicleData) { }
    /**
     * Loading goes from the station to the vehicle. The station ID is first and the vehicle ID
     * second, the reverse of GiveFromStart, where the pressing vehicle comes first.
     */
    public void playerPressedButton_LoadToStart(VehicleData vehicleData) {
        StationData stationData = 
                systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
        // With no station at the vehicle's position the press is dropped without a message.
        if (stationData != null) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            String message = 
                    xmlComClient_CreateMessage_PlayerLoadToStart(
                    stationData.getSupplyData().getIDNr(),
                    vehicleData.getSupplyData().getIDNr(), -1.0);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server(message, 21, 1817, systemObjects_SessionData.getRoleIDNr());
        }
    }
    public void playerPressedButton_LoadToStart(StationData stationData) { }
    public void playerPressedButton_LoadToStop(VehicleData vehicleData) { }
    public void playerPressedButton_LoadToStop(StationData stationData) { }
    /**
     * A make request is sent only while the storage is not full. The test is strict: storage 100
     * with amount 100 sends nothing, and amount 99 sends.
     */
    public void playerPressedButton_MakeStart(VehicleData vehicleData) {
        if (vehicleData.getSupplyData().getStorageSize() > vehicleData.getSupplyData().getAmount()) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            // Unlike the other requests, this message is built from the whole vehicle rather than
            // from supply ID numbers.
            String message = 
                    xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            // Code 1821 is used only for the make request.
            messageMgr.sendToC3Server(message, 21, 1821, systemObjects_SessionData.getRoleIDNr());
        }
    }
    public void playerPressedButton_MakeStop(VehicleData vehicleData) { }
    public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData) { }
    public void playerPressedButton_RequestLoadToStart(StationData stationData) { }
    public void playerPressedButton_GiveToStart(VehicleData vehicleData) { }
    public void playerPressedButton_GiveToStop(VehicleData vehicleData) { }
    public void playerPressedButton_BuySellFromStart(VehicleData vehicleData) { }

}
