package weldelor.server.unit;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapMgr;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.person.PersonTypeStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitSimulationData;
import weldelor.server.fire.FireSimulation;
import weldelor.server.person.PersonSimulation;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.smoke.SmokeMgr;
import weldelor.server.tracer.TracerServerMgr;
import weldelor.server.unit.uav.UAVMgr;
import weldelor.tools.module.ModuleData;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;
import java.util.logging.Logger;

public class UnitSimulation implements UnitConstants
{

	private Environment                		systemObjects_Env;
	private Managers                        systemObjects_Mgrs;
	private SessionData						systemObjects_SessionData;

	public void systemObjects_SetEnv(Environment theEnv)
	{
		systemObjects_Env = theEnv;
	}
	public void systemObjects_SetManagers(Managers theMgrs)
	{
		systemObjects_Mgrs = theMgrs;
	}
	public void systemObjects_SetSessionData(SessionData theSD)
	{
		systemObjects_SessionData = theSD;
	}


	/**
	 * The simulation timer keeping track of what time it is now in the
	 * simulation.
	 */
	private SimulationTimer                 simulationTimer;

	private Logger                          errorLog;
	private Logger                          traceLog;
	private Logger                          infoLog;

	// This matrix is used to store information on the map about what each unit
	// has informed about.
	public long[][]                         mapSendInfoMatrix;

	private MapMgr						    mapMgr;
	

	/**
	 * A reference to the role data storage used in the session.
	 */
	private RoleDataStorage                 roleDataStorage;

	private transient ManagerDataStorage    managerDataStorage;

	// ==============================================================
	/**
	 * A reference to an object with information on which modules and the settings
	 * for the modules that are being used.
	 */
	private ModuleData 						moduleData = null;

	// ==============================================================
	/**
	 * Storage for the data for the different destroy effect types that can be
	 * used in the session/scenario.
	 */
	private DestroyEffectStorage			destroyEffectStorage;

	/**
	 * @param moduleData a reference to an instance of a ModuleData object the
	 *                   created in the simulation engine and with information
	 *                   on the activated modules and module settings.
	 */
	public void setModuleData(final ModuleData moduleData)
	{
		this.moduleData = moduleData;
	}
	
	/**
	 * @return A reference to an instance of the ModuleData class showing
	 *         which modules that are active in the current scenario.
	 */
	public ModuleData getModuleData()
	{
		return moduleData;
	}


	/**
	 * Function to set a reference to the object used to store destroy effect
	 * types.
	 * 
	 * @param destroyEffectStorage
	 *            A reference to an instance of the class used to store destroy
	 *            effect types.
	 */
	public void setDestroyEffectStorage(DestroyEffectStorage destroyEffectStorage)
	{
		this.destroyEffectStorage = destroyEffectStorage;
		// initLoggers() is called on the given storage straight away, so passing null throws a
		// NullPointerException.
		this.destroyEffectStorage.initLoggers();
	}
	
	/**
	 * Function to get the object used to store destroy effect types.
	 * 
	 * @return A reference to the object used to store destroy effect types.
	 */
	public DestroyEffectStorage getDestroyEffectStorage()
	{
		return destroyEffectStorage;
	}


	/**
	 * The default is 0 until a value is set.
	 */
	private int                             fuelRefillSpeed = 0;

	/**
	 * Function to return the fuel refill speed.
	 *
	 * @return an integer with the fuel refill speed.
	 */
	public int getFuelRefillSpeed()
	{
		return fuelRefillSpeed;
	}

	/**
	 * Function to set the fuel refill speed.
	 *
	 * @param fuelRefillSpeed
	 *            an integer with the fuel refill speed.
	 */
	public void setFuelRefillSpeed(int fuelRefillSpeed)
	{
		this.fuelRefillSpeed = fuelRefillSpeed;
	}


	private int                             fuelTapSpeed = 0;

	private UnitDataStorage                 unitDataStorage;

	private transient ObjectDataStorage     objectDataStorage;
	private transient ObjectTypeStorage     objectTypeStorage;

	private PersonTypeStorage               personTypeStorage;
	public PersonDataStorage                personDataStorage;

	private FireSpreadFieldStorage          fireSpreadFieldStorage;
	private FireSimulation                  fireSimulation;
	private transient PersonSimulation      personSimulation;
	private EventQueue                      eventQueue;
	private SessionLogInterface             sessionLog;
	private UAVMgr                          uavMgr;


	// "Sender" for smoke simulation
	public SmokeMgr                         smokeMgr;
	public TracerServerMgr                  tracerServerMgr;
	

	/**
	 * @return an integer with the fuel "tap" speed.
	 */
	public int getFuelTapSpeed()
	{
		return fuelTapSpeed;
	}

	/**
	 * @param fuelTapSpeed
	 *            an integer with the fuel "tap" speed.
	 */
	public void setFuelTapSpeed(int fuelTapSpeed)
	{
		this.fuelTapSpeed = fuelTapSpeed;
	}


	public void setUnitDataStorage(UnitDataStorage theUnitDataStorage)
	{
		unitDataStorage = theUnitDataStorage;
	}

	public void setObjectDataStorage(ObjectDataStorage theObjectDataStorage)
	{
		objectDataStorage = theObjectDataStorage;
	}

	public ObjectDataStorage getObjectDataStorage()
	{
		return objectDataStorage;
	}

	public void setObjectTypeStorage(ObjectTypeStorage theObjectTypeStorage)
	{
		objectTypeStorage = theObjectTypeStorage;
	}

	public ObjectTypeStorage getObjectTypeStorage()
	{
		return objectTypeStorage;
	}


	/**
	 * Function to set a reference to the object used to store people
	 * (person) types.
	 * 
	 * @param personTypeStorage
	 *            A reference to an instance of the class used to store person
	 *            types.
	 */
	public void setPersonTypeStorage(PersonTypeStorage personTypeStorage)
	{
		this.personTypeStorage = personTypeStorage;
		// initLoggers() is called on the given storage straight away, so passing null throws a
		// NullPointerException.
		this.personTypeStorage.initLoggers();
	}

	/**
	 * Function to get the object used to store person types.
	 * 
	 * @return A reference to the object used to store person types.
	 */
	public PersonTypeStorage getPersonTypeStorage()
	{
		return personTypeStorage;
	}


	/**
	 * Function for setting the storage for the data on people.
	 *
	 * @param personDataStorage
	 *            a reference to an instance of the object storing the data on
	 *            all people in the session/scenario.
	 */
	public void setPersonDataStorage(final PersonDataStorage personDataStorage)
	{
		this.personDataStorage = personDataStorage;
	}
	
	/**
	 * Function for getting the storage for the data on people.
	 *
	 * @return a reference to an instance of the object storing the data on
	 *         all people in the session/scenario.
	 */
	public PersonDataStorage getPersonDataStorage()
	{
		return personDataStorage;
	}
	

	public void setFireSpreadFieldStorage(
			FireSpreadFieldStorage fireSpreadFieldStorage)
	{
		this.fireSpreadFieldStorage = fireSpreadFieldStorage;
		// initLoggers() is called on the given storage straight away, so passing null throws a
		// NullPointerException.
		this.fireSpreadFieldStorage.initLoggers();
	}

	public FireSpreadFieldStorage getFireSpreadFieldStorage()
	{
		return fireSpreadFieldStorage;
	}

	public void setFireSimulation(FireSimulation aFireSimulation)
	{
		fireSimulation = aFireSimulation;
	}

	public void setPersonSimulation(PersonSimulation aPersonSimulation)
	{
		personSimulation = aPersonSimulation;
	}
	
	public PersonSimulation getPersonSimulation()
	{
		return personSimulation;
	}
	

	public void setEventQueue(EventQueue anEventQueue)
	{
		eventQueue = anEventQueue;
	}

	public void setSessionLog(SessionLogInterface theSessionLog)
	{
		sessionLog = theSessionLog;
	}

	public void setUAVMgr(UAVMgr theUAVMgr)
	{
		uavMgr = theUAVMgr;
	}
	
	public void setSmokeSender(SmokeMgr theSmokeSender)
	{
		smokeMgr = theSmokeSender;
	}
	
	public void setTracerServerMgr(TracerServerMgr theTracerServerMgr)
	{
		tracerServerMgr = theTracerServerMgr;
	}
	

	public UnitSimulation()
	{
		infoLog = Logger.getLogger("InfoLog");
		traceLog = Logger.getLogger("TraceLog-weldelor.server.unit.UnitSimulation");
		errorLog = Logger.getLogger("ErrorLog");
	}

	public void doInit()
	{
		// This sizes the matrix from the main map and replaces any matrix built by the
		// width/height setters.
		setMapSize(mapMgr.getMainMap().getSize());
	}

	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	private void disposeAllGivenObjects()
	{
		eventQueue = null;
		fireSimulation = null;
		roleDataStorage = null;
		sessionLog = null;
		mapMgr = null;
		mapSize = null;
		simulationTimer = null;
	}

	/**
	 * The null check keeps a second call from disposeAllMembers() being run again, so calling
	 * dispose() and then finalize() does not fail.
	 */
	private void disposeAllCreatedObjects()
	{
		mapSendInfoMatrix = null;
		if (unitDataStorage != null)
		{
			unitDataStorage.disposeAllMembers();
			unitDataStorage = null;
		}
		errorLog = null;
		infoLog = null;
	}

	public Dimension                        mapSize = new Dimension(0,0);

	private UnitSimulationData 				unitSimulationData;

	/**
	 * The matrix is reallocated only once both dimensions are positive. Every later call to either
	 * setter reallocates it again and drops its contents. mapSize is changed in place.
	 */
	public void setMapSizeWidth(int theMapSizeWidth)
	{
		mapSize.width = theMapSizeWidth;
		if (mapSize.height > 0 )
		{
			setMapSize(mapSize);
		}
	}

	public void setMapSizeHeight(int theMapSizeHeight)
	{
		mapSize.height = theMapSizeHeight;
		if (mapSize.width > 0 )
		{
			setMapSize(mapSize);
		}
	}

	private void setMapSize(Dimension theMapSize)
	{
		// The matrix is allocated with a margin of three squares beyond the map size.
		mapSendInfoMatrix = new long[(theMapSize.width + 3)][(theMapSize.height + 3)];
	}


	public void startSimulation(boolean sessionLoadedFromLogFile)
	{
		UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();

		for ( int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
		{
			// A fresh session sets each unit's intention to its own position with activity 1, so
			// no unit starts moving. A session loaded from a log file keeps the logged intention
			// and activity.
			if (! sessionLoadedFromLogFile)
			{
				unitArray[unitIndex].getIntention().x = unitArray[unitIndex].getPos().x;
				unitArray[unitIndex].getIntention().y = unitArray[unitIndex].getPos().y;
				unitArray[unitIndex].setActivity(1, simulationTimer.timeCounter);
			}
			sendStateToRolesAndManagers(unitArray[unitIndex], simulationTimer.timeString);
			sendObservationsToRoles3(unitArray[unitIndex], simulationTimer.timeString);
			sendObservedUnitsToRoles(unitArray[unitIndex], simulationTimer.timeString);
			writeUnitInfoToTraceLog(unitIndex);
		}
		// Start UAV manager after initialization
		uavMgr.startSimulation();
	}


	public void writeUnitInfoToTraceLog(int unitIndex)
	{

	}

	public void moveUnit(int idNr)
	{
		UnitData  unitData = unitDataStorage.getUnitWithIDNr(idNr);

		// Only units with activity 2 move. For any other activity this call does nothing, so a
		// queued move for a unit that has since changed activity has no effect.
		if (unitData.getActivity() == 2)
		{
			Point oldPos = unitData.getPos();

			// first set the information for the squares around the unit on the map
			//   to "unknown"
			for (int x = unitData.getPos().x - unitData.getWindowRadius() + 1;
					x <= unitData.getPos().x + unitData.getWindowRadius() - 1; x++)
			{
				for (int y = unitData.getPos().y - unitData.getWindowRadius() + 1;
						y <= unitData.getPos().y + unitData.getWindowRadius() - 1; y++)
				{
					if ( (x > 0) && (x <= mapMgr.getMainMap().getSize().width)
						&& (y > 0) && (y <= mapMgr.getMainMap().getSize().height))
					{
						// The mask is the ID number with its low 24 bits inverted, so the AND
						// clears the bits that are set in the ID and keeps the others in that
						// range. For example, ID 4 gives the mask 0xfffffb, which clears only bit
						// 2 of the square's value.
						mapSendInfoMatrix[x][y] = mapSendInfoMatrix[x][y] & (unitData.getIDNr() ^ 0xffffffL);
					}
				}
			}


			// change position
			unitData.movePosX += unitData.moveX;
			unitData.movePosY += unitData.moveY;

			// change "int" position in the map-square
			unitData.setPos(new Point((int)unitData.movePosX, (int)unitData.movePosY));

			// Check if moved past the intention pos and change to intention pos if so
			if ( (unitData.moveX < 0) && (unitData.getPos().x < unitData.getIntention().x) ||
					(unitData.moveX > 0) && (unitData.getPos().x > unitData.getIntention().x) )
			{
				unitData.getPos().x = unitData.getIntention().x;
			}
			if ( (unitData.moveY < 0) && (unitData.getPos().y < unitData.getIntention().y) ||
					(unitData.moveY > 0) && (unitData.getPos().y > unitData.getIntention().y) )
			{
				unitData.getPos().y = unitData.getIntention().y;
			}


			if (unitData.getUAVUnit())
			{
				uavMgr.doMoveStep(unitData, oldPos);
			}



			logUnitState(unitData, simulationTimer.timeString);
			sendStateToRolesAndManagers(unitData, simulationTimer.timeString);
			sendObservationsToRoles3(unitData, simulationTimer.timeString);
			sendObservedUnitsToRoles(unitData, simulationTimer.timeString);

			// Send info to other units.
			sendThisUnitStateToAllUnits(unitData, simulationTimer.timeString);

			// Check to see if unit now can see or be observed by any persons.
			if (   moduleData.useModulePeople
				&& (unitData.getPeopleObserver() || unitData.getPeopleTransportUnit()))
			{
				personSimulation.testIfObservedPerson(unitData);
			}

			// Also remove other units no longer observed.
			// Move north and remove any units outside range now (northOfCurrentPos).
			if (unitData.getPos().y > oldPos.y)
			{
				// Create a vector with all units inside the area.
				int px1 = unitData.getPos().x - unitData.getWindowRadius();
				int px2 = unitData.getPos().x + unitData.getWindowRadius();
				int py  = unitData.getPos().y - unitData.getWindowRadius();

				if (px1 < 1) px1 = 1;
				if (px2 > mapMgr.getMainMap().getSize().width) px2 = mapMgr.getMainMap().getSize().width;
				if (py < 1)  py = 1;

				Vector unitsInArea = getUnitsInArea(px1, py, px2, py);
               
				// Compare the vector with unitsInArea with the vector of visible units for the unit.
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					// Roles that remember unit positions on the map are never told that units have
					// gone out of view.
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberFireOnMap())
					{
						sendClearFireInArea((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px1, py, px2, py);
					}

				}
			}

			// Move south and remove any units outside range now (southOfCurrentPos).
			if (unitData.getPos().y < oldPos.y)
			{
				// Create a vector with all units inside the area.
				int px1 = unitData.getPos().x - unitData.getWindowRadius();
				int px2 = unitData.getPos().x + unitData.getWindowRadius();
				int py  = unitData.getPos().y + unitData.getWindowRadius();

				if (px1 < 1) px1 = 1;
				if (px2 > mapMgr.getMainMap().getSize().width) px2 = mapMgr.getMainMap().getSize().width;
				if (py > mapMgr.getMainMap().getSize().height) py = mapMgr.getMainMap().getSize().height;

				Vector unitsInArea = getUnitsInArea(px1, py, px2, py);
               
				// Compare the vector with unitsInArea with the vector of visible units for the unit.
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberFireOnMap())
					{
						sendClearFireInArea((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px1, py, px2, py);
					}

				}
			}

			// Move east and remove any units outside range now (eastOfCurrentPos).
			if (unitData.getPos().x > oldPos.x)
			{
				int py1 = unitData.getPos().y - unitData.getWindowRadius();
				int py2 = unitData.getPos().y + unitData.getWindowRadius();
				int px  = unitData.getPos().x - unitData.getWindowRadius();

				if (py1 < 1) py1 = 1;
				if (py2 > mapMgr.getMainMap().getSize().height) py2 = mapMgr.getMainMap().getSize().height;
				if (px < 1)  px = 1;
           				
				Vector unitsInArea = getUnitsInArea(px, py1, px, py2);
				// Compare the vector with unitsInArea with the vector for remember unitsServer and remove as seen for all
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberFireOnMap())
					{
						sendClearFireInArea((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px, py1, px, py2);
					}

				}
			}

			// Move west and remove any units outside range now (westOfCurrentPos).
			if (unitData.getPos().x < oldPos.x)
			{
				int py1 = unitData.getPos().y - unitData.getWindowRadius();
				int py2 = unitData.getPos().y + unitData.getWindowRadius();
				int px  = unitData.getPos().x + unitData.getWindowRadius();

				if (py1 < 1) py1 = 1;
				if (py2 > mapMgr.getMainMap().getSize().height) py2 = mapMgr.getMainMap().getSize().height;
				if (px > mapMgr.getMainMap().getSize().width) px = mapMgr.getMainMap().getSize().width;
           				
				Vector unitsInArea = getUnitsInArea(px, py1, px, py2);
				// Compare the vector with unitsInArea with the vector for remember unitsServer and remove as seen for all
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									(RoleData)unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).getRemeberFireOnMap())
					{
						sendClearFireInArea((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px, py1, px, py2);
					}

				}
			}

			sendUnitNotVisibleToAllRolesThatShouldNotSeeThisUnitAnyMore(unitData, oldPos, unitData.getPos());

			// if at the intention pos stop the move, otherwise schedule the next move step
			if ( (unitData.getPos().x == unitData.getIntention().x) &&
					(unitData.getPos().y == unitData.getIntention().y) )
			{
				setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
			}
			else
			{
				insertNextUnitMove(unitData, simulationTimer.timeCounter);
			}

			// Check if the unit is destroyed at the new position.
			checkUnitDestroyAtNewPos(unitData, unitData.getPos());

		}
	}


	/**
	 * Function to set a unit to hover. It is setting it to hover until it runs out of
	 * fuel, so it does not have to keep calling this function, only when the activity
	 * is changed.
	 *
	 * @param idNr
	 *            an integer with the ID number of the unit that shall hover.
	 * @param timeString
	 *            a String with the time when the unit will start to hover.
	 */
	public void setUnitHover(int idNr, String timeString)
	{
		// The hover starts at the current simulation time counter.
		this.setUnitHover(idNr, simulationTimer.timeCounter, timeString);
	}

	/**
	 * Function to set a unit to hover. It is setting it to hover until it runs out of
	 * fuel, so it does not have to keep calling this function, only when the activity
	 * is changed.
	 *
	 * @param idNr
	 *            an integer with the ID number of the unit that shall hover.
	 * @param timeCounterSeconds
	 *            a long with the time when the unit will start to hover.
	 * @param timeString
	 *            a String with the time when the unit will start to hover.
	 */
	public void setUnitHover(int idNr, long timeCounterSeconds, String timeString)
	{
		UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);

		// Activity 12 marks a hover. hoverOutOfFuelTest() checks for this value.
		unitData.setActivity(12, timeCounterSeconds);
		unitData.setActivityStartTime(timeCounterSeconds);

		// Set all values to unused:
		unitData.activityPos = new Point(-1,-1);
		unitData.activityUnit = -1;
		unitData.activityObject = -1;
		unitData.activitySpeed = 0.0f;
		unitData.activityDirection = -1;

		// calculate end time:
		if ( (moduleData.useModuleLogisticsFuel) && (unitData.getFuelLevelCountDownSpeed() != 0.0f) )
		{
			unitData.activityEndTime = timeCounterSeconds + (int)(unitData.getFuelLevel() / unitData.getFuelLevelCountDownSpeed());
		}
		else
		{
			// from now and 24 hours ahead...
			unitData.activityEndTime = timeCounterSeconds + (60 * 60 * 24);
		}
		unitData.activityRadie = -1;

		logUnitState(unitData, timeString);
		sendStateToRolesAndManagers(unitData, timeString);


		// Insert an event to check for out of fuel to the event queue at the end-time for the hover...
		eventQueue.insertEvent(unitData.activityEndTime, 10, unitData.getIDNr(), new Point(0,0), new Point(0,0));

	}

	/**
	 * Function to check if a unit hovering has run out of fuel and if so
	 * destroy the unit.
	 *
	 * @param unitIDNr
	 *            an integer with the ID number of the unit to test.
	 */
	public void hoverOutOfFuelTest(int unitIDNr)
	{
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);

		// The unit is destroyed only if it is still hovering and its fuel has run out. If the
		// activity has changed since the event was queued, the test does nothing.
		if (   moduleData.useModuleLogisticsFuel
			&& (unitData.getFuelLevel() <= 0.0f)
			&& (unitData.getActivity() == 12) )
		{
			// A negative fuel level is set back to exactly zero before the unit is destroyed.
			unitData.setFuelLevel(0.0f);
			setUnitDestroyed(unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString);
		}
	}

	/**
	 * Function to set a unit to the unactive state.
	 *
	 * @param idNr
	 *            an integer with the ID number of the unit that shall be
	 *            inactive.
	 * @param timeString
	 *            a String with the time when the unit will be inactive.
	 */
	public void setUnitUnActive(int idNr, String timeString)
	{
		// The unit becomes inactive at the current simulation time counter.
		this.setUnitUnActive(idNr, simulationTimer.timeCounter, timeString);
	}


}
