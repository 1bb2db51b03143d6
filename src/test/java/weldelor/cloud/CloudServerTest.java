/*
 * Runs the cloud server in a child JVM from a temporary copy of dist/Cloud with its config port
 * rewritten, waits for the listening marker on the child's output, then checks it over object
 * streams on loopback or through full client processes and a TestServer session server.
 * LicensedStart and LicensedClient are child-JVM mains that replay the server's or the client's
 * start and then put a licence table in place so the licensed path runs. The fields dir, server,
 * cloud and clients hold what a test started; deleteCopy stops and removes them after each test.
 */
package weldelor.cloud;

import static weldelor.server.TestServer.freePort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import weldelor.client.ClientRunner;
import weldelor.client.client.applet.Application;
import weldelor.client.client.client.Client;
import weldelor.client.client.gate.GateMgr;
import weldelor.client.client.gate.ShowLicenseExpiredPanel;
import weldelor.cloud.server.Env;
import weldelor.cloud.server.Server;
import weldelor.global.net.message.MessageInfo;
import weldelor.server.TestServer;
import weldelor.tools.net.message.Message;

/**
 * The cloud server runs in a child JVM whose working directory is a copy of dist/Cloud, as it is
 * started by hand. The test talks to it over loopback in the wire order of the client's socket.
 */
public class CloudServerTest {

    /**
     * Printed by LicensedStart once the server has started; awaitListening needs this exact line,
     * and its other status line, the start-failed one, fails the test.
     */
    private static final String LISTENING = "CloudServerTest: cloud server listening";

    /**
     * Holds only the latest copy made by startInCopyOfDistCloud; each test here starts one cloud
     * server.
     */
    private File dir;
    private TestServer server;
    /**
     * Set only by cloudManager; the tests that talk to the server directly kill their own process
     * in finally.
     */
    private Process cloud;
    private final List<ClientRunner> clients = new ArrayList<ClientRunner>();

    @After
    public void deleteCopy() throws Exception {
        // Clients stop first, then the session server; then the cloud server is killed and
        // awaited, so it has ended before its files are deleted.
        for (ClientRunner client : clients) client.stop();
        if (server != null) server.stop();
        if (cloud != null) cloud.destroyForcibly().waitFor();
        // Deletes the deepest paths first: reverse path order puts dir/Log/x before dir/Log before
        // dir, so each directory is empty when its turn comes.
        if (dir != null) Files.walk(dir.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
    }

    /**
     * Child JVM: the cloud server's own states. After the system start (whose licence check
     * refuses here) the test gives it the state a licensed start leaves: a licence table with a
     * future system date and the cloud module on. Test code only.
     */
    public static class LicensedStart {
        public static void main(String[] args) throws Exception {
            Server server = new Server();
            // Runs the real system-start state, whose licence check refuses here, through
            // reflection with access forced.
            call(server, "doSystemState_SystemStart");
            // The env field is read by reflection to reach the licence data that the refused start
            // left behind.
            Field envField = Server.class.getDeclaredField("env");
            envField.setAccessible(true);
            Env env = (Env) envField.get(server);
            Hashtable<String, String> licenseHT = licenseTable();
            env.setLicenseInfoHT(licenseHT);
            env.getModuleData().setLicenseInfoHT(licenseHT);
            // Module data is re-initialised from the table, and startOK takes the licence verdict,
            // so the later states run only if the table is accepted.
            env.getModuleData().doInit();
            server.startOK = env.getModuleData().isSystemLicencesOk();

            // Loads the cloud config by file name from the working directory, which is the copy of
            // dist/Cloud.
            call(server, "doSystemState_LoadSystemConfig", "C3CloudServerConfig.xml");
            // The remaining states in start order; each is skipped once startOK is false.
            for (String state : new String[] {"doSystemState_CreateLoggers", "doSystemState_StartExternalServers",
                    "doSystemState_LoadLanguageConfig", "doSystemState_InitAfterAllSystemConfigLoaded"}) {
                if (server.startOK) call(server, state);
            }
            if (server.startOK) server.doSystemState_InitServerClientCommunication();
            if (server.startOK) server.start();
            System.out.println(server.startOK ? LISTENING : "CloudServerTest: start failed");
        }

        /** What a licensed start leaves: a future system date and the cloud module on. Test code only. */
        static Hashtable<String, String> licenseTable() {
            // One year ahead, formatted as year.month.day with a four-digit year.
            Calendar future = Calendar.getInstance();
            future.add(Calendar.YEAR, 1);
            String date = new SimpleDateFormat("yyyy.MM.dd").format(future.getTime());
            Hashtable<String, String> licenseHT = new Hashtable<String, String>();
            licenseHT.put("SystemExperienceDate", date);
            // Turns the cloud server module on with the same expiry date.
            licenseHT.put("ModuleCloudServer", "True");
            licenseHT.put("ModuleCloudServerExperienceDate", date);
            return licenseHT;
        }

        private static void call(Server server, String name, String... args) throws Exception {
            // Uses the no-argument signature when no args are given and a single String parameter
            // otherwise, so only state methods of those two shapes can be called.
            Method m = Server.class.getDeclaredMethod(name, args.length == 0 ? new Class[0] : new Class[] {String.class});
            m.setAccessible(true);
            // The cast passes the strings as the argument list, not as one array argument.
            m.invoke(server, (Object[]) args);
        }
    }

    @Test(timeout = 60000)
    public void managerRegistersAndPlayerFindsTheSessionServer() throws Exception {
        int port = freePort();
        // With LicensedStart as the main class, the cloud server starts licensed on the free port.
        Process process = startInCopyOfDistCloud(port, LicensedStart.class.getName());
        try {
            awaitListening(process);

            try (Socket manager = new Socket("127.0.0.1", port); Socket player = new Socket("127.0.0.1", port)) {
                // The ObjectInputStream constructor blocks until the peer's stream header arrives,
                // so this order depends on the server writing its header first; the flush sends
                // this side's header.
                ObjectInputStream managerIn = new ObjectInputStream(manager.getInputStream());
                ObjectOutputStream managerOut = new ObjectOutputStream(manager.getOutputStream());
                managerOut.flush();
                // Readiness query: request 3101, answered by 3102 with Ready True.
                Message ready = exchange(managerIn, managerOut, 3101,
                        "<Object><Type>XMLCloudServerGetIsReady</Type><Value></Value></Object>");
                assertEquals(3102, ready.messageTypeIDNr);
                assertTrue(ready.xmlSt.contains("<Ready>True</Ready>"));

                // Registers the session server for Exercise1 with LAN and WAN addresses; the reply
                // 3106 with Ok True means the registration was accepted.
                Message loginOk = exchange(managerIn, managerOut, 3109,
                        "<Object><Type>XMLCloudServerManagerSetSessionServer</Type><Value>"
                        + "<SessionIDName>Exercise1</SessionIDName>"
                        + "<IPNrLan>127.0.0.1</IPNrLan><PortLan>8333</PortLan>"
                        + "<IPNrWan>127.0.0.1</IPNrWan><PortWan>8334</PortWan>"
                        + "<OwnerName>Owner</OwnerName><OwnerCompany1></OwnerCompany1><OwnerCompany2></OwnerCompany2>"
                        + "<LicenseID>1</LicenseID><LicenseType>Test</LicenseType>"
                        + "<SystemExperienceDate>2099.01.01</SystemExperienceDate></Value></Object>");
                assertEquals(3106, loginOk.messageTypeIDNr);
                assertTrue(loginOk.xmlSt.contains("<Ok>True</Ok>"));

                ObjectInputStream playerIn = new ObjectInputStream(player.getInputStream());
                ObjectOutputStream playerOut = new ObjectOutputStream(player.getOutputStream());
                playerOut.flush();
                // The player asks for exercise1 in lower case, and the test expects the registered
                // Exercise1 to be found, with both address pairs in the 3108 reply.
                Message sessionServer = exchange(playerIn, playerOut, 3107,
                        "<Object><Type>XMLCloudServerPlayerLogin</Type><Value>"
                        + "<SessionIDName>exercise1</SessionIDName></Value></Object>");
                assertEquals(3108, sessionServer.messageTypeIDNr);
                assertTrue(sessionServer.xmlSt, sessionServer.xmlSt.contains(
                        "<Ok>True</Ok><IPNrLan>127.0.0.1</IPNrLan><PortLan>8333</PortLan>"
                        + "<IPNrWan>127.0.0.1</IPNrWan><PortWan>8334</PortWan>"));
            }
        } finally {
            // Killed even when an assertion fails, so the child does not outlive the test.
            process.destroyForcibly().waitFor();
        }
    }

    @Test(timeout = 60000)
    public void xmlClientOnTheXmlPortGetsTheWelcome() throws Exception {
        int xmlPort = freePort();
        // The settings switch the XML interface on and move it to xmlPort; the \d+ pattern matches
        // whatever port the copied config had.
        Process process = startInCopyOfDistCloud(freePort(), LicensedStart.class.getName(),
                "XMLComActive=\"False\"", "XMLComActive=\"True\"", "XMLComPort=\"\\d+\"", "XMLComPort=\"" + xmlPort + "\"");
        try {
            awaitListening(process);
            try (Socket xml = new Socket("127.0.0.1", xmlPort)) {
                // Each read blocks for at most 20 s, so a silent server fails the test instead of
                // hanging it.
                xml.setSoTimeout(20000);
                StringBuilder text = new StringBuilder();
                byte[] buffer = new byte[4096];
                // Reads until the closing tag has arrived or the stream ends (read returns -1); a
                // message may arrive in several chunks, so the joined text is checked.
                for (int n; !text.toString().contains("</C3Message>") && (n = xml.getInputStream().read(buffer)) > 0;) {
                    text.append(new String(buffer, 0, n, "UTF-8"));
                }
                assertTrue(text.toString(), text.toString().contains("<C3Message><From>C3FireServer</From><Type>Init</Type><Data>Welcome</Data></C3Message>"));
            }
        } finally {
            process.destroyForcibly().waitFor();
        }
    }

    @Test(timeout = 60000)
    public void startWithoutLicenceEndsWithItsOwnRefusal() throws Exception {
        // Runs the server's own main with no licence patch, so the real licence check decides.
        Process process = startInCopyOfDistCloud(freePort(), Server.class.getName());
        BlockingQueue<String> lines = readLines(process);
        // The refusal must end the process with exit code 0.
        assertEquals(0, process.waitFor());
        StringBuilder out = new StringBuilder();
        // Drains the collected output until the reader's <end> sentinel, or until no line arrives
        // for 5 s.
        for (String line; (line = lines.poll(5, TimeUnit.SECONDS)) != null && !line.equals("<end>");) {
            out.append(line).append('\n');
        }
        assertTrue(out.toString(), out.toString().contains("The system license has expired!"));
        assertTrue(out.toString(), out.toString().contains("Unable to Start Server"));
        // The refusal must be reported through the server's own messages, not through an uncaught
        // exception.
        assertFalse(out.toString(), out.toString().contains("Exception in thread"));
    }

    /**
     * Child JVM: the client's own main. Its cloud manager licence check refuses (an "expired" dialog,
     * closed here, and ShowLicenseExpiredPanel); then test code gives the client the licence table a
     * licensed check leaves (future date, cloud module on, an owner) and goes on as the check's success
     * branch does, to the activation type panel.
     */
    public static class LicensedClient {
        public static void main(String[] args) throws Exception {
            // Polls every 200 ms and runs the check on the event thread, since the windows it
            // inspects are Swing components.
            Thread licence = new Thread(() -> {
                try {
                    while (true) {
                        Thread.sleep(200);
                        SwingUtilities.invokeAndWait(LicensedClient::afterRefusal);
                    }
                } catch (Exception e) {
                    // Any failure, including the wrapped exception from licensed, ends the polling
                    // for good.
                    e.printStackTrace();
                }
            });
            // A daemon, so the endless loop does not keep the client JVM alive after the
            // application ends.
            licence.setDaemon(true);
            licence.start();
            // The client's real main runs on the main thread while the poller watches its windows.
            Application.main(args);
        }

        /** Set once the gate shows: modal dialogs are closed only after it, not while the client starts. */
        private static boolean atGate;

        private static void afterRefusal() {
            // Walks every window on each poll; atGate carries over from one poll to the next.
            for (Window w : Window.getWindows()) {
                // Once the gate has shown, any showing modal dialog, such as the expired notice,
                // is disposed so the flow can go on.
                if (atGate && w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) w.dispose();
                if (!w.isShowing() || !(w instanceof RootPaneContainer)) continue;
                for (Component c : ((RootPaneContainer) w).getContentPane().getComponents()) {
                    // Only the direct children of the content pane are checked, so these panels
                    // are found only when added there.
                    if (c instanceof ShowLicenseExpiredPanel) licensed();
                    // Matched by simple class name.
                    if (c.getClass().getSimpleName().equals("SelectManagerOrPlayerPanel")) atGate = true;
                }
            }
        }

        private static void licensed() {
            try {
                // Each Client thread found gets the licence.
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (!(t instanceof Client)) continue;
                    Client client = (Client) t;
                    Hashtable<String, String> licenseHT = LicensedStart.licenseTable();
                    licenseHT.put("OwnerName", "Owner");
                    licenseHT.put("LicenseType", "Test");
                    // Merged into the existing licence table, keeping whatever else the refused
                    // check left there, then handed to module data, which is re-initialised.
                    client.getServerLicenseApproval().getLicenseInfoHT().putAll(licenseHT);
                    client.getModuleData().setLicenseInfoHT(client.getServerLicenseApproval().getLicenseInfoHT());
                    client.getModuleData().doInit();
                    // The marker cloudManager waits for after clicking Manager.
                    System.out.println("CloudServerTest: licensed manager");
                    // Opens the next panel through the gate manager's private method, as the
                    // success branch does.
                    Method open = GateMgr.class.getDeclaredMethod("openSelectActivationTypePanel");
                    open.setAccessible(true);
                    open.invoke(client.getGateMgr());
                }
            } catch (Exception e) {
                // Wrapped so invokeAndWait rethrows it and the polling loop stops.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test(timeout = 60000)
    public void managerClientRegistersItsSessionServerAndJoinsIt() throws Exception {
        cloudManager();
        // The cloud server's log must show the session created with the TestServer's port and the
        // owner name set by LicensedClient.
        assertTrue(cloudLog(), cloudLog().contains("{Type:\"CreateSession\",SessionIDName:\"Exercise1\",IpNrLan:\"127.0.0.1\",PortLan:\""
                + server.port + "\"") && cloudLog().contains("LicOwner:\"Owner\""));
    }

    @Test(timeout = 60000)
    public void playerClientFindsTheSessionServerByNameAndReachesItsGate() throws Exception {
        cloudManager();
        // A second client, started from the same Files/Root folder, now plays the player side.
        ClientRunner player = client();
        check(player, "PROBE + PANEL SelectUseCloudServerPanel", 45);
        player.send("click Yes");
        check(player, "PROBE + PANEL SelectManagerOrPlayerPanel", 20);
        player.send("click Player");
        check(player, "PROBE + PANEL EnterSessionIDPlayerPanel", 20);
        // The name is typed in lower case, against the registered Exercise1.
        player.send("text exercise1");
        player.send("click OK");
        check(player, "PROBE + PANEL SelectLanOrWanPlayerPanel", 20);
        player.send("click LAN");
        // Reaching role selection means the cloud lookup returned the session server and the LAN
        // join worked.
        check(player, "PROBE + PANEL SelectRolePanel", 30);
        // The cloud log records the player login with the name as typed.
        assertTrue(cloudLog(), cloudLog().contains("{Type:\"PlayerLogin\",SessionIDName:\"exercise1\""));
    }

    /**
     * The cloud server, a session server and a client in cloud mode (run, as such a client is, from
     * its Files/Root folder) that registers the session
     * server as manager of "Exercise1" and plays the example session on it as in LAN mode.
     */
    private void cloudManager() throws Exception {
        int port = freePort();
        cloud = startInCopyOfDistCloud(port, LicensedStart.class.getName());
        awaitListening(cloud);
        // TestServer(false) supplies the session server and the client folder whose configs are
        // edited next.
        server = new TestServer(false);
        // Both client configs and the cloud servers list get the cloud entry switched on and each
        // quoted "8340" replaced by the cloud server's port.
        for (String config : new String[] {"C3FireClientConfig.xml", "Files/Root/C3FireClientConfig.xml", "Files/Root/C3CloudServersInfo.xml"}) {
            File file = new File(server.dir, "Client/" + config);
            String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            Files.write(file.toPath(), xml.replace("<CloudServer Active=\"false\"", "<CloudServer Active=\"true\"")
                    .replace("\"8340\"", "\"" + port + "\"").getBytes("UTF-8"));
        }
        // Each check waits for the client's probe line naming the expected panel before the next
        // click; the seconds are larger for slower steps.
        ClientRunner manager = client();
        check(manager, "PROBE + PANEL SelectUseCloudServerPanel", 45);
        manager.send("click Yes");
        check(manager, "PROBE + PANEL SelectManagerOrPlayerPanel", 20);
        manager.send("click Manager");
        // Printed by LicensedClient.licensed after the refused licence check, before the play or
        // replay panel appears.
        check(manager, "CloudServerTest: licensed manager", 20);
        check(manager, "PROBE + PANEL SelectPlayOrReplayPanel", 20);
        manager.send("click Play");
        check(manager, "PROBE + PANEL SelectLanOrWanManagerPanel", 20);
        manager.send("click LAN");
        check(manager, "PROBE + PANEL EnterSessionIDManagerPanel", 20);
        manager.send("text Exercise1");
        manager.send("click OK");
        check(manager, "PROBE + PANEL ShowSessionIDPanel", 20);
        manager.send("click OK");
        check(manager, "PROBE + PANEL SelectConfigFilesPanel", 20);
        manager.send("click OK");
        check(manager, "PROBE + PANEL EnterSessionInfoPanel", 30);
        manager.send("click Update");
        // The setup ends once the session window opens; callers then inspect the cloud log.
        check(manager, "PROBE + WINDOW Frame2D", 45);
    }

    private String cloudLog() throws Exception {
        StringBuilder log = new StringBuilder();
        // Reread on every call, joining all files in the copy's Log folder; their order is not
        // fixed, which the contains checks do not need.
        for (File file : new File(dir, "Log").listFiles()) log.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        return log.toString();
    }

    private ClientRunner client() throws Exception {
        // Runs LicensedClient with the session server's Client/Files/Root as working directory,
        // and records it so the cleanup stops it.
        ClientRunner client = new ClientRunner(new File(server.dir, "Client/Files/Root"), LicensedClient.class.getName());
        clients.add(client);
        return client;
    }

    private void check(ClientRunner client, String text, int seconds) throws Exception {
        boolean seen = client.await(text, seconds);
        // On failure the message carries both the client's and the session server's output.
        assertTrue("no '" + text + "' in:\n" + client.output() + "\n---- server:\n" + server.output(), seen);
    }

    private static Message exchange(ObjectInputStream in, ObjectOutputStream out, int type, String xml) throws Exception {
        // Sent to the server ID as a module 29 message of the given type; exactly one reply object
        // is read back.
        out.writeObject(new Message(0, MessageInfo.serverIDNr, 29, type, xml));
        out.flush();
        return (Message) in.readObject();
    }

    private static void awaitListening(Process process) throws Exception {
        // Reads lines until the first status line from LicensedStart; afterwards the reader thread
        // keeps draining the child's output, so the child is not blocked by a full pipe.
        BlockingQueue<String> lines = readLines(process);
        String line;
        do {
            // A 50 s gap yields null, and so does polling after the <end> sentinel, and either
            // null fails the assertEquals below.
            line = lines.poll(50, TimeUnit.SECONDS);
        } while (line != null && !line.startsWith("CloudServerTest:"));
        assertEquals(LISTENING, line);
    }

    /** settings: pairs of a regex in the copied config and its replacement. */
    private Process startInCopyOfDistCloud(int port, String mainClass, String... settings) throws Exception {
        // Records the copy in dir for the cleanup.
        dir = Files.createTempDirectory("cloud").toFile();
        // Only top-level files are copied; subfolders of dist/Cloud are skipped, and Log is
        // created empty.
        for (File file : new File("dist/Cloud").listFiles()) {
            if (file.isFile()) Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new File(dir, "Log").mkdir();
        File config = new File(dir, "C3CloudServerConfig.xml");
        String xml = new String(Files.readAllBytes(config.toPath()), "UTF-8");
        // The leading space keeps the pattern off XMLComPort, so only the first plain Port
        // attribute gets the new port.
        xml = xml.replaceFirst(" Port=\"\\d+\"", " Port=\"" + port + "\"");
        // Settings apply in order, each replacing its first regex match; the replacements are
        // regex replacement strings, so $ and \ in them are special.
        for (int i = 0; i < settings.length; i += 2) xml = xml.replaceFirst(settings[i], settings[i + 1]);
        Files.write(config.toPath(), xml.getBytes("UTF-8"));
        // Uses the java binary of the running JVM and its class path, so the child loads the same
        // classes, these test classes included.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Headless, working in the copy, with errors merged into the output that readLines
        // collects.
        return new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), mainClass)
                .directory(dir).redirectErrorStream(true).start();
    }

    private static BlockingQueue<String> readLines(Process process) {
        // A new queue and reader thread on each call; two calls on one process would split its
        // lines between two queues.
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null;) lines.add(line);
            } catch (Exception e) {
                // the child ended
            }
            // The <end> sentinel marks the end of the output, also after a read failure.
            lines.add("<end>");
        });
        // A daemon, so an unfinished read does not keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
        return lines;
    }
}
