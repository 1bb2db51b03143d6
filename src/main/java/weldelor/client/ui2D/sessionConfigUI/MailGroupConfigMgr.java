/*
 * Keeps one mail group's member flag in step between this client's session data and the server. A
 * local edit updates the in-memory MailGroup, marks the session config as edited but not saved,
 * builds an XML command and queues it as a Message on the config UI's connection. A message from
 * the server is parsed back into group, member and flag, applied to the MailGroup, and written
 * into the session config document. The three setters must be called before any update or parse
 * method, since all three fields start null.
 */
package weldelor.client.ui2D.sessionConfigUI;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import org.w3c.dom.Element;

public class MailGroupConfigMgr {

		
		private Environment env			 	= null;
		private Managers mgrs		 		= null;
		private SessionData sessionData		= null;
		
		public void systemObjects_SetEnv(Environment env) {
			this.env = env;
		}
		
		public void systemObjects_SetManagers(Managers mgrs) {
			this.mgrs = mgrs;
		}
		
		public void systemObjects_SetSessionData(SessionData sessionData) {
			this.sessionData = sessionData;
		}
		
		public void doInit() {
			
		}
		
		
		
		
		
		
		/**
		 * update the values based on data from the Agile Org Edit panel
		 * 
		 * @param groupIDName
		 * @param memberIDName
		 * @param value
		 */
		public void updateMailGroupMember_ByAgile(String groupIDName, String memberIDName, boolean value) {
			// The local MailGroup is changed first, so the table that triggered the edit reads the
			// new value even before the server sees it.
			sessionData.getMailGroupStorage().getMailGroupWithName(groupIDName).updateMembers(memberIDName, value);
		
			send_UpdateStructure_MailGroupMember_ToServer(groupIDName, memberIDName, value);

		}
		
		
		
		
		/**
		 * send the changed mail group membership to the server
		 */
		public void send_UpdateStructure_MailGroupMember_ToServer(String groupIDName, String memberIDName, boolean value) {
			// Marking the config as edited-not-saved happens before the message is queued, so the
			// flag is set even if building or queuing the message throws.
			mgrs.getSessionConfigUIMgrClient().setEditedNotSaved(true);
			mgrs.getSessionConfigUIMgrClient().SystemObjects_GetConnection().putMessageInSendQueueHT(message_CreateMessage_UpdateStructure_MailGroupMember(xmlCom_Create_UpdateStructure_MailGroupMember( groupIDName,  memberIDName, value)));
		}
		
		public Message message_CreateMessage_UpdateStructure_MailGroupMember(String xmlSt) {
			
			return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 
									   30, 3206, 
									   xmlSt);
		}
		
		
		/**
		 * Values are placed into the tags as given, and a boolean prints as true or false; for
		 * group "A", member "B" and true the body is the MailGroupMemberValue block holding
		 * GroupIDName A, MemberIDName B and Value true.
		 */
		public String xmlCom_Create_UpdateStructure_MailGroupMember( String groupIDName, String memberIDName, boolean value) {
			StringBuilder builder = new StringBuilder();
			builder.append("<O><T>UpdateStructure_MailGroupMembero</T><MailGroupMemberValue>");
			builder.append("<GroupIDName>" + groupIDName + "</GroupIDName>");
			builder.append("<MemberIDName>" + memberIDName + "</MemberIDName>");
			builder.append("<Value>" + value + "</Value>");
			builder.append("</MailGroupMemberValue></O>");
			
			return builder.toString();
		}
		
		/**
		 * receive message from server
		 * parse message received 
		 */
		public void message_ParseMessage_UpdateStructure_MailGroupMember_FroServer(ClientData clientData, Message message) {
			xmlCom_Parse_UpdateStructure_MailGroupMember_FroServer(clientData, message.xmlSt, message);
		}
		
		
		/**
		 * parse command
		 *
		 */
		public void xmlCom_Parse_UpdateStructure_MailGroupMember_FroServer(ClientData clientData, String xmlComSt, Message message) {

			// Each parse call starts at the end position of the one before, so the tags must
			// arrive in the order GroupIDName, MemberIDName, Value, which is the order the create
			// method writes them.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			try {
				xmlParseReturnValue.elementEndPos = 0;
			
				// The number after each tag name equals that name's length: GroupIDName has 11
				// characters, MemberIDName 12 and Value 5.
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "GroupIDName", 11, true, "UpdateStructure_RoleCanSendMailTo", null);
				String groupIDName = xmlParseReturnValue.valueString;
				
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MemberIDName", 12, true, "UpdateStructure_RoleCanSendMailTo", null);
				String memberIDName = xmlParseReturnValue.valueString;
				
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Value", 5, true, "UpdateStructure_RoleCanSendMailTo", null);
				boolean value = xmlParseReturnValue.valueBoolean;
				
				
				MailGroup mailGroup = sessionData.getMailGroupStorage().getMailGroupWithName(groupIDName);
				mailGroup.updateMembers(memberIDName, value);

				// save in session config
				Element mailGroupElement = mgrs.getSessionConfigTool().getMailGroupElement(sessionData.getSessionConfigDoc(), groupIDName);
				// The Members attribute is rebuilt from the whole updated member list rather than
				// patched, so the saved config matches the in-memory group.
				mailGroupElement.setAttribute("Members", mailGroup.getMemberIdNameListSt());

			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
		
		
		
		
	}
