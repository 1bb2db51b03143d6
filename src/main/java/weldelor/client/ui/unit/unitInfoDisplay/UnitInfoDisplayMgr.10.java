package weldelor.client.ui.unit.unitInfoDisplay;
import weldelor.global.env.Environment;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.module.ModuleData;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Ties each unit to the per-module countdown, refill and tap listeners. Which listeners a unit
 * carries is decided by its state code in setPropertyChangeListener.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener {



    private Environment systemObjects_Env;


    private UnitDataStorage unitDataStorage;

    /**
     * This must be assigned before setPropertyChangeListener runs or any listener fires, because
     * every path reads its module flags. The method lets the resulting failure propagate. The
     * listeners catch it and log only a warning.
     */
    private ModuleData moduleData = null;

    /**
     * For every enabled module, adds or removes the unit's countdown, refill and tap
     * listeners according to the unit's new state code.
     */
    private void setPropertyChangeListener(UnitData unitData, int unitStateCode, int unitLastStateCode) {

       // A code missing from a module's chain, such as 10 or 16, matches no branch and leaves that
       // module's listeners exactly as they were. The fuel chain also has no branch for 4 and 5.
       if (moduleData.useModuleLogisticsFuel == true) {
           if (unitStateCode == 1) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 2) {
               // State 12 is the one fuel branch that neither adds nor removes the countdown, so a
               // unit coming from 12 keeps whatever countdown it had there. Skipping the add in
               // that case keeps that listener rather than adding it again.
               if (unitLastStateCode != 12) {
                   addFuelCountDown(unitData);
               }
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 3) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 6) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 7) {
               // Fuel refill is added only in state 7 and fuel tap only in state 9. Each add
               // branch also removes the other two fuel listeners.
               addFuelRefill(unitData);
               removeFuelCountDown(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 8) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 9) {
               addFuelTap(unitData);
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
           } else if (unitStateCode == 11) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 12) {
               // State 12 removes refill and tap but leaves the fuel countdown in place. Water,
               // power, aid and ammunition all remove their countdown in 12.
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 14) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 13) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 15) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 18) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 17) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 20) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 19) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 24) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 23) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 22) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           } else if (unitStateCode == 21) {
               removeFuelCountDown(unitData);
               removeFuelRefill(unitData);
               removeFuelTap(unitData);
           }
       }



       // Water refill is added in 6 and water tap in 8. State 4 only adds the countdown and state
       // 5 only removes it, so refill and tap stay as they were in both.
       if (moduleData.useModuleLogisticsWater == true) {

           if (unitStateCode == 1) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 2) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 3) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 4) {
               addWaterCountDown(unitData);
           } else if (unitStateCode == 5) {
               removeWaterCountDown(unitData);
           } else if (unitStateCode == 6) {
               addWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 7) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 8) {
               addWaterTap(unitData);
               removeWaterRefill(unitData);
           } else if (unitStateCode == 9) {
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 11) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 12) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 14) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 13) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 15) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 18) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 17) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 20) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 19) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 24) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 23) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 22) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           } else if (unitStateCode == 21) {
               removeWaterCountDown(unitData);
               removeWaterRefill(unitData);
               removeWaterTap(unitData);
           }
       }


       // The power countdown is added in both 4 and 15 and removed only in 5. Power refill is
       // added in 13 and power tap in 14. Note that 15 removes the water countdown but adds the
       // power countdown.
       if (moduleData.useModulePower == true) {

           if (unitStateCode == 1) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 2) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 3) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 4) {
               addPowerCountDown(unitData);
           } else if (unitStateCode == 15) {
               addPowerCountDown(unitData);
           } else if (unitStateCode == 5) {
               removePowerCountDown(unitData);
           } else if (unitStateCode == 13) {
               addPowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 7) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 6) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 14) {
               addPowerTap(unitData);
               removePowerRefill(unitData);
           } else if (unitStateCode == 8) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 9) {
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 11) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 12) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 18) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 17) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 20) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 19) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 24) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 23) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 22) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           } else if (unitStateCode == 21) {
               removePowerCountDown(unitData);
               removePowerRefill(unitData);
               removePowerTap(unitData);
           }
       }


       // Aid refill is added only in 17 and aid tap only in 18. No state adds an aid countdown
       // here; it is only ever removed.
       if (moduleData.useModuleAid == true) {

           if (unitStateCode == 1) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 2) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 3) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 4) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 15) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 5) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 13) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 7) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 6) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 14) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 8) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 9) {
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 11) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 12) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 18) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               addAidTap(unitData);
           } else if (unitStateCode == 17) {
               removeAidCountDown(unitData);
               removeAidTap(unitData);
               addAidRefill(unitData);
           } else if (unitStateCode == 20) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 19) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 24) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 23) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 22) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           } else if (unitStateCode == 21) {
               removeAidCountDown(unitData);
               removeAidRefill(unitData);
               removeAidTap(unitData);
           }
       }


       // Ammunition refill is added in 19 and ammunition tap in 20. As with aid, the ammunition
       // countdown is only ever removed in this method.
       if (moduleData.useModuleAmmunition == true) {

           if (unitStateCode == 1) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 2) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 3) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 4) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 15) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 5) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 13) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 7) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 6) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 14) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 8) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 9) {
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 11) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 12) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 18) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 17) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 20) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               addAmmunitionTap(unitData);
           } else if (unitStateCode == 19) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionTap(unitData);
               addAmmunitionRefill(unitData);
           } else if (unitStateCode == 24) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 23) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 22) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           } else if (unitStateCode == 21) {
               removeAmmunitionCountDown(unitData);
               removeAmmunitionRefill(unitData);
               removeAmmunitionTap(unitData);
           }
       }



       // Only 23 and 24 add a people listener, and each removes just one of the two transport
       // listeners. State 23 drops leave and adds refill; state 24 drops enter and adds tap.
       if (moduleData.useModulePeople == true) {


           if (unitStateCode == 1) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 2) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 3) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 4) {
               removePeopleTransportLeave(unitData);
               removePeopleTransportEnter(unitData);
           } else if (unitStateCode == 15) {
               removePeopleTransportLeave(unitData);
               removePeopleTransportEnter(unitData);
           } else if (unitStateCode == 5) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 13) {
               removePeopleTransportLeave(unitData);
               removePeopleTransportEnter(unitData);
           } else if (unitStateCode == 7) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 6) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 14) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 8) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 9) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 11) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 12) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 18) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 17) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 20) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 19) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 24) {
               removePeopleTransportEnter(unitData);
               addPeopleTap(unitData);
           } else if (unitStateCode == 23) {
               removePeopleTransportLeave(unitData);
               addPeopleRefill(unitData);
           } else if (unitStateCode == 22) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           } else if (unitStateCode == 21) {
               removePeopleTransportEnter(unitData);
               removePeopleTransportLeave(unitData);
           }
       }


       // Sandbag refill is added only in 21 and sandbag tap only in 22. Every other listed state
       // except 5 removes both.
       if (moduleData.useModuleSandbag == true) {

           if (unitStateCode == 1) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 2) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 3) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 4) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 15) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 5) {
               // sandbag listeners stay unchanged in this state
           } else if (unitStateCode == 13) {
               removeSandbagTap(unitData);
               removeSandbagRefill(unitData);
           } else if (unitStateCode == 7) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 6) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 14) {
               removeSandbagTap(unitData);
               removeSandbagRefill(unitData);
           } else if (unitStateCode == 8) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 9) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 11) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 12) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 18) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 17) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 20) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 19) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 24) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 23) {
               removeSandbagRefill(unitData);
               removeSandbagTap(unitData);
           } else if (unitStateCode == 22) {
               removeSandbagRefill(unitData);
               addSandbagTap(unitData);
           } else if (unitStateCode == 21) {
               removeSandbagTap(unitData);
               addSandbagRefill(unitData);
           }
       }
    }




    private Vector waterCountDownStorage = new Vector();

    /**
     * This is an inner class, so each event reads the manager's current moduleData and error log.
     * unitData stays null until assigned, and until then every event ends in the logged warning.
     */
    class WaterCountDown implements PropertyChangeListener {

        public UnitData unitData = null;

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // Any exception, including one from unitData not yet being assigned, is logged as a
            // warning and swallowed. It never reaches the code that fired the event.
            try {
                // The module flag is read on every event, so switching water off stops level
                // changes even while this listener is still registered.
                if (moduleData.useModuleLogisticsWater == true) {

                    // lower the water level by the countdown speed, but not below zero
                    if ((unitData.getWaterLevel()
                            - unitData.getWaterLevelCountDownSpeed())
                            >= 0.0F) {
                        // The cast drops any fraction of the difference. For example, a level of
                        // 10 with a countdown speed of 2.5 gives 7.5, which is stored as 7.
                        unitData.setWaterLevel((int) (unitData.getWaterLevel()
                                - unitData.getWaterLevelCountDownSpeed()));
                    } else {
                        // A level of 3 with a speed of 5 gives -2, so 0 is stored instead. The
                        // level never goes negative here.
                        unitData.setWaterLevel(0);
                    }
                }
            } catch (Exception exception1) {
                systemObjects_Env
                        .getErrorLog()
                        .warning(
                                "Error while processing propertyChange: WaterCountDown");
            }
        }
    }

    private Vector waterRefillStorage = new Vector();

    /**
     * This mirrors WaterCountDown, but it raises the level toward the tank size instead of
     * lowering it toward zero. It is guarded by the same water module flag.
     */
    class WaterRefill implements PropertyChangeListener {
        public UnitData unitData = null;

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            try {
                if (moduleData.useModuleLogisticsWater == true) {
                    unitDataStorage.getAllUnitsExcept(unitData.getIDNr());

                    // The refill speed is truncated before it is added. A speed of 2.9 adds 2 per
                    // event, and a speed between 0 and 1 adds nothing.
                    int water_units_refill_opt = (int) unitData.getCurrentWaterRefillSpeed();

                    // raise the water level by the refill speed, but not above the tank size
                    if ((unitData.getWaterLevel()
                            + water_units_refill_opt)
                            <= unitData.getWaterTankSize()) {

                        unitData.setWaterLevel(
                                unitData.getWaterLevel()
                                        + water_units_refill_opt);

                    } else {
                        // A level of 95 with a refill of 10 and a tank size of 100 gives 105, so
                        // the level is set to 100. It never exceeds the tank size here.
                        unitData.setWaterLevel(unitData.getWaterTankSize());
                    }
                }
            } catch (Exception exception1) {
                systemObjects_Env.getErrorLog().warning(
                        "Error while processing propertyChange: WaterRefill");
            }
        }
    }

    private Vector waterTapStorage = new Vector();


}
