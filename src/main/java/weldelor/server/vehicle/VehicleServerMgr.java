/*
 * Keeps the server's view of every vehicle in a session up to date and spreads each change. Client
 * messages set a vehicle's goto, real, proposal, request or suggestion position, its free and
 * selected flags, its crew, or a committed proposal. Each change is written into the shared
 * VehicleData objects held by SessionData, then broadcast to all managers and players, and
 * forwarded to the Smoke server when a module flag asks for it. Collaborators are injected through
 * setters before doInit, which registers a VehicleMoveServerMgr in Managers and builds the
 * unit/vehicle lookup tables; the game loop calls then delegate to that move manager. Every
 * parseMessage method unpacks the message hashtable, calls a process or execute method, and
 * catches and prints any exception so a bad message never escapes to the caller.
 */
package weldelor.server.vehicle;

import weldelor.global.assignment.AssignmentData;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.map.MapEventInterface;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStatic;
import weldelor.global.vehicle.VehicleMgr;
import weldelor.server.map.MapMgr;
import weldelor.server.personnel.PersonnelServerMgr;
import weldelor.server.server.SessionIDLog;
import weldelor.server.server.SessionMgr;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.smoke.SmokeMgr;
import weldelor.server.tracer.TracerServerMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class VehicleServerMgr {

	private Environment env;
	private Managers mgrs;
	private SessionMgr sessionMgr;
	private SessionIDLog sessionIDLog;
	private SimulationTimer simulationTimer;
	private VehicleMgr vehicleMgr;
	private RoleDataStorage roleDataStorage;
	private ClientDataStorage clientDataStorage;
	/**
	 * Source of the manager connection array and the broadcast-to-all-managers calls used after
	 * every vehicle or crew change; marked transient so Java serialization skips it.
	 */
	private transient ManagerDataStorage managerDataStorage;
	private LocationDataStorage locationDataStorage;
	private StationDataStorage stationDataStorage;
	private AssignmentDataStorage assignmentDataStorage;
	private transient SmokeMgr smokeMgr;
	/**
	 * Used to move crew along with their vehicle and to forward changed personnel to Smoke.
	 */
	public PersonnelServerMgr personnelServerMgr;
	/**
	 * Supplies the vehicle, personnel, unit, station and assignment storages plus the module flags
	 * that decide which extra sends happen.
	 */
	public SessionData sessionData;
	private MapMgr mapMgr;
	public TracerServerMgr tracerServerMgr;

	/**
	 * Indexed by unit id; each slot holds the vehicle id of that unit's vehicle, or -1 when no
	 * vehicle maps to it. Filled by initSession.
	 */
	public int[] unitIDToVehicleIDArray;
	/**
	 * Inverse of unitIDToVehicleIDArray: indexed by vehicle id, holding the unit id or -1; read
	 * when a goto is turned into a unit intention event.
	 */
	public int[] vehicleIDToUnitIDArray;

	// ------- VehicleServerMgr ---------------------------------

	public void setEnv(Environment env) {
		this.env = env;
	}

	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}

	public Managers getManagers() {
		return mgrs;
	}

	public void setSessionMgr(SessionMgr sessionMgr) {
		this.sessionMgr = sessionMgr;
	}

	public void setSimulationTimer(SimulationTimer simulationTimer) {
		this.simulationTimer = simulationTimer;
	}

	public void setVehicleMgr(VehicleMgr vehicleMgr) {
		this.vehicleMgr = vehicleMgr;
	}

	public void setRoleDataStorage(RoleDataStorage roleDataStorage) {
		this.roleDataStorage = roleDataStorage;
	}

	public void setClientDataStorage(ClientDataStorage clientDataStorage) {
		this.clientDataStorage = clientDataStorage;
	}

	public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
		this.managerDataStorage = managerDataStorage;
	}

	public void setLocationDataStorage(LocationDataStorage locationDataStorage) {
		this.locationDataStorage = locationDataStorage;
	}
	
	public LocationDataStorage getLocationDataStorage() {
		return locationDataStorage;
	}

	public void setStationDataStorage(StationDataStorage stationDataStorage) {
		this.stationDataStorage = stationDataStorage;
	}

	public StationDataStorage getStationDataStorage() {
		return stationDataStorage;
	}

	public void setAssignmentDataStorage(AssignmentDataStorage assignmentDataStorage) {
		this.assignmentDataStorage = assignmentDataStorage;
	}
	
	public AssignmentDataStorage getAssignmentDataStorage() {
		return assignmentDataStorage;
	}

	/**
	 * Replaces whatever storage was injected with a new, initialised one and returns it, so the
	 * caller can hand the same instance to other managers.
	 */
	public AssignmentDataStorage createAssignmentDataStorage() {
		assignmentDataStorage = new AssignmentDataStorage();
		assignmentDataStorage.doInit();
		return assignmentDataStorage;
	}

	public void setSmokeMgr(SmokeMgr smokeMgr) {
		this.smokeMgr = smokeMgr;
	}
	
	public void setPersonnelServerMgr(PersonnelServerMgr personnelServerMgr) {
		this.personnelServerMgr = personnelServerMgr;
	}
	
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	public void setMapMgr(MapMgr mapMgr) {
		this.mapMgr = mapMgr;
	}
	
	public void setTracerServerMgr(TracerServerMgr tracerServerMgr) {
		this.tracerServerMgr = tracerServerMgr;
	}

	/**
	 * Needs env, mgrs, sessionData and simulationTimer set first, because the move manager
	 * receives them. initSession runs second and reads the session's unit and vehicle storages, so
	 * those must already be loaded.
	 */
	public void doInit() {

		createVehicleMoveServerMgr();
		initSession();
	}

	public void createVehicleMoveServerMgr() {

		VehicleMoveServerMgr vehicleMoveControlSeverMgr = new VehicleMoveServerMgr();
		// The move manager is registered in Managers before it is configured, so anything that
		// looks it up through mgrs during its own doInit already finds it.
		mgrs.setVehicleMoveServerMgr(vehicleMoveControlSeverMgr);
		vehicleMoveControlSeverMgr.setEnv(env);
		vehicleMoveControlSeverMgr.setManagers(mgrs);
		vehicleMoveControlSeverMgr.setSessionData(sessionData);
		vehicleMoveControlSeverMgr.setSimulationTimer(simulationTimer);	
		vehicleMoveControlSeverMgr.doInit();
		// The back reference is set only after the move manager's doInit has run, so that doInit
		// cannot reach this object through it.
		vehicleMoveControlSeverMgr.setVehicleServerMgr(this);
	}

	public void gameLoopDo() {
		// Goes through Managers instead of a local field, so whichever move manager is registered
		// there at call time gets the tick.
		mgrs.getVehicleMoveServerMgr().gameLoopDo();
	}

	// ---- VehicleServerMgr ---------------------------------------------

	public void gameLoopDoSimulation() {
		// Same delegation as gameLoopDo, for the simulation step of the loop.
		mgrs.getVehicleMoveServerMgr().gameLoopDoSimulation();
	}

	// ---- VehicleServerMgr.parseMessage() ---------------------------------

	public void parseMessageClientSetVehiclePosGoto(ClientData clientData, Message message) {
		try {
			// The position comes in as a MapEvent under the key "MapEvent"; if the key is absent
			// the null reaches the process method, whose own catch reports it.
			processVehiclePosGotoEvent(clientData, (MapEvent) message.ht.get("MapEvent"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehiclePosGoto "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}

	/* --- PARSE_VEHICLE_DYNAMIC_DATA ------
	 * 
	 */
	public void parseMessageSSPTimeToSmoke(ClientData clientData, Message message) {
		try {
			// Parses the XML payload as dynamic vehicle data against the session's vehicle
			// storage, then forwards the result to Smoke without checking useModuleSmoke.
			VehicleData vehicleData = mgrs.getVehicleMgr().xmlComParseObjectVehicleDataDynamic(message.xmlSt, null, sessionData.getVehicleDataStorage());
			sendVehicleDynamicDataToSmoke(vehicleData);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("VehicleMgr.parseVehicleDataDynamic Error: "
					+ message.ht);
		}
	}


	public void parseMessageClientSetVehiclePosReal(ClientData clientData, Message message) {
		try {
			// Unpacks the MapEvent and hands it on to the real-position path, which also moves the
			// vehicle's crew.
			processVehiclePosRealEvent(clientData, (MapEvent) message.ht.get("MapEvent"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehiclePosReal "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}

	public void parseMessageClientSetVehiclePosProposal(ClientData clientData, Message message) {
		try {
			// Proposal positions are stored and broadcast only; this path makes no Smoke update.
			processVehiclePosProposalEvent(clientData, (MapEvent) message.ht.get("MapEvent"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehiclePosProposal "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}

	public void parseMessageClientSetVehiclePosRequest(ClientData clientData, Message message) {
		try {
			// Request positions are stored, broadcast, and sent to Smoke when that module is on.
			processVehiclePosRequestEvent(clientData, (MapEvent) message.ht.get("MapEvent"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehiclePosRequest "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}

	public void parseMessageClientSetVehiclePosSuggestion(ClientData clientData, Message message) {
		try {
			// Suggestion positions follow the same store, broadcast and optional Smoke steps as
			// requests.
			processVehiclePosSuggestionEvent(clientData, (MapEvent) message.ht.get("MapEvent"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehiclePosSuggestion "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}
	
	public void parseMessageClientSetVehicleFree(ClientData clientData, Message message) {
		try {
			// All three values must be stored as Integer under these exact keys (note
			// "VehicleIdNr" differs in case from "RoleIDNr"); a missing or mistyped entry throws
			// here and is caught below.
			executeVehicleFreeEvent(clientData, (Integer) message.ht.get("RoleIDNr"), (Integer) message.ht.get("VehicleIdNr"), (Integer) message.ht.get("Free"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehicleFree "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}				
	}
	
	public void parseMessageClientSetPersonelInVehicle(ClientData clientData, Message message) {
		try {
			// "PersonnelArray" is a comma-separated list of personnel ids that becomes the
			// vehicle's complete new crew.
			executeVehiclePersonelInVehicleEvent(clientData, (Integer) message.ht.get("RoleIDNr"), (Integer) message.ht.get("VehicleIdNr"), (String) message.ht.get("PersonnelArray"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.executeVehiclePersonelInVehicleEvent "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}				
	}

	public void parseMessageClientSetVehicleSelected(ClientData clientData, Message message) {
		try {
			// The "Selected" value is stored as given and only forwarded to Smoke.
			executeVehicleSelectedEvent(clientData, (Integer) message.ht.get("RoleIDNr"), (Integer) message.ht.get("VehicleIdNr"), (Integer) message.ht.get("Selected"));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error: VehicleServerMgr.parseMessageClientSetVehicleGotoPos "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}				
	}
			
	// ---------- VehicleServerMgr.processEvents -------------------------------

	private void processVehiclePosGotoEvent(ClientData clientData, MapEvent mapEvent) {
		try {
			// The MapEvent's object field carries the vehicle id; role, position and control flag
			// are passed through unchanged.
			executeVehiclePosGotoEvent(clientData, mapEvent.roleIDNr, mapEvent.object, mapEvent.pos, mapEvent.control);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.processVehicleGotoPosEvent " + e.toString());
			e.printStackTrace();
		}
	}

	private void processVehiclePosRealEvent(ClientData clientData, MapEvent mapEvent) {
		try {
			// Unpacks the MapEvent the same way for a real-position change.
			executeVehiclePosRealEvent(clientData, mapEvent.roleIDNr, mapEvent.object, mapEvent.pos, mapEvent.control);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.processVehiclePosRealEvent " + e.toString());
			e.printStackTrace();
		}
	}

	private void processVehiclePosProposalEvent(ClientData clientData,
			MapEvent mapEvent) {
		try {
			// Unpacks the MapEvent the same way for a proposal position.
			executeVehiclePosProposalEvent(clientData, mapEvent.roleIDNr, mapEvent.object, mapEvent.pos, mapEvent.control);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.processVehiclePosProposalEvent " + e.toString());
			e.printStackTrace();
		}
	}
	
	private void processVehiclePosRequestEvent(ClientData clientData, MapEvent mapEvent) {
		try {
			// Unpacks the MapEvent the same way for a request position.
			executeVehiclePosRequestEvent (clientData, mapEvent.roleIDNr, mapEvent.object, mapEvent.pos, mapEvent.control);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.processVehiclePosRequestEvent " + e.toString());
			e.printStackTrace();
		}
	}

	private void processVehiclePosSuggestionEvent(ClientData clientData,
			MapEvent mapEvent) {
		try {
			// Unpacks the MapEvent the same way for a suggestion position.
			executeVehiclePosSuggestionEvent (clientData, mapEvent.roleIDNr, mapEvent.object, mapEvent.pos, mapEvent.control);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.processVehiclePosSuggestionEvent " + e.toString());
			e.printStackTrace();
		}
	}

	// ---------- VehicleServerMgr.executeEvents ---------------------------------------

	private void executeVehiclePosGotoEvent(ClientData clientData, Integer roleIDNr, Integer vehicleIDNr, Point pos, boolean control) {

		// The goto is checked against the vehicle's current real position, so the real position
		// must already be known to vehicleMgr.
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		Point realPos = vehicleMgr.getPosReal(vehicleData);
		
		
		// Do NOT allow a goto position same as real position unless the SSP module is used
		if (pos.x == realPos.x && pos.y == realPos.y && !sessionData.getModuleData().useModuleSSP) {
			// (-1, -1) is the "no position" sentinel used throughout this class; only its x is
			// tested later. Example: vehicle at (12, 7), goto (12, 7) and no SSP module gives goto
			// (-1, -1) and location -1.
			pos = new Point(-1, -1); // no goto position
		}

		// ---- Finds the goto-location -------

		int location = -1;
		// Kept outside the if so the assignment-type step below can still check whether a location
		// was found.
		LocationData locationData = null;
		if (pos.x != -1) { // <> no goto position
			// A location id is resolved only when the map point lies in a known location;
			// otherwise location stays -1.
			locationData = locationDataStorage.getLocationDataAtMapPos(pos);
			if (locationData != null) {
				location = locationData.getIDNr();
			}
		}

		// Written even when pos is (-1, -1), which clears any earlier goto of this vehicle.
		vehicleData.dynamicData.setPosGoto(pos);
		vehicleData.dynamicData.setLocationGotoIDNr(location);

		// ---- If goto-location has an attached assignment, adds assignment to current task ---------------------------------

		AssignmentData assignmentData = assignmentDataStorage
				.getAssignmentDataAtLocation(vehicleData.dynamicData.getLocationGotoIDNr());
		// The assignment lookup uses the goto location id, which is -1 when no location was found.
		// Type 1 is the default; it becomes 2 when the goto location's IDName also names a
		// station. Without a location, type stays 1.
		if (assignmentData != null) {
			vehicleData.dynamicData.setAssignmentIDNr(assignmentData.getIDNr());
			vehicleData.dynamicData.setAssignmentType(1);
			if (locationData != null){
				if (stationDataStorage.existStationDataWithName(
						locationData.staticData.getIDName())) {
					vehicleData.dynamicData.setAssignmentType(2);
				}
			}else{
				if(assignmentData.staticData.getIDName().startsWith("Beredskap")){
					vehicleData.dynamicData.setAssignmentType(1);
				}
			}
			// The "mission" entry is removed before it is re-added, so the position array holds a
			// single current mission. Example: goto (30, 45) is stored under "mission" as "30.45",
			// with the text from smokeBuildMissionString and the value "21".
			vehicleData.dynamicData.getPositionArray().remove("mission");	
			// Read back through vehicleMgr after setPosGoto, so it reflects the goto just stored.
			Point posG = mgrs.getVehicleMgr().getPosGoto(vehicleData);
			vehicleData.dynamicData.getPositionArray().add("mission", 
				posG.x+"."+posG.y , 
				smokeBuildMissionString(vehicleData), 
				"21");
			
		} else {
			// -1 is the value smokeBuildMissionString treats as "no mission assigned".
			vehicleData.dynamicData.setAssignmentIDNr(-1);
		}

		
		// ---- Send to Clients ---------------------------

		if (sessionData.getModuleData().useModuleDyrk) {
			sendVehicleMovePosGotoToClients(vehicleIDNr, pos, new Integer(location));
			
			// This Smoke send depends on the Dyrk flag, not on useModuleSmoke.
			sendVehicleDynamicDataToSmoke(
					sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}
		if (sessionData.getModuleData().useModuleTracer) {
			sendVehicleMovePosGotoToClients(vehicleIDNr, pos, new Integer(location));
			
			Integer roleIDNrSend = null;
			// A client without a role is reported with role id -1.
			if (clientData.getRoleData() != null){
				roleIDNrSend = clientData.getRoleData().idNr;
			}else{
				roleIDNrSend = new Integer(-1);
			}
			// The unit id comes from vehicleIDToUnitIDArray, so initSession must have run; a
			// vehicle without a unit yields -1 here.
			MapEvent mapEvent = new MapEvent(roleIDNrSend,
					MapEventInterface.UNIT_INTENTION,
					vehicleIDToUnitIDArray[vehicleIDNr],
					pos, true);
            // MapMgr turns the event into a unit intention for the vehicle's unit.
            mapMgr.processUnitIntentionEvent(clientData, mapEvent);
		}
	}

	
	public String  smokeBuildMissionString(VehicleData vehicleData){
		// Builds the mission text stored in the position array. An assignment id of -1 gives "-".
		// Type 2 reads the id as a station and gives that station's IDName, or "-" when it is the
		// home base. Types 1 and 4 give the assignment's IDName, type 3 a fixed label, and type 0
		// gives "-".
		int asid = vehicleData.dynamicData.getAssignmentIDNr();
		if(asid == -1){
			System.out.println("MovableMgr.smokeBuildMissonString - no mission assigned:"+vehicleData.staticData.getIDName() );
			 return "-";	
		}
		
		switch(vehicleData.dynamicData.getAssignmentType()){
		case 2: 
			// Example: home base id 3 and assignment id 3 gives "-", so travel back to base is not
			// shown as a mission.
			if(asid == vehicleData.dynamicData.getHomeBaseIDNr()){
				return "-";
			}
			// For type 2 the assignment id is used as a station id, matching the station check in
			// executeVehiclePosGotoEvent.
			String missionSt = sessionData.getStationDataStorage().getStationIDNameWithIDNr(asid);
			return  missionSt;
		case 1:
		case 4:
				// Types 1 and 4 share this branch and read the assignment's IDName from the
				// session's assignment storage.
				missionSt = sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr( asid);
			return  missionSt;
		case 3: return "Passningsuppdrag";
		case 0: 
			System.out.println("MovableMgr.smokeBuildMissonString - no mission assigned:"+vehicleData.staticData.getIDName() );
		    return "-";
		}
		// Reached only for assignment type values outside 0 to 4; it logs to stderr and still
		// returns "-".
		System.err.println("VehicleMgr.smokeBuildMissonString - MISSION BUILD ERROR");
		return "-";
	}
	

	private void executeVehiclePosRealEvent(ClientData clientData, Integer roleIDNr, Integer vehicleIDNr, Point pos, boolean control) {

		// ---- finds new location -------

		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		// -1 means either an undefined position or a point outside every known location.
		int location = -1;
		if (pos.x != -1) { // <> UNDEF_POS
			LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
			if (locationData != null) {
				location = locationData.getIDNr();
			}
		}

		// ---- update vehicleData and send new pos to all manager/players

		vehicleData.dynamicData.setPosReal(pos);
		vehicleData.dynamicData.setLocationRealIDNr(location);
		// Real moves are always broadcast to managers and players, whatever module flags are set.
		sendVehicleMovePosRealToClients(vehicleIDNr, pos, new Integer(location));

		// ---- Send to Smoke ---------------------------

		if (sessionData.getModuleData().useModuleSmoke) {
			// The vehicle is fetched again from storage; it is the same entry updated above, so
			// Smoke gets the new position.
			sendVehicleDynamicDataToSmoke(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}
		
		// Each crew member gets its own real-position event with the vehicle's position, role and
		// control flag, so the crew always moves with the vehicle. A null crew array ends the loop
		// before indexing.
		for (int i = 0; vehicleData.dynamicData.getPersonnelIDNrArray() != null && i < vehicleData.dynamicData.getPersonnelIDNrArray().length; i++) {
			personnelServerMgr.executePersonnelPosRealEvent(clientData, roleIDNr, vehicleData.dynamicData.getPersonnelIDNrArray()[i], pos, control);
		}
	}

	private void executeVehiclePosProposalEvent(ClientData clientData, Integer roleIDNr,
			Integer vehicleIDNr, Point pos, boolean control) {

		// Unlike goto, a proposal equal to the real position is always cleared, with no SSP
		// exception.
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		Point realPos = vehicleMgr.getPosReal(vehicleData);

		// Do NOT allow a proposal position same as real position
		if (pos.x == realPos.x && pos.y == realPos.y) {
			pos = new Point(-1, -1); // no proposal position
		}

		// ---- Finds the proposal-location -------

		int location = -1;
		// Only x is tested, matching the (-1, -1) sentinel set just above.
		if (pos.x != -1) { // <> no proposal position
			LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
			if (locationData != null) {
				location = locationData.getIDNr();
			}
		}

		// ---- update vehicleData and send new pos to all manager/players

		vehicleData.dynamicData.setPosProposal(pos);
		vehicleData.dynamicData.setLocationProposalIDNr(location);
		// Proposals are only broadcast; no Smoke update follows, unlike the request and suggestion
		// paths.
		sendVehicleMovePosProposalToClients(vehicleIDNr, pos, new Integer(location));
		
	}
	
	private void executeVehiclePosRequestEvent(ClientData clientData, Integer roleIDNr,
			Integer vehicleIDNr, Point pos, boolean control) {

		// Same shape as the proposal path, but the result goes into the request fields.
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		Point realPos = vehicleMgr.getPosReal(vehicleData);

		// Do NOT allow a request position same as real position
		if (pos.x == realPos.x && pos.y == realPos.y) {
			pos = new Point(-1, -1); // no request position
		}

		// ---- Finds the request-location -------

		int location = -1;
		// Only x is tested, matching the (-1, -1) sentinel set just above.
		if (pos.x != -1) { // <> no request position
			LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
			if (locationData != null) {
				location = locationData.getIDNr();
			}
		}

		// ---- update vehicleData and send new pos to all manager/players

		vehicleData.dynamicData.setPosRequest(pos);
		vehicleData.dynamicData.setLocationRequestIDNr(location);
		// The request, or its cleared (-1, -1) form, reaches all managers and players before the
		// optional Smoke update.
		sendVehicleMovePosRequestToClients(vehicleIDNr, pos, new Integer(location));
		
		if (sessionData.getModuleData().useModuleSmoke) {
			sendVehicleDynamicDataToSmoke(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}
	}

	private void executeVehiclePosSuggestionEvent(ClientData clientData, Integer roleIDNr,
			Integer vehicleIDNr, Point pos, boolean control) {

		// Same shape again, writing the suggestion fields.
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		Point realPos = vehicleMgr.getPosReal(vehicleData);

		// Do NOT allow a suggestion position same as real position
		if (pos.x == realPos.x && pos.y == realPos.y) {
			pos = new Point(-1, -1); // no suggestion position
		}

		// ---- Finds the suggestion-location -------

		int location = -1;
		// Only x is tested, matching the (-1, -1) sentinel set just above.
		if (pos.x != -1) { // <> no suggestion position
			LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
			if (locationData != null) {
				location = locationData.getIDNr();
			}
		}

		// ---- update vehicleData and send new pos to all manager/players

		vehicleData.dynamicData.setPosSuggestion(pos);
		vehicleData.dynamicData.setLocationSuggestionIDNr(location);
		// The suggestion, or its cleared (-1, -1) form, reaches all managers and players before
		// the optional Smoke update.
		sendVehicleMovePosSuggestionToClients(vehicleIDNr, pos, new Integer(location));
		
		if (sessionData.getModuleData().useModuleSmoke) {
			sendVehicleDynamicDataToSmoke(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}

	}
	
	private void executeVehicleFreeEvent(ClientData clientData, Integer roleIDNr, Integer vehicleIDNr, Integer free) {

		// The free value is stored as given; there is no range check.
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		vehicleData.dynamicData.setFree(free);
		// The free flag has no move message of its own, so the whole dynamic record is sent, first
		// over the manager connections and then to the client storage.
		vehicleMgr.sendVehicleDataDynamic_ManagerConnectionArray(vehicleData, managerDataStorage.managerConnectionArray);
		vehicleMgr.sendVehicleDataDynamic(vehicleData, clientDataStorage);

		if (sessionData.getModuleData().useModuleSmoke) {
			sendVehicleDynamicDataToSmoke(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}
		
	}
	
	private void executeVehiclePersonelInVehicleEvent(ClientData clientData, Integer roleIDNr, Integer vehicleIDNr, String personnelArraySt) {

		// Example: "4, 7,9" gives [4, 7, 9]. A null or empty string gives an empty array, which
		// removes the whole crew; a non-numeric token throws and is caught by the parse method.
		int[] newPersonnelArray = textToIntArray(personnelArraySt);
		
		// Dumps client storage state to the console on every crew change.
		clientDataStorage.printInfoFromArray();
		clientDataStorage.printInfo();
		
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		
		// ---- Remove old personnel from vehicle if it is not in every way removed
		for (int i = 0; vehicleData.dynamicData.getPersonnelIDNrArray() != null && i < vehicleData.dynamicData.getPersonnelIDNrArray().length; i++) {
			int personnelIDNr = vehicleData.dynamicData.getPersonnelIDNrArray()[i];
			
			if (!isValueInArray(personnelIDNr, newPersonnelArray)) {
				PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
				
				if (personnelData.dynamicData.getVehicleIDNr() == vehicleData.getIDNr()) {
					//Placement of personnel
					personnelData.dynamicData.setVehicleIDNr(-1);
					// A detached person is left at the vehicle's current real position and
					// location, with no goto.
					personnelData.dynamicData.setLocationRealIDNr(vehicleData.dynamicData.getLocationRealIDNr());
					personnelData.dynamicData.setPosReal(vehicleData.dynamicData.getPosReal());
					//Goto
					personnelData.dynamicData.setLocationGotoIDNr(-1);
					personnelData.dynamicData.setPosGoto(new Point(-1, -1));
					//Send
					sessionData.getPersonnelMgr().sendPersonnelDataDynamic_ManagerConnectionArray(personnelData, managerDataStorage.managerConnectionArray);
					sessionData.getPersonnelMgr().sendPersonnelDataDynamic(personnelData, clientDataStorage);
					
					if (sessionData.getModuleData().useModuleSmoke) {
						personnelServerMgr.sendPersonnelDynamicDataToSmoke(personnelData);
					}
				}
			}
		}
		
		// ---- Add new personnel to this vehicle ----
		for (int i = 0; i < newPersonnelArray.length; i++) {
			int personnelIDNr = newPersonnelArray[i];
			
			// Is it already in the old array
			if (vehicleData.dynamicData.getPersonnelIDNrArray() == null || // the personnel array can be null
					!isValueInArray(personnelIDNr, vehicleData.dynamicData.getPersonnelIDNrArray())) {
				PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
				
				if (personnelData.dynamicData.getVehicleIDNr() != vehicleData.getIDNr()) {
					//Placement of personnel
					personnelData.dynamicData.setVehicleIDNr(vehicleData.getIDNr());
					// An attached person takes over the vehicle's real and goto positions and
					// locations, so the crew and vehicle agree on where they are and where they
					// are heading.
					personnelData.dynamicData.setLocationRealIDNr(vehicleData.dynamicData.getLocationRealIDNr());
					personnelData.dynamicData.setPosReal(vehicleData.dynamicData.getPosReal());
					//Goto
					personnelData.dynamicData.setLocationGotoIDNr(vehicleData.dynamicData.getLocationGotoIDNr());
					personnelData.dynamicData.setPosGoto(vehicleData.dynamicData.getPosGoto());
					//Send
					sessionData.getPersonnelMgr().sendPersonnelDataDynamic_ManagerConnectionArray(personnelData, managerDataStorage.managerConnectionArray);
					sessionData.getPersonnelMgr().sendPersonnelDataDynamic(personnelData, clientDataStorage);
					
					if (sessionData.getModuleData().useModuleSmoke) {
						personnelServerMgr.sendPersonnelDynamicDataToSmoke(personnelData);
					}
				}
			}
		}
		
		// Replaced only after both loops, because both loops compare against the old array.
		vehicleData.dynamicData.setPersonnelIDNrArray(newPersonnelArray);
		// The vehicle record, with its new crew array, is sent after all personnel updates.
		vehicleMgr.sendVehicleDataDynamic_ManagerConnectionArray(vehicleData, managerDataStorage.managerConnectionArray);
		vehicleMgr.sendVehicleDataDynamic(vehicleData, clientDataStorage);

		if (sessionData.getModuleData().useModuleSmoke) {
			sendVehicleDynamicDataToSmoke(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}
		
	}
	

	public void parseMessageClientCommitProposal(ClientData clientData, Message message) {
		try {
			// The whole message is handed on, since the proposal is parsed from its XML body.
			executeClientCommitProposal(clientData, message);
		} catch (Exception e) {
			System.out.println("Error: PersonnelServerMgr.parseMessageClientCommitProposal "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
			e.printStackTrace();
		}
	}
	
	public void parseMessageClientPressedCommitGotoButton(ClientData clientData, Message message) {
		try {
			// true selects the pending goto positions.
			executeCommitButton(clientData, true);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.parseMessageClientPressedCommitGotoButton "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
			e.printStackTrace();
		}
	}

	public void parseMessageClientPressedCommitRequestButton(ClientData clientData, Message message) {
		try {
			// false selects the pending request positions.
			executeCommitButton(clientData, false);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.parseMessageClientPressedCommitRequestButton "
					+ MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
			e.printStackTrace();
		}
	}

	/**
	 * Each vehicle with a pending goto (or request) position is moved there, with its personnel;
	 * the goto (request) is then cleared and sent as (-1, -1) with location -1.
	 */
	private void executeCommitButton(ClientData clientData, boolean commitGoto) {
		Point none = new Point(-1, -1);
		// The same none point is used for every vehicle cleared in this loop.
		for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
			Point pos = commitGoto ? vehicleMgr.getPosGoto(vehicleData) : vehicleMgr.getPosRequest(vehicleData);
			// Any x above -1 counts as pending; (-1, -1) means nothing to commit.
			if (pos.x > -1) {
				Integer idNr = new Integer(vehicleData.getIDNr());
				// Role -1 is passed because the move comes from a commit, not a role's map event;
				// going through the real-position path also moves the crew and updates Smoke when
				// enabled.
				executeVehiclePosRealEvent(clientData, new Integer(-1), idNr, pos, true);
				if (commitGoto) {
					// The goto is cleared only after the real move, so the move above used the
					// pending position.
					vehicleData.dynamicData.setPosGoto(none);
					vehicleData.dynamicData.setLocationGotoIDNr(-1);
					sendVehicleMovePosGotoToClients(idNr, none, new Integer(-1));
				} else {
					vehicleData.dynamicData.setPosRequest(none);
					vehicleData.dynamicData.setLocationRequestIDNr(-1);
					sendVehicleMovePosRequestToClients(idNr, none, new Integer(-1));
				}
			}
		}
	}

	private void executeClientCommitProposal(ClientData clientData, Message message) {

		// The proposal is parsed into a separate VehicleData; only its id picks the live vehicle,
		// and the fields below are copied onto that live object.
		VehicleData newVehicleData = vehicleMgr.parseCommitProposal(message, null);
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(newVehicleData.getIDNr());
		
		// ---- Dynamic data ---------
		
		vehicleData.dynamicData.setActivityIDNrArray(newVehicleData.dynamicData.getActivityIDNrArray());
		vehicleData.dynamicData.setAssignmentIDNr(newVehicleData.dynamicData.getAssignmentIDNr());
		vehicleData.dynamicData.setAssignmentType(newVehicleData.dynamicData.getAssignmentType());
		vehicleData.dynamicData.setFree(newVehicleData.dynamicData.getFree());
		vehicleData.dynamicData.setLocationGotoIDNr(newVehicleData.dynamicData.getLocationGotoIDNr());
		// The proposal is now accepted, so the proposal location and position are reset to their
		// empty values (-1 and (-1, -1)).
		vehicleData.dynamicData.setLocationProposalIDNr(-1);
		vehicleData.dynamicData.setMobilisingTime(newVehicleData.dynamicData.getMobilisingTime());
		vehicleData.dynamicData.setPosGoto(newVehicleData.dynamicData.getPosGoto());
		vehicleData.dynamicData.setPosProposal(new Point(-1, -1));
		// The position array is copied as its string form, which replaces the whole array.
		vehicleData.dynamicData.setPositionArrayString(newVehicleData.dynamicData.getPositionArrayString());
		vehicleData.dynamicData.setSpeedCurrent(newVehicleData.dynamicData.getSpeedCurrent());
		
		// ---- Remove old personnel from vehicle if it is not in every way removed
		
		if (vehicleData.dynamicData.getPersonnelIDNrArray() != null) { // the personnel array can be null
			for (int i = 0; i < vehicleData.dynamicData.getPersonnelIDNrArray().length; i++) {
				int personnelIDNr = vehicleData.dynamicData.getPersonnelIDNrArray()[i];
				// Is it the same personnel in the new array
				if (!isValueInArray(personnelIDNr, newVehicleData.dynamicData.getPersonnelIDNrArray())) {
					PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
					if (personnelData.dynamicData.getVehicleIDNr() == vehicleData.getIDNr()) {
						//Placement of personnel
						personnelData.dynamicData.setVehicleIDNr(-1);
						personnelData.dynamicData.setLocationRealIDNr(vehicleData.dynamicData.getLocationRealIDNr());
						personnelData.dynamicData.setPosReal(vehicleData.dynamicData.getPosReal());
						//Goto
						personnelData.dynamicData.setLocationGotoIDNr(-1);
						personnelData.dynamicData.setPosGoto(new Point(-1, -1));
						//Send
						sessionData.getPersonnelMgr().sendPersonnelDataDynamic_ManagerConnectionArray(personnelData, managerDataStorage.managerConnectionArray);
						sessionData.getPersonnelMgr().sendPersonnelDataDynamic(personnelData, clientDataStorage);
						
						if (sessionData.getModuleData().useModuleSmoke) {
							personnelServerMgr.sendPersonnelDynamicDataToSmoke(personnelData);
						}
					}
				}
			}
		}
		
		// ---- Add new personnel to this vehicle ----
		for (int i = 0; i < newVehicleData.dynamicData.getPersonnelIDNrArray().length; i++) {
			int personnelIDNr = newVehicleData.dynamicData.getPersonnelIDNrArray()[i];
			
			// Is it already in the old array
			if (vehicleData.dynamicData.getPersonnelIDNrArray() == null || // the personnel array can be null
					!isValueInArray(personnelIDNr, vehicleData.dynamicData.getPersonnelIDNrArray())) {
				PersonnelData personnelData = sessionData.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
				if (personnelData.dynamicData.getVehicleIDNr() != vehicleData.getIDNr()) {
					//Placement of personnel
					personnelData.dynamicData.setVehicleIDNr(vehicleData.getIDNr());
					personnelData.dynamicData.setLocationRealIDNr(vehicleData.dynamicData.getLocationRealIDNr());
					personnelData.dynamicData.setPosReal(vehicleData.dynamicData.getPosReal());
					//Goto
					personnelData.dynamicData.setLocationGotoIDNr(vehicleData.dynamicData.getLocationGotoIDNr());
					personnelData.dynamicData.setPosGoto(vehicleData.dynamicData.getPosGoto());
					//Send
					sessionData.getPersonnelMgr().sendPersonnelDataDynamic_ManagerConnectionArray(personnelData, managerDataStorage.managerConnectionArray);
					sessionData.getPersonnelMgr().sendPersonnelDataDynamic(personnelData, clientDataStorage);
					
					if (sessionData.getModuleData().useModuleSmoke) {
						personnelServerMgr.sendPersonnelDynamicDataToSmoke(personnelData);
					}
				}
			}
		}
		
		// Set after both loops, because they compare against the old crew array.
		vehicleData.dynamicData.setPersonnelIDNrArray(newVehicleData.dynamicData.getPersonnelIDNrArray());
		
		// ---- All clients ---------------------------
		
		message = vehicleMgr.xmlComCreateC3FireMessageCommitProposal(
				vehicleMgr.xmlComCreateObjectClientCommitProposal(vehicleData));
		
		// The whole committed vehicle goes out as one XML message to managers, then players,
		// instead of separate move messages.
		managerDataStorage.sendMessageXMLToAllManagers(message);
		clientDataStorage.sendMessageXMLToAllPlayers(message);
		
		// ---- Smoke ---------------------------
		if (sessionData.getModuleData().useModuleSmoke) {
			// The live vehicle, now holding the copied fields, is what Smoke receives.
			sendVehicleDynamicDataToSmoke(vehicleData);
		}
		
	}
	
	
	private void executeVehicleSelectedEvent(ClientData clientData, Integer roleIDNr,
			Integer vehicleIDNr, Integer select) {

		// The selected value is stored as given.
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		// Selection is not broadcast to managers or players; only Smoke hears of it, and only when
		// that module is on.
		vehicleData.dynamicData.setSelected(select);
		
		if (sessionData.getModuleData().useModuleSmoke) {
			sendVehicleDynamicDataToSmoke(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr));
		}
		
	}

	// ---------- VehicleServerMgr.createSendMessages -------------------------------

	public void sendVehicleMovePosGotoToClients(Integer idNr, Point pos,
			Integer location) {
		try {
			// One Message object goes to all managers and then all players; if sending to managers
			// throws, players are skipped and the error is printed.
			Message message = createMessageVehicleMovePosGoto(idNr, pos,
					location);
			managerDataStorage.sendMessageToAllManagers(message);
			clientDataStorage.sendMessageToAllPlayers(message);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.sendVehicleMovePosGotoToManagers "
					+ e.toString());
			e.printStackTrace();
		}
	}

	public void sendVehicleMovePosRealToClients(Integer idNr, Point pos,
			Integer location) {
		try {
			// Same two-step broadcast as the goto sender, using the real-position message.
			Message message = createMessageVehicleMovePosReal(idNr, pos,
					location);
			managerDataStorage.sendMessageToAllManagers(message);
			clientDataStorage.sendMessageToAllPlayers(message);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.sendVehicleMovePosRealToManagers "
					+ e.toString());
			e.printStackTrace();
		}
	}

	public void sendVehicleMovePosProposalToClients(Integer idNr, Point pos,
			Integer location) {
		try {
			// Same two-step broadcast, using the proposal message.
			Message message = createMessageVehicleMovePosProposal(idNr, pos, location);
			managerDataStorage.sendMessageToAllManagers(message);
			clientDataStorage.sendMessageToAllPlayers(message);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.sendVehicleMovePosProposalToManagers "
					+ e.toString());
			e.printStackTrace();
		}
	}
	
	public void sendVehicleMovePosRequestToClients(Integer idNr, Point pos,
			Integer location) {
		try {
			// Same two-step broadcast, using the request message.
			Message message = createMessageVehicleMovePosRequest(idNr, pos, location);
			managerDataStorage.sendMessageToAllManagers(message);
			clientDataStorage.sendMessageToAllPlayers(message);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.sendVehicleMovePosRequestToManagers "
					+ e.toString());
			e.printStackTrace();
		}
	}

	public void sendVehicleMovePosSuggestionToClients(Integer idNr, Point pos,
			Integer location) {
		try {
			// Same two-step broadcast, using the suggestion message.
			Message message = createMessageVehicleMovePosSuggestion(idNr, pos, location);
			managerDataStorage.sendMessageToAllManagers(message);
			clientDataStorage.sendMessageToAllPlayers(message);
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.sendVehicleMovePosSuggestionToManagers "
					+ e.toString());
			e.printStackTrace();
		}
	}
	
	// ---------- VehicleServerMgr.createMessageMethods ----------------------------

	private Message createMessageVehicleMovePosGoto(Integer idNr, Point pos,
			Integer location) {

		// All five move builders use the keys "IDNr", "Pos" and "Location" and differ only in the
		// last number passed to Message. The Point is put in as given, not copied.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);
		messageHT.put(new String("Location"), location);

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5,
				838, messageHT);
	}

	private Message createMessageVehicleMovePosReal(Integer idNr, Point pos,
			Integer location) {

		// Real-position form of the move message, with the same three keys.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);
		messageHT.put(new String("Location"), location);

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5,
				823, messageHT);
	}

	private Message createMessageVehicleMovePosProposal(Integer idNr, Point pos,
			Integer location) {

		// Proposal form of the move message, with the same three keys.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);
		messageHT.put(new String("Location"), location);

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5,
				839, messageHT);
	}

	private Message createMessageVehicleMovePosRequest(Integer idNr, Point pos,
			Integer location) {

		// Request form of the move message, with the same three keys.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);
		messageHT.put(new String("Location"), location);

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5,
				840, messageHT);
	}
	
	private Message createMessageVehicleMovePosSuggestion(Integer idNr, Point pos,
			Integer location) {

		// Suggestion form of the move message, with the same three keys.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);
		messageHT.put(new String("Location"), location);

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5,
				841, messageHT);
	}

	
	//------------------- Methods to Smoke ------------------
	
	public void sendVehicleDynamicDataToSmoke(VehicleData vehicleData) {
		try {
			// vehicleMgr turns the dynamic data into an XML string for the Smoke server. This
			// method never checks useModuleSmoke; callers do that, except the SSP parse path and
			// the Dyrk goto path. Any failure, for example no SmokeMgr set, is caught and printed.
			String smokeMessage = vehicleMgr.xmlComCreateMessageVehicleDataDynamic(vehicleData);
			smokeMgr.getSmokeSender().sendC3MessageToSmokeServer(smokeMessage);
			
		} catch (Exception e) {
			System.out.println("Error: VehicleServerMgr.sendVehicleDynamicDataToSmoke "
					+ e.toString());
			e.printStackTrace();
		}
	}

	public void initSession() {
		
		// Unit and vehicle ids are used directly as array indexes, so they must lie between 0 and
		// the size of their storage minus 1. Every slot starts at -1, meaning "no match".
		unitIDToVehicleIDArray = new int[sessionData.getUnitDataStorage().size()];
		for (int i = 0; i < unitIDToVehicleIDArray.length; i++) {
			unitIDToVehicleIDArray[i] = -1;
		}
		vehicleIDToUnitIDArray = new int[sessionData.getVehicleDataStorage().size()];
		for (int i = 0; i < vehicleIDToUnitIDArray.length; i++) {
			vehicleIDToUnitIDArray[i] = -1;
		}

		for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
			VehicleDataStatic vehicleDataStatic =  sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].staticData;
			// The unit is found through the unit IDName stored in the vehicle's static data; a
			// name with no unit gives -1 and leaves both tables unchanged for that vehicle.
			int unitIDNr = sessionData.getUnitDataStorage().getUnitIDNrWithIDName(vehicleDataStatic.getUnitIDName());
			if(unitIDNr> -1){
				// Example: vehicle 2 whose unit resolves to id 5 gives unitIDToVehicleIDArray[5] =
				// 2 and vehicleIDToUnitIDArray[2] = 5. If two vehicles share a unit, the later
				// vehicle wins the unit's slot.
				unitIDToVehicleIDArray[unitIDNr] = vehicleDataStatic.getIDNr();
				vehicleIDToUnitIDArray[vehicleDataStatic.getIDNr()] = unitIDNr;
			}
		}
	}
	
	
	//------------------- SMOKE MESSAGES ------------------
	
	// Sends a smoke time control message to all managers and players
	public void sendMessageSmokeTimeControlMessage(String xmlSt) {
		try {
			// The XML text is wrapped unchanged, and the XML send methods are used rather than the
			// plain ones used for move messages.
			Message message = createMessageSmokeTimeControlMessage(xmlSt);
			managerDataStorage.sendMessageXMLToAllManagers(message);
			clientDataStorage.sendMessageXMLToAllPlayers(message);
		} catch (Exception e) {
			e.printStackTrace();
			System.out
					.println("Error: VehicleServerMgr.sendMessageSmokeTimeControlMessage "
							+ e.toString());
		}
	}

	public Message createMessageSmokeTimeControlMessage(String xmlSt) {

		// The payload sits under the single key "xmlst".
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("xmlst"), xmlSt);
		return new Message(MessageInfo.serverIDNr,
				ClientDataInterface.NOT_DEFINED, 5,
				857, messageHT);
	}

	public String arrayToText(int array[]) {
		
		// Null and empty arrays both give "", which textToIntArray reads back as an empty array.
		if(array == null || array.length == 0) return "";
		
        final StringBuilder stringBuilder = new StringBuilder();

		// Commas go after every element but the last. Example: [4, 7, 9] gives "4,7,9".
		for (int i = 0; i < array.length - 1; i++) {
            stringBuilder.append(array[i] + ",");
		}
        stringBuilder.append(array[array.length - 1]);
		return stringBuilder.toString();
	}

	public boolean isValueInArray(int value, int array[]) {
		
		// A plain linear scan. The array must not be null, which is why callers check for a null
		// crew array before calling.
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return true;
			}
		}
		return false;
	}

	public int[] textToIntArray(String text) {
		Vector vector = textToVector(text, ",");
		int array[] = new int[vector.size()];
		for (int i = 0; i < vector.size(); i++) {
			// Each token becomes an Integer and is unboxed into the array; a token that is not a
			// number throws NumberFormatException.
			array[i] = new Integer((String) vector.elementAt(i));
		}
		return array;
	}

	public Vector textToVector(String text, String delim) {
		Vector vector = new Vector();
		if (text == null) {
			return vector;
		}
		// StringTokenizer skips empty tokens, so "4,,7" gives ["4", "7"]; each token is trimmed.
		StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
		while (stringTokenizer.hasMoreTokens()) {
			vector.addElement(stringTokenizer.nextToken().trim());
		}
		// A lone token made only of spaces trims to "" and would otherwise become one empty entry;
		// here it gives an empty vector.
		if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0) {
			vector = new Vector();
		}
		return vector;
	}
	
	// --- TO point ---
	
	public String posToText(Point pos) {
		// Example: (12, 7) gives "12,7", the form textToPos reads back.
		return "" + pos.x + "," + pos.y;
	}

	public Point textToPos(String st) {

		// The text is split at the first comma, and neither part is trimmed. "12,7" gives (12, 7);
		// text with no comma makes substring throw, and "12, 7" makes parseInt throw.
		int separatorPos = st.indexOf(",");
		String posX = st.substring(0, separatorPos);
		String posY = st.substring(separatorPos + 1, st.length());
		return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
	}
	
} // End of VehicleServerMgr class
