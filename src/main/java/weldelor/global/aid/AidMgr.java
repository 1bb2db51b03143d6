/*
 * Manages the aid item of the simulation across configuration files, network messages, player
 * buttons and timed transfers. Configuration is repaired, parsed and written back through the
 * configurationAutoUpdate*, configurationParse* and configurationCreate* methods, while the
 * xmlCom*_Create and xmlCom*_Parse pairs serialize the same data with elements in a fixed order
 * that each parser reads forward. A button press sets a flag that uiEventProcess turns into a
 * player message for receiver module 18; the server's simEventServer_* methods compute amounts and
 * a stop time, store an AidSimData and broadcast a sim message whose type id is one higher.
 * Clients mirror the event in simEventClient_*, and the game loops on each side advance or finish
 * every entry in the shared aidSimDataArrayList once its stop time passes, then reset activities
 * and refresh buttons.
 */
package weldelor.global.aid;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.clientData.ClientData;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleDataStorage;
import java.beans.PropertyChangeEvent;
import weldelor.global.money.MoneyData;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts both as the parser for messages of receiver module 18 and as a listener for client timer
 * and vehicle property changes. The systemObjects_Mgrs, systemObjects_SessionData and
 * systemObjects_Env fields are not declared in this class and are inherited through ItemBasicMgr;
 * every method reaches the message manager, the timers and the data storages through them.
 */
public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

	/**
	 * These names already carry the "Aid." prefix, which is why getUIObjectConfigTypeNames adds
	 * this array as it is while every other name array goes through copyArrayAndAddPrefix first.
	 */
	private String[] uiObjectConfigTypeNamesEngage = 
			{
				 "Aid.EngageSpeed.Label",
				 "Aid.EngageSpeed.Info",
				 "Aid.EngageStart.Control",
				 "Aid.EngageStop.Control",
				 "Aid.EngageStateInfoText.Label"
			};

	/**
	 * Returns a new array of the same length in which each element is prefixSt followed by the
	 * original element, so prefix "Aid." and element "X" give "Aid.X". The input array is left
	 * unchanged, and an empty input gives an empty result.
	 */
	private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt){
		String[] newStArray = new String[stArray.length];
		for (int i = 0; i< stArray.length; i++){
			newStArray[i] = new String(prefixSt+stArray[i]);
		}
		return newStArray;
	}

	/**
	 * Builds the full list of UI object config names for the aid module in a fixed order: base,
	 * BuySell, Drop, Engage, Give, Load, Make, Take. Every group except Engage receives the "Aid."
	 * prefix here. Duplicate names across groups are kept, since ArrayList does not filter them.
	 */
	public String[] getUIObjectConfigTypeNames(){
		ArrayList<String> stArrayList = new ArrayList<String>();
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Aid.")));


		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Aid.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Aid.")));
		stArrayList.addAll(Arrays.asList(uiObjectConfigTypeNamesEngage));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Aid.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Aid.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Aid.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Aid.")));

		// toArray fills this presized array and returns it, so the result has exactly one slot per
		// collected name.
		String[] stArray = new String[stArrayList.size()];
		
		return stArrayList.toArray(stArray);
	}
	
	/**
	 * Registers this object as parser for receiver module 18, so parseMessage receives every aid
	 * message, and subscribes it to the client timer's time-running property.
	 */
	public void doInit() {
		// register this manager as message parser for the aid receiver module
    	this.systemObjects_Mgrs.getMessageMgr().addMessageParser(
    			18, MessageMgr.receiverModuleNameArray[18], this);

		// The client timer can be absent; then no time-running events reach propertyChange, and
		// buttons are only refreshed by the vehicle listeners and the simulation loops.
		if (this.systemObjects_Mgrs.getClientTimer() != null){
			// Removing before adding keeps a repeated doInit from stacking a second subscription
			// when the timer keeps duplicate listeners, which would run
			// uiUpdate_TimeRunningChanged twice per event.
			this.systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
					ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);

			this.systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(
					ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
	}

	public void doInit_SessionDataReady() {
	}

	/**
	 * Runs once the UI exists, because the vehicle listeners lead to button updates on the
	 * vehicles' aid UI.
	 */
	public void doInit_UIReady() {
		// Vehicle listeners are attached only when the vehicle module is in use and the vehicle
		// storage exists; addVehcleAllPropertyChangeListener then limits them to the vehicles this
		// client controls.
		if (this.systemObjects_SessionData.getModuleData().useModuleVehicle 
				&& this.systemObjects_SessionData.getVehicleDataStorage() != null){
			addVehcleAllPropertyChangeListener(this.systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	/**
	 * Undoes the subscriptions made in doInit and doInit_UIReady. The timer listener is removed
	 * here and again inside removeVehcleAllPropertyChangeListener.
	 */
	public void doClose(){
		if (this.systemObjects_Mgrs.getClientTimer() != null){
			this.systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
					ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
		// Session data and its vehicle storage are both checked, so closing works even when no
		// session was ever set up.
		if (this.systemObjects_SessionData != null && this.systemObjects_SessionData.getVehicleDataStorage() != null){
			removeVehcleAllPropertyChangeListener(this.systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	/**
	 * parseMessage - chooses the proper message parser to use for a received message
	 * 
	 * @param clientData - data of the sender of the message
	 * @param message - holds the message type id and data received
	 */
	@Override
    public void parseMessage(ClientData clientData, Message message) {
		// Dispatches on the message type id. Player requests (1001, 1010, 1014, 1022, 1026, 1034)
		// go to xmlComServer_* parsers that start a server event, and sim broadcasts (1002, 1011,
		// 1015, 1023, 1027, 1035) go to xmlComClient_* parsers that mirror it. Each broadcast id
		// is its request id plus one, and any other id falls through without effect.
		try {
		    
			// Type 1001 is sent by playerPressedButton_BuySellToStart; the server answers with
			// 1002 from simEventServer_BuySellToStartFromVehicleToVehicle.
			if (message.messageTypeIDNr == 1001){
				xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1002){
				xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1010){
				// Type 1010 is sent by playerPressedButton_EngageDoStart; the server answers with
				// 1011.
				xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1011){
				xmlComClient_ParseMessage_SimEngageDoStartFromVehicleToStation(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1014){
				// Type 1014 is sent by playerPressedButton_GiveFromStart; the server answers with
				// 1015.
				xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1015){
				xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1022){
				// Type 1022 is sent by playerPressedButton_LoadToStart; the server answers with
				// 1023.
				xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1023){
				xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1026){
				// Type 1026 is sent by playerPressedButton_MakeStart; the server answers with
				// 1027.
				xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1027){
				xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1034){
				// Type 1034 is sent by playerPressedButton_BuySellFromOfferStart; the server
				// answers with 1035.
				xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1035){
				xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			
			}

		} catch(Exception e) {
		    // A failing parser is caught here, so the exception does not propagate to the message
		    // manager that called parseMessage.
		    e.printStackTrace();
		    // The error log line names the message type through MessageInfo, which is the only
		    // clue to which of the twelve parsers failed.
		    this.systemObjects_Env.getErrorLog().finer("Error  : " 
				 + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr)
				 + " : "
				 + e.toString()
				 );
		}
    }

	/**
	 * Returns false only when the aid is active and busy with a non-idle activity. An inactive aid
	 * never blocks movement: active with ACTIVITY_LOAD_TO gives false, while inactive with the
	 * same activity gives true.
	 */
	public boolean canStartMove(VehicleData vehicleData){
		 
		if (vehicleData.getAidData().getActive()){
			if (vehicleData.getAidData().getActivity() != AidConstants.ACTIVITY_IDLE){
				return false;
			}
		}
		return true;
	}

	public void setCurrentAmountFrom(){
		
	}

	/**
	 * Repairs the global AidGlobal element of a configuration document. If none exists it appends
	 * one with four defaults; otherwise it fills in AmountSupplyToMake, LoadOnPosType and Price
	 * where they are absent and leaves ScorePointsDeliver alone. Returns true only when the
	 * document was changed.
	 */
	public boolean configurationAutoUpdateGlobal(Document doc){
		Element documentElement = doc.getDocumentElement();
		boolean autoUpdateModulesDone = false;

		try {
			// getElementsByTagName searches all descendants, and only the first match is repaired,
			// so a second AidGlobal element stays as it is.
			NodeList aidNodeList = documentElement.getElementsByTagName("AidGlobal");
			if (aidNodeList.getLength() == 0){
				Element aidElement = doc.createElement("AidGlobal");
				// Defaults are written as attribute text; configurationParseGlobalData later turns
				// them into numbers and the load-on-position code.
				aidElement.setAttribute("AmountSupplyToMake", "10");
				aidElement.setAttribute("LoadOnPosType", "NESWPos");
				aidElement.setAttribute("Price", "1.0");
				aidElement.setAttribute("ScorePointsDeliver", "0");
				documentElement.appendChild(aidElement);
				autoUpdateModulesDone = true;
			} else {
				// The cast holds because getElementsByTagName only returns element nodes.
				Element aidElement = (Element) aidNodeList.item(0);
				if (!aidElement.hasAttribute("AmountSupplyToMake")){
					aidElement.setAttribute("AmountSupplyToMake", "10");
					autoUpdateModulesDone = true;
				}
				if (!aidElement.hasAttribute("LoadOnPosType")){
					aidElement.setAttribute("LoadOnPosType", "NESWPos");
					autoUpdateModulesDone = true;
				}
				if (!aidElement.hasAttribute("Price")){
					aidElement.setAttribute("Price", "1.0");
					autoUpdateModulesDone = true;
				}
			}
		} catch(Exception e) {
			// Errors are printed to standard output, and the return value keeps any change made
			// before the exception.
			e.printStackTrace();
			System.out.println("configurationAutoUpdate Error : unable to fix Aid");
		}
		return autoUpdateModulesDone;

	}
	/**
	 * Repairs the per-object Aid element under element: creates it when absent, lets each activity
	 * helper add its attributes with canMove deciding which apply, then fills in missing engage
	 * attributes. Returns true when any step changed the document.
	 */
	public boolean configurationAutoUpdate(
			Document doc, 
			Element element,
			boolean canMove,
			boolean isPerson,
			boolean isPersonnel,
			boolean isStation,
			boolean isVehicle
			){

		// The progress text goes to the environment's system state output, so the user sees which
		// module is being repaired.
		this.systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Aid - Vehicle\n\r");

		boolean change = false;

		try {
			// make sure the Aid element exists
			NodeList aidsNodeList = element.getElementsByTagName("Aid");	
			// getElementsByTagName also matches Aid elements nested deeper under element, so a new
			// one is only created when none exists at any depth.
			if (aidsNodeList.getLength() == 0){
				Element aidsElement = doc.createElement("Aid");
				element.appendChild(aidsElement);
				// The list is fetched again after appending so that item 0 is the newly added
				// element.
				aidsNodeList = element.getElementsByTagName("Aid");	
				change = true;
			}
			// Every helper below works on this one element, so all activity attributes end up on
			// the same Aid tag.
			Element aidElement = (Element) aidsNodeList.item(0);
		    
			// The helper call sits on the left of || so it always runs; with change on the left,
			// Java's short-circuit would skip every later helper once an earlier step had set
			// change.
			change = configurationAutoUpdateBasic(aidElement, canMove) || change;

			change = configurationAutoUpdateBuySell(aidElement, canMove) || change;

			change = configurationAutoUpdateDrop(aidElement, canMove) || change;

			change = configurationAutoUpdateGive(aidElement, canMove) || change;

			change = configurationAutoUpdateLoad(aidElement, canMove) || change;

			change = configurationAutoUpdateMake(aidElement, canMove) || change;

			change = configurationAutoUpdateTake(aidElement, canMove) || change;


			// Engage defaults are only written when missing, so values already in the file
			// survive, and each write marks the document as changed.
			if( !aidElement.hasAttribute("Engaged")){
				aidElement.setAttribute("Engaged", "False");
				change = true;
			}
			if( !aidElement.hasAttribute("EngagedDemandToReceive")){
				aidElement.setAttribute("EngagedDemandToReceive", "False");
				change = true;
			}
			if( !aidElement.hasAttribute("EngageMaxLevel")){
				aidElement.setAttribute("EngageMaxLevel", "20");
				change = true;
			}
			if( !aidElement.hasAttribute("EngageConsumeTime")){
				aidElement.setAttribute("EngageConsumeTime", "60");
				change = true;
			}
			if( !aidElement.hasAttribute("EngageScorePoints")){
				aidElement.setAttribute("EngageScorePoints", "0.0");
				change = true;
			}
			if( !aidElement.hasAttribute("EngageSpeed")){
				aidElement.setAttribute("EngageSpeed", "0.1");
				change = true;
			}
		} catch(Exception e) {
			// On failure the method logs at trace level and still returns the change flag gathered
			// so far.
			this.systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Aid");
		}
		return change;
	}

	/**
	 * Shared result of the last configuration parse: configurationParseGlobalData and
	 * configurationParse both reset these at their start, so they only describe the most recent
	 * call. parseErrorSt collects the error texts of configurationParse;
	 * configurationParseGlobalData only sets the flag.
	 */
	public boolean parseError = false;
	public String parseErrorSt = "";
	
	/**
	 * Writes the global aid settings as the opening tag of an AidGlobal element in the attribute
	 * layout configurationParseGlobalData reads. LoadOnPosType is held as an index and written as
	 * its name from LOAD_ON_POS_TYPE_ST_ARRAY, so it must be a valid index of that array. The tag
	 * ends with '>' and no closing tag is written here.
	 */
	public String configurationCreateGlobalData(AidGlobalData aidGlobalData){
		StringBuilder builder = new StringBuilder();
		builder.append("  <AidGlobal\r\n");
		builder.append("    AmountSupplyToMake = \""+aidGlobalData.getAmountSupplyToMake()+"\"\r\n");
		builder.append("    LoadOnPosType = \""+AidConstants.LOAD_ON_POS_TYPE_ST_ARRAY[aidGlobalData.getLoadOnPosType()]+"\"\r\n");
		builder.append("    Price = \""+aidGlobalData.getPrice()+"\">\r\n");
		return builder.toString();
	}

	/**
	 * Reads the first AidGlobal element into the session's AidGlobalData, one attribute at a time.
	 * A value that cannot be parsed gets a default (10.0 supply, 1.0 price) and an error text sent
	 * to configCheck, so configCheck must be non-null whenever a value is bad. Returns true if any
	 * attribute failed; without an AidGlobal element nothing changes and false is returned.
	 */
	public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
		this.systemObjects_Env.processTextInsertTextAddSystemState("Parse Aid configuration\n\r");
		Element documentElement = doc.getDocumentElement();
		
		NodeList aidNodeList;
		
		// Reset here so an error from an earlier parse is not reported again.
		parseError = false;
		parseErrorSt = "";
		
		try {
			aidNodeList = documentElement.getElementsByTagName("AidGlobal");
			if (aidNodeList.getLength() != 0){

		        // Only the first AidGlobal element is read, matching what
		        // configurationAutoUpdateGlobal repairs.
		        Element aidGlobalElement = (Element) aidNodeList.item(0); 
		        
				// An absent or non-numeric attribute makes Double.parseDouble throw, which leads
				// to the 10.0 default and an error report.
				String amountSupplyToMakeSt = aidGlobalElement.getAttribute("AmountSupplyToMake");
				try {
					this.systemObjects_SessionData.getAidGlobalData().setAmountSupplyToMake(Double.parseDouble(amountSupplyToMakeSt));
				} catch (Exception e) {
					this.systemObjects_SessionData.getAidGlobalData().setAmountSupplyToMake(10.0);
					parseError = true;
					String st = "Unable to parse attribute 'AmountSupplyToMake' for element <AidGlobal>.\r\n"
							+"<AidGlobal>...\r\n"
							+"        AmountSupplyToMake = \""+amountSupplyToMakeSt+"\"\r\n"
							+"Detected by weldelor.global.aid.AidMgr.configurationParseGlobalData.\r\n"
							+"\r\n";
					// The error text quotes the raw attribute value and names this method, so the
					// configuration check view shows both what was wrong and where it was found.
					configCheck.setFootText(st,  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

				String loadOnPosTypeSt = aidGlobalElement.getAttribute("LoadOnPosType");
				try {
					// Matching ignores letter case. Only the same-position and NESW names change
					// the stored type; the interaction and none names are accepted but keep the
					// previous type.
					if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_SAME_ST)){
						this.systemObjects_SessionData.getAidGlobalData().setLoadOnPosType(AidConstants.LOAD_ON_POS_TYPE_SAME);
					} else if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST)){
						this.systemObjects_SessionData.getAidGlobalData().setLoadOnPosType(AidConstants.LOAD_ON_POS_TYPE_NESW);
					} else if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)){
						// accepted, nothing to set
					} else if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_NONE_ST)){
						// accepted, nothing to set
					} else {
						// Any other text is reported as an error without changing the stored type,
						// and the message lists the allowed values taken from AidGlobalData.
						parseError = true;
						String st = "Unable to parse attribute 'LoadOnPosType' for element <AidGlobal>.\r\n"
								+"<AidGlobal>...\r\n"
								+"        LoadOnPosType = \""+loadOnPosTypeSt+"\"\r\n"
								+"Allowed values are "
								+this.systemObjects_SessionData.getAidGlobalData().getLoadOnPosTypeAllowedValues()
								+"\r\n"
								+"Detected by weldelor.global.aid.AidMgr.configurationParseGlobalData.\r\n"
								+"\r\n";
						configCheck.setFootText(st,  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						
					}
				} catch (Exception e) {
					// Reached only when an exception is thrown inside the matching; it stores 10
					// and reports the same text as the unknown-name branch.
					this.systemObjects_SessionData.getAidGlobalData().setLoadOnPosType(10);
					parseError = true;
					String st = "Unable to parse attribute 'LoadOnPosType' for element <AidGlobal>.\r\n"
							+"<AidGlobal>...\r\n"
							+"        LoadOnPosType = \""+loadOnPosTypeSt+"\"\r\n"
							+"Allowed values are "
							+this.systemObjects_SessionData.getAidGlobalData().getLoadOnPosTypeAllowedValues()
							+"\r\n"
							+"Detected by weldelor.global.aid.AidMgr.configurationParseGlobalData.\r\n"
							+"\r\n";
					configCheck.setFootText(st,  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
		        
				// Price follows the AmountSupplyToMake pattern: unparsable text falls back to 1.0
				// and is reported.
				String priceSt = aidGlobalElement.getAttribute("Price");
				try {
					this.systemObjects_SessionData.getAidGlobalData().setPrice(Double.parseDouble(priceSt));
				} catch (Exception e) {
					this.systemObjects_SessionData.getAidGlobalData().setPrice(1.0);
					parseError = true;
					String st = "Unable to parse attribute 'Price' for element <AidGlobal>.\r\n"
							+"<AidGlobal>...\r\n"
							+"        Price = \""+priceSt+"\"\r\n"
							+"Detected by weldelor.global.aid.AidMgr.configurationParseGlobalData.\r\n"
							+"\r\n";
					configCheck.setFootText(st,  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			// An exception outside the per-attribute handlers is printed, and parseError is
			// returned as it stood.
			System.out.println("AidMgr.configurationParseGlobalData Error : unable to parse Aid");
			e.printStackTrace();
		}
		return parseError;
	}

	/**
	 * Runs the activity-specific init and check routines for every aid data in the session.
	 * canMove is true for aid held by a vehicle, person or personnel, and only such aid gets the
	 * building and station targets set up. Aid at a station, for example, skips
	 * configurationInitBuySellToBuildings and configurationInitBuySellToStations but still runs
	 * the persons, personnels and vehicles variants of each group.
	 */
	public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck){
		
		// The bound is re-read from size() on every pass, while the element is read directly from
		// the storage's aidDataVector.
		for (int i = 0; i < this.systemObjects_SessionData.getAidDataStorage().size(); i++) {
			AidData aidData = (AidData) this.systemObjects_SessionData.getAidDataStorage().aidDataVector.elementAt(i);

			boolean canMove = false;
			// Buildings and stations do not move, so their aid cannot be carried to another
			// building or station.
			if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE
			|| aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON
			|| aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL
			){
				canMove = true;
			}
			
			if (canMove){
				configurationInitBuySellToBuildings(aidData, configCheck);
			}
			// Persons, personnels and vehicles are set up as targets for every owner, whether it
			// moves or not.
			configurationInitBuySellToPersons(aidData, configCheck);
			configurationInitBuySellToPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitBuySellToStations(aidData, configCheck);
			}
			configurationInitBuySellToVehicles(aidData, configCheck);


			if (canMove){
				configurationInitGiveFromBuildings(aidData, configCheck);
			}
			configurationInitGiveFromPersons(aidData, configCheck);
			configurationInitGiveFromPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitGiveFromStations(aidData, configCheck);
			}
			configurationInitGiveFromVehicles(aidData, configCheck);


			if (canMove){
				configurationInitTakeFromBuildings(aidData, configCheck);
			}
			configurationInitTakeFromPersons(aidData, configCheck);
			configurationInitTakeFromPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitTakeFromStations(aidData, configCheck);
			}
			configurationInitTakeFromVehicles(aidData, configCheck);


			if (canMove){
				configurationInitLoadToBuildings(aidData, configCheck);
			}
			configurationInitLoadToPersons(aidData, configCheck);
			configurationInitLoadToPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitLoadToStations(aidData, configCheck);
			}
			configurationInitLoadToVehicles(aidData, configCheck);


			if (canMove){
				configurationInitGiveToBuildings(aidData, configCheck);
			}
			configurationInitGiveToPersons(aidData, configCheck);
			configurationInitGiveToPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitGiveToStations(aidData, configCheck);
			}
			configurationInitGiveToVehicles(aidData, configCheck);


			if (canMove){
				configurationInitBuySellFromBuildings(aidData, configCheck);
			}
			configurationInitBuySellFromPersons(aidData, configCheck);
			configurationInitBuySellFromPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitBuySellFromStations(aidData, configCheck);
			}
			configurationInitBuySellFromVehicles(aidData, configCheck);


			if (canMove){
				configurationInitTakeToBuildings(aidData, configCheck);
			}
			configurationInitTakeToPersons(aidData, configCheck);
			configurationInitTakeToPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitTakeToStations(aidData, configCheck);
			}
			configurationInitTakeToVehicles(aidData, configCheck);


			if (canMove){
				configurationInitLoadFromBuildings(aidData, configCheck);
			}
			configurationInitLoadFromPersons(aidData, configCheck);
			configurationInitLoadFromPersonnels(aidData, configCheck);
			if (canMove){
				configurationInitLoadFromStations(aidData, configCheck);
			}
			configurationInitLoadFromVehicles(aidData, configCheck);
		}

	}


  /**
   * Parses the Aid element found in the given configuration element into aidData.
   *
   * @param aidData data that receives the parsed values
   * @param element configuration element that holds the Aid element
   * @param elementName name of the configuration element, used in error texts
   * @param configCheck configuration check object that receives error texts, may be null
   * @return true when a parse error was found
   */
  public boolean configurationParse(AidData aidData, Element element, String elementName, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
  {
    // Raw attribute texts are kept in locals so the error messages can quote exactly what the file
    // contained.
    String          activeSt, amountSt, engagedSt, engagedDemandToReceiveSt, engageMaxLevelSt, engageConsumeTimeSt, engageScorePointsSt, engageSpeedSt;
    String          storageNameSt, storageSizeSt, storageVehicleSt, st;
    // Both names are "Aid": itemBasicTypeElementName goes to the activity helpers, while aidName
    // appears in the progress text and the error texts.
    String          itemBasicTypeElementName = "Aid";
    String          aidName = "Aid";
    
    systemObjects_Env.processTextInsertTextAddSystemState("Parse " + aidName + " configuration\n\r");
    
    // Cleared at the start so a failure from an earlier object does not leak into this result.
    parseError = false;
    parseErrorSt = "";
    
    try
    {
      // Only the first Aid element below element, at any depth, is parsed; without one, aidData
      // stays as it was and false is returned.
      NodeList aidElementList = element.getElementsByTagName("Aid");
      if (aidElementList.getLength() != 0)
      {
        // All attributes and activity helpers below read from this one element.
        Element aidElement = (Element)aidElementList.item(0);
        
        activeSt = aidElement.getAttribute("Active");
        // Booleans accept True, Yes or 1 and False, No or 0 in any letter case. Anything else,
        // including an absent attribute, is an error that leaves aidData's value unchanged.
        if (activeSt != null && (activeSt.equalsIgnoreCase("True") || activeSt.equalsIgnoreCase("Yes") || activeSt.equalsIgnoreCase("1")) == true)
          aidData.setActive(true);
        else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || activeSt.equalsIgnoreCase("No") || activeSt.equalsIgnoreCase("0")) == true)
          aidData.setActive(false);
        else {parseError = true;
              st = "Error while parsing attribute 'Active' for \r\n" + elementName + 
                   " ...\r\n    <"+aidName+" ...\r\n        Active = \""+activeSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
              // Error texts accumulate in parseErrorSt across all attributes of this element, so
              // one call can report several problems.
              parseErrorSt += st;
              // configCheck is optional here: without it the error is still recorded in parseError
              // and parseErrorSt.
              if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             }
        
      // Each helper is called before the || so it always runs and reports its own errors, while ||
      // parseError keeps any earlier error, such as a bad Active value.
      parseError = this.configurationParseBuySell(aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseDrop   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseGive   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseLoad   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseMake   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseTake   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
        
        // Amount and the other numeric attributes use Double.parseDouble; on failure the old value
        // stays in aidData and the error is recorded, and only Amount also prints the stack trace.
        amountSt = aidElement.getAttribute("Amount");
        try
        {
          aidData.setAmount(Double.parseDouble(amountSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'Amount' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        Amount = \""+amountSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          e.printStackTrace();
        }
        
        // Engaged and EngagedDemandToReceive follow the same three-way rule as Active; together
        // they decide whether a station must first be engaged before aid can be given to it.
        engagedSt = aidElement.getAttribute("Engaged");
        if (engagedSt != null && (engagedSt.equalsIgnoreCase("True") || engagedSt.equalsIgnoreCase("Yes") || engagedSt.equalsIgnoreCase("1")) == true)
          aidData.setEngaged(true);
        else if (engagedSt != null && (engagedSt.equalsIgnoreCase("False") || engagedSt.equalsIgnoreCase("No") || engagedSt.equalsIgnoreCase("0")) == true)
          aidData.setEngaged(false);
        else {parseError = true;
              st = "Error while parsing attribute 'Engaged' for \r\n" + elementName + 
                   " ...\r\n    <"+aidName+" ...\r\n        Engaged = \""+engagedSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
              parseErrorSt += st;
              if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             }

        engagedDemandToReceiveSt = aidElement.getAttribute("EngagedDemandToReceive");
        if (engagedDemandToReceiveSt != null && (engagedDemandToReceiveSt.equalsIgnoreCase("True") || engagedDemandToReceiveSt.equalsIgnoreCase("Yes") || engagedDemandToReceiveSt.equalsIgnoreCase("1")) == true)
          aidData.setEngagedDemandToReceive(true);
        else if (engagedDemandToReceiveSt != null && (engagedDemandToReceiveSt.equalsIgnoreCase("False") || engagedDemandToReceiveSt.equalsIgnoreCase("No") || engagedDemandToReceiveSt.equalsIgnoreCase("0")) == true)
          aidData.setEngagedDemandToReceive(false);
        else {parseError = true;
              st = "Error while parsing attribute 'EngagedDemandToReceive' for \r\n" + elementName + 
                   " ...\r\n    <"+aidName+" ...\r\n        EngagedDemandToReceive = \""+engagedDemandToReceiveSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
              parseErrorSt += st;
              if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             }
        
        // EngageMaxLevel, EngageConsumeTime, EngageScorePoints and EngageSpeed share the numeric
        // pattern. EngageSpeed is stored as an amount per second, which
        // simEventServer_EngageDoStartFromVehicleToStation turns into a duration.
        engageMaxLevelSt = aidElement.getAttribute("EngageMaxLevel");
        try
        {
          aidData.setEngageMaxLevel(Double.parseDouble(engageMaxLevelSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageMaxLevel' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        EngageMaxLevel = \""+engageMaxLevelSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        engageConsumeTimeSt = aidElement.getAttribute("EngageConsumeTime");
        try
        {
          aidData.setEngageConsumeTime(Double.parseDouble(engageConsumeTimeSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageConsumeTime' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        EngageConsumeTime = \""+engageConsumeTimeSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        engageScorePointsSt = aidElement.getAttribute("EngageScorePoints");
        try
        {
          aidData.setEngageScorePoints(Double.parseDouble(engageScorePointsSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageScorePoints' for \r\n" + elementName + 
              " ...\r\n    <"+aidName+" ...\r\n        EngageScorePoints = \""+engageScorePointsSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        engageSpeedSt = aidElement.getAttribute("EngageSpeed");
        try
        {
          aidData.setEngageSpeedAmountPerSecond(Double.parseDouble(engageSpeedSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageSpeed' for \r\n" + elementName + 
              " ...\r\n    <"+aidName+" ...\r\n        EngageSpeed = \""+engageSpeedSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        // StorageName becomes the aid data's ID name without validation; the catch only fires if
        // setIDName itself throws.
        storageNameSt = aidElement.getAttribute("StorageName");
        try
        {
          aidData.setIDName(storageNameSt);
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'StorageName' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        StorageName = \""+storageNameSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        // StorageSize caps how much the storage can hold; the server events use StorageSize minus
        // Amount as the free space of a receiver.
        storageSizeSt = aidElement.getAttribute("StorageSize");
        try
        {
          aidData.setStorageSize(Double.parseDouble(storageSizeSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'StorageSize' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        StorageSize = \""+storageSizeSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        // StorageVehicle is read only when the owner is a vehicle; for other owners the attribute
        // is ignored even if present.
        if (isVehicle == true)
        {
          storageVehicleSt = aidElement.getAttribute("StorageVehicle");
          if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || storageVehicleSt.equalsIgnoreCase("Yes") || storageVehicleSt.equalsIgnoreCase("1")) == true)
            aidData.setStorageVehicle(true);
          else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || storageVehicleSt.equalsIgnoreCase("No") || storageVehicleSt.equalsIgnoreCase("0")) == true)
            aidData.setStorageVehicle(false);
          else {parseError = true;
                st = "Error while parsing attribute 'StorageVehicle' for \r\n" + elementName + 
                     " ...\r\n    <"+aidName+" ...\r\n        StorageVehicle = \""+storageVehicleSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null)
                  configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
               }
        }
        
      }
    }
    catch (Exception e)
    {
      // An unexpected exception is logged at trace level and printed; the flag gathered so far is
      // still returned.
      systemObjects_Env.getTraceLog().finer("Error : unable to parse");
      e.printStackTrace();
    }
    // true means at least one attribute or activity helper failed; details are in parseErrorSt.
    return(parseError);
  }

  /**
   * Information created to Save Configuration to file
   *
   * @return configuration text of the aid
   */
  public String configurationCreate(AidData aidData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
  {
    // Writes the Aid attributes in the file's layout: Active and Amount, then the BuySell and Drop
    // helper output, the engage attributes, the Give, Load and Make output, the storage attributes
    // and finally Take. Each line ends with CRLF like the rest of the configuration output.
    StringBuilder sb = new StringBuilder();

    sb.append("  <Aid\r\n");
    
    sb.append("    Active = \"" + aidData.getActiveSt() + "\"\r\n");
    sb.append("    Amount = \"" + aidData.getAmount() + "\"\r\n");
    
    sb.append(this.configurationCreateBuySell(aidData, canMove));
    sb.append(this.configurationCreateDrop   (aidData, canMove));

    sb.append("    Engaged = \""                    + aidData.getEngagedSt() + "\"\r\n");
    sb.append("    EngagedDemandToReceive = \""     + aidData.getEngagedDemandToReceiveSt() + "\"\r\n");
    sb.append("    EngageMaxLevel = \"" + aidData.getEngageMaxLevel() + "\"\r\n");
    sb.append("    EngageConsumeTime = \"" + aidData.getEngageConsumeTime() + "\"\r\n");
    sb.append("    EngageScorePoints = \"" + aidData.getEngageScorePoints() + "\"\r\n");
    sb.append("    EngageSpeed = \"" + aidData.getEngageSpeedAmountPerSecond() + "\"\r\n");

    sb.append(this.configurationCreateGive     (aidData, canMove));
    sb.append(this.configurationCreateLoad     (aidData, canMove));
    sb.append(this.configurationCreateMake     (aidData, canMove));

    sb.append("    StorageName = \"" + aidData.getIDName() + "\"\r\n");
    sb.append("    StorageSize = \"" + aidData.getStorageSize() + "\"\r\n");
    // StorageVehicle is only written when canMove is true.
    if (canMove == true)
      sb.append("    StorageVehicle = \"" + aidData.getStorageVehicleSt() + "\"\r\n");
    
    sb.append(this.configurationCreateTake     (aidData, canMove));
    return(sb.toString());
  }

  /**
   * Create global data to send as XML message.
   *
   * @param aidGlobalData aid global data
   * @return information created as string that contains xml information
   */
  public String xmlComGlobal_CreateGlobalData(AidGlobalData aidGlobalData)
  {
    // Serializes the global aid settings for network transfer. LoadOnPosType is sent as its
    // integer code, not as the name used in configuration files.
    StringBuilder sb = new StringBuilder();

    // The wrapper is <O><T>type</T><type>Value ...>, and the element order must stay
    // AmountSupplyToMake, LoadOnPosType, Price because xmlComGlobal_ParseGlobalData reads them in
    // that order.
    sb.append("<O><T>AidGlobalData</T><AidGlobalDataValue>");
    
    sb.append("<AmountSupplyToMake>");
    sb.append(aidGlobalData.getAmountSupplyToMake());
    sb.append("</AmountSupplyToMake>");

    sb.append("<LoadOnPosType>");
    sb.append(aidGlobalData.getLoadOnPosType());
    sb.append("</LoadOnPosType>");

    sb.append("<Price>");
    sb.append(aidGlobalData.getPrice());
    sb.append("</Price>");
    
    // Closing both wrapper tags lets this block sit among other objects in a larger message.
    sb.append("</AidGlobalDataValue></O>");
    return(sb.toString());
  }

  /**
   * Parse global data in an XML message.
   *
   * @param xmlComSt part of the XML communications text that needs to be parsed
   * @param aidGlobalDataIn aid global data to fill, a new one is created when null
   * @param configCheck reference to configuration check object
   * @returns aid global data, otherwise null
   */
  public AidGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, AidGlobalData aidGlobalDataIn, ConfigCheckInterface configCheck)
  {
    // Fills the given AidGlobalData, or a new one when null is passed, so a caller can refresh its
    // existing object in place.
    AidGlobalData   aidGlobalData;
    XMLParseReturnValue xpRV;
    xpRV = new XMLParseReturnValue();
    if (aidGlobalDataIn == null)
      aidGlobalData = new AidGlobalData();
    else
      aidGlobalData = aidGlobalDataIn;
    
    // Each call starts searching at the end position of the previous element, so the three
    // elements must appear in the order xmlComGlobal_CreateGlobalData writes them.
    try
    {
      // the number passed after each tag name is the length of that tag name
      xpRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xpRV.elementEndPos, "AmountSupplyToMake", 18, true,
                                                                 "AidMgr.xmlComParseGlobalData", configCheck);
      // Values are stored as soon as each element is read, before the next one is searched.
      aidGlobalData.setAmountSupplyToMake(xpRV.valueDouble);
      
      xpRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xpRV.elementEndPos, "LoadOnPosType", 13, true,
                                                                 "AidMgr.xmlComParseGlobalData", configCheck);
      aidGlobalData.setLoadOnPosType(xpRV.valueInteger);
      
      xpRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xpRV.elementEndPos, "Price", 5, true,
                                                                 "AidMgr.xmlComParseGlobalData", configCheck);
      aidGlobalData.setPrice(xpRV.valueDouble);
    }
    catch (Exception e)
    {
      // Any exception yields null, even though a passed-in aidGlobalDataIn may already hold some
      // of the new values.
      return(null);
    }
    return(aidGlobalData);
  }

  /**
   * Information created to Send report as XML Message
   *
   * @return XML message text of the aid
   */
  public String xmlComGlobal_Create(AidData aidData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
  {
    // Serializes one aid data for network transfer. Besides the configuration fields it carries
    // IDNr, LocationIDNr, LocationType and the OutOfEffect helper output, in the order
    // xmlComGlobal_Parse reads them.
    StringBuilder sb = new StringBuilder();

    // IDNr comes first so the receiver knows which aid data the rest of the values belong to.
    sb.append("<O><T>AidData</T><AidDataValue>");
    sb.append("<IDNr>");
    sb.append(aidData.getIDNr());
    sb.append("</IDNr>");
    sb.append("<Active>");
    sb.append(aidData.getActiveSt());
    sb.append("</Active>");
    sb.append("<Amount>");
    sb.append(aidData.getAmount());
    sb.append("</Amount>");
    
    sb.append(this.xmlComGlobal_Create_BuySell(aidData, canMove));
    sb.append(this.xmlComGlobal_Create_Drop   (aidData, canMove));

    sb.append("<Engaged>");
    sb.append(aidData.getEngagedSt());
    sb.append("</Engaged>");
    sb.append("<EngagedDemandToReceive>");
    sb.append(aidData.getEngagedDemandToReceiveSt());
    sb.append("</EngagedDemandToReceive>");
    sb.append("<EngageMaxLevel>");
    sb.append(aidData.getEngageMaxLevel());
    sb.append("</EngageMaxLevel>");
    sb.append("<EngageConsumeTime>");
    sb.append(aidData.getEngageConsumeTime());
    sb.append("</EngageConsumeTime>");
    sb.append("<EngageScorePoints>");
    sb.append(aidData.getEngageScorePoints());
    sb.append("</EngageScorePoints>");
    sb.append("<EngageSpeed>");
    sb.append(aidData.getEngageSpeedAmountPerSecond());
    sb.append("</EngageSpeed>");
    
    sb.append(this.xmlComGlobal_Create_Give           (aidData, canMove));
    sb.append(this.xmlComGlobal_Create_Load           (aidData, canMove));
    
    sb.append("<LocationIDNr>");
    sb.append(aidData.getLocationIDNr());
    sb.append("</LocationIDNr>");
    sb.append("<LocationType>");
    sb.append(aidData.getLocationType());
    sb.append("</LocationType>");
    
    sb.append(this.xmlComGlobal_Create_Make         (aidData, canMove));
    sb.append(this.xmlComGlobal_Create_OutOfEffect  (aidData, canMove));
    
    sb.append("<StorageName>");
    sb.append(aidData.getIDName());
    sb.append("</StorageName>");
    sb.append("<StorageSize>");
    sb.append(aidData.getStorageSize());
    sb.append("</StorageSize>");
    // StorageVehicle is written under the same canMove condition that xmlComGlobal_Parse uses to
    // read it.
    if (canMove == true)
    {
      sb.append("<StorageVehicle>");
      sb.append(aidData.getStorageVehicleSt());
      sb.append("</StorageVehicle>");
    }
    
    sb.append(this.xmlComGlobal_Create_Take           (aidData, canMove));
    
    sb.append("</AidDataValue></O>");
    return(sb.toString());
  }

	/**
	 * Reads an aid data from the text produced by xmlComGlobal_Create, filling the given object or
	 * a new one. Scalars and helper groups are read strictly in creation order, each starting at
	 * the previous element's end. Returns the filled object, or null on any exception, in which
	 * case a passed-in object may hold a partial update.
	 */
	public AidData xmlComGlobal_Parse(String xmlComSt, AidData aidData, boolean canMove
									  , boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle
									  , ConfigCheckInterface configCheck) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		// A null argument makes the method build a fresh AidData, so callers can use it both to
		// update and to create.
		if (aidData == null)
			aidData = new AidData();

		try {
			// Parsing starts at the beginning of xmlComSt.
			xmlParseReturnValue.elementEndPos = 0;
			// Each line parses one element and stores it at once, so the order of these lines is
			// the order of the elements in the text.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"IDNr",4,true, "AidMgr.xmlComParse",configCheck); aidData.setIDNr(xmlParseReturnValue.valueInteger);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"Active",6,true, "AidMgr.xmlComParse",configCheck); aidData.setActive(xmlParseReturnValue.valueBoolean);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"Amount",6,true, "AidMgr.xmlComParse",configCheck); aidData.setAmount(xmlParseReturnValue.valueDouble);

			// The group helpers return their new end position, which is written back so the next
			// scalar parse resumes after their elements.
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"Engaged",7,true, "AidMgr.xmlComParse",configCheck); aidData.setEngaged(xmlParseReturnValue.valueBoolean);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"EngagedDemandToReceive",22,true, "AidMgr.xmlComParse",configCheck); aidData.setEngagedDemandToReceive(xmlParseReturnValue.valueBoolean);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageMaxLevel",14,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageMaxLevel(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageConsumeTime",17,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageConsumeTime(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageScorePoints",17,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageScorePoints(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageSpeed",11,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"LocationIDNr",12,true, "AidMgr.xmlComParse",configCheck); aidData.setLocationIDNr(xmlParseReturnValue.valueInteger);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"LocationType",12,true, "AidMgr.xmlComParse",configCheck); aidData.setLocationType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"StorageName",11,true, "BombMgr.xmlComParse",configCheck); aidData.setIDName(xmlParseReturnValue.valueString);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"StorageSize",11,true, "AidMgr.xmlComParse",configCheck); aidData.setStorageSize(xmlParseReturnValue.valueDouble);
			// The same canMove condition as in xmlComGlobal_Create keeps writer and reader
			// aligned.
			if (canMove) {
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"StorageVehicle",14,true, "AidMgr.xmlComParse",configCheck); aidData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
			}

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			// The returned object is the one passed in when it was not null.
			return aidData;

		} catch (Exception e) {
			// Any failure along the way gives null and the rest of the elements are not read.
			return null;
		}
	}	

	/**
	 * Each UI event uses two flags: a manager-level flag set through the matching
	 * insertUIEventInQueue_* method, and a per-vehicle flag in the vehicle's AidUI saying which
	 * vehicle's button was pressed. uiEventProcess acts only when both are set and then clears
	 * both, so several presses before one processing tick count as one.
	 */
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed() { 
		this.uiEvent_ButtonText_BuySell_To_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed() { 
		this.uiEvent_ButtonText_BuySell_To_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed() { 
		this.uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed() { 
		this.uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Drop_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StartPressed() { 
		this.uiEvent_ButtonText_Drop_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Drop_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StopPressed() { 
		this.uiEvent_ButtonText_Drop_StopPressed = true;
	}

	private boolean uiEvent_ButtonEngageDoStartPressed = false;
	public void insertUIEventInQueue_ButtonEngageDoStartPressed() { 
		this.uiEvent_ButtonEngageDoStartPressed = true;
	}

	private boolean uiEvent_ButtonEngageDoStopPressed = false;
	public void insertUIEventInQueue_ButtonEngageDoStopPressed() { 
		this.uiEvent_ButtonEngageDoStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StartPressed() { 
		this.uiEvent_ButtonText_Give_From_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StopPressed() { 
		this.uiEvent_ButtonText_Give_From_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed() { 
		this.uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed() { 
		this.uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed() { 
		this.uiEvent_ButtonText_Load_To_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed() { 
		this.uiEvent_ButtonText_Load_To_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_Make_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StartPressed() { 
		this.uiEvent_ButtonText_Make_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Make_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StopPressed() { 
		this.uiEvent_ButtonText_Make_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed() { 
		this.uiEvent_ButtonText_Give_To_RequestStartPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed() { 
		this.uiEvent_ButtonText_Give_To_RequestStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StartPressed() { 
		this.uiEvent_ButtonText_Give_To_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed() { 
		this.uiEvent_ButtonText_Give_To_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() { 
		this.uiEvent_ButtonText_BuySell_From_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() { 
		this.uiEvent_ButtonText_BuySell_From_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() { 
		this.uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() { 
		this.uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
	}

	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed() { 
		this.uiEvent_ButtonStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() { 
		this.uiEvent_ButtonText_Load_From_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() { 
		this.uiEvent_ButtonText_Load_From_StopPressed = true;
	}

 //	Handle player button pressed events
 private void uiEventProcess() {
 	// Handles a BuySellTo start press. The loop runs from size()-1 down to 0, looking up each
 	// vehicle with getVehicleDataWithIDNr(i); only vehicles with active aid that this client
 	// controls are considered.
 	if (uiEvent_ButtonText_BuySell_To_StartPressed) {
 		 // i is used as the id argument of getVehicleDataWithIDNr.
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 // Vehicles of other players are skipped even if their AidUI flag is set.
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 // The per-vehicle flag picks the vehicle whose button was pressed among all
       			 // controlled ones.
       			 if (vehicleData.uiData.getAidUI().buttonBuySellToStartPressed) {
       				 playerPressedButton_BuySellToStart(vehicleData);
       				 // Cleared right after the handler, so the same press is not sent again on a
       				 // later tick.
       				 vehicleData.uiData.getAidUI().buttonBuySellToStartPressed = false;
       			 }
 			 }
 		 }
 		 // The manager flag is cleared only after every vehicle has been checked.
 		 uiEvent_ButtonText_BuySell_To_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_To_StopPressed) {
 		for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
   		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			 if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) {

					if (vehicleData.uiData.getAidUI().buttonBuySellToStopPressed) {
						 playerPressedButton_BuySellToStop(vehicleData);
						 vehicleData.uiData.getAidUI().buttonBuySellToStopPressed = false;
					}
			 }
 		}
 		uiEvent_ButtonText_BuySell_To_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
   		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			 if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) {

					if (vehicleData.uiData.getAidUI().buttonBuySellToOfferStartPressed) {
						 playerPressedButton_BuySellToOfferStart(vehicleData);
						 vehicleData.uiData.getAidUI().buttonBuySellToOfferStartPressed = false;
					}
			 }
 		 }
 		 uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonBuySellToOfferStopPressed) {
       				 playerPressedButton_BuySellToOfferStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellToOfferStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
 	}
	
 	if (uiEvent_ButtonText_Drop_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
   		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			 if (vehicleData.getAidData().getActive() && vehicleData.localData.getControlThisVehicle()) { 

					if (vehicleData.uiData.getAidUI().buttonDropStartPressed) {
						 playerPressedButton_DropStart(vehicleData);
						 vehicleData.uiData.getAidUI().buttonDropStartPressed = false;
					}
			 }
 		 }
 		 uiEvent_ButtonText_Drop_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Drop_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
				 
				 if (vehicleData.uiData.getAidUI().buttonDropStopPressed) {
       				 playerPressedButton_DropStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonDropStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Drop_StopPressed = false;
 	}
 	// Same scan as the BuySellTo block; the handler looks for a station under the vehicle and
 	// sends an engage request.
 	if (uiEvent_ButtonEngageDoStartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
								 
       			 if (vehicleData.uiData.getAidUI().buttonEngageDoStartPressed) {
   					 playerPressedButton_EngageDoStart(vehicleData);
   					 vehicleData.uiData.getAidUI().buttonEngageDoStartPressed = false;
       			 }
 			 } 
 		 }
 		 uiEvent_ButtonEngageDoStartPressed = false;
 	}
 	if (uiEvent_ButtonEngageDoStopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonEngageDoStopPressed) {
       				 playerPressedButton_EngageDoStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonEngageDoStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonEngageDoStopPressed = false;
 	}
 	// Give requests go to the partner vehicle or, without one, to the station at the vehicle's
 	// position.
 	if (uiEvent_ButtonText_Give_From_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonGiveFromStartPressed) {
       				 playerPressedButton_GiveFromStart(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonGiveFromStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_From_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_From_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
				 
				 if (vehicleData.uiData.getAidUI().buttonGiveFromStopPressed) {
       				 playerPressedButton_GiveFromStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonGiveFromStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_From_StopPressed = false;
 	}
 	// These two request flags are only reset; no vehicle flag is checked and no handler is called.
 	if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
 		 uiEvent_ButtonText_Load_To_RequestStartPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
 		 uiEvent_ButtonText_Load_To_RequestStopPressed = false;
 	}
 	// Load requests are built from the station under the vehicle by
 	// playerPressedButton_LoadToStart(VehicleData).
 	if (uiEvent_ButtonText_Load_To_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {

       			 if (vehicleData.uiData.getAidUI().buttonLoadToStartPressed) {
       				 playerPressedButton_LoadToStart(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonLoadToStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Load_To_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_To_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
       			 if (vehicleData.uiData.getAidUI().buttonLoadToStopPressed) {
       				 playerPressedButton_LoadToStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonLoadToStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Load_To_StopPressed = false;
 	}
 	// playerPressedButton_MakeStart checks supply and free space again before sending.
 	if (uiEvent_ButtonText_Make_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonMakeStartPressed) {
   					 playerPressedButton_MakeStart(vehicleData);
   					 vehicleData.uiData.getAidUI().buttonMakeStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Make_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Make_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonMakeStopPressed) {
       				 playerPressedButton_MakeStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonMakeStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Make_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_To_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonGiveToStartPressed) {
        				 playerPressedButton_GiveToStart(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonGiveToStartPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_To_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Give_To_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonGiveToStopPressed) {
        				 playerPressedButton_GiveToStop(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonGiveToStopPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Give_To_StopPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonBuySellFromStartPressed) {
        				 playerPressedButton_BuySellFromStart(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonBuySellFromStartPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonBuySellFromStopPressed) {
       				 playerPressedButton_BuySellFromStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellFromStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_StopPressed = false;
 	}
 	// The offer goes to the partner vehicle found by the physical interaction manager.
 	if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonBuySellFromOfferStartPressed) {
       				 playerPressedButton_BuySellFromOfferStart(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellFromOfferStartPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
 	}
 	if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
			 
       			 if (vehicleData.uiData.getAidUI().buttonBuySellFromOfferStopPressed) {
       				 playerPressedButton_BuySellFromOfferStop(vehicleData);
       				 vehicleData.uiData.getAidUI().buttonBuySellFromOfferStopPressed = false;
       			 }
 			 }
 		 }
 		 uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_From_StartPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
						 
        			 if (vehicleData.uiData.getAidUI().buttonLoadFromStartPressed) {
        				 playerPressedButton_LoadFromStart(vehicleData);
        				 vehicleData.uiData.getAidUI().buttonLoadFromStartPressed = false;
        			 }
 			 }
 		 }
 		 uiEvent_ButtonText_Load_From_StartPressed = false;
 	}
 	if (uiEvent_ButtonText_Load_From_StopPressed) {
 		 for (int i=systemObjects_SessionData.getVehicleDataStorage().size()-1; i>-1; i--) {
    		 VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
 			 if (vehicleData.getAidData().getActive()  &&  vehicleData.localData.getControlThisVehicle()) {
                    
            			 if (vehicleData.uiData.getAidUI().buttonLoadFromStopPressed) {
            				 playerPressedButton_LoadFromStop(vehicleData);
            				 vehicleData.uiData.getAidUI().buttonLoadFromStopPressed = false;
            			 }
        		 }
        	 }
        	 uiEvent_ButtonText_Load_From_StopPressed = false;
	}
 }
	
	

 	/**
 	 * Asks the server to move aid from the interaction partner into the pressing vehicle. The
 	 * partner is the from side, so its whole current amount is requested at a fixed price of 1.0;
 	 * the server then limits the amount by the receiver's free space and money.
 	 */
 	public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo) {
 		// The partner comes from the physical interaction manager; without one nothing is sent.
 		VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);

 		if(vehicleDataFrom != null){ 
 			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
 			// Aid storage ids name the storages to move between, while the vehicle ids are sent
 			// alongside.
 			String message = xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getAidData().getIDNr(), vehicleDataTo.getAidData().getIDNr(),
 					vehicleDataFrom, vehicleDataTo, 
 					vehicleDataFrom.getAidData().getAmount(), 1.0);
 			// Receiver module 18 and type 1001 route the text to
 			// xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle on the server,
 			// together with this client's role id.
 			messageMgr.sendToC3Server(message, 18, 1001, systemObjects_SessionData.getRoleIDNr());
 		}
 	}
 	public void playerPressedButton_BuySellToStop(VehicleData vehicleDataFrom) {
 	}
 	public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData) {
 	}
 	public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData) {
 	}

 	public void playerPressedButton_DropStart(VehicleData vehicleData) {
 	}
 	public void playerPressedButton_DropStop(VehicleData vehicleData) {
 	}
 	
 	/**
 	 * Asks the server to engage the station standing at the vehicle's exact map position; the
 	 * vehicle's aid is the from side and the station's aid the to side.
 	 */
 	public void playerPressedButton_EngageDoStart(VehicleData vehicleDataFrom) {
 		// getStationDataAtMapPos uses the vehicle's real position, so a vehicle beside a station
 		// rather than on it finds none and nothing is sent.
 		StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleDataFrom.dynamicData.getPosReal());
 		if (stationDataTo !=null){

 		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
 		// The request carries both aid storage ids plus the vehicle and station ids.
 		String message = xmlComClient_CreateMessage_PlayerEngageDoStartFromVehicleToStation(vehicleDataFrom.getAidData().getIDNr(), stationDataTo.getAidData().getIDNr(),
							vehicleDataFrom, stationDataTo );
 		// Type 1010 leads to simEventServer_EngageDoStartFromVehicleToStation on the server.
 		messageMgr.sendToC3Server(message, 18, 1010, systemObjects_SessionData.getRoleIDNr());
 		}
 	}
 	public void playerPressedButton_EngageDoStop(VehicleData vehicleData) {
 	}


	/**
	 * Starts giving the vehicle's aid. A partner vehicle has priority, and only without one is a
	 * station at the vehicle's position used.
	 */
	public void playerPressedButton_GiveFromStart(VehicleData vehicleData) {
		
		//give to the vehicle the player interacts with, otherwise to the station at the vehicle's position
		VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		// A partner vehicle wins even when a station stands at the same spot.
		if (interactVehicleData!=null) {

			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// The amount -1.0 tells simEventServer_GiveFromStart to give everything the vehicle
			// holds, limited by the receiver's free space.
			String data = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getAidData().getIDNr(),interactVehicleData.getAidData().getIDNr(),-1.0);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1014, systemObjects_SessionData.getRoleIDNr());

		} else {
			
			// The station must stand at the vehicle's exact position; with neither partner nor
			// station nothing is sent.
			StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
			if (stationData!=null) {
				

				MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
				String data = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getAidData().getIDNr(),stationData.getAidData().getIDNr(),-1.0);
				systemObjects_Mgrs.getMessageMgr();
				systemObjects_Mgrs.getMessageMgr();
				messageMgr.sendToC3Server(data, 18, 1014, systemObjects_SessionData.getRoleIDNr());
			}
			
		}
				

	}

	
	public void playerPressedButton_GiveFromStop(VehicleData vehicleData) {

	}



	/**
	 * Requests loading from the station at the vehicle's position into the vehicle; without such a
	 * station nothing is sent.
	 */
	public void playerPressedButton_LoadToStart(VehicleData vehicleData) {


		// The station lookup uses the vehicle's real position, the same rule the LoadTo button
		// check uses.
		StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		if (stationData!=null) {

			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// The station storage is the from side and the vehicle storage the to side; -1.0 asks
			// for the station's whole amount, which the server caps by the vehicle's free space.
			String data = xmlComClient_CreateMessage_PlayerLoadToStart(stationData.getAidData().getIDNr(),vehicleData.getAidData().getIDNr(),-1.0);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1022, systemObjects_SessionData.getRoleIDNr());

		}
				

	}
	public void playerPressedButton_LoadToStart(StationData stationData) {

	}

	public void playerPressedButton_LoadToStop(VehicleData vehicleData) {

	}	

	public void playerPressedButton_LoadToStop(StationData stationData) {

	}


	/**
	 * Sends a make request only when the vehicle's supply covers the global AmountSupplyToMake and
	 * its storage still has room. With AmountSupplyToMake 10, supply 12 and amount 4 of size 5,
	 * type 1026 is sent; supply 9, or amount 5 of 5, sends nothing.
	 */
	public void playerPressedButton_MakeStart(VehicleData vehicleData) {


		// The storage check is strict: size 5 with amount 4.5 still passes, since the server adds
		// one unit regardless.
		if ((vehicleData.getSupplyData().getAmount()>=systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake()) && (vehicleData.getAidData().getStorageSize()>vehicleData.getAidData().getAmount())) {
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// The request only names the vehicle; the server reads its aid data itself.
			String data = xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1026, systemObjects_SessionData.getRoleIDNr());

		}
				

	}

	public void playerPressedButton_MakeStop(VehicleData vehicleData) {

	}

	public void playerPressedButton_GiveToStart(VehicleData vehicleData) {


	}

	public void playerPressedButton_GiveToStop(VehicleData vehicleData) {

	}


	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData) {
	}

	public void playerPressedButton_RequestLoadToStart(StationData stationData) {
	}




	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData) {
		
	}
	
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData) {
	}



	/**
	 * Offers the vehicle's whole aid amount to the partner vehicle at the global price from
	 * AidGlobalData. The server only records the offer;
	 * simEventClient_BuySellFromOfferStartFromVehicleToVehicle then enables the partner's
	 * BuySellTo start button.
	 */
	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData) {


		// Without a partner vehicle no offer is sent.
		VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if (interactVehicleData!=null) {

			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// This vehicle is the from side, the partner the to side.
			String data = xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(vehicleData.getAidData().getAmount(),systemObjects_SessionData.getAidGlobalData().getPrice(),vehicleData,interactVehicleData);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1034, systemObjects_SessionData.getRoleIDNr());

		}


	}
	
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData) {

	}

	public void playerPressedButton_LoadFromStart(VehicleData vehicleData) {

	}

	public void playerPressedButton_LoadFromStart(StationData stationData) {

	}


	public void playerPressedButton_LoadFromStop(VehicleData vehicleData) {

	}

	public void playerPressedButton_LoadFromStop(StationData stationData) {

	}


	// ************************************************************************
	// ***  xmlCom TO AidMgr FROM AidMgr Client - Server
	// ************************************************************************
	


	public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromAidStorageIDNr, int toAidStorageIDNr, VehicleData fromVehicleData, VehicleData toVehicleData, double amount, double price) {

		// Message layout is <Object><Type>name</Type><Value>fields</Value></Object> with the
		// fields in alphabetical order. The server parser reads them in exactly this order, so a
		// new field must be written where the parser expects it.
		StringBuilder xmlComString = new StringBuilder();
		
		xmlComString.append("<Object><Type>PlayerAidBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlComString.append("<Amount>"+amount+"</Amount>");
		xmlComString.append("<FromAidStorage>"+fromAidStorageIDNr+"</FromAidStorage>");
		xmlComString.append("<FromVehicle>"+fromVehicleData.dynamicData.getIDNr()+"</FromVehicle>");
		xmlComString.append("<Price>"+price+"</Price>");
		// The role id lets the server credit score to the player that started the event.
		xmlComString.append("<Role>"+systemObjects_SessionData.getRoleIDNr()+"</Role>");
		xmlComString.append("<ToAidStorage>"+toAidStorageIDNr+"</ToAidStorage>");
		xmlComString.append("<ToVehicle>"+toVehicleData.dynamicData.getIDNr()+"</ToVehicle>");
		xmlComString.append("</Value></Object>");

		return xmlComString.toString();
	}


	/**
	 * Server side of type 1001: reads the seven fields in message order, each search starting
	 * where the previous element ended, and passes them to
	 * simEventServer_BuySellToStartFromVehicleToVehicle.
	 */
	public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt) {
		
		int roleIDNr;
		double amount;
		double price;
		int fromAidStorageID;
		int fromVehicleID;
		int toAidStorageID;
		int toVehicleID;
		
		try {
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

			xmlParseReturnValue.elementEndPos = 0;
			
			// No configCheck is passed, so parse problems are not reported to a configuration
			// check view.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			amount = xmlParseReturnValue.valueDouble;

			// Every element is found by searching forward, so the order of these reads must match
			// the order in the message.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromAidStorage", 14, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromVehicleToVehicle", null);
			fromAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			fromVehicleID = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToAidStorage", 12, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromVehicleToVehicle", null);
			toAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			toVehicleID = xmlParseReturnValue.valueInteger;
			
			// Reached only if every field parsed; an exception before this is printed and no event
			// starts.
			simEventServer_BuySellToStartFromVehicleToVehicle(fromAidStorageID, toAidStorageID, fromVehicleID, toVehicleID, amount, price, roleIDNr);
			

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	
	
	/**
	 * Builds the type 1002 broadcast from a server sim entry. It carries activity, speed, start
	 * amounts, storage ids, price and times but no money fields; each client fills those from its
	 * own vehicles.
	 */
	public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(AidSimData simData) {

		
		StringBuilder xmlComString = new StringBuilder();
		
		xmlComString.append("<Object><Type>SimAidBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlComString.append("<ActivityType>"+simData.getActivityType()+"</ActivityType>");
		xmlComString.append("<AmountChange>"+simData.getAmountChangeEverySecond()+"</AmountChange>");
		xmlComString.append("<AmountStartFrom>"+simData.getAmountStartFrom()+"</AmountStartFrom>");
		xmlComString.append("<AmountStartTo>"+simData.getAmountStartTo()+"</AmountStartTo>");
		xmlComString.append("<FromIDNr>"+simData.getFromIDNr()+"</FromIDNr>");
		xmlComString.append("<Price>"+simData.getPrice()+"</Price>");
		xmlComString.append("<StartTime>"+simData.getStartTime()+"</StartTime>");
		xmlComString.append("<StopTime>"+simData.getStopTime()+"</StopTime>");
		xmlComString.append("<ToIDNr>"+simData.getToIDNr()+"</ToIDNr>");
		xmlComString.append("</Value></Object>");

		return xmlComString.toString();
	}


	/**
	 * Client side of type 1002: rebuilds the AidSimData from the message in field order, then
	 * looks up both aid storages and their owning vehicles to add money ids and start balances,
	 * and hands the entry to simEventClient_BuySellToStartFromVehicleToVehicle.
	 */
	public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt) {
		
		try {
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

			xmlParseReturnValue.elementEndPos = 0;

			// A fresh entry per message, so each broadcast becomes its own item in
			// aidSimDataArrayList.
			AidSimData simData = new AidSimData();

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setActivityType(xmlParseReturnValue.valueInteger);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setFromIDNr(xmlParseReturnValue.valueInteger);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			simData.setPrice(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setStartTime(xmlParseReturnValue.valueLong);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromvToVehicle", null);
			simData.setStopTime(xmlParseReturnValue.valueLong);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "AidMgr.xmlComParseMessageStartAidMoveFromStationToVehicle", null);
			simData.setToIDNr(xmlParseReturnValue.valueInteger);

			//get related data
			AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(simData.getFromIDNr());
			AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(simData.getToIDNr());
			
			// Both storages are treated as vehicle-held here, since their location ids are looked
			// up as vehicle ids.
			VehicleData fromVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromAidData.getLocationIDNr());
			VehicleData toVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toAidData.getLocationIDNr());

			// Money start values come from this client's current data rather than from the server,
			// so the money changes during the event are computed from what this client held on
			// receipt.
			simData.setMoneyFromIDNr(fromVehicleData.getMoneyData().getIDNr());
			simData.setMoneyToIDNr(toVehicleData.getMoneyData().getIDNr());

			simData.setMoneyAmountStartFrom(fromVehicleData.getMoneyData().getAmount());
			simData.setMoneyAmountStartTo(toVehicleData.getMoneyData().getAmount());

			// From here on the entry is stored and advanced by gameLoopSimulationClient.
			simEventClient_BuySellToStartFromVehicleToVehicle(simData);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	

	/**
	 * Builds the type 1010 request; the fields FromAidStorage, FromVehicle, Role, ToAidStorage and
	 * ToStation must stay in this order for the server parser.
	 */
	public String xmlComClient_CreateMessage_PlayerEngageDoStartFromVehicleToStation(int fromAidStorageIDNr, int toAidStorageIDNr, VehicleData fromVehicleData, StationData toStationData) {

		StringBuilder xmlComString = new StringBuilder();
		
		xmlComString.append("<Object><Type>PlayerAidEngageDoStartFromStationToVehicle</Type><Value>");
		xmlComString.append("<FromAidStorage>"+fromAidStorageIDNr+"</FromAidStorage>");
		xmlComString.append("<FromVehicle>"+fromVehicleData.dynamicData.getIDNr()+"</FromVehicle>");
		xmlComString.append("<Role>"+systemObjects_SessionData.getRoleIDNr()+"</Role>");
		xmlComString.append("<ToAidStorage>"+toAidStorageIDNr+"</ToAidStorage>");
		xmlComString.append("<ToStation>"+toStationData.dynamicData.getIDNr()+"</ToStation>");
		xmlComString.append("</Value></Object>");

		return xmlComString.toString();
	}


	/**
	 * Server side of type 1010: reads the five fields in message order.
	 */
	public void xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation(String xmlComSt) {
		
		int roleIDNr;
		int fromAidStorageID;
		int fromVehicleID;
		int toAidStorageID;
		int toStationID;
		
		try {
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromAidStorage", 14, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			fromAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			fromVehicleID = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToAidStorage", 12, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			toAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStation", 9, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			toStationID = xmlParseReturnValue.valueInteger;
			
			// Starts the engage timing and broadcasts type 1011.
			simEventServer_EngageDoStartFromVehicleToStation(fromAidStorageID, toAidStorageID, fromVehicleID, toStationID, roleIDNr);
			

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

    /**
     * Client side of type 1011. An engage moves no stock, so only activity, speed, storage ids and
     * times are read, in the order xmlComServer_CreateMessage_SimEngageDoStartFromVehicleToStation
     * writes them.
     */
    public void xmlComClient_ParseMessage_SimEngageDoStartFromVehicleToStation(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            AidSimData aidSimData = new AidSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setActivityType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setStartTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setStopTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            // The mirrored entry sets activities and UI texts and is then timed by
            // gameLoopSimulationClient_EngageDo.
            simEventClient_EngageDoStartFromVehicleToStation(aidSimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Writes the type 1011 broadcast with the fields the client parser reads, in the same order.
     */
    public String xmlComServer_CreateMessage_SimEngageDoStartFromVehicleToStation(AidSimData aidSimData)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append(
            "<Type>");
        sb.append(
            "SimAidEngageDoStartFromStationToVehicle");
        sb.append(
            "</Type>");
        sb.append(
            "<Value>");
        sb.append(
            "<ActivityType>");
        sb.append(
            aidSimData.getActivityType());
        sb.append(
            "</ActivityType>");
        sb.append(
            "<AmountChange>");
        sb.append(
            aidSimData.getAmountChangeEverySecond());
        sb.append(
            "</AmountChange>");
        sb.append(
            "<FromIDNr>");
        sb.append(
            aidSimData.getFromIDNr());
        sb.append(
            "</FromIDNr>");
        sb.append(
            "<StartTime>");
        sb.append(
            aidSimData.getStartTime());
        sb.append(
            "</StartTime>");
        sb.append(
            "<StopTime>");
        sb.append(
            aidSimData.getStopTime());
        sb.append(
            "</StopTime>");
        sb.append(
            "<ToIDNr>");
        sb.append(
            aidSimData.getToIDNr());
        sb.append(
            "</ToIDNr>");
        sb.append(
            "</Value>");
        sb.append(
            "</Object>");
        return sb.toString();
    }

    /**
     * Client side of type 1015. Unlike the buy/sell message, give carries stop amounts too, so the
     * client can set the exact final values when the event ends.
     */
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            AidSimData aidSimData = new AidSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setActivityType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setStartTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromvToVehicle", null);
            aidSimData.setStopTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "AidMgr.xmlComParseMessageStartAidMoveFromStationToVehicle", null);
            aidSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            // simEventClient_GiveFromStart sets the activities and UI, then the entry runs in
            // gameLoopSimulationClient_GiveFrom.
            simEventClient_GiveFromStart(aidSimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Writes the type 1015 broadcast with start and stop amounts, in the order the client parser
     * reads them.
     */
    public String xmlComServer_CreateMessage_SimGiveFromStart(AidSimData aidSimData)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append("<Type>");
        sb.append("AidSimGiveFromStart");
        sb.append("</Type>");
        sb.append("<Value>");
        sb.append("<ActivityType>");
        sb.append(aidSimData.getActivityType());
        sb.append("</ActivityType>");
        sb.append("<AmountChange>");
        sb.append(aidSimData.getAmountChangeEverySecond());
        sb.append("</AmountChange>");
        sb.append("<AmountStartFrom>");
        sb.append(aidSimData.getAmountStartFrom());
        sb.append("</AmountStartFrom>");
        sb.append("<AmountStartTo>");
        sb.append(aidSimData.getAmountStartTo());
        sb.append("</AmountStartTo>");
        sb.append("<AmountStopFrom>");
        sb.append(aidSimData.getAmountStopFrom());
        sb.append("</AmountStopFrom>");
        sb.append("<AmountStopTo>");
        sb.append(aidSimData.getAmountStopTo());
        sb.append("</AmountStopTo>");
        sb.append("<FromIDNr>");
        sb.append(aidSimData.getFromIDNr());
        sb.append("</FromIDNr>");
        sb.append("<StartTime>");
        sb.append(aidSimData.getStartTime());
        sb.append("</StartTime>");
        sb.append("<StopTime>");
        sb.append(aidSimData.getStopTime());
        sb.append("</StopTime>");
        sb.append("<ToIDNr>");
        sb.append(aidSimData.getToIDNr());
        sb.append("</ToIDNr>");
        sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();
    }

    /**
     * Builds the type 1022 request; an amount of -1.0 asks the server to load everything the from
     * storage holds.
     */
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append("<Type>");
        sb.append("AidPlayerLoadToStart");
        sb.append("</Type>");
        sb.append("<Value>");
        sb.append("<Amount>");
        sb.append(amount);
        sb.append("</Amount>");
        sb.append("<FromStorage>");
        sb.append(fromStorageIDNr);
        sb.append("</FromStorage>");
        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");
        sb.append("<ToStorage>");
        sb.append(toStorageIDNr);
        sb.append("</ToStorage>");
        sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();
    }

    /**
     * Server side of type 1022: reads Amount, FromStorage, Role and ToStorage in message order.
     */
    public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            // The server event clamps the amount and broadcasts type 1023.
            simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the type 1023 broadcast with the same field set and order as the give broadcast.
     */
    public String xmlComServer_CreateMessage_SimLoadToStart(AidSimData aidSimData)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
            sb.append("<Type>");
            sb.append("AidSimLoadToStart");
            sb.append("</Type>");
            sb.append("<Value>");
            sb.append("<ActivityType>");
            sb.append(aidSimData.getActivityType());
            sb.append("</ActivityType>");
            sb.append("<AmountChange>");
                sb.append(aidSimData.getAmountChangeEverySecond());
                sb.append("</AmountChange>");
            sb.append("<AmountStartFrom>");
            sb.append(aidSimData.getAmountStartFrom());
            sb.append("</AmountStartFrom>");
            sb.append("<AmountStartTo>");
            sb.append(aidSimData.getAmountStartTo());
            sb.append("</AmountStartTo>");
            sb.append("<AmountStopFrom>");
            sb.append(aidSimData.getAmountStopFrom());
            sb.append("</AmountStopFrom>");
            sb.append("<AmountStopTo>");
            sb.append(aidSimData.getAmountStopTo());
            sb.append("</AmountStopTo>");
            sb.append("<FromIDNr>");
            sb.append(aidSimData.getFromIDNr());
            sb.append("</FromIDNr>");
            sb.append("<StartTime>");
            sb.append(aidSimData.getStartTime());
            sb.append("</StartTime>");
            sb.append("<StopTime>");
            sb.append(aidSimData.getStopTime());
            sb.append("</StopTime>");
            sb.append("<ToIDNr>");
            sb.append(aidSimData.getToIDNr());
            sb.append("</ToIDNr>");
            sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();
    }

    /**
     * Builds the type 1014 request with the same fields as the load request; -1.0 means give
     * everything.
     */
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append("<Type>");
        sb.append("AidPlayerGiveFromStart");
        sb.append("</Type>");
        sb.append("<Value>");
        sb.append("<Amount>");
        sb.append(amount);
        sb.append("</Amount>");
        sb.append("<FromStorage>");
        sb.append(fromStorageIDNr);
        sb.append("</FromStorage>");
        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");
        sb.append("<ToStorage>");
        sb.append(toStorageIDNr);
        sb.append("</ToStorage>");
        sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();

    }

    /**
     * Server side of type 1014, read in the same order as the load request.
     */
    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "Amount", 6, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "FromStorage", 11, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "Role", 4, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "ToStorage", 9, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            // The server event clamps the amount and broadcasts type 1015.
            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Client side of type 1023. Each tag length is computed with String.length() here instead of a
     * literal, so name and length cannot drift apart.
     */
    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt){

        try{

            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos = 0;

            final AidSimData LOC_AID_SIM_DATA = new AidSimData();

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ActivityType",  "ActivityType".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setActivityType(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountChange",  "AmountChange".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountChangeEverySecond(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStartFrom",  "AmountStartFrom".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStartFrom(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStartTo",  "AmountStartTo".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStartTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStopFrom",  "AmountStopFrom".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStopFrom(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStopTo",  "AmountStopTo".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStopTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "FromIDNr",  "FromIDNr".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setFromIDNr(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StartTime",  "StartTime".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setStartTime(xmlParse_Parse_ReturnValue.valueLong);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StopTime",  "StopTime".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromvToVehicle", null));
            LOC_AID_SIM_DATA.setStopTime(xmlParse_Parse_ReturnValue.valueLong);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ToIDNr",  "ToIDNr".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromStationToVehicle", null));
            LOC_AID_SIM_DATA.setToIDNr(xmlParse_Parse_ReturnValue.valueInteger);

            // simEventClient_LoadToStart sets activities and UI; gameLoopSimulationClient_LoadTo
            // then runs the entry.
            simEventClient_LoadToStart(LOC_AID_SIM_DATA);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a station-to-vehicle move request with Role fixed to -1 and the fields
     * FromAidStorage, FromStation, Role, ToAidStorage, ToVehicle in that order.
     */
    public String xmlComClient_CreateMessage_PlayerMoveStartFromStationToVehicle(int AID_STORAGE_ID_FROM, int AID_STORAGE_ID_TO, StationData STATION_DATA_FROM, VehicleData VEHICLE_DATA_TO){

        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>PlayerAidMoveStartFromStationToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<FromAidStorage>");
        sb.append(AID_STORAGE_ID_FROM);
        sb.append("</FromAidStorage>");

        sb.append("<FromStation>");
        sb.append(STATION_DATA_FROM.dynamicData.getIDNr());
        sb.append("</FromStation>");

        sb.append("<Role>");
        sb.append("-1");
        sb.append("</Role>");

        sb.append("<ToAidStorage>");
        sb.append(AID_STORAGE_ID_TO);
        sb.append("</ToAidStorage>");

        sb.append("<ToVehicle>");
        sb.append(VEHICLE_DATA_TO.dynamicData.getIDNr());
        sb.append("</ToVehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    /**
     * Builds the type 1026 request: only the role and the vehicle id, since the server looks up
     * the vehicle's aid itself.
     */
    public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData VEHICLE){

        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>PlayerAidMakeStart</Type>");
        sb.append("<Value>");

        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");

        sb.append("<Vehicle>");
        sb.append(VEHICLE.getIDNr());
        sb.append("</Vehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    /**
     * Server side of type 1026: reads Role and then Vehicle.
     */
    public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt){
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Role",  "Role".length(), true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null));
            int aRole = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Vehicle",  "Vehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerMakeStart", null));
            int aVehicle = xmlParse_Parse_ReturnValue.valueInteger;

            // The server event times one unit of making and broadcasts type 1027.
            simEventServer_MakeStart(aVehicle, aRole);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the type 1027 broadcast. Making has only a target storage, so AmountStartTo,
     * AmountStopTo and ToIDNr are sent as AmountStart, AmountStop and IDNr, and
     * xmlComClient_ParseMessage_SimMakeStart maps them back.
     */
    public String xmlComServer_CreateMessage_SimMakeStart(AidSimData AID_SIM_DATA){

        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>SimAidMakeStartFromVehicleToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<ActivityType>");
        sb.append(AID_SIM_DATA.getActivityType());
        sb.append("</ActivityType>");

        sb.append("<AmountChange>");
        sb.append(AID_SIM_DATA.getAmountChangeEverySecond());
        sb.append("</AmountChange>");

        sb.append("<AmountStart>");
        sb.append(AID_SIM_DATA.getAmountStartTo());
        sb.append("</AmountStart>");

        sb.append("<AmountStop>");
        sb.append(AID_SIM_DATA.getAmountStopTo());
        sb.append("</AmountStop>");

        sb.append("<IDNr>");
        sb.append(AID_SIM_DATA.getToIDNr());
        sb.append("</IDNr>");

        sb.append("<StartTime>");
        sb.append(AID_SIM_DATA.getStartTime());
        sb.append("</StartTime>");

        sb.append("<StopTime>");
        sb.append(AID_SIM_DATA.getStopTime());
        sb.append("</StopTime>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    /**
     * Client side of type 1027: values return to the To fields of a fresh entry, and FromIDNr
     * stays at its default.
     */
    public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt) {
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            final AidSimData LOC_AID_SIM_DATA = new AidSimData();

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ActivityType",  "ActivityType".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setActivityType(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountChange",  "AmountChange".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setAmountChangeEverySecond(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStart",  "AmountStart".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setAmountStartTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStop",  "AmountStop".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setAmountStopTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "IDNr",  "IDNr".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setToIDNr(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StartTime",  "StartTime".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setStartTime(xmlParse_Parse_ReturnValue.valueLong);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StopTime",  "StopTime".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setStopTime(xmlParse_Parse_ReturnValue.valueLong);

            // simEventClient_MakeStart sets the activity and UI; gameLoopSimulationClient_Make
            // finishes the entry.
            simEventClient_MakeStart(LOC_AID_SIM_DATA);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the type 1034 offer: amount, seller vehicle, unit price, role and buyer vehicle, all
     * identified by vehicle ids rather than aid storage ids.
     */
    public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double AMOUNT, double PRICE, VehicleData VEHICLE_DATA_FROM, VehicleData VEHICLE_DATA_TO){
        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>PlayerAidBuySellFromOfferStartFromVehicleToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<Amount>");
        sb.append(AMOUNT);
        sb.append("</Amount>");

        sb.append("<FromVehicle>");
        sb.append(VEHICLE_DATA_FROM.dynamicData.getIDNr());
        sb.append("</FromVehicle>");

        sb.append("<Price>");
        sb.append(PRICE);
        sb.append("</Price>");

        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");

        sb.append("<ToVehicle>");
        sb.append(VEHICLE_DATA_TO.dynamicData.getIDNr());
        sb.append("</ToVehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    /**
     * Server side of type 1034, read in message order.
     */
    public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt){
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Amount",  "Amount".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_AMOUNT = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "FromVehicle",  "FromVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_FROM_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Price",  "Price".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_PRICE = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Role",  "Role".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_ROLE_FROM = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ToVehicle",  "ToVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_TO_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            // The server only records the offer and broadcasts type 1035; no timed event is
            // created.
            simEventServer_BuySellFromOfferStartFromVehicleToVehicle(LOC_FROM_VEHICLES, LOC_TO_VEHICLES, LOC_AMOUNT, LOC_PRICE, LOC_ROLE_FROM);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the type 1035 broadcast; the role is not passed on to the clients.
     */
    public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData VEHICLE_DATA_FROM, VehicleData VEHICLE_DATA_TO, double AMOUNT, double PRICE){
        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>SimAidBuySellFromOfferStartFromVehicleToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<Amount>");
        sb.append(AMOUNT);
        sb.append("</Amount>");

        sb.append("<FromVehicle>");
        sb.append(VEHICLE_DATA_FROM.dynamicData.getIDNr());
        sb.append("</FromVehicle>");

        sb.append("<Price>");
        sb.append(PRICE);
        sb.append("</Price>");

        sb.append("<ToVehicle>");
        sb.append(VEHICLE_DATA_TO.dynamicData.getIDNr());
        sb.append("</ToVehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    /**
     * Client side of type 1035, read in the order the broadcast writes.
     */
    public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt){
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Amount",  "Amount".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_AMOUNT = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "FromVehicle",  "FromVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_FROM_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Price",  "Price".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_PRICE = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ToVehicle",  "ToVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_TO_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            // Hands the offer to the client handler, which records it and updates both vehicles'
            // buttons.
            simEventClient_BuySellFromOfferStartFromVehicleToVehicle(LOC_FROM_VEHICLES, LOC_TO_VEHICLES, LOC_AMOUNT, LOC_PRICE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers for moving events only on the vehicles this client controls.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage VEHICLE_DATA_STORAGE){
        for(int i = 0; i < VEHICLE_DATA_STORAGE.size(); i++){
            // The index i is used both into getAllVehicleDataInTheSession() for the control check
            // and as the id for getVehicleDataWithIDNr.
            if(VEHICLE_DATA_STORAGE.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                addVehclePropertyChangeListener(VEHICLE_DATA_STORAGE.getVehicleDataWithIDNr(i));
            }
        }
    }

    /**
     * Both moving properties arrive in propertyChange: the sim-event one refreshes the buttons,
     * the other disables the load button while moving.
     */
    public void addVehclePropertyChangeListener(VehicleData VEHICLE_DATA){
        VEHICLE_DATA.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        VEHICLE_DATA.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Mirror of addVehcleAllPropertyChangeListener, using the same index-based lookup.
     */
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage VEHICLE_DATA_STORAGE){
        for(int i = 0; i < VEHICLE_DATA_STORAGE.size(); i++){
            if(VEHICLE_DATA_STORAGE.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                removeVehclePropertyChangeListener(VEHICLE_DATA_STORAGE.getVehicleDataWithIDNr(i));
            }
        }
        // Also drops the client timer subscription, so calling this alone stops all events this
        // manager receives.
        if(systemObjects_Mgrs.getClientTimer() != null)systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }

    public void removeVehclePropertyChangeListener(VehicleData VEHICLE_DATA){
        VEHICLE_DATA.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        VEHICLE_DATA.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Three independent checks on the property name; the source is cast to VehicleData for the two
     * vehicle properties. Any exception is printed instead of propagating to the object that fired
     * the event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try{
            // A sim-event moving change refreshes all aid buttons of that vehicle.
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)){
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
            }
            // A change of the client timer's running state refreshes the buttons of every vehicle.
            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
                uiUpdate_TimeRunningChanged();
            }
            // A plain moving change only turns off the LoadTo button while the vehicle moves.
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)){
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

  /**
   * Ongoing timed aid events. Server start methods and client mirror methods add entries, the game
   * loops finish them, and removeAidSimDataFromArrayList takes them out; both the server and the
   * client loops scan this same list.
   */
  ArrayList<AidSimData> aidSimDataArrayList = new ArrayList<>();

  /**
   * True after any event is added and false only once removal empties the list; the game loops
   * skip their scan while it is false.
   */
  private boolean simulationOngoingEvents = false;

  /**
   * Starts a buy/sell transfer on the server. The amount is the smaller of what the from storage
   * holds and the to storage's free space, then cut to what the to vehicle's money pays for.
   * Example: from holds 30, to has 30 free, price 2, money 40: the cost of 60 exceeds 40, so the
   * amount becomes 20. Both sides are set busy, the entry is stored and type 1002 is broadcast.
   */
  private void simEventServer_BuySellToStartFromVehicleToVehicle(int fromAidStorageIDNr,
    int toAidStorageIDNr, int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr) {

    // The start time is simulation game time in milliseconds; clients compare it with their client
    // timer.
    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromAidStorageIDNr);

    // Activities are set only for vehicle-held storages.
    VehicleData vehicleDataFrom = null;
    if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
      vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
      vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_SELL);
    }

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toAidStorageIDNr);
    VehicleData vehicleDataTo = null;
    // The to side is set to ACTIVITY_BUY while the from side sells.
    if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
      vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
      vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_BUY);
    }

    //Adjust amount according to money and transport limitation in both ways
    double amountNew = Math.min(aidDataFrom.getAmount(), aidDataTo.getStorageSize() - aidDataTo.getAmount());
    // Cost is price per unit times the chosen amount; only when it exceeds the buyer's money is
    // the amount reduced to money divided by price.
    double cost = amountNew * price;
    if (cost > vehicleDataTo.getMoneyData().getAmount()) {
      amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
    }

    //Calculate limitations if any
    double loadSpeed = Math.min(aidDataTo.get_LoadTo_SpeedAmountPerSecond(), aidDataFrom.get_LoadFrom_SpeedAmountPerSecond());
    // The transfer runs at the slower of the receiver's load-to speed and the giver's load-from
    // speed, and durations are whole seconds. With speed 4 and amount 20 this gives 5 s; emptying
    // 30 gives 7 s (7.5 cut to 7) and filling 30 free also 7 s.
    int timeItTakeToAmount = (int) (amountNew / loadSpeed);
    // Time until the from storage would be empty at this speed, cut to whole seconds.
    int timeItTakeToEmpty_AidStorageFrom = (int) (aidDataFrom.getAmount() / loadSpeed);
    // Time until the to storage would be full, cut to whole seconds.
    int timeItTakeToFill_AidStorageTo = (int) ((aidDataTo.getStorageSize() - aidDataTo.getAmount()) / loadSpeed);

    //Set time and limits
    long stopTime = startTime + 1000* Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_AidStorageTo, timeItTakeToEmpty_AidStorageFrom));

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    // ACTIVITY_BUY is the type both game loops dispatch on. The chosen amount is not stored: the
    // final transfer is recomputed as (stop - start) × speed, so the truncated stop time decides
    // the real amount, 5000 ms × 4 / 1000 = 20 in the example.
    aidSimData.setActivityType(AidConstants.ACTIVITY_BUY);
    aidSimData.setFromIDNr(fromAidStorageIDNr);
    aidSimData.setToIDNr(toAidStorageIDNr);
    aidSimData.setAmountChangeEverySecond(loadSpeed);
    aidSimData.setAmountStartFrom(aidDataFrom.getAmount());
    aidSimData.setAmountStartTo(aidDataTo.getAmount());
    // The shortest of the three durations wins, so the event also ends early if a storage would
    // run empty or full first.
    aidSimData.setStopTime(stopTime);

    // Start and stop times travel to the clients unchanged, so every client ends the event at the
    // same game time.
    aidSimData.setStartTime(startTime);
    aidSimData.setPrice(price);
    aidSimData.setRoleIDNr(roleIDNr);

    // Money ids and start balances are taken from the owning vehicles, so the loops can move money
    // together with the aid.
    aidSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
    aidSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
    aidSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
    aidSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());

    //Add to store
    aidSimDataArrayList.add(aidSimData);

    // Set so the server loop starts scanning the list on its next tick.
    simulationOngoingEvents = true;

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    // The broadcast carries the whole entry except the money fields.
    String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(aidSimData);
    // Module 18 and type 1002 reach
    // xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle on every client.
    messageMgr.sendToC3Clients(message, 18, 1002);
  }

  /**
   * Called by gameLoopSimulationServer_BuySellTo after final amounts are set; credits the from
   * side with its BuySellFrom points and the to side with its BuySellTo points per unit moved.
   */
  private void simEventServer_BuySellToStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.get_BuySellFrom_ScorePoints(), aidDataTo.get_BuySellTo_ScorePoints());
  }

  /**
   * Starts an engage on the server. It moves no aid: the duration is the inverse of the slower
   * engage speed, cut to whole seconds. Speeds 0.1 and 0.25 give 0.1, so 1/0.1 = 10 s and stop =
   * start + 10000 ms; a speed of 0.3 gives 3.33, cut to 3 s.
   */
  private void simEventServer_EngageDoStartFromVehicleToStation(int fromAidStorageIDNr, int toAidStorageIDNr,
    int fromVehicleIDNr, int toStationIDNr, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromAidStorageIDNr);
    VehicleData vehicleDataFrom = null;
    // A vehicle-held from storage is set to ACTIVITY_ENGAGEDO.
    if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
      vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
      vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_ENGAGEDO);
    }

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toAidStorageIDNr);
    StationData stationDataTo;
    // A station-held to storage is set to ACTIVITY_ENGAGEBE, the counterpart of the engaging
    // vehicle.
    if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
      stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
      stationDataTo.getAidData().setActivity(AidConstants.ACTIVITY_ENGAGEBE);
    }

    double engageSpeed = Math.min(aidDataTo.getEngageSpeedAmountPerSecond(), aidDataFrom.getEngageSpeedAmountPerSecond());

    // The (int) cast cuts the duration to whole seconds before it is scaled to milliseconds.
    int timeItTakeToEngage = (int)(1 / engageSpeed);

    //Set time and limits
    long stopTime = startTime + 1000 * timeItTakeToEngage;

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    // No amounts are set, since an engage only changes the Engaged flag when it ends.
    aidSimData.setActivityType(AidConstants.ACTIVITY_ENGAGEDO);
    aidSimData.setFromIDNr(fromAidStorageIDNr);
    aidSimData.setToIDNr(toAidStorageIDNr);
    aidSimData.setAmountChangeEverySecond(engageSpeed);
    aidSimData.setStopTime(stopTime);
    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Add for timing store
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimEngageDoStartFromVehicleToStation(aidSimData);

    // Type 1011 reaches xmlComClient_ParseMessage_SimEngageDoStartFromVehicleToStation on every
    // client.
    messageMgr.sendToC3Clients(message, 18, 1011);
  }

  /**
   * Credits only the engaging side with its EngageScorePoints; the station side gets 0 points, so
   * updateScorePoints skips it.
   */
  private void simEventServer_EngageDoStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.getEngageScorePoints(), 0);
  }

  /**
   * Starts a give on the server. An amount of -1 becomes everything the from storage holds, a
   * larger request is cut to what it holds, and the result is cut to the receiver's free space.
   * Example: from holds 8, receiver size 10 with 7, speed 2, amount -1: 8 becomes 3, both
   * durations are 3/2 cut to 1 s, stop = start + 1000 ms, and the stop amounts are 5 and 10.
   */
  private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromStorageIDNr);
    // Activities are set on the aid data directly, whether a station or a vehicle owns it.
    aidDataFrom.setActivity(AidConstants.ACTIVITY_GIVE_FROM);

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toStorageIDNr);
    // The receiver is marked ACTIVITY_GIVE_TO for the duration.
    aidDataTo.setActivity(AidConstants.ACTIVITY_GIVE_TO);

    //Calculate limitations if any
    double giveSpeed = Math.min(aidDataFrom.get_GiveFrom_SpeedAmountPerSecond(), aidDataTo.get_GiveTo_SpeedAmountPerSecond());

    // The exact comparison with -1 works because the clients send the literal -1.0.
    if (amount == -1) amount = aidDataFrom.getAmount();
    else if (aidDataFrom.getAmount() < amount) amount = aidDataFrom.getAmount();

    // Free space of the receiver; a request larger than this is cut to it.
    double  amountToMax = aidDataTo.getStorageSize() - aidDataTo.getAmount();
    if (amountToMax < amount) amount = amountToMax;

    // Durations are whole seconds, with the shorter of the two deciding the stop time.
    int timeItTakeToEmpty_AidStorageFrom = (int) (amount / giveSpeed);
    int timeItTakeToFill_AidStorageTo = (int) ((aidDataTo.getStorageSize() - aidDataTo.getAmount()) / giveSpeed);

    //Set time and limits
    long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_AidStorageTo, timeItTakeToEmpty_AidStorageFrom);

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    // ACTIVITY_GIVE_FROM is the type both game loops dispatch on for this entry.
    aidSimData.setActivityType(AidConstants.ACTIVITY_GIVE_FROM);
    aidSimData.setFromIDNr(fromStorageIDNr);
    aidSimData.setToIDNr(toStorageIDNr);
    aidSimData.setAmountChangeEverySecond(giveSpeed);
    aidSimData.setAmountStartFrom(aidDataFrom.getAmount());
    aidSimData.setAmountStartTo(aidDataTo.getAmount());
    // Stop amounts are exact targets that both game loops apply at completion, independent of how
    // the stop time was truncated.
    aidSimData.setAmountStopFrom(aidDataFrom.getAmount() - amount);
    aidSimData.setAmountStopTo(aidDataTo.getAmount() + amount);
    aidSimData.setStopTime(stopTime);

    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Add timing
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimGiveFromStart(aidSimData);
    // Type 1015 reaches xmlComClient_ParseMessage_SimGiveFromStart on every client.
    messageMgr.sendToC3Clients(message, 18, 1015);
  }

  /**
   * Credits GiveFrom and GiveTo score points per unit given.
   */
  private void simEventServer_GiveFromStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.get_GiveFrom_ScorePoints(), aidDataTo.get_GiveTo_ScorePoints());
  }

  /**
   * Same computation as the give start, using load-from and load-to speeds; broadcast as type
   * 1023.
   */
  private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {

    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    //Get objects from
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(fromStorageIDNr);
    // The from side is marked ACTIVITY_LOAD_FROM and the to side ACTIVITY_LOAD_TO.
    aidDataFrom.setActivity(AidConstants.ACTIVITY_LOAD_FROM);

    //Get objects to
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(toStorageIDNr);
    aidDataTo.setActivity(AidConstants.ACTIVITY_LOAD_TO);

    //Calculate limitations if any
    double loadSpeed = Math.min(aidDataFrom.get_LoadFrom_SpeedAmountPerSecond(), aidDataTo.get_LoadTo_SpeedAmountPerSecond());

    if (amount == -1) amount = aidDataFrom.getAmount(); //If -1 load off all from aidDataFrom
    else if (aidDataFrom.getAmount() < amount) amount = aidDataFrom.getAmount();  //Empty storage if less in storage

    double amountToMax = aidDataTo.getStorageSize() - aidDataTo.getAmount();
    if (amountToMax < amount) amount = amountToMax; //Adjust if more then max

    int timeItTakeToEmpty_AidStorageFrom = (int) (amount / loadSpeed);
    int timeItTakeToFill_AidStorageTo = (int) ((aidDataTo.getStorageSize() - aidDataTo.getAmount()) / loadSpeed);

    //Set time and limits
    long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_AidStorageTo, timeItTakeToEmpty_AidStorageFrom);

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    // ACTIVITY_LOAD_TO is the type both game loops dispatch on for this entry.
    aidSimData.setActivityType(AidConstants.ACTIVITY_LOAD_TO);
    aidSimData.setFromIDNr(fromStorageIDNr);
    aidSimData.setToIDNr(toStorageIDNr);
    aidSimData.setAmountChangeEverySecond(loadSpeed);
    aidSimData.setAmountStartFrom(aidDataFrom.getAmount());
    aidSimData.setAmountStartTo(aidDataTo.getAmount());
    aidSimData.setAmountStopFrom(aidDataFrom.getAmount() - amount);
    aidSimData.setAmountStopTo(aidDataTo.getAmount() + amount);
    aidSimData.setStopTime(stopTime);

    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Add timing
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;

    MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimLoadToStart(aidSimData);
    
    // Type 1023 reaches xmlComClient_ParseMessage_SimLoadToStart on every client.
    messageMgr.sendToC3Clients(message, 18, 1023);
  }

  /**
   * Credits LoadFrom and LoadTo score points per unit loaded.
   */
  private void simEventServer_LoadToStopLog(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData) {

    //Update score points
    updateScorePoints(aidDataFrom, aidDataTo, aidSimData, aidDataFrom.get_LoadFrom_ScorePoints(), aidDataTo.get_LoadTo_ScorePoints());
  }

  /**
   * Starts making one unit of aid on a vehicle; only the to fields of the entry are used, and
   * supply is taken when the event ends, not here.
   */
  private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
    long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
    // The vehicle id from the request selects the aid storage to add to.
    AidData aidData = vehicleData.getAidData();

    // Computed directly in milliseconds, so it is not cut to whole seconds: a make speed of 0.25
    // gives 1/0.25 × 1000 = 4000 ms.
    int timeItTakeToMake = (int) (1/aidData.getMakeSpeedAmountPerSecond() * 1000);

    //Set time and limits
    long stopTime = startTime + timeItTakeToMake;

    //Set to simulation data
    AidSimData aidSimData = new AidSimData();
    aidSimData.setActivityType(AidConstants. ACTIVITY_MAKE);
    // The made aid's storage is the to side; there is no from storage.
    aidSimData.setToIDNr(aidData.getIDNr());
    aidSimData.setAmountChangeEverySecond(aidData.getMakeSpeedAmountPerSecond());
    aidSimData.setAmountStartTo(aidData.getAmount());
    // The target is always the current amount plus one unit.
    aidSimData.setAmountStopTo(aidData.getAmount() + 1);
    aidSimData.setStopTime(stopTime);
    aidSimData.setStartTime(startTime);
    aidSimData.setRoleIDNr(roleIDNr);

    //Set for timing
    aidSimDataArrayList.add(aidSimData);

    // Set so the server loop starts scanning on its next tick.
    simulationOngoingEvents = true;

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimMakeStart(aidSimData);
    messageMgr.sendToC3Clients(message, 18, 1027);
  }

  /**
   * Passes null as the from side with 0 from points; updateScorePoints only touches the from side
   * when its points are non-zero, so the null is never read.
   */
  private void simEventServer_MakeStopLog(AidData aidData, AidSimData aidSimData) {
    //Update score points
    updateScorePoints(null, aidData, aidSimData, 0, aidData.getMakeScorePoints());
  }

  /**
   * Records an offer on the server without a timed event: both vehicles' aid data get the same
   * offer pair of seller id and buyer id.
   */
  private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr,
                                                               double amount, double price, int roleIDNr) {
    //Get vehicles
    VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
    // Vehicle ids come straight from the request, not from aid storage ids.
    VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

    //Store the offer in both vehicles' aid data
    vehicleDataFrom.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataFrom.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    vehicleDataTo.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataTo.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    MessageMgr messageMgr=systemObjects_Mgrs.getMessageMgr();

    String message = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price);
    // Type 1035 reaches xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle;
    // amount and price are only passed on in this broadcast.
    messageMgr.sendToC3Clients(message, 18, 1035);
  }

  /**
   * Mirrors a buy/sell start on a client: the from vehicle sells and the to vehicle buys, and each
   * gets its activity text and, when its info row is visible, a text naming the other vehicle.
   */
  private void simEventClient_BuySellToStartFromVehicleToVehicle(AidSimData aidSimData) {
    //Find corresponding aidData
    AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
    AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

    //Find vehicles linked to aidData
    VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
    // The owners are looked up as vehicles, as in the parser that built this entry.
    VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

    //Set activity
    vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_SELL);
    //Set activity text
    if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
      vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getAidUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
    }
    //Set info text
    if (vehicleDataFrom.uiData.getAidUI() != null && (vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible() == true)) {
      if (vehicleDataFrom != null) {
        vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
      }
    }

    //Set activity
    vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_BUY);
    //Set activity text
    if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
      vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getAidUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
    }
    //Set info text
    if (vehicleDataTo.uiData.getAidUI() != null && (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible() == true)) {
      if (vehicleDataTo != null) {
        vehicleDataTo.uiData.getAidUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
      }
    }

    // Disabling every start button on both vehicles keeps a second activity from being launched
    // while this one runs; uiUpdate_Buttons enables them again when the event ends.
    uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
    uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

    // From here on gameLoopSimulationClient_BuySellTo advances the amounts every tick.
    aidSimDataArrayList.add(aidSimData);

    simulationOngoingEvents = true;
  }

	/**
	 * Starts a simulated engage event from a vehicle to a station: sets the
	 * activities, updates the UI of both sides and records the event as ongoing.
	 */
	private void simEventClient_EngageDoStartFromVehicleToStation(
			AidSimData aidSimData) {
		AidData aidDataFrom = systemObjects_SessionData
				.getAidDataStorage().getAidDataWithIDNr(
						aidSimData.getFromIDNr());
		VehicleData vehicleDataFrom = null;
		// Only a vehicle-held from storage gets a vehicle; otherwise vehicleDataFrom stays null
		// and the station text that names it is skipped.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidDataFrom.getLocationIDNr());
			vehicleDataFrom.getAidData().setActivity(
					AidConstants.ACTIVITY_ENGAGEDO);
		}

		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());
		StationData stationDataTo = null;
		// A station-held to storage gets ACTIVITY_ENGAGEBE and its panel shows the engage activity
		// text.
		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataTo.getLocationIDNr());
			stationDataTo.getAidData().setActivity(
					AidConstants.ACTIVITY_ENGAGEBE);
			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataTo.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_EngageBe);
			}
			// The station's info row names the engaging vehicle, and updateUIEngaged shows the
			// station's engaged state, which turns true only when the event ends.
			if (stationDataTo.uiData.getAidUI() != null
					&& stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData
							.getVisible() && vehicleDataFrom != null) {
				stationDataTo.uiData
						.getAidUI()
						.setInfoTextRowSt(
								systemObjects_Mgrs
										.getVehicleMgr()
										.insertVehicleText(
												stationDataTo.uiData
														.getAidUI()
														.configLanguage_StationActivityControl_InfoTextRow_Do_EngageBe_Vehicle,
												vehicleDataFrom));
				stationDataTo.uiData.getAidUI().updateUIEngaged(aidDataTo);
			}
			// The station's start buttons are disabled while it is being engaged.
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		}

		// The vehicle UI is updated after the station so its info text can name the station found
		// above.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataFrom.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_EngageDo);
			}
			if (vehicleDataFrom.uiData.getAidUI() != null
					&& vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData
							.getVisible() && stationDataTo != null) {
				vehicleDataFrom.uiData
						.getAidUI()
						.setInfoTextRowSt(
								systemObjects_Mgrs
										.getStationMgr()
										.insertStationText(
												vehicleDataFrom.uiData
														.getAidUI()
														.configLanguage_VehicleActivityControl_InfoTextRow_EngageDoStation,
												stationDataTo));
			}
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}
		// The entry is timed by gameLoopSimulationClient_EngageDo.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Starts a simulated give event between two stations or vehicles: sets the
	 * activities, updates the UI of both sides and records the event as ongoing.
	 */
	private void simEventClient_GiveFromStart(AidSimData aidSimData) {
		AidData aidDataFrom = systemObjects_SessionData
				.getAidDataStorage().getAidDataWithIDNr(
						aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());

		// Activities are set on the aid data directly, whichever owner holds it.
		aidDataFrom.setActivity(AidConstants.ACTIVITY_GIVE_FROM);
		aidDataTo.setActivity(AidConstants.ACTIVITY_GIVE_TO);

		AidUI aidUIFrom = null;
		AidUI aidUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;
		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		// Each side may be a station or a vehicle; the owner and its AidUI are kept for the info
		// texts and button updates below.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataFrom.getLocationIDNr());

			if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
				stationDataFrom.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataFrom.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_Give_From);
			}
			aidUIFrom = stationDataFrom.uiData.getAidUI();
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidDataFrom.getLocationIDNr());
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataFrom.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Give_From);
			}
			aidUIFrom = vehicleDataFrom.uiData.getAidUI();
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataTo.getLocationIDNr());

			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataTo.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityTextGiveTo);
			}
			aidUITo = stationDataTo.uiData.getAidUI();
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage()
					.getVehicleDataWithIDNr(
							aidDataTo.getLocationIDNr());
			if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataTo.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataTo.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityTextGiveTo);
			}
			aidUITo = vehicleDataTo.uiData.getAidUI();
		}

		// The info text uses the phrase for the owner pair: station to vehicle, vehicle to
		// station, or vehicle to vehicle. A station-to-station give has no branch and leaves both
		// rows unchanged.
		if (aidUIFrom != null
				&& aidUIFrom.infoTextRowLabelUIObjectData
						.getVisible()) {
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle,
													vehicleDataTo));
				}
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getStationMgr()
											.insertStationText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation,
													stationDataTo));
				} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle,
													vehicleDataTo));
				}
			}
		}
		// The receiver's row names the giver using the phrase for the same owner pairs.
		if (aidUITo != null
				&& aidUITo.infoTextRowLabelUIObjectData
						.getVisible()) {
			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUITo
															.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle,
													vehicleDataFrom));
				}
			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUITo
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getStationMgr()
											.insertStationText(
													aidUITo
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation,
													stationDataFrom));
				} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUITo
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle,
													vehicleDataFrom));
				}
			}
		}

		// Start buttons of both owners are disabled for the duration of the give.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		// From here on gameLoopSimulationClient_GiveFrom advances the amounts every tick.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Starts a simulated load event between two stations or vehicles: sets the
	 * activities, updates the UI of both sides and records the event as ongoing.
	 */
	private void simEventClient_LoadToStart(AidSimData aidSimData) {
		AidData aidDataFrom = systemObjects_SessionData
				.getAidDataStorage().getAidDataWithIDNr(
						aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());

		aidDataFrom.setActivity(AidConstants.ACTIVITY_LOAD_FROM);
		aidDataTo.setActivity(AidConstants.ACTIVITY_LOAD_TO);

		AidUI aidUIFrom = null;
		AidUI aidUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;
		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		// Owners are resolved as in the give handler, with the load activity texts.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataFrom.getLocationIDNr());

			if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
				stationDataFrom.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataFrom.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_Load_From);
			}
			aidUIFrom = stationDataFrom.uiData.getAidUI();
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidDataFrom.getLocationIDNr());
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataFrom.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Load_From);
			}
			aidUIFrom = vehicleDataFrom.uiData.getAidUI();
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData
					.getStationDataStorage().getStationDataWithIDNr(
							aidDataTo.getLocationIDNr());

			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData
						.getStationActivityControlPanel()
						.setActivityInfoText(
								stationDataTo.uiData
										.getAidUI()
										.configLanguage_StationActivityControl_ActivityText_Load_To);
			}
			aidUITo = stationDataTo.uiData.getAidUI();
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage()
					.getVehicleDataWithIDNr(
							aidDataTo.getLocationIDNr());
			if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataTo.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleDataTo.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Load_To);
			}
			aidUITo = vehicleDataTo.uiData.getAidUI();
		}

		// The info text chooses the phrase by owner pair, as for give; station to station again
		// sets none.
		if (aidUIFrom != null
				&& aidUIFrom.infoTextRowLabelUIObjectData
						.getVisible()) {
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle,
													vehicleDataTo));
				}
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getStationMgr()
											.insertStationText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation,
													stationDataTo));
				} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUIFrom
							.setInfoTextRowSt(
									systemObjects_Mgrs
											.getVehicleMgr()
											.insertVehicleText(
													aidUIFrom
															.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle,
													vehicleDataTo));
				}
			}
		}
		if (aidUITo != null
				&& aidUITo.infoTextRowLabelUIObjectData.getVisible()) {
			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo.setInfoTextRowSt(systemObjects_Mgrs
							.getVehicleMgr()
							.insertVehicleText(
									aidUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle,
									vehicleDataFrom));
				}
			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
				if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
					aidUITo.setInfoTextRowSt(systemObjects_Mgrs
							.getStationMgr()
							.insertStationText(
									aidUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation,
									stationDataFrom));
				} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
					aidUITo.setInfoTextRowSt(systemObjects_Mgrs
							.getVehicleMgr()
							.insertVehicleText(
									aidUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle,
									vehicleDataFrom));
				}
			}
		}

		// Start buttons of both owners are disabled for the duration of the load.
		if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		// From here on gameLoopSimulationClient_LoadTo advances the amounts every tick.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Starts a simulated make event on a vehicle: sets the activity, updates
	 * the vehicle's UI and records the event as ongoing.
	 */
	private void simEventClient_MakeStart(AidSimData aidSimData) {
		AidData aidData = systemObjects_SessionData.getAidDataStorage()
				.getAidDataWithIDNr(aidSimData.getToIDNr());
		// Only vehicle-held aid gets the make activity, texts and disabled buttons, while the
		// entry is added for any owner.
		if (aidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
			VehicleData vehicleData = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							aidData.getLocationIDNr());
			vehicleData.getAidData().setActivity(
					AidConstants.ACTIVITY_MAKE);
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
				vehicleData.uiData
						.getVehicleActivityControlPanel()
						.setActivityInfoText(
								vehicleData.uiData
										.getAidUI()
										.configLanguage_VehicleActivityControl_ActivityText_Make);
			}
			if (vehicleData.uiData.getAidUI() != null
					&& vehicleData.uiData.getAidUI().infoTextRowLabelUIObjectData
							.getVisible()) {
				vehicleData.uiData
						.getAidUI()
						.setInfoTextRowSt(
								vehicleData.uiData.getAidUI()
										.configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
			}
			uiUpdate_Buttons_UnEnabledAll(vehicleData);
		}
		// gameLoopSimulationClient_Make applies the result once the stop time is reached.
		aidSimDataArrayList.add(aidSimData);
		simulationOngoingEvents = true;
	}

	/**
	 * Scratch text shared by the uiUpdate_Can* checks: uiUpdate_Buttons clears it, each check that
	 * finds an action possible overwrites it, and the last writer is shown. The offer handler
	 * below also writes it.
	 */
	String infoTextRowNextValue = "";
	
	/**
	 * Mirrors an offer on a client: both vehicles record the same seller and buyer ids, the buyer
	 * is invited to buy and the seller's offer button is turned off.
	 */
	private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price){
		
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr); 
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

		// Update data
		vehicleDataFrom.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);

		vehicleDataTo.getAidData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getAidData().set_BuySellFrom_OfferTo(toVehicleIDNr);



		// Update UI
		if (vehicleDataTo.uiData.getAidUI() != null){
			// Only a visible BuySellTo button is touched.
			if (vehicleDataTo.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible()){
				
				// The buyer's button is enabled only when its money exceeds the unit price: money
				// 3 with price 2 enables it, money 2 does not.
				if (vehicleDataTo.getMoneyData().getAmount() > price){
					vehicleDataTo.uiData.getAidUI().buttonBuySellToStart.setEnabled(true);
				}
				
				if (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);
					vehicleDataTo.uiData.getAidUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}

		if (vehicleDataFrom.uiData.getAidUI() != null){
			// The seller's side reacts only when its offer button is visible.
			if (vehicleDataFrom.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
				
				// Disabled so the same offer cannot be sent twice while the buyer decides.
				vehicleDataFrom.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
				
				if (vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);
					vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt(infoTextRowNextValue);
				}
				
			}
		}
		

	}	

	/**
	 * Adds an event entry and takes a vehicle off the map.
	 */
	private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(AidSimData aidSimData){
		
		// Add to Simulation
		aidSimDataArrayList.add(aidSimData);
		
		// The entry joins the list before the vehicle is removed, so the loops can pick it up on
		// the next tick.
		simulationOngoingEvents = true;
		
		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidSimData.getFromIDNr());
		// The entry's FromIDNr is used as the vehicle id for the lookup.
		systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
	}

	/**
	 * Removes the entry that equals aidSimData and keeps the ongoing flag consistent with the
	 * list.
	 */
	private void removeAidSimDataFromArrayList(AidSimData aidSimData){
		aidSimDataArrayList.remove(aidSimData);
		// Once the list is empty the game loops stop scanning until the next event is added.
		if (aidSimDataArrayList.size() == 0){
			simulationOngoingEvents = false;
		}
	}

	/**
	 * Handles the queued button presses; exceptions are printed instead of propagating to the
	 * caller.
	 */
	public void gameLoopUIEventClient() {
		try{
			uiEventProcess();

		} catch (Exception exceptionError){
			exceptionError.printStackTrace();
		}
	}
	
	/**
	 * Advances each client-side event by its activity type. A handler may remove the entry at
	 * index i; the next entry then moves into i and is skipped by i++, so it is handled on the
	 * next tick.
	 */
	public void gameLoopSimulationClient() {

		try{

			//***** Client Simulation Do *****
			
			if (simulationOngoingEvents){ // Check if simulations are ongoing
				// The list size is read again on every pass, so removals during the loop cannot
				// index past the end.
				for (int i=0; i<aidSimDataArrayList.size(); i++){ // Loop all simulations
					
					// Entries of activity types not listed here stay in the list untouched.
					if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_BUY){
						gameLoopSimulationClient_BuySellTo(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationClient_GiveFrom(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationClient_LoadTo(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_MAKE){
						gameLoopSimulationClient_Make(aidSimDataArrayList.get(i));
						
					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_ENGAGEDO){
						gameLoopSimulationClient_EngageDo(aidSimDataArrayList.get(i));
						
					}
				}
			}
		} catch (Exception exceptionError){
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");  
			exceptionError.printStackTrace();
		}
	}

	/**
	 * Server counterpart of gameLoopSimulationClient; its handlers use the simulation timer and
	 * only act once an event is over.
	 */
	public void gameLoopSimulationServer() {

		try{

			//***** Server Simulation Do *****
			
			if (simulationOngoingEvents){ // Check if simulations are ongoing
				for (int i=0; i<aidSimDataArrayList.size(); i++){ // Loop all simulations

					// The server handles the same five activity types, with the same
					// removal-while-scanning behaviour.
					if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_BUY){
						gameLoopSimulationServer_BuySellTo(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationServer_GiveFrom(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_MAKE){
						gameLoopSimulationServer_Make(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationServer_LoadTo(aidSimDataArrayList.get(i));

					} else if (aidSimDataArrayList.get(i).getActivityType() == AidConstants.ACTIVITY_ENGAGEDO){
						gameLoopSimulationServer_EngageDo(aidSimDataArrayList.get(i));

					}
				}
			}
		} catch (Exception exceptionError){
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");  
			exceptionError.printStackTrace();
		}
	}

	
//******************************************************************************************************************************
//************************************************************************************************************* BuySellTo
//******************************************************************************************************************************
	public void gameLoopSimulationClient_BuySellTo(AidSimData aidSimData){
		
		// Progresses or finishes a buy/sell on a client. The from side loses aid and gains money,
		// the to side gains aid and pays, all driven by the time elapsed since the start.
		AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
		// Money storages come from the ids stored in the entry by the parser.
		MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyFromIDNr());
		MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyToIDNr());
		
		//***** Do Simulation *****
		
		if (aidSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){ // Running simulation			
			
			// Whole seconds elapsed since start
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - aidSimData.getStartTime()) / 1000;

			{
				// Recalculate and update FromID's Amount
				
				double newFromAmount = aidSimData.getAmountStartFrom() - (seconds * aidSimData.getAmountChangeEverySecond());
				// Elapsed time is counted in whole seconds: the cast applies to the millisecond
				// difference and / 1000 is integer division, so 5400 ms gives 5 s. With speed 4
				// that moves 20 units.
				aidDataFrom.setAmount(newFromAmount);

				// Recalculate and update ToID's Amount
				double newToAmount = aidSimData.getAmountStartTo() + (seconds * aidSimData.getAmountChangeEverySecond()); // using add
				aidDataTo.setAmount(newToAmount);
				
				// Recalculate and update FromID's Money Amount
				double newMoneyFromAmount = aidSimData.getMoneyAmountStartFrom() + (seconds * aidSimData.getAmountChangeEverySecond()) * aidSimData.getPrice();
				// The from side's money grows by units moved times price: 20 × 2 = 40 in the
				// example.
				moneyDataFrom.setAmount(newMoneyFromAmount); 

				// Recalculate and update ToID's Money Amount
				double newMoneyToAmount = aidSimData.getMoneyAmountStartTo() - (seconds * aidSimData.getAmountChangeEverySecond()) * aidSimData.getPrice();
				// The to side pays the same sum, so the total money stays constant.
				moneyDataTo.setAmount(newMoneyToAmount); 

			}
			
			// While the event runs, the buyer's BuySellTo start button is kept off and its info
			// row cleared every tick, since the offer handling may have enabled it.
			VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
			if (vehicleDataTo.uiData.getAidUI() != null){
				if (vehicleDataTo.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible()){
					vehicleDataTo.uiData.getAidUI().buttonBuySellToStart.setEnabled(false);
					if (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
			}
			
			
		} else { // Done simulation	

			// Duration between start and stop in milliseconds
			long seconds = aidSimData.getStopTime() - aidSimData.getStartTime();

			double amountChange = (seconds * aidSimData.getAmountChangeEverySecond()) / 1000D; // Milliseconds back to seconds
			// Final values use the full duration without cutting to whole seconds: 5000 ms × 4 /
			// 1000 = 20, matching the server's result for the same entry.
			aidDataFrom.setAmount(aidSimData.getAmountStartFrom() - amountChange);
			aidDataTo.setAmount(aidSimData.getAmountStartTo() + amountChange);
			moneyDataFrom.setAmount(aidSimData.getMoneyAmountStartFrom() + amountChange * aidSimData.getPrice());
			moneyDataTo.setAmount(aidSimData.getMoneyAmountStartTo() - amountChange * aidSimData.getPrice());

			//***** Remove Simulation
			removeAidSimDataFromArrayList(aidSimData);
			
			
			// Adjust FROM depending on its location type
			
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

				// The vehicle goes idle before its buttons are re-evaluated, since several checks
				// require an idle activity.
				vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				
				// Update UI
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				// uiUpdate_Buttons re-evaluates every start button now that the vehicle is idle.
				uiUpdate_Buttons(vehicleDataFrom);

				
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());
				stationDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
			}
			
			
			// Adjust TO depending on its location type
			
			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				// The buyer side is reset the same way as the seller side.
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

				vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				uiUpdate_Buttons(vehicleDataTo);
				
			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
				stationDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
			}
		}
		
	}

	/**
	 * Engage has no running phase on the client: once the stop time is reached the entry is
	 * removed, both sides go idle and the receiving side is marked Engaged.
	 * uiUpdate_CanVehicleGiveFromAid checks that flag for stations that demand engagement, and it
	 * keeps uiUpdate_CanVehicleEngageDo from offering another engage.
	 */
	public void gameLoopSimulationClient_EngageDo(AidSimData aidSimData){
		AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
		AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

		//***** Do Simulation *****
		
		if (aidSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){

			//***** Remove Simulation
			removeAidSimDataFromArrayList(aidSimData);

			// Adjust TO depending on its location type

			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
				
				vehicleDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				// Set before the buttons are refreshed so uiUpdate_Buttons already sees the new
				// state.
				vehicleDataTo.getAidData().setEngaged(true);
				
				uiUpdate_Buttons(vehicleDataTo);


			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
				stationDataTo.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (stationDataTo.uiData.getAidUI() != null){
					if (stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}

				// A station receiver becomes Engaged, which enables giving to it when it demands
				// engagement.
				stationDataTo.getAidData().setEngaged(true);
				
				uiUpdate_Buttons(stationDataTo);

			}
			

			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

				vehicleDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				
				// Update UI
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}				
				uiUpdate_Buttons(vehicleDataFrom);

				
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());
				stationDataFrom.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);

				// Update UI
				if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle); // Update infotext
				}

				uiUpdate_Buttons(stationDataFrom);

			}
		}
	} 	
	
	/**
	 * While running, both amounts follow elapsed whole seconds times speed; when done, the exact
	 * stop amounts from the server are applied, both sides go idle and the receiver's Engaged flag
	 * is cleared.
	 */
	public void gameLoopSimulationClient_GiveFrom(AidSimData aidSimData) {

		// The client timer decides here, while the server uses its simulation timer for the same
		// entry.
		if (aidSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){ // Running simulation
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

			// Whole seconds elapsed since start
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - aidSimData.getStartTime()) / 1000;
			// Example: 3500 ms elapsed at speed 2 gives 3 whole seconds and a change of 6 units.
			double amountChange = seconds * aidSimData.getAmountChangeEverySecond();
			
			// Recalculate and update FromID's Amount
			aidDataFrom.setAmount(aidSimData.getAmountStartFrom() - amountChange); // using subtract

			// Recalculate and update ToID's Amount
			aidDataTo.setAmount(aidSimData.getAmountStartTo() + amountChange); // using add

			
		} else { // Done simulation
			
			//***** Remove Simulation
			removeAidSimDataFromArrayList(aidSimData);
			
			// Storages are looked up again after removal, since the entry itself stays valid.
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			
			// Set both sides idle
			aidDataFrom.setActivity(AidConstants.ACTIVITY_IDLE);
			// Both sides return to idle before any button check runs.
			aidDataTo.setActivity(AidConstants.ACTIVITY_IDLE);
			
			// Update FromID's Amount
			aidDataFrom.setAmount(aidSimData.getAmountStopFrom());

			// Update ToID's Amount
			aidDataTo.setAmount(aidSimData.getAmountStopTo());

			// Clearing Engaged means a station that demands engagement must be engaged again
			// before the next give.
			aidDataTo.setEngaged(false);
			
			if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION){

				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());

				if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				if (stationDataFrom.uiData.getAidUI() != null){
					if (stationDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}

				uiUpdate_Buttons(stationDataFrom);

				
			} else if (aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				if (vehicleDataFrom.uiData.getAidUI() != null){
					if (vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}

				uiUpdate_Buttons(vehicleDataFrom);

				if (vehicleDataFrom.getAidData().get_GiveFrom_ScorePoints() != 0){
				}

			}

			if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION){
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());

				if (stationDataTo.uiData.getStationActivityControlPanel() != null){
					stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				// Update UI
				if (stationDataTo.uiData.getAidUI() != null){
					if (stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}

					uiUpdate_Buttons(stationDataTo);

					// updateUIEngaged shows the cleared flag on the receiver's panel.
					stationDataTo.uiData.getAidUI().updateUIEngaged(aidDataTo);
				}
				

			} else if (aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE){
				
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle); // Update infotext
				}
				
				// Update UI
				if (vehicleDataTo.uiData.getAidUI() != null){
					if (vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}

					uiUpdate_Buttons(vehicleDataTo);

					vehicleDataTo.uiData.getAidUI().updateUIEngaged(aidDataTo);
				}
				

			}
		}
	}
	
	/**
	 * Same pattern as the give loop but without touching Engaged: linear progress by whole
	 * seconds, exact stop amounts at the end, then idle state and refreshed buttons on both
	 * owners.
	 */
	public void gameLoopSimulationClient_LoadTo(AidSimData aidSimData)
	{
		if(aidSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
		{
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			
			// Whole elapsed seconds, computed the same way as in the buy/sell loop.
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - aidSimData.getStartTime()) / 1000;
			double amountChange = seconds * aidSimData.getAmountChangeEverySecond();
			
			aidDataFrom.setAmount(aidSimData.getAmountStartFrom() - amountChange);
			aidDataTo.setAmount(aidSimData.getAmountStartTo() + amountChange);
			
		} else {
			// The entry is removed first; the owner updates below then work on the storages.
			removeAidSimDataFromArrayList(aidSimData);
			
			AidData aidDataFrom = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
			AidData aidDataTo = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			aidDataFrom.setActivity(AidConstants.ACTIVITY_IDLE);
			aidDataTo.setActivity(AidConstants.ACTIVITY_IDLE);
			// The exact server targets replace the per-second estimates.
			aidDataFrom.setAmount(aidSimData.getAmountStopFrom());
			aidDataTo.setAmount(aidSimData.getAmountStopTo());
			
			if(aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
			{
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());
				if(stationDataFrom.uiData.getStationActivityControlPanel() != null)
				{
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				if(stationDataFrom.uiData.getAidUI() != null)
				{
					if(stationDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						stationDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(stationDataFrom);
			} else if(aidDataFrom.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
			{
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());
				if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
				{
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				if(vehicleDataFrom.uiData.getAidUI() != null)
				{
					if(vehicleDataFrom.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						vehicleDataFrom.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataFrom);
			}
			
			if(aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
			{
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());
				if(stationDataTo.uiData.getStationActivityControlPanel() != null)
				{
					stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				if(stationDataTo.uiData.getAidUI() != null)
				{
					if(stationDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						stationDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(stationDataTo);
			} else if(aidDataTo.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
			{
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());
				if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
				{
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				if(vehicleDataTo.uiData.getAidUI() != null)
				{
					if(vehicleDataTo.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
					{
						vehicleDataTo.uiData.getAidUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataTo);
			}
		}
		
	}
	
	/**
	 * Making has no partial progress; at the stop time the target amount is applied and supply is
	 * charged.
	 */
	public void gameLoopSimulationClient_Make(AidSimData aidSimData)
	{
		// Before the stop time nothing happens on the client.
		if(aidSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
		{
			AidData aidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
			// The stop amount is the start amount plus one.
			aidData.setAmount(aidSimData.getAmountStopTo());
			removeAidSimDataFromArrayList(aidSimData);
			
			if(aidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidData.getLocationIDNr());
				vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				if(vehicleData.uiData.getVehicleActivityControlPanel() != null)
				{
					vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				// Supply is charged AmountSupplyToMake per unit made: with 10 per unit and stop
				// minus start of 1, supply drops by 10.
				vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount() - (systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake() * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
				
				uiUpdate_Buttons(vehicleData);
			} else if(aidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
			{
				StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidData.getLocationIDNr());
				stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
				// A station-held storage is charged supply the same way and set idle, without
				// button updates.
				stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount() - (systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake() * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
				
			}
		}
		
	}
	
	

	///////////////////////////////
	// start events
	///////////////////////////////

	public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData)
	{
		// While a vehicle with a route storage is moving its LoadTo start button is turned off;
		// isEnabled is checked first so a button already off is left alone.
		if(
				(vehicleData.dynamicData.getRouteDataStorage() != null)
				&& (vehicleData.dynamicData.getRouteDataStorage().getMoving())
				&& (vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
			)
		{
			vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
		}
	}
	
	/**
	 * Refresh after the sim-event moving property changes.
	 */
	private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData)
	{
		uiUpdate_Buttons(vehicleData);
	}
	
	/**
	 * Refreshes every vehicle's buttons when the client timer starts or stops; each uiUpdate_Can*
	 * check turns its button off while time is not running.
	 */
	public void uiUpdate_TimeRunningChanged()
	{
		//update all buttons
		if(systemObjects_SessionData != null)
		{
			// Vehicles of other players pass through here too; uiUpdate_Buttons only acts where
			// the aid is active and an aid UI exists.
			for(VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession())
			{
				uiUpdate_Buttons(vehicleData);
			}
		}
	}
	
	
	
	
	public void uiUpdate_Buttons(StationData stationData)
	{
		if(stationData.getAidData().getActive())
		{
			if (stationData.uiData.getAidUI() != null)
			{
		
			}
		}
	}
	
	/**
	 * Re-evaluates the vehicle's start buttons. Inactive aid or a missing aid UI leaves everything
	 * unchanged.
	 */
	public void uiUpdate_Buttons(VehicleData vehicleData)
	{
		if(vehicleData.getAidData().getActive())
		{
			if (vehicleData.uiData.getAidUI() != null)
			{
				// Cleared first, so each check may replace it and with several possible actions
				// the text of the last one in the order LoadTo, EngageDo, GiveFrom, Make,
				// BuySellFromOffer is shown.
				infoTextRowNextValue = "";
				
				uiUpdate_CanVehicleLoadToAid(vehicleData);
				uiUpdate_CanVehicleEngageDo(vehicleData);
				
				uiUpdate_CanVehicleGiveFromAid(vehicleData);
				uiUpdate_CanVehicleMakeAid(vehicleData);
				
				
				uiUpdate_CanVehicleBuySellFromOfferAid(vehicleData);

				//update info label text
				if(vehicleData.uiData.getAidUI().infoTextRowLabelUIObjectData.getVisible())
				{
					// The row shows an empty text when no check found a possible action.
					vehicleData.uiData.getAidUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}
		
	}
	
	/**
	 * Refreshes every station and every vehicle of the session.
	 */
	private void uiUpdate_Buttons_AllAidInInteractionArea()
	{
		//update the buttons of every station and vehicle in the session
		
		for(int i=0; i < systemObjects_SessionData.getStationDataStorage().getAllStationDataInTheSession().length;i++)
		{
			uiUpdate_Buttons(systemObjects_SessionData.getStationDataStorage().getAllStationDataInTheSession()[i]);
		}
		
		for(int i=0; i < systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length;i++)
		{
			uiUpdate_Buttons(systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]);
		}
		
	}
	
	/**
	 * Turns off each visible start button of a station with active aid: LoadTo, EngageDo,
	 * GiveFrom, BuySellTo and BuySellFromOffer; the Make start button is not among them.
	 */
	public void uiUpdate_Buttons_UnEnabledAll(StationData stationData)
	{
		if(stationData.getAidData().getActive())
		{
			if (stationData.uiData.getAidUI() != null)
			{
				
				if(stationData.uiData.getAidUI().buttonLoadToStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
				if(stationData.uiData.getAidUI().buttonEngageDoStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
				if(stationData.uiData.getAidUI().buttonGiveFromStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
	
				if(stationData.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonBuySellToStart.setEnabled(false);
				if(stationData.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					stationData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	/**
	 * Vehicle version of the same five button switches.
	 */
	public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData)
	{
		if(vehicleData.getAidData().getActive())
		{
			if (vehicleData.uiData.getAidUI() != null)
			{
				
				if(vehicleData.uiData.getAidUI().buttonLoadToStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
				if(vehicleData.uiData.getAidUI().buttonEngageDoStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
				if(vehicleData.uiData.getAidUI().buttonGiveFromStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
	
				if(vehicleData.uiData.getAidUI().buttonBuySellToStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonBuySellToStart.setEnabled(false);
				if(vehicleData.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					vehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	
	/**
	 * EngageDo is enabled only while time runs, the vehicle is not moving, a station with active
	 * aid stands at its exact position, and that station demands engagement but is not yet
	 * engaged; then the info text names the station. Every other case turns the button off.
	 */
	public void uiUpdate_CanVehicleEngageDo(VehicleData vehicleData)
	{
		if(vehicleData.uiData.getAidUI().buttonEngageDoStartUIObjectData.getVisible())
		{
			
			// Stopped game time turns the button off in the else branch below.
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning())
			{
				if(
						(vehicleData.dynamicData.getRouteDataStorage() != null)
						&& (vehicleData.dynamicData.getRouteDataStorage().getMoving())
					)
				{
					if(vehicleData.uiData.getAidUI().buttonEngageDoStart.isEnabled())
					{
						vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
					}
				} else 
				{
					// The station must stand at the vehicle's real position; a neighbouring
					// station does not count.
					StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
					if (stationData != null)
					{
						if(stationData.getAidData().getActive())
						{
							// A station that is already engaged or does not demand engagement
							// cannot be engaged again.
							if(
									(stationData.getAidData().getEngagedDemandToReceive())
									&& (!stationData.getAidData().getEngaged())
								)
							{
								vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(true);
								infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText
													(
													vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_CanEngageDoStation
													,stationData
													);
							} else
							{
								vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
							}
						} else
						{
							vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
						}
		
					} 
					else if(vehicleData.uiData.getAidUI().buttonEngageDoStart.isEnabled())
					{
						vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
					}
				}
			}
			else {
				vehicleData.uiData.getAidUI().buttonEngageDoStart.setEnabled(false);
			}
		}
	}
	
	/**
	 * Decides the LoadTo button while time runs and the vehicle stands still; moving or stopped
	 * time turns it off.
	 */
	public void uiUpdate_CanVehicleLoadToAid(VehicleData vehicleData)
	{
		if(vehicleData.uiData.getAidUI().buttonLoadToStartUIObjectData.getVisible())
		{
		
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning())
			{
				if(
						(vehicleData.dynamicData.getRouteDataStorage() != null)
						&& (vehicleData.dynamicData.getRouteDataStorage().getMoving())
					)
				{
					if(vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
					{
						vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
					}
				} else
				{
					//check for aid otherVehicle to load to player vehicle
					VehicleData otherVehicle = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					// A partner vehicle takes priority over a station at the same spot.
					if (otherVehicle != null)
					{	
						if(otherVehicle.getAidData().getActive())
						{
							// The vehicle must be allowed to load from that partner and the
							// partner must hold aid.
							if(
									(vehicleData.getAidData().can_LoadTo_FromVehicle(otherVehicle.getIDNr()))
									&& (otherVehicle.getAidData().getAmount() > 0.0)
								)
							{
								vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(true);
								infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText
										(
										vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle
										,otherVehicle
										);
							} else 
							{
								vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
							}
						} else 
						{
							vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
						}
					} else
					{
		
						// try check for aid stations
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						// Without a partner, a station at the vehicle's position is checked for
						// active aid and load permission.
						if (stationData != null)
						{
							if(
									(stationData.getAidData().getActive())
									&& (vehicleData.getAidData().can_LoadTo_FromStation(stationData.getIDNr()))
								)
							{
								// The vehicle must be idle, so it cannot start a load while
								// another activity runs.
								if(vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE)
								{
									// The station must hold aid and the vehicle must still have
									// room.
									if(
										(stationData.getAidData().getAmount() > 0.0)
										&& (vehicleData.getAidData().getAmount() < vehicleData.getAidData().getStorageSize())
										)
									{
										vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(true);
										infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText
												(
													vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation
													,stationData
												);
									} else 
									{
										vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
									}
								} else 
								{
									vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
								}
							} else if(vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
							{
								vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
							}
						} else if(vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
						{
							// Disable the load to button if the player leaves the station
							vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
						}
					}
				}
			} else
			{
				//disable while the game time is not running
				vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
			}
		}
		
	}
	
	/**
	 * Decides the GiveFrom button; the vehicle must be idle and standing still.
	 */
	public void uiUpdate_CanVehicleGiveFromAid(VehicleData vehicleData)
	{
		
		if(vehicleData.uiData.getAidUI().buttonGiveFromStartUIObjectData.getVisible())
		{
		
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning())
			{
				//check for aid otherVehicle to load from player vehicle
				if ((vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE) && ((vehicleData.dynamicData.getRouteDataStorage() == null) || (!vehicleData.dynamicData.getRouteDataStorage().getMoving())))
				{
					// A partner vehicle with active aid that this vehicle may give to is checked
					// first.
					VehicleData otherVehicle = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if (otherVehicle != null)
					{	
						if(otherVehicle.getAidData().getActive())
						{
							if(
									(vehicleData.getAidData().can_GiveFrom_ToVehicle(otherVehicle.getIDNr()))
									&& (vehicleData.getAidData().getAmount() > 0.0)
								)
							{
								vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(true);
								infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText
										(
										vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle
										,otherVehicle
										);
							} else 
							{
								vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
							}
						} else 
						{
							vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
						}
					} else
					{
		
						// try check for aid stations
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if (stationData != null)
						{
							if(
									(stationData.getAidData().getActive())
									&& (vehicleData.getAidData().can_GiveFrom_ToStation(stationData.getIDNr()))
								)
							{
								// A station also needs either no engagement demand or an engaged
								// state: a demanding station that is not yet engaged keeps the
								// button off until an engage finishes.
								if(
									(vehicleData.getAidData().getAmount() > 0.0)
									&& ((!stationData.getAidData().getEngagedDemandToReceive()) || (stationData.getAidData().getEngaged()))
									)
								{
									vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(true);
									infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText
											(
												vehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation
												,stationData
											);
								} else 
								{
									vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
								}
							} else 
							{
								vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
							}
						} else if(vehicleData.uiData.getAidUI().buttonGiveFromStart.isEnabled())
						{
							// Disable the give from button if the player leaves the station
							vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
						}
					}
				} else if(vehicleData.uiData.getAidUI().buttonGiveFromStart.isEnabled())
				{
					vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
				}
			} else
			{
				//disable while the game time is not running
				vehicleData.uiData.getAidUI().buttonGiveFromStart.setEnabled(false);
			}
		}
	}
    /**
     * Make is enabled while time runs, the vehicle stands still and its aid is active.
     */
    public void uiUpdate_CanVehicleMakeAid(VehicleData ownVehicleData)
    {
        if (ownVehicleData.uiData.getAidUI().buttonMakeStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                // check if own vehicle can make aid
                if (ownVehicleData.dynamicData.getRouteDataStorage() != null  &&  ownVehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    // can not make aid while moving
                    if (ownVehicleData.uiData.getAidUI().buttonMakeStart.isEnabled())
                    {
                        ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
                    }
                } else
                {
                    if (ownVehicleData.getAidData().getActive())
                    {
                        // The supply threshold here is 1.0; playerPressedButton_MakeStart then
                        // applies the AmountSupplyToMake check when the button is pressed.
                        if (ownVehicleData.getSupplyData().getAmount() >= 1.0)
                        {
                            // has enough supply to make aid
                            ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(true);
                        } else
                        {
                            // not enough supply to make aid
                            ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
                        }                        
                    } else
                    {
                        // not active
                        ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
                    }
                }
            } else
            {
                // timer is not running
                ownVehicleData.uiData.getAidUI().buttonMakeStart.setEnabled(false);
            }
        }
    }
    
    /**
     * The offer button is enabled when time runs, the vehicle stands still, a partner with active
     * aid exists and this vehicle holds aid; the info text then names the partner.
     */
    public void uiUpdate_CanVehicleBuySellFromOfferAid(VehicleData ownVehicleData)
    {
        if (ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                // check if own vehicle can buy aid
                if (ownVehicleData.dynamicData.getRouteDataStorage() != null  &&  ownVehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    // can not buy aid while moving
                    if (ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.isEnabled())
                    {
                        ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else
                {
                    // The partner comes from the physical interaction manager, the same source the
                    // press handler uses.
                    VehicleData otherVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(ownVehicleData);
                    if (otherVehicleData != null)
                    {
                        // there is someone to buy from
                        if (otherVehicleData.getAidData().getActive())
                        {
                            // vehicle to buy aid from is active
                            if (ownVehicleData.getAidData().getAmount() > 0)
                            {
                                // own vehicle holds aid
                                ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(                                        
                                        ownVehicleData.uiData.getAidUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,
                                        otherVehicleData);
                            } else
                            {
                                // own vehicle holds no aid
                                ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else
                        {
                            // vehicle to buy aid from is not active
                            ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else
                    {
                        // there is no one to buy from
                        if (ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.isEnabled())
                        {
                            ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }                    
                    }
                }
            } else
            {
                // timer is not running
                ownVehicleData.uiData.getAidUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    /**
     * Server end of a buy/sell. Nothing happens until the simulation time is strictly past the
     * stop time, which at equality is one tick after the client finishes.
     */
    public void gameLoopSimulationServer_BuySellTo(AidSimData aidSimData)
    {
        // Then the from side loses aid and gains money, the to side gains aid and pays, at the
        // stored price.
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            AidData buyerAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData offererAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
            MoneyData buyerMoneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyFromIDNr());
            MoneyData offererMoneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(aidSimData.getMoneyToIDNr());

            // Full duration in milliseconds, without cutting to whole seconds.
            long actionTime = aidSimData.getStopTime() - aidSimData.getStartTime();
            // Example: 5000 ms at 4 per second gives 20 units.
            double amountDone = actionTime * aidSimData.getAmountChangeEverySecond()/1000.0;

            // update data
            buyerAidData.setAmount( aidSimData.getAmountStartFrom() - amountDone);
            offererAidData.setAmount( aidSimData.getAmountStartTo() + amountDone);

            // At price 2 the money change is 40 on each side, in opposite directions.
            buyerMoneyData.setAmount( aidSimData.getMoneyAmountStartFrom() + (amountDone*aidSimData.getPrice()) );
            offererMoneyData.setAmount( aidSimData.getMoneyAmountStartTo() - (amountDone*aidSimData.getPrice()) );

            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update UI of buyer
            if (buyerAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(buyerAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
            	// refresh the vehicle's buttons
                uiUpdate_Buttons(vehicleData);
            } else
            if (buyerAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(buyerAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            }

            // update UI of offerer
            if (offererAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(offererAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
            	// refresh the vehicle's buttons
                uiUpdate_Buttons(vehicleData);
            } else
            if (offererAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(offererAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            }

            // LOG: buy/sell stop
            simEventServer_BuySellToStopLog(buyerAidData, offererAidData, aidSimData);
        }
    }

    /**
     * Engage end on the server: removes the entry, sets both owners idle, marks the receiving side
     * Engaged and logs score for the engaging side.
     */
    public void gameLoopSimulationServer_EngageDo(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update from
            if (fromAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            } else
            if (fromAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fromAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
            }

            // update to
            if (toAidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toAidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                // A vehicle receiver becomes Engaged as a station receiver does.
                vehicleData.getAidData().setEngaged(true);
            } else
            if (toAidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(toAidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                stationData.getAidData().setEngaged(true);
            }

            // LOG: engage stop
            simEventServer_EngageDoStopLog(fromAidData, toAidData, aidSimData);
        }
    }

    /**
     * Give end on the server: exact stop amounts, both sides idle, receiver's Engaged cleared,
     * then score logged.
     */
    public void gameLoopSimulationServer_GiveFrom(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update data
            AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
            fromAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            toAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            fromAidData.setAmount(aidSimData.getAmountStopFrom());
            toAidData.setAmount(aidSimData.getAmountStopTo());
            // Amounts are set before the log because updateScorePoints measures the receiver's
            // current amount against its start amount.
            toAidData.setEngaged(false);

            // LOG: give from stop
            simEventServer_GiveFromStopLog(fromAidData, toAidData, aidSimData);
        }
    }

    /**
     * Load end on the server: same as give, but Engaged is untouched.
     */
    public void gameLoopSimulationServer_LoadTo(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);
            
            // update data
            AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getFromIDNr());
            AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());
            fromAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            toAidData.setActivity(AidConstants.ACTIVITY_IDLE);
            fromAidData.setAmount(aidSimData.getAmountStopFrom());
            toAidData.setAmount(aidSimData.getAmountStopTo());
            
            // LOG: Load to stop
            simEventServer_LoadToStopLog(fromAidData, toAidData, aidSimData);
        }
    }

    /**
     * Make end on the server: applies the stop amount, charges supply and logs make score.
     */
    public void gameLoopSimulationServer_Make(AidSimData aidSimData)
    {
        if (aidSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // The storage is the entry's to side, the only one a make uses.
            AidData aidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidSimData.getToIDNr());

            // update data
            aidData.setAmount(aidSimData.getAmountStopTo());

            // remove simulation data element from storage
            removeAidSimDataFromArrayList(aidSimData);

            // update the location holding the aid
            if (aidData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidData.getLocationIDNr());
                vehicleData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                // use supply
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount() - ( systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake()  * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
            	// refresh the vehicle's buttons
                uiUpdate_Buttons(vehicleData);
            }  else
            if (aidData.getLocationType() == AidConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidData.getLocationIDNr());
                stationData.getAidData().setActivity(AidConstants.ACTIVITY_IDLE);
                // use supply
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount() - (systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake() * (aidSimData.getAmountStopTo() - aidSimData.getAmountStartTo())));
            }

            // LOG: make stop
            simEventServer_MakeStopLog(aidData, aidSimData);
        }
    }

    /**
     * Turns off the LoadTo start button of a moving vehicle that has a route storage; an enabled
     * button on a standing vehicle stays on.
     */
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData)
    {
        if (vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE)
        {
        }
        
        // a moving vehicle can not start loading
        if (vehicleData.uiData.getAidUI().buttonLoadToStart.isEnabled())
        {
            if (vehicleData.dynamicData.getRouteDataStorage() != null)
            {
                if (vehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    vehicleData.uiData.getAidUI().buttonLoadToStart.setEnabled(false);
                }
            }        
        }
    }
    
	/**
	 * Looks up the aid data by id and describes it with the overload below.
	 */
	public String traceGetInfo(int aidDataIDNr)
    {
        return traceGetInfo( systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(aidDataIDNr));
    }

	/**
	 * Builds a trace line such as "IDNr=5, LocationType=<type name>, 12, <owner name>"; the owner
	 * name is appended only for personnel, station or vehicle owners.
	 */
	public String traceGetInfo(AidData aidData)
    {
        StringBuilder st = new StringBuilder();

        st.append( "IDNr="+aidData.getIDNr() + ", LocationType="+aidData.getLocationTypeSt() + ", " + aidData.getLocationIDNr() );

        if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
        {
            st.append( ", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr( aidData.getLocationIDNr()) );
        } else
        if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            st.append( ", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr( aidData.getLocationIDNr()) );
        } else
        if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            st.append( ", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr( aidData.getLocationIDNr()) );
        }

        return st.toString();
    }
    
    /**
     * Credits score for a finished event to the team, the role that started the event and the
     * owning station or vehicle.
     */
    private void updateScorePoints(AidData aidDataFrom, AidData aidDataTo, AidSimData aidSimData, double scorePointsFrom, double scorePointsTo)
    {
        // A side with 0 points is skipped entirely, which is what lets the make log pass null as
        // the from side.
        if (scorePointsFrom != 0)
        {
            // amountDone is always the receiver's current amount minus its start amount, even for
            // the from side. Example: receiver went from 20 to 23 and the from side earns 0.5 per
            // unit, giving 1.5 points.
            double amountDone = aidDataTo.getAmount() - aidSimData.getAmountStartTo();
            double calcScore = amountDone * scorePointsFrom;
            StationData stationData = null;
            VehicleData vehicleData = null;

            if (aidDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataFrom.getLocationIDNr());

                if (stationData != null)
                {
                    // A team id below 0 means the owner earns nothing.
                    if (stationData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(aidDataFrom.getLocationIDNr(), calcScore);
                    }
                }
            } else if (aidDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataFrom.getLocationIDNr());

                if (vehicleData != null)
                {
                    if (vehicleData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(aidDataFrom.getLocationIDNr(), calcScore);
                    }
                }
            }
        }

        if (scorePointsTo != 0)
        {
            // The to side uses the same amountDone with its own points per unit.
            double amountDone = aidDataTo.getAmount() - aidSimData.getAmountStartTo();
            double calcScore = amountDone * scorePointsTo;
            StationData stationData = null;
            VehicleData vehicleData = null;

            if (aidDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(aidDataTo.getLocationIDNr());

                if (stationData != null)
                {
                    if (stationData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(aidDataTo.getLocationIDNr(), calcScore);
                    }
                }
            } else if (aidDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(aidDataTo.getLocationIDNr());

                if (vehicleData != null)
                {
                    if (vehicleData.staticData.getTeamIDNr() > -1)
                    {
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleData.staticData.getTeamIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(aidSimData.getRoleIDNr(), calcScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(aidDataTo.getLocationIDNr(), calcScore);
                    }
                }
            }
        }
    }

    /**
     * Joins the values with commas and no spaces, so {3, 7, 9} becomes "3,7,9"; null or empty
     * gives an empty string. textToIntArray reverses it.
     */
    public String arrayToText(int[] valueArray)
    {
        if (valueArray != null  &&  valueArray.length != 0)
        {
            StringBuilder buf = new StringBuilder();

            // Every value but the last gets a trailing comma.
            for (int i = 0; i < valueArray.length - 1; i++)
            {
                buf.append(valueArray[i]+",");
            }

            // The last value is appended alone, so the text never ends with a comma.
            buf.append( valueArray[valueArray.length-1]);

            return buf.toString();
        }

        return "";
    }

    /**
     * Parses a comma list into ints: "3, 7,9" gives [3, 7, 9], since textToVector trims tokens;
     * null gives an empty array.
     */
    public int[] textToIntArray(String valueList)
    {
        Vector vector = textToVector(valueList, ",");
        int[] valueArray = new int[vector.size()];
        String st;

        for (int i = 0; i < vector.size(); i++)
        {
            st = (String)vector.elementAt(i);
            // A token that is not an integer throws NumberFormatException out of this method.
            valueArray[i] = new Integer(st).intValue();
        }

        return valueArray;
    }

    /**
     * Splits value at any separator character and trims each token; null gives an empty Vector.
     */
    public Vector textToVector(String value, String separator)
    {
        Vector vector = new Vector();

        if (value == null)
        {
            return vector;
        }

        // StringTokenizer skips empty fields, so "a,,b" gives [a, b].
        StringTokenizer st = new StringTokenizer(value, separator);

        while (st.hasMoreTokens())
        {
            vector.addElement(st.nextToken().trim());
        }

        // A lone token that trims to nothing, as with " ", is dropped so the result is empty.
        if (vector.size() == 1)
        {
            if ( ((String)vector.elementAt(0)).length() == 0)
            {
                vector = new Vector();
            }
        }

        return vector;
    }

    /**
     * Returns true for True, Yes or 1 in any letter case; every other text, including null, gives
     * false without any error report, unlike the boolean attributes in configurationParse.
     */
    public boolean parseBooleanString(String booleanString)
    {
        if (booleanString != null)
        {
            if (booleanString.equalsIgnoreCase("True") || booleanString.equalsIgnoreCase("Yes") || booleanString.equalsIgnoreCase("1"))
            {
                return true;
            }
        }

        return false;
    }
}
