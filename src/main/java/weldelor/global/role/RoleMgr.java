/*
 * Keeps role settings in an XML configuration document in step with in-memory RoleData. The
 * auto-update pass fills missing attributes on each <Role> under <Roles> with defaults and moves
 * each role's MapStartCenterScrollPos into a separate <RolesScrollPos> section.
 * configurationParseRolesScrollPos later reads that section back into the RoleData objects. The
 * update methods change a RoleData and then write the matching attribute into the session config
 * document. The three systemObjects setters must be called before any method that reads those
 * fields, including the scroll-position pass, which logs through the Environment field rather than
 * its env argument.
 */
package weldelor.global.role;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RoleMgr
{
/**
 * Set only through the setters below and null until then; the environment supplies the trace log,
 * the managers supply the XML parser and session config tool, and the session data supplies role
 * storage and the session config document.
 */
private Environment systemObjects_Env;
private Managers systemObjects_Mgrs;
private SessionData systemObjects_SessionData;

   public void systemObjects_SetEnv(Environment systemObjects_Env)
   {
      this.systemObjects_Env = systemObjects_Env;
   }
   public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
   {
      this.systemObjects_Mgrs = systemObjects_Mgrs;
   }
   public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
   {
      this.systemObjects_SessionData = systemObjects_SessionData;
   }

public void doInit()
{
} 

@Override
protected void finalize() throws Throwable
{
   disposeAllGivenObjects();
   disposeAllCreatedObjects();
   super.finalize();
} // finalize 

public void dispose()
{
   disposeAllGivenObjects();
   disposeAllCreatedObjects();
} // dispose 

private void disposeAllGivenObjects()
{

}

private void disposeAllCreatedObjects()
{
}


/**
 * The scroll-position pass runs first because it creates <RolesScrollPos> when the document has
 * none. The roles pass then adds per-role entries to the first element of that name.
 */
public boolean configurationAutoUpdateModule(Document doc,
                                             Environment env,
                                             ModuleData moduleData) 
{
boolean updated = false;
   updated = configurationAutoUpdateRolesScrollPos(doc, env);
   // The roles pass sits on the left of || so it is always evaluated. The result is true when
   // either pass changed the document.
   return configurationAutoUpdateRoles(doc, env) || updated;
} // configurationAutoUpdateModule

private boolean configurationAutoUpdateRoles(Document doc, 
                                             Environment env)
{
   env.processTextInsertTextAddSystemState("Auto Update Element <Roles>\n\r");
   boolean autoUpdateModulesDone = false;
   Element documentElement = doc.getDocumentElement();

   try
   {
      NodeList roleNodeList = documentElement.getElementsByTagName("Roles");
      // Only the first <Roles> found anywhere under the root is used. If there is none, the lookup
      // on the next line throws, the catch below logs a warning, and false is returned.
      Element rolesElement = (Element) roleNodeList.item(0);

      // This matches <Role> elements at any depth below <Roles>, in document order, so the index i
      // follows that order.
      roleNodeList = rolesElement.getElementsByTagName("Role");

      for (int i = 0; i < roleNodeList.getLength(); i++)
      {
         Element roleElement = (Element) roleNodeList.item(i);
         if (roleElement.hasAttribute("IDName") == false)
         {
            // The default name comes from the loop index; for example, the third role without an
            // IDName becomes "Role2". It is set before the scroll-position step so the entry added
            // there carries this name.
            roleElement.setAttribute("IDName", "Role" + i);
            autoUpdateModulesDone = true;
         }
         // the scroll position is kept under <RolesScrollPos>, not on the role itself
         if (roleElement.hasAttribute("MapStartCenterScrollPos") == true)
         {
            // Copies the role's own position into <RolesScrollPos>. The helper sets a position
            // only on an entry that lacks one, so a position already stored in that section wins.
            configurationAutoUpdateRolesScrollPosAddRole(roleElement.getAttribute("IDName"), roleElement.getAttribute("MapStartCenterScrollPos"), doc, env); 
         }
         else
         {
            // Roles without their own position get the same "20,20" default as the scroll-position
            // pass. The helper's return value is ignored, so adding an entry alone does not make
            // this method report a change.
            configurationAutoUpdateRolesScrollPosAddRole(roleElement.getAttribute("IDName"), "20,20", doc, env); 
         }

          if (roleElement.hasAttribute("LongName") == false)
          {
             roleElement.setAttribute("LongName", "Role Long Name " + i);
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("Type") == false)
          {
             roleElement.setAttribute("Type", "Role Type " + i);
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("ControlStations") == false)
          {
             roleElement.setAttribute("ControlStations", "");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("ControlUnits") == false)
          {
             roleElement.setAttribute("ControlUnits", "");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("MailSendTo") == false)
          {
             roleElement.setAttribute("MailSendTo", "");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("MapDB") == false)
          {
             // Flag attributes are stored as the strings "True" and "False", not as XML booleans.
             roleElement.setAttribute("MapDB", "False");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("MapDBTo") == false)
          {
             roleElement.setAttribute("MapDBTo", "");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("MapStartCenterScrollPos") == true)
          {
             // Removal must follow the copy made above; removing first would lose the role's
             // position before it reached <RolesScrollPos>.
             roleElement.removeAttribute("MapStartCenterScrollPos");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("Points") == false)
          {
             roleElement.setAttribute("Points", "0.0");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("RemeberFireOnMap") == false)
          {
             roleElement.setAttribute("RemeberFireOnMap", "False");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("RemeberUnitPosOnMap") == false)
          {
             roleElement.setAttribute("RemeberUnitPosOnMap", "False");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("SeeAllFire") == false)
          {
             roleElement.setAttribute("SeeAllFire", "False");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("SeeAllMap") == false)
          {
             roleElement.setAttribute("SeeAllMap", "True");
             autoUpdateModulesDone = true;
          }
        
          if (roleElement.hasAttribute("SeeAllObjects") == false)
          {
             roleElement.setAttribute("SeeAllObjects", "True");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("UnitInfoDisplayOutline") == false)
          {
             roleElement.setAttribute("UnitInfoDisplayOutline", "");
             autoUpdateModulesDone = true;
          }

          if (roleElement.hasAttribute("UserInterfaceLayout") == false)
          {
             roleElement.setAttribute("UserInterfaceLayout", "");
             autoUpdateModulesDone = true;
          }
      } //  for
   }
   catch (Exception e)
   {
      // An exception stops the loop part way through. Attributes already set stay in the document,
      // and the returned flag reflects only the changes made before the failure.
      e.printStackTrace();
      env.getErrorLog().warning("Error : unable to fix roles");
   }
   return autoUpdateModulesDone;
} 

public boolean configurationAutoUpdateRolesScrollPos(Document doc, 
      Environment env)
{
   env.processTextInsertTextAddSystemState("Auto Update Element <RolesScrollPos>\n\r");

   Element documentElement = doc.getDocumentElement();
   boolean autoUpdateModulesDone = false;
   try
   {
   // As with <Roles>, the whole document is searched and only the first match is edited.
   NodeList roleNodeList = documentElement.getElementsByTagName("RolesScrollPos");

      if (roleNodeList.getLength() != 0)
      {
         Element rolesElement = (Element) roleNodeList.item(0);

         roleNodeList = rolesElement.getElementsByTagName("Role");

         for (int i = 0; i < roleNodeList.getLength(); i++)
         {
            Element roleElement = (Element) roleNodeList.item(i);

            if (roleElement.hasAttribute("IDName") == false)
            {
               // The index here counts entries within <RolesScrollPos>, so "Role2" given here need
               // not name the same role as "Role2" given in the <Roles> pass.
               roleElement.setAttribute("IDName", "Role" + i);
               autoUpdateModulesDone = true;
            }
            if (roleElement.hasAttribute("MapStartCenterScrollPos") == false)
            {
               roleElement.setAttribute("MapStartCenterScrollPos", "20,20");
               autoUpdateModulesDone = true;
            }
         } //  for
      }
      else // not in config add
      {
         // Uses the Environment field, not the env argument, so systemObjects_SetEnv must have
         // been called before this point.
         systemObjects_Env.getTraceLog().finer("Add <RolesScrollPos>");
         Element objectElement;
         objectElement = doc.createElement("RolesScrollPos");
         // The new section is appended empty as the last child of the root element.
         // configurationAutoUpdateRoles then fills it through
         // configurationAutoUpdateRolesScrollPosAddRole.
         documentElement.appendChild(objectElement);
         autoUpdateModulesDone = true;
      }
   }
   catch (Exception e)
   {
      e.printStackTrace();
      env.getErrorLog().warning("Error : unable to fix roles");
   }
   systemObjects_Env.getTraceLog().finer("End");
   return autoUpdateModulesDone;
} 

/**
 * Looks for entries in the first <RolesScrollPos> whose IDName matches roleIDName, ignoring case.
 * It gives pos only to matches that lack a position, and appends a new <Role> when nothing
 * matches. It returns true only if the document changed; for example, an existing entry "pilot"
 * that has a position, looked up as "Pilot", leaves the document untouched and returns false.
 */
public boolean configurationAutoUpdateRolesScrollPosAddRole(String roleIDName,
                                                            String pos,
                                                            Document doc,
                                                            Environment env)
{
   env.processTextInsertTextAddSystemState("Auto Update Element <RolesScrollPos>\n\r");
   Element documentElement = doc.getDocumentElement();
   boolean autoUpdateModulesDone = false;
   try
   {
   NodeList roleNodeList = documentElement.getElementsByTagName("RolesScrollPos");
   Element rolesElement = (Element) roleNodeList.item(0);
   boolean foundRoleWithIDName;

      roleNodeList = rolesElement.getElementsByTagName("Role");
      foundRoleWithIDName = false;
      for (int i = 0; i < roleNodeList.getLength(); i++)
      {
      Element roleElement;
         roleElement = (Element) roleNodeList.item(i);
         if (roleElement.hasAttribute("IDName") == true)
         {
            // The loop does not stop at the first match; every entry with a matching name is
            // checked and filled.
            if (roleElement.getAttribute("IDName").equalsIgnoreCase(roleIDName) == true)
            {
               foundRoleWithIDName = true;

               if (roleElement.hasAttribute("MapStartCenterScrollPos") == false)
               {
                  roleElement.setAttribute("MapStartCenterScrollPos", pos);
               autoUpdateModulesDone = true;
               }
            }
         }
      }
      if (!foundRoleWithIDName)
      {
         autoUpdateModulesDone = true;
      Element objectElement;

         objectElement = doc.createElement("Role");

         objectElement.setAttribute("IDName", roleIDName);
         objectElement.setAttribute("MapStartCenterScrollPos", pos);

         rolesElement.appendChild(objectElement);
         autoUpdateModulesDone = true;
      }
   }
   catch (Exception e)
   {
      e.printStackTrace();
      env.getErrorLog().warning("Error : unable to fix roles");
   }
   return autoUpdateModulesDone;
} 

/**
 * Returns true if any entry could not be applied. A document without <RolesScrollPos> yields false
 * with no messages. Roles must already be in role storage, since each entry is matched to a
 * RoleData by its IDName.
 */
public boolean configurationParseRolesScrollPos(Document doc,
      URL codeBase, 
      ConfigCheckInterface configCheck,
      SessionData sessionData)
{
   Element documentElement = doc.getDocumentElement();
   boolean parseError = false;
   try
   {
   NodeList vehiclesNodeList = documentElement.getElementsByTagName("RolesScrollPos");
   
      if (vehiclesNodeList.getLength() != 0)
      {
      Element vehiclesElement = (Element) vehiclesNodeList.item(0);
      NodeList vehicleNodeList = vehiclesElement.getElementsByTagName("Role");
   
         for (int i = 0; i < vehicleNodeList.getLength(); i++)
         {
            Element roleElement = (Element) vehicleNodeList.item(i); 
            // An entry whose IDName has no RoleData counts as an error, and its position is not
            // parsed.
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDName(roleElement.getAttribute("IDName"));
            if (roleData == null)
            {
               String st;
               
                parseError = true;
                st = "Error while parsing attribute 'MapStartCenterScrollPos' for role with IDName =\"" + roleElement.getAttribute("IDName") + "\"\r\n<RolesScrollPos>...\r\n   <Role ...\r\n      Role not defined in <Roles> ... </Roles>\r\nDetected by weldelor.global.role.RoleMgr.configurationParseRolesScrollPos.\r\n\r\n";
       
                // With a null configCheck, errors are reported only through the return value.
                if (configCheck != null)
                   configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            else
            {
            XMLParseReturnValue xmlParseReturnValue;
            
                     xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlParsePoint(roleElement.getAttribute("MapStartCenterScrollPos"));
                     // The parsed point is assigned before the error check, so roleData receives
                     // whatever valuePoint xmlParsePoint returned, even when parsing failed.
                     roleData.mapStartCenterScrollPos = xmlParseReturnValue.valuePoint;
                     if (xmlParseReturnValue.parseError == true)
                     {
                     String st;
                        
                        parseError = true;
                        st = "Error while parsing attribute 'MapStartCenterScrollPos' for Element =\"<RolesScrollPos>\", Role with Name =\"" + roleElement.getAttribute("IDName") + "\"\r\n<RolesScrollPos>...\r\n    <Role ...\r\n        MapStartCenterScrollPos = \"" + roleElement.getAttribute("MapStartCenterScrollPos") + "\"\r\nDetected by weldelor.global.role.RoleMgr.configurationParseRolesScrollPos.\r\n\r\n";
           
                        if (configCheck != null)
                           configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     }
            } // roleData != null
         } //  for
      }
   }
   catch (Exception e) {
      // An exception prints this message but leaves parseError as it was, so the result reflects
      // only errors counted before the failure.
      System.out.println("RoleMgr.configurationParseVehicles Error : unable to parse Role now");
      e.printStackTrace();
   }
   return parseError;
} // configurationParseRolesScrollPos

public ArrayList<String> getControlUnitsArray(String roleIDName)
{
   // Reads from the session's role storage, so systemObjects_SetSessionData must have been called.
   return systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName).getControlUnitsArray();
}

public void updateControlUnits(RoleData roleData, String unitIDName, boolean control)
{
Element roleElement;

   // The in-memory list changes first. The ControlUnits attribute is then rebuilt from the whole
   // list, so the document mirrors RoleData rather than recording only this one change.
   roleData.updateControlUnits(unitIDName, control);
   roleElement = systemObjects_Mgrs.getSessionConfigTool().getRoleElement(systemObjects_SessionData.getSessionConfigDoc(), roleData.idName);
   roleElement.setAttribute("ControlUnits", roleData.createSessionDocConfigControlUnitsString(roleData.getControlUnitsArray()) ); 
}

public ArrayList<String> getCanSendMailToID(String roleIDName)
{
   // Returns the same list as getCanSendMailToArray.
   return systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName).getCanSendMailToIDArray();
}

/**
 * Writes any attribute name and value straight into the role's element in the session config
 * document; the RoleData fields are not changed here.
 */
public void updatePropertyValue(RoleData roleData, String PropertyName, String PropertyValue)
{
Element roleElement;

  roleElement = systemObjects_Mgrs.getSessionConfigTool().getRoleElement(systemObjects_SessionData.getSessionConfigDoc(), roleData.idName);
  roleElement.setAttribute(PropertyName, PropertyValue);
}

public ArrayList<String> getCanSendMailToArray(String roleIDName)
{
   return systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName).getCanSendMailToIDArray();
}

public void updateCanSendMailTo(String roleIDName, String canSendMailToIDName, boolean canSendMailTo)
{
RoleData roleData;
Element roleElement;

  roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(roleIDName);
  // The change is made in RoleData first, then the whole MailSendTo attribute is rebuilt from the
  // updated list.
  roleData.updateCanSendMailTo(canSendMailToIDName, canSendMailTo);
  roleElement = systemObjects_Mgrs.getSessionConfigTool().getRoleElement(systemObjects_SessionData.getSessionConfigDoc(), roleIDName);
  // The mail list is turned into a string by the same method used for ControlUnits, so both
  // attributes share one format.
  roleElement.setAttribute("MailSendTo", roleData.createSessionDocConfigControlUnitsString(roleData.getCanSendMailToIDArray()) ); 
}

} // class end
