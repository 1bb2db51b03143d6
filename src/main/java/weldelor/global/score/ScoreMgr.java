/*
 * Keeps score points for roles, teams, stations and vehicles, and owns the ScorePanel that shows
 * them. On the server, each simEventServer_addPointsFor* method adds points to the total held in
 * session data. It then sends the new total as a small XML message to clients under module 26,
 * with type IDs 441 to 444. On the client, parseMessage sends each type ID to its
 * xmlComClient_ParseMessage_* method; of these, only team points are passed on to the ScorePanel.
 * Setters, lifecycle calls and game loop ticks are forwarded to the panel, and the configuration
 * methods add missing ScoreGlobal, Score object and UILayout entries to the XML setup. The setters
 * should run before doInit and createScorePanel, because both read the stored references.
 */
package weldelor.global.score;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationData;
import weldelor.global.team.TeamData;
import weldelor.global.team.TeamDataStorage;
import weldelor.global.tracer.TracerData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Manages UI component ScorePanel
 *
 */
public class ScoreMgr implements PropertyChangeListener, MessageParserInterface {

    ///////////////////////////////////////////////////////////////////////////
    // variables given to object
    ///////////////////////////////////////////////////////////////////////////
    private Managers mgrs; // pointer to manager list
    /**
     * Used for the "Parse Tracer configuration" and "Auto Update Score UIGlobal" system state
     * text, the trace log when a Score object is added, and the error log in parseMessage; it is
     * also copied into the panel and the temporary UIObjectPanel.
     */
    private Environment env; // pointer to environment data

    /**
     * Kept here so createScorePanel can hand it to a panel created later; setUI2DEnv also pushes
     * it into an existing panel.
     */
    private UI2DEnv ui2DEnv; // pointer to UI2DEnv

    /**
     * Supplies the role, team, station and vehicle storages whose points are changed, and the team
     * list that the UI config types are built from.
     */
    private SessionData sessionData; // pointer to sessionData

    /**
     * The UI configuration element, passed on to the panel when it is created or whenever it is
     * replaced.
     */
    private Element uiConfigElement;

	///////////////////////////////////////////////////////////////////////////
    // Object functions
    ///////////////////////////////////////////////////////////////////////////

	/*
     *Set functions for manager pointers
	 */
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public Managers getManagers() {
        return (mgrs);
    }

    public void setEnv(Environment env) {
        this.env = env;
    }

    /**
     * Stores the value and forwards it to the panel only if the panel already exists; a panel made
     * later picks up the stored value in createScorePanel.
     */
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;

        if (scorePanel != null) {
            scorePanel.setUI2DEnv(ui2DEnv);
        }
    }

    /**
     * Same forwarding rule as setUI2DEnv: the panel gets the new session data at once if it
     * exists, and otherwise at creation.
     */
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;

        if (scorePanel != null) {
            scorePanel.setSessionData(sessionData);
        }
    }

    public SessionData getSessionData() {
        return (sessionData);
    }

    /**
     * Same forwarding rule as the other setters, so the panel and this manager always hold the
     * same configuration element once the panel exists.
     */
    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;

        if (scorePanel != null) {
            scorePanel.setUIConfigElement(uiConfigElement);
        }
    }

    public Element geUIConfigElement() {
        return (uiConfigElement);
    }

    /*
     * doInit : registers this manager as message parser for the score module (26)
     */
    public void doInit() {
        // Needs setManagers to have been called first; registering under module index 26 is what
        // makes parseMessage receive the score messages that the simEventServer methods send with
        // module 26.
        MessageMgr messageMgr = mgrs.getMessageMgr();

        messageMgr.addMessageParser(26, MessageMgr.receiverModuleNameArray[26], this);

        if (sessionData.getRoleIDNr() > -1) {
        }
    }

    /**
     * Must run only after the session data is complete, because the config types are built from
     * the team list and would lack per-team entries if teams were not yet loaded.
     */
    public void doInit_SessionDataReadyAll() {
        sessionData.getScoreUIDataStorage().createAllScoreUIDataArrays();

        createUIObjectConfigTypes(uiObjectConfigTypeNames, sessionData.getTeamDataStorage());
    }

    /**
     * Rebuilds only the config types, not the score UI data arrays, so the layout auto update sees
     * the current team list.
     */
    public void doInit_SessionDataReadyAllForConfigAutoUpdate() {
        createUIObjectConfigTypes(uiObjectConfigTypeNames, sessionData.getTeamDataStorage());

    }


    /*
    * Delete function
    */
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        // The panel exists only after createScorePanel, so every cascade to it is guarded against
        // null.
        if (scorePanel != null) {
            scorePanel.finalize();
        }
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        // Disposal cascades to the panel after this manager's own cleanup steps.
        if (scorePanel != null) {
            scorePanel.dispose();
        }
    }

    /* Dispose of all objects that are given to this object */
    private void disposeAllGivenObjects() {
    }

    /* Dispose of all objects in this object created by this object */
    private void disposeAllCreatedObjects() {
    }

    /*
     * close function
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();

        // Closing follows the same order as dispose: this manager's own steps first, then the
        // panel if it was created.
        if (scorePanel != null) {
            scorePanel.close();
        }
    }


    private void closeAllGivenObjects() {
    }

    /* Close of all objects in this object created by this object
     */
    private void closeAllCreatedObjects() {

    }


    /*
     * gameLoopDo
     *
     * Forwards the game loop tick to the score panel
     *
     */
    public void gameLoopDo() {
        // Any exception from the panel is printed and swallowed, so one bad tick does not stop the
        // caller's loop; this includes the NullPointerException thrown when the loop runs before
        // createScorePanel.
        try {
            scorePanel.gameLoopDo();
        } catch (Exception e) {
            System.out.println("ERROR: scorePanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    // scorePanel
    ////////////////////////////////////////////////////////////////////////////
    private String[] uiObjectConfigTypeNames = {
            ".Not.Used"
    };
    /**
     * Replaced by a new list on every createUIObjectConfigTypes call, so a reference obtained
     * earlier from getUIObjectConfigTypeArray keeps the old entries and does not see later
     * rebuilds.
     */
    private ArrayList<UIObjectConfigType> uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();

    /**
     * Null until createScorePanel runs; gameLoopDo and simEventClient_TeamPoints use it without a
     * null check.
     */
    private ScorePanel scorePanel;

    public ArrayList<UIObjectConfigType> getUIObjectConfigTypeArray() {
        return (uiObjectConfigTypeArray);
    }

    /**
     * Builds the list from three team-wide entries followed by three entries for each team, in
     * storage order. Example: teams with IDNames Red and Blue give 3 + 2×3 = 9 entries:
     * .TeamName.Info, .TeamPoints.Label, .TeamPoints.Info, .TeamName_Red.Info,
     * .TeamPoints_Red.Label, .TeamPoints_Red.Info, then the same three for Blue. With no teams,
     * only the first three entries are made.
     */
    private void createUIObjectConfigTypes(String[] uiObjectConfigTypeNames_In, TeamDataStorage teamDataStorage) {
        // Starting from a new list instead of adding to the old one means repeated calls give no
        // duplicate entries.
        uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();

        UIObjectConfigType uiObjectConfigType;

        uiObjectConfigType = new UIObjectConfigType();
        uiObjectConfigType.setUIObjectConfigType(".TeamName.Info");
        uiObjectConfigTypeArray.add(uiObjectConfigType);

        uiObjectConfigType = new UIObjectConfigType();
        uiObjectConfigType.setUIObjectConfigType(".TeamPoints.Label");
        uiObjectConfigTypeArray.add(uiObjectConfigType);


        uiObjectConfigType = new UIObjectConfigType();
        uiObjectConfigType.setUIObjectConfigType(".TeamPoints.Info");
        uiObjectConfigTypeArray.add(uiObjectConfigType);


        // The per-team names embed each team's IDName, so renaming a team changes the config type
        // names that layouts must match.
        for (int t = 0; t < teamDataStorage.getSize(); t++) {
            uiObjectConfigType = new UIObjectConfigType();
            uiObjectConfigType.setUIObjectConfigType(".TeamName_" + teamDataStorage.getArray()[t].getIDName() + ".Info");
            uiObjectConfigTypeArray.add(uiObjectConfigType);

            uiObjectConfigType = new UIObjectConfigType();
            uiObjectConfigType.setUIObjectConfigType(".TeamPoints_" + teamDataStorage.getArray()[t].getIDName() + ".Label");
            uiObjectConfigTypeArray.add(uiObjectConfigType);

            uiObjectConfigType = new UIObjectConfigType();
            uiObjectConfigType.setUIObjectConfigType(".TeamPoints_" + teamDataStorage.getArray()[t].getIDName() + ".Info");
            uiObjectConfigTypeArray.add(uiObjectConfigType);
        }

    }

    public ScorePanel getScorePanel() {
        return (scorePanel);
    }

    /**
     * Copies the references currently held, then calls the panel's doInit, so the setters should
     * be called before this method. Values set afterwards still reach the panel through the
     * forwarding setters.
     */
    public void createScorePanel() {
        scorePanel = new ScorePanel();

        scorePanel.setEnv(env);
        scorePanel.setManagers(mgrs);

        scorePanel.setScoreMgr(this);

        scorePanel.setUI2DEnv(ui2DEnv);

        scorePanel.setSessionData(sessionData);

        scorePanel.setUIConfigElement(uiConfigElement);

        scorePanel.doInit();
    }

    /**
     * Adds an empty ScoreGlobal element as the last child of the root when none exists anywhere in
     * the document. It returns true only in that case; an existing ScoreGlobal is left unchanged
     * and the result is false.
     */
    public boolean configurationAutoUpdate(Document doc) {
        /*
         * fixes problems in the configurationBlock for this module
         */

        Element documentElement = doc.getDocumentElement();

        boolean autoUpdateModulesDone = false;
        try {
            // getElementsByTagName searches all descendants, so a ScoreGlobal nested at any depth
            // counts as present.
            NodeList scoreGlobalNodeList = documentElement.getElementsByTagName("ScoreGlobal");

            if (scoreGlobalNodeList.getLength() == 0) {
                // add missing ScoreGlobal
                Element scoreGlobalElement;
                scoreGlobalElement = doc.createElement("ScoreGlobal");
                documentElement.appendChild(scoreGlobalElement);

                autoUpdateModulesDone = true;

            } else {
                Element element;
                element = (Element) scoreGlobalNodeList.item(0);
            }
        } catch (Exception e) {
            // On any exception the stack trace and a message are printed, and the flag is returned
            // as it stood, so the caller still gets a boolean.
            e.printStackTrace();
            System.out.println("configurationAutoUpdate Error : unable to fix Tracer");
        }

        return (autoUpdateModulesDone);
    }

    /**
     * Public error state reset by configurationParse; parseErrorSt holds the error text and is
     * left empty by that reset.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";

    /**
     * The output is always the same self-closing ScoreGlobal line, indented by two spaces and
     * ended with CRLF, whatever tracerData holds.
     */
    public String configurationCreate(TracerData tracerData) {
        StringBuilder xmlStSB = new StringBuilder();
        xmlStSB.append("  <ScoreGlobal/>\r\n");
        return (xmlStSB.toString());
    }

    /**
     * Writes a status line, then resets parseError and returns it, so the result is always false.
     */
    public boolean configurationParse(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
        env.processTextInsertTextAddSystemState("Parse Tracer configuration" + "\n\r");

        Element documentElement = doc.getDocumentElement();

        parseError = false;
        parseErrorSt = "";

        return (parseError);
    }

    /**
     * Finds every object in the list whose Name equals "Score", ignoring case, and fills each
     * missing attribute with a default. Layout sync is triggered only for an object whose UILayout
     * was already present, is non-empty, and whose Visible is "True". If no Score object is found,
     * a complete one is appended to roleElement. Returns true when anything was added or the
     * layout update reported a change.
     */
    public boolean configurationAutoUpdateUIRole(NodeList uiContainerRoleNodeList, Element roleElement, Document doc, TeamDataStorage teamDataStorage, ConfigCheckInterface configCheck) {
        boolean autoUpdateModulesDone = false;

        try {

            boolean entryExist;

            // check if all data is availible

            entryExist = false;
            for (int c = 0; c < uiContainerRoleNodeList.getLength(); c++) {
                Element objectElement;
                // Every node in the list is cast to Element; a non-element node throws, and the
                // outer catch ends the scan, returning whatever flag value was reached.
                objectElement = (Element) uiContainerRoleNodeList.item(c);
                String nameSt = objectElement.getAttribute("Name");
                if (nameSt.equalsIgnoreCase("Score")) {

                    if (!objectElement.hasAttribute("BorderVisible")) {
                        objectElement.setAttribute("BorderVisible", "True");

                        autoUpdateModulesDone = true;
                    }

                    if (!objectElement.hasAttribute("Pos")) {
                        objectElement.setAttribute("Pos", "0,0");

                        autoUpdateModulesDone = true;
                    }

                    if (!objectElement.hasAttribute("Size")) {
                        // A missing Size on an existing object gets 130,50, while a newly created
                        // object below gets 130,285.
                        objectElement.setAttribute("Size", "130,50");

                        autoUpdateModulesDone = true;
                    }

                    // Visible is filled before UILayout is checked. An object that had a UILayout
                    // but no Visible therefore now reads "False" and skips the layout update in
                    // this pass.
                    if (!objectElement.hasAttribute("Visible")) {
                        objectElement.setAttribute("Visible", "False");

                        autoUpdateModulesDone = true;
                    }

                    if (!objectElement.hasAttribute("UILayout")) {
                        // When UILayout was missing it is set to empty and the else branch is
                        // skipped, so a freshly filled object never triggers a layout update.
                        objectElement.setAttribute("UILayout", "");

                        autoUpdateModulesDone = true;
                    } else {

                        if ((objectElement.getAttribute("UILayout").length() > 0) && objectElement.getAttribute("Visible").equalsIgnoreCase("True")) {

                            // The call comes before the || so it still runs when
                            // autoUpdateModulesDone is already true; with the operands swapped,
                            // short-circuiting would skip the layout update. The field passed in
                            // is not read by the callee, which rebuilds the list itself.
                            autoUpdateModulesDone = configurationAutoUpdateUILayout(doc, objectElement.getAttribute("UILayout"), uiObjectConfigTypeArray, env, teamDataStorage, configCheck) ||
                                    autoUpdateModulesDone;
                        }
                    }

                    // Set for every match, so several Score objects are each completed and no
                    // extra one is appended.
                    entryExist = true;
                }

            }

            if (!entryExist) {
                // add new entry

                Element objectElement;
                // The new object goes under roleElement, not necessarily under the parent of the
                // scanned list, and receives the full set of defaults at once.
                objectElement = doc.createElement("Object");
                roleElement.appendChild(objectElement);

                objectElement.setAttribute("Name", "Score");
                objectElement.setAttribute("BorderVisible", "True");
                objectElement.setAttribute("Pos", "0,0");
                objectElement.setAttribute("Size", "130,285");
                objectElement.setAttribute("UILayout", "");
                objectElement.setAttribute("Visible", "False");

                autoUpdateModulesDone = true;

                env.getTraceLog().finer("Update");
            }

        } catch (Exception e) {
            // Errors are printed and swallowed, and the flag reached so far is returned.
            e.printStackTrace();
            System.out.println("Error : unable to fix OSM RoadEditor");
        }

        return (autoUpdateModulesDone);
    }

    /**
     * First rebuilds the config types from the current teams and loads them into a UIObjectPanel
     * used only as a data carrier. It then makes sure UserInterfaceGlobal, UILayouts and a
     * UILayout named uiLayoutName exist, creating each one that is missing. Each layout with that
     * name, ignoring case, is passed to UIObjectMgr under the container name "Score_" plus the
     * layout's Name. Returns true if anything was created or UIObjectMgr reported a change.
     */
    public boolean configurationAutoUpdateUILayout(Document doc, String uiLayoutName, ArrayList<UIObjectConfigType> uiObjectConfigTypeArrayNotUsed, Environment env, TeamDataStorage teamDataStorage, ConfigCheckInterface configCheck) {
        // uiObjectConfigTypeArrayNotUsed is ignored, the config types are created again below
        env.processTextInsertTextAddSystemState("Auto Update Score UIGlobal" + "\n\r");

        // force update
        createUIObjectConfigTypes(uiObjectConfigTypeNames, teamDataStorage);

        // The panel is given env, mgrs and the freshly rebuilt list, because UIObjectMgr reads the
        // default objects from this container.
        UIObjectPanel uiObjectDataPanel = null;
        uiObjectDataPanel = new UIObjectPanel();// container is used for update uiObjectData
        uiObjectDataPanel.systemObjects_SetEnv(env);
        uiObjectDataPanel.systemObjects_SetManagers(mgrs);
        uiObjectDataPanel.setUIObjectConfigTypeArray(uiObjectConfigTypeArray);

        Element documentElement = doc.getDocumentElement();
        boolean change = false;
        try {

            NodeList uiGlobalNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            if (uiGlobalNodeList.getLength() == 0) {
                // create UserInterfaceGlobal
                Element uiGlobalElement;
                uiGlobalElement = doc.createElement("UserInterfaceGlobal");
                documentElement.appendChild(uiGlobalElement);
                // The list is queried again after the append so that item(0) below refers to the
                // element just created.
                uiGlobalNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");

                change = true;
            }

            // When several UserInterfaceGlobal elements exist, only the first in document order is
            // used.
            Element uiGlobalElement = (Element) uiGlobalNodeList.item(0);

            // UILayouts
            NodeList uiLayoutsNodeList = uiGlobalElement.getElementsByTagName("UILayouts");
            if (uiLayoutsNodeList.getLength() == 0) {
                // create UILayouts
                Element uiLayoutsElement;
                uiLayoutsElement = doc.createElement("UILayouts");
                uiGlobalElement.appendChild(uiLayoutsElement);
                uiLayoutsNodeList = documentElement.getElementsByTagName("UILayouts");

                change = true;
            }

            Element uiLayoutsElement = (Element) uiLayoutsNodeList.item(0);

            //////////////////////////////////////////////////////////////////////////////////////////
            // check if needed layout exist
            //////////////////////////////////////////////////////////////////////////////////////////

            NodeList uiLayoutNodeList = uiLayoutsElement.getElementsByTagName("UILayout");

            // Names are compared ignoring case, so "Main" and "main" count as the same layout, and
            // no second one is created.
            boolean exist = false;
            for (int v = 0; v < uiLayoutNodeList.getLength(); v++) {
                Element uiLayoutlElement = (Element) uiLayoutNodeList.item(v);

                if (uiLayoutlElement.hasAttribute("Name") && uiLayoutlElement.getAttribute("Name").equalsIgnoreCase(uiLayoutName)) {
                    exist = true;
                }
            }

            // A missing layout is appended under the UILayouts element that was found or created
            // above.
            if (!exist) {

                Element uiLayoutElement;
                uiLayoutElement = doc.createElement("UILayout");
                uiLayoutElement.setAttribute("Name", uiLayoutName);
                uiLayoutsElement.appendChild(uiLayoutElement);

                change = true;
            }

            //////////////////////////////////////////////////////////////////////////////////////////////////
            // List element for 	"UILayouts"
            //////////////////////////////////////////////////////////////////////////////////////////////////

            for (int v = 0; v < uiLayoutNodeList.getLength(); v++) {
                // DOM node lists from getElementsByTagName are live, so a layout appended just
                // above is included here and filled with default objects in the same pass. The ||
                // order again makes sure the UIObjectMgr update runs for every matching layout,
                // even after change is already true.
                Element uiLayoutlElement = (Element) uiLayoutNodeList.item(v);

                // get UILayout and make uiObjectDataPanel data
                if (uiLayoutlElement.hasAttribute("Name") && uiLayoutlElement.getAttribute("Name").equalsIgnoreCase(uiLayoutName)) {
                    // update the layout with all default objects of the panel

                    change = mgrs.getUIObjectMgr().configurationAutoUpdateUIContainer(uiObjectDataPanel, doc, uiLayoutlElement, "Score_" + uiLayoutlElement.getAttribute("Name"), configCheck) ||
                            change;
                }

            }

        } catch (Exception e) {
            // Errors are printed and swallowed, and whatever change value was reached is returned.
            e.printStackTrace();
            System.out.println("vehicleActivityControlClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix VehicleActivityControl");
        }

        return (change);
    }

    @Override
    public void parseMessage(ClientData clientData, Message message) {

        try {
            // The type IDs match those used when sending: 441 role, 442 team, 443 vehicle, 444
            // station. Any other type is ignored without a log entry. Exceptions are logged to the
            // error log with the message type name.
            if (message.messageTypeIDNr == 441) { // ScoreRolePoints
                xmlComClient_ParseMessage_RolePoints(message.xmlSt);
            } else if (message.messageTypeIDNr == 442) { // ScoreTeamPoints
                xmlComClient_ParseMessage_TeamPoints(message.xmlSt);
            } else if (message.messageTypeIDNr == 444) { // ScoreStationPoints
                xmlComClient_ParseMessage_StationPoints(message.xmlSt);
            } else if (message.messageTypeIDNr == 443) { // ScoreVehiclePoints
                xmlComClient_ParseMessage_VehiclePoints(message.xmlSt);
            }

        } catch (Exception e) {
            e.printStackTrace();
            env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
        }
    }

    //////////////////////////////////////////////////////////////////
    // simEventServer - EventServer
    //////////////////////////////////////////////////////////////////
    public void simEventServer_addPointsForRole(int roleIDNr, double points) {
        // The delta is added to the stored total, and the new total, not the delta, is sent.
        // Example: a role at 10 given 2.5 is stored as 12.5, and 12.5 is broadcast.
        RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

        roleData.setPoints(roleData.getPoints() + points);

        MessageMgr messageMgr = mgrs.getMessageMgr();
        String messageSt = xmlComServer_CreateMessage_RolePoints(roleIDNr, roleData.getPoints());
        // Module 26 and type 441 are the values parseMessage checks on the receiving side.
        messageMgr.sendToC3Clients(messageSt, 26, 441);
    }

    private void simEventClient_RolePoints(int roleIDNr, double rolePoints) {
        // used for Client
    }


    /**
     * Same add-then-broadcast pattern as for roles, using type 442 so the client routes it to the
     * team parser.
     */
    public void simEventServer_addPointsForTeam(int teamIDNr, double points) {
        TeamData teamData = sessionData.getTeamDataStorage().getTeamDataWithIDNr(teamIDNr);

        teamData.setPoints(teamData.getPoints() + points);

        MessageMgr messageMgr = mgrs.getMessageMgr();
        String messageSt = xmlComServer_CreateMessage_TeamPoints(teamIDNr, teamData.getPoints());
        messageMgr.sendToC3Clients(messageSt, 26, 442);
    }

    private void simEventClient_TeamPoints(int teamIDNr, double teamPoints) {
        // This is the only client handler that acts on its data; it needs createScorePanel to have
        // run, or the call throws inside the parser's try block and is only printed.
        scorePanel.setTeamPoints(teamIDNr, teamPoints);
    }


    /**
     * Station points live in the station's dynamicData; the new total goes out with type 444.
     */
    public void simEventServer_addPointsForStation(int stationIDNr, double points) {
        StationData stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(stationIDNr);

        stationData.dynamicData.setPoints(stationData.dynamicData.getPoints() + points);

        MessageMgr messageMgr = mgrs.getMessageMgr();
        String messageSt = xmlComServer_CreateMessage_StationPoints(stationIDNr, stationData.dynamicData.getPoints());
        messageMgr.sendToC3Clients(messageSt, 26, 444);
    }


    private void simEventClient_StationPoints(int stationIDNr, double stationPoints) {
        // used for Client
    }

    /**
     * Vehicle points live in the vehicle's dynamicData; the new total goes out with type 443.
     */
    public void simEventServer_addPointsForVehicle(int vehicleIDNr, double points) {
        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);

        vehicleData.dynamicData.setPoints(vehicleData.dynamicData.getPoints() + points);

        MessageMgr messageMgr = mgrs.getMessageMgr();
        String messageSt = xmlComServer_CreateMessage_VehiclePoints(vehicleIDNr, vehicleData.dynamicData.getPoints());
        messageMgr.sendToC3Clients(messageSt, 26, 443);
    }

    private void simEventClient_VehiclePoints(int vehicleIDNr, double vehiclePoints) {
        // used for Client
    }

    ///////////////////////////////////////////////////////////////////////////
    // RolePoints
    ///////////////////////////////////////////////////////////////////////////

    public String xmlComServer_CreateMessage_RolePoints(int roleIDNr, double rolePoints) {
        // Builds one fixed layout: Object, then Type, then Value holding the ID and the points.
        // Example: role 3 with 12 points gives
        // <Object><Type>ScoreRolePoints</Type><Value><RoleIDNr>3</RoleIDNr><RolePoints>12.0</RolePoints></Value></Object>.
        // StringBuilder.append(double) writes 12 as "12.0".
        StringBuilder xmlSB = new StringBuilder();

        // type
        xmlSB.append("<Object>");
        xmlSB.append("<Type>ScoreRolePoints</Type>");
        xmlSB.append("<Value>");

        xmlSB.append("<RoleIDNr>");
        xmlSB.append(roleIDNr);
        xmlSB.append("</RoleIDNr>");

        xmlSB.append("<RolePoints>");
        xmlSB.append(rolePoints);
        xmlSB.append("</RolePoints>");

        xmlSB.append("</Value>");
        xmlSB.append("</Object>");

        return (xmlSB.toString());
    }

    /**
     * The ID is parsed first, and the points are searched for from the position where the ID
     * element ended. RoleIDNr must therefore come before RolePoints, which matches the order the
     * create method writes. Each numeric argument equals the character count of its tag name, 8
     * for RoleIDNr and 10 for RolePoints, so keep them matched if a tag changes.
     */
    public void xmlComClient_ParseMessage_RolePoints(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            // Position 0 makes the first search start at the beginning of the message text.
            xmlParseReturnValue.elementEndPos = 0;

            // parse
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDNr", 8, true, "ScoreMgr.xmlComClient_ParseMessage_RolePoints", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "RolePoints", 10, true, "ScoreMgr.xmlComClient_ParseMessage_RolePoints", null);
            double rolePoints = xmlParseReturnValue.valueDouble;

            simEventClient_RolePoints(roleIDNr, rolePoints);

        } catch (Exception e) {
            // Parse failures are only printed; nothing reaches parseMessage's error log because
            // the exception stops here.
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // StationPoints
    ///////////////////////////////////////////////////////////////////////////

    public String xmlComServer_CreateMessage_StationPoints(int stationIDNr, double stationPoints) {
        // Same layout as the role message, with StationIDNr and StationPoints inside Value, and
        // the type name ScoreStationPoints.
        StringBuilder xmlSB = new StringBuilder();

        // type
        xmlSB.append("<Object>");
        xmlSB.append("<Type>ScoreStationPoints</Type>");
        xmlSB.append("<Value>");

        xmlSB.append("<StationIDNr>");
        xmlSB.append(stationIDNr);
        xmlSB.append("</StationIDNr>");

        xmlSB.append("<StationPoints>");
        xmlSB.append(stationPoints);
        xmlSB.append("</StationPoints>");

        xmlSB.append("</Value>");
        xmlSB.append("</Object>");

        return (xmlSB.toString());
    }

    /**
     * Parses StationIDNr (11 characters) and then StationPoints (13 characters) from where the
     * first element ended, so the order written by the create method must be kept.
     */
    public void xmlComClient_ParseMessage_StationPoints(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            // parse
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "StationIDNr", 11, true, "ScoreMgr.xmlComClient_ParseMessage_StationPoints", null);
            int stationIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "StationPoints", 13, true, "ScoreMgr.xmlComClient_ParseMessage_StationPoints", null);
            double stationPoints = xmlParseReturnValue.valueDouble;

            simEventClient_StationPoints(stationIDNr, stationPoints);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // TeamPoints
    ///////////////////////////////////////////////////////////////////////////

    public String xmlComServer_CreateMessage_TeamPoints(int teamIDNr, double teamPoints) {
        // Same layout as the role message, with TeamIDNr and TeamPoints inside Value, and the type
        // name ScoreTeamPoints.
        StringBuilder xmlSB = new StringBuilder();

        // type
        xmlSB.append("<Object>");
        xmlSB.append("<Type>ScoreTeamPoints</Type>");
        xmlSB.append("<Value>");

        xmlSB.append("<TeamIDNr>");
        xmlSB.append(teamIDNr);
        xmlSB.append("</TeamIDNr>");

        xmlSB.append("<TeamPoints>");
        xmlSB.append(teamPoints);
        xmlSB.append("</TeamPoints>");

        xmlSB.append("</Value>");
        xmlSB.append("</Object>");

        return (xmlSB.toString());
    }

    /**
     * Parses TeamIDNr and then TeamPoints in sequence, and hands the result to the panel through
     * simEventClient_TeamPoints.
     */
    public void xmlComClient_ParseMessage_TeamPoints(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            // parse
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "TeamIDNr", 8, true, "ScoreMgr.xmlComClient_ParseMessage_TeamPoints", null);
            int teamIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "TeamPoints", 10, true, "ScoreMgr.xmlComClient_ParseMessage_TeamPoints", null);
            double teamPoints = xmlParseReturnValue.valueDouble;

            simEventClient_TeamPoints(teamIDNr, teamPoints);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // VehiclePoints
    ///////////////////////////////////////////////////////////////////////////

    public String xmlComServer_CreateMessage_VehiclePoints(int vehicleIDNr, double vehiclePoints) {
        // Same layout as the role message, with VehicleIDNr and VehiclePoints inside Value, and
        // the type name ScoreVehiclePoints.
        StringBuilder xmlSB = new StringBuilder();

        // type
        xmlSB.append("<Object>");
        xmlSB.append("<Type>ScoreVehiclePoints</Type>");
        xmlSB.append("<Value>");

        xmlSB.append("<VehicleIDNr>");
        xmlSB.append(vehicleIDNr);
        xmlSB.append("</VehicleIDNr>");

        xmlSB.append("<VehiclePoints>");
        xmlSB.append(vehiclePoints);
        xmlSB.append("</VehiclePoints>");

        xmlSB.append("</Value>");
        xmlSB.append("</Object>");

        return (xmlSB.toString());
    }

    /**
     * Parses VehicleIDNr (11 characters) and then VehiclePoints (13 characters) in the same
     * sequential way as the other parsers.
     */
    public void xmlComClient_ParseMessage_VehiclePoints(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            // parse
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleIDNr", 11, true, "ScoreMgr.xmlComClient_ParseMessage_VehiclePoints", null);
            int vehicleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "VehiclePoints", 13, true, "ScoreMgr.xmlComClient_ParseMessage_VehiclePoints", null);
            double vehiclePoints = xmlParseReturnValue.valueDouble;

            simEventClient_VehiclePoints(vehicleIDNr, vehiclePoints);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // vehicle property change listeners
    ///////////////////////////////////////////////////////////////////////////

    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {

        // The loop index is used both as the array position for the control check and as the IDNr
        // passed to getVehicleDataWithIDNr. Only vehicles whose local data says this client
        // controls them get listeners.
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }

    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        // Listens for both moving properties under their constant names; the same two names must
        // be used in removeVehclePropertyChangeListener to detach cleanly.
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {

        // Uses the same index-as-IDNr lookup as the add loop, so it reaches the same vehicles as
        // long as the control flags have not changed in between.
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }

        // The client timer may be absent, so removal from its time-running property happens only
        // when a timer exists.
        if (mgrs.getClientTimer() != null) {
            mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData) {
        // Removes exactly the two property names registered in addVehclePropertyChangeListener.
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }
}
