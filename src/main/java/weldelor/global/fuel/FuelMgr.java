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

/**
 * Fuel-module manager that registers for message module 17, follows client-timer and vehicle
 * property changes, repairs and parses the fuel configuration, and runs the per-item config
 * checks.
 */
public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

  /**
   * Returns a new array of the same length with each entry prefixed, e.g. prefix "Fuel." and entry
   * "Price" give "Fuel.Price". An empty input gives an empty array, and a null entry becomes
   * "Fuel.null" through string concatenation.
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
    // The groups are appended in this fixed order and duplicates are kept, so callers see Base
    // names first and Take names last.
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Fuel.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Fuel.")));
    String[] stArray = new String[stArrayList.size()];
    return stArrayList.toArray(stArray);
  }

  public void doInit() {
    // Register this manager as parser for message module 17
    systemObjects_Mgrs.getMessageMgr().addMessageParser(17, MessageMgr.receiverModuleNameArray[17], this);

    // Removing before adding keeps a repeated doInit from registering this listener twice on the
    // same property.
    if (systemObjects_Mgrs.getClientTimer() != null) {
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
      systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }

  }

  public void doInit_SessionDataReady() {
  }

  public void doInit_UIReady() {
    // Vehicle listeners are only attached when the vehicle module is in use and vehicle storage
    // exists.
    if (systemObjects_SessionData.getModuleData().useModuleVehicle &&
        systemObjects_SessionData.getVehicleDataStorage() != null) {
      addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
    }
  }

  public void doClose() {
    if (systemObjects_Mgrs.getClientTimer() != null) {
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }
    // Session data may already be gone at close time, so it is checked before the vehicle storage
    // is touched.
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
    // Any exception from a handler is printed and logged here and not rethrown, so one malformed
    // message does not reach the caller. A type number not listed below is ignored without any log
    // entry.
    try {
      // The xmlComServer handlers are bound to 1401, 1409, 1417, 1421 and 1433. The xmlComClient
      // handlers are bound to the other listed numbers, including 1441.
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
      e.printStackTrace();
      systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
    }
  }

  // When fuel is not active, the vehicle can always start moving.
  // When fuel is active, the vehicle can only start moving while the fuel activity is idle.
  public boolean canStartMove(VehicleData vehicleData) {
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
    Element documentElement = doc.getDocumentElement();
    // True only if at least one element or attribute was added, which tells the caller the
    // document changed.
    boolean autoUpdateModulesDone = false;
    try {
      //Fuel
      NodeList fuelGlobalNodeList = documentElement.getElementsByTagName("FuelGlobal");
      Element fuelGlobalElement;

      // Only the first <FuelGlobal> is repaired. Any later ones are left as they are.
      if (fuelGlobalNodeList.getLength() == 0) {
        fuelGlobalElement = doc.createElement("FuelGlobal");
        fuelGlobalElement.setAttribute("LoadOnPosType", "NESWPos");
        fuelGlobalElement.setAttribute("Price", "1.0");
        documentElement.appendChild(fuelGlobalElement);
        autoUpdateModulesDone = true;
      } else {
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
      e.printStackTrace();
      System.out.println("configurationAutoUpdate Error : " + "unable to fix Fuel");
    }
    return autoUpdateModulesDone;
  }

  public boolean configurationAutoUpdate(Document doc, Element node, boolean canMove,
                                         boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
    systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Fuel - Vehicle\n\r");
    // Becomes true if the <Fuel> element or any attribute was added. If an exception occurs, the
    // value reached so far is returned.
    boolean change = false;
    try {
      // <Fuel>     if this tag is not present, a default element is added
      NodeList fuelNodeList = node.getElementsByTagName("Fuel");
      Element fuelElement;
      if (fuelNodeList.getLength() == 0) {
        fuelElement = doc.createElement("Fuel");
        node.appendChild(fuelElement);
        fuelNodeList = node.getElementsByTagName("Fuel");
        change = true;
      }

      fuelElement = (Element) fuelNodeList.item(0);
      // Each update is called before "|| change", so every step always runs. Writing "change ||
      // ..." would short-circuit and skip the remaining updates once one had changed something.
      change = configurationAutoUpdateBasic(fuelElement, canMove) || change;
      change = configurationAutoUpdateBuySell(fuelElement, canMove) || change;
      change = configurationAutoUpdateDrop(fuelElement, canMove) || change;
      change = configurationAutoUpdateGive(fuelElement, canMove) || change;
      change = configurationAutoUpdateLoad(fuelElement, canMove) || change;
      change = configurationAutoUpdateMake(fuelElement, canMove) || change;
      change = configurationAutoUpdateOutOfEffect(fuelElement, canMove) || change;
      change = configurationAutoUpdateTake(fuelElement, canMove) || change;
      if (!fuelElement.hasAttribute("MovingCountDownAmount")) {
        fuelElement.setAttribute("MovingCountDownAmount", "10");
        change = true;
      }
    } catch (Exception e) {
      systemObjects_Env.getTraceLog().finer("FuelMgr.configurationAutoUpdateVehicle Error : " + "unable to fix Fuel");
    }
    return change;
  }

  public boolean parseError = false;
  public String parseErrorSt = "";

  // ----------------------
  // Dump - Load
  // ----------------------

  public String configurationCreateGlobalData(FuelGlobalData fuelGlobalData) {
    // The returned text ends with ">" after Price, so the <FuelGlobal> element is left open and
    // its closing tag must be written by the caller.
    StringBuilder builder = new StringBuilder();
    builder.append("  <FuelGlobal\r\n");
    builder.append("    LoadOnPosType = \"" + fuelGlobalData.getLoadOnPosType() + "\"\r\n");
    builder.append("    Price = \"" + fuelGlobalData.getPrice() + "\">\r\n");
    return builder.toString();
  }

  public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
    systemObjects_Env.processTextInsertTextAddSystemState("Parse Fuel configuration\n\r");
    Element documentElement = doc.getDocumentElement();
    String st;
    // Both error fields are reset on every call, and this method itself never sets parseError to
    // true. Problems are reported through configCheck instead.
    parseError = false;
    parseErrorSt = "";
    NodeList nodeList;
    Element tracerElement;
    try {
      //<FuelGlobal ...>
      nodeList = documentElement.getElementsByTagName("FuelGlobal");
      // Without a <FuelGlobal> element nothing is set, and the global fuel data keeps its current
      // values.
      if (nodeList.getLength() != 0) {
        tracerElement = (Element) nodeList.item(0);

        String loadOnPosTypeSt = tracerElement.getAttribute("LoadOnPosType");
        try {
          // The attribute is compared case-insensitively. Only the SAME and NESW values change the
          // load type. The INTERACTION and NONE values are accepted but leave the stored type as
          // it was. Any other value is reported as an error and also leaves the stored type
          // unchanged.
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
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        } catch (Exception e) {
          systemObjects_SessionData.getFuelGlobalData().setLoadOnPosType(10);
          st = "Unable to parse attribute 'LoadOnPosType' for element <FuelGlobal>." + "\r\n"
              + "<Fuel>..." + "\r\n"
              + "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"" + "\r\n"
              + "Allowed values are " + systemObjects_SessionData.getFuelGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n"
              + "Detected by weldelor.global.fuel.FuelMgr.configurationParseGlobalData." + "\r\n\r\n";
          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        // A missing attribute reads as "", which fails to parse and so falls back to 1.0 with an
        // error report.
        String priceSt = tracerElement.getAttribute("Price");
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
    FuelData fuelData;
    boolean canMove;
    // The size is taken from the storage but elements are read from its fuelDataVector by index,
    // so the two must describe the same items.
    for (int i = 0; i < systemObjects_SessionData.getFuelDataStorage().size(); i++) {
      fuelData = (FuelData) systemObjects_SessionData.getFuelDataStorage().fuelDataVector.elementAt(i);
      // Only vehicle, person and personnel locations count as movable. Other location types skip
      // every Buildings and Stations step below but still run the Persons, Personnels and Vehicles
      // steps.
      canMove = fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE
          || fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON
          || fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL;
      // The steps run in this fixed order for each fuel data, and any errors found are reported to
      // configCheck.
      if (canMove) configurationInitBuySellToBuildings(fuelData, configCheck);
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

}
