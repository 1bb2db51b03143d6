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
    Document doc = env.getTools().xmlTool.getDocumentThrowsException(configSt, false);
    return doc;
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
    Element documentElement = (Element) doc.getDocumentElement();
    String version = documentElement.getAttribute("Version");
    // DOM returns an empty string for a missing attribute, so either way a config without Version
    // yields "".
    if (version == null) {
      return "";
    }
    return version;
  }

  public String getSessionConfigVersion(Document doc) {
    Element documentElement = (Element) doc.getDocumentElement();
    String version = documentElement.getAttribute("Version");
    if (version == null) {
      return "";
    }
    return version;
  }

  public Element getRolesElement(Document doc) {
    Element documentElement = (Element) doc.getDocumentElement();
    NodeList rolesList = documentElement.getElementsByTagName("Roles");
    Element rolesElement = (Element) rolesList.item(0);
    return rolesElement;
  }

  /**
   * getElementsByTagName searches all descendants, not just direct children, and only the first
   * "Units" element is used, which must exist. IDName is matched ignoring case. With no match this
   * returns the last Unit scanned, not null; it is null only when there are no Unit elements.
   */
  public Element getUnitElement(Document doc, String idName) {
    Element documentElement = (Element) doc.getDocumentElement();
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
    Element documentElement = (Element) doc.getDocumentElement();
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
    Element documentElement = (Element) doc.getDocumentElement();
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
    Element documentElement = (Element) doc.getDocumentElement();
    NodeList uavsList = documentElement.getElementsByTagName("UAVs");
    Element uavsElement = (Element) uavsList.item(0);
    return uavsElement;
  }
  
  /**
   * Same lookup rules as getUnitElement, applied under the first "UAVs" element.
   */
  public Element getUAVElement(Document doc, String idName) {
    Element documentElement = (Element) doc.getDocumentElement();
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
    Element documentElement = (Element) doc.getDocumentElement();
    NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
    Element managerConfigElement = (Element) managerConfigList.item(0);
    return managerConfigElement;
  }

  /**
   * Both the first ManagerConfig and a SessionControlLayout inside it must exist. A missing
   * ManagerConfig fails on null, and a missing layout returns null.
   */
  public Element getManagerConfigSessionControlLayout(Document doc) {
    Element documentElement = (Element) doc.getDocumentElement();
    NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
    Element managerConfigElement = (Element) managerConfigList.item(0);
    NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("SessionControlLayout");
    Element sessionControlLayoutElement = (Element) sessionControlLayoutList.item(0);
    return sessionControlLayoutElement;
  }
  
  public Element getManagerReplayConfigSimulationMapLayout(Document doc) {
    Element documentElement = (Element) doc.getDocumentElement();
    NodeList managerConfigList = documentElement.getElementsByTagName("ReplayConfig");
    Element managerConfigElement = (Element) managerConfigList.item(0);
    NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("SimulationMapLayout");
    Element sessionControlLayoutElement = (Element) sessionControlLayoutList.item(0);
    return sessionControlLayoutElement;
  }
  
	/**
	 * Reads the cached root from setSessionConfigDoc, not a passed document. The first
	 * PredicitonUILayout must exist.
	 */
	public Element getPredicitonControlLayout() {
		NodeList managerConfigList = sessionConfigElement.getElementsByTagName("PredicitonUILayout");
		Element managerConfigElement = (Element) managerConfigList.item(0);
		NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("PredicitonControlLayout");
		Element sessionControlLayoutElement = (Element) sessionControlLayoutList.item(0);
		return sessionControlLayoutElement;
	}
  
  public Element getReplayConfigSimulationMapLayout(Document doc) {
		Element documentElement = (Element) doc.getDocumentElement();
		NodeList managerConfigList = documentElement.getElementsByTagName("ReplayConfig");
		Element managerConfigElement = (Element) managerConfigList.item(0);
		NodeList sessionControlLayoutList = managerConfigElement.getElementsByTagName("SimulationMapLayout");
		Element sessionControlLayoutElement = (Element) sessionControlLayoutList.item(0);
		return sessionControlLayoutElement;
  }

  
  /**
   * Layouts are matched on "Name", not "IDName", ignoring case. With no match the last Layout
   * scanned is returned.
   */
  public Element getRoleUILayoutElement(Document doc, String userInterfaceLayoutName) {
    Element documentElement = (Element) doc.getDocumentElement();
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
    Element documentElement = (Element) doc.getDocumentElement();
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

}
