/*
 * Runs transfers of amounts between the storage records of stations, vehicles and other locations,
 * and keeps their configuration XML, network form, score and on-screen buttons in step. A button
 * press raises a flag that uiEventProcess turns into a request to the server. The server sizes a
 * timed transfer record, adds it to transportSimDataArrayList and broadcasts it, and each client
 * adds its own copy. Server and client game loops then step that shared list and apply the final
 * amounts once the stop time passes, the server also awarding points. doInit, doInit_UIReady and
 * doClose attach and detach the listeners, in that order.
 */
package weldelor.global.transport;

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
import weldelor.global.station.StationData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleDataStorage;
import java.beans.PropertyChangeEvent;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One instance handles both sides of the exchange. parseMessage accepts request types, which go to
 * the xmlComServer methods, and broadcast types, which go to the xmlComClient methods. All
 * handlers share the transfer list, the UI flags and the listener registrations held in this
 * object.
 */
public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

  /**
   * Returns a new array of the same length in which each entry is the prefix followed by the
   * original entry, leaving the input untouched. For example {"Load", "Take"} with "Transport."
   * gives {"Transport.Load", "Transport.Take"}, and an empty input gives an empty array.
   */
  private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt){
    String[] newStArray = new String[stArray.length];
    for (int i = 0; i < stArray.length; i++){
      newStArray[i] = new String (prefixSt + stArray[i]);
    }
    return newStArray;
  }

  /**
   * Getter for a String array with all valid TypeNames for this manager. This makes naming predefined config objects easier, using a GUI
   *  Every name starts with the prefix "Transport."
   */
  public String[] getUIObjectConfigTypeNames(){
    // Concatenates the seven prefixed name groups in the constant order Base, BuySell, Drop, Give,
    // Load, Make, Take, so a picker lists them grouped that way. Names repeated across groups are
    // kept as duplicates, because nothing here filters them.
    ArrayList<String> stArrayList = new ArrayList<>();
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Transport.")));
    // The presized array has exactly the list's size, so toArray fills and returns that same array
    // instead of allocating another.
    String[] stArray = new String[stArrayList.size()];
    return stArrayList.toArray(stArray);
  }

  /**
   * Function is called when the Object is really used. Registers the message parser and the timer listener.
   *
   */
  public void doInit(){
    // Registers this object with the message manager under module number 25, and incoming messages
    // for that module are handed to parseMessage. Every send in this class passes the same 25.
    systemObjects_Mgrs.getMessageMgr().addMessageParser(25, MessageMgr.receiverModuleNameArray[25], this);

    // Removing before adding means a repeated doInit leaves a single registration, so the
    // time-running change is not delivered to propertyChange twice. Without a client timer, the
    // timer listener is skipped entirely.
    if (systemObjects_Mgrs.getClientTimer() != null){
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
      systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }
  }
  /**
   * Function is called when the Object and the SessionData Object is ready.
   *
   */
  public void doInit_SessionDataReady(){
  }

  /**
   * Function is called when the UI is done. This is the time to build PropertyChangeListener
   * This is a Funtion for overwriting
   */
  public void doInit_UIReady(){
    // Vehicle listeners are attached only when the vehicle module is in use and a vehicle storage
    // exists. addVehcleAllPropertyChangeListener further limits them to vehicles this client
    // controls at the moment of the call, so a vehicle whose control flag is set later gets no
    // listener from this call.
    if ((systemObjects_SessionData.getModuleData().useModuleVehicle) && (systemObjects_SessionData.getVehicleDataStorage() != null)){
      addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
    }
  }


  /**
   * Function is called when the Object is not needed any more.
   * Removes the registered PropertyChangeListeners.
   *
   */
  public void doClose(){
    // The timer listener is removed here and again inside removeVehcleAllPropertyChangeListener.
    // This first removal covers the case where session data or its vehicle storage is absent and
    // the second call is skipped.
    if (systemObjects_Mgrs.getClientTimer() != null){
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }
    // Vehicle listeners are only detached while session data and its vehicle storage still exist;
    // otherwise only the timer listener is removed above.
    if ((systemObjects_SessionData != null) && (systemObjects_SessionData.getVehicleDataStorage() != null)){
      removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
    }
  }

  /**
   * This is the parser for messages that have relevance for TransportMgr.
   * This is a Function for overwriting
   *
   *
   * @param clientData
   *            The ClientData that has received the message.
   * @param message
   *            The Message from the ClientData.
   */
  @Override
  public void parseMessage(ClientData clientData, Message message){
    // Dispatches on the message type ID, and each ID matches one sender in this class. 2205 and
    // 2213 are player requests from playerPressedButton_LoadToStart and _LoadFromStart, and 2218
    // is the take request. 2206, 2214, 2219 and 2217 are the server broadcasts from
    // simEventServer_LoadToStart, _LoadFromStart, _TakeToStart and _VehicleOutOfAmount. Any other
    // ID is ignored.
    try{
      if (message.messageTypeIDNr == 2205){
        xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
      }
      if (message.messageTypeIDNr == 2213){
        xmlComServer_ParseMessage_PlayerLoadFromStart(message.xmlSt);
      }
      else
      if (message.messageTypeIDNr == 2206){
        xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
      }
      else
      if (message.messageTypeIDNr == 2214){
        xmlComClient_ParseMessage_SimLoadFromStart(message.xmlSt);
      }
      else
      if (message.messageTypeIDNr == 2217){
        xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(message.xmlSt);
      }
      else
      if (message.messageTypeIDNr == 2218){
        xmlComServer_ParseMessage_PlayerTakeToStart(message.xmlSt);
      }
      else
      if (message.messageTypeIDNr == 2219){
        xmlComClient_ParseMessage_SimTakeToStart(message.xmlSt);
      }
    }
    catch (Exception e)
    {
      // A handler exception is printed and logged with the message type's name, so one malformed
      // message does not stop later messages from being parsed.
      e.printStackTrace();
      systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
    }
  }

  /**
   * Check if the VehicleData can activate a Move now.
   * Parameter
   *
   * param vehicleData
   *            The object to check
   *
   * Returns true if the VehicleData is not active in Transport or its Transport activity is idle.
   *
   */
  public boolean canStartMove(VehicleData vehicleData){
    // if the VehicleData is not busy in Transport, then it is free for some other activities
    if ((vehicleData.getTransportData().getActive()) && (vehicleData.getTransportData().getActivity() != TransportConstants.ACTIVITY_IDLE)){
      // A record counts as busy only when it is both active and not idle. An inactive transport
      // record never blocks a move, whatever its activity value.
      return false;
    }
    else{
      return true;
    }
  }

  /**
   * Function without reaction in this manager.
   *
   */
  public void setCurrentAmountFrom(){
  }

  /**
   * Makes sure the document has a TransportGlobal element carrying LoadOnPosType, adding either
   * the element or just the attribute with the value NESWPos. Returns true only when something was
   * added, so a caller can tell whether the document changed.
   */
  public boolean configurationAutoUpdateGlobal(Document doc){
    Element rootElement = doc.getDocumentElement();
    boolean autoUpdateModulesDone = false;
    try{
      // getElementsByTagName searches the whole subtree below the root, so a TransportGlobal
      // element nested at any depth counts as present.
      NodeList transportNodeList = rootElement.getElementsByTagName("TransportGlobal");
      if (transportNodeList.getLength() == 0){
        // insert global Transport
        Element transportGlobalElement = doc.createElement("TransportGlobal");
        transportGlobalElement.setAttribute("LoadOnPosType", "NESWPos");
        // A newly created element is appended as the root's last child.
        rootElement.appendChild(transportGlobalElement);
        autoUpdateModulesDone = true;
      }
      else{
        // Only the first matching element is inspected; any further TransportGlobal elements are
        // left as they are.
        Element transportGlobalElement = (Element)transportNodeList.item(0);
        if (!transportGlobalElement.hasAttribute("LoadOnPosType")){
          transportGlobalElement.setAttribute("LoadOnPosType", "NESWPos");
          autoUpdateModulesDone = true;
        }
      }
    }
    catch (Exception e){
      // After an exception the method still returns the flag, which is true if the element or
      // attribute was added before the failure.
      e.printStackTrace();
      System.out.println("configurationAutoUpdate Error : unable to fix Transport");
    }
    return autoUpdateModulesDone;
  }

  /**
   * Ensures a Transport element exists below rootElement, then lets every section updater add its
   * own absent parts. Only canMove is passed on to the section updaters. The returned flag is true
   * when any step changed the document.
   */
  public boolean configurationAutoUpdate(Document doc, Element rootElement, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle){
    systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Transport - Vehicle\n\r");
    boolean autoUpdateModulesDone = false;
    try{
      // As in the global updater, descendants at any depth are found, and only the first match is
      // used afterwards.
      NodeList transportNodeList = rootElement.getElementsByTagName("Transport");
      if (transportNodeList.getLength() == 0){
        Element transportModuleElement = doc.createElement("Transport");
        rootElement.appendChild(transportModuleElement);
        // Querying again makes item(0) the element just appended, since none existed before.
        transportNodeList = rootElement.getElementsByTagName("Transport");
        autoUpdateModulesDone = true;
      }
      Element transportModuleElement = (Element)transportNodeList.item(0);
      // Each updater call stands on the left of ||, so it always runs. With the operands swapped,
      // the first updater reporting a change would short-circuit and skip all later sections.
      autoUpdateModulesDone = configurationAutoUpdateBasic(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateBuySell(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateDrop(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateGive(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateLoad(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateMake(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateOutOfEffect(transportModuleElement, canMove) || autoUpdateModulesDone;
      autoUpdateModulesDone = configurationAutoUpdateTake(transportModuleElement, canMove) || autoUpdateModulesDone;
    }
    catch (Exception e){
      // A failure is only traced, and the flag returned reflects the updates made before it.
      systemObjects_Env.getTraceLog().finer("TransportMgr.configurationAutoUpdateVehicle Error : unable to fix Transport");
    }

    return autoUpdateModulesDone;
  }

  // Error-Handling
  public boolean parseError = false;
  /**
   * parseError and parseErrorSt are shared by the parse methods, and both are reset at the start
   * of configurationParse and configurationParseGlobalData. configurationParse sets the flag and
   * appends one message per bad attribute, so callers can read the whole list after the call.
   */
  public String parseErrorSt = "";

  /**
   * Writes the opening TransportGlobal tag, with LoadOnPosType taken as text from
   * LOAD_ON_POS_TYPE_ST_ARRAY at the stored type index, so that index must lie inside the array.
   * The returned text ends with '>' and has no closing tag, which the caller must add.
   */
  public String configurationCreateGlobalData(TransportGlobalData transportGlobalData) {
    StringBuilder sb = new StringBuilder();
    sb.append("  <TransportGlobal\r\n");
    // LOAD_ON_POS_TYPE_ST_ARRAY turns the stored integer into its configuration name, the reverse
    // of the comparisons in configurationParseGlobalData.
    sb.append("    LoadOnPosType = \"" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[transportGlobalData.getLoadOnPosType()] + "\">\r\n");

    return sb.toString();
  }

  /**
   * Reads LoadOnPosType from the first TransportGlobal element into the session's global transport
   * data, comparing case-insensitively. A value matching none of the accepted names is reported to
   * configCheck as an error, and the stored type is left unchanged.
   */
  public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck){
    systemObjects_Env.processTextInsertTextAddSystemState("Parse Transport configuration\n\r");

    Element rootElement = doc.getDocumentElement();
    parseError = false;
    parseErrorSt = "";
    try{
      NodeList transportNodeList = rootElement.getElementsByTagName("TransportGlobal");
      // Without a TransportGlobal element nothing is read, and the session keeps its current
      // load-on-position type.
      if (transportNodeList.getLength() != 0){
        Element transportGlobalElement = (Element)transportNodeList.item(0);
        String loadOnPosTypeSt = transportGlobalElement.getAttribute("LoadOnPosType");
        try{
          // Only the SAME and NESW names change the stored type, and the comparisons ignore letter
          // case.
          if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST)){
            systemObjects_SessionData.getTransportGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
          }
          else
          if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST)){
            systemObjects_SessionData.getTransportGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
          }
          // Interaction and None are accepted without changing the current type
          else
          if (!loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)
              && !loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST)){
            String st = "Unable to parse attribute 'LoadOnPosType' for element <TransportGlobal>.\r\n" +
                "<TransportGlobal>...\r\n" +
                "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n" +
                "Allowed values are " + systemObjects_SessionData.getTransportGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" +
                "Detected by weldelor.global.transport.TransportMgr.configurationParseGlobalData.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        }
        catch (Exception e){
          // If a comparison or setter throws, the type is set to the constant 10 before the same
          // error text is reported.
          systemObjects_SessionData.getTransportGlobalData().setLoadOnPosType(10);
          String st = "Unable to parse attribute 'LoadOnPosType' for element <TransportGlobal>.\r\n" +
              "<TransportGlobal>...\r\n" +
              "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n" +
              "Allowed values are " + systemObjects_SessionData.getTransportGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" +
              "Detected by weldelor.global.transport.TransportMgr.configurationParseGlobalData.\r\n\r\n";
          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      } // nodelength
    }    // try
    catch (Exception e){
      // Errors outside the attribute block are only printed to the console.
      System.out.println("TransportMgr.configurationParseGlobalData Error : unable to parse Transport");
      e.printStackTrace();
    }
    return parseError;
  }

  /**
   * Runs the relation set-up for every transport record, in storage order, in the sequence BuySell
   * To, Give From, Take From, Load To, Give To, BuySell From, Take To, Load From. Person,
   * personnel and vehicle targets are always processed. Building and station targets are processed
   * only when the record's own location can move, so a station record gets only the person,
   * personnel and vehicle variants.
   */
  public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck){
    for (int i = 0; i < systemObjects_SessionData.getTransportDataStorage().size(); i++) {
      // Records are read by index from transportDataVector, from 0 up to size minus 1, and cast to
      // TransportData.
      TransportData transportData = (TransportData) systemObjects_SessionData.getTransportDataStorage().transportDataVector.elementAt(i);
      // A record can move when it belongs to a vehicle, person or personnel; every other location
      // type, such as a station, counts as stationary.
      boolean canMove           = (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
          || (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON)
          || (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL);
      // BuySell To
      if (canMove){
        configurationInitBuySellToBuildings(transportData, configCheck);
      }
      // Person and personnel targets are set up for every record, moving or not.
      configurationInitBuySellToPersons(transportData, configCheck);
      configurationInitBuySellToPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitBuySellToStations(transportData, configCheck);
      }
      configurationInitBuySellToVehicles(transportData, configCheck);
      // Give From
      if (canMove){
        configurationInitGiveFromBuildings(transportData, configCheck);
      }
      configurationInitGiveFromPersons(transportData, configCheck);
      configurationInitGiveFromPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitGiveFromStations(transportData, configCheck);
      }
      configurationInitGiveFromVehicles(transportData, configCheck);
      if (canMove){
        configurationInitTakeFromBuildings(transportData, configCheck);
      }
      configurationInitTakeFromPersons(transportData, configCheck);
      configurationInitTakeFromPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitTakeFromStations(transportData, configCheck);
      }
      configurationInitTakeFromVehicles(transportData, configCheck);
      // Load To
      if (canMove){
        configurationInitLoadToBuildings(transportData, configCheck);
      }
      configurationInitLoadToPersons(transportData, configCheck);
      configurationInitLoadToPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitLoadToStations(transportData, configCheck);
      }
      configurationInitLoadToVehicles(transportData, configCheck);
      if (canMove){
        configurationInitGiveToBuildings(transportData, configCheck);
      }
      configurationInitGiveToPersons(transportData, configCheck);
      configurationInitGiveToPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitGiveToStations(transportData, configCheck);
      }
      configurationInitGiveToVehicles(transportData, configCheck);
      if (canMove){
        configurationInitBuySellFromBuildings(transportData, configCheck);
      }
      configurationInitBuySellFromPersons(transportData, configCheck);
      configurationInitBuySellFromPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitBuySellFromStations(transportData, configCheck);
      }
      configurationInitBuySellFromVehicles(transportData, configCheck);
      if (canMove){
        configurationInitTakeToBuildings(transportData, configCheck);
      }
      configurationInitTakeToPersons(transportData, configCheck);
      configurationInitTakeToPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitTakeToStations(transportData, configCheck);
      }
      configurationInitTakeToVehicles(transportData, configCheck);
      if (canMove){
        configurationInitLoadFromBuildings(transportData, configCheck);
      }
      configurationInitLoadFromPersons(transportData, configCheck);
      configurationInitLoadFromPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitLoadFromStations(transportData, configCheck);
      }
      configurationInitLoadFromVehicles(transportData, configCheck);
    }
  }

  /**
   * Fills transportData from the first Transport element under rootElement, and nodeErrorSt names
   * the enclosing element in the messages. Each bad attribute sets parseError, appends its message
   * to parseErrorSt and, when configCheck is not null, reports it. Parsing continues after an
   * error, so one run lists every problem. Without a Transport element nothing is read and false
   * is returned.
   */
  public boolean configurationParse(TransportData transportData, Element rootElement, String nodeErrorSt, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck){
    systemObjects_Env.processTextInsertTextAddSystemState("Parse Transport configuration\n\r");
    // Resetting here means the flag and the messages describe only this record's parse.
    parseError = false;
    parseErrorSt = "";
    String nodeSt_tag = "Transport";
    try{
      NodeList transportNodeList = rootElement.getElementsByTagName("Transport");
      if (transportNodeList.getLength() != 0){
        Element transportModuleElement = (Element)transportNodeList.item(0);
        // Active accepts True, Yes or 1 and False, No or 0, in any letter case. Any other text is
        // an error and leaves the active flag unchanged.
        String activeSt = transportModuleElement.getAttribute("Active");
        if ((activeSt != null) && ((activeSt.equalsIgnoreCase ("True")) || (activeSt.equalsIgnoreCase ("Yes")) || (activeSt.equalsIgnoreCase ("1")))){
          transportData.setActive(true);
        }
        else
        if ((activeSt != null) && ((activeSt.equalsIgnoreCase ("False")) || (activeSt.equalsIgnoreCase ("No")) || (activeSt.equalsIgnoreCase ("0")))){
          transportData.setActive(false);
        }
        else{
          // The message quotes the offending value inside a snippet of the element, so the
          // configuration line can be found.
          this.parseError = true;
          String st =  "Error while parsing attribute 'Active' for \r\n" +
              nodeErrorSt +
              " ...\r\n" +
              "    <" + nodeSt_tag + " ...\r\n" +
              "        Active = \"" + activeSt + "\"\r\n" +
              "Detected by weldelor.global.transport.TransportMgr.configurationParse.\r\n\r\n";
          this.parseErrorSt += st;
          if (configCheck != null) {
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        }
        // The section parsers report their own errors. Each call stands left of ||, so every
        // section is parsed even after an earlier failure, and parseError stays true once set.
        this.parseError = configurationParseBuySell(transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseDrop   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseGive   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseLoad   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseMake   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseOutOfEffect(transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseTake   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;

        // Amount is parsed with Double.parseDouble, so "12.5" gives 12.5. Non-numeric text such as
        // "full" throws; the exception is caught and recorded, and the amount stays unchanged.
        String amountSt = transportModuleElement.getAttribute("Amount");
        try{
          transportData.setAmount(Double.parseDouble(amountSt));
        }
        catch (Exception e){
          // A bad Amount marks the parse as failed, but the remaining attributes are still read.
          this.parseError = true;
          String st =  "Error while parsing attribute 'Amount' for \r\n" +
              nodeErrorSt +
              " ...\r\n" +
              "    <" + nodeSt_tag + " ...\r\n" +
              "        Amount = \"" + amountSt + "\"\r\n" +
              "Detected by weldelor.global.transport.TransportMgr.configurationParse.\r\n\r\n";
          this.parseErrorSt += st;
          if (configCheck != null) {
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
          e.printStackTrace();
        }
        // StorageName becomes the record's IDName; this catch fires only if the setter itself
        // throws.
        String storageNameSt = transportModuleElement.getAttribute("StorageName");
        try{
          transportData.setIDName(storageNameSt);
        }
        catch (Exception e){
          this.parseError = true;
          String st =  "Error while parsing attribute 'StorageName' for \r\n" +
              nodeErrorSt +
              " ...\r\n" +
              "    <" + nodeSt_tag + " ...\r\n" +
              "        StorageName = \"" + storageNameSt + "\"\r\n" +
              "Detected by weldelor.global.transport.TransportMgr.configurationParse.\r\n\r\n";
          this.parseErrorSt += st;
          if (configCheck != null) {
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        }
        // StorageSize follows the same number rule as Amount.
        String storageSizeSt = transportModuleElement.getAttribute("StorageSize");
        try{
          transportData.setStorageSize(Double.parseDouble(storageSizeSt));
        }
        catch (Exception e){
          this.parseError = true;
          String st =  "Error while parsing attribute 'StorageSize' for \r\n" +
              nodeErrorSt +
              " ...\r\n" +
              "    <" + nodeSt_tag + " ...\r\n" +
              "        StorageSize = \"" + storageSizeSt + "\"\r\n" +
              "Detected by weldelor.global.transport.TransportMgr.configurationParse.\r\n\r\n";
          this.parseErrorSt += st;
          if (configCheck != null) {
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        }
        // StorageVehicle is read only for vehicles and uses the same true and false words as
        // Active. For other location kinds the attribute is ignored and the stored value kept.
        if (isVehicle){
          String storageVehicleSt = transportModuleElement.getAttribute("StorageVehicle");
          if ((storageVehicleSt != null) && ((storageVehicleSt.equalsIgnoreCase ("True")) || (storageVehicleSt.equalsIgnoreCase ("Yes")) || (storageVehicleSt.equalsIgnoreCase ("1")))){
            transportData.setStorageVehicle(true);
          }
          else
          if ((storageVehicleSt != null) && ((storageVehicleSt.equalsIgnoreCase ("False")) || (storageVehicleSt.equalsIgnoreCase ("No")) || (storageVehicleSt.equalsIgnoreCase ("0")))){
            transportData.setStorageVehicle(false);
          }
          else{
            this.parseError = true;
            String st =  "Error while parsing attribute 'StorageVehicle' for \r\n" +
                nodeErrorSt +
                " ...\r\n" +
                "    <" + nodeSt_tag + " ...\r\n" +
                "        StorageVehicle = \"" + storageVehicleSt + "\"\r\n" +
                "Detected by weldelor.global.transport.TransportMgr.configurationParse.\r\n\r\n";
            this.parseErrorSt += st;
            if (configCheck != null) {
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
          }
        }
      } // nodelength
    }    // try
    catch (Exception e){
      // An unexpected exception is traced, and the flag collected so far is returned.
      systemObjects_Env.getTraceLog().finer("TransportMgr.configurationParseImages Error : unable to parse Images");
    }
    return this.parseError;
  }

  /**
   * Function Writes the Informations from this Object into a XML-readable String for configuration.
   * This is a Funtion for overwriting
   *
   *
   * @param transportData  The <code>TransportData</code> to write as String
   *
   * returns
   *
   *   String containing XML-informations
   *
   */
  public String configurationCreate(TransportData transportData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle){
    // Writes the Transport attributes in a set order: Active and Amount; then the BuySell, Drop,
    // Give, Load, Make and OutOfEffect sections; then StorageName, StorageSize and StorageVehicle;
    // then Take. The text opens with '<Transport', and no closing bracket is added here.
    StringBuilder sb = new StringBuilder();
    sb.append("  <Transport\r\n");
    sb.append("    Active = \"" + transportData.getActiveSt() + "\"\r\n");
    sb.append("    Amount = \"" + transportData.getAmount() + "\"\r\n");
    sb.append(configurationCreateBuySell(transportData, canMove));
    sb.append(configurationCreateDrop(transportData, canMove));
    sb.append(configurationCreateGive(transportData, canMove));
    sb.append(configurationCreateLoad(transportData, canMove));
    sb.append(configurationCreateMake(transportData, canMove));
    sb.append(configurationCreateOutOfEffect(transportData, canMove));
    sb.append("    StorageName = \"" + transportData.getIDName() + "\"\r\n");
    sb.append("    StorageSize = \"" + transportData.getStorageSize() + "\"\r\n");
    // StorageVehicle is written for every location kind, although configurationParse reads it back
    // only when isVehicle is true.
    sb.append("    StorageVehicle = \"" + transportData.getStorageVehicleSt() + "\"\r\n");
    sb.append(configurationCreateTake(transportData, canMove));

    return sb.toString();
  } // getXML for config-file


	/**
	 * Builds the network form of the global data, wrapped as <O><T>TransportGlobalData</T>...</O>.
	 * Unlike the configuration form it carries the integer type code, so a type of 2 becomes
	 * <LoadOnPosType>2</LoadOnPosType>.
	 */
	public String xmlComGlobal_CreateGlobalData(TransportGlobalData pTransportGlobalData)
	{
		StringBuilder transportStringBuilder = new StringBuilder();
		transportStringBuilder.append("<O>");
		transportStringBuilder.append("<T>TransportGlobalData</T>");
		transportStringBuilder.append("<TransportGlobalDataValue>");
		transportStringBuilder.append("<LoadOnPosType>");
		// The raw integer is written, so sender and receiver must share the same numbering of
		// load-on-position types.
		transportStringBuilder.append(pTransportGlobalData.getLoadOnPosType());
		transportStringBuilder.append("</LoadOnPosType>");
		transportStringBuilder.append("</TransportGlobalDataValue>");
		transportStringBuilder.append("</O>");

		return transportStringBuilder.toString();
	}

	/**
	 * Reads the integer type code back into the given object, or into a new one when null is
	 * passed. Any exception makes it return null instead of a partly filled object, so callers
	 * must test the result.
	 */
	public TransportGlobalData xmlComGlobal_ParseGlobalData(String pXMLComSt,TransportGlobalData pTransportGlobalData,ConfigCheckInterface pConfigCheck)
	{
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		if (pTransportGlobalData == null) pTransportGlobalData = new TransportGlobalData();

		try
		{
			//LoadOnPosType
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "LoadOnPosType",13, true ,"TransportMgr.xmlComParseGlobalData", pConfigCheck);
			pTransportGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
		}
		catch (Exception e)
		{
			return null;
		}
		
		return pTransportGlobalData;
	}

	/**
	 * Builds the network form of one record. Tags are written in the exact order
	 * xmlComGlobal_Parse reads them, because each parse step searches onward from where the
	 * previous one ended, so both methods must be changed together.
	 */
	public String xmlComGlobal_Create(TransportData pTransportData,boolean pTransportCanMove,boolean pTransportPerson,boolean pTransportPersonnel,boolean pTransportStation, boolean pTransportVehicle)
	{
		StringBuilder transportStringBuilder = new StringBuilder();
		transportStringBuilder.append("<O>");
		transportStringBuilder.append("<T>TransportData</T>");
		transportStringBuilder.append("<TransportDataValue>");

		transportStringBuilder.append("<IDNr>");
		transportStringBuilder.append(pTransportData.getIDNr());
		transportStringBuilder.append("</IDNr>");
		
		transportStringBuilder.append("<Active>");
		transportStringBuilder.append(pTransportData.getActiveSt());
		transportStringBuilder.append("</Active>");

		transportStringBuilder.append("<Amount>");
		transportStringBuilder.append(pTransportData.getAmount());
		transportStringBuilder.append("</Amount>");

		// Each section builder receives the can-move flag and is paired with the section parser
		// that xmlComGlobal_Parse calls with the same flag.
		transportStringBuilder.append(xmlComGlobal_Create_BuySell(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_Drop(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_Give(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_Load(pTransportData,pTransportCanMove));
		
		transportStringBuilder.append("<LocationIDNr>");
		transportStringBuilder.append(pTransportData.getLocationIDNr());
		transportStringBuilder.append("</LocationIDNr>");
		
		transportStringBuilder.append("<LocationType>");
		transportStringBuilder.append(pTransportData.getLocationType());
		transportStringBuilder.append("</LocationType>");
		
		transportStringBuilder.append(xmlComGlobal_Create_Make(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_OutOfEffect(pTransportData,pTransportCanMove));
		
		transportStringBuilder.append("<StorageName>");
		transportStringBuilder.append(pTransportData.getIDName());
		transportStringBuilder.append("</StorageName>");
		
		transportStringBuilder.append("<StorageSize>");
		transportStringBuilder.append(pTransportData.getStorageSize());
		transportStringBuilder.append("</StorageSize>");

		// StorageVehicle is written only for records that can move, and xmlComGlobal_Parse reads
		// it under the same flag. Sender and receiver must pass the same pTransportCanMove, or
		// StorageVehicle is expected but absent, or present but skipped.
		if (pTransportCanMove)
		{
			transportStringBuilder.append("<StorageVehicle>");
			transportStringBuilder.append(pTransportData.getStorageVehicleSt());
			transportStringBuilder.append("</StorageVehicle>");
		}

		//***** Take *****
		transportStringBuilder.append(xmlComGlobal_Create_Take(pTransportData,pTransportCanMove));
		
		transportStringBuilder.append("</TransportDataValue>");
		transportStringBuilder.append("</O>");

		return transportStringBuilder.toString();
	}

	/**
	 * Fills the given record, or a new one when null is passed, from the network form, walking the
	 * tags in the order xmlComGlobal_Create writes them. Any exception returns null, but by then
	 * the passed-in record may already hold the fields read before the failure.
	 */
	public TransportData xmlComGlobal_Parse(String pXMLComSt,TransportData pTransportData,boolean pTransportCanMove,boolean pTransportPerson,boolean pTransportPersonnel,boolean pTransportStation, boolean pTransportVehicle,ConfigCheckInterface pConfigCheck)
	{
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		if (pTransportData == null) pTransportData = new TransportData();

		try
		{
			//IDNr
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "IDNr",4, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setIDNr(xmlParseReturnValue.valueInteger);

			//Active
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(pXMLComSt, xmlParseReturnValue.elementEndPos, "Active",6, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setActive(xmlParseReturnValue.valueBoolean);

			//Amount
			xmlParseReturnValue.elementEndPos = 0;
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(pXMLComSt, xmlParseReturnValue.elementEndPos, "Amount",6, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setAmount(xmlParseReturnValue.valueDouble);

			//***** BuySell *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** Drop *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** Give *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** Load *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);
			
			//LocationIDNr
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "LocationIDNr",12, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setLocationIDNr(xmlParseReturnValue.valueInteger);
			
			//LocationType
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "LocationType",12, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setLocationType(xmlParseReturnValue.valueInteger);

			//***** Make *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** OutOfEffect *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);
			
			//StorageName
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(pXMLComSt, xmlParseReturnValue.elementEndPos, "StorageName",11, true ,"BombMgr.xmlComParse", pConfigCheck);
			// StorageName is stored as the record's IDName, mirroring xmlComGlobal_Create, which
			// writes getIDName under that tag.
			pTransportData.setIDName(xmlParseReturnValue.valueString);

			//StorageSize
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(pXMLComSt, xmlParseReturnValue.elementEndPos, "StorageSize",11, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setStorageSize(xmlParseReturnValue.valueDouble);

			// Read only under the same can-move flag that controls writing it.
			if (pTransportCanMove)
			{
				//StorageVehicle
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(pXMLComSt, xmlParseReturnValue.elementEndPos, "StorageVehicle",14, true ,"TransportMgr.xmlComParse", pConfigCheck);
				pTransportData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
			}

			//***** Take *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);
		}
		catch (Exception e)
		{
			return null;
		}

		return pTransportData;
	}



	//Event

	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
	/**
	 * Each queue method only raises a manager-wide flag, and the press is acted on when
	 * gameLoopUIEventClient next runs uiEventProcess. Repeated calls before then collapse into
	 * one. Which vehicles react is decided by the pressed flags on each vehicle's TransportUI.
	 */
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed()
	{
		uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed()
	{
		uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
	/**
	 * Raised for a Load To start. uiEventProcess then sends a request for each controlled, active
	 * vehicle whose buttonLoadToStartPressed is set.
	 */
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed()
	{
		uiEvent_ButtonText_Load_To_StartPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed()
	{
		uiEvent_ButtonText_Load_To_StopPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
	/**
	 * Raised for a Load From start and handled by the Load From scan in uiEventProcess.
	 */
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed()
	{
		uiEvent_ButtonText_Load_From_StartPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed()
	{
		uiEvent_ButtonText_Load_From_StopPressed = true;
	}

	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed()
	{
		uiEvent_ButtonStopPressed = true;
	};

	private boolean uiEvent_ButtonText_Take_To_StartPressed = false;
	/**
	 * Raised for a Take To start. uiEventProcess then sends a take request for each marked vehicle
	 * that has a source in reach.
	 */
	public void insertUIEventInQueue_ButtonText_Take_To_StartPressed()
	{
		uiEvent_ButtonText_Take_To_StartPressed = true;
	};

	private boolean uiEvent_ButtonText_Take_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Take_To_StopPressed()
	{
		uiEvent_ButtonText_Take_To_StopPressed = true;

	};

	/**
	 * Handles raised flags in the order Load From start and stop, Load To request start and stop,
	 * Load To start and stop, Take To start and stop. For each flag it scans the vehicles, acts on
	 * those whose transport is active, which this client controls and whose own pressed flag is
	 * set, and then clears the manager flag. A vehicle's flag is cleared only when acted on, so a
	 * mark on an inactive or uncontrolled vehicle survives to a later pass.
	 */
	private void uiEventProcess()
	{
		VehicleData tActualVehicleData = null;

		if (uiEvent_ButtonText_Load_From_StartPressed)
		{
			// Vehicle IDs are walked from size minus 1 down to 0, so the loop relies on the IDs
			// forming exactly that range.
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				// All three conditions must hold: active transport, controlled by this client, and
				// marked as pressed on its own TransportUI.
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadFromStartPressed)
				{
					playerPressedButton_LoadFromStart(tActualVehicleData);
					// Clearing the flag after the handler means one press yields one request.
					tActualVehicleData.uiData.getTransportUI().buttonLoadFromStartPressed = false;
				}
			}

			// The manager flag is cleared after the whole scan. If a handler throws first, the
			// flag stays raised and the scan repeats on the next call.
			uiEvent_ButtonText_Load_From_StartPressed = false;
		}
		if (uiEvent_ButtonText_Load_From_StopPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadFromStopPressed)
				{
					playerPressedButton_LoadFromStop(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadFromStopPressed = false;
				}
			}
			uiEvent_ButtonText_Load_From_StopPressed = false;
		}

		if (uiEvent_ButtonText_Load_To_RequestStartPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStartPressed = false;
		}
		if (uiEvent_ButtonText_Load_To_RequestStopPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStopPressed = false;
		}

		if (uiEvent_ButtonText_Load_To_StartPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadToStartPressed)
				{
					playerPressedButton_LoadToStart(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadToStartPressed = false;
				}
			}
			uiEvent_ButtonText_Load_To_StartPressed = false;
		}
		if (uiEvent_ButtonText_Load_To_StopPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadToStopPressed)
				{
					playerPressedButton_LoadToStop(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadToStopPressed = false;
				}
			}
			uiEvent_ButtonText_Load_To_StopPressed = false;
		}

		if (uiEvent_ButtonText_Take_To_StartPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonTakeToStartPressed)
				{
					playerPressedButton_TakeToStart(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonTakeToStartPressed = false;
				}
			}
			uiEvent_ButtonText_Take_To_StartPressed = false;
		}
		if (uiEvent_ButtonText_Take_To_StopPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonTakeToStopPressed)
				{
					playerPressedButton_TakeToStop(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonTakeToStopPressed = false;
				}
			}
			uiEvent_ButtonText_Take_To_StopPressed = false;
		}
	}
	//Event Out
	public void playerPressedButton_LoadToStart(VehicleData pActualVehicleData)
	{
		// The request names the station at the vehicle's exact real map position as the source and
		// the vehicle as the destination. Amount -1 asks the server to move everything available,
		// as handled in simEventServer_LoadToStart.
		StationData tActualStationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(pActualVehicleData.dynamicData.getPosReal());
		// getStationDataAtMapPos gives null when the vehicle is not on a station, and then the
		// press has no effect.
		if (tActualStationData != null)
		{
			MessageMgr tMessageMgr = systemObjects_Mgrs.getMessageMgr();
			// The arguments are source, destination and amount: the station's storage ID first,
			// the vehicle's second.
			String tMessageSt = xmlComClient_CreateMessage_PlayerLoadToStart(tActualStationData.getTransportData().getIDNr(),pActualVehicleData.getTransportData().getIDNr(),-1);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			// Sent with type 2205, which parseMessage routes to
			// xmlComServer_ParseMessage_PlayerLoadToStart, together with this client's role
			// number.
			tMessageMgr.sendToC3Server(tMessageSt,25,2205,systemObjects_SessionData.getRoleIDNr());
		}
	}
	public void playerPressedButton_LoadToStart(StationData pActualStationData)
	{
	}

	public void playerPressedButton_LoadToStop(VehicleData pActualVehicleData)
	{
	}
	public void playerPressedButton_LoadToStop(StationData pActualStationData)
	{
	}

	public void playerPressedButton_RequestLoadToStart(VehicleData pActualVehicleData)
	{
	}
	public void playerPressedButton_RequestLoadToStart(StationData pActualStationData)
	{
	}


	public void playerPressedButton_LoadFromStart(VehicleData pActualVehicleData)
	{
		// Uses the same station lookup as the Load To case, but with the vehicle as source and the
		// station as destination.
		StationData tActualStationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(pActualVehicleData.dynamicData.getPosReal());
		if (tActualStationData != null)
		{
			MessageMgr tMessageMgr = systemObjects_Mgrs.getMessageMgr();
			// Here the vehicle's storage ID is the source and the station's the destination.
			String tMessageSt = xmlComClient_CreateMessage_PlayerLoadFromStart(pActualVehicleData.getTransportData().getIDNr(),tActualStationData.getTransportData().getIDNr(),-1);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			// Type 2213 reaches xmlComServer_ParseMessage_PlayerLoadFromStart.
			tMessageMgr.sendToC3Server(tMessageSt,25,2213,systemObjects_SessionData.getRoleIDNr());
		}
	}
	public void playerPressedButton_LoadFromStart(StationData pActualStationData)
	{
	}


	public void playerPressedButton_LoadFromStop(VehicleData pActualVehicleData)
	{
	}
	public void playerPressedButton_LoadFromStop(StationData pActualStationData)
	{
	}

	public void playerPressedButton_TakeToStart(VehicleData pActualVehicleData)
	{
		// The source is the first vehicle that canTake_FromVehicle_GetFirst accepts, and with none
		// in reach nothing is sent. The same helper decides in uiUpdate_CanVehicleTakeTo whether
		// the button is enabled, so enabling and sending use the same test.
		VehicleData tFromVehicleData = canTake_FromVehicle_GetFirst(pActualVehicleData);
		if (tFromVehicleData != null)
		{
			MessageMgr tMessageMgr = systemObjects_Mgrs.getMessageMgr();
			// The source is the other vehicle, the destination is this vehicle, and amount -1 asks
			// for everything the server allows.
			String tMessageSt = xmlComClient_CreateMessage_PlayerTakeToStart(tFromVehicleData.getTransportData().getIDNr(),pActualVehicleData.getTransportData().getIDNr(),-1);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			// Type 2218 reaches xmlComServer_ParseMessage_PlayerTakeToStart.
			tMessageMgr.sendToC3Server(tMessageSt,25,2218,systemObjects_SessionData.getRoleIDNr());
		}
	}
	public void playerPressedButton_TakeToStop(VehicleData pActualVehicleData)
	{
	}
	/**
	 * Builds the request text with the tags Amount, FromStorage, Role and ToStorage, in the order
	 * the server parser reads them. For example from 4, to 9 and amount -1 give
	 * <Amount>-1.0</Amount><FromStorage>4</FromStorage>, then the role, then
	 * <ToStorage>9</ToStorage>.
	 */
	public String xmlComClient_CreateMessage_PlayerLoadFromStart(int pFromStorageIDNr, int pToStorageIDNr, double pAmount)
	{
		StringBuilder tMessageStBuilder = new StringBuilder();
		tMessageStBuilder.append("<Object>");
		tMessageStBuilder.append("<Type>");
		tMessageStBuilder.append("TransportPlayerLoadFromStart");
		tMessageStBuilder.append("</Type>");
		tMessageStBuilder.append("<Value>");
		tMessageStBuilder.append("<Amount>");
		tMessageStBuilder.append(pAmount);
		tMessageStBuilder.append("</Amount>");
		tMessageStBuilder.append("<FromStorage>");
		tMessageStBuilder.append(pFromStorageIDNr);
		tMessageStBuilder.append("</FromStorage>");
		tMessageStBuilder.append("<Role>");
		// The role number comes from session data rather than a parameter, and the server carries
		// it into the record that updateScorePoints credits.
		tMessageStBuilder.append(systemObjects_SessionData.getRoleIDNr());
		tMessageStBuilder.append("</Role>");
		tMessageStBuilder.append("<ToStorage>");
		tMessageStBuilder.append(pToStorageIDNr);
		tMessageStBuilder.append("</ToStorage>");
		tMessageStBuilder.append("</Value>");
		tMessageStBuilder.append("</Object>");
		return tMessageStBuilder.toString();
	}
	/**
	 * Reads the four request values, each search starting where the previous tag ended, then
	 * starts the server transfer. A parse exception is printed and no transfer starts.
	 */
	public void xmlComServer_ParseMessage_PlayerLoadFromStart(String pXMLComSt)
	{
		//Parse
		try
		{
			//declare var
			XMLParseReturnValue tXMLParseReturnValue = new XMLParseReturnValue();

			//vars
			double tAmount		= 0;
			int tFromStorageIDNr	= 0;
			int tRoleIDNr			= 0;
			int tToStorageIDNr	= 0;

			//Parse
			tXMLParseReturnValue.elementEndPos = 0;

			//Amount
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(pXMLComSt, tXMLParseReturnValue.elementEndPos, "Amount",6, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tAmount = tXMLParseReturnValue.valueDouble;

			//FromStorage
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(pXMLComSt, tXMLParseReturnValue.elementEndPos, "FromStorage",11, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tFromStorageIDNr = tXMLParseReturnValue.valueInteger;

			//Role
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(pXMLComSt, tXMLParseReturnValue.elementEndPos, "Role",4, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tRoleIDNr = tXMLParseReturnValue.valueInteger;

			//ToStorage
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(pXMLComSt, tXMLParseReturnValue.elementEndPos, "ToStorage",9, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tToStorageIDNr = tXMLParseReturnValue.valueInteger;
			// The role travels into the transfer record, so updateScorePoints can credit the
			// requesting role when the transfer ends.
			simEventServer_LoadFromStart(tFromStorageIDNr, tToStorageIDNr, tAmount, tRoleIDNr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Builds the broadcast form of a server transfer record, with the tag order that
	 * xmlComClient_ParseMessage_SimLoadFromStart reads. The record's role is not written, so
	 * client copies carry only the fields listed here.
	 */
	public String xmlComServer_CreateMessage_SimLoadFromStart(TransportSimData pTransportSimData)
	{
		StringBuilder tMessageStBuilder = new StringBuilder();
		tMessageStBuilder.append("<Object>");
		tMessageStBuilder.append("<Type>");
		tMessageStBuilder.append("TransportSimLoadFromStart");
		tMessageStBuilder.append("</Type>");
		tMessageStBuilder.append("<Value>");
		tMessageStBuilder.append("<ActivityType>");
		tMessageStBuilder.append(pTransportSimData.getActivityType());
		tMessageStBuilder.append("</ActivityType>");
		tMessageStBuilder.append("<AmountChange>");
		tMessageStBuilder.append(pTransportSimData.getAmountChangeEverySecond());
		tMessageStBuilder.append("</AmountChange>");
		tMessageStBuilder.append("<AmountStartFrom>");
		tMessageStBuilder.append(pTransportSimData.getAmountStartFrom());
		tMessageStBuilder.append("</AmountStartFrom>");
		tMessageStBuilder.append("<AmountStartTo>");
		tMessageStBuilder.append(pTransportSimData.getAmountStartTo());
		tMessageStBuilder.append("</AmountStartTo>");
		tMessageStBuilder.append("<AmountStopFrom>");
		tMessageStBuilder.append(pTransportSimData.getAmountStopFrom());
		tMessageStBuilder.append("</AmountStopFrom>");
		tMessageStBuilder.append("<AmountStopTo>");
		tMessageStBuilder.append(pTransportSimData.getAmountStopTo());
		tMessageStBuilder.append("</AmountStopTo>");
		tMessageStBuilder.append("<FromIDNr>");
		tMessageStBuilder.append(pTransportSimData.getFromIDNr());
		tMessageStBuilder.append("</FromIDNr>");
		tMessageStBuilder.append("<StartTime>");
		tMessageStBuilder.append(pTransportSimData.getStartTime());
		tMessageStBuilder.append("</StartTime>");
		tMessageStBuilder.append("<StopTime>");
		tMessageStBuilder.append(pTransportSimData.getStopTime());
		tMessageStBuilder.append("</StopTime>");
		tMessageStBuilder.append("<ToIDNr>");
		tMessageStBuilder.append(pTransportSimData.getToIDNr());
		tMessageStBuilder.append("</ToIDNr>");
		tMessageStBuilder.append("</Value>");
		tMessageStBuilder.append("</Object>");
		return tMessageStBuilder.toString();
	}

    /**
     * Rebuilds the transfer record from the server broadcast, reading the tags in the order they
     * were written, and hands it to simEventClient_LoadFromStart. Any exception is printed, and
     * the transfer is then not shown on this client.
     */
    public void xmlComClient_ParseMessage_SimLoadFromStart(String xmlComMessageInParam) {
        try {
            int iStartPos = 0;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;

            // A fresh record is filled for each broadcast, so the client copy is separate from any
            // earlier one.
            TransportSimData xmlComDataSt = new TransportSimData();
        
            iStartPos = resultSt.elementEndPos;
            // Each numeric argument is the tag name's length, for example 12 for "ActivityType"
            // and 15 for "AmountStartFrom".
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setActivityType(resultSt.valueInteger);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountChange", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountChangeEverySecond(resultSt.valueDouble);
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartFrom", 15, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartTo", 13, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopFrom", 14, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopTo", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setFromIDNr(resultSt.valueInteger);
    
            iStartPos = resultSt.elementEndPos;
            // Both times are parsed as long, matching the millisecond game-time values the server
            // stored.
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StartTime", 9, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setStartTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromvToVehicle", null);
            xmlComDataSt.setStopTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ToIDNr", 6, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            xmlComDataSt.setToIDNr(resultSt.valueInteger);
    
            // The client handler marks both storages busy, updates their panels and adds the
            // record for gameLoopSimulationClient.
            simEventClient_LoadFromStart(xmlComDataSt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
//--------------------------------
//- start load transfer
//--------------------------------
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNrParam, int toStorageIDNrParam, double amountParam) {
        //--------------------------
        //NOTE: this needs to pass the player's role #
        //--------------------------
        
        StringBuilder xmlComResponseSb = new StringBuilder();
        // Uses the same layout as the Load From request with only the type text changed, so the
        // server parsers for both read identical tag sequences.
        xmlComResponseSb.append("<Object><Type>TransportPlayerLoadToStart</Type><Value>");
       
        xmlComResponseSb.append("<Amount>");
        xmlComResponseSb.append(amountParam);
        xmlComResponseSb.append("</Amount>");
        
        xmlComResponseSb.append("<FromStorage>");
        xmlComResponseSb.append(fromStorageIDNrParam);
        xmlComResponseSb.append("</FromStorage>");
        
        xmlComResponseSb.append("<Role>");
        // The role comes from session data, as in the Load From request.
        xmlComResponseSb.append(systemObjects_SessionData.getRoleIDNr());
        xmlComResponseSb.append("</Role>");
        
        xmlComResponseSb.append("<ToStorage>");
        xmlComResponseSb.append(toStorageIDNrParam);
        xmlComResponseSb.append("</ToStorage>");
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }
    
    /**
     * Server side of the Load To request: reads amount, source, role and destination in the
     * written order and starts the transfer with them.
     */
    public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComMessageInParam) {
        //xml request from player's pc to start a transport
        //parms in xmlComMessageInParam
        
        try {
            int iStartPos = 0;
            double inAmount;
            int inFromStorageIDNr;
            int inToStorageIDNr;
            int inRoleIDNr;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos, "Amount", 6, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inAmount = resultSt.valueDouble;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "FromStorage", 11, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inFromStorageIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "Role", 4, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inRoleIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "ToStorage", 9, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inToStorageIDNr = resultSt.valueInteger;
            
            // A parse failure above skips this call, so no partial transfer is created.
            simEventServer_LoadToStart(inFromStorageIDNr, inToStorageIDNr, inAmount, inRoleIDNr);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the broadcast of a Load To record with the same tags and order as the Load From
     * broadcast; xmlComClient_ParseMessage_SimLoadToStart reads it.
     */
    public String xmlComServer_CreateMessage_SimLoadToStart(TransportSimData transportSimDataParam) {
        StringBuilder xmlComResponseSb = new StringBuilder();
        xmlComResponseSb.append("<Object><Type>TransportSimLoadToStart</Type><Value>");
       
        xmlComResponseSb.append("<ActivityType>");
        xmlComResponseSb.append(transportSimDataParam.getActivityType());
        xmlComResponseSb.append("</ActivityType>");
        
        xmlComResponseSb.append("<AmountChange>");
        xmlComResponseSb.append(transportSimDataParam.getAmountChangeEverySecond());
        xmlComResponseSb.append("</AmountChange>");
        
        xmlComResponseSb.append("<AmountStartFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartFrom());
        xmlComResponseSb.append("</AmountStartFrom>");
        
        xmlComResponseSb.append("<AmountStartTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartTo());
        xmlComResponseSb.append("</AmountStartTo>");
        
        xmlComResponseSb.append("<AmountStopFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopFrom());
        xmlComResponseSb.append("</AmountStopFrom>");
        
        xmlComResponseSb.append("<AmountStopTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopTo());
        xmlComResponseSb.append("</AmountStopTo>");
        
        xmlComResponseSb.append("<FromIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getFromIDNr());
        xmlComResponseSb.append("</FromIDNr>");
        
        xmlComResponseSb.append("<StartTime>");
        xmlComResponseSb.append(transportSimDataParam.getStartTime());
        xmlComResponseSb.append("</StartTime>");
        
        xmlComResponseSb.append("<StopTime>");
        xmlComResponseSb.append(transportSimDataParam.getStopTime());
        xmlComResponseSb.append("</StopTime>");
        
        xmlComResponseSb.append("<ToIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getToIDNr());
        xmlComResponseSb.append("</ToIDNr>");
        
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }

    /**
     * Client side of the Load To broadcast: parses exactly like the Load From version and hands
     * the record to simEventClient_LoadToStart.
     */
    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComMessageInParam) {
        try {
            int iStartPos = 0;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;

            TransportSimData xmlComDataSt = new TransportSimData();
        
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setActivityType(resultSt.valueInteger);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountChange", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountChangeEverySecond(resultSt.valueDouble);
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartFrom", 15, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartTo", 13, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopFrom", 14, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopTo", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setFromIDNr(resultSt.valueInteger);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StartTime", 9, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setStartTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromvToVehicle", null);
            xmlComDataSt.setStopTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ToIDNr", 6, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            xmlComDataSt.setToIDNr(resultSt.valueInteger);
    
            simEventClient_LoadToStart(xmlComDataSt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
//--------------------------------
//- start take transfer
//--------------------------------
    public String xmlComClient_CreateMessage_PlayerTakeToStart(int fromStorageIDNrParam, int toStorageIDNrParam, double amountParam) {
        //--------------------------
        //NOTE: this needs to pass the player's role #
        //--------------------------
        
        StringBuilder xmlComResponseSb = new StringBuilder();
        // Builds the take request with the same four tags as the load requests;
        // playerPressedButton_TakeToStart sends it with type 2218.
        xmlComResponseSb.append("<Object><Type>TransportPlayerTakeToStart</Type><Value>");
       
        xmlComResponseSb.append("<Amount>");
        xmlComResponseSb.append(amountParam);
        xmlComResponseSb.append("</Amount>");
        
        xmlComResponseSb.append("<FromStorage>");
        xmlComResponseSb.append(fromStorageIDNrParam);
        xmlComResponseSb.append("</FromStorage>");
        
        xmlComResponseSb.append("<Role>");
        xmlComResponseSb.append(systemObjects_SessionData.getRoleIDNr());
        xmlComResponseSb.append("</Role>");
        
        xmlComResponseSb.append("<ToStorage>");
        xmlComResponseSb.append(toStorageIDNrParam);
        xmlComResponseSb.append("</ToStorage>");
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }
    
    /**
     * Server side of the take request: reads the four values in order and starts a take transfer.
     */
    public void xmlComServer_ParseMessage_PlayerTakeToStart(String xmlComMessageInParam) {
        //xml request from player's pc to start a transport
        //parms in xmlComMessageInParam
        
        try {
            int iStartPos = 0;
            double inAmount;
            int inFromStorageIDNr;
            int inToStorageIDNr;
            int inRoleIDNr;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos, "Amount", 6, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inAmount = resultSt.valueDouble;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "FromStorage", 11, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inFromStorageIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "Role", 4, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inRoleIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "ToStorage", 9, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inToStorageIDNr = resultSt.valueInteger;
            
            // The role goes into the take record and later into take scoring.
            simEventServer_TakeToStart(inFromStorageIDNr, inToStorageIDNr, inAmount, inRoleIDNr);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the take broadcast with the same tag layout as the load broadcasts; it is sent with
     * type 2219.
     */
    public String xmlComServer_CreateMessage_SimTakeToStart(TransportSimData transportSimDataParam) {
        StringBuilder xmlComResponseSb = new StringBuilder();
        xmlComResponseSb.append("<Object><Type>TransportSimTakeToStart</Type><Value>");
       
        xmlComResponseSb.append("<ActivityType>");
        xmlComResponseSb.append(transportSimDataParam.getActivityType());
        xmlComResponseSb.append("</ActivityType>");
        
        xmlComResponseSb.append("<AmountChange>");
        xmlComResponseSb.append(transportSimDataParam.getAmountChangeEverySecond());
        xmlComResponseSb.append("</AmountChange>");
        
        xmlComResponseSb.append("<AmountStartFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartFrom());
        xmlComResponseSb.append("</AmountStartFrom>");
        
        xmlComResponseSb.append("<AmountStartTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartTo());
        xmlComResponseSb.append("</AmountStartTo>");
        
        xmlComResponseSb.append("<AmountStopFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopFrom());
        xmlComResponseSb.append("</AmountStopFrom>");
        
        xmlComResponseSb.append("<AmountStopTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopTo());
        xmlComResponseSb.append("</AmountStopTo>");
        
        xmlComResponseSb.append("<FromIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getFromIDNr());
        xmlComResponseSb.append("</FromIDNr>");
        
        xmlComResponseSb.append("<StartTime>");
        xmlComResponseSb.append(transportSimDataParam.getStartTime());
        xmlComResponseSb.append("</StartTime>");
        
        xmlComResponseSb.append("<StopTime>");
        xmlComResponseSb.append(transportSimDataParam.getStopTime());
        xmlComResponseSb.append("</StopTime>");
        
        xmlComResponseSb.append("<ToIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getToIDNr());
        xmlComResponseSb.append("</ToIDNr>");
        
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }

    /**
     * Client side of the take broadcast: parses like the load versions and passes the record to
     * simEventClient_TakeToStart.
     */
    public void xmlComClient_ParseMessage_SimTakeToStart(String xmlComMessageInParam) {
        try {
            int iStartPos = 0;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;

            TransportSimData xmlComDataSt = new TransportSimData();
        
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setActivityType(resultSt.valueInteger);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountChange", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountChangeEverySecond(resultSt.valueDouble);
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartFrom", 15, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartTo", 13, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopFrom", 14, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopTo", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setFromIDNr(resultSt.valueInteger);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StartTime", 9, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setStartTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromvToVehicle", null);
            xmlComDataSt.setStopTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ToIDNr", 6, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            xmlComDataSt.setToIDNr(resultSt.valueInteger);
    
            // Handing over starts the take display and tracking on this client.
            simEventClient_TakeToStart(xmlComDataSt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the running transfers on this side. Server start methods, client start handlers and
     * the out-of-amount event add records, the game loops read them, and only
     * removeTransportSimDataFromArrayList takes them out.
     */
    ArrayList<TransportSimData> transportSimDataArrayList = new ArrayList<>();

    /**
     * True whenever a record has been added since the list last became empty; both game loops skip
     * their scan while it is false.
     */
    private boolean simulationOngoingEvents = false;


    /**
     * The out-of-amount broadcast carries only ActivityType, FromIDNr and StopTime. FromIDNr holds
     * the vehicle's ID, as set in simEventServer_VehicleOutOfAmount.
     */
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(TransportSimData transportSimData) {
        StringBuilder xmlCom = new StringBuilder();
        xmlCom.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");

        xmlCom.append("<ActivityType>");
        xmlCom.append(transportSimData.getActivityType());
        xmlCom.append("</ActivityType>");

        xmlCom.append("<FromIDNr>");
        // The client handler looks the vehicle up with this ID.
        xmlCom.append(transportSimData.getFromIDNr());
        xmlCom.append("</FromIDNr>");

        xmlCom.append("<StopTime>");
        xmlCom.append(transportSimData.getStopTime());
        xmlCom.append("</StopTime>");

        xmlCom.append("</Value></Object>");
        return xmlCom.toString();
    }

    /**
     * Reads the three out-of-amount fields in the written order. The record's start time and
     * amounts stay unset; the client loop uses only the stop time and the vehicle ID.
     */
    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlCom) {

        try {
            //XML Values
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            TransportSimData transportSimData = new TransportSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlCom, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            transportSimData.setActivityType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlCom, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            transportSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlCom, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            transportSimData.setStopTime(xmlParseReturnValue.valueLong);

            // The client handler removes the vehicle from the map at once and tracks the record
            // until its stop time.
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(transportSimData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks control on the array entry at index i but attaches to the vehicle with ID i, so it
     * relies on array index and vehicle ID naming the same vehicle.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {

            // Only vehicles this client controls get listeners, so button updates on moving
            // changes concern only those vehicles.
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }

    /**
     * Watches two properties, both handled in propertyChange: the client sim-moving change
     * refreshes the buttons, and the moving change disables the Load To start button.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);

        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Mirrors the add method with the same index-equals-ID assumption, and also drops the timer
     * listener.
     */
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {

                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        // The timer listener is removed here too, so this call alone fully detaches the manager.
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    /**
     * Dispatches by property name with three independent checks, and vehicle events cast their
     * source to VehicleData. Exceptions are printed, so a failing UI update never propagates back
     * into the object firing the event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {

            // A client sim-moving change recomputes all of that vehicle's transport buttons.
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)) {

                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
            }

            // The timer's time-running change refreshes the buttons of every vehicle, because the
            // checks turn buttons off while time is not running.
            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
                uiUpdate_TimeRunningChanged();
            }

            // A plain moving change only switches off the Load To start button.
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {

                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a server transfer. It marks source and destination busy, caps the amount by the
     * source's content and the destination's free room, and derives the stop time at one unit per
     * second. Example: source 30 and destination 10 of size 50 with amount -1 give amount 30 and
     * free room 40. The stop is 30000 ms after the start, with stop amounts 0 and 40. A request of
     * 50 would be cut to 30.
     */
    private void simEventServer_LoadFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        //Set activity
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(fromStorageIDNr);
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(toStorageIDNr);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);

        //1.Event Amount changes 1 per second - Like normal loading
        //2.Amount to change
        double loadSpeed = 1;
        // -1 means the whole source content, and any other request larger than the source is cut
        // down to it.
        if (amount == -1) {
            //Ship load, not a specific amount
            amount = transportDataFrom.getAmount();
        } else if (transportDataFrom.getAmount() < amount) {

            amount = transportDataFrom.getAmount();
        }

        double amountToMax;
        // The free room in the destination caps the amount, so the destination is filled at most
        // to its storage size.
        amountToMax = transportDataTo.getStorageSize() - transportDataTo.getAmount();
        if (amountToMax < amount) {
            amount = amountToMax;
        }

        // The int cast drops fractions, so 12.7 units at speed 1 give 12 seconds. The final
        // amounts come from the stop values, so the fraction is still moved when the record ends.
        int timeItTakeToEmpty_TransportStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_TransportStorageTo = (int) ((transportDataTo.getStorageSize() - transportDataTo.getAmount()) / loadSpeed);

        // Because the amount was already capped at the free room, the emptying time is never the
        // larger one, so the minimum equals it. The stop time is that many whole seconds after the
        // start, in milliseconds.
        long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_TransportStorageTo, timeItTakeToEmpty_TransportStorageFrom));

        TransportSimData transportSimData = new TransportSimData();
        // The record is typed ACTIVITY_LOAD_TO, so both game loops finish it through their LoadTo
        // branch and the server scores it through simEventServer_LoadToStopLog.
        transportSimData.setActivityType(TransportConstants.ACTIVITY_LOAD_TO);
        transportSimData.setFromIDNr(fromStorageIDNr);
        transportSimData.setToIDNr(toStorageIDNr);
        transportSimData.setAmountChangeEverySecond(loadSpeed);
        transportSimData.setAmountStartFrom(transportDataFrom.getAmount());
        transportSimData.setAmountStartTo(transportDataTo.getAmount());
        // The stop values are computed now from the current amounts, and the game loops later
        // assign them directly instead of recomputing.
        transportSimData.setAmountStopFrom(transportDataFrom.getAmount() - amount);
        transportSimData.setAmountStopTo(transportDataTo.getAmount() + amount);
        // The requesting role is kept for scoring; it is not part of the broadcast.
        transportSimData.setRoleIDNr(roleIDNr);
        transportSimData.setStopTime(stopTime);
        transportSimData.setStartTime(startTime);

        // Added to the server's own list, so gameLoopSimulationServer finishes it after the stop
        // time.
        transportSimDataArrayList.add(transportSimData);

        //Set used during simulation
        simulationOngoingEvents = true;

        //Send information to Clients
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimLoadFromStart(transportSimData);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        // Type 2214 reaches xmlComClient_ParseMessage_SimLoadFromStart on the clients.
        messageMgr.sendToC3Clients(message, 25, 2214);
    }

    /**
     * Scores a finished transfer with the source's Load From points and the destination's Load To
     * points.
     */
    private void simEventServer_LoadFromStopLog(TransportData transportDataFrom, TransportData transportDataTo, TransportSimData transportSimData) {
        updateScorePoints(transportDataFrom, transportDataTo, transportSimData, transportDataFrom.get_LoadFrom_ScorePoints(), transportDataTo.get_LoadTo_ScorePoints());
    }

    /*--------------------------------------------------
     * Event Load To
     *--------------------------------------------------*/
    private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        //Set activity
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

        // Uses the same sizing as simEventServer_LoadFromStart. For the Load To request the
        // station is the source and the vehicle the destination, and the broadcast uses type 2206.
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(fromStorageIDNr);
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(toStorageIDNr);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);

        //1.Event Amount changes 1 per second - Like normal loading
        //2.Amount to change
        double loadSpeed = 1;
        // Example: source 20 and destination 45 of size 50 with request -1 give amount 20, then
        // free room 5 cuts it to 5. The stop is 5000 ms after the start, with stop amounts 15 and
        // 50.
        if (amount == -1) {
            //Ship load, not a specific amount
            amount = transportDataFrom.getAmount();
        } else if (transportDataFrom.getAmount() < amount) {

            amount = transportDataFrom.getAmount();
        }

        double amountToMax;
        amountToMax = transportDataTo.getStorageSize() - transportDataTo.getAmount();
        if (amountToMax < amount) {
            amount = amountToMax;
        }

        int timeItTakeToEmpty_TransportStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_TransportStorageTo = (int) ((transportDataTo.getStorageSize() - transportDataTo.getAmount()) / loadSpeed);

        long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_TransportStorageTo, timeItTakeToEmpty_TransportStorageFrom));

        TransportSimData transportSimData = new TransportSimData();
        // Typed ACTIVITY_LOAD_TO like the Load From record, so both kinds share the LoadTo
        // finishing path.
        transportSimData.setActivityType(TransportConstants.ACTIVITY_LOAD_TO);
        transportSimData.setFromIDNr(fromStorageIDNr);
        transportSimData.setToIDNr(toStorageIDNr);
        transportSimData.setAmountChangeEverySecond(loadSpeed);
        transportSimData.setAmountStartFrom(transportDataFrom.getAmount());
        transportSimData.setAmountStartTo(transportDataTo.getAmount());
        transportSimData.setAmountStopFrom(transportDataFrom.getAmount() - amount);
        transportSimData.setAmountStopTo(transportDataTo.getAmount() + amount);
        transportSimData.setRoleIDNr(roleIDNr);
        transportSimData.setStopTime(stopTime);
        transportSimData.setStartTime(startTime);

        transportSimDataArrayList.add(transportSimData);

        //Set used during simulation
        simulationOngoingEvents = true;

        //Send information to Clients
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimLoadToStart(transportSimData);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        // Type 2206 reaches xmlComClient_ParseMessage_SimLoadToStart on the clients.
        messageMgr.sendToC3Clients(message, 25, 2206);
    }


    /**
     * Uses the same pair of point values as the Load From log.
     */
    private void simEventServer_LoadToStopLog(TransportData transportDataFrom, TransportData transportDataTo, TransportSimData transportSimData) {
        updateScorePoints(transportDataFrom, transportDataTo, transportSimData, transportDataFrom.get_LoadFrom_ScorePoints(), transportDataTo.get_LoadTo_ScorePoints());
    }

    /*--------------------------------------------------
     * Event Take
     *--------------------------------------------------*/
    private void simEventServer_TakeToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        //Set activity
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

        // Take transfers mark the storages with the take activities but size the amount exactly
        // like loading, at one unit per second.
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(fromStorageIDNr);
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_TAKE_FROM);
        TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(toStorageIDNr);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_TAKE_TO);

        //1.Event Amount changes 1 per second - Like normal loading
        //2.Amount to change
        double takeSpeed = 1;
        // Example: source vehicle at 8 and destination at 0 of size 10 with request -1 give amount
        // 8 and a stop 8000 ms later, with stop amounts 0 and 8. A source left at exactly 0
        // triggers the out-of-amount check in gameLoopSimulationServer_TakeTo.
        if (amount == -1) {
            //Ship load, not a specific amount
            amount = transportDataFrom.getAmount();
        } else if (transportDataFrom.getAmount() < amount) {

            amount = transportDataFrom.getAmount();
        }

        double amountToMax;
        amountToMax = transportDataTo.getStorageSize() - transportDataTo.getAmount();
        if (amountToMax < amount) {
            amount = amountToMax;
        }

        int timeItTakeToEmpty_TransportStorageFrom = (int) (amount / takeSpeed);
        int timeItTakeToFill_TransportStorageTo = (int) ((transportDataTo.getStorageSize() - transportDataTo.getAmount()) / takeSpeed);

        // The stop time is whole seconds times 1000 added to the millisecond game-time start.
        long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_TransportStorageTo, timeItTakeToEmpty_TransportStorageFrom));

        TransportSimData transportSimData = new TransportSimData();
        // Typed ACTIVITY_TAKE_TO, which routes the record to the TakeTo finishing branch of each
        // game loop.
        transportSimData.setActivityType(TransportConstants.ACTIVITY_TAKE_TO);
        transportSimData.setFromIDNr(fromStorageIDNr);
        transportSimData.setToIDNr(toStorageIDNr);
        transportSimData.setAmountChangeEverySecond(takeSpeed);
        transportSimData.setAmountStartFrom(transportDataFrom.getAmount());
        transportSimData.setAmountStartTo(transportDataTo.getAmount());
        transportSimData.setAmountStopFrom(transportDataFrom.getAmount() - amount);
        transportSimData.setAmountStopTo(transportDataTo.getAmount() + amount);
        transportSimData.setRoleIDNr(roleIDNr);
        transportSimData.setStopTime(stopTime);
        transportSimData.setStartTime(startTime);

        transportSimDataArrayList.add(transportSimData);

        //Set used during simulation
        simulationOngoingEvents = true;

        //Send information to Clients
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimTakeToStart(transportSimData);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        // Type 2219 reaches xmlComClient_ParseMessage_SimTakeToStart.
        messageMgr.sendToC3Clients(message, 25, 2219);
    }

    /**
     * Take transfers are scored with the same Load From and Load To point values as loads.
     */
    private void simEventServer_TakeToStopLog(TransportData transportDataFrom, TransportData transportDataTo, TransportSimData transportSimData) {
        updateScorePoints(transportDataFrom, transportDataTo, transportSimData, transportDataFrom.get_LoadFrom_ScorePoints(), transportDataTo.get_LoadTo_ScorePoints());
    }

    /*--------------------------------------------------
     * Event Vehicle Out Of Amount
     *--------------------------------------------------*/
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData) {
        // Acts only when the vehicle's out-of-amount effect is the home-base effect. The record is
        // typed ACTIVITY_DESTROYED and stops after the effect time, so an effect time of 20 gives
        // now plus 20000 ms. The vehicle is removed from the map at once, and scoring happens
        // immediately rather than at the stop time.
        if (vehicleData.getTransportData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE) {
            //1.Destroyed or moved
            TransportSimData transportSimData = new TransportSimData();
            transportSimData.setActivityType(TransportConstants.ACTIVITY_DESTROYED);
            // The effect time is multiplied by 1000 before being added to the millisecond game
            // clock.
            transportSimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + (vehicleData.getTransportData().getOutOfAmountEffectTime() * 1000));
            // FromIDNr holds the vehicle ID here, and the out-of-amount loop handlers look the
            // vehicle up with it.
            transportSimData.setFromIDNr(vehicleData.getIDNr());
            transportSimDataArrayList.add(transportSimData);
            simulationOngoingEvents = true;

            //Send info to Display and Sim Clients
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            String message = xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(transportSimData);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            // Type 2217 reaches xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart.
            messageMgr.sendToC3Clients(message, 25, 2217);

            //2.Move to home base
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);

            //3.Update score
            simEventServer_VehicleOutOfAmountLog(vehicleData.getTransportData(), transportSimData);
        }
    }

    private void simEventServer_VehicleOutOfAmountLog(TransportData transportData, TransportSimData transportSimData) {
        // There is no destination storage for this event, so the vehicle's own storage stands in
        // for it and zero destination points are passed.
        updateScorePoints(transportData, transportData, transportSimData, transportData.getOutOfAmountEffectScorePoints(), 0);
    }

    /**
     * Client reaction to a Load From broadcast. It marks both storages busy and sets the activity
     * text on each side's control panel where one exists. Where an info row is visible, it writes
     * text naming the other party. It then disables the Load To start buttons and finally adds the
     * record for the client loop. Location kinds other than station and vehicle get no UI update.
     */
    private void simEventClient_LoadFromStart(TransportSimData transportSimData) {
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
        TransportData transportDataTo   = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);
        TransportUI transportUIFrom = null;
        TransportUI transportUITo   = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        // The station or vehicle objects are resolved once through each record's location ID and
        // reused below.
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = stationDataFrom.uiData.getTransportUI();
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = vehicleDataFrom.uiData.getTransportUI();
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            transportUITo = stationDataTo.uiData.getTransportUI();
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            transportUITo = vehicleDataTo.uiData.getTransportUI();
        }
        // The source's info row names the destination. A station source gets text only for a
        // vehicle destination, while a vehicle source gets it for either kind. Station-to-station
        // pairs set no text.
        if (transportUIFrom != null) {
            if(transportUIFrom.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
                else
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                    }else
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }
        // The same rule for the destination, whose info row names the source.
        if (transportUITo != null) {
            if(transportUITo.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
                else
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                    }else
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }
        // Both sides have their Load To start button turned off while the transfer runs; the
        // client loop recomputes the buttons through uiUpdate_Buttons when it finishes.
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        // The record is added last. If a lookup above throws, the exception reaches the parse
        // method's catch, and the record is never tracked on this client.
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
    }
    /**
     * Performs the same steps as simEventClient_LoadFromStart for a Load To broadcast, with
     * identical panel texts.
     */
    private void simEventClient_LoadToStart(TransportSimData transportSimData) {
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
        TransportData transportDataTo   = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);
        TransportUI transportUIFrom = null;
        TransportUI transportUITo   = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = stationDataFrom.uiData.getTransportUI();
        }else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            transportUIFrom = vehicleDataFrom.uiData.getTransportUI();
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            transportUITo = stationDataTo.uiData.getTransportUI();
        }else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            transportUITo = vehicleDataTo.uiData.getTransportUI();
        }
        if (transportUIFrom != null) {
            if(transportUIFrom.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
                else
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                    }else
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }
        if (transportUITo != null) {
            if(transportUITo.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
                else
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                    }else
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
    }
    /**
     * Take variant of the client start, with the same structure but the Take texts for panels and
     * info rows.
     */
    private void simEventClient_TakeToStart(TransportSimData transportSimData) {
        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
        TransportData transportDataTo   = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);
        TransportUI transportUIFrom = null;
        TransportUI transportUITo   = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Take_From);
            }
            transportUIFrom = stationDataFrom.uiData.getTransportUI();
        }else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataFrom  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Take_From);
            }
            transportUIFrom = vehicleDataFrom.uiData.getTransportUI();
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getTransportUI().configLanguage_StationActivityControl_ActivityText_Take_To);
            }
            transportUITo = stationDataTo.uiData.getTransportUI();
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            vehicleDataTo  = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityText_Take_To);
            }
            transportUITo = vehicleDataTo.uiData.getTransportUI();
        }
        if (transportUIFrom != null) {
            if(transportUIFrom.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Take_From_ToVehicle, vehicleDataTo));
                    }
                }
                else
                if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToStation, stationDataTo));
                    }else
                    if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }
        if (transportUITo != null) {
            if(transportUITo.infoTextRowLabelUIObjectData.getVisible() == true){
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Take_To_FromVehicle, vehicleDataFrom));
                    }
                }
                else
                if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                    if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromStation, stationDataFrom));
                    }else
                    if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                        transportUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(transportUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Take_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else
        if(transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else
        if(transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
    }

    /**
     * Client reaction to an out-of-amount broadcast. It tracks the record, removes the vehicle
     * from the map right away, and shows the move-to-home-base activity and condition texts. The
     * return home happens in gameLoopSimulationClient_OutOfAmountMoveToHomeBase once the stop time
     * passes.
     */
    private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(TransportSimData transportSimData) {
        transportSimDataArrayList.add(transportSimData);
        simulationOngoingEvents = true;
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportSimData.getFromIDNr());
        // The vehicle is removed from the map on the client at the start, as the server does with
        // executeRemoveFromMap.
        systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);


        // The texts are set only when this vehicle has an activity control panel on this client.
        if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
            vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_ActivityTextOutOfMoveToHomeBase);
            vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_ConditionTextOutOfMoveToHomeBase);
        }

    }

    // Stops the simulation loop once no transport events remain
    private void removeTransportSimDataFromArrayList(TransportSimData transportSimData){

        // Removes one matching entry; a record not in the list leaves it unchanged.
        transportSimDataArrayList.remove(transportSimData);

        // The flag falls back to false only when the list becomes empty, after which the game
        // loops stop scanning until the next record arrives.
        if (transportSimDataArrayList.size() == 0){
            simulationOngoingEvents = false;
        }
    }

    /**
     * Exceptions from event processing are printed, so the game loop keeps running. Flags not yet
     * cleared when the exception was thrown are handled again on the next call.
     */
    public void gameLoopUIEventClient() {
        try {
            uiEventProcess();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Steps every client record according to its type, and records of any other type stay in the
     * list untouched. When a handler removes the record at index i, the following record moves
     * into i and is skipped this pass, to be handled on the next call.
     */
    public void gameLoopSimulationClient() {
        try {
            if (simulationOngoingEvents) {
                for (int i = 0; i < transportSimDataArrayList.size(); i++) {
                    if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_FROM) {
                        gameLoopSimulationClient_LoadFrom(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_TAKE_TO) {
                        gameLoopSimulationClient_TakeTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(transportSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            ex.printStackTrace();
        }
    }

    /**
     * Server counterpart with the same dispatch and the same index shift after removal. Its
     * handlers act only once a record's stop time has passed.
     */
    public void gameLoopSimulationServer() {
        try {
            if (simulationOngoingEvents) {
                for (int i = 0; i < transportSimDataArrayList.size(); i++) {
                    if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationServer_LoadTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_LOAD_FROM) {
                        gameLoopSimulationServer_LoadFrom(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_TAKE_TO) {
                        gameLoopSimulationServer_TakeTo(transportSimDataArrayList.get(i));
                    } else if (transportSimDataArrayList.get(i).getActivityType() == TransportConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationServer_OutOfAmountMoveToHomeBase(transportSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            ex.printStackTrace();
        }
    }

    /**
     * Before the stop time, amounts move in whole seconds from the start. With start 10000, now
     * 13500 and speed 1, 3 units have moved, so a source starting at 30 shows 27 and a destination
     * at 10 shows 13. At or after the stop time the record is removed and both storages go idle
     * with the exact stop amounts. The panels, info rows and buttons of each side are then reset.
     */
    public void gameLoopSimulationClient_LoadFrom(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            // The millisecond difference is cast to int before the division by 1000, so the
            // elapsed time is truncated to whole seconds.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - transportSimData.getStartTime()) / 1000;
            double amountChange = seconds * transportSimData.getAmountChangeEverySecond();
            transportDataFrom.setAmount(transportSimData.getAmountStartFrom() - amountChange);
            transportDataTo.setAmount(transportSimData.getAmountStartTo() + amountChange);

        } else {
            // Removing first keeps the record from being stepped again even if a UI update below
            // throws.
            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            // The stop amounts replace the stepped values, so no rounding from the whole-second
            // steps remains.
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            // The source panel goes back to its idle text, its visible info row is emptied, and
            // its buttons are recomputed.
            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getTransportUI() != null) {
                    if (stationDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);


            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getTransportUI() != null) {
                    if (vehicleDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            // The same reset for the destination.
            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getTransportUI() != null) {
                    if (stationDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getTransportUI() != null) {
                    if (vehicleDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Steps and finishes records exactly like the Load From handler; both load start methods
     * produce records of this type.
     */
    public void gameLoopSimulationClient_LoadTo(TransportSimData transportSimData) {

        if (transportSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - transportSimData.getStartTime()) / 1000;
            double amountChange = seconds * transportSimData.getAmountChangeEverySecond();
            transportDataFrom.setAmount(transportSimData.getAmountStartFrom() - amountChange);
            transportDataTo.setAmount(transportSimData.getAmountStartTo() + amountChange);

        } else {
            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getTransportUI() != null) {
                    if (stationDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);

            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getTransportUI() != null) {
                    if (vehicleDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getTransportUI() != null) {
                    if (stationDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getTransportUI() != null) {
                    if (vehicleDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Steps and finishes take records in the same way as the load handlers.
     */
    public void gameLoopSimulationClient_TakeTo(TransportSimData transportSimData) {

        if (transportSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - transportSimData.getStartTime()) / 1000;
            double amountChange = seconds * transportSimData.getAmountChangeEverySecond();
            transportDataFrom.setAmount(transportSimData.getAmountStartFrom() - amountChange);
            transportDataTo.setAmount(transportSimData.getAmountStartTo() + amountChange);

        } else {
            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getTransportUI() != null) {
                    if (stationDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);


            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getTransportUI() != null) {
                    if (vehicleDataFrom.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getTransportUI() != null) {
                    if (stationDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getTransportUI() != null) {
                    if (vehicleDataTo.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getTransportUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }

        }
    }

    /**
     * Acts only once the stop time has strictly passed. The record is dropped, the vehicle's
     * storage is refilled to its full size, the vehicle is sent home, and its condition text
     * returns to operational.
     */
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportSimData.getFromIDNr());
            // The vehicle comes back full, with its amount set to its storage size.
            vehicleData.getTransportData().setAmount(vehicleData.getTransportData().getStorageSize());

            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
               vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }

        }
    }

    /**
     * Only ever disables. When the vehicle's route reports moving, the Load To start button is
     * turned off, and enabling it again is left to uiUpdate_Buttons. A vehicle with a route must
     * have a TransportUI here.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData){
        if (vehicleData.dynamicData.getRouteDataStorage() != null) {
            if (vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                if (vehicleData.uiData.getTransportUI().buttonLoadToStart.isEnabled()) {
                    vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                }
            }
        }
    }

    /**
     * Server records do not step amounts over time. Once the stop time has strictly passed, the
     * record is removed, both sides go idle at their stop amounts, and the transfer is scored. The
     * client finishes when its clock reaches the stop time, the server only once its clock is past
     * it.
     */
    public void gameLoopSimulationServer_LoadFrom(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {

            removeTransportSimDataFromArrayList(transportSimData);
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());

            simEventServer_LoadFromStopLog(transportDataFrom, transportDataTo, transportSimData);

        }
    }

    //----------------------------------------------------------------
    //---- SimultionServer  ----------------------------------------
    //----------------------------------------------------------------
    public void gameLoopSimulationServer_LoadTo(TransportSimData transportSimData) {
        // Finishes load records, which both load start methods create.
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            //try to load to place
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            //set data to the stop values
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());
            simEventServer_LoadToStopLog(transportDataFrom, transportDataTo, transportSimData);
        }
    }

    /**
     * Finishes take records like the load version, then checks whether the source vehicle ran dry.
     */
    public void gameLoopSimulationServer_TakeTo(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            //try to load to place
            TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getFromIDNr());
            TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportSimData.getToIDNr());
            transportDataFrom.setActivity(TransportConstants.ACTIVITY_IDLE);
            transportDataTo.setActivity(TransportConstants.ACTIVITY_IDLE);
            //set data to the stop values
            transportDataFrom.setAmount(transportSimData.getAmountStopFrom());
            transportDataTo.setAmount(transportSimData.getAmountStopTo());
            //if vehicle is out of amount, do special handling
            if (transportDataFrom.getAmount() == 0
                    && transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                // A source vehicle left at exactly 0, as when its whole content was taken,
                // triggers the out-of-amount event. simEventServer_VehicleOutOfAmount then acts
                // only for the home-base effect.
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null) {
                    simEventServer_VehicleOutOfAmount(vehicleDataFrom);
                }
            }
            // Scored after the out-of-amount event, using the amounts already set to the stop
            // values.
            simEventServer_TakeToStopLog(transportDataFrom, transportDataTo, transportSimData);
        }
    }

    /**
     * After the effect time, the vehicle's storage is refilled to full size and the vehicle is
     * sent to its home base. Its out-of-amount score was already given when the event started.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(TransportSimData transportSimData) {
        if (transportSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeTransportSimDataFromArrayList(transportSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportSimData.getFromIDNr());
            // Refilled to storage size on the server, matching the client.
            vehicleData.getTransportData().setAmount(vehicleData.getTransportData().getStorageSize());
            //set vehicle to move to its home base
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }

    //----------------------------------------------------------------
    //---- Log Trace  ----------------------------------------
    //----------------------------------------------------------------
    public String traceGetInfo(int transportDataIDNr) {
        // Looks the record up by ID and delegates to the record version.
        return (traceGetInfo(systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(transportDataIDNr)));
    }

    /**
     * Produces a trace line such as "IDNr=5, LocationType=<type text>, 3". The location's name is
     * appended only for personnel, station and vehicle locations.
     */
    public String traceGetInfo(TransportData transportData) {
        StringBuilder st = new StringBuilder();
        st.append("IDNr=" + transportData.getIDNr()
                + ", LocationType=" + transportData.getLocationTypeSt()
                + ", " + transportData.getLocationIDNr());
        if (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL) {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(transportData.getLocationIDNr()));
        } else if (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(transportData.getLocationIDNr()));
        } else if (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(transportData.getLocationIDNr()));
        }
        return st.toString();
    }

    //----------------------------------------------------------------
    //---- Start UI Update  ----------------------------------------
    //----------------------------------------------------------------
    String infoTextRowNextValue = "";

    /**
     * Any client sim-moving change on a vehicle recomputes that vehicle's buttons.
     */
    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Recomputes the buttons of every vehicle in the session on each time-running change of the
     * client timer.
     */
    public void uiUpdate_TimeRunningChanged() {
        if (systemObjects_SessionData != null) {
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }

    /**
     * Stations only reset the shared info text; no station buttons are computed here.
     */
    public void uiUpdate_Buttons(StationData stationData) {
        if (stationData.getTransportData().getActive() && stationData.uiData.getTransportUI() != null) {
            infoTextRowNextValue = "";
        }
    }

    /**
     * Resets infoTextRowNextValue, runs the Load To, Load From and Take To checks in that order,
     * and shows the result in the info row if it is visible. Each check that enables its button
     * overwrites the shared text, so the last enabled check wins. With both Load To and Take To
     * possible the row shows the take text; with none possible it is emptied.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData) {
        if (vehicleData.getTransportData().getActive() && vehicleData.uiData.getTransportUI() != null) {
            infoTextRowNextValue = "";
            //update if the action is possible
            uiUpdate_CanVehicleLoadTo(vehicleData);
            uiUpdate_CanVehicleLoadFrom(vehicleData);
            uiUpdate_CanVehicleTakeTo(vehicleData);
            // The row is written only when visible, and an empty value clears it.
            if (vehicleData.uiData.getTransportUI().infoTextRowLabelUIObjectData.getVisible()) {
                vehicleData.uiData.getTransportUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    /**
     * Turns off only the Load To start button, and only when that button is visible and the
     * vehicle's transport is active.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {
        if (vehicleData.getTransportData().getActive() && vehicleData.uiData.getTransportUI() != null) {
            if (vehicleData.uiData.getTransportUI().buttonLoadToStartUIObjectData.getVisible()) {
                vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Station version of the same rule.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {
        if (stationData.getTransportData().getActive() && stationData.uiData.getTransportUI() != null) {
            if (stationData.uiData.getTransportUI().buttonLoadToStartUIObjectData.getVisible()) {
                stationData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Decides the Load From start button, which is off while time is stopped or the vehicle is
     * moving. Otherwise the listed partner vehicles are scanned. The first one that is in
     * interaction distance, active, allowed and holding more than 0 enables the button and sets
     * the info text. If none qualifies, the station at the vehicle's position is tried instead.
     */
    public void uiUpdate_CanVehicleLoadFrom(VehicleData vehicleData) {
        if (vehicleData.uiData.getTransportUI().buttonLoadFromStartUIObjectData.getVisible()) {
            // Time must be running on the client timer for any load to start.
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                // A moving vehicle cannot start a load, and the button is switched off only when
                // it is currently on.
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = null;
                    // Partners come from the record's Load From target list, in list order.
                    for (int i = 0; i < vehicleData.getTransportData().get_LoadFrom_ToVehicles().length; i++) {
                        vehicleData2 = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleData.getTransportData().get_LoadFrom_ToVehicles()[i]);
                        if (vehicleData2 != null) {
                            if (systemObjects_Mgrs.getVehicleMgr().isInInteractionDistance(vehicleData, vehicleData2)) {
                                if (vehicleData2.getTransportData().getActive()
                                        && vehicleData.getTransportData().can_LoadFrom_ToVehicle(vehicleData2.getIDNr())) {
                                    if (vehicleData2.getTransportData().getAmount() > 0) {
                                        // Setting i to the list length ends the loop after this
                                        // pass, while vehicleData2 stays non-null, which skips the
                                        // station fallback below.
                                        i = vehicleData.getTransportData().get_LoadFrom_ToVehicles().length;
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                    } else {
                                        // A partner in range that fails the checks turns the
                                        // button off, but the scan continues, so a later partner
                                        // can still enable it.
                                        vehicleData2 = null;
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                    }
                                } else {
                                    vehicleData2 = null;
                                    vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                }
                            } else {
                                vehicleData2 = null;
                            }
                        } else {
                            vehicleData2 = null;
                        }
                    }
                    // In the station fallback the button is enabled only when the station's
                    // transport is active and allowed, this vehicle is idle and holds more than 0,
                    // and the station has free room. A station at 50 of size 50, for example,
                    // keeps the button off.
                    if (vehicleData2 == null) {
                        //check if on station
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (stationData.getTransportData().getActive()) {
                                if (vehicleData.getTransportData().can_LoadFrom_ToStation(stationData.getIDNr())) {
                                    // This vehicle must be idle, so a running transfer keeps the
                                    // station option closed.
                                    if (vehicleData.getTransportData().getActivity() == TransportConstants.ACTIVITY_IDLE) {
                                        if (vehicleData.getTransportData().getAmount() > 0
                                                && stationData.getTransportData().getAmount() < stationData.getTransportData().getStorageSize()) {
                                            vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(true);
                                            infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_From_ToStation, stationData);
                                        } else {
                                            vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                        }
                                    } else {
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                    }
                                } else {
                                    if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                                        vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                    }
                                }
                            } else {
                                if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                                    vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                                }
                            }
                        } else {
                            if (vehicleData.uiData.getTransportUI().buttonLoadFromStart.isEnabled()) {
                                vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                // While the client timer is not running, no transfer can be started.
                vehicleData.uiData.getTransportUI().buttonLoadFromStart.setEnabled(false);
            }
        }
    }

    /**
     * Decides the Load To start button from the listed source vehicles only, using the same
     * first-match scan as Load From and no station fallback. If every listed vehicle is absent
     * from storage or out of distance, no setEnabled call happens and the button keeps its earlier
     * state.
     */
    public void uiUpdate_CanVehicleLoadTo(VehicleData vehicleData) {
        if (vehicleData.uiData.getTransportUI().buttonLoadToStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getTransportUI().buttonLoadToStart.isEnabled()) {
                        vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = null;
                    // Candidates come from the Load To source list, in list order.
                    for (int i = 0; i < vehicleData.getTransportData().get_LoadTo_FromVehicles().length; i++) {
                        vehicleData2 = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleData.getTransportData().get_LoadTo_FromVehicles()[i]);
                        if (vehicleData2 != null) {
                            if (systemObjects_Mgrs.getVehicleMgr().isInInteractionDistance(vehicleData, vehicleData2)) {
                                if (vehicleData2.getTransportData().getActive()
                                        && vehicleData.getTransportData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())) {
                                    if (vehicleData2.getTransportData().getAmount() > 0) {
                                        i = vehicleData.getTransportData().get_LoadTo_FromVehicles().length;
                                        vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                                    } else {
                                        vehicleData2 = null;
                                        vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                                    }
                                } else {
                                    vehicleData2 = null;
                                    vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
                                }
                            } else {
                                vehicleData2 = null;
                            }
                        } else {
                            vehicleData2 = null;
                        }
                    }
                }
            } else {
                vehicleData.uiData.getTransportUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Decides the Take To start button. It needs free room in this vehicle and a source found by
     * canTake_FromVehicle_GetFirst, the same test playerPressedButton_TakeToStart uses when
     * sending.
     */
    public void uiUpdate_CanVehicleTakeTo(VehicleData vehicleData) {
        if (vehicleData.uiData.getTransportUI().buttonTakeToStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getTransportUI().buttonTakeToStart.isEnabled()) {
                        vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
                    }
                } else {
                    // A full vehicle, for example 10 of size 10, cannot take more, so the button
                    // is turned off.
                    if (vehicleData.getTransportData().getStorageSize() > vehicleData.getTransportData().getAmount()) {
                        VehicleData vehicleData2 = canTake_FromVehicle_GetFirst(vehicleData);
                        if (vehicleData2 != null) {
                            vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(true);
                            infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getTransportUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Take_To_FromVehicle, vehicleData2);
                        } else {
                            vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
                        }
                    } else {
                        vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getTransportUI().buttonTakeToStart.setEnabled(false);
            }
        }
    }

    //----------------------------------------------------------------
    //---- End UI Update  ----------------------------------------
    //----------------------------------------------------------------
    //-------------------------------------------------------
    //Start Score
    //-------------------------------------------------------
    private void updateScorePoints(TransportData transportDataFrom,
            TransportData transportDataTo,
            TransportSimData transportSimData,
            double fromScorePoints,
            double toScorePoints) {
        // The source and destination scores both use what the destination gained: its current
        // amount minus its start amount. For example, a destination that went from 10 to 40, with
        // source points 0.5 and destination points 2, gives 15 points to the source side and 60 to
        // the destination side. Each side's points go to its owning team, the requesting role and
        // the station or vehicle itself. A side with zero points is skipped.
        if (fromScorePoints != 0.0) {
            // The gain is measured on the destination even for the source side, so both sides'
            // points scale with the same amount.
            double amountChange = transportDataTo.getAmount() - transportSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataFrom.getLocationIDNr());
                // An owner with team ID -1 or lower gets nothing, and neither do the role and the
                // station for that side.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(transportDataFrom.getLocationIDNr(), fromScore);
                }
            } else if (transportDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(transportDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        // Location types other than station and vehicle, such as person or personnel, receive no
        // points on either side.
        if (toScorePoints != 0.0) {
            double amountChange = transportDataTo.getAmount() - transportSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(transportDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(transportDataTo.getLocationIDNr(), toScore);
                }
            } else if (transportDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(transportDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(transportSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(transportDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }

    //-------------------------------------------------------
    //End Score
    //-------------------------------------------------------
    
    //----------------------------------------------------------------
    //---- Helper  ----------------------------------------
    //----------------------------------------------------------------
    public VehicleData canTake_FromVehicle_GetFirst(VehicleData vehicleData) {
        // Returns the first listed source vehicle that exists, is active, holds more than 0, and
        // lies strictly closer than both this vehicle's take-to distance and the source's
        // take-from distance. Returns null when none does. A distance of 40 with limits 50 and 45
        // qualifies, while 45 with a limit of 45 does not.
        VehicleData vehicleData2 = null;
        for (int i = 0; i < vehicleData.getTransportData().get_TakeTo_FromVehicles().length; i++) {
            vehicleData2 = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleData.getTransportData().get_TakeTo_FromVehicles()[i]);
            if (vehicleData2 != null) {
                // The distance is measured from this vehicle to the source's pixel position, with
                // the origin at the top.
                int distance = systemObjects_Mgrs.getVehicleMgr().getDistanceToPixelPos(vehicleData,
                        vehicleData2.dynamicData.getPosPixelRealZeroAtTop().x,
                        vehicleData2.dynamicData.getPosPixelRealZeroAtTop().y);
                // Both limits must be met strictly, so either vehicle's own distance setting can
                // rule out the take.
                if (distance < vehicleData.getTransportData().get_TakeTo_Distance()
                        && distance < vehicleData2.getTransportData().get_TakeFrom_Distance()) {
                    if (vehicleData2.getTransportData().getActive()
                            && vehicleData2.getTransportData().getAmount() > 0) {
                        i = vehicleData.getTransportData().get_TakeTo_FromVehicles().length;
                        return (vehicleData2);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Joins values with commas and no spaces, so {3, 7, 9} gives "3,7,9" and a single value gives
     * just that value. Null or an empty array gives an empty string.
     */
    public String arrayToText(int[] array) {
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder st = new StringBuilder();
        // Every value but the last gets a trailing comma, and the last is appended alone, so no
        // comma ends the text.
        for (int i = 0; i < array.length - 1; i++) {
            st.append(array[i] + ",");
        }
        st.append(array[array.length - 1]);
        return st.toString();
    }

    /**
     * Splits on commas and parses each trimmed token as a decimal int. "3, 7,9" gives {3, 7, 9},
     * "3,,7" gives {3, 7} because empty gaps are skipped, and null gives an empty array. A
     * non-numeric token such as "x" throws NumberFormatException to the caller.
     */
    public int[] textToIntArray(String st) {
        Vector vector = textToVector(st, ",");
        int[] arr = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            // new Integer parses the token as a decimal number, and its int value is stored
            // through unboxing.
            arr[i] = new Integer((String) vector.elementAt(i));
        }
        return arr;
    }

    /**
     * Tokens are trimmed and stored as strings, and null text gives an empty vector.
     * StringTokenizer skips runs of delimiters, but a token made only of spaces survives as a
     * blank entry. When that blank token is the only one, for example for text of only spaces, the
     * result is an empty vector.
     */
    public Vector textToVector(String text, String delim) {
        StringTokenizer stringTokenizer;
        Vector vector = new Vector();
        if (text == null) {
            return vector;
        }
        // Each character in delim separates tokens, and consecutive delimiters produce no empty
        // tokens.
        stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
        // A sole token that is blank after trimming is treated as no tokens at all.
        if (vector.size() == 1 && (((String) vector.elementAt(0)).length() == 0)) {
            vector = new Vector();
        }
        return vector;
    }

    /**
     * Returns true only for True, Yes or 1 in any letter case. Null and every other text,
     * including False, give false, so unlike configurationParse a typo is not reported.
     */
    public boolean parseBooleanString(String st) {
        if (st != null
                && (st.equalsIgnoreCase("True")
                || st.equalsIgnoreCase("Yes")
                || st.equalsIgnoreCase("1"))) {
            return true;
        } else {
            return false;
        }
    }
}
