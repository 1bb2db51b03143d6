package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.client.client.ClientTimer;
import weldelor.global.env.Environment;
import weldelor.global.unit.UnitData;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the timer listeners that change each unit's power, aid, ammunition and other supplies.
 * Each listener is stored in a per-kind Vector so it can be found again by its unit and detached
 * from the client timer.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener {
    private Environment systemObjects_Env;
    private ClientTimer clientTimer;

    /**
     * These Vectors are raw. Each one holds a single listener type, and that type is fixed only by
     * the cast in the matching remove method. Any other element there throws ClassCastException,
     * which the remove method logs.
     */
    private Vector powerCountDownStorage = new Vector<>();

    private Vector powerRefillStorage = new Vector<>();

    /**
     * On every timer event, adds the unit's current refill speed to its power level, up to the
     * tank size. Does nothing while moduleData.useModulePower is false.
     */
    class PowerRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            // An exception during a tick is logged as a warning and swallowed, so it never reaches
            // the code that fired the event. The unit is then left unchanged for that tick.
            try {
                if (moduleData.useModulePower) {
                    // The refill speed is truncated to a whole number, so a speed of 2.7 adds 2
                    // per tick and a speed below 1 adds nothing.
                    int tempPowerRefillSpeed = (int) unitData.getCurrentPowerRefillSpeed();

                    // Caps the level at the tank size. With level 95, speed 10 and tank 100, the
                    // level becomes 100, not 105.
                    if ((unitData.getPowerLevel() + tempPowerRefillSpeed) <= unitData.getPowerTankSize()) {
                        unitData.setPowerLevel((int) (unitData.getPowerLevel() + tempPowerRefillSpeed));
                    } else {
                        unitData.setPowerLevel(unitData.getPowerTankSize());
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerRefill");
            }
        }
    }

    private Vector powerTapStorage = new Vector<>();

    private Vector aidCountDownStorage = new Vector<>();

    /**
     * On every timer event, lowers the unit's aid level by its countdown speed, never below 0.
     * Does nothing while moduleData.useModuleAid is false.
     */
    class AidCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAid) {
                    // Aid falls by the countdown speed on each tick and stops at 0. For example,
                    // 0.5 - 1.0 gives -0.5, and 0.0 is stored.
                    float tempAidLevel = unitData.getAidLevel() - unitData.getAidCountDownSpeed();
                    if (tempAidLevel >= 0) {
                        unitData.setAidLevel(tempAidLevel);
                    } else {
                        unitData.setAidLevel(0.0F);
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidCountDown");
            }
        }
    }

    private Vector aidRefillStorage = new Vector<>();

    /**
     * On every timer event, raises the unit's aid level by its current refill speed, up to the aid
     * tank size.
     */
    class AidRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAid) {
                    int tempAidRefillSpeed = (int) unitData.getCurrentAidRefillSpeed();

                    if ((unitData.getAidLevel() + tempAidRefillSpeed) <= unitData.getAidTankSize()) {
                        // The int cast drops any fraction in the sum. A fractional level, such as
                        // one left by AidCountDown, is cut to a whole number on the next refill
                        // tick: 3.5 + 2 stores 5.
                        unitData.setAidLevel((int) (unitData.getAidLevel() + tempAidRefillSpeed));
                    } else {
                        unitData.setAidLevel(unitData.getAidTankSize());
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AidRefill");
            }
        }
    }

    private Vector aidTapStorage = new Vector<>();

    private Vector ammunitionCountDownStorage = new Vector<>();

    /**
     * On every timer event, lowers the unit's ammunition amount by its countdown speed, never
     * below 0.
     */
    class AmmunitionCountDown implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAmmunition) {
                    // The difference is cast to int before the sign check, and the cast truncates
                    // toward zero. For example, 5 - 5.5 gives -0.5, which becomes 0 and takes the
                    // first branch. Either way the amount never goes below 0.
                    int tempAmmunitionAmount = (int) (unitData.getAmmunitionAmount() - unitData.getAmmunitionCountDownSpeed());
                    if (tempAmmunitionAmount >= 0) {
                        unitData.setAmmunitionAmount(tempAmmunitionAmount);
                    } else {
                        unitData.setAmmunitionAmount(0);
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionCountDown");
            }
        }
    }

    private Vector ammunitionRefillStorage = new Vector<>();

    /**
     * On every timer event, raises the unit's ammunition by its current refill speed, up to the
     * bag size.
     */
    class AmmunitionRefill implements PropertyChangeListener {
        public UnitData unitData;

        @Override
        public void propertyChange(PropertyChangeEvent event) {
            try {
                if (moduleData.useModuleAmmunition) {
                    // The speed is truncated the same way as the power refill, so fractional
                    // refill speeds are lost on every tick.
                    int tempAmmunitionRefillSpeed = (int) unitData.getCurrentAmmunitionRefillSpeed();

                    if ((unitData.getAmmunitionAmount() + tempAmmunitionRefillSpeed) <= unitData.getAmmunitionBagSize()) {
                        unitData.setAmmunitionAmount(unitData.getAmmunitionAmount() + tempAmmunitionRefillSpeed);
                    } else {
                        unitData.setAmmunitionAmount(unitData.getAmmunitionBagSize());
                    }
                }
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: AmmunitionRefill");
            }
        }
    }

    private Vector ammunitionTapStorage = new Vector<>();

    private Vector peopleTransportEnterTimeStorage = new Vector<>();

    private Vector peopleTransportLeaveTimeStorage = new Vector<>();

    private Vector sandbagRefillStorage = new Vector<>();

    /**
     * Detaches and forgets the PowerRefill listener for this unit. If the unit has none, nothing
     * changes. Any exception is logged, not thrown.
     */
    private void removePowerRefill(UnitData unitData) {
        try {
            // Only the first listener found for the unit is removed. If the same unit was added
            // twice, the other listeners stay registered and keep changing it.
            for (int i = 0; i < powerRefillStorage.size(); i++) {
                PowerRefill powerRefill = (PowerRefill) powerRefillStorage.elementAt(i);
                // Matching is by reference, so only a listener holding this exact UnitData
                // instance is found. An equal but distinct object does not match.
                if (powerRefill.unitData == unitData) {
                    // setting i to the size ends the loop after the first match
                    i = powerRefillStorage.size();
                    // The listener leaves the storage before it is detached from the timer. If the
                    // detach call throws, the listener is no longer tracked here but may still
                    // receive ticks.
                    powerRefillStorage.remove(powerRefill);
                    // After this call the listener gets no more time events from the client timer,
                    // so the unit's level stops changing.
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerRefill);
                } else if (i == powerCountDownStorage.size() - 1) {
                    powerRefill = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: No powerRefill listner removed  :" + e);
        }
    }

    private void removePowerTap(UnitData unitData) {
        try {
            for (int i = 0; i < powerTapStorage.size(); i++) {
                PowerTap powerTap = (PowerTap) powerTapStorage.elementAt(i);
                if (powerTap.unitData == unitData) {
                    i = powerTapStorage.size();
                    powerTapStorage.remove(powerTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerTap);
                } else if (i == powerCountDownStorage.size() - 1) {
                    powerTap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: No powerTap listner removed  :" + e);
        }
    }

    private void removeAidCountDown(UnitData unitData) {
        try {
            for (int i = 0; i < aidCountDownStorage.size(); i++) {
                AidCountDown aidCountDown = (AidCountDown) aidCountDownStorage.elementAt(i);
                if (aidCountDown.unitData == unitData) {
                    i = aidCountDownStorage.size();
                    aidCountDownStorage.remove(aidCountDown);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidCountDown);
                } else if (i == aidCountDownStorage.size() - 1) {
                    aidCountDown = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No aidCountDown listner removed  :" + e);
        }
    }

    private void removeAidRefill(UnitData unitData) {
        try {
            for (int i = 0; i < aidRefillStorage.size(); i++) {
                AidRefill aidRefill = (AidRefill) aidRefillStorage.elementAt(i);
                if (aidRefill.unitData == unitData) {
                    i = aidRefillStorage.size();
                    aidRefillStorage.remove(aidRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidRefill);
                } else if (i == aidCountDownStorage.size() - 1) {
                    aidRefill = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No aidRefill listner removed  :" + e);
        }
    }

    private void removeAidTap(UnitData unitData) {
        try {
            for (int i = 0; i < aidTapStorage.size(); i++) {
                AidTap aidTap = (AidTap) aidTapStorage.elementAt(i);
                if (aidTap.unitData == unitData) {
                    i = aidTapStorage.size();
                    aidTapStorage.remove(aidTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidTap);
                } else if (i == aidCountDownStorage.size() - 1) {
                    aidTap = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No aidTap listner removed  :" + e);
        }
    }

    private void removeAmmunitionCountDown(UnitData unitData) {
        try {
            for (int i = 0; i < ammunitionCountDownStorage.size(); i++) {
                AmmunitionCountDown ammunitionCountDown = (AmmunitionCountDown) ammunitionCountDownStorage.elementAt(i);
                if (ammunitionCountDown.unitData == unitData) {
                    i = ammunitionCountDownStorage.size();
                    ammunitionCountDownStorage.remove(ammunitionCountDown);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionCountDown);
                } else if (i == ammunitionCountDownStorage.size() - 1) {
                    ammunitionCountDown = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No ammunitionCountDown listner removed  :" + e);
        }
    }

    private void removeAmmunitionRefill(UnitData unitData) {
        try {
            for (int i = 0; i < ammunitionRefillStorage.size(); i++) {
                AmmunitionRefill ammunitionRefill = (AmmunitionRefill) ammunitionRefillStorage.elementAt(i);
                if (ammunitionRefill.unitData == unitData) {
                    i = ammunitionRefillStorage.size();
                    ammunitionRefillStorage.remove(ammunitionRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionRefill);
                } else if (i == ammunitionCountDownStorage.size() - 1) {
                    ammunitionRefill = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No ammunitionRefill listner removed  :" + e);
        }
    }

    private void removeAmmunitionTap(UnitData unitData) {
        try {
            for (int i = 0; i < ammunitionTapStorage.size(); i++) {
                AmmunitionTap ammunitionTap = (AmmunitionTap) ammunitionTapStorage.elementAt(i);
                if (ammunitionTap.unitData == unitData) {
                    i = ammunitionTapStorage.size();
                    ammunitionTapStorage.remove(ammunitionTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionTap);
                } else if (i == ammunitionCountDownStorage.size() - 1) {
                    ammunitionTap = null;
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No ammunitionTap listner removed  :" + e);
        }
    }

    /**
     * Uses the same pattern as the other remove methods: first match by reference, then removal
     * from both the storage and the timer, with errors only logged.
     */
    private void removePeopleTransportEnter(UnitData unitData) {
        try {
            for (int i = 0; i < peopleTransportEnterTimeStorage.size(); i++) {
                PeopleTransportEnter peopleRefill = (PeopleTransportEnter) peopleTransportEnterTimeStorage.elementAt(i);
                if (peopleRefill.unitData == unitData) {
                    i = peopleTransportEnterTimeStorage.size();
                    peopleTransportEnterTimeStorage.remove(peopleRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleRefill);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No peopleRefill listner removed  :" + e);
        }
    }

    private void removePeopleTransportLeave(UnitData unitData) {
        try {
            for (int i = 0; i < peopleTransportLeaveTimeStorage.size(); i++) {
                PeopleTransportLeave peopleTap = (PeopleTransportLeave) peopleTransportLeaveTimeStorage.elementAt(i);
                if (peopleTap.unitData == unitData) {
                    i = peopleTransportLeaveTimeStorage.size();
                    peopleTransportLeaveTimeStorage.remove(peopleTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleTap);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No peopleTap listner removed  :" + e);
        }
    }

    private void removeSandbagRefill(UnitData unitData) {
        try {
            for (int i = 0; i < sandbagRefillStorage.size(); i++) {
                SandbagRefill sandbagRefill = (SandbagRefill) sandbagRefillStorage.elementAt(i);
                if (sandbagRefill.unitData == unitData) {
                    i = sandbagRefillStorage.size();
                    sandbagRefillStorage.remove(sandbagRefill);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagRefill);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No sandbagRefill listner removed  :" + e);
        }
    }

    private void removeSandbagTap(UnitData unitData) {
        try {
            for (int i = 0; i < sandbagTapStorage.size(); i++) {
                SandbagTap sandbagTap = (SandbagTap) sandbagTapStorage.elementAt(i);
                if (sandbagTap.unitData == unitData) {
                    i = sandbagTapStorage.size();
                    sandbagTapStorage.remove(sandbagTap);
                    clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagTap);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: No sandbagTap listner removed  :" + e);
        }
    }
}
