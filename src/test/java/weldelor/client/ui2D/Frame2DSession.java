/*
 * Builds a live client session window for one test, in two passes. Called from a test in the test
 * JVM, start reruns that test method in a child JVM and judges it by the child's output. The child
 * works in a temporary copy of the client folder whose config points at two free ports. There,
 * open serves Files/Root over HTTP and accepts the client's one object-stream connection on a
 * thread that records every incoming message into sent. It then starts the client, sends the gate
 * messages built by parsing the edited session config, and clicks OK on the ready dialog. Tests
 * then drive the session through onEdt, mouse, send, sent, startSession and await; send needs the
 * stream that the connection thread publishes in out.
 */
package weldelor.client.ui2D;

import static weldelor.server.TestServer.copy;
import static weldelor.server.TestServer.field;
import static weldelor.server.TestServer.freePort;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpServer;

import weldelor.client.client.client.Client;
import weldelor.client.client.gate.PlayerReadyConfirmationDialog;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireState;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

/**
 * A session window of the example session for the 2D frame tests. Each test runs in a child JVM
 * whose working folder is a copy of dist/Client (as the client is started by hand): the client
 * starts as Application does, reads its files from a small web server, and connects to a fake
 * session server on loopback that records what the client sends and feeds it the gate messages
 * of the example session (the session config parsed as the server parses it, behind a licence
 * table the test sets up), then message 401 and, for a player, 222; a replay gets a short log and 418.
 */
public class Frame2DSession {

    /** The log a replay plays: a fire starts at 00:00:01, truck F2 drives to 12,14 at 00:00:02, the session ends at 00:05:00. */
    private static final String REPLAY_LOG = "<Log><Event Nr=\"1\" Time=\"00:00:01\" Val=\"10 StartFire 18 20\"/>"
            + "<Event Nr=\"2\" Time=\"00:00:02\" Val=\"12 1 2 12 14 12 14\"/><Event Nr=\"3\" Time=\"00:05:00\" Val=\"10 End\"/></Log>";
    /**
     * CHILD marks the child JVM and carries its two ports as http,server; the parent looks for
     * PASS or EXITING in the child's output.
     */
    private static final String CHILD = "frame2d.child", PASS = "Frame2DSession: PASS", EXITING = "Frame2DSession: exit expected";

    public Client client;
    public SessionData sessionData;
    /**
     * The connection thread sets this under this object's lock once the client connects. open
     * waits for it, and send fails while it is still null.
     */
    private ObjectOutputStream out;
    /**
     * Every message the client sent, in arrival order. It is guarded by its own monitor, which the
     * connection thread notifies after each add.
     */
    private final List<Message> sent = new ArrayList<Message>();

    /**
     * In the test JVM: runs the calling test in a child JVM and returns null; in the child: the
     * session window of mode "Manager", "Replay" or a role's IDName, after the session config edits
     * (pairs of text and replacement).
     */
    public static Frame2DSession start(String mode, String... configEdits) throws Exception {
        if (System.getProperty(CHILD) == null) {
            // Frame 1 is start's direct caller, so start must be called from the test method
            // itself for the child to rerun the right test.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            runChild(caller.getClassName(), caller.getMethodName());
            return null;
        }
        Frame2DSession session = new Frame2DSession();
        session.open(mode, configEdits);
        return session;
    }

    private static void runChild(String testClass, String testMethod) throws Exception {
        Path dir = Files.createTempDirectory("frame2d");
        try {
            copy(Paths.get("dist/Client"), dir);
            int http = freePort(), server = freePort();
            // Both config copies are patched. The HTTP port is replaced where it reads 8080, and
            // every PortLan or PortWan value is set to the server port while the $1 group keeps
            // the attribute name; PortLan="1234" takes the server port in place of 1234.
            for (Path config : new Path[] {dir.resolve("C3FireClientConfig.xml"), dir.resolve("Files/Root/C3FireClientConfig.xml")}) {
                String xml = new String(Files.readAllBytes(config), "UTF-8").replace("Port=\"8080\"", "Port=\"" + http + "\"")
                        .replaceAll("Port(Lan|Wan)=\"\\d+\"", "Port$1=\"" + server + "\"");
                Files.write(config, xml.getBytes("UTF-8"));
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // The child runs on the same JRE and class path, receives both ports in the CHILD
            // property, and runs Frame2DSession.main with the test class and method. It starts in
            // the temporary folder so relative paths such as Files/Root resolve there, and its
            // stderr is merged into the one stream read below.
            Process process = new ProcessBuilder(java, "-D" + CHILD + "=" + http + "," + server, "-cp", System.getProperty("java.class.path"),
                    Frame2DSession.class.getName(), testClass, testMethod).directory(dir.toFile()).redirectErrorStream(true).start();
            StringBuilder output = new StringBuilder();
            // Draining the output on its own thread keeps the child from blocking on a full pipe.
            // Appends are synchronized because this thread writes output while the main thread
            // reads it after join.
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null;) synchronized (output) { output.append(line).append('\n'); }
                } catch (Exception e) {
                    // the child ended
                }
            });
            reader.start();
            // The 50 s cap stays under the test's 60 s timeout. A child still running then is
            // killed, and its watchdog dump from 45 s is already in the output.
            boolean ended = process.waitFor(50, TimeUnit.SECONDS);
            if (!ended) process.destroyForcibly().waitFor();
            reader.join(5000);
            String text = output.toString();
            String tail = text.substring(Math.max(0, text.length() - 30000));
            // A child passes by printing PASS. It also passes by ending on its own with exit code
            // 0, if the test called expectExit and the client printed its EXIT banner. On failure
            // only the last 30000 characters are shown.
            boolean exitedAsExpected = ended && process.exitValue() == 0 && text.contains(EXITING) && text.contains("====\nEXIT\n====");
            assertTrue(tail, text.contains(PASS) || exitedAsExpected);
        } finally {
            // Paths are deleted in reverse order, so each file and subfolder goes before the
            // folder holding it.
            Files.walk(dir).sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
        }
    }

    /** Child JVM: runs one test method of the test class. */
    public static void main(String[] args) throws Exception {
        // Prints every thread's stack after 45 s, before the parent's 50 s limit kills the child,
        // so a hang shows where it stuck. As a daemon it never keeps the JVM alive.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(45000);
                // still running: show where, for the failure message
                Thread.getAllStackTraces().forEach((thread, stack) -> {
                    System.out.println("Frame2DSession: thread " + thread.getName());
                    for (StackTraceElement element : stack) System.out.println("    at " + element);
                });
            } catch (InterruptedException e) {
                // ended in time
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        // Runs only the named method, then exits with 0 or 1, so the parent sees the outcome both
        // in the output and in the exit code.
        Result result = new JUnitCore().run(Request.method(Class.forName(args[0]), args[1]));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.out.println(result.wasSuccessful() ? PASS : "Frame2DSession: FAIL");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private void open(String mode, String... configEdits) throws Exception {
        String[] ports = System.getProperty(CHILD).split(",");
        Path root = Paths.get("Files/Root").toAbsolutePath();
        // Serves each request path, minus its leading slash, from Files/Root of the working
        // folder. A path that is not a regular file gets 404 with no body, which -1 means to
        // sendResponseHeaders.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(ports[0])), 0);
        http.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] bytes = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        http.start();
        // Listens on loopback only, with a backlog of one: the thread below accepts the single
        // connection the client makes.
        ServerSocket serverSocket = new ServerSocket(Integer.parseInt(ports[1]), 1, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            try (Socket socket = serverSocket.accept()) {
                // The output stream is made and flushed first because the ObjectInputStream
                // constructor blocks until it reads the peer's stream header. If both sides opened
                // their input first, neither would proceed.
                ObjectOutputStream stream = new ObjectOutputStream(socket.getOutputStream());
                stream.flush();
                synchronized (this) { out = stream; notifyAll(); }
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                // Reads until the client disconnects or a read fails; either ends the loop through
                // the catch.
                while (true) {
                    Message message = (Message) in.readObject();
                    System.out.println("Frame2DSession: client sent " + message.receiverModuleIDNr + "/" + message.messageTypeIDNr + " " + message.ht);
                    synchronized (sent) { sent.add(message); sent.notifyAll(); }
                }
            } catch (Exception e) {
                System.out.println("Frame2DSession: connection ended " + e);
            }
        });
        server.setDaemon(true);
        server.start();

        client = new Client("ForestFire", "");
        client.setIsApplication(true);
        // Each auto-start parameter is cleared through its setParameterAutoStart setter, found by
        // name. A name without such a setter throws NoSuchMethodException and fails the start.
        for (String name : new String[] {"Active", "LanOrWan", "UseCloudServer", "UserType", "ActivationType", "Role", "SequenceSelection",
                "SequenceName", "ConfigFile", "ScenarioFile", "MapImageFile", "SequenceConfigFile"}) {
            Client.class.getMethod("setParameterAutoStart" + name, String.class).invoke(client, "");
        }
        client.setParameterQuery("");
        client.createQueryHashTable();
        client.setConfigXMLFileURL("C3FireClientConfig.xml");
        client.setConfigDTDFileURL("C3FireClientConfig.xml");
        client.doInit();
        // Waits up to 20 s for the connection thread to publish out. If the client has not
        // connected by then, out stays null and the first send below fails.
        synchronized (this) { if (out == null) wait(20000); }
        // The client's session data is private, so it is read by reflection; the tests inspect it
        // directly.
        sessionData = (SessionData) field(client, "sessionData");

        // The gate: the user picks manager (to play or to replay) or player.
        if (mode.equals("Manager") || mode.equals("Replay")) client.getGateMgr().sendManagerLogin(); else client.getGateMgr().sendPlayerLogin();
        if (mode.equals("Replay")) client.getGateMgr().sendReplay();
        // The server's side: the session config parsed into the server's session data, sent as the gate messages.
        String config = new String(Files.readAllBytes(root.resolve("Session/example.con")), "UTF-8");
        // Edits apply pairwise with String.replace, to every occurrence. A trailing unpaired text
        // is ignored: edits A, B, C apply only A to B.
        for (int i = 0; i + 1 < configEdits.length; i += 2) config = config.replace(configEdits[i], configEdits[i + 1]);
        for (Message message : gateMessages(config, new String(Files.readAllBytes(root.resolve("Session/example.sce")), "UTF-8"))) send(message);
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        // A replay gets the log as 226 and then 418 with its session ID; a live session gets an
        // empty 401.
        if (mode.equals("Replay")) {
            ht.put("LogData", REPLAY_LOG);
            send(new Message(0, 0, 3, 226, ht));
            ht = new Hashtable<String, Object>();
            ht.put("SessionID", "C3Fire-1");
            send(new Message(0, 0, 2, 418, ht));
        } else {
            send(new Message(0, 0, 2, 401, ht));
        }
        if (!mode.equals("Manager") && !mode.equals("Replay")) {
            // Until the client has the role, reading its idName fails or yields null, and await
            // keeps polling.
            await(() -> sessionData.getRoleDataStorage().getRoleWithIDName(mode).idName);
            // The same table that went out as 401 is reused for 222; because send resets the
            // stream, it is written afresh with RoleIDNr.
            ht.put("RoleIDNr", sessionData.getRoleDataStorage().getRoleWithIDName(mode).idNr);
            send(new Message(0, 0, 3, 222, ht));
        }
        PlayerReadyConfirmationDialog ready = (PlayerReadyConfirmationDialog) await(() -> {
            for (Window window : Window.getWindows()) if (window instanceof PlayerReadyConfirmationDialog && window.isShowing()) return window;
            return null;
        });
        // OK is clicked on the event dispatch thread; the session window shows only after this,
        // which the next await checks.
        SwingUtilities.invokeAndWait(() -> ready.okButton.doClick());
        await(() -> client.getUI2DMgr() != null && client.getUI2DMgr().getFrame2D().isShowing());
    }

    /** The gate messages of SessionMgr.sendSessionData for this session, in its order. */
    private List<Message> gateMessages(String config, String scenario) throws Exception {
        // The client's own Environment and config check are reused, so the server side parses with
        // the same tools and reports to the same place.
        Environment env = (Environment) field(client, "env");
        ConfigCheckInterface check = (ConfigCheckInterface) field(client, "configCheckOutput");
        // A separate Managers set plays the server's part, so the gate data is built with new
        // manager instances rather than the client's.
        Managers mgrs = new Managers();
        mgrs.setEnv(env);
        mgrs.createAllIndependentMgrs(true);
        // The client's config selection fills in the UI of the rescue modules (GateMgr, updateSessionConfigModulesDialog).
        if (config.contains(" RescueService=\"True\"")) config = mgrs.getSessionConfigTool().autoUpdateModules(config, licensedModuleData(), null, check);
        SessionData data = new SessionData();
        data.systemObjects_SetEnv(env);
        data.systemObjects_SetManagers(mgrs);
        data.setModuleData(licensedModuleData());
        data.setConfigCheckInterface(check);
        data.doInit(env, mgrs);
        Document doc = env.getTools().xmlTool.getDocument(config);
        data.setSessionConfigDoc(doc, env);
        SessionConfigParser parser = new SessionConfigParser();
        parser.systemObjects_SetEnv(env);
        parser.systemObjects_SetManagers(mgrs);
        parser.doInit();
        // Parsing fills data and the managers' storages, such as the map data read below.
        parser.parseSessionConfiguration(config, doc, data, (URL) field(client, "codeBase"), check);

        List<Message> messages = new ArrayList<Message>();
        // The message order follows the server's: module data first, then one message per map, the
        // optional OSM2, XPlane and ComUI data, and the teams.
        messages.add(new Message(0, 0, 3, 239, data.getModuleData().xmlComCreateModuleData()));
        for (int i = 0; i < mgrs.getMapMgr().getMapDataStorage().getMapDataArray().length; i++) {
            messages.add(mgrs.getMapMgr().xmlComCreateC3FireMessageMapData(mgrs.getMapMgr().getMapDataStorage().getMapDataArray()[i]));
        }
        if (data.getModuleData().useModuleOSM2) messages.add(mgrs.getOSM2Mgr().xmlComCreateC3FireMessageOSM2Data(mgrs.getOSM2Mgr().xmlComCreateObjectStationDataStorage()));
        if (data.getModuleData().useModuleXPlane) messages.add(mgrs.getXPlaneMgr().xmlComCreateC3FireMessageXPlaneData(mgrs.getXPlaneMgr().xmlComCreateObjectStationDataStorage()));
        if (data.getModuleData().useModuleComUI) messages.add(mgrs.getComUIMgr().xmlComCreateC3FireMessageComUIData(mgrs.getComUIMgr().xmlComCreateObjectStationDataStorage()));
        messages.add(new Message(0, 0, 3, 285, mgrs.getTeamMgr().xmlComCreateTeamDataStorage(data.getTeamDataStorage())));
        // Triples of message type, table key and storage, read three at a time below.
        Object[] storages = {214, "FireTypes", data.getFireStateTypeStorage(), 212, "Roles", data.getRoleDataStorage(),
            213, "Units", data.getUnitDataStorage(), 236, "UnitInfoDisplays", data.getUnitInfoDisplayStorage(),
            237, "ManagerData", data.getManagerData(), 215, "ObjectTypes", data.getObjectTypeStorage(),
            264, "MailGroups", data.getMailGroupStorage(), 227, "SymbolTypes", data.getSymbolTypeStorage(),
            233, "SymbolRules", data.getSymbolRuleStorage(), 243, "DestroyEffects", data.getDestroyEffectStorage(),
            244, "FireSpreadFields", data.getFireSpreadFieldStorage(), 216, "Objects", data.getObjectDataStorage(),
            217, "DisplayObjects", data.getDisplayObjectDataStorage(), 219, "FireSimulationData", data.getFireSimulationData(),
            228, "MailConfig", data.getMailConfigHT(), 229, "DiaryConfig", data.getDiaryConfigHT()};
        for (int i = 0; i < storages.length; i += 3) {
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            // A null storage is sent as an empty table rather than skipped, so the client still
            // gets each message type.
            if (storages[i + 2] != null) ht.put((String) storages[i + 1], storages[i + 2]);
            messages.add(new Message(0, 0, 3, (Integer) storages[i], ht));
            // Location data, type 269, goes right after the units, type 213.
            if (storages[i].equals(213)) {
                messages.add(new Message(0, 0, 3, 269, mgrs.getLocationMgr().xmlComCreateObjectLocationDataStorage(data.getLocationDataStorage())));
            }
        }
        messages.addAll(rescueMessages(data, mgrs));
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("SessionConfigSt", config);
        ht.put("ScenarioSt", scenario);
        // The raw session config and scenario text come last, as 265.
        messages.add(new Message(0, 0, 3, 265, ht));
        return messages;
    }

    /** Test code only: the state a licensed start leaves, a licence table with a future date and the session's module on. */
    private static ModuleData licensedModuleData() {
        // The licence expiry is set a year ahead so each listed module counts as licensed when
        // doInit reads the table. A module named in more than one list just gets the same entries
        // again.
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        Hashtable<String, String> licence = new Hashtable<String, String>();
        licence.put("SystemExperienceDate", new SimpleDateFormat("yyyy.MM.dd").format(future.getTime()));
        licence.put("ModuleUnit", "True");
        for (String module : new String[] {"Vehicle", "Station", "RescueService", "Tracer", "OSM", "Fuel", "Aid", "Bomb", "Money", "Supply", "Water", "Item", "Transport"}) {
            licence.put("Module" + module, "True");
            licence.put("Module" + module + "ExperienceDate", licence.get("SystemExperienceDate"));
        }
        for (String module : new String[] {"ComUI", "Tracer", "MapObjects"}) {
            licence.put("Module" + module, "True");
            licence.put("Module" + module + "ExperienceDate", licence.get("SystemExperienceDate"));
        }
        for (String module : new String[] {"OSM", "OSM2", "XPlane", "Dyrk"}) {
            licence.put("Module" + module, "True");
            licence.put("Module" + module + "ExperienceDate", licence.get("SystemExperienceDate"));
        }
        ModuleData moduleData = new ModuleData();
        moduleData.setLicenseInfoHT(licence);
        moduleData.doInit();
        return moduleData;
    }

    /** What the server sends when the session starts: ready, the clock, the wind, every unit's state and a fire. */
    public void startSession() throws Exception {
        // Units and copies of their starting positions are taken before anything is sent, so the
        // final await compares against the positions as they were.
        List<UnitData> units = new ArrayList<UnitData>();
        for (UnitData unit : sessionData.getUnitDataStorage().getAllUnitsInTheSession()) units.add(unit);
        List<Point> places = new ArrayList<Point>();
        for (UnitData unit : units) places.add(new Point(unit.getPos()));
        // Module 4 gets the start, clock and wind messages. Each unit state then goes to module 5
        // as 802 and again, marked visible, to module 8 as 705.
        send(new Message(0, 0, 4, 406, new Hashtable<String, Object>()));
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("Time", "00:00:00");
        send(new Message(0, 0, 4, 407, ht));
        ht = new Hashtable<String, Object>();
        ht.put("Direction", 45);
        ht.put("Speed", 3.0f);
        send(new Message(0, 0, 4, 413, ht));
        for (int i = 0; i < units.size(); i++) {
            ht = new Hashtable<String, Object>();
            // Each unit is sent at its starting position, given twice, so the awaited positions
            // match the starting ones.
            ht.put("UnitState", new UnitState(units.get(i).getIDNr(), places.get(i), places.get(i), 0));
            send(new Message(0, 0, 5, 802, ht));
            // The same table is reused with IsVisible added; because send resets the stream, the
            // added key is written.
            ht.put("IsVisible", true);
            send(new Message(0, 0, 8, 705, ht));
        }
        ht = new Hashtable<String, Object>();
        ht.put("FireState", new FireState(FireStateTypeStorage.StateBurning, new Point(18, 20)));
        send(new Message(0, 0, 8, 708, ht));
        // Done once each unit is at its starting position and the client clock runs.
        await(() -> {
            for (int i = 0; i < units.size(); i++) if (!units.get(i).getPos().equals(places.get(i))) return false;
            return client.getClientTimer().getTimeRunning();
        });
    }

    /**
     * Runs the action on the event dispatch thread and waits; the list carries the result out of
     * the lambda. A checked exception is wrapped in RuntimeException, which invokeAndWait hands
     * back wrapped in InvocationTargetException. Never call this on the event dispatch thread
     * itself, where invokeAndWait throws an Error.
     */
    public <T> T onEdt(Callable<T> action) throws Exception {
        List<T> result = new ArrayList<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(action.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get(0);
    }

    /** The pixel at the centre of a map cell. */
    public Point pixel(Point cell) {
        return client.getManagers().getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(cell);
    }

    /** A mouse event on the map canvas at the centre of a map cell. */
    public void mouse(int id, Point cell, int modifiersEx) throws Exception {
        MapPanel2DMgr map = client.getUI2DMgr().getMapPanel2DMgr();
        // The canvas shows the map scrolled, so the scroll offsets are subtracted to hit the cell
        // as displayed. Press and release carry button 1; any other id carries none.
        Point at = pixel(cell);
        int button = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON;
        onEdt(() -> {
            map.mapCanvas.dispatchEvent(new MouseEvent(map.mapCanvas, id, System.currentTimeMillis(), modifiersEx,
                    at.x - map.scrollPosX, at.y - map.scrollPosY, 1, false, button));
            return null;
        });
        // The 300 ms pause lets the client handle the event before the test goes on; sent still
        // waits on its own for messages.
        Thread.sleep(300);
    }

    /**
     * Synchronized so messages sent from different threads never interleave on the stream. The
     * reset after each write drops the stream's memory of written objects, so a reused, changed
     * table is sent with its new contents instead of as a back reference.
     */
    public synchronized void send(Message message) throws Exception {
        out.writeObject(message);
        out.flush();
        out.reset();
    }

    /** The first message of this type the client has sent, waiting for it up to 10 s. */
    public Message sent(int type) throws Exception {
        // Scans the whole record from the start each time, so a later call for the same type
        // returns the same first message. Between scans it waits on the list's monitor for
        // whatever is left of 10 s, then fails with the count seen.
        long end = System.currentTimeMillis() + 10000;
        synchronized (sent) {
            while (true) {
                for (Message message : sent) if (message.messageTypeIDNr == type) return message;
                long left = end - System.currentTimeMillis();
                if (left <= 0) throw new AssertionError("the client sent no message " + type + ", only " + sent.size() + " others");
                sent.wait(left);
            }
        }
    }

    /** Waits up to 20 s for a non-null, non-false answer. */
    public static Object await(Callable<Object> condition) throws Exception {
        // Polls every 100 ms for up to 20 s. A RuntimeException from the condition counts as not
        // ready, while a checked one ends the wait. Any answer other than null and false is
        // returned, so a scan can hand back what it found, such as a window.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            Object answer = null;
            try {
                answer = condition.call();
            } catch (RuntimeException e) {
                // not ready yet
            }
            if (answer != null && !Boolean.FALSE.equals(answer)) return answer;
        }
        throw new AssertionError("timed out");
    }

    /** Marks that the test ends by the client ending its own JVM. */
    public static void expectExit() {
        // The parent passes such a test only if the child also exits with 0 and its output holds
        // the client's EXIT banner.
        System.out.println(EXITING);
    }

    /** The first button in a container whose text is this. */
    public static AbstractButton button(Container container, String text) {
        // Searches depth first in component order. A button whose text differs is still searched
        // inside, since every Swing component is a Container.
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) return (AbstractButton) component;
            if (component instanceof Container) {
                AbstractButton found = button((Container) component, text);
                if (found != null) return found;
            }
        }
        return null;
    }


    /** The rescue and logistics gate messages of SessionMgr.sendSessionData, where the session config turns those modules on. */
    private static List<Message> rescueMessages(SessionData data, Managers mgrs) {
        List<Message> messages = new ArrayList<Message>();
        ModuleData on = data.getModuleData();
        // Nothing is sent unless RescueService or Tracer is on. When one is, the module-dependent
        // managers are built from the parsed data before any of them is asked for XML.
        if (!on.useModuleRescueService && !on.useModuleTracer) return messages;
        mgrs.createAllModuleDependentMgrsWithSessionDataReady(on, data);
        if (on.useModuleTracer) messages.add(new Message(0, 0, 3, 276, mgrs.getTracerMgr().xmlComGlobal_Create(data.getTracerData())));
        // Triples of module flag, message type and XML, with the XML built only when the flag is
        // on. The loop below sends only the flagged ones, so a null XML is never sent.
        Object[] global = {on.useModuleAid, 277, on.useModuleAid ? mgrs.getAidMgr().xmlComGlobal_CreateGlobalData(data.getAidGlobalData()) : null,
            on.useModuleBomb, 278, on.useModuleBomb ? mgrs.getBombMgr().xmlComGlobal_CreateGlobalData(data.getBombGlobalData()) : null,
            on.useModuleFuel, 279, on.useModuleFuel ? mgrs.getFuelMgr().xmlComGlobal_CreateGlobalData(data.getFuelGlobalData()) : null,
            on.useModuleMoney, 280, on.useModuleMoney ? mgrs.getMoneyMgr().xmlComGlobal_CreateGlobalData(data.getMoneyGlobalData()) : null,
            on.useModuleSupply, 281, on.useModuleSupply ? mgrs.getSupplyMgr().xmlComGlobal_CreateGlobalData(data.getSupplyGlobalData()) : null,
            on.useModuleWater, 282, on.useModuleWater ? mgrs.getWaterMgr().xmlComGlobal_CreateGlobalData(data.getWaterGlobalData()) : null};
        for (int i = 0; i < global.length; i += 3) if ((Boolean) global[i]) messages.add(new Message(0, 0, 3, (Integer) global[i + 1], (String) global[i + 2]));
        // Vehicles and stations go out whenever either module is on, with no flag of their own.
        messages.add(new Message(0, 0, 3, 266, mgrs.getVehicleMgr().xmlComCreateObjectVehicleDataStorage(data.getVehicleDataStorage())));
        messages.add(new Message(0, 0, 3, 267, mgrs.getStationMgr().xmlComCreateObjectStationDataStorage(data.getStationDataStorage())));
        Object[] storages = {268, "Personnels", data.getPersonnelDataStorage(), 270, "Assignments", data.getAssignmentDataStorage(),
            271, "VehicleEquipments", data.getVehicleEquipmentDataStorage(), 272, "VehicleActivities", data.getVehicleActivityDataStorage(),
            273, "PersonnelCompetences", data.getPersonnelCompetenceDataStorage(), 274, "PersonnelRoles", data.getPersonnelRoleDataStorage(),
            275, "PersonnelActivities", data.getPersonnelActivityDataStorage()};
        // Each personnel and vehicle storage goes out under its key in its own table, in the order
        // listed.
        for (int i = 0; i < storages.length; i += 3) {
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            ht.put((String) storages[i + 1], storages[i + 2]);
            messages.add(new Message(0, 0, 3, (Integer) storages[i], ht));
        }
        return messages;
    }
}
