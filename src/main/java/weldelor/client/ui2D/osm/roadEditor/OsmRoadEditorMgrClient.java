/*
 * Runs the OSM road editor for one client: doInit builds a node info panel and a connection info
 * panel, then the editor panel, which receives both plus every shared reference. Editor actions
 * come back as calls on this object: addNode places or reuses a node and links it to the
 * previously placed one, and the button handlers save, load, route, delete or insert through the
 * session's OsmMgr, some then flagging the road editor layer for redraw. lastAddedNodeNr carries
 * the chain between clicks; startWay, endWay, Load and deleting that node reset it.
 */
package weldelor.client.ui2D.osm.roadEditor;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.osm.OsmMgrClient;
import weldelor.client.ui2D.osm.ui.ConnectionInfoPanel;
import weldelor.client.ui2D.osm.ui.NodeInfoPanel;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.osm.node.NodeData;
import weldelor.global.osm.way.WayData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;

import java.awt.Point;

import org.w3c.dom.Element;

public class OsmRoadEditorMgrClient {

    private Integer roleIDNr = new Integer(-1);
    private Environment env;
    private Managers mgrs;
    private UI2DEnv ui2DEnv;
    private Element userInterfaceLayoutConfigElement;
    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;
    private SessionData sessionData;
    private TracerMgrClient tracerMgr;
    private OsmMgrClient osmMgrClient;

    private Element uiConfigElement;

    /**
     * Setters that forward do so only once the editor panel exists; before doInit the stored value
     * reaches it in createOsmRoadEditorPanel.
     */
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setRoleIDNr(roleIDNr);
    }

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setUI2DEnv(ui2DEnv);
    }

    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
        this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }

    public Element getUserInterfaceLayoutConfigElement() {
        return userInterfaceLayoutConfigElement;
    }

    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }

    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setUI2DMgr(ui2DMgr);
    }

    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setSessionDataMgr(sessionDataMgr);
    }

    public SessionDataMgr getSessionDataMgr() {
        return sessionDataMgr;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setSessionData(sessionData);
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * The tracer stored when doInit runs is what the editor panel receives; a later call forwards
     * the new one to the existing panel.
     */
    public void setTracerMgr(TracerMgrClient tracerMgr) {
        this.tracerMgr = tracerMgr;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setTracerMgr(tracerMgr);
    }

    public TracerMgrClient getTracerMgr() {
        return tracerMgr;
    }

    public OsmMgrClient getOsmMgrClient() {
        return osmMgrClient;
    }

    public void setOsmMgrClient(OsmMgrClient osmMgrClient) {
        this.osmMgrClient = osmMgrClient;
    }

    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;
        if (osmRoadEditorPanel != null) osmRoadEditorPanel.setUIConfigElement(uiConfigElement);
    }

    public Element getUIConfigElement() {
        return uiConfigElement;
    }


    /**
     * The info panels must be built first because createOsmRoadEditorPanel hands their references
     * to the editor panel, which would otherwise get null. Both read storages from
     * sessionData.getOsmMgr(), so the OsmMgr must already be attached to the session data.
     */
    public void doInit() {


        createNodeInfoPanel();
        createConnectionInfoPanel();

        createOsmRoadEditorPanel();
    }


    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        if (osmRoadEditorPanel != null) osmRoadEditorPanel.finalize();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        if (osmRoadEditorPanel != null) osmRoadEditorPanel.dispose();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {

    }

    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();

        if (osmRoadEditorPanel != null) osmRoadEditorPanel.close();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {
    }

    /**
     * If doInit has not run the panel is null; the resulting exception is caught and printed like
     * any other.
     */
    public void gameLoopDo() {
        try {


            osmRoadEditorPanel.gameLoopDo();
        } catch (Exception ex) {
            System.out.println("ERROR: RoadEditorMgrClient.gameLoopDo Error");
            ex.printStackTrace();
        }
    }

    public OsmRoadEditorPanel getOsmRoadEditorPanel() {
        return osmRoadEditorPanel;
    }


    //////////
//Editor Panel
    private OsmRoadEditorPanel osmRoadEditorPanel;

    /**
     * doInit runs last, once every reference, the back reference to this object and both info
     * panels are set.
     */
    private void createOsmRoadEditorPanel() {

        osmRoadEditorPanel = new OsmRoadEditorPanel();
        osmRoadEditorPanel.setEnv(env);
        osmRoadEditorPanel.setManagers(mgrs);
        osmRoadEditorPanel.setRoadEditorMgrClient(this);
        osmRoadEditorPanel.setTracerMgr(tracerMgr);
        osmRoadEditorPanel.setUI2DEnv(ui2DEnv);
        osmRoadEditorPanel.setUI2DMgr(ui2DMgr);
        osmRoadEditorPanel.setSessionData(sessionData);
        osmRoadEditorPanel.setSessionDataMgr(sessionDataMgr);
        osmRoadEditorPanel.setRoleIDNr(roleIDNr);
        osmRoadEditorPanel.setUIConfigElement(uiConfigElement);
        osmRoadEditorPanel.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);

        osmRoadEditorPanel.setNodeInfoPanel(nodeInfoPanel);
        osmRoadEditorPanel.setConnectionInfoPanel(connectionInfoPanel);

        osmRoadEditorPanel.doInit();

    }

    ///////////////////
//Handels NodeInfoPanel

    private NodeInfoPanel nodeInfoPanel;

    public NodeInfoPanel getNodeInfoPanel() {
        return nodeInfoPanel;
    }

    public void setNodeInfoPanel(NodeInfoPanel nodeInfoPanelIn) {
        nodeInfoPanel = nodeInfoPanelIn;
    }

    /**
     * Its node storage is the one addNode searches for an existing node at the clicked position.
     */
    private void createNodeInfoPanel() {
        nodeInfoPanel = new NodeInfoPanel();
        nodeInfoPanel.setEnv(env);
        nodeInfoPanel.setManagers(mgrs);
        nodeInfoPanel.setNodeDataStorage(sessionData.getOsmMgr().getNodeDataStorage());
        nodeInfoPanel.setUI2DEnv(ui2DEnv);
        nodeInfoPanel.setSessionData(sessionData);
        nodeInfoPanel.setRoleIDNr(roleIDNr);
        nodeInfoPanel.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
        nodeInfoPanel.doInit();
    }

    //////////////////////////////
//Handels ConnectionInfoPanel

    private ConnectionInfoPanel connectionInfoPanel;

    public ConnectionInfoPanel getConnectionInfoPanel() {
        return connectionInfoPanel;
    }

    public void setConnectionInfoPanel(ConnectionInfoPanel connectionInfoPanelIn) {
        connectionInfoPanel = connectionInfoPanelIn;
    }

    /**
     * Uses the session OsmMgr's connection storage; addConnection makes this panel show each new
     * connection.
     */
    private void createConnectionInfoPanel() {
        connectionInfoPanel = new ConnectionInfoPanel();
        connectionInfoPanel.setEnv(env);
        connectionInfoPanel.setConnectionDataStorage(sessionData.getOsmMgr().getConnectionDataStorage());
        connectionInfoPanel.setUI2DEnv(ui2DEnv);
        connectionInfoPanel.setSessionData(sessionData);
        connectionInfoPanel.setRoleIDNr(roleIDNr);
        connectionInfoPanel.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
        connectionInfoPanel.doInit();
    }

    /**
     * A node already within the current map's OSM node size of the clicked pixel position is
     * reused instead of duplicated. A connection is made only when the way has a previous node
     * that differs from this one. Example: after startWay, clicking empty spots gives nodes 5 then
     * 6 and one connection 5–6; clicking node 6 again adds nothing, and clicking node 5 then adds
     * 6–5, closing onto an existing node. creatingRoades is not checked here.
     */
    public void addNode(int locationIDNr, String locationSt, Point posMap, Point posPixelZeroAtTop, double latitude, double longitude) {

        //Find Node or add a new one
        NodeData currentNodeDate = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataAtPixelPosZeroAtTop(posPixelZeroAtTop, mgrs.getMapMgr().getCurrentMap().getOSMNodeSize());

        if (currentNodeDate == null) {
            currentNodeDate = sessionData.getOsmMgr().addNode(locationIDNr, locationSt, posMap, posPixelZeroAtTop, latitude, longitude);
        }

        //Handels Conection if there is a lastAddedNode
        if (lastAddedNodeNr > -1 && currentNodeDate.getIDNr() != lastAddedNodeNr) {
            ConnectionData currentConnectionDate = addConnection(lastAddedNodeNr, currentNodeDate.getIDNr());
            // The connection ID is recorded on both end nodes; lastAddedNode is the object
            // matching lastAddedNodeNr.
            lastAddedNode.addConnection(currentConnectionDate.getIDNr());
            currentNodeDate.addConnection(currentConnectionDate.getIDNr());
        }

        nodeInfoPanel.displayNodeIDNr(currentNodeDate.getIDNr());

        // Stored even when no connection was made, so the next click links to this node.
        lastAddedNodeNr = currentNodeDate.getIDNr();
        lastAddedNode = currentNodeDate;


        sessionData.getOsmMgr().getRoadEditorLayer().setUpdateImage(true);


    }

    /**
     * Creates the connection through OsmMgr and shows it in the connection panel; it does not
     * touch the end nodes, which addNode updates itself.
     */
    public ConnectionData addConnection(int Node1IDNr, int Node2IDNr) {
        ConnectionData currentConnectionDate = sessionData.getOsmMgr().addConnection(Node1IDNr, Node2IDNr, -1, 1.0);
        connectionInfoPanel.displayConnectionIDNr(currentConnectionDate.getIDNr());
        return currentConnectionDate;
    }


    public void addNodePressed() {

    }

    public void buttonSavePressed() {

        // Writes the OsmMgr's OSM data to Map/ of the client's files folder, where the session loads it.
        sessionData.getOsmMgr().saveOSMData(env.getClientData().getClientFilesPath() + "/");
    }

    public void buttonStartPressed() {
        startWay();
    }

    public void buttonRoutePressed() {
        // The route is shown in yellow on the road editor layer.
        sessionData.getOsmMgr().getRoadEditorLayer().routeDataStorage = sessionData.getOsmMgr().getRoute(sessionData.getOsmMgr().getRoadEditorLayer().routeAPos, sessionData.getOsmMgr().getRoadEditorLayer().routeBPos, 1.0f);
        sessionData.getOsmMgr().getRoadEditorLayer().setUpdateImage(true);
    }

    public void buttonStopPressed() {
        endWay();
    }

    public void buttonEditPressed() {

    }

    /**
     * A node and a connection can both be selected, and both are then deleted in one press.
     * Clearing lastAddedNodeNr when the deleted node ends the current chain stops the next addNode
     * from connecting to a node that no longer exists. No redraw is flagged here.
     */
    public void buttonDeletePressed() {
        if (sessionData.getOsmMgr().getRoadEditorLayer().selectedNodeIDNr > -1) {
            if (sessionData.getOsmMgr().getRoadEditorLayer().selectedNodeIDNr == lastAddedNodeNr) lastAddedNodeNr = -1;
            sessionData.getOsmMgr().deleteNodeAndFixConnections(sessionData.getOsmMgr().getRoadEditorLayer().selectedNodeIDNr);
        }

        if (sessionData.getOsmMgr().getRoadEditorLayer().selectedConnectionIDNr > -1) {
            sessionData.getOsmMgr().deleteConnectionAndFixNodes(sessionData.getOsmMgr().getRoadEditorLayer().selectedConnectionIDNr);
        }
    }

    /**
     * Does nothing unless a connection is selected.
     */
    public void buttonInsertPressed() {
        if (sessionData.getOsmMgr().getRoadEditorLayer().selectedConnectionIDNr > -1) {
            sessionData.getOsmMgr().insertNodeInConnection(sessionData.getOsmMgr().getRoadEditorLayer().selectedConnectionIDNr);
        }
    }

    public void buttonLoadPressed() {
        // Empties the storages in place (AStar holds them) and reads again the file Save wrote.
        sessionData.getOsmMgr().getNodeDataStorage().removeAllNodes();
        sessionData.getOsmMgr().getConnectionDataStorage().removeAllRoutes();
        // endWay follows the load so the chain carries no node ID from the replaced data into the
        // next addNode.
        sessionData.getOsmMgr().loadOSMData(env.getClientData().getClientFilesPath() + "/");
        endWay();
        sessionData.getOsmMgr().getRoadEditorLayer().setUpdateImage(true);
    }


    /**
     * Set by startWay and cleared by endWay; nothing in this class reads it.
     */
    public boolean creatingRoades = false;
    /**
     * -1 means the current way has no previous node, so the next addNode makes no connection.
     */
    private int lastAddedNodeNr = -1;
    private NodeData lastAddedNode;
    WayData currentWayData = null;

    /**
     * Resetting lastAddedNodeNr makes the first node of the new way start fresh instead of linking
     * to the end of the previous way.
     */
    public void startWay() {
        lastAddedNodeNr = -1;
        creatingRoades = true;
    }

    public void endWay() {
        creatingRoades = false;
        lastAddedNodeNr = -1;

    }


}
