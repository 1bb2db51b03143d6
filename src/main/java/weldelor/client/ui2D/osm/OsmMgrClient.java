/*
 * Builds the client-side OSM layer: doInit creates the shared OsmMgr, reads the UI layout config
 * to decide whether the road editor is shown, and if so creates an OsmRoadEditorMgrClient wired
 * with the same environment, session and UI references. Collaborators arrive through setters
 * before doInit, and those the road editor also needs are forwarded to it once it exists. After
 * doInit, addAllPanels puts the editor panel into the UI2DMgr, gameLoopDo drives it each tick, and
 * close or dispose pass on to it.
 */
package weldelor.client.ui2D.osm;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.osm.roadEditor.OsmRoadEditorMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.osm.OsmMgr;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.net.URL;

import org.w3c.dom.Element;

public class OsmMgrClient {
    private Managers mgrs;

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    /**
     * -1 means no role: parseUIConfig then reads the manager's session control layout instead of a
     * role's layout.
     */
    private Integer roleIDNr = new Integer(-1);

    private Environment env;
    private UI2DEnv ui2DEnv;
    private UI2DMgr ui2DMgr;

    private SessionDataMgr sessionDataMgr;
    private SessionData sessionData;

    private Element uiConfigElement;
    private Element userInterfaceLayoutConfigElement;
    private ClientTimer clientTimer;
    private ConfigCheckInterface configCheckOutput;

    private URL codeBase;

    public RoleData roleData;

    private LogClient sessionLog;

    public OsmMgrClient() {
    }

    /**
     * Before doInit the road editor does not exist, so the value is only stored and later handed
     * over in createOsmRoadEditorMgr; afterwards it is forwarded at once. The other forwarding
     * setters work the same way.
     */
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.setRoleIDNr(roleIDNr);
    }

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.setUI2DEnv(ui2DEnv);
    }

    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.setUI2DMgr(ui2DMgr);
    }

    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.setSessionDataMgr(sessionDataMgr);
    }

    public SessionDataMgr getSessionDataMgr() {
        return sessionDataMgr;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.setSessionData(sessionData);
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;
        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.setUIConfigElement(uiConfigElement);
    }

    public Element geUIConfigElement() {
        return uiConfigElement;
    }

    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
        this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }

    public Element getUserInterfaceLayoutConfigElement() {
        return userInterfaceLayoutConfigElement;
    }

    public ClientTimer getClientTimer() {
        return clientTimer;
    }

    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }

    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }

    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }

    public void setSessionLog(LogClient sessionLog) {
        this.sessionLog = sessionLog;
    }


    /**
     * Needs env, mgrs and sessionData set beforehand. The new OsmMgr is registered in Managers
     * before its doInit runs and attached to the session data after it; the road editor's info
     * panels later read their storages through sessionData.getOsmMgr().
     */
    private void createOsmMgr() {
        OsmMgr osmMgr = new OsmMgr();
        osmMgr.setEnv(env);
        osmMgr.setManagers(mgrs);
        osmMgr.setSessionData(sessionData);
        mgrs.setOsmMgr(osmMgr);
        osmMgr.doInit();

        sessionData.setOsmMgr(osmMgr);
    }

    /**
     * Order matters: the OsmMgr must exist before the road editor is built because its info panels
     * read storages from it, and parseUIConfig must run before createAllPanelManagers because it
     * sets osmRoadEditorPanelVisible.
     */
    public void doInit() {
        createOsmMgr();
        parseUIConfig();
        createAllPanelManagers();
        initSession();
    }

    private void createAllPanelManagers() {


        if (osmRoadEditorPanelVisible) createOsmRoadEditorMgr();

    }

    /**
     * With a role set (e.g. roleIDNr 3), role 3 is looked up and its own layout name and element
     * are used, replacing any roleData given through setRoleData; otherwise the fixed manager
     * layout is read with the element from setUserInterfaceLayoutConfigElement.
     */
    private void parseUIConfig() {

        if (roleIDNr.intValue() > -1) {

            roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

            osmRoadEditorPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "RoadEditor", "Visible", true);
        } else {


            osmRoadEditorPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", userInterfaceLayoutConfigElement, "RoadEditor", "Visible", true);
        }
    }


    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {


        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.dispose();
    }

    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();

        if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.close();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {
    }

    /**
     * Any exception from the editor's tick is printed and swallowed, so it never propagates to the
     * caller.
     */
    public void gameLoopDo() {
        try {


            if (osmRoadEditorMgrClient != null) osmRoadEditorMgrClient.gameLoopDo();
        } catch (Exception ex) {
            System.out.println("ERROR: OsmMgrClient.gameLoopDo Error");
            ex.printStackTrace();
        }
    }

    /**
     * Call only after doInit: when the panel is visible, the editor client must already exist
     * because its panel is fetched here.
     */
    public void addAllPanels() {

        if (osmRoadEditorPanelVisible) ui2DMgr.addPanel(osmRoadEditorMgrClient.getOsmRoadEditorPanel(), "OsmRoadEditor");
    }

    /////////////////////////////
    //OsmRoadEditorMgr

    private boolean osmRoadEditorPanelVisible = false;


    /**
     * Stays null when the layout hides the road editor, which is why the forwarding setters,
     * gameLoopDo, close and dispose check it first.
     */
    private OsmRoadEditorMgrClient osmRoadEditorMgrClient;

    public boolean getOsmRoadEditorPanelVisible() {
        return osmRoadEditorPanelVisible;
    }

    private void setOsmRoadEditorMgrClient(OsmRoadEditorMgrClient osmRoadEditorMgrClient) {
        this.osmRoadEditorMgrClient = osmRoadEditorMgrClient;
    }

    public OsmRoadEditorMgrClient getOsmRoadEditorMgrClient() {
        return osmRoadEditorMgrClient;
    }

    /**
     * Hands over all stored references, then runs the editor's doInit; the back reference to this
     * object is set only after that, so it is not available during the editor's own
     * initialisation. Calling this again replaces the existing editor client.
     */
    public void createOsmRoadEditorMgr() {
        osmRoadEditorMgrClient = new OsmRoadEditorMgrClient();

        osmRoadEditorMgrClient.setEnv(env);
        osmRoadEditorMgrClient.setManagers(mgrs);
        osmRoadEditorMgrClient.setUI2DEnv(ui2DEnv);
        osmRoadEditorMgrClient.setUI2DMgr(ui2DMgr);
        osmRoadEditorMgrClient.setSessionData(sessionData);
        osmRoadEditorMgrClient.setSessionDataMgr(sessionDataMgr);
        osmRoadEditorMgrClient.setRoleIDNr(roleIDNr);
        osmRoadEditorMgrClient.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
        osmRoadEditorMgrClient.setUIConfigElement(uiConfigElement);
        osmRoadEditorMgrClient.doInit();
        osmRoadEditorMgrClient.setOsmMgrClient(this);
    }



    public void initSession() {
    }
}
