package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.net.URL;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SessionConfigTool
{
  SessionConfigParser sessionConfigParser = null;
  private SessionConfigIncludeFile sessionConfigIncludeFile;
  private Environment env;
  private Managers mgrs;

  public String sessionConfigXMLFileURL = "";
  
  private Document sessionConfigDoc = null;   
  
  public boolean autoUpdateModulesDone = false;
  
  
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
  public Vector elementOrderVector = null;
  /**
   * Same idea for attribute order within an element. Attributes not listed here are placed by
   * xmlTool.
   */
  public String attributOrder = "IDName,NameShort,NameLong,Type,ControlUnits,SendInfoTo,Name,SymbolIDNames,SenderRoleIDNames,ReceiverRoleIDNames";
  public Vector attributOrderVector = null;
  
  /**
   * Converts the given document to the session config string, ordering
   * elements and attributes by elementOrder and attributOrder.
   * @param doc
   * @return the configuration as a String.
   */
  public String createSessionConfigSt(Document doc)
  { 
    String newConfig = env.getTools().xmlTool.getXMLStFromDocument(doc, elementOrder, attributOrder);    
    return newConfig;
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
