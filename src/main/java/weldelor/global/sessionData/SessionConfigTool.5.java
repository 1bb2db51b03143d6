package weldelor.global.sessionData;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Upgrades session configuration XML one version at a time. Each step edits the DOM document in
 * place and returns it serialized. A failure in a single fix is printed and logged as a warning,
 * and it does not stop the remaining fixes.
 */
public class SessionConfigTool {

    private Environment env;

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
        String sessionConfigSt = createSessionConfigSt(doc);
        return sessionConfigSt;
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
        String sessionConfigSt = createSessionConfigSt(doc);
        return sessionConfigSt;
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
            NodeList nodeListFireSpreadFields = documentElement.getElementsByTagName("UnitMovementConfig");
            if (nodeListFireSpreadFields.getLength() == 0) {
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
        String sessionConfigSt = createSessionConfigSt(doc);
        return sessionConfigSt;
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

}
