/*
 * Drives a player's session window for role R1 and checks the vehicle and station panels against
 * the client's network traffic. rescueSession builds the list of config edits that each test hands
 * to Frame2DSession.start, and some tests rewrite entries of it first; looks, activityPanel and
 * controls generate the XML pieces those edits insert. Tests act on the window on the event thread
 * (onEdt, mouse), read what the client sent with sent(type), feed it server messages with send,
 * and poll the shared data with await until the expected state appears. A null session from start
 * ends a test without any assertion.
 */
package weldelor.client.ui2D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static weldelor.client.ui2D.Frame2DSession.await;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel;
import weldelor.client.ui2D.vehicle.vehicleMove.VehicleMoveControlPanel;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.money.MoneyConstants;
import weldelor.global.money.MoneySimData;
import weldelor.global.money.MoneyUI;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.net.message.Message;

/**
 * The vehicle and station panels of a player's session window (weldelor.client.ui2D.vehicle and
 * .station), in the example session with a rescue vehicle, a station and the logistics modules on.
 * Each test runs in a child JVM, see Frame2DSession.
 */
public class Frame2DVehicleTest {

    /**
     * The example session with the vehicle, station, route and logistics modules on: R1 controls the plane V1 (money and supply
     * on board) and the station S1 (money); the panels of V1 and S1 show their Money sub-panels. The client fills in the rest.
     */
    private static String[] rescueSession() {
        // Entries come in pairs, an existing text followed by what it becomes; the dragging test
        // relies on this when it removes the two Tracer entries together.
        List<String> edits = new ArrayList<String>();
        // Each listed module's False switch is turned into True, one pair per module.
        for (String module : new String[] {"Vehicle", "Station", "RescueService", "Tracer", "OSM", "Fuel", "Aid", "Bomb", "Money", "Supply", "Water", "Item", "Transport"}) {
            edits.add(" " + module + "=\"False\"");
            edits.add(" " + module + "=\"True\"");
        }
        // Each inserting replacement repeats its anchor (<UnitsPos>, <UserInterfaceGlobal>, the
        // Window object) at its start or end, so the anchor stays and the new elements land beside
        // it. The ControlUnits pair adds V1 to R1's units and S1 to its stations.
        String[] more = {"ControlUnits=\"F1,F2\" ControlStations=\"\"", "ControlUnits=\"F1,F2,V1\" ControlStations=\"S1\"",
            "<UnitsPos>", "<Vehicles><Vehicle IDName=\"V1\" NameShort=\"V1\" NameLong=\"Water bomber\" Type=\"Plane\" Pos=\"8,20\" MoveFlying=\"True\""
                + " MovingSpeedNormal=\"100\" MovingSpeedMax=\"100\" InteractionDistance=\"50\" ViewDistance=\"70\" MobilisingTime=\"0\" logInterval=\"10\" Points=\"0\">"
                + looks("Vehicle", "V1", "MapGotoPos", "MapProposalPos", "MapRealPos", "MapRequestPos", "MapSuggestionPos", "MoveControlPanel", "ActivityControlPanel")
                + "<Money Active=\"True\" Amount=\"0\" StorageSize=\"100\"/><Supply Active=\"True\" Amount=\"50\" StorageSize=\"100\"/></Vehicle></Vehicles>"
                + "<Stations><Station IDName=\"S1\" NameShort=\"S1\" NameLong=\"Base\" Type=\"FireStation\" Pos=\"4,36\" Points=\"0\">"
                + looks("Station", "S1", "MapRealPos", "ActivityControlPanel") + "<Money Active=\"True\" Amount=\"50\" StorageSize=\"100\"/></Station></Stations><UnitsPos>",
            "<UserInterfaceGlobal>", "<OSMConfig MapCornerSWLatitude=\"57.99\" MapCornerSWLongitude=\"15.6\" MapCornerNELatitude=\"58.01\""
                + " MapCornerNELongitude=\"15.64\" OSMFile=\"\"/>" + activityPanel("Vehicle", "V1") + activityPanel("Station", "S1")
                + "<UserInterfaceGlobal><VehicleMoveControl VehicleImageName=\"MoveControlPanel\"><UIPanel Name=\"VehicleMoveControl\" BorderText=\"\""
                + " BorderVisible=\"False\" ColumnAlignment=\"False\" LayoutType=\"Row\" Pos=\"\" Size=\"\">"
                + controls("Label", "", "VehicleImage", "Label", "", "VehicleName", "Control", "", "ButtonEdit", "Control", "", "ButtonPause",
                        "Control", "", "ButtonStart", "Control", "", "ButtonStop", "Control", "", "InteractionControl")
                + "</UIPanel></VehicleMoveControl>",
            "<Object Name=\"Window\" Size=\"1200,700\"/>", "<Object Name=\"Window\" Size=\"1200,700\"/>"
                + "<Object Name=\"VehicleMoveControl\" BorderVisible=\"True\" Pos=\"880,10\" Size=\"300,150\" Visible=\"True\"/>"
                + "<Object Name=\"VehicleActivityControl\" BorderVisible=\"True\" Pos=\"880,170\" Size=\"300,190\" Visible=\"True\"/>"
                + "<Object Name=\"StationActivityControl\" BorderVisible=\"True\" Pos=\"880,365\" Size=\"300,190\" Visible=\"True\"/>"
                + "<Object Name=\"InteractionControl\" BorderVisible=\"True\" Pos=\"600,560\" Size=\"270,120\" Visible=\"True\"/>"};
        // The fixed edits are appended after the module pairs; this array has eight entries, so
        // the list keeps whole pairs.
        for (String edit : more) edits.add(edit);
        // A new list and array on every call, so a test may rewrite entries in place without
        // touching another test's edits.
        return edits.toArray(new String[0]);
    }

    /** With V1 selected in its move panel a map click sends the route (866); on the echo, Start sends 868 and on its echo V1 flies. */
    @Test(timeout = 60000)
    public void routeGotoStartMovesTheVehicle() throws Exception {
        Frame2DSession session = Frame2DSession.start("R1", rescueSession());
        // A null session makes the test return at once and pass without checking anything.
        if (session == null) return;
        session.startSession();
        VehicleData plane = session.sessionData.getVehicleDataStorage().getVehicleDataWithName("V1");
        VehicleMoveControlPanel panel = plane.uiData.getVehicleMoveControlPanel();
        session.onEdt(() -> {
            // A left press at (5,5) inside V1's move panel, dispatched on the event thread,
            // selects V1 for routing; the await below confirms the selection through the move
            // manager.
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        await(() -> session.client.getManagers().getVehicleMoveClientMgr().getSelectedVehicle() == plane.getIDNr());
        // Press and release at (30,20) is the map click that sets the route target; V1 starts at
        // 8,20, so the target lies on the same row 20, further along x.
        session.mouse(MouseEvent.MOUSE_PRESSED, new Point(30, 20), InputEvent.BUTTON1_DOWN_MASK);
        session.mouse(MouseEvent.MOUSE_RELEASED, new Point(30, 20), 0);
        // Plays the server: the XML of the 866 the client just sent comes straight back as a
        // module 15 message, the echo the class comment describes.
        session.send(new Message(0, 0, 15, 866, session.sent(866).xmlSt));
        // Start is clicked only once the echo has given V1 a route store and the button is
        // enabled; a doClick on a disabled Swing button does nothing.
        await(() -> plane.dynamicData.getRouteDataStorage() != null && panel.buttonStart.isEnabled());
        session.onEdt(() -> { panel.buttonStart.doClick(); return null; });
        // The returned 868 is not inspected; the call ties the echo below to a Start request the
        // client actually sent.
        session.sent(868);
        // The echo carries the client's current game time, fuel 0 and speed 100, the same as V1's
        // MovingSpeedNormal.
        session.send(new Message(0, 0, 15, 868, "<Object><Type>RouteGotoStart</Type><Value><IDNr>" + plane.getIDNr() + "</IDNr><FuelAmount>0.0</FuelAmount><Time>"
                + session.client.getClientTimer().getCurrentGameTimeMillis() + "</Time><SpeedCurrent>100.0</SpeedCurrent></Value></Object>"));
        // Copied, so the comparison below uses the start position even if getPosReal hands out the
        // live Point.
        Point start = new Point(plane.dynamicData.getPosReal());
        // Passes once V1 has moved more than one unit in x toward the target at x 30.
        await(() -> plane.dynamicData.getPosReal().x > start.x + 1);
        // The y must stay within 1 of the start because start and target share row 20, e.g. start
        // 8,20 and target 30,20.
        assertEquals(start.y, plane.dynamicData.getPosReal().y, 1);
    }

    /** With Pause and the interaction box hidden in the move panel's layout, V1's move panel is still built, Start showing. */
    @Test(timeout = 60000)
    public void movePanelWithHiddenControlsIsBuilt() throws Exception {
        String[] edits = rescueSession();
        for (int i = 0; i < edits.length; i++) {
            // controls places its triples in columns i / 3 + 1, so ButtonPause, the fourth triple,
            // is at 4,1 and InteractionControl, the seventh, at 7,1; these exact strings match
            // just those two objects.
            edits[i] = edits[i].replace("Name=\"ButtonPause\" Module=\"\" Pos=\"4,1\" Size=\"\" Visible=\"True\"", "Name=\"ButtonPause\" Module=\"\" Pos=\"4,1\" Size=\"\" Visible=\"False\"")
                    .replace("Name=\"InteractionControl\" Module=\"\" Pos=\"7,1\" Size=\"\" Visible=\"True\"", "Name=\"InteractionControl\" Module=\"\" Pos=\"7,1\" Size=\"\" Visible=\"False\"");
        }
        Frame2DSession session = Frame2DSession.start("R1", edits);
        if (session == null) return;
        session.startSession();
        VehicleMoveControlPanel panel = session.sessionData.getVehicleDataStorage().getVehicleDataWithName("V1").uiData.getVehicleMoveControlPanel();
        // Hidden objects are not created at all: both fields stay null instead of holding
        // invisible components.
        assertTrue(panel.buttonPause == null && panel.interactionComboBox == null);
        // Start, in column 5, must still reach the screen with columns 4 and 7 missing from the
        // row.
        await(() -> panel.buttonStart.isShowing());
    }

    /** Without Tracer, V1 dragged on the map to another cell sends its goto (719); the server's answer (838) draws the goto marker there. */
    @Test(timeout = 60000)
    public void draggingTheVehicleOnTheMapSendsItsGoto() throws Exception {
        List<String> edits = new ArrayList<String>(Arrays.asList(rescueSession()));
        // Index of the first entry of the Tracer pair in the flat edit list.
        int tracer = edits.indexOf(" Tracer=\"False\"");
        edits.subList(tracer, tracer + 2).clear(); // with Tracer on, a plain drop goes to the route queue (866) instead
        Frame2DSession session = Frame2DSession.start("R1", edits.toArray(new String[0]));
        if (session == null) return;
        session.startSession();
        VehicleData plane = session.sessionData.getVehicleDataStorage().getVehicleDataWithName("V1");
        // A cell away from V1's start at 8,20, so the drop is a move to a different cell.
        Point target = new Point(20, 26);
        // Pressing on V1's own position, dragging and releasing at the target is the gesture
        // expected to produce the 719 goto.
        session.mouse(MouseEvent.MOUSE_PRESSED, plane.dynamicData.getPosReal(), InputEvent.BUTTON1_DOWN_MASK);
        session.mouse(MouseEvent.MOUSE_DRAGGED, target, InputEvent.BUTTON1_DOWN_MASK);
        session.mouse(MouseEvent.MOUSE_RELEASED, target, 0);
        // The 719 carries its MapEvent in the message's hashtable; object holds the vehicle's ID
        // number and pos the drop point.
        MapEvent gotoEvent = (MapEvent) session.sent(719).ht.get("MapEvent");
        assertEquals(plane.getIDNr(), gotoEvent.object.intValue());
        assertEquals(target, gotoEvent.pos);
        // The server's 838 reply is built as a hashtable instead of XML, with the vehicle, the
        // goto point and Location -1.
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("IDNr", plane.getIDNr());
        ht.put("Pos", target);
        ht.put("Location", -1);
        // Sent as module 5's message 838.
        session.send(new Message(0, 0, 5, 838, ht));
        MapDrawCoordinateDataStorage markers = session.client.getManagers().getVehicleMgr().mapDrawCoordinateDataStorage;
        // Passes when the vehicle manager's goto marker for V1 has its real position at the drop
        // point.
        await(() -> target.equals(markers.getMapDrawCoordinateData(plane.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO).realPos));
    }

    /** The Money sub-panel of V1's activity panel: once the session runs, Make sends module 20's MakeStart (1613). */
    @Test(timeout = 60000)
    public void moneyMakeButtonSendsItsModuleMessage() throws Exception {
        Frame2DSession session = Frame2DSession.start("R1", rescueSession());
        if (session == null) return;
        session.startSession();
        VehicleData plane = session.sessionData.getVehicleDataStorage().getVehicleDataWithName("V1");
        MoneyUI money = plane.uiData.getMoneyUI();
        // The Make button is usable only once the session runs and the Money sub-panel is laid
        // out, so the test waits until it is both enabled and showing.
        await(() -> money.buttonMakeStart.isEnabled() && money.buttonMakeStart.isShowing());
        session.onEdt(() -> { money.buttonMakeStart.doClick(); return null; });
        Message make = session.sent(1613);
        // Module 20 must be the receiver, and the XML must name MakeStart.
        assertEquals(20, make.receiverModuleIDNr);
        assertTrue(make.xmlSt, make.xmlSt.contains("MakeStart"));
    }

    /** S1's station panel shows its Money sub-panel; the server's money load from S1 to V1 (1610) shows in the station's activity. */
    @Test(timeout = 60000)
    public void stationPanelShowsItsModuleActivity() throws Exception {
        Frame2DSession session = Frame2DSession.start("R1", rescueSession());
        if (session == null) return;
        session.startSession();
        StationData base = session.sessionData.getStationDataStorage().getStationDataWithName("S1");
        VehicleData plane = session.sessionData.getVehicleDataStorage().getVehicleDataWithName("V1");
        StationActivityControlPanel panel = base.uiData.getStationActivityControlPanel();
        // Checked straight after startSession with no wait: the station panel and its Money amount
        // label must already be on screen.
        assertTrue(panel.isShowing() && base.uiData.getMoneyUI().getAmountValueLabel().isShowing());
        // A load from S1's money to V1's, described as the server would send it: one unit a
        // second, S1 starting at 50, stopping with S1 at 40 and V1 at 10, within 600000 ms of now.
        MoneySimData load = new MoneySimData();
        load.setActivityType(MoneyConstants.ACTIVITY_LOAD_TO);
        // The IDs are those of the money data, not of the station or the vehicle.
        load.setFromIDNr(base.getMoneyData().getIDNr());
        load.setToIDNr(plane.getMoneyData().getIDNr());
        load.setAmountChangeEverySecond(1);
        load.setAmountStartFrom(50);
        load.setAmountStopFrom(40);
        load.setAmountStopTo(10);
        load.setStartTime(session.client.getClientTimer().getCurrentGameTimeMillis());
        load.setStopTime(load.getStartTime() + 600000);
        // The XML comes from the client's own MoneyMgr create method, so the test need not write
        // it by hand; it goes out as module 20's 1610.
        session.send(new Message(0, 0, 20, 1610, session.client.getManagers().getMoneyMgr().xmlComServer_CreateMessage_SimLoadToStart(load)));
        // Passes when any label at any depth inside the station panel shows the load-from activity
        // text configured in S1's Money UI.
        await(() -> shows(panel, base.uiData.getMoneyUI().configLanguage_StationActivityControl_ActivityText_Load_From));
    }

    /** A role that controls only the station S1, with the station panel hidden by its layout, gets its session window. */
    @Test(timeout = 60000)
    public void stationOnlyRoleWithHiddenStationPanelGetsItsWindow() throws Exception {
        String[] edits = rescueSession();
        for (int i = 0; i < edits.length; i++) {
            // Empties R1's units in the ControlUnits replacement, so R1 controls only the station
            // S1; the second replacement makes the StationActivityControl window object invisible.
            edits[i] = edits[i].replace("ControlUnits=\"F1,F2,V1\"", "ControlUnits=\"\"")
                    .replace("\"StationActivityControl\" BorderVisible=\"True\" Pos=\"880,365\" Size=\"300,190\" Visible=\"True\"",
                            "\"StationActivityControl\" BorderVisible=\"True\" Pos=\"880,365\" Size=\"300,190\" Visible=\"False\"");
        }
        Frame2DSession session = Frame2DSession.start("R1", edits);
        if (session == null) return;
        // No startSession here: the check is only that the session starts and the client has a
        // station activity control manager.
        assertTrue(session.client.getManagers().getStationActivityControlClientMgr() != null);
    }

    /** A vehicle's or station's UI element with its images (the truck icon) and texts. */
    private static String looks(String owner, String id, String... images) {
        // Builds one <OwnerUI> element, e.g. looks("Station", "S1", "MapRealPos") gives
        // MapRealPosImage="MapRealPos", followed by an <Images> list and a <Texts> list.
        StringBuilder xml = new StringBuilder("<" + owner + "UI ActivityControlPanelName=\"" + id + "\" ActivityControlPanelText=\"ActivityControl\" MoveControlPanelText=\"MoveControl\" MapRealPosText=\"MapReal\"");
        // Each image name serves as both the attribute prefix and its value, so every attribute
        // refers to the image of the same name defined below.
        for (String image : images) xml.append(' ').append(image).append("Image=\"").append(image).append('"');
        xml.append("/><Images>");
        // All images load the same GIF file; only their names differ.
        for (String image : images) xml.append("<Image Name=\"").append(image).append("\" CreateMethod=\"Load\" BorderSize=\"0\" FileName=\"Unit/FireTruckP12.gif\"/>");
        xml.append("</Images><Texts>");
        // The three texts named by the Text attributes above all show the unit's ID.
        for (String text : new String[] {"MoveControl", "ActivityControl", "MapReal"}) xml.append("<Text Name=\"").append(text).append("\" Text=\"").append(id).append("\" FontName=\"Dialog\" FontSize=\"12\"/>");
        return xml.append("</Texts>").toString();
    }

    /** The activity panel of a vehicle or station (laid out by hand, in pixels): name, activity and the Money sub-panel's amount and Make button. */
    private static String activityPanel(String owner, String id) {
        // Flat quadruples of type, module, name and pixel position; the module is empty or Money.
        String[] objects = {"Label", "", owner + "Name", "5,5", "Label", "", "Activity", "5,25", "Info", "", "Activity", "90,25",
            "Label", "Money", "Amount", "5,45", "Info", "Money", "Amount", "90,45", "Control", "Money", "MakeStart", "5,65"};
        // The panel is named owner + ActivityControl_ + id, e.g. VehicleActivityControl_V1, inside
        // an element named after the id.
        StringBuilder xml = new StringBuilder("<" + owner + "ActivityControlsUI><" + owner + "ActivityControl Name=\"" + id + "\"><UIPanel Name=\"" + owner
                + "ActivityControl_" + id + "\" BorderText=\"\" BorderVisible=\"True\" ColumnAlignment=\"False\" LayoutType=\"Manual\" Pos=\"0,0\" Size=\"270,95\">");
        // Steps by four; the XML writes Type, Name, Module, while the array order is type, module,
        // name.
        for (int i = 0; i < objects.length; i += 4) xml.append("<UIObject Type=\"").append(objects[i]).append("\" Name=\"").append(objects[i + 2])
                .append("\" Module=\"").append(objects[i + 1]).append("\" Pos=\"").append(objects[i + 3]).append("\" Size=\"\" Visible=\"True\"/>");
        return xml.append("</UIPanel></" + owner + "ActivityControl></" + owner + "ActivityControlsUI>").toString();
    }

    /** UI objects (triples of type, module and name) in one row. */
    private static String controls(String... objects) {
        StringBuilder xml = new StringBuilder();
        // Steps by three; triple k (counted from 0) goes to column k + 1 of row 1, e.g. the fourth
        // triple at i = 9 gets Pos 4,1.
        for (int i = 0; i < objects.length; i += 3) xml.append("<UIObject Type=\"").append(objects[i]).append("\" Name=\"").append(objects[i + 2])
                .append("\" Module=\"").append(objects[i + 1]).append("\" Pos=\"").append(i / 3 + 1).append(",1\" Size=\"\" Visible=\"True\"/>");
        return xml.toString();
    }

    /** Whether a label in the container shows this text. */
    private static boolean shows(Container container, String text) {
        // Depth-first over the component tree, searching nested panels at every depth; a container
        // with no components gives false.
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel && text.equals(((JLabel) component).getText())) return true;
            if (component instanceof Container && shows((Container) component, text)) return true;
        }
        return false;
    }
}
