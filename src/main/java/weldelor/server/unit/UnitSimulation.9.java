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

public class UnitSimulation implements UnitConstants {
	private Logger errorLog;
	private SimulationTimer simulationTimer;

	private ModuleData moduleData = null;
	private UnitDataStorage unitDataStorage;
	private transient ObjectDataStorage objectDataStorage;
	private transient ObjectTypeStorage objectTypeStorage;
	private UnitSimulationData unitSimulationData;

	/**
	 * -1 marks that no refill source has been recorded yet.
	 */
	Point refillFuelFromObjectPos = new Point(-1, -1);
	int refillFuelFromObjectType = -1;

	/**
	 * Same rules as the power variant: own tile for type 1, otherwise the fastest of the four
	 * neighbours. The chosen source is recorded in refillFuelFromObjectPos and
	 * refillFuelFromObjectType.
	 */
	public float getRefillFuelFromObjectSpeed(Point pos) {
		if (unitSimulationData.fuelRefillOnPosType == 1) {
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
				refillFuelFromObjectPos = pos;
				refillFuelFromObjectType = objectDataStorage.objectDataMatrix[pos.x][
						pos.y].typeIDNr;
				return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).fuelRefillSpeed;
			} else return 0.0f;
		} else {
			float fastestRefill = 0.0f;
			float testSpeed = 0.0f;
			if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed) {
				fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).fuelRefillSpeed;
				refillFuelFromObjectPos = new Point(pos.x - 1, pos.y);
				refillFuelFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][
						pos.y].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed) {
				testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).fuelRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillFuelFromObjectPos = new Point(pos.x + 1, pos.y);
				refillFuelFromObjectType = objectDataStorage.objectDataMatrix[pos.x + 1][
						pos.y].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].destroyed) {
				testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y + 1]).fuelRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillFuelFromObjectPos = new Point(pos.x, pos.y + 1);
				refillFuelFromObjectType = objectDataStorage.objectDataMatrix[pos.x][
						pos.y + 1].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].destroyed) {
				testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y - 1]).fuelRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillFuelFromObjectPos = new Point(pos.x, pos.y - 1);
				refillFuelFromObjectType = objectDataStorage.objectDataMatrix[pos.x][
						pos.y - 1].typeIDNr;

			}
			return fastestRefill;
		}
	}

	private void powerCountDown(UnitData unitData) {
		try {
			if (moduleData.useModulePower && unitData.getPowerCountDownSpeed() > 0.0f) {
				// The level is recomputed from the value at activity start plus speed times
				// elapsed time, not stepped per tick. Repeated calls in one activity therefore do
				// not add up.
				float newPowerLevel = unitData.getPowerLevelActivityStartValue() - unitData.getPowerCountDownSpeed()
						* (simulationTimer.timeCounter - unitData.getActivityStartTime());
				if (newPowerLevel < 0.0f) {
					newPowerLevel = 0.0f;
				}
				unitData.setPowerLevel(newPowerLevel);
			}
		} catch (Exception e) {
			errorLog.warning("Unable to count down power level.");
		}
	}

	private void powerCountDown(UnitData unitData, long time) {
		try {
			if (moduleData.useModulePower && unitData.getPowerCountDownSpeed() > 0.0f) {
				// The cast truncates toward zero. For example, 10 - 0.3 * 5 = 8.5 is stored as 8.
				// Any result below 1 counts as empty, and the zero time is recorded.
				int newPowerLevel = (int) (unitData.getPowerLevelActivityStartValue() - unitData.getPowerCountDownSpeed()
						* (time - unitData.getActivityStartTime()));
				if (newPowerLevel > 0) {
					unitData.setPowerLevel(newPowerLevel);
				} else {
					unitData.setPowerLevel(0.0f);
					unitData.timeWhenPowerLevelEqualsToZero = time;
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to count down power level.");
		}
	}

	private void powerRefill(UnitData unitData) {
		try {
			// A refill object next to or under the unit takes precedence over tapping another
			// unit. The elapsed refill uses the current speed fixed by setPowerRefillSpeed.
			if (getRefillPowerFromObjectSpeed(unitData.getPos()) > 0.0f) {
				float newPowerLevel = unitData.getPowerLevelActivityStartValue() + unitData.getCurrentPowerRefillSpeed()
						* (simulationTimer.timeCounter - unitData.getActivityStartTime());
				if (newPowerLevel < unitData.getPowerTankSize()) {
					unitData.setPowerLevel(newPowerLevel);
				} else {
					unitData.setPowerLevel(unitData.getPowerTankSize());
					unitData.setCurrentPowerRefillSpeed(0.0f);
					setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
				}
			} else {
				UnitData unitDataTappingPower = unitData.getCurrentPowerRefillUnit();
				if (unitDataTappingPower != null) {
					float newRefilPowerLevel = unitData.getPowerLevelActivityStartValue()
							+ unitData.getCurrentPowerRefillSpeed()
							* (simulationTimer.timeCounter - unitData.getActivityStartTime());
					// The tapped unit loses exactly what the refilled unit gains. A shortfall in
					// the tapped unit is taken back from the refilled unit, and any overflow above
					// the tank size goes back to the tapped unit. Example: refill start 80, tank
					// 100, tapper start 30, speed 2, elapsed 20 gives 120 and -10, then 110 and 0,
					// then 100 and 10.
					float newTappingPowerLevel = unitDataTappingPower.getPowerLevelActivityStartValue()
							- unitData.getCurrentPowerRefillSpeed()
							* (simulationTimer.timeCounter - unitData.getActivityStartTime());
					if (newTappingPowerLevel < 0) {
						newRefilPowerLevel += newTappingPowerLevel;
						newTappingPowerLevel = 0;
					}
					if (newRefilPowerLevel > unitData.getPowerTankSize()) {
						newTappingPowerLevel = newTappingPowerLevel + newRefilPowerLevel
								- unitData.getPowerTankSize();
						newRefilPowerLevel = unitData.getPowerTankSize();
					}
					unitData.setPowerLevel(newRefilPowerLevel);
					unitDataTappingPower.setPowerLevel(newTappingPowerLevel);
					// The transfer ends once the refilled tank is full or the tapped unit is
					// empty. Both links and both speeds are cleared, and both units become
					// inactive.
					if (unitData.getPowerLevel() == unitData.getPowerTankSize()) {
						unitData.setCurrentPowerRefillUnit(null);
						unitDataTappingPower.setCurrentPowerRefillUnit(null);
						unitData.setCurrentPowerRefillSpeed(0.0f);
						unitDataTappingPower.setCurrentPowerTapSpeed(0.0f);
						setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
						setUnitUnActive(unitDataTappingPower.getIDNr(), simulationTimer.timeString);
					} else if (unitDataTappingPower.getPowerLevel() <= 0) {
						unitData.setCurrentPowerRefillUnit(null);
						unitDataTappingPower.setCurrentPowerRefillUnit(null);
						unitData.setCurrentPowerRefillSpeed(0.0f);
						unitDataTappingPower.setCurrentPowerTapSpeed(0.0f);
						setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
						setUnitUnActive(unitDataTappingPower.getIDNr(), simulationTimer.timeString);
					}
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to refill power level.");
		}
	}

	private void setPowerRefillSpeed(UnitData unitData) {
		try {
			if (moduleData.useModulePower) {
				UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				// The speed is reset first so that a unit with no source ends with speed 0.
				unitData.setCurrentPowerRefillSpeed(0.0f);
				UnitData unitDataTappingPower = null;
				for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
					// The first power tank unit on the same tile wins. The rate is capped by the
					// slower of the two units' refill speeds.
					if (unitData.getPos().equals(unitArray[unitIndex].getPos()) && unitArray[unitIndex].getPowerTankUnit()) {
						unitDataTappingPower = unitArray[unitIndex];
						unitData.setCurrentPowerRefillSpeed(Math.min(unitData.getPowerRefillSpeed(),
								unitDataTappingPower.getPowerRefillSpeed()));
						// Setting the index to the length ends the loop after the first match.
						unitIndex = unitArray.length;
					}
				}
				if (unitDataTappingPower == null) {
					// This call also updates refillPowerFromObjectPos and
					// refillPowerFromObjectType. The object rate is capped by the unit's own
					// refill speed.
					float speed1 = getRefillPowerFromObjectSpeed(unitData.getPos());
					float speed2 = unitData.getPowerRefillSpeed();
					unitData.setCurrentPowerRefillSpeed(Math.min(speed1, speed2));
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to set powerRefillSpeed.");
		}
	}

	/**
	 * Returns the first active unit, in storage order, whose power level is below its tank size.
	 * With type 1 it must share the tank's tile; otherwise it must be exactly one orthogonal step
	 * away. Returns null when none matches.
	 */
	public UnitData getFirstUnitWithNotFullPowerTankNearPos(UnitData powerTankUnitData) {
		if (unitSimulationData.powerRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(powerTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPos().equals(powerTankUnitData.getPos()) && unitArray[unitIndex].getActivity() == 1 && unitArray[unitIndex].getPowerLevel() < unitArray[unitIndex].getPowerTankSize()) {
					return unitArray[unitIndex];
				}
			}
		} else {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(powerTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getActivity() == 1 && (((unitArray[unitIndex].getPos().getX() - 1.0 == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == powerTankUnitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() + 1.0 == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == powerTankUnitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() - 1.0 == powerTankUnitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() + 1.0 == powerTankUnitData.getPos().getY()))) && unitArray[unitIndex].getPowerLevel() < unitArray[unitIndex].getPowerTankSize()) {
					return unitArray[unitIndex];
				}
			}
		}
		return null;
	}

	/**
	 * Mirror of the search above, looking for an active power tank unit with a level above 0. It
	 * searches the tile or the four neighbours, depending on powerRefillOnPosType, and returns
	 * null when none matches.
	 */
	public UnitData getFirstPowerTankWithPowerNearPos(UnitData unitData) {
		if (unitSimulationData.powerRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPowerTankUnit() && unitArray[unitIndex].getActivity() == 1 && unitArray[unitIndex].getPos().equals(unitData.getPos()) && unitArray[unitIndex].getPowerLevel() > 0.0f) {
					return unitArray[unitIndex];
				}
			}
		} else {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPowerTankUnit() && unitArray[unitIndex].getActivity() == 1 && (((unitArray[unitIndex].getPos().getX() - 1.0 == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() + 1.0 == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() - 1.0 == unitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() + 1.0 == unitData.getPos().getY()))) && unitArray[unitIndex].getPowerLevel() > 0.0f) {
					return unitArray[unitIndex];
				}
			}
		}
		return null;
	}

	Point refillPowerFromObjectPos = new Point(-1, -1);
	int refillPowerFromObjectType = -1;

	/**
	 * Type 1 reads only the unit's own tile. Otherwise it reads the four orthogonal neighbours,
	 * never the own tile, so pos must be at least one cell inside the matrix bounds. The chosen
	 * source's position and type are recorded as a side effect, and they keep earlier values when
	 * no object is found.
	 */
	public float getRefillPowerFromObjectSpeed(Point pos) {
		if (unitSimulationData.powerRefillOnPosType == 1) {
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
				// This stores the caller's Point object itself, not a copy.
				refillPowerFromObjectPos = pos;
				refillPowerFromObjectType = objectDataStorage.objectDataMatrix[pos.x][
						pos.y].typeIDNr;
				return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).powerRefillSpeed;
			} else return 0.0f;
		} else {
			float fastestRefill = 0.0f;
			float testSpeed = 0.0f;
			if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed) {
				fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).powerRefillSpeed;
				refillPowerFromObjectPos = new Point(pos.x - 1, pos.y);
				refillPowerFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][
						pos.y].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed) {
				testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).powerRefillSpeed;
			}
			// The strict comparison keeps the earlier neighbour on equal speeds. The order is x-1,
			// x+1, y+1, then y-1.
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillPowerFromObjectPos = new Point(pos.x + 1, pos.y);
				refillPowerFromObjectType = objectDataStorage.objectDataMatrix[pos.x + 1][
						pos.y].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].destroyed) {
				testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y + 1]).powerRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillPowerFromObjectPos = new Point(pos.x, pos.y + 1);
				refillPowerFromObjectType = objectDataStorage.objectDataMatrix[pos.x][
						pos.y + 1].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].destroyed) {
				testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y - 1]).powerRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillPowerFromObjectPos = new Point(pos.x, pos.y - 1);
				refillPowerFromObjectType = objectDataStorage.objectDataMatrix[pos.x][
						pos.y - 1].typeIDNr;
			}
			return fastestRefill;
		}
	}

	private void waterCountDown(UnitData unitData, long time) {
		try {
			if (moduleData.useModuleLogisticsWater) {
				int newWaterLevel = (int) (unitData.getWaterLevelActivityStartValue() - unitData.getWaterLevelCountDownSpeed()
						* (time - unitData.getActivityStartTime()));
				// Running dry records the time and demobilizes the unit. Unlike power, this
				// happens whatever the countdown speed is.
				if (newWaterLevel > 0) {
					unitData.setWaterLevel(newWaterLevel);
				} else {
					unitData.setWaterLevel(0);
					unitData.timeWhenWaterLevelEqualsToZero = time;
					setUnitDeMobilize(unitData);
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to count down water level.");
		}
	}

	private void waterRefill(UnitData unitData) {
		try {
			if (getRefillWaterFromObjectSpeed(unitData.getPos()) > 0.0f) {
				int newWaterLevel = (int) (unitData.getWaterLevelActivityStartValue() + unitData.getCurrentWaterRefillSpeed()
						* (simulationTimer.timeCounter - unitData.getActivityStartTime()));
				if (newWaterLevel < unitData.getWaterTankSize()) {
					unitData.setWaterLevel(newWaterLevel);
				} else {
					unitData.setWaterLevel(unitData.getWaterTankSize());
					unitData.setCurrentWaterRefillSpeed(0.0f);
					setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
				}
			} else {
				UnitData unitDataTappingWater = unitData.getCurrentWaterRefillUnit();
				if (unitDataTappingWater != null) {
					int newRefilWaterLevel = (int) (unitData.getWaterLevelActivityStartValue()
							+ unitData.getCurrentWaterRefillSpeed()
							* (simulationTimer.timeCounter - unitData.getActivityStartTime()));
					// Same two-way clamping as for power, but each level is cut to an int before
					// clamping. Fractional transfer is therefore dropped on both sides.
					int newTappingWaterLevel = (int) (unitDataTappingWater.getWaterLevelActivityStartValue()
							- unitData.getCurrentWaterRefillSpeed()
							* (simulationTimer.timeCounter - unitData.getActivityStartTime()));
					if (newTappingWaterLevel < 0) {
						newRefilWaterLevel += newTappingWaterLevel;
						newTappingWaterLevel = 0;
					}
					if (newRefilWaterLevel > unitData.getWaterTankSize()) {
						newTappingWaterLevel = newTappingWaterLevel + newRefilWaterLevel
								- unitData.getWaterTankSize();
						newRefilWaterLevel = unitData.getWaterTankSize();
					}
					unitData.setWaterLevel(newRefilWaterLevel);
					unitDataTappingWater.setWaterLevel(newTappingWaterLevel);
					if (unitData.getWaterLevel() == unitData.getWaterTankSize()) {
						unitData.setCurrentWaterRefillSpeed(0.0f);
						unitData.setCurrentWaterRefillUnit(null);
						unitDataTappingWater.setCurrentWaterRefillUnit(null);
						unitDataTappingWater.setCurrentWaterTapSpeed(0.0f);
						setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
						setUnitUnActive(unitDataTappingWater.getIDNr(), simulationTimer.timeString);
					} else if (unitDataTappingWater.getWaterLevel() <= 0) {
						unitData.setCurrentWaterRefillUnit(null);
						unitDataTappingWater.setCurrentWaterRefillUnit(null);
						unitData.setCurrentWaterRefillSpeed(0.0f);
						unitDataTappingWater.setCurrentWaterTapSpeed(0.0f);
						setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
						setUnitUnActive(unitDataTappingWater.getIDNr(), simulationTimer.timeString);
					}
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to refill water level.");
		}
	}

	private void setWaterRefillSpeed(UnitData unitData) {
		try {
			if (moduleData.useModuleLogisticsWater) {
				UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				unitData.setCurrentWaterRefillSpeed(0.0f);
				UnitData unitDataTappingWater = null;
				for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
					// The first water tank unit on the same tile is used, at the slower of the two
					// refill speeds. Otherwise the unit falls back to the object rate capped by
					// its own speed.
					if (unitData.getPos().equals(unitArray[unitIndex].getPos()) && unitArray[unitIndex].getWaterTankUnit()) {
						unitDataTappingWater = unitArray[unitIndex];
						unitData.setCurrentWaterRefillSpeed(Math.min(unitData.getWaterRefillSpeed(),
								unitDataTappingWater.getWaterRefillSpeed()));
						unitIndex = unitArray.length;
					}
				}
				if (unitDataTappingWater == null) {
					float speed1 = getRefillWaterFromObjectSpeed(unitData.getPos());
					float speed2 = unitData.getWaterRefillSpeed();
					unitData.setCurrentWaterRefillSpeed(Math.min(speed1, speed2));
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to set waterRefillSpeed.");
		}
	}
}
