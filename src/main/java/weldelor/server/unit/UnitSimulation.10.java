package weldelor.server.unit;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitSimulationData;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.module.ModuleData;
import java.awt.Point;
import java.util.logging.Logger;

/**
 * The Class UnitSimulation simulates unit behavior on the server.
 */
public class UnitSimulation implements UnitConstants {

    /** The application logger. */
    private Logger errorLog;

    /** The simulationTimer. */
    private SimulationTimer simulationTimer;

    /** The moduleData. */
    private ModuleData moduleData = null;

    /** The unit data storage. */
    private UnitDataStorage unitDataStorage;

    /** The object data storage. */
    private transient ObjectDataStorage objectDataStorage;

    /** The object type storage. */
    private transient ObjectTypeStorage objectTypeStorage;

    /** The unit simulation data. */
    private UnitSimulationData unitSimulationData;

    /**
     * Returns the first active unit in storage order, other than the tank itself, whose water
     * level is below its tank size, or null. In near mode only orthogonal neighbours count: a tank
     * at (5,5) matches (4,5), (6,5), (5,4) and (5,6), but not (6,6) or (5,5).
     */
    public UnitData getFirstUnitWithNotFullWaterTankNearPos(UnitData waterTankUnitData) {
        if (unitSimulationData.waterRefillOnPosType == 1) {
            // waterRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(waterTankUnitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().equals(waterTankUnitData.getPos())) {
                    if (unitArray[unitIndex].getActivity() == 1) {
                        if (unitArray[unitIndex].getWaterLevel() < unitArray[unitIndex].getWaterTankSize()) {
                            return unitArray[unitIndex]; // Found another unit standing on the water tank.
                        }
                    }
                }
            }
        } else {
            // otherwise near position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(waterTankUnitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getActivity() == 1) {
                    if ((unitArray[unitIndex].getPos().getX() - 1 == waterTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == waterTankUnitData.getPos().getY())
                            || (unitArray[unitIndex].getPos().getX() + 1 == waterTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == waterTankUnitData.getPos().getY())
                            || (unitArray[unitIndex].getPos().getX() == waterTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() - 1 == waterTankUnitData.getPos().getY())
                            || (unitArray[unitIndex].getPos().getX() == waterTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() + 1 == waterTankUnitData.getPos().getY())) {
                        if (unitArray[unitIndex].getWaterLevel() < unitArray[unitIndex].getWaterTankSize()) {
                            return unitArray[unitIndex]; // Found another unit standing near the water tank.
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first active water-tank unit, other than unitData, holding water above 0 on the
     * same cell or an orthogonal neighbour, depending on waterRefillOnPosType; null if none.
     */
    public UnitData getFirstWaterTankWithWaterNearPos(UnitData unitData) {
        if (unitSimulationData.waterRefillOnPosType == 1) {
            // waterRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getWaterTankUnit()) {
                    if (unitArray[unitIndex].getActivity() == 1) {
                        if (unitArray[unitIndex].getPos().equals(unitData.getPos())) {
                            if (unitArray[unitIndex].getWaterLevel() > 0) {
                                return unitArray[unitIndex]; // Found a water tank standing on the same position.
                            }
                        }
                    }
                }
            }
        } else {
            // otherwise near position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getWaterTankUnit()) {
                    if (unitArray[unitIndex].getActivity() == 1) {
                        if ((unitArray[unitIndex].getPos().getX() - 1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                || (unitArray[unitIndex].getPos().getX() + 1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                || (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() - 1 == unitData.getPos().getY())
                                || (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() + 1 == unitData.getPos().getY())) {
                            if (unitArray[unitIndex].getWaterLevel() > 0) {
                                return unitArray[unitIndex]; // Found a water tank standing near the unit.
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /** The position of the object last found to refill water from. */
    Point refillWaterFromObjectPos = new Point(-1, -1);
    /** The type of the object last found to refill water from. */
    int refillWaterFromObjectType = -1;

    /**
     * Gets the refillWaterFromObject speed
     * 
     * @param pos
     *            The position of the unit
     * @return speed The speed of the waterRefill process
     */
    public float getRefillWaterFromObjectSpeed(Point pos) {
        // Same-position mode reads only the unit's own cell; near mode takes the fastest of the
        // four orthogonal neighbours and never the unit's own cell.
        if (unitSimulationData.waterRefillOnPosType == 1) { // 1 aka same position
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
                // Holds the caller's Point itself, so later changes to that Point show in this
                // field.
                refillWaterFromObjectPos = pos;
                refillWaterFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr;
                return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).waterRefillSpeed;
            } else {
                return 0.0f;
            }
        } else {
            // otherwise near position
            float fastestRefill = 0.0f;
            float testSpeed = 0.0f;
            // Near mode reads x-1, x+1, y-1 and y+1, so pos must lie at least one cell inside the
            // matrix on every side.
            if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed) {
                fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).waterRefillSpeed;
                refillWaterFromObjectPos = new Point(pos.x - 1, pos.y);
                refillWaterFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).waterRefillSpeed;
            }
            // Strict comparison keeps the earlier neighbour on a tie; the checking order is x-1,
            // x+1, y+1, y-1.
            if (testSpeed > fastestRefill) {
                fastestRefill = testSpeed;
                refillWaterFromObjectPos = new Point(pos.x + 1, pos.y);
                refillWaterFromObjectType = objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y + 1]).waterRefillSpeed;
            }
            if (testSpeed > fastestRefill) {
                fastestRefill = testSpeed;
                refillWaterFromObjectPos = new Point(pos.x, pos.y + 1);
                refillWaterFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y - 1]).waterRefillSpeed;
            }
            if (testSpeed > fastestRefill) {
                fastestRefill = testSpeed;
                refillWaterFromObjectPos = new Point(pos.x, pos.y - 1);
                refillWaterFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].typeIDNr;
            }
            // When no neighbour qualifies, 0 is returned and the refillWaterFromObject fields keep
            // whatever an earlier call stored.
            return fastestRefill;
        }
    }

    /**
     * Count down aid level for a current time.
     * 
     * @param unitData
     *            The unit data
     */
    private void aidCountDown(UnitData unitData) {
        // Any exception, including one from a null moduleData, is only logged and the level keeps
        // its previous value.
        try {
            if (moduleData.useModuleAid) {
                // A count-down speed of zero or below leaves the level untouched.
                if (unitData.getAidCountDownSpeed() > 0) {
                    // The level falls linearly from its value at activity start and is recomputed
                    // on every call, not decremented. Example: start 100, speed 0.5, elapsed 60
                    // gives 70; elapsed 250 gives -25, clamped to 0.
                    float newAidLevel = (unitData.getAidLevelActivityStartValue() - unitData.getAidCountDownSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                    if (newAidLevel < 0) {
                        newAidLevel = 0;
                    }
                    unitData.setAidLevel(newAidLevel);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to count down aid level.");
        }
    }

    /**
     * Count down aid level for a specific time.
     * 
     * @param unitData
     *            The unit data
     * @param time
     *            The time
     */
    private void aidCountDown(UnitData unitData, long time) {
        try {
            if (moduleData.useModuleAid) {
                if (unitData.getAidCountDownSpeed() > 0) {
                    int newAidLevel = (int) (unitData.getAidLevelActivityStartValue() - unitData.getAidCountDownSpeed() * (time - unitData.getActivityStartTime()));
                    // A result of exactly zero takes the else branch, so reaching zero also
                    // records the time.
                    if (newAidLevel > 0) {
                        unitData.setAidLevel(newAidLevel);
                    } else {
                        unitData.setAidLevel(0.0f);
                        // Stores the time passed in, not the timer's current time.
                        unitData.timeWhenAidLevelEqualsToZero = time;
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to count down aid level.");
        }
    }

    /**
     * Refill unit's aidLevel :: may be refilled from another unit or from object.
     * 
     * @param unitData
     *            The unit data
     */
    private void aidRefill(UnitData unitData) {
        try {
            // The object speed only picks the branch; the growth below uses the speed stored by
            // setAidRefillSpeed. This call also overwrites refillAidFromObjectPos and
            // refillAidFromObjectType.
            if (getRefillAidFromObjectSpeed(unitData.getPos()) > 0) { // Refill an aidLevel from an object/building : this process will stop when unitData.aidLevel
                // >=
                // unitData.aidTankSize
                float newAidLevel = (unitData.getAidLevelActivityStartValue() + unitData.getCurrentAidRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                if (newAidLevel < unitData.getAidTankSize()) {
                    unitData.setAidLevel(newAidLevel);
                } else {
                    unitData.setAidLevel(unitData.getAidTankSize());
                    unitData.setCurrentAidRefillSpeed(0);
                    setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                }
            } else {
                // Refill an aidLevel from another unit ::
                UnitData unitDataTappingAid = unitData.getCurrentAidRefillUnit();
                if (unitDataTappingAid != null) {
                    float newRefilAidLevel = (unitData.getAidLevelActivityStartValue() + unitData.getCurrentAidRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                    // The tapped unit is drained at the refilling unit's current refill speed over
                    // the refilling unit's elapsed activity time, so both levels move by the same
                    // amount from their start values.
                    float newTappingAidLevel = (unitDataTappingAid.getAidLevelActivityStartValue() - unitData.getCurrentAidRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                    // An overdraft is taken back from the refilling unit so no aid is created.
                    // Example: refiller starts at 20, tapped unit at 10, speed 2, elapsed 8 gives
                    // 36 and -6, corrected to 30 and 0.
                    if (newTappingAidLevel < 0) { // Check if the tapped unit has run out of aid ::
                        newRefilAidLevel += newTappingAidLevel;
                        newTappingAidLevel = 0;
                    }
                    // Aid above the tank size is handed back to the tapped unit so the total stays
                    // the same. Example: with tank size 30, a computed 36 becomes 30 and the
                    // tapped unit gets 6 back.
                    if (newRefilAidLevel > unitData.getAidTankSize()) { // Check if our aid level is getting too big ::
                        newTappingAidLevel = newTappingAidLevel + newRefilAidLevel - unitData.getAidTankSize();
                        newRefilAidLevel = unitData.getAidTankSize();
                    }
                    unitData.setAidLevel(newRefilAidLevel);
                    unitDataTappingAid.setAidLevel(newTappingAidLevel);
                    // Exact float equality holds whenever the level was clamped just above, since
                    // it was set to the tank size itself. Either ending clears the link and speeds
                    // on both units and deactivates both.
                    if (unitData.getAidLevel() == unitData.getAidTankSize()) { // Check if our aid is full
                        unitData.setCurrentAidRefillUnit(null);
                        unitDataTappingAid.setCurrentAidRefillUnit(null);
                        unitData.setCurrentAidRefillSpeed(0);
                        unitDataTappingAid.setCurrentAidTapSpeed(0);
                        setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                        setUnitUnActive(unitDataTappingAid.getIDNr(), simulationTimer.timeString);
                    } else if (unitDataTappingAid.getAidLevel() <= 0) { // Check if the tapped unit's aid is at 0
                        unitData.setCurrentAidRefillUnit(null);
                        unitDataTappingAid.setCurrentAidRefillUnit(null);
                        unitData.setCurrentAidRefillSpeed(0);
                        unitDataTappingAid.setCurrentAidTapSpeed(0);
                        setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                        setUnitUnActive(unitDataTappingAid.getIDNr(), simulationTimer.timeString);
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to refill aid level.");
        }
    }

    /**
     * Set refill aid speed.
     * 
     * @param unitData
     *            The unit data
     */
    private void setAidRefillSpeed(UnitData unitData) {
        try {
            if (moduleData.useModuleAid) {
                UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());

                // Reset first so the unit ends with speed 0 when neither an aid tank nor an object
                // qualifies.
                unitData.setCurrentAidRefillSpeed(0);

                UnitData unitDataTappingAid = null;

                for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                    // Only aid tanks on the very same position are searched here, whatever
                    // aidRefillOnPosType says.
                    if (unitData.getPos().equals(unitArray[unitIndex].getPos())) { // Units must be on the same position.
                        // The normal order of tapping :: 1. From aidTank units, 2. From objects
                        if (unitArray[unitIndex].getAidTankUnit()) {
                            unitDataTappingAid = unitArray[unitIndex];
                            // The transfer is limited by the slower of the two units' refill
                            // speeds.
                            unitData.setCurrentAidRefillSpeed(Math.min(unitData.getAidRefillSpeed(), unitDataTappingAid.getAidRefillSpeed()));
                            // Setting the index to the array length ends the loop at the first aid
                            // tank found.
                            unitIndex = unitArray.length;
                        }
                    }
                }
                // The object lookup returns 0 when nothing qualifies, so the minimum is then 0
                // unless the unit's own speed is lower. It also updates the refillAidFromObject
                // fields.
                if (unitDataTappingAid == null) { // No aid tank found, refill from an object
                    float speed1 = getRefillAidFromObjectSpeed(unitData.getPos());
                    float speed2 = unitData.getAidRefillSpeed();
                    unitData.setCurrentAidRefillSpeed(Math.min(speed1, speed2));
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to set aidRefillSpeed.");
        }
    }

    /**
     * Returns the first active unit, other than the aid tank, whose aid level is below its tank
     * size, on the same cell or an orthogonal neighbour depending on aidRefillOnPosType; null if
     * none.
     */
    public UnitData getFirstUnitWithNotFullAidTankNearPos(UnitData aidTankUnitData) {
        if (unitSimulationData.aidRefillOnPosType == 1) {
            // aidRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(aidTankUnitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().equals(aidTankUnitData.getPos())) {
                    if (unitArray[unitIndex].getActivity() == 1) {
                        if (unitArray[unitIndex].getAidLevel() < unitArray[unitIndex].getAidTankSize()) {
                            return unitArray[unitIndex]; // Found another unit standing on the aid tank.
                        }
                    }
                }
            }
        } else {
            // otherwise near position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(aidTankUnitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getActivity() == 1) {
                    if ((unitArray[unitIndex].getPos().getX() - 1 == aidTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == aidTankUnitData.getPos().getY())
                            || (unitArray[unitIndex].getPos().getX() + 1 == aidTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == aidTankUnitData.getPos().getY())
                            || (unitArray[unitIndex].getPos().getX() == aidTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() - 1 == aidTankUnitData.getPos().getY())
                            || (unitArray[unitIndex].getPos().getX() == aidTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() + 1 == aidTankUnitData.getPos().getY())) {
                        if (unitArray[unitIndex].getAidLevel() < unitArray[unitIndex].getAidTankSize()) {
                            return unitArray[unitIndex]; // Found another unit standing near the aid tank.
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first active aid-tank unit, other than unitData, holding aid above 0 on the same
     * cell or an orthogonal neighbour, depending on aidRefillOnPosType; null if none.
     */
    public UnitData getFirstAidTankWithAidNearPos(UnitData unitData) {
        if (unitSimulationData.aidRefillOnPosType == 1) {
            // aidRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getAidTankUnit()) {
                    if (unitArray[unitIndex].getActivity() == 1) {
                        if (unitArray[unitIndex].getPos().equals(unitData.getPos())) {
                            if (unitArray[unitIndex].getAidLevel() > 0) {
                                return unitArray[unitIndex]; // Found an aid tank standing on the same position.
                            }
                        }
                    }
                }
            }
        } else {
            // otherwise near position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getAidTankUnit()) {
                    if (unitArray[unitIndex].getActivity() == 1) {
                        if ((unitArray[unitIndex].getPos().getX() - 1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                || (unitArray[unitIndex].getPos().getX() + 1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                || (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() - 1 == unitData.getPos().getY())
                                || (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() + 1 == unitData.getPos().getY())) {
                            if (unitArray[unitIndex].getAidLevel() > 0) {
                                return unitArray[unitIndex]; // Found an aid tank standing near the unit.
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /** The position of the object last found to refill aid from. */
    Point refillAidFromObjectPos = new Point(-1, -1);
    /** The type of the object last found to refill aid from. */
    int refillAidFromObjectType = -1;

    /**
     * Gets the refillAidFromObject speed
     * 
     * @param pos
     *            The position of the unit
     * @return speed The speed of the aidRefill process
     */
    public float getRefillAidFromObjectSpeed(Point pos) {
        // Same rules as the water lookup: own cell in same-position mode, otherwise the fastest
        // orthogonal neighbour.
        if (unitSimulationData.aidRefillOnPosType == 1) { // 1 aka same position
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
                // Holds the caller's Point itself, so later changes to that Point show in this
                // field.
                refillAidFromObjectPos = pos;
                refillAidFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr;
                return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).aidRefillSpeed;
            } else {
                return 0.0f;
            }
        } else {
            // otherwise near position
            float fastestRefill = 0.0f;
            float testSpeed = 0.0f;
            // Near mode reads one cell on each side of pos, so pos must not lie on the matrix
            // edge.
            if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed) {
                fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).aidRefillSpeed;
                refillAidFromObjectPos = new Point(pos.x - 1, pos.y);
                refillAidFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).aidRefillSpeed;
            }
            // Strict comparison keeps the earlier neighbour on a tie; the order is x-1, x+1, y+1,
            // y-1.
            if (testSpeed > fastestRefill) {
                fastestRefill = testSpeed;
                refillAidFromObjectPos = new Point(pos.x + 1, pos.y);
                refillAidFromObjectType = objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y + 1]).aidRefillSpeed;
            }
            if (testSpeed > fastestRefill) {
                fastestRefill = testSpeed;
                refillAidFromObjectPos = new Point(pos.x, pos.y + 1);
                refillAidFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y - 1]).aidRefillSpeed;
            }
            if (testSpeed > fastestRefill) {
                fastestRefill = testSpeed;
                refillAidFromObjectPos = new Point(pos.x, pos.y - 1);
                refillAidFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].typeIDNr;
            }
            // With no qualifying neighbour this is 0 and the refillAidFromObject fields keep their
            // earlier values.
            return fastestRefill;
        }
    }


    /**
     * Count down ammunition level for a current time.
     * 
     * @param unitData
     *            The unit data
     */
    private void ammunitionCountDown(UnitData unitData) {
        // Any exception, including one from a null moduleData, is only logged and the amount keeps
        // its previous value.
        try {
            if (moduleData.useModuleAmmunition) {
                // A count-down speed of zero or below leaves the amount untouched.
                if (unitData.getAmmunitionCountDownSpeed() > 0) {
                    // The cast truncates toward zero. Example: start 10, speed 0.3, elapsed 5
                    // gives 8.5, stored as 8.
                    int newAmmunitionAmount = (int) (unitData.getAmmunitionAmountActivityStartValue() - unitData.getAmmunitionCountDownSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                    if (newAmmunitionAmount < 0) {
                        newAmmunitionAmount = 0;
                    }
                    unitData.setAmmunitionAmount(newAmmunitionAmount);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to count down ammunition level.");
        }
    }

    /**
     * Count down ammunition level for a specific time.
     * 
     * @param unitData
     *            The unit data
     * @param time
     *            The time
     */
    private void ammunitionCountDown(UnitData unitData, long time) {
        try {
            if (moduleData.useModuleAmmunition) {
                if (unitData.getAmmunitionCountDownSpeed() > 0) {
                    int newAmmunitionAmount = (int) (unitData.getAmmunitionAmountActivityStartValue() - unitData.getAmmunitionCountDownSpeed() * (time - unitData.getActivityStartTime()));
                    // A result of exactly zero takes the else branch, so reaching zero also
                    // records the time passed in.
                    if (newAmmunitionAmount > 0) {
                        unitData.setAmmunitionAmount(newAmmunitionAmount);
                    } else {
                        unitData.setAmmunitionAmount(0);
                        unitData.timeWhenAmmunitionAmountEqualsToZero = time;
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Unable to count down ammunition level.");
        }
    }

}
