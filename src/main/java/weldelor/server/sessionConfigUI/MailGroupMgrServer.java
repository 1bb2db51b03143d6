/*
 * Handles the mail group member update on the server. It reads a group name, a member name and a
 * flag from the message XML, changes that MailGroup, and copies the resulting member list into the
 * group's element of the session config document. It then writes a session log entry and
 * rebroadcasts the incoming message to all clients. The config document is changed only in memory
 * here, and SessionConfigUIMgrServer writes it to disk when it handles the save-done message.
 */
package weldelor.server.sessionConfigUI;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.server.server.SessionMgr;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.util.HashMap;

import org.w3c.dom.Element;

public class MailGroupMgrServer {

	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	/**
	 * Set apart from Managers: only logging uses this reference, while broadcasting goes through
	 * systemObjects_Mgrs.getSessionMgr(), so both must be set before messages arrive.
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
	
	//entry point for the mail group member update message
	public void message_ParseMessage_UpdateStructure_MailGroupMember(ClientData fromClient, Message message) {
		// Reached from SessionConfigUIMgrServer.parseMessage for message type 3206.
		xmlCom_Parse_UpdateStructure_MailGroupMember(fromClient, message.xmlSt, message);
	}
	
	//takes xml string and parses others (unpacks all data)
	public void xmlCom_Parse_UpdateStructure_MailGroupMember(ClientData fromClient, String xmlComSt, Message message) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try {
			xmlParseReturnValue.elementEndPos = 0;
			
			// Each lookup starts where the previous element ended, so GroupIDName, MemberIDName
			// and Value must come in that order. The number passed with each tag equals its length
			// in characters (GroupIDName is 11), so renaming a tag means changing both.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "GroupIDName", 11, true, "UpdateStructure_RoleCanSendMailTo", null);
			String groupIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MemberIDName", 12, true, "UpdateStructure_RoleCanSendMailTo", null);
			String memberIDName = xmlParseReturnValue.valueString; 
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Value", 5, true, "UpdateStructure_RoleCanSendMailTo", null);
			boolean value = xmlParseReturnValue.valueBoolean;
			
			MailGroup mg = systemObjects_SessionData.getMailGroupStorage().getMailGroupWithName(groupIDName); 
			// The group is changed before the config element, log and broadcast, so an exception
			// after this line leaves the MailGroup updated but nothing sent to clients.
			mg.updateMembers(memberIDName, value);
			
			//update session config
			Element groupElement = systemObjects_Mgrs.getSessionConfigTool().getMailGroupElement(systemObjects_SessionData.getSessionConfigDoc(), groupIDName);
			// Overwrites the Members attribute with the group's whole current list rather than
			// adding or removing one name.
			groupElement.setAttribute("Members", mg.getMemberIdNameListSt());
			
			// -1 marks a change from a client that is not a player; players are logged by their
			// role's idNr.
			int changer = -1;
			
			if(fromClient.getIsPlayer()) {
				changer = fromClient.getRoleData().idNr;
			}
			
			logMailGroupMember(changer, mg.getIDName(),  mg.getMemberIdNameListSt(), systemObjects_Mgrs.getSessionMgr().getSimulationTimer().timeString);
			
			// Forwards the incoming message unchanged instead of building a new one.
			send_UpdateStructure_MailGroupMember_ToAll(message);

		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void send_UpdateStructure_MailGroupMember_ToAll(Message message) {
		systemObjects_Mgrs.getSessionMgr().sendXMLMessageToAllClients(message);
	}

	private void logMailGroupMember(int changerRoleIdNr, String mailGroupIdNr, String memberIds, String simTimeString) {
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("Time",simTimeString);
		values.put("Changer",changerRoleIdNr);
		values.put("MailGroup",mailGroupIdNr);
		values.put("Members",memberIds);
		sessionMgr.getLogServer().log(new SessionLogData("63", values));		
	}
}
