package weldelor.global.sessionData;
import weldelor.global.env.Environment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Methods that add or update named layout objects in an XML session layout, setting their
// default position, size and visibility attributes when they are missing.
public class SessionConfigTool
{

   /**
    * Every method logs through env before it touches the document, so env must be set before any
    * of them runs.
    */
   private Environment env;
   /**
    * Set to true whenever any method adds an object or fills in an attribute. Nothing in this
    * class sets it back to false, so it stays true across calls until its owner clears it.
    */
   public boolean autoUpdateModulesDone = false;
   /**
    * Only the GotoTimeControl update writes this label. The other methods leave it as it was, so
    * it can still hold text from an earlier call.
    */
   public String autoUpdateSt = "";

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
   
   

}
