package weldelor.server.scenario;

import weldelor.cloud.cloudClientData.CloudClientData;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.scenario.ScenarioTools;
import weldelor.global.scenario.editor.ScenarioEvent;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.net.message.Message;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * The Scenario server manager class.
 */

public class ScenarioServerMgr {

/*** Begin SystemObjects ********************************************************************/
/** reference to the environment used by the class instance                                  */

	private Environment                 systemObjects_Env;
	
	/** reference to the managers used by the class instance                                     */
	private Managers                    systemObjects_Mgrs;
	
	/** reference to session data used by the class instance                                     */
	private SessionData                 systemObjects_SessionData;
	
	/**
	 * systemObjects_SetEnv
	 * @param systemObjects_Env Environment
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	
	/**
	 * systemObjects_SetManagers
	 * @param systemObjects_Mgrs Managers
	 */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	/**
	 * systemObjects_SetSessionData
	 * @param systemObjects_SessionData SessionData
	 */
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	
/*** End SystemObjects **********************************************************************/

	/** tool class containing functions for the scenario */
	private ScenarioTools       scenarioTools                = null;

/*** Begin Construction *********************************************************************/

	/**
	 * instantiates and initializes the scenario tools
	 */
	private void createScenarionTools() {
		// The tools receive the references the three systemObjects setters hold at this moment, so
		// those setters must run before doInit; calling them later changes only this manager's
		// fields.
		scenarioTools = new ScenarioTools();
		scenarioTools.systemObjects_SetEnv(systemObjects_Env);
		scenarioTools.systemObjects_SetManagers(systemObjects_Mgrs);
		scenarioTools.systemObjects_SetSessionData(systemObjects_SessionData);
		scenarioTools.doInit();
	}

	/**
	 * initializes the scenario tools
	 */
	public void doInit() {
		createScenarionTools();
	}

/*** End Construction ***********************************************************************/

	/**
	 * creates a scenario event for every Event element of the document and keeps them, in
	 * document order, in the session data's ScenarioEventArrayList
	 * @param scenarioXMLDocument Document
	 */
	public void createScenarioArrayList(Document scenarioXMLDocument) {
		int i;
		int eventIDNr;

		/*
		 * <Scenario>
		 * <Events>
		 * <Event Time="1" Type="SetTime"            Value="00:00"/>
		 * <Event Time="1" Type="SetWindDirection"   Value="315"/>
		 * <Event Time="1" Type="SetWindSpeed"       Value="2"/>
		 * <Event Time="1" Type="StartFire"          Value="F1A001"/>
		 * <Event Time="1" Type="ClearFire"          Value="F1A001"/>
		 * <Event Time="1" Type="SetUnitPos"         Value="U1B01 F1A001"/>
		 * <Event Time="1" Type="SetUnitFuel"        Value="U1B01 100.0"/>
		 * <Event Time="1" Type="SetUnitWater"       Value="U1B01 100.0"/>
		 * <Event Time="1" Type="SendMail"           Value="R2A4:R2B3:GÃ¥s panna 5 dricker gas"/> SendIDNr:ReceiverIDNr:TestString
		 * <Event Time="1" Type="FireBreak"          Value="GH23"/>
		 * <Event Time="1" Type="End"                 Value=""/>
		 * <Event Time="1" Type="Pause"               Value=""/>
		 * </Events>
		 * </Scenario>
		 */

		Element documentElement = scenarioXMLDocument.getDocumentElement();

		// Only the first Events element is read. Without one, item(0) returns null and the next
		// line throws a NullPointerException. getElementsByTagName searches all descendants, so
		// Event elements nested at any depth under that Events element are included.
		NodeList  eventsList = documentElement.getElementsByTagName("Events");
		Element eventsElement = (Element)eventsList.item(0);
		NodeList eventList = eventsElement.getElementsByTagName("Event");

		Element eventElement = null;
		String eventTimeSt;
		String eventTypeSt;
		String eventValueSt;

		// Event numbers start at 1 and follow document order, so the third Event element gets
		// number 3.
		eventIDNr = 0;
		systemObjects_SessionData.ScenarioEventArrayList = new ArrayList<ScenarioEvent>();
		for(i = 0; i < eventList.getLength(); i++) {
			eventIDNr++;
			eventElement = (Element)eventList.item(i);
			// getAttribute returns an empty string, never null, for a missing attribute; a missing
			// Type then matches no branch of createScenarioEvent and only the raw strings are set.
			eventTimeSt = eventElement.getAttribute("Time");
			eventTypeSt = eventElement.getAttribute("Type");
			eventValueSt = eventElement.getAttribute("Value");
			systemObjects_SessionData.ScenarioEventArrayList.add(createScenarioEvent(eventIDNr, eventTimeSt, eventTypeSt, eventValueSt));
		}
	}

	public void addScenarioEvent(String eventTimeSt, String eventTypeSt, String eventValueSt) {
		return;

	}

	/**
	 * Builds one event from its raw strings. Type names are matched ignoring case and mapped to
	 * codes 0 to 11; a malformed Value for a numeric or split type throws a runtime exception to
	 * the caller.
	 */
	public ScenarioEvent createScenarioEvent(int eventIDNr, String eventTimeSt, String eventTypeSt, String eventValueSt) {
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		int separatorPos1;
		int separatorPos2;
		int separatorPos;

		scenarioEvent.eventIDNr = eventIDNr;
		scenarioEvent.eventTimeSt = eventTimeSt;
		scenarioEvent.eventTypeSt = eventTypeSt;
		scenarioEvent.eventValueSt = eventValueSt;

		if(eventTypeSt.equalsIgnoreCase("SetTime")) {
			scenarioEvent.eventType = 0;
			scenarioEvent.timeSt = eventValueSt;
		} else if(eventTypeSt.equalsIgnoreCase("Pause")) {
			scenarioEvent.eventType = 1;
		} else if(eventTypeSt.equalsIgnoreCase("End")) {
			scenarioEvent.eventType = 2;
		} else if(eventTypeSt.equalsIgnoreCase("SetWindDirection")) {
			scenarioEvent.eventType = 3;
			scenarioEvent.valueInt = Integer.parseInt(eventValueSt);
		} else if(eventTypeSt.equalsIgnoreCase("SetWindSpeed")) {
			scenarioEvent.eventType = 4;
			scenarioEvent.valueFloat = Float.parseFloat(eventValueSt);
		} else if(eventTypeSt.equalsIgnoreCase("StartFire")) {
			scenarioEvent.eventType = 5;
			scenarioEvent.pos1 = systemObjects_Env.getTools().stringTool.textToPos(eventValueSt);
		} else if(eventTypeSt.equalsIgnoreCase("ClearFire")) {
			scenarioEvent.eventType = 6;
			scenarioEvent.pos1 = systemObjects_Env.getTools().stringTool.textToPos(eventValueSt);
		} else if(eventTypeSt.equalsIgnoreCase("FireBreak")) {
			scenarioEvent.eventType = 7;
			scenarioEvent.pos1 = systemObjects_Env.getTools().stringTool.textToPos(eventValueSt);
		} else if(eventTypeSt.equalsIgnoreCase("SendMail")) {
			scenarioEvent.eventType = 8;
			// Value is sender:receivers:text, split at the first two colons only, so the text may
			// itself contain colons: "A:B:hi: there" gives sender "A", receivers "B" and text "hi:
			// there". With fewer than two colons substring throws StringIndexOutOfBoundsException.
			separatorPos1 = eventValueSt.indexOf(":");
			scenarioEvent.senderIDNr = eventValueSt.substring(0, separatorPos1);
			separatorPos2 = eventValueSt.indexOf(":", separatorPos1 + 1);
			scenarioEvent.receiverIDNrs = eventValueSt.substring(separatorPos1 + 1, separatorPos2);
			scenarioEvent.valueSt = eventValueSt.substring(separatorPos2 + 1, eventValueSt.length());
		} else if(eventTypeSt.equalsIgnoreCase("SetUnitPos")) {
			scenarioEvent.eventType = 9;
			String posSt;
			// Split at the first space: "U1B01 F1A001" gives unit "U1B01" and position text
			// "F1A001". Without a space, indexOf returns -1 and substring throws.
			separatorPos = eventValueSt.indexOf(" ");
			scenarioEvent.unitIDNr1 = eventValueSt.substring(0, separatorPos);
			posSt = eventValueSt.substring(separatorPos + 1, eventValueSt.length());
			scenarioEvent.pos1 = systemObjects_Env.getTools().stringTool.textToPos(posSt);
		} else if(eventTypeSt.equalsIgnoreCase("SetUnitFuel")) {
			scenarioEvent.eventType = 10;
			String floatSt;
			separatorPos = eventValueSt.indexOf(" ");
			scenarioEvent.unitIDNr1 = eventValueSt.substring(0, separatorPos);
			floatSt = eventValueSt.substring(separatorPos + 1, eventValueSt.length());
			scenarioEvent.valueFloat = Float.parseFloat(floatSt);
		} else if(eventTypeSt.equalsIgnoreCase("SetUnitWater")) {
			scenarioEvent.eventType = 11;
			String floatSt;
			separatorPos = eventValueSt.indexOf(" ");
			scenarioEvent.unitIDNr1 = eventValueSt.substring(0, separatorPos);
			floatSt = eventValueSt.substring(separatorPos + 1, eventValueSt.length());
			scenarioEvent.valueFloat = Float.parseFloat(floatSt);
		}

		return(scenarioEvent);
	}

	/**
	 * empty function
	 * @param clientData ClientData
	 */
	public void sendScenarioArrayList(ClientData clientData) {
	}

	/**
	 * handles scenario messages; no message type is acted upon yet
	 * @param clientData CloudClientData
	 * @param message Message
	 * @throws Exception
	 */
	public void parseMessage(CloudClientData clientData, Message message) throws Exception {
		try {
			// 3109 is recognised but no work is done. Every Exception raised here, a null message
			// included, is printed and swallowed, so callers only see Errors, not Exceptions.
			if(message.messageTypeIDNr == 3109) {
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
