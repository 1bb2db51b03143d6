/*
 * Drives the analysis tool's Swing windows through the AnalysisClient helpers, with no human
 * input. Each test starts the tool and opens a Tools menu entry. It then reaches the manager's
 * panels and buttons with field, clicks them, and uses await to wait until the background work
 * re-enables a button or produces its output. Finally it checks the files, query answers or status
 * text that the work left. The database tests connect through the management panel before they
 * insert rows or query. When start gives null, a test returns at once with no assertions.
 */
package weldelor.client.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static weldelor.client.analysis.AnalysisClient.answerDialog;
import static weldelor.client.analysis.AnalysisClient.chooseFile;
import static weldelor.client.analysis.AnalysisClient.await;
import static weldelor.client.analysis.AnalysisClient.click;
import static weldelor.server.TestServer.field;
import static weldelor.client.analysis.AnalysisClient.tab;
import static weldelor.client.analysis.AnalysisClient.type;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import weldelor.client.analysis.database.DatabaseMgr;
import weldelor.client.analysis.logFile.LogFileMgr;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

public class AnalysisDatabaseAndLogToolsTest {

    /**
     * The 60-second JUnit timeout fails the test if one of its awaits never sees its condition.
     */
    @Test(timeout = 60000)
    public void analysisFrameOpensFromTheClientWithItsTools() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        // A null tool ends the test with no assertions, so JUnit counts it as passed.
        if (tool == null) return;
        JMenu tools = null;
        // Finds the Tools menu by its text; if no menu has that text, tools stays null and the
        // loop below throws NullPointerException.
        for (int i = 0; i < tool.frame.getJMenuBar().getMenuCount(); i++) {
            if ("Tools".equals(tool.frame.getJMenuBar().getMenu(i).getText())) tools = tool.frame.getJMenuBar().getMenu(i);
        }
        List<String> items = new ArrayList<String>();
        // Every menu component is cast to AbstractButton, so a separator in the Tools menu would
        // fail here with ClassCastException.
        for (Component item : tools.getMenuComponents()) items.add(((AbstractButton) item).getText());
        // Compares the item texts as a list string, so both the names and their order must match.
        assertEquals("[Log, Database, Statistics, Map]", items.toString());
        // Opened as the analysis tool, the client's own main frame must stay hidden.
        assertFalse(tool.client.getMainFrame().isShowing());

        // Window > Config check shows the config check window and marks no config error.
        tool.menu("Window", "Config check");
        // The config check window is reached through the Environment held by the analysis manager.
        ConfigCheckInterface configCheck = ((Environment) field(tool.analysisMgr, "systemObjects_Env")).configCheckOutput;
        assertTrue(configCheck.isVisible());
        assertFalse(configCheck.isDisplaingConfigError());
    }

    @Test(timeout = 60000)
    public void databaseToolCreatesADatabaseInsertsTheSessionLogsAndCountsTheirEvents() throws Exception {
        AnalysisClient tool = AnalysisClient.start(true);
        if (tool == null) return;
        tool.menu("Tools", "Database");
        DatabaseMgr db = (DatabaseMgr) field(tool.analysisMgr, "databaseMgr");
        JTextArea answer = (JTextArea) field(db.getDatabaseQueryShellPanel(), "answerTextArea");
        Object management = db.getDatabaseManagementPanel(), connect = field(management, "connectButton");
        // Connect is pressed only once the JDBC driver flag is set.
        await(() -> field(db, "isJDBCDriverCreated"));

        // Management: connect (the server only, as the config's database "analysis" does not exist yet), create it, reconnect.
        click(connect);
        // Waits both for the server connection and for the button to be enabled again, so the next
        // click does not land on a disabled button.
        await(() -> field(db, "isDatabaseServerConnected").equals(true) && ((AbstractButton) connect).isEnabled());
        click(field(management, "createNewDatabaseButton"));
        // Names the new database "analysis" in the dialog and confirms it.
        answerDialog("analysis", "OK");
        await(() -> ((AbstractButton) connect).isEnabled());
        click(connect);
        // The second connect opens the named database, which now exists.
        await(() -> db.getDatabaseName().equals("analysis"));

        // Log Insertion: the folder above SessionLogs; then the Query Shell counts the rows.
        Object insertion = db.getDatabaseLogInsertionPanel(), insert = field(insertion, "insertLogInsertButton");
        type(field(insertion, "insertLogDirectoryTextField"), tool.sessionLogs.getParent());
        click(insert);
        // The Insert button stays disabled while the insertion runs, so its enabled state marks
        // the end of the run.
        await(() -> ((AbstractButton) insert).isEnabled());
        type(field(db.getDatabaseQueryShellPanel(), "questionTextArea"),
                "select count(*), count(distinct session_id), min(g.name) from session_log_events e join session_groups g on g.nr = e.session_group_nr");
        click(db.getDatabaseQueryShellPanel().questionSendButton);
        // The answer row is matched with a newline on both sides, so "13 2 Server" must be a whole
        // row: 13 events in 2 sessions, with group name Server.
        await(() -> answer.getText().contains("\n13 2 Server\n"));
    }

    @Test(timeout = 60000)
    public void versionUpdateRewritesAnOldLog() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        tool.menu("Tools", "Log");
        // The OK button is fetched once and later polled for its enabled state.
        Object panel = ((LogFileMgr) field(tool.analysisMgr, "logFileMgr")).getVersionUpdatePanel(), ok = field(panel, "okButton");
        File log = new File(tool.sessionLogs, "c3fire-1/c3fire-1.log");
        click(ok);
        // A 3.2.10 log goes through the steps up to 3.2.12; 3.2.11 made a unit's ammunition (33rd value of event 12) an integer.
        await(() -> read(log).contains("LogVersion=\"3.2.12\"") && ((AbstractButton) ok).isEnabled());
        // Checks the start of the rewritten value of event 12, so the values before and after the
        // 33rd keep their form.
        assertTrue(read(log).contains("val = \"12 0 2 5 5 5 5 100 0 0 50.0 0 0 0.0 0 5 5 0.0 0.0 -1 -1 0.0 0 0.0 0.0 100.0 0 0 0 0.0 0 0 12 0 0 "));
    }

    @Test(timeout = 60000)
    public void logFileGenerationWritesThePerTypeFilesOfEachSession() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        tool.menu("Tools", "Log");
        Object panel = ((LogFileMgr) field(tool.analysisMgr, "logFileMgr")).getLogFileGenerationPanel(), ok = field(panel, "okButton");
        // Each session gets its own Measurements/LogFiles folder under its session folder.
        File one = new File(tool.sessionLogs, "c3fire-1/Measurements/LogFiles"), two = new File(tool.sessionLogs, "c3fire-2/Measurements/LogFiles");
        click(ok);
        // The test waits for session 2's file and for OK to be enabled before it reads either
        // session's files.
        await(() -> new File(two, "fire_event.txt").isFile() && ((AbstractButton) ok).isEnabled());
        // SessionInfo.xml, SessionInfoSQL.txt and 41 files of events by type, rows "nr,time,values".
        assertEquals(43, one.list().length);
        // Rows end in CRLF, and each row holds the number, the time and the event values.
        assertEquals("2,08:00:05,2,5,6\r\n5,08:00:40,3,5,6\r\n", read(new File(one, "fire_event.txt")));
        // Files with the _sql suffix quote every value, including the time.
        assertEquals("\"4\",\"08:00:15\",\"R1\",\"R2\",\"Fire at 5,6\"\r\n", read(new File(one, "role_send_mail_fix_role_sql.txt")));
        assertEquals("2,08:00:10,2,7,7\r\n4,08:01:10,4,7,7\r\n", read(new File(two, "fire_event.txt")));
    }

    @Test(timeout = 60000)
    public void sequenceGrabberCopiesTheSessionsOfASequence() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        tool.menu("Tools", "Log");
        LogFileMgr logs = (LogFileMgr) field(tool.analysisMgr, "logFileMgr");
        Object panel = logs.getSequenceGrabberPanel(), ok = field(panel, "okButton");
        // Switches to the Sequence grabber tab before the browse button is pressed.
        tab(logs.getLogFileMainPanel(), "Sequence grabber");
        click(field(panel, "browseSequenceFileButton"));
        chooseFile(new File(tool.sequenceLogs, "Seq1"));
        // The name offered is the sequence's own, which the output folder (SequenceLogs) already holds: OK waits for a new one.
        await(() -> !((AbstractButton) ok).isEnabled() && ((JTextField) field(panel, "sequenceNameTextField")).getText().equals("Seq1"));
        type(field(panel, "sequenceNameTextField"), "Seq1Copy");
        await(() -> ((AbstractButton) ok).isEnabled());
        click(ok);
        File copy = new File(tool.sequenceLogs, "Seq1Copy");
        // Waits for the copied log and for OK to be enabled, which marks the end of the copy.
        await(() -> new File(copy, "c3fire-2/c3fire-2.log").isFile() && ((AbstractButton) ok).isEnabled());
        // Only session 2 ran in the sequence (the second session's SessionID is 0).
        assertEquals("[Seq1Copy.seq, c3fire-2]", new java.util.TreeSet<String>(Arrays.asList(copy.list())).toString());
        // The copied log must match the source log in full.
        assertEquals(read(new File(tool.sessionLogs, "c3fire-2/c3fire-2.log")), read(new File(copy, "c3fire-2/c3fire-2.log")));
        String seq = read(new File(copy, "Seq1Copy.seq"));
        // The seq file carries the new name and only the session that ran.
        assertTrue(seq, seq.contains("Name = \"Seq1Copy\"") && seq.contains("SessionID = \"2\""));
    }

    /** Opens Tools > Database and connects to the server's own database "mysql". */
    private static DatabaseMgr connectToMysql(AnalysisClient tool) throws Exception {
        // Shared by the database tests that need a live connection without creating a database
        // first.
        tool.menu("Tools", "Database");
        DatabaseMgr db = (DatabaseMgr) field(tool.analysisMgr, "databaseMgr");
        Object management = db.getDatabaseManagementPanel();
        await(() -> field(db, "isJDBCDriverCreated"));
        // The name is typed before connect, so the connection opens "mysql", which exists on any
        // MySQL server.
        type(field(management, "databaseNameTextField"), "mysql");
        click(field(management, "connectButton"));
        await(() -> db.getDatabaseName().equals("mysql"));
        return db;
    }

    private static String read(File file) throws Exception {
        // Decodes the whole file as UTF-8 so it can be compared with expected strings.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test(timeout = 60000)
    public void aFailingQueryShowsTheDatabaseError() throws Exception {
        AnalysisClient tool = AnalysisClient.start(true);
        if (tool == null) return;
        // connected to the server's own database "mysql", the user asks for a table it does not have
        DatabaseMgr db = connectToMysql(tool);
        type(field(db.getDatabaseQueryShellPanel(), "questionTextArea"), "select * from no_such_table");
        click(db.getDatabaseQueryShellPanel().questionSendButton);
        JTextField foot = tool.frame.getAnalysisFootPanel().infoTextField;
        // The error appears in the foot panel's info field, and it must name the missing table.
        await(() -> foot.getText().contains("SQL Error") && foot.getText().contains("no_such_table"));
    }

    @Test(timeout = 60000)
    public void logFileGenerationStillWritesTheFilesOfAFolderWhoseLogIsNamedOtherwise() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        // a session folder copied under another name: its log keeps the old name, so no <folder>.log is found
        File copy = new File(tool.sessionLogs, "c3fire-1-copy");
        copy.mkdir();
        Files.copy(new File(tool.sessionLogs, "c3fire-1/c3fire-1.log").toPath(), new File(copy, "c3fire-1.log").toPath());
        tool.menu("Tools", "Log");
        Object panel = ((LogFileMgr) field(tool.analysisMgr, "logFileMgr")).getLogFileGenerationPanel(), ok = field(panel, "okButton");
        click(ok);
        // Waits for session 2's output, then checks that the renamed folder still got its
        // SessionInfo.xml.
        await(() -> new File(tool.sessionLogs, "c3fire-2/Measurements/LogFiles/fire_event.txt").isFile() && ((AbstractButton) ok).isEnabled());
        assertTrue(new File(copy, "Measurements/LogFiles/SessionInfo.xml").isFile());
    }

    @Test(timeout = 60000)
    public void connectingAgainWithAnAmpersandInThePasswordLogsInAndClosesTheConnectionItReplaces() throws Exception {
        AnalysisClient tool = AnalysisClient.start(true);
        if (tool == null) return;
        DatabaseMgr db = connectToMysql(tool);
        Object management = db.getDatabaseManagementPanel();
        // The first connection is kept so the test can check that it is closed once it has been
        // replaced.
        java.sql.Connection first = (java.sql.Connection) field(db, "dataBaseConnection");
        // Creates the user through the first connection; its password contains '&'.
        first.createStatement().execute("create user 'amp'@'localhost' identified by 'a&b'");
        // the new user sees information_schema, which every user may read
        type(field(management, "databaseNameTextField"), "information_schema");
        type(field(management, "userTextField"), "amp");
        type(field(management, "passwordTextField"), "a&b");
        click(field(management, "connectButton"));
        // A user name beginning with "amp" shows that the new password logged in.
        await(() -> ((java.sql.Connection) field(db, "dataBaseConnection")).getMetaData().getUserName().startsWith("amp"));
        await(() -> db.getDatabaseName().equals("information_schema"));
        // Reconnecting must close the connection it replaces.
        await(() -> first.isClosed());
    }
}
