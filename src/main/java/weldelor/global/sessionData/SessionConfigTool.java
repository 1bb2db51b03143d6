package weldelor.global.sessionData;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import java.awt.Color;
import weldelor.tools.logging.ErrorLogFilter;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import org.w3c.dom.Node;
import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.building.BuildingMgr;
import weldelor.global.location.LocationMgr;
import weldelor.global.map.MapMgr;
import weldelor.global.map.comUI.ComUIMgr;
import weldelor.global.map.osm2.OSM2Mgr;
import weldelor.global.map.xPlane.XPlaneMgr;
import weldelor.global.missile.missileData.MissileDataMgr;
import weldelor.global.missile.missileType.MissileTypeMgr;
import weldelor.global.osm.OsmMgr;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.personnel.activity.PersonnelActivityMgr;
import weldelor.global.personnel.competence.PersonnelCompetenceMgr;
import weldelor.global.personnel.role.PersonnelRoleMgr;
import weldelor.global.role.RoleMgr;
import weldelor.global.station.StationMgr;
import weldelor.global.team.TeamMgr;
import weldelor.global.unit.UnitMgr;
import weldelor.global.unit.uav.UAVMgr;
import weldelor.global.vehicle.VehicleMgr;
import weldelor.global.vehicle.activity.VehicleActivityMgr;
import weldelor.global.vehicle.equipment.VehicleEquipmentMgr;
import weldelor.global.aid.AidMgr;
import weldelor.global.bomb.BombMgr;
import weldelor.global.fuel.FuelMgr;
import weldelor.global.item.ItemMgr;
import weldelor.global.money.MoneyMgr;
import weldelor.global.supply.SupplyMgr;
import weldelor.global.tracer.TracerMgr;
import weldelor.global.transport.TransportMgr;
import weldelor.global.water.WaterMgr;
import weldelor.global.equipment.EquipmentTypeMgr;
import weldelor.global.score.ScoreMgr;
import java.awt.Font;
import java.net.URL;

public class SessionConfigTool {

  public Vector<String> elementOrderVector = null;
  
  public String attributOrder = "IDName,NameShort,NameLong,Type,ControlUnits,SendInfoTo,Name,SymbolIDNames,SenderRoleIDNames,ReceiverRoleIDNames";
  public Vector<String> attributOrderVector = null;

	SessionConfigParser sessionConfigParser = null;
  private SessionConfigIncludeFile sessionConfigIncludeFile;

  private Environment env;
	private Managers mgrs;

	/**
	 * Builds the parser with whatever env and mgrs hold at call time. If it runs before setEnv and
	 * setManagers, the parser is initialised with nulls.
	 */
	private void createSessionConfigParser() {
		sessionConfigParser = new SessionConfigParser();
		sessionConfigParser.systemObjects_SetEnv(env);
		sessionConfigParser.systemObjects_SetManagers(mgrs);
		sessionConfigParser.doInit();
	}

	
  /**
   * Field initialisers run before this body, so env and mgrs are still null here. The include file
   * only gets real values when setEnv and setManagers forward them later, so call both before
   * using this tool.
   */
  public SessionConfigTool() {
    sessionConfigIncludeFile = new SessionConfigIncludeFile();
    sessionConfigIncludeFile.systemObjects_SetEnv(env);
    sessionConfigIncludeFile.systemObjects_SetManagers(mgrs);
    sessionConfigIncludeFile.doInit();
      // Splits on spaces and commas and skips empty tokens. The default attributOrder gives ten
      // entries, "IDName" first and "ReceiverRoleIDNames" last.
      attributOrderVector = new Vector<String>();
      if (attributOrder != null) {
        StringTokenizer stringTokenizer = new StringTokenizer(attributOrder, " ,");
        while(stringTokenizer.hasMoreTokens()) {
          attributOrderVector.addElement(stringTokenizer.nextToken().trim());
        }
      }
      
      elementOrderVector = new Vector<String>();
      if (elementOrder != null) {
        // Same tokenising as attributOrder, so "A, B,,C" gives A, B, C.
        StringTokenizer stringTokenizer = new StringTokenizer(elementOrder, " ,");
        while(stringTokenizer.hasMoreTokens()) {
          elementOrderVector.addElement(stringTokenizer.nextToken().trim());
        }
      }
  }
  
  /**
   * Runs the same two steps as close(), so an object that is never closed still releases through
   * the collector.
   */
  protected void finalize() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
 
  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  private void closeAllGivenObjects() {
  }
  private void closeAllCreatedObjects() {
  }


  //  ************************************** getter / setter **************************************
  public void setEnv(Environment env) {
    // Also forwarded to the include file, which was initialised in the constructor before env was
    // known.
    this.env = env;
    sessionConfigIncludeFile.systemObjects_SetEnv(env);
  }

	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
    sessionConfigIncludeFile.systemObjects_SetManagers(mgrs);
	}
	

  /**
   * Parse errors are printed and swallowed, and the result is then null. Callers must check for
   * null before using the document.
   */
  public Document getXMLDocument(String configSt) {
    Document doc = null;
    try {
      doc = env.getTools().xmlTool.getDocument(configSt);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return doc;
  }

  /**
   * Use this instead of getXMLDocument when the caller must tell a parse failure apart from a
   * missing document.
   */
  public Document getXMLDocumentThrowsException(String configSt) throws SAXException, SAXParseException, ParserConfigurationException,
  IOException, Exception {
    return env.getTools().xmlTool.getDocumentThrowsException(configSt, false);
  }

  public String sessionConfigXMLFileURL = "";
  private Document sessionConfigDoc = null;
  public Element sessionConfigElement = null;
  private ModuleData moduleData;

  /**
   * Also caches the root element. getPredicitonControlLayout reads that cached element, so this
   * must be called first or that method fails on null.
   */
  public void setSessionConfigDoc(Document sessionConfigDoc) {
    this.sessionConfigDoc = sessionConfigDoc;
    sessionConfigElement = sessionConfigDoc.getDocumentElement();
  }

  public Document getSessionConfigDoc() {
    return sessionConfigDoc;
  }

  /**
   * Expects configSt to parse. A parse failure leaves doc null and fails on getDocumentElement.
   */
  public String getSessionConfigVersion(String configSt) {
    Document doc = getXMLDocument(configSt);
    Element documentElement = doc.getDocumentElement();
    String version = documentElement.getAttribute("Version");
    // DOM returns an empty string for a missing attribute, so either way a config without Version
    // yields "".
    if (version == null) {
      return "";
    }
    return version;
  }

  public String getSessionConfigVersion(Document doc) {
    Element documentElement = doc.getDocumentElement();
    String version = documentElement.getAttribute("Version");
    if (version == null) {
      return "";
    }
    return version;
  }

  public Element getRolesElement(Document doc) {
    Element documentElement = doc.getDocumentElement();
    NodeList rolesList = documentElement.getElementsByTagName("Roles");
    return (Element) rolesList.item(0);
  }

  /**
   * getElementsByTagName searches all descendants, not just direct children, and only the first
   * "Units" element is used, which must exist. IDName is matched ignoring case. With no match this
   * returns the last Unit scanned, not null; it is null only when there are no Unit elements.
   */
  public Element getUnitElement(Document doc, String idName) {
    Element documentElement = doc.getDocumentElement();
    NodeList unitsList = documentElement.getElementsByTagName("Units");
    Element unitsElement = (Element) unitsList.item(0);
    NodeList unitList = unitsElement.getElementsByTagName("Unit");
    Element unitElement = null;
    for (int layout = 0; layout < unitList.getLength(); layout++) {
      unitElement = (Element) unitList.item(layout);
      String roleName = unitElement.getAttribute("IDName");
      if (roleName.equalsIgnoreCase(idName)) {
        return unitElement;
      }
    }
    return unitElement;
  }

  /**
   * Same lookup rules as getUnitElement. The first "Roles" element must exist, and with no match
   * the last Role is returned.
   */
  public Element getRoleElement(Document doc, String idName) {
    Element documentElement = doc.getDocumentElement();
    NodeList rolesList = documentElement.getElementsByTagName("Roles");
    Element rolesElement = (Element) rolesList.item(0);
    NodeList roleList = rolesElement.getElementsByTagName("Role");
    Element roleElement = null;
    for (int layout = 0; layout < roleList.getLength(); layout++) {
      roleElement = (Element) roleList.item(layout);
      String roleName = roleElement.getAttribute("IDName");
      if (roleName.equalsIgnoreCase(idName)) {
        return roleElement;
      }
    }
    return roleElement;
  }

  /**
   * Same lookup rules as getUnitElement, applied under the first "MailGroups" element.
   */
  public Element getMailGroupElement(Document doc, String idName) {
    Element documentElement = doc.getDocumentElement();
    NodeList mailGroupsList = documentElement.getElementsByTagName("MailGroups");
    Element mailGroupsElement = (Element) mailGroupsList.item(0);
    NodeList mailGroupList = mailGroupsElement.getElementsByTagName("MailGroup");
    Element mailGroupElement = null;
    for (int layout = 0; layout < mailGroupList.getLength(); layout++) {
      mailGroupElement = (Element) mailGroupList.item(layout);
      String roleName = mailGroupElement.getAttribute("IDName");
      if (roleName.equalsIgnoreCase(idName)) {
        return mailGroupElement;
      }
    }
    return mailGroupElement;
  }

  public String getRoleElementSt(Document doc, String idName) {
    return getRoleElementSt(getRoleElement(doc, idName));
  }

  public String getRoleElementSt(Element roleElemanet) {
    return env.getTools().xmlTool.getXMLStFromElement(roleElemanet, "", 0);
  }

  /**
   * Returns null if the string cannot be turned into an element; the exception is only printed.
   */
  public Element getRoleElement(String roleElemanetSt) {
    Element roleElement = null;
    try {
      return env.getTools().xmlTool.getElementFormElementSt(roleElemanetSt);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return roleElement;
  }

  public Element getUAVsElement(Document doc) {
    Element documentElement = doc.getDocumentElement();
    NodeList uavsList = documentElement.getElementsByTagName("UAVs");
    return (Element) uavsList.item(0);
  }
  
  /**
   * Same lookup rules as getUnitElement, applied under the first "UAVs" element.
   */
  public Element getUAVElement(Document doc, String idName) {
    Element documentElement = doc.getDocumentElement();
    NodeList uavsList = documentElement.getElementsByTagName("UAVs");
    Element uavsElement = (Element) uavsList.item(0);
    NodeList uavList = uavsElement.getElementsByTagName("UAV");
    Element uavElement = null;
    for (int layout = 0; layout < uavList.getLength(); layout++) {
      uavElement = (Element) uavList.item(layout);
      String uavName = uavElement.getAttribute("IDName");
      if (uavName.equalsIgnoreCase(idName)) {
        return uavElement;
      }
    }
    return uavElement;
  }

  public String getUAVElementSt(Document doc, String idName) {
    return getUAVElementSt(getUAVElement(doc, idName));
  }

  public String getUAVElementSt(Element uavElemanet) {
    return env.getTools().xmlTool.getXMLStFromElement(uavElemanet, "", 0);
  }

  public Element getUAVElement(String uavElemanetSt) {
    Element uavElement = null;
    try {
      return env.getTools().xmlTool.getElementFormElementSt(uavElemanetSt);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return uavElement;
  }

  public Element getManagerConfig(Document doc) {
    Element documentElement = doc.getDocumentElement();
    NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
    return (Element) managerConfigList.item(0);
  }

  /**
   * Both the first ManagerConfig and a SessionControlLayout inside it must exist. A missing
   * ManagerConfig fails on null, and a missing layout returns null.
   */
  public Element getManagerConfigSessionControlLayout(Document doc) {
    Element documentElement = doc.getDocumentElement();
    NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
    Element managerConfigElement = (Element) managerConfigList.item(0);
    NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("SessionControlLayout");
    return (Element) sessionControlLayoutList.item(0);
  }
  
  public Element getManagerReplayConfigSimulationMapLayout(Document doc) {
    Element documentElement = doc.getDocumentElement();
    NodeList managerConfigList = documentElement.getElementsByTagName("ReplayConfig");
    Element managerConfigElement = (Element) managerConfigList.item(0);
    NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("SimulationMapLayout");
    return (Element) sessionControlLayoutList.item(0);
  }
  
	/**
	 * Reads the cached root from setSessionConfigDoc, not a passed document. The first
	 * PredicitonUILayout must exist.
	 */
	public Element getPredicitonControlLayout() {
		NodeList managerConfigList = sessionConfigElement.getElementsByTagName("PredicitonUILayout");
		Element managerConfigElement = (Element) managerConfigList.item(0);
		NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("PredicitonControlLayout");
		return (Element) sessionControlLayoutList.item(0);
	}
  
  public Element getReplayConfigSimulationMapLayout(Document doc) {
		Element documentElement = doc.getDocumentElement();
		NodeList managerConfigList = documentElement.getElementsByTagName("ReplayConfig");
		Element managerConfigElement = (Element) managerConfigList.item(0);
		NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("SimulationMapLayout");
		return (Element) sessionControlLayoutList.item(0);
  }

  
  /**
   * Layouts are matched on "Name", not "IDName", ignoring case. With no match the last Layout
   * scanned is returned.
   */
  public Element getRoleUILayoutElement(Document doc, String userInterfaceLayoutName) {
    Element documentElement = doc.getDocumentElement();
    NodeList userInterfaceLayoutList = documentElement.getElementsByTagName("UserInterfaceLayout");
    Element userInterfaceLayoutElement = (Element) userInterfaceLayoutList.item(0);
    NodeList layoutList = userInterfaceLayoutElement.getElementsByTagName("Layout");
    Element layoutElement = null;
    for (int layout = 0; layout < layoutList.getLength(); layout++) {
      layoutElement = (Element) layoutList.item(layout);
      String layoutName = layoutElement.getAttribute("Name");
      if (layoutName.equalsIgnoreCase(userInterfaceLayoutName)) {
        return layoutElement;
      }
    }
    return layoutElement;
  }

  public String getRoleUILayoutElementSt(Document doc, String userInterfaceLayoutName) {
    return getRoleUILayoutElementSt(getRoleUILayoutElement(doc, userInterfaceLayoutName));
  }

  public String getRoleUILayoutElementSt(Element roleUILayoutElemanet) {
    return env.getTools().xmlTool.getXMLStFromElement(roleUILayoutElemanet, "", 0);
  }

  public Element getRoleUILayoutElement(String roleUILayoutElemanetSt) {
    Element roleUILayoutElement = null;
    try {
      return env.getTools().xmlTool.getElementFormElementSt(roleUILayoutElemanetSt);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return roleUILayoutElement;
  }

  /**
   * Matched on "Name" ignoring case under the first UnitInfoDisplay. With no match the last
   * outline scanned is returned.
   */
  public Element getRoleUnitInfoDisplayOutlineElement(Document doc, String unitInfoDisplayOutlineName) {
    Element documentElement = doc.getDocumentElement();
    NodeList unitInfoDisplayList = documentElement.getElementsByTagName("UnitInfoDisplay");
    Element unitInfoDisplayElement = (Element) unitInfoDisplayList.item(0);
    NodeList unitInfoDisplayOutlineList = unitInfoDisplayElement.getElementsByTagName("UnitInfoDisplayOutline");
    Element unitInfoDisplayOutlineElement = null;
    for (int layout = 0; layout < unitInfoDisplayOutlineList.getLength(); layout++) {
      unitInfoDisplayOutlineElement = (Element) unitInfoDisplayOutlineList.item(layout);
      String layoutName = unitInfoDisplayOutlineElement.getAttribute("Name");
      if (layoutName.equalsIgnoreCase(unitInfoDisplayOutlineName)) {
        return unitInfoDisplayOutlineElement;
      }
    }
    return unitInfoDisplayOutlineElement;
  }

  public String getRoleUnitInfoDisplayOutlineElementSt(Document doc, String idName) {
    // Serialises exactly as getRoleUnitInfoDisplayOutlineElementSt(Element) does, since both pass
    // the element, "" and 0 to getXMLStFromElement.
    return getRoleElementSt(getRoleUnitInfoDisplayOutlineElement(doc, idName));
  }

  public String getRoleUnitInfoDisplayOutlineElementSt(Element roleUnitInfoDisplayOutlineElemanet) {
    return env.getTools().xmlTool.getXMLStFromElement(roleUnitInfoDisplayOutlineElemanet, "", 0);
  }

  public Element getRoleUnitInfoDisplayOutlineElement(String roleUnitInfoDisplayOutlineElemanetSt) {
    Element roleUnitInfoDisplayOutlineElement = null;
    try {
      return env.getTools().xmlTool.getElementFormElementSt(roleUnitInfoDisplayOutlineElemanetSt);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return roleUnitInfoDisplayOutlineElement;
  }

  


  //  ************************************** getUILayoutValue **************************************
  public String getUILayoutValueSt(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
    boolean error = false;
    String valueSt = "";
    // A null layout is always reported, even when writeError is false.
    if (layoutElement == null) {
      error = true;
      String errorSt = "Error while parsing string Config " + attributeName + " in " + objectName + ".\n" + "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n"
          + "layoutElement = null\n";
      env.getErrorLog().warning(errorSt);
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    else {
      NodeList objectList = null;
      boolean objectFound = false;
      boolean attributeFound = false;

      try {
        objectList = layoutElement.getElementsByTagName("Object");
        Element objectElement = null;
        // The loop does not stop at the first match. If several Objects share the name, the last
        // one that has the attribute supplies the value.
        for (int object = 0; object < objectList.getLength(); object++) {
          objectElement = (Element) objectList.item(object);
          String name = objectElement.getAttribute("Name");
          if (name.equalsIgnoreCase(objectName)) {
            objectFound = true;
            if (objectElement.hasAttribute(attributeName)) {
              attributeFound = true;
              // A missing object or attribute leaves valueSt at "", and that case alone is not
              // reported below. Only a caught exception or the literal text "null" triggers the
              // message.
              valueSt = objectElement.getAttribute(attributeName);
            }
          }
        }
      }
      catch (Exception e) {
        if (writeError) {
          e.printStackTrace();
        }
        error = true;
      }

      if (writeError && (error || valueSt == null || valueSt.equalsIgnoreCase("null"))) {
        String errorSt = "Error while parsing string Config " + attributeName + " in " + objectName + ".\n" + "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" + "    object    = "
            + objectName + "\n" + "    attribute = " + attributeName + "\n" + "    value     = '" + valueSt + "\n\n" + "    objectList size = " + objectList.getLength() + "\n"
            + "    objectFound     = " + objectFound + "\n" + "    attributeFound  = " + attributeFound + "'\n";
        env.getErrorLog().warning(errorSt);
        // Shown before the text is set so the error is visible to the user.
        if (!env.configCheckOutput.isVisible()) {
          env.configCheckOutput.setVisible(true);
        }
        env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }
    return valueSt;
  }
  
  public boolean getUILayoutValueBoolean(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
    String booleanSt = null;
    boolean b = false;
    boolean error = false;
    try {
      booleanSt = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);
      // Accepts True, Yes, False and No in any case. Anything else, including the "" returned for
      // a missing attribute, yields false and flags an error.
      if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) {
        b = true;
      }
      else if (booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) {
        b = false;
      }
      else {
        error = true;
      }
    }
    catch (Exception e) {
      if (writeError) {
        e.printStackTrace();
      }
      error = true;
    }

    if (writeError && (error || booleanSt == null || booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("null"))) {
      String errorSt = "Error while parsing boolean Config " + attributeName + " in " + objectName + ".\n" + "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" + "    object    = "
          + objectName + "\n" + "    attribute = " + attributeName + "\n" + "    value     = '" + booleanSt + "'\n";
      env.getErrorLog().warning(errorSt);
      if (!env.configCheckOutput.isVisible()) {
        env.configCheckOutput.setVisible(true);
      }
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    return b;
  }
  
  public int getUILayoutValueInt(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
    String integerSt = "";
    int i = 0;
    boolean error = false;
    try {
      integerSt = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);
      // parseInt does not trim, so " 120" fails while "120" gives 120. Failure gives 0.
      i = Integer.parseInt(integerSt);
    }
    catch (Exception e) {
      if (writeError) {
        e.printStackTrace();
      }
      error = true;
    }
   
    if (writeError && error) {
      String errorSt = "Error while parsing int Config " + attributeName + " in " + objectName + ".\n" + "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" + "    object    = "
          + objectName + "\n" + "    attribute = " + attributeName + "\n" + "    value     = '" + integerSt + "'\n";
      env.getErrorLog().warning(errorSt);
      if (!env.configCheckOutput.isVisible()) {
        env.configCheckOutput.setVisible(true);
      }
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      // Failures return 0 only when writeError is set. Otherwise i is still 0 because parseInt
      // threw before assigning it.
      i = 0;
    }
    return i;
  }

  public Dimension getUILayoutValueDimension(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
    String dimensionX = "";
    String dimensionY = "";
    String dimensionSt = "";
    boolean error = false;
    Dimension dimension = new Dimension(0, 0);
    try {
      dimensionSt = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);
      // Expects "width,height" such as "800,600", which gives Dimension(800, 600). Without a comma
      // indexOf is -1, substring throws, and the result is (0,0).
      int separatorPos = dimensionSt.indexOf(",");
      dimensionX = dimensionSt.substring(0, separatorPos);
      dimensionY = dimensionSt.substring(separatorPos + 1, dimensionSt.length());
      // The parts are not trimmed. "800, 600" fails on " 600", and "1,2,3" fails on "2,3".
      dimension = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
    }
    catch (Exception e) {
      if (writeError) {
        e.printStackTrace();
      }
      error = true;
    }
   
    if (writeError && error) {
      String errorSt = "Error while parsing Dimension Config " + attributeName + " in " + objectName + ".\n" + "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" + "    object    = "
          + objectName + "\n" + "    attribute = " + attributeName + "\n" + "    value     = '" + dimensionSt + "'\n";
      env.getErrorLog().warning(errorSt);
      if (!env.configCheckOutput.isVisible()) {
        env.configCheckOutput.setVisible(true);
      }
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      dimension = new Dimension(0, 0);
    }
    return dimension;
  }

  
  public Point getUILayoutValuePoint(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
    String pointX = "";
    String pointY = "";
    String pointSt = "";
    boolean error = false;
    Point point = new Point(0, 0);
    try {
      pointSt = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);
      // Same "x,y" format and rules as getUILayoutValueDimension. "10,20" gives Point(10, 20), and
      // any parse failure gives (0,0).
      int separatorPos = pointSt.indexOf(",");
      pointX = pointSt.substring(0, separatorPos);
      pointY = pointSt.substring(separatorPos + 1, pointSt.length());
      point = new Point(new Integer(pointX).intValue(), new Integer(pointY).intValue());
    }
    catch (Exception e) {
      if (writeError) {
        e.printStackTrace();
      }
      error = true;
    }
   
    if (writeError && error) {
      String errorSt = "Error while parsing point Config " + attributeName + " in " + objectName + ".\n" + "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" + "    object    = "
          + objectName + "\n" + "    attribute = " + attributeName + "\n" + "    value     = '" + pointSt + "'\n";
      env.getErrorLog().warning(errorSt);
      if (!env.configCheckOutput.isVisible()) {
        env.configCheckOutput.setVisible(true);
      }
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      point = new Point(0, 0);
    }
    return point;
  }



    /**
     * Reads a color attribute of a layout object. The default is GRAY and the match ignores case.
     */
    public Color getUILayoutValueColor(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
        String colorSt = "";
        String colorStOrginal = "";
        Color color = Color.GRAY;
        boolean error = false;
        try {
            colorStOrginal = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);

            colorSt = colorStOrginal.toUpperCase(); // Convert to uppercase to compare with java colors
            // An empty value makes charAt(0) throw, so a missing attribute ends in the catch and
            // is reported as an error. A '#' value goes whole to Color.decode, so hex colors
            // cannot take BRIGHTER or DARKER suffixes; those make decode throw.
            if (colorSt.charAt(0) == '#') {
                color = Color.decode(colorSt);
            } else if (colorSt.startsWith("BLACK")) color = Color.BLACK;
            else if (colorSt.startsWith("BLUE")) color = Color.BLUE;
            else if (colorSt.startsWith("CYAN")) color = Color.CYAN;
            else if (colorSt.startsWith("DARKGRAY")) color = Color.DARK_GRAY;
            else if (colorSt.startsWith("GRAY")) color = Color.GRAY;
            else if (colorSt.startsWith("GREEN")) color = Color.GREEN;
            else if (colorSt.startsWith("LIGHTGRAY")) color = Color.LIGHT_GRAY;
            else if (colorSt.startsWith("MAGENTA")) color = Color.MAGENTA;
            else if (colorSt.startsWith("ORANGE")) color = Color.ORANGE;
            else if (colorSt.startsWith("PINK")) color = Color.PINK;
            else if (colorSt.startsWith("RED")) color = Color.RED;
            else if (colorSt.startsWith("WHITE")) color = Color.WHITE;
            else if (colorSt.startsWith("YELLOW")) color = Color.YELLOW;
            else error = true;

            if (!error) {
                // now fix the color with any brighter or darker suffix
                String colorFixSt = colorSt;
                // Order of suffixes matters: BRIGHTER is stripped first, then DARKER, and
                // stripping stops at the first mismatch. "REDDARKERBRIGHTERBRIGHTER" gives RED
                // made brighter twice and then darker once, but in "REDBRIGHTERDARKER" only the
                // DARKER is applied. The 8 is the length of "BRIGHTER".
                while (colorFixSt.endsWith("BRIGHTER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 8);
                    color = color.brighter();
                }
                while (colorFixSt.endsWith("DARKER")) {
                    // The 6 is the length of "DARKER".
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 6);
                    color = color.darker();
                }
            }
        } catch (Exception e) {
            if (writeError) e.printStackTrace();
            error = true;
        }

        // On any error color is still GRAY, because it is only reassigned after a successful
        // match. This block adds the report and forces GRAY again. The value shown is the
        // uppercased form.
        if (writeError && error) {
            String errorSt = "Error while parsing Color Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object    = " + objectName + "\n" +
                "    attribute = " + attributeName + "\n" +
                "    value     = '" + colorSt + "'\n";
            env.getErrorLog().warning(errorSt);
            // The output window is shown before the foot text is set, so the message is visible.
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            color = Color.GRAY;
        }
        return color;
    }

    /**
     * Maps the value to a layout code, ignoring case and needing an exact match: None 0, Vertical
     * 1, Horizontal 2, TwoRows 3, ThreeRows 4. An unknown value or an exception gives 2.
     */
    public int getUILayoutValueButtonLayout(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
        int layout = 2;
        String stLayout = "None";
        boolean error = false;
        try {
            stLayout = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);
            if (stLayout.equalsIgnoreCase("None")) layout = 0;
            else if (stLayout.equalsIgnoreCase("Vertical")) layout = 1;
            else if (stLayout.equalsIgnoreCase("Horizontal")) layout = 2;
            else if (stLayout.equalsIgnoreCase("TwoRows")) layout = 3;
            else if (stLayout.equalsIgnoreCase("ThreeRows")) layout = 4;
            else {
                error = true;
                layout = 2;  // set this to the default value
            }
        } catch (Exception e) {
            if (writeError) e.printStackTrace();
            error = true;
            layout = 2;  // set this to the default value
        }

        if (writeError && error) {
            String errorSt = "Error while parsing ButtonLayout Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object    = " + objectName + "\n" +
                "    attribute = " + attributeName + "\n" +
                "    value     = '" + stLayout + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        return layout;
    }

    /**
     * Unlike getUILayoutSubValueSt, every Object with a matching Name is searched before false is
     * returned. Names compare case-insensitively.
     */
    public boolean existUILayoutSubValue(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, boolean writeError) {

        boolean error = false;
        String valueSt = "";
        if (layoutElement == null) {
            String errorSt = "Error while parsing string Config " + subObjectName + " in " + subObjectType +
                " in " + subObjectTypeList + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "layoutElement = null\n";
            env.getErrorLog().warning(errorSt);
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        } else {
            try {
                NodeList objectList = layoutElement.getElementsByTagName("Object");
                Element objectElement = null;
                for (int object = 0; object < objectList.getLength(); ++object) {
                    objectElement = (Element) objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    if (name.equalsIgnoreCase(objectName)) {
                        NodeList subsNodeList = objectElement.getElementsByTagName(subObjectTypeList);
                        if (subsNodeList.getLength() != 0) {
                            Element subsElement = (Element) subsNodeList.item(0);
                            NodeList subNodeList = subsElement.getElementsByTagName(subObjectType);
                            for (int b = 0; b < subNodeList.getLength(); ++b) {
                                Element subElement = (Element) subNodeList.item(b);
                                String buttonName = subElement.getAttribute("Name");
                                if (buttonName.equalsIgnoreCase(subObjectName)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The stack trace prints even when writeError is false.
                e.printStackTrace();
                error = true;
            }
//              Error Checking when null value with attribute
            if (writeError && (error || valueSt == null || valueSt.equalsIgnoreCase("null"))) {
                String errorSt = "Error while parsing string Config " + objectName + ".\n" +
                    "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                    "    object            = " + objectName + "\n" +
                    "    subObjectTypeList = " + subObjectTypeList + "\n" +
                    "    subObjectType     = " + subObjectType + "\n" +
                    "    subObjectName     = " + subObjectName + "\n" +
                    "    value             = '" + valueSt + "'\n";

                env.getErrorLog().warning(errorSt);
                if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        return false;
    }

    /**
     * Returns the raw attribute of a named sub element, or "" when the layout, object, list, sub
     * element or attribute is absent. getElementsByTagName matches all descendants, not only
     * direct children, and only the first subObjectTypeList element is looked at.
     */
    public String getUILayoutSubValueSt(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError) {

        boolean error = false;
        String valueSt = "";
        // A null layout is always logged, whatever writeError says, and the output window is not
        // made visible here.
        if (layoutElement == null) {
            String errorSt = "Error while parsing string Config " + attributeName + " in " + subObjectName + " in " + subObjectType +
                " in " + subObjectTypeList + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "layoutElement = null\n";
            env.getErrorLog().warning(errorSt);
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        } else {
            try {
                NodeList objectList = layoutElement.getElementsByTagName("Object");
                Element objectElement = null;
                for (int object = 0; object < objectList.getLength(); ++object) {
                    objectElement = (Element) objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    if (name.equalsIgnoreCase(objectName)) {
                        // Setting the counter to the length ends the outer loop after this pass,
                        // so only the first Object with a matching Name is searched.
                        object = objectList.getLength();
                        NodeList subsNodeList = objectElement.getElementsByTagName(subObjectTypeList);
                        if (subsNodeList.getLength() != 0) {
                            Element subsElement = (Element) subsNodeList.item(0);
                            NodeList subNodeList = subsElement.getElementsByTagName(subObjectType);
                            for (int b = 0; b < subNodeList.getLength(); ++b) {
                                Element subElement = (Element) subNodeList.item(b);
                                String buttonName = subElement.getAttribute("Name");
                                if (buttonName.equalsIgnoreCase(subObjectName)) {
                                    // Same trick: only the first sub element with a matching Name
                                    // is read.
                                    b = subNodeList.getLength();
                                    // A missing attribute leaves the empty string, which the check
                                    // below does not treat as an error. Typed callers then fail on
                                    // the empty value and report it themselves.
                                    if ( subElement.hasAttribute(attributeName)) {
                                          valueSt = subElement.getAttribute(attributeName);
                                    }
                               }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (writeError) e.printStackTrace();
                error = true;
            }
//              Error Checking when null value with attribute
            if (writeError && (error || valueSt == null || valueSt.equalsIgnoreCase("null"))) {
                String errorSt = "Error while parsing string Config " + attributeName + " in " + objectName + ".\n" +
                    "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                    "    object            = " + objectName + "\n" +
                    "    subObjectTypeList = " + subObjectTypeList + "\n" +
                    "    subObjectType     = " + subObjectType + "\n" +
                    "    subObjectName     = " + subObjectName + "\n" +
                    "    attribute         = " + attributeName + "\n" +
                    "    value             = '" + valueSt + "'\n";

                env.getErrorLog().warning(errorSt);
                if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        return valueSt;
    }

    /**
     * Accepts True/Yes and False/No in any case. Anything else, including the empty result for a
     * missing attribute, returns false. A literal "null" value is reported both by
     * getUILayoutSubValueSt and here.
     */
    public boolean getUILayoutSubValueBoolean(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String booleanSt = null;
        boolean b = false;
        boolean error = false;
         try {
             booleanSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
             if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) b = true;
             else if (booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) b = false;
             else error = true;
          }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && (error || (booleanSt == null ||booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("null")))) {
            String errorSt = "Error while parsing boolean Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + booleanSt + "'\n";

            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        return b;
    }

    /**
     * Integer.parseInt rejects surrounding spaces and values outside the int range. Any failure,
     * including a missing attribute, returns 0.
     */
    public int getUILayoutSubValueInt(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String integerSt = "";
        int i = 0;
        boolean error = false;
         try {
             integerSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
             i = Integer.parseInt(integerSt);
        }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && error){
            String errorSt = "Error while parsing int Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + integerSt + "'\n";
            env.getErrorLog().warning(errorSt);
            env.configCheckOutput.setVisible(true);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            i = 0;
          }
        return i;
    }

    /**
     * The value must be "x,y" split at the first comma, e.g. "10,20" gives (10,20) and "-5,7"
     * gives (-5,7). With no comma, substring(0, -1) throws. Text such as "10, 20" or "1,2,3" fails
     * in the Integer parse. Failures give (0,0).
     */
    public Point getUILayoutSubValuePoint(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String stringX = "";
        String stringY = "";
        String pointSt = "";
        boolean error = false;
        Point point = new Point(0,0);
         try {
             pointSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
              int separatorPos = pointSt.indexOf(",");
              stringX = pointSt.substring(0, separatorPos);
              stringY = pointSt.substring(separatorPos + 1, pointSt.length());
             point = new Point(new Integer(stringX).intValue(), new Integer(stringY).intValue());
        }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && error){
            String errorSt = "Error while parsing point Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + pointSt + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            point = new Point(0,0);
          }
        return point;
    }

    /**
     * Same "w,h" format as the point reader, e.g. "640,480" gives width 640 and height 480.
     * Negative numbers parse and pass through. Failures give 0 by 0.
     */
    public Dimension getUILayoutSubValueDimension(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String stringX = "";
        String stringY = "";
        String dimensionSt = "";
        boolean error = false;
        Dimension dimension = new Dimension(0,0);
         try {
             dimensionSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
              int separatorPos = dimensionSt.indexOf(",");
              stringX = dimensionSt.substring(0, separatorPos);
              stringY = dimensionSt.substring(separatorPos + 1, dimensionSt.length());
             dimension = new Dimension(new Integer(stringX).intValue(), new Integer(stringY).intValue());
        }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && error){
            String errorSt = "Error while parsing Dimension Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + dimensionSt + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            dimension = new Dimension(0,0);
          }
        return dimension;
    }

    /**
     * Same rules as getUILayoutValueColor: a '#' hex value or a named prefix, then optional
     * suffixes, with GRAY on any error. The report shows the value in its original case.
     */
    public Color getUILayoutSubValueColor(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError) {
        String colorSt = "";
        String colorStOrginal = "";
        Color color = Color.GRAY;
        boolean error = false;
        try {
            colorStOrginal = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);

            colorSt = colorStOrginal.toUpperCase(); // Convert to uppercase to compare with java colors
            if (colorSt.charAt(0) == '#') {
                color = Color.decode(colorSt);
            } else if (colorSt.startsWith("BLACK")) color = Color.BLACK;
            else if (colorSt.startsWith("BLUE")) color = Color.BLUE;
            else if (colorSt.startsWith("CYAN")) color = Color.CYAN;
            else if (colorSt.startsWith("DARKGRAY")) color = Color.DARK_GRAY;
            else if (colorSt.startsWith("GRAY")) color = Color.GRAY;
            else if (colorSt.startsWith("GREEN")) color = Color.GREEN;
            else if (colorSt.startsWith("LIGHTGRAY")) color = Color.LIGHT_GRAY;
            else if (colorSt.startsWith("MAGENTA")) color = Color.MAGENTA;
            else if (colorSt.startsWith("ORANGE")) color = Color.ORANGE;
            else if (colorSt.startsWith("PINK")) color = Color.PINK;
            else if (colorSt.startsWith("RED")) color = Color.RED;
            else if (colorSt.startsWith("WHITE")) color = Color.WHITE;
            else if (colorSt.startsWith("YELLOW")) color = Color.YELLOW;
            else error = true;

            if (!error) {
                // now fix the color with any brighter or darker suffix
                String colorFixSt = colorSt;
                while (colorFixSt.endsWith("BRIGHTER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 8);
                    color = color.brighter();
                }
                while (colorFixSt.endsWith("DARKER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 6);
                    color = color.darker();
                }
            }
        } catch (Exception e) {
            if (writeError) e.printStackTrace();
            error = true;
        }

        if (writeError && error) {
            String errorSt = "Error while parsing point Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + colorStOrginal + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            color = Color.GRAY;
        }
        return color;
    }

    /**
     * Reads an attribute straight from the element. A missing attribute comes back from DOM as an
     * empty string, which gives false and is reported when writeError is set. Errors go only to
     * the error log, not to the config check output.
     */
    public boolean parseBoolean(Element element, String attribute, boolean writeError ) {

        String booleanSt = null;
        boolean b = false;
        boolean error = false;
         try {
             booleanSt = element.getAttribute(attribute);
             if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) b = true;
             else if (booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) b = false;
              else error = true;
          }
          catch ( Exception e )
          {
              // Printed regardless of writeError.
              e.printStackTrace();
              error = true;
          }
          if (writeError && (error || (booleanSt == null ||booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("null")))) {
            String errorSt = "Error while parsing boolean Config " + attribute + " in " + element.getTagName() + ".\r\n" +
                "    <" + element.getTagName() + " ...\r\n" +
                "      " + attribute + "= \"" + booleanSt + "\"\r\n";

            env.getErrorLog().warning(errorSt);
          }
        return b;
    }

    /**
     * Compares case-insensitively against the SessionConfigVersion entry of the license info. If
     * that entry is null, equalsIgnoreCase returns false.
     */
    public boolean isSessionConfigDateStampCurrentVersion(String configSt) {
        Document doc = getXMLDocument(configSt);
        String version = getSessionConfigVersion(doc);
        if (version.equalsIgnoreCase((String)env.getLicenseInfoHT().get("SessionConfigVersion"))) return true;
        return false;
    }

	/**
	 * Updates a session configuration if necessary. If updating and
	 * is an old session configuration format, both
	 * Session Configuration and Modules configurations will update.
	 * Asks the user whether to save the updated configuration, optionally to a new file.
	 * @param configSt Configuration as string.
	 * @param configFilePathAndName Configuration file path.
	 * @param moduleData Module data.
	 * @param configCheckOutput Object for writing log entries to.
	 * @param frame The frame.
	 * @return Configuration as a string.
	 */
	public String updateSessionConfigDialog(String configSt,
			String configFilePathAndName, ModuleData moduleData,
			ConfigCheckInterface configCheckOutput, JFrame frame) {

		// Setup options
		Object[] options = { env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"), env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo"), env.getUIEnv().parseConfigLanguageString("Global", "ButtonChangeFileName") };

		// Get user selection
		int dialog = JOptionPane.showOptionDialog(
				frame,
				env.getUIEnv().parseConfigLanguageString(
						"weldelor.global.sessionData.SessionConfigTool",
						"UpdateSessionConfigDialog_Question"),
				env.getUIEnv()
						.parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool",
								"UpdateSessionConfigDialog_WindowTitle"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]);

		// Update configuration
		String newConfigSt = null;
		// The update runs whatever the user answered, so the returned string is always the updated
		// configuration, even on No or when the dialog is closed.
		newConfigSt = updateSessionConfig(configSt, moduleData,
				configCheckOutput, configFilePathAndName);

		// Get new file path and name if required
		if (dialog == 2) {
			// Index 2 is the third button, ButtonChangeFileName. Index 0 is Yes and 1 is No.
			// Closing the dialog gives -1, which neither saves nor asks for a file.
			String filePathAndName = "";
			JFileChooser fc = new JFileChooser();
			// Given a file rather than a directory, JFileChooser opens in that file's parent
			// directory.
			fc.setCurrentDirectory(new File(configFilePathAndName));
			fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = fc.showDialog(env.getUIEnv().getMainFrame(), env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave"));
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				configFilePathAndName = env.getTools().fileTool.fixFileSuffix(file.getPath(), "con");
			}
		}

		// Save
		if (dialog == 0 || dialog == 2) {
			try {
				// If the chooser was cancelled, the path is unchanged, so the file is saved to the
				// original path.
				env.getTools().fileTool.saveTextFile(newConfigSt,configFilePathAndName,null);
			} catch (Exception e) {
				e.printStackTrace();
				String errorSt = env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile") +
								 "\n\n" + configFilePathAndName;
				// The error window setting is saved, forced on so this warning always shows a
				// window, and then restored to its former value.
				boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
				((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
				env.getErrorLog().warning(errorSt);
				((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow= filterOn;
			}
		}

		// This is returned whether or not saving succeeded or was requested.
		return newConfigSt;
	}

	/**
	 * Updates a session configuration if necessary. If updating and
	 * is an old session configuration format, both
	 * Session Configuration and Modules configurations will update.
	 * @param configSt Configuration as string.
	 * @param moduleData Module data.
	 * @param configCheckOutput Object for writing log entries to.
	 * @param sessionID Some identification. Could be a file path and name.
	 * @return Configuration as a string.
	 */
	public String updateSessionConfig(String configSt, ModuleData moduleData,
			ConfigCheckInterface configCheckOutput, String sessionID) {

		// Update client system state
		env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG);

		// Build a config document
		Document doc = getXMLDocument(configSt);
		String version = getSessionConfigVersion(doc);
		// This keeps the file-name message to at most one per call, however many steps run.
		boolean updateFileDone = false;

		// The blocks fall through in ascending order, so one call carries a configuration through
		// every step from its version up to 3.2.7. Keep new steps in release order after the last
		// block. Versions 3.2.7 to 3.2.12 pass through here unchanged.
		try {
			// A version not in the list below, nor the current one, is treated as older than 3.1.1.1.
			// Each step then updates the configuration by one release.
			if (!version.equalsIgnoreCase("3.1.1.1") &&
					!version.equalsIgnoreCase("3.1.1.2") &&
					!version.equalsIgnoreCase("3.2.2") &&
					!version.equalsIgnoreCase("3.2.3") &&
					!version.equalsIgnoreCase("3.2.5") &&
					!version.equalsIgnoreCase("3.2.6") &&
					!version.equalsIgnoreCase("3.2.7") &&
					!version.equalsIgnoreCase("3.2.8") &&
					!version.equalsIgnoreCase("3.2.9") &&
					!version.equalsIgnoreCase("3.2.10") &&
					!version.equalsIgnoreCase("3.2.11") &&
					!version.equalsIgnoreCase("3.2.12") &&
					!version.equalsIgnoreCase((String)env.getLicenseInfoHT().get("SessionConfigVersion"))) {
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(doc, moduleData, configCheckOutput);
				// The document is parsed again after each step because the next step's version
				// check reads it from the document.
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.1.1.1")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(doc, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.1.1.2")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_1_1_2_To_3_2_2(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.2")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_2_To_3_2_3(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.3")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_3_To_3_2_5(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.5")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_5_To_3_2_6(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}

			if (version.equalsIgnoreCase("3.2.6")) {
				// do session config and module update
				if (updateFileDone == false) {
					updateFileDone = true;
					writeMessageUpdateFileName(sessionID);
				}
				configSt = updateSessionConfigFrom_3_2_6_To_3_2_7(configSt, moduleData, configCheckOutput);
				doc = getXMLDocument(configSt);
				version = getSessionConfigVersion(doc);
			}
		} catch (Exception e) {
			e.printStackTrace();
			env.getErrorLog().warning("Error : unable to update Session Config");
		}

		// Set session configuration version to current version.
		Element documentElement = doc.getDocumentElement();
		// This runs after the chain whether or not a step failed, and it stamps the current
		// version from the license info.
		documentElement.setAttribute("Version",
				(String) env.getLicenseInfoHT().get("SessionConfigVersion"));

		// Update the modules and build the configuration string.
		configSt = autoUpdateModules(doc, moduleData, null, configCheckOutput);

		// Return the configuration as a string.
		return configSt;
	}

	/**
	 * Writes message to process output, for updating the session configuration file name.
	 * @param fileName The file name.
	 */
	private void writeMessageUpdateFileName(String fileName){
		env.writeMessageToProcessOutput("\n\rUpdate session configuration in file : " +
				fileName + "\n\r");
	}

	/**
	 * Updates the session configuration from version 3.1.1.1 to version 3.1.1.2.
	 * @param configSt Configuration as string.
	 * @param moduleData Module data.
	 * @param configCheckOutput Object for writing log entries to.
	 * @return Configuration as a string.
	 */
	public String updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(String configSt,
			ModuleData moduleData, ConfigCheckInterface configCheckOutput) {

		// This overload parses the string and passes the document to the Document-taking update.
		return updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(getXMLDocument(configSt),
				moduleData, configCheckOutput);
	}



    /**
     * Migrates the DOM in place and returns it serialized. Each section runs in its own try block,
     * so a missing or malformed section is logged and skipped while the rest still run. Every step
     * first checks whether the old or new form is present. Running it again on a migrated document
     * changes nothing but leaves the version as 3.1.1.2.
     */
    public String updateSessionConfigFrom_3_1_1_1_To_3_1_1_2(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput)
    {
        // gets the Node
        Node node = doc.getDocumentElement();

        if(!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig"))
        {
        }

        // Reported before any change, so the message appears even if every section then fails.
        env.writeMessageToProcessOutput(
                env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool",
                        "UpdateSessionConfigFrom_3_1_1_1_To_3_1_1_2") + "\n\r");

        // The same root element as the node read above.
        Element documentElement = doc.getDocumentElement();
        // The version is stamped before any section runs. A document whose sections all fail still
        // comes out marked 3.1.1.2.
        documentElement.setAttribute("Version", "3.1.1.2");
        // <MapConfig MapSizeX="480" MapSizeY="352"/>
        // -->
        // <MapConfig MapSize="480,352"/>
        try
        {
            // get a nodelist of the "MapConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("MapConfig");
            // get the now only element of the "MapConfig" element
            Element mapConfigElement = (Element) nodeList.item(0);
            // Only this section checks for a missing element. In the other sections a missing
            // container makes item(0) return null, and the next call throws a
            // NullPointerException, which the catch logs. getElementsByTagName searches
            // descendants at any depth, so item(0) is the first match in document order and later
            // same-named elements are ignored.
            if(mapConfigElement!= null)
            {
                if(mapConfigElement.hasAttribute("MapSizeX"))
                {
                	// The value must be read before the two removals below, or it would be lost.
                	// Example: MapSizeX="480" MapSizeY="352" becomes MapSize="480,352". Only
                	// MapSizeX is tested; MapSizeY is read whether or not it exists.
                	mapConfigElement.setAttribute("MapSize", mapConfigElement.getAttribute("MapSizeX") + "," + mapConfigElement.getAttribute("MapSizeY"));
                    mapConfigElement.removeAttribute("MapSizeX");
                    mapConfigElement.removeAttribute("MapSizeY");
                }
            }
        }
        catch(Exception e)
        {
            // A failure part way through a section keeps whatever that section changed before it.
            // In a loop, the elements before the failing one stay migrated.
            env.getErrorLog().warning("Error : unable to fix MapConfig");
            e.printStackTrace();
        }

        // <Roles>
        //   <Role IDName="Manager" LongName="Dispatch Manager" Type="Manager" ControlUnits="F" MapSymbolNotControlledUnitsPositions="False" MapSymbolNotControlledUnitsIntentions="False" DiaryPossibility="True" MailSendToButtons="0" MailSendToAllButton="False" VisibleObjectTypes="" MapVisibleMinX="0" MapVisibleMaxX="480" MapVisibleMinY="0" MapVisibleMaxY="352" MapEdit="False" OtherInfoTypes=""/>
        // </Roles>
        // -->
        // <Roles>
        //   <Role IDName="Manager" LongName="Dispatch Manager" Type="Manager" ControlUnits="F" DiaryPossibility="True" VisibleObjectTypes="" MapVisibleMinX="0" MapVisibleMaxX="480" MapVisibleMinY="0" MapVisibleMaxY="352" OtherInfoTypes=""/>
        // </Roles>
        try
        {
            // get a nodelist of the "Roles" elements
            NodeList nodeList = documentElement.getElementsByTagName("Roles");
            // get the now only element of the "Roles" element
            Element rolesElement = (Element) nodeList.item(0);
            // get a nodelist of the "Role" elements
            nodeList = rolesElement.getElementsByTagName("Role");

            // loop the "Role" elements
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                // get an "Role" element
                Element roleDataElement = (Element) nodeList.item(i);
                // Removing attributes does not change which elements the live NodeList holds, so
                // indexing through it while editing is stable.
                if(roleDataElement.hasAttribute("MapSymbolNotControlledUnitsPositions"))
                    roleDataElement.removeAttribute("MapSymbolNotControlledUnitsPositions");
                if(roleDataElement.hasAttribute("MapSymbolNotControlledUnitsIntentions"))
                    roleDataElement.removeAttribute("MapSymbolNotControlledUnitsIntentions");
                if(roleDataElement.hasAttribute("MailSendToButtons"))
                    roleDataElement.removeAttribute("MailSendToButtons");
                if(roleDataElement.hasAttribute("MailSendToAllButton"))
                    roleDataElement.removeAttribute("MailSendToAllButton");
                if(roleDataElement.hasAttribute("MapEdit"))
                    roleDataElement.removeAttribute("MapEdit");
                // Only MapVisibleSizeX is tested; both sizes are removed together. A lone
                // MapVisibleSizeY stays. The MapVisibleMin/Max attributes are kept.
                if(roleDataElement.hasAttribute("MapVisibleSizeX"))
                {
                	roleDataElement.removeAttribute("MapVisibleSizeX");
                	roleDataElement.removeAttribute("MapVisibleSizeY");
                }
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix Roles");
            e.printStackTrace();
        }

        // <Units>
        //   <Unit IDName="F1" Type="FireFighter" LongName="HorseMounted 1" ExamineRadius="0" Fuel="15" SpeedMoving="10" SpeedFighting="5" SpeedMobilize="0" SpeedDeMobilize="0" FuelConsumptionMoving="0" FuelConsumptionMobilizing="0" FuelConsumptionStanding="0" WaterTankSize="0" WaterLevel="0" PosX="38" PosY="168"/>
        // </Units>
        // -->
        // <Units>
        //   <Unit IDName="F1" Type="FireFighter" LongName="HorseMounted 1" ExamineRadius="0" Fuel="15" MovingSpeed="10" FuelConsumptionMoving="0" FuelConsumptionMobilizing="0" FuelConsumptionStanding="0" FireFighterUnit="True" FireFighterFightingSpeed="5" FireFighterMobilizeSpeed="0" FireFighterDeMobilizeSpeed="0" WaterTankSize="0" WaterLevel="0" Pos="38,168"/>
        // </Units>
        try
        {
            // get a nodelist of the "Units" elements
            NodeList nodeList = documentElement.getElementsByTagName("Units");
            // get the now only element of the "Units" element
            Element unitsElement = (Element) nodeList.item(0);
            // get a nodelist of the "Unit" elements
            nodeList = unitsElement.getElementsByTagName("Unit");

            // loop the "Unit" elements
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                // get an "Unit" element
                Element unitDataElement = (Element) nodeList.item(i);
                // Defaults are filled in before the old Speed* attributes are renamed, so an old
                // value always wins. SpeedFighting="5" ends as FireFighterFightingSpeed="5", even
                // if that attribute already held another value. A unit with no SpeedFighting keeps
                // its own FireFighterFightingSpeed, or "0" when it had none. Every unit gets
                // FireFighterUnit="True" unless it already has one, whatever its Type.
                if(!unitDataElement.hasAttribute("FireFighterUnit"))
                    unitDataElement.setAttribute("FireFighterUnit", "True");
                if(!unitDataElement.hasAttribute("FireFighterFightingSpeed"))
                    unitDataElement.setAttribute("FireFighterFightingSpeed", "0");
                if(!unitDataElement.hasAttribute("FireFighterMobilizeSpeed"))
                    unitDataElement.setAttribute("FireFighterMobilizeSpeed", "0");
                if(!unitDataElement.hasAttribute("FireFighterDeMobilizeSpeed"))
                    unitDataElement.setAttribute("FireFighterDeMobilizeSpeed", "0");

                if(unitDataElement.hasAttribute("SpeedMoving"))
                {
                    // An existing MovingSpeed is overwritten by the old SpeedMoving value.
                    unitDataElement.setAttribute("MovingSpeed", unitDataElement.getAttribute("SpeedMoving"));
                    unitDataElement.removeAttribute("SpeedMoving");
                }
                if(unitDataElement.hasAttribute("SpeedFighting"))
                {
                    unitDataElement.setAttribute("FireFighterFightingSpeed", unitDataElement.getAttribute("SpeedFighting"));
                    unitDataElement.removeAttribute("SpeedFighting");
                }
                if(unitDataElement.hasAttribute("SpeedMobilize"))
                {
                    unitDataElement.setAttribute("FireFighterMobilizeSpeed", unitDataElement.getAttribute("SpeedMobilize"));
                    unitDataElement.removeAttribute("SpeedMobilize");
                }
                if(unitDataElement.hasAttribute("SpeedDeMobilize"))
                {
                    unitDataElement.setAttribute("FireFighterDeMobilizeSpeed", unitDataElement.getAttribute("SpeedDeMobilize"));
                    unitDataElement.removeAttribute("SpeedDeMobilize");
                }
                if(unitDataElement.hasAttribute("PosX"))
                {
                    // Read before removal. Example: PosX="38" PosY="168" becomes Pos="38,168".
                    // Only PosX is tested.
                    unitDataElement.setAttribute("Pos", unitDataElement.getAttribute("PosX") + "," + unitDataElement.getAttribute("PosY"));
                    unitDataElement.removeAttribute("PosX");
                    unitDataElement.removeAttribute("PosY");
                }
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix Units");
            e.printStackTrace();
        }

        // <ObjectTypes>
        //   <ObjectType IDName="Sky" Priority="0" LongName="Sky" IDNr="0" Class="c3.fire.InverseStandardObject" ImageFileName="c3fire/objects/sky.jpg"/>
        // </ObjectTypes>
        // -->
        // <ObjectTypes>
        //   <ObjectType IDName="Sky" Priority="0" LongName="Sky" Class="c3.fire.InverseStandardObject" ImageFileName="c3fire/objects/sky.jpg"/>
        // </ObjectTypes>
        try
        {
            // get a nodelist of the "ObjectTypes" elements
            NodeList nodeList = documentElement.getElementsByTagName("ObjectTypes");
            // get the now only element of the "ObjectTypes" element
            Element objectTypesElement = (Element) nodeList.item(0);
            // get a nodelist of the "ObjectType" elements
            nodeList = objectTypesElement.getElementsByTagName("ObjectType");

            // loop the "ObjectType" elements
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                // get an "ObjectType" element
                Element objectTypeElement = (Element) nodeList.item(i);
                // IDNr is dropped from every ObjectType, at any depth under the first ObjectTypes.
                if(objectTypeElement.hasAttribute("IDNr"))
                    objectTypeElement.removeAttribute("IDNr");
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix ObjectTypes");
            e.printStackTrace();
        }


        //   <MailConfig MaxMailLength="100" SendMailDirectory="weldelor/simulationData/SendMail"/>
        // -->
        //   <MailConfig MaxMailLength="100" ViewNextMailButtonAlwaysEnabled="True" LineWrap="True" SendMailDirectory="weldelor/simulationData/SendMail"/>
        try
        {
            // get a nodelist of the "MailConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("MailConfig");
            // get the now only element of the "MailConfig" element
            Element mapConfigElement = (Element) nodeList.item(0);

            // A missing value, or one that is neither "True" nor "False" ignoring case, becomes
            // "True". A valid value in either case is kept as written.
            if(!mapConfigElement.hasAttribute("ViewNextMailButtonAlwaysEnabled"))
            {
                mapConfigElement.setAttribute("ViewNextMailButtonAlwaysEnabled", "True");
            }
            else if(!mapConfigElement.getAttribute("ViewNextMailButtonAlwaysEnabled").equalsIgnoreCase("True") &&
                    !mapConfigElement.getAttribute("ViewNextMailButtonAlwaysEnabled").equalsIgnoreCase("False"))
            {
                mapConfigElement.setAttribute("ViewNextMailButtonAlwaysEnabled", "True");
            }

            // A missing LineWrap becomes "True", but a present value that is neither "True" nor
            // "False" becomes "False".
            if(!mapConfigElement.hasAttribute("LineWrap"))
            {
                mapConfigElement.setAttribute("LineWrap", "True");
            }
            else if(!mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("True") &&
                    !mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("False"))
            {
                mapConfigElement.setAttribute("LineWrap", "False");
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix MailConfig");
            e.printStackTrace();
        }


        //   <DiaryConfig/>
        // -->
        //   <DiaryConfig LineWrap="True"/>
        try
        {
            // get a nodelist of the "DiaryConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("DiaryConfig");
            // get the now only element of the "DiaryConfig" element
            Element mapConfigElement = (Element) nodeList.item(0);

            // Same rule as MailConfig LineWrap: missing becomes "True", an unrecognized value
            // becomes "False".
            if(!mapConfigElement.hasAttribute("LineWrap"))
            {
                mapConfigElement.setAttribute("LineWrap", "True");
            }
            else if(!mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("True") &&
                    !mapConfigElement.getAttribute("LineWrap").equalsIgnoreCase("False"))
            {
                mapConfigElement.setAttribute("LineWrap", "False");
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix DiaryConfig");
            e.printStackTrace();
        }



        // <ManagerConfig WindowSize="1280,996">
        //   <SessionControlLayout>
        //     <Object Name="SessionID" Visible="true" Pos="5,10" Size="200,20"/>
        //     <Object Name="Time" Visible="true" Pos="5,30" Size="70,50"/>
        //     <Object Name="SessionControl" Visible="true" Pos="80,30" Size="290,60"/>
        //     <Object Name="RolesInfo" Visible="true" Pos="5,95" Size="240,145"/>
        //     <Object Name="Wind" Visible="true" Pos="250,95" Size="120,145"/>
        //     <Object Name="UnitInfoOutline" Visible="true" Pos="5,245" Size="365,130" UnitInfoOutline="Manager"/>
        //     <Object Name="UnitInfoDetail" Visible="true" Pos="5,385" Size="365,250"/>
        //     <Object Name="Map" Visible="true" Pos="375,10" Size="760,766"/>
        //     <Object Name="PointerPosition" Visible="true" Pos="1140,10" Size="120,50"/>
        //     <Object Name="UnitPalette" Visible="true" Pos="1140,65" Size="120,185"/>
        //     <Object Name="SymbolPalette" Visible="False" Pos="1140,550" Size="120,100"/>
        //     <Object Name="ObjectPalette" Visible="true" Pos="1140,255" Size="120,140"/>
        //     <Object Name="FirePalette" Visible="true" Pos="1140,400" Size="120,145"/>
        //     <Object Name="Logga" Pos="1150,665"/>
        //   </SessionControlLayout>
        // </ManagerConfig>
        try
        {
            // get a nodelist of the "ManagerConfig" elements
            NodeList nodeList = documentElement.getElementsByTagName("ManagerConfig");
            // if the ManagerConfig element doesn't exist
            if(nodeList.getLength() == 0)
            {
                // make a ManagerConfig element
                Element managerConfigElement = doc.createElement("ManagerConfig");
                // Appended as the last child of the root, after all existing sections.
                documentElement.appendChild(managerConfigElement);
                managerConfigElement.setAttribute("WindowSize", "1280,996");


                // make a SessionControlLayout element
                Element sessionControlLayoutElement = doc.createElement("SessionControlLayout");
                // The layout objects are appended in this order, so the document lists them in
                // this order.
                managerConfigElement.appendChild(sessionControlLayoutElement);

                // make Object SessionID element
                Element objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "SessionID");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,10");
                objectElement.setAttribute("Size", "200,20");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Time element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "Time");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,30");
                objectElement.setAttribute("Size", "70,50");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object SessionControl element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "SessionControl");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "80,30");
                objectElement.setAttribute("Size", "290,60");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object RolesInfo element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "RolesInfo");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,95");
                objectElement.setAttribute("Size", "240,145");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Wind element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "Wind");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "250,95");
                objectElement.setAttribute("Size", "120,145");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object UnitInfoOutline element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "UnitInfoOutline");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,245");
                objectElement.setAttribute("Size", "365,130");
                // This value is the same string as the Name of the second UnitInfoDisplayOutline
                // created below. Keep the two in step when changing either.
                objectElement.setAttribute("UnitInfoOutline", "Manager");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object UnitInfoDetail element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "UnitInfoDetail");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "5,385");
                objectElement.setAttribute("Size", "365,250");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Map element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "Map");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "375,10");
                objectElement.setAttribute("Size", "760,766");
                sessionControlLayoutElement.appendChild(objectElement);


                // make Object PointerPosition element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "PointerPosition");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,10");
                objectElement.setAttribute("Size", "120,50");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object UnitPalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "UnitPalette");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,65");
                objectElement.setAttribute("Size", "120,185");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object SymbolPalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "SymbolPalette");
                // SymbolPalette is the only layout object created hidden.
                objectElement.setAttribute("Visible", "False");
                objectElement.setAttribute("Pos", "1140,550");
                objectElement.setAttribute("Size", "120,100");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object ObjectPalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "ObjectPalette");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,255");
                objectElement.setAttribute("Size", "120,140");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object FirePalette element
                objectElement = doc.createElement("Object");
                objectElement.setAttribute("Name", "FirePalette");
                objectElement.setAttribute("Visible", "true");
                objectElement.setAttribute("Pos", "1140,400");
                objectElement.setAttribute("Size", "120,145");
                sessionControlLayoutElement.appendChild(objectElement);

                // make Object Logga element
                objectElement = doc.createElement("Object");
                // Logga gets only a name and a position, with no Visible or Size.
                objectElement.setAttribute("Name", "Logga");
                objectElement.setAttribute("Pos", "1150,665");
                sessionControlLayoutElement.appendChild(objectElement);
            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix ManagerConfig");
            e.printStackTrace();
        }

        // <UnitInfoDisplay>
        //   <UnitInfoDisplayOutline Name="Ground Chief">
        //     <UnitInfoDisplayOutlineCol Property="IDName" PropertyType="String" width="40"/>
        //     <UnitInfoDisplayOutlineCol Property="Pos" PropertyType="String" width="50"/>
        //     <UnitInfoDisplayOutlineCol Property="Intention" PropertyType="String" width="50"/>
        //     <UnitInfoDisplayOutlineCol Property="Activity" PropertyType="String" width="120"/>
        //     <UnitInfoDisplayOutlineCol Property="WaterLevel" PropertyType="String" width="50"/>
        //     <UnitInfoDisplayOutlineRow UnitIDName="F1" UnitInfoDisplayDetail="FireFighter"/>
        //   </UnitInfoDisplayOutline>
        //   <UnitInfoDisplayOutline Name="Manager">
        //     (the same columns and row as "Ground Chief")
        //   </UnitInfoDisplayOutline>
        //   <UnitInfoDisplayDetail Name="FireFighter" PropertyColWidth="180" ValueColWidth="150">
        //     <UnitInfoDisplayDetailRow Property="IDName" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Type" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Pos" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Intention" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="Activity" DisplayType="String"/>
        //     <UnitInfoDisplayDetailRow Property="MovingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="MobilizingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="FireFightingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="DeMobilizingSpeed" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="WaterTankSize" DisplayType="Number"/>
        //     <UnitInfoDisplayDetailRow Property="WaterLevel" DisplayType="Number"/>
        //   </UnitInfoDisplayDetail>
        // </UnitInfoDisplay>
        try
        {
            // get a nodelist of the "UnitInfoDisplay" elements
            NodeList nodeList = documentElement.getElementsByTagName("UnitInfoDisplay");

            // if the element doesn't exist
            if(nodeList.getLength() == 0)
            {
                // make a UnitInfoDisplay element
                Element unitInfoDisplayElement = doc.createElement("UnitInfoDisplay");
                // Appended as the last child of the root, after ManagerConfig if that was just
                // created.
                documentElement.appendChild(unitInfoDisplayElement);



                // make a UnitInfoDisplayOutline element
                Element unitInfoDisplayChildElement = doc.createElement("UnitInfoDisplayOutline");
                // First outline, named "Ground Chief".
                unitInfoDisplayElement.appendChild(unitInfoDisplayChildElement);

                unitInfoDisplayChildElement.setAttribute("Name", "Ground Chief");

                // make a UnitInfoDisplayOutlineCol element
                Element objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "IDName");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "40");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Pos");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Intention");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Activity");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "120");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterLevel");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineRow element
                objectElement = doc.createElement("UnitInfoDisplayOutlineRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("UnitIDName", "F1");
                // "FireFighter" here must equal the Name of the UnitInfoDisplayDetail created
                // below.
                objectElement.setAttribute("UnitInfoDisplayDetail", "FireFighter");



                // make a UnitInfoDisplayOutline element
                unitInfoDisplayChildElement = doc.createElement("UnitInfoDisplayOutline");
                // Second outline, named "Manager", with the same columns and row as the first.
                unitInfoDisplayElement.appendChild(unitInfoDisplayChildElement);

                unitInfoDisplayChildElement.setAttribute("Name", "Manager");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "IDName");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "40");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Pos");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Intention");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Activity");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "120");

                // make a UnitInfoDisplayOutlineCol element
                objectElement = doc.createElement("UnitInfoDisplayOutlineCol");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterLevel");
                objectElement.setAttribute("PropertyType", "String");
                objectElement.setAttribute("width", "50");

                // make a UnitInfoDisplayOutlineRow element
                objectElement = doc.createElement("UnitInfoDisplayOutlineRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("UnitIDName", "F1");
                objectElement.setAttribute("UnitInfoDisplayDetail", "FireFighter");





                // make a UnitInfoDisplayDetail element
                unitInfoDisplayChildElement = doc.createElement("UnitInfoDisplayDetail");
                unitInfoDisplayElement.appendChild(unitInfoDisplayChildElement);

                // Name must stay equal to the UnitInfoDisplayDetail value on the outline rows
                // above.
                unitInfoDisplayChildElement.setAttribute("Name", "FireFighter");
                unitInfoDisplayChildElement.setAttribute("PropertyColWidth", "180");
                unitInfoDisplayChildElement.setAttribute("ValueColWidth", "150");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "IDName");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Type");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Pos");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Intention");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "Activity");
                objectElement.setAttribute("DisplayType", "String");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "MovingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "MobilizingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "FireFightingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "DeMobilizingSpeed");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterTankSize");
                objectElement.setAttribute("DisplayType", "Number");

                // make a UnitInfoDisplayDetailRow element
                objectElement = doc.createElement("UnitInfoDisplayDetailRow");
                unitInfoDisplayChildElement.appendChild(objectElement);
                objectElement.setAttribute("Property", "WaterLevel");
                objectElement.setAttribute("DisplayType", "Number");

            }
        }
        catch(Exception e)
        {
            env.getErrorLog().warning("Error : unable to fix MailConfig");
            e.printStackTrace();
        }

        // get the xml String and set it as the newConfig xml string
        return env.getTools().xmlTool.getXMLStFromDocument(doc, "IDName,LongName,Type,ControlUnits,SendInfoTo,Name");
    }



    // parses the config text and updates it from 3.1.1.2 to 3.2.2
    public String updateSessionConfigFrom_3_1_1_2_To_3_2_2(String configSt, ModuleData moduleData, ConfigCheckInterface configCheckOutput)
    {
        // Parses the text with getXMLDocument and hands the resulting Document to the Document
        // overload.
        return updateSessionConfigFrom_3_1_1_2_To_3_2_2(getXMLDocument(configSt), moduleData, configCheckOutput);
    }

    public boolean autoUpdateModulesDone = false;
    public String autoUpdateSt = "";

    public String updateSessionConfigFrom_3_1_1_2_To_3_2_2(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        Node node = doc.getDocumentElement();
        if (!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig")) {
        }
        env.writeMessageToProcessOutput(env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigFrom_3_1_1_2_To_3_2_2" ) + "\n\r" );       
        Element documentElement = doc.getDocumentElement();
        if (documentElement.getAttribute("Version").equalsIgnoreCase("3.1.1.2")) {
            // The version is raised before the fixes, and a fix that throws is only logged. A
            // document can therefore carry the new version without that fix, and a later run skips
            // this whole block because the version no longer matches.
            documentElement.setAttribute("Version", "3.2.2");
            // Replace the SessionNr object by a SessionID object in the session control layout
            try {
                NodeList nodeListManagerConfig = documentElement.getElementsByTagName("ManagerConfig");
                if (nodeListManagerConfig.getLength() != 0) {
                    NodeList nodeListSessionControlLayout = ((Element)nodeListManagerConfig.item(0)).getElementsByTagName("SessionControlLayout");
                    // If the first ManagerConfig has no SessionControlLayout, item(0) is null and
                    // this line throws. The catch turns that into a logged warning, and the
                    // document keeps its SessionNr object.
                    NodeList nodeListObject = ((Element)nodeListSessionControlLayout.item(0)).getElementsByTagName("Object");
                    Element sessionNrObject = getObjectFromNodeList(nodeListObject, "SessionNr");
                    if (sessionNrObject != null) {
                        Element sessionIDElement = doc.createElement("Object");
                        sessionIDElement.setAttribute("Name", "SessionID");
                        // getAttribute returns an empty string for an absent attribute. A
                        // SessionNr object without Visible, Pos or Size therefore gives a
                        // SessionID object with that attribute set to "".
                        sessionIDElement.setAttribute("Visible", sessionNrObject.getAttribute("Visible"));
                        sessionIDElement.setAttribute("Pos", sessionNrObject.getAttribute("Pos"));
                        sessionIDElement.setAttribute("Size", sessionNrObject.getAttribute("Size"));
                        // Replaces - Do not removes first, then create
                        ((Element)nodeListSessionControlLayout.item(0)).replaceChild(sessionIDElement, sessionNrObject);
                    }
                 }
            } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix ManagerConfig"); }
            
            // Same replacement in the replay simulation map layout
            try {
                NodeList nodeListManagerConfig = documentElement.getElementsByTagName("ReplayConfig");
                if (nodeListManagerConfig.getLength() != 0) {
                    NodeList nodeListSessionControlLayout = ((Element)nodeListManagerConfig.item(0)).getElementsByTagName("SimulationMapLayout");
                    NodeList nodeListObject = ((Element)nodeListSessionControlLayout.item(0)).getElementsByTagName("Object");
                    // Same rules as for the manager layout: a missing SimulationMapLayout throws
                    // on the line above, and a nested SessionNr object makes replaceChild throw.
                    Element sessionNrObject = getObjectFromNodeList(nodeListObject, "SessionNr");
                    if (sessionNrObject != null) {
                        Element sessionIDElement = doc.createElement("Object");
                        sessionIDElement.setAttribute("Name", "SessionID");
                        sessionIDElement.setAttribute("Visible", sessionNrObject.getAttribute("Visible"));
                        sessionIDElement.setAttribute("Pos", sessionNrObject.getAttribute("Pos"));
                        sessionIDElement.setAttribute("Size", sessionNrObject.getAttribute("Size"));
                        // Replaces - Do not removes first, then create
                        ((Element)nodeListSessionControlLayout.item(0)).replaceChild(sessionIDElement, sessionNrObject);
                    }
                 }
            } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix ManagerConfig");
            }     
        }
        return createSessionConfigSt(doc);
    }
    
    /**
     * Parses the text with getXMLDocument and runs the Document version of this step on it.
     */
    public String updateSessionConfigFrom_3_2_2_To_3_2_3(String configSt, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        return updateSessionConfigFrom_3_2_2_To_3_2_3(getXMLDocument(configSt), moduleData, configCheckOutput);
    }

    /**
     * Upgrade step from 3.2.2 to 3.2.3. It adds an inactive FireSpreadFields element when none
     * exists, and default attribute values for units and object types.
     */
    public String updateSessionConfigFrom_3_2_2_To_3_2_3(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        Node node = doc.getDocumentElement();
        if (!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig")) {
        }
        env.writeMessageToProcessOutput(env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigFrom_3_2_2_To_3_2_3" ) + "\n\r" );       
        Element documentElement = doc.getDocumentElement();
        // Only a document marked 3.2.2 (compared without case) is changed here. Any other document
        // is passed unchanged to createSessionConfigSt.
        if (documentElement.getAttribute("Version").equalsIgnoreCase("3.2.2")) {
            documentElement.setAttribute("Version", "3.2.3");
            // Add a default FireSpreadFields element if missing
            try {
                // getElementsByTagName searches the whole document, so a FireSpreadFields element
                // at any depth counts as present. A new one is appended as the last child of the
                // root.
                NodeList nodeListFireSpreadFields = documentElement.getElementsByTagName("FireSpreadFields");
                if (nodeListFireSpreadFields.getLength() == 0) {
                    Element FireSpreadFieldsElement = doc.createElement("FireSpreadFields");
                    documentElement.appendChild(FireSpreadFieldsElement);
                    FireSpreadFieldsElement.setAttribute("Active", "False");
                    FireSpreadFieldsElement.setAttribute("UnionType", "Min");
                    FireSpreadFieldsElement.setAttribute("Strength", "1");
                }
            } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix ManagerConfig"); }
            
            // Add default values for missing unit attributes
            try {
                NodeList nodeList = documentElement.getElementsByTagName("Units");
                // Without a Units element, item(0) is null and the next line throws. The catch
                // logs it, and no unit gets defaults.
                Element unitsElement = (Element)nodeList.item(0);
                nodeList = unitsElement.getElementsByTagName("Unit");
                // The NodeList is live, but the loop only sets attributes and never adds or
                // removes Unit elements, so the indices stay valid. Only absent attributes are
                // filled, and an attribute present with an empty value is kept.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element unitDataElement = (Element)nodeList.item(i);
                    if (!unitDataElement.hasAttribute("Description")) {
                        unitDataElement.setAttribute("Description", "");
                    }
                    if (!unitDataElement.hasAttribute("MovingCost")) {
                        unitDataElement.setAttribute("MovingCost", "1");
                    }
                    if (!unitDataElement.hasAttribute("FireFighterCost")) {
                        unitDataElement.setAttribute("FireFighterCost", "1");
                    }
                    if (!unitDataElement.hasAttribute("FireBreakCost")) {
                        unitDataElement.setAttribute("FireBreakCost", "1");
                    }
                    if (!unitDataElement.hasAttribute("DestroyEffect")) {
                        unitDataElement.setAttribute("DestroyEffect", "");
                    }
                   if (!unitDataElement.hasAttribute("ValueMaterial")) {
                        unitDataElement.setAttribute("ValueMaterial", "1");
                    }
                    if (!unitDataElement.hasAttribute("ValueEmotional")) {
                        unitDataElement.setAttribute("ValueEmotional", "1");
                    }
                    if (!unitDataElement.hasAttribute("WaterTankSize")) {
                        unitDataElement.setAttribute("WaterTankSize", "0");
                    }
                }
            } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix Units"); }

            // Add default values for missing object type attributes
            try {
                NodeList nodeList = documentElement.getElementsByTagName("ObjectTypes");
                // Same as for Units: a missing ObjectTypes element ends this step with a logged
                // warning.
                Element objectTypesElement = (Element)nodeList.item(0);
                nodeList = objectTypesElement.getElementsByTagName("ObjectType");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element objectTypeElement = (Element)nodeList.item(i);
                    if (!objectTypeElement.hasAttribute("Description")) {
                        objectTypeElement.setAttribute("Description", "");
                    }
                    if (!objectTypeElement.hasAttribute("DestroyEffect")) {
                        objectTypeElement.setAttribute("DestroyEffect", "");
                    }
                    if (!objectTypeElement.hasAttribute("ValueMaterial")) {
                        objectTypeElement.setAttribute("ValueMaterial", "1");
                    }
                    if (!objectTypeElement.hasAttribute("ValueEmotional")) {
                        objectTypeElement.setAttribute("ValueEmotional", "1");
                    }
                }
            } catch ( Exception e) {
            	env.getErrorLog().warning("Error : unable to fix ObjectTypes");
                e.printStackTrace(); 
            }

        }
        return createSessionConfigSt(doc);
    }
    
    /**
     * Parses the text with getXMLDocument and runs the Document version of this step on it.
     */
    public String updateSessionConfigFrom_3_2_3_To_3_2_5(String configSt, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        return updateSessionConfigFrom_3_2_3_To_3_2_5(getXMLDocument(configSt), moduleData, configCheckOutput);
    }

    /**
     * Upgrade step to 3.2.5. It adds UnitMovementConfig, the map event logging flags, and complete
     * SessionControl objects in the player layouts and in the manager session control layout.
     */
    public String updateSessionConfigFrom_3_2_3_To_3_2_5(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        Node node = doc.getDocumentElement();
        if (!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig")) {
        }
        env.writeMessageToProcessOutput(env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigFrom_3_2_3_To_3_2_5" ) + "\n\r" );       
        Element documentElement = doc.getDocumentElement();
        // Only the version bump depends on the current version. The steps below run on any
        // document, so each one only adds what is missing and keeps existing values, and a second
        // run adds nothing.
        if (documentElement.getAttribute("Version").equalsIgnoreCase("3.2.3")) {
            documentElement.setAttribute("Version", "3.2.5");
        }
        // Add a default UnitMovementConfig (fuel logistic) element if missing
        try {
            // As for FireSpreadFields, an existing UnitMovementConfig anywhere in the document
            // prevents adding the default one.
            NodeList nodeListUnitMovementConfig = documentElement.getElementsByTagName("UnitMovementConfig");
            if (nodeListUnitMovementConfig.getLength() == 0) {
                Element UnitMovementConfigElement = doc.createElement("UnitMovementConfig");
                documentElement.appendChild(UnitMovementConfigElement);
                UnitMovementConfigElement.setAttribute("FuelLogistic", "False");
                UnitMovementConfigElement.setAttribute("FuelRefillOnPosType", "FuelRefillOnNESWPos");
            }
        } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix ManagerConfig"); }
        
        // Add mouse and key event logging flags to the map config
        try {
            NodeList nodeList = documentElement.getElementsByTagName("MapConfig");
            Element mapConfigElement = (Element)nodeList.item(0);
            // A document without MapConfig is left unchanged here instead of throwing.
            if (mapConfigElement != null) {
                if (!mapConfigElement.hasAttribute("LogMouseEvents")) {
                    mapConfigElement.setAttribute("LogMouseEvents", "False");
                }
                if (!mapConfigElement.hasAttribute("LogKeyEvents")) {
                    mapConfigElement.setAttribute("LogKeyEvents", "False");
                }
            }
        } catch ( Exception e) {
        	env.getErrorLog().warning("Error : unable to fix ObjectTypes");
            e.printStackTrace(); 
        }
        // Update the SessionControl object in every user interface layout
        try {
                // Only the first UserInterfaceLayout is processed. Objects are looked up at any
                // depth below each Layout, but a missing SessionControl is appended directly to
                // the Layout.
                NodeList nodeList = documentElement.getElementsByTagName("UserInterfaceLayout");
                Element objectTypesElement = (Element)nodeList.item(0);
                NodeList layoutList = objectTypesElement.getElementsByTagName("Layout");
                for (int layout = 0; layout < layoutList.getLength(); layout++) {
                    Element layoutElement = (Element)layoutList.item(layout);
                    NodeList objectList = layoutElement.getElementsByTagName("Object");
                    autoUpdateUIPlayerSessionControlObject(objectList, layoutElement, doc, moduleData);
                }
            } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");}
        try {
            NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
            Element managerConfigElement = (Element)managerConfigList.item(0);
            NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName("SessionControlLayout");
            Element sessionControlLayoutElement = (Element)sessionControlLayoutConfigList.item(0);
            NodeList objectList = sessionControlLayoutElement.getElementsByTagName("Object");
            // A missing ManagerConfig or SessionControlLayout throws here and is only logged. The
            // user interface layouts above are already updated by then.
            autoUpdateUIPlayerSessionControlObject(objectList, sessionControlLayoutElement, doc, moduleData);
        } catch ( Exception e) {e.printStackTrace(); env.getErrorLog().warning("Error : unable to fix ManagerConfig - SessionControlLayout - Object = SessionControl");}
        return createSessionConfigSt(doc);
    }
    
    /**
     * Fills in every missing attribute on each object named SessionControl (compared without case)
     * in objectList. When there is none, it appends one complete SessionControl object to
     * layoutElement. autoUpdateModulesDone is only ever set to true here and never reset, so it
     * reports whether any call on this instance changed something.
     */
    private void autoUpdateUIPlayerSessionControlObject(NodeList objectList, Element layoutElement, Document doc, ModuleData moduleData) {
        boolean foundSessionControlObject = false;
        for (int object = 0; object < objectList.getLength(); object++) {
            Element objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if (objectName.equalsIgnoreCase("SessionControl")) {
                if (!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("ButtonOrientation")) {
                    objectElement.setAttribute("ButtonOrientation", "horizontal");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("ExitButtonEnabled")) {
                    objectElement.setAttribute("ExitButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("ExitButtonVisible")) {
                    objectElement.setAttribute("ExitButtonVisible", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("PauseButtonEnabled")) {
                    objectElement.setAttribute("PauseButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("PauseButtonVisible")) {
                    objectElement.setAttribute("PauseButtonVisible", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("SaveButtonEnabled")) {
                    objectElement.setAttribute("SaveButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("SaveButtonVisible")) {
                    objectElement.setAttribute("SaveButtonVisible", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("StartButtonEnabled")) {
                    objectElement.setAttribute("StartButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("StartButtonVisible")) {
                    objectElement.setAttribute("StartButtonVisible", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("StopButtonEnabled")) {
                    objectElement.setAttribute("StopButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("StopButtonVisible")) {
                    objectElement.setAttribute("StopButtonVisible", "true");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "100,100");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "310,60");
                    autoUpdateModulesDone = true;
                }
                if (!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundSessionControlObject = true;
            }
        }
        if (!foundSessionControlObject) {
            // A newly created object gets exit buttons that are disabled and hidden, and a size of
            // 241,50. A partly filled existing object gets true for the exit buttons and 310,60
            // instead. Changing one set of defaults does not change the other.
            Element objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "SessionControl");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("ButtonOrientation", "horizontal");
            objectElement.setAttribute("ExitButtonEnabled", "False");
            objectElement.setAttribute("ExitButtonVisible", "False");
            objectElement.setAttribute("PauseButtonEnabled", "true");
            objectElement.setAttribute("PauseButtonVisible", "true");
            objectElement.setAttribute("SaveButtonEnabled", "true");
            objectElement.setAttribute("SaveButtonVisible", "true");
            objectElement.setAttribute("StartButtonEnabled", "true");
            objectElement.setAttribute("StartButtonVisible", "true");
            objectElement.setAttribute("StopButtonEnabled", "true");
            objectElement.setAttribute("StopButtonVisible", "true");
            objectElement.setAttribute("Pos", "100,100");
            objectElement.setAttribute("Size", "241,50");
            objectElement.setAttribute("Visible", "False");
            autoUpdateModulesDone = true;
        }
    }
    
    /**
     * Same as the SessionControl version, but for objects named PredictionControl and without
     * BorderVisible. autoUpdateSt is overwritten on each filled attribute, so after the call it
     * names only the last change made.
     */
    private void autoUpdateUIPredictionControlObject(NodeList objectList, Element layoutElement, Document doc, ModuleData moduleData) {
        boolean foundSessionControlObject = false;
        for (int object = 0; object < objectList.getLength(); object++) {
            Element objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if (objectName.equalsIgnoreCase("PredictionControl")) {
                if (!objectElement.hasAttribute("ButtonOrientation")) {
                    objectElement.setAttribute("ButtonOrientation", "horizontal");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - ButtonOrientation";
                }
                if (!objectElement.hasAttribute("ExitButtonEnabled")) {
                    objectElement.setAttribute("ExitButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - ExitButtonEnabled";
                }
                if (!objectElement.hasAttribute("ExitButtonVisible")) {
                    objectElement.setAttribute("ExitButtonVisible", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - ExitButtonVisible";
                }
                if (!objectElement.hasAttribute("PauseButtonEnabled")) {
                    objectElement.setAttribute("PauseButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - PauseButtonEnabled";
                }
                if (!objectElement.hasAttribute("PauseButtonVisible")) {
                    objectElement.setAttribute("PauseButtonVisible", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - PauseButtonVisible";
                }
                if (!objectElement.hasAttribute("SaveButtonEnabled")) {
                    objectElement.setAttribute("SaveButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - SaveButtonEnabled";
                }
                if (!objectElement.hasAttribute("SaveButtonVisible")) {
                    objectElement.setAttribute("SaveButtonVisible", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - SaveButtonVisible";
                }
                if (!objectElement.hasAttribute("StartButtonEnabled")) {
                    objectElement.setAttribute("StartButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - StartButtonEnabled";
                }
                if (!objectElement.hasAttribute("StartButtonVisible")) {
                    objectElement.setAttribute("StartButtonVisible", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - StartButtonVisible";
                }
                if (!objectElement.hasAttribute("StopButtonEnabled")) {
                    objectElement.setAttribute("StopButtonEnabled", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - StopButtonEnabled";
                }
                if (!objectElement.hasAttribute("StopButtonVisible")) {
                    objectElement.setAttribute("StopButtonVisible", "true");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - StopButtonVisible";
                }
                if (!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "100,100");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - Pos";
                }
                if (!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "310,60");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - Size";
                }
                if (!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "UIPrediction - PredictionControl - Visible";
                }
                foundSessionControlObject = true;
            }
        }
        if (!foundSessionControlObject) {
            Element objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "PredictionControl");
            objectElement.setAttribute("ButtonOrientation", "horizontal");
            objectElement.setAttribute("ExitButtonEnabled", "False");
            objectElement.setAttribute("ExitButtonVisible", "False");
            objectElement.setAttribute("PauseButtonEnabled", "true");
            objectElement.setAttribute("PauseButtonVisible", "true");
            objectElement.setAttribute("SaveButtonEnabled", "true");
            objectElement.setAttribute("SaveButtonVisible", "true");
            objectElement.setAttribute("StartButtonEnabled", "true");
            objectElement.setAttribute("StartButtonVisible", "true");
            objectElement.setAttribute("StopButtonEnabled", "true");
            objectElement.setAttribute("StopButtonVisible", "true");
            objectElement.setAttribute("Pos", "100,100");
            objectElement.setAttribute("Size", "241,50");
            objectElement.setAttribute("Visible", "False");
            autoUpdateModulesDone = true;
            autoUpdateSt = "UIPrediction - PredictionControl";
        }
    }

    /**
     * Parses the text with getXMLDocument and runs the Document version of this step on it.
     */
    public String updateSessionConfigFrom_3_2_5_To_3_2_6(String configSt, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        return updateSessionConfigFrom_3_2_5_To_3_2_6(getXMLDocument(configSt), moduleData, configCheckOutput);
    }
    
    /**
     * Changes doc in place and returns the result of createSessionConfigSt(doc) for the changed
     * document. Each section has its own try/catch, so a failure in one section is logged and the
     * later sections still run. The order of sections matters in three places: the FireBreak flag
     * is read before the fire states are handled, and FireStates and SymbolTypes are created
     * before their children are visited.
     */
    public String updateSessionConfigFrom_3_2_5_To_3_2_6(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput) {
        boolean configTypeConfilct = false;
        
        Node node = doc.getDocumentElement();
        if(!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig"))
            ;
            
        env.writeMessageToProcessOutput(env.getUIEnv().parseConfigLanguageString(
                "weldelor.global.sessionData.SessionConfigTool", // component
                "UpdateSessionConfigFrom_3_2_5_To_3_2_6")+ "\n\r"); // Tag





        // This is the same root element as node above. All the added config elements are appended
        // to it, so they come after its existing children.
        Element documentElement = doc.getDocumentElement();
        // ********************************************************************************
        // Change Version from 3.2.5 to 3.2.6
        // ********************************************************************************
        if(documentElement.getAttribute("Version").equalsIgnoreCase("3.2.5"))
            documentElement.setAttribute("Version", "3.2.6");
        
        // ********************************************************************************
        // Insert attribute 
        // ********************************************************************************
        if(!documentElement.hasAttribute("Type"))
            documentElement.setAttribute("Type", "ForestFire");
        
        // The match is case-insensitive, so "conflict" also enables the AmmunitionConfig step.
        if(documentElement.getAttribute("Type").equalsIgnoreCase("Conflict"))
            configTypeConfilct = true;


        // ********************************************************************************
        // Add SabotageConfig
        // ********************************************************************************
        try {
            // getElementsByTagName searches all descendants, not only direct children. A
            // SabotageConfig nested anywhere under the root counts as present, and then no new one
            // is appended. The same holds for every "add if missing" check below.
            NodeList nodeListSabotage = documentElement.getElementsByTagName("SabotageConfig");
            if( nodeListSabotage.getLength() == 0){
                Element sabotageElement = doc.createElement("SabotageConfig");
                documentElement.appendChild(sabotageElement);
                sabotageElement.setAttribute("SabotageActive", "False");

            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix SabotageConfig");
        }
            
        // ********************************************************************************
        // Add PowerConfig
        // ********************************************************************************
        try {
            NodeList nodeListPower = documentElement.getElementsByTagName("PowerConfig");
            if( nodeListPower.getLength() == 0){
                Element powerElement = doc.createElement("PowerConfig");
                documentElement.appendChild(powerElement);
                powerElement.setAttribute("PowerActive", "False");
                powerElement.setAttribute("PowerRefillOnPosType", "NESWPos");
                
            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix PowerConfig");
        }
            
        // ********************************************************************************
        // Add Ammunition Config
        // ********************************************************************************
        if(configTypeConfilct) {
            try {
                NodeList ammunitionNodeList = documentElement.getElementsByTagName("AmmunitionConfig");
                if( ammunitionNodeList.getLength() == 0){
                    Element ammunitionElement = doc.createElement("AmmunitionConfig");
                    documentElement.appendChild(ammunitionElement);
                    ammunitionElement.setAttribute("AmmunitionActive", "False");
                    ammunitionElement.setAttribute("AmmunitionRefillOnPosType", "NESWPos");
                    
                }
            } 
            catch(Exception e){ 
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix AmmunitionConfig");
            }
        }
            
        // ********************************************************************************
        // Add Aid Config
        // ********************************************************************************
        try {
            NodeList aidNodeList = documentElement.getElementsByTagName("AidConfig");
            if( aidNodeList.getLength() == 0){
                Element aidElement = doc.createElement("AidConfig");
                documentElement.appendChild(aidElement);
                aidElement.setAttribute("AidActive", "False");
                aidElement.setAttribute("AidRefillOnPosType", "NESWPos");

            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix AidConfig");
        }
            
        // ********************************************************************************
        // Add People Config
        // ********************************************************************************
        try {
            NodeList peoplehelpNodeList = documentElement.getElementsByTagName("PeopleConfig");
            if( peoplehelpNodeList.getLength() == 0){
                Element peoplehelpElement = doc.createElement("PeopleConfig");
                documentElement.appendChild(peoplehelpElement);
                peoplehelpElement.setAttribute("PeopleActive", "False");
                peoplehelpElement.setAttribute("PeopleRefillOnPosType", "NESWPos");

            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix PeopleHelpConfig");
        }
            
        // ********************************************************************************
        // Add Sandbag Config
        // ********************************************************************************
        try {
            NodeList sandbagNodeList = documentElement.getElementsByTagName("SandbagConfig");
            if( sandbagNodeList.getLength() == 0){
                Element sandbagElement = doc.createElement("SandbagConfig");
                documentElement.appendChild(sandbagElement);
                sandbagElement.setAttribute("SandbagActive", "False");
                sandbagElement.setAttribute("SandbagRefillOnPosType", "NESWPos");
                
            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix SandbagConfig");
        }
        // ********************************************************************************
        // Add Agents
        // ********************************************************************************
        try {
            NodeList nodeListAgent = documentElement.getElementsByTagName("AgentConfig");
            if( nodeListAgent.getLength() == 0){
                Element agentElement = doc.createElement("AgentConfig");
                documentElement.appendChild(agentElement);
                agentElement.setAttribute("UAVActive", "False");
                
            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix AgentConfig");
        }
            
        // ********************************************************************************
        // Add UAVs
        // ********************************************************************************
        try {
            NodeList nodeListUAVs = documentElement.getElementsByTagName("UAVs");
            if( nodeListUAVs.getLength() == 0){
                Element uavsElement = doc.createElement("UAVs");
                documentElement.appendChild(uavsElement);
                
            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix UAVs");
        }
            
        // ********************************************************************************
        // Units
        // ********************************************************************************
        try {
            // Only the first Units element is visited. If there is none, item(0) returns null, and
            // the call on unitsElement throws. The catch logs "unable to fix Units", and the
            // remaining sections still run.
            NodeList nodeList = documentElement.getElementsByTagName("Units");
            Element unitsElement = (Element) nodeList.item(0);
            // This also collects Unit elements nested deeper under Units, not only direct
            // children.
            nodeList = unitsElement.getElementsByTagName("Unit");
            for(int i=0; i < nodeList.getLength(); i++){
                Element unitDataElement = (Element)nodeList.item(i);
                
                if(!unitDataElement.hasAttribute("AgentType"))
                    unitDataElement.setAttribute("AgentType", "");
                
                if(!unitDataElement.hasAttribute("UAVUnit"))
                    unitDataElement.setAttribute("UAVUnit", "False");
                
                if(!unitDataElement.hasAttribute("ControlDisplay"))
                    unitDataElement.setAttribute("ControlDisplay", "");
                
                if(!unitDataElement.hasAttribute("SabotageUnit"))
                    unitDataElement.setAttribute("SabotageUnit", "False");
                
                if(!unitDataElement.hasAttribute("SabotageStartFire"))
                    unitDataElement.setAttribute("SabotageStartFire", "False");

                // The speed default is the string "0", in the same form as the other numeric
                // attributes in the file.
                if(!unitDataElement.hasAttribute("SabotageStartFireSpeed"))
                    unitDataElement.setAttribute("SabotageStartFireSpeed", "0");
                
                if(!unitDataElement.hasAttribute("ImagePos"))
                    unitDataElement.setAttribute("ImagePos", "");
                
                if(!unitDataElement.hasAttribute("ImagePosSelected"))
                    unitDataElement.setAttribute("ImagePosSelected", "");
                
                if(!unitDataElement.hasAttribute("ImageGoTo"))
                    unitDataElement.setAttribute("ImageGoTo", "");
                
                if(!unitDataElement.hasAttribute("ImageGoToSelected"))
                    unitDataElement.setAttribute("ImageGoToSelected", "");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix Units");
        }
            
        // ********************************************************************************
        // FireFightingConfig
        // ********************************************************************************
        boolean fireBreakActive = false;
        
        try {
            NodeList nodeList = documentElement.getElementsByTagName("FireFightingConfig");
            Element configElement = (Element) nodeList.item(0);
            
            // Insert Attribute FireBreak
            if(!configElement.hasAttribute("FireBreak"))
                configElement.setAttribute("FireBreak", "False");
            
            // "True" and "On" both count as active, in any letter case. Any other value, including
            // the default "False" written just above, leaves FireBreak inactive.
            if(configElement.getAttribute("FireBreak").equalsIgnoreCase("True") 
                    || configElement.getAttribute("FireBreak").equalsIgnoreCase("On"))
                fireBreakActive = true;

        }
        catch(Exception e) {
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix FireFightingConfig");
        }
            
        // ********************************************************************************
        // Fire States
        // ********************************************************************************
        try {
            // FireStates must exist before the next section runs. That section reads item(0) and
            // would otherwise fail on a file without it.
            NodeList nodeListFireStates = documentElement.getElementsByTagName("FireStates");
            if( nodeListFireStates.getLength() == 0){
                Element FireStatesElement = doc.createElement("FireStates");
                documentElement.appendChild(FireStatesElement);
                
            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix FireStates");
        }
        
        
        // ********************************************************************************
        // Fire State attributes, and removal of the Fire Break state when it is not active
        // ********************************************************************************
        try {
        // This takes the first FireStates element. It is either the one already in the file or the
        // one created just above.
        NodeList nodeList = documentElement.getElementsByTagName("FireStates");
        Element fireStatesElement = (Element) nodeList.item(0);
        nodeList = fireStatesElement.getElementsByTagName("FireState");
        // The removal is done after the loop, not inside it. The NodeList from
        // getElementsByTagName is live, so removing a node during the loop would shift the indexes
        // and skip the next state.
        Element removeFireBreakStateElement = null;
        boolean removeFireBreakState = false;
        for(int i=0; i < nodeList.getLength(); i++){
            
            Element fireStateElement = (Element)nodeList.item(i);
            
            if(!fireStateElement.hasAttribute("Image"))
                fireStateElement.setAttribute("Image", "");
            
            // IDName is compared case-insensitively. Only the last matching state is kept in
            // removeFireBreakStateElement, so each run removes at most one FireBreak state.
            if(!fireBreakActive && fireStateElement.getAttribute("IDName").equalsIgnoreCase("FireBreak")) {
                removeFireBreakStateElement = fireStateElement;
                removeFireBreakState = true;
            }

        }
        
        // This has its own try, so a failed removal is logged on its own. The Image defaults set
        // in the loop above are still kept.
        if(removeFireBreakState) {
            try {
                // removeChild works only on a direct child of fireStatesElement. A matching
                // FireState nested deeper makes this call throw, and the catch below handles that.
                fireStatesElement.removeChild(removeFireBreakStateElement);
            }
            catch(Exception e){ 
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to remove Fire Break");
            }
        }
        }
        catch(Exception e){                     
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix FireStates");
        }
        
        
        // ********************************************************************************
        // ObjectTypes
        // ********************************************************************************
        try {
            // Only the first ObjectTypes element is visited. If there is none, the null from
            // item(0) throws, and the catch logs it.
            NodeList nodeList = documentElement.getElementsByTagName("ObjectTypes");
            Element objetcsElement = (Element) nodeList.item(0);
            nodeList = objetcsElement.getElementsByTagName("ObjectType");
            for(int i=0; i < nodeList.getLength(); i++){
                Element objectDataElement = (Element)nodeList.item(i);
                
                if(!objectDataElement.hasAttribute("Image"))
                    objectDataElement.setAttribute("Image", "");
            }
        }
        catch(Exception e) { 
            env.getErrorLog().warning("Error : unable to fix ObjectTypes");
            e.printStackTrace();
        }
            
        // ********************************************************************************
        // Symbols
        // ********************************************************************************
        try {
            // SymbolTypes is created here so that the next try block always finds an element at
            // item(0).
            NodeList nodeListSymbolTypes = documentElement.getElementsByTagName("SymbolTypes");
            if( nodeListSymbolTypes.getLength() == 0){
                Element symbolTypesElement = doc.createElement("SymbolTypes");
                documentElement.appendChild(symbolTypesElement);
                
            }
        } 
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix FireStates");
        }
        
        try {
            // On a newly created SymbolTypes the list is empty, and the loop does nothing.
            NodeList nodeList = documentElement.getElementsByTagName("SymbolTypes");
            Element symbolsElement = (Element) nodeList.item(0);
            nodeList = symbolsElement.getElementsByTagName("SymbolType");
            for(int i=0; i < nodeList.getLength(); i++){
                Element symbolDataElement = (Element)nodeList.item(i);
                
                if(!symbolDataElement.hasAttribute("Image"))
                    symbolDataElement.setAttribute("Image", "");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix SymbolTypes");
        }
            
        // ********************************************************************************
        // User interface
        // ********************************************************************************
        try {
            // Only the first UserInterfaceLayout is visited. Every Layout under it is given a
            // UnitControl object in this pass and a Chat object in the next pass.
            NodeList nodeList = documentElement.getElementsByTagName("UserInterfaceLayout");
            Element objectTypesElement = (Element) nodeList.item(0);
            NodeList layoutList = objectTypesElement.getElementsByTagName("Layout");
            for(int layout=0; layout < layoutList.getLength(); layout++){
                Element layoutElement = (Element)layoutList.item(layout);
                // This collects Object elements at any depth under the layout, not only direct
                // children.
                NodeList objectList = layoutElement.getElementsByTagName("Object");
                autoUpdateUIPlayerUnitControl(objectList, layoutElement, doc);

            }  
        }
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
        }
        
        try {
            NodeList nodeList = documentElement.getElementsByTagName("UserInterfaceLayout");
            Element objectTypesElement = (Element) nodeList.item(0);
            NodeList layoutList = objectTypesElement.getElementsByTagName("Layout");
            for(int layout=0; layout < layoutList.getLength(); layout++){
                Element layoutElement = (Element)layoutList.item(layout);
                NodeList objectList = layoutElement.getElementsByTagName("Object");
                autoUpdateUIPlayerChat(objectList, layoutElement, doc);

            }  
        }
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
        }
        
        try {
            NodeList nodeList = documentElement.getElementsByTagName("UserInterfaceLayout");
            Element objectTypesElement = (Element) nodeList.item(0);
            NodeList layoutList = objectTypesElement.getElementsByTagName("Layout");
            for(int layout=0; layout < nodeList.getLength(); layout++){
                Element layoutElement = (Element)layoutList.item(layout);
                NodeList objectList = layoutElement.getElementsByTagName("Object");

            }  
        }
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
        }
        
        // ********************************************************************************
        // Manager
        // ********************************************************************************
        try {
            NodeList nodeList = documentElement.getElementsByTagName("ManagerConfig");
            Element objectTypesElement = (Element) nodeList.item(0);
            NodeList layoutList = objectTypesElement.getElementsByTagName("SessionControlLayout");
            for(int layout=0; layout < nodeList.getLength(); layout++){
                Element layoutElement = (Element)layoutList.item(layout);
                NodeList objectList = layoutElement.getElementsByTagName("Object");

            }  
        }
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
        }

        // ********************************************************************************
        // Replay
        // ********************************************************************************
        try {
            NodeList nodeList = documentElement.getElementsByTagName("ReplayConfig");
            Element objectTypesElement = (Element) nodeList.item(0);
            NodeList layoutList = objectTypesElement.getElementsByTagName("SimulationMapLayout");
            for(int layout=0; layout < nodeList.getLength(); layout++){
                Element layoutElement = (Element)layoutList.item(layout);
                NodeList objectList = layoutElement.getElementsByTagName("Object");

            }  
        }
        catch(Exception e){ 
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
            
        }
        
        return createSessionConfigSt(doc);
    }

    /**
     * Fills in missing attributes on every Object named "UnitControl" (case-insensitive) in the
     * list. If there are several, each one is filled in. When the layout has none, one new
     * UnitControl object is appended with the same defaults.
     */
    private void autoUpdateUIPlayerUnitControl(NodeList objectList, Element layoutElement, Document doc) {
        boolean foundSessionControlObject = false;
        for(int object=0; object < objectList.getLength(); object++){
            Element objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("UnitControl")) {
                // ********************************************************************************
                // Border Visible
                // ********************************************************************************
                if(!objectElement.hasAttribute("BorderVisible")) {
                    // Of the changes made in this method, only this insertion sets
                    // autoUpdateModulesDone.
                    objectElement.setAttribute("BorderVisible", "True");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Pos
                // ********************************************************************************
                if(!objectElement.hasAttribute("Pos"))
                    objectElement.setAttribute("Pos", "0,0");
                // ********************************************************************************
                // Size
                // ********************************************************************************
                if(!objectElement.hasAttribute("Size"))
                    objectElement.setAttribute("Size", "100,100");
                // ********************************************************************************
                // Visible
                // ********************************************************************************
                if(!objectElement.hasAttribute("Visible"))
                    objectElement.setAttribute("Visible", "False");
                
                // This is set for every matching object. It only decides whether a new object is
                // created after the loop.
                foundSessionControlObject = true;
            }
            
        }
        
        // The new object is appended after the loop has finished. The live objectList would
        // include it, but the loop no longer reads the list.
        if(!foundSessionControlObject) {
            // ********************************************************************************
            // Object
            // ********************************************************************************
            Element objectElement = doc.createElement("Object");
            // The object is appended before its attributes are set. DOM elements can be changed
            // after insertion, so the final result is the same.
            layoutElement.appendChild(objectElement);
            // ********************************************************************************
            // Name 
            // ********************************************************************************
            objectElement.setAttribute("Name", "UnitControl");
            // ********************************************************************************
            // Border Visible
            // ********************************************************************************
            objectElement.setAttribute("BorderVisible", "True");
            // ********************************************************************************
            // Pos
            // ********************************************************************************
            objectElement.setAttribute("Pos", "0,0");
            // ********************************************************************************
            // Size
            // ********************************************************************************
            objectElement.setAttribute("Size", "100,100");
            // ********************************************************************************
            // Visible
            // ********************************************************************************
            objectElement.setAttribute("Visible", "False");
            
        }
    }
    
    
    /**
     * Does the same as autoUpdateUIPlayerUnitControl, but for objects named "Chat" and with the
     * extra send-message attributes. Here every inserted attribute sets autoUpdateModulesDone, and
     * so does creating a new Chat object.
     */
    private void autoUpdateUIPlayerChat(NodeList objectList, Element layoutElement, Document doc) {

        // This runs once per Layout, so a document with three layouts writes the message three
        // times.
        env.processTextInsertTextAddSystemState("Auto Update UI Player Chat\n\r");

        boolean foundObject = false;
        for(int object=0; object < objectList.getLength(); object++){
            Element objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Chat")){
                // ********************************************************************************
                // Border Visible
                // ********************************************************************************
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Pos
                // ********************************************************************************
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Size
                // ********************************************************************************
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Visible
                // ********************************************************************************
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Add Send Message
                // ********************************************************************************
                if(!objectElement.hasAttribute("AddSendMessage")) {
                    // The value is lower-case "true", while the other boolean defaults in this
                    // file use "True" or "False".
                    objectElement.setAttribute("AddSendMessage", "true");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Add Send Message Button Type
                // ********************************************************************************
                if(!objectElement.hasAttribute("SendButtonType")) {
                    objectElement.setAttribute("SendButtonType", "Buttons");
                    autoUpdateModulesDone = true;
                }
                // ********************************************************************************
                // Send Buttons Width
                // ********************************************************************************
                if(!objectElement.hasAttribute("SendButtonsWidth")) {
                    objectElement.setAttribute("SendButtonsWidth", "0");
                    autoUpdateModulesDone = true;
                }
                
                // The empty string is the value stored for "no order given". The existing
                // attribute is tested with hasAttribute, so a Chat object that already has an
                // empty order is not changed.
                if(!objectElement.hasAttribute("SendButtonsOrder")) {
                    objectElement.setAttribute("SendButtonsOrder", "");
                    autoUpdateModulesDone = true;
                }
                
                if(!objectElement.hasAttribute("SendButtonsLayoutNrOfColums")) {
                    objectElement.setAttribute("SendButtonsLayoutNrOfColums", "0");
                    autoUpdateModulesDone = true;
                }
                
                if(!objectElement.hasAttribute("SendTextAreaHight")) {
                    // The default height is "70". It is set only when the attribute is missing.
                    objectElement.setAttribute("SendTextAreaHight", "70");
                    autoUpdateModulesDone = true;
                }
                
                // This is set for every Chat object found. When the layout has more than one, all
                // of them have been filled in.
                foundObject=true;
            }
            
            
        }
        
        if(!foundObject) {
            // ********************************************************************************
            // Object
            // ********************************************************************************
            Element objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            // ********************************************************************************
            // Name 
            // ********************************************************************************
            objectElement.setAttribute("Name", "Chat");
            // ********************************************************************************
            // Border Visible
            // ********************************************************************************
            objectElement.setAttribute("BorderVisible", "True");
            // ********************************************************************************
            // Pos
            // ********************************************************************************
            objectElement.setAttribute("Pos", "0,0");
            // ********************************************************************************
            // Size
            // ********************************************************************************
            objectElement.setAttribute("Size", "100,100");
            // ********************************************************************************
            // Visible
            // ********************************************************************************
            objectElement.setAttribute("Visible", "False");    
            
            // ********************************************************************************
            // Add Send Message
            // ********************************************************************************
            objectElement.setAttribute("AddSendMessage", "true");
            
            // ********************************************************************************
            // Add Send Message Button Type
            // ********************************************************************************
            objectElement.setAttribute("SendButtonType", "Buttons");
            
            // ********************************************************************************
            // Send Buttons Width
            // ********************************************************************************
            objectElement.setAttribute("SendButtonsWidth", "0");
            
            // SendButtonsDisplayToAllButton is written only on a newly created Chat object. It is
            // not added to Chat objects that already exist.
            objectElement.setAttribute("SendButtonsDisplayToAllButton", "False");
            
            objectElement.setAttribute("SendButtonsLayoutNrOfColums", "0");
            
            objectElement.setAttribute("SendButtonsOrder", "");
            
            objectElement.setAttribute("SendTextAreaHight", "70");
            
            // Creating a new Chat object always counts as an update. For UnitControl, the same
            // case does not set the flag.
            autoUpdateModulesDone = true;

        }
    }

//----------------------------------------------------------------------------------------------------------------------
    private void autoUpdateUIPlayerMail(NodeList objectList, Element layoutElement, Document doc) {
        // Mail
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Mail\n\r");
        // Makes sure the layout holds a Mail object. Every object named Mail (in any letter case)
        // gets its missing attributes filled in, and a single new one is appended only when none
        // matched.
        boolean foundObject = false;
        Element objectElement;
        // getLength is read again on every pass. If the list is live and changes inside the loop,
        // the new length is used.
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Mail")) {
                // Only absent attributes are set. A value that is already stored, even an empty
                // one, is kept as it is.
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    // The flag is set only when the document actually changes, and no routine here
                    // ever clears it, so once any routine changes something it stays true for
                    // every later call.
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceivePanelPos")) {
                    objectElement.setAttribute("MailReceivePanelPos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceivePanelSize")) {
                    // The receive panel covers x 0 to 320 (0 + 320), so the send panel default at
                    // x 340 starts 20 units to the right of it.
                    objectElement.setAttribute("MailReceivePanelSize", "320,160");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceiveShowTo")) {
                    objectElement.setAttribute("MailReceiveShowTo", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailReceiveVisible")) {
                    objectElement.setAttribute("MailReceiveVisible", "true");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendButtonType")) {
                    objectElement.setAttribute("MailSendButtonType", "Buttons");
                    this.autoUpdateModulesDone = true;
                }
                // The attribute name must stay spelled exactly like this. hasAttribute needs an
                // exact match, so any other spelling would add a second attribute next to the
                // stored one.
                if(!objectElement.hasAttribute("MailSendButtonsLayoutNrOfColums")) {
                    objectElement.setAttribute("MailSendButtonsLayoutNrOfColums", "0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendPanelPos")) {
                    // With Pos 340,15 and Size 350,150, the send panel spans x 340 to 690 and y 15
                    // to 165.
                    objectElement.setAttribute("MailSendPanelPos", "340,15");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendPanelSize")) {
                    objectElement.setAttribute("MailSendPanelSize", "350,150");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MailSendVisible")) {
                    objectElement.setAttribute("MailSendVisible", "true");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("SendButtonsWidth")) {
                    objectElement.setAttribute("SendButtonsWidth", "0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("SendButtonsOrder")) {
                    // The value is an empty string, not a missing attribute, so hasAttribute finds
                    // it on later runs and it is not written again.
                    objectElement.setAttribute("SendButtonsOrder", "");
                    this.autoUpdateModulesDone = true;
                }
                // Set for every match, so duplicate Mail objects are all patched and no extra one
                // is appended.
                foundObject = true;
            }
        }
        if(!foundObject) {
            // If objectList is a live list of the layout's children, this new element becomes part
            // of it once appended. A later routine that is given the same list will then see it.
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Mail");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("MailReceivePanelPos", "0,0");
            objectElement.setAttribute("MailReceivePanelSize", "320,160");
            objectElement.setAttribute("MailReceiveShowTo", "False");
            objectElement.setAttribute("MailReceiveVisible", "true");
            objectElement.setAttribute("MailSendButtonType", "Buttons");
            objectElement.setAttribute("MailSendButtonsLayoutNrOfColums", "0");
            objectElement.setAttribute("MailSendPanelPos", "340,15");
            objectElement.setAttribute("MailSendPanelSize", "350,150");
            objectElement.setAttribute("MailSendVisible", "true");
            objectElement.setAttribute("SendButtonsWidth", "0");
            objectElement.setAttribute("SendButtonsOrder", "");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a Diary object, filling in missing attributes on every object
     * named Diary, or appending one with defaults when none exists.
     */
    private void autoUpdateUIPlayerDiary(NodeList objectList, Element layoutElement, Document doc) {
        // Diary
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Diary\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Diary")) {
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryEditPanelPos")) {
                    objectElement.setAttribute("DiaryEditPanelPos", "10,175");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryEditPanelSize")) {
                    objectElement.setAttribute("DiaryEditPanelSize", "350,150");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryEditVisible")) {
                    objectElement.setAttribute("DiaryEditVisible", "False");
                    this.autoUpdateModulesDone = true;
                }
                // The view panel spans y 15 to 170 (15 + 155). That leaves a 5-unit gap above the
                // edit panel default at y 175.
                if(!objectElement.hasAttribute("DiaryViewPanelPos")) {
                    objectElement.setAttribute("DiaryViewPanelPos", "10,15");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryViewPanelSize")) {
                    objectElement.setAttribute("DiaryViewPanelSize", "350,155");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("DiaryViewVisible")) {
                    objectElement.setAttribute("DiaryViewVisible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Diary");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("DiaryEditPanelPos", "10,175");
            objectElement.setAttribute("DiaryEditPanelSize", "350,150");
            objectElement.setAttribute("DiaryEditVisible", "False");
            objectElement.setAttribute("DiaryViewPanelPos", "10,15");
            objectElement.setAttribute("DiaryViewPanelSize", "350,155");
            objectElement.setAttribute("DiaryViewVisible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Turns any MarkPalette object into a SymbolPalette object that keeps its position, size,
     * visibility and Enabeled value. No MarkPalette object is ever created here.
     */
    private void autoUpdateUIPlayerMarkPalette(NodeList objectList, Element layoutElement, Document doc) {
        // Mark Palette
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Mark Palette\n\r");
        boolean foundObject = false;
        // Keep this variable separate from the loop variable: it must still hold a matched
        // MarkPalette after the loop, so it can be copied and then removed.
        Element objectElement = null;
        for(int object = 0; object < objectList.getLength(); object++) {
            // When several objects are named MarkPalette, each one gets its defaults filled in,
            // but only the last match is left in objectElement to be copied and removed below.
            Element testObjectElement = (Element)objectList.item(object);
            String objectName = testObjectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("MarkPalette")) {
                objectElement = testObjectElement;
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                // The key is spelled Enabeled on purpose, and it must match exactly: hasAttribute
                // is case and spelling sensitive, so a corrected spelling would make every stored
                // layout look as if it lacked the attribute.
                if(!objectElement.hasAttribute("Enabeled")) {
                    objectElement.setAttribute("Enabeled", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        // Replace the old mark palette by a symbol palette with the same settings
        if(foundObject) {
            // The new SymbolPalette is appended at the end of the layout, not at the old element's
            // position, and is added whether or not a SymbolPalette object already exists.
            Element newObjectElement = doc.createElement("Object");
            layoutElement.appendChild(newObjectElement);
            newObjectElement.setAttribute("Name", "SymbolPalette");
            // BorderVisible is always True on the replacement; the old element's BorderVisible is
            // not carried over.
            newObjectElement.setAttribute("BorderVisible", "True");
            // The defaults filled in above mean Pos, Size, Visible and Enabeled are always present
            // on this element, so the copy never reads an absent attribute.
            newObjectElement.setAttribute("Pos", objectElement.getAttribute("Pos"));
            newObjectElement.setAttribute("Size", objectElement.getAttribute("Size"));
            newObjectElement.setAttribute("Visible", objectElement.getAttribute("Visible"));
            newObjectElement.setAttribute("Enabeled", objectElement.getAttribute("Enabeled"));
            // removeChild only works on a direct child of layoutElement, so objectList must hold
            // children of layoutElement. The new element is already appended by this point, so if
            // the call fails both elements stay in the layout.
            layoutElement.removeChild(objectElement);
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a SymbolPalette object with a border setting; appends one when
     * none exists.
     */
    private void autoUpdateUIPlayerSymbolPalette(NodeList objectList, Element layoutElement, Document doc) {
        // Symbol Palette
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Symbol Palette\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("SymbolPalette")) {
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Enabeled")) {
                    objectElement.setAttribute("Enabeled", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "SymbolPalette");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("Enabeled", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Same as autoUpdateUIPlayerSymbolPalette, except that no BorderVisible is checked or written.
     */
    private void autoUpdateUIPredictionSymbolPalette(NodeList objectList, Element layoutElement, Document doc) {
        // Symbol Palette
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Symbol Palette\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            // A SymbolPalette that already has a BorderVisible attribute keeps it; this routine
            // leaves it unchanged.
            if(objectName.equalsIgnoreCase("SymbolPalette")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Enabeled")) {
                    objectElement.setAttribute("Enabeled", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "SymbolPalette");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            objectElement.setAttribute("Enabeled", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Only Size is checked on an existing Window. A Window that has no Pos or Visible attribute is
     * left that way.
     */
    private void autoUpdateUIPlayerWindow(NodeList objectList, Element layoutElement, Document doc) {
        // Window
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Window\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Window")) {
                // An existing Window that has no Size gets 1280,996, while a Window created below
                // gets 100,100.
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "1280,996");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Window");
            objectElement.setAttribute("Size", "100,100");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a Time object and fills in missing attributes on every object
     * named Time.
     */
    private void autoUpdateUIPlayerTime(NodeList objectList, Element layoutElement, Document doc) {
        // Time
        this.env.processTextInsertTextAddSystemState("Auto Update UI Player Time\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Time")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                // A Time object created below gets no BorderVisible, so a later run that finds it
                // adds BorderVisible as True here.
                if(!objectElement.hasAttribute("BorderVisible")) {
                    objectElement.setAttribute("BorderVisible", "True");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Time");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Matches the name PredictionTime, which is different from the Time objects handled by the
     * other time routines.
     */
    private void autoUpdateUIPredictionTime(NodeList objectList, Element layoutElement, Document doc) {
        // Time
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Time\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("PredictionTime")) {
                if(!objectElement.hasAttribute("Pos")) {
                    // With Size 100,50 this default spans y 60 to 110. That is 5 below the y 5 to
                    // 55 span of the Time default in autoUpdateUIPredictionSimulationTime.
                    objectElement.setAttribute("Pos", "5,60");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,50");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "PredictionTime");
            objectElement.setAttribute("Pos", "5,60");
            objectElement.setAttribute("Size", "100,50");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Fills in defaults for the Time object of a prediction simulation layout. The name check is
     * case-insensitive, like in every other routine here.
     */
    private void autoUpdateUIPredictionSimulationTime(NodeList objectList, Element layoutElement, Document doc) {
        // Time
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Simulation Time\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            // This matches objects named Time, the same name that autoUpdateUIPlayerTime matches,
            // but it fills in different defaults (5,5 and 100,50) and never adds BorderVisible.
            if(objectName.equalsIgnoreCase("Time")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "5,5");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,50");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Time");
            objectElement.setAttribute("Pos", "5,5");
            objectElement.setAttribute("Size", "100,50");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a Manager object, filling in missing attributes on every object
     * named Manager.
     */
    private void autoUpdateUIPredictionManager(NodeList objectList, Element layoutElement, Document doc) {
        // Manager
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Manager\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("Manager")) {
                if(!objectElement.hasAttribute("ButtonOrientation")) {
                    objectElement.setAttribute("ButtonOrientation", "Horizontal");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")) {
                    // With Size 200,50 this default spans y 120 to 170, 10 below the end of the
                    // PredictionTime default at y 110.
                    objectElement.setAttribute("Pos", "5,120");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "200,50");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "Manager");
            objectElement.setAttribute("ButtonOrientation", "Horizontal");
            objectElement.setAttribute("Pos", "5,120");
            objectElement.setAttribute("Size", "200,50");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

    /**
     * Makes sure the layout holds a TimeControl object with position, size and visibility; appends
     * a hidden one when none exists.
     */
    private void autoUpdateUIPredictionTimeControl(NodeList objectList, Element layoutElement, Document doc) {
        // Time Control
        this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Time Control\n\r");
        boolean foundObject = false;
        Element objectElement;
        for(int object = 0; object < objectList.getLength(); object++) {
            objectElement = (Element)objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("TimeControl")) {
                if(!objectElement.hasAttribute("Pos")) {
                    objectElement.setAttribute("Pos", "0,0");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")) {
                    objectElement.setAttribute("Size", "100,100");
                    this.autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")) {
                    objectElement.setAttribute("Visible", "False");
                    this.autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject) {
            objectElement = doc.createElement("Object");
            layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "TimeControl");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;
        }
    }

   /**
    * Makes sure a TimeStep object exists with Pos, Size and Visible. n is the list searched, and e
    * receives a new object if none is found. Pos and Size are stored as two comma-separated
    * numbers in one string, here "380,490" and "630,50".
    */
   private void autoUpdateUIPredictionTimeStep (NodeList n, Element e, Document doc)
   {
      // Logged on every call, whether or not anything ends up changed.
      env.processTextInsertTextAddSystemState("Auto Update UI Prediction Time Step\n\r");
      
      boolean found = false;
      // Every item in n must be an Element, because the cast throws ClassCastException on a text
      // or comment node.
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         // getAttribute gives an empty string when Name is absent, so such elements never match.
         // The match ignores case, so "timestep" is patched too, but a new object is always
         // written as "TimeStep".
         if (name.equalsIgnoreCase("TimeStep"))
         {
            // Only absent attributes are filled in. An attribute that is present keeps its value,
            // even an empty one.
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "380,490");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "630,50");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               // Visible is written as the string "False", so a filled-in or newly created object
               // starts hidden.
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            // Every element with this name is patched, not just the first. Any match at all stops
            // a new object from being added below.
            found = true;
         }
      }
      if (!found)
      {
         // Runs only when no element in n had the name. It appends one new object as the last
         // child of e, carrying the full set of defaults.
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "TimeStep");
         temp.setAttribute("Pos", "380,490");
         temp.setAttribute("Size", "630,50");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * Works like the TimeStep update, with Pos "5,160" and Size "200,50". It also writes a label of
    * the change into autoUpdateSt.
    */
   private void autoUpdateUIPredictionGotoTimeControl (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Prediction Goto Time Control\n\r");
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("GotoTimeControl"))
         {
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "5,160");
               autoUpdateModulesDone = true;
               // autoUpdateSt keeps only the last gap filled here. If Pos and Size are both
               // missing, it ends as the Size label, because each later check overwrites it.
               autoUpdateSt = "UIPrediction - GotoTimeControl - Pos";
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "200,50");
               autoUpdateModulesDone = true;
               autoUpdateSt = "UIPrediction - GotoTimeControl - Size";
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
               autoUpdateSt = "UIPrediction - GotoTimeControl - Visible";
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "GotoTimeControl");
         temp.setAttribute("Pos", "5,160");
         temp.setAttribute("Size", "200,50");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
         // Creating the whole object records one label without an attribute suffix.
         autoUpdateSt = "UIPrediction - GotoTimeControl";
      }

   }

   /**
    * Makes sure a RoleName object exists. Only BorderVisible, Pos and Visible are given defaults,
    * and Size is never added.
    */
   private void autoUpdateUIPlayerRoleName (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Player Role Name\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("RoleName"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "RoleName");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * Makes sure a Wind object exists, with a bordered, hidden default of Size "130,145" at Pos
    * "0,0".
    */
   private void autoUpdateUIPlayerWind (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Player Wind\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("Wind"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "130,145");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "Wind");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "130,145");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * This and autoUpdateUIPredictionMap both match an object named Map, with different defaults.
    * If both run over the same list, the first one fills Pos, Size and Visible, and the second
    * adds only what is still missing.
    */
   private void autoUpdateUIObserverMap (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Observer Map\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("Map"))
         {
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "600,600");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "Map");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "600,600");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * Makes sure a RoleSelector object exists with Pos and Size only. No Visible attribute is
    * checked or added for it.
    */
   private void autoUpdateUIObserverRoleSelector (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Role Selector\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("RoleSelector"))
         {
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "130,145");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "RoleSelector");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "130,145");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * Besides Pos, Size and Visible, this fills MapXIndexType and MapYIndexType on a Map object. A
    * new Map is placed at Pos "380,10" with Size "725,475".
    */
   private void autoUpdateUIPredictionMap (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Prediction Map\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("Map"))
         {
            if (!element.hasAttribute("MapXIndexType"))
            {
               element.setAttribute("MapXIndexType", "Alpha");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("MapYIndexType"))
            {
               element.setAttribute("MapYIndexType", "Numeric");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "380,10");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "725,475");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("MapXIndexType", "Numeric");
         temp.setAttribute("MapYIndexType", "Numeric");
         temp.setAttribute("Name", "Map");
         temp.setAttribute("Pos", "380,10");
         temp.setAttribute("Size", "725,475");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * Makes sure an UnitInfoOutline object exists, bordered and hidden, with Size "350,120".
    */
   private void autoUpdateUIPlayerUnitInfoOutline (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Player Unit Info Outline\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("UnitInfoOutline"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "350,120");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "UnitInfoOutline");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "350,120");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * This uses the same Name as the player variant and adds an extra UnitInfoOutline attribute set
    * to "Manager". Run over an object the player variant created, it keeps that object's values
    * and only adds the Manager attribute.
    */
   private void autoUpdateUIManagerUnitInfoOutline (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Manager Unit Info Outline\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("UnitInfoOutline"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "350,120");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("UnitInfoOutline"))
            {
               element.setAttribute("UnitInfoOutline", "Manager");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "UnitInfoOutline");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "350,120");
         temp.setAttribute("Visible", "False");
         temp.setAttribute("UnitInfoOutline", "Manager");
         autoUpdateModulesDone = true;
      }

   }
   
   /**
    * Makes sure an UnitInfoDetail object exists with the same defaults as the unit info outline:
    * bordered, hidden and Size "350,120".
    */
   private void autoUpdateUIPlayerUnitInfoDetail (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Player Unit Info Detail\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("UnitInfoDetail"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "350,120");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "UnitInfoDetail");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "350,120");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }
   
   /**
    * Makes sure a PointerPosition object exists with seven attributes. These cover the border,
    * three display toggles (LonLatVisible, PixelVisible, SquareVisible), Pos, Size and Visible.
    */
   private void autoUpdateUIPlayerPointerPosition (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Player Pointer Position\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("PointerPosition"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("LonLatVisible"))
            {
               element.setAttribute("LonLatVisible", "False");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("PixelVisible"))
            {
               element.setAttribute("PixelVisible", "False");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "130,50");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("SquareVisible"))
            {
               element.setAttribute("SquareVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "PointerPosition");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("LonLatVisible", "True");
         temp.setAttribute("PixelVisible", "False");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Size", "130,50");
         temp.setAttribute("SquareVisible", "True");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }

   /**
    * This uses the same PointerPosition name as the player variant but fills a different set of
    * attributes. It adds MapIndexVisible and uses Pos "110,5" instead of "0,0".
    */
   private void autoUpdateUIPredictionPointerPosition (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Prediction Pointer Position\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("PointerPosition"))
         {
            if (!element.hasAttribute("MapIndexVisible"))
            {
               element.setAttribute("MapIndexVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "110,5");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Size"))
            {
               element.setAttribute("Size", "130,50");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "PointerPosition");
         temp.setAttribute("MapIndexVisible", "True");
         temp.setAttribute("Pos", "110,5");
         temp.setAttribute("Size", "130,50");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }
   
   /**
    * Makes sure a Logga object exists with BorderVisible, Pos and Visible. As with RoleName, no
    * Size is checked or added.
    */
   private void autoUpdateUIPlayerLogga (NodeList n, Element e, Document doc)
   {
      env.processTextInsertTextAddSystemState("Auto Update UI Player Logga\n\r");
      
      boolean found = false;
      for (int i = 0; i < n.getLength(); i++)
      {
         Element element = (Element) n.item(i);
         String name = element.getAttribute("Name");
         if (name.equalsIgnoreCase("Logga"))
         {
            if (!element.hasAttribute("BorderVisible"))
            {
               element.setAttribute("BorderVisible", "True");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Pos"))
            {
               element.setAttribute("Pos", "0,0");
               autoUpdateModulesDone = true;
            }
            if (!element.hasAttribute("Visible"))
            {
               element.setAttribute("Visible", "False");
               autoUpdateModulesDone = true;
            }
            found = true;
         }
      }
      if (!found)
      {
         Element temp = doc.createElement("Object");
         e.appendChild(temp);
         temp.setAttribute("Name", "Logga");
         temp.setAttribute("BorderVisible", "True");
         temp.setAttribute("Pos", "0,0");
         temp.setAttribute("Visible", "False");
         autoUpdateModulesDone = true;
      }

   }
	
	/**
	 * Pattern shared by all update methods: every Object in objectList whose Name matches,
	 * ignoring case, gets each absent attribute. If none matches, one complete Object is appended
	 * to layoutElement. doc must own layoutElement, or appendChild fails with a DOM wrong-document
	 * error.
	 */
	private void autoUpdateUIPlayerObjectPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player ObjectPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Object Palette\n\r");
		boolean foundObject = false;
			
			// Every match is filled, not just the first. Duplicate ObjectPalette entries therefore
			// all get defaults, and no new one is created.
			for(int k = 0; k < objectList.getLength(); k++){
				
				// The cast requires objectList to hold only Element nodes; any other node type
				// throws ClassCastException.
				Element objectElement = (Element) objectList.item(k);
				// getAttribute returns an empty string when Name is absent, so unnamed Objects
				// never match.
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("ObjectPalette")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,285");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Enabeled
					if (! objectElement.hasAttribute("Enabeled")){
						objectElement.setAttribute("Enabeled", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute VisibleObjects
					if (! objectElement.hasAttribute("VisibleObjects")){
						// An empty value still counts as present for hasAttribute, so this
						// attribute is not added again on the next run.
						objectElement.setAttribute("VisibleObjects", "");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			// Also reached when objectList is empty, so an empty list always leads to a new
			// ObjectPalette under layoutElement.
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				// Appending before the attributes are set works because the same node is modified
				// afterwards. The new Object goes after all existing children of layoutElement.
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "ObjectPalette");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,285");
				objectElement.setAttribute("Enabeled", "False");
				objectElement.setAttribute("Visible", "False");
				objectElement.setAttribute("VisibleObjects", "");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	/**
	 * Prediction variant: it uses the same Name as the Player palette but checks no BorderVisible,
	 * and its default Pos is "1130,220" instead of "0,0".
	 */
	private void autoUpdateUIPredictionObjectPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Prediction ObjectPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Object Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("ObjectPalette")){
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "1130,220");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,270");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Enabeled
				if (! objectElement.hasAttribute("Enabeled")){
					objectElement.setAttribute("Enabeled", "true");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute VisibleObjects
				if (! objectElement.hasAttribute("VisibleObjects")){
					objectElement.setAttribute("VisibleObjects", "");
					this.autoUpdateModulesDone = true;
				}
				
				foundObject = true;
				
			}
		}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "ObjectPalette");
			objectElement.setAttribute("Pos", "1130,220");
			objectElement.setAttribute("Size", "130,270");
			objectElement.setAttribute("Enabeled", "True");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("VisibleObjects", "");
			
			this.autoUpdateModulesDone = true;
			
			}
		
	}
	
	/**
	 * Unlike the palettes, PersonMoveControl carries no VisibleObjects attribute.
	 */
	private void autoUpdateUIPersonMoveControlPanel(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player PersonMoveControl panel
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Person Move Panel\n\r");
		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("PersonMoveControl")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "140,85");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Enabeled
					if (! objectElement.hasAttribute("Enabeled")){
						objectElement.setAttribute("Enabeled", "True");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "PersonMoveControl");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "140,85");
				objectElement.setAttribute("Enabeled", "True");
				objectElement.setAttribute("Visible", "False");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	/**
	 * Fire palettes keep their list in VisibleFires rather than VisibleObjects.
	 */
	private void autoUpdateUIPlayerFirePalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player Fire Palette
		 */
		
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Fire Palette\n\r");
		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("FirePalette")){
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,285");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Enabeled
					if (! objectElement.hasAttribute("Enabeled")){
						objectElement.setAttribute("Enabeled", "False");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute VisibleFires
					if (! objectElement.hasAttribute("VisibleFires")){
						objectElement.setAttribute("VisibleFires", "");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes
				
				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "FirePalette");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,285");
				objectElement.setAttribute("Enabeled", "False");
				objectElement.setAttribute("Visible", "False");
				objectElement.setAttribute("VisibleFires", "");
				
				this.autoUpdateModulesDone = true;

				}

		
	}
	
	/**
	 * The only update that also records what it changed in autoUpdateSt.
	 */
	private void autoUpdateUIPredictionFirePalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Prediction FirePalette
		 */
		
		this.env.processTextInsertTextAddSystemState("Auto Update UI Prediction Fire Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("FirePalette")){

				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "1130,510");
					this.autoUpdateModulesDone = true;
					// Later missing attributes overwrite this label, so only the last one filled
					// remains.
					this.autoUpdateSt = "UIPrediction - FirePalette - Pos";
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,140");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - Size";
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - Visible";
				}
				
				// has attribute Enabeled
				if (! objectElement.hasAttribute("Enabeled")){
					objectElement.setAttribute("Enabeled", "True");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - Enabeled";
				}
				
				// has attribute VisibleFires
				if (! objectElement.hasAttribute("VisibleFires")){
					objectElement.setAttribute("VisibleFires", "");
					this.autoUpdateModulesDone = true;
					this.autoUpdateSt = "UIPrediction - FirePalette - VisibleFires";
				}
				
				foundObject = true;
			}
		}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "FirePalette");
			objectElement.setAttribute("Pos", "1130,510");
			objectElement.setAttribute("Size", "130,140");
			objectElement.setAttribute("Enabeled", "True");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("VisibleFires", "");
			
			this.autoUpdateModulesDone = true;
			
			// No attribute suffix here, since every attribute was written at once.
			this.autoUpdateSt = "UIPrediction - FirePalette";
			
			}
		
		
	}
	
	/**
	 * The Player unit palette has IntentionEnabeled and PositionEnabeled instead of a single
	 * Enabeled attribute, and both default to "False".
	 */
	private void autoUpdateUIPlayerUnitPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Player UnitPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Player Unit Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("UnitPalette")){

				// has attribute BorderVisible
				if (! objectElement.hasAttribute("BorderVisible")){
					objectElement.setAttribute("BorderVisible", "True");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "0,0");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,285");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute IntentionEnabeled
				if (! objectElement.hasAttribute("IntentionEnabeled")){
					objectElement.setAttribute("IntentionEnabeled", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute PositionEnabeled
				if (! objectElement.hasAttribute("PositionEnabeled")){
					objectElement.setAttribute("PositionEnabeled", "False");
					this.autoUpdateModulesDone = true;
				}
				
				foundObject = true;
				}
			}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "UnitPalette");
			objectElement.setAttribute("BorderVisible", "True");
			objectElement.setAttribute("Pos", "0,0");
			objectElement.setAttribute("Size", "130,285");
			objectElement.setAttribute("IntentionEnabeled", "False");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("PositionEnabeled", "False");
			
			this.autoUpdateModulesDone = true;
			
			}
		
		
	}
	
	/**
	 * The Prediction unit palette defaults both IntentionEnabeled and PositionEnabeled to "True"
	 * and checks no BorderVisible.
	 */
	private void autoUpdateUIPredictonUnitPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Prediction UnitPalette
		 */
		
		this.env.processTextInsertTextAddSystemState("Auto Update UI Predicton Unit Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("UnitPalette")){
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "1130,10");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,205");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute IntentionEnabeled
				if (! objectElement.hasAttribute("IntentionEnabeled")){
					objectElement.setAttribute("IntentionEnabeled", "True");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute PositionEnabeled
				if (! objectElement.hasAttribute("PositionEnabeled")){
					objectElement.setAttribute("PositionEnabeled", "True");
					this.autoUpdateModulesDone = true;
				}
				
				foundObject = true;
				}
			}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "UnitPalette");
			objectElement.setAttribute("Pos", "1130,10");
			objectElement.setAttribute("Size", "130,205");
			objectElement.setAttribute("IntentionEnabeled", "True");
			objectElement.setAttribute("Visible", "False");
			objectElement.setAttribute("PositionEnabeled", "True");
			
			this.autoUpdateModulesDone = true;
			
			}
		
		
	}
	
	/**
	 * The Manager unit palette checks neither Enabeled nor the Intention and Position flags.
	 */
	private void autoUpdateUIManagerUnitPalette(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Manager UnitPalette
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Manager Unit Palette\n\r");
		
		boolean foundObject = false;
		
		for(int k = 0; k < objectList.getLength(); k++){
			Element objectElement = (Element) objectList.item(k);
			String objectName = objectElement.getAttribute("Name");
			if(objectName.equalsIgnoreCase("UnitPalette")){
				
				// has attribute BorderVisible
				if (! objectElement.hasAttribute("BorderVisible")){
					objectElement.setAttribute("BorderVisible", "True");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Pos
				if (! objectElement.hasAttribute("Pos")){
					objectElement.setAttribute("Pos", "0,0");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Size
				if (! objectElement.hasAttribute("Size")){
					objectElement.setAttribute("Size", "130,285");
					this.autoUpdateModulesDone = true;
				}
				
				// has attribute Visible
				if (! objectElement.hasAttribute("Visible")){
					objectElement.setAttribute("Visible", "False");
					this.autoUpdateModulesDone = true;
				}
				foundObject = true;
				}
			}
		
		if (!foundObject){// create the object with all the attributes

			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);

			objectElement.setAttribute("Name", "UnitPalette");
			objectElement.setAttribute("BorderVisible", "True");
			objectElement.setAttribute("Pos", "0,0");
			objectElement.setAttribute("Size", "130,285");
			objectElement.setAttribute("Visible", "False");
			
			this.autoUpdateModulesDone = true;
			
			}
		
		
	}
	
	private void autoUpdateUIManagerSessionID(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Manager SessionID
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Manager SessionID\n\r");

		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("SessionID")){
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "200,20");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "SessionID");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "200,20");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Visible", "True");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	private void autoUpdateUIReplayReplayControl(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Replay ReplayControl
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Replay Replay Control\n\r");

		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("ReplayControl")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,30");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");
						this.autoUpdateModulesDone = true;
					}
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "ReplayControl");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,30");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Visible", "True");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}
	
	private void autoUpdateUIReplayTimeControl(NodeList objectList, Element layoutElement, Document doc){
		/**
		 * Add Object nodes with attributes if they are absent
		 * Adds nodes to Replay TimeControl
		 */
		this.env.processTextInsertTextAddSystemState("Auto Update UI Replay Time Control\n\r");

		boolean foundObject = false;
			
			for(int k = 0; k < objectList.getLength(); k++){
				
				Element objectElement = (Element) objectList.item(k);
				String objectName = objectElement.getAttribute("Name");
				if(objectName.equalsIgnoreCase("TimeControl")){
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Pos
					if (! objectElement.hasAttribute("Pos")){
						objectElement.setAttribute("Pos", "0,0");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Size
					if (! objectElement.hasAttribute("Size")){
						objectElement.setAttribute("Size", "130,30");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute BorderVisible
					if (! objectElement.hasAttribute("BorderVisible")){
						objectElement.setAttribute("BorderVisible", "True");
						this.autoUpdateModulesDone = true;
					}
					
					// has attribute Visible
					if (! objectElement.hasAttribute("Visible")){
						objectElement.setAttribute("Visible", "False");	
						this.autoUpdateModulesDone = true;
					}
					
					
					
					foundObject = true;
				}
			}
			
			if (!foundObject){// create the object with all the attributes

				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);

				objectElement.setAttribute("Name", "TimeControl");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,30");
				objectElement.setAttribute("BorderVisible", "True");
				objectElement.setAttribute("Visible", "False");
				
				this.autoUpdateModulesDone = true;
				
			}

		
	}

    /**
     * Ensures each Map object has its area, index, index type, position, size and visibility
     * attributes. Pos and Size hold two comma-separated numbers, e.g. "0,0" and "600,600".
     */
    private void autoUpdateUILayoutMap(NodeList objectList, Element layoutElement, Document doc){
        env.processTextInsertTextAddSystemState("Auto Update UI Manager Map\n\r");
        boolean foundObject = false;
        for(int object = 0; object < objectList.getLength(); object++){
            // Every node in objectList must be an Element, or this cast throws ClassCastException.
            Element objectElement = (Element) objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            // Names match case-insensitively, so "map" or "MAP" also count. Every matching object
            // is filled in, not only the first.
            if(objectName.equalsIgnoreCase("Map")){
                // Only missing attributes get defaults and values already present are never
                // overwritten. A second run on the same document therefore changes nothing and
                // leaves the flag untouched.
                if(!objectElement.hasAttribute("AreaEast")){
                    objectElement.setAttribute("AreaEast", "0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("AreaNorth")){
                    objectElement.setAttribute("AreaNorth", "0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("AreaSouth")){
                    objectElement.setAttribute("AreaSouth", "0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("AreaWest")){
                    objectElement.setAttribute("AreaWest", "0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("IndexEast")){
                    objectElement.setAttribute("IndexEast", "False");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("IndexNorth")){
                    objectElement.setAttribute("IndexNorth", "True");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("IndexSouth")){
                    objectElement.setAttribute("IndexSouth", "False");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("IndexWest")){
                    objectElement.setAttribute("IndexWest", "True");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MapXIndexType")){
                    objectElement.setAttribute("MapXIndexType", "Numeric");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("MapYIndexType")){
                    objectElement.setAttribute("MapYIndexType", "Numeric");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")){
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")){
                    objectElement.setAttribute("Size", "600,600");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")){
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        // There is no Map object at all, so a complete one is appended, carrying the same defaults
        // used above.
        if(!foundObject){
			Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);
			objectElement.setAttribute("AreaEast", "0");
			objectElement.setAttribute("AreaNorth", "0");
			objectElement.setAttribute("AreaSouth", "0");
			objectElement.setAttribute("AreaWest", "0");
			objectElement.setAttribute("IndexEast", "False");
			objectElement.setAttribute("IndexNorth", "True");
			objectElement.setAttribute("IndexSouth", "False");
			objectElement.setAttribute("IndexWest", "True");
			objectElement.setAttribute("MapXIndexType", "Numeric");
			objectElement.setAttribute("MapYIndexType", "Numeric");
			objectElement.setAttribute("Name", "Map");
			objectElement.setAttribute("Pos", "0,0");
			objectElement.setAttribute("Size", "600,600");
			objectElement.setAttribute("Visible", "False");
                        
                        autoUpdateModulesDone = true;
        }
    }
    
    /**
     * MapOverview follows the Map pattern: fill missing attributes on every match, or append a new
     * object if none exists.
     */
    private void autoUpdateUILayoutMapOverview(NodeList objectList, Element layoutElement, Document doc){
        env.processTextInsertTextAddSystemState("Auto Update UI Manager MapOverview\n\r");
        boolean foundObject = false;
        for(int object = 0; object < objectList.getLength(); object++){
            Element objectElement = (Element) objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("MapOverview")){
                if(!objectElement.hasAttribute("BorderVisible")){
                    objectElement.setAttribute("BorderVisible", "True");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")){
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")){
                    objectElement.setAttribute("Size", "100,100");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")){
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject){
            Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "MapOverview");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "600,600");
            objectElement.setAttribute("Visible", "False");
            
            autoUpdateModulesDone = true;
        }
    }
    
    /**
     * MapLayerControl follows the same fill-or-append rules as MapOverview.
     */
    private void autoUpdateUILayoutMapLayerControl(NodeList objectList, Element layoutElement, Document doc){
        env.processTextInsertTextAddSystemState("Auto Update UI Manager MapLayerControl\n\r");
        boolean foundObject = false;
        for(int object = 0; object < objectList.getLength(); object++){
            Element objectElement = (Element) objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("MapLayerControl")){
                if(!objectElement.hasAttribute("BorderVisible")){
                    objectElement.setAttribute("BorderVisible", "True");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")){
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")){
                    objectElement.setAttribute("Size", "100,100");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")){
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject){
            Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "MapLayerControl");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "600,600");
            objectElement.setAttribute("Visible", "False");
            
            autoUpdateModulesDone = true;
        }
    }
    
    /**
     * RolesInfo follows the same fill-or-append rules, with default Size "130,285".
     */
    private void autoUpdateUIManagerRolesInfo(NodeList objectList, Element layoutElement, Document doc){
        env.processTextInsertTextAddSystemState("Auto Update UI Manager Roles Info\n\r");
        boolean foundObject = false;
        for(int object = 0; object < objectList.getLength(); object++){
            Element objectElement = (Element) objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("RolesInfo")){
                if(!objectElement.hasAttribute("BorderVisible")){
                    objectElement.setAttribute("BorderVisible", "True");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Pos")){
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")){
                    objectElement.setAttribute("Size", "130,285");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")){
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        // A RolesInfo object created here starts visible ("True"), whereas an existing one lacking
        // Visible gets "False".
        if(!foundObject){
            Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "RolesInfo");
            objectElement.setAttribute("BorderVisible", "True");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "130,285");
            objectElement.setAttribute("Visible", "True");
            
            autoUpdateModulesDone = true;
        }
    }
    
    // Replaces an old MarkPalette object with an equivalent SymbolPalette object.
    private void autoUpdateUIManagerObserverMarkPalette(NodeList objectList, Element layoutElement, Document doc){
        // Unlike the other steps, nothing is appended when no MarkPalette exists.
        env.processTextInsertTextAddSystemState("Auto Update UI Manager Observer Mark Palette\n\r");
        boolean foundObject = false;
        // Holds the last MarkPalette matched, so it is non-null whenever foundObject is true.
        Element objectElement = null;
        for(int object = 0; object < objectList.getLength(); object++){
            Element testObjectElement = (Element) objectList.item(object);
            String objectName = testObjectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("MarkPalette")){
                objectElement = testObjectElement;
                if(!objectElement.hasAttribute("Pos")){
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")){
                    objectElement.setAttribute("Size", "100,100");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")){
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        // The defaults filled in above mean the copies below never carry the empty string that
        // getAttribute returns for a missing attribute. Example: a MarkPalette with only Pos
        // "10,20" becomes a SymbolPalette with Pos "10,20", Size "100,100" and Visible "False".
        if(foundObject){
            Element newObjectElement = doc.createElement("Object");
			layoutElement.appendChild(newObjectElement);
            newObjectElement.setAttribute("Name", "SymbolPalette");
            newObjectElement.setAttribute("Pos", objectElement.getAttribute("Pos"));
            newObjectElement.setAttribute("Size", objectElement.getAttribute("Size"));
            newObjectElement.setAttribute("Visible", objectElement.getAttribute("Visible"));
            
            // removeChild needs objectElement to be a direct child of layoutElement, or the DOM
            // throws a DOMException. If there are several MarkPalette objects, only the last one
            // found is copied and removed. The earlier ones keep their filled-in defaults and stay
            // in the layout.
            layoutElement.removeChild(objectElement);
            
            autoUpdateModulesDone = true;
        }
    }
    
     /**
      * SymbolPalette follows the same fill-or-append rules, with default Size "100,100".
      */
     private void autoUpdateUIManagerObserverSymbolPalette(NodeList objectList, Element layoutElement, Document doc){
        env.processTextInsertTextAddSystemState("Auto Update UI Manager Observer Symbol Palette\n\r");
        boolean foundObject = false;
        for(int object = 0; object < objectList.getLength(); object++){
            Element objectElement = (Element) objectList.item(object);
            String objectName = objectElement.getAttribute("Name");
            if(objectName.equalsIgnoreCase("SymbolPalette")){
                if(!objectElement.hasAttribute("Pos")){
                    objectElement.setAttribute("Pos", "0,0");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Size")){
                    objectElement.setAttribute("Size", "100,100");
                    autoUpdateModulesDone = true;
                }
                if(!objectElement.hasAttribute("Visible")){
                    objectElement.setAttribute("Visible", "False");
                    autoUpdateModulesDone = true;
                }
                foundObject = true;
            }
        }
        if(!foundObject){
            Element objectElement = doc.createElement("Object");
			layoutElement.appendChild(objectElement);
            objectElement.setAttribute("Name", "SymbolPalette");
            objectElement.setAttribute("Pos", "0,0");
            objectElement.setAttribute("Size", "100,100");
            objectElement.setAttribute("Visible", "False");
            
            autoUpdateModulesDone = true;
        }
    }
    
    /**
     * Parses the config text into a Document and hands it to the overload of the same name. The
     * returned string is that overload's result.
     */
    public String updateSessionConfigFrom_3_2_6_To_3_2_7(String configSt, ModuleData moduleData, ConfigCheckInterface configCheckOutput){
        return updateSessionConfigFrom_3_2_6_To_3_2_7(getXMLDocument(configSt), moduleData, configCheckOutput);
    }

    /**
     * update the session configuration from version 3.2.6 to 3.2.7. A config file with version 3.2.6 gets version 3.2.7 in the returned value.<br><br>
     * Added Modules section (if not already present), which includes:<br>
     * <ul>
     * <li>- Water Logistic
     * <li>- Fire Break
     * <li>- Fire Spread Fields
     * <li>- People
     * <li>- Fuel Logistic
     * <li>- Power
     * <li>- UAV
     * <li>- Sandbag
     * <li>- Aid
     * <li>- Sabotage
     * <li>- Command Delay
     * <li>- Map Layers
     * <li>- Ammunition (only in conflict configs)
     * </ul>
     * <br>
     * the old active flags are removed from FireFightingConfig, FireSpreadFields, PeopleConfig, UnitMovementConfig, PowerConfig,
     * SabotageConfig, AidConfig, SandbagConfig, AgentConfig, UnitCommunicationConfig, MapConfig and AmmunitionConfig<br>
     * <br>
     * removed the aid, ammo, sandbag and people attributes from the units<br>
     * removed the refill attributes from the object types<br>
     * @param doc
     * @param moduleData
     * @param configCheckOutput
     * @return the updated session config as string
     */
    public String updateSessionConfigFrom_3_2_6_To_3_2_7(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput){

        boolean configTypeConfilict = false;

        Node node = doc.getDocumentElement();
        if(!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig")){
        }
        env.writeMessageToProcessOutput(env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigFrom_3_2_5_To_3_2_6") + "\n\r");

        Element documentElement = doc.getDocumentElement();

        //set new version
        if(documentElement.getAttribute("Version").equalsIgnoreCase("3.2.6")){
            // The version is rewritten before any migration step runs, so a config whose later
            // steps fail and are only logged still leaves with 3.2.7. A version other than 3.2.6
            // is left as is, but every step below still runs on it.
            documentElement.setAttribute("Version", "3.2.7");
        }

        // 3.2.6 --> 3.2.7

        if(documentElement.getAttribute("Type").equalsIgnoreCase("Conflict")){
            // Matching ignores case. Only a conflict config gets an Ammunition attribute in the
            // new Modules section, and other types get none at all.
            configTypeConfilict = true;
        }

        //iterate over all units
        try{
            // getElementsByTagName searches all descendants, and only the first Units element is
            // migrated. Without one, item(0) gives null, the next line throws and the catch logs
            // it. The steps below still run because each has its own try.
            NodeList nodeList = documentElement.getElementsByTagName("Units");
            Element unitsElement = (Element)nodeList.item(0);

            nodeList = unitsElement.getElementsByTagName("Unit");

            // Removing attributes leaves the list of Unit elements unchanged, so the index stays
            // in step with it.
            for (int i = 0; i < nodeList.getLength(); i++) {
                    Element unitDataElement = (Element)nodeList.item(i);

                    // remove further data
                    if(unitDataElement.hasAttribute("AidLevel"))
                        unitDataElement.removeAttribute("AidLevel");
                    if(unitDataElement.hasAttribute("AidCountDownSpeed"))
                        unitDataElement.removeAttribute("AidCountDownSpeed");
                    if(unitDataElement.hasAttribute("AidRefillSpeed"))
                        unitDataElement.removeAttribute("AidRefillSpeed");
                    if(unitDataElement.hasAttribute("AidTankSize"))
                        unitDataElement.removeAttribute("AidTankSize");
                    if(unitDataElement.hasAttribute("AidTankUnit"))
                        unitDataElement.removeAttribute("AidTankUnit");

                    if(unitDataElement.hasAttribute("AmmoLevel"))
                        unitDataElement.removeAttribute("AmmoLevel");
                    if(unitDataElement.hasAttribute("AmmoDownSpeed"))
                        unitDataElement.removeAttribute("AmmoDownSpeed");
                    if(unitDataElement.hasAttribute("AmmoRefillSpeed"))
                        unitDataElement.removeAttribute("AmmoRefillSpeed");
                    if(unitDataElement.hasAttribute("AmmoTankSize"))
                        unitDataElement.removeAttribute("AmmoTankSize");
                    if(unitDataElement.hasAttribute("AmmoTankUnit"))
                        unitDataElement.removeAttribute("AmmoTankUnit");


                    if(unitDataElement.hasAttribute("AmmoDrainUnit"))
                        unitDataElement.removeAttribute("AmmoDrainUnit");
                    if(unitDataElement.hasAttribute("AmmoDrainSpeed"))
                        unitDataElement.removeAttribute("AmmoDrainSpeed");
                    if(unitDataElement.hasAttribute("AmmoDrainRadius"))
                        unitDataElement.removeAttribute("AmmoDrainRadius");
                    if(unitDataElement.hasAttribute("AmmoCountDownSpeed"))
                        unitDataElement.removeAttribute("AmmoCountDownSpeed");

                    if(unitDataElement.hasAttribute("SandbagLevel"))
                        unitDataElement.removeAttribute("SandbagLevel");
                    if(unitDataElement.hasAttribute("SandbagCountDownSpeed"))
                        unitDataElement.removeAttribute("SandbagCountDownSpeed");
                    if(unitDataElement.hasAttribute("SandbagRefillSpeed"))
                        unitDataElement.removeAttribute("SandbagRefillSpeed");
                    if(unitDataElement.hasAttribute("SandbagTankSize"))
                        unitDataElement.removeAttribute("SandbagTankSize");
                    if(unitDataElement.hasAttribute("SandbagTankUnit"))
                        unitDataElement.removeAttribute("SandbagTankUnit");

                    if(unitDataElement.hasAttribute("PeopleLevel"))
                        unitDataElement.removeAttribute("PeopleLevel");
                    if(unitDataElement.hasAttribute("PeopleRefillSpeed"))
                        unitDataElement.removeAttribute("PeopleRefillSpeed");
                    // DOM attribute names are case-sensitive, so both the Countdown and the
                    // CountDown spelling are removed, here and below.
                    if(unitDataElement.hasAttribute("PeopleCountdownSpeed"))
                        unitDataElement.removeAttribute("PeopleCountdownSpeed");
                    if(unitDataElement.hasAttribute("PeopleTankSize"))
                        unitDataElement.removeAttribute("PeopleTankSize");
                    if(unitDataElement.hasAttribute("PeopleTankUnit"))
                        unitDataElement.removeAttribute("PeopleTankUnit");
                    if(unitDataElement.hasAttribute("PeopleCountDownSpeed"))
                        unitDataElement.removeAttribute("PeopleCountDownSpeed");


            }
        } catch (Exception e) {
            // The error is logged and the migration goes on with the next section, so the returned
            // config may still hold some of the old unit attributes.
            e.printStackTrace();
            // environment log that
            env.getErrorLog().warning("Error : unable to fix Units");
        }

        // ObjectTypes
        try{
            NodeList nodeList = documentElement.getElementsByTagName("ObjectTypes");
            Element objetcsElement = (Element)nodeList.item(0);

            nodeList = objetcsElement.getElementsByTagName("ObjectType");

            // As with units, only the first ObjectTypes element is migrated, and removing
            // attributes leaves the list of ObjectType elements unchanged.
            for (int i = 0; i < nodeList.getLength(); i++) {
                    Element objectDataElement = (Element)nodeList.item(i);

                    // remove further data
                    if(objectDataElement.hasAttribute("AidRefillSpeed"))
                        objectDataElement.removeAttribute("AidRefillSpeed");
                    if(objectDataElement.hasAttribute("AmmoRefillSpeed"))
                        objectDataElement.removeAttribute("AmmoRefillSpeed");
                    if(objectDataElement.hasAttribute("SandbagRefillSpeed"))
                        objectDataElement.removeAttribute("SandbagRefillSpeed");
                    if(objectDataElement.hasAttribute("PeopleTransportEnterLeaveTime"))
                        objectDataElement.removeAttribute("PeopleTransportEnterLeaveTime");
                    if(objectDataElement.hasAttribute("PeopleRefillSpeed"))
                        objectDataElement.removeAttribute("PeopleRefillSpeed");
            }
        } catch (Exception e) {
            env.getErrorLog().warning("Error : unable to fix ObjectTypes");
            e.printStackTrace();
        }

        // remove People Unit Refill on enter pos type

        try{
            // Only the first PeopleConfig is touched. Removing an absent attribute has no effect,
            // so no presence check is needed here or in the blocks below.
            NodeList peoplehelpNodeList = documentElement.getElementsByTagName("PeopleConfig");
            if(peoplehelpNodeList.getLength()!=0){
                    Element peopleElement = (Element)peoplehelpNodeList.item(0);
                    // remove further data
                    peopleElement.removeAttribute("PeopleRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix PeopleConfig");
        }

        // remove power - unit - refill unit ob enter pos type
        try{
            NodeList powerNodeList = documentElement.getElementsByTagName("PowerConfig");
            if(powerNodeList.getLength()!=0){
                    Element powerElement = (Element)powerNodeList.item(0);
                    // remove further data
                    powerElement.removeAttribute("PowerRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix PowerConfig");
        }
        // remove sabotage - unit - refill unit ob enter pos type
        try{
            NodeList SabotageNodeList = documentElement.getElementsByTagName("SabotageConfig");
            if(SabotageNodeList.getLength()!=0){
                    Element SabotageElement = (Element)SabotageNodeList.item(0);
                    // remove further data
                    SabotageElement.removeAttribute("SabotageRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix SabotageConfig");
        }
        // remove aid - unit - refill unit ob enter pos type
        try{
            NodeList AidNodeList = documentElement.getElementsByTagName("AidConfig");
            if(AidNodeList.getLength()!=0){
                    Element AidElement = (Element)AidNodeList.item(0);
                    // remove further data
                    AidElement.removeAttribute("AidRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix AidConfig");
        }
        // remove sandbag - unit - refill unit ob enter pos type
        try{
            NodeList SandbagNodeList = documentElement.getElementsByTagName("SandbagConfig");
            if(SandbagNodeList.getLength()!=0){
                    Element SandbagElement = (Element)SandbagNodeList.item(0);
                    // remove further data
                    SandbagElement.removeAttribute("SandbagRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix SandbagConfig");
        }

        //------ get module informaiton

        // add new "Modules"

        // get all necessary data from old config attributes
        try{
            // Each flag starts false and stays false when its config element is missing or reading
            // it throws. In each block the read must come before the removal, since the value is
            // gone once the attribute is removed.
            boolean waterLogisics = false;
            // -> FireFightingConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("FireFightingConfig");
                if(nodeList.getLength()!=0){
                    Element fireFightingConfigElement = (Element)nodeList.item(0);
                    String waterLogisicsSt = fireFightingConfigElement.getAttribute("WaterLogistic");
                    waterLogisics = env.getTools().stringTool.parseBooleanString(waterLogisicsSt);

                    // remove in old attribute
                    fireFightingConfigElement.removeAttribute("WaterLogistic");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules waterLogisics");
            }

            boolean fireBreak = false;
            // -> FireFightingConfig
            try{
                // FireFightingConfig is looked up again here, and both WaterLogistic and FireBreak
                // come from its first instance.
                NodeList nodeList = documentElement.getElementsByTagName("FireFightingConfig");
                if(nodeList.getLength()!=0){
                    Element fireFightingConfigElement = (Element)nodeList.item(0);
                    String fireBreakSt = fireFightingConfigElement.getAttribute("FireBreak");
                    fireBreak = env.getTools().stringTool.parseBooleanString(fireBreakSt);

                    // remove in old attribute
                    fireFightingConfigElement.removeAttribute("FireBreak");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules fireBreak");
            }

            boolean fireSpreadFields = false;
            // -> FireSpreadFields
            try{
                NodeList nodeList = documentElement.getElementsByTagName("FireSpreadFields");
                if(nodeList.getLength()!=0){
                    Element fireSpreadFieldsElement = (Element)nodeList.item(0);
                    String fireSpreadFieldsSt = fireSpreadFieldsElement.getAttribute("Active");
                    fireSpreadFields = env.getTools().stringTool.parseBooleanString(fireSpreadFieldsSt);

                    // remove in old attribute
                    fireSpreadFieldsElement.removeAttribute("Active");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules FireSpreadFields");
            }

            boolean people = false;
            // -> PeopleConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("PeopleConfig");
                if(nodeList.getLength()!=0){
                    Element peopleConfigElement = (Element)nodeList.item(0);
                    String peopleConfigSt = peopleConfigElement.getAttribute("PeopleActive");
                    people = env.getTools().stringTool.parseBooleanString(peopleConfigSt);

                    // remove in old attribute
                    peopleConfigElement.removeAttribute("PeopleActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules FireSpreadFields");
            }

            boolean fuelLogisics = false;
            // -> UnitMovementConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("UnitMovementConfig");
                if(nodeList.getLength()!=0){
                    Element unitMovementConfigElement = (Element)nodeList.item(0);
                    String fuelLogisticSt = unitMovementConfigElement.getAttribute("FuelLogistic");
                    fuelLogisics = env.getTools().stringTool.parseBooleanString(fuelLogisticSt);

                    // remove in old attribute
                    unitMovementConfigElement.removeAttribute("FuelLogistic");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules fuelLogisics");
            }

            boolean power = false;
            // -> PowerConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("PowerConfig");
                if(nodeList.getLength()!=0){
                    Element powerConfigElement = (Element)nodeList.item(0);
                    String powerSt = powerConfigElement.getAttribute("PowerActive");
                    power = env.getTools().stringTool.parseBooleanString(powerSt);

                    // remove in old attribute
                    powerConfigElement.removeAttribute("PowerActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Powert");
            }

            boolean sabotage = false;
            // -> SabotageConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("SabotageConfig");
                if(nodeList.getLength()!=0){
                    Element sabotageConfigElement = (Element)nodeList.item(0);
                    String sabotageSt = sabotageConfigElement.getAttribute("SabotageActive");
                    sabotage = env.getTools().stringTool.parseBooleanString(sabotageSt);

                    // remove in old attribute
                    sabotageConfigElement.removeAttribute("SabotageActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Sabotaget");
            }

            boolean aid = false;
            // -> AidConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("AidConfig");
                if(nodeList.getLength()!=0){
                    Element aidConfigElement = (Element)nodeList.item(0);
                    String aidSt = aidConfigElement.getAttribute("AidActive");
                    aid = env.getTools().stringTool.parseBooleanString(aidSt);

                    // remove in old attribute
                    aidConfigElement.removeAttribute("AidActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Aidt");
            }

            boolean sandbag = false;
            // -> SandbagConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("SandbagConfig");
                if(nodeList.getLength()!=0){
                    Element sandbagConfigElement = (Element)nodeList.item(0);
                    String sandbagSt = sandbagConfigElement.getAttribute("SandbagActive");
                    sandbag = env.getTools().stringTool.parseBooleanString(sandbagSt);

                    // remove in old attribute
                    sandbagConfigElement.removeAttribute("SandbagActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Sandbagt");
            }

            boolean uav = false;
            // -> AgentConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("AgentConfig");
                if(nodeList.getLength()!=0){
                    Element uavElement = (Element)nodeList.item(0);
                    String uavSt = uavElement.getAttribute("UAVActive");
                    uav = env.getTools().stringTool.parseBooleanString(uavSt);

                    // remove in old attribute
                    uavElement.removeAttribute("UAVActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules UAV");
            }

            boolean commandDelay = false;
            // -> UnitCommunicationConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("UnitCommunicationConfig");
                if(nodeList.getLength()!=0){
                    Element commandDelayElement = (Element)nodeList.item(0);
                    String uavSt = commandDelayElement.getAttribute("CommandDelay");
                    commandDelay = env.getTools().stringTool.parseBooleanString(uavSt);

                    // remove in old attribute
                    commandDelayElement.removeAttribute("CommandDelay");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules commandDelay");
            }

            boolean mapLayers = false;
            // -> MapConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("MapConfig");
                if(nodeList.getLength()!=0){
                    Element mapConfigElement = (Element)nodeList.item(0);
                    String mapLayersSt = mapConfigElement.getAttribute("MapLayers");
                    mapLayers = env.getTools().stringTool.parseBooleanString(mapLayersSt);

                    // remove in old attribute
                    mapConfigElement.removeAttribute("MapLayers");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules MapLayers");
            }

            boolean ammunition = false;
            // -> AmmunitionConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("AmmunitionConfig");
                if(nodeList.getLength()!=0){
                    Element ammunitionConfigElement = (Element)nodeList.item(0);
                    String ammunitionSt = ammunitionConfigElement.getAttribute("AmmunitionActive");
                    ammunition = env.getTools().stringTool.parseBooleanString(ammunitionSt);

                    // remove in old attribute
                    ammunitionConfigElement.removeAttribute("AmmunitionActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Ammunition");
            }

            // -> Create new "modules" section
            NodeList nodeListActiveModules = documentElement.getElementsByTagName("Modules");
            // The search covers the whole document, so an existing Modules element at any depth
            // stops creation. In that case the flags read above are dropped, while their old
            // attributes have already been removed from the config elements.
            if(nodeListActiveModules.getLength()==0){
                // no modules section found, so create new one and fill with data
                Element activeModulesElement = doc.createElement("Modules");
                // The new section is appended as the last child of the root. People, Sandbag and
                // Aid are always written false, and Ammunition, when written, is false too. The
                // old flags read for them above are not carried over.
                documentElement.appendChild(activeModulesElement);

                //Fill information
                // modules - water logisics
                activeModulesElement.setAttribute("WaterLogistic", env.getTools().stringTool.getBooleanString(waterLogisics));
                // modules - fire fighting water logisics (firebreak)
                activeModulesElement.setAttribute("FireBreak", env.getTools().stringTool.getBooleanString(fireBreak));
                // modules - fire spread fields
                activeModulesElement.setAttribute("FireSpreadFields", env.getTools().stringTool.getBooleanString(fireSpreadFields));
                // modules - people
                activeModulesElement.setAttribute("People", env.getTools().stringTool.getBooleanString(false));
                // modules - fuel logistics
                activeModulesElement.setAttribute("FuelLogistic", env.getTools().stringTool.getBooleanString(fuelLogisics));
                // modules - power
                activeModulesElement.setAttribute("Power", env.getTools().stringTool.getBooleanString(power));
                // modules - UAV
                activeModulesElement.setAttribute("UAV", env.getTools().stringTool.getBooleanString(uav));
                // modules - Sandbag
                activeModulesElement.setAttribute("Sandbag", env.getTools().stringTool.getBooleanString(false));
                // modules - Aid
                activeModulesElement.setAttribute("Aid", env.getTools().stringTool.getBooleanString(false));
                // modules - Sabotage
                activeModulesElement.setAttribute("Sabotage", env.getTools().stringTool.getBooleanString(sabotage));
                // modules - Command Delay
                activeModulesElement.setAttribute("CommandDelay", env.getTools().stringTool.getBooleanString(commandDelay));
                // modules - Map Layers
                activeModulesElement.setAttribute("MapLayers", env.getTools().stringTool.getBooleanString(mapLayers));
                // modules - Ammunition
                if(configTypeConfilict) // only in conflict configs
                    activeModulesElement.setAttribute("Ammunition", env.getTools().stringTool.getBooleanString(false));

            }


        } catch (Exception e) {
            // A failure here can leave no Modules section while the old active flags are already
            // removed. The config is still serialised and returned.
            e.printStackTrace();
            // environment log that
            env.getErrorLog().warning("Error : unable to fix ActiveModules");
        }

        // change old modified config to new version
        // The whole document is serialised, including any parts the steps above could not fix.
        return createSessionConfigSt(doc);
    }
    
    /**
     * Runs the module update on a config string and, when the update reports a change, asks
     * whether to save it. Returns the updated string, or "" on empty input or any failure.
     */
    public String updateSessionConfigModulesDialog(String configSt, String configFilePathAndName, ModuleData moduleData, ConfigCheckInterface configCheckOutput, JFrame frame){
                
        try{
            // Empty input returns "" at once with no dialog. Null input throws on length() and
            // also ends with "" through the catch below.
            if(configSt.length()<=0) return "";
                                
            String newConfigSt = autoUpdateModules(configSt, moduleData, configFilePathAndName, configCheckOutput);
            // A parse failure here lands in the outer catch and returns "", even though the update
            // itself has already run.
            Document doc = env.getTools().xmlTool.getDocumentThrowsException(newConfigSt, false);

            // The dialog appears only when autoUpdateModulesDone is true after the update.
            // Otherwise the updated string is returned without asking or saving.
            if(autoUpdateModulesDone){
                // show dialog
                Object[] options = {env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"),
                    env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo"),
                    env.getUIEnv().parseConfigLanguageString("Global", "ButtonChangeFileName")};
                // Buttons follow the options array: 0 saves under the current name, 1 saves
                // nothing, and 2 asks for a new name first. Closing the window returns
                // CLOSED_OPTION, which also saves nothing.
                int n = JOptionPane.showOptionDialog(
                        frame,
                        env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigModulesDialog_Question"),
                        env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigModulesDialog_WindowTitle"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,     //do not use a custom Icon
                        options,  //the titles of buttons
                        options[0]); //default button title
                
                // new file name
                if(n==2){
                    String filePathAndName = "";
                    //Create a file chooser
                    JFileChooser fc = new JFileChooser();
                    // When given a file rather than a directory, JFileChooser opens in its parent
                    // directory.
                    fc.setCurrentDirectory(new File(configFilePathAndName));
                    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
                    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

                    // The chooser is parented to the main frame, not to the frame passed in.
                    int returnVal = fc.showDialog(env.getUIEnv().getMainFrame(), env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave"));

                    //check select

                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();
                        filePathAndName = file.getPath();
                        // The chosen path passes through fixFileSuffix with "con" before it
                        // replaces the name used for saving.
                        filePathAndName = env.getTools().fileTool.fixFileSuffix(filePathAndName, "con");
                        configFilePathAndName = filePathAndName;
                    }
                }   

                // save with the old or the new file name
                if(n==0 || n==2){
                    try {
                        saveSessionConfigurationFile(doc, newConfigSt, configFilePathAndName, true);
                    } catch (Exception e) {
                        e.printStackTrace();

                        // error message
                        String errorSt = env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile")+"\n\n"+configFilePathAndName;
                        // Forces the error window on just for this warning and puts the previous
                        // setting back afterwards. The log filter must be an ErrorLogFilter,
                        // because any other type throws here. That exception escapes this catch,
                        // reaches the outer one and ends with "".
                        boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
                        env.getErrorLog().warning(errorSt);
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

                    }
                }
            }

            // The updated string is returned whether or not the user chose to save it.
            return newConfigSt;
        }catch(Exception e){
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to auto update Session Config Modules");
            // Any failure returns "", the same value as for empty input, so callers cannot tell
            // the two apart.
            return "";
        }

        
    }
    
    public String autoUpdateModules(String configSt, ModuleData moduleData, String sessionConfigFilePathAndName, ConfigCheckInterface configCheckOutput){
        // Parses the string into a document and hands it to the Document overload.
        return autoUpdateModules(getXMLDocument(configSt), moduleData, sessionConfigFilePathAndName, configCheckOutput);
    }

	/**
	 * Updates doc in place and returns it serialized by createSessionConfigSt. A string is
	 * returned even when a step throws, and it holds every change made before the failure.
	 */
	public String autoUpdateModules(Document doc, ModuleData moduleData, String sessionConfigFilePathAndName, ConfigCheckInterface configCheckOutput) {
        String newConfig;
	    
        env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG);
        env.processTextInsertTextAddSystemState("Auto Update Modules\n\r");
        
        // This will auto update standard modules session configs
        this.moduleData = moduleData;
        
        Element documentElement = doc.getDocumentElement();
        boolean systemConfigTypeConflict = false;
        boolean systemConfigTypeForestFire = false;
        
        // The Type match ignores case, and a missing Type attribute leaves both flags false.
        if ( documentElement.getAttribute("Type").equalsIgnoreCase("Conflict") ){
            systemConfigTypeConflict = true;
        }
        if ( documentElement.getAttribute("Type").equalsIgnoreCase("ForestFire") ){
            systemConfigTypeForestFire = true;
        }
        
        // This plain assignment drops any value left from an earlier call. Every later step only
        // ORs into it.
        autoUpdateModulesDone =  moduleData.autoUpdateModules(doc, systemConfigTypeForestFire, systemConfigTypeConflict, env);
        
        // Read which modules the session configuration uses
        moduleData.parseUseModulesSessionConfigurationBased(doc, env,configCheckOutput);
        
        // Create only the module dependent mgrs at this stage
        mgrs.createAllModuleDependentMgrs(moduleData,null);
        
        try {
            NodeList modulesNodeList = documentElement.getElementsByTagName("Modules");
            if ( modulesNodeList.getLength() != 0 ) {
                 Element modulesElement = (Element)modulesNodeList.item(0);
          
            }
         
            // This will auto update all include file data
            sessionConfigIncludeFile.systemObjects_SetEnv(env);
            // Env and managers must be set before doInit.
            sessionConfigIncludeFile.systemObjects_SetManagers(mgrs);
            sessionConfigIncludeFile.doInit();
            // The call sits left of || so it always runs. With the operands swapped, short-circuit
            // evaluation would skip this update once an earlier step had set the flag.
            autoUpdateModulesDone = sessionConfigIncludeFile.autoUpdateMainDocumentElementConfigIncludeFile(doc, sessionConfigFilePathAndName) ||  autoUpdateModulesDone;
           
           
            // Scratch session data for this pass. Teams are parsed into it, and the role, UI and
            // Tracer steps below receive it.
            SessionData sessionDataTemp = new SessionData();
            sessionDataTemp.systemObjects_SetEnv(env);
            sessionDataTemp.systemObjects_SetManagers(mgrs);
            sessionDataTemp.setModuleData(moduleData);
            sessionDataTemp.doInit(env,mgrs);
            
            // The storage must exist before configurationParseTeams fills it.
            sessionDataTemp.createTeamDataStorage();
            TeamMgr teamMgr = new TeamMgr();
            teamMgr.setEnv(env);    
            teamMgr.configurationParseTeams(sessionDataTemp.getTeamDataStorage(),doc,configCheckOutput);
            
            // Each helper returns the document it was given, so the reassignment keeps every step
            // working on the same tree.
            doc = autoUpdateMailConfig(doc);
            doc = autoUpdateDiaryConfig(doc);
            
            doc = autoUpdateChatConfig(doc);
            
            doc = autoUpdateObjectTypes(doc);
            
            doc = autoUpdateMarkTypes(doc);
            doc = autoUpdateMarkRules(doc);
            
            doc = autoUpdateSymbolTypes(doc);
            doc = autoUpdateSymbolSendRules(doc);
            
            doc = autoUpdateDestroyEffects(doc);
            
            // These updates run only for modules the session configuration enables. The calls from
            // the CloudServer line onward instead pass the flag and decide inside.
            if ( moduleData.useModuleUnit ) {
                UnitMgr unitMgr = new UnitMgr();
                autoUpdateModulesDone = unitMgr.configurationAutoUpdateModule(doc, env, moduleData) ||  autoUpdateModulesDone;
            }
            
            if ( moduleData.useModuleUAV ){
                UAVMgr uavMgr = new UAVMgr();
                autoUpdateModulesDone = uavMgr.configurationAutoUpdateModule(doc, env, moduleData) ||  autoUpdateModulesDone;
            }
            
            RoleMgr roleMgr = new RoleMgr();
            roleMgr.systemObjects_SetEnv(env);
            roleMgr.systemObjects_SetManagers(mgrs);
            roleMgr.systemObjects_SetSessionData(sessionDataTemp);
            autoUpdateModulesDone = roleMgr.configurationAutoUpdateModule(doc, env, moduleData) ||  autoUpdateModulesDone;
            
            
            

            
            
            // UI Rendering and layout
            
            autoUpdateModulesDone = mgrs.getSystemLoadMgr().uiLayout_AutoUpdateConfiguration(doc,configCheckOutput) || autoUpdateModulesDone;
            
            // Runs after the teams parse, so the sessionDataTemp it receives already holds the
            // team data.
            doc = autoUpdateUIPlayer(doc,moduleData,sessionDataTemp,configCheckOutput);
            doc = autoUpdateUIManager(doc,moduleData,sessionDataTemp,configCheckOutput);
            doc = autoUpdateUIReplay(doc,sessionDataTemp,configCheckOutput);


            doc = autoUpdateMailGroups(doc);
            doc = autoUpdateUnitConfig(doc);
            

            doc = autoUpdateScore(doc);
            doc = autoUpdateTeam(doc);
            if ( moduleData.useModuleEquipment ) {
                doc = autoUpdateEquipment(doc);
            }
            
             if ( moduleData.useModuleGameStep ) {
             }
             if ( moduleData.useModuleGameTI ) {
             }
              if ( moduleData.useModuleHexagon ) {
              }
              if ( moduleData.useModuleResource ) {
              }
              if ( moduleData.useModuleStore ) {
              }
              if ( moduleData.useModuleAim ) {
                doc = autoUpdateAimConfig(doc);
              }
              
              if ( moduleData.useModulePrediction ) {
                  doc = autoUpdatePredictionConfig(doc);
                  doc = autoUpdateUIPrediction(doc,moduleData);
              }
            
            doc = autoUpdateModuleCloudServer(doc, moduleData.useModuleCloudServer);
            doc = autoUpdateModuleWaterLogistic(doc, moduleData.useModuleLogisticsWater);
            doc = autoUpdateModuleFireBreak(doc, moduleData.useModuleFireBreak);
            doc = autoUpdateModuleFireSpreadFields(doc, moduleData.useModuleFireSpreadField);
            doc = autoUpdateModuleOSM(doc, moduleData.useModuleOSM);
            doc = autoUpdateModulePeople(doc, moduleData.useModulePeople);
            doc = autoUpdateModuleFuelLogistic(doc, moduleData.useModuleLogisticsFuel);
            doc = autoUpdateModulePower(doc, moduleData.useModulePower);
            doc = autoUpdateModulePrediction(doc, moduleData.useModulePrediction);
            doc = autoUpdateModuleRescueService(doc, moduleData.useModuleRescueService);
            doc = autoUpdateModuleSandbag(doc, moduleData.useModuleSandbag);
            doc = autoUpdateModuleAid(doc, moduleData.useModuleAid);
            doc = autoUpdateModuleSabotage(doc, moduleData.useModuleSabotage);
            doc = autoUpdateModuleCommandDelay(doc, moduleData.useModuleUnitCommandDelay);
            doc = autoUpdateModuleMapLayers(doc, moduleData.useModuleMapLayers);
            doc = autoUpdateModuleMapSymbols(doc, moduleData.useModuleMapSymbols);
            doc = autoUpdateModuleAmmunition(doc, moduleData.useModuleAmmunition);
            doc = autoUpdateModulePersonnel(doc, moduleData.useModulePersonnel);
            doc = autoUpdateModuleVehicle(doc, moduleData.useModuleVehicle);
            doc = autoUpdateModuleDyrk(doc, moduleData.useModuleDyrk);
            doc = autoUpdateModuleSmoke(doc, moduleData.useModuleSmoke);
            doc = autoUpdateModuleSSP(doc, moduleData.useModuleSSP);
            doc = autoUpdateModuleTracer(doc, moduleData.useModuleTracer);
            doc = autoUpdateModuleBomb(doc, moduleData.useModuleBomb);
            doc = autoUpdateModuleBuilding(doc, moduleData.useModuleBuilding);
            doc = autoUpdateModuleFuel(doc, moduleData.useModuleFuel);
            doc = autoUpdateModuleItem(doc, moduleData.useModuleItem);
            doc = autoUpdateModuleMoney(doc, moduleData.useModuleMoney);
            doc = autoUpdateModuleStation(doc, moduleData.useModuleStation);
            doc = autoUpdateModuleSupply(doc, moduleData.useModuleSupply);
            doc = autoUpdateModuleTransport(doc, moduleData.useModuleTransport);
            doc = autoUpdateModuleWater(doc, moduleData.useModuleWater);
           
            
            // Map and location updates run whatever the module flags say.
            MapMgr mapMgr = new MapMgr();
            mapMgr.systemObjects_SetEnv(env);
            mapMgr.systemObjects_SetManagers(mgrs);
            autoUpdateModulesDone = mapMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
            LocationMgr locationMgr = new LocationMgr();
            autoUpdateModulesDone = locationMgr.configurationAutoUpdateLocations(doc, env) ||  autoUpdateModulesDone;
           
            
            if ( moduleData.useModuleMissile ) {
                MissileDataMgr missileDataMgr = new MissileDataMgr();
                missileDataMgr.systemObjects_SetEnv(env);
                missileDataMgr.systemObjects_SetManagers(mgrs);
                MissileTypeMgr missileTypeMgr = new MissileTypeMgr();
                missileTypeMgr.systemObjects_SetEnv(env);
                missileTypeMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = missileDataMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = missileTypeMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;             
            }
            
            if ( moduleData.useModuleOSM2 ) {
                OSM2Mgr osm2Mgr = new OSM2Mgr();
                mapMgr.systemObjects_SetEnv(env);
                mapMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = osm2Mgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;               
            }
            
            if ( moduleData.useModuleMapObjects ) {
            }
            
            if ( moduleData.useModuleComUI ) {
                ComUIMgr comUIMgr = new ComUIMgr();
                mapMgr.systemObjects_SetEnv(env);
                mapMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = comUIMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
            }
            
            if ( moduleData.useModuleXPlane ) {
                XPlaneMgr xPlaneMgr = new XPlaneMgr();
                xPlaneMgr.systemObjects_SetEnv(env);
                xPlaneMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = xPlaneMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
            }
            
            
            
            
            
          
          
          
            // This branch uses its own fresh VehicleMgr. The Tracer branch below uses the shared
            // one from mgrs instead.
            if ( moduleData.useModuleRescueService ) {
                
                
                env.processTextInsertTextAddSystemState("Auto Update Module Rescue Service\n\r");
               
                
                VehicleMgr vehicleMgr = new VehicleMgr();
                vehicleMgr.setEnv(env);
                vehicleMgr.setManagers(mgrs);
                VehicleActivityMgr vehicleActivityMgr = new VehicleActivityMgr();
                VehicleEquipmentMgr vehicleEquipmentMgr = new VehicleEquipmentMgr();
                
                StationMgr stationMgr  = new StationMgr();
                stationMgr.setEnv(env);
                stationMgr.setManagers(mgrs);
                PersonnelMgr personnelMgr  = new PersonnelMgr();
                personnelMgr.setManagers(mgrs);
                personnelMgr.setEnv(env);
                PersonnelCompetenceMgr personneCompetencelMgr  = new PersonnelCompetenceMgr();
                PersonnelRoleMgr personneRoleMgr  = new PersonnelRoleMgr();
                PersonnelActivityMgr personneActivityMgr=new PersonnelActivityMgr();
                AssignmentMgr assignmentMgr = new AssignmentMgr();
                
                        
                autoUpdateModulesDone = vehicleMgr.configurationAutoUpdateVehicles(doc, moduleData, configCheckOutput) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleActivityMgr.configurationAutoUpdateVehicleActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleEquipmentMgr.configurationAutoUpdateVehicleEquipments(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personnelMgr.configurationAutoUpdatePersonnels(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneCompetencelMgr.configurationAutoUpdatePersonnelCompetences(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneRoleMgr.configurationAutoUpdatePersonnelRoles(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneActivityMgr.configurationAutoUpdatePersonnelActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = assignmentMgr.configurationAutoUpdateAssignments(doc, env) ||  autoUpdateModulesDone;
               
               
            }
            
            
          
          
          
            if ( moduleData.useModuleTracer ) {
                
                env.processTextInsertTextAddSystemState("Auto Update Module Tracer Service\n\r");
               
                // Rebuilt with sessionDataTemp so that mgrs.getVehicleMgr() in this branch is tied
                // to the scratch session data.
                mgrs.createAllModuleDependentMgrs(moduleData,sessionDataTemp);
                
                BuildingMgr buildingMgr = new BuildingMgr();
                buildingMgr.setEnv(env);
                // The vehicle manager needs the scratch session data before
                // configurationAutoUpdateVehicles runs.
                mgrs.getVehicleMgr().setSessionData(sessionDataTemp);
                
                
                VehicleActivityMgr vehicleActivityMgr = new VehicleActivityMgr();
                VehicleEquipmentMgr vehicleEquipmentMgr = new VehicleEquipmentMgr();
                
                StationMgr stationMgr  = new StationMgr();
                stationMgr.setEnv(env);
                stationMgr.setManagers(mgrs);
                PersonnelMgr personnelMgr  = new PersonnelMgr();
                personnelMgr.setManagers(mgrs);
                personnelMgr.setEnv(env);
                PersonnelCompetenceMgr personneCompetencelMgr  = new PersonnelCompetenceMgr();
                PersonnelRoleMgr personneRoleMgr  = new PersonnelRoleMgr();
                PersonnelActivityMgr personneActivityMgr=new PersonnelActivityMgr();
                AssignmentMgr assignmentMgr = new AssignmentMgr();
                
                        
                autoUpdateModulesDone = mgrs.getVehicleMgr().configurationAutoUpdateVehicles(doc, moduleData, configCheckOutput) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleActivityMgr.configurationAutoUpdateVehicleActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleEquipmentMgr.configurationAutoUpdateVehicleEquipments(doc, env) ||  autoUpdateModulesDone;
                // Unlike the Rescue Service branch, this branch also updates stations and
                // buildings.
                autoUpdateModulesDone = stationMgr.configurationAutoUpdateStations(doc, moduleData, env, configCheckOutput) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = buildingMgr.configurationAutoUpdate(doc) || autoUpdateModulesDone;
                autoUpdateModulesDone = personnelMgr.configurationAutoUpdatePersonnels(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneCompetencelMgr.configurationAutoUpdatePersonnelCompetences(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneRoleMgr.configurationAutoUpdatePersonnelRoles(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneActivityMgr.configurationAutoUpdatePersonnelActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = assignmentMgr.configurationAutoUpdateAssignments(doc, env) ||  autoUpdateModulesDone;
               
                // Must run before dispose, because it pulls in the objects created in
                // sessionDataTemp during this pass.
                mgrs.updateAllMgrsWithAllObjectsInSessionDataCreatedForConfigAutoUpdate();
                
                sessionDataTemp.dispose();
               
                
           
            }
            

            
            
        
            
            
            if ( autoUpdateModulesDone ){
            }
         


        } catch ( Exception e ) {

            e.printStackTrace();
            System.out.print(doc.toString());
            env.getErrorLog().warning("Error : while parse modules, generated by weldelor.global.sessionData.SessionConfigTool.autoUpdateModules");
        }
        // Serialization happens on both the normal path and the failure path.
        newConfig = createSessionConfigSt(doc);
        return newConfig; 
    }
    
    /* ------------------- auto update functions for various module configs ------------------ */
    private Document autoUpdateModuleWaterLogistic(Document doc, boolean useModule){
        if ( useModule ) {
            env.processTextInsertTextAddSystemState("Auto Update Module WaterLogistic\n\r");
        }
        return doc;
        
    }
    /**
     * Adds missing water attributes to every Unit with default values. Values that are already
     * present are left untouched.
     */
    private Document autoUpdateModuleFireBreak(Document doc, boolean useModule){
        if ( useModule ) {
            env.processTextInsertTextAddSystemState("Auto Update Module FireBreak\n\r");
            Element documentElement = doc.getDocumentElement();
            // Fix Units
            try {
                NodeList nodeList = documentElement.getElementsByTagName("Units");
                // Only the first Units element is used. If there is none, the null leads to an
                // exception that the catch below logs, and no unit changes.
                Element unitsElement = (Element)nodeList.item(0);
                // getElementsByTagName searches all descendants, so nested Unit elements are
                // updated as well.
                nodeList = unitsElement.getElementsByTagName("Unit");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element unitDataElement = (Element)nodeList.item(i);
                    // A unit with none of these attributes ends up with WaterTankUnit="False",
                    // WaterLevel="0", WaterTankSize="100", WaterLevelCountDownSpeed="0" and
                    // WaterRefillSpeed="0".
                    if (!unitDataElement.hasAttribute("WaterTankUnit")) {
                        unitDataElement.setAttribute("WaterTankUnit","False");
                        // The flag is set only when an attribute is actually added, so an already
                        // complete file reports no change.
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterLevel")) {
                        unitDataElement.setAttribute("WaterLevel", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterTankSize")) {
                        unitDataElement.setAttribute("WaterTankSize", "100");
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterLevelCountDownSpeed")) {
                        unitDataElement.setAttribute("WaterLevelCountDownSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterRefillSpeed")) {
                        unitDataElement.setAttribute("WaterRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Units");
            }
        }
        return doc;
        
    }
    private Document autoUpdateModuleFireSpreadFields(Document doc, boolean useModule){
        if ( useModule ) {
            env.processTextInsertTextAddSystemState("Auto Update Module FireSpreadFields\n\r");
        }
        return doc;
        
    }
    /**
     * The progress line is written even when the module is off. All changes are made only when
     * useModule is true.
     */
    private Document autoUpdateModuleOSM(Document doc, boolean useModule){
        env.processTextInsertTextAddSystemState("Auto Update Module OSM\n\r");
        if ( useModule ){
            Element documentElement = doc.getDocumentElement();
            OsmMgr osmMgr = new OsmMgr();
            osmMgr.setEnv(env);
            osmMgr.setManagers(mgrs);
            
            // First find / make <OSMConfig>
            try {
                NodeList osmConfigNodeList = documentElement.getElementsByTagName("OSMConfig");
                // The search covers the whole tree, so an OSMConfig at any depth counts as
                // present. A new one is appended as the last child of the root.
                if ( osmConfigNodeList.getLength() == 0 ) {
                    Element osmConfigElement = doc.createElement("OSMConfig");
                    documentElement.appendChild(osmConfigElement);
                    autoUpdateModulesDone = true;
                }
            }catch ( Exception e ){
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix OSMConfig");
            }
            
            // Now <ManagerConfig>  - <SessionControlLayout> - <Object>
            NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
            Element managerConfigElement = (Element)managerConfigList.item(0);
            NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName("SessionControlLayout");
            Element sessionControlLayoutElement = (Element)sessionControlLayoutConfigList.item(0);
            NodeList objectList = sessionControlLayoutElement.getElementsByTagName("Object");
            // The parent element and doc are passed along so osmMgr can add objects under that
            // parent.
            autoUpdateModulesDone = osmMgr.configurationAutoUpdateUI(objectList,sessionControlLayoutElement, doc) || autoUpdateModulesDone;
        
            // Now <UserInterfaceLayout> - <Layout> - <Object>
            try {
                // Only the first UserInterfaceLayout is used. A missing one is caught and logged
                // below, and the loop then does not run.
                NodeList nodeList = doc.getElementsByTagName("UserInterfaceLayout");
                Element objectTypesElement = (Element)nodeList.item(0);
                NodeList layoutList = objectTypesElement.getElementsByTagName("Layout");

                for (int layout = 0; layout < layoutList.getLength(); layout++) {
                    Element layoutElement = (Element)layoutList.item(layout);
                    // Each Layout gets its own Object list, so every layout is updated separately.
                    objectList = layoutElement.getElementsByTagName("Object");
                    autoUpdateModulesDone = osmMgr.configurationAutoUpdateUI(objectList, layoutElement, doc) || autoUpdateModulesDone;
                }
            }catch ( Exception e ){
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
            }
        }
        return doc;
        
    }

    /**
     * Fills in missing People attributes with defaults and never overwrites a value that is
     * already present. PeopleConfig is patched only if it exists, while Units and ObjectTypes must
     * exist or a warning is logged.
     */
    private Document autoUpdateModulePeople(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module People\n\r");
            Element documentElement = doc.getDocumentElement();
            try {
                // getElementsByTagName searches all descendants of the root, not just its direct
                // children.
                NodeList lookForNodeList = documentElement.getElementsByTagName("PeopleConfig");
                // An empty list means PeopleConfig is not created; the block is simply skipped.
                if (lookForNodeList.getLength() != 0) {
                    // Only the first PeopleConfig in document order is patched; any later ones are
                    // left as they are.
                    Element parentId = (Element)lookForNodeList.item(0);
                    if (!parentId.hasAttribute("PeopleActive")) {
                        // Each attribute is checked on its own, so a document that has only some
                        // of them gets just the missing ones added.
                        parentId.setAttribute("PeopleActive", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleMovableInFire")) {
                        parentId.setAttribute("PeopleMovableInFire", "True");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleMovableInClosedOut")) {
                        parentId.setAttribute("PeopleMovableInClosedOut", "True");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleMovableInBurnedOut")) {
                        parentId.setAttribute("PeopleMovableInBurnedOut", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleRefillOnPosType")) {
                        parentId.setAttribute("PeopleRefillOnPosType", "NESWPos");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverMailNrOfPersonsAtPos")) {
                        parentId.setAttribute("PeopleObserverMailNrOfPersonsAtPos", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverDiaryNrOfPersonsAtPos")) {
                        parentId.setAttribute("PeopleObserverDiaryNrOfPersonsAtPos", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverMailNrOfPersonsAtPosText")) {
                        parentId.setAttribute("PeopleObserverMailNrOfPersonsAtPosText", "Unit %U found %N persons at pos %P.");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverDiaryNrOfPersonsAtPosText")) {
                        parentId.setAttribute("PeopleObserverDiaryNrOfPersonsAtPosText", "Unit %U found %N persons at pos %P.");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleVisibleInRolesMap")) {
                        parentId.setAttribute("PeopleVisibleInRolesMap", "True");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix PeopleHelpConfig");
            }

            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("Units");
                // item(0) returns null when there is no Units element; the dereference on the next
                // line then throws, and the catch below logs a warning instead of creating the
                // element.
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                // This also matches Unit elements nested at any depth below the first Units
                // element, not only its direct children.
                lookForNodeList = empty_mailNode.getElementsByTagName("Unit");
                // Setting attributes does not change which elements the list holds, so indexing
                // through it stays stable while the loop modifies each element.
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("PeopleObserver")) {
                        unit_data.setAttribute("PeopleObserver", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportEnterLeaveTime")) {
                        unit_data.setAttribute("PeopleTransportEnterLeaveTime", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportNrOfPlaces")) {
                        unit_data.setAttribute("PeopleTransportNrOfPlaces", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportUnit")) {
                        unit_data.setAttribute("PeopleTransportUnit", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleObserverRadius")) {
                        unit_data.setAttribute("PeopleObserverRadius", "2");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Units");
            }
            // Each try block is independent, so a missing Units element does not stop the
            // ObjectTypes defaults from being filled in.
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("PeopleTransportEnterLeaveSpeed")) {
                        unit_data.setAttribute("PeopleTransportEnterLeaveSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportUnload")) {
                        unit_data.setAttribute("PeopleTransportUnload", "True");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportAlwaysSendNrOfPeople")) {
                        unit_data.setAttribute("PeopleTransportAlwaysSendNrOfPeople", "False");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Units");
            }
        }
        return doc;
    }

    /**
     * A module with nothing to patch only logs its name; the document and the change flag are left
     * as they are.
     */
    private Document autoUpdateModuleFuelLogistic(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module FuelLogistic\n\r");
        }
        return doc;
    }

    /**
     * The same pattern as Sandbag and Aid: every ObjectType without a refill speed gets "0".
     */
    private Document autoUpdateModulePower(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Power\n\r");
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("PowerRefillSpeed")) {
                        unit_data.setAttribute("PowerRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix objectTypes");
            }
        }
        return doc;
    }

    /**
     * Every Role under the first Roles element gets Prediction set to "False" if the attribute is
     * missing.
     */
    private Document autoUpdateModulePrediction(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Prediction\n\r");
            Element documentElement = doc.getDocumentElement();
            // Unlike the other blocks this lookup has no try, so a document without a Roles
            // element makes item(0) return null and the NullPointerException leaves this method.
            NodeList lookForNodeList = documentElement.getElementsByTagName("Roles");
            Element empty_mailNode = (Element)lookForNodeList.item(0);
            lookForNodeList = empty_mailNode.getElementsByTagName("Role");
            for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                Element rolesConfigData = (Element)lookForNodeList.item(i);
                if (!rolesConfigData.hasAttribute("Prediction")) {
                    rolesConfigData.setAttribute("Prediction", "False");
                    autoUpdateModulesDone = true;
                }
            }
        }
        return doc;
    }

    private Document autoUpdateModuleRescueService(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module RescueService\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleSmoke(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Smoke\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleSSP(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module SPP\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleDyrk(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module DYRK\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleTracer(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Tracer\n\r");
            TracerMgr tracerMgr = new TracerMgr();
            // The flag is raised only when the manager reports a change, so an unchanged document
            // leaves the flag untouched.
            if (tracerMgr.configurationAutoUpdate(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleBomb(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Bomb\n\r");
            BombMgr pluginMgr = new BombMgr();
            // A new manager is created on every call, and its boolean result decides whether the
            // change flag is set.
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleBuilding(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Building\n\r");
        }
        return doc;
    }

    private Document autoUpdateModulePersonnel(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Personnel\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleVehicle(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Vehicle\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleStation(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Station\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleFuel(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Fuel\n\r");
            FuelMgr pluginMgr = new FuelMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleItem(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Item\n\r");
            ItemMgr pluginMgr = new ItemMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleMoney(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Money\n\r");
            MoneyMgr pluginMgr = new MoneyMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleSupply(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Supply\n\r");
            SupplyMgr pluginMgr = new SupplyMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleTransport(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Transport\n\r");
            TransportMgr pluginMgr = new TransportMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleWater(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Water\n\r");
            WaterMgr pluginMgr = new WaterMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    /**
     * A missing ObjectTypes element is caught and logged, and the method still returns the
     * document.
     */
    private Document autoUpdateModuleSandbag(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Sandbag\n\r");
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("SandbagRefillSpeed")) {
                        unit_data.setAttribute("SandbagRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix objectTypes");
            }
        }
        return doc;
    }

    private Document autoUpdateModuleAid(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Aid\n\r");
            // The manager's own update runs first; the ObjectType loop below can still set the
            // flag even if the manager reported no change.
            AidMgr pluginMgr = new AidMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("AidRefillSpeed")) {
                        unit_data.setAttribute("AidRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix objectTypes");
            }
        }
        return doc;
    }

    private Document autoUpdateModuleSabotage(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Sabotage\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleCloudServer(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module CloudServer\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleCommandDelay(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module CommandDelay\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleMapLayers(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module MapLayers\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleMapSymbols(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module MapSymbols\n\r");
        }
        return doc;
    }

    /**
     * Ammunition defaults are written per Unit and per ObjectType in separate try blocks, so one
     * failing does not block the other.
     */
    private Document autoUpdateModuleAmmunition(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Ammunition\n\r");
            // The returned document replaces doc, so the Units and ObjectTypes steps below work on
            // whatever autoUpdateAmmunitionConfig hands back.
            doc = autoUpdateAmmunitionConfig(doc);
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("Units");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("Unit");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("AmmunitionBagSize")) {
                        // Defaults apply only when the attribute is absent; a unit that already
                        // has a bag size or amount keeps its own values.
                        unit_data.setAttribute("AmmunitionBagSize", "50");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("AmmunitionAmount")) {
                        unit_data.setAttribute("AmmunitionAmount", "10");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Ammunition things for the Units");
            }
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("AmmunitionStopValue")) {
                        unit_data.setAttribute("AmmunitionStopValue", "0.0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Ammunition things for the ObjectTypes");
            }
        }
        return doc;
    }

    /**
     * Not gated by a module switch, so this runs whenever it is called. A missing MailGroups
     * element is created empty, and existing groups get missing IDName, Members and ToText values.
     */
    private Document autoUpdateMailGroups(Document doc) {
        env.processTextInsertTextAddSystemState("Auto Update Element <MailGroups>\n\r");
        Element documentElement = doc.getDocumentElement();
        try {
            NodeList lookForNodeList = documentElement.getElementsByTagName("MailGroups");
            // Only the first MailGroups element is inspected; groups under any later MailGroups
            // element are not touched.
            if (lookForNodeList.getLength() != 0) {
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                NodeList lookForSubNodeList = empty_mailNode.getElementsByTagName("MailGroup");
                for (int i = 0; i < lookForSubNodeList.getLength(); ++i) {
                    Element mailGroup = (Element)lookForSubNodeList.item(i);
                    if (!mailGroup.hasAttribute("IDName")) {
                        // The index counts every MailGroup under the first MailGroups, including
                        // ones that already have an ID. For example, if only the third group lacks
                        // IDName, it gets "MailGroup-2".
                        mailGroup.setAttribute("IDName", "MailGroup-" + i);
                        autoUpdateModulesDone = true;
                    }
                    if (!mailGroup.hasAttribute("Members")) {
                        mailGroup.setAttribute("Members", "Members");
                        autoUpdateModulesDone = true;
                    }
                    if (!mailGroup.hasAttribute("ToText")) {
                        mailGroup.setAttribute("ToText", "MailGroup-" + i);
                        autoUpdateModulesDone = true;
                    }
                }
            } else {
                // The new element is appended as the last child of the root and starts with no
                // MailGroup children.
                Element mailGroupsNode = doc.createElement("MailGroups");
                documentElement.appendChild(mailGroupsNode);
                autoUpdateModulesDone = true;
            }
        } catch (Exception exc_mailNode) {
            exc_mailNode.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix MailConfig");
        }
        return doc;
    }
    
    /**
     * Adds any missing MailConfig attributes. If the element is absent, it is created with the
     * full default set.
     */
    private Document autoUpdateMailConfig(Document doc) {
        env.processTextInsertTextAddSystemState("Auto Update Element <MailConfig>\n\r");
        Element documentElement = doc.getDocumentElement();
        try {
            NodeList lookForNodeList = documentElement.getElementsByTagName("MailConfig");
            // Only the first MailConfig element is patched; an existing value is never replaced by
            // a default.
            if (lookForNodeList.getLength() != 0) {
                Element mailConfig = (Element)lookForNodeList.item(0);
                if (!mailConfig.hasAttribute("LineWrap")) {
                    mailConfig.setAttribute("LineWrap", "True");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ReceiveMailSound")) {
                    mailConfig.setAttribute("ReceiveMailSound", "bottle-open.wav");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("UnReadMailBackgroundColor")) {
                    mailConfig.setAttribute("UnReadMailBackgroundColor", "#F0D0D0");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ViewNextMailButtonAlwaysEnabled")) {
                    mailConfig.setAttribute("ViewNextMailButtonAlwaysEnabled", "False");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ReceiveAppend")) {
                    mailConfig.setAttribute("ReceiveAppend", "True");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ReadMailDuringPause")) {
                    mailConfig.setAttribute("ReadMailDuringPause", "False");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("SendMailDuringPause")) {
                    mailConfig.setAttribute("SendMailDuringPause", "False");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("AcceptedKeyStroke")) {
                    mailConfig.setAttribute("AcceptedKeyStroke", "");
                    autoUpdateModulesDone = true;
                }
            } else {
                // new MailConfig-Node
                Element mailConfigChild = doc.createElement("MailConfig");
                // These defaults match the fill-in values above, so a freshly created MailConfig
                // and a patched one end up the same. Change both lists together.
                mailConfigChild.setAttribute("LineWrap", "True");
                mailConfigChild.setAttribute("ReceiveMailSound", "bottle-open.wav");
                mailConfigChild.setAttribute("UnReadMailBackgroundColor", "#F0D0D0");
                mailConfigChild.setAttribute("ViewNextMailButtonAlwaysEnabled", "False");
                mailConfigChild.setAttribute("ReceiveAppend", "True");
                mailConfigChild.setAttribute("ReadMailDuringPause", "False");
                mailConfigChild.setAttribute("SendMailDuringPause", "False");
                mailConfigChild.setAttribute("AcceptedKeyStroke", "");
                // Appended as the last child of the root, after any elements already there.
                documentElement.appendChild(mailConfigChild);
                autoUpdateModulesDone = true;
            }
        } catch (Exception exc_mailNode) {
            exc_mailNode.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix MailConfig");
        }
        return doc;
    }

    private Document autoUpdateDiaryConfig(Document doc) {
        autoUpdateElementAttributes(doc, "DiaryConfig", null, new String[][] {{"LineWrap", "True"}, {"ReceiveMailSound", "bottle-open.wav"}});
        return doc;
    }

    private Document autoUpdateChatConfig(Document doc) {
        autoUpdateElementAttributes(doc, "ChatConfig", null, new String[][] {{"LineWrap", "True"}, {"ReceiveAppend", "True"},
            {"ReadMailDuringPause", "False"}, {"SendMailDuringPause", "False"}, {"AcceptedKeyStroke", ""}});
        return doc;
    }

    private Document autoUpdateObjectTypes(Document doc) {
        autoUpdateElementAttributes(doc, "ObjectTypes", "ObjectType", new String[][] {{"Description", ""}, {"Image", ""},
            {"DestroyEffect", ""}, {"ValueMaterial", "1"}, {"ValueEmotional", "1"}});
        return doc;
    }

    private Document autoUpdateSymbolTypes(Document doc) {
        autoUpdateElementAttributes(doc, "SymbolTypes", "SymbolType", new String[][] {{"AutoRemove", "False"}, {"AutoRemoveTime", "0"},
            {"CreateSound", ""}, {"Flash", "False"}, {"Image", ""}, {"Multiple", "False"}});
        return doc;
    }

    private Document autoUpdateSymbolSendRules(Document doc) {
        autoUpdateElementAttributes(doc, "SymbolSendRules", "SymbolSendRule", new String[][] {{"SymbolIDNames", ""},
            {"SenderRoleIDNames", ""}, {"ReceiverRoleIDNames", ""}});
        return doc;
    }

    private Document autoUpdateUnitConfig(Document doc) {
        autoUpdateElementAttributes(doc, "UnitConfig", null, new String[][] {{"MovementSpeedObjectType", "False"}});
        return doc;
    }

    private Document autoUpdateAimConfig(Document doc) {
        autoUpdateElementAttributes(doc, "AimConfig", null, new String[][] {{"DisplayUnselectedAim", "True"}, {"DisplayUnselectedAimDistance", "False"}});
        return doc;
    }

    private Document autoUpdatePredictionConfig(Document doc) {
        autoUpdateElementAttributes(doc, "PredictionConfig", null, new String[0][]);
        return doc;
    }

    private Document autoUpdateAmmunitionConfig(Document doc) {
        autoUpdateElementAttributes(doc, "AmmunitionConfig", null, new String[][] {{"AmmunitionRefillOnPosType", "NESWPos"},
            {"AutoShootAmount", "0"}, {"AmmunitionShootCountDown", "0"}});
        return doc;
    }

    /**
     * Adds each missing {attribute, default} of defaults to the first element elementName, or to
     * every childName element in it when childName is given. A missing element is appended to the
     * root (with the defaults when childName is null). Existing values are never replaced.
     */
    private void autoUpdateElementAttributes(Document doc, String elementName, String childName, String[][] defaults) {
        env.processTextInsertTextAddSystemState("Auto Update Element <" + elementName + ">\n\r");
        Element documentElement = doc.getDocumentElement();
        try {
            NodeList lookForNodeList = documentElement.getElementsByTagName(elementName);
            Element element;
            if (lookForNodeList.getLength() != 0) {
                element = (Element)lookForNodeList.item(0);
            } else {
                element = doc.createElement(elementName);
                documentElement.appendChild(element);
                autoUpdateModulesDone = true;
            }
            Vector<Element> elements = new Vector<Element>();
            if (childName == null) {
                elements.add(element);
            } else {
                lookForNodeList = element.getElementsByTagName(childName);
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    elements.add((Element)lookForNodeList.item(i));
                }
            }
            for (Element updateElement : elements) {
                for (String[] attribute : defaults) {
                    if (!updateElement.hasAttribute(attribute[0])) {
                        updateElement.setAttribute(attribute[0], attribute[1]);
                        autoUpdateModulesDone = true;
                    }
                }
            }
        } catch (Exception exc_element) {
            exc_element.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix " + elementName);
        }
    }


     /**
      * Makes sure DestroyEffects exists and that every DestroyEffect has all twelve attributes.
      * Existing values are never overwritten, so a second run on the same document adds nothing
      * and leaves the flag as it was.
      */
     private Document autoUpdateDestroyEffects ( Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <DestroyEffects>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {

               Element objectElement;
               // getElementsByTagName searches all descendants, not only direct children, and only
               // the first match is repaired.
               NodeList destroyEffectsNodeList = documentElement.getElementsByTagName( "DestroyEffects" );
               if ( destroyEffectsNodeList.getLength() != 0 ) {
                    Element destroyEffectsElement = ( Element ) destroyEffectsNodeList.item( 0 );

                    NodeList destroyEffectNodeList = destroyEffectsElement.getElementsByTagName( "DestroyEffect" );
                    for ( int i = 0; i < destroyEffectNodeList.getLength(); i++ ) {
                         Element destroyEffectElement = ( Element ) destroyEffectNodeList.item( i );

                         if ( !destroyEffectElement.hasAttribute( "IDName" ) ) {
                              // The default name comes from the entry's position in the list. For
                              // example, the third entry without IDName becomes "SymbolType-2".
                              destroyEffectElement.setAttribute( "IDName", "SymbolType-" + i );
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "Description" ) ) {
                              destroyEffectElement.setAttribute( "Description", "" );
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "DestroyTime" ) ) {
                              destroyEffectElement.setAttribute( "DestroyTime", "0.0");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "FireRadie" ) ) {
                              destroyEffectElement.setAttribute( "FireRadie", "2");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "FireType" ) ) {
                              destroyEffectElement.setAttribute( "FireType", "");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "ObjectRadie" ) ) {
                              destroyEffectElement.setAttribute( "ObjectRadie", "0");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "ObjectType" ) ) {
                              destroyEffectElement.setAttribute( "ObjectType", "");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "UnitRadie" ) ) {
                              destroyEffectElement.setAttribute( "UnitRadie", "0");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "UnitType" ) ) {
                              destroyEffectElement.setAttribute( "UnitType", "");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "WhenFireBurnedOut" ) ) {
                              destroyEffectElement.setAttribute( "WhenFireBurnedOut", "False");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "WhenInFire" ) ) {
                              destroyEffectElement.setAttribute( "WhenInFire", "False");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "WhenInFireAndOutOfWater" ) ) {
                              destroyEffectElement.setAttribute( "WhenInFireAndOutOfWater", "False");
                              autoUpdateModulesDone = true;
                         }

                    }
               } else {
                    // With no DestroyEffects at all, one default FuelStation entry is created. An
                    // existing but empty DestroyEffects gets nothing added.
                    objectElement = doc.createElement("DestroyEffects");
                    documentElement.appendChild(objectElement);

                    Element destroyEffectElement = doc.createElement("DestroyEffect");
                    objectElement.appendChild( destroyEffectElement );
                    destroyEffectElement.setAttribute("IDName", "FuelStation");
                    destroyEffectElement.setAttribute("Description", "When the fuel station is in fire it will explode, All unit in the area 3x3 will be destroyed.");
                    destroyEffectElement.setAttribute("DestroyTime", "0.0");
                    destroyEffectElement.setAttribute("FireRadie", "2");
                    destroyEffectElement.setAttribute("FireType", "Fire");
                    destroyEffectElement.setAttribute("ObjectRadie", "0");
                    destroyEffectElement.setAttribute("ObjectType", "");
                    destroyEffectElement.setAttribute("UnitRadie", "2");
                    destroyEffectElement.setAttribute("UnitType", "Destroy");
                    destroyEffectElement.setAttribute("WhenFireBurnedOut", "False");
                    destroyEffectElement.setAttribute("WhenInFire", "True");
                    destroyEffectElement.setAttribute("WhenInFireAndOutOfWater", "False");
                    autoUpdateModulesDone = true;
               }
          } catch ( Exception e ) {

               // Any failure ends the step, and the document keeps the attributes already set on
               // earlier entries.
               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix DestroyEffects");
          }
          return doc;
     }

     // Converts the old MarkTypes element into a SymbolTypes element
     private Document autoUpdateMarkTypes( Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <MarkTypes>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {

               Element symbolsElement;
               // Only the first MarkTypes is converted. When there is none the step does nothing,
               // so running it on an already converted document changes nothing.
               NodeList nodeList = documentElement.getElementsByTagName( "MarkTypes" );
               if ( nodeList.getLength() > 0 ) {
                    // The new element goes at the end of the root element. The old one is removed
                    // only after all entries are copied, because the loop reads from it.
                    symbolsElement = doc.createElement("SymbolTypes");
                    documentElement.appendChild(symbolsElement);

                    Element markTypesElement = ( Element ) nodeList.item( 0 );
                    nodeList = markTypesElement.getElementsByTagName( "MarkType" );
                    for ( int i = 0; i < nodeList.getLength(); i++ ) {
                         Element markTypeElement = ( Element ) nodeList.item( i );

                         Element symbolElement = doc.createElement("SymbolType");
                         symbolsElement.appendChild( symbolElement );

                         // getAttribute returns an empty string for a missing attribute. So every
                         // SymbolType gets all seven attributes, empty wherever the MarkType had
                         // none.
                         symbolElement.setAttribute("IDName", markTypeElement.getAttribute( "IDName" ) );
                         symbolElement.setAttribute("AutoRemove", markTypeElement.getAttribute( "AutoRemove" ) );
                         symbolElement.setAttribute("AutoRemoveTime", markTypeElement.getAttribute( "AutoRemoveTime" ) );
                         symbolElement.setAttribute("CreateSound", markTypeElement.getAttribute( "CreateSound" ) );
                         symbolElement.setAttribute("Flash", markTypeElement.getAttribute( "Flash" ) );
                         symbolElement.setAttribute("Image",  markTypeElement.getAttribute( "Image" ) );
                         symbolElement.setAttribute("Multiple", markTypeElement.getAttribute( "Multiple" ) );
                         // An empty MarkTypes is still removed below, but it does not raise the
                         // flag.
                         autoUpdateModulesDone = true;
                    }

                    // removeChild requires MarkTypes to be a direct child of the root. A nested
                    // one makes it throw, and the catch logs it, leaving the new SymbolTypes
                    // beside the old element.
                    documentElement.removeChild( documentElement.getElementsByTagName( "MarkTypes" ).item( 0 ) );        // now remove the MarkTypes
               }
          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix MarkTypes");
          }
          return doc;
     }

     /**
      * Converts MarkSendRules into SymbolSendRules the same way as the MarkTypes step. Only
      * MarkIDNames is renamed, to SymbolIDNames; the two role lists keep their names.
      */
     private Document autoUpdateMarkRules(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <MarkSendRules>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {

               Element symbolsElement;
               NodeList nodeList = documentElement.getElementsByTagName( "MarkSendRules" );
               if ( nodeList.getLength() > 0 ) {
                    symbolsElement = doc.createElement("SymbolSendRules");
                    documentElement.appendChild( symbolsElement );

                    Element markRulesElement = ( Element ) nodeList.item( 0 );
                    nodeList = markRulesElement.getElementsByTagName( "MarkSendRule" );
                    for ( int i = 0; i < nodeList.getLength(); i++ ) {
                         Element markRuleElement = ( Element ) nodeList.item( i );

                         Element symbolElement = doc.createElement("SymbolSendRule");
                         symbolsElement.appendChild( symbolElement );

                         // A missing MarkIDNames becomes an empty SymbolIDNames, because
                         // getAttribute yields an empty string.
                         symbolElement.setAttribute("SymbolIDNames", markRuleElement.getAttribute( "MarkIDNames" ) );
                         symbolElement.setAttribute("ReceiverRoleIDNames", markRuleElement.getAttribute( "ReceiverRoleIDNames" ) );
                         symbolElement.setAttribute("SenderRoleIDNames", markRuleElement.getAttribute( "SenderRoleIDNames" ) );
                         autoUpdateModulesDone = true;
                    }

                    documentElement.removeChild( documentElement.getElementsByTagName( "MarkSendRules" ).item( 0 ) );        // now remove the MarkRules
               }
          } catch ( Exception e ) {
               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix MarkRules");
          }

          return doc;
     }

     /**
      * Score, team and equipment checks are handed to their managers, with a new manager made for
      * each call. Only a true return raises the flag; a false one never lowers it.
      */
     private Document autoUpdateScore(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          ScoreMgr scoreMgr = new ScoreMgr();
          scoreMgr.setEnv( env );

          if ( scoreMgr.configurationAutoUpdate( doc ) ) {
               autoUpdateModulesDone = true;
          }

          return doc;
     }

     private Document autoUpdateTeam(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");

          TeamMgr teamMgr = new TeamMgr();
          teamMgr.setEnv( env );

          if ( teamMgr.configurationAutoUpdate( doc, env ) ) {
               autoUpdateModulesDone = true;
          }

          return doc;
     }

     private Document autoUpdateEquipment(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Equipment\n\r");
          EquipmentTypeMgr equipmentTypeMgr = new EquipmentTypeMgr();
          equipmentTypeMgr.setEnv( env );
          equipmentTypeMgr.setManagers( mgrs );

          if ( equipmentTypeMgr.configurationAutoUpdate( doc, env ) ) {
               autoUpdateModulesDone = true;
          }

          return doc;
     }

     private Document autoUpdateGameStep(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     private Document autoUpdateHexagon(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     private Document autoUpdateResource(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     private Document autoUpdateStore(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     /**
      * Runs every player UI check on each Layout under the first UserInterfaceLayout. If the
      * document has none, item(0) is null, the first call on it throws, and the catch only logs a
      * warning.
      */
     private Document autoUpdateUIPlayer(Document doc, ModuleData moduleData, SessionData sessionData, ConfigCheckInterface configCheckOutput ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <UserInterfaceLayout>\n\r");

          try {
               NodeList nodeList = doc.getElementsByTagName( "UserInterfaceLayout" );

               Element objectTypesElement = ( Element ) nodeList.item( 0 );
               NodeList layoutList = objectTypesElement.getElementsByTagName( "Layout" );
               for ( int layout = 0; layout < layoutList.getLength(); layout++ ) {
                    Element layoutElement = ( Element ) layoutList.item( layout );   // The Layout-tag
                    // This list is live, so Object elements added by one helper are seen by the
                    // helpers after it. Changing the call order can change what each helper finds.
                    NodeList objectList = layoutElement.getElementsByTagName( "Object" );

                    autoUpdateUIPlayerWindow( objectList, layoutElement, doc );
                    autoUpdateUIPlayerTime( objectList, layoutElement, doc );
                    autoUpdateUIPlayerRoleName( objectList, layoutElement, doc );
                    autoUpdateUIPlayerWind( objectList, layoutElement, doc );
                    autoUpdateUILayoutMap(objectList, layoutElement, doc );
                    autoUpdateUILayoutMapLayerControl(objectList, layoutElement, doc );
                    autoUpdateUILayoutMapOverview(objectList, layoutElement, doc );
                    autoUpdateUIPlayerUnitInfoOutline(objectList, layoutElement, doc );
                    autoUpdateUIPlayerUnitInfoDetail(objectList, layoutElement, doc );
                    autoUpdateUIPlayerPointerPosition(objectList, layoutElement, doc );
                    autoUpdateUIPlayerLogga(objectList, layoutElement, doc );
                    autoUpdateUIPlayerObjectPalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerFirePalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerUnitPalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerSessionControlObject(objectList, layoutElement, doc, moduleData );
                    autoUpdateUIPlayerUnitControl(objectList, layoutElement, doc );
                    autoUpdateUIPlayerChat(objectList, layoutElement, doc );
                    autoUpdateUIPlayerMail(objectList, layoutElement, doc );
                    autoUpdateUIPlayerDiary(objectList, layoutElement, doc );
                    autoUpdateUIPlayerMarkPalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerSymbolPalette(objectList, layoutElement, doc );
                    autoUpdateUIPersonMoveControlPanel(objectList, layoutElement, doc );
                    // The call is written before the OR so it always runs. With the operands
                    // swapped it would be skipped once the flag is already true.
                    autoUpdateModulesDone = mgrs.getScoreMgr().configurationAutoUpdateUIRole( objectList, layoutElement, doc, sessionData.getTeamDataStorage(), configCheckOutput ) || autoUpdateModulesDone;
                    // The player and replay layouts pass false here, and the manager layout passes
                    // true.
                    autoUpdateModulesDone = mgrs.getSystemLoadMgr().topPanel_AutoUpdatePanelUIConfig( layoutElement, objectList, doc, false, configCheckOutput ) || autoUpdateModulesDone;


               }
          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
          }

          return doc;
     }

     /**
      * Creates PredicitonUILayout and its PredicitonControlLayout when they are missing, then runs
      * the prediction UI checks on their Object elements.
      */
     private Document autoUpdateUIPrediction(Document doc, ModuleData moduleData) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <PredicitonUILayout>\n\r");

          try {
               Element documentElement = doc.getDocumentElement();

               // The lookup and the creation use the same spelling, PredicitonUILayout. If the two
               // ever differed, the lookup would miss the created element and each run would add
               // another one.
               NodeList predictionUILayoutList = documentElement.getElementsByTagName( "PredicitonUILayout" );
               if ( predictionUILayoutList.getLength() == 0 ) {
                    Element predictionUILayoutElement = doc.createElement( "PredicitonUILayout" );
                    documentElement.appendChild( predictionUILayoutElement );
                    // Querying again makes item(0) below refer to the element just appended.
                    predictionUILayoutList = documentElement.getElementsByTagName( "PredicitonUILayout" );
                    autoUpdateModulesDone = true;

                    autoUpdateSt = "PredicitonUILayout - PredicitonUILayout";
               }
               Element predictionUILayoutElement = ( Element ) predictionUILayoutList.item( 0 );

               NodeList predictionControlLayoutConfigList = predictionUILayoutElement.getElementsByTagName( "PredicitonControlLayout" );
               if ( predictionControlLayoutConfigList.getLength() == 0 ) {
                    Element predictionControlLayoutElement = doc.createElement("PredicitonControlLayout");
                    predictionUILayoutElement.appendChild( predictionControlLayoutElement );
                    predictionControlLayoutConfigList = predictionUILayoutElement.getElementsByTagName( "PredicitonControlLayout" );
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "PredicitonUILayout - PredicitonControlLayout";
               }
               Element predictionControlLayoutElement = ( Element ) predictionControlLayoutConfigList.item( 0 );

               // This list is live as well, so Object elements added by earlier helpers are
               // visible to the later ones.
               NodeList objectList = predictionControlLayoutElement.getElementsByTagName( "Object" );

               autoUpdateUIPredictionControlObject( objectList, predictionControlLayoutElement, doc, moduleData );
               autoUpdateUIPredictionSimulationTime( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionTime( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionManager( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionTimeControl( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionTimeStep( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionGotoTimeControl( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionMap( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionPointerPosition( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictonUnitPalette( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionFirePalette( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionObjectPalette( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionSymbolPalette( objectList, predictionControlLayoutElement, doc );

          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
          }

          return doc;
     }

      /**
       * Runs the manager UI checks on the first SessionControlLayout inside the first
       * ManagerConfig. Both must exist; otherwise a null element throws and only the warning is
       * logged. Many helpers are shared with the player layout, so a change to one of them affects
       * both.
       */
      private Document autoUpdateUIManager(Document doc, ModuleData moduleData, SessionData sessionData, ConfigCheckInterface configCheckOutput) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <ManagerConfig>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {
               NodeList managerConfigList = documentElement.getElementsByTagName( "ManagerConfig" );
               Element managerConfigElement = ( Element ) managerConfigList.item( 0 );

               NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName( "SessionControlLayout" );           // The Layout-tag
               Element sessionControlLayoutElement = ( Element ) sessionControlLayoutConfigList.item( 0 );
               NodeList objectList = sessionControlLayoutElement.getElementsByTagName( "Object" );

               autoUpdateUIManagerSessionID( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerTime( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerSessionControlObject( objectList, sessionControlLayoutElement, doc, moduleData );
               autoUpdateUIManagerRolesInfo(objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerWind( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitInfoOutline( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerUnitInfoDetail( objectList, sessionControlLayoutElement, doc );
               autoUpdateUILayoutMap( objectList, sessionControlLayoutElement, doc );
               autoUpdateUILayoutMapLayerControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUILayoutMapOverview( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerPointerPosition( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerObjectPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerFirePalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerLogga( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPersonMoveControlPanel(objectList, sessionControlLayoutElement, doc );
               autoUpdateModulesDone = mgrs.getScoreMgr().configurationAutoUpdateUIRole( objectList, sessionControlLayoutElement, doc, sessionData.getTeamDataStorage(), configCheckOutput ) || autoUpdateModulesDone;
               // Passing true here is what sets the manager layout apart from the player and
               // replay layouts in this call.
               autoUpdateModulesDone = mgrs.getSystemLoadMgr().topPanel_AutoUpdatePanelUIConfig( sessionControlLayoutElement, objectList, doc, true, configCheckOutput ) || autoUpdateModulesDone;

          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix ManagerConfig - SessionControlLayout");
          }
          return doc;
     }

     /**
      * Runs the replay UI checks on the first SimulationMapLayout inside the first ReplayConfig.
      * Both must exist, and only the steps before a throw take effect.
      */
     private Document autoUpdateUIReplay(Document doc, SessionData sessionData, ConfigCheckInterface configCheckOutput) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <ReplayConfig>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {
               NodeList managerConfigList = documentElement.getElementsByTagName( "ReplayConfig" );
               Element managerConfigElement = ( Element ) managerConfigList.item( 0 );

               NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName( "SimulationMapLayout" );           // The SimulationMapLayout-tag
               Element sessionControlLayoutElement = ( Element ) sessionControlLayoutConfigList.item( 0 );
               NodeList objectList = sessionControlLayoutElement.getElementsByTagName( "Object" );

               // Replay-specific controls and the observer palettes are checked first, before the
               // helpers shared with the other layouts.
               autoUpdateUIReplayGotoTimeControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayReportControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerObserverMarkPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerObserverSymbolPalette( objectList, sessionControlLayoutElement, doc );

               autoUpdateUIManagerSessionID( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerTime( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayReplayControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayTimeControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerWind( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitInfoOutline( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerUnitInfoDetail( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayMap( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerPointerPosition( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerObjectPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerFirePalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerLogga( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPersonMoveControlPanel(objectList, sessionControlLayoutElement, doc );
               autoUpdateModulesDone = mgrs.getScoreMgr().configurationAutoUpdateUIRole( objectList, sessionControlLayoutElement, doc, sessionData.getTeamDataStorage(), configCheckOutput ) || autoUpdateModulesDone;
               autoUpdateModulesDone = mgrs.getSystemLoadMgr().topPanel_AutoUpdatePanelUIConfig( sessionControlLayoutElement, objectList, doc, false, configCheckOutput ) || autoUpdateModulesDone;

          } catch ( Exception e ) {
               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix ReplayConfig - SimulationMapLayout");
          }
          return doc;
     }
  
  
  /**
   * Fills in any missing BorderVisible, Pos, Size or Visible attribute on every object named "Map"
   * (case-insensitive) and appends a complete Map object to layoutElement if there is none.
   * Attributes already present are left unchanged. autoUpdateModulesDone is set only when
   * something was actually added, so callers can tell whether the document changed.
   */
  private void autoUpdateUIReplayMap(NodeList objectList, Element layoutElement, Document doc)
  {
    boolean foundObject = false;
    
    // Every item is cast to Element, so objectList must hold only element nodes. All matching
    // objects are updated, not just the first.
    for (int object=0; object<objectList.getLength(); object++)
    {
      Element objectElement = (Element)(objectList.item(object));
      String objectName = objectElement.getAttribute("Name");
      
      if (objectName.equalsIgnoreCase("Map"))
      {
        //---------------------------
        // Attribute - BorderVisible
        //---------------------------        
        if(!objectElement.hasAttribute("BorderVisible"))
        {
        	objectElement.setAttribute("BorderVisible", "True");
            this.autoUpdateModulesDone = true; 
        }      
        
        //---------------------------
        // Attribute - Pos
        //---------------------------             
        if(!objectElement.hasAttribute("Pos"))
        {
        	objectElement.setAttribute("Pos", "0,0");
            this.autoUpdateModulesDone = true; 
        } 
        
        //---------------------------
        // Attribute - Size
        //---------------------------             
        if(!objectElement.hasAttribute("Size"))
        {
        	objectElement.setAttribute("Size",  "600,600");
            this.autoUpdateModulesDone = true; 
        }  
        
        //---------------------------
        // Attribute - Visible
        //---------------------------             
        if(!objectElement.hasAttribute("Visible"))
        {
        	objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true; 
        }
         
        foundObject = true;
      }
    }
    
    // Runs only after the whole list has been scanned, so a duplicate Map is never appended when
    // one already exists under a different letter case.
    if (foundObject == false)
    {
      // No Map object was found in xml -> add whole object to xml
      Element objectElement = doc.createElement("Object");
      layoutElement.appendChild(objectElement);
      
      objectElement.setAttribute("Name",          "Map");
      objectElement.setAttribute("BorderVisible", "True");
      objectElement.setAttribute("Pos",           "0,0");
      objectElement.setAttribute("Size",          "600,600");
      objectElement.setAttribute("Visible",       "False");
      this.autoUpdateModulesDone = true; 
    }
  }
  
  
  
  
  /**
   * Same fill-in rule as autoUpdateUIReplayMap, for GotoTimeControl. A fine log entry is written
   * for every added attribute except BorderVisible.
   */
  private void autoUpdateUIReplayGotoTimeControl(NodeList objectList, Element layoutElement, Document doc)
  {
    boolean foundSessionControlObject = false;
    
    for (int object=0; object<objectList.getLength(); object++)
    {
      Element objectElement = (Element)(objectList.item(object));
      String objectName = objectElement.getAttribute("Name");
      
      if (objectName.equalsIgnoreCase("GotoTimeControl"))
      {
        //---------------------------
        // Attribute - BorderVisible
        //---------------------------        
        if(!objectElement.hasAttribute("BorderVisible"))
        {
        	objectElement.setAttribute("BorderVisible", "True");
            this.autoUpdateModulesDone = true; 
        }      
        
        //---------------------------
        // Attribute - Pos
        //---------------------------             
        if(!objectElement.hasAttribute("Pos"))
        {
        	objectElement.setAttribute("Pos", "100,100");
            this.autoUpdateModulesDone = true;  
            env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - GotoTimeControl");
        } 
        
        //---------------------------
        // Attribute - Size
        //---------------------------             
        if(!objectElement.hasAttribute("Size"))
        {
        	objectElement.setAttribute("Size",  "170,60");
            this.autoUpdateModulesDone = true;  
            env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - GotoTimeControl");
        }  
        
        //---------------------------
        // Attribute - Visible
        //---------------------------             
        if(!objectElement.hasAttribute("Visible"))
        {
        	objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;  
            env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - GotoTimeControl");
        }
         
        foundSessionControlObject = true;
      }
    }
    
    if (foundSessionControlObject == false)
    {
      // No SessionControl object was found in xml -> add whole object to xml
      Element objectElement = doc.createElement("Object");
      // The element is appended before its attributes are set. The resulting document is the same
      // either way, because setAttribute works on the live node.
      layoutElement.appendChild(objectElement);
      
      objectElement.setAttribute("Name",          "GotoTimeControl");
      objectElement.setAttribute("BorderVisible", "True");
      objectElement.setAttribute("Pos",           "100,100");
      objectElement.setAttribute("Size",          "160,60");
      objectElement.setAttribute("Visible",       "False");
      this.autoUpdateModulesDone = true; 
      env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - GotoTimeControl");
    }
  }
  
  
  /**
   * Same fill-in rule as autoUpdateUIReplayMap, for ReportControl. Missing attributes and a newly
   * created object both get a size of 170,60.
   */
  private void autoUpdateUIReplayReportControl(NodeList objectList, Element layoutElement, Document doc)
  {
    boolean foundSessionControlObject = false;
    
    for (int object=0; object<objectList.getLength(); object++)
    {
      Element objectElement = (Element)(objectList.item(object));
      String objectName = objectElement.getAttribute("Name");
      
      if (objectName.equalsIgnoreCase("ReportControl"))
      {
        //---------------------------
        // Attribute - BorderVisible
        //---------------------------        
        if(!objectElement.hasAttribute("BorderVisible"))
        {
        	objectElement.setAttribute("BorderVisible", "True");
            this.autoUpdateModulesDone = true; 
        }      
        
        //---------------------------
        // Attribute - Pos
        //---------------------------             
        if(!objectElement.hasAttribute("Pos"))
        {
        	objectElement.setAttribute("Pos", "100,100");
            this.autoUpdateModulesDone = true;  
            env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - ReportControl");
        } 
        
        //---------------------------
        // Attribute - Size
        //---------------------------             
        if(!objectElement.hasAttribute("Size"))
        {
        	objectElement.setAttribute("Size",  "170,60");
            this.autoUpdateModulesDone = true;  
            env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - ReportControl");
        }  
        
        //---------------------------
        // Attribute - Visible
        //---------------------------             
        if(!objectElement.hasAttribute("Visible"))
        {
        	objectElement.setAttribute("Visible", "False");
            this.autoUpdateModulesDone = true;  
            env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - ReportControl");
        }
         
        foundSessionControlObject = true;
      }
    }
    
    if (foundSessionControlObject == false)
    {
      // No SessionControl object was found in xml -> add whole object to xml
      Element objectElement = doc.createElement("Object");
      layoutElement.appendChild(objectElement);
      
      objectElement.setAttribute("Name",          "ReportControl");
      objectElement.setAttribute("BorderVisible", "True");
      objectElement.setAttribute("Pos",           "100,100");
      objectElement.setAttribute("Size",          "170,60");
      objectElement.setAttribute("Visible",       "False");
      this.autoUpdateModulesDone = true; 
      env.getInfoLog().fine("Session Configuration : Auto update ReplayConfig - SimulationMapLayout - ReportControl");
    }
  }
  
  
  
  
  
  /**
   * Searches for an object with the given name in a list and returns it. 
   * If not found, null is returned.
   * @param nodeList
   * @param objectName
   * @return
   */
  public Element getObjectFromNodeList(NodeList nodeList, String objectName)
  {
    // Returns the first match in list order. Names are compared case-insensitively, so "map" finds
    // "Map". Every item must be an Element.
    for (int i=0; i<nodeList.getLength(); i++)
    {
      Element objectElement = (Element)(nodeList.item(i));
      String name = objectElement.getAttribute("Name");
      
      if (name.equalsIgnoreCase(objectName))
      {
        return objectElement;
      }
    }    
    return null;
  }
  
  
  
  
  
  /**
   * Adds a SessionInfo element with default values to the Config element
   * @param doc
   * @return
   */
  public Document updateSessionInfo(Document doc)
  {
    // getElementsByTagName on the document element searches only its descendants. A root element
    // that is itself named Config is not found. In that case item(0) is null and appendChild
    // throws.
    Element element = doc.getDocumentElement();
    NodeList nodeList =  element.getElementsByTagName("Config");
    Node configNode = nodeList.item(0);
    
    // No check is made for an existing SessionInfo, so calling this twice leaves two SessionInfo
    // children under Config.
    Element sessionInfoElement = doc.createElement( "SessionInfo" );
    configNode.appendChild(sessionInfoElement);
    
    sessionInfoElement.setAttribute("ExperimentName",       "");
    sessionInfoElement.setAttribute("ConditionNumber",      "0");
    sessionInfoElement.setAttribute("ConditionName",        "");
    sessionInfoElement.setAttribute("GroupNumber",          "0");
    sessionInfoElement.setAttribute("GroupName",            "");
    sessionInfoElement.setAttribute("ServerNumber",         "0");
    sessionInfoElement.setAttribute("ServerName",           "");
    sessionInfoElement.setAttribute("SessionType",          "");
    sessionInfoElement.setAttribute("SessionNumber",        "0");
    sessionInfoElement.setAttribute("SessionName",          "");
    sessionInfoElement.setAttribute("SessionConfigFileName",    "");
    sessionInfoElement.setAttribute("SessionScenarioFileName",  "");    
    sessionInfoElement.setAttribute("SessionPicDirectory",  "");    

    return doc;
  }
  
  
  /**
   * Builds a throwaway SessionData from configSt only to run checkConfiguration. Env and managers
   * are set before doInit, and on the display storage after it. Parse and readiness exceptions are
   * printed and swallowed, so the result depends only on checkConfiguration.
   */
  public boolean checkSessionConfigurationOLDTEST_KASTAS(String configSt, ModuleData moduleData, URL codeBase, ConfigCheckInterface configCheckOutput)
  {    
    boolean ok = true;

    SessionData sessionDataTemp = new SessionData();
    sessionDataTemp.systemObjects_SetEnv(env);
    sessionDataTemp.systemObjects_SetManagers(mgrs);    
    sessionDataTemp.setModuleData(moduleData);    
    sessionDataTemp.setConfigCheckInterface(configCheckOutput);
    sessionDataTemp.doInit(env, mgrs);        
    
    sessionDataTemp.getUnitInfoDisplayStorage().setConfigCheckInterface(configCheckOutput);    
    sessionDataTemp.getUnitInfoDisplayStorage().systemObjects_SetEnv(env);
    sessionDataTemp.getUnitInfoDisplayStorage().systemObjects_SetManagers(mgrs);     
    
    sessionDataTemp.sessionConfigFileSt = configSt;
    Document configDoc = null;
    try
    {
      configDoc = env.getTools().xmlTool.getDocument(sessionDataTemp.sessionConfigFileSt);
      sessionConfigParser.parseSessionConfiguration(sessionDataTemp.sessionConfigFileSt, configDoc, sessionDataTemp, codeBase, configCheckOutput);      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    try
    {
      // Marks the temporary session as initialised even if makeAllObjectsReady threw, so
      // checkConfiguration always runs.
      sessionDataTemp.makeAllObjectsReady(null, null, null, null);
      sessionDataTemp.isSessionInitialised = new Boolean(true);
      sessionDataTemp.sessionState = SessionData.STATE_INITIALISED;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    if (sessionDataTemp.checkConfiguration(configCheckOutput) == false)
    {
      ok = false;
    }
    
    return ok;
  }
    
  
  

  

  
  /**
   * Comma-separated tag names that fix the order of child elements when the document is written.
   * Entries are matched exactly as spelled here, so a renamed tag must be renamed in this list
   * too.
   */
  public String elementOrder = "SessionInfo,Modules,Roles,Units,Maps,FireConfig,FireStates,FireFightingConfig,FireSpreadFields,SymbolTypes,SymbolSendRules,MailConfig,MailGroups,ChatConfig,DiaryConfig,UnitCommunicationConfig,UnitConfig,UAVs,UnitMovementConfig,DestroyEffects,PowerConfig,SabotageConfig,AidConfig,SandbagConfig,AmmunitionConfig,AgentConfig,PredictionConfig,UserInterfaceLayout,ManagerConfig,ReplayConfig,PredicitonUILayout,AnalysisConfig,UnitInfoDisplay,UnitInfoDisplayOutline,UnitInfoDisplayDetail,PeopleConfig,PersonTypes,Persons,Stations,Vehicles,Personnels,Locations,VehicleEquipments,VehicleActivity,PersonnelCompetences,PersonnelRoles,PersonnelActivity,AssignmentsObjectTypes,Objects,DisplayObjects";
  
  /**
   * Converts the given document to the session config string, ordering
   * elements and attributes by elementOrder and attributOrder.
   * @param doc
   * @return the configuration as a String.
   */
  public String createSessionConfigSt(Document doc)
  { 
    return env.getTools().xmlTool.getXMLStFromDocument(doc, elementOrder, attributOrder);
  }    
  
  
  /**
   * Serialises only the first element with the given tag name. It returns "" when no such element
   * exists or when serialisation throws.
   */
  public String createSessionConfigElementSt(String element, Document doc)
  {
    String config = "";
    
    try
    {      
      // Get the first element with the given tag name
      NodeList nodeListElementConfig = doc.getElementsByTagName(element);
      
      if (nodeListElementConfig.getLength() != 0)
      {
        config = env.getTools().xmlTool.getXMLStFromElement(doc, (Element)nodeListElementConfig.item(0), elementOrder, attributOrder, 0);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      env.getErrorLog().warning("Error : unable to get Element Config");
    }
        
    return config;
  }
    
  
  /**
   * Parses and returns the given string element and attribute.
   * @param element
   * @param attribute
   * @return
   */
  public String parseSessionConfigString(Document sessionConfigXMLDoc, String element, String attribute)
  {
    // "ABC" is the value returned after any error, so callers always get a non-null string. A
    // missing attribute on an existing element gives "" from DOM getAttribute and is not reported.
    String st = "ABC";
    
    // Check element and attribute to parse the given string
    try
    {
      // A missing element makes item(0) null, and the NullPointerException ends up in the error
      // branch below.
      st = ((Element)sessionConfigXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errorSt = "Error while parsing session config \r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + st + "\"\r\n";
      // env.configCheckOutput must be set before any parser hits an error, or this line throws
      // inside the catch block.
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      env.getErrorLog().warning(errorSt);
      st = "ABC";
    }
    
    // Check the parsed string to be not null and not the word 'null'
    try
    {
      // The literal text "null" in any letter case is treated as an error and replaced by "ABC".
      if ((st == null) || (st.equalsIgnoreCase("null")))
      {
        String errorSt = "Error while parsing session config \r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + st + "\"\r\n";
        env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        env.getErrorLog().warning(errorSt);
        st = "ABC";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    // Replace coded 'new line' in xml with REAL new line
    st = st.replaceAll("\\\\n", "\n");
    
    return st;
  }
  
  /**
   * Parses and returns the given string element and attribute using the 
   * actual sessionConfigDoc.
   * @param element
   * @param attribute
   * @return
   */
  public String parseSessionConfigString(String element, String attribute)
  {    
    // These one-argument overloads read sessionConfigDoc, which starts out null. If it has not
    // been set, every lookup ends in the error branch and returns that parser's fallback.
    return parseSessionConfigString(sessionConfigDoc, element, attribute);
  }

  
  /**
   * Returns black when the element is missing or the value is not accepted by Color.decode.
   * Accepted forms include "#FF0000", "0xFF0000" and plain decimal.
   */
  public Color parseSessionConfigColor(Document sessionConfigXMLDoc, String element, String attribute)
  {
    Color color = Color.BLACK;
    String st = "ABC";
        
    // Check element and attribute to parse the given color
    try
    {
      st = ((Element)sessionConfigXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
      
      color = Color.decode(st);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errorSt = "Error while parsing color in session config \r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + st + "\"\r\n";
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      env.getErrorLog().warning(errorSt);
      st = "ABC";
    }
        
    return color;
  }
  
  public Color parseSessionConfigColor(String element, String attribute)
  {
    return parseSessionConfigColor(sessionConfigDoc, element, attribute);
  }
  
  
  /**
   * Parses and returns the given size element and attribute ("width,height").
   * If it cannot be parsed an error is reported and 100x100 is returned.
   * @param element
   * @param attribute
   * @return
   */
  public Dimension parseSessionConfigSize(Document sessionConfigXMLDoc, String element, String attribute)
  {
    String d1 = "";
    String d2 = "";
    String sizeSt = "";
    // -2 marks "not parsed". A configured width or height of exactly -2 is therefore also treated
    // as an error.
    Dimension size = new Dimension(-2, -2);
    
    // Parse the element attribute 
    try
    {
      sizeSt = ((Element)sessionConfigXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
      
      // Without a comma, separatorPos is -1 and substring throws, which leads to the 100x100
      // default. For example, "600,600" gives 600x600, while " 600" fails because Integer does not
      // trim spaces.
      int separatorPos = sizeSt.indexOf(",");
      d1 = sizeSt.substring(0, separatorPos);
      d2 = sizeSt.substring(separatorPos+1, sizeSt.length());
      size = new Dimension(new Integer(d1).intValue(), new Integer(d2).intValue());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    // If not found set defaul values + write warnings
    if ((size.height == -2) || (size.width == -2))
    {
      String st = "Error while parsing session config\r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + sizeSt + "\"\r\n";
      env.getErrorLog().warning(st);
      env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      
      // Set default size
      size = new Dimension(100, 100);
    }    
    
    return size;
  }
  
  public Dimension parseSessionConfigSize(String element, String attribute)
  {            
    return parseSessionConfigSize(sessionConfigDoc, element, attribute);
  }
    
  
  /**
   * Parses and returns a plain font from the name and size attributes of the
   * given element. If it cannot be parsed an error is reported and null is returned.
   * @param element
   * @param attributeName
   * @param attributeSize
   * @return
   */
  public Font parseSessionConfigFont(Document sessionConfigXMLDoc, String element, String attributeName, String attributeSize)
  {
    // Stays null when the element is missing or the size is not an integer, so callers must handle
    // a null font.
    Font font = null;
    String stName = "ABC";
    String stSize = "ABC";
    
    try
    {
      // Parse the element attributes
      stName = ((Element)sessionConfigXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attributeName);
      stSize = ((Element)sessionConfigXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attributeSize);
      font = new Font(stName, Font.PLAIN, new Integer(stSize).intValue());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errorSt = "Error while parsing session config \r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nattributeName = " + attributeName + "\r\nattributeSize = " + attributeSize + "\r\n    <" + element + " ...\r\n      " + attributeName + "= \"" + stName + "\"\r\n      " + attributeSize + "= \"" + stSize + "\"\r\n";
      env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      env.getErrorLog().warning(errorSt);
    }
    
    return font;
  }
  
  public Font parseSessionConfigFont(String element, String attributeName, String attributeSize)
  {
    return parseSessionConfigFont(sessionConfigDoc, element, attributeName, attributeSize);
  }
  
  
  /**
   * Parses and returns the given boolean element and attribute. "True" and
   * "Yes" give true, anything else false. If it cannot be parsed an error is
   * reported and false is returned.
   * @param element
   * @param attribute
   * @return
   */
  public boolean parseSessionConfigBoolean(Document sessionConfigXMLDoc, String element, String attribute)
  {
    String booleanSt = null;
    boolean b = false;
    
    try
    {
      // Parse the element attribute
      booleanSt = ((Element)(sessionConfigXMLDoc.getElementsByTagName(element).item(0))).getAttribute(attribute);
      
      // Any value other than True/Yes/False/No, including a missing attribute (""), silently gives
      // false. An error is reported only when the element itself is missing.
      if ((booleanSt.equalsIgnoreCase("True")) || (booleanSt.equalsIgnoreCase("Yes")))
      {
        b = true;
      }
      else if ((booleanSt.equalsIgnoreCase("False")) || (booleanSt.equalsIgnoreCase("No")))
      {
        b = false;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String st = "Error while parsing session config\r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + booleanSt + "\"\r\n";
      env.getErrorLog().warning(st);
      env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    
    return b;
  }
  
  public boolean parseSessionConfigBoolean(String element, String attribute)
  {    
    return parseSessionConfigBoolean(sessionConfigDoc, element, attribute);
  }
  
  public int parseSessionConfigInteger(Document configUIXMLDoc, String element, String attribute)
  {
    String integerSt = "";
    // -2 marks "not parsed", so a configured value of -2 is reported as an error and replaced by
    // 100.
    int i = -2;
    
    // Parse the element attribute 
    try
    {
      integerSt = ((Element)(configUIXMLDoc.getElementsByTagName(element).item(0))).getAttribute(attribute);      
      i = Integer.parseInt(integerSt);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    // If not found set defaul values + write warnings
    if (i == -2)
    {
      String st = "Error while parsing session Config \r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + integerSt + "\"\r\n";
      env.getErrorLog().warning(st);
      env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      
      // Set default value
      i = 100;
    }    
    
    return i;
  }
  
  public int parseSessionConfigInteger(String element, String attribute)
  {            
    return parseSessionConfigInteger(sessionConfigDoc, element, attribute);
  }
  
  
  public double parseSessionConfigDouble(Document configUIXMLDoc, String element, String attribute)
  {
    String doubleSt = "";
    // -2.0 marks "not parsed", so a configured value of -2.0 is reported as an error and replaced
    // by 100.0.
    double d = -2.0;
    
    // Parse the element attribute 
    try
    {
      doubleSt = ((Element)(configUIXMLDoc.getElementsByTagName(element).item(0))).getAttribute(attribute);      
      d = Double.parseDouble(doubleSt);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    // If not found set default values + write warnings
    if (d == -2.0)
    {
      String st = "Error while parsing session Config \r\nFile = " + sessionConfigXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\n    <" + element + " ...\r\n      " + attribute + "= \"" + doubleSt + "\"\r\n";
      env.getErrorLog().warning(st);
      env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      
      d = 100.0;
    }    
    
    return d;
  }
  
  public double parseSessionConfigDouble(String element, String attribute)
  {            
    return parseSessionConfigDouble(sessionConfigDoc, element, attribute);
  }
  
  

  



  /**
   * Loads the session configuration from the given file name and
   * returns the sessionConfig string
   * @param configFilePathAndName
   */
  public String loadSessionConfigurationFile(String configFilePathAndName) throws Exception
  {   
    return this.sessionConfigIncludeFile.loadSessionConfigurationFile(configFilePathAndName);
  }
   
  
  
  /**
   * Saves the session configuration to the given session config file name.
   * @param configFilePathAndName
   * @throws Exception
   */
  public void saveSessionConfigurationFile(Document doc, String configFilePathAndName, boolean useFileInclude) throws Exception
  {
    // The document is first serialised with elementOrder and attributOrder, so the saved file
    // follows the same ordering as createSessionConfigSt.
    String configFileSt = createSessionConfigSt(doc);    
    saveSessionConfigurationFile(doc, configFileSt, configFilePathAndName, useFileInclude);     
  }
  
  public void saveSessionConfigurationFile(Document doc, String configFileSt, String configFilePathAndName, boolean useFileInclude) throws Exception
  {    
    this.sessionConfigIncludeFile.saveSessionConfigurationFile(doc, configFileSt, configFilePathAndName, false, useFileInclude);
  }
}
