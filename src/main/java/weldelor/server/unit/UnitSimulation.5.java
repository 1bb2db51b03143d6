package weldelor.server.unit;

import weldelor.global.destroyEffect.DestroyEffect;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.fire.FireSimulation;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.module.ModuleData;
import java.awt.Point;
import java.util.logging.Logger;

/**
 * Starts, continues and stops unit activities and handles unit destruction. A started activity
 * sets the unit's activity number, fills its activity fields, queues the next event and, in the
 * start/stop methods, logs the state and sends it to roles and managers.
 */
public class UnitSimulation implements UnitConstants {
    private Logger errorLog;
    private SimulationTimer simulationTimer;

    /**
     * Starts as null and every method reads it first, so it must be assigned before any unit
     * function is called.
     */
    private ModuleData moduleData = null;
    private DestroyEffectStorage destroyEffectStorage;
    private UnitDataStorage unitDataStorage;
    public PersonDataStorage personDataStorage;
    private FireSimulation fireSimulation;
    private EventQueue eventQueue;

    //unit functions
    public void setCreateFireBreak(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        // Does nothing while the fire break module is off. The same holds for the people methods
        // below and the people module.
        if (moduleData.useModuleFireBreak) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                // With forceState set, both the idle test and the fire map test are skipped.
                // Because || short-circuits, a forced call never reads fireMapMatrix.
                if (forceState || unitData.getActivity() == 1) { //idle
                    // The matrix is indexed [x][y], so an unforced call needs the unit's position
                    // inside its bounds or the lookup throws.
                    if (forceState || fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == 1) {
                        unitData.setActivity(10, timeSeconds); //create fire break
                        // The activity ends one fire break duration from now, e.g. time 100 and
                        // speed 30 give 130. activityEndTime below is kept equal to it.
                        unitData.nextEventTime = timeSeconds + unitData.getSpeedCreateFireBreak();
                        unitData.activityPos = unitData.getPos();
                        unitData.activityObject = -1;
                        unitData.activityUnit = -1;
                        unitData.activitySpeed = unitData.getSpeedCreateFireBreak();
                        unitData.activityDirection = -1;
                        unitData.activityEndTime = unitData.nextEventTime;
                        unitData.activityRadie = 0;
                        // The event type 7 is queued at the end time, so the queue, not this
                        // method, finishes the fire break.
                        eventQueue.insertEvent(unitData.nextEventTime, 7, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
                        // A negative role id means no role gave the order, so only the role log is
                        // skipped. The unit state is still logged and sent.
                        if (roleIDNr > -1) {
                            logRoleStartCreateFireBreak(roleIDNr, unitIDNr, timeString);
                        }
                        logUnitState(unitData, timeString); //log unit activity state
                        sendStateToRolesAndManagers(unitData, timeString);
                    }
                }
            }
        }
    }

    /**
     * Shortcut using the current simulation time and no forcing.
     */
    public void setStartLoadPerson(int roleIDNr, int unitIDNr) {
        setStartLoadPerson(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Unforced, this needs an idle unit, at least one movable person at its position and a free
     * place. Seats are counted as places greater than people aboard, e.g. 4 places and 3 aboard
     * still allows one more.
     */
    public void setStartLoadPerson(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == 1) { //idle
                    if (forceState || personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(unitData.getPos()) > 0) {
                        if (forceState || unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()) {
                            unitData.setActivity(23, timeSeconds); //load people
                            // One load step lasts one enter/leave time; the type 12 event queued
                            // below marks its end.
                            unitData.nextEventTime = timeSeconds + (long) unitData.getPeopleTransportEnterLeaveTime();
                            unitData.activityPos = unitData.getPos();
                            unitData.activityObject = -1;
                            unitData.activityUnit = -1;
                            unitData.activitySpeed = unitData.getPeopleTransportEnterLeaveTime();
                            unitData.activityDirection = -1;
                            unitData.activityEndTime = unitData.nextEventTime;
                            unitData.activityRadie = 0;
                            eventQueue.insertEvent(unitData.nextEventTime, 12, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
                            if (roleIDNr > -1) {
                                logRoleStartLoadPerson(roleIDNr, unitIDNr, unitData.getPos(), timeString);
                            }
                            logUnitState(unitData, timeString); //log unit activity state
                            sendStateToRolesAndManagers(unitData, timeString);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shortcut using the current simulation time and no forcing.
     */
    public boolean setContinueLoadPerson(int unitIDNr) {
        return setContinueLoadPerson(unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Reschedules the next load step. It skips the idle and persons-at-position tests, so it works
     * while the unit is already loading, and it does not log or send state.
     */
    public boolean setContinueLoadPerson(int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                // A full unit is not rescheduled. The false return tells the caller loading did
                // not continue.
                if (forceState || unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()) {
                    unitData.setActivity(23, timeSeconds); //load people
                    unitData.nextEventTime = timeSeconds + (long) unitData.getPeopleTransportEnterLeaveTime();
                    unitData.activityPos = unitData.getPos();
                    unitData.activityObject = -1;
                    unitData.activityUnit = -1;
                    unitData.activitySpeed = unitData.getPeopleTransportEnterLeaveTime();
                    unitData.activityDirection = -1;
                    unitData.activityEndTime = unitData.nextEventTime;
                    unitData.activityRadie = 0;
                    eventQueue.insertEvent(unitData.nextEventTime, 12, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
                    return true;
                }
            }
        }
        // Also reached when the people module is off or the unit id is unknown.
        return false;
    }

    /**
     * Shortcut using the current simulation time and no forcing.
     */
    public void setStartUnLoadPerson(int roleIDNr, int unitIDNr) {
        setStartUnLoadPerson(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Unforced, this needs an idle unit with at least one person aboard.
     */
    public void setStartUnLoadPerson(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == 1) { //idle
                    if (forceState || unitData.getPeopleTransportNrOfPeople() > 0) {
                        unitData.setActivity(24, timeSeconds); //unload people
                        unitData.nextEventTime = timeSeconds + (long) unitData.getPeopleTransportEnterLeaveTime();
                        unitData.activityPos = unitData.getPos();
                        unitData.activityObject = -1;
                        unitData.activityUnit = -1;
                        unitData.activitySpeed = unitData.getPeopleTransportEnterLeaveTime();
                        unitData.activityDirection = -1;
                        unitData.activityEndTime = unitData.nextEventTime;
                        unitData.activityRadie = 0;
                        eventQueue.insertEvent(unitData.nextEventTime, 13, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
                        if (roleIDNr > -1) {
                            logRoleStartUnLoadPerson(roleIDNr, unitIDNr, unitData.getPos(), timeString);
                        }
                        logUnitState(unitData, timeString); //log unit activity state
                        sendStateToRolesAndManagers(unitData, timeString);
                    }
                }
            }
        }
    }

    /**
     * Shortcut using the current simulation time and no forcing.
     */
    public boolean setContinueUnLoadPerson(int unitIDNr) {
        return setContinueUnLoadPerson(unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Reschedules the next unload step under the same rules as the load version. It only needs
     * someone aboard, and it returns false once the unit is empty.
     */
    public boolean setContinueUnLoadPerson(int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getPeopleTransportNrOfPeople() > 0) {
                    unitData.setActivity(24, timeSeconds); //unload people
                    unitData.nextEventTime = timeSeconds + (long) unitData.getPeopleTransportEnterLeaveTime();
                    unitData.activityPos = unitData.getPos();
                    unitData.activityObject = -1;
                    unitData.activityUnit = -1;
                    unitData.activitySpeed = unitData.getPeopleTransportEnterLeaveTime();
                    unitData.activityDirection = -1;
                    unitData.activityEndTime = unitData.nextEventTime;
                    unitData.activityRadie = 0;
                    eventQueue.insertEvent(unitData.nextEventTime, 13, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shortcut using the current simulation time and no forcing.
     */
    public void setStopLoadUnLoadPerson(int roleIDNr, int unitIDNr) {
        setStopLoadUnLoadPerson(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Unforced, this only acts while the unit is loading (23) or unloading (24). Any other
     * activity is left untouched.
     */
    public void setStopLoadUnLoadPerson(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == 23 || unitData.getActivity() == 24) {//stop loading or unloading people
                    unitData.setActivity(1, timeSeconds);
                    // The type 7 event reuses the unit's stored nextEventTime, which this method
                    // does not change.
                    eventQueue.insertEvent(unitData.nextEventTime, 7, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
                    if (roleIDNr > -1) {
                        logRoleStopLoadUnLoadPerson(roleIDNr, unitIDNr, unitData.getPos(), timeString);
                    }
                    logUnitState(unitData, timeString); //log unit activity state
                    sendStateToRolesAndManagers(unitData, timeString);
                }
            }
        }
    }

    /**
     * amount may be negative to take people off, e.g. 3 aboard and -1 gives 2. No limit to zero or
     * to the number of places is applied here. Each change is logged and sent.
     */
    public void changePeopleTransportNrOfPeople(UnitData unitData, int amount, String timeString) {
        unitData.setPeopleTransportNrOfPeople((unitData.getPeopleTransportNrOfPeople() + amount));
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    /**
     * Expects idNr to name a stored unit, since the result is used without a null test. Before the
     * unit is marked destroyed, any refill or tap link it holds with another unit is cut on both
     * sides.
     */
    public void setUnitDestroyed(int idNr, long timeCounter, String timeString) {
        UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);
        // stop refilling or tapping
        if (unitData.getActivity() == 7) { //refill fuel
            //get the unit which is supplying unit
            try {
                // On a refill point only the unit's own level and refill speed are zeroed, because
                // no supplying unit is involved.
                if (getRefillFuelFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setFuelLevel(0.0f);
                    unitData.setCurrentFuelRefillSpeed(0.0f);
                } else {
                    // When fed by another unit, both ends of the link are cleared and the supplier
                    // is made inactive, so it stops supplying a destroyed unit.
                    UnitData unitDataTappingFuel = unitData.getCurrentFuelRefillUnit();
                    if (unitDataTappingFuel != null) {
                        //stop refilling
                        unitData.setFuelLevel(0.0f);
                        unitData.setCurrentFuelRefillSpeed(0.0f);
                        unitData.setCurrentFuelRefillUnit(null);
                        //stop supplying/tapping
                        unitDataTappingFuel.setCurrentFuelRefillUnit(null);
                        unitDataTappingFuel.setCurrentFuelTapSpeed(0.0f);
                        setUnitUnActive(unitDataTappingFuel.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                // Any failure while unlinking is only logged, so the unit is still marked
                // destroyed below.
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        }
        // Each resource pair is its own if/else chain. The unit holds one activity number, so at
        // most one branch matches.
        if (unitData.getActivity() == 13) { //refill power
            try {
                if (getRefillPowerFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setPowerLevel(0.0f);
                    unitData.setCurrentPowerRefillSpeed(0.0f);
                } else {
                    UnitData unitDataTappingPower = unitData.getCurrentPowerRefillUnit();
                    if (unitDataTappingPower != null) {
                        //stop refilling
                        unitData.setPowerLevel(0.0f);
                        unitData.setCurrentPowerRefillSpeed(0.0f);
                        unitData.setCurrentPowerRefillUnit(null);
                        //stop supplying/tapping
                        unitDataTappingPower.setCurrentPowerRefillUnit(null);
                        unitDataTappingPower.setCurrentPowerTapSpeed(0.0f);
                        setUnitUnActive(unitDataTappingPower.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        } else if (unitData.getActivity() == 14) { //tap power
            //stop supplying/tapping
            try {
                // The destroyed unit was the supplier here. Its own link is cleared first and then
                // the receiving unit's link and tap speed, and the receiver is made inactive.
                UnitData unitDataRefillPower = unitData.getCurrentPowerRefillUnit();
                unitData.setCurrentPowerRefillUnit(null);
                unitData.setCurrentPowerRefillSpeed(0.0f);
                if (unitDataRefillPower != null) {
                    unitDataRefillPower.setCurrentPowerRefillUnit(null);
                    unitDataRefillPower.setCurrentPowerTapSpeed(0.0f);
                    setUnitUnActive(unitDataRefillPower.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap Power when destroyed.");
            }
        }
        if (unitData.getActivity() == 17) { //refill Aid
            try {
                if (getRefillAidFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setAidLevel(0.0f);
                    unitData.setCurrentAidRefillSpeed(0.0f);
                } else {
                    UnitData unitDataTappingAid = unitData.getCurrentAidRefillUnit();
                    if (unitDataTappingAid != null) {
                        //stop refilling
                        unitData.setAidLevel(0.0f);
                        unitData.setCurrentAidRefillSpeed(0.0f);
                        unitData.setCurrentAidRefillUnit(null);
                        //stop supplying/tapping
                        unitDataTappingAid.setCurrentAidRefillUnit(null);
                        unitDataTappingAid.setCurrentAidTapSpeed(0.0f);
                        setUnitUnActive(unitDataTappingAid.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        } else if (unitData.getActivity() == 18) { //tap Aid
            try {
                UnitData unitDataRefillAid = unitData.getCurrentAidRefillUnit();
                unitData.setCurrentAidRefillUnit(null);
                unitData.setCurrentAidRefillSpeed(0.0f);
                if (unitDataRefillAid != null) {
                    unitDataRefillAid.setCurrentAidRefillUnit(null);
                    unitDataRefillAid.setCurrentAidTapSpeed(0.0f);
                    setUnitUnActive(unitDataRefillAid.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap Aid when destroyed.");
            }
        }
        if (unitData.getActivity() == 19) { //refill Ammunition
            try {
                if (getRefillAmmunitionFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setAmmunitionAmount(0);
                    unitData.setCurrentAmmunitionRefillSpeed(0.0f);
                } else {
                    UnitData unitDataTappingAmmunition = unitData.getCurrentAmmunitionRefillUnit();
                    if (unitDataTappingAmmunition != null) {
                        //stop refilling
                        unitData.setAmmunitionAmount(0);
                        unitData.setCurrentAmmunitionRefillSpeed(0.0f);
                        unitData.setCurrentAmmunitionRefillUnit(null);
                        //stop supplying/tapping
                        unitDataTappingAmmunition.setCurrentAmmunitionRefillUnit(null);
                        unitDataTappingAmmunition.setCurrentAmmunitionTapSpeed(0.0f);
                        setUnitUnActive(unitDataTappingAmmunition.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        } else if (unitData.getActivity() == 20) { //tap Ammunition
            try {
                UnitData unitDataRefillAmmunition = unitData.getCurrentAmmunitionRefillUnit();
                unitData.setCurrentAmmunitionRefillUnit(null);
                unitData.setCurrentAmmunitionRefillSpeed(0.0f);
                if (unitDataRefillAmmunition != null) {
                    unitDataRefillAmmunition.setCurrentAmmunitionRefillUnit(null);
                    unitDataRefillAmmunition.setCurrentAmmunitionTapSpeed(0.0f);
                    setUnitUnActive(unitDataRefillAmmunition.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap Ammunition when destroyed.");
            }
        }
        if (unitData.getActivity() == 21) { //refill Sandbag
            try {
                if (getRefillSandbagFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setSandbagLevel(0.0f);
                    unitData.setCurrentSandbagRefillSpeed(0.0f);
                } else {
                    UnitData unitDataTappingSandbag = unitData.getCurrentSandbagRefillUnit();
                    if (unitDataTappingSandbag != null) {
                        //stop refilling
                        unitData.setSandbagLevel(0.0f);
                        unitData.setCurrentSandbagRefillSpeed(0.0f);
                        unitData.setCurrentSandbagRefillUnit(null);
                        //stop supplying/tapping
                        unitDataTappingSandbag.setCurrentSandbagRefillUnit(null);
                        unitDataTappingSandbag.setCurrentSandbagTapSpeed(0.0f);
                        setUnitUnActive(unitDataTappingSandbag.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        } else if (unitData.getActivity() == 22) { //tap Sandbag
            try {
                UnitData unitDataRefillSandbag = unitData.getCurrentSandbagRefillUnit();
                unitData.setCurrentSandbagRefillUnit(null);
                unitData.setCurrentSandbagRefillSpeed(0.0f);
                if (unitDataRefillSandbag != null) {
                    unitDataRefillSandbag.setCurrentSandbagRefillUnit(null);
                    unitDataRefillSandbag.setCurrentSandbagTapSpeed(0.0f);
                    setUnitUnActive(unitDataRefillSandbag.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap Sandbag when destroyed.");
            }
        }
        if (unitData.getActivity() == 23) { //refill People
            try {
                if (getRefillPeopleFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setPeopleTransportNrOfPeople(0);
                    // On a refill point the people count drops to zero along with the enter time.
                    unitData.setCurrentPeopleTransportEnterTime(0.0f);
                } else {
                    UnitData unitDataTappingPeople = unitData.getCurrentPeopleTransportEnterLeaveUnit();
                    if (unitDataTappingPeople != null) {
                        //stop refilling
                        unitData.setPeopleTransportNrOfPeople(0);
                        unitData.setCurrentPeopleTransportEnterTime(0.0f);
                        unitData.setCurrentPeopleTransportEnterLeaveUnit(null);
                        //stop supplying/tapping
                        unitDataTappingPeople.setCurrentPeopleTransportEnterLeaveUnit(null);
                        unitDataTappingPeople.setCurrentPeopleTransportLeaveTime(0.0f);
                        setUnitUnActive(unitDataTappingPeople.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        } else if (unitData.getActivity() == 24) { //unload People
            try {
                // Unlike the loading branch, the unloading branch leaves the people count as it is
                // and only cuts the link.
                UnitData unitDataRefillPeople = unitData.getCurrentPeopleTransportEnterLeaveUnit();
                unitData.setCurrentPeopleTransportEnterLeaveUnit(null);
                unitData.setCurrentPeopleTransportEnterTime(0.0f);
                if (unitDataRefillPeople != null) {
                    unitDataRefillPeople.setCurrentPeopleTransportEnterLeaveUnit(null);
                    unitDataRefillPeople.setCurrentPeopleTransportLeaveTime(0.0f);
                    setUnitUnActive(unitDataRefillPeople.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap People when destroyed.");
            }
        } else if (unitData.getActivity() == 6) { //refill water
            try {
                if (getRefillWaterFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setWaterLevel(0);
                    unitData.setCurrentWaterRefillSpeed(0.0f);
                } else {
                    UnitData unitDataTappingWater = unitData.getCurrentWaterRefillUnit();
                    if (unitDataTappingWater != null) {
                        //stop refilling
                        unitData.setWaterLevel(0);
                        unitData.setCurrentWaterRefillSpeed(0.0f);
                        unitData.setCurrentWaterRefillUnit(null);
                        //stop supplying/tapping
                        unitDataTappingWater.setCurrentWaterRefillUnit(null);
                        unitDataTappingWater.setCurrentWaterTapSpeed(0.0f);
                        setUnitUnActive(unitDataTappingWater.getIDNr(), timeString);
                    }
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        } else if (unitData.getActivity() == 9) {//Tap Fuel
            try {
                UnitData unitDataRefillFuel = unitData.getCurrentFuelRefillUnit();
                unitData.setCurrentFuelRefillUnit(null);
                unitData.setCurrentFuelRefillSpeed(0.0f);
                if (unitDataRefillFuel != null) {
                    unitDataRefillFuel.setCurrentFuelRefillUnit(null);
                    unitDataRefillFuel.setCurrentFuelTapSpeed(0.0f);
                    setUnitUnActive(unitDataRefillFuel.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap Fuel when destroyed.");
            }
        } else if (unitData.getActivity() == 8) { //tap water
            //stop supplying/tapping
            try {
                UnitData unitDataRefillWater = unitData.getCurrentWaterRefillUnit();
                unitData.setCurrentWaterRefillUnit(null);
                unitData.setCurrentWaterRefillSpeed(0.0f);
                if (unitDataRefillWater != null) {
                    unitDataRefillWater.setCurrentWaterRefillUnit(null);
                    unitDataRefillWater.setCurrentWaterTapSpeed(0.0f);
                    setUnitUnActive(unitDataRefillWater.getIDNr(), timeString);
                }
            } catch (Exception e) {
                errorLog.warning("Unable to Stop tap water when destroyed.");
            }
        }
        // A unit already in activity 11 skips this block. That makes a repeated call do nothing,
        // and the destroy effect fires at most once per unit.
        if (unitData.getActivity() != 11) { //not yet destroyed
            // Set before the destroy effect runs, so if the area destruction below reaches this
            // unit again, it returns at the test above.
            unitData.setActivity(11, timeCounter);
            // The intention becomes the current position, so the destroyed unit has no target
            // left.
            unitData.setIntention(unitData.getPos());
            unitData.activityPos = unitData.getPos();
            unitData.activityObject = -1;
            unitData.activityUnit = -1;
            unitData.activitySpeed = -1;
            unitData.activityDirection = -1;
            // Destroyed units use -1 for end time and radius, where started activities use real
            // values and 0.
            unitData.activityEndTime = -1;
            unitData.activityRadie = -1;
            logUnitState(unitData, timeString);
            sendStateToRolesAndManagers(unitData, timeString);

            // Observers get the destroyed state before the area effects below are applied.
            DestroyEffect destroyEffect = destroyEffectStorage.getDestroyEffectWithIDNr(unitData.destroyEffectIDNr);
            if (destroyEffect != null) {
                // A fire type above 0 starts fire within fireRadie of the unit's position.
                if (destroyEffect.fireTypeNr > 0) {
                    fireSimulation.setFireStateInArea(destroyEffect.fireTypeNr, unitData.getPos(), destroyEffect.fireRadie, true);
                }
                // Units within the same fireRadie are destroyed as well.
                if (destroyEffect.unitTypeIDNr == 1) {
                    setUnitDestroyedInArea(unitData.getPos(), destroyEffect.fireRadie);
                }
            }
        }
    }

}
