/*
 * Repairs and reads the unit sections of an XML configuration document, and keeps each unit's
 * SendInfoTo setting in step between the in-memory unit data and the session config document.
 * configurationAutoUpdateModule first makes sure a <UnitsPos> section exists. It then fills
 * defaults into each <Unit> under <Units> and moves non-UAV positions into <UnitsPos> through
 * configurationAutoUpdateUnitsPosAddUnit; each step reports whether the document changed.
 * configurationParseUnitsPos later copies the positions found in <UnitsPos> onto unit data already
 * held in session storage, and flags unknown units and unparsable Pos values. The Managers and
 * SessionData set through the systemObjects_Set methods must be in place before the parsing and
 * SendInfoTo methods run; the auto-update methods take their Environment as a parameter instead.
 */
package weldelor.global.unit;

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

/**
 * Keeps no unit list of its own: unit state lives in the storage of the injected SessionData and
 * in the XML documents passed to each method.
 */
public class UnitMgr
{
   private Environment systemObjects_Env;
   /**
    * Supplies the XML point parser and the session config tool; configurationParseUnitsPos and
    * updateSendInfoTo dereference it without a check, so it must be set before either runs.
    */
   private Managers systemObjects_Mgrs;
   /**
    * Gives access to the unit data storage and to the session config document; getSendInfoToArray
    * and updateSendInfoTo both read it without a null check.
    */
   private SessionData systemObjects_SessionData;


   public void systemObjects_SetEnv(Environment systemObjects_Env)
   { this.systemObjects_Env = systemObjects_Env; }
   public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
   { this.systemObjects_Mgrs = systemObjects_Mgrs; }
   public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
   { this.systemObjects_SessionData = systemObjects_SessionData; }


   public void doInit()
   {
   }

   // when the object is garbage collected the finalize method is called.
   // In this case, it releases the given and created objects
   @Override
   protected void finalize()
      throws Throwable
      {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
      // The superclass finalizer runs last, so this class's own release steps happen before it.
      super.finalize();
      }

   /**
    * Offers an explicit release path with the same two steps, in the same order, as finalize, so
    * callers need not wait for garbage collection.
    */
   public void dispose()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   private void disposeAllGivenObjects()
   {
   }

   private void disposeAllCreatedObjects()
   {
   }

   // returns true when a change was made to doc
   public boolean configurationAutoUpdateModule(Document doc,
      Environment env, ModuleData moduleData)
   {
      // The <UnitsPos> pass must run first: configurationAutoUpdateUnits adds entries to the first
      // <UnitsPos>, and configurationAutoUpdateUnitsPosAddUnit cannot find anywhere to put them
      // when that section is missing.
      boolean updated = configurationAutoUpdateUnitsPos(doc, env,
         moduleData);
      // The call sits before || so the <Units> pass always runs. With updated on the left,
      // short-circuit evaluation would skip it whenever the first pass had already reported a
      // change.
      updated = configurationAutoUpdateUnits(doc, env,
         moduleData) || updated;
      // True when either pass changed the document, for example when only a missing <UnitsPos> was
      // created.
      return updated;
   }

   /**
    * Fills in every missing attribute of each <Unit> inside the first <Units> with a default. It
    * moves each non-UAV unit's Pos into <UnitsPos> and then drops Pos from <Unit>. Existing
    * attribute values are never overwritten. Returns true if any attribute of a <Units>/<Unit>
    * element was added or removed, or <UnitsPos> was changed.
    */
   public boolean configurationAutoUpdateUnits(Document doc, Environment env,
      ModuleData moduleData)
   {
      env.processTextInsertTextAddSystemState(
         "Auto Update Element <Units>\n\r");

      Element rootElement = doc.getDocumentElement();
      // Set to true by each step that adds or removes an attribute or element. It is returned as
      // is, including after an exception, so a caller can tell whether doc needs to be saved.
      boolean autoUpdateModulesDone = false;
      try
      {
         NodeList unitNodeList;
         Element objectElement;
         Element unitsElement;
         Element unitElement;
         // getElementsByTagName searches every descendant of the root, not only its direct
         // children, and only the first match in document order is used below.
         unitNodeList = rootElement.getElementsByTagName("Units");
         // A newly created <Units> has no children, so the method returns true without visiting
         // any unit.
         if (unitNodeList.getLength() == 0) // if no <Units> at all, create one
         {
            objectElement = doc.createElement("Units");
            rootElement.appendChild(objectElement);
            autoUpdateModulesDone = true;
         }
         else
         {
            unitsElement = (Element)unitNodeList.item(0);// parse out the 1st
                                                         // <Units>...</Units>
            unitNodeList = unitsElement.getElementsByTagName("Unit");
            // The index i is the unit's position among all <Unit> descendants of <Units>, and it
            // feeds the default names. For example, a fourth unit lacking both attributes becomes
            // IDName "Unit3" and Type "Unit Type 3".
            for (int i = 0; i < unitNodeList.getLength(); i++)
            {
               unitElement = (Element)unitNodeList.item(i);

               // IDName is filled before the position step below, because that step uses it as the
               // key for matching <UnitsPos> entries.
               if (!unitElement.hasAttribute(
                  "IDName"))
               {
                  unitElement.setAttribute("IDName",
                     "Unit" + i);
                  autoUpdateModulesDone = true;
               }
               // Type is filled before the UAV test. An untyped unit therefore gets "Unit Type i",
               // which contains no "UAV", and so it is given a <UnitsPos> entry.
               if (!unitElement.hasAttribute("Type"))
               {
                  unitElement.setAttribute("Type",
                     "Unit Type " + i);
                  autoUpdateModulesDone = true;
               }
               // non-UAV units get an entry in <UnitsPos>
               if (unitElement.getAttribute("Type")
                  .toUpperCase().indexOf("UAV") == -1)
               {
                  // A Pos carried on <Unit> is copied into <UnitsPos>. If the matching <UnitsPos>
                  // entry already has its own Pos, that one is kept, because the helper only fills
                  // a missing Pos. The return value is not needed here: the Pos removal further
                  // down marks the document as changed anyway.
                  if (unitElement.hasAttribute("Pos"))
                  {
                     configurationAutoUpdateUnitsPosAddUnit(
                        unitElement.getAttribute("IDName"),
                        unitElement.getAttribute("Pos"), doc, env, moduleData);
                  }
                  else
                  {
                     // A unit without Pos is placed at the default "1,1". Only a real change in
                     // <UnitsPos> counts, and the flag sits after || so the helper call is never
                     // skipped.
                     autoUpdateModulesDone = configurationAutoUpdateUnitsPosAddUnit(
                        unitElement.getAttribute("IDName"),
                        "1,1", doc, env, moduleData) || autoUpdateModulesDone;
                  }
               }
               if (!unitElement.hasAttribute(
                  "LongName"))
               {
                  unitElement.setAttribute("LongName",
                     "Unit Long Name " + i);
                  autoUpdateModulesDone = true;
               }
               // SendInfoTo starts empty; updateSendInfoTo later rewrites this attribute in the
               // session config document from the unit's stored list.
               if (!unitElement.hasAttribute(
                  "SendInfoTo"))
               {
                  unitElement.setAttribute("SendInfoTo",
                     "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute("MailSendTo"))
               {
                  unitElement.setAttribute("MailSendTo",
                     "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute("AgentType"))
               {
                  unitElement.setAttribute("AgentType",
                     "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "ControlDisplay"))
               {
                  unitElement.setAttribute("ControlDisplay",
                     "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "Description"))
               {
                  // Unlike most text attributes here, Description gets a fixed non-empty text that
                  // does not include the index.
                  unitElement.setAttribute("Description",
                     "Unit Description");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "DestroyEffect"))
               {
                  unitElement.setAttribute("DestroyEffect",
                     "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "ImageGoTo"))
               {
                  unitElement.setAttribute("ImageGoTo", "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "ImageGoToSelected"))
               {
                  unitElement.setAttribute("ImageGoToSelected",
                     "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "ImagePos"))
               {
                  unitElement.setAttribute("ImagePos", "");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "ImagePosSelected"))
               {
                  unitElement.setAttribute("ImagePosSelected",
                     "");
                  autoUpdateModulesDone = true;
               }
               // The four level-time attributes default to "0", and
               // IntentionImageNrOfDistanceLevels defaults to "1", so a unit starts with a single
               // distance level.
               if (!unitElement.hasAttribute(
                  "IntentionImageDistanceLevel2Time"))
               {
                  unitElement.setAttribute(
                     "IntentionImageDistanceLevel2Time",
                     "0");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "IntentionImageDistanceLevel3Time"))
               {
                  unitElement.setAttribute(
                     "IntentionImageDistanceLevel3Time",
                     "0");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "IntentionImageDistanceLevel4Time"))
               {
                  unitElement.setAttribute(
                     "IntentionImageDistanceLevel4Time",
                     "0");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "IntentionImageDistanceLevel5Time"))
               {
                  unitElement.setAttribute(
                     "IntentionImageDistanceLevel5Time",
                     "0");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "IntentionImageNrOfDistanceLevels"))
               {
                  unitElement.setAttribute(
                     "IntentionImageNrOfDistanceLevels",
                     "1");
                  autoUpdateModulesDone = true;
               }
               // MovingCost defaults to "1" and MovingSpeed to "3"; both are stored as strings,
               // and their units are not defined here.
               if (!unitElement.hasAttribute("MovingCost"))
               {
                  unitElement.setAttribute("MovingCost", "1");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute("MovingSpeed"))
               {
                  unitElement.setAttribute("MovingSpeed", "3");
                  autoUpdateModulesDone = true;
               }
               // Removal comes after the copy above, so a non-UAV unit's position has already
               // moved to <UnitsPos>. For a unit whose Type contains "UAV", Pos is dropped without
               // being copied anywhere.
               if (unitElement.hasAttribute("Pos"))
               {
                  unitElement.removeAttribute("Pos");
                  env.getTraceLog().finer("Remove Pos");
                  autoUpdateModulesDone = true;
               }
               // Booleans in this document are written as the strings "True" and "False",
               // capitalised as shown.
               if (!unitElement.hasAttribute("Flying"))
               {
                  unitElement.setAttribute("Flying", "False");
                  autoUpdateModulesDone = true;
               }

               if (!unitElement.hasAttribute(
                  "ValueEmotional"))
               {
                  unitElement.setAttribute("ValueEmotional",
                     "1");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "ValueMaterial"))
               {
                  unitElement.setAttribute("ValueMaterial", "1");
                  autoUpdateModulesDone = true;
               }

               // WindowRadius defaults to "2", with its colour as a #RRGGBB hex string and its
               // view switch on.
               if (!unitElement.hasAttribute("WindowRadius"))
               {
                  unitElement.setAttribute("WindowRadius", "2");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "WindowRadiusColor"))
               {
                  unitElement.setAttribute("WindowRadiusColor",
                     "#303030");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "WindowRadiusView"))
               {
                  unitElement.setAttribute("WindowRadiusView",
                     "True");
                  autoUpdateModulesDone = true;
               }
               // The fire-fighter attributes are added for every unit, whatever modules are
               // enabled; FireFighterUnit defaults to "False".
               if (!unitElement.hasAttribute(
                  "FireFighterCost"))
               {
                  unitElement.setAttribute("FireFighterCost",
                     "3");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "FireFighterDeMobilizeSpeed"))
               {
                  unitElement.setAttribute(
                     "FireFighterDeMobilizeSpeed",
                     "5");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "FireFighterFightingSpeed"))
               {
                  unitElement.setAttribute(
                     "FireFighterFightingSpeed",
                     "10");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "FireFighterMobilizeSpeed"))
               {
                  unitElement.setAttribute(
                     "FireFighterMobilizeSpeed",
                     "5");
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute(
                  "FireFighterUnit"))
               {
                  unitElement.setAttribute("FireFighterUnit",
                     "False");
                  autoUpdateModulesDone = true;
               }
               // Module attributes are added only when that module's flag in moduleData is set.
               // Attributes of a disabled module are neither added nor removed, so values already
               // present stay in the document.
               if (moduleData.useModuleAid)
               {
                  if (!unitElement.hasAttribute(
                     "AidCountDownSpeed"))
                  {
                     unitElement.setAttribute(
                        "AidCountDownSpeed",
                        "10");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "AidLevel"))
                  {
                     unitElement.setAttribute("AidLevel", "50");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "AidRefillSpeed"))
                  {
                     unitElement.setAttribute("AidRefillSpeed",
                        "10");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "AidTankSize"))
                  {
                     unitElement.setAttribute("AidTankSize",
                        "100");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "AidTankUnit"))
                  {
                     unitElement.setAttribute("AidTankUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // AimEnabled defaults to "False" when the Aim module is in use.
               if (moduleData.useModuleAim)
               {
                  if (!unitElement.hasAttribute("AimEnabled"))
                  {
                     unitElement.setAttribute("AimEnabled",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               if (moduleData.useModuleAim)
               {
                  if (!unitElement.hasAttribute("AimEnabled"))
                  {
                     unitElement.setAttribute("AimEnabled",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // The fire-break cost and create speed both default to "10", with FireBreakUnit
               // off.
               if (moduleData.useModuleFireBreak)
               {
                  if (!unitElement.hasAttribute(
                     "FireBreakCost"))
                  {
                     unitElement.setAttribute("FireBreakCost",
                        "10");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "FireBreakCreateSpeed"))
                  {
                     unitElement.setAttribute(
                        "FireBreakCreateSpeed",
                        "10");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "FireBreakUnit"))
                  {
                     unitElement.setAttribute("FireBreakUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // The people-module defaults give an observer radius of "1" and a transport unit
               // with "0" places, with both roles switched off.
               if (moduleData.useModulePeople)
               {
                  if (!unitElement.hasAttribute(
                     "PeopleObserver"))
                  {
                     unitElement.setAttribute("PeopleObserver",
                        "False");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PeopleObserverRadius"))
                  {
                     unitElement.setAttribute(
                        "PeopleObserverRadius",
                        "1");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PeopleTransportEnterLeaveTime"))
                  {
                     unitElement.setAttribute(
                        "PeopleTransportEnterLeaveTime",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PeopleTransportNrOfPlaces"))
                  {
                     unitElement.setAttribute(
                        "PeopleTransportNrOfPlaces",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PeopleTransportUnit"))
                  {
                     unitElement.setAttribute(
                        "PeopleTransportUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // With the power module on, every numeric power attribute defaults to "0" and both
               // role flags to "False".
               if (moduleData.useModulePower)
               {
                  if (!unitElement.hasAttribute(
                     "PowerCountDownSpeed"))
                  {
                     unitElement.setAttribute(
                        "PowerCountDownSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerDrainRadius"))
                  {
                     unitElement.setAttribute(
                        "PowerDrainRadius",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerDrainSpeed"))
                  {
                     unitElement.setAttribute(
                        "PowerDrainSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerDrainUnit"))
                  {
                     unitElement.setAttribute(
                        "PowerDrainUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerLevel"))
                  {
                     unitElement.setAttribute("PowerLevel", "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerRefillSpeed"))
                  {
                     unitElement.setAttribute(
                        "PowerRefillSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerTankSize"))
                  {
                     unitElement.setAttribute("PowerTankSize",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "PowerTankUnit"))
                  {
                     unitElement.setAttribute("PowerTankUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // The sabotage defaults leave the unit unable to start fires, with a start-fire
               // speed of "0".
               if (moduleData.useModuleSabotage)
               {
                  if (!unitElement.hasAttribute(
                     "SabotageStartFire"))
                  {
                     unitElement.setAttribute(
                        "SabotageStartFire",
                        "False");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "SabotageStartFireSpeed"))
                  {
                     unitElement.setAttribute(
                        "SabotageStartFireSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "SabotageUnit"))
                  {
                     unitElement.setAttribute("SabotageUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               if (moduleData.useModuleSandbag)
               {
                  if (!unitElement.hasAttribute(
                     "SandbagCountDownSpeed"))
                  {
                     unitElement.setAttribute(
                        "SandbagCountDownSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "SandbagLevel"))
                  {
                     unitElement.setAttribute("SandbagLevel",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "SandbagRefillSpeed"))
                  {
                     unitElement.setAttribute(
                        "SandbagRefillSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "SandbagTankSize"))
                  {
                     unitElement.setAttribute("SandbagTankSize",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "SandbagTankUnit"))
                  {
                     unitElement.setAttribute("SandbagTankUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // UAVUnit is independent of the Type test above: a unit whose Type contains "UAV"
               // still gets UAVUnit "False" unless the attribute is already set.
               if (moduleData.useModuleUAV)
               {
                  if (!unitElement.hasAttribute("UAVUnit"))
                  {
                     unitElement.setAttribute("UAVUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               // The water and fuel logistics blocks follow the same pattern: level, count-down
               // speed, refill speed and tank size all default to "0", and the tank-unit flag
               // defaults to "False".
               if (moduleData.useModuleLogisticsWater)
               {
                  if (!unitElement.hasAttribute("WaterLevel"))
                  {
                     unitElement.setAttribute("WaterLevel",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "WaterLevelCountDownSpeed"))
                  {
                     unitElement.setAttribute(
                        "WaterLevelCountDownSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "WaterRefillSpeed"))
                  {
                     unitElement.setAttribute(
                        "WaterRefillSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "WaterTankSize"))
                  {
                     unitElement.setAttribute("WaterTankSize",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute("WaterTankUnit"))
                  {
                     unitElement.setAttribute("WaterTankUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
               if (moduleData.useModuleLogisticsFuel)
               {
                  if (!unitElement.hasAttribute("FuelLevel"))
                  {
                     unitElement.setAttribute("FuelLevel", "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "FuelLevelCountDownSpeed"))
                  {
                     unitElement.setAttribute(
                        "FuelLevelCountDownSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "FuelRefillSpeed"))
                  {
                     unitElement.setAttribute(
                        "FuelRefillSpeed",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute(
                     "FuelTankSize"))
                  {
                     unitElement.setAttribute("FuelTankSize",
                        "0");
                     autoUpdateModulesDone = true;
                  }
                  if (!unitElement.hasAttribute("FuelTankUnit"))
                  {
                     unitElement.setAttribute("FuelTankUnit",
                        "False");
                     autoUpdateModulesDone = true;
                  }
               }
            } // end for loop
         } // end else (use the found <Units>)
      }
      catch (Exception e)
      {
         // Any exception stops work on the remaining units. Attributes already written stay in
         // doc, and the returned flag reflects only the changes made up to that point.
         e.printStackTrace();
         env.getErrorLog().warning(
            "Error : unable to fix units");
      }
      return autoUpdateModulesDone;
   }

   /**
    * Makes sure the document has a <UnitsPos> section and gives each <Unit> inside the first one
    * an IDName and a Pos. Existing values are never overwritten. For example, a fifth entry with
    * neither attribute becomes IDName "Unit4", Pos "1,1". Returns true when anything was created
    * or filled in.
    */
   public boolean configurationAutoUpdateUnitsPos(Document doc,
      Environment env, ModuleData moduleData)
   {
      env.getTraceLog().finer("Begin");
      env.processTextInsertTextAddSystemState(
         "Auto Update Element <UnitsPos>\n\r");

      Element rootElement = doc.getDocumentElement();
      Element objectElement;
      Element unitsElement;
      Element unitElement;
      NodeList unitNodeList;
      boolean autoUpdateModulesDone = false;
      try
      {
         unitNodeList = rootElement.getElementsByTagName(
            "UnitsPos");
         // When the section is missing, a new empty one is appended to the root and returned as a
         // change; its unit list is left empty for configurationAutoUpdateUnitsPosAddUnit to fill.
         if (unitNodeList.getLength() == 0) // if no <UnitsPos> at all, create
                                            // one
         {
            env.getTraceLog().finer("Add <UnitsPos>");
            objectElement = doc.createElement("UnitsPos");
            rootElement.appendChild(objectElement);
            autoUpdateModulesDone = true;
         }
         else
         {
            // As with <Units>, only the first <UnitsPos> in document order is checked, and its
            // <Unit> descendants are visited at any depth.
            unitsElement = (Element)unitNodeList.item(0);// parse out the 1st
                                                         // <UnitsPos>...</UnitsPos>
            unitNodeList = unitsElement.getElementsByTagName(
               "Unit");
            for (int i = 0; i < unitNodeList.getLength(); i++)
            {
               unitElement = (Element)unitNodeList.item(i);
               if (!unitElement.hasAttribute("IDName"))
               {
                  unitElement.setAttribute("IDName", "Unit" + i);
                  autoUpdateModulesDone = true;
               }
               if (!unitElement.hasAttribute("Pos"))
               {
                  unitElement.setAttribute("Pos", "1,1");
                  autoUpdateModulesDone = true;
               }
            }
         } // end else
      } // end try
      catch (Exception e)
      {
         e.printStackTrace();
         env.getErrorLog().warning(
            "Error : unable to fix units");
      }
      // The Begin and End trace lines bracket the whole pass, including the error path, since the
      // catch block does not return early.
      env.getTraceLog().finer("End");
      return autoUpdateModulesDone;
   }

   /**
    * Records pos for unitIDName in the first <UnitsPos>. Each entry whose IDName equals
    * unitIDName, ignoring case, gets pos only if it lacks a Pos; if no entry matches, a new <Unit
    * IDName Pos> is appended. Returns true only when something was written. A <UnitsPos> must
    * already exist: otherwise item(0) is null, the next call throws, the catch logs a warning, and
    * false is returned.
    */
   public boolean configurationAutoUpdateUnitsPosAddUnit(
      String unitIDName,
      String pos,
      Document doc,
      Environment env,
      ModuleData moduleData)
   {
      env.processTextInsertTextAddSystemState(
         "Auto Update Element <UnitsPos>\n\r");

      Element rootElement = doc.getDocumentElement();
      Element objectElement;
      Element unitsElement;
      Element unitElement;
      NodeList unitNodeList;
      boolean autoUpdateModulesDone = false;
      try
      {
         unitNodeList = rootElement.getElementsByTagName(
            "UnitsPos");
         unitsElement = (Element)unitNodeList.item(0); 
         
         unitNodeList = unitsElement.getElementsByTagName(
            "Unit");
         boolean foundUnitWithIDName = false;
         // search here trough the units and look if there is a unit with
         // IDName = unitIDName
         for (int i = 0; i < unitNodeList.getLength(); i++)
         {
            unitElement = (Element)unitNodeList.item(i);
            // Entries without IDName are skipped rather than compared, so they can neither match
            // nor receive a Pos here.
            if (unitElement.hasAttribute("IDName"))
            {
               // The match ignores case, so "Truck1" and "TRUCK1" count as the same unit. Every
               // matching entry is visited, not just the first.
               if (unitElement.getAttribute("IDName").equalsIgnoreCase(
                  unitIDName))
               {
                  foundUnitWithIDName = true;
                  // An entry that already has a Pos keeps it. The value from <Units> only fills a
                  // gap and never overrides what <UnitsPos> says.
                  if (!unitElement.hasAttribute("Pos"))
                  {
                     unitElement.setAttribute("Pos", pos);
                     autoUpdateModulesDone = true;
                  }
               }
            }
         }
         // Reached only when no entry matched, so repeated calls with the same name do not add
         // duplicates.
         if (!foundUnitWithIDName)
         {
            autoUpdateModulesDone = true;
            objectElement = doc.createElement(
               "Unit");
            objectElement.setAttribute("IDName", unitIDName);
            objectElement.setAttribute("Pos", pos);
            unitsElement.appendChild(objectElement);
            autoUpdateModulesDone = true;
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         env.getErrorLog().warning(
            "Error : unable to fix units");
      }
      return autoUpdateModulesDone;
   }

   /**
    * Copies each <Unit> position in the first <UnitsPos> onto the unit with the same IDName in
    * session storage. Returns true when any entry named an unknown unit or held an unparsable Pos;
    * processing continues past both kinds of error. Relies on systemObjects_Mgrs for the point
    * parser.
    */
   public boolean configurationParseUnitsPos(Document doc, URL codeBase,
      ConfigCheckInterface configCheck, SessionData sessionData)
   {
      Element rootElement = doc.getDocumentElement();
      NodeList levelNodeList;
      Element vehiclesElement;
      NodeList vehicleNodeList;
      Element vehicleElement;
      boolean parseError = false;

      try
      {
         levelNodeList = rootElement.getElementsByTagName(
            "UnitsPos");
         // A document with no <UnitsPos> is not an error: nothing is parsed and false is returned.
         if (levelNodeList.getLength() != 0)
         {
            vehiclesElement = (Element)levelNodeList.item(0);
            vehicleNodeList = vehiclesElement.getElementsByTagName(
               "Unit");
            for (int i = 0; i < vehicleNodeList.getLength(); i++)
            {
               vehicleElement = (Element)vehicleNodeList.item(i);

               // Units must already be in session storage, loaded from <Units>, before this runs.
               // A null result means no stored unit has this IDName.
               UnitData unitData = sessionData.getUnitDataStorage()
                  .getUnitWithIDName(vehicleElement.getAttribute("IDName"));
               if (unitData == null)
               {
                  parseError = true;
                  String st = 
                     "Error while parsing attribute 'Pos' for unit with IDName =\"" +
                     vehicleElement.getAttribute("IDName") +
                     "\"\r\n" +
                     "<UnitsPos>...\r\n" +
                     "   <Unit ...\r\n" +
                     "      Unit not defined in <Units> ... </Units>\r\n" +
                     "Detected by weldelor.global.unit.UnitMgr.configurationParseUnitsPos.\r\n\r\n";
                  // configCheck may be null; the error is then reported only through the returned
                  // flag.
                  if (configCheck != null)
                  {
                     configCheck.setFootText(st,
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  }
               }
               else
               {
                  // xmlParsePoint returns the parsed point and an error flag together, so one call
                  // yields both the value and the outcome.
                  XMLParseReturnValue xmlParseReturnValue =
                     systemObjects_Mgrs.getXMLParse().xmlParsePoint(
                        vehicleElement.getAttribute("Pos"));
                  unitData.setPos(xmlParseReturnValue.valuePoint);
                  // The flag is checked after setPos, so this branch only adds the error report.
                  // It does not undo the assignment above.
                  if (xmlParseReturnValue.parseError)
                  {
                     parseError = true;
                     String st =
                        "Error while parsing attribute 'Pos' for " +
                           "Element =\"<UnitsPos>\", Unit with Name =\"" +
                           vehicleElement.getAttribute("IDName") +
                           "\"\r\n" +
                           "<UnitsPos>...\r\n" +
                           "    <Unit ...\r\n" +
                           "        Pos = \"" +
                           vehicleElement.getAttribute("Pos") +
                           "\"\r\n" +
                           "Detected by weldelor.global.unit.UnitMgr.configurationParseUnitsPos.\r\n\r\n";
                     if (configCheck != null)
                     {
                        configCheck.setFootText(st,
                           ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         // An exception stops the loop. parseError keeps the value it had reached, so an exception
         // by itself does not make the method report an error.
         System.out.println(
            "UnitMgr.configurationParseVehicles Error : " +
               "unable to parse Unit now");
         e.printStackTrace();
      }
      return parseError;
   }

   /**
    * Looks the unit up by IDName in session storage and returns the list that unit holds.
    * systemObjects_SessionData must be set first.
    */
   public ArrayList<String> getSendInfoToArray(String unitIDName)
   {
      ArrayList<String> sendInfoToArray =
         systemObjects_SessionData.getUnitDataStorage()
            .getUnitWithIDName(unitIDName).getSendInfoToStringArray();
      return sendInfoToArray;
   } // getSendInfoToArray

   /**
    * Changes one recipient in a unit's SendInfoTo list and then writes the whole list back to the
    * unit's element in the session config document, so the two stay in step. When
    * updateThisRolesData is set, three display flags follow sendInfoToBoolean as well.
    */
   public void updateSendInfoTo(String unitIDName, String sendInfoToIDName, 
      boolean sendInfoToBoolean, boolean updateThisRolesData)
   {
      UnitData unitData = 
         systemObjects_SessionData.getUnitDataStorage()
            .getUnitWithIDName(unitIDName);
      unitData.updateSendInfoTo(sendInfoToIDName, sendInfoToBoolean);
      // All three flags move together. For example, sendInfoToBoolean true turns window radius
      // view, intention visibility and position visibility all on, and false turns all three off.
      if (updateThisRolesData)
      {
         if (sendInfoToBoolean)
         {
            unitData.setWindowRadiusView(true);
            unitData.setIsIntentionVisibleOnMap(true);
            unitData.setIsPositionVisibleOnMap(true);
         }
         else
         {
            unitData.setIsIntentionVisibleOnMap(false);
            unitData.setWindowRadiusView(false);
            unitData.setIsPositionVisibleOnMap(false);
         }
      }
      // Runs after the in-memory update, so the string written to the SendInfoTo attribute already
      // includes the change. It is built from the unit's full current list, not from the single
      // recipient.
      Element unitElement =
         systemObjects_Mgrs.getSessionConfigTool().getUnitElement(
            systemObjects_SessionData.getSessionConfigDoc(), unitIDName);
      unitElement.setAttribute("SendInfoTo",
         unitData.getSessionDocConfigSendInfoToString(
            unitData.getSendInfoToStringArray()));
   }
} // end class UnitMgr
