/*
 * Captures, stores and redistributes one snapshot of the session's locations, stations, vehicles,
 * personnel and assignments as XML text inside a C3FireDyrkState element. On a client,
 * saveC3fireDyrkState builds the snapshot and writes it through a file chooser.
 * loadC3fireDyrkStateAndParseByClient reads a saved file and parses it locally, while
 * loadC3fireDyrkStateByClientAndSendToServer ships the file text to the server as message type
 * 438. On the server, parseMessageByServer routes type 438 to processNewC3fireDyrkStateByServer,
 * which empties the five stores, reparses and cross-checks them, then pushes the result to
 * managers, players and optionally smoke. The setters and doInit must run before these methods,
 * since every path reads the injected objects.
 */
package weldelor.global.sessionData;

import weldelor.global.assignment.AssignmentData;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.vehicle.VehicleData;
import weldelor.server.smoke.SmokeMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.io.File;
import java.util.Hashtable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;

public class SessionDataMgr{
	
	/**
	 * Shared system objects injected through the systemObjects_Set methods; every save, load and
	 * broadcast path reads managers and stores through them.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	
	/**
	 * Used only by sendC3fireDyrkStateToServer, which queues the outgoing message on this
	 * connection with clientIDNr as the sender.
	 */
	private ConnectionInterface connection;
	private Integer clientIDNr;
	
	/**
	 * Broadcast targets used by sendNewC3fireDyrkStateToManagersAndPlayers and
	 * sendNewC3fireDyrkStateToSmoke; the transient ones are skipped if this object is serialized.
	 */
	private transient ManagerDataStorage 			managerDataStorage;
	private ClientDataStorage    	clientDataStorage;			
	private transient SmokeMgr smokeMgr;


	FileTools fileTools;
	XMLTool xmlTool;
	
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	
	public void setConnection(ConnectionInterface connection) {
		this.connection = connection;
	}
	
	public void setClientIDNr(Integer clientIDNr) {
		this.clientIDNr = clientIDNr;
	}
	
	public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
		this.managerDataStorage = managerDataStorage;
	}
	
	public void setClientDataStorage(ClientDataStorage clientDataStorage) {
		this.clientDataStorage = clientDataStorage;
	}
	
	public void setSmokeMgr(SmokeMgr smokeMgr) {
		this.smokeMgr = smokeMgr;
	}
	
	/**
	 * Must be called before processNewC3fireDyrkStateByServer, which parses with the xmlTool field
	 * and would hit a null field otherwise.
	 */
	public void doInit(){
		fileTools = new FileTools();
		xmlTool = new XMLTool();
	}
	
	/**
	 * Exceptions raised while building the snapshot are logged here; failures while writing the
	 * file are handled inside save, which shows its own dialog.
	 */
	public void saveC3fireDyrkState(){
		try{

			save(createC3fireDyrkState(), null);
		
		} catch (Exception e) {
			systemObjects_Env.getTraceLog().finer("Error: SessionDataMgr.saveC3fireConfig Unable to save file");
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Sections are appended in the order locations, stations, vehicles, personnel, assignments.
	 * Vehicle and personnel sections get the location and vehicle stores, and assignments get the
	 * location store. The result has the form "<C3FireDyrkState>\r\n\r\n" + sections +
	 * "\r\n</C3FireDyrkState>".
	 */
	public String createC3fireDyrkState(){
		StringBuilder builder = new StringBuilder();
		
		builder.append("<C3FireDyrkState>\r\n\r\n");
		
		builder.append(systemObjects_SessionData.getLocationMgr().configurationCreateLocationConfigForAllLocationsFromCurrentState());
		builder.append(systemObjects_Mgrs.getStationMgr().configurationCreateStationConfigForAllStationsFromCurrentState());
		builder.append(systemObjects_Mgrs.getVehicleMgr().configurationCreateVehicleConfigForAllVehicleFromCurrentState(systemObjects_SessionData.getLocationDataStorage(), systemObjects_SessionData.getVehicleDataStorage()));
		builder.append(systemObjects_SessionData.getPersonnelMgr().configurationCreatePersonnelConfigForAllPersonnelFromCurrentState(systemObjects_SessionData.getLocationDataStorage(), systemObjects_SessionData.getVehicleDataStorage()));
		builder.append(systemObjects_SessionData.getAssignmentMgr().configurationCreateAssignmentConfigForAllAssignmentFromCurrentState(systemObjects_SessionData.getLocationDataStorage()));
		
		builder.append("\r\n</C3FireDyrkState>");
		
		return builder.toString();
	}
	
/**
 * Uses a local XMLTool, so it does not depend on doInit. A cancelled or failed load returns null
 * and ends the method before parsing. Locations are parsed first, then stations, personnel and
 * vehicles. Each affected layer is flagged with setUpdateImage(true) so its image is rebuilt from
 * the new data.
 */
public void loadC3fireDyrkStateAndParseByClient(){

	String st = load(null);
	if (st == null) return;
	
	XMLTool xmlTool = new XMLTool();
	Document doc = xmlTool.getDocument(st, false);
	
	systemObjects_SessionData.getLocationMgr().configurationParseLocations(doc, null);
	systemObjects_Mgrs.getStationMgr().configurationParseStations(doc, null, null);
	systemObjects_Mgrs.getStationMgr().getStationLayer().setUpdateImage(true);
	systemObjects_SessionData.getPersonnelMgr().configurationParsePersonnels(doc, null);
	systemObjects_SessionData.getPersonnelMgr().getPersonnelLayer().setUpdateImage(true);
	systemObjects_Mgrs.getVehicleMgr().configurationParseVehicles(doc, null, null);
	systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
	
	
}
	
	

/**
 * If the user cancels, load returns null. Hashtable.put then throws a NullPointerException inside
 * sendC3fireDyrkStateToServer, where it is caught and logged, so nothing is sent.
 */
public void loadC3fireDyrkStateByClientAndSendToServer(){

	String c3fireDyrkStateSt = load(null);
	
	sendC3fireDyrkStateToServer(c3fireDyrkStateSt);

	
}

/**
 * Runs on the server for a type 438 message. A text that yields no document leaves the current
 * state untouched, because the method returns before any store is emptied.
 */
public void processNewC3fireDyrkStateByServer(String c3fireDyrkStateSt){
	
	Document doc = xmlTool.getDocument(c3fireDyrkStateSt, false);
	if (doc == null) return;
	

	// All five stores are emptied before parsing, so nothing from the previous state remains in
	// them when the new objects are read.
	systemObjects_SessionData.getAssignmentDataStorage().removeAllAssignments();
	systemObjects_SessionData.getVehicleDataStorage().removeAllVehicles();
	systemObjects_SessionData.getPersonnelDataStorage().removeAllPersonnels();
	systemObjects_SessionData.getStationDataStorage().removeAllStations();
	systemObjects_SessionData.getLocationDataStorage().removeAllLocations();



	// Parse order is locations, stations, personnel, vehicles, assignments, matching the section
	// order written by createC3fireDyrkState.
	systemObjects_SessionData.getLocationMgr().configurationParseLocations(doc, null);
	systemObjects_Mgrs.getStationMgr().configurationParseStations(doc, null, null);
	systemObjects_SessionData.getPersonnelMgr().configurationParsePersonnels(doc, null);
	systemObjects_Mgrs.getVehicleMgr().configurationParseVehicles(doc, null, null);
	systemObjects_SessionData.getAssignmentMgr().configurationParseAssignments(doc, null);


	// The init-and-check calls receive each other's stores, such as the vehicle check getting
	// unit, station, personnel, location and assignment stores. They therefore run only after all
	// five parses have filled those stores.
	systemObjects_Mgrs.getVehicleMgr().configurationInitAndCheckVehicleConfig(systemObjects_SessionData.getUnitDataStorage(), systemObjects_SessionData.getStationDataStorage(), systemObjects_SessionData.getPersonnelDataStorage(), systemObjects_SessionData.getLocationDataStorage(), systemObjects_SessionData.getAssignmentDataStorage(), null);
	systemObjects_SessionData.getPersonnelMgr().configurationInitAndCheckPersonnelConfig(systemObjects_SessionData.getStationDataStorage(), systemObjects_SessionData.getVehicleDataStorage(), systemObjects_SessionData.getLocationDataStorage(), systemObjects_SessionData.getAssignmentDataStorage(), null);
	systemObjects_SessionData.getLocationMgr().configurationInitAndCheckLocationConfig(systemObjects_SessionData.getVehicleDataStorage() ,systemObjects_SessionData.getPersonnelDataStorage(), null);
	systemObjects_Mgrs.getStationMgr().configurationInitAndCheckStationConfig(systemObjects_SessionData.getVehicleDataStorage(), systemObjects_SessionData.getPersonnelDataStorage(), systemObjects_SessionData.getLocationDataStorage(), systemObjects_SessionData.getRoleDataStorage(), null);
	systemObjects_SessionData.getAssignmentMgr().configurationInitAndCheckAssignmentConfig(systemObjects_SessionData.getVehicleDataStorage(), systemObjects_SessionData.getPersonnelDataStorage(), systemObjects_SessionData.getLocationDataStorage(), null);
	
	
	// Marks the parsed vehicles, locations and personnel as part of the running session before
	// they are broadcast.
	systemObjects_SessionData.getVehicleDataStorage().setAllVehicleDatasInTheSession();
	systemObjects_SessionData.getLocationMgr().getLocationDataStorage().setAllLocationDatasInTheSession();
	systemObjects_SessionData.getPersonnelMgr().getPersonnelDataStorage().setAllPersonnelDatasInTheSession();
	systemObjects_SessionData.getLocationMgr().getLocationDataStorage().setAllLocationDatasInTheSession();

	
	
	// Broadcast always goes to managers and players; the smoke server gets the state only when the
	// module data has useModuleSmoke set.
	sendNewC3fireDyrkStateToManagersAndPlayers();
	
	if (systemObjects_SessionData.getModuleData().useModuleSmoke == true)
		sendNewC3fireDyrkStateToSmoke();
	
}


/**
 * Locations, assignments and stations are each sent as static data, then as dynamic data, first to
 * the manager connection array and then to the client storage. Vehicles and personnel are sent
 * only as dynamic data. A type 439 message goes out last, after every data message. Any exception
 * stops the remaining sends and is logged.
 */
public void sendNewC3fireDyrkStateToManagersAndPlayers(){
	
	try {
		
		systemObjects_SessionData.getLocationMgr().sendLocationDataStorageStatic( managerDataStorage.managerConnectionArray);    
	    systemObjects_SessionData.getLocationMgr().sendLocationDataStorageStatic( clientDataStorage );
	    
	    systemObjects_SessionData.getLocationMgr().sendLocationDataStorageDynamic( managerDataStorage.managerConnectionArray);
	    systemObjects_SessionData.getLocationMgr().sendLocationDataStorageDynamic( clientDataStorage );
	    
	    
		systemObjects_SessionData.getAssignmentMgr().sendAssignmentDataStorageStatic( managerDataStorage.managerConnectionArray);
		systemObjects_SessionData.getAssignmentMgr().sendAssignmentDataStorageStatic( clientDataStorage );
		    
		systemObjects_SessionData.getAssignmentMgr().sendAssignmentDataStorageDynamic( managerDataStorage.managerConnectionArray);
		systemObjects_SessionData.getAssignmentMgr().sendAssignmentDataStorageDynamic( clientDataStorage );

		systemObjects_Mgrs.getStationMgr().sendStationDataStorageStatic( managerDataStorage.managerConnectionArray);      
		systemObjects_Mgrs.getStationMgr().sendStationDataStorageStatic( clientDataStorage );
		    
		systemObjects_Mgrs.getStationMgr().sendStationDataStorageDynamic( managerDataStorage.managerConnectionArray);
		systemObjects_Mgrs.getStationMgr().sendStationDataStorageDynamic( clientDataStorage );


		systemObjects_Mgrs.getVehicleMgr().sendVehicleDataStorageDynamic_ManagerConnectionArray( managerDataStorage.managerConnectionArray );
		systemObjects_Mgrs.getVehicleMgr().sendVehicleDataStorageDynamic( clientDataStorage );
		
		systemObjects_SessionData.getPersonnelMgr().sendPersonnelDataStorageDynamic_ManagerConnectionArray(managerDataStorage.managerConnectionArray);    
		systemObjects_SessionData.getPersonnelMgr().sendPersonnelDataStorageDynamic(clientDataStorage); 

		
		// A separate message object is created for managers and for players instead of sharing one
		// instance.
		managerDataStorage.sendMessageToAllManagers(createMessageSessionNewDyrkStateSended());
		clientDataStorage.sendMessageToAllPlayers(createMessageSessionNewDyrkStateSended());

	} catch (Exception e) {
		systemObjects_Env.getTraceLog().finer("Error: StationServerMgr.sendNewC3fireDyrkStateToManagersAndPlayers " + e.toString());
		e.printStackTrace();
	}
	
}

/**
 * Sends one message per object to the smoke server. Locations and assignments get a static and a
 * dynamic message each, while vehicles and personnel get only a dynamic one. Loops run from 0 to
 * the store's size minus one, and the first exception ends all remaining sends.
 */
public void sendNewC3fireDyrkStateToSmoke(){
	
	try {
	    
		for (int l = 0; l < systemObjects_SessionData.getLocationDataStorage().size(); l++){
			LocationData ld = systemObjects_SessionData.getLocationDataStorage().getAllLocationDataInTheSession()[l];
		    smokeMgr.getSmokeSender().sendC3MessageToSmokeServer( systemObjects_SessionData.getLocationMgr().xmlComCreateMessageLocationDataStatic(ld));
		    smokeMgr.getSmokeSender().sendC3MessageToSmokeServer( systemObjects_SessionData.getLocationMgr().xmlComCreateMessageLocationDataDynamic(ld));
		}
		
	    
		for (int a = 0; a < systemObjects_SessionData.getAssignmentDataStorage().size(); a++){
			AssignmentData ad = systemObjects_SessionData.getAssignmentDataStorage().elementAt(a);
			smokeMgr.getSmokeSender().sendC3MessageToSmokeServer( systemObjects_SessionData.getAssignmentMgr().xmlComCreateMessageAssignmentDataStatic(ad));
		    smokeMgr.getSmokeSender().sendC3MessageToSmokeServer( systemObjects_SessionData.getAssignmentMgr().xmlComCreateMessageAssignmentDataDynamic(ad));
		}

		for (int v = 0; v < systemObjects_SessionData.getVehicleDataStorage().size(); v++){
			VehicleData vd = systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];
		    smokeMgr.getSmokeSender().sendC3MessageToSmokeServer( systemObjects_Mgrs.getVehicleMgr().xmlComCreateMessageVehicleDataDynamic(vd));
		}

		for (int p = 0; p < systemObjects_SessionData.getPersonnelDataStorage().size(); p++){
			PersonnelData pd = systemObjects_SessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];
		    smokeMgr.getSmokeSender().sendC3MessageToSmokeServer( systemObjects_SessionData.getPersonnelMgr().xmlComCreateMessagePersonnelDataDynamic(pd));
		}
		
	} catch (Exception e) {
		e.printStackTrace();
		systemObjects_Env.getTraceLog().finer("Error: StationServerMgr.sendNewC3fireDyrkStateToManagers " + e.toString());
	}
	
}

/**
 * Queues the whole state on one client's connection in the order vehicles, stations, personnel,
 * locations, assignments, then the type 439 message. Vehicles, stations and locations travel as
 * XML strings. Personnel and assignments travel as storage objects inside hashtables.
 */
private void sendNewC3fireDyrkStateToClient(ClientData clientData){
	
	clientData.getConnection().putMessageInSendQueueHT(createMessageGateVehicles(systemObjects_Mgrs.getVehicleMgr().xmlComCreateObjectVehicleDataStorage(systemObjects_SessionData.getVehicleDataStorage()))); 
	clientData.getConnection().putMessageInSendQueueHT(createMessageGateStations(systemObjects_Mgrs.getStationMgr().xmlComCreateObjectStationDataStorage(systemObjects_SessionData.getStationDataStorage())));
	
	clientData.getConnection().putMessageInSendQueueHT(createMessageGatePersonnels());
	
	clientData.getConnection().putMessageInSendQueueHT(createMessageGateLocations(systemObjects_Mgrs.getLocationMgr().xmlComCreateObjectLocationDataStorage(systemObjects_SessionData.getLocationDataStorage())));
	clientData.getConnection().putMessageInSendQueueHT(createMessageGateAssignments());
	
	clientData.getConnection().putMessageInSendQueueHT(createMessageSessionNewDyrkStateSended());
	
}

/**
 * Resets the session to an uninitialised state: session id "0", isSessionInitialised false, state
 * STATE_UNDEFINED, and no scenario document or file name. After that it clears every
 * configuration, storage and global data block one by one, ending with
 * clearSessionDataCurrentState.
 */
public void clearSessionData(){
	systemObjects_SessionData.sessionID = "0";
	systemObjects_SessionData.isSessionInitialised = new Boolean(false);
	systemObjects_SessionData.sessionState = SessionDataInterface.STATE_UNDEFINED;
	systemObjects_SessionData.scenarioDoc = null;
	systemObjects_SessionData.scenarioFileSt = "";
	

	systemObjects_SessionData.clearConfigFile();

	systemObjects_SessionData.clearModuleData();
	systemObjects_SessionData.clearOsmData();
	systemObjects_SessionData.clearFireSimulationData();
	systemObjects_SessionData.clearFireMapMatrixClient();
	systemObjects_SessionData.clearUnitSimulationData();
	
	systemObjects_SessionData.clearRoleDataStorage();
	systemObjects_SessionData.clearUnitDataStorage();
	systemObjects_SessionData.clearMailGroupStorage();
	systemObjects_SessionData.clearUnitInfoDisplayStorage();
	
	systemObjects_SessionData.clearManagerData();
	
	systemObjects_SessionData.clearFireStateTypeStorage();
	
	systemObjects_SessionData.clearObjectTypeStorage();
	systemObjects_SessionData.clearObjectDataStorage();
	systemObjects_SessionData.clearTracerData();
	
	systemObjects_SessionData.clearPersonTypeStorage();
	systemObjects_SessionData.clearPersonSimulationData();
	

	systemObjects_SessionData.clearPersonDataStorage();
	
	
	systemObjects_SessionData.clearDestroyEffectStorage();
	
	systemObjects_SessionData.clearFireSpreadFieldStorage();
	
	systemObjects_SessionData.clearDisplayObjectDataStorage();
	
	systemObjects_SessionData.clearEventVector();
	
	systemObjects_SessionData.clearSymbolTypeStorage();
	systemObjects_SessionData.clearSymbolRuleStorage();
	
	systemObjects_SessionData.cleaUserInterfaceLayoutStorageHT();
	
	systemObjects_SessionData.clearMailConfigHT();
	systemObjects_SessionData.clearDiaryConfigHT();
	
	systemObjects_SessionData.clearSessionControlConfigElement();
	
	systemObjects_SessionData.clearSessionInfoHT();
	
	systemObjects_SessionData.clearAidGlobalData();
	systemObjects_SessionData.clearAidDataStorage();
	systemObjects_SessionData.clearBombGlobalData();
	systemObjects_SessionData.clearBombDataStorage();
	systemObjects_SessionData.clearBombInstanceStorage();
	systemObjects_SessionData.clearBuildingDataStorage();
	systemObjects_SessionData.clearFuelDataStorage();
	systemObjects_SessionData.clearFuelGlobalData();
	systemObjects_SessionData.clearItemDataStorage();
	systemObjects_SessionData.clearItemGlobalData();
	systemObjects_SessionData.clearMoneyDataStorage();
	systemObjects_SessionData.clearMoneyGlobalData();
	systemObjects_SessionData.clearSupplyDataStorage();
	systemObjects_SessionData.clearSupplyGlobalData();
	systemObjects_SessionData.clearEquipmentDataStorage();
	systemObjects_SessionData.clearEquipmentTypeStorage();
	systemObjects_SessionData.clearScoreUIDataStorage();
	systemObjects_SessionData.clearTeamDataStorage();
	systemObjects_SessionData.clearTransportDataStorage();
	systemObjects_SessionData.clearTransportGlobalData();
	systemObjects_SessionData.clearWaterDataStorage();
	systemObjects_SessionData.clearWaterGlobalData();
	
	systemObjects_SessionData.clearStationDataStorage();
	systemObjects_SessionData.clearVehicleDataStorage();
	systemObjects_SessionData.clearZoneDataStorage();
	systemObjects_SessionData.clearVehicleMgrClient();
	systemObjects_SessionData.clearVehicleActivityDataStorage();
	systemObjects_SessionData.clearVehicleEquipmentDataStorage();
	systemObjects_SessionData.clearPersonnelDataStorage();
	systemObjects_SessionData.clearLocationDataStorage();
	
	systemObjects_SessionData.clearPersonnelCompetenceDataStorage();
	systemObjects_SessionData.clearPersonnelRoleDataStorage();
	systemObjects_SessionData.clearPersonnelActivityDataStorage();
	systemObjects_SessionData.clearAssignmentDataStorage();
	
	
	systemObjects_SessionData.clearSessionDataCurrentState();

}

/**
 * Only message type 438 is acted on; every other type falls through and the method returns without
 * effect.
 */
public void parseMessageByServer(weldelor.tools.clientData.ClientData clientData, Message message){
	
	// 438: a new dyrk state sent by a client
	if (message.messageTypeIDNr == 438) parseC3fireNewDyrkState(message);

	
	
	return;
}
	
/**
 * Reads the state text from the "DyrkState" key written by sendC3fireDyrkStateToServer. A wrong
 * payload type or any processing failure is caught, and the whole message hashtable is written to
 * the trace log.
 */
public void parseC3fireNewDyrkState(Message message){
	
	try {
		
		
		String c3fireDyrkStateSt =   (String) message.ht.get("DyrkState");
	    
		processNewC3fireDyrkStateByServer(c3fireDyrkStateSt);
	    
		
	} catch (Exception e) {
		e.printStackTrace();
		systemObjects_Env.getTraceLog().finer("Error: " + message.ht);
	}

}

/**
 * The message goes from clientIDNr to MessageInfo.serverIDNr with type 438, which
 * parseMessageByServer on the server dispatches to parseC3fireNewDyrkState.
 */
private void sendC3fireDyrkStateToServer(String c3fireDyrkStateSt)
{
	try {
		
		Hashtable messageHT = new Hashtable(20);
        

		messageHT.put("DyrkState", c3fireDyrkStateSt);
		
		connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 14, 438, messageHT));
		
	} catch (Exception e) {
		systemObjects_Env.getTraceLog().finer("Error: SessionDataMgr.sendC3fireDyrkStateToServer " + e.toString());
		e.printStackTrace();
	}

}


	/**
	 * The chooser starts in the States subfolder of the dyrk folder. It opens with showOpenDialog
	 * but has the title and approve button set to "Save". The file is written only when the user
	 * approves; a cancel returns silently. Any exception shows "Unable to save file", and with a
	 * null frame the dialog has no owner window.
	 */
	public void save(String st, JFrame frame){

		try {
			
		        FileTools ft = new FileTools();
		        
		        MapPreparedness mapPreparedness = new MapPreparedness();
		        String dyrkPath = mapPreparedness.getPathToDyrkFolder();
			  
			    dyrkPath = ft.appendPathAndName(dyrkPath, "States");
			   
			    
		        final JFileChooser chooser = new JFileChooser();
		        chooser.setCurrentDirectory(new File(dyrkPath));
		        chooser.setDialogTitle("Save");
		        chooser.setApproveButtonText("Save");
		        
		        
		        int returnVal = chooser.showOpenDialog(frame);
		        if(returnVal == JFileChooser.APPROVE_OPTION) {
		        	
		            systemObjects_Env.getTraceLog().finer("You chose to open this file: " + chooser.getSelectedFile().getName());
		         
			    
				    ft.saveTextFile(st, chooser.getSelectedFile().getAbsolutePath(), null);
				    
		        }
			  
			
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(frame, "Unable to save file");
		}
		
		
	}
	
	/**
	 * Shows a chooser in the same States subfolder used by save. It returns the file text on
	 * approval, and null when the user cancels or an exception occurs. Callers must therefore
	 * handle null.
	 */
	public String load(JFrame frame){

		try {
			
		        FileTools ft = new FileTools();
		        
		        MapPreparedness mapPreparedness = new MapPreparedness();
		        String dyrkPath = mapPreparedness.getPathToDyrkFolder();
			    	
			    dyrkPath = ft.appendPathAndName(dyrkPath, "States");
			   
		            
		        final JFileChooser chooser = new JFileChooser();
		        chooser.setCurrentDirectory(new File(dyrkPath));
		      
		                
		        int returnVal = chooser.showOpenDialog(frame);
		        if(returnVal == JFileChooser.APPROVE_OPTION) {
		        	
		            systemObjects_Env.getTraceLog().finer("You chose to open this file: " + chooser.getSelectedFile().getName());
		         
			    
				    return ft.loadTextFile(chooser.getSelectedFile().getAbsolutePath(), null);
				    
		        }
			  
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//messages
	public Message createMessageGateVehicles(String xmlSt){
	  
	  return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 266, xmlSt);
            
    }
	
	
	public Message createMessageGateTracerData( String xmlSt){
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 276, xmlSt);
	}
	
	public Message createMessageGateAidGlobalData( String xmlSt){
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 277, xmlSt);
	}
    
	public Message createMessageGateBombGlobalData( String xmlSt){  
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 278, xmlSt);
	}
	
	public Message createMessageEquipmentTypes( String xmlSt){  
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 286, xmlSt);
	}
	
	
	public Message createMessageGateFuelGlobalData( String xmlSt){ 
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 279, xmlSt);
	}
	
	public Message createMessageGateItemGlobalData( String xmlSt){  
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 283, xmlSt);
	}
	
	public Message createMessageGateMoneyGlobalData( String xmlSt){ 
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 280, xmlSt);
	}
	
	public Message createMessageGateSupplyGlobalData( String xmlSt){ 
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 281, xmlSt);
	}
	
	public Message createMessageTeams( String xmlSt){
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 285, xmlSt);
	}
	
	public Message createMessageGateTransportGlobalData( String xmlSt){
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 284, xmlSt);
	}
	
	public Message createMessageGateWaterGlobalData( String xmlSt){  
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 282, xmlSt);
	}
	
	
	public Message createMessageGateStations(String xmlSt){
	  
	  return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 267, xmlSt);
            
    }
	
	/**
	 * Instead of XML, the payload is a hashtable holding the personnel storage object itself under
	 * the key "Personnels".
	 */
	public Message createMessageGatePersonnels(){
		  
		    
		    Hashtable messageHT = new Hashtable(20);
	        
		    
			messageHT.put("Personnels",  systemObjects_SessionData.getPersonnelDataStorage());
	  
		    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 268, messageHT);
	            
	 }
	
	public Message createMessageGateLocations(String xmlSt){
	  
	  return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 269, xmlSt);
            
    }
	
	/**
	 * Like createMessageGatePersonnels, this puts the assignment storage object itself into the
	 * hashtable, under "Assignments".
	 */
	public Message createMessageGateAssignments(){
		  
	    
	    Hashtable messageHT = new Hashtable(20);
        
	    
		messageHT.put("Assignments",  systemObjects_SessionData.getAssignmentDataStorage());
  
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 270, messageHT);
            
	}
	     
	/**
	 * Carries an empty hashtable; only its type 439 matters. It is sent after the data messages,
	 * so a receiver gets it once the full state has been queued.
	 */
	public Message createMessageSessionNewDyrkStateSended(){
		  
	    Hashtable messageHT = new Hashtable(20);
      
		
	    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 439, messageHT);
          
      }


	
}
