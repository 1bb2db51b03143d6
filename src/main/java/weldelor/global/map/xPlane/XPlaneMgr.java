/*
 * Keeps a list of XPlaneData entries in an XPlaneDataStorage and moves them between four forms:
 * the DOM configuration, configuration text, compact XML strings for messages, and live positions.
 * configurationAutoUpdate repairs the DOM, configurationParse creates entries from it,
 * configurationInitAndCheckXPlaneConfig validates their names, and the xmlCom methods write and
 * read the message form in one fixed field order. At runtime updateXPlanePosition reads a vehicle
 * position through an XPlaneConnect client, projects it to pixel coordinates of the current map,
 * and sends a type 3051 event. parseMessage applies a 3051 event to the named vehicle, logs it and
 * relays it as 3052, and applies a 3052 event without relaying it. The injected Environment,
 * Managers and SessionData must be set before parsing or position updates run; close, dispose and
 * finalize clear the storage and most injected references.
 */
package weldelor.global.map.xPlane;

import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.osm2.pathengine.GeographicalBoundary2;
import weldelor.tools.xPlane.XPlaneConnect;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Point;
import java.io.IOException;
import java.net.SocketException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XPlaneMgr implements MessageParserInterface {

    /**
     * Injected system objects, none of them null-checked before use. The Environment serves
     * console output and the error log in configurationParse; the Managers supply the XML parser,
     * message sending, and the map and vehicle lookups; the SessionData supplies the role number
     * that gates position updates.
     */
    private Environment          systemObjects_Env;
    private Managers             systemObjects_Mgrs;
    private SessionData          systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment env) {
        systemObjects_Env = env;
    }
    public void systemObjects_SetManagers(Managers mgrs) {
        systemObjects_Mgrs = mgrs;
    }
    public void systemObjects_SetSessionData(SessionData data) {
        systemObjects_SessionData = data;
    }


    // SessionLog is the interface used for logging events.
    private SessionLogInterface sessionLog;
    /**
     * May stay null; parseMessage only writes a session log entry when a log has been set.
     */
    public void setSessionLog(SessionLogInterface sessionLog) {
        this.sessionLog = sessionLog;
    }

    private ConnectionInterface connection;
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }

    private int clientIDNr;
    public void setClientIDNr(int nr) {
        clientIDNr = nr;
    }

    /**
     * The boxed Integer is unboxed on assignment, so the field starts as the int -1.
     */
    private int roleIDNr = new Integer(-1);
    public void setRoleIDNr(Integer nr) {
        roleIDNr = nr;
    }

    /**
     * Equatorial earth radius in metres, used as the sphere radius by the Mercator conversions
     * below.
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * Inverse spherical Mercator: toRadians(toDegrees(aY)) cancels out, leaving 2·atan(exp(aY /
     * R)) − π/2 in radians, which is then turned into degrees. Example: aY = 0 gives 2·atan(1) −
     * π/2 = 0, so latitude 0°.
     */
    public double yToLat(double aY) {
          return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(Math.toDegrees(aY) / EARTH_RADIUS))) - Math.PI / 2);
    }

    /**
     * Forward Mercator, negated and truncated toward zero to an int, so northern latitudes give
     * negative y. Example: aLat = 0 gives tan(π/4) = 1, ln 1 = 0, so y = 0.
     */
    public int latToY(double aLat) {
          return (int) (-Math.log(Math.tan((Math.PI / 4) + Math.toRadians(aLat) / 2)) * EARTH_RADIUS);
    }

    /**
     * Treats aX as an arc length on the sphere: aX / R is an angle in radians, which is then
     * converted to degrees. Example: aX = R·π/2 (about 10018754) gives 90°.
     */
    public double xToLon(double aX) {
         return Math.toDegrees(aX / EARTH_RADIUS);
    }


  /**
   * Builds the payload that parseMessage reads back. The receiver scans for each tag starting
   * after the previous closing tag, so the order XPlaneDataIDNr, Latitude, Longitude, VehicleID,
   * VehiclePosX, VehiclePosY must be kept.
   */
  public String xmlComClient_CreateMessage_XPlaneActionEvent(int XPlaneDataIDNr, String vehicleID, Point vehiclePos) {
    StringBuilder xmlSt = new StringBuilder();
    xmlSt.append("<Object>");
    xmlSt.append("<XPlaneDataIDNr>");
    xmlSt.append(XPlaneDataIDNr);
    xmlSt.append("</XPlaneDataIDNr>");
    xmlSt.append("<Value>");
    xmlSt.append("<Latitude>");
    // Latitude and longitude come from the stored entry, not from parameters, so callers must
    // update the entry first, as updateXPlanePosition does and as the 3051 branch of parseMessage
    // does before relaying.
    xmlSt.append(getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).getLatitude());
    xmlSt.append("</Latitude>");
    xmlSt.append("<Longitude>");
    xmlSt.append(getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).getLongitude());
    xmlSt.append("</Longitude>");
    xmlSt.append("<VehicleID>");
    xmlSt.append(vehicleID);
    xmlSt.append("</VehicleID>");
    xmlSt.append("<VehiclePosX>");
    // vehiclePos must not be null; only its integer x and y are written.
    xmlSt.append(vehiclePos.x);
            xmlSt.append("</VehiclePosX>");
            xmlSt.append("<VehiclePosY>");
            xmlSt.append(vehiclePos.y);
    xmlSt.append("</VehiclePosY>");
    xmlSt.append("</Value>");
    xmlSt.append("</Object>");
    return xmlSt.toString();

}

  // ### XPlaneDataStorage
  private XPlaneDataStorage XPlaneDataStorage;

  /**
   * Replaces the storage without resetting currentXPlaneIDNr, unlike createXPlaneDataStorage.
   */
  public void setXPlaneDataStorage(XPlaneDataStorage XPlaneDataStorage) {
    this.XPlaneDataStorage = XPlaneDataStorage;
  }

  public XPlaneDataStorage getXPlaneDataStorage() {
    return XPlaneDataStorage;
  }

  /**
   * Creates and initializes an empty storage and clears the selection to -1. The constructor calls
   * it, so the field is non-null from construction until close.
   */
  public XPlaneDataStorage createXPlaneDataStorage() {
    XPlaneDataStorage = new XPlaneDataStorage();
    XPlaneDataStorage.doInit();
    currentXPlaneIDNr = -1;
    return XPlaneDataStorage;
  }

  /**
   * One-based number of the selected entry; -1 means none. createXPlaneDataStorage resets it, and
   * doInitMakeObjectsReadyAtClient sets it to 1.
   */
  private int currentXPlaneIDNr = -1;

  public void setCurrentXPlaneIDNr(int nr) {
    currentXPlaneIDNr = nr;
  }

  public int getCurrentXPlaneIDNr() {
    return currentXPlaneIDNr;
  }

  /**
   * Converts the one-based selection to an array index by subtracting one, so selection 1 returns
   * element 0. It returns null only for -1; any other value outside 1..array length throws
   * ArrayIndexOutOfBoundsException.
   */
  public XPlaneData getCurrentXPlane() {
    if (currentXPlaneIDNr != -1) {
      return (XPlaneDataStorage.getXPlaneDataArray())[currentXPlaneIDNr - 1];
    }
    return null;
  }

  /**
   * Always the first array element; it throws when the array is empty.
   */
  public XPlaneData getMainMap() {
    return (XPlaneDataStorage.getXPlaneDataArray())[0];
  }

  // ###### INIT ### BEGIN

  public XPlaneMgr() {
    // Ensures the storage exists before any configuration parsing adds entries to it.
    this.createXPlaneDataStorage();
  }

  public void doInit() {
  }

  public void doInitMakeObjectsReadyAtServer(URL codeBase, String imageDirectory, Environment env) {
  }

  /**
   * Prepares every entry for client use and then selects the first one. getCurrentXPlane therefore
   * needs at least one entry after this call.
   */
  public void doInitMakeObjectsReadyAtClient() {

    for (int i = 0; i < getXPlaneDataStorage().getXPlaneDataArray().length; i++) {
      getXPlaneDataStorage().getXPlaneDataArray()[i].doInitMakeObjectsReadyAtClient();
    }
    // Set to the first map
    currentXPlaneIDNr = 1;
  }

  /**
   * dispose, close and finalize run the same two steps. Afterwards the storage is null, so almost
   * every other method throws NullPointerException.
   */
  public void dispose() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /**
   * Runs the same cleanup when the object is garbage collected, in case close was never called.
   */
  @Override
  protected void finalize() {
    // Call close if the caller has forgotten to do so.
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /**
   * Clears only the storage, the connection, the Environment and the Managers. sessionLog,
   * SessionData and the xpc client keep their references.
   */
  private void closeAllGivenObjects() {
    XPlaneDataStorage = null;
    connection = null;
    systemObjects_Env = null;
    systemObjects_Mgrs = null;
  }

  /**
   * Sets parseErrorSt to null; configurationParse sets it back to "" at its start.
   */
  private void closeAllCreatedObjects() {
    parseErrorSt = null;
  }

  // ###### configuration ###### BEGIN
  public boolean configurationAutoUpdate(Document doc) {
    // Repairs the DOM in place and returns true if anything was added, so the caller knows the
    // document changed. It makes sure an XPlanes element exists, then either fills missing
    // attributes of every XPlane element with fixed defaults or creates one default XPlane. Each
    // stage has its own try, so a failure in the first still lets the second run. Example: a lone
    // <XPlane IDName="A"/> gains Latitude "0", Longitude "0", UserIDName, VehicleIDName and
    // XPlaneVehicleID "0", and the method returns true.
    Element documentElement = doc.getDocumentElement();
    boolean autoUpdateModulesDone = false;
    // ### XPlanes
    try {
      // getElementsByTagName matches descendants at any depth, not only direct children of the
      // root.
      NodeList XPlanesNodeList = documentElement.getElementsByTagName("XPlanes");
      if (XPlanesNodeList.getLength() == 0) {
        // ### create XPlanes
        Element XPlanesElement = doc.createElement("XPlanes");
        documentElement.appendChild(XPlanesElement);
        autoUpdateModulesDone = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The failure is only printed, and the method carries on with the next stage.
      System.out.println("Error : unable to fix XPlanes config");
    }
    // ### XPlane
    try {
      NodeList XPlanesNodeList = documentElement.getElementsByTagName("XPlanes");
      // Only the first XPlanes element is repaired. If none exists, item(0) is null and the
      // resulting NullPointerException is caught by the handler below.
      Element XPlanesElement = (Element) XPlanesNodeList.item(0);
      NodeList mapNodeList = XPlanesElement.getElementsByTagName("XPlane");
      if (mapNodeList.getLength() != 0) {
        // Now parse every map-module
        for (int i = 0; i < mapNodeList.getLength(); i++) {
          // ### a new map found
          Element XPlaneElement = (Element) mapNodeList.item(i);
          // ### Check attributes of Maps
          // ### Attribute: "IDName"
          if (!XPlaneElement.hasAttribute("IDName")) {
            // The default name comes from the element's position. Example: the third XPlane
            // without an IDName becomes "XPlaneNo2".
            XPlaneElement.setAttribute("IDName", "XPlaneNo" + i);
            autoUpdateModulesDone = true;
          }
          // ### Attribute: "Latitude"
          if (!XPlaneElement.hasAttribute("Latitude")) {
            XPlaneElement.setAttribute("Latitude", "0");
            autoUpdateModulesDone = true;
          }
          // ### Attribute: "Longitude"
          if (!XPlaneElement.hasAttribute("Longitude")) {
            XPlaneElement.setAttribute("Longitude", "0");
            autoUpdateModulesDone = true;
          }
          // ### Attribute: "UserIDName"
          if (!XPlaneElement.hasAttribute("UserIDName")) {
            XPlaneElement.setAttribute("UserIDName", "#f0ede5");
            autoUpdateModulesDone = true;
          }         
          // ### Attribute: "VehicleIDName"
          if (!XPlaneElement.hasAttribute("VehicleIDName")) {
            XPlaneElement.setAttribute("VehicleIDName", "#fcad79");
            autoUpdateModulesDone = true;
          }  
          // ### Attribute: "XPlaneVehicleID"
          if (!XPlaneElement.hasAttribute("XPlaneVehicleID")) {
            XPlaneElement.setAttribute("XPlaneVehicleID", "0");
            autoUpdateModulesDone = true;
          }         
        }
      } else {
        // ### create default map
        Element XPlaneElement = doc.createElement("XPlane");
        // The default element gets only IDName and UseXPlaneLayer. Its other attributes are added
        // by the per-element branch the next time this method runs.
        XPlaneElement.setAttribute("IDName", "XPlaneMain");        
        XPlaneElement.setAttribute("UseXPlaneLayer", "true");        
        XPlanesElement.appendChild(XPlaneElement);
        autoUpdateModulesDone = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("XPlaneMgr.configurationAutoUpdate Error : unable to fix XPlanes");
    }
    return autoUpdateModulesDone;
  }

  /**
   * Result fields of configurationParse, reset at the start of each call.
   */
  public boolean parseError = false;
  public String parseErrorSt = "";  
   /**
    * xpc is created on the first ConnectToXPlane call and reused afterwards. posi holds the last
    * array returned by getPOSI; index 0 is used as latitude and index 1 as longitude.
    */
   private XPlaneConnect xpc;
        private float[] posi;

  /**
   * For each XPlane under the first XPlanes element, asks the storage for a new entry keyed by
   * IDName and copies the attributes. Each attribute is kept both as the raw string (the …St
   * setters) and as the parsed value. Attribute problems are reported to configCheck and do not
   * set parseError, so the method returns true only when an exception aborted parsing.
   * systemObjects_Env must be set, because the first statement uses it.
   */
  public boolean configurationParse(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
    
    // ### information at systemConsole
    systemObjects_Env.processTextInsertTextAddSystemState("Parse XPlane configuration" + "\n\r");

    // Read all values from doc into the XPlaneDataStorage
    Element documentElement = doc.getDocumentElement();

    parseError = false;
    parseErrorSt = "";

    try {
      // ### XPlanes
      NodeList XPlanesNodeList = documentElement.getElementsByTagName("XPlanes");
      if (XPlanesNodeList.getLength() != 0) {
        Element XPlanesElement = (Element) XPlanesNodeList.item(0);
        // ### Maps
        NodeList mapNodeList = XPlanesElement.getElementsByTagName("XPlane");
        for (int i = 0; i < mapNodeList.getLength(); i++) {
          // ### a new map found
          Element XPlaneElement = (Element) mapNodeList.item(i);
          // ### create map
          XPlaneData XPlaneData =
              XPlaneDataStorage.createNewXPlaneData(XPlaneElement.getAttribute("IDName"));
          XPlaneData.setIDName(XPlaneElement.getAttribute("IDName"));
          // The raw strings are what xmlComCreateObjectXPlaneData sends, while the configuration
          // writer uses the parsed getters. A missing attribute reaches both setters as "",
          // because DOM getAttribute returns an empty string for absent attributes.
          XPlaneData.setLatitudeSt(XPlaneElement.getAttribute("Latitude"));
          XPlaneData.setLatitudeWithString(XPlaneElement.getAttribute("Latitude"));
          XPlaneData.setLongitudeSt(XPlaneElement.getAttribute("Longitude"));
          XPlaneData.setLongitudeWithString(XPlaneElement.getAttribute("Longitude"));
          XPlaneData.setVehicleIDNameSt(XPlaneElement.getAttribute("VehicleIDName"));
          XPlaneData.setVehicleIDName(XPlaneElement.getAttribute("VehicleIDName"));
          // A null getter result is treated as a rejected value. The error is reported and the
          // literal "null" is stored, so later code always has a string to work with.
          if (XPlaneData.getVehicleIDName() == null) {
            String st =
                "Error while parsing attribute 'VehicleIDName' for map with IDName =\""
                    + XPlaneData.getIDName() + "\"\r\n<Maps>...\r\n    <Map ...\r\n"
                    + "        VehicleIDName = \"" + XPlaneData.getVehicleIDNameSt() + "\""
                    + "\r\n" + "Detected by weldelor.global.map.xPlane.XPlaneMgr.configurationParse."
                    + "\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            XPlaneData.setVehicleIDName("null");
          }     
          XPlaneData.setUserIDNameSt(XPlaneElement.getAttribute("UserIDName"));
          XPlaneData.setUserIDName(XPlaneElement.getAttribute("UserIDName"));
          if (XPlaneData.getUserIDName() == null) {
            String st =
                "Error while parsing attribute 'UserIDName' for map with IDName =\""
                    + XPlaneData.getIDName() + "\"\r\n<Maps>...\r\n    <Map ...\r\n"
                    + "        UserIDName = \"" + XPlaneData.getUserIDNameSt() + "\"" + "\r\n"
                    + "Detected by weldelor.global.map.xPlane.XPlaneMgr.configurationParse."
                    + "\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            XPlaneData.setUserIDName("null");
          }      
          XPlaneData.setXPlaneVehicleIDSt(XPlaneElement.getAttribute("XPlaneVehicleID"));
          XPlaneData.setXPlaneVehicleID(XPlaneElement.getAttribute("XPlaneVehicleID"));
          // -1 marks an XPlaneVehicleID that could not be taken. It is reported, and the entry is
          // set to "-1" so the stored value stays -1.
          if (XPlaneData.getXPlaneVehicleID() == -1) {
            String st =
                "Error while parsing attribute 'XPlaneVehicleID' for map with IDName =\""
                    + XPlaneData.getIDName() + "\"\r\n<Maps>...\r\n    <Map ...\r\n"
                    + "        XPlaneVehicleID = \"" + XPlaneData.getXPlaneVehicleIDSt() + "\""
                    + "\r\n" + "Detected by weldelor.global.map.xPlane.XPlaneMgr.configurationParse."
                    + "\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            XPlaneData.setXPlaneVehicleID("-1");
          }                   
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The error goes to the Environment's error log at FINER level. Entries created before the
      // exception stay in the storage.
      systemObjects_Env.getErrorLog()
          .finer("XPlaneMgr.configurationParse Error : unable to parse XPlanes");
      parseError = true;
    }

    return this.parseError;
  }

  public void configurationInitAndCheckXPlaneConfig(UnitDataStorage unitDataStorage, StationDataStorage stationDataStorage, PersonnelDataStorage personnelDataStorage, LocationDataStorage locationDataStorage, AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck) {

    // Checks every entry's IDName: an empty or null name is reported, and otherwise the name is
    // compared case-insensitively against all names. The first match is the entry itself and sets
    // found, and a second match reports a duplicate. Example: names "Main" and "main" produce two
    // messages, one while checking each entry.
    for (int v = 0; v < XPlaneDataStorage.getSize(); v++) {
      XPlaneData XPlaneData = XPlaneDataStorage.getXPlaneDataArray()[v];
      boolean ok = true;
      // ############ IDName ##############
      if (XPlaneData.getIDName() == null || XPlaneData.getIDName().length() < 1) {
        String st =
            "Unable to parse attribute 'IDName' for element <XPlane>.\r\n<XPlanes>...\r\n    <XPlane ...\r\n"
                + "        IDName = \""
                + "\""
                + "\r\n"
                + "Detected by weldelor.global.map.XPlane.XPlaneMgr.configurationInitAndCheckXPlaneConfig.\r\n\r\n";
        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      } else {
        boolean found = false;
        for (int i = 0; i < XPlaneDataStorage.getSize(); i++) {
          if (XPlaneDataStorage.getIDNameArray()[i].equalsIgnoreCase(XPlaneData.getIDName())) {
            if (found) {
              String st =
                  "Value \""
                      + XPlaneData.getIDName()
                      + "\" already existing in an attribute 'IDName' for some element <XPlane>.\r\n<XPlanes>...\r\n    <XPlane ...\r\n"
                      + "        IDName = \""
                      + XPlaneData.getIDName()
                      + "\""
                      + "\r\n"
                      + "Detected by weldelor.global.map.XPlane.XPlaneMgr.configurationInitAndCheckXPlaneConfig.\r\n\r\n";
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
              ok = false;
              // Setting i to the array length ends the inner loop after the first duplicate is
              // reported for this entry.
              i = XPlaneDataStorage.getIDNameArray().length;
            } else {
              found = true;
            }
          }
        }
      }

    }
  }

  private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData,
                                        ConfigCheckInterface configCheck) {
    // Reports each key of dataHT other than IDName or UseXPlaneLayer (case-insensitive) as an
    // invalid attribute. Keys are cast to String, so a key of another type throws
    // ClassCastException.
    String propertyName;
    for (Enumeration enumer = dataHT.keys(); enumer.hasMoreElements();) {
      propertyName = (String) enumer.nextElement();
      boolean error = true;
      // ### Attributes of element
      // ### <XPlane ... />
      if (propertyName.equalsIgnoreCase("IDName")) {
        error = false;
      } else if (propertyName.equalsIgnoreCase("UseXPlaneLayer")) {
        error = false;
      }
      if (error) {
        String st =
            "Error while parsing attribute \"" + propertyName
                + "\" for element <XPlane>.\r\n" + "Not a valid attribute name!\r\n"
                + "Detected by weldelor.global.map.XPlane.XPlaneMgr.checkIfPropertyNameError";
        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }
  }

  public boolean checkConfiguration(ModuleData moduleData, ConfigCheckInterface configCheck) {
    // Performs no check and always reports success.
    return true;
  }

  // ###### XML ###### BEGIN
  public String configurationCreateXPlaneConfigForAllXPlaneFromCurrentState(LocationDataStorage locationDataStorage, XPlaneDataStorage XPlaneDataStorage) {
    // Writes the storage passed as a parameter, not the field, as configuration text: one XPlane
    // block per entry, wrapped in XPlanes, in the attribute form that configurationParse reads.
    StringBuilder xmlSt = new StringBuilder();
    xmlSt.append("<XPlanes>\r\n\r\n");
    for (int s = 0; s < XPlaneDataStorage.getSize(); s++) {
      xmlSt.append(this.configurationCreateXPlaneConfigForXPlaneDataFromCurrentState(
          (XPlaneDataStorage.getXPlaneDataArray())[s], locationDataStorage, XPlaneDataStorage));
    }
    xmlSt.append("</XPlanes>\r\n\r\n");
    return xmlSt.toString();
  }

  public String configurationCreateXPlaneConfigForXPlaneDataFromCurrentState(
        XPlaneData XPlaneData, LocationDataStorage locationDataStorage,
      XPlaneDataStorage XPlaneDataStorage) {
    StringBuilder xmlSt = new StringBuilder();
    xmlSt.append("  <XPlane" + "\r\n");
    xmlSt.append("    IDName = \"" + XPlaneData.getIDName() + "\"\r\n");
    // Writes the parsed values, not the raw …St strings, so a value that was adjusted during
    // parsing is written in its adjusted form.
    xmlSt.append("    Latitude = \"" + XPlaneData.getLatitude() + "\"\r\n");
    xmlSt.append("    Longitude = \"" + XPlaneData.getLongitude() + "\"\r\n");
    xmlSt.append("    UserIDName = \"" + XPlaneData.getUserIDName() + "\"\r\n");
    xmlSt.append("    VehicleIDName = \"" + XPlaneData.getVehicleIDName() + "\"\r\n");
    xmlSt.append("    XPlaneVehicleID = \"" + XPlaneData.getXPlaneVehicleID() + "\"\r\n");
    xmlSt.append("/>" + "\r\n\r\n");
    return xmlSt.toString();
  }  
  // ### PUTMGR --> BEGIN --> 
  public Message xmlComCreateC3FireMessageXPlaneData(XPlaneData XPlaneData) {
    // Wraps one entry's C3 envelope in a Message addressed from the server with no defined
    // receiver, using the same fixed type codes as the String overload below.
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED,
        3, 289,
        this.xmlComCreateMessageXPlaneData(XPlaneData));
  }

  /**
   * Same message codes as above, for XML that the caller has already built.
   */
  public Message xmlComCreateC3FireMessageXPlaneData(String xmlSt) {
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED,
        3, 289, xmlSt);
  }  
  /**
   * Serializes the whole storage: entries are looked up with getXPlaneDataWithIDNr for 0 up to
   * size − 1 and placed inside XPlaneArray. The result is the input format of
   * xmlComParseObjectXPlaneDataStorage.
   */
  public String xmlComCreateObjectStationDataStorage() {
    StringBuilder xmlComSt = new StringBuilder();
    xmlComSt.append("<O><T>XPlaneDataStorage</T><V>");
    xmlComSt.append("<XPlaneArray>");
    for (int i = 0; i < this.XPlaneDataStorage.getSize(); i++) {
      xmlComSt.append(this
          .xmlComCreateObjectXPlaneData(XPlaneDataStorage.getXPlaneDataWithIDNr(i)));
    }
    xmlComSt.append("</XPlaneArray>");
    xmlComSt.append("</V></O>");
    return xmlComSt.toString();
  }
  /**
   * Puts one serialized entry inside the C3 envelope with the F tag C3S.
   */
  public String xmlComCreateMessageXPlaneData(XPlaneData XPlaneData) {
    StringBuilder xmlComSt = new StringBuilder();
    xmlComSt.append("<C3><F>C3S</F>");
    xmlComSt.append(this.xmlComCreateObjectXPlaneData(XPlaneData));
    xmlComSt.append("</C3>");
    return xmlComSt.toString();
  }  
  /**
   * Writes the raw …St strings, so the receiver re-parses the same text the configuration held.
   * The field order must match the sequential reads in xmlComParseObjectXPlaneData.
   */
  public String xmlComCreateObjectXPlaneData(XPlaneData XPlaneData) {
    StringBuilder xmlComSt = new StringBuilder();
    xmlComSt.append("<O><T>XPlaneData</T><V>");
    xmlComSt.append("<IDNr>");
    xmlComSt.append(XPlaneData.getIDNr());
    xmlComSt.append("</IDNr>");
    xmlComSt.append("<IDName>");
    xmlComSt.append(XPlaneData.getIDName());
    xmlComSt.append("</IDName>");
    xmlComSt.append("<Latitude>");
    xmlComSt.append(XPlaneData.getLatitudeSt());
    xmlComSt.append("</Latitude>");
    xmlComSt.append("<Longitude>");
    xmlComSt.append(XPlaneData.getLongitudeSt());
    xmlComSt.append("</Longitude>");
    xmlComSt.append("<UserIDName>");
    xmlComSt.append(XPlaneData.getUserIDNameSt());
    xmlComSt.append("</UserIDName>");
    xmlComSt.append("<VehicleIDName>");
    xmlComSt.append(XPlaneData.getVehicleIDNameSt());
    xmlComSt.append("</VehicleIDName>");
    xmlComSt.append("<XPlaneVehicleID>");
    xmlComSt.append(XPlaneData.getXPlaneVehicleIDSt());
    xmlComSt.append("</XPlaneVehicleID>");
    xmlComSt.append("</V></O>");
    return xmlComSt.toString();
  }
  // ### PUTMGR --> END --> 
  // ### PARSEMGR --> BEGIN --> 
  // Parsing from XMLString to objects

    public XPlaneDataStorage xmlComParseObjectXPlaneDataStorage(String xmlComSt) {
        // Takes the text between XPlaneArray tags, then repeatedly finds the next object start
        // after the previous object's end. It cuts the text up to the following </V></O> and hands
        // each piece to xmlComParseObjectXPlaneData. Example: two serialized entries give two
        // parse calls, then the third search returns -1 and the loop ends. Existing entries are
        // updated in place; the method returns this manager's storage, or null if an exception
        // occurs.
        try {
            int elementValueStart = xmlComSt.indexOf("<XPlaneArray>") + new String("<XPlaneArray>").length();
            int elementValueEnd = xmlComSt.indexOf("</XPlaneArray>", elementValueStart);
            String XPlaneDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += new String("</XPlaneArray>").length();
            int dataValueStart = 0;
            int dataValueEnd = 0;
            boolean loop = true;

            while (loop) {

                dataValueStart = XPlaneDataStorageSt.indexOf("<O><T>XPlaneData</T><V>", dataValueEnd);
                if (dataValueStart != -1) {
                    dataValueStart += new String("<O><T>XPlaneData</T><V>").length();
                    // An entry's body contains no nested objects, so the first </V></O> after its
                    // start closes that entry.
                    dataValueEnd = XPlaneDataStorageSt.indexOf("</V></O>", dataValueStart);
                    String stationDataSt = XPlaneDataStorageSt.substring(dataValueStart, dataValueEnd);
                    dataValueEnd += new String("</V></O>").length();
                    this.xmlComParseObjectXPlaneData(stationDataSt);
                } else {
                    loop = false;
                }
            }

            return XPlaneDataStorage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

  /**
   * Reads IDNr first and updates the existing entry with that number; no entry is created. Each
   * later field search starts at the previous field's elementEndPos, so fields must appear in the
   * order xmlComCreateObjectXPlaneData writes them. If the lookup yields null, the first setter
   * throws and the method returns null.
   */
  public XPlaneData xmlComParseObjectXPlaneData(String xmlComSt) {
    XPlaneData XPlaneData = null;
    try {
      XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
              xmlParseReturnValue.elementEndPos, "IDNr", new String("IDNr").length(), true,
              "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData = XPlaneDataStorage.getXPlaneDataWithIDNr(xmlParseReturnValue.valueInteger);
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,
              xmlParseReturnValue.elementEndPos, "IDName", new String("IDName").length(), true,
              "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData.setIDName(xmlParseReturnValue.valueString);
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,
              xmlParseReturnValue.elementEndPos, "Latitude", new String("Latitude").length(),
              true, "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData.setLatitudeWithString(xmlParseReturnValue.valueString);
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,
              xmlParseReturnValue.elementEndPos, "Longitude", new String("Longitude").length(),
              true, "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData.setLongitudeWithString(xmlParseReturnValue.valueString);
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,
              xmlParseReturnValue.elementEndPos, "UserIDName", new String("UserIDName").length(),
              true, "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData.setUserIDName(xmlParseReturnValue.valueString);
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,
              xmlParseReturnValue.elementEndPos, "VehicleIDName", new String("VehicleIDName").length(),
              true, "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData.setVehicleIDName(xmlParseReturnValue.valueString);      
      xmlParseReturnValue =
          systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,
              xmlParseReturnValue.elementEndPos, "XPlaneVehicleID", new String("XPlaneVehicleID").length(),
              true, "XPlaneMgr.xmlComParseObjectXPlaneData", null);
      XPlaneData.setXPlaneVehicleID(xmlParseReturnValue.valueString);
      return XPlaneData;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
  // ### xml ###### END
  // ### debug ###### BEGIN
  // ==== print
  public void printAllXPlanes() {
    // Debug output to standard out of the text built by getAllXPlanesPrintString.
    System.out.println(getAllXPlanesPrintString());
  }

  /**
   * Visits entries by number from 0 up to size − 1 and puts two blank lines before each block.
   */
  public String getAllXPlanesPrintString() {
    StringBuilder printSt = new StringBuilder();
    for (int i = 0; i < XPlaneDataStorage.getSize(); i++) {
      XPlaneData XPlaneData = XPlaneDataStorage.getXPlaneDataWithIDNr(i);
      printSt.append("\r\n\r\n");
      printSt.append(getXPlaneDataPrintString(XPlaneData));
      printSt.append("\r\n");
    }
    return printSt.toString();
  }

  /**
   * Values are quoted so that empty or space-padded strings are visible in the output.
   */
  public String getXPlaneDataPrintString(XPlaneData XPlaneData) {
    StringBuilder xmlSt = new StringBuilder();
    xmlSt.append("XPlaneData");
    xmlSt.append("\r\nIDNr                        : ");
    xmlSt.append(XPlaneData.getIDNr());
    xmlSt.append("\r\nIDName                      : ");
    xmlSt.append("'" + XPlaneData.getIDName() + "'");
    xmlSt.append("\r\nLatitude            : ");
    xmlSt.append("'" + XPlaneData.getLatitude() + "'");
    xmlSt.append("\r\nLongitude           : ");
    xmlSt.append("'" + XPlaneData.getLongitude() + "'");
    xmlSt.append("\r\nUserIDName             : ");
    xmlSt.append("'" + XPlaneData.getUserIDName() + "'");
    xmlSt.append("\r\nVehicleIDName               : ");
    xmlSt.append("'" + XPlaneData.getVehicleIDName() + "'");
    xmlSt.append("\r\nXPlaneVehicleID             : ");
    xmlSt.append("'" + XPlaneData.getXPlaneVehicleID() + "'");
    return xmlSt.toString();
  }
   /**
    * Set to true once ConnectToXPlane completes its probe without a socket or I/O exception.
    * Nothing shown resets it, so later updates keep using xpc.
    */
   private boolean connected=false;
  /**
   * Returns null until ConnectToXPlane has created the client.
   */
  public XPlaneConnect getXPlane()       
{
    
    return xpc;
}
    /**
     * Handles only entries whose UserIDName matches UserID case-insensitively, and only while the
     * session has a role other than -1. Before a connection exists, a matching entry triggers
     * ConnectToXPlane instead of a position read, so its first update is skipped. Later matching
     * entries in the same loop already use the new connection. Socket and I/O errors are printed
     * and end the whole loop.
     */
    public void updateXPlanePosition(String UserID)
    {
        try
        { 
            // The for loop has no braces; the single if statement below is its whole body.
            for (int i = 0; i < (getXPlaneDataStorage().getSize()); i++)
            if(systemObjects_SessionData.getRoleIDNr() != -1 && getXPlaneDataStorage().getXPlaneDataWithIDNr(i).getUserIDName().equalsIgnoreCase(UserID))  
            {
            if(connected)
            {       

            // Reads the simulator position for the entry's vehicle id and stores it, with index 0
            // as latitude and index 1 as longitude. The stored values are the ones
            // xmlComClient_CreateMessage_XPlaneActionEvent puts in the message.
            posi = xpc.getPOSI(getXPlaneDataStorage().getXPlaneDataWithIDNr(i).getXPlaneVehicleID());
            getXPlaneDataStorage().getXPlaneDataWithIDNr(i).setLongitude(posi[1]);
            getXPlaneDataStorage().getXPlaneDataWithIDNr(i).setLatitude(posi[0]);
            
            java.awt.Point mapPosReal = new java.awt.Point();
            
            // The geographic boundary always comes from OSM2 entry 0, while the pixel width and
            // height below come from MapMgr's current map.
            GeographicalBoundary2 mapBoundary = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getDemoFrame().getDemoMap2().getMapBoundary();  // Boundary der geladenen Karte
            
            // Boundary spans in degrees. A zero span makes the divisions below produce Infinity or
            // NaN.
            double lat = Math.abs(mapBoundary.getMaxLatitude() - mapBoundary.getMinLatitude());  
            double lon = Math.abs(mapBoundary.getMaxLongitude() - mapBoundary.getMinLongitude());   

            double xpr = 0.0;
            double ypr = 0.0;
            
            // Pixel x is the longitude offset as a fraction of the span, times the map width;
            // pixel y runs downward from the northern edge, times the height. Example: latitude
            // 50..51, longitude 10..12, map 1000×800, position (50.5, 11) gives xpr = 0.5·1000 =
            // 500 and ypr = 0.5·800 = 400.
            xpr = ((( Math.abs(mapBoundary.getMinLongitude() - posi[1])) / lon) * systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width);
            
            ypr = (((mapBoundary.getMaxLatitude() - posi[0]) / lat) * systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height);
                        
            // Truncates and adds one, so the example becomes (501, 401) and the north-west corner
            // maps to (1, 1).
            mapPosReal.x = (int) xpr + 1;
            mapPosReal.y = (int) ypr + 1;
                    
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            // Sends the loop index as the entry number, which the receiver resolves with the same
            // getXPlaneDataWithIDNr lookup. The message goes to the server as type 3051, the type
            // handled first in parseMessage, together with the session role.
            String s = systemObjects_Mgrs.getXPlaneMgr().xmlComClient_CreateMessage_XPlaneActionEvent(i, getXPlaneDataStorage().getXPlaneDataWithIDNr(i).getVehicleIDName(), mapPosReal);
            messageMgr.sendToC3Server(s, 27, 3051, systemObjects_SessionData.getRoleIDNr());
            
            }   
            else{ConnectToXPlane();}
            
            
           }   
           
        }
          catch (SocketException ex) { ex.printStackTrace();
        } catch (IOException ex) { ex.printStackTrace(); }      

    }
    
    /**
     * Creates the client once and keeps it, then probes it with a getDREF read whose result is
     * ignored; only whether the read throws matters. If a socket or I/O exception occurs,
     * connected stays false and the next updateXPlanePosition call tries again with the same
     * client.
     */
    public void ConnectToXPlane()
    {
       
        try {
           
            if (xpc == null) xpc = new XPlaneConnect();
            try {
                // Each sleep blocks the calling thread for 500 ms, 1.5 s in total. An interrupt is
                // swallowed, which clears the thread's interrupt status.
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                
            }
            xpc.getDREF("sim/test/test_float");
            try {
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                
            }
          
            try {
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                
            }
            
            float[][] data = new float[3][9];
            for (float[] row : data) {
                Arrays.fill(row, -998);
            }
            data[0][0] = 18;
            data[0][1] = 0;
            data[0][3] = 0;
            data[1][0] = 3;
            data[1][1] = 130;
            data[1][2] = 130;
            data[1][3] = 130;
            data[1][4] = 130;
            data[2][0] = 16;
            data[2][1] = 0;
            data[2][2] = 0;
            data[2][3] = 0;
            float[] ctrl = new float[4];
            ctrl[3] = 0.8f;         

         // Reached only when nothing above threw.
         connected = true;
         
        } catch (SocketException ex) {ex.printStackTrace();
        } catch (IOException ex) { ex.printStackTrace(); }         
        
    
}
    // ### MessageParserInterface 
        @Override
        public void parseMessage(ClientData clientData, weldelor.tools.net.message.Message message) {
           
            // ### objectData
           if (message.messageTypeIDNr == 3051) {
            // Type 3051: tags are located one after another, each search starting after the
            // previous closing tag. Each field is applied as soon as it is read, so latitude is
            // stored even if a later tag is missing. Only when all six fields are present is the
            // vehicle moved, the event logged and the event relayed. A non-numeric id or
            // coordinate throws NumberFormatException out of this method.
            int XPlaneDataIDNr = -1;
            int dataValueStart = 0;
            int dataValueEnd = 0;
            dataValueStart =
                message.xmlSt.indexOf("<XPlaneDataIDNr>", dataValueEnd) + new String("<XPlaneDataIDNr>").length();
            dataValueEnd = message.xmlSt.indexOf("</XPlaneDataIDNr>", dataValueStart);

            if (dataValueStart != -1 && dataValueEnd != -1) {
                XPlaneDataIDNr = Integer.parseInt(message.xmlSt.substring(dataValueStart, dataValueEnd));

                dataValueStart = message.xmlSt.indexOf("<Latitude>", dataValueEnd) + new String("<Latitude>").length();
                dataValueEnd = message.xmlSt.indexOf("</Latitude>", dataValueStart);
                if (dataValueStart != -1 && dataValueEnd != -1) {
                    double latitude = Double.parseDouble(message.xmlSt.substring(dataValueStart, dataValueEnd));
                    getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLatitude(latitude);

                    dataValueStart = message.xmlSt.indexOf("<Longitude>", dataValueEnd) + new String("<Longitude>").length();
                    dataValueEnd = message.xmlSt.indexOf("</Longitude>", dataValueStart);
                    if (dataValueStart != -1 && dataValueEnd != -1) {
                        double longitude = Double.parseDouble(message.xmlSt.substring(dataValueStart, dataValueEnd));
                        getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLongitude(longitude);

                        dataValueStart = message.xmlSt.indexOf("<VehicleID>", dataValueEnd) + new String("<VehicleID>").length();
                        dataValueEnd = message.xmlSt.indexOf("</VehicleID>", dataValueStart);
                        if (dataValueStart != -1 && dataValueEnd != -1) {
                            String vehicleID = message.xmlSt.substring(dataValueStart, dataValueEnd);
                            // The vehicle is looked up by the name taken from the message. Its
                            // Point from getPosReal is changed and then passed back through
                            // setPosReal.
                            java.awt.Point mapPosReal = systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().getVehicleDataStorage().getVehicleDataWithName(vehicleID).dynamicData.getPosReal();

                            dataValueStart = message.xmlSt.indexOf("<VehiclePosX>", dataValueEnd) + new String("<VehiclePosX>").length();
                            dataValueEnd = message.xmlSt.indexOf("</VehiclePosX>", dataValueStart);
                            if (dataValueStart != -1 && dataValueEnd != -1) {
                                int vehiclePosX = Integer.parseInt(message.xmlSt.substring(dataValueStart, dataValueEnd));
                                mapPosReal.x = vehiclePosX;                                

                                dataValueStart = message.xmlSt.indexOf("<VehiclePosY>", dataValueEnd) + new String("<VehiclePosY>").length();
                                dataValueEnd = message.xmlSt.indexOf("</VehiclePosY>", dataValueStart);
                                if (dataValueStart != -1 && dataValueEnd != -1) {
                                    int vehiclePosY = Integer.parseInt(message.xmlSt.substring(dataValueStart, dataValueEnd));
                                    mapPosReal.y = vehiclePosY;
                                    
                                    systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().getVehicleDataStorage().getVehicleDataWithName(vehicleID).dynamicData.setPosReal(mapPosReal);

                                    // ### SessionLogData
                                    HashMap logEvent = new HashMap();
                                    // The sender's id is logged as RoleIDNr, along with the
                                    // coordinates and the applied pixel position, under the log
                                    // code "59".
                                    logEvent.put("RoleIDNr", new Integer(message.senderIDNr));
                                    logEvent.put("VehicleID", vehicleID);
                                    logEvent.put("Latitude", new Double(latitude));
                                    logEvent.put("Longitude", new Double(longitude));
                                    logEvent.put("VehiclePosX", new Integer(mapPosReal.x));
                                    logEvent.put("VehiclePosY", new Integer(mapPosReal.y));

                                    if (sessionLog != null) {
                                        sessionLog.log(new SessionLogData(
                                            "59",
                                            logEvent));
                                    }

                                    // ### send to other clients
                                    weldelor.global.net.message.MessageMgr connection = systemObjects_Mgrs.getMessageMgr();
                                    // The relay payload is rebuilt from the entry's just-stored
                                    // latitude and longitude and the applied position, so clients
                                    // receive the same values. It is sent as type 3052.
                                    String s = systemObjects_Mgrs.getXPlaneMgr().xmlComClient_CreateMessage_XPlaneActionEvent(XPlaneDataIDNr, vehicleID, mapPosReal);
                                    connection.sendToC3Clients(s, 28, 3052);
                                }
                            }
                        }
                    }
                }
            }
        }
            // Type 3052: the same sequential extraction, but it only updates the entry and moves
            // the vehicle. There is no log entry and no further send, so a relayed event is not
            // passed on again.
            if (message.messageTypeIDNr == 3052) {
            int XPlaneDataIDNr = -1;
            int dataValueStart = 0;
            int dataValueEnd = 0;
            dataValueStart =
                message.xmlSt.indexOf("<XPlaneDataIDNr>", dataValueEnd) + new String("<XPlaneDataIDNr>").length();
            dataValueEnd = message.xmlSt.indexOf("</XPlaneDataIDNr>", dataValueStart);

            if (dataValueStart != -1 && dataValueEnd != -1) {
                XPlaneDataIDNr = Integer.parseInt(message.xmlSt.substring(dataValueStart, dataValueEnd));

                dataValueStart = message.xmlSt.indexOf("<Latitude>", dataValueEnd) + new String("<Latitude>").length();
                dataValueEnd = message.xmlSt.indexOf("</Latitude>", dataValueStart);
                if (dataValueStart != -1 && dataValueEnd != -1) {
                    getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLatitude(Double.parseDouble(message.xmlSt.substring(dataValueStart, dataValueEnd)));

                    dataValueStart = message.xmlSt.indexOf("<Longitude>", dataValueEnd) + new String("<Longitude>").length();
                    dataValueEnd = message.xmlSt.indexOf("</Longitude>", dataValueStart);
                    if (dataValueStart != -1 && dataValueEnd != -1) {
                        getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLongitude(Double.parseDouble(message.xmlSt.substring(dataValueStart, dataValueEnd)));

                        dataValueStart = message.xmlSt.indexOf("<VehicleID>", dataValueEnd) + new String("<VehicleID>").length();
                        dataValueEnd = message.xmlSt.indexOf("</VehicleID>", dataValueStart);
                        if (dataValueStart != -1 && dataValueEnd != -1) {
                            String vehicleID = message.xmlSt.substring(dataValueStart, dataValueEnd);
                            java.awt.Point mapPosReal = systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().getVehicleDataStorage().getVehicleDataWithName(vehicleID).dynamicData.getPosReal();

                            dataValueStart = message.xmlSt.indexOf("<VehiclePosX>", dataValueEnd) + new String("<VehiclePosX>").length();
                            dataValueEnd = message.xmlSt.indexOf("</VehiclePosX>", dataValueStart);
                            if (dataValueStart != -1 && dataValueEnd != -1) {
                                mapPosReal.x = Integer.parseInt(message.xmlSt.substring(dataValueStart, dataValueEnd));

                                dataValueStart = message.xmlSt.indexOf("<VehiclePosY>", dataValueEnd) + new String("<VehiclePosY>").length();
                                dataValueEnd = message.xmlSt.indexOf("</VehiclePosY>", dataValueStart);
                                if (dataValueStart != -1 && dataValueEnd != -1) {
                                    mapPosReal.y = Integer.parseInt(message.xmlSt.substring(dataValueStart, dataValueEnd));
                                    systemObjects_Mgrs.getVehicleMgr().getVehicleLayer().getVehicleDataStorage().getVehicleDataWithName(vehicleID).dynamicData.setPosReal(mapPosReal);
                                }
                            }
                        }
                    }
                }
            }
        }      
    } 
}
