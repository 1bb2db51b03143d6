/*
 * Repairs and then reads the UAV section of an XML configuration DOM.
 * configurationAutoUpdateModule first makes sure a UAVsPos element exists and that each UAV in it
 * has IDName and HomeBasePos. It then walks the UAVs element, filling in missing attributes on
 * each UAV and copying its home-base position into UAVsPos through
 * configurationAutoUpdateUAVsPosAddUAV. configurationParseUAVsPos later reads UAVsPos, looks up
 * each unit by IDName in the session's unit storage, and sets the unit's position and home base
 * from the parsed point. That parse step uses the Managers reference, so systemObjects_SetManagers
 * must be called before parsing; the init and dispose hooks are empty.
 */
package weldelor.global.unit.uav;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UAVMgr
///////////////////
{
  public void systemObjects_SetEnv(
         Environment systemObjects_Env)
  //-----------------------------
  { this.systemObjects_Env            = systemObjects_Env;
  }
  /**
   * Environment handed in from outside through systemObjects_SetEnv; objects given this way are
   * meant to be released in disposeAllGivenObjects, which has no body.
   */
  private Environment  systemObjects_Env;

  public void systemObjects_SetManagers(
          Managers systemObjects_Mgrs)
  //-----------------------
  { this.systemObjects_Mgrs   = systemObjects_Mgrs;
  }
  /**
   * Source of the XML parser used by configurationParseUAVsPos; it stays null until
   * systemObjects_SetManagers is called, and parsing before that ends in the method's exception
   * handler.
   */
  private Managers   systemObjects_Mgrs;

  public void systemObjects_SetSessionData(
          SessionData systemObjects_SessionData)
  //--------------------------------------
  { this.systemObjects_SessionData  = systemObjects_SessionData;
  }
  private SessionData  systemObjects_SessionData;

  /**
   * Empty initialisation hook; no method in this class relies on it having run.
   */
  public void doInit()
  //------------------
  { // Hier Stoff fuer die Initialisierung
    //-------------------------------------
  }//doInit()


  /**
   * Runs the same two release steps as dispose when the collector finalises the object, then lets
   * the superclass finalise; both steps have empty bodies.
   */
  protected void finalize() throws Throwable
  //----------------------------------------
  { this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    super.finalize();
  }//finalize()

  /**
   * Explicit counterpart to finalize; calling it more than once changes nothing, since both
   * release steps are empty.
   */
  public void dispose()
  //-------------------
  { this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
  }//dispose()

  private void disposeAllGivenObjects()
  //-----------------------------------
  { // Hier Stoff fuer die Objekte, welche von aussen vorgegeben wurden.
    //-------------------------------------------------------------------
  }//disposeAllGivenObjects()

  /**
   * Release hook for objects the class creates itself; the methods here create only DOM nodes,
   * which belong to the document passed in.
   */
  private void disposeAllCreatedObjects()
  //-------------------------------------
  { // Hier Stoff fuer die Objekte, welche innerhalt der Klasse kreiert wurden.
    //--------------------------------------------------------------------------
  }//disposeAllCreatedObjects()

  /**
   * Returns true when either repair step changed the document. Both steps always run because each
   * result is stored separately and not short-circuited: false from the first and true from the
   * second still yields true.
   */
  public boolean configurationAutoUpdateModule(
         Document   doc,
         Environment env,
         ModuleData cc_moduleData)
  //------------------------------
  { boolean autoUpdateModulesDone_final = false;

    // UAVsPos is repaired or created first, because configurationAutoUpdateUAVs adds entries to it
    // through configurationAutoUpdateUAVsPosAddUAV, which needs that container to exist.
    boolean autoUpdateModulesDone      = configurationAutoUpdateUAVsPos(doc, env, cc_moduleData);
    if(autoUpdateModulesDone){ autoUpdateModulesDone_final = true;}

    autoUpdateModulesDone                 = configurationAutoUpdateUAVs(doc, env, cc_moduleData);
    if(autoUpdateModulesDone){ autoUpdateModulesDone_final = true;}

    return autoUpdateModulesDone_final;
  }//configurationAutoUpdateModule

  /**
   * Brings each UAV under the first UAVs element up to the current attribute set and moves its
   * HomeBasePos into UAVsPos. If no UAVs element exists, an empty one is appended to the root.
   * Returns true when anything was added, removed or created; any exception is logged and the flag
   * reached so far is returned.
   */
  public  boolean  configurationAutoUpdateUAVs(
          Document             doc,
          Environment          env,
          ModuleData           cc_moduleData)
 //------------------------------------
 { env.processTextInsertTextAddSystemState("Auto Update Element <UAVs>\n\r");
   Element    documentElement  = doc.getDocumentElement();
   Element    unitsElement;
   Element    unitElement;
   NodeList   unitNodeList;
   boolean    autoUpdateModulesDone = false;

   try
   {//---------------------
    // getElementsByTagName searches all descendants, not only direct children, and only the first
    // UAVs element found is processed.
    unitNodeList = documentElement.getElementsByTagName("UAVs");
         if(unitNodeList.getLength()!=0)
    {//---------------unit black board exists somewhere: check Units in it
     unitsElement    =       (Element)unitNodeList.item(0);
     unitNodeList    =   unitsElement.getElementsByTagName("UAV");
     for(int i=0; i<unitNodeList.getLength(); i++)
     {//----------------
      // UAVs are handled in document order, so the index i is each UAV's position among all UAV
      // descendants of that UAVs element.
      unitElement     =       (Element)unitNodeList.item(i);
      if (!unitElement.hasAttribute("IDName"))
      {//----------------
       // A missing IDName is derived from the loop index: the third UAV (i = 2) without one
       // becomes "UAV2". It is set here because the UAVsPos entry below is matched by this name.
       unitElement.setAttribute("IDName","UAV"+i);
       autoUpdateModulesDone = true;
      }//----------------
      // An existing HomeBasePos is copied into UAVsPos, but only when that UAV has no position
      // there yet. The result of this call is not kept, because the attribute is removed below,
      // which marks the document as changed in any case.
      if (unitElement.hasAttribute("HomeBasePos"))
      {// Only move data to UAVsPos
       configurationAutoUpdateUAVsPosAddUAV(
             unitElement.getAttribute("IDName"),
             unitElement.getAttribute("HomeBasePos"),
             doc,
             env,
             cc_moduleData
      );
      }//----------------
      else
      {// Only add data to UAVsPos
       // Without a HomeBasePos on the UAV, its UAVsPos entry gets the default "2,2". The call's
       // result is ORed in because nothing else in this branch may have changed.
       autoUpdateModulesDone |= configurationAutoUpdateUAVsPosAddUAV(
             unitElement.getAttribute("IDName"),
             "2,2",
             doc,
             env,
             cc_moduleData
      );
      }//----------------

      // Removal comes after the copy above, so the position is never lost. After one run no UAV
      // under UAVs carries HomeBasePos, and the copy branch is not taken again.
      if (unitElement.hasAttribute("HomeBasePos"))
      {//--------------
       unitElement.removeAttribute("HomeBasePos");
       autoUpdateModulesDone = true;
      }//--------------

      // Each missing controller attribute is added with a fixed default and flags a change;
      // attributes that are already present keep their values.
      if (!unitElement.hasAttribute("ControllerActive"))
      {//--------------
       unitElement.setAttribute("ControllerActive","Rescue");
       autoUpdateModulesDone = true;
      }//--------------
      if (!unitElement.hasAttribute("ControllerType"))
      {//--------------
       unitElement.setAttribute("ControllerType","All");
       autoUpdateModulesDone = true;
      }//--------------
      if (!unitElement.hasAttribute("ControllerVisible"))
      {//--------------
       unitElement.setAttribute("ControllerVisible","false");
       autoUpdateModulesDone = true;
      }//--------------
      if (!unitElement.hasAttribute("ControllerVisibleButtons"))
      {//--------------
       unitElement.setAttribute("ControllerVisibleButtons","false");
       autoUpdateModulesDone = true;
      }//--------------
      if (!unitElement.hasAttribute("ControllerVisibleButtonsNrOfColumns"))
      {//--------------
       unitElement.setAttribute("ControllerVisibleButtonsNrOfColumns","0");
       autoUpdateModulesDone = true;
      }//--------------
      // Because Description is set to an empty string here, a second run finds it present and
      // skips this whole nested block, so later-missing attributes inside it are not filled in.
      if (!unitElement.hasAttribute("Description"))
      {//--------------
       unitElement.setAttribute("Description","");
       autoUpdateModulesDone = true;
       // the remaining defaults are only added together with a missing Description
       if (!unitElement.hasAttribute("FireFighterCloseOutArea"))
       {//--------------
        unitElement.setAttribute("FireFighterCloseOutArea","2");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FireFighterNrOfDrops"))
       {//--------------
        unitElement.setAttribute("FireFighterNrOfDrops","3");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightControlVisible"))
       {//--------------
        unitElement.setAttribute("FlightControlVisible", "True");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightControlVisibleButtonGo"))
       {//--------------
        unitElement.setAttribute("FlightControlVisibleButtonGo", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightControlVisibleButtonNrOfColumns"))
       {//--------------
        unitElement.setAttribute("FlightControlVisibleButtonNrOfColumns", "-1");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightControlVisibleButtonReturnHome"))
       {//--------------
        unitElement.setAttribute("FlightControlVisibleButtonReturnHome", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightControlVisibleButtonStop"))
       {//--------------
        unitElement.setAttribute("FlightControlVisibleButtonStop", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeActive"))
       {//--------------
        unitElement.setAttribute("FlightModeActive", "GoTo");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeChange"))
       {//--------------
        unitElement.setAttribute("FlightModeChange", "Always");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeCircleRadius"))
       {//--------------
        unitElement.setAttribute("FlightModeCircleRadius", "5");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisible"))
       {//--------------
        unitElement.setAttribute("FlightModeVisible", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonCircle"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonCircle", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonGoTo"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonGoTo", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonGoToAndHome"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonGoToAndHome", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonNrOfColumns"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonNrOfColumns", "2");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonPatrol2Points"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonPatrol2Points", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonPatrol3Points"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonPatrol3Points", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("FlightModeVisibleButtonSquare"))
       {//--------------
        unitElement.setAttribute("FlightModeVisibleButtonSquare", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("InfoColumnSize"))
       {//--------------
        unitElement.setAttribute("InfoColumnSize", "120");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WaterControlType"))
       {//--------------
        unitElement.setAttribute("WaterControlType", "Auto");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WaterControlVisibleButtonDrop"))
       {//--------------
        unitElement.setAttribute("WaterControlVisibleButtonDrop", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WaterControlVisibleButtonNrOfColumns"))
       {//--------------
        unitElement.setAttribute("WaterControlVisibleButtonNrOfColumns", "-1");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WaterControlVisibleButtonReFill"))
       {//--------------
        unitElement.setAttribute("WaterControlVisibleButtonReFill", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeActive"))
       {//--------------
        unitElement.setAttribute("WorkModeActive", "Reconnaissance");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeChange"))
       {//--------------
        unitElement.setAttribute("WorkModeChange", "HomeBase");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeFightFireFuelLevelCountDownSpeed"))
       {//--------------
        unitElement.setAttribute("WorkModeFightFireFuelLevelCountDownSpeed", "0.0");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeFightFireMovingCost"))
       {//--------------
        unitElement.setAttribute("WorkModeFightFireMovingCost", "1.7");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeFightFireMovingSpeed"))
       {//--------------
        unitElement.setAttribute("WorkModeFightFireMovingSpeed", "2");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeReconnFuelLevelCountDownSpeed"))
       {//--------------
        unitElement.setAttribute("WorkModeReconnFuelLevelCountDownSpeed", "0.0");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeReconnMovingCost"))
       {//--------------
        unitElement.setAttribute("WorkModeReconnMovingCost", "1.6");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeReconnMovingSpeed"))
       {//--------------
        unitElement.setAttribute("WorkModeReconnMovingSpeed", "1");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeVisible"))
       {//--------------
        unitElement.setAttribute("WorkModeVisible", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeVisibleButtonFightFire"))
       {//--------------
        unitElement.setAttribute("WorkModeVisibleButtonFightFire", "true");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeVisibleButtonNrOfColumns"))
       {//--------------
        unitElement.setAttribute("WorkModeVisibleButtonNrOfColumns", "-1");
        autoUpdateModulesDone = true;
       }//--------------
       if (!unitElement.hasAttribute("WorkModeVisibleButtonReconnaissance"))
       {//--------------
        unitElement.setAttribute("WorkModeVisibleButtonReconnaissance", "true");
        autoUpdateModulesDone = true;
       }//--------------
      }//--------------
     }
    }//---------------unit black board exists somewhere: check Units in it
    else
    {//---------------No unit black board: create
     // The new UAVs element is empty, so the UAV loop has nothing to do until UAV children are
     // added.
     Element objectElement = doc.createElement("UAVs");
     documentElement.appendChild(objectElement);
     autoUpdateModulesDone = true;

    }//---------------No unit black board: create
   }//---------------------
   catch (Exception e)
   {//Error
    // A failure partway through leaves whatever attributes were already changed in the document,
    // and the returned flag reflects only the changes made before the exception.
    e.printStackTrace();
    env.getErrorLog().warning("Error : unable to fix UAVs");
   }

   return  autoUpdateModulesDone;
  }//configurationAutoUpdateUAVs

  /**
   * Repairs the first UAVsPos element by giving each UAV in it an IDName and a HomeBasePos when
   * missing, or appends an empty UAVsPos to the root if there is none. Returns true when the
   * document changed; exceptions are logged and the flag reached so far is returned.
   */
  public  boolean  configurationAutoUpdateUAVsPos(
          Document             doc,
          Environment          env,
          ModuleData           cc_moduleData)
 //---------------------------------------
 { env.getTraceLog().finer("Begin");
   env.processTextInsertTextAddSystemState("Auto Update Element <UAVsPos>\n\r");
   Element    documentElement   = doc.getDocumentElement();
   Element    unitsElement;
   Element    unitElement;
   NodeList   unitNodeList;
   boolean    autoUpdateModulesDone = false;

   try
   {//---------------------
    unitNodeList = documentElement.getElementsByTagName("UAVsPos");
         if(unitNodeList.getLength()!=0)
    {//---------------unit black board exists somewhere: check Units in it
     unitsElement    =       (Element)unitNodeList.item(0);
     unitNodeList    =   unitsElement.getElementsByTagName("UAV");
     // Only entries with a missing attribute are touched; an entry that already has both IDName
     // and HomeBasePos produces no change.
     for(int i=0; i<unitNodeList.getLength(); i++)
     {//----------------
      unitElement     =       (Element)unitNodeList.item(i);
      if(!unitElement.hasAttribute("IDName"))
      {//----------------
       // Same index-based naming as in the UAVs list: the first unnamed entry at i = 0 becomes
       // "UAV0".
       unitElement.setAttribute("IDName","UAV"+i);
       autoUpdateModulesDone = true;
      }//----------------
      if(!unitElement.hasAttribute("HomeBasePos"))
      {//----------------
       // Default home base "2,2", the same default configurationAutoUpdateUAVs uses for UAVs
       // without a position.
       unitElement.setAttribute("HomeBasePos","2,2");
       autoUpdateModulesDone = true;
      }//----------------
     }
    }//---------------unit black board exists somewhere: check Units in it
    else
    {
       // A newly created UAVsPos has no UAV children; entries are added later by
       // configurationAutoUpdateUAVsPosAddUAV.
       env.getTraceLog().finer("Add <UAVsPos>");
       Element objectElement = doc.createElement("UAVsPos");
       documentElement.appendChild(objectElement);
       autoUpdateModulesDone = true;
    }//No unit black board; create
   }//---------------------
   catch (Exception e)
   {//Error
    e.printStackTrace();
    env.getErrorLog().warning("Error : unable to fix UAVsPos");
   }
   env.getTraceLog().finer("End");
   return  autoUpdateModulesDone;
  }//configurationAutoUpdateUAVsPos

  /**
   * Ensures UAVsPos holds an entry for unitIDName carrying a HomeBasePos. Matching entries that
   * lack one get pos, and an existing position is kept, so pos is ignored for them. With no match,
   * a new UAV entry with both attributes is appended. Returns true if the document changed.
   */
  public  boolean  configurationAutoUpdateUAVsPosAddUAV(
          String               unitIDName,
          String               pos,
          Document             doc,
          Environment          env,
          ModuleData           cc_moduleData)
 //---------------------------------------
 { env.processTextInsertTextAddSystemState("Auto Update Element <UAVsPos>\n\r");
   Element    documentElement   = doc.getDocumentElement();
   Element    unitsElement;
   Element    unitElement;
   Element    objectElement;
   NodeList   unitNodeList;
   boolean    autoUpdateModulesDone = false;

   try
   {//---------------------
    unitNodeList = documentElement.getElementsByTagName("UAVsPos");
    // item(0) is null when the document has no UAVsPos, and the next line then throws; the catch
    // block logs it and false is returned. This is why the caller repairs UAVsPos first.
    unitsElement    =       (Element)unitNodeList.item(0);
    unitNodeList    =   unitsElement.getElementsByTagName("UAV");
    boolean foundUnitWithIDName = false;
    for(int i=0; i<unitNodeList.getLength(); i++)
    {//----------------
     unitElement     =       (Element)unitNodeList.item(i);

     // The comparison ignores case, so an entry named "uav1" matches "UAV1". Every matching entry
     // is updated, not just the first one.
     if(  unitElement.hasAttribute("IDName")
        &&unitElement.getAttribute("IDName").equalsIgnoreCase(unitIDName))
     {//----------------
      foundUnitWithIDName = true;
      if (!unitElement.hasAttribute("HomeBasePos"))
      {//----------------
       // pos is written only where HomeBasePos is missing; an existing value in UAVsPos takes
       // precedence over the value carried over from the UAVs element.
       unitElement.setAttribute("HomeBasePos",pos);
       autoUpdateModulesDone = true;
      }//----------------
     }//----------------
    }
    // No entry matched, either because none exists or because the existing entries lack IDName, so
    // a new entry is appended at the end of the first UAVsPos.
    if(!foundUnitWithIDName)
    {
       autoUpdateModulesDone = true;
       objectElement = doc.createElement("UAV");
       objectElement.setAttribute("IDName",      unitIDName);
       objectElement.setAttribute("HomeBasePos", pos);
       unitsElement.appendChild(objectElement);
       autoUpdateModulesDone = true;
    }//Unit not found in UAVsPos; add
   }//---------------------
   catch (Exception e)
   {//Error
    e.printStackTrace();
    env.getErrorLog().warning("Error : unable to fix UAVsPos");
   }
   return  autoUpdateModulesDone;
  }//configurationAutoUpdateUAVsPosAddUAV

  /**
   * Reads the first UAVsPos and applies each entry's HomeBasePos to the session unit with the same
   * IDName, as its position and as its UAV home base. Returns true if any entry referred to an
   * unknown unit or had an unparsable position. Messages go to cc when it is not null.
   */
  public boolean configurationParseUAVsPos(
         Document             doc,
         URL                  codeBase,
         ConfigCheckInterface cc,
         SessionData          sessionData)
 //--------------------------------------
 { String st;
   Element    documentElement   = doc.getDocumentElement();
   Element    uavsPosElement;
   NodeList   uavsPosNodeList;
   NodeList   uavNodeList;
   Element    unitElement;
   boolean    parseError             = false;

   try
   {//---------------------
    uavsPosNodeList = documentElement.getElementsByTagName("UAVsPos");
    // With no UAVsPos element, nothing is applied and false is returned.
    if(uavsPosNodeList.getLength()!=0)
    {//---------------unit start pos black board exists somewhere: check Units in it
     uavsPosElement    =       (Element)uavsPosNodeList.item(0);
     uavNodeList    =   uavsPosElement.getElementsByTagName("UAV");
     for(int i=0; i<uavNodeList.getLength(); i++)
     {//----------------
      unitElement       =            (Element)uavNodeList.item(i);
      // A missing IDName attribute is read as an empty string by DOM, so such an entry is looked
      // up under that value.
      UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDName(unitElement.getAttribute("IDName"));
      // An unknown unit marks the parse as failed, but the loop goes on, so every entry is checked
      // and each error is reported.
      if(unitData==null)
      {//error: unit not defined
       parseError   = true;
       st = "Error while parsing attribute 'HomeBasePos' for unit"
                               +" with IDName =\""+unitElement.getAttribute("IDName")+"\""
          +"\r\n"+"<UAVsPos>...\r\n"
          +"   <UAV ...\r\n"
          +"      Unit not defined in <UAVsPos> ... </UAVsPos>"+"\r\n"
          +"Detected by weldelor.global.unit.uav.UAVMgr.configurationParseUAVsPos."
          +"\r\n\r\n"
          ;
       // With cc null, the error shows only in the return value.
       if(cc!=null){cc.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
      }//error: unit not defined
      else
      {//--------------Unit data found; first set Unit Pos
       // The parsed point is stored as both current position and home base before its error flag
       // is checked, so both values are set even when that flag is raised.
       XMLParseReturnValue  xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlParsePoint(unitElement.getAttribute("HomeBasePos"));
       unitData.setPos(xmlParseReturnValue.valuePoint);
       unitData.getUAVData().setHomeBasePos(xmlParseReturnValue.valuePoint);
       // Unlike the unknown-unit case, the unit's data has already been changed at this point;
       // only the report and the return value mark the problem.
       if(xmlParseReturnValue.parseError)
       {
        parseError   = true;
        st = "Error while parsing attribute 'HomeBasePos' for Element =\"<UnitsPos>\","
                                +" UAV with Name =\""+unitElement.getAttribute("IDName")+"\""
           +"\r\n"+"<UAVsPos>...\r\n"
           +"    <UAV ...\r\n"
           +"        Pos = \""+unitElement.getAttribute("HomeBasePos")+"\""+"\r\n"
           +"Detected by weldelor.global.unit.uav.UAVMgr.configurationParseUAVsPos."
           +"\r\n\r\n"
           ;
        if(cc!=null){cc.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
       }
      }
     }//----------------
    }//---------------unit start pos black board exists somewhere: check Units in it
   }//---------------------
   catch (Exception e)
   {//Error
    e.printStackTrace();
    // An exception ends the loop early, and parseError keeps the value it had when the exception
    // was thrown.
    System.out.println("UnitMgr.configurationParseVehicles Error : unable to parse Unit now");
   }
  // true means at least one entry failed; false covers success, a missing UAVsPos, and an
  // exception thrown before any error was found.
  return parseError;
  }//configurationParseUAVsPos

}//UAVMgr
