/*
 * Drives the client's session window in a child process through Frame2DSession, one test per
 * feature, each starting as a role ("Manager", "R1" or "Replay"), in some tests with extra string
 * pairs that change the session's configuration text. Actions go to the Swing event thread through
 * session.onEdt, or are sent as mouse events addressed by map cell through session.mouse. Effects
 * are checked in three ways: messages the client sends are fetched by code with session.sent,
 * server messages are injected with session.send, and what the map draws is read as ARGB pixels of
 * the map image. Anything that changes later is polled with await before it is asserted.
 */
package weldelor.client.ui2D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static weldelor.client.ui2D.Frame2DSession.await;
import static weldelor.client.ui2D.Frame2DSession.button;
import static weldelor.server.TestServer.field;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import weldelor.client.replay.replayMapView.ui.ReplayControlPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo.AgileOrgEdit_UnitsSendInfoToPanel;
import weldelor.client.ui.diary.DiaryMgr;
import weldelor.client.ui2D.frame2D.MenuBar;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerEditFrame;
import weldelor.client.ui2D.tracer.mail.ChatPanel;
import weldelor.client.ui2D.tracer.mail.MailMgr;
import weldelor.global.diary.DiaryData;
import weldelor.global.mail.MailData;
import weldelor.global.map.MapEvent;
import weldelor.global.unit.UnitData;
import weldelor.tools.net.message.Message;
import weldelor.tools.ui.helpFrames.AboutFrame;
import weldelor.tools.ui.helpFrames.JVMInfoFrame;
import weldelor.tools.ui.helpFrames.LicenseInfoFrame;

/**
 * The session window of the example session (weldelor.client.ui2D.Frame2D and its managers), as
 * the client builds it for a manager, a player and a replay. Each test runs in a child JVM, see
 * Frame2DSession.
 */
public class Frame2DTest {

    /**
     * The 60-second timeout is the only bound on the awaits below; a pixel that never takes the
     * expected colour fails the test here rather than hanging it.
     */
    @Test(timeout = 60000)
    public void mapShowsItsLayersAndTheLayerControlHidesOne() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager");
        // A null session ends the test at once, without any assertion; every test below follows
        // the same pattern.
        if (session == null) return;
        session.startSession();
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        Point truck = session.pixel(unit(session, "F2").getPos());
        // Drawing happens later than startSession returns, so the test polls until truck F2's cell
        // shows 0xFFC00000 before it checks any other pixel.
        await(() -> session.onEdt(() -> map.getMapImage().getRGB(truck.x, truck.y) == 0xFFC00000));
        Point lake = session.pixel(new Point(26, 17));
        assertEquals(0xFF3070C0, (int) session.onEdt(() -> map.getMapImage().getRGB(lake.x, lake.y)));
        // Each of the five named layers must exist; the layer name doubles as the assertion
        // message so a missing one is reported by name.
        for (String layer : new String[] {"Map", "ArrayLines", "Fire", "Unit", "Top"}) assertNotNull(layer, map.getMapLayerWithName(layer));

        session.onEdt(() -> { session.client.getUI2DMgr().getFrame2D().getMenuBaren().menuWindowMapLayerControl.doClick(); return null; });
        // The control frame opens asynchronously after the menu click, so it is polled for with
        // the window helper.
        MapLayerEditFrame control = (MapLayerEditFrame) await(() -> window(MapLayerEditFrame.class));
        MapLayer units = map.getMapLayerWithName("Unit");
        assertTrue(SwingUtilities.isDescendingFrom(units.getMapLayerControlPanel(), control));
        // Clicking the checkbox rather than calling a setter exercises the listener wiring between
        // the control panel and the layer.
        session.onEdt(() -> { units.getMapLayerControlPanel().visibleCheckBox.doClick(); return null; });
        assertFalse(units.getVisible());
        // With the unit layer hidden, the truck's pixel shows 0xFF80C060, the same value the
        // replay test expects once the truck has left a cell.
        assertEquals(0xFF80C060, (int) session.onEdt(() -> map.getMapImage().getRGB(truck.x, truck.y)));
    }

    @Test(timeout = 60000)
    public void pointerPositionShowsTheCellUnderTheMouse() throws Exception {
        Frame2DSession session = Frame2DSession.start("R1");
        if (session == null) return;
        // session.mouse takes map cell coordinates, not pixels; the panel is expected to report
        // the same cell (8, 30) back.
        session.mouse(MouseEvent.MOUSE_MOVED, new Point(8, 30), 0);
        Object panel = session.client.getUI2DMgr().getBasePanelsMgr().getMapPointerPositionPanel();
        assertEquals(8, field(panel, "mapPosX"));
        assertEquals(30, field(panel, "mapPosY"));
    }

    @Test(timeout = 60000)
    public void draggingAnOwnTrucksGotoOnTheMapSendsIt() throws Exception {
        // the player layout without the unit outline and unit detail panels
        Frame2DSession session = Frame2DSession.start("R1", "Pos=\"520,225\" Size=\"350,120\" Visible=\"True\"", "Pos=\"520,225\" Size=\"350,120\" Visible=\"False\"",
                "Pos=\"520,355\" Size=\"350,120\" Visible=\"True\"", "Pos=\"520,355\" Size=\"350,120\" Visible=\"False\"");
        if (session == null) return;
        session.startSession();
        UnitData truck = unit(session, "F1");
        // Press on the truck's own cell, drag to (12, 26), then release with no buttons held; this
        // sequence makes the client send message 704.
        session.mouse(MouseEvent.MOUSE_PRESSED, truck.getPos(), InputEvent.BUTTON1_DOWN_MASK);
        session.mouse(MouseEvent.MOUSE_DRAGGED, new Point(12, 26), InputEvent.BUTTON1_DOWN_MASK);
        session.mouse(MouseEvent.MOUSE_RELEASED, new Point(12, 26), 0);
        MapEvent gotoEvent = (MapEvent) session.sent(704).ht.get("MapEvent");
        // The goto event names the dragged truck by its ID number and carries the release cell as
        // its target.
        assertEquals(truck.getIDNr(), gotoEvent.object.intValue());
        assertEquals(new Point(12, 26), gotoEvent.pos);

        // a click on the truck selects it, with no outline panel to show the selection in
        List<Object> selected = new ArrayList<Object>();
        // The listener is added before the click so the one selection change is recorded; exactly
        // one value means a single click fires the property once.
        truck.addPropertyChangeListener(UnitData.UNIT_PROPERTY_SELECTED, event -> selected.add(event.getNewValue()));
        session.mouse(MouseEvent.MOUSE_CLICKED, truck.getPos(), 0);
        assertEquals(1, selected.size());
    }

    @Test(timeout = 60000)
    public void sendingAndReceivingMailUpdatesTheUnreadCount() throws Exception {
        Frame2DSession session = Frame2DSession.start("R1");
        if (session == null) return;
        session.startSession();
        MailMgr mail = session.client.getManagers().getMailMgrClient();
        // The text is set and the "R2" recipient button clicked in one event-thread task, so the
        // button reads the text just set.
        session.onEdt(() -> {
            mail.getMailSendPanel().mailTextArea.setText("Fire at the lake");
            button(mail.getMailSendPanel(), "R2").doClick();
            return null;
        });
        Message sent = session.sent(501);
        assertEquals("R2", sent.ht.get("To"));
        // Spaces in the typed text arrive as underscores in the sent message.
        assertEquals("Fire_at_the_lake", sent.ht.get("Text"));

        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("NrOfUnReadMail", 1);
        // Only the unread count is sent first, and the receive panel's size label must show it as
        // "(1)".
        session.send(new Message(0, 0, 6, 502, ht));
        await(() -> "(1)".equals(mail.getMailReceivePanel().sizeLabel.getText()));
        session.onEdt(() -> { mail.getMailReceivePanel().nextButton.doClick(); return null; });
        // Clicking next must make the client send message 503; the message itself is not
        // inspected.
        session.sent(503);
        ht.put("NrOfUnReadMail", 0);
        ht.put("Mail", new MailData("00:00:07", "R2", "R1", "On_our_way"));
        // The reply carries a MailData and an unread count of 0, so the label drops to "(0)" and
        // the text area shows the mail with its underscores turned back into spaces.
        session.send(new Message(0, 0, 6, 504, ht));
        await(() -> "(0)".equals(mail.getMailReceivePanel().sizeLabel.getText()));
        assertTrue(((javax.swing.JTextArea) field(mail.getMailReceivePanel(), "mailTextArea")).getText().contains("On our way"));
    }

    @Test(timeout = 60000)
    public void chatSendsToTheRecipientButtonAndShowsReceivedMail() throws Exception {
        // The pairs move the chat object from a hidden 100 by 100 panel at 0,0 to a visible 660 by
        // 170 panel at 520,485.
        Frame2DSession session = Frame2DSession.start("R1", "<Object Name=\"Chat\" AddSendMessage=\"true\" BorderVisible=\"True\" Pos=\"0,0\"",
                "<Object Name=\"Chat\" AddSendMessage=\"true\" BorderVisible=\"True\" Pos=\"520,485\"",
                "SendTextAreaHight=\"70\" Size=\"100,100\" Visible=\"False\"", "SendTextAreaHight=\"70\" Size=\"660,170\" Visible=\"True\"");
        if (session == null) return;
        session.startSession();
        MailMgr mail = session.client.getManagers().getMailMgrClient();
        ChatPanel chat = mail.getChatPanel();
        // With the chat panel in use, the mail manager has no separate send panel.
        assertNull(mail.getMailSendPanel());
        // The receive area is looked up once, outside the event thread, and only read later inside
        // onEdt.
        JTextArea received = (JTextArea) field(chat, "receiveTextArea");
        session.onEdt(() -> {
            ((JTextArea) field(chat, "sendTextArea")).setText("Fire at the lake");
            button(chat, "R2").doClick();
            return null;
        });
        Message sent = session.sent(501);
        // The chat fills in the sender from the logged-in role, R1.
        assertEquals("R1", sent.ht.get("From"));
        assertEquals("R2", sent.ht.get("To"));
        assertEquals("Fire_at_the_lake", sent.ht.get("Text"));

        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("NrOfUnReadMail", 0);
        ht.put("Mail", new MailData("00:00:07", "R2", "R1", "On_our_way"));
        session.send(new Message(0, 0, 6, 504, ht));
        // Received text is read on the event thread because the chat writes to it there.
        await(() -> session.onEdt(() -> received.getText().contains("On our way")));
    }

    @Test(timeout = 60000)
    public void diaryNoteIsSentAndShownWhenTheServerStoresIt() throws Exception {
        // The pairs make both the diary edit panel and the diary view panel visible, the latter at
        // 880,10 with size 370,340.
        Frame2DSession session = Frame2DSession.start("R1", "DiaryEditVisible=\"False\"", "DiaryEditVisible=\"True\"",
                "DiaryViewVisible=\"False\" Pos=\"0,0\" Size=\"100,100\" Visible=\"False\"", "DiaryViewVisible=\"True\" Pos=\"880,10\" Size=\"370,340\" Visible=\"True\"");
        if (session == null) return;
        session.startSession();
        DiaryMgr diary = session.client.getManagers().getDiaryMgrClient();
        session.onEdt(() -> {
            diary.getDiaryEditPanel().mailTextArea.setText("Truck F1 sent west");
            diary.getDiaryEditPanel().insertButton.doClick();
            return null;
        });
        // Message 601 carries the note as a DiaryData whose text has its spaces turned into
        // underscores.
        DiaryData note = (DiaryData) session.sent(601).ht.get("DiaryData");
        assertEquals("Truck_F1_sent_west", note.text);

        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("DiaryData", new DiaryData(1, "00:00:09", "R1", note.text));
        // The note is echoed back as the server would store it, numbered 1; until then the view
        // panel has nothing to step to.
        session.send(new Message(0, 0, 7, 602, ht));
        // The next button becoming enabled is the sign that the stored note has arrived.
        await(() -> diary.getDiaryViewPanel().nextButton.isEnabled());
        session.onEdt(() -> { diary.getDiaryViewPanel().nextButton.doClick(); return null; });
        assertEquals("Truck F1 sent west", ((javax.swing.JTextArea) field(diary.getDiaryViewPanel(), "mailTextArea")).getText());
    }

    @Test(timeout = 60000)
    public void basePanelsShowTheServersTimeAndWind() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager");
        if (session == null) return;
        session.startSession();
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("Time", "00:01:05");
        // Time and wind arrive as two separate messages, codes 412 and 413.
        session.send(new Message(0, 0, 4, 412, ht));
        ht = new Hashtable<String, Object>();
        ht.put("Direction", 180);
        ht.put("Speed", 5.5f);
        session.send(new Message(0, 0, 4, 413, ht));
        BasePanelsMgr panels = session.client.getUI2DMgr().getBasePanelsMgr();
        // The clock keeps running after it is set, so only the prefix "00:01:0" is checked, which
        // accepts 00:01:05 through 00:01:09.
        await(() -> panels.getTimePanel().time.startsWith("00:01:0"));
        await(() -> "5.5".equals(field(panels.getWindPanel(), "lastSpeed")));
        // A wind direction of 180 must leave the panel's arrow angle at 270.
        assertEquals(270, field(panels.getWindPanel(), "LastArrowAngle"));
    }

    @Test(timeout = 60000)
    public void replayControlsPlayTheSessionLog() throws Exception {
        Frame2DSession session = Frame2DSession.start("Replay");
        if (session == null) return;
        ReplayControlPanel controls = session.client.getUI2DMgr().getBasePanelsMgr().getReplayControlPanel();
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        Point fire = session.pixel(new Point(18, 20));
        // The colour of fire cell (18, 20) before the replay starts is kept, so the first replayed
        // change can be detected as any different colour.
        int before = session.onEdt(() -> map.getMapImage().getRGB(fire.x, fire.y));
        Point truck = session.pixel(unit(session, "F2").getPos()), drivenTo = session.pixel(new Point(12, 14));
        await(() -> session.onEdt(() -> map.getMapImage().getRGB(truck.x, truck.y) == 0xFFC00000));
        // The empty message 406 is what lets the start button become enabled.
        session.send(new Message(0, 0, 4, 406, new Hashtable<String, Object>()));
        await(() -> controls.startButton.isEnabled());
        session.onEdt(() -> { controls.startButton.doClick(); return null; });
        // Start and pause toggle: exactly one of the two buttons is enabled at a time.
        assertTrue(controls.pauseButton.isEnabled() && !controls.startButton.isEnabled());
        session.onEdt(() -> { controls.pauseButton.doClick(); return null; });
        assertTrue(controls.startButton.isEnabled() && !controls.pauseButton.isEnabled());
        session.onEdt(() -> { controls.startButton.doClick(); return null; });
        long started = System.currentTimeMillis();
        // The timer starts only after the second start click, so a pause between the clicks does
        // not count against the 5-second limit.
        await(() -> session.onEdt(() -> map.getMapImage().getRGB(fire.x, fire.y) != before));
        assertTrue("the replay clock's first tick came late", System.currentTimeMillis() - started < 5000);
        // The pause button still being enabled means the replay is still playing, so the log's end
        // has not yet been reached.
        assertTrue("the End at 00:05:00 was played early", controls.pauseButton.isEnabled());
        // The truck's move to cell (12, 14) shows as the truck colour at the new cell and the
        // background colour 0xFF80C060 at its old cell.
        await(() -> session.onEdt(() -> map.getMapImage().getRGB(drivenTo.x, drivenTo.y) == 0xFFC00000 && map.getMapImage().getRGB(truck.x, truck.y) == 0xFF80C060));
    }

    @Test(timeout = 60000)
    public void unitsAreDrawnWhereTheMapsZeroCornerPutsThem() throws Exception {
        // The pair moves the map's zero corner from the left top to the left bottom, which flips
        // row numbers vertically.
        Frame2DSession session = Frame2DSession.start("Manager", "ZeroCornerPos=\"LeftTop\"", "ZeroCornerPos=\"LeftBottom\"");
        if (session == null) return;
        session.startSession();
        MapPanel2DMgr map = session.client.getUI2DMgr().getMapPanel2DMgr();
        Point truck = session.pixel(unit(session, "F2").getPos());
        // With the zero corner at the left bottom, row 10 of a 40-row map is the 31st row from the
        // top, so with 12-pixel cells and a 6-pixel offset F2's pixel is (10*12-6, 31*12-6) =
        // (114, 366).
        assertEquals(new Point(10 * 12 - 6, (40 - 10 + 1) * 12 - 6), truck);
        await(() -> session.onEdt(() -> map.getMapImage().getRGB(truck.x, truck.y) == 0xFFC00000));
        // its view radius 2 (cells 9 to 11 each way): the upper left corner mark lies on the upper edge of row 11
        assertEquals(0xFF303030, (int) session.onEdt(() -> map.getMapImage().getRGB(truck.x - 15, truck.y - 18)));
    }

    @Test(timeout = 60000)
    public void fileExitEndsTheSessionWindow() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager");
        if (session == null) return;
        // expectExit is called before the menu click, since the click can end the process at once.
        Frame2DSession.expectExit();
        session.onEdt(() -> { session.client.getUI2DMgr().getFrame2D().getMenuBaren().menuFileExit.doClick(); return null; });
        // The sleep keeps the test alive well past the click, within the 60-second timeout, so the
        // exit happens while the test is running.
        Thread.sleep(30000);
    }

    @Test(timeout = 60000)
    public void managerMenusStartTheSessionAndOpenOneHelpFrameOfEachKind() throws Exception {
        Frame2DSession session = Frame2DSession.start("Manager");
        if (session == null) return;
        MenuBar menus = session.client.getUI2DMgr().getFrame2D().getMenuBaren();
        session.onEdt(() -> { menus.menuControlStart.doClick(); return null; });
        // Starting the session from the menu sends message 402 to receiver module 4.
        assertEquals(4, session.sent(402).receiverModuleIDNr);
        // Each menu item is paired with the frame class it must open; the loop below steps two
        // entries at a time.
        Object[] items = {menus.menuHelpAbout, AboutFrame.class, menus.menuHelpLicense, LicenseInfoFrame.class, menus.menuHelpJVM, JVMInfoFrame.class};
        for (int i = 0; i < items.length; i += 2) {
            JMenuItem item = (JMenuItem) items[i];
            Class<?> type = (Class<?>) items[i + 1];
            // Each item is clicked twice, and still exactly one showing window of its class may
            // exist, so a second click must not open a second frame.
            for (int twice = 0; twice < 2; twice++) session.onEdt(() -> { item.doClick(); return null; });
            assertEquals(type.getSimpleName(), 1, (long) session.onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).count()));
        }
    }

    @Test(timeout = 60000)
    public void sendInfoToOfASessionWithOneTruckShowsTheTrucksRoles() throws Exception {
        // only truck F1 is left: F2 and F3 are commented out, and their roles, positions and rows dropped
        Frame2DSession session = Frame2DSession.start("Manager", "ControlUnits=\"F1,F2\"", "ControlUnits=\"F1\"", "ControlUnits=\"F3\"", "ControlUnits=\"\"",
                "<Unit IDName=\"F2\" LongName", "<!--<Unit IDName=\"F2\" LongName", "WindowRadiusView=\"True\"/>\n  </Units>", "WindowRadiusView=\"True\"/>-->\n  </Units>",
                "<Unit IDName=\"F2\" Pos=\"10,10\"/>", "", "<Unit IDName=\"F3\" Pos=\"32,12\"/>", "",
                "<UnitInfoDisplayOutlineRow UnitIDName=\"F2\" UnitInfoDisplayDetail=\"Detail\"/>", "",
                "<UnitInfoDisplayOutlineRow UnitIDName=\"F3\" UnitInfoDisplayDetail=\"Detail\"/>", "");
        if (session == null) return;
        assertEquals(1, session.sessionData.getUnitDataStorage().getAllUnitsInTheSession().length);
        // The send-info-to panel appears only after the client has set it up, so it is polled for
        // until it is non-null.
        AgileOrgEdit_UnitsSendInfoToPanel panel = (AgileOrgEdit_UnitsSendInfoToPanel) await(() -> session.client.getManagers().getSessionConfigUIMgrClient().getAgileOrgEditUnitsSendInfoToPanel());
        session.onEdt(() -> { panel.setEditRole("F1"); return null; });
        String ticked = "";
        // The texts of all ticked checkboxes are joined, so any extra ticked box would show up in
        // the string compared with "R1".
        for (Object box : (List<?>) field(panel, "sendMailToCheckboxVector")) {
            if (((JCheckBox) box).isSelected()) ticked += ((JCheckBox) box).getText();
        }
        assertEquals("R1", ticked);
    }

    /**
     * Looks a unit up by its ID name in the session data the test session holds.
     */
    private static UnitData unit(Frame2DSession session, String idName) {
        return session.sessionData.getUnitDataStorage().getUnitWithIDName(idName);
    }

    /**
     * Returns the first showing window of the given class, or null if none is showing, so await
     * can poll it until the window appears.
     */
    private static Window window(Class<?> type) {
        for (Window window : Window.getWindows()) if (type.isInstance(window) && window.isShowing()) return window;
        return null;
    }
}

