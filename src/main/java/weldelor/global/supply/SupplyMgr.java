/*
 * Runs the supply part of the simulation: it reads and writes supply settings in XML
 * configuration, encodes supply state for network transfer, turns player button presses into
 * requests, and plays out timed transfers between supply storages on vehicles and stations. A
 * press only raises a flag; gameLoopUIEventClient later sends a request to the server through
 * MessageMgr, parseMessage on the server hands it to a simEventServer_* method that fixes rate,
 * amounts and a stop time, and a reply message carries that record back to clients. Server and
 * client both keep such SupplySimData records in supplySimDataArrayList, guarded by
 * simulationOngoingEvents, and their game loop methods advance or finish them against their own
 * timers. doInit must run first to register the message parser and timer listener, doInit_UIReady
 * adds listeners to locally controlled vehicles, and doClose removes them again.
 */
package weldelor.global.supply;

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
 * Inherits the systemObjects_* access points, the uiObjectConfigTypeNames* arrays and the
 * per-activity configuration helpers (configurationParseBuySell, configurationInitLoadToStations
 * and the like) from its superclass. Being a PropertyChangeListener lets it react to the client
 * timer and to vehicle movement, and being a MessageParserInterface lets doInit register it with
 * MessageMgr as the parser for receiver 21.
 */
public class SupplyMgr
extends ItemBasicMgr  implements PropertyChangeListener, MessageParserInterface{
	
	/**
	 * Returns a new array of the same length in which each entry is prefixSt followed by the
	 * original entry; the input array is left as it is. With stArray {"Button","Label"} and prefix
	 * "Supply." the result is {"Supply.Button","Supply.Label"}. A null entry becomes the prefix
	 * followed by "null" through string concatenation, and a null array throws a
	 * NullPointerException at stArray.length.
	 */
	private String[] copyArrayAndAddPrefix(String stArray[], String prefixSt){
		String newStArray[] = new String[stArray.length];
		for(int i=0;i<stArray.length;i++){
			newStArray[i] = new String(prefixSt + stArray[i]);
		}
		return newStArray;
	}
	
	/**
	 * Builds the full list of configurable UI object type names by prefixing every group with
	 * "Supply." and appending the groups in a fixed order: Base, BuySell, Drop, Give, Load, Make,
	 * Take. The result keeps that order, so groups of 2 and 3 names give a 5-entry array whose
	 * first two entries come from the first group. Names that occur in more than one group are
	 * kept twice, not merged.
	 */
	public String[] getUIObjectConfigTypeNames(){
		ArrayList<String> stArrayList = new ArrayList<String>();
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase,"Supply.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell,"Supply.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop,"Supply.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive,"Supply.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad,"Supply.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake,"Supply.")));
		stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake,"Supply.")));
		// toArray fills the presized array exactly, since its length equals the list size, and
		// returns that same array.
		String[] stArray = new String[stArrayList.size()];
		return stArrayList.toArray(stArray);
	}

	/**
	 * Must run before any supply message can arrive, because addMessageParser is what connects
	 * this instance to MessageMgr; the module name passed with it is read from the same slot of
	 * MessageMgr.receiverModuleNameArray. The timer listener is only set up when getClientTimer
	 * returns an object.
	 */
	public void doInit(){
	    // 21 is the supply module's receiver slot
	    systemObjects_Mgrs.getMessageMgr().addMessageParser(21, MessageMgr.receiverModuleNameArray[21], this);
		// Removing before adding keeps a repeated doInit from adding this manager a second time as
		// a timer listener; propertyChange answers each timer change by re-evaluating the buttons
		// of every vehicle in the session.
		if(systemObjects_Mgrs.getClientTimer() != null){
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,this);
			systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,this);
		}
		
	}
	
	public void doInit_SessionDataReady(){
	}
	
	/**
	 * Vehicle listeners are attached only when the vehicle module is in use and a vehicle storage
	 * exists; addVehcleAllPropertyChangeListener then picks out the vehicles this client controls.
	 * Those listeners lead to uiUpdate_Buttons and
	 * simEventClient_UpdateVehicleMovingChangedPreEvent, which work on each vehicle's SupplyUI
	 * objects.
	 */
	public void doInit_UIReady(){
		if(
			(systemObjects_SessionData.getModuleData().useModuleVehicle)
		&&
			(systemObjects_SessionData.getVehicleDataStorage() != null)
		){
			addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
		}
	}
	
	/**
	 * Undoes the registrations made by doInit and doInit_UIReady. The vehicle branch checks
	 * systemObjects_SessionData itself for null as well as its vehicle storage, so closing before
	 * session data exists only drops the timer listener.
	 */
	public void doClose(){
		if(systemObjects_Mgrs.getClientTimer() != null){
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,this);
		}
		if(
			systemObjects_SessionData != null
		&&
			systemObjects_SessionData.getVehicleDataStorage() != null
		){
			removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
		}
	}
	


    @Override
    public void parseMessage(ClientData clientData,Message message){
	    try{
			// Type numbers come in pairs: requests sent by player clients (1801, 1809, 1817, 1821,
			// 1833) go to the xmlComServer_ParseMessage_* methods, and the server's replies to
			// clients (1802, 1810, 1818, 1822, 1834, plus 1841 for running out of supply) go to
			// the xmlComClient_ParseMessage_* methods. For example playerPressedButton_LoadToStart
			// sends 1817 and simEventServer_LoadToStart answers with 1818. Any other type number
			// falls through every branch and is ignored without a log entry.
			if(message.messageTypeIDNr == 1817)	xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
			else if(message.messageTypeIDNr == 1818)	xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
			else if(message.messageTypeIDNr == 1841)	xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(message.xmlSt);
			
			
			else if(message.messageTypeIDNr == 1809)	xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
			else if(message.messageTypeIDNr == 1810)	xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
			
			
			else if(message.messageTypeIDNr == 1833)	xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			else if(message.messageTypeIDNr == 1834)	xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			else if(message.messageTypeIDNr == 1821)	xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
			else if(message.messageTypeIDNr == 1822)	xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
			else if(message.messageTypeIDNr == 1801)	xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
			else if(message.messageTypeIDNr == 1802)	xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
			
		}catch(Exception e){
			// A parse or processing failure is printed and written to the error log together with
			// the readable type name from MessageInfo, then swallowed, so parseMessage returns
			// normally to MessageMgr.
			e.printStackTrace();
			systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
		}
	}

	/**
	 * Reports whether the owning vehicle may start a move: it refuses only while the supply is
	 * active and busy with some activity other than idle. For example an active supply in the make
	 * activity returns false, while an inactive supply returns true whatever its activity value
	 * is. The finish code in the game loop handlers sets activities back to idle, so a move
	 * becomes possible again once a transfer ends.
	 */
	public boolean canStartMove(VehicleData vehicleData){
		if(
			(vehicleData.getSupplyData().getActive())
		&&
			(vehicleData.getSupplyData().getActivity() != SupplyConstants.ACTIVITY_IDLE)
		){
			return false;
		}
		return true;
	}


	public void setCurrentAmountFrom(){
		;
	}
	
	/**
	 * Upgrades a configuration document in place so that it holds a SupplyGlobal element with both
	 * attributes. A missing element is created under the root with LoadOnPosType "NESWPos" and
	 * Price "1.0"; an existing first element only gets whichever of those attributes it lacks, and
	 * values already present are not overwritten. Returns true when anything was added and false
	 * when the document was already complete; on an exception the error is printed and the flag as
	 * set so far is returned.
	 */
	public boolean configurationAutoUpdateGlobal(Document doc){
		Element documentElement = doc.getDocumentElement();
		Element supplyElement;
		boolean autoUpdateModulesDone = false;
		try{
		    // getElementsByTagName searches every descendant of the root, not only its direct
		    // children, so a SupplyGlobal nested deeper still counts as present; only the first
		    // match in document order is examined.
		    NodeList supplyNodeList = documentElement.getElementsByTagName("SupplyGlobal");
		    if(supplyNodeList.getLength() == 0){
		        supplyElement = doc.createElement("SupplyGlobal");
		        supplyElement.setAttribute("LoadOnPosType","NESWPos");
		        supplyElement.setAttribute("Price","1.0");
		        documentElement.appendChild(supplyElement);
		        autoUpdateModulesDone = true;
	        }else{
		        supplyElement = (Element)supplyNodeList.item(0);
		        if(!supplyElement.hasAttribute("LoadOnPosType")){
			        supplyElement.setAttribute("LoadOnPosType","NESWPos");
			        autoUpdateModulesDone = true;
			    }
			    if(!supplyElement.hasAttribute("Price")){
			        supplyElement.setAttribute("Price","1.0");
			        autoUpdateModulesDone = true;
			    }
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("configurationAutoUpdate Error : unable to fix Supply");
		}
		return autoUpdateModulesDone;
	}

	/**
	 * Applies the same kind of upgrade to one item element: ensures a Supply child exists, then
	 * lets each activity group helper add its own missing attributes, passing canMove along to
	 * each. The return value is true when this method or any helper changed the element.
	 */
	public boolean configurationAutoUpdate(Document doc, Element element, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle){
		systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Supply - Vehicle\n\r");
		Element supplyElement;
		boolean change = false;
		try{
			NodeList supplysNodeList = element.getElementsByTagName("Supply");
			if(supplysNodeList.getLength() == 0){
			    supplyElement = doc.createElement("Supply");
			    element.appendChild(supplyElement);
				// The list is read again after appending so that item(0) below is the element just
				// created when none existed before.
				supplysNodeList = element.getElementsByTagName("Supply");
				change = true;
			}
			supplyElement = (Element)supplysNodeList.item(0);
			// Each helper is called before the || so it still runs after an earlier helper has
			// reported a change; written as change || helper(...), the remaining helpers would be
			// skipped once change is true and their attributes would stay missing.
			change = configurationAutoUpdateBasic(supplyElement,canMove ) || change;
			change = configurationAutoUpdateBuySell(supplyElement,canMove ) || change;
			change = configurationAutoUpdateDrop(supplyElement,canMove ) || change;
			change = configurationAutoUpdateGive(supplyElement,canMove ) || change;
			change = configurationAutoUpdateLoad(supplyElement,canMove ) || change;
			change = configurationAutoUpdateMake(supplyElement,canMove ) || change;
			change = configurationAutoUpdateOutOfEffect(supplyElement,canMove ) || change;
			change = configurationAutoUpdateTake(supplyElement,canMove ) || change;
			
		}catch(Exception e){
			// A failure in any helper stops the helpers after it; the trace log gets a note and
			// the changes made so far are still reported through the return value.
			systemObjects_Env.getTraceLog().finer("SupplyMgr.configurationAutoUpdateVehicle Error : unable to fix Supply");
		}
		return change;
	}
	
	/**
	 * Shared result of the most recent configurationParseGlobalData or configurationParse call:
	 * each of those methods clears it on entry, so it reflects only the last parse. True means at
	 * least one attribute could not be read.
	 */
	public boolean parseError = false;
	/**
	 * Collected error texts, one block per failed attribute; configurationParse appends to it,
	 * while configurationParseGlobalData only resets it.
	 */
	public String parseErrorSt = "";
	
	/**
	 * Writes the SupplyGlobal opening tag for a configuration file, one attribute per line with
	 * CRLF endings. LoadOnPosType is written as the text that LOAD_ON_POS_TYPE_ST_ARRAY holds at
	 * the stored index, so the stored value must be a valid index into that array; Price uses
	 * Java's default double text, e.g. 1.0 becomes "1.0". The tag ends with '>' and this method
	 * writes no closing tag or children.
	 */
	public String configurationCreateGlobalData(SupplyGlobalData supplyGlobalData){
		StringBuilder sb = new StringBuilder();
		sb.append("  <SupplyGlobal\r\n");
		sb.append("    LoadOnPosType = \"" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[supplyGlobalData.getLoadOnPosType()] + "\"\r\n");
		sb.append("    Price = \"" + supplyGlobalData.getPrice() + "\">\r\n");
		return sb.toString();
	}

	/**
	 * Reads the first SupplyGlobal element into the session's SupplyGlobalData and reports
	 * problems to configCheck. LoadOnPosType is matched ignoring case: the SAME text selects
	 * LOAD_ON_POS_TYPE_SAME, the NESW text selects LOAD_ON_POS_TYPE_NESW, the INTERACTION and NONE
	 * texts are accepted but leave the stored type as it was, and anything else is an error.
	 * Without a SupplyGlobal element nothing is set and false is returned. The result is true when
	 * any error was reported.
	 */
	public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck){
	    String st;
		NodeList supplyNodeList;
		Element supplyGlobalElement;
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Supply configuration\n\r");
		Element documentElement = doc.getDocumentElement();
		parseError = false;
		parseErrorSt = "";
		try{
	    	supplyNodeList = documentElement.getElementsByTagName("SupplyGlobal");
			if(supplyNodeList.getLength() != 0){
				supplyGlobalElement = (Element)supplyNodeList.item(0);
				String loadOnPosTypeSt = supplyGlobalElement.getAttribute("LoadOnPosType");
				try{
					if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST) )systemObjects_SessionData.getSupplyGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
					else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST) )systemObjects_SessionData.getSupplyGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
					else if(
						loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)
					||
						loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST)
					){
					}else{
						// The error text quotes the rejected value together with the allowed
						// values from SupplyGlobalData so the footer shows both; parsing then
						// continues with Price.
						st = "Unable to parse attribute 'LoadOnPosType' for element <SupplyGlobal>." + "\r\n<SupplyGlobal>...\r\n        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" +  "\r\nAllowed values are " + systemObjects_SessionData.getSupplyGlobalData().getLoadOnPosTypeAllowedValues() + "\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParseGlobalData." + "\r\n\r\n";
						parseError = true;
						configCheck.setFootText(st ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}catch(Exception e){
					// If the comparison itself throws, the type is set to the fixed value 10 and
					// the same error text as above is reported.
					systemObjects_SessionData.getSupplyGlobalData().setLoadOnPosType(10);
					parseError = true;
					st = "Unable to parse attribute 'LoadOnPosType' for element <SupplyGlobal>." + "\r\n<SupplyGlobal>...\r\n        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" +  "\r\nAllowed values are " + systemObjects_SessionData.getSupplyGlobalData().getLoadOnPosTypeAllowedValues() + "\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParseGlobalData." + "\r\n\r\n";
					configCheck.setFootText(st ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				String priceSt = supplyGlobalElement.getAttribute("Price");
				try{
					// A Price that Double.parseDouble cannot read, such as "abc", falls back to
					// 1.0 and is reported as an error; a readable value such as "2.5" is stored as
					// is, with no range check, so zero or negative prices pass here.
					systemObjects_SessionData.getSupplyGlobalData().setPrice(Double.parseDouble(priceSt)); 
				}catch(Exception e){
					systemObjects_SessionData.getSupplyGlobalData().setPrice(1.0);
					parseError = true;
					st = "Unable to parse attribute 'Price' for element <SupplyGlobal>." + "\r\n<SupplyGlobal>...\r\n        Price = \"" + priceSt + "\"" +  "\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParseGlobalData." + "\r\n\r\n";
					configCheck.setFootText(st ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		}catch(Exception e){
			// Any failure outside the attribute-level handlers is only printed; parseError keeps
			// whatever earlier steps set.
			System.out.println("SupplyMgr.configurationParseGlobalData Error : unable to parse Supply");
			e.printStackTrace();
		}
		return parseError;
	}
	
	/**
	 * Runs the superclass init-and-check helpers for every supply in session storage, one call per
	 * activity direction and target kind. Directions come in this order: BuySellTo, GiveFrom,
	 * TakeFrom, LoadTo, GiveTo, BuySellFrom, TakeTo, LoadFrom, each with the targets Buildings,
	 * Persons, Personnels, Stations and Vehicles. A supply on a vehicle, person or personnel gets
	 * all 40 calls; a supply on any other location, such as a station, gets 24.
	 */
	public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck){
		
        for(int i=0;i<systemObjects_SessionData.getSupplyDataStorage().size();i++){
            // elementAt returns an untyped element from supplyDataVector, hence the cast; i runs
            // over the same storage whose size() bounds the loop.
            SupplyData supplyData = (SupplyData)systemObjects_SessionData.getSupplyDataStorage().supplyDataVector.elementAt(i);
            // canMove is true only for the three location types listed; for example a supply whose
            // location type is LOCATION_TYPE_STATION yields false.
            boolean canMove =(
      						(supplyData.getLocationType()==ItemBasicConstants.LOCATION_TYPE_VEHICLE)
      					||
      						(supplyData.getLocationType()==ItemBasicConstants.LOCATION_TYPE_PERSON)
      					||
      						(supplyData.getLocationType()==ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
      					);
		    
				// building and station targets only apply to supplies that can move
				if(canMove){
   					configurationInitBuySellToBuildings(supplyData,configCheck);
   				}
  					configurationInitBuySellToPersons(supplyData,configCheck);
 					configurationInitBuySellToPersonnels(supplyData,configCheck);
 				if(canMove){
	  					configurationInitBuySellToStations(supplyData,configCheck);
 				}
  					configurationInitBuySellToVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitGiveFromBuildings(supplyData,configCheck);
 				}
  					configurationInitGiveFromPersons(supplyData,configCheck);
 					configurationInitGiveFromPersonnels(supplyData,configCheck);
 				if(canMove){
	  					configurationInitGiveFromStations(supplyData,configCheck);
 				}
  					configurationInitGiveFromVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitTakeFromBuildings(supplyData,configCheck);
 				}
  					configurationInitTakeFromPersons(supplyData,configCheck);
 					configurationInitTakeFromPersonnels(supplyData,configCheck);
 				if(canMove){
	  					configurationInitTakeFromStations(supplyData,configCheck);
 				}
  					configurationInitTakeFromVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitLoadToBuildings(supplyData,configCheck);
 				}
  					configurationInitLoadToPersons(supplyData,configCheck);
 					configurationInitLoadToPersonnels(supplyData,configCheck);
 				if(canMove){
	  					configurationInitLoadToStations(supplyData,configCheck);
 				}
  					configurationInitLoadToVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitGiveToBuildings(supplyData,configCheck);
 				}
  					configurationInitGiveToPersons(supplyData,configCheck);
 					configurationInitGiveToPersonnels(supplyData,configCheck);
  				if(canMove){
	  					configurationInitGiveToStations(supplyData,configCheck);
 				}
 					configurationInitGiveToVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitBuySellFromBuildings(supplyData,configCheck);
 				}
 					configurationInitBuySellFromPersons(supplyData,configCheck);
 					configurationInitBuySellFromPersonnels(supplyData,configCheck);
 				if(canMove){
	 					configurationInitBuySellFromStations(supplyData,configCheck);
 				}
 					configurationInitBuySellFromVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitTakeToBuildings(supplyData,configCheck);
 				}
 					configurationInitTakeToPersons(supplyData,configCheck);
 					configurationInitTakeToPersonnels(supplyData,configCheck);
 				if(canMove){
	  					configurationInitTakeToStations(supplyData,configCheck);
 				}
 					configurationInitTakeToVehicles(supplyData,configCheck);
 				if(canMove){
	  					configurationInitLoadFromBuildings(supplyData,configCheck);
 				}
 					configurationInitLoadFromPersons(supplyData,configCheck);
 					configurationInitLoadFromPersonnels(supplyData,configCheck);
 				if(canMove){
	  					configurationInitLoadFromStations(supplyData,configCheck);
 				}
 					configurationInitLoadFromVehicles(supplyData,configCheck);
		}
	}
	
	


    /**
     * Reads the first Supply element found anywhere under element into supplyData, recording each
     * bad attribute in parseErrorSt and, when configCheck is not null, as an error footer. Order:
     * Active, then the BuySell, Drop, Give, Load, Make, OutOfEffect and Take groups through
     * superclass helpers, then Amount, StorageName, StorageSize, and for vehicles StorageVehicle.
     * A bad value leaves the matching field of supplyData unchanged and parsing moves on, so one
     * call reports every problem at once. Without a Supply element nothing is changed and false is
     * returned.
     */
    public boolean configurationParse(
            SupplyData supplyData,
            Element element,
            String subjectIdentifier, //identifier of this subject
            boolean canMove,
            boolean isPerson,
            boolean isPersonnel,
            boolean isStation,
            boolean isVehicle,
            ConfigCheckInterface configCheck) {
              systemObjects_Env.processTextInsertTextAddSystemState("Parse Supply configuration\n\r");

        parseError = false;
        parseErrorSt = "";
        String itemBasicTypeElementName = "Supply";
        try {
            NodeList supplyNodeList = element.getElementsByTagName(itemBasicTypeElementName);
            if (supplyNodeList.getLength() != 0) {
                Element supplyElement = (Element) supplyNodeList.item(0);

                //get active     
                String activeSt = supplyElement.getAttribute("Active");
                // Active accepts True, Yes or 1 and False, No or 0 in any letter case; for example
                // "YES" sets true, while "off" is reported as an error and the active state is
                // left as it was.
                if (activeSt != null && (activeSt.equalsIgnoreCase("True") || activeSt.equalsIgnoreCase("Yes") || activeSt.equalsIgnoreCase("1"))) {

                    supplyData.setActive(true);

                } else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || activeSt.equalsIgnoreCase("No") || activeSt.equalsIgnoreCase("0"))) {
                    supplyData.setActive(false);

                } else {
                    parseError = true;
                    String st = "Error while parsing attribute 'Active' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        Active = \""
                            + activeSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    // Appending rather than replacing keeps earlier errors of the same parse in
                    // parseErrorSt.
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                // The helper is called before the || so every group is parsed even after an error;
                // parseError, once true, stays true for the rest of the call.
                parseError = configurationParseBuySell(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseDrop(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseGive(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseLoad(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseMake(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseOutOfEffect(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseTake(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                String amountSt = supplyElement.getAttribute("Amount");
                try {
                    // Amount is parsed as a double with no range check; an unreadable text such as
                    // "ten" leaves the old amount, reports an error and also prints the stack
                    // trace, which the other attribute handlers here do not.
                    supplyData.setAmount(Double.parseDouble(amountSt));
                } catch (Exception e) {
                    parseError = true;
                    String st = "Error while parsing attribute 'Amount' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        Amount = \""
                            + amountSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    e.printStackTrace();
                }





                String storageNameSt = supplyElement.getAttribute("StorageName");
                try {
                    //without any conversion
                    supplyData.setIDName(storageNameSt);
                } catch (Exception e) {
                    parseError = true;
                    String st = "Error while parsing attribute 'StorageName' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        StorageName = \""
                            + storageNameSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                String storageSizeSt = supplyElement.getAttribute("StorageSize");
                try {
                    // StorageSize bounds transfers later: simEventServer_GiveFromStart and
                    // simEventServer_LoadToStart take StorageSize minus Amount as the receiver's
                    // free space, so this value decides how much a transfer can move.
                    supplyData.setStorageSize(Double.parseDouble(storageSizeSt));
                } catch (Exception e) {
                    parseError = true;
                    String st = "Error while parsing attribute 'StorageSize' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        StorageSize = \""
                            + storageSizeSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }


                // StorageVehicle is read only for vehicle items; on other items the attribute is
                // not looked at and no error is reported for it.
                if (isVehicle) {
                    String storageVehicleSt = supplyElement.getAttribute("StorageVehicle");
                    if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || storageVehicleSt.equalsIgnoreCase("Yes") || storageVehicleSt.equalsIgnoreCase("1"))) {

                        supplyData.setStorageVehicle(true);

                    } else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || storageVehicleSt.equalsIgnoreCase("No") || storageVehicleSt.equalsIgnoreCase("0"))) {

                        supplyData.setStorageVehicle(false);

                    } else {
                        parseError = true;
                        String st = "Error while parsing attribute 'StorageVehicle' for \r\n"
                                + subjectIdentifier
                                + " ...\r\n    <Supply ...\r\n        StorageVehicle = \""
                                + storageVehicleSt
                                + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                                + "\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }

            }

        } catch (Exception e) {
            // An unexpected exception ends the parse early; errors already gathered stay in
            // parseErrorSt and parseError is still returned.
            systemObjects_Env.getTraceLog().finer("SupplyMgr.configurationParseImages Error : unable to parse Images");
        }

        return parseError;
    }

    /**
     * Writes the Supply tag and its attributes for a configuration file in this order: Active,
     * Amount, the BuySell, Drop, Give, Load, Make and OutOfEffect groups, StorageName,
     * StorageSize, StorageVehicle, then the Take group. StorageVehicle is written for every item,
     * while configurationParse reads it only for vehicles. The text starts with "  <Supply" and
     * this method itself adds no '>' or closing tag.
     */
    public String configurationCreate(
            SupplyData supplyData,
            boolean canMove,
            boolean isPerson,
            boolean isPersonnel,
            boolean isStation,
            boolean isVehicle) {
        StringBuilder builder = new StringBuilder();

        builder.append("  <Supply\r\n");
        builder.append("    Active = \"" + supplyData.getActiveSt() + "\"\r\n");
        builder.append("    Amount = \"" + supplyData.getAmount() + "\"\r\n");

        builder.append(configurationCreateBuySell(supplyData, canMove));
        builder.append(configurationCreateDrop(supplyData, canMove));
        builder.append(configurationCreateGive(supplyData, canMove));
        builder.append(configurationCreateLoad(supplyData, canMove));
        builder.append(configurationCreateMake(supplyData, canMove));
        builder.append(configurationCreateOutOfEffect(supplyData, canMove));

        builder.append("    StorageName = \"" + supplyData.getIDName() + "\"\r\n");
        builder.append("    StorageSize = \"" + supplyData.getStorageSize() + "\"\r\n");
        builder.append("    StorageVehicle = \"" + supplyData.getStorageVehicleSt() + "\"\r\n");

        builder.append(configurationCreateTake(supplyData, canMove));
        
        
        return builder.toString();
    }

    //Communication data 
    public String xmlComGlobal_CreateGlobalData(
            SupplyGlobalData supplyGlobalData) {
        // Encodes the global supply settings for network transfer in the compact <O><T>type</T>
        // form: LoadOnPosType as its integer and Price as a double. For type 1 and price 2.5 the
        // body is <LoadOnPosType>1</LoadOnPosType><Price>2.5</Price>. The element order must match
        // xmlComGlobal_ParseGlobalData, which searches each tag from where the previous one ended.
        StringBuilder builder = new StringBuilder();

        //int type
        builder.append("<O><T>SupplyGlobalData</T><SupplyGlobalDataValue>");
        builder.append("<LoadOnPosType>");
        builder.append(supplyGlobalData.getLoadOnPosType());
        builder.append("</LoadOnPosType>");
        
        //double type
        builder.append("<Price>");
        builder.append(supplyGlobalData.getPrice());
        builder.append("</Price>");
        
        builder.append("</SupplyGlobalDataValue></O>");
        return builder.toString();
    }

    //<editor-fold defaultstate="collapsed" desc="Com global Data Parse">   
    public SupplyGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, SupplyGlobalData supplyGlobalData,
            ConfigCheckInterface configCheck) {
        // Reads the values written by xmlComGlobal_CreateGlobalData into the given object, or into
        // a new one when null is passed. Each xmlComParse* call starts at the end position of the
        // previous match, and the number beside each tag is that tag's length, 13 for
        // LoadOnPosType and 5 for Price. On any exception null is returned, even when an object
        // was passed in and has already been partly filled.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        if (supplyGlobalData == null) {
            supplyGlobalData = new SupplyGlobalData();
        }

        try {
            //int

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LoadOnPosType", 13, true, "SupplyMgr.xmlComParseGlobalData", configCheck);
            supplyGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
            
            //double

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComParseGlobalData", configCheck);
            supplyGlobalData.setPrice(xmlParseReturnValue.valueDouble);
            
            return supplyGlobalData;
        } catch (Exception e) {
            return null;
        }


    }

    //</editor-fold>
    public String xmlComGlobal_Create(
            SupplyData supplyData,
            boolean canMove,
            boolean isPerson,
            boolean isPersonnel,
            boolean isStation,
            boolean isVehicle) {
        // Encodes one supply for network transfer in a fixed order: IDNr, Active, Amount, the
        // BuySell, Drop, Give and Load groups, LocationIDNr, LocationType, the Make and
        // OutOfEffect groups, StorageName, StorageSize, StorageVehicle and the Take group;
        // xmlComGlobal_Parse reads the same order, each tag searched from the end of the one
        // before. StorageVehicle is written only when canMove is true, and the parser reads it
        // under the same condition.
        StringBuilder builder = new StringBuilder();

        //int type
        builder.append("<O><T>SupplyData</T><SupplyDataValue>");
        builder.append("<IDNr>");
        builder.append(supplyData.getIDNr());
        builder.append("</IDNr>");

          //boolean primitive type Active
        builder.append("<Active>");
        builder.append(supplyData.getActiveSt());
        builder.append("</Active>");
        
        //double type
        builder.append("<Amount>");
        builder.append(supplyData.getAmount());
        builder.append("</Amount>");
        
        
        builder.append(xmlComGlobal_Create_BuySell(supplyData, canMove));
        builder.append(xmlComGlobal_Create_Drop(supplyData, canMove));
        builder.append(xmlComGlobal_Create_Give(supplyData, canMove));
        builder.append(xmlComGlobal_Create_Load(supplyData, canMove));
        
        
        
            //int
        builder.append("<LocationIDNr>");
        builder.append(supplyData.getLocationIDNr());
        builder.append("</LocationIDNr>");

            //int
        builder.append("<LocationType>");
        builder.append(supplyData.getLocationType());
        builder.append("</LocationType>");

          
         builder.append(xmlComGlobal_Create_Make(supplyData, canMove));
         builder.append(xmlComGlobal_Create_OutOfEffect(supplyData, canMove));

        //String
        builder.append("<StorageName>");
        builder.append(supplyData.getIDName());
        builder.append("</StorageName>");

        //double
        builder.append("<StorageSize>");
        builder.append(supplyData.getStorageSize());
        builder.append("</StorageSize>");

        if (canMove) {
            //boolean
            builder.append("<StorageVehicle>");
            builder.append(supplyData.getStorageVehicleSt());
            builder.append("</StorageVehicle>");
        }

        builder.append(xmlComGlobal_Create_Take(supplyData, canMove));
        builder.append("</SupplyDataValue></O>");
        return builder.toString();
    }

    /**
     * Fills supplyData, or a new SupplyData when null is passed, from text made by
     * xmlComGlobal_Create. Each scalar tag is found from the previous end position, with the tag's
     * length passed beside its name: 4 for IDNr, 6 for Active and Amount, 12 for LocationIDNr and
     * LocationType, 11 for StorageName and StorageSize, 14 for StorageVehicle. The group helpers
     * take the current position and return the position after their own tags. Any exception makes
     * the method return null, leaving a passed-in object partly updated.
     */
    public SupplyData xmlComGlobal_Parse(String xmlComSt,  SupplyData supplyData,boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
                
        if (supplyData == null) {
            supplyData = new SupplyData();
        }

        try {
        //int primitive type IDNr

           xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setIDNr(xmlParseReturnValue.valueInteger);
            
            //boolean primitive type Active
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Active", 6, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setActive(xmlParseReturnValue.valueBoolean);

            //search the following elements from the start of the message again
            xmlParseReturnValue.elementEndPos = 0;
            
            

            
            //double primitive type Amount
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setAmount(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos,canMove, configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos,canMove, configCheck);
                  
                        //int

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationIDNr", 12, true, "SupplyMgr.xmlComParse", configCheck);            
            supplyData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            //int
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationType", 12, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setLocationType(xmlParseReturnValue.valueInteger);



            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos,canMove, configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);
        
            //String
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageName", 11, true, "BombMgr.xmlComParse", configCheck);
            // StorageName from the message becomes the supply's IDName, mirroring
            // xmlComGlobal_Create, which writes getIDName under that tag.
            supplyData.setIDName(xmlParseReturnValue.valueString);

            //double
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageSize", 11, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setStorageSize(xmlParseReturnValue.valueDouble);
            
            // Read only when canMove is true, the same condition under which xmlComGlobal_Create
            // writes the tag; otherwise the stored StorageVehicle value is kept.
            if(canMove){
                //boolean
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageVehicle", 14, true, "SupplyMgr.xmlComParse", configCheck);
                supplyData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }
            
             xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);           
            
        return supplyData;

        } catch (Exception e) {
            return null;
        }

    }

    //<editor-fold defaultstate="collapsed" desc="UIEvents">
    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;

    /**
     * Each insertUIEventInQueue_* method only raises one boolean; nothing happens until
     * uiEventProcess runs from gameLoopUIEventClient. Presses made before that run collapse into a
     * single pending event, and the vehicle that was pressed is identified separately by the
     * matching button flag in its SupplyUI.
     */
    public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed() {
        uiEvent_ButtonText_BuySell_To_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed() {
        uiEvent_ButtonText_BuySell_To_StopPressed = true;
    }

    private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
    }

    private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
    }

    private boolean uiEvent_ButtonText_Drop_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_Drop_StartPressed() {
        uiEvent_ButtonText_Drop_StartPressed = true;        
    }

    private boolean uiEvent_ButtonText_Drop_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_Drop_StopPressed() {
        uiEvent_ButtonText_Drop_StopPressed = true;
    }

    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_Give_From_StartPressed() {
        uiEvent_ButtonText_Give_From_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_Give_From_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_Give_From_StopPressed() {
        uiEvent_ButtonText_Give_From_StopPressed = true;
    }

    private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;

    public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed() {
        uiEvent_ButtonText_Load_To_RequestStartPressed = true;
    }

    private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;

    public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed() {
        uiEvent_ButtonText_Load_To_RequestStopPressed = true;
    }

    private boolean uiEvent_ButtonText_Load_To_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_Load_To_StartPressed() {
        uiEvent_ButtonText_Load_To_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_Load_To_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_Load_To_StopPressed() {
        uiEvent_ButtonText_Load_To_StopPressed = true;
    }
    
    private boolean uiEvent_ButtonText_Make_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_Make_StartPressed() {
        uiEvent_ButtonText_Make_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_Make_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_Make_StopPressed() {
        uiEvent_ButtonText_Make_StopPressed = true;
    }

    private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;

    public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed() {
        uiEvent_ButtonText_Give_To_RequestStartPressed = true;
    }

    private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;

    public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed() {
        uiEvent_ButtonText_Give_To_RequestStopPressed = true;
    }

    private boolean uiEvent_ButtonText_Give_To_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_Give_To_StartPressed() {
        uiEvent_ButtonText_Give_To_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_Give_To_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_Give_To_StopPressed() {
        uiEvent_ButtonText_Give_To_StopPressed = true;
    }
    
    
    private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() {
        uiEvent_ButtonText_BuySell_From_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() {
        uiEvent_ButtonText_BuySell_From_StopPressed = true;
    }

    private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
    }

    private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;

    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
    }
    
    private boolean uiEvent_ButtonStopPressed = false;

    public void insertUIEventInQueue_ButtonStopPressed() {
        uiEvent_ButtonStopPressed = true;
    }

    private boolean uiEvent_ButtonText_Load_From_StartPressed = false;

    public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() {
        uiEvent_ButtonText_Load_From_StartPressed = true;
    }

    private boolean uiEvent_ButtonText_Load_From_StopPressed = false;

    public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() {
        uiEvent_ButtonText_Load_From_StopPressed = true;
    }

    // dispatches pending UI button events to the active, locally controlled vehicles
    private void uiEventProcess() {
        // Each event is handled on two levels: the manager-wide flag says that some button of that
        // kind was pressed, and the per-vehicle flag in SupplyUI says which vehicle. Vehicles are
        // scanned from the highest index down to 0, and a handler runs only for a vehicle whose
        // supply is active, which this client controls and whose button flag is set; that flag is
        // cleared after the handler and the manager-wide flag after the loop. If a handler throws,
        // both flags stay set, gameLoopUIEventClient prints the error, and the event is tried
        // again on its next call.
        if (uiEvent_ButtonText_BuySell_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToStartPressed) {
                    // Starts a purchase with this vehicle as buyer;
                    // playerPressedButton_BuySellToStart finds the seller through the physical
                    // interaction manager.
                    playerPressedButton_BuySellToStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToStopPressed) {
                    playerPressedButton_BuySellToStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStartPressed) {
                    playerPressedButton_BuySellToOfferStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStopPressed) {
                    playerPressedButton_BuySellToOfferStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellToOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
        }
                
        if (uiEvent_ButtonText_Drop_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonDropStartPressed) {
                    playerPressedButton_DropStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonDropStartPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_Drop_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonDropStopPressed) {
                    playerPressedButton_DropStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonDropStopPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_Give_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveFromStartPressed) {
                    // Give-from uses a nearby vehicle as receiver, or a station at this vehicle's
                    // position when no vehicle is returned.
                    playerPressedButton_GiveFromStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Give_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveFromStopPressed) {
                    playerPressedButton_GiveFromStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StopPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }
                
        if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }
                
        if (uiEvent_ButtonText_Load_To_StartPressed) {
          for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadToStartPressed) {
                    // Load-to takes supply from a station at this vehicle's position; with no
                    // station there, nothing is sent.
                    playerPressedButton_LoadToStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadToStopPressed) {
                    playerPressedButton_LoadToStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_Make_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonMakeStartPressed) {
                    // A make request is only sent while the storage still has room, as checked in
                    // playerPressedButton_MakeStart.
                    playerPressedButton_MakeStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonMakeStartPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_Make_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonMakeStopPressed) {
                    playerPressedButton_MakeStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonMakeStopPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_Give_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveToStartPressed) {
                    playerPressedButton_GiveToStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
                
        if (uiEvent_ButtonText_Give_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonGiveToStopPressed) {
                    playerPressedButton_GiveToStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonGiveToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }
                
        if (uiEvent_ButtonText_BuySell_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromStartPressed) {
                    playerPressedButton_BuySellFromStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_BuySell_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromStopPressed) {
                    playerPressedButton_BuySellFromStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StopPressed = false;
        }
        
        if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartPressed) {
                    // Offers this vehicle's whole amount to the nearby vehicle at the tracer
                    // data's price of one supply.
                    playerPressedButton_BuySellFromOfferStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
        }
        
        if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStopPressed) {
                    playerPressedButton_BuySellFromOfferStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadFromStartPressed) {
                    playerPressedButton_LoadFromStart(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Load_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getSupplyData().getActive() == true &&
                        vehicleData.localData.getControlThisVehicle() == true &&
                        vehicleData.uiData.getSupplyUI().buttonLoadFromStopPressed) {
                    playerPressedButton_LoadFromStop(vehicleData);
                    vehicleData.uiData.getSupplyUI().buttonLoadFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }
    

    /**
     * Sends a purchase request in which the pressing vehicle is the buyer (To) and the vehicle
     * returned by getInteractWith is the seller (From). The requested amount is the seller's whole
     * current amount and the price is the global supply price; the server later cuts the amount to
     * the buyer's free space and money. Nothing is sent when getInteractWith returns null. The
     * request goes out as type 1801, which parseMessage on the server routes to
     * xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle.
     */
    public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo) {
        VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
        if (vehicleDataFrom != null) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            String message = 
                    xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(
                    vehicleDataFrom.getSupplyData().getIDNr(),
                    vehicleDataTo.getSupplyData().getIDNr(),
                    vehicleDataFrom,
                    vehicleDataTo,
                    vehicleDataFrom.getSupplyData().getAmount(), 
                    systemObjects_SessionData.getSupplyGlobalData().getPrice());
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server(message, 21, 1801, systemObjects_SessionData.getRoleIDNr());    
        }
    }
    
    public void playerPressedButton_BuySellToStop(VehicleData vehicleData) { }
    public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData) { }
    public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData) { }
    public void playerPressedButton_DropStart(VehicleData vehicleData) { }
    public void playerPressedButton_DropStop(VehicleData vehicleData) { }
    /**
     * Sends a give request from this vehicle's supply. The receiver is the vehicle returned by
     * getInteractWith; only when that is null does it fall back to a station at the vehicle's map
     * position, and with neither nothing is sent. The amount -1.0 asks the server to give
     * everything: simEventServer_GiveFromStart replaces -1 with the giver's current amount and
     * then clamps it to the receiver's free space. Type 1809 routes to
     * xmlComServer_ParseMessage_PlayerGiveFromStart.
     */
    public void playerPressedButton_GiveFromStart(VehicleData vehicleData) {
        VehicleData vehicleDataTo = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
        if (vehicleDataTo != null) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            String message = 
                    xmlComClient_CreateMessage_PlayerGiveFromStart(
                    vehicleData.getSupplyData().getIDNr(),
                    vehicleDataTo.getSupplyData().getIDNr(), -1.0);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server(message, 21, 1809, systemObjects_SessionData.getRoleIDNr());
        } else {
            StationData stationData = 
                    systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
            if (stationData != null) {
                MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
                String message = 
                        xmlComClient_CreateMessage_PlayerGiveFromStart(
                        vehicleData.getSupplyData().getIDNr(),
                        stationData.getSupplyData().getIDNr(), -1.0);
                systemObjects_Mgrs.getMessageMgr();
                systemObjects_Mgrs.getMessageMgr();
                messageMgr.sendToC3Server(message, 21, 1809, systemObjects_SessionData.getRoleIDNr());
            }
        }
    }
    
    public void playerPressedButton_GiveFromStop(VehicleData vehicleData) { }
    /**
     * Sends a load request with the station at this vehicle's map position as source and the
     * vehicle as receiver; with no station there nothing is sent. The amount -1.0 means all the
     * station holds, limited by the server to the vehicle's free space. Type 1817 routes to
     * xmlComServer_ParseMessage_PlayerLoadToStart.
     */
    public void playerPressedButton_LoadToStart(VehicleData vehicleData) {
        StationData stationData = 
                systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
        if (stationData != null) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            String message = 
                    xmlComClient_CreateMessage_PlayerLoadToStart(
                    stationData.getSupplyData().getIDNr(),
                    vehicleData.getSupplyData().getIDNr(), -1.0);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server(message, 21, 1817, systemObjects_SessionData.getRoleIDNr());
        }
    }
    public void playerPressedButton_LoadToStart(StationData stationData) { }
    public void playerPressedButton_LoadToStop(VehicleData vehicleData) { }
    public void playerPressedButton_LoadToStop(StationData stationData) { }
    /**
     * Sends a make request only while StorageSize is greater than Amount; for example size 10
     * holding 10 sends nothing, while holding 9 sends one. The server's make adds exactly one unit
     * after a delay set by the make rate. Type 1821 routes to
     * xmlComServer_ParseMessage_PlayerMakeStart.
     */
    public void playerPressedButton_MakeStart(VehicleData vehicleData) {
        if (vehicleData.getSupplyData().getStorageSize() > vehicleData.getSupplyData().getAmount()) {
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            String message = 
                    xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server(message, 21, 1821, systemObjects_SessionData.getRoleIDNr());
        }
    }
    public void playerPressedButton_MakeStop(VehicleData vehicleData) { }
    public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData) { }
    public void playerPressedButton_RequestLoadToStart(StationData stationData) { }
    public void playerPressedButton_GiveToStart(VehicleData vehicleData) { }
    public void playerPressedButton_GiveToStop(VehicleData vehicleData) { }
    public void playerPressedButton_BuySellFromStart(VehicleData vehicleData) { }
    /*
     * Client functionality
     */
    
   
    //TODO: implement
    public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
    {
    }
 
    /**
     * Sends an offer in which the pressing vehicle is the seller (From) and the vehicle from
     * getInteractWith is the buyer (To). The amount is the seller's whole current amount and the
     * price comes from the tracer data's price of one supply, not from SupplyGlobalData as in
     * playerPressedButton_BuySellToStart. Nothing is sent when getInteractWith returns null.
     */
    public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
    {
        VehicleData vehicleDataCloseBy = null;
        vehicleDataCloseBy = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
        if(vehicleDataCloseBy != null)
    	{
    		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        
        	String xmlComSt= this.xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(
        			vehicleData.getSupplyData().getAmount(),
        			systemObjects_SessionData.getTracerData().getPriceOfOneSupply(), 
        			vehicleData, 
        			vehicleDataCloseBy);
        	// 21: server message sequence fragment, 1833: message id of this request
        	messageMgr.sendToC3Server(
        			xmlComSt,
        			21,
        			1833,
            		systemObjects_SessionData.getRoleIDNr());
    	}
    }
    
    //TODO: implement
    public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
    {
    }
          
    //TODO: implement
    public void playerPressedButton_LoadFromStart(VehicleData vehicleData)
    {
    }
    
    //TODO: implement
    public void playerPressedButton_LoadFromStart(StationData stationData)
    {
    }
    
    //TODO: implement
    public void playerPressedButton_LoadFromStop(VehicleData vehicleData)
    {
    }
    
    //TODO: implement
    public void playerPressedButton_LoadFromStop(StationData stationData)
    {
    }
    
    
    
    
    public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromSupplyStorageIDNr, int toSupplyStorageIDNr, VehicleData vehicleDataFrom, VehicleData vehicleDataTo, double amount, double price)
    {
    	// Tags are written in alphabetical order (Amount, FromSupplyStorage, FromVehicle, Price,
    	// Role, ToSupplyStorage, ToVehicle), and the server parser reads them in exactly this
    	// order, each search starting where the previous tag ended. Vehicle numbers come from
    	// dynamicData, storage numbers from the supplies, and Role is this client's role from
    	// session data. For amount 50 the body begins <Amount>50.0</Amount>.
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>PlayerSupplyBuySellToStartFromVehicleToVehicle</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<Amount>" + amount + "</Amount>");
    	sb.append("<FromSupplyStorage>" + fromSupplyStorageIDNr + "</FromSupplyStorage>");
    	sb.append("<FromVehicle>" + vehicleDataFrom.dynamicData.getIDNr() + "</FromVehicle>");
    	sb.append("<Price>" + price + "</Price>");
    	sb.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
    	sb.append("<ToSupplyStorage>" + toSupplyStorageIDNr + "</ToSupplyStorage>");
    	sb.append("<ToVehicle>" + vehicleDataTo.dynamicData.getIDNr() + "</ToVehicle>");
    
    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();
    }

    /**
     * Parses a purchase request on the server. Each field is found from the end of the previous
     * one and the number beside each tag is its length, e.g. 17 for FromSupplyStorage and 15 for
     * ToSupplyStorage. The storage numbers, vehicle numbers, amount, price and role then go to
     * simEventServer_BuySellToStartFromVehicleToVehicle; an error anywhere is printed and the
     * request is dropped without a reply.
     */
    public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR = new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    		double amount = xmlParseInfoVR.valueDouble;
    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromSupplyStorage", 17, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromVehicleToVehicle", null);    	    
    		int fromSupplyStorageIDNr = xmlParseInfoVR.valueInteger;
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromVehicle", 11, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
            int fromVehicleIDNr = xmlParseInfoVR.valueInteger;
   	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    		double price = xmlParseInfoVR.valueDouble;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    	    int roleIDNr = xmlParseInfoVR.valueInteger;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToSupplyStorage", 15, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromVehicleToVehicle", null);    	    
    		int toSupplyStorageIDNr = xmlParseInfoVR.valueInteger;
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToVehicle", 9, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    	    int toVehicleIDNr = xmlParseInfoVR.valueInteger;
    	    	    
    	    this.simEventServer_BuySellToStartFromVehicleToVehicle(fromSupplyStorageIDNr, toSupplyStorageIDNr, fromVehicleIDNr, toVehicleIDNr, amount, price, roleIDNr);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(SupplySimData supplySimData)
    {
    	// Builds the server's reply to a purchase from the prepared SupplySimData: activity type,
    	// the per-second rate under the tag AmountChange, both start amounts, storage numbers,
    	// price, and start and stop times in game milliseconds. Money numbers are not sent; the
    	// client parser fills them from its own vehicles. No stop amounts are sent either, since
    	// the sale's finish derives the moved amount from duration times rate.
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>SimSupplyBuySellToStartFromVehicleToVehicle</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<ActivityType>" + supplySimData.getActivityType() + "</ActivityType>");
    	sb.append("<AmountChange>" + supplySimData.getAmountChangeEverySecond() + "</AmountChange>");
    	sb.append("<AmountStartFrom>" + supplySimData.getAmountStartFrom() + "</AmountStartFrom>");
    	sb.append("<AmountStartTo>" + supplySimData.getAmountStartTo() + "</AmountStartTo>");
    	sb.append("<FromIDNr>" + supplySimData.getFromIDNr() + "</FromIDNr>");
    	sb.append("<Price>" + supplySimData.getPrice() + "</Price>");
    	sb.append("<StartTime>" + supplySimData.getStartTime() + "</StartTime>");
    	sb.append("<StopTime>" + supplySimData.getStopTime() + "</StopTime>");
    	sb.append("<ToIDNr>" + supplySimData.getToIDNr() + "</ToIDNr>");
    	    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();    	
    }
    
    
    /**
     * Rebuilds the SupplySimData on a client, reading tags in the order
     * xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle wrote them, with StartTime
     * and StopTime read as long values. The supply numbers are then turned into their owning
     * vehicles through each supply's LocationIDNr, and the money account numbers and current
     * balances are copied from those vehicles before
     * simEventClient_BuySellToStartFromVehicleToVehicle queues the event.
     */
    public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR = new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    SupplySimData supplySimData = new SupplySimData();
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setActivityType(xmlParseInfoVR.valueInteger);
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountChangeEverySecond(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartFrom", 15, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartFrom(xmlParseInfoVR.valueDouble);
    		
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartTo", 13, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartTo(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setFromIDNr(xmlParseInfoVR.valueInteger);
    		
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
        	supplySimData.setPrice(xmlParseInfoVR.valueDouble);
        	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
      		supplySimData.setStartTime(xmlParseInfoVR.valueLong);
    		
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromvToVehicle", null);    	    
      		supplySimData.setStopTime(xmlParseInfoVR.valueLong);
    		
      		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToIDNr", 6, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);    	    
    		supplySimData.setToIDNr(xmlParseInfoVR.valueInteger);
    	    
    		SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
    		SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
    		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
    		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
    		    		
    		// Money start amounts are read from this client's vehicles at the moment the message
    		// is handled; gameLoopSimulationClient_BuySellTo moves money relative to these values.
    		supplySimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
    		supplySimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
    		
    		supplySimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
    		supplySimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
    		
    		this.simEventClient_BuySellToStartFromVehicleToVehicle(supplySimData);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    

    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
    	// Give request body: Amount, FromStorage, Role, ToStorage in that order, read in the same
    	// order by xmlComServer_ParseMessage_PlayerGiveFromStart. Storage numbers are supply IDNr
    	// values, not vehicle or station numbers, and an amount of -1.0 asks the server for the
    	// giver's whole amount.
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>SupplyPlayerGiveFromStart</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<Amount>" + amount + "</Amount>");
    	sb.append("<FromStorage>" + fromStorageIDNr + "</FromStorage>");
    	sb.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
    	sb.append("<ToStorage>" + toStorageIDNr + "</ToStorage>");
    	    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();
    }

    /**
     * Parses a give request and passes source, receiver, amount and role to
     * simEventServer_GiveFromStart, which sets up the timed transfer and replies with type 1810.
     * Tag lengths are passed beside the names, 11 for FromStorage and 9 for ToStorage. A failure
     * is printed and no reply is sent.
     */
    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR= new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
    		double amount = xmlParseInfoVR.valueDouble;
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromStorage", 11, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
    	    int fromStorageIDNr = xmlParseInfoVR.valueInteger;
    	    	    
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
            int roleIDNr = xmlParseInfoVR.valueInteger;
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToStorage", 9, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
    	    int toStorageIDNr = xmlParseInfoVR.valueInteger;
    	    
    	    this.simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_SimGiveFromStart(SupplySimData supplySimData)
    {
    	// Server reply for a give. Unlike the purchase reply it carries AmountStopFrom and
    	// AmountStopTo, the exact amounts both storages hold when the give ends, so
    	// gameLoopSimulationClient_GiveFrom can set them directly at the finish instead of
    	// deriving them from the rate. No Price is sent.
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>SupplySimGiveFromStart</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<ActivityType>" + supplySimData.getActivityType() + "</ActivityType>");
    	sb.append("<AmountChange>" + supplySimData.getAmountChangeEverySecond() + "</AmountChange>");
    	sb.append("<AmountStartFrom>" + supplySimData.getAmountStartFrom() + "</AmountStartFrom>");
    	sb.append("<AmountStartTo>" + supplySimData.getAmountStartTo() + "</AmountStartTo>");
    	sb.append("<AmountStopFrom>" + supplySimData.getAmountStopFrom() + "</AmountStopFrom>");
    	sb.append("<AmountStopTo>" + supplySimData.getAmountStopTo() + "</AmountStopTo>");
    	sb.append("<FromIDNr>" + supplySimData.getFromIDNr() + "</FromIDNr>");
    	
    	
    	sb.append("<StartTime>" + supplySimData.getStartTime() + "</StartTime>");
    	sb.append("<StopTime>" + supplySimData.getStopTime() + "</StopTime>");
    	sb.append("<ToIDNr>" + supplySimData.getToIDNr() + "</ToIDNr>");
    	    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();    	
    }
    
    
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
    {
    	try
    	{
    		// Client side of the give reply: the ten fields are read in written order into a new
    		// SupplySimData and handed to simEventClient_GiveFromStart, which updates the UI and
    		// queues the record. No money fields are set, and the give game loop reads none.
    		XMLParseReturnValue xmlParseInfoVR = new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    SupplySimData supplySimData = new SupplySimData();
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setActivityType(xmlParseInfoVR.valueInteger);
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountChangeEverySecond(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartFrom", 15, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartFrom(xmlParseInfoVR.valueDouble);
    		
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartTo", 13, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartTo(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStopFrom", 14, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStopFrom(xmlParseInfoVR.valueDouble);
    		
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStopTo", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStopTo(xmlParseInfoVR.valueDouble);

    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setFromIDNr(xmlParseInfoVR.valueInteger);
    		   	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
      		supplySimData.setStartTime(xmlParseInfoVR.valueLong);
    		
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromvToVehicle", null);    	    
      		supplySimData.setStopTime(xmlParseInfoVR.valueLong);
    		
      		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToIDNr", 6, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);    	    
    		supplySimData.setToIDNr(xmlParseInfoVR.valueInteger);    		    		
    		    	    		
    		this.simEventClient_GiveFromStart(supplySimData);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
	/** player wants to load amount to depot **/
	public String xmlComClient_CreateMessage_PlayerLoadToStart(int depotIDNrFrom, int depotIDNrTo, double amount)
	{
		// Load request body with Amount, FromStorage, Role and ToStorage, the same layout as the
		// give request. For station supply 12 loading into vehicle supply 30 with amount -1.0 the
		// values written are -1.0, 12, the role and 30.
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SupplyPlayerLoadToStart</Type>");
		sb.append("<Value>");
		sb.append("<Amount>");
		sb.append(amount);
		sb.append("</Amount>");
		sb.append("<FromStorage>");
		sb.append(depotIDNrFrom);
		sb.append("</FromStorage>");
		sb.append("<Role>");
		sb.append(this.systemObjects_SessionData.getRoleIDNr());
		sb.append("</Role>");
		sb.append("<ToStorage>");
		sb.append(depotIDNrTo);
		sb.append("</ToStorage>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt)
	{
		try
		{
			// Parses a load request in the order written by
			// xmlComClient_CreateMessage_PlayerLoadToStart, each tag from the end of the last, and
			// passes it to simEventServer_LoadToStart. An error is printed and the request is
			// dropped.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Amount
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			// Storage from
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int fromStorageIDNr = xmlParseReturnValue.valueInteger;

			// Role IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;

			// Storage to
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int toStorageIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** simulation tells the client that a load has started **/
	public String xmlComServer_CreateMessage_SimLoadToStart(SupplySimData supplySimData)
	{
		// Load reply with the same fields as the give reply, including the exact stop amounts that
		// gameLoopSimulationClient_LoadTo writes at the finish.
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SupplySimLoadToStart</Type>");
		sb.append("<Value>");
		sb.append("<ActivityType>");
		sb.append(supplySimData.getActivityType());
		sb.append("</ActivityType>");
		sb.append("<AmountChange>");
		sb.append(supplySimData.getAmountChangeEverySecond());
		sb.append("</AmountChange>");
		sb.append("<AmountStartFrom>");
		sb.append(supplySimData.getAmountStartFrom());
		sb.append("</AmountStartFrom>");
		sb.append("<AmountStartTo>");
		sb.append(supplySimData.getAmountStartTo());
		sb.append("</AmountStartTo>");
		sb.append("<AmountStopFrom>");
		sb.append(supplySimData.getAmountStopFrom());
		sb.append("</AmountStopFrom>");
		sb.append("<AmountStopTo>");
		sb.append(supplySimData.getAmountStopTo());
		sb.append("</AmountStopTo>");
		sb.append("<FromIDNr>");
		sb.append(supplySimData.getFromIDNr());
		sb.append("</FromIDNr>");
		sb.append("<StartTime>");
		sb.append(supplySimData.getStartTime());
		sb.append("</StartTime>");
		sb.append("<StopTime>");
		sb.append(supplySimData.getStopTime());
		sb.append("</StopTime>");
		sb.append("<ToIDNr>");
		sb.append(supplySimData.getToIDNr());
		sb.append("</ToIDNr>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
	{
		try
		{
			// Client side of the load reply: ten fields read in written order, then
			// simEventClient_LoadToStart updates activities and UI and queues the record.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			SupplySimData supplySimData = new SupplySimData();

			// activity type
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setActivityType(xmlParseReturnValue.valueInteger);

			// AmountChangeEverySecond
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

			// AmountStartFrom
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

			// AmountStartTo
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			// AmountStopFrom
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

			// AmountStopTo
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			// FromIDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			// StartTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setStartTime((xmlParseReturnValue.valueLong));

			// StopTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromvToVehicle", null);
			supplySimData.setStopTime((xmlParseReturnValue.valueLong));

			// ToIDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
			supplySimData.setToIDNr(xmlParseReturnValue.valueInteger);

		    // ----- processing -----

			simEventClient_LoadToStart(supplySimData);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** player wants to start the make - process **/
	public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData vehicleData)
	{
		// Make request with Role and Vehicle; the vehicle number here is vehicleData.getIDNr(),
		// whereas the purchase and offer requests send dynamicData.getIDNr().
		// simEventServer_MakeStart looks the vehicle up by this number in the vehicle storage.
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>PlayerSupplyMakeStart</Type>");
		sb.append("<Value>");
		sb.append("<Role>");
		sb.append(this.systemObjects_SessionData.getRoleIDNr());
		sb.append("</Role>");
		sb.append("<Vehicle>");
		sb.append(vehicleData.getIDNr());
		sb.append("</Vehicle>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt)
	{
		try
		{
			// Parses a make request, Role first and then Vehicle (7 being the length of that tag
			// name), and starts the timed make on the server.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Role IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;

			// Vehicle
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerMakeStart", null);
			int vehicleIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventServer_MakeStart(vehicleIDNr, roleIDNr);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** simulation tells the client that the make - process has started **/
	public String xmlComServer_CreateMessage_SimMakeStart(SupplySimData supplySimData)
	{
		// Make reply. The record's To fields are sent under shorter names: ToIDNr as IDNr,
		// AmountStartTo as AmountStart and AmountStopTo as AmountStop;
		// xmlComClient_ParseMessage_SimMakeStart maps them back to the same To fields. No From
		// fields are sent, since a make has no source storage.
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SimSupplyMakeStartFromVehicleToVehicle</Type>");
		sb.append("<Value>");
		sb.append("<ActivityType>");
		sb.append(supplySimData.getActivityType());
		sb.append("</ActivityType>");
		sb.append("<AmountChange>");
		sb.append(supplySimData.getAmountChangeEverySecond());
		sb.append("</AmountChange>");
		sb.append("<AmountStart>");
		sb.append(supplySimData.getAmountStartTo());
		sb.append("</AmountStart>");
		sb.append("<AmountStop>");
		sb.append(supplySimData.getAmountStopTo());
		sb.append("</AmountStop>");
		sb.append("<IDNr>");
		sb.append(supplySimData.getToIDNr());
		sb.append("</IDNr>");
		sb.append("<StartTime>");
		sb.append(supplySimData.getStartTime());
		sb.append("</StartTime>");
		sb.append("<StopTime>");
		sb.append(supplySimData.getStopTime());
		sb.append("</StopTime>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
	{
		try
		{
			// Rebuilds the make record on a client, mapping IDNr, AmountStart and AmountStop back
			// into the To fields, and queues it through simEventClient_MakeStart.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			SupplySimData supplySimData = new SupplySimData();

			// activity type
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setActivityType(xmlParseReturnValue.valueInteger);

			// AmountChangeEverySecond
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

			// AmountStart
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStart", 11, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			// AmountStop
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStop", 10, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			// IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setToIDNr(xmlParseReturnValue.valueInteger);

			// StartTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setStartTime((xmlParseReturnValue.valueLong));

			// StopTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setStopTime((xmlParseReturnValue.valueLong));

		    // ----- processing -----

			simEventClient_MakeStart(supplySimData);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** player wants to buy or sell from an offer between two vehicles **/
	public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double amount, double price, VehicleData vehicleFrom, VehicleData vehicleTo)
	{
		// Offer request body: Amount, FromVehicle, Price, Role, ToVehicle, read in that order by
		// the server parser. Both vehicle numbers come from dynamicData, and the server uses them
		// directly as vehicle storage keys.
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>PlayerSupplyBuySellFromOfferStartFromVehicleToVehicle</Type>");
		sb.append("<Value>");
		sb.append("<Amount>");
		sb.append(amount);
		sb.append("</Amount>");
		sb.append("<FromVehicle>");
		sb.append(vehicleFrom.dynamicData.getIDNr());
		sb.append("</FromVehicle>");
		sb.append("<Price>");
		sb.append(price);
		sb.append("</Price>");
		sb.append("<Role>");
		sb.append(this.systemObjects_SessionData.getRoleIDNr());
		sb.append("</Role>");
		sb.append("<ToVehicle>");
		sb.append(vehicleTo.dynamicData.getIDNr());
		sb.append("</ToVehicle>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			// Parses an offer request and passes the two vehicle numbers, amount, price and role
			// to simEventServer_BuySellFromOfferStartFromVehicleToVehicle, which records the offer
			// on both vehicles and replies with type 1834.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Amount
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			// Vehicle From
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleFromIDNr = xmlParseReturnValue.valueInteger;

			// Price
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double  price = xmlParseReturnValue.valueDouble;

			// Role IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			// Vehicle To
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleToIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventServer_BuySellFromOfferStartFromVehicleToVehicle(vehicleFromIDNr, vehicleToIDNr, amount, price, roleIDNr);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** simulation tells the client that a buy or sell between two vehicles has started **/
	public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleFrom, VehicleData vehicleTo, double amount, double price)
	{
		// Offer reply with Amount, FromVehicle, Price and ToVehicle; no Role is sent, so the
		// client parser reads four fields. No times are involved, because an offer is stored state
		// on both vehicles rather than a timed transfer.
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SimSupplyBuySellFromOfferStartFromVehicleToVehicle</Type>");
		sb.append("<Value>");
		sb.append("<Amount>");
		sb.append(amount);
		sb.append("</Amount>");
		sb.append("<FromVehicle>");
		sb.append(vehicleFrom.dynamicData.getIDNr());
		sb.append("</FromVehicle>");
		sb.append("<Price>");
		sb.append(price);
		sb.append("</Price>");
		sb.append("<ToVehicle>");
		sb.append(vehicleTo.dynamicData.getIDNr());
		sb.append("</ToVehicle>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	
	public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			// Client side of the offer reply: reads the four fields in written order and lets
			// simEventClient_BuySellFromOfferStartFromVehicleToVehicle record the offer and adjust
			// both vehicles' buttons.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Amount
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			// Vehicle From
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleFromIDNr = xmlParseReturnValue.valueInteger;

			// Price
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double  price = xmlParseReturnValue.valueDouble;

			// Vehicle To
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleToIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventClient_BuySellFromOfferStartFromVehicleToVehicle(vehicleFromIDNr, vehicleToIDNr, amount, price);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

    /**
     * Timed events in progress: transfers, makes and out-of-amount waits. The simEventServer_* and
     * simEventClient_* start methods append records, gameLoopSimulationServer and
     * gameLoopSimulationClient visit them on each call, and removeSupplySimDataFromArrayList takes
     * out finished ones. One list serves whichever side this instance runs on.
     */
    ArrayList<SupplySimData> supplySimDataArrayList = new ArrayList<>();

    /**
     * Set true by each method that appends to supplySimDataArrayList and back to false only when a
     * removal leaves the list empty; both game loops skip the list entirely while it is false.
     */
    private boolean simulationOngoingEvents = false;

    /**
     * Builds the message telling that a vehicle is out of amount and moves to its home base.
     * @param supplySimData
     * @return
     */
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(SupplySimData supplySimData){
        // Out-of-amount notice with ActivityType, FromIDNr and StopTime. FromIDNr here holds the
        // vehicle's IDNr rather than a supply number, as set in simEventServer_VehicleOutOfAmount,
        // and StopTime is when the wait ends and the vehicle is sent to its home base.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");
        stringBuilder.append("<ActivityType>");
        stringBuilder.append(supplySimData.getActivityType());
        stringBuilder.append("</ActivityType>");
        stringBuilder.append("<FromIDNr>");
        stringBuilder.append(supplySimData.getFromIDNr());
        stringBuilder.append("</FromIDNr>");
        stringBuilder.append("<StopTime>");
        stringBuilder.append(supplySimData.getStopTime());
        stringBuilder.append("</StopTime>");
        stringBuilder.append("</Value></Object>");
        
        return stringBuilder.toString();
    }

    /**
     * Parses the message telling that a vehicle is out of amount and starts
     * the move to its home base on the client.
     * @param xmlComSt
     */
    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt){
        try {
            // Client side of the out-of-amount notice: reads the three fields in written order and
            // passes the record on, which takes the vehicle off the map and queues the wait.
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            SupplySimData supplySimData = new SupplySimData();
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
            supplySimData.setActivityType(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
            supplySimData.setFromIDNr(xmlParseReturnValue.valueInteger);    
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
            supplySimData.setStopTime(xmlParseReturnValue.valueLong); 
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(supplySimData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches vehicle listeners only to vehicles this client controls, testing each index of
     * getAllVehicleDataInTheSession and registering the vehicle that getVehicleDataWithIDNr
     * returns for that same number.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage){
        for(int i=0;i < vehicleDataStorage.size(); i++){
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }
    /**
     * Two properties are listened to: VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING makes
     * propertyChange re-evaluate all supply buttons of that vehicle, and
     * VEHICLE_PROPERTY_CHANGE_MOVING makes it disable the load button while the vehicle's route
     * reports movement.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData){
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Detaches from the same controlled vehicles as addVehcleAllPropertyChangeListener, then also
     * drops the client timer listener when a timer exists.
     */
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage){
        for(int i=0;i < vehicleDataStorage.size(); i++){
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        if(systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData){
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Routes by property name with three separate checks. Vehicle events carry the VehicleData
        // as source, which is cast back before use; the timer event re-evaluates the buttons of
        // every vehicle in the session. Exceptions are printed here, so an error in a UI update
        // does not reach the code that fired the event.
        try {
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)) {
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
            }
            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
                uiUpdate_TimeRunningChanged();
            }
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up a purchase on the server. Seller and buyer supplies are looked up by storage number
     * and, when a supply sits on a vehicle, that vehicle's activity becomes sell or buy; vehicles
     * are found through each supply's LocationIDNr. The moved amount, the rate and the stop time
     * are computed here, the record is queued for gameLoopSimulationServer_BuySellTo, and the same
     * record goes to clients as type 1802.
     */
    private void simEventServer_BuySellToStartFromVehicleToVehicle(
        int supplyDataFromStorageIDNr,
        int supplyDataToStorageIDNr,
        int vehicleDataFromIDNr,
        int vehicleDataToIDNr,
        double amount,
        double price,
        int roleIDNr){


        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataFromStorageIDNr);
        VehicleData vehicleDataFrom = null;
        if(supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
            vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_SELL);
        }
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataToStorageIDNr);
        VehicleData vehicleDataTo = null;
        if(supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
            vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_BUY);
        }
        
        // The amount is first limited by what the seller holds and what the buyer can still store;
        // e.g. seller 50 and buyer 70 of 100 give min(50, 30) = 30.
        double amountNew = Math.min(supplyDataFrom.getAmount(), supplyDataTo.getStorageSize()-supplyDataTo.getAmount());
        //is vehicle money enough
        double cost = amountNew * price;
        // If the buyer cannot pay for that amount it is cut to what the money buys: price 2 and
        // money 40 make cost 60 > 40, so the amount becomes 40 / 2 = 20.
        if (cost > vehicleDataTo.getMoneyData().getAmount()){
            amountNew  = vehicleDataTo.getMoneyData().getAmount()/price;
        }
        // The transfer runs at the slower of the buyer's buy rate and the seller's sell rate, in
        // amount per second; rates 4 and 5 give 4.
        double loadSpeed = Math.min(supplyDataTo.get_BuySellTo_SpeedAmountPerSecond(), supplyDataFrom.get_BuySellFrom_SpeedAmountPerSecond());
        
        // All three durations are whole seconds, cut off by the int cast. Continuing the example:
        // 20 / 4 = 5 s to move the amount, 50 / 4 = 12.5 → 12 s to empty the seller and 30 / 4 =
        // 7.5 → 7 s to fill the buyer.
        int timeItTakeToAmount = (int) (amountNew/loadSpeed);
        int timeItTakeToEmpty_SupplyStorageFrom = (int) ((supplyDataFrom.getAmount()) / loadSpeed);
        int timeItTakeToFill_SupplyStorageTo = (int) ((supplyDataTo.getStorageSize() - supplyDataTo.getAmount()) / loadSpeed);
        // The shortest of the three decides and is turned into game milliseconds: min(5, 7, 12) =
        // 5, so stopTime = startTime + 5000. Because of the cut, a limit of 2.9 s becomes 2 s and
        // the transfer ends sooner than the amount alone would allow.
        long stopTime = startTime + 1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_SupplyStorageTo, timeItTakeToEmpty_SupplyStorageFrom));
        
        SupplySimData supplySimData = new SupplySimData();
        // The activity type is ACTIVITY_BUY for the whole sale; the game loops pick the buy-sell
        // handlers by this value.
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_BUY);
        supplySimData.setFromIDNr(supplyDataFromStorageIDNr);
        supplySimData.setToIDNr(supplyDataToStorageIDNr);
        supplySimData.setAmountChangeEverySecond(loadSpeed);
        supplySimData.setAmountStartFrom(supplyDataFrom.getAmount());
        supplySimData.setAmountStartTo(supplyDataTo.getAmount());
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime); 
        supplySimData.setPrice(price);
        supplySimData.setRoleIDNr(roleIDNr);
        
        // Money account numbers and balances at the start are stored so the finish can move money
        // relative to them: the seller gains and the buyer pays the moved amount times the price.
        supplySimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        supplySimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());    
        supplySimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        supplySimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        

        // Queued before the message is sent, so gameLoopSimulationServer already holds the record
        // and finishes it once the simulation timer passes stopTime.
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(supplySimData), 21, 1802);
    }

    /**
     * Scores a finished sale with the seller's sell points and the buyer's buy points; it runs
     * after the final amounts are set, because updateScorePoints measures the buyer's gain from
     * its current amount.
     */
    private void simEventServer_BuySellToStopLog(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData){
        updateScorePoints(supplyDataFrom, supplyDataTo, supplySimData, supplyDataFrom.get_BuySellFrom_ScorePoints(), supplyDataTo.get_BuySellTo_ScorePoints());
    }

    /**
     * Sets up a give on the server. Both supplies are marked give-from and give-to, the rate is
     * the slower of the giver's and receiver's give rates, and the requested amount is clamped to
     * what the giver has and the receiver can take. The exact end amounts are stored in the
     * record, which is queued and sent to clients as type 1810.
     */
    private void simEventServer_GiveFromStart(int supplyDataFromStorageIDNr, int supplyDataToStorageIDNr,double amount, int roleIDNr){
        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataFromStorageIDNr);
        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_GIVE_FROM);
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataToStorageIDNr);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_GIVE_TO);
        double giveSpeed = Math.min(supplyDataFrom.get_GiveFrom_SpeedAmountPerSecond(),supplyDataTo.get_GiveTo_SpeedAmountPerSecond());
        // -1 means give everything, and a larger request is cut to the giver's amount; with a
        // giver holding 40 and request -1 the amount becomes 40.
        if(amount == -1){
            amount = supplyDataFrom.getAmount();
        }
        else if(supplyDataFrom.getAmount()<amount){
            amount = supplyDataFrom.getAmount();
        }
        // The receiver's free space caps it further: size 100 holding 80 leaves 20, so the 40
        // becomes 20.
        double amountToMax = supplyDataTo.getStorageSize()-supplyDataTo.getAmount();
        if(amountToMax<amount){
            amount = amountToMax;
        }
        // Durations are whole seconds; with rate 3, 20 / 3 = 6.67 → 6 s for the amount and also 6
        // s to fill the 20 free units, so stopTime = startTime + 6000. The fill time is based on
        // the whole free space, not on the clamped amount.
        int timeItTakeToEmpty_SupplyStorageFrom = (int) ((amount) / giveSpeed);
        int timeItTakeToFill_SupplyStorageTo = (int) ((supplyDataTo.getStorageSize() - supplyDataTo.getAmount()) / giveSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_SupplyStorageTo, timeItTakeToEmpty_SupplyStorageFrom);
        
        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_GIVE_FROM);
        supplySimData.setFromIDNr(supplyDataFromStorageIDNr);
        supplySimData.setToIDNr(supplyDataToStorageIDNr);
        supplySimData.setAmountChangeEverySecond(giveSpeed);
        supplySimData.setAmountStartFrom(supplyDataFrom.getAmount());
        supplySimData.setAmountStartTo(supplyDataTo.getAmount());
        // Stop amounts use the clamped amount, here 40 - 20 = 20 and 80 + 20 = 100; the finish
        // sets exactly these values even though 6 s at rate 3 only accounts for 18 units in the
        // stepped progress.
        supplySimData.setAmountStopFrom(supplyDataFrom.getAmount() - amount);
        supplySimData.setAmountStopTo(supplyDataTo.getAmount() + amount);
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime);
        supplySimData.setRoleIDNr(roleIDNr); 
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimGiveFromStart(supplySimData), 21, 1810);
    }

    /**
     * Scores a finished give with the giver's give-from points and the receiver's give-to points,
     * based on the receiver's gain.
     */
    private void simEventServer_GiveFromStopLog(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData){
        updateScorePoints(supplyDataFrom, supplyDataTo, supplySimData, supplyDataFrom.get_GiveFrom_ScorePoints(), supplyDataTo.get_GiveTo_ScorePoints());
    }

    /**
     * Sets up a load on the server with the same clamping and timing steps as
     * simEventServer_GiveFromStart, but with load rates, load activities and activity type
     * ACTIVITY_LOAD_TO, replying with type 1818. Example: a station holding 12 and a vehicle
     * holding 5 of 10 with amount -1 give 12, capped to 5; rates 2 and 1 give 1, so 5 s and stop
     * amounts 7 and 10.
     */
    private void simEventServer_LoadToStart(int supplyDataFromStorageIDNr, int supplyDataToStorageIDNr,double amount, int roleIDNr){
        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataFromStorageIDNr);
        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_LOAD_FROM);
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataToStorageIDNr);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_LOAD_TO);
        double loadSpeed = Math.min(supplyDataFrom.get_LoadFrom_SpeedAmountPerSecond(),supplyDataTo.get_LoadTo_SpeedAmountPerSecond());
        if(amount == -1){
            amount = supplyDataFrom.getAmount();
        }
        else if(supplyDataFrom.getAmount()<amount){
            amount = supplyDataFrom.getAmount();
        }
        double amountToMax = supplyDataTo.getStorageSize()-supplyDataTo.getAmount();
        if(amountToMax<amount){
            amount = amountToMax;
        }
        int timeItTakeToEmpty_SupplyStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_SupplyStorageTo = (int) ((supplyDataTo.getStorageSize() - supplyDataTo.getAmount()) / loadSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_SupplyStorageTo, timeItTakeToEmpty_SupplyStorageFrom);
        
        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_LOAD_TO);
        supplySimData.setFromIDNr(supplyDataFromStorageIDNr);
        supplySimData.setToIDNr(supplyDataToStorageIDNr);
        supplySimData.setAmountChangeEverySecond(loadSpeed);
        supplySimData.setAmountStartFrom(supplyDataFrom.getAmount());
        supplySimData.setAmountStartTo(supplyDataTo.getAmount());
        supplySimData.setAmountStopFrom(supplyDataFrom.getAmount() - amount);
        supplySimData.setAmountStopTo(supplyDataTo.getAmount() + amount);
        supplySimData.setRoleIDNr(roleIDNr);
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime);
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimLoadToStart(supplySimData), 21, 1818);
    }

    /**
     * Scores a finished load with the source's load-from points and the receiver's load-to points.
     */
    private void simEventServer_LoadToStopLog(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData){
        updateScorePoints(supplyDataFrom, supplyDataTo, supplySimData, supplyDataFrom.get_LoadFrom_ScorePoints(), supplyDataTo.get_LoadTo_ScorePoints());
    }

    /**
     * Sets up the making of one unit on a vehicle's own supply. The delay is one unit divided by
     * the make rate, in milliseconds cut to an int: rate 0.25 gives 4000 ms and rate 3 gives 333
     * ms. The record only has To fields, with the start amount and start plus one, and goes to
     * clients as type 1822.
     */
    private void simEventServer_MakeStart(int vehicleDataIDNr, int roleIDNr){
        long startTime = this.systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleDataIDNr);
        SupplyData supplyData = vehicleData.getSupplyData();
        // With a make rate of 0.0, 1 / 0.0 is infinity and the int cast turns it into
        // Integer.MAX_VALUE milliseconds.
        int timeItTakeToMake = (int) ((1 / supplyData.getMakeSpeedAmountPerSecond()) * 1000);
        long stopTime = startTime + timeItTakeToMake;

        SupplySimData supplySimData = new SupplySimData();
        supplySimData.setActivityType(SupplyConstants.ACTIVITY_MAKE);
        supplySimData.setToIDNr(supplyData.getIDNr());
        supplySimData.setAmountChangeEverySecond(supplyData.getMakeSpeedAmountPerSecond());
        supplySimData.setAmountStartTo(supplyData.getAmount());
        supplySimData.setAmountStopTo(supplyData.getAmount() + 1);
        supplySimData.setRoleIDNr(roleIDNr);
        supplySimData.setStopTime(stopTime); 
        supplySimData.setStartTime(startTime); 
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimMakeStart(supplySimData), 21, 1822);
    }

    /**
     * A make has no source, so null is passed with 0.0 source points; updateScorePoints skips its
     * source branch when those points are 0.0, so the null is not touched.
     */
    private void simEventServer_MakeStopLog(SupplyData supplyData, SupplySimData supplySimData){
        updateScorePoints(null, supplyData, supplySimData, 0.0, supplyData.getMakeScorePoints());
    }

    /**
     * Marks the buy/sell offer between two vehicles and sends it to the clients.
     * @param vehicleDataFromIDNr
     * @param vehicleDataToIDNr
     * @param amount
     * @param price
     * @param roleIDNr
     */
    private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(
        int vehicleDataFromIDNr,
        int vehicleDataToIDNr,
        double amount,
        double price,
        int roleIDNr){

        // Records the offer pair (seller, buyer) on both vehicles so either can later find its
        // partner. No SupplySimData is queued; the offer is only stored and forwarded to clients
        // as type 1834.
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleDataFromIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleDataToIDNr);

        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferFrom(vehicleDataFromIDNr);
        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferTo(vehicleDataToIDNr);
        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferFrom(vehicleDataFromIDNr);
        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferTo(vehicleDataToIDNr);

        this.systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price), 21, 1834);
    }

    //----------------------------------------------------------------------------------------------------------------------
    // client sim data
    // client set up sim event data

    private void simEventClient_BuySellToStartFromVehicleToVehicle(SupplySimData supplySimData) {
        // Client side of a sale start: looks up the supplies and their owning vehicles, disables
        // the transfer start buttons on both, sets each vehicle's activity, activity text and info
        // row naming the other vehicle, and queues the record for
        // gameLoopSimulationClient_BuySellTo.
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());

        // Both sides' transfer buttons are disabled first so neither vehicle can start another
        // transfer while this one runs.
        uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

        vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_SELL);
        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
        }
        // The info row is only written when its label is visible; insertVehicleText fills the
        // configured text with data of the partner vehicle.
        if ((vehicleDataFrom.uiData.getSupplyUI() != null)
                && (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible())) {
            if (vehicleDataFrom != null) {
                vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
            }
        }

        vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_BUY);
        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
        }
        if ((vehicleDataTo.uiData.getSupplyUI() != null)
                && (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible())) {
            if (vehicleDataTo != null) {
                vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
            }
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }      // end simEventClient_BuySellToStartFromVehicleToVehicle()


    /**
     * Client side of a give start. Each side's owner is resolved as a station or a vehicle from
     * its location type, its activity text is set and its SupplyUI is kept. Info rows are written
     * for three combinations: station to vehicle, vehicle to station and vehicle to vehicle; a
     * give between two stations writes none. Finally the buttons on both owners are disabled and
     * the record is queued.
     */
    private void simEventClient_GiveFromStart(SupplySimData supplySimData) {

        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_GIVE_FROM);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_GIVE_TO);

        SupplyUI supplyUIFrom = null;
        SupplyUI supplyUITo = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        // A supply on any other location type leaves its UI variables null, so the later info-row
        // and button steps do nothing for that side.
        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityText_Give_From);
            }
            supplyUIFrom = stationDataFrom.uiData.getSupplyUI();
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
            }
            supplyUIFrom = vehicleDataFrom.uiData.getSupplyUI();
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
            }
            supplyUITo = stationDataTo.uiData.getSupplyUI();

        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
            }
            supplyUITo = vehicleDataTo.uiData.getSupplyUI();
        }

        if ((supplyUIFrom != null) && (supplyUIFrom.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                }
            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
                } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                }
            }
        }
        if ((supplyUITo != null) && (supplyUITo.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                }
            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
                } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                }
            }
        }

        // Buttons stay disabled while the give runs; gameLoopSimulationClient_GiveFrom calls
        // uiUpdate_Buttons at the finish to evaluate them again.
        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }      // end simEventClient_GiveFromStart()


    /**
     * Client side of a load start, built like simEventClient_GiveFromStart but with the load
     * activities and load texts; the record is queued for gameLoopSimulationClient_LoadTo.
     */
    private void simEventClient_LoadToStart(SupplySimData supplySimData) {
        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

        supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_LOAD_FROM);
        supplyDataTo.setActivity(SupplyConstants.ACTIVITY_LOAD_TO);

        SupplyUI supplyUIFrom = null;
        SupplyUI supplyUITo = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            supplyUIFrom = stationDataFrom.uiData.getSupplyUI();
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            supplyUIFrom = vehicleDataFrom.uiData.getSupplyUI();
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getSupplyUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            supplyUITo = stationDataTo.uiData.getSupplyUI();

        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            supplyUITo = vehicleDataTo.uiData.getSupplyUI();
        }

        if ((supplyUIFrom != null) && (supplyUIFrom.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                }
            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                }
            }
        }
        if ((supplyUITo != null) && (supplyUITo.infoTextRowLabelUIObjectData.getVisible())) {
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                }
            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    supplyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(supplyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                }
            }
        }

        if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }      // end simEventClient_LoadToStart()


    /**
     * Client side of a make start: the vehicle owning the made supply gets the make activity,
     * activity text and info row, and its transfer buttons are disabled. A supply on another
     * location type gets no UI changes but is still queued, so gameLoopSimulationClient_Make still
     * sets its final amount.
     */
    private void simEventClient_MakeStart(SupplySimData supplySimData) {
        SupplyData supplyData = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
        if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyData.getLocationIDNr());
            vehicleData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_MAKE);
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_ActivityText_Make);
            }
            if ((vehicleData.uiData.getSupplyUI() != null)
                    && (vehicleData.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible())) {
                vehicleData.uiData.getSupplyUI().setInfoTextRowSt(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
            }
            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
    }          // end simEventClient_MakeStart()


    /**
     * Client side of running out: the wait is queued and the vehicle, found directly by the
     * FromIDNr vehicle number, is taken off the map at once;
     * gameLoopSimulationClient_OutOfAmountMoveToHomeBase brings it back after StopTime.
     */
    private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(SupplySimData supplySimData) {
        supplySimDataArrayList.add(supplySimData);
        simulationOngoingEvents = true;
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplySimData.getFromIDNr());
        systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
    }


    // *****************************************************************************************************************
    // event buy from start
    //

    String infoTextRowNextValue = "";

    /**
     * Client side of an offer: stores the pair on both vehicles; if the buyer's buy button is
     * visible it is enabled when the buyer's money exceeds the price of one unit, and a can-buy
     * text is shown, while the seller's offer button is disabled and its info row says the offer
     * is made. Money 5 with price 5 keeps the buy button as it was, since the test is strictly
     * greater. The shared field infoTextRowNextValue carries these texts.
     */
    private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle (int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {

        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataFrom.getSupplyData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataTo.getSupplyData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        if (vehicleDataTo.uiData.getSupplyUI() != null) {
            if (vehicleDataTo.uiData.getSupplyUI().buttonBuySellToStartUIObjectData.getVisible()) {

                if (vehicleDataTo.getMoneyData().getAmount() > price) {
                    vehicleDataTo.uiData.getSupplyUI().buttonBuySellToStart.setEnabled(true);
                }

                if (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);
                    vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt(infoTextRowNextValue);
                }
            }
        }

        if (vehicleDataFrom.uiData.getSupplyUI() != null) {
            if (vehicleDataFrom.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {

                vehicleDataFrom.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);

                if (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);
                    vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt(infoTextRowNextValue);
                }
            }
        }

    }

    /**
     * remove(Object) drops the first element equal to the record; the running flag falls to false
     * only when the list becomes empty.
     */
    private void removeSupplySimDataFromArrayList(SupplySimData supplySimData) {

        supplySimDataArrayList.remove(supplySimData);

        if (supplySimDataArrayList.size() == 0) {
            simulationOngoingEvents = false;
        }

    }



    public void gameLoopUIEventClient() {

        // Exceptions from any handler are printed so the caller keeps running, and pending flags
        // stay set for the next call, as described in uiEventProcess.
        try {

            uiEventProcess();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public void gameLoopSimulationClient() {

        try {

            // Each record goes to its handler by activity type: buy, give-from, load-to, make, or
            // ACTIVITY_DESTROYED for the out-of-amount wait; other types stay in the list
            // untouched. A handler that finishes its record removes it during this loop, so the
            // record that moves into slot i is passed over now and visited on the next call.
            if (simulationOngoingEvents) {
                for (int i = 0; i < supplySimDataArrayList.size(); i++) {

                    if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_BUY) {
                        gameLoopSimulationClient_BuySellTo(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationClient_GiveFrom(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationClient_Make(supplySimDataArrayList.get(i));
                    } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(supplySimDataArrayList.get(i));
                    }

                }
            }
        } catch (Exception e){
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }

    }

    /**
     * Server counterpart of gameLoopSimulationClient with the same dispatch. Unlike most client
     * handlers, the server ones change nothing until the simulation timer is past stopTime; they
     * then write final amounts, set activities idle, remove the record and award score.
     */
    public void gameLoopSimulationServer() {

        try {

            if (simulationOngoingEvents) {
                for (int i = 0; i < supplySimDataArrayList.size(); i++) {

                        if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_BUY) {
                            gameLoopSimulationServer_BuySellTo(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_GIVE_FROM) {
                            gameLoopSimulationServer_GiveFrom(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_LOAD_TO) {
                            gameLoopSimulationServer_LoadTo(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_MAKE) {
                            gameLoopSimulationServer_Make(supplySimDataArrayList.get(i));
                        } else if (supplySimDataArrayList.get(i).getActivityType() == SupplyConstants.ACTIVITY_DESTROYED) {
                            gameLoopSimulationServer_OutOfAmountMoveToHomeBase(supplySimDataArrayList.get(i));
                        }

                }
            }

        } catch (Exception e){
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }

    }

    /**
     * Client progress of a sale. Before stopTime the amounts and money are recomputed from the
     * start values and whole elapsed seconds, so they change in steps once per second; afterwards
     * the exact totals are set from the full duration, the record is removed, both owners go idle
     * and vehicle buttons are evaluated again, including the bomb manager's.
     */
    public void gameLoopSimulationClient_BuySellTo(SupplySimData supplySimData) {

        SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
        SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyToIDNr());

        if (supplySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            // The cast applies to the millisecond difference and the division by 1000 is integer
            // division, so 2700 ms counts as 2 s. With rate 4 and price 2 this gives seller 50 − 8
            // = 42, buyer 70 + 8 = 78, seller money +16 and buyer money −16.
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - supplySimData.getStartTime()) / 1000;

            double newFromAmount = supplySimData.getAmountStartFrom() - (seconds * supplySimData.getAmountChangeEverySecond());
            supplyDataFrom.setAmount(newFromAmount);

            double newToAmount = supplySimData.getAmountStartTo() + (seconds * supplySimData.getAmountChangeEverySecond());
            supplyDataTo.setAmount(newToAmount);

            // Money moves opposite to supply: the seller, who gives supply, gains the moved amount
            // times the price, and the buyer loses the same.
            double newMoneyFromAmount = supplySimData.getMoneyAmountStartFrom() + (seconds * supplySimData.getAmountChangeEverySecond() * supplySimData.getPrice());
            moneyDataFrom.setAmount(newMoneyFromAmount);

            double newMoneyToAmount = supplySimData.getMoneyAmountStartTo() - (seconds * supplySimData.getAmountChangeEverySecond()* supplySimData.getPrice());
            moneyDataTo.setAmount(newMoneyToAmount);

        } else {

            // transfer finished: apply the final amounts and set both sides idle
            long seconds = (supplySimData.getStopTime() - supplySimData.getStartTime());

            // Here the duration stays in milliseconds and is divided as a double: 5000 ms at rate
            // 4 moves exactly 20, so the seller ends at 30, the buyer at 90, and money changes by
            // 20 × 2 = 40 each way.
            double amountChange = (seconds * supplySimData.getAmountChangeEverySecond()) / 1000.0;

            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);

            moneyDataFrom.setAmount(supplySimData.getMoneyAmountStartFrom() + (amountChange * supplySimData.getPrice()));
            moneyDataTo.setAmount(supplySimData.getMoneyAmountStartTo() - (amountChange* supplySimData.getPrice()));

            removeSupplySimDataFromArrayList(supplySimData);

            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());

                vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                // BombMgr's button update is also run for the vehicles of a finished sale, in
                // addition to the supply buttons.
                uiUpdate_Buttons(vehicleDataFrom);
                systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataFrom);

            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());

                stationDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

            }

            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());

                vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                uiUpdate_Buttons(vehicleDataTo);
                systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataTo);

            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());

                stationDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);

            }

        }

    }

    /**
     * Client progress of a give: before stopTime both amounts move by whole elapsed seconds times
     * the rate; after it the record is removed first, both supplies go idle and take the exact
     * stop amounts from the record, and each owner, station or vehicle, gets its idle text, an
     * emptied info row and a button update.
     */
    public void gameLoopSimulationClient_GiveFrom(SupplySimData supplySimData) {

        if (supplySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

            // Same whole-second stepping as the sale: 6500 ms at rate 3 is 6 s and 18 units.
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - supplySimData.getStartTime()) / 1000;

            double amountChange = seconds * supplySimData.getAmountChangeEverySecond();

            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);

        } else {

            removeSupplySimDataFromArrayList(supplySimData);

            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());

            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);

            // The stop amounts sent by the server replace the stepped values, so the client ends
            // on the same numbers the server sets in gameLoopSimulationServer_GiveFrom.
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());

            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {

                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);

                }

                if (stationDataFrom.uiData.getSupplyUI() != null) {
                    if (stationDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);

            } else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);

                }

                if (vehicleDataFrom.uiData.getSupplyUI() != null) {
                    if (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);

            }

            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {

                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);

                }

                if (stationDataTo.uiData.getSupplyUI() != null) {
                    if (stationDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);


                }

                if (vehicleDataTo.uiData.getSupplyUI() != null) {
                    if (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataTo);

            }

        }


    }

    //game loop
    public void gameLoopSimulationClient_LoadTo(final SupplySimData supplySimData){
        // Client progress of a load, with the same steps as gameLoopSimulationClient_GiveFrom:
        // whole-second stepping before stopTime, then removal, idle activities, the exact stop
        // amounts and the UI reset for each owner.
        if (supplySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            //notDone,fortsatt
            //fortsettelse
            //subtract amount from src and add amount to to
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - supplySimData.getStartTime() ) / 1000;
            double amountChange = seconds * supplySimData.getAmountChangeEverySecond();
            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);
        } else {
            removeSupplySimDataFromArrayList(supplySimData);
            
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            //done,ferdig
            //fullført
            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getSupplyUI() != null){
                    if (stationDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        stationDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataFrom);
            }else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getSupplyUI() != null){
                    if (vehicleDataFrom.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        vehicleDataFrom.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null){
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getSupplyUI() != null){
                    if (stationDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        stationDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataTo);
            }else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getSupplyUI() != null){
                    if (vehicleDataTo.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                        vehicleDataTo.uiData.getSupplyUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
        }

    }

    public void gameLoopSimulationClient_Make(final SupplySimData supplySimData){
        // A make shows no intermediate amount: nothing changes until the client timer reaches
        // stopTime (<= here, while the server waits until it is strictly past), then the supply
        // takes the stop amount, which is its start plus one.
        if (supplySimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            SupplyData supplyData = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyData.setAmount(supplySimData.getAmountStopTo());
            removeSupplySimDataFromArrayList(supplySimData);
            if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyData.getLocationIDNr());
                vehicleData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                    if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleData);
            }else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyData.getLocationIDNr());
                stationData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
        }
    }

    /////////////////////////////////////
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(final SupplySimData supplySimData){
        // Once the wait has passed, the vehicle found by the FromIDNr vehicle number is refilled
        // to its storage size, sent to its home base by the client move manager and shown as
        // operational again.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            removeSupplySimDataFromArrayList(supplySimData);
                    VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplySimData.getFromIDNr());
                    vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getStorageSize());
                    systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);
                    if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
                        vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
                    }
        }

    }

    //system events
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData){
        // Disables the load button whenever the vehicle's route reports movement; it never enables
        // anything, leaving that to uiUpdate_CanVehicleLoadToSupply. A vehicle without route data
        // is left alone.
        if (vehicleData.dynamicData.getRouteDataStorage() != null){
            if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                }
            }
        }
    }

    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData){
        // A client movement event runs the full button evaluation for that one vehicle.
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Starting or stopping the client timer changes whether any supply button may be enabled, so
     * every vehicle in the session is evaluated again; the uiUpdate_CanVehicle* checks disable
     * their button whenever time is not running.
     */
    public void uiUpdate_TimeRunningChanged(){
        //buttons
        if (systemObjects_SessionData != null){
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()){
                uiUpdate_Buttons(vehicleData);
            }
        }
    }

    public void uiUpdate_Buttons(StationData stationData){
        if (stationData.getSupplyData().getActive()){
            if (stationData.uiData.getSupplyUI() != null){
                // For stations only the scratch text is reset; station buttons are not evaluated
                // here.
                infoTextRowNextValue = "";
            }//ui
        }//act
    }

    public void uiUpdate_Buttons(VehicleData vehicleData){
        if (vehicleData.getSupplyData().getActive()){
            if (vehicleData.uiData.getSupplyUI() != null){
                // infoTextRowNextValue is reset, then each check that enables its button
                // overwrites it with its own text and the last one wins: a vehicle that can both
                // load and give shows the give text, unless the offer check, which runs last, also
                // enables its button. If no check enables anything, the row is written with the
                // reset value.
                infoTextRowNextValue = "";
                uiUpdate_CanVehicleLoadToSupply(vehicleData);
                uiUpdate_CanVehicleGiveFromSupply(vehicleData);
                uiUpdate_CanVehicleMakeSupply(vehicleData);
                uiUpdate_CanVehicleBuySellFromOfferSupply(vehicleData);
                if (vehicleData.uiData.getSupplyUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().setInfoTextRowSt(infoTextRowNextValue);
                }
            }//ui
        }//act
    }

    /**
     * Disables the four transfer start buttons (load-to, give-from, buy-sell-to and
     * buy-sell-from-offer) where they are visible; the make button is not part of this set. Only
     * an owner with an active supply and a SupplyUI is touched.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData){
        if (vehicleData.getSupplyData().getActive()){
            if (vehicleData.uiData.getSupplyUI() != null){
                if (vehicleData.uiData.getSupplyUI().buttonLoadToStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                }
                if (vehicleData.uiData.getSupplyUI().buttonGiveFromStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                }
                if (vehicleData.uiData.getSupplyUI().buttonBuySellToStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonBuySellToStart.setEnabled(false);
                }
                if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                }
            }//ui
        }//act
    }

    /**
     * Station counterpart of the vehicle version, covering the same four buttons.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData){
        if (stationData.getSupplyData().getActive()){
            if (stationData.uiData.getSupplyUI() != null){
                if (stationData.uiData.getSupplyUI().buttonLoadToStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                }
                if (stationData.uiData.getSupplyUI().buttonGiveFromStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                }
                if (stationData.uiData.getSupplyUI().buttonBuySellToStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonBuySellToStart.setEnabled(false);
                }
                if (stationData.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
                    stationData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                }
            }//ui
        }//act
    }

    //buttons
    public void uiUpdate_CanVehicleLoadToSupply(VehicleData vehicleData){
        // Decides whether the load button is enabled. It is off while time is not running or the
        // route reports movement. Otherwise a vehicle from getInteractWith is checked first: its
        // supply must be active with amount above 0 and allowed as source by
        // can_LoadTo_FromVehicle. Only when no vehicle is returned is a station at the vehicle's
        // map position checked: active, allowed by can_LoadTo_FromStation, this supply idle, the
        // station holding more than 0 and this supply below its storage size. Vehicles without
        // route data go through the same checks.
        if (vehicleData.uiData.getSupplyUI().buttonLoadToStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                        }
                    }else{
                        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                        if (vehicleData2 != null){
                            if (vehicleData2.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){
                                    if (vehicleData2.getSupplyData().getAmount() > 0){
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }else{
                            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                            if (stationData != null){
                                if (stationData.getSupplyData().getActive()){
                                    if (vehicleData.getSupplyData().can_LoadTo_FromStation(stationData.getIDNr())){
                                        if (vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE){
                                            // Example: a station holding 5 next to a vehicle
                                            // holding 10 of 10 keeps the button off, since the
                                            // vehicle has no room; at 9 of 10 it is enabled.
                                            if (stationData.getSupplyData().getAmount() > 0.0 && vehicleData.getSupplyData().getAmount() < vehicleData.getSupplyData().getStorageSize()){
                                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                                infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                            }else{
                                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                            }
                                        }else{
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                        }
                                    }else{
                                        if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                        }
                                    }
                                }else{
                                    if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }
                            }else{
                                if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        }
                    }
                }else{
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null){
                        if (vehicleData2.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){
                                if (vehicleData2.getSupplyData().getAmount() > 0){
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                        }
                    }else{
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null){
                            if (stationData.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_LoadTo_FromStation(stationData.getIDNr())){
                                    if (vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE){
                                        if (stationData.getSupplyData().getAmount() > 0.0 && vehicleData.getSupplyData().getAmount() < vehicleData.getSupplyData().getStorageSize()){
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(true);
                                            infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                        }else{
                                            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                        }
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }else{
                                    if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                        vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }
                            }else{
                                if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                    vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        }else{
                            if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled()){
                                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            }else{
                vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Same decision tree for the give button, except that the amount test is on this vehicle's own
     * amount above 0, since it is the giver; permission comes from can_GiveFrom_ToVehicle or
     * can_GiveFrom_ToStation, and the vehicle's activity is not checked.
     */
    public void uiUpdate_CanVehicleGiveFromSupply(VehicleData vehicleData){
        if (vehicleData.uiData.getSupplyUI().buttonGiveFromStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonGiveFromStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                        }
                    }else{
                        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                        if (vehicleData2 != null){
                            if (vehicleData2.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){
                                    if (vehicleData.getSupplyData().getAmount() > 0){
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }else{
                            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                            if (stationData != null){
                                if (stationData.getSupplyData().getActive()){
                                    if (vehicleData.getSupplyData().can_GiveFrom_ToStation(stationData.getIDNr())){
                                        if (vehicleData.getSupplyData().getAmount() > 0.0){
                                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                            infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                        }else{
                                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                        }
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                if (vehicleData.uiData.getSupplyUI().buttonGiveFromStart.isEnabled()){
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }
                        }
                    }
                }else{
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null){
                        if (vehicleData2.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){
                                if (vehicleData.getSupplyData().getAmount() > 0){
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                        }
                    }else{
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null){
                            if (stationData.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().can_GiveFrom_ToStation(stationData.getIDNr())){
                                    if (vehicleData.getSupplyData().getAmount() > 0.0){
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                    }else{
                                        vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                    }
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }else{
                            if (vehicleData.uiData.getSupplyUI().buttonGiveFromStart.isEnabled()){
                                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            }else{
                vehicleData.uiData.getSupplyUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    /**
     * The make button is enabled when time runs, the vehicle is not moving and its active supply
     * holds at least 1.0; a supply holding 0.5 keeps it off.
     */
    public void uiUpdate_CanVehicleMakeSupply(VehicleData vehicleData){
        if (vehicleData.uiData.getSupplyUI().buttonMakeStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonMakeStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                        }
                    }else{
                        if (vehicleData.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().getAmount() >= 1.0){
                                vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(true);
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                        }
                    }
                }else{
                    if (vehicleData.getSupplyData().getActive()){
                        if (vehicleData.getSupplyData().getAmount() >= 1.0){
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(true);
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                        }
                    }else{
                        vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
                    }
                }
            }else{
                vehicleData.uiData.getSupplyUI().buttonMakeStart.setEnabled(false);
            }
        }
    }

    /**
     * The offer button needs a vehicle from getInteractWith with an active supply and this
     * vehicle's own amount above 0; stations are not considered, and time must be running with no
     * movement.
     */
    public void uiUpdate_CanVehicleBuySellFromOfferSupply(VehicleData vehicleData){
        if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStartUIObjectData.getVisible()){
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()){
                if (vehicleData.dynamicData.getRouteDataStorage() != null){
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
                        if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }else{
                        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                        if (vehicleData2 != null){
                            if (vehicleData2.getSupplyData().getActive()){
                                if (vehicleData.getSupplyData().getAmount() > 0){
                                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer, vehicleData2);
                                }else{
                                    vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                                }
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        }else{
                            if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.isEnabled()){
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        }
                    }
                }else{
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null){
                        if (vehicleData2.getSupplyData().getActive()){
                            if (vehicleData.getSupplyData().getAmount() > 0){
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getSupplyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer, vehicleData2);
                            }else{
                                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        }else{
                            vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }else{
                        if (vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.isEnabled()){
                            vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            }else{
                vehicleData.uiData.getSupplyUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }
    
    public void gameLoopSimulationServer_BuySellTo(SupplySimData supplySimData) {
        // Server finish of a sale: nothing happens until the simulation timer is strictly past
        // stopTime. Then seller and buyer amounts and money are set from the start values plus
        // duration times rate, the record is removed, owners go idle, vehicle buttons are
        // evaluated again and the sale is scored.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(supplySimData.getMoneyToIDNr());
            // Duration in milliseconds divided as a double, the same formula as the client finish,
            // so both sides arrive at the same moved amount.
            long seconds = (supplySimData.getStopTime() - supplySimData.getStartTime());
            double amountChange = (seconds * supplySimData.getAmountChangeEverySecond())/1000.0;
            supplyDataFrom.setAmount(supplySimData.getAmountStartFrom() - amountChange);
            supplyDataTo.setAmount(supplySimData.getAmountStartTo() + amountChange);
            moneyDataFrom.setAmount(supplySimData.getMoneyAmountStartFrom() + (amountChange * supplySimData.getPrice()));
            moneyDataTo.setAmount(supplySimData.getMoneyAmountStartTo() - (amountChange * supplySimData.getPrice()));
            // Remove the SupplySimData object.
            removeSupplySimDataFromArrayList(supplySimData);
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
                vehicleDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                uiUpdate_Buttons(vehicleDataFrom);
            }
            else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
                stationDataFrom.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
                vehicleDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                uiUpdate_Buttons(vehicleDataTo);
            }
            else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
                stationDataTo.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
            // Scoring reads the buyer's current amount, so it must come after the amounts above
            // are set.
            simEventServer_BuySellToStopLog(supplyDataFrom, supplyDataTo, supplySimData);
        }
    }

    public void gameLoopSimulationServer_GiveFrom(SupplySimData supplySimData) {
        // Server finish of a give: after stopTime the record is removed, both supplies go idle and
        // take the exact stop amounts, and scoring then measures the receiver's gain against its
        // start amount.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeSupplySimDataFromArrayList(supplySimData);
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());
            simEventServer_GiveFromStopLog(supplyDataFrom, supplyDataTo, supplySimData);
        }
    }

    public void gameLoopSimulationServer_LoadTo(SupplySimData supplySimData) {
        // Server finish of a load, with the same steps as the give and load scoring.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeSupplySimDataFromArrayList(supplySimData);
            SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
            SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyDataFrom.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataTo.setActivity(SupplyConstants.ACTIVITY_IDLE);
            supplyDataFrom.setAmount(supplySimData.getAmountStopFrom());
            supplyDataTo.setAmount(supplySimData.getAmountStopTo());
            simEventServer_LoadToStopLog(supplyDataFrom, supplyDataTo, supplySimData);
        }
    }

    public void gameLoopSimulationServer_Make(SupplySimData supplySimData) {
        // Server finish of a make: the supply takes its start plus one, the owner goes idle, a
        // vehicle's buttons are evaluated again, and the make points are awarded for the one unit.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            SupplyData supplyData = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
            supplyData.setAmount(supplySimData.getAmountStopTo());
            removeSupplySimDataFromArrayList(supplySimData);
            if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyData.getLocationIDNr());
                vehicleData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                uiUpdate_Buttons(vehicleData);
            }
            else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyData.getLocationIDNr());
                stationData.getSupplyData().setActivity(SupplyConstants.ACTIVITY_IDLE);
            }
            simEventServer_MakeStopLog(supplyData, supplySimData);
        }
    }

    /**
     * Refills the vehicle and moves it to its home base once the wait time is over.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(SupplySimData supplySimData) {
        // After the out-of-amount wait the vehicle is refilled to its full storage size and sent
        // to its home base by the server move manager.
        if (supplySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeSupplySimDataFromArrayList(supplySimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplySimData.getFromIDNr());
            vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getStorageSize());
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }
    
    /**
     * Used at change of movement of a Vehicle to disable the supply load button.
     */
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData) {
        if (vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE) {
            
        }
        
        // Disable the load button while the vehicle is moving.
        if (vehicleData.uiData.getSupplyUI().buttonLoadToStart.isEnabled() && (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving())) {
            vehicleData.uiData.getSupplyUI().buttonLoadToStart.setEnabled(false);
        }
    }
    
    /**
     * Called when the supply of a vehicle is out of amount; removes it from the map and schedules its return to home base.
     */
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData) {
        // Only the home-base effect is handled: a wait record of type ACTIVITY_DESTROYED is queued
        // whose stopTime is now plus the effect time in seconds, e.g. 30 gives now + 30000 ms.
        // Clients are told with type 1841, the vehicle is taken off the map on the server, and the
        // out-of-amount points are awarded. Other effect values do nothing here.
        if (vehicleData.getSupplyData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE) {
            SupplySimData supplySimData = new SupplySimData();
            supplySimData.setActivityType(SupplyConstants.ACTIVITY_DESTROYED);
            supplySimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()+(vehicleData.getSupplyData().getOutOfAmountEffectTime()*1000));
            supplySimData.setFromIDNr(vehicleData.getIDNr());
            supplySimDataArrayList.add(supplySimData);
            simulationOngoingEvents = true;
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(supplySimData), 21, 1841);
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);
            simEventServer_VehicleOutOfAmountLog(vehicleData.getSupplyData(), supplySimData);
        }
    }
    
    /**
     * Adds the out of amount score points.
     */
    private void simEventServer_VehicleOutOfAmountLog(SupplyData supplyData, SupplySimData supplySimData) {
        // Passes the same supply as both sides, with the out-of-amount points as source points and
        // 0.0 for the receiver, so only the source branch of updateScorePoints runs and the
        // vehicle's team, role and vehicle score are credited.
        updateScorePoints(supplyData, supplyData, supplySimData, supplyData.getOutOfAmountEffectScorePoints(), 0.0);
    }
    
    /**
     * For trace information.
     */
    public String traceGetInfo(int supplyDataIDNr) {
        // Looks the supply up by number and formats it with the overload that takes a SupplyData.
        return traceGetInfo(systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplyDataIDNr));
    }

    /**
     * For trace information.
     */
    public String traceGetInfo(SupplyData supplyData) {
        // Produces "IDNr=<n>, LocationType=<type text>, <location number>" and, for personnel,
        // station or vehicle locations, appends the owner's IDName; for example supply 7 on
        // vehicle 3 yields "IDNr=7, LocationType=", the type text, ", 3, " and the vehicle's name.
        StringBuilder st = new StringBuilder();
        st.append("IDNr=" + supplyData.getIDNr() + ", LocationType=" + supplyData.getLocationTypeSt() + ", " + supplyData.getLocationIDNr());
        if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(supplyData.getLocationIDNr()));
        else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(supplyData.getLocationIDNr()));
        else if (supplyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(supplyData.getLocationIDNr()));
        return st.toString();
    }

    /**
     * Updates the team, role and station or vehicle score.
     */
    private void updateScorePoints(SupplyData supplyDataFrom, SupplyData supplyDataTo, SupplySimData supplySimData, double fromScorePoints, double toScorePoints) {
        // Awards points for a finished event to each side whose point value is not 0.0. Both sides
        // use the receiver's gain, its current amount minus AmountStartTo, times their own points:
        // a gain of 20 with source points 0.5 and receiver points 2 gives 10 and 40. Each award
        // goes to the owner's team, to the role stored in the record and to the owning station or
        // vehicle.
        if (fromScorePoints != 0.0D) {
            double amountChange = supplyDataTo.getAmount()-supplySimData.getAmountStartTo();
            double fromScore = amountChange*fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataFrom.getLocationIDNr());
                // An owner that is not found, or whose team number is -1 or below, gets no points
                // at all, including none for the role.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(supplyDataFrom.getLocationIDNr(), fromScore);
                }
            }
            else if (supplyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(supplyDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        if (toScorePoints != 0.0D) {
            double amountChange = supplyDataTo.getAmount()-supplySimData.getAmountStartTo();
            double toScore = amountChange*toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(supplyDataTo.getLocationIDNr(), toScore);
                }
            }
            else if (supplyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(supplySimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(supplyDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }
    
    /**
     * Creates a comma separated list.
     */
    public String arrayToText(int[] array) {
        // Joins the values with commas and no spaces: {1, 2, 3} becomes "1,2,3", a single {7}
        // becomes "7", and null or an empty array gives an empty text.
        if (array == null || array.length == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i=0; i<array.length-1; i++)
            builder.append(array[i]+",");
        builder.append(array[array.length-1]);
        return builder.toString();
    }
     
    /**
     * Parses a comma separated list into an int array.
     */
    public int[] textToIntArray(String text) {
        // Splits on commas and converts each trimmed token with new Integer, so " 4, 5" gives {4,
        // 5}, a token such as "x" throws NumberFormatException to the caller, and null text gives
        // an empty array.
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i=0; i<vector.size(); i++)
            array[i] = new Integer((String) vector.elementAt(i));
        return array;
    }
    
    /**
     * Splits the text at the delimiters into a Vector of trimmed tokens.
     */
    public Vector textToVector(String text, String delim) {
        // Returns the trimmed tokens between delimiters. StringTokenizer drops empty pieces, so
        // "1,,2" yields "1" and "2"; a text holding only spaces yields one blank token, which the
        // check below turns into an empty Vector. null gives an empty Vector as well.
        Vector vector = new Vector();
        if (text == null)
            return vector;
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens())
            vector.addElement(stringTokenizer.nextToken().trim());
        if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0)
            vector = new Vector();
        return vector;
    }
    
    /**
     * Returns true for "True", "Yes" or "1", ignoring case.
     */
    public boolean parseBooleanString(String st) {
        // True only for True, Yes or 1 in any case; every other text, null included, gives false
        // without any error being reported, unlike the Active handling in configurationParse.
        if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1")))
            return true;
        return false;
    }
}
