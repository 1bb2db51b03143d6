/*
 * Exercises the session server both as a running process and piece by piece. Most tests start
 * their own TestServer, talk to it over the object socket through Peer, and stop it in a finally
 * block. Peer opens the connection, queues every incoming Message on a background thread, and lets
 * a test wait for one message type at a time. runSession drives the manager from login through
 * uploading the config, map and scenario, then hands over to takeRolesAndStart; runSessionAndLeave
 * builds on it. Other tests build single objects directly (timer, scenario manager, ammunition
 * simulation, config panels), sometimes through reflection, and check their results.
 */
package weldelor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.event.ListSelectionListener;

import org.junit.Test;

import weldelor.global.env.Environment;
import weldelor.global.fire.FireState;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sequence.SequenceDataStorage;
import weldelor.global.sequence.SequenceXMLReader;
import weldelor.server.server.Server;
import weldelor.server.server.ui.ServerConfigTablePanel;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.net.message.Message;

/** The session server's jobs, each through the server's own states in a child JVM (see TestServer). */
public class ServerTest {

    @Test
    public void helpPrintsTheUsage() {
        // Keeps the real stream so the finally block can put it back even if main throws;
        // otherwise every later test would print into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text));
        try {
            Server.main(new String[] {"help"});
        } finally {
            System.setOut(out);
        }
        // The captured text doubles as the failure message, so a failing run shows what help
        // actually printed.
        assertTrue(text.toString(), text.toString().contains("-c Configuration_File_Path_and_Name"));
    }

    @Test
    public void simulationTimerTellsItsListenersWhenTimeStartsAndStops() {
        SimulationTimer timer = new SimulationTimer(new ThreadGroup("SimulationTimerTest"));
        List<Object> states = new ArrayList<Object>();
        // Records only the new value of each state change. The expected "[true, false]" requires
        // exactly one event per setTimeRunning call, in call order.
        timer.addPropertyChangeListener(SimulationTimer.SIMULATION_TIMER_PROPERTY_CHANGE_STATE, e -> states.add(e.getNewValue()));
        timer.setTimeRunning(true);
        timer.setTimeRunning(false);
        assertEquals("[true, false]", states.toString());
    }

    @Test
    public void serverConfigPanelsTakeAListSelectionListenerWithoutATable() {
        // A listener that does nothing. The test passes as long as neither setter throws on a
        // panel that was only constructed, with no doInit.
        ListSelectionListener listener = e -> { };
        new ServerConfigTablePanel().setListSelectionListener(listener);
        // Two different classes share the simple name ServerConfigTablePanel; the fully qualified
        // name selects the config tool's one.
        new weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel().setListSelectionListener(listener);
    }

    @Test(timeout = 60000)
    public void startWithoutLicenceEndsWithItsOwnText() throws Exception {
        // A private copy of the distribution that the test owns; the finally block deletes it.
        File dir = TestServer.copyOfDist();
        try {
            // Runs the child with the same Java installation and class path, so it executes the
            // Server class under test. Headless mode lets it run without a display.
            String java = System.getProperty("java.home") + "/bin/java";
            Process process = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                    Server.class.getName(), "-ui", "No").directory(new File(dir, "Server")).redirectErrorStream(true).start();
            // With the "\A" delimiter, Scanner returns the whole stream as a single token, reading
            // until the child closes its output. next() throws if the child printed nothing.
            String out = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
            assertTrue(process.waitFor(30, TimeUnit.SECONDS));
            // Exit code 0 is expected even though the server refuses to start; the refusal shows
            // only in the text.
            assertEquals(out, 0, process.exitValue());
            assertTrue(out, out.contains("The system license has expired!"));
            assertTrue(out, out.contains("Unable to Start Server"));
            assertFalse(out, out.contains("Exception in thread"));
        } finally {
            // Reverse-sorting places every path after its children, because a path sorts before
            // anything that extends it. Each directory is therefore empty by the time it is
            // deleted.
            Files.walk(dir.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
        }
    }

    @Test(timeout = 60000)
    public void licensedStartWaitsOnManagerWithTheSocketListening() throws Exception {
        TestServer server = new TestServer(false);
        // The ObjectInputStream constructor blocks until the server's stream header arrives, so
        // getting past that line shows the server has opened its output.
        try (Socket socket = new Socket("127.0.0.1", server.port)) {
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            // Writes and flushes this side's stream header so that an ObjectInputStream on the
            // server side can finish reading it.
            new ObjectOutputStream(socket.getOutputStream()).flush();
            assertEquals(101, ((Message) in.readObject()).messageTypeIDNr);
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void webServerAnswersServerInfoAndPassesTheLivenessCheck() throws Exception {
        TestServer server = new TestServer(false);
        try {
            // Reads the whole HTTP body as one token. In the pattern, (?s) lets "." cross
            // newlines, and the body must begin with a ServerInfo element that has a numeric Nr
            // attribute.
            String info = new Scanner(new URL("http://127.0.0.1:" + server.httpPort + "/C3ServerInfo.xml").openStream()).useDelimiter("\\A").next();
            assertTrue(info, info.matches("(?s)<ServerInfo\\s+Nr\\s*=\\s*\"\\d+\".*"));
            assertTrue(server.output(), server.output().contains("TestServer: http check true"));
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void managerCreatesASessionPlayersTakeRolesAndTheScenarioReachesTheLog() throws Exception {
        TestServer server = new TestServer(false);
        // try-with-resources closes the three peers in reverse order before the finally block
        // stops the server.
        try (Peer manager = new Peer(server.port); Peer player1 = new Peer(server.port); Peer player2 = new Peer(server.port)) {
            // The returned session id appears in the names of the log folder and of every file in
            // it.
            String id = runSession(server, "", manager, player1, player2);
            // Messages of other types that arrive before 409 are consumed and only noted in the
            // peer's seen list.
            manager.await(409);
            File folder = new File(server.dir, "Server/SessionLogs/c3fire-" + id);
            // File.length() is 0 for a missing file, so this checks both that each file exists and
            // that it is not empty.
            for (String name : new String[] {"configuration-" + id + ".con", "scenario-" + id + ".sce", "map-" + id + ".gif"}) {
                assertTrue(name, new File(folder, name).length() > 0);
            }
            String log = "";
            // Rereads the log up to 50 times, sleeping 200 ms after each read (about 10 s), until
            // the closing tag shows that the log is complete. The file must already exist at the
            // first read, or readAllBytes throws.
            for (int i = 0; i < 50 && !log.contains("</C3FireLog>"); i++, Thread.sleep(200)) {
                log = new String(Files.readAllBytes(new File(folder, "c3fire-" + id + ".log").toPath()), "UTF-8");
            }
            assertTrue(log, log.contains("val = \"10 StartFire 18 20\""));
            // Counts occurrences by splitting: n matches give n+1 pieces, for example "a X b X c"
            // split on X gives 3 pieces, so 2 matches. This holds because the log ends with its
            // closing tag, not with the match. The count requires exactly one "11 2" entry at
            // second 1.
            assertEquals(log, 1, log.split("time =\"00:00:01\" val = \"11 2 ").length - 1);
            assertTrue(log, log.contains("time =\"00:00:01\" val = \"11 2 18 20\""));
            assertTrue(log, log.contains("time =\"00:00:03\" val = \"11 2 19 20\""));
            assertTrue(log, log.contains("time =\"00:00:05\" val = \"10 End"));
            // After the End event the manager sends 434 and then 433 with a new log name; each
            // request must get its own reply type before the next is sent.
            manager.send(3, 434, new Hashtable<String, Object>());
            manager.await(426);
            Hashtable<String, Object> name = new Hashtable<String, Object>();
            name.put("NewSessionLogName", "saved");
            manager.send(3, 433, name);
            manager.await(428);
            // Checks the text the child server printed over the whole run.
            assertFalse(server.output(), server.output().contains("Error in main loop"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void scenarioEventsAreKeptInTheSessionDataInDocumentOrder() throws Exception {
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        weldelor.server.scenario.ScenarioServerMgr scenarioServerMgr = new weldelor.server.scenario.ScenarioServerMgr();
        // The scenario manager writes its parsed events into this SessionData, which the test then
        // reads.
        scenarioServerMgr.systemObjects_SetSessionData(sessionData);
        scenarioServerMgr.createScenarioArrayList(new weldelor.tools.xml.XMLTool().getDocument(
                "<Scenario><Events><Event Time=\"00:00:01\" Type=\"SetWindSpeed\" Value=\"3\"/><Event Time=\"00:05:00\" Type=\"End\" Value=\"\"/></Events></Scenario>"));
        // Two events in, two entries out, with End second, as in the document.
        assertEquals(2, sessionData.ScenarioEventArrayList.size());
        assertEquals("End", sessionData.ScenarioEventArrayList.get(1).eventTypeSt);
    }

    @Test(timeout = 60000)
    public void aScenarioPauseOfFewerThanTenSecondsResumesTheSession() throws Exception {
        TestServer server = new TestServer(false);
        try (Peer manager = new Peer(server.port); Peer player = new Peer(server.port)) {
            // A scenario with a Pause of value 2 at second 1 and End at second 2.
            runSession(server, "", "<Scenario><SessionInfo/><Events><Event Time=\"00:00:01\" Type=\"Pause\" Value=\"2\"/>"
                    + "<Event Time=\"00:00:02\" Type=\"End\" Value=\"\"/></Events></Scenario>", manager, player);
            // Order matters: await discards everything before its match. So 408 must come first,
            // then a second 407 (the first was taken when the session started), then 409.
            manager.await(408);
            manager.await(407);
            manager.await(409);
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void aSeeAllFireRoleGetsTheSpreadFarFromItsUnitsWhileAnotherRoleIsUntaken() throws Exception {
        TestServer server = new TestServer(false);
        try (Peer manager = new Peer(server.port); Peer player = new Peer(server.port)) {
            runSession(server, "", manager, player);
            manager.await(409);
            List<String> fire = new ArrayList<String>();
            // Drains the player's queue until 2 s pass with no message. The cast runs for every
            // message, so a FireState entry of another type would throw.
            for (Message m; (m = player.received.poll(2, TimeUnit.SECONDS)) != null;) {
                FireState state = (FireState) m.ht.get("FireState");
                // Collects each type-708 fire state as "id x y", matching the "11 2 x y" entries
                // the session log shows for the same cells.
                if (m.messageTypeIDNr == 708) fire.add(state.idNr + " " + state.pos.x + " " + state.pos.y);
            }
            // Only role 0 was taken here. The player must still see fire id 2 at both the start
            // cell 18 20 and the cell 19 20.
            assertTrue(fire.toString(), fire.contains("2 18 20") && fire.contains("2 19 20"));
            assertFalse(server.output(), server.output().contains("sendMessageToAllRolesThatSeeAllFire"));
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void sequenceServiceCreatesThenListsAndSendsASequence() throws Exception {
        TestServer server = new TestServer(false);
        try (Peer client = new Peer(server.port)) {
            SequenceXMLReader reader = new SequenceXMLReader();
            // Parses a sequence with one session that points at the example config; the second
            // argument is the file name given to the reader.
            reader.parseString("<Sequence><SequenceConfiguration Name=\"Seq1\"/><SequenceExecution StartTime=\"\"/><Sessions>"
                    + "<Session><SessionConfiguration Number=\"1\" Name=\"First\" ConfigurationFilePathAndName=\"Files/Root/Session/example.con\"/>"
                    + "<SessionExecution State=\"NotDone\"/></Session></Sessions></Sequence>", "Seq1.seq");
            SequenceDataStorage sequence = new SequenceDataStorage();
            // Fills the storage in three steps from the parsed table: the name, the start time,
            // then the sessions vector stored under "SESSIONS".
            sequence.setIDName(reader.getSequenceHashtable());
            sequence.setStartTime(reader.getSequenceHashtable());
            sequence.parseVectorContainingSequenceDataHashtables((java.util.Vector) reader.getSequenceHashtable().get("SESSIONS"));
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            ht.put("SequenceDataStorage", sequence);
            // Module 10 type 903 hands the sequence to the server; 901 then asks for the list,
            // which the 902 reply returns under "Sequences".
            client.send(10, 903, ht);
            client.send(10, 901, new Hashtable<String, Object>());
            assertEquals("[Seq1]", client.await(902).ht.get("Sequences").toString());
            ht = new Hashtable<String, Object>();
            ht.put("Name", "Seq1");
            // Requesting by name with 904 returns the whole storage in a 905 reply. Checking the
            // first session's name shows the sessions came through, not only the sequence name.
            client.send(10, 904, ht);
            SequenceDataStorage sent = (SequenceDataStorage) client.await(905).ht.get("SequenceDataStorage");
            assertEquals("Seq1", sent.getIDName());
            assertEquals("First", sent.getSequenceDataArray()[0].getIDName());
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void afterTheManagerLeavesANewManagerReplaysTheSessionLog() throws Exception {
        TestServer server = new TestServer(false);
        try {
            runSessionAndLeave(server);
            // Logs in as a new manager on the server that runSessionAndLeave left waiting.
            Peer manager = Peer.manager(server.port);
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            // Session id "1" is the session just run; the next test's expectation of "2" for the
            // following session relies on the same numbering.
            ht.put("SessionID", "1");
            manager.send(3, 208, ht);
            // The 226 reply carries the stored log text under LogData, including the same
            // StartFire entry the live log held.
            String log = (String) manager.await(226).ht.get("LogData");
            assertTrue(log, log.contains("val = \"10 StartFire 18 20\""));
            manager.await(406);
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void afterTheManagerLeavesANewManagerLoadsTheSavedSession() throws Exception {
        TestServer server = new TestServer(false);
        try {
            runSessionAndLeave(server);
            Peer manager = Peer.manager(server.port);
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            // Loads the saved session by log name, then echoes the SessionInfo from the 241 reply
            // back in a 242 request, the same exchange runSession uses.
            ht.put("SessionLogName", "1");
            manager.send(3, 249, ht);
            ht = new Hashtable<String, Object>();
            ht.put("SessionInfo", manager.await(241).ht.get("SessionInfo"));
            manager.send(3, 242, ht);
            // The loaded session runs as a new session, numbered 2.
            assertEquals("2", manager.await(202).ht.get("SessionID"));
            takeRolesAndStart(manager, new Peer(server.port), new Peer(server.port));
            // The new session's log sits in its own folder named after id 2.
            File file = new File(server.dir, "Server/SessionLogs/c3fire-2/c3fire-2.log");
            String log = "";
            // Polls up to about 10 s for the entry "17 1 -1"; earlier reads may find the log still
            // incomplete.
            for (int i = 0; i < 50 && !log.contains("val = \"17 1 -1\""); i++, Thread.sleep(200)) {
                log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            }
            assertTrue(log, log.startsWith("<C3FireLog>"));
            assertTrue(log, log.contains("val = \"11 2 19 20\""));
            // Checks that the server printed no parse error while loading the saved session.
            assertFalse(server.output(), server.output().contains("Error while parse"));
        } finally {
            server.stop();
        }
    }

    /** Runs session 1 until its End, the manager exits and leaves; returns when the restarted server waits on a manager again. */
    static void runSessionAndLeave(TestServer server) throws Exception {
        try (Peer manager = new Peer(server.port); Peer player1 = new Peer(server.port); Peer player2 = new Peer(server.port)) {
            runSession(server, "", manager, player1, player2);
            manager.await(409);
            // Module 4 type 405 with reply 410 ends the manager's part; closing the three peers
            // then disconnects every client.
            manager.send(4, 405, new Hashtable<String, Object>());
            manager.await(410);
        }
        String waiting = "System State : " + Environment.SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_TEXT;
        // The whole string is used as a regular expression. Two occurrences split into 3 pieces as
        // long as more output follows the second one, because split drops trailing empty strings.
        // The first occurrence is the initial wait, the second the wait after the restart; the
        // loop polls for up to about 20 s.
        for (int i = 0; i < 100 && server.output().split(waiting).length < 3; i++) Thread.sleep(200);
        assertEquals(server.output(), 3, server.output().split(waiting).length);
    }

    @Test(timeout = 60000)
    public void xmlClientGetsTheWelcomeTheConfigAndTheLiveSessionEvents() throws Exception {
        // The two extra arguments are the False and True forms of XMLComActive.
        TestServer server = new TestServer(false, "XMLComActive=\"False\"", "XMLComActive=\"True\"");
        // This socket connects before any session exists; the one opened after runSession must
        // receive the same texts.
        try (Socket early = new Socket("127.0.0.1", server.xmlPort); Peer manager = new Peer(server.port);
                Peer player1 = new Peer(server.port); Peer player2 = new Peer(server.port)) {
            runSession(server, "", manager, player1, player2);
            try (Socket xml = new Socket("127.0.0.1", server.xmlPort)) {
                for (Socket socket : new Socket[] {xml, early}) {
                    // A read timeout makes a silent stream throw after 20 s instead of blocking
                    // the test until its own timeout.
                    socket.setSoTimeout(20000);
                    StringBuilder text = new StringBuilder();
                    byte[] buffer = new byte[65536];
                    // Appends chunks until StartFire appears or read returns -1 at end of stream.
                    // The buffer is never empty, so read does not return 0.
                    for (int n; !text.toString().contains("StartFire") && (n = socket.getInputStream().read(buffer)) > 0;) {
                        text.append(new String(buffer, 0, n, "UTF-8"));
                    }
                    assertTrue(text.toString(), text.toString().contains("<Type>Init</Type><Data>Welcome</Data>"));
                    assertTrue(text.toString(), text.toString().contains("<HttpServerPort>" + server.httpPort + "</HttpServerPort>"));
                    assertTrue(text.toString(), text.toString().contains("<Type>SessionConfigRoles</Type><Data><Roles"));
                    assertTrue(text.toString(), text.toString().contains("<Type>SessionLog</Type>"));
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void mainWindowMenusAndToolBarDispatch() throws Exception {
        // With true, the server runs with its main window, which click and the string await act
        // on.
        TestServer server = new TestServer(true);
        try {
            server.click("About");
            // await returns whether the text appeared; the second argument is the bound passed to
            // TestServer.
            assertTrue(server.output(), server.await("TestServer: clicked About, showing", 20));
            // The opened component's description must follow the click line; "[AboutFrame" is the
            // start of that description.
            assertTrue(server.output(), server.output().matches("(?s).*clicked About, showing.*\\[AboutFrame.*"));
            server.click("License and product information");
            assertTrue(server.output(), server.await("TestServer: clicked License and product information", 20));
            assertTrue(server.output(), server.output().matches("(?s).*clicked License and product information, showing.*MainInfoPanel.*"));
            server.click("Select All");
            assertTrue(server.output(), server.await("TestServer: clicked Select All", 20));
            // No line starting "TestServer: no " may appear for any of the three clicks.
            assertFalse(server.output(), server.output().contains("TestServer: no "));
        } finally {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void externalMonitorServerAndSmokeExchange() throws Exception {
        // As in the XML test, the two strings are the inactive and active forms of the
        // MonitorServer element.
        TestServer server = new TestServer(false, "<MonitorServer Active=\"False\"", "<MonitorServer Active=\"True\"");
        File smoke = new File(server.dir, "Server/smoke");
        // The folder must exist before the session runs; mkdir's result is ignored.
        smoke.mkdir();
        try (Peer manager = new Peer(server.port); Peer player1 = new Peer(server.port); Peer player2 = new Peer(server.port)) {
            runSession(server, "Equipment Vehicle Personnel RescueService Smoke", manager, player1, player2);
            // The outgoing messages file in the Server folder must contain a ClearAllData entry
            // and the XML port.
            String sent = new String(Files.readAllBytes(new File(server.dir, "Server/c3Messages.txt").toPath()), "UTF-8");
            assertTrue(sent, sent.contains("<T>ClearAllData</T>"));
            assertTrue(sent, sent.contains("<C3ServerXMLComPort>" + server.xmlPort + "</C3ServerXMLComPort>"));
            // Drops a smoke file carrying a time event into the folder; the manager then waits for
            // a 408, the same type the Pause test waits for.
            Files.write(new File(smoke, "SmokeMessageToC3Server-1.xml").toPath(),
                    "<C3><F>Smoke</F><O><T>TimeEvent</T><V><TimeEventType>2</TimeEventType></V></O></C3>".getBytes("UTF-8"));
            manager.await(408);
        } finally {
            server.stop();
        }
    }

    /** Manager: login, play, the example config (modules: names to turn on) and map with a short scenario, session info; players: roles 0 and 1; manager: start. */
    static String runSession(TestServer server, String modules, Peer manager, Peer... players) throws Exception {
        // The default scenario starts a fire at cell 18 20 at second 1 and ends at second 5.
        return runSession(server, modules, "<Scenario><SessionInfo/><Events><Event Time=\"00:00:01\" Type=\"StartFire\" Value=\"18 20\"/>"
                + "<Event Time=\"00:00:05\" Type=\"End\" Value=\"\"/></Events></Scenario>", manager, players);
    }

    static String runSession(TestServer server, String modules, String scenario, Peer manager, Peer... players) throws Exception {
        // Login (203, 205) must come before 206, whose 209 reply carries the new session's id.
        manager.send(3, 203, new Hashtable<String, Object>());
        manager.await(205);
        manager.send(3, 206, new Hashtable<String, Object>());
        String sessionID = (String) manager.await(209).ht.get("SessionID");
        File root = new File(server.dir, "Client/Files/Root");
        Hashtable<String, Object> files = new Hashtable<String, Object>();
        String config = new String(Files.readAllBytes(new File(root, "Session/example.con").toPath()), "UTF-8");
        // Turns on each named module. For example "Smoke" changes ` Smoke="False"` to `
        // Smoke="True"`; the leading space stops a match inside a longer attribute name. An empty
        // modules string yields one empty name, which changes nothing unless ` ="False"` occurs.
        for (String module : modules.split(" ")) config = config.replace(" " + module + "=\"False\"", " " + module + "=\"True\"");
        // IgniteTime drops from 20 to 2. The tests that expect a second fire cell, 19 20 at second
        // 3, within the five-second scenario rely on this.
        files.put("Config", config.replace("IgniteTime=\"20\"", "IgniteTime=\"2\""));
        files.put("ConfigFileName", "example.con");
        files.put("ConfigFilePathAndName", "Files/Root/Session/example.con");
        files.put("Scenario", scenario);
        files.put("ScenarioFileName", "short.sce");
        files.put("ScenarioFilePathAndName", "short.sce");
        // ISO-8859-1 maps each byte to exactly one char, so the GIF's bytes survive in the String.
        // UTF-8 decoding would replace invalid byte sequences.
        files.put("MapImage", new String(Files.readAllBytes(new File(root, "Map/example.gif").toPath()), "ISO-8859-1"));
        manager.send(3, 210, files);
        Hashtable<String, Object> info = new Hashtable<String, Object>();
        // The SessionInfo from the 241 reply is sent back unchanged in 242; the 202 reply confirms
        // it.
        info.put("SessionInfo", manager.await(241).ht.get("SessionInfo"));
        manager.send(3, 242, info);
        manager.await(202);
        takeRolesAndStart(manager, players);
        return sessionID;
    }

    /** Players take roles 0, 1, ...; the manager starts the session. */
    static void takeRolesAndStart(Peer manager, Peer... players) throws Exception {
        // Roles are taken one player at a time; each player waits for its 222 before the next one
        // asks, so player i always holds role i.
        for (int i = 0; i < players.length; i++) {
            players[i].send(3, 204, new Hashtable<String, Object>());
            Hashtable<String, Object> role = new Hashtable<String, Object>();
            role.put("RoleIDNr", i);
            players[i].send(3, 221, role);
            players[i].await(222);
        }
        // Only the manager starts the session; 407 arrives once it is running.
        manager.send(4, 402, new Hashtable<String, Object>());
        manager.await(407);
    }

    /** A client connection in the wire order of the client's socket (ObjectOutputStream flushed first). */
    static class Peer implements AutoCloseable {
        final Socket socket;
        final ObjectOutputStream out;
        /**
         * Filled by the reader thread and emptied by await.
         */
        final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
        /**
         * Every type that await has taken, across all calls, for the failure message.
         */
        final List<Integer> seen = new ArrayList<Integer>();
        /**
         * This client's id, taken from the first 101 message and used as the sender of every send.
         */
        final Integer id;

        /** A manager: connects and logs in (203, 205). */
        static Peer manager(int port) throws Exception {
            Peer peer = new Peer(port);
            peer.send(3, 203, new Hashtable<String, Object>());
            peer.await(205);
            return peer;
        }

        Peer(int port) throws Exception {
            socket = new Socket("127.0.0.1", port);
            // The input stream is opened first and blocks until the server's header arrives. If
            // both ends opened input first and neither had flushed a header, both would block.
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            // Reads until readObject throws, which happens when the socket closes or the stream
            // ends; the exception just ends the thread.
            Thread reader = new Thread(() -> {
                try {
                    while (true) received.add((Message) in.readObject());
                } catch (Exception e) {
                    // closed
                }
            });
            // As a daemon thread, a reader still blocked in readObject does not keep the JVM
            // alive.
            reader.setDaemon(true);
            reader.start();
            // Messages queued before the 101 go into seen and are discarded.
            id = await(101).receiverIDNr;
        }

        Message await(int type) throws Exception {
            // Each poll waits up to 20 s, and any message of another type starts a new wait.
            // Skipped messages are removed for good. A timeout returns null, which ends the loop
            // and leads to the error.
            for (Message m; (m = received.poll(20, TimeUnit.SECONDS)) != null;) {
                seen.add(m.messageTypeIDNr);
                if (m.messageTypeIDNr == type) return m;
            }
            throw new AssertionError("no message " + type + ", got " + seen);
        }

        void send(int module, int type, Hashtable<String, Object> ht) throws Exception {
            // Addressed from this peer's id to the server, with module and type as given.
            out.writeObject(new Message(id, MessageInfo.serverIDNr, module, type, ht));
            out.flush();
            // reset clears the stream's table of already-written objects, so an object sent again
            // is written in full rather than as a back-reference to its first state.
            out.reset();
        }

        @Override
        public void close() throws Exception {
            // Closing the socket makes the reader's readObject throw, which ends its thread.
            socket.close();
        }
    }

    @Test
    public void ammunitionSimulationInsertsADiaryNoteAboutThePeopleAUnitObserves() throws Exception {
        Environment env = new Environment();
        // The Environment gets an error logger and two null arguments.
        env.doInit(java.util.logging.Logger.getLogger("ErrorLog"), null, null);
        weldelor.global.map.MapData map = new weldelor.global.map.MapData();
        map.setSize(10, 10);
        // An anonymous MapMgr that serves the 10×10 map built here.
        weldelor.global.map.MapMgr mapMgr = new weldelor.global.map.MapMgr() { public weldelor.global.map.MapData getMainMap() { return map; } };
        weldelor.global.sessionData.SessionConfigTool configTool = new weldelor.global.sessionData.SessionConfigTool();
        configTool.setSessionConfigDoc(new weldelor.tools.xml.XMLTool().getDocument("<Config><AmmunitionConfig AmmunitionShootCountDown=\"5\"/></Config>"));
        // Managers offers only the map manager and the config tool the simulation needs.
        weldelor.global.env.Managers mgrs = new weldelor.global.env.Managers() {
            public weldelor.global.map.MapMgr getMapMgr() { return mapMgr; }
            public weldelor.global.sessionData.SessionConfigTool getSessionConfigTool() { return configTool; }
        };
        weldelor.global.sessionData.SessionData data = new weldelor.global.sessionData.SessionData();
        data.doInit(env, mgrs);
        data.getObjectTypeStorage().insertNewObjectType(0, "Grass", 0);
        // One object type, Grass, must exist before the object matrix is built from the map size.
        data.getObjectTypeStorage().setAllObjectTypesInTheSession(data.getDestroyEffectStorage(), data.getFireSpreadFieldStorage());
        data.getObjectDataStorage().createMapObjectMatrix(map.getSize());
        weldelor.global.unit.UnitData unit = data.getUnitDataStorage().insertNewUnit("U1");
        unit.setPos(new java.awt.Point(5, 5));
        unit.setPeopleObserverRadius(1);
        // the people settings ask for diary notes; two people stand at the unit's cell
        weldelor.global.person.PersonSimulationData people = new weldelor.global.person.PersonSimulationData();
        people.usePeopleObserverDiaryNrOfPersonsAtPos = true;
        people.peopleObserverDiaryNrOfPersonsAtPosText = "%U sees %N at %P";
        weldelor.global.person.PersonDataStorage persons = new weldelor.global.person.PersonDataStorage();
        persons.setPersonSimulationData(people);
        persons.createMapPersonMatrix(map.getSize());
        // Puts 2 people on the unit's own cell, inside its observer radius of 1.
        persons.increaseNrOfPersonsAtPos(new java.awt.Point(5, 5), 2);
        List<String> notes = new ArrayList<String>();
        weldelor.server.ammunition.AmmunitionSimulation simulation = new weldelor.server.ammunition.AmmunitionSimulation();
        simulation.setEnv(env);
        simulation.setManagers(mgrs);
        simulation.setSessionData(data);
        simulation.setPersonSimulationData(people);
        simulation.setPersonDataStorage(persons);
        // A DiaryMgr that records the text of each note instead of storing it.
        simulation.setDiaryMgr(new weldelor.server.diary.DiaryMgr() { public void diaryInsert(weldelor.global.diary.DiaryData note) { notes.add(note.text); } });
        simulation.doInit();
        simulation.insertDiaryObservedPeople(unit);
        // The template fills to "U1 sees 2 at 5,5" (%U unit name, %N count, %P position), and the
        // expected note shows its spaces as underscores.
        assertEquals("[U1_sees_2_at_5,5]", notes.toString());
    }

    @Test
    public void serverConfigPortVerifierRefusesAPortAbove65535() throws Exception {
        ServerConfigTablePanel panel = new ServerConfigTablePanel();
        // setUpFormats is private, so it is called through reflection.
        java.lang.reflect.Method setUpFormats = ServerConfigTablePanel.class.getDeclaredMethod("setUpFormats");
        setUpFormats.setAccessible(true);
        setUpFormats.invoke(panel);
        java.lang.reflect.Field field = ServerConfigTablePanel.class.getDeclaredField("connectionPortTextField");
        field.setAccessible(true);
        javax.swing.JTextField port = new javax.swing.JTextField("70000");
        // The verifier checks this field, so the private field is pointed at a text field that
        // holds "70000".
        field.set(panel, port);
        // ValueVerifier is an inner class, so its constructor takes the enclosing panel as its
        // argument.
        java.lang.reflect.Constructor<?> verifier = Class.forName(ServerConfigTablePanel.class.getName() + "$ValueVerifier").getDeclaredConstructor(ServerConfigTablePanel.class);
        verifier.setAccessible(true);
        // 70000 is above the highest TCP port, 65535, and must be refused; 65535 itself must pass.
        // A fresh verifier is built for each check.
        assertFalse(((javax.swing.InputVerifier) verifier.newInstance(panel)).verify(port));
        port.setText("65535");
        assertTrue(((javax.swing.InputVerifier) verifier.newInstance(panel)).verify(port));
    }

    /** A config panel built by its doInit from a server config (given as text), with the labels of a language file. */
    private static <T extends javax.swing.JPanel> T configPanel(T panel, String language, String config) throws Exception {
        weldelor.tools.ui.lookAndFeel.UIEnv uiEnv = new weldelor.tools.ui.lookAndFeel.UIEnv();
        uiEnv.setConfigLanguageXMLDoc(new weldelor.tools.xml.XMLTool().getDocumentFromFile(language));
        org.w3c.dom.Document doc = new weldelor.tools.xml.XMLTool().getDocument(config);
        // The names are handled in order, so doInit runs only after the UI environment and config
        // document are set. Each public method with a matching name is invoked; a name the panel
        // lacks is skipped without error.
        for (String setter : new String[] {"setUIEnv", "setConfigXMLDoc", "doInit"}) {
            for (java.lang.reflect.Method method : panel.getClass().getMethods()) {
                if (method.getName().equals(setter)) method.invoke(panel, setter.equals("doInit") ? new Object[0] : new Object[] {setter.equals("setUIEnv") ? uiEnv : doc});
            }
        }
        return panel;
    }

    /** Runs a save off the event thread and returns the title and text of the dialog it shows (closed here), or "no dialog". */
    private static String saveDialog(Runnable save) throws Exception {
        // A modal dialog blocks the thread that shows it, so the save runs on its own thread while
        // this one polls for the dialog.
        Thread thread = new Thread(save);
        thread.start();
        // Checks every 100 ms for 5 s for a showing dialog.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof javax.swing.JDialog && window.isShowing()) {
                    // Expects the dialog's first content component to be a JOptionPane; any other
                    // component makes the cast throw.
                    Object message = ((javax.swing.JOptionPane) ((javax.swing.JDialog) window).getContentPane().getComponent(0)).getMessage();
                    // Disposing the dialog releases the blocked save, and join then waits up to 5
                    // s for it to finish.
                    window.dispose();
                    thread.join(5000);
                    return ((javax.swing.JDialog) window).getTitle() + ": " + message;
                }
            }
        }
        thread.join(5000);
        return "no dialog";
    }

    private static String shippedServerConfig() throws Exception {
        // Read relative to the working directory, from the shipped distribution.
        return new String(Files.readAllBytes(new File("dist/Server/c3fire-server-config.xml").toPath()), "UTF-8");
    }

    @Test(timeout = 60000)
    public void serverConfigPanelSaveToAMissingFolderShowsThatItWasNotSaved() throws Exception {
        // the shipped config with the three attributes that the form writes and the shipped file leaves out
        String config = shippedServerConfig().replace("DocRoot=", "ApacheStartPathAndFileName=\"\" DocRoot=")
                .replace("<TraceLog ", "<TraceLog SystemOut=\"False\" ConfigPathAndFileName=\"\" ");
        ServerConfigTablePanel panel = configPanel(new ServerConfigTablePanel(), "dist/Server/ServerLanguage.xml", config);
        // The "missing" folder under the new temp directory is never created, so writing the file
        // must fail.
        File file = new File(Files.createTempDirectory("config").toFile(), "missing/server.xml");
        org.w3c.dom.Document doc = new weldelor.tools.xml.XMLTool().getDocument(config);
        // The dialog text must name the exact path that could not be written.
        assertEquals("Save Config File: Unable to save config file:\n" + file.getPath(), saveDialog(() -> panel.save(file.getPath(), doc)));
    }

    @Test(timeout = 60000)
    public void serverConfigPanelsSaveOfAConfigLackingAFormAttributeWritesNoHalfUpdatedFile() throws Exception {
        // the shipped config has no ApacheStartPathAndFileName, where the copy of the form stops; the server's,
        // the config tool's and the session config's copies of the panel alike
        ServerConfigTablePanel server = configPanel(new ServerConfigTablePanel(), "dist/Server/ServerLanguage.xml", shippedServerConfig());
        weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel tools =
                configPanel(new weldelor.tools.config.mainConfig.ui.ServerConfigTablePanel(), "dist/Server/ServerLanguage.xml", shippedServerConfig());
        weldelor.client.ui2D.sessionConfigUI.ui.unit.ServerConfigTablePanel session = configPanel(
                new weldelor.client.ui2D.sessionConfigUI.ui.unit.ServerConfigTablePanel(), "dist/Client/Files/Root/ClientLanguage2.xml", shippedServerConfig());
        // The three panels' save methods, each run with a fresh temp folder and a freshly parsed
        // copy of the shipped config.
        for (java.util.function.BiConsumer<String, org.w3c.dom.Document> save : java.util.Arrays.<java.util.function.BiConsumer<String, org.w3c.dom.Document>>asList(server::save, tools::save, session::save)) {
            File file = new File(Files.createTempDirectory("config").toFile(), "server.xml");
            org.w3c.dom.Document doc = new weldelor.tools.xml.XMLTool().getDocument(shippedServerConfig());
            assertEquals("Save Config File: Unable to save config file:\n" + file.getPath(), saveDialog(() -> save.accept(file.getPath(), doc)));
            // After the failed save, no file may exist at the path.
            assertFalse(file.exists());
        }
    }
}
