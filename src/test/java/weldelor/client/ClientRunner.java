package weldelor.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import weldelor.client.client.client.Client;
import weldelor.global.sessionData.SessionData;

/**
 * Test fixture: one client in a child JVM (it may end with System.exit) whose working folder is the
 * Client folder of a TestServer copy. The child runs the client's own main behind a {@link Probe},
 * which prints "PROBE + WINDOW X" / "PROBE - WINDOW X" when a window of class X shows or hides, the same
 * for the panels of a window's content pane (PANEL) and the titles of a tabbed pane (TAB),
 * "PROBE STATE n" when the client's session state changes, and "PROBE PREDICTION n cells" when the
 * number of cells of a player's prediction map that are not clear changes. Commands (stdin): "click [Window:]label"
 * presses an enabled button or menu item, "text value" fills the first text field, "tab title" selects a
 * tab, "close Window" closes a window as its title bar would.
 */
public class ClientRunner {

    public static final String APPLICATION = "weldelor.client.client.applet.Application";

    public final Process process;
    private final List<String> lines = new ArrayList<String>();
    private final PrintWriter in;
    private int from;

    public ClientRunner(File clientDir, String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + "/bin/java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(Probe.class.getName());
        command.add(mainClass);
        for (String arg : args) command.add(arg);
        process = new ProcessBuilder(command).directory(clientDir).redirectErrorStream(true).start();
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
    }

    /** Waits up to seconds for a line containing text after the last line an await matched. */
    public boolean await(String text, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (lines) {
            while (true) {
                for (int i = from; i < lines.size(); i++) {
                    if (lines.get(i).contains(text)) {
                        from = i + 1;
                        return true;
                    }
                }
                if (System.currentTimeMillis() > end) return false;
                lines.wait(200);
            }
        }
    }

    /** Runs a probe command; fails unless the probe did it. */
    public void send(String command) throws InterruptedException {
        in.println(command);
        if (!await("PROBE " + command + " true", 10)) throw new AssertionError("probe could not " + command + ":\n" + output());
    }

    public String output() {
        synchronized (lines) { return String.join("\n", lines); }
    }

    /** Runs a command that ends the client; the exit code, or -1 when it has not ended within seconds. */
    public int exit(String command, int seconds) throws InterruptedException {
        in.println(command);
        return process.waitFor(seconds, java.util.concurrent.TimeUnit.SECONDS) ? process.exitValue() : -1;
    }

    public void stop() throws InterruptedException {
        process.destroyForcibly().waitFor();
    }

    /** The child JVM: reports windows and session state, runs commands, then calls mainClass.main. */
    public static class Probe {
        public static void main(String[] args) throws Exception {
            Thread watch = new Thread(() -> {
                Set<String> last = new TreeSet<String>();
                while (true) {
                    try {
                        Set<String> now = new TreeSet<String>();
                        SwingUtilities.invokeAndWait(() -> {
                            for (Window w : Window.getWindows()) {
                                if (!w.isShowing()) continue;
                                now.add("WINDOW " + name(w));
                                if (!(w instanceof RootPaneContainer)) continue;
                                for (Component c : ((RootPaneContainer) w).getContentPane().getComponents()) {
                                    now.add("PANEL " + c.getClass().getSimpleName());
                                    if (c instanceof JTabbedPane) {
                                        for (int i = 0; i < ((JTabbedPane) c).getTabCount(); i++) now.add("TAB " + ((JTabbedPane) c).getTitleAt(i));
                                    }
                                }
                            }
                        });
                        now.add("STATE " + sessionState());
                        Object cells = predictionCells();
                        if (cells != null) now.add("PREDICTION " + cells + " cells");
                        for (String s : now) if (!last.contains(s)) System.out.println(s.matches("STATE.*|PREDICTION.*") ? "PROBE " + s : "PROBE + " + s);
                        for (String s : last) if (!now.contains(s) && !s.matches("STATE.*|PREDICTION.*")) System.out.println("PROBE - " + s);
                        last = now;
                        Thread.sleep(200);
                    } catch (Exception e) {
                        // window list changed while read
                    }
                }
            });
            watch.setDaemon(true);
            watch.start();
            Thread commands = new Thread(() -> {
                try (BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String line; (line = stdin.readLine()) != null;) {
                        String command = line;
                        String arg = line.substring(line.indexOf(' ') + 1);
                        boolean[] done = new boolean[1];
                        SwingUtilities.invokeAndWait(() -> {
                            for (Window w : Window.getWindows()) {
                                if (!w.isShowing()) continue;
                                String window = name(w);
                                if (command.startsWith("close ") && window.equals(arg)) {
                                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                                    done[0] = true;
                                } else if (command.startsWith("tab ")) {
                                    JTabbedPane tabs = find(w, JTabbedPane.class, null);
                                    if (tabs != null && tabs.indexOfTab(arg) >= 0) tabs.setSelectedIndex(tabs.indexOfTab(arg));
                                    done[0] |= tabs != null && tabs.indexOfTab(arg) >= 0;
                                } else if (command.startsWith("text ") && !done[0]) {
                                    JTextField field = find(w, JTextField.class, null);
                                    if (field != null) field.setText(arg);
                                    done[0] = field != null;
                                } else if (command.startsWith("click ") && !done[0]) {
                                    String label = arg.startsWith(window + ":") ? arg.substring(window.length() + 1) : arg.contains(":") ? null : arg;
                                    AbstractButton button = label == null ? null : find(w, AbstractButton.class, label);
                                    if (button != null) button.doClick();
                                    done[0] = button != null;
                                }
                            }
                        });
                        System.out.println("PROBE " + command + " " + done[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            commands.setDaemon(true);
            commands.start();
            Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) java.util.Arrays.copyOfRange(args, 1, args.length));
        }

        /** The first enabled editable text field or tabbed pane, or the first enabled button or menu item with the label. */
        private static <T extends Component> T find(Component c, Class<T> type, String label) {
            if (type.isInstance(c) && c.isEnabled() && (c.isShowing() || c instanceof JMenuItem)
                    && (label == null ? !(c instanceof JTextField) || ((JTextField) c).isEditable() : label.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
            for (Component k : children) {
                T found = find(k, type, label);
                if (found != null) return found;
            }
            return null;
        }

        /** The window's class name; for an anonymous class, its superclass's. */
        private static String name(Window w) {
            return w.getClass().isAnonymousClass() ? w.getClass().getSuperclass().getSimpleName() : w.getClass().getSimpleName();
        }

        /** The cells of the player's prediction map that are not clear (state 1), or null before there is one. */
        private static Object predictionCells() {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!(t instanceof Client)) continue;
                try {
                    int cells = 0;
                    for (int[] column : ((Client) t).getManagers().getPlayerMgr().getPredictionMgr().getFireStatePredictionStorage().fireCurrentStateMatrix) {
                        for (int state : column) if (state != 1) cells++;
                    }
                    return cells;
                } catch (NullPointerException e) {
                    // no player with a prediction map (yet)
                }
            }
            return null;
        }

        private static Object sessionState() throws Exception {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof Client) {
                    Field field = Client.class.getDeclaredField("sessionData");
                    field.setAccessible(true);
                    SessionData sessionData = (SessionData) field.get(t);
                    return sessionData == null ? null : sessionData.sessionState;
                }
            }
            return null;
        }
    }
}
