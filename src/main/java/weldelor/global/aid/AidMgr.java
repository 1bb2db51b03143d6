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

public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

	/**
	 * These names already carry the "Aid." prefix, so they are added as they are rather than
	 * through copyArrayAndAddPrefix.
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
	 * Returns a new array in which each entry is prefixed; the input is not changed. An empty
	 * input gives an empty array.
	 */
	private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt){
		String[] newStArray = new String[stArray.length];
		for (int i = 0; i< stArray.length; i++){
			newStArray[i] = new String(prefixSt+stArray[i]);
		}
		return newStArray;
	}

	/**
	 * Names are listed in group order: base, buy/sell, drop, engage, give, load, make, take.
	 */
	@Override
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

		String[] stArray = new String[stArrayList.size()];
		
		// The presized array is filled and returned directly, so its length equals the number of
		// names.
		return stArrayList.toArray(stArray);
	}
	
	@Override
	public void doInit() {
		// register this manager as message parser for the aid receiver module
    	this.systemObjects_Mgrs.getMessageMgr().addMessageParser(
    			18, MessageMgr.receiverModuleNameArray[18], this);

		// Removing before adding keeps a repeated doInit from registering this listener with the
		// client timer a second time.
		if (this.systemObjects_Mgrs.getClientTimer() != null){
			this.systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
					ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);

			this.systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(
					ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
	}

	@Override
	public void doInit_SessionDataReady() {
	}

	@Override
	public void doInit_UIReady() {
		// Vehicle property listeners are attached only when the vehicle module is in use and its
		// storage exists.
		if (this.systemObjects_SessionData.getModuleData().useModuleVehicle 
				&& this.systemObjects_SessionData.getVehicleDataStorage() != null){
			addVehcleAllPropertyChangeListener(this.systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	@Override
	public void doClose(){
		if (this.systemObjects_Mgrs.getClientTimer() != null){
			this.systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
					ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
		// Vehicle listeners are removed whenever storage exists, even if useModuleVehicle was off
		// and none were added in doInit_UIReady.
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
		try {
		    
			// Even IDs come from the server-side player path and odd IDs from the client-side sim
			// path. Unknown IDs are ignored without a log entry.
			if (message.messageTypeIDNr == 1001){
				xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1002){
				xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1010){
				xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1011){
				xmlComClient_ParseMessage_SimEngageDoStartFromVehicleToStation(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1014){
				xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1015){
				xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1022){
				xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1023){
				xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1026){
				xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1027){
				xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1034){
				xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			
			} else
			if (message.messageTypeIDNr == 1035){
				xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			
			}

		} catch(Exception e) {
		    // message is read again here, so it must not be null. Failures are only logged; the
		    // message is dropped.
		    e.printStackTrace();
		    this.systemObjects_Env.getErrorLog().finer("Error  : " 
				 + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr)
				 + " : "
				 + e.toString()
				 );
		}
    }

	@Override
	public boolean canStartMove(VehicleData vehicleData){
		 
		// Only an active aid with a non-idle activity blocks movement; an inactive aid never does.
		if (vehicleData.getAidData().getActive()){
			if (vehicleData.getAidData().getActivity() != AidConstants.ACTIVITY_IDLE){
				return false;
			}
		}
		return true;
	}

	public void setCurrentAmountFrom(){
		
	}

	public boolean configurationAutoUpdateGlobal(Document doc){
		Element documentElement = doc.getDocumentElement();
		boolean autoUpdateModulesDone = false;

		try {
			NodeList aidNodeList = documentElement.getElementsByTagName("AidGlobal");
			// With no AidGlobal element, one is created with all defaults. Otherwise only missing
			// attributes on the first element are filled. Returns true when the document was
			// changed.
			if (aidNodeList.getLength() == 0){
				Element aidElement = doc.createElement("AidGlobal");
				aidElement.setAttribute("AmountSupplyToMake", "10");
				aidElement.setAttribute("LoadOnPosType", "NESWPos");
				aidElement.setAttribute("Price", "1.0");
				aidElement.setAttribute("ScorePointsDeliver", "0");
				documentElement.appendChild(aidElement);
				autoUpdateModulesDone = true;
			} else {
				// Only the first AidGlobal element is checked; any further ones are left as they
				// are.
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
			e.printStackTrace();
			System.out.println("configurationAutoUpdate Error : unable to fix Aid");
		}
		return autoUpdateModulesDone;

	}
	public boolean configurationAutoUpdate(
			Document doc, 
			Element element,
			boolean canMove,
			boolean isPerson,
			boolean isPersonnel,
			boolean isStation,
			boolean isVehicle
			){

		// Makes sure the Aid element and all of its attributes exist, adding defaults where
		// missing. Returns true when anything was added. An exception is only traced, and the
		// changes made up to that point are still reported.
		this.systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Aid - Vehicle\n\r");

		boolean change = false;

		try {
			// make sure the Aid element exists
			NodeList aidsNodeList = element.getElementsByTagName("Aid");	
			if (aidsNodeList.getLength() == 0){
				Element aidsElement = doc.createElement("Aid");
				element.appendChild(aidsElement);
				aidsNodeList = element.getElementsByTagName("Aid");	
				change = true;
			}
			Element aidElement = (Element) aidsNodeList.item(0);
		    
			// The sub-update is called before the || so it always runs; written as change || ...,
			// it would be skipped once change is already true and later groups would not be filled
			// in.
			change = configurationAutoUpdateBasic(aidElement, canMove) || change;

			change = configurationAutoUpdateBuySell(aidElement, canMove) || change;

			change = configurationAutoUpdateDrop(aidElement, canMove) || change;

			change = configurationAutoUpdateGive(aidElement, canMove) || change;

			change = configurationAutoUpdateLoad(aidElement, canMove) || change;

			change = configurationAutoUpdateMake(aidElement, canMove) || change;

			change = configurationAutoUpdateTake(aidElement, canMove) || change;


			// Engage defaults: not engaged, max level 20, consume time 60, speed 0.1, no score
			// points.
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
			this.systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Aid");
		}
		return change;
	}

	public boolean parseError = false;
	public String parseErrorSt = "";
	
	public String configurationCreateGlobalData(AidGlobalData aidGlobalData){
		StringBuilder builder = new StringBuilder();
		// The element is left open: the text ends with ">" and no closing tag, so the caller must
		// append the content and </AidGlobal>.
		builder.append("  <AidGlobal\r\n");
		builder.append("    AmountSupplyToMake = \""+aidGlobalData.getAmountSupplyToMake()+"\"\r\n");
		builder.append("    LoadOnPosType = \""+aidGlobalData.getLoadOnPosType()+"\"\r\n");
		builder.append("    Price = \""+aidGlobalData.getPrice()+"\">\r\n");
		return builder.toString();
	}

	public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
		this.systemObjects_Env.processTextInsertTextAddSystemState("Parse Aid configuration\n\r");
		Element documentElement = doc.getDocumentElement();
		
		NodeList aidNodeList;
		
		// Reset at the start of each parse so an earlier result does not carry over.
		parseError = false;
		parseErrorSt = "";
		
		try {
			aidNodeList = documentElement.getElementsByTagName("AidGlobal");
			// Without an AidGlobal element the global data keeps whatever values it already had.
			if (aidNodeList.getLength() != 0){

		        Element tracerElement = (Element) aidNodeList.item(0); 
		        
				// getAttribute gives an empty string for a missing attribute, so parseDouble
				// throws and the 10.0 fallback plus an error note are used. Each attribute has its
				// own try, so one bad value does not stop the others.
				String amountSupplyToMakeSt = tracerElement.getAttribute("AmountSupplyToMake");
				try {
					this.systemObjects_SessionData.getAidGlobalData().setAmountSupplyToMake(Double.parseDouble(amountSupplyToMakeSt));
				} catch (Exception e) {
					this.systemObjects_SessionData.getAidGlobalData().setAmountSupplyToMake(10.0);
					String st = "Unable to parse attribute 'AmountSupplyToMake' for element <AidGlobal>.\r\n"
							+"<AidGlobal>...\r\n"
							+"        AmountSupplyToMake = \""+amountSupplyToMakeSt+"\"\r\n"
							+"Detected by weldelor.global.aid.AidMgr.configurationParseGlobalData.\r\n"
							+"\r\n";
					configCheck.setFootText(st,  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

				String loadOnPosTypeSt = tracerElement.getAttribute("LoadOnPosType");
				try {
					// Matching ignores case. Interaction and None are accepted but set nothing, so
					// the previously held type stays. An unknown text is reported but also leaves
					// the value unchanged; only an exception sets the fallback.
					if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_SAME_ST)){
						this.systemObjects_SessionData.getAidGlobalData().setLoadOnPosType(AidConstants.LOAD_ON_POS_TYPE_SAME);
					} else if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST)){
						this.systemObjects_SessionData.getAidGlobalData().setLoadOnPosType(AidConstants.LOAD_ON_POS_TYPE_NESW);
					} else if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)){
						// accepted, nothing to set
					} else if (loadOnPosTypeSt.equalsIgnoreCase(AidConstants.LOAD_ON_POS_TYPE_NONE_ST)){
						// accepted, nothing to set
					} else {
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
					this.systemObjects_SessionData.getAidGlobalData().setLoadOnPosType(10);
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
		        
				String priceSt = tracerElement.getAttribute("Price");
				try {
					this.systemObjects_SessionData.getAidGlobalData().setPrice(Double.parseDouble(priceSt));
				} catch (Exception e) {
					this.systemObjects_SessionData.getAidGlobalData().setPrice(1.0);
					String st = "Unable to parse attribute 'Price' for element <AidGlobal>.\r\n"
							+"<AidGlobal>...\r\n"
							+"        Price = \""+priceSt+"\"\r\n"
							+"Detected by weldelor.global.aid.AidMgr.configurationParseGlobalData.\r\n"
							+"\r\n";
					configCheck.setFootText(st,  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			System.out.println("AidMgr.configurationParseGlobalData Error : unable to parse Aid");
			e.printStackTrace();
		}
		return parseError;
	}

	public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck){
		
		for (int i = 0; i < this.systemObjects_SessionData.getAidDataStorage().size(); i++) {
			AidData aidData = (AidData) this.systemObjects_SessionData.getAidDataStorage().aidDataVector.elementAt(i);

			boolean canMove = false;
			if (aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE
			|| aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON
			|| aidData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL
			){
				canMove = true;
			}
			
			// Building and station targets are set up only for aid that can move (vehicle, person
			// or personnel location). Person, personnel and vehicle targets are set up for every
			// aid item.
			if (canMove){
				configurationInitBuySellToBuildings(aidData, configCheck);
			}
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

}
