package weldelor.server.station;

import weldelor.global.clientData.ClientData;
import weldelor.global.location.LocationData;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationData;
import weldelor.global.station.StationDataStorage;
import weldelor.server.server.SessionIDLog;
import weldelor.server.server.SessionMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;

/**
 * Server side station manager class.
 */
public class StationServerMgr {

	// reference to server session manager
	private SessionMgr sessionMgr;
	
	private SessionIDLog sessionIDLog;
	
	// reference to server session data object
	public SessionData sessionData;
		
	// reference to station data storage
	private StationDataStorage stationDataStorage;
	
	// reference to location data storage
	private LocationDataStorage locationDataStorage;
	
	// reference to role data storage
	private RoleDataStorage roleDataStorage;

	// reference to manager data storage
	private transient ManagerDataStorage managerDataStorage;

	/**
	 * Server station manager class constructor.
	 *
	 */
	public StationServerMgr() {
	
	}
	
	/**
	 * Sets a reference to the server session manager.
	 *
	 * @param sessionMgr The server session manager.
	 */
	public void setSessionMgr(SessionMgr sessionMgr) {
		this.sessionMgr = sessionMgr;
	}
	
	/**
	 * Sets a reference to the server session data.
	 *
	 * @param sessionData The server session data.
	 */
	public void setSessionData(SessionData sessionData) {	
		this.sessionData = sessionData;	
	}
	
	/**
	 * Sets a reference to the StationDataStorage object.
	 *
	 * @param stationDataStorage The station data storage.
	 */
	public void setStationDataStorage(StationDataStorage stationDataStorage) {
		this.stationDataStorage = stationDataStorage;
	}	

	/**
	 * Returns a reference to the StationDataStorage object.
	 *
	 * @return StationDataStorage The station data storage.
	 */
	public StationDataStorage getStationDataStorage() {
		return stationDataStorage;
	}	

	/**
	 * Sets a reference to the LocationDataStorage object.
	 *
	 * @param locationDataStorage The location data storage.
	 */
	public void setLocationDataStorage(LocationDataStorage locationDataStorage) {
		this.locationDataStorage = locationDataStorage;
	}	

	/**
	 * Returns a reference to the LocationDataStorage object.
	 *
	 * @return LocationDataStorage The location data storage.
	 */
	public LocationDataStorage getLocationDataStorage() {
		return locationDataStorage;
	}	
	
	/**
	 * Sets a reference to the RoleDataStorage object.
	 *
	 * @param roleDataStorage The role data storage.
	 */
	public void setRoleDataStorage(RoleDataStorage roleDataStorage) {
		this.roleDataStorage = roleDataStorage;
	}	

	/**
	 * Sets a reference to the ManagerDataStorage object.
	 *
	 * @param managerDataStorage The manager data storage.
	 */
	public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
		this.managerDataStorage = managerDataStorage;
	}	

	/**
	 * Do initialization tasks for the server station manager.
	 * 
	 */ 
	public void doInit() {
				
	}

	/**
	 * Parses a clients 'set station pos' message.
	 *
	 * @param clientData The client data object.
	 * @param message The message.
	 */
	public void parseMessageClientSetStationPos(ClientData clientData, Message message) {
		try {
			// The MapEvent is read from the message table under the key "MapEvent". An entry of
			// another type throws ClassCastException here, and that is reported with the message
			// type name rather than the exception text.
			processStationPosEvent(clientData, (MapEvent) message.ht.get("MapEvent"));
		} catch (Exception e) {
			System.out.println("Error: StationServerMgr.parseMessageClientSetStationGotoPos " + 
				MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
		}
	}

	/**
	 * Processes a MapEvent object.
	 *
	 * @param clientData The client data object.
	 * @param mapEvent The MapEvent object.
	 */
	private void processStationPosEvent(ClientData clientData, MapEvent mapEvent) {
		try {
			// A null MapEvent throws NullPointerException here. Every failure below ends in this
			// print, and nothing is sent back to the client.
			executeStationPosEvent(clientData, mapEvent.roleIDNr, mapEvent.object, mapEvent.pos, mapEvent.control);
		} catch (Exception e) {
			System.out.println("Error: StationServerMgr.processStationPosEvent " + e.toString());
		}
	}

	/**
	 * Processes a client station pos event.
	 *
	 * @param clientData The client data object.
	 * @param roleIDNr The role id number of the client.
	 * @param stationIDNr The station id number.
	 * @param pos Position.
	 * @param control Control on off flag.
	 */
	private void executeStationPosEvent(ClientData clientData, Integer roleIDNr, Integer stationIDNr, Point pos, boolean control) {
			
		// send station pos state to all managers
		sendStationPosToManagers(stationIDNr, pos, pos);
		
		// The station broadcast goes out before this lookup, so managers receive it even when the
		// id is unknown and a null result makes the next line throw. The position is sent as both
		// pos and goto, so managers see the station already at its target.
		StationData stationData = stationDataStorage.getStationDataWithIDNr(stationIDNr);
		stationData.staticData.setPos(pos);
		
		// A station and its location are linked only by the station's id name, and the location is
		// looked up under that name.
		LocationData locationData = locationDataStorage.getLocationDataWithName(stationData.staticData.getIDName());
		
		// A station without a location of the same name gets only the station broadcast.
		if(locationData != null) {
		
			// The stored location is moved before broadcasting, so the message matches the
			// server's own data.
			locationData.staticData.setPos(pos);

			// send location pos state to all managers
			sendLocationPosToManagers(locationData.getIDNr(), pos, pos);
		}
	
	}

	/**
	 * Sends a station state object to all managers.
	 *
	 * @param idNr Id number of the station.
	 * @param pos Position of the station.
	 * @param gotoPos Goto position of the station.
	 */
	public void sendStationPosToManagers(Integer idNr, Point pos, Point gotoPos) {
		try {
			// Send failures are printed and swallowed. The calling method goes on to the location
			// update regardless.
			managerDataStorage.sendMessageToAllManagers(createMessageStationPosState(idNr, pos, gotoPos));
		} catch (Exception e) {	
			System.out.println("Error: StationServerMgr.sendStationPosToManagers " + e.toString());
		}
	}
	
	/**
	 * Creates a station state message.
	 *
	 * @param idNr Station id number.
	 * @param pos Position of the station.
	 * @param gotoPos Goto position of the station.
	 */
	private Message createMessageStationPosState(Integer idNr, Point pos, Point gotoPos) {
		// Hashtable rejects null values, so a null id or position throws NullPointerException at
		// put. The caller's catch block prints it and nothing is sent.
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);	
		messageHT.put(new String("Goto"), gotoPos);
		// This message and the location message use the same keys. Only the type value, 825 here
		// and 826 there, tells them apart.
		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 825, messageHT);
	}

	/**
	 * Sends a location state object to all managers.
	 *
	 * @param idNr Id number of the location.
	 * @param pos Position of the location.
	 * @param gotoPos Goto position of the location.
	 */
	public void sendLocationPosToManagers(Integer idNr, Point pos, Point gotoPos) {
		try {
			managerDataStorage.sendMessageToAllManagers(createMessageLocationPosState(idNr, pos, gotoPos));
		} catch (Exception e) {	
			System.out.println("Error: StationServerMgr.sendLocationPosToManagers " + e.toString());
		}
	}
	
	/**
	 * Creates a location state message.
	 *
	 * @param idNr Location id number.
	 * @param pos Position of the location.
	 * @param gotoPos Goto position of the location.
	 */
	private Message createMessageLocationPosState(Integer idNr, Point pos, Point gotoPos) {
		Hashtable messageHT = new Hashtable(5);
		messageHT.put(new String("IDNr"), idNr);
		messageHT.put(new String("Pos"), pos);	
		messageHT.put(new String("Goto"), gotoPos);
		// Same table keys as the station message. Only the type value 826 differs.
		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 826, messageHT);
	}


}
