package weldelor.client.analysis;

import static weldelor.server.TestServer.copy;
import static weldelor.server.TestServer.field;
import static weldelor.server.TestServer.freePort;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import com.sun.net.httpserver.HttpServer;

import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.client.client.Client;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

/**
 * The client started as the analysis tool, for the analysis tests. Each test runs in a child JVM
 * whose working folder is a copy of dist/Client (as the client is started by hand) beside a folder
 * Server holding the test session logs (src/test/resources/analysis: SessionLogs with two sessions
 * and SequenceLogs with one sequence), where the client config's analysis folders point. The
 * client config asks for AutoStart with UserType Analysis; the client reads its files from a small
 * web server and connects to a stand-in session server on loopback that answers the gate's
 * question 201 with 202 (no session initialised yet). With a database, the parent starts a
 * private MariaDB server (temp data folder, free port) that the config's AnalysisDatabase points
 * at, and stops it after.
 */
public class AnalysisClient {

    private static final String CHILD = "analysis.child", PASS = "AnalysisClient: PASS";

    public Client client;
    public AnalysisMgr analysisMgr;
    public AnalysisFrame frame;
    /** The session logs (Server/SessionLogs) and sequences (Server/SequenceLogs) of the test copy. */
    public final File sessionLogs = new File("../Server/SessionLogs").getAbsoluteFile(), sequenceLogs = new File("../Server/SequenceLogs").getAbsoluteFile();

    /** In the test JVM: runs the calling test in a child JVM and returns null; in the child: the opened tool. */
    public static AnalysisClient start(boolean database) throws Exception {
        if (System.getProperty(CHILD) == null) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            runChild(caller.getClassName(), caller.getMethodName(), database);
            return null;
        }
        AnalysisClient tool = new AnalysisClient();
        tool.open();
        return tool;
    }

    private static void runChild(String testClass, String testMethod, boolean database) throws Exception {
        Path dir = Files.createTempDirectory("analysis");
        Process mariadb = null;
        try {
            copy(Paths.get("dist/Client"), dir.resolve("Client"));
            copy(Paths.get(AnalysisClient.class.getResource("/analysis").toURI()), dir.resolve("Server"));
            int http = freePort(), server = freePort(), db = freePort();
            if (database) mariadb = startMariaDB(dir.resolve("db"), db);
            for (Path config : new Path[] {dir.resolve("Client/C3FireClientConfig.xml"), dir.resolve("Client/Files/Root/C3FireClientConfig.xml")}) {
                String xml = new String(Files.readAllBytes(config), "UTF-8").replace("Port=\"8080\"", "Port=\"" + http + "\"")
                        .replaceAll("Port(Lan|Wan)=\"\\d+\"", "Port$1=\"" + server + "\"").replace("127.0.0.1:3306", "127.0.0.1:" + db)
                        .replace("<AutoStart Active=\"False\"", "<AutoStart Active=\"True\"").replace("UserType=\"\"", "UserType=\"Analysis\"");
                Files.write(config, xml.getBytes("UTF-8"));
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "-D" + CHILD + "=" + http + "," + server, "-cp", System.getProperty("java.class.path"),
                    AnalysisClient.class.getName(), testClass, testMethod).directory(dir.resolve("Client").toFile()).redirectErrorStream(true).start();
            StringBuilder output = new StringBuilder();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null;) synchronized (output) { output.append(line).append('\n'); }
                } catch (Exception e) {
                    // the child ended
                }
            });
            reader.start();
            if (!process.waitFor(40, TimeUnit.SECONDS)) process.destroyForcibly().waitFor();
            reader.join(5000);
            String text = output.toString();
            assertTrue(text.substring(Math.max(0, text.length() - 6000)), text.contains(PASS));
        } finally {
            if (mariadb != null) {
                mariadb.destroy();
                if (!mariadb.waitFor(10, TimeUnit.SECONDS)) mariadb.destroyForcibly().waitFor();
            }
            Files.walk(dir).sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
        }
    }

    /** A MariaDB server of its own (root without password) on 127.0.0.1:port, data in dir; waits until it answers. */
    private static Process startMariaDB(Path dir, int port) throws Exception {
        Files.createDirectories(dir);
        Process install = new ProcessBuilder("mariadb-install-db", "--no-defaults", "--datadir=" + dir.resolve("data"),
                "--auth-root-authentication-method=normal").redirectErrorStream(true)
                .redirectOutput(dir.getParent().resolve("install.log").toFile()).start();
        assertTrue("mariadb-install-db failed (is mariadb-server installed?)", install.waitFor(30, TimeUnit.SECONDS) && install.exitValue() == 0);
        // mariadbd is in /usr/sbin, which a user's PATH may lack
        String mariadbd = new File("/usr/sbin/mariadbd").canExecute() ? "/usr/sbin/mariadbd" : "mariadbd";
        Process server = new ProcessBuilder(mariadbd, "--no-defaults", "--user=" + System.getProperty("user.name"), "--datadir=" + dir.resolve("data"),
                "--port=" + port, "--bind-address=127.0.0.1", "--socket=" + dir.resolve("sock"), "--skip-log-bin", "--innodb-buffer-pool-size=16M")
                .redirectErrorStream(true).redirectOutput(dir.getParent().resolve("mariadb.log").toFile()).start();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && server.isAlive(); Thread.sleep(200)) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return server;
            } catch (Exception e) {
                // not listening yet
            }
        }
        server.destroyForcibly();
        throw new AssertionError("mariadbd did not start: " + new String(Files.readAllBytes(dir.getParent().resolve("mariadb.log")), "UTF-8"));
    }

    /** Child JVM: runs one test method of the test class. */
    public static void main(String[] args) throws Exception {
        Result result = new JUnitCore().run(Request.method(Class.forName(args[0]), args[1]));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.out.println(result.wasSuccessful() ? PASS : "AnalysisClient: FAIL");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private void open() throws Exception {
        String[] ports = System.getProperty(CHILD).split(",");
        Path root = Paths.get("Files/Root").toAbsolutePath();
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
        ServerSocket serverSocket = new ServerSocket(Integer.parseInt(ports[1]), 1, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            try (Socket socket = serverSocket.accept()) {
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
                // As the session server greets a client: welcome, licence table, module data.
                Hashtable<String, Object> welcome = new Hashtable<String, Object>();
                welcome.put("ServerIDNr", 0);
                out.writeObject(new Message(0, 1, 2, 101, welcome));
                out.writeObject(new Message(0, 1, 2, 103, licence()));
                ModuleData moduleData = new ModuleData();
                moduleData.setLicenseInfoHT(licence());
                moduleData.doInit();
                out.writeObject(new Message(0, 1, 3, 239, moduleData.xmlComCreateModuleData()));
                out.flush();
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                while (true) {
                    Message message = (Message) in.readObject();
                    if (message.messageTypeIDNr != 201) continue;
                    Hashtable<String, Object> ht = new Hashtable<String, Object>();
                    ht.put("SessionInitialised", Boolean.FALSE);
                    ht.put("SessionID", "");
                    out.writeObject(new Message(0, 0, 3, 202, ht));
                    out.flush();
                }
            } catch (Exception e) {
                System.out.println("AnalysisClient: connection ended " + e);
            }
        });
        server.setDaemon(true);
        server.start();

        client = new Client("ForestFire", "");
        client.setIsApplication(true);
        for (String name : new String[] {"Active", "LanOrWan", "UseCloudServer", "UserType", "ActivationType", "Role", "SequenceSelection",
                "SequenceName", "ConfigFile", "ScenarioFile", "MapImageFile", "SequenceConfigFile"}) {
            Client.class.getMethod("setParameterAutoStart" + name, String.class).invoke(client, "");
        }
        client.setParameterQuery("");
        client.createQueryHashTable();
        client.setConfigXMLFileURL("C3FireClientConfig.xml");
        client.setConfigDTDFileURL("C3FireClientConfig.xml");
        client.doInit();
        analysisMgr = (AnalysisMgr) await(() -> field(client, "analysisMgr"));
        frame = (AnalysisFrame) await(() -> {
            AnalysisFrame f = (AnalysisFrame) field(analysisMgr, "analysisFrame");
            return f != null && f.isShowing() ? f : null;
        });
    }

    /** Test code only: the licence table a licensed session server sends (future date, this log version). */
    private static Hashtable<String, String> licence() {
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        Hashtable<String, String> licence = new Hashtable<String, String>();
        licence.put("SystemExperienceDate", new SimpleDateFormat("yyyy.MM.dd").format(future.getTime()));
        licence.put("Version", "4.0.1");
        licence.put("LogVersion", "4.0.1");
        licence.put("ModuleUnit", "True");
        return licence;
    }

    /** Chooses a menu item of the frame's menu bar, e.g. menu("Tools", "Database"). */
    public void menu(String menu, String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = frame.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                JMenu m = bar.getMenu(i);
                if (!menu.equals(m.getText())) continue;
                for (Component c : m.getMenuComponents()) {
                    if (c instanceof AbstractButton && item.equals(((AbstractButton) c).getText())) {
                        ((AbstractButton) c).doClick();
                        return;
                    }
                }
            }
            throw new AssertionError("no menu item " + menu + " > " + item);
        });
    }

    /** Presses a button as the user does (later, on the event thread, so a modal dialog it opens does not block the test). */
    public static void click(Object button) {
        SwingUtilities.invokeLater(((AbstractButton) button)::doClick);
    }

    /** Sets the text of a text component on the event thread, ending with a key release as typing does. */
    public static void type(Object textComponent, String text) throws Exception {
        JTextComponent field = (JTextComponent) textComponent;
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** Selects the tab with this title in the first tabbed pane of a container. */
    public static void tab(Container container, String title) throws Exception {
        JTabbedPane tabs = (JTabbedPane) await(() -> find(container, JTabbedPane.class, null));
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
    }

    /** Types text into the first text field of the showing dialog and presses its button with this text. */
    public static void answerDialog(String text, String buttonText) throws Exception {
        JDialog dialog = (JDialog) await(() -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return w;
            return null;
        });
        type(await(() -> find(dialog, JTextComponent.class, null)), text);
        click(await(() -> find(dialog, AbstractButton.class, buttonText)));
    }

    /** Chooses a file or folder in the showing file chooser dialog, as the user does. */
    public static void chooseFile(File file) throws Exception {
        selectFile(file, true);
    }

    /** Highlights a file in the showing file chooser dialog and presses Cancel, as the user does. */
    public static void cancelFile(File file) throws Exception {
        selectFile(file, false);
    }

    private static void selectFile(File file, boolean approve) throws Exception {
        JFileChooser chooser = (JFileChooser) await(() -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return find((JDialog) w, JFileChooser.class, null);
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            if (approve) chooser.approveSelection(); else chooser.cancelSelection();
        });
    }

    /** The first component of this type (with this text, if not null) in a container. */
    public static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (text == null || text.equals(component instanceof AbstractButton
                    ? ((AbstractButton) component).getText() : null))) return type.cast(component);
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits up to 20 s for a non-null, non-false answer, asked on the event thread (so after the clicks before it). */
    public static Object await(Callable<Object> condition) throws Exception {
        Object[] answer = new Object[1];
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    answer[0] = condition.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (answer[0] != null && !Boolean.FALSE.equals(answer[0])) return answer[0];
        }
        throw new AssertionError("timed out");
    }

}
