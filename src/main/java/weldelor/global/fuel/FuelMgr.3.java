package weldelor.global.fuel;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Fuel actions driven by UI buttons. The UI callbacks only raise flags, and uiEventProcess later
 * turns each raised flag into a request to the server for every vehicle whose own button flag is
 * set. Handling happens on the processing pass, not on the UI call.
 */
public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface 
{

    /** UI EVENTS */
    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false, uiEvent_ButtonText_BuySell_To_StopPressed = false, uiEvent_ButtonText_BuySell_To_OfferStartPressed = false, uiEvent_ButtonText_BuySell_To_OfferStopPressed = false,
            uiEvent_ButtonText_Drop_StartPressed = false, uiEvent_ButtonText_Drop_StopPressed = false,
            uiEvent_ButtonText_Give_From_StartPressed = false, uiEvent_ButtonText_Give_From_StopPressed = false,
            uiEvent_ButtonText_Load_To_RequestStartPressed = false, uiEvent_ButtonText_Load_To_RequestStopPressed = false, uiEvent_ButtonText_Load_To_StartPressed = false, uiEvent_ButtonText_Load_To_StopPressed = false,
            uiEvent_ButtonText_Make_StartPressed = false, uiEvent_ButtonText_Make_StopPressed = false,
            uiEvent_ButtonText_Give_To_StartPressed = false, uiEvent_ButtonText_Give_To_StopPressed = false,
            uiEvent_ButtonText_BuySell_From_StartPressed = false, uiEvent_ButtonText_BuySell_From_StopPressed = false, uiEvent_ButtonText_BuySell_From_OfferStartPressed = false, uiEvent_ButtonText_BuySell_From_OfferStopPressed = false,
            uiEvent_ButtonStopPressed = false,
            uiEvent_ButtonText_Load_From_StartPressed = false, uiEvent_ButtonText_Load_From_StopPressed = false;

    /** UI EVENT CALLBACKS */
    public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() {
        // Setting a flag that is already true has no extra effect. Several calls before the next
        // processing pass result in a single scan.
        uiEvent_ButtonText_BuySell_From_StartPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() {
        uiEvent_ButtonText_BuySell_From_StopPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
    }
    public void insertUIEventInQueue_ButtonStopPressed() {
        uiEvent_ButtonStopPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() {
        uiEvent_ButtonText_Load_From_StartPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() {
        uiEvent_ButtonText_Load_From_StopPressed = true;
    }
    /** UI EVENT PROCESS */
    private void uiEventProcess() {
        // Each event is handled in two levels. A manager-wide flag says that some vehicle pressed
        // this button, and the vehicle's own FuelUI flag says which one. Both must be set for a
        // handler to run. The blocks run in a fixed order, so when several events are pending,
        // BuySell To is handled before Drop, Give, Load, Make and the From events.
        VehicleData vehicleData;
        if (uiEvent_ButtonText_BuySell_To_StartPressed) {
            // Walks indices from size()-1 down to 0 and fetches each by ID number, so every index
            // below size() is treated as a valid vehicle ID. With an empty storage the body never
            // runs, but the manager flag below is still cleared.
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                // Only vehicles whose fuel is active and that this client controls are acted on.
                // The same press on a vehicle failing either test is left pending in its FuelUI
                // flag.
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToStartPressed) {
                    playerPressedButton_BuySellToStart(vehicleData);
                    // The vehicle flag is cleared only after its handler returns, and only for
                    // vehicles that passed the test. A flag on a vehicle that failed stays set and
                    // fires on a later pass of this event, once the vehicle qualifies.
                    vehicleData.uiData.getFuelUI().buttonBuySellToStartPressed = false;
                }
            }
            // The manager flag is cleared once after the full scan. All vehicles that pressed this
            // button before the pass are served together, and a press arriving after this point
            // waits for the next pass.
            uiEvent_ButtonText_BuySell_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToStopPressed) {
                    playerPressedButton_BuySellToStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToOfferStartPressed) {
                    playerPressedButton_BuySellToOfferStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToOfferStopPressed) {
                    playerPressedButton_BuySellToOfferStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonDropStartPressed) {
                    playerPressedButton_DropStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonDropStartPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonDropStopPressed) {
                    playerPressedButton_DropStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonDropStopPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StopPressed = false;
        }
        if (uiEvent_ButtonText_Give_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveFromStartPressed) {
                    playerPressedButton_GiveFromStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveFromStopPressed) {
                    playerPressedButton_GiveFromStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StopPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadToStartPressed) {
                    playerPressedButton_LoadToStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadToStopPressed) {
                    playerPressedButton_LoadToStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StopPressed = false;
        }
        // These two request events have no handler. They are consumed here so that the flag does
        // not stay raised.
        if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }
        if (uiEvent_ButtonText_Make_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonMakeStartPressed) {
                    playerPressedButton_MakeStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonMakeStartPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StartPressed = false;
        }
        if (uiEvent_ButtonText_Make_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonMakeStopPressed) {
                    playerPressedButton_MakeStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonMakeStopPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StopPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveToStartPressed) {
                    playerPressedButton_GiveToStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveToStopPressed) {
                    playerPressedButton_GiveToStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromStartPressed) {
                    playerPressedButton_BuySellFromStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromStopPressed) {
                    playerPressedButton_BuySellFromStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartPressed) {
                    playerPressedButton_BuySellFromOfferStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStopPressed) {
                    playerPressedButton_BuySellFromOfferStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadFromStartPressed) {
                    playerPressedButton_LoadFromStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadFromStopPressed) {
                    playerPressedButton_LoadFromStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }




    /** PLAYER BUTTON PRESSED HANDLERS */
    // Buy
    public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo) {
        // The seller is whatever vehicle the physical interaction manager reports this vehicle is
        // interacting with. With no partner (null), nothing is sent and no station is tried.
        VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
        if (vehicleDataFrom != null) {
            // The arguments are the source fuel ID, then the target fuel ID, both vehicles, the
            // source's whole current fuel amount, and 1.0. The amount is read at press time, not
            // when the server handles the message. Each message kind pairs the shared 17 with its
            // own number: 1401 here, 1409 for give, 1417 for load.
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getFuelData().getIDNr(), vehicleDataTo.getFuelData().getIDNr(), vehicleDataFrom, vehicleDataTo, vehicleDataFrom.getFuelData().getAmount(), 1.0),
                    17,
                    1401,
                    systemObjects_SessionData.getRoleIDNr());
        }
    }

    /**
     * Stop and offer presses for buying reach this handler and cause no request. The per-vehicle
     * flag is still cleared by uiEventProcess.
     */
    public void playerPressedButton_BuySellToStop(VehicleData vehicleData) {

    }

    public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData) {

    }

    public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData) {

    }

    // Drop
    public void playerPressedButton_DropStart(VehicleData vehicleData) {

    }

    /**
     * A drop stop press is consumed here without effect.
     */
    public void playerPressedButton_DropStop(VehicleData vehicleData) {

    }

    // Give
    public void playerPressedButton_GiveFromStart(VehicleData vehicleDataTo) {
        // Give looks for a vehicle partner first. Only when there is none does it fall back to a
        // station at the vehicle's position.
        VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
        if (vehicleDataFrom != null) {
            // Unlike the buy message, the receiving vehicle's fuel ID comes first and the
            // partner's second. Keep this order when changing either call, since the station
            // branch below uses the same order.
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerGiveFromStart(
                            vehicleDataTo.getFuelData().getIDNr(), vehicleDataFrom.getFuelData().getIDNr(), -1.0),
                    17,
                    1409,
                    systemObjects_SessionData.getRoleIDNr());
        }else {
            // The station is looked up by the vehicle's real map position. If no station is there,
            // the press does nothing and no message is sent.
            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleDataTo.dynamicData.getPosReal());
            if (stationData != null) {
                systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                        xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleDataTo.getFuelData().getIDNr(), stationData.getFuelData().getIDNr(), -1.0),
                        17,
                        1409,
                        systemObjects_SessionData.getRoleIDNr());
            }
        }
    }

    /**
     * A give stop press is consumed here without effect, so a running give is not cancelled from
     * the client.
     */
    public void playerPressedButton_GiveFromStop(VehicleData vehicleData) {

    }

    // Load
    public void playerPressedButton_LoadToStart(VehicleData vehicleDataTo) {
        // Loading is only possible from a station at the vehicle's current map position. A vehicle
        // partner is never considered here, and off a station the press has no effect.
        StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleDataTo.dynamicData.getPosReal());
        if (stationDataFrom != null) {
            // Station fuel ID first, then the vehicle's, with -1.0 as the amount argument, the
            // same value the give requests pass.
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerLoadToStart(stationDataFrom.getFuelData().getIDNr(), vehicleDataTo.getFuelData().getIDNr(), -1.0),
                    17,
                    1417,
                    systemObjects_SessionData.getRoleIDNr());
        }
    }

    /**
     * Overload taking a station instead of a vehicle. It sends nothing.
     */
    public void playerPressedButton_LoadToStart(StationData stationData) {
        // Place holder
    }

    /**
     * A load stop press is consumed here without effect.
     */
    public void playerPressedButton_LoadToStop(VehicleData vehicleData) {

    }
}
