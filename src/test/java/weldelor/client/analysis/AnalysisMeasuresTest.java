package weldelor.client.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static weldelor.client.analysis.AnalysisClient.answerDialog;
import static weldelor.client.analysis.AnalysisClient.await;
import static weldelor.client.analysis.AnalysisClient.cancelFile;
import static weldelor.client.analysis.AnalysisClient.chooseFile;
import static weldelor.client.analysis.AnalysisClient.click;
import static weldelor.server.TestServer.field;

import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import weldelor.client.analysis.logFile.LogFileMgr;
import weldelor.client.analysis.map.MapMgr;
import weldelor.client.analysis.map.mapStateView.MapStateViewMgr;
import weldelor.client.analysis.statistics.StatMgr;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;

/**
 * The analysis tool's measures on the two test sessions (src/test/resources/analysis), each job
 * started with its own button in the client opened as the analysis tool: fire calculation, charts,
 * PDF reports, the fire statistics chart and the map state at a time.
 */
public class AnalysisMeasuresTest {

    @Test(timeout = 60000)
    public void fireCalculationWritesTheCountsOfEachSession() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        LogFileMgr logs = logTool(tool);
        run(logs.getFireCalculationPanel());
        File one = new File(tool.sessionLogs, "c3fire-1/Measurements/Calculations"), two = new File(tool.sessionLogs, "c3fire-2/Measurements/Calculations");
        assertEquals("\"MailSendCount\",\"R1\",\"\",\"1\"\r\n\"MailReceiveCount\",\"\",\"R2\",\"1\"\r\n\"MailSendArrayCount\",\"R1\",\"R2\",\"1\"\r\n",
                read(new File(one, "MailCountSQL.txt")));
        assertEquals("", read(new File(two, "MailCountSQL.txt")));
        assertTrue(read(new File(one, "session_command.xml")).contains("SessionIDName = \"1\""));
        // per session: fire start (first Fire state) and stop (no cell burning any more), burning seconds, the cells in each final state
        String[] sum = read(new File(tool.sessionLogs, "FireCalculationSum.txt")).split("\r\n");
        assertEquals(4, sum.length);
        assertTrue(sum[2], sum[2].endsWith("\tS1\ttest.con\ttest.sce\t\t1\t1\t1\tG1\t1\t\t0\t\t2\t08:00:05\t5\t08:00:40\t35\t0\t1\t0\t0\t"));
        assertTrue(sum[3], sum[3].endsWith("\t2\t08:00:10\t4\t08:01:10\t60\t0\t0\t1\t0\t"));
    }

    @Test(timeout = 60000)
    public void chartsAreWrittenAsImages() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        LogFileMgr logs = logTool(tool);
        run(logs.getFireCalculationPanel());
        run(logs.getChartPanel());
        BufferedImage chart = ImageIO.read(new File(tool.sessionLogs, "c3fire-1/Measurements/Charts/MailSendCount.png"));
        assertEquals(600, chart.getWidth());
        assertEquals(400, chart.getHeight());
        // the unit charts sum all sessions, and every session's charts are copied beside them
        assertTrue(new File(tool.sessionLogs, "Charts/UnitNearFire1.png").isFile());
        assertTrue(new File(tool.sessionLogs, "Charts/c3fire-1_MailSendCount.png").isFile());
    }

    @Test(timeout = 60000)
    public void reportsAreWrittenAsPdfWithPages() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        LogFileMgr logs = logTool(tool);
        run(logs.getLogFileGenerationPanel());
        run(logs.getFireCalculationPanel());
        run(logs.getChartPanel());
        run(logs.getReportPanel());
        for (String report : new String[] {"SessionCommandCount", "SessionMailCount", "SessionMailText"}) {
            for (int session = 1; session <= 2; session++) {
                PdfReader pdf = new PdfReader(new File(tool.sessionLogs, "c3fire-" + session + "/Measurements/Reports/" + report + ".pdf").getPath());
                assertTrue(report, pdf.getNumberOfPages() >= 1);
                pdf.close();
            }
        }
    }

    @Test(timeout = 60000)
    public void statisticsCountTheFireStatesOfEachPeriod() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        run(logTool(tool).getLogFileGenerationPanel());
        tool.menu("Tools", "Statistics");
        Object view = ((StatMgr) field(tool.analysisMgr, "statMgr")).getChartViewPanel();
        click(field(view, "browseFireLogFileButton"));
        chooseFile(new File(tool.sessionLogs, "c3fire-2/Measurements/LogFiles/fire_event.txt"));
        click(field(view, "browseConfigFileButton"));
        chooseFile(new File(tool.sessionLogs, "c3fire-2/c3fire-2.log"));
        click(field(view, "okButton"));
        Object statistics = await(() -> field(((StatMgr) field(tool.analysisMgr, "statMgr")).getChartViewMgr(), "statisticsMgr"));
        // per fire state (Fire, ClosedOut, BurnedOut) the cells of each minute from the scenario start: Fire at 08:00:10, BurnedOut at 08:01:10
        assertEquals("1,0\r\n0,0\r\n0,1", export(tool, statistics, "minutes.txt"));
        click(field(field(statistics, "chartInterfaceHorisontal"), "horisontalPeriodButton"));
        answerDialog("30", "OK");
        assertEquals("1,0,0\r\n0,0,0\r\n0,0,1", export(tool, statistics, "halfMinutes.txt"));
        // To text file with the fire log highlighted and Cancel pressed: the chooser's file is not written
        File log = new File(tool.sessionLogs, "c3fire-2/Measurements/LogFiles/fire_event.txt");
        String before = read(log);
        Object txt = field(field(statistics, "outputPanel"), "toTXTButton");
        click(txt);
        cancelFile(log);
        await(() -> ((AbstractButton) txt).isEnabled());
        assertEquals(before, read(log));
    }

    @Test(timeout = 60000)
    public void mapStateShowsTheFiresOfTheLogAndTheUnits() throws Exception {
        AnalysisClient tool = AnalysisClient.start(false);
        if (tool == null) return;
        run(logTool(tool).getLogFileGenerationPanel());
        tool.menu("Tools", "Map");
        MapStateViewMgr viewMgr = ((MapMgr) field(tool.analysisMgr, "mapMgr")).getMapStateViewMgr();
        Object view = viewMgr.getMapStateViewPanel();
        // the config and background image of the session are the client config's; the fire log and the images are chosen
        click(field(view, "browseFireLogFileButton"));
        chooseFile(new File(tool.sessionLogs, "c3fire-1/Measurements/LogFiles/fire_event.txt"));
        click(field(view, "browseMapImageDirectoryButton"));
        chooseFile(new File("Files/Root/Image").getAbsoluteFile());
        click(field(view, "okButton"));
        weldelor.client.ui.map.MapMgr map = (weldelor.client.ui.map.MapMgr) await(() -> field(viewMgr, "mapMgr"));
        MapPanel panel = map.getMapPanel();
        // the cell (5,6) ends closed out (state 3): in the view's fire matrix, and drawn on the map's fire layer
        SessionData session = (SessionData) field(viewMgr, "systemObjects_SessionData");
        await(() -> session.getFireMapMatrixClient()[5][6] == 3);
        Point cell = panel.getImagePos(5, 6);
        BufferedImage fires = (BufferedImage) field(map.getFireClientControl(), "bufferedImage");
        assertTrue(fires.getRGB(cell.x + 2, cell.y + 2) >>> 24 > 0);
        // the config's three units are drawn at their positions on the unit layer
        UnitData[] units = session.getUnitDataStorage().getAllUnitsInTheSession();
        assertEquals(3, units.length);
        for (UnitData unit : units) {
            Point pos = panel.getImagePos(unit.getPos());
            assertTrue(unit.getIDName(), map.getUnitClientControl().bufferedImage.getRGB(pos.x + 2, pos.y + 2) >>> 24 > 0);
        }
        // the map panel is shown at its size, and its scroll pane shows the whole map
        Component mapArea = panel.getMapContainer().getParent();
        await(() -> panel.isShowing() && panel.getSize().equals(viewMgr.getMapPanelSize())
                && mapArea.getWidth() >= panel.getMapContainer().getPreferredSize().width && mapArea.getHeight() >= panel.getMapContainer().getPreferredSize().height);
    }

    private static LogFileMgr logTool(AnalysisClient tool) throws Exception {
        tool.menu("Tools", "Log");
        return (LogFileMgr) await(() -> field(tool.analysisMgr, "logFileMgr"));
    }

    /** Presses a log tool tab's OK and waits until the tool's thread has done the run. */
    private static void run(Object panel) throws Exception {
        Object ok = field(panel, "okButton");
        click(ok);
        await(() -> ((AbstractButton) ok).isEnabled());
    }

    /** The chart's To text file button, saving to a file of the session logs folder. */
    private static String export(AnalysisClient tool, Object statistics, String name) throws Exception {
        File file = new File(tool.sessionLogs, name);
        click(field(field(statistics, "outputPanel"), "toTXTButton"));
        chooseFile(file);
        await(() -> file.isFile());
        return read(file);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
