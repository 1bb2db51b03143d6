package weldelor.server.unit;

import weldelor.global.destroyEffect.DestroyEffect;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.map.MapMgr;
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
import java.util.logging.Logger;

public class UnitSimulation implements UnitConstants {

	private Logger errorLog = null;

	private SimulationTimer simulationTimer = null;
	private MapMgr mapMgr = null;

	private ModuleData moduleData = null;
	private DestroyEffectStorage destroyEffectStorage = null;
	private UnitDataStorage unitDataStorage = null;
	private transient ObjectDataStorage objectDataStorage = null;
	private transient ObjectTypeStorage objectTypeStorage = null;
	
	private FireSimulation fireSimulation = null;
	private EventQueue eventQueue = null;

	private UnitSimulationData unitSimulationData = null;

	/**
	 * This holds the object chosen by the last speed lookup and is read after that call. It is
	 * never reset, so when no live object is found it keeps the previous choice.
	 */
	Point refillSandbagFromObjectPos = new Point(-1,-1);
	int refillSandbagFromObjectType = -1;
	public float getRefillSandbagFromObjectSpeed(Point pos) {
		float fastestRefill = 0f;
		float testSpeed = 0f;
		// Mode 1 looks only at the unit's own cell. In this mode a live object is recorded even
		// when its speed is zero.
		if (unitSimulationData.sandbagRefillOnPosType == 1) {
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed == false) {
					refillSandbagFromObjectPos = pos;
					refillSandbagFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr;
					return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).sandbagRefillSpeed;
				} else
					return 0f;
			} else
				return 0f;
		} else {
			// In neighbour mode the four orthogonal cells at x-1, x+1, y+1 and y-1 are indexed
			// directly. The matrix must have a cell on every side of pos, otherwise an
			// ArrayIndexOutOfBoundsException is thrown. The comparison is strict, so on a tie the
			// earlier cell in this order wins.
			if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed == false) {
					fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).sandbagRefillSpeed;
					refillSandbagFromObjectPos = new Point(pos.x - 1,pos.y);
					refillSandbagFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].typeIDNr;
				}
			}
			if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed == false)
					testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).sandbagRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillSandbagFromObjectPos = new Point(pos.x + 1,pos.y);
				refillSandbagFromObjectType = objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].destroyed == false)
					testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y + 1]).sandbagRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillSandbagFromObjectPos = new Point(pos.x, pos.y + 1);
				refillSandbagFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].destroyed == false)
					testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y - 1]).sandbagRefillSpeed;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillSandbagFromObjectPos = new Point(pos.x, pos.y - 1);
				refillSandbagFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].typeIDNr;
			}
		}
		return fastestRefill;
	}


	private void peopleRefill(UnitData unitData) {
		try {
			// This call also updates refillPeopleFromObjectPos and refillPeopleFromObjectType as a
			// side effect. A positive speed selects the object path, and only a zero speed tries a
			// unit.
			if (getRefillPeopleFromObjectSpeed(unitData.getPos()) > 0) {
				// refills from objects
				int newPeopleTransportNrOfPeople = (int)(unitData.getPeopleTransportNrOfPeopleActivityStartValue()+(unitData.getCurrentPeopleTransportEnterTime()* (simulationTimer.timeCounter - unitData.getActivityStartTime())));
				if (newPeopleTransportNrOfPeople < unitData.getPeopleTransportNrOfPlaces())
					unitData.setPeopleTransportNrOfPeople(newPeopleTransportNrOfPeople);
				else {
					unitData.setPeopleTransportNrOfPeople(unitData.getPeopleTransportNrOfPlaces());
					unitData.setCurrentPeopleTransportEnterTime(0);
					setUnitUnActive(unitData.getIDNr(),simulationTimer.timeString);
				}
			} else {
				// exchanges people with units
				UnitData unitDataTappingPeople = unitData.getCurrentPeopleTransportEnterLeaveUnit();
				if (unitDataTappingPeople != null) {
					int newEnterPeopleTransportNrOfPeople = (int)(unitData.getPeopleTransportNrOfPeopleActivityStartValue()+(unitData.getCurrentPeopleTransportEnterTime()* (simulationTimer.timeCounter - unitData.getActivityStartTime())));
					// The leave count uses the entering unit's rate and start time, so both sides
					// move by the same amount per tick. Example: enter starts at 2, leave at 4,
					// rate 0.5, 10 ticks elapsed gives 7 and -1.
					int newLeavePeopleTransportNrOfPeople = (int)(unitDataTappingPeople.getPeopleTransportNrOfPeopleActivityStartValue()-(unitData.getCurrentPeopleTransportEnterTime()* (simulationTimer.timeCounter - unitData.getActivityStartTime())));
					// A negative leave count is taken back from the entering unit, so the sum of
					// both counts is unchanged. In the example, 7 and -1 become 6 and 0.
					if (newLeavePeopleTransportNrOfPeople < 0) {
						newEnterPeopleTransportNrOfPeople = newEnterPeopleTransportNrOfPeople + newLeavePeopleTransportNrOfPeople;
						newLeavePeopleTransportNrOfPeople = 0;
					}
					// Overflow beyond the free places goes back to the leaving unit, again keeping
					// the sum. With 5 places, 6 and 0 become 5 and 1.
					if (newEnterPeopleTransportNrOfPeople > unitData.getPeopleTransportNrOfPlaces()) {
						newLeavePeopleTransportNrOfPeople = newLeavePeopleTransportNrOfPeople + (newEnterPeopleTransportNrOfPeople - unitData.getPeopleTransportNrOfPlaces());
						newEnterPeopleTransportNrOfPeople = unitData.getPeopleTransportNrOfPlaces();
					}
					unitData.setPeopleTransportNrOfPeople(newEnterPeopleTransportNrOfPeople);
					unitDataTappingPeople.setPeopleTransportNrOfPeople(newLeavePeopleTransportNrOfPeople);
					// The exchange ends when the receiver is full or the giver is empty. Both
					// links, both rates and both activities are cleared so neither unit keeps
					// pointing at the other.
					if ( unitData.getPeopleTransportNrOfPeople() == unitData.getPeopleTransportNrOfPlaces() ) {
						unitData.setCurrentPeopleTransportEnterLeaveUnit(null);
						unitDataTappingPeople.setCurrentPeopleTransportEnterLeaveUnit(null);
						unitData.setCurrentPeopleTransportEnterTime(0);
						unitDataTappingPeople.setCurrentPeopleTransportLeaveTime(0);
						setUnitUnActive(unitData.getIDNr(),simulationTimer.timeString);
						setUnitUnActive(unitDataTappingPeople.getIDNr(),simulationTimer.timeString);
					} else if ( unitDataTappingPeople.getPeopleTransportNrOfPeople() <= 0 ) {
						unitData.setCurrentPeopleTransportEnterLeaveUnit(null);
						unitDataTappingPeople.setCurrentPeopleTransportEnterLeaveUnit(null);
						unitData.setCurrentPeopleTransportEnterTime(0);
						unitDataTappingPeople.setCurrentPeopleTransportLeaveTime(0);
						setUnitUnActive(unitData.getIDNr(),simulationTimer.timeString);
						setUnitUnActive(unitDataTappingPeople.getIDNr(),simulationTimer.timeString);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including an out-of-range neighbour index, leaves the counts as far
			// as they were set and only logs a warning.
			errorLog.warning("Unable to refill people level.");
		}
	}


	private void setPeopleTransportEnterLeaveTime(UnitData unitData) {
		try {
			if (moduleData.useModulePeople) {
				UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				// The rate is reset first, so a unit with no partner and no live object ends with
				// 0. If an exception is caught below, the rate also stays 0.
				unitData.setCurrentPeopleTransportEnterTime(0);

				UnitData unitDataTappingPeople = null;
				for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
					if ( unitData.getPos().equals(unitArray[unitIndex].getPos())) {
						if (unitArray[unitIndex].getPeopleTransportUnit()) {
							unitDataTappingPeople = unitArray[unitIndex];
							// The exchange runs at the slower of the two units' rates.
							unitData.setCurrentPeopleTransportEnterTime(
									Math.min(unitData.getPeopleTransportEnterLeaveTime() , unitDataTappingPeople.getPeopleTransportEnterLeaveTime())
							);
							// Only the first people transport unit on the same cell is used.
							unitIndex = unitArray.length;
						}
					}
				}
				// no people transport unit here, so fill from an object
				if (unitDataTappingPeople == null) {
					// The object rate is capped by the unit's own rate.
					float speed1 = getRefillPeopleFromObjectSpeed(unitData.getPos());
					float speed2 = unitData.getPeopleTransportEnterLeaveTime();
					unitData.setCurrentPeopleTransportEnterTime(
							Math.min(speed1 , speed2)
					);
				}
			}
		} catch (Exception e) {
			errorLog.warning("Unable to set peopleRefillSpeed.");
		}
	}


	public UnitData getFirstUnitWithNotFullPeopleTankNearPos(UnitData peopleTankUnitData) {
		// checks if we can tank from it or to it
		if (unitSimulationData.peopleRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(peopleTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPos().equals(peopleTankUnitData.getPos())) {
					// Only units with activity 1 qualify. This search does not require the other
					// unit to be a people transport unit.
					if (unitArray[unitIndex].getActivity() == 1) {
						// only return units which is not full
						if (unitArray[unitIndex].getPeopleTransportNrOfPeople() < unitArray[unitIndex].getPeopleTransportNrOfPlaces()) {
							return unitArray[unitIndex];
						}
					}
				}
			}
		} else {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(peopleTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getActivity() == 1) {
					if ( (unitArray[unitIndex].getPos().getX()-1 == peopleTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == peopleTankUnitData.getPos().getY()) ||
							(unitArray[unitIndex].getPos().getX()+1 == peopleTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == peopleTankUnitData.getPos().getY()) ||
							(unitArray[unitIndex].getPos().getX() == peopleTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == peopleTankUnitData.getPos().getY()) ||
							(unitArray[unitIndex].getPos().getX() == peopleTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == peopleTankUnitData.getPos().getY())
							) {
						// only return units which is not full
						if (unitArray[unitIndex].getPeopleTransportNrOfPeople() < unitArray[unitIndex].getPeopleTransportNrOfPlaces()) {
							return unitArray[unitIndex];
						}
					}
				}
			}
		}
		return null;
	}
	public UnitData getFirstPeopleTankWithPeopleNearPos(UnitData unitData) {
		// checks if we can tank from it or to it
		if (unitSimulationData.peopleRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				// Unlike the search above, this one requires a people transport unit with activity
				// 1 that holds at least one person.
				if (unitArray[unitIndex].getPeopleTransportUnit()) {
					if (unitArray[unitIndex].getActivity() == 1) {
						if (unitArray[unitIndex].getPos().equals(unitData.getPos())) {
							// only return units which carry people
							if (unitArray[unitIndex].getPeopleTransportNrOfPeople() > 0) {
								return unitArray[unitIndex];
							}
						}
					}
				}
			}
		} else {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPeopleTransportUnit()) {
					if (unitArray[unitIndex].getActivity() == 1) {
						if ((unitArray[unitIndex].getPos().getX() - 1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY()) ||
								(unitArray[unitIndex].getPos().getX() + 1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY()) ||
								(unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() - 1 == unitData.getPos().getY()) ||
								(unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() + 1 == unitData.getPos().getY())
								) {
							// only return units which carry people
							if (unitArray[unitIndex].getPeopleTransportNrOfPeople() > 0) {
								return unitArray[unitIndex];
							}
						}
					}
				}
			}
		}
		return null;
	}


	/**
	 * These fields are set by getRefillPeopleFromObjectSpeed and are not reset when it finds no
	 * live object.
	 */
	Point refillPeopleFromObjectPos = new Point(-1,-1);
	int refillPeopleFromObjectType = -1;
	public float getRefillPeopleFromObjectSpeed(Point pos) {
		float fastestRefill = 0f;
		float testSpeed = 0f;
		if (unitSimulationData.peopleRefillOnPosType == 1) {
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed == false) {
					refillPeopleFromObjectPos = pos;
					refillPeopleFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr;
					return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).peopleTransportEnterLeaveTime;
				} else
					return 0f;
			} else
				return 0f;
		} else {
			// This works the same as the sandbag neighbour scan but reads
			// peopleTransportEnterLeaveTime. The same cells, the same order, the same tie rule and
			// the same bounds precondition apply.
			if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed == false) {
					fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).peopleTransportEnterLeaveTime;
					refillPeopleFromObjectPos = new Point(pos.x - 1,pos.y);
					refillPeopleFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].typeIDNr;
				}
			}
			if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed == false)
					testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).peopleTransportEnterLeaveTime;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillPeopleFromObjectPos = new Point(pos.x + 1,pos.y);
				refillPeopleFromObjectType = objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].destroyed == false)
					testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y + 1]).peopleTransportEnterLeaveTime;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillPeopleFromObjectPos = new Point(pos.x, pos.y + 1);
				refillPeopleFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y + 1].typeIDNr;
			}
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1] != null) {
				if (objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].destroyed == false)
					testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y - 1]).peopleTransportEnterLeaveTime;
			}
			if (testSpeed > fastestRefill) {
				fastestRefill = testSpeed;
				refillPeopleFromObjectPos = new Point(pos.x, pos.y - 1);
				refillPeopleFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y - 1].typeIDNr;
			}
		}
		return fastestRefill;
	}

	/**
	 * This clears a square of side 2*radie-1 centred on pos, clamped to 1..width and 1..height.
	 * Example: radie 3 at (5,5) covers x and y from 3 to 7, and radie 1 covers pos alone.
	 */
	public void setUnitDestroyedInArea(Point pos, int radie) {
		int x1 = pos.x - radie + 1;
		int x2 = pos.x + radie - 1;
		int y1 = pos.y - radie + 1;
		int y2 = pos.y + radie - 1;
		if (x1 < 1)
			x1 = 1;
		if (x2 > mapMgr.getMainMap().getSize().width)
			x2 = mapMgr.getMainMap().getSize().width;
		if (y1 < 1)
			y1 = 1;
		if (y2 > mapMgr.getMainMap().getSize().height)
			y2 = mapMgr.getMainMap().getSize().height;
		UnitData[] units = unitDataStorage.getAllUnitsInArea(x1, y1, x2, y2);
		for (int i = 0; i < units.length; i++) {
			if (units[i] != null) {
				// Units whose activity is 11 are left alone.
				if (units[i].getActivity() != 11)
					setUnitDestroyed(units[i].getIDNr(),simulationTimer.timeCounter,simulationTimer.timeString);
			}
		}
	}

	/**
	 * The fire is checked again when the scheduled event runs, at the unit's position at that
	 * moment. A unit no longer on a cell with value 2 is not destroyed.
	 */
	public void setUnitDestroyedCalledByEventQueue(int unitIDNr) {
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
		if (fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == 2) {
			setUnitDestroyed(unitIDNr,simulationTimer.timeCounter,simulationTimer.timeString);
		}
	}

	private void checkUnitDestroyAtNewPos(UnitData unitData, Point pos) {
		int objectFireIsBurning = fireSimulation.fireMapMatrix[pos.x][pos.y];
		if ( objectFireIsBurning == 2 ) {
			checkUnitDestroyByFire(unitData,pos);
		}
	}
	private void checkUnitDestroyByFire(UnitData unitData, Point pos) {
		if (unitData.destroyEffectActive ) {
			DestroyEffect destroyEffect = destroyEffectStorage.getDestroyEffectWithIDNr(unitData.destroyEffectIDNr);
			if (destroyEffect.getWhenInFire() ) {
				// A destroy time of zero destroys the unit at once instead of queueing an event.
				if (destroyEffect.destroyTime == 0)
					setUnitDestroyed(unitData.getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
				else {
					// schedule the burn-down event after the destroy time
					float burnTime = simulationTimer.timeCounter + destroyEffect.destroyTime;
					eventQueue.insertEvent((long)burnTime,8,unitData.getIDNr(),pos,new Point(0,0));
				}
			}
		}
	}

	private void checkIfSomeUnitCanDrainSomeUnit() {
		UnitData[] powerDrainUnitData = unitDataStorage.getAllPowerDrainUnits();
		for (int i = 0; i < powerDrainUnitData.length; i++) {
			// Drain units with activity 11 are skipped.
			if (powerDrainUnitData[i].getActivity() != 11) {
				chekIfDrainUnitCanDrainSomeUnit(powerDrainUnitData[i]);
			}
		}
	}
}
