/*
 * Checks the session window's panels and its Alt map keys in a running client. Each test first
 * calls Frame2DSession.start. In the test JVM that call reruns the same test method in a child JVM
 * and returns null, so the test returns at once and only the child runs the body. In the child,
 * the test touches Swing components through onEdt, reads what the client sent with sent(type),
 * feeds server messages with send, and polls with await wherever the client reacts on its own
 * threads. Config edits are pairs of text and replacement, applied to the example session config
 * before it is parsed.
 */
package weldelor.client.ui2D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static weldelor.client.ui2D.Frame2DSession.await;
import static weldelor.server.TestServer.field;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui2D.mapPanel2D.ComUIPanel;
import weldelor.client.ui2D.tracer.aid.AidMgrClient;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateType;
import weldelor.global.map.MapEvent;
import weldelor.global.score.ScoreMgr;
import weldelor.global.score.ScorePanel;
import weldelor.global.unit.UnitData;
import weldelor.tools.net.message.Message;

/**
 * The session window's ComUI, tracer, score and palette panels and the map editing keys, as the
 * client builds them from the example session with its modules turned on. Each test runs in a
 * child JVM, see Frame2DSession.
 */
public class Frame2DPanelsTest {

    /** Tracer shows the player's vehicles, so it comes with the Vehicle module. */
    private static final String TRACER_OFF = "Tracer=\"False\" Transport=\"False\" UAV=\"False\" Unit=\"True\" Vehicle=\"False\"",
            TRACER_ON = "Tracer=\"True\" Transport=\"False\" UAV=\"False\" Unit=\"True\" Vehicle=\"True\"";
    /**
     * Both are search texts in the example config. MODULES_OFF is swapped for a module flag.
     * LAYOUT_END is replaced by itself plus a new object, so the existing entry stays. An edit
     * whose text is not in the config changes nothing.
     */
    private static final String MODULES_OFF = "ComUI=\"False\"", LAYOUT_END = "<Object Name=\"SystemLoad\" BorderVisible=\"True\" Pos=\"10,10\" Size=\"100,100\" UILayout=\"SystemLoadMainPlayer\" Visible=\"False\"/>";

    /**
     * The 60 s limit covers the parent's run of the child, which runChild caps at 50 s plus up to
     * 5 s to finish reading its output.
     */
    @Test(timeout = 60000)
    public void comUIButtonSendsItsEventAndTheServersAnswerChangesThePanel() throws Exception {
        // The edits turn ComUI on and add, before the config's closing tag, an Orders panel for
        // R1. It has an enabled Go button that raises GoEvent and a disabled Halt button.
        // GoEvent's one entry makes Halt red, enabled and placed at 100,40.
        Frame2DSession session = Frame2DSession.start("R1", MODULES_OFF, "ComUI=\"True\"", "</Config>",
                "<ComunicationUIs><ComunicationUI IDName=\"Orders\" RoleIDName=\"R1\" Pos=\"880,10\" Size=\"300,120\" Status=\"\" Text=\"Orders\">"
                + "<Element IDName=\"Go\" Type=\"Button\" Text=\"Go\" Color=\"#C0C0C0\" Enabled=\"True\" Event=\"GoEvent\" Pos=\"0,0\" Size=\"80,25\" SliderPos=\"\" Status=\"\"/>"
                + "<Element IDName=\"Halt\" Type=\"Button\" Text=\"Halt\" Color=\"#C0C0C0\" Enabled=\"False\" Event=\"\" Pos=\"0,40\" Size=\"80,25\" SliderPos=\"\" Status=\"\"/>"
                + "</ComunicationUI></ComunicationUIs><ComunicationUIEvents><ComunicationUIEvent IDName=\"GoEvent\" Status=\"\">"
                + "<Event IDName=\"Halt\" Type=\"null\" Text=\"null\" Color=\"#FF0000\" Enabled=\"True\" Event=\"null\" Pos=\"100,40\" Size=\"-1,-1\" SliderPos=\"\" Status=\"null\"/>"
                + "</ComunicationUIEvent></ComunicationUIEvents></Config>");
        // Null means this is the test JVM and the child has already run and been checked.
        if (session == null) return;
        ComUIPanel panel = session.client.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(0);
        assertTrue(panel.isShowing());
        JButton go = panel.getButtonWithIDNr(0), halt = panel.getButtonWithIDNr(1);
        assertFalse(halt.isEnabled());
        // Buttons are clicked on the event dispatch thread; the lambda returns null only because
        // onEdt takes a Callable.
        session.onEdt(() -> { go.doClick(); return null; });
        // The click must reach the server as message 3001 for module 27, naming storage 0 and
        // element 0, the same ID numbers the test used to fetch Go.
        Message event = session.sent(3001);
        assertEquals(27, event.receiverModuleIDNr);
        assertTrue(event.xmlSt, event.xmlSt.contains("<ComUIDataStorageIDNr>0</ComUIDataStorageIDNr><ComUIDataIDNr>0</ComUIDataIDNr>"));

        // Echoing the event back as 3002 plays the server's answer. Only after it does the client
        // apply GoEvent to Halt, so Halt is awaited rather than checked at once.
        session.send(new Message(0, 0, 27, 3002, event.xmlSt));
        await(() -> halt.isEnabled());
        assertEquals(Color.RED, halt.getBackground());
        // #FF0000 equals Color.RED; the expected location is the event's Pos 100,40 shifted by
        // 5,14.
        assertEquals(new Point(105, 54), halt.getLocation());
    }

    /**
     * TRACER_ON also turns Vehicle on, and the LAYOUT_END edit appends a visible AidControl panel
     * holding one Give button on row 1.
     */
    @Test(timeout = 60000)
    public void tracerAidPanelIsLaidOutFromTheRoleLayoutAndItsButtonActs() throws Exception {
        Frame2DSession session = Frame2DSession.start("R1", TRACER_OFF, TRACER_ON, LAYOUT_END, LAYOUT_END
                + "<Object Name=\"AidControl\" BorderVisible=\"True\" Pos=\"880,10\" Size=\"300,90\" Visible=\"True\"><Buttons>"
                + "<Button Name=\"Give\" Visible=\"True\" LayoutOnRow=\"1\" Pos=\"0,0\"/></Buttons></Object>");
        if (session == null) return;
        session.startSession();
        // The aid manager is a private field of the tracer client, so it is read by reflection.
        Container aid = ((AidMgrClient) field(session.client.getUI2DMgr().getTracerMgrClient(), "aidMgrClient")).getAidPanel();
        AbstractButton give = Frame2DSession.button(aid, "Give");
        assertNotNull(give);
        assertTrue(give.isShowing());
        session.onEdt(() -> { give.doClick(); return null; });
        // the press asks for the amount to give; the button comes back when the choice is closed
        Dialog amount = (Dialog) await(() -> {
            // Any showing dialog counts; await repeats this scan every 100 ms until one appears.
            for (Window window : Window.getWindows()) if (window instanceof Dialog && window.isShowing()) return window;
            return null;
        });
        assertFalse(give.isEnabled());
        session.onEdt(() -> { amount.dispose(); return null; });
        await(() -> give.isEnabled());
    }

    /**
     * The edits turn the tracer modules on and replace the empty team list with West (R1, 2.0
     * points) and East (R2, 0.0). They also show the Score panel with layout ScoreR1 and add that
     * layout with four info labels.
     */
    @Test(timeout = 60000)
    public void scorePanelShowsTheServersRoleAndTeamPoints() throws Exception {
        // the panel shows the labels its UILayout makes visible: R1's team (name, points) and team East's row
        Frame2DSession session = Frame2DSession.start("R1", TRACER_OFF, TRACER_ON, "<Teams/>",
                "<Teams><Team Name=\"West\" MemberRole=\"R1\" Points=\"2.0\"/><Team Name=\"East\" MemberRole=\"R2\" Points=\"0.0\"/></Teams>",
                "Name=\"Score\" BorderVisible=\"True\" Pos=\"0,0\" Size=\"130,285\" UILayout=\"\" Visible=\"False\"",
                "Name=\"Score\" BorderVisible=\"True\" Pos=\"880,10\" Size=\"200,90\" UILayout=\"ScoreR1\" Visible=\"True\"",
                "</UILayouts>", "<UILayout Name=\"ScoreR1\"><UIPanel Name=\"Score\" LayoutType=\"Manual\">" + info("TeamName", "10,20") + info("TeamPoints", "110,20")
                + info("TeamName_East", "10,45") + info("TeamPoints_East", "110,45") + "</UIPanel></UILayout></UILayouts>");
        if (session == null) return;
        ScoreMgr score = session.client.getManagers().getScoreMgr();
        ScorePanel panel = score.getScorePanel();
        assertTrue(panel.isShowing());
        // Label texts come in component order. The other team's name reads East: with a colon,
        // while R1's own team name has none.
        assertEquals(Arrays.asList("West", "2.0", "East:", "0.0"), texts(session, panel));
        // the role's points (441) are not the team's: only the team totals (442) reach the labels
        session.send(new Message(0, 0, 26, 441, score.xmlComServer_CreateMessage_RolePoints(session.sessionData.getRoleIDNr(), 7.0)));
        // Team number 0 is West and 1 is East, as the awaited texts show: 12.5 lands in West's
        // points and 3.0 in East's.
        session.send(new Message(0, 0, 26, 442, score.xmlComServer_CreateMessage_TeamPoints(0, 12.5)));
        session.send(new Message(0, 0, 26, 442, score.xmlComServer_CreateMessage_TeamPoints(1, 3.0)));
        // If the role's 7.0 reached a label, these texts would never match and await would fail
        // after 20 s.
        await(() -> texts(session, panel).equals(Arrays.asList("West", "12.5", "East:", "3.0")));
    }

    /**
     * An Info UIObject with the given name and position, an empty Module and Size, and Visible set
     * to True.
     */
    private static String info(String name, String pos) {
        return "<UIObject Type=\"Info\" Name=\"" + name + "\" Module=\"\" Pos=\"" + pos + "\" Size=\"\" Visible=\"True\"/>";
    }

    /**
     * Reads the texts on the event dispatch thread; each child of the panel must be a JLabel or
     * the cast fails.
     */
    private static List<String> texts(Frame2DSession session, Container panel) throws Exception {
        return session.onEdt(() -> {
            List<String> texts = new ArrayList<String>();
            for (Component label : panel.getComponents()) texts.add(((JLabel) label).getText());
            return texts;
        });
    }

    @Test(timeout = 60000)
    public void mapEditingKeysSaveTheMapAndRotateItsObjects() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager", "MapObjects=\"False\"", "MapObjects=\"True\"");
        if (session == null) return;
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        // The asserts read this same array after each key, so they see the turns only if the
        // client changes it in place.
        int[][] objects = session.sessionData.getObjectDataStorage().objectTypeIDNrMatrix;
        int water = objects[24][16];
        key(session, map, KeyEvent.VK_S);
        File saved = (File) await(() -> {
            // Saves land in the child's working folder, a temporary copy removed after the run.
            // Exactly one file must match, so a second one would keep await polling until it times
            // out.
            File[] files = new File(".").listFiles((dir, name) -> name.startsWith("saved-map-") && name.endsWith(".txt"));
            return files.length == 1 ? files[0] : null;
        });
        // The saved text lists objects with spaced attributes; the lake's corner must appear as
        // Water at 24,16.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("<Object Type = \"Water\" Pos = \"24,16\" />"));

        // F2 is the second unit of the session and starts at 10,10.
        UnitData f2 = session.sessionData.getUnitDataStorage().getAllUnitsInTheSession()[1];
        assertEquals(new Point(10, 10), f2.getPos());
        // key dispatches synchronously on the event dispatch thread. The asserts after it
        // therefore run without await and rely on the turn being done within that dispatch.
        key(session, map, KeyEvent.VK_R);
        // right turn on the 40x40 map: (x,y) -> (41-y, x), so the lake's corner (24,16) goes to (25,24)
        // and truck F2 from (10,10) to (31,10)
        assertEquals(water, objects[25][24]);
        assertEquals(0, objects[24][16]);
        assertEquals(new Point(31, 10), f2.getPos());
        // Alt+L turns back with (x,y) -> (y, 41-x), so 25,24 returns to 24,16 and 31,10 returns to
        // 10,10.
        key(session, map, KeyEvent.VK_L);
        assertEquals(water, objects[24][16]);
        assertEquals(new Point(10, 10), f2.getPos());
    }

    @Test(timeout = 60000)
    public void palettePicksSetAFireAnObjectAndAUnitsGotoOnTheMap() throws Exception {
        // The edits turn MapObjects on and show and enable the object, fire and unit palettes at
        // their own positions.
        Frame2DSession session = Frame2DSession.start("R1", "MapObjects=\"False\"", "MapObjects=\"True\"",
                "Name=\"ObjectPalette\" BorderVisible=\"True\" Enabeled=\"False\" Pos=\"0,0\" Size=\"130,285\" Visible=\"False\"",
                "Name=\"ObjectPalette\" BorderVisible=\"True\" Enabeled=\"True\" Pos=\"880,10\" Size=\"130,100\" Visible=\"True\"",
                "Name=\"FirePalette\" BorderVisible=\"True\" Enabeled=\"False\" Pos=\"0,0\" Size=\"130,285\" Visible=\"False\"",
                "Name=\"FirePalette\" BorderVisible=\"True\" Enabeled=\"True\" Pos=\"880,120\" Size=\"130,140\" Visible=\"True\"",
                "Name=\"UnitPalette\" BorderVisible=\"True\" IntentionEnabeled=\"False\" Pos=\"0,0\" PositionEnabeled=\"False\" Size=\"130,285\" Visible=\"False\"",
                "Name=\"UnitPalette\" BorderVisible=\"True\" IntentionEnabeled=\"True\" Pos=\"1020,10\" PositionEnabeled=\"True\" Size=\"130,140\" Visible=\"True\"");
        if (session == null) return;
        session.startSession();
        Managers mgrs = session.client.getManagers();
        FirePalettePanel fires = mgrs.getFireMgrClient().getFirePalettePanel();
        int fireRow = 0, posSize = (Integer) field(fires, "posSize");
        while (!((FireStateType) ((Vector<?>) field(fires, "visibleFireStates")).get(fireRow)).idName.equals("Fire")) fireRow++;
        // This is the centre of the Fire row's box inside the palette's insets: left + posSize/2,
        // top + fireRow*stepY + posSize/2. With insets 1,1, posSize 20, stepY 25 and row 2, that
        // gives 11,61.
        press(session, fires, new Point(fires.getInsets().left + posSize / 2, fires.getInsets().top + fireRow * (Integer) field(fires, "stepY") + posSize / 2));
        // A left press on map cell 5,5 then places the picked fire, which the client sends as
        // message 701 carrying a MapEvent.
        session.mouse(MouseEvent.MOUSE_PRESSED, new Point(5, 5), InputEvent.BUTTON1_DOWN_MASK);
        MapEvent fire = (MapEvent) session.sent(701).ht.get("MapEvent");
        assertEquals(new Point(5, 5), fire.pos);
        // The event carries the ID number of the picked fire state type, not its row.
        assertEquals(((FireStateType) ((Vector<?>) field(fires, "visibleFireStates")).get(fireRow)).idNr, fire.object.intValue());

        // The object boxes live in a private inner panel. The water type's ID number is passed as
        // the row index, so the test relies on rows following type ID numbers.
        Object objects = field(mgrs.getObjectMgrClient().getObjectPalettePanel(), "objectPaletteInternalPanel");
        int water = session.sessionData.getObjectDataStorage().objectTypeIDNrMatrix[24][16];
        press(session, (Component) objects, box(objects, water, 0));
        session.mouse(MouseEvent.MOUSE_PRESSED, new Point(6, 6), InputEvent.BUTTON1_DOWN_MASK);
        MapEvent object = (MapEvent) session.sent(702).ht.get("MapEvent");
        assertEquals(new Point(6, 6), object.pos);
        assertEquals(water, object.object.intValue());

        Object units = field(mgrs.getUnitMgrClient().getUnitPalettePanel(), "unitPaletteInternalPanel");
        // F1's intention box, right of its position box
        press(session, (Component) units, box(units, 0, (Integer) field(units, "stepY")));
        // A goto is sent on a click rather than a press, with no button and no modifiers.
        session.mouse(MouseEvent.MOUSE_CLICKED, new Point(7, 7), 0);
        MapEvent gotoEvent = (MapEvent) session.sent(704).ht.get("MapEvent");
        assertEquals(new Point(7, 7), gotoEvent.pos);
        // The goto names F1, the first unit of the session, by its ID number.
        assertEquals(session.sessionData.getUnitDataStorage().getAllUnitsInTheSession()[0].getIDNr(), gotoEvent.object.intValue());
    }

    /** The centre of the box in a palette's row, shifted right by dx. */
    private static Point box(Object palette, int row, int dx) throws Exception {
        // Adds half of posSize to both corner coordinates to hit the box centre. With fixRectX 5,
        // fixRectY 10, posSize 20, stepY 25, row 2 and dx 0, the point is 15,70.
        int half = (Integer) field(palette, "posSize") / 2;
        return new Point((Integer) field(palette, "fixRectX") + half + dx, (Integer) field(palette, "fixRectY") + row * (Integer) field(palette, "stepY") + half);
    }

    private static void press(Frame2DSession session, Component palette, Point at) throws Exception {
        session.onEdt(() -> {
            // Only a press is dispatched, with no release or click, straight to the palette and on
            // the event dispatch thread.
            palette.dispatchEvent(new MouseEvent(palette, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, at.x, at.y, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    private static void key(Frame2DSession session, MapPanel2DMgr map, int keyCode) throws Exception {
        session.onEdt(() -> {
            // A key press with Alt held, sent to the map canvas; key presses carry no character,
            // hence CHAR_UNDEFINED.
            map.mapCanvas.dispatchEvent(new KeyEvent(map.mapCanvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.ALT_DOWN_MASK, keyCode, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    @Test(timeout = 60000)
    public void diagonalMirrorOfAMapOneColumnWiderMovesUnitsAsItsObjects() throws Exception {
        // The size edit makes the map 41 wide and 40 high, which is why the mirror's two offsets
        // differ by one.
        Frame2DSession session = Frame2DSession.start("Manager", "MapObjects=\"False\"", "MapObjects=\"True\"", "Size=\"40,40\"", "Size=\"41,40\"");
        if (session == null) return;
        session.startSession();
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        int[][] objects = session.sessionData.getObjectDataStorage().objectTypeIDNrMatrix;
        int water = objects[24][16];
        UnitData f2 = session.sessionData.getUnitDataStorage().getAllUnitsInTheSession()[1];
        // Alt+T on the 41x40 map: (x,y) -> (42-y, 41-x), for the lake's corner and truck F2 alike
        key(session, map, KeyEvent.VK_T);
        // The lake corner 24,16 goes to 42-16, 41-24 = 26,17; F2 at 10,10 goes to 42-10, 41-10 =
        // 32,31.
        assertEquals(water, objects[26][17]);
        assertEquals(new Point(32, 31), f2.getPos());
    }

    @Test(timeout = 60000)
    public void mapSaveThatCannotWriteItsFileReportsTheFailure() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager", "MapObjects=\"False\"", "MapObjects=\"True\"");
        if (session == null) return;
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        // a folder where the save's file would go, for this minute and the next
        long now = System.currentTimeMillis();
        // The save names its file by the minute, yyyyMMdd-HHmm. A folder under that name for this
        // minute and the next makes the write fail even if the minute turns during the save. The
        // folders go away with the child's temporary working folder.
        for (long time : new long[] {now, now + 60000}) new File("saved-map-" + new SimpleDateFormat("yyyyMMdd-HHmm").format(new Date(time)) + ".txt").mkdir();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // System.err is swapped for an autoflushing buffer to capture the client's failure report,
        // which must be written within the synchronous key dispatch.
        System.setErr(new PrintStream(err, true));
        try {
            key(session, map, KeyEvent.VK_S);
        } finally {
            // Restored in finally so later output still reaches the parent even if the key throws.
            System.setErr(stderr);
        }
        // The report must name the file; the whole capture doubles as the failure message.
        assertTrue(err.toString(), err.toString().contains("saved-map-"));
    }
}
