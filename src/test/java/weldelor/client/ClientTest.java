/*
 * End-to-end tests of the client. Each test starts its own TestServer copy, launches clients as
 * child JVMs through ClientRunner, drives them with probe commands, and asserts on the probe lines
 * they print (windows, panels, tabs, session state, prediction cell count) and on files the server
 * writes. Every client is added to clients, and stopAll kills them and the server after each test,
 * pass or fail. The last four tests build single client components in this JVM with an Environment
 * whose UIEnv loads the language file from dist, with no server.
 */
package weldelor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import weldelor.client.client.applet.Application;
import weldelor.client.client.gate.ShowLoadingSystemWindow;
import weldelor.client.client.gate.ShowSessionIDErrorManagerPanel;
import weldelor.client.client.ui.MainFrame;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayPanel;
import weldelor.global.env.Environment;
import weldelor.server.TestServer;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.XMLTool;

/**
 * The client's jobs: each client runs its own main in a child JVM (see ClientRunner) in the
 * Client folder of a TestServer copy, against the session server started behind the licence check.
 */
public class ClientTest {

    /**
     * Auto-start arguments that take a client past the gate straight into a manager session in
     * Play mode.
     */
    private static final String[] MANAGER_PLAY = {"AutoStart_Active=True", "AutoStart_UserType=Manager", "AutoStart_ActivationType=Play"};
    /**
     * Session state values as printed in "PROBE STATE n" lines; the tests wait for these.
     */
    private static final int RUNNING = 3, PAUSED = 4, STOPPED = 5;

    private final List<ClientRunner> clients = new ArrayList<ClientRunner>();
    private TestServer server;

    /**
     * stop ends each child forcibly, even one that has already exited, so no client outlives its
     * test.
     */
    @After
    public void stopAll() throws Exception {
        for (ClientRunner client : clients) client.stop();
        if (server != null) server.stop();
    }

    /**
     * Each client runs in the Client folder of this test's server copy; it is registered before
     * any check can fail, so stopAll always reaches it.
     */
    private ClientRunner client(String... args) throws Exception {
        ClientRunner client = new ClientRunner(new File(server.dir, "Client"), ClientRunner.APPLICATION, args);
        clients.add(client);
        return client;
    }

    /**
     * On failure the message carries the client's whole output and at most the last 5000
     * characters of the server's: with 12000 characters of server output it starts at 7000.
     */
    private void check(ClientRunner client, String text, int seconds) throws Exception {
        boolean seen = client.await(text, seconds);
        String server = this.server.output();
        assertTrue("no '" + text + "' in:\n" + client.output() + "\n---- server:\n" + server.substring(Math.max(0, server.length() - 5000)), seen);
    }

    /** A manager (auto-start Play) whose session window is open; the session is not started. */
    private ClientRunner manager() throws Exception {
        // Waits for the session frame and then its ready dialog; clicking OK confirms the manager
        // is ready without starting the session.
        ClientRunner manager = client(MANAGER_PLAY);
        check(manager, "PROBE + WINDOW Frame2D", 45);
        check(manager, "PROBE + WINDOW PlayerReadyConfirmationDialog", 20);
        manager.send("click OK");
        return manager;
    }

    /** Waits for text in the first session's log. */
    private void awaitLog(String text, int seconds) throws Exception {
        // The log of the first session on this server copy. It is reread in full every 200 ms, and
        // a log that does not exist yet just means waiting on.
        File log = new File(server.dir, "Server/SessionLogs/c3fire-1/c3fire-1.log");
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(text)) return;
        }
        throw new AssertionError("no '" + text + "' in " + log);
    }

    @Test(timeout = 60000)
    public void helpPrintsTheArgumentsAndStartOpensTheConnectedGate() throws Exception {
        // Application.main runs in this JVM so its help text can be captured; the finally restores
        // System.out even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text));
        try {
            Application.main(new String[] {"?"});
        } finally {
            System.setOut(out);
        }
        assertTrue(text.toString(), text.toString().contains("Config=Configuration_File_Path_and_Name"));
        assertTrue(text.toString(), text.toString().contains("AutoStart_SequenceConfigFile"));

        server = new TestServer(false);
        ClientRunner client = client();
        check(client, "PROBE + PANEL SelectManagerOrPlayerPanel", 45);
        // The started client reports a web server URL at the test server's own HTTP port.
        assertTrue(client.output(), client.output().contains("WebServerURL = 'http://127.0.0.1:" + server.httpPort + "/'"));
        // Closing MainFrame must end the client with exit code 0.
        assertEquals(client.output(), 0, client.exit("close MainFrame", 20));
    }

    @Test(timeout = 60000)
    public void gateFollowsTheAutoStartKeysAndShowsTheErrorPanelWithoutServer() throws Exception {
        server = new TestServer(false);
        // Without an activation type the auto-start stops at the Play/Replay choice.
        ClientRunner manager = client("AutoStart_Active=True", "AutoStart_UserType=Manager");
        check(manager, "PROBE + PANEL SelectPlayOrReplayPanel", 45);
        manager.send("click Replay");
        check(manager, "PROBE + PANEL SelectReplaySessionPanel", 20);
        // the replay panel's "Log file" button opens the file dialog; the dialog is modal, so the probe
        // answers only when it closes: send the click without waiting for the answer
        manager.exit("click Log file", 0);
        // The modal dialog is the check; this client stays blocked and stopAll kills it.
        check(manager, "PROBE + WINDOW FileDialog", 20);

        int closedPort;
        // Binding to port 0 gets a free port, which is closed again at once, so no session server
        // listens on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Both copies of the client config are rewritten with the server port, quoted as an
        // attribute value, replaced by the closed port and saved under a NoServer name, which the
        // next client is pointed at.
        for (String config : new String[] {"Client/C3FireClientConfig.xml", "Client/Files/Root/C3FireClientConfig.xml"}) {
            String xml = new String(Files.readAllBytes(new File(server.dir, config).toPath()), "UTF-8");
            Files.write(new File(server.dir, config.replace(".xml", "NoServer.xml")).toPath(),
                    xml.replace("\"" + server.port + "\"", "\"" + closedPort + "\"").getBytes("UTF-8"));
        }
        ClientRunner lost = client("Config=C3FireClientConfigNoServer.xml");
        check(lost, "PROBE + PANEL ShowConnectToSessionServerManagerErrorPanel", 45);
        // OK on the connection error panel must end that client with exit code 0.
        assertEquals(lost.output(), 0, lost.exit("click OK", 20));
    }

    @Test(timeout = 60000)
    public void managerPlaysANewSessionAndStartsPausesStopsAndExits() throws Exception {
        server = new TestServer(false);
        ClientRunner manager = manager();
        // Each click is followed by a wait for the state it should cause, so a Pause that never
        // takes effect fails here rather than later.
        manager.send("click Start");
        check(manager, "PROBE STATE " + RUNNING, 20);
        manager.send("click Pause");
        check(manager, "PROBE STATE " + PAUSED, 20);
        manager.send("click Start");
        check(manager, "PROBE STATE " + RUNNING, 20);
        manager.send("click Stop");
        check(manager, "PROBE STATE " + STOPPED, 20);
        assertEquals(manager.output(), 0, manager.exit("click Exit", 20));
        String log = new String(Files.readAllBytes(new File(server.dir, "Server/SessionLogs/c3fire-1/c3fire-1.log").toPath()), "UTF-8");
        // Both entries must be in the session log after the stop and exit.
        assertTrue(log, log.contains("val = \"17 1 -1\"") && log.contains("val = \"17 2 -1\""));
    }

    @Test(timeout = 60000)
    public void playerTakesItsRoleAndSeesTheSessionRunToItsEnd() throws Exception {
        server = new TestServer(false);
        // Two time values in the scenario are cut to a few seconds, so the session can reach
        // STOPPED by itself within the 30-second wait below.
        File scenario = new File(server.dir, "Client/Files/Root/Session/example.sce");
        String xml = new String(Files.readAllBytes(scenario.toPath()), "UTF-8");
        Files.write(scenario.toPath(), xml.replace("00:00:30", "00:00:04").replace("00:05:00", "00:00:05").getBytes("UTF-8"));
        // The player starts first and waits at the selection panel; its session window can only
        // appear once the manager has opened the session.
        ClientRunner player = client("AutoStart_Active=True", "AutoStart_UserType=Player", "AutoStart_Role=R1");
        check(player, "PROBE + PANEL SelectManagerOrPlayerPanel", 45);
        ClientRunner manager = manager();
        check(player, "PROBE + WINDOW Frame2D", 45);
        check(player, "PROBE + WINDOW PlayerReadyConfirmationDialog", 20);
        player.send("click OK");
        manager.send("click Start");
        check(player, "PROBE STATE " + RUNNING, 20);
        // STOPPED must come without any Stop click, from the shortened scenario alone.
        check(player, "PROBE STATE " + STOPPED, 30);
        assertEquals(player.output(), 0, player.exit("close Frame2D", 20));
    }

    @Test(timeout = 60000)
    public void replayOfTheLastSessionOpensItsWindowAndPlaysIt() throws Exception {
        server = new TestServer(false);
        ClientRunner manager = manager();
        manager.send("click Start");
        check(manager, "PROBE STATE " + RUNNING, 20);
        manager.send("click Stop");
        check(manager, "PROBE STATE " + STOPPED, 20);
        assertEquals(manager.output(), 0, manager.exit("click Exit", 20));

        ClientRunner replay = client("AutoStart_Active=True", "AutoStart_UserType=Manager", "AutoStart_ActivationType=Replay");
        check(replay, "PROBE + WINDOW Frame2D", 45);
        check(replay, "PROBE + WINDOW PlayerReadyConfirmationDialog", 20);
        replay.send("click OK");
        replay.send("click Start");
        check(replay, "PROBE STATE " + RUNNING, 20);
        assertEquals(replay.output(), 0, replay.exit("click Exit", 20));
    }

    @Test(timeout = 60000)
    public void loadButtonContinuesASavedSession() throws Exception {
        server = new TestServer(false);
        ClientRunner manager = manager();
        manager.send("click Start");
        // The session is stopped only after its log holds a StartFire entry, so the saved session
        // has got past its start.
        awaitLog("val = \"10 StartFire", 30);
        manager.send("click Stop");
        check(manager, "PROBE STATE " + STOPPED, 20);
        assertEquals(manager.output(), 0, manager.exit("click Exit", 20));

        ClientRunner loader = client();
        check(loader, "PROBE + PANEL SelectManagerOrPlayerPanel", 45);
        loader.send("click Manager");
        check(loader, "PROBE + PANEL SelectPlayOrReplayPanel", 20);
        loader.send("click Load");
        check(loader, "PROBE + PANEL SelectLoadSessionPanel", 20);
        // Fills the load panel's first editable text field with 1; the next click presses that
        // panel's Load button.
        loader.send("text 1");
        loader.send("click Load");
        check(loader, "PROBE + PANEL EnterSessionInfoPanel", 30);
        loader.send("click Update");
        check(loader, "PROBE + WINDOW Frame2D", 30);
        check(loader, "PROBE + WINDOW PlayerReadyConfirmationDialog", 20);
        loader.send("click OK");
        loader.send("click Start");
        check(loader, "PROBE STATE " + RUNNING, 20);
        assertEquals(loader.output(), 0, loader.exit("click Exit", 20));
    }

    @Test(timeout = 60000)
    public void predictionMapShowsTheCurrentFireAndForwardItsSpread() throws Exception {
        // The test is skipped, not failed, when the test server's modules do not include
        // Prediction.
        Assume.assumeTrue("the test server licenses Prediction", Arrays.asList(TestServer.MODULES).contains("Prediction"));
        server = new TestServer(false);
        // the player's layout shows the Chat: the Prediction tab takes the chat panel too
        File layout = new File(server.dir, "Client/Files/Root/Session/example.con");
        String xml = new String(Files.readAllBytes(layout.toPath()), "UTF-8");
        // The exact attribute text must be present, as checked next, or the replacement would
        // silently leave the chat hidden.
        String chat = "SendTextAreaHight=\"70\" Size=\"100,100\" Visible=\"False\"";
        assertTrue(xml, xml.contains(chat));
        Files.write(layout.toPath(), xml.replace(chat, chat.replace("False", "True")).getBytes("UTF-8"));
        ClientRunner player = client("AutoStart_Active=True", "AutoStart_UserType=Player", "AutoStart_Role=R1");
        check(player, "PROBE + PANEL SelectManagerOrPlayerPanel", 45);
        ClientRunner manager = manager();
        check(player, "PROBE + TAB Prediction", 45);
        check(player, "PROBE + WINDOW PlayerReadyConfirmationDialog", 20);
        player.send("click OK");
        manager.send("click Start");
        // the scenario's fire, one burning cell, reaches the prediction map as it starts
        check(player, "PROBE PREDICTION 1 cells", 30);
        player.send("tab Prediction");
        player.send("click Forward 300 >");
        // Waits for the next prediction line after the last one matched; the number is then parsed
        // from the last such line in the output, 17 being the length of "PROBE PREDICTION ":
        // "PROBE PREDICTION 7 cells" gives 7, which must exceed 1.
        check(player, "PROBE PREDICTION ", 20);
        String output = player.output();
        assertTrue(output, Integer.parseInt(output.substring(output.lastIndexOf("PROBE PREDICTION ") + 17).split(" ")[0]) > 1);
        // Current goes back to the present state, the single burning cell.
        player.send("click Current");
        check(player, "PROBE PREDICTION 1 cells", 20);
        assertEquals(player.output(), 0, player.exit("close Frame2D", 20));
    }

    @Test(timeout = 60000)
    public void sequenceRunsASessionOfItsFileAndComesBackToTheSequenceWindow() throws Exception {
        server = new TestServer(false);
        // A sequence file with one session using the example configuration, scenario and map, with
        // automatic start and exit turned off.
        Files.write(new File(server.dir, "Client/Files/Root/Session/test.seq").toPath(), ("<Sequence><SequenceConfiguration Name=\"Test\"/>"
                + "<SequenceExecution StartTime=\"\"/><Sessions><Session><SessionConfiguration Number=\"1\" Name=\"Example\""
                + " ManagerWindowMinimized=\"false\" AutoMangerReadyConfirm=\"false\" AutoStart=\"false\" AutoExit=\"false\""
                + " ConfigurationFilePathAndName=\"Files/Root/Session/example.con\" ScenarioFilePathAndName=\"Files/Root/Session/example.sce\""
                + " MapImageFilePathAndName=\"Files/Root/Map/example.gif\"/><SessionExecution StartTime=\"\" SessionID=\"\" State=\"NotDone\"/>"
                + "</Session></Sessions></Sequence>").getBytes("UTF-8"));
        ClientRunner sequence = client("AutoStart_Active=True", "AutoStart_UserType=Manager", "AutoStart_ActivationType=Sequence",
                "AutoStart_SequenceConfigFile=Files/Root/Session/test.seq");
        check(sequence, "PROBE + PANEL SequenceControllerPanel", 45);
        // The labels are qualified by window because both the sequence window and the session
        // frame have Start and Exit buttons.
        sequence.send("click SequenceJFrame:Start");
        check(sequence, "PROBE + WINDOW Frame2D", 45);
        check(sequence, "PROBE + WINDOW PlayerReadyConfirmationDialog", 20);
        sequence.send("click OK");
        sequence.send("click Frame2D:Start");
        check(sequence, "PROBE STATE " + RUNNING, 20);
        sequence.send("click Frame2D:Stop");
        check(sequence, "PROBE STATE " + STOPPED, 20);
        sequence.send("click Frame2D:Exit");
        // After the session frame closes, the state must come back to 0 before Redo is pressed in
        // the sequence window.
        check(sequence, "PROBE - WINDOW Frame2D", 20);
        check(sequence, "PROBE STATE 0", 30);
        sequence.send("click SequenceJFrame:Redo");
        assertEquals(sequence.output(), 0, sequence.exit("click SequenceJFrame:Exit", 20));
    }

    @Test(timeout = 60000)
    public void configButtonOpensTheConfigToolWithItsTabsAfterTheFilesStep() throws Exception {
        server = new TestServer(false);
        ClientRunner manager = client();
        check(manager, "PROBE + PANEL SelectManagerOrPlayerPanel", 45);
        manager.send("click Manager");
        check(manager, "PROBE + PANEL SelectPlayOrReplayPanel", 20);
        manager.send("click Config");
        check(manager, "PROBE + PANEL SelectConfigFilesPanel", 30);
        manager.send("click OK");
        check(manager, "PROBE + PANEL EnterSessionInfoPanel", 30);
        manager.send("click Update");
        check(manager, "PROBE + WINDOW ConfigFrame", 45);
        // Each tab command fails unless a showing window has a tab with that title.
        for (String tab : new String[] {"Menu", "Session version", "Map config"}) manager.send("tab " + tab);
        manager.send("close ConfigFrame");
        assertEquals(manager.output(), 0, manager.exit("close MainFrame", 20));
        // Closing both windows must not print the exit error text.
        assertTrue(manager.output(), !manager.output().contains("Exit Error"));
    }

    @Test(timeout = 60000)
    public void appletStartsTheClientInItsFrameAndClosesWithoutEndingTheHost() throws Exception {
        server = new TestServer(false);
        // The applet entry point runs in a child JVM like the others and opens the gate panel in a
        // Frame.
        ClientRunner applet = new ClientRunner(new File(server.dir, "Client"), "weldelor.client.client.applet.Applet", "ConfigFile=C3FireClientConfig.xml");
        clients.add(applet);
        check(applet, "PROBE + PANEL SelectManagerOrPlayerPanel", 45);
        check(applet, "PROBE + WINDOW Frame", 20);
        applet.send("close MainFrame");
        // After MainFrame closes, the client must have printed its closing message while the child
        // process stays alive.
        assertTrue(applet.output(), applet.output().contains("C3Fire closed") && applet.process.isAlive());
    }

    /** The client's environment with the language file of the client's files. */
    private static Environment languageEnv() throws Exception {
        Environment env = new Environment();
        UIEnv uiEnv = new UIEnv();
        // The path is relative to the working directory, so these tests expect to run from the
        // project root with dist built.
        uiEnv.setConfigLanguageXMLDoc(new XMLTool().getDocumentFromFile("dist/Client/Files/Root/ClientLanguage2.xml"));
        env.setUIEnv(uiEnv);
        return env;
    }

    @Test(timeout = 60000)
    public void sessionIDErrorPanelOfTheManagerShowsItsOwnText() throws Exception {
        ShowSessionIDErrorManagerPanel error = new ShowSessionIDErrorManagerPanel();
        error.systemObjects_SetEnv(languageEnv());
        error.setConfigUIHT(new Hashtable());
        error.setCodeBase(new File("dist/Client/Files/Root/").toURI().toURL());
        error.setMainFrame(new MainFrame());
        error.layoutMake();
        // The first component must be a label holding the manager's session ID error text from the
        // language file.
        assertEquals("Unable to use that session name.", ((JLabel) error.getComponent(0)).getText());
    }

    @Test(timeout = 60000)
    public void unitInfoDisplayLaidOutAgainKeepsOneSplitPane() throws Exception {
        UnitInfoDisplayPanel units = new UnitInfoDisplayPanel();
        units.systemObjects_SetEnv(languageEnv());
        units.setConfigUIHT(new Hashtable());
        units.setAlignment("X");
        units.doInit();
        // doInit runs twice on purpose; a second layout must replace, not add to, the split pane.
        units.doInit();
        assertEquals(1, units.getComponentCount());
    }

    @Test(timeout = 60000)
    public void loadingSystemWindowIsBuiltWhenTheUIConfigHasNoGlobalFont() throws Exception {
        ShowLoadingSystemWindow loading = new ShowLoadingSystemWindow(null, true);
        loading.systemObjects_SetEnv(languageEnv());
        // An empty UI config, so there is no global font, must still give a built window.
        loading.setConfigUIHT(new Hashtable());
        loading.doInit();
        assertEquals("Loading", loading.getTitle());
        loading.dispose();
    }

    @Test(timeout = 60000)
    public void predictionMgrDisposedLeavesNoListenerOnTheClientClock() throws Exception {
        weldelor.client.client.client.ClientTimer clock = new weldelor.client.client.client.ClientTimer(new ThreadGroup("ClientTest"), Thread.NORM_PRIORITY);
        weldelor.client.prediction.PredictionMgr prediction = new weldelor.client.prediction.PredictionMgr();
        Environment env = languageEnv();
        weldelor.global.env.Managers mgrs = new weldelor.global.env.Managers();
        mgrs.setEnv(env);
        mgrs.createSessionConfigTool();
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        sessionData.setManagerData(new weldelor.global.manager.ManagerData());
        // A manager layout with only a Time object, enough for the time panels to be built.
        sessionData.getManagerData().setManagerInterfaceLayoutConfigElement(new XMLTool().getDocument(
                "<Layout><Object Name=\"Time\" BorderVisible=\"True\" Pos=\"520,10\" Size=\"130,50\" Visible=\"True\"/></Layout>").getDocumentElement());
        prediction.systemObjects_SetEnv(env);
        prediction.systemObjects_SetManagers(mgrs);
        prediction.systemObjects_SetSessionData(sessionData);
        prediction.setClientTimer(clock);
        // the time panels of the Prediction tab, as its createUI makes them
        for (String create : new String[] {"createTimePanel", "createPredictionTimePanel"}) {
            // The panel builders are private, so reflection calls them in the order createUI does.
            java.lang.reflect.Method method = prediction.getClass().getDeclaredMethod(create);
            method.setAccessible(true);
            method.invoke(prediction);
        }
        prediction.dispose();
        java.lang.reflect.Field support = clock.getClass().getDeclaredField("propertyChangeSupport");
        support.setAccessible(true);
        // After dispose the clock's private PropertyChangeSupport must hold no listeners, neither
        // of the time panels'.
        assertEquals(0, ((java.beans.PropertyChangeSupport) support.get(clock)).getPropertyChangeListeners().length);
    }
}
