/*
 * Tests the config program, the server's config editor, and parts of the map view and the XML
 * editors. The program-level tests copy dist folders into a temp dir with copyDist and start a
 * child JVM with runChild. That child, ConfigProgram or ServerConfigEditor, builds the program's
 * state through the reflective helpers set, get and call, performs one action, and prints a line
 * that starts with DONE; the test compares that line. The fields dir and process are set by
 * copyDist and runChild, and the @After method kills the child and deletes the copy. One test
 * talks to a TestServer over a socket with serialized Message objects. The rest build map or
 * editor components in the test's own JVM.
 */
package weldelor.client.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

import weldelor.client.client.client.ClientConfig;
import weldelor.client.config.languageConfig.LanguageConfigMgr;
import weldelor.client.config.ui.ConfigFrame;
import weldelor.client.config.ui.ConfigMenuBar;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayerStorage;
import weldelor.client.ui.map.layers.Grid;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient;
import weldelor.global.Configuration;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateType;
import weldelor.global.net.message.MessageInfo;
import weldelor.server.TestServer;
import weldelor.server.server.Server;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.logging.client.Loggers;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.XMLTool;

/**
 * The config tools run in child JVMs whose working directory is a temp copy of the dist folders,
 * as they are started by hand. The config program's own check ends it on systems that are not
 * Windows, so its child takes the steps of Main.doInit behind that check.
 */
public class ConfigToolsTest {

    /**
     * Marks the child output lines that runChild returns; all other output of the child is
     * ignored.
     */
    private static final String DONE = "ConfigToolsTest: ";

    /**
     * Temp folder of the current test, or null if the test made none; deleted after each test.
     */
    private File dir;
    /**
     * Child JVM of the current test, or null; killed after each test.
     */
    private Process process;

    @After
    public void stopChildAndDeleteCopy() throws Exception {
        // Waits after destroyForcibly so the child has ended before its working folder is deleted.
        if (process != null) process.destroyForcibly().waitFor();
        if (dir != null) try (Stream<Path> paths = Files.walk(dir.toPath())) {
            // Reverse order puts every path ahead of its parent (dir/a/b.txt, then dir/a, then
            // dir), so each folder is already empty when it is deleted.
            paths.sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
        }
    }

    /** Child JVM in dist/Config: the config program, then one action (args) on its window. */
    public static class ConfigProgram {
        /**
         * Repeats the program's start steps one by one. configHT must be set before the language
         * file path is read from it, the environment must exist before it gets the licence table,
         * and the look and feel is set up before createConfigMgr.
         */
        public static void main(String[] args) throws Exception {
            Main main = new Main();
            set(main, "systemInfo", new SystemInfo());
            set(main, "configHT", new ClientConfig().parseFile("log.xml", "log.xml"));
            new Loggers();
            set(main, "errorLog", Logger.getLogger("ErrorLog"));
            set(main, "infoLog", Logger.getLogger("InfoLog"));
            // The language file path comes from the log.xml config under
            // Language_ConfigPathAndFileName.
            String languageFile = (String) ((Hashtable) get(main, "configHT")).get("Language_ConfigPathAndFileName");
            set(main, "configUIHT", new Configuration().parseFile(languageFile, languageFile));
            main.clientThreadGroup = new ThreadGroup("Client");
            call(main, "createEnvironment");
            call(main, "createConfigCheckOutput");
            Environment env = (Environment) get(main, "env");
            set(main, "licenseInfoHT", main.createLicenseHT());
            env.setLicenseInfoHT((Hashtable) get(main, "licenseInfoHT"));
            call(main, "createModuleData");
            main.lookAndFeelMgr = new LookAndFeelMgr();
            main.lookAndFeelMgr.systemObjects_SetEnv(env);
            main.lookAndFeelMgr.systemObjects_SetManagers((Managers) get(main, "mgrs"));
            main.lookAndFeelMgr.doInit();
            env.getUIEnv().setLookAndFeel(main.lookAndFeelMgr);
            main.createConfigMgr();
            ConfigMgr configMgr = (ConfigMgr) get(main, "configMgr");

            // args[0] names the action; the update and map actions also take paths in args[1] to
            // args[3].
            if (args[0].equals("frame")) {
                // The tabs are found as the parent of the session version panel, and the window as
                // their top-level ancestor.
                JTabbedPane tabs = (JTabbedPane) configMgr.getSessionVersionPanel().getParent();
                String titles = "";
                // Joins the titles with commas, with no comma before the first one; for example
                // "Configuration,Session Version,Map".
                for (int i = 0; i < tabs.getTabCount(); i++) titles += (i == 0 ? "" : ",") + tabs.getTitleAt(i);
                System.out.println(DONE + tabs.getTopLevelAncestor().isShowing() + " " + titles);
            } else if (args[0].equals("update")) {
                Object panel = configMgr.getSessionVersionPanel();
                // Runs the text change and the click on the event thread; the rewrite itself may
                // still be running when DONE is printed, so the test polls the files.
                SwingUtilities.invokeAndWait(() -> {
                    ((JTextField) get(panel, "sessionConfigFileTextField")).setText(args[1]);
                    ((JButton) get(panel, "okButton")).doClick();
                });
                System.out.println(DONE + "update requested");
            } else if (args[0].startsWith("map")) {
                // The state a licensed client leaves: the unit module on.
                license(main.getModuleData(), "Unit");
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        // mapTyped goes through the map tab's fields and its OK button, while map
                        // calls viewMapDefInFile directly with the same three paths.
                        if (args[0].equals("mapTyped")) { // the three paths typed into the map tab, then its button
                            Object panel = configMgr.getMapConfigPanel();
                            ((JTextField) get(panel, "logFileTextField")).setText(args[1]);
                            ((JTextField) get(panel, "backgroundImageFileTextField")).setText(args[2]);
                            ((JTextField) get(panel, "mapImageDirectoryTextField")).setText(args[3]);
                            ((JButton) get(panel, "okButton")).doClick();
                        } else configMgr.getMapConfigMgr().viewMapDefInFile(args[1], args[2], args[3]);
                    } catch (Exception e) {
                        // The exception is only printed, and the child still prints its DONE line,
                        // so a failure shows up as a missing map or missing fires in that line.
                        e.printStackTrace();
                    }
                });
                // Each visible fire state adds a space and its idName; when there is no palette
                // the string stays empty.
                String fires = "";
                Component palette = find(configMgr.getMapConfigPanel(), FirePalettePanel.class);
                if (palette != null) for (Object fire : (List) get(palette, "visibleFireStates")) {
                    fires += " " + ((FireStateType) fire).idName;
                }
                // For example "true Clear Fire ClosedOut BurnedOut": a map panel was found,
                // followed by the fire states of the palette.
                System.out.println(DONE + (find(configMgr.getMapConfigPanel(), MapPanel.class) != null) + fires);
            } else if (args[0].equals("exit")) {
                // The line is printed before the click because the exit may end the JVM before
                // anything after it could print.
                System.out.println(DONE + "File > Exit");
                ConfigMenuBar menuBar = (ConfigMenuBar) ((ConfigFrame) get(configMgr, "configFrame")).getJMenuBar();
                // invokeLater queues the click so main returns first.
                SwingUtilities.invokeLater(menuBar.menuFileExit::doClick);
            } else if (args[0].equals("configCheck")) {
                ConfigMenuBar menuBar = (ConfigMenuBar) ((ConfigFrame) get(configMgr, "configFrame")).getJMenuBar();
                // invokeAndWait makes the click finish before the window's state is read.
                SwingUtilities.invokeAndWait(menuBar.menuWindowConfigCheck::doClick);
                ConfigCheckOutput output = (ConfigCheckOutput) get(main, "configCheckOutput");
                // Prints the window's visibility and whether it marks a config error, for example
                // "true false".
                System.out.println(DONE + output.isVisible() + " " + output.isDisplaingConfigError());
            }
        }
    }

    @Test(timeout = 60000)
    public void configProgramBehindItsOSCheckOpensItsWindowWithItsTabs() throws Exception {
        // The child runs in the copied Config folder, with Client/Files copied beside it.
        copyDist("Config", "Client/Files");
        assertEquals(DONE + "true Configuration,Session Version,Map", runChild(new File(dir, "Config"), ConfigProgram.class, "frame"));
    }

    @Test(timeout = 60000)
    public void fileExitEndsTheConfigProgram() throws Exception {
        copyDist("Config", "Client/Files");
        assertEquals(DONE + "File > Exit", runChild(new File(dir, "Config"), ConfigProgram.class, "exit"));
        // waitFor returns false if the child still runs after 20 seconds; exit code 0 is required
        // afterwards.
        assertTrue("the config program runs on after File > Exit", process.waitFor(20, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
    }

    @Test(timeout = 60000)
    public void windowConfigCheckShowsTheConfigCheckWindowWithoutMarkingAConfigError() throws Exception {
        copyDist("Config", "Client/Files");
        assertEquals(DONE + "true false", runChild(new File(dir, "Config"), ConfigProgram.class, "configCheck"));
    }

    @Test(timeout = 60000)
    public void sessionVersionUpdateRewritesEveryConFileOfAFolderWithTheServersVersion() throws Exception {
        copyDist("Config", "Client/Files");
        // Sets up two .con files at two depths, plus a .txt file with a Version attribute that
        // must stay unchanged.
        File folder = new File(dir, "old");
        new File(folder, "sub").mkdirs();
        Path resources = Paths.get("src/test/resources/weldelor/client/config");
        Files.copy(resources.resolve("session-3.1.1.1.con"), folder.toPath().resolve("session-3.1.1.1.con"));
        Files.copy(resources.resolve("session-3.2.2.con"), folder.toPath().resolve("sub/session-3.2.2.con"));
        Files.write(folder.toPath().resolve("notes.txt"), "<Config Version=\"3.1.1.1\"/>".getBytes("UTF-8"));
        assertEquals(DONE + "update requested", runChild(new File(dir, "Config"), ConfigProgram.class, "update", folder.getPath()));

        // The expected version is the one a new Server holds.
        String current = new Server().sessionConfigVersion;
        for (String name : new String[] {"session-3.1.1.1.con", "sub/session-3.2.2.con"}) {
            Path file = folder.toPath().resolve(name);
            String con = "";
            // The file is read until it is written through to its end tag with the new version.
            for (long end = System.currentTimeMillis() + 40000; !(con.contains("Version=\"" + current + "\"") && con.trim().endsWith("</Config>"))
                    && System.currentTimeMillis() < end; Thread.sleep(200)) {
                con = new String(Files.readAllBytes(file), "UTF-8");
            }
            assertTrue(name + ":\n" + con, con.contains("Version=\"" + current + "\""));
            // The rewritten files keep their MailConfig, Modules and unit F1 content.
            assertTrue(name, con.contains("<MailConfig") && con.contains("<Modules"));
            assertTrue(name, con.contains("IDName=\"F1\""));
        }
        // Only .con files are rewritten; notes.txt keeps its old text.
        assertEquals("<Config Version=\"3.1.1.1\"/>", new String(Files.readAllBytes(folder.toPath().resolve("notes.txt")), "UTF-8"));
    }

    @Test(timeout = 60000)
    public void mapViewOfASessionLogShowsTheMapAndTheFiresOfItsConfiguration() throws Exception {
        copyDist("Config", "Client/Files");
        // Builds a minimal session log with example.con embedded in ConfigFile and an empty Log.
        String con = new String(Files.readAllBytes(new File(dir, "Client/Files/Root/Session/example.con").toPath()), "UTF-8");
        File log = new File(dir, "session.log");
        Files.write(log.toPath(), ("<SessionLogFile>\n<SessionInfo LogVersion=\"4.0.1\"/>\n<ConfigFile>\n" + con
                + "\n</ConfigFile>\n<Log>\n</Log>\n</SessionLogFile>\n").getBytes("UTF-8"));
        String root = new File(dir, "Client/Files/Root").getPath();
        assertEquals(DONE + "true Clear Fire ClosedOut BurnedOut",
                runChild(new File(dir, "Config"), ConfigProgram.class, "map", log.getPath(), root + "/Map/example.gif", root + "/Image/"));
    }

    @Test(timeout = 60000)
    public void roleEditReachesTheServersSessionAndSaveWritesTheCon() throws Exception {
        // A test server whose folder also holds the client files.
        TestServer server = new TestServer(false);
        File serverDir = new File(server.dir, "Server");
        Path root = new File(server.dir, "Client/Files/Root").toPath();
        try (Socket socket = new Socket("127.0.0.1", server.port)) {
            // The input stream is made first, which reads the server's stream header; the flush
            // below sends this side's header.
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            // The manager's way into a session, as the gate sends it: login, play, files, info.
            send(out, new Message(0, MessageInfo.serverIDNr, 3, 203, new Hashtable()));
            receive(in, 205);
            send(out, new Message(0, MessageInfo.serverIDNr, 3, 206, new Hashtable()));
            receive(in, 209);
            Hashtable<String, String> files = new Hashtable<String, String>();
            files.put("Config", new String(Files.readAllBytes(root.resolve("Session/example.con")), "UTF-8"));
            files.put("ConfigFileName", "example.con");
            files.put("ConfigFilePathAndName", "Files/Root/Session/example.con");
            files.put("Scenario", new String(Files.readAllBytes(root.resolve("Session/example.sce")), "UTF-8"));
            files.put("ScenarioFileName", "example.sce");
            files.put("ScenarioFilePathAndName", "Files/Root/Session/example.sce");
            // ISO-8859-1 maps each byte to one char, so the binary image bytes pass through the
            // String unchanged.
            files.put("MapImage", new String(Files.readAllBytes(root.resolve("Map/example.gif")), "ISO-8859-1"));
            send(out, new Message(0, MessageInfo.serverIDNr, 3, 210, files));
            receive(in, 241);
            Hashtable<String, Object> info = new Hashtable<String, Object>();
            info.put("SessionInfo", new Hashtable());
            send(out, new Message(0, MessageInfo.serverIDNr, 3, 242, info));
            receive(in, 202);

            // The role edit and the save, as the session config editor sends them.
            SessionConfigUIMgrClient editor = new SessionConfigUIMgrClient();
            // Gives role R2 control of unit F1.
            send(out, editor.message_CreateMessage_UpdateStructure_RoleControlUnit(editor.xmlCom_Create_UpdateStructure_RoleControlUnit("R2", "F1", true)));
            // The server echoes the role, the unit and the control flag in its update.
            assertTrue(receive(in, 3201).xmlSt.contains("<RoleIDName>R2</RoleIDName><UnitIDName>F1</UnitIDName><Control>true</Control>"));
            send(out, editor.message_CreateMessage_UpdateStructure_SaveDone(editor.xmlCom_Create_UpdateStructure_SaveDone()));

            String role = "";
            // Polls every 200 ms for up to 20 seconds until a saved .con shows R2 controlling F1
            // and F3.
            for (long end = System.currentTimeMillis() + 20000; !role.contains("ControlUnits=\"F1,F3\"") && System.currentTimeMillis() < end; Thread.sleep(200)) {
                role = savedRole(serverDir.toPath().resolve("SessionLogs"), "R2");
            }
            assertTrue(role, role.contains("ControlUnits=\"F1,F3\""));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    /**
     * Child JVM in dist/Server: the server with its window, through its own states. The splash window is made as
     * with -ui Yes, but the system start runs without UI so that its licence refusal shows no modal dialog; then
     * the test gives it the state a licensed start leaves (a future system date) and turns the UI on. In the
     * window's config editor it changes Global Background of the Color node and saves.
     */
    public static class ServerConfigEditor {
        /**
         * Runs the server's start states by hand, with the system start given no UI; a licence
         * table is put in afterwards, and the UI is then turned on.
         */
        public static void main(String[] args) throws Exception {
            Server server = new Server();
            call(server, "createStartFrame", "ForestFire");
            call(server, "doSystemState_SystemStart", "ForestFire", false, "");
            ModuleData moduleData = (ModuleData) get(server, "moduleData");
            // No modules are named, so only the future system date is set.
            license(moduleData);
            server.startOK = moduleData.isSystemLicencesOk();
            ((Environment) get(server, "systemObjects_Env")).setC3SystemUI(true);
            // Each later state runs only while startOK is still true, so a failed state skips the
            // rest.
            if (server.startOK) call(server, "doSystemState_LoadSystemConfig", "c3fire-server-config.xml");
            if (server.startOK) call(server, "doSystemState_CreateLoggers");
            for (String state : new String[] {"doSystemState_LoadUIConfig", "doSystemState_InitAfterAllSystemConfigLoaded", "doSystemState_CreateUI"}) {
                if (server.startOK) call(server, state);
            }
            Object mainFrameMgr = get(server, "mainFrameMgr");
            // mainFrameMgr is held as Object, so its getters and toolbar method are reached by
            // reflection.
            Object toolBar = mainFrameMgr.getClass().getMethod("getMainToolBar").invoke(mainFrameMgr);
            Object configMgr = mainFrameMgr.getClass().getMethod("getConfigMgr").invoke(mainFrameMgr);
            MainConfigMgr mainConfigMgr = ((weldelor.server.server.mainConfig.ConfigMgr) configMgr).mainConfigMgr;
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Passes the toolbar's CONFIG constant to processToolBarEvent, as a toolbar
                    // button press would.
                    mainFrameMgr.getClass().getMethod("processToolBarEvent", String.class).invoke(mainFrameMgr, toolBar.getClass().getField("CONFIG").get(toolBar));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Selects the Color node in the selector tree; this fills the XML editor with that
                // node's document.
                DefaultMutableTreeNode color = mainConfigMgr.getConfigNodeWithID("C3FireServerColor").getSelectorTreeNode();
                ((JTree) get(mainConfigMgr.getMainConfigSelectorPanel(), "tree")).setSelectionPath(new TreePath(color.getPath()));
                Object editor = mainConfigMgr.xmlEditorMgr.getXmlEditorPanel();
                ((JTree) get(editor, "xmltree")).setSelectionRow(1);
                JTable attributes = (JTable) get(editor, "attribtable");
                // Opens the editor in column 1 of the Background row; if no row is named
                // Background, getEditorComponent gives null and the next line throws.
                for (int row = 0; row < attributes.getRowCount(); row++) {
                    if (attributes.getValueAt(row, 0).equals("Background")) attributes.editCellAt(row, 1);
                }
                ((JTextComponent) attributes.getEditorComponent()).setText("#102030");
                // stopCellEditing commits the typed value into the table before the save.
                attributes.getCellEditor().stopCellEditing();
                mainConfigMgr.mainConfigFileInfoPanel.saveButton.doClick();
            });
            // Prints the saved file's name, which the test compares with the canonical path of
            // ServerColor.xml.
            System.out.println(DONE + "saved " + mainConfigMgr.mainConfigFileInfoPanel.getConfigFileName());
        }
    }

    @Test(timeout = 60000)
    public void serverConfigEditorChangesAColorAttributeAndSavesItToDisk() throws Exception {
        copyDist("Server");
        File serverDir = new File(dir, "Server");
        assertEquals(DONE + "saved " + new File(serverDir, "ServerColor.xml").getCanonicalPath(), runChild(serverDir, ServerConfigEditor.class));
        String saved = new String(Files.readAllBytes(serverDir.toPath().resolve("ServerColor.xml")), "UTF-8");
        assertTrue(saved, saved.contains("Background=\"#102030\""));
        // The other attributes and the root element must survive the save.
        assertTrue(saved, saved.contains("TextFieldWarningBackground=\"#FFC0C0\"") && saved.startsWith("<ServerColorConfig>"));
    }

    @Test(timeout = 60000)
    public void languageConfigMgrBuildsTheClientPanelFromTheLanguageDocument() throws Exception {
        UIEnv uiEnv = new UIEnv();
        // A language document with a single panel entry is enough to build the client panel.
        uiEnv.setConfigLanguageXMLDoc(new XMLTool().getDocument(
                "<ClientLanguageConfig><weldelor.server.ui.main.mainConfig.MainConfigSelectorPanel PanelLabel=\"Configuration\"/></ClientLanguageConfig>"));
        LanguageConfigMgr languageConfigMgr = new LanguageConfigMgr();
        languageConfigMgr.setUIEnv(uiEnv);
        languageConfigMgr.setServerConfigLanguageXMLDoc(uiEnv.getConfigLanguageXMLDoc());
        languageConfigMgr.doInit();
        // The built panel must contain a JTree.
        assertNotNull(find(languageConfigMgr.getClientLanguageConfigPanel(), JTree.class));
    }

    @Test(timeout = 60000)
    public void gridOfTheMapViewKeepsTheMarkLayerAndDisposeEmptiesAStorageWithANullLayer() throws Exception {
        MapContainer container = mapContainer();
        // The Mark layer exists before the grid's doInit runs.
        Object mark = container.createMapLayer("Mark", false);
        MapPanel mapPanel = new MapPanel();
        set(mapPanel, "mapContainer", container);
        Grid grid = new Grid();
        grid.setConfigUIHT(new Hashtable());
        grid.setMapSize(4, 4);
        grid.setMapPosSize(10);
        grid.setMapPanel(mapPanel);
        grid.doInit();
        // The grid must reuse the existing Mark layer, so the very same object is still
        // registered.
        assertSame(mark, container.getMapLayerWithName("Mark"));

        MapLayerStorage storage = new MapLayerStorage();
        // A null layer in the storage must not stop dispose from emptying it.
        storage.add(null);
        storage.dispose();
        assertEquals(0, storage.size());
    }

    /** The licence table a licensed start leaves: a future system date and the named modules on. Test code only. */
    private static void license(ModuleData moduleData, String... modules) {
        // One year from today, in the form yyyy.MM.dd, is used as the expiry date.
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        String date = new SimpleDateFormat("yyyy.MM.dd").format(future.getTime());
        Hashtable<String, String> licenseHT = new Hashtable<String, String>();
        licenseHT.put("SystemExperienceDate", date);
        // For example, "Unit" adds ModuleUnit=True and ModuleUnitExperienceDate with the same
        // date.
        for (String module : modules) {
            licenseHT.put("Module" + module, "True");
            licenseHT.put("Module" + module + "ExperienceDate", date);
        }
        moduleData.setLicenseInfoHT(licenseHT);
        moduleData.setSystemInfo(new SystemInfo());
        // doInit runs after the table and system info are set.
        moduleData.doInit();
    }

    private static String savedRole(Path sessionLogs, String role) throws Exception {
        // Returns "" while the server has not yet made SessionLogs, so the polling loop keeps
        // trying.
        if (!Files.isDirectory(sessionLogs)) return "";
        try (Stream<Path> paths = Files.walk(sessionLogs)) {
            List<Path> cons = paths.filter(p -> p.toString().endsWith(".con")).collect(Collectors.toList());
            for (Path con : cons) {
                String st = new String(Files.readAllBytes(con), "UTF-8");
                // Returns the text from the Role tag of the named role up to, but not including,
                // the next '>'; the first .con in walk order that holds that role wins.
                int start = st.indexOf("<Role IDName=\"" + role + "\"");
                if (start >= 0) return st.substring(start, st.indexOf(">", start));
            }
        }
        return "";
    }

    private static Component find(Component component, Class<?> type) {
        // Depth-first search that returns the first match in pre-order; the component itself is
        // checked first.
        if (type.isInstance(component)) return component;
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                Component found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void send(ObjectOutputStream out, Message message) throws Exception {
        out.writeObject(message);
        out.flush();
    }

    private static Message receive(ObjectInputStream in, int type) throws Exception {
        // Blocks on readObject and discards messages until one of the given type arrives; if the
        // stream ends first, an exception is thrown.
        Message message;
        do {
            message = (Message) in.readObject();
        } while (message.messageTypeIDNr != type);
        return message;
    }

    private static Object get(Object owner, String name) {
        // Checked exceptions are wrapped in RuntimeException, so get can be used in lambdas that
        // may not throw them; only the runtime class's own fields are searched, not those of
        // superclasses.
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        // Looks only at the runtime class's own fields, so an inherited field name throws
        // NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void call(Object owner, String name, Object... args) throws Exception {
        // Matches by name and parameter count only, among the class's own declared methods; the
        // first match is invoked and the others are ignored.
        for (Method method : owner.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(owner, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** A map view of 41 x 41 pixels, made ready by its doInit. */
    private static MapContainer mapContainer() {
        // The container needs an environment with a UIEnv before its doInit.
        Environment env = new Environment();
        env.setUIEnv(new UIEnv());
        MapContainer container = new MapContainer();
        container.systemObjects_SetEnv(env);
        container.setPreferredSize(new Dimension(41, 41));
        container.doInit();
        return container;
    }

    /** Copies the named folders of dist/ into a temp dist folder. */
    private void copyDist(String... folders) throws Exception {
        // Each named folder is copied under the temp dir with the same relative path, for example
        // dist/Client/Files/x to <dir>/Client/Files/x.
        dir = Files.createTempDirectory("dist").toFile();
        for (String folder : folders) {
            Path from = Paths.get("dist", folder);
            try (Stream<Path> paths = Files.walk(from)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    // The relative path goes through its string form so it resolves against the
                    // temp folder's own file system path.
                    Path to = dir.toPath().resolve(folder).resolve(from.relativize(path).toString());
                    if (Files.isDirectory(path)) Files.createDirectories(to);
                    else Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Starts a child JVM in workDir and returns its first line that starts with DONE. */
    private String runChild(File workDir, Class<?> mainClass, String... args) throws Exception {
        // The child uses the same Java and the same class path as the test JVM.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        List<String> command = Stream.concat(Stream.of(java, "-cp", System.getProperty("java.class.path"), mainClass.getName()), Stream.of(args))
                .collect(Collectors.toList());
        // stderr is merged into stdout so that one reader drains both, and the child cannot block
        // on a full pipe.
        process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true).start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                // Only lines that start with DONE are queued.
                for (String line; (line = in.readLine()) != null;) if (line.startsWith(DONE)) lines.add(line);
            } catch (Exception e) {
                // the child ended
            }
            // When the stream ends, "<end>" is queued, so a child that exits without a DONE line
            // makes the test fail on that value at once rather than after the poll timeout.
            lines.add("<end>");
        });
        // A daemon thread does not keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
        // Waits up to 50 seconds, which stays under the 60-second test timeout; null means no line
        // came in that time.
        String line = lines.poll(50, TimeUnit.SECONDS);
        assertNotNull("no answer from " + mainClass.getSimpleName(), line);
        return line;
    }

    @Test(timeout = 60000)
    public void mapViewButtonShowsTheMapOfThePathsTypedIntoTheMapTab() throws Exception {
        copyDist("Config", "Client/Files");
        String con = new String(Files.readAllBytes(new File(dir, "Client/Files/Root/Session/example.con").toPath()), "UTF-8");
        File log = new File(dir, "session.log");
        Files.write(log.toPath(), ("<SessionLogFile>\n<SessionInfo LogVersion=\"4.0.1\"/>\n<ConfigFile>\n" + con
                + "\n</ConfigFile>\n<Log>\n</Log>\n</SessionLogFile>\n").getBytes("UTF-8"));
        String root = new File(dir, "Client/Files/Root").getPath();
        assertEquals(DONE + "true Clear Fire ClosedOut BurnedOut",
                runChild(new File(dir, "Config"), ConfigProgram.class, "mapTyped", log.getPath(), root + "/Map/example.gif", root + "/Image/"));
    }

    @Test(timeout = 60000)
    public void regionUpdateOfTheMapViewPaintsItsChildComponentsIntoTheWorkplace() throws Exception {
        MapContainer container = mapContainer();
        JPanel child = new JPanel();
        child.setBackground(Color.RED);
        // The red child covers pixels 10 to 29 in both directions, so (20,20) lies inside it.
        child.setBounds(10, 10, 20, 20);
        container.add(child);
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.add(container);
                frame.pack();
                frame.setVisible(true);
                // Updates the whole 41 x 41 area on the event thread after the frame is shown.
                container.update(new Rectangle(0, 0, 41, 41));
            });
            // The workplace buffer must show the child's red at (20,20).
            assertEquals(Color.RED.getRGB(), ((BufferedImage) container.getWorkplaceBuffer()).getRGB(20, 20));
        } finally {
            // Disposes the frame on the event thread even if the assertion fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test(timeout = 60000)
    public void mapViewLayerMadeAfterATopLayerWasReplacedGoesBelowTheTopLayer() throws Exception {
        MapContainer container = mapContainer();
        container.createMapLayer("Background", false);
        container.createMapLayer("Aim", true);
        // The aim layer's doInit again: its layer removed and made anew, then a layer below it.
        container.removeMapLayerWithName("Aim");
        container.createMapLayer("Aim", true);
        container.createMapLayer("Units", false);
        // A layer made later but not on top goes below Aim.
        assertEquals(Arrays.asList("Background", "Units", "Aim"), ((MapLayerStorage) get(container, "mapLayerStorage")).getAllMapLayerNamesInVector());
    }

    @Test(timeout = 60000)
    public void unitAndRoleConfigXmlEditorsShowNoDocumentAfterChoosingAMalformedFile() throws Exception {
        // The temp folder is deleted after the test along with its files.
        dir = Files.createTempDirectory("editors").toFile();
        weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.UnitConfigXmlEditorMgr unitMgr =
                new weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.UnitConfigXmlEditorMgr();
        weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.ui.UnitConfigXmlEditor unitEditor =
                new weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.ui.UnitConfigXmlEditor(unitMgr);
        unitEditor.systemObjects_SetEnv(new Environment());
        unitEditor.createGUI();
        malformedFileLeavesNoDocument(unitMgr, unitEditor, "<Units><Unit IDName=\"U1\"/></Units>", "<Units><Unit");
        weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr roleMgr =
                new weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr();
        weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui.RoleConfigXmlEditor roleEditor =
                new weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui.RoleConfigXmlEditor(roleMgr);
        roleEditor.systemObjects_SetEnv(new Environment());
        roleEditor.createGUI();
        malformedFileLeavesNoDocument(roleMgr, roleEditor, "<Roles><Role IDName=\"R1\"/></Roles>", "<Roles><Role");
    }

    /** The editor builds its manager's file: a well-formed one shows in the tree, then a malformed one leaves no document. */
    private void malformedFileLeavesNoDocument(Object mgr, Object editor, String wellFormed, String malformed) throws Exception {
        // Both files are made in dir, so the @After method deletes them.
        File first = File.createTempFile("first", ".xml", dir), second = File.createTempFile("second", ".xml", dir);
        Files.write(first.toPath(), wellFormed.getBytes("UTF-8"));
        Files.write(second.toPath(), malformed.getBytes("UTF-8"));
        set(mgr, "file", first);
        call(editor, "buildXMLDocument");
        // The well-formed file gives two tree rows.
        assertEquals(2, ((JTree) get(editor, "xmltree")).getRowCount());
        set(mgr, "file", second);
        call(editor, "buildXMLDocument");
        // A malformed file leaves the manager with no value document and an empty tree.
        assertEquals(null, get(mgr, "valueDoc"));
        assertEquals(0, ((JTree) get(editor, "xmltree")).getRowCount());
    }

    @Test(timeout = 60000)
    public void roleConfigXmlEditorPanelShowsNoDocumentAfterChoosingAMalformedFile() throws Exception {
        weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr mgr =
                new weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr();
        weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.ui.RoleConfigXmlEditorPanel panel =
                new weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.ui.RoleConfigXmlEditorPanel();
        Environment env = new Environment();
        env.setUIEnv(new UIEnv());
        // The panel's doInit needs a language document; here it is read from the dist client
        // files.
        env.getUIEnv().setConfigLanguageXMLDoc(new XMLTool().getDocumentFromFile("dist/Client/Files/Root/ClientLanguage2.xml"));
        panel.systemObjects_SetEnv(env);
        panel.setRoleConfigXmlEditorMgr(mgr);
        panel.doInit();
        dir = Files.createTempDirectory("role").toFile();
        mgr.file = new File(dir, "first.xml");
        Files.write(mgr.file.toPath(), "<Roles><Role IDName=\"R1\"/></Roles>".getBytes("UTF-8"));
        panel.buildXMLDocument();
        // A default document made from the well-formed file is kept, so the empty result after the
        // malformed file does not come from a missing default.
        mgr.defaultDoc = mgr.valueDoc;
        mgr.file = new File(dir, "second.xml");
        Files.write(mgr.file.toPath(), "<Roles><Role".getBytes("UTF-8"));
        panel.buildXMLDocument();
        // After the malformed file, the value document is null and the value tree has no rows.
        assertEquals(null, mgr.valueDoc);
        assertEquals(0, ((JTree) get(panel, "xmltreeValue")).getRowCount());
    }
}
