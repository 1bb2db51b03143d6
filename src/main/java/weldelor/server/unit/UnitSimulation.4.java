package weldelor.server.unit;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitSimulationData;
import weldelor.server.fire.FireSimulation;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.module.ModuleData;
import java.awt.Point;

/**
 * Server-side state changes for simulated units. Each change updates the unit's activity fields,
 * queues follow-up events and then logs the unit and sends its state to roles and managers.
 */
public class UnitSimulation implements UnitConstants {
    
    private SimulationTimer simulationTimer;
    
    /**
     * Starts as null, and setIntention and setSabotageStartFire read it without a check, so it
     * must be set before either is called.
     */
    private ModuleData moduleData = null;
    private UnitDataStorage unitDataStorage;
    /**
     * The two object storages are transient, so Java serialization skips them. After
     * deserialization they must be set again before a ground unit moves with
     * unitMovementSpeedOnObjectType on.
     */
    private transient ObjectDataStorage objectDataStorage;
    private transient ObjectTypeStorage objectTypeStorage;
    private FireSimulation fireSimulation;
    private EventQueue eventQueue;
    private UnitSimulationData unitSimulationData;
    
    
    /**
     * Routes a new target position by the unit's current activity code. An unknown idNr does
     * nothing. The branches are tested in order, and the first match wins.
     */
    public void setIntention(int idNr, Point intention, long timeSeconds, String timeString) {

        UnitData thisUnit = unitDataStorage.getUnitWithIDNr(idNr);
        // A UAV in activity 12 burns fuel for the whole time since its activity started, each time
        // this runs with logistics fuel on. Example: start 100, now 160, countdown speed 2 gives
        // 120 less fuel.
        if (thisUnit != null && thisUnit.getUAVUnit() && moduleData.useModuleLogisticsFuel && (thisUnit.getActivity() == 12)) {
            thisUnit.setFuelLevel(thisUnit.getFuelLevel() - ((timeSeconds-thisUnit.getActivityStartTime())*thisUnit.getFuelLevelCountDownSpeed()));
            if (thisUnit.getFuelLevel() <= 0) {
                // The destroy call uses the simulation timer's own time and string, not the
                // timeSeconds and timeString passed in. The method then carries on with the same
                // unit object.
                setUnitDestroyed(idNr, simulationTimer.timeCounter, simulationTimer.timeString);
            }
        }

        // units in activity 11 only keep their current position as intention
        if ((thisUnit != null) && (thisUnit.getActivity() != 11)) {
            // intention equals the current position: stop the unit
            if ((thisUnit.getPos().x == intention.x) && (thisUnit.getPos().y == intention.y) && (thisUnit.getActivity() == 2)) {
                // The moving unit has reached its target. Zeroing the step vector stops it.
                // movePos is set to the cell itself, not to the cell centre (+0.5) used when a
                // move starts.
                thisUnit.setIntention(intention);
                thisUnit.moveX = 0;
                thisUnit.moveY = 0;
                thisUnit.movePosX = intention.x;
                thisUnit.movePosY = intention.y;
                
                //keep unit in an unactive state
                setUnitUnActive(thisUnit.getIDNr(), timeString);
            } else if (moduleData.useModuleUAV && (thisUnit.getActivity() == 12) && (thisUnit.getPos().x == intention.x) && (thisUnit.getPos().y == intention.y)) {
                // A UAV in activity 12 whose target is its own position is stopped the same way.
                // This only happens when the UAV module is on.
                thisUnit.setIntention(intention);
                thisUnit.moveX = 0;
                thisUnit.moveY = 0;
                thisUnit.movePosX = intention.x;
                thisUnit.movePosY = intention.y;
                
                //keep unit in an unactive state
                setUnitUnActive(thisUnit.getIDNr(), timeString);
            } else {
                // An activity 2 unit that has not yet reached its old intention is only
                // redirected. No event is inserted, and the activity start time and start levels
                // stay as they were. The later branches turn the unit into activity 2 and queue a
                // move. The last branch changes only the intention. A unit in one of the paired
                // refill or transport activities whose target is its own position matches no
                // branch and is left as it is, with no log or message.
                if ((thisUnit.getActivity() == 2)
                        && ((thisUnit.getIntention().x != thisUnit.getPos().x) || (thisUnit.getIntention().y != thisUnit.getPos().y))) {
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;
                    // Never zero here, because the first branch already handled an intention equal
                    // to the position for activity 2. Example: diff (3,4) gives length 5 and step
                    // (0.6,0.8).
                    double length = Math.sqrt((diffX * diffX) + (diffY * diffY));
                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    // The float position starts at the centre of the integer cell.
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);

                    // set new move activity data
                    thisUnit.activityPos = intention;
                    // -1 marks the target, unit, direction, end time and radius as unused while
                    // moving.
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;

                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                    
                } else if ((thisUnit.getActivity() == 0) || (thisUnit.getActivity() == 2)
                        || (((thisUnit.getActivity() == 1) || (thisUnit.getActivity() == 12)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y)))) {
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    // The move event time comes from the speed at the unit's current cell. The
                    // method is called here, before the activity becomes 2.
                    insertNextUnitMove(thisUnit, timeSeconds);
                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);

                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    // Restarts the activity clock. The fuel and power start values are then
                    // recorded, so use during the move is measured from this point.
                    thisUnit.setActivity(2, timeSeconds);
                    thisUnit.setFuelLevelActivityStartValue(thisUnit.getFuelLevel());
                    thisUnit.setPowerLevelActivityStartValue(thisUnit.getPowerLevel());

                    // set new move activity data
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                } else if (((thisUnit.getActivity() == 7) || (thisUnit.getActivity() == 9)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
          
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentFuelRefillUnit();
                    // Both sides of the fuel pairing are cleared, so neither unit still refers to
                    // the other. The paired unit is then made unactive.
                    thisUnit.setCurrentFuelRefillUnit(null);
                    thisUnit.setCurrentFuelRefillSpeed(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentFuelRefillUnit(null);
                        tapUnit.setCurrentFuelTapSpeed(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);

                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);

                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    // Only the fuel start value is recorded in this branch.
                    thisUnit.setFuelLevelActivityStartValue(thisUnit.getFuelLevel());

                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                    
                } else if (((thisUnit.getActivity() == 6) || (thisUnit.getActivity() == 8)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentWaterRefillUnit();
                    // The water pairing is released in the same way: both references are cleared,
                    // the speeds are set to 0, and the paired unit is made unactive.
                    thisUnit.setCurrentWaterRefillUnit(null);
                    thisUnit.setCurrentWaterRefillSpeed(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentWaterRefillUnit(null);
                        tapUnit.setCurrentWaterTapSpeed(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    thisUnit.setFuelLevelActivityStartValue(thisUnit.getFuelLevel());
                    // This branch records both the fuel and power start values, as the activity
                    // 0/1/2/12 branch does.
                    thisUnit.setPowerLevelActivityStartValue(thisUnit.getPowerLevel());
                    
                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);

                } else if (((thisUnit.getActivity() == 13) || (thisUnit.getActivity() == 14)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentPowerRefillUnit();
                    // The power pairing is released before the move, using the same pattern as the
                    // fuel and water branches.
                    thisUnit.setCurrentPowerRefillUnit(null);
                    thisUnit.setCurrentPowerRefillSpeed(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentPowerRefillUnit(null);
                        tapUnit.setCurrentPowerTapSpeed(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    // Only the power start value is recorded in this branch.
                    thisUnit.setPowerLevelActivityStartValue(thisUnit.getPowerLevel());
                    
                    
                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);

                } else if (((thisUnit.getActivity() == 17) || (thisUnit.getActivity() == 18)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentAidRefillUnit();
                    // The aid pairing is released. This branch records only the aid level start
                    // value.
                    thisUnit.setCurrentAidRefillUnit(null);
                    thisUnit.setCurrentAidRefillSpeed(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentAidRefillUnit(null);
                        tapUnit.setCurrentAidTapSpeed(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    thisUnit.setAidLevelActivityStartValue(thisUnit.getAidLevel());
                    
                    
                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);

                } else if (((thisUnit.getActivity() == 19) || (thisUnit.getActivity() == 20)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentAmmunitionRefillUnit();
                    // The ammunition pairing is released. This branch records only the ammunition
                    // amount start value.
                    thisUnit.setCurrentAmmunitionRefillUnit(null);
                    thisUnit.setCurrentAmmunitionRefillSpeed(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentAmmunitionRefillUnit(null);
                        tapUnit.setCurrentAmmunitionTapSpeed(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    thisUnit.setAmmunitionAmountActivityStartValue(thisUnit.getAmmunitionAmount());
                    
                    
                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                } else if (((thisUnit.getActivity() == 21) || (thisUnit.getActivity() == 22)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentSandbagRefillUnit();
                    // The sandbag pairing is released. This branch records only the sandbag level
                    // start value.
                    thisUnit.setCurrentSandbagRefillUnit(null);
                    thisUnit.setCurrentSandbagRefillSpeed(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentSandbagRefillUnit(null);
                        tapUnit.setCurrentSandbagTapSpeed(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    thisUnit.setSandbagLevelActivityStartValue(thisUnit.getSandbagLevel());
                    
                    
                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                } else if (((thisUnit.getActivity() == 23) || (thisUnit.getActivity() == 24)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentPeopleTransportEnterLeaveUnit();
                    // The enter time is cleared on this unit and the leave time on the paired
                    // unit. The people count is kept as the new start value.
                    thisUnit.setCurrentPeopleTransportEnterLeaveUnit(null);
                    thisUnit.setCurrentPeopleTransportEnterTime(0);
                    if (tapUnit != null) {
                        tapUnit.setCurrentPeopleTransportEnterLeaveUnit(null);
                        tapUnit.setCurrentPeopleTransportLeaveTime(0);
                        
                        //pause the tapping unit, it is not needed anymore
                        setUnitUnActive(tapUnit.getIDNr(), timeString);
                    }
                    
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;

                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    insertNextUnitMove(thisUnit, timeSeconds);
                    thisUnit.setActivity(2, timeSeconds);
                    thisUnit.setPeopleTransportNrOfPeopleActivityStartValue(thisUnit.getPeopleTransportNrOfPeople());
                    
                    
                    // set new move activity data                       
                    thisUnit.activityPos = intention;
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                } else if ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y)
                        || ((thisUnit.getActivity() != 6) && (thisUnit.getActivity() != 8)
                        && (thisUnit.getActivity() != 7) && (thisUnit.getActivity() != 9)
                        && (thisUnit.getActivity() != 13) && (thisUnit.getActivity() != 14)
                        && (thisUnit.getActivity() != 17) && (thisUnit.getActivity() != 18)
                        && (thisUnit.getActivity() != 19) && (thisUnit.getActivity() != 20)
                        && (thisUnit.getActivity() != 21) && (thisUnit.getActivity() != 22)
                        && (thisUnit.getActivity() != 23) && (thisUnit.getActivity() != 24))) {
                    // only set new intention, the current activity goes on
                    thisUnit.setIntention(intention);

                    // set new activity data
                    thisUnit.activityPos = intention;
                    // The current activity keeps running and its event is not requeued. Only the
                    // target and these activity fields change.
                    thisUnit.activityObject = -1;
                    thisUnit.activityUnit = -1;
                    thisUnit.activitySpeed = thisUnit.getSpeedMoving();
                    thisUnit.activityDirection = -1;
                    thisUnit.activityEndTime = -1;
                    thisUnit.activityRadie = -1;
                    
                    logUnitState(thisUnit, timeString);
                    sendStateToRolesAndManagers(thisUnit, timeString);
                }
            }
        } else if ((thisUnit != null) && (thisUnit.getActivity() == 11)) {
            // An activity 11 unit keeps its own position as its intention. activityPos still takes
            // the requested point.
            thisUnit.setIntention(thisUnit.getPos());

            // set new activity data 
            thisUnit.activityPos = intention;
            thisUnit.activityObject = -1;
            thisUnit.activityUnit = -1;
            thisUnit.activitySpeed = thisUnit.getSpeedMoving();
            thisUnit.activityDirection = -1;
            thisUnit.activityEndTime = -1;
            thisUnit.activityRadie = -1;
            
            logUnitState(thisUnit, timeString);
            sendStateToRolesAndManagers(thisUnit, timeString);
        }
    }
    
    /**
     * Queues a type 1 event for the unit's next move step. speedMoving is added as seconds, so a
     * larger value means a later step. Negative speeds are clamped to 0, which gives an event at
     * the current time.
     */
    private void insertNextUnitMove(UnitData unitData, long timeSeconds) {
        int speedMoving = 0;
        // Terrain scaling applies only to ground units that are neither UAV nor flying.
        if (unitSimulationData.unitMovementSpeedOnObjectType && !unitData.getUAVUnit() && !unitData.isFlying()) {
            float speedMovingFloat = 0;
            // The factor comes from the object type at the unit's current cell, so the cell being
            // left governs this step.
            float objectSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.getObjectTypeIDNrMatrix(unitData.getPos())).unitMovementSpeed;
            speedMovingFloat = unitData.getSpeedMoving()*objectSpeed;
            if (speedMovingFloat < 0) {
                speedMovingFloat = 0;
            }
            
            // Truncated to whole seconds, and the dropped fraction is kept. Example: speed 10 and
            // factor 1.25 give 12.5, so the event is 12 s later with a diff of 0.5.
            speedMoving = (int)speedMovingFloat;
            unitData.speedMovingObjectTypeDiff = speedMovingFloat - speedMoving;
        } else {
            speedMoving = unitData.getSpeedMoving();
            if (speedMoving < 0) {
                speedMoving = 0;
            }
        }
        
        // timeSeconds is narrowed to int, so times must stay below 2^31 seconds.
        unitData.nextEventTime = (int) (timeSeconds) + speedMoving;
        eventQueue.insertEvent(unitData.nextEventTime, 1, unitData.getIDNr(), new Point(0,0), new Point(0,0));
    }
    
    public void setSabotageStartFire(Integer unitIDNr, Integer roleIDNr) {
        // Uses the timer's current time and does not force the state.
        setSabotageStartFire(unitIDNr, roleIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }
    
    /**
     * Does nothing unless the sabotage module is on and the unit exists. Without forceState, the
     * unit must be in activity 1 on a cell where fireMapMatrix is 1. The position indexes that
     * matrix directly. roleIDNr is unboxed, so it must not be null.
     */
    public void setSabotageStartFire(Integer unitIDNr, Integer roleIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModuleSabotage) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            
            // Check if unit exists
            if (unitData != null) {
                // Check if the unit is in a valid state
                if (forceState || (unitData.getActivity() == 1 && fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == 1)) {
                    // Set the unit in the state of starting a fire
                    unitData.setActivity(16, timeSeconds);
                    
                    // The fire start completes after getSabotageStartFireSpeed seconds. The same
                    // time is stored as the event time and the activity end time.
                    unitData.nextEventTime = timeSeconds + unitData.getSabotageStartFireSpeed();
                    unitData.activityPos = unitData.getPos();
                    unitData.activityObject = -1;
                    unitData.activityUnit = -1;
                    unitData.activitySpeed = unitData.getSabotageStartFireSpeed();
                    unitData.activityDirection = -1;
                    unitData.activityEndTime = unitData.nextEventTime;
                    // Radius 0 here, unlike the -1 set for moves.
                    unitData.activityRadie = 0;

                    
                    // A type 11 event carries the position the unit has now, so that is where the
                    // fire is started.
                    eventQueue.insertEvent(unitData.nextEventTime, 11, unitData.getIDNr(), unitData.getPos(), new Point(0,0));


                    // A role id below 0 means no role is logged for the start.
                    if (roleIDNr > -1) {
                        logRoleStartCreateFire(roleIDNr, unitIDNr, timeString);
                    }
                    logUnitState(unitData, timeString);
                    sendStateToRolesAndManagers(unitData, timeString);
                }
            }
        }
    }
    
    public void setCreateFireBreak(int roleIDNr, int unitIDNr) {
        // Note the argument order: role first, then unit, the reverse of setSabotageStartFire. It
        // uses the timer's current time with no forcing.
        setCreateFireBreak(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }
}
