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

public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

  /**
   * Returns a new array of the same length, with each entry being prefixSt followed by the
   * original. For example, the prefix "Transport." and the entry "X" give "Transport.X". A null
   * array throws NullPointerException.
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
    // Groups are added in a fixed order: base, BuySell, Drop, Give, Load, Make, Take. Each name
    // gets the "Transport." prefix.
    ArrayList<String> stArrayList = new ArrayList<>();
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Transport.")));
    stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Transport.")));
    // The pre-sized array lets toArray fill it in place and return it.
    String[] stArray = new String[stArrayList.size()];
    return stArrayList.toArray(stArray);
  }

  /**
   * Function is called when the Object is really used. Registers the message parser and the timer listener.
   *
   */
  public void doInit(){
    // Registers this manager as the parser for receiver slot 25 of
    // MessageMgr.receiverModuleNameArray.
    systemObjects_Mgrs.getMessageMgr().addMessageParser(25, MessageMgr.receiverModuleNameArray[25], this);

    // Without a client timer no time listener is attached.
    if (systemObjects_Mgrs.getClientTimer() != null){
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
      // Removing before adding keeps this manager registered only once if doInit runs again.
      // PropertyChangeSupport accepts the same listener twice and would then deliver each timer
      // event twice.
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
    // Vehicle listeners are attached only when the vehicle module is in use and the storage
    // exists.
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
    if (systemObjects_Mgrs.getClientTimer() != null){
      systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }
    // Session data may already be null at close, so it is checked before the vehicle storage is
    // reached.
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
    try{
      // Message types are compared by number against messageTypeIDNr. Types not listed here are
      // ignored without any log entry.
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
      // A failing handler is caught here, so one bad message does not stop the receiver. The error
      // log entry names the message type alongside the exception text.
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
   * Adds defaults for the global Transport settings to an older configuration document.
   */
  public boolean configurationAutoUpdateGlobal(Document doc){
    Element rootElement = doc.getDocumentElement();
    boolean autoUpdateModulesDone = false;
    try{
      NodeList transportNodeList = rootElement.getElementsByTagName("TransportGlobal");
      // When there is no TransportGlobal element, one is appended with LoadOnPosType set to
      // NESWPos. The result is true only when the document was actually changed.
      if (transportNodeList.getLength() == 0){
        // insert global Transport
        Element tracerElement = doc.createElement("TransportGlobal");
        tracerElement.setAttribute("LoadOnPosType", "NESWPos");
        rootElement.appendChild(tracerElement);
        autoUpdateModulesDone = true;
      }
      else{
        // Only the first TransportGlobal element is examined. An existing LoadOnPosType value is
        // kept, and only a missing attribute is filled in.
        Element tracerElement = (Element)transportNodeList.item(0);
        if (!tracerElement.hasAttribute("LoadOnPosType")){
          tracerElement.setAttribute("LoadOnPosType", "NESWPos");
          autoUpdateModulesDone = true;
        }
      }
    }
    catch (Exception e){
      e.printStackTrace();
      System.out.println("configurationAutoUpdate Error : unable to fix Transport");
    }
    return autoUpdateModulesDone;
  }

  /**
   * Ensures a Transport element exists under rootElement and brings each section up to date. The
   * isPerson, isPersonnel, isStation and isVehicle flags are not read here, and only canMove is
   * passed on to the sections.
   */
  public boolean configurationAutoUpdate(Document doc, Element rootElement, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle){
    systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Transport - Vehicle\n\r");
    boolean autoUpdateModulesDone = false;
    try{
      // getElementsByTagName searches all descendants, not only direct children, and only the
      // first match is used.
      NodeList transportNodeList = rootElement.getElementsByTagName("Transport");
      if (transportNodeList.getLength() == 0){
        Element transportModuleElement = doc.createElement("Transport");
        rootElement.appendChild(transportModuleElement);
        // The list is queried again after the append so that item(0) below yields an element in
        // every case.
        transportNodeList = rootElement.getElementsByTagName("Transport");
        autoUpdateModulesDone = true;
      }
      Element transportModuleElement = (Element)transportNodeList.item(0);
      // Each sub-update is the left operand of the ||, so it always runs even after an earlier
      // step has already reported a change. Swapping the operands would skip the remaining updates
      // once one returns true.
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
      systemObjects_Env.getTraceLog().finer("TransportMgr.configurationAutoUpdateVehicle Error : unable to fix Transport");
    }

    return autoUpdateModulesDone;
  }

  // Error-Handling
  public boolean parseError = false;
  public String parseErrorSt = "";

  /**
   * Returns the TransportGlobal start tag with its LoadOnPosType attribute.
   */
  public String configurationCreateGlobalData(TransportGlobalData transportGlobalData) {
    StringBuilder sb = new StringBuilder();
    sb.append("  <TransportGlobal\r\n");
    sb.append("    LoadOnPosType = \"" + transportGlobalData.getLoadOnPosType() + "\">\r\n");

    return sb.toString();
  }

  /**
   * Reads the TransportGlobal settings into the session's TransportGlobalData.
   */
  public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck){
    systemObjects_Env.processTextInsertTextAddSystemState("Parse Transport configuration\n\r");

    Element rootElement = doc.getDocumentElement();
    parseError = false;
    parseErrorSt = "";
    try{
      NodeList transportNodeList = rootElement.getElementsByTagName("TransportGlobal");
      // Without a TransportGlobal element the current load position type stays as it is.
      if (transportNodeList.getLength() != 0){
        Element tracerElement = (Element)transportNodeList.item(0);
        String loadOnPosTypeSt = tracerElement.getAttribute("LoadOnPosType");
        try{
          // Matching ignores case. SAME and NESW set a type, and any other value produces a config
          // check error message.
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
      System.out.println("TransportMgr.configurationParseGlobalData Error : unable to parse Transport");
      e.printStackTrace();
    }
    return parseError;
  }

  /**
   * Initialises the transport targets of every TransportData in session storage, one owner after
   * another in storage order.
   */
  public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck){
    for (int i = 0; i < systemObjects_SessionData.getTransportDataStorage().size(); i++) {
      TransportData transportData = (TransportData) systemObjects_SessionData.getTransportDataStorage().transportDataVector.elementAt(i);
      // Only vehicles, persons and personnel count as movable. Building and station targets are
      // initialised only for movable owners, while person, personnel and vehicle targets are
      // initialised for every location type.
      boolean canMove           = (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
          || (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON)
          || (transportData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL);
      // BuySell To
      if (canMove){
        configurationInitBuySellToBuildings(transportData, configCheck);
      }
      configurationInitBuySellToPersons(transportData, configCheck);
      configurationInitBuySellToPersonnels(transportData, configCheck);
      if (canMove){
        configurationInitBuySellToStations(transportData, configCheck);
      }
      configurationInitBuySellToVehicles(transportData, configCheck);
      // Give To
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
   * Reads the first Transport element below rootElement into transportData. nodeErrorSt identifies
   * the owner in error messages. The result is true if any attribute or section failed to parse.
   */
  public boolean configurationParse(TransportData transportData, Element rootElement, String nodeErrorSt, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck){
    systemObjects_Env.processTextInsertTextAddSystemState("Parse Transport configuration\n\r");
    // Both error fields are reset at the start of every parse, so they describe only the most
    // recent call. parseErrorSt grows by one block for each failed attribute.
    parseError = false;
    parseErrorSt = "";
    String nodeSt_tag = "Transport";
    try{
      NodeList transportNodeList = rootElement.getElementsByTagName("Transport");
      if (transportNodeList.getLength() != 0){
        Element transportModuleElement = (Element)transportNodeList.item(0);
        String activeSt = transportModuleElement.getAttribute("Active");
        // Accepts True/Yes/1 or False/No/0, ignoring case. Anything else is an error, including a
        // missing attribute, which DOM getAttribute returns as an empty string. In that case the
        // previous active state stays unchanged.
        if ((activeSt != null) && ((activeSt.equalsIgnoreCase ("True")) || (activeSt.equalsIgnoreCase ("Yes")) || (activeSt.equalsIgnoreCase ("1")))){
          transportData.setActive(true);
        }
        else
        if ((activeSt != null) && ((activeSt.equalsIgnoreCase ("False")) || (activeSt.equalsIgnoreCase ("No")) || (activeSt.equalsIgnoreCase ("0")))){
          transportData.setActive(false);
        }
        else{
          this.parseError = true;
          String st =  "Error while parsing attribute 'Active' for \r\n" +
              nodeErrorSt +
              " ...\r\n" +
              "    <" + nodeSt_tag + " ...\r\n" +
              "        Active = \"" + activeSt + "\"\r\n" +
              "Detected by weldelor.global.transport.TransportMgr.configurationParse.\r\n\r\n";
          this.parseErrorSt += st;
          // configCheck may be null. The message is then kept only in parseErrorSt.
          if (configCheck != null) {
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        }
        // The section parser is the left operand so every section is parsed and reports its own
        // errors even when parseError is already true. Errors from all sections are collected in
        // one pass.
        this.parseError = configurationParseBuySell(transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseDrop   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseGive   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseLoad   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseMake   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseOutOfEffect(transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;
        this.parseError = configurationParseTake   (transportData, transportModuleElement, nodeErrorSt, nodeSt_tag, canMove, configCheck) || this.parseError;

        String amountSt = transportModuleElement.getAttribute("Amount");
        try{
          // A missing or non-numeric Amount makes parseDouble throw. That sets parseError and
          // leaves the current amount as it was.
          transportData.setAmount(Double.parseDouble(amountSt));
        }
        catch (Exception e){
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
        String storageNameSt = transportModuleElement.getAttribute("StorageName");
        // The IDName is taken from the StorageName attribute.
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
        String storageSizeSt = transportModuleElement.getAttribute("StorageSize");
        try{
          // The same rule applies as for Amount: a missing or non-numeric StorageSize is reported
          // and the stored size is not changed.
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
        // StorageVehicle is read only for vehicle owners. For other owners the attribute is
        // ignored even if present.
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
      // Any unexpected failure ends parsing at that point. It is logged only at finer level, and
      // the method returns whatever parseError held by then.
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
    StringBuilder sb = new StringBuilder();
    sb.append("  <Transport\r\n");
    sb.append("    Active = \"" + transportData.getActiveSt() + "\"\r\n");
    sb.append("    Amount = \"" + transportData.getAmount() + "\"\r\n");
    sb.append(configurationCreateDrop(transportData, canMove));
    sb.append(configurationCreateGive(transportData, canMove));
    sb.append(configurationCreateLoad(transportData, canMove));
    sb.append(configurationCreateMake(transportData, canMove));
    sb.append(configurationCreateOutOfEffect(transportData, canMove));
    sb.append("    StorageIDName = \"" + transportData.getIDName() + "\"\r\n");
    sb.append("    StorageSize = \"" + transportData.getStorageSize() + "\"\r\n");
    sb.append("    StorageVehicle = \"" + transportData.getStorageVehicleSt() + "\"\r\n");
    sb.append(configurationCreateTake(transportData, canMove));

    return sb.toString();
  } // getXML for config-file

}
