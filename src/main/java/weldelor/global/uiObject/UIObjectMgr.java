/*
 * Keeps the user-interface part of an XML configuration DOM complete, reads it into UIObjectPanel
 * objects and writes panels back out as text. The auto-update methods find or create elements
 * along UserInterfaceGlobal, UILayouts, UILayout, UIPanel and UIObject, or along
 * StationActivityControlsUI, StationActivityControl and UIPanel. They fill missing attributes with
 * defaults, add every UIObject that a UIObjectConfigType list allows but the panel lacks, and
 * return whether the DOM was changed. The parse methods find a UILayout and UIPanel by
 * case-insensitive name and copy panel and object attributes into a UIObjectPanel through the XML
 * parser reached from the Managers object. Parse errors collect in the shared parseError and
 * parseErrorSt fields and, when a ConfigCheckInterface is given, in its foot text. setEnv and
 * setManagers must be called first, because logging, parsing and panel creation read these two
 * fields.
 */
package weldelor.global.uiObject;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.team.TeamDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckConstantsInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * UIObjectMgr reads, creates and repairs the UILayout, UIPanel and UIObject parts of an XML configuration.
 */

public class UIObjectMgr implements UIObjectConstants {

    /**
     * Supplies the trace log, error log and system-state text used below. Two methods take their
     * own Environment parameter named env, which shadows this field inside them.
     */
    private Environment			env;
    /**
     * Used for the XML parse helpers, for reaching the UIObjectMgr through getUIObjectMgr, and for
     * wiring each UIObjectPanel this class creates.
     */
    private Managers				mgrs;

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public void doInit() {}

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// configuration_ /////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * configurationAutoUpdateMainUILayoutForRoleAndManager makes sure that the object named panelIDName in objectList
     * has all its attributes. Missing attributes are filled in; if the object is missing altogether, it is created
     * under layoutElement.
     *
     * @return - true if the document was changed
     */

    public boolean configurationAutoUpdateMainUILayoutForRoleAndManager(Element layoutElement, NodeList objectList,
            Document doc, String panelIDName, String UILayoutIDName, ConfigCheckInterface configCheck) {
        // Stays false when the named object already exists with all five attributes, so a caller
        // can skip saving an unchanged document.
        boolean autoUpdateModulesDone = false;
        try {
            boolean foundObject = false;
            // There is no early exit, so every object whose Name matches case-insensitively is
            // completed, not just the first. getAttribute returns an empty string for a missing
            // attribute, so an object without Name matches only an empty panelIDName.
            for (int object = 0; object < objectList.getLength(); object++) {
                Element objectElement = (Element) objectList.item(object);
                String objectName = objectElement.getAttribute("Name");
                if (objectName.equalsIgnoreCase(panelIDName)) {
                    foundObject = true;
                    // Only absent attributes are added, and a present one keeps its value even if
                    // empty. Example: an object with Pos and Size only gets Visible "False",
                    // UILayout = UILayoutIDName and BorderVisible "True", and the method returns
                    // true.
                    if (!objectElement.hasAttribute("Pos")) {
                        objectElement.setAttribute("Pos", "10,10");
                        autoUpdateModulesDone = true;
                    }
                    if (!objectElement.hasAttribute("Size")) {
                        objectElement.setAttribute("Size", "100,100");
                        autoUpdateModulesDone = true;
                    }
                    if (!objectElement.hasAttribute("Visible")) {
                        objectElement.setAttribute("Visible", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!objectElement.hasAttribute("UILayout")) {
                        objectElement.setAttribute("UILayout", UILayoutIDName);
                        autoUpdateModulesDone = true;
                    }
                    if (!objectElement.hasAttribute("BorderVisible")) {
                        objectElement.setAttribute("BorderVisible", "True");
                        autoUpdateModulesDone = true;
                    }
                }
            }
            // The new Object is appended to layoutElement, which need not be the parent of the
            // nodes in objectList. objectList is not read again, so the new element plays no part
            // in this call's matching.
            if (!foundObject) {
                Element objectElement = doc.createElement("Object");
                layoutElement.appendChild(objectElement);
                objectElement.setAttribute("Name", panelIDName);
                objectElement.setAttribute("Pos", "10,10");
                objectElement.setAttribute("Size", "100,100");
                objectElement.setAttribute("UILayout", UILayoutIDName);
                objectElement.setAttribute("Visible", "False");
                objectElement.setAttribute("BorderVisible", "True");
                autoUpdateModulesDone = true;
                env.getTraceLog().finer("Update");
            }
        } catch (Exception e) {
            e.printStackTrace();
            env.getErrorLog().finer("Unable to Auto update UI Role and Manager");
        }
        return autoUpdateModulesDone;
    }

    /**
     * configurationAutoUpdateUIPanelInUILayoutInGlobalUILayouts makes sure that the document contains
     * <UserInterfaceGlobal><UILayouts>.
     *
     * @return - true if the document was changed
     */

    public boolean configurationAutoUpdateUIPanelInUILayoutInGlobalUILayouts(Document doc, String uiLayoutName,
            String uiPanelName, ArrayList<UIObjectConfigType> uiObjectConfigTypeArray, Environment env,
            TeamDataStorage teamDataStorage, ConfigCheckInterface configCheck) {
        // This call goes to the env parameter, not to the field.
        env.processTextInsertTextAddSystemState("Auto Update Score UIGlobal\n\r");
        Element documentElement = doc.getDocumentElement();
        boolean change = false;
        try {
            // /// get, add UserInterfaceGlobal
            NodeList uiGlobalNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            // getElementsByTagName searches all descendants, so a UserInterfaceGlobal nested at
            // any depth counts as present. Only the first one in document order is used.
            if (uiGlobalNodeList.getLength() == 0) {
                Element uiGlobalElement = doc.createElement("UserInterfaceGlobal");
                documentElement.appendChild(uiGlobalElement);
                // The list is read again so that item(0) below returns the element just appended.
                uiGlobalNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
                change = true;
            }
            // /// get, add UILayouts
            Element uiGlobalElement = (Element) uiGlobalNodeList.item(0);
            NodeList uiLayoutsNodeList = uiGlobalElement.getElementsByTagName("UILayouts");
            // UILayouts is searched only under the chosen UserInterfaceGlobal. When none is found,
            // one is created there.
            if (uiLayoutsNodeList.getLength() == 0) {
                Element uiLayoutsElement = doc.createElement("UILayouts");
                uiGlobalElement.appendChild(uiLayoutsElement);
                uiLayoutsNodeList = documentElement.getElementsByTagName("UILayouts");
                change = true;
            }
            Element uiLayoutsElement = (Element) uiLayoutsNodeList.item(0);

        } catch (Exception e) {
            e.printStackTrace();
            System.out
                    .println("vehicleActivityControlClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix VehicleActivityControl");
        }
        // True only when UserInterfaceGlobal or UILayouts had to be created. The layout and panel
        // names passed in do not change the result.
        return change;
    }

    /**
     * configurationGetGlobalUILayouts returns <UserInterfaceGlobal><UILayouts>, creating the elements if missing.
     * 
     * @param doc - This is the XML Document
     * @return - The value returned is an Element with the tag name "UILayouts"
     */

    public Element configurationGetGlobalUILayouts(Document doc) {
        // Stays null if an exception occurs before the final lookup, so a caller can receive null
        // instead of an element.
        Element uiLayoutsElement = null;
        Element documentElement = doc.getDocumentElement();
        try {
            // /// get, add UserInterfaceGlobal
            NodeList uiGlobalNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            // Uses the same find-or-create steps as the method above, but does not report a
            // change, so the caller is not told whether doc was modified.
            if (uiGlobalNodeList.getLength() == 0) {
                Element uiGlobalElement = doc.createElement("UserInterfaceGlobal");
                documentElement.appendChild(uiGlobalElement);
                uiGlobalNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            }
            // get, add UILayouts
            Element uiGlobalElement = (Element) uiGlobalNodeList.item(0);
            NodeList uiLayoutsNodeList = uiGlobalElement.getElementsByTagName("UILayouts");
            if (uiLayoutsNodeList.getLength() == 0) {
                uiLayoutsElement = doc.createElement("UILayouts");
                uiGlobalElement.appendChild(uiLayoutsElement);
                // The list is read again so that item(0) returns the UILayouts element just
                // appended.
                uiLayoutsNodeList = uiGlobalElement.getElementsByTagName("UILayouts");
            }
            uiLayoutsElement = (Element) uiLayoutsNodeList.item(0);

        } catch (Exception e) {
            e.printStackTrace();
            env.getErrorLog().finer("unable to get <UserInterfaceGlobal><UILayouts>");
        }
        return uiLayoutsElement;
    }

    /**
     * configurationAutoUpdateAttributesInUIPanelInUILayout adds the named UILayout and UIPanel if they are missing
     * and fills in missing attributes of the UIPanel with the given values.
     *
     * @return - true if the document was changed
     */

    public boolean configurationAutoUpdateAttributesInUIPanelInUILayout(Document doc, Element uiLayoutsElement,
            String uiLayoutName, String uiPanelName, String posSt, String sizeSt, String borderTextSt,
            String borderVisibleSt, String columnAlignmentSt, String layoutTypeSt, ConfigCheckInterface configCheck) {
        // Set by any created element or filled attribute. Existing values are never overwritten.
        boolean change = false;
        try {
            // ///// UILayouts <UILayout> ////////////////////////
            NodeList uiLayoutNodeList = uiLayoutsElement.getElementsByTagName("UILayout");
            boolean exist = false;
            Element uiLayoutElement = null;
            // Finds the first UILayout whose Name matches case-insensitively. Setting v to the
            // list length ends the loop, so uiLayoutElement keeps the match. Without a match it
            // holds the last item, or null for an empty list, and is replaced below.
            for (int v = 0; v < uiLayoutNodeList.getLength(); v++) {
                uiLayoutElement = (Element) uiLayoutNodeList.item(v);
                if (uiLayoutElement.hasAttribute("Name")
                        && uiLayoutElement.getAttribute("Name").equalsIgnoreCase(uiLayoutName)) {
                    v = uiLayoutNodeList.getLength();
                    exist = true;
                }
            }
            // A newly created UILayout gets only a Name. Because it has no children, the UIPanel
            // search below then always fails and a panel is created as well.
            if (!exist) {
                uiLayoutElement = doc.createElement("UILayout");
                uiLayoutElement.setAttribute("Name", uiLayoutName);
                uiLayoutsElement.appendChild(uiLayoutElement);
                change = true;
            }

            // ///// UILayout <UIPanel> ////////////////////////
            NodeList uiPanelNodeList = uiLayoutElement.getElementsByTagName("UIPanel");
            exist = false;
            Element uiPanelElement = null;
            for (int v = 0; v < uiPanelNodeList.getLength(); v++) {
                uiPanelElement = (Element) uiPanelNodeList.item(v);
                if (uiPanelElement.hasAttribute("Name")
                        && uiPanelElement.getAttribute("Name").equalsIgnoreCase(uiPanelName)) {
                    v = uiPanelNodeList.getLength();
                    exist = true;
                }
            }
            if (!exist) {
                uiPanelElement = doc.createElement("UIPanel");
                uiPanelElement.setAttribute("Name", uiPanelName);
                uiLayoutElement.appendChild(uiPanelElement);
                change = true;
            }
            // Each of the six attributes is added from its parameter only when absent. Example: a
            // panel with Pos="5,5" and no Size keeps Pos and gets Size = sizeSt, and change
            // becomes true.
            if (!uiPanelElement.hasAttribute("Pos")) {
                uiPanelElement.setAttribute("Pos", posSt);
                change = true;
            }
            if (!uiPanelElement.hasAttribute("Size")) {
                uiPanelElement.setAttribute("Size", sizeSt);
                change = true;
            }

            if (!uiPanelElement.hasAttribute("BorderText")) {
                uiPanelElement.setAttribute("BorderText", borderTextSt);
                change = true;
            }
            if (!uiPanelElement.hasAttribute("BorderVisible")) {
                uiPanelElement.setAttribute("BorderVisible", borderVisibleSt);
                change = true;
            }
            if (!uiPanelElement.hasAttribute("ColumnAlignment")) {
                uiPanelElement.setAttribute("ColumnAlignment", columnAlignmentSt);
                change = true;
            }
            if (!uiPanelElement.hasAttribute("LayoutType")) {
                uiPanelElement.setAttribute("LayoutType", layoutTypeSt);
                change = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            env.getErrorLog().finer("unable to update UIPanel Attributes In UILayout");
        }
        return change;
    }

    /**
     * configurationAutoUpdateUIObjectsInUIPanelInUILayout makes sure that the <UIObject>s within the named UIPanel of
     * the named UILayout are complete. Missing attributes are filled in and missing UIObjects are created.
     * 
     * @param doc - The is the XML configuration file
     * @param uiLayoutsElement - This is the starting point in the configuration file to validate
     * @param uiLayoutName - Name of the UILayout that holds the UIPanel
     * @param uiPanelName - Name of the UIPanel that holds the UIObjects
     * @param uiObjectConfigTypeArray - The UIObjects allowed in the UIPanel
     * @param configCheck - Receives messages about not allowed UIObjects
     * @return - true if the document was changed
     */

    public boolean configurationAutoUpdateUIObjectsInUIPanelInUILayout(Document doc, Element uiLayoutsElement,
            String uiLayoutName, String uiPanelName, ArrayList<UIObjectConfigType> uiObjectConfigTypeArray,
            ConfigCheckInterface configCheck) {
        // The layout and panel lookup below matches the method above. Unlike it, this method fills
        // no panel attributes and works on the UIObject children instead.
        boolean change = false;
        try {
            // ///// get, add UILayouts <UILayout> ////////////////////////
            NodeList uiLayoutNodeList = uiLayoutsElement.getElementsByTagName("UILayout");
            boolean exist = false;
            Element uiLayoutElement = null;
            // The loop exits on the first case-insensitive Name match by jumping v to the end,
            // leaving uiLayoutElement on that match.
            for (int v = 0; v < uiLayoutNodeList.getLength(); v++) {
                uiLayoutElement = (Element) uiLayoutNodeList.item(v);
                if (uiLayoutElement.hasAttribute("Name")
                        && uiLayoutElement.getAttribute("Name").equalsIgnoreCase(uiLayoutName)) {
                    v = uiLayoutNodeList.getLength();
                    exist = true;
                }
            }
            if (!exist) {
                uiLayoutElement = doc.createElement("UILayout");
                uiLayoutElement.setAttribute("Name", uiLayoutName);
                uiLayoutsElement.appendChild(uiLayoutElement);
                change = true;
            }

            // ///// get, add UIPanel <UIPanel> ////////////////////////
            NodeList uiPanelNodeList = uiLayoutElement.getElementsByTagName("UIPanel");
            exist = false;
            Element uiPanelElement = null;
            // Same first-match search, limited to the descendants of the chosen or new layout.
            for (int v = 0; v < uiPanelNodeList.getLength(); v++) {
                uiPanelElement = (Element) uiPanelNodeList.item(v);
                if (uiPanelElement.hasAttribute("Name")
                        && uiPanelElement.getAttribute("Name").equalsIgnoreCase(uiPanelName)) {
                    v = uiPanelNodeList.getLength();
                    exist = true;
                }
            }
            if (!exist) {
                uiPanelElement = doc.createElement("UIPanel");
                uiPanelElement.setAttribute("Name", uiPanelName);
                uiLayoutElement.appendChild(uiPanelElement);
                change = true;
            }

            // Holds one flag per allowed type, index-aligned with uiObjectConfigTypeArray.
            // Example: with three allowed types, where the config holds objects matching entries 0
            // and 2, the flags end as true,false,true and only entry 1 is created below. An empty
            // list creates nothing.
            boolean[] foundUIObjectsNames = new boolean[uiObjectConfigTypeArray.size()];

            // ///// get UIObjects <UIObject> ////////////////////////
            NodeList uiObjectNodeList = uiPanelElement.getElementsByTagName("UIObject");
            // When the panel has no UIObject at all, every flag stays false and each allowed type
            // is added below.
            if (uiObjectNodeList.getLength() != 0) {
                // ///// Add attributes to existing <UIObject>s, found in config, UIPanel ////////////////////////
                for (int i = 0; i < uiObjectNodeList.getLength(); i++) {
                    Element uiObjectElement = (Element) uiObjectNodeList.item(i);
                    // The default name uses the object's position in this panel's list. For
                    // example, an unnamed third object becomes "UIObject-2". Matching below then
                    // uses that generated name, which is unlikely to match an allowed type.
                    if (!uiObjectElement.hasAttribute("Name")) {
                        uiObjectElement.setAttribute("Name", "UIObject-" + i);
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Module")) {
                        uiObjectElement.setAttribute("Module", "");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Pos")) {
                        uiObjectElement.setAttribute("Pos", "");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Size")) {
                        uiObjectElement.setAttribute("Size", "");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Type")) {
                        // A missing Type defaults to "Label" before matching, so the object is
                        // compared as a Label.
                        uiObjectElement.setAttribute("Type", "Label");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Visible")) {
                        uiObjectElement.setAttribute("Visible", "False");
                        change = true;
                    }
                    // Only an object whose Type is the name of INTERACTION_TYPE_GRAPHIC and whose
                    // Name is the name of OBJECT_TYPE_LINE carries Pos2 and Color. The parser and
                    // configurationCreateUIObject test the same pair, so these places must change
                    // together.
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(
                            INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(
                                    OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])
                            && !uiObjectElement.hasAttribute("Pos2")) {
                        uiObjectElement.setAttribute("Pos2", "0,0");
                        change = true;
                    }
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(
                            INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(
                                    OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])
                            && !uiObjectElement.hasAttribute("Color")) {
                        uiObjectElement.setAttribute("Color", "#111111");
                        change = true;
                    }

                    // ///// Compare <UIObject>s in config with UIConfigTypeArray ////////////////////////
                    int index = configurationUIConfigTypeArrayIndexPos(
                            uiObjectElement.getAttribute("Module"),
                            uiObjectElement.getAttribute("Name"),
                            uiObjectElement.getAttribute("Type"), uiObjectConfigTypeArray, uiPanelName,
                            uiLayoutName, configCheck);
                    // Several config objects that match the same allowed type just set the same
                    // flag. Duplicates are neither removed nor reported.
                    if (index > -1) {
                        foundUIObjectsNames[index] = true;
                    }
                }
            }

            // ///// Add missing <UIObjects> ////////////////////////
            for (int i = 0; i < foundUIObjectsNames.length; i++) {
                if (!foundUIObjectsNames[i]) {
                    Element uiObjectElement = doc.createElement("UIObject");
                    uiPanelElement.appendChild(uiObjectElement);
                    uiObjectElement.setAttribute("Module", uiObjectConfigTypeArray.get(i).getModule());
                    uiObjectElement.setAttribute("Name", uiObjectConfigTypeArray.get(i).getName());
                    uiObjectElement.setAttribute("Type", uiObjectConfigTypeArray.get(i)
                            .getInteractionTypeString());
                    uiObjectElement.setAttribute("Visible", "False");
                    uiObjectElement.setAttribute("Pos", "");
                    uiObjectElement.setAttribute("Size", "");
                    // A freshly created element has neither Pos2 nor Color, so for a Graphic Line
                    // both hasAttribute tests pass and both defaults are set.
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(
                            INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(
                                    OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])
                            && !uiObjectElement.hasAttribute("Pos2")) {
                        uiObjectElement.setAttribute("Pos2", "0,0");
                    }
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(
                            INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(
                                    OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])
                            && !uiObjectElement.hasAttribute("Color")) {
                        uiObjectElement.setAttribute("Color", "#111111");
                    }
                    // Any created object marks the document as changed, whether or not it got line
                    // attributes.
                    change = true;
                }
            }
        } catch (Exception e) {
            // The catch keeps changes made so far and returns their flag, after printing the stack
            // trace and logging.
            e.printStackTrace();
            env.getErrorLog().finer("unable to update UIObjects in UIPanel in UILayout");
        }
        return change;
    }

    /**
     * Makes sure StationActivityControlsUI holds a StationActivityControl named
     * activityControlPanelName, then completes the UIPanel and UIObjects of every
     * StationActivityControl with that name through configurationAutoUpdateUIContainer.
     */
    public boolean configurationAutoUpdateUILayoutInUILayoutsXXX(Document doc, String activityControlPanelName,
            ArrayList<UIObjectConfigType> uiObjectConfigTypeArray, Environment env, ConfigCheckInterface configCheck) {
        // This goes to the env parameter, which shadows the field for the whole method.
        env.processTextInsertTextAddSystemState("Auto Update UserInterfaceGlobal\n\r");
        UIObjectPanel uiObjectDataPanel = null;

        // The panel built here is used only for its config type array when the UIPanel is
        // completed. It is wired with the mgrs field and the env parameter.
        uiObjectDataPanel = new UIObjectPanel();
        uiObjectDataPanel.systemObjects_SetEnv(env);
        uiObjectDataPanel.systemObjects_SetManagers(mgrs);
        uiObjectDataPanel.setUIObjectConfigTypeArray(uiObjectConfigTypeArray);

        Element documentElement = doc.getDocumentElement();
        boolean change = false;
        try {
            // /////////////// <StationActivityControlsUI>
            NodeList stationActivityControlsNodeList = documentElement
                    .getElementsByTagName("StationActivityControlsUI");
            // StationActivityControlsUI is looked up among all descendants of the root and created
            // directly under the root when none exists. The first one found is used.
            if (stationActivityControlsNodeList.getLength() == 0) {
                Element stationActivityControlsElement = doc
                        .createElement("StationActivityControlsUI");
                documentElement.appendChild(stationActivityControlsElement);
                stationActivityControlsNodeList = documentElement
                        .getElementsByTagName("StationActivityControlsUI");
                change = true;
            }
            Element stationActivityControlsElement = (Element) stationActivityControlsNodeList.item(0);

            // /////////////// <StationActivityControl>
            NodeList stationActivityControlNodeList = stationActivityControlsElement.getElementsByTagName(
                    "StationActivityControl");
            boolean exist = false;

            // /////////////// Check if <StationActivityControl> Correct
            for (int v = 0; v < stationActivityControlNodeList.getLength(); v++) {
                Element stationActivityControlElement = (Element) stationActivityControlNodeList.item(v);
                if (stationActivityControlElement.hasAttribute("Name")
                        && stationActivityControlElement.getAttribute("Name").equalsIgnoreCase(
                                activityControlPanelName)) {
                    exist = true;
                }
            }
            // /////////////// Add new <StationActivityControl>
            if (!exist) {
                Element stationActivityControlElement = doc
                        .createElement("StationActivityControl");
                stationActivityControlElement.setAttribute("Name", activityControlPanelName);
                stationActivityControlsElement.appendChild(stationActivityControlElement);
                change = true;
            }

            // /////////////// Add correction of <UIObject>s
            for (int v = 0; v < stationActivityControlNodeList.getLength(); v++) {
                Element stationActivityControlElement = (Element) stationActivityControlNodeList.item(v);
                if (stationActivityControlElement.hasAttribute("Name")
                        && stationActivityControlElement.getAttribute("Name").equalsIgnoreCase(
                                activityControlPanelName)) {
                    // The call comes before "|| change" so that it runs for every matching
                    // element. With the operands swapped, a true change would skip it. The
                    // container name is built from the element Name: for "Weld1" it is
                    // "StationActivityControl_Weld1". The call goes through mgrs.getUIObjectMgr(),
                    // not through this object.
                    change = mgrs.getUIObjectMgr().configurationAutoUpdateUIContainer(
                            uiObjectDataPanel,
                            doc,
                            stationActivityControlElement,
                            "StationActivityControl" + "_"
                                    + stationActivityControlElement.getAttribute("Name"), configCheck)
                            || change;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out
                    .println("stationActivityControlClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix StationActivityControl");
        }
        return change;
    }

    /**
     * Completes the first UIPanel under element, creating it when absent, then checks its
     * UIObjects against the config types of uiObjectPanel and adds the missing ones. Returns true
     * if anything in doc was changed.
     */
    public boolean configurationAutoUpdateUIContainer(UIObjectPanel uiObjectPanel, Document doc, Element element,
            String uiContainerName, ConfigCheckInterface configCheck) {
        // Uses the env field, so setEnv must have been called.
        env.processTextInsertTextAddSystemState("Auto Update UIObjects\n\r");
        boolean change = false;
        try {
            // Any UIPanel among the descendants counts. A new one gets all seven attributes, with
            // uiContainerName as Name and LayoutType "Manual".
            NodeList uiObjectsNodeList = element.getElementsByTagName("UIPanel");
            if (uiObjectsNodeList.getLength() == 0) {
                Element uiObjectsElement = doc.createElement("UIPanel");
                uiObjectsElement.setAttribute("BorderText", "");
                uiObjectsElement.setAttribute("BorderVisible", "False");
                uiObjectsElement.setAttribute("ColumnAlignment", "False");
                uiObjectsElement.setAttribute("LayoutType", "Manual");
                uiObjectsElement.setAttribute("Name", uiContainerName);
                uiObjectsElement.setAttribute("Pos", "");
                uiObjectsElement.setAttribute("Size", "");
                element.appendChild(uiObjectsElement);
                uiObjectsNodeList = element.getElementsByTagName("UIPanel");
                change = true;
            }

            Element uiObjectsElement = (Element) uiObjectsNodeList.item(0);
            // On an existing panel, each absent attribute gets the same default that a new panel
            // gets. Present values, even empty ones, stay.
            if (!uiObjectsElement.hasAttribute("BorderText")) {
                uiObjectsElement.setAttribute("BorderText", "");
                change = true;
            }
            if (!uiObjectsElement.hasAttribute("BorderVisible")) {
                uiObjectsElement.setAttribute("BorderVisible", "False");
                change = true;
            }
            if (!uiObjectsElement.hasAttribute("ColumnAlignment")) {
                uiObjectsElement.setAttribute("ColumnAlignment", "False");
                change = true;
            }
            if (!uiObjectsElement.hasAttribute("LayoutType")) {
                uiObjectsElement.setAttribute("LayoutType", "Manual");
                change = true;
            }
            if (!uiObjectsElement.hasAttribute("Name")) {
                uiObjectsElement.setAttribute("Name", uiContainerName);
                change = true;
            }
            if (!uiObjectsElement.hasAttribute("Pos")) {
                uiObjectsElement.setAttribute("Pos", "");
                change = true;
            }
            if (!uiObjectsElement.hasAttribute("Size")) {
                uiObjectsElement.setAttribute("Size", "");
                change = true;
            }

            // /////////////// Add NAME if empty
            if (uiObjectsElement.getAttribute("Name").length() == 0) {
                uiObjectsElement.setAttribute("Name", uiContainerName);
                change = true;
            }

            // These two values are used only to fill the message about objects that are not
            // allowed.
            String uiPanelName = uiObjectsElement.getAttribute("Name");
            String uiPanelBorderText = uiObjectsElement.getAttribute("BorderText");

            // Holds one flag per allowed type, in the order of the panel's config type array. A
            // type left false is created below.
            boolean[] foundUIObjectsNames = new boolean[uiObjectPanel.getUIObjectConfigTypeArray().size()];

            NodeList uiObjectNodeList = uiObjectsElement.getElementsByTagName("UIObject");
            if (uiObjectNodeList.getLength() != 0) {

                // /////////////// Check UIObject attributes
                for (int i = 0; i < uiObjectNodeList.getLength(); i++) {
                    Element uiObjectElement = (Element) uiObjectNodeList.item(i);
                    // The same defaults as in configurationAutoUpdateUIObjectsInUIPanelInUILayout
                    // are filled in here, so matching below sees a complete Module, Name and Type.
                    if (!uiObjectElement.hasAttribute("Name")) {
                        uiObjectElement.setAttribute("Name", "UIObject-" + i);
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Module")) {
                        uiObjectElement.setAttribute("Module", "");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Pos")) {
                        uiObjectElement.setAttribute("Pos", "");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Size")) {
                        uiObjectElement.setAttribute("Size", "");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Type")) {
                        uiObjectElement.setAttribute("Type", "Label");
                        change = true;
                    }
                    if (!uiObjectElement.hasAttribute("Visible")) {
                        uiObjectElement.setAttribute("Visible", "False");
                        change = true;
                    }
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(
                            INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(
                                    OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])
                            && !uiObjectElement.hasAttribute("Pos2")) {
                        uiObjectElement.setAttribute("Pos2", "0,0");
                        change = true;
                    }
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(
                            INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(
                                    OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])
                            && !uiObjectElement.hasAttribute("Color")) {
                        uiObjectElement.setAttribute("Color", "#111111");
                        change = true;
                    }

                    // ///// Compare <UIObject>s in config with UIConfigTypeArray ////////////////////////
                    int index = configurationUIConfigTypeArrayIndexPos(
                            uiObjectElement.getAttribute("Module"),
                            uiObjectElement.getAttribute("Name"),
                            uiObjectElement.getAttribute("Type"),
                            uiObjectPanel.getUIObjectConfigTypeArray(), uiPanelName, uiPanelBorderText, configCheck);
                    if (index > -1) {
                        foundUIObjectsNames[index] = true;
                    }
                }

            }
            // ///////// Write Missing objects UIObject
            for (int i = 0; i < foundUIObjectsNames.length; i++) {
                // Objects created here get Pos "0,0", while the UILayout-based update gives new
                // objects an empty Pos.
                if (!foundUIObjectsNames[i]) {
                    Element uiObjectElement = doc.createElement("UIObject");
                    uiObjectsElement.appendChild(uiObjectElement);
                    uiObjectElement.setAttribute("Module", (uiObjectPanel
                            .getUIObjectConfigTypeArray().get(i)).getModule());
                    uiObjectElement
                            .setAttribute("Name", (uiObjectPanel.getUIObjectConfigTypeArray()
                                    .get(i)).getName());
                    uiObjectElement.setAttribute("Type", (uiObjectPanel
                            .getUIObjectConfigTypeArray().get(i)).getInteractionTypeString());
                    uiObjectElement.setAttribute("Visible", "False");
                    uiObjectElement.setAttribute("Pos", "0,0");
                    uiObjectElement.setAttribute("Size", "");
                    // No hasAttribute test is needed, because the element was just created with
                    // neither Pos2 nor Color.
                    if (uiObjectElement.getAttribute("Type").equalsIgnoreCase(INTERACTION_TYPE_ST_ARRAY[INTERACTION_TYPE_GRAPHIC])
                            && uiObjectElement.getAttribute("Name").equalsIgnoreCase(OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])) {
                        uiObjectElement.setAttribute("Pos2", "0,0");
                        uiObjectElement.setAttribute("Color", "#111111");
                    }
                    change = true;
                }
            }
        } catch (Exception e) {
            // Only a warning is logged, with no stack trace. Changes made before the failure
            // remain in doc and in the returned flag.
            env.getErrorLog().warning("Error : unable to fix UIObjects");
        }
        return change;
    }

    /**
     * Returns the index of the first allowed type whose Module, Name and interaction type string
     * all equal the object's values, ignoring case. Example: Module "", Name "Start", Type
     * "Button" matches an entry with an empty module, Name "start" and type "BUTTON". It returns
     * -1 when none matches.
     */
    private static int configurationUIConfigTypeArrayIndexPos(final String uiObjectModule,
            final String uiObjectName,
            final String uiObjectType,
            ArrayList<UIObjectConfigType> uiObjectConfigTypeArray,
            final String uiPanelName,
            final String uiLayoutName,
            final ConfigCheckInterface configCheck) {
        for (int i = 0; i < uiObjectConfigTypeArray.size(); i++) {
            if ((uiObjectConfigTypeArray.get(i).getModule().equalsIgnoreCase(uiObjectModule) ||
                    (uiObjectConfigTypeArray.get(i).getModule().length() == 0 && uiObjectModule.length() == 0))
                    && uiObjectConfigTypeArray.get(i).getName().equalsIgnoreCase(uiObjectName)
                    && uiObjectConfigTypeArray.get(i).getInteractionTypeString().equalsIgnoreCase(uiObjectType)) {
                return i;
            }
        }
        // A Graphic Line that is not in the allowed list gets no message, because the test uses
        // the literal strings "Graphic" and "Line". Every other unmatched object is reported as an
        // error that lists its Module, Name and Type.
        if (!(uiObjectType.equalsIgnoreCase("Graphic") && uiObjectName.equalsIgnoreCase("Line"))) {
            String st = "\n\rNot allowed UIObject for UIPanel with name = " + uiPanelName
                    + ", UILayout with Name = " + uiLayoutName + "\n\r"
                    + "<UIObject\n\r"
                    + "  Module = \"" + uiObjectModule + "\"\n\r"
                    + "  Name = \"" + uiObjectName + "\"\n\r"
                    + "  Type = \"" + uiObjectType + "\"\n\r"
                    + "\n\r";
            configCheck.setFootText(st, ConfigCheckConstantsInterface.MESSAGE_TYPE_ERROR);
        }
        return -1;
    }

    /**
     * Shared result of the most recent parse call. Each parse method resets both fields on entry,
     * so nested and later calls overwrite earlier results.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";

    /**
     * Finds the UILayout named uiLayoutIDName among the descendants of element and hands it to the
     * overload that finds a UIPanel by name. Returns true when any parse error occurred.
     */
    public boolean configurationParseUIPanelInUILayout(final Document doc,
            Element element,
            String uiLayoutIDName,
            String uiPanelIDName,
            UIObjectPanel uiObjectPanel,
            String elementIDNameForErrorMessage,
            ConfigCheckInterface configCheck) {
        parseError = false;
        parseErrorSt = "";

        // //////////////////// uiLayout <UILayout> ////////////////////
        boolean found = false;
        Element uiLayoutElement = null;
        NodeList uiNodeList = element.getElementsByTagName("UILayout");
        // The first case-insensitive Name match ends the loop by jumping i to the list length, so
        // uiLayoutElement keeps that layout.
        for (int i = 0; i < uiNodeList.getLength(); i++) {
            uiLayoutElement = (Element) uiNodeList.item(i);
            String uiElementIDName = uiLayoutElement.getAttribute("Name");
            if (uiElementIDName.equalsIgnoreCase(uiLayoutIDName)) {
                found = true;
                i = uiNodeList.getLength();
            }
        }
        if (found) {
            // The inner call resets parseErrorSt before it parses. After a found layout, the
            // string therefore holds only the panel's messages.
            parseError = configurationParseUIPanelInUILayout(doc, uiLayoutElement, uiPanelIDName, uiObjectPanel,
                    elementIDNameForErrorMessage, configCheck);
        }
        else {
            // When the layout is missing, nothing is parsed. The error goes to parseErrorSt and to
            // configCheck when one is given.
            parseError = true;
            String st = "Error while parsing UILayout in Element =\"" + elementIDNameForErrorMessage + "\"\r\n"
                    + "Did not found UILayout with name '" + uiLayoutIDName + "' in Element.\r\n"
                    + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;
            if (configCheck != null) {
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        return parseError;
    }

    /**
     * Parses the UIPanel under element, which must be the only UIPanel among its descendants. When
     * there are zero or several, nothing is parsed and an error with the count is reported.
     */
    public boolean configurationParseUIPanelInUILayout(final Document doc,
            final Element element,
            UIObjectPanel uiObjectPanel,
            String elementIDNameForErrorMessage,
            ConfigCheckInterface configCheck) {
        parseError = false;
        parseErrorSt = "";
        // With a null panel, values are parsed into a local new panel that the caller never
        // receives, so the call then serves only for error checking.
        if (uiObjectPanel == null) {
            uiObjectPanel = new UIObjectPanel();
            uiObjectPanel.systemObjects_SetEnv(env);
            uiObjectPanel.systemObjects_SetManagers(mgrs);
        }
        try {
            // ////////// uiPanel <UIPanel> ////////////////////
            NodeList uiPanelNodeList = element.getElementsByTagName("UIPanel");
            // Example: a layout holding two UIPanels gets the message "The number of UIPanels in
            // UILayout = 2" and returns true.
            if (uiPanelNodeList.getLength() == 1) {
                Element uiPanelElement = (Element) uiPanelNodeList.item(0);
                parseError = configurationParseUIPanel(doc, uiPanelElement, uiObjectPanel, elementIDNameForErrorMessage,
                        configCheck);
            }
            else {
                parseError = true;
                String st = "Error while parsing UIPanel in UILayout Element =\"" + elementIDNameForErrorMessage
                        + "\"\r\n"
                        + "The number of UIPanels in UILayout = " + uiPanelNodeList.getLength() + "\r\n"
                        + "The number of UIPanels in this UILayout should be one.\r\n"
                        + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

        } catch (Exception e) {
            env.getErrorLog().warning("Error : unable to parse UIObjects");
            e.printStackTrace();
        }
        return parseError;
    }

    /**
     * Finds the UIPanel named uiPanelIDName among the descendants of element and parses it.
     * Returns true on any parse error, including a missing panel.
     */
    public boolean configurationParseUIPanelInUILayout(final Document doc,
            final Element element,
            String uiPanelIDName,
            UIObjectPanel uiObjectPanel,
            String elementIDNameForErrorMessage,
            ConfigCheckInterface configCheck) {
        parseError = false;
        parseErrorSt = "";

        // //////////////////// uiPanel <UIPanel> ////////////////////
        boolean found = false;
        if (uiObjectPanel == null) {
            uiObjectPanel = new UIObjectPanel();
            uiObjectPanel.systemObjects_SetEnv(env);
            uiObjectPanel.systemObjects_SetManagers(mgrs);
        }
        try {
            Element uiPanelElement = null;
            NodeList uiPanelNodeList = element.getElementsByTagName("UIPanel");
            // The first case-insensitive Name match ends the loop, leaving uiPanelElement on that
            // panel.
            for (int i = 0; i < uiPanelNodeList.getLength(); i++) {
                uiPanelElement = (Element) uiPanelNodeList.item(i);
                if (uiPanelElement.getAttribute("Name").equalsIgnoreCase(uiPanelIDName)) {
                    found = true;
                    i = uiPanelNodeList.getLength();
                }
            }
            if (found) {
                // configurationParseUIPanel resets parseErrorSt again, so its own messages replace
                // those of this method.
                parseError = configurationParseUIPanel(doc, uiPanelElement, uiObjectPanel, elementIDNameForErrorMessage,
                        configCheck);
            }
            else {
                parseError = true;
                String st = "Error while parsing UIPanel in UILayout Element =\"" + elementIDNameForErrorMessage
                        + "\"\r\n"
                        + "Did not found UIPanle with name '" + uiPanelIDName + "' in UILayout.\r\n"
                        + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";

                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

        } catch (Exception e) {
            env.getErrorLog().warning("Error : unable to parse UIObjects");
            e.printStackTrace();
        }
        return parseError;
    }

    /**
     * Copies the panel attributes BorderText, BorderVisible, ColumnAlignment, LayoutType, Pos and
     * Size, then each UIObject, into uiObjectPanel. A failing attribute does not stop the parse,
     * so one call reports every bad value it finds.
     */
    public boolean configurationParseUIPanel(final Document doc,
            final Element uiPanelElement,
            UIObjectPanel uiObjectPanel,
            String elementIDNameForErrorMessage,
            ConfigCheckInterface configCheck) {
        parseError = false;
        parseErrorSt = "";
        if (uiObjectPanel == null) {
            uiObjectPanel = new UIObjectPanel();
            uiObjectPanel.systemObjects_SetEnv(env);
            uiObjectPanel.systemObjects_SetManagers(mgrs);
        }
        try {
            // ////////// BorderText ////////////////////
            uiObjectPanel.setBorderText(uiPanelElement.getAttribute("BorderText"));
            if (uiObjectPanel.getBorderText() == null) {
                parseError = true;
                String st = "Error while parsing attribute 'BorderText' for UIObjects in Element =\""
                        + elementIDNameForErrorMessage + "\"\r\n"
                        + "<UILayout>...\r\n"
                        + "    <UIPanel ...\r\n"
                        + "        BorderText = \""
                        + uiObjectPanel.getBorderText() + "\"\r\n"
                        + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // ////////// BorderVisible ////////////////////
            XMLParseReturnValue xmlParseReturnValue = mgrs.getXMLParse()
                    .xmlParseBooleanSpaceAcepted(uiPanelElement.getAttribute("BorderVisible"));
            uiObjectPanel.setBorderVisible(xmlParseReturnValue.valueBoolean);
            if (xmlParseReturnValue.parseError) {
                parseError = true;
                String st = "Error while parsing attribute 'BorderVisible' for Element =\""
                        + elementIDNameForErrorMessage + "\"\r\n"
                        + "<UILayout>...\r\n"
                        + "    <UIPanel ...\r\n"
                        + "        BorderVisible = \""
                        + uiPanelElement.getAttribute("BorderVisible") + "\"\r\n"
                        + "Detected by weldelor.client.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // ////////// ColumnAlignment ////////////////////
            xmlParseReturnValue = mgrs.getXMLParse().xmlParseBooleanSpaceAcepted(
                    uiPanelElement.getAttribute("ColumnAlignment"));
            uiObjectPanel.setColumnAlignment(xmlParseReturnValue.valueBoolean);
            if (xmlParseReturnValue.parseError) {
                parseError = true;
                String st = "Error while parsing attribute 'ColumnAlignment' for Element =\""
                        + elementIDNameForErrorMessage + "\"\r\n"
                        + "<UILayout>...\r\n"
                        + "    <UIPanel ...\r\n"
                        + "        ColumnAlignment = \""
                        + uiPanelElement.getAttribute("ColumnAlignment") + "\"\r\n"
                        + "Detected by weldelor.client.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // ////////// LayoutType ////////////////////
            boolean ok = (uiObjectPanel.setLayoutType(uiPanelElement.getAttribute("LayoutType")) == -1) ? false
                    : true;
            if (!ok) {
                parseError = true;
                String st = "Error while parsing attribute 'LayoutType' for UIObjects in Element =\""
                        + elementIDNameForErrorMessage + "\"\r\n"
                        + "<UILayout>...\r\n"
                        + "    <UIPanel ...\r\n"
                        + "        LayoutType = \""
                        + uiPanelElement.getAttribute("LayoutType") + "\"\r\n"
                        + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // ////////// Pos ////////////////////
            xmlParseReturnValue = mgrs.getXMLParse().xmlParsePointSpaceAndSinglePosAcepted(
                    uiPanelElement.getAttribute("Pos"));
            uiObjectPanel.setPos(xmlParseReturnValue.valuePoint);
            if (xmlParseReturnValue.parseError) {
                parseError = true;
                String st = "Error while parsing attribute 'Pos' for Element =\""
                        + elementIDNameForErrorMessage + "\"\r\n"
                        + "<UILayout>...\r\n"
                        + "    <UIPanel ...\r\n"
                        + "        Pos = \""
                        + xmlParseReturnValue.valueString
                        + "\"\r\n"
                        + "Detected by weldelor.client.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // ////////// Size ////////////////////
            xmlParseReturnValue = mgrs.getXMLParse().xmlParseDimensionSpaceAndWidthAcepted(
                    uiPanelElement.getAttribute("Size"));
            uiObjectPanel.setSize(xmlParseReturnValue.valueDimension);
            if (xmlParseReturnValue.parseError) {
                parseError = true;
                String st = "Error while parsing attribute 'Size' for Element =\""
                        + elementIDNameForErrorMessage + "\"\r\n"
                        + "<UILayout>...\r\n"
                        + "    <UIPanel ...\r\n"
                        + "        Size = \""
                        + xmlParseReturnValue.valueString
                        + "\"\r\n"
                        + "Detected by weldelor.client.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // ////////// UIObject  <UIObject> ////////////////////

            NodeList uiObjectNodeList = uiPanelElement.getElementsByTagName("UIObject");
            // Each UIObject is handed to insertUIObjectData in document order, and the returned
            // data object receives the values parsed below. Objects nested at any depth under the
            // panel are included.
            for (int i = 0; i < uiObjectNodeList.getLength(); i++) {
                Element uiObjectElement = (Element) uiObjectNodeList.item(i);
                UIObjectData uiObjectData = uiObjectPanel.insertUIObjectData(
                        uiObjectElement.getAttribute("Module"),
                        uiObjectElement.getAttribute("Name"),
                        uiObjectElement.getAttribute("Type"));

                // ////////// UIObject Pos ////////////////////
                xmlParseReturnValue = mgrs.getXMLParse().xmlParsePointSpaceAndSinglePosAcepted(
                        uiObjectElement.getAttribute("Pos"));
                uiObjectData.setPos(xmlParseReturnValue.valuePoint);
                if (xmlParseReturnValue.parseError) {
                    parseError = true;
                    String st = "Error while parsing attribute 'Pos' for Element =\""
                            + elementIDNameForErrorMessage + "\", UIObject with Name =\""
                            + uiObjectData.getIDName() + "\"\r\n"
                            + "<UIPanel>...\r\n"
                            + "    <UIObject ...\r\n"
                            + "        Pos = \""
                            + uiObjectElement.getAttribute("Pos") + "\"\r\n"
                            + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                // ////////// UIObject Pos2 ////////////////////
                if (uiObjectData.getInteractionType() == INTERACTION_TYPE_GRAPHIC
                        && uiObjectData.getObjectType() == OBJECT_TYPE_LINE) {
                    // Pos2 uses xmlParsePoint, while Pos above uses
                    // xmlParsePointSpaceAndSinglePosAcepted.
                    xmlParseReturnValue = mgrs.getXMLParse().xmlParsePoint(
                            uiObjectElement.getAttribute("Pos2"));
                    uiObjectData.setPos2(xmlParseReturnValue.valuePoint);
                    if (xmlParseReturnValue.parseError) {
                        parseError = true;
                        String st = "Error while parsing attribute 'Pos2' for Element =\""
                                + elementIDNameForErrorMessage + "\", UIObject with Name =\""
                                + uiObjectData.getIDName() + "\"\r\n"
                                + "<UIPanel>...\r\n"
                                + "    <UIObject ...\r\n"
                                + "        Pos2 = \""
                                + uiObjectElement.getAttribute("Pos2") + "\"\r\n"
                                + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }

                // ////////// UIObject Color ////////////////////
                if (uiObjectData.getInteractionType() == INTERACTION_TYPE_GRAPHIC
                        && uiObjectData.getObjectType() == OBJECT_TYPE_LINE) {
                    xmlParseReturnValue = mgrs.getXMLParse().xmlParseColor(
                            uiObjectElement.getAttribute("Color"));
                    uiObjectData.setColor(xmlParseReturnValue.valueColor);
                    if (xmlParseReturnValue.parseError) {
                        parseError = true;
                        String st = "Error while parsing attribute 'Color' for Element =\""
                                + elementIDNameForErrorMessage + "\", UIObject with Name =\""
                                + uiObjectData.getIDName() + "\"\r\n"
                                + "<UIPanel>...\r\n"
                                + "    <UIObject ...\r\n"
                                + "        Color = \""
                                + uiObjectElement.getAttribute("Color") + "\"\r\n"
                                + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }

                // ////////// UIObject Size ////////////////////
                xmlParseReturnValue = mgrs.getXMLParse().xmlParseDimensionSpaceAndWidthAcepted(
                        uiObjectElement.getAttribute("Size"));
                uiObjectData.setSize(xmlParseReturnValue.valueDimension);
                if (xmlParseReturnValue.parseError) {
                    parseError = true;
                    String st = "Error while parsing attribute 'Size' for Element =\""
                            + elementIDNameForErrorMessage + "\", UIObject with Name =\""
                            + uiObjectData.getIDName() + "\"\r\n"
                            + "<UIPanel>...\r\n"
                            + "    <UIObject ...\r\n"
                            + "        Size = \""
                            + uiObjectElement.getAttribute("Size") + "\"\r\n"
                            + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                // ////////// UIObject Visible ////////////////////
                xmlParseReturnValue = mgrs.getXMLParse().xmlParseBoolean(
                        uiObjectElement.getAttribute("Visible"));
                uiObjectData.setVisible(xmlParseReturnValue.valueBoolean);
                if (xmlParseReturnValue.parseError) {
                    parseError = true;
                    String st = "Error while parsing attribute 'Visible' for Element =\""
                            + elementIDNameForErrorMessage + "\", UIObject with Name =\""
                            + uiObjectData.getIDName() + "\"\r\n"
                            + "<UIPanel>...\r\n"
                            + "    <UIObject ...\r\n"
                            + "        Visible = \""
                            + uiObjectElement.getAttribute("Visible") + "\"\r\n"
                            + "Detected by weldelor.global.uiObject.UIObjectMgr.configurationParseUIPanel.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

            }

        } catch (Exception e) {
            // An exception stops the rest of the parse. It is logged with its stack trace, and the
            // returned flag holds only the errors found before it.
            env.getErrorLog().warning("Error : unable to parse UIObjects");
            e.printStackTrace();
        }
        return parseError;
    }

    public void configurationInitAndCheckUIObjectConfig(UIObjectPanel textDataStorage, ConfigCheckInterface configCheck) {
        for (int n = 0; n < textDataStorage.getNrOfObjects(); n++) {
            textDataStorage.getUIObjectDataWithIDNr(n);
        }

    }

    /**
     * Builds a text form of the panel: BorderText, then BorderVisible, ColumnAlignment,
     * LayoutType, Pos and Size, then one block per object, then the closing tag and a blank line.
     * Lines end with CR LF.
     */
    public String configurationCreateUIPanel(UIObjectPanel uiObjectPanel) {
        StringBuilder builder = new StringBuilder();
        builder.append("<UIPanel>" + "\r\n");
        builder.append("    BorderText = \"" + uiObjectPanel.getBorderText() + "\"" + "\r\n");
        builder.append("    BorderVisible = ");
        // BorderVisible is written as "True" or "False". The other values are written in the form
        // their getters return.
        if (uiObjectPanel.getBorderVisible()) {
            builder.append("\"True\"" + "\r\n");
        }
        else {
            builder.append("\"False\"" + "\r\n");
        }
        builder.append("    ColumnAlignment = \"" + uiObjectPanel.getColumnAlignment()
                + "\"" + "\r\n");
        builder.append("    LayoutType = \"" + uiObjectPanel.getLayoutType() + "\"" + "\r\n");
        builder.append("    Pos = \"" + uiObjectPanel.getPosSt() + "\"" + "\r\n");
        builder.append("    Size = \"" + uiObjectPanel.getSizeSt() + "\"" + "\r\n");

        // Writes the first getNrOfObjects entries of getArray in array order.
        for (int i = 0; i < uiObjectPanel.getNrOfObjects(); i++) {
            builder.append(configurationCreateUIObject(uiObjectPanel.getArray()[i]));
        }
        builder.append("</UIPanel>" + "\r\n" + "\r\n");
        return builder.toString();
    }

    /**
     * Writes Module, Name, Type, Color, Pos, Pos2, Size and Visible in that order, each on its own
     * line with two-space and four-space indents.
     */
    public String configurationCreateUIObject(UIObjectData uiObjectData) {
        StringBuilder builder = new StringBuilder();
        builder.append("  <UIObject" + "\r\n");
        builder.append("    Module = \"" + uiObjectData.getModule() + "\"" + "\r\n");
        builder.append("    Name = \"" + uiObjectData.getIDName() + "\"" + "\r\n");
        builder.append("    Type = \"" + uiObjectData.getInteractionTypeSt() + "\""
                + "\r\n");

        // Color and Pos2 are written only for INTERACTION_TYPE_GRAPHIC with OBJECT_TYPE_LINE,
        // matching what the parser reads.
        if (uiObjectData.getInteractionType() == INTERACTION_TYPE_GRAPHIC
                && uiObjectData.getObjectType() == OBJECT_TYPE_LINE) {
            builder.append("    Color = \"" + uiObjectData.getColor()
                    + "\"" + "\r\n");
        }

        builder.append("    Pos = \"" + uiObjectData.getPosSt() + "\"" + "\r\n");

        if (uiObjectData.getInteractionType() == INTERACTION_TYPE_GRAPHIC
                && uiObjectData.getObjectType() == OBJECT_TYPE_LINE) {
            builder.append("    Pos2 = \"" + uiObjectData.getPos2St()
                    + "\"" + "\r\n");
        }

        builder.append("    Size = \"" + uiObjectData.getSizeSt() + "\""
                + "\r\n");
        builder.append("    Visible = \"" + uiObjectData.getVisible() + "\""
                + "\r\n");

        return builder.toString();
    }

    /**
     * Builds one UIObjectConfigType per definition string, in the same order. That order becomes
     * the index used by the found-flags in the auto-update methods. An empty array gives an empty
     * list.
     */
    public ArrayList<UIObjectConfigType> createUIObjectConfigTypes(String[] uiObjectConfigTypeDefinitions) {
        ArrayList<UIObjectConfigType> uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();
        for (int i = 0; i < uiObjectConfigTypeDefinitions.length; i++) {
            UIObjectConfigType uiObjectConfigType = new UIObjectConfigType();
            uiObjectConfigType.setUIObjectConfigType(uiObjectConfigTypeDefinitions[i]);
            uiObjectConfigTypeArray.add(uiObjectConfigType);
        }
        return uiObjectConfigTypeArray;
    }

    public ArrayList<UIObjectData> createUIObjectDatas(String[] uiObjectDataDefinitions) {
        return new ArrayList<UIObjectData>();
    }

    public void initAllUIObject(UIObjectPanel textDataStorage,
            String elementName,
            URL codeBase,
            ConfigCheckInterface configCheck) {
        for (int i = 0; i < textDataStorage.getNrOfObjects(); i++) {
            initUIObject(textDataStorage.getArray()[i], elementName, codeBase, configCheck);
        }
    }

    public void initUIObject(final UIObjectData textData,
            String elementName,
            URL codeBase,
            ConfigCheckInterface configCheck) {
        return;
    }

    /**
     * Lists each allowed type as module.name.type on its own line. For example, Module "Io", Name
     * "Start" and type "Button" give "Io.Start.Button".
     */
    private static String getUIObjectConfigTypeArrayStForPrining(UIObjectPanel uiObjectPanel) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uiObjectPanel.getUIObjectConfigTypeArray().size(); i++) {
            builder.append(uiObjectPanel.getUIObjectConfigTypeArray().get(i).getModule()
                    + "." + uiObjectPanel.getUIObjectConfigTypeArray().get(i).getName()
                    + "." + uiObjectPanel.getUIObjectConfigTypeArray().get(i)
                            .getInteractionTypeString() + "\r\n");
        }
        return builder.toString();
    }

    /**
     * Adds delim after every element, including the last. Example: {"a","b"} with "," gives
     * "a,b,", and an empty array gives an empty string.
     */
    public String arrayToText(String[] array, String delim) {
        String text = "";
        for (int i = 0; i < array.length; i++) {
            text += array[i] + delim;
        }
        return text;
    }
}
