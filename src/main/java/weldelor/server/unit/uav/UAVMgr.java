/*
 * Runs the server-side behaviour of unmanned aerial units: it turns control messages from client
 * roles into stored flight targets, builds waypoint lists for the chosen flight pattern and feeds
 * the next waypoint to the unit simulation on each step. Incoming messages reach parseMessage,
 * which dispatches by type number to handlers that unpack the message's hash table and call
 * uavControl, uavFlightMode, uavWorkMode or uavControllerRole. Waypoints live in each unit's UAV
 * data as an array, a 1-based index and loop bounds; the createMovingStatePosArray methods fill
 * them and movingStateStep advances them, while doMovingIntention is the per-step entry point.
 * State changes are broadcast to every manager and to the roles on the unit's send list, and
 * written to the session log. Every collaborator arrives through a setter and none is checked for
 * null, so all must be set before startSimulation or any handler runs.
 */
package weldelor.server.unit.uav;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.uav.UAVConstantsInterface;
import weldelor.server.fire.FireSimulation;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.unit.UnitSimulation;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Keeps no per-unit state of its own: everything a UAV needs between calls (modes, targets,
 * waypoint array and index, drop count, controllers) is read from and written to the UnitData
 * passed in, so one instance can serve every UAV unit.
 */
public class UAVMgr {
	/**
	 * Named loggers from java.util.logging; getLogger returns the same logger object for the same
	 * name, so these share level and handlers with any other code using these names.
	 */
	private Logger
	infoLog,
	errorLog;

	private Environment env;
	private Managers mgrs;
	
	public SessionData sessionData;
	
	/**
	 * Transient, so Java serialization of this object skips it; sendUAVStateToManagers uses it to
	 * reach every manager at once.
	 */
	private transient ManagerDataStorage managerDataStorage;
	public UnitSimulation unitSimulation;
	private FireSimulation fireSimulation;
	private UnitDataStorage unitDataStorage;
	private SessionLogInterface sessionLog;
	/**
	 * Supplies timeString, stamped on every log entry and broadcast, and timeCounter, passed to
	 * the fire simulation when water is dropped.
	 */
	private SimulationTimer simulationTimer;

	public void initLoggers(){
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * Only the loggers are ready after construction; every other collaborator is null until its
	 * setter is called.
	 */
	public UAVMgr() {
		super();
		initLoggers();

	}

	public void doInit() {

	}

	/**
	 * The setters below only store references. Each is needed by some path: env for the string
	 * tool that splits and joins controller lists, mgrs for the map size used to clamp circle and
	 * square patterns, sessionData for role lookup, and the rest for broadcasts, movement, fire
	 * close-out, unit lookup, logging and time.
	 */
	public void setEnv(Environment _env) {
		this.env = _env;
	}

	public void setManagers(Managers _mgrs){
		mgrs = _mgrs;
	}

	public void setSessionData(SessionData _sessionData){
		this.sessionData = _sessionData;
	}
	
	public void setManagerDataStorage(ManagerDataStorage _managerDataStorage){
		managerDataStorage = _managerDataStorage;
	}
	
	public void setUnitSimulation(UnitSimulation _unitSimulation) {
		unitSimulation = _unitSimulation;
	}

	public void setFireSimulation(FireSimulation _fireSimulation) {
		fireSimulation = _fireSimulation;
	}

	public void setUnitDataStorage(UnitDataStorage _unitDataStorage) {
		unitDataStorage = _unitDataStorage;
	}
	
	public void setSessionLog(SessionLogInterface _sessionLog){
		sessionLog = _sessionLog;
	}
	
	public void setSimulationTimer(SimulationTimer _simulationTimer){
		simulationTimer = _simulationTimer;
	}
	
	/**
	 * Drops both loggers; any error path that logs after this needs initLoggers to run again
	 * first.
	 */
	public void close(){
		errorLog = null;
		infoLog = null;
	}

	/**
	 * Called per unit while the simulation runs; does nothing unless a waypoint pattern is active.
	 * When movingStateStep yields a point, it logs the state, hands that point to the unit
	 * simulation as the unit's target and broadcasts the new index-bearing state without asking
	 * clients to refresh their flight control fields.
	 */
	public void doMovingIntention(UnitData unitData) {
		if (unitData.getUAVData().movingStateActive){
			// Advances the waypoint index as a side effect; a null result means a one-time list
			// (go-to-and-home) has run out, and movingStateStep has already cleared
			// movingStateActive so later calls return at the first check.
			Point nextPos = movingStateStep(unitData);
			if (nextPos != null){
				Integer unitNr = new Integer(unitData.getIDNr());
				Integer workMode = new Integer(unitData.getUAVData().workMode);
				Integer flightMode = new Integer(unitData.getUAVData().flightMode);
				Integer flightControlRadius = new Integer(unitData.getUAVData().flightControlRadius);
				Integer fireFighterNrOfDrops = new Integer(unitData.getUAVData().fireFighterNrOfDrops);
				Integer movingStateIndex = new Integer(unitData.getUAVData().movingStateIndex);
				// sendUAVStateToRolesAndManagers further down writes its own state log entry as
				// well, so a moving step leaves two state entries, this one taken before the
				// intention is set.
				logUAVState(
						simulationTimer.timeString,
						unitNr,
						workMode,
						flightMode,
						unitData.getUAVData().atHomePos,
						fireFighterNrOfDrops,
						movingStateIndex,
						flightControlRadius,
						unitData.getUAVData().flightControlPos1,
						unitData.getUAVData().flightControlPos2,
						unitData.getUAVData().flightControlPos3);
				// The unit simulation, not this class, performs the actual move toward nextPos.
				unitSimulation.setIntention(unitData.getIDNr(), nextPos);

				//Send state to roles and managers
				sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));
			}

		}
	}

	/**
	 * Handles only the departure side of the home flag: the update runs only if the unit was
	 * flagged at home before this move. Example: home (5,5), unit now at (6,5) with atHomePos true
	 * gives newAtHomePos false, so setAtHomePos clears the flag and broadcasts. Arrival at home is
	 * detected in setUnitUnActive and updateUAVState instead.
	 */
	public void doMoveStep(UnitData unitData, Point oldPos) {
		// Home requires exact equality of both grid coordinates; a unit one cell away counts as
		// away.
		boolean newAtHomePos = unitData.getPos().x == unitData.getUAVData().getHomeBasePos().x &&
			unitData.getPos().y == unitData.getUAVData().getHomeBasePos().y;

		if (unitData.getUAVData().atHomePos){
			//UAV was at home pos
			setAtHomePos(unitData,newAtHomePos);
		}
		
	}

	/**
	 * Runs when the unit does not move this step. At the home base, with both coordinates equal,
	 * the fuel level is set to the full tank size before the home flag is updated.
	 */
	public void setUnitUnActive(UnitData unitData) {
		//Unit don't move this time step
		if (unitData.getPos().x == unitData.getUAVData().getHomeBasePos().x &&
				unitData.getPos().y == unitData.getUAVData().getHomeBasePos().y){
			//UAV at home base
			unitData.setFuelLevel(unitData.getFuelTankSize());

			// When the refill-button flag is set, water is left alone here, leaving refilling to
			// control type 5 in uavControl.
			if (!unitData.getUAVData().waterControlVisibleButtonReFill){
				// Water level mirrors the drop count, so this puts the stored drops back into the
				// level rather than refilling to the maximum.
				unitData.setWaterLevel(unitData.getUAVData().fireFighterNrOfDrops);
			}

			// Passed true on every idle step at home, so setAtHomePos either records an arrival
			// or, with the flag unchanged, sends a state update for an idle unit.
			setAtHomePos(unitData,true);

		} else {
			setAtHomePos(unitData,false);
		}
	}

	/**
	 * Sends a state update on a change of the flag unless the unit is moving and has just arrived
	 * home. If the flag is unchanged it sends only for an idle unit. Example: moving unit reaching
	 * home (false to true) sends nothing; moving unit leaving home (true to false) sends; idle
	 * unit staying home (true to true) sends on each call.
	 */
	public void setAtHomePos(UnitData unitData,boolean atHomePos){
		if (unitData.getUAVData().atHomePos != atHomePos){

			//Update state when at home base changed
			unitData.getUAVData().atHomePos = atHomePos;
			//No state sent for activity 2 when arriving at home base
			if (unitData.getActivity() != UnitConstants.ACTIVITY_MOVING
					|| !unitData.getUAVData().atHomePos){
				// Passing false keeps clients' flight control text fields as they are.
				sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));
			}

		} else {
			//Status not changed, send state only for activity 1
			if (unitData.getActivity() == UnitConstants.ACTIVITY_UN_ACTIVE){
				// Idle units therefore rebroadcast on every idle step, which keeps clients current
				// even when nothing changed.
				sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));
			}
		}		
	}

	/**
	 * Start-of-session order matters: the mode numbers must be set from their text settings before
	 * work-mode speeds and costs are derived, and states must be stored before they are broadcast,
	 * with controllers sent last.
	 */
	public void startSimulation(){
		//Set all UAV's states at start of sim
		setAllUAVStartStates();
		// Re-derives home flag and work-mode values for every UAV; setAllUAVStartStates has
		// already done this per unit, so this repeats the same result.
		updateAllUAVStates();

		// true asks clients to fill their flight control text fields from the start positions.
		sendAllUAVStatesToRolesAndManagers(new Boolean(true));
		
		// Sends each unit's controller list, built by setUAVStartControllers inside
		// setAllUAVStartStates.
		sendAllUAVControllersToRolesAndManagers();
	}

	/**
	 * For each UAV: mode numbers from text first, then updateUAVState, which reads workMode to
	 * choose fuel speed, cost and moving speed, then the controller list.
	 */
	public void setAllUAVStartStates(){
		// The unit array is fetched from storage on each loop test and access; the loop relies on
		// it being the same array throughout.
		for (int i = 0; i < unitDataStorage.getAllUAVUnits().length; i++){
			setUAVStartState(unitDataStorage.getAllUAVUnits()[i]);
			updateUAVState(unitDataStorage.getAllUAVUnits()[i]);
			setUAVStartControllers(unitDataStorage.getAllUAVUnits()[i]);
		}
	}

	/**
	 * Controller type 1 takes its list from the roles set up to control this unit; type 2 takes it
	 * from the comma-separated controllerActive text. Any other type leaves controllerRoleVector
	 * as it was.
	 */
	public void setUAVStartControllers(UnitData unitData){

		//Set start controllers depending on controller type
		if (unitData.getUAVData().getControllerType() == 1){
			// The role data storage works out which role names control this unit; this method only
			// stores its vector.
			unitData.getUAVData().controllerRoleVector =
				sessionData.getRoleDataStorage().getAllRoleIDNamesThatControlThisUnitInVector(unitData);
			
		} else if (unitData.getUAVData().getControllerType() == 2){
			// Example: controllerActive "Pilot,Observer" splits on commas into a two-element
			// vector, assuming the string tool splits that way.
			unitData.getUAVData().controllerRoleVector =
				env.getTools().stringTool.textToVector(unitData.getUAVData().controllerActive, ",");			
		} 

	}

	/**
	 * Maps the text settings to numbers: work mode 1 or 2, flight mode 1 to 6, ignoring case, so
	 * "goto" matches "GoTo". Text matching none of them leaves the current number untouched; a
	 * null text throws NullPointerException, which nothing here catches.
	 */
	public void setUAVStartState(UnitData unitData){
		if (unitData.getUAVData().workModeActive.equalsIgnoreCase("FightFire")){
			unitData.getUAVData().workMode = 2;
		} else if (unitData.getUAVData().workModeActive.equalsIgnoreCase("Reconnaissance")){
			unitData.getUAVData().workMode = 1;
		}

		// These numbers are the ones uavControl branches on: 1 go to, 2 go to and home, 3 circle,
		// 4 square, 5 two-point patrol, 6 three-point patrol.
		if (unitData.getUAVData().flightModeActive.equalsIgnoreCase("GoTo")){
			unitData.getUAVData().flightMode = 1;
		} else if (unitData.getUAVData().flightModeActive.equalsIgnoreCase("GoToAndHome")){
			unitData.getUAVData().flightMode = 2;
		} else if (unitData.getUAVData().flightModeActive.equalsIgnoreCase("Circle")){
			unitData.getUAVData().flightMode = 3;
		} else if (unitData.getUAVData().flightModeActive.equalsIgnoreCase("Square")){
			unitData.getUAVData().flightMode = 4;
		} else if (unitData.getUAVData().flightModeActive.equalsIgnoreCase("Patrol2Points")){
			unitData.getUAVData().flightMode = 5;
		} else if (unitData.getUAVData().flightModeActive.equalsIgnoreCase("Patrol3Points")){
			unitData.getUAVData().flightMode = 6;
		}
	}

	/**
	 * Used by startSimulation to refresh every UAV after start states are set.
	 */
	public void updateAllUAVStates(){
		for (int i = 0; i < unitDataStorage.getAllUAVUnits().length; i++){
			updateUAVState(unitDataStorage.getAllUAVUnits()[i]);
		}
	}

	/**
	 * Sets the home flag from the current position, which may broadcast through setAtHomePos, then
	 * applies the work mode's speed, cost and fuel values.
	 */
	public void updateUAVState(UnitData unitData){
		if (unitData.getUAVData().getHomeBasePos().x == unitData.getPos().x &&
				unitData.getUAVData().getHomeBasePos().y == unitData.getPos().y){
			setAtHomePos(unitData, true);

		} else {
			setAtHomePos(unitData, false);
		}

		updateUAVWorkModeState(unitData);
	}

	/**
	 * Copies the chosen mode's three configured values into the unit's generic fields, which the
	 * unit simulation then uses. A workMode other than 1 or 2 changes nothing, leaving the
	 * previous values in place.
	 */
	public void updateUAVWorkModeState(UnitData unitData){
		//Update fuel count down speed, moving cost and speed
		if (unitData.getUAVData().workMode == 2) {
			//Fight fire
			unitData.setFuelLevelCountDownSpeed(unitData.getUAVData().workModeFightFireFuelLevelCountDownSpeed);						
			unitData.setMovingCost(unitData.getUAVData().workModeFightFireMovingCost);						
			unitData.setSpeedMoving(unitData.getUAVData().workModeFightFireMovingSpeed);						
		} else if (unitData.getUAVData().workMode == 1) {
			//Reconnaissance
			unitData.setFuelLevelCountDownSpeed(unitData.getUAVData().workModeReconnFuelLevelCountDownSpeed);						
			unitData.setMovingCost(unitData.getUAVData().workModeReconnMovingCost);						
			unitData.setSpeedMoving(unitData.getUAVData().workModeReconnMovingSpeed);														
		}
	}
	
	/**
	 * Sends one controllers message per UAV; used at start of simulation.
	 */
	public void sendAllUAVControllersToRolesAndManagers(){
		for (int i = 0; i < unitDataStorage.getAllUAVUnits().length; i++){		
			sendUAVControllersToRolesAndManagers(unitDataStorage.getAllUAVUnits()[i],simulationTimer.timeString);
		}
	}

	/**
	 * Joins the controller vector into one comma-separated string, example ["Pilot","Observer"]
	 * becomes "Pilot,Observer", and uses that same string for the message and the log entry.
	 */
	public void sendUAVControllersToRolesAndManagers(UnitData unitData,String timeString){
		Integer unitNr = new Integer(unitData.getIDNr());
		String controllersSt = env.getTools().stringTool.vectorToString(unitData.getUAVData().controllerRoleVector, ",");
		
		// The message goes out unchanged to managers and roles; both sends catch their own errors,
		// so the log entry is still written if sending fails.
		Message message = createMessageUAVControllers(unitNr,controllersSt);
		sendUAVStateToManagers(message);
		sendUAVStateToRoles(unitData,message);
		logUAVControllers(timeString,unitNr,controllersSt);		
	}
	
	/**
	 * The flag is true at simulation start and after flight commands so clients reload their
	 * flight control fields; other updates pass false.
	 */
	public void sendAllUAVStatesToRolesAndManagers(Boolean updateFlightControlTextFields){
		for (int i = 0; i < unitDataStorage.getAllUAVUnits().length; i++){				
			sendUAVStateToRolesAndManagers(unitDataStorage.getAllUAVUnits()[i],simulationTimer.timeString,updateFlightControlTextFields);
		}
	}

	/**
	 * Central broadcast used by nearly every state change: builds one message, sends it to all
	 * managers, then to the unit's listed roles, then logs it. movingStateIndex is logged but not
	 * put in the message.
	 */
	public void sendUAVStateToRolesAndManagers(UnitData unitData,String timeString,Boolean updateFlightControlTextFields){
		Integer unitNr = new Integer(unitData.getIDNr());
		Integer workMode = new Integer(unitData.getUAVData().workMode);
		Integer flightMode = new Integer(unitData.getUAVData().flightMode);
		Integer flightControlRadius = new Integer(unitData.getUAVData().flightControlRadius);
		Integer fireFighterNrOfDrops = new Integer(unitData.getUAVData().fireFighterNrOfDrops);
		Integer movingStateIndex = new Integer(unitData.getUAVData().movingStateIndex);

		// Values go into a java.util.Hashtable, which rejects null, so every position passed here
		// must be non-null or building the message throws NullPointerException.
		Message message = createMessageUAVState(
				unitNr,
				workMode,
				flightMode,
				new Boolean(unitData.getUAVData().atHomePos),
				fireFighterNrOfDrops,
				flightControlRadius,
				unitData.getUAVData().flightControlPos1,
				unitData.getUAVData().flightControlPos2,
				unitData.getUAVData().flightControlPos3,
				updateFlightControlTextFields);
		// Managers first, then roles; each send traps its own exceptions, so a failure in one does
		// not stop the other or the log entry.
		sendUAVStateToManagers(message);
		sendUAVStateToRoles(unitData,message);
		logUAVState(
				timeString,
				unitNr,
				workMode,
				flightMode,
				unitData.getUAVData().atHomePos,
				fireFighterNrOfDrops,
				movingStateIndex,
				flightControlRadius,
				unitData.getUAVData().flightControlPos1,
				unitData.getUAVData().flightControlPos2,
				unitData.getUAVData().flightControlPos3);
	}

	/**
	 * Delivers the message to each role on the unit's send list by putting it in that role's
	 * connection send queue; the same Message object is queued for every recipient.
	 */
	private void sendUAVStateToRoles(UnitData unitData,Message message){
		try{
			//Send UAV info to all roles in the unit's send info list
			for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++){
				// Per-role try, so one role with a broken connection is reported and skipped while
				// the remaining roles still get the message.
				try{
					(
							unitData.getSendInfoToRoleArray().get(roleIndex)
					).clientData.getConnection().putMessageInSendQueueHT(message);
				} catch (Exception e){
					// Reading the role's idNr again here can itself fail if the list changed; the
					// outer catch handles that.
					errorLog.warning("Error Role=" + unitData.getSendInfoToRoleArray().get(roleIndex).idNr + ", " + e.toString());
				}
			}


		} catch (Exception e){
			// Catches failures outside the per-role block, such as reading the send list itself.
			errorLog.warning("Error " + e.toString());
		}


	}


	/**
	 * Any failure is reduced to a bare warning; the exception detail is not logged.
	 */
	public void sendUAVStateToManagers(Message message){
		try{
			managerDataStorage.sendMessageToAllManagers(message);
		} catch (Exception e){
			errorLog.warning("Error:");
		}		
	}
	
	/**
	 * Builds the outgoing controllers message from the server to no particular client, with type
	 * number 808 and payload keys UnitIDNr and Controllers.
	 */
	private Message createMessageUAVControllers(
			Integer unitIDNr,
			String controllersSt
	){
		// The capacity is only an initial size; Hashtable grows as entries are added, and it
		// rejects null values.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put("UnitIDNr",unitIDNr);
		messageHT.put("Controllers",controllersSt);

		return new Message(
				MessageInfo.serverIDNr,
				ClientDataInterface.NOT_DEFINED,
				11,
				808,
				messageHT);
	}

	/**
	 * Builds the outgoing state message, type number 805, with one hash table entry per argument;
	 * the receiving clients read these same key names.
	 */
	private Message createMessageUAVState(
			Integer unitIDNr,
			Integer workMode,
			Integer flightMode,
			Boolean atHomePos,
			Integer fireFighterNrOfDrops,
			Integer flightControlRadius,
			Point flightControlPos1,
			Point flightControlPos2,
			Point flightControlPos3,
			Boolean updateFlightControlTextFields
	){
		// Ten entries go into a table sized 5; Hashtable rehashes as needed, so the size is not a
		// limit.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put("UnitIDNr",unitIDNr);
		messageHT.put("AtHomePos",atHomePos);
		messageHT.put("WorkMode",workMode);
		messageHT.put("FlightMode",flightMode);
		messageHT.put("FireFighterNrOfDrops",fireFighterNrOfDrops);
		messageHT.put("FlightControlRadius",flightControlRadius);
		messageHT.put("FlightControlPos1",flightControlPos1);
		messageHT.put("FlightControlPos2",flightControlPos2);
		messageHT.put("FlightControlPos3",flightControlPos3);
		messageHT.put("UpdateFlightControlTextFields",updateFlightControlTextFields);

		return new Message(
				MessageInfo.serverIDNr,
				ClientDataInterface.NOT_DEFINED,
				11,
				805,
				messageHT);
	}


	/**
	 * Dispatch by type number: 804 control command, 806 flight mode, 807 work mode, 809 controller
	 * role. Any other type is ignored without a log entry.
	 */
	public void parseMessage(ClientData clientData, Message message) {

		if (message.messageTypeIDNr == 804){
			uavControlButtonPressed(message);
		} else if (message.messageTypeIDNr == 806){
			uavFlightModePressed(message);
		} else if (message.messageTypeIDNr == 807){
			uavWorkModePressed(message);
		} else if (message.messageTypeIDNr == 809){
			uavControllerRolePressed(message);			
		}

	}

	/**
	 * Unpacks the control message and runs it as a live-session command. A missing key gives null,
	 * and a value of the wrong type throws ClassCastException, caught here and logged with the
	 * message type's name.
	 */
	private void uavControlButtonPressed(Message message) {
		try{
			// sessionRunning is true here, so the command is logged, sets the unit's intention and
			// is broadcast.
			uavControl(
					(Integer)message.ht.get("RoleIDNr"),
					(Integer)message.ht.get("UnitIDNr"),
					(Integer)message.ht.get("ControlType"),
					(Integer)message.ht.get("Radius"),
					(Point)message.ht.get("Pos1"),
					(Point)message.ht.get("Pos2"),
					(Point)message.ht.get("Pos3"),
					true);

		} catch(Exception e){
			errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}

	}
	
	/**
	 * Applies one control command. Type 1 starts movement in the unit's current flight mode, 2
	 * stops, 3 returns home, 4 drops water, 5 refills. With sessionRunning false the targets and
	 * waypoint lists are still stored but nothing is logged, sent or given to the unit simulation,
	 * so state can be restored without side effects.
	 */
	public void uavControl(Integer roleIDNr,Integer unitIDNr,Integer controlType,
			Integer radius,Point pos1,Point pos2,Point pos3,boolean sessionRunning){
		// The lookup runs outside the try; a null result only fails at the first getUAVData call
		// inside, which the catch below logs.
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);

		try{
			// Unboxes controlType, so a null value throws inside the try and is only logged.
			if (controlType.intValue() == 1){
				//Move according to the current flight mode

				if (unitData.getUAVData().flightMode == 1){
					//Go to pos 1
					unitData.getUAVData().flightControlPos1 = pos1;
					// -1 marks the radius as unused for patterns that have none; circle and square
					// overwrite it with the given radius.
					unitData.getUAVData().flightControlRadius = -1;
					unitData.getUAVData().flightControlPos2 = UAVConstantsInterface.posNotUsed;
					unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
					// Go-to needs no waypoint list: the target goes straight to setIntention.
					// Clearing the flag keeps doMovingIntention from replacing this target with a
					// point from an older pattern.
					unitData.getUAVData().movingStateActive = false;
					// When not running, only the stored fields above change.
					if (sessionRunning){
						logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,radius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
						unitSimulation.setIntention(unitIDNr.intValue(), pos1);
						sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
					}

				} else if (unitData.getUAVData().flightMode == 2){
					//Go to pos 1 and then back to homebase
					unitData.getUAVData().flightControlPos1 = pos1;
					unitData.getUAVData().flightControlRadius = -1;
					unitData.getUAVData().flightControlPos2 = UAVConstantsInterface.posNotUsed;
					unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
					// Builds the two-point one-time list: pos1, then home base.
					createMovingStatePosArrayGoToAndHome(unitData,unitData.getUAVData().flightControlPos1);
					if (sessionRunning){
						// Takes the first waypoint now so the unit turns toward it immediately
						// instead of on the next step; this leaves movingStateIndex at 1.
						Point nextPos = movingStateStep(unitData);
						logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,radius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
						unitSimulation.setIntention(unitIDNr.intValue(), nextPos);
						sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
					}
				} else if (unitData.getUAVData().flightMode == 3){
					//Start circling around pos 1 with radius "radius"
					unitData.getUAVData().flightControlPos1 = pos1;
					unitData.getUAVData().flightControlRadius = radius;
					unitData.getUAVData().flightControlPos2 = UAVConstantsInterface.posNotUsed;
					unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
					// The map size from the map manager clamps the circle points into 1..width and
					// 1..height.
					createMovingStatePosArrayCircle(unitData,unitData.getPos(),unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlRadius,mgrs.getMapMgr().getMainMap().getSize());
					if (sessionRunning){
						Point nextPos = movingStateStep(unitData);
						logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,radius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
						unitSimulation.setIntention(unitIDNr.intValue(), nextPos);
						sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
					}
				} else if (unitData.getUAVData().flightMode == 4){
					//Start square cruising around pos 1 with half side length "radius"
					unitData.getUAVData().flightControlPos1 = pos1;
					unitData.getUAVData().flightControlRadius = radius;
					unitData.getUAVData().flightControlPos2 = UAVConstantsInterface.posNotUsed;
					unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
					// Starts from the side of the square nearest the unit's current position.
					createMovingStatePosArraySquare(unitData,unitData.getPos(),unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlRadius,mgrs.getMapMgr().getMainMap().getSize());
					if (sessionRunning){
						Point nextPos = movingStateStep(unitData);
						logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,radius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
						unitSimulation.setIntention(unitIDNr.intValue(), nextPos);
						sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
					}
				} else if (unitData.getUAVData().flightMode == 5){
					//Start 2 points patrol pos1 -> pos2
					unitData.getUAVData().flightControlPos1 = pos1;
					unitData.getUAVData().flightControlRadius = -1;
					unitData.getUAVData().flightControlPos2 = pos2;
					unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
					// Unlike modes 1 to 4, patrols also store pos2 (and pos3 below) from the
					// message, so these must be non-null for the state broadcast.
					createMovingStatePosArrayPatrol2Points(unitData,pos1,pos2);
					if (sessionRunning){
						Point nextPos = movingStateStep(unitData);
						logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,radius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
						unitSimulation.setIntention(unitIDNr.intValue(), nextPos);
						sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
					}
				} else if (unitData.getUAVData().flightMode == 6){
					//Start 3 points patrol pos1 -> pos2 -> pos3
					unitData.getUAVData().flightControlPos1 = pos1;
					unitData.getUAVData().flightControlRadius = -1;
					unitData.getUAVData().flightControlPos2 = pos2;
					unitData.getUAVData().flightControlPos3 = pos3;
					createMovingStatePosArrayPatrol3Points(unitData,pos1,pos2,pos3);
					if (sessionRunning){
						Point nextPos = movingStateStep(unitData);
						logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,radius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
						unitSimulation.setIntention(unitIDNr.intValue(), nextPos);
						sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
					}
				}
			} else if (controlType.intValue() == 2){
				//If "Stop" command given, stop at current position
				unitData.getUAVData().flightControlPos1 = unitData.getPos();
				unitData.getUAVData().flightControlRadius = -1;
				unitData.getUAVData().flightControlPos2 = UAVConstantsInterface.posNotUsed;
				unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
				unitData.getUAVData().movingStateActive = false;
				// Resets the index so a later pattern starts clean; each create method also sets
				// it to 0.
				unitData.getUAVData().movingStateIndex = -1;
				if (sessionRunning){
					logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,unitData.getUAVData().flightControlRadius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);					
					unitSimulation.setIntention(unitIDNr.intValue(), unitData.getPos());
					sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
				}

			} else if (controlType.intValue() == 3){
				//Go back to Homebase without controlling autostate
				unitData.getUAVData().flightControlPos1 = unitData.getUAVData().getHomeBasePos();
				unitData.getUAVData().flightControlRadius = -1;
				unitData.getUAVData().flightControlPos2 = UAVConstantsInterface.posNotUsed;
				unitData.getUAVData().flightControlPos3 = UAVConstantsInterface.posNotUsed;
				unitData.getUAVData().movingStateActive = false;
				unitData.getUAVData().movingStateIndex = -1;
				if (sessionRunning){				
					logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,unitData.getUAVData().flightControlRadius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
					unitSimulation.setIntention(unitIDNr.intValue(), unitData.getUAVData().getHomeBasePos());
					sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(true));
				}

			} else if (controlType.intValue() == 4){
				//Drop one water package around position
				if (sessionRunning && unitData.getUAVData().fireFighterNrOfDrops > 0){

					// The drop needs a running session and at least one drop left; otherwise the
					// command does nothing at all, not even a log entry.
					logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,unitData.getUAVData().flightControlRadius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);

					//Drop water
					//New number of drops
					unitData.getUAVData().fireFighterNrOfDrops = unitData.getUAVData().fireFighterNrOfDrops - 1;

					//Adjust unitData water level
					unitData.setWaterLevel(unitData.getUAVData().fireFighterNrOfDrops);

					//Closes out fire in the area around the position under the unit

					if (unitData.getUAVData().fireFighterCloseOutArea >= 1){

						// Close-out grows with fireFighterCloseOutArea: 1 covers the cell under
						// the unit, 2 adds the four orthogonal neighbours, 3 the four diagonals, 4
						// the four cells two steps away in straight lines. Example: area 4 at
						// (10,10) covers 13 cells, including (8,10) and (10,12). An area below 1
						// closes out nothing but still uses up the drop.
						fireSimulation.closedOut(unitData.getPos(), true, simulationTimer.timeCounter, simulationTimer.timeString);
					}

					if (unitData.getUAVData().fireFighterCloseOutArea >= 2){
						// Cells off the map are passed on as they are; any bounds handling is up
						// to the fire simulation.
						Point closedOutPos = new Point(unitData.getPos().x - 1,unitData.getPos().y);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x +1,unitData.getPos().y);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x,unitData.getPos().y - 1);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x,unitData.getPos().y + 1);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);

					}
					if (unitData.getUAVData().fireFighterCloseOutArea >= 3){

						Point closedOutPos = new Point(unitData.getPos().x - 1,unitData.getPos().y - 1);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x - 1,unitData.getPos().y + 1);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x + 1,unitData.getPos().y - 1);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x + 1,unitData.getPos().y + 1);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);

					}	

					if (unitData.getUAVData().fireFighterCloseOutArea >= 4){

						Point closedOutPos = new Point(unitData.getPos().x - 2,unitData.getPos().y);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x + 2,unitData.getPos().y);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x,unitData.getPos().y - 2);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
						closedOutPos = new Point(unitData.getPos().x,unitData.getPos().y + 2);
						fireSimulation.closedOut(closedOutPos, true, simulationTimer.timeCounter, simulationTimer.timeString);
					}	

					//Send new info to managers and to roles
					sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));

				}

			} else if (controlType.intValue() == 5){				
				//Refill water
				unitData.getUAVData().fireFighterNrOfDrops = unitData.getUAVData().fireFighterNrOfDropsMax;	

				//Adjust unitData water level
				unitData.setWaterLevel(unitData.getUAVData().fireFighterNrOfDrops);

				//Send new info to managers and to roles
				if (sessionRunning){
					// The refill to fireFighterNrOfDropsMax above happens even when the session is
					// not running; only logging and broadcasting wait for a running session.
					logUAVControl(simulationTimer.timeString,roleIDNr,unitIDNr,unitData.getUAVData().workMode,unitData.getUAVData().flightMode,controlType,unitData.getUAVData().flightControlRadius,unitData.getUAVData().flightControlPos1,unitData.getUAVData().flightControlPos2,unitData.getUAVData().flightControlPos3);
					sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));
				}
			}

		} catch (Exception e) {
			// Any exception in the command, including null unboxing or a null unit, ends the
			// command with this warning; fields already changed stay changed.
			errorLog.warning("Error");
		}
	}

	/**
	 * Unpacks and applies a flight mode change; a wrong value type throws ClassCastException and
	 * is only logged.
	 */
	private void uavFlightModePressed(Message message){
		try{
			uavFlightMode(
				(Integer)message.ht.get("RoleIDNr"),
				(Integer)message.ht.get("UnitIDNr"),
				(Integer)message.ht.get("FlightMode"));

		} catch(Exception e){
			errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}		
	}
	
	/**
	 * Changes only the stored flight mode number; any active waypoint pattern keeps running until
	 * the next type 1 command rebuilds it for the new mode.
	 */
	public void uavFlightMode(Integer roleIDNr,Integer unitIDNr,Integer flightMode){
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
		try{

			// Whether a change is allowed is decided by the UAV data for this unit; a refused
			// request is dropped without logging or reply.
			if (unitData.getUAVData().canChangeFlightModeNow(unitData)){
				//Change flight mode only when the UAV data allows it

				logUAVFlightMode(simulationTimer.timeString,roleIDNr,unitIDNr,flightMode);

				//Change flight mode
				unitData.getUAVData().flightMode = flightMode;

				//Send new info to managers and roles
				sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));
			}
		} catch(Exception e){
			errorLog.warning("Error");
		}
	}
	
	/**
	 * Unpacks and applies a controller list change from a role.
	 */
	private void uavControllerRolePressed(Message message){
		try{
			uavControllerRole(
				(Integer)message.ht.get("RoleIDNr"),
				(Integer)message.ht.get("UnitIDNr"),
				(String)message.ht.get("ControllerRole"));

		} catch(Exception e){
			errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}
	
	/**
	 * The new list replaces the old one entirely; the caller's roleIDNr is not checked against it.
	 */
	public void uavControllerRole(Integer roleIDNr,Integer unitIDNr,String role){
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
		try{
			//Replace controllers only for controller type 2
			if (unitData.getUAVData().getControllerType() == 2){
				// role is comma-separated text, split the same way as controllerActive at start.
				unitData.getUAVData().controllerRoleVector =
					env.getTools().stringTool.textToVector(role,",");

				sendUAVControllersToRolesAndManagers(unitData,simulationTimer.timeString);
			}
						
		} catch(Exception e){
			errorLog.warning("Error");
		}		
	}

	/**
	 * Unpacks and applies a work mode change; a wrong value type throws ClassCastException and is
	 * only logged.
	 */
	private void uavWorkModePressed(Message message){
		try{
			uavWorkMode(
				(Integer)message.ht.get("RoleIDNr"),
				(Integer)message.ht.get("UnitIDNr"),
				(Integer)message.ht.get("WorkMode"));

		} catch(Exception e){
			errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}		
	}
	
	/**
	 * Work mode changes are accepted only at the home base, because they change speed, moving cost
	 * and fuel drain; requests elsewhere are dropped silently.
	 */
	public void uavWorkMode(Integer roleIDNr,Integer unitIDNr,Integer workMode){
		UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
		try{
			// Reads the stored flag, which setAtHomePos keeps current, rather than comparing
			// positions again.
			if (unitData.getUAVData().atHomePos){
				//Can only change work mode when at homebase


				logUAVWorkMode(simulationTimer.timeString,roleIDNr,unitIDNr,workMode);

				//Change work mode
				unitData.getUAVData().workMode = workMode;
				// Only a count of exactly one is cleared: switching with 1 drop leaves 0, while 3
				// drops stay 3. The water level is then kept equal to the count.
				if (unitData.getUAVData().fireFighterNrOfDrops == 1){
					//Set only 1 fire fighter drop to zero if switching work mode
					unitData.getUAVData().fireFighterNrOfDrops =	0;
					//Set unit water level
					unitData.setWaterLevel(unitData.getUAVData().fireFighterNrOfDrops);
				}
				//Update UAV work mode state
				updateUAVWorkModeState(unitData);

				//Send new info to managers and roles
				sendUAVStateToRolesAndManagers(unitData,simulationTimer.timeString,new Boolean(false));
			}
		} catch(Exception e){
			errorLog.warning("Error");
		}		
	}

	/**
	 * Writes a state entry of log type "41". Entries go into a HashMap, which accepts null values,
	 * unlike the Hashtable used for messages.
	 */
	private void logUAVState(
			String timeString,
			Integer unitIDNr,
			Integer workMode,
			Integer flightMode,
			boolean atHomePos,
			Integer fireFighetingNrOfDrops,
			Integer movingStateIndex,
			Integer flightControlRadius,
			Point flightControlPos1,
			Point flightControlPos2,
			Point flightControlPos3){
		// The home flag is logged as 1 or 0 rather than as a Boolean.
		Integer atHomePosInt;
		if (atHomePos) {
			atHomePosInt = new Integer(1);
		} else {
			atHomePosInt = new Integer(0);
		}
		HashMap logEvent = new HashMap();
		logEvent.put("Time",timeString);
		logEvent.put("UnitIDNr",unitIDNr);
		logEvent.put("AtHomePos",atHomePosInt);
		logEvent.put("WorkMode",workMode);
		logEvent.put("FlightMode",flightMode);
		logEvent.put("FireFighetingNrOfDrops",fireFighetingNrOfDrops);
		logEvent.put("MovingStateIndex",movingStateIndex);
		logEvent.put("FlightControlPos1",flightControlPos1);
		logEvent.put("FlightControlPos2",flightControlPos2);
		logEvent.put("FlightControlPos3",flightControlPos3);				
		logEvent.put("FlightControlRadius",flightControlRadius);				
		// Each event kind has its own log type string: "41" state, "42" control, "43" flight mode,
		// "44" work mode, "45" controllers.
		sessionLog.log(new SessionLogData("41",logEvent));
	}
	
	/**
	 * Logs the same joined controller string that was sent.
	 */
	private void logUAVControllers(
			String timeString,
			Integer unitIDNr,
			String controllersSt
	){
		HashMap logEvent = new HashMap();
		logEvent.put("Time",timeString);
		logEvent.put("UnitIDNr",unitIDNr);
		logEvent.put("Controllers",controllersSt);				
		sessionLog.log(new SessionLogData("45",logEvent));		
	}

	/**
	 * Logs a control command with the role that issued it; for stop, home, drop and refill the
	 * caller passes the stored radius instead of the message's radius.
	 */
	private void logUAVControl(
			String timeString,
			Integer roleIDNr,
			Integer unitIDNr,
			Integer workMode,
			Integer flightMode,
			Integer controlType,
			Integer radius,
			Point pos1,
			Point pos2,
			Point pos3){
		HashMap logEvent = new HashMap();
		logEvent.put("Time",timeString);
		logEvent.put("RoleIDNr",roleIDNr);
		logEvent.put("UnitIDNr",unitIDNr);
		logEvent.put("WorkMode",workMode);
		logEvent.put("FlightMode",flightMode);
		logEvent.put("ControlType",controlType);
		logEvent.put("Pos1",pos1);
		logEvent.put("Pos2",pos2);
		logEvent.put("Pos3",pos3);
		logEvent.put("Radius",radius);

		sessionLog.log(new SessionLogData("42",logEvent));
	}
	
	/**
	 * Logged before the flight mode is changed, and only when the change is allowed.
	 */
	private void logUAVFlightMode(String timeString,Integer roleIDNr,Integer unitIDNr,Integer flightMode){
		HashMap logEvent = new HashMap();
		logEvent.put("Time",timeString);
		logEvent.put("RoleIDNr",roleIDNr);
		logEvent.put("UnitIDNr",unitIDNr);
		logEvent.put("FlightMode",flightMode);

		sessionLog.log(new SessionLogData("43",logEvent));
	}
	
	/**
	 * Logged before the work mode is changed, and only when the unit is at home.
	 */
	private void logUAVWorkMode(String timeString,Integer roleIDNr,Integer unitIDNr,Integer workMode){
		HashMap logEvent = new HashMap();
		logEvent.put("Time",timeString);
		logEvent.put("RoleIDNr",roleIDNr);
		logEvent.put("UnitIDNr",unitIDNr);
		logEvent.put("WorkMode",workMode);

		sessionLog.log(new SessionLogData("44",logEvent));
	}


	/**
	 * Advances the 1-based index and returns the waypoint at index minus 1. Looping lists wrap to
	 * movingStateLoopStart after passing movingStateLoopStop; one-time lists stop after the last
	 * element. Example for a two-point patrol, start 1, stop 2: index 1 gives element 0, index 2
	 * gives element 1, index 3 passes 2 and wraps to 1, giving element 0 again.
	 */
	public Point movingStateStep(UnitData unitData){
		// Index 0 means no waypoint taken yet; each create method sets it there, so the first call
		// returns element 0.
		unitData.getUAVData().movingStateIndex++;

		if (unitData.getUAVData().movingStateLoop){
			//Loop moving positions
			if (unitData.getUAVData().movingStateIndex > unitData.getUAVData().movingStateLoopStop){
				// Wrapping to a start above 1 leaves the earlier elements out of the loop, which
				// is how the square visits its entry point only once.
				unitData.getUAVData().movingStateIndex = unitData.getUAVData().movingStateLoopStart;
			}

		} else {
			//One time loop
			if (unitData.getUAVData().movingStateIndex > unitData.getUAVData().movingStatePosArray.length){
				//If out of array -> Stop
				unitData.getUAVData().movingStateActive = false;
				// For go-to-and-home, index 3 exceeds length 2, so the flag is cleared and null
				// returned after the unit was sent to pos1 and then home.
				return null;
			}
		}

		//Get next point
		return unitData.getUAVData().movingStatePosArray[unitData.getUAVData().movingStateIndex - 1];
	}
	/**
	 * Builds a one-time list of two points, the target then home base, and marks the pattern
	 * active.
	 */
	public void createMovingStatePosArrayGoToAndHome(UnitData unitData, Point pos){
		//Go to pos1 then back to home base
		unitData.getUAVData().movingStatePosArray = new Point[2];
		unitData.getUAVData().movingStatePosArray[0] = pos;
		unitData.getUAVData().movingStatePosArray[1] = unitData.getUAVData().getHomeBasePos();
		unitData.getUAVData().movingStateIndex = 0;
		unitData.getUAVData().movingStateLoop = false;
		unitData.getUAVData().movingStateActive = true;
	}
	/**
	 * Builds a square of half side radius around centrePos, clamped to the map. It starts at the
	 * middle of the side facing the unit, then loops through the four corners in turn. Example:
	 * centre (10,10), radius 3, unit at (2,11): dx 64 beats dy 1 and the unit is west, so the list
	 * is (7,10), (7,7), (13,7), (13,13), (7,13).
	 */
	public void createMovingStatePosArraySquare(UnitData unitData, Point currentPos, Point centrePos, int radius,Dimension mapSize){
		int x1,y1,x2,y2,dx,dy;
		Vector movingStatePosVector;
		Point firstPos,statePos1,statePos2,statePos3,statePos4;

		// Clamping keeps corners on the map at 1..width and 1..height. Example: centre (3,10),
		// radius 5 gives x1 -2, raised to 1, so the square is no longer centred.
		x1 = centrePos.x - radius;
		y1 = centrePos.y - radius;
		x2 = centrePos.x + radius;
		y2 = centrePos.y + radius;
		if (x1 < 1) x1 = 1;
		if (y1 < 1) y1 = 1;
		if (x2 > mapSize.width) x2 = mapSize.width;
		if (y2 > mapSize.height) y2 = mapSize.height;

		// Squared offsets are enough to compare which axis the unit is farther along; no square
		// root is needed.
		dx = (centrePos.x - currentPos.x) * (centrePos.x - currentPos.x);
		dy = (centrePos.y - currentPos.y) * (centrePos.y - currentPos.y);

		// A tie, such as a unit exactly diagonal to the centre, goes to the north/south branch.
		if (dx > dy){
			//UAV in West or East
			if (currentPos.x < centrePos.x){
				//UAV West of centre
				firstPos = new Point (x1,centrePos.y);
				statePos1 = new Point (x1,y1);
				statePos2 = new Point (x2,y1);
				statePos3 = new Point (x2,y2);
				statePos4 = new Point (x1,y2);
			} else {
				//UAV East of centre
				firstPos = new Point (x2,centrePos.y);
				statePos1 = new Point (x2,y2);
				statePos2 = new Point (x1,y2);
				statePos3 = new Point (x1,y1);
				statePos4 = new Point (x2,y1);
			}
		} else {
			//UAV above or below centre
			if (currentPos.y < centrePos.y){
				//UAV at lower y than centre
				firstPos = new Point (centrePos.x,y1);
				statePos1 = new Point (x2,y1);
				statePos2 = new Point (x2,y2);
				statePos3 = new Point (x1,y2);
				statePos4 = new Point (x1,y1);
			} else {
				//UAV at same or higher y than centre
				firstPos = new Point (centrePos.x,y2);
				statePos1 = new Point (x1,y2);
				statePos2 = new Point (x1,y1);
				statePos3 = new Point (x2,y1);
				statePos4 = new Point (x2,y2);
			}
		}

		// Five points are added whatever the radius, so a radius of 0 gives five copies of the
		// centre.
		movingStatePosVector = new Vector();
		movingStatePosVector.add(firstPos);
		movingStatePosVector.add(statePos1);
		movingStatePosVector.add(statePos2);
		movingStatePosVector.add(statePos3);
		movingStatePosVector.add(statePos4);

		//Transform to array
		unitData.getUAVData().movingStatePosArray = new Point[movingStatePosVector.size()];
		for (int i=0;i<movingStatePosVector.size();i++){
			unitData.getUAVData().movingStatePosArray[i] = (Point)movingStatePosVector.elementAt(i);
		}

		//First position is visited once, the corners are looped
		unitData.getUAVData().movingStateActive = true;
		unitData.getUAVData().movingStateIndex = 0;
		unitData.getUAVData().movingStateLoop = true;
		// With start 2 and stop 5, index 6 wraps to 2, so the list runs firstPos, corners 1 to 4,
		// then corners 1 to 4 again.
		unitData.getUAVData().movingStateLoopStart = 2;
		unitData.getUAVData().movingStateLoopStop = 5;

	}
	/**
	 * Builds a looping ring of up to 36 points around centrePos, clamped to the map and with
	 * consecutive duplicates removed, then rotates it so the ring starts at the point nearest the
	 * unit.
	 */
	public void createMovingStatePosArrayCircle(
			UnitData unitData,
			Point currentPos,
			Point centrePos,
			int radius,
			Dimension mapSize){

		Vector movingStatePosVector;
		Point oldPos,pos,closestPos,testPos;

		movingStatePosVector = new Vector();
		oldPos = null;
		//Create moving points with ten degree interval
		for (int i = 0;i < 36;i++){
			// The step is the ten-degree interval in radians, so i from 0 to 35 covers the full
			// turn starting due east of the centre along +x.
			int x = centrePos.x + (int)Math.round(new Double(radius * Math.cos(0.17453292519943295 * i)).doubleValue());
			int y = centrePos.y + (int)Math.round(new Double(radius * Math.sin(0.17453292519943295 * i)).doubleValue());
			// Clamping can pull several neighbouring points onto the same edge cell; the duplicate
			// check below removes repeats in a row.
			if (x < 1) x = 1;
			if (y < 1) y = 1;
			if (x > mapSize.width) x = mapSize.width;
			if (y > mapSize.height) y = mapSize.height;
			pos = new Point(x,y);
			if (oldPos == null){
				//Add first point
				oldPos = pos;
				movingStatePosVector.add(pos);
			} else {
				// Only consecutive duplicates are dropped; a small radius rounds many angles to
				// the same cell, and radius 0 leaves a single point.
				if (oldPos.x != pos.x ||
						oldPos.y != pos.y){
					//New point
					oldPos = pos;
					movingStatePosVector.add(pos);
				}
			}
		}

		//Find pos closest to current pos to start with
		int closestPosIndex = 0;
		// The first angle always adds a point, so element 0 exists. Distance is ordinary Euclidean
		// distance on the grid.
		closestPos = (Point)movingStatePosVector.elementAt(0);
		double closestPosDistance = Math.sqrt((closestPos.x - currentPos.x) * (closestPos.x - currentPos.x) + (closestPos.y - currentPos.y) * (closestPos.y - currentPos.y));
		for (int i = 1;i < movingStatePosVector.size();i ++){
			testPos = (Point)movingStatePosVector.elementAt(i);
			double testPosDistance =
				Math.sqrt((testPos.x - currentPos.x) * (testPos.x - currentPos.x) + (testPos.y - currentPos.y) * (testPos.y - currentPos.y));
			// Strict comparison keeps the lowest index among equally close points.
			if (testPosDistance < closestPosDistance){
				//New closest pos
				closestPosIndex = i;
				closestPos = testPos;
				closestPosDistance = testPosDistance;
			}
		}

		Vector rotatedMovingStatePosVector;
		rotatedMovingStatePosVector = new Vector();

		//Make moving vectors to start with closest pos
		for (int i = closestPosIndex;i < movingStatePosVector.size();i++){
			// Example: with 36 points and the closest at index 9, the new order is 9 to 35
			// followed by 0 to 8, so the unit joins the ring at the nearest point and keeps the
			// same direction.
			rotatedMovingStatePosVector.add((Point)movingStatePosVector.elementAt(i));
		}
		for (int i = 0;i < closestPosIndex;i ++){
			rotatedMovingStatePosVector.add((Point)movingStatePosVector.elementAt(i));
		}


		//Transform to array
		unitData.getUAVData().movingStatePosArray = new Point[rotatedMovingStatePosVector.size()];
		for (int i=0;i<rotatedMovingStatePosVector.size();i++){
			unitData.getUAVData().movingStatePosArray[i] = (Point)rotatedMovingStatePosVector.elementAt(i);
		}

		unitData.getUAVData().movingStateActive = true;
		unitData.getUAVData().movingStateIndex = 0;
		unitData.getUAVData().movingStateLoop = true;
		// Start 1 and stop equal to the length make the whole ring repeat, unlike the square,
		// which skips its entry point.
		unitData.getUAVData().movingStateLoopStart = 1;
		unitData.getUAVData().movingStateLoopStop = unitData.getUAVData().movingStatePosArray.length;

	}
	/**
	 * Loops between two points: pos1, pos2, pos1, and so on, starting at pos1 whatever the unit's
	 * position.
	 */
	public void createMovingStatePosArrayPatrol2Points(UnitData unitData, Point pos1, Point pos2){
		unitData.getUAVData().movingStatePosArray = new Point[2];
		unitData.getUAVData().movingStatePosArray[0] = pos1;
		unitData.getUAVData().movingStatePosArray[1] = pos2;
		unitData.getUAVData().movingStateIndex = 0;
		unitData.getUAVData().movingStateLoop = true;
		unitData.getUAVData().movingStateActive = true;
		unitData.getUAVData().movingStateLoopStart = 1;
		unitData.getUAVData().movingStateLoopStop = 2;
	}
	/**
	 * Loops pos1, pos2, pos3 and back to pos1, starting at pos1.
	 */
	public void createMovingStatePosArrayPatrol3Points(UnitData unitData, Point pos1, Point pos2, Point pos3){
		unitData.getUAVData().movingStatePosArray = new Point[3];
		unitData.getUAVData().movingStatePosArray[0] = pos1;
		unitData.getUAVData().movingStatePosArray[1] = pos2;
		unitData.getUAVData().movingStatePosArray[2] = pos3;
		unitData.getUAVData().movingStateIndex = 0;
		unitData.getUAVData().movingStateLoop = true;
		unitData.getUAVData().movingStateActive = true;
		unitData.getUAVData().movingStateLoopStart = 1;
		unitData.getUAVData().movingStateLoopStop = 3;
	}
	/**
	 * After a saved session is loaded, re-derives the home flag, work-mode values and controllers
	 * for each UAV but keeps the loaded mode numbers, since setUAVStartState is not called. No
	 * state or controller messages are sent here apart from any that setAtHomePos sends.
	 */
	public void loadSessionFixUAVStates(){
		for (int i = 0; i < unitDataStorage.getAllUAVUnits().length; i++){
			//Update UAV state sets unitData values for move cost, speed etc...
			updateUAVState(unitDataStorage.getAllUAVUnits()[i]);
			//Set start controllers
			setUAVStartControllers(unitDataStorage.getAllUAVUnits()[i]);
		}
	}

}
