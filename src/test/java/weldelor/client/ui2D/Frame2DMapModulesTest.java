/*
 * Drives the map modules of the 2D session window end to end. Each test starts a Frame2DSession
 * with config edits, written in pairs of a config text and the text put in its place, and acts as
 * the user would on the map canvas and panel buttons through the event dispatch thread. It then
 * checks the client's managers, layer images and the files written to the working directory. The
 * helpers build the edit lists (OSM, osm2Session, dyrkSession) and send synthetic input (click,
 * pointer, key), each pausing after dispatch so the client can react before the next step. Files
 * for the decision support are written only in the child JVM, where frame2d.child is set.
 */
package weldelor.client.ui2D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static weldelor.client.ui2D.Frame2DSession.await;
import static weldelor.server.TestServer.field;
import static weldelor.server.TestServer.freePort;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import org.junit.Test;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlTabPanel;
import weldelor.client.ui2D.osm.roadEditor.OsmRoadEditorMgrClient;
import weldelor.client.ui2D.osm.roadEditor.OsmRoadEditorPanel;
import weldelor.global.map.MapData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapEvent;
import weldelor.global.map.osm2.OSM2Data;
import weldelor.global.osm.OsmMgr;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.tools.net.message.Message;
import xplane.XPlaneStandIn;

/**
 * The map modules of the session window (road editor, vector map, X-Plane position, decision
 * support), switched on in the example session by config edits. Each test runs in a child JVM, see
 * Frame2DSession.
 */
public class Frame2DMapModulesTest {

    /** The OSM module on, with the map's corners in degrees and a road file name. */
    private static final String[] OSM = {"OSM=\"False\"", "OSM=\"True\"", "OSMFile=\"\"", "OSMFile=\"roads.osm\"", "<FireConfig ",
        "<OSMConfig MapCornerSWLatitude=\"58.13\" MapCornerSWLongitude=\"15.66\" MapCornerNELatitude=\"58.145\" MapCornerNELongitude=\"15.695\" OSMFile=\"\"/>\n  <FireConfig ",
        "<Object Name=\"RolesInfo\"", "<Object Name=\"RoadEditor\" Pos=\"800,100\" Size=\"380,400\" Visible=\"True\"><Buttons>" + buttons("Save", "Start", "Route", "Stop", "Delete", "Insert", "Load")
            + "</Buttons></Object><Object Name=\"RolesInfo\""};

    /**
     * Builds a three-node road with the N key, routes it, then inserts a node into its first link
     * and deletes that node again. It saves the road, adds an unsaved edit and loads the saved
     * road back, checking node and connection counts at each step.
     */
    @Test(timeout = 60000)
    public void roadEditorBuildsARoadInsertsAndDeletesANodeRoutesSavesAndLoads() throws Exception {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before addAll.
        List<String> edits = new ArrayList<String>(Arrays.asList(OSM));
        // The map's zero bounds are replaced with the same corners as OSMConfig, so pixel
        // positions convert to degrees inside the map; the longitude check after Insert relies on
        // this.
        edits.addAll(Arrays.asList("LatitudeNorth=\"0.0\" LatitudeSouth=\"0.0\" LongitudeEast=\"0.0\" LongitudeWest=\"0.0\"",
            "LatitudeNorth=\"58.145\" LatitudeSouth=\"58.13\" LongitudeEast=\"15.695\" LongitudeWest=\"15.66\""));
        Frame2DSession session = Frame2DSession.start("Manager", edits.toArray(new String[0]));
        // A null session ends the test here without any assertions.
        if (session == null) return;
        OsmRoadEditorMgrClient editor = session.client.getUI2DMgr().getOsmMgrClient().getOsmRoadEditorMgrClient();
        OsmRoadEditorPanel panel = editor.getOsmRoadEditorPanel();
        OsmMgr osm = session.sessionData.getOsmMgr();
        click(session, panel.buttonStart);
        // Start is clicked through the EDT, so the test waits for the editor to report that it is
        // creating roads before it sends keys.
        await(() -> editor.creatingRoades);
        // These are map cells, not pixels: session.mouse takes cells, and session.pixel converts
        // cells[1] below.
        Point[] cells = {new Point(5, 5), new Point(20, 5), new Point(20, 20)};
        // Each move followed by N adds a node linked to the one before, so the three cells give
        // nodes 0, 1 and 2 with links 0-1 and 1-2.
        for (Point cell : cells) {
            session.mouse(MouseEvent.MOUSE_MOVED, cell, 0);
            key(session, KeyEvent.VK_N);
        }
        key(session, KeyEvent.VK_N); // N again on the last node: no link from the node to itself
        click(session, panel.buttonStop);
        assertEquals(3, osm.getNodeDataStorage().size());
        assertEquals(2, osm.getConnectionDataStorage().size());
        // Node 2 is the last node, so it has only its link to node 1; the second N on it added
        // none.
        assertEquals(1, osm.getNodeDataStorage().getNodeDataWithIDNr(2).getConnections().size());
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        // The road editor layer is switched visible so its nodes are drawn into the map image; the
        // click runs on the EDT like every Swing call here.
        session.onEdt(() -> { map.getMapLayerWithName("RoadEditor").getMapLayerControlPanel().visibleCheckBox.doClick(); return null; });
        Point node = session.pixel(cells[1]);
        // The map image is polled on the EDT until the middle node's cell shows the node colour.
        await(() -> session.onEdt(() -> map.getMapImage().getRGB(node.x, node.y) == 0xFF0000FF));

        // The A and B keys are pressed with the pointer one cell off the first and the last node
        // before Route is clicked.
        session.mouse(MouseEvent.MOUSE_MOVED, new Point(4, 6), 0);
        key(session, KeyEvent.VK_A);
        session.mouse(MouseEvent.MOUSE_MOVED, new Point(21, 21), 0);
        key(session, KeyEvent.VK_B);
        click(session, panel.buttonRoute);
        await(() -> osm.getRoadEditorLayer().routeDataStorage != null);
        // Route fills routeDataStorage asynchronously; it must hold at least three entries.
        assertTrue(osm.getRoadEditorLayer().routeDataStorage.size() >= 3);

        // Cell (12, 5) lies on the straight link between nodes 0 and 1, at (5, 5) and (20, 5), so
        // pressing there selects connection 0.
        session.mouse(MouseEvent.MOUSE_MOVED, new Point(12, 5), 0);
        session.mouse(MouseEvent.MOUSE_PRESSED, new Point(12, 5), 0);
        assertEquals(0, osm.getRoadEditorLayer().selectedConnectionIDNr);
        // Insert splits the selected link, giving four nodes and three links; the new node takes
        // IDNr 3.
        click(session, panel.buttonInsert);
        await(() -> osm.getNodeDataStorage().size() == 4 && osm.getConnectionDataStorage().size() == 3);
        // The inserted node's degrees follow its pixel position inside the map's bounds, east of the west edge.
        assertTrue(osm.getNodeDataStorage().getNodeDataWithIDNr(3).getLongitude() > 15.66);
        // The inserted node is addressed by its pixel position, with Y counted from the top,
        // because pointer takes pixels rather than cells.
        Point middle = new Point(osm.getNodeDataStorage().getNodeDataWithIDNr(3).getPosPixelX(), osm.getNodeDataStorage().getNodeDataWithIDNr(3).getPosPixelYZeroAtTop());
        pointer(session, MouseEvent.MOUSE_MOVED, middle);
        pointer(session, MouseEvent.MOUSE_PRESSED, middle);
        assertEquals(3, osm.getRoadEditorLayer().selectedNodeIDNr);
        // Deleting node 3 brings the counts back to three nodes and two links, the road as it was
        // before Insert.
        click(session, panel.buttonDelete);
        await(() -> osm.getNodeDataStorage().size() == 3 && osm.getConnectionDataStorage().size() == 2);

        click(session, panel.buttonSave);
        // roads.osm is the OSMFile name set by the edits; the path is relative to the working
        // directory.
        Path saved = Paths.get("Files/Root/Map/roads.osm");
        await(() -> Files.exists(saved));
        String text = new String(Files.readAllBytes(saved), "UTF-8");
        assertTrue(text, text.startsWith("<C3OSM>") && text.contains("Node") && text.contains("Connection"));

        // An edit not saved: Load gives the saved road again, once.
        click(session, panel.buttonStart);
        // Two more nodes give five nodes; the connection count is not checked before Load.
        session.mouse(MouseEvent.MOUSE_MOVED, new Point(30, 30), 0);
        key(session, KeyEvent.VK_N);
        session.mouse(MouseEvent.MOUSE_MOVED, new Point(30, 10), 0);
        key(session, KeyEvent.VK_N);
        assertEquals(5, osm.getNodeDataStorage().size());
        click(session, panel.buttonLoad);
        // Load replaces the unsaved edit with the saved road, not adding to it, so the counts
        // return to three and two.
        await(() -> osm.getNodeDataStorage().size() == 3 && osm.getConnectionDataStorage().size() == 2);
        // Node 1, the middle node at cells[1], keeps its map cell through Save and Load.
        assertEquals(cells[1], osm.getNodeDataStorage().getNodeDataWithIDNr(1).getPosMap());
    }

    /**
     * Checks that a wheel step doubles the OSM2 view's scale and that a left drag moves its origin
     * by the drag in pixels divided by the scale.
     */
    @Test(timeout = 60000)
    public void vectorMapPansWithALeftDragAndZoomsWithTheWheel() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager", osm2Session("<Object Name=\"RolesInfo\"",
                "<Object Name=\"MapScalePanel\" Pos=\"800,10\" Size=\"200,60\" Visible=\"True\"/><Object Name=\"RolesInfo\""));
        if (session == null) return;
        MapData mapData = session.client.getManagers().getMapMgr().getMainMap();
        // osm2Session's bounds make the map 2 x 1 cells.
        assertEquals(new Dimension(2, 1), mapData.getSize());
        // 2057 * 18 = 37026 pixels, and the 18-pixel tolerance allows one metre either way.
        assertEquals(2057 * 18, mapData.getPixelMapSizeX(), 18); // 2057 m west to east, 18 pixels a metre
        OSM2Data view = session.client.getManagers().getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0);
        // A non-zero X origin shows the view has been placed on the map; the scale is read only
        // after that.
        await(() -> view.getXOrigo() != 0);
        MapPanel2DMgr panel = session.client.getUI2DMgr().getMapPanel2DMgr();
        double scale = view.getScale();
        session.onEdt(() -> {
            // A single wheel step of -1 at canvas point (100, 100) is dispatched on the EDT.
            panel.mapCanvas.dispatchEvent(new MouseWheelEvent(panel.mapCanvas, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 100, 100, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
            return null;
        });
        // One step in is expected to double the scale, with a tolerance of a thousandth of the old
        // scale.
        assertEquals(2 * scale, view.getScale(), scale / 1000);
        double x = view.getXOrigo(), y = view.getYOrigo();
        // The drag from (200, 200) to (150, 220) moves -50 pixels in X and +20 in Y.
        pointer(session, MouseEvent.MOUSE_PRESSED, new Point(200, 200));
        pointer(session, MouseEvent.MOUSE_DRAGGED, new Point(150, 220));
        // X origin rises by 50 / scale, against the drag's direction, while Y origin rises by 20 /
        // scale, with it; the tolerance is 1 either way.
        assertEquals(x + 50 / view.getScale(), view.getXOrigo(), 1);
        assertEquals(y + 20 / view.getScale(), view.getYOrigo(), 1);
    }

    /**
     * Starts an XPlaneStandIn reporting 58.14, 15.67 and checks that the XPlane layer stores that
     * position and draws the aircraft at its projected pixel.
     */
    @Test(timeout = 60000)
    public void xPlaneLayerDrawsTheAircraftAtThePositionXPlaneReports() throws Exception {
        if (System.getProperty("frame2d.child") != null) {
            int port = freePort();
            System.setProperty("xplane.port", "" + port);
            Thread xPlane = new Thread(() -> {
                try {
                    XPlaneStandIn.main(new String[] {"58.14", "15.67", "300", "" + port});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            xPlane.setDaemon(true);
            xPlane.start();
        }
        // Besides PosSize, the edits turn on vehicles, rescue service and XPlane, and add vehicle
        // V1 and XPlane X1, which binds user R1 to V1.
        Frame2DSession session = Frame2DSession.start("Manager", osm2Session(" Vehicle=\"False\"", " Vehicle=\"True\"", "RescueService=\"False\"", "RescueService=\"True\"",
                "XPlane=\"False\"", "XPlane=\"True\"",
                // The layer's image is the map's cells times PosSize: 12-pixel cells on the 2 x 1 map leave no room for the aircraft.
                "PosSize=\"12\"", "PosSize=\"300\"", "<UnitsPos>",
                "<Vehicles><Vehicle IDName=\"V1\" NameShort=\"V1\" NameLong=\"Water bomber\" Type=\"Plane\" Pos=\"1,1\" MoveFlying=\"True\" MovingSpeedNormal=\"100\""
                    + " MovingSpeedMax=\"100\" InteractionDistance=\"50\" ViewDistance=\"70\" MobilisingTime=\"0\" logInterval=\"10\" Points=\"0\"><VehicleUI MapRealPosImage=\"Plane\"/>"
                    + "<Images><Image Name=\"Plane\" CreateMethod=\"Load\" BorderSize=\"0\" FileName=\"Unit/FireTruckP12.gif\"/></Images>"
                    + "<Texts><Text Name=\"V1\" Text=\"V1\" FontName=\"Dialog\" FontSize=\"12\"/></Texts></Vehicle></Vehicles>"
                    + "<XPlanes><XPlane IDName=\"X1\" Latitude=\"58.135\" Longitude=\"15.68\" UserIDName=\"R1\" VehicleIDName=\"V1\" XPlaneVehicleID=\"0\"/></XPlanes><UnitsPos>",
                "<Object Name=\"RolesInfo\"", "<Object Name=\"MapScalePanel\" Pos=\"800,10\" Size=\"200,60\" Visible=\"True\"/><Object Name=\"RolesInfo\""));
        if (session == null) return;
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        // The XPlane layer is switched visible so it fetches and draws the position.
        session.onEdt(() -> { map.getMapLayerWithName("XPlane").getMapLayerControlPanel().visibleCheckBox.doClick(); return null; });
        Object layer = map.xPlaneLayer;
        // posi is read by reflection until it is set; index 0 holds latitude and index 1
        // longitude.
        float[] position = (float[]) await(() -> field(layer, "posi"));
        assertEquals(58.14f, position[0], 1e-5);
        assertEquals(15.67f, position[1], 1e-5);
        OSM2Data view = session.client.getManagers().getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0);
        await(() -> view.getXOrigo() != 0);
        // X projects the longitude and subtracts the origin, both times the scale; the cast drops
        // the fraction.
        int x = (int) (session.client.getManagers().getOSM2Mgr().lonToX(position[1]) * view.getScale() - view.getXOrigo() * view.getScale());
        // Y adds the origin rather than subtracting it, unlike X.
        int y = (int) (session.client.getManagers().getOSM2Mgr().latToY(position[0]) * view.getScale() + view.getYOrigo() * view.getScale());
        // The pixel two to the right and two below the projected point is polled until it has the
        // aircraft's colour.
        await(() -> ((BufferedImage) map.getMapLayerWithName("XPlane").getImage1()).getRGB(x + 2, y + 2) == 0xFFC00000);
    }

    /**
     * Checks two rounds of the decision support exchange: the reply to the start's request and the
     * reply to a Save request, each shown as square 7's preparedness.
     */
    @Test(timeout = 60000)
    public void decisionSupportWritesTheRequestAndShowsTheReplyFromTheExchangeFolder() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager", dyrkSession());
        if (session == null) return;
        UI2DMgr ui = session.client.getUI2DMgr();
        MapLayerControlTabPanel panel = ui.getMapPanel2DMgr().mapLayerControlTabPanel;
        // The checkbox field is private, so it is fetched by reflection under its name as spelt in
        // the panel.
        session.onEdt(() -> { ((JCheckBox) field(panel, "decisonSupportCheckBox")).doClick(); return null; });
        // The reply to the request the manager's start wrote comes before any log folder is made: it cannot be logged, then it is shown.
        solverReply("0,25");
        // await keeps polling while the lambda returns null and hands back the first showing
        // dialog titled Log Error.
        Dialog logError = (Dialog) await(() -> {
            for (Window window : Window.getWindows()) if (window instanceof Dialog && window.isShowing() && "Log Error".equals(((Dialog) window).getTitle())) return window;
            return null;
        });
        // The dialog is disposed on the EDT so the reply can go on to be shown.
        session.onEdt(() -> { logError.dispose(); return null; });
        await(() -> panel.preperdnessVisibleCurrentStateCheckBox.isSelected());
        // Index 7 is square 7, the Id in the reply's row; the text 0,25 is read as 0.25.
        assertEquals(0.25f, ui.getMapPreparedness().statePreparednessFireArray[7], 1e-6);
        // The output copy is deleted so the check after the second reply proves it was written
        // again.
        Files.delete(Paths.get("dyrk/OutputKoldingLastPosReal.txt"));

        session.onEdt(() -> { panel.preperdnessVisibleCurrentStateCheckBox.doClick(); panel.saveAnnaRealButton.doClick(); return null; });
        Path request = Paths.get("dyrk/InputResources_ToSolver3.txt");
        await(() -> Files.exists(request));
        solverReply("0,5");
        // The progress dialog field is cleared when the reply has been handled.
        await(() -> ui.progressDialogUndecoratedSaveRealResourcesToAnnaForPreperdnessCalculations == null);
        assertEquals(0.5f, ui.getMapPreparedness().statePreparednessFireArray[7], 1e-6);
        assertTrue(Files.exists(Paths.get("dyrk/OutputKoldingLastPosReal.txt")));
        await(() -> panel.preperdnessVisibleCurrentStateCheckBox.isSelected()); // set by a later invokeLater
    }

    /** Cancelling the file dialog of the old state's load (the Ladda button) keeps the preparedness shown. */
    @Test(timeout = 60000)
    public void cancellingTheOldStateFileDialogKeepsThePreparedness() throws Exception {
        // Loads an old state directly, then cancels the file dialog opened by the load button and
        // checks the loaded value still stands.
        Frame2DSession session = Frame2DSession.start("Manager", dyrkSession());
        if (session == null) return;
        UI2DMgr ui = session.client.getUI2DMgr();
        MapLayerControlTabPanel panel = ui.getMapPanel2DMgr().mapLayerControlTabPanel;
        Path old = Paths.get("dyrk/OldState.txt");
        // Same row layout as solverReply, square 7 with fire 0,25.
        Files.write(old, "Id\tFire\n7\t0,25\t0,2\t0,3\t0,4\t10\t20\t30\t0,6\t0\t0\t0\t0\n".getBytes("UTF-8"));
        ui.getMapPreparedness().loadOldStateFromAnna(old.toString());
        // The click runs from a second thread so the test thread stays free to cancel the dialog
        // while it is open; join then waits for the click to finish.
        Thread load = new Thread(() -> {
            try {
                session.onEdt(() -> { panel.loadOldAnnaButton.doClick(); return null; });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        load.start();
        weldelor.client.analysis.AnalysisClient.cancelFile(old.toFile());
        load.join();
        // 0.25 is the value loaded directly above, so the cancel changed nothing.
        assertEquals(0.25f, ui.getMapPreparedness().statePreparednessFireArray[7], 1e-6);
    }

    /** The person P1 dragged on the map sends its goto (720); the server's answer (842) draws the goto marker there. */
    @Test(timeout = 60000)
    public void draggingAPersonOnTheMapSendsItsGoto() throws Exception {
        // The four map images of P1, its position and goto each plain and selected, all use one
        // small gif.
        StringBuilder icons = new StringBuilder();
        for (String kind : new String[] {"Pos", "PosSelected", "GoTo", "GoToSelected"}) icons.append(" ImageC3Map" + kind + "=\"Unit/FireTruckP12.gif\"");
        // P1 and its target lie in the numbered squares: the goto's travel time is looked up per square.
        Frame2DSession session = Frame2DSession.start("Manager", dyrkSession("<UnitsPos>",
                "<Personnels><Personnel IDName=\"P1\" NameShort=\"P1\" Free=\"1\" MobilisingTime=\"0\" Pos=\"2,2\"" + icons + "/></Personnels><UnitsPos>"));
        if (session == null) return;
        PersonnelMgr personnel = session.sessionData.getPersonnelMgr();
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        // With Dyrk the map has its own grid (MapPanel2DMgr's Dyrk cell size); P1's marker is drawn beside its cell.
        Rectangle marker = personnel.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(0, MapDrawCoordinateData.POSTYPE_REAL).drawPixelRectangle;
        Point target = new Point(3, 3), targetPixel = map.getPixelCoordinateFromMapDyrkCoordinate(target.x, target.y);
        // Press, drag and release are dispatched as separate events, each with the left button
        // down.
        pointer(session, MouseEvent.MOUSE_PRESSED, new Point((int) marker.getCenterX(), (int) marker.getCenterY()));
        pointer(session, MouseEvent.MOUSE_DRAGGED, targetPixel);
        pointer(session, MouseEvent.MOUSE_RELEASED, targetPixel);
        // The 720 message's MapEvent names P1 by IDNr 0 and carries the target cell (3, 3).
        MapEvent gotoEvent = (MapEvent) session.sent(720).ht.get("MapEvent");
        assertEquals(0, gotoEvent.object.intValue());
        assertEquals(target, gotoEvent.pos);
        // The server's 842 answer is sent back by hand, with the same IDNr and cell and a Location
        // of -1.
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("IDNr", 0);
        ht.put("Pos", target);
        ht.put("Location", -1);
        session.send(new Message(0, 0, 5, 842, ht));
        await(() -> target.equals(personnel.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(0, MapDrawCoordinateData.POSTYPE_GOTO).realPos));
        await(() -> { // the goto marker's green frame
            Rectangle frame = personnel.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(0, MapDrawCoordinateData.POSTYPE_GOTO).drawPixelRectangle;
            // The frame lies just outside the goto rectangle, so the pixel up and left of its
            // corner is checked.
            return map.personnelLayer.image.getRGB(frame.x - 1, frame.y - 1) == 0xFF00FF00;
        });
    }

    /**
     * The example session with the decision support (Dyrk) and rescue modules on, and these edits. The exchange folder is the
     * client config's ExternalSystem AnnaCommunicationDirectory, "dyrk" in the client's copy; Dyrk/Properties numbers the
     * map's squares (here nine, 3 x 3).
     */
    private static String[] dyrkSession(String... more) throws Exception {
        // The exchange folder and square table exist only in the child JVM and are written before
        // the session starts.
        if (System.getProperty("frame2d.child") != null) {
            Files.createDirectories(Paths.get("dyrk"));
            Files.createDirectories(Paths.get("Dyrk/Properties"));
            StringBuilder squares = new StringBuilder();
            // Each row is id, then 1 + (id - 1) % 3, then 1 + (id - 1) / 3: id 5 gives 5 2 2 and
            // id 7 gives 7 1 3.
            for (int id = 1; id <= 9; id++) squares.append(id + "\t" + (1 + (id - 1) % 3) + "\t" + (1 + (id - 1) / 3) + "\n");
            Files.write(Paths.get("Dyrk/Properties/MapCordinatesToC3FireCordinates.txt"), squares.toString().getBytes("UTF-8"));
        }
        // The leading space makes the match hit an attribute named exactly Vehicle or Station, not
        // one ending in it.
        List<String> edits = new ArrayList<String>(Arrays.asList("Dyrk=\"False\"", "Dyrk=\"True\"", "RescueService=\"False\"", "RescueService=\"True\"",
                " Vehicle=\"False\"", " Vehicle=\"True\"", " Station=\"False\"", " Station=\"True\""));
        edits.addAll(Arrays.asList(more));
        return edits.toArray(new String[0]);
    }

    /** The solver's reply in the exchange folder: the resources per square (none here), then the preparedness per square, square 7's fire first. */
    private static void solverReply(String fire) throws Exception {
        // Empty resource files mean no resources in any square.
        for (String name : new String[] {"Fire", "HighBuilding", "First", "Traffic"}) Files.write(Paths.get("dyrk/Output" + name + "Resources.txt"), new byte[0]);
        // Only square 7 has a row; its fire value comes first and the values use a decimal comma.
        Files.write(Paths.get("dyrk/OutputKolding.txt"), ("Id\tFire\n7\t" + fire + "\t0,2\t0,3\t0,4\t10\t20\t30\t0,6\t0\t0\t0\t0\n").getBytes("UTF-8"));
    }

    /** The example session with the OSM and OSM2 modules on, the vector map rimforsa.osm, and these edits. */
    private static String[] osm2Session(String... more) throws Exception {
        // The map is found on the classpath and turned into a file path, so the resource must be a
        // plain file.
        String map = Paths.get(Frame2DMapModulesTest.class.getResource("/rimforsa.osm").toURI()).toString();
        StringBuilder colours = new StringBuilder();
        // Background gets one colour and every other map element the same darker one.
        for (String name : new String[] {"Background", "Motorway", "PrimaryWay", "SecondaryWay", "ResidentWay", "Tunnel", "Rail", "Pier", "PathHighlight", "NodeHighlight",
            "ChangedRoad", "Building", "Forest", "Water", "FarmedArea", "CityArea", "Park", "Wetland", "Island"}) colours.append(" " + name + "Color=\"#" + (name.equals("Background") ? "F0EDE5" : "404040") + "\"");
        List<String> edits = new ArrayList<String>(Arrays.asList(OSM));
        // The OSM2 element goes in before FireConfig, and the last pair wraps the contents of
        // Objects in an XML comment.
        edits.addAll(Arrays.asList("OSM2=\"False\"", "OSM2=\"True\"", "<FireConfig ", "<OSM2s><OSM2 IDName=\"Rimforsa\" UseOSM2Layer=\"True\" UseOSM2Map=\"" + map + "\"" + colours + "/></OSM2s>\n  <FireConfig ",
            // With OSM2, the map's size in cells is its extent in km: rimforsa.osm's bounds give 2 x 1, too small for the example's lake.
            "LatitudeNorth=\"0.0\" LatitudeSouth=\"0.0\" LongitudeEast=\"0.0\" LongitudeWest=\"0.0\"", "LatitudeNorth=\"58.145\" LatitudeSouth=\"58.13\" LongitudeEast=\"15.695\" LongitudeWest=\"15.66\"",
            "<Objects>", "<Objects><!--", "</Objects>", "--></Objects>"));
        edits.addAll(Arrays.asList(more));
        return edits.toArray(new String[0]);
    }

    /**
     * Each name becomes a visible button on row 1 at 0,0, 70 pixels wide, with the name as its
     * text.
     */
    private static String buttons(String... names) {
        StringBuilder xml = new StringBuilder();
        for (String name : names) xml.append("<Button Name=\"" + name + "\" Visible=\"True\" LayoutOnRow=\"1\" Pos=\"0,0\" Text=\"" + name + "\" Width=\"70\"/>");
        return xml.toString();
    }

    private static void click(Frame2DSession session, AbstractButton button) throws Exception {
        session.onEdt(() -> { button.doClick(); return null; });
        // The half-second pause gives the client time to act on the click before the next step.
        Thread.sleep(500);
    }

    /** A mouse event on the map canvas at a map pixel, with the left button down unless it is a move. */
    private static void pointer(Frame2DSession session, int id, Point pixel) throws Exception {
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        session.onEdt(() -> {
            boolean moved = id == MouseEvent.MOUSE_MOVED;
            // The map pixel is shifted by the scroll position into canvas coordinates; press, drag
            // and release all carry the left button down.
            map.mapCanvas.dispatchEvent(new MouseEvent(map.mapCanvas, id, System.currentTimeMillis(), moved ? 0 : InputEvent.BUTTON1_DOWN_MASK,
                    pixel.x - map.scrollPosX, pixel.y - map.scrollPosY, 1, false, moved ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
            return null;
        });
        Thread.sleep(200);
    }

    /** A key pressed on the map canvas. */
    private static void key(Frame2DSession session, int code) throws Exception {
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        session.onEdt(() -> {
            // Only KEY_PRESSED is sent, with no typed or released event and no character.
            map.mapCanvas.dispatchEvent(new KeyEvent(map.mapCanvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        Thread.sleep(200);
    }
}
