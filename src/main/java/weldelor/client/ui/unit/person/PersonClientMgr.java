/*
 * Keeps the client's person records and per-position person counts in step with server messages,
 * and redraws the person map layer and the observer and transport panels of the affected units.
 * parseMessage reads a type 814 (move) message or a type 815 (fire state) message and passes it to
 * processPeopleMove or processPeopleFireState. Both update session storage first and then refresh
 * any unit panel at the affected position. newUnitState refreshes the panels of a single unit, and
 * clientMovePerson sends a move request to the server as an XML message. The system objects must
 * be set before doInit, doInit must run before setPersonLayer, and the layer must be set before
 * any message is processed, because each later step reads what the earlier one set.
 */
package weldelor.client.ui.unit.person;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.unit.person.ui.PersonMoveControlPanel;
import weldelor.client.ui2D.mapPanel2D.layers.PersonLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.person.PersonData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.PersonObserverControlDisplayMgr;
import weldelor.global.unit.unitControlDisplay.PersonTransportControlDisplayMgr;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds the injected system objects and UI references that every message handler and panel refresh
 * below relies on.
 */
public class PersonClientMgr {
    
    /**
     * These three are set only through the systemObjects_ setters and are passed on unchanged to
     * the move control panel in createPersonMoveControlPanel, so they must be set before doInit.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    
    public void systemObjects_SetEnv(Environment env){
    	systemObjects_Env = env;
    }
    
    public void systemObjects_SetManagers(Managers mgrs){
    	systemObjects_Mgrs = mgrs;
    }
    
    public void systemObjects_SetSessionData(SessionData sessionData){
    	systemObjects_SessionData = sessionData;
    }    
    
    
    /**
     * Creates the move control panel. Any exception is printed and logged as a warning instead of
     * being thrown, which relies on systemObjects_Env already being set.
     */
    public void doInit(){
    	
        try {
        	createPersonMoveControlPanel();
        } catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
    }

    private Hashtable configUIHT;

    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    /**
     * Passed to each unit in newUnitState to ask whether that unit sends its info to this role.
     */
    private Integer roleIDNr;

    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }

    /**
     * Package-private. When null, processPeopleMove skips all panel refreshes, while
     * processPeopleFireState falls back to scanning every unit in the session.
     */
    RoleData roleData = null;

    private Integer clientIDNr;
    private PersonLayer personLayer;
    
    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }    

    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }
    
    public PersonLayer getPersonLayer() {
        return personLayer;
    }

    /**
     * Registers this manager on the layer as a back-reference. It reads personMoveControlPanel, so
     * doInit must have created the panel first. If the panel is visible, the layer border is
     * switched on and a redraw is requested.
     */
    public void setPersonLayer(PersonLayer personLayer) {
        this.personLayer = personLayer;
        personLayer.setPersonClientMgr(this);
        
        if(personMoveControlPanel.getVisible()){
            personLayer.setDisplayBorder(true);
            personLayer.setUpdateImage(true);
        }
        
    }

    private boolean displayAmountOfPerons = false;

    /**
     * Turns the amount background and the amount number on or off together, then asks the layer to
     * redraw. personLayer must already be set.
     */
    public void setDisplayAmountOfPerons(boolean displayAmountOfPerons) {
        this.displayAmountOfPerons = displayAmountOfPerons;
        personLayer.setDisplayAmountBackground(displayAmountOfPerons);
        personLayer.setDisplayAmountNumber(displayAmountOfPerons);
        personLayer.setUpdateImage(true);
    }

    public boolean getDisplayAmountOfPerons() {
        return displayAmountOfPerons;
    }

    private ModuleData moduleData = null;

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData() {
        return moduleData;
    }
    
    private ConnectionInterface connection;

    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }
    
    private ClientTimer clientTimer;

    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }
    
    private boolean isLocalMap = false;

    public void setIsLocalMap(boolean isLocalMap) {
        this.isLocalMap = isLocalMap;
    }

    public void close() {
    }

    private boolean firstPersonStateRecived = false;

    /**
     * Handles people move (type 814) and people fire state (type 815)
     * messages and updates the person data and the UI.
     *  
     * @param message  the received message
     */
    public void parseMessage(Message message){
    	
		// Any exception from a missing key, a wrong value type or an unknown id is printed and
		// logged, and the message is dropped without partial retries.
		try{
			if (message.messageTypeIDNr == 814){
				
				// Each optional integer field defaults to -1 when its key is absent, so an absent
				// MoveType stops processing at the moveType check below.
				int moveType = -1;
				Integer moveTypeInteger = (Integer) message.ht.get("MoveType");
				if(moveTypeInteger != null){
					moveType = moveTypeInteger.intValue();
				}			
				
				int personIDNr = -1;
				Integer personIDNrInteger = (Integer) message.ht.get("PersonIDNr");
				if(personIDNrInteger != null){
					personIDNr = personIDNrInteger.intValue();
				}
				
				int personTypeIDNr = -1;
				Integer personTypeIDNrInteger = (Integer) message.ht.get("PersonTypeIDNr");
				if(personTypeIDNrInteger != null){
					personTypeIDNr = personTypeIDNrInteger.intValue();
				}					
				
				
				int unitIDNr1 = -1;
				Integer unitIDNr1Integer = (Integer) message.ht.get("UnitIDNr1");
				if(unitIDNr1Integer != null){
					unitIDNr1 = unitIDNr1Integer.intValue();
				}
				
				int unitIDNr2 = -1;
				Integer unitIDNr2Integer = (Integer) message.ht.get("UnitIDNr2");
				if(unitIDNr2Integer != null){
					unitIDNr2 = unitIDNr2Integer.intValue();
				}		
				
				Point pos1 = (Point)message.ht.get("Pos1");			
				Point pos2 = (Point)message.ht.get("Pos2");
				
				UnitData unitData1 = null;
				// The unit is looked up only for a non-negative id; otherwise unitData1 stays
				// null, which moveType 1 cannot handle.
				if(unitIDNr1 > -1){
					unitData1 = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr1);
				}
				
				// A negative or absent move type means no move is applied and no redraw is
				// requested.
				if(moveType >= 0){
					this.processPeopleMove(moveType, personIDNr, personTypeIDNr, unitData1, pos1, pos2);
				}
			}			
			
			else if(message.messageTypeIDNr == 815){
				
				// Unlike type 814, these values are unboxed directly, so a missing FireState or
				// PersonIDNr throws a NullPointerException that the catch below logs.
				int fireState = (Integer) message.ht.get("FireState");
				int personIDNr = (Integer) message.ht.get("PersonIDNr");
				Point pos = (Point) message.ht.get("Pos");
				
				this.processPeopleFireState(fireState, personIDNr, pos);
				
			}	
			
			
			

		} catch (Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}            
            
    }
    
    
    public void processPeopleMove(int moveType, int personIDNr, int personTypeIDNr, UnitData unitData1, Point pos1, Point pos2){
    	// This method is public, so a direct call bypasses the exception handling in parseMessage.
    	// The person id must exist in storage for the setters below to work.
    	PersonData personData = systemObjects_SessionData.getPersonDataStorage().getPersonDataWithIDNr(personIDNr);
    	
        // Type 1 puts the person into unitData1. The person's map position becomes (-1,-1), and
        // the count at pos1 drops by one, for example from 3 to 2.
        if(moveType == 1){
            personData.setInUnitIDNr(unitData1.getIDNr());
            personData.setPos(new Point(-1, -1));
            systemObjects_SessionData.getPersonDataStorage().increaseNrOfPersonsAtPos(pos1, -1);
        }            	
    	
        else if(moveType == 2){
            // Type 2 takes the person out of any unit (id -1) and places them at pos1, raising the
            // count there by one.
            personData.setInUnitIDNr(-1);
            personData.setPos(pos1);
            systemObjects_SessionData.getPersonDataStorage().increaseNrOfPersonsAtPos(pos1, 1);
        }
        
        else if(moveType == 5){
            
            // Type 5 moves the person across the map, so the total count is unchanged. For
            // example, pos1 goes from 4 to 3 and pos2 from 0 to 1. The decrement comes first, so
            // both positions are adjusted even when they are equal.
            systemObjects_SessionData.getPersonDataStorage().increaseNrOfPersonsAtPos(pos1, -1);
            personData.setPos(pos2);
            systemObjects_SessionData.getPersonDataStorage().increaseNrOfPersonsAtPos(pos2, 1);
        }
        
        // A redraw is requested for every move type reaching here, including types other than 1, 2
        // and 5, which change no data.
        personLayer.setUpdateImage(true);            	
    	
        // Every unit reporting to this role is compared with pos1 and with pos2, so callers must
        // pass both positions whenever roleData is set. A matching observer or transport panel is
        // given the count of persons there that can be moved.
        if (roleData != null) {

            // Display type 7: person observer, 8: person transport
            for (int i = 0; i < roleData.getUnitsThatSendInfoToThisRoleArray().size(); i++) {

                // Matches on exact x and y, then picks the panel type from the unit's display
                // type. The cast assumes the display manager class matches that type.
                if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos().x == pos1.x
                        && roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos().y == pos1.y){

                    if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER) {

                        UnitData data = roleData.getUnitsThatSendInfoToThisRoleArray().get(i);
                        int nrOfPersonsAtPos  = systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos());
                        ((PersonObserverControlDisplayMgr) roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayMgr()).getPersonObserverControlDisplayPanel().setNrOfPersonsAtPosValue(nrOfPersonsAtPos);
                    }
                    if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT) {

                        UnitData data = roleData.getUnitsThatSendInfoToThisRoleArray().get(i);
                        PersonTransportControlDisplayMgr personTransportControlDisplayMgr = (PersonTransportControlDisplayMgr) roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayMgr();
                        personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().setNrOfPersonsAtPosValue(systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(pos1));
                    }
                }

                // This is a separate if, not an else, so when pos1 equals pos2 a matching unit's
                // panel is refreshed twice with the same value.
                if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos().x == pos2.x
                        && roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos().y == pos2.y) {

                    if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER) {

                        UnitData data = roleData.getUnitsThatSendInfoToThisRoleArray().get(i);

                        int nrOfPersonsAtPos = systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos());
                        ((PersonObserverControlDisplayMgr) roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayMgr()).getPersonObserverControlDisplayPanel().setNrOfPersonsAtPosValue(nrOfPersonsAtPos);
                    }

                    if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT) {

                        UnitData data = roleData.getUnitsThatSendInfoToThisRoleArray().get(i);
                        PersonTransportControlDisplayMgr personTransportControlDisplayMgr = (PersonTransportControlDisplayMgr) roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayMgr();
                        personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().setNrOfPersonsAtPosValue(systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(pos2));
                    }
                }
            }
        }
        
    }
    
    
    private void setNrOfPeopleInArea(){
        
    }
    
    /**
     * Stores the new fire state, then refreshes the count on any observer or transport panel at
     * pos, because the count of persons that can be moved is recomputed from storage.
     */
    private void processPeopleFireState(int fireState, int personIDNr, Point pos){
    	PersonData personData = systemObjects_SessionData.getPersonDataStorage().getPersonDataWithIDNr(personIDNr);
    	
    	personData.setFireState(fireState);
    	
        if (roleData != null) {

            for (int i = 0; i < roleData.getUnitsThatSendInfoToThisRoleArray().size(); i++) {

                if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos().x == pos.x
                        && roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos().y == pos.y) {

                    if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER) {

                        UnitData data = roleData.getUnitsThatSendInfoToThisRoleArray().get(i);

                        int nrOfPersonsAtPos = systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getPos());
                        ((PersonObserverControlDisplayMgr) roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayMgr()).getPersonObserverControlDisplayPanel().setNrOfPersonsAtPosValue(nrOfPersonsAtPos);
                    }
                    if (roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT) {

                        UnitData data = roleData.getUnitsThatSendInfoToThisRoleArray().get(i);
                        PersonTransportControlDisplayMgr personTransportControlDisplayMgr = (PersonTransportControlDisplayMgr) roleData.getUnitsThatSendInfoToThisRoleArray().get(i).getUnitControlDisplayMgr();
                        personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().setNrOfPersonsAtPosValue(systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(pos));
                    }
                }
            }
        } else {
            // No role data: check all units in the session
            
            for (int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++) {
                // Without role data, every unit in the session is matched by position. The array
                // is fetched again from storage on each access inside the loop.
                if (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPos().x == pos.x
                        && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPos().y == pos.y) {

                    if (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER) {

                        UnitData data = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i];

                        int nrOfPersonsAtPos = systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPos());
                        ((PersonObserverControlDisplayMgr) systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getUnitControlDisplayMgr()).getPersonObserverControlDisplayPanel().setNrOfPersonsAtPosValue(nrOfPersonsAtPos);
                    }
                    if (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT) {

                        UnitData data = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i];
                        PersonTransportControlDisplayMgr personTransportControlDisplayMgr = (PersonTransportControlDisplayMgr) systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getUnitControlDisplayMgr();
                        personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().setNrOfPersonsAtPosValue(systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(pos));
                    }
                }
            }
        }
        
        // Here the redraw is requested after the panel updates, whereas processPeopleMove requests
        // it before them.
        personLayer.setUpdateImage(true);        
    }
        
    
    /**
     * Refreshes only the panels of the given unit. The observer and transport cases are separate
     * ifs, and each requires the unit to send info to roleIDNr and a non-null manager and panel.
     */
    public void newUnitState(UnitData unitData){
        
        try{
	        if(unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONOBSERVER){
	
	            if(unitData.getIsUnitSendingInfoToThisRole(roleIDNr)){
	
	                if(((PersonObserverControlDisplayMgr)unitData.getUnitControlDisplayMgr()) != null
	                        && ((PersonObserverControlDisplayMgr)unitData.getUnitControlDisplayMgr()).getPersonObserverControlDisplayPanel() != null){
	
	                    int nrOfPersonsAtPos = systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(unitData.getPos());
	                    PersonObserverControlDisplayMgr personObserverControlDisplayMgr = (PersonObserverControlDisplayMgr) unitData.getUnitControlDisplayMgr();
	                    personObserverControlDisplayMgr.getPersonObserverControlDisplayPanel().setNrOfPersonsAtPosValue(nrOfPersonsAtPos);
	                }
	            }
	        }    
	        
	        // For a transport unit, the panel shows both the movable count at its position and the
	        // number of people inside the unit, then updates which buttons are enabled.
	        if( (unitData.getUnitControlDisplayType() == UnitConstants.CONTROL_DISPLAY_PERSONTRANSPORT)  && 
	                unitData.getIsUnitSendingInfoToThisRole(roleIDNr)){
	       
	            PersonTransportControlDisplayMgr personTransportControlDisplayMgr = (PersonTransportControlDisplayMgr)unitData.getUnitControlDisplayMgr();
	            if(personTransportControlDisplayMgr != null && 
	                    personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel() != null){
	                                
	                personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().setNrOfPersonsAtPosValue(
	                        systemObjects_SessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(unitData.getPos()));
	                String nrOfPersonsInUnitSt = Integer.toString(unitData.getPeopleTransportNrOfPeople());
	                personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().nrOfPersonsInUnitValue.setText(nrOfPersonsInUnitSt);                
	                personTransportControlDisplayMgr.getPersonTransportControlDisplayPanel().updateEnabledButtons();
	            }
	        }        
            
        } catch(Exception e){
            // Exceptions are only printed here, not written to the error log as in parseMessage.
            e.printStackTrace();
        }
        
    }
    
    //****************
    // GUI
    //****************
    
    private PersonMoveControlPanel personMoveControlPanel;
    
    /**
     * @param personMoveControlPanel the personMoveControlPanel to set
     */
    private void setPersonMoveControlPanel(PersonMoveControlPanel personMoveControlPanel) {
        this.personMoveControlPanel = personMoveControlPanel;
    }

    public PersonMoveControlPanel getPersonMoveControlPanel() {
        return personMoveControlPanel;
    }

    public void createPersonMoveControlPanel() {

        // Replaces any existing panel. The panel receives the same system objects and a
        // back-reference to this manager before its own doInit, so its init can use them.
        personMoveControlPanel = new PersonMoveControlPanel();
        
        personMoveControlPanel.systemObjects_SetEnv(systemObjects_Env);
        personMoveControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        personMoveControlPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        
        personMoveControlPanel.setPersonClientMgr(this);
        personMoveControlPanel.doInit();

    }    
    
    
    
    public void clientMovePerson(ArrayList<PersonData> personDataMoveArrayList, int amount, Point moveToPosSquare){
        for(int i=0; i<personDataMoveArrayList.size(); i++){
            PersonData data = personDataMoveArrayList.get(i);
        }
        
        // Forwards the list, amount and target square unchanged. The request contains only the
        // first amount entries of the list.
        sendPeopleMovePosRequestByManager(personDataMoveArrayList, amount, moveToPosSquare);
        
    }    
    
    private void sendPeopleMovePosRequestByManager(ArrayList<PersonData> personDataMoveArrayList, int amount, Point moveToPosSquare){
        // Builds the XML, wraps it in a Message and queues it on the connection taken from the
        // environment's client data, not on the connection field set through setConnection.
        systemObjects_Env.getClientData().getConnection().putMessageInSendQueueHT(
        		message_CreatePeopleMovePosRequestByManager(
        				xmlCom_CreatePeopleMovePosRequestByManager(personDataMoveArrayList, amount, moveToPosSquare)));
    }
    
    public Message message_CreatePeopleMovePosRequestByManager(String xmlSt){
        // The message goes from this session's role id to the server id, with 13 as the transport
        // message type and 872 as the XML command number.
        return new Message(systemObjects_SessionData.getRoleIDNr(), MessageInfo.serverIDNr, 13, XMLPeopleMovePosRequestByManager, xmlSt);
    }    
    
    /**
     * Command numbers carried in the Message constructor. 872 marks the manager move request built
     * by this class.
     */
    public static final transient int XMLPeopleMovePosRequestByManager = 872;
    public static final transient int XMLPeopleMovePosRequestByServer = 873;

    /**
     * Builds a flat XML string with tag T set to PMPRM, the target square as "x,y" and a
     * comma-separated list of person ids.
     */
    public String xmlCom_CreatePeopleMovePosRequestByManager(ArrayList<PersonData> personDataMoveArrayList, int amount, Point moveToPosSquare){
    	
    	StringBuilder builder = new StringBuilder();
    	
        builder.append("<O>");
        builder.append("<T>PMPRM</T>");
        builder.append("<PMPRMValue>");
            
        builder.append("<ToPos>" + moveToPosSquare.x + "," + moveToPosSquare.y + "</ToPos>");
            
        builder.append("<IdNrs>");
        // The first id is written without a leading comma, so the list must be non-empty. Even
        // amount 0 writes one id, and an amount above the list size throws
        // IndexOutOfBoundsException. For example, ids 7, 9 and 12 with amount 2 and target (3,4)
        // give <O><T>PMPRM</T><PMPRMValue><ToPos>3,4</ToPos><IdNrs>7,9</IdNrs></PMPRMValue></O>.
        builder.append("" + personDataMoveArrayList.get(0).getIDNr());
        for(int i=1; i<amount; i++){
            builder.append("," + personDataMoveArrayList.get(i).getIDNr());
        }
        builder.append("</IdNrs>");
        
        builder.append("</PMPRMValue>");
        builder.append("</O>");
        
        return builder.toString();
    }    
    
    
}
