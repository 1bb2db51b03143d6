/*
 * Manages the set of missile types. It creates and wires a MissileTypeDataStorage, repairs and
 * reads the MissileTypes section of a DOM configuration document into that storage, and checks the
 * loaded IDNames. It can also write the current state back out as configuration XML, as tagged
 * wire text for messages, or as a readable dump. The expected order is to hand over the
 * Environment and Managers through the systemObjects setters, call doInit to build the storage,
 * optionally run configurationAutoUpdate so every MissileType carries all attributes, then call
 * configurationParse and the IDName check. The storage field is the shared state that every later
 * method reads, so those methods need doInit or setMissileTypeDataStorage to have run first.
 */
package weldelor.global.missile.missileType;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MissileTypeMgr {
  //*********************************************************************************************************************
  // Section for gui registration at global system managers
  //*********************************************************************************************************************
  private Environment                      systemObjects_Env;
  /**
   * Managers reference; xmlComParseObjectMissileTypeData gets its XML parser from it, and
   * createMissileTypeDataStorage passes it on to the new storage.
   */
  private Managers                         systemObjects_Mgrs; 
  /**
   * Only set and cleared in this class; no method here reads it.
   */
  private SessionData                      systemObjects_SessionData;
  /**
   * Like the session data, this is only stored and later cleared by dispose; nothing here reads
   * it.
   */
  private UI2DEnv                          systemObjects_UI2DEnv;
  
  /**
   * Builds nothing; the storage exists only after doInit, so the setters should be called before
   * that.
   */
  public MissileTypeMgr() {
  }
  /**
   * Must be called before doInit, because createMissileTypeDataStorage copies the current value
   * into the new storage. It must also precede configurationParse, whose first statement uses the
   * Environment outside any try block.
   */
  public void systemObjects_SetEnv(Environment env_In) {
    systemObjects_Env = env_In;
  }
  public void systemObjects_SetManagers(Managers mgrs_In) {
    systemObjects_Mgrs = mgrs_In;
  }
  public void systemObjects_SetSessionData(SessionData systemObjects_SessionData_In) {
    systemObjects_SessionData = systemObjects_SessionData_In;
  }
  public void systemObjects_SetUI2DEnv(UI2DEnv systemObjects_UI2DEnv_In) {
    systemObjects_UI2DEnv = systemObjects_UI2DEnv_In;
  }
	/**
	 * Creates a fresh storage, replacing any previous one together with the records it held.
	 */
	public void doInit() {
    createMissileTypeDataStorage();
  }
  /**
   * The URL, image directory and Environment arguments are ignored and the call only forwards to
   * the storage, so doInit must have run or the storage reference is null.
   */
  public void doInitMakeObjectsReadyAtServer(URL codeBase, String imageDirectory, Environment env) {
    getMissileTypeDataStorage().doInitMakeObjectsReadyAtServer();
  }
  /**
   * Client-side counterpart of the call above, with the same need for doInit to have run first.
   */
  public void doInitMakeObjectsReadyAtClient() {
    getMissileTypeDataStorage().doInitMakeObjectsReadyAtClient();
  }
	/**
	 * This no-argument variant has an empty body; unlike the three-argument overload it does not
	 * touch the storage.
	 */
	public void doInitMakeObjectsReadyAtServer() {
  }
	/**
	 * These lifecycle hooks have empty bodies, so calling them in any order changes nothing in
	 * this class.
	 */
	public void doInit_SessionDataCreated() {
  }
	public void doInit_SessionDataReady() {
  }
	public void doInit_ModuleDataReady() {
  }
	public void doInit_MissileTypeDataReady() {
  }
	public void doInit_UIReady() {
  }
	public void doInit_ZoneDataReady() {
	}
  /**
   * Clears the same references as dispose when the object is collected, then defers to the
   * inherited finalizer.
   */
  protected void finalize() throws Throwable {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    super.finalize();
  }
  /**
   * Drops the four given references; the storage field keeps its value because
   * disposeAllCreatedObjects has an empty body.
   */
  public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  private void disposeAllGivenObjects() {
    systemObjects_Env         = null;
    systemObjects_Mgrs        = null; 
    systemObjects_SessionData = null;
    systemObjects_UI2DEnv     = null;
  }
  private void disposeAllCreatedObjects() {
  }
  //*********************************************************************************************************************
  // Name:         MissileTypeDataStorage missileTypeDataStorage
  // Type:         MissileTypeDataStorage
  // Description:  missileTypeDataStorage for all missileTypes
  //*********************************************************************************************************************
  private MissileTypeDataStorage missileTypeDataStorage;
  /**
   * Replaces the storage without passing it the Environment or Managers, so the given instance
   * must already be set up; every method that reads missileTypeDataStorage then works on it.
   */
  public void setMissileTypeDataStorage(MissileTypeDataStorage missileTypeDataStorage_In) {
    missileTypeDataStorage = missileTypeDataStorage_In;
  }
  public MissileTypeDataStorage getMissileTypeDataStorage() {
    return missileTypeDataStorage;
  }
  /**
   * Replaces the storage and hands it the Environment and Managers held at this moment, then
   * initialises it. If the setters have not been called yet, the storage receives null for both.
   * Returns the same instance that getMissileTypeDataStorage returns from now on.
   */
  public MissileTypeDataStorage createMissileTypeDataStorage() {
    missileTypeDataStorage = new MissileTypeDataStorage();
    missileTypeDataStorage.systemObjects_SetEnv(systemObjects_Env);
    missileTypeDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
    missileTypeDataStorage.doInit();
    return missileTypeDataStorage;
  }
  //*******************************************************************************************************************
  // Adds the MissileTypes section and missing MissileType attributes to the configuration document
  //*******************************************************************************************************************
  public boolean configurationAutoUpdate(Document doc) { 
    // Set to true by any element or attribute that gets added, so the caller can tell whether the
    // document was changed.
    boolean autoUpdateModulesDone = false;
    Element root, missileTypesElement;
    NodeList vtList, vtypeNodeList;
    Element objectElement;
    
    root = doc.getDocumentElement();

    // MissileTypes missileTypesElement section
    try {
      // getElementsByTagName searches every descendant of the root, so a MissileTypes element
      // nested at any depth counts as present.
      vtList = root.getElementsByTagName("MissileTypes");
      
      if (vtList.getLength() == 0) {
        // no MissileTypes Element available -> add
        missileTypesElement = doc.createElement("MissileTypes");
        // Appended as the last child of the root element.
        root.appendChild(missileTypesElement);
        autoUpdateModulesDone = true;
      }
    } catch (Exception e) {
      // An exception here is only printed. The second block still runs and, if there is still no
      // MissileTypes element, fails on the null first item and prints its own error.
      System.out.println("Error : unable to fix MissileTypes config");
    }   
      
    // MissileType entries to MissileTypes section
    try {
      // Looked up again rather than reused, so the element just appended by the first block is
      // found. Only the first match in document order is repaired.
      vtList = root.getElementsByTagName("MissileTypes");
      missileTypesElement = (Element) vtList.item(0);
      vtypeNodeList = missileTypesElement.getElementsByTagName("MissileType");
      // Each existing MissileType gets every missing attribute filled with a default, while
      // attributes already present, even empty ones, are left untouched. Example: if the third
      // element has no IDName it becomes MissileTypeNo2, because i counts from 0 over all
      // MissileType elements, not only over the ones missing a name.
      if (vtypeNodeList.getLength() != 0){
        for (int i = 0; i < vtypeNodeList.getLength(); i++) {
          objectElement = (Element) vtypeNodeList.item(i);
          if (!objectElement.hasAttribute("IDName")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("IDName", "MissileTypeNo" + i);
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("SpeedOptimal")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("SpeedOptimal", "1");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("SpeedMin")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("SpeedMin", "0");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("SpeedMax")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("SpeedMax", "2");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("SpeedAverage")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("SpeedAverage", "1");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("NameLong")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("NameLong", "Insert NameLong here");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("NameShort")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("NameShort", "Insert NameShort here");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("Description")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("Description", "Insert Description here");
            autoUpdateModulesDone = true;
          }
          if (!objectElement.hasAttribute("Visibility")) {
            // Attribute not available -> Add 
            objectElement.setAttribute("Visibility", "Insert Visibility here");
            autoUpdateModulesDone = true;
          }
        }
      } else {
        // No MissileType Element available -> add
        objectElement = doc.createElement("MissileType");
        objectElement.setAttribute("IDName", "MissileTypeMain");
        objectElement.setAttribute("SpeedOptimal", "1");
        objectElement.setAttribute("SpeedMin", "0");
        objectElement.setAttribute("SpeedMax", "2");
        objectElement.setAttribute("SpeedAverage", "1");
        objectElement.setAttribute("NameLong", "Insert NameLong here");
        objectElement.setAttribute("NameShort", "Insert NameShort here");
        objectElement.setAttribute("Description", "Insert Description here");
        objectElement.setAttribute("Visibility", "Insert Visibility here");
        // Added inside the first MissileTypes element, the one located above.
        missileTypesElement.appendChild(objectElement);
        autoUpdateModulesDone = true;
      }
    } catch (Exception e) {
      // Failures are only printed. The method still returns whatever flag value was reached before
      // the exception, so changes that were partly applied are still reported as done.
      e.printStackTrace(); 
      System.out.println("MissileTypeMgr.configurationAutoUpdate Error : unable to fix MissileTypes");
    }
    
    
    return autoUpdateModulesDone;
  }
  /**
   * Reset at the start of every configurationParse and set when any speed attribute fails to
   * parse; public so callers can read it after the call.
   */
  public boolean parseError = false;
  /**
   * Collects every speed parse message from the latest configurationParse, each ending in a blank
   * line, in addition to what is sent to the ConfigCheckInterface.
   */
  public String parseErrorSt = "";
  //*******************************************************************************************************************
  // Purpose: This methods parses MissileType configuration file
  //*******************************************************************************************************************
  public boolean configurationParse(Document     doc, 
                                    URL          codeBase, 
                                    ConfigCheckInterface configCheck) {
    // The storage must exist before this call; otherwise the first createNewMissileTypeData call
    // fails and is only logged by the outer catch.
    systemObjects_Env.processTextInsertTextAddSystemState("Parse MissileType configuration\n\r");
    Element root, missileTypesElement;
    NodeList vtList, vtypeNodeList;
    Element objectElement;
    // variables needed for specific config
    MissileTypeData   missileTypeData;
    
    root = doc.getDocumentElement();
    
    
    // Cleared here so that the flag and the message text describe only this run, not earlier
    // parses.
    parseError = false;
    parseErrorSt = "";
    
    // MissileType section
    try {
      vtList = root.getElementsByTagName("MissileTypes");
      
      // Without a MissileTypes element nothing is read, and the method returns false.
      if (vtList.getLength() != 0) {
        // MissileType Element available 
        missileTypesElement = (Element) vtList.item(0);
        vtypeNodeList = missileTypesElement.getElementsByTagName("MissileType");
        for (int i = 0; i < vtypeNodeList.getLength(); i++) {
          objectElement = (Element) vtypeNodeList.item(i);
          // One new record is created for each MissileType element, in document order, keyed by
          // its IDName. This method does not check the name itself; empty and duplicate IDNames
          // are reported by configurationInitAndCheckMissileTypeConfig.
          missileTypeData = missileTypeDataStorage.createNewMissileTypeData(objectElement.getAttribute("IDName"));
          missileTypeData.setIDName(objectElement.getAttribute("IDName"));
          missileTypeData.setNameShort(objectElement.getAttribute("NameShort"));
          missileTypeData.setNameLong(objectElement.getAttribute("NameLong"));
          missileTypeData.setDescription(objectElement.getAttribute("Description"));
          // DOM getAttribute yields an empty string for a missing attribute, and
          // Double.parseDouble throws on it. An entry lacking SpeedAverage is therefore reported
          // as a parse error unless configurationAutoUpdate filled it in first. Each speed
          // attribute has its own try, so one bad value does not stop the other attributes or the
          // remaining elements.
          String speedAverage = objectElement.getAttribute("SpeedAverage");
          try {
            missileTypeData.setSpeedAverage(Double.parseDouble(speedAverage));
          } catch (Exception e) {
            // The setter is skipped, so the record keeps its previous speed value. The message
            // names the IDName and the raw text, for example SpeedAverage = "fast".
            parseError = true;
            String st = "Error while parsing attribute 'speedAverage' for vehicle with IDName =\"" + missileTypeData.getIDName() + "\"" +
                        "\r\n<MissileTypeDatas>...\r\n" + 
                        "    <MissileTypeData ...\r\n" + 
                        "        SpeedAverage = \"" + speedAverage + "\"\r\n" + 
                        "Detected by weldelor.global.missile.missileType.MissileTypeMgr.configurationParseMissiles." + "\r\n\r\n";
            parseErrorSt += st;
            // configCheck may be null, in which case the message only goes into parseErrorSt.
            if (configCheck != null){
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            } // end if configCheck != null
          } // end try catch
          String speedMax = objectElement.getAttribute("SpeedMax");
          try {
            missileTypeData.setSpeedMax(Double.parseDouble(speedMax));
          } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'speedMax' for vehicle with IDName =\"" + missileTypeData.getIDName() + "\"" +
                        "\r\n<MissileTypeDatas>...\r\n" + 
                        "    <MissileTypeData ...\r\n" + 
                        "        SpeedMax = \"" + speedMax + "\"\r\n" + 
                        "Detected by weldelor.global.missile.missileType.MissileTypeMgr.configurationParseMissiles." + "\r\n\r\n";
            parseErrorSt += st;
            if (configCheck != null){
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            } // end if configCheck != null
          } // end try catch
          String speedMin = objectElement.getAttribute("SpeedMin");
          try {
            missileTypeData.setSpeedMin(Double.parseDouble(speedMin));
          } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'speedMin' for vehicle with IDName =\"" + missileTypeData.getIDName() + "\"" +
                        "\r\n<MissileTypeDatas>...\r\n" + 
                        "    <MissileTypeData ...\r\n" + 
                        "        SpeedMin = \"" + speedMin + "\"\r\n" + 
                        "Detected by weldelor.global.missile.missileType.MissileTypeMgr.configurationParseMissiles." + "\r\n\r\n";
            parseErrorSt += st;
            if (configCheck != null){
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            } // end if configCheck != null
          } // end try catch
          String speedOptimal = objectElement.getAttribute("SpeedOptimal");
          try {
            missileTypeData.setSpeedOptimal(Double.parseDouble(speedOptimal));
          } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'speedOptimal' for vehicle with IDName =\"" + missileTypeData.getIDName() + "\"" +
                        "\r\n<MissileTypeDatas>...\r\n" + 
                        "    <MissileTypeData ...\r\n" + 
                        "        SpeedOptimal = \"" + speedOptimal + "\"\r\n" + 
                        "Detected by weldelor.global.missile.missileType.MissileTypeMgr.configurationParseMissiles." + "\r\n\r\n";
            parseErrorSt += st;
            if (configCheck != null){
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            } // end if configCheck != null
          } // end try catch
          // Visibility is stored as plain text with no conversion, unlike the four speeds.
          missileTypeData.setVisibility(objectElement.getAttribute("Visibility"));
        }
      }
    } catch (Exception e) {
      // Unexpected failures, such as a missing storage, are logged at finer level and do not set
      // parseError, so the return value can be false even though parsing stopped early.
      systemObjects_Env.getErrorLog().finer("MissileTypeMgr.configurationParse Error : unable to parse MissileTypes");
      e.printStackTrace();
    }
    
    
    // True means that at least one speed attribute could not be parsed into a double.
    return parseError;
  }
  //*******************************************************************************************************************
  // Purpose: This methods checks the MissileType configuration
  //*******************************************************************************************************************
  public void configurationInitAndCheckMissileTypeConfig(UnitDataStorage unitDataStorage, MissileTypeDataStorage missileTypeDataStorage, PersonnelDataStorage personnelDataStorage, LocationDataStorage locationDataStorage, AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheckInterface) {
    // MissileType values
		for (int v = 0; v < missileTypeDataStorage.getSize(); v++) {
      // The record at position v is compared against the whole IDName array of the storage,
      // including its own entry.
      MissileTypeData missileTypeData  = missileTypeDataStorage.getMissileTypeDataArray()[v]; 
      boolean ok = true;
      // Check IDName value
      if (missileTypeData.getIDName() == null || missileTypeData.getIDName().length() < 1) {
        String st = "Unable to parse attribute 'IDName' for element <MissileType>." + "\r\n" +
                    "<MissileTypes>...\r\n" + 
                    "    <MissileType ...\r\n" + 
                    "        IDName = \"\"\r\n" + 
                    "Detected by weldelor.global.missile.missileType.MissileTypeMgr.configurationInitAndCheckMissileTypeConfig." + "\r\n\r\n";
        configCheckInterface.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      } else {
        // found becomes true on the first case-insensitive match, normally the record's own name;
        // a second match means another record shares the name. Example: with IDNames "Alpha" and
        // "ALPHA", both records see two matches, so the error is reported twice, once for each
        // record.
        boolean found = false;
        for (int i = 0; i < missileTypeDataStorage.getSize(); i++) {
          if (missileTypeDataStorage.getIDNameArray()[i].equalsIgnoreCase(missileTypeData.getIDName())) {
            if (found) {
              String st = "Value \"" + missileTypeData.getIDName() + "\" already existing in an attribute 'IDName' for some element <MissileType>." + "\r\n" +
                          "<MissileTypes>...\r\n" + 
                          "    <MissileType ...\r\n" + 
                          "        IDName = \"" + missileTypeData.getIDName() + "\"\r\n" + 
                          "Detected by weldelor.global.missile.missileType.MissileTypeMgr.configurationInitAndCheckMissileTypeConfig." + "\r\n\r\n";
              configCheckInterface.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
              ok = false;
              // break loop
              i = missileTypeDataStorage.getIDNameArray().length;
            }
            found = true;
          }
        } // end for i
      }
    } // end for v
  }
  /**
   * Reports every key of dataHT other than IDName and UseMissileTypeLayer, compared
   * case-insensitively, as an invalid attribute name. Keys must be Strings because of the cast,
   * and an empty table produces no message.
   */
  private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheckInterface) {
      Enumeration enumer = dataHT.keys();
      while (enumer.hasMoreElements()) {
        String propertyName = (String)enumer.nextElement();
        boolean error = true;
        if (propertyName.equalsIgnoreCase("IDName")) {
          error = false;
        } else if (propertyName.equalsIgnoreCase("UseMissileTypeLayer")) {
          error = false;
        }
        // error
        if (error) {
          String st = "Error while parsing attribute \"" + propertyName + "\" for element <MissileType>.\r\n" + 
                      "Not a valid attribute name!\r\n" + 
                      "Detected by weldelor.global.missile.missileType.MissileTypeMgr.checkIfPropertyNameError";
          configCheckInterface.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
   
  }
  //*******************************************************************************************************************
  // No specific checks for MissileType configuration; always reports success
  //*******************************************************************************************************************
  public boolean checkConfiguration(ModuleData moduleData, ConfigCheckInterface configCheckInterface) {
    return true;
  }

  //*******************************************************************************************************************
  // Purpose: This method activates the creation of MissileType data config data from current state
  public String configurationCreateMissileTypeConfigForAllMissileTypeFromCurrentState(LocationDataStorage  locationDataStorage, 
                                                                                      MissileTypeDataStorage    missileTypeDataStorage) {
    // create missileTypeConfig string buffer
    StringBuilder missileTypeConfig      = new StringBuilder();

    // config beginning
    missileTypeConfig.append("<MissileTypes>" + "\r\n" + "\r\n");

    // Adds one block per record in storage order, each built by the single-record method, between
    // opening and closing MissileTypes tags that are each followed by a blank line.
    for (int s = 0; s < missileTypeDataStorage.getSize(); s++) {
      missileTypeConfig.append(configurationCreateMissileTypeConfigForMissileTypeDataFromCurrentState(missileTypeDataStorage.getMissileTypeDataArray()[s],
                                                                                                      locationDataStorage, 
                                                                                                      missileTypeDataStorage));
    }

    // write ending of missileTypeConfig string buffer
    missileTypeConfig.append("</MissileTypes>"+"\r\n"+"\r\n");
    
    return missileTypeConfig.toString();
  }
  
  //*******************************************************************************************************************
  // Purpose: This methods creates the specific config for one MissileTypeData from current state
  public String configurationCreateMissileTypeConfigForMissileTypeDataFromCurrentState(MissileTypeData          missileTypeData,
                                                                                       LocationDataStorage     locationDataStorage, 
                                                                                       MissileTypeDataStorage        missileTypeDataStorage) {
    // create missileTypeConfig string buffer
    StringBuilder missileTypeConfig  = new StringBuilder();

    // Writes a self-closing MissileType element with one attribute per line. String attributes are
    // escaped, and speeds use Double's text form, so 1 is written as 1.0, which Double.parseDouble
    // reads back in configurationParse.
    missileTypeConfig.append("  <MissileType" + "\r\n"); 
    // Values
    missileTypeConfig.append("    IDName = \""                   + escapeXmlAttribute(missileTypeData.getIDName())    + "\"\r\n");
    missileTypeConfig.append("    NameShort = \""                + escapeXmlAttribute(missileTypeData.getNameShort()) + "\"\r\n");
    missileTypeConfig.append("    NameLong = \""                 + escapeXmlAttribute(missileTypeData.getNameLong())  + "\"\r\n");
    missileTypeConfig.append("    Description = \""              + escapeXmlAttribute(missileTypeData.getDescription()) + "\"\r\n");
    missileTypeConfig.append("    SpeedAverage = \""             + missileTypeData.getSpeedAverage()             + "\"\r\n");
    missileTypeConfig.append("    SpeedMax = \""                 + missileTypeData.getSpeedMax()                 + "\"\r\n");
    missileTypeConfig.append("    SpeedMin = \""                 + missileTypeData.getSpeedMin()                 + "\"\r\n");
    missileTypeConfig.append("    SpeedOptimal = \""             + missileTypeData.getSpeedOptimal()             + "\"\r\n");
    missileTypeConfig.append("    Visibility = \""               + escapeXmlAttribute(missileTypeData.getVisibility()) + "\"\r\n");
    
    missileTypeConfig.append("/>" + "\r\n"+"\r\n");
    
    return missileTypeConfig.toString();
  }
  /**
   * A null value returns null, which string concatenation in the caller writes as the text null.
   * The ampersand is replaced first so that the ampersands added by the later replacements are not
   * escaped again: a<b becomes a&lt;b rather than a&amp;lt;b.
   */
  private static String escapeXmlAttribute(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
  //*******************************************************************************************************************
  // xmlCom
  //*******************************************************************************************************************
  public Message xmlComCreateC3FireMessageMissileTypeData(MissileTypeData missileTypeData){
    // Wraps the C3 wire text of one record in a Message, using the same constants as the String
    // overload below, so both produce the same kind of message and differ only in where the
    // payload comes from.
    return (new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 292, xmlComCreateMessageMissileTypeData(missileTypeData)));
  }   
  /**
   * Overload for text that is already in C3 form, such as the output of
   * xmlComCreateMessageMissileTypeData.
   */
  public Message xmlComCreateC3FireMessageMissileTypeData(String xmlComValue){
    return (new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 292, xmlComValue));
  }    
  /**
   * Builds the whole storage as one object string. Each record is fetched by IDNr from 0 to
   * getSize()-1 and wrapped in its own C3 envelope inside MissileTypeArray, the format that
   * xmlComParseObjectMissileTypeDataStorage reads back.
   */
  public String xmlComCreateObjectMissileTypeDataStorage() {
    StringBuilder objectStringSB = new StringBuilder();
    objectStringSB.append("<O><T>MissileTypeDataStorage</T><V>");
    objectStringSB.append("<MissileTypeArray>");
    for (int i = 0; i < missileTypeDataStorage.getSize(); i++) {
      objectStringSB.append(xmlComCreateMessageMissileTypeData(missileTypeDataStorage.getMissileTypeDataWithIDNr(i)));
    }
  	objectStringSB.append("</MissileTypeArray>");
    objectStringSB.append("</V></O>");
    return objectStringSB.toString();
  }
  /**
   * Envelope around one record object; the F value C3S is fixed text.
   */
  public String xmlComCreateMessageMissileTypeData(MissileTypeData missileTypeData){
  	StringBuilder objectStringSB = new StringBuilder();
    objectStringSB.append("<C3><F>C3S</F>");
    objectStringSB.append(xmlComCreateObjectMissileTypeData(missileTypeData));
    objectStringSB.append("</C3>");
    return objectStringSB.toString();
    }    
  /**
   * Writes the fields as child tags in a fixed order. xmlComParseObjectMissileTypeData reads them
   * in this same order, so adding or reordering a tag means changing both methods.
   */
  public String xmlComCreateObjectMissileTypeData(MissileTypeData missileTypeData) {
    StringBuilder objectStringSB = new StringBuilder();
    objectStringSB.append("<O><T>MissileTypeData</T><V>");
  	//**********************************
    // Values
    //**********************************
  	objectStringSB.append("<IDNr>");
  	objectStringSB.append(missileTypeData.getIDNr());
    objectStringSB.append("</IDNr>");
    objectStringSB.append("<IDName>");
  	objectStringSB.append(missileTypeData.getIDName());
    objectStringSB.append("</IDName>");
    objectStringSB.append("<NameShort>");
    objectStringSB.append(missileTypeData.getNameShort());
  	objectStringSB.append("</NameShort>");
    objectStringSB.append("<NameLong>");
    objectStringSB.append(missileTypeData.getNameLong());
  	objectStringSB.append("</NameLong>");
    objectStringSB.append("<Description>");
    objectStringSB.append(missileTypeData.getDescription());
  	objectStringSB.append("</Description>");
    objectStringSB.append("<SpeedAverage>");
  	objectStringSB.append(missileTypeData.getSpeedAverage());
    objectStringSB.append("</SpeedAverage>");
    objectStringSB.append("<SpeedMax>");
    objectStringSB.append(missileTypeData.getSpeedMax());
  	objectStringSB.append("</SpeedMax>");
    objectStringSB.append("<SpeedMin>");
    objectStringSB.append(missileTypeData.getSpeedMin());
  	objectStringSB.append("</SpeedMin>");
    objectStringSB.append("<SpeedOptimal>");
  	objectStringSB.append(missileTypeData.getSpeedOptimal());
    objectStringSB.append("</SpeedOptimal>");
    objectStringSB.append("<Visibility>");
  	objectStringSB.append(missileTypeData.getVisibility());
    objectStringSB.append("</Visibility>");
    
    objectStringSB.append("</V></O>");

  	return objectStringSB.toString();
 	}
  /**
   * Walks the MissileTypeArray content with plain index searches instead of a DOM parse, and feeds
   * each record it finds to the storage.
   */
  public MissileTypeDataStorage xmlComParseObjectMissileTypeDataStorage(String xmlComSt) {
    try {
      int     dataElementStart = 0;
      int     dataElementEnd   = 0;
      int     dataValueStart   = 0;
      int     dataValueEnd     = 0;
  
      // 18 is the length of "<MissileTypeArray>", so the start lands on the first character after
      // the opening tag. The end search begins there so that it finds the closing tag that
      // follows.
      dataElementStart = xmlComSt.indexOf("<MissileTypeArray>") + 18;
      dataElementEnd = xmlComSt.indexOf("</MissileTypeArray>",dataElementStart);
      String MissileTypeDataStorageSt = xmlComSt.substring(dataElementStart, dataElementEnd);
      dataElementEnd = dataElementEnd+10;
      boolean loop = true;
      // Content of length 0 or 1 is treated as empty, and the storage is returned unchanged.
      if (MissileTypeDataStorageSt.length() > 1) {
        // loop for parsing the different MissileTypes
        while (loop) {
          // 28 is the length of the object marker "<O><T>MissileTypeData</T><V>". The search
          // starts at the end of the previous record, so the C3 envelope text between records is
          // skipped. When no marker is left, indexOf returns -1, the start becomes 27, which is
          // not beyond the previous end, and the loop stops.
          dataValueStart = MissileTypeDataStorageSt.indexOf("<O><T>MissileTypeData</T><V>",dataValueEnd)+28;
          if (dataValueStart > dataValueEnd) {
            dataValueEnd = MissileTypeDataStorageSt.indexOf("</V></O>",dataValueStart);
            String MissileTypeDataSt = MissileTypeDataStorageSt.substring(dataValueStart, dataValueEnd);
            // Adding 8 skips the closing "</V></O>", so the next search starts after this record.
            dataValueEnd+=8;
            // Each record body is parsed into a stored record looked up by its IDNr, and the
            // result is then handed to the storage.
            missileTypeDataStorage.createNewMissileTypeData(xmlComParseObjectMissileTypeData(MissileTypeDataSt));
          } else {
            loop = false;
          }
        } // end while
      }
    } catch (Exception e) {
      // Any failure, such as a missing MissileTypeArray tag that makes substring throw, returns
      // null instead of the storage.
      e.printStackTrace();
      return null;
    }
    return missileTypeDataStorage;
  }  
  /**
   * Reads the tags of xmlComSt one after another. Each call starts at the end position returned by
   * the previous one, so the tags must arrive in the order that xmlComCreateObjectMissileTypeData
   * writes them. The number after each tag name equals that name's length, for example 4 for IDNr
   * and 12 for SpeedAverage.
   */
  public MissileTypeData xmlComParseObjectMissileTypeData(String xmlComSt) {
  	XMLParseReturnValue xmlParseReturnValue;
    MissileTypeData missileTypeData = null;
    
  	try {
      xmlParseReturnValue = new XMLParseReturnValue();
      // Values
      // IDNr
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      int idNr = xmlParseReturnValue.valueInteger;
      // No record is created here: it is fetched from the storage by the parsed IDNr, and its
      // fields are overwritten in place.
      missileTypeData = missileTypeDataStorage.getMissileTypeDataWithIDNr(idNr);
      // IDName
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setIDName(xmlParseReturnValue.valueString);
      // NameShort
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 9, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setNameShort(xmlParseReturnValue.valueString);
      // NameLong
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameLong", 8, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setNameLong(xmlParseReturnValue.valueString);
      // Description
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Description", 11, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setDescription(xmlParseReturnValue.valueString);
      // SpeedAverage
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedAverage", 12, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setSpeedAverage(xmlParseReturnValue.valueDouble);
      // SpeedMax
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedMax", 8, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setSpeedMax(xmlParseReturnValue.valueDouble);
      // SpeedMin
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedMin", 8, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setSpeedMin(xmlParseReturnValue.valueDouble);
      // SpeedOptimal
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedOptimal", 12, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setSpeedOptimal(xmlParseReturnValue.valueDouble);
      // Visibility
      xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Visibility", 10, true, "MissileTypeMgr.xmlComParseObjectMissileTypeData", null);
      missileTypeData.setVisibility(xmlParseReturnValue.valueString);
      

      
    // On success this returns the stored record that was just updated. Any exception prints its
    // stack trace and leads to the null return below.
    return missileTypeData;
    
    } catch (Exception e) {
      e.printStackTrace();
    }  
    return null;
  }
  //*******************************************************************************************************************
  // Purpose: This methods prints out all MissileType data saved in MissileTypeStorage
  //*******************************************************************************************************************
  public void printAllMissileTypes() {
    System.out.println(getAllMissileTypesPrintString());
  }
  /**
   * Adds one block per record, fetched by IDNr from 0 to getSize()-1 and each preceded by a blank
   * line. An empty storage gives an empty string.
   */
  public String getAllMissileTypesPrintString() {
    // get MissileType data from MissileType storage
    StringBuilder rtString = new StringBuilder();
    for (int i = 0; i < missileTypeDataStorage.getSize(); i++) {
      MissileTypeData missileTypeData = missileTypeDataStorage.getMissileTypeDataWithIDNr(i);
      rtString.append("\r\n\r\n");
      rtString.append(getMissileTypeDataPrintString(missileTypeData));
      rtString.append("\r\n");
    }
    return rtString.toString();
  }
  /**
   * Labels are padded to a common column, and each value except IDNr is wrapped in single quotes
   * so that empty or whitespace-only strings stay visible.
   */
  public String getMissileTypeDataPrintString(MissileTypeData missileTypeData) {
    StringBuilder rtString = new StringBuilder();
    rtString.append("MissileTypeData");
    rtString.append("\r\n"+"IDNr                       : ");
    rtString.append(missileTypeData.getIDNr());
    rtString.append("\r\n"+"IDName                     : ");
    rtString.append("'"+missileTypeData.getIDName()+"'");
    rtString.append("\r\n"+"NameShort                  : ");
    rtString.append("'"+missileTypeData.getNameShort()+"'");
    rtString.append("\r\n"+"NameLong                   : ");
    rtString.append("'"+missileTypeData.getNameLong()+"'");
    rtString.append("\r\n"+"Description                : ");
    rtString.append("'"+missileTypeData.getDescription()+"'");
    rtString.append("\r\n"+"SpeedAverage               : ");
    rtString.append("'"+missileTypeData.getSpeedAverage()+"'");
    rtString.append("\r\n"+"SpeedMax                   : ");
    rtString.append("'"+missileTypeData.getSpeedMax()+"'");
    rtString.append("\r\n"+"SpeedMin                   : ");
    rtString.append("'"+missileTypeData.getSpeedMin()+"'");
    rtString.append("\r\n"+"SpeedOptimal               : ");
    rtString.append("'"+missileTypeData.getSpeedOptimal()+"'");
    rtString.append("\r\n"+"Visibility                 : ");
    rtString.append("'"+missileTypeData.getVisibility()+"'");
    
    return rtString.toString();
  }
}
