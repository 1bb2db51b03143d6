package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;

/**
 * Bomb-specific manager built on ItemBasicMgr. A press on a vehicle's bomb UI is held as two
 * flags. One is a per-vehicle flag on that vehicle's BombUI that names the button. The other is
 * the matching manager-level uiEvent flag below, which says some vehicle has that button pending.
 * uiEventProcess acts only where both flags are set.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    //------------------------------------------- Bomb UI click event flags

    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
    private boolean uiEvent_ButtonText_Drop_StartPressed = false;
    private boolean uiEvent_ButtonText_Drop_StopPressed = false;
    private boolean uiEvent_ButtonText_Defuze_StartPressed = false;
    private boolean uiEvent_ButtonText_Defuze_StopPressed = false;
    private boolean uiEvent_ButtonText_Fuze_StartPressed = false;
    private boolean uiEvent_ButtonText_Fuze_StopPressed = false;
    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
    private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
    private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
    private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
    private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
    private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
    private boolean uiEvent_ButtonText_Make_StartPressed = false;
    private boolean uiEvent_ButtonText_Make_StopPressed = false;
    private boolean uiEvent_ButtonText_Plant_StartPressed = false;
    private boolean uiEvent_ButtonText_Plant_StopPressed = false;
    private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
    private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
    private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
    private boolean uiEvent_ButtonText_Load_From_StopPressed = false;

    /**
     * Drains pending bomb button events in the order of the if blocks here, not the order the
     * fields are declared. Within one call, the Start handler of an action runs before its Stop
     * handler, and Defuze is handled before Drop and Fuze, whichever order the flags were set in.
     * Reordering the blocks changes what a handler sees when several events are pending in the
     * same call.
     */
    private void uiEventProcess() {

        // The manager flag only gates the scan and does not say which vehicle pressed. The vehicle
        // is found by its own BombUI flag, so every qualifying vehicle with that flag set is
        // handled in the same pass, not just the first.
        if (uiEvent_ButtonText_BuySell_To_StartPressed) {
            // Walks the index from size()-1 down to 0 and passes it as the ID number to
            // getVehicleDataWithIDNr, so IDs are taken to run from 0 to size()-1. The size is read
            // once when the loop starts, so a vehicle added by a handler during this pass is not
            // visited. With an empty storage the body never runs.
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                // Only vehicles with active bomb data that this client controls are handled. A
                // vehicle that fails this check keeps its BombUI flag, because it is not cleared
                // here. It is picked up on a later call once the manager flag is set again and the
                // vehicle qualifies.
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToStartPressed) {
                        // The handler runs before the per-vehicle flag is cleared. If it throws,
                        // neither this flag nor the manager flag is reset, so the same press is
                        // seen again on the next call.
                        playerPressedButton_BuySellToStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToStartPressed = false;
                    }
                }
            }
            // Cleared after the scan whether or not any vehicle matched. A press that found no
            // qualifying vehicle survives only as its per-vehicle flag and waits for the next time
            // this manager flag is set.
            uiEvent_ButtonText_BuySell_To_StartPressed = false;
        }
        // Every block below follows the pattern of the first. It gates on the manager flag, runs
        // the handler for each qualifying vehicle whose matching BombUI flag is set, clears that
        // vehicle's flag, and then clears the manager flag.
        if (uiEvent_ButtonText_BuySell_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToStopPressed) {
                        playerPressedButton_BuySellToStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToOfferStartPressed) {
                        playerPressedButton_BuySellToOfferStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToOfferStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToOfferStopPressed) {
                        playerPressedButton_BuySellToOfferStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToOfferStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
        }
        if (uiEvent_ButtonText_Defuze_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDefuzeStartPressed) {
                        playerPressedButton_DefuzeStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDefuzeStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Defuze_StartPressed = false;
        }
        if (uiEvent_ButtonText_Defuze_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDefuzeStopPressed) {
                        playerPressedButton_DefuzeStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDefuzeStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Defuze_StopPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDropStartPressed) {
                        playerPressedButton_DropStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDropStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDropStopPressed) {
                        playerPressedButton_DropStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDropStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Drop_StopPressed = false;
        }
        if (uiEvent_ButtonText_Fuze_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonFuzeStartPressed) {
                        playerPressedButton_FuzeStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonFuzeStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Fuze_StartPressed = false;
        }
        if (uiEvent_ButtonText_Fuze_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonFuzeStopPressed) {
                        playerPressedButton_FuzeStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonFuzeStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Fuze_StopPressed = false;
        }
        if (uiEvent_ButtonText_Give_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveFromStartPressed) {
                        playerPressedButton_GiveFromStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveFromStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveFromStopPressed) {
                        playerPressedButton_GiveFromStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveFromStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_From_StopPressed = false;
        }
        // Load-to request events have no action here; their flags are only cleared.
        if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }
        // Load-to start and stop are separate from the request flags above and do run a handler
        // per vehicle.
        if (uiEvent_ButtonText_Load_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadToStartPressed) {
                        playerPressedButton_LoadToStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadToStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadToStopPressed) {
                        playerPressedButton_LoadToStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadToStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_Make_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonMakeStartPressed) {
                        playerPressedButton_MakeStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonMakeStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Make_StartPressed = false;
        }
        if (uiEvent_ButtonText_Make_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonMakeStopPressed) {
                        playerPressedButton_MakeStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonMakeStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Make_StopPressed = false;
        }
        if (uiEvent_ButtonText_Plant_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonPlantStartPressed) {
                        playerPressedButton_PlantStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonPlantStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Plant_StartPressed = false;
        }
        if (uiEvent_ButtonText_Plant_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonPlantStopPressed) {
                        playerPressedButton_PlantStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonPlantStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Plant_StopPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveToStartPressed) {
                        playerPressedButton_GiveToStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveToStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveToStopPressed) {
                        playerPressedButton_GiveToStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveToStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }
        // The BuySell From events use their own manager and BombUI flags, separate from BuySell
        // To. A pending To press and a pending From press are handled as separate events in the
        // same call, To first.
        if (uiEvent_ButtonText_BuySell_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromStartPressed) {
                        playerPressedButton_BuySellFromStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromStopPressed) {
                        playerPressedButton_BuySellFromStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartPressed) {
                        playerPressedButton_BuySellFromOfferStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStopPressed) {
                        playerPressedButton_BuySellFromOfferStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromOfferStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadFromStartPressed) {
                        playerPressedButton_LoadFromStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadFromStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadFromStopPressed) {
                        playerPressedButton_LoadFromStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadFromStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }

}
