package weldelor.client.analysis.logFile.fireCalculation;

import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionLog.LogFileTools;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Calculates, for every session log below a directory (<session>/<session>.log), the files that
 * the reports and charts read, in <session>/Measurements/Calculations:
 * <ul>
 * <li>session_command.xml: the SessionInfo element of the log (the report's session info).</li>
 * <li>CommandCountSQL.txt: "type","from","to","count" rows of the units the roles commanded
 * (event 22): RoleCommandCount, UnitCommandCount, UnitTypeCommandCount, CommandArrayCount (role to
 * unit) and CommandArrayUnitTypeCount (role to unit type).</li>
 * <li>MailCountSQL.txt: the same for the mails (event 27): MailSendCount, MailReceiveCount,
 * MailSendArrayCount (role to role, groups expanded), MailCountGroupSend, MailCountGroupReceive and
 * MailCountGroupSendArray (mails addressed to a mail group).</li>
 * <li>UnitStateCount.txt: "unit","measure","seconds" rows, the seconds each unit spent in each of
 * UNIT_MEASURES, from its unit states (event 12).</li>
 * </ul>
 * and one tab-separated fire summary row per session in <directory>/FireSum FileName.
 */
public class FireCalculation
{
	/**
	 * Inactive (activity 1), NoWater, NoFuel, NearFire1 (a burning cell at most 1 cell away),
	 * NearHouseOrSchool0/1/2 (an object of the HouseOrSchoolObjectTypes at most 0/1/2 cells away),
	 * ClusterFire2_1_2 and ClusterFire2_2_2 (at least 2 units, itself included, within 1 or 2
	 * cells, and a burning cell within 2).
	 */
	public static final String[] UNIT_MEASURES = {"Inactive", "NoWater", "NoFuel", "NearFire1", "NearHouseOrSchool0",
			"NearHouseOrSchool1", "NearHouseOrSchool2", "ClusterFire2_1_2", "ClusterFire2_2_2"};

	private static final String[] SESSION_INFO = {"ExperimentGroup", "ExperimentName", "ConditionNumber", "ConditionName",
			"SessionType", "SessionNumber", "SessionName", "SessionConfigFileName", "SessionScenarioFileName",
			"SessionPicDirectory", "GroupNumber", "GroupNumberInGroupType", "GroupNumberInCondition", "GroupName",
			"GroupTypeNumber", "GroupType", "ServerNumber", "ServerName"};

	private static final int FIRE = 2;

	private Environment env;
	private Managers mgrs;
	private URL codeBase;
	private Hashtable configUIHT;
	private FireCalculationMgr fireCalculationMgr;
	private ModuleData moduleData;
	private Hashtable configLanguageHT;
	private Document configCalculationXMLDoc;

	public void setEnv(Environment env) { this.env = env; }
	public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setFireCalculationMgr(FireCalculationMgr fireCalculationMgr) { this.fireCalculationMgr = fireCalculationMgr; }
	public void setModuleData(ModuleData moduleData) { this.moduleData = moduleData; }
	public void setConfigLanguageHT(Hashtable configLanguageHT) { this.configLanguageHT = configLanguageHT; }
	public void setConfigCalculationXMLDoc(Document configCalculationXMLDoc) { this.configCalculationXMLDoc = configCalculationXMLDoc; }

	private FileTools fileTool;
	private LogFileTools logFileTools;

	public void doInit()
	{
		fileTool = env.getTools().fileTool;
		logFileTools = mgrs.getSessionLogFileTools();
	}

	public void close()
	{
		configCalculationXMLDoc = null;
		fireCalculationMgr = null;
	}

	private StringBuffer fireSum;
	private String[] houseOrSchoolTypes;

	/**
	 * Calculates every session below dir, then writes the fire summary (when FireSum MakeThis is
	 * not false) even if the run was stopped.
	 */
	public void loopAllSessionsAndCalculateStart(String dir)
	{
		fireSum = new StringBuffer();
		houseOrSchoolTypes = config("UnitState", "HouseOrSchoolObjectTypes", "House,School").split(",");
		loopAllSessionsAndCalculate(dir);
		if (!config("FireSum", "MakeThis", "true").equalsIgnoreCase("false"))
		{
			String file = fileTool.appendPathAndName(dir, config("FireSum", "FileName", "FireCalculationSum.txt"), File.separatorChar);
			try
			{
				fileTool.saveTextFile(fireSum.toString(), file, null);
				fireCalculationMgr.writeMessageToProcessOutput("Write " + file, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			}
			catch (Exception e)
			{
				fireCalculationMgr.writeMessageToProcessOutput("Error : Unable to write '" + file + "' : " + e, ProcessInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	private String config(String element, String attribute, String defaultValue)
	{
		String st = env.getTools().xmlTool.parseConfigString(configCalculationXMLDoc, element, attribute, false);
		return st.length() > 0 ? st : defaultValue;
	}

	/**
	 * Subdirectories first, then each .log file's directory; the manager's Stop clears
	 * doLogFileGenerationLoop.
	 */
	private void loopAllSessionsAndCalculate(String dir)
	{
		try
		{
			String[] dirs = fileTool.getDirsInDir(dir, null);
			for (int i = 0; i < dirs.length && fireCalculationMgr.doLogFileGenerationLoop; i++)
			{
				loopAllSessionsAndCalculate(fileTool.appendPathAndName(dir, dirs[i], File.separatorChar));
			}
			String[] files = fileTool.getFilesWithPathInDir(dir, null);
			for (int i = 0; i < files.length && fireCalculationMgr.doLogFileGenerationLoop; i++)
			{
				if (files[i].endsWith(".log")) calculate(fileTool.removeFilefromPathString(files[i]));
			}
		}
		catch (Exception e)
		{
			fireCalculationMgr.writeMessageToProcessOutput("Error : Unable to read '" + dir + "' : " + e, ProcessInterface.MESSAGE_TYPE_ERROR);
		}
	}

	// --- one session ---------------------------------------------------------------------------

	private Map roles, units;
	private Hashtable unitTypes, mailGroups;
	private Hashtable counts;
	private Hashtable fireMap;
	private Vector objects;
	private Hashtable unitPos, unitFlags, unitTime, unitSeconds;

	private void calculate(String sessionDir)
	{
		String logFile = fileTool.appendPathAndName(sessionDir, fileTool.getLastDirInPath(sessionDir) + ".log", File.separatorChar);
		try
		{
			fireCalculationMgr.writeMessageToProcessOutput("Calculate : " + logFile, ProcessInterface.MESSAGE_TYPE_NO_CHANGE);
			String logSt = new String(fileTool.loadByteFile(logFile));
			Vector events = new SessionLogEventParser().parseString(logSt, logFile);
			String sessionInfoSt = logFileTools.getElementSessionInfo(logSt);
			roles = idNames(logSt, "RoleIDNrs");
			units = idNames(logSt, "UnitIDNrs");
			readConfig(logFileTools.getElementConfigInElementConfigFile(logSt));
			readMailGroups(logSt);
			counts = new Hashtable();
			fireMap = new Hashtable();
			unitPos = new Hashtable();
			unitFlags = new Hashtable();
			unitTime = new Hashtable();
			unitSeconds = new Hashtable();

			int[] fire = {-1, 0, -1, 0}; // start nr, start seconds, stop nr, stop seconds
			String[] fireTime = {"", ""};
			int burning = 0;
			SessionLogEvent event = null;
			for (int i = 0; i < events.size(); i++)
			{
				event = (SessionLogEvent) events.elementAt(i);
				String[] v = event.values.split(" ");
				if (event.eventType == 11)
				{
					Integer old = (Integer) fireMap.put(v[1] + "," + v[2], new Integer(v[0]));
					int state = Integer.parseInt(v[0]);
					burning += (state == FIRE ? 1 : 0) - (old != null && old.intValue() == FIRE ? 1 : 0);
					if (state == FIRE && fire[0] < 0)
					{
						fire[0] = event.eventNr;
						fire[1] = event.eventTimeSeconds;
						fireTime[0] = event.eventTimeSt;
					}
					if (burning == 0 && fire[0] >= 0 && old != null && old.intValue() == FIRE)
					{
						fire[2] = event.eventNr;
						fire[3] = event.eventTimeSeconds;
						fireTime[1] = event.eventTimeSt;
					}
				}
				else if (event.eventType == 12)
				{
					updateUnit(name(units, v[0]), v, event.eventTimeSeconds);
				}
				else if (event.eventType == 22)
				{
					String role = name(roles, v[0]), unit = name(units, v[1]), type = unitTypes.get(unit) != null ? (String) unitTypes.get(unit) : "";
					count("RoleCommandCount", role, "");
					count("UnitCommandCount", "", unit);
					count("UnitTypeCommandCount", "", type);
					count("CommandArrayCount", role, unit);
					count("CommandArrayUnitTypeCount", role, type);
				}
				else if (event.eventType == 27)
				{
					countMail(name(roles, v[0]), v[1]);
				}
			}
			if (event != null)
			{
				for (Enumeration e = unitPos.keys(); e.hasMoreElements();) addUnitSeconds((String) e.nextElement(), event.eventTimeSeconds);
				if (burning > 0 || fire[2] < 0)
				{
					fire[2] = event.eventNr;
					fire[3] = event.eventTimeSeconds;
					fireTime[1] = event.eventTimeSt;
				}
			}

			String outDir = fileTool.appendPathAndName(sessionDir, "Measurements/Calculations", File.separatorChar);
			fileTool.createDir(outDir, null);
			fileTool.saveTextFile("<SessionCommand>\r\n" + sessionInfoSt + "\r\n</SessionCommand>\r\n",
					fileTool.appendPathAndName(outDir, "session_command.xml", File.separatorChar), null);
			fileTool.saveTextFile(rows("RoleCommandCount,UnitCommandCount,UnitTypeCommandCount,CommandArrayCount,CommandArrayUnitTypeCount"),
					fileTool.appendPathAndName(outDir, "CommandCountSQL.txt", File.separatorChar), null);
			fileTool.saveTextFile(rows("MailSendCount,MailReceiveCount,MailSendArrayCount,MailCountGroupSend,MailCountGroupReceive,MailCountGroupSendArray"),
					fileTool.appendPathAndName(outDir, "MailCountSQL.txt", File.separatorChar), null);
			StringBuffer unitSt = new StringBuffer();
			for (Iterator it = units.values().iterator(); it.hasNext();)
			{
				String unit = (String) it.next();
				double[] seconds = (double[]) unitSeconds.get(unit);
				for (int m = 0; m < UNIT_MEASURES.length; m++)
				{
					unitSt.append("\"" + unit + "\",\"" + UNIT_MEASURES[m] + "\",\"" + (seconds == null ? 0 : (long) seconds[m]) + "\"\r\n");
				}
			}
			fileTool.saveTextFile(unitSt.toString(), fileTool.appendPathAndName(outDir, "UnitStateCount.txt", File.separatorChar), null);
			addFireSumRow(logSt, sessionInfoSt, fire, fireTime);
		}
		catch (Exception e)
		{
			fireCalculationMgr.writeMessageToProcessOutput("Error : Unable to calculate '" + logFile + "' : " + e, ProcessInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/** IdNr to IdName of the entries of a header list such as RoleIDNrs, in file order. */
	private Map idNames(String logSt, String element) throws Exception
	{
		Map ht = new LinkedHashMap();
		int start = logSt.indexOf("<" + element + ">");
		if (start < 0) return ht;
		NodeList list = xml(logSt.substring(start, logSt.indexOf("</" + element + ">", start) + element.length() + 3)).getDocumentElement().getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			if (list.item(i) instanceof Element) ht.put(attribute((Element) list.item(i), "IdNr"), attribute((Element) list.item(i), "IdName"));
		}
		return ht;
	}

	private Document xml(String st) throws Exception
	{
		return env.getTools().xmlTool.getDocumentThrowsException(st, false);
	}

	/** Attribute by name ignoring case, as the session config parser reads them; "" if missing. */
	private static String attribute(Element element, String name)
	{
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			if (attributes.item(i).getNodeName().equalsIgnoreCase(name)) return attributes.item(i).getNodeValue().trim();
		}
		return "";
	}

	private static String name(Map ht, String key)
	{
		return ht.get(key) != null ? (String) ht.get(key) : key;
	}

	/** Unit types (Units/Unit IDName, Type) and objects (Objects/Object Type, Pos or PosX/PosY) of the session config. */
	private void readConfig(String configSt) throws Exception
	{
		unitTypes = new Hashtable();
		objects = new Vector();
		if (configSt.length() == 0) return;
		Document doc = xml(configSt);
		NodeList list = doc.getElementsByTagName("Unit");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element unit = (Element) list.item(i);
			if (attribute(unit, "Type").length() > 0) unitTypes.put(attribute(unit, "IDName"), attribute(unit, "Type"));
		}
		list = doc.getElementsByTagName("Object");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element object = (Element) list.item(i);
			String pos = attribute(object, "Pos").length() > 0 ? attribute(object, "Pos") : attribute(object, "PosX") + "," + attribute(object, "PosY");
			String[] xy = pos.split("[, ]+");
			if (xy.length == 2 && xy[0].length() > 0) objects.addElement(new String[] {attribute(object, "Type"), xy[0], xy[1]});
		}
	}

	/** Mail group name (upper case) to its member roles, from the log's MailGroups list. */
	private void readMailGroups(String logSt) throws Exception
	{
		mailGroups = new Hashtable();
		int start = logSt.indexOf("<MailGroups>");
		if (start < 0) return;
		NodeList list = xml(logSt.substring(start, logSt.indexOf("</MailGroups>", start) + 13)).getElementsByTagName("MailGroup");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element group = (Element) list.item(i);
			mailGroups.put(attribute(group, "IdName").toUpperCase(), attribute(group, "Members"));
		}
	}

	private void count(String type, String from, String to)
	{
		String key = type + "\",\"" + from + "\",\"" + to;
		Integer n = (Integer) counts.get(key);
		counts.put(key, new Integer(n == null ? 1 : n.intValue() + 1));
	}

	/** Receivers are role or mail group names separated by ',' (and '_' for the spaces). */
	private void countMail(String from, String receivers)
	{
		count("MailSendCount", from, "");
		Vector to = new Vector();
		StringTokenizer tokens = new StringTokenizer(receivers, ",_ ");
		while (tokens.hasMoreTokens())
		{
			String receiver = tokens.nextToken();
			String members = (String) mailGroups.get(receiver.toUpperCase());
			if (members != null)
			{
				count("MailCountGroupSend", from, "");
				count("MailCountGroupReceive", "", receiver);
				count("MailCountGroupSendArray", from, receiver);
				StringTokenizer memberTokens = new StringTokenizer(members, ", ");
				while (memberTokens.hasMoreTokens()) addRole(to, memberTokens.nextToken());
			}
			else
			{
				addRole(to, receiver);
			}
		}
		for (int i = 0; i < to.size(); i++)
		{
			count("MailReceiveCount", "", (String) to.elementAt(i));
			count("MailSendArrayCount", from, (String) to.elementAt(i));
		}
	}

	/** Adds the role with its own spelling, once. */
	private void addRole(Vector to, String receiver)
	{
		for (Iterator it = roles.values().iterator(); it.hasNext();)
		{
			String role = (String) it.next();
			if (role.equalsIgnoreCase(receiver)) receiver = role;
		}
		if (!to.contains(receiver)) to.addElement(receiver);
	}

	/** The count rows of the given types in that order, sorted by from and to within a type. */
	private String rows(String types)
	{
		Vector keys = new Vector(counts.keySet());
		java.util.Collections.sort(keys);
		StringBuffer st = new StringBuffer();
		String[] typeArray = types.split(",");
		for (int t = 0; t < typeArray.length; t++)
		{
			for (int i = 0; i < keys.size(); i++)
			{
				String key = (String) keys.elementAt(i);
				if (key.startsWith(typeArray[t] + "\"")) st.append("\"" + key + "\",\"" + counts.get(key) + "\"\r\n");
			}
		}
		return st.toString();
	}

	// --- unit measures -------------------------------------------------------------------------

	/** Unit state values: Unit Activity PosX PosY IntentionX IntentionY WaterLevel ... FuelLevel (9th). */
	private void updateUnit(String unit, String[] v, int seconds)
	{
		addUnitSeconds(unit, seconds);
		int x = Integer.parseInt(v[2]), y = Integer.parseInt(v[3]);
		unitPos.put(unit, new int[] {x, y});
		boolean[] flags = new boolean[UNIT_MEASURES.length];
		flags[0] = v[1].equals("1");
		flags[1] = Double.parseDouble(v[6]) <= 0;
		flags[2] = Double.parseDouble(v[9]) <= 0;
		flags[3] = fireWithin(x, y, 1);
		flags[4] = objectWithin(x, y, 0);
		flags[5] = objectWithin(x, y, 1);
		flags[6] = objectWithin(x, y, 2);
		flags[7] = unitsWithin(x, y, 1) >= 2 && fireWithin(x, y, 2);
		flags[8] = unitsWithin(x, y, 2) >= 2 && fireWithin(x, y, 2);
		unitFlags.put(unit, flags);
		unitTime.put(unit, new Integer(seconds));
	}

	/** Adds the seconds since the unit's last state to the measures that state was in. */
	private void addUnitSeconds(String unit, int seconds)
	{
		boolean[] flags = (boolean[]) unitFlags.get(unit);
		if (flags == null) return;
		double[] sum = (double[]) unitSeconds.get(unit);
		if (sum == null) unitSeconds.put(unit, sum = new double[UNIT_MEASURES.length]);
		int elapsed = seconds - ((Integer) unitTime.get(unit)).intValue();
		for (int m = 0; m < flags.length; m++) if (flags[m]) sum[m] += elapsed;
		unitTime.put(unit, new Integer(seconds));
	}

	private boolean fireWithin(int x, int y, int distance)
	{
		for (int dx = -distance; dx <= distance; dx++)
			for (int dy = -distance; dy <= distance; dy++)
			{
				Integer state = (Integer) fireMap.get((x + dx) + "," + (y + dy));
				if (state != null && state.intValue() == FIRE) return true;
			}
		return false;
	}

	private boolean objectWithin(int x, int y, int distance)
	{
		for (int i = 0; i < objects.size(); i++)
		{
			String[] object = (String[]) objects.elementAt(i);
			for (int t = 0; t < houseOrSchoolTypes.length; t++)
			{
				if (object[0].equalsIgnoreCase(houseOrSchoolTypes[t].trim()) && Math.abs(Integer.parseInt(object[1]) - x) <= distance
						&& Math.abs(Integer.parseInt(object[2]) - y) <= distance) return true;
			}
		}
		return false;
	}

	/** Units (the one at x,y included) whose last position is at most distance cells away. */
	private int unitsWithin(int x, int y, int distance)
	{
		int n = 0;
		for (Enumeration e = unitPos.elements(); e.hasMoreElements();)
		{
			int[] pos = (int[]) e.nextElement();
			if (Math.abs(pos[0] - x) <= distance && Math.abs(pos[1] - y) <= distance) n++;
		}
		return n;
	}

	// --- fire summary --------------------------------------------------------------------------

	/**
	 * SessionInfo values, fire start (first Fire state) and stop (last fire out, or the last event
	 * while still burning), the cells in each final state 2-5 (Fire, ClosedOut, BurnedOut,
	 * FireBreak) and, per object type of the log, the objects on cells in those states. The header
	 * is written before the first row.
	 */
	private void addFireSumRow(String logSt, String sessionInfoSt, int[] fire, String[] fireTime) throws Exception
	{
		Vector typeNames = new Vector(idNames(logSt, "ObjectTypeIDNrs").values());
		if (fireSum.length() == 0)
		{
			StringBuffer head = new StringBuffer();
			for (int i = 0; i < SESSION_INFO.length; i++) head.append(i == 0 ? "LogInfo\t" : "\t");
			head.append("FireStartStop\t\t\t\t\tFireState\t\t\t\t");
			for (int i = 0; i < typeNames.size(); i++) head.append("Object " + i + " " + typeNames.elementAt(i) + "\t\t\t\t");
			head.append("\r\n");
			for (int i = 0; i < SESSION_INFO.length; i++) head.append(SESSION_INFO[i] + "\t");
			head.append("FireStartEventNr\tFireStartTime\tFireStopEventNr\tFireStopTime\tFireBurningSeconds\t"
					+ "FireStateBurning\tFireStateClosedOut\tFireStateBurnedOut\tFireStateFireBreak\t");
			for (int i = 0; i < typeNames.size(); i++)
				head.append("FireStateObjectBurning\tFireStateObjectClosedOut\tFireStateObjectBurnedOut\tFireStateObjectFireBreak\t");
			fireSum.append(head + "\r\n");
		}
		Element sessionInfo = xml(sessionInfoSt).getDocumentElement();
		StringBuffer row = new StringBuffer();
		for (int i = 0; i < SESSION_INFO.length; i++) row.append(sessionInfo.getAttribute(SESSION_INFO[i]) + "\t");
		row.append(fire[0] < 0 ? "\t\t\t\t\t" : fire[0] + "\t" + fireTime[0] + "\t" + fire[2] + "\t" + fireTime[1] + "\t" + (fire[3] - fire[1]) + "\t");
		int[] states = new int[6];
		for (Enumeration e = fireMap.elements(); e.hasMoreElements();)
		{
			int state = ((Integer) e.nextElement()).intValue();
			if (state >= 0 && state < states.length) states[state]++;
		}
		row.append(states[2] + "\t" + states[3] + "\t" + states[4] + "\t" + states[5] + "\t");
		for (int t = 0; t < typeNames.size(); t++)
		{
			int[] objectStates = new int[6];
			for (int i = 0; i < objects.size(); i++)
			{
				String[] object = (String[]) objects.elementAt(i);
				Integer state = (Integer) fireMap.get(object[1] + "," + object[2]);
				if (object[0].equalsIgnoreCase((String) typeNames.elementAt(t)) && state != null && state.intValue() < 6) objectStates[state.intValue()]++;
			}
			row.append(objectStates[2] + "\t" + objectStates[3] + "\t" + objectStates[4] + "\t" + objectStates[5] + "\t");
		}
		fireSum.append(row + "\r\n");
	}
}
