/*
 * Turns the calculation files into bar charts, with each int type constant being a row index into
 * CHARTS. loopAllSessionsAndCreateChartStart checks the type's config, keeps the start directory
 * and walks the tree through loopAllSessions, which handles each session folder in one of three
 * ways: it copies its charts, charts it alone, or adds its rows to one shared dataset. The start
 * method then saves that shared dataset for unit-level runs. readData parses the quoted rows and
 * sums values by series and category, and saveChart renders and writes the PNG. Errors are shown
 * as foot text on processOutput instead of being thrown, and doInit must run after setEnv.
 */
package weldelor.client.analysis.logFile.chart;

import weldelor.client.analysis.logFile.chart.ui.ChartPanel;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.w3c.dom.Document;

/**
 * Draws the bar charts of the fire calculation's files (Measurements/Calculations) as PNG images.
 * Each chart type reads the element of its name in the chart configuration (MakeThisChart,
 * FileName, Title, CategoryAxis, ValueAxis, Width, Height). Session level charts are made for
 * every session, into <session>/Measurements/Charts (where the reports take them from); the unit
 * charts sum all sessions below the directory into <directory>/Charts; COPY copies every session's
 * charts into <directory>/<Directory> as <session>_<file>.
 */
public class Chart
{
	/**
	 * Each value is the index of its row in CHARTS, so constants and rows must stay in the same
	 * order.
	 */
	public static final int CHART_TYPE_SESSION_ROLE_COMMANT_COUNT_ONE = 0;
	public static final int CHART_TYPE_SESSION_UNIT_COMMANT_COUNT_ONE = 1;
	public static final int CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_COUNT_ONE = 2;
	public static final int CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_COUNT_TWO = 3;
	public static final int CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_TYPE_COUNT_ONE = 4;
	public static final int CHART_TYPE_SESSION_ROLE_COMMANT_TO_UNIT_TYPE_COUNT_TWO = 5;
	public static final int CHART_TYPE_SESSION_MAIL_COUNT_SEND = 6;
	public static final int CHART_TYPE_SESSION_MAIL_COUNT_RECEIVE = 7;
	public static final int CHART_TYPE_SESSION_MAIL_COUNT_SEND_RECEIVE = 8;
	public static final int CHART_TYPE_SESSION_MAIL_COUNT_GROUP_SEND = 9;
	public static final int CHART_TYPE_UNIT_CLUSTER_FIRE_2_1_2BASE = 10;
	public static final int CHART_TYPE_UNIT_CLUSTER_FIRE_2_2_2BASE = 11;
	public static final int CHART_TYPE_UNIT_NEAR_FIRE_1BASE = 12;
	public static final int CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_0BASE = 13;
	public static final int CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_1BASE = 14;
	public static final int CHART_TYPE_UNIT_NEAR_HOUSE_OR_SCHOOL_2BASE = 15;
	public static final int CHART_TYPE_UNIT_NO_WARTER_BASE = 16;
	public static final int CHART_TYPE_UNIT_NO_FUEL_BASE = 17;
	public static final int CHART_TYPE_UNIT_INACTIVE_BASE = 18;
	/**
	 * COPY's row holds only its config element name, so for COPY only CHARTS[type][0] may be read;
	 * the walk sends it to copyCharts and the start method saves no chart.
	 */
	public static final int COPY = 19;

	/**
	 * Per type: config element, calculation file, row type, and the columns of row type, category,
	 * series (-1: none) and value.
	 */
	private static final String[][] CHARTS = {
		{"SessionRoleCommandCount", "CommandCountSQL.txt", "RoleCommandCount", "0", "1", "-1", "3"},
		{"SessionUnitCommandCount", "CommandCountSQL.txt", "UnitCommandCount", "0", "2", "-1", "3"},
		{"SessionRoleCommandToUnitCountOne", "CommandCountSQL.txt", "CommandArrayCount", "0", "1", "2", "3"},
		{"SessionRoleCommandToUnitCountTwo", "CommandCountSQL.txt", "CommandArrayCount", "0", "2", "1", "3"},
		{"SessionRoleCommandToUnitTypeCountOne", "CommandCountSQL.txt", "CommandArrayUnitTypeCount", "0", "1", "2", "3"},
		{"SessionRoleCommandToUnitTypeCountTwo", "CommandCountSQL.txt", "CommandArrayUnitTypeCount", "0", "2", "1", "3"},
		{"SessionMailCountSend", "MailCountSQL.txt", "MailSendCount", "0", "1", "-1", "3"},
		{"SessionMailCountReceive", "MailCountSQL.txt", "MailReceiveCount", "0", "2", "-1", "3"},
		{"SessionMailCountSendReceive", "MailCountSQL.txt", "MailSendArrayCount", "0", "1", "2", "3"},
		{"SessionMailCountGroupSend", "MailCountSQL.txt", "MailCountGroupSendArray", "0", "1", "2", "3"},
		{"UnitClusterFire2_1_2", "UnitStateCount.txt", "ClusterFire2_1_2", "1", "0", "-1", "2"},
		{"UnitClusterFire2_2_2", "UnitStateCount.txt", "ClusterFire2_2_2", "1", "0", "-1", "2"},
		{"UnitNearFire1", "UnitStateCount.txt", "NearFire1", "1", "0", "-1", "2"},
		{"UnitNearHouseOrSchool0", "UnitStateCount.txt", "NearHouseOrSchool0", "1", "0", "-1", "2"},
		{"UnitNearHouseOrSchool1", "UnitStateCount.txt", "NearHouseOrSchool1", "1", "0", "-1", "2"},
		{"UnitNearHouseOrSchool2", "UnitStateCount.txt", "NearHouseOrSchool2", "1", "0", "-1", "2"},
		{"UnitNoWater", "UnitStateCount.txt", "NoWater", "1", "0", "-1", "2"},
		{"UnitNoFuel", "UnitStateCount.txt", "NoFuel", "1", "0", "-1", "2"},
		{"UnitInactive", "UnitStateCount.txt", "Inactive", "1", "0", "-1", "2"},
		{"Copy"}};

	private Environment env;
	private Managers mgrs;
	private Hashtable configUIHT;
	private URL codeBase;
	private ChartMgr chartMgr;
	protected ProcessInterface processOutput;
	private ModuleData moduleData;
	private ChartPanel chartPanel;
	private Hashtable configLanguageHT;
	private Document configChartXMLDoc;

	public void setEnv(Environment env) { this.env = env; }
	public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setChartMgr(ChartMgr chartMgr) { this.chartMgr = chartMgr; }
	public void setProcessInterface(ProcessInterface processOutput) { this.processOutput = processOutput; }
	public void setModuleData(ModuleData moduleData) { this.moduleData = moduleData; }
	public void setChartPanel(ChartPanel chartPanel) { this.chartPanel = chartPanel; }
	public void setConfigLanguageHT(Hashtable configLanguageHT) { this.configLanguageHT = configLanguageHT; }
	public void setConfigChartXMLDoc(Document configChartXMLDoc) { this.configChartXMLDoc = configChartXMLDoc; }

	/**
	 * fileTool is set by doInit from the environment, and startDir is reset by each run and used
	 * by copyCharts as the output root.
	 */
	private FileTools fileTool;
	private String startDir;

	public void doInit()
	{
		fileTool = env.getTools().fileTool;
	}

	/**
	 * A later run needs setChartMgr again, because loopAllSessions reads chartMgr's loop flag.
	 */
	public void close()
	{
		chartPanel = null;
		chartMgr = null;
	}

	/**
	 * An empty result counts as missing, so a configured empty value can never replace the
	 * default.
	 */
	private String config(int type, String attribute, String defaultValue)
	{
		String st = env.getTools().xmlTool.parseConfigString(configChartXMLDoc, CHARTS[type][0], attribute, false);
		return st.length() > 0 ? st : defaultValue;
	}

	public void loopAllSessionsAndCreateChartStart(String dir, int type, boolean sessionLevel)
	{
		// Only a literal false, in any case, turns the chart off; a missing or other value leaves
		// it on.
		if (config(type, "MakeThisChart", "true").equalsIgnoreCase("false")) return;
		// Example: type 16 with no FileName gives UnitNoWater.png.
		String fileName = config(type, "FileName", CHARTS[type][0] + ".png");
		startDir = dir;
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		loopAllSessions(dir, type, sessionLevel, dataset);
		// Session charts are saved during the walk and COPY saves none, so only the unit-level sum
		// is saved here; this also happens when Stop ended the walk early or no rows matched.
		if (type != COPY && !sessionLevel)
		{
			saveChart(type, dataset, fileTool.appendPathAndName(dir, "Charts/" + fileName, File.separatorChar));
		}
	}

	/** Finds the sessions below dir by their Measurements folder; Stop ends the walk. */
	private void loopAllSessions(String dir, int type, boolean sessionLevel, DefaultCategoryDataset dataset)
	{
		try
		{
			// A folder counts as a session when it has a Measurements subfolder.
			String measurements = fileTool.appendPathAndName(dir, "Measurements", File.separatorChar);
			if (new File(measurements).isDirectory())
			{
				if (type == COPY)
				{
					copyCharts(dir, measurements);
				}
				else if (sessionLevel)
				{
					// Each session gets a fresh dataset so sessions never mix, and a chart is
					// saved only when readData found a matching row.
					DefaultCategoryDataset sessionDataset = new DefaultCategoryDataset();
					if (readData(type, measurements, sessionDataset))
						saveChart(type, sessionDataset, fileTool.appendPathAndName(measurements, "Charts/" + config(type, "FileName", CHARTS[type][0] + ".png"), File.separatorChar));
				}
				else
				{
					// Unit level: rows of all sessions go into the one dataset, where equal series
					// and category keys add up.
					readData(type, measurements, dataset);
				}
			}
			// Subfolders are searched even below a session; Measurements is skipped so its Charts
			// folder is not walked, and the loop ends once Stop clears doLogFileGenerationLoop.
			String[] dirs = fileTool.getDirsInDir(dir, null);
			for (int i = 0; i < dirs.length && chartMgr.doLogFileGenerationLoop; i++)
			{
				if (!dirs[i].equals("Measurements")) loopAllSessions(fileTool.appendPathAndName(dir, dirs[i], File.separatorChar), type, sessionLevel, dataset);
			}
		}
		catch (Exception e)
		{
			// A failure ends the walk of this folder and its remaining subfolders, but the
			// caller's loop goes on with the next sibling.
			processOutput.setFootText("Error : Unable to read '" + dir + "' : " + e, ProcessInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/** Adds the matching rows of the session's calculation file; false if it has none. */
	private boolean readData(int type, String measurements, DefaultCategoryDataset dataset) throws Exception
	{
		String[] chart = CHARTS[type];
		File file = new File(fileTool.appendPathAndName(measurements, "Calculations/" + chart[1], File.separatorChar));
		if (!file.exists()) return false;
		// Rows are split on CRLF, the line ending the calculation files are written with.
		String[] lines = new String(fileTool.loadByteFile(file.getPath())).split("\r\n");
		boolean found = false;
		for (int i = 0; i < lines.length; i++)
		{
			// Skips empty pieces, such as after a final CRLF, because stripping the outer quotes
			// needs at least two characters.
			if (lines[i].length() < 2) continue;
			// Example for UnitNoWater (row type column 1, category 0, series -1, value 2): the
			// line "U1","NoWater","120" gives f = [U1, NoWater, 120], so it matches; U1 becomes
			// the category, the ValueAxis text (default Count) becomes the series key, and 120 is
			// the value.
			String[] f = lines[i].substring(1, lines[i].length() - 1).split("\",\"");
			if (!f[Integer.parseInt(chart[3])].equals(chart[2])) continue;
			int series = Integer.parseInt(chart[5]);
			String category = f[Integer.parseInt(chart[4])];
			String seriesKey = series < 0 ? config(type, "ValueAxis", "Count") : f[series];
			double value = Double.parseDouble(f[Integer.parseInt(chart[6])]);
			// The value is looked up only once both keys exist, and then added, so a second
			// session with U1 NoWater 30 turns the bar into 150.
			if (dataset.getRowIndex(seriesKey) >= 0 && dataset.getColumnIndex(category) >= 0 && dataset.getValue(seriesKey, category) != null)
				value += dataset.getValue(seriesKey, category).doubleValue();
			dataset.setValue(value, seriesKey, category);
			found = true;
		}
		return found;
	}

	private void saveChart(int type, DefaultCategoryDataset dataset, String filePathAndName)
	{
		try
		{
			// The legend is shown only when the row has a series column; otherwise there is a
			// single series named after the value axis. Tooltips and URLs are off.
			JFreeChart jFreeChart = ChartFactory.createBarChart(config(type, "Title", CHARTS[type][0]), config(type, "CategoryAxis", ""),
					config(type, "ValueAxis", "Count"), dataset, PlotOrientation.VERTICAL, !CHARTS[type][5].equals("-1"), false, false);
			File file = new File(filePathAndName);
			// Creates the parent folder first, so Measurements/Charts or <dir>/Charts exists
			// before the PNG is written.
			fileTool.createDir(file.getParent(), null);
			// Size defaults to 600 by 400; a non-numeric Width or Height throws, which is caught
			// below and reported like any other failure.
			ChartUtilities.saveChartAsPNG(file, jFreeChart, Integer.parseInt(config(type, "Width", "600")), Integer.parseInt(config(type, "Height", "400")));
			processOutput.setFootText("Chart : " + filePathAndName, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
		}
		catch (Exception e)
		{
			processOutput.setFootText("Error : Unable to create chart '" + filePathAndName + "' : " + e, ProcessInterface.MESSAGE_TYPE_ERROR);
		}
	}

	private void copyCharts(String sessionDir, String measurements) throws Exception
	{
		File charts = new File(measurements, "Charts");
		if (!charts.isDirectory()) return;
		String[] files = fileTool.getFilesWithPathInDir(charts.getPath(), null);
		// The folder comes from COPY's Directory attribute under the start directory, not under
		// the session.
		String outDir = fileTool.appendPathAndName(startDir, config(COPY, "Directory", "Charts"), File.separatorChar);
		for (int i = 0; i < files.length; i++)
		{
			// Example: session folder S01 with UnitNoFuel.png gives S01_UnitNoFuel.png; sessions
			// with the same folder name in different branches map to the same target name.
			fileTool.copyFile(files[i], fileTool.appendPathAndName(outDir,
					fileTool.getLastDirInPath(sessionDir) + "_" + fileTool.getFilefromPathString(files[i]), File.separatorChar));
		}
	}
}
