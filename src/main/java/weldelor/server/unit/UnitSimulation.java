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
import weldelor.global.destroyEffect.DestroyEffect;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.unit.UnitState;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import java.util.HashMap;
import java.util.Hashtable;
import weldelor.global.fire.FireState;
import weldelor.global.fire.FireConstantsInterface;
import weldelor.global.map.MapObservations;
import weldelor.global.object.ObjectData;
import weldelor.global.person.PersonConstants;
import weldelor.global.unit.command.Command;
import java.awt.Rectangle;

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

	/**
	 * The loggers are looked up by name in the constructor. errorLog receives the warnings written
	 * by the many catch blocks below. disposeAllCreatedObjects sets errorLog and infoLog to null.
	 */
	private Logger                          errorLog;
	private Logger                          traceLog;
	private Logger                          infoLog;

	// This matrix is used to store information on the map about what each unit
	// has informed about.
	public long[][]                         mapSendInfoMatrix;

	/**
	 * Source of the main map. Its size bounds the observation loops, the edge strips in moveUnit
	 * and the area in setUnitDestroyedInArea, all of which treat map coordinates as running from 1
	 * to width and 1 to height.
	 */
	private MapMgr						    mapMgr;
	

	/**
	 * A reference to the role data storage used in the session.
	 */
	private RoleDataStorage                 roleDataStorage;

	/**
	 * Used to broadcast unit states, power-drain amounts and aim messages to the connected
	 * managers through sendMessageToAllManagers.
	 */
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
		// initLoggers is called on the argument as soon as it is stored, so a null argument throws
		// a NullPointerException here instead of later.
		this.destroyEffectStorage = destroyEffectStorage;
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
	 * A class-level value reached only through its int getter and setter. Refills use per-unit
	 * speeds held in UnitData, and the private setFuelRefillSpeed(UnitData) overload further down
	 * shares this name but computes one unit's current refill speed. Check the argument type when
	 * calling either one.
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


	/**
	 * A class-level companion to fuelRefillSpeed. Unit-to-unit transfers copy their own computed
	 * speed into each unit through setCurrentFuelTapSpeed instead of reading this value.
	 */
	private int                             fuelTapSpeed = 0;

	/**
	 * Holds the session's units. Most methods look a unit up here by ID number or scan
	 * getAllUnitsInTheSession or getAllUnitsExcept. disposeAllCreatedObjects sets it to null, so
	 * those methods throw if they are called after dispose.
	 */
	private UnitDataStorage                 unitDataStorage;

	/**
	 * objectDataMatrix holds the object on each square, which can be null or flagged destroyed.
	 * objectTypeIDNrMatrix holds the type ID on each square. The refill-speed lookups and the
	 * observation senders read both directly by map coordinates.
	 */
	private transient ObjectDataStorage     objectDataStorage;
	private transient ObjectTypeStorage     objectTypeStorage;

	private PersonTypeStorage               personTypeStorage;
	/**
	 * Public as a field and also through a getter. setStartLoadPerson asks it how many persons on
	 * a square can be moved before loading starts.
	 */
	public PersonDataStorage                personDataStorage;

	private FireSpreadFieldStorage          fireSpreadFieldStorage;
	/**
	 * Supplies fireMapMatrix, which is read here to decide on mobilizing, sabotage, fire-break
	 * starts and destruction by fire. It also provides getClosedOutTime, startFireFighting and
	 * setFireStateInArea, which fire fighting and destroy effects call.
	 */
	private FireSimulation                  fireSimulation;
	/**
	 * moveUnit calls testIfObservedPerson on it when the people module is on and the moved unit
	 * observes or transports people.
	 */
	private transient PersonSimulation      personSimulation;
	/**
	 * Shared time-ordered queue. This class inserts events with an absolute time, a type number,
	 * the unit ID and two points: type 1 from insertNextUnitMove, 2 from setUnitMobilize, 3 from
	 * setUnitDeMobilize, and 7, 8, 10, 11, 12 and 13 from the other activity starters.
	 */
	private EventQueue                      eventQueue;
	/**
	 * Receives each log record built in this class, as a SessionLogData holding a string code and
	 * a HashMap of named fields.
	 */
	private SessionLogInterface             sessionLog;
	/**
	 * UAV-specific steps. startSimulation starts it, moveUnit gives it each step with the square
	 * left, and setUnitUnActive asks it for a moving intention and tells it when the unit goes
	 * idle.
	 */
	private UAVMgr                          uavMgr;


	// "Sender" for smoke simulation
	public SmokeMgr                         smokeMgr;
	/**
	 * Optional. When it is set, sendStateToRolesAndManagers also passes each unit state and its
	 * time string to it.
	 */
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
		// As with setDestroyEffectStorage, initLoggers runs on the argument at once, so the
		// argument must not be null.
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
		// initLoggers runs on the storage when it is set, so a null argument throws here.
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

	public void setMapMgr(MapMgr theMapMgr)
	{
		mapMgr = theMapMgr;
	}

	public void setRoleDataStorage(RoleDataStorage theRoleDataStorage)
	{
		roleDataStorage = theRoleDataStorage;
	}

	public void setSimulationTimer(SimulationTimer theSimulationTimer)
	{
		simulationTimer = theSimulationTimer;
	}

	public void setManagerDataStorage(ManagerDataStorage theManagerDataStorage)
	{
		managerDataStorage = theManagerDataStorage;
	}
	

	/**
	 * Loggers are fetched from java.util.logging by shared name, so any class asking for "InfoLog"
	 * or "ErrorLog" gets the same Logger objects.
	 */
	public UnitSimulation()
	{
		infoLog = Logger.getLogger("InfoLog");
		traceLog = Logger.getLogger("TraceLog-weldelor.server.unit.UnitSimulation");
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * Needs setMapMgr first. It builds mapSendInfoMatrix from the main map's size; the public
	 * mapSize field is not changed by this call.
	 */
	public void doInit()
	{
		setMapSize(mapMgr.getMainMap().getSize());
	}

	/**
	 * Run by the garbage collector. It clears the same references as dispose, so on an object
	 * already disposed it only repeats null assignments and skips the storage step.
	 */
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	/**
	 * Releases references and has the unit storage dispose its members. Afterwards most methods
	 * here throw NullPointerException, because the queue, timer, map manager and unit storage are
	 * null.
	 */
	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	/**
	 * Clears references to objects owned elsewhere. Only the fields named here are cleared; for
	 * example objectDataStorage, moduleData and uavMgr stay set.
	 */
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
	 * Clears what this class treats as its own: the send-info matrix, the unit storage after
	 * disposeAllMembers, and two loggers. The null check lets a second call skip the storage step.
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

	/**
	 * Starts at 0 by 0. setMapSizeWidth and setMapSizeHeight fill it in and rebuild
	 * mapSendInfoMatrix once both sides are above 0.
	 */
	public Dimension                        mapSize = new Dimension(0,0);

	/**
	 * Scenario switches read by this class. insertNextUnitMove reads
	 * unitMovementSpeedOnObjectType. The refill searches read the *RefillOnPosType values: 1 means
	 * the same square, and any other value means the four side squares.
	 */
	private UnitSimulationData 				unitSimulationData;

	/**
	 * Example: while the height is still 0, setting width 100 only stores it. A later
	 * setMapSizeHeight(80) sees a width above 0 and allocates a 103 by 83 matrix.
	 */
	public void setMapSizeWidth(int theMapSizeWidth)
	{
		mapSize.width = theMapSizeWidth;
		if (mapSize.height > 0 )
		{
			setMapSize(mapSize);
		}
	}

	/**
	 * Mirror of setMapSizeWidth. Whichever side is set second triggers the allocation, and setting
	 * either side again rebuilds the matrix with all cells at 0.
	 */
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


	/**
	 * Needs the storages, timer, map manager and UAV manager set. In a fresh session each unit is
	 * parked, with its intention equal to its position and ACTIVITY_UN_ACTIVE at the current time.
	 * A session loaded from a log keeps its stored intentions and activities. In both cases each
	 * unit's state, view and visible units are sent before the UAV manager starts.
	 */
	public void startSimulation(boolean sessionLoadedFromLogFile)
	{
		UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();

		for ( int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
		{
			if (! sessionLoadedFromLogFile)
			{
				unitArray[unitIndex].getIntention().x = unitArray[unitIndex].getPos().x;
				unitArray[unitIndex].getIntention().y = unitArray[unitIndex].getPos().y;
				unitArray[unitIndex].setActivity(ACTIVITY_UN_ACTIVE, simulationTimer.timeCounter);
			}
			// Order for each unit: its own state to managers and roles, then the map squares in
			// its window, then the other units inside its window.
			sendStateToRolesAndManagers(unitArray[unitIndex], simulationTimer.timeString);
			sendObservationsToRoles(unitArray[unitIndex], simulationTimer.timeString);
			sendObservedUnitsToRoles(unitArray[unitIndex], simulationTimer.timeString);
			writeUnitInfoToTraceLog(unitIndex);
		}
		// Start UAV manager after initialization
		uavMgr.startSimulation();
	}


	public void writeUnitInfoToTraceLog(int unitIndex)
	{

	}

	/**
	 * Advances a unit in ACTIVITY_MOVING by one step; other activities return at once. It clears
	 * the old window in mapSendInfoMatrix, moves the float position by (moveX, moveY), snaps to
	 * the intention on overshoot, reports the new state and view, and withdraws units and fires
	 * that left the view. It then stops the unit or queues the next step, and checks for
	 * destruction by fire at the new square.
	 */
	public void moveUnit(int idNr)
	{
		UnitData  unitData = unitDataStorage.getUnitWithIDNr(idNr);

		if (unitData.getActivity() == ACTIVITY_MOVING)
		{
			// Saved before the step. The four edge tests below compare it with the new square to
			// find which rows or columns left the window.
			Point oldPos = unitData.getPos();

			// first set the information for the squares around the unit on the map
			//   to "unknown"
			for (int x = unitData.getPos().x - unitData.getWindowRadius() + 1;
					x <= unitData.getPos().x + unitData.getWindowRadius() - 1; x++)
			{
				for (int y = unitData.getPos().y - unitData.getWindowRadius() + 1;
						y <= unitData.getPos().y + unitData.getWindowRadius() - 1; y++)
				{
					// A square counts only when it lies within 1..width and 1..height. This keeps
					// the indexes inside the matrix, which is allocated with a margin beyond the
					// map size.
					if ( (x > 0) && (x <= mapMgr.getMainMap().getSize().width)
						&& (y > 0) && (y <= mapMgr.getMainMap().getSize().height))
					{
						// The cells processed are the unit's whole current window, from pos-(r-1)
						// to pos+(r-1), the same square that isInVisibleRange tests. With r=3 at
						// (10,10) that is x and y from 8 to 12.
						mapSendInfoMatrix[x][y] = mapSendInfoMatrix[x][y] & (unitData.getIDNr() ^ 0xffffffL);
					}
				}
			}


			// change position
			unitData.movePosX += unitData.moveX;
			// movePosX and movePosY hold the exact position as floats, and the square is their
			// truncation. Example: from (10,10) toward (13,14), moveX=0.6 and moveY=0.8, so
			// movePos goes from 10.5,10.5 to 11.1,11.3 and the unit lands on (11,11).
			unitData.movePosY += unitData.moveY;

			// change "int" position in the map-square
			unitData.setPos(new Point((int)unitData.movePosX, (int)unitData.movePosY));

			// Check if moved past the intention pos and change to intention pos if so
			if ( (unitData.moveX < 0) && (unitData.getPos().x < unitData.getIntention().x) ||
					(unitData.moveX > 0) && (unitData.getPos().x > unitData.getIntention().x) )
			{
				// Overshoot test on the x axis: moving toward smaller x and now below the target,
				// or toward larger x and now beyond it, snaps x to the target. This keeps
				// truncation from carrying the unit past its intention on this axis.
				unitData.getPos().x = unitData.getIntention().x;
			}
			if ( (unitData.moveY < 0) && (unitData.getPos().y < unitData.getIntention().y) ||
					(unitData.moveY > 0) && (unitData.getPos().y > unitData.getIntention().y) )
			{
				// The same snap for y, tested separately from x, so one axis can reach its target
				// a step before the other.
				unitData.getPos().y = unitData.getIntention().y;
			}


			// UAVs get an extra step hook with the square they left, called after the position is
			// final for this step.
			if (unitData.getUAVUnit())
			{
				uavMgr.doMoveStep(unitData, oldPos);
			}



			// The new state, view and visible units, and this unit's state to other observers, go
			// out before the lost-view cleanup below. Roles therefore learn what is in view before
			// anything is withdrawn.
			logUnitState(unitData, simulationTimer.timeString);
			sendStateToRolesAndManagers(unitData, simulationTimer.timeString);
			sendObservationsToRoles(unitData, simulationTimer.timeString);
			sendObservedUnitsToRoles(unitData, simulationTimer.timeString);

			// Send info to other units.
			sendThisUnitStateToAllUnits(unitData, simulationTimer.timeString);

			// Check to see if unit now can see or be observed by any persons.
			if (   moduleData.useModulePeople
				&& (unitData.getPeopleObserver() || unitData.getPeopleTransportUnit()))
			{
				// Runs only with the people module on and for units flagged as people observers or
				// people transporters.
				personSimulation.testIfObservedPerson(unitData);
			}

			// Also remove other units no longer observed.
			// Move north and remove any units outside range now (northOfCurrentPos).
			if (unitData.getPos().y > oldPos.y)
			{
				// Create a vector with all units inside the area.
				int px1 = unitData.getPos().x - unitData.getWindowRadius();
				// Moving to a larger y: row pos.y - r has just left the window. Example: r=3 and y
				// going from 10 to 11 turns window rows 8..12 into 9..13, so row 8 is scanned. The
				// strip is pos.x±r wide, one square beyond the window on each side, which also
				// covers diagonal moves. It is clamped to the map.
				int px2 = unitData.getPos().x + unitData.getWindowRadius();
				int py  = unitData.getPos().y - unitData.getWindowRadius();

				if (px1 < 1) px1 = 1;
				if (px2 > mapMgr.getMainMap().getSize().width) px2 = mapMgr.getMainMap().getSize().width;
				if (py < 1)  py = 1;

				// getUnitsInArea uses inclusive corners. With y1 equal to y2 it returns the units
				// on this single row of the strip.
				Vector unitsInArea = getUnitsInArea(px1, py, px2, py);
               
				// Compare the vector with unitsInArea with the vector of visible units for the unit.
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					// Roles that remember unit positions keep their marks. For the other roles,
					// units in the strip that no live unit reporting to the role can still see are
					// sent as not visible.
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberFireOnMap())
					{
						// For roles that do not remember fire, burning squares in the strip are
						// reset to not burning, unless another unit reporting to the role still
						// sees them; sendClearFireInArea does the per-square test.
						sendClearFireInArea(unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px1, py, px2, py);
					}

				}
			}

			// Move south and remove any units outside range now (southOfCurrentPos).
			if (unitData.getPos().y < oldPos.y)
			{
				// Create a vector with all units inside the area.
				int px1 = unitData.getPos().x - unitData.getWindowRadius();
				// Moving to a smaller y: row pos.y + r has just left the window. Example: r=3 and
				// y going from 11 to 10 turns rows 9..13 into 8..12, so row 13 is scanned, clamped
				// to the map height.
				int px2 = unitData.getPos().x + unitData.getWindowRadius();
				int py  = unitData.getPos().y + unitData.getWindowRadius();

				if (px1 < 1) px1 = 1;
				if (px2 > mapMgr.getMainMap().getSize().width) px2 = mapMgr.getMainMap().getSize().width;
				if (py > mapMgr.getMainMap().getSize().height) py = mapMgr.getMainMap().getSize().height;

				Vector unitsInArea = getUnitsInArea(px1, py, px2, py);
               
				// Compare the vector with unitsInArea with the vector of visible units for the unit.
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					// The role handling here is the same as in the larger-y case; only the scanned
					// row differs.
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberFireOnMap())
					{
						sendClearFireInArea(unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px1, py, px2, py);
					}

				}
			}

			// Move east and remove any units outside range now (eastOfCurrentPos).
			if (unitData.getPos().x > oldPos.x)
			{
				// Moving to a larger x: column pos.x - r has just left the window, spanning rows
				// pos.y±r. Example: r=3 and x going from 10 to 11 turns columns 8..12 into 9..13,
				// so column 8 is scanned. A diagonal step runs both a row strip and a column
				// strip.
				int py1 = unitData.getPos().y - unitData.getWindowRadius();
				int py2 = unitData.getPos().y + unitData.getWindowRadius();
				int px  = unitData.getPos().x - unitData.getWindowRadius();

				if (py1 < 1) py1 = 1;
				if (py2 > mapMgr.getMainMap().getSize().height) py2 = mapMgr.getMainMap().getSize().height;
				if (px < 1)  px = 1;
           				
				// A column strip, with x1 equal to x2 and rows py1 to py2 inclusive.
				Vector unitsInArea = getUnitsInArea(px, py1, px, py2);
				// Compare the vector with unitsInArea with the vector for remember unitsServer and remove as seen for all
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberFireOnMap())
					{
						sendClearFireInArea(unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px, py1, px, py2);
					}

				}
			}

			// Move west and remove any units outside range now (westOfCurrentPos).
			if (unitData.getPos().x < oldPos.x)
			{
				// Moving to a smaller x: column pos.x + r has just left the window. Example: r=3
				// and x going from 11 to 10 scans column 13, clamped to the map width.
				int py1 = unitData.getPos().y - unitData.getWindowRadius();
				int py2 = unitData.getPos().y + unitData.getWindowRadius();
				int px  = unitData.getPos().x + unitData.getWindowRadius();

				if (py1 < 1) py1 = 1;
				if (py2 > mapMgr.getMainMap().getSize().height) py2 = mapMgr.getMainMap().getSize().height;
				if (px > mapMgr.getMainMap().getSize().width) px = mapMgr.getMainMap().getSize().width;
           				
				// Same handling per role as the other three strips: units no longer seen are
				// withdrawn, then fires are cleared for roles without fire memory.
				Vector unitsInArea = getUnitsInArea(px, py1, px, py2);
				// Compare the vector with unitsInArea with the vector for remember unitsServer and remove as seen for all
				for (int roleIndex=0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++)
				{
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberUnitPosOnMap())
					{
						Vector unitsNotVisible = getUnitsNotVisibleByRole(
								unitData.getSendInfoToRoleArray().get(roleIndex), unitsInArea);
						for (int i=0; i < unitsNotVisible.size(); i++)
						{
							sendUnitNotVisibleToRole(
									unitData,
									unitData.getSendInfoToRoleArray().get(roleIndex),
									(UnitData)unitsNotVisible.elementAt(i));
						}
					}
					// Send information to the role to clear any fire information in the area
					//   that is now out of range.
					if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberFireOnMap())
					{
						sendClearFireInArea(unitData.getSendInfoToRoleArray().get(roleIndex), unitData, px, py1, px, py2);
					}

				}
			}

			// The strips above handle what this unit stops seeing. This call handles the other
			// direction: roles of observers whose window held oldPos but not the new square lose
			// sight of this unit.
			sendUnitNotVisibleToAllRolesThatShouldNotSeeThisUnitAnyMore(unitData, oldPos, unitData.getPos());

			// if at the intention pos stop the move, otherwise schedule the next move step
			if ( (unitData.getPos().x == unitData.getIntention().x) &&
					(unitData.getPos().y == unitData.getIntention().y) )
			{
				// At the target the unit goes idle through setUnitUnActive, which may at once
				// start a refill, tap, mobilize or UAV hover.
				setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
			}
			else
			{
				// Otherwise the next step is queued from the current time. After arrival no step
				// is queued, so the stepping stops there.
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
		// Uses the timer's current seconds together with the caller's time string.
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
		// Switches to ACTIVITY_HOVER from the given time and resets the activity* fields to their
		// unused markers. The end time is when the fuel runs out at the unit's countdown speed, or
		// 24 hours ahead when the fuel module is off or the countdown speed is 0. A type 10 event
		// is queued at that end time for the unit.
		UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);

		unitData.setActivity(ACTIVITY_HOVER, timeCounterSeconds);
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
			// Example: fuel 120 at a countdown of 0.5 per second gives 240 seconds, so
			// activityEndTime is the start plus 240. The int cast drops any fraction of a second.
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
		// Destroys the unit only when all three conditions hold: the fuel module is on, the fuel
		// is at or below 0, and the unit is still hovering. A unit that left the hover first is
		// left alone. The level is set back to exactly 0 before destruction.
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);

		if (   moduleData.useModuleLogisticsFuel
			&& (unitData.getFuelLevel() <= 0.0f)
			&& (unitData.getActivity() == ACTIVITY_HOVER) )
		{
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
		// Uses the timer's current seconds with the caller's time string.
		this.setUnitUnActive(idNr, simulationTimer.timeCounter, timeString);
	}




    //refill from object related:
    Point refillFuelFromObjectPos = new Point(-1,-1);
    /**
     * Results of the getRefill*FromObjectSpeed lookups. When a lookup finds a candidate, it writes
     * the chosen object's square and type into its pair of fields. setUnitUnActive reads a pair
     * right after a lookup that returned more than 0 to start an object refill. Read at any other
     * time, a pair may hold values from an earlier lookup.
     */
    int refillFuelFromObjectType = -1;

    Point refillPowerFromObjectPos = new Point(-1,-1);
    int refillPowerFromObjectType = -1;

    Point refillWaterFromObjectPos = new Point(-1,-1);
    int refillWaterFromObjectType = -1;

    Point refillAidFromObjectPos = new Point(-1,-1);
    int refillAidFromObjectType = -1;

    Point refillAmmunitionFromObjectPos = new Point(-1,-1);
    int refillAmmunitionFromObjectType = -1;

    Point refillSandbagFromObjectPos = new Point(-1,-1);
    int refillSandbagFromObjectType = -1;

    Point refillPeopleFromObjectPos = new Point(-1,-1);
    int refillPeopleFromObjectType = -1;

    /**
     * Sets ACTIVITY_UN_ACTIVE unless the unit is destroyed, then tries follow-up activities in a
     * fixed order: a pending intention, mobilizing on a burning square, then for water, fuel,
     * power, aid, ammunition, sandbags and people an object refill, a refill from a nearby tank
     * unit and a tap to a nearby unit, and finally a UAV hover away from home. Each test first
     * requires the unit to still be idle, so the first activity started wins.
     */
    public void setUnitUnActive(int idNr, long timeSeconds, String timeString)
    {
        UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);

        if(unitData.getActivity() != ACTIVITY_DESTROYED)
        {
            // Set before the UAV hook and the tests below, since all of them check for
            // ACTIVITY_UN_ACTIVE.
            unitData.setActivity(ACTIVITY_UN_ACTIVE, timeSeconds);

            if(unitData.getUAVUnit())
            {
                // A UAV may get a new moving intention from its manager here, before the
                // pending-target test reads getIntention.
                uavMgr.doMovingIntention(unitData);
            }

            //set the postion of the unit to it's next wanted position if they differ:
            if(unitData.getPos().x != unitData.getIntention().x || unitData.getPos().y != unitData.getIntention().y)
            {
                // A pending target restarts the move through setIntention, which switches the unit
                // to MOVING, so none of the later tests apply. setIntention calls back into this
                // method only when the unit already stands on its target, so the two calls do not
                // loop on one unit.
                setIntention(unitData.getIDNr(), unitData.getIntention(), timeSeconds, timeString);
            }

            //set the default for mobilizing firefightingunits:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && unitData.getFireFighterUnit() && !unitData.getUAVUnit()) && (fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == FireConstantsInterface.StateBurning))
            {
                // Ground fire fighters, not UAVs, that stand idle on a burning square mobilize at
                // once. With the water module on they also need some water left.
                if(moduleData.useModuleLogisticsWater)
                {
                    //it has water:
                    if(unitData.getWaterLevel() > 0)
                    {
                        setUnitMobilize(unitData, timeSeconds, timeString);
                    }
                }
                else
                {
                    //use as is:
                    setUnitMobilize(unitData, timeSeconds, timeString);
                }
            }

            //refill water when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleLogisticsWater && !unitData.getUAVUnit()) && (getRefillWaterFromObjectSpeed(unitData.getPos()) > 0 && unitData.getWaterTankSize() > unitData.getWaterLevel()))
            {
                // The condition's call to getRefillWaterFromObjectSpeed has just written
                // refillWaterFromObjectPos and refillWaterFromObjectType. setWaterRefillSpeed then
                // sets the current speed to the lower of the unit's own speed and the tank unit's
                // or object's speed, before the refill starts with those fields.
                setWaterRefillSpeed(unitData);
                refillWaterFromObject(unitData, unitData.getCurrentWaterRefillSpeed(), refillWaterFromObjectPos, refillWaterFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleLogisticsWater && !unitData.getUAVUnit()) && (unitData.getWaterTankSize() > unitData.getWaterLevel()))
            {
                // Second source: an idle water tank unit holding water on this square or a side
                // square, depending on waterRefillOnPosType. This is skipped when the object
                // refill above has already changed the activity.
                UnitData waterTankUnitData = getFirstWaterTankWithWaterNearPos(unitData);
                if(waterTankUnitData != null)
                {
                    refillWaterFromUnit(unitData, waterTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleLogisticsWater && !unitData.getUAVUnit()) && (unitData.getWaterTankUnit() && unitData.getWaterLevel() > 0))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullWaterTankNearPos(unitData);
                if(unitData2 != null)
                {
                    // The arguments are (receiver, giver): the idle neighbour with room becomes
                    // the refilling unit and this water tank unit becomes the tapping one.
                    tapWaterToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill fuel when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleLogisticsFuel && !unitData.getUAVUnit()) && (getRefillFuelFromObjectSpeed(unitData.getPos()) > 0 && unitData.getFuelTankSize() > unitData.getFuelLevel()))
            {
                // Fuel follows the water steps with the fuel module, tank size and refill fields.
                // This is the UnitData overload of setFuelRefillSpeed, not the int setter.
                setFuelRefillSpeed(unitData);
                refillFuelFromObject(unitData, unitData.getCurrentFuelRefillSpeed(), refillFuelFromObjectPos, refillFuelFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleLogisticsFuel && !unitData.getUAVUnit()) && (unitData.getFuelTankSize() > unitData.getFuelLevel()))
            {
                // Fuel from an idle fuel tank unit with fuel, found on the same or a side square
                // according to fuelRefillOnPosType.
                UnitData fuelTankUnitData = getFirstFuelTankWithFuelNearPos(unitData);
                if(fuelTankUnitData != null)
                {
                    refillFuelFromUnit(unitData, fuelTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleLogisticsFuel && !unitData.getUAVUnit()) && (unitData.getFuelTankUnit() && unitData.getFuelLevel() > 0.0f))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullFuelTankNearPos(unitData);
                if(unitData2 != null)
                {
                    // This fuel tank unit gives fuel to the first idle, not-full unit found
                    // nearby.
                    tapFuelToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill power when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModulePower && !unitData.getUAVUnit()) && (getRefillPowerFromObjectSpeed(unitData.getPos()) > 0 && unitData.getPowerTankSize() > unitData.getPowerLevel()))
            {
                // Power repeats the same three steps, gated by the power module and limited by the
                // power tank size.
                setPowerRefillSpeed(unitData);
                refillPowerFromObject(unitData, unitData.getCurrentPowerRefillSpeed(), refillPowerFromObjectPos, refillPowerFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModulePower && !unitData.getUAVUnit()) && (unitData.getPowerTankSize() > unitData.getPowerLevel()))
            {
                UnitData powerTankUnitData = getFirstPowerTankWithPowerNearPos(unitData);
                if(powerTankUnitData != null)
                {
                    // A power tank unit nearby with power above 0 feeds this unit when no power
                    // object is in reach or the object refill did not start.
                    refillPowerFromUnit(unitData, powerTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModulePower && !unitData.getUAVUnit()) && (unitData.getPowerTankUnit() && unitData.getPowerLevel() > 0.0f))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullPowerTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapPowerToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill aid when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleAid && !unitData.getUAVUnit()) && (getRefillAidFromObjectSpeed(unitData.getPos()) > 0 && unitData.getAidTankSize() > unitData.getAidLevel()))
            {
                // Aid, ammunition, sandbags and people repeat the three-step pattern, but their
                // unit-to-unit transfers use LOAD and UNLOAD activities instead of REFILL and TAP.
                setAidRefillSpeed(unitData);
                refillAidFromObject(unitData, unitData.getCurrentAidRefillSpeed(), refillAidFromObjectPos, refillAidFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleAid && !unitData.getUAVUnit()) && (unitData.getAidTankSize() > unitData.getAidLevel()))
            {
                UnitData aidTankUnitData = getFirstAidTankWithAidNearPos(unitData);
                if(aidTankUnitData != null)
                {
                    refillAidFromUnit(unitData, aidTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleAid && !unitData.getUAVUnit()) && (unitData.getAidTankUnit() && unitData.getAidLevel() > 0.0f))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullAidTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapAidToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill ammunition when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleAmmunition && !unitData.getUAVUnit()) && (getRefillAmmunitionFromObjectSpeed(unitData.getPos()) > 0 && unitData.getAmmunitionBagSize() > unitData.getAmmunitionAmount()))
            {
                // For ammunition, the capacity is the bag size and the level is an int amount.
                setAmmunitionRefillSpeed(unitData);
                refillAmmunitionFromObject(unitData, unitData.getCurrentAmmunitionRefillSpeed(), refillAmmunitionFromObjectPos, refillAmmunitionFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleAmmunition && !unitData.getUAVUnit()) && (unitData.getAmmunitionBagSize() > unitData.getAmmunitionAmount()))
            {
                UnitData ammunitionTransportUnitData = getFirstAmmunitionTankWithAmmunitionNearPos(unitData);
                if(ammunitionTransportUnitData != null)
                {
                    refillAmmunitionFromUnit(unitData, ammunitionTransportUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleAmmunition && !unitData.getUAVUnit()) && (unitData.getAmmunitionTransportUnit() && unitData.getAmmunitionAmount() > 0))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullAmmunitionTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapAmmunitionToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill sandbag when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleSandbag && !unitData.getUAVUnit()) && (getRefillSandbagFromObjectSpeed(unitData.getPos()) > 0 && unitData.getSandbagTankSize() > unitData.getSandbagLevel()))
            {
                setSandbagRefillSpeed(unitData);
                refillSandbagFromObject(unitData, unitData.getCurrentSandbagRefillSpeed(), refillSandbagFromObjectPos, refillSandbagFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleSandbag && !unitData.getUAVUnit()) && (unitData.getSandbagTankSize() > unitData.getSandbagLevel()))
            {
                UnitData sandbagTankUnitData = getFirstSandbagTankWithSandbagNearPos(unitData);
                if(sandbagTankUnitData != null)
                {
                    refillSandbagFromUnit(unitData, sandbagTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModuleSandbag && !unitData.getUAVUnit()) && (unitData.getSandbagTankUnit() && unitData.getSandbagLevel() > 0))
            {
                //tap to the closest unit that is not full:
                UnitData unitData2 = getFirstUnitWithNotFullSandbagTankNearPos(unitData);
                if(unitData2 != null)
                {
                    tapSandbagToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //refill people when it can:
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModulePeople && !unitData.getUAVUnit()) && (getRefillPeopleFromObjectSpeed(unitData.getPos()) > 0 && unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()))
            {
                // For people, the rate is an enter/leave time, passed where the other resources
                // pass a speed; the transfer methods take the minimum of both sides.
                setPeopleTransportEnterLeaveTime(unitData);
                refillPeopleFromObject(unitData, unitData.getCurrentPeopleTransportEnterTime(), refillPeopleFromObjectPos, refillPeopleFromObjectType, timeSeconds, timeString);
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModulePeople && !unitData.getUAVUnit()) && (unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()))
            {
                UnitData peopleTankUnitData = getFirstPeopleTankWithPeopleNearPos(unitData);
                if(peopleTankUnitData != null)
                {
                    refillPeopleFromUnit(unitData, peopleTankUnitData, timeSeconds, timeString);
                }
            }
            if((unitData.getActivity() == ACTIVITY_UN_ACTIVE && moduleData.useModulePeople && !unitData.getUAVUnit()) && (unitData.getPeopleTransportUnit() && unitData.getPeopleTransportNrOfPeople() > 0))
            {
                UnitData unitData2 = getFirstUnitWithNotFullPeopleTankNearPos(unitData);
                if(unitData2 != null)
                {
                    // A people transport unit carrying people hands them to the first idle unit
                    // nearby with a free place.
                    tapPeopleToUnit(unitData2, unitData, timeSeconds, timeString);
                }
            }

            //let an idle UAV hover when it is not at its home base:
            if(unitData.getUAVUnit() && (unitData.getActivity() == ACTIVITY_UN_ACTIVE && (unitData.getPos().x != unitData.getUAVData().getHomeBasePos().x || unitData.getPos().y != unitData.getUAVData().getHomeBasePos().y)))
            {
                // An idle UAV that is not on its home base square hovers from now on; at home it
                // stays inactive.
                setUnitHover(unitData.getIDNr(), timeString);
            }

            //reset the activity data when no other activity was started:
            if(unitData.getActivity() == ACTIVITY_UN_ACTIVE)
            {
                // Reached only when no branch above started an activity. The activity data returns
                // to the -1 and 0 unused markers, and the idle state is logged and sent.
                unitData.activityPos = new Point(-1,-1);
                unitData.activityUnit = -1;
                unitData.activityObject = -1;
                unitData.activitySpeed = 0.0f;
                unitData.activityDirection = -1.0f;
                unitData.activityEndTime = -1;
                unitData.activityRadie = -1.0f;

                //send the units being inactive:
                logUnitState(unitData, timeString);
                sendStateToRolesAndManagers(unitData, timeString);

                if(unitData.getUAVUnit())
                {
                    // The UAV manager hears about the idle state after the roles and managers.
                    uavMgr.setUnitUnActive(unitData);
                }
            }

        }
    }

    /**
     * Starts filling from a map object. The speed is fixed for the whole activity, and the start
     * level and start time are saved so that waterRefill can compute level = start + speed *
     * elapsed on each tick. activityPos and activityObject describe the object; activityUnit is -1
     * because no unit takes part.
     */
    public void refillWaterFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeSeconds, String timeString)
    {
        unitData.setCurrentWaterRefillSpeed(refillSpeed);
        unitData.setActivity(ACTIVITY_REFILL_WATER, timeSeconds);

        //save the volumeLevel at which the refill starts:
        unitData.setWaterLevelActivityStartValue(unitData.getWaterLevel());

        unitData.setActivityStartTime(timeSeconds);

        unitData.activityPos = objectPos;
        unitData.activityUnit = -1;
        unitData.activityObject = objectType;
        unitData.activitySpeed = unitData.getCurrentWaterRefillSpeed();
        unitData.activityDirection = -1.0f;
        unitData.activityRadie = -1.0f;
        unitData.activityEndTime = -1;

        //send the new state:
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }
    /**
     * Links two units for a transfer in both directions: each points to the other as its current
     * water refill unit, both use the lower of their two refill speeds, the receiver gets
     * ACTIVITY_REFILL_WATER and the giver ACTIVITY_TAP_WATER, and each saves its own start level.
     * Example: speeds 4 and 6 give 4 per second on both sides. waterRefill on the receiver later
     * moves water out of the giver too.
     */
    public void refillWaterFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //set the start of the refill activity to leading element:
        float currentRefillSpeed = Math.min(refillingUnitData.getWaterRefillSpeed(), tappingUnitData.getWaterRefillSpeed());
        refillingUnitData.setCurrentWaterRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentWaterRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_REFILL_WATER, timeSeconds);

        //save the volumeLevel at which the refill starts:
        refillingUnitData.setWaterLevelActivityStartValue(refillingUnitData.getWaterLevel());

        // activityPos and activityUnit on each side point at the partner, so logs and clients can
        // show the pairing.
        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1.0f;
        refillingUnitData.activityRadie = -1.0f;
        refillingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        //set the start of the tap activity:
        tappingUnitData.setCurrentWaterRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentWaterTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_TAP_WATER, timeSeconds);

        //save the volumeLevel at which the refill starts:
        tappingUnitData.setWaterLevelActivityStartValue(tappingUnitData.getWaterLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1.0f;
        tappingUnitData.activityRadie = -1.0f;
        tappingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }
    /**
     * Same argument order as refillWaterFromUnit: the first unit receives and the second gives.
     * The two names only describe which side the caller starts from.
     */
    public void tapWaterToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //do a similar refill method as to be refilled:
        refillWaterFromUnit(refillingUnitData, tappingUnitData, timeSeconds, timeString);
    }

    /**
     * The fuel version of refillWaterFromObject. fuelRefill later reads the start level and start
     * time saved here.
     */
    public void refillFuelFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeSeconds, String timeString)
    {
        unitData.setCurrentFuelRefillSpeed(refillSpeed);
        unitData.setActivity(ACTIVITY_REFILL_FUEL, timeSeconds);

        //save the volumeLevel at which the refill starts:
        unitData.setFuelLevelActivityStartValue(unitData.getFuelLevel());

        unitData.setActivityStartTime(timeSeconds);

        unitData.activityPos = objectPos;
        unitData.activityUnit = -1;
        unitData.activityObject = objectType;
        unitData.activitySpeed = unitData.getCurrentFuelRefillSpeed();
        unitData.activityDirection = -1.0f;
        unitData.activityRadie = -1.0f;
        unitData.activityEndTime = -1;

        //send the new state:
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }
    /**
     * The fuel version of refillWaterFromUnit: both sides run at the lower of their fuel refill
     * speeds, the receiver is set to REFILL_FUEL and the giver to TAP_FUEL, and each side's
     * activityUnit names the other.
     */
    public void refillFuelFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //set the start of the refill activity to leading element:
        float currentRefillSpeed = Math.min(refillingUnitData.getFuelRefillSpeed(), tappingUnitData.getFuelRefillSpeed());
        refillingUnitData.setCurrentFuelRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentFuelRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_REFILL_FUEL, timeSeconds);

        //save the volumeLevel at which the refill starts:
        refillingUnitData.setFuelLevelActivityStartValue(refillingUnitData.getFuelLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1.0f;
        refillingUnitData.activityRadie = -1.0f;
        refillingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        //set the start of the tap activity:
        tappingUnitData.setCurrentFuelRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentFuelTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_TAP_FUEL, timeSeconds);

        //save the volumeLevel at which the refill starts:
        tappingUnitData.setFuelLevelActivityStartValue(tappingUnitData.getFuelLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1.0f;
        tappingUnitData.activityRadie = -1.0f;
        tappingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }
    /**
     * The first argument receives fuel and the second gives it, as in refillFuelFromUnit.
     */
    public void tapFuelToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //do a similar refill method as to be refilled:
        refillFuelFromUnit(refillingUnitData, tappingUnitData, timeSeconds, timeString);
    }

    /**
     * The power version of an object refill. powerRefill computes the level from the start value
     * saved here and the elapsed time.
     */
    public void refillPowerFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeSeconds, String timeString)
    {
        unitData.setCurrentPowerRefillSpeed(refillSpeed);
        unitData.setActivity(ACTIVITY_REFILL_POWER, timeSeconds);

        //save the volumeLevel at which the refill starts:
        unitData.setPowerLevelActivityStartValue(unitData.getPowerLevel());

        unitData.setActivityStartTime(timeSeconds);

        unitData.activityPos = objectPos;
        unitData.activityUnit = -1;
        unitData.activityObject = objectType;
        unitData.activitySpeed = unitData.getCurrentPowerRefillSpeed();
        unitData.activityDirection = -1.0f;
        unitData.activityRadie = -1.0f;
        unitData.activityEndTime = -1;

        //send the new state:
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }
    /**
     * The power transfer between two units: REFILL_POWER for the receiver and TAP_POWER for the
     * giver, both at the lower of their power refill speeds.
     */
    public void refillPowerFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //set the start of the refill activity to leading element:
        float currentRefillSpeed = Math.min(refillingUnitData.getPowerRefillSpeed(), tappingUnitData.getPowerRefillSpeed());
        refillingUnitData.setCurrentPowerRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentPowerRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_REFILL_POWER, timeSeconds);

        //save the volumeLevel at which the refill starts:
        refillingUnitData.setPowerLevelActivityStartValue(refillingUnitData.getPowerLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1.0f;
        refillingUnitData.activityRadie = -1.0f;
        refillingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        //set the start of the tap activity:
        tappingUnitData.setCurrentPowerRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentPowerTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_TAP_POWER, timeSeconds);

        //save the volumeLevel at which the refill starts:
        tappingUnitData.setPowerLevelActivityStartValue(tappingUnitData.getPowerLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1.0f;
        tappingUnitData.activityRadie = -1.0f;
        tappingUnitData.activityEndTime = -1;

        //send the new state:
        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }
    /**
     * The first argument receives power and the second gives it.
     */
    public void tapPowerToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeSeconds, String timeString)
    {
        //do a similar refill method as to be refilled:
        refillPowerFromUnit(refillingUnitData, tappingUnitData, timeSeconds, timeString);
    }

    /**
     * Aid from an object. The activity is ACTIVITY_LOAD_AID, and aidRefill reads the start value
     * and start time saved here.
     */
    public void refillAidFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentAidRefillSpeed(refillSpeed);
        unitData.setActivity(ACTIVITY_LOAD_AID, timeCounter);
        unitData.setAidLevelActivityStartValue(unitData.getAidLevel());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentAidRefillSpeed();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    /**
     * Aid between units: the receiver gets LOAD_AID and the giver UNLOAD_AID, both at the lower
     * aid refill speed. aidRefill on the receiver updates both levels.
     */
    public void refillAidFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        float currentRefillSpeed = Math.min(refillingUnitData.getAidRefillSpeed(), tappingUnitData.getAidRefillSpeed());

        refillingUnitData.setCurrentAidRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentAidRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_LOAD_AID, timeCounter);
        refillingUnitData.setAidLevelActivityStartValue(refillingUnitData.getAidLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentAidRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentAidTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_UNLOAD_AID, timeCounter);
        tappingUnitData.setAidLevelActivityStartValue(tappingUnitData.getAidLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    /**
     * The first argument receives aid and the second gives it.
     */
    public void tapAidToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        refillAidFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    /**
     * Ammunition from an object, as ACTIVITY_LOAD_AMMO. The amount saved at the start lets
     * ammunitionRefill compute the current amount each tick.
     */
    public void refillAmmunitionFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentAmmunitionRefillSpeed(refillSpeed);
        unitData.setActivity(ACTIVITY_LOAD_AMMO, timeCounter);
        unitData.setAmmunitionAmountActivityStartValue(unitData.getAmmunitionAmount());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentAmmunitionRefillSpeed();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    /**
     * Ammunition between units: LOAD_AMMO for the receiver and UNLOAD_AMMO for the giver, both at
     * the lower ammunition refill speed.
     */
    public void refillAmmunitionFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        float currentRefillSpeed = Math.min(refillingUnitData.getAmmunitionRefillSpeed(), tappingUnitData.getAmmunitionRefillSpeed());

        refillingUnitData.setCurrentAmmunitionRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentAmmunitionRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_LOAD_AMMO, timeCounter);
        refillingUnitData.setAmmunitionAmountActivityStartValue(refillingUnitData.getAmmunitionAmount());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentAmmunitionRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentAmmunitionTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_UNLOAD_AMMO, timeCounter);
        tappingUnitData.setAmmunitionAmountActivityStartValue(tappingUnitData.getAmmunitionAmount());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    /**
     * The first argument receives ammunition and the second gives it.
     */
    public void tapAmmunitionToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        refillAmmunitionFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    /**
     * Sandbags from an object, as ACTIVITY_LOAD_SANDBAG, with the start level and start time saved
     * for sandbagRefill.
     */
    public void refillSandbagFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentSandbagRefillSpeed(refillSpeed);
        unitData.setActivity(ACTIVITY_LOAD_SANDBAG, timeCounter);
        unitData.setSandbagLevelActivityStartValue(unitData.getSandbagLevel());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentSandbagRefillSpeed();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    /**
     * Sandbags between units: LOAD_SANDBAG for the receiver and UNLOAD_SANDBAG for the giver at
     * the lower of their sandbag refill speeds.
     */
    public void refillSandbagFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        float currentRefillSpeed = Math.min(refillingUnitData.getSandbagRefillSpeed(), tappingUnitData.getSandbagRefillSpeed());

        refillingUnitData.setCurrentSandbagRefillUnit(tappingUnitData);
        refillingUnitData.setCurrentSandbagRefillSpeed(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_LOAD_SANDBAG, timeCounter);
        refillingUnitData.setSandbagLevelActivityStartValue(refillingUnitData.getSandbagLevel());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentSandbagRefillUnit(refillingUnitData);
        tappingUnitData.setCurrentSandbagTapSpeed(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_UNLOAD_SANDBAG, timeCounter);
        tappingUnitData.setSandbagLevelActivityStartValue(tappingUnitData.getSandbagLevel());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    /**
     * The first argument receives sandbags and the second gives them.
     */
    public void tapSandbagToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        refillSandbagFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    /**
     * People from an object. The object's enter/leave time is stored as the current enter time and
     * in activitySpeed, and peopleRefill adds that value times the elapsed seconds to the starting
     * count.
     */
    public void refillPeopleFromObject(UnitData unitData, float refillSpeed, Point objectPos, int objectType, long timeCounter, String timeString) {
        unitData.setCurrentPeopleTransportEnterTime(refillSpeed);
        unitData.setActivity(ACTIVITY_LOAD_PEOPLE, timeCounter);
        unitData.setPeopleTransportNrOfPeopleActivityStartValue(unitData.getPeopleTransportNrOfPeople());
        unitData.setActivityStartTime(timeCounter);

        unitData.activityPos = objectPos;
        unitData.activityObject = objectType;
        unitData.activityUnit = -1;
        unitData.activitySpeed = unitData.getCurrentPeopleTransportEnterTime();
        unitData.activityDirection = -1;
        unitData.activityEndTime = -1;
        unitData.activityRadie = -1;

        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    /**
     * People between units: the receiver's enter time and the giver's leave time both get the
     * lower of the two enter/leave times. The receiver is set to LOAD_PEOPLE and the giver to
     * UNLOAD_PEOPLE.
     */
    public void refillPeopleFromUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        float currentRefillSpeed = Math.min(refillingUnitData.getPeopleTransportEnterLeaveTime(), tappingUnitData.getPeopleTransportEnterLeaveTime());

        refillingUnitData.setCurrentPeopleTransportEnterLeaveUnit(tappingUnitData);
        refillingUnitData.setCurrentPeopleTransportEnterTime(currentRefillSpeed);
        refillingUnitData.setActivity(ACTIVITY_LOAD_PEOPLE, timeCounter);
        refillingUnitData.setPeopleTransportNrOfPeopleActivityStartValue(refillingUnitData.getPeopleTransportNrOfPeople());

        refillingUnitData.activityPos = tappingUnitData.getPos();
        refillingUnitData.activityUnit = tappingUnitData.getIDNr();
        refillingUnitData.activityObject = -1;
        refillingUnitData.activitySpeed = currentRefillSpeed;
        refillingUnitData.activityDirection = -1;
        refillingUnitData.activityEndTime = -1;
        refillingUnitData.activityRadie = -1;

        logUnitState(refillingUnitData, timeString);
        sendStateToRolesAndManagers(refillingUnitData, timeString);

        tappingUnitData.setCurrentPeopleTransportEnterLeaveUnit(refillingUnitData);
        tappingUnitData.setCurrentPeopleTransportLeaveTime(currentRefillSpeed);
        tappingUnitData.setActivity(ACTIVITY_UNLOAD_PEOPLE, timeCounter);
        tappingUnitData.setPeopleTransportNrOfPeopleActivityStartValue(tappingUnitData.getPeopleTransportNrOfPeople());

        tappingUnitData.activityPos = refillingUnitData.getPos();
        tappingUnitData.activityUnit = refillingUnitData.getIDNr();
        tappingUnitData.activityObject = -1;
        tappingUnitData.activitySpeed = currentRefillSpeed;
        tappingUnitData.activityDirection = -1;
        tappingUnitData.activityEndTime = -1;
        tappingUnitData.activityRadie = -1;

        logUnitState(tappingUnitData, timeString);
        sendStateToRolesAndManagers(tappingUnitData, timeString);
    }

    /**
     * The first argument takes people on and the second lets them off.
     */
    public void tapPeopleToUnit(UnitData refillingUnitData, UnitData tappingUnitData, long timeCounter, String timeString) {
        refillPeopleFromUnit(refillingUnitData, tappingUnitData, timeCounter, timeString);
    }

    public void setUnitMobilize(UnitData unitData) {
        // Mobilizes at the timer's current time.
        setUnitMobilize(unitData, simulationTimer.timeCounter, simulationTimer.timeString);
    }

    public void setUnitMobilize(int idNrUnit, long timeCounter, String timeString) {
        setUnitMobilize(unitDataStorage.getUnitWithIDNr(idNrUnit), timeCounter, timeString);
    }

    /**
     * Only an idle, non-destroyed unit mobilizes; units in any other activity are left unchanged.
     * The activity ends getSpeedMobilize seconds ahead, where a type 2 event is queued. Example:
     * at time 500 with a mobilize speed of 30, activityEndTime and the event are both at 530.
     */
    private void setUnitMobilize(UnitData unitData, long timeCounter, String timeString) {
        if (unitData.getActivity() != ACTIVITY_DESTROYED) {
            if (unitData.getActivity() == ACTIVITY_UN_ACTIVE) {

                unitData.setActivity(ACTIVITY_MOBILIZING, timeCounter);
                unitData.activityPos = unitData.getPos();
                unitData.activityObject = -1;
                unitData.activityUnit = -1;
                unitData.activitySpeed = unitData.getSpeedMobilize();
                unitData.activityDirection = -1;
                unitData.activityEndTime = timeCounter + unitData.getSpeedMobilize();
                unitData.activityRadie = 0;

                logUnitState(unitData, timeString);

                eventQueue.insertEvent(timeCounter + unitData.getSpeedMobilize(), 2, unitData.getIDNr(), new Point(0, 0), new Point(0, 0));

                sendStateToRolesAndManagers(unitData, timeString);
            }
        }
    }

    public void setUnitFireFighting(int idNr) {
        // Unforced, at the timer's current time, with the end time taken from the fire simulation.
        setUnitFireFighting(idNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    public void setUnitFireFighting(int idNr, long startTime, String startTimeString, boolean force) {
        setUnitFireFighting(idNr, startTime, startTimeString, force, -1);
    }

    /**
     * Starts fire fighting from MOBILIZING, or from any activity when force is set. With the water
     * module on, the water start level is saved for waterCountDown. The fire simulation is told
     * with the chosen end time before roles and managers hear the new state.
     */
    public void setUnitFireFighting(int idNr, long startTime, String startTimeString, boolean force, long endTime) {
        UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);

        if (force || unitData.getActivity() == ACTIVITY_MOBILIZING) {

            unitData.setActivity(ACTIVITY_FIRE_FIGHTING, startTime);
            if (moduleData.useModuleLogisticsWater) {
                unitData.setWaterLevelActivityStartValue(unitData.getWaterLevel());
            }
            unitData.activityPos = unitData.getPos();
            unitData.activityObject = -1;
            unitData.activityUnit = -1;
            unitData.activitySpeed = unitData.getSpeedMobilize();
            unitData.activityDirection = -1;
            unitData.activityRadie = 0;

            // An end time of -1 means the fire simulation decides when the fire is closed out
            if (endTime == -1) {
                unitData.activityEndTime = fireSimulation.getClosedOutTime(unitData.getSpeedFighting(), unitData.getPos());
            } else {
                unitData.activityEndTime = endTime;
            }

            logUnitState(unitData, startTimeString);

            fireSimulation.startFireFighting(unitData.activityEndTime, unitData.getPos());

            sendStateToRolesAndManagers(unitData, startTimeString);
        }
    }

    public void setUnitDeMobilize(UnitData unitData) {
        // De-mobilizes at the timer's current time.
        setUnitDeMobilize(unitData, simulationTimer.timeCounter, simulationTimer.timeString);
    }

    public void setUnitDeMobilize(int idNrUnit, long startTime, String startTimeString) {
        setUnitDeMobilize(unitDataStorage.getUnitWithIDNr(idNrUnit), startTime, startTimeString);
    }

    /**
     * Any non-destroyed unit can be de-mobilized, whatever its activity. The end time and the type
     * 3 event both lie getSpeedDeMobilize seconds ahead.
     */
    public void setUnitDeMobilize(UnitData unitData, long startTime, String startTimeString) {
        if (unitData.getActivity() != ACTIVITY_DESTROYED) {
            unitData.setActivity(ACTIVITY_DE_MOBILIZING, startTime);
            unitData.activityPos = unitData.getPos();
            unitData.activityObject = -1;
            unitData.activityUnit = -1;
            unitData.activitySpeed = unitData.getSpeedMobilize();
            unitData.activityDirection = -1;
            unitData.activityEndTime = startTime + unitData.getSpeedDeMobilize();
            unitData.activityRadie = 0;

            logUnitState(unitData, startTimeString);

            eventQueue.insertEvent(startTime + unitData.getSpeedDeMobilize(), 3, unitData.getIDNr(), new Point(0, 0), new Point(0, 0));

            sendStateToRolesAndManagers(unitData, startTimeString);
        }
    }

    /**
     * Sets a target at the timer's current time.
     */
    public void setIntention(int idNr, Point intentionPos) {
        setIntention(idNr, intentionPos, simulationTimer.timeCounter, simulationTimer.timeString);
    }
    
    
    /**
     * Routes a new target by activity: stop a move when the target is the current square, let a
     * hovering UAV go idle on the spot, steer an ongoing move, start a move from idle or hover,
     * break off a refill, tap, load or unload (freeing the partner) and start moving, or for other
     * activities only record the target. Destroyed units keep their own square as intention. An
     * unknown ID is ignored.
     */
    public void setIntention(int idNr, Point intention, long timeSeconds, String timeString) {

        UnitData thisUnit = unitDataStorage.getUnitWithIDNr(idNr);
        // A hovering UAV pays for its hover time first. Example: fuel 50 after 40 seconds at 1.0
        // per second leaves 10. At 0 or below the UAV is destroyed, and the branches below then
        // see ACTIVITY_DESTROYED.
        if (thisUnit != null && thisUnit.getUAVUnit() && moduleData.useModuleLogisticsFuel && (thisUnit.getActivity() == ACTIVITY_HOVER)) {
            thisUnit.setFuelLevel(thisUnit.getFuelLevel() - ((timeSeconds-thisUnit.getActivityStartTime())*thisUnit.getFuelLevelCountDownSpeed()));
            if (thisUnit.getFuelLevel() <= 0) {
                setUnitDestroyed(idNr, simulationTimer.timeCounter, simulationTimer.timeString);
            }
        }

        // units in activity 11 only keep their current position as intention
        if ((thisUnit != null) && (thisUnit.getActivity() != ACTIVITY_DESTROYED)) {
            // intention equals the current position: stop the unit
            if ((thisUnit.getPos().x == intention.x) && (thisUnit.getPos().y == intention.y) && (thisUnit.getActivity() == ACTIVITY_MOVING)) {
                // Moving and told to stay: the motion vector is set to 0 and the float position to
                // the square, so no later step drifts, and then the unit goes idle.
                thisUnit.setIntention(intention);
                thisUnit.moveX = 0;
                thisUnit.moveY = 0;
                thisUnit.movePosX = intention.x;
                thisUnit.movePosY = intention.y;
                
                //keep unit in an unactive state
                setUnitUnActive(thisUnit.getIDNr(), timeString);
            } else if (moduleData.useModuleUAV && (thisUnit.getActivity() == ACTIVITY_HOVER) && (thisUnit.getPos().x == intention.x) && (thisUnit.getPos().y == intention.y)) {
                // A hovering UAV whose target is its own square is handled the same way when the
                // UAV module is on.
                thisUnit.setIntention(intention);
                thisUnit.moveX = 0;
                thisUnit.moveY = 0;
                thisUnit.movePosX = intention.x;
                thisUnit.movePosY = intention.y;
                
                //keep unit in an unactive state
                setUnitUnActive(thisUnit.getIDNr(), timeString);
            } else {
                // Already moving toward another square: only the target, direction and float
                // position are rebuilt. No event is queued, because the step chain already running
                // keeps calling insertNextUnitMove until arrival.
                if ((thisUnit.getActivity() == ACTIVITY_MOVING)
                        && ((thisUnit.getIntention().x != thisUnit.getPos().x) || (thisUnit.getIntention().y != thisUnit.getPos().y))) {
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data
                    int diffX = intention.x - thisUnit.getPos().x;
                    int diffY = intention.y - thisUnit.getPos().y;
                    // The direction is the unit vector toward the target. Example: from (10,10) to
                    // (13,14) the difference is (3,4), the length 5 and the step (0.6,0.8). The
                    // float position restarts at the square centre, x+0.5 and y+0.5.
                    double length = Math.sqrt((diffX * diffX) + (diffY * diffY));
                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);
                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);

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
                    
                } else if ((thisUnit.getActivity() == ACTIVITY_NOT_DEFINED) || (thisUnit.getActivity() == ACTIVITY_MOVING)
                        || (((thisUnit.getActivity() == ACTIVITY_UN_ACTIVE) || (thisUnit.getActivity() == ACTIVITY_HOVER)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y)))) {
                    // set new intention
                    thisUnit.setIntention(intention);
                    
                    // set new move data                        
                    int diffX = intention.x - thisUnit.getPos().x;
                    // Starting a move: the first step is queued from timeSeconds, the activity
                    // switches to MOVING, and the fuel and power start levels are reset so the
                    // countdowns measure from this point.
                    int diffY = intention.y - thisUnit.getPos().y;

                    insertNextUnitMove(thisUnit, timeSeconds);
                    double length = Math.sqrt((diffX *diffX) + (diffY *diffY));

                    thisUnit.moveX = (float) (diffX / length);
                    thisUnit.moveY = (float) (diffY / length);

                    thisUnit.movePosX = (float) (thisUnit.getPos().x + 0.5);
                    thisUnit.movePosY = (float) (thisUnit.getPos().y + 0.5);
                    
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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
                } else if (((thisUnit.getActivity() == ACTIVITY_REFILL_FUEL) || (thisUnit.getActivity() == ACTIVITY_TAP_FUEL)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
          
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentFuelRefillUnit();
                    // Leaving a fuel transfer: this unit's link and speed are cleared first, then
                    // the partner's, and the partner goes idle so it can pick another activity.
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
                    // The fuel branch resets only the fuel start level, while the water branch
                    // below resets both fuel and power.
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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
                    
                } else if (((thisUnit.getActivity() == ACTIVITY_REFILL_WATER) || (thisUnit.getActivity() == ACTIVITY_TAP_WATER)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentWaterRefillUnit();
                    // Breaking off a water transfer follows the fuel pattern with the water links
                    // and speeds.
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
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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

                } else if (((thisUnit.getActivity() == ACTIVITY_REFILL_POWER) || (thisUnit.getActivity() == ACTIVITY_TAP_POWER)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentPowerRefillUnit();
                    // Breaking off a power transfer: both links and the power speeds are cleared
                    // and the partner goes idle before the move starts.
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
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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

                } else if (((thisUnit.getActivity() == ACTIVITY_LOAD_AID) || (thisUnit.getActivity() == ACTIVITY_UNLOAD_AID)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentAidRefillUnit();
                    // Breaking off an aid load or unload works the same way with the aid links,
                    // and the move resets the aid start level.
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
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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

                } else if (((thisUnit.getActivity() == ACTIVITY_LOAD_AMMO) || (thisUnit.getActivity() == ACTIVITY_UNLOAD_AMMO)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentAmmunitionRefillUnit();
                    // Breaking off an ammunition transfer clears the ammunition links and speeds
                    // and frees the partner.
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
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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
                } else if (((thisUnit.getActivity() == ACTIVITY_LOAD_SANDBAG) || (thisUnit.getActivity() == ACTIVITY_UNLOAD_SANDBAG)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentSandbagRefillUnit();
                    // Breaking off a sandbag transfer clears the sandbag links and speeds and
                    // frees the partner.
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
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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
                } else if (((thisUnit.getActivity() == ACTIVITY_LOAD_PEOPLE) || (thisUnit.getActivity() == ACTIVITY_UNLOAD_PEOPLE)) && ((thisUnit.getPos().x != intention.x) || (thisUnit.getPos().y != intention.y))) {
      
                    // release the tapping unit (if any)
                    UnitData tapUnit = thisUnit.getCurrentPeopleTransportEnterLeaveUnit();
                    // Breaking off a people transfer clears this unit's enter time and the
                    // partner's leave time, then frees the partner.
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
                    thisUnit.setActivity(ACTIVITY_MOVING, timeSeconds);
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
                        || ((thisUnit.getActivity() != ACTIVITY_REFILL_WATER) && (thisUnit.getActivity() != ACTIVITY_TAP_WATER)
                        && (thisUnit.getActivity() != ACTIVITY_REFILL_FUEL) && (thisUnit.getActivity() != ACTIVITY_TAP_FUEL)
                        && (thisUnit.getActivity() != ACTIVITY_REFILL_POWER) && (thisUnit.getActivity() != ACTIVITY_TAP_POWER)
                        && (thisUnit.getActivity() != ACTIVITY_LOAD_AID) && (thisUnit.getActivity() != ACTIVITY_UNLOAD_AID)
                        && (thisUnit.getActivity() != ACTIVITY_LOAD_AMMO) && (thisUnit.getActivity() != ACTIVITY_UNLOAD_AMMO)
                        && (thisUnit.getActivity() != ACTIVITY_LOAD_SANDBAG) && (thisUnit.getActivity() != ACTIVITY_UNLOAD_SANDBAG)
                        && (thisUnit.getActivity() != ACTIVITY_LOAD_PEOPLE) && (thisUnit.getActivity() != ACTIVITY_UNLOAD_PEOPLE))) {
                    // only set new intention, the current activity goes on
                    thisUnit.setIntention(intention);

                    // set new activity data
                    thisUnit.activityPos = intention;
                    // Fallback for activities not handled above, such as mobilizing or fire
                    // fighting: the target is stored and reported while the activity goes on. A
                    // refill, tap, load or unload whose target is its own square matches no branch
                    // and is left unchanged.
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
        } else if ((thisUnit != null) && (thisUnit.getActivity() == ACTIVITY_DESTROYED)) {
            // A destroyed unit cannot move. Its intention is pinned to its square, while
            // activityPos still records the requested target for the log.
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
     * Queues the next move step after a delay equal to the unit's moving speed in seconds. With
     * the object-type option on, ground units (not UAVs, not flying) have that delay scaled by the
     * unitMovementSpeed of the object type on their square. Example: speed 10 and factor 0.75 give
     * 7.5, so the step is queued 7 seconds ahead and 0.5 is kept in speedMovingObjectTypeDiff.
     * Negative delays become 0.
     */
    private void insertNextUnitMove(UnitData unitData, long timeSeconds) {
        int speedMoving = 0;
        if (unitSimulationData.unitMovementSpeedOnObjectType && !unitData.getUAVUnit() && !unitData.isFlying()) {
            float speedMovingFloat = 0;
            float objectSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.getObjectTypeIDNrMatrix(unitData.getPos())).unitMovementSpeed;
            speedMovingFloat = unitData.getSpeedMoving()*objectSpeed;
            if (speedMovingFloat < 0) {
                speedMovingFloat = 0;
            }
            
            speedMoving = (int)speedMovingFloat;
            unitData.speedMovingObjectTypeDiff = speedMovingFloat - speedMoving;
        } else {
            speedMoving = unitData.getSpeedMoving();
            if (speedMoving < 0) {
                speedMoving = 0;
            }
        }
        
        // nextEventTime is stored on the unit, and the time is cast to int before the delay is
        // added.
        unitData.nextEventTime = (int) (timeSeconds) + speedMoving;
        eventQueue.insertEvent(unitData.nextEventTime, 1, unitData.getIDNr(), new Point(0,0), new Point(0,0));
    }
    
    public void setSabotageStartFire(Integer unitIDNr, Integer roleIDNr) {
        setSabotageStartFire(unitIDNr, roleIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }
    
    /**
     * Starts sabotage fire-setting when the module is on and the unit exists, if forced or if the
     * unit is idle on a square that is not burning. The activity ends getSabotageStartFireSpeed
     * seconds later with a type 11 event carrying the square. A role ID of -1 or below skips the
     * role log entry.
     */
    public void setSabotageStartFire(Integer unitIDNr, Integer roleIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModuleSabotage) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            
            // Check if unit exists
            if (unitData != null) {
                // Check if the unit is in a valid state
                if (forceState || (unitData.getActivity() == ACTIVITY_UN_ACTIVE && fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == FireConstantsInterface.StateNotBurning)) {
                    // Set the unit in the state of starting a fire
                    unitData.setActivity(ACTIVITY_SABOTAGE_START_FIRE, timeSeconds);
                    
                    unitData.nextEventTime = timeSeconds + unitData.getSabotageStartFireSpeed();
                    unitData.activityPos = unitData.getPos();
                    unitData.activityObject = -1;
                    unitData.activityUnit = -1;
                    unitData.activitySpeed = unitData.getSabotageStartFireSpeed();
                    unitData.activityDirection = -1;
                    unitData.activityEndTime = unitData.nextEventTime;
                    unitData.activityRadie = 0;

                    
                    eventQueue.insertEvent(unitData.nextEventTime, 11, unitData.getIDNr(), unitData.getPos(), new Point(0,0));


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
        // Unforced, at the timer's current time.
        setCreateFireBreak(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    //unit functions
    public void setCreateFireBreak(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        // Starts a fire break when the module is on and the unit exists, unless forced only if the
        // unit is idle on a non-burning square. It ends getSpeedCreateFireBreak seconds later with
        // a type 7 event at the unit's square.
        if (moduleData.useModuleFireBreak) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == ACTIVITY_UN_ACTIVE) { //idle
                    if (forceState || fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == FireConstantsInterface.StateNotBurning) {
                        unitData.setActivity(ACTIVITY_CREATING_FIRE_BREAK, timeSeconds); //create fire break
                        unitData.nextEventTime = timeSeconds + unitData.getSpeedCreateFireBreak();
                        unitData.activityPos = unitData.getPos();
                        unitData.activityObject = -1;
                        unitData.activityUnit = -1;
                        unitData.activitySpeed = unitData.getSpeedCreateFireBreak();
                        unitData.activityDirection = -1;
                        unitData.activityEndTime = unitData.nextEventTime;
                        unitData.activityRadie = 0;
                        eventQueue.insertEvent(unitData.nextEventTime, 7, unitData.getIDNr(), unitData.getPos(), new Point(0, 0));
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

    public void setStartLoadPerson(int roleIDNr, int unitIDNr) {
        setStartLoadPerson(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Starts loading people when the module is on and the unit exists. Unless forced, the unit
     * must be idle, at least one movable person must be on its square according to
     * personDataStorage, and the unit must have a free place. A type 12 event follows one
     * enter/leave time later, and the long cast drops any fraction.
     */
    public void setStartLoadPerson(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == ACTIVITY_UN_ACTIVE) { //idle
                    if (forceState || personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(unitData.getPos()) > 0) {
                        if (forceState || unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()) {
                            unitData.setActivity(ACTIVITY_LOAD_PEOPLE, timeSeconds); //load people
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

    public boolean setContinueLoadPerson(int unitIDNr) {
        return setContinueLoadPerson(unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Repeats a load step without the idle and persons-present tests, and without logging or
     * sending state. Returns true when a type 12 event was queued, and false when the module is
     * off, the unit is missing, or it is full and not forced. Example: with 4 places and 4 aboard
     * it returns false.
     */
    public boolean setContinueLoadPerson(int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()) {
                    unitData.setActivity(ACTIVITY_LOAD_PEOPLE, timeSeconds); //load people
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
        return false;
    }

    public void setStartUnLoadPerson(int roleIDNr, int unitIDNr) {
        setStartUnLoadPerson(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Unloading mirrors setStartLoadPerson: unless forced the unit must be idle with at least one
     * person aboard, and a type 13 event follows one enter/leave time later.
     */
    public void setStartUnLoadPerson(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == ACTIVITY_UN_ACTIVE) { //idle
                    if (forceState || unitData.getPeopleTransportNrOfPeople() > 0) {
                        unitData.setActivity(ACTIVITY_UNLOAD_PEOPLE, timeSeconds); //unload people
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

    public boolean setContinueUnLoadPerson(int unitIDNr) {
        return setContinueUnLoadPerson(unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * The unload counterpart of setContinueLoadPerson; it returns false when nobody is aboard and
     * the call is not forced.
     */
    public boolean setContinueUnLoadPerson(int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getPeopleTransportNrOfPeople() > 0) {
                    unitData.setActivity(ACTIVITY_UNLOAD_PEOPLE, timeSeconds); //unload people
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

    public void setStopLoadUnLoadPerson(int roleIDNr, int unitIDNr) {
        setStopLoadUnLoadPerson(roleIDNr, unitIDNr, simulationTimer.timeCounter, simulationTimer.timeString, false);
    }

    /**
     * Stops a load or unload, or any activity when forced, by setting UN_ACTIVE directly instead
     * of through setUnitUnActive, so no automatic refill or hover is tried. A type 7 event is
     * queued at the unit's stored nextEventTime.
     */
    public void setStopLoadUnLoadPerson(int roleIDNr, int unitIDNr, long timeSeconds, String timeString, boolean forceState) {
        if (moduleData.useModulePeople) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
            if (unitData != null) {
                if (forceState || unitData.getActivity() == ACTIVITY_LOAD_PEOPLE || unitData.getActivity() == ACTIVITY_UNLOAD_PEOPLE) {//stop loading or unloading people
                    unitData.setActivity(ACTIVITY_UN_ACTIVE, timeSeconds);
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
     * Adds amount to the number of people aboard; a negative amount removes people. No clamp to 0
     * or to the number of places is applied here, and the new state is logged and sent.
     */
    public void changePeopleTransportNrOfPeople(UnitData unitData, int amount, String timeString) {
        unitData.setPeopleTransportNrOfPeople((unitData.getPeopleTransportNrOfPeople() + amount));
        logUnitState(unitData, timeString);
        sendStateToRolesAndManagers(unitData, timeString);
    }

    /**
     * Ends the unit's current transfer first, freeing its partner, then marks the unit destroyed
     * and applies its destroy effect. Each transfer branch tests the current activity for one
     * resource and direction. A unit already destroyed matches no transfer branch and skips the
     * rest.
     */
    public void setUnitDestroyed(int idNr, long timeCounter, String timeString) {
        UnitData unitData = unitDataStorage.getUnitWithIDNr(idNr);
        // stop refilling or tapping
        if (unitData.getActivity() == ACTIVITY_REFILL_FUEL) { //refill fuel
            //get the unit which is supplying unit
            try {
                // On an object refill square, the receiving unit's fuel is set to 0 and its speed
                // cleared. With a partner tank unit, both links are also cleared and the partner
                // goes idle. This lookup also rewrites the fuel scratch fields.
                if (getRefillFuelFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setFuelLevel(0.0f);
                    unitData.setCurrentFuelRefillSpeed(0.0f);
                } else {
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
                errorLog.warning("Unable to Stop refilling water when destroyed.");
            }
        }
        if (unitData.getActivity() == ACTIVITY_REFILL_POWER) { //refill power
            try {
                // Same handling for a power refill: on a power object the level and speed are
                // reset, otherwise the partner's links are cleared and the partner is released.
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
        } else if (unitData.getActivity() == ACTIVITY_TAP_POWER) { //tap power
            //stop supplying/tapping
            try {
                // As the giving side of a power transfer, this unit drops its link and speed, and
                // the receiving partner is released and set idle.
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
        if (unitData.getActivity() == ACTIVITY_LOAD_AID) { //refill Aid
            try {
                // An aid load from an object or a unit is stopped the same way as a fuel refill.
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
        } else if (unitData.getActivity() == ACTIVITY_UNLOAD_AID) { //tap Aid
            try {
                // As the giving side of aid, this unit releases the receiving partner.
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
        if (unitData.getActivity() == ACTIVITY_LOAD_AMMO) { //refill Ammunition
            try {
                // An ammunition load is stopped in the same way, with the amount set to an int 0.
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
        } else if (unitData.getActivity() == ACTIVITY_UNLOAD_AMMO) { //tap Ammunition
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
        if (unitData.getActivity() == ACTIVITY_LOAD_SANDBAG) { //refill Sandbag
            try {
                // A sandbag load stops in the same way on an object square or with a giving unit.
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
        } else if (unitData.getActivity() == ACTIVITY_UNLOAD_SANDBAG) { //tap Sandbag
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
        if (unitData.getActivity() == ACTIVITY_LOAD_PEOPLE) { //refill People
            try {
                // A people load stops in the same way: the count aboard is set to 0 and the giving
                // unit is freed.
                if (getRefillPeopleFromObjectSpeed(unitData.getPos()) > 0) { //is on refill point position?
                    //stop refilling
                    unitData.setPeopleTransportNrOfPeople(0);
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
        } else if (unitData.getActivity() == ACTIVITY_UNLOAD_PEOPLE) { //unload People
            try {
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
        } else if (unitData.getActivity() == ACTIVITY_REFILL_WATER) { //refill water
            try {
                // A water refill is handled in this chain after the people checks, with the same
                // object or partner split.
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
        } else if (unitData.getActivity() == ACTIVITY_TAP_FUEL) {//Tap Fuel
            try {
                // As the giving side of fuel, this unit clears its link and releases the receiving
                // partner.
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
        } else if (unitData.getActivity() == ACTIVITY_TAP_WATER) { //tap water
            //stop supplying/tapping
            try {
                // As the giving side of water, this unit clears its link and releases the
                // receiving partner.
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
        // Guard so a unit is destroyed only once. The activity, intention and activity data are
        // set, logged and sent before the destroy effect, so a nested setUnitDestroyedInArea sees
        // this unit as destroyed and does not process it again.
        if (unitData.getActivity() != ACTIVITY_DESTROYED) { //not yet destroyed
            unitData.setActivity(ACTIVITY_DESTROYED, timeCounter);
            unitData.setIntention(unitData.getPos());
            unitData.activityPos = unitData.getPos();
            unitData.activityObject = -1;
            unitData.activityUnit = -1;
            unitData.activitySpeed = -1;
            unitData.activityDirection = -1;
            unitData.activityEndTime = -1;
            unitData.activityRadie = -1;
            logUnitState(unitData, timeString);
            sendStateToRolesAndManagers(unitData, timeString);

            // The unit's destroyEffectIDNr selects an effect, and a null result means no effect. A
            // fireTypeNr above 0 sets fire within fireRadie of the square, and a unitTypeIDNr
            // equal to 1 destroys the units inside that same radius.
            DestroyEffect destroyEffect = destroyEffectStorage.getDestroyEffectWithIDNr(unitData.destroyEffectIDNr);
            if (destroyEffect != null) {
                if (destroyEffect.fireTypeNr > 0) {
                    fireSimulation.setFireStateInArea(destroyEffect.fireTypeNr, unitData.getPos(), destroyEffect.fireRadie, true);
                }
                if (destroyEffect.unitTypeIDNr == 1) {
                    setUnitDestroyedInArea(unitData.getPos(), destroyEffect.fireRadie);
                }
            }
        }
    }

    /**
     * Handles a fire starting at pos. Observers get fresh observations first, then units on that
     * square with an active destroy effect are checked, and finally idle fire fighters whose
     * target is that square mobilize.
     */
    public void fireStart(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        UnitData[] units = unitDataStorage.getAllUnitsInPos(pos.x, pos.y);
        for (int i = 0; i < units.length; i++) {
            if(units[i]!=null){
                if (units[i].fireSpreadFieldActive) {
                }
                if (units[i].destroyEffectActive) {
                    checkUnitDestroyByFire(units[i], pos);
                }
            }
        }
        checkAllUnitsIfTheyAreWaitingForFireAtPos(pos);
    }

    /**
     * Handles a fire closing out at a square: observers get fresh observations, units fighting or
     * mobilizing there de-mobilize, and fire-break builders there go idle.
     */
    public void fireClosedOut(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        checkAllUnitsIfTheyAreFightingFireAtPos(pos);
        checkAllUnitsIfTheyAreCreatingFireBreakAtPos(pos);
    }

    /**
     * A burn-out takes the same three steps as a close-out.
     */
    public void fireBurnedOut(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        checkAllUnitsIfTheyAreFightingFireAtPos(pos);
        checkAllUnitsIfTheyAreCreatingFireBreakAtPos(pos);
    }

    /**
     * A fire break at the square takes the same three steps.
     */
    public void fireFireBreak(Point pos, String timeString ) {
        informAllUnitsThatFireStatusChangedAtPos(pos, timeString);
        checkAllUnitsIfTheyAreFightingFireAtPos(pos);
        checkAllUnitsIfTheyAreCreatingFireBreakAtPos(pos);
    }

    /**
     * Sabotage units on the square go idle once their fire is set.
     */
    public void sabotageStartFire(Point pos, String timeString ) {
        checkAllUnitsIfTheyAreSabotageStartFireAtPos(pos);
    }

    /**
     * Mobilizes fire fighters that stand on pos with pos as their intention and, with the water
     * module on, have water. setUnitMobilize then acts only on idle units, so a fire fighter
     * passing through toward another square is not mobilized.
     */
    private void checkAllUnitsIfTheyAreWaitingForFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getFireFighterUnit() && (!moduleData.useModuleLogisticsWater || (unitArray[unitIndex].getWaterLevel() > 0))) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getIntention().x == pos.x && unitArray[unitIndex].getIntention().y == pos.y) {
                        if (moduleData.useModuleLogisticsWater) {
                            if (unitArray[unitIndex].getWaterLevel() > 0) {
                                setUnitMobilize(unitArray[unitIndex]);
                            }
                        } else {
                            setUnitMobilize(unitArray[unitIndex]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fire-break builders on the square go idle through setUnitUnActive, which may start a
     * follow-up activity for them.
     */
    private void checkAllUnitsIfTheyAreCreatingFireBreakAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                if (unitArray[unitIndex].getActivity() == ACTIVITY_CREATING_FIRE_BREAK) {
                    setUnitUnActive(unitArray[unitIndex].getIDNr(), simulationTimer.timeString);
                }
            }
        }
    }

    /**
     * Units still setting a sabotage fire on the square go idle through setUnitUnActive.
     */
    private void checkAllUnitsIfTheyAreSabotageStartFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                if (unitArray[unitIndex].getActivity() == ACTIVITY_SABOTAGE_START_FIRE) {
                    setUnitUnActive(unitArray[unitIndex].getIDNr(), simulationTimer.timeString);
                }
            }
        }
    }

    /**
     * Both mobilizing and fighting units on the square are sent to de-mobilize.
     */
    private void checkAllUnitsIfTheyAreFightingFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                if ((unitArray[unitIndex].getActivity() == ACTIVITY_FIRE_FIGHTING) ||
                        (unitArray[unitIndex].getActivity() == ACTIVITY_MOBILIZING)) {
                    setUnitDeMobilize(unitArray[unitIndex]);
                }
            }
        }
    }

    /**
     * Returns false whenever the water module is off. Otherwise it returns true for a fire fighter
     * on pos that is fighting with water, or whose water ran out at exactly this time, as recorded
     * by waterCountDown.
     */
    public boolean existAnyFireFighterUnitWithWaterAtPos(Point pos, long time) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        if (moduleData.useModuleLogisticsWater) {
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getFireFighterUnit()) {
                        if (((unitArray[unitIndex].getActivity() == ACTIVITY_FIRE_FIGHTING) && (unitArray[unitIndex].getWaterLevel() > 0)) ||
                                (unitArray[unitIndex].timeWhenWaterLevelEqualsToZero == time)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false when the fire break module is off, and otherwise true if any unit on pos is
     * creating a fire break.
     */
    public boolean existAnyUnitThatAreCreatingFireBreakAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        if (moduleData.useModuleFireBreak) {
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_CREATING_FIRE_BREAK)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false when the sabotage module is off, and otherwise true if any unit on pos is
     * setting a sabotage fire.
     */
    public boolean existAnyUnitThatAreSabotageStartFireAtPos(Point pos) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        if (moduleData.useModuleSabotage) {
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().x == pos.x && unitArray[unitIndex].getPos().y == pos.y) {
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_SABOTAGE_START_FIRE)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Each non-destroyed unit whose window contains pos re-sends its observations.
     * sendObservationsToRoles only sends squares that differ from what each role already holds.
     */
    private void informAllUnitsThatFireStatusChangedAtPos(Point pos, String timeString ) {
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (isInVisibleRange(unitArray[unitIndex], pos)) {
                if (unitArray[unitIndex].getActivity() != ACTIVITY_DESTROYED) {
                    sendObservationsToRoles(unitArray[unitIndex], timeString);
                }
            }
        }
    }

    /**
     * Inclusive on all four sides. Example: the area (5,5) to (7,7) holds units at x and y values
     * of 5, 6 or 7.
     */
    private boolean isUnitInArea(UnitData unitData, int x1, int y1, int x2, int y2) {
        return unitData.getPos().x >= x1 && unitData.getPos().x <= x2 && unitData.getPos().y >= y1 && unitData.getPos().y <= y2;
    }

    /**
     * A linear scan over the session's units. It returns a raw Vector of UnitData, which is empty
     * when no unit matches.
     */
    private Vector getUnitsInArea(int x1, int y1, int x2, int y2) {
        Vector units = new Vector();
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (isUnitInArea(unitArray[unitIndex], x1, y1, x2, y2)) {
                units.add(unitArray[unitIndex]);
            }
        }
        return units;
    }

    /**
     * True if some non-destroyed unit that reports to roleIDNr has pos in its window; the moving
     * unit itself counts too. visibleBySomeUnitThatSendsMapInfoToThisRole runs the same test
     * without the destroyed check.
     */
    public boolean posVisibleBySomeUnitThatSendsMapInfoToThisRole(int roleIDNr, Point pos) {
        UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();
        for (int unitNr = 0; unitNr < unitDatas.length; unitNr++) {
            for (int roleNr = 0; roleNr < unitDatas[unitNr].getSendInfoToRoleArray().size(); roleNr++) {
                if (roleIDNr == unitDatas[unitNr].getSendInfoToRoleArray().get(roleNr).idNr) {
                    if (isInVisibleRange(unitDatas[unitNr], pos)) {
                        if (unitDatas[unitNr].getActivity() != ACTIVITY_DESTROYED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps the units whose square no live unit reporting to the role can see; these are the ones
     * to withdraw from the role's map.
     */
    private Vector getUnitsNotVisibleByRole(RoleData roleData, Vector units) {
        Vector newUnits = new Vector();
        for (int i = 0; i < units.size(); i++) {
            UnitData unitData = (UnitData) units.elementAt(i);
            if (!posVisibleBySomeUnitThatSendsMapInfoToThisRole(roleData.idNr, unitData.getPos())) {
                newUnits.add(unitData);
            }
        }
        return newUnits;
    }

    /**
     * Marks the unit as not visible in the role's own record even when no client holds the role.
     * It then queues a map unit message with the role ID added and logs it at the timer's current
     * time.
     */
    private void sendUnitNotVisibleToRole(UnitData observingUnitData, RoleData roleData, UnitData unitData) {
        UnitState unitState = new UnitState(unitData.getIDNr(), unitData.getPos(), unitData.getIntention(), unitData.getActivity());
        roleData.updateUnitPos(unitState.getIDNr(), unitState.getPos(), false);
        // A role nobody has taken has no client to send to.
        if (roleData.clientData == null) return;
        Message message = createMessageMapUnitPos(unitState, false);
        message.ht.put(new String("RoleIDNr"), new Integer(roleData.idNr));
        roleData.clientData.getConnection().putMessageInSendQueueHT(message);
        logSendObservedUnit(observingUnitData, roleData.idNr, unitState, false, simulationTimer.timeString);
    }

    /**
     * Builds the map unit position message, codes 8 and 705, holding the UnitState and the
     * visibility flag. The receiver is left as NOT_DEFINED.
     */
    private Message createMessageMapUnitPos(UnitState unitState, boolean isVisible) {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), unitState);
        messageHT.put(new String("IsVisible"), new Boolean(isVisible));
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 8, 705, messageHT);
    }

    /**
     * The unit and role IDs are logged as bytes, so only values from -128 to 127 keep their value;
     * ID 200 would appear as -56. The record uses log code 16.
     */
    public void logSendObservedUnit(UnitData observingUnitData, int receiverRoleIDNr, UnitState unitState, boolean isVisible, String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("SenderUnit", new Byte((byte) observingUnitData.getIDNr()));
        logEvent.put("ReceiverRole", new Byte((byte) receiverRoleIDNr));
        logEvent.put("PosX", new Integer(unitState.getPos().x));
        logEvent.put("PosY", new Integer(unitState.getPos().y));
        logEvent.put("Unit", new Byte((byte) unitState.getIDNr()));
        logEvent.put("IsVisible", new Boolean(isVisible));
        sessionLog.log(new SessionLogData("16", logEvent));
    }

    /**
     * For each unit whose window held oldPos but not newPos, each role it reports to that does not
     * remember unit positions gets the moved unit marked not visible, unless some unit reporting
     * to that role sees newPos.
     */
    private void sendUnitNotVisibleToAllRolesThatShouldNotSeeThisUnitAnyMore(UnitData movedUnitData, Point oldPos, Point newPos) {
        Vector units = getUnitsThatThePosMovedOutOfVisibleArea(oldPos, newPos);
        for (int i = 0; i < units.size(); i++) {
            UnitData unitData = (UnitData) units.elementAt(i);
            for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
                if (!unitData.getSendInfoToRoleArray().get(roleIndex).getRemeberUnitPosOnMap()) {
                    if (!posVisibleBySomeUnitThatSendsMapInfoToThisRole(unitData.getSendInfoToRoleArray().get(roleIndex).idNr, newPos)) {
                        sendUnitNotVisibleToRole(unitData, unitData.getSendInfoToRoleArray().get(roleIndex), movedUnitData);
                    }
                }
            }
        }
    }

    /**
     * One tick of continuous change: the command queue first when command delay is on, then per
     * unit the level updates for its activity, then power draining. The three parts have separate
     * try blocks, so a failure in one still lets the others run. Giving units are not updated
     * here, because the receiver's refill method changes both sides.
     */
    public void timeStep(long timeCount) {
        try {
            if (moduleData.useModuleUnitCommandDelay) {
                processUnitCommandQueue(timeCount);
            }
        } catch (Exception e) {
            System.out.println("Error timeStep");
        }
        try {
            int j = 1;
            int k = 1;
            UnitData units[] = unitDataStorage.getAllUnitsInTheSession();
            for (int i = 0; i < units.length; i++) {
                // A moving unit burns fuel and power from its activity start level. A fire fighter
                // uses water and power counted at the given tick time.
                if (units[i].getActivity() == ACTIVITY_MOVING) {
                    fuelCountDown(units[i]);
                    powerCountDown(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_FIRE_FIGHTING) {
                    waterCountDown(units[i], timeCount);
                    powerCountDown(units[i], timeCount);
                }
                if (units[i].getActivity() == ACTIVITY_REFILL_WATER) {
                    waterRefill(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_REFILL_FUEL) {
                    fuelRefill(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_REFILL_POWER) {
                    powerRefill(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_LOAD_AID) {
                    aidRefill(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_LOAD_AMMO) {
                    ammunitionRefill(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_LOAD_SANDBAG) {
                    sandbagRefill(units[i]);
                }
                if (units[i].getActivity() == ACTIVITY_LOAD_PEOPLE) {
                    peopleRefill(units[i]);
                }
            }
        } catch (Exception e) {
            System.out.println("Error timeStep");
        }
        try {
            if (moduleData.useModulePower)
                checkIfSomeUnitCanDrainSomeUnit();
        } catch (Exception e) {
            System.out.println("Error timeStep");
        }
    }

    public void executeUnitIntentionEvent(ClientData clientData, Integer roleIDNr, Integer unitIDNr, Point intention, boolean control) {
    }

    /**
     * Reports this unit, with its full supply levels, as visible to the roles of each other unit
     * whose window contains its square. Errors are caught and only logged.
     */
    public void sendThisUnitStateToAllUnits(UnitData unitData, String timeString) {
        try {
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (isInVisibleRange(unitArray[unitIndex], unitData.getPos())) {
                    sendObservedUnitPosToRoles(unitArray[unitIndex],
                            new UnitState(
                                    unitData.getIDNr(),
                                    unitData.getPos(),
                                    unitData.getIntention(),
                                    unitData.getActivity(),
                                    unitData.getWaterLevel(),
                                    unitData.getCurrentWaterRefillSpeed(),
                                    unitData.getCurrentWaterTapSpeed(),
                                    unitData.getFuelLevel(),
                                    unitData.getCurrentFuelRefillSpeed(),
                                    unitData.getCurrentFuelTapSpeed(),
                                    unitData.getPowerLevel(),
                                    unitData.getCurrentPowerRefillSpeed(),
                                    unitData.getCurrentPowerTapSpeed(),
                                    unitData.getCurrentPowerDrainSpeed(),
                                    unitData.getAidLevel(),
                                    unitData.getCurrentAidRefillSpeed(),
                                    unitData.getCurrentAidTapSpeed(),
                                    unitData.getAmmunitionAmount(),
                                    unitData.getCurrentAmmunitionRefillSpeed(),
                                    unitData.getCurrentAmmunitionTapSpeed(),
                                    unitData.getSandbagLevel(),
                                    unitData.getCurrentSandbagRefillSpeed(),
                                    unitData.getCurrentSandbagTapSpeed(),
                                    unitData.getPeopleTransportNrOfPeople(),
                                    unitData.getCurrentPeopleTransportEnterTime(),
                                    unitData.getCurrentPeopleTransportLeaveTime()),
                            true, timeString);
                }
            }
        } catch (Exception e) {
            errorLog.warning("weldelor.global.unit.UnitData.sendThisUnitPosToAllUnitsRoles: Send error : ");
        }
    }

    /**
     * The reverse direction: each unit inside this unit's window is reported to this unit's roles
     * as visible, with position, intention and activity only.
     */
    public void sendObservedUnitsToRoles(UnitData unitData, String timeString) {
        try {
            UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitIndex != unitData.getIDNr() && isInVisibleRange(unitData, unitArray[unitIndex].getPos())) {
                    sendObservedUnitPosToRoles(unitData, new UnitState(unitArray[unitIndex].getIDNr(), unitArray[unitIndex].getPos(), unitArray[unitIndex].getIntention(), unitArray[unitIndex].getActivity()), true, timeString);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Send error");
        }
    }

    /**
     * The single-role form, for a role newly linked to the unit. A message goes out only when
     * updateUnitPos returns true and the role has a client.
     */
    public void sendObservedUnitsToRole(RoleData roleData, UnitData unitData, String timeString) {
        try {
            UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitIndex != unitData.getIDNr() && isInVisibleRange(unitData, unitArray[unitIndex].getPos())) {
                    UnitState unitState = new UnitState(unitArray[unitIndex].getIDNr(), unitArray[unitIndex].getPos(), unitArray[unitIndex].getIntention(), unitArray[unitIndex].getActivity());
                    if (roleData.updateUnitPos(unitState.getIDNr(), unitState.getPos(), true) && roleData.clientData != null) {
                        roleData.clientData.getConnection().putMessageInSendQueueHT(createMessageMapUnitPos(unitState, true));
                        logSendObservedUnit(unitData, roleData.idNr, unitState, true, timeString);
                    }
                }
            }
        } catch (Exception e) {
            errorLog.warning("Send error");
        }
    }

    /**
     * For each role, updateUnitPos must return true before anything is sent. A visible state is
     * sent at once; a not-visible one only when some unit reporting to the role still sees that
     * square. Each role has its own try block, so one failing client does not stop the rest.
     */
    public void sendObservedUnitPosToRoles(UnitData unitData, UnitState unitState, boolean isVisible, String timeString) {
        try {
            for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
                try {
                    // Update map with unit action:
                    if (unitData.getSendInfoToRoleArray().get(roleIndex).updateUnitPos(unitState.getIDNr(), unitState.getPos(), isVisible)) {
                        if (isVisible || (!isVisible && visibleBySomeUnitThatSendsMapInfoToThisRole(unitData.getSendInfoToRoleArray().get(roleIndex).idNr, unitState.getPos()))) {
                            unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(createMessageMapUnitPos(unitState, isVisible));
                            logSendObservedUnit(unitData, unitData.getSendInfoToRoleArray().get(roleIndex).idNr, unitState, isVisible, timeString);
                        }
                    }
                } catch (Exception e) {
                    errorLog.warning("Send error");
                }
            }
        } catch (Exception e) {
            errorLog.warning("Send error");
        }
    }

    /**
     * True only when oldPos is inside the unit's window and newPos is outside it.
     */
    public boolean posMovedOutOfVisibleArea(UnitData unitData, Point oldPos, Point newPos) {
        if (isInVisibleRange(unitData, oldPos)) {
            if (!isInVisibleRange(unitData, newPos)) {
                return true;
            }
        }
        return false;
    }

    private Vector getUnitsThatThePosMovedOutOfVisibleArea(Point oldPos, Point newPos) {
        Vector units = new Vector();
        UnitData[] unitArray = unitDataStorage.getAllUnitsInTheSession();
        for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
            if (posMovedOutOfVisibleArea(unitArray[unitIndex], oldPos, newPos)) {
                units.add(unitArray[unitIndex]);
            }
        }
        return units;
    }

    /**
     * True if any unit reporting to roleIDNr has pos in its window, destroyed units included;
     * compare posVisibleBySomeUnitThatSendsMapInfoToThisRole.
     */
    public boolean visibleBySomeUnitThatSendsMapInfoToThisRole(int roleIDNr, Point pos) {
        UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();
        for (int unitNr = 0; unitNr < unitDatas.length; unitNr++) {
            for (int roleNr = 0; roleNr < unitDatas[unitNr].getSendInfoToRoleArray().size(); roleNr++) {
                if (roleIDNr == unitDatas[unitNr].getSendInfoToRoleArray().get(roleNr).idNr) {
                    if (isInVisibleRange(unitDatas[unitNr], pos)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A square window of side 2r-1 centred on the unit. Example: radius 3 at (10,10) covers x and
     * y from 8 to 12, and radius 1 covers only the unit's own square.
     */
    public boolean isInVisibleRange(UnitData unitData, Point testPos) {
        return ((unitData.getPos().x - unitData.getWindowRadius() + 1) <= testPos.x) && ((unitData.getPos().x + unitData.getWindowRadius() - 1) >= testPos.x) &&
                ((unitData.getPos().y - unitData.getWindowRadius() + 1) <= testPos.y) && ((unitData.getPos().y + unitData.getWindowRadius() - 1) >= testPos.y);
    }

    /**
     * Managers first, then the unit's roles, then the tracer manager when one is set.
     */
    public void sendStateToRolesAndManagers( UnitData unitData, String timeString ) {
        sendStateToManagers(unitData);
        sendStateToRoles(unitData, timeString);
        if ( tracerServerMgr != null )
            tracerServerMgr.processUnitState( unitData, timeString );
   }
    
    /**
     * Send the state of the UnitData to all the Roles in its send-info list
     * @param unitData the unit whose state is sent
     */
    private void sendStateToRoles(UnitData unitData, String timeString){
        // Each role's message gets fresh copies of the position and intention through clone, so
        // later changes to the unit's points do not alter a queued state.
        try{
            for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                // A role nobody has taken has no client to send to.
                if (unitData.getSendInfoToRoleArray().get(roleIndex).clientData == null) continue;
                try{
                    unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(createMessageUnitState(unitData.getSendInfoToRoleArray().get(roleIndex).clientData,new UnitState(unitData.getIDNr(), (Point) unitData.getPos().clone(),(Point) unitData.getIntention().clone(),unitData.getActivity(),unitData.getWaterLevel(),unitData.getCurrentWaterRefillSpeed(),unitData.getCurrentWaterTapSpeed(),unitData.getFuelLevel(),unitData.getCurrentFuelRefillSpeed(),unitData.getCurrentFuelTapSpeed(),unitData.getPowerLevel(),unitData.getCurrentPowerRefillSpeed(),unitData.getCurrentPowerTapSpeed(),unitData.getCurrentPowerDrainSpeed(),unitData.getAidLevel(),unitData.getCurrentAidRefillSpeed(),unitData.getCurrentAidTapSpeed(),unitData.getAmmunitionAmount(),unitData.getCurrentAmmunitionRefillSpeed(),unitData.getCurrentAmmunitionTapSpeed(),unitData.getSandbagLevel(),unitData.getCurrentSandbagRefillSpeed(),unitData.getCurrentSandbagTapSpeed(),unitData.getPeopleTransportNrOfPeople(),unitData.getCurrentPeopleTransportEnterTime(),unitData.getCurrentPeopleTransportLeaveTime())));
                    logSendUnitState(unitData,unitData.getSendInfoToRoleArray().get(roleIndex).idNr,timeString);
                }catch(Exception e){
                    errorLog.warning("Error Role=" + unitData.getSendInfoToRoleArray().get(roleIndex).idNr + ", " + e.toString());
                }
            }
        }catch(Exception e){
            errorLog.warning("Error UnitSimulation.sendStateToRoles " + e.toString());
            e.printStackTrace();
        }
    }
    
    /**
     * Send the state of the unit to the Role
     * @param roleData the role to send it to
     * @param unitData the unit whose state is sent
     */
    private void sendStateToRole(RoleData roleData, UnitData unitData, String timeString){
        // Sends the unit's state to one role. If the role has no client, the exception is caught
        // and logged.
        try{
            roleData.clientData.getConnection().putMessageInSendQueueHT(createMessageUnitState(roleData.clientData,new UnitState(unitData.getIDNr(), (Point) unitData.getPos().clone(),(Point) unitData.getIntention().clone(),unitData.getActivity(),unitData.getWaterLevel(),unitData.getCurrentWaterRefillSpeed(),unitData.getCurrentWaterTapSpeed(),unitData.getFuelLevel(),unitData.getCurrentFuelRefillSpeed(),unitData.getCurrentFuelTapSpeed(),unitData.getPowerLevel(),unitData.getCurrentPowerRefillSpeed(),unitData.getCurrentPowerTapSpeed(),unitData.getCurrentPowerDrainSpeed(),unitData.getAidLevel(),unitData.getCurrentAidRefillSpeed(),unitData.getCurrentAidTapSpeed(),unitData.getAmmunitionAmount(),unitData.getCurrentAmmunitionRefillSpeed(),unitData.getCurrentAmmunitionTapSpeed(),unitData.getSandbagLevel(),unitData.getCurrentSandbagRefillSpeed(),unitData.getCurrentSandbagTapSpeed(),unitData.getPeopleTransportNrOfPeople(),unitData.getCurrentPeopleTransportEnterTime(),unitData.getCurrentPeopleTransportLeaveTime())));
            logSendUnitState(unitData,roleData.idNr,timeString);
        }catch(Exception e){
            errorLog.warning("Error Role=" + roleData.idNr + ", " + e.toString());
        }
    }
   
    
    /**
     * Send the state of the unit to all the managers
     * @param unitData the unit whose state is sent
     */
    public void sendStateToManagers(UnitData unitData){
        // Managers get the same full UnitState with NOT_DEFINED as receiver; only the position is
        // cloned here.
        try{
            managerDataStorage.sendMessageToAllManagers(createMessageUnitState(new UnitState(unitData.getIDNr(), (Point) unitData.getPos().clone(),unitData.getIntention(),unitData.getActivity(),unitData.getWaterLevel(),unitData.getCurrentWaterRefillSpeed(),unitData.getCurrentWaterTapSpeed(),unitData.getFuelLevel(),unitData.getCurrentFuelRefillSpeed(),unitData.getCurrentFuelTapSpeed(),unitData.getPowerLevel(),unitData.getCurrentPowerRefillSpeed(),unitData.getCurrentPowerTapSpeed(),unitData.getCurrentPowerDrainSpeed(),unitData.getAidLevel(),unitData.getCurrentAidRefillSpeed(),unitData.getCurrentAidTapSpeed(),unitData.getAmmunitionAmount(),unitData.getCurrentAmmunitionRefillSpeed(),unitData.getCurrentAmmunitionTapSpeed(),unitData.getSandbagLevel(),unitData.getCurrentSandbagRefillSpeed(),unitData.getCurrentSandbagTapSpeed(),unitData.getPeopleTransportNrOfPeople(),unitData.getCurrentPeopleTransportEnterTime(),unitData.getCurrentPeopleTransportLeaveTime())));
        }catch(Exception e){
            errorLog.warning("Error: UnitSimulation.sendStateToManagers");
            e.printStackTrace();
        }
    }
    
    /**
     * Send observations of the map to the Roles
     * @param unitData  the position of the unit used to calculate the seen part of the map
     */
    public void sendMapObservationsToRoles(UnitData unitData){
        // Builds one MapObservations block for the window: array index (x,y) maps to map square
        // pos + (x,y) - (r-1). Example: with r=3 at (10,10), index 0 is square 8 and index 4 is
        // square 12. Cells outside the map are not written. The same block goes to each role.
        try{
            MapObservations mapObservations = new MapObservations(unitData.getPos().x, unitData.getPos().y, unitData.getWindowRadius()*2-1, unitData.getWindowRadius()*2-1);
            for (int x=0;x<unitData.getWindowRadius()*2-1;x++){
                for (int y=0;y<unitData.getWindowRadius()*2-1;y++){
                    if (unitData.getPos().x+x-(unitData.getWindowRadius()-1)>0 && unitData.getPos().y+y-(unitData.getWindowRadius()-1)>0 && unitData.getPos().x+x-(unitData.getWindowRadius()-1)<=mapMgr.getMainMap().getSize().width && unitData.getPos().y+y-(unitData.getWindowRadius()-1)<=mapMgr.getMainMap().getSize().height){
                        mapObservations.fire[x][y] = fireSimulation.fireMapMatrix[unitData.getPos().x+x-(unitData.getWindowRadius()-1)][unitData.getPos().y+y-(unitData.getWindowRadius()-1)];
                        mapObservations.objects[x][y] = objectDataStorage.objectTypeIDNrMatrix[unitData.getPos().x+x-(unitData.getWindowRadius()-1)][unitData.getPos().y+y-(unitData.getWindowRadius()-1)];
                        for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                        }
                    }
                }
            }
            for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                try{
                    unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(createMessageMapObservations(unitData.getSendInfoToRoleArray().get(roleIndex).clientData,mapObservations));
                }catch(Exception e){
                    errorLog.warning("Send Error: " + e.toString());
                }
            }
        }catch(Exception e){
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    /**
     * Send observations of the map to the Roles, here every square is sent separately
     * @param unitData  the position of the unit used to calculate the seen part of the map
     */
    public void sendObservationsToRoles(UnitData unitData, String timeString){
        try{
            // This scans the same (2*radius-1)-sided window as sendMapObservationsToRoles, but in
            // map coordinates: from pos-(radius-1) to pos+(radius-1) inclusive.
            for (int x=unitData.getPos().x-unitData.getWindowRadius()+1;x<=unitData.getPos().x+unitData.getWindowRadius()-1;x++){
                for (int y=unitData.getPos().y-unitData.getWindowRadius()+1;y<=unitData.getPos().y+unitData.getWindowRadius()-1;y++){
                    if (x>0 && x<=mapMgr.getMainMap().getSize().width && y>0 && y<=mapMgr.getMainMap().getSize().height){
                        for(int roleIndex=0; roleIndex<unitData.getSendInfoToRoleArray().size();roleIndex++){
                            // A changed object type is copied into the role's record before
                            // sending, so the role is not sent it again while it stays the same.
                            if( unitData.getSendInfoToRoleArray().get(roleIndex).objectMapMatrix[x][y] != objectDataStorage.objectTypeIDNrMatrix[x][y] ) {
                                unitData.getSendInfoToRoleArray().get(roleIndex).objectMapMatrix[x][y] = objectDataStorage.objectTypeIDNrMatrix[x][y];
                                try{
                                    unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(createMessageMapObject(unitData.getSendInfoToRoleArray().get(roleIndex).clientData,new ObjectData(objectDataStorage.objectTypeIDNrMatrix[x][y],new Point(x,y))));
                                }catch(Exception e){
                                    errorLog.warning("Error: " + e.toString());
                                }
                                logSendObservedObject(unitData, unitData.getSendInfoToRoleArray().get(roleIndex).idNr, new Point(x,y), objectDataStorage.objectTypeIDNrMatrix[x][y],timeString);
                            }
                            // Fire changes go through sendFireStateToRole, which updates the
                            // role's fire record and writes the log entry.
                            if( unitData.getSendInfoToRoleArray().get(roleIndex).fireMapMatrix[x][y] != fireSimulation.fireMapMatrix[x][y] ) {
                                sendFireStateToRole(unitData.getSendInfoToRoleArray().get(roleIndex),unitData,new FireState(fireSimulation.fireMapMatrix[x][y], new Point(x,y)),timeString);
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    /**
     * Send observations of the map to the Role, here every square is sent separately
     * @param roleData the roleData to send the changes to
     * @param unitData  the position of the unit used to calculate the seen part of the map
     */
    public void sendObservationsToRole(RoleData roleData, UnitData unitData, String timeString){
        try{
            for (int x=unitData.getPos().x-unitData.getWindowRadius()+1;x<=unitData.getPos().x+unitData.getWindowRadius()-1;x++){
                for (int y=unitData.getPos().y-unitData.getWindowRadius()+1;y<=unitData.getPos().y+unitData.getWindowRadius()-1;y++){
                    if (x>0 && x<=mapMgr.getMainMap().getSize().width && y>0 && y<=mapMgr.getMainMap().getSize().height){
                        // This is the single-role form of sendObservationsToRoles and has the
                        // same update-then-send order. The role's copy changes even if queueing
                        // throws.
                        if( roleData.objectMapMatrix[x][y] != objectDataStorage.objectTypeIDNrMatrix[x][y] ) {
                            roleData.objectMapMatrix[x][y] = objectDataStorage.objectTypeIDNrMatrix[x][y];
                            try{
                                roleData.clientData.getConnection().putMessageInSendQueueHT(createMessageMapObject(roleData.clientData,new ObjectData(objectDataStorage.objectTypeIDNrMatrix[x][y],new Point(x,y))));
                            }catch(Exception e){
                                errorLog.warning("Error: " + e.toString());
                            }
                            logSendObservedObject(unitData, roleData.idNr, new Point(x,y), objectDataStorage.objectTypeIDNrMatrix[x][y],timeString);
                        }
                        if( roleData.fireMapMatrix[x][y] != fireSimulation.fireMapMatrix[x][y] ) {
                            sendFireStateToRole(roleData, unitData, new FireState(fireSimulation.fireMapMatrix[x][y], new Point(x,y)),timeString);
                        }
                    }
                }
            }
        }catch(Exception e){
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    /**
     * Send fire state 1 for the indicated area to the roleData, for every square where the role
     * has another fire state and no other unit reporting to the role can see the square
     * @param roleData the roleData to send the changes to
     * @param unitData the unit to leave out of the visibility check
     * @param x1 x position of the first corner of the area
     * @param y1 y position of the first corner of the area
     * @param x2 x position of the second corner of the area
     * @param y2 y position of the second corner of the area
     */
    private void sendClearFireInArea(RoleData roleData, UnitData unitData, int x1, int y1, int x2, int y2) {
        // Both loops are inclusive, so a strip with x1 equal to x2 checks a single column.
        for (int x=x1; x<=x2; x++){
            for (int y=y1; y<=y2; y++){
                Point pos = new Point(x,y);
                if(roleData.fireMapMatrix[x][y] != FireConstantsInterface.StateNotBurning && !unitDataStorage.isInVisibleRangeForSomeUnitExcept(roleData.getUnitsThatSendInfoToThisRoleArray(), pos, unitData)) { // the roleData still has another fire state on this position, update it
                    sendFireStateToRole(roleData,unitData,new FireState(FireConstantsInterface.StateNotBurning, pos), simulationTimer.timeString);
                }
            }
        }
    }
    
    /**
     * Log the full state of the unit to the session log
     * @param unitData the unit to log
     * @param timeString timeString to log with event
     */
    public void logUnitState(UnitData unitData,String timeString) {
        // A full state snapshot under log code 12, with unit ID and activity narrowed to bytes and
        // the remaining values wrapped as Integer, Float or Long.
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("Unit", new Byte((byte)unitData.getIDNr()));
        logEvent.put("Activity", new Byte((byte)unitData.getActivity()));
        logEvent.put("PosX", new Integer(unitData.getPos().x));
        logEvent.put("PosY", new Integer(unitData.getPos().y));
        logEvent.put("IntentionX", new Integer(unitData.getIntention().x));
        logEvent.put("IntentionY", new Integer(unitData.getIntention().y));
        logEvent.put("WaterLevel", new Integer(unitData.getWaterLevel()));
        logEvent.put("WaterRefillSpeed", new Float(unitData.getCurrentWaterRefillSpeed()));
        logEvent.put("WaterTapSpeed", new Float(unitData.getCurrentWaterTapSpeed()));
        logEvent.put("FuelLevel", new Float(unitData.getFuelLevel()));
        logEvent.put("FuelRefillSpeed", new Float(unitData.getCurrentFuelRefillSpeed()));
        logEvent.put("FuelTapSpeed", new Float(unitData.getCurrentFuelTapSpeed()));
        logEvent.put("PowerLevel", new Float(unitData.getPowerLevel()));
        logEvent.put("PowerRefillSpeed", new Float(unitData.getCurrentPowerRefillSpeed()));
        logEvent.put("PowerTapSpeed", new Float(unitData.getCurrentPowerTapSpeed()));
        logEvent.put("PowerDrainSpeed", new Float(unitData.getCurrentPowerDrainSpeed()));
        logEvent.put("AidLevel", new Float(unitData.getAidLevel()));
        logEvent.put("AidRefillSpeed", new Float(unitData.getCurrentAidRefillSpeed()));
        logEvent.put("AidTapSpeed", new Float(unitData.getCurrentAidTapSpeed()));
        logEvent.put("AmmunitionAmount", new Integer(unitData.getAmmunitionAmount()));
        logEvent.put("AmmunitionRefillSpeed", new Float(unitData.getCurrentAmmunitionRefillSpeed()));
        logEvent.put("AmmunitionTapSpeed", new Float(unitData.getCurrentAmmunitionTapSpeed()));
        logEvent.put("SandbagLevel", new Float(unitData.getSandbagLevel()));
        logEvent.put("SandbagRefillSpeed", new Float(unitData.getCurrentSandbagRefillSpeed()));
        logEvent.put("SandbagTapSpeed", new Float(unitData.getCurrentSandbagTapSpeed()));
        logEvent.put("PeopleTransportNrOfPeople", new Integer(unitData.getPeopleTransportNrOfPeople()));
        logEvent.put("PeopleTransportEnterTime", new Float(unitData.getCurrentPeopleTransportEnterTime()));
        logEvent.put("PeopleTransportLeaveTime", new Float(unitData.getCurrentPeopleTransportLeaveTime()));
        logEvent.put("Heading", new Float(unitData.heading));
        logEvent.put("Group", new Integer(unitData.groupIDNr));
        logEvent.put("ActivityPosX", new Integer(unitData.activityPos.x));
        logEvent.put("ActivityPosY", new Integer(unitData.activityPos.y));
        logEvent.put("ActivityRadie", new Float(unitData.activityRadie));
        logEvent.put("ActivityDirection", new Float(unitData.activityDirection));
        logEvent.put("ActivityUnit", new Integer(unitData.activityUnit));
        logEvent.put("ActivityObject", new Integer(unitData.activityObject));
        logEvent.put("ActivitySpeed", new Float(unitData.activitySpeed));
        logEvent.put("ActivityEndTime", new Long(unitData.activityEndTime));
        logEvent.put("CostLevelMaterial", new Float(unitData.costLevelMaterial));
        logEvent.put("CostLevelEmotional", new Float(unitData.costLevelEmotional));
        sessionLog.log(new SessionLogData("12",logEvent));
    }
    
    /**
     * A role-started fire break, log code 47, with both IDs stored as bytes.
     */
    public void logRoleStartCreateFireBreak(int roleIDNr,int unitIDNr,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Byte((byte)roleIDNr));
        logEvent.put("UnitIDNr", new Byte((byte)unitIDNr));
        sessionLog.log(new SessionLogData("47",logEvent));
    }
    
    /**
     * Load, unload and stop all share log code 50 and differ only in the command constant.
     */
    public void logRoleStartLoadPerson(int roleIDNr,int unitIDNr,Point pos,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Integer(roleIDNr));
        logEvent.put("UnitIDNr", new Integer(unitIDNr));
        logEvent.put("Pos", pos);
        logEvent.put("PersonTransporatRoleCommand",PersonConstants.PERSON_TRANSPORT_ROLE_COMMAND_START_LOAD_INTEGER);
        sessionLog.log(new SessionLogData("50",logEvent));
    }
    
    public void logRoleStartUnLoadPerson(int roleIDNr,int unitIDNr,Point pos,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Integer(roleIDNr));
        logEvent.put("UnitIDNr", new Integer(unitIDNr));
        logEvent.put("Pos", pos);
        logEvent.put("PersonTransporatRoleCommand",PersonConstants.PERSON_TRANSPORT_ROLE_COMMAND_START_UNLOAD_INTEGER);
        sessionLog.log(new SessionLogData("50",logEvent));
    }
    
    public void logRoleStopLoadUnLoadPerson(int roleIDNr,int unitIDNr,Point pos,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", new Integer(roleIDNr));
        logEvent.put("UnitIDNr", new Integer(unitIDNr));
        logEvent.put("Pos", pos);
        logEvent.put("PersonTransporatRoleCommand",PersonConstants.PERSON_TRANSPORT_ROLE_COMMAND_STOP_LOADUNLOAD_INTEGER);
        sessionLog.log(new SessionLogData("50",logEvent));
    }
    
    /**
     * The sabotage start, log code 48, stores the Integer objects passed in as they are.
     */
    public void logRoleStartCreateFire(Integer roleIDNr,Integer unitIDNr,String timeString) {
        HashMap logEvent = new HashMap();
        logEvent.put("Time", timeString);
        logEvent.put("RoleIDNr", roleIDNr);
        logEvent.put("UnitIDNr", unitIDNr);
        sessionLog.log(new SessionLogData("48",logEvent));
    }

    /**
     * Records a state sent to one role, log code 13, right after the message is queued. Errors
     * here are caught, so a logging failure does not stop the send loop.
     */
    public void logSendUnitState(UnitData pUnitData, int pReceiverRoleIDNr, String pTimeString)
    {

        try
        {

            HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
            logEvent.put("Time", pTimeString);                                                                              //Add timestamp

            logEvent.put("SenderUnit", new Byte((byte) pUnitData.getIDNr()));                                               //Add sender unit id nr
            logEvent.put("ReceiverRole", new Byte((byte) pReceiverRoleIDNr));                                               //Add message reveiver role id nr

            logEvent.put("Activity", new Byte((byte) pUnitData.getActivity()));                                             //Add unit state
            logEvent.put("PosX", new Integer(pUnitData.getPos().x));                                                        //Add unit state
            logEvent.put("PosY", new Integer(pUnitData.getPos().y));                                                        //Add unit state
            logEvent.put("IntentionX", new Integer(pUnitData.getIntention().x));                                            //Add unit state
            logEvent.put("IntentionY", new Integer(pUnitData.getIntention().y));                                            //Add unit state

            logEvent.put("WaterLevel", new Integer(pUnitData.getWaterLevel()));                                             //Add unit state
            logEvent.put("WaterRefillSpeed", new Float(pUnitData.getCurrentWaterRefillSpeed()));                            //Add unit state
            logEvent.put("WaterTapSpeed", new Float(pUnitData.getCurrentWaterTapSpeed()));                                  //Add unit state
            logEvent.put("FuelLevel", new Float(pUnitData.getFuelLevel()));                                                 //Add unit state
            logEvent.put("FuelRefillSpeed", new Float(pUnitData.getCurrentFuelRefillSpeed()));                              //Add unit state
            logEvent.put("FuelTapSpeed", new Float(pUnitData.getCurrentFuelTapSpeed()));                                    //Add unit state
            logEvent.put("PowerLevel", new Float(pUnitData.getPowerLevel()));                                               //Add unit state
            logEvent.put("PowerRefillSpeed", new Float(pUnitData.getCurrentPowerRefillSpeed()));                            //Add unit state
            logEvent.put("PowerTapSpeed", new Float(pUnitData.getCurrentPowerTapSpeed()));                                  //Add unit state 
            logEvent.put("PowerDrainSpeed", new Float(pUnitData.getCurrentPowerDrainSpeed()));                              //Add unit state 
            logEvent.put("AidLevel", new Float(pUnitData.getAidLevel()));                                                   //Add unit state
            logEvent.put("AidRefillSpeed", new Float(pUnitData.getCurrentAidRefillSpeed()));                                //Add unit state
            logEvent.put("AidTapSpeed", new Float(pUnitData.getCurrentAidTapSpeed()));                                      //Add unit state       
            logEvent.put("AmmunitionAmount", new Integer(pUnitData.getAmmunitionAmount()));                                 //Add unit state
            logEvent.put("AmmunitionRefillSpeed", new Float(pUnitData.getCurrentAmmunitionRefillSpeed()));                  //Add unit state
            logEvent.put("AmmunitionTapSpeed", new Float(pUnitData.getCurrentAmmunitionTapSpeed()));                        //Add unit state
            logEvent.put("SandbagLevel", new Float(pUnitData.getSandbagLevel()));                                           //Add unit state
            logEvent.put("SandbagRefillSpeed", new Float(pUnitData.getCurrentSandbagRefillSpeed()));                        //Add unit state
            logEvent.put("SandbagTapSpeed", new Float(pUnitData.getCurrentSandbagTapSpeed()));                              //Add unit state
            logEvent.put("PeopleTransportNrOfPeople", new Integer(pUnitData.getPeopleTransportNrOfPeople()));               //Add unit state
            logEvent.put("PeopleTransportEnterTime", new Float(pUnitData.getCurrentPeopleTransportEnterTime()));            //Add unit state
            logEvent.put("PeopleTransportLeaveTime", new Float(pUnitData.getCurrentPeopleTransportLeaveTime()));            //Add unit state

            sessionLog.log(new SessionLogData("13", logEvent));                                                        //Log event
        }
        catch (Exception e)
        {
            errorLog.warning("Error " + e.toString());
        }

    }


    /**
     * Records an object square sent to a role, log code 14, with the object type stored as a byte.
     */
    public void logSendObservedObject(UnitData pUnitData, int pReceiverRoleIDNr, Point pPos, int pObject, String pTimeString)
    {

        HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
        logEvent.put("Time", pTimeString);                                                                                //Add timestamp

        logEvent.put("SenderUnit", new Byte((byte) pUnitData.getIDNr()));                                               //Add sender unit id nr
        logEvent.put("ReceiverRole", new Byte((byte) pReceiverRoleIDNr));                                               //Add message reveiver role id nr
        logEvent.put("PosX", new Integer(pPos.x));                                                                      //Add pos
        logEvent.put("PosY", new Integer(pPos.y));                                                                      //Add pos
        logEvent.put("Object", new Byte((byte) pObject));                                                                  //Add object id nr

        sessionLog.log(new SessionLogData("14", logEvent));                    //Log event

    }


    /**
     * Records a fire state sent to a role, log code 15, with the fire state stored as a byte.
     */
    public void logSendObservedFire(UnitData pUnitData, int pReceiverRoleIDNr, Point pPos, int pFire, String pTimeString)
    {

        HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
        logEvent.put("Time", pTimeString);                                                                                 //Add timestamp

        logEvent.put("SenderUnit", new Byte((byte) pUnitData.getIDNr()));                                               //Add sender unit id nr
        logEvent.put("ReceiverRole", new Byte((byte) pReceiverRoleIDNr));                                               //Add message reveiver role id nr
        logEvent.put("PosX", new Integer(pPos.x));                                                                      //Add pos
        logEvent.put("PosY", new Integer(pPos.y));                                                                      //Add pos
        logEvent.put("Fire", new Byte((byte) pFire));                                                                      //Add fire state

        sessionLog.log(new SessionLogData("15", logEvent));                    //Log event

    }


    /**
     * The manager variant of the unit state message, codes 5 and 802, with no specific receiver.
     */
    private Message createMessageUnitState(UnitState pUnitState)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), pUnitState);

        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 802, messageHT);

    }


    private Message createMessageMapUnitPos22222222222(UnitState pUnitState, boolean pIsVisible)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), pUnitState);
        messageHT.put(new String("IsVisible"), new Boolean(pIsVisible));

        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 8, 705, messageHT);

    }


    /**
     * The role variant of the same message, addressed to the client's ID.
     */
    private Message createMessageUnitState(ClientData pClientData, UnitState pUnitState)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("UnitState"), pUnitState);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 5, 802, messageHT);

    }


    /**
     * The map object message, codes 8 and 707, addressed to the client.
     */
    private Message createMessageMapObject(ClientData pClientData, ObjectData pObjectData)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("ObjectData"), pObjectData);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 8, 707, messageHT);

    }


    /**
     * The map window block message, codes 8 and 709.
     */
    private Message createMessageMapObservations(ClientData pClientData, MapObservations pMapObservations)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("MapObservations"), pMapObservations);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 8, 709, messageHT);

    }


    /**
     * The fire state message, codes 8 and 708; sendFireStateToRole adds the role ID.
     */
    private Message createMessageFireState(ClientData pClientData, FireState pFireState)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("FireState"), pFireState);

        return new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 8, 708, messageHT);

    }


    //Sends the unit state to the roles if its position is in visible range
    public void informUnitState(UnitData pUnitData, UnitState pUnitState, String pTimeString)
    {

        try
        {

            // The unit state goes to pUnitData's roles only when its position lies inside
            // pUnitData's window.
            if (isInVisibleRange(pUnitData, pUnitState.getPos())==true)
            {
                sendObservedUnitPosToRoles(pUnitData, pUnitState, true, pTimeString);
            }


        }
        catch (Exception e)
        {
            //Send error
            errorLog.warning("weldelor.global.unit.UnitData.sendThisUnitPosToAllUnitsRoles: Send error : ");
        }

    }


    /**
     * The role's fire record is updated before queueing, so a failed send still counts as known.
     * The role ID is added to the message, and the log entry is written either way.
     */
    private void sendFireStateToRole(RoleData pRoleData, UnitData pUnitData, FireState pFireState, String pTimeString)
    {

        pRoleData.fireMapMatrix[pFireState.pos.x][pFireState.pos.y] = pFireState.idNr;                                        //Fire map updated
        try
        {
            Message newMessage = createMessageFireState(pRoleData.clientData, pFireState);                               //Send fire message to role
            newMessage.ht.put(new String("RoleIDNr"), new Integer(pRoleData.idNr));                                      //Send fire message - role id nr
            pRoleData.clientData.getConnection().putMessageInSendQueueHT(newMessage);                                    //Send fire message
        }
        catch (Exception e)
        {
            errorLog.warning("Error: " + e.toString());
        }

        logSendObservedFire(pUnitData, pRoleData.idNr, pFireState.pos, pFireState.idNr, pTimeString);                    //Log

    }



    /**
     * For each unit, runs the queued commands whose process time has come, in queue order, and
     * stops at the first command still in the future; commands behind it wait even if they are
     * due. Each command is logged, announced to the unit's roles, applied as a new intention and
     * then removed.
     */
    private void processUnitCommandQueue(long pTimeCount)
    {

        try
        {

            UnitData[] allUnits = unitDataStorage.getAllUnitsInTheSession();
            for (int i = 0; i < allUnits.length; i++)
            {
                Command command = allUnits[i].getCommandQueue().getFirstCommand();
                while (command != null)
                {
                    if (command.getProcessTime() <= pTimeCount)
                    {
                        logProcessUnitCommandFromQueue(command);                                                                                            //Log
                        sendMessageProcessUnitCommandFromQueue(allUnits[i], command);                                                                       //To Guis
                        executeUnitIntentionEventFromCommandQueue(command.getRoleIDNr(), command.getUnitIDNr(), command.getPos1());                             //Move unit
                        allUnits[i].getCommandQueue().removeFirstCommand();
                        command = allUnits[i].getCommandQueue().getFirstCommand();
                    }
                    else
                    {
                        command = null;
                    }

                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Error " + e.toString());
        }

    }


    public void executeUnitIntentionEventFromCommandQueue(Integer pRoleIDNr, Integer pUnitIDNr, Point pIntention)
    {
        // Applies the command's first position as a move target at the timer's current time.
        setIntention(pUnitIDNr.intValue(), pIntention);
    }


    /**
     * Tells each role linked to the unit that a queued command is now being processed; a failing
     * role is logged and skipped.
     */
    private void sendMessageProcessUnitCommandFromQueue(UnitData pUnitData, Command pCommand)
    {


        try
        {

            for (int i = 0; i < pUnitData.getSendInfoToRoleArray().size(); i++)                                         //All roles that receive info about the units movements
            {
                try
                {
                    pUnitData.getSendInfoToRoleArray().get(i).clientData.getConnection()
                            .putMessageInSendQueueHT(createMessageProcessUnitCommandFromQueue(pCommand));        //Message to gui client

                }
                catch (Exception e)
                {
                    errorLog.warning("Error Role=" + pUnitData.getSendInfoToRoleArray().get(i).idNr);
                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Error");
        }

    }


    /**
     * The command message, codes 5 and 424, with no specific receiver.
     */
    private Message createMessageProcessUnitCommandFromQueue(Command pCommand)
    {

        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("Command"), pCommand);

        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 424, messageHT);

    }


    /**
     * Log code 38 with the unit and command IDs; this record has no time field.
     */
    private void logProcessUnitCommandFromQueue(Command pCommand)
    {

        try
        {
            HashMap <String, Object> logEvent = new HashMap <String, Object>();                                              //Create log event
            logEvent.put("UnitIDNr", pCommand.getUnitIDNr());                                                     //Add unit id nr
            logEvent.put("CommandIDNr", pCommand.getCommandIDNr());                                              //Add command id nr
            sessionLog.log(new SessionLogData("38", logEvent));                                                      //Log event
        }
        catch (Exception e)
        {
            errorLog.warning("Log Error");
        }

    }
    public void setUnitSimulationData(UnitSimulationData pUnitSimulationData)
    {
        this.unitSimulationData = pUnitSimulationData;
    }


    public UnitSimulationData getUnitSimulationData()
    {
        return unitSimulationData;
    }

    ////////////////////////////////////////////////////////////////
    //  Special Units Logistics  ////////////////////////////
    ////////////////////////////////////////////////////////////////


    //Fuel Tank/////////////////////////////////////////////////////////////////////
    //Decreases the fuel level
    private void fuelCountDown(UnitData unitData)
    {

        // Fuel falls linearly from the activity start level. Example: a start of 100 at 0.5 per
        // second after 30 seconds gives 85. It runs only with the fuel module on and a positive
        // countdown speed.
        try
        {

            if (moduleData.useModuleLogisticsFuel == true && unitData.getFuelLevelCountDownSpeed() > 0)
            {
                //Count down
                float newFuelLevel = unitData.getFuelLevelActivityStartValue() - unitData.getFuelLevelCountDownSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime());

                //Check if still has fuel
                if (newFuelLevel < 0)
                {
                    newFuelLevel = 0;
                }

                //Update
                unitData.setFuelLevel(newFuelLevel);                                                                                                                                                          //Fuel level

                //Check if has run out of fuel   
                if (newFuelLevel == 0)
                {
                    // When the tank is empty, a UAV is destroyed, while a ground unit is given its
                    // own square as target, which stops the move through setIntention.
                    if (unitData.getUAVUnit() == true)
                    {
                        setUnitDestroyed(unitData.getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
                    }
                    else
                    {
                        setIntention(unitData.getIDNr(), unitData.getPos());
                    }
                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Unable to count down fuel level.");
        }

    }


    //fuel refill
    private void fuelRefill(UnitData pUnitData)
    {

        try
        {

            // The object refill and the unit transfer are both recomputed from start level and
            // start time each tick instead of being accumulated, so a missed tick loses nothing.
            // The object branch takes priority whenever a fuel object is in reach.
            if (getRefillFuelFromObjectSpeed(pUnitData.getPos()) > 0)
            {
                //Calculate new fuel level
                float newFuelLevel = pUnitData.getFuelLevelActivityStartValue() + pUnitData.getCurrentFuelRefillSpeed() * (simulationTimer.timeCounter - pUnitData.getActivityStartTime());

                //Set new fuel level
                if (newFuelLevel < pUnitData.getFuelTankSize())
                {
                    pUnitData.setFuelLevel(newFuelLevel);
                }
                else
                {
                    //Finish refill activity  
                    pUnitData.setFuelLevel(pUnitData.getFuelTankSize());         
                    // When full, the level is capped at the tank size, the speed is cleared and
                    // the unit goes idle, which ends the refill.
                    pUnitData.setCurrentFuelRefillSpeed(0);
                    setUnitUnActive(pUnitData.getIDNr(), simulationTimer.timeString);
                }

            }
            else                                                                                                                    //Refilling from other engine tank unit
            {
                UnitData unitDataTappingFuel = pUnitData.getCurrentFuelRefillUnit();
                if (unitDataTappingFuel != null)
                {
                    // The giver loses exactly what the receiver gains, using the receiver's speed
                    // and start time for both.
                    float newRefilFuelLevel = pUnitData.getFuelLevelActivityStartValue() + pUnitData.getCurrentFuelRefillSpeed() * (simulationTimer.timeCounter - pUnitData.getActivityStartTime());
                    float newTappingFuelLevel = unitDataTappingFuel.getFuelLevelActivityStartValue() - pUnitData.getCurrentFuelRefillSpeed() * (simulationTimer.timeCounter - pUnitData.getActivityStartTime());

                    //Fix of minus
                    if (newTappingFuelLevel < 0)
                    {
                        // Clamp order: first the giver's shortfall is taken off the receiver, then
                        // any overflow at the receiver goes back to the giver. Example: receiver
                        // start 40 of 50, giver start 100, 4 per second for 5 seconds gives 60 and
                        // 80, which become 50 and 90.
                        newRefilFuelLevel = newRefilFuelLevel + newTappingFuelLevel;
                        newTappingFuelLevel = 0;
                    }

                    //Fix of to much
                    if (newRefilFuelLevel > pUnitData.getFuelTankSize())
                    {
                        newTappingFuelLevel = newTappingFuelLevel + newRefilFuelLevel - pUnitData.getFuelTankSize();
                        newRefilFuelLevel = pUnitData.getFuelTankSize();
                    }

                    //Update unit data
                    pUnitData.setFuelLevel(newRefilFuelLevel);
                    unitDataTappingFuel.setFuelLevel(newTappingFuelLevel);

                    //Finish refill/tapping activity from this tank unit
                    if (pUnitData.getFuelLevel() == pUnitData.getFuelTankSize())                                                               //Tank is full
                    {
                        // With the receiver full, both links and speeds are cleared and both units
                        // go idle; an empty giver ends the transfer the same way.
                        pUnitData.setCurrentFuelRefillUnit(null);
                        unitDataTappingFuel.setCurrentFuelRefillUnit(null);
                        pUnitData.setCurrentFuelRefillSpeed(0);
                        unitDataTappingFuel.setCurrentFuelTapSpeed(0);
                        setUnitUnActive(pUnitData.getIDNr(), simulationTimer.timeString);
                        setUnitUnActive(unitDataTappingFuel.getIDNr(), simulationTimer.timeString);
                    }
                    else if (unitDataTappingFuel.getFuelLevel() <= 0)                                                                                //Tapping tank is empty
                    {
                        pUnitData.setCurrentFuelRefillUnit(null);
                        unitDataTappingFuel.setCurrentFuelRefillUnit(null);
                        pUnitData.setCurrentFuelRefillSpeed(0);
                        unitDataTappingFuel.setCurrentFuelTapSpeed(0);
                        setUnitUnActive(pUnitData.getIDNr(), simulationTimer.timeString);
                        setUnitUnActive(unitDataTappingFuel.getIDNr(), simulationTimer.timeString);
                    }

                }
            }


        }
        catch (Exception e)
        {
            errorLog.warning("Unable to refill fuel level.");
        }

    }


    private void setFuelRefillSpeed(UnitData pUnitData)
    {

        try
        {

            if (moduleData.useModuleLogisticsFuel == true)
            {

                // The first fuel tank unit on the same square is taken whatever its activity or
                // level, and the speed becomes the lower of both units' fuel refill speeds.
                UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pUnitData.getIDNr());

                pUnitData.setCurrentFuelRefillSpeed(0);
                UnitData unitDataTappingFuel = null;
                //Tap fuel from the first fuel tank unit on the same pos
                for (int i = 0; i < allUnits.length; i++)
                {
                    if (pUnitData.getPos().equals(allUnits[i].getPos()) && allUnits[i].getFuelTankUnit() == true)
                    {

                        unitDataTappingFuel = allUnits[i];

                        //Set fuel refill speed                    
                        float lowestSpeed = Math.min(pUnitData.getFuelRefillSpeed(), unitDataTappingFuel.getFuelRefillSpeed());
                        pUnitData.setCurrentFuelRefillSpeed(lowestSpeed);

                        i = allUnits.length;
                    }
                }

                //Not from units, then only if i am near fuel refill objects
                if (unitDataTappingFuel == null)
                {
                    // Without a tank unit the speed is the lower of the object speed and the
                    // unit's own speed. Example: object 8 and unit 5 give 5, and no object gives
                    // 0.
                    float lowestSpeed2 = getRefillFuelFromObjectSpeed(pUnitData.getPos());
                    float lowestSpeed3 = pUnitData.getFuelRefillSpeed();
                    pUnitData.setCurrentFuelRefillSpeed(Math.min(lowestSpeed2, lowestSpeed3));
                }

            }

        }
        catch (Exception e)
        {
            errorLog.warning("Unable to set fuelRefillSpeed.");
        }

    }


    /**
     * Searches for a unit this fuel tank unit can fill: the first idle, not-full other unit on its
     * square (type 1) or on one of the four side squares (any other type), in storage order.
     * Diagonals do not count, and in the side-square mode neither does the same square.
     */
    public UnitData getFirstUnitWithNotFullFuelTankNearPos(UnitData pFuelTankUnitData)
    {

        if (unitSimulationData.fuelRefillOnPosType == 1)
        {
            //Units on same pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pFuelTankUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (allUnits[i].getPos().equals(pFuelTankUnitData.getPos()) && allUnits[i].getActivity() == ACTIVITY_UN_ACTIVE)         //Found one unit that need refill
                {
                    if (allUnits[i].getFuelLevel() < allUnits[i].getFuelTankSize())
                    {
                        return allUnits[i];
                    }
                }
            }
        }
        else
        {
            //Units on neighbour pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pFuelTankUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (
                        (
                        allUnits[i].getActivity() == ACTIVITY_UN_ACTIVE &&
                        (
                        ((allUnits[i].getPos().getX() - 1) == pFuelTankUnitData.getPos().getX() && allUnits[i].getPos().getY() == pFuelTankUnitData.getPos().getY()) ||
                        ((allUnits[i].getPos().getX() + 1) == pFuelTankUnitData.getPos().getX() && allUnits[i].getPos().getY() == pFuelTankUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pFuelTankUnitData.getPos().getX() && (allUnits[i].getPos().getY() - 1) == pFuelTankUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pFuelTankUnitData.getPos().getX() && (allUnits[i].getPos().getY() + 1) == pFuelTankUnitData.getPos().getY())
                        )
                        )
                        && allUnits[i].getFuelLevel() < allUnits[i].getFuelTankSize()
                        )                               //Found one unit that need refill            
                {
                    return allUnits[i];
                }
            }
        }

        return null;

    }


    /**
     * The inverse search: the first idle fuel tank unit with fuel above 0 on the same square or a
     * side square.
     */
    public UnitData getFirstFuelTankWithFuelNearPos(UnitData pUnitData)
    {

        if (unitSimulationData.fuelRefillOnPosType == 1)
        {
            //Units on same pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (allUnits[i].getFuelTankUnit() == true && allUnits[i].getActivity() == ACTIVITY_UN_ACTIVE &&  //Found one unit that has fuel Refill fuel tank
                        allUnits[i].getPos().equals(pUnitData.getPos()) && allUnits[i].getFuelLevel() > 0)     //Found one unit that has fuel
                {
                    return allUnits[i]; 
                }
            }
        }
        else
        {
            //Units on neighbour pos
            UnitData[] allUnits = unitDataStorage.getAllUnitsExcept(pUnitData.getIDNr());
            for (int i = 0; i < allUnits.length; i++)
            {
                if (
                        allUnits[i].getFuelTankUnit() == true &&  //Found one unit that has fuel Refill fuel tank
                        allUnits[i].getActivity() == ACTIVITY_UN_ACTIVE &&  //Found one unit that has fuel Refill fuel tank
                        (
                        ((allUnits[i].getPos().getX() - 1) == pUnitData.getPos().getX() && allUnits[i].getPos().getY() == pUnitData.getPos().getY()) ||
                        ((allUnits[i].getPos().getX() + 1) == pUnitData.getPos().getX() && allUnits[i].getPos().getY() == pUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pUnitData.getPos().getX() && (allUnits[i].getPos().getY() - 1) == pUnitData.getPos().getY()) ||
                        (allUnits[i].getPos().getX() == pUnitData.getPos().getX() && (allUnits[i].getPos().getY() + 1) == pUnitData.getPos().getY())
                        )
                        && allUnits[i].getFuelLevel() > 0
                        )     //Found one unit that has fuel
                {
                    return allUnits[i];
                }
            }
        }

        return null;

    }

	/**
	 * Returns the fuel refill speed available to a unit at pos. With type 1 only a non-destroyed
	 * object on pos counts. Otherwise the side squares are compared in the order x-1, x+1, y+1,
	 * y-1 and the fastest wins, the earlier one on a tie. The chosen square and its object type go
	 * into refillFuelFromObjectPos and refillFuelFromObjectType.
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
			// The left square sets the first result even at speed 0; later squares replace it only
			// when strictly faster.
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

	/**
	 * The float version used while moving: a linear fall from the start level, floored at 0.
	 */
	private void powerCountDown(UnitData unitData) {
		try {
			if (moduleData.useModulePower && unitData.getPowerCountDownSpeed() > 0.0f) {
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

	/**
	 * The version used while fire fighting: it works at the given time and truncates to int, so
	 * 37.9 becomes 37. At 0 the level is set to 0 and the time is stored in
	 * timeWhenPowerLevelEqualsToZero.
	 */
	private void powerCountDown(UnitData unitData, long time) {
		try {
			if (moduleData.useModulePower && unitData.getPowerCountDownSpeed() > 0.0f) {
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

	/**
	 * Power refill mirrors fuelRefill: an object in reach first, otherwise a transfer from the
	 * partner with the same clamping and end tests.
	 */
	private void powerRefill(UnitData unitData) {
		try {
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
					float newTappingPowerLevel = unitDataTappingPower.getPowerLevelActivityStartValue()
							- unitData.getCurrentPowerRefillSpeed()
							* (simulationTimer.timeCounter - unitData.getActivityStartTime());
					if (newTappingPowerLevel < 0) {
						newRefilPowerLevel += newTappingPowerLevel;
						newTappingPowerLevel = 0;
					}
					// Overflow at the receiver goes back to the giver, as in fuelRefill, after the
					// giver's shortfall has been taken off.
					if (newRefilPowerLevel > unitData.getPowerTankSize()) {
						newTappingPowerLevel = newTappingPowerLevel + newRefilPowerLevel
								- unitData.getPowerTankSize();
						newRefilPowerLevel = unitData.getPowerTankSize();
					}
					unitData.setPowerLevel(newRefilPowerLevel);
					unitDataTappingPower.setPowerLevel(newTappingPowerLevel);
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

	/**
	 * The first power tank unit on the same square sets the speed; without one, the lower of
	 * object speed and own speed is used.
	 */
	private void setPowerRefillSpeed(UnitData unitData) {
		try {
			if (moduleData.useModulePower) {
				UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				unitData.setCurrentPowerRefillSpeed(0.0f);
				UnitData unitDataTappingPower = null;
				for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
					if (unitData.getPos().equals(unitArray[unitIndex].getPos()) && unitArray[unitIndex].getPowerTankUnit()) {
						unitDataTappingPower = unitArray[unitIndex];
						unitData.setCurrentPowerRefillSpeed(Math.min(unitData.getPowerRefillSpeed(),
								unitDataTappingPower.getPowerRefillSpeed()));
						unitIndex = unitArray.length;
					}
				}
				if (unitDataTappingPower == null) {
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
	 * The first idle, not-full unit that this power tank unit can feed, on the same square or a
	 * side square according to powerRefillOnPosType.
	 */
	public UnitData getFirstUnitWithNotFullPowerTankNearPos(UnitData powerTankUnitData) {
		if (unitSimulationData.powerRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(powerTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPos().equals(powerTankUnitData.getPos()) && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE && unitArray[unitIndex].getPowerLevel() < unitArray[unitIndex].getPowerTankSize()) {
					return unitArray[unitIndex];
				}
			}
		} else {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(powerTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE && (((unitArray[unitIndex].getPos().getX() - 1.0 == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == powerTankUnitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() + 1.0 == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == powerTankUnitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() - 1.0 == powerTankUnitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == powerTankUnitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() + 1.0 == powerTankUnitData.getPos().getY()))) && unitArray[unitIndex].getPowerLevel() < unitArray[unitIndex].getPowerTankSize()) {
					return unitArray[unitIndex];
				}
			}
		}
		return null;
	}

	/**
	 * The first idle power tank unit holding power on the same square or a side square.
	 */
	public UnitData getFirstPowerTankWithPowerNearPos(UnitData unitData) {
		if (unitSimulationData.powerRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPowerTankUnit() && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE && unitArray[unitIndex].getPos().equals(unitData.getPos()) && unitArray[unitIndex].getPowerLevel() > 0.0f) {
					return unitArray[unitIndex];
				}
			}
		} else {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPowerTankUnit() && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE && (((unitArray[unitIndex].getPos().getX() - 1.0 == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() + 1.0 == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() - 1.0 == unitData.getPos().getY())) || ((unitArray[unitIndex].getPos().getX() == unitData.getPos().getX()) && (unitArray[unitIndex].getPos().getY() + 1.0 == unitData.getPos().getY()))) && unitArray[unitIndex].getPowerLevel() > 0.0f) {
					return unitArray[unitIndex];
				}
			}
		}
		return null;
	}

	/**
	 * Same search as getRefillFuelFromObjectSpeed using powerRefillSpeed; it writes
	 * refillPowerFromObjectPos and refillPowerFromObjectType.
	 */
	public float getRefillPowerFromObjectSpeed(Point pos) {
		if (unitSimulationData.powerRefillOnPosType == 1) {
			if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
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

	/**
	 * Water while fire fighting, as an int: start level minus countdown speed times elapsed.
	 * Example: start 100 at 2 per second after 30 seconds gives 40. At 0 the zero time is stored,
	 * which existAnyFireFighterUnitWithWaterAtPos reads, and the unit de-mobilizes.
	 */
	private void waterCountDown(UnitData unitData, long time) {
		try {
			if (moduleData.useModuleLogisticsWater) {
				int newWaterLevel = (int) (unitData.getWaterLevelActivityStartValue() - unitData.getWaterLevelCountDownSpeed()
						* (time - unitData.getActivityStartTime()));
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

	/**
	 * Water levels are ints, so each tick's level is truncated. Because it is recomputed from the
	 * start level, fractions do not build up.
	 */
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
					int newTappingWaterLevel = (int) (unitDataTappingWater.getWaterLevelActivityStartValue()
							- unitData.getCurrentWaterRefillSpeed()
							* (simulationTimer.timeCounter - unitData.getActivityStartTime()));
					// The giver cannot go below 0: its shortfall is taken off the receiver's gain
					// before the overflow check.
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

	/**
	 * The first water tank unit on the same square sets the speed; without one, the lower of
	 * object speed and own speed is used.
	 */
	private void setWaterRefillSpeed(UnitData unitData) {
		try {
			if (moduleData.useModuleLogisticsWater) {
				UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				unitData.setCurrentWaterRefillSpeed(0.0f);
				UnitData unitDataTappingWater = null;
				for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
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

    /**
     * The first idle unit without a full water tank that this water tank unit can fill.
     */
    public UnitData getFirstUnitWithNotFullWaterTankNearPos(UnitData waterTankUnitData) {
        if (unitSimulationData.waterRefillOnPosType == 1) {
            // waterRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(waterTankUnitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().equals(waterTankUnitData.getPos())) {
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
                if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
     * The first idle water tank unit with water on the same square or a side square.
     */
    public UnitData getFirstWaterTankWithWaterNearPos(UnitData unitData) {
        if (unitSimulationData.waterRefillOnPosType == 1) {
            // waterRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getWaterTankUnit()) {
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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

    /**
     * Gets the refillWaterFromObject speed
     * 
     * @param pos
     *            The position of the unit
     * @return speed The speed of the waterRefill process
     */
    public float getRefillWaterFromObjectSpeed(Point pos) {
        // Same search as the fuel lookup using waterRefillSpeed; it writes
        // refillWaterFromObjectPos and refillWaterFromObjectType.
        if (unitSimulationData.waterRefillOnPosType == 1) { // 1 aka same position
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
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
            if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed) {
                fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).waterRefillSpeed;
                refillWaterFromObjectPos = new Point(pos.x - 1, pos.y);
                refillWaterFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).waterRefillSpeed;
            }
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
        try {
            if (moduleData.useModuleAid) {
                if (unitData.getAidCountDownSpeed() > 0) {
                    // A float aid countdown from the activity start level, floored at 0.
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
                    // The int aid countdown at a given time. At 0 the time goes into
                    // timeWhenAidLevelEqualsToZero.
                    int newAidLevel = (int) (unitData.getAidLevelActivityStartValue() - unitData.getAidCountDownSpeed() * (time - unitData.getActivityStartTime()));
                    if (newAidLevel > 0) {
                        unitData.setAidLevel(newAidLevel);
                    } else {
                        unitData.setAidLevel(0.0f);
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
                    // An aid transfer uses the receiver's speed for both sides, with the same
                    // clamping as fuelRefill.
                    float newRefilAidLevel = (unitData.getAidLevelActivityStartValue() + unitData.getCurrentAidRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                    float newTappingAidLevel = (unitDataTappingAid.getAidLevelActivityStartValue() - unitData.getCurrentAidRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                    if (newTappingAidLevel < 0) { // Check if the tapped unit has run out of aid ::
                        newRefilAidLevel += newTappingAidLevel;
                        newTappingAidLevel = 0;
                    }
                    if (newRefilAidLevel > unitData.getAidTankSize()) { // Check if our aid level is getting too big ::
                        newTappingAidLevel = newTappingAidLevel + newRefilAidLevel - unitData.getAidTankSize();
                        newRefilAidLevel = unitData.getAidTankSize();
                    }
                    unitData.setAidLevel(newRefilAidLevel);
                    unitDataTappingAid.setAidLevel(newTappingAidLevel);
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

                // Reset to 0 first, so a search that finds nothing leaves no speed from an earlier
                // activity.
                unitData.setCurrentAidRefillSpeed(0);

                UnitData unitDataTappingAid = null;

                for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                    if (unitData.getPos().equals(unitArray[unitIndex].getPos())) { // Units must be on the same position.
                        // The normal order of tapping :: 1. From aidTank units, 2. From objects
                        if (unitArray[unitIndex].getAidTankUnit()) {
                            unitDataTappingAid = unitArray[unitIndex];
                            unitData.setCurrentAidRefillSpeed(Math.min(unitData.getAidRefillSpeed(), unitDataTappingAid.getAidRefillSpeed()));
                            unitIndex = unitArray.length;
                        }
                    }
                }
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
     * The first idle unit without a full aid tank that this aid tank unit can feed.
     */
    public UnitData getFirstUnitWithNotFullAidTankNearPos(UnitData aidTankUnitData) {
        if (unitSimulationData.aidRefillOnPosType == 1) {
            // aidRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(aidTankUnitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getPos().equals(aidTankUnitData.getPos())) {
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
                if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
     * The first idle aid tank unit with aid on the same square or a side square.
     */
    public UnitData getFirstAidTankWithAidNearPos(UnitData unitData) {
        if (unitSimulationData.aidRefillOnPosType == 1) {
            // aidRefillOnPosType == 1 aka same position
            UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
            for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
                if (unitArray[unitIndex].getAidTankUnit()) {
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
                    if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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

    /**
     * Gets the refillAidFromObject speed
     * 
     * @param pos
     *            The position of the unit
     * @return speed The speed of the aidRefill process
     */
    public float getRefillAidFromObjectSpeed(Point pos) {
        // Same search as the fuel lookup using aidRefillSpeed; it writes refillAidFromObjectPos
        // and refillAidFromObjectType.
        if (unitSimulationData.aidRefillOnPosType == 1) { // 1 aka same position
            if (objectDataStorage.objectDataMatrix[pos.x][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed) {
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
            if (objectDataStorage.objectDataMatrix[pos.x - 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].destroyed) {
                fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x - 1][pos.y]).aidRefillSpeed;
                refillAidFromObjectPos = new Point(pos.x - 1, pos.y);
                refillAidFromObjectType = objectDataStorage.objectDataMatrix[pos.x - 1][pos.y].typeIDNr;
            }
            if (objectDataStorage.objectDataMatrix[pos.x + 1][pos.y] != null && !objectDataStorage.objectDataMatrix[pos.x + 1][pos.y].destroyed) {
                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x + 1][pos.y]).aidRefillSpeed;
            }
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
        try {
            if (moduleData.useModuleAmmunition) {
                if (unitData.getAmmunitionCountDownSpeed() > 0) {
                    // The int ammunition countdown at the current time, floored at 0.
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
                    // The int ammunition countdown at a given time. At 0 the time goes into
                    // timeWhenAmmunitionAmountEqualsToZero.
                    int newAmmunitionAmount = (int) (unitData.getAmmunitionAmountActivityStartValue() - unitData.getAmmunitionCountDownSpeed() * (time - unitData.getActivityStartTime()));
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

        private void ammunitionRefill(UnitData unitData){

                try{
                        if(getRefillAmmunitionFromObjectSpeed(unitData.getPos()) > 0){

                                //units from bunkers, trains etc.
                                int newAmmunitionAmount = (int)(unitData.getAmmunitionAmountActivityStartValue() + unitData.getCurrentAmmunitionRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                                
                                // The amount stops at the bag size, and the unit then goes idle.
                                if (newAmmunitionAmount < unitData.getAmmunitionBagSize()){
                                        unitData.setAmmunitionAmount(newAmmunitionAmount);
                                        
                                }else{
                                        unitData.setAmmunitionAmount(unitData.getAmmunitionBagSize());
                                        unitData.setCurrentAmmunitionRefillSpeed(0);
                                        //This unit is done and is set unactive.
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                }//else for if (newAmmunitionAmount < unitData.getAmmunitionBagSize())

                        }else{
                        
                                UnitData unitDataTappingAmmunition = unitData.getCurrentAmmunitionRefillUnit();
                                
                                if(unitDataTappingAmmunition != null){
                                        
                                        int newRefilAmmunitionAmount = (int)(unitData.getAmmunitionAmountActivityStartValue() + unitData.getCurrentAmmunitionRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()));
                                        int newTappingAmmunitionAmount = (int)(unitDataTappingAmmunition.getAmmunitionAmountActivityStartValue() - unitData.getCurrentAmmunitionRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime())); //currentAmmunitionRefillSpeed is refill amount per second and we use the same value for tapping
                                        
                                        //Clamp both amounts: the tapping unit cannot go below zero,
                                        //and overflow of the refilled unit goes back to the tapping unit
                                        if(newTappingAmmunitionAmount < 0){
                                                // If the giver would go negative, its shortfall is
                                                // taken off the receiver; example: giver 3 less 5
                                                // gives -2, so the receiver gets 2 less and the
                                                // giver stays at 0.
                                                newRefilAmmunitionAmount += newTappingAmmunitionAmount;
                                                newTappingAmmunitionAmount = 0;
                                        }//if(newTappingAmmunitionAmount < 0)
                                        
                                        if(newRefilAmmunitionAmount > unitData.getAmmunitionBagSize()){
                                                newTappingAmmunitionAmount = newTappingAmmunitionAmount + newRefilAmmunitionAmount - unitData.getAmmunitionBagSize();
                                                newRefilAmmunitionAmount = unitData.getAmmunitionBagSize();
                                        }//if(newRefilAmmunitionAmount > unitData.getAmmunitionBagSize())
                                        
                                        unitData.setAmmunitionAmount(newRefilAmmunitionAmount);
                                        unitDataTappingAmmunition.setAmmunitionAmount(newTappingAmmunitionAmount);
                                        
                                        if (unitData.getAmmunitionAmount() == unitData.getAmmunitionBagSize()){
                                                
                                                unitData.setCurrentAmmunitionRefillUnit(null);
                                                unitDataTappingAmmunition.setCurrentAmmunitionRefillUnit(null);
                                                unitData.setCurrentAmmunitionRefillSpeed(0);
                                                unitDataTappingAmmunition.setCurrentAmmunitionTapSpeed(0);
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                setUnitUnActive(unitDataTappingAmmunition.getIDNr(), simulationTimer.timeString);
                                                
                                        }else{
                                        
                                                if (unitDataTappingAmmunition.getAmmunitionAmount() <= 0 ){
                                                        
                                                        unitData.setCurrentAmmunitionRefillUnit(null);
                                                        unitDataTappingAmmunition.setCurrentAmmunitionRefillUnit(null);
                                                        unitData.setCurrentAmmunitionRefillSpeed(0);
                                                        unitDataTappingAmmunition.setCurrentAmmunitionTapSpeed(0);
                                                        setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                        setUnitUnActive(unitDataTappingAmmunition.getIDNr(), simulationTimer.timeString);
                                                        
                                                }//if (unitDataTappingAmmunition.getAmmunitionAmount() <= 0 )
                                                
                                        }//else
                                        
                                }//if(unitDataTappingAmmunition != null)
                                
                        }//else
                        
                }catch(Exception e){
                
                        errorLog.warning("Unable to refill ammunition level.");
                        
                }//catch(Exception e)
                
        }//ammunitionRefill(UnitData unitData)

        private void setAmmunitionRefillSpeed(UnitData unitData){

                try{

                        if(moduleData.useModuleAmmunition == true){

                                UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                                unitData.setCurrentAmmunitionRefillSpeed(0);
                                UnitData unitDataTappingAmmunition = null;
                                
                                
                                //Ammunition refill/tap unit
                                for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                        
                                        // The first ammunition transport unit on the same square
                                        // sets the speed, whatever its activity or amount.
                                        if ((unitData.getPos().equals(unitArray[unitIndex].getPos())) && (unitArray[unitIndex].getAmmunitionTransportUnit() == true) ){

                                                unitDataTappingAmmunition = unitArray[unitIndex];
                                                unitData.setCurrentAmmunitionRefillSpeed(Math.min(unitData.getAmmunitionRefillSpeed(),unitDataTappingAmmunition.getAmmunitionRefillSpeed()));
                                                //ends the loop after the first match
                                                unitIndex = unitArray.length;

                                        }//if
                                        
                                }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                                
                                if (unitDataTappingAmmunition == null){
                                        
                                        float speed1 = getRefillAmmunitionFromObjectSpeed(unitData.getPos());
                                        float speed2 = unitData.getAmmunitionRefillSpeed();
                                        unitData.setCurrentAmmunitionRefillSpeed(Math.min(speed1, speed2));
                                        
                                }//if (unitDataTappingAmmunition == null)
                                
                        }//if(moduleData.useModuleAmmunition == true)
                        
                }catch(Exception e){

                        errorLog.warning("Unable to set ammunitionRefillSpeed.");

                }//catch

        }//setAmmunitionRefillSpeed

        public UnitData getFirstUnitWithNotFullAmmunitionTankNearPos(UnitData ammunitionTransportUnitData){

                // Mode 1 requires the same square; any other value checks only the four side
                // squares.
                if(unitSimulationData.ammunitionRefillOnPosType == 1){//if units must be on same position
                        
                        //Checks if there are other units without full ammunition in the unit's position
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(ammunitionTransportUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){

                                if(unitArray[unitIndex].getPos().equals(ammunitionTransportUnitData.getPos()) == true && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE &&
                                   unitArray[unitIndex].getAmmunitionAmount() < unitArray[unitIndex].getAmmunitionBagSize())
                                        return unitArray[unitIndex];

                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                        
                }else{
                
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(ammunitionTransportUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                                
                                if(
                                   unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == ammunitionTransportUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == ammunitionTransportUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == ammunitionTransportUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == ammunitionTransportUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == ammunitionTransportUnitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getAmmunitionAmount() < unitArray[unitIndex].getAmmunitionBagSize()
                                   ){
                                          
                                        return unitArray[unitIndex];
                                        
                                }//if

                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                                        
                }//else
                
                return null;

        }//getFirstUnitWithNotFullAmmunitionTankNearPos
        
        /**
         * The first idle ammunition transport unit with ammunition on the same square or a side
         * square.
         */
        public UnitData getFirstAmmunitionTankWithAmmunitionNearPos(UnitData unitData){
        
                if(unitSimulationData.ammunitionRefillOnPosType == 1){//if units must be on same position
                
                        //Checks if there are other ammunition transport units with ammunition in the unit's position
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getAmmunitionTransportUnit() == true
                                   && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE
                                   && unitArray[unitIndex].getPos().equals(unitData.getPos()) == true
                                   && unitArray[unitIndex].getAmmunitionAmount() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                        
                }else{
                
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getAmmunitionTransportUnit() == true
                                   && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == unitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getAmmunitionAmount() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                                        
                }//else
                
                return null;

        }
        public float getRefillAmmunitionFromObjectSpeed(Point pos){

                // Same search as the fuel lookup using ammunitionRefillSpeed; it writes
                // refillAmmunitionFromObjectPos and refillAmmunitionFromObjectType.
                if (unitSimulationData.ammunitionRefillOnPosType == 1){ //if refill ammunition only in same position

                        if ((objectDataStorage.objectDataMatrix[pos.x][pos.y] != null) && (objectDataStorage.objectDataMatrix[pos.x][pos.y].destroyed == false) ){

                                refillAmmunitionFromObjectPos = pos;
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y].typeIDNr;
                                return objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y]).ammunitionRefillSpeed;
                                
                        }else{
                        
                                return 0;
                        
                        }//else
                        
                }else{

                        float fastestRefill = 0;
                        float testSpeed = 0;

                        if ((objectDataStorage.objectDataMatrix[pos.x-1][pos.y] != null) && (objectDataStorage.objectDataMatrix[pos.x-1][pos.y].destroyed == false) ){
                                
                                fastestRefill = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x-1][pos.y]).ammunitionRefillSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x-1,pos.y);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x-1][pos.y].typeIDNr;
                                
                        }//if
                        
                        if ((objectDataStorage.objectDataMatrix[pos.x+1][pos.y] != null) && (objectDataStorage.objectDataMatrix[pos.x+1][pos.y].destroyed == false) ){
                                
                                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x+1][pos.y]).ammunitionRefillSpeed;
                                
                        }//if
                        
                        if (testSpeed > fastestRefill){
                                
                                fastestRefill = testSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x+1,pos.y);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x+1][pos.y].typeIDNr;
                                
                        }// if (testSpeed > fastestRefill)
                        
                        if ((objectDataStorage.objectDataMatrix[pos.x][pos.y+1] != null) && (objectDataStorage.objectDataMatrix[pos.x][pos.y+1].destroyed == false) ){

                                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y+1]).ammunitionRefillSpeed;
                                
                        }//if
                        
                        if (testSpeed > fastestRefill){
                                
                                fastestRefill = testSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x,pos.y+1);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y+1].typeIDNr;
                                
                        }// if (testSpeed > fastestRefill)
                        
                        if ((objectDataStorage.objectDataMatrix[pos.x][pos.y-1] != null) && (objectDataStorage.objectDataMatrix[pos.x][pos.y-1].destroyed == false) ){
                                
                                testSpeed = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectTypeIDNrMatrix[pos.x][pos.y-1]).ammunitionRefillSpeed;
                                
                        }//if
                        
                        if (testSpeed > fastestRefill){
                                
                                fastestRefill = testSpeed;
                                refillAmmunitionFromObjectPos = new Point(pos.x,pos.y-1);
                                refillAmmunitionFromObjectType = objectDataStorage.objectDataMatrix[pos.x][pos.y-1].typeIDNr;
                                
                        }// if (testSpeed > fastestRefill)
                        
                        return fastestRefill;
                        
                }//else
                
        }//getRefillAmmunitionFromObjectSpeed

        private void sandbagRefill(UnitData unitData){

                try{
                        // Sandbags from an object fill up to the tank size, after which the unit
                        // goes idle.
                        if(getRefillSandbagFromObjectSpeed(unitData.getPos()) > 0){

                                //units from bunkers, trains etc.
                                float newSandbagLevel = unitData.getSandbagLevelActivityStartValue() + unitData.getCurrentSandbagRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime());
                                
                                if(newSandbagLevel < unitData.getSandbagTankSize()){
                                        unitData.setSandbagLevel(newSandbagLevel);
                                        
                                }else{
                                        unitData.setSandbagLevel(unitData.getSandbagTankSize());
                                        unitData.setCurrentSandbagRefillSpeed(0);
                                        //This unit is done and is set unactive.
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                        
                                }//else for if (newSandbagLevel < unitData.getSandbagTankSize())

                        }else{
                        
                                UnitData unitDataTappingSandbag = unitData.getCurrentSandbagRefillUnit();
                                
                                if(unitDataTappingSandbag != null){
                                
                                        // The sandbag transfer moves float levels, using the
                                        // receiver's speed for both sides.
                                        float newRefilSandbagLevel = unitData.getSandbagLevelActivityStartValue() + unitData.getCurrentSandbagRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime());
                                        float newTappingSandbagLevel = unitDataTappingSandbag.getSandbagLevelActivityStartValue() - unitData.getCurrentSandbagRefillSpeed() * (simulationTimer.timeCounter - unitData.getActivityStartTime()); //currentSandbagRefillSpeed is refill amount per second and we use the same value for tapping
                                        
                                        //Clamp both levels: the tapping unit cannot go below zero,
                                        //and overflow of the refilled unit goes back to the tapping unit
                                        if(newTappingSandbagLevel < 0){
                                                newRefilSandbagLevel += newTappingSandbagLevel;
                                                newTappingSandbagLevel = 0;
                                                
                                        }//if(newTappingSandbagLevel < 0)
                                        
                                        if(newRefilSandbagLevel > unitData.getSandbagTankSize()) {
                                                newTappingSandbagLevel = newTappingSandbagLevel + newRefilSandbagLevel - unitData.getSandbagTankSize();
                                                newRefilSandbagLevel = unitData.getSandbagTankSize();
                                                
                                        }//if(newRefilSandbagLevel > unitData.getSandbagTankSize())
                                        
                                        unitData.setSandbagLevel(newRefilSandbagLevel);
                                        unitDataTappingSandbag.setSandbagLevel(newTappingSandbagLevel);
                                                        
                                        if (unitData.getSandbagLevel() == unitData.getSandbagTankSize() ){
        
                                                unitData.setCurrentSandbagRefillUnit(null);
                                                unitDataTappingSandbag.setCurrentSandbagRefillUnit(null);
                                                unitData.setCurrentSandbagRefillSpeed(0);
                                                unitDataTappingSandbag.setCurrentSandbagTapSpeed(0);
                                                setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                setUnitUnActive(unitDataTappingSandbag.getIDNr(), simulationTimer.timeString);
                                                
                                        }else{
                                                
                                                if (unitDataTappingSandbag.getSandbagLevel() <= 0 ){
                                                        
                                                        unitData.setCurrentSandbagRefillUnit(null);
                                                        unitDataTappingSandbag.setCurrentSandbagRefillUnit(null);
                                                        unitData.setCurrentSandbagRefillSpeed(0);
                                                        unitDataTappingSandbag.setCurrentSandbagTapSpeed(0);
                                                        setUnitUnActive(unitData.getIDNr(), simulationTimer.timeString);
                                                        setUnitUnActive(unitDataTappingSandbag.getIDNr(), simulationTimer.timeString);
                                                        
                                                }//if (unitDataTappingSandbag.getSandbagLevel() <= 0 )
                                                
                                        }//else
                                        
                                }//if(unitDataTappingSandbag != null)
                                
                        }//else
                        
                }catch(Exception e){
                
                        errorLog.warning("Unable to refill sandbag level.");
                        
                }//catch(Exception e)

        }//sandbagRefill(UnitData unitData)

        private void setSandbagRefillSpeed(UnitData unitData){

                try{

                        if( moduleData.useModuleSandbag == true ){

                                UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                                unitData.setCurrentSandbagRefillSpeed(0);
                                UnitData unitDataTappingSandbag = null;
                                
                                //Sandbag refill/tap unit
                                for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){

                                        // The first sandbag tank unit on the same square sets the
                                        // speed, otherwise the object's speed limits the unit's
                                        // own.
                                        if ( (unitData.getPos().equals(unitArray[unitIndex].getPos())) && (unitArray[unitIndex].getSandbagTankUnit() == true) ){

                                                unitDataTappingSandbag = unitArray[unitIndex];
                                                unitData.setCurrentSandbagRefillSpeed(Math.min(unitData.getSandbagRefillSpeed(),unitDataTappingSandbag.getSandbagRefillSpeed()));
                                                //ends the loop after the first match
                                                unitIndex = unitArray.length;

                                        }//if
                                        
                                }//for
                                
                                if (unitDataTappingSandbag == null){
                                        
                                        float speed1 = getRefillSandbagFromObjectSpeed(unitData.getPos());
                                        float speed2 = unitData.getSandbagRefillSpeed();
                                        unitData.setCurrentSandbagRefillSpeed(Math.min(speed1, speed2));
                                        
                                }//if (unitDataTappingSandbag == null)
                                
                        }//if(moduleData.useModuleSandbag == true)
                        
                }catch(Exception e){

                        errorLog.warning("Unable to set sandbagRefillSpeed.");

                }//catch

        }//setSandbagRefillSpeed

        public UnitData getFirstUnitWithNotFullSandbagTankNearPos(UnitData sandbagTankUnitData){

                // Mode 1 requires the same square; any other value checks only the four side
                // squares.
                if(unitSimulationData.sandbagRefillOnPosType == 1){//if units must be on same position
                        
                        //Checks if there are other units without full sandbag tank in the unit's position
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(sandbagTankUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){

                                if(unitArray[unitIndex].getPos().equals(sandbagTankUnitData.getPos()) == true && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE &&
                                   unitArray[unitIndex].getSandbagLevel() < unitArray[unitIndex].getSandbagTankSize()){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                        
                }else{
                
                        UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(sandbagTankUnitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                                
                                if(
                                   unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == sandbagTankUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == sandbagTankUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == sandbagTankUnitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == sandbagTankUnitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == sandbagTankUnitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getSandbagLevel() < unitArray[unitIndex].getSandbagTankSize()
                                   ){
                                          
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++)
                        
                }//else
                
                return null;

        }//getFirstUnitWithNotFullSandbagTankNearPos

        /**
         * The first idle sandbag tank unit with sandbags on the same square or a side square.
         */
        public UnitData getFirstSandbagTankWithSandbagNearPos(UnitData unitData){

                if(unitSimulationData.sandbagRefillOnPosType == 1){//if units must be on same position
                
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getSandbagTankUnit()
                                   && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE
                                   && unitArray[unitIndex].getPos().equals(unitData.getPos())
                                   && unitArray[unitIndex].getSandbagLevel() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                        
                }else{
                
                        UnitData[] unitArray=unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
                        for(int unitIndex = 0; unitIndex < unitArray.length; unitIndex++){
                                
                                if(
                                   unitArray[unitIndex].getSandbagTankUnit() == true
                                   && unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE
                                   && (
                                        (unitArray[unitIndex].getPos().getX()-1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX()+1 == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY() == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()-1 == unitData.getPos().getY())
                                        ||
                                        (unitArray[unitIndex].getPos().getX() == unitData.getPos().getX() && unitArray[unitIndex].getPos().getY()+1 == unitData.getPos().getY())
                                        )
                                   && unitArray[unitIndex].getSandbagLevel() > 0
                                   ){
                                        
                                        return unitArray[unitIndex];
                                        
                                }//if
                                
                        }//for
                                        
                }//else
                
                return null;

        }
	/**
	 * Same search as the fuel lookup using sandbagRefillSpeed; it writes
	 * refillSandbagFromObjectPos and refillSandbagFromObjectType and returns 0 when nothing is
	 * found.
	 */
	public float getRefillSandbagFromObjectSpeed(Point pos) {
		float fastestRefill = 0f;
		float testSpeed = 0f;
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
			// Objects add enter time times elapsed people, truncated to int, until the places are
			// full.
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
					int newLeavePeopleTransportNrOfPeople = (int)(unitDataTappingPeople.getPeopleTransportNrOfPeopleActivityStartValue()-(unitData.getCurrentPeopleTransportEnterTime()* (simulationTimer.timeCounter - unitData.getActivityStartTime())));
					// If the giver would drop below 0 people, its shortfall comes off the
					// receiver; overflow beyond the places goes back to the giver.
					if (newLeavePeopleTransportNrOfPeople < 0) {
						newEnterPeopleTransportNrOfPeople = newEnterPeopleTransportNrOfPeople + newLeavePeopleTransportNrOfPeople;
						newLeavePeopleTransportNrOfPeople = 0;
					}
					if (newEnterPeopleTransportNrOfPeople > unitData.getPeopleTransportNrOfPlaces()) {
						newLeavePeopleTransportNrOfPeople = newLeavePeopleTransportNrOfPeople + (newEnterPeopleTransportNrOfPeople - unitData.getPeopleTransportNrOfPlaces());
						newEnterPeopleTransportNrOfPeople = unitData.getPeopleTransportNrOfPlaces();
					}
					unitData.setPeopleTransportNrOfPeople(newEnterPeopleTransportNrOfPeople);
					unitDataTappingPeople.setPeopleTransportNrOfPeople(newLeavePeopleTransportNrOfPeople);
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
			errorLog.warning("Unable to refill people level.");
		}
	}


	/**
	 * The first people transport unit on the same square sets the enter time, otherwise the lower
	 * of the object's and own enter/leave time is used.
	 */
	private void setPeopleTransportEnterLeaveTime(UnitData unitData) {
		try {
			if (moduleData.useModulePeople) {
				UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				unitData.setCurrentPeopleTransportEnterTime(0);

				UnitData unitDataTappingPeople = null;
				for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
					if ( unitData.getPos().equals(unitArray[unitIndex].getPos())) {
						if (unitArray[unitIndex].getPeopleTransportUnit()) {
							unitDataTappingPeople = unitArray[unitIndex];
							unitData.setCurrentPeopleTransportEnterTime(
									Math.min(unitData.getPeopleTransportEnterLeaveTime() , unitDataTappingPeople.getPeopleTransportEnterLeaveTime())
							);
							unitIndex = unitArray.length;
						}
					}
				}
				// no people transport unit here, so fill from an object
				if (unitDataTappingPeople == null) {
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


	/**
	 * The first idle unit with a free place that this people transport unit can hand people to.
	 */
	public UnitData getFirstUnitWithNotFullPeopleTankNearPos(UnitData peopleTankUnitData) {
		// checks if we can tank from it or to it
		if (unitSimulationData.peopleRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(peopleTankUnitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPos().equals(peopleTankUnitData.getPos())) {
					if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
				if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
	/**
	 * The first idle people transport unit carrying people on the same square or a side square.
	 */
	public UnitData getFirstPeopleTankWithPeopleNearPos(UnitData unitData) {
		// checks if we can tank from it or to it
		if (unitSimulationData.peopleRefillOnPosType == 1) {
			UnitData[] unitArray = unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
			for (int unitIndex = 0; unitIndex < unitArray.length; unitIndex++) {
				if (unitArray[unitIndex].getPeopleTransportUnit()) {
					if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
					if (unitArray[unitIndex].getActivity() == ACTIVITY_UN_ACTIVE) {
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
	 * Same search as the fuel lookup using peopleTransportEnterLeaveTime; it writes
	 * refillPeopleFromObjectPos and refillPeopleFromObjectType.
	 */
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
	 * Destroys each non-destroyed unit inside the square pos±(radie-1), clamped to the map.
	 * Example: pos (2,10) with radie 3 turns x 0..4 into 1..4, with y from 8 to 12.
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
				if (units[i].getActivity() != ACTIVITY_DESTROYED)
					setUnitDestroyed(units[i].getIDNr(),simulationTimer.timeCounter,simulationTimer.timeString);
			}
		}
	}

	/**
	 * Destroys the unit only if its square is still burning when the event comes due.
	 */
	public void setUnitDestroyedCalledByEventQueue(int unitIDNr) {
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
		if (fireSimulation.fireMapMatrix[unitData.getPos().x][unitData.getPos().y] == FireConstantsInterface.StateBurning) {
			setUnitDestroyed(unitIDNr,simulationTimer.timeCounter,simulationTimer.timeString);
		}
	}

	/**
	 * Only a burning square leads to the destroy-effect check.
	 */
	private void checkUnitDestroyAtNewPos(UnitData unitData, Point pos) {
		if ( fireSimulation.fireMapMatrix[pos.x][pos.y] == FireConstantsInterface.StateBurning ) {
			checkUnitDestroyByFire(unitData,pos);
		}
	}
	/**
	 * With destroyTime 0 the unit is destroyed at once. Otherwise a type 8 event is queued
	 * destroyTime seconds ahead at pos, with the float sum cast to long.
	 */
	private void checkUnitDestroyByFire(UnitData unitData, Point pos) {
		if (unitData.destroyEffectActive ) {
			DestroyEffect destroyEffect = destroyEffectStorage.getDestroyEffectWithIDNr(unitData.destroyEffectIDNr);
			if (destroyEffect.getWhenInFire() ) {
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

	/**
	 * Each live power-drain unit drains the units in its area once per call; timeStep calls this
	 * on each tick with the power module on.
	 */
	private void checkIfSomeUnitCanDrainSomeUnit() {
		UnitData[] powerDrainUnitData = unitDataStorage.getAllPowerDrainUnits();
		for (int i = 0; i < powerDrainUnitData.length; i++) {
			if (powerDrainUnitData[i].getActivity() != ACTIVITY_DESTROYED) {
				chekIfDrainUnitCanDrainSomeUnit(powerDrainUnitData[i]);
			}
		}
	}

  /**
   * The drain rectangle becomes inclusive corners: x=3 with width 5 gives 3..7. Other drain units
   * and destroyed units are skipped. The amount is the larger of the two drain speeds, capped by
   * both power levels, and both units lose it. Example: speeds 5 and 3 with drain level 4 and
   * target 10 give 4.
   */
  private void chekIfDrainUnitCanDrainSomeUnit(UnitData drainUnitData) {
    Rectangle powerDrainRectangle = drainUnitData.getPowerDrainArea(mapMgr.getMainMap());
    UnitData[] targetUnitData = unitDataStorage.getAllUnitsInAreaExcept(powerDrainRectangle.x, powerDrainRectangle.y, powerDrainRectangle.x + powerDrainRectangle.width - 1, powerDrainRectangle.y + powerDrainRectangle.height - 1, drainUnitData.getIDNr());
    for (int i = 0; i < targetUnitData.length; i++) {
      if (targetUnitData[i].getPowerDrainUnit() == false && targetUnitData[i].getActivity() != ACTIVITY_DESTROYED) {
        float powerCountDown = Math.max(drainUnitData.getPowerDrainSpeed(), targetUnitData[i].getPowerDrainSpeed());

        if (drainUnitData.getPowerLevel() < powerCountDown)
          powerCountDown = drainUnitData.getPowerLevel();

        if (targetUnitData[i].getPowerLevel() < powerCountDown)
          powerCountDown = targetUnitData[i].getPowerLevel();

        // Log system
        logPowerDraining(drainUnitData, targetUnitData[i], powerCountDown);

        // Drain unit
        drainUnitData.setPowerLevel(drainUnitData.getPowerLevel() - powerCountDown);
        logUnitState(drainUnitData, simulationTimer.timeString);
        // A unit at 0 power or below is destroyed; otherwise its state and the drained amount are
        // sent.
        if (drainUnitData.getPowerLevel() <= 0)
          setUnitDestroyed(drainUnitData.getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
        else {
          sendStateToRolesAndManagers(drainUnitData, simulationTimer.timeString);
          sendPowerDrainingToRolesAndManagers(drainUnitData, powerCountDown, simulationTimer.timeString);
        }

        // targetUnit in the area
        targetUnitData[i].setPowerLevel(targetUnitData[i].getPowerLevel() - powerCountDown);
        logUnitState(targetUnitData[i], simulationTimer.timeString);
        if (targetUnitData[i].getPowerLevel() <= 0)
          setUnitDestroyed(targetUnitData[i].getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
        else {
          sendStateToRolesAndManagers(targetUnitData[i], simulationTimer.timeString);
          sendPowerDrainingToRolesAndManagers(targetUnitData[i], powerCountDown, simulationTimer.timeString);
        }
      }
    }
  }

  /**
   * Managers first, then the unit's roles.
   */
  public void sendPowerDrainingToRolesAndManagers(UnitData unitData, float amount, String timeString) {
    sendPowerDrainingToManagers(unitData, amount);
    sendPowerDrainingToRoles(unitData, amount, timeString);
  }

  public void sendPowerDrainingToManagers(UnitData unitData, float amount) {
    try {
      managerDataStorage.sendMessageToAllManagers(createMessagePowerDraining(unitData, amount));
    } catch (Exception e) {
      errorLog.warning("Error:");
    }
  }

  /**
   * Each role has its own try block, so one failing client does not stop the others.
   */
  private void sendPowerDrainingToRoles(UnitData unitData, float amount, String timeString) {
    try {
      for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
        try {
          unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(createMessagePowerDraining(unitData, amount));
        } catch (Exception e) {
          errorLog.warning("Error Role=" + unitData.getSendInfoToRoleArray().get(roleIndex).idNr + ", " + e.toString());
        }
      }
    } catch (Exception e) {
      errorLog.warning("Error " + e.toString());
    }
  }

  /**
   * The drain message, codes 5 and 816, with unit ID and amount and no specific receiver.
   */
  private Message createMessagePowerDraining(UnitData unitData, float amount) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    messageHT.put("Amount", new Float(amount));
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 816, messageHT);
  }

  /**
   * Log code 46 with both unit IDs as bytes and the amount drained.
   */
  public void logPowerDraining(UnitData drainingUnitData, UnitData targetUnitData, float powerCountDown) {
    HashMap logEvent = new HashMap();
    logEvent.put("Time", simulationTimer.timeString);
    logEvent.put("DrainUnit", new Byte((byte)drainingUnitData.getIDNr()));
    logEvent.put("TargetUnit", new Byte((byte)targetUnitData.getIDNr()));
    logEvent.put("PowerCountDown", new Float(powerCountDown));
    sessionLog.log(new SessionLogData("46", logEvent));
  }

  /**
   * Reads RoleIDNr, UnitIDNr and AimPos from the message. A missing or mistyped field is caught
   * and logged with the message type name.
   */
  public void parseMessageUnitAimStrat(weldelor.global.clientData.ClientData clientData, Message message) {
    try {
      processMessageUnitAimStart(clientData,
                                 (Integer)message.ht.get("RoleIDNr"),
                                 (Integer)message.ht.get("UnitIDNr"),
                                 (Point)message.ht.get("AimPos"));
    } catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  /**
   * Logs the aim, builds the message once, and sends it to the managers and to the unit's roles
   * other than the sender's own role.
   */
  private void processMessageUnitAimStart(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr, Point aimPos) {
    UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
    logUnitAimStart(unitData, aimPos, roleIDNr, simulationTimer.timeString);
    Message message = createMessageUnitAimStart(unitData, aimPos);
    sendUnitAimToManagers(unitData, message);
    sendUnitAimToRoles(unitData, message, clientData);
  }

  /**
   * The aim start message, codes 5 and 817.
   */
  private Message createMessageUnitAimStart(UnitData unitData, Point aimPos) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    messageHT.put("AimPos", aimPos);
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 817, messageHT);
  }

  /**
   * Reads RoleIDNr and UnitIDNr; errors are logged with the message type name.
   */
  public void parseMessageUnitAimStop(weldelor.global.clientData.ClientData clientData, Message message) {
    try {
      processMessageUnitAimStop(clientData,
                                 (Integer)message.ht.get("RoleIDNr"),
                                 (Integer)message.ht.get("UnitIDNr"));
    } catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  private void processMessageUnitAimStop(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr) {
    UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
    logUnitAimStop(unitData, roleIDNr, simulationTimer.timeString);
    Message message = createMessageUnitAimStop(unitData);
    sendUnitAimToManagers(unitData, message);
    sendUnitAimToRoles(unitData, message, clientData);
  }

  /**
   * The aim stop message, codes 5 and 818.
   */
  private Message createMessageUnitAimStop(UnitData unitData) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 818, messageHT);
  }

  public void sendUnitAimToManagers(UnitData unitData, Message message) {
    try {
      managerDataStorage.sendMessageToAllManagers(message);
    } catch (Exception e) {
      errorLog.warning("Error:");
    }
  }

  // Forwards the aim message to every role of the unit except the sender's own role
  private void sendUnitAimToRoles(UnitData unitData, Message message, weldelor.global.clientData.ClientData clientData) {
    try {
      for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
        try {
          if (unitData.getSendInfoToRoleArray().get(roleIndex).idNr != clientData.getRoleData().idNr)
            unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(message);
        } catch (Exception e) {
          errorLog.warning("Error Role=" + unitData.getSendInfoToRoleArray().get(roleIndex).idNr + ", " + e.toString());
        }
      }
    } catch (Exception e) {
      errorLog.warning("Error " + e.toString());
    }
  }

  /**
   * Log code 54 with unit, square, role and aim target.
   */
  private void logUnitAimStart(UnitData unitData, Point aimPos, Integer roleIdNr, String timeString) {
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("UnitIDNr", unitData.getIDNr());
    logEvent.put("UnitPos", unitData.getPos());
    logEvent.put("RoleIDNr", roleIdNr);
    logEvent.put("AimPos", aimPos);
    sessionLog.log(new SessionLogData("54", logEvent));
  }

  /**
   * Log code 55 with unit and role.
   */
  private void logUnitAimStop(UnitData unitData, Integer roleIdNr, String timeString) {
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("UnitIDNr", unitData.getIDNr());
    logEvent.put("RoleIDNr", roleIdNr);
    sessionLog.log(new SessionLogData("55", logEvent));
  }

  /**
   * For a role newly linked to a unit by name, sends that role the unit's state, the map squares
   * in its window and the units it sees.
   */
  public void sendStateAndObservationsToRole_WhenStructureUpdated(String unitIDName, String roleIDName) {
    UnitData unitData = unitDataStorage.getUnitWithIDName(unitIDName);
    RoleData roleData = roleDataStorage.getRoleDataWithIDName(roleIDName);
    sendStateToRole(roleData, unitData, simulationTimer.timeString);
    sendObservationsToRole(roleData, unitData, simulationTimer.timeString);
    sendObservedUnitsToRole(roleData, unitData, simulationTimer.timeString);
  }

  /**
   * Withdraws what a role loses when unlinked from a unit. The unit's full window is scanned, not
   * just an edge strip: units that no unit still reporting to the role can see are sent as not
   * visible, and without fire memory the window's fires are cleared. The window is not clamped to
   * the map here.
   */
  public void sendSeeNoMore_WhenStructureUpdated(RoleData roleData, UnitData unitData) {
    int px1 = unitData.getPos().x - unitData.getWindowRadius() + 1;
    int px2 = unitData.getPos().x + unitData.getWindowRadius() - 1;
    int py1 = unitData.getPos().y - unitData.getWindowRadius() + 1;
    int py2 = unitData.getPos().y + unitData.getWindowRadius() - 1;

    Vector unitsInArea = getUnitsInArea(px1, py1, px2, py2);

    if (roleData.getRemeberUnitPosOnMap() == false) {
      Vector unitsNotVisible = getUnitsNotVisibleByRole(roleData, unitsInArea);
      for (int i = 0; i < unitsNotVisible.size(); i++)
        sendUnitNotVisibleToRole(unitData, roleData, (UnitData)unitsNotVisible.elementAt(i));
    }

    if (roleData.getRemeberFireOnMap() == false)
      sendClearFireInArea(roleData, unitData, px1, py1, px2, py2);
  }
}
