package weldelor.server;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import weldelor.global.env.Environment;
import weldelor.server.server.Server;
import weldelor.tools.module.ModuleData;

/**
 * Test fixture: a session server in a child JVM, started through its own states. Usage:
 * <pre>
 *   TestServer s = new TestServer(false);        // or (true) for -ui Yes; optional server-config edits as
 *   try { ... s.port ... s.httpPort ... }         //   pairs of literal (old, new) strings
 *   finally { s.stop(); }
 * </pre>
 * The server runs in {@code dir/Server} of a temp copy of dist/Server and dist/Client (client root
 * {@code dir/Client/Files/Root}); free loopback ports replace 8333 (port), 8080 (httpPort), 8082 (xmlPort)
 * and 8081 (monitorPort) in the server config and both client configs. The constructor returns when the
 * server is "Waiting On Manager" (else throws with its output). The system start refuses the licence; then,
 * in this test code only, the licence table gets what a licensed start leaves (future date, modules on).
 * {@link #output()} is the child's output; with ui, {@link #click(String)} presses a button or menu item.
 */
public class TestServer {

    public static final String READY = "TestServer: ready";
    public static final String[] MODULES = {"Unit", "XmlCom", "Equipment", "Vehicle", "Personnel", "RescueService", "Smoke", "Prediction"};

    public final File dir;
    public final int port, httpPort, xmlPort, monitorPort;
    private final Process process;
    private final List<String> lines = new ArrayList<String>();
    private final PrintWriter in;

    public TestServer(boolean ui, String... configEdits) throws Exception {
        port = freePort();
        httpPort = freePort();
        xmlPort = freePort();
        monitorPort = freePort();
        dir = copyOfDist();
        patch(new File(dir, "Server/c3fire-server-config.xml"), configEdits);
        patch(new File(dir, "Client/C3FireClientConfig.xml"));
        patch(new File(dir, "Client/Files/Root/C3FireClientConfig.xml"));
        String java = System.getProperty("java.home") + "/bin/java";
        process = new ProcessBuilder(java, "-Djava.awt.headless=" + !ui, "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), ui ? "Yes" : "No").directory(new File(dir, "Server")).redirectErrorStream(true).start();
        in = new PrintWriter(process.getOutputStream(), true);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null;) synchronized (lines) { lines.add(line); lines.notifyAll(); }
            } catch (Exception e) {
                // the child ended
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!await(READY, 50) || !await(Environment.SERVER_SYSTEM_STATE_WAITING_ON_MANAGER_TEXT, 10)) {
            stop();
            throw new IllegalStateException("server did not start:\n" + output());
        }
    }

    /** Waits up to seconds until a line of the output contains text. */
    public boolean await(String text, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (lines) {
            while (!output().contains(text) && System.currentTimeMillis() < end) lines.wait(200);
            return output().contains(text);
        }
    }

    public String output() {
        synchronized (lines) { return String.join("\n", lines); }
    }

    /** Presses the button or menu item whose text is label, in any window (-ui Yes). */
    public void click(String label) {
        in.println(label);
    }

    public void stop() throws Exception {
        process.destroyForcibly().waitFor();
        Files.walk(dir.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
    }

    /** A free port below the system's ephemeral range, so that no outgoing connection takes it before the test binds it. */
    public static int freePort() throws Exception {
        while (true) {
            try (ServerSocket socket = new ServerSocket(20000 + new Random().nextInt(12000))) {
                return socket.getLocalPort();
            } catch (BindException e) {
                // in use, try another
            }
        }
    }

    /** A temp folder holding copies of dist/Server and dist/Client. */
    public static File copyOfDist() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        copy(new File("dist/Server").toPath(), new File(dir, "Server").toPath());
        copy(new File("dist/Client").toPath(), new File(dir, "Client").toPath());
        return dir;
    }

    public static Object field(Object object, String name) throws Exception {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static void copy(Path from, Path to) throws Exception {
        for (Path path : (Iterable<Path>) Files.walk(from)::iterator) {
            Path target = to.resolve(from.relativize(path).toString());
            if (Files.isDirectory(path)) Files.createDirectories(target); else Files.copy(path, target);
        }
    }

    private void patch(File file, String... edits) throws Exception {
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        for (int i = 0; i + 1 < edits.length; i += 2) xml = xml.replace(edits[i], edits[i + 1]);
        xml = xml.replace("\"8333\"", "\"" + port + "\"").replace("\"8082\"", "\"" + xmlPort + "\"")
                .replace("\"8081\"", "\"" + monitorPort + "\"").replace("8080", "" + httpPort);
        Files.write(file.toPath(), xml.getBytes("UTF-8"));
    }

    /** The child JVM: Server's own states in doInit's order; test-only licence table after the refusal. */
    public static class Main {
        @SuppressWarnings("unchecked")
        public static void main(String[] args) throws Exception {
            boolean ui = args[0].equals("Yes");
            if (ui) new Thread(Main::closeDialogsAndClick).start();
            Server server = new Server();
            call(server, "doSystemState_SystemStart", new Class[] {String.class, boolean.class, String.class}, "ForestFire", ui, "");
            // The refusal's dialog was closed on the event thread: let it finish before the server hides its splash.
            if (ui) { SwingUtilities.invokeAndWait(() -> { }); Thread.sleep(500); }
            Field envField = Server.class.getDeclaredField("systemObjects_Env");
            envField.setAccessible(true);
            Hashtable<String, String> licenseHT = ((Environment) envField.get(server)).getLicenseInfoHT();
            Calendar future = Calendar.getInstance();
            future.add(Calendar.YEAR, 1);
            String date = new SimpleDateFormat("yyyy.MM.dd").format(future.getTime());
            licenseHT.put("SystemExperienceDate", date);
            for (String module : MODULES) {
                licenseHT.put("Module" + module, "True");
                licenseHT.put("Module" + module + "ExperienceDate", date);
            }
            ModuleData moduleData = server.getModuleData();
            moduleData.setLicenseInfoHT(licenseHT);
            moduleData.doInit();
            server.startOK = moduleData.isSystemLicencesOk();
            call(server, "doSystemState_LoadSystemConfig", new Class[] {String.class}, "c3fire-server-config.xml");
            for (String state : new String[] {"CreateLoggers", "StartExternalServers", "LoadUIConfig",
                    "InitAfterAllSystemConfigLoaded", "CreateUI", "InitAfterUICreated", "InitServerClientCommunication"}) {
                if (server.startOK) call(server, "doSystemState_" + state, new Class[0]);
            }
            if (server.startOK) System.out.println("TestServer: http check " + call(server, "isHttpServerRunning", new Class[0]));
            System.out.println(server.startOK ? READY : "TestServer: start failed");
            call(server, "startMainLoop", new Class[0]);
        }

        /** Closes modal dialogs (printing their text) and presses what the test names on stdin. */
        private static void closeDialogsAndClick() {
            BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
            try {
                while (true) {
                    Thread.sleep(500);
                    SwingUtilities.invokeLater(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                                System.out.println("TestServer: dialog " + text((JDialog) w));
                                w.dispose();
                            }
                        }
                    });
                    while (stdin.ready()) {
                        String label = stdin.readLine();
                        SwingUtilities.invokeAndWait(() -> {
                            for (Window w : Window.getWindows()) if (w.isShowing() && click(w, label)) return;
                            System.out.println("TestServer: no " + label);
                        });
                        Thread.sleep(1500);
                        StringBuilder shown = new StringBuilder("TestServer: clicked " + label + ", showing");
                        for (Window w : Window.getWindows()) if (w.isShowing()) shown.append(" [").append(classes(w)).append(']');
                        System.out.println(shown);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static boolean click(java.awt.Container c, String label) {
            for (java.awt.Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
                if (k instanceof AbstractButton && !(k instanceof JMenu) && (label.equals(((AbstractButton) k).getText())
                        || label.equals(((AbstractButton) k).getToolTipText()))) {
                    ((AbstractButton) k).doClick();
                    return true;
                }
                if (k instanceof java.awt.Container && click((java.awt.Container) k, label)) return true;
            }
            return false;
        }

        /** The project's own classes among the showing components of c, c first. */
        private static String classes(java.awt.Container c) {
            StringBuilder b = new StringBuilder(c.getClass().getSimpleName());
            for (java.awt.Component k : c.getComponents()) {
                if (k.isShowing() && k.getClass().getName().startsWith("weldelor")) b.append(' ').append(k.getClass().getSimpleName());
                if (k.isShowing() && k instanceof java.awt.Container) b.append(classes((java.awt.Container) k).replaceFirst("^\\S+", ""));
            }
            return b.toString();
        }

        private static String text(java.awt.Container c) {
            StringBuilder b = new StringBuilder();
            for (java.awt.Component k : c.getComponents()) {
                if (k instanceof javax.swing.JLabel) b.append(((javax.swing.JLabel) k).getText()).append(' ');
                if (k instanceof JTextComponent) b.append(((JTextComponent) k).getText()).append(' ');
                if (k instanceof java.awt.Container) b.append(text((java.awt.Container) k));
            }
            return b.toString().replace('\n', ' ');
        }

        private static Object call(Server server, String name, Class<?>[] types, Object... args) throws Exception {
            Method m = Server.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(server, args);
        }
    }
}
