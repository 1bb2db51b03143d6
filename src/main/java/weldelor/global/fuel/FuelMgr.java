/*
 * Runs the fuel item on both client and server. It reads and writes fuel configuration XML, turns
 * fuel data into network strings and back, and runs timed fuel transfers between vehicles,
 * stations and other locations. A player action starts as a flag set by an insertUIEventInQueue
 * method. uiEventProcess hands it to a playerPressedButton handler, which sends a module 17
 * request to the server. The server parser builds a FuelSimData holding start amounts, rate, price
 * and start and stop times, stores it and broadcasts it so every client queues the same event.
 * gameLoopSimulationServer and gameLoopSimulationClient then advance or settle each queued event
 * against their own game timer, set activities back to idle and, on the server, award score.
 * Button states are recomputed from time running, movement, interaction partner and station
 * position when property-change events arrive; doInit registers the parser and timer listener,
 * doInit_UIReady adds vehicle listeners and doClose removes the listeners.
 */
package weldelor.global.fuel;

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

public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

  /**
   * Builds a new array of the same length where each entry is prefixSt followed by the original
   * entry, for example {"Amount"} with "Fuel." gives {"Fuel.Amount"}. The input array is left
   * unchanged, and an empty input gives an empty result.
   */
  private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt) {
    String[] newStArray = new String[stArray.length];

    for (int i = 0; i < stArray.length; i++) {
      newStArray[i] = new String(prefixSt + stArray[i]);
    }
    return newStArray;
  }

  /**
   * Gets the uIObjectConfigTypeNames attribute of the FuelMgr object
   *
   *@return   The uIObjectConfigTypeNames value
   */
  public String[] getUIObjectConfigTypeNames() {
    //Add all uiObjectConfigTypeNames arrays, prefixed with "Fuel.", to one large string array
    ArrayList<String> stArrayList = new ArrayList<>();
    // Concatenates the seven inherited name arrays in a fixed order (Base, BuySell, Drop, Give,
    // Load, Make, Take), with "Fuel." in front of every entry, so all fuel UI object types share
    // one name prefix. The position of each name in the result follows the order of these calls.
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Fuel.")));
    // toArray fills this presized array and returns it, so the result length is the sum of the
    // seven source array lengths.
    String[] stArray = new String[stArrayList.size()];
    return stArrayList.toArray(stArray);
  }

  /**
   * Registers this manager as the parser for message module 17, so parseMessage receives every
   * fuel request and broadcast. It then attaches the manager to the client timer's time-running
   * property; when no client timer exists, the listener step is skipped.
   */
  public void doInit() {
    // Register this manager as parser for message module 17
    systemObjects_Mgrs.getMessageMgr().addMessageParser(17, MessageMgr.receiverModuleNameArray[17], this);

    // The listener is removed before it is added, so that calling doInit again does not leave this
    // manager registered twice for the same timer property.
    if (systemObjects_Mgrs.getClientTimer() != null) {
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
      systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }

  }

  public void doInit_SessionDataReady() {
  }

  /**
   * Vehicle listeners are only added when the vehicle module is in use and the vehicle storage
   * exists; addVehcleAllPropertyChangeListener then limits them to vehicles this client controls.
   */
  public void doInit_UIReady() {
    if (systemObjects_SessionData.getModuleData().useModuleVehicle &&
        systemObjects_SessionData.getVehicleDataStorage() != null) {
      addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
    }
  }

  /**
   * Undoes the listener registrations made in doInit and doInit_UIReady: the client timer listener
   * and the per-vehicle movement listeners. The message parser registration made in doInit is not
   * changed here.
   */
  public void doClose() {
    if (systemObjects_Mgrs.getClientTimer() != null) {
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }
    // Session data is null-checked here, so closing before any session data was set skips the
    // vehicle cleanup instead of failing.
    if (systemObjects_SessionData != null &&
        systemObjects_SessionData.getVehicleDataStorage() != null) {
      removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
    }
  }

  /**
   * Dispatches a received fuel message to the matching parser by its message type number.
   *
   *@param clientData  The client the message belongs to
   *@param message     The received message
   */
  @Override
  public void parseMessage(ClientData clientData, Message message) {
    // The five request types (1401, 1409, 1417, 1421, 1433) go to server-side parsers, and each of
    // those leads to a broadcast of the next number up (1402, 1410, 1418, 1422, 1434). Those
    // broadcasts, plus 1441 for a vehicle sent home, go to client-side parsers. A type number not
    // listed falls through all branches and the message is ignored.
    try {
      if (message.messageTypeIDNr == 1401) {
        xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
      } else if (message.messageTypeIDNr == 1402) {
        xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
      } else if (message.messageTypeIDNr == 1409) {
        xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1410) {
        xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1417) {
        xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1418) {
        xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1441) {
        xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1421) {
        xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1422) {
        xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
      } else if (message.messageTypeIDNr == 1433) {
        xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
      } else if (message.messageTypeIDNr == 1434) {
        xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
      }
    } catch (Exception e) {
      // An exception from any handler is printed and logged at finer level with the readable
      // message type name; the message is dropped and nothing is sent back.
      e.printStackTrace();
      systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
    }
  }

  // When fuel is not active, the vehicle can always start moving.
  // When fuel is active, the vehicle can only start moving while the fuel activity is idle.
  public boolean canStartMove(VehicleData vehicleData) {
    // Only the active flag and the activity are read. The amount is not checked, so an idle store
    // holding no fuel still allows the vehicle to move.
    if (vehicleData.getFuelData().getActive() &&
        vehicleData.getFuelData().getActivity() != FuelConstants.ACTIVITY_IDLE) {
      return false;
    }
    return true;
  }

  public void setCurrentAmountFrom() {
  }

  // ----------------------------------------------------
  // Configuration.
  // ----------------------------------------------------

  public boolean configurationAutoUpdateGlobal(Document doc) {
    // Only the first <FuelGlobal> element is used. getElementsByTagName searches every descendant
    // of the root, not only its direct children.
    Element documentElement = doc.getDocumentElement();
    boolean autoUpdateModulesDone = false;
    try {
      //Fuel
      NodeList fuelGlobalNodeList = documentElement.getElementsByTagName("FuelGlobal");
      Element fuelGlobalElement;

      // A missing element is created with both defaults, LoadOnPosType "NESWPos" and Price "1.0",
      // and appended to the root element, which marks the document as changed.
      if (fuelGlobalNodeList.getLength() == 0) {
        fuelGlobalElement = doc.createElement("FuelGlobal");
        fuelGlobalElement.setAttribute("LoadOnPosType", "NESWPos");
        fuelGlobalElement.setAttribute("Price", "1.0");
        documentElement.appendChild(fuelGlobalElement);
        autoUpdateModulesDone = true;
      } else {
        // An existing element keeps the values it has; only absent attributes get the same
        // defaults. Each addition sets the flag, so a complete element returns false.
        fuelGlobalElement = (Element) fuelGlobalNodeList.item(0);
        if (!fuelGlobalElement.hasAttribute("LoadOnPosType")) {
          fuelGlobalElement.setAttribute("LoadOnPosType", "NESWPos");
          autoUpdateModulesDone = true;
        }
        if (!fuelGlobalElement.hasAttribute("Price")) {
          fuelGlobalElement.setAttribute("Price", "1.0");
          autoUpdateModulesDone = true;
        }
      }
    } catch (Exception e) {
      // A failure is printed to the console, and the method still returns whatever change flag had
      // been reached before the exception.
      e.printStackTrace();
      System.out.println("configurationAutoUpdate Error : " + "unable to fix Fuel");
    }
    return autoUpdateModulesDone;
  }

  /**
   * Upgrades one location's configuration node so it carries a complete <Fuel> element, and
   * returns true when anything was added. Only canMove is passed on to the per-activity updaters;
   * isPerson, isPersonnel, isStation and isVehicle are not read in this method.
   */
  public boolean configurationAutoUpdate(Document doc, Element node, boolean canMove,
                                         boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
    systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Fuel - Vehicle\n\r");
    boolean change = false;
    try {
      // <Fuel>     if this tag is not present, a default element is added
      NodeList fuelNodeList = node.getElementsByTagName("Fuel");
      Element fuelElement;
      // When no <Fuel> exists, one is appended and the node list is queried again, so that item(0)
      // below returns the element just added.
      if (fuelNodeList.getLength() == 0) {
        fuelElement = doc.createElement("Fuel");
        node.appendChild(fuelElement);
        fuelNodeList = node.getElementsByTagName("Fuel");
        change = true;
      }

      fuelElement = (Element) fuelNodeList.item(0);
      // Each updater is called on the left of || so that every one runs even after an earlier one
      // reported a change. Writing change || update(...) would short-circuit and skip the
      // remaining updaters once change was true.
      change = configurationAutoUpdateBasic(fuelElement, canMove) || change;
      change = configurationAutoUpdateBuySell(fuelElement, canMove) || change;
      change = configurationAutoUpdateDrop(fuelElement, canMove) || change;
      change = configurationAutoUpdateGive(fuelElement, canMove) || change;
      change = configurationAutoUpdateLoad(fuelElement, canMove) || change;
      change = configurationAutoUpdateMake(fuelElement, canMove) || change;
      change = configurationAutoUpdateOutOfEffect(fuelElement, canMove) || change;
      change = configurationAutoUpdateTake(fuelElement, canMove) || change;
      // MovingCountDownAmount gets the default "10" for every location, although
      // configurationParse reads it only when canMove is true.
      if (!fuelElement.hasAttribute("MovingCountDownAmount")) {
        fuelElement.setAttribute("MovingCountDownAmount", "10");
        change = true;
      }
    } catch (Exception e) {
      // Errors go only to the trace log at finer level. The returned flag still reflects any
      // changes made before the exception.
      systemObjects_Env.getTraceLog().finer("FuelMgr.configurationAutoUpdateVehicle Error : " + "unable to fix Fuel");
    }
    return change;
  }

  /**
   * Set to true by configurationParse when any attribute fails. It is reset to false at the start
   * of each configurationParse and configurationParseGlobalData call, so it describes only the
   * latest call.
   */
  public boolean parseError = false;
  /**
   * Collects the text of every error found during one configurationParse call. Because it is
   * cleared at the start of each call, it never carries messages over from earlier parses.
   */
  public String parseErrorSt = "";

  // ----------------------
  // Dump - Load
  // ----------------------

  public String configurationCreateGlobalData(FuelGlobalData fuelGlobalData) {
    // Writes the opening <FuelGlobal tag. LoadOnPosType is written as the name from
    // LOAD_ON_POS_TYPE_ST_ARRAY at the stored integer index, and Price as the double's text; the
    // tag ends with ">". A stored index outside the array makes the array access throw.
    StringBuilder builder = new StringBuilder();
    builder.append("  <FuelGlobal\r\n");
    builder.append("    LoadOnPosType = \"" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[fuelGlobalData.getLoadOnPosType()] + "\"\r\n");
    builder.append("    Price = \"" + fuelGlobalData.getPrice() + "\">\r\n");
    return builder.toString();
  }

  /**
   * Copies LoadOnPosType and Price from the first <FuelGlobal> element into the session's
   * FuelGlobalData, reporting bad values to configCheck as error footers. If the element is
   * absent, nothing changes. The return value is the parseError field, which is cleared at the
   * start of this method.
   */
  public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
    systemObjects_Env.processTextInsertTextAddSystemState("Parse Fuel configuration\n\r");
    Element documentElement = doc.getDocumentElement();
    String st;
    parseError = false;
    parseErrorSt = "";
    NodeList nodeList;
    Element fuelGlobalElement;
    try {
      //<FuelGlobal ...>
      nodeList = documentElement.getElementsByTagName("FuelGlobal");
      if (nodeList.getLength() != 0) {
        fuelGlobalElement = (Element) nodeList.item(0);

        String loadOnPosTypeSt = fuelGlobalElement.getAttribute("LoadOnPosType");
        try {
          // Names are compared ignoring case, and only the same-position and NESW names change the
          // stored type. The interaction and none names are accepted without setting anything, so
          // the previous type stays in place. Any other text, including the empty string
          // getAttribute gives for a missing attribute, is reported as an error.
          if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST)) {
            systemObjects_SessionData.getFuelGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
          } else if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST)) {
            systemObjects_SessionData.getFuelGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
          } else if (!loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)
              && !loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST)) {
            st = "Unable to parse attribute 'LoadOnPosType' for element <FuelGlobal>." + "\r\n"
                + "<FuelGlobal>..." + "\r\n"
                + "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" + "\r\n"
                + "Allowed values are " + systemObjects_SessionData.getFuelGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n"
                + "Detected by weldelor.global.fuel.FuelMgr.configurationParseGlobalData." + "\r\n\r\n";
            // The error text includes the rejected value and the allowed names from
            // FuelGlobalData. Parsing then continues with Price.
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        } catch (Exception e) {
          // If a comparison throws, the type is set to the literal 10 and an error of the same
          // kind is reported.
          systemObjects_SessionData.getFuelGlobalData().setLoadOnPosType(10);
          st = "Unable to parse attribute 'LoadOnPosType' for element <FuelGlobal>." + "\r\n"
              + "<Fuel>..." + "\r\n"
              + "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" + "\r\n"
              + "Allowed values are " + systemObjects_SessionData.getFuelGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n"
              + "Detected by weldelor.global.fuel.FuelMgr.configurationParseGlobalData." + "\r\n\r\n";
          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        // A missing Price reads as an empty string, which Double.parseDouble rejects, so a missing
        // value is handled like non-numeric text: the price falls back to 1.0 and an error is
        // reported.
        String priceSt = fuelGlobalElement.getAttribute("Price");
        try {
          systemObjects_SessionData.getFuelGlobalData().setPrice(Double.parseDouble(priceSt));
        } catch (Exception e) {
          systemObjects_SessionData.getFuelGlobalData().setPrice(1.0);
          st = "Unable to parse attribute 'Price' for element <FuelGlobal>." + "\r\n"
              + "<FuelGlobal>..." + "\r\n"
              + "        Price = \"" + priceSt + "\"" + "\r\n"
              + "Detected by weldelor.global.fuel.FuelMgr.configurationParseGlobalData." + "\r\n\r\n";
          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
    } catch (Exception e) {
      // Failures outside the per-attribute handlers, such as a missing root element, are only
      // printed to the console.
      System.out.println("FuelMgr.configurationParseGlobalData Error : " + "unable to parse Fuel");
      e.printStackTrace();
    }
    return parseError;
  }

  /**
   * Runs the init and check steps for every fuel data; building and station
   * targets are only handled for fuel on a vehicle, person or personnel.
   *
   *@param configCheck  Receives the detected configuration errors
   */
  public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck) {
    // Walks the fuel storage by index through its fuelDataVector. For each fuel data, the init
    // steps run in a fixed order of activities (BuySell To, Give From, Take From, Load To, Give
    // To, BuySell From, Take To, Load From). Within each activity, the targets are buildings,
    // persons, personnels, stations and vehicles.
    FuelData fuelData;
    boolean canMove;
    for (int i = 0; i < systemObjects_SessionData.getFuelDataStorage().size(); i++) {
      fuelData = (FuelData) systemObjects_SessionData.getFuelDataStorage().fuelDataVector.elementAt(i);
      // canMove is true only for vehicle, person and personnel locations. For a fuel store on a
      // station, for example, it is false and the building and station steps below are skipped.
      canMove = fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE
          || fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON
          || fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL;
      if (canMove) configurationInitBuySellToBuildings(fuelData, configCheck);
      // Person, personnel and vehicle steps run for every location type, whatever canMove is.
      configurationInitBuySellToPersons(fuelData, configCheck);
      configurationInitBuySellToPersonnels(fuelData, configCheck);
      if (canMove) configurationInitBuySellToStations(fuelData, configCheck);
      configurationInitBuySellToVehicles(fuelData, configCheck);
      if (canMove) configurationInitGiveFromBuildings(fuelData, configCheck);
      configurationInitGiveFromPersons(fuelData, configCheck);
      configurationInitGiveFromPersonnels(fuelData, configCheck);
      if (canMove) configurationInitGiveFromStations(fuelData, configCheck);
      configurationInitGiveFromVehicles(fuelData, configCheck);
      if (canMove) configurationInitTakeFromBuildings(fuelData, configCheck);
      configurationInitTakeFromPersons(fuelData, configCheck);
      configurationInitTakeFromPersonnels(fuelData, configCheck);
      if (canMove) configurationInitTakeFromStations(fuelData, configCheck);
      configurationInitTakeFromVehicles(fuelData, configCheck);
      if (canMove) configurationInitLoadToBuildings(fuelData, configCheck);
      configurationInitLoadToPersons(fuelData, configCheck);
      configurationInitLoadToPersonnels(fuelData, configCheck);
      if (canMove) configurationInitLoadToStations(fuelData, configCheck);
      configurationInitLoadToVehicles(fuelData, configCheck);
      if (canMove) configurationInitGiveToBuildings(fuelData, configCheck);
      configurationInitGiveToPersons(fuelData, configCheck);
      configurationInitGiveToPersonnels(fuelData, configCheck);
      if (canMove) configurationInitGiveToStations(fuelData, configCheck);
      configurationInitGiveToVehicles(fuelData, configCheck);
      if (canMove) configurationInitBuySellFromBuildings(fuelData, configCheck);
      configurationInitBuySellFromPersons(fuelData, configCheck);
      configurationInitBuySellFromPersonnels(fuelData, configCheck);
      if (canMove) configurationInitBuySellFromStations(fuelData, configCheck);
      configurationInitBuySellFromVehicles(fuelData, configCheck);
      if (canMove) configurationInitTakeToBuildings(fuelData, configCheck);
      configurationInitTakeToPersons(fuelData, configCheck);
      configurationInitTakeToPersonnels(fuelData, configCheck);
      if (canMove) configurationInitTakeToStations(fuelData, configCheck);
      configurationInitTakeToVehicles(fuelData, configCheck);
      if (canMove) configurationInitLoadFromBuildings(fuelData, configCheck);
      configurationInitLoadFromPersons(fuelData, configCheck);
      configurationInitLoadFromPersonnels(fuelData, configCheck);
      if (canMove) configurationInitLoadFromStations(fuelData, configCheck);
      configurationInitLoadFromVehicles(fuelData, configCheck);
    }
  }



	//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	//   Data Section
	
	public boolean configurationParse(FuelData fuelData, Element element, String elementName, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
	{		
		// Fills fuelData from the first <Fuel> element found under element; elementName is only
		// used in error text. Each per-activity parser is called and its result ORed into
		// parseError, so a later success cannot clear an earlier failure. The method returns true
		// if any attribute failed. With no <Fuel> element, fuelData is left unchanged and false is
		// returned.
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Fuel configuration\n\r");
		
		// The shared error fields are cleared per call, so after the call they describe only this
		// parse.
		parseError = false;
		parseErrorSt = "";
		
		String itemBasicTypeElementName = "Fuel";

		try
		{
			NodeList fuelNodeList = element.getElementsByTagName("Fuel");
			if(fuelNodeList.getLength() != 0)
			{
				Element fuelElement = (Element) fuelNodeList.item(0);

				//============ Active ==============================================
					String activeSt = fuelElement.getAttribute("Active");
					// Case is ignored: True, Yes and 1 mean active; False, No and 0 mean inactive.
					// getAttribute returns an empty string for a missing attribute, so a missing
					// Active lands in the error branch and fuelData keeps its previous active
					// flag.
					if (activeSt != null && (activeSt.equalsIgnoreCase("True") || activeSt.equalsIgnoreCase("Yes") || activeSt.equalsIgnoreCase("1")))
					{
						fuelData.setActive(true);
					}
					else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || activeSt.equalsIgnoreCase("No") || activeSt.equalsIgnoreCase("0")))
					{
						fuelData.setActive(false);
					}
					else
					{
						parseError = true;
						String st = "Error while parsing attribute 'Active' for \r\n"
								+ elementName + " ...\r\n"
								+ "    <Fuel ...\r\n"
								+ "        Active = " + "\"" + activeSt + "\"" + "\r\n"
								+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
								+ "\r\n";
						// Messages are appended, so several bad attributes in one element give
						// several messages in parseErrorSt. configCheck is optional and may be
						// null.
						parseErrorSt += st;

						if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					} 

				// Buy / Sell parse ...
				parseError = configurationParseBuySell(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Drop parse ...
				parseError = configurationParseDrop(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Give parse ...
				parseError = configurationParseGive(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Load parse ...
				parseError = configurationParseLoad(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Make parse ...
				parseError = configurationParseMake(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Out of Effect parse ...
				parseError = configurationParseOutOfEffect(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Take parse ...
				parseError = configurationParseTake(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Amount parse ...				
				String amountSt = fuelElement.getAttribute("Amount");
				// Amount must parse as a double. On failure the error is recorded, fuelData keeps
				// its previous amount and the stack trace is printed; of the attributes parsed in
				// this method, only Amount prints one.
				try
				{
					fuelData.setAmount(Double.parseDouble(amountSt));
				}
				catch(Exception ex)
				{
					parseError = true;
					String st = "Error while parsing attribute 'Amount' for \r\n"
							+ elementName + " ...\r\n"
							+ "    <Fuel ...\r\n"
							+ "        Amount = " + "\"" + amountSt + "\"" + "\r\n"
							+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
							+ "\r\n";
					parseErrorSt += st;

					if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					
					ex.printStackTrace();
				}

				// MovingCountDownAmount ...
				if(canMove)
				{
					// Read only when canMove is true, so stationary locations keep whatever
					// MovingCountDownAmount fuelData already holds.
					String movingCountDownAmountSt = fuelElement.getAttribute("MovingCountDownAmount");
					try
					{
						fuelData.setMovingCountDownAmount(Double.parseDouble(movingCountDownAmountSt));
					}
					catch(Exception ex)
					{
						parseError = true;
						String st = "Error while parsing attribute 'MovingCountDownAmount' for \r\n"
								+ elementName + " ...\r\n"
								+ "    <Fuel ...\r\n"
								+ "        MovingCountDownAmount = " + "\"" + movingCountDownAmountSt + "\"" + "\r\n"
								+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
								+ "\r\n";
						parseErrorSt += st;

						if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					}						
				}
					
				// Storage parse ...				
				String storageNameSt = fuelElement.getAttribute("StorageName");
				// The StorageName text goes to setIDName as it is, including an empty string for a
				// missing attribute; the error branch runs only if the setter throws.
				try
				{
					fuelData.setIDName(storageNameSt);
				}
				catch(Exception ex)
				{
					parseError = true;
					String st = "Error while parsing attribute 'StorageName' for \r\n"
							+ elementName + " ...\r\n"
							+ "    <Fuel ...\r\n"
							+ "        StorageName = " + "\"" + storageNameSt + "\"" + "\r\n"
							+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
							+ "\r\n";
					parseErrorSt += st;

					if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
				}

				// StorageSize must parse as a double. Empty or non-numeric text is reported and
				// the old size is kept.
				String storageSizeSt = fuelElement.getAttribute("StorageSize");
				try
				{
					fuelData.setStorageSize(Double.parseDouble(storageSizeSt));
				}
				catch(Exception ex)
				{
					parseError = true;
					String st = "Error while parsing attribute 'StorageSize' for \r\n"
							+ elementName + " ...\r\n"
							+ "    <Fuel ...\r\n"
							+ "        StorageSize = " + "\"" + storageSizeSt + "\"" + "\r\n"
							+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
							+ "\r\n";
					parseErrorSt += st;

					if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
				}

				// StorageVehicle is read only for vehicle locations and uses the same True/Yes/1
				// and False/No/0 rules as Active.
				if(isVehicle)
				{
					String storageVehicleSt = fuelElement.getAttribute("StorageVehicle");
					if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || storageVehicleSt.equalsIgnoreCase("Yes") || storageVehicleSt.equalsIgnoreCase("1")))
					{
						fuelData.setStorageVehicle(true);
					}
					else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || storageVehicleSt.equalsIgnoreCase("No") || storageVehicleSt.equalsIgnoreCase("0")))
					{
						fuelData.setStorageVehicle(false);
					}
					else
					{
						parseError = true;
						String st = "Error while parsing attribute 'StorageVehicle' for \r\n"
								+ elementName + " ...\r\n"
								+ "    <Fuel ...\r\n"
								+ "        StorageVehicle = " + "\"" + storageVehicleSt + "\"" + "\r\n"
								+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
								+ "\r\n";
						parseErrorSt += st;

						if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					} 
				}
			}			
		}
		catch(Exception e)
		{
			// Any other failure is written only to the trace log, and parseError as it stood is
			// returned.
			systemObjects_Env.getTraceLog().finer("FuelMgr.configurationParseImages Error : unable to parse Images");
		}
		
		return parseError;
	}
	
	/**
	 * Writes the <Fuel opening tag and its attributes, one per line with CRLF endings, and gets
	 * each activity block from its configurationCreate helper; the output follows the order of
	 * these appends. MovingCountDownAmount and StorageVehicle are written for every location,
	 * while configurationParse reads them only for movable or vehicle locations.
	 */
	public String configurationCreate(FuelData fuelData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
	{
		StringBuilder configurationString = new StringBuilder();
		
		configurationString.append("  <Fuel" + "\r\n");
		
		configurationString.append("    Active = " + "\"" + fuelData.getActiveSt() + "\"" + "\r\n");
		
		// Amount is written with Java's double text, so 12 appears as "12.0"; configurationParse
		// reads it back with Double.parseDouble.
		configurationString.append("    Amount = " + "\"" + fuelData.getAmount() + "\"" + "\r\n");
		
		configurationString.append(configurationCreateBuySell(fuelData, canMove));
		
		configurationString.append(configurationCreateDrop(fuelData, canMove));
		
		configurationString.append(configurationCreateGive(fuelData, canMove));
		
		configurationString.append(configurationCreateLoad(fuelData, canMove));
		
		configurationString.append(configurationCreateMake(fuelData, canMove));
		
		configurationString.append("    MovingCountDownAmount = " + "\"" + fuelData.getMovingCountDownAmount() + "\"" + "\r\n");

		configurationString.append(configurationCreateOutOfEffect(fuelData, canMove));		
						
		// The IDName is written as StorageName, the same field configurationParse fills from that
		// attribute.
		configurationString.append("    StorageName = " + "\"" + fuelData.getIDName() + "\"" + "\r\n");
		
		configurationString.append("    StorageSize = " + "\"" + fuelData.getStorageSize() + "\"" + "\r\n");
		
		configurationString.append("    StorageVehicle = " + "\"" + fuelData.getStorageVehicleSt() + "\"" + "\r\n");
		
		configurationString.append(configurationCreateTake(fuelData, canMove));
	
		return configurationString.toString();
	}
	
	//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	//   Data Exchange Section
	
	public String xmlComGlobal_CreateGlobalData(FuelGlobalData fuelGlobalData)
	{
		// Builds the network form of FuelGlobalData: an <O> wrapper, FuelGlobalData as the type in
		// <T>, and a value block with LoadOnPosType and Price. xmlComGlobal_ParseGlobalData reads
		// the two fields back in this same order.
		StringBuilder xmlComStSB = new StringBuilder();

		xmlComStSB.append("<O>");
		
		xmlComStSB.append("<T>");
		xmlComStSB.append("FuelGlobalData");
		xmlComStSB.append("</T>");
		
		xmlComStSB.append("<FuelGlobalDataValue>");
		
		//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
		//main data

		xmlComStSB.append("<LoadOnPosType>");
		// Written as the integer type code, whereas configurationCreateGlobalData writes the
		// type's name.
		xmlComStSB.append(fuelGlobalData.getLoadOnPosType());
		xmlComStSB.append("</LoadOnPosType>");

		xmlComStSB.append("<Price>");
		xmlComStSB.append(fuelGlobalData.getPrice());
		xmlComStSB.append("</Price>");
		
		xmlComStSB.append("</FuelGlobalDataValue>");
		xmlComStSB.append("</O>");

		return xmlComStSB.toString();
	}
	
	/**
	 * Parses FuelGlobalData from XML_Com string; returns null on failure.
	 */
	public FuelGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, FuelGlobalData fuelGlobalData, ConfigCheckInterface configCheck)
	{
		// Each parse call starts at the end position returned by the previous one, so
		// LoadOnPosType must come before Price, as xmlComGlobal_CreateGlobalData writes them. In
		// every parse call in this class, the number after the tag name equals the tag name's
		// length; here 13 is the length of LoadOnPosType.
		XMLParseReturnValue xPRV = new XMLParseReturnValue();
		
		// A null argument is replaced with a new object, so the method returns either a filled
		// object or null.
		if(fuelGlobalData == null){fuelGlobalData = new FuelGlobalData();}
		
		try
		{
			//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
			//main data

			//loadOnPosType
			xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "LoadOnPosType", 13, true, "FuelMgr.xmlComParseGlobalData", configCheck);
			fuelGlobalData.setLoadOnPosType(xPRV.valueInteger);

			//Price
			xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "Price", 5, true, "FuelMgr.xmlComParseGlobalData", configCheck);
			fuelGlobalData.setPrice(xPRV.valueDouble);
		}
		catch(Exception e)
		{
			// On any exception the result is null, even when a caller-supplied object was passed
			// in and already partly updated; those changes stay on that object.
			fuelGlobalData = null;
		}

		return fuelGlobalData;
	}

	/**
	 * Creates the XML_Com string for the given fuelData.
	 */
	public String xmlComGlobal_Create(FuelData fuelData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
	{
		// Serializes one FuelData for the network in a fixed tag order: IDNr, Active, Amount, the
		// BuySell, Drop, Give and Load blocks, LocationIDNr, LocationType, the Make block,
		// MovingCountDownAmount, OutOfEffect, StorageName, StorageSize, StorageVehicle and the
		// Take block. xmlComGlobal_Parse reads in this same order, so a new field has to be added
		// at the same place in both.
		StringBuilder xmlComStSB = new StringBuilder();
		
		xmlComStSB.append("<O>");
		
		xmlComStSB.append("<T>");
		xmlComStSB.append("FuelData");
		xmlComStSB.append("</T>");
		
		xmlComStSB.append("<FuelDataValue>");
		
		//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
		//main data

		xmlComStSB.append("<IDNr>");
		// IDNr comes first because xmlComGlobal_Parse begins its search at position 0 and looks
		// for it first.
		xmlComStSB.append(fuelData.getIDNr());
		xmlComStSB.append("</IDNr>");
		
		//Active
		xmlComStSB.append("<Active>");
		xmlComStSB.append(fuelData.getActiveSt());
		xmlComStSB.append("</Active>");

		//Amount
		xmlComStSB.append("<Amount>");
		xmlComStSB.append(fuelData.getAmount());
		xmlComStSB.append("</Amount>");

		//BuySell
		xmlComStSB.append(xmlComGlobal_Create_BuySell(fuelData, canMove));

		//Drop
		xmlComStSB.append(xmlComGlobal_Create_Drop(fuelData, canMove));

		//Give
		xmlComStSB.append(xmlComGlobal_Create_Give(fuelData, canMove));
		
		//Load
		xmlComStSB.append(xmlComGlobal_Create_Load(fuelData, canMove));

		//Parent location data
		xmlComStSB.append("<LocationIDNr>");
		// Location fields sit between the Load and Make blocks; the parser expects them exactly
		// there.
		xmlComStSB.append(fuelData.getLocationIDNr());
		xmlComStSB.append("</LocationIDNr>");

		xmlComStSB.append("<LocationType>");
		xmlComStSB.append(fuelData.getLocationType());
		xmlComStSB.append("</LocationType>");

		//Make
		xmlComStSB.append(xmlComGlobal_Create_Make(fuelData, canMove));
		
		//Movement, move
		xmlComStSB.append("<MovingCountDownAmount>");
		xmlComStSB.append(fuelData.getMovingCountDownAmount());
		xmlComStSB.append("</MovingCountDownAmount>");
		
		//OutOfEffect
		xmlComStSB.append(xmlComGlobal_Create_OutOfEffect(fuelData, canMove));

		//Storage
			xmlComStSB.append("<StorageName>");
			xmlComStSB.append(fuelData.getIDName());
			xmlComStSB.append("</StorageName>");
	
			xmlComStSB.append("<StorageSize>");
			xmlComStSB.append(fuelData.getStorageSize());
			xmlComStSB.append("</StorageSize>");
			
			// StorageVehicle is included only for movable locations. xmlComGlobal_Parse applies
			// the same canMove test, so sender and receiver must be given the same canMove value.
			if(canMove)
			{
				xmlComStSB.append("<StorageVehicle>");
				xmlComStSB.append(fuelData.getStorageVehicleSt());
				xmlComStSB.append("</StorageVehicle>");
			}			
			
		//Take
		xmlComStSB.append(xmlComGlobal_Create_Take(fuelData, canMove));		

		xmlComStSB.append("</FuelDataValue>");
		xmlComStSB.append("</O>");
			
		return xmlComStSB.toString();
	}
	
	/**
	 * Parses the XML_Com string into fuelData (a new one if null); returns null on failure.
	 */
	public FuelData xmlComGlobal_Parse(String xmlComSt, FuelData fuelData,  boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
	{		
		// Reads the fields written by xmlComGlobal_Create in the same order, passing
		// xPRV.elementEndPos from one field to the next. The per-activity helpers take the current
		// position and return the position after their block. A null fuelData is replaced with a
		// new one; any exception makes the result null.
		XMLParseReturnValue xPRV = new XMLParseReturnValue();
		
		if(fuelData == null){fuelData = new FuelData();}
		
		try
		{
			//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
			// main data
			
				// IDNr
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "IDNr", 4, true, "FuelMgr.xmlComParse", configCheck);
				// Each parsed value is stored right away, so an exception later in the string
				// leaves the earlier fields set on fuelData.
				fuelData.setIDNr(xPRV.valueInteger);					

				//Active
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xPRV.elementEndPos, "Active", 6, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setActive(xPRV.valueBoolean);

				//Amount
				xPRV.elementEndPos = 0;
				// elementEndPos was set back to 0 just before this call, so the Amount tag is
				// searched from the start of the string rather than after Active.
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setAmount(xPRV.valueDouble);
				
				//BuySell
				xPRV.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
				//Drop
				xPRV.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);

				//Give
				xPRV.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
												
				//Load
				xPRV.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);

				// Parent location data
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "LocationIDNr", 12, true, "FuelMgr.xmlComParse", configCheck);
				// The search for LocationIDNr starts where the Load block helper stopped.
				fuelData.setLocationIDNr(xPRV.valueInteger);					

				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "LocationType", 12, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setLocationType(xPRV.valueInteger);

				//Make
				xPRV.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
				//Movement, move
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "MovingCountDownAmount", 21, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setMovingCountDownAmount(xPRV.valueDouble);

				//OutOfEffect
				xPRV.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
				//Storage
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xPRV.elementEndPos, "StorageName", 11, true, "BombMgr.xmlComParse", configCheck);
				fuelData.setIDName(xPRV.valueString);

				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "StorageSize", 11, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setStorageSize(xPRV.valueDouble);
	
				// StorageVehicle is read only when canMove is true, matching xmlComGlobal_Create.
				if(canMove)
				{
					xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xPRV.elementEndPos, "StorageVehicle", 14, true, "FuelMgr.xmlComParse", configCheck);
					fuelData.setStorageVehicle(xPRV.valueBoolean);
				}				
								
				//Take
				xPRV.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
		}
		catch(Exception e)
		{
			fuelData = null;
		}

		return fuelData;
	}
	
	//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	//   Action Event Section
			
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;

	/**
	 * Sets a manager-wide flag only. Each vehicle's FuelUI holds its own
	 * buttonBuySellToStartPressed flag, which tells uiEventProcess which vehicle pressed; both
	 * flags are cleared on the next uiEventProcess pass.
	 */
	public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_StopPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;

	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;

	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Drop_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Drop_StartPressed()
	{
		this.uiEvent_ButtonText_Drop_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Drop_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Drop_StopPressed()
	{
		this.uiEvent_ButtonText_Drop_StopPressed = true;
	}	
		
	private boolean uiEvent_ButtonText_Give_From_StartPressed = false;

	/**
	 * Picked up by uiEventProcess together with each vehicle's buttonGiveFromStartPressed, which
	 * leads to playerPressedButton_GiveFromStart and a type 1409 request.
	 */
	public void insertUIEventInQueue_ButtonText_Give_From_StartPressed()
	{
		this.uiEvent_ButtonText_Give_From_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Give_From_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_From_StopPressed()
	{
		this.uiEvent_ButtonText_Give_From_StopPressed = true;
	}	
		
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed()
	{
		this.uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed()
	{
		this.uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	}	

	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;

	/**
	 * Picked up by uiEventProcess together with each vehicle's buttonLoadToStartPressed, which
	 * leads to a station load request of type 1417.
	 */
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed()
	{
		this.uiEvent_ButtonText_Load_To_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed()
	{
		this.uiEvent_ButtonText_Load_To_StopPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Make_StartPressed = false;

	/**
	 * Picked up by uiEventProcess together with each vehicle's buttonMakeStartPressed; the request
	 * is sent only while the vehicle's tank is not full.
	 */
	public void insertUIEventInQueue_ButtonText_Make_StartPressed()
	{
		this.uiEvent_ButtonText_Make_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Make_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Make_StopPressed()
	{
		this.uiEvent_ButtonText_Make_StopPressed = true;
	}	

	private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed()
	{
		this.uiEvent_ButtonText_Give_To_RequestStartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed()
	{
		this.uiEvent_ButtonText_Give_To_RequestStopPressed = true;
	}	

	private boolean uiEvent_ButtonText_Give_To_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_StartPressed()
	{
		this.uiEvent_ButtonText_Give_To_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Give_To_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed()
	{
		this.uiEvent_ButtonText_Give_To_StopPressed = true;
	}	

	/**
	 * BuySell From and Load From button flags, set by the insert methods below and read in
	 * uiEventProcess in the same way as the To flags.
	 */
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
    private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
    private boolean uiEvent_ButtonStopPressed = false;
    private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
    private boolean uiEvent_ButtonText_Load_From_StopPressed = false;

    /** UI EVENT CALLBACKS */
    public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() {
        uiEvent_ButtonText_BuySell_From_StartPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() {
        uiEvent_ButtonText_BuySell_From_StopPressed = true;
    }
    /**
     * Picked up by uiEventProcess with each vehicle's buttonBuySellFromOfferStartPressed, which
     * leads to playerPressedButton_BuySellFromOfferStart and a type 1433 offer.
     */
    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
    }
    public void insertUIEventInQueue_ButtonStopPressed() {
        uiEvent_ButtonStopPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() {
        uiEvent_ButtonText_Load_From_StartPressed = true;
    }
    public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() {
        uiEvent_ButtonText_Load_From_StopPressed = true;
    }
    /** UI EVENT PROCESS */
    private void uiEventProcess() {
        // Handles each pending button flag in turn. For a set flag, it walks the vehicles from the
        // highest index down to 0, passing the index to getVehicleDataWithIDNr. It calls the
        // matching playerPressedButton handler for every vehicle whose fuel is active, which this
        // client controls and whose own FuelUI flag is set, then clears that vehicle flag. The
        // manager flag is cleared after the loop, so a press on a vehicle with inactive fuel
        // leaves that vehicle's FuelUI flag set.
        VehicleData vehicleData;
        // BuySell To start: the pressing vehicle asks to buy its interaction partner's fuel.
        if (uiEvent_ButtonText_BuySell_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToStartPressed) {
                    playerPressedButton_BuySellToStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToStopPressed) {
                    playerPressedButton_BuySellToStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToOfferStartPressed) {
                    playerPressedButton_BuySellToOfferStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellToOfferStopPressed) {
                    playerPressedButton_BuySellToOfferStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellToOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonDropStartPressed) {
                    playerPressedButton_DropStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonDropStartPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonDropStopPressed) {
                    playerPressedButton_DropStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonDropStopPressed = false;
                }
            }
            uiEvent_ButtonText_Drop_StopPressed = false;
        }
        // Give From start: the pressing vehicle gives fuel to its partner or to a station at its
        // position.
        if (uiEvent_ButtonText_Give_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveFromStartPressed) {
                    playerPressedButton_GiveFromStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveFromStopPressed) {
                    playerPressedButton_GiveFromStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_From_StopPressed = false;
        }
        // Load To start: the pressing vehicle loads from a station at its position.
        if (uiEvent_ButtonText_Load_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadToStartPressed) {
                    playerPressedButton_LoadToStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadToStopPressed) {
                    playerPressedButton_LoadToStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }
        // Make start: the vehicle asks the server to make one unit of fuel.
        if (uiEvent_ButtonText_Make_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonMakeStartPressed) {
                    playerPressedButton_MakeStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonMakeStartPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StartPressed = false;
        }
        if (uiEvent_ButtonText_Make_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonMakeStopPressed) {
                    playerPressedButton_MakeStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonMakeStopPressed = false;
                }
            }
            uiEvent_ButtonText_Make_StopPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveToStartPressed) {
                    playerPressedButton_GiveToStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveToStartPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonGiveToStopPressed) {
                    playerPressedButton_GiveToStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonGiveToStopPressed = false;
                }
            }
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromStartPressed) {
                    playerPressedButton_BuySellFromStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromStopPressed) {
                    playerPressedButton_BuySellFromStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_StopPressed = false;
        }
        // BuySell From offer start: the pressing vehicle offers its fuel to its partner.
        if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartPressed) {
                    playerPressedButton_BuySellFromOfferStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStopPressed) {
                    playerPressedButton_BuySellFromOfferStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStopPressed = false;
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadFromStartPressed) {
                    playerPressedButton_LoadFromStart(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadFromStartPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getFuelData().getActive() && vehicleData.localData.getControlThisVehicle() && vehicleData.uiData.getFuelUI().buttonLoadFromStopPressed) {
                    playerPressedButton_LoadFromStop(vehicleData);
                    vehicleData.uiData.getFuelUI().buttonLoadFromStopPressed = false;
                }
            }
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }




    /** PLAYER BUTTON PRESSED HANDLERS */
    // Buy
    public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo) {
        // The pressing vehicle is the buyer and its interaction partner the seller. The request
        // names the seller's whole current amount at a fixed price of 1.0 per unit and goes to the
        // server as type 1401 with this client's role. The server then works out the actual amount
        // from the two stores, the buyer's free space and its money. Without an interaction
        // partner, nothing is sent.
        VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
        if (vehicleDataFrom != null) {
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getFuelData().getIDNr(), vehicleDataTo.getFuelData().getIDNr(), vehicleDataFrom, vehicleDataTo, vehicleDataFrom.getFuelData().getAmount(), 1.0),
                    17,
                    1401,
                    systemObjects_SessionData.getRoleIDNr());
        }
    }

    public void playerPressedButton_BuySellToStop(VehicleData vehicleData) {

    }

    public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData) {

    }

    public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData) {

    }

    // Drop
    public void playerPressedButton_DropStart(VehicleData vehicleData) {

    }

    public void playerPressedButton_DropStop(VehicleData vehicleData) {

    }

    // Give
    public void playerPressedButton_GiveFromStart(VehicleData vehicleDataTo) {
        // The pressing vehicle's store goes in the from slot and the receiver's in the to slot, so
        // fuel flows out of the pressing vehicle. An amount of -1.0 tells
        // simEventServer_GiveFromStart to give the source's whole amount, limited by the
        // receiver's free space. With no vehicle partner, a station at the pressing vehicle's map
        // position receives instead; with neither, nothing is sent.
        VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
        if (vehicleDataFrom != null) {
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerGiveFromStart(
                            vehicleDataTo.getFuelData().getIDNr(), vehicleDataFrom.getFuelData().getIDNr(), -1.0),
                    17,
                    1409,
                    systemObjects_SessionData.getRoleIDNr());
        }else {
            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleDataTo.dynamicData.getPosReal());
            if (stationData != null) {
                systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                        xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleDataTo.getFuelData().getIDNr(), stationData.getFuelData().getIDNr(), -1.0),
                        17,
                        1409,
                        systemObjects_SessionData.getRoleIDNr());
            }
        }
    }

    public void playerPressedButton_GiveFromStop(VehicleData vehicleData) {

    }

    // Load
    public void playerPressedButton_LoadToStart(VehicleData vehicleDataTo) {
        // The station at the vehicle's map position is the source and the vehicle the target. An
        // amount of -1.0 asks for the station's whole stock, which the server limits to the
        // vehicle's free space. The request is sent as type 1417; if no station is at that
        // position, nothing is sent.
        StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleDataTo.dynamicData.getPosReal());
        if (stationDataFrom != null) {
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerLoadToStart(stationDataFrom.getFuelData().getIDNr(), vehicleDataTo.getFuelData().getIDNr(), -1.0),
                    17,
                    1417,
                    systemObjects_SessionData.getRoleIDNr());
        }
    }

    public void playerPressedButton_LoadToStart(StationData stationData) {
        // Place holder
    }

    public void playerPressedButton_LoadToStop(VehicleData vehicleData) {

    }
	
	public void playerPressedButton_LoadToStop(StationData stationData)
	{
	}
	
	public void playerPressedButton_MakeStart(VehicleData vehicleData)
	{
		// only request a refuel while the tank is not full
		if (vehicleData.getFuelData().getStorageSize() > vehicleData.getFuelData().getAmount())
		{
			// The message carries only the role and this vehicle's ID. The server derives the
			// duration and the one-unit target from the vehicle's make speed and current amount.
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String xmlComSt = xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
			messageMgr.sendToC3Server(xmlComSt, 17, 1421, systemObjects_SessionData.getRoleIDNr());
		}
	}
	
	public void playerPressedButton_MakeStop(VehicleData vehicleData)
	{}
	
	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_RequestLoadToStart(StationData stationData)
	{
	
	}
	
	public void playerPressedButton_GiveToStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_GiveToStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
	{
		// Here the pressing vehicle is the seller and its partner the buyer, the reverse of
		// playerPressedButton_BuySellToStart.
		VehicleData fromData = vehicleData;
		VehicleData toData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if (toData != null)
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// The offer covers the seller's whole current amount at the global fuel price from
			// FuelGlobalData and goes out as type 1433. Without a partner, nothing is sent.
			String xmlComSt = xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(
					fromData.getFuelData().getAmount(), systemObjects_SessionData.getFuelGlobalData().getPrice(), fromData, toData);
			messageMgr.sendToC3Server(xmlComSt, 17, 1433, systemObjects_SessionData.getRoleIDNr());
		}
	}
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStart(StationData stationData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStop(StationData stationData)
	{
	}
	
	// ******************************************************* BuySell From Vehicle To Vehicle ************************************************************
	// ********************************* Client *******************************************
public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromFuelStorageIDNr, int toFuelStorageIDNr, VehicleData fromData, VehicleData toData, double fuelAmount, double pricePerLiter)
	{
		// Builds the type 1401 request. Tags are written in the order Amount, FromFuelStorage,
		// FromVehicle, Price, Role, ToFuelStorage, ToVehicle, which is the order the server parser
		// reads them in. Vehicle IDs come from each vehicle's dynamic data, and the role from the
		// session.
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<Object><Type>PlayerFuelBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<Amount>" + fuelAmount + "</Amount>");
		xmlString.append("<FromFuelStorage>" + fromFuelStorageIDNr + "</FromFuelStorage>");
		xmlString.append("<FromVehicle>" + fromData.dynamicData.getIDNr() + "</FromVehicle>");
		xmlString.append("<Price>" + pricePerLiter + "</Price>");
		xmlString.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
		xmlString.append("<ToFuelStorage>" + toFuelStorageIDNr + "</ToFuelStorage>");
		xmlString.append("<ToVehicle>" + toData.dynamicData.getIDNr() + "</ToVehicle>");
		xmlString.append("</Value></Object>");
		return xmlString.toString();
	}
	// ********************************* Server *******************************************
public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		// Reads the seven fields of a type 1401 request in the order they were written, each
		// search starting where the previous element ended. The values are passed to
		// simEventServer_BuySellToStartFromVehicleToVehicle. A parse failure is printed and the
		// request is dropped without telling the client.
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			double fuelAmount = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromFuelStorage", 15, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromVehicleToVehicle", null);
			int fromFuelStorageIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromVehicle", 11, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			int fromVehicleIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			double pricePerLiter = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "Role", 4, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			int clientRoleNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToFuelStorage", 13, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromVehicleToVehicle", null);
			int toFuelStorageIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToVehicle", 9, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			int toVehicleIDNr = parseResult.valueInteger;
			// The role travels with the event so updateScorePoints can later credit the role that
			// started it.
			simEventServer_BuySellToStartFromVehicleToVehicle(fromFuelStorageIDNr, toFuelStorageIDNr, fromVehicleIDNr, toVehicleIDNr, fuelAmount, pricePerLiter, clientRoleNr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}
	// ********************************* Server *******************************************
public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(FuelSimData simData)
	{
		// Builds the type 1402 broadcast from the server's FuelSimData: activity, rate per second,
		// both start amounts, from and to storage IDs, price, and start and stop game times. Money
		// IDs and balances are not included; each client fills them in from its own vehicle data.
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<Object><Type>SimFuelBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<ActivityType>" + simData.getActivityType() + "</ActivityType>");
		xmlString.append("<AmountChange>" + simData.getAmountChangeEverySecond() + "</AmountChange>");
		xmlString.append("<AmountStartFrom>" + simData.getAmountStartFrom() + "</AmountStartFrom>");
		xmlString.append("<AmountStartTo>" + simData.getAmountStartTo() + "</AmountStartTo>");
		xmlString.append("<FromIDNr>" + simData.getFromIDNr() + "</FromIDNr>");
		xmlString.append("<Price>" + simData.getPrice() + "</Price>");
		xmlString.append("<StartTime>" + simData.getStartTime() + "</StartTime>");
		xmlString.append("<StopTime>" + simData.getStopTime() + "</StopTime>");
		xmlString.append("<ToIDNr>" + simData.getToIDNr() + "</ToIDNr>");
		xmlString.append("</Value></Object>");
		return xmlString.toString();
	}
	// ********************************* Client *******************************************
public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		// Rebuilds a FuelSimData from a type 1402 broadcast. It then looks up both fuel stores
		// and, through their location IDs, the two vehicles, and takes money IDs and current
		// balances from the client's own data. This lookup treats both stores as sitting on
		// vehicles. The result goes to simEventClient_BuySellToStartFromVehicleToVehicle.
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			FuelSimData simData = new FuelSimData();
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setActivityType(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setAmountChangeEverySecond(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStartFrom", 15, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setAmountStartFrom(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStartTo", 13, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setAmountStartTo(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setFromIDNr(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			simData.setPrice(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setStartTime(parseResult.valueLong);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromvToVehicle", null);
			simData.setStopTime(parseResult.valueLong);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToIDNr", 6, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
			simData.setToIDNr(parseResult.valueInteger);
			FuelData fuelFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(simData.getFromIDNr());
			FuelData fuelTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(simData.getToIDNr());
			VehicleData vehicleFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelFrom.getLocationIDNr());
			VehicleData vehicleTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelTo.getLocationIDNr());
			simData.setMoneyFromIDNr(vehicleFrom.getMoneyData().getIDNr());
			simData.setMoneyToIDNr(vehicleTo.getMoneyData().getIDNr());
			// The client's money snapshots are its own current balances at receipt;
			// gameLoopSimulationClient_BuySellTo computes every later balance from these
			// snapshots.
			simData.setMoneyAmountStartFrom(vehicleFrom.getMoneyData().getAmount());
			simData.setMoneyAmountStartTo(vehicleTo.getMoneyData().getAmount());
			simEventClient_BuySellToStartFromVehicleToVehicle(simData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the type 1422 broadcast for a make event. The single target store travels in the to
	 * fields: AmountStart holds the to start amount, AmountStop the to stop amount and IDNr the to
	 * storage ID. xmlComClient_ParseMessage_SimMakeStart stores them back into the same to fields.
	 */
	public String xmlComServer_CreateMessage_SimMakeStart(FuelSimData simData)
	{
		StringBuilder xmlString = new StringBuilder();
		xmlString.append(
				"<Object><Type>SimFuelMakeStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<ActivityType>" + simData.getActivityType() + "</ActivityType>");
		xmlString.append("<AmountChange>" + simData.getAmountChangeEverySecond() + "</AmountChange>");
		xmlString.append("<AmountStart>" + simData.getAmountStartTo() + "</AmountStart>");
		xmlString.append("<AmountStop>" + simData.getAmountStopTo() + "</AmountStop>");
		xmlString.append("<IDNr>" + simData.getToIDNr() + "</IDNr>");
		xmlString.append("<StartTime>" + simData.getStartTime() + "</StartTime>");
		xmlString.append("<StopTime>" + simData.getStopTime() + "</StopTime>");
		xmlString.append("</Value></Object>");
		return xmlString.toString();
	}
	
	// ********************************* Client *******************************************
	
public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
	{
		// Reads a make broadcast in write order and starts the local make event; the from fields
		// of the new FuelSimData keep their defaults.
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			FuelSimData simData = new FuelSimData();
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setActivityType(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setAmountChangeEverySecond(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStart", 11, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setAmountStartTo(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStop", 10, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setAmountStopTo(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "IDNr", 4, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setToIDNr(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setStartTime(parseResult.valueLong);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setStopTime(parseResult.valueLong);
			simEventClient_MakeStart(simData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
/**
 * Builds the type 1433 offer request. It carries vehicle IDs rather than fuel storage IDs, with
 * tags in the order Amount, FromVehicle, Price, Role, ToVehicle.
 */
public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double fuelAmount, double pricePerLiter, VehicleData fromData, VehicleData toData)
	{
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<Object><Type>PlayerFuelBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<Amount>" + fuelAmount + "</Amount>");
		xmlString.append("<FromVehicle>" + fromData.dynamicData.getIDNr() + "</FromVehicle>");
		xmlString.append("<Price>" + pricePerLiter + "</Price>");
		xmlString.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
		xmlString.append("<ToVehicle>" + toData.dynamicData.getIDNr() + "</ToVehicle>");
		xmlString.append("</Value></Object>");
		
		return xmlString.toString();
	}
	// ********************************* Server *******************************************
	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		// Reads a type 1433 offer in write order and hands it to
		// simEventServer_BuySellFromOfferStartFromVehicleToVehicle; a failure is printed and the
		// offer is dropped.
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromVehicle", 11, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "Role", 4, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int clientRole = parseResult.valueInteger;
			
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToVehicle", 9, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toIDNr = parseResult.valueInteger;
			simEventServer_BuySellFromOfferStartFromVehicleToVehicle(fromIDNr , toIDNr , amount , price , clientRole);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    //Local data
    ArrayList<FuelSimData>          fuelSimDataArrayList = new ArrayList<FuelSimData>();
    /**
     * fuelSimDataArrayList holds every transfer or timed event currently running in this process.
     * The simEvent start methods add entries, and removeFuelSimDataFromArrayList takes them out
     * when they finish. This flag is set whenever an entry is added and cleared only when a
     * removal leaves the list empty, so both game loops skip the list while it is false.
     */
    private boolean                 simulationOngoingEvents = false;

    //Buy/sell of fuel from one vehicle to another
    public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleDataFrom,  VehicleData vehicleDataTo, double amount, double price) {
        // Builds the type 1434 broadcast with amount, seller vehicle ID, price and buyer vehicle
        // ID, in the order xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle
        // reads them.
        StringBuilder strBld = new StringBuilder();
        strBld.append("<Object><Type>SimFuelBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
        strBld.append("<Amount>");
        strBld.append(amount);
        strBld.append("</Amount>");
        strBld.append("<FromVehicle>");
        strBld.append(vehicleDataFrom.dynamicData.getIDNr());
        strBld.append("</FromVehicle>");
        strBld.append("<Price>");
        strBld.append(price);
        strBld.append("</Price>");
        strBld.append("<ToVehicle>");
        strBld.append(vehicleDataTo.dynamicData.getIDNr());
        strBld.append("</ToVehicle>");
        strBld.append("</Value></Object>");
        return strBld.toString();
    }
    /**
     * Reads a type 1434 broadcast and passes the two vehicle IDs, amount and price to
     * simEventClient_BuySellFromOfferStartFromVehicleToVehicle, which updates offers and buttons;
     * a failure is printed and ignored.
     */
    public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            int fromVehicle = xmlParseReturnValue.valueInteger;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            double price = xmlParseReturnValue.valueDouble;
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
            int toVehicle = xmlParseReturnValue.valueInteger;
            simEventClient_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //VehicleOutOfAmountMoveToHomeBaseStart <-  From Vehicle to Home Base
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(FuelSimData fuelSimData) {
        // Builds the type 1441 broadcast for a vehicle sent home after running out of fuel.
        // FromIDNr carries the vehicle ID, not a fuel storage ID, and StopTime is the game time
        // when the move to home base takes effect.
        StringBuilder strBld = new StringBuilder();
        strBld.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");
        strBld.append("<ActivityType>");
        strBld.append(fuelSimData.getActivityType());
        strBld.append("</ActivityType>");
        strBld.append("<FromIDNr>");
        strBld.append(fuelSimData.getFromIDNr());
        strBld.append("</FromIDNr>");
        strBld.append("<StopTime>");
        strBld.append(fuelSimData.getStopTime());
        strBld.append("</StopTime>");
        strBld.append("</Value></Object>");
        return strBld.toString();
    }
    /**
     * Rebuilds the out-of-amount event from its three fields and starts it on the client through
     * simEventClient_VehicleOutOfAmountMoveToHomeBaseStart.
     */
    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;
            FuelSimData fuelSimData = new FuelSimData();
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setActivityType(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setFromIDNr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setStopTime(xmlParseReturnValue.valueLong);
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(fuelSimData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this manager for the two movement properties on each vehicle this client controls,
     * walking the vehicle storage by index.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for(int i = 0; i < vehicleDataStorage.size(); i++) {
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }
    
    /**
     * SIM_EVENT_CLIENT_MOVING leads, through propertyChange, to a full button refresh for the
     * vehicle. MOVING leads to disabling its Load To button while it moves.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Mirror of addVehcleAllPropertyChangeListener. It also removes the client timer listener
     * added in doInit.
     */
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for(int i = 0; i < vehicleDataStorage.size(); i++) {
            if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        if(systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Routes the three watched properties. The client movement sim event refreshes that vehicle's
     * buttons, a change of the timer's running state refreshes every vehicle, and a movement
     * change disables Load To while the vehicle moves. The three checks are separate ifs, and any
     * exception is printed rather than passed back to the object that fired the event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {           
            if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)) {
                uiUpdate_VehicleMovingChanged((VehicleData)evt.getSource());
            }
            if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
                uiUpdate_TimeRunningChanged();
            }
            if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData)evt.getSource());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }    
    
    /**
     * Starts a sale on the server. It marks seller and buyer activities, works out how much can
     * move and how long that takes, stores the event and broadcasts it as type 1402. Only stores
     * on vehicles get their activity set, and the money steps below use both vehicles, so both
     * ends are expected to be vehicles. The amount moved is derived from the current stores.
     */
    private void simEventServer_BuySellToStartFromVehicleToVehicle(int fromFuelStorageIDNr, int toFuelStorageIDNr, int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr) {
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        //From               
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fromFuelStorageIDNr);
        VehicleData vehicleDataFrom = null;
        if(fuelDataFrom.getLocationType()== ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());
            vehicleDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_SELL);
        }
        //To
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(toFuelStorageIDNr);
        VehicleData vehicleDataTo = null;
        if(fuelDataTo.getLocationType()== ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());
            vehicleDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_BUY);
        }
        //Buy
        double amountNew = Math.min(fuelDataFrom.getAmount(), fuelDataTo.getStorageSize()-fuelDataTo.getAmount());
        // The amount is the smaller of the seller's stock and the buyer's free space, then cut to
        // what the buyer can pay. Example: seller holds 50, buyer tank 100 holds 80, so 20 fits;
        // at price 1.0 that costs 20, and a buyer with 10 money gets 10 / 1.0 = 10.
        double cost = amountNew*price;
        if(cost > vehicleDataTo.getMoneyData().getAmount()) {
            amountNew = vehicleDataTo.getMoneyData().getAmount()/price;
        }
        //For BuySell - Use the slower one to adjust for transfer amount
        double loadSpeed = Math.min(fuelDataTo.get_LoadTo_SpeedAmountPerSecond(), fuelDataFrom.get_LoadFrom_SpeedAmountPerSecond());
        // The rate is the slower of the buyer's load-to and the seller's load-from speeds, and
        // each duration is cast down to whole seconds. Continuing the example at 2 per second: 10
        // / 2 = 5 s for the paid amount, 50 / 2 = 25 s to empty the seller and 20 / 2 = 10 s to
        // fill the buyer.
        int timeItTakeToAmount = (int)(amountNew/loadSpeed); //Time to transfer the bought amount
        int timeItTakeToEmpty_FuelStorageFrom = (int)(fuelDataFrom.getAmount()/loadSpeed);
        int timeItTakeToFill_FuelStorageTo = (int)((fuelDataTo.getStorageSize() - fuelDataTo.getAmount())/loadSpeed);
        // The stop time is the shortest of the three durations in milliseconds, 5000 ms in the
        // example, so 10 units move. Because durations are whole seconds, 11 units at 2 per second
        // would also give 5 s and move 10 units.
        long stopTime = startTime + 1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_FuelStorageTo, timeItTakeToEmpty_FuelStorageFrom));
                   
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_BUY);
        fuelSimData.setFromIDNr(fromFuelStorageIDNr);
        fuelSimData.setToIDNr(toFuelStorageIDNr);
        fuelSimData.setAmountChangeEverySecond(loadSpeed);
        // Start amounts are snapshots. Both loops later set absolute values computed from them,
        // not increments on the current amounts.
        fuelSimData.setAmountStartFrom(fuelDataFrom.getAmount());
        fuelSimData.setAmountStartTo(fuelDataTo.getAmount());
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimData.setPrice(price);
        fuelSimData.setRoleIDNr(roleIDNr);
        // Money IDs and starting balances are also snapshots, so settlement writes start balance
        // plus or minus amount times price rather than adjusting the balance held at stop time.
        fuelSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        fuelSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        fuelSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        fuelSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        // The server keeps this entry for gameLoopSimulationServer_BuySellTo to settle at the stop
        // time. Clients get the same values in the broadcast and run the same schedule against
        // their own timer.
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(fuelSimData), 17, 1402);        
    }

    //Give - Transfers fuel from one storage to another without a price point
    private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        // Starts a give from one fuel store to another with no payment. Activities are set on the
        // fuel data directly, so either end may be a station or a vehicle.
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        //Setup From
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fromStorageIDNr);
        fuelDataFrom.setActivity(FuelConstants.ACTIVITY_GIVE_FROM);
        //Setup To
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(toStorageIDNr);
        fuelDataTo.setActivity(FuelConstants.ACTIVITY_GIVE_TO);
        //For Give - Use the slower one to adjust for transfer amount
        double giveSpeed = Math.min(fuelDataFrom.get_GiveFrom_SpeedAmountPerSecond(), fuelDataTo.get_GiveTo_SpeedAmountPerSecond());
        //Fix the amount
        if(amount == -1) {
            // -1 means the source's whole amount; any other request is capped at what the source
            // holds. The amount is then capped again by the target's free space.
            amount = fuelDataFrom.getAmount();
        }else {
            if(fuelDataFrom.getAmount() < amount) {
                amount = fuelDataFrom.getAmount();
            }
        }
        // Example: a source of 30 with request -1 gives 30; a target of size 50 holding 40 has 10
        // free, so the amount becomes 10.
        double amountToMax = fuelDataTo.getStorageSize() - fuelDataTo.getAmount();
        if(amountToMax < amount) {
            amount = amountToMax;
        }
        // The rate is the slower of the give-from and give-to speeds. At 4 per second, 10 / 4 is
        // cast to 2 s for both the amount and the target's fill, so the stop time is start plus
        // 2000 ms. The stop amounts below use the exact 10, and both loops apply them at the end
        // whatever the rounded duration.
        int timeItTakeToEmpty_FuelStorageFrom = (int)(amount/giveSpeed);
        int timeItTakeToFill_FuelStorageTo = (int)((fuelDataTo.getStorageSize() - fuelDataTo.getAmount())/giveSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_FuelStorageTo, timeItTakeToEmpty_FuelStorageFrom);
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        // The event type is GIVE_FROM for the whole give; both game loops route the entry on that
        // value.
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_GIVE_FROM);
        fuelSimData.setFromIDNr(fromStorageIDNr);
        fuelSimData.setToIDNr(toStorageIDNr);
        fuelSimData.setAmountChangeEverySecond(giveSpeed);
        fuelSimData.setAmountStartFrom(fuelDataFrom.getAmount());
        fuelSimData.setAmountStartTo(fuelDataTo.getAmount());
        fuelSimData.setAmountStopFrom(fuelDataFrom.getAmount() - amount);
        fuelSimData.setAmountStopTo(fuelDataTo.getAmount() + amount);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        // Broadcast as type 1410 with both stop amounts, which clients apply when the give ends.
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimGiveFromStart(fuelSimData), 17, 1410);
    }

    //Give
    private void simEventServer_GiveFromStopLog(FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData) {
        // Scores a finished give using the source's give-from points and the target's give-to
        // points per unit moved.
        updateScorePoints(fuelDataFrom, fuelDataTo, fuelSimData, fuelDataFrom.get_GiveFrom_ScorePoints(), fuelDataTo.get_GiveTo_ScorePoints());
    }

    //Buy
    private void simEventServer_BuySellToStopLog(FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData) {
        // Scores a finished sale using the seller's and buyer's BuySell points per unit moved.
        updateScorePoints(fuelDataFrom, fuelDataTo, fuelSimData, fuelDataFrom.get_BuySellFrom_ScorePoints(), fuelDataTo.get_BuySellTo_ScorePoints());
    }

    //Load - Transfers fuel from one storage to another
    private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        // Same amount and timing rules as simEventServer_GiveFromStart, but with the slower of the
        // load-from and load-to speeds, the load activities, and a type 1418 broadcast.
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        //Setup From
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fromStorageIDNr);
        fuelDataFrom.setActivity(FuelConstants.ACTIVITY_LOAD_FROM);
        //Setup To
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(toStorageIDNr);
        fuelDataTo.setActivity(FuelConstants.ACTIVITY_LOAD_TO);
        //For Load - Use the slower one to adjust for transfer amount
        double loadSpeed = Math.min(fuelDataFrom.get_LoadFrom_SpeedAmountPerSecond(), fuelDataTo.get_LoadTo_SpeedAmountPerSecond());
        //Fix the amount
        if(amount == -1) {
            amount = fuelDataFrom.getAmount();
        }else {
            if(fuelDataFrom.getAmount() < amount) {
                amount = fuelDataFrom.getAmount();
            }
        }
        double amountToMax = fuelDataTo.getStorageSize() - fuelDataTo.getAmount();
        if(amountToMax < amount) {
            amount = amountToMax;
        }
        int timeItTakeToEmpty_FuelStorageFrom = (int)(amount/loadSpeed);
        int timeItTakeToFill_FuelStorageTo = (int)((fuelDataTo.getStorageSize() - fuelDataTo.getAmount())/loadSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_FuelStorageTo, timeItTakeToEmpty_FuelStorageFrom);
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        // The event type is LOAD_TO, which routes the entry to the LoadTo handlers in both loops.
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_LOAD_TO);
        fuelSimData.setFromIDNr(fromStorageIDNr);
        fuelSimData.setToIDNr(toStorageIDNr);
        fuelSimData.setAmountChangeEverySecond(loadSpeed);
        fuelSimData.setAmountStartFrom(fuelDataFrom.getAmount());
        fuelSimData.setAmountStartTo(fuelDataTo.getAmount());
        fuelSimData.setAmountStopFrom(fuelDataFrom.getAmount() - amount);
        fuelSimData.setAmountStopTo(fuelDataTo.getAmount() + amount);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimLoadToStart(fuelSimData), 17, 1418);
    }

    /**
     * Scores a finished load using the source's load-from points and the target's load-to points.
     */
    private void simEventServer_LoadToStopLog(FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData) {
        updateScorePoints(fuelDataFrom, fuelDataTo, fuelSimData, fuelDataFrom.get_LoadFrom_ScorePoints(), fuelDataTo.get_LoadTo_ScorePoints());
    }

    /**
     * Makes exactly one unit. The duration is the time for one unit at the vehicle's make speed,
     * cast to whole milliseconds. Example: a speed of 0.5 per second gives (1 / 0.5) * 1000 = 2000
     * ms, and the stop amount is the current amount plus 1. The event is broadcast as type 1422.
     */
    private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
        long startTime  = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
        FuelData fuelData = vehicleData.getFuelData();
        int timeItTakeToMake = (int)((1/fuelData.getMakeSpeedAmountPerSecond())*1000); //Time to make one whole
        long stopTime = startTime + timeItTakeToMake;
        //Fuel Sim Data
        FuelSimData fuelSimData = new FuelSimData();
        fuelSimData.setActivityType(FuelConstants.ACTIVITY_MAKE);
        // The store being filled is kept in the to fields; the from fields stay unset for a make
        // event.
        fuelSimData.setToIDNr(fuelData.getIDNr());
        fuelSimData.setAmountChangeEverySecond(fuelData.getMakeSpeedAmountPerSecond());
        fuelSimData.setAmountStartTo(fuelData.getAmount());
        fuelSimData.setAmountStopTo(fuelData.getAmount() + 1);
        fuelSimData.setRoleIDNr(roleIDNr);
        fuelSimData.setStopTime(stopTime);
        fuelSimData.setStartTime(startTime);
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimMakeStart(fuelSimData), 17, 1422);
    }

    /**
     * Only the made-into store scores. The from side is null with 0.0 points, and
     * updateScorePoints skips any side with 0.0 points.
     */
    private void simEventServer_MakeStopLog(FuelData fuelData, FuelSimData fuelSimData) {
        updateScorePoints(null, fuelData, fuelSimData, 0.0, fuelData.getMakeScorePoints());
    }


////////////////////////////////////////////////
/////////// fuel from to Server Vehicle/Vehicle
//
////////////
/////////// fuel - buy start server vehicle vehicle
    /**
     * simEvent server buy sell  from offer from vehicle to vehicle.
     */
    private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(int vehicleIDNrFrom, int vehicleIDNrTo, double joulePerVehicle, double priceInJoulePerVehicle, int roleIDNr) {

        // Records the offer on both vehicles' fuel data, with the seller's vehicle ID as
        // offer-from and the buyer's as offer-to, then broadcasts it as type 1434. No fuel or
        // money moves and no simulation entry is created; on the client, the offer enables the
        // buyer's BuySell To button.
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrFrom);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrTo);

        // set conversation
        vehicleDataFrom.getFuelData().set_BuySellFrom_OfferFrom(vehicleIDNrFrom);
        vehicleDataFrom.getFuelData().set_BuySellFrom_OfferTo(vehicleIDNrTo);
        vehicleDataTo.getFuelData().set_BuySellFrom_OfferFrom(vehicleIDNrFrom);
        vehicleDataTo.getFuelData().set_BuySellFrom_OfferTo(vehicleIDNrTo);

        // send buy sell offer
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String xmlComSt = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, joulePerVehicle, priceInJoulePerVehicle);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Clients(xmlComSt, 17, 1434);
    }

////////////
/////////// fuel - buy start client vehicle vehicle
    /**
     * simEvent client buy start from vehicle to vehicle
     *  using the FuelSimData fuelSimData.
     */
    private void simEventClient_BuySellToStartFromVehicleToVehicle(FuelSimData fuelSimData){

        // get Vehicle FROM/TO
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());
        // Marks the seller SELL and the buyer BUY, shows each side's configured activity and info
        // texts where those panels exist, disables both sides' start buttons and queues the event
        // for gameLoopSimulationClient_BuySellTo.
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

        vehicleDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_SELL);
        // Activity and info texts come from each vehicle's FuelUI configuration, and
        // insertVehicleText fills in the other vehicle's details.
        if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){ vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);}
        if (vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() && vehicleDataFrom != null ) {
            vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
        }

        vehicleDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_BUY);
        if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){ vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);}
        if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() &&  vehicleDataTo != null ) {
            vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
        }

        // Start buttons stay disabled until the sale ends and gameLoopSimulationClient_BuySellTo
        // calls uiUpdate_Buttons on both vehicles.
        uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

        // all done start simulation
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
    }

////////////
/////////// fuel - give start
    /**
     * xml com client create message player give start.
     * @return xmlComSt message player give start
     */
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount) {

        // Builds the type 1409 request with Amount, FromStorage, Role and ToStorage, in the order
        // the server reads them; an amount of -1 means the whole source.
        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelPlayerGiveFromStart</Type><Value>");
        strB.append("<Amount>");
        strB.append(amount);
        strB.append("</Amount>");
        strB.append("<FromStorage>");
        strB.append(fromStorageIDNr);
        strB.append("</FromStorage>");
        strB.append("<Role>");
        strB.append(systemObjects_SessionData.getRoleIDNr());
        strB.append("</Role>");
        strB.append("<ToStorage>");
        strB.append(toStorageIDNr);
        strB.append("</ToStorage>");
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     *
     * parse message player give start fuel on server
     *
     */
    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt) {
        // Reads a type 1409 request in write order and starts the give on the server; a parse
        // failure is printed and nothing starts.
        try {
            // set parse return class
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            // amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;
            // from
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;
            // role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;
            // to
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * xml com server create message sim give from start fuel  .
     */
    public String xmlComServer_CreateMessage_SimGiveFromStart(FuelSimData fuelSimData) {

        // Builds the type 1410 broadcast. Unlike the sale broadcast, it carries both stop amounts,
        // which the client applies when the give ends.
        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelSimGiveFromStart</Type><Value>");

        //===================================================================
        // create xmlItemKey from fuel sim data
        strB.append("<ActivityType>");
        strB.append(fuelSimData.getActivityType());
        strB.append("</ActivityType>");
        strB.append("<AmountChange>");
        strB.append(fuelSimData.getAmountChangeEverySecond());
        strB.append("</AmountChange>");
        strB.append("<AmountStartFrom>");
        strB.append(fuelSimData.getAmountStartFrom());
        strB.append("</AmountStartFrom>");
        strB.append("<AmountStartTo>");
        strB.append(fuelSimData.getAmountStartTo());
        strB.append("</AmountStartTo>");
        strB.append("<AmountStopFrom>");
        strB.append(fuelSimData.getAmountStopFrom());
        strB.append("</AmountStopFrom>");
        strB.append("<AmountStopTo>");
        strB.append(fuelSimData.getAmountStopTo());
        strB.append("</AmountStopTo>");
        strB.append("<FromIDNr>");
        strB.append(fuelSimData.getFromIDNr());
        strB.append("</FromIDNr>");
        strB.append("<StartTime>");
        strB.append(fuelSimData.getStartTime());
        strB.append("</StartTime>");
        strB.append("<StopTime>");
        strB.append(fuelSimData.getStopTime());
        strB.append("</StopTime>");
        strB.append("<ToIDNr>");
        strB.append(fuelSimData.getToIDNr());
        strB.append("</ToIDNr>");

        //===================================================================
        // message end
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     * xml com client parse message server send give start.
     */
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt) {
        // Reads a type 1410 broadcast in the order written by
        // xmlComServer_CreateMessage_SimGiveFromStart and starts the give locally.
        try {   // set parse return class
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            // get Data from xmlCom
            // xmlComPart fuel Sim Data
            FuelSimData fuelSimData = new FuelSimData();
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setActivityType(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setFromIDNr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setStartTime(xmlParseReturnValue.valueLong);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromvToVehicle", null);
            fuelSimData.setStopTime(xmlParseReturnValue.valueLong);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            simEventClient_GiveFromStart(fuelSimData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

////////////
/////////// fuel - load start
    /**
     * xml com client create message player load start.
     * @return xmlComSt message player load start
     */
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount) {

        // Builds the type 1417 request with Amount, FromStorage, Role and ToStorage; the same -1
        // whole-amount rule applies as for a give.
        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelPlayerLoadToStart</Type><Value>");
        strB.append("<Amount>");
        strB.append(amount);
        strB.append("</Amount>");
        strB.append("<FromStorage>");
        strB.append(fromStorageIDNr);
        strB.append("</FromStorage>");
        strB.append("<Role>");
        strB.append(systemObjects_SessionData.getRoleIDNr());
        strB.append("</Role>");
        strB.append("<ToStorage>");
        strB.append(toStorageIDNr);
        strB.append("</ToStorage>");
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     *  parse xmlCom player load start fuel on server.
     */
    public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt) {
        // Reads a type 1417 request in write order and starts the load through
        // simEventServer_LoadToStart.
        try {
            // set parse return class
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            // amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;
            // from
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;
            // role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;
            // to
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * simEvent xml com server load to start
     * @return xmlComSt message start fuel loading
     */
    public String xmlComServer_CreateMessage_SimLoadToStart(FuelSimData fuelSimData) {

        // Builds the type 1418 broadcast with the same fields and order as the give broadcast,
        // including both stop amounts.
        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelSimLoadToStart</Type><Value>");

        //===================================================================
        // create xmlItemKey from fuel sim data
        strB.append("<ActivityType>");
        strB.append(fuelSimData.getActivityType());
        strB.append("</ActivityType>");
        strB.append("<AmountChange>");
        strB.append(fuelSimData.getAmountChangeEverySecond());
        strB.append("</AmountChange>");
        strB.append("<AmountStartFrom>");
        strB.append(fuelSimData.getAmountStartFrom());
        strB.append("</AmountStartFrom>");
        strB.append("<AmountStartTo>");
        strB.append(fuelSimData.getAmountStartTo());
        strB.append("</AmountStartTo>");
        strB.append("<AmountStopFrom>");
        strB.append(fuelSimData.getAmountStopFrom());
        strB.append("</AmountStopFrom>");
        strB.append("<AmountStopTo>");
        strB.append(fuelSimData.getAmountStopTo());
        strB.append("</AmountStopTo>");
        strB.append("<FromIDNr>");
        strB.append(fuelSimData.getFromIDNr());
        strB.append("</FromIDNr>");
        strB.append("<StartTime>");
        strB.append(fuelSimData.getStartTime());
        strB.append("</StartTime>");
        strB.append("<StopTime>");
        strB.append(fuelSimData.getStopTime());
        strB.append("</StopTime>");
        strB.append("<ToIDNr>");
        strB.append(fuelSimData.getToIDNr());
        strB.append("</ToIDNr>");

        //===================================================================
        // message end
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     * Reads a type 1418 broadcast in write order, starting the search at position 0, and starts
     * the load locally.
     */
    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
    {
        try
        {

            int xmlParseIndex = 0;
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = xmlParseIndex;

            FuelSimData fuelSimData = new FuelSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setActivityType( xmlParseReturnValue.valueInteger );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountChangeEverySecond( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStartFrom( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStartTo( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStopFrom( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStopTo( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setFromIDNr( xmlParseReturnValue.valueInteger );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong( xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setStartTime( xmlParseReturnValue.valueLong );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong( xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromvToVehicle", null );
            fuelSimData.setStopTime( xmlParseReturnValue.valueLong );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null );
            fuelSimData.setToIDNr( xmlParseReturnValue.valueInteger );

            simEventClient_LoadToStart( fuelSimData );

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds the type 1421 make request with Role and then Vehicle, the vehicle's IDNr.
     */
    public String xmlComClient_CreateMessage_PlayerMakeStart( VehicleData vehicle )

    {
        StringBuilder mgrSB = new StringBuilder();
        mgrSB.append( "<Object><Type>PlayerFuelMakeStart</Type><Value>" );

        mgrSB.append( "<Role>" );
        mgrSB.append( systemObjects_SessionData.getRoleIDNr() );
        mgrSB.append( "</Role>" );

        mgrSB.append( "<Vehicle>" );
        mgrSB.append( vehicle.getIDNr() );
        mgrSB.append( "</Vehicle>" );

        mgrSB.append( "</Value></Object>" );

        return mgrSB.toString();
    }

    /**
     * Reads the role and then the vehicle ID, and starts one make cycle on the server.
     */
    public void xmlComServer_ParseMessage_PlayerMakeStart( String xmlComSt )
    {
        try
        {

            int xmlParseIndex = 0;
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = xmlParseIndex;


            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null );
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "FuelMgr.xmlComServer_ParseMessage_PlayerMakeStart", null );
            int vehicleIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_MakeStart( vehicleIDNr, roleIDNr );

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Sets the GIVE_FROM and GIVE_TO activities, then resolves each end to a station or a vehicle
     * to update its activity panel, info row and buttons. A location of any other type gets no UI
     * update, but the event is still queued.
     */
    private void simEventClient_GiveFromStart( FuelSimData fuelSimData )
    {

        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );

        fuelDataFrom.setActivity( FuelConstants.ACTIVITY_GIVE_FROM );
        fuelDataTo.setActivity( FuelConstants.ACTIVITY_GIVE_TO );

        FuelUI fuelUIFrom = null;
        FuelUI fuelUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
            {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataFrom.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityText_Give_From );
            }
            fuelUIFrom = stationDataFrom.uiData.getFuelUI();
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Give_From );
            }
            fuelUIFrom = vehicleDataFrom.uiData.getFuelUI();
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (stationDataTo.uiData.getStationActivityControlPanel() != null)
            {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataTo.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityTextGiveTo );
            }
            fuelUITo = stationDataTo.uiData.getFuelUI();
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo );
            }
            fuelUITo = vehicleDataTo.uiData.getFuelUI();
        }

        // Info rows are written only when visible, and the text depends on both ends. A station
        // source names a vehicle target; a vehicle source names a station or vehicle target; a
        // station-to-station pair leaves the rows unchanged.
        if (fuelUIFrom != null && fuelUIFrom.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo ) );
                }
            }
            else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo ) );
                }
                else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo ) );
                }
            }
        }

        if (fuelUITo != null && fuelUITo.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom ) );
                }
            }
            else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom ) );
                }
                else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom ) );
                }
            }
        }


        // Start buttons are disabled at both ends for the duration. When the give ends,
        // gameLoopSimulationClient_GiveFrom calls uiUpdate_Buttons on each end.
        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataFrom );
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataFrom );
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataTo );
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataTo );
        }


        fuelSimDataArrayList.add( fuelSimData );

        simulationOngoingEvents = true;

    }


    /**
     * Same structure as simEventClient_GiveFromStart, using the load activities and load texts.
     */
    private void simEventClient_LoadToStart( FuelSimData fuelSimData )
    {

        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );

        fuelDataFrom.setActivity( FuelConstants.ACTIVITY_LOAD_FROM );
        fuelDataTo.setActivity( FuelConstants.ACTIVITY_LOAD_TO );

        FuelUI fuelUIFrom = null;
        FuelUI fuelUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
            {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataFrom.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityText_Load_From );
            }
            fuelUIFrom = stationDataFrom.uiData.getFuelUI();
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Load_From );
            }
            fuelUIFrom = vehicleDataFrom.uiData.getFuelUI();
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (stationDataTo.uiData.getStationActivityControlPanel() != null)
            {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataTo.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityText_Load_To );
            }
            fuelUITo = stationDataTo.uiData.getFuelUI();
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Load_To );
            }
            fuelUITo = vehicleDataTo.uiData.getFuelUI();
        }

        if (fuelUIFrom != null && fuelUIFrom.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo ) );
                }
            }
            else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo ) );
                }
                else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo ) );
                }
            }
        }

        if (fuelUITo != null && fuelUITo.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom ) );
                }
            }
            else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom ) );
                }
                else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom ) );
                }
            }
        }


        // As with a give, both ends' start buttons stay disabled until
        // gameLoopSimulationClient_LoadTo finishes the event.
        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataFrom );
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataFrom );
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataTo );
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataTo );
        }

        fuelSimDataArrayList.add( fuelSimData );

        simulationOngoingEvents = true;

    }
  /**
   * Scratch text shared by the uiUpdate_* methods and the offer handler. uiUpdate_Buttons clears
   * it, each availability check may overwrite it, and whatever it holds last is written to the
   * info row.
   */
  String infoTextRowNextValue = "";

  /**
   * Only vehicle stores get the MAKE activity, panel text, info row and disabled buttons. The
   * event is queued for any location so gameLoopSimulationClient_Make can finish it.
   */
  private void simEventClient_MakeStart(FuelSimData fuelSimData) {
    FuelData fuelData = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

    if (fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
      VehicleData vehicleData = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelData.getLocationIDNr());

      vehicleData.getFuelData().setActivity(FuelConstants.ACTIVITY_MAKE);
      if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
        vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Make);
      }

      if (vehicleData.uiData.getFuelUI() != null && vehicleData.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
      {
        vehicleData.uiData.getFuelUI().setInfoTextRowSt(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
      }

      uiUpdate_Buttons_UnEnabledAll(vehicleData);
    }

    this.fuelSimDataArrayList.add(fuelSimData);
    this.simulationOngoingEvents = true;
  }

  /**
   * Copies the offer IDs into both vehicles' fuel data. On the buyer, the BuySell To button is
   * enabled only when its money is greater than the price value, and otherwise keeps its current
   * state; its info row shows the can-buy text. On the seller, the offer button is disabled and
   * the row shows the offer text.
   */
  private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {
    VehicleData vehicleDataFrom = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);

    VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

    vehicleDataFrom.getFuelData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataFrom.getFuelData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    vehicleDataTo.getFuelData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    vehicleDataTo.getFuelData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible()) {
      if (vehicleDataTo.getMoneyData().getAmount() > price) {
        vehicleDataTo.uiData.getFuelUI().buttonBuySellToStart.setEnabled(true);
      }
      if (vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible()) {
        this.infoTextRowNextValue = this.systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData
            .getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);

        vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt(this.infoTextRowNextValue);
      }
    }
    if (vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData
      .getVisible()) {
      vehicleDataFrom.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
      if (vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible()) {
        this.infoTextRowNextValue = this.systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData
            .getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);

        vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt(this.infoTextRowNextValue);
      }
    }
  }

  /**
   * Queues the timed return, removes the vehicle from the client map at once and sets the
   * out-of-fuel activity and condition texts. gameLoopSimulationClient_OutOfAmountMoveToHomeBase
   * brings the vehicle back after the stop time.
   */
  private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(FuelSimData fuelSimData) {
    this.fuelSimDataArrayList.add(fuelSimData);
    this.simulationOngoingEvents = true;

    VehicleData vehicleData = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelSimData.getFromIDNr());

    this.systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);

    if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
      vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase);

      vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase);
    }
  }

  /**
   * Removes the first entry equal to fuelSimData. The ongoing flag goes false only when the list
   * ends up empty, which lets the game loops skip their work.
   */
  private void removeFuelSimDataFromArrayList(FuelSimData fuelSimData) {
    this.fuelSimDataArrayList.remove(fuelSimData);

    if (this.fuelSimDataArrayList.size() == 0) {
      this.simulationOngoingEvents = false;
    }
  }

  /**
   * Processes queued button presses; any exception is printed and swallowed so the caller is not
   * interrupted.
   */
  public void gameLoopUIEventClient() {
    try {
      uiEventProcess();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Dispatches each queued event by activity type: BUY, GIVE_FROM, LOAD_TO, MAKE, and DESTROYED
   * for the out-of-fuel return. An entry of any other type is left in the list untouched. Timing
   * uses the client timer.
   */
  public void gameLoopSimulationClient() {
    try {
      if (this.simulationOngoingEvents) {
        for (int i = 0; i < this.fuelSimDataArrayList.size(); i++) {
          if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_BUY) {
            gameLoopSimulationClient_BuySellTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_GIVE_FROM) {
            gameLoopSimulationClient_GiveFrom(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_LOAD_TO) {
            gameLoopSimulationClient_LoadTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_MAKE) {
            gameLoopSimulationClient_Make(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_DESTROYED) {
            gameLoopSimulationClient_OutOfAmountMoveToHomeBase(this.fuelSimDataArrayList.get(i));
          }
        }
      }
    } catch (Exception e) {
      System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
      e.printStackTrace();
    }
  }

  /**
   * Same dispatch as the client loop, but each handler compares against the simulation timer and
   * settles, scores and moves vehicles on the server.
   */
  public void gameLoopSimulationServer() {
    try {
      if (this.simulationOngoingEvents) {
        for (int i = 0; i < this.fuelSimDataArrayList.size(); i++) {
          if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_BUY) {
            gameLoopSimulationServer_BuySellTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_GIVE_FROM) {
            gameLoopSimulationServer_GiveFrom(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_LOAD_TO) {
            gameLoopSimulationServer_LoadTo(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_MAKE) {
            gameLoopSimulationServer_Make(this.fuelSimDataArrayList.get(i));
          } else if (this.fuelSimDataArrayList.get(i).getActivityType() == FuelConstants.ACTIVITY_DESTROYED) {
            gameLoopSimulationServer_OutOfAmountMoveToHomeBase(this.fuelSimDataArrayList.get(i));
          }
        }
      }
    } catch (Exception e) {
      System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
      e.printStackTrace();
    }
  }

  /**
   * Before the stop time, amounts and balances are recomputed from the start snapshots and whole
   * elapsed seconds, so they step once per second instead of accumulating. Example: started at
   * 10000 ms with the timer now at 12500 ms gives 2 s. At 2 per second and price 1.5, 4 units move
   * and 6 money passes from buyer to seller.
   */
  public void gameLoopSimulationClient_BuySellTo(FuelSimData fuelSimData) {
    FuelData fuelDataFrom = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());

    FuelData fuelDataTo = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

    MoneyData moneyDataFrom = this.systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(fuelSimData.getMoneyFromIDNr());

    MoneyData moneyDataTo = this.systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(fuelSimData.getMoneyToIDNr());

    if (fuelSimData.getStopTime() > this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
      // The cast applies to the millisecond difference, and the integer division by 1000 then
      // drops the fraction.
      int seconds = (int)(this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - fuelSimData.getStartTime()) / 1000;
      double newFromAmount = fuelSimData.getAmountStartFrom() - (seconds * fuelSimData.getAmountChangeEverySecond());
      fuelDataFrom.setAmount(newFromAmount);
      double newToAmount = fuelSimData.getAmountStartTo() + (seconds * fuelSimData.getAmountChangeEverySecond());
      fuelDataTo.setAmount(newToAmount);

      // Money moves opposite to fuel: the seller's balance rises and the buyer's falls by amount
      // times price.
      double newMoneyFromAmount = fuelSimData.getMoneyAmountStartFrom() + (seconds * fuelSimData.getAmountChangeEverySecond() * fuelSimData.getPrice());

      moneyDataFrom.setAmount(newMoneyFromAmount);
      double newMoneyToAmount = fuelSimData.getMoneyAmountStartTo() - (seconds * fuelSimData.getAmountChangeEverySecond() * fuelSimData.getPrice());

      moneyDataTo.setAmount(newMoneyToAmount);

      // While the sale runs, the buyer's BuySell To button is kept disabled and its info row
      // cleared on every pass.
      VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

      if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible()) {
        vehicleDataTo.uiData.getFuelUI().buttonBuySellToStart.setEnabled(false);
        if (vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt("");
        }
      }
    } else {
      // duration in milliseconds, scaled to seconds below
      long seconds = fuelSimData.getStopTime() - fuelSimData.getStartTime();

      // At the stop time, the full duration times the rate gives the final transfer: 5000 ms at 2
      // per second is 10 units, the same amount the server settles for the example in
      // simEventServer_BuySellToStartFromVehicleToVehicle.
      double amountChange = (seconds * fuelSimData.getAmountChangeEverySecond()) / 1000.0D;
      fuelDataFrom.setAmount(fuelSimData.getAmountStartFrom() - amountChange);
      fuelDataTo.setAmount(fuelSimData.getAmountStartTo() + amountChange);

      moneyDataFrom.setAmount(fuelSimData.getMoneyAmountStartFrom() + amountChange * fuelSimData.getPrice());

      moneyDataTo.setAmount(fuelSimData.getMoneyAmountStartTo() - amountChange * fuelSimData.getPrice());

      // After settling, the entry is removed and each end goes back to IDLE. Vehicles also get
      // idle panel text and a button refresh; stations only get the activity change.
      removeFuelSimDataFromArrayList(fuelSimData);

      if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataFrom = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());

        vehicleDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);

        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }
        uiUpdate_Buttons(vehicleDataFrom);
      }
      else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataFrom = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataFrom.getLocationIDNr());

        stationDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
      }

      if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

        vehicleDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);

        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }
        uiUpdate_Buttons(vehicleDataTo);
      }
      else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataTo = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataTo.getLocationIDNr());

        stationDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
      }
    }
  }

  /**
   * While running, both amounts follow start plus or minus whole elapsed seconds times the rate.
   * When finished, the exact stop amounts from the server are applied, both activities go IDLE,
   * and each end's panel, info row and buttons are reset, whether it is a station or a vehicle.
   */
  public void gameLoopSimulationClient_GiveFrom(FuelSimData fuelSimData) {
    if (fuelSimData.getStopTime() > this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
      FuelData fuelDataFrom = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());

      FuelData fuelDataTo = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

      // The cast covers the millisecond difference, and the division then floors a non-negative
      // difference to whole seconds, so 3999 ms gives 3.
      int seconds = (int)(this.systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - fuelSimData.getStartTime()) / 1000;
      double amountChange = (seconds * fuelSimData.getAmountChangeEverySecond());
      fuelDataFrom.setAmount(fuelSimData.getAmountStartFrom() - amountChange);
      fuelDataTo.setAmount(fuelSimData.getAmountStartTo() + amountChange);
    } else {
      removeFuelSimDataFromArrayList(fuelSimData);

      FuelData fuelDataFrom = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());

      FuelData fuelDataTo = this.systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

      fuelDataFrom.setActivity(FuelConstants.ACTIVITY_IDLE);
      fuelDataTo.setActivity(FuelConstants.ACTIVITY_IDLE);

      fuelDataFrom.setAmount(fuelSimData.getAmountStopFrom());
      fuelDataTo.setAmount(fuelSimData.getAmountStopTo());

      // Stations get idle panel text and a cleared info row just like vehicles, but
      // uiUpdate_Buttons for a station only resets the shared info text.
      if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataFrom = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataFrom.getLocationIDNr());

        if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
          stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData
              .getStationActivityControlPanel().activityTextIdle);
        }

        if (stationDataFrom.uiData.getFuelUI() != null && stationDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData
          .getVisible())
        {
          stationDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
        }

        uiUpdate_Buttons(stationDataFrom);
      }
      else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataFrom = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());

        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }

        if (vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
        }
        uiUpdate_Buttons(vehicleDataFrom);
      }

      if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
        StationData stationDataTo = this.systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataTo.getLocationIDNr());

        if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
          stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData
              .getStationActivityControlPanel().activityTextIdle);
        }

        if (stationDataTo.uiData.getFuelUI() != null && stationDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          stationDataTo.uiData.getFuelUI().setInfoTextRowSt("");
        }

        uiUpdate_Buttons(stationDataTo);
      }
      else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
        VehicleData vehicleDataTo = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
          vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData
              .getVehicleActivityControlPanel().activityTextIdle);
        }

        if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible())
        {
          vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt("");
        }
        uiUpdate_Buttons(vehicleDataTo);
      }
    }
  }

    public void gameLoopSimulationClient_LoadTo(FuelSimData fuelSimData) { //Load: both vehicle and station
        // Same progress and finish rules as gameLoopSimulationClient_GiveFrom, using the load stop
        // amounts sent in the type 1418 broadcast.
        if(fuelSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() ) {
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

            int seconds = (int) ( systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - fuelSimData.getStartTime()) / 1000; //should floor, 2.3 == 2

            double amountChange = seconds * fuelSimData.getAmountChangeEverySecond();

            fuelDataFrom.setAmount(fuelSimData.getAmountStartFrom() - amountChange);
            fuelDataTo.setAmount(fuelSimData.getAmountStartTo() + amountChange);
        } else {
            removeFuelSimDataFromArrayList(fuelSimData);

            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());

            fuelDataFrom.setActivity(FuelConstants.ACTIVITY_IDLE);
            fuelDataTo.setActivity(FuelConstants.ACTIVITY_IDLE);

            fuelDataFrom.setAmount(fuelSimData.getAmountStopFrom());
            fuelDataTo.setAmount(fuelSimData.getAmountStopTo());

            if(fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataFrom.getLocationIDNr());
                if(stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if(stationDataFrom.uiData.getFuelUI() != null && stationDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    stationDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(stationDataFrom);
            } else if(fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());
                if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if(vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if(fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelDataTo.getLocationIDNr());
                if(stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if(stationDataTo.uiData.getFuelUI() != null && stationDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    stationDataTo.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(stationDataTo);
            } else if(fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());
                if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if(vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                    vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }
    public void gameLoopSimulationClient_Make(FuelSimData fuelSimData) { //finishes making fuel once stop time is reached
        // No intermediate amount is shown while making; the amount jumps to the stop amount, start
        // plus one, once the client timer reaches the stop time. This check includes the stop time
        // itself, while gameLoopSimulationServer_Make waits until the time has passed.
        if(fuelSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() ) {
            FuelData fuelData = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());
            fuelData.setAmount(fuelSimData.getAmountStopTo());

            removeFuelSimDataFromArrayList(fuelSimData);
            if(fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelData.getLocationIDNr());
                vehicleData.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
                if(vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(
                            vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle
                    );
                }

                uiUpdate_Buttons(vehicleData);
            } else if(fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(fuelData.getLocationIDNr());
                stationData.getFuelData().setActivity(FuelConstants.ACTIVITY_IDLE);
            }
        }
    }
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(FuelSimData fuelSimData) { //is only vehicle, when is out of fuel and stopTime is reached
        // Strictly after the stop time, the entry is removed, the vehicle's fuel is reset to its
        // configured out-of-amount level and the client moves it to home base. Its condition text
        // then returns to operational.
        if(fuelSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() ) {
            removeFuelSimDataFromArrayList(fuelSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelSimData.getFromIDNr());
            vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getOutOfAmountEffectAmount()); //set to the amount configured for the out-of-fuel effect
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            if(vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(
                        vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational
                );
            }
        }
    }

    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData) { //disables loading as soon as the vehicle is moving
        // This step only disables the button. Re-enabling happens when
        // uiUpdate_CanVehicleLoadToFuel runs during a button refresh. A null route storage counts
        // as not moving.
        if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
            if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Recomputes every fuel button for a vehicle whose client-side movement event fired.
     */
    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Runs when the client timer's running state changes. Every vehicle in the session is
     * refreshed, because each availability check disables its button while time is stopped.
     */
    public void uiUpdate_TimeRunningChanged() {
        if(systemObjects_SessionData != null) {
            for(VehicleData vehicleData: systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }
    /**
     * For stations only the shared info text is cleared; no station buttons are recomputed here.
     */
    public void uiUpdate_Buttons(StationData stationData) {
        if(stationData.getFuelData().getActive() && stationData.uiData.getFuelUI() != null) {
            infoTextRowNextValue = "";
        }
    }

    /**
     * Clears the shared info text, then runs the Load To, Give From, Make and BuySell From offer
     * checks in that order. A check that enables its button also overwrites the text, so the last
     * enabling check among Load, Give and Offer decides what the info row shows; Make never sets
     * text. Nothing happens when fuel is inactive or the vehicle has no FuelUI.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData) {
        if(vehicleData.getFuelData().getActive() && vehicleData.uiData.getFuelUI() != null) {
            infoTextRowNextValue = "";

            uiUpdate_CanVehicleLoadToFuel(vehicleData);
            uiUpdate_CanVehicleGiveFromFuel(vehicleData);
            uiUpdate_CanVehicleMakeFuel(vehicleData);
            uiUpdate_CanVehicleBuySellFromOfferFuel(vehicleData);

            if(vehicleData.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() ) {
                vehicleData.uiData.getFuelUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    /**
     * Disables whichever of the four start buttons are visible: Load To, Give From, BuySell To and
     * BuySell From offer. This runs while a transfer is in progress; the Make button is not among
     * them.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {
        if(stationData.getFuelData().getActive() && stationData.uiData.getFuelUI() != null) {
            if(stationData.uiData.getFuelUI().buttonLoadToStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false); }
            if(stationData.uiData.getFuelUI().buttonGiveFromStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false); }
            if(stationData.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonBuySellToStart.setEnabled(false); }
            if(stationData.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData.getVisible() ) { stationData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false); }
        }
    }
    /**
     * Vehicle version of the same rule: visible Load To, Give From, BuySell To and offer buttons
     * are disabled, and only when fuel is active and a FuelUI exists.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {
        if(vehicleData.getFuelData().getActive() && vehicleData.uiData.getFuelUI() != null) {
            if(vehicleData.uiData.getFuelUI().buttonLoadToStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false); }
            if(vehicleData.uiData.getFuelUI().buttonGiveFromStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false); }
            if(vehicleData.uiData.getFuelUI().buttonBuySellToStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonBuySellToStart.setEnabled(false); }
            if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData.getVisible() ) { vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false); }
        }
    }

    public void uiUpdate_CanVehicleLoadToFuel(VehicleData vehicleData) {
        // A hidden button is never touched. With time stopped the button is disabled, and while
        // moving it is disabled too. Otherwise an interaction partner vehicle is tried first, then
        // a station at the vehicle's map position.
        if(vehicleData.uiData.getFuelUI().buttonLoadToStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                    }
                } else { //not moving, so check for another object to load from
                    VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if(interactVehicleData != null) {

                        // Partner vehicle: the partner's fuel must be active, this store must be
                        // allowed to load from that vehicle and the partner must hold fuel. When
                        // enabled, the info text names the partner. This branch checks neither
                        // this store's activity nor its free space.
                        if(interactVehicleData.getFuelData().getActive() && vehicleData.getFuelData().can_LoadTo_FromVehicle(interactVehicleData.getIDNr()) ) {
                            if(interactVehicleData.getFuelData().getAmount() > 0) {  //must have some fuel to actually display load Button
                                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(
                                        vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle,
                                        interactVehicleData
                                );
                            } else {
                                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                        }
                    } else { //null
                        // Station at the same position: besides active fuel and permission, this
                        // store must be IDLE and not full, and the station must hold fuel.
                        // Example: a tank of size 100 holding 100 keeps the button disabled even
                        // beside a full station.
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if(stationData != null) {
                            if(stationData.getFuelData().getActive() &&  vehicleData.getFuelData().can_LoadTo_FromStation(stationData.getIDNr()) ) {
                                if(vehicleData.getFuelData().getActivity() == FuelConstants.ACTIVITY_IDLE ) {
                                    if(stationData.getFuelData().getAmount() > 0 && vehicleData.getFuelData().getAmount() < vehicleData.getFuelData().getStorageSize()) {  //station must have some fuel and vehicle must not be full
                                        vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(
                                                vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation,
                                                stationData
                                        );
                                    } else {  //Cant load anything from this Station
                                        vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                                    }
                                } else { //activity is not ACTIVITY_IDLE
                                    vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                                }
                            } else {
                                if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                                    vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        } else {
                            if(vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled()) {
                                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Same structure as uiUpdate_CanVehicleLoadToFuel, but this vehicle is the source. Only its
     * own amount must be above zero; the receiver's free space and this vehicle's activity are not
     * checked.
     */
    public void uiUpdate_CanVehicleGiveFromFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonGiveFromStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonGiveFromStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                    }
                } else { //not moving, so check for another object to give to
                    VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if(interactVehicleData != null) {

                        if(interactVehicleData.getFuelData().getActive() && vehicleData.getFuelData().can_GiveFrom_ToVehicle(interactVehicleData.getIDNr()) ) {
                            if(vehicleData.getFuelData().getAmount() > 0) {  //vehicle must have some fuel to actually display give Button
                                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(
                                        vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle,
                                        interactVehicleData
                                );
                            } else {
                                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                        }
                    } else { //null
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if(stationData != null) {
                            if(stationData.getFuelData().getActive() &&  vehicleData.getFuelData().can_GiveFrom_ToStation(stationData.getIDNr()) ) {
                                if(vehicleData.getFuelData().getAmount() > 0) {
                                    vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(
                                            vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation,
                                            stationData
                                    );
                                } else {
                                    vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                                }
                            } else {
                                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            if(vehicleData.uiData.getFuelUI().buttonGiveFromStart.isEnabled()) {
                                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    /**
     * The vehicle must be stopped, its fuel active and at least one unit of supply on hand; for
     * example, a supply of 0.9 keeps Make disabled.
     */
    public void uiUpdate_CanVehicleMakeFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonMakeStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonMakeStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(false);
                    }
                } else { //not moving, so check whether there is supply to make fuel from
                    if(vehicleData.getFuelData().getActive() && vehicleData.getSupplyData().getAmount() >= 1 ) {
                        vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(true);
                    } else {
                        vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(false);
                    }

                    //Don't update info text row, but the button is enabled or disabled
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonMakeStart.setEnabled(false);
            }
        }
    }

    /**
     * Needs a stopped vehicle with fuel, next to a partner whose fuel is active. There is no
     * station branch, so without a partner the button is disabled.
     */
    public void uiUpdate_CanVehicleBuySellFromOfferFuel(VehicleData vehicleData) {
        if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStartUIObjectData.getVisible() ) {
            if(systemObjects_Mgrs.getClientTimer().getTimeRunning()) {  //if world is not running, no actions like load/give to/from
                if(vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) { //if is underway
                    if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else { //not moving, so check for another vehicle to trade with
                    VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if(interactVehicleData != null) {

                        if(interactVehicleData.getFuelData().getActive() ) {
                            if(vehicleData.getFuelData().getAmount() > 0) {  //vehicle must have some fuel to actually display the Button
                                vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(
                                        vehicleData.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,
                                        interactVehicleData
                                );
                            } else {
                                vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else { //null
                        if(vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else { //world is not running
                vehicleData.uiData.getFuelUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    // ****** SIMULATION EVENT EXECUTION ****** //
    
    public void gameLoopSimulationServer_BuySellTo( FuelSimData fuelSimData )
    {
        // Check if simulation turn around time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Settles the sale once the simulation timer is strictly past the stop time. Fuel
            // moves by the duration times the rate; seconds holds milliseconds here, hence the
            // division by 1000. Money moves by that amount times the price from buyer to seller.
            // Both ends then go IDLE, and simEventServer_BuySellToStopLog credits the score.
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr( fuelSimData.getMoneyFromIDNr() );
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr( fuelSimData.getMoneyToIDNr() );
            long seconds = fuelSimData.getStopTime() - fuelSimData.getStartTime();
            double amountChange = seconds * fuelSimData.getAmountChangeEverySecond() / 1000.0;
            fuelDataFrom.setAmount( fuelSimData.getAmountStartFrom() - amountChange );
            fuelDataTo.setAmount( fuelSimData.getAmountStartTo() + amountChange );
            moneyDataFrom.setAmount( fuelSimData.getMoneyAmountStartFrom() + amountChange * fuelSimData.getPrice() );
            moneyDataTo.setAmount( fuelSimData.getMoneyAmountStartTo() - amountChange * fuelSimData.getPrice() );
            removeFuelSimDataFromArrayList( fuelSimData );
            // Set activity idle
            if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                vehicleDataFrom.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
                if( vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null )
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle );
                uiUpdate_Buttons( vehicleDataFrom );
            }
            else if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                stationDataFrom.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
            }
            if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
                vehicleDataTo.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
                if( vehicleDataTo.uiData.getVehicleActivityControlPanel() != null )
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle );
                uiUpdate_Buttons( vehicleDataTo );
            }
            else if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
                stationDataTo.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
            }

            simEventServer_BuySellToStopLog( fuelDataFrom, fuelDataTo, fuelSimData );
        }
    }
    
    /**
     * Applies the exact stop amounts, sets both ends IDLE and scores the give. Unlike the client,
     * no panels or info rows are touched.
     */
    public void gameLoopSimulationServer_GiveFrom( FuelSimData fuelSimData )
    {
        // Check if simulation turn around time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            removeFuelSimDataFromArrayList( fuelSimData );
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            fuelDataFrom.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataTo.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataFrom.setAmount( fuelSimData.getAmountStopFrom() );
            fuelDataTo.setAmount( fuelSimData.getAmountStopTo() );
            simEventServer_GiveFromStopLog( fuelDataFrom, fuelDataTo, fuelSimData );
        }
    }
    
    /**
     * Same settlement as a give, but scored with the load points through
     * simEventServer_LoadToStopLog.
     */
    public void gameLoopSimulationServer_LoadTo( FuelSimData fuelSimData )
    {
        // Check if simulation turn around time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            removeFuelSimDataFromArrayList( fuelSimData );
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            fuelDataFrom.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataTo.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataFrom.setAmount( fuelSimData.getAmountStopFrom() );
            fuelDataTo.setAmount( fuelSimData.getAmountStopTo() );
            simEventServer_LoadToStopLog( fuelDataFrom, fuelDataTo, fuelSimData );        
        }
    }  
    
    /**
     * Sets the amount to start plus one, removes the entry, returns a vehicle or station to IDLE
     * and scores the made unit for the target.
     */
    public void gameLoopSimulationServer_Make( FuelSimData fuelSimData )
    {
        // Check if simulation stop time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            FuelData fuelData = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            fuelData.setAmount( fuelSimData.getAmountStopTo() );
            removeFuelSimDataFromArrayList( fuelSimData );            
            // Set activity idle
            if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelData.getLocationIDNr() );
                vehicleData.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
                if( vehicleData.uiData.getVehicleActivityControlPanel() != null )
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle );
                uiUpdate_Buttons( vehicleData );
            }
            else if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelData.getLocationIDNr() );
                stationData.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
            }            
            simEventServer_MakeStopLog( fuelData, fuelSimData );
        }
    }
    
    /**
     * Strictly after the stop time, the vehicle's fuel is reset to its out-of-amount level and the
     * server moves it to home base.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase( FuelSimData fuelSimData )
    {
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            removeFuelSimDataFromArrayList( fuelSimData );
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelSimData.getFromIDNr() );
            vehicleData.getFuelData().setAmount( vehicleData.getFuelData().getOutOfAmountEffectAmount() );
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase( vehicleData );
        }
    }
    
    // ****** SIMULATION EVENT HANDLING ****** //

    public void simEventServer_UpdateVehicleMoveChanged( VehicleData vehicleData )
    {
        // If the Load To button is enabled while the route storage reports moving, the button is
        // disabled.
        if( vehicleData.getFuelData().getActivity() == FuelConstants.ACTIVITY_IDLE )
        {
            
        }
        // Vehicle has started moving then disable button Load To
        if( vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled() )
        {
            if( vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving() )
            {
                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled( false );
            }
        }
    }
    
    /**
     * Handles only the home-base effect; other out-of-amount effects do nothing here. The vehicle
     * leaves the map immediately, and a DESTROYED entry returns it after the configured effect
     * time: an effect time of 30 gives a stop time 30000 ms after now. The event is broadcast as
     * type 1441 and scored.
     */
    public void simEventServer_VehicleOutOfAmount( VehicleData vehicleData )
    {
        if( vehicleData.getFuelData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE )
        {
            // Move to home base because out of amount
            FuelSimData fuelSimData = new FuelSimData();
            fuelSimData.setActivityType( FuelConstants.ACTIVITY_DESTROYED );
            fuelSimData.setStopTime( systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + vehicleData.getFuelData().getOutOfAmountEffectTime() * 1000 );
            fuelSimData.setFromIDNr( vehicleData.getIDNr() );
            fuelSimDataArrayList.add( fuelSimData );
            simulationOngoingEvents = true;
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(
                    xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart( fuelSimData ), 
                    17, 1441 );
            // Remove vehicle from map
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap( vehicleData );
            simEventServer_VehicleOutOfAmountLog( vehicleData.getFuelData(), fuelSimData );
        }
    }
    
    /**
     * The same store is passed as both source and target with 0.0 target points, so only the
     * source branch of updateScorePoints runs, using the out-of-amount points.
     */
    private void simEventServer_VehicleOutOfAmountLog( FuelData fuelData, FuelSimData fuelSimData )    
    {
        updateScorePoints( fuelData, fuelData, fuelSimData, fuelData.getOutOfAmountEffectScorePoints(), 0.0 );
    }

    // ****** TRACE ****** //

    public String traceGetInfo( int fuelDataIDNr )
    {
        // Looks the fuel data up by ID and formats it through traceGetInfo(FuelData).
        return traceGetInfo( systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelDataIDNr ));
    }

    /**
     * Builds one line such as IDNr=3, LocationType=<type text>, 7, followed by the location's name
     * for personnel, station or vehicle locations. Any other location type ends after the location
     * ID.
     */
    public String traceGetInfo( FuelData fuelData )        
    {
        StringBuilder info = new StringBuilder();
        info.append( "IDNr=" + fuelData.getIDNr() + ", LocationType=" + fuelData.getLocationTypeSt() + ", " + fuelData.getLocationIDNr());
        if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL )
            info.append( ", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr( fuelData.getLocationIDNr()) );
        else if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            info.append( ", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr( fuelData.getLocationIDNr()) );
        else if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            info.append( ", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr( fuelData.getLocationIDNr()) );
        return info.toString();
    }

    
    // ****** SUPPORT ****** //
    
    private void updateScorePoints( FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData, double fromScorePoints, double toScorePoints )
    {
        // Both sides score on the same amount: the target's current amount minus its start amount
        // in the sim data, times that side's points per unit. Example: a target that went from 20
        // to 30, with 0.5 from-points and 2.0 to-points, gives 5 and 20. Points go to the team,
        // the role that started the event and the station or vehicle, but only when the location's
        // team ID is 0 or more; a side with 0.0 points is skipped.
        if( fromScorePoints != 0.0 )
        {            
            double amountChange = fuelDataTo.getAmount() - fuelSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                if( stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( stationDataFrom.staticData.getTeamIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation( fuelDataFrom.getLocationIDNr(), fromScore );
                }
            }
            else if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                if( vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( vehicleDataFrom.staticData.getTeamIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle( fuelDataFrom.getLocationIDNr(), fromScore );
                }
            }
        }
        if( toScorePoints != 0.0 )
        {            
            double amountChange = fuelDataTo.getAmount() - fuelSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
                if( stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( stationDataTo.staticData.getTeamIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation( fuelDataTo.getLocationIDNr(), toScore );
                }
            }
            else if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
                if( vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( vehicleDataTo.staticData.getTeamIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle( fuelDataTo.getLocationIDNr(), toScore );
                }
            }
        }
    }

    /**
     * Joins the values with commas and no spaces, so {4, 5, 6} gives "4,5,6" and a single value
     * gives just that value; null or empty input gives the empty string.
     */
    public String arrayToText( int values[] )
    {
        // Change values to text line
        if( values == null || values.length == 0 )
            return "";
        StringBuilder text = new StringBuilder();
        for( int i = 0; i < values.length - 1; i++ )
        {
            text.append( values[ i ] + "," );
        }
        text.append(values[ values.length-1 ] );
        return text.toString();
    }

    /**
     * Inverse of arrayToText: "4,5,6" gives {4, 5, 6}. Each trimmed token is parsed as an Integer
     * and unboxed, so a non-numeric token throws NumberFormatException. Null or blank input gives
     * an empty array.
     */
    public int[] textToIntArray( String value )
    {
        Vector values = textToVector( value, "," );
        int data[] = new int[ values.size() ];
        for( int i = 0; i < values.size(); i++ )
        {
            data[ i ] = new Integer( (String) values.elementAt( i ));
        }
        return data;            
    }
    
    /**
     * Splits on any character in delim using StringTokenizer, which never produces empty tokens
     * between adjacent delimiters, so "1,,2" gives ["1", "2"]; each token is trimmed. Null input
     * gives an empty vector.
     */
    public Vector textToVector( String input, String delim )
    {
        String text = "";
        Vector strings = new Vector();
        if( input == null )
           return strings;
        StringTokenizer st = new StringTokenizer( input, delim );
        while( st.hasMoreTokens() )
        {
           text = st.nextToken().trim();
           strings.addElement( text );
        }
        // A single empty token counts as no values, then return an empty vector             
        if( strings.size() == 1 && ((String) strings.elementAt( 0 )).length() == 0 )
            strings = new Vector();
        // A whitespace-only token among others stays as an empty string: "a, ,b" gives ["a", "",
        // "b"].
        return strings;
    }
    
    /**
     * Only True, Yes or 1, ignoring case, give true. Null, the empty string and any other text
     * give false, and unlike configurationParse no error is raised for unknown values.
     */
    public boolean parseBooleanString( String value )
    {
        if( value == null || 
                !( value.equalsIgnoreCase("True") || value.equalsIgnoreCase("Yes") || value.equalsIgnoreCase("1")) )
            return false;
        else
            return true;
    }
}
