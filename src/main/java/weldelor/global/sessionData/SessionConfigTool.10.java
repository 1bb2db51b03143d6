package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Brings the UI layout part of a session config up to date in place in the DOM. It fills in
 * missing layout objects and their attributes and records in autoUpdateModulesDone whether
 * anything changed.
 */
public class SessionConfigTool {
    private Environment env;

    /**
     * Set to true whenever a step adds an attribute, adds an object or replaces one. Nothing in
     * this class sets it back to false, so it stays true across later steps and calls.
     */
    public boolean autoUpdateModulesDone = false;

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
}
