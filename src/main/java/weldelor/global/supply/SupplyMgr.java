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

public class SupplyMgr
extends ItemBasicMgr  implements PropertyChangeListener, MessageParserInterface{
	
	/**
	 * Returns a new array of the same length with the prefix on each entry; for example {"A","B"}
	 * with "Supply." gives {"Supply.A","Supply.B"}. An empty input gives an empty array.
	 */
	private String[] copyArrayAndAddPrefix(String stArray[], String prefixSt){
		String newStArray[] = new String[stArray.length];
		for(int i=0;i<stArray.length;i++){
			newStArray[i] = new String(prefixSt + stArray[i]);
		}
		return newStArray;
	}
	
	/**
	 * The order of the groups is fixed: base, BuySell, Drop, Give, Load, Make, Take, each name
	 * prefixed with "Supply.". Duplicate names across groups are kept.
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
		String[] stArray = new String[stArrayList.size()];
		return stArrayList.toArray(stArray);
	}

	public void doInit(){
	    // 21 is the supply module's receiver slot
	    systemObjects_Mgrs.getMessageMgr().addMessageParser(21, MessageMgr.receiverModuleNameArray[21], this);
		// Removing before adding means that calling doInit again does not register this listener
		// twice on the client timer.
		if(systemObjects_Mgrs.getClientTimer() != null){
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,this);
			systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,this);
		}
		
	}
	
	public void doInit_SessionDataReady(){
	}
	
	/**
	 * Vehicle listeners are added only when the vehicle module is in use and vehicle storage
	 * exists. Otherwise nothing is registered here.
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
	 * Both removals are guarded, so closing is possible when the timer or session data was never
	 * set up.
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
	    // Each message type has a server-side Player handler and a client-side Sim handler.
	    // Unknown type numbers are ignored. An exception from a handler is logged here and does
	    // not reach the caller.
	    try{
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
			e.printStackTrace();
			systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
		}
	}

	/**
	 * A move is blocked only when supply is active and its activity is not idle. An inactive
	 * supply never blocks a move.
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
	 * Only the first SupplyGlobal element is examined. Missing attributes get defaults, but
	 * existing values are never overwritten. Returns true if anything was added.
	 */
	public boolean configurationAutoUpdateGlobal(Document doc){
		Element documentElement = doc.getDocumentElement();
		Element supplyElement;
		boolean autoUpdateModulesDone = false;
		try{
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

	public boolean configurationAutoUpdate(Document doc, Element element, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle){
		systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Supply - Vehicle\n\r");
		Element supplyElement;
		boolean change = false;
		try{
			// If no Supply child exists, one is created and appended, and the list is read again
			// so that item(0) is the new element.
			NodeList supplysNodeList = element.getElementsByTagName("Supply");
			if(supplysNodeList.getLength() == 0){
			    supplyElement = doc.createElement("Supply");
			    element.appendChild(supplyElement);
				supplysNodeList = element.getElementsByTagName("Supply");
				change = true;
			}
			supplyElement = (Element)supplysNodeList.item(0);
			// change stays on the right of || so that every update method still runs after an
			// earlier one has reported a change.
			change = configurationAutoUpdateBasic(supplyElement,canMove ) || change;
			change = configurationAutoUpdateBuySell(supplyElement,canMove ) || change;
			change = configurationAutoUpdateDrop(supplyElement,canMove ) || change;
			change = configurationAutoUpdateGive(supplyElement,canMove ) || change;
			change = configurationAutoUpdateLoad(supplyElement,canMove ) || change;
			change = configurationAutoUpdateMake(supplyElement,canMove ) || change;
			change = configurationAutoUpdateOutOfEffect(supplyElement,canMove ) || change;
			change = configurationAutoUpdateTake(supplyElement,canMove ) || change;
			
		}catch(Exception e){
			// On an exception the remaining update steps are skipped, and the changes recorded so
			// far are still returned.
			systemObjects_Env.getTraceLog().finer("SupplyMgr.configurationAutoUpdateVehicle Error : unable to fix Supply");
		}
		return change;
	}
	
	public boolean parseError = false;
	public String parseErrorSt = "";
	
	/**
	 * Price is written through string concatenation; for example a price of 1.0 is written as
	 * Price = "1.0".
	 */
	public String configurationCreateGlobalData(SupplyGlobalData supplyGlobalData){
		StringBuilder sb = new StringBuilder();
		sb.append("  <SupplyGlobal\r\n");
		sb.append("    LoadOnPosType = \"" + supplyGlobalData.getLoadOnPosType() + "\"\r\n");
		sb.append("    Price = \"" + supplyGlobalData.getPrice() + "\">\r\n");
		return sb.toString();
	}

	public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck){
	    String st;
		NodeList supplyNodeList;
		Element tracerElement;
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Supply configuration\n\r");
		Element documentElement = doc.getDocumentElement();
		// The error state is reset on every parse, so it reflects only this document.
		parseError = false;
		parseErrorSt = "";
		try{
	    	supplyNodeList = documentElement.getElementsByTagName("SupplyGlobal");
			// If there is no SupplyGlobal element, the session's global supply data is left
			// unchanged and no error is reported.
			if(supplyNodeList.getLength() != 0){
				tracerElement = (Element)supplyNodeList.item(0);
				String loadOnPosTypeSt = tracerElement.getAttribute("LoadOnPosType");
				try{
					// Matching ignores case. Interaction and None are accepted without an error,
					// but the stored load type keeps its previous value.
					if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST) )systemObjects_SessionData.getSupplyGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
					else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST) )systemObjects_SessionData.getSupplyGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
					else if(
						loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)
					||
						loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST)
					){
					}else{
						st = "Unable to parse attribute 'LoadOnPosType' for element <SupplyGlobal>." + "\r\n<SupplyGlobal>...\r\n        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" +  "\r\nAllowed values are " + systemObjects_SessionData.getSupplyGlobalData().getLoadOnPosTypeAllowedValues() + "\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParseGlobalData." + "\r\n\r\n";
						configCheck.setFootText(st ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}catch(Exception e){
					// If parsing throws, the load type is set to a fixed fallback and the same
					// error text is reported.
					systemObjects_SessionData.getSupplyGlobalData().setLoadOnPosType(10);
					st = "Unable to parse attribute 'LoadOnPosType' for element <SupplyGlobal>." + "\r\n<SupplyGlobal>...\r\n        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" +  "\r\nAllowed values are " + systemObjects_SessionData.getSupplyGlobalData().getLoadOnPosTypeAllowedValues() + "\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParseGlobalData." + "\r\n\r\n";
					configCheck.setFootText(st ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				// DOM getAttribute returns an empty string for a missing attribute. parseDouble
				// rejects that, so a missing Price falls back to 1.0 and an error is reported.
				String priceSt = tracerElement.getAttribute("Price");
				try{
					systemObjects_SessionData.getSupplyGlobalData().setPrice(Double.parseDouble(priceSt)); 
				}catch(Exception e){
					systemObjects_SessionData.getSupplyGlobalData().setPrice(1.0);
					st = "Unable to parse attribute 'Price' for element <SupplyGlobal>." + "\r\n<SupplyGlobal>...\r\n        Price = \"" + priceSt + "\"" +  "\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParseGlobalData." + "\r\n\r\n";
					configCheck.setFootText(st ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		}catch(Exception e){
			System.out.println("SupplyMgr.configurationParseGlobalData Error : unable to parse Supply");
			e.printStackTrace();
		}
		return parseError;
	}
	
	public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck){
		
        // Each stored supply item is cast to SupplyData. The item can move when it sits on a
        // vehicle, a person or a personnel.
        for(int i=0;i<systemObjects_SessionData.getSupplyDataStorage().size();i++){
            SupplyData supplyData = (SupplyData)systemObjects_SessionData.getSupplyDataStorage().supplyDataVector.elementAt(i);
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
  					// Person, personnel and vehicle targets are initialised for every supply item,
  					// whether or not it can move.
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
	
	
}
