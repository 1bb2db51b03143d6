/*
 * Routes session structure edit messages on the server by type number. For each type it parses the
 * XML payload, changes role, unit or mail permission data through the role and unit managers, logs
 * the change with the changing role, and rebroadcasts the incoming message to all clients.
 * Granting a role control of a unit also makes that unit send info to the role, with a second,
 * server-built 3203 message. Each xmlCom_Create method writes the XML its matching parser reads,
 * and each message_CreateMessage method wraps such XML as a server-sourced message. The save-done
 * message writes the in-memory session config document to a file.
 */
package weldelor.server.sessionConfigUI;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.unit.UnitData;
import weldelor.server.server.SessionMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.util.HashMap;

public class SessionConfigUIMgrServer {

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	/**
	 * Used only by the log helpers; broadcasts go through systemObjects_Mgrs.getSessionMgr(), so
	 * both must be set.
	 */
	private SessionMgr sessionMgr; 
	
	public void systemObjects_SetEnv(Environment env) {
		systemObjects_Env = env;
	}
	
	public void systemObjects_SetManagers(Managers mgrs) {
		systemObjects_Mgrs = mgrs;
	}
	
	public void systemObjects_SetSessionData(SessionData sessionData) {
		systemObjects_SessionData = sessionData;
	}
	
	public void setSessionMgr(SessionMgr sessionMgr) {
		this.sessionMgr = sessionMgr;
	}

	//standard server functions 
	public void doInit() {
		//currently blank
	}
	
	public void gameLoopDoServer() {
		//currently blank
	}
	
	//main entry point, if the messageType matches that of the message passed in, execute the listed function(s)
	public void parseMessage(ClientData fromClient, Message message) {
		
		// A type number that matches no branch is ignored without error. 3206 is handed to
		// MailGroupMgrServer, which follows the same parse, update, log and broadcast pattern.
		if(message.messageTypeIDNr == 3201) {
			message_ParseMessage_UpdateStructure_RoleControlUnit(fromClient, message);
		} else if(message.messageTypeIDNr == 3203) {
			message_ParseMessage_UpdateStructure_UnitSendInfoTo(fromClient, message); 
		} else if(message.messageTypeIDNr == 3202) {
			message_ParseMessage_UpdateStructure_RoleCanSendMailTo(fromClient, message);
		} else if(message.messageTypeIDNr == 3205) {
			message_ParseMessage_UpdateStructure_SaveDone(fromClient, message);
		} else if(message.messageTypeIDNr == 3206) {
			systemObjects_Mgrs.getMailGroupMgrServer().message_ParseMessage_UpdateStructure_MailGroupMember(fromClient, message); 
		} else if(message.messageTypeIDNr == 3207) {
			message_ParseMessage_UpdateStructure_RoleData(fromClient, message);
		}
	}
	
	public void send_UpdateStructure_RoleControlUnit_ToAll(Message message) {
		systemObjects_Mgrs.getSessionMgr().sendXMLMessageToAllClients(message);
	}
	
	/**
	 * Every created message has the server as source, an undefined destination, the value 30 and
	 * its structure type number (3201 here), the same number parseMessage routes back to the
	 * matching handler.
	 */
	public Message message_CreateMessage_UpdateStructure_RoleControlUnit(String xmlData) {
		//source is the server, destination is not defined
		return(new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3201, xmlData));
	}
	
	public void message_ParseMessage_UpdateStructure_RoleControlUnit(ClientData fromClient, Message message) {
		xmlCom_Parse_UpdateStructure_RoleControlUnit(fromClient, message.xmlSt, message);
	}
	
	public void send_UpdateStructure_RoleData_ToAll(Message message) {
		systemObjects_Mgrs.getSessionMgr().sendXMLMessageToAllClients(message);
	}
	
	public Message message_CreateMessage_UpdateStructure_RoleData(String xmlData) {
		//source is the server, destination is not defined
		return(new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3207, xmlData));
	}
	
	public void message_ParseMessage_UpdateStructure_RoleData(ClientData fromClient, Message message) {
		xmlCom_Parse_UpdateStructure_RoleData(fromClient, message.xmlSt, message);
	}
	
	public void send_UpdateStructure_RoleCanSendMailTo_ToAll(Message message) {
		systemObjects_Mgrs.getSessionMgr().sendXMLMessageToAllClients(message);
	}
	
	public Message message_CreateMessage_UpdateStructure_RoleCanSendMailTo(String xmlData) {
		//source is the server, destination is not defined
		return(new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3202, xmlData));
	}
	
	public void message_ParseMessage_UpdateStructure_RoleCanSendMailTo(ClientData fromClient, Message message) {
		xmlCom_Parse_UpdateStructure_RoleCanSendMailTo(fromClient, message.xmlSt, message);
	}
	
	public void send_UpdateStructure_UnitSendInfoTo_ToAll(Message message) {
		systemObjects_Mgrs.getSessionMgr().sendXMLMessageToAllClients(message);
	}
	
	public Message message_CreateMessage_UpdateStructure_UnitSendInfoTo(String xmlData) {
		//source is the server, destination is not defined
		return(new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3203, xmlData));
	}
	
	public void message_ParseMessage_UpdateStructure_UnitSendInfoTo(ClientData fromClient, Message message) {
		xmlCom_Parse_UpdateStructure_UnitSendInfoTo(fromClient, message.xmlSt, message);
	}
	
	/**
	 * Values are inserted as given, booleans as true or false; ("R1", "U1", true) gives
	 * <O><T>UpdateStructure_RoleControlUnit</T><RoleControlUnitValue><RoleIDName>R1</RoleIDName><UnitIDName>U1</UnitIDName><Control>true</Control></RoleControlUnitValue></O>.
	 */
	public String xmlCom_Create_UpdateStructure_RoleControlUnit(String roleIDName, String unitIDName, boolean control) {
		StringBuilder st = new StringBuilder();
		
		st.append("<O><T>UpdateStructure_RoleControlUnit</T><RoleControlUnitValue>");
		
		st.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		st.append("<UnitIDName>" + unitIDName + "</UnitIDName>");
		st.append("<Control>" + control + "</Control>");
		
		st.append("</RoleControlUnitValue></O>");
		
		return(st.toString());
	}
	
	//takes xml string and parses others (unpacks all data)
	public void xmlCom_Parse_UpdateStructure_RoleControlUnit(ClientData fromClient, String xmlComSt, Message message) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try {
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName", 10, true, "UpdateStructure_RoleControlUnit", null);
			String roleIDName = xmlParseReturnValue.valueString; 
			
			// Resetting the position to 0 before each lookup makes every search scan from the
			// start, so these three elements may come in any order. The number after each tag is
			// its length in characters (RoleIDName is 10).
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDName", 10, true, "UpdateStructure_RoleControlUnit", null);
			String unitIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Control", 7, true, "UpdateStructure_RoleControlUnit", null);
			boolean control = xmlParseReturnValue.valueBoolean;
			
			// The role is looked up by name and handed to RoleMgr, which applies the control
			// change.
			RoleData rd = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName); 
			systemObjects_Mgrs.getRoleMgr().updateControlUnits(rd, unitIDName, control);
			
			int changer = -1;
			
			if(fromClient.getIsPlayer()) {
				changer = fromClient.getRoleData().idNr;
			}
			
			// Logs the role's full control-unit list after the change, not only the one unit.
			logRoleControlUnit(changer, rd.idName, rd.getControlUnitsSt(), systemObjects_Mgrs.getSessionMgr().getSimulationTimer().timeString);
			
			// The structure broadcast goes out before the unit info update below, so clients get
			// the control change first.
			send_UpdateStructure_RoleControlUnit_ToAll(message);
			
			//send out unit pos update packets after the structure update
			if(control) {
				//create message that is sent out same time as update structure
				Message messageSendInfoTo = message_CreateMessage_UpdateStructure_UnitSendInfoTo(xmlCom_Create_UpdateStructure_UnitSendInfoTo(roleIDName, unitIDName, control));
				
				// Granting control also makes the unit send info to the role, and the 3203 message
				// built above is what update_UnitSendInfoTo broadcasts. Revoking control leaves
				// the unit's send-info settings as they were.
				update_UnitSendInfoTo(fromClient, unitIDName, roleIDName, true, messageSendInfoTo);

			}
			
		} catch(Exception e) {
			// Any exception is only printed: steps already done stay applied, and the steps after
			// it, including the broadcast, are skipped.
			e.printStackTrace();
		}
	}
	
	/**
	 * Each log helper puts the simulation time, the changer's role idNr and the changed items into
	 * a map and passes it to the session log server under its own code string.
	 */
	private void logRoleControlUnit(int changerRoleIdNr, String roleIdNr, String unitIdNrs, String simTimeString) {
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("Time",simTimeString);
		values.put("Changer",changerRoleIdNr);
		values.put("Role",roleIdNr);
		values.put("Units",unitIdNrs);
		sessionMgr.getLogServer().log(new SessionLogData("60", values));		
	}
	
	private void logUnitSendInfoToRole(int changerRoleIdNr, String unitIdNr, String roleIdNrs, String simTimeString) {

		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("Time",simTimeString);
		values.put("Changer",changerRoleIdNr);
		values.put("Unit",unitIdNr);
		values.put("Roles",roleIdNrs);
		sessionMgr.getLogServer().log(new SessionLogData("61", values));		
	}
	
	private void logRoleCanSendMailToRole(int changerRoleIdNr, String roleToIdNr, String roleFromIdNr, String simTimeString) {

		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("Time",simTimeString);
		values.put("Changer",changerRoleIdNr);
		values.put("Role",roleToIdNr);
		values.put("Roles",roleFromIdNr);
		sessionMgr.getLogServer().log(new SessionLogData("62", values));		
	}
	
	/**
	 * Same layout as the other builders, with PropertyName and PropertyValue inside RoleDataValue.
	 */
	public String xmlCom_Create_UpdateStructure_RoleData(String roleIDName, String propertyName, boolean propertyValue) {
		StringBuilder st = new StringBuilder();
		
		st.append("<O><T>UpdateStructure_RoleData</T><RoleDataValue>");
		
		st.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		st.append("<PropertyName>" + propertyName + "</PropertyName>");
		st.append("<PropertyValue>" + propertyValue + "</PropertyValue>");
		
		st.append("</RoleDataValue></O>");
		
		return(st.toString());
	}
	
	//takes xml string and parses others (unpacks all data)
	public void xmlCom_Parse_UpdateStructure_RoleData(ClientData fromClient, String xmlComSt, Message message) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try {
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName", 10, true, "UpdateStructure_RoleControlUnit", null);
			String roleIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PropertyName", 12, true, "UpdateStructure_RoleControlUnit", null);
			String propertyName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "PropertyValue", 13, true, "UpdateStructure_RoleControlUnit", null);
			String propertyValue = xmlParseReturnValue.valueString;
			
			RoleData rd = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName); 
			systemObjects_Mgrs.getRoleMgr().updatePropertyValue(rd, propertyName, propertyValue);
			
			int changer = -1;
			
			if(fromClient.getIsPlayer()) {
				changer = fromClient.getRoleData().idNr;
			}
			
			logRoleControlUnit(changer, rd.idName, rd.getControlUnitsSt(), systemObjects_Mgrs.getSessionMgr().getSimulationTimer().timeString);
			
			// This handler ends with the broadcast and starts no unit info follow-up.
			send_UpdateStructure_RoleData_ToAll(message);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * ("R1", "R2", true) gives
	 * <RoleIDName>R1</RoleIDName><CanSendMailTo>R2</CanSendMailTo><Can>true</Can> inside
	 * RoleCanSendMailToValue.
	 */
	public String xmlCom_Create_UpdateStructure_RoleCanSendMailTo(String roleIDName, String canSendMailTo, boolean value) {
		StringBuilder st = new StringBuilder();
		
		st.append("<O><T>UpdateStructure_RoleCanSendMailTo</T><RoleCanSendMailToValue>");
		
		st.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		st.append("<CanSendMailTo>" + canSendMailTo + "</CanSendMailTo>");
		st.append("<Can>" + value + "</Can>");
		
		st.append("</RoleCanSendMailToValue></O>");
		
		return(st.toString());
	}
	
	//takes xml string and parses others (unpacks all data)
	public void xmlCom_Parse_UpdateStructure_RoleCanSendMailTo(ClientData fromClient, String xmlComSt, Message message) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try {
			xmlParseReturnValue.elementEndPos = 0;
			
			// Here each lookup continues from the previous element's end, so RoleIDName,
			// CanSendMailTo and Can must appear in that order, as the builder writes them.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName", 10, true, "UpdateStructure_RoleCanSendMailTo", null);
			String roleIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "CanSendMailTo", 13, true, "UpdateStructure_RoleCanSendMailTo", null);
			String canSendMailTo = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Can", 3, true, "UpdateStructure_RoleCanSendMailTo", null);
			boolean can = xmlParseReturnValue.valueBoolean;
			
			// RoleMgr takes the names directly; the RoleData is fetched afterwards only to log its
			// updated can-send-mail-to list.
			systemObjects_Mgrs.getRoleMgr().updateCanSendMailTo(roleIDName, canSendMailTo, can);
			
			int changer = -1;
			
			if(fromClient.getIsPlayer()) {
				changer = fromClient.getRoleData().idNr;
			}

			RoleData rd = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName); 
			
			logRoleCanSendMailToRole(changer, rd.idName, rd.canSendMailToIDsSt(), systemObjects_Mgrs.getSessionMgr().getSimulationTimer().timeString);
			
			send_UpdateStructure_RoleCanSendMailTo_ToAll(message);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes UnitIDName before RoleIDName although the parameters come role first, because the
	 * parser below reads the elements in that order; ("R1", "U1", false) gives
	 * <UnitIDName>U1</UnitIDName><RoleIDName>R1</RoleIDName><SendTo>false</SendTo>.
	 */
	public String xmlCom_Create_UpdateStructure_UnitSendInfoTo(String roleIDName, String unitIDName, boolean sendTo) {
		StringBuilder st = new StringBuilder();
		
		st.append("<O><T>UpdateStructure_UnitSendInfoTo</T><UnitSendInfoToValue>");
		
		st.append("<UnitIDName>" + unitIDName + "</UnitIDName>");
		st.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		st.append("<SendTo>" + sendTo + "</SendTo>");
		
		st.append("</UnitSendInfoToValue></O>");
		
		return(st.toString());
	}
	
	public void xmlCom_Parse_UpdateStructure_UnitSendInfoTo(ClientData fromClient, String xmlComSt, Message message) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try {
			xmlParseReturnValue.elementEndPos = 0;
			
			// Lookups run in sequence, so UnitIDName, RoleIDName and SendTo must follow in that
			// order.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDName", 10, true, "UpdateStructure_UnitSendInfoTo", null);
			String unitIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName", 10, true, "UpdateStructure_UnitSendInfoTo", null);
			String roleIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "SendTo", 6, true, "UpdateStructure_UnitSendInfoTo", null);
			boolean sendTo = xmlParseReturnValue.valueBoolean;
			
			// Both this client message and a control grant in the role control handler end in
			// update_UnitSendInfoTo.
			update_UnitSendInfoTo(fromClient, unitIDName, roleIDName, sendTo, message);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The message argument is what gets broadcast: either the incoming client message or the
	 * server-built 3203 message from a control grant.
	 */
	private void update_UnitSendInfoTo(ClientData fromClient, String unitIDName, String roleIDName, boolean sendTo, Message message) {
		// UnitMgr changes the unit's setting first, because the role's list on the next line is
		// taken from the units.
		systemObjects_Mgrs.getUnitMgr().updateSendInfoTo(unitIDName, roleIDName, sendTo, false);
		
		// Hands the role every unit in the session, not only this one, after the unit's setting
		// has changed.
		systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName).setUnitsThatSendInfoToThisRole(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession());
		
		UnitData u = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDName(unitIDName); 
		
		int changer = -1;
		
		if(fromClient.getIsPlayer()) {
			changer = fromClient.getRoleData().idNr;
		}
		
		logUnitSendInfoToRole(changer, u.getIDName(), u.getSendInfoToRolesSt(), systemObjects_Mgrs.getSessionMgr().getSimulationTimer().timeString);
		
		// The broadcast comes before the per-role state or see-no-more messages, so clients get
		// the structure change first.
		send_UpdateStructure_UnitSendInfoTo_ToAll(message);
		
		// Turning info on sends the unit's state and observations to the role; turning it off
		// sends the role the see-no-more update for that unit.
		if(sendTo) {
			sessionMgr.getUnitSimulation().sendStateAndObservationsToRole_WhenStructureUpdated(unitIDName, roleIDName);
		} else {
			RoleData rd = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName); 
			sessionMgr.getUnitSimulation().sendSeeNoMore_WhenStructureUpdated(rd, u);
		}
	}
	
	/**
	 * Turns the in-memory config document into a string, keeps it in sessionConfigFileSt, then
	 * saves document and string to sessionMgr's logFolderSessionConfigPathAndName. Changes other
	 * handlers made to the document, such as the mail group Members attribute, reach disk only
	 * here.
	 */
	public void message_ParseMessage_UpdateStructure_SaveDone(ClientData fromClient, Message incomingMessage) {
		try {
			systemObjects_SessionData.sessionConfigFileSt = systemObjects_Mgrs.getSessionConfigTool().createSessionConfigSt(systemObjects_SessionData.getSessionConfigDoc());
			systemObjects_Mgrs.getSessionConfigTool().saveSessionConfigurationFile(systemObjects_SessionData.getSessionConfigDoc(), systemObjects_SessionData.sessionConfigFileSt, sessionMgr.logFolderSessionConfigPathAndName, false);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
