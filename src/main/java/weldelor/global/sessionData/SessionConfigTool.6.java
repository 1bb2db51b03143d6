package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Migrates a session config XML document from version 3.2.5 to 3.2.6. Every step adds an element
 * or attribute only when it is absent, so values already in the file are kept. Running it a second
 * time adds nothing new.
 */
public class SessionConfigTool {
    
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
            NodeList nodeListFireSpreadFields = documentElement.getElementsByTagName("AgentConfig");
            if( nodeListFireSpreadFields.getLength() == 0){
                Element FireSpreadFieldsElement = doc.createElement("AgentConfig");
                documentElement.appendChild(FireSpreadFieldsElement);
                FireSpreadFieldsElement.setAttribute("UAVActive", "False");
                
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
            NodeList nodeListFireSpreadFields = documentElement.getElementsByTagName("UAVs");
            if( nodeListFireSpreadFields.getLength() == 0){
                Element FireSpreadFieldsElement = doc.createElement("UAVs");
                documentElement.appendChild(FireSpreadFieldsElement);
                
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
        
        String newConfig = createSessionConfigSt(doc);
        return newConfig;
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
     * This is never reset in the code shown. Once any auto update sets it, it stays true for this
     * instance.
     */
    public boolean autoUpdateModulesDone = false;
    
    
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
    
    private Environment env;
}
